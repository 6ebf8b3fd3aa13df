package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.fentera.technology.Constant;
import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;

/**
 * The tutorial: one step at a time over the screen that starts it. A step darkens the screen but
 * for its area, marks that area and shows the step's words (language/<lang>/jiaoxue<step>) in a
 * box. Only touches inside the area reach the screen, and the first press there ends the step.
 * The screens ignore the remote while a step shows, so a step also ends by itself once it has
 * been on screen for TIME ticks, and play goes on. GameData.Gamejiaoxue[step] is true while the
 * step is still to come.
 */
public class GameJiaoxue {
	/** The step on screen, -1 for none. */
	public static int index = -1;
	/** Ticks a step stays on screen unless it is ended sooner. */
	static final int TIME = 5 * GameConfig.Onetime;
	/**
	 * {0, centreX, centreY, w, h, -1, -1} in screen pixels, or null for a step of the level
	 * script, which has no area: then the whole screen takes touches and nothing is darkened.
	 */
	static int[] area;
	/**
	 * {n, x, y} from the team screen: its words' box is centred on x, y, beside the area; null to
	 * place it here. n (8 to 11) is not read: each step has words of its own.
	 */
	static int[] extra;
	static Bitmap bitmap_text;
	/** Ticks the step has been painted; coke the GameConfig.i_coke of the last one counted. */
	static int time, coke;

	/**
	 * Shows step if it is still to come and no other step shows; otherwise does nothing, so a
	 * caller may ask for it every tick while its condition holds (Gamexuanguan's step 1).
	 */
	public static void initJiaoxue(int step, int[] area, int[] extra) {
		if (index > -1 || !GameData.Gamejiaoxue[step]) {
			return;
		}
		index = step;
		GameJiaoxue.area = area;
		GameJiaoxue.extra = extra;
		bitmap_text = GameImage.getImage("language/" + GameSetting.Language + "/jiaoxue" + step);
		time = 0;
		coke = GameConfig.i_coke;
	}

	/**
	 * Ends step if it is the one on screen. done records it in GameData.Gamejiaoxue, so it is not
	 * shown again: true where the player did what the step showed; false where its screen or
	 * level is closing and the step is recorded elsewhere (the script's steps, which command 9
	 * records as it starts them) or only belongs to that visit (the team screen's start button,
	 * the tip's way back to the map).
	 */
	public static void endJiaoxue(int step, boolean done) {
		if (index != step) {
			return;
		}
		if (done) {
			GameData.Gamejiaoxue[step] = false;
		}
		index = -1;
		area = null;
		extra = null;
		GameImage.delImage(bitmap_text);
		bitmap_text = null;
	}

	/**
	 * True when the touch may go on to the screen: no step shows, the step has no area, or the
	 * touch is inside the area, where a press ends the step as done.
	 */
	public static boolean onTouchEvent(MotionEvent event) {
		if (index <= -1 || area == null) {
			return true;
		}
		if (Math.abs(event.getX() - area[1]) * 2 > area[3] || Math.abs(event.getY() - area[2]) * 2 > area[4]) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			endJiaoxue(index, true);
		}
		return true;
	}

	/**
	 * Drawn last by each screen, over it. Each tick it is drawn counts towards TIME (once, however
	 * often a screen draws it), so the time runs only while the step can be seen, and does not
	 * stop while GameBegin2 holds its own clock.
	 */
	public static void paint(Canvas canvas) {
		if (index <= -1) {
			return;
		}
		if (coke != GameConfig.i_coke) {
			coke = GameConfig.i_coke;
			if (++time >= TIME) {
				endJiaoxue(index, true);
				return;
			}
		}
		Paint paint = new Paint();
		int edge = (int) (Constant.GameJiaoxue.edge * GameConfig.f_zoom);
		int w = bitmap_text.getWidth() + edge * 2;
		int h = bitmap_text.getHeight() + edge * 2;
		int x, y;
		if (area != null) {
			int left = area[1] - area[3] / 2, top = area[2] - area[4] / 2;
			canvas.save();
			canvas.clipOutRect(left, top, left + area[3], top + area[4]);
			Library2.paintzhao(canvas, paint, Color.BLACK, 150, 0, 0, GameConfig.GameScreen_Width, GameConfig.GameScreen_Height);
			canvas.restore();
			// The mark: a frame round the area, pulsing with the tick count.
			paint.reset();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(6 * GameConfig.f_zoom);
			paint.setColor(0xffffe040);
			paint.setAlpha(255 - Math.abs(GameConfig.i_coke % 20 - 10) * 10);
			canvas.drawRect(left, top, left + area[3], top + area[4], paint);
			paint.reset();
			// The words go under the area, or over it when there is no room below.
			x = area[1] - w / 2;
			y = top + area[4] + (int) (20 * GameConfig.f_zoom);
			if (y + h > GameConfig.GameScreen_Height) {
				y = top - (int) (20 * GameConfig.f_zoom) - h;
			}
		} else {
			// A script step: at the top of the play field, clear of the slingshot below.
			x = GameConfig.GameMainScreen_X + (GameConfig.GameMainScreen_Width - w) / 2;
			y = (int) (120 * GameConfig.f_zoom);
		}
		if (extra != null) {
			x = extra[1] - w / 2;
			y = extra[2] - h / 2;
		}
		x = Math.max(0, Math.min(x, GameConfig.GameScreen_Width - w));
		Library2.paintUI(canvas, paint, GameSImage.bitmap_kuang3x3, x, y, w, h, 0x7c, 0xec, 0xfb);
		Library2.drawImage(canvas, bitmap_text, x + edge, y + edge, 1, 1, 255, 0, 0, 0);
	}
}
