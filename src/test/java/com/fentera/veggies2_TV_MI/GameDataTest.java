/*
 * Exercises GameData's static counters and item table without starting the game: money floors at
 * zero, gems cap at 999999, and an item is looked up by its type, giving -1 for an unknown one.
 */
package com.fentera.veggies2_TV_MI;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class GameDataTest {
	@Before
	public void reset() {
		GameData.GameMoney = GameData.ji;
		GameData.GameGem = GameData.ji;
	}

	@Test
	public void encodedCountersAddFloorAtZeroAndCap() {
		GameData.addMoney(10);
		GameData.addMoney(3);
		assertEquals(13, GameData.getMoney());
		GameData.addMoney(-20);
		assertEquals(0, GameData.getMoney());
		GameData.addGem(2000000);
		assertEquals(999999, GameData.getGem());
	}

	@Test
	public void itemsAreFoundByTypeNotRow() {
		int before = GameData.getItem(7);
		GameData.addItem(7, 2);
		assertEquals(before + 2, GameData.getItem(7));
		assertEquals(-1, GameData.getItem(99));
	}
}
