package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fentera.technology.Constant;
import com.fentera.technology.Payment;
import com.fentera.technology.PaymentListener;
import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.Module;
import com.mibeTo.SocoSensorEvent;
import com.mibeTo.TextBox;

/**
 * The shop. Its pages (index): 0 upgrading the plants, 1 the items, 2 the gem packs bought
 * through the store, 3 the chests, 4 gold bought with gems; -1 shows the pages to choose from.
 * Pages 0 and 1 are lists scrolled by tuodongY, whose selected row (xuanzhong) opens out to show
 * its text; on pages 2 to 4 xuanzhong is the chosen pack or chest.
 */
public class GameShop extends com.mibeTo.Module {
	/**
	 * While false the shop neither paints nor takes input. The screens that open a shop set it
	 * true; it is shared by every shop open, so one closing leaves it for those under it (a shop
	 * under GameBaoxiang, which hands ishua back to Gamexuanguan only).
	 */
	public static boolean ishua = true;
	/**
	 * Set by Gamexuanguan while its tutorial 1 (to the items) or 36 (to the chests) leads the
	 * player here: the shop goes on with step 2 or step 40 on its page buttons.
	 */
	public static boolean jiaoxue2 = false, jiaoxue40 = false;
	/** The plant kinds in shop order: each normal kind, then its evolved kind. */
	public static final int[] PlayerType = { 1, 8, 26, 27, 30, 7, 22, 23, 24, 25, 9, 21, 28, 29, 38, 39, 40, 41 };
	/** The items page's rows (type 1 is not sold; the key is row 6, where GameTip's key tip goes). */
	static final int[] ItemType = { 0, 2, 3, 4, 5, 6, 7, 11, 12 };
	/** Price of raising a plant from level i to i+1 (gold, or gems when negative: evolving at 3). */
	static final int[] shengji_jiaqian = { 3000, 8000, 15000, -30, 30000, 60000 };
	/** Gem packs (page 2): gems given, and their price in yuan. Packs 0 and 1 are the large ones. */
	static final int[] baoshi_num = { 100, 600, 10, 30, 60, 120, 300, 600 };
	static final int[] baoshi_yuan = { 10, 50, 1, 3, 6, 12, 30, 60 };
	/** Gold packs (page 4): gold given, and their price in gems. */
	static final int[] jinbi_num = { 20000, 150000, 2000, 6000, 12000, 25000, 60000, 120000 };
	static final int[] jinbi_baoshi = { 10, 60, 1, 3, 6, 12, 30, 60 };
	/** The packs' top-left corners (Baoshi.Item_00 to Item_07); 0 and 1 are wide. */
	static final int[][] kapian = { { Constant.GameShop.Baoshi.Item_00.X, Constant.GameShop.Baoshi.Item_00.Y },
			{ Constant.GameShop.Baoshi.Item_01.X, Constant.GameShop.Baoshi.Item_01.Y },
			{ Constant.GameShop.Baoshi.Item_02.X, Constant.GameShop.Baoshi.Item_02.Y },
			{ Constant.GameShop.Baoshi.Item_03.X, Constant.GameShop.Baoshi.Item_03.Y },
			{ Constant.GameShop.Baoshi.Item_04.X, Constant.GameShop.Baoshi.Item_04.Y },
			{ Constant.GameShop.Baoshi.Item_05.X, Constant.GameShop.Baoshi.Item_05.Y },
			{ Constant.GameShop.Baoshi.Item_06.X, Constant.GameShop.Baoshi.Item_06.Y },
			{ Constant.GameShop.Baoshi.Item_07.X, Constant.GameShop.Baoshi.Item_07.Y } };
	/** Boxes {x, y, w, h, edge} of the pages. */
	static final int[] kuang_shengji = { Constant.GameShop.Shengji.Kuang.X, Constant.GameShop.Shengji.Kuang.Y,
			Constant.GameShop.Shengji.Kuang.W, Constant.GameShop.Shengji.Kuang.H, Constant.GameShop.Shengji.Kuang.edge };
	static final int[] kuang_daoju = { Constant.GameShop.Daoju.Kuang.X, Constant.GameShop.Daoju.Kuang.Y,
			Constant.GameShop.Daoju.Kuang.W, Constant.GameShop.Daoju.Kuang.H, Constant.GameShop.Daoju.Kuang.edge };
	static final int[] kuang_baoshi = { Constant.GameShop.Baoshi.Kuang.X, Constant.GameShop.Baoshi.Kuang.Y,
			Constant.GameShop.Baoshi.Kuang.W, Constant.GameShop.Baoshi.Kuang.H, Constant.GameShop.Baoshi.Kuang.edge };
	static final int[] kuang_baoxiang = { Constant.GameShop.Baoxiang.Kuang_Y1, Constant.GameShop.Baoxiang.Kuang_Y2,
			Constant.GameShop.Baoxiang.Kuang_Y3 };

	public int index;
	public int xuanzhong;
	/** Scroll of the list (0 at its top) and its limit, getTuodongH(). */
	public int tuodongY, tuodongH;
	/** The D-pad's page button on index -1; on the chests page 0 the buy button, 1 the open one. */
	int focus = 0;
	/** Opened on the page buttons: Back on a page goes back to them. */
	boolean xuanye;
	float rate;
	/** The screen's message line (the store's answers) and the ticks it stays. */
	String xiaoxi = "";
	int xiaoxi_time = 0;
	/** Touch: where the press went down, the last move, and whether it has become a drag. */
	int downY, lastY;
	boolean tuodong;

