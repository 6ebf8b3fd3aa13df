/*
 * Shows the stage-select screen for one chapter: side-by-side 4x4 grids of stages with stars, lock
 * icons, a currency header, a shop button and a back button. initialize counts the pages from
 * GameData and opens on the furthest page whose first stage is unlocked. Touch and D-pad input set
 * press flags or focus, and pressStage or pressShop start the static loading counter. paint draws
 * everything and advances that counter until it hands control to another module through
 * GameManager.forbidModule. run ticks the timers, tutorials and the Tuodong pager, and the static
 * ishua, loading, dengdai and focus outlive any one instance.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.SocoSensorEvent;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

/**
 * Overrides the com.mibeTo.Module hooks for setup, per-tick update, drawing, input and release.
 */
public class Gamexuanguan extends com.mibeTo.Module {

	/**
	 * Pulse amount for the focused element, recomputed by paintxuanguan as a triangle wave between
	 * 10 and 0.
	 */
	float rate;
	/**
	 * Per-slot press flags for the 16 cells of the visible page, indexed row*4+column; set on
	 * ACTION_DOWN over an unlocked cell and cleared on ACTION_UP or once a drag becomes a swipe.
	 */
	boolean anjian_guanka[];
	/**
	 * Back and shop flags are set on ACTION_DOWN and checked on ACTION_UP, so a tap must start and
	 * end on the same button; anjian_help and anjian_baoxiang are only ever reset here.
	 */
	boolean anjian_back, anjian_help, anjian_shop, anjian_baoxiang;
	/**
	 * Remaining shake ticks per slot: a tap on a locked cell sets 4, run counts it down, and
	 * paintxuanguan jitters that lock icon while it is above zero.
	 */
	byte icon_doudong[];
	/**
	 * Pager holding the scroll offset x, the current page and the page stops jiedian that drawing,
	 * hit tests and key navigation rely on.
	 */
	Tuodong tuodong;
	/**
	 * Built up front when GameMenu.isshangdian is positive, then handed to GameManager by run when
	 * that countdown reaches 1.
	 */
	GameShop gameShop;

	/**
	 * Chapter index, clamped to at least 0; picks the background image and this chapter's entries
	 * in GameGuanka_num and GetGuankaNum.
	 */
	int guanka = 0;
	public Gamexuanguan(int i) {
		guanka = Math.max(i, 0);

		// Reset to -1 so initbg sees a mismatch and loads the chapter background.
		bitmap_bgID = -1;

		bitmap_star = new Bitmap[2];
		bitmap_star[0] = GameImage.getImage("xuanguan/star_3");
		bitmap_star[1] = GameImage.getImage("xuanguan/star_4");
		bitmap_select1 = GameImage.getImage("xuanguan/select1");
		bitmap_select2 = GameImage.getImage("xuanguan/select2");
		// Digit strips are cut into 11 frames for DrawNumber; the shop strip has 5 animation
		// frames and bitmap_123 has 2 (other page and current page dot).
		bitmap_num_6 = GameImage.getAutoSizecutBitmap("mun/num_6", 11, 1, (byte) 0);
		bitmap_lock_1 = GameImage.getImage("xuanguan/lock_1");
		bitmap_lock_2 = GameImage.getImage("xuanguan/lock_2");
		bitmap_select_3 = GameImage.getImage("xuanguan/select_3");
		bitmap_lv_shop = GameImage.getAutoSizecutBitmap("xuanguan/shop", 5, 1, (byte) 0);
		bitmap_icon_new = GameImage.getImage("xuanguan/icon_new");
		bitmap_back = GameImage.getImage("GameAniu/button_back");
		bitmap_num_6_1 = GameImage.getAutoSizecutBitmap("mun/num_6_1", 11, 1, (byte) 0);
		bitmap_GameUI5 = GameImage.getImage("GameUI/GameUI5");
		bitmap_GameUI6 = GameImage.getImage("GameUI/GameUI6");
		bitmap_123 = GameImage.getAutoSizecutBitmap("menu/123", 2, 1, (byte) 0);

		// With a shop visit pending, the shop is built now so run can install it without the
		// loading overlay.
		if (GameMenu.isshangdian > 0) {
            gameShop = new GameShop(-1, -1, 0);
        }
		initbg();
	}

	@Override
	public void Release() {
		Release2();
	}

	/**
	 * Frees every bitmap loaded by the constructor and initbg and nulls the fields; paint and the
	 * touch handlers read these without null checks, so they must not run afterwards.
	 */
	public void Release2() {
		if (bitmap_bg != null) {
			GameImage.delImage(bitmap_bg);
			// Reset so a later initbg or paintBG reloads the background.
			bitmap_bgID = -1;
			bitmap_bg = null;
		}

		for (int i = 0; i < bitmap_star.length; i++) {
			GameImage.delImage(bitmap_star[i]);
		}
		bitmap_star = null;
		GameImage.delImage(bitmap_select1);
		bitmap_select1 = null;
		GameImage.delImage(bitmap_select2);
		bitmap_select2 = null;
		GameImage.delImageArray(bitmap_lv_shop);
		bitmap_lv_shop = null;
		GameImage.delImageArray(bitmap_num_6);
		bitmap_num_6 = null;
		GameImage.delImage(bitmap_lock_1);
		bitmap_lock_1 = null;
		GameImage.delImage(bitmap_lock_2);
		bitmap_lock_2 = null;
		GameImage.delImage(bitmap_select_3);
		bitmap_select_3 = null;
		GameImage.delImage(bitmap_icon_new);
		bitmap_icon_new = null;
		GameImage.delImage(bitmap_back);
		bitmap_back = null;
		GameImage.delImageArray(bitmap_num_6_1);
		bitmap_num_6_1 = null;
		GameImage.delImage(bitmap_GameUI5);
		bitmap_GameUI5 = null;
		GameImage.delImage(bitmap_GameUI6);
		bitmap_GameUI6 = null;
		GameImage.delImageArray(bitmap_123);
		bitmap_123 = null;
	}

