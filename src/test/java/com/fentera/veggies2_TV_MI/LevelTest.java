package com.fentera.veggies2_TV_MI;

import static com.fentera.veggies2_TV_MI.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mibeTo.GameConfig;
import com.mibeTo.GameMediaProbe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A campaign level played with the remote: aim, fire, items, pause, and its result. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelTest {
	/** Title, Play, chapter 1, then the level select's first level and its four story pages. */
	static GameBegin2 toLevelOne() {
		startToMenu();
		key(OK);
		idle(2000);
		key(OK);
		waitFor(Gamexuanguan.class);
		key(BACK);// the focus on back, then up to the first level
		key(UP);
		key(OK);
		for (int i = 0; i < 4; i++) {
			key(OK);
		}
		waitFor(GameBegin2.class);
		return (GameBegin2) top();
	}

	/** The living enemy nearest the wall; with aside, only one clear of the middle, where no bomb region reaches. */
	static Sprite lowestEnemy(GameBegin2 g, boolean aside) {
		Sprite e = null;
		for (Sprite s : g.GameSprite) {
			if (s.kind >= 0 && SpriteLibrary.isEnemy(s.kind) == 1 && s.life > 0 && (e == null || s.y > e.y)
					&& (!aside || Math.abs(s.x - GameConfig.GameMainScreen_Width / 2) > GameConfig.GameMainScreen_Width / 6)) {
				e = s;
			}
		}
		return e;
	}

	/** Level 1-1 from a new save, as a player sees it: LEFT/RIGHT turn the slingshot to the nearest enemy, OK fires. */
	@Test
	public void levelOneIsWonByTheRemoteAndOpensTheNextWithStarsRewardAndAchievement() {
		GameBegin2 g = toLevelOne();
		// 29 stars elsewhere: this win reaches 30, achievement 5's first step.
		for (int i = 20; i < 30; i++) {
			GameData.GameGuanka[i] = i < 29 ? 3 : 2;
		}
		GameData.Gamechengjiu[5] = 29 * GameData.bs + GameData.ji;
		int money = GameData.getMoney();
		boolean full = false, card = false;
		for (int t = 0; t < 600 && !(top() instanceof GameOver || top() instanceof chengjiuRun); t++) {
			Sprite e = lowestEnemy(g, false);
			if (top() != g) {
				key(OK);// a new enemy's card
			} else if (e == null) {
				idle(200);
			} else {
				float d = Library2.getAngle(Gamejidi.tanGongX - e.x, Gamejidi.tanGongY - e.y) - Gamejidi.tanGongjiaodu;
				key(d > 6 ? LEFT : d < -6 ? RIGHT : OK);
			}
			full |= g.comboTotal == g.comboMax;
			card |= top() instanceof GameTushow;
		}
		assertTrue(full && card);// the hits filled the combo meter; the new enemy showed its card
		assertEquals(7, GameBegin2.i_kill);
		assertTrue(top() instanceof chengjiuRun);
		idle(1500);
		key(OK);
		waitFor(GameOver.class);
		GameOver over = (GameOver) top();
		assertEquals(GameOver.Type_GameClear, over.type);
		assertTrue(over.xing > 0 && GameData.GameGuanka[0] == over.xing);
		assertEquals(0, GameData.GameGuanka[1]);
		assertTrue(GameData.getMoney() >= money + 2000);// the drops picked up, and the achievement's 2000
		GameData.GameGuanka[1] = -1;
		new GameData().loadGame();
		assertEquals(0, GameData.GameGuanka[1]);// saved
		idle(1000);
		key(RIGHT);
		key(RIGHT);
		key(RIGHT);
		key(OK);// next: the level select, level 2 open
		waitFor(Gamexuanguan.class);
	}

	/** Level 1-2 with a bomb carried: UP aims it over the enemy, OK drops it; DOWN buys the random item, which acts; OK fires a full combo. */
	@Test
	public void theItemsInTheSlotsWorkByTheRemote() {
		CampaignTest.toLevelSelect();
		GameData.addItem(0, 1);
		GameData.addGem(1);
		key(RIGHT);
		key(OK);
		waitFor(GameEquipMent.class);
		idle(500);
		key(DOWN);
		key(DOWN);// the start button
		key(OK);
		waitFor(GameBegin2.class);
		GameBegin2 g = (GameBegin2) top();
		Sprite e = null;
		for (int t = 0; t < 100 && ((e = lowestEnemy(g, true)) == null || top() != g); t++) {
			key(OK);
		}
		key(UP);
		idle(600);
		key(OK);// the bomb's card, the first time
		idle(600);
		assertTrue(top() == g && g.useitems);
		// The six regions over the field, two a row: from region 5 at the bottom right to the enemy's.
		for (int r = 2; r > (int) (e.y * 3 / Gamejidi.jidiY); r--) {
			key(UP);
		}
		if (e.x < GameConfig.GameMainScreen_Width / 2) {
			key(LEFT);
		}
		key(OK);
		assertEquals(0, GameData.getItem(0));
		assertTrue(e.life <= 0);
		key(DOWN);// a gem buys the random slot's item
		assertEquals(0, GameData.getGem());
		assertTrue(GameData.playerItem[2] >= 0);
		int[] items = { 2, 4, 5, 6 };// airship, time, blast, wall repair
		Gamejidi.jidiHP = 10;
		for (int item : items) {
			GameData.playerItem[2] = item;
			key(DOWN);
			assertEquals(-1, GameData.playerItem[2]);
		}
		assertTrue(GameBegin2.feiting_num > 0 && GameBegin2.item04_time > 0 && g.isComboAttack && Gamejidi.jidiHP > 10);
		// A full combo meter: OK fires its volley, which drains it.
		idle(4000);
		g.comboTotal = g.comboMax;
		key(OK);
		idle(1000);
		assertTrue(g.isComboAttack && g.comboTotal < g.comboMax);
	}

	/** BACK pauses the clock; BACK again resumes; restart (tip 2) begins the level again; map (tip 10) leaves for the level select. */
	@Test
	public void pauseResumesRestartsAndReturnsToTheMap() {
		GameBegin2 g = toLevelOne();
		for (int t = 0; t < 60 && (GameBegin2.i_time > 1400 || top() != g); t++) {
			key(OK);
		}
		key(BACK);
		assertTrue(top() instanceof GamePause2);
		int time = GameBegin2.i_time;
		idle(1000);
		assertEquals(time, GameBegin2.i_time);
		key(BACK);
		idle(1000);
		assertTrue(top() == g && GameBegin2.i_time < time);
		GameBegin2.i_time = 30 * GameConfig.Onetime + 10;
		idle(1000);
		assertTrue(GameMediaProbe.soundPlayed(R.raw.yx009));// the warning as 30 seconds are left
		key(BACK);
		idle(500);
		key(OK);// restart
		assertTrue(top() instanceof GameTip);
		key(OK);
		assertTrue(top() == g && g.gScript.getGuankaIndex() == 0 && GameBegin2.i_time > time);
		key(BACK);
		idle(500);
		key(RIGHT);
		key(OK);// map
		key(OK);
		waitFor(Gamexuanguan.class);
	}

	/** The wall falls: the level is lost, offering retry and the map; retry goes to the equipment screen. */
	@Test
	public void aLevelLostAtTheWallOffersRetryAndMap() {
		GameBegin2 g = toLevelOne();
		for (int t = 0; t < 200 && !(top() instanceof GameOver); t++) {
			Gamejidi.jidiHP = Math.min(Gamejidi.jidiHP, 1);
			key(top() == g ? RIGHT : OK);
		}
		GameOver over = (GameOver) top();
		assertEquals(GameOver.Type_GameFailed, over.type);
		assertEquals(R.raw.music08, GameMediaProbe.playing());
		assertEquals(2, over.anNiu.anniu_kind.length);
		idle(1000);
		key(OK);// retry
		waitFor(GameEquipMent.class);
	}
}
