package com.fentera.veggies2_TV_MI;

import static com.fentera.veggies2_TV_MI.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.mibeTo.GameManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The way into a level by the remote: the map's chapter cards, the level select, the equipment screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CampaignTest {
	/** Level 2 open, its tutorial step seen: the level select, its focus on level 1. */
	static void toLevelSelect() {
		startToMenu();
		GameData.GameGuanka[1] = 0;
		GameData.Gamejiaoxue[1] = false;
		key(OK);
		idle(2000);
		key(OK);
		waitFor(Gamexuanguan.class);
		key(BACK);
		key(UP);
	}

	/** With 42 stars chapter 2 opens and chapter 3 shows its tip; BACK and OK go back to the title; the chest opens the shop. */
	@Test
	public void theMapTurnsItsCardsAndOpensTheChaptersTheStarsReach() {
		start();
		for (int i = 0; i < 14; i++) {
			GameData.GameGuanka[i] = 3;
		}
		waitFor(GameMenu.class, Gamejiangli.class);
		if (top() instanceof Gamejiangli) {
			key(OK);
		}
		GameMenu menu = (GameMenu) top();
		key(OK);
		idle(2000);
		key(RIGHT);
		idle(2000);// the card turns
		key(OK);
		waitFor(Gamexuanguan.class);
		assertEquals(1, GameData.guanka);
		key(BACK);
		key(OK);
		assertTrue(top() == menu);
		key(RIGHT);
		idle(2000);
		key(OK);
		assertEquals(26, ((GameTip) top()).kind);
		key(BACK);
		key(BACK);
		key(OK);
		idle(2000);
		assertEquals(0, menu.index);
		key(OK);
		idle(2000);
		key(UP);
		key(OK);
		waitFor(GameShop.class);
	}

	/** RIGHT stops at the last open level, whose OK opens the equipment screen; level 1 opens its story on the first page, whose pages OK and a tap turn. */
	@Test
	public void theLevelSelectOpensItsOpenLevelsAndTheFirstLevelsStory() {
		toLevelSelect();
		key(RIGHT);
		key(RIGHT);
		key(OK);
		waitFor(GameEquipMent.class);
		assertEquals(1, GameData.guanka2);
		key(BACK);
		key(OK);
		assertTrue(top() instanceof Gamexuanguan);
		key(LEFT);
		key(OK);
		Gamechatu story = (Gamechatu) top();
		assertEquals(1, story.index);// still the first page once the key that opened it is let go
		key(OK);
		assertEquals(2, story.index);
		// A tap turns one page, on its release.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			GameManager.getGameManager().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 960, 540, 0));
		}
		assertEquals(3, story.index);
	}

	/** A partner and an item are chosen, a locked slot asks its price, upgrade opens the shop's page, start plays the level with them. */
	@Test
	public void theEquipmentScreenChoosesTheTeamAndItemAndStarts() {
		toLevelSelect();
		GameData.setplayerlevel(26, 0);
		GameData.addItem(0, 1);
		key(RIGHT);
		key(OK);
		waitFor(GameEquipMent.class);
		GameEquipMent e = (GameEquipMent) top();
		assertTrue(e.Scriptguai_num > 0);// the level's enemies are shown
		idle(500);
		key(DOWN);
		key(OK);// the first partner slot
		key(DOWN);
		key(OK);// plant 26
		assertEquals(26, GameData.player[1]);
		key(BACK);
		key(OK);
		idle(500);
		key(DOWN);
		key(RIGHT);
		key(OK);// the second partner slot: locked
		assertEquals(8, ((GameTip) top()).kind);
		key(BACK);
		key(RIGHT);
		key(RIGHT);
		key(OK);// the item slot
		key(OK);
		assertEquals(-1, GameData.playerItem[0]);
		key(DOWN);
		key(OK);// the bomb
		assertEquals(0, GameData.playerItem[0]);
		key(BACK);
		key(OK);
		idle(500);
		key(UP);
		key(RIGHT);
		key(OK);// upgrade
		waitFor(GameShop.class);
		assertEquals(0, ((GameShop) top()).index);
		key(BACK);
		assertTrue(top() == e);
		key(DOWN);
		key(DOWN);
		key(OK);// start
		waitFor(GameBegin2.class);
		boolean partner = false;
		for (Gamejidi.HuobanLoot h : Gamejidi.huobanList) {
			partner |= h.kind == 26;
		}
		assertTrue(partner && GameData.playerItem[0] == 0);
	}
}
