package com.mibeTo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game's view and the screens on show, one over another. The top screen runs, paints and
 * gets the input; the ones under it are held: their last picture stays as the background, with
 * the top screen's paintBG over it. Each tick the frame is drawn whole into a buffer, which the
 * view shows.
 */
public class GameManager extends View {
	private static GameManager gameManager;
	private static final ArrayList<Module> modules = new ArrayList<Module>();
	private static Loading loading;
	/** True while the loading screen shows; next is the screen it initialises. */
	private static boolean isLoading, nextReady;
	private static boolean bgDirty;
	private static float mouseX = -1, mouseY = -1;
	/** The screen each held key went down on: its release goes there too, as Android tracks a press. */
	private static final HashMap<Integer, Module> pressed = new HashMap<Integer, Module>();
	private final Bitmap bg, frame;
	private final Canvas bgCanvas, frameCanvas;

	GameManager(Context context, Loading loadingModule) {
		super(context);
		gameManager = this;
		loading = loadingModule;
		modules.clear();
		isLoading = false;
		bgDirty = true;
		bg = Bitmap.createBitmap(GameConfig.GameScreen_Width, GameConfig.GameScreen_Height, Bitmap.Config.ARGB_8888);
		frame = Bitmap.createBitmap(GameConfig.GameScreen_Width, GameConfig.GameScreen_Height, Bitmap.Config.ARGB_8888);
		bgCanvas = new Canvas(bg);
		frameCanvas = new Canvas(frame);
	}

	public static GameManager getGameManager() {
		return gameManager;
	}

	/** The screen on top: the loading screen while it shows. */
	public static Module getTopModule() {
		if (isLoading) {
			return loading;
		}
		return modules.isEmpty() ? null : modules.get(modules.size() - 1);
	}

	/** Opens m over the screen on top, which is held until m closes. */
	public static void forbidModule(Module m) {
		modules.add(m);
		m.initialize();
		resetBG();
	}

	/** null closes the screen on top and gives the one under it back; a screen opens over it. */
	public static void ChangeModule(Module m) {
		if (m != null) {
			forbidModule(m);
		} else if (!modules.isEmpty()) {
			modules.remove(modules.size() - 1).Release();
			resetBG();
		}
	}

	/** Closes every screen for m, which initialises while the loading screen shows. */
	public static void ResetToRunModule(Module m) {
		while (!modules.isEmpty()) {
			modules.remove(modules.size() - 1).Release();
		}
		modules.add(m);
		loading.initialize();
		isLoading = true;
		nextReady = false;
		bgDirty = true;
	}

	/** The loading screen keeps its background until the loading ends. */
	public static void resetBG() {
		bgDirty |= !isLoading;
	}

	/** The frame is drawn whole each tick; this has the view show the region again. */
	public static void addRefreshRect(float x, float y, float w, float h) {
		gameManager.postInvalidate((int) x, (int) y, (int) Math.ceil(x + w), (int) Math.ceil(y + h));
	}

	public static float getMouseX() {
		return mouseX;
	}

	public static float getMouseY() {
		return mouseY;
	}

	/** One tick: the loading, or the top screen. */
	static void run() {
		if (isLoading) {
			loading.run();
			if (loading.getLoadingState() == 4) {
				loading.release();
				loading.Release();
				isLoading = false;
				bgDirty = true;
			} else if (loading.getLoadingState() == 2) {
				if (!nextReady) {
					nextReady = true;
					modules.get(0).initialize();
				}
				loading.Time = Math.min(100, loading.Time + 100 / GameConfig.Onetime);
			}
		} else if (!modules.isEmpty()) {
			getTopModule().run();
		}
	}

	/** Draws the frame: the background, drawn again when marked, and the top screen over it. */
	void drawFrame() {
		Module top = getTopModule();
		if (top == null) {
			return;
		}
		if (bgDirty) {
			bgDirty = false;
			bgCanvas.drawColor(Color.BLACK);
			if (isLoading) {
				loading.paintBG(bgCanvas);
			} else {
				ArrayList<Module> shown = new ArrayList<Module>(modules);
				for (Module m : shown) {
					m.paintBG(bgCanvas);
					if (m != top) {
						m.paint(bgCanvas);
					}
				}
			}
		}
		frameCanvas.drawBitmap(bg, 0, 0, null);
		top.paint(frameCanvas);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(frame, 0, 0, null);
	}

	static void keyDown(int keyCode, KeyEvent event) {
		Module top = getTopModule();
		if (top != null) {
			pressed.put(keyCode, top);
			top.onKeyDown(keyCode, event);
		}
	}

	/** A release whose press a screen took that has closed since, or that never had it, is dropped. */
	static void keyUp(int keyCode, KeyEvent event) {
		Module m = pressed.remove(keyCode);
		if (m != null && modules.contains(m)) {
			m.onKeyUp(keyCode, event);
		}
	}

	static void onSensorChanged(SocoSensorEvent event) {
		Module top = getTopModule();
		if (top != null) {
			top.onSensorChanged(event);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
		mouseX = event.getX();
		mouseY = event.getY();
		Module top = getTopModule();
		if (top != null) {
			top.onTouchEvent(event);
		}
		if (up) {
			mouseX = -1;
			mouseY = -1;
		}
		return true;
	}
}
