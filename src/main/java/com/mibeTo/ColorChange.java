package com.mibeTo;

import android.graphics.ColorMatrix;

public class ColorChange {
	/** Sets cm to add r, g, b and a (0-255) to each channel of what it colours. */
	public static void setTranslate(ColorMatrix cm, float r, float g, float b, float a) {
		cm.set(new float[] { 1, 0, 0, 0, r, 0, 1, 0, 0, g, 0, 0, 1, 0, b, 0, 0, 0, 1, a });
	}
}
