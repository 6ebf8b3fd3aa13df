/*
 * Plays the game with GameDriver's helpers and checks GameData's static fields, which the tests
 * also write directly to set up a state. One test walks the encyclopedia by the remote. One closes
 * the game and starts it again to see the save read back. One writes a save with shortened arrays
 * and checks that loading restores today's lengths while keeping the saved entries.
 */
package com.fentera.veggies2_TV_MI;

import static com.fentera.veggies2_TV_MI.GameDriver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The encyclopedia by the remote, and the save: kept over a restart, and an older, shorter one widened. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ProgressTest {
	/**
	 * Reads the screen's private focus field by reflection; renaming that field makes this throw.
	 */
	static int focus(Gametujian t) throws Exception {
		Field f = Gametujian.class.getDeclaredField("focus");
		f.setAccessible(true);
		return f.getInt(t);
	}

	/** From the chapters' island: new entries unmarked on opening; the focus skips locked cards on each page. */
	@Test
	public void theEncyclopediaPagesShowWhatIsOpenAndSkipWhatIsLocked() throws Exception {
		startToMenu();
		GameData.GameGuanka[1] = 0;
		GameData.setplayerlevel(26, 0);
		GameData.Enemy[0][1] = 1;
		GameData.Enemy[2][1] = 1;
		// Stored as value * bs + ji, the form the getters read back: 300 here.
		GameData.Gamechengjiu[0] = 300 * GameData.bs + GameData.ji;
		GameData.Gameicon_new[1] = 2;
		key(OK);
		idle(2000);
		key(KeyEvent.KEYCODE_DPAD_UP);
		key(RIGHT);
		key(OK);
		idle(500);
		Gametujian t = (Gametujian) top();
		assertEquals(0, GameData.Gameicon_new[1]);
		// Plants: card 1 is plant 1's evolved form, locked below level 3; card 2 is plant 26.
		key(RIGHT);
		// Right from card 0 skips the locked card 1 and lands on 2.
		assertEquals(2, focus(t));
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(100, focus(t));
		key(RIGHT);
		key(KeyEvent.KEYCODE_DPAD_UP);
		key(RIGHT);
		assertEquals(2, focus(t));
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(RIGHT);
		key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(0, focus(t));
		// Only achievement 0, given 300 above, shows level 1 of the four.
		assertArrayEquals(new byte[] { 1, 0, 0, 0 }, t.chengjiuLevel);
		key(KeyEvent.KEYCODE_BACK);
		key(OK);
		assertTrue(top() instanceof GameMenu);
	}

	/** What the player won is saved as the game closes and loaded as it starts again. */
	@Test
	public void progressSurvivesClosingAndStartingAgain() {
		startToMenu();
		// Adds the difference, so the total is exactly 1234 whatever it was: from 1000, for
		// example, 234 is added.
		GameData.addMoney(1234 - GameData.getMoney());
		GameData.addGem(56 - GameData.getGem());
		GameData.addItem(7, 3);
		GameData.GameGuanka[0] = 3;
		GameData.GameGuanka[1] = 2;
		GameData.GameGuanka[2] = 0;
		GameData.setplayerlevel(26, 1);
		GameData.player[1] = 26;
		GameData.ismusic = false;
		GameData.addchengjiu(2);
		// The title's Back asks to leave; OK saves and closes.
		key(KeyEvent.KEYCODE_BACK);
		key(OK);
		assertTrue(Main.instance.isFinishing());
		// close ends this activity, so the next startToMenu builds a new one that has to read all
		// of this from the save.
		close();

		startToMenu();
		assertEquals(1234, GameData.getMoney());
		assertEquals(56, GameData.getGem());
		assertEquals(3, GameData.getItem(7));
		// 5 is 3 + 2 + 0 from the three GameGuanka entries set above.
		assertEquals(5, GameData.getxing());
		assertEquals(0, GameData.GameGuanka[2]);
		assertEquals(1, GameData.getplayerlevel(26));
		assertEquals(26, GameData.player[1]);
		assertFalse(GameData.ismusic);
		assertEquals(1, GameData.getchengjiu(2));
	}

	/**
	 * Copies a's first n rows, each cloned, so the short save can be marked without touching the
	 * arrays kept for restoring; n must not exceed a.length.
	 */
	static int[][] rows(int[][] a, int n) {
		int[][] b = new int[n][];
		for (int i = 0; i < n; i++) {
			b[i] = a[i].clone();
		}
		return b;
	}

	/** A save from before the later enemies, plants, levels and achievements is widened to today's layout. */
	@Test
	public void anOlderShorterSaveIsWidenedKeepingWhatItHeld() {
		// start leaves the logo on top, so the save written below is in place before waitFor lets
		// loading read it.
		start();
		int[][] enemy = GameData.Enemy, level = GameData.playerlevel;
		int[] guanka = GameData.GameGuanka, chengjiu = GameData.Gamechengjiu;
		boolean[] jiaoxue = GameData.Gamejiaoxue;
		short[] icon = GameData.Gameicon_new;
		// Each array is cut to an older length with one entry marked, so a kept value can be told
		// from padding.
		GameData.Enemy = rows(enemy, 12);
		GameData.Enemy[3][1] = 1;
		GameData.playerlevel = rows(level, 7);
		GameData.playerlevel[6][2] = 2 * GameData.bs + GameData.ji;
		GameData.GameGuanka = Arrays.copyOf(guanka, 48);
		GameData.GameGuanka[1] = 3;
		GameData.Gamejiaoxue = Arrays.copyOf(jiaoxue, 40);
		GameData.Gameicon_new = new short[] { 0, 1, 0, 0 };
		GameData.Gamechengjiu = Arrays.copyOf(chengjiu, 5);
		GameData.Gamechengjiu[4] = 7 * GameData.bs + GameData.ji;
		new GameData().saveGame();
		GameData.Enemy = enemy;
		GameData.playerlevel = level;
		GameData.GameGuanka = guanka;
		GameData.Gamejiaoxue = jiaoxue;
		GameData.Gameicon_new = icon;
		GameData.Gamechengjiu = chengjiu;

		waitFor(GameMenu.class, Gamejiangli.class);
		assertEquals(enemy.length, GameData.Enemy.length);
		for (int i = 0; i < enemy.length; i++) {
			assertEquals(enemy[i][0], GameData.Enemy[i][0]);
			// Only the marked row 3 reads 1; every other row, including those past the twelfth,
			// reads 0.
			assertEquals(i == 3 ? 1 : 0, GameData.Enemy[i][1]);
		}
		assertEquals(level.length, GameData.playerlevel.length);
		// Row 6's marked 2 reads back as plant 30's level; plant 40, with no row in the short
		// save, reads -1.
		assertEquals(2, GameData.getplayerlevel(30));
		assertEquals(-1, GameData.getplayerlevel(40));
		assertEquals(guanka.length, GameData.GameGuanka.length);
		assertEquals(3, GameData.GameGuanka[1]);
		assertEquals(-1, GameData.GameGuanka[guanka.length - 1]);
		assertEquals(jiaoxue.length, GameData.Gamejiaoxue.length);
		assertEquals(1, GameData.Gameicon_new[1]);
		assertEquals(icon.length, GameData.Gameicon_new.length);
		assertEquals(chengjiu.length, GameData.Gamechengjiu.length);
		// Achievement 4 keeps its 7; achievement 6, past the five saved, reads 0.
		assertEquals(7, GameData.getchengjiu(4));
		assertEquals(0, GameData.getchengjiu(6));
	}
}
