package com.fentera.veggies2_TV_MI;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.mibeTo.GameManager;
import com.mibeTo.Module;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Plays Android's and the remote's part for the tests: starts Main, lets game time pass, presses keys. */
public class GameDriver {
	/** A new save's GameData, to start each test from: Robolectric keeps statics between tests. */
	static byte[] newSave;

	/** Starts the game as on a new install. */
	public static Main start() {
		try {
			if (newSave == null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
					new GameData().writefile(oos);
				}
				newSave = bytes.toByteArray();
			}
			try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(newSave))) {
				new GameData().loadfile(ois);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		GameSImage.bitmap_kuang = null;
		GameSImage.bitmap_quan = null;
		GameMenu.ishua = true;
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** Starts the game and waits for the title menu, closing the daily reward if it shows. */
	public static Main startToMenu() {
		Main main = start();
		waitFor(GameMenu.class, Gamejiangli.class);
		if (top() instanceof Gamejiangli) {
			key(KeyEvent.KEYCODE_DPAD_CENTER);
		}
		waitFor(GameMenu.class);
		return main;
	}

	public static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	public static void key(int code) {
		Main.instance.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		Main.instance.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		idle(200);
	}

	public static Module top() {
		return GameManager.getTopModule();
	}

	/** Lets up to 30 seconds of game time pass until one of the screens is on top. */
	public static void waitFor(Class<?>... screens) {
		for (int i = 0; i <= 60; i++) {
			for (Class<?> screen : screens) {
				if (screen.isInstance(top())) {
					return;
				}
			}
			idle(500);
		}
		assertTrue("on top: " + top(), false);
	}
}
