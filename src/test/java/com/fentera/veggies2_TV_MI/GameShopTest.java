package com.fentera.veggies2_TV_MI;

import static com.fentera.veggies2_TV_MI.GameDriver.idle;
import static com.fentera.veggies2_TV_MI.GameDriver.key;
import static com.fentera.veggies2_TV_MI.GameDriver.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.fentera.technology.Payment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop as the remote reaches it: from the map's shop button, and from the title's gem button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class GameShopTest {
	@Before
	public void startAtTitle() {
		GameDriver.startToMenu();
		idle(1000);
		// No tutorial steps; level 2 open, so the map shows its shop button.
		Arrays.fill(GameData.Gamejiaoxue, false);
		GameData.GameGuanka[1] = 0;
		Payment.listener = null;
	}

	/** Title: play, the map's shop button, then the items page, whose first row is the bomb (item 0). */
	GameShop openItems() {
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		idle(2000);
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		idle(500);
		GameShop shop = (GameShop) top();
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(1, shop.index);
		return shop;
	}

	@Test
	public void buyingAnItemForGoldTakesThePriceAndAddsOne() {
		openItems();
		GameData.addMoney(5000 - GameData.getMoney());
		int bombs = GameData.getItem(0);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(5000 - GameItem.getjiaqian(0, 0), GameData.getMoney());
		assertEquals(bombs + 1, GameData.getItem(0));
	}

	@Test
	public void tooLittleGoldOpensTheMoneyTipAndChangesNothing() {
		openItems();
		GameData.addMoney(-GameData.getMoney());
		int bombs = GameData.getItem(0);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(top() instanceof GameTip);
		assertEquals(GameTip.Ts_money, ((GameTip) top()).kind);
		assertEquals(0, GameData.getMoney());
		assertEquals(bombs, GameData.getItem(0));
	}

	@Test
	public void aGemPackGoesToTheStoreWhichAnswersUnpaid() {
		// Title: the gem button opens the gem page on its first pack.
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		idle(500);
		GameShop shop = (GameShop) top();
		assertEquals(2, shop.index);
		int gems = GameData.getGem();
		key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertNotNull(Payment.listener);
		assertEquals(gems, GameData.getGem());
		assertEquals("请先登陆账号", shop.xiaoxi);
	}
}
