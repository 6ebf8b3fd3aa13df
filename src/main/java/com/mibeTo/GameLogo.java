/*
 * Shows the logo centred on white as the first screen, then after two seconds hands over to the
 * given screen, which GameManager initialises behind the loading screen.
 */
package com.mibeTo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

/** The start screen: the logo for two seconds, then the next screen, through the loading screen. */
public class GameLogo extends Module {
	private final Module next;
	private Bitmap logo;
	private int time;

	public GameLogo(Module next) {
		this.next = next;
	}

	@Override
	public boolean initialize() {
		logo = GameImage.getImage("logo");
		time = 0;
		return false;
	}

	@Override
	public void initwordpic() {
	}

	@Override
	public void Release() {
		// Runs as ResetToRunModule closes this screen.
		GameImage.delImage(logo);
		logo = null;
	}

	@Override
	public void run() {
		// At 25 ticks a second the 50th call switches; == fires once only.
		if (++time == 2 * GameConfig.Onetime) {
			GameManager.ResetToRunModule(next);
		}
	}

	@Override
	public void paintBG(Canvas canvas) {
		canvas.drawColor(Color.WHITE);
		// The logo lives in the kept background layer, so paint draws nothing.
		canvas.drawBitmap(logo, (GameConfig.GameScreen_Width - logo.getWidth()) / 2, (GameConfig.GameScreen_Height - logo.getHeight()) / 2, null);
	}

	@Override
	public void paint(Canvas canvas) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
	}

	@Override
	public void onSensorChanged(SocoSensorEvent event) {
	}
}
