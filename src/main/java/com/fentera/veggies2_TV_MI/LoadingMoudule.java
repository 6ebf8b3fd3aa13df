/*
 * Loading screen that shows a background image and a row of letters hopping in turn. initialize
 * sets state 1 and sizes the Word array to the localized loading string, and run then pauses music
 * and moves to state 2. In state 2 the first paint cuts the letter strip and lays the letters out,
 * and later paints animate them. run ends state 2 when Time reaches 100, moving to state 4 and
 * freeing the letters. The static tip fields outlive each instance, so successive loading screens
 * show successive tips.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.PathEffect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameMedia;
import com.mibeTo.Loading;
import com.mibeTo.SocoSensorEvent;

public class LoadingMoudule extends Loading {
	Bitmap loadingbg;
	int i_x = GameSetting.GameScreenWidth / 2,
			i_y = GameSetting.GameScreenHeight / 2, i_speed;
	PathEffect peffect;
	int angle = 0, index;
	int icoke = 0, tip = 0;
	String wordString;
	Bitmap[] loadingbitmap;
	Word[] word;

	private int waittime;

	// 1: the title image is shown on the first loading screen
	public static byte ff = 1;
	/**
	 * Tip image numbers cycled by initwordpic; Main.start passes this array to
	 * Library2.RandomArray.
	 */
	public static int tipindex[] = { 0, 1, 2, 3, 4, 5 };
	public static int tipindex2 = 0;
	
	/**
	 * Advances tipindex2 before reading it, wrapping at the end, so the first tip read is
	 * tipindex[1]. The very first call shows the title image, and clearing ff makes every later
	 * call load loading/<tip>.
	 */
	@Override
	public void initwordpic() {
		tipindex2++;
		if (tipindex2 >= tipindex.length) {
			tipindex2 = 0;
		}
		tip = tipindex[tipindex2];
		switch (ff) {
		case 1:
			loadingbg = GameImage.getImage("language/title");
			break;
		default:
			loadingbg = GameImage.getImage("loading/" + tip);
			break;
		}
		ff = 0;
	}

	@Override
	public void paint(Canvas canvas) {
		if (B_state == 2) {
			if (loadingbitmap != null) {
				int i;
				// Starts the first idle letter. Letter 0 starts at once, and any other letter
				// starts only while the one before it has a speed different from its initspeed,
				// which staggers the wave.
				for (i = 0; i < word.length; i++) {

					if (word[i].state == 0) {
						if (i == 0) {
							word[i].state = 1;
							break;
						} else if (i > 0) {
							if (word[i - 1].speed != word[i - 1].initspeed) {
								word[i].state = 1;
								break;
							}
						}
					}
				}
				for (i = 0; i < word.length; i++) {

					if (word[i].state == 1) {
						// y is inity offset by speed, and speed grows by 2 each frame. Once the
						// letter passes below its rest line it snaps back, stops in state 2 and
						// gets its initspeed back.
						word[i].y = word[i].inity + word[i].speed;
						word[i].speed += 2;
						if (word[i].y > word[i].inity) {
							word[i].y = word[i].inity;
							word[i].state = 2;
							word[i].speed = word[i].initspeed;
						}

					}
					GameLibrary.DrawBitmap(canvas, loadingbitmap[i], word[i].x,
							word[i].y, null, 4, null);
				}

				// The scan stops at the first letter not in state 2. Only when every letter is in
				// state 2 are all reset to 0, so the wave repeats.
				for (i = 0; i < word.length; i++) {
					if (word[i].state == 2) {
						if (i == word.length - 1) {
							for (int j = 0; j < word.length; j++) {
								word[j].state = 0;
							}
						}
					} else {

						break;
					}
				}
			} else {
				// First paint in state 2: cut the strip into one piece per character of
				// wordString.
				loadingbitmap = GameImage.getAutoSizecutBitmap("language/"
						+ GameSetting.Language + "/loading", wordString
						.length(), 1, (byte) 0);
				int gap = 0;
				// Example: 7 letters 40 wide on a 1920 screen give i_x = 1630. Because (7-1)/2 is
				// 3, letter 0 sits at 1510 and letter 6 at 1750. The row rests on the bottom edge.
				i_x = GameSetting.GameScreenWidth - 10
						- word.length * loadingbitmap[0].getWidth();
				i_y = GameSetting.GameScreenHeight - loadingbitmap[0].getHeight();
				for (int i = 0; i < word.length; i++) {

					word[i] = new Word();
					word[i].x = i_x - (word.length - 1) / 2
							* loadingbitmap[0].getWidth()
							+ loadingbitmap[0].getWidth() * i + gap;
					word[i].y = i_y;
					word[i].inity = word[i].y;
				}
			}
		}

	}

	public void reset() {

	}

	@Override
	public void run() {
		// State 1 lasts a single run call, which pauses the music.
		switch (B_state) {
		case 1:
			GameMedia.pauseMusic();
			B_state = 2;

			break;
		case 2:

			// State 2 ends only when Time equals exactly 100. The letters are then freed, and
			// paint draws nothing in state 4.
			if (Time == 100) {
				Time = 0;
				B_state = 4;
				GameImage.delImageArray(loadingbitmap);
				loadingbitmap = null;
			}
			break;
		default:
			break;

		}
	}

	@Override
	public byte getLoadingState() {
		return B_state;
	}

	@Override
	public boolean initialize() {
		// Must run before paint in state 2, which writes one Word per character into this array.
		peffect = new CornerPathEffect(50);
		B_state = 1;
		wordString = GameWord.loading[GameWord.useLanguage];

		word = new Word[wordString.length()];
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public byte release() {
		return 0;
	}

	@Override
	public void Release() {


	}

	@Override
	public void onSensorChanged(SocoSensorEvent event) {

	}

	@Override
	public void paintBG(Canvas canvas) {
System.out.println("1");
		// The image is freed right after drawing, so each call reloads it through initwordpic and
		// moves on to the next tip. The scale fits the image to 1920x1080 times f_zoom, so a
		// 960-wide image at zoom 1 gets 2.0 horizontally.
		if (loadingbg == null) {
			initwordpic();
		}
		Library2.drawImage(canvas, loadingbg, 0, 0, 1920.0f/loadingbg.getWidth()*GameConfig.f_zoom, 1080.0f/loadingbg.getHeight()*GameConfig.f_zoom, 255, 0, 0, 0);
		GameImage.delImage(loadingbg);
		loadingbg = null;
		System.out.println("2");

	}
}
