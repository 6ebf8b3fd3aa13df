package com.mibeTo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Text wrapped to a box's width, in pages of the box's height. In the text, %n% breaks the line
 * and %kN% stands for key word N (setKeyWord).
 */
public class TextBox {
	public static final int LEFT = 0;
	public static final int HCENTER = 1;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final String[] keyWords = new String[10];
	private final ArrayList<String> lines = new ArrayList<String>();
	private String text = "";
	private int boxW, boxH;
	private int align = LEFT;
	private int color = Color.BLACK;

	public void setTextSize(int size) {
		paint.setTextSize(size);
		layout();
	}

	public void setBoxSize(int w, int h) {
		boxW = w;
		boxH = h;
		layout();
	}

	public void setDefaultColor(int color) {
		this.color = color;
	}

	public void setTextAlign(int align) {
		this.align = align;
	}

	/** Takes effect at the next setString. */
	public void setKeyWord(int n, String word) {
		keyWords[n] = word;
	}

	public void setString(String text) {
		this.text = text;
		layout();
	}

	private int lineHeight() {
		return (int) Math.ceil(paint.getFontSpacing());
	}

	/** The height of the whole text. */
	public int height() {
		return lines.size() * lineHeight();
	}

	/** How many box heights the text fills. */
	public int page() {
		return boxH <= 0 ? 1 : Math.max(1, (height() + boxH - 1) / boxH);
	}

	/** Draws the text with the box's top-left corner at x, y. */
	public void paintText(Canvas canvas, int x, int y) {
		paint.setColor(color);
		int lh = lineHeight();
		float baseline = y - paint.ascent();
		for (String line : lines) {
			float lx = align == HCENTER ? x + (boxW - paint.measureText(line)) / 2 : x;
			canvas.drawText(line, lx, baseline, paint);
			baseline += lh;
		}
	}

	public void Close() {
		lines.clear();
		text = "";
	}

	private void layout() {
		String s = text;
		for (int i = 0; i < keyWords.length; i++) {
			if (keyWords[i] != null) {
				s = s.replace("%k" + i + "%", keyWords[i]);
			}
		}
		lines.clear();
		for (String paragraph : s.split("%n%", -1)) {
			if (paragraph.isEmpty()) {
				lines.add(paragraph);
			}
			int start = 0;
			while (start < paragraph.length()) {
				int end = start + 1;
				while (end < paragraph.length() && paint.measureText(paragraph, start, end + 1) <= boxW) {
					end++;
				}
				lines.add(paragraph.substring(start, end));
				start = end;
			}
		}
	}
}
