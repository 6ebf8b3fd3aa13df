package com.fentera.veggies2_TV_MI;

import static com.fentera.veggies2_TV_MI.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.mibeTo.GameMediaProbe;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleMenuTest {
	@Test
	public void helpPagesStepAndBackReturnsToTheTitle() {
		startToMenu();
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		GameHelp help = (GameHelp) top();
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		idle(1500);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		idle(1500);
		assertEquals(2, help.tuodong.page);
		key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(1, help.tuodong.page);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(top() instanceof GameMenu);
	}

	@Test
	public void thePauseScreenSwitchesMuteMusicAndSoundAndTheChoiceIsSaved() {
		startToMenu();
		// Play, stage 1, level 1-1, its story pages and the new plant, then the level.
		for (int i = 0; i < 12 && !(top() instanceof GameBegin2); i++) {
			key(KeyEvent.KEYCODE_DPAD_CENTER);
			idle(2000);
		}
		// BACK pauses; the level takes no keys while a tutorial step shows, and a step ends itself.
		for (int i = 0; i < 10 && !(top() instanceof GamePause2); i++) {
			key(KeyEvent.KEYCODE_BACK);
			idle(1000);
		}
		assertTrue("on top: " + top(), top() instanceof GamePause2);
		key(KeyEvent.KEYCODE_DPAD_UP);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertFalse(GameData.ismusic);
		assertFalse(GameData.issound);
		key(KeyEvent.KEYCODE_BACK);
		idle(1000);
		assertTrue(top() instanceof GameBegin2);
		assertEquals(0, GameMediaProbe.playing());
		// Started again: the title reads both from the save and keeps its music01 silent.
		start();
		waitFor(GameMenu.class);
		assertFalse(GameData.ismusic);
		assertFalse(GameData.issound);
		assertEquals(0, GameMediaProbe.playing());
	}

	@Test
	public void theDailyRewardComesOnceADayAndCountsTheStreak() {
		assertEquals(1, startOn(0));
		assertEquals(1000, GameData.getMoney());
		assertEquals(0, startOn(0));
		assertEquals(2, startOn(1));
		assertEquals(4000, GameData.getMoney());
		// A day missed starts the streak again.
		assertEquals(1, startOn(2));
		assertEquals(2, startOn(1));
	}

	/** Starts the game the given days after the last start; the reward's day (claimed with OK), 0 for none. */
	static int startOn(int daysLater) {
		if (daysLater > 0) {
			GameData.startGameDate.add(Calendar.DAY_OF_MONTH, -daysLater);
			new GameData().saveGame();
		}
		start();
		waitFor(GameMenu.class, Gamejiangli.class);
		if (!(top() instanceof Gamejiangli)) {
			return 0;
		}
		int day = ((Gamejiangli) top()).day;
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(top() instanceof GameMenu);
		return day;
	}

	@Test
	public void backOnTheTitleAsksAndOkSavesAndCloses() {
		Main main = startToMenu();
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(GameTip.Ts_exit, ((GameTip) top()).kind);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(top() instanceof GameMenu);
		key(KeyEvent.KEYCODE_BACK);
		File save = main.getFileStreamPath("FireVeg201304");
		assertTrue(save.delete());
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(main.isFinishing());
		assertTrue(save.exists());
	}
}
