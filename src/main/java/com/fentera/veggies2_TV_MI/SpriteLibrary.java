package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;

/**
 * 精灵表: the numbers, drops, animations and images of every sprite kind. Kinds 0-30 and 38-53 are
 * the plants the sling fires, the enemies, the bosses and what they throw or summon; 31-37 are the
 * animated effects (Effect.EFFECT_TYPE_ZHAOHUAN..COMBO); 54 and 55 the side animations.
 */
public class SpriteLibrary {

	/**
	 * One row per kind: {isEnemy, life, attack, speed (tenths of a pixel per tick), cool-down (tenths
	 * of a second), width, height, blast width, blast height, score, charge time (tenths of a
	 * second), charge multiplier (tenths)}. Sizes are for the 1920x1080 screen. isEnemy: 0 the
	 * player's shots, 1 enemies, 4 bosses (health bar, a third of item and rage damage), 2 enemy
	 * throws that fly at the base, 3 effects and side animations. Plant attack of the stun kinds 30
	 * and 7 is the stun time in ticks; the life of kind 50 is its lifetime in ticks.
	 */
	private static final int[][] shuxing = {
		{ 1,   30,  3,  16, 20,  90, 100,   0,   0,   10,  0,  0 },//0 小怪
		{ 0,    1, 10, 300,  0,  56,  56,   0,   0,    0, 20, 20 },//1 小番番
		{ 0,    1, 12, 300,  0,  60,  60, 160, 120,    0, 25, 20 },//2 胖豆
		{ 1,   50,  4,  14, 20,  96, 110,   0,   0,   15,  0,  0 },//3 封印怪
		{ 1,   50,  5,  80, 30, 130, 110,   0,   0,   20,  0,  0 },//4 蛮牛
		{ 1,   40,  8,  50, 20, 110, 100,   0,   0,   15,  0,  0 },//5 铁牛
		{ 1,   40,  4,  12, 16,  90,  96,   0,   0,   15,  0,  0 },//6 冲刺怪
		{ 0,    1, 60, 300,  0,  64,  64, 220, 160,    0, 20, 20 },//7 洋葱天使
		{ 0,    1, 14, 300,  0,  64,  64,   0,   0,    0, 20, 20 },//8 大番番
		{ 0,    1,  6, 300,  0,  56,  56, 200, 140,    0, 20, 20 },//9 胆小菇
		{ 4,  400,  6,  15, 40, 150,  80,   0,   0,  300,  0,  0 },//10 BOSS-coke
		{ 1,   20,  2,  15, 20,  70,  70,   0,   0,    5,  0,  0 },//11 coke召唤
		{ 2,    1,  4, 250,  0,  40,  50,   0,   0,    0,  0,  0 },//12 coke子弹
		{ 1,   50,  4,  15, 16,  80,  70,   0,   0,   15,  0,  0 },//13 丢丢鼠
		{ 1,   60,  4,  20, 36,  96, 110,   0,   0,   20,  0,  0 },//14 斧子
		{ 2,    1,  4, 250,  0,  50,  50,   0,   0,    0,  0,  0 },//15 斧子飞斧
		{ 4,  700,  8,  16, 36, 160,  85,   0,   0,  600,  0,  0 },//16 BOSS
		{ 2,    1,  5, 250,  0,  50,  50,   0,   0,    0,  0,  0 },//17 BOSS子弹
		{ 1,   45,  4,  18, 20,  90, 100,   0,   0,   12,  0,  0 },//18 小怪2
		{ 1,   80,  4,  13, 20, 100, 120,   0,   0,   25,  0,  0 },//19 巫医
		{ 1,   65,  5,  14, 14,  96, 100,   0,   0,   20,  0,  0 },//20 冲刺怪2
		{ 0,    1,  8, 300,  0,  64,  64, 280, 190,    0, 20, 20 },//21 魔力菇
		{ 0,    1, 12, 300,  0,  60,  60, 160, 120,    0, 25, 20 },//22 小胖豆
		{ 0,    1, 16, 300,  0,  70,  70, 260, 180,    0, 25, 20 },//23 大胖豆
		{ 0,    1,  5, 300,  0,  44,  44,   0,   0,    0, 24, 15 },//24 小Q豆
		{ 0,    1,  7, 300,  0,  50,  50,   0,   0,    0, 24, 15 },//25 豌豆妈妈
		{ 0,    1,  8, 300,  0,  40,  70,   0,   0,    0, 20, 20 },//26 小萝卜头
		{ 0,    1, 11, 300,  0,  48,  80,   0,   0,    0, 20, 20 },//27 鬼头萝萝
		{ 0,    1,  4, 150,  0,  50,  50,   0,   0,    0, 24, 15 },//28 爆爆椒
		{ 0,    1, 12, 150,  0,  60,  60, 160, 120,    0, 24, 15 },//29 火辣辣
		{ 0,    1, 50, 300,  0,  56,  56,   0,   0,    0, 20, 20 },//30 洋葱姐姐
		{ 3,    1,  0,   0,  0, 140, 140,   0,   0,    0,  0,  0 },//31 召唤
		{ 3,    1,  0,   0,  0,  90,  45,   0,   0,    0,  0,  0 },//32 晕眩
		{ 3,    1,  0,   0,  0, 220, 160,   0,   0,    0,  0,  0 },//33 范围晕眩
		{ 3,    1,  0,   0,  0, 160, 160,   0,   0,    0,  0,  0 },//34 加血
		{ 3,    1,  0,   0,  0, 280, 200, 480, 262,    0,  0,  0 },//35 爆炸
		{ 3,    1,  0,   0,  0, 280, 200, 560, 262,    0,  0,  0 },//36 冰冻
		{ 3,    1,  0,   0,  0, 100,  50,   0,   0,    0,  0,  0 },//37 连击
		{ 0,    1,  9, 300,  0,  30,  80,   0,   0,    0, 20, 20 },//38 小笋尖
		{ 0,    1, 12, 300,  0,  36,  90,   0,   0,    0, 20, 20 },//39 超人笋
		{ 0,    1, 14, 300,  0,  60,  60, 180, 130,    0, 20, 20 },//40 椰菜宝宝
		{ 0,    1, 18, 300,  0,  70,  70, 240, 170,    0, 20, 20 },//41 椰菜花花
		{ 1,   60,  5,  20, 18,  96, 106,   0,   0,   25,  0,  0 },//42 小怪3
		{ 1,   90,  6,  16, 20, 100, 116,   0,   0,   30,  0,  0 },//43 黑鬼
		{ 1,   90,  5,  22, 40, 104, 116,   0,   0,   30,  0,  0 },//44 双面斧
		{ 1,   90,  5,  15, 20,  90, 110,   0,   0,   30,  0,  0 },//45 蛋卷冰激凌
		{ 1,   80,  5,  17, 16,  84,  76,   0,   0,   25,  0,  0 },//46 彼岸花
		{ 4, 1000, 10,  18, 32, 170,  90,   0,   0, 1000,  0,  0 },//47 BOSS-罗刹鬼
		{ 2,    1,  6, 250,  0,  50,  50,   0,   0,    0,  0,  0 },//48 罗刹鬼子弹
		{ 2,    1,  4, 250,  0,  40,  40,   0,   0,    0,  0,  0 },//49 罗刹鬼散弹
		{ 1,  200,  0,   0,  0,  70,  70,   0,   0,    0,  0,  0 },//50 无敌鬼
		{ 1,   25,  0,   0,  0,  70,  70,   0,   0,    0,  0,  0 },//51 黑鬼召唤物
		{ 1,    1,  0,   0,  0,  60,  70,   0,   0,    0,  0,  0 },//52 水滴
		{ 1,    1,  0,   0,  0, 150,  60,   0,   0,    0,  0,  0 },//53 KEKE泡泡
		{ 3,    1,  0,   0,  0, 180, 220,   0,   0,    0,  0,  0 },//54 左侧动画
		{ 3,    1,  0,   0,  0, 180, 220,   0,   0,    0,  0,  0 },//55 右侧动画
	};