	public Bitmap bitmap_blue;
	Bitmap bitmap_blue2, bitmap_bg, bitmap_back_3, bitmap_button_back, bitmap_GameUI5, bitmap_GameUI6;
	Bitmap bitmap_buy, bitmap_lvup, bitmap_max, bitmap_suo, bitmap_key2, bitmap_baoshi, bitmap_jinbi;
	Bitmap[] bitmap_num_6_1, bitmap_num_8, bitmap_num_4, bitmap_page, bitmap_item, bitmap_hero, bitmap_sun;
	Bitmap[] bitmap_box, bitmap_icon_open;
	TextBox textBox;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * page: the page to open, -1 for the page buttons; selection: the row or pack chosen first
	 * (-1 none; under the D-pad a list starts on its first row); mode is 1 when the map opens the
	 * shop. Everything paint needs is loaded here: Gamexuanguan paints the shop before it opens.
	 */
	public GameShop(int page, int selection, int mode) {
		ishua = true;
		bitmap_bg = GameImage.getImage("menu/bg1_0");
		bitmap_back_3 = GameImage.getImage("shop/back_3");
		bitmap_blue = GameImage.getImage("shop/blue");
		bitmap_blue2 = GameImage.getImage("shop/blue_2");
		bitmap_button_back = GameImage.getImage("GameAniu/button_back");
		bitmap_GameUI5 = GameImage.getImage("GameUI/GameUI5");
		bitmap_GameUI6 = GameImage.getImage("GameUI/GameUI6");
		bitmap_num_6_1 = GameImage.getAutoSizecutBitmap("mun/num_6_1", 11, 1, (byte) 0);
		bitmap_num_8 = GameImage.getAutoSizecutBitmap("mun/num_8", 11, 1, (byte) 0);
		bitmap_num_4 = GameImage.getAutoSizecutBitmap("mun/num_4", 12, 1, (byte) 0);
		bitmap_page = new Bitmap[5];
		for (int i = 0; i < bitmap_page.length; i++) {
			bitmap_page[i] = GameImage.getImage("language/" + GameSetting.Language + "/shop_page" + i);
		}
		bitmap_buy = GameImage.getImage("language/" + GameSetting.Language + "/shop_buy");
		bitmap_lvup = GameImage.getImage("language/" + GameSetting.Language + "/shop_lvup");
		bitmap_max = GameImage.getImage("language/" + GameSetting.Language + "/shop_max");
		bitmap_item = new Bitmap[ItemType.length];
		for (int i = 0; i < bitmap_item.length; i++) {
			bitmap_item[i] = GameImage.getImage("icon_player_item/prop_" + ItemType[i]);
		}
		// Pairs as GameEquipMent loads them: hero<k> the normal form, hero<k>_2 the evolved one.
		bitmap_hero = new Bitmap[PlayerType.length];
		for (int i = 0; i < bitmap_hero.length; i++) {
			bitmap_hero[i] = GameImage.getImage("icon_player_item/hero" + (i / 2 + 1) + (i % 2 == 0 ? "" : "_2"));
		}
		bitmap_sun = GameImage.getAutoSizecutBitmap("shop/sun", 3, 1, (byte) 0);
		bitmap_suo = GameImage.getImage("shop/suo");
		bitmap_box = new Bitmap[3];
		for (int i = 0; i < bitmap_box.length; i++) {
			bitmap_box[i] = GameImage.getImage("baoxiang/box" + (i + 1));
		}
		bitmap_icon_open = new Bitmap[2];
		bitmap_icon_open[0] = GameImage.getImage("baoxiang/icon_open");
		bitmap_icon_open[1] = GameImage.getImage("baoxiang/icon_open2");
		bitmap_key2 = GameImage.getImage("baoxiang/key2");
		bitmap_baoshi = GameImage.getImage("icon_player_item/baoshi");
		bitmap_jinbi = GameImage.getImage("icon_player_item/jinbi");

		textBox = new TextBox();
		textBox.setTextSize(z(24));
		textBox.setDefaultColor(Color.WHITE);

		xuanye = page < 0;
		index = page;
		xuanzhong = selection;
		if ((GameConfig.ControlMode & 0x30) != 0 && xuanzhong < 0 && (index == 0 || index == 1)) {
			xuanzhong = 0;
		}
		if (index == 3 && xuanzhong < 0) {
			xuanzhong = 0;
		}
		tuodongY = 0;
		initStr();
		tuodongH = getTuodongH();
		kanjian();
	}

	private static int z(float v) {
		return (int) (v * GameConfig.f_zoom);
	}

	@Override
	public boolean initialize() {
		return false;
	}

	@Override
	public void initwordpic() {
	}

