/*
 * Shows the end-of-level result panel in one of three modes: level cleared, level failed or
 * challenge over. initialize loads the images, the button bar and the music for the mode, updates
 * saved progress, then saves the game. run moves index up to index_max so the panel slides in, and
 * holds it there while input is accepted. Once index is pushed past index_max, run keeps counting
 * and leaves the module at 20. paint offsets everything by a position derived from index. The
 * static loading counter draws a loading overlay and, on one frame, opens the equipment module.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.SocoSensorEvent;

public class GameOver extends com.mibeTo.Module {
	/**
	 * Mode values passed to the constructor and matched in initialize and paint.
	 */
	public static final short Type_GameClear = 0;// 成功通过
	public static final short Type_GameFailed = 1;// 失败
	public static final short Type_GameOver = 2;// 挑战结束

	GameBegin2 gameBegin2;
	/**
	 * Animation step: 0..index_max slides in, index_max is the resting state, and above index_max
	 * slides out until 20.
	 */
	short index = 0;
	/**
	 * Star count for a cleared level, 0 to 3. paint draws star_1 for each star earned and star_2
	 * for the rest.
	 */
	byte xing = 0;
	byte type = 0;
	/**
	 * Shared across instances. While positive, it blocks run and input, and paint draws the
	 * loading overlay.
	 */
	public static byte loading = 0;
	Bitmap bitmap_bg_left;
	Bitmap bitmap_bg_right;
	Bitmap bitmap_xiaotieshi;
	Bitmap[] bitmap_icon;
	Bitmap[] bitmap_title;
	Bitmap[] bitmap_num4;
	public static final short index_max = 10;
	/**
	 * Numbers shown one per row beside bitmap_icon, in the same order as the icons.
	 */
	int fenshu[];

	public GameOver(GameBegin2 gameBegin2, int type) {
		this.gameBegin2 = gameBegin2;
		this.type = (byte) type;
	}

	@Override
	public void Release() {
		anNiu.Release();
		anNiu = null;
		if (bitmap_xiaotieshi != null) {
			GameImage.delImage(bitmap_xiaotieshi);
			bitmap_xiaotieshi = null;
		}
		if (bitmap_icon != null) {
			for (int i = 0; i < bitmap_icon.length; i++) {
				GameImage.delImage(bitmap_icon[i]);
			}
			bitmap_icon = null;
		}
		if (bitmap_title != null) {
			for (int i = 0; i < bitmap_title.length; i++) {
				GameImage.delImage(bitmap_title[i]);
			}
			bitmap_title = null;
		}
		if (bitmap_num4 != null) {
			GameImage.delImageArray(bitmap_num4);
			bitmap_num4 = null;
		}
		GameImage.delImage(bitmap_bg_left);
		bitmap_bg_left = null;
		GameImage.delImage(bitmap_bg_right);
		bitmap_bg_right = null;
	}

	Game_AnNiu anNiu;

	@Override
	public boolean initialize() {
		// Each branch sets GameBegin2.action_left and action_right, then picks icons, titles, the
		// button ids for Game_AnNiu and the music track.
		switch (type) {
		case Type_GameFailed:
			GameBegin2.action_left = 3;
			GameBegin2.action_right = 1;
			bitmap_icon = new Bitmap[1];
			bitmap_icon[0] = GameImage.getImage("Gameover/levelfailed_2");
			bitmap_title = new Bitmap[1];
			// A positive isShengchun selects the level3 title image instead of level1.
			if (GameBegin2.isShengchun > 0)
				bitmap_title[0] = GameImage.getImage("language/" + GameSetting.Language + "/Gameover/level3");
			else
				bitmap_title[0] = GameImage.getImage("language/" + GameSetting.Language + "/Gameover/level1");
			// When guanka and guanka2 are both 0, button 4 is left out of the bar.
			if (GameData.guanka == 0 && GameData.guanka2 == 0) {
				anNiu = new Game_AnNiu(gameBegin2, new short[] { 2, 3 },
						(int) (638 * GameConfig.f_zoom), (int) (45 * GameConfig.f_zoom));
			} else {
				anNiu = new Game_AnNiu(gameBegin2,
						new short[] { 2, 3, 4 },
						(int) (638 * GameConfig.f_zoom), (int) (45 * GameConfig.f_zoom));
			}
			bitmap_xiaotieshi = GameImage.getImage("language/" + GameSetting.Language + "/xiaotieshi");
			GameMedia.playMusic(R.raw.music08, false, true);
			break;
		case Type_GameOver:
			GameBegin2.action_left = 3;
			GameBegin2.action_right = 1;
			// Rows are kills, boss kills, i_bo, best score and this score, shown beside icons
			// challenge_1 to challenge_5.
			fenshu = new int[5];
			fenshu[0] = GameBegin2.i_kill;
			fenshu[1] = GameBegin2.i_kill_boss;
			fenshu[2] = GameBegin2.i_bo;
			fenshu[3] = GameData.getHighscore();
			fenshu[4] = GameBegin2.i_score;
			// A new record is saved, and the best-score row shows it as well.
			if (GameBegin2.i_score > GameData.getHighscore()) {
				GameData.setHighscore(GameBegin2.i_score);
				fenshu[3] = GameBegin2.i_score;
			}
			bitmap_icon = new Bitmap[5];
			for (int i = 0; i < bitmap_icon.length; i++) {
				bitmap_icon[i] = GameImage.getImage("language/" + GameSetting.Language + "/Gameover/challenge_" + (i + 1));
			}
			bitmap_title = new Bitmap[1];
			bitmap_title[0] = GameImage.getImage("language/" + GameSetting.Language + "/Gameover/level2");
			anNiu = new Game_AnNiu(gameBegin2,
					new short[] { 8, 3, 4 },
					(int) (855 * GameConfig.f_zoom), (int) (35 * GameConfig.f_zoom));
			GameMedia.playMusic(R.raw.music08, false, true);
			break;
		case Type_GameClear:
			GameBegin2.action_left = 2;
			GameBegin2.action_right = 2;
			xing = 0;
			fenshu = new int[3];
			// Hit rate as a percentage, set to 100 when there were no players so the division by
			// zero is avoided. Example: 50 players with 5 misses gives 45*100/50 = 90, which earns
			// a star because it is at least 80.
			if (GameBegin2.i_player <= 0)
				fenshu[0] = 100;
			else
				fenshu[0] = (GameBegin2.i_player - GameBegin2.i_miss) * 100 / GameBegin2.i_player;
			// Base health as a whole percentage. Example: 35 of 50 gives 70, which meets the 70
			// needed for the second star.
			fenshu[1] = Gamejidi.jidiHP * 100 / Gamejidi.jidiHP_max;
			// Remaining time in units of GameConfig.Onetime. Any value above 0 earns the third
			// star, and paint shows the value as mm:ss.
			fenshu[2] = GameBegin2.i_time / GameConfig.Onetime;
			if (fenshu[0] >= 80)
				xing++;
			if (fenshu[1] >= 70)
				xing++;
			if (fenshu[2] > 0)
				xing++;
			bitmap_icon = new Bitmap[4];
			bitmap_icon[0] = GameImage.getImage("language/" + GameSetting.Language + "/Gameover/hitrate_2");
			bitmap_icon[1] = GameImage.getImage("language/" + GameSetting.Language + "/Gameover/hitrate_3");
			bitmap_icon[2] = GameImage.getImage("language/" + GameSetting.Language + "/Gameover/timebonus_2");
			bitmap_icon[3] = GameImage.getImage("Gameover/num_5");
			bitmap_title = new Bitmap[2];
			bitmap_title[0] = GameImage.getImage("Gameover/star_1");
			bitmap_title[1] = GameImage.getImage("Gameover/star_2");
			// Button 5 is added only in normal play (isShengchun < 0) and only when the current
			// chapter has a later level.
			if (GameBegin2.isShengchun < 0 && GameData.guanka2 < GameData.GameGuanka_num[GameData.guanka] - 1) {
				anNiu = new Game_AnNiu(gameBegin2, new short[] { 2, 3, 4, 5 }, (int) (855 * GameConfig.f_zoom),
						(int) (35 * GameConfig.f_zoom));
			} else {
				anNiu = new Game_AnNiu(gameBegin2, new short[] { 2, 3, 4 }, (int) (855 * GameConfig.f_zoom),
						(int) (35 * GameConfig.f_zoom));
			}
			if (GameBegin2.isShengchun < 0) {
				// Flat index into GameGuanka: the first slot of chapter guanka plus guanka2. A
				// negative entry means the level is locked; otherwise the entry holds its best
				// star count, which Math.max keeps.
				int guanID = GameData.GetGuankaNum(GameData.guanka) + GameData.guanka2;
				if (guanID == GameData.GameGuanka.length - 1 && xing == 0)
					xing = 1;
				GameData.GameGuanka[guanID] = (byte) Math.max(GameData.GameGuanka[guanID], xing);
				// 如果有下一关
				if (GameData.guanka2 < GameData.GameGuanka_num[GameData.guanka] - 1) {
					// 如果不超出关卡数组长度
					if (guanID < GameData.GameGuanka.length - 1) {
						// 若下一关未解锁则解锁
						if (GameData.GameGuanka[guanID + 1] < 0)
							GameData.GameGuanka[guanID + 1] = 0;
					}

				}
			} else {
				// Challenge mode: the first clear of this guanka_type adds achievement 6, and a
				// chengjiuRun is shown if addchengjiu returns 0 or more. The result always shows 3
				// stars.
				if (!GameData.TiaozhanGuanka[GameData.guanka_type]) {
					int temp = GameData.addchengjiu(6);
					if (temp >= 0)
						GameManager.forbidModule(new chengjiuRun(6, temp));
				}
				GameData.TiaozhanGuanka[GameData.guanka_type] = true;
				xing = 3;
			}
			// The total star count unlocks entry 16 at 40 stars and entry 32 at 80 stars, but only
			// if that entry is still locked.
			int xin = GameData.getxing();
			if (GameData.GameGuanka[16] < 0) {
				if (xin >= 40)
					GameData.GameGuanka[16] = 0;
			}
			if (GameData.GameGuanka[32] < 0) {
				if (xin >= 80)
					GameData.GameGuanka[32] = 0;
			}
			// getchengjiu(5) is read once, so addchengjiu(5) runs once for each star above the
			// stored count. Example: a stored count of 37 with 40 stars gives three calls.
			for (int i = GameData.getchengjiu(5); i < xin; i++) {
				int temp = GameData.addchengjiu(5);
				if (temp >= 0)
					GameManager.forbidModule(new chengjiuRun(5, temp));
			}

			GameMedia.playMusic(R.raw.music07, false, true);
			break;
		}
		// Digit strip cut into 12 frames, used by Library2.DrawNumber with GameConfig.Char_num4.
		bitmap_num4 = GameImage.getAutoSizecutBitmap("mun/num_4", 12, 1, (byte) 0);
		index = 0;
		bitmap_bg_left = GameImage.getImage("GameBg/bg_left");
		bitmap_bg_right = GameImage.getImage("GameBg/bg_right");
		// Saving after the progress and unlock updates keeps them stored. Returning false comes
		// after all loading is done.
		new GameData().saveGame();
		return false;
	}

	@Override
	public void initwordpic() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys are handled only while the panel is at rest, no GameJiaoxue tutorial is active
		// (index <= -1) and nothing is loading. The button bar sees each key first; Back and
		// gamepad A/B/C then open the exit GameTip.
		if (index == index_max && GameJiaoxue.index <= -1) {
			if (loading <= 0) {
				anNiu.onKeyDown(keyCode, event);
				if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_A
						|| keyCode == KeyEvent.KEYCODE_BUTTON_B || keyCode == KeyEvent.KEYCODE_BUTTON_C) {
					GameManager.forbidModule(new GameTip(GameTip.Ts_exit, GameConfig.GameScreen_Width / 2,
							GameConfig.GameScreen_Height / 2, 4, null));
					GameMedia.playSound(R.raw.yx001, 0);
				}
			}
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onSensorChanged(SocoSensorEvent sensorEvent) {
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Touches reach the button bar only when the panel is at rest, GameJiaoxue.onTouchEvent
		// returns true and nothing is loading.
		if (index == index_max)
			if (GameJiaoxue.onTouchEvent(event))
				if (loading <= 0)
					anNiu.onTouchEvent(event);
	}

	@Override
	public void paint(Canvas canvas) {
		// vertical slide offset: panel moves in while index < index_max and out after it
		int position = (int) (GameConfig.GameScreen_Height / 2 + 270 * GameConfig.f_zoom);
		// Integer math. With index_max 10, index 5 gives half the full offset and index 15 gives
		// minus half. The sign flips past index_max, so the slide-out goes the other way.
		if (index < index_max) {
			position = position * (index_max - index) / index_max;
		} else if (index > index_max) {
			position = position * (index_max - index) / index_max;
		} else {
			position = 0;
		}
		int tempX, tempY;
		switch (type) {
		case Type_GameFailed:
			tempY = (int) (81 * GameConfig.f_zoom);
			// The failed panel is centred in the main screen area, which is why GameMainScreen_X
			// is added. The tip image sits at a fixed scaled y of 737.
			tempX = GameConfig.GameMainScreen_Width / 2 - bitmap_title[0].getWidth() / 2;
			Library2.drawBitmap(canvas, bitmap_title[0], GameConfig.GameMainScreen_X + tempX, tempY + position, null);
			tempY += bitmap_title[0].getHeight() + (int) (20 * GameConfig.f_zoom);
			tempX = GameConfig.GameMainScreen_Width / 2 - bitmap_icon[0].getWidth() / 2;
			Library2.drawBitmap(canvas, bitmap_icon[0], GameConfig.GameMainScreen_X + tempX, tempY + position, null);
			tempX = GameConfig.GameMainScreen_Width / 2 - bitmap_xiaotieshi.getWidth() / 2;
			tempY = (int) (737 * GameConfig.f_zoom);
			Library2.drawBitmap(canvas, bitmap_xiaotieshi, GameConfig.GameMainScreen_X + tempX, tempY + position, null);
			break;
		case Type_GameOver:
			// The challenge panel is centred on the full GameScreen_Width, not on the main screen
			// area.
			tempX = GameConfig.GameScreen_Width / 2 - bitmap_title[0].getWidth() / 2;
			tempY = (int) (100 * GameConfig.f_zoom);
			Library2.drawBitmap(canvas, bitmap_title[0], tempX, tempY + position, null);
			tempY += bitmap_title[0].getHeight() + (int) (20 * GameConfig.f_zoom);
			tempX = GameConfig.GameScreen_Width / 2 - GameSImage.bitmap_kuang[0].getWidth() / 2;
			GameSImage.Paintkuang(canvas, tempX, tempY + position, 1, (int) (460 * GameConfig.f_zoom));
			int tempx2 = (int) (60 * GameConfig.f_zoom);
			int tempy2 = (int) (90 * GameConfig.f_zoom);
			for (int i = 0; i < fenshu.length; i++) {
				Library2.drawBitmap(canvas, bitmap_icon[i], tempX + tempx2, tempY + tempy2 + position
						- bitmap_icon[i].getHeight() / 2, null);
				String str = fenshu[i] + "";
				// Numbers are right-aligned: their width is the digit count times one digit's
				// width, subtracted from the frame's right edge less the margin.
				int tempw = str.length() * bitmap_num4[0].getWidth();
				Library2.DrawNumber(canvas, bitmap_num4, tempX - tempx2 + GameSImage.bitmap_kuang[0].getWidth()
						- tempw, tempY + tempy2 + position - bitmap_num4[0].getHeight() / 2, 0,
						bitmap_num4[0].getHeight(), GameConfig.Char_num4, str, null, 0, 1);
				tempy2 += (int) (bitmap_icon[0].getHeight() + 18 * GameConfig.f_zoom);
			}
			break;
		case Type_GameClear:
			tempY = (int) (360 * GameConfig.f_zoom);
			tempX = (int) (GameConfig.GameMainScreen_Width - 812 * GameConfig.f_zoom) / 2;
			GameSImage.Paintkuang(canvas, GameConfig.GameMainScreen_X + tempX, tempY + position, 812
					* GameConfig.f_zoom / GameSImage.bitmap_kuang[0].getWidth(), (int) (500 * GameConfig.f_zoom));
			tempx2 = (int) (187 * GameConfig.f_zoom);
			tempy2 = (int) (90 * GameConfig.f_zoom);
			for (int i = 0; i < fenshu.length; i++) {
				Library2.drawBitmap(canvas, bitmap_icon[i], GameConfig.GameMainScreen_X + tempX + tempx2, tempY
						+ tempy2 + position, null);
				String str;
				// Row 2 is time formatted as mm:ss with zero padding, e.g. 125 gives "02:05". It
				// is shown as "xx:xx" whenever isShengchun >= 0.
				if (i == 2) {
					if (("" + fenshu[i] / 60).length() == 1) {
						str = "0" + fenshu[i] / 60 + ":";
					} else {
						str = "" + fenshu[i] / 60 + ":";
					}
					if (("" + fenshu[i] % 60).length() == 1) {
						str = str + "0" + fenshu[i] % 60;
					} else {
						str = str + fenshu[i] % 60;
					}
					if(GameBegin2.isShengchun >= 0)
					{
						str = "xx:xx";
					}
				} else {
					str = fenshu[i] + "";
				}
				// Rows 0 and 1 also leave room for bitmap_icon[3], which is drawn right after the
				// number at the frame's right margin.
				int tempw = str.length() * bitmap_num4[0].getWidth() + (i != 2 ? bitmap_icon[3].getWidth() : 0);
				Library2.DrawNumber(canvas, bitmap_num4, GameConfig.GameMainScreen_X + tempX
						+ (int) (812 * GameConfig.f_zoom) - tempx2 - tempw, tempY + tempy2 + position
						+ bitmap_icon[i].getHeight() - bitmap_num4[0].getHeight(), bitmap_num4[0].getHeight(), 0,
						GameConfig.Char_num4, str, null, 0, 1);
				if (i != 2) {
					Library2.drawBitmap(canvas, bitmap_icon[3], GameConfig.GameMainScreen_X + tempX
							- bitmap_icon[3].getWidth() - tempx2 + (int) (812 * GameConfig.f_zoom), tempY + tempy2
							+ position + bitmap_icon[i].getHeight() - bitmap_icon[3].getHeight(), null);
				}
				tempy2 += (int) (bitmap_icon[0].getHeight() + 18 * GameConfig.f_zoom);
			}
			// Three stars are centred side by side. The middle one is drawn 40 scaled pixels
			// higher.
			tempX = (GameConfig.GameMainScreen_Width - bitmap_title[0].getWidth() * 3) / 2;
			int tempTitleGap = (int) (256 * GameConfig.f_zoom);
			for (int i = 0; i < 3; i++) {
				Library2.drawBitmap(canvas, bitmap_title[i >= xing ? 1 : 0], GameConfig.GameMainScreen_X + tempX,
						((i == 1) ? (256 - 40) * GameConfig.f_zoom : 256 * GameConfig.f_zoom) + position, null);
				tempX += bitmap_title[0].getWidth();
			}
			break;
		}

		anNiu.paint(canvas, position);

		// Dims the main screen area and draws the loading image inside a framed box.
		if (loading > 0) {
			Library2.paintzhao(canvas, null, Color.BLACK, 100, GameConfig.GameMainScreen_X, 0,
					GameConfig.GameMainScreen_X + GameConfig.GameMainScreen_Width, GameConfig.GameScreen_Height);
			Library2.paintUI(canvas, null, GameSImage.bitmap_kuang3x3, GameConfig.GameMainScreen_X
					+ (GameConfig.GameMainScreen_Width - GameSImage.bitmap_loading.getWidth() - (int) (40 * GameConfig.f_zoom)) / 2,
					(GameConfig.GameScreen_Height - GameSImage.bitmap_loading.getHeight() - (int) (40 * GameConfig.f_zoom)) / 2,
					GameSImage.bitmap_loading.getWidth() + (int) (40 * GameConfig.f_zoom),
					GameSImage.bitmap_loading.getHeight() + (int) (40 * GameConfig.f_zoom), 0x7c, 0xec, 0xfb);
			Library2.drawImage(canvas, GameSImage.bitmap_loading, GameConfig.GameMainScreen_X
					+ GameConfig.GameMainScreen_Width / 2 - GameSImage.bitmap_loading.getWidth() / 2, GameConfig.GameScreen_Height / 2
					- GameSImage.bitmap_loading.getHeight() / 2, 1, 1, 255, 0, 0, 0);
			// At 2 the counter becomes -1, and the loading++ below brings it to 0, so this block
			// runs once. The equipment module opens with mode 4 when isShengchun >= 0 and mode 2
			// otherwise.
			if (loading == 2) {
				loading = -1;
				GameMedia.playMusic(R.raw.music01, true, true);
				GameEquipMent.ishua = true;
				if (GameBegin2.isShengchun >= 0)
					GameManager.forbidModule(new GameEquipMent(GameData.guanka, GameData.guanka2,
							4, GameData.guanka_type));
				else
					GameManager.forbidModule(new GameEquipMent(GameData.guanka, GameData.guanka2,
							2, GameData.guanka_type));
			}
			loading++;
		}
		GameJiaoxue.paint(canvas);
	}

	/**
	 * Shared flag asking for tutorial 23 on the next cleared-level panel. It is cleared the first
	 * time the panel rests, whatever the mode.
	 */
	public static boolean jiaoxue23 = false;

	@Override
	public void run() {
		if (loading <= 0) {
			if (index < index_max) {
				index++;
			} else if (index > index_max) {
				index++;
			} else {
				// Highlights the second button of the bar. The box is that button's size plus 20
				// scaled pixels in each direction. It also sets GameTip.jiaoxue26.
				if (jiaoxue23 && type == Type_GameClear) {
					int tempX = anNiu.anniu_x + anNiu.bitmap_AnNiu[0].getWidth() + anNiu.bitmap_AnNiu[1].getWidth() / 2
							+ anNiu.jiangeW;
					int tempY = anNiu.anniu_y;
					GameJiaoxue.initJiaoxue(23, new int[] { 0, tempX, tempY,
							anNiu.bitmap_AnNiu[1].getWidth() + (int) (GameConfig.f_zoom * 20),
							anNiu.bitmap_AnNiu[1].getHeight() + (int) (GameConfig.f_zoom * 20), -1, -1 }, null);
					GameTip.jiaoxue26 = true;
				}
				jiaoxue23 = false;
			}
			gameBegin2.updateBG();
			// Reaching 20 means the slide-out is done: the module hands off through
			// ChangeModule(null), and index is held at 20.
			if (index >= 20) {
				GameManager.ChangeModule(null);
				index = 20;
			}
		}
	}

	@Override
	public void paintBG(Canvas canvas) {
		// left and right both equal GameMainScreen_X, so the dimmed area ends at GameMainScreen_X
		// plus GameMainScreen_Width, matching the overlay in paint.
		int left = GameConfig.GameMainScreen_X;
		int right = GameConfig.GameMainScreen_X;
		Library2.paintzhao(canvas, null, Color.BLACK, 100, left, 0,
				GameConfig.GameMainScreen_Width + right,
				GameConfig.GameScreen_Height);
	}

}
