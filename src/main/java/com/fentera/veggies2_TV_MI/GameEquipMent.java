/*
 * Runs the pre-battle team and item setup screen. It has a main view with hero slots, an item
 * slot, level-up, start and back controls, plus three picker views (main hero, supporting heroes,
 * items) chosen by index. Key input moves a numeric focus, while touch input arms anjian_* flags
 * on ACTION_DOWN that fire only if ACTION_UP lands in the same rectangle; both routes end in the
 * same press* methods, which edit the shared GameData.player and GameData.playerItem arrays. The
 * constructor loads images and calls initziyuan last to build the level's monster preview; paint
 * draws the current view each frame, and run counts down the key cooldown and starts tutorial
 * steps. Static jiaoxue flags chain tutorial steps across methods, and the static loading counter
 * drives a two-frame overlay before GameShop opens.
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
import com.mibeTo.TextBox;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class GameEquipMent extends com.mibeTo.Module{
	/**
	 * Gates paint and both input handlers: when false, paint returns at once and key and touch
	 * events are ignored. It is cleared whenever the screen hands over to another module, and
	 * nothing in this class sets it back to true.
	 */
	public static boolean ishua = true;
	//新手教学状态
	public static boolean jiaoxue4 = false;
	/**
	 * Tutorial chain flags, each consumed by the method that advances its step: jiaoxue4 and
	 * jiaoxue12 by run, jiaoxue5 and jiaoxue22 by the frame presses, jiaoxue39, jiaoxue18 and
	 * jiaoxue6 by the cancel and select presses, and jiaoxue7 and jiaoxue21 by leaving a picker
	 * view.
	 */
	public static boolean jiaoxue5 = false;
	public static boolean jiaoxue6 = false;
	public static boolean jiaoxue7 = false;
	public static boolean jiaoxue12 = false;
	public static boolean jiaoxue18 = false;
	public static boolean jiaoxue21 = false;
	public static boolean jiaoxue22 = false;
	public static boolean jiaoxue39 = false;
	
	//状态0:玩家设置  1:选择主角  2:选择配角 3:选道具
	int lukou = 0;//入口，决定返回到哪个界面
	/**
	 * paint, onKeyDown and onTouchEvent all branch on this value, and it also decides how focus
	 * numbers are read; every return to 0 from a picker resets focus to 1.
	 */
	int index = 0;
	/**
	 * Slot number last opened by pressPlayerFrame or pressItemFrame.
	 */
	int index_i = 0;
	/**
	 * Challenge type passed to the constructor, negative for a normal level; when it is 0 or more,
	 * the team comes from GameData.Tiaozhan_type and the item box on the main view is not drawn.
	 */
	int type_index = -1;
	/**
	 * Group index of the highlighted card in the open picker (a PlayerType1 or PlayerType2 triple,
	 * or an ItemType1 pair); initStr compares it with lpage to decide when to rewrite the
	 * description.
	 */
	int xuanze = 0;
	/**
	 * Shop transition counter shared by all instances: 0 idle, set to 1 by the level-up control,
	 * advanced by paint each frame. While it is above 0, run and both input handlers return early.
	 */
	public static byte loading = 0;
	
	Bitmap bitmap_bg;//场景背景
	Bitmap bitmap_GameUI1_2;
	Bitmap bitmap_bg2;
	Bitmap bitmap_back;//按钮_返回
	
	Bitmap bitmap_friends;//文字_好友
	Bitmap bitmap_weapins;//文字_武器
	
	Bitmap bitmap_kuang2;//内部框架
	Bitmap bitmap_kuang3;//选中框架
	Bitmap bitmap_gou;//已选中打勾标志
	
	Bitmap[] bitmap_new;//new标志
	Bitmap bitmap_frame1;
	Bitmap bitmap_next;//按钮_开始
	Bitmap[] bitmap_lvup;//按钮_升级,闪动
	Bitmap[] bitmap_Number04;
	Bitmap[] bitmap_Number03;
	Bitmap[] bitmap_icon_01;
	Bitmap[] bitmap_number_lv;//等级数字
	Bitmap bitmap_lv;
	
	Bitmap[] bitmap_player;//玩家角色
	Bitmap[] bitmap_item;//道具
	
	Bitmap bitmap_GameUI5;//宝石图标
	Bitmap bitmap_GameUI6;//金币图标
	Bitmap[] bitmap_num_6_1;//金币宝石数字数组
	
	public Bitmap[] bitmap_tiaozhan;
	public Bitmap[] bitmap_tiaozhan_num;
	
	//动画
	Sprite[] enemySprite;
	
	//滚动文字框
	TextBox textBox;
	int textH = (int) (120 * GameConfig.f_zoom);//滚动文字框高度
	/**
	 * Vertical scroll offset of the description in pixels; initStr sets it to -textH so new text
	 * starts just below the box, and the paint methods add 2 per frame when the text has more than
	 * one page.
	 */
	int iPage = 0;
	/**
	 * lpage and lindex remember the xuanze and index last written into textBox, so initStr only
	 * rebuilds the string when one of them changes.
	 */
	int lpage = 0;
	int lindex = 0;
	
	//关卡脚本
	short[][][] Script;
	/**
	 * Monster types of the previewed level, copied from GameScriptRun in initziyuan; the arrays
	 * hold 20 entries, so a script's monster count has to stay within that.
	 */
	public byte Scriptguai_num = 0;
	public short[] Scriptguai;//怪物种类
	/**
	 * Previous level's monster list, used only inside initziyuan to work out which sprite images
	 * the new level no longer needs.
	 */
	public byte Scriptguai_num2 = 0;
	public short[] Scriptguai2;//怪物种类
	/**
	 * When true, Release also frees the monster sprite images; the back actions set it and
	 * pressNext clears it on the path that starts the battle.
	 */
	public boolean san = false;
	
	/**
	 * Level and sub-level currently loaded; both start at -1, so the first initziyuan call with a
	 * real level always loads its background and script.
	 */
	int guanka = -1;
	int guanka2 = -1;
	
	//角色类型，每组为普通形态和进阶形态
	public final int PlayerType[] = {1,8,26,27,30,7,22,23,24,25,9,21,28,29,38,39,40,41};
	/**
	 * PlayerType lists hero ids in pairs of normal and advanced form, and its index also selects
	 * the portrait in bitmap_player. PlayerType1 (main heroes) and PlayerType2 (supporting heroes)
	 * use triples of normal id, advanced id and a level cell the constructor fills from
	 * GameData.getplayerlevel. A level of 3 or more selects the advanced id; a negative level
	 * makes the hero unselectable.
	 */
	public int[] PlayerType1 = {1,8,-1,24,25,-1};
	/**
	 * Seven groups shown six per row, so the seventh card starts a second row.
	 */
	public final int PlayerType2[] = {26,27,-1,30,7,-1,22,23,-1,9,21,-1,28,29,-1,38,39,-1,40,41,-1};
	
	/**
	 * The index also names the icon file prop_<index> that fills bitmap_item.
	 */
	public final int ItemType[] = {0, 1,2,3,4,5,6};//下标为道具类型
	
	/**
	 * Six pairs; item type 1 has no pair, so it never appears as a card. initziyuan refreshes
	 * every count from GameData.getItem each time it runs.
	 */
	public final int ItemType1[] = {0,0, 2,0, 3,0, 4,0, 5,0, 6,0};//道具类型与拥有个数
	
	/**
	 * Pulse amount from 0 to 10 for the focused control, recomputed each paint; the draw scale is
	 * 1+rate*0.02, and the offset size*rate/100 is half of the added size.
	 */
	float rate;
	/**
	 * Frames left before onKeyDown accepts keys again; set to maxCD when a key leaves a picker
	 * view and decremented once per run call.
	 */
	private int cd;
	
	/**
	 * Key focus codes. On the main view 0 is level-up, 1-4 the team slots, 5 the item slot, 7
	 * start. In the main-hero picker 0 and 1 are the two cards; in the supporting picker 0-2 are
	 * slots and 3 upward cards; in the item picker 0-1 are slots and 2 upward cards. 99 is the
	 * back button on every view, and paint only highlights focus when ControlMode has a bit of
	 * 0x30 set.
	 */
	private int focus = -1;
	
	private int maxCD = 10;   // 一个button按下后的cd
	
	//构造函数
	public GameEquipMent(int guanka,int guanka2,int lukou,int type){
		// lukou picks where the back action goes: 0 resumes GameMenu, 1 Gamexuanguan, 3
		// Gametiaozhan, while 2 and 4 build a new GameMenu with different arguments.
		this.lukou = lukou;
		
		this.type_index = type;
		// Published to GameData so later screens can see the challenge type; it is negative for a
		// normal level.
		GameData.guanka_type = (byte) this.type_index;
		
		index = 0;
		focus = 1;
		//怪物列表
		Scriptguai = new short[20];
		Scriptguai_num = 0;
		Scriptguai2 = new short[20];
		Scriptguai_num2 = 0;
		// player2[0] above -1 means a challenge lineup is still in place from an earlier visit;
		// the saved team is copied back and player2 is set to -1, so the restore happens only
		// once.
		if(GameData.player2[0] > -1){
			for(int i =0;i < GameData.player.length;i++){
				GameData.player[i] = GameData.player2[i];
				GameData.player2[i] = -1;
			}
		}
		// A challenge is played with its own lineup, Tiaozhan_type[type][2..5]; the player's team
		// waits in player2 until the next equipment screen gives it back.
		if(type >= 0){
			for(int i =0;i < GameData.player.length;i++){
				GameData.player2[i] = GameData.player[i];
				GameData.player[i] = GameData.Tiaozhan_type[type][i + 2];
			}
		}
		
		// Press flags are rebuilt per instance, with sizes taken from the tables: 4 team slots, 2
		// item slots, 2 main-hero cards (6/3), 7 supporting cards (21/3) and 6 item cards (12/2).
		anjian_lvup = false;
		anjian_back = false;
		anjian_next = false;
		anjian_up = false;
		anjian_player = new boolean[4];
		anjian_item = new boolean[2];
		anjian_index1 = new boolean[PlayerType1.length/3];
		anjian_index2 = new boolean[PlayerType2.length/3];
		anjian_index3 = new boolean[ItemType1.length/2];
		
		// Caches each group's level in its third cell; initStr reads these cached values, while
		// the paint and select methods query GameData.getplayerlevel again.
		for(int i = 0;i<PlayerType1.length/3;i++){
			PlayerType1[i*3+2] = GameData.getplayerlevel(PlayerType1[i*3]);
		}
		for(int i = 0;i<PlayerType2.length/3;i++){
			PlayerType2[i*3+2] = GameData.getplayerlevel(PlayerType2[i*3]);
		}
		
		//加载游戏当前界面的图片资源
		bitmap_bg2 = GameImage.getImage("xuanguan/bg_yuan");
		bitmap_back = GameImage.getImage("GameAniu/button_back");
		bitmap_next = GameImage.getImage("language/" + GameSetting.Language +"/word_start");
		
		bitmap_kuang2 = GameImage.getImage("GameAniu/kuang2");
		bitmap_kuang3 = GameImage.getImage("GameAniu/kuang3");
		bitmap_gou = GameImage.getImage("GameAniu/gou");
		
		bitmap_new = GameImage.getAutoSizecutBitmap("xuanguan/new",2,1,(byte)0);
		bitmap_frame1 = GameImage.getImage("GameUI/frame1");
		bitmap_friends = GameImage.getImage("language/" + GameSetting.Language +"/friends");
		bitmap_weapins = GameImage.getImage("language/" + GameSetting.Language +"/weapins");
		
		bitmap_Number04 = GameImage.getAutoSizecutBitmap("mun/num_4",GameConfig.Char_num4.length,1,(byte)0);
		bitmap_Number03 = GameImage.getAutoSizecutBitmap("mun/number3",GameConfig.Char_num3.length,1,(byte)0);
		
		bitmap_icon_01 = GameImage.getAutoSizecutBitmap("shop/icon_01",2,1,(byte)0);
		
		bitmap_number_lv = GameImage.getAutoSizecutBitmap("mun/number_lv",GameConfig.Char_num2.length,1,(byte)0);
		bitmap_lvup = GameImage.getAutoSizecutBitmap("GameUI/lvup",2,1,(byte)0);
		bitmap_lv = GameImage.getImage("mun/lv");
		
		// Portraits follow PlayerType order: an even index i loads hero(i/2+1) and an odd one
		// hero(i/2+1)_2, so index 2 gives hero2 and index 3 gives hero2_2.
		bitmap_player = new Bitmap[PlayerType.length];
		for(int i=0;i<bitmap_player.length;i++){
			if(i % 2 == 0){
				bitmap_player[i] = GameImage.getImage("icon_player_item/hero"+((i/2)+1));
			}else{
				bitmap_player[i] = GameImage.getImage("icon_player_item/hero"+((i/2)+1)+"_2");
			}
		}
		
		// Icons prop_0 to prop_6, indexed like ItemType.
		bitmap_item = new Bitmap[ItemType.length];
		for(int i=0;i<bitmap_item.length;i++){
			bitmap_item[i] = GameImage.getImage("icon_player_item/prop_"+(i));
		}
		
		// enemySprite[i] mirrors Scriptguai[i]. It is created here, before initziyuan at the end
		// of the constructor lays the sprites out.
		enemySprite = new Sprite[30];
        for (int i = 0; i < enemySprite.length; i++) {
        	enemySprite[i] = new Sprite();
        }
		
		//滚动文字框
		textBox = new TextBox();
		// Text size and box width scale with f_zoom like every other coordinate; the box height
		// textH is also the clip height the paint methods use.
		textBox.setTextSize((int) (24*GameConfig.f_zoom));
		textBox.setBoxSize((int) (730*GameConfig.f_zoom), textH);
		
		//宝石，金币
		bitmap_num_6_1 = GameImage.getAutoSizecutBitmap("mun/num_6_1",11,1,(byte)0);
		bitmap_GameUI5 = GameImage.getImage("GameUI/GameUI5");//宝石
		bitmap_GameUI6 = GameImage.getImage("GameUI/GameUI6");//金币
		
		// This must stay last: it lays out enemySprite and reads the bitmaps loaded above.
		initziyuan(guanka,guanka2);
	}
	
	//释放游戏资源
	public void Release() {
		//释放主场景的内存
		Release2();
		// Monster images are freed only when san is set, which the back actions do; the battle
		// path through pressNext leaves it false.
		if(san){
			GameScriptRun.ReleaseSpriteImage(Scriptguai,Scriptguai_num,false);
		}
	}
	/**
	 * Frees and nulls each bitmap field the constructor and initziyuan load; paint stops drawing
	 * once bitmap_bg is null. The shared GameSImage images are not touched here.
	 */
	public void Release2() {
		GameImage.delImage(bitmap_bg);
		bitmap_bg = null;
		GameImage.delImage(bitmap_bg2);
		bitmap_bg2 = null;
		GameImage.delImage(bitmap_back);
		bitmap_back = null;
		GameImage.delImage(bitmap_next);
		bitmap_next = null;
		GameImage.delImage(bitmap_weapins);
		bitmap_weapins = null;
		GameImage.delImage(bitmap_friends);
		bitmap_friends = null;
		GameImage.delImage(bitmap_kuang2);
		bitmap_kuang2 = null;
		GameImage.delImage(bitmap_kuang3);
		bitmap_kuang3 = null;
		GameImage.delImage(bitmap_frame1);
		bitmap_frame1 = null;
		GameImage.delImage(bitmap_gou);
		bitmap_gou = null;
		
		for(int i=0;i<bitmap_player.length;i++){
			GameImage.delImage(bitmap_player[i]);
		}
		bitmap_player = null;
		GameImage.delImageArray(bitmap_new);
		bitmap_new = null;
		GameImage.delImageArray(bitmap_lvup);
		bitmap_lvup = null;
		for(int i=0;i<bitmap_item.length;i++){
			GameImage.delImage(bitmap_item[i]);
		}
		bitmap_item = null;
		GameImage.delImageArray(bitmap_Number04);
		bitmap_Number04 = null;
		GameImage.delImageArray(bitmap_Number03);
		bitmap_Number03 = null;
		GameImage.delImageArray(bitmap_number_lv);
		bitmap_number_lv = null;
		GameImage.delImage(bitmap_lv);
		bitmap_lv = null;
		GameImage.delImageArray(bitmap_icon_01);
		bitmap_icon_01 = null;
		GameImage.delImageArray(bitmap_num_6_1);
		bitmap_num_6_1 = null;
		GameImage.delImage(bitmap_GameUI5);
		bitmap_GameUI5 = null;
		GameImage.delImage(bitmap_GameUI6);
		bitmap_GameUI6 = null;
	}
	
	/**
	 * Writes the highlighted card's name and description into textBox, joined by the %n% marker.
	 * Hero text sits at getplayerID(normal id)*2, plus 1 when the cached level is 3 or more: if
	 * getplayerID returns 4 and the level is 3, entry 9 is read. Any other view reads item text by
	 * item type.
	 */
	public void initStr(){
		if(lpage != xuanze || lindex != index){
			int temp = 0;
			if(index == 1){
				if(PlayerType1[xuanze*3+2]>=3){temp = 1;}
				textBox.setString((GameWord.WeaponWordName[GameWord.useLanguage][GameData.getplayerID(PlayerType1[xuanze*3])*2+temp])+"%n%"+GameWord.WeaponWord[GameWord.useLanguage][GameData.getplayerID(PlayerType1[xuanze*3])*2+temp]);
			}else if(index == 2){
				if(PlayerType2[xuanze*3+2]>=3){temp = 1;}
				textBox.setString((GameWord.WeaponWordName[GameWord.useLanguage][GameData.getplayerID(PlayerType2[xuanze*3])*2+temp])+"%n%"+GameWord.WeaponWord[GameWord.useLanguage][GameData.getplayerID(PlayerType2[xuanze*3])*2+temp]);
			}else{
				textBox.setString(GameWord.ItemWordName[GameWord.useLanguage][ItemType1[xuanze*2]]+"%n%"+GameWord.ItemWord[GameWord.useLanguage][ItemType1[xuanze*2]]);
			}
			lpage = xuanze;
			// Restarting the offset at -textH makes each new description scroll in from below the
			// box.
			iPage = -textH;
			lindex = index;
		}
	}
	
	/**
	 * Always returns false; setup happens in the constructor and initziyuan.
	 */
	public boolean initialize() {
		return false;
	}
	//加载游戏资源
	public void initziyuan(int guanka,int guanka2) {
		// Loads the per-level parts: item counts, background, monster preview and default item
		// choices. The arguments are compared with the stored guanka and guanka2 before those
		// fields are overwritten at the end, so a repeat call for the same level skips the script
		// and sprite work. guai_dengji in GameBegin2 is reset on every call.
		GameBegin2.guai_dengji = 0;
		
		// Counts refresh on every call, so cards show current stock even when the level has not
		// changed.
		for(int i = 0;i<ItemType1.length/2;i++){
			ItemType1[i*2+1] = GameData.getItem(ItemType1[i*2]);
		}
		
		// A different level frees the old background before loading xgbg<level>.
		if(this.guanka != guanka){
			if(bitmap_bg != null){
				GameImage.delImage(bitmap_bg);
				bitmap_bg = null;
			}
			bitmap_bg = GameImage.getImage("xuanguan/xgbg"+guanka);
		}else{
			// Same level as stored: xgbg0 is loaded. On the first call this happens only when the
			// level argument is -1, matching the initial field value.
			bitmap_bg = GameImage.getImage("xuanguan/xgbg"+0);
		}
		
		//动画
		if(this.guanka != guanka || this.guanka2 != guanka2){
			GameScript gameScript = new GameScript();
			// ScriptData holds 16 sub-levels per level, so level 2, sub-level 3 reads entry 2*16+3
			// = 35.
			Script = gameScript.ScriptData[guanka*16+guanka2];
			GameScriptRun.initguai(Script);
			
			// The outgoing monster list is saved before it is overwritten; it decides which images
			// to free below.
			if(Scriptguai_num != 0){
				for(int i = 0;i<Scriptguai_num;i++){
					Scriptguai2[i] = Scriptguai[i];
				}
			}
			Scriptguai_num2 = Scriptguai_num;
			
			// First pass measures the row: a 10*zoom margin plus each sprite's width and a 10*zoom
			// gap, skipping types 52 and 53, which get no preview sprite.
			int tempX = (int) (10*GameConfig.f_zoom);
			int tempY = 0;
			for(int i = 0;i<GameScriptRun.Scriptguai_num;i++){
				this.Scriptguai[i] = GameScriptRun.Scriptguai[i];
				if(Scriptguai[i] == 52 || Scriptguai[i] == 53){continue;}
				tempX += SpriteLibrary.GetW(Scriptguai[i])+(int) (10*GameConfig.f_zoom);
			}
			Scriptguai_num = GameScriptRun.Scriptguai_num;
			// The new level's images load before the old list is released.
			GameScriptRun.initSpriteImage(Scriptguai,Scriptguai_num, false);
			//释放本关不再使用的怪物图片
			for(int i = 0;i<Scriptguai_num2;i++){
				for(int j = 0;j<Scriptguai_num;j++){
					if(Scriptguai2[i] == Scriptguai[j]){
						Scriptguai2[i] = -1;
						break;
					}
				}
			}
			// Types present in both lists were set to -1 in Scriptguai2 just above, so only images
			// the new level does not use are released.
			GameScriptRun.ReleaseSpriteImage(Scriptguai2,Scriptguai_num2, false);
			
			// Centres the measured row. At zoom 1 on a 1920-wide screen with two sprites 100 wide,
			// the row measures 230, tempX becomes 845, and the sprites are centred at x 895 and
			// 1005.
			tempX = GameConfig.GameScreen_Width/2-tempX/2;
			tempY = (int) (420*GameConfig.f_zoom);
			for(int i = 0;i<Scriptguai_num;i++){
				if(this.Scriptguai[i] == 52 || this.Scriptguai[i] == 53){continue;}
				// Sprites are placed by centre x; even indices sit 44*zoom higher than odd ones,
				// giving two staggered rows.
				this.enemySprite[i].initSprite(this.Scriptguai[i], -1, tempX+SpriteLibrary.GetW(this.Scriptguai[i])/2, tempY + ((i%2==0)?(int)(-44*GameConfig.f_zoom):0), 1);
				tempX += SpriteLibrary.GetW(this.Scriptguai[i])+(int) (10*GameConfig.f_zoom);
				this.enemySprite[i].changeAction(0);
			}
		}
		
		// If item slot 0 is empty or its item has run out, it takes the first item type in
		// ItemType order, skipping type 1, that has stock and is not already in either slot.
		if(GameData.playerItem[0] == -1 || GameData.getItem(GameData.playerItem[0]) <= 0){
			for(int i = 0;i<ItemType.length;i++){
				// Type 1 is never picked automatically, matching its absence from ItemType1.
				if(i == 1){continue;}
				if(ItemType[i] != GameData.playerItem[0] && ItemType[i] != GameData.playerItem[1] 
						&& GameData.getItem(ItemType[i]) > 0){
					GameData.playerItem[0] = ItemType[i];
					break;
				}
			}
		}
		
		// Slot 1 is filled the same way only while GameEquip[5] is not positive; a positive value
		// is what pressItemFrame passes to GameTip.money for that slot.
		if(GameData.GameEquip[5] <= 0){
			if(GameData.playerItem[1] == -1 || GameData.getItem(GameData.playerItem[1]) <= 0){
				for(int i = 0;i<ItemType.length;i++){
					if(i == 1){continue;}
					if(ItemType[i] != GameData.playerItem[0] && ItemType[i] != GameData.playerItem[1] 
							&& GameData.getItem(ItemType[i]) > 0){
						GameData.playerItem[1] = ItemType[i];
						break;
					}
				}
			}
		}
		
		// Stored last, after both comparisons above have used the old values.
		this.guanka = guanka;
		this.guanka2 = guanka2;
	}
	
	//按键处理
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys are ignored while a tutorial step is active, while the shop transition runs, while
		// the screen is inactive, and while the cooldown set on leaving a picker is still
		// counting.
		if(GameJiaoxue.index > -1 || loading > 0 || !ishua || cd > 0){return false;}
		// Arrow and confirm keys work only in a control mode with a bit of 0x30 set; the
		// back-style keys at the end are handled in every mode.
		if((GameConfig.ControlMode & 0x30)!=0){
			if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
				// Left from level-up (0) or the item slot (5) jumps to the first team slot, left
				// from slot focus 3 or 4 steps one slot left, and left from start (7) goes to back
				// (99); any other focus stays.
				if(index == 0){
					if(focus == 0 || focus == 5){
						focus = 1;
					}else if(focus == 3 || focus == 4){
						focus -= 1;
					}else if(focus == 7){
						focus = 99;
					}
				}else if(index == 1){
					if(focus == 1){
						focus = 0;
					}
				}else if(index == 2){
					// Supporting picker: a card moves left only when (focus-3)%7 is above 0, so
					// card 0 at focus 3 stays put, and card 6 at focus 9 moves to 8.
					if(focus > 0 && focus < 3){
						focus -= 1;
					}else if((focus-3)%(PlayerType2.length/3)>0){
						focus -= 1;
					}
				}else if(index == 3){
					// Item picker: slots 0 and 1 ignore left and right; the six cards are focus
					// 2-7 and move within (focus-2)%6.
					if(focus == 0 || focus == 1){

					}else if((focus-2)%(ItemType1.length/2)>0){
						focus -= 1;
					}
				}
			}else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
				if(index == 0){
					// Right from level-up goes to the item slot, from the first team slot to
					// level-up, along the lower slots one step (slot focus 4 continues to the item
					// slot 5), and from back to start.
					if(focus == 0){
						focus = 5;
					}else if(focus == 1){
						focus = 0;
					}else if(focus == 2 || focus == 3 || focus == 4){
						focus += 1;
					}else if(focus == 99){
						focus = 7;
					}
				}else if(index == 1){
					if(focus == 0){
						focus = 1;
					}
				}else if(index == 2){
					// Right steps through the slots into the cards: at focus 2, (2-3)%7 is -1 in
					// Java, which is below 6, so focus moves to the first card at 3.
					if(focus < 2){
						focus += 1;
					}else if((focus-3)%(PlayerType2.length/3)<(PlayerType2.length/3)-1){
						focus += 1;
					}
				}else if(index == 3){
					if(focus == 0 || focus == 1){

					}else if((focus-2)%(ItemType1.length/2)<(ItemType1.length/2)-1){
						focus += 1;
					}
				}
			}else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
				if(index == 0){
					// Up from the lower team slots, start or back returns to the first team slot.
					if(focus >= 2 && focus <= 4 || focus == 7 || focus == 99){
						focus = 1;
					}
				}else if(index == 1){
					if(focus == 99){
						focus = 0;
					}
				}else if(index == 2){
					if(focus == 99){
						focus = 0;
					}else if(focus > 2){
						// Up moves a card one row back in the six-wide grid, so focus 9 (card 6)
						// goes to 3 (card 0); first-row cards go to slot 0.
						if(focus >= 9){
							focus -= 6;
						}else{
							focus = 0;
						}
					}
				}else if(index == 3){
					if(focus == 99){
						focus = 0;
					}else if(focus > 1){
						// Same rule for items, but the six cards occupy focus 2-7, so every card
						// goes up to slot 0.
						if(focus >= 8){
							focus -= 6;
						}else{
							focus = 0;
						}
					}
				}
			}else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
				if(index == 0){
					// Down from level-up or the first team slot goes to the lower slots; from
					// anything else it goes to start.
					if(focus <= 1){
						focus = 2;
					}else{
						focus = 7;
					}
				}else if(index == 1){
					focus = 99;
				}else if(index == 2){
					if(focus < 3){
						// Down from a slot enters the first card; from a card it goes six ahead if
						// that card exists, otherwise to back. With seven cards, focus 3 goes to
						// 9, while focus 4 goes to 99 because 10 is not below 10.
						focus = 3;
					}else if(focus+6 < PlayerType2.length/3+3){
						focus += 6;
					}else{
						focus = 99;
					}
				}else if(index == 3){
					if(focus < 2){
						// Any item card goes down to back, since focus+6 is at least 8 and never
						// below 8.
						focus = 2;
					}else if(focus+6 < ItemType1.length/2+2){
						focus += 6;
					}else{
						focus = 99;
					}
				}
			}else if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BUTTON_X){
				if(index == 0){
					// Level-up only sets loading; paint draws the overlay and opens the shop on
					// its second frame.
					if(focus == 0){//升级
						loading = 1;
					}else if(focus >= 1 && focus <= 4){
						// Team slot focus 1-4 maps to player slot 0-3, and the item slot focus 5
						// maps to item slot 0.
						pressPlayerFrame(focus-1);
					}else if(focus == 5){
						pressItemFrame(focus-5);
					}else if(focus == 7){//下一步
						pressNext();
					}else if(focus == 99){//返回
						GameMedia.playSound(R.raw.yx001, 0);
						// The destination depends on lukou; after the chain the screen marks
						// itself inactive and sets san so Release frees the monster images.
						if(lukou == 0){
							GameMenu.ishua = true;
							GameManager.ChangeModule(null);
						}else if(lukou == 1){//返回选择关卡界面
							Gamexuanguan.ishua = true;
							GameManager.ChangeModule(null);
						}else if(lukou == 2){//返回主选单
							GameManager.ResetToRunModule(new GameMenu(0,1,0));
						}else if(lukou == 3){//返回挑战界面
							Gametiaozhan.ishua = true;
							GameManager.ChangeModule(null);
						}else if(lukou == 4){//返回主选单
							GameManager.ResetToRunModule(new GameMenu(0,2,0));
						}
						ishua = false;
						san = true;
						GameMedia.playSound(R.raw.yx001, 0);
					}
				}else{
					// Back from a picker returns to the main view with focus on the first team
					// slot and blocks keys for maxCD run frames.
					if(focus == 99){
						index = 0;
						focus = 1;
						cd = maxCD;

						// If the item tutorial is waiting here, step 6 ends and step 7 highlights
						// the start button, centred on it with a 20*zoom margin; the
						// supporting-hero tutorial does the same with steps 18 and 21.
						if(jiaoxue7){
							GameJiaoxue.endJiaoxue(6, true);
							int tempX = GameConfig.GameScreen_Width-10-bitmap_next.getWidth()/2;
							int tempY = GameConfig.GameScreen_Height-10-bitmap_next.getHeight()/2;
							GameJiaoxue.initJiaoxue(7, new int[]{0,tempX,tempY,bitmap_next.getWidth()+(int) (20*GameConfig.f_zoom),bitmap_next.getHeight()+(int) (20*GameConfig.f_zoom),-1,-1}, null);
							jiaoxue7 = false;
							GameBegin2.jiaoxue8 = true;
						}else if(jiaoxue21){
							GameJiaoxue.endJiaoxue(18, true);
							int tempX = GameConfig.GameScreen_Width-10-bitmap_next.getWidth()/2;
							int tempY = GameConfig.GameScreen_Height-10-bitmap_next.getHeight()/2;
							GameJiaoxue.initJiaoxue(21, new int[]{0,tempX,tempY,bitmap_next.getWidth()+(int) (20*GameConfig.f_zoom),bitmap_next.getHeight()+(int) (20*GameConfig.f_zoom),-1,-1}, null);
							jiaoxue21 = false;
							GameBegin2.jiaoxue19 = 5;
						}
						
						// Selections are saved whenever a picker is left this way.
						new GameData().saveGame();
						GameMedia.playSound(R.raw.yx001, 0);
					}else if(index == 1){
						pressSelectMainActor(focus);
					}else if(index == 2){
						// Slot focus 0-2 cancels player slot 1-3; card focus 3 upward selects
						// PlayerType2 group focus-3.
						if(focus < 3){
							pressCancelPlayer(focus+1);
						}else{
							pressSelectPlayer(focus-3);
						}
					}else if(index == 3){
						// Slot focus 0-1 cancels item slot 0-1; cards start at focus 2.
						if(focus < 2){
							pressCancelItem(focus);
						}else{
							pressSelectItem(focus-2);
						}
					}
				}
			}
		}

		
		// Back-style keys only move focus to the back button; confirm must then be pressed to act
		// on it.
		if(keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BUTTON_B || keyCode == KeyEvent.KEYCODE_BUTTON_C || keyCode == KeyEvent.KEYCODE_BUTTON_A){
			focus = 99;
		}
		// Returns false whether or not a key was used.
		return false;
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
	
	
	//触屏事件处理
	boolean anjian_lvup;
	/**
	 * Press flags armed on ACTION_DOWN when a touch starts inside a control. ACTION_UP acts only
	 * if the flag is set and the release is still inside the same rectangle, then clears every
	 * flag; paint also reads them to draw pressed controls at 1.2 scale.
	 */
	boolean anjian_back;
	boolean anjian_next;
	boolean anjian_up;
	boolean anjian_player[];
	boolean anjian_item[];
	boolean anjian_index1[];
	boolean anjian_index2[];
	boolean anjian_index3[];
	/**
	 * Touches are handled only when GameJiaoxue.onTouchEvent returns true for the event, and not
	 * while loading or inactive. Unlike keys, touches neither check nor set cd.
	 */
	public void onTouchEvent(MotionEvent event) {
		//判断教学状态
		if(GameJiaoxue.onTouchEvent(event)){
			if(loading > 0 || !ishua){return;}
			int x = (int)event.getX();
			int y = (int)event.getY();
			int tempX = 0;
			int tempY = 0;
			int i = 0;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {//按下事件
				if(index == 0){
					tempX = (int) (678*GameConfig.f_zoom);//升级按钮位置
					tempY = (int) (580*GameConfig.f_zoom);
					// The level-up hit box is the lvup image centred on (678, 580) scaled by zoom.
					if(Library2.CollisionTest(x, y, tempX-bitmap_lvup[0].getWidth()/2, tempY-bitmap_lvup[0].getHeight()/2, tempX+bitmap_lvup[0].getWidth()/2, tempY+bitmap_lvup[0].getHeight()/2)){
						anjian_lvup = true;
					}
					int[] tempxy;
					// Team slot anchors matching paintMain: slot 0 at (556, 652) and slots 1-3
					// along y 797. Each hit box spans a full frame height above the anchor and
					// half a frame below, covering the portrait drawn above it.
					tempxy = new int[]{(int) (556*GameConfig.f_zoom),(int) (652*GameConfig.f_zoom),
							(int) (380*GameConfig.f_zoom),(int) (797*GameConfig.f_zoom),
							(int) (556*GameConfig.f_zoom),(int) (797*GameConfig.f_zoom),
							(int) (732*GameConfig.f_zoom),(int) (797*GameConfig.f_zoom)};
					for(i = 0;i<tempxy.length/2;i++){//用户队伍
						if(Library2.CollisionTest(x, y, tempxy[i*2]-bitmap_frame1.getWidth()/2, tempxy[i*2+1]-bitmap_frame1.getHeight(), tempxy[i*2]+bitmap_frame1.getWidth()/2, tempxy[i*2+1]+bitmap_frame1.getHeight()/2)){
							anjian_player[i] = true;
							// Stops at the first hit, so overlapping boxes arm only one slot.
							break;
						}
					}
					
					tempxy = new int[]{(int) (1349*GameConfig.f_zoom),(int) (797*GameConfig.f_zoom)};
					for(i = 0;i<tempxy.length/2;i++){//用户道具
						if(Library2.CollisionTest(x, y, tempxy[i*2]-bitmap_frame1.getWidth()/2, tempxy[i*2+1]-bitmap_frame1.getHeight(), tempxy[i*2]+bitmap_frame1.getWidth()/2, tempxy[i*2+1]+bitmap_frame1.getHeight()/2)){
							anjian_item[i] = true;
						}
					}
					
					tempX = GameConfig.GameScreen_Width-10-bitmap_next.getWidth();
					tempY = GameConfig.GameScreen_Height-10-bitmap_next.getHeight();
					if(Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_next.getWidth(), tempY+bitmap_next.getHeight())){
						anjian_next = true;
					}

					tempX = GameConfig.GameScreen_Width-10-bitmap_next.getWidth()-bitmap_icon_01[0].getWidth()-10;
					tempY = GameConfig.GameScreen_Height-10-bitmap_icon_01[0].getHeight();
					if(Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_icon_01[1].getWidth(), tempY+bitmap_icon_01[1].getHeight())){
						anjian_up = true;
					}
				}else if(index == 1){//选主角
					// Main-hero cards run left to right from a centred start, one kuang3 width
					// plus 20*zoom apart.
					tempX = (int) ((GameConfig.GameScreen_Width-bitmap_kuang2.getWidth()*3-40*GameConfig.f_zoom)/2);
					tempY = (int) (546*GameConfig.f_zoom);
					for(i = 0;i<PlayerType1.length/3;i++){
						if(Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_kuang3.getWidth(), tempY+bitmap_kuang3.getHeight())){
							anjian_index1[i] = true;
						}
						tempX = (int) (tempX+bitmap_kuang3.getWidth()+20*GameConfig.f_zoom);
					}
				}else if(index == 2){//选配角
					tempY = (int) (320*GameConfig.f_zoom);
					
					int[] tempxy;
					tempxy = new int[]{GameConfig.GameScreen_Width/2,(int) (0*GameConfig.f_zoom),
							GameConfig.GameScreen_Width/2-bitmap_frame1.getWidth()-(int) (140*GameConfig.f_zoom),(int) (0*GameConfig.f_zoom),
							GameConfig.GameScreen_Width/2,(int) (0*GameConfig.f_zoom),
							GameConfig.GameScreen_Width/2+bitmap_frame1.getWidth()+(int) (140*GameConfig.f_zoom),(int) (0*GameConfig.f_zoom)};
					// Starts at 1 because the supporting slots are player slots 1-3; entry 0 of
					// tempxy is never tested.
					for(i = 1;i<tempxy.length/2;i++){
						if(Library2.CollisionTest(x, y, tempxy[i*2]-bitmap_frame1.getWidth()/2, tempxy[i*2+1]+tempY-bitmap_frame1.getHeight(), tempxy[i*2]+bitmap_frame1.getWidth()/2, tempxy[i*2+1]+tempY+bitmap_frame1.getHeight()/2)){
							anjian_player[i] = true;
						}
					}
					
					// Card grid six per row: (W-6*w-150*zoom)/2 centres six cards and five 30*zoom
					// gaps. At zoom 1, W 1920 and card width 200, rows start at x 285 and the
					// sixth card ends at 1635, leaving 285 on each side.
					tempX = (int) ((GameConfig.GameScreen_Width-bitmap_kuang3.getWidth()*6-150*GameConfig.f_zoom)/2);
					tempY = (int) (546*GameConfig.f_zoom);
					for(i = 0;i<PlayerType2.length/3;i++){
						if(Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_kuang3.getWidth(), tempY+bitmap_kuang3.getHeight())){
							anjian_index2[i] = true;
						}
						tempX = (int) (tempX+bitmap_kuang3.getWidth()+30*GameConfig.f_zoom);
						
						// After the sixth card (i%6 == 5) the next card starts a new row one card
						// height plus 30*zoom lower.
						if(i%6 == 5){
							tempX = (int) ((GameConfig.GameScreen_Width-bitmap_kuang3.getWidth()*6-150*GameConfig.f_zoom)/2);
							tempY = (int) (tempY+(bitmap_kuang3.getHeight()+30*GameConfig.f_zoom));
						}
					}
				}else if(index == 3){//选道具
					tempY = (int) (320*GameConfig.f_zoom);
					
					int[] tempxy;
					// The item picker shows only item slot 0, centred at the top.
					tempxy = new int[]{GameConfig.GameScreen_Width/2,(int) (0*GameConfig.f_zoom)};
					for(i = 0;i<tempxy.length/2;i++){
						if(Library2.CollisionTest(x, y, tempxy[i*2]-bitmap_frame1.getWidth()/2, tempxy[i*2+1]+tempY-bitmap_frame1.getHeight(), tempxy[i*2]+bitmap_frame1.getWidth()/2, tempxy[i*2+1]+tempY+bitmap_frame1.getHeight()/2)){
							anjian_item[i] = true;
						}
					}
					
					tempX = (int) ((GameConfig.GameScreen_Width-bitmap_kuang3.getWidth()*6-150*GameConfig.f_zoom)/2);
					tempY = (int) (546*GameConfig.f_zoom);
					for(i = 0;i<ItemType1.length/2;i++){
						if(Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_kuang3.getWidth(), tempY+bitmap_kuang3.getHeight())){
							anjian_index3[i] = true;
						}
						tempX = (int) (tempX+bitmap_kuang3.getWidth()+30*GameConfig.f_zoom);
						
						// Wraps after the sixth item card; with six cards the new row is never
						// reached.
						if(i == 5){
							tempX = (int) ((GameConfig.GameScreen_Width-bitmap_kuang3.getWidth()*6-150*GameConfig.f_zoom)/2);
							tempY = (int) (tempY+(bitmap_kuang3.getHeight()+30*GameConfig.f_zoom));
						}
					}
				}
				
				//返回按钮
				tempX = 10;
				// The back button's hit box is the bitmap_back rectangle 10 pixels in from the
				// bottom-left corner, on every view.
				tempY = GameConfig.GameScreen_Height-10-bitmap_back.getHeight();
				if(Library2.CollisionTest(x, y, 
						tempX, tempY, 
						tempX+bitmap_back.getWidth(), tempY+bitmap_back.getHeight())){
					anjian_back = true;
				}
			}else if(event.getAction() == MotionEvent.ACTION_UP){//放下
				
				if(index == 0){
					tempX = (int) (678*GameConfig.f_zoom);//升级按钮位置
					tempY = (int) (580*GameConfig.f_zoom);
					// A release over level-up starts the shop transition, like the confirm key.
					if(anjian_lvup && Library2.CollisionTest(x, y, tempX-bitmap_lvup[0].getWidth()/2, tempY-bitmap_lvup[0].getHeight()/2, tempX+bitmap_lvup[0].getWidth()/2, tempY+bitmap_lvup[0].getHeight()/2)){
						loading = 1;
					}
					int[] tempxy;
					tempxy = new int[]{(int) (556*GameConfig.f_zoom),(int) (652*GameConfig.f_zoom),
							(int) (380*GameConfig.f_zoom),(int) (797*GameConfig.f_zoom),
							(int) (556*GameConfig.f_zoom),(int) (797*GameConfig.f_zoom),
							(int) (732*GameConfig.f_zoom),(int) (797*GameConfig.f_zoom)};
					for(i = 0;i<tempxy.length/2;i++){//用户队伍
						if(anjian_player[i] && Library2.CollisionTest(x, y, tempxy[i*2]-bitmap_frame1.getWidth()/2, tempxy[i*2+1]-bitmap_frame1.getHeight(), tempxy[i*2]+bitmap_frame1.getWidth()/2, tempxy[i*2+1]+bitmap_frame1.getHeight()/2)){
							pressPlayerFrame(i);
						}
					}
					
					tempxy = new int[]{(int) (1349*GameConfig.f_zoom),(int) (797*GameConfig.f_zoom)};
					for(i = 0;i<tempxy.length/2;i++){//用户道具
						if(anjian_item[i] && Library2.CollisionTest(x, y, tempxy[i*2]-bitmap_frame1.getWidth()/2, tempxy[i*2+1]-bitmap_frame1.getHeight(), tempxy[i*2]+bitmap_frame1.getWidth()/2, tempxy[i*2+1]+bitmap_frame1.getHeight()/2)){
							pressItemFrame(i);
						}
					}
					
					tempX = GameConfig.GameScreen_Width-10-bitmap_next.getWidth();
					tempY = GameConfig.GameScreen_Height-10-bitmap_next.getHeight();
					if(anjian_next && Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_next.getWidth(), tempY+bitmap_next.getHeight())){
						pressNext();
					} 
					
					tempX = GameConfig.GameScreen_Width-10-bitmap_next.getWidth()-bitmap_icon_01[0].getWidth()-10;
					tempY = GameConfig.GameScreen_Height-10-bitmap_icon_01[0].getHeight();
					if(anjian_up){
						Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_icon_01[1].getWidth(), tempY+bitmap_icon_01[1].getHeight());
					} 
				}else if(index == 1){
					// Release tests here use the same card geometry as the ACTION_DOWN test for
					// this view.
					tempX = (int) ((GameConfig.GameScreen_Width-bitmap_kuang2.getWidth()*3-40*GameConfig.f_zoom)/2);
					tempY = (int) (546*GameConfig.f_zoom);
					for(i = 0;i<PlayerType1.length/3;i++){
						if(anjian_index1[i] && Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_kuang3.getWidth(), tempY+bitmap_kuang3.getHeight())){
							pressSelectMainActor(i);
						}
						tempX = (int) (tempX+bitmap_kuang3.getWidth()+20*GameConfig.f_zoom);
					}
				}else if(index == 2){//选择其余角色
					tempY = (int) (320*GameConfig.f_zoom);
					
					int[] tempxy;
					tempxy = new int[]{GameConfig.GameScreen_Width/2,(int) (0*GameConfig.f_zoom),
							GameConfig.GameScreen_Width/2-bitmap_frame1.getWidth()-(int) (140*GameConfig.f_zoom),(int) (0*GameConfig.f_zoom),
							GameConfig.GameScreen_Width/2,(int) (0*GameConfig.f_zoom),
							GameConfig.GameScreen_Width/2+bitmap_frame1.getWidth()+(int) (140*GameConfig.f_zoom),(int) (0*GameConfig.f_zoom)};
					// A released slot is emptied through pressCancelPlayer.
					for(i = 1;i<tempxy.length/2;i++){
						if(anjian_player[i] && Library2.CollisionTest(x, y, tempxy[i*2]-bitmap_frame1.getWidth()/2, tempxy[i*2+1]+tempY-bitmap_frame1.getHeight(), tempxy[i*2]+bitmap_frame1.getWidth()/2, tempxy[i*2+1]+tempY+bitmap_frame1.getHeight()/2)){
							pressCancelPlayer(i);
						}
					}
					
					tempX = (int) ((GameConfig.GameScreen_Width-bitmap_kuang2.getWidth()*6-150*GameConfig.f_zoom)/2);
					tempY = (int) (546*GameConfig.f_zoom);
					for(i = 0;i<PlayerType2.length/3;i++){
						if(anjian_index2[i] && Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_kuang3.getWidth(), tempY+bitmap_kuang3.getHeight())){
							pressSelectPlayer(i);
						}
						tempX = (int) (tempX+bitmap_kuang3.getWidth()+30*GameConfig.f_zoom);
						
						if(i == 5){
							tempX = (int) ((GameConfig.GameScreen_Width-bitmap_kuang2.getWidth()*6-150*GameConfig.f_zoom)/2);
							tempY = (int) (tempY+(bitmap_kuang2.getHeight()+30*GameConfig.f_zoom));
						}
						
					}
				}else if(index == 3){//选择道具
					tempY = (int) (320*GameConfig.f_zoom);
					int[] tempxy;
					tempxy = new int[]{GameConfig.GameScreen_Width/2,(int) (0*GameConfig.f_zoom)};
					// A release over item slot 0 empties it through pressCancelItem.
					for(i = 0;i<tempxy.length/2;i++){
						if(anjian_item[i] && Library2.CollisionTest(x, y, tempxy[i*2]-bitmap_frame1.getWidth()/2, tempxy[i*2+1]+tempY-bitmap_frame1.getHeight(), tempxy[i*2]+bitmap_frame1.getWidth()/2, tempxy[i*2+1]+tempY+bitmap_frame1.getHeight()/2)){
							pressCancelItem(i);
						}
					}

					
					tempX = (int) ((GameConfig.GameScreen_Width-bitmap_kuang2.getWidth()*6-150*GameConfig.f_zoom)/2);
					tempY = (int) (546*GameConfig.f_zoom);
					for(i = 0;i<ItemType1.length/2;i++){
						if(anjian_index3[i] && Library2.CollisionTest(x, y, tempX, tempY, tempX+bitmap_kuang3.getWidth(), tempY+bitmap_kuang3.getHeight())){
							pressSelectItem(i);
						}
						tempX = (int) (tempX+bitmap_kuang3.getWidth()+30*GameConfig.f_zoom);
						
						if(i == 5){
							tempX = (int) ((GameConfig.GameScreen_Width-bitmap_kuang2.getWidth()*6-150*GameConfig.f_zoom)/2);
							tempY = (int) (tempY+(bitmap_kuang2.getHeight()+30*GameConfig.f_zoom));
						}
					}
				}
				
				tempX = 10;
				tempY = GameConfig.GameScreen_Height-10-bitmap_back.getHeight();
				// Back on the main view leaves the screen according to lukou; in a picker it
				// returns to the main view, advances any waiting tutorial step and saves, like the
				// confirm key with focus 99 but without starting the cooldown.
				if(anjian_back && Library2.CollisionTest(x, y, 
						tempX, tempY, 
						tempX+bitmap_back.getWidth(), tempY+bitmap_back.getHeight())){
					if(index == 0){
						GameMedia.playSound(R.raw.yx001, 0);
						if(lukou == 0){
							GameMenu.ishua = true;
							GameManager.ChangeModule(null);
						}else if(lukou == 1){//返回选择关卡界面
							Gamexuanguan.ishua = true;
							GameManager.ChangeModule(null);
						}else if(lukou == 2){//返回主选单
							GameManager.ResetToRunModule(new GameMenu(0,1,0));
						}else if(lukou == 3){//返回挑战界面
							Gametiaozhan.ishua = true;
							GameManager.ChangeModule(null);
						}else if(lukou == 4){//返回主选单
							GameManager.ResetToRunModule(new GameMenu(0,2,0));
						}
						ishua = false;
						san = true;
					}else{
						index = 0;
						focus = 1;
						
						if(jiaoxue7){
							GameJiaoxue.endJiaoxue(6, true);
							int tempX2 = GameConfig.GameScreen_Width-10-bitmap_next.getWidth()/2;
							int tempY2 = GameConfig.GameScreen_Height-10-bitmap_next.getHeight()/2;
							GameJiaoxue.initJiaoxue(7, new int[]{0,tempX2,tempY2,bitmap_next.getWidth()+(int) (20*GameConfig.f_zoom),bitmap_next.getHeight()+(int) (20*GameConfig.f_zoom),-1,-1}, null);
							jiaoxue7 = false;
							GameBegin2.jiaoxue8 = true;
						}else if(jiaoxue21){
							GameJiaoxue.endJiaoxue(18, true);
							int tempX2 = GameConfig.GameScreen_Width-10-bitmap_next.getWidth()/2;
							int tempY2 = GameConfig.GameScreen_Height-10-bitmap_next.getHeight()/2;
							GameJiaoxue.initJiaoxue(21, new int[]{0,tempX2,tempY2,bitmap_next.getWidth()+(int) (20*GameConfig.f_zoom),bitmap_next.getHeight()+(int) (20*GameConfig.f_zoom),-1,-1}, null);
							jiaoxue21 = false;
							GameBegin2.jiaoxue19 = 5;
						}
						
						new GameData().saveGame();
					}
					GameMedia.playSound(R.raw.yx001, 0);
				}
				// Every release clears all press flags whether or not anything fired, so a drag
				// that ends outside a control leaves nothing pressed.
				for(i = 0;i<anjian_index1.length;i++){anjian_index1[i] = false;}
				for(i = 0;i<anjian_index2.length;i++){anjian_index2[i] = false;}
				for(i = 0;i<anjian_index3.length;i++){anjian_index3[i] = false;}
				for(i = 0;i<anjian_item.length;i++){anjian_item[i] = false;}
				for(i = 0;i<anjian_player.length;i++){anjian_player[i] = false;}
				anjian_back = false;
				anjian_lvup = false;
				anjian_next = false;
				anjian_up = false;
			}
		}
	}
	
	/**
	 * Linear search returning the first index of kind in shuzu, or -1 if absent. With PlayerType,
	 * kind 8 gives 1, which selects portrait hero1_2; with ItemType the index equals the item
	 * type.
	 */
	public static int getPlayerTypeID(int kind,int[] shuzu){
		for(int i = 0;i<shuzu.length;i++){
			if(kind == shuzu[i]){
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Scales the level background to the 1920x1080 design size times f_zoom; a 960-pixel-wide
	 * image at zoom 1 is drawn at scale 2.
	 */
	public void paintBG(Canvas canvas) {
		Library2.drawImage(canvas, bitmap_bg, 
				0, 0, 
				1920.0f/bitmap_bg.getWidth()*GameConfig.f_zoom, 1080.0f/bitmap_bg.getHeight()*GameConfig.f_zoom, 255, 0, 0, 0);
	}
	
	public void paint(Canvas canvas) {
		// Drawing stops once the screen is inactive or after Release2 has freed and nulled
		// bitmap_bg.
		if(!ishua || bitmap_bg == null || bitmap_bg.isRecycled()){return;}
		// Triangle wave over 11 frames: i_coke%11 of 0 gives 10, 5 gives 0, and 10 gives 10 again,
		// so focused controls pulse between scale 1.0 and 1.2.
		rate = Math.abs(GameConfig.i_coke%11-5)*2;
		
		if(index == 0){
			paintMain(canvas);//主界面
		}else if(index == 1){
			paintSelectActorMain(canvas);
		}else if(index == 2){
			paintSelectActorMinor(canvas);
		}else if(index == 3){
			paintSelectItem(canvas);
		}
		

		int tempX = 10;
		int tempY = GameConfig.GameScreen_Height-10-bitmap_back.getHeight();//返回的坐标
		// The back button is drawn on every view. Focus 99 makes it pulse; otherwise a touch press
		// draws it at 1.2 scale, shifted up-left by a tenth of its size, half the extra 20
		// percent.
		if(focus == 99){
			Library2.drawImage(canvas, bitmap_back, 
					tempX-bitmap_back.getWidth()*rate/100.0f, tempY-bitmap_back.getHeight()*rate/100.0f, 
					1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
		}else{//返回按钮
			//点击效果
			Library2.drawImage(canvas, bitmap_back, 
					tempX-(anjian_back?bitmap_back.getWidth()/10:0), tempY-(anjian_back?bitmap_back.getHeight()/10:0), 
					anjian_back?1.2f:1, anjian_back?1.2f:1, 255, 0, 0, 0);
		}
		
		
		//关卡题词
		if(index == 0 && GameData.guanka > -1){
			// Shown only on the main view for a real level, one-based: guanka 0 with guanka2 4
			// reads 1-5, centred by half the string's digit width.
			String sLevel = (GameData.guanka+1)+"-"+(GameData.guanka2+1);
			Library2.DrawNumber(canvas, bitmap_Number03, 
					GameConfig.GameScreen_Width/2-bitmap_Number03[0].getWidth()*sLevel.length()/2, (int) (157*GameConfig.f_zoom), 
					GameConfig.Char_num3, sLevel, null, 0);
		}
		
		// Tutorial graphics go over the view but under the currency bar and loading overlay.
		GameJiaoxue.paint(canvas);
		
		//金币，宝石画制
		tempX = GameConfig.GameScreen_Width-10-bitmap_num_6_1[0].getWidth()*(GameData.getGem()+"").length();
		// The currency bar is built right to left from 10 pixels inside the right edge: gem count,
		// gem icon at 0.7 scale, money count 10 pixels further left, then the money icon. tempY is
		// the shared bottom line for digits and icons.
		tempY = (int) (10+bitmap_GameUI5.getHeight()*0.7f);
		Library2.DrawNumber(canvas, bitmap_num_6_1, 
				tempX, tempY-bitmap_num_6_1[0].getHeight(), GameConfig.Char_num2, GameData.getGem()+"", null, 0);
		tempX -= bitmap_GameUI5.getWidth();
		Library2.drawImage(canvas, bitmap_GameUI5, 
				tempX, tempY-bitmap_GameUI5.getHeight()*0.7f, 
				0.7f, 0.7f, 255, 0, 0, 0);

		tempX -= bitmap_num_6_1[0].getWidth()*(GameData.getMoney()+"").length()+10;
		Library2.DrawNumber(canvas, bitmap_num_6_1, 
				tempX, tempY-bitmap_num_6_1[0].getHeight(), GameConfig.Char_num2, GameData.getMoney()+"", null, 0);
		tempX -= bitmap_GameUI6.getWidth();
		Library2.drawImage(canvas, bitmap_GameUI6, 
				tempX, tempY-bitmap_GameUI6.getHeight()*0.7f, 
				0.7f, 0.7f, 255, 0, 0, 0);
		
		// Loading sequence: at 1 the overlay is drawn and the counter becomes 2; the next frame
		// draws it again, opens the shop and sets -1, and the increment below leaves it at 0.
		if(loading > 0){
			Library2.paintzhao(canvas, null, Color.BLACK, 100, 0, 0, GameConfig.GameScreen_Width, GameConfig.GameScreen_Height);
			Library2.paintUI(canvas, null, GameSImage.bitmap_kuang3x3, 
					GameConfig.GameMainScreen_X+(GameConfig.GameMainScreen_Width-GameSImage.bitmap_loading.getWidth()-(int) (40*GameConfig.f_zoom))/2, 
					(GameConfig.GameScreen_Height-GameSImage.bitmap_loading.getHeight()-(int) (40*GameConfig.f_zoom))/2, 
					GameSImage.bitmap_loading.getWidth()+(int) (40*GameConfig.f_zoom), GameSImage.bitmap_loading.getHeight()+(int) (40*GameConfig.f_zoom), 
					124,236,251);
			Library2.drawImage(canvas, GameSImage.bitmap_loading, 
					GameConfig.GameMainScreen_X+GameConfig.GameMainScreen_Width/2-GameSImage.bitmap_loading.getWidth()/2, 
					GameConfig.GameScreen_Height/2-GameSImage.bitmap_loading.getHeight()/2, 
					1, 1, 255, 0, 0, 0);
			//加载画面显示一帧后进入升级商店
			if(loading == 2){
				loading = -1;
				
				// The shop is marked active and this screen inactive before forbidModule opens it.
				GameShop.ishua = true;
				ishua = false;
				// Analytics only when GameConfig.bTongji is set; the event carries the one-based
				// level string.
				if(GameConfig.bTongji){
					if(GameConfig.bTongjiDebug){
						System.out.println("<统计> 从关卡"+(GameData.guanka+1)+"-"+(GameData.guanka2+1)+"进入升级商店");
					}
					Map<String,Object> map = new HashMap<String,Object>();
					map.put("关卡", (GameData.guanka+1)+"-"+(GameData.guanka2+1));
					TalkingDataGA.onEvent("升级商店", map);
				}

				GameManager.forbidModule(new GameShop(0,-1,0));
			}
			loading++;
		}
	}
	
	/**
	 * Draws the main view: level panel with monster preview and levels, team box with the level-up
	 * control and four hero slots, item box for normal levels, and the start button.
	 */
	private void paintMain(Canvas canvas){
		int tempX = GameConfig.GameScreen_Width/2-bitmap_bg2.getWidth()/2;
		int tempY = (int) (90*GameConfig.f_zoom);
		Library2.drawBitmap(canvas, bitmap_bg2, 
				tempX, tempY, 
				null);
		
		//怪物动画，先画偶数位再画奇数位
        for (int i = 0; i < Scriptguai_num; i+=2) {
        	// Even-index sprites, which sit higher, are updated and drawn first so the lower
        	// odd-index row paints over them; each paint also advances every sprite's animation
        	// through updataSprite.
        	enemySprite[i].updataSprite();
        	enemySprite[i].paintSprite(canvas, 0, 0);
		}
        for (int i = 1; i < Scriptguai_num; i+=2) {
        	enemySprite[i].updataSprite();
        	enemySprite[i].paintSprite(canvas, 0, 0);
		}
		
		//怪物等级
		for(int i = 0;i<Scriptguai_num;i++){
			// Each monster gets the lv image plus its one-based level from
			// GameScriptRun.Scriptguai_dengji, centred under the sprite's x; a stored level of 9
			// shows as 10 and widens the label by one digit.
			tempX = (int) enemySprite[i].x-(bitmap_lv.getWidth()+bitmap_number_lv[0].getWidth()*((GameScriptRun.Scriptguai_dengji[i]+1)+"").length())/2;
			tempY = (int) (enemySprite[i].y+bitmap_lv.getHeight()+5*GameConfig.f_zoom);
			Library2.drawBitmap(canvas, bitmap_lv, 
					tempX, tempY-bitmap_lv.getHeight(),
					null);
			tempX += bitmap_lv.getWidth();
			Library2.DrawNumber(canvas, bitmap_number_lv, 
					tempX, tempY-bitmap_number_lv[0].getHeight(), 
					GameConfig.Char_num1, (GameScriptRun.Scriptguai_dengji[i]+1)+"", null, 0);
		}
		
		//选择角色框
		tempX = (int) (206*GameConfig.f_zoom);
		tempY = (int) (520*GameConfig.f_zoom);
		// Team box at (206, 520), 700 design pixels wide and 392 high, scaled by zoom.
		GameSImage.Paintkuang(canvas, tempX, tempY, 
				700*GameConfig.f_zoom/GameSImage.bitmap_kuang[0].getWidth(), 
				(int) (392*GameConfig.f_zoom));
		
		//升级按钮
		tempX = (int) (678*GameConfig.f_zoom);
		tempY = (int) (580*GameConfig.f_zoom);
		if((GameConfig.ControlMode & 0x30)!=0 && focus == 0){//选中状态
			// (i_coke%4)/2 gives 0, 0, 1, 1, so the button alternates between its two frames every
			// two i_coke steps.
			Library2.drawImage(canvas, bitmap_lvup[(GameConfig.i_coke%4)/2],
					tempX-bitmap_lvup[0].getWidth()*rate/100.0f, tempY-bitmap_lvup[0].getHeight()*rate/100.0f, 
					1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
		}else{//没有被选中
			Library2.drawImage(canvas, bitmap_lvup[(GameConfig.i_coke%4)/2], 
					tempX-(anjian_lvup?bitmap_lvup[0].getWidth()/10:0), tempY-(anjian_lvup?bitmap_lvup[0].getHeight()/10:0), 
					anjian_lvup?1.2f:1, anjian_lvup?1.2f:1, 255, 0, 0, 0);
		}
		
		//队伍头像
		int[] tempxy = new int[8];
		// These anchors must match the touch boxes in onTouchEvent; changing one side alone breaks
		// hit testing.
		tempxy[0] = (int) (556*GameConfig.f_zoom);
		tempxy[1] = (int) (652*GameConfig.f_zoom);
		tempxy[2] = (int) (380*GameConfig.f_zoom);
		tempxy[3] = (int) (797*GameConfig.f_zoom);
		tempxy[4] = (int) (556*GameConfig.f_zoom);
		tempxy[5] = (int) (797*GameConfig.f_zoom);
		tempxy[6] = (int) (732*GameConfig.f_zoom);
		tempxy[7] = (int) (797*GameConfig.f_zoom);

		for(int i = 0;i<tempxy.length/2;i++){
			// A positive GameEquip entry draws the slot with bitmap_frame1, otherwise with
			// GameSImage.bitmap_GameUI1; focus i+1 makes it pulse.
			if(GameData.GameEquip[i]>0){
				if((GameConfig.ControlMode & 0x30)!=0 && focus == i+0+1){
					Library2.drawImage(canvas, bitmap_frame1, 
							tempxy[i*2]-bitmap_frame1.getWidth()/2-bitmap_frame1.getWidth()*rate/100.0f, tempxy[i*2+1]-bitmap_frame1.getHeight()/2-bitmap_frame1.getHeight()*rate/100.0f, 
							1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_frame1, 
							tempxy[i*2]-bitmap_frame1.getWidth()/2-(anjian_player[i]?bitmap_frame1.getWidth()/10:0), tempxy[i*2+1]-bitmap_frame1.getHeight()/2-(anjian_player[i]?bitmap_frame1.getHeight()/10:0), 
							anjian_player[i]?1.2f:1, anjian_player[i]?1.2f:1, 255, 0, 0, 0);
				}
			}else{
				if((GameConfig.ControlMode & 0x30)!=0 && focus == i+0+1){
					Library2.drawImage(canvas, GameSImage.bitmap_GameUI1,
							tempxy[i*2]-GameSImage.bitmap_GameUI1.getWidth()/2-GameSImage.bitmap_GameUI1.getWidth()*rate/100.0f, tempxy[i*2+1]-GameSImage.bitmap_GameUI1.getHeight()/2-GameSImage.bitmap_GameUI1.getHeight()*rate/100.0f, 
							1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, GameSImage.bitmap_GameUI1, 
							tempxy[i*2]-GameSImage.bitmap_GameUI1.getWidth()/2-(anjian_player[i]?GameSImage.bitmap_GameUI1.getWidth()/10:0), tempxy[i*2+1]-GameSImage.bitmap_GameUI1.getHeight()/2-(anjian_player[i]?GameSImage.bitmap_GameUI1.getHeight()/10:0), 
							anjian_player[i]?1.2f:1, anjian_player[i]?1.2f:1, 255, 0, 0, 0);
				}
			}
			if(GameData.player[i]>-1){
				if((GameConfig.ControlMode & 0x30)!=0 && focus == i+0+1){
					// Portraits sit with their bottom edge on the anchor, above the frame centre,
					// and are picked by the id's position in PlayerType.
					Library2.drawImage(canvas, bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)], 
							tempxy[i*2]-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getWidth()/2-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getWidth()*rate/100.0f, tempxy[i*2+1]-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getHeight()-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getHeight()*rate/100.0f, 
							1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)],
							tempxy[i*2]-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getWidth()/2-(anjian_player[i]?bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getWidth()/10:0), tempxy[i*2+1]-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getHeight()-(anjian_player[i]?bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getHeight()/10:0), 
							anjian_player[i]?1.2f:1, anjian_player[i]?1.2f:1, 255, 0, 0, 0);
				}
				// The blinking new badge marks slot 0 while Gameicon_new[3] is set and slot 1
				// while Gameicon_new[4] is set; pressPlayerFrame clears them.
				if((i==0 && GameData.Gameicon_new[3]>0) || (i==1 && GameData.Gameicon_new[4]>0)){
					Library2.drawBitmap(canvas, bitmap_new[(GameConfig.i_coke%4)/2],
							tempxy[i*2]-bitmap_frame1.getWidth()/2+40*GameConfig.f_zoom, tempxy[i*2+1]-bitmap_frame1.getHeight()/2-35*GameConfig.f_zoom, 
							null);
				}
			}
		}

		//好友文字
		Library2.drawBitmap(canvas, bitmap_friends, 
				556*GameConfig.f_zoom-bitmap_friends.getWidth()/2, (int) (520*GameConfig.f_zoom)-12*GameConfig.f_zoom, 
				null);

		//道具框
		if(type_index < 0){
			// The item box appears only for normal levels (type_index negative), and only item
			// slot 0 is drawn, at (1349, 797).
			tempX = (int) (999*GameConfig.f_zoom);
			tempY = (int) (520*GameConfig.f_zoom);
			GameSImage.Paintkuang(canvas, tempX, tempY, 
					700*GameConfig.f_zoom/GameSImage.bitmap_kuang[0].getWidth(), 
					(int) (392*GameConfig.f_zoom));
			
			tempxy = new int[2];
			tempxy[0] = (int) (1349*GameConfig.f_zoom);
			tempxy[1] = (int) (797*GameConfig.f_zoom);
			for(int i = 0;i<tempxy.length/2;i++){
				if(GameData.GameEquip[i+4]>0){
					if((GameConfig.ControlMode & 0x30)!=0 && focus == i+5){
						Library2.drawImage(canvas, bitmap_frame1, 
								tempxy[i*2]-bitmap_frame1.getWidth()/2-bitmap_frame1.getWidth()*rate/100.0f, tempxy[i*2+1]-bitmap_frame1.getHeight()/2-bitmap_frame1.getHeight()*rate/100.0f, 
								1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
					}else{
						Library2.drawImage(canvas, bitmap_frame1, 
								tempxy[i*2]-bitmap_frame1.getWidth()/2-(anjian_item[i]?bitmap_frame1.getWidth()/10:0), tempxy[i*2+1]-bitmap_frame1.getHeight()/2-(anjian_item[i]?bitmap_frame1.getHeight()/10:0), 
								anjian_item[i]?1.2f:1, anjian_item[i]?1.2f:1, 255, 0, 0, 0);
					}
				}else{
					if((GameConfig.ControlMode & 0x30)!=0 && focus == i+5){
						Library2.drawImage(canvas, GameSImage.bitmap_GameUI1, 
								tempxy[i*2]-GameSImage.bitmap_GameUI1.getWidth()/2-GameSImage.bitmap_GameUI1.getWidth()*rate/100.0f, tempxy[i*2+1]-GameSImage.bitmap_GameUI1.getHeight()/2-GameSImage.bitmap_GameUI1.getHeight()*rate/100.0f, 
								1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
					}else{
						Library2.drawImage(canvas, GameSImage.bitmap_GameUI1, 
								tempxy[i*2]-GameSImage.bitmap_GameUI1.getWidth()/2-(anjian_item[i]?GameSImage.bitmap_GameUI1.getWidth()/10:0), tempxy[i*2+1]-GameSImage.bitmap_GameUI1.getHeight()/2-(anjian_item[i]?GameSImage.bitmap_GameUI1.getHeight()/10:0), 
								anjian_item[i]?1.2f:1, anjian_item[i]?1.2f:1, 255, 0, 0, 0);
					}
				}
				// An item icon and its xN count are drawn only when the slot holds a type found in
				// ItemType.
				if(getPlayerTypeID(GameData.playerItem[i], ItemType) > -1 && GameData.playerItem[i]>-1){
					if((GameConfig.ControlMode & 0x30)!=0 && focus == i+5){
						Library2.drawImage(canvas, bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)], 
								tempxy[i*2]-bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getWidth()/2-bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getWidth()*rate/100.0f, tempxy[i*2+1]-bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getHeight()-bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getHeight()*rate/100.0f, 
								1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
					}else{
						Library2.drawImage(canvas, bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)], 
								tempxy[i*2]-bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getWidth()/2-(anjian_item[i]?bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getWidth()/10:0), tempxy[i*2+1]-bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getHeight()-(anjian_item[i]?bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getHeight()/10:0), 
								anjian_item[i]?1.2f:1, anjian_item[i]?1.2f:1, 255, 0, 0, 0);
					}
					Library2.DrawNumber(canvas, bitmap_Number04, 
							tempxy[i*2], tempxy[i*2+1], 
							bitmap_Number04[0].getHeight(), 0, GameConfig.Char_num4, "x"+GameData.getItem(GameData.playerItem[i]), 
							null, -1, 0.7f);
				}
			}
			Library2.drawBitmap(canvas, bitmap_weapins, 
					1349*GameConfig.f_zoom-bitmap_weapins.getWidth()/2, tempY-bitmap_weapins.getHeight()/2, 
					null);
		}

		//下一步，右下角
		tempX = GameConfig.GameScreen_Width-10-bitmap_next.getWidth();//下一步的坐标
		tempY = GameConfig.GameScreen_Height-10-bitmap_next.getHeight();
		// Start sits 10 pixels from the bottom-right corner; focus 7 makes it pulse.
		if((GameConfig.ControlMode & 0x30)!=0 && focus == 7){
			Library2.drawImage(canvas, bitmap_next, 
					tempX-bitmap_next.getWidth()*rate/100.0f, tempY-bitmap_next.getHeight()*rate/100.0f, 
					1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
		}else{
			Library2.drawImage(canvas, bitmap_next, 
					tempX-(anjian_next?bitmap_next.getWidth()/10:0), tempY-(anjian_next?bitmap_next.getHeight()/10:0), 
					anjian_next?1.2f:1, anjian_next?1.2f:1, 255, 0, 0, 0);
		}
	}
	
	/**
	 * Main-hero picker: slot 0 at the top, a row of PlayerType1 cards, and the scrolling
	 * description below.
	 */
	private void paintSelectActorMain(Canvas canvas){
		int tempX = 0;
		int tempY = 0;
		tempY = (int) (320*GameConfig.f_zoom);

		int[] tempxy;
		// Only slot 0 is drawn here, with no focus highlight; key focus on this view moves over
		// the cards and back.
		tempxy = new int[]{GameConfig.GameScreen_Width/2,(int) (0*GameConfig.f_zoom)};
		for(int i = 0;i<tempxy.length/2;i++){
			if(GameData.GameEquip[i]>0){
				Library2.drawImage(canvas, bitmap_frame1, 
						tempxy[i*2]-bitmap_frame1.getWidth()/2-(anjian_player[i]?bitmap_frame1.getWidth()/10:0), tempxy[i*2+1]+tempY-bitmap_frame1.getHeight()/2-(anjian_player[i]?bitmap_frame1.getHeight()/10:0), 
						anjian_player[i]?1.2f:1, anjian_player[i]?1.2f:1, 255, 0, 0, 0);
			}else{
				Library2.drawImage(canvas, GameSImage.bitmap_GameUI1, 
						tempxy[i*2]-GameSImage.bitmap_GameUI1.getWidth()/2-(anjian_player[i]?GameSImage.bitmap_GameUI1.getWidth()/10:0), tempxy[i*2+1]+tempY-GameSImage.bitmap_GameUI1.getHeight()/2-(anjian_player[i]?GameSImage.bitmap_GameUI1.getHeight()/10:0), 
						anjian_player[i]?1.2f:1, anjian_player[i]?1.2f:1, 255, 0, 0, 0);
			}
			if(GameData.player[i]>-1){
				Library2.drawImage(canvas, bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)], 
						tempxy[i*2]-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getWidth()/2-(anjian_player[i]?bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getWidth()/10:0), tempxy[i*2+1]+tempY-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getHeight()-(anjian_player[i]?bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getHeight()/10:0), 
						anjian_player[i]?1.2f:1, anjian_player[i]?1.2f:1, 255, 0, 0, 0);
				if((i==0 && GameData.Gameicon_new[3]>0) || (i==1 && GameData.Gameicon_new[4]>0)){
					Library2.drawBitmap(canvas, bitmap_new[(GameConfig.i_coke%4)/2],
							tempxy[i*2]-bitmap_frame1.getWidth()/2+40*GameConfig.f_zoom, tempxy[i*2+1]+tempY-bitmap_frame1.getHeight()/2-35*GameConfig.f_zoom, 
							null);
				}
			}
		}
		
		// Cards step by kuang3 width plus 30*zoom; the highlighted group xuanze is framed with
		// kuang3, the others with kuang2.
		tempX = (int) (GameConfig.GameScreen_Width-bitmap_kuang2.getWidth()*3-60*GameConfig.f_zoom)/2;
		tempY = (int) (546*GameConfig.f_zoom);
		for(int i = 0;i<PlayerType1.length/3;i++){
			if((GameConfig.ControlMode & 0x30)!=0 && focus == i){//选中状态
				Library2.drawImage(canvas, (i==xuanze)?bitmap_kuang3:bitmap_kuang2, 
						tempX-bitmap_kuang3.getWidth()*rate/100.0f, tempY-bitmap_kuang3.getHeight()*rate/100.0f, 
						1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
			}else{
				Library2.drawImage(canvas, (i==xuanze)?bitmap_kuang3:bitmap_kuang2, 
						tempX-(anjian_index1[i]?bitmap_kuang3.getWidth()/10:0), tempY-(anjian_index1[i]?bitmap_kuang3.getHeight()/10:0), 
						anjian_index1[i]?1.2f:1, anjian_index1[i]?1.2f:1, 255, 0, 0, 0);
			}
			
			// A card shows the advanced portrait at level 3 or more and the normal one otherwise;
			// a negative level is drawn through the drawImage call with three extra -255
			// arguments, and such a hero cannot be set by pressSelectMainActor.
			int templevel = GameData.getplayerlevel(PlayerType1[i*3]);
			int tempid = getPlayerTypeID(PlayerType1[i*3+((templevel>=3)?1:0)],PlayerType);
			if(templevel < 0){
				if((GameConfig.ControlMode & 0x30)!=0 && focus == i){//选中状态
					Library2.drawImage(canvas, bitmap_player[tempid], 
							tempX+bitmap_kuang3.getWidth()/2-bitmap_player[tempid].getWidth()/2-bitmap_player[tempid].getWidth()*rate/100.0f, tempY+bitmap_kuang3.getHeight()/2-bitmap_player[tempid].getHeight()/2-bitmap_player[tempid].getHeight()*rate/100.0f, 
							1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0, -255, -255, -255);
				}else{
					Library2.drawImage(canvas, bitmap_player[tempid], 
							tempX+bitmap_kuang3.getWidth()/2-bitmap_player[tempid].getWidth()/2-(anjian_index1[i]?bitmap_player[tempid].getWidth()/10:0), tempY+bitmap_kuang3.getHeight()/2-bitmap_player[tempid].getHeight()/2-(anjian_index1[i]?bitmap_player[tempid].getHeight()/10:0), 
							anjian_index1[i]?1.2f:1, anjian_index1[i]?1.2f:1, 255, 0, 0, 0, -255, -255, -255);
				}
			}else{
				if((GameConfig.ControlMode & 0x30)!=0 && focus == i){//选中状态
					Library2.drawImage(canvas, bitmap_player[tempid], 
							tempX+bitmap_kuang3.getWidth()/2-bitmap_player[tempid].getWidth()/2-bitmap_player[tempid].getWidth()*rate/100.0f, tempY+bitmap_kuang3.getHeight()/2-bitmap_player[tempid].getHeight()/2-bitmap_player[tempid].getHeight()*rate/100.0f, 
							1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_player[tempid], 
							tempX+bitmap_kuang3.getWidth()/2-bitmap_player[tempid].getWidth()/2-(anjian_index1[i]?bitmap_player[tempid].getWidth()/10:0), tempY+bitmap_kuang3.getHeight()/2-bitmap_player[tempid].getHeight()/2-(anjian_index1[i]?bitmap_player[tempid].getHeight()/10:0), 
							anjian_index1[i]?1.2f:1, anjian_index1[i]?1.2f:1, 255, 0, 0, 0);
				}
			}

			boolean isxuan = false;
			// A check mark shows on the card whose normal or advanced id is the current main hero
			// in player[0].
			for(int j = 0;j<1;j++){
				if(GameData.player[j] == PlayerType1[i*3] || GameData.player[j] == PlayerType1[i*3+1]){
					isxuan = true;
				}
			}
			if(isxuan){
				Library2.drawImage(canvas, bitmap_gou, 
						tempX+bitmap_kuang3.getWidth()-bitmap_gou.getWidth()-(anjian_index1[i]?bitmap_gou.getWidth()/5:0), tempY+bitmap_kuang3.getHeight()-bitmap_gou.getHeight()-(anjian_index1[i]?bitmap_gou.getHeight()/5:0), 
						anjian_index1[i]?1.2f:1, anjian_index1[i]?1.2f:1, 255, 0, 0, 0);
			}

			tempX = (int) (tempX+bitmap_kuang3.getWidth()+30*GameConfig.f_zoom);
		}
		
		// Description area: a clip box 730*zoom wide, centred horizontally, starting 200*zoom
		// below the top of the card row and textH high.
		tempX = (int) (GameConfig.GameScreen_Width-730*GameConfig.f_zoom)/2;
		tempY += (int) (200*GameConfig.f_zoom);
		canvas.save();
		canvas.clipRect(tempX, tempY, GameSetting.GameScreenWidth-tempX, tempY+textH);
		
		textBox.setTextAlign(TextBox.HCENTER);
		// Text is black on level 1's background and white elsewhere.
		if(guanka==1){textBox.setDefaultColor(Color.BLACK);}
		else{textBox.setDefaultColor(Color.WHITE);}
		// Text longer than one page scrolls up 2 pixels per frame and wraps below the box once the
		// offset passes its height plus 10. With textH 120 and a text height of 200, the offset
		// runs from -120 to 212, 166 frames per cycle.
		if(textBox.page()>1){
			iPage+=2;
			if(iPage > textBox.height()+10){iPage = -textH;}
			textBox.paintText(canvas, tempX, tempY-iPage);
		}else{
			textBox.paintText(canvas, tempX, tempY);
		}
		canvas.restore();
		GameManager.addRefreshRect(tempX, tempY, GameSetting.GameScreenWidth-tempX, tempY+textH);
	}
	
	/**
	 * Supporting-hero picker: player slots 1-3 across the top, a six-wide grid of PlayerType2
	 * cards, and the same scrolling description.
	 */
	private void paintSelectActorMinor(Canvas canvas){
		int tempX = 0;
		int tempY = 0;
		tempY = (int) (320*GameConfig.f_zoom);

		int[] tempxy;
		tempxy = new int[8];
		tempxy[0] = GameConfig.GameScreen_Width/2;
		tempxy[1] = (int) (0*GameConfig.f_zoom);
		tempxy[2] = GameConfig.GameScreen_Width/2-bitmap_frame1.getWidth()-(int) (140*GameConfig.f_zoom);
		tempxy[3] = (int) (0*GameConfig.f_zoom);
		tempxy[4] = GameConfig.GameScreen_Width/2;
		tempxy[5] = (int) (0*GameConfig.f_zoom);
		tempxy[6] = GameConfig.GameScreen_Width/2+bitmap_frame1.getWidth()+(int) (140*GameConfig.f_zoom);
		tempxy[7] = (int) (0*GameConfig.f_zoom);
				
		// Slots 1-3 sit left of, at and right of the screen middle, one frame width plus 140*zoom
		// apart; focus i-1 makes slot i pulse.
		for(int i = 1;i<tempxy.length/2;i++){
			if(GameData.GameEquip[i]>0){
				if((GameConfig.ControlMode & 0x30)!=0 && focus == i-1){
					Library2.drawImage(canvas, bitmap_frame1, 
							tempxy[i*2]-bitmap_frame1.getWidth()/2-bitmap_frame1.getWidth()*rate/100.0f, tempxy[i*2+1]+tempY-bitmap_frame1.getHeight()/2-bitmap_frame1.getHeight()*rate/100.0f, 
							1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_frame1, 
							tempxy[i*2]-bitmap_frame1.getWidth()/2-(anjian_player[i]?bitmap_frame1.getWidth()/10:0), tempxy[i*2+1]+tempY-bitmap_frame1.getHeight()/2-(anjian_player[i]?bitmap_frame1.getHeight()/10:0), 
							anjian_player[i]?1.2f:1, anjian_player[i]?1.2f:1, 255, 0, 0, 0);
				}
			}else{
				if((GameConfig.ControlMode & 0x30)!=0 && focus == i-1){
					Library2.drawImage(canvas, GameSImage.bitmap_GameUI1, 
							tempxy[i*2]-GameSImage.bitmap_GameUI1.getWidth()/2-GameSImage.bitmap_GameUI1.getWidth()*rate/100.0f, tempxy[i*2+1]+tempY-GameSImage.bitmap_GameUI1.getHeight()/2-GameSImage.bitmap_GameUI1.getHeight()*rate/100.0f, 
							1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, GameSImage.bitmap_GameUI1, 
							tempxy[i*2]-GameSImage.bitmap_GameUI1.getWidth()/2-(anjian_player[i]?GameSImage.bitmap_GameUI1.getWidth()/10:0), tempxy[i*2+1]+tempY-GameSImage.bitmap_GameUI1.getHeight()/2-(anjian_player[i]?GameSImage.bitmap_GameUI1.getHeight()/10:0), 
							anjian_player[i]?1.2f:1, anjian_player[i]?1.2f:1, 255, 0, 0, 0);
				}
			}
			if(GameData.player[i]>-1){
				if((GameConfig.ControlMode & 0x30)!=0 && focus == i-1){
					Library2.drawImage(canvas, bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)], 
							tempxy[i*2]-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getWidth()/2-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getWidth()*rate/100.0f, tempxy[i*2+1]+tempY-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getHeight()-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getHeight()*rate/100.0f, 
							1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)], 
							tempxy[i*2]-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getWidth()/2-(anjian_player[i]?bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getWidth()/10:0), tempxy[i*2+1]+tempY-bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getHeight()-(anjian_player[i]?bitmap_player[getPlayerTypeID(GameData.player[i],PlayerType)].getHeight()/10:0), 
							anjian_player[i]?1.2f:1, anjian_player[i]?1.2f:1, 255, 0, 0, 0);
				}
				if((i==0 && GameData.Gameicon_new[3]>0) || (i==1 && GameData.Gameicon_new[4]>0)){
					Library2.drawBitmap(canvas, bitmap_new[(GameConfig.i_coke%4)/2],
							tempxy[i*2]-bitmap_frame1.getWidth()/2+40*GameConfig.f_zoom, tempxy[i*2+1]+tempY-bitmap_frame1.getHeight()/2-35*GameConfig.f_zoom, 
							null);
				}
			}
		}
		
		tempX = (int) (GameConfig.GameScreen_Width-bitmap_kuang3.getWidth()*6-150*GameConfig.f_zoom)/2;
		tempY = (int) (546*GameConfig.f_zoom);
		for(int i = 0;i<PlayerType2.length/3;i++){
			
			boolean isxuan = false;
			// A group counts as chosen when either of its ids is in player slots 1-3; its card
			// then shows only the frame, with no portrait.
			for(int j = 0;j<3;j++){
				if(GameData.player[j+1] == PlayerType2[i*3] || GameData.player[j+1] == PlayerType2[i*3+1]){
					isxuan = true;
				}
			}
			
			if((GameConfig.ControlMode & 0x30)!=0 && focus == i+3){//选中状态
				Library2.drawImage(canvas, (i==xuanze)?bitmap_kuang3:bitmap_kuang2, 
						tempX-bitmap_kuang3.getWidth()*rate/100.0f, tempY-bitmap_kuang3.getHeight()*rate/100.0f, 
						1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
			}else{
				Library2.drawImage(canvas, (i==xuanze)?bitmap_kuang3:bitmap_kuang2, 
						tempX-(anjian_index2[i]?bitmap_kuang3.getWidth()/10:0), tempY-(anjian_index2[i]?bitmap_kuang3.getHeight()/10:0), 
						anjian_index2[i]?1.2f:1, anjian_index2[i]?1.2f:1, 255, 0, 0, 0);
			}
			
			//已上阵的角色不再显示
			if(!isxuan){
				// Portrait choice and the -255 draw for negative levels follow the main-hero
				// picker.
				int templevel = GameData.getplayerlevel(PlayerType2[i*3]);
				int tempid = getPlayerTypeID(PlayerType2[i*3+((templevel>=3)?1:0)],PlayerType);
				if(templevel < 0){
					if((GameConfig.ControlMode & 0x30)!=0 && focus == i+3){
						Library2.drawImage(canvas, bitmap_player[tempid], 
								tempX+bitmap_kuang3.getWidth()/2-bitmap_player[tempid].getWidth()/2-bitmap_player[tempid].getWidth()*rate/100.0f, tempY+bitmap_kuang3.getHeight()/2-bitmap_player[tempid].getHeight()/2-bitmap_player[tempid].getHeight()*rate/100.0f, 
								1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0, -255, -255, -255);
					}else{
						Library2.drawImage(canvas, bitmap_player[tempid], 
								tempX+bitmap_kuang3.getWidth()/2-bitmap_player[tempid].getWidth()/2-(anjian_index2[i]?bitmap_player[tempid].getWidth()/10:0), tempY+bitmap_kuang3.getHeight()/2-bitmap_player[tempid].getHeight()/2-(anjian_index2[i]?bitmap_player[tempid].getHeight()/10:0), 
								anjian_index2[i]?1.2f:1, anjian_index2[i]?1.2f:1, 255, 0, 0, 0, -255, -255, -255);
					}
				}else{
					if((GameConfig.ControlMode & 0x30)!=0 && focus == i+3){
						Library2.drawImage(canvas, bitmap_player[tempid], 
								tempX+bitmap_kuang3.getWidth()/2-bitmap_player[tempid].getWidth()/2-bitmap_player[tempid].getWidth()*rate/100.0f, tempY+bitmap_kuang3.getHeight()/2-bitmap_player[tempid].getHeight()/2-bitmap_player[tempid].getHeight()*rate/100.0f, 
								1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
					}else{
						Library2.drawImage(canvas, bitmap_player[tempid], 
								tempX+bitmap_kuang3.getWidth()/2-bitmap_player[tempid].getWidth()/2-(anjian_index2[i]?bitmap_player[tempid].getWidth()/10:0), tempY+bitmap_kuang3.getHeight()/2-bitmap_player[tempid].getHeight()/2-(anjian_index2[i]?bitmap_player[tempid].getHeight()/10:0), 
								anjian_index2[i]?1.2f:1, anjian_index2[i]?1.2f:1, 255, 0, 0, 0);
					}
				}
				

				
				if(isxuan){
					Library2.drawImage(canvas, bitmap_gou, 
							tempX+bitmap_kuang3.getWidth()-bitmap_gou.getWidth()-(anjian_index2[i]?bitmap_gou.getWidth()/5:0), tempY+bitmap_kuang3.getHeight()-bitmap_gou.getHeight()-(anjian_index2[i]?bitmap_gou.getHeight()/5:0), 
							anjian_index2[i]?1.2f:1, anjian_index2[i]?1.2f:1, 255, 0, 0, 0);
				}
			}
			
			tempX = (int) (tempX+bitmap_kuang3.getWidth()+30*GameConfig.f_zoom);
			
			// Same six-per-row wrap as the ACTION_DOWN test in onTouchEvent.
			if(i%6 == 5){
				tempX = (int) (GameConfig.GameScreen_Width-bitmap_kuang3.getWidth()*6-150*GameConfig.f_zoom)/2;
				tempY = (int) (tempY+(bitmap_kuang3.getHeight()+30*GameConfig.f_zoom));
			}
		}
		
		tempX = (int) (GameConfig.GameScreen_Width-730*GameConfig.f_zoom)/2;
		tempY += (int) (200*GameConfig.f_zoom);
		canvas.save();
		canvas.clipRect(tempX, tempY, GameSetting.GameScreenWidth-tempX, tempY+textH);

		textBox.setTextAlign(TextBox.HCENTER);
		if(guanka==1){textBox.setDefaultColor(Color.BLACK);}
		else{textBox.setDefaultColor(Color.WHITE);}
		if(textBox.page()>1){
			iPage+=2;
			if(iPage > textBox.height()+10){
				iPage = -textH;
			}
			textBox.paintText(canvas, tempX, tempY-iPage);
		}else{
			textBox.paintText(canvas, tempX, tempY);
		}
		canvas.restore();
		GameManager.addRefreshRect(tempX, tempY, GameSetting.GameScreenWidth-tempX, tempY+textH);
	}
	
	/**
	 * Item picker: item slot 0 at the top, the ItemType1 cards with their counts, and the
	 * description.
	 */
	private void paintSelectItem(Canvas canvas){
		int tempX = 0;
		int tempY = 0;
		tempY = (int) (320*GameConfig.f_zoom);
		
		int[] tempxy;
		tempxy = new int[]{GameConfig.GameScreen_Width/2,(int) (0*GameConfig.f_zoom)};
		for(int i = 0;i<tempxy.length/2;i++){
			// Slot i uses GameEquip[i+4], the same entry pressItemFrame checks; focus i makes it
			// pulse.
			if(GameData.GameEquip[i+4]>0){
				if((GameConfig.ControlMode & 0x30)!=0 && focus == i){
					Library2.drawImage(canvas, bitmap_frame1, 
							tempxy[i*2]-bitmap_frame1.getWidth()/2-bitmap_frame1.getWidth()*rate/100.0f, tempxy[i*2+1]+tempY-bitmap_frame1.getHeight()/2-bitmap_frame1.getHeight()*rate/100.0f, 
							1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_frame1, 
							tempxy[i*2]-bitmap_frame1.getWidth()/2-(anjian_item[i]?bitmap_frame1.getWidth()/10:0), tempxy[i*2+1]+tempY-bitmap_frame1.getHeight()/2-(anjian_item[i]?bitmap_frame1.getHeight()/10:0), 
							anjian_item[i]?1.2f:1, anjian_item[i]?1.2f:1, 255, 0, 0, 0);
				}
			}else{
				if((GameConfig.ControlMode & 0x30)!=0 && focus == i){
					Library2.drawImage(canvas, GameSImage.bitmap_GameUI1, 
							tempxy[i*2]-GameSImage.bitmap_GameUI1.getWidth()/2-GameSImage.bitmap_GameUI1.getWidth()*rate/100.0f, tempxy[i*2+1]+tempY-GameSImage.bitmap_GameUI1.getHeight()/2-GameSImage.bitmap_GameUI1.getHeight()*rate/100.0f, 
							1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, GameSImage.bitmap_GameUI1, 
							tempxy[i*2]-GameSImage.bitmap_GameUI1.getWidth()/2-(anjian_item[i]?GameSImage.bitmap_GameUI1.getWidth()/10:0), tempxy[i*2+1]+tempY-GameSImage.bitmap_GameUI1.getHeight()/2-(anjian_item[i]?GameSImage.bitmap_GameUI1.getHeight()/10:0), 
							anjian_item[i]?1.2f:1, anjian_item[i]?1.2f:1, 255, 0, 0, 0);
				}
			}
			if(getPlayerTypeID(GameData.playerItem[i], ItemType) > -1 && GameData.playerItem[i]>-1){
				if((GameConfig.ControlMode & 0x30)!=0 && focus == i){
					Library2.drawImage(canvas, bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)], 
							tempxy[i*2]-bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getWidth()/2-bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getWidth()*rate/100.0f, tempxy[i*2+1]+tempY-bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getHeight()-bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getHeight()*rate/100.0f, 
							1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)], 
							tempxy[i*2]-bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getWidth()/2-(anjian_item[i]?bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getWidth()/10:0), tempxy[i*2+1]+tempY-bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getHeight()-(anjian_item[i]?bitmap_item[getPlayerTypeID(GameData.playerItem[i], ItemType)].getHeight()/10:0), 
							anjian_item[i]?1.2f:1, anjian_item[i]?1.2f:1, 255, 0, 0, 0);
				}
				Library2.DrawNumber(canvas, bitmap_Number04, 
						tempxy[i*2], tempY+tempxy[i*2+1], 
						bitmap_Number04[0].getHeight(), 0, GameConfig.Char_num4, "x"+GameData.getItem(GameData.playerItem[i]), 
						null, -1, 0.7f);
			}
		}
		
		tempX = (int) (GameConfig.GameScreen_Width-bitmap_kuang3.getWidth()*6-150*GameConfig.f_zoom)/2;
		tempY = (int) (546*GameConfig.f_zoom);
		for(int i = 0;i<ItemType1.length/2;i++){
			boolean isxuan = false;
			// An item counts as equipped when it is in either item slot, though only slot 0 is
			// shown; equipped cards show only the frame.
			for(int j = 0;j<2;j++){
				if(GameData.playerItem[j] == ItemType1[i*2]){
					isxuan = true;
				}
			}
			if((GameConfig.ControlMode & 0x30)!=0 && focus == i+2){//选中状态
				Library2.drawImage(canvas, (i==xuanze)?bitmap_kuang3:bitmap_kuang2, 
						tempX-bitmap_kuang3.getWidth()*rate/100.0f, tempY-bitmap_kuang3.getHeight()*rate/100.0f, 
						1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
			}else{
				Library2.drawImage(canvas, (i==xuanze)?bitmap_kuang3:bitmap_kuang2, 
						tempX-(anjian_index3[i]?bitmap_kuang3.getWidth()/10:0), tempY-(anjian_index3[i]?bitmap_kuang3.getHeight()/10:0), 
						anjian_index3[i]?1.2f:1, anjian_index3[i]?1.2f:1, 255, 0, 0, 0);
			}
			
			//已装备的道具不再显示
			if(!isxuan){
				// Unequipped cards show the item icon and x plus the current stock from
				// GameData.getItem near the card's bottom-left corner.
				int tempNum = GameData.getItem(ItemType1[i*2]);
				int tempid = getPlayerTypeID(ItemType1[i*2],ItemType);
				int edge = (int) (10*GameConfig.f_zoom);
				if((GameConfig.ControlMode & 0x30)!=0 && focus == i+2){//选中状态
					Library2.drawImage(canvas, bitmap_item[tempid], 
							tempX+bitmap_kuang3.getWidth()/2-bitmap_item[tempid].getWidth()/2-bitmap_item[tempid].getWidth()*rate/100.0f, tempY+bitmap_kuang3.getHeight()/2-bitmap_item[tempid].getHeight()/2-bitmap_item[tempid].getHeight()*rate/100.0f, 
							1+rate*0.02f, 1+rate*0.02f, 255, 0, 0, 0);
				}else{
					Library2.drawImage(canvas, bitmap_item[tempid], 
							tempX+bitmap_kuang3.getWidth()/2-bitmap_item[tempid].getWidth()/2-(anjian_index3[i]?bitmap_item[tempid].getWidth()/10:0), tempY+bitmap_kuang3.getHeight()/2-bitmap_item[tempid].getHeight()/2-(anjian_index3[i]?bitmap_item[tempid].getHeight()/10:0), 
							anjian_index3[i]?1.2f:1, anjian_index3[i]?1.2f:1, 255, 0, 0, 0);
				}
				Library2.DrawNumber(canvas, bitmap_Number04, 
						(int) (tempX+edge*GameConfig.f_zoom), (int) (tempY+bitmap_kuang3.getHeight()-bitmap_Number04[0].getHeight()+edge*GameConfig.f_zoom), 
						bitmap_Number04[0].getHeight(), 0, GameConfig.Char_num4, "x"+tempNum, 
						null, -1, 0.7f);
				if(isxuan){
					Library2.drawImage(canvas, bitmap_gou, 
							tempX+bitmap_kuang3.getWidth()-bitmap_gou.getWidth()-(anjian_index3[i]?bitmap_gou.getWidth()/5:0), tempY+bitmap_kuang3.getHeight()-bitmap_gou.getHeight()-(anjian_index3[i]?bitmap_gou.getHeight()/5:0), 
							anjian_index3[i]?1.2f:1, anjian_index3[i]?1.2f:1, 255, 0, 0, 0);
				}
			}
			
			tempX = (int) (tempX+bitmap_kuang3.getWidth()+30*GameConfig.f_zoom);
			// Wraps only when a seventh card exists, so six items stay on one row.
			if(i == 5 && i+1 < ItemType1.length/2){
				tempX = (int) (GameConfig.GameScreen_Width-bitmap_kuang3.getWidth()*6-150*GameConfig.f_zoom)/2;
				tempY = (int) (tempY+(bitmap_kuang3.getHeight()+30*GameConfig.f_zoom));
			}
		}
		
		tempX = (int) (GameConfig.GameScreen_Width-730*GameConfig.f_zoom)/2;
		tempY += (int) (200*GameConfig.f_zoom);
		canvas.save();
		canvas.clipRect(tempX, tempY, GameSetting.GameScreenWidth-tempX, tempY+textH);
		
		textBox.setTextAlign(TextBox.HCENTER);
		if(guanka==1){textBox.setDefaultColor(Color.BLACK);}
		else{textBox.setDefaultColor(Color.WHITE);}
		if(textBox.page()>1){
			iPage+=2;
			if(iPage > textBox.height()+10){
				iPage = -textH;
			}
			textBox.paintText(canvas, tempX, tempY-iPage);
		}else{
			textBox.paintText(canvas, tempX, tempY);
		}
		canvas.restore();
		GameManager.addRefreshRect(tempX, tempY, GameSetting.GameScreenWidth-tempX, tempY+textH);
	}
	
	/**
	 * Sensor input is not used by this screen.
	 */
	public void onSensorChanged(SocoSensorEvent event) {
		
	}
	
	/**
	 * Per-frame logic: pauses while loading, counts down the key cooldown, and starts the first
	 * step of either tutorial chain once its flag is set.
	 */
	public void run() {
		if(loading > 0){return;}
		if(cd > 0){
			cd--;
		}
		
		//触发新手教学
		if(jiaoxue4){
			// Step 4 highlights a box around (1209, 797) and hands on to pressItemFrame through
			// jiaoxue5.
			GameJiaoxue.initJiaoxue(4, new int[]{0,(int) (1209*GameConfig.f_zoom),(int) (797*GameConfig.f_zoom),
					bitmap_frame1.getHeight()+(int) (20*GameConfig.f_zoom),bitmap_frame1.getHeight()+(int) (20*GameConfig.f_zoom),-1,-1}, 
					new int[]{10,(int) (1209*GameConfig.f_zoom),(int) (797*GameConfig.f_zoom+bitmap_frame1.getHeight()/2+60*GameConfig.f_zoom)});
			jiaoxue4 = false;
			jiaoxue5 = true;
		}
		
		//角色框
		if(jiaoxue12){
			// Step 12 highlights team slot 1 at (380, 797), sized from bitmap_GameUI1 plus
			// 20*zoom, and hands on to pressPlayerFrame through jiaoxue22.
			int tempX = (int) (380*GameConfig.f_zoom);
			int tempY = (int) (797*GameConfig.f_zoom);
			GameJiaoxue.initJiaoxue(12, new int[]{0,tempX,tempY,GameSImage.bitmap_GameUI1.getWidth()+(int) (20*GameConfig.f_zoom),GameSImage.bitmap_GameUI1.getHeight()+(int) (20*GameConfig.f_zoom),-1,-1}, 
					new int[]{8,tempX,(int) (GameSImage.bitmap_GameUI1.getHeight()/2+tempY+60*GameConfig.f_zoom)});
			jiaoxue12 = false;
			jiaoxue22 = true;
		}
	}
	
	public void initwordpic() {
		
	}
	
	/**
	 * Opens the picker for team slot i (0 main hero, 1-3 supporting), or shows tip 8 with the
	 * slot's GameEquip value when that value is positive. The picker opens on the group holding
	 * the slot's current hero, or group 0 when the slot is empty.
	 */
	public void pressPlayerFrame(int i){
		//GameEquip大于0时只弹出提示
		if(GameData.GameEquip[i]>0){
			GameTip.money = GameData.GameEquip[i];
			GameManager.forbidModule(new GameTip(8, GameConfig.GameScreen_Width/2, GameConfig.GameScreen_Height/2, 6, null));
		}else{
			if(i == 0){//主角
				index = 1;
				focus = 0;
				GameData.Gameicon_new[3] = 0;//主角界面
			}else{
				// Supporting slots also record the slot, and may move the tutorial from step 12 to
				// step 22, which points at the first card of the grid.
				index_i = i;
				index = 2;
				focus = 0;
				GameData.Gameicon_new[4] = 0;//其他角色
				
				//选角色消失
				if(jiaoxue22){
					GameJiaoxue.endJiaoxue(12, true);
					int tempX = (int) (GameConfig.GameScreen_Width-bitmap_kuang2.getWidth()*6-150*GameConfig.f_zoom)/2+bitmap_kuang2.getWidth()/2;
					int tempY = (int) (546*GameConfig.f_zoom+bitmap_kuang3.getHeight()/2);
					GameJiaoxue.initJiaoxue(22, new int[]{0,tempX,tempY,
							bitmap_kuang3.getWidth()+(int) (20*GameConfig.f_zoom),bitmap_kuang3.getHeight()+(int) (20*GameConfig.f_zoom),
							-1,-1}, new int[]{9,tempX,(int) (bitmap_kuang3.getHeight()/2+tempY+60*GameConfig.f_zoom)});
					jiaoxue18 = true;
					jiaoxue22 = false;
				}
			}
			
			// Both the normal and advanced ids are searched so an advanced hero still finds its
			// group; a hero found in no group leaves xuanze unchanged.
			if(GameData.player[i] != -1){
				if(i == 0){//主角
					for(int k = 0;k<PlayerType1.length/3;k++){
						if(GameData.player[i] == PlayerType1[k*3] || 
								GameData.player[i] == PlayerType1[k*3 + 1]){
							xuanze = k;
							break;
						}
					}
				}else{
					for(int k = 0;k<PlayerType2.length/3;k++){
						if(GameData.player[i] == PlayerType2[k*3] || 
								GameData.player[i] == PlayerType2[k*3 + 1]){
							xuanze = k;
							break;
						}
					}
				}
			}else{xuanze = 0;}
			// Runs after index and xuanze are set, so the description matches the opened picker.
			initStr();
			
			GameMedia.playSound(R.raw.yx001, 0);
		}
	
	}
	
	/**
	 * Item counterpart of pressPlayerFrame: tip 9 when GameEquip[i+4] is positive, otherwise opens
	 * the item picker on the group of the slot's item, or group 0.
	 */
	public void pressItemFrame(int i){
		if(GameData.GameEquip[i+4]>0){
			GameTip.money = GameData.GameEquip[i+4];
			GameManager.forbidModule(new GameTip(9, GameConfig.GameScreen_Width/2, GameConfig.GameScreen_Height/2, 6, null));
		}else{
			index = 3;
			focus = 0;
			index_i = i;
			if(GameData.playerItem[i] != -1){
				for(int k = 0;k<ItemType1.length/2;k++){
					if(GameData.playerItem[i] == ItemType1[k*2]){
						xuanze = k;
						break;
					}
				}
			}else{xuanze = 0;}
			initStr();
			
			GameMedia.playSound(R.raw.yx001, 0);

			//新手教程
			if(jiaoxue5){
				// Tutorial step 4 ends and step 5 starts; jiaoxue39 then waits for
				// pressCancelItem.
				GameJiaoxue.endJiaoxue(4, true);
				int tempY = (int) (277*GameConfig.f_zoom)-bitmap_kuang3.getHeight()/2;
				int tempX = GameConfig.GameScreen_Width/2-(int) (140*GameConfig.f_zoom)-bitmap_kuang3.getWidth()/2;
				GameJiaoxue.initJiaoxue(5, new int[]{0,bitmap_kuang3.getWidth()/2+tempX,bitmap_kuang3.getHeight()/2+tempY,bitmap_kuang3.getWidth()+(int) (20*GameConfig.f_zoom),bitmap_kuang3.getHeight()+(int) (20*GameConfig.f_zoom),-1,-1}, 
						new int[]{11,bitmap_kuang3.getWidth()/2+tempX,(int) (bitmap_kuang3.getHeight()+tempY+60*GameConfig.f_zoom)});
				jiaoxue5 = false;
				jiaoxue39 = true;
			}
		}
	}
	
	/**
	 * Starts the level: logs the lineup when analytics is on, then opens Gamechatu for sub-level 0
	 * of a level, or hands over to a new GameBegin2 through ResetToRunModule otherwise.
	 */
	public void pressNext(){
		//关键埋点，选NPC界面
		if(GameConfig.bTongji){
			if(GameConfig.bTongjiDebug){
				System.out.println("<统计> 进入关卡"+GameData.guanka+"-"+GameData.guanka2);
				System.out.print("<统计> 选择的角色：");
				for(int i = 0;i<GameData.player.length;i++){
					if(GameData.player[i] >= 0){
						System.out.print(GameWord.WeaponWordName[GameWord.useLanguage][GameData.getplayerID(GameData.player[i])*2+((GameData.getplayerlevel(GameData.player[i])>=3)?1:0)]+" , ");
					}
				}
				System.out.println();
				System.out.print("<统计> 选择的道具：");
				for(int i = 0;i<2;i++){
					if(GameData.playerItem[i] >= 0){
						System.out.print(GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[i]]+" , ");
					}
				}
				System.out.println();
			}
			Map<String,Object> map = new HashMap<String,Object>();
			map.put("GameLevel", (GameData.guanka+1)+"-"+(GameData.guanka2+1));
			for(int i = 0;i<GameData.player.length;i++){
				if(GameData.player[i] >= 0){
					map.put("NPCPlayer"+i, GameWord.WeaponWordName[GameWord.useLanguage][GameData.getplayerID(GameData.player[i])*2+((GameData.getplayerlevel(GameData.player[i])>=3)?1:0)]);
				}
			}
			// Only item slot 0 goes into the event map.
			if(GameData.playerItem[0] >= 0){
				map.put("NPCItem0", GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[0]]);
			}
			TalkingDataGA.onEvent("选择NPC", map);
			// The mission name uses zero-based numbers, so level 0, sub-level 2 gives 关卡0-2.
			TDGAMission.onBegin("关卡"+GameData.guanka+"-"+GameData.guanka2);
		}
		
		// Gamechatu receives the one-based level, so guanka 1 with sub-level 0 opens Gamechatu(2).
		if(GameData.guanka >= 0 && GameData.guanka2 == 0){
			GameManager.forbidModule(new Gamechatu(GameData.guanka+1));
		}else{
			GameManager.ResetToRunModule(new GameBegin2());
			
			// On the battle path san is cleared so Release keeps the monster images, and tutorial
			// steps 7 and 21 are closed.
			san = false;
			GameJiaoxue.endJiaoxue(7, false);
			GameJiaoxue.endJiaoxue(21, false);
		}
		GameMedia.playSound(R.raw.yx001, 0);
	}
	
	/**
	 * Highlights main-hero group i and, if its level is not negative, puts the matching form into
	 * player[0]; level 3 or more uses the advanced id, so group 0 at level 3 sets id 8. A negative
	 * level only updates the highlight and description.
	 */
	public void pressSelectMainActor(int i){
		xuanze = i;
		initStr();
		int templevel = GameData.getplayerlevel(PlayerType1[i*3]);
		if(templevel >= 0){
			GameData.player[0] = PlayerType1[i*3+((templevel>=3)?1:0)];
		}
		GameMedia.playSound(R.raw.yx007, 0);
	}
	
	/**
	 * Empties player slot i even when it is blocked, then shows tip 8 if that slot has a positive
	 * GameEquip value.
	 */
	public void pressCancelPlayer(int i){
		GameMedia.playSound(R.raw.yx001, 0);
		GameData.player[i] = -1;
		if(GameData.GameEquip[i]>0){
			GameTip.money = GameData.GameEquip[i];
			GameManager.forbidModule(new GameTip(8, GameConfig.GameScreen_Width/2, GameConfig.GameScreen_Height/2, 6, null));
		}
	}
	
	/**
	 * Highlights group i and, if the hero is available and neither form is already in slots 1-3,
	 * places it in the first of slots 1-3 that is empty and has no positive GameEquip value; when
	 * all three are taken or blocked nothing is placed.
	 */
	public void pressSelectPlayer(int i){
		xuanze = i;
		initStr();
		
		int templevel = GameData.getplayerlevel(PlayerType2[i*3]);
		if(templevel >= 0){
			boolean wuxiao = false;
			for(int k = 0;k<3;k++){
				if(GameData.player[k+1] == PlayerType2[i*3] || GameData.player[k+1] == PlayerType2[i*3+1]){
					wuxiao = true;
				}
			}
			if(!wuxiao){
				for(int k = 0;k<3;k++){
					if(!(GameData.GameEquip[k+1]>0) && GameData.player[k+1] == -1){
						GameData.player[k+1] = PlayerType2[i*3+((templevel>=3)?1:0)];
						break;
					}
				}
			}
		}
		
		GameMedia.playSound(R.raw.yx007, 0);
		
		//选配角结束
		if(jiaoxue18){
			// Step 22 ends and step 18 points at the back button; jiaoxue21 then waits for the
			// picker to be left.
			GameJiaoxue.endJiaoxue(22, true);
			int tempX = 10;
			int tempY = GameConfig.GameScreen_Height-10-bitmap_back.getHeight();
			GameJiaoxue.initJiaoxue(18, new int[]{0,bitmap_back.getWidth()/2+tempX,bitmap_back.getHeight()/2+tempY,
					bitmap_back.getWidth()+(int) (20*GameConfig.f_zoom),bitmap_back.getHeight()+(int) (20*GameConfig.f_zoom),
					-1,-1}, null);
			jiaoxue18 = false;
			jiaoxue21 = true;
		}
	}
	
	/**
	 * Empties item slot i, then shows tip 9 if GameEquip[i+4] is positive.
	 */
	public void pressCancelItem(int i){
		GameMedia.playSound(R.raw.yx001, 0);
		GameData.playerItem[i] = -1;
		if(GameData.GameEquip[i+4]>0){
			GameTip.money = GameData.GameEquip[i+4];
			GameManager.forbidModule(new GameTip(9, GameConfig.GameScreen_Width/2, GameConfig.GameScreen_Height/2, 6, null));
		}
		//新手教学，指向第二个道具框
		if(jiaoxue39){
			// Walks the card grid to card 1 for step 39: at zoom 1, W 1920 and card width 200,
			// card 1 starts at 515 and is centred at 615, with the pointer placed 60*zoom above
			// the row.
			GameJiaoxue.endJiaoxue(5, true);
			int tempX = (int) (GameConfig.GameScreen_Width-bitmap_kuang2.getWidth()*6-150*GameConfig.f_zoom)/2;
			int tempY = (int) (546*GameConfig.f_zoom);
			for(int i2 = 0;i2<ItemType1.length/2;i2++){
				if(i2 == 1){
					GameJiaoxue.initJiaoxue(39, new int[]{0,bitmap_kuang3.getWidth()/2+tempX,bitmap_kuang3.getHeight()/2+tempY,bitmap_kuang3.getWidth()+(int) (20*GameConfig.f_zoom),bitmap_kuang3.getHeight()+(int) (20*GameConfig.f_zoom),-1,-1}, 
							new int[]{11,bitmap_kuang3.getWidth()/2+tempX,(int) (tempY-60*GameConfig.f_zoom)});
					break;
				}
				
				tempX = (int) (tempX+bitmap_kuang3.getWidth()+30*GameConfig.f_zoom);
				if(i2 == 5){
					tempX = (int) ((GameConfig.GameScreen_Width-bitmap_kuang2.getWidth()*6-150*GameConfig.f_zoom)/2);
					tempY = (int) (tempY+(bitmap_kuang2.getHeight()+30*GameConfig.f_zoom));
				}
			}
			// Hands on to pressSelectItem through jiaoxue6.
			jiaoxue39 = false;
			jiaoxue6 = true;
		}
	}
	
	/**
	 * Highlights item group i and, if it has stock and is not already in a slot, places it in the
	 * first of the two item slots that is empty and not blocked by a positive GameEquip[k+4].
	 */
	public void pressSelectItem(int i){
		xuanze = i;
		initStr();
		
		int tempNum = GameData.getItem(ItemType1[i*2]);
		if(tempNum > 0){
			boolean wuxiao = false;
			for(int k = 0;k<2;k++){
				if(GameData.playerItem[k] == ItemType1[i*2]){
					wuxiao = true;
				}
			}
			if(!wuxiao){
				for(int k = 0;k<2;k++){
					if(!(GameData.GameEquip[k+4]>0) && GameData.playerItem[k] == -1){
						GameData.playerItem[k] = ItemType1[i*2];
						break;
					}
				}
			}
		}
		
		//新手教学，指向返回按钮
		if(jiaoxue6){
			// Step 39 ends and step 6 points at the back button; jiaoxue7 is consumed when the
			// picker is left.
			GameJiaoxue.endJiaoxue(39, true);
			int tempX = bitmap_back.getWidth()/2+10;
			int tempY = GameConfig.GameScreen_Height-10-bitmap_back.getHeight()/2;
			GameJiaoxue.initJiaoxue(6, new int[]{0,tempX,tempY,
					bitmap_back.getWidth()+(int) (20*GameConfig.f_zoom),bitmap_back.getHeight()+(int) (20*GameConfig.f_zoom),
					-1,-1}, null);
			jiaoxue6 = false;
			jiaoxue7 = true;
		}
		
		GameMedia.playSound(R.raw.yx007, 0);
	}
}
