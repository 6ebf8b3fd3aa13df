/*
 * Walks every script GameScript holds and checks each command against the lengths and value ranges
 * the runner reads. The scripts are taken in order: campaign levels, then challenges, then
 * survival, which is last. A command's first value picks its kind, and that kind sets its minimum
 * length and where enemy kinds sit. The enemy kinds are gathered per script, limited to 20, and
 * checked against GameData.Enemy. The test also counts the chest challenges and requires all
 * campaign scripts to differ.
 */
package com.fentera.veggies2_TV_MI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class GameScriptTest {

	/** Every script holds only commands whose values runScript and initguai can read. */
	@Test
	public void scriptsFitTheLayoutTheRunnerReads() {
		GameScript gs = new GameScript();
		assertEquals(GameData.GameGuanka.length, gs.ScriptData.length);
		assertEquals(GameData.GameGuanka.length, gs.ScriptTime.length);
		assertEquals(GameData.Tiaozhan_type.length, gs.tiaozhanScriptData.length);
		List<short[][][]> all = new ArrayList<short[][][]>(Arrays.asList(gs.ScriptData));
		all.addAll(Arrays.asList(gs.tiaozhanScriptData));
		all.add(gs.ScriptSurvivalData);
		// 52 and 53 are the kinds recorded by commands 14 and 15, and each Enemy id is added
		// beside them.
		Set<Integer> known = new HashSet<Integer>(Arrays.asList(52, 53));
		for (int[] e : GameData.Enemy) {
			known.add(e[0]);
			assertTrue(SpriteLibrary.isEnemy(e[0]) == 1 || SpriteLibrary.isEnemy(e[0]) == 4);
		}
		for (int s = 0; s < all.size(); s++) {
			Set<Integer> kinds = new HashSet<Integer>();
			for (short[][] row : all.get(s)) {
				assertTrue("empty row in script " + s, row.length > 0);
				for (short[] c : row) {
					String at = "script " + s + " " + Arrays.toString(c);
					// Minimum length per command code. -1 rejects code 7. Codes 11 and 15 grow
					// with c[1], so a 15 with c[1] of 1 needs 12 values.
					int[] need = { 4, 5, 6, 2, 3, 6, 2, -1, 2, 2, 2, c[1] == 1 ? 5 : 2, 3, 2, 6, c[1] > 0 ? 12 : 2 };
					assertTrue(at, c[0] >= 0 && c[0] < need.length && need[c[0]] > 0 && c.length >= need[c[0]]);
					switch (c[0]) {
					case 0:
						// c[3] counts the columns that follow, so a command 0 with c[3] of 2 must
						// hold exactly 6 values.
						assertTrue(at, c.length == 4 + c[3] && inField(c[2]) && cols(c, 4, c.length));
						kinds.add((int) c[1]);
						break;
					case 1:
						// c[4] kinds start at index 5; c[2] plus c[3] may reach at most 9.
						assertTrue(at, c.length == 5 + c[4] && c[4] > 0 && inField(c[1]) && c[2] >= 0 && c[2] + c[3] <= 9);
						for (int k = 0; k < c[4]; k++) {
							kinds.add((int) c[5 + k]);
						}
						break;
					case 2:
						assertTrue(at, inField(c[2]) && cols(c, 3, 4) && c[4] > 0 && c[4] <= Byte.MAX_VALUE && c[5] > 0);
						kinds.add((int) c[1]);
						break;
					case 6:
						assertFalse("survival raises the level itself", s == all.size() - 1);
						break;
					case 8:
						boolean juese = false;// a plant of playerlevel, past the starting one
						for (int r = 1; r < GameData.playerlevel.length; r++) {
							juese |= GameData.playerlevel[r][0] == c[1];
						}
						assertTrue(at, juese);
						break;
					case 12:
						assertTrue(at, c[1] >= 0 && c[1] <= 5);
						break;
					case 14:
						kinds.add(52);
						break;
					case 15:
						kinds.add(53);
						break;
					}
				}
			}
			assertTrue("more than 20 kinds in script " + s, kinds.size() <= 20);
			assertTrue("unknown kind in script " + s + ": " + kinds, known.containsAll(kinds));
		}
		// A challenge is a chest level when its last row starts with {12, 3..5, -1}.
		int baoxiang = 0;
		for (short[][][] t : gs.tiaozhanScriptData) {
			// A chest challenge is recognised by the first command of its last row.
			short[] c = t[t.length - 1][0];
			if (c[0] == 12) {
				assertTrue(Arrays.toString(c), c[1] - 3 >= 0 && c[1] - 3 <= 2 && c[2] == -1);
				baoxiang++;
			}
		}
		assertEquals(3, baoxiang);
		Set<String> distinct = new HashSet<String>();
		for (short[][][] l : gs.ScriptData) {
			distinct.add(Arrays.deepToString(l));
		}
		// Comparing deepToString text means no two campaign levels may share an identical script.
		assertEquals(gs.ScriptData.length, distinct.size());
	}

	static boolean inField(int y) {
		return y >= 0 && y <= 594;
	}

	/**
	 * from is inclusive and to is exclusive, so cols(c, 3, 4) checks only c[3].
	 */
	static boolean cols(short[] c, int from, int to) {
		for (int i = from; i < to; i++) {
			if (c[i] < 0 || c[i] > 8) {
				return false;
			}
		}
		return true;
	}
}
