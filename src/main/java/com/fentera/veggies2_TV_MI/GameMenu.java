/*
 * Runs the game's main menu: a title screen and a sideways-scrolling page of four stage groups,
 * with animated clouds and waves behind both. initialize loads the save on first use and loads the
 * bitmaps, run advances a transition state machine in index plus the cloud, wave and shop-button
 * animations, and paint draws whatever that state and the alpha and offset values show. Touch and
 * key handlers only record presses or move focus; the press methods either switch state or set
 * loading, and paint turns loading into the actual switch to another module a frame later. Release
 * must run after initialize, since it frees every array that initialize creates.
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
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.SocoSensorEvent;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class GameMenu extends com.mibeTo.Module {
	/**
	 * While false, paint draws nothing and neither input handler reacts, so another module opened
	 * on top of the menu owns the screen; each place that opens one sets this false and sets that
	 * module's own static flag true.
	 */
	public static boolean ishua=true;
	/**
	 * Deferred-navigation counter. A press sets an odd value (1, 11, 21, 31 or 41), each paint
	 * adds one, and the even value reached opens the matching module and drops the counter to -1,
	 * which the same paint raises to 0. Any value above 0 blocks input and run.
	 */
	public static byte loading=0;
	static boolean jiaoxue28=false;
	public static int[] max_time_jiage={2,5000};
	public static byte isshangdian=0,isxuanguan=0;	
	/**
	 * Seconds since GameData.startDate1 and startDate2, recomputed on every run tick while nothing
	 * is loading.
	 */
	long s_time=0,s_time2=0;
	int[] max_time={7200,86400};
	int lv_max=4;
	Bitmap[				] bitmap_icon_share;
	Bitmap[				] bitmap_island;
	Bitmap[                 ] bitmap_num_3,bitmap_123;
	Bitmap[                 ] bitmap_num_6,bitmap_num_6_1;
	Bitmap[               	] bitmap_minigame,bitmap_minigame_name,bitmap_minigame_number;
    Bitmap[                 ] bitmap_baoxiang,bitmap_lv,bitmap_gonggao;
    /**
     * Single images for the title and stage screens; bitmap_GameUI5 and bitmap_GameUI6 are the
     * icons drawn beside the gem and money counts.
     */
    Bitmap              	bitmap_word_card,bitmap_lv_shop,bitmap_back,bitmap_logo,bitmap_UI_hero,bitmap_UI_play,bitmap_buy_gem,bitmap_help,bitmap_xing,bitmap_lock,bitmap_GameUI5,bitmap_GameUI6;
    Bitmap              	bitmap_icon_new;
    /**
     * Background layers indexed [layer][art]. The art index is always min(page, lv_max-2), so page
     * 3 reuses page 2's pictures; layer 0 is drawn in paintBG, layers 1 and 2 form the ground, and
     * layer 3 is the cloud sprite.
     */
    Bitmap[][]				 bitmap_bg;
	Bitmap              	bitmap_wave;
	boolean anjian_back=false;
	boolean anjian_wujing=false,anjian_tujian=false;
	boolean iskai_wujing=false;
	/**
	 * Left edge of the scrolling shop button; run moves it left and wraps it back to the screen
	 * width.
	 */
	boolean anjian_lv_shop=false;float shopX=0;
	boolean anjian_baoshi=false,anjian_help=false,anjian_jihuoma=false;
	/**
	 * Unlocked flags for the two mini-game slots, filled in order by the unlock count worked out
	 * in initialize.
	 */
	boolean []iskai_minigame=new boolean[2];
	boolean []anjian_minigame=new boolean[2];
	/**
	 * Whether each of the four stage pages can be entered; page 0 starts open, and initialize
	 * opens pages 1 and 2 by star count and page 3 always.
	 */
	boolean[] guanka_iskai={true,false,false,false};
	boolean[] anjian_guanka=new boolean[4];
	boolean anjian_baoxiang=false;
	/**
	 * Full slide distance between the title and stage screens, 550*f_zoom pixels. YiY runs from 0
	 * (title) to YiY_max (stages), Alpha is the title's opacity and Alpha2 the stage UI's opacity.
	 */
	public int YiY_max;
	int YiY=0,Alpha=255,Alpha2=0;
	/**
	 * index is the menu state: 0 title, 1 title fading out, 2 sliding up, 3 stage UI fading in, 4
	 * stage selection, 5 stage UI fading out, 6 sliding down, 7 title fading in. index2 counts the
	 * run ticks spent in the current transition.
	 */
	int index=0,index2=0;
	/**
	 * Page seen on the last run tick, so a page change can be spotted and the background reset
	 * once.
	 */
	private int currentPage;
	/**
	 * Tick counts for the transitions: maxIndex_1 for the title fades, maxIndex_2 for both slides,
	 * maxIndex_3 for the stage UI fades.
	 */
	public final byte maxIndex_1=10;
	public final byte maxIndex_2=20;
	public final byte maxIndex_3=15;
	
	Tuodong tuodong;
	/**
	 * Each cloud row holds {scale, x, y, x speed}; a scale of 0 marks a free slot. cloudTime is
	 * the threshold a random roll must reach to spawn another cloud.
	 */
	float[][] clouds;short cloudTime;
	/**
	 * Each wave row holds {scale, x, y, leftward speed, fade phase 0..510, vertical speed, phase
	 * step}; a scale of 0 marks a free slot.
	 */
	float[][] waves;
	boolean[] anjianSetting,anjianSetting2;;
	boolean anjianPlay=false;;
	/**
	 * Counters that, once nonzero, advance each tick until they reach isSettingmax and hold there;
	 * if moved past it they run on to twice that value and wrap to 0.
	 */
	byte isSetting=0;
	public final byte isSettingmax=14;
	byte Setting2num=1,isSetting2=0;
	boolean anjiangonggao;
	/**
	 * Ten effects that initialize places at one point with evenly spaced angles.
	 */
	ShinEffect[] shinEffect=new ShinEffect[10];
	byte daguan=0;
	/**
	 * Key-navigation focus. On the title 0 is help, 1 play and 2 buy gems; on the stage screen 1
	 * is the level cards, 2 the chest, 3 the island, 4 the shop and 5 back. It stays -1 unless
	 * ControlMode has a bit of 0x30 set.
	 */
	private int focus = -1;
	boolean init=false;

	/**
	 * The arguments pick where initialize jumps to: a shangdian above 10 opens the shop, one above
	 * 0 opens stage selection, a xuanguan of 1 or 2 opens stage selection or the challenges, and a
	 * daguan above 0 opens stage page daguan-1. The first two are kept in statics that initialize
	 * clears after use.
	 */
	public GameMenu(int shangdian,int xuanguan,int daguan) {
		isshangdian=(byte)shangdian;
		isxuanguan=(byte)xuanguan;
		this.daguan=(byte)daguan;
		// Key mode starts with the play button focused, which is where a press of enter starts the
		// slide.
		if((GameConfig.ControlMode&0x30)!=0){
			focus=1;
		}
	}	

	@Override
	public void Release() {
		// Frees every bitmap that initialize loads, in the same groups. The mini-game images are
		// freed only under bMiniGame, and the notice images only if they were loaded, matching the
		// conditions under which initialize created them.
		for(int i=0;i<bitmap_icon_share.length;i++){
			GameImage.delImage(bitmap_icon_share[i]);
			bitmap_icon_share[i]=null;
		}
		bitmap_icon_share=null;
		for(int i=0;i<bitmap_island.length;i++){
			GameImage.delImage(bitmap_island[i]);
			bitmap_island[i]=null;
		}
		bitmap_island=null;
		GameImage.delImage(bitmap_word_card);
		bitmap_word_card=null;
		GameImage.delImage(bitmap_icon_new);
		bitmap_icon_new=null;
		for(int i=0;i<bitmap_bg.length;i++){
			for(int j=0;j<bitmap_bg[i].length;j++){
				GameImage.delImage(bitmap_bg[i][j]);
				bitmap_bg[i][j]=null;
			}
			bitmap_bg[i]=null;
		}
		bitmap_bg=null;

		GameImage.delImage(bitmap_wave);
		bitmap_wave=null;

		GameImage.delImage(bitmap_lv_shop);
		bitmap_lv_shop=null;
		GameImage.delImage(bitmap_buy_gem);
		bitmap_buy_gem=null;
		GameImage.delImage(bitmap_help);
		bitmap_help=null;

		GameImage.delImage(bitmap_logo);
		bitmap_logo=null;
		GameImage.delImage(bitmap_UI_hero);
		bitmap_UI_hero=null;
		if(GameConfig.bMiniGame) {
			for(int i=0;i<bitmap_minigame.length;i++){
				GameImage.delImage(bitmap_minigame[i]);;
				GameImage.delImage(bitmap_minigame_name[i]);
			}
			bitmap_minigame=null;
			bitmap_minigame_name=null;
		}
		GameImage.delImage(bitmap_UI_play);
		bitmap_UI_play=null;

		for(int i=0;i<bitmap_baoxiang.length;i++){
			GameImage.delImage(bitmap_baoxiang[i]);
		}
		bitmap_baoxiang=null;

		GameImage.delImage(bitmap_back);
		bitmap_back=null;

		for(int i=0;i<bitmap_lv.length;i++){
			GameImage.delImage(bitmap_lv[i]);
		}
		bitmap_lv=null;

		GameImage.delImage(bitmap_xing);
		bitmap_xing=null;
		if(GameConfig.bMiniGame) {
			GameImage.delImageArray(bitmap_minigame_number);
			bitmap_minigame_number=null;
		}
		GameImage.delImageArray(bitmap_num_6);
		bitmap_num_6=null;
		GameImage.delImageArray(bitmap_num_6_1);
		bitmap_num_6_1=null;
		GameImage.delImageArray(bitmap_num_3);
		bitmap_num_3=null;
		GameImage.delImageArray(bitmap_123);
		bitmap_123=null;
		GameImage.delImage(bitmap_lock);
		bitmap_lock=null;
		if(bitmap_gonggao!=null){
			GameImage.delImageArray(bitmap_gonggao);
			bitmap_gonggao=null;
		}
		GameImage.delImage(bitmap_GameUI5);
		bitmap_GameUI5=null;
		GameImage.delImage(bitmap_GameUI6);
		bitmap_GameUI6=null;
	}

	/**
	 * Resets the saved progress to a new game and saves it. Counters are set to
	 * GameData.bs*0+GameData.ji, which is just ji, and locked plant levels to ji-bs. Only stage 0
	 * and plant 0 are left open (every other entry is -1), and fixed equipment values are set
	 * before saveGame writes the result.
	 */
	public static void gamerun(){
		GameData.issound=true;
		GameData.ismusic=true;
		//坚果
		GameData.GameGem=	GameData.bs*0+GameData.ji;
		//金币
		GameData.GameMoney=	GameData.bs*0+GameData.ji;
		//最高纪录
		GameData.Highscore= GameData.bs*0+GameData.ji;
		// 道具	
		for(int i=0;i<GameData.GameItemNum.length;i++){
			GameData.GameItemNum[i][1]=	GameData.bs*0+GameData.ji;
		}
		for(int i=0;i<GameData.GameGuanka.length;i++){
			GameData.GameGuanka[i]=-1;
		}		
		GameData.GameGuanka[0]=0;				

		//植物是否解锁
		for(int i=0;i<GameData.player.length;i++){
			GameData.player[i]=-1;
		}
		GameData.player[0]=1;		

		//植物等级
		for(int i=0;i<GameData.playerlevel.length;i++){
			GameData.playerlevel[i][2]=	GameData.bs*-1+GameData.ji;
		}			
		GameData.playerlevel[0][2]=	GameData.bs*0+GameData.ji;

		for(int i=0;i<GameData.Enemy.length;i++){
			GameData.Enemy[i][1]=	GameData.bs*0+GameData.ji;
		}

		//装备
		for(int i=0;i<GameData.playerItem.length;i++){
			GameData.playerItem[i]=-1;
		}
		GameData.GameEquip[2]=10;
		GameData.GameEquip[3]=50;
		GameData.GameEquip[5]=20;

		for(int i=0;i<GameData.Gamechengjiu.length;i++){
			GameData.Gamechengjiu[i]=GameData.bs*0+GameData.ji;
		}
		new GameData().saveGame();

	}
	/**
	 * Enlarges the save arrays to their current sizes: 18 enemies, 9 plant-level rows, 64 stage
	 * entries, 50 tutorial flags and 5 new-icon counters. Defaults are built first and the loaded
	 * values are copied over the front, so entries the save lacks keep their defaults. Each copy
	 * loop runs over the loaded length, so it needs every loaded array to be no longer than its
	 * new one.
	 */
	public void initshuju(){

		int[][] temp_Enemy=new int[18][];
		temp_Enemy[0]=new int[2];	
		temp_Enemy[1]=new int[2]; 	temp_Enemy[1][0]=6;
		temp_Enemy[2]=new int[2]; 	temp_Enemy[2][0]=4;
		temp_Enemy[3]=new int[2]; 	temp_Enemy[3][0]=5;	
		temp_Enemy[4]=new int[2]; 	temp_Enemy[4][0]=3;		
		temp_Enemy[5]=new int[2]; 	temp_Enemy[5][0]=10;		
		temp_Enemy[6]=new int[2]; 	temp_Enemy[6][0]=18;
		temp_Enemy[7]=new int[2]; 	temp_Enemy[7][0]=13;
		temp_Enemy[8]=new int[2]; 	temp_Enemy[8][0]=20;
		temp_Enemy[9]=new int[2]; 	temp_Enemy[9][0]=14;
		temp_Enemy[10]=new int[2]; 	temp_Enemy[10][0]=19;	
		temp_Enemy[11]=new int[2]; 	temp_Enemy[11][0]=16;
		temp_Enemy[12]=new int[2]; 	temp_Enemy[12][0]=42;
		temp_Enemy[13]=new int[2]; 	temp_Enemy[13][0]=46;
		temp_Enemy[14]=new int[2]; 	temp_Enemy[14][0]=45;
		temp_Enemy[15]=new int[2]; 	temp_Enemy[15][0]=44;
		temp_Enemy[16]=new int[2]; 	temp_Enemy[16][0]=43;
		temp_Enemy[17]=new int[2]; 	temp_Enemy[17][0]=47;

		// Only column 1 is kept from the save; column 0 of every enemy row comes from the table
		// above.
		for(int i=0;i<GameData.Enemy.length;i++){
			temp_Enemy[i][1]=GameData.Enemy[i][1];
		}
		GameData.Enemy=temp_Enemy;

		int[][] temp_playerlevel={		
				{1,8,			GameData.bs*0+		GameData.ji},
				{9,21,			GameData.bs*-1+		GameData.ji},
				{22,23,			GameData.bs*-1+		GameData.ji},
				{24,25,			GameData.bs*-1+		GameData.ji},
				{26,27,			GameData.bs*-1+		GameData.ji},
				{28,29,			GameData.bs*-1+		GameData.ji},
				{30,7,			GameData.bs*-1+		GameData.ji},
				{38,39,			GameData.bs*-1+		GameData.ji},
				{40,41,			GameData.bs*-1+		GameData.ji}
		};		
		// Only column 2 is carried over; the first two columns of each row always come from this
		// table.
		for(int i=0;i<GameData.playerlevel.length;i++){	
			temp_playerlevel[i][2]=GameData.playerlevel[i][2];
		}
		GameData.playerlevel=temp_playerlevel;	

		// Every stage entry defaults to -1 except index 0, which stays 0, so a short save still
		// ends up with the first stage open.
		int[] temp_GameGuanka=new int[8*8];		
		temp_GameGuanka[0+8*0+1]=-1;temp_GameGuanka[0+8*0+2]=-1;temp_GameGuanka[0+8*0+3]=-1;temp_GameGuanka[0+8*0+4]=-1;temp_GameGuanka[0+8*0+5]=-1;temp_GameGuanka[0+8*0+6]=-1;temp_GameGuanka[0+8*0+7]=-1;
		temp_GameGuanka[0+8*1+0]=-1;temp_GameGuanka[0+8*1+1]=-1;temp_GameGuanka[0+8*1+2]=-1;temp_GameGuanka[0+8*1+3]=-1;temp_GameGuanka[0+8*1+4]=-1;temp_GameGuanka[0+8*1+5]=-1;temp_GameGuanka[0+8*1+6]=-1;temp_GameGuanka[0+8*1+7]=-1;
		temp_GameGuanka[0+8*2+0]=-1;temp_GameGuanka[0+8*2+1]=-1;temp_GameGuanka[0+8*2+2]=-1;temp_GameGuanka[0+8*2+3]=-1;temp_GameGuanka[0+8*2+4]=-1;temp_GameGuanka[0+8*2+5]=-1;temp_GameGuanka[0+8*2+6]=-1;temp_GameGuanka[0+8*2+7]=-1;
		temp_GameGuanka[0+8*3+0]=-1;temp_GameGuanka[0+8*3+1]=-1;temp_GameGuanka[0+8*3+2]=-1;temp_GameGuanka[0+8*3+3]=-1;temp_GameGuanka[0+8*3+4]=-1;temp_GameGuanka[0+8*3+5]=-1;temp_GameGuanka[0+8*3+6]=-1;temp_GameGuanka[0+8*3+7]=-1;
		temp_GameGuanka[0+8*4+0]=-1;temp_GameGuanka[0+8*4+1]=-1;temp_GameGuanka[0+8*4+2]=-1;temp_GameGuanka[0+8*4+3]=-1;temp_GameGuanka[0+8*4+4]=-1;temp_GameGuanka[0+8*4+5]=-1;temp_GameGuanka[0+8*4+6]=-1;temp_GameGuanka[0+8*4+7]=-1;
		temp_GameGuanka[0+8*5+0]=-1;temp_GameGuanka[0+8*5+1]=-1;temp_GameGuanka[0+8*5+2]=-1;temp_GameGuanka[0+8*5+3]=-1;temp_GameGuanka[0+8*5+4]=-1;temp_GameGuanka[0+8*5+5]=-1;temp_GameGuanka[0+8*5+6]=-1;temp_GameGuanka[0+8*5+7]=-1;
		temp_GameGuanka[0+8*6+0]=-1;temp_GameGuanka[0+8*6+1]=-1;temp_GameGuanka[0+8*6+2]=-1;temp_GameGuanka[0+8*6+3]=-1;temp_GameGuanka[0+8*6+4]=-1;temp_GameGuanka[0+8*6+5]=-1;temp_GameGuanka[0+8*6+6]=-1;temp_GameGuanka[0+8*6+7]=-1;
		temp_GameGuanka[0+8*7+0]=-1;temp_GameGuanka[0+8*7+1]=-1;temp_GameGuanka[0+8*7+2]=-1;temp_GameGuanka[0+8*7+3]=-1;temp_GameGuanka[0+8*7+4]=-1;temp_GameGuanka[0+8*7+5]=-1;temp_GameGuanka[0+8*7+6]=-1;temp_GameGuanka[0+8*7+7]=-1;
		for(int i=0;i<GameData.GameGuanka.length;i++){
			temp_GameGuanka[i]=GameData.GameGuanka[i];
		}
		GameData.GameGuanka=temp_GameGuanka;
		boolean[] tempGamejiaoxue	={true,true,true,true,true,true,true,true,true,true
				,true,true,true,true,true,true,true,true,true,true
				,true,true,true,true,true,true,true,true,true,true
				,true,true,true,true,true,true,true,true,true,true
				,true,true,true,true,true,true,true,true,true,true
		};
		for(int i=0;i<GameData.Gamejiaoxue.length;i++){
			tempGamejiaoxue[i]=GameData.Gamejiaoxue[i];
		}
		GameData.Gamejiaoxue=tempGamejiaoxue;
		// The default counters are 0, so a short save gains zeroed new-icon counters.
		short[] tempGameicon_new=new short[4+1];
		for(short i=0;i<GameData.Gameicon_new.length;i++){
			tempGameicon_new[i]=GameData.Gameicon_new[i];
		}
		GameData.Gameicon_new	=tempGameicon_new;
	}
	@Override
	public boolean initialize() {
		// First-time setup runs only while the shared image GameSImage.bitmap_quan is still null,
		// so a menu created again later skips loading, migration and the daily check.
		if(GameSImage.bitmap_quan==null){
			GameData gamedate=new GameData();

			// These lengths are taken before loadGame replaces the arrays; a loaded array shorter
			// than them means the save has fewer entries and must be grown by initshuju.
			int Enemy_num=GameData.Enemy.length;
			int Player_num=GameData.playerlevel.length;
			int chengjiu_num=GameData.Gamechengjiu.length;

			gamedate.loadGame();

			if(GameData.Enemy.length<Enemy_num||GameData.playerlevel.length<Player_num){
				initshuju();
			}
			if(GameData.Gamechengjiu.length<chengjiu_num){
				// Seven default achievement entries, each set to ji, with the saved values then
				// copied over the front.
				int[] tempGamechengjiu={GameData.ji,GameData.ji,GameData.ji,GameData.ji,GameData.ji,GameData.ji,GameData.ji,};
				for(int i=0;i<GameData.Gamechengjiu.length;i++){
					tempGamechengjiu[i]=GameData.Gamechengjiu[i];
				}
				GameData.Gamechengjiu=tempGamechengjiu;
			}
			//图片的读取
			GameSImage.addimage();
			//声音的读取
			Main.initsound();

			GameMedia.muteSound(!GameData.issound);
			GameMedia.muteMusic(!GameData.ismusic);
			Calendar nowDate=Calendar.getInstance();
			// tempd is the number of days since the last start. A value of 0 gives no reward,
			// exactly 1 continues the streak in daymun, and more than 1 starts it again at day 1.
			// startGameDate is saved just after, so the reward comes at most once per day.
			long tempd=Library2.daysBetween(GameData.startGameDate,nowDate);
			if(tempd>0){
				byte dayNum=1;
				if(tempd==1){
					dayNum=(byte)(GameData.daymun+1);
				}
				GameData.daymun=dayNum;
				GameManager.ChangeModule(new Gamejiangli(dayNum));
			}
			GameData.startGameDate=nowDate;
			GameData.deviceID_end=GameData.deviceID;
			gamedate.saveGame();

		}
		// Star total sets which pages open: 40 stars open page 1 and 80 open page 2. For example
		// 55 stars opens pages 0, 1 and 3 and leaves page 2 locked.
		int tempxing=GameData.getxing();

		if(tempxing>=40){
			guanka_iskai[1]=true;
		}
		if(tempxing>=80){
			guanka_iskai[2]=true;
		}
		guanka_iskai[3]=true;

		// Three art sets per layer for four pages, since every lookup clamps the page to lv_max-2.
		bitmap_bg=new Bitmap[4][lv_max-1];
		for(int i=0;i<bitmap_bg.length;i++){
			for(int j=0;j<bitmap_bg[i].length;j++){
				bitmap_bg[i][j]=GameImage.getImage("menu/bg"+i+"_"+j);
			}
		}
		bitmap_icon_share=new Bitmap[5];
		for(int i=0;i<bitmap_icon_share.length;i++){
			bitmap_icon_share[i]=GameImage.getImage("GameAniu/icon_share"+(i+1));
		}

		//岛屿
		bitmap_island=new Bitmap[3];
		for(int i=0;i<bitmap_island.length;i++){
			bitmap_island[i]=GameImage.getImage("menu/island"+i);
		}

		// Word-card image for the island button, taken from the folder of the current
		// GameSetting.Language.
		bitmap_word_card=GameImage.getImage("language/"+GameSetting.Language+"/word_card");
		bitmap_icon_new=GameImage.getImage("xuanguan/icon_new");


		bitmap_logo=GameImage.getImage("menu/logo");
		bitmap_UI_hero=GameImage.getImage("menu/UI_hero");
		bitmap_UI_play=GameImage.getImage("menu/UI_play");
		bitmap_lock=GameImage.getImage("menu/lock");
		bitmap_wave=GameImage.getImage("menu/wave");
		//商店界面
		bitmap_lv_shop=GameImage.getImage("menu/lv_shop");
		bitmap_buy_gem=GameImage.getImage("menu/buy_gem");
		bitmap_help=GameImage.getImage("menu/help");
		//公告界面
		if(GameData.gonggao){
			bitmap_gonggao=new Bitmap[2];
			for(int i=0;i<bitmap_gonggao.length;i++){
				bitmap_gonggao[i]=GameImage.getImage("gonggao_"+i);
			}
		}

		//minigame
		if(GameConfig.bMiniGame) {
			bitmap_minigame=new Bitmap[2];
			bitmap_minigame_name=new Bitmap[2];
			for(int i=0;i<bitmap_minigame.length;i++){
				bitmap_minigame[i]=GameImage.getImage("menu/minigame"+i);
				bitmap_minigame_name[i]=GameImage.getImage("language/"+GameSetting.Language+"/xiaoyouxi"+(i+1));
			}
		}

		bitmap_baoxiang=new Bitmap[3];
		for(int i=0;i<bitmap_baoxiang.length;i++){
			bitmap_baoxiang[i]=GameImage.getImage("menu/weod_wujin_"+i);
		}
		bitmap_back=GameImage.getImage("GameAniu/button_back");
		//关卡bitmap
		bitmap_lv=new Bitmap[lv_max];
		for(int i=0;i<bitmap_lv.length;i++){
			bitmap_lv[i]=GameImage.getImage("menu/lv"+(i+1));
		}
		if(GameConfig.bMiniGame) {
			// getAutoSizecutBitmap cuts the sheet into the given number of columns and one row;
			// the digit frames feed Library2.DrawNumber together with the matching GameConfig
			// character set.
			bitmap_minigame_number=GameImage.getAutoSizecutBitmap("mun/minigame_number", 11,1,(byte)0);
		}
		bitmap_xing=GameImage.getImage("menu/xing");
		bitmap_num_6=GameImage.getAutoSizecutBitmap("mun/num_6", 11,1,(byte)0);
		bitmap_num_3=GameImage.getAutoSizecutBitmap("mun/number3", 14,1,(byte)0);
		bitmap_123=GameImage.getAutoSizecutBitmap("menu/123", 2,1,(byte)0);

		bitmap_num_6_1=GameImage.getAutoSizecutBitmap("mun/num_6_1", 11,1,(byte)0);
		bitmap_GameUI5=GameImage.getImage("GameUI/GameUI5");
		bitmap_GameUI6=GameImage.getImage("GameUI/GameUI6");

		// Tuodong handles the horizontal dragging of the four level cards; it gets the gap width
		// and each card's width to work out its page stop positions in jiedian.
		tuodong= new Tuodong();
		int[] tempx=new int[lv_max];
		for(int i=0;i<lv_max;i++){
			tempx[i]=bitmap_lv[i].getWidth();
		}
		tuodong.init((int)(823*GameConfig.f_zoom),tempx);

		// Opens on the furthest page reached: page 2 if stage entry 32 is no longer -1, otherwise
		// page 1 if entry 16 is not, otherwise page 0.
		if(GameData.GameGuanka[32]>=0){
			tuodong.page=2;
		}else if(GameData.GameGuanka[16]>=0){
			tuodong.page=1;
		}else{
			tuodong.page=0;
		}
		tuodong.x=tuodong.jiedian[tuodong.page];
		currentPage=tuodong.page;
		anjian_back=false;
		// 按键
		anjian_wujing=false;
		anjian_tujian=false;
		// Starting at the right screen edge makes the shop button scroll in from the right.
		anjian_lv_shop=false;shopX=(short)GameConfig.GameScreen_Width;
		anjian_baoshi=false;
		anjian_help=false;

		// kainum counts the unlocked mini-games: 2 if stage kaiguan[2] is reached, else 1 if
		// kaiguan[1] is, else 0. The loop below opens that many slots from the front, so with
		// kainum 1 only slot 0 opens.
		int kainum=0;
		if(GameData.GameGuanka[GameData.kaiguan[2]]>=0){
			kainum=2;
		}else
		if(GameData.GameGuanka[GameData.kaiguan[1]]>=0){
			kainum=1;
		}
		for(int i=0;i<anjian_minigame.length;i++){
			anjian_minigame[i]=false;
			iskai_minigame[i]=false;
			if(kainum>0){
				kainum--;
				iskai_minigame[i]=true;
			}
		}
		for(int i=0;i<anjian_guanka.length;i++){
			anjian_guanka[i]=false;
		}
		clouds=new float[10][4];
		// Four clouds are spread across the screen at once so the menu does not open with an empty
		// sky.
		for(int i=0;i<4;i++){
			addyun(true);
		}

		waves=new float[20][7];
		// Starting threshold for the cloud spawn roll; run raises it after each spawn and lowers
		// it after each miss.
		cloudTime=40;
		anjianPlay=false;
		isSetting=0;
		isSetting2=0;
		//动画帧
		index=0;index2=0;
		//页面移动
		YiY=0;YiY_max=(int)(550*GameConfig.f_zoom);
		Alpha=255;Alpha2=0;
		anjianSetting=new boolean[5];
		for(int i=0;i<anjianSetting.length;i++){
			anjianSetting[i]=false;
		}
		anjianSetting2=new boolean[Setting2num+1];
		for(int i=0;i<anjianSetting2.length;i++){
			anjianSetting2[i]=false;
		}
		int i_x=GameConfig.GameScreen_Width/2;
		int i_y=(int) (414*GameConfig.f_zoom);
		for(int i=0;i<shinEffect.length;i++){
			shinEffect[i]=new ShinEffect();
			shinEffect[i].x=i_x;
			shinEffect[i].y=i_y;
			// With ten effects the angles are 36, 72, and so on up to 360 degrees.
			shinEffect[i].angle=360/shinEffect.length*(i+1);
			shinEffect[i].w=GameSetting.GameScreenHeight*2;
		}


		// A shop value above 10 opens the shop at once and sets the stage-selection end state
		// directly (index 4, stage UI opaque, title hidden, fully slid), so returning shows the
		// stage screen without replaying the transition.
		if(isshangdian>10){

			ishua=false;
			GameShop.ishua=true;
			GameManager.forbidModule(new GameShop(-1,-1,1));
			index=4;index2=0;Alpha2=255;Alpha=0;YiY=YiY_max;
			isshangdian=0;
		}else
		if(isshangdian>0){
			GameManager.forbidModule(new Gamexuanguan(GameData.guanka));
			Gamexuanguan.ishua=true;ishua=false;index=4;index2=0;Alpha2=255;Alpha=0;YiY=YiY_max;

		}
		// A xuanguan of 1 reopens stage selection for GameData.guanka and 2 reopens the
		// challenges; either way the menu waits in the stage-selection state behind it.
		if(isxuanguan>0){
			if(isxuanguan==1){
			GameManager.forbidModule(new Gamexuanguan(GameData.guanka));
			Gamexuanguan.ishua=true;
			}else
				if(isxuanguan==2){
					GameManager.forbidModule(new Gametiaozhan(0));
					Gametiaozhan.ishua=true;
				}
		
			ishua=false;index=4;index2=0;Alpha2=255;Alpha=0;YiY=YiY_max;
			isxuanguan=0;
		}
		// Jumps straight to the stage screen on page daguan-1 and moves the drag offset to that
		// page's stop, so no scroll animation runs.
		if(daguan>0){
			index=4;index2=0;Alpha2=255;Alpha=0;YiY=YiY_max;
			tuodong.page=daguan-1;
			tuodong.x=tuodong.jiedian[tuodong.page];

		}
		// The init flag makes the dialog message go once per menu instance, even if initialize
		// runs again.
		if(!init){
			Main.dialogHandler.sendEmptyMessage(1);
			init=true;
		}
		GameMedia.playMusic(R.raw.music01,true,true);
		Main.waibu=true;
		return false;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys are ignored while a module switch is pending or the tutorial is active
		// (GameJiaoxue.index above -1).
		if(loading<=0&&GameJiaoxue.index<=-1){
			if(ishua){
				// D-pad handling runs only when ControlMode has a bit of 0x30 set; BACK below is
				// handled in every mode.
				if ((GameConfig.ControlMode & 0x30) != 0) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						// Title screen: left and right move focus between help (0), play (1) and
						// buy (2), held inside 0..2.
						if (index == 0) {
							if (focus > 0) {
								focus--;
							}
						} else if (index == 4) {
							if (focus == 1) {

								// Left pages the level cards; if Tuodong reports the move as not
								// youxiao, all pressed card and mini-game flags are cleared so no
								// stale press fires.
								tuodong.onLeft();
								if (!tuodong.youxiao){
									for(int i=0;i<anjian_guanka.length;i++){
										anjian_guanka[i] = false;
									}
									for (int i = 0; i < anjian_minigame.length; i++) {
										anjian_minigame[i] = false;
									}
								}
							} else if (focus == 3) {
								focus = 2;
							} else if (focus == 4) {
								focus = 5;
							}
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						if (index == 0) {
							if (focus < 2) {
								focus++;
							}
						} else if (index == 4) {
							if (focus == 1) {

								tuodong.onRight();
								if (!tuodong.youxiao){
									for(int i=0;i<anjian_guanka.length;i++){
										anjian_guanka[i] = false;
									}
									for (int i = 0; i < anjian_minigame.length; i++) {
										anjian_minigame[i] = false;
									}
								}

							} else if (focus == 2) {
								// Island and shop are only drawn once stage entry 1 is no longer
								// -1, so focus may move to them only then.
								if (GameData.GameGuanka[1] >= 0) {
									focus = 3;
								}
							} else if (focus == 5) {
								if (GameData.GameGuanka[1] >= 0) {
									focus = 4;
								}
							}
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						// Up, down and enter are ignored on the stage screen while a page scroll
						// is still running (gotopage is not -1).
						if (index == 4 && tuodong.gotopage == -1) {
							if (focus == 1) {
								focus = 2;
							} else if (focus == 4 || focus == 5) {
								focus = 1;
							}
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
						if (index == 4 && tuodong.gotopage == -1) {
							if (focus == 2 || focus == 3) {
								focus = 1;
							} else if (focus == 1) {
								// Down from the cards goes to the shop when it is visible and to
								// the back button otherwise.
								if (GameData.GameGuanka[1] >= 0) {
									focus = 4;
								} else {
									focus = 5;
								}
							}
						}
					} else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
						if (index == 0) {
							if (focus == 0) {
								pressHelp();
							} else if (focus == 1) {
								pressStartPlay();
							} else if (focus == 2) {
								pressBuy();
							}
						} else if (index == 4 && tuodong.gotopage == -1) {
							if (focus == 1) {
								pressStage();
							} else if (focus == 2) {
								pressBaoxiang();
							} else if (focus == 3) {
								pressTujian();
							} else if (focus == 4) {
								pressShop();
							} else if (focus == 5) {
								// Enter on back starts the reverse transition and puts focus on
								// play, ready for when the title returns.
								index = 5;
								focus = 1;
								GameMedia.playSound(R.raw.yx001, 0);
							}
						}
					}
				}

				// On the title BACK opens the exit prompt; on the stage screen it only moves focus
				// to the back button, and a following enter leaves.
				if(keyCode== KeyEvent.KEYCODE_BACK){
					if(index==0){
						GameManager.forbidModule(new GameTip(GameTip.Ts_exit, GameConfig.GameScreen_Width/2, GameConfig.GameScreen_Height/2, 4, null));
						GameMedia.playSound(R.raw.yx001, 0);
					}else
					if(index==4&&tuodong.gotopage==-1){
						focus=5;
					}
				}
			}
		}
		return false;
	}


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}


	@Override
	public void onTouchEvent(MotionEvent event) {
		// The tutorial gets each event first, and the menu reacts only when
		// GameJiaoxue.onTouchEvent returns true.
		if(loading<=0&&GameJiaoxue.onTouchEvent(event)){
			if(ishua){
				int x = (int) event.getX();
				int y = (int) event.getY();
				if(index==0){

					// A down records which button was hit; the matching up triggers the action
					// only if that flag is set and the finger is still inside, so a press must
					// start and end on the same button.
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						// While the notice is showing only its close button is tested; the play,
						// buy and help buttons under the overlay ignore touches.
						if(GameData.gonggao&&bitmap_gonggao[1]!=null){
							int tempx=GameSetting.GameScreenWidth/2+bitmap_gonggao[0].getWidth()/2-bitmap_gonggao[1].getWidth()-10;
							int tempy=GameSetting.GameScreenHeight/2-bitmap_gonggao[0].getHeight()/2+10;
							if(Library2.CollisionTest(x, y, tempx, tempy,tempx+bitmap_gonggao[1].getWidth(),tempy+bitmap_gonggao[1].getHeight())){
								anjiangonggao=true;
							}
						}else{
							int tempX=(int)(756*GameConfig.f_zoom);
							int tempY=(int) (630*GameConfig.f_zoom);
							if(Library2.CollisionTest(x, y, tempX, tempY,tempX+bitmap_UI_play.getWidth(),tempY+bitmap_UI_play.getHeight()))
								anjianPlay=true;
							tempX=GameConfig.GameScreen_Width-bitmap_buy_gem.getWidth()-10;
							tempY=GameConfig.GameScreen_Height-10-bitmap_buy_gem.getHeight();
							if(Library2.CollisionTest(x, y, tempX, tempY,tempX+bitmap_buy_gem.getWidth(),tempY+bitmap_buy_gem.getHeight()))
								anjian_baoshi=true;
							tempX=10;
							tempY=GameConfig.GameScreen_Height-10-bitmap_help.getHeight();
							if(Library2.CollisionTest(x, y, tempX, tempY,tempX+bitmap_help.getWidth(),tempY+bitmap_help.getHeight()))
								anjian_help=true;
						}
					}else if(event.getAction() == MotionEvent.ACTION_UP) {
						if(GameData.gonggao&&bitmap_gonggao[1]!=null){
							int tempx=GameSetting.GameScreenWidth/2+bitmap_gonggao[0].getWidth()/2-bitmap_gonggao[1].getWidth()-10;
							int tempy=GameSetting.GameScreenHeight/2-bitmap_gonggao[0].getHeight()/2+10;
							if(anjiangonggao&&Library2.CollisionTest(x, y, tempx, tempy,tempx+bitmap_gonggao[1].getWidth(),tempy+bitmap_gonggao[1].getHeight())){
								// Clearing gonggao and saving at once keeps the notice from
								// showing again on later starts.
								GameData.gonggao=false;
								new GameData().saveGame();
							}


						}else{
							int tempX=(int)(756*GameConfig.f_zoom);
							int tempY=(int) (630*GameConfig.f_zoom);
							if(anjianPlay&&Library2.CollisionTest(x, y, tempX, tempY,tempX+bitmap_UI_play.getWidth(),tempY+bitmap_UI_play.getHeight())){
								pressStartPlay();
							}
							tempX=GameConfig.GameScreen_Width-bitmap_buy_gem.getWidth()-10;
							tempY=GameConfig.GameScreen_Height-10-bitmap_buy_gem.getHeight();
							if(anjian_baoshi&&Library2.CollisionTest(x, y, tempX, tempY,tempX+bitmap_buy_gem.getWidth(),tempY+bitmap_buy_gem.getHeight())){
								pressBuy();
							}
							tempX=10;
							tempY=GameConfig.GameScreen_Height-10-bitmap_help.getHeight();
							if(anjian_help&&Library2.CollisionTest(x, y, tempX, tempY,tempX+bitmap_help.getWidth(),tempY+bitmap_help.getHeight())){
								pressHelp();
							}

							anjian_jihuoma=false;
							anjianPlay=false;
							anjian_baoshi=false;
							anjian_help=false;

							for(int i=0;i<anjianSetting.length;i++){
								anjianSetting[i]=false;
							}
							for(int i=0;i<anjianSetting2.length;i++){
								anjianSetting2[i]=false;
							}
						}
					}

				}else if(index==4){				
					if(event.getAction() == MotionEvent.ACTION_DOWN) {
						// Drags start only above 85% of the screen height, so taps on the bottom
						// strip (back, shop, page dots) do not scroll the cards.
						if(y<GameSetting.GameScreenHeight*0.85f){
							tuodong.onDown(x);
						}

						// The card box is the centred first-card position plus the drag offset,
						// one gap per earlier page and the widths of all earlier cards; the down
						// test shrinks it by 30*f_zoom on each side so an edge touch does not
						// count.
						int temppage=tuodong.getpage();
						int tempx=GameSetting.GameScreenWidth/2-bitmap_lv[0].getWidth()/2;
						int tempy=(int)(260*GameConfig.f_zoom);
						int tempx3=0;					
						int tempy3=0;	
						int tempw=0;
						for (int j = 0; j < temppage;j++) {
							tempw+=bitmap_lv[j].getWidth();
						}	
						tempx3=tempx+tuodong.x+tuodong.jiege*temppage+tempw;
						tempy3=tempy;

						if(Library2.CollisionTest(x, y, tempx3+30*GameConfig.f_zoom, tempy3+30*GameConfig.f_zoom,tempx3+bitmap_lv[temppage].getWidth()-30*GameConfig.f_zoom,tempy3+bitmap_lv[temppage].getHeight()-30*GameConfig.f_zoom)){
							anjian_guanka[temppage]=true;
						}
						if(GameData.GameGuanka[1]>=0){
							tempx=(int) shopX;
							tempy=(int) (GameConfig.GameScreen_Height-90*GameConfig.f_zoom-bitmap_lv_shop.getHeight());
							if(Library2.CollisionTest(x, y, tempx, tempy,tempx+bitmap_lv_shop.getWidth(),tempy+bitmap_lv_shop.getHeight()))
								anjian_lv_shop=true;
						}
						tempx=(int) (291*GameConfig.f_zoom);
						tempy=(int) (50*GameConfig.f_zoom);
						if(Library2.CollisionTest(x, y, tempx, tempy,tempx+bitmap_baoxiang[Math.min(tuodong.page,lv_max-2)].getWidth(),tempy+bitmap_baoxiang[Math.min(tuodong.page,lv_max-2)].getHeight()))
							anjian_baoxiang=true;

						if(GameData.GameGuanka[1]>=0){
							tempx=(int) (1482*GameConfig.f_zoom);
							tempy=(int) (165*GameConfig.f_zoom);
							if(Library2.CollisionTest(x, y, tempx, tempy,tempx+bitmap_island[Math.min(tuodong.page,lv_max-2)].getWidth(),tempy+bitmap_island[Math.min(tuodong.page,lv_max-2)].getHeight()))
								anjian_tujian=true;
						}

						tempx=10;
						tempy=GameConfig.GameScreen_Height-10-bitmap_back.getHeight();
						if(Library2.CollisionTest(x, y, tempx, tempy,tempx+bitmap_back.getWidth(),tempy+bitmap_back.getHeight()))
							anjian_back=true;

					}else if(event.getAction() == MotionEvent.ACTION_MOVE) {
						// Once Tuodong reports the drag as not youxiao, every pending card and
						// mini-game press is cancelled, so dragging never opens a stage.
						tuodong.onMove(x);
						if(!tuodong.youxiao){
							for(int i=0;i<anjian_guanka.length;i++){
								anjian_guanka[i] = false;
							}
							for (int i = 0; i < anjian_minigame.length; i++) {
								anjian_minigame[i] = false;
							}
						}
					}else if(event.getAction() == MotionEvent.ACTION_UP) {
						// The page is read again after onUP, because releasing the drag can change
						// the current page.
						tuodong.onUP(x);
						int temppage=tuodong.getpage();

						int tempx=GameSetting.GameScreenWidth/2-bitmap_lv[0].getWidth()/2;
						int tempy=(int)(260* GameConfig.f_zoom);
						int tempx3=0;					
						int tempy3=0;	
						int tempw=0;	
						for (int j = 0; j < temppage;j++) {
							tempw+=bitmap_lv[j].getWidth();
						}	
						tempx3=tempx+tuodong.x+tuodong.jiege*temppage+tempw;
						tempy3=tempy;
						if(anjian_guanka[temppage]&&Library2.CollisionTest(x, y, tempx3, tempy3, tempx3+bitmap_lv[temppage].getWidth(), tempy3+bitmap_lv[temppage].getHeight())){
							pressStage();
						}
						tempx=(int) (291*GameConfig.f_zoom);
						tempy=(int) (50*GameConfig.f_zoom);
						if(anjian_baoxiang&&Library2.CollisionTest(x, y, tempx, tempy,tempx+bitmap_baoxiang[Math.min(tuodong.page,lv_max-2)].getWidth(),tempy+bitmap_baoxiang[Math.min(tuodong.page,lv_max-2)].getHeight()))
							pressBaoxiang();

						if(GameData.GameGuanka[1]>=0){
							tempx=(int) (1482*GameConfig.f_zoom);
							tempy=(int) (165*GameConfig.f_zoom);
							if(anjian_tujian&&Library2.CollisionTest(x, y, tempx, tempy,tempx+bitmap_island[Math.min(tuodong.page,lv_max-2)].getWidth(),tempy+bitmap_island[Math.min(tuodong.page,lv_max-2)].getHeight()))
								pressTujian();
						}

						tempx=(int) shopX;
						tempy=(int) (GameConfig.GameScreen_Height-90*GameConfig.f_zoom-bitmap_lv_shop.getHeight());
						if(anjian_lv_shop&&Library2.CollisionTest(x, y, tempx, tempy,tempx+bitmap_lv_shop.getWidth(),tempy+bitmap_lv_shop.getHeight()))
							pressShop();

						tempx=10;
						tempy=GameConfig.GameScreen_Height-10-bitmap_back.getHeight();
						if(anjian_back&&Library2.CollisionTest(x, y, tempx, tempy,tempx+bitmap_back.getWidth(),tempy+bitmap_back.getHeight())){
							index=5;
							GameMedia.playSound(R.raw.yx001, 0);
						}
						// All press flags are cleared after each up, so a later up cannot act on
						// an old down.
						anjian_wujing=false;
						anjian_baoxiang=false;
						anjian_tujian=false;
						anjian_back=false;
						for (int i = 0; i < anjian_minigame.length; i++) {
							anjian_minigame[i] = false;
						}
						for(int i=0;i<anjian_guanka.length;i++){
							anjian_guanka[i] = false;
						}
						anjian_tujian=false;
						anjian_lv_shop=false;
						anjian_baoshi=false;

					}
				}
			}
		}
	}
	@Override
	public void paint(Canvas canvas) {
		// Triangle wave in the range 0..10 driven by the frame counter: i_coke%11 of 0 gives 10, 5
		// gives 0 and 10 gives 10. Focused buttons are scaled by 1+0.02*rate and moved back by
		// size*rate/100, which keeps them centred as they pulse between 1.0 and 1.2 times.
		float rate=Math.abs((GameConfig.i_coke%11)-5)*2;
		if(ishua){
			Paint paint=new Paint();
			// The ground layer is drawn twice, once normally and once with an x scale of -1 from
			// the screen centre; its top sits YiY_max-YiY below its resting place, so it rises
			// into view as the menu slides up.
			Library2.drawImage(canvas, bitmap_bg[2][Math.min(tuodong.page,lv_max-2)], GameConfig.GameScreen_Width/2-bitmap_bg[2][Math.min(tuodong.page,lv_max-2)].getWidth(), (GameConfig.GameScreen_Height+YiY_max-YiY)-bitmap_bg[2][Math.min(tuodong.page,lv_max-2)].getHeight(), 1, 1, 255, 0, 0, 0);
			Library2.drawImage(canvas, bitmap_bg[2][Math.min(tuodong.page,lv_max-2)], GameConfig.GameScreen_Width/2, (GameConfig.GameScreen_Height+YiY_max-YiY)-bitmap_bg[2][Math.min(tuodong.page,lv_max-2)].getHeight(), -1, 1, 255, 0, 0, 0);
			// The near layer moves up by YiY, so it leaves the screen while the ground rises.
			Library2.drawBitmap(canvas, bitmap_bg[1][Math.min(tuodong.page,lv_max-2)],GameConfig.GameScreen_Width/2-bitmap_bg[1][Math.min(tuodong.page,lv_max-2)].getWidth()/2, GameConfig.GameScreen_Height-bitmap_bg[1][Math.min(tuodong.page,lv_max-2)].getHeight()-YiY, null);

			// 画雲朵
			for (int i = 0; i < clouds.length; i++) {
				// Clouds rise by 0.9*YiY, a little less than the near layer, which gives a
				// parallax effect during the slide.
				if (clouds[i][0]!=0) {
					 {
						Library2.drawImage(
								canvas,
								bitmap_bg[3][Math.min(tuodong.page,lv_max-2)],
								clouds[i][1] - bitmap_bg[3][Math.min(tuodong.page,lv_max-2)].getWidth() * clouds[i][0]/ 2,
								clouds[i][2] - bitmap_bg[3][Math.min(tuodong.page,lv_max-2)].getHeight() * clouds[i][0]/ 2
								- (YiY*0.9f),
								clouds[i][0], clouds[i][0], 255, 0, 0, 0);
					}
				}
			}

			if(index==4){
				for(int i=0;i<waves.length;i++){
					if(waves[i][0]!=0){
						// The phase runs 0..510 and alpha is phase up to 255, then 510-phase, so
						// each wave fades in and back out; a phase of 300 gives alpha 210.
						Library2.drawImage(canvas, bitmap_wave, waves[i][1]-bitmap_wave.getWidth()*waves[i][0]/2, waves[i][2]-bitmap_wave.getHeight()*waves[i][0]/2, waves[i][0], waves[i][0], (int)(waves[i][4]>255?510-waves[i][4]:waves[i][4]), 0, 0, 0);
					}
				}
			}

			// Title elements use Alpha, so they are drawn only in states where the title is at
			// least partly visible.
			if(Alpha>0){
				//logo
				int tempX=(int) (437*GameConfig.f_zoom);
				int tempY=(int) (29*GameConfig.f_zoom);
				Library2.drawImage(canvas, bitmap_logo, tempX,tempY-YiY, 1, 1, Alpha, 0, 0, 0);
				tempX=(int)(614*GameConfig.f_zoom);
				tempY=(int) (410*GameConfig.f_zoom);
				Library2.drawImage(canvas, bitmap_UI_hero, tempX, tempY-YiY, 1, 1, Alpha, 0, 0, 0);

				//start
				tempX=(int)(756*GameConfig.f_zoom);
				tempY=(int) (630*GameConfig.f_zoom);
				if((GameConfig.ControlMode&0x30)!=0&&focus==1){
					Library2.drawImage(canvas, bitmap_UI_play, tempX-bitmap_UI_play.getWidth()*rate/100, tempY-bitmap_UI_play.getHeight()*rate/100-YiY, 1+0.02f*rate, 1+0.02f*rate, Alpha, 0, 0, 0);
				}else{
					// A pressed button is drawn at 1.2 times its size and moved back by a tenth of
					// its size, which keeps it centred.
					Library2.drawImage(canvas, bitmap_UI_play, tempX-(anjianPlay?bitmap_UI_play.getWidth()/10:0), tempY-(anjianPlay?bitmap_UI_play.getHeight()/10:0)-YiY, anjianPlay?1.2f:1, anjianPlay?1.2f:1, Alpha, 0, 0, 0);
				}
				//buygem
				tempX=GameConfig.GameScreen_Width-bitmap_buy_gem.getWidth()-10;
				tempY=GameConfig.GameScreen_Height-10-bitmap_buy_gem.getHeight();
				if((GameConfig.ControlMode&0x30)!=0&&focus==2){
					Library2.drawImage(canvas, bitmap_buy_gem, tempX-bitmap_buy_gem.getWidth()*rate/100, tempY-bitmap_buy_gem.getHeight()*rate/100, 1+0.02f*rate, 1+0.02f*rate, Alpha, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_buy_gem, tempX-(anjian_baoshi?bitmap_buy_gem.getWidth()/10:0), tempY-(anjian_baoshi?bitmap_buy_gem.getHeight()/10:0), anjian_baoshi?1.2f:1, anjian_baoshi?1.2f:1, Alpha, 0, 0, 0);
				}
				//help
				tempX=10;
				tempY=GameConfig.GameScreen_Height-10-bitmap_help.getHeight();
				if((GameConfig.ControlMode&0x30)!=0&&focus==0){
					Library2.drawImage(canvas, bitmap_help, tempX-bitmap_help.getWidth()*rate/100, tempY-bitmap_help.getHeight()*rate/100, 1+0.02f*rate, 1+0.02f*rate, Alpha, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_help, tempX-(anjian_help?bitmap_help.getWidth()/10:0), tempY-(anjian_help?bitmap_help.getHeight()/10:0), anjian_help?1.2f:1, anjian_help?1.2f:1, Alpha, 0, 0, 0);
				}

				// The notice is drawn last, over a dark overlay, with its close button inset 10
				// pixels from the top right corner.
				if(GameData.gonggao&&bitmap_gonggao[0]!=null){
					Library2.paintzhao(canvas, paint, Color.BLACK, 100, 0, 0, GameSetting.GameScreenWidth, GameSetting.GameScreenHeight);
					int tempx=GameSetting.GameScreenWidth/2-bitmap_gonggao[0].getWidth()/2;
					int tempy=GameSetting.GameScreenHeight/2-bitmap_gonggao[0].getHeight()/2;
					Library2.drawBitmap(canvas, bitmap_gonggao[0], tempx, tempy, null);
					Library2.drawBitmap(canvas, bitmap_gonggao[1], tempx+bitmap_gonggao[0].getWidth()-bitmap_gonggao[1].getWidth()-10, tempy+10, null);
				}

			}
			if(Alpha2>0){

				int tempx=(int) (291*GameConfig.f_zoom);
				int tempy=(int) (50*GameConfig.f_zoom);
				if((GameConfig.ControlMode&0x30)!=0&&focus==2){
					// The chest uses the current page's art clamped to index 2, like the
					// backgrounds.
					Library2.drawImage(canvas, bitmap_baoxiang[Math.min(tuodong.page,lv_max-2)],tempx-bitmap_baoxiang[Math.min(tuodong.page,lv_max-2)].getWidth()*rate/50,tempy-bitmap_baoxiang[Math.min(tuodong.page,lv_max-2)].getHeight()*rate/50, 1+0.02f*rate, 1+0.02f*rate, Alpha2, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_baoxiang[Math.min(tuodong.page,lv_max-2)], tempx-(anjian_baoxiang?bitmap_baoxiang[Math.min(tuodong.page,lv_max-2)].getWidth()/10:0), tempy-(anjian_baoxiang?bitmap_baoxiang[Math.min(tuodong.page,lv_max-2)].getHeight()/5:0), anjian_baoxiang?1.2f:1,anjian_baoxiang?1.2f:1, Alpha2, 0, 0, 0);
				}

				if(GameData.GameGuanka[1]>=0){
					tempx=(int) (1482*GameConfig.f_zoom);
					tempy=(int) (165*GameConfig.f_zoom);
					if((GameConfig.ControlMode&0x30)!=0&&focus==3){
						Library2.drawImage(canvas, bitmap_island[Math.min(tuodong.page,lv_max-2)], tempx-bitmap_island[Math.min(tuodong.page,lv_max-2)].getWidth()*rate/100, tempy-bitmap_island[Math.min(tuodong.page,lv_max-2)].getHeight()*rate/50,1+0.02f*rate, 1+0.02f*rate, Alpha2, 0, 0, 0);
						Library2.drawImage(canvas, bitmap_word_card, bitmap_island[0].getWidth()/2+tempx-bitmap_word_card.getWidth()/2-bitmap_word_card.getWidth()*rate/100, tempy-10*GameConfig.f_zoom+bitmap_island[0].getHeight()-bitmap_word_card.getHeight()-bitmap_word_card.getHeight()*rate/50,1+0.02f*rate, 1+0.02f*rate, Alpha2, 0, 0, 0);
					}else{
						Library2.drawImage(canvas, bitmap_island[Math.min(tuodong.page,lv_max-2)], tempx-(anjian_tujian?bitmap_island[Math.min(tuodong.page,lv_max-2)].getWidth()/10:0), tempy-(anjian_tujian?bitmap_island[Math.min(tuodong.page,lv_max-2)].getHeight()/5:0),anjian_tujian?1.2f:1, anjian_tujian?1.2f:1, Alpha2, 0, 0, 0);
						Library2.drawImage(canvas, bitmap_word_card, bitmap_island[0].getWidth()/2+tempx-bitmap_word_card.getWidth()/2-(anjian_tujian?bitmap_word_card.getWidth()/10:0), tempy-10*GameConfig.f_zoom+bitmap_island[0].getHeight()-bitmap_word_card.getHeight()-(anjian_tujian?bitmap_word_card.getHeight()/5:0),anjian_tujian?1.2f:1, anjian_tujian?1.2f:1, Alpha2, 0, 0, 0);
					}
					// Marked while GameTushow has shown entries that the encyclopedia has not.
					if(GameData.Gameicon_new[1]>0){
						Library2.drawImage(canvas, bitmap_icon_new, tempx+bitmap_island[0].getWidth()-bitmap_icon_new.getWidth(), tempy, 1, 1, Alpha2, 0, 0, 0);
					}
				}

				//lv
				int tempx1=GameSetting.GameScreenWidth/2;
				int tempy1=(int) (560*GameConfig.f_zoom);
				int tempw=0;
				// tempw sums the widths of the cards drawn so far, so each card sits after the
				// earlier ones plus one gap (jiege) per index, all shifted by the drag offset
				// tuodong.x.
				for(int i=0;i<lv_max;i++){
					int tempx2=0;
					int tempy2=0;
					int tempx3=tempx1-bitmap_lv[i].getWidth()/2+tuodong.x+tuodong.jiege*i+tempw;
					int tempy3=tempy1-bitmap_lv[i].getHeight()/2;

					// In key mode with the cards focused and no scroll running, every card pulses,
					// not only the one on the current page.
					if((GameConfig.ControlMode&0x30)!=0&&focus==1&&tuodong.gotopage==-1){
						Library2.drawImage(canvas, bitmap_lv[i], tempx3-bitmap_lv[i].getWidth()*rate/100, tempy3-bitmap_lv[i].getHeight()*rate/100, 1+0.02f*rate, 1+0.02f*rate, Alpha2, 0, 0, 0);
					}else{
						if(anjian_guanka[i]){
							tempx2=(int)(-bitmap_lv[i].getWidth()*0.1f);
							tempy2=(int)(-bitmap_lv[i].getHeight()*0.1f);
						}
						Library2.drawImage(canvas, bitmap_lv[i], tempx3+tempx2, tempy3+tempy2, anjian_guanka[i]?1.2f:1, anjian_guanka[i]?1.2f:1, Alpha2, 0, 0, 0);
					}

					// Locked pages get the lock image centred on the card, at the same press scale
					// as the card.
					if(!guanka_iskai[i]){
						Library2.drawImage(canvas, bitmap_lock, bitmap_lv[i].getWidth()/2+tempx3-bitmap_lock.getWidth()/2, bitmap_lv[i].getHeight()/2+tempy3-bitmap_lock.getHeight()/2,anjian_guanka[i]?1.2f:1,anjian_guanka[i]?1.2f:1,  Alpha2, 0, 0, 0);
					}


					tempw+=bitmap_lv[i].getWidth();
				}



				// The star count is hidden on the last page; the star icon and digits are placed
				// so they end 10*f_zoom left of the centre, and the fixed string is drawn from the
				// centre.
				if(tuodong.page<lv_max-1){
					//xingxing
					paint.reset();
					paint.setAlpha(Alpha2);

					tempy1=(int) (720*GameConfig.f_zoom);
					tempx=GameConfig.GameScreen_Width/2-(int) (10*GameConfig.f_zoom)-(int)( bitmap_xing.getWidth()+bitmap_num_3[0].getWidth()*((""+GameData.getxing()).length())+5*GameConfig.f_zoom);
					Library2.drawImage(canvas, bitmap_xing, tempx, tempy1-bitmap_xing.getHeight(), 1, 1, Alpha2, 0, 0, 0);
					tempx+=(bitmap_xing.getWidth()+5*GameConfig.f_zoom);
					Library2.DrawNumber(canvas, bitmap_num_3, tempx,tempy1-bitmap_num_3[0].getHeight(),GameConfig.Char_num3, ""+GameData.getxing(), paint,0);
					 tempx=GameConfig.GameScreen_Width/2;
					Library2.DrawNumber(canvas, bitmap_num_6, tempx,tempy1-bitmap_num_6[0].getHeight(),GameConfig.Char_num2, ":192", paint,0);

				}
				

				if(GameData.GameGuanka[1]>=0){
					tempx=(int) shopX;
					// Bobs the shop button: i_coke%24/4 runs 0..5 and values above 3 become 6
					// minus the value, so the offset goes 0,1,2,3,2,1 pixels.
					tempy=(int) (GameConfig.GameScreen_Height-90*GameConfig.f_zoom-bitmap_lv_shop.getHeight())+(GameConfig.i_coke%24/4>3?6-GameConfig.i_coke%24/4:GameConfig.i_coke%24/4);
					if((GameConfig.ControlMode&0x30)!=0&&focus==4){
						Library2.drawImage(canvas, bitmap_lv_shop, tempx-bitmap_lv_shop.getWidth()*rate/100, tempy-bitmap_lv_shop.getHeight()*rate/100, 1+0.02f*rate, 1+0.02f*rate, Alpha2, 0, 0, 0);
					}else{
						Library2.drawImage(canvas, bitmap_lv_shop,tempx-(anjian_lv_shop?bitmap_lv_shop.getWidth()/10:0), tempy-(anjian_lv_shop?bitmap_lv_shop.getHeight()/10:0),anjian_lv_shop?1.2f:1, anjian_lv_shop?1.2f:1, Alpha2, 0, 0, 0);
					}
				}

				// Page dots: frame 1 marks the current page and frame 0 the others, and the row is
				// centred by its full width, (lv_max-1) steps plus one dot.
				tempw=(int)( bitmap_123[0].getWidth()+12*GameConfig.f_zoom);
				tempx=(GameSetting.GameScreenWidth/2-((lv_max-1)*tempw+bitmap_123[0].getWidth())/2);
				tempy=GameConfig.GameScreen_Height-(int)(100*GameConfig.f_zoom);
				for(int i=0;i<lv_max;i++){
					Library2.drawImage(canvas, bitmap_123[tuodong.page==i?1:0], tempx+tempw*i, tempy, 1, 1, Alpha2, 0, 0, 0);
				}

				//back
				tempx=10;
				tempy=GameConfig.GameScreen_Height-10-bitmap_back.getHeight();
				if(focus==5){
					Library2.drawImage(canvas, bitmap_back, tempx-bitmap_back.getWidth()*rate/100, tempy-bitmap_back.getHeight()*rate/100, 1+0.02f*rate, 1+0.02f*rate, Alpha2, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_back, tempx-(anjian_back?bitmap_back.getWidth()/10:0), tempy-(anjian_back?bitmap_back.getHeight()/10:0),anjian_back?1.2f:1, anjian_back?1.2f:1, Alpha2, 0, 0, 0);
				}

				//gem
				tempx=GameConfig.GameScreen_Width-10-bitmap_num_6_1[0].getWidth()*((""+GameData.getGem()).length());
				tempy=(int) (10+bitmap_GameUI5.getHeight()*0.7f);
		Library2.DrawNumber(canvas, bitmap_num_6_1, tempx,tempy-bitmap_num_6_1[0].getHeight(),GameConfig.Char_num2, ""+GameData.getGem(), null,0);
				tempx-=bitmap_GameUI5.getWidth();
		Library2.drawImage(canvas, bitmap_GameUI5, tempx, tempy-bitmap_GameUI5.getHeight()*0.7f, 0.7f, 0.7f,   255, 0, 0, 0);
				tempx-=bitmap_num_6_1[0].getWidth()*((""+GameData.getMoney()).length())+10;

		Library2.DrawNumber(canvas, bitmap_num_6_1, tempx,tempy-bitmap_num_6_1[0].getHeight(),GameConfig.Char_num2, ""+GameData.getMoney(), null,0);
				tempx-=bitmap_GameUI6.getWidth();
		Library2.drawImage(canvas, bitmap_GameUI6, tempx, tempy-bitmap_GameUI6.getHeight()*0.7f, 0.7f, 0.7f,   255, 0, 0, 0);


			}

			// The loading box is drawn on the frame that sets the odd value and on the frame that
			// opens the module, which is when the even values below are checked.
			if(loading >0){
				Library2.paintzhao(canvas, paint, Color.BLACK, 100, 0, 0, GameConfig.GameScreen_Width,GameConfig.GameScreen_Height);
				paint.reset();
				Library2.paintUI(canvas, paint, GameSImage.bitmap_kuang3x3, GameConfig.GameMainScreen_X+(GameConfig.GameMainScreen_Width-GameSImage.bitmap_loading.getWidth()-(int)(40*GameConfig.f_zoom))/2, (GameConfig.GameScreen_Height-GameSImage.bitmap_loading.getHeight()-(int)(40*GameConfig.f_zoom))/2, GameSImage.bitmap_loading.getWidth()+(int)(40*GameConfig.f_zoom), GameSImage.bitmap_loading.getHeight()+(int)(40*GameConfig.f_zoom), 124, 236,251);
				Library2.drawImage(canvas, GameSImage.bitmap_loading, GameConfig.GameMainScreen_X+GameConfig.GameMainScreen_Width/2-GameSImage.bitmap_loading.getWidth()/2, GameConfig.GameScreen_Height/2-GameSImage.bitmap_loading.getHeight()/2, 1, 1, 255, 0, 0, 0);
				// Stage value 2 comes from pressStage and opens stage selection for the page it
				// stored in GameData.guanka.
				if (loading==2) {
					GameManager.forbidModule(new Gamexuanguan(GameData.guanka));
					Gamexuanguan.ishua=true;ishua=false;
					loading =-1;
				}else if (loading==12) {
					loading =-1;
					GameManager.forbidModule(new GameShop(3,-1,0));
				}else if (loading==22) {
					loading =-1;
					if(GameConfig.bTongji) {
						if(GameConfig.bTongjiDebug)System.out.println("<统计> 从主菜单进入宝石商店");
						Map<String, Object> map=new HashMap<String, Object>();
						map.put("路径", "主菜单-宝石商店");
						TalkingDataGA.onEvent("宝石商店", map);
					}
					GameManager.forbidModule(new GameShop(2,0,0));
				}else if(loading==32) {
					loading =-1;
					ishua=false;
					GameShop.ishua=true;
					if(GameConfig.bTongji) {
						if(GameConfig.bTongjiDebug)System.out.println("<统计> 从选大关进入商店");
						Map<String, Object> map=new HashMap<String, Object>();
						map.put("路径", "大选关-大商店");
						TalkingDataGA.onEvent("大商店", map);
					}
					GameManager.forbidModule(new GameShop(-1,-1,1));
				}else if(loading==42) {
					loading =-1;
					ishua=false;
					Gametujian.ishua=true;
					GameManager.forbidModule(new Gametujian(0));
				}else if(loading==52) {
					loading =-1;
					ishua=false;
					Gametujian.ishua=true;
					GameManager.forbidModule(new Gametujian(2));
				}
				// Runs on every loading frame, which lifts the -1 set by a branch above back to 0
				// and ends the loading state.
				loading++;
			}
			GameJiaoxue.paint(canvas);
		}
	}

	@Override
	public void onSensorChanged(SocoSensorEvent event) {
	}

	@Override
	public void initwordpic() {
	}

	public    void addyun(boolean begin){
		// Fills only the first free slot, so nothing is added when all ten are in use. Scale comes
		// from throwDice(100,200)/100, speed from throwDice(70,150)/100 made negative so clouds
		// move left, and a new cloud starts half its scaled width past the right edge unless begin
		// scatters it over the screen width.
		for(int i=0;i<clouds.length;i++){
			if(clouds[i][0]==0){
				clouds[i][0]=Library2.throwDice(100, 200)/100f;//比例
				clouds[i][2]=Library2.throwDice(80, 610)*GameConfig.f_zoom;//y
				clouds[i][3]=Library2.throwDice(70, 150)/100f;
				clouds[i][3]*=-1;
				clouds[i][1]	= GameConfig.GameScreen_Width + clouds[i][0] * bitmap_bg[3][Math.min(tuodong.page,lv_max-2)].getWidth() / 2;
				if(begin){
					clouds[i][1]=Library2.throwDice(0, GameConfig.GameScreen_Width);
				}
				break;
			}

		}

	}

	public    void addlang(){
		// Fills the first free slot, if any, with a new wave: random scale, position and leftward
		// speed, a vertical speed, and a phase step of throwDice(8,20)*f_zoom. The phase starts at
		// 0, so every wave starts invisible.
		for(int i=0;i<waves.length;i++){
			if(waves[i][0]==0){
				waves[i][0]=Library2.throwDice(80, 130)/100f;//比例x
				waves[i][1]=Library2.throwDice(0,GameConfig.GameScreen_Width);
				waves[i][2]=Library2.throwDice(350,780)*GameConfig.f_zoom;//y
				waves[i][3]=Library2.throwDice(400, 650)/100f*GameConfig.f_zoom;
				waves[i][4]=0;//透明
				waves[i][5]=Library2.throwDice(60, 180)/100f;
				waves[i][6]=Library2.throwDice(8, 20)*GameConfig.f_zoom;

				break;
			}

		}

	}
	
	@Override
	public void run() {
		if(loading<=0){
			Calendar nowDate=Calendar.getInstance();
			s_time=Library2.SecondBetween(GameData.startDate1, nowDate);
			s_time2=Library2.SecondBetween(GameData.startDate2,nowDate);
			// The transition states advance here. Each one counts index2 up to its step count,
			// then snaps its value to the end point, because integer division leaves a remainder.
			// For example with a title fade of 10 steps Alpha drops by 25 a tick to 30 after 9
			// ticks, then is set to 0.
			if(index!=0&&index!=4){

				if(index==1){
					index2++;
					if(index2>=maxIndex_1){
						index=2;index2=0;
						Alpha=0;
					}else{

						Alpha-=(255/maxIndex_1);
					}
				} else if(index==2){
					index2++;
					if(index2>=maxIndex_2){
						// With f_zoom 1 YiY_max is 550 and each slide step is 27, so after 19
						// steps YiY is 513 and the last tick snaps it to 550.
						index=3;index2=0;YiY=YiY_max;
						// paintBG uses YiY and the page, so the background is reset at the end of
						// each slide and on every tick while sliding.
						GameManager.resetBG();
					}else{
						YiY+=(YiY_max/maxIndex_2);
					}
				}else if(index==3){
					index2++;
					if(index2>=maxIndex_3){
						index=4;index2=0;Alpha2=255;
					}else{
						Alpha2+=(255/maxIndex_3);
					}
				}else if(index==5){
					index2++;
					if(index2>=maxIndex_3){
						index=6;index2=0;Alpha2=0;
					}else{
						Alpha2-=(255/maxIndex_3);
					}
				}else if(index==6){
					index2++;
					if(index2>=maxIndex_2){
						index=7;index2=0;YiY=0;
						GameManager.resetBG();
					}else{
						YiY-=(YiY_max/maxIndex_2);
					}
				}else if(index==7){
					index2++;
					if(index2>=maxIndex_1){
						index=0;index2=0;Alpha=255;
					}else{
						Alpha+=(255/maxIndex_1);
					}
				}
			}else
			if(GameJiaoxue.index>-1){
				shopX=GameConfig.GameScreen_Width;
			}else if(!anjian_lv_shop){
				shopX-=1.3f*GameConfig.f_zoom;
				if(shopX<=-bitmap_lv_shop.getWidth()){
					shopX=GameConfig.GameScreen_Width;
				}
			}

			int yunW=bitmap_bg[3][Math.min(tuodong.page,lv_max-2)].getWidth();
			for(int i=0;i<clouds.length;i++){
				if(clouds[i][0]!=0){
					if(clouds[i][3]!=0){
						clouds[i][1]+=clouds[i][3];
					}
					// A cloud is freed once it is more than half its scaled width plus 20*f_zoom
					// past either edge, and each exit lowers the spawn threshold by 5 so clouds
					// are replaced.
					if(clouds[i][1]<-yunW*clouds[i][0]/2-20*GameConfig.f_zoom){
						clouds[i][0]=0;
						cloudTime-=5;
					}else if(clouds[i][1]>GameConfig.GameScreen_Width+yunW*clouds[i][0]/2+20*GameConfig.f_zoom){
						clouds[i][0]=0;
						cloudTime-=5;
					}
				}

			}
			// Every 100 frames a roll of throwDice(0,110) at or above cloudTime adds a cloud and
			// raises the threshold by 10, while a miss lowers it by 10, so the number of clouds
			// evens out over time.
			if(GameConfig.i_coke%100==0){
				if(Library2.throwDice(0, 110)>=cloudTime){
					addyun(false);
					cloudTime+=10;
				}else{
					cloudTime-=10;
				}
			}
			for(int i=0;i<waves.length;i++){

				// Waves are updated in every state even though they are drawn only on the stage
				// screen. A wave rises while its phase is below 255 and sinks after, and is freed
				// at 510; with a step of 10 that is 51 ticks.
				if(waves[i][0]>0){
					waves[i][4]+=waves[i][6];
					if(waves[i][4]>=510){waves[i][0]=0;}else{
						waves[i][1]-=waves[i][3];
						if(waves[i][4]<255){
							waves[i][2]-=waves[i][5];
						}else{
							waves[i][2]+=waves[i][5];
						}
					}
				}

			}
			// A new wave is tried every third frame, and fails silently when all twenty slots are
			// in use.
			if(GameConfig.i_coke%3==0){
				addlang();
			}

			if(isSetting!=0&&isSetting!=isSettingmax){
				isSetting++;
				if(isSetting>=isSettingmax*2){
					isSetting=0;
				}
			}
			if(isSetting2!=0&&isSetting2!=isSettingmax){
				isSetting2++;
				if(isSetting2>=isSettingmax*2){
					isSetting2=0;
				}
			}
			tuodong.run();
			if(index==2||index==6){
			   GameManager.resetBG();
			}
			// Page changes from dragging or keys reset the background once, since paintBG picks
			// its colour and art by page.
			if(index == 4 && currentPage != tuodong.page){
				GameManager.resetBG();
				currentPage=tuodong.page;
			}
		}
	}

	private void pressStartPlay() {
		GameMedia.playSound(R.raw.yx001, 0);
		// Starts the title fade-out; run then moves through the slide and fade-in states to the
		// stage screen.
		index=1;index2=0;
	}

	private void pressBuy() {
		GameMedia.playSound(R.raw.yx001, 0);
		// Paint raises this to 22 on the next frame, then opens the gem shop and ends loading.
		loading =21;
	}
	
	private void pressHelp(){
		GameMedia.playSound(R.raw.yx001, 0);
		// Help opens at once, without going through the loading counter.
		GameManager.forbidModule(new GameHelp());	
	}

	private void pressStage() {
        int temppage=tuodong.getpage();

		// Page 3 opens the challenges, as isxuanguan 2 does, once level kaiguan[0] is cleared, and
		// shows tip 20 before. A locked page 1 shows tip 21, and other locked pages show tip 26.
		if(temppage==3){
			if(GameData.GameGuanka[GameData.kaiguan[0]]>0){
				GameMedia.playSound(R.raw.yx001, 0);
				GameManager.forbidModule(new Gametiaozhan(0));
				Gametiaozhan.ishua=true;ishua=false;
			}else
			GameManager.forbidModule(new GameTip(GameTip.Ts_next, GameConfig.GameScreen_Width/2, GameConfig.GameScreen_Height/2-(int)(GameConfig.f_zoom*10), 4, null));
		}else
		if(guanka_iskai[temppage]){
			GameMedia.playSound(R.raw.yx001, 0);
			 // Paint turns this into the stage-selection switch one frame later, using the page
			 // stored just after.
			 loading =1;
			GameData.guanka=(byte)temppage;
		}else{
			switch (temppage) {
			case 1:
				GameManager.forbidModule(new GameTip(GameTip.ts_xingxing, GameConfig.GameScreen_Width/2, GameConfig.GameScreen_Height/2-(int)(GameConfig.f_zoom*10), 4, null));
				break;
			default:
				GameManager.forbidModule(new GameTip(GameTip.ts_xingxing2, GameConfig.GameScreen_Width/2, GameConfig.GameScreen_Height/2-(int)(GameConfig.f_zoom*10), 4, null));
				break;
			}
		}	
	}

	private void pressBaoxiang() {
		GameMedia.playSound(R.raw.yx001, 0);
		 // Becomes 12 on the next paint, which opens the shop from the chest.
		 loading =11;
	}
	private void pressTujian() {
		GameMedia.playSound(R.raw.yx001, 0);
		 // Becomes 42 on the next paint, which opens the encyclopedia.
		 loading =41;
	}

	private void pressShop() {
		GameMedia.playSound(R.raw.yx001, 0);
		 // Becomes 32 on the next paint, which hides the menu and opens the shop.
		 loading =31;
		 
	}
	@Override
	public void paintBG(Canvas canvas) {
		// Fills with a colour per page, pages 2 and 3 sharing one, before drawing the top layer.
		switch(tuodong.page){
			case 0:{
				canvas.drawColor(Color.rgb(0x42, 0xa3, 0xe5));
			}break;
			case 1:canvas.drawColor(Color.rgb(0x42, 0x86, 0xe5));break;
			case 2:
			case 3:{
				canvas.drawColor(Color.rgb(0x42, 0x73, 0xe5));
			}break;
			default:{
				canvas.drawColor(Color.rgb(0x58, 0x7e, 0xe8));break;
			}
		}

		canvas.save();
		// The top layer is stretched horizontally to the screen width and moved up by YiY inside a
		// matching clip, so it slides off with the title during the transition.
		canvas.clipRect(0,-YiY, GameConfig.GameScreen_Width, GameConfig.GameScreen_Height-YiY);
		Library2.drawImage(canvas, bitmap_bg[0][Math.min(tuodong.page,lv_max-2)], 0,-YiY,GameConfig.GameScreen_Width/(float)bitmap_bg[0][Math.min(tuodong.page,lv_max-2)].getWidth(),1,255,0,0,0);
		canvas.restore();
	}
}