	@Override
	public void Release() {
		GameImage.delImage(bitmap_bg);
		GameImage.delImage(bitmap_back_3);
		GameImage.delImage(bitmap_blue);
		GameImage.delImage(bitmap_blue2);
		GameImage.delImage(bitmap_button_back);
		GameImage.delImage(bitmap_GameUI5);
		GameImage.delImage(bitmap_GameUI6);
		GameImage.delImage(bitmap_buy);
		GameImage.delImage(bitmap_lvup);
		GameImage.delImage(bitmap_max);
		GameImage.delImage(bitmap_suo);
		GameImage.delImage(bitmap_key2);
		GameImage.delImage(bitmap_baoshi);
		GameImage.delImage(bitmap_jinbi);
		GameImage.delImageArray(bitmap_num_6_1);
		GameImage.delImageArray(bitmap_num_8);
		GameImage.delImageArray(bitmap_num_4);
		GameImage.delImageArray(bitmap_page);
		GameImage.delImageArray(bitmap_item);
		GameImage.delImageArray(bitmap_hero);
		GameImage.delImageArray(bitmap_sun);
		GameImage.delImageArray(bitmap_box);
		GameImage.delImageArray(bitmap_icon_open);
		bitmap_bg = bitmap_back_3 = bitmap_blue = bitmap_blue2 = bitmap_button_back = null;
		bitmap_GameUI5 = bitmap_GameUI6 = bitmap_buy = bitmap_lvup = bitmap_max = null;
		bitmap_suo = bitmap_key2 = bitmap_baoshi = bitmap_jinbi = null;
		bitmap_num_6_1 = bitmap_num_8 = bitmap_num_4 = bitmap_page = bitmap_item = null;
		bitmap_hero = bitmap_sun = bitmap_box = bitmap_icon_open = null;
	}

	// ------------------------------------------------------------ the lists (pages 0 and 1)

	private int[] kuang() {
		return index == 0 ? kuang_shengji : kuang_daoju;
	}

	private int hangshu() {
		return index == 0 ? PlayerType.length / 2 : ItemType.length;
	}

	/** How much taller than a row the selected row is, to hold its text. */
	private int extraH() {
		if (xuanzhong < 0) {
			return 0;
		}
		int textY = index == 0 ? Constant.GameShop.Shengji.Text.Y : Constant.GameShop.Daoju.Text.Y;
		return Math.max(0, z(textY + 20) + textBox.height() - bitmap_blue.getHeight());
	}

	/** The scroll's limit: the list's height over the box's inside. */
	public int getTuodongH() {
		if (index != 0 && index != 1) {
			return 0;
		}
		int[] k = kuang();
		return Math.max(0, hangshu() * bitmap_blue.getHeight() + extraH() - z(k[3] - k[4] * 2));
	}

	/** Top of row i on screen. */
	private int rowY(int i) {
		int[] k = kuang();
		return z(k[1] + k[4]) - tuodongY + i * bitmap_blue.getHeight() + (xuanzhong >= 0 && i > xuanzhong ? extraH() : 0);
	}

	/** Scrolls so that the selected row shows whole. */
	private void kanjian() {
		if ((index != 0 && index != 1) || xuanzhong < 0) {
			return;
		}
		int[] k = kuang();
		int top = xuanzhong * bitmap_blue.getHeight();
		int bottom = top + bitmap_blue.getHeight() + extraH();
		if (top < tuodongY) {
			tuodongY = top;
		} else if (bottom > tuodongY + z(k[3] - k[4] * 2)) {
			tuodongY = bottom - z(k[3] - k[4] * 2);
		}
		tuodongY = Math.max(0, Math.min(tuodongY, tuodongH));
	}

	/** Sets the selected row's text: the plant's or the item's words. */
	public void initStr() {
		int[] k = kuang();
		textBox.setBoxSize(z(k[2] - k[4] * 2 - 240), z(k[3]));
		if (xuanzhong < 0 || (index != 0 && index != 1)) {
			textBox.setString("");
		} else if (index == 0) {
			int id = PlayerType[xuanzhong * 2];
			textBox.setString(GameWord.WeaponWord[GameWord.useLanguage][GameData.getplayerID(id) * 2 + (GameData.getplayerlevel(id) >= 3 ? 1 : 0)]);
		} else {
			int type = ItemType[xuanzhong];
			if (type >= 11 && GameData.getItem(type) >= 1) {
				textBox.setString(GameWord.ItemWord2[GameWord.useLanguage][type - 11]);
			} else {
				textBox.setString(GameWord.ItemWord[GameWord.useLanguage][type]);
			}
		}
	}

	private String itemName(int type) {
		if (type >= 11 && GameData.getItem(type) >= 1) {
			return GameWord.ItemWord2Name[GameWord.useLanguage][type - 11];
		}
		return GameWord.ItemWordName[GameWord.useLanguage][type];
	}

	/** The button of row i (the selected one): buy or upgrade, max when there is no more; or none. */
	private Bitmap anniu(int i) {
		if (index == 0) {
			int lv = GameData.getplayerlevel(PlayerType[i * 2]);
			return lv < 0 ? null : lv >= shengji_jiaqian.length ? bitmap_max : bitmap_lvup;
		}
		int type = ItemType[i];
		return GameItem.getjiaqian(type, GameData.getItem(type)) != 0 ? bitmap_buy : bitmap_max;
	}

	// ------------------------------------------------------------ geometry shared by paint and touch

	/** {x, y, w, h} of page button i on the page buttons' screen. */
	private int[] yemian(int i) {
		int w = bitmap_page[0].getWidth(), h = bitmap_page[0].getHeight(), jiange = z(40);
		int x = (GameConfig.GameScreen_Width - w * 5 - jiange * 4) / 2 + (w + jiange) * i;
		return new int[] { x, (GameConfig.GameScreen_Height - h) / 2, w, h };
	}

