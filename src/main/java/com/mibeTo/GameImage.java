package com.mibeTo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** The game's images: assets/<path>.png, drawn for the 1920x1080 design screen and scaled by f_zoom. */
public class GameImage {
	public static Bitmap getImage(String path) {
		return zoom(load(path));
	}

	/**
	 * Cuts one image into columns x rows equal frames, left to right and row by row (mode 0, the
	 * only one the game uses).
	 */
	public static Bitmap[] getAutoSizecutBitmap(String path, int columns, int rows, byte mode) {
		Bitmap whole = load(path);
		int w = whole.getWidth() / columns;
		int h = whole.getHeight() / rows;
		Bitmap[] frames = new Bitmap[columns * rows];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = zoom(Bitmap.createBitmap(whole, i % columns * w, i / columns * h, w, h));
		}
		if (frames.length > 1) {
			whole.recycle();
		}
		return frames;
	}

	public static void delImage(Bitmap bitmap) {
		if (bitmap != null) {
			bitmap.recycle();
		}
	}

	public static void delImageArray(Bitmap[] bitmaps) {
		if (bitmaps != null) {
			for (Bitmap bitmap : bitmaps) {
				delImage(bitmap);
			}
		}
	}

	private static Bitmap load(String path) {
		try (InputStream in = MainActivity.getActivity().getAssets().open(path + ".png")) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalStateException("image not found: assets/" + path + ".png", e);
		}
	}

	private static Bitmap zoom(Bitmap bitmap) {
		if (GameConfig.f_zoom == 1) {
			return bitmap;
		}
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * GameConfig.f_zoom)),
				Math.max(1, Math.round(bitmap.getHeight() * GameConfig.f_zoom)), true);
		if (scaled != bitmap) {
			bitmap.recycle();
		}
		return scaled;
	}
}
