package com.mibeTo;

import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * One screen of the game. GameManager keeps the screens on show one over another: the top one
 * runs, paints and gets the input, the ones under it are held.
 */
public abstract class Module {
	/** Loads the screen's images; called once, as the screen opens. */
	public abstract boolean initialize();

	public abstract void initwordpic();

	/** Frees the screen's images; called once, as the screen closes. */
	public abstract void Release();

	/** One tick of the screen's logic. */
	public abstract void run();

	/** Draws the screen over its background, each tick. */
	public abstract void paint(Canvas canvas);

	/** Draws the screen's background, kept until GameManager.resetBG() or a change of screen. */
	public abstract void paintBG(Canvas canvas);

	public abstract boolean onKeyDown(int keyCode, KeyEvent event);

	public abstract boolean onKeyUp(int keyCode, KeyEvent event);

	public abstract void onTouchEvent(MotionEvent event);

	public abstract void onSensorChanged(SocoSensorEvent event);
}
