package com.fentera.veggies2_TV_MI;

import java.util.ArrayList;

import com.mibeTo.GameConfig;

/**
 * The level scripts, built from a few numbers per level. A script is short[row][command][values]:
 * each row is a wave, and a command's values are laid out as GameScriptRun.runScript reads them
 * (0 line {0,kind,Y,n,col...}, 1 random kinds {1,Y,col,n,nk,kind...}, 2 stream
 * {2,kind,Y,col,n,ticks}, 3 wait {3,ticks}, ...). Columns are 0..8, Y is on the 594-high field.
 * Enemies are named by their index in GameData.Enemy, the order in which they are met.
 */
public class GameScript {
	public short[][][][] ScriptData;// 闯关 GameGuanka.length 关
	public short[][][][] tiaozhanScriptData;// 挑战, 每个 Tiaozhan_type 一行
	public short[][][] ScriptSurvivalData;// 生存, 循环
	public int[] ScriptTime;// 闯关时限(秒)

	// Level at which each GameData.Enemy entry first comes; entries 5, 11 and 17 are the bosses.
	static final byte[] chuxian = { 0, 2, 4, 7, 10, 15, 16, 18, 21, 24, 27, 31, 32, 36, 40, 45, 50, 63 };
	// Mid-chapter bosses: {level, Enemy index}.
	static final byte[] zhongboss = { 23, 5, 39, 5, 47, 11, 55, 11, 59, 5 };
	// What a level gives at its end: {level, command, value, flag}: 8 a new plant of
	// GameData.playerlevel, 12 a Gamehuode reward once (flag in GameData.Gamejiaoxue), 4 an
	// encyclopedia card. Levels 3, 7, 11, ... 31 are the quest levels of Gamexuanguan.
	static final short[] jiangli = { 1, 8, 26, 0, 2, 4, 6, 23, 3, 12, 3, 32, 7, 8, 30, 0, 11, 8, 22, 0,
			15, 8, 24, 0, 19, 8, 9, 0, 23, 12, 1, 33, 27, 8, 28, 0, 31, 12, 4, 34, 38, 8, 38, 0,
			50, 8, 40, 0, 63, 12, 5, 35 };
	// Newest Enemy index whose kinds each challenge brings.
	static final byte[] tiaozhanguai = { 2, 3, 4, 7, 8, 9, 10, 13, 14, 15, 16, 16 };

	ArrayList<short[][]> hang;// rows of the script being built
	ArrayList<short[]> ming;// commands of the row being built
	int guaiNum, dengdai;// enemies sent and ticks waited, for the time limit

	public GameScript() {
		ScriptData = new short[GameData.GameGuanka.length][][][];
		ScriptTime = new int[ScriptData.length];
		for (int i = 0; i < ScriptData.length; i++) {
			ScriptData[i] = guanka(i);
			// About five seconds an enemy plus the waits, rounded up to ten seconds.
			ScriptTime[i] = (20 + guaiNum * 5 + dengdai / GameConfig.Onetime + 9) / 10 * 10;
		}
		tiaozhanScriptData = new short[GameData.Tiaozhan_type.length][][][];
		for (int i = 0; i < tiaozhanScriptData.length; i++) {
			tiaozhanScriptData[i] = tiaozhan(i);
		}
		ScriptSurvivalData = shengcun();
	}

