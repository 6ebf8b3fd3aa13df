/*
 * Shows a catalogue screen with three tabs chosen by index: a 4-column grid of hero cells (0), a
 * 4-column grid of enemy cells (1) and a 3-column grid of achievements (2), with a detail panel on
 * the right. Key presses and touches both move one shared focus value, where 0 and up are grid
 * cells, 99 is the back button and 100 to 102 are the tab buttons. pressTujian and pressChengjiu
 * then refresh the right panel from that focus. paint lays out the grids with the same arithmetic
 * the touch handler uses for hit tests, so the two must change together. run drifts background
 * clouds, and leaving hands control back through GameManager.ChangeModule(null).
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.SocoSensorEvent;
import com.mibeTo.TextBox;

/**
 * The constructor loads every bitmap up front, paint, run and the input handlers use them, and
 * Release frees them; initialize, initbg, initwordpic, onKeyUp and onSensorChanged do nothing
 * here.
 */
public class Gametujian extends com.mibeTo.Module {

	public static final byte Chengjiu0 = 0;
	public static final byte Chengjiu1 = 1;
	public static final byte Chengjiu2 = 2;
	public static final byte Chengjiu3 = 3;
	public static final byte Chengjiu4 = 4;
	public static final byte Chengjiu5 = 5;
	public static final byte Chengjiu6 = 6;

	/**
	 * Static, so it is shared by every instance. It is set false when the screen is left, which
	 * stops paint and input handling here at once; run does not check it.
	 */
	public static boolean ishua = true;//是否响应paint,update和一些数值的变化
	
	/**
	 * Player id passed to GameData.getplayerlevel for each hero cell. Even cells unlock at level 0
	 * or more, odd cells at level 3 or more. Its 18 entries also size the hero grid and
	 * bitmap_hero.
	 */
	public static final int[] PlayerType = new int[] {
	1,8,26,27,30,7,22,23,24,25,9,21,28,29,38,39,40,41};
	/**
	 * Maps a hero cell to its bitmap_hero slot and to N in card_PC_N (value + 1); as listed, every
	 * cell maps to itself.
	 */
	public static final int[] PlayerType2 = new int[] {
		0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17		
	};

	/**
	 * Its length sizes the enemy grid, bitmap_enemy and the enemy press flags.
	 */
	public static final int[] EnemyType = new int[] {
		0,6,4,5,3,10,18,13,20,14,19,16,42,46,45,44,43,47		
	};
	/**
	 * This is the image and card index for each enemy cell. A cell is unlocked when
	 * GameData.Enemy[value][1] > 0.
	 */
	public static final int[] EnemyType2 = new int[] {
		0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17
	};
	/**
	 * Achievement ids shown in the achievement tab, one per cell; each indexes the
	 * GameData.chengjiu thresholds and the GameWord text tables.
	 */
	public static final int[] Chengjiu = new int[] {
		0,1,2,5
	};
	
	int day = 0;
	/**
	 * Scroll start offset: the achievement text begins this far below its anchor and rises into
	 * place (120 px at zoom 1).
	 */
	int textH = (int) (120*GameConfig.f_zoom);
	/**
	 * Current upward scroll of the achievement text in pixels; negative values draw the text below
	 * its anchor.
	 */
	int iPage = 0;

	/**
	 * Active tab: 0 heroes, 1 enemies, 2 achievements.
	 */
	int index = 0;
	/**
	 * When positive, back only resets it to 0 instead of leaving; run counts it up until
	 * index2_max.
	 */
	int index2 = 0;
	int index2_max = 10;
	
	
	
	/**
	 * Per-cell pressed flags, set on touch down and consumed on touch up; reallocated to the new
	 * grid's length on each hero or enemy tab switch.
	 */
	boolean anjian_icon[];
	/**
	 * Pressed flags for the tab buttons in the order hero, enemy, achievement.
	 */
	boolean anjian_icon2[];
	boolean anjian_back = false;
	
	Bitmap[] bitmap_bg;
	Bitmap   bitmap_button_back;
	Bitmap[] bitmap_pagination;
	
	Bitmap[] bitmap_button_hero;//英雄图鉴按钮
	Bitmap[] bitmap_button_enemy;//敌人图鉴按钮
	Bitmap[] bitmap_button_chengjiu;//成就按钮
	
	Bitmap   bitmap_lianjie;
	Bitmap   bitmap_back_3;
	Bitmap   bitmap_suo;
	Bitmap   bitmap_shadow;
	
	Bitmap[] bitmap_hero;
	Bitmap[] bitmap_enemy;
	
	
	/**
	 * Ten cloud slots of {scale, centre x, centre y, x speed}; a scale of 0 marks the slot free.
	 */
	float[][] yun;
	/**
	 * Threshold a 0 to 110 dice roll must reach to spawn a cloud. It rises with each spawn and
	 * falls with each failed roll or removed cloud, so the cloud count limits itself.
	 */
	short yuntime;
	
	/**
	 * Tier reached for each Chengjiu entry: 0 for none, 1 to 3 for each of the three thresholds
	 * passed.
	 */
	public byte chengjiuLevel[];
	Bitmap[] bitmap_chengjiu;
	
	TextBox textBox;
	
	Bitmap bitmap_text;
	
	//焦点: 0起为格子, 99为返回按钮, 100~102为英雄/敌人/成就按钮
	private int focus = 0;	
	/**
	 * Scale per frame for the focused achievement icon, indexed by i_coke modulo 12, so it swells
	 * to 1.4 and back over 12 frames.
	 */
	float pulseSize[] = new float[] {1f,1.1f,1.2f,1.3f,1.36f,1.4f,1.4f,1.35f,1.3f,1.2f,1.1f,1.05f};
	

