/*
 * Holds the game's persistent state as static fields and reads or writes it in one fixed order
 * through the GameSave callbacks. Counters such as gems, money, item counts, achievement progress,
 * character levels and the high score are stored encoded as value * bs + ji. The add, get and set
 * helpers do the encoding, clamping and decoding, so callers should go through them rather than
 * the raw fields. saveGame and loadGame hand this object to GameRecord, which calls writefile or
 * loadfile. bs and ji are saved with the data, so a loaded save decodes with its own pair.
 */
package com.fentera.veggies2_TV_MI;

import com.mibeTo.GameRecord;
import com.mibeTo.GameSave;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;

public class GameData implements GameSave {
	public static final boolean islite = false;
	public static String deviceID ; 
	public static String deviceID_end ;

	public static boolean isIAP_User = false;
	public static boolean isshatan_User = false;
	public static boolean xiaoyouxi_isbuy = false;
	public static byte daymun = 0;

	public static boolean tequan = false;
	public static byte guanka = 0;
	public static byte guanka2 = 0;
	public static byte  guanka_type = -1;
	public static boolean issound = true;
	public static boolean ismusic = true;

	public static boolean isvip = false;
	
	public static boolean gonggao = false;
	
	// stored values are encoded as value * bs + ji
	public static byte bs = 5;
	public static short ji = 8689;
	/**
	 * Money and gems also flip sign on each add, so only Math.abs of the stored value carries the
	 * amount; 8689 decodes to 0.
	 */
	public static int GameGem = 0 * bs + ji;
	public static int GameMoney = 0 * bs + ji;
	/**
	 * Starts at ji alone, which is 0 encoded; setHighscore and getHighscore also apply bs.
	 */
	public static int Highscore = 0 + ji;
	
	public static short[] GameEquip = new short[6];
	static{
		GameEquip[2] = 10;
		GameEquip[3] = 50;
		GameEquip[5] = 20;
	}
	/**
	 * Achievement progress, one entry for each of the seven rows of chengjiu; addchengjiu raises
	 * an entry by bs, which is one decoded step.
	 */
	public static int[] Gamechengjiu = { 0 * bs + ji,
			0 * bs + ji, 0 * bs + ji, 0 * bs + ji,
			0 * bs + ji, 0 * bs + ji, 0 * bs + ji };
	
	/**
	 * Thresholds per achievement type; addchengjiu reports a threshold's index only when the
	 * decoded count equals it exactly.
	 */
	public final static int[][] chengjiu = { { 300, 1000, 5000 },
		                         { 5, 20, 40 },
		                         { 50, 200, 500 },
		                         { 300, 1000, 5000 },
		                         { 15, 50, 100 }, 
		                         { 30, 60, 96 },
		                         { 4, 8, 16 } }; 

	public final static int[][] chengjiu_jiangli = { { 2000, 1, 3000, 2, 5000, 5 },
		                                {5000, 2, 10000, 5, 30000, 15 },
		                                {2000, 1, 5000, 2, 10000, 5 },
		                                {2000, 1, 5000, 3, 10000, 5 },
		                                {2000, 1, 3000, 2, 5000, 5 },
		                                {2000, 1, 5000, 2, 20000, 10 },
		                                {5000, 2, 10000, 5, 30000, 15 }};


	public static short[] Gameicon_new = new short[5];
	/**
	 * Rows of {item type, encoded count}; addItem and getItem search by the first column, so row
	 * order need not follow the type.
	 */
	public static int[][] GameItemNum = { { 0, 0 * bs + ji },{ 1, 0 * bs + ji }, { 2, 0 * bs + ji },
			{ 3, 0 * bs + ji }, { 4, 0 * bs + ji },
			{ 5, 0 * bs + ji }, { 6, 0 * bs + ji },
			{ 7, 0 * bs + ji }, { 8, 0 * bs + ji },
			{ 9, 0 * bs + ji }, { 10, 0 * bs + ji },
			{ 11, 0 * bs + ji }, { 12, 0 * bs + ji }};

	public final static boolean qk = false;
	public static boolean[] Gamejiaoxue = { true, true, true, true, true, true,
			true, true, true, true, true, true, true, true, true, true, true,
			true, true, true, true, true, true, true, true, true, true, true,
			true, true, true, true, true, true, true, true, true, true, true,
			true, true, true, true, true, true, true, true, true, true, true};
	public final static byte[] kaiguan = { 15, 4, 16, 63 };
	public final static short guankaXin_max = 192;
	public static int[] GameGuanka_num = { 16, 16, 32 };

