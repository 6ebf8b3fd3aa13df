/*
 * Starts the game and follows it from the logo through loading to the title, then checks the title
 * music and that Play moves the menu on.
 */
package com.fentera.veggies2_TV_MI;

import static com.fentera.veggies2_TV_MI.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.mibeTo.GameLogo;
import com.mibeTo.GameMediaProbe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class StartTest {
	@Test
	public void logoThenLoadingThenTitleWithMusicAndPlayGoesToTheMap() {
		start();
		assertTrue(top() instanceof GameLogo);
		waitFor(LoadingMoudule.class);
		waitFor(GameMenu.class, Gamejiangli.class);
		// A daily reward may cover the title; center claims it first.
		if (top() instanceof Gamejiangli) {
			key(KeyEvent.KEYCODE_DPAD_CENTER);
		}
		GameMenu menu = (GameMenu) top();
		// GameMediaProbe reports the playing track's raw id, 0 when none plays.
		assertEquals(R.raw.music01, GameMediaProbe.playing());
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		idle(3000);
		assertEquals(4, menu.index);
	}
}
