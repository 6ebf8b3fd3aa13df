package com.mibeTo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class GameLibrary {
	/** An int from min to max, both included. */
	public static int getIntRandom(int min, int max) {
		return min + (int) (Math.random() * (max - min + 1));
	}

	/**
	 * The offset from an anchor point to the top-left corner of a w x h box. Anchors are a 3x3
	 * grid, row by row: 0 top-left, 1 top-centre, 2 top-right, 3 left-centre, 4 centre, ..., 8
	 * bottom-right.
	 */
	public static float[] getAnchor(int w, int h, int anchor) {
		return new float[] { -w * (anchor % 3) / 2f, -h * (anchor / 3) / 2f };
	}

	/** Draws src (the whole bitmap when null) with its anchor point at x, y. */
	public static void DrawBitmap(Canvas canvas, Bitmap bitmap, float x, float y, Rect src, int anchor, Paint paint) {
		if (src == null) {
			src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}
		float[] f = getAnchor(src.width(), src.height(), anchor);
		int left = (int) (x + f[0]);
		int top = (int) (y + f[1]);
		canvas.drawBitmap(bitmap, src, new Rect(left, top, left + src.width(), top + src.height()), paint);
	}

	/**
	 * A w x h box stretched from a frame image cut 3x3: the corners stay, the edges and the middle
	 * stretch. edgeW and edgeH are the corners' size in the image, 0 for a third of it.
	 */
	public static void paintUI(Canvas canvas, Bitmap frame, int x, int y, int w, int h, int edgeW, int edgeH, Paint paint) {
		int fw = frame.getWidth(), fh = frame.getHeight();
		if (edgeW <= 0) {
			edgeW = fw / 3;
		}
		if (edgeH <= 0) {
			edgeH = fh / 3;
		}
		int cw = Math.min(edgeW, w / 2), ch = Math.min(edgeH, h / 2);
		int[] sx = { 0, edgeW, fw - edgeW, fw }, sy = { 0, edgeH, fh - edgeH, fh };
		int[] dx = { x, x + cw, x + w - cw, x + w }, dy = { y, y + ch, y + h - ch, y + h };
		for (int i = 0; i < 9; i++) {
			int c = i % 3, r = i / 3;
			canvas.drawBitmap(frame, new Rect(sx[c], sy[r], sx[c + 1], sy[r + 1]),
					new Rect(dx[c], dy[r], dx[c + 1], dy[r + 1]), paint);
		}
	}
}