	/**
	 * index picks the starting tab: 1 loads the first enemy card, anything else the first hero
	 * card. Everything is loaded here, so Release2 can free each field without checks.
	 */
	public Gametujian(int index) {		
		this.index = index;
		GameData.Gameicon_new[1] = 0;
		anjian_icon = new boolean[PlayerType.length];
		anjian_icon2 = new boolean[3];
		bitmap_bg = new Bitmap[2];
		bitmap_bg[0] = GameImage.getImage("menu/bg1_0");
		bitmap_bg[1] = GameImage.getImage("menu/bg3_0");
		bitmap_button_back = GameImage.getImage("GameAniu/button_back");
		bitmap_pagination = new Bitmap[2];
		bitmap_pagination[0] = GameImage.getImage("GameAniu/pagination1");
		bitmap_pagination[1] = GameImage.getImage("GameAniu/pagination2");
		
		// Each tab button is loaded as a two-entry array: entry 1 is drawn while that tab is
		// active, entry 0 otherwise.
		bitmap_button_hero      = GameImage.getAutoSizecutBitmap("tujian/icon_hero", 2, 1, (byte) 0);
		bitmap_button_enemy     = GameImage.getAutoSizecutBitmap("tujian/icon_enemy", 2, 1, (byte) 0);
		bitmap_button_chengjiu  = GameImage.getAutoSizecutBitmap("tujian/icon_achievement", 2, 1, (byte) 0);
		bitmap_lianjie          = GameImage.getImage("tujian/lianjie");
		bitmap_back_3 = GameImage.getImage("shop/back_3");
		bitmap_suo = GameImage.getImage("shop/suo");
		bitmap_shadow = GameImage.getImage("tujian/shadow");
		
		
		bitmap_hero = new Bitmap[PlayerType.length];
		// Hero cells come in pairs: cells 2k and 2k+1 both use hero image k+1, the odd one the _2
		// variant; for example cell 3 loads hero2_2.
		for(int i = 0;i<bitmap_hero.length;i++){
			bitmap_hero[i] = GameImage.getImage("icon_player_item/hero"+((i/2)+1)+(i%2==1?"_2":""));
		}
		bitmap_enemy = new Bitmap[EnemyType.length];
		for(int i = 0;i<bitmap_enemy.length;i++){
			bitmap_enemy[i] = GameImage.getImage("icon_player_item/enemy"+(i+1));
		}
		
		yun = new float[10][4];
		// Four clouds start at random x across the screen so the sky is not empty on the first
		// frame; later ones enter from the right edge.
		for(int i = 0;i<4;i++){
			addyun(true);
		}
		yuntime = 40;
		anjian_back = false;

		
		chengjiuLevel = new byte[Chengjiu.length];
		bitmap_chengjiu = new Bitmap[Chengjiu.length];
		for(int i = 0;i<chengjiuLevel.length;i++){
			
			// Tests the highest threshold first, so the first match is the best tier. With
			// thresholds {10, 50, 100} and progress 60, the first test fails and the second gives
			// level 2; progress below the first threshold leaves the default 0.
			if(GameData.getchengjiu(Chengjiu[i])>=GameData.chengjiu[Chengjiu[i]][2]){
				chengjiuLevel[i] = 3;
			}else if(GameData.getchengjiu(Chengjiu[i])>=GameData.chengjiu[Chengjiu[i]][1]){
				chengjiuLevel[i] = 2;
			}else if(GameData.getchengjiu(Chengjiu[i])>=GameData.chengjiu[Chengjiu[i]][0]){
				chengjiuLevel[i] = 1;
			}
			// Levels 0 and 1 share image _0, level 2 uses _1 and level 3 uses _2; level 0 differs
			// only in the arguments paint passes.
			bitmap_chengjiu[i] = GameImage.getImage("chengjiu/c"+Chengjiu[i]+"_"+Math.max(chengjiuLevel[i]-1, 0));
		}
		
		textBox = new TextBox();
		textBox.setTextSize((int) (24* GameConfig.f_zoom));
		textBox.setBoxSize((int) (400* GameConfig.f_zoom), (int) (250* GameConfig.f_zoom));
		textBox.setDefaultColor(Color.BLACK);
		bitmap_text = GameImage.getImage("language/"+GameSetting.Language+"/tujian/"+(index==1?"card_NPC_"+(EnemyType2[0]+1):"card_PC_"+(PlayerType2[0]+1)));

		focus = 0;
		// initStr reads chengjiuLevel[focus], so focus must be 0 to 3 here even when the starting
		// tab is a grid.
		initStr();
		
		
	}

	@Override
	public void Release() {
		this.Release2();
	}
	/**
	 * Frees every bitmap this instance loaded through GameImage.delImage and nulls the fields, so
	 * paint, run and the input handlers must not run on this instance afterwards. The GameSImage
	 * frame bitmaps used in paint are not touched here.
	 */
	public void Release2(){
		for(int i = 0;i<bitmap_bg.length;i++){
			GameImage.delImage(bitmap_bg[i]);
		}
		bitmap_bg = null;
		GameImage.delImage(bitmap_button_back);
		bitmap_button_back = null;
		GameImage.delImage(bitmap_back_3);
		bitmap_back_3 = null;
		for(int i = 0;i<bitmap_button_hero.length;i++){
			GameImage.delImage(bitmap_button_hero[i]);
		}
		for(int i = 0;i<bitmap_button_enemy.length;i++){
			GameImage.delImage(bitmap_button_enemy[i]);
		}
		for(int i = 0;i<bitmap_button_chengjiu.length;i++){
			GameImage.delImage(bitmap_button_chengjiu[i]);
		}
		bitmap_button_hero = null;
		bitmap_button_enemy = null;
		bitmap_button_chengjiu = null;
		GameImage.delImage(bitmap_lianjie);
		bitmap_lianjie = null;
		for(int i = 0;i<bitmap_pagination.length;i++){
			GameImage.delImage(bitmap_pagination[i]);
		}
		bitmap_pagination = null;
		GameImage.delImage(bitmap_shadow);
		bitmap_shadow = null;
		GameImage.delImage(bitmap_suo);
		bitmap_suo = null;
		for(int i = 0;i<bitmap_hero.length;i++){
			GameImage.delImage(bitmap_hero[i]);
		}
		bitmap_hero = null;
		for(int i = 0;i<bitmap_enemy.length;i++){
			GameImage.delImage(bitmap_enemy[i]);
		}
		bitmap_enemy = null;
		if(bitmap_text!=null)GameImage.delImage(bitmap_text);
		bitmap_text = null;
		for(int i = 0;i<bitmap_chengjiu.length;i++){
			GameImage.delImage(bitmap_chengjiu[i]);
			bitmap_chengjiu[i] = null;
		}
		bitmap_chengjiu = null;
		chengjiuLevel = null;
	}
	/**
	 * Builds the right-panel text for the achievement at focus: name and description, then a
	 * progress line filled in through keywords 0 to 2 of the text box. Level 0 shows the first
	 * threshold, current progress and the first threshold again.
	 */
	public void initStr(){
		int temp = chengjiuLevel[focus];
		String tempstr = "" + GameWord.chenjiuName[GameWord.useLanguage][Chengjiu[focus]] + GameWord.chenjiu[GameWord.useLanguage][Chengjiu[focus]];
		switch (temp) {
		case 0:
			
			textBox.setKeyWord(0, "" + GameData.chengjiu[Chengjiu[focus]][0]);
			textBox.setKeyWord(1, "" + GameData.getchengjiu(Chengjiu[focus]));
			textBox.setKeyWord(2, "" + GameData.chengjiu[Chengjiu[focus]][0]);
			tempstr = tempstr+"%n%"+GameWord.chenjiu2[GameWord.useLanguage][0];
			break;
		case 1:
		case 2:
		case 3:
			// Levels 1 and 2 show the threshold just reached, current progress and the next
			// threshold; level 3 shows only the top threshold with the completion line in
			// parentheses. Thresholds {10, 50, 100} with progress 60 at level 2 give keywords 50,
			// 60, 100.
			textBox.setKeyWord(0, "" + GameData.chengjiu[Chengjiu[focus]][temp-1]);
			if(temp==3){
				tempstr = tempstr+"%n%"+"("+GameWord.chenjiu2[GameWord.useLanguage][2]+")";
			}else{
				textBox.setKeyWord(1, "" + GameData.getchengjiu(Chengjiu[focus]));
				textBox.setKeyWord(2, "" + GameData.chengjiu[Chengjiu[focus]][temp]);
				tempstr = tempstr+"%n%"+GameWord.chenjiu2[GameWord.useLanguage][1];
			}
			
			break;

		default:
			break;
		}
		
		textBox.setString(tempstr);
		// Restarts the scroll so new text rises from below instead of continuing at the old
		// offset.
		iPage = -textH;
	}
	
	@Override
	public boolean initialize() {
		return false;
	}
	
	public void initbg() {
	}


