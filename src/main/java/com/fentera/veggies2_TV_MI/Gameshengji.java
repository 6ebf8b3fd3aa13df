/*
 * Plays a four-phase level-up banner over the current screen, then removes itself. run advances
 * the phase counter index and the frame counter index2 against the per-phase lengths in index_max.
 * paint reads both counters to fade in the second background, slide the text strip up and fade
 * everything out. A key press or touch ends the waiting phase. Fireworks are spawned during the
 * wait and are drawn and stepped in the shared GameYanHua.yanhua slots.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.SocoSensorEvent;

public class Gameshengji extends com.mibeTo.Module {
	int index = 0;
	int index2 = 0;
	/**
	 * Frame length of each phase: fade-in, text slide, wait, fade-out. The -1 for phase 2 stops
	 * run from counting, so only input leaves that phase.
	 */
	public final byte[] index_max = { 10, 10, -1, 10 };
	/**
	 * Overall opacity; it stays 255 until phase 3 lowers it.
	 */
	int Alpha = 255;
	// pairs of (player index, level-up image index)
	final int[] shopType0 = { 1, 1, 9, 6, 22, 4, 24, 5, 26, 2, 28, 7, 30, 3, 38,
			8, 40, 9 };
	Bitmap bitmap_bg1;
	Bitmap bitmap_bg2;
	Bitmap bitmap_player;
	Bitmap bitmap_font;

	/**
	 * Maps player_index through shopType0 to an image number, and an index not in the table is
	 * used as is: 22 becomes 4, while 5 stays 5. Level 3 picks the second font strip, and any
	 * level of 3 or more picks the player image with the _2 suffix.
	 */
	public Gameshengji(int player_index, int level) {
		for (int i = 0; i < shopType0.length; i += 2) {
			if (player_index == shopType0[i]) {
				player_index = shopType0[i + 1];
				break;
			}
		}

		bitmap_bg1 = GameImage.getImage("shengji/PC_levelup_BG1");
		bitmap_bg2 = GameImage.getImage("shengji/PC_levelup_BG2");
		if (level == 3) {

			bitmap_font = GameImage.getImage("shengji/PC_levelup_font2");
		} else {
			bitmap_font = GameImage.getImage("shengji/PC_levelup_font1");

		}
		if (level >= 3) {

			bitmap_player = GameImage.getImage("shengji/PC_levelup_"
					+ player_index + "_2");
		} else {
			bitmap_player = GameImage.getImage("shengji/PC_levelup_"
					+ player_index);

		}

	}

	/**
	 * Frees the four bitmaps the constructor loaded and clears the references.
	 */
	@Override
	public void Release() {
		GameImage.delImage(bitmap_bg1);
		bitmap_bg1 = null;
		GameImage.delImage(bitmap_bg2);
		bitmap_bg2 = null;
		GameImage.delImage(bitmap_player);
		bitmap_player = null;
		GameImage.delImage(bitmap_font);
		bitmap_font = null;
	}

	@Override
	public boolean initialize() {
		return false;
	}

	@Override
	public void initwordpic() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A key only matters while waiting in phase 2, where it starts the fade-out from frame 0.
		if (index == 2) {
			index = 3;
			index2 = 0;
		}

		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onSensorChanged(SocoSensorEvent event) {

	}

	@Override
	public void onTouchEvent(MotionEvent event) {

		if (index == 2) {
			index = 3;
			index2 = 0;
		}
	}

	@Override
	public void paint(Canvas canvas) {
		// bg1 is centered horizontally, and tempy sits 35 scaled pixels below screen center; every
		// other image is placed relative to it.
		int tempx = (GameConfig.GameScreen_Width - bitmap_bg1.getWidth()) / 2;
		int tempAlpha;
		int tempy = GameConfig.GameScreen_Height / 2 + (int) (35 * GameConfig.f_zoom);

		Library2.drawImage(canvas, bitmap_bg1, tempx, tempy, 1, 1, Alpha, 0, 0,
				0);
		// In phase 0 the second background fades in, so index2 = 4 gives 4*255/10 = 102. After
		// that it follows Alpha.
		if (index > 0) {
			tempAlpha = Alpha;
		} else {
			tempAlpha = (index2 * 255) / index_max[0];
		}
		tempx = GameConfig.GameScreen_Width / 2;
		Library2.drawImage(canvas, bitmap_bg2, tempx,
				tempy - bitmap_bg2.getHeight(), 1, 1, tempAlpha, 0, 0, 0);
		tempx = GameConfig.GameScreen_Width / 2
				+ (bitmap_bg2.getWidth() - bitmap_player.getWidth()) / 2;
		Library2.drawImage(canvas, bitmap_player, tempx, tempy
				- bitmap_player.getHeight() / 2, 1, 1, Alpha, 0, 0, 0);
		// The text strip sits left of center and is vertically centered on bg1. It is clipped to
		// its own box, so the slide seems to rise out of its bottom edge.
		tempx = GameConfig.GameScreen_Width / 2 - bitmap_font.getWidth();
		tempy += (bitmap_bg1.getHeight() - bitmap_font.getHeight()) / 2;
		canvas.save();
		canvas.clipRect(tempx, tempy, tempx + bitmap_font.getWidth(), tempy
				+ bitmap_font.getHeight());
		// Phase 1 draws the strip h - h*index2/10 pixels low: with h = 60 and index2 = 5 it sits
		// 30 pixels low and half of it shows.
		if (index == 1) {

			Library2.drawImage(canvas, bitmap_font, tempx,
					tempy + bitmap_font.getHeight() - bitmap_font.getHeight()
							* index2 / index_max[1], 1, 1, tempAlpha, 0, 0, 0);
		} else if (index > 1)
			Library2.drawImage(canvas, bitmap_font, tempx, tempy, 1, 1,
					tempAlpha, 0, 0, 0);
		canvas.restore();

		// Each firework is drawn and then stepped, and its slot is cleared once updatayanhua
		// returns true.
		for (int i = 0; i < GameYanHua.yanhua.length; i++) {
			if (GameYanHua.yanhua[i] != null)
				GameYanHua.paintyanhua(canvas, GameYanHua.yanhua[i], 0xffffff,
						-1, 4, true);
			if (GameYanHua.yanhua[i] != null) {
				if (GameYanHua.updatayanhua(GameYanHua.yanhua[i])) {
					GameYanHua.yanhua[i] = null;
				}
			}
		}
	}

	@Override
	public void paintBG(Canvas canvas) {
		// Dims the screen behind the banner with black at alpha 205.
		Library2.paintzhao(canvas, null, Color.BLACK, 205, 0, 0,
				GameConfig.GameScreen_Width, GameConfig.GameScreen_Height);
	}

	@Override
	public void run() {
		// The bound check keeps index_max from being read once the last phase has ended.
		if (index < index_max.length) {
			if (index_max[index] > 0) {
				index2++;
				if (index2 >= index_max[index]) {
					index++;
					index2 = 0;
					// Leaving phase 3 removes this module, and entering phase 1 plays the level-up
					// sound once.
					if (index >= index_max.length) {
						GameManager.ChangeModule(null);
					} else if (index == 1) {
						GameMedia.playSound(R.raw.yx083, 0);
					}

				}
			}

			if (index == 2) {
				// While waiting, a firework appears at a random spot on every 10th tick of
				// GameConfig.i_coke.
				if (GameConfig.i_coke % 10 == 0)
					GameYanHua.addyanhua(-1, 60, GameLibrary.getIntRandom(0,
							GameConfig.GameScreen_Width), GameLibrary
							.getIntRandom(0, GameConfig.GameScreen_Height),
							(int) (30 * GameConfig.f_zoom),
							(int) (30 * GameConfig.f_zoom), 20, false);

			} else if (index == 3) {
				// Fade-out: index2 = 5 gives 255 - 127 = 128, and the clamp keeps Alpha from going
				// negative.
				Alpha = 255 - index2 * 255 / index_max[3];
				if (Alpha < 0) {
					Alpha = 0;
				}
			}
		}
	}

}
