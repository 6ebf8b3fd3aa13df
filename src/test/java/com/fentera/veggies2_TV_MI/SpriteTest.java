package com.fentera.veggies2_TV_MI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sprites take their numbers and animations from SpriteLibrary. */
@RunWith(RobolectricTestRunner.class)
public class SpriteTest {
	@After
	public void reset() {
		GameBegin2.guai_dengji = 0;
		GameBegin2.Enemy_num = 0;
		GameData.setplayerlevel(1, 0);
	}

	/** The first enemies fall to a few level-0 shots, bosses to many; both grow with their level. */
	@Test
	public void initSpriteTakesLifeAndAttackFromTheTable() {
		Sprite shot = new Sprite();
		shot.initSprite(1, -1, 0, 0, 3);
		assertEquals(SpriteLibrary.GetAp(1, 0), shot.shAttackPower);
		Sprite enemy = new Sprite();
		for (int i = 0; i < 5; i++) {
			int kind = GameData.Enemy[i][0];
			enemy.initSprite(kind, -1, 100, 100, 3);
			assertEquals(SpriteLibrary.GetHP(kind, 0), enemy.life);
			assertEquals(SpriteLibrary.GetAp(kind, 0), enemy.shAttackPower);
			int shots = (enemy.life + shot.shAttackPower - 1) / shot.shAttackPower;
			assertTrue(kind + " takes " + shots, shots >= 2 && shots <= 5);
			assertTrue(enemy.shAttackPower > 0 && enemy.shAttackPower * 10 < Gamejidi.jidiHP_max);
		}
		enemy.initSprite(10, -1, 100, 100, 3);
		assertTrue(enemy.life >= 20 * shot.shAttackPower);

		GameBegin2.guai_dengji = 3;
		enemy.initSprite(0, -1, 100, 100, 3);
		assertTrue(enemy.life > SpriteLibrary.GetHP(0, 0) && enemy.level == 3);
		GameData.setplayerlevel(1, 3);
		shot.initSprite(1, -1, 0, 0, 3);
		assertTrue(shot.shAttackPower > SpriteLibrary.GetAp(1, 0) && shot.level == 3);
	}

	/** Appearing ends in walking; every enemy's attack reaches its hit frame before it ends. */
	@Test
	public void updataSpritePlaysAnActionToItsEnd() {
		Sprite s = new Sprite();
		s.initSprite(0, 0, 100, 100, Sprite.SPRITE_STATE_MOVE);
		int ticks = SpriteLibrary.npcItem0[0][0].length * 2;
		for (int t = 0; t < ticks; t++) {
			assertEquals(0, s.actionName);
			s.updataSprite();
		}
		assertEquals(4, s.actionName);

		for (int[] e : GameData.Enemy) {
			int kind = e[0];
			s.initSprite(kind, 0, 100, 100, Sprite.SPRITE_STATE_ATTACK);
			s.changeAction(5, true);
			boolean hit = false;
			for (int t = 0; t < SpriteLibrary.npcItem0[kind][5].length * 2; t++) {
				s.updataSprite();
				hit |= s.actionName == 5 && s.frames == SpriteLibrary.Getattackzhan(kind) * s.framesjiange;
			}
			assertTrue("hit frame of " + kind, hit);
			if (kind == 5) {
				assertEquals(-1, s.kind);// leaps on the base once and is gone
			} else {
				assertEquals(3, s.actionName);
			}
		}

		// boss 16 fires on four frames of its first skill
		s.initSprite(16, 0, 100, 100, Sprite.SPRITE_STATE_JINENG1);
		s.changeAction(6, true);
		int fired = 0;
		while (s.actionName == 6) {
			s.updataSprite();
			for (int i = 0; i < 4; i++) {
				if (s.actionName == 6 && s.frames == (SpriteLibrary.Getattackzhan(16, 1) + i * 4) * s.framesjiange) {
					fired++;
				}
			}
		}
		assertEquals(4, fired);
	}
}
