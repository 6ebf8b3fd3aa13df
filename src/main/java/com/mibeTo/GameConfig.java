package com.mibeTo;

/** The game's settings; MainActivity.initGame sets the screen's for the real display. */
public class GameConfig {
	/** Real screen size over the design size. */
	public static float f_zoom = 1;
	public static int GameScreen_Width = 1920;
	public static int GameScreen_Height = 1080;
	/** Width of the play field on the 1920-wide design screen. */
	public static int ORGMainScreen_Width = 1440;
	public static int GameMainScreen_Width = 1440;
	public static int GameMainScreen_X = 240;
	/** 0x30: played with a TV remote's D-pad. */
	public static int ControlMode = 0x30;
	/** Ticks to a second. */
	public static int Onetime = 25;
	/** Counts ticks. */
	public static int i_coke = 0;
	/** Analytics calls on, without their debug output. */
	public static boolean bTongji = true;
	public static boolean bTongjiDebug = false;
	public static boolean bMiniGame = false;
	public static boolean b_showMemory = false;
	public static boolean b_PngRead = true;
	/** The characters of the digit strips, one frame each, in frame order. */
	public static final char[] Char_num1 = "0123456789".toCharArray();
	public static final char[] Char_num2 = "0123456789:".toCharArray();
	public static final char[] Char_num3 = "0123456789-+/:".toCharArray();
	public static final char[] Char_num4 = "0123456789:x".toCharArray();
}