	/**
	 * 掉落: {kind, coin chance, min, max, gem chance, min, max, item chance, min, max}, chances out of
	 * 10000. Summons, throws and kinds 50-53 have no row and drop nothing.
	 */
	public static int[][] diaoluo = {
		{  0, 3000,  1,  2,   150, 1, 1,   50, 1, 1 },
		{  3, 4000,  1,  3,   200, 1, 1,   80, 1, 1 },
		{  4, 5000,  2,  3,   300, 1, 1,  100, 1, 1 },
		{  5, 4000,  1,  3,   200, 1, 1,   80, 1, 1 },
		{  6, 3500,  1,  2,   200, 1, 1,   60, 1, 1 },
		{ 10,10000,  8, 12, 10000, 2, 3, 5000, 1, 1 },
		{ 13, 4000,  1,  3,   250, 1, 1,   80, 1, 1 },
		{ 14, 4000,  2,  3,   250, 1, 1,   80, 1, 1 },
		{ 16,10000, 10, 15, 10000, 3, 4, 6000, 1, 1 },
		{ 18, 3500,  1,  2,   200, 1, 1,   60, 1, 1 },
		{ 19, 5000,  2,  4,   400, 1, 1,  120, 1, 1 },
		{ 20, 4000,  1,  3,   250, 1, 1,   80, 1, 1 },
		{ 42, 4000,  1,  3,   250, 1, 1,   80, 1, 1 },
		{ 43, 5000,  2,  4,   400, 1, 2,  120, 1, 1 },
		{ 44, 5000,  2,  4,   400, 1, 2,  120, 1, 1 },
		{ 45, 5000,  2,  4,   400, 1, 2,  120, 1, 1 },
		{ 46, 4500,  2,  3,   300, 1, 1,  100, 1, 1 },
		{ 47,10000, 12, 18, 10000, 4, 5, 8000, 1, 2 },
	};

