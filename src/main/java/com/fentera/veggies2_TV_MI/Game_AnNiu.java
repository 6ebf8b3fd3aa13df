/*
 * Lays out a horizontal row of image buttons, centred across the screen on a given vertical
 * centre, and turns touch or remote-key input into button actions. The constructor measures the
 * images to find the row's left edge. onTouchEvent and paint walk the row with the same running x,
 * adding image width plus jiangeW per button, so hit areas match drawn positions except for
 * paint's yiy offset. anxia holds touch presses between down and up, and focus holds the
 * key-selected button. pressAnniu switches modules, raises tips or changes shared level state in
 * GameData and GameOver.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class Game_AnNiu {
	GameBegin2 gameBegin2;
	/* 按钮图片 */
	Bitmap[] bitmap_AnNiu;
	/* 按钮种类 */
	short[] anniu_kind;
	/* 按钮坐标 */
	short anniu_x;
	short anniu_y;
	/* 按钮间隔 */
	short jiangeW;
	/* 按钮按下标记 */
	boolean[] anxia;
	/** 是否已切换到下一关 */
	public boolean isan_05 = false;
	final public static byte AN_01 = 1;
	final public static byte AN_02 = 2;
	final public static byte AN_03 = 3;
	/** 目的：进入商店 */
	final public static byte AN_04 = 4;
	/** 目的：进入下一关 */
	final public static byte AN_05 = 5;
	final public static byte AN_06 = 6;
	final public static byte AN_07 = 7;
	final public static byte AN_08 = 8;
	
	/* 缩放 */
	float rate;
	/** 焦点按键 */
	private int focus = 0;
	{
		isan_05 = false;
	}

	public Game_AnNiu(GameBegin2 gameBegin2, short[] anniu_kind, int anniu_y,
			int jiangeW) {
		this.gameBegin2 = gameBegin2;

		this.anniu_kind = anniu_kind;
		this.anniu_y = (short) anniu_y;
		this.jiangeW = (short) jiangeW;
		int tempW = 0;
		anxia = new boolean[anniu_kind.length];
		bitmap_AnNiu = new Bitmap[anniu_kind.length];
		// Kinds AN_07 and AN_08 reuse the images of kinds 3 and 2. Every other kind loads the
		// image numbered by its kind.
		for (int i = 0; i < bitmap_AnNiu.length; i++) {
			switch (anniu_kind[i]) {
				case AN_07:
					bitmap_AnNiu[i] = GameImage
							.getImage("GameAniu/button_3");
					break;
				case AN_08:
					bitmap_AnNiu[i] = GameImage
							.getImage("GameAniu/button_2");
					break;
				default:
					bitmap_AnNiu[i] = GameImage
							.getImage("GameAniu/button_" + anniu_kind[i]);
			}
			tempW += bitmap_AnNiu[i].getWidth();
		}
		// For example, two 100-pixel buttons with a 20-pixel gap are 220 wide, so on an 800-wide
		// screen anniu_x is 290.
		tempW += (anniu_kind.length - 1) * jiangeW;
		anniu_x = (short) ((GameConfig.GameScreen_Width - tempW) / 2);

		// focus is -1 when there are no buttons, so a confirm key does nothing.
		if (anniu_kind.length == 0) {
			focus = -1;
		} else {
			focus = 0;
		}
	}

	public void Release() {
		for (int i = 0; i < bitmap_AnNiu.length; i++) {
			GameImage.delImage(bitmap_AnNiu[i]);
		}
		bitmap_AnNiu = null;
	}

	public void onKeyDown(int keyCode, KeyEvent event) {
		// Keys are handled only when ControlMode has a bit of 0x30 set. Left and right stop at the
		// row's ends, and up and down do nothing.
		if ((GameConfig.ControlMode & 0x30) != 0) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				if (focus > 0) {
					focus--;
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				if (focus < anxia.length - 1) {
					focus++;
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
					|| keyCode == KeyEvent.KEYCODE_ENTER
					|| keyCode == KeyEvent.KEYCODE_BUTTON_X) {
				if (focus >= 0) {
					pressAnniu(focus);
				}
			}
		}
	}

	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		int tempX = anniu_x;

		// A press marks every button under the pointer. A release fires a marked button only if
		// the pointer is still on it, and clears every mark either way, so sliding off cancels the
		// press.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			for (int i = 0; i < anniu_kind.length; i++) {
				if (Library2.CollisionTest(x, y, tempX,
						anniu_y - bitmap_AnNiu[i].getHeight() / 2,
						bitmap_AnNiu[i].getWidth() + tempX,
						anniu_y + bitmap_AnNiu[i].getHeight() / 2)) {
					anxia[i] = true;
				}
				tempX += bitmap_AnNiu[i].getWidth() + jiangeW;
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			for (int i = 0; i < anniu_kind.length; i++) {
				if (anxia[i] == true) {
					if (Library2.CollisionTest(x, y, tempX,
							anniu_y - bitmap_AnNiu[i].getHeight() / 2,
							bitmap_AnNiu[i].getWidth() + tempX,
							anniu_y + bitmap_AnNiu[i].getHeight() / 2)) {
						pressAnniu(i);
					}
				}
				tempX += bitmap_AnNiu[i].getWidth() + jiangeW;
				anxia[i] = false;
			}
		}
	}

	public void paint(Canvas canvas, int yiy) {
		// For a non-negative i_coke, rate cycles 10, 8, 6, 4, 2, 0, 2, 4, 6, 8, 10 as the counter
		// rises. This makes the focused button pulse between scale 1.0 and 1.2.
		rate = Math.abs(GameConfig.i_coke % 11 - 5) * 2;
		int tempX = anniu_x;
		for (int i = 0; i < anniu_kind.length; i++) {
			if ((GameConfig.ControlMode & 0x30) != 0 && focus == i) {
				// The focused image is shifted left and up by rate percent of its size. At rate 10
				// the scale is 1.2 and the shift is a tenth of each side, half of the growth.
				Library2.drawImage(
						canvas,
						bitmap_AnNiu[i],
						tempX - bitmap_AnNiu[i].getWidth() * rate / 100f,
						anniu_y + yiy - bitmap_AnNiu[i].getHeight() / 2
								- bitmap_AnNiu[i].getHeight() * rate / 100,
						1.0f + 0.02f * rate,
						1.0f + 0.02f * rate, 255, 0, 0, 0);
			} else {
				// Without key focus, a touched button is drawn at 1.2 with the same tenth offset.
				Library2.drawImage(canvas, bitmap_AnNiu[i], tempX
						- (anxia[i] ? bitmap_AnNiu[i].getWidth() / 10 : 0),
						anniu_y + yiy - bitmap_AnNiu[i].getHeight() / 2
								- (anxia[i] ? bitmap_AnNiu[i].getHeight() / 10
										: 0), anxia[i] ? 1.2f : 1.0f,
						anxia[i] ? 1.2f : 1.0f, 255, 0, 0, 0);
			}
			tempX += bitmap_AnNiu[i].getWidth() + jiangeW;
		}
	}

	/**
	 * The sound plays after every kind, including kinds with no case such as AN_06 and the AN_05
	 * path that does nothing.
	 */
	public void pressAnniu(int i) {
		switch (anniu_kind[i]) {
			case AN_01:
				GameManager.ChangeModule(null);
				break;
			case AN_03:
				if(GameTip.jiaoxue26 == true){
					GameJiaoxue.endJiaoxue(23, true);
				}
				GameManager.forbidModule(new GameTip(GameTip.ts_returnmap,
						GameConfig.GameScreen_Width / 2,
						GameConfig.GameScreen_Height / 2, 6, gameBegin2));
				break;
			case AN_08:
				GameManager.forbidModule(new GameTip(GameTip.Ts_restart,
						GameConfig.GameScreen_Width / 2,
						GameConfig.GameScreen_Height / 2, 6, gameBegin2));
				break;
			case AN_05:
					// dangqian combines GetGuankaNum(guanka) with guanka2. At or past the last
					// entry of GameGuanka, AN_05 does nothing. At values 0 and 1 it resets to
					// GameMenu(0, 1, 0) instead of advancing.
					int dangqian = GameData.GetGuankaNum(GameData.guanka)+GameData.guanka2;
					if(dangqian<GameData.GameGuanka.length-1){
						if(dangqian<=1){
							//guanka2为guanka的子关数
							GameManager.ResetToRunModule(new GameMenu(0, 1, 0));
							break;
						}
						
					// isan_05 lets the advance happen only once per object, so a repeated press
					// only sets loading again. For example, with GameGuanka_num[guanka] = 3,
					// guanka2 steps 0, 1, 2; after that, guanka increases and guanka2 goes back to
					// 0.
					if(isan_05==false){
						
					if((GameData.guanka2)<(GameData.GameGuanka_num[GameData.guanka]-1)){
						
						GameData.guanka2++;
					}else{
						GameData.guanka++;
						GameData.guanka2=0;
					}
					isan_05=true;
					
				}
					GameOver.loading = 1;
					}
				break;
			case AN_02:
				GameOver.loading = 1;
				break;
			case AN_04:
				// The analytics event is sent only when bTongji is set, and printed only when
				// bTongjiDebug is also set.
				if (GameConfig.bTongji) {
					if (GameConfig.bTongjiDebug)
						System.out.println("<统计> 游戏结束-大商店");
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("路径", "游戏结束-大商店");
					TalkingDataGA.onEvent("大商店", map);
				}
				// isShengchun above -1 chooses GameMenu(12, 0, 0), otherwise GameMenu(2, 0, 0).
				if (GameBegin2.isShengchun > -1) {
					GameManager.ResetToRunModule(new GameMenu(12, 0, 0));
				}else{
					GameManager.ResetToRunModule(new GameMenu(2, 0, 0));
				}
				break;
			case AN_07:
				if(GameTip.jiaoxue26 == true){
					GameJiaoxue.endJiaoxue(23, true);
				}
				GameManager.forbidModule(new GameTip(GameTip.ts_returnmap4,
						GameConfig.GameScreen_Width / 2,
						GameConfig.GameScreen_Height / 2, 6, gameBegin2));
				break;
		}
		GameMedia.playSound(R.raw.yx001, 0);
	}
}