	short[][][] guanka(int i) {
		int zhang = i < 16 ? 0 : (i < 32 ? 1 : 2);
		int pos = i - GameData.GetGuankaNum(zhang), len = GameData.GameGuanka_num[zhang];
		int d = i / 6;// 怪物等级
		int bos = 3 + pos * 3 / len + (zhang == 2 ? 1 : 0);
		int n = 2 + zhang + pos * 5 / len;
		int[] chi = chi(i, 5);
		int xin = -1, bosse = -1;
		for (int e = 0; e < chuxian.length; e++) {
			if (chuxian[e] == i) {
				if (e % 6 == 5) {
					bosse = e;
				} else {
					xin = e;
				}
			}
		}
		for (int j = 0; j < zhongboss.length; j += 2) {
			if (zhongboss[j] == i) {
				bosse = zhongboss[j + 1];
			}
		}
		boolean shuidi = zhang == 1 && pos % 2 == 1;
		boolean paopao = zhang == 2 && i % 2 == 1;
		begin();
		// The second level's first row is its item tutorial; GameScriptRun skips it unless the player came
		// through the equipment tutorial.
		if (i == 1) {
			add(9, 8);
			add(0, 0, 120, 2, 3, 5);
			newhang();
		}
		add(6, d);
		if (i == 0) {
			add(9, 0);// 拉弓
		} else if (i == 2) {
			add(9, 19);// 伙伴
		} else if (i == 3) {
			add(9, 13);// 蓄力
		}
		if (shuidi) {
			add(14, 1, 250 - pos * 5, 400 - pos * 8, 1, 1 + pos / 6);
		}
		add(3, 50);
		for (int w = 0; w < bos; w++) {
			if (w > 0) {
				newhang();
			}
			if (w == 1) {
				if (i == 3) {
					add(11, 1, 3, 1, 31);// 这一波掉钥匙
				}
				if (i % 8 == 4 && i > 4) {
					add(i / 8 % 2 == 1 ? 10 : 13, 1);// 钱币雨/钻石雨
				}
				if (paopao) {
					add(15, 1, i % 4 == 1 ? 1 : 7, 380, 90, 0, 40 + pos, i % 4 == 1 ? 7 : 1, 120, 270, 0, 40);
				}
				if (zhang == 2 && i % 3 == 0 && i >= chuxian[13]) {
					add(5, 2 + d / 3, 60, 150, 470, 420);
				}
			} else if (w == 2) {
				if (i == 3) {
					add(11, 0);
				}
				if (i % 8 == 4 && i > 4) {
					add(i / 8 % 2 == 1 ? 10 : 13, 0);
				}
			}
			if (w == bos - 1) {
				if (i == 0) {
					add(9, 9);// one step at a time: well after step 0
				}
				if (shuidi) {
					add(14, 0, 0, 0, 0, 0);
				}
				if (paopao) {
					add(15, 0);
				}
			}
			if (w == 0 && xin > 0) {
				add(0, kind(xin), 60, 2, 3, 5);// the new kind comes first, alone
				add(3, 75);
			}
			bo(chi, n + w / 2, i * 7 + w * 3, d);
		}
		if (bosse >= 0) {
			bossHang(bosse, chi, d);
		}
		newhang();
		for (int j = 0; j < jiangli.length; j += 4) {
			if (jiangli[j] == i) {
				if (jiangli[j + 1] == 8) {
					add(8, jiangli[j + 2]);
				} else {
					add(jiangli[j + 1], jiangli[j + 2], jiangli[j + 3]);
				}
			}
		}
		return end();
	}

	short[][][] tiaozhan(int c) {
		// A challenge with a slow sling (Tiaozhan_type[c][1] ticks to reload) has fewer, tougher
		// enemies.
		int man = GameData.Tiaozhan_type[c][1] > 6 ? 1 : 0;
		int d = 2 + c * 2 / 3 + man * 2;
		int bos = 4 + c / 4, n = 3 + c / 3 - man;
		int[] chi = chi(chuxian[tiaozhanguai[c]], 4);
		begin();
		add(6, d);
		add(3, 50);
		for (int w = 0; w < bos; w++) {
			if (w > 0) {
				newhang();
			}
			bo(chi, n + w / 2, 1000 + c * 11 + w * 5, d);
		}
		if (c == 5 || c == 9 || c == 11) {
			bossHang(c == 5 ? 5 : (c == 9 ? 11 : 17), chi, d);
		}
		// Every fourth challenge ends on its chest (Gamehuode 3..5, chests 8..10).
		if (c % 4 == 3) {
			newhang();
			add(12, 3 + c / 4, -1);
		}
		return end();
	}

	/**
	 * Each chapter's kinds in two waves and its boss, then all of them mixed. No level command:
	 * GameScriptRun raises the monster level each time round.
	 */
	short[][][] shengcun() {
		begin();
		add(3, 50);
		for (int z = 0; z < 3; z++) {
			int[] a = { z * 6, z * 6 + 1, z * 6 + 2 };
			int[] b = { z * 6 + 3, z * 6 + 4, z * 6 + 1 };
			if (z > 0) {
				newhang();
			}
			bo(a, 5 + z, 2000 + z * 7, 4);
			newhang();
			bo(b, 6 + z, 2003 + z * 7, 4);
			bossHang(z * 6 + 5, a, 4);
		}
		newhang();
		add(3, 50);
		add(1, 60, 0, 9, 9, kind(0), kind(2), kind(4), kind(7), kind(9), kind(10), kind(13), kind(15), kind(16));
		add(3, 100);
		add(1, 150, 0, 9, 6, kind(3), kind(6), kind(8), kind(12), kind(14), kind(16));
		return end();
	}