	/**
	 * npcItem0[kind][action] lists the images of one animation, one per shown frame (each lasts
	 * framesjiange ticks), so its length times the action. An image is strip * 100 + index: the
	 * index-th frame of assets/sprite/<kind>_<strip>.png. Plants have actions 0-6 (0 queued, 2 and 3
	 * in the sling, 4 flying, 5 landed, 6 blast or dash), enemies 0-8 (0 appear, 1 hurt, 2 die, 3
	 * stand and warn, 4 walk, 5 attack, 6-8 skills), effects action 0 only.
	 */
	public static int[][][] npcItem0 = new int[shuxing.length][][];

	static {
		for (int kind = 0; kind < npcItem0.length; kind++) {
			switch (isEnemy(kind)) {
			case 0:// 植物: 0队列和弹弓里, 4飞行
				npcItem0[kind] = new int[][] { zhen(0, 4), zhen(0, 4), zhen(0, 4), zhen(0, 4), zhen(4, 4), zhen(4, 4), zhen(4, 4) };
				break;
			case 1:
			case 4:// 怪物: 1受伤 2死亡 3站立警告 4行走 5攻击
				npcItem0[kind] = new int[][] { zhen(3, 4), zhen(1, 3), zhen(2, 6), zhen(3, 4), zhen(4, 4), zhen(5, 6), zhen(3, 4), zhen(3, 4), zhen(3, 4) };
				break;
			case 2:// 飞向基地的投掷物
				npcItem0[kind] = new int[][] { zhen(0, 4) };
				break;
			default:// 特效
				npcItem0[kind] = new int[][] { zhen(0, 8) };
				break;
			}
		}
		// 炸弹菇: 5落地引信, 6爆炸(每4帧伤害一次)
		npcItem0[9][5] = npcItem0[21][5] = zhen(5, 4);
		npcItem0[9][6] = npcItem0[21][6] = zhen(6, 8);
		// 胖豆: 6冲向敌人(5帧后爆炸), 播完消失
		npcItem0[2][6] = npcItem0[22][6] = npcItem0[23][6] = zhen(6, 6);
		// 蛮牛: 没有行走(4当3播), 5挡住, 6向左冲, 7向右冲
		npcItem0[4][4] = zhen(3, 4);
		npcItem0[4][6] = zhen(6, 8);
		npcItem0[4][7] = zhen(7, 8);
		// 铁牛: 4向右跳 5向右攻击, 6向左受伤 7向左跳 8向左攻击
		npcItem0[5][6] = zhen(6, 3);
		npcItem0[5][7] = zhen(7, 4);
		npcItem0[5][8] = zhen(8, 6);
		// 冲刺怪: 5前6帧停, 后面冲刺
		npcItem0[6][5] = npcItem0[20][5] = zhen(5, 10);
		// 地下: 4地下行走, 6钻下, 7钻出
		npcItem0[13][6] = npcItem0[46][6] = zhen(6, 4);
		npcItem0[13][7] = npcItem0[46][7] = zhen(7, 4);
		// 技能
		npcItem0[10][6] = zhen(6, 8);
		npcItem0[10][7] = zhen(7, 8);
		npcItem0[16][6] = zhen(6, 16);// 四连发
		npcItem0[16][7] = zhen(7, 8);
		npcItem0[16][8] = zhen(8, 8);
		npcItem0[47][6] = zhen(6, 8);
		npcItem0[47][7] = zhen(7, 8);
		npcItem0[47][8] = zhen(8, 8);
		npcItem0[19][6] = zhen(6, 8);
		npcItem0[43][6] = zhen(6, 8);
		npcItem0[45][6] = zhen(6, 4);// 复活护盾, 循环
		// 召唤物与机关
		for (int i = 0; i < 9; i++) {
			npcItem0[50][i] = zhen(4, 4);// 无敌鬼只会绕圈
			npcItem0[51][i] = i == 1 ? zhen(1, 3) : zhen(3, 4);
			npcItem0[52][i] = i == 3 ? zhen(3, 4) : zhen(1, 4);// 3破裂
			npcItem0[53][i] = zhen(0, 4);
		}
		// 特效
		npcItem0[32][0] = zhen(0, 4);// 晕眩中循环
		npcItem0[33][0] = zhen(0, 6);
		npcItem0[37][0] = zhen(0, 4);
		// 两侧: 54 0待机 1打中 2胜利 3失败, 55 0待机 1失败 2胜利
		npcItem0[54] = new int[][] { zhen(0, 4), zhen(1, 6), zhen(2, 6), zhen(3, 6) };
		npcItem0[55] = new int[][] { zhen(0, 4), zhen(1, 6), zhen(2, 6) };
	}

