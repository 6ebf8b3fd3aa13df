package com.fentera.veggies2_TV_MI;

import static com.fentera.veggies2_TV_MI.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.fentera.technology.Payment;
import com.mibeTo.GameManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop's tips, the chests, the plant upgrade with its achievement and a paid gem pack, by the remote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ShopJobsTest {
	@Before
	public void atTitle() {
		startToMenu();
		idle(1000);
		Arrays.fill(GameData.Gamejiaoxue, false);
		GameData.GameGuanka[1] = 0;
		Payment.listener = null;
	}

	static void setMoney(int gold, int gems) {
		GameData.addMoney(gold - GameData.getMoney());
		GameData.addGem(gems - GameData.getGem());
	}

	static int[] wealth() {
		int[] w = { GameData.getMoney(), GameData.getGem(), 0, 0, 0, 0, 0, 0, 0 };
		for (int i = 0; i <= 6; i++) {
			w[i + 2] = GameData.getItem(i);
		}
		return w;
	}

	static GameShop shop(int page) {
		assertTrue("on top: " + top(), top() instanceof GameShop);
		assertEquals(page, ((GameShop) top()).index);
		return (GameShop) top();
	}

	/** Game over's shop button: the map hands its shop over; short gold leads to the gold page, short gems to the gem page. */
	@Test
	public void shortGoldAndGemsLeadThroughTheirTipsToTheGoldAndGemPages() {
		GameManager.ResetToRunModule(new GameMenu(2, 0, 0));
		waitFor(GameShop.class);
		idle(1000);
		shop(-1);
		setMoney(0, 0);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(OK);
		key(OK);
		assertEquals(GameTip.Ts_money, ((GameTip) top()).kind);
		key(OK);
		shop(4);
		key(OK);
		assertEquals(GameTip.Ts_Gem, ((GameTip) top()).kind);
		key(OK);
		shop(2);
		assertEquals(0, GameData.getItem(0));
	}

	/** Chests: bought on the shop's chest page, opened with keys, shown by Gamehuode; too few keys lead to the key row. */
	@Test
	public void chestsAreBoughtOpenedWithKeysAndShowWhatTheyGive() {
		setMoney(25000, 0);
		GameData.addItem(7, 1);
		GameData.addItem(9, 1);
		key(OK);
		idle(2000);
		key(KeyEvent.KEYCODE_DPAD_UP);
		key(OK);
		idle(500);
		shop(3);
		key(OK);
		assertEquals(5000, GameData.getMoney());
		assertEquals(1, GameData.getItem(8));
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(OK);
		assertTrue(top() instanceof GameBaoxiang);
		int[] before = wealth();
		key(OK);
		Gamehuode huode = (Gamehuode) top();
		assertEquals(0, GameData.getItem(7));
		assertEquals(0, GameData.getItem(8));
		// One reward, {id, count}: 10000 gold, 10001 gems, else an item.
		int id = huode.get_items[0], n = huode.get_items[1];
		assertTrue(n > 0 && huode.get_items_num == 1);
		before[id >= 10000 ? id - 10000 : id + 2] += n;
		assertEquals(Arrays.toString(before), Arrays.toString(wealth()));
		key(OK);
		assertTrue(top() instanceof GameBaoxiang);
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(OK);
		assertEquals(GameTip.Ts_yaoshi, ((GameTip) top()).kind);
		key(OK);
		assertEquals(6, shop(1).xuanzhong);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(top() instanceof GameBaoxiang);
		// Back (the back button), OK: the chest page under it, and Back to the map.
		key(KeyEvent.KEYCODE_BACK);
		key(OK);
		shop(3);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(top() instanceof GameMenu);
	}

	/** The shop's upgrade page: the level rises, the price is paid, Gameshengji shows, and the fifth upgrade pays achievement 1 once. */
	@Test
	public void anUpgradeRaisesTheLevelAndTheFifthPaysItsAchievementOnce() {
		setMoney(3000, 0);
		GameData.Gamechengjiu[1] = 4 * GameData.bs + GameData.ji;
		key(OK);
		idle(2000);
		key(KeyEvent.KEYCODE_DPAD_DOWN);
		key(OK);
		idle(500);
		key(OK);
		shop(0);
		key(OK);
		assertTrue(top() instanceof Gameshengji);
		assertEquals(1, GameData.getplayerlevel(1));
		assertEquals(5, GameData.getchengjiu(1));
		assertEquals(GameData.chengjiu_jiangli[1][0], GameData.getMoney());
		assertEquals(GameData.chengjiu_jiangli[1][1], GameData.getGem());
		idle(1500);
		key(OK);
		idle(1000);
		assertTrue(top() instanceof chengjiuRun);
		idle(1000);
		key(OK);
		idle(1000);
		shop(0);
		assertEquals(GameData.chengjiu_jiangli[1][0], GameData.getMoney());
		assertEquals(GameData.chengjiu_jiangli[1][1], GameData.getGem());
		// Saved with the upgrade, its count and its reward: the next start reads them back.
		close();
		startToMenu();
		assertEquals(1, GameData.getplayerlevel(1));
		assertEquals(5, GameData.getchengjiu(1));
		assertEquals(GameData.chengjiu_jiangli[1][0], GameData.getMoney());
		assertEquals(GameData.chengjiu_jiangli[1][1], GameData.getGem());
	}

	/** A gem pack answered unpaid gives nothing; the store's paid answer through Main credits the pack once. */
	@Test
	public void aGemPackIsCreditedOnlyWhenTheStoreAnswersPaid() {
		setMoney(0, 7);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(OK);
		idle(500);
		shop(2);
		key(KeyEvent.KEYCODE_DPAD_RIGHT);
		key(OK);
		assertEquals(7, GameData.getGem());
		Main.instance.onActivityResult(0, 0, new Intent().putExtra("isPay", false));
		assertEquals(7, GameData.getGem());
		Main.instance.onActivityResult(0, 0, new Intent().putExtra("isPay", true));
		assertEquals(7 + GameShop.baoshi_num[1], GameData.getGem());
	}
}