	/**
	 * One wave of n enemies from chi (Enemy indices); the seed h picks the kinds, the row Y and
	 * whether they come as a line, a stream, a random mix or two halves.
	 */
	void bo(int[] chi, int n, int h, int d) {
		int y = 40 + h * 37 % 150;
		int k = kind(chi[h % chi.length]);
		int k2 = kind(chi[(h + 1) % chi.length]);
		int jiange = Math.max(20, 60 - d * 4);
		switch (h % 4) {
		case 1:
			add(2, k, y, h % 9, n, jiange);
			break;
		case 2:
			if (chi.length > 1 && n <= 9) {
				short[] v = new short[5 + chi.length];
				v[0] = 1;
				v[1] = (short) y;
				v[2] = (short) ((9 - n) / 2);
				v[3] = (short) n;
				v[4] = (short) chi.length;
				for (int j = 0; j < chi.length; j++) {
					v[5 + j] = (short) kind(chi[j]);
				}
				add(v);
				break;
			}
			xian(k, y, n, h);
			break;
		case 3:
			xian(k, y, n / 2, h);
			add(3, 60);
			add(2, k2, y + 30, 8 - h % 9, n - n / 2, jiange);
			break;
		default:
			xian(k, y, n, h);
			break;
		}
	}

	/** A line of n of one kind, spread over the columns; past nine the rest follow as a stream. */
	void xian(int k, int y, int n, int h) {
		if (n <= 0) {
			return;
		}
		int m = Math.min(n, 9);
		short[] v = new short[4 + m];
		v[0] = 0;
		v[1] = (short) k;
		v[2] = (short) y;
		v[3] = (short) m;
		int py = m <= 6 ? h % 3 - 1 : 0;
		for (int j = 0; j < m; j++) {
			v[4 + j] = (short) Math.max(0, Math.min(8, (2 * j + 1) * 9 / (2 * m) + py));
		}
		add(v);
		if (n > 9) {
			add(2, k, y, h % 9, n - 9, 50);
		}
	}

	/** The boss comes alone in the middle, with an escort stream on either side. */
	void bossHang(int e, int[] chi, int d) {
		newhang();
		add(3, 50);
		if (e != 11) {
			add(5, 2, 60, 150, 470, 420);// 墨滴
		}
		add(0, kind(e), 40, 1, 4);
		add(2, kind(chi[0]), 100, 1, 2 + d / 3, 75);
		add(2, kind(chi[chi.length - 1]), 100, 7, 2 + d / 3, 75);
	}

	/** The last max kinds (Enemy indices, bosses left out) met by level i. */
	int[] chi(int i, int max) {
		int[] t = new int[chuxian.length];
		int num = 0;
		for (int e = 0; e < chuxian.length; e++) {
			if (chuxian[e] <= i && e % 6 != 5) {
				t[num++] = e;
			}
		}
		int[] r = new int[Math.min(num, max)];
		for (int j = 0; j < r.length; j++) {
			r[j] = t[num - r.length + j];
		}
		return r;
	}

	int kind(int e) {
		return GameData.Enemy[e][0];
	}

	void begin() {
		hang = new ArrayList<short[][]>();
		ming = new ArrayList<short[]>();
		guaiNum = 0;
		dengdai = 0;
	}

	void newhang() {
		if (ming.size() > 0) {
			hang.add(ming.toArray(new short[0][]));
		}
		ming = new ArrayList<short[]>();
	}

	short[][][] end() {
		newhang();
		return hang.toArray(new short[0][][]);
	}

	void add(int... v) {
		short[] s = new short[v.length];
		for (int j = 0; j < v.length; j++) {
			s[j] = (short) v[j];
		}
		add(s);
	}

	void add(short[] v) {
		switch (v[0]) {
		case 0:
		case 1:
			guaiNum += v[3];
			break;
		case 2:
			guaiNum += v[4];
			break;
		case 3:
			dengdai += v[1];
			break;
		}
		ming.add(v);
	}
}