	/** A strip's frames 0..n-1 in order. */
	private static int[] zhen(int tu, int n) {
		int[] z = new int[n];
		for (int i = 0; i < n; i++) {
			z[i] = tu * 100 + i;
		}
		return z;
	}

	/** Loaded frames, [kind][strip][index]; null while the kind is not loaded. */
	private static Bitmap[][][] tupian = new Bitmap[shuxing.length][][];

	/**
	 * 0 the player's side, 1 enemies, 4 bosses, 2 enemy throws, 3 effects; any other number (a
	 * freed slot's -1, the card numbers from 9000) is 3.
	 */
	public static int isEnemy(int kind) {
		if (kind < 0 || kind >= shuxing.length) {
			return 3;
		}
		return shuxing[kind][0];
	}

	/** Life at a level: enemies gain 30% of their base a level. */
	public static int GetHP(int kind, int level) {
		if ((isEnemy(kind) == 1 || isEnemy(kind) == 4) && kind != 50) {
			return shuxing[kind][1] * (10 + 3 * level) / 10;
		}
		return shuxing[kind][1];
	}

	/** Attack at a level: plants gain 30% of their base a level, enemies 20%. */
	public static int GetAp(int kind, int level) {
		if (isEnemy(kind) == 0) {
			return shuxing[kind][2] * (10 + 3 * level) / 10;
		}
		return shuxing[kind][2] * (10 + 2 * level) / 10;
	}

	/** Speed in pixels a tick. */
	public static float GetSp(int kind) {
		return shuxing[kind][3] * GameConfig.f_zoom / 10f;
	}

	/** Attack cool-down in ticks. */
	public static int GetCD(int kind) {
		return shuxing[kind][4] * GameConfig.Onetime / 10;
	}

	/** Cool-down of skill n (1-3) in ticks; for kind 45 the time its revived shield holds. */
	public static int GetCD(int kind, int n) {
		int cd = 0;
		switch (kind) {
		case 3:// 停顿
			cd = 60;
			break;
		case 10:// 召唤, 墨汁
			cd = n == 1 ? 100 : 120;
			break;
		case 16:// 四连发, 召唤斧子, 回血
			cd = n == 1 ? 100 : n == 2 ? 150 : 200;
			break;
		case 19:// 护甲
			cd = 100;
			break;
		case 43:// 黑球
			cd = 120;
			break;
		case 45:// 护盾
			cd = 30;
			break;
		case 47:// 无敌鬼, 散弹, 召唤
			cd = n == 1 ? 120 : n == 2 ? 80 : 180;
			break;
		}
		return cd * GameConfig.Onetime / 10;
	}