	/** {x, y, w, h} of pack n on pages 2 and 4. */
	private int[] kapian(int n) {
		return new int[] { z(kapian[n][0]), z(kapian[n][1]), z(n < 2 ? 700 : 220), z(n < 2 ? 240 : 250) };
	}

	/** Chest row i on page 3: {x, y} of its box, then of its buy button, then of its open button. */
	private int[] baoxiang(int i) {
		int w = z(Constant.GameShop.Baoxiang.Kuang_W), h = z(Constant.GameShop.Baoxiang.Kuang_H);
		int edge = z(Constant.GameShop.Baoxiang.Kuang_edge);
		int x = (GameConfig.GameScreen_Width - w) / 2, y = z(kuang_baoxiang[i]);
		int ox = x + w - edge - bitmap_icon_open[0].getWidth();
		int oy = y + h / 2 - bitmap_icon_open[0].getHeight() / 2 - z(20);
		int bx = ox - z(24) - bitmap_buy.getWidth();
		int by = y + h - edge - bitmap_buy.getHeight();
		return new int[] { x, y, bx, by, ox, oy };
	}

	private int[] fanhuiRect() {
		return new int[] { 10, GameConfig.GameScreen_Height - 10 - bitmap_button_back.getHeight(), bitmap_button_back.getWidth(),
				bitmap_button_back.getHeight() };
	}

	private static boolean in(int x, int y, int rx, int ry, Bitmap b) {
		return b != null && Library2.CollisionTest(x, y, rx, ry, rx + b.getWidth(), ry + b.getHeight());
	}

	// ------------------------------------------------------------ buying

	/**
	 * Takes price from the player: gold when positive, gems when negative. When the balance is
	 * short nothing is taken and the money tip (or the gem tip) opens over the shop.
	 */
	private boolean fufei(int price) {
		if (price > 0) {
			if (GameData.getMoney() < price) {
				GameManager.forbidModule(new GameTip(0, GameConfig.GameScreen_Width / 2, GameConfig.GameScreen_Height / 2 - z(10), 4, null));
				GameMedia.playSound(R.raw.yx001, 0);
				return false;
			}
			GameData.addMoney(-price);
		} else if (price < 0) {
			if (GameData.getGem() < -price) {
				GameManager.forbidModule(new GameTip(4, GameConfig.GameScreen_Width / 2, GameConfig.GameScreen_Height / 2 - z(10), 4, null));
				GameMedia.playSound(R.raw.yx001, 0);
				return false;
			}
			GameData.addGem(price);
		} else {
			return false;
		}
		GameMedia.playSound(R.raw.deductcoins, 0);
		return true;
	}

	private void goumai(int type) {
		if (fufei(GameItem.getjiaqian(type, GameData.getItem(type)))) {
			GameData.addItem(type, 1);
			new GameData().saveGame();
			initStr();
		}
	}

	/** Row i of page 0: raises the plant a level, shown by Gameshengji; the upgrades count for achievement 1. */
	private void shengji(int i) {
		int id = PlayerType[i * 2];
		int lv = GameData.getplayerlevel(id);
		if (lv < 0 || lv >= shengji_jiaqian.length || !fufei(shengji_jiaqian[lv])) {
			return;
		}
		GameData.setplayerlevel(id, lv + 1);
		initStr();
		int chengjiu = GameData.addchengjiu(1);
		if (chengjiu >= 0) {
			GameManager.forbidModule(new chengjiuRun(1, chengjiu));
		}
		new GameData().saveGame();
		GameManager.forbidModule(new Gameshengji(id, lv + 1));
	}

	/** Gem pack n goes through the store; the gems come only when it answers paid. */
	private void zhifu(final int n) {
		GameMedia.playSound(R.raw.yx001, 0);
		Main.instance.payment.pay(Payment.PAY_ID_GOLD_0 + n, new PaymentListener() {
			@Override
			public void payNotify(boolean state, String message) {
				if (state) {
					GameData.addGem(baoshi_num[n]);
					new GameData().saveGame();
					GameMedia.playSound(R.raw.gems, 0);
				}
				xiaoxi = message;
				xiaoxi_time = 3 * GameConfig.Onetime;
			}
		});
	}

	/** Chest row i of page 3: opening needs a chest and GameBaoxiang.kaiqi_num[i] keys, else the key tip. */
	private void kaiqi(int i) {
		GameMedia.playSound(R.raw.yx001, 0);
		if (GameData.getItem(GameBaoxiang.kaiqi_type[i]) <= 0) {
			return;
		}
		if (GameData.getItem(7) < GameBaoxiang.kaiqi_num[i]) {
			GameTip tip = new GameTip(GameTip.Ts_yaoshi, GameConfig.GameScreen_Width / 2, GameConfig.GameScreen_Height / 2 - z(10), 4, null);
			tip.setGameshop(this);
			GameManager.forbidModule(tip);
			return;
		}
		GameBaoxiang.ishua = true;
		GameManager.forbidModule(new GameBaoxiang());
	}

	private void dakai(int page) {
		GameMedia.playSound(R.raw.yx001, 0);
		index = page;
		xuanzhong = (page == 0 || page == 1) && (GameConfig.ControlMode & 0x30) == 0 ? -1 : 0;
		focus = 0;
		tuodongY = 0;
		initStr();
		tuodongH = getTuodongH();
		if (page == 1) {
			GameJiaoxue.endJiaoxue(2, true);
		} else if (page == 3) {
			GameJiaoxue.endJiaoxue(40, true);
		}
	}

