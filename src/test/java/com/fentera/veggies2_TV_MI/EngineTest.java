/*
 * Checks engine behaviour through a game started by GameDriver. A save written and then read back
 * restores money and level stars, a key press reaches only the module on top of GameManager's
 * stack, and muting GameMedia keeps a sound from registering with GameMediaProbe.
 */
package com.fentera.veggies2_TV_MI;

import static com.fentera.veggies2_TV_MI.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.mibeTo.GameMedia;
import com.mibeTo.GameMediaProbe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class EngineTest {
	@Test
	public void aSaveIsReadBackAfterTheStaticsAreReset() {
		start();
		GameData.addMoney(123);
		GameData.GameGuanka[5] = 2;
		new GameData().saveGame();
		// Both values are overwritten after saving, so the asserts pass only if loadGame restores
		// 123 money and 2 stars at index 5.
		GameData.GameMoney = GameData.ji;
		GameData.GameGuanka = new int[64];
		new GameData().loadGame();
		assertEquals(123, GameData.getMoney());
		assertEquals(2, GameData.GameGuanka[5]);
	}

	@Test
	public void aKeyReachesTheScreenOnTopAndNotTheOneUnder() {
		startToMenu();
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(top() instanceof GameTip);
		key(KeyEvent.KEYCODE_BACK); // closes the tip; the menu under it would open another
		assertTrue(top() instanceof GameMenu);
	}

	@Test
	public void aMutedSoundDoesNotPlay() {
		startToMenu();
		GameMedia.muteSound(true);
		GameMedia.playSound(R.raw.yx002, 0);
		assertFalse(GameMediaProbe.soundPlayed(R.raw.yx002));
		GameMedia.muteSound(false);
		GameMedia.playSound(R.raw.yx002, 0);
		assertTrue(GameMediaProbe.soundPlayed(R.raw.yx002));
	}
}