	@Override
	public boolean initialize() {
		// The press array is allocated once and cleared on each call, while icon_doudong and
		// tuodong are rebuilt every time.
		if (anjian_guanka == null) {
			anjian_guanka = new boolean[16];
		}
		for (int i = 0; i < anjian_guanka.length; i++) {
			anjian_guanka[i] = false;
		}

		anjian_back = false;
		anjian_help = false;
		anjian_shop = false;

		icon_doudong = new byte[16];

		tuodong = new Tuodong();
		// Page count is the chapter's stage count divided by 16, rounded up: 20 stages give 20/16
		// = 1 plus 1 for the remainder 4, so 2 pages.
		lv_max = GameData.GameGuanka_num[guanka] / 16;
		if (GameData.GameGuanka_num[guanka] % 16 > 0) {
            lv_max++;
        }
		// Each page stop is one screen width, matching the GameScreen_Width*z offset paintxuanguan
		// gives page z.
		int[] tempx = new int[lv_max];
		for (int i = 0; i < lv_max; i++) {
            tempx[i] = GameConfig.GameScreen_Width;
        }
		tuodong.init(0, tempx);
		tuodong.page = 0;
		// Opens on the last page whose first stage is unlocked (value >= 0); the scan starts at
		// page 1 so page 0 is the fallback, and tuodong.x is snapped to that page's stop.
		for (int i = 1; i < lv_max; i++) {
            if (GameData.GameGuanka[GameData.GetGuankaNum(guanka) + i * 16] >= 0) {
                tuodong.page = i;
            }
        }
		tuodong.x = tuodong.jiedian[tuodong.page];

		return false;
	}

	Bitmap[] bitmap_star, bitmap_lv_shop, bitmap_num_6, bitmap_123;
	Bitmap bitmap_select1, bitmap_select2, bitmap_lock_1, bitmap_lock_2, bitmap_select_3, bitmap_icon_new, bitmap_back;
	Bitmap[] bitmap_num_6_1;
	Bitmap bitmap_GameUI5, bitmap_GameUI6;

	Bitmap bitmap_bg;

	int bitmap_bgID = -1;

	/**
	 * Reloads only when the cached id differs from guanka, deleting the old bitmap first, so
	 * repeated calls cost nothing.
	 */
	public void initbg() {
		if (bitmap_bgID != guanka) {
			if (bitmap_bg != null) {
				GameImage.delImage(bitmap_bg);
				bitmap_bg = null;
			}
			bitmap_bg = GameImage.getImage("xuanguan/xgbg" + guanka);
			bitmap_bgID = guanka;
		}
	}

	@Override
	public void initwordpic() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys are ignored while a tutorial is active (GameJiaoxue.index above -1), during the
		// dengdai delay, while loading, and once this screen has handed off (ishua false).
		if (GameJiaoxue.index <= -1 && dengdai <= 0 && loading <= 0 && ishua) {

			// D-pad navigation applies only in control modes with bits 0x30 set; focus 0 to 15 is
			// a cell of the current page in row-major order, 16 the shop and 17 back.
			if ((GameConfig.ControlMode & 0x30) != 0) {
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					if (focus == 16) {
						focus = 17;
					} else if (focus == 17) {
					} else if(focus%4>0){
						focus--;
					}else {
						// From the leftmost column, flips to the previous page and focuses its
						// first cell.
						if(lv_max>1&&tuodong.jiedian!=null&&tuodong.page>0) {
							focus=0;
							tuodong.onLeft();
						}
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					if (focus == 17) {
						// The shop is reachable only when GameGuanka[1] is unlocked, the same test
						// paint uses before drawing it.
						if (GameData.GameGuanka[1] >= 0) {
                            focus = 16;
                        }
					} else if (focus == 16) {
					} else if (focus%4<3&&GameData.GameGuanka[GameData.GetGuankaNum(guanka) + tuodong.page*16 +focus+1] >= 0) {
						focus++;
					}else{
						// At the right edge or before a locked cell, flips to the next page only
						// if its first stage is unlocked; focus 3 on page 0 goes to page 1 cell 0
						// when GameGuanka[GetGuankaNum(guanka)+16] >= 0.
						if(lv_max>1&&tuodong.jiedian!=null&&tuodong.page<tuodong.jiedian.length-1) {
							if(GameData.GameGuanka[GameData.GetGuankaNum(guanka) + (tuodong.page+1)*16] >= 0) {
								focus=0;
								tuodong.onRight();
							}
						}
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
					// Up from either button returns to cell 0; in the top row focus stays put.
					if (focus == 16 || focus == 17) {
						focus = 0;
					} else if(focus>3){
						focus -= 4;
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
					// The focus<12 test short-circuits the array read, so 16 and 17 never index
					// GameGuanka; the bottom row or a locked cell below drops focus to the shop,
					// or to back when the shop is hidden.
					if (focus < 12&&GameData.GameGuanka[GameData.GetGuankaNum(guanka) + tuodong.page*16 +focus+4] >= 0) {
						focus+=4;
					}else{
						if(GameData.GameGuanka[1] >= 0) {
							focus=16;
						}else{
							focus=17;
						}
					}
				} else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER||keyCode == KeyEvent.KEYCODE_ENTER||keyCode == KeyEvent.KEYCODE_BUTTON_X){
					if (focus == 16) {
						pressShop();
					} else if (focus == 17) {
						// Leaving ends tutorial 27 if GameMenu.jiaoxue28 armed it, clears the
						// current module and lets the menu redraw; the touch back button does the
						// same.
						if (GameMenu.jiaoxue28) {
                            GameJiaoxue.endJiaoxue(27, true);
                        }
						GameManager.ChangeModule(null);
						GameMenu.ishua = true;
						GameMedia.playSound(R.raw.yx001, 0);
					} else {
						pressStage(focus);
					}
				}
			}

			// These keys only move focus onto back, and a confirm key is still needed to leave;
			// they work in every control mode.
			if (keyCode == KeyEvent.KEYCODE_BACK||keyCode == KeyEvent.KEYCODE_BUTTON_A||keyCode == KeyEvent.KEYCODE_BUTTON_B||keyCode == KeyEvent.KEYCODE_BUTTON_C) {
				focus = 17;
			}

		}

		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		return false;
	}