	/**
	 * In key mode (either bit of 0x30 set in ControlMode) the d-pad walks focus; in touch mode
	 * only back is handled, and it leaves the screen. Grid moves skip locked cells, stay within
	 * the current row or column and return as soon as a cell is found; if none is found, focus
	 * stays put except on down.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {		
		if(ishua){
		if((GameConfig.ControlMode & 0x30) != 0){//按键操作模式
			if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT ){
				// From the tab row, left walks 102 to 101 to 100 to 99. Landing on the hero or
				// enemy tab switches to it at once, resetting the press flags and loading that
				// tab's first card; landing on 99 (back) switches nothing.
				if(focus>=100){
					focus--;
					if(focus == 100){
						index = 0;
						anjian_icon = new boolean[PlayerType.length];
						GameMedia.playSound(R.raw.yx001, 0);
						if(bitmap_text!=null)GameImage.delImage(bitmap_text);
						bitmap_text = null;
						bitmap_text = GameImage.getImage("language/"+GameSetting.Language+"/tujian/card_PC_"+(PlayerType2[0]+1));
					}else{
						if(focus == 101){
							index = 1;
							anjian_icon = new boolean[EnemyType.length];
							GameMedia.playSound(R.raw.yx001, 0);
							if(bitmap_text!=null)GameImage.delImage(bitmap_text);
							bitmap_text = null;
							bitmap_text = GameImage.getImage("language/"+GameSetting.Language+"/tujian/card_NPC_"+(EnemyType2[0]+1));
						}
					}
				}else{
					if(focus!=99){
				if(index==0){
					
					
					// Scans left within the row: the loop stops at column 3 of the previous row
					// (i%4 == 3) or below 0. From cell 6 it tries 5, then 4, then stops at 3.
					for(int i = focus-1;i>=0&&i%4<3;i--){							
						if((i&1)==0){
							if(GameData.getplayerlevel(PlayerType[i])>=0){
								focus = i;
								pressTujian(focus);
								return false;
							}
						}else{
							if(GameData.getplayerlevel(PlayerType[i])>=3){
								focus = i;
								pressTujian(focus);
								return false;
							}
						}
					
					
					}
				}else
					
					if(index==1){
						// Tests i-1 while i is not in column 0, so the enemy scan also stays
						// within the row.
						for(int i = focus;i>0&&i%4>0;i--){	
							if(GameData.Enemy[EnemyType2[i-1]][1]>0){
								focus = i-1;								
								pressTujian(focus);
								return false;
							}
						}
						
					}else
						if(index==2){
							// Achievements sit three to a row, so focus%3 is the column.
							if( focus%3>0){
								focus--;
								pressChengjiu(focus);
							}
							
						}
			}
		}
		}else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ){
				// From back or a tab button, right walks 99 to 100 to 101 to 102 and stops at 102;
				// each tab it reaches becomes active. Reaching 102 does not rebuild the text, and
				// paint shows achievement 0 while focus is 102.
				if(focus>=99){
					if(focus<102)focus++;
					if(focus == 100){
						index = 0;
						anjian_icon = new boolean[PlayerType.length];
						GameMedia.playSound(R.raw.yx001, 0);
						if(bitmap_text!=null)GameImage.delImage(bitmap_text);
						bitmap_text = null;
						bitmap_text = GameImage.getImage("language/"+GameSetting.Language+"/tujian/card_PC_"+(PlayerType2[0]+1));
					}else{
						if(focus == 101){
							index = 1;
							anjian_icon = new boolean[EnemyType.length];
							GameMedia.playSound(R.raw.yx001, 0);
							if(bitmap_text!=null)GameImage.delImage(bitmap_text);
							bitmap_text = null;
							bitmap_text = GameImage.getImage("language/"+GameSetting.Language+"/tujian/card_NPC_"+(EnemyType2[0]+1));
						}else{
							if(focus == 102){
								index = 2;
								GameMedia.playSound(R.raw.yx001, 0);
							}
						}
					}
				}else{
				if(index==0){
					
					
					// Scans right until column 0 of the next row or the end of the grid.
					for(int i = focus+1;i<anjian_icon.length&&i%4>0;i++){							
						if((i&1)==0){
							if(GameData.getplayerlevel(PlayerType[i])>=0){
								focus = i;
								pressTujian(focus);
								return false;
							}
						}else{
							if(GameData.getplayerlevel(PlayerType[i])>=3){
								focus = i;
								pressTujian(focus);
								return false;
							}
						}
					}
				}else
					
					if(index==1){
						// Tests i+1 while i is below column 3 and before the last cell.
						for(int i = focus;i<anjian_icon.length-1&&i%4<3;i++){
							if(GameData.Enemy[EnemyType2[i+1]][1]>0){
								focus = i+1;
								pressTujian(focus);
								return false;
							}
						}
						
					}else
						if(index==2){
							// With four achievements, right moves only among cells 0 to 2 of the
							// top row; cell 3 is alone in its row.
							if(focus<chengjiuLevel.length-1&& focus%3<2){
								focus++;
								pressChengjiu(focus);
							}
						}
			}
		}else
			if(keyCode == KeyEvent.KEYCODE_DPAD_UP ){
				
				// From the bottom row of buttons, up jumps straight to cell 0 of the current tab.
				if(focus>=99){
					focus = 0;
					if(index==2){
						pressChengjiu(focus);
					}else{
					pressTujian(focus);
					}
				}else{
					
				if(index==0){
					// Walks up the same column four cells at a time to the first unlocked cell.
					for(int i = focus-4;i>=0;i-=4){							
						if((i&1)==0){
							if(GameData.getplayerlevel(PlayerType[i])>=0){
								focus = i;
								pressTujian(focus);
								return false;
							}
						}else{
							if(GameData.getplayerlevel(PlayerType[i])>=3){
								focus = i;
								pressTujian(focus);
								return false;
							}
						}
					}
					
				}else
					
					if(index==1){
						// Tests i-4 while i is in row 1 or lower.
						for(int i = focus;i>3;i-=4){	
						
							if(GameData.Enemy[EnemyType2[i-4]][1]>0){
								focus = i-4;
								pressTujian(focus);
								return false;
							}
						}
					}else if(index==2){
						// focus above 2 means the second row, so up moves back three.
						if(focus>2){
							focus-=3;
							pressChengjiu(focus);
						}
					}
				}
				
			}else
				if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN ){
					// focus below 100 also covers the back button (99); from there every scan
					// finds nothing, and focus lands on the current tab's button.
					if(focus<100){
						
				if(index==0){
					// focus is preset to the hero tab button so that down falls through to it when
					// no unlocked cell lies below in the column. From cell 17, i starts at 21,
					// past the 18 cells, so focus becomes 100.
					int i = focus+4;
					focus = 100;
					
					for(;i<anjian_icon.length;i+=4){							
						if((i&1)==0){
							if(GameData.getplayerlevel(PlayerType[i])>=0){
								focus = i;
								pressTujian(focus);
								return false;
							}
						}else{
							if(GameData.getplayerlevel(PlayerType[i])>=3){
								focus = i;
								pressTujian(focus);
								return false;
							}
						}
					}
					
				}else
					
					if(index==1){
							// Same fallback, to the enemy tab button; the loop tests i+4 only
							// while that index is inside the grid.
							int i = focus;
							focus = 101;
							for(;i<anjian_icon.length-4;i+=4){
								if(GameData.Enemy[EnemyType2[i+4]][1]>0){
									focus = i+4;
									pressTujian(focus);
									return false;
								}
						
							}
					}else if(index==2){
						// Only achievement 0 has a cell below it (0 + 3 = 3); from 1, 2 or 3, down
						// goes to the achievement tab button.
						if(focus<chengjiuLevel.length-3){
							focus+=3;
							pressChengjiu(focus);
						}else{
							focus = 102;
						}
					}
					}
			}else
				if(keyCode == KeyEvent.KEYCODE_BACK){//back键
					// In key mode back only moves focus to the back button; confirming on it is
					// what leaves.
					focus = 99;
					
				}else
					if((keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
							keyCode == KeyEvent.KEYCODE_ENTER)&&focus==99){
						// Confirming on back first clears a positive index2; only when it is
						// already 0 does the screen hand control back.
						if(index2>0){
							index2 = 0;
						}else{
						// Clearing ishua stops this screen's paint and input handling, and the
						// menu's matching flag is set before the module change.
						ishua = false;
						GameMenu.ishua = true;
						GameManager.ChangeModule(null);
						}
						GameMedia.playSound(R.raw.yx001, 0);
					}
		
		}else{
			// In touch mode the hardware back key leaves directly, with the same index2 check.
			if(keyCode == KeyEvent.KEYCODE_BACK){
				if(index2>0){
					index2 = 0;
				}else{
				ishua = false;
				GameMenu.ishua = true;
				GameManager.ChangeModule(null);
				}
				GameMedia.playSound(R.raw.yx001, 0);
			}
		}
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * A grid cell, back or tab button acts only when both down and up land on it: down sets a
	 * pressed flag, up fires if that flag is set and the point is still inside, then every flag is
	 * cleared. Achievement cells fire on down instead.
	 */
	@Override
	public void onTouchEvent(MotionEvent event ) {
	if(ishua){
		int x = (int) event.getX();
		int y = (int) event.getY();

		if(event.getAction() == MotionEvent.ACTION_DOWN){
			
			int tempX,tempY;
			
			if(index ==0||index==1){
			// Grid presses are ignored while index2 is positive.
			if(index2<=0){
			// Grid origin, matching paint: 4 columns of 133 by 112 with gaps of 5 and 14, centred
			// in the 723 by 710 left panel. At zoom 1, x = 217 + (723 - 532 - 15)/2 = 305, and
			// with 5 rows y = 134 + (710 - 560 - 70 - 1)/2 = 173.
			float tempw = 133 * GameConfig.f_zoom;
			float temph = 112 * GameConfig.f_zoom;
			tempX = (int) (217*GameConfig.f_zoom+(723 * GameConfig.f_zoom-tempw*4-(int) (5 * GameConfig.f_zoom)*3)/2f);
			tempY = (int) (134*GameConfig.f_zoom+(710 * GameConfig.f_zoom-((anjian_icon.length+3)/4)*temph-(int) (14 * GameConfig.f_zoom)*((anjian_icon.length+3)/4)-1)/2f);
			for(int i = 0;i<anjian_icon.length;i++){
				
				// A tempid below 2 marks an unlocked cell; locked cells cannot be pressed.
				int tempid = index;
				
				if(index == 0){
					if(i%2==0){
						if((GameData.getplayerlevel(PlayerType[i])<0)){
							tempid = 2;
						}
					}else{
						if((GameData.getplayerlevel(PlayerType[i])<3)){
							tempid = 2;
						}
					}
				}else{
						if((GameData.Enemy[EnemyType2[i]][1]<1)){
							tempid = 2;
						}
					
				}
				
				if(tempid<2)
				if(Library2.CollisionTest(x, y, tempX, tempY, tempX+tempw, tempY+temph))anjian_icon[i] = true;
				// Advances one column; after column 3 it wraps to the row start and moves down one
				// row.
				tempX = (int) (tempX+((int) (5 * GameConfig.f_zoom)+tempw));
				if(i%4==3){
					tempX = (int) (217*GameConfig.f_zoom+(723 * GameConfig.f_zoom-tempw*4-(int) (5 * GameConfig.f_zoom)*3)/2f);
					tempY = (int) (tempY+((int) (14 * GameConfig.f_zoom)+temph));
				}
			  }
			}}else if(index==2){
				// Achievement grid: 3 columns of 150 by 202 with gap 51. At zoom 1 with 4 entries
				// (2 rows), x starts at 217 + (723 - 450 - 102)/2 = 302 and y at 134 + (710 - 404
				// - 1)/2 = 286, the same first row paint draws from 286 to 488.
				int tempw = (int) (150 * GameConfig.f_zoom);
				int temph = (int) (202 * GameConfig.f_zoom);
				int tempx = (int) (217*GameConfig.f_zoom+(723 * GameConfig.f_zoom-tempw*3-(int)(51* GameConfig.f_zoom)*2)/2f);
				int tempy = (int) (134*GameConfig.f_zoom+(710 * GameConfig.f_zoom-((chengjiuLevel.length+2)/3)*temph-(int) (0* GameConfig.f_zoom)*((chengjiuLevel.length+2)/3)-1) /2f);
				
				for(int i = 0;i<chengjiuLevel.length;i++){
					if(Library2.CollisionTest(x, y, tempx, tempy, tempx+tempw, tempy+temph)){ 
						focus = i;
						pressChengjiu(focus);
						
						
					}
					
					
					tempx = (int) (tempx + (tempw + 51 * GameConfig.f_zoom));
					// Wraps after every third cell and after the last one.
					if(i==chengjiuLevel.length-1||(i+1)%3==0){
						tempx = (int) (217*GameConfig.f_zoom+(723 * GameConfig.f_zoom-tempw*3-(int)(51* GameConfig.f_zoom)*2)/2f);
						tempy = tempy + ((int) (0* GameConfig.f_zoom)+temph);
					}
				  }
				
			}
			
			
			
			// Back button sits at the bottom left, 10 px from both edges.
			tempY = GameConfig.GameScreen_Height-10-bitmap_button_back.getHeight();
			tempX = (10);		
			if(Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_button_back.getWidth(), tempY+bitmap_button_back.getHeight())){
				anjian_back = true;
			}
			
			// Tab buttons are right-aligned along the bottom with 10 px gaps: achievement
			// rightmost, then enemy, then hero. Each x is derived from the previous one, so this
			// order must match paint, and the active tab cannot be pressed.
			tempY = GameConfig.GameScreen_Height-10-bitmap_button_chengjiu[0].getHeight();
			tempX = GameConfig.GameScreen_Width-10-bitmap_button_chengjiu[0].getWidth();
			if(Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_button_chengjiu[0].getWidth(), tempY+bitmap_button_chengjiu[0].getHeight())){
				if(index != 2)
					anjian_icon2[2] = true;
			}	
			tempX = tempX-(bitmap_button_enemy[0].getWidth()+10);				
			if(Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_button_enemy[0].getWidth(), tempY+bitmap_button_enemy[0].getHeight())){
				if(index != 1)
					anjian_icon2[1] = true;
			}	
			tempX = tempX-(bitmap_button_hero[0].getWidth()+10);				
			if(Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_button_hero[0].getWidth(), tempY+bitmap_button_hero[0].getHeight())){
				if(index != 0)
					anjian_icon2[0] = true;
			}	
			
			
			
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			int tempX,tempY;

			if(index ==0||index==1){
				float tempw = 133 * GameConfig.f_zoom;
				float temph = 112 * GameConfig.f_zoom;
				tempX = (int) (217*GameConfig.f_zoom+(723 * GameConfig.f_zoom-tempw*4-(int) (5 * GameConfig.f_zoom)*3)/2f);
				tempY = (int) (134*GameConfig.f_zoom+(710 * GameConfig.f_zoom-((anjian_icon.length+3)/4)*temph-(int) (14 * GameConfig.f_zoom)*((anjian_icon.length+3)/4)-1)/2f);
				for(int i = 0;i<anjian_icon.length;i++){
					
					int tempid = index;

					if(index == 0){
						if(i%2==0){
							if((GameData.getplayerlevel(PlayerType[i])<0)){
								tempid = 2;
							}
						}else{
							if((GameData.getplayerlevel(PlayerType[i])<3)){
								tempid = 2;
							}
						}
					}else{
						if((GameData.Enemy[EnemyType2[i]][1]<1)){
							tempid = 2;
						}
						
					}
					
				// Fires only if this cell was pressed on down and the point is still inside it.
				if(tempid<2)
					if(anjian_icon[i])if(Library2.CollisionTest(x, y, tempX, tempY, tempX+tempw, tempY+temph)){
						focus = i;
						pressTujian(i);
					}					
					tempX = (int) (tempX+((int) (5 * GameConfig.f_zoom)+tempw));
					if(i%4==3){
						tempX = (int) (217*GameConfig.f_zoom+(723 * GameConfig.f_zoom-tempw*4-(int) (5 * GameConfig.f_zoom)*3)/2f);
						tempY = (int) (tempY+((int) (14 * GameConfig.f_zoom)+temph));
					}
				  }
			}
			
			tempY = GameConfig.GameScreen_Height-10-bitmap_button_back.getHeight();
			tempX = (10);		
			if(anjian_back && Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_button_back.getWidth(), tempY+bitmap_button_back.getHeight())){
				
				if(index2>0){
					index2 = 0;
				}else{
					ishua = false;
					GameMenu.ishua = true;
					GameManager.ChangeModule(null);
				}
				GameMedia.playSound(R.raw.yx001, 0);
			}
			
			tempY = GameConfig.GameScreen_Height-10-bitmap_button_chengjiu[0].getHeight();
			tempX = GameConfig.GameScreen_Width-10-bitmap_button_chengjiu[0].getWidth();
			if(anjian_icon2[2] && Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_button_chengjiu[0].getWidth(), tempY+bitmap_button_chengjiu[0].getHeight())){
				// Switching to achievements resets focus to cell 0 and rebuilds the text;
				// bitmap_text keeps the last card but is not drawn on this tab.
				index = 2;
				focus = 0;
				pressChengjiu(focus);
				GameMedia.playSound(R.raw.yx001, 0);
				
			}
			tempX = tempX-(bitmap_button_enemy[0].getWidth()+10);		
			if(anjian_icon2[1] && Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_button_enemy[0].getWidth(), tempY+bitmap_button_enemy[0].getHeight())){
				// The press flags are reallocated to the enemy grid size before the clearing loop
				// below runs, and the card loaded is that of EnemyType2[0], the cell focus now
				// holds.
				index = 1;
				focus = 0;
				pressTujian(focus);
				anjian_icon = new boolean[EnemyType.length];
				GameMedia.playSound(R.raw.yx001, 0);
				if(bitmap_text!=null)GameImage.delImage(bitmap_text);
				bitmap_text = null;
				bitmap_text = GameImage.getImage("language/"+GameSetting.Language+"/tujian/card_NPC_"+(EnemyType2[0]+1));
			}	
			tempX = tempX-(bitmap_button_hero[0].getWidth()+10);				
			if(anjian_icon2[0] && Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_button_hero[0].getWidth(), tempY+bitmap_button_hero[0].getHeight())){
				index = 0;
				focus = 0;
				pressTujian(focus);
				anjian_icon = new boolean[PlayerType.length];
				GameMedia.playSound(R.raw.yx001, 0);
				if(bitmap_text!=null)GameImage.delImage(bitmap_text);
				bitmap_text = null;
				bitmap_text = GameImage.getImage("language/"+GameSetting.Language+"/tujian/card_PC_"+(PlayerType2[0]+1));
			}	
			
			
			// Clears every press so the next gesture starts fresh, whether or not anything fired.
			for(int i = 0;i<anjian_icon.length;i++){
				anjian_icon[i] = false;
			}
			for(int i = 0;i<anjian_icon2.length;i++){
				anjian_icon2[i] = false;
			}
			anjian_back = false;
			
		}
	}
	}

	/**
	 * Draws clouds, the two panel frames and their connectors, then either the achievement view or
	 * the current grid with its card, then the back and tab buttons on top.
	 */
	@Override
	public void paint(Canvas canvas) {
	if(ishua){
		
		// Triangle wave over 11 frames: i_coke%11 values 0, 5 and 10 give 10, 0 and 10. Focused
		// items use scale 1 + 0.02*rate (1.0 to 1.2) and shift left and up by size*rate/100, half
		// the growth, so they stay centred; at rate 10 this equals the 1.2 scale and size/10 shift
		// of a touched item.
		float rate = Math.abs(GameConfig.i_coke%11-5)*2;
		
		for(int i = 0;i<yun.length;i++){
			if(yun[i][0]!=0){
				// Each cloud is drawn centred on its (x, y) at its own scale.
				Library2.drawImage(canvas, bitmap_bg[1], yun[i][1] - bitmap_bg[1].getWidth() * yun[i][0] / 2, yun[i][2] - bitmap_bg[1].getHeight() * yun[i][0] / 2, yun[i][0],
						yun[i][0], 255, 0, 0 , 0);
			}
		}
		
		
		// Left panel frame at (217, 134), 723 by 710; right panel at (995, 134), 685 wide. The
		// horizontal scale is the target width over the frame bitmap's width.
		GameSImage.Paintkuang(canvas, (int)(217*GameConfig.f_zoom), (int)(134*GameConfig.f_zoom),
				(723* GameConfig.f_zoom) / GameSImage.bitmap_kuang[0].getWidth(), (int)(710*GameConfig.f_zoom));

		GameSImage.Paintkuang(canvas, (int)(995*GameConfig.f_zoom), (int)(134*GameConfig.f_zoom),
				(685* GameConfig.f_zoom) / GameSImage.bitmap_kuang[0].getWidth(), (int)(710*GameConfig.f_zoom));
		// The connector spans x 871 to 1061, covering the gap between the left panel's right edge
		// at 940 and the right panel at 995; it is drawn at two heights.
		Library2.drawImage(canvas, bitmap_lianjie,
				(int) (871 * GameConfig.f_zoom),
				(int) (248 * GameConfig.f_zoom),
                (190 * GameConfig.f_zoom) / (float) bitmap_lianjie.getWidth(),
				(58 * GameConfig.f_zoom) / (float) bitmap_lianjie.getHeight(),
				255, 0, 0, 0);
		
		Library2.drawImage(canvas, bitmap_lianjie,
				(int) (871 * GameConfig.f_zoom),
				(int) (670 * GameConfig.f_zoom),
                (190 * GameConfig.f_zoom) / (float) bitmap_lianjie.getWidth(),
				(58 * GameConfig.f_zoom) / (float) bitmap_lianjie.getHeight(),
				255, 0, 0, 0);

		if(index==2){
			Paint paint = new Paint();
			paint.setTextSize(24*GameConfig.f_zoom);
			int tempw = (int) (150 * GameConfig.f_zoom);
			int temph = (int) (202 * GameConfig.f_zoom);
			int tempx = (int) (217*GameConfig.f_zoom+(723 * GameConfig.f_zoom-tempw*3-(int)(51* GameConfig.f_zoom)*2)/2f);
			int tempy = (int) (134*GameConfig.f_zoom+202*GameConfig.f_zoom+(710 * GameConfig.f_zoom-((chengjiuLevel.length+2)/3)*temph-(int) (0* GameConfig.f_zoom)*((chengjiuLevel.length+2)/3)-1) /2f);
			
			for(int i = 0;i<chengjiuLevel.length;i++){
				float tempsize = 1;
				// Only the focused icon pulses through pulseSize; the others stay at scale 1.
				if(i==focus)
					tempsize = pulseSize[GameConfig.i_coke%pulseSize.length];
				Library2.paintUI(canvas, null, GameSImage.bitmap_kuang3x3, tempx, tempy-(int) (66 * GameConfig.f_zoom), tempw, (int) (66 * GameConfig.f_zoom), 124, 236, 251);
				String tempString = GameWord.chenjiuName[GameWord.useLanguage][Chengjiu[i]];
				Rect rect = new Rect();
				paint.getTextBounds(tempString, 0, tempString.length(), rect);
				// The name is centred horizontally from its measured bounds and vertically within
				// the 66-high label box.
				canvas.drawText(tempString, (tempw/2+tempx-rect.width()/2), tempy -((66 * GameConfig.f_zoom)-rect.height())/2f, paint);
				// Level 0 icons get -255 in the three trailing arguments, all other levels 0.
				Library2.drawImage(canvas, bitmap_chengjiu[i],
						(tempw/2+tempx-bitmap_chengjiu[i].getWidth()*tempsize/2f),
						tempy-56* GameConfig.f_zoom-bitmap_chengjiu[i].getHeight()*tempsize,
						tempsize, tempsize, 255, 0, 0, 0,(chengjiuLevel[i]==0?-255:0),(chengjiuLevel[i]==0?-255:0),(chengjiuLevel[i]==0?-255:0));
				
				tempx = (int) (tempx + (tempw + 51 * GameConfig.f_zoom));
				if(i==chengjiuLevel.length-1){
					tempy = tempy + (temph + (int) (0* GameConfig.f_zoom));
				}else{
					if((i+1)%3==0){
						tempx = (int) (217*GameConfig.f_zoom+(723 * GameConfig.f_zoom-tempw*3-(int)(51* GameConfig.f_zoom)*2)/2f);
						tempy = tempy + (temph +  (int) (0* GameConfig.f_zoom));
					}
				}
			  }
			
			
			// The right panel shows the focused achievement at double size, centred on x = 995 +
			// 685/2 with its bottom at 467. When focus is 102 or 99 it is not a cell index, so
			// achievement 0 is shown instead.
			tempx = (int) (995*GameConfig.f_zoom+685*GameConfig.f_zoom/2f);
			if(focus!=102&&focus!=99)
			Library2.drawImage(canvas, bitmap_chengjiu[focus],
					tempx-bitmap_chengjiu[focus].getWidth()*2/2f,
							467*GameConfig.f_zoom-bitmap_chengjiu[focus].getHeight()*2f,
							2, 2, 255, 0, 0, 0,(chengjiuLevel[focus]==0?-255:0),(chengjiuLevel[focus]==0?-255:0),(chengjiuLevel[focus]==0?-255:0));
			else
			Library2.drawImage(canvas, bitmap_chengjiu[0],
					tempx-bitmap_chengjiu[0].getWidth()*2/2f,
							467*GameConfig.f_zoom-bitmap_chengjiu[0].getHeight()*2f,
							2, 2, 255, 0, 0, 0,(chengjiuLevel[0]==0?-255:0),(chengjiuLevel[0]==0?-255:0),(chengjiuLevel[0]==0?-255:0));

			int boxWidth = (int) (400 * GameConfig.f_zoom);
			int boxHeight = (int) (250 * GameConfig.f_zoom);
			tempx = (int) (1137*GameConfig.f_zoom);
			tempy = (int) (500* GameConfig.f_zoom);
			// Text that needs more than one page scrolls up 2 px a frame, starting textH below its
			// anchor at (1137, 500), and wraps back once it has risen past its own height plus 10;
			// otherwise it is drawn still.
			if(textBox.page()>1){
				iPage+=2;
				if(iPage>textBox.height()+10){
					iPage = -textH;
				}
				textBox.paintText(canvas, tempx, tempy-iPage);
			}else{
				textBox.paintText(canvas, tempx, tempy);
			}
		}else{
		float tempw;
		float temph;
		
		int tempX,tempY;
		tempw = 133 * GameConfig.f_zoom;
		temph = 112 * GameConfig.f_zoom;
		tempX = (int) (217*GameConfig.f_zoom+(723 * GameConfig.f_zoom-tempw*4-(int) (5 * GameConfig.f_zoom)*3)/2f);
		tempY = (int) (134*GameConfig.f_zoom+(710 * GameConfig.f_zoom-((anjian_icon.length+3)/4)*temph-(int) (14 * GameConfig.f_zoom)*((anjian_icon.length+3)/4)-1)/2f);
		for(int i = 0;i<anjian_icon.length;i++){
			// tempid is 0 for an unlocked hero, 1 for an unlocked enemy, 2 for a locked hero and 3
			// for a locked enemy; the unlock rules match the touch and key code.
			int tempid = index;			
			
			if(index == 0){
				if(i%2==0){
					if((GameData.getplayerlevel(PlayerType[i])<0)){
						tempid = 2;
					}
				}else{
					if((GameData.getplayerlevel(PlayerType[i])<3)){
						tempid = 2;
					}
				}
			}else{
				if((GameData.Enemy[EnemyType2[i]][1]<1)){
					tempid = 3;
				}
				
			}
			
			// The shadow sits centred at the bottom of every cell, locked or not.
			Library2.drawImage(canvas, bitmap_shadow,
					(tempX+((tempw/2)-(bitmap_shadow.getWidth()/2))),
					(tempY+(temph-bitmap_shadow.getHeight())),
					1,1, 255, 0, 0, 0);
			
			if(tempid==0){
			
				if((GameConfig.ControlMode & 0x30) != 0){
					if(focus==i){
					Library2.drawImage(canvas, bitmap_hero[PlayerType2[i]],
							(tempX+((tempw/2)-(bitmap_hero[PlayerType2[i]].getWidth()/2)-bitmap_hero[PlayerType2[i]].getWidth()*rate/100f)),
							(tempY+temph-10*GameConfig.f_zoom-bitmap_hero[PlayerType2[i]].getHeight()-bitmap_hero[PlayerType2[i]].getHeight()*rate/100f),
							1+0.02f*rate,1+0.02f*rate,255,0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_hero[PlayerType2[i]],
					(tempX+((tempw/2)-(bitmap_hero[PlayerType2[i]].getWidth()/2)-(anjian_icon[i]?bitmap_hero[PlayerType2[i]].getWidth()/10:0))),
					(tempY+temph-10*GameConfig.f_zoom-bitmap_hero[PlayerType2[i]].getHeight()-(anjian_icon[i]?bitmap_hero[PlayerType2[i]].getHeight()/10:0)),
					anjian_icon[i]?1.2f:1f,anjian_icon[i]?1.2f:1f,255,0, 0, 0);
				}
				}else{
				Library2.drawImage(canvas, bitmap_hero[PlayerType2[i]],
						(tempX+((tempw/2)-(bitmap_hero[PlayerType2[i]].getWidth()/2)-(anjian_icon[i]?bitmap_hero[PlayerType2[i]].getWidth()/10:0))),
						(tempY+temph-10*GameConfig.f_zoom-bitmap_hero[PlayerType2[i]].getHeight()-(anjian_icon[i]?bitmap_hero[PlayerType2[i]].getHeight()/10:0)),
						anjian_icon[i]?1.2f:1f,anjian_icon[i]?1.2f:1f,255,0, 0, 0);
				}	
			}else if(tempid==1){
				if((GameConfig.ControlMode & 0x30) != 0){
					if(focus==i){
				Library2.drawImage(canvas, bitmap_enemy[EnemyType2[i]],
						(tempX+((tempw/2)-(bitmap_enemy[EnemyType2[i]].getWidth()/2)-bitmap_enemy[EnemyType2[i]].getWidth()*rate/100f)),
						(tempY+temph-10*GameConfig.f_zoom-bitmap_enemy[EnemyType2[i]].getHeight()-bitmap_enemy[EnemyType2[i]].getHeight()*rate/100f),
						1+0.02f*rate,1+0.02f*rate,255,0, 0, 0);
					}else{
				Library2.drawImage(canvas, bitmap_enemy[EnemyType2[i]],
				(tempX+((tempw/2)-(bitmap_enemy[EnemyType2[i]].getWidth()/2)-(anjian_icon[i]?bitmap_enemy[EnemyType2[i]].getWidth()/10:0))),
				(tempY+temph-10*GameConfig.f_zoom-bitmap_enemy[EnemyType2[i]].getHeight()-(anjian_icon[i]?bitmap_enemy[EnemyType2[i]].getHeight()/10:0)),
				anjian_icon[i]?1.2f:1f,anjian_icon[i]?1.2f:1f,255,0, 0, 0);
					}
				}else{
					Library2.drawImage(canvas, bitmap_enemy[EnemyType2[i]],
							(tempX+((tempw/2)-(bitmap_enemy[EnemyType2[i]].getWidth()/2)-(anjian_icon[i]?bitmap_enemy[EnemyType2[i]].getWidth()/10:0))),
							(tempY+temph-10*GameConfig.f_zoom-bitmap_enemy[EnemyType2[i]].getHeight()-(anjian_icon[i]?bitmap_enemy[EnemyType2[i]].getHeight()/10:0)),
							anjian_icon[i]?1.2f:1f,anjian_icon[i]?1.2f:1f,255,0, 0, 0);
				}
			}else
				if(tempid==2){
					// Locked cells draw the same sprite at alpha 100 with -255 in the three
					// trailing arguments, then the lock icon centred half the sprite's height
					// above the cell bottom.
					if((GameConfig.ControlMode & 0x30) != 0){
						if(focus==i){
					Library2.drawImage(canvas, bitmap_hero[PlayerType2[i]],
							(tempX+((tempw/2)-(bitmap_hero[PlayerType2[i]].getWidth()/2)-bitmap_hero[PlayerType2[i]].getWidth()*rate/100f)),
							(tempY+temph-10*GameConfig.f_zoom-bitmap_hero[PlayerType2[i]].getHeight()-bitmap_hero[PlayerType2[i]].getHeight()*rate/100f),
							1+0.02f*rate,1+0.02f*rate,100,0, 0, 0,-255,-255,-255);
						}else{
					Library2.drawImage(canvas, bitmap_hero[PlayerType2[i]],
					(tempX+((tempw/2)-(bitmap_hero[PlayerType2[i]].getWidth()/2)-(anjian_icon[i]?bitmap_hero[PlayerType2[i]].getWidth()/10:0))),
					(tempY+temph-10*GameConfig.f_zoom-bitmap_hero[PlayerType2[i]].getHeight()-(anjian_icon[i]?bitmap_hero[PlayerType2[i]].getHeight()/10:0)),
					anjian_icon[i]?1.2f:1f,anjian_icon[i]?1.2f:1f,100,0, 0, 0,-255,-255,-255);
						}
					}else{
				Library2.drawImage(canvas, bitmap_hero[PlayerType2[i]],
						(tempX+((tempw/2)-(bitmap_hero[PlayerType2[i]].getWidth()/2)-(anjian_icon[i]?bitmap_hero[PlayerType2[i]].getWidth()/10:0))),
						(tempY+temph-10*GameConfig.f_zoom-bitmap_hero[PlayerType2[i]].getHeight()-(anjian_icon[i]?bitmap_hero[PlayerType2[i]].getHeight()/10:0)),
						anjian_icon[i]?1.2f:1f,anjian_icon[i]?1.2f:1f,100,0, 0, 0,-255,-255,-255);
					}
					
					Library2.drawImage(canvas, bitmap_suo,
							(tempX+((tempw/2)-(bitmap_suo.getWidth()/2))),
							(tempY+temph-bitmap_hero[PlayerType2[i]].getHeight()/2-bitmap_suo.getHeight()/2),
							1,1, 255, 0, 0, 0);
					
				}
				else if(tempid==3){
					if((GameConfig.ControlMode & 0x30) != 0){
						if(focus==i){
					Library2.drawImage(canvas, bitmap_enemy[EnemyType2[i]],
							(tempX+((tempw/2)-(bitmap_enemy[EnemyType2[i]].getWidth()/2)-bitmap_enemy[EnemyType2[i]].getWidth()*rate/100f)),
							(tempY+temph-10*GameConfig.f_zoom-bitmap_enemy[EnemyType2[i]].getHeight()-bitmap_enemy[EnemyType2[i]].getHeight()*rate/100f),
							1+0.02f*rate,1+0.02f*rate,100,0, 0, 0,-255,-255,-255);
						}else{
					Library2.drawImage(canvas, bitmap_enemy[EnemyType2[i]],
					(tempX+((tempw/2)-(bitmap_enemy[EnemyType2[i]].getWidth()/2)-(anjian_icon[i]?bitmap_enemy[EnemyType2[i]].getWidth()/10:0))),
					(tempY+temph-10*GameConfig.f_zoom-bitmap_enemy[EnemyType2[i]].getHeight()-(anjian_icon[i]?bitmap_enemy[EnemyType2[i]].getHeight()/10:0)),
					anjian_icon[i]?1.2f:1f,anjian_icon[i]?1.2f:1f,100,0, 0, 0,-255,-255,-255);
						}
					}else{
				Library2.drawImage(canvas, bitmap_enemy[EnemyType2[i]],
						(tempX+((tempw/2)-(bitmap_enemy[EnemyType2[i]].getWidth()/2)-(anjian_icon[i]?bitmap_enemy[EnemyType2[i]].getWidth()/10:0))),
						(tempY+temph-10*GameConfig.f_zoom-bitmap_enemy[EnemyType2[i]].getHeight()-(anjian_icon[i]?bitmap_enemy[EnemyType2[i]].getHeight()/10:0)),
						anjian_icon[i]?1.2f:1f,anjian_icon[i]?1.2f:1f,100,0, 0, 0,-255,-255,-255);
					}
					
					Library2.drawImage(canvas, bitmap_suo,
							(tempX+((tempw/2)-(bitmap_suo.getWidth()/2))),
							(tempY+temph-bitmap_enemy[EnemyType2[i]].getHeight()/2-bitmap_suo.getHeight()/2),
							1,1, 255, 0, 0, 0);
					
				}
			
			tempX = (int) (tempX+((int) (5 * GameConfig.f_zoom)+tempw));
			if(i%4==3){
				tempX = (int) (217*GameConfig.f_zoom+(723 * GameConfig.f_zoom-tempw*4-(int) (5 * GameConfig.f_zoom)*3)/2f);
				tempY = (int) (tempY+((int) (14 * GameConfig.f_zoom)+temph));
			}
		  }
		
		// The card image is scaled to fill a 469 by 575 area at (1111, 192) in the right panel.
		if(bitmap_text!=null){
			Library2.drawImage(canvas, bitmap_text,
					1111* GameConfig.f_zoom,
					192* GameConfig.f_zoom,
					(469* GameConfig.f_zoom) / bitmap_text.getWidth(),
					(575* GameConfig.f_zoom) / bitmap_text.getHeight(),
					255, 0, 0, 0);
			}
		}
		
		// Bottom buttons use the same positions as the touch hit tests; each tab button shows
		// entry 1 while its tab is active.
		int tempY = GameConfig.GameScreen_Height-10-bitmap_button_back.getHeight();
		int tempX = (10);
		// In key mode the focused button pulses; the back button also enlarges while touched.
		if((GameConfig.ControlMode & 0x30) != 0){
			if(focus==99)
				Library2.drawImage(canvas, bitmap_button_back,
						(tempX-bitmap_button_back.getWidth()*rate/100f),
						(tempY-bitmap_button_back.getHeight()*rate/100f), 1+0.02f*rate,1+0.02f*rate,255, 0, 0, 0);
			else
				Library2.drawImage(canvas, bitmap_button_back,
						(tempX-(anjian_back?bitmap_button_back.getWidth()/10:0)),
						(tempY-(anjian_back?bitmap_button_back.getHeight()/10:0)), anjian_back?1.2f:1f,anjian_back?1.2f:1f,255, 0, 0, 0);
		}else			
		Library2.drawImage(canvas, bitmap_button_back,
				(tempX-(anjian_back?bitmap_button_back.getWidth()/10:0)),
				(tempY-(anjian_back?bitmap_button_back.getHeight()/10:0)), anjian_back?1.2f:1f,anjian_back?1.2f:1f,255, 0, 0, 0);
		
		tempY = GameConfig.GameScreen_Height-10-bitmap_button_chengjiu[0].getHeight();
		tempX = GameConfig.GameScreen_Width-10-bitmap_button_chengjiu[0].getWidth();
		if((GameConfig.ControlMode & 0x30) != 0){
			if(focus==102)
				Library2.drawImage(canvas, bitmap_button_chengjiu[index==2?1:0],
						(tempX-bitmap_button_chengjiu[index==2?1:0].getWidth()*rate/100f),
						(tempY-bitmap_button_chengjiu[index==2?1:0].getHeight()*rate/100f),
						1+0.02f*rate,1+0.02f*rate,255, 0, 0, 0);
			else
				Library2.drawImage(canvas, bitmap_button_chengjiu[index==2?1:0],
						tempX, tempY, 1f,1f,255, 0, 0, 0);
		}else
		Library2.drawImage(canvas, bitmap_button_chengjiu[index==2?1:0],
				tempX, tempY, 1f,1f,255, 0, 0, 0);
		tempX = tempX-(bitmap_button_enemy[0].getWidth()+10);
		if((GameConfig.ControlMode & 0x30) != 0){
			if(focus==101)
				Library2.drawImage(canvas, bitmap_button_enemy[index==1?1:0],
						(tempX-bitmap_button_enemy[index==1?1:0].getWidth()*rate/100f),
						(tempY-bitmap_button_enemy[index==1?1:0].getHeight()*rate/100f),
						1+0.02f*rate,1+0.02f*rate,255, 0, 0, 0);
			else
				Library2.drawImage(canvas, bitmap_button_enemy[index==1?1:0],
						tempX, tempY, 1f,1f,255, 0, 0, 0);
		}else
		Library2.drawImage(canvas, bitmap_button_enemy[index==1?1:0],
				tempX, tempY, 1f,1f,255, 0, 0, 0);
		
		tempX = tempX-(bitmap_button_hero[0].getWidth()+10);
		if((GameConfig.ControlMode & 0x30) != 0){
			if(focus==100)
				Library2.drawImage(canvas, bitmap_button_hero[index==0?1:0],
						(tempX-bitmap_button_hero[index==0?1:0].getWidth()*rate/100f),
						(tempY-bitmap_button_hero[index==0?1:0].getHeight()*rate/100f),
						1+0.02f*rate,1+0.02f*rate,255, 0, 0, 0);
			else
				Library2.drawImage(canvas, bitmap_button_hero[index==0?1:0],
						tempX, tempY, 1f,1f,255, 0, 0, 0);
		}else
		Library2.drawImage(canvas, bitmap_button_hero[index==0?1:0],
				tempX, tempY, 1f,1f,255, 0, 0, 0);
}
	}

	/**
	 * Fills a gradient between two blues, then draws bitmap_bg[0] centred horizontally against the
	 * bottom edge.
	 */
	@Override
	public void paintBG(Canvas canvas) {
		Library2.paintjianbian(canvas, Color.argb(255, 10, 162, 228), Color.argb(255, 173, 222, 242));
		canvas.drawBitmap(bitmap_bg[0], GameConfig.GameScreen_Width / 2
				- bitmap_bg[0].getWidth() / 2, GameConfig.GameScreen_Height
				- bitmap_bg[0].getHeight(), null);
	}


	/**
	 * Moves every active cloud by its speed, frees it once it is fully past either edge plus 20
	 * px, and lowers yuntime by 5 for each cloud freed.
	 */
	@Override
	public void run() {
		int yunW = bitmap_bg[1].getWidth();
		for(int i = 0;i<yun.length;i++){
			if(yun[i][0]!=0){
				if(yun[i][3]!=0){
					yun[i][1]+=yun[i][3];
				}
				if(yun[i][1]<-yunW*yun[i][0]/2-GameConfig.f_zoom*20){
					yun[i][0] = 0;
					yuntime-=5;
				}else if(yun[i][1]>GameConfig.GameScreen_Width+yunW*yun[i][0]/2+GameConfig.f_zoom*20){
					yun[i][0] = 0;
					yuntime-=5;
				}
			}
		}
		// One spawn roll every 100th i_coke tick. With yuntime 40, a roll of 55 spawns a cloud and
		// raises yuntime to 50; a roll of 30 spawns none and lowers it to 30.
		if(GameConfig.i_coke%100==0){
			if(Library2.throwDice(0, 110)>=yuntime){
					addyun(false);
					yuntime+=10;
			}else{
				yuntime-=10;
			}
		}
		// index2 counts up by one per tick while it is between 1 and index2_max - 1, and stops at
		// index2_max.
		if(index2>0&&index2<index2_max){
			index2++;
		}
	}

	@Override
	public void initwordpic() {
	}

	/**
	 * Fills the first free slot, or does nothing if all ten are in use. Scale is a throwDice(100,
	 * 200) roll over 100, y a throwDice(80, 600) roll times zoom, and speed a throwDice(70, 150)
	 * roll over 100, negated so the cloud drifts left.
	 */
	public void addyun(boolean begin){
		for(int i = 0;i<yun.length;i++){
			if(yun[i][0]==0){
            yun[i][0] = Library2.throwDice(100, 200) / 100.0f;
            yun[i][2] = Library2.throwDice(80, 600) * GameConfig.f_zoom;
            yun[i][3] = Library2.throwDice(70, 150)/100f;
            yun[i][3]*=-1f;
            // Starts beyond the right edge by half its scaled width so it slides in.
            yun[i][1] = GameConfig.GameScreen_Width + yun[i][0]
            * bitmap_bg[1].getWidth()/2f;
            // begin instead places it anywhere across the screen width.
            if(begin)
            	yun[i][1] = Library2.throwDice(0, GameConfig.GameScreen_Width);
            break;
            
			}
		}
	}


	@Override
	public void onSensorChanged(SocoSensorEvent event) {
	}

	
	/**
	 * initStr reads focus rather than position, so callers set focus first.
	 */
	private void pressChengjiu(int position){
			GameMedia.playSound(R.raw.yx001, 0);
			initStr();
			
			
	}
	/**
	 * Frees the previous card and loads card_PC_N or card_NPC_N for position, with N the table
	 * value + 1; with index 2 neither branch runs, leaving bitmap_text null.
	 */
	private void pressTujian(int position){
		GameMedia.playSound(R.raw.yx001, 0);
		if(bitmap_text!=null)GameImage.delImage(bitmap_text);
		bitmap_text = null;
		if(index==0){
		bitmap_text = GameImage.getImage("language/"+GameSetting.Language+"/tujian/card_PC_"+(PlayerType2[position]+1));
		}else if(index==1){
		bitmap_text = GameImage.getImage("language/"+GameSetting.Language+"/tujian/card_NPC_"+(EnemyType2[position]+1));	
		}
	}

}
