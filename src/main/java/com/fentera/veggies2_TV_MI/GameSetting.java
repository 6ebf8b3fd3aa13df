/*
 * Global language code and screenshot size settings, shared as static fields.
 */
package com.fentera.veggies2_TV_MI;

public class GameSetting {
	public static String Language="zh";	//语言
	public static int GameScreenWidth=0;		//游戏截屏宽度
	public static int GameScreenHeight=0;		//游戏截屏高度
}