	public static int GetW(int kind) {
		return (int) (shuxing[kind][5] * GameConfig.f_zoom);
	}

	public static int GetH(int kind) {
		return (int) (shuxing[kind][6] * GameConfig.f_zoom);
	}

	/** Ticks the sling must be held full to charge a shot of this kind. */
	public static int Getxuli(int kind) {
		return shuxing[kind][10] * GameConfig.Onetime / 10;
	}

	/** Attack multiplier of a charged shot. */
	public static float GetxuliAp(int kind) {
		return shuxing[kind][11] / 10f;
	}

	/** Blast area; 0 for kinds that hit one target. */
	public static int GetbaozaW(int kind) {
		return (int) (shuxing[kind][7] * GameConfig.f_zoom);
	}

	public static int GetbaozaH(int kind) {
		return (int) (shuxing[kind][8] * GameConfig.f_zoom);
	}

	/** The frame of the attack (action 5, and 8 for kind 5) on which the hit lands. */
	public static int Getattackzhan(int kind) {
		switch (kind) {
		case 6:
		case 20:
			return 7;// 冲刺之后
		default:
			return 3;
		}
	}

	/** The frame of skill n's animation (action 5+n; kind 3 uses action 5) on which it acts. */
	public static int Getattackzhan(int kind, int n) {
		switch (kind) {
		case 3:
			return 3;
		case 16:
			// 四连发在1,5,9,13帧
			return n == 1 ? 1 : 4;
		case 45:
			return 2;
		default:
			return 4;
		}
	}

	/** Score of a kill, 20% more a monster level. */
	public static int Getscore(int kind, int level) {
		return shuxing[kind][9] * (10 + 2 * level) / 10;
	}

	/** Loads a kind's strips; a kind already loaded stays as it is. */
	public static void loadSpriteImage(int kind) {
		if (tupian[kind] != null) {
			return;
		}
		// 每个图条的帧数: 用到的最大帧号加一
		int[] zhenshu = new int[10];
		for (int i = 0; i < npcItem0[kind].length; i++) {
			for (int j = 0; j < npcItem0[kind][i].length; j++) {
				int tu = npcItem0[kind][i][j] / 100;
				zhenshu[tu] = Math.max(zhenshu[tu], npcItem0[kind][i][j] % 100 + 1);
			}
		}
		tupian[kind] = new Bitmap[zhenshu.length][];
		for (int tu = 0; tu < zhenshu.length; tu++) {
			if (zhenshu[tu] > 0) {
				tupian[kind][tu] = GameImage.getAutoSizecutBitmap("sprite/" + kind + "_" + tu, zhenshu[tu], 1, (byte) 0);
			}
		}
	}

	public static void DelSpriteImage(int kind) {
		if (tupian[kind] == null) {
			return;
		}
		for (int tu = 0; tu < tupian[kind].length; tu++) {
			GameImage.delImageArray(tupian[kind][tu]);
		}
		tupian[kind] = null;
	}

	/**
	 * Draws frame `frame` of an action, centred on x with its feet on y (effects and kind 53
	 * centred on y). size carries f_zoom (the images are already scaled by it); the picture turns
	 * by angle degrees about (x + angleX * size, y + angleY * size), and r, g, b tint it. Nothing
	 * is drawn while the kind is not loaded.
	 */
	public static void paintSprite(Canvas canvas, int kind, float x, float y, int action, int frame, float size, int alpha, float angle, float angleX, float angleY, int r, int g, int b, Paint paint) {
		if (tupian[kind] == null) {
			return;
		}
		int z = npcItem0[kind][action][frame];
		Bitmap bitmap = tupian[kind][z / 100][z % 100];
		float suofang = size / GameConfig.f_zoom;
		float left = x - bitmap.getWidth() * suofang / 2;
		float top;
		if (kind == 53 || (kind >= 31 && kind <= 37)) {
			top = y - bitmap.getHeight() * suofang / 2;
		} else {
			top = y - bitmap.getHeight() * suofang;
		}
		Library2.drawImage(canvas, bitmap, left, top, suofang, suofang, alpha, angle, x + angleX * size - left, y + angleY * size - top, r, g, b);
	}
}
