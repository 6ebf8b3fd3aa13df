/*
 * Shows a modal prompt box whose picture, optional price row and confirm action are all chosen by
 * a kind code. The constructor loads the images for that kind, sizes the frame from them and
 * anchors it around the given point; paint then lays the price row out with the same sums.
 * Confirming by Enter, D-pad centre or a touch that GameJiaoxue reports runs the kind's action:
 * closing the box, opening a shop page, resetting to a menu, restarting a level, or charging coins
 * or gems and saving. The static money and item fields carry the price and item index into every
 * tip.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.MainActivity;
import com.mibeTo.SocoSensorEvent;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class GameTip extends com.mibeTo.Module {
	/**
	 * Top-left corner of the frame, after the anchor offset from the constructor is added.
	 */
	int x,y;
	Bitmap bitmap;
	Bitmap bitmap_cost;
	Bitmap [] bitmap_num_8;
	Bitmap bitmap_money;
	int width,height;
	/**
	 * Marks kinds whose touch needs a real action; when false, any touch GameJiaoxue accepts just
	 * closes the tip.
	 */
	boolean isanjian;
	GameBegin2 gameBegin2;
	boolean[] anjian;
	byte kind;//1.退出 2.重玩关卡 3.回主菜单 4.宝石
	/**0.金币 1.退出	 2.重玩 3.回主菜单 4.宝石    5.退出*/
	String string="";
	/**
	 * Kind codes that initwordpic, onKeyDown and onTouchEvent switch on; ts_returnmap3 and
	 * ts_returnmap4 share ts_returnmap's picture but reset to other menu pages, and ts_returnmap2
	 * uses the ts_ifeixt picture.
	 */
	static final byte
	Ts_money=0,Ts_exit=1,Ts_restart=2,Ts_returnmenu=3,Ts_Gem=4,Ts_exit2=5,
	ts_upgrade=6,ts_clean=7,ts_kaiqi0=8,ts_kaiqi1=9,//10.回地图 
	ts_returnmap=10,
	ts_gamebuy=13,ts_gamebuy_gem=14,ts_lite=15,ts_returnmap2=16,
	Ts_yaoshi=19,Ts_next=20
	,ts_xingxing=21,Ts_about=22,ts_max=23 ,ts_returnmap3=24,ts_returnmap4=25 ;
	static final byte ts_xingxing2=26;
	static final byte ts_endless=27;
	static final byte Ts_jihuo=40;
	GameShop gameShop;
	/**
	 * Always overwritten with 4 in the constructor before the anchor offset is taken.
	 */
	int anchor;
	/**
	 * Price shared by all tips: initSize and paint show its absolute value, and the buy and unlock
	 * kinds charge and match on it, so a caller must set it before building one of those tips.
	 */
	public static int money=0;
	/**
	 * Item index handed to GameData.addItem and to the ItemWordName lookup by the two buy kinds.
	 */
	public static int item=0;
	/**
	 * The order matters: initwordpic loads the bitmaps that initSize measures, and the anchor
	 * offset needs the width and height that initSize produced.
	 */
	public GameTip(int _kind , int _x, int _y, int _anchor, GameBegin2 begin2) {
		 gameBegin2=begin2;
		x=_x;
		y=_y;
		isanjian=false;
		kind=(byte) _kind;
		initwordpic();
		initSize();
		anchor=4;
		// The offset from getAnchor for anchor 4 is added to the given point, so x and y become
		// the frame's corner rather than the requested point.
		float[] f=GameLibrary.getAnchor(width, height, anchor);
		x+=f[0];
		y+=f[1];
}
	public void setGameshop(GameShop gameshop)
	{
		gameShop=gameshop;
	}
	/**
	 * Builds the language-folder path for the kind, sets isanjian, and for the price kinds also
	 * loads the cost label, currency icon and digit strip; the prompt picture itself is loaded
	 * last, after the switch.
	 */
	@Override
	public void initwordpic(){
		
		switch (kind) {
		case Ts_money:
			string="language/"+GameSetting.Language+"/ts_money";
			isanjian=true;
			break;
		case Ts_exit:
			string="language/"+GameSetting.Language+"/ts_exit";
			isanjian=true;
			break;
		case Ts_restart:
			string="language/"+GameSetting.Language+"/ts_restart";
			isanjian=true;
			break;
		case Ts_returnmenu:
			string="language/"+GameSetting.Language+"/ts_returnmenu";
			isanjian=true;
			break;
		case Ts_Gem:
			string="language/"+GameSetting.Language+"/ts_gem";
			isanjian=true;
			break;
		case Ts_exit2:
			string="language/"+GameSetting.Language+"/ts_exit2";
			isanjian=true;
			break;
			/**升级*/
		case ts_upgrade:
			string="language/"+GameSetting.Language+"/ts_upgrade";
			break;
		case ts_clean:
			/**清除*/
			string="language/"+GameSetting.Language+"/ts_clean";
			break;
		case ts_kaiqi0:
			/**开启*/
			string="language/"+GameSetting.Language+"/ts_kaiqi0";
			// Only the price kinds set bitmap_cost, and initSize, paint and Release all use its
			// null check to tell whether the price row exists.
			bitmap_cost=GameImage.getImage("language/"+GameSetting.Language+"/cost");
			bitmap_money=GameImage.getImage("GameUI/GameUI5");
			bitmap_num_8=GameImage.getAutoSizecutBitmap("mun/num_8", 11, 1, (byte) 0);
			isanjian=true;
			break;
		case ts_kaiqi1:
			/**开启*/
			string="language/"+GameSetting.Language+"/ts_kaiqi1";
			bitmap_cost=GameImage.getImage("language/"+GameSetting.Language+"/cost");
			bitmap_money=GameImage.getImage("GameUI/GameUI5");
			bitmap_num_8=GameImage.getAutoSizecutBitmap("mun/num_8", 11, 1, (byte) 0);
			isanjian=true;
			break;
		case ts_returnmap:
			string="language/"+GameSetting.Language+"/ts_returnmap";
			isanjian=true;
			break;
		// Coin purchase shows GameUI6 as its currency icon, while the gem-paid kinds
		// (ts_gamebuy_gem, ts_kaiqi0, ts_kaiqi1) show GameUI5.
		case ts_gamebuy:
			string="language/"+GameSetting.Language+"/ts_gamebuy";
			bitmap_cost=GameImage.getImage("language/"+GameSetting.Language+"/cost");
			bitmap_money=GameImage.getImage("GameUI/GameUI6");
			bitmap_num_8=GameImage.getAutoSizecutBitmap("mun/num_8", 11, 1, (byte) 0);
			isanjian=true;
			break;
		case ts_gamebuy_gem:
			string="language/"+GameSetting.Language+"/ts_gamebuy";
			bitmap_cost=GameImage.getImage("language/"+GameSetting.Language+"/cost");
			bitmap_money=GameImage.getImage("GameUI/GameUI5");
			bitmap_num_8=GameImage.getAutoSizecutBitmap("mun/num_8", 11, 1, (byte) 0);
			isanjian=true;
			break;
		case ts_lite:
			string="language/"+GameSetting.Language+"/ts_lite";
			break;
		case ts_returnmap2://失败 还是回到成功下
			string="language/"+GameSetting.Language+"/ts_ifeixt";
			isanjian=true;
			break;
		case Ts_yaoshi:
			string="language/"+GameSetting.Language+"/ts_yaoshi";
			isanjian=true;
			break;
		case Ts_next:
			string="language/"+GameSetting.Language+"/ts_next";
			isanjian=false;
			break;
		case Ts_about:
			string="language/"+GameSetting.Language+"/ts_about";
			isanjian=false;
			break;
		case ts_xingxing:
			string="language/"+GameSetting.Language+"/ts_xingxing";
			isanjian=false;
			break;
		case ts_xingxing2:
			string="language/"+GameSetting.Language+"/ts_xingxing2";
			isanjian=false;
			break;
		case ts_max:
			string="language/"+GameSetting.Language+"/ts_max";
			isanjian=false;
			break;
		case Ts_jihuo:
			string="language/"+GameSetting.Language+"/ts_jihuo";
			isanjian=false;
			break;
		case ts_endless:
			string="language/"+GameSetting.Language+"/ts_endless";
			isanjian=false;
			break;
		case ts_returnmap3:
		case ts_returnmap4:
			string="language/"+GameSetting.Language+"/ts_returnmap";
			isanjian=true;
			break;
		}
		bitmap=GameImage.getImage(string);
	}
	/**
	 * Uses a margin m of (int)(f_zoom*20). Without a price row the frame is the picture plus m on
	 * each side; with f_zoom 1.5, m is 30, so a 200x100 picture gives 260x160.
	 */
	private void initSize() {
		if (bitmap_cost==null) {
			width = bitmap.getWidth() + (int) (GameConfig.f_zoom*20)*2;
			height = bitmap.getHeight() +(int) (GameConfig.f_zoom*20)*2;
		}else {
			// The price row is as wide as the cost label plus one digit width per digit of |money|
			// plus the icon. Example: money 150 with 12-pixel digits adds 36; the height adds a
			// third margin and the tallest item of the row.
			width = Math.max(bitmap.getWidth(), bitmap_cost.getWidth()+bitmap_num_8[0].getWidth()*(Math.abs(money)+"").length()+bitmap_money.getWidth()) + (int) (GameConfig.f_zoom*20)*2;
			height = bitmap.getHeight() +(int) (GameConfig.f_zoom*20)*3+
					Math.max(Math.max(bitmap_cost.getHeight(),bitmap_num_8[0].getHeight()),bitmap_money.getHeight());
		}


	}

	/**
	 * The cost label, icon and digit strip are loaded together, so they are freed together behind
	 * the one bitmap_cost check.
	 */
	@Override
	public void Release() {
		GameImage.delImage(bitmap);
		bitmap=null;
		if (bitmap_cost!=null) {
			GameImage.delImage(bitmap_cost);
			GameImage.delImage(bitmap_money);
			bitmap_cost=null;
			bitmap_money=null;
			GameImage.delImageArray(bitmap_num_8);
			bitmap_num_8=null;
		}
	}

	@Override
	public boolean initialize() {
		return false;
	}

	/**
	 * Always returns false; BACK closes the tip with a click sound, and Enter or D-pad centre runs
	 * the kind's action.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bCancel = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			GameManager.ChangeModule(null);
			GameMedia.playSound(R.raw.yx001, 0);
			break;
		// Kinds with no case here, such as ts_upgrade or ts_lite, fall to default and are closed
		// like BACK.
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
			/**0.金币 1.退出	 2.重玩 3.回主菜单 4.宝石*/
			switch (kind) {
			// gameShop is the shop under the tip when it set itself through setGameshop. The
			// scroll offset is row height times 6, capped at tuodongH. Example: a row height of 80
			// gives 480, or tuodongH if that is smaller.
			case Ts_yaoshi:
				GameShop.ishua = true;
				GameManager.ChangeModule(null);
				// Over the chests' page (GameBaoxiang) there is none: a shop opens on the key row.
				if (gameShop==null) {
					GameManager.forbidModule(new GameShop(1, 6, 0));
					break;
				}
				gameShop.index=1;
				gameShop.xuanzhong=6;
				gameShop.tuodongH=gameShop.getTuodongH();
				
				if (gameShop.xuanzhong>=0) {
					gameShop.tuodongY=gameShop.bitmap_blue.getHeight()*gameShop.xuanzhong;
		        	if (gameShop.tuodongY>gameShop.tuodongH) {
		        		gameShop.tuodongY=gameShop.tuodongH;
					}
		        	gameShop.initStr();
				}

				break;
			// Sets the shop refresh flag, closes the tip, logs the coin-shortage path when
			// statistics are on, and opens shop page 4; Ts_Gem below does the same for page 2.
			case Ts_money:
				GameShop.ishua = true;
				GameManager.ChangeModule(null);
				if (GameConfig.bTongji) {
					if (GameConfig.bTongjiDebug) {
						System.out.println("<统计> 金币不足，进入商店");
					}
					Map<String, Object> pathPatams = new HashMap<String, Object>();
					pathPatams.put("路径", "金币不足-宝石商店");
					TalkingDataGA.onEvent("宝石商店", pathPatams);
				}
				GameManager.forbidModule(new GameShop(4, 0, 0));
				break;
			// Saves before closing the activity so progress is written first.
			case Ts_exit:
				new GameData().saveGame();
				MainActivity.getActivity().closeGame();
				break;
			// GameBegin2.isShengchun is read only when a game module was given; a negative value
			// returns to menu page (0,1,0) and ends tutorial 26 if run() had started it, otherwise
			// page (0,2,0) is used with the menu refresh flag set.
			case ts_returnmap:
				if (gameBegin2!=null&&GameBegin2.isShengchun<0) {
					if (Gamexuanguan.jiaoxue27) {
						GameJiaoxue.endJiaoxue(26, false);
					}
					GameManager.ResetToRunModule(new GameMenu(0, 1, 0));
				}else {
					GameManager.ResetToRunModule(new GameMenu(0, 2, 0));
				GameMenu.ishua=true;}
				break;
			case ts_returnmap2:
				GameManager.ResetToRunModule(new GameMenu(0, 0, 2));
				GameMenu.ishua=true;
				break;
			case 	ts_returnmap4:
				GameManager.ResetToRunModule(new GameMenu(0, 0, 1));
				GameMenu.ishua=true;
				break;
			case 	ts_returnmap3:
				GameManager.ResetToRunModule(new GameMenu(0, 0, 2));
				GameMenu.ishua=true;
				break;
			// Resets the running level through the game module, logs a mission start when
			// statistics are on, then calls ChangeModule(null) twice before saving.
			case Ts_restart:
				if (gameBegin2!=null) {
					gameBegin2.initData(true);
				}
				if (GameConfig.bTongji) {
					if (GameConfig.bTongjiDebug) {
						System.out.println("<统计> 重玩关卡"+(GameData.guanka)+"-"+(GameData.guanka2));
					}
					TDGAMission.onBegin("关卡"+GameData.guanka+"-"+GameData.guanka2);
				}
				GameManager.ChangeModule(null);
				GameManager.ChangeModule(null);
				new GameData().saveGame();
				break;
			case Ts_returnmenu:
				GameManager.ResetToRunModule(new GameMenu(0, 0, 0));
				GameMenu.ishua=true;
				new GameData().saveGame();
				break;
			case Ts_Gem:
				GameShop.ishua = true;
				GameManager.ChangeModule(null);
				if (GameConfig.bTongji) {
					if (GameConfig.bTongjiDebug) {
						System.out.println("<统计> 宝石不足，进入商店");
					}
					Map<String, Object> pathPatams = new HashMap<String, Object>();
					pathPatams.put("路径", "宝石不足-宝石商店");
					TalkingDataGA.onEvent("宝石商店", pathPatams);
				}
				GameManager.forbidModule(new GameShop(2, 0, 0));
				break;
			// Charges coins only when the balance covers the price; on success the item count
			// rises by one, the game is saved and the tip closes.
			case ts_gamebuy://金币购买道具
				if (GameData.getMoney()>=money) {
					GameData.addMoney(-money);
					GameData.addItem(item, 1);
					if (GameConfig.bTongji) {
						if (GameConfig.bTongjiDebug) {
							System.out.println("<统计> 在关卡"+(GameData.guanka +1)+"-"+(GameData.guanka2+1)+"用金币购买了道具"+
									GameWord.ItemWordName[GameWord.useLanguage][item]);
						}
						Map<String, Object> pathPatams = new HashMap<String, Object>();
						pathPatams.put(GameWord.ItemWordName[GameWord.useLanguage][item],"关卡"+(GameData.guanka +1)+"-"+(GameData.guanka2+1));
						TalkingDataGA.onEvent("金币购买道具", pathPatams);
					}
					GameData gameData4=new GameData();
					gameData4.saveGame();
					GameManager.ChangeModule(null);
				}else {
					// On a shortfall a coin-shortage tip (kind 0) is stacked at screen centre,
					// 10*f_zoom above the middle, with no game module; the gem cases stack kind 4
					// instead.
					GameManager.forbidModule(new GameTip(0, GameConfig.GameScreen_Width/2,
							GameConfig.GameScreen_Height/2-(int) (10*GameConfig.f_zoom), 4, null));
				}
				break;
			case ts_gamebuy_gem:
				if (GameData.getGem()>=money) {
					GameData.addGem(-money);
					GameData.addItem(item, 1);
					if (GameConfig.bTongji) {
						if (GameConfig.bTongjiDebug) {
							System.out.println("<统计> 用宝石购买了道具"+
									GameWord.ItemWordName[GameWord.useLanguage][item]);
						}
							TDGAItem.onPurchase(GameWord.ItemWordName[GameWord.useLanguage][item], 1, money);
					}
					GameData gameData5=new GameData();
					gameData5.saveGame();
					GameManager.ChangeModule(null);
				}else {
					GameManager.forbidModule(new GameTip(4, GameConfig.GameScreen_Width/2,
							GameConfig.GameScreen_Height/2-(int) (10*GameConfig.f_zoom), 4, null));
				}
				break;
			case Ts_exit2:
				GameManager.ChangeModule(null);
				break;
			// Unlocks one of the four partner slots: gems are deducted, then the first of
			// GameEquip[0..3] that holds the same value as the price is set to 0.
			case ts_kaiqi0://开启几号栏
				if (GameData.getGem()>=money) {
					GameData.addGem(-money);
					// The break stops after the first matching slot, so two slots with the same
					// value are never opened by one payment.
					for (int i = 0; i < 4; i++) {
						if (GameData.GameEquip[i]==money) {
							GameData.GameEquip[i]=0;
							if (GameConfig.bTongji) {
								if (GameConfig.bTongjiDebug) {
									System.out.println("<统计> 购买伙伴装备栏"+(i+1));
								}
									TDGAItem.onPurchase("购买伙伴装备栏"+(i+1), 1, money);
							}
							break;
						}
					}
					GameData gameData4=new GameData();
					gameData4.saveGame();
					GameManager.ChangeModule(null);
				}else {
					GameManager.forbidModule(new GameTip(4, GameConfig.GameScreen_Width/2,
							GameConfig.GameScreen_Height/2-(int) (10*GameConfig.f_zoom), 4, null));
				}
				break;
			// Same as ts_kaiqi0 but searches only GameEquip[4] and GameEquip[5], the two item
			// slots.
			case ts_kaiqi1://开启几号栏
				if (GameData.getGem()>=money) {
					GameData.addGem(-money);
					for (int i = 0; i < 2; i++) {
						if (GameData.GameEquip[i+4]==money) {
							GameData.GameEquip[i+4]=0;
							if (GameConfig.bTongji) {
								if (GameConfig.bTongjiDebug) {
									System.out.println("<统计> 购买道具装备栏"+(i+1));
								}
									TDGAItem.onPurchase("购买道具装备栏"+(i+1), 1, money);
							}
							break;
						}
					}
					GameData gameData4=new GameData();
					gameData4.saveGame();
					GameManager.ChangeModule(null);
				}else {
					GameManager.forbidModule(new GameTip(4, GameConfig.GameScreen_Width/2,
							GameConfig.GameScreen_Height/2-(int) (10*GameConfig.f_zoom), 4, null));
				}
				break;
			default:
				bCancel = true;
				break;
			}
			// For handled kinds the click sounds here; for unhandled ones the bCancel block below
			// closes the tip and plays it, so the sound plays once either way.
			if (!bCancel) {
				GameMedia.playSound(R.raw.yx001, 0);
			}
			break;
		default:
			break;
		}
		if (bCancel) {
			GameManager.ChangeModule(null);
			GameMedia.playSound(R.raw.yx001, 0);
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (GameJiaoxue.index>-1) {
		}
		return false;
	}

	@Override
	public void onSensorChanged(SocoSensorEvent sensorEvent) {

	}

	/**
	 * Acts only when GameJiaoxue.onTouchEvent returns true, then mirrors the key actions without
	 * the statistics calls and always plays the click sound.
	 */
	@Override
	public void onTouchEvent(MotionEvent motionEvent) {
		if (GameJiaoxue.onTouchEvent(motionEvent)) {
			// This close happens before the switch, and the non-isanjian kinds have no case in it,
			// so they end up just closed.
			if (!isanjian) {
				GameManager.ChangeModule(null);
			}
			switch (kind) {
			case Ts_money:
				GameShop.ishua = true;
				GameManager.ChangeModule(null);
				GameManager.forbidModule(new GameShop(4, 0, 0));
				break;
			case Ts_exit:
				new GameData().saveGame();
				MainActivity.getActivity().closeGame();
				break;
			case ts_returnmap:
				if (gameBegin2!=null&&GameBegin2.isShengchun<0) {
					if (Gamexuanguan.jiaoxue27) {
						GameJiaoxue.endJiaoxue(26, false);
					}
					GameManager.ResetToRunModule(new GameMenu(0, 1, 0));
				}else {
					GameManager.ResetToRunModule(new GameMenu(0, 2, 0));
				GameMenu.ishua=true;}
				break;
			case ts_returnmap3:
				GameManager.ResetToRunModule(new GameMenu(0, 0, 2));
				GameMenu.ishua=true;
				break;
			case ts_returnmap2:
				GameManager.ResetToRunModule(new GameMenu(0, 0, 2));
				GameMenu.ishua=true;
				break;
			case 	ts_returnmap4:
				GameManager.ResetToRunModule(new GameMenu(0, 0, 1));
				GameMenu.ishua=true;
				break;
			case Ts_restart:
				if (gameBegin2!=null) {
					gameBegin2.initData(true);
				}
				GameManager.ChangeModule(null);
				GameManager.ChangeModule(null);
				new GameData().saveGame();
				break;
			case Ts_returnmenu:
				GameManager.ResetToRunModule(new GameMenu(0, 0, 0));
				GameMenu.ishua=true;
				new GameData().saveGame();
				break;
			case Ts_Gem:
				GameShop.ishua = true;
				GameManager.ChangeModule(null);
				GameManager.forbidModule(new GameShop(2, 0, 0));
				break;
			case Ts_yaoshi:
				GameShop.ishua = true;
				GameManager.ChangeModule(null);
				if (gameShop==null) {
					GameManager.forbidModule(new GameShop(1, 6, 0));
					break;
				}
				gameShop.index=1;
				gameShop.xuanzhong=6;
				gameShop.tuodongH=gameShop.getTuodongH();
				
				if (gameShop.xuanzhong>=0) {
					gameShop.tuodongY=gameShop.bitmap_blue.getHeight()*gameShop.xuanzhong;
		        	if (gameShop.tuodongY>gameShop.tuodongH) {
		        		gameShop.tuodongY=gameShop.tuodongH;
					}
		        	gameShop.initStr();
				}

				break;
			case ts_gamebuy://金币购买道具
				if (GameData.getMoney()>=money) {
					GameData.addMoney(-money);
					GameData.addItem(item, 1);
					GameData gameData4=new GameData();
					gameData4.saveGame();
					GameManager.ChangeModule(null);
				}else {
					GameManager.forbidModule(new GameTip(0, GameConfig.GameScreen_Width/2,
							GameConfig.GameScreen_Height/2-(int) (10*GameConfig.f_zoom), 4, null));
				}
				break;
			case ts_gamebuy_gem:
				if (GameData.getGem()>=money) {
					GameData.addGem(-money);
					GameData.addItem(item, 1);
					GameData gameData5=new GameData();
					gameData5.saveGame();
					GameManager.ChangeModule(null);
				}else {
					GameManager.forbidModule(new GameTip(4, GameConfig.GameScreen_Width/2,
							GameConfig.GameScreen_Height/2-(int) (10*GameConfig.f_zoom), 4, null));
				}
				break;
			case Ts_exit2:
				GameManager.ChangeModule(null);
				break;
			case ts_kaiqi0://开启几号栏
				if (GameData.getGem()>=money) {
					GameData.addGem(-money);
					for (int i = 0; i < 4; i++) {
						if (GameData.GameEquip[i]==money) {
							GameData.GameEquip[i]=0;
							break;
						}
					}
					GameData gameData4=new GameData();
					gameData4.saveGame();
					GameManager.ChangeModule(null);
				}else {
					GameManager.forbidModule(new GameTip(4, GameConfig.GameScreen_Width/2,
							GameConfig.GameScreen_Height/2-(int) (10*GameConfig.f_zoom), 4, null));
				}
				break;
			case ts_kaiqi1://开启几号栏
				if (GameData.getGem()>=money) {
					GameData.addGem(-money);
					for (int i = 0; i < 2; i++) {
						if (GameData.GameEquip[i+4]==money) {
							GameData.GameEquip[i+4]=0;
							break;
						}
					}
					GameData gameData4=new GameData();
					gameData4.saveGame();
					GameManager.ChangeModule(null);
				}else {
					GameManager.forbidModule(new GameTip(4, GameConfig.GameScreen_Width/2,
							GameConfig.GameScreen_Height/2-(int) (10*GameConfig.f_zoom), 4, null));
				}
				break;
			default:
				break;
			}
			GameMedia.playSound(R.raw.yx001, 0);
		}
	}
	/**
	 * Static flag set elsewhere; the next run() of any tip consumes it to start tutorial step 26.
	 */
	static boolean jiaoxue26=false;
	/**
	 * Builds the tutorial highlight around the confirm button at the frame's lower left once, then
	 * clears jiaoxue26 and sets Gamexuanguan.jiaoxue27 so ts_returnmap can end step 26.
	 */
	@Override
	public void run() {
		if (jiaoxue26) {
			// Seven slots with index 0 left at 0: the highlight's centre x and y, its width and
			// height padded by 20*f_zoom, then -1 in the last two.
			int[] jiaoxue=new int[6+1];
			jiaoxue[1]=x+ (int) (10*GameConfig.f_zoom)+GameSImage.bitmap_yes.getWidth()/2;
			jiaoxue[2]=y+height-GameSImage.bitmap_yes.getHeight()/2;
			jiaoxue[3]=GameSImage.bitmap_yes.getWidth()+(int) (GameConfig.f_zoom * 20);
			jiaoxue[4]=GameSImage.bitmap_yes.getHeight()+(int) (GameConfig.f_zoom * 20);
			jiaoxue[5]=-1;
			jiaoxue[6]=-1;
			
			GameJiaoxue.initJiaoxue(26, jiaoxue, null);
			jiaoxue26=false;
			Gamexuanguan.jiaoxue27=true;
		}
	}
	/**
	 * Draws the 3x3 frame at the anchored box, the picture inset by the margin, then the price
	 * row, and the tutorial overlay last so it sits on top.
	 */
	@Override
	public void paint(Canvas canvas) {
		Paint paint2=new Paint();
		paint2.reset();
		GameLibrary.paintUI(canvas,GameSImage.bitmap_kuang3x3, x, y, width, height, 0, 0, paint2);
		int tempX=x+(int)(GameConfig.f_zoom*20);
		int tempY=y+(int) (GameConfig.f_zoom*20);
		GameLibrary.DrawBitmap(canvas, bitmap, tempX, tempY, null, 0, paint2);
		if (bitmap_cost!=null) {
			// Moves tempY to the price row's centre line: the picture height, one margin, then
			// half the tallest of label, digits and icon, so each item is centred on it by
			// subtracting half its own height.
			tempY+=bitmap.getHeight()+(int) (GameConfig.f_zoom*20)+
					Math.max(Math.max(bitmap_cost.getHeight(),bitmap_num_8[0].getHeight()),bitmap_money.getHeight())/2;
			Library2.drawImage(canvas, bitmap_cost, tempX, tempY-bitmap_cost.getHeight()/2, 1, 1, 255, 0, 0, 0);
			tempX+=bitmap_cost.getWidth();
			// Draws |money| and advances by one digit width per digit, the same width initSize
			// reserved, so the icon lands right after the number.
			Library2.DrawNumber(canvas, bitmap_num_8, tempX, tempY-bitmap_num_8[0].getHeight()/2, GameConfig.Char_num2, Math.abs(money)+"", paint2, 0);
			tempX+=bitmap_num_8[0].getWidth()*(Math.abs(money)+"").length();
			Library2.drawImage(canvas, bitmap_money, tempX, tempY-bitmap_money.getHeight()/2, 1, 1, 255, 0, 0, 0);
		}
		GameJiaoxue.paint(canvas);
	}

	/**
	 * Shades the whole screen in black behind the box each frame.
	 */
	@Override
	public void paintBG(Canvas canvas) {
		Paint paint=new Paint();
		Library2.paintzhao(canvas, paint, Color.BLACK, 100, 0, 0, GameConfig.GameScreen_Width, GameConfig.GameScreen_Height);

	}
}
