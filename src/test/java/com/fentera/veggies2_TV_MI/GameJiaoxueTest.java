package com.fentera.veggies2_TV_MI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameJiaoxueTest {
	@Before
	public void reset() {
		// Long tracks: no looping music events while the game runs.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		if (GameJiaoxue.index > -1) {
			GameJiaoxue.endJiaoxue(GameJiaoxue.index, false);
		}
	}

	@Test
	public void aStepOnTheLevelSelectEndsByItselfAndTheRemoteWorksAgain() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		// The title, with the daily reward over it on a first start: OK takes it.
		for (int i = 0; i < 40 && !(GameManager.getTopModule() instanceof GameMenu); i++) {
			if (GameManager.getTopModule() instanceof Gamejiangli) {
				key(main, KeyEvent.KEYCODE_DPAD_CENTER);
			}
			idle(500);
		}
		key(main, KeyEvent.KEYCODE_DPAD_CENTER); // play: on to the map
		for (int i = 0; i < 20 && ((GameMenu) GameManager.getTopModule()).index != 4; i++) {
			idle(500);
		}
		// Level 2 open without a star and level 3 locked: the level select's step 1 shows the shop.
		GameData.GameGuanka[1] = 0;
		GameData.GameGuanka[2] = -1;
		GameData.Gamejiaoxue[1] = true;
		key(main, KeyEvent.KEYCODE_DPAD_CENTER); // the map's levels
		waitFor(Gamexuanguan.class);
		assertEquals(1, GameJiaoxue.index);
		key(main, KeyEvent.KEYCODE_BACK); // focus to back, then OK: ignored while the step shows
		key(main, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(GameManager.getTopModule() instanceof Gamexuanguan);

		idle(6000);
		assertEquals(-1, GameJiaoxue.index);
		assertFalse(GameData.Gamejiaoxue[1]); // done, so the level select does not start it again
		key(main, KeyEvent.KEYCODE_BACK);
		key(main, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(-1, GameJiaoxue.index);
		assertTrue(GameManager.getTopModule() instanceof GameMenu);
	}

	@Test
	public void endingOrTouchingTheStepOnScreenRecordsItDone() {
		Robolectric.buildActivity(Main.class).setup();
		int[] area = { 0, 100, 1000, 200, 100, -1, -1 };
		GameData.Gamejiaoxue[26] = true;
		GameData.Gamejiaoxue[27] = true;
		GameJiaoxue.initJiaoxue(27, area, null);
		GameJiaoxue.initJiaoxue(26, area, null); // one step at a time
		assertEquals(27, GameJiaoxue.index);
		GameJiaoxue.endJiaoxue(26, true); // not the one on screen
		assertEquals(27, GameJiaoxue.index);
		assertTrue(GameData.Gamejiaoxue[26]);
		GameJiaoxue.endJiaoxue(27, true);
		assertEquals(-1, GameJiaoxue.index);
		assertFalse(GameData.Gamejiaoxue[27]);
		GameJiaoxue.initJiaoxue(27, area, null); // done: not shown again
		assertEquals(-1, GameJiaoxue.index);

		GameJiaoxue.initJiaoxue(26, area, null);
		assertFalse(GameJiaoxue.onTouchEvent(down(500, 500)));
		assertEquals(26, GameJiaoxue.index);
		assertTrue(GameJiaoxue.onTouchEvent(down(150, 1020)));
		assertEquals(-1, GameJiaoxue.index);
		assertFalse(GameData.Gamejiaoxue[26]);
	}

	static MotionEvent down(float x, float y) {
		long t = SystemClock.uptimeMillis();
		return MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
	}

	static void key(Main main, int code) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		idle(200);
	}

	static void waitFor(Class<?> screen) {
		for (int i = 0; i < 60 && !screen.isInstance(GameManager.getTopModule()); i++) {
			idle(500);
		}
		assertTrue(screen.isInstance(GameManager.getTopModule()));
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