	/**
	 * Tutorial triggers: paintxuanguan consumes 15 and 17, run consumes 27, and each is cleared
	 * once its tutorial starts.
	 */
	static boolean jiaoxue15 = false;
	static boolean jiaoxue17 = false;
	static boolean jiaoxue27 = false;

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Touches reach this screen only when GameJiaoxue.onTouchEvent returns true, and then only
		// under the same dengdai, loading and ishua gate as keys.
		if(GameJiaoxue.onTouchEvent(event)){
			if(dengdai<=0 && loading<=0 && ishua){
				int x = (int)event.getX();
				int y = (int)event.getY();

				if(event.getAction() == MotionEvent.ACTION_DOWN){
					// With one page the pager receives no down or move events.
					if(lv_max>1) tuodong.onDown(x);
					// Grid geometry, repeated in paintxuanguan: gaps of 67x59 design pixels, top
					// at 140, four cells and three gaps centred; with width 1920, zoom 1 and 200px
					// cells the left edge is (1920 - 1001)/2 = 459.
					int tempjiangeW = (int) (67 * GameConfig.f_zoom), tempjiangeH = (int) (59 * GameConfig.f_zoom);
					int tempX,tempY = (int) (140 * GameConfig.f_zoom);
					for(int i=0 ;i<4;i++) {
						tempX = (GameConfig.GameScreen_Width - (bitmap_select1.getWidth() * 4 + tempjiangeW * 3)) / 2;
						for (int j = 0; j < 4; j++) {
							if(Library2.CollisionTest(x, y, tempX, tempY, tempX + bitmap_select1.getWidth(), tempY + bitmap_select1.getHeight())){
								// Unlocked cells are marked pressed; a locked one gets a 4-tick
								// shake instead.
								if(GameData.GameGuanka[GameData.GetGuankaNum(guanka) + tuodong.page*16+i * 4 + j] >= 0) {
                                    anjian_guanka[i * 4 + j] = true;
                                }else{
									icon_doudong[i * 4 + j] = 4;
								}
							}

							tempX += bitmap_select1.getWidth()+tempjiangeW;
						}
						tempY += bitmap_select1.getHeight()+tempjiangeH;
					}

//					大商店的位置
					if (GameData.GameGuanka[1] >= 0) {
						tempX = GameConfig.GameScreen_Width - 10 - bitmap_lv_shop[0].getWidth();
						tempY = GameConfig.GameScreen_Height - 10 - bitmap_lv_shop[0].getHeight();
						if(Library2.CollisionTest(x, y, tempX, tempY, tempX + bitmap_lv_shop[0].getWidth(), tempY + bitmap_lv_shop[0].getHeight())){
							anjian_shop = true;
						}
					}
					tempX = 10;
					tempY = GameConfig.GameScreen_Height - 10 - bitmap_back.getHeight();
					if (Library2.CollisionTest(x, y, tempX, tempY, tempX + bitmap_back.getWidth(), tempY + bitmap_back.getHeight())) {
						anjian_back = true;
					}
				} else if(event.getAction() == MotionEvent.ACTION_MOVE){
					if(lv_max>1) {
						tuodong.onMove(x);
						// Once tuodong.youxiao is false during a drag, all cell presses are
						// dropped, so releasing after a swipe opens no stage.
						if(!tuodong.youxiao){
							for(int i=0 ;i<anjian_guanka.length;i++) {
								anjian_guanka[i] = false;
							}
						}
					}
				} else if(event.getAction() == MotionEvent.ACTION_UP){
					tuodong.onUP(x);
					int tempjiangeW = (int) (67 * GameConfig.f_zoom), tempjiangeH = (int) (59 * GameConfig.f_zoom);
					int tempX,tempY = (int) (140 * GameConfig.f_zoom);
					for(int i =0 ;i<4;i++) {
						tempX = (GameConfig.GameScreen_Width - (bitmap_select1.getWidth() * 4 + tempjiangeW * 3)) / 2;
						for(int j =0 ;j<4;j++) {
							// A stage opens only if it was pressed on ACTION_DOWN and the finger
							// is still over that cell on release.
							if(anjian_guanka[i * 4+j]&& Library2.CollisionTest(x, y, tempX, tempY, tempX + bitmap_select1.getWidth(), tempY + bitmap_select1.getHeight())){
								pressStage(i * 4 + j);
							}

							tempX += bitmap_select1.getWidth()+tempjiangeW;
						}
						tempY += bitmap_select1.getHeight()+tempjiangeH;
					}

					tempX = GameConfig.GameScreen_Width - 10 - bitmap_lv_shop[0].getWidth();
					tempY = GameConfig.GameScreen_Height - 10 - bitmap_lv_shop[0].getHeight();
					// anjian_shop is set only when the shop is shown, so this needs no
					// GameGuanka[1] test.
					if(anjian_shop&&Library2.CollisionTest(x, y, tempX, tempY, tempX + bitmap_lv_shop[0].getWidth(), tempY + bitmap_lv_shop[0].getHeight())){
						pressShop();
					}

					tempX = 10;
					tempY = GameConfig.GameScreen_Height - 10 - bitmap_back.getHeight();
					if(anjian_back&&Library2.CollisionTest(x, y, tempX, tempY, tempX + bitmap_back.getWidth(), tempY + bitmap_back.getHeight())){
						if(GameMenu.jiaoxue28){
							GameJiaoxue.endJiaoxue(27, true);
						}
						GameManager.ChangeModule(null);
						GameMenu.ishua = true;
						GameMedia.playSound(R.raw.yx001, 0);
					}


					// Every press flag is reset after release whether or not anything fired.
					for(int i=0 ;i<anjian_guanka.length;i++) {
						anjian_guanka[i] = false;
					}
					anjian_back = false;
					anjian_help = false;
					anjian_shop = false;
					anjian_baoxiang = false;
				}
			}
		}
	}

	@Override
	public void onSensorChanged(SocoSensorEvent event) {

	}

	/**
	 * Draws every page offset by tuodong.x but only the cells whose press flag equals xuanzhong;
	 * paint calls it with false then true so the enlarged pressed cells land on top of their
	 * neighbours.
	 */
	public void paintxuanguan(Canvas c, boolean xuanzhong) {
		// i_coke%11 runs 0 to 10, so rate goes 10, 8, ..., 0, ..., 8, 10.
		rate = Math.abs(GameConfig.i_coke % 11 - 5) * 2;
		int tempjiangeW = (int) (67 * GameConfig.f_zoom), tempjiangeH = (int) (59 * GameConfig.f_zoom);
		for(int z=0;z<lv_max;z++) {
			int tempX, tempY = (int) (140 * GameConfig.f_zoom);
			for (int i = 0; i < 4; i++) {
				tempX = (GameConfig.GameScreen_Width - (bitmap_select1.getWidth() * 4 + tempjiangeW * 3)) / 2 + GameConfig.GameScreen_Width * z+tuodong.x;
				for (int j = 0; j < 4; j++) {
					if (xuanzhong == anjian_guanka[i * 4 + j]) {
//						截取教学
						if(jiaoxue15&&z*16+i*4+j==1){
							int[] jiaoxueArea = new int[7];
							jiaoxueArea[1] = tempX + bitmap_select1.getWidth() / 2;
							jiaoxueArea[2] = tempY + bitmap_select1.getHeight() / 2;
							jiaoxueArea[3] = bitmap_select1.getWidth() + (int) (20 * GameConfig.f_zoom);
							jiaoxueArea[4] = bitmap_select1.getHeight() + (int) (20 * GameConfig.f_zoom);
							jiaoxueArea[5] = -1;
							jiaoxueArea[6] = -1;
							GameJiaoxue.initJiaoxue(15, jiaoxueArea, null);
							jiaoxue15=false;
							GameEquipMent.jiaoxue4=true;
						}else if(jiaoxue17&&z*16+i*4+j==2){
							int[] jiaoxueArea = new int[7];
							jiaoxueArea[1] = tempX + bitmap_select1.getWidth() / 2;
							jiaoxueArea[2] = tempY + bitmap_select1.getHeight() / 2;
							jiaoxueArea[3] = bitmap_select1.getWidth() + (int) (20 * GameConfig.f_zoom);
							jiaoxueArea[4] = bitmap_select1.getHeight() + (int) (20 * GameConfig.f_zoom);
							jiaoxueArea[5] = -1;
							jiaoxueArea[6] = -1;
							GameJiaoxue.initJiaoxue(17, jiaoxueArea, null);
							jiaoxue17=false;
							GameEquipMent.jiaoxue12=true;
						}

						boolean isrenwu = false;
                        // Mission stages get their own frame and icon only in chapters 0 and 1 of
                        // GameData.guanka; since the index is absolute, only page 0 can match.
                        if (GameData.guanka <= 1) {
                            switch (z * 16 + i * 4 + j) {
                                case 3:
                                case 7 :
                                case 11:
                                case 15:
                                    // 任务关是3 7 11 15
                                    isrenwu = true;
                                    break;
                            }
                        }

                        // Focused scale is 1 + rate*0.02, from 1.0 to 1.2, and the shift of
                        // width*rate/100 is half the growth, keeping the image centred: at rate 10
                        // a 200px cell becomes 240px, shifted 20px. Pressed cells use a fixed 1.2
                        // with a width/10 shift.
                        if ((GameConfig.ControlMode & 0x30) != 0 && focus == i * 4 + j) {
                            Library2.drawImage(c, isrenwu ? bitmap_select2 : bitmap_select1, tempX - bitmap_select1.getWidth() * rate / 100, tempY - bitmap_select1.getHeight() * rate / 100, rate * 0.02f + 1, rate * 0.02f + 1, 255, 0, 0, 0);
                        } else {
                            Library2.drawImage(c, isrenwu ? bitmap_select2 : bitmap_select1, tempX - (anjian_guanka[i * 4 + j] ? bitmap_select1.getWidth() / 10 : 0), tempY - (anjian_guanka[i * 4 + j] ? bitmap_select1.getHeight() / 10 : 0), anjian_guanka[i * 4 + j] ? 1.2f : 1, anjian_guanka[i * 4 + j] ? 1.2f : 1, 255, 0, 0, 0);
                        }
						int tempx2 = tempX + bitmap_select1.getWidth() / 2, tempy2 = tempY + bitmap_select1.getHeight() / 2;
						// A value of -1 or less means locked; otherwise it is the star count.
						if (GameData.GameGuanka[GameData.GetGuankaNum(guanka) + z * 16 + i * 4 + j] <= -1) {
							int tempx4 = 0, tempy4 = 0;
							// While the shake counter runs, a random offset from
							// Library2.throwDice, shifted by one and scaled by 5*zoom, jitters the
							// lock.
							if(icon_doudong[i*4+j]>0){
								tempx4+=(Library2.throwDice(0,2)-1)*5*GameConfig.f_zoom;
								tempy4+=(Library2.throwDice(0,2)-1)*5*GameConfig.f_zoom;
							}

							// The rightmost column uses lock_2 in place of lock_1.
							if ((GameConfig.ControlMode & 0x30) != 0 && focus == i * 4 + j) {
                                Library2.drawImage(c, j != 3 ? bitmap_lock_1 : bitmap_lock_2, tempx2 + tempx4 - bitmap_lock_1.getWidth() / 2 - bitmap_lock_1.getWidth() * rate / 100, tempy2 + tempy4 - bitmap_lock_1.getHeight() / 2 - bitmap_lock_1.getHeight() * rate / 100, rate * 0.02f + 1, rate * 0.02f + 1, 255, 0, 0, 0);
                            } else {
                                Library2.drawImage(c, j != 3 ? bitmap_lock_1 : bitmap_lock_2, tempx2 + tempx4 - bitmap_lock_1.getWidth() / 2 - (anjian_guanka[i * 4 + j] ? bitmap_lock_1.getWidth() / 10 : 0), tempy2 + tempy4 - bitmap_lock_1.getHeight() / 2 - (anjian_guanka[i * 4 + j] ? bitmap_lock_1.getHeight() / 10 : 0), anjian_guanka[i * 4 + j] ? 1.2f : 1, anjian_guanka[i * 4 + j] ? 1.2f : 1, 255, 0, 0, 0);
                            }
						} else {
							if (isrenwu) {
                                if ((GameConfig.ControlMode & 0x30) != 0 && focus == i * 4 + j) {
                                    Library2.drawImage(c, bitmap_select_3, tempx2 - bitmap_select_3.getWidth() / 2 - bitmap_select_3.getWidth() * rate / 100, tempy2 - bitmap_select_3.getHeight() / 2 - bitmap_select_3.getHeight() * rate / 100, rate * 0.02f + 1, rate * 0.02f + 1, 255, 0, 0, 0);
                                } else {
                                    Library2.drawImage(c, bitmap_select_3, tempx2 - bitmap_select_3.getWidth() / 2 - (anjian_guanka[i * 4 + j] ? bitmap_select_3.getWidth() / 10 : 0), tempy2 - bitmap_select_3.getHeight() / 2 - (anjian_guanka[i * 4 + j] ? bitmap_select_3.getHeight() / 10 : 0), anjian_guanka[i * 4 + j] ? 1.2f : 1, anjian_guanka[i * 4 + j] ? 1.2f : 1, 255, 0, 0, 0);
                                }
                            } else {
                                // Numbers are absolute and zero-padded to two digits, so page 0
                                // slot 4 shows 05 and page 1 slot 0 shows 17; starting one digit
                                // width left of centre makes the two digits straddle it.
                                Library2.DrawNumber(c, bitmap_num_6, tempx2 - bitmap_num_6[0].getWidth(), tempy2 - bitmap_num_6[0].getHeight() / 2, GameConfig.Char_num2, (z * 16 + i * 4 + j + 1) > 9 ? "" + (z * 16 + i * 4 + j + 1) : "0" + (z * 16 + i * 4 + j + 1), null, 0);
                            }
							// The three stars overlap by 2*zoom each, giving a total width of
							// three star widths minus 4*zoom, and tt centres that under the cell.
							int tt = (int) (bitmap_select1.getWidth() - (bitmap_star[0].getWidth() * 3 - 4 * GameConfig.f_zoom)) / 2;
							int tempx4=0;
							// Pressed cells move the stars left by a tenth of a star width to
							// offset their 1.2 scale.
							if(anjian_guanka[i * 4 + j]){tempx4=-(int)(bitmap_star[0].getWidth()*0.1f);}
							for (int k = 0; k < 3; k++) {
								// A value of 2 draws two filled stars and one empty.
								if (k < GameData.GameGuanka[GameData.GetGuankaNum(guanka) + z * 16 + i * 4 + j]) {
                                    Library2.drawImage(c, bitmap_star[0], tempX+tempx4 + tt, tempY + bitmap_select1.getHeight() - bitmap_star[0].getHeight() / 2, anjian_guanka[i * 4 + j] ? 1.2f : 1, anjian_guanka[i * 4 + j] ? 1.2f : 1, 255, 0, 0, 0);
                                } else {
                                    Library2.drawImage(c, bitmap_star[1], tempX+tempx4 + tt, tempY + bitmap_select1.getHeight() - bitmap_star[1].getHeight() / 2, anjian_guanka[i*4+j] ? 1.2f : 1, anjian_guanka[i*4+j] ? 1.2f : 1, 255, 0, 0, 0);
                                }
								tt += (int) (bitmap_star[0].getWidth() - 2 * GameConfig.f_zoom);
							}
						}
					}

					tempX += bitmap_select1.getWidth() + tempjiangeW;
				}

				tempY=tempY+bitmap_select1.getHeight()+tempjiangeH;
			}
		}

	}

	@Override
	public void paint(Canvas c) {
		// While the shop countdown runs, only the prebuilt shop is drawn.
		if(GameMenu.isshangdian > 0) {gameShop.paint(c); return;}
		if (!ishua) return;

		paintxuanguan(c, false);
		paintxuanguan(c, true);

		// Header is laid out right to left from a 10px margin: gem count, gem icon at 0.7 scale,
		// money count 10px further left, money icon; widths come from digit count times digit
		// width, and all items share the baseline tempY.
		int tempX = GameConfig.GameScreen_Width - 10 - bitmap_num_6_1[0].getWidth()*(""+GameData.getGem()).length(), tempY= (int)(10 + bitmap_GameUI5.getHeight() * 0.7f);
		Library2.DrawNumber(c, bitmap_num_6_1, tempX, tempY - bitmap_num_6_1[0].getHeight() , GameConfig.Char_num2, ""+GameData.getGem(), null, 0);
		tempX-=bitmap_GameUI5.getWidth();
		Library2.drawImage(c, bitmap_GameUI5, tempX, tempY - bitmap_GameUI5.getHeight() * 0.7f, 0.7f, 0.7f, 255, 0, 0, 0);
		tempX -= bitmap_num_6_1[0].getWidth() * ("" + GameData.getMoney()).length() + 10;
		Library2.DrawNumber(c, bitmap_num_6_1, tempX, tempY - bitmap_num_6_1[0].getHeight() , GameConfig.Char_num2, ""+GameData.getMoney(), null, 0);
		tempX -= bitmap_GameUI6.getWidth();
		Library2.drawImage(c, bitmap_GameUI6, tempX, tempY - bitmap_GameUI6.getHeight() * 0.7f, 0.7f, 0.7f, 255, 0, 0, 0);

		int tempY1;
		if(lv_max>1) {
			// Page dots are spaced one dot width plus 12 design pixels and centred; frame 1 marks
			// the current page.
			int tempw = (int) (bitmap_123[0].getWidth() + 12 * GameConfig.f_zoom);
			tempX = GameSetting.GameScreenWidth / 2 - ((lv_max - 1) * tempw + bitmap_123[0].getWidth()) / 2;
			tempY1 = GameConfig.GameScreen_Height - (int) (180 * GameConfig.f_zoom);
			for (int i = 0; i < lv_max; i++) {
				Library2.drawImage(c, bitmap_123[tuodong.page == i ? 1 : 0], tempX + tempw * i, tempY1, 1, 1, 255, 0, 0, 0);
			}
		}

		if (GameData.GameGuanka[1] >= 0) {
			tempX = GameConfig.GameScreen_Width - 10 - bitmap_lv_shop[0].getWidth();
			tempY1 = GameConfig.GameScreen_Height - 10 - bitmap_lv_shop[0].getHeight();
			int tempi=0;
			// The shop icon animates for 20 of every 100 ticks, stepping through frames 1 to 4
			// every two ticks, and shows frame 0 otherwise; i_coke 105 gives 5 < 20 and 105%8/2+1
			// = 1.
			if (GameConfig.i_coke % 100 < 20) {
				tempi = GameConfig.i_coke % 8 / 2 + 1;
			}
			if ((GameConfig.ControlMode & 0x30) != 0 && focus == 16) {
				Library2.drawImage(c, bitmap_lv_shop[tempi], tempX - bitmap_lv_shop[0].getWidth() * rate / 100, tempY1 - bitmap_lv_shop[0].getHeight() * rate / 100, 1 + rate * 0.02f, 1 + rate * 0.02f, 255, 0, 0, 0);
			} else {
				Library2.drawImage(c, bitmap_lv_shop[tempi], tempX - (anjian_shop ? bitmap_lv_shop[0].getWidth() / 10 : 0), tempY1 - (anjian_shop ? bitmap_lv_shop[0].getHeight() / 10 : 0), anjian_shop ? 1.2f : 1, anjian_shop ? 1.2f : 1, 255, 0, 0, 0);
			}
		}
		tempX = 10;
		tempY1 = GameConfig.GameScreen_Height - 10 - bitmap_back.getHeight();
		// Unlike the shop and the cells, back pulses on focus 17 without checking ControlMode, so
		// the back keys' focus change shows in any mode.
		if (focus == 17) {
			Library2.drawImage(c, bitmap_back, tempX - bitmap_back.getWidth() * rate / 100, tempY1 - bitmap_back.getHeight() * rate / 100, 1 + rate * 0.02f, 1 + rate * 0.02f, 255, 0, 0, 0);
		} else {
			Library2.drawImage(c, bitmap_back, tempX - (anjian_back ? bitmap_back.getWidth() / 10 : 0), tempY1 - (anjian_back ? bitmap_back.getHeight() / 10 : 0), anjian_back ? 1.2f : 1, anjian_back ? 1.2f : 1, 255, 0, 0, 0);
		}

		GameJiaoxue.paint(c);

		// Loading is a per-frame counter: pressStage sets 1 and pressShop 11, and each paint draws
		// the overlay and adds one, so the branch at 2 or 12 switches module on the second frame.
		// Setting -1 before the trailing loading++ leaves it at 0.
		if (loading > 0) {
			Library2.paintzhao(c, null, Color.BLACK, 100, 0, 0, GameConfig.GameScreen_Width, GameConfig.GameScreen_Height);

			Library2.paintUI(c, null, GameSImage.bitmap_kuang3x3, GameConfig.GameMainScreen_X + (GameConfig.GameMainScreen_Width - GameSImage.bitmap_loading.getWidth() - (int)(40*GameConfig.f_zoom)) / 2, (GameConfig.GameScreen_Height - GameSImage.bitmap_loading.getHeight() - (int)(40*GameConfig.f_zoom)) / 2, GameSImage.bitmap_loading.getWidth() + (int)(40*GameConfig.f_zoom), GameSImage.bitmap_loading.getHeight() + (int)(40*GameConfig.f_zoom), 0x7c, 0xec, 0xfb);
			Library2.drawImage(c, GameSImage.bitmap_loading, GameConfig.GameMainScreen_X + GameConfig.GameMainScreen_Width / 2 - GameSImage.bitmap_loading.getWidth() / 2, GameConfig.GameScreen_Height / 2 - GameSImage.bitmap_loading.getHeight() / 2, 1, 1, 255, 0, 0, 0);
			if (loading == 2) {
				loading = -1;
				// Clearing ishua stops this screen's input and drawing, and the next module's own
				// ishua is raised before GameManager installs it.
				ishua = false;
				GameEquipMent.ishua = true;
				GameManager.forbidModule(new GameEquipMent(guanka, GameData.guanka2, 1, -1));
			} else if (loading == 12) {
				loading = -1;
				ishua = false;
				GameShop.ishua = true;

				// Analytics event for entering the shop from stage select, sent only when
				// statistics are enabled.
				if (GameConfig.bTongji) {
					if (GameConfig.bTongjiDebug) {
						System.out.println("<统计> 从选小关界面进入商店");
					}

					Map<String, Object> map = new HashMap<String, Object>();
					map.put("路径", "选关-大商店");
					TalkingDataGA.onEvent("大商店", map);
				}

				GameManager.forbidModule(new GameShop(-1, -1, 0));
				// Entering the shop ends tutorials 1 and 36, both of which point at the shop
				// button.
				GameJiaoxue.endJiaoxue(1, true);
				GameJiaoxue.endJiaoxue(36, true);

			} else if (loading == 22) {
				loading = -1;
				ishua = false;
				Gametujian.ishua = true;
				GameManager.forbidModule(new Gametujian(0));

			} else if (loading == 32) {
				loading = -1;
				ishua = false;
				GameBaoxiang.ishua = true;
				GameManager.forbidModule(new GameBaoxiang());
				GameJiaoxue.endJiaoxue(36, true);

			} 
			loading++;
		}
	}

	@Override
	public void paintBG(Canvas canvas) {
		 // Reloads the background if Release2 cleared it; the scale fits the image to a 1920x1080
		 // design canvas times f_zoom, so a 960px-wide image at zoom 1 is drawn at 2.0.
		 if(bitmap_bg==null) initbg();

		 Library2.drawImage(canvas, bitmap_bg, 0, 0, 1920f / bitmap_bg.getWidth() * GameConfig.f_zoom, 1080f / bitmap_bg.getHeight() * GameConfig.f_zoom, 255, 0, 0, 0);
	}

	@Override
	public void run() {
		// Timers, tutorials and the pager freeze while a loading transition is under way.
		if (loading <= 0) {
			if (dengdai > 0) {
				dengdai--;
			}

			for (int i = 0; i < icon_doudong.length; i++) {
				if (icon_doudong[i] > 0) {
					icon_doudong[i]--;
				}
			}
			// This counts isshangdian down and hands the prebuilt shop over when it reaches 1,
			// ending the countdown. Until then paint() only draws that shop.
			if(GameMenu.isshangdian > 0){
				GameMenu.isshangdian--;
				if(GameMenu.isshangdian==1) {
					GameMenu.isshangdian = 0;
					ishua = false;
					GameShop.ishua = true;
					GameManager.forbidModule(gameShop);
					gameShop = null;
				}
			}

			// Starts tutorial 27 on the back button and sets GameMenu.jiaoxue28 so that leaving
			// through back ends it.
			if(jiaoxue27){
				int tempX = bitmap_back.getWidth()/2+10, tempY = GameConfig.GameScreen_Height-10-bitmap_back.getHeight()/2;
				int[] jiaoxueArea = new int[7];
				jiaoxueArea[1] = tempX;
				jiaoxueArea[2] = tempY;
				jiaoxueArea[3] = bitmap_back.getWidth() + (int) (20 * GameConfig.f_zoom);
				jiaoxueArea[4] = bitmap_back.getHeight() + (int) (20 * GameConfig.f_zoom);
				jiaoxueArea[5] = -1;
				jiaoxueArea[6] = -1;
				GameJiaoxue.initJiaoxue(27, jiaoxueArea, null);
				GameMenu.jiaoxue28 = true;
				jiaoxue27=false;
			}

			if (GameData.GameGuanka[2] == 0 && GameData.GameGuanka[3] <= -1) {
                if (GameData.Gamejiaoxue[10]) {
                }
            }

			// While stage 1 is unlocked with no stars, stage 2 is still locked and tutorial flag 1
			// is set, tutorial 1 is started on the shop button on every tick and GameShop.jiaoxue2
			// is raised.
			if(GameData.GameGuanka[1] == 0 && GameData.GameGuanka[2] <= -1&&GameData.Gamejiaoxue[1]){
				int tempX = GameConfig.GameScreen_Width - 10 - bitmap_lv_shop[0].getWidth();
				int tempY = GameConfig.GameScreen_Height - 10 - bitmap_lv_shop[0].getHeight();
				GameShop.jiaoxue2=true;
				int[] jiaoxueArea = new int[7];
				jiaoxueArea[1] = tempX + bitmap_lv_shop[0].getWidth() / 2;
				jiaoxueArea[2] = tempY + bitmap_lv_shop[0].getHeight() / 2;
				jiaoxueArea[3] = bitmap_lv_shop[0].getWidth() + (int) (20 * GameConfig.f_zoom);
				jiaoxueArea[4] = bitmap_lv_shop[0].getHeight() + (int) (20 * GameConfig.f_zoom);
				jiaoxueArea[5] = -1;
				jiaoxueArea[6] = -1;
				GameJiaoxue.initJiaoxue(1, jiaoxueArea, null);
			}

			// With item 8 owned, GameGuanka[4] unlocked and tutorial flag 36 set, item 7 grows by
			// kaiqi_num[0] when it is below that (1 with kaiqi_num[0] = 3 becomes 4), and tutorial
			// 36 points at the shop.
			if(GameData.getItem(8) > 0 && GameData.GameGuanka[4] >= 0&&GameData.Gamejiaoxue[36]){
				int tempX = GameConfig.GameScreen_Width - 10 - bitmap_lv_shop[0].getWidth();
				int tempY = GameConfig.GameScreen_Height - 10 - bitmap_lv_shop[0].getHeight();
                if (GameData.getItem(8) <= 0) {
                    GameData.addItem(8, 1);
                }
                if (GameData.getItem(7) < GameBaoxiang.kaiqi_num[0]) {
                    GameData.addItem(7, GameBaoxiang.kaiqi_num[0]);
                }
				GameShop.jiaoxue40=true;
				int[] jiaoxueArea = new int[7];
				jiaoxueArea[1] = tempX + bitmap_lv_shop[0].getWidth() / 2;
				jiaoxueArea[2] = tempY + bitmap_lv_shop[0].getHeight() / 2;
				jiaoxueArea[3] = bitmap_lv_shop[0].getWidth() + (int) (20 * GameConfig.f_zoom);
				jiaoxueArea[4] = bitmap_lv_shop[0].getHeight() + (int) (20 * GameConfig.f_zoom);
				jiaoxueArea[5] = -1;
				jiaoxueArea[6] = -1;
				GameJiaoxue.initJiaoxue(36, jiaoxueArea, null);
			}

			// Skipped while loading, so the grid holds still under the overlay.
			tuodong.run();
		}
	}

	/**
	 * Stores the absolute stage page*16 + slot in GameData.guanka2 (page 1 slot 5 gives 21). The
	 * first stage of chapter 0 skips loading and opens Gamechatu at once, first forcing player[0]
	 * to 1 unless it is 1, 8, 24 or 25; every other stage starts the counter that paint turns into
	 * the equipment screen.
	 */
	public void pressStage(int i) {
		GameData.guanka2=(byte) (tuodong.page*16+i);
        if (GameData.guanka == 0 && (GameData.guanka2 == 0)) {
            switch (GameData.player[0]) {
                case 1:
                case 8:
                case 24:
                case 25:
                    break;

                default:
                    GameData.player[0] = 1;
                    break;
            }

            ishua = false;
            GameManager.forbidModule(new Gamechatu(GameData.guanka + 1));
        } else {
            GameMedia.playSound(R.raw.yx001, 0);
            loading = 1;
        }
		
	}
	/**
	 * Starts the counter at 11, which paint turns into the shop one frame later.
	 */
	public void pressShop() {
		GameMedia.playSound(R.raw.yx001, 0); 
		loading = 11;
	}

    /**
     * Gate for input and painting, cleared when this screen hands off to another module.
     */
    public static boolean ishua = true;
    /**
     * 当前是否处于加载状态
     */
    public static byte loading = 0;
    /**
     * Countdown of run ticks during which key and touch input are ignored.
     */
    public static byte dengdai = 0;

    /**
     * Static, so the highlighted cell or button carries over to the next instance.
     */
    private static int focus = 0;

    /**
     * Page count set by initialize; 1 means no swiping and no page dots.
     */
    int lv_max = 1;
}
