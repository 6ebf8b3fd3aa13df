package com.fentera.veggies2_TV_MI;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;

import com.mibeTo.GameManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command: Android's part, played by Robolectric. Creates Main on a 1920x1080 TV
 * screen, lets the game loop run, presses the remote keys of -Dkeys (DPAD_LEFT, DPAD_RIGHT,
 * DPAD_UP, DPAD_DOWN, DPAD_CENTER, ENTER, BACK, MENU, or wait / waitN for N seconds of game
 * time) and after each step saves a screenshot to -Dout (target/play/NNN.png) and prints the
 * screen on top. -Dsave names a folder the save is read from and written back to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
	static final String SAVE = "FireVeg201304";

	@Test
	public void play() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		File out = new File(System.getProperty("out", "target/play"));
		out.mkdirs();
		String saveDir = System.getProperty("save");
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class);
		if (saveDir != null && new File(saveDir, SAVE).exists()) {
			Files.copy(new File(saveDir, SAVE).toPath(), controller.get().getFileStreamPath(SAVE).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		Main main = controller.setup().get();
		String keys = System.getProperty("keys", "wait,wait,wait,wait");
		int step = 0;
		shot(main, out, step++, "start");
		for (String key : keys.split(",")) {
			key = key.trim();
			if (key.startsWith("wait")) {
				idle(1000L * (key.length() > 4 ? Integer.parseInt(key.substring(4)) : 1));
			} else {
				int code = KeyEvent.keyCodeFromString("KEYCODE_" + key);
				main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
				idle(40);// held for a tick, as a remote's press is: the slingshot turns while LEFT/RIGHT is down
				main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
				idle(560);
			}
			shot(main, out, step++, key);
			if (main.isFinishing()) {
				break;
			}
		}
		if (saveDir != null && main.getFileStreamPath(SAVE).exists()) {
			new File(saveDir).mkdirs();
			Files.copy(main.getFileStreamPath(SAVE).toPath(), new File(saveDir, SAVE).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void shot(Main main, File out, int step, String what) throws Exception {
		GameManager view = GameManager.getGameManager();
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth() > 0 ? view.getWidth() : 1920, view.getHeight() > 0 ? view.getHeight() : 1080, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(out, String.format("%03d.png", step));
		try (FileOutputStream fos = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
		}
		Object top = GameManager.getTopModule();
		System.out.println(file + "  " + what + " -> " + (top == null ? "none" : top.getClass().getSimpleName())
				+ (main.isFinishing() ? " (the game has closed)" : ""));
	}
}