	/**
	 * One flag per row of Tiaozhan_type and Tiaozhan, both of which have twelve rows.
	 */
	public static boolean[] TiaozhanGuanka = new boolean[12];

	/**
	 * Each row lists up to six ids padded with -1; every id at an even position of the same
	 * Tiaozhan row appears here.
	 */
	public static int[][] Tiaozhan_type = {
			{ 2, 6, 1, -1, -1, -1 },
			{ 2, 20, 26, -1, -1, -1 },
			{ 2, 6, 1, 30, -1, -1 },
			{ 2, 6, 1, 26, 30, 22 },
			{ 2, 6, 24, -1, -1, -1 },
			{ 2, 6, 24, 9, -1, -1 },
			{ 2, 30, 28, -1, -1, -1 },
			{ 2, 6, 1, 9, 30, 28 },
			{ 2, 20, 40, -1, -1, -1 },
			{ 2, 6, 24, 38, 22, -1 },
			{ 2, 6, 24, 38, 30, -1 },
			{ 2, 6, 1, 28, 9, 40}};

	/**
	 * Rows are flat pairs, with the id first and a number second; the trailing notes count the
	 * values in a row.
	 */
	public static int[][] Tiaozhan = { 
		{ 1, 3 }, //2
		{ 26, 3 },//2
		{ 1, 3, 30, 3 }, //4
		{ 1, 4, 26, 4, 30, 3, 22, 3 },//8
		{ 24, 3 },//2
		{ 24, 3, 9, 3 },//4
		{ 28, 3 }, //2
		{ 1, 6, 9, 4, 30, 4, 28, 4 }, //8
		{ 40, 3 },//2
		{ 24, 6, 22, 6, 38, 3 },
		{ 24, 6, 38, 4, 30, 6 },
		{ 1, 6, 28, 6, 9, 6, 40, 4 }, //8
	
	};

	/**
	 * Returns the index in GameGuanka where level group type starts by summing the sizes of the
	 * earlier groups: type 0 gives 0, 1 gives 16 and 2 gives 32. type must not exceed the length
	 * of GameGuanka_num.
	 */
	public static int GetGuankaNum(int type) {
		int tempg = 0;
		for (int i = 0; i < type; i++) {
			tempg += GameGuanka_num[i];
		}
		return tempg;
	}

	/**
	 * 64 entries, one per level across the three groups of GameGuanka_num (16 + 16 + 32); only the
	 * first starts at 0, the rest at -1.
	 */
	public static int[] GameGuanka = { 0, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1,
			-1, -1, -1, -1, -1, -1, -1, -1};

	public static int[] player = { 1, -1, -1, -1, };
	
	public static int[] player2 = { -1, -1, -1, -1, };
	
	/**
	 * Rows of {id, second id, encoded level}; the lookups below match a type against either id.
	 * Row 0 starts at level 0, the rest at -1.
	 */
	public static int[][] playerlevel = { { 1, 8, 0 * bs + ji },
		{ 9, 21, -1 * bs + ji }, { 22, 23, -1 * bs + ji },
		{ 24, 25, -1 * bs + ji }, { 26, 27, -1 * bs + ji },
		{ 28, 29, -1 * bs + ji }, { 30, 7, -1 * bs + ji },
		{ 38, 39, -1 * bs + ji }, { 40, 41, -1 * bs + ji }};

	
	public static int[][] Enemy = {
			{  0,0  },
			{  6,0  }, 
			{  4,0  },
			{  5,0  },
			{  3,0  },
			{  10,0  },
			{  18,0  },
			{  13,0  },
			{  20,0  },
			{  14,0  },
			{  19,0  },
			{  16,0  },
			{  42,0  },
			{  46,0  },
			{  45,0  },
			{  44,0  },
			{  43,0  },
			{  47,0  },
			};

	public static int[] playerItem = { -1, -1, -1,};
	
	public static Calendar startGameDate;
	public static Calendar startDate1;
	public static Calendar startDate2;
	
