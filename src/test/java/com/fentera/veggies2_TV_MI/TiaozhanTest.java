package com.fentera.veggies2_TV_MI;

import static com.fentera.veggies2_TV_MI.GameDriver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The challenges and the endless mode, reached with the remote from the map's fourth card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class TiaozhanTest {
	/** Title, Play, then the map's fourth card, which OK opens. */
	static void toFourthCard(int cleared) {
		startToMenu();
		Arrays.fill(GameData.GameGuanka, 0, cleared, 3);
		Arrays.fill(GameData.Gamejiaoxue, false);
		key(OK);
		idle(3000);
		for (int i = 0; i < 3; i++) {
			key(RIGHT);
			idle(1500);
		}
	}

	/** From the challenges, the selected one (or endless) through the equipment screen's start. */
	static GameBegin2 play() {
		key(OK);
		waitFor(GameEquipMent.class);
		for (int k : new int[] { DOWN, DOWN, RIGHT, RIGHT, OK }) {
			key(k);
		}
		waitFor(GameBegin2.class);
		return (GameBegin2) top();
	}

	/** Kills what the script sends, bosses too, through the game's damage path, as a hit would. */
	static void killAll(GameBegin2 g) {
		for (int i = 0; i < g.GameSprite.length; i++) {
			int side = SpriteLibrary.isEnemy(g.GameSprite[i].kind);
			if ((side == 1 || side == 4) && g.GameSprite[i].life > 0) {
				g.EnemyShouShang(-10000, i, true, 0);
			}
		}
	}

	@Test
	public void fourthMapCardOpensTheChallengesOnceChapterOneIsCleared() {
		toFourthCard(15);
		key(OK);
		assertEquals(20, ((GameTip) top()).kind);
		key(BACK);
		GameData.GameGuanka[GameData.kaiguan[0]] = 1;
		key(OK);
		assertTrue(top() instanceof Gametiaozhan);
		// Endless stays locked until the last level is cleared: its button shows tip 27.
		for (int k : new int[] { DOWN, DOWN, DOWN, OK }) {
			key(k);
		}
		assertEquals(27, ((GameTip) top()).kind);
		key(BACK);
		assertTrue(top() instanceof Gametiaozhan);
		key(BACK);
		assertTrue(top() instanceof GameMenu && GameMenu.ishua);
	}

	@Test
	public void chestChallengeNeedsItsPlantsIsWonBySurvivingAndGivesItsChest() {
		toFourthCard(16);
		for (int[] p : GameData.playerlevel) {
			p[2] = 4 * GameData.bs + GameData.ji;
		}
		GameData.player[1] = 9;
		key(OK);
		Gametiaozhan t = (Gametiaozhan) top();
		// Challenge 7 wants its first plant at level 6: OK shows what it needs, and OK closes that.
		for (int k : new int[] { RIGHT, RIGHT, RIGHT, DOWN, OK }) {
			key(k);
		}
		assertEquals(1, t.index);
		assertEquals(GameData.Tiaozhan[7], t.yaoqiu);
		key(OK);
		key(KeyEvent.KEYCODE_DPAD_UP);
		GameBegin2 g = play();
		assertEquals(3, GameData.guanka_type);
		assertEquals(1, GameBegin2.isShengchun);
		// It is played with its own lineup, Tiaozhan_type[3][2..5], not the player's team.
		assertArrayEquals(new int[] { 1, 26, 30, 22 }, GameData.player);
		assertEquals(4, Gamejidi.huobanList.size());
		int chests = GameData.getItem(8);
		boolean huode = false;
		for (int n = 0; n < 1500 && !(top() instanceof GameOver); n++) {
			if (top() == g) {
				killAll(g);
				idle(200);
			} else {
				huode |= top() instanceof Gamehuode;
				key(OK);
			}
		}
		GameOver over = (GameOver) top();
		assertEquals(GameOver.Type_GameClear, over.type);
		assertTrue(huode);
		assertEquals(chests + 1, GameData.getItem(8));
		assertTrue(GameData.TiaozhanGuanka[3]);
		// The map button and its tip lead back to the challenges.
		idle(1000);
		for (int k : new int[] { RIGHT, OK, OK }) {
			key(k);
		}
		waitFor(Gametiaozhan.class);
		// The next campaign level's equipment screen gives the player's team back, also after a restart.
		close();
		CampaignTest.toLevelSelect();
		key(RIGHT);
		key(OK);
		waitFor(GameEquipMent.class);
		assertArrayEquals(new int[] { 1, 9, -1, -1 }, GameData.player);
	}

	@Test
	public void endlessLoopsWithRisingLevelScoresKillsAndKeepsTheHighScore() {
		toFourthCard(64);
		key(OK);
		for (int k : new int[] { DOWN, DOWN, DOWN }) {
			key(k);
		}
		GameBegin2 g = play();
		assertEquals(0, GameBegin2.isShengchun);
		assertEquals(4, GameBegin2.guai_dengji);
		int i = -1;
		while (i < 0) {
			idle(200);
			for (int j = 0; j < g.GameSprite.length && i < 0; j++) {
				if (g.GameSprite[j].kind >= 0 && SpriteLibrary.isEnemy(g.GameSprite[j].kind) == 1) {
					i = j;
				}
			}
		}
		int kind = g.GameSprite[i].kind;
		g.EnemyShouShang(-10000, i, true, 0);
		assertEquals(SpriteLibrary.Getscore(kind, 4), GameBegin2.i_score);
		// Once the script has run out, it starts again with monsters a level higher: on to its last row.
		g.gScript.guankaIndex = g.gScript.getScriptLen() - 1;
		for (int n = 0; n < 1500 && GameBegin2.guai_dengji == 4; n++) {
			if (top() == g) {
				killAll(g);
				idle(200);
			} else {
				key(OK);
			}
		}
		assertEquals(5, GameBegin2.guai_dengji);
		assertEquals(0, g.gScript.getGuankaIndex());
		// It ends when the base falls, and the best score is shown and saved.
		g.gamejidi.beiattack(Gamejidi.jidiHP_max);
		waitFor(GameOver.class);
		GameOver over = (GameOver) top();
		assertEquals(GameOver.Type_GameOver, over.type);
		int score = GameBegin2.i_score;
		assertEquals(score, over.fenshu[3]);
		GameData.setHighscore(0);
		new GameData().loadGame();
		assertEquals(score, GameData.getHighscore());
	}
}
