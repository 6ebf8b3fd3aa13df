/*
 * A pause panel that slides up from the bottom of the screen, holding a Game_AnNiu button bar, a
 * close button, and music and sound switches. run steps index from 0 up to index_max to slide the
 * panel in, and input is taken only while index equals index_max. Closing sets index to 11, so run
 * slides the panel back out and leaves the module at 20. The bitmaps come from GameSImage's static
 * fields, so GameSImage.addimage must have run before initialize. The switches change GameData's
 * flags, apply them through GameMedia and save them at once, while the static isPause is true from
 * construction until Release.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.SocoSensorEvent;

public class GamePause2 extends com.mibeTo.Module {
	/**
	 * Set by the constructor and cleared by Release; it is public and static, so code outside this
	 * class can test it without a reference to the panel.
	 */
	public static boolean isPause = false;
	GameBegin2 gameBegin2;
	// 0:关按钮 1:音乐 2:音效
	boolean[] anjian = new boolean[3];
	/** The remote's focus: 0 the button bar (anNiu), 1 the music switch, 2 the sound switch. */
	int focus = 0;

	Bitmap bitmap_quan;
	Bitmap bitmap_button;
	Bitmap bitmap_icon_music;
	Bitmap bitmap_icon_music3;
	Bitmap bitmap_icon_x;

	Game_AnNiu anNiu;
	public final static short Pause0 = 0;
	public final static short Pause1 = 1;
	public final static short index_max = 10;
	/**
	 * Slide step: below index_max the panel is sliding in, at index_max it is still and takes
	 * input, and above it the panel is sliding out.
	 */
	short index = 0;
	/**
	 * Chooses the button set in initialize; any value other than Pause0 or Pause1 builds no bar.
	 */
	byte type = 0;

	public GamePause2(GameBegin2 gameBegin2, int type) {
		this.gameBegin2 = gameBegin2;
		this.type = (byte) type;
		isPause = true;
	}

	@Override
	public void Release() {
		anNiu.Release();
		anNiu = null;
		bitmap_quan = null;
		bitmap_button = null;
		bitmap_icon_music = null;
		bitmap_icon_music3 = null;
		bitmap_icon_x = null;
		isPause = false;
	}

	@Override
	public boolean initialize() {
		// Pause0 gives buttons 8 and 3 when a GameBegin2 is present and button 7 alone without
		// one, while Pause1 gives an empty bar; every bar sits 150*zoom above the screen bottom.
		switch (type) {
		case Pause0:
			if (gameBegin2 == null) {
				anNiu = new Game_AnNiu(gameBegin2, new short[] { 7 },
						GameConfig.GameScreen_Height
								- (int) (GameConfig.f_zoom * 150),
						(int) (GameConfig.f_zoom * 42));
			} else {
				anNiu = new Game_AnNiu(gameBegin2, new short[] { 8, 3 },
						GameConfig.GameScreen_Height
								- (int) (GameConfig.f_zoom * 150),
						(int) (GameConfig.f_zoom * 42));
			}
			break;
		case Pause1:
			anNiu = new Game_AnNiu(gameBegin2, new short[] {},
					GameConfig.GameScreen_Height
							- (int) (GameConfig.f_zoom * 150),
					(int) (GameConfig.f_zoom * 42));
			break;
		default:
			break;
		}

		bitmap_quan = GameSImage.bitmap_quan;
		bitmap_button = GameSImage.bitmap_button;
		bitmap_icon_music = GameSImage.bitmap_icon_music;
		bitmap_icon_music3 = GameSImage.bitmap_icon_music3;
		bitmap_icon_x = GameSImage.bitmap_icon_x;

		for (int i = 0; i < anjian.length; i++) {
			anjian[i] = false;
		}

		// Resetting index makes each initialize replay the slide-in from the start.
		index = 0;

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys are ignored during both slides.
		if (index == index_max) {
			// UP leaves the bar for the switches, LEFT and RIGHT pick one, OK flips it, DOWN goes
			// back.
			if (focus == 0) {
				// While the bar has focus it receives every key, UP and BACK included, before the
				// focus checks below run.
				anNiu.onKeyDown(keyCode, event);
				// UP moves focus to the music switch only when ControlMode has a bit of 0x30 set;
				// otherwise focus stays on the bar.
				if ((GameConfig.ControlMode & 0x30) != 0 && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					focus = 1;
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
				focus = 1;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
				focus = 2;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				focus = 0;
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
				pressShezhi(focus);
			}
			// BACK closes the panel from any focus: index 11 starts the slide-out, music resumes
			// only if it is enabled, and the current mute flags are applied and saved.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				index = 11;
				if (GameData.ismusic)
					GameMedia.resumeMusic();
				GameMedia.muteSound(!GameData.issound);
				GameMedia.muteMusic(!GameData.ismusic);
				new GameData().saveGame();
				GameMedia.playSound(R.raw.yx001, 0);
			}
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (index == index_max) {
			anNiu.onTouchEvent(event);

			// Same layout as paint with tempYyi at 0, which holds because touches are read only at
			// index_max.
			final int tempY = GameConfig.GameScreen_Height
					- (int) (300 * GameConfig.f_zoom);
			final int tempX2 = GameConfig.GameScreen_Width / 2
					- bitmap_button.getWidth() / 2;
			final int tempY2 = tempY - bitmap_button.getHeight() / 5;
			// A target fires only if it was pressed on ACTION_DOWN and the finger lifts inside it
			// again, so sliding off a target cancels it.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (Library2.CollisionTest(
						x,
						y,
						tempX2,
						tempY2,
						tempX2
								+ bitmap_button.getWidth(),
						tempY2
								+ bitmap_button
										.getHeight())) {
					anjian[0] = true;
				}
				for (int i = 1; i < anjian.length; i++) {
					if (Library2.CollisionTest(x, y, getShezhiX(i), tempY + (int) (40 * GameConfig.f_zoom),
							getShezhiX(i) + bitmap_icon_music.getWidth(), tempY + (int) (40 * GameConfig.f_zoom) + bitmap_icon_music.getHeight())) {
						anjian[i] = true;
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (anjian[0]) {
					if (Library2.CollisionTest(
							x,
							y,
							tempX2,
							tempY2,
							tempX2
									+ bitmap_button
											.getWidth(),
							tempY2
									+ bitmap_button
											.getHeight())) {
						// Unlike BACK, the close button does not reapply the mute flags or save
						// them; each earlier pressShezhi has already saved its change.
						index = 11;
						if (GameData.ismusic)
							GameMedia.resumeMusic();
						GameMedia.playSound(R.raw.yx001, 0);
					}
				}
				for (int i = 1; i < anjian.length; i++) {
					if (anjian[i] && Library2.CollisionTest(x, y, getShezhiX(i), tempY + (int) (40 * GameConfig.f_zoom),
							getShezhiX(i) + bitmap_icon_music.getWidth(), tempY + (int) (40 * GameConfig.f_zoom) + bitmap_icon_music.getHeight())) {
						pressShezhi(i);
					}
				}
				// Every press state clears on each ACTION_UP, whether or not anything was hit.
				for (int i = 0; i < anjian.length; i++) {
					anjian[i] = false;
				}

			}

		}
	}

	@Override
	public void paint(Canvas canvas) {
		final int tempY = GameConfig.GameScreen_Height
				- (int) (300 * GameConfig.f_zoom);
		// Slide offset: at index 4 the panel sits (10-4)/10, which is 60% of 400*zoom, below its
		// rest position; at index 15 it sits 50% below on the way out.
		int tempYyi = (int) (400 * GameConfig.f_zoom);
		if (index < index_max) {
			tempYyi = (index_max - index) * tempYyi / index_max;
		} else if (index > index_max) {
			tempYyi = (index - index_max) * tempYyi / index_max;
		} else {
			tempYyi = 0;

		}
		Library2.drawBitmap(canvas, bitmap_quan,
				GameConfig.GameScreen_Width / 2 - bitmap_quan.getWidth() / 2,
				tempY + tempYyi, null);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		canvas.drawRect(new Rect(0, tempY + tempYyi + bitmap_quan.getHeight(),
				GameConfig.GameScreen_Width, GameConfig.GameScreen_Height),
				paint);
		GameManager.addRefreshRect(0, tempY + tempYyi
				+ bitmap_quan.getHeight(), GameConfig.GameScreen_Width,
				GameConfig.GameScreen_Height);

		final int tempX2 = GameConfig.GameScreen_Width / 2
				- bitmap_button.getWidth() / 2;
		final int tempY2 = tempY + tempYyi - bitmap_button.getHeight() / 5;

		// A pressed close button is drawn at 1.2x and shifted up and left by a tenth of its size,
		// so the extra 0.2 splits evenly on each side and the button grows about its centre.
		Library2.drawImage(canvas, bitmap_button, tempX2
				- (anjian[0] ? bitmap_button.getWidth() / 10 : 0), tempY2
				- (anjian[0] ? bitmap_button.getHeight() / 10 : 0),
				anjian[0] ? 1.2f : 1.0f, anjian[0] ? 1.2f : 1.0f, 255, 0, 0, 0);

		anNiu.paint(canvas, tempYyi);

		// The music (1) and sound (2) switches in the panel's upper corners, with the cross on
		// their lower right while off. The focused one pulses as Game_AnNiu's buttons do; a
		// touched one is drawn 1.2x.
		float rate = Math.abs(GameConfig.i_coke % 11 - 5) * 2;
		for (int i = 1; i < anjian.length; i++) {
			Bitmap tempBitmap = i == 1 ? bitmap_icon_music : bitmap_icon_music3;
			// With a ControlMode bit of 0x30 set, the focus pulse takes the place of the touched
			// 1.2x.
			float tempS = (GameConfig.ControlMode & 0x30) != 0 && focus == i ? 0.02f * rate : (anjian[i] ? 0.2f : 0);
			// Subtracting half the extra size keeps the scaled icon centred on its normal
			// position.
			int tempX = getShezhiX(i) - (int) (tempBitmap.getWidth() * tempS / 2);
			int tempY3 = tempY + tempYyi + (int) (40 * GameConfig.f_zoom) - (int) (tempBitmap.getHeight() * tempS / 2);
			Library2.drawImage(canvas, tempBitmap, tempX, tempY3, 1 + tempS, 1 + tempS, 255, 0, 0, 0);
			if (i == 1 ? !GameData.ismusic : !GameData.issound) {
				// The cross is aligned to the bottom right corner of the scaled icon, not the
				// unscaled one.
				Library2.drawImage(canvas, bitmap_icon_x, tempX + tempBitmap.getWidth() * (1 + tempS) - bitmap_icon_x.getWidth(),
						tempY3 + tempBitmap.getHeight() * (1 + tempS) - bitmap_icon_x.getHeight(), 1, 1, 255, 0, 0, 0);
			}
		}
	}

	/** Left edge of switch i: music at the panel's left end, sound at its right end. */
	int getShezhiX(int i) {
		if (i == 1) {
			return GameConfig.GameScreen_Width / 2 - bitmap_quan.getWidth() / 2 + (int) (60 * GameConfig.f_zoom);
		}
		// Uses bitmap_icon_music3's width, so the sound icon's right edge sits 60*zoom inside the
		// panel's right edge.
		return GameConfig.GameScreen_Width / 2 + bitmap_quan.getWidth() / 2 - (int) (60 * GameConfig.f_zoom) - bitmap_icon_music3.getWidth();
	}

	/** Turns music (1) or sound (2) on or off through GameMedia at once, and saves the choice. */
	void pressShezhi(int i) {
		if (i == 1) {
			GameData.ismusic = !GameData.ismusic;
		} else {
			GameData.issound = !GameData.issound;
		}
		// Both mute states are reapplied, not just the one that was toggled.
		GameMedia.muteSound(!GameData.issound);
		GameMedia.muteMusic(!GameData.ismusic);
		new GameData().saveGame();
		GameMedia.playSound(R.raw.yx001, 0);
	}

	@Override
	public void run() {
		// At index_max the count holds still; only setting index past index_max starts it counting
		// again.
		if (index < index_max) {
			index++;
		} else if (index > index_max) {
			index++;
		}
		// At 20 the panel has slid fully out (offset 10/10); the clamp keeps index at 20 if run is
		// called again.
		if (index >= 20) {
			GameManager.ChangeModule(null);
			index = 20;
		}
	}

	@Override
	public void initwordpic() {
	}

	@Override
	public void paintBG(Canvas canvas) {
		// Draws the backdrop across the whole screen in black through Library2.paintzhao.
		Library2.paintzhao(canvas, null, Color.BLACK, 100, 0, 0,
				GameConfig.GameScreen_Width, GameConfig.GameScreen_Height);
	}

	@Override
	public void onSensorChanged(SocoSensorEvent event) {
	}

}
