package com.fentera.veggies2_TV_MI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Library2Test {
	@Test
	public void throwDiceGivesBothEnds() {
		boolean low = false, high = false;
		for (int i = 0; i < 1000; i++) {
			int d = Library2.throwDice(0, 1);
			assertTrue(d == 0 || d == 1);
			low |= d == 0;
			high |= d == 1;
		}
		assertTrue(low && high);
	}

	@Test
	public void daysBetweenCountsMidnights() {
		Calendar a = Calendar.getInstance(), b = Calendar.getInstance();
		a.set(2024, Calendar.MARCH, 9, 23, 59);
		b.set(2024, Calendar.MARCH, 10, 0, 1);
		assertEquals(1, Library2.daysBetween(a, b));
		a.set(2024, Calendar.MARCH, 10, 0, 1);
		b.set(2024, Calendar.MARCH, 10, 23, 59);
		assertEquals(0, Library2.daysBetween(a, b));
	}

	@Test
	public void slingshotAimsUpTheScreen() {
		// Gamejidi: tanGongjiaodu = getAngle(base - touch); a touch straight above the base
		// must land inside the aim limits 190..350, and the pouch is pulled back below the base.
		float jiaodu = Library2.getAngle(500 - 500, 900 - 300);
		assertEquals(270, jiaodu, 0.01f);
		assertEquals(0, Library2.getAngleX(jiaodu, 100), 0.01f);
		assertEquals(100, Library2.getAngleY(jiaodu, 100), 0.01f);
		// A touch up and to the left stays in range, and the shot (angle - 180) flies toward it.
		jiaodu = Library2.getAngle(500 - 200, 900 - 300);
		assertTrue(jiaodu > 190 && jiaodu < 350);
		assertTrue(Library2.getAngleX(jiaodu - 180, 10) < 0 && Library2.getAngleY(jiaodu - 180, 10) < 0);
	}

	@Test
	public void collisionTestIsPointInCorners() {
		// Game_AnNiu's buttons: CollisionTest(x, y, left, top, right, bottom).
		assertTrue(Library2.CollisionTest(150, 120, 100, 100, 200, 140));
		assertFalse(Library2.CollisionTest(150, 150, 100, 100, 200, 140));
		assertFalse(Library2.CollisionTest(90, 120, 100, 100, 200, 140));
	}
}
