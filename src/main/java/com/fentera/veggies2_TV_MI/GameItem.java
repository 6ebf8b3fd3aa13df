package com.fentera.veggies2_TV_MI;

import com.mibeTo.GameConfig;

/**
 * The items' table. Item types are the rows of GameData.GameItemNum and of GameWord.ItemWordName:
 * 0 bomb, 1 fireworks, 2 airship, 3 freeze bomb, 4 frenzy potion, 5 magic crossbow, 6 wall
 * potion, 7 key, 8-10 the chests, 11 crystal slingshot, 12 ice wall.
 */
public class GameItem {
	/**
	 * The types that can be carried into a level. Each position equals its type, so a type rolled
	 * from 0 to length-1 (GameBegin2's random slot) is found at its own index.
	 */
	public static final int[] Itemplay = { 0, 1, 2, 3, 4, 5, 6 };

	/**
	 * Prices by type: positive in gold, negative in gems, 0 not for sale. Types 11 and 12 have
	 * levels (their count, 0 to 2) and one price per level bought; the others one price.
	 */
	static final int[][] jiaqian = { { 1500 }, { 0 }, { -5 }, { 1500 }, { 2000 }, { -3 }, { 2500 },
			{ -2 }, { 20000 }, { -20 }, { -50 }, { 30000, -100 }, { 30000, -100 } };

	/**
	 * The item's power as its users read it. The bomb's (and the airship's blasts') is negative:
	 * GameBegin2.PlayerBoom reads a negative attacker as item damage of that size. The freeze
	 * bomb's is the freeze in ticks (negated by its caller), the frenzy potion's the ticks it
	 * lasts, the wall potion's the points given back to the wall (negative: a heal, at least the
	 * strongest wall's 320).
	 */
	public static int getItemAp(int type) {
		switch (type) {
		case 0:
		case 2:
			return -300;
		case 3:
			return 5 * GameConfig.Onetime;
		case 4:
			return 10 * GameConfig.Onetime;
		case 6:
			return -320;
		default:
			return 0;
		}
	}

	/**
	 * The price of one item of type. n is the level bought for the types that have levels (the
	 * count held, so the next level), and is not read for the others.
	 */
	public static int getjiaqian(int type, int n) {
		if (type < 0 || type >= jiaqian.length) {
			return 0;
		}
		if (jiaqian[type].length == 1) {
			return jiaqian[type][0];
		}
		return n >= 0 && n < jiaqian[type].length ? jiaqian[type][n] : 0;
	}
}
