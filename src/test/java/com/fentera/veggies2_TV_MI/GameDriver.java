package com.fentera.veggies2_TV_MI;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.mibeTo.GameManager;
import com.mibeTo.GameSave;
import com.mibeTo.Module;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Plays Android's and the remote's part for the tests: starts Main, lets game time pass, presses keys. */
public class GameDriver {
	static final int OK = KeyEvent.KEYCODE_DPAD_CENTER, LEFT = KeyEvent.KEYCODE_DPAD_LEFT, RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT,
			UP = KeyEvent.KEYCODE_DPAD_UP, DOWN = KeyEvent.KEYCODE_DPAD_DOWN, BACK = KeyEvent.KEYCODE_BACK;

	/** A new save's GameData, to start each test from: Robolectric keeps statics between tests. */
	static byte[] newSave;

	/**
	 * A GameData of its own class, loaded afresh, so its statics hold a new install's values even
	 * after other tests have played the game's GameData.
	 */
	static GameSave freshGameData() throws Exception {
		ClassLoader parent = GameData.class.getClassLoader();
		ClassLoader fresh = new ClassLoader(parent) {
			@Override
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				if (!name.equals(GameData.class.getName())) {
					return super.loadClass(name, resolve);
				}
				try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
					byte[] b = in.readAllBytes();
					return defineClass(name, b, 0, b.length);
				} catch (IOException e) {
					throw new ClassNotFoundException(name, e);
				}
			}
		};
		return (GameSave) fresh.loadClass(GameData.class.getName()).getConstructor().newInstance();
	}

	/** Starts the game as on a new install. */
	public static Main start() {
		try {
			if (newSave == null) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try (ObjectOutputStream oos = new ObjectOutputStream(bytes)) {
					freshGameData().writefile(oos);
				}
				newSave = bytes.toByteArray();
			}
			try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(newSave))) {
				new GameData().loadfile(ois);
			}
			// The level select keeps its focus in a private static: a new install starts on level 1.
			java.lang.reflect.Field focus = Gamexuanguan.class.getDeclaredField("focus");
			focus.setAccessible(true);
			focus.setInt(null, 0);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		GameSImage.bitmap_kuang = null;
		GameSImage.bitmap_quan = null;
		GameMenu.ishua = true;
		GameData.guanka_type = -1;
		GameBegin2.isShengchun = -1;
		if (GameJiaoxue.index > -1) {
			GameJiaoxue.endJiaoxue(GameJiaoxue.index, false);
		}
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(Main.class).setup();
		return controller.get();
	}

	/** The activity start() made, to close as Android does when the player leaves the game. */
	static ActivityController<Main> controller;

	public static void close() {
		controller.pause().stop().destroy();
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
		idle(40);// held for a tick, as a remote's press is: the slingshot turns while LEFT/RIGHT is down
		Main.instance.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		idle(160);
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
