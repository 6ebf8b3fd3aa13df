package com.fentera.veggies2_TV_MI;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.mibeTo.ColorChange;
import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;

/** Drawing, geometry, dice and date helpers shared by the screens. */
public class Library2 {
	/** Shared colour matrix; Gamejidi fills it through ColorChange.setTranslate. */
	public static ColorMatrix mCM = new ColorMatrix();

	private static ColorMatrix cm = new ColorMatrix();
	private static Paint imagePaint = new Paint();
	private static Paint numberPaint = new Paint();
	private static Paint fillPaint = new Paint();

	static {
		imagePaint.setFilterBitmap(true);
		numberPaint.setFilterBitmap(true);
	}

	// ---------------------------------------------------------------- drawing

	/**
	 * Draws bitmap with its top-left at x, y, scaled by scaleX, scaleY (a negative scale mirrors
	 * it in place), at alpha 0-255, turned angle degrees clockwise about rotateX, rotateY (given
	 * from the image's top-left).
	 */
	public static void drawImage(Canvas canvas, Bitmap bitmap, float x, float y, float scaleX, float scaleY, int alpha, float angle, float rotateX, float rotateY) {
		drawImage(canvas, bitmap, x, y, scaleX, scaleY, alpha, angle, rotateX, rotateY, 0, 0, 0);
	}

	/** As above, with r, g, b added to each pixel's channels (negative darkens, -255 blacks out). */
	public static void drawImage(Canvas canvas, Bitmap bitmap, float x, float y, float scaleX, float scaleY, int alpha, float angle, float rotateX, float rotateY, int r, int g, int b) {
		if (r == 0 && g == 0 && b == 0) {
			imagePaint.setColorFilter(null);
		} else {
			ColorChange.setTranslate(cm, r, g, b, 0);
			imagePaint.setColorFilter(new ColorMatrixColorFilter(cm));
		}
		imagePaint.setAlpha(Math.max(0, Math.min(255, alpha)));
		canvas.save();
		canvas.translate(x, y);
		if (angle != 0) {
			canvas.rotate(angle, rotateX, rotateY);
		}
		canvas.translate(scaleX < 0 ? -scaleX * bitmap.getWidth() : 0, scaleY < 0 ? -scaleY * bitmap.getHeight() : 0);
		canvas.scale(scaleX, scaleY);
		canvas.drawBitmap(bitmap, 0, 0, imagePaint);
		canvas.restore();
	}