	/**
	 * Adds one to the progress of type and returns 0, 1 or 2 when the new count equals that
	 * threshold, otherwise -1. Example: for type 1 the fifth call reaches count 5 and returns 0,
	 * and the sixth returns -1.
	 */
	public static int addchengjiu(int type) {
		Gamechengjiu[type] = Gamechengjiu[type] + bs;
		int guan = -1;
		for (int i = 0; i < chengjiu[type].length; i++) {
			if (getchengjiu(type) == chengjiu[type][i]) {
				guan = i;
				break;
			}
		}
		return guan;
	}

	public static int getchengjiu(int type) {
		return (Gamechengjiu[type] - ji) / bs;
	}

	/**
	 * Moves the magnitude by bs * mun in the direction of the current sign, floors it at ji (0
	 * coins), caps it at 999999 coins, then negates the whole value. Example from 8689:
	 * addMoney(10) gives 8739, stored as -8739; addMoney(3) then gives -8754, stored as 8754,
	 * which getMoney decodes to 13.
	 */
	public static void addMoney(int mun) {
		if (GameMoney < 0) {
			GameMoney = GameMoney - bs * mun;
			if (GameMoney > -ji) {
				GameMoney = -ji;
			}
		} else {
			GameMoney = GameMoney + bs * mun;
			if (GameMoney < ji) {
				GameMoney = ji;
			}
		}
		if (GameMoney < -ji + bs * -999999) {
			GameMoney = -ji + bs * -999999;
		} else if (GameMoney > ji + bs * 999999) {
			GameMoney = ji + bs * 999999;
		}
		GameMoney = -1 * GameMoney;
	}

	public static int getMoney() {
		// A magnitude that is not ji plus a multiple of bs resets the balance to 0 before
		// decoding.
		if ((Math.abs(GameMoney) - ji) % bs != 0) {
			GameMoney = ji;
		}
		return (Math.abs(GameMoney) - ji) / bs;
	}

	/**
	 * Same sign-flipping encoding and 0 to 999999 range as addMoney.
	 */
	public static void addGem(int mun) {
		if (GameGem < 0) {
			GameGem = GameGem - bs * mun;
			if (GameGem > -ji) {
				GameGem = -ji;
			}
		} else {
			GameGem = GameGem + bs * mun;
			if (GameGem < ji) {
				GameGem = ji;
			}
		}
		if (GameGem < -ji + bs * -999999) {
			GameGem = -ji + bs * -999999;
		} else if (GameGem > ji + bs * 999999) {
			GameGem = ji + bs * 999999;
		}
		GameGem = -1 * GameGem;
	}

	public static int getGem() {
		if ((Math.abs(GameGem) - ji) % bs != 0) {
			GameGem = ji;
		}
		return (Math.abs(GameGem) - ji) / bs;
	}

	/**
	 * Adjusts the first row whose type matches and keeps its count between 0 and 999; an unknown
	 * type changes nothing.
	 */
	public static void addItem(int type, int mun) {
		for (int j = 0; j < GameItemNum.length; j++) {
			if (type == GameItemNum[j][0]) {
				GameItemNum[j][1] = GameItemNum[j][1] + bs * mun;
				if (GameItemNum[j][1] < ji) {
					GameItemNum[j][1] = ji;
				} else if (GameItemNum[j][1] > ji + bs * 999) {
					GameItemNum[j][1] = ji + bs * 999;
				}
				break;
			}
		}
	}

	/**
	 * Returns -1 when no row holds type, which callers can tell apart from a count of 0.
	 */
	public static int getItem(int type) {
		for (int j = 0; j < GameItemNum.length; j++) {
			if (type == GameItemNum[j][0]) {
				return (GameItemNum[j][1] - ji) / bs;
			}
		}
		return -1;
	}

	/**
	 * Writes every row that matches type by either id, not just the first.
	 */
	public static void setplayerlevel(int type, int lv) {
		for (int i = 0; i < playerlevel.length; i++) {
			if (playerlevel[i][0] == type || playerlevel[i][1] == type) {
				playerlevel[i][2] = lv * bs + ji;
			}
		}
	}

	public static int getplayerlevel(int type) {
		for (int i = 0; i < playerlevel.length; i++) {
			if (playerlevel[i][0] == type || playerlevel[i][1] == type) {
				return (playerlevel[i][2] - ji) / bs;
			}
		}
		return 0;
	}