	/** OK: the focused page, row, pack or button. */
	private void queding() {
		switch (index) {
		case -1:
			dakai(focus);
			break;
		case 0:
			if (xuanzhong >= 0) {
				shengji(xuanzhong);
			}
			break;
		case 1:
			if (xuanzhong >= 0) {
				goumai(ItemType[xuanzhong]);
			}
			break;
		case 2:
			zhifu(xuanzhong);
			break;
		case 3:
			if (focus == 0) {
				goumai(GameBaoxiang.kaiqi_type[xuanzhong]);
			} else {
				kaiqi(xuanzhong);
			}
			break;
		case 4:
			if (fufei(-jinbi_baoshi[xuanzhong])) {
				GameData.addMoney(jinbi_num[xuanzhong]);
				new GameData().saveGame();
			}
			break;
		}
	}

	/** Back: from a page to the page buttons when the shop opened on them, else out of the shop. */
	private void fanhui() {
		GameMedia.playSound(R.raw.yx001, 0);
		if (index >= 0 && xuanye) {
			focus = index;
			index = -1;
			return;
		}
		GameManager.ChangeModule(null);
		// The screen that opened the shop set its own ishua false (or left it true): it gets it back.
		Module m = GameManager.getTopModule();
		if (m instanceof GameMenu) {
			GameMenu.ishua = true;
		} else if (m instanceof Gamexuanguan) {
			Gamexuanguan.ishua = true;
		} else if (m instanceof GameEquipMent) {
			GameEquipMent.ishua = true;
		} else if (m instanceof Gametiaozhan) {
			Gametiaozhan.ishua = true;
		} else if (m instanceof GameBaoxiang) {
			GameBaoxiang.ishua = true;
		}
	}

	private void xuanze(int i) {
		xuanzhong = i;
		initStr();
		tuodongH = getTuodongH();
		kanjian();
	}