	public static void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
		canvas.drawBitmap(bitmap, x, y, paint);
	}

	/**
	 * Draws text from its top-left at x, y, each character with the frame at its index in chars;
	 * characters not in chars are skipped. jiange is the gap added after each character.
	 */
	public static void DrawNumber(Canvas canvas, Bitmap[] num, int x, int y, char[] chars, String text, Paint paint, int jiange) {
		DrawNumber(canvas, num, x, y, 0, 0, chars, text, paint, jiange, 1);
	}

	/**
	 * As above with the frames scaled by size from the left edge x. The scaled row sits with its
	 * bottom at y + bottomH when bottomH > 0, else centred in y..y + middleH when middleH > 0,
	 * else with its top at y.
	 */
	public static void DrawNumber(Canvas canvas, Bitmap[] num, int x, int y, int bottomH, int middleH, char[] chars, String text, Paint paint, int jiange, float size) {
		float w = num[0].getWidth() * size;
		float h = num[0].getHeight() * size;
		float top = y;
		if (bottomH > 0) {
			top = y + bottomH - h;
		} else if (middleH > 0) {
			top = y + (middleH - h) / 2;
		}
		Paint p = paint != null ? paint : numberPaint;
		float left = x;
		for (int i = 0; i < text.length(); i++) {
			int index = -1;
			for (int j = 0; j < chars.length && j < num.length; j++) {
				if (chars[j] == text.charAt(i)) {
					index = j;
					break;
				}
			}
			if (index < 0) {
				continue;
			}
			canvas.drawBitmap(num[index], null, new RectF(left, top, left + w, top + h), p);
			left += w + jiange;
		}
	}

	/** Covers x1, y1 to x2, y2 with colour at alpha 0-255. */
	public static void paintzhao(Canvas canvas, Paint paint, int colour, int alpha, int x1, int y1, int x2, int y2) {
		Paint p = paint != null ? paint : fillPaint;
		p.setShader(null);
		p.setStyle(Paint.Style.FILL);
		p.setColor(colour);
		p.setAlpha(alpha);
		canvas.drawRect(x1, y1, x2, y2, p);
	}

	/** A w x h box at x, y stretched from a 3x3 frame image, its colours multiplied by r, g, b. */
	public static void paintUI(Canvas canvas, Paint paint, Bitmap frame, int x, int y, int w, int h, int r, int g, int b) {
		Paint p = paint != null ? new Paint(paint) : new Paint();
		p.setFilterBitmap(true);
		p.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] { r / 255f, 0, 0, 0, 0, 0, g / 255f, 0, 0, 0, 0, 0, b / 255f, 0, 0, 0, 0, 0, 1, 0 })));
		GameLibrary.paintUI(canvas, frame, x, y, w, h, 0, 0, p);
	}

	/** Fills the screen with a vertical gradient from top to bottom. */
	public static void paintjianbian(Canvas canvas, int top, int bottom) {
		Paint p = new Paint();
		p.setShader(new LinearGradient(0, 0, 0, GameConfig.GameScreen_Height, top, bottom, Shader.TileMode.CLAMP));
		canvas.drawRect(0, 0, GameConfig.GameScreen_Width, GameConfig.GameScreen_Height, p);
	}

	/** Step index / step of a cycle of count steps; -1 before it starts. */
	public static int cycleStep(int index, int count, int step) {
		if (index < 0) {
			return -1;
		}
		return index / step % count;
	}

	/** The screen y offset of height z (negative z is up). */
	public static float transformcoordinateY(float z, float angle) {
		return z;
	}

	/** The share of w that index of max gives. */
	public static int getProportionW(int w, int index, int max) {
		return w * index / max;
	}

	// ---------------------------------------------------------------- geometry

	/**
	 * The direction of dx, dy (screen axes, y down) in degrees 0..360, counter-clockwise on screen
	 * from the right: 90 is up the screen, 270 down.
	 */
	public static float getAngle(float dx, float dy) {
		float a = (float) Math.toDegrees(Math.atan2(-dy, dx));
		if (a < 0) {
			a += 360;
		}
		if (a >= 360) {
			a -= 360;
		}
		return a;
	}

	/** The x step of length r along angle (getAngle's convention). */
	public static float getAngleX(float angle, float r) {
		return (float) (r * Math.cos(Math.toRadians(angle)));
	}

	/** The y step of length r along angle (getAngle's convention). */
	public static float getAngleY(float angle, float r) {
		return (float) (-r * Math.sin(Math.toRadians(angle)));
	}

	public static float sqrtValue(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/** Whether x, y lies in the rectangle x1, y1 (top-left) to x2, y2 (bottom-right), edges included. */
	public static boolean CollisionTest(float x, float y, float x1, float y1, float x2, float y2) {
		return x >= x1 && x <= x2 && y >= y1 && y <= y2;
	}

	// ---------------------------------------------------------------- dice and order

	/** An int from min to max, both included. */
	public static int throwDice(int min, int max) {
		return GameLibrary.getIntRandom(min, max);
	}

	/** An index drawn by a table of running totals of weights; -1 when they sum to nothing. */
	public static int throwDice(int[] leiji) {
		int total = leiji[leiji.length - 1];
		if (total <= 0) {
			return -1;
		}
		int r = throwDice(0, total - 1);
		for (int i = 0; i < leiji.length; i++) {
			if (r < leiji[i]) {
				return i;
			}
		}
		return -1;
	}

	/** Shuffles array in place by times random swaps. */
	public static void RandomArray(int[] array, int times) {
		for (int n = 0; n < times; n++) {
			int i = throwDice(0, array.length - 1);
			int j = throwDice(0, array.length - 1);
			int t = array[i];
			array[i] = array[j];
			array[j] = t;
		}
	}

	// ---------------------------------------------------------------- dates

	/**
	 * Calendar days (midnights passed) from start to end. A save with no start date yet (null)
	 * counts as the first day of a run: 1.
	 */
	public static long daysBetween(Calendar start, Calendar end) {
		if (start == null) {
			return 1;
		}
		return dayNumber(end) - dayNumber(start);
	}

	private static long dayNumber(Calendar c) {
		Calendar u = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		u.clear();
		u.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		return u.getTimeInMillis() / 86400000L;
	}

	/** Seconds from start to end; 0 when there is no start. */
	public static long SecondBetween(Calendar start, Calendar end) {
		if (start == null) {
			return 0;
		}
		return (end.getTimeInMillis() - start.getTimeInMillis()) / 1000;
	}
}