	/**
	 * Returns the row index; an unmatched type also gives 0, the same as the first row.
	 */
	public static int getplayerID(int type) {
		for (int i = 0; i < playerlevel.length; i++) {
			if (playerlevel[i][0] == type || playerlevel[i][1] == type) {
				return i;
			}
		}
		return 0;
	}

	public static void setHighscore(int mun) {
		Highscore = mun
				* bs
				+ ji;
	}

	public static int getHighscore() {
		return (Highscore - ji)
				/ bs;
	}
	/**
	 * Sums only the positive GameGuanka entries, so -1 and 0 entries add nothing.
	 */
	public static int getxing() {
		int tempxing = 0;
		for (int i = 0; i < GameGuanka.length; i++) {
			if (GameGuanka[i] > 0)
				tempxing += GameGuanka[i];
		}
		return tempxing;
	}

	/**
	 * The same key string must be used here and in loadGame to reach the same record.
	 */
	public void saveGame() {
		GameRecord.saveGame("FireVeg201304", this);
	}

	public void loadGame() {
		GameRecord.loadGame("FireVeg201304", this);
	}

	@Override
	public void loadfile(ObjectInputStream ois) throws Exception {
		guanka = ois.readByte();
		guanka2 = ois.readByte();
		issound = ois.readBoolean();
		ismusic = ois.readBoolean();
		GameGem = ois.readInt();
		GameMoney = ois.readInt();
		Highscore = ois.readInt();
		GameItemNum = (int[][]) ois.readObject();
		Gamejiaoxue = (boolean[]) ois.readObject();
		GameGuanka = (int[]) ois.readObject();
		player = (int[]) ois.readObject();
		playerlevel = (int[][]) ois.readObject();
		Enemy = (int[][]) ois.readObject();
		playerItem = (int[]) ois.readObject();
		GameEquip = (short[]) ois.readObject();
		Gameicon_new = (short[]) ois.readObject();
		startGameDate = (Calendar) ois.readObject();
		startDate1 = (Calendar) ois.readObject();
		startDate2 = (Calendar) ois.readObject();
		// Three booleans are read and dropped so the layout matches the three that writefile
		// writes as true.
		ois.readBoolean();
		ois.readBoolean();
		ois.readBoolean();
		daymun = ois.readByte();
		Gamechengjiu = (int[]) ois.readObject();
		isvip = ois.readBoolean();
		deviceID_end = (String) ois.readObject();
		TiaozhanGuanka = (boolean[]) ois.readObject();
		// The encoded values read above are decoded later with this same restored pair, the one
		// they were written with.
		bs = ois.readByte();
		ji = ois.readShort();
		player2 = (int[]) ois.readObject();
		isIAP_User = ois.readBoolean();
		isshatan_User = ois.readBoolean();
		gonggao = ois.readBoolean();
	}

	@Override
	public void writefile(ObjectOutputStream oos) throws Exception {
		oos.writeByte(guanka);
		oos.writeByte(guanka2);
		oos.writeBoolean(issound);
		oos.writeBoolean(ismusic);
		oos.writeInt(GameGem);
		oos.writeInt(GameMoney);
		oos.writeInt(Highscore);
		oos.writeObject(GameItemNum);
		oos.writeObject(Gamejiaoxue);
		oos.writeObject(GameGuanka);
		oos.writeObject(player);
		oos.writeObject(playerlevel);
		oos.writeObject(Enemy);
		oos.writeObject(playerItem);
		oos.writeObject(GameEquip);
		oos.writeObject(Gameicon_new);
		oos.writeObject(startGameDate);
		oos.writeObject(startDate1);
		oos.writeObject(startDate2);
		// Placeholders matching the three booleans loadfile reads and drops.
		oos.writeBoolean(true);
		oos.writeBoolean(true);
		oos.writeBoolean(true);
		oos.writeByte(daymun);
		oos.writeObject(Gamechengjiu);
		oos.writeBoolean(isvip);
		oos.writeObject(deviceID_end);
		oos.writeObject(TiaozhanGuanka);
		oos.writeByte(bs);
		oos.writeShort(ji);
		oos.writeObject(player2);
		oos.writeBoolean(isIAP_User);
		oos.writeBoolean(isshatan_User);
		oos.writeBoolean(gonggao);
	}
}