	// ------------------------------------------------------------ input

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!ishua || GameJiaoxue.index > -1) {
			return false;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			fanhui();
			return false;
		}
		if ((GameConfig.ControlMode & 0x30) == 0) {
			return false;
		}
		int dx = 0, dy = 0;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			dx = -1;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			dx = 1;
			break;
		case KeyEvent.KEYCODE_DPAD_UP:
			dy = -1;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			dy = 1;
			break;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			queding();
			return false;
		default:
			return false;
		}
		switch (index) {
		case -1:
			focus = Math.max(0, Math.min(bitmap_page.length - 1, focus + dx));
			break;
		case 0:
		case 1:
			if (dy != 0) {
				xuanze(Math.max(0, Math.min(hangshu() - 1, xuanzhong + dy)));
			}
			break;
		case 2:
		case 4:
			// Packs 0 and 1 on the top row over 2-4 and 5-7.
			if (dx < 0 && (xuanzhong == 1 || xuanzhong > 2)) {
				xuanzhong--;
			} else if (dx > 0 && (xuanzhong == 0 || (xuanzhong >= 2 && xuanzhong < 7))) {
				xuanzhong++;
			} else if (dy < 0 && xuanzhong >= 2) {
				xuanzhong = xuanzhong < 5 ? 0 : 1;
			} else if (dy > 0 && xuanzhong < 2) {
				xuanzhong = xuanzhong == 0 ? 2 : 5;
			}
			break;
		case 3:
			if (dx != 0) {
				focus = dx > 0 ? 1 : 0;
			} else {
				xuanzhong = Math.max(0, Math.min(2, xuanzhong + dy));
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onSensorChanged(SocoSensorEvent event) {
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (!ishua || !GameJiaoxue.onTouchEvent(event)) {
			return;
		}
		int x = (int) event.getX(), y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = lastY = y;
			tuodong = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (Math.abs(y - downY) > z(20)) {
				tuodong = true;
			}
			if (tuodong && (index == 0 || index == 1)) {
				tuodongY = Math.max(0, Math.min(tuodongH, tuodongY - (y - lastY)));
			}
			lastY = y;
		} else if (event.getAction() == MotionEvent.ACTION_UP && !tuodong) {
			dianji(x, y);
		}
	}

	/** A tap: the back button, a page button, a row (a second tap on its button buys), a pack or a chest's button. */
	private void dianji(int x, int y) {
		int[] r = fanhuiRect();
		if (in(x, y, r[0], r[1], bitmap_button_back)) {
			fanhui();
			return;
		}
		switch (index) {
		case -1:
			for (int i = 0; i < bitmap_page.length; i++) {
				r = yemian(i);
				if (in(x, y, r[0], r[1], bitmap_page[i])) {
					focus = i;
					dakai(i);
					return;
				}
			}
			break;
		case 0:
		case 1:
			int[] k = kuang();
			if (y < z(k[1] + k[4]) || y > z(k[1] + k[3] - k[4])) {
				break;
			}
			for (int i = 0; i < hangshu(); i++) {
				int h = bitmap_blue.getHeight() + (i == xuanzhong ? extraH() : 0);
				if (Library2.CollisionTest(x, y, z(k[0] + k[4]), rowY(i), z(k[0] + k[2] - k[4]), rowY(i) + h)) {
					Bitmap b = anniu(i);
					if (i == xuanzhong && b != null && in(x, y, z(k[0] + k[2] - k[4] - 20) - b.getWidth(), rowY(i) + z(140) - b.getHeight() / 2, b)) {
						queding();
					} else if (i != xuanzhong) {
						xuanze(i);
					}
					break;
				}
			}
			break;
		case 2:
		case 4:
			for (int n = 0; n < kapian.length; n++) {
				r = kapian(n);
				if (Library2.CollisionTest(x, y, r[0], r[1], r[0] + r[2], r[1] + r[3])) {
					xuanzhong = n;
					queding();
					return;
				}
			}
			break;
		case 3:
			for (int i = 0; i < 3; i++) {
				r = baoxiang(i);
				if (in(x, y, r[2], r[3], bitmap_buy)) {
					xuanzhong = i;
					focus = 0;
					queding();
				} else if (in(x, y, r[4], r[5], bitmap_icon_open[0])) {
					xuanzhong = i;
					focus = 1;
					queding();
				}
			}
			break;
		}
	}

	// ------------------------------------------------------------ run and paint

	@Override
	public void run() {
		rate = Math.abs(GameConfig.i_coke % 11 - 5) * 2;
		if (xiaoxi_time > 0) {
			xiaoxi_time--;
		}
		tuodongH = getTuodongH();
		tuodongY = Math.max(0, Math.min(tuodongY, tuodongH));
		// Tutorials 1 and 36 went on here: point at the items page (then level 2 on the map of
		// levels) or at the chests page (then the first chest's open button, in GameBaoxiang).
		if (index == -1 && GameJiaoxue.index <= -1) {
			if (jiaoxue2) {
				jiaoxue2 = false;
				if (GameData.Gamejiaoxue[2]) {
					jiaoxue(1, 2);
					Gamexuanguan.jiaoxue15 = true;
				}
			} else if (jiaoxue40) {
				jiaoxue40 = false;
				if (GameData.Gamejiaoxue[40]) {
					jiaoxue(3, 40);
					GameBaoxiang.jiaoxue37 = true;
				}
			}
		}
	}

	private void jiaoxue(int page, int step) {
		focus = page;
		int[] r = yemian(page);
		GameJiaoxue.initJiaoxue(step, new int[] { 0, r[0] + r[2] / 2, r[1] + r[3] / 2, r[2] + z(20), r[3] + z(20), -1, -1 }, null);
	}

	@Override
	public void paintBG(Canvas canvas) {
		Library2.paintjianbian(canvas, Color.argb(255, 10, 162, 228), Color.argb(255, 173, 222, 242));
		canvas.drawBitmap(bitmap_bg, GameConfig.GameScreen_Width / 2 - bitmap_bg.getWidth() / 2,
				GameConfig.GameScreen_Height - bitmap_bg.getHeight(), null);
	}

	/** Draws b at x, y, pulsing when it has the D-pad's focus. */
	private void paintAnniu(Canvas canvas, Bitmap b, int x, int y, boolean jiaodian) {
		if (jiaodian && (GameConfig.ControlMode & 0x30) != 0) {
			Library2.drawImage(canvas, b, x - b.getWidth() * rate / 100, y - b.getHeight() * rate / 100, 1 + rate * 0.02f,
					1 + rate * 0.02f, 255, 0, 0, 0);
		} else {
			Library2.drawImage(canvas, b, x, y, 1, 1, 255, 0, 0, 0);
		}
	}

	/** A price ending at right, centred on y: the gold or gem icon, then the digits. */
	private void paintJiaqian(Canvas canvas, int price, int right, int y) {
		Bitmap icon = price > 0 ? bitmap_GameUI6 : bitmap_GameUI5;
		String s = "" + Math.abs(price);
		int x = right - bitmap_num_8[0].getWidth() * s.length();
		Library2.DrawNumber(canvas, bitmap_num_8, x, y - bitmap_num_8[0].getHeight() / 2, GameConfig.Char_num2, s, null, 0);
		x -= icon.getWidth() * 0.7f;
		Library2.drawImage(canvas, icon, x, y - icon.getHeight() * 0.35f, 0.7f, 0.7f, 255, 0, 0, 0);
	}

	/** "x" and a count, centred on x, y, made smaller when it is wider than maxW. */
	private void paintShu(Canvas canvas, int count, int x, int y, int maxW) {
		String s = "x" + count;
		float size = Math.min(1, maxW / (float) (bitmap_num_4[0].getWidth() * s.length()));
		int w = (int) (bitmap_num_4[0].getWidth() * s.length() * size);
		Library2.DrawNumber(canvas, bitmap_num_4, x - w / 2, y - bitmap_num_4[0].getHeight() / 2, 0, bitmap_num_4[0].getHeight(),
				GameConfig.Char_num4, s, null, 0, size);
	}

	private void paintWord(Canvas canvas, String s, int x, int y, Paint.Align align, int size) {
		paint.setTextAlign(align);
		paint.setTextSize(z(size));
		paint.setColor(Color.WHITE);
		canvas.drawText(s, x, y - (paint.descent() + paint.ascent()) / 2, paint);
	}

	private void paintCenter(Canvas canvas, Bitmap b, int x, int y, int rgb) {
		Library2.drawImage(canvas, b, x - b.getWidth() / 2, y - b.getHeight() / 2, 1, 1, 255, 0, 0, 0, rgb, rgb, rgb);
	}

	@Override
	public void paint(Canvas canvas) {
		if (!ishua) {
			return;
		}
		if (index == -1) {
			for (int i = 0; i < bitmap_page.length; i++) {
				int[] r = yemian(i);
				paintAnniu(canvas, bitmap_page[i], r[0], r[1], focus == i);
			}
		} else {
			Library2.drawImage(canvas, bitmap_page[index], z(20), z(20), 1, 1, 255, 0, 0, 0);
			switch (index) {
			case 0:
			case 1:
				paintList(canvas);
				break;
			case 2:
			case 4:
				paintKapian(canvas);
				break;
			case 3:
				paintBaoxiang(canvas);
				break;
			}
		}

		// Gems and gold at the top right, as on the other screens.
		int tempX = GameConfig.GameScreen_Width - 10 - bitmap_num_6_1[0].getWidth() * ("" + GameData.getGem()).length();
		int tempY = (int) (10 + bitmap_GameUI5.getHeight() * 0.7f);
		Library2.DrawNumber(canvas, bitmap_num_6_1, tempX, tempY - bitmap_num_6_1[0].getHeight(), GameConfig.Char_num2, "" + GameData.getGem(), null, 0);
		tempX -= bitmap_GameUI5.getWidth();
		Library2.drawImage(canvas, bitmap_GameUI5, tempX, tempY - bitmap_GameUI5.getHeight() * 0.7f, 0.7f, 0.7f, 255, 0, 0, 0);
		tempX -= bitmap_num_6_1[0].getWidth() * ("" + GameData.getMoney()).length() + 10;
		Library2.DrawNumber(canvas, bitmap_num_6_1, tempX, tempY - bitmap_num_6_1[0].getHeight(), GameConfig.Char_num2, "" + GameData.getMoney(), null, 0);
		tempX -= bitmap_GameUI6.getWidth();
		Library2.drawImage(canvas, bitmap_GameUI6, tempX, tempY - bitmap_GameUI6.getHeight() * 0.7f, 0.7f, 0.7f, 255, 0, 0, 0);

		int[] r = fanhuiRect();
		Library2.drawImage(canvas, bitmap_button_back, r[0], r[1], 1, 1, 255, 0, 0, 0);

		if (xiaoxi_time > 0 && xiaoxi != null && xiaoxi.length() > 0) {
			paintWord(canvas, xiaoxi, GameConfig.GameScreen_Width / 2, GameConfig.GameScreen_Height - z(80), Paint.Align.CENTER, 36);
		}
		GameJiaoxue.paint(canvas);
	}

	private void paintList(Canvas canvas) {
		int[] k = kuang();
		Library2.paintUI(canvas, null, bitmap_back_3, z(k[0]), z(k[1]), z(k[2]), z(k[3]), 34, 82, 128);
		int vx = z(k[0] + k[4]), vy = z(k[1] + k[4]), vw = z(k[2] - k[4] * 2), vh = z(k[3] - k[4] * 2);
		int rowH = bitmap_blue.getHeight();
		canvas.save();
		canvas.clipRect(vx, vy, vx + vw, vy + vh);
		for (int i = 0; i < hangshu(); i++) {
			int y = rowY(i);
			int h = rowH + (i == xuanzhong ? extraH() : 0);
			if (y > vy + vh || y + h < vy) {
				continue;
			}
			Library2.drawImage(canvas, i == xuanzhong ? bitmap_blue2 : bitmap_blue, vx, y, vw / (float) bitmap_blue.getWidth(), h / (float) rowH,
					255, 0, 0, 0);
			if (index == 0) {
				int id = PlayerType[i * 2];
				int lv = GameData.getplayerlevel(id);
				int cy = y + z(Constant.GameShop.Shengji.Player.Y);
				// A plant not yet won (level -1) is drawn dark under a lock, with no price.
				paintCenter(canvas, bitmap_hero[i * 2 + (lv >= 3 ? 1 : 0)], vx + z(110), cy, lv < 0 ? -255 : 0);
				if (lv < 0) {
					paintCenter(canvas, bitmap_suo, vx + z(110), cy, 0);
				}
				paintWord(canvas, GameWord.WeaponWordName[GameWord.useLanguage][GameData.getplayerID(id) * 2 + (lv >= 3 ? 1 : 0)], vx + z(110),
						y + z(Constant.GameShop.Shengji.Name.Y), Paint.Align.CENTER, 26);
				if (lv >= 0) {
					// Three suns: levels 0-2 on the normal form, 3-6 on the evolved one.
					for (int j = 0; j < 3; j++) {
						Library2.drawImage(canvas, bitmap_sun[(lv >= 3 ? lv - 3 : lv) > j ? 0 : 1], vx + z(220) + bitmap_sun[0].getWidth() * j,
								cy - bitmap_sun[0].getHeight() / 2, 1, 1, 255, 0, 0, 0);
					}
					if (lv < shengji_jiaqian.length) {
						paintJiaqian(canvas, shengji_jiaqian[lv], vx + vw - z(20), cy);
					}
				}
			} else {
				int type = ItemType[i];
				paintCenter(canvas, bitmap_item[i], vx + z(Constant.GameShop.Daoju.Icon.X), y + z(Constant.GameShop.Daoju.Icon.Y), 0);
				paintShu(canvas, GameData.getItem(type), vx + z(Constant.GameShop.Daoju.Icon.X), y + z(Constant.GameShop.Daoju.Count.Y), z(200));
				paintWord(canvas, itemName(type), vx + z(220), y + z(Constant.GameShop.Daoju.Price.Y), Paint.Align.LEFT, 32);
				int price = GameItem.getjiaqian(type, GameData.getItem(type));
				if (price != 0) {
					paintJiaqian(canvas, price, vx + vw - z(20), y + z(Constant.GameShop.Daoju.Price.Y));
				}
			}
			if (i == xuanzhong) {
				Bitmap b = anniu(i);
				if (b != null) {
					paintAnniu(canvas, b, vx + vw - z(20) - b.getWidth(), y + z(140) - b.getHeight() / 2, b != bitmap_max);
				}
				textBox.paintText(canvas, vx + z(220), y + z(index == 0 ? Constant.GameShop.Shengji.Text.Y : Constant.GameShop.Daoju.Text.Y));
			}
		}
		canvas.restore();
	}

	private void paintKapian(Canvas canvas) {
		int[] k = kuang_baoshi;
		Library2.paintUI(canvas, null, bitmap_back_3, z(k[0]), z(k[1]), z(k[2]), z(k[3]), 34, 82, 128);
		for (int n = 0; n < kapian.length; n++) {
			int[] r = kapian(n);
			if (n == xuanzhong) {
				// The chosen pack stands out in a gold frame, pulsing under the D-pad.
				int d = z(8) + ((GameConfig.ControlMode & 0x30) != 0 ? (int) (rate * GameConfig.f_zoom) : 0);
				Library2.paintzhao(canvas, null, 0xffffd54f, 255, r[0] - d, r[1] - d, r[0] + r[2] + d, r[1] + r[3] + d);
			}
			Library2.paintUI(canvas, null, bitmap_back_3, r[0], r[1], r[2], r[3], 60, 120, 180);
			int cx = r[0] + r[2] / 2;
			paintCenter(canvas, index == 2 ? bitmap_baoshi : bitmap_jinbi, cx, r[1] + r[3] * 2 / 5, 0);
			paintShu(canvas, index == 2 ? baoshi_num[n] : jinbi_num[n], cx, r[1] + r[3] * 13 / 20, r[2] - z(20));
			if (index == 2) {
				paintWord(canvas, "\u00a5" + baoshi_yuan[n], cx, r[1] + r[3] - z(26), Paint.Align.CENTER, 32);
			} else {
				String s = "" + jinbi_baoshi[n];
				paintJiaqian(canvas, -jinbi_baoshi[n], cx + (bitmap_num_8[0].getWidth() * s.length() + (int) (bitmap_GameUI5.getWidth() * 0.7f)) / 2,
						r[1] + r[3] - z(26));
			}
		}
	}

	private void paintBaoxiang(Canvas canvas) {
		int w = z(Constant.GameShop.Baoxiang.Kuang_W), h = z(Constant.GameShop.Baoxiang.Kuang_H);
		int edge = z(Constant.GameShop.Baoxiang.Kuang_edge);
		for (int i = 0; i < 3; i++) {
			int[] r = baoxiang(i);
			int cy = r[1] + h / 2;
			Library2.paintUI(canvas, null, bitmap_back_3, r[0], r[1], w, h, 34, 82, 128);
			Bitmap box = bitmap_box[i];
			Library2.drawImage(canvas, box, r[0] + edge, cy - box.getHeight() / 2, 1, 1, 255, 0, 0, 0);
			paintShu(canvas, GameData.getItem(GameBaoxiang.kaiqi_type[i]), r[0] + edge + box.getWidth() / 2,
					r[1] + h - edge - bitmap_num_4[0].getHeight() / 2, box.getWidth());
			int tx = r[0] + edge + box.getWidth() + z(16);
			textBox.setBoxSize(r[2] - z(16) - tx, h - edge * 2);
			textBox.setString(GameWord.baoxiang[GameWord.useLanguage][i]);
			textBox.paintText(canvas, tx, cy - textBox.height() / 2);
			// The buy button under the chest's price, and the open button over the keys it takes.
			paintJiaqian(canvas, GameItem.getjiaqian(GameBaoxiang.kaiqi_type[i], 0), r[2] + bitmap_buy.getWidth(), r[1] + edge + z(30));
			paintAnniu(canvas, bitmap_buy, r[2], r[3], xuanzhong == i && focus == 0);
			boolean keyi = GameData.getItem(GameBaoxiang.kaiqi_type[i]) > 0 && GameData.getItem(7) >= GameBaoxiang.kaiqi_num[i];
			paintAnniu(canvas, bitmap_icon_open[keyi ? 0 : 1], r[4], r[5], xuanzhong == i && focus == 1);
			String s = "" + GameBaoxiang.kaiqi_num[i];
			int kx = r[4] + bitmap_icon_open[0].getWidth() / 2 - (bitmap_key2.getWidth() + bitmap_num_8[0].getWidth() * s.length()) / 2;
			int ky = r[5] + bitmap_icon_open[0].getHeight() + z(6);
			Library2.drawImage(canvas, bitmap_key2, kx, ky, 1, 1, 255, 0, 0, 0);
			Library2.DrawNumber(canvas, bitmap_num_8, kx + bitmap_key2.getWidth(), ky + (bitmap_key2.getHeight() - bitmap_num_8[0].getHeight()) / 2,
					GameConfig.Char_num2, s, null, 0);
		}
	}
}
