/*
 * Runs one game session as a Module. initialize picks the mode from GameData.guanka, loads images,
 * builds the wave script and fixed pools of 70 sprites and 50 effects (a slot is free when its
 * kind is -1), then initData resets the static counters that other classes also read and change.
 * Each run steps timers, ambient spawns, water-drop waves and pointer aiming, then effects, the
 * script, the base and every sprite, and re-sorts sprites by y for paint. Shots, enemies and
 * projectiles share the sprite pool and are told apart by SpriteLibrary.isEnemy. Hits flow through
 * PlayerBoom or GameSpriteAttack into EnemyShouShang, which applies damage, drops, score and combo
 * bookkeeping.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.SocoSensorEvent;
import com.tendcloud.tenddata.TDGAItem;

import java.util.ArrayList;

/**
 * 游戏主进程
 */
public class GameBegin2 extends com.mibeTo.Module {

	/**
	 * Size of the sprite pool and of the spriteIndex and sprite_Y sort arrays built from it. When
	 * every slot has a kind above -1, addGameSprite returns -1 and that spawn is dropped.
	 */
	public static final int GameSpriteNum = 70;//人数
	/**
	 * Size of the effect pool. addGameEffect returns -1 once every slot is busy, so further
	 * effects are skipped until one frees up.
	 */
	public static final int EffectNum = 50;//特效数

	/**
	 * Set by initialize from GameData: -1 when guanka is zero or more, 1 when guanka is negative
	 * and guanka_type is above -1, and 0 otherwise. Mode 1 hides the item and special buttons and
	 * ignores touches on them. Mode 0 shows the score instead of the timer, hides the progress bar
	 * and starts guai_dengji at 4.
	 */
	public static byte isShengchun = -1;// -1闯关模式(0和1都是生存)

	/**
	 * run clears this at the end of every frame, so a true value lasts at most until the end of
	 * the next run.
	 */
	public static boolean jiaoxue8 = false;
	public static byte jiaoxue19 = 0;
	public static boolean jiaoxue20 = false;

	// 游戏数据
	public static int i_coke = 0;// 总时间计数
	/**
	 * Passed to SpriteLibrary.Getscore along with each kill's kind. initData sets it to 4 in mode
	 * 0 and to 0 otherwise.
	 */
	public static int guai_dengji = 0;// 怪物等级
	/**
	 * Remaining stage time in frames. run lowers it by one per frame, stopping at 0, while
	 * GameJiaoxue.index is below 0. paintUI divides it by GameConfig.Onetime to show minutes and
	 * seconds.
	 */
	public static int i_time = 0;// 闯关时间
	/**
	 * Raised by comboMiss and comboDelete when a whole shot group resolves without a recorded hit.
	 */
	public static int i_miss = 0;// miss数
	public static int i_player = 0;// 命数
	/**
	 * Raised by EnemyShouShang for every kill except kinds 10, 47 and 16, which count in
	 * i_kill_boss instead.
	 */
	public static int i_kill = 0;// 小怪杀敌
	public static int i_kill_boss = 0;// BOSS杀敌
	public static int i_bo = 0;// 当前进行到第几波怪物
	/**
	 * Summed from SpriteLibrary.Getscore on each kill, and shown in place of the timer in mode 0.
	 */
	public static int i_score = 0;// 个人得分

	/**
	 * Frames of shake left. paintMain spends one per frame, and while the value is positive
	 * effects and sprites are drawn at the random doudongx/doudongy offset.
	 */
	public static byte doudong = 0;// 震动
	public static byte doudongx = 0;
	public static byte doudongy = 0;
	/**
	 * Read by Enemydiaoluo. Values 1 to 3 force that one drop type, with diaoluo_num pieces and
	 * zero chance for the other two. Any other value uses the kind's table row.
	 */
	public static int diaoluo_type = 0;// 0随机掉落，1全是钱，2全是钻石，3全是道具
	public static int diaoluo_num = 0;// 指定掉落时掉几个
	/**
	 * While true, run adds one EFFECT_TYPE_WU whenever i_coke is a multiple of 100. wu_time2 does
	 * the same with EFFECT_TYPE_WU2 every 90. Both size their spawn band from bitmap_effect_WU, so
	 * that bitmap must be loaded before either flag is set.
	 */
	public static boolean wu_time = false;// 钱币雨
	public static boolean wu_time2 = false;//钻石雨
	/**
	 * useItem sets it to GameItem.getItemAp(4). run counts it down and sets Gamejidi.isxuli on
	 * every frame it is still positive, then parks it at -1.
	 */
	public static int item04_time = 0;// 时间问道加特效计数
	public static int item05_time = 0;// 金刚装计数
	/**
	 * initData allocates this array with slot 0 at -1, which keeps waves off until other code
	 * fills slots 0 to 5. Once slot 0 is 0 or more, run counts it up. When it reaches slot 1, run
	 * spawns a count between slots 4 and 5, restarts slot 0 at 0 and rolls the next wait between
	 * slots 2 and 3.
	 */
	public static int[] shuidi_time;// 水滴:0计时(-1未启动),1下一波时间,2波间隔(从),3波间隔(到),4每波个数(从),5每波个数(到)

	/**
	 * Only read here: a new EFFECT_TYPE_MOZHI is added while this is below 15. This class changes
	 * it only by resetting it in initData.
	 */
	public static byte MOZHI_num = 0;// 魔汁正在存在个数
	/**
	 * Raised by addGameSprite for enemies spawned with isxuli_zhaohuan, and lowered when such a
	 * sprite's slot is freed. Summon spawns are skipped while it is 10 or more.
	 */
	public static byte ZHAOHUAN_num = 0;// 正在被召唤出的东西个数
	/**
	 * Count of live kind-52 sprites. It is raised when run spawns one and lowered each time one
	 * pops into state 11. run stops adding more at 10.
	 */
	public static byte SHUIDI_num = 0;//水滴个数
	
	public static int Item_num = 0;// 正在使用的道具个数

	/**
	 * Raised by addGameSprite for category 1 and 4 kinds other than 51, 52 and 53. Lowered by the
	 * three death handlers when they free such a slot.
	 */
	public static int Enemy_num = 0;// 产生了多少怪(摧毁一个就减少)
	public static int Effect_jibi_num = 0;// 产生了多少计币动画(摧毁一个就减少,连成一条线的算一个)
	/**
	 * Only the item-2 paths read it. The item launches only while it is below 1, and a random
	 * purchase that rolls 2 is turned into 0 while it is above 0.
	 */
	public static int feiting_num = 0;// 正在飞艇个数

	/**
	 * Created in initialize. It gets paint, run, touch and sensor calls from this module, and
	 * beiattack on every base hit. initData(true) calls its initjidi.
	 */
	Gamejidi gamejidi;//基地
	/**
	 * Created once and kept across later initialize calls. initScript picks the wave list (a stage
	 * script, or -1 in modes 0 and 1), and runScript runs once per frame right after the effects.
	 */
	GameScriptRun gScript;//游戏主脚本

	/**
	 * Set when a touch goes down on the back button. The pause opens only if the matching
	 * ACTION_UP also lands on it. Any other ACTION_UP that reaches the end of the handler clears
	 * it.
	 */
	public boolean anjian_back = false;// 按下后退按钮
	/**
	 * Pressed state of the three item slots. paintUI draws a pressed slot at 1.2 scale, shifted up
	 * and left by a tenth of its size so it stays centred.
	 */
	public boolean[] anjian_item = new boolean[3];// 按下使用道具
	/**
	 * True while an item is being aimed or used. In that state key presses go to grid selection,
	 * and touches and sensor events are not passed to gamejidi.
	 */
	public boolean useitems = false;// 是否使用道具中
	/**
	 * Index into GameData.playerItem of the slot whose item is being aimed, or -1. PaintItem draws
	 * the aiming overlay only while it is 0 or more.
	 */
	int item_id;// 使用什么道具
	/**
	 * Aim centre, measured from the left edge of the main screen; drawing adds
	 * GameConfig.GameMainScreen_X.
	 */
	int item_x, item_y;// 当前道具位置
	/**
	 * Blast size of the aimed item, taken from SpriteLibrary.GetbaozaW/GetbaozaH of sprite 35 or
	 * 36. Used for the highlight box and for the RectF handed to PlayerBoom.
	 */
	int item_w, item_h;//当前道具宽高
	/**
	 * Cell of a 2-column, 3-row grid over the play area above the bottom 292*f_zoom band. cell =
	 * row*2 + column, so 0 and 1 form the top row and 5 is bottom right. -1 means free aim at the
	 * pointer.
	 */
	public int regionSelect = 0;// 当前道具区域

	// 按键操控
	public int moveJiaodu;
	/**
	 * Set to ±paoStep while a direction key is held in a ControlMode with bit 0x30, Gamejidi.ispao
	 * true and no combo attack running; releasing the key puts it back to 0. paoMoveY works the
	 * same way with up and down.
	 */
	public int paoMoveX;
	public int paoMoveY;
	/**
	 * Put into moveJiaodu while left or right is held and the pao move does not apply: left gives
	 * +moveStep, right gives -moveStep.
	 */
	public int moveStep = 9;
	/**
	 * One twentieth of the main screen width, e.g. 96 when that width is 1920.
	 */
	public int paoStep = GameConfig.GameMainScreen_Width / 20;

	// 连击--------------------------------------------------
	public int combo;//当前连击数量
	/**
	 * Gauge filled by comboHit, one per hit outside a combo attack, capped at comboMax. When it
	 * equals comboMax the special icon pulses, and confirm, the down key in the default layout, or
	 * a tap on the special button starts gamejidi.startComboAttack.
	 */
	public int comboTotal;//当前连击槽里有多少
	/**
	 * Gauge capacity. paintUI draws the fill as comboTotal/comboMax of the icon height.
	 */
	public int comboMax = 20;//连击槽最大值
	/**
	 * Read here but not set here. While it is true, direction keys change moveJiaodu instead of
	 * the pao move, touches skip the item buttons, and comboHit leaves comboTotal unchanged.
	 */
	public boolean isComboAttack;//当前是否正在进行连击
	/**
	 * Index in comboGroupList of the group treated as current. Its shots leave -1 or -2 markers
	 * when they hit or miss instead of being dropped. initData sets -1, and removing an earlier
	 * group shifts this down by one.
	 */
	public int comboGroup;//当前分组ID的组
	public static Bitmap bitmap_effect_combo;// combo图片
	/**
	 * Each entry groups the sprite slot indexes of shots that count as one attempt, such as a
	 * lobbed shell and its fragments. Negative entries are markers: -1 for a recorded hit, -2 for
	 * a recorded miss in the current group.
	 */
	public ArrayList<ArrayList<Integer>> comboGroupList;// 分组列表

	// 图片---------------------------------------------------------
	Bitmap[] bitmap_UI;
	/**
	 * bitmap_UI above holds 16 images, used by paintUI as follows: 0 back button, 1 and 2 item
	 * slots, 3 and 4 the right-slot image with and without gems, 5 and 6 the gem and coin icons, 7
	 * to 9 progress bar, fill and marker, 10 the icon beside the timer, 11 the special button's
	 * hit size, 12 and 13 special frame and fill, 14 and 15 slot labels.
	 */
	public static Bitmap bitmap_jiahao2;//辅助线
	public static Bitmap[] bitmap_Number02;//绿字
	public static Bitmap[] bitmap_Number04;//黄字
	public static Bitmap[] bitmap_item;//道具图片
	/**
	 * Loaded only for guanka -1 and 0, so Release null-checks it before freeing.
	 */
	public static Bitmap bitmap_effect_bg0paopao;//气泡
	/**
	 * bitmap_effect_Number01 through bitmap_effect_FENTING, plus bitmap_effect_combo, are loaded
	 * in initEffectImage.
	 */
	public static Bitmap[] bitmap_effect_Number01;
	public static Bitmap[] bitmap_effect_Number05;
	public static Bitmap bitmap_effect_circle;
	public static Bitmap[] bitmap_effect_fireball;
	public static Bitmap[] bitmap_effect_CHANGE;
	public static Bitmap[] bitmap_effect_JIZHONG;
	public static Bitmap[] bitmap_effect_moneyicon;
	public static Bitmap[] bitmap_effect_gem;
	public static Bitmap bitmap_effect_key2;
	public static Bitmap[] bitmap_effect_BINGDONG;
	public static Bitmap bitmap_effect_FENTING;
	public static Bitmap bitmap_effect_FENGYIN;
	public static Bitmap[] bitmap_effect_HUJIA;
	public static Bitmap[] bitmap_effect_JIANSU;
	/**
	 * Neither MOZHI nor WU is loaded in this class; ReleaseSpriteImage frees each only when it is
	 * non-null.
	 */
	public static Bitmap bitmap_effect_MOZHI;
	public static Bitmap bitmap_effect_WU;

	//大平原---------------------------------------------------------
	public static float[] sprite_Y;// 精灵绘制Y排序
	/**
	 * sprite_Y, spriteIndex and sprite_num are rebuilt by GameSpritepaixu on every run. The first
	 * sprite_num entries of spriteIndex list live slots in ascending y. paintGameSprite draws them
	 * in that order, and the collision scans walk it backwards.
	 */
	public static int sprite_num;// 精灵绘制个数
	public static int[] spriteIndex;//精灵绘制索引
	/**
	 * Fixed pools created by initEffectImage and initSpriteImage; a slot is free when its kind is
	 * -1.
	 */
	Effect[] GameEffect;//特效数据
	Sprite[] GameSprite;//精灵数据

	/**
	 * Side-panel sprites of kinds 54 and 55. updateBG advances them and paintMinor draws them
	 * outside the main area.
	 */
	public Sprite anim_left; //前模拟
	public Sprite anim_right; //前模拟
	/**
	 * comboHit sets action_left to 1. initSpriteImage and Release reset both values to 0, and
	 * initSpriteImage applies them with changeAction when it builds the side sprites.
	 */
	public static int action_left;
	public static int action_right;//方向
	//----------------------------------------------------------------
	@Override
	public boolean initialize() {
		// 主背景
		switch (GameData.guanka) {
		// Every case allocates a single background layer. Only stages -1 and 0 also load the
		// bubble image that run spawns there, which is why Release null-checks it.
		case -1://无尽
		case 0://新手教程本
			bitmap_bg = new Bitmap[1];//背景后面(类似云层)
			bitmap_effect_bg0paopao = GameImage.getImage("GameBg/bg0_2");//气泡
			break;
		case 1://水中世界
		case 2://海盗船城镇
			bitmap_bg = new Bitmap[1];//背景后面(类似云层)
			break;
		default:
			bitmap_bg = new Bitmap[1];//背景后面(类似云层)
			break;
		}
		// Negative stage numbers load stage 0's images, e.g. guanka -1 loads GameBg/bg0_0.
		for (int i = 0; i < bitmap_bg.length; i++) {//背景后面(类似云层)
			bitmap_bg[i] = GameImage.getImage("GameBg/bg"
					+ (GameData.guanka < 0 ? 0 : GameData.guanka) + "_" + i);
		}
		bitmap_bg_left = GameImage.getImage("GameBg/bg_left");
		bitmap_bg_right = GameImage.getImage("GameBg/bg_right");
		//辅助线
		bitmap_jiahao2 = GameImage.getImage("GameAniu/jiahao2");

		//UI
		bitmap_UI = new Bitmap[16];
		// Slot 1 reuses GameSImage.bitmap_GameUI1 instead of loading a copy, so Release nulls that
		// slot instead of deleting it.
		for (int i = 0; i < bitmap_UI.length; i++) {
			switch (i) {
			case 1:
				bitmap_UI[i] = GameSImage.bitmap_GameUI1;
				break;
			default:
				bitmap_UI[i] = GameImage.getImage("GameUI/GameUI" + i);
				break;
			}
		}
		//绿字
		bitmap_Number02 = GameImage.getAutoSizecutBitmap("mun/num_2",
				GameConfig.Char_num2.length, 1, (byte) 0);
		//黄字
		bitmap_Number04 = GameImage.getAutoSizecutBitmap("mun/num_4",
				GameConfig.Char_num4.length, 1, (byte) 0);

		// Release calls gamejidi.Release first, before freeing this module's own images.
		gamejidi = new Gamejidi(this);//基地
		//道具图片
		bitmap_item = new Bitmap[GameItem.Itemplay.length];
		// One icon per playable item type, indexed like GameItem.Itemplay. Items 0 and 2 also
		// preload sprite sheet 35, item 3 sheet 36 and item 6 sheet 34; Release frees the same
		// sheets in a matching loop.
		for (int i = 0; i < bitmap_item.length; i++) {
			bitmap_item[i] = GameImage.getImage("icon_player_item/prop_"//道具图片
					+ GameItem.Itemplay[i]);
			switch (GameItem.Itemplay[i]) {
			case 0:// 炸弹
				SpriteLibrary.loadSpriteImage(35);
				break;
			case 2:
				SpriteLibrary.loadSpriteImage(35);
				break;
			case 3:// 魔法棍
				SpriteLibrary.loadSpriteImage(36);
				break;
			case 6:// 要塞
				SpriteLibrary.loadSpriteImage(34);
				break;
			}
		}
		// 脚本
		if (gScript == null) {
			// Only built when missing, so a later initialize keeps the existing script runner.
			gScript = new GameScriptRun(this);//游戏主脚本
		}
		// Negative stages run the shared script -1; mode 1 is chosen when guanka_type is above -1,
		// mode 0 otherwise. Other stages use the script at GetGuankaNum(guanka) + guanka2.
		if (GameData.guanka < 0) {// 生存模式
			if (GameData.guanka_type > -1) {
				isShengchun = 1;// 第一放
			} else {
				isShengchun = 0;// 第2放
			}
			gScript.initScript(-1);
		} else {
			isShengchun = -1;// 闯关模式
			gScript.initScript(GameData
					.GetGuankaNum(GameData.guanka) +GameData.guanka2);//设置怪
		}
		// initguai fills GameScriptRun.Scriptguai from the script. initSpriteImage reads that list
		// next to preload the monster sheets, so this call must come first.
		GameScriptRun.initguai(gScript.Script);

		// Both pools must exist before initData, which marks every slot free. Passing false resets
		// the counters without reloading the script or the base.
		initSpriteImage();
		initEffectImage();
		initData(false);
		return false;
	}

	public void initwordpic() {

	}

	/**
	 * Resets every per-run counter, the input flags, the sort arrays, both pools and the combo
	 * state, then restarts the music. With rest true it also reloads the wave script for the
	 * current mode and calls gamejidi.initjidi, which restarts a session without reloading any
	 * images.
	 */
	public void initData(boolean rest) {
		// 游戏数据-------------------------------------------------------
		diaoluo_type = 0;// 0随机掉落，1全是钱，2全是钻石，3全是道具
		doudong = 0;// 震动
		doudongx = 0;
		doudongy = 0;
		diaoluo_num = 0;
		wu_time = false;
		wu_time2 = false;
		// A fresh array on every call, with slot 0 at -1, so water-drop waves stay off until other
		// code fills in the wave settings.
		shuidi_time = new int[6];
		shuidi_time[0] = -1;//启动关
		// Mode 0 starts monsters at level 4, which Getscore uses for scoring.
		if (isShengchun == 0) {// 第2放
			guai_dengji = 4;
		} else {
			guai_dengji = 0;
		}

		MOZHI_num = 0;// 魔汁正在存在个数
		ZHAOHUAN_num = 0;// 正在被召唤出的东西个数
		SHUIDI_num = 0;//水滴个数
		i_coke = 0;
		i_miss = 0;
		i_player = 0;

		Item_num = 0;// 正在使用的道具个数
		Enemy_num = 0;
		Effect_jibi_num = 0;// 产生了多少计币动画(摧毁一个就减少,连成一条线的算一个)
		feiting_num = 0;

		item04_time = 0;
		item05_time = 0;

		i_kill = 0;
		i_kill_boss = 0;
		i_bo = 0;
		i_score = 0;// 个人得分
		
		item_id = -1;// 当前选中了什么道具(-1无)
		item_x = 0;
		item_y = 0;
		item_w = 0;
		item_h = 0;
		useitems = false;// 使用道具类是否中

		anjian_back = false;//后退
		for (int i = 0; i < anjian_item.length; i++) {
			anjian_item[i] = false;
		}

		// isShengchun, kept from initialize, picks the script: the stage script in mode -1 and the
		// shared script -1 otherwise.
		if (rest) {
			if (isShengchun < 0) {
				gScript.initScript(GameData.GetGuankaNum(GameData.guanka) +GameData.guanka2);// 设置怪
			} else {
				gScript.initScript(-1);// 设置怪
			}

			gamejidi.initjidi();
		}

		//游戏画面--------------------------------------------------------------------------
		spriteIndex = new int[GameSpriteNum];
		// New arrays discard the old draw order. sprite_num 0 means nothing is drawn until the
		// next GameSpritepaixu.
		sprite_Y = new float[GameSpriteNum];
		sprite_num = 0;

		// Slots are freed by kind only. The other fields of the old Effect and Sprite objects
		// remain until initEffect or initSprite reuses the slot.
		for (int i = 0; i < GameEffect.length; i++) {
			GameEffect[i].kind = -1;//特效数据
		}

		for (int i = 0; i < GameSprite.length; i++) {
			GameSprite[i].kind = -1;//精灵数据
		}

		// 连击
		comboGroup = -1;
		combo = 0;
		comboTotal = 0;
		// The list object is kept and emptied from the end, so indexes never shift under the loop.
		if (comboGroupList == null) {
			comboGroupList = new ArrayList<ArrayList<Integer>>();
		} else {
			for (int i = comboGroupList.size() - 1; i >= 0; i--) {
				comboGroupList.remove(i);
			}
		}

		// Stage 1 gets music03 and every other stage gets music02.
		if (GameData.guanka == 1) {// 水中世界
			GameMedia.playMusic(R.raw.music03, true, true);
		} else {
			GameMedia.playMusic(R.raw.music02, true, true);
		}
	}

	/**
	 * Frees what initialize, initSpriteImage and initEffectImage loaded: the base and both pools
	 * first, then backgrounds, UI, digit strips and item assets. Each field is set to null after
	 * its image is deleted.
	 */
	public void Release() {
		gamejidi.Release();
		ReleaseSpriteImage();
		ReleaseEffectImage();
		
		for (int i = 0; i < bitmap_bg.length; i++) {
			GameImage.delImage(bitmap_bg[i]);
		}
		bitmap_bg = null;
		//辅助线
		GameImage.delImage(bitmap_jiahao2);
		bitmap_jiahao2 = null;
		for (int i = 0; i < bitmap_UI.length; i++) {
			switch (i) {
			// Shared with GameSImage, so only the reference is dropped.
			case 1:
				bitmap_UI[i]=null;
				break;
			default:
				GameImage.delImage(bitmap_UI[i]);
				break;
			}
		}
		bitmap_UI = null;

		GameImage.delImageArray(bitmap_Number02);
		bitmap_Number02 = null;
		GameImage.delImageArray(bitmap_Number04);
		bitmap_Number04 = null;

		// Only stages -1 and 0 loaded it.
		if (bitmap_effect_bg0paopao != null) {
			GameImage.delImage(bitmap_effect_bg0paopao);
		}
		bitmap_effect_bg0paopao = null;
		// Mirrors the preload loop in initialize, so each sprite sheet loaded for an item is freed
		// once per matching item.
		for (int i = 0; i < bitmap_item.length; i++) {
			GameImage.delImage(bitmap_item[i]);
			switch (GameItem.Itemplay[i]) {
			case 0:// 炸弹
				SpriteLibrary.DelSpriteImage(35);
				break;
			case 2:// 神风
				SpriteLibrary.DelSpriteImage(35);
				break;
			case 3:// 魔法棍
				SpriteLibrary.DelSpriteImage(36);
				break;
			case 6:
				SpriteLibrary.DelSpriteImage(34);
				break;
			}
		}
		
		GameImage.delImage(bitmap_bg_left);
		bitmap_bg_left = null;
		GameImage.delImage(bitmap_bg_right);
		bitmap_bg_right = null;

		// Loaded in initEffectImage but freed here; ReleaseEffectImage leaves it alone.
		GameImage.delImage(bitmap_effect_combo);
		bitmap_effect_combo=null;
		
		action_left=0;
		action_right=0;
	}

	// 绘图-----------------------------------------------------------------
	public void paint(Canvas canvas) {
		// Main-area layers are drawn first, then the side-panel sprites.
		paintMain(canvas);
		paintMinor(canvas);
	}

	/**
	 * 游戏的图
	 * 
	 * @param canvas
	 */
	public void paintMain(Canvas canvas) {
		// While doudong is positive, each frame draws a new random offset from throwDice(0, 4) - 2
		// on both axes and spends one frame of shake. At 0 both offsets return to 0.
		if (doudong <= 0) {
			doudongx = 0;
			doudongy = 0;
		} else {
			doudong--;
			doudongx = (byte) (Library2.throwDice(0, 4) - 2);
			doudongy = (byte) (Library2.throwDice(0, 4) - 2);
		}
		// Draw order: effect layer 0, the base's aim line, sprites by y, the base, the aiming
		// overlay, effect layers 2 and 3, the UI, and GameJiaoxue's overlay on top. Layer 1 is not
		// drawn here.
		PaintGameEffect(canvas, (byte) 0);
		gamejidi.paintpaoxian(canvas);
		paintGameSprite(canvas);
		gamejidi.paint(canvas);
		PaintItem(canvas);
		PaintGameEffect(canvas, (byte) 2);
		PaintGameEffect(canvas, (byte) 3);
		paintUI(canvas);
		GameJiaoxue.paint(canvas);
	}

	/**
	 * 两侧的模拟动画
	 * 
	 * @param canvas
	 */
	public void paintMinor(Canvas canvas) {
		// initSpriteImage places the side sprites in full-screen coordinates, so they are drawn
		// with a zero offset.
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		anim_left.paintSprite(canvas, 0, 0);
		anim_right.paintSprite(canvas, 0, 0);
	}

	public void paintUI(Canvas canvas) {
		// Draws the timer or score, the progress bar, the coin and gem counts, the item and
		// special buttons and the back button. Most parts also register their area with
		// GameManager.addRefreshRect.
		float x = GameConfig.GameMainScreen_X + 10, y = 10;
		// 闯关时间
		if (isShengchun < 0) {// 闯关模式
			// Frames become whole seconds, shown as mm:ss with the minutes padded to two digits.
			// 75 s gives 01:15, 605 s gives 10:05, and 6000 s gives 100:00.
			int temptime = i_time / GameConfig.Onetime;
			String time = "" + temptime / 60;
			if (time.length() == 1) {
				time = "0" + time;
			}
			if (temptime % 60 > 9) {
				time += ":" + (temptime % 60);
			} else {
				time += ":0" + (temptime % 60);
			}

			Library2.drawImage(canvas, bitmap_UI[10], x, y, 1f, 1f, 255, 0, 0,
					0);
			x += bitmap_UI[10].getWidth() + 8 * GameConfig.f_zoom;
			y += bitmap_UI[10].getHeight() / 2
					- bitmap_Number02[0].getHeight() / 2;
			Library2.DrawNumber(canvas, bitmap_Number02, (int) x, (int) y,
					GameConfig.Char_num2, time, null,
					(int) (-1.5f * GameConfig.f_zoom));
		} else if (isShengchun == 0) {// 第2放
			// Mode 0 shows only the score, in the yellow digits, where the timer would be.
			x = GameConfig.GameMainScreen_X + 10;
			y = 10;
			Library2.DrawNumber(canvas, bitmap_Number04, (int) x, (int) y,
					bitmap_Number04[0].getHeight(), 0, GameConfig.Char_num4, ""
							+ i_score, null, -1, 0.8f);
		}

		// The fill fraction is (getGuankaIndex() + 1) / getScriptLen(), capped at the bar width.
		// The clip spans tempw on either side of the bar's right edge, so the fill grows from the
		// right. Example: a 200-wide bar at index 4 of 10 gives tempw 100 and shows the right
		// half.
		if (isShengchun != 0) {// 非第2放,进度条
			x = GameConfig.GameMainScreen_X + GameConfig.GameMainScreen_Width
					/ 2 - bitmap_UI[7].getWidth() / 2;
			y = 20;
			canvas.drawBitmap(bitmap_UI[7], x, y, null);
			canvas.save();
			GameManager.addRefreshRect(x, y, bitmap_UI[7].getWidth(),
					bitmap_UI[7].getHeight());
			int tempw = (bitmap_UI[7].getWidth() * (gScript
					.getGuankaIndex() + 1) / gScript.getScriptLen());
			if (tempw > bitmap_UI[7].getWidth()) {
				tempw = bitmap_UI[7].getWidth();
			}
			canvas.clipRect(bitmap_UI[7].getWidth() + x - tempw, y - 1,
					bitmap_UI[7].getWidth() + x + tempw,
					bitmap_UI[7].getHeight() + y + 2);
			canvas.drawBitmap(bitmap_UI[8], x, y, null);
			canvas.restore();
			GameManager.addRefreshRect(bitmap_UI[7].getWidth() + x - tempw,
					y - 1, tempw * 2, bitmap_UI[7].getHeight() + 1);

			// The marker sits at the fill's left end, but never closer than 15*f_zoom to the bar's
			// left edge.
			if (tempw >= bitmap_UI[7].getWidth() - 15 * GameConfig.f_zoom) {
				tempw = (int) (bitmap_UI[7].getWidth() - 15 * GameConfig.f_zoom);
			}
			canvas.drawBitmap(bitmap_UI[9], bitmap_UI[7].getWidth() + x
					- tempw - bitmap_UI[9].getWidth() / 2, bitmap_UI[7]
					.getHeight() / 2 + y - bitmap_UI[9].getHeight() / 2, null);
			GameManager.addRefreshRect(bitmap_UI[7].getWidth() + x - tempw
					- bitmap_UI[9].getWidth() / 2, bitmap_UI[7].getHeight() / 2
					+ y - bitmap_UI[9].getHeight() / 2, bitmap_UI[9].getWidth(),
					bitmap_UI[9].getHeight());
		}
		// 钱币
		x = GameConfig.GameMainScreen_X + GameConfig.GameMainScreen_Width
				- bitmap_Number02[0].getWidth() * (GameData.getMoney() + "").length()
				- 10;
		y = 10;
		// The coin number is right-aligned 10 px from the main area's right edge, with the coin
		// icon 10 px to its left. Whichever of digits and icon is taller sits at y = 10, and the
		// other is centred on it.
		if (bitmap_Number02[0].getHeight() > bitmap_UI[6].getHeight()) {
			Library2.DrawNumber(canvas, bitmap_Number02, (int) x, (int) y,
					GameConfig.Char_num2, "" + GameData.getMoney(), null, -1);
			x -= bitmap_UI[6].getWidth() + 10;
			canvas.drawBitmap(bitmap_UI[6], x, y + bitmap_Number02[0].getHeight()
					/ 2 - bitmap_UI[6].getHeight() / 2, null);

			GameManager.addRefreshRect(x,
					y + bitmap_Number02[0].getHeight() / 2
							- bitmap_UI[6].getHeight() / 2,
					bitmap_UI[6].getWidth(), bitmap_UI[6].getHeight());
		} else {
			Library2.DrawNumber(
					canvas,
					bitmap_Number02,
					(int) x,
					(int) y + bitmap_UI[6].getHeight() / 2
							- bitmap_Number02[0].getHeight() / 2,
					GameConfig.Char_num2, "" + GameData.getMoney(), null, -1);
			x -= bitmap_UI[6].getWidth() + 10;
			canvas.drawBitmap(bitmap_UI[6], x, y, null);
			GameManager.addRefreshRect(x, y, bitmap_UI[6].getWidth(),
					bitmap_UI[6].getHeight());
		}
		
		// 钻石
		x = GameConfig.GameMainScreen_X + GameConfig.GameMainScreen_Width
				- bitmap_Number02[0].getWidth() * (GameData.getGem() + "").length() - 10;
		// The gem row starts below the taller of the coin digits and coin icon, then aligns the
		// same way as the coin row.
		y = Math.max(bitmap_Number02[0].getHeight(), bitmap_UI[6].getHeight())
				+ 10;
		if (bitmap_Number02[0].getHeight() > bitmap_UI[5].getHeight()) {
			Library2.DrawNumber(canvas, bitmap_Number02, (int) x, (int) y,
					GameConfig.Char_num2, "" + GameData.getGem(), null, -1);
			x -= bitmap_UI[5].getWidth() + 10;
			canvas.drawBitmap(bitmap_UI[5], x, y + bitmap_Number02[0].getHeight()
					/ 2 - bitmap_UI[5].getHeight() / 2, null);

			GameManager.addRefreshRect(x,
					y + bitmap_Number02[0].getHeight() / 2
							- bitmap_UI[5].getHeight() / 2,
					bitmap_UI[5].getWidth(), bitmap_UI[5].getHeight());
		} else {
			Library2.DrawNumber(
					canvas,
					bitmap_Number02,
					(int) x,
					(int) y + bitmap_UI[5].getHeight() / 2
							- bitmap_Number02[0].getHeight() / 2,
					GameConfig.Char_num2, "" + GameData.getGem(), null, -1);
			x -= bitmap_UI[5].getWidth() + 10;
			canvas.drawBitmap(bitmap_UI[5], x, y, null);
			GameManager.addRefreshRect(x, y, bitmap_UI[5].getWidth(),
					bitmap_UI[5].getHeight());
		}
		
		// Mode 1 draws no item or special buttons. Button centres are 790, 940 and 1090 (times
		// f_zoom) across the main area and 940 down.
		if (isShengchun != 1) {// 非第一放
			// 技能键左
			x = GameConfig.GameMainScreen_X + 790 * GameConfig.f_zoom;
			y = 940 * GameConfig.f_zoom;
			Library2.drawImage(canvas, bitmap_UI[1],
					x - bitmap_UI[1].getWidth() / 2
							- (anjian_item[0] ? bitmap_UI[1].getWidth() / 10
									: 0),
					y - bitmap_UI[1].getHeight() / 2
							- (anjian_item[0] ? bitmap_UI[1].getHeight() / 10
									: 0), anjian_item[0] ? 1.2f : 1f,
					anjian_item[0] ? 1.2f : 1f, 255, 0, 0, 0);
			Library2.drawImage(canvas, bitmap_UI[14], x
					- bitmap_UI[14].getWidth() / 2, y
					+ bitmap_UI[1].getHeight() / 2, 1, 1, 255, 0, 0, 0);

			// 技能键右
			x = GameConfig.GameMainScreen_X + 940 * GameConfig.f_zoom;
			y = 940 * GameConfig.f_zoom;
			// The right slot shows its lit button only when it holds an item whose type is in
			// GameItem.Itemplay. Otherwise it shows image 3 when any gems are held and image 4
			// when none are; a tap then tries to buy with a gem.
			if (GameData.playerItem[2] != -1
					&& GameEquipMent.getPlayerTypeID(GameData.playerItem[2],
							GameItem.Itemplay) > -1) {// 点亮
				Library2.drawImage(canvas, bitmap_UI[2], x
						- bitmap_UI[2].getWidth() / 2
						- (anjian_item[2] ? bitmap_UI[2].getWidth() / 10 : 0),
						y - bitmap_UI[2].getHeight() / 2
								- (anjian_item[2] ? bitmap_UI[2].getHeight() / 10
										: 0),
						anjian_item[2] ? 1.2f : 1f, anjian_item[2] ? 1.2f : 1f,
						255, 0, 0, 0);
			} else {// 骰
				Library2.drawImage(canvas, bitmap_UI[GameData.getGem() > 0 ? 3 : 4], x
						- bitmap_UI[GameData.getGem() > 0 ? 3 : 4].getWidth() / 2
						- (anjian_item[2] ? bitmap_UI[GameData.getGem() > 0 ? 3 : 4]
								.getWidth() / 10 : 0),
						y
								+ bitmap_UI[2].getHeight()
								/ 2
								- bitmap_UI[GameData.getGem() > 0 ? 3 : 4].getHeight()
								- (anjian_item[2] ? bitmap_UI[GameData.getGem() > 0 ? 3 : 4]
										.getHeight() / 10 : 0),
						anjian_item[2] ? 1.2f : 1f, anjian_item[2] ? 1.2f : 1f,
						255, 0, 0, 0);
			}
			Library2.drawImage(canvas, bitmap_UI[15], x
					- bitmap_UI[15].getWidth() / 2, y
					+ bitmap_UI[2].getHeight() / 2, 1, 1, 255, 0, 0, 0);

			// 神技
			x = GameConfig.GameMainScreen_X + 1090 * GameConfig.f_zoom;
			y = 940 * GameConfig.f_zoom;
			Library2.drawImage(canvas, bitmap_UI[1], x
					- bitmap_UI[1].getWidth() / 2, y
					- bitmap_UI[1].getHeight() / 2, 1f, 1f, 255, 0, 0, 0);

			// 图标右
			x = GameConfig.GameMainScreen_X + 940 * GameConfig.f_zoom;
			y = 940 * GameConfig.f_zoom + bitmap_UI[2].getHeight() / 4;
			// Item icons sit a quarter of the slot height below the button centre and grow with
			// the same 1.2 press scaling.
			if (GameData.playerItem[2] >= 0) {// 点亮
				int itemid = GameEquipMent.getPlayerTypeID(GameData.playerItem[2],
						GameItem.Itemplay);
				if (itemid >= 0) {
					Library2.drawImage(canvas, bitmap_item[itemid],
							x - bitmap_item[itemid].getWidth() / 2
									- (anjian_item[2] ? bitmap_item[itemid]
											.getWidth() / 10 : 0), y
									- bitmap_item[itemid].getHeight()
									- (anjian_item[2] ? bitmap_item[itemid]
											.getHeight() / 10 : 0),
							anjian_item[2] ? 1.2f : 1f, anjian_item[2] ? 1.2f
									: 1f, 255, 0, 0, 0);
				}
			}

			// 图标左
			x = GameConfig.GameMainScreen_X + 790 * GameConfig.f_zoom;
			y = 940 * GameConfig.f_zoom + bitmap_UI[2].getHeight() / 4;
			if (GameData.playerItem[0] >= 0) {// 点亮
				int itemid = GameEquipMent.getPlayerTypeID(GameData.playerItem[0],
						GameItem.Itemplay);
				if (itemid >= 0) {
					Library2.drawImage(canvas, bitmap_item[itemid],
							x - bitmap_item[itemid].getWidth() / 2
									- (anjian_item[0] ? bitmap_item[itemid]
											.getWidth() / 10 : 0), y
									- bitmap_item[itemid].getHeight()
									- (anjian_item[0] ? bitmap_item[itemid]
											.getHeight() / 10 : 0),
							anjian_item[0] ? 1.2f : 1f, anjian_item[0] ? 1.2f
									: 1f, 255, 0, 0, 0);
				}
			}

			// 神技
			x = GameConfig.GameMainScreen_X + 1090 * GameConfig.f_zoom;
			y = 940 * GameConfig.f_zoom + bitmap_UI[2].getHeight() / 4;

			// Triangle wave over 21 frames: 10 at i_coke 0, down to 0 at 10, back to 10 at 20.
			// With a full gauge the special icon scales by 1 + 0.02 times this value (up to 1.2)
			// and shifts by value/100 of its size to stay centred. For example, 5 gives scale 1.1.
			float abszhuanquan = Math.abs(i_coke % 21 - 10);
			if (comboTotal > 0) {
				// A partly filled gauge is clipped from the bottom: a fixed 12*f_zoom base plus
				// comboTotal/comboMax of the rest of the fill's height. At 10 of 20, the clip
				// shows the base and half of the remainder.
				if (comboTotal < comboMax) {// 画能量限制
					canvas.save();
					canvas.clipRect(x - bitmap_UI[13].getWidth() / 2, y - 12
							* GameConfig.f_zoom
							- (bitmap_UI[13].getHeight() - 12
									* GameConfig.f_zoom)
							* comboTotal
							/ comboMax, bitmap_UI[13].getWidth() / 2 + x, y);
				}
				Library2.drawImage(
						canvas,
						bitmap_UI[13],
						x
								- bitmap_UI[13].getWidth()
								/ 2
								- ((int) (comboTotal == comboMax ? bitmap_UI[13]
										.getWidth() * (abszhuanquan) / 100f : 0)),
						y
								- bitmap_UI[13].getHeight()
								- ((int) (comboTotal == comboMax ? bitmap_UI[13]
										.getHeight() * (abszhuanquan) / 100f
										: 0)),
						comboTotal == comboMax ? 1 + 0.02f * (abszhuanquan) : 1,
						comboTotal == comboMax ? 1 + 0.02f * (abszhuanquan) : 1,
						255, 0, 0, 0);
				if (comboTotal < comboMax) {
					canvas.restore();
				}
			}
			Library2.drawImage(
					canvas,
					bitmap_UI[12],
					x
							- bitmap_UI[12].getWidth()
							/ 2
							- (int) (comboTotal == comboMax ? bitmap_UI[12]
									.getWidth() * (abszhuanquan) / 100f : 0),
					y
							- bitmap_UI[12].getHeight()
							- (int) (comboTotal == comboMax ? bitmap_UI[12]
									.getHeight() * (abszhuanquan) / 100f : 0),
					comboTotal == comboMax ? 1 + 0.02f * (abszhuanquan) : 1,
					comboTotal == comboMax ? 1 + 0.02f * (abszhuanquan) : 1,
					255, 0, 0, 0);
		}

		// 后退按钮
		x = GameConfig.GameMainScreen_Width - 10
				- bitmap_UI[0].getWidth() * (anjian_back ? 1.1f : 1f);
		// The back button's x leaves out GameMainScreen_X until the draw call, and the button is
		// drawn at 1.2 scale while pressed. The touch handlers test the unscaled rectangle.
		y = GameConfig.GameScreen_Height - 10
				- bitmap_UI[0].getHeight() * (anjian_back ? 1.1f : 1f);
		Library2.drawImage(canvas, bitmap_UI[0], GameConfig.GameMainScreen_X + x, y,
				anjian_back ? 1.2f : 1f, anjian_back ? 1.2f : 1f, 255, 0, 0, 0);
	}

	// 运行-----------------------------------------------------------------
	public void run() {
		// i_coke counts frames and wraps to 0 after 2520; the periodic spawns below key off its
		// remainders.
		if (++i_coke > 2520) {
			i_coke = 0;
		}
		// The stage clock runs only while GameJiaoxue.index is below 0, and it stops at 0. The
		// sound plays on the single frame when exactly 30 seconds' worth of frames remain.
		if (GameJiaoxue.index < 0) {
			if (--i_time < 0) {
				i_time = 0;
			}
			// The warning as 30 seconds are left.
			if (i_time == 30 * GameConfig.Onetime) {
				GameMedia.playSound(R.raw.yx009, 0);
			}
		}
		
		// Keeps Gamejidi.isxuli set for as long as the item-4 countdown runs.
		if (--item04_time > 0) {//时间问道加特效计数
			Gamejidi.isxuli = true;
		} else {
			item04_time = -1;
		}
		int tempid, templen;
		// Stages 0 and -1 release 0 to 2 bubble effects every 25 frames from random points below
		// the screen bottom. Each gets a random 800 to 1500 as the effect's number.
		if (GameData.guanka == 0 || GameData.guanka == -1) {// 新手教程本
			if (i_coke % 25 == 0) {// 阳关
				templen = Library2.throwDice(0, 2);// 产生几个阳关
				for (int i = 0; i < templen; i++) {
					tempid = addGameEffect(
							Effect.EFFECT_TYPE_bg0paopao,
							Library2.throwDice((int) (50 * GameConfig.f_zoom),
									GameConfig.GameMainScreen_Width
											- (int) (50 * GameConfig.f_zoom)),
							GameConfig.GameScreen_Height
									+ Library2.throwDice(
											(int) (50 * GameConfig.f_zoom),
											(int) (200 * GameConfig.f_zoom)),
							Library2.throwDice(800, 1500));
				}
			}
		}

		// Spawn x may land up to 200*f_zoom past the right edge. y lies between 150*f_zoom plus
		// half the image height and the base line minus half the image height.
		if (wu_time) {// 钱币雨
			if (i_coke % 100 == 0) {
				addGameEffect(Effect.EFFECT_TYPE_WU,
						Library2.throwDice(
								(int) (75 * GameConfig.f_zoom),
								GameConfig.GameMainScreen_Width
										+ (int) (200 * GameConfig.f_zoom)),
						Library2.throwDice(
								(int) (150 * GameConfig.f_zoom
										+ bitmap_effect_WU.getHeight() / 2),
								Gamejidi.jidiY - bitmap_effect_WU.getHeight()
										/ 2), 0);
			}
		}
		if (wu_time2) {// 钻石雨
			if (i_coke % 90 == 0) {
				addGameEffect(Effect.EFFECT_TYPE_WU2,
						Library2.throwDice(
								(int) (75 * GameConfig.f_zoom),
								GameConfig.GameMainScreen_Width
										+ (int) (200 * GameConfig.f_zoom)),
						Library2.throwDice(
								(int) (150 * GameConfig.f_zoom
										+ bitmap_effect_WU.getHeight() / 2),
								Gamejidi.jidiY - bitmap_effect_WU.getHeight()
										/ 2), 0);
			}
		}
		
		// Each drop is a kind-52 sprite at a random point between 230*f_zoom and the base line.
		// SHUIDI_num is checked per drop, so a wave stops short once 10 are alive; a full sprite
		// pool also skips the drop without counting it.
		if (shuidi_time[0] > -1) {//水滴
			shuidi_time[0]++;
			if (shuidi_time[0] >= shuidi_time[1]) {// 时间到了
				int num = Library2.throwDice(shuidi_time[4], shuidi_time[5]);
				for (int i = 0; i < num; i++) {
					if (SHUIDI_num < 10) {
						tempid = addGameSprite(
								52,
								-1,
								Library2.throwDice(
										(int) (30 * GameConfig.f_zoom),
										(int) (GameConfig.GameMainScreen_Width - 30 * GameConfig.f_zoom)),
								Library2.throwDice((int) (230 * GameConfig.f_zoom),
										(int) (Gamejidi.jidiY - 30 * GameConfig.f_zoom)),
								0, 0, false, false);
						if (tempid > -1) {
							SHUIDI_num++;
						}
					}
				}
				shuidi_time[0] = 0;
				shuidi_time[1] = Library2.throwDice(shuidi_time[2], shuidi_time[3]);// 下一波时间
			}
		}
		
		// With any of the low four ControlMode bits set, the aim follows the pointer every frame.
		// Items 0 and 3 snap to a grid cell, and only while the pointer is inside the play area;
		// other items track the pointer freely.
		if ((GameConfig.ControlMode & 0xf) != 0) {
			if (item_id >= 0) {// 道具
				if (GameData.playerItem[item_id] == 0
						|| GameData.playerItem[item_id] == 3) {// 炸弹魔法根
					if (GameManager.getMouseX() > -1
							&& GameManager.getMouseY() > -1
							&& GameManager.getMouseX() >= GameConfig.GameMainScreen_X
							&& GameManager.getMouseX() <= GameConfig.GameMainScreen_X
									+ GameConfig.GameMainScreen_Width
							&& GameManager.getMouseY() >= 0
							&& GameManager.getMouseY() <= GameConfig.GameScreen_Height
									- GameConfig.f_zoom * 292) {
						// row = y / (a third of the play height), column = (x - main left) / half
						// the width. Example with f_zoom 1, height 1080, main width 1600, pointer
						// y 300 and x 1200 past the main left: the third is 262.7, giving row 1,
						// column 1, cell 3. item_x = 400 + 800 = 1200 and item_y = 262.7 + 131.3 =
						// 394, the cell centre.
						regionSelect = (int) (GameManager.getMouseY()
								/ ((GameConfig.GameScreen_Height - GameConfig.f_zoom * 292) / 3))
								* 2
								+ (int) (GameManager.getMouseX() - GameConfig.GameMainScreen_X)
								/ (GameConfig.GameMainScreen_Width / 2);
						item_x = GameConfig.GameMainScreen_Width / 4
								+ (regionSelect & 1)
								* GameConfig.GameMainScreen_Width / 2;
						item_y = (int) ((GameConfig.GameScreen_Height - GameConfig.f_zoom * 292)
								* (regionSelect >> 1)
								/ 3.0f + (GameConfig.GameScreen_Height - GameConfig.f_zoom * 292) / 6);
					}
				} else {
					// Free aim: regionSelect -1 hides the cell highlight in PaintItem.
					regionSelect = -1;
					item_x = (int) GameManager.getMouseX()
							- GameConfig.GameMainScreen_X;
					item_y = (int) GameManager.getMouseY();
				}
			}
		}

		// 移动背景
		updateBG();
		
		// Effects, script, base and sprites update in this order. runGameSprite ends by re-sorting
		// sprites for the next paint.
		runGameEffect();
		gScript.runScript();
		gamejidi.run();
		runGameSprite();

		if (jiaoxue8) {
			jiaoxue8 = false;
		}
	}

	// 按下按键-----------------------------------------------------------------
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// temp collects a slot (0 or 1) whose item should be used, or offered for sale, after the
		// key checks.
		int temp = -1;// 当前处理道具
		// Without an aim in progress, keys move the pao or use items. While aiming, the else
		// branch moves the aim cell instead.
		if (useitems == false) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {// 左
				// ControlMode bit 0x30 selects the layout in which arrows set paoMoveX/paoMoveY
				// (while Gamejidi.ispao and no combo attack) or turn moveJiaodu. In the other
				// layout, left and right pick slots 0 and 1.
				if ((GameConfig.ControlMode & 0x30) != 0) {
					if (Gamejidi.ispao == true && isComboAttack == false) {
						paoMoveX = -paoStep;
					} else {
						moveJiaodu = moveStep;
					}
				} else {
					if (GameData.playerItem[0] > -1) {
						temp = 0;
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {// 右
				if ((GameConfig.ControlMode & 0x30) != 0) {
					if (Gamejidi.ispao == true && isComboAttack == false) {
						paoMoveX = paoStep;
					} else {
						moveJiaodu = -moveStep;
					}
				} else {
					if (GameData.playerItem[1] > -1) {
						temp = 1;
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {// 上
				if ((GameConfig.ControlMode & 0x30) != 0) {
					if (Gamejidi.ispao == true && isComboAttack == false) {
						paoMoveY = -paoStep;
					} else {
						if (GameData.playerItem[0] > -1) {
							temp = 0;
						}
					}
				} else {
					// An empty slot 2 is filled by spending one gem on a random type from 0 to
					// Itemplay.length - 1. A roll of 1 becomes 0, and a roll of 2 becomes 0 while
					// feiting_num is above 0. With GameConfig.bTongji set, the purchase is also
					// reported through TDGAItem.onPurchase.
					if (GameData.playerItem[2] == -1) {
						if (GameData.getGem() > 0) {
							GameData.playerItem[2] = Library2.throwDice(0, GameItem.Itemplay.length - 1);// 产生一个随机道具
							if(GameData.playerItem[2]==1){
								GameData.playerItem[2] = 0;
							}else if(GameData.playerItem[2]==2&&feiting_num>0){
								GameData.playerItem[2] = 0;
							}
							GameData.addGem(-1);
							if (GameConfig.bTongji) {
								if (GameConfig.bTongjiDebug) {
									System.out.println("<统计> 购买随机道具");
								}
								TDGAItem.onPurchase("随机道具", 1, 1.0);
							}
						}
					} else {
						// A filled slot 2 is used at once, at the screen centre.
						anjian_item[2] = true;
						useitems = true;
						useItem(2, GameConfig.GameScreen_Width / 2,
								GameConfig.GameScreen_Height / 2);
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {// 下
				if ((GameConfig.ControlMode & 0x30) != 0) {
					if (Gamejidi.ispao == true && isComboAttack == false) {
						paoMoveY = paoStep;
					} else {
						// 使用道具
						if (GameData.playerItem[2] == -1) {
							if (GameData.getGem() > 0) {
								GameData.playerItem[2] = Library2.throwDice(0, GameItem.Itemplay.length - 1);// 产生一个随机道具
								if(GameData.playerItem[2]==1){
									GameData.playerItem[2] = 0;
								}else if(GameData.playerItem[2]==2&&feiting_num>0){
									GameData.playerItem[2] = 0;
								}
								GameData.addGem(-1);
								if (GameConfig.bTongji) {
									if (GameConfig.bTongjiDebug) {
										System.out.println("<统计> 购买随机道具");
									}
									TDGAItem.onPurchase("随机道具", 1, 1.0);
								}
							}
						} else {
							anjian_item[2] = true;
							useitems = true;
							useItem(2, GameConfig.GameScreen_Width / 2,
									GameConfig.GameScreen_Height / 2);
						}
					}
				} else {
					// In the default layout, down starts the special once the gauge is full.
					if (comboTotal == comboMax) {// 连击
						gamejidi.startComboAttack(GameConfig.GameScreen_Width / 2,
								GameConfig.GameScreen_Height / 2);
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
					|| keyCode == KeyEvent.KEYCODE_ENTER
					|| keyCode == KeyEvent.KEYCODE_BUTTON_X
					|| keyCode == KeyEvent.KEYCODE_BUTTON_Y) {// 确定
				if (comboTotal == comboMax) {// 连击
					gamejidi.startComboAttack(GameConfig.GameScreen_Width / 2,
							GameConfig.GameScreen_Height / 2);
				} else {
					// Without a full gauge, confirm acts only when tanGongState is 2: it sets
					// isfire, copies tanGongR into firejuli and moves the state to 3.
					if (Gamejidi.tanGongState == 2) {//请发射弹弓
						Gamejidi.isfire = true; // 发射弹弓
						Gamejidi.firejuli = Gamejidi.tanGongR;
						Gamejidi.tanGongState = 3;
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_1
					|| keyCode == KeyEvent.KEYCODE_BUTTON_A) {// 使用道具左
				if ((GameConfig.ControlMode & 0x30) != 0) {
					if (GameData.playerItem[0] > -1) {
						temp = 0;
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_2
					|| keyCode == KeyEvent.KEYCODE_BUTTON_B) {// 使用道具右
				// Key 2 or B buys or uses slot 2 in the 0x30 layout, with the same reroll rules.
				if ((GameConfig.ControlMode & 0x30) != 0) {
					// 使用道具
					if (GameData.playerItem[2] == -1) {
						if (GameData.getGem() > 0) {
							GameData.playerItem[2] = Library2.throwDice(0, GameItem.Itemplay.length - 1);// 产生一个随机道具
							if(GameData.playerItem[2]==1){
								GameData.playerItem[2] = 0;
							}else if(GameData.playerItem[2]==2&&feiting_num>0){
								GameData.playerItem[2] = 0;
							}
							GameData.addGem(-1);
						}
					} else {
						anjian_item[2] = true;
						useitems = true;
						useItem(2, GameConfig.GameScreen_Width / 2,
								GameConfig.GameScreen_Height / 2);
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_BACK
					|| keyCode == KeyEvent.KEYCODE_BUTTON_START
					|| keyCode == KeyEvent.KEYCODE_BUTTON_L2) {// 按暂停
				// Music is paused only when GameData.ismusic is set; then GamePause2 is pushed
				// over this module.
				if (GameData.ismusic) {
					GameMedia.pauseMusic();
				}
				GameManager.forbidModule(new GamePause2(this,0));
				GameMedia.playSound(R.raw.yx001, 0);
			}
			// When the chosen slot has no stock, a sale tip opens instead. A positive getjiaqian
			// price shows tip 13 at 1.5 times the price (15 becomes 22 after the int cast), a
			// negative one shows tip 14 at its absolute value, and 0 shows nothing. For item 2
			// nothing is offered while feiting_num is 1 or more.
			if (temp >= 0) {
				if (GameData.getItem(GameData.playerItem[temp]) > 0) {
					anjian_item[temp] = true;
					useitems = true;
					useItem(temp, GameConfig.GameScreen_Width / 2,
							GameConfig.GameScreen_Height / 2);
				} else {
					if (GameData.playerItem[temp] == 2) {
						if (feiting_num < 1) {

							int jiaqian = GameItem.getjiaqian(
									GameData.playerItem[temp], 0);
							if (jiaqian > 0) {
								GameTip.money = (int) (jiaqian * 1.5f);// 加钱,进入虚拟销售阶段1.5倍
								GameTip.item = GameData.playerItem[temp];
								GameManager.forbidModule(new GameTip(13,
										GameConfig.GameScreen_Width / 2,
										GameConfig.GameScreen_Height / 2, 6,
										null));
							} else if (jiaqian < 0) {
								GameTip.money = Math.abs(jiaqian);
								GameTip.item = GameData.playerItem[temp];
								GameManager.forbidModule(new GameTip(14,
										GameConfig.GameScreen_Width / 2,
										GameConfig.GameScreen_Height / 2, 6,
										null));
							}
						}
					} else {

						int jiaqian = GameItem.getjiaqian(
								GameData.playerItem[temp], 0);
						if (jiaqian > 0) {
							GameTip.money = (int) (jiaqian * 1.5f);// 加钱,进入虚拟销售阶段1.5倍
							GameTip.item = GameData.playerItem[temp];
							GameManager.forbidModule(new GameTip(13,
									GameConfig.GameScreen_Width / 2,
									GameConfig.GameScreen_Height / 2, 6, null));
						} else if (jiaqian < 0) {
							GameTip.money = Math.abs(jiaqian);
							GameTip.item = GameData.playerItem[temp];
							GameManager.forbidModule(new GameTip(14,
									GameConfig.GameScreen_Width / 2,
									GameConfig.GameScreen_Height / 2, 6, null));
						}
					}
				}
			}
		} else {
			// While aiming, only items 0 and 3 use the grid. Left works from the right column (odd
			// cells), right from the left column, up from rows 1 and 2, and down from rows 0 and
			// 1. Each move recentres item_x and item_y on the new cell.
			if (item_id >= 0) {
				if (GameData.playerItem[item_id] == 0
						|| GameData.playerItem[item_id] == 3) {// 炸弹魔法根
					if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						if (regionSelect == 1 || regionSelect == 3
								|| regionSelect == 5) {
							regionSelect--;
							item_x = GameConfig.GameMainScreen_Width / 4
									+ (regionSelect & 1)
									* GameConfig.GameMainScreen_Width / 2;
							item_y = (int) ((GameConfig.GameScreen_Height - GameConfig.f_zoom * 292)
									* (regionSelect >> 1)
									/ 3.0f + (GameConfig.GameScreen_Height - GameConfig.f_zoom
									* 292) / 6);
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						if (regionSelect == 0 || regionSelect == 2
								|| regionSelect == 4) {
							regionSelect++;
							item_x = GameConfig.GameMainScreen_Width / 4
									+ (regionSelect & 1)
									* GameConfig.GameMainScreen_Width / 2;
							item_y = (int) ((GameConfig.GameScreen_Height - GameConfig.f_zoom
									* 292)
									* (regionSelect >> 1)
									/ 3.0f + (GameConfig.GameScreen_Height - GameConfig.f_zoom
									* 292) / 6);
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
						if (regionSelect >= 2) {
							regionSelect -= 2;
							item_x = GameConfig.GameMainScreen_Width / 4
									+ (regionSelect & 1)
									* GameConfig.GameMainScreen_Width / 2;
							item_y = (int) ((GameConfig.GameScreen_Height - GameConfig.f_zoom
									* 292)
									* (regionSelect >> 1)
									/ 3.0f + (GameConfig.GameScreen_Height - GameConfig.f_zoom
									* 292) / 6);
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
						if (regionSelect < 4) {
							regionSelect += 2;
							item_x = GameConfig.GameMainScreen_Width / 4
									+ (regionSelect & 1)
									* GameConfig.GameMainScreen_Width / 2;
							item_y = (int) ((GameConfig.GameScreen_Height - GameConfig.f_zoom
									* 292)
									* (regionSelect >> 1)
									/ 3.0f + (GameConfig.GameScreen_Height - GameConfig.f_zoom
									* 292) / 6);
						}
					} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER
							|| keyCode == KeyEvent.KEYCODE_ENTER
							|| keyCode == KeyEvent.KEYCODE_BUTTON_X
							|| keyCode == KeyEvent.KEYCODE_BUTTON_Y) {
						// Confirm detonates at the current cell and uses up the item.
						useBomb();
					} else if (keyCode == KeyEvent.KEYCODE_BACK
							|| keyCode == KeyEvent.KEYCODE_BUTTON_A
							|| keyCode == KeyEvent.KEYCODE_BUTTON_B) {
						// Cancel ends aiming and leaves the stock unchanged.
						useitems = false;
						item_id = -1;
					}
				}
			}
		}
		// Every key is reported as handled.
		return true;
	}

	// 松开按键-----------------------------------------------------------------
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releasing a direction clears whichever movement value the press set, using the same
		// ispao and combo test; up and down only clear paoMoveY. Releases are ignored while
		// aiming.
		if(useitems==false){
			if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {// 左
				if ((GameConfig.ControlMode & 0x30) != 0) {
					if (Gamejidi.ispao == true && isComboAttack == false) {
						paoMoveX = 0;
					} else {
						moveJiaodu = 0;
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {// 右
				if ((GameConfig.ControlMode & 0x30) != 0) {
					if (Gamejidi.ispao == true && isComboAttack == false) {
						paoMoveX = 0;
					} else {
						moveJiaodu = 0;
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {// 上
				if ((GameConfig.ControlMode & 0x30) != 0) {
					if (Gamejidi.ispao == true && isComboAttack == false) {
						paoMoveY = 0;
					}
				}
			} else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {// 下
				if ((GameConfig.ControlMode & 0x30) != 0) {
					if (Gamejidi.ispao == true && isComboAttack == false) {
						paoMoveY = 0;
					}
				}
			}
		}
		// Returns false for every key.
		return false;
	}

	// 触碰屏幕-----------------------------------------------------------------
	public void onTouchEvent(MotionEvent event) {
		// GameJiaoxue sees the touch first, and a false result from it swallows the event. On
		// ACTION_DOWN the buttons are tested in order, and the first hit returns before gamejidi
		// sees the touch. On ACTION_UP the handler completes a pause and clears the pressed flags.
		if (GameJiaoxue.onTouchEvent(event) == true) {
			int x = (int) event.getX();
			int y = (int) event.getY();

			float tempX, tempY;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Buttons respond only outside mode 1, outside a combo attack and when no item is
				// being aimed. Each hit box reaches 20*f_zoom above its image.
				if (isShengchun != 1 && isComboAttack == false && useitems == false) {// 非第一放
					// 左技能
					if (GameData.playerItem[0] > -1) {
						tempX = GameConfig.GameMainScreen_X + 790 * GameConfig.f_zoom;
						tempY = 940 * GameConfig.f_zoom;
						if (Library2.CollisionTest(x, y, tempX
								- bitmap_UI[1].getWidth() / 2, tempY
								- bitmap_UI[1].getHeight() / 2 - 20
								* GameConfig.f_zoom, bitmap_UI[1].getWidth()
								/ 2 + tempX, bitmap_UI[1].getHeight() / 2
								+ tempY)) {
							int temp2 = 0;

							// Owned stock is used at the touch point. Otherwise the sale tip opens
							// as it does for the keys, except that item 2 returns silently while
							// feiting_num is 1 or more.
							if (GameData.getItem(GameData.playerItem[temp2]) > 0) {// 有该道具
								anjian_item[temp2] = true;
								useitems = true;
								useItem(temp2, x, y);
								return;
							}
							// 没有道具,出现道具悬浮窗(神风已在飞时除外)
							if (GameData.playerItem[temp2] == 2 && feiting_num >= 1) {
								return;
							}
							int jiaqian = GameItem.getjiaqian(
									GameData.playerItem[temp2], 0);
							if (jiaqian > 0) {
								GameTip.money = (int) (jiaqian * 1.5f);// 加钱,进入虚拟销售阶段1.5倍
								GameTip.item = GameData.playerItem[temp2];
								GameManager.forbidModule(new GameTip(
										13, GameConfig.GameMainScreen_Width / 2,
										GameConfig.GameScreen_Height / 2, 6, null));
								return;
							}
							if (jiaqian < 0) {
								GameTip.money = Math.abs(jiaqian);
								GameTip.item = GameData.playerItem[temp2];
								GameManager.forbidModule(new GameTip(
										14, GameConfig.GameMainScreen_Width / 2,
										GameConfig.GameScreen_Height / 2, 6, null));
							}
							return;
						}
					}
					// 右技能
					tempX = GameConfig.GameMainScreen_X + 940 * GameConfig.f_zoom;
					tempY = 940 * GameConfig.f_zoom;
					if (Library2.CollisionTest(x, y, tempX
							- bitmap_UI[2].getWidth() / 2, tempY
							- bitmap_UI[2].getHeight() / 2 - 20
							* GameConfig.f_zoom, bitmap_UI[2].getWidth()
							/ 2 + tempX, bitmap_UI[2].getHeight() / 2
							+ tempY)) {
						// For slot 2, an empty slot buys a random item with a gem under the same
						// reroll rules as the keys, and a full slot uses its item at the touch
						// point. Either way the touch handling stops here.
						if (GameData.playerItem[2] == -1) {
							if (GameData.getGem() > 0) {
								GameData.playerItem[2] = Library2.throwDice(0, GameItem.Itemplay.length - 1);// 产生一个随机道具
								if(GameData.playerItem[2]==1){
									GameData.playerItem[2] = 0;
								}else if(GameData.playerItem[2]==2&&feiting_num>0){
									GameData.playerItem[2] = 0;
								}
								GameData.addGem(-1);
								if (GameConfig.bTongji) {
									if (GameConfig.bTongjiDebug) {
										System.out.println("<统计> 购买随机道具");
									}
									TDGAItem.onPurchase("随机道具", 1, 1.0);
								}
							}
						} else {
							anjian_item[2] = true;
							useitems = true;
							useItem(2, x, y);
						}
						return;
					}
					// 神技
					tempX = GameConfig.GameMainScreen_X + 1090 * GameConfig.f_zoom;
					tempY = 940 * GameConfig.f_zoom;
					// The special button responds only with a full gauge. It is tested against
					// image 11's size and started at the touch point.
					if (comboTotal == comboMax) {
						if (Library2.CollisionTest(x, y, tempX
								- bitmap_UI[11].getWidth() / 2, tempY
								- bitmap_UI[11].getHeight() / 2 - 20
								* GameConfig.f_zoom, bitmap_UI[11]
								.getWidth() / 2 + tempX, bitmap_UI[11]
								.getHeight() / 2 + tempY)) {
							gamejidi.startComboAttack(x, y);
							return;
						}
					}
				}
				// While aiming items 0 and 3, a tap in the play area picks the cell under it and
				// detonates at once. A tap outside cancels without using the item.
				if (item_id >= 0 && (GameData.playerItem[item_id] == 0 || GameData.playerItem[item_id] == 3)) {
					if (x >= GameConfig.GameMainScreen_X && x <= GameConfig.GameMainScreen_X + GameConfig.GameMainScreen_Width
							&& y >= (0) && y <= GameConfig.GameScreen_Height - 292 * GameConfig.f_zoom) {
						regionSelect = (int) (y / ((GameConfig.GameScreen_Height - 292 * GameConfig.f_zoom) / 3)) * 2
								+ (x - GameConfig.GameMainScreen_X)
								/ (GameConfig.GameMainScreen_Width / 2);
						item_x = GameConfig.GameMainScreen_Width / 4
								+ (regionSelect & 1)
								* GameConfig.GameMainScreen_Width / 2;
						item_y = (int) ((GameConfig.GameScreen_Height - 292 * GameConfig.f_zoom)
								* (regionSelect >> 1)
								/ 3.0f + (GameConfig.GameScreen_Height - 292 * GameConfig.f_zoom) / 6);
						useBomb();
					} else {
						useitems = false;
						item_id = -1;
					}
					return;
				}
				// 后退按钮
				tempX = GameConfig.GameMainScreen_X + GameConfig.GameMainScreen_Width
						- bitmap_UI[0].getWidth() - 10;
				tempY = GameConfig.GameScreen_Height - bitmap_UI[0].getHeight()
						- 10;
				// A press here only marks the back button as pressed; the pause itself happens on
				// ACTION_UP over the same rectangle.
				if (Library2.CollisionTest(x, y, tempX, tempY, tempX
						+ bitmap_UI[0].getWidth(), tempY
						+ bitmap_UI[0].getHeight())) {
					anjian_back = true;
					return;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				tempX = GameConfig.GameMainScreen_X + 940 * GameConfig.f_zoom;
				tempY = 940 * GameConfig.f_zoom;
				// A release over the right slot after it was marked pressed buys a random item if
				// the slot is empty by then, and ends the handler there.
				if (anjian_item[2]) {

					if (Library2.CollisionTest(x, y, tempX
							- bitmap_UI[2].getWidth() / 2, tempY
							- bitmap_UI[2].getHeight() / 2 - 20
							* GameConfig.f_zoom, tempX
							+ bitmap_UI[2].getWidth() / 2, tempY
							+ bitmap_UI[2].getHeight() / 2)) {
						if (GameData.playerItem[2] == -1) {
							if (GameData.getGem() > 0) {
								GameData.playerItem[2] = Library2.throwDice(0, GameItem.Itemplay.length - 1);// 产生一个随机道具
								if(GameData.playerItem[2]==1){
									GameData.playerItem[2] = 0;
								}else if(GameData.playerItem[2]==2&&feiting_num>0){
									GameData.playerItem[2] = 0;
								}
								GameData.addGem(-1);
							}
						}
						return;
					}
				}
				tempX = GameConfig.GameMainScreen_X + GameConfig.GameMainScreen_Width
						- bitmap_UI[0].getWidth() - 10;
				tempY = GameConfig.GameScreen_Height - bitmap_UI[0].getHeight()
						- 10;
				// The pause opens only when both the press and the release landed on the back
				// button.
				if (anjian_back) {
					if (Library2.CollisionTest(x, y, tempX, tempY, tempX
							+ bitmap_UI[0].getWidth(), tempY
							+ bitmap_UI[0].getHeight())) {
						// 按下暂停
						if (GameData.ismusic) {
							GameMedia.pauseMusic();
						}
						GameManager.forbidModule(new GamePause2(this,0));
						GameMedia.playSound(R.raw.yx001, 0);
						return;
					}
				}

				// 松开左右技能
				for (int i = 0; i < anjian_item.length; i++) {
					anjian_item[i] = false;
				}
				anjian_back = false;
			}
			
			// Touches that hit no button, and every move event, reach gamejidi here. While aiming
			// it gets nothing.
			if (useitems == false) {
				gamejidi.onTouchEvent(event);
			}
		}
	}

	// 传感器-----------------------------------------------------------------
	public void onSensorChanged(SocoSensorEvent event) {
		// Sensor input reaches the base only when no item is being aimed.
		if (useitems == false) {
			gamejidi.onSensorChanged(event);
		}
	}

	/**
	 * 游戏的背景
	 * 
	 * @param canvas
	 */
	public void paintBG(Canvas canvas) {
		// Scales the main background to ORGMainScreen_Width by 1080 units times f_zoom, at the
		// shake offset. It then stretches the side images over the (1920 - ORGMainScreen_Width) /
		// 2 units left and right of it; with 1440 that is 240 units each. The side panels do not
		// shake.
		Library2.drawImage(canvas, bitmap_bg[0],
				 GameConfig.GameMainScreen_X+doudongx,
				 doudongy,
				 GameConfig.ORGMainScreen_Width/bitmap_bg[0].getWidth()*GameConfig.f_zoom,
				 1080f/bitmap_bg[0].getHeight()*GameConfig.f_zoom,
				255, 0, 0, 0);
		Library2.drawImage(canvas, bitmap_bg_left,0,0,
				(1920f -GameConfig.ORGMainScreen_Width)/2f /bitmap_bg_left.getWidth()*GameConfig.f_zoom,1080f/bitmap_bg_left.getHeight()*GameConfig.f_zoom, 255, 0, 0, 0);
		Library2.drawImage(canvas, bitmap_bg_right, GameConfig.GameMainScreen_X+GameConfig.GameMainScreen_Width,0,
				(1920f -GameConfig.ORGMainScreen_Width)/2f /bitmap_bg_left.getWidth()*GameConfig.f_zoom,1080f/bitmap_bg_left.getHeight()*GameConfig.f_zoom, 255, 0, 0, 0);
	}

	// 背景
	Bitmap bitmap_bg[],bitmap_bg_left,bitmap_bg_right;

	//大平原---------------------------------------------------------
	public void initEffectImage() {// 初始化特效图片
		// Every slot gets its own Effect bound to this module, and initData later marks them all
		// free.
		GameEffect = new Effect[EffectNum];
		for (int i = 0; i < GameEffect.length; i++) {
			GameEffect[i] = new Effect(this);
		}

		bitmap_effect_Number01 = GameImage.getAutoSizecutBitmap(
				"effect/Number01", 10, 1, (byte) 0);// 掉血
		bitmap_effect_Number05 = GameImage.getAutoSizecutBitmap(
				"mun/number5", 14, 1, (byte) 0);// 白
		bitmap_effect_circle = GameImage.getImage("effect/circle");
		bitmap_effect_fireball = GameImage.getAutoSizecutBitmap(
				"effect/fireball", 4, 1, (byte) 0);// 火球
		bitmap_effect_CHANGE = GameImage.getAutoSizecutBitmap(
				"effect/bullet_change", 6, 1, (byte) 0);// 电球
		bitmap_effect_JIZHONG = GameImage.getAutoSizecutBitmap(
				"effect/skill_hurt", 5, 1, (byte) 0);// 集中
		bitmap_effect_moneyicon = GameImage.getAutoSizecutBitmap(
				"GameUI/moneyicon", 4, 1, (byte) 0);// 钱币动画
		bitmap_effect_gem = GameImage.getAutoSizecutBitmap(
				"GameUI/gem", 4, 1, (byte) 0);// 钻石动画
		bitmap_effect_key2 = GameImage.getImage("baoxiang/key");// 百宝箱钥匙
		bitmap_effect_BINGDONG = GameImage.getAutoSizecutBitmap(
				"effect/frozen", 3, 1, (byte) 0);// 冻结效果
		bitmap_effect_FENTING = GameImage.getImage("effect/ft");
		// Loaded here but freed by Release, not by ReleaseEffectImage.
		bitmap_effect_combo=GameImage.getImage("effect/combo");
	}

	/**
	 * Drops the effect pool and frees the images loaded by initEffectImage, except
	 * bitmap_effect_combo.
	 */
	public void ReleaseEffectImage() {
		for (int i = 0; i < GameEffect.length; i++) {
			GameEffect[i] = null;
		}
		GameEffect = null;
		GameImage.delImageArray(bitmap_effect_Number01);
		bitmap_effect_Number01 = null;
		GameImage.delImageArray(bitmap_effect_Number05);
		bitmap_effect_Number05 = null;
		GameImage.delImageArray(bitmap_effect_fireball);
		bitmap_effect_fireball = null;
		GameImage.delImageArray(bitmap_effect_CHANGE);
		bitmap_effect_CHANGE = null;
		GameImage.delImageArray(bitmap_effect_JIZHONG);
		bitmap_effect_JIZHONG = null;

		GameImage.delImage(bitmap_effect_circle);
		bitmap_effect_circle = null;

		GameImage.delImageArray(bitmap_effect_moneyicon);
		bitmap_effect_moneyicon = null;
		GameImage.delImageArray(bitmap_effect_gem);
		bitmap_effect_gem = null;

		GameImage.delImage(bitmap_effect_key2);
		bitmap_effect_key2 = null;

		GameImage.delImageArray(bitmap_effect_BINGDONG);
		bitmap_effect_BINGDONG = null;

		GameImage.delImage(bitmap_effect_FENTING);
		bitmap_effect_FENTING = null;
	}

	/**
	 * Builds the sprite pool and preloads the monster sheets listed in GameScriptRun.Scriptguai,
	 * which initguai must already have filled, plus sheets 54 and 55. It places the two side
	 * sprites at the centre of each side margin, 1024*f_zoom down.
	 */
	public void initSpriteImage() {// 初始精灵图片
		// 游戏大平原---------------------------------------
		GameSprite = new Sprite[GameSpriteNum];
		for (int i = 0; i < GameSprite.length; i++) {
			GameSprite[i] = new Sprite();
		}

		GameScriptRun.initSpriteImage(GameScriptRun.Scriptguai, GameScriptRun.Scriptguai_num, true);
		
		SpriteLibrary.loadSpriteImage(54);
		SpriteLibrary.loadSpriteImage(55);
		
		action_left=0;
		action_right=0;
		anim_left = new Sprite();// 地面基地模拟器
		anim_left.kind = 54;
		anim_left.state=1;
		anim_left.x=(float) (GameConfig.GameMainScreen_X/2);
		anim_left.y=1024 * GameConfig.f_zoom;
		anim_left.changeAction(action_left);
		anim_right = new Sprite();// 地面基地模拟器
		anim_right.kind = 55;
		anim_right.state=1;
		anim_right.changeAction(action_right);
		anim_right.x=(float) (GameConfig.GameScreen_Width-GameConfig.GameMainScreen_X/2);
		anim_right.y=1024 * GameConfig.f_zoom;
	}

	/**
	 * Reverse of initSpriteImage. The MOZHI and WU bitmaps are null-checked because this class
	 * never loads them.
	 */
	public void ReleaseSpriteImage() {
		SpriteLibrary.DelSpriteImage(54);
		SpriteLibrary.DelSpriteImage(55);
		
		for (int i = 0; i < GameSprite.length; i++) {
			GameSprite[i] = null;
		}
		GameSprite = null;
		
		if (bitmap_effect_MOZHI != null) {
			GameImage.delImage(bitmap_effect_MOZHI);
			bitmap_effect_MOZHI = null;
		}
		if (bitmap_effect_WU != null) {
			GameImage.delImage(bitmap_effect_WU);
			bitmap_effect_WU = null;
		}

		GameScriptRun.ReleaseSpriteImage(GameScriptRun.Scriptguai, GameScriptRun.Scriptguai_num, true);
	}

	// 绘制精灵
	public void paintGameSprite(Canvas canvas) {
		// Every shadow is drawn before any body, so a shadow never paints over a sprite.
		int i, j;
		for (j = 0; j < sprite_num; j++) {
			i = spriteIndex[j];
			Sprite.paintSpriteyingzi(canvas, GameSprite[i], 0);
		}

		// gamejidi.paintchengqiang is drawn just before the first sprite whose y is below
		// Gamejidi.jidiY. Sprites at or above that line therefore sit behind it, and lower ones in
		// front. If no sprite is below the line, it is drawn last.
		boolean ischengqiang = true;
		for (j = 0; j < sprite_num; j++) {
			i = spriteIndex[j];
			if (ischengqiang) {
				if (GameSprite[i].y > Gamejidi.jidiY) {
					gamejidi.paintchengqiang(canvas);
					ischengqiang = false;
				}
			}
			if (GameSprite[i].isnufashe == false) {
				GameSprite[i].paintSprite(canvas,GameConfig.GameMainScreen_X+doudongx,doudongy);
				// Living category-4 enemies get a bar 2.8 times their height above their feet. The
				// red fill is life * width / lifeMax, so 30 of 120 life on an 80-wide bar fills
				// 20.
				if (SpriteLibrary.isEnemy(GameSprite[i].kind) == 4
						&& GameSprite[i].life>0) {
					Paint paint2 = new Paint();
					paint2.setColor(Color.BLACK);
					paint2.setStyle(Paint.Style.STROKE);

					int tempx = GameConfig.GameMainScreen_X+(int) GameSprite[i].x;
					int tempy = (int) GameSprite[i].y;
					int tempH = (int) (SpriteLibrary.GetH(GameSprite[i].kind) * 2.8f);
					int tempW = SpriteLibrary.GetW(GameSprite[i].kind);
					canvas.drawRect(tempx - tempW / 2, tempy - tempH, tempW / 2
							+ tempx, 4 * GameConfig.f_zoom + (tempy - tempH), paint2);

					paint2.setColor(Color.RED);
					paint2.setStyle(Paint.Style.FILL);
					canvas.drawRect(
							tempx - tempW / 2,
							tempy - tempH,
							tempx
									- tempW
									/ 2
									+ GameSprite[i].life * tempW
									/ GameSprite[i].lifeMax, 4 * GameConfig.f_zoom
									+ (tempy - tempH), paint2);

					GameManager
							.addRefreshRect(
									tempx - tempW / 2,
									tempy - tempH,
									Math.max(
											tempx
													- tempW
													/ 2
													+ GameSprite[i].life
													* tempW
													/ GameSprite[i].lifeMax,
											tempW / 2 + tempx)
											- (tempx - tempW / 2),
									4 * GameConfig.f_zoom);
				}
			} else {
				// A sprite with isnufashe is drawn from the fireball strip instead of its own
				// frames. The frame is (GameConfig.i_coke / 2) modulo the strip length, rotated 90
				// - byMovejiaodu about its centre, and placed half the sprite height above its
				// feet.
				Library2.drawImage(canvas, bitmap_effect_fireball[GameConfig.i_coke / 2
						% bitmap_effect_fireball.length], GameConfig.GameMainScreen_X+ GameSprite[i].x
						- bitmap_effect_fireball[0].getWidth() / 2,
						GameSprite[i].y
								- SpriteLibrary.GetH(GameSprite[i].kind) / 2
								- bitmap_effect_fireball[0].getHeight() / 2, 1, 1, // 缩放比例
						255, // 透明度
						90-GameSprite[i].byMovejiaodu, // 旋转角度
						bitmap_effect_fireball[0].getWidth() / 2,
						bitmap_effect_fireball[0].getHeight() / 2);
			}
		}
		if (ischengqiang) {
			gamejidi.paintchengqiang(canvas);
		}
	}

	/**
	 * Takes the lowest free slot. With none free it returns -1 and the effect is dropped, so
	 * callers that use the index must check for -1 first.
	 */
	public int addGameEffect(int kind, float x, float y, int mun) {
		int index;
		// 查找空闲
		index = 0;
		while (index < GameEffect.length) {
			if (GameEffect[index].kind == -1) {
				break;
			}
			index++;
		}

		if (index >= GameEffect.length) {// 没空闲
			index = -1;
		} else {
			GameEffect[index].initEffect(kind, x, y, mun);
		}
		return index;
	}

	public void runGameEffect() {
		int i;
		for (i = 0; i < GameEffect.length; i++) {
			if (GameEffect[i].kind > -1) {
				GameEffect[i].updataEffect();
			}
		}
	}

	/**
	 * Aiming overlay: a translucent green box of the blast size when a cell is chosen, green lines
	 * at one and two thirds of the play height and down the middle marking the six cells, and the
	 * item icon at 1.2 scale. Shifting the icon by 3/5 of its size keeps it centred at that scale.
	 */
	public void PaintItem(Canvas canvas) {
		if (item_id >= 0) {
			Paint paint = new Paint();// 画笔
			paint.setARGB(125, 0, 255, 0);
			if (regionSelect >= 0) {
				canvas.drawRect(new Rect(GameConfig.GameMainScreen_X+item_x - item_w
						/ 2, item_y - item_h / 2,GameConfig.GameMainScreen_X+ item_x + item_w
						/ 2, item_y + item_h / 2), paint);
				GameManager.addRefreshRect(GameConfig.GameMainScreen_X+item_x - item_w
						/ 2, item_y - item_h / 2, item_w, item_h);
			}
			paint.setARGB(255, 0, 255, 0);
			canvas.drawRect(new Rect(GameConfig.GameMainScreen_X, (int) (GameConfig.GameScreen_Height
					- GameConfig.f_zoom * 292)/3 - 1,GameConfig.GameMainScreen_X+ GameConfig.GameMainScreen_Width,
					(int) (GameConfig.GameScreen_Height - GameConfig.f_zoom * 292)/3 + 1), paint);
			GameManager.addRefreshRect(GameConfig.GameMainScreen_X, (int) (GameConfig.GameScreen_Height
					- GameConfig.f_zoom * 292)/3 - 1, GameConfig.GameMainScreen_Width, 2);
			canvas.drawRect(new Rect(GameConfig.GameMainScreen_X, (int) (GameConfig.GameScreen_Height
					- GameConfig.f_zoom * 292)*2/3 - 1,GameConfig.GameMainScreen_X+ GameConfig.GameMainScreen_Width,
					(int) (GameConfig.GameScreen_Height - GameConfig.f_zoom * 292)*2/3 + 1), paint);
			GameManager.addRefreshRect(GameConfig.GameMainScreen_X, (int) (GameConfig.GameScreen_Height
					- GameConfig.f_zoom * 292)*2/3 - 1, GameConfig.GameMainScreen_Width, 2);
			canvas.drawRect(new Rect(GameConfig.GameMainScreen_X+GameConfig.GameMainScreen_Width/2 - 1,0,
					GameConfig.GameMainScreen_X+GameConfig.GameMainScreen_Width/2 + 1, (int) (GameConfig.GameScreen_Height
							- GameConfig.f_zoom * 292)), paint);
			
			GameManager.addRefreshRect(GameConfig.GameMainScreen_X+GameConfig.GameMainScreen_Width/2 - 1,0,
					2, (int) (GameConfig.GameScreen_Height - GameConfig.f_zoom * 292));
			Library2.drawImage(canvas,
					bitmap_item[GameEquipMent.getPlayerTypeID(
							GameData.playerItem[item_id], GameItem.Itemplay)],
					 GameConfig.GameMainScreen_X+item_x
							- bitmap_item[GameEquipMent.getPlayerTypeID(
									GameData.playerItem[item_id],
									GameItem.Itemplay)].getWidth()
							* 3 / 5,
					item_y
							- bitmap_item[GameEquipMent.getPlayerTypeID(
									GameData.playerItem[item_id],
									GameItem.Itemplay)].getHeight()
							* 3 / 5, 1.2f, 1.2f, 125, 0, 0, 0);
		}
	}

	/**
	 * tucheng selects the layer each Effect draws, and the shake offset is passed on. paintMain
	 * calls layers 0, 2 and 3.
	 */
	public void PaintGameEffect(Canvas canvas, byte tucheng) {
		int i;
		for (i = 0; i < GameEffect.length; i++) {
			if (GameEffect[i].kind > -1) {
				GameEffect[i].paintEffect(canvas, doudongx, doudongy, tucheng);
			}
		}
	}

	/**
	 * Claims the lowest free sprite slot and sets it up by SpriteLibrary.isEnemy category: 0 for
	 * player shots, 1 and 4 for enemies, 2 for projectiles that hurt the base on reaching it.
	 * Returns the slot, or -1 when the pool is full.
	 */
	public int addGameSprite(int kind, int dengji, int x, int y, float speed,
			float jiaodu, boolean ispao, boolean isxuli_zhaohuan) {
		int index;
		// 查找空闲
		index = 0;
		while (index < GameSprite.length) {
			if (GameSprite[index].kind == -1) {
				break;
			}
			index++;
		}

		if (index >= GameSprite.length) {// 没空闲
			index = -1;
		} else {
			GameSprite[index].initSprite(kind, dengji, x, y,3);
			if (SpriteLibrary.isEnemy(kind) == 0) {
				GameSprite[index].byMovejiaodu = jiaodu;
				GameSprite[index].changeAction((byte) 4);

				// ispao sets a 20-frame flight from the pao position: speed = distance / 20, so a
				// point 400 units away gives 20 per frame. Without ispao, a positive speed
				// replaces the one initSprite set.
				if (ispao == true) {
					float templvli = Library2.sqrtValue(x, y, (int) Gamejidi.paoX,
							(int) Gamejidi.paoY);
					GameSprite[index].byMovetime = 20;
					GameSprite[index].byMoveSpeed = templvli
							/ GameSprite[index].byMovetime;
				} else {
					if (speed > 0) {
						GameSprite[index].byMoveSpeed = speed;
					}
				}

				// Shots flagged this way have their attack multiplied by SpriteLibrary.GetxuliAp,
				// and EnemyShouShang shows their damage with EFFECT_TYPE_NUM2.
				GameSprite[index].isPlayerXuli = isxuli_zhaohuan;
				if (isxuli_zhaohuan) {
					GameSprite[index].shAttackPower *= SpriteLibrary.GetxuliAp(GameSprite[index].kind);
				}
			} else if (SpriteLibrary.isEnemy(kind) == 1
					|| SpriteLibrary.isEnemy(kind) == 4) {
				// Kinds 51, 52 and 53 are left out of Enemy_num; the death handlers skip the same
				// kinds when counting down.
				if (kind != 52 && kind != 53 && kind != 51) {
					Enemy_num++;
				}
				if (isxuli_zhaohuan) {
					ZHAOHUAN_num++;
					GameSprite[index].iszhaohuan = true;
				}

				GameSprite[index].changeAction((byte) 0);
				// An angle already set by initSprite wins; jiaodu is applied only when it is 0.
				if (GameSprite[index].byMovejiaodu == 0) {
					GameSprite[index].byMovejiaodu = jiaodu;
				}
			} else if (SpriteLibrary.isEnemy(kind) == 2 ) {
				GameSprite[index].changeAction((byte) 0);
				GameSprite[index].byMovejiaodu = jiaodu;
				GameSprite[index].byMoveSpeed = speed;
			}
		}
		return index;
	}

	/**
	 * Pass one, in slot order, runs the death handler for states 6, 7 and 11, then updates frames
	 * and moves every sprite whose state is above 0. Pass two re-sorts and, in y order, runs
	 * attacks and skills for every sprite that is not dying. A slot freed in pass one is gone
	 * before the sort and is skipped.
	 */
	public void runGameSprite() {
		int i, j;
		for (i = 0; i < GameSprite.length; i++) {
			if (GameSprite[i].kind > -1) {
				if (GameSprite[i].state > 0) {
					if (GameSprite[i].state == 6) {
						GameSpriteDead(i);
					} else if (GameSprite[i].state == 7) {
						GameSpriteDead2(i);
					} else if (GameSprite[i].state == 11) {
						GameSpriteDead3(i);
					}
					GameSprite[i].updataSprite();
					GameSpriteMove(i);
				}
			}
		}
		GameSpritepaixu();
		for (j = 0; j < sprite_num; j++) {
			i = spriteIndex[j];
			if (GameSprite[i].kind > -1) {
				if (GameSprite[i].state > 0) {
					if (GameSprite[i].state != 6 && GameSprite[i].state != 7
							&& GameSprite[i].state != 11) {
						GameSpriteAttack(i);
						GameSpritejineng(i);
					}
				}
			}
		}
	}

	/**
	 * Bubble sort with an early exit on the first pass that makes no swaps; equal y values keep
	 * slot order. For example, y values 300, 120 and 200 in slots 4, 7 and 9 give the order 7, 9,
	 * 4.
	 */
	public void GameSpritepaixu() {
		int i;
		float tempf;
		sprite_num = 0;
		for (i = 0; i < GameSprite.length; i++) {
			if (GameSprite[i].kind > -1) {
				sprite_Y[sprite_num] = GameSprite[i].y;
				spriteIndex[sprite_num] = i;
				sprite_num++;
			}
		}
		int n = sprite_num;

		int j, flag;
		for (i = 0; i < n - 1; i++) {// 冒泡排序
			flag = 1; // 一趟比较下来没有发生交换(flag仍为1)说明有序，直接跳出循环
			for (j = 0; j < n - i - 1; j++) {
				if (sprite_Y[j] > sprite_Y[j + 1]) {
					tempf = sprite_Y[j];
					sprite_Y[j] = sprite_Y[j + 1];
					sprite_Y[j + 1] = tempf;

					tempf = spriteIndex[j];
					spriteIndex[j] = spriteIndex[j + 1];
					spriteIndex[j + 1] = (int) tempf;
					flag = 0;
				}
			}
			if (flag == 1) {
				break;
			}
		}
	}

	/**
	 * Once the death animation has played through (frames reach action length times framesjiange,
	 * minus 1), alpha drops by 25 per frame and the slot is freed at 0 or below. Meanwhile size
	 * eases back toward 1 by 0.015 per frame.
	 */
	public void GameSpriteDead(int index) {
		if (SpriteLibrary.isEnemy(GameSprite[index].kind) == 1
				|| SpriteLibrary.isEnemy(GameSprite[index].kind) == 4) {
			if (GameSprite[index].frames >= SpriteLibrary.npcItem0[GameSprite[index].kind][GameSprite[index].actionName].length
					* GameSprite[index].framesjiange - 1) {

				GameSprite[index].Alpha -= 25;
				if (GameSprite[index].Alpha <= 0) {
					GameSprite[index].state = 0;
					if (GameSprite[index].kind != 52
							&& GameSprite[index].kind != 53
							&& GameSprite[index].kind != 51) {
						Enemy_num--;
					}

					GameSprite[index].kind = -1;
					if (GameSprite[index].iszhaohuan) {
						ZHAOHUAN_num--;
					}
				}
			}
			if (GameSprite[index].size > 1) {
				GameSprite[index].size -= 0.015f;
				if (GameSprite[index].size < 1) {
					GameSprite[index].size = 1;
				}
			}

		}
	}

	/**
	 * Knock-away death. The body keeps moving on its angle and speed and bounces off the side
	 * walls, the top and the base line. DeadTime drops on each frame the body is at or past an
	 * edge, and the slot is freed when it reaches 0.
	 */
	public void GameSpriteDead2(int index) {
		if (SpriteLibrary.isEnemy(GameSprite[index].kind) == 1
				|| SpriteLibrary.isEnemy(GameSprite[index].kind) == 4) {
			GameSprite[index].x += Library2.getAngleX(
					GameSprite[index].byMovejiaodu,
					GameSprite[index].byMoveSpeed);
			GameSprite[index].y += Library2.getAngleY(
					GameSprite[index].byMovejiaodu,
					GameSprite[index].byMoveSpeed);

			boolean dead = false;
			if (GameSprite[index].x <= SpriteLibrary
					.GetW(GameSprite[index].kind) / 2 + 0) {
				GameSpritefantan(GameSprite[index], true);
				dead = true;
			} else if (GameSprite[index].x >= GameConfig.GameMainScreen_Width
					- SpriteLibrary.GetW(GameSprite[index].kind) / 2) {
				GameSpritefantan(GameSprite[index], true);
				dead = true;
			} else if (GameSprite[index].y <= SpriteLibrary
					.GetH(GameSprite[index].kind) + 0) {
				GameSpritefantan(GameSprite[index], false);
				dead = true;
			} else if (GameSprite[index].y >= Gamejidi.jidiY) {
				GameSpritefantan(GameSprite[index], false);
				dead = true;
			}

			if (dead) {
				GameSprite[index].DeadTime--;
				if (GameSprite[index].DeadTime <= 0) {
					GameSprite[index].state = 0;
					if (GameSprite[index].kind != 52
							&& GameSprite[index].kind != 53
							&& GameSprite[index].kind != 51) {
						Enemy_num--;
					}

					GameSprite[index].kind = -1;
					if (GameSprite[index].iszhaohuan) {
						ZHAOHUAN_num--;
					}
				}
			}

			// Spins 35 degrees per frame, in the direction chosen by zhengzhuan, keeping jiaodu
			// within 0 to 359.
			if (GameSprite[index].zhengzhuan) {
				GameSprite[index].jiaodu += 35;
				if (GameSprite[index].jiaodu >= 360) {
					GameSprite[index].jiaodu -= 360;
				}
			} else {
				GameSprite[index].jiaodu -= 35;
				if (GameSprite[index].jiaodu < 0) {
					GameSprite[index].jiaodu += 360;
				}
			}
		}
	}

	/**
	 * Fade-only death: alpha drops 25 per frame, then the slot is freed with the same counter
	 * updates as the other death handlers.
	 */
	public void GameSpriteDead3(int index) {
		if (SpriteLibrary.isEnemy(GameSprite[index].kind) == 1
				|| SpriteLibrary.isEnemy(GameSprite[index].kind) == 4) {

			GameSprite[index].Alpha -= 25;
			if (GameSprite[index].Alpha <= 0) {
				GameSprite[index].state = 0;
				if (GameSprite[index].kind != 52
						&& GameSprite[index].kind != 53
						&& GameSprite[index].kind != 51) {
					Enemy_num--;
				}

				GameSprite[index].kind = -1;
				if (GameSprite[index].iszhaohuan) {
					ZHAOHUAN_num--;
				}
			}

		}
	}

	/**
	 * Area hit: every hittable enemy whose foot-anchored box meets rectf is damaged or frozen. A
	 * playerID of 0 or more is the attacking sprite's slot. A negative value carries an item's
	 * damage as its magnitude, and itemID then picks the effect: 0 damages, 3 freezes.
	 */
	public void PlayerBoom(int playerID, int itemID, RectF rectf) {
		boolean nowudi;
		// Kinds 30 and 7 also mark their own position, half their height up, with an
		// EFFECT_TYPE_YUNXUAN2 effect.
		if (playerID>-1&&(GameSprite[playerID].kind == 30 || GameSprite[playerID].kind == 7)) {
			addGameEffect(Effect.EFFECT_TYPE_YUNXUAN2, GameSprite[playerID].x, GameSprite[playerID].y
					- SpriteLibrary.GetH(GameSprite[playerID].kind) / 2, 0);
		}
		int i, j;
		for (j = sprite_num - 1; j >= 0; j--) {
			i = spriteIndex[j];

			if (GameSprite[i].wudi <= 0) {
				nowudi = true;
			} else {
				nowudi = false;
			}
			// Water drops ignore their own invulnerability here, so blasts still reach them.
			if(GameSprite[i].kind == 52){
				nowudi = true;
			}
			// Only sprites in states 2, 3, 4, 8, 9 and 10 are hittable. Dying states are skipped,
			// so one blast does not hit a corpse again.
			if (GameSprite[i].kind > -1
					&& (GameSprite[i].state == 2 || GameSprite[i].state == 3
							|| GameSprite[i].state == 4
							|| GameSprite[i].state == 8
							|| GameSprite[i].state == 9 || GameSprite[i].state == 10)
					&& nowudi) {// 防止重复碰撞
				if (SpriteLibrary.isEnemy(GameSprite[i].kind) == 1
						|| SpriteLibrary.isEnemy(GameSprite[i].kind) == 4) {
					if (rectf.intersects(
							GameSprite[i].x
									- SpriteLibrary
											.GetW(GameSprite[i].kind) / 2,
							GameSprite[i].y
									- SpriteLibrary
											.GetH(GameSprite[i].kind),
							GameSprite[i].x
									+ SpriteLibrary
											.GetW(GameSprite[i].kind) / 2,
							GameSprite[i].y )) {
						// A free water drop pops (action 3, state 11) and counts as a hit for the
						// shooter. A drop already linked to an enemy is left alone.
						if (GameSprite[i].kind == 52) {
							if (GameSprite[i].gensuiID < 0) {
								GameSprite[i].changeAction((byte) 3);
								GameSprite[i].state = 11;
								if (playerID>-1) {
									GameSprite[playerID].ismingzhong = true;
								}
								SHUIDI_num--;
							}
						} else {
							if (playerID>-1) {
								switch (GameSprite[playerID].kind) {// 角色类型
								case 2:
								case 22:
								case 23:
									int temp;
									GameMedia.playSound(R.raw.yx029, 0);
									// For kinds 2, 22 and 23 the death style comes from
									// throwDice(0, 3), with 3 folded onto 1, so style 1 has two
									// chances out of the four values.
									temp = Library2.throwDice(0, 3);
									if (temp == 3) {
										temp = 1;
									}
									EnemyShouShang(playerID, i, true, temp);
									break;
								default:
									EnemyShouShang(playerID, i, true, 1);
									break;
								}
							} else {
								switch (itemID) {// 道具
								case 0:// 炸弹
									EnemyShouShang(playerID, i, true, 1);
									break;
								case 3:// 魔法根
									if (GameSprite[i].kind != 50) {
										if (GameSprite[i].Te_bingdong <= 0) {
											addGameEffect(Effect.EFFECT_TYPE_BINGDONG2, GameSprite[i].x, GameSprite[i].y, i);
										}
										// Item 3 deals no damage. It sets Te_bingdong to the
										// damage magnitude (-playerID) and adds the frost effect
										// only when the target was not already frozen. Kind 50 is
										// immune.
										GameSprite[i].Te_bingdong = (short) (playerID * -1);
										GameMedia.playSound(R.raw.yx028, 0);
									}
									break;
								default:
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Runs an enemy's skills while it is in a skill state (8, 9, 10) and is neither stunned nor
	 * frozen. Most skills fire once, on the frame equal to the kind's Getattackzhan for that skill
	 * times framesjiange.
	 */
	public void GameSpritejineng(int index) {
		if (SpriteLibrary.isEnemy(GameSprite[index].kind) == 1
				|| SpriteLibrary.isEnemy(GameSprite[index].kind) == 4) {
			if (GameSprite[index].Te_yunxuan <= 0
					&& GameSprite[index].Te_bingdong <= 0) { // 晕眩检测
				if (GameSprite[index].state == 8
						|| GameSprite[index].state == 9
						|| GameSprite[index].state == 10) {
					// A skill state showing the warning action (3) returns to walking: state 3,
					// action 4.
					if (GameSprite[index].actionName == 3) {// 警告停止
						GameSprite[index].state = 3;
						GameSprite[index].changeAction((byte) 4);
					} else if (GameSprite[index].state == 8) {// 技能1
						// Kind 45 counts byMovetime down (EnemyShouShang sets it from the first
						// skill cooldown on revival), then switches to action 3 and refills its
						// life.
						if (GameSprite[index].kind == 45) {
							// 护盾
							GameSprite[index].byMovetime--;
							if (GameSprite[index].byMovetime < 0) {
								GameSprite[index].changeAction((byte) 3);
								GameSprite[index].life = GameSprite[index].lifeMax;
							}
						} else {
							if (GameSprite[index].kind == 16) {// BOSS
								// Kind 16 fires one kind-17 projectile on each of four frames, 4
								// animation frames apart from its attack frame, alternating
								// between 290..350 and 190..250 degrees. It returns before the
								// shared single-frame check below.
								for (int i = 0; i < 4; i++) {
									if (GameSprite[index].frames == (SpriteLibrary
											.Getattackzhan(
													GameSprite[index].kind, 1) + i * 4)
											* GameSprite[index].framesjiange) {
										addGameSprite(17,
												GameSprite[index].level,
												(int) GameSprite[index].x,
												(int) GameSprite[index].y, 25
														* GameConfig.f_zoom,
												Library2.throwDice(
														i % 2 == 0 ? 290 : 190,
														i % 2 == 0 ? 350 : 250),
												false, false);

									}
								}
								GameMedia.playSound(R.raw.yx018, 0);
								return;
							}

							if (GameSprite[index].frames == SpriteLibrary
									.Getattackzhan(GameSprite[index].kind, 1)
									* GameSprite[index].framesjiange) {
								// Kind 43 drops three kind-51 summons at random x, 15 to 60 (times
								// f_zoom) above the base line.
								if (GameSprite[index].kind == 43) {
									// 随机黑球
									int tempmun = 3;
									for (int i = 0; i < tempmun; i++) {
										addGameSprite(
												51,
												GameSprite[index].level,
												Library2.throwDice(
														(int) (30 * GameConfig.f_zoom),
														(int) (GameConfig.GameMainScreen_Width - 30 * GameConfig.f_zoom)),
												Gamejidi.jidiY
														- (int) (Library2
																.throwDice(
																		15,
																		60) * GameConfig.f_zoom),
												0, 0, false, true);
									}
								} else if (GameSprite[index].kind == 47) {
									// Each of kind 47's two kind-50 summons, one at angle 0 and
									// one at 180, stores the caster's slot in shAttackPower.
									// GameSpriteMove's style-5 movement reads that field as the
									// slot to circle.
									int tempID;
									tempID = addGameSprite(
											50,
											GameSprite[index].level,
											(int) GameSprite[index].x,
											(int) GameSprite[index].y, 0, 0,
											false, true);
									if (tempID > -1) {
										GameSprite[tempID].shAttackPower = (short) index;
									}
									tempID = addGameSprite(
											50,
											GameSprite[index].level,
											(int) GameSprite[index].x,
											(int) GameSprite[index].y, 0, 180,
											false, true);
									if (tempID > -1) {
										GameSprite[tempID].shAttackPower = (short) index;
									}
								} else if (GameSprite[index].kind == 10) {// coke
									int tempmun = 1;
									for (int i = 0; i < tempmun; i++) {
										if (ZHAOHUAN_num < 10) {
											addGameSprite(
													11,
													GameSprite[index].level,
													Library2.throwDice(
															(int) (20 * GameConfig.f_zoom),
															(int) (GameConfig.GameMainScreen_Width - 20
																	* GameConfig.f_zoom)),
													Gamejidi.jidiY,
													0f,
													0f,
													false, true);
										}
									}
								} else if (GameSprite[index].kind == 19) {// BOSS-巫医给周围加护甲
									// Kind 19 calls the range form of GameSpriteCollision on a box
									// 6 widths wide and 10 heights tall around itself. That call
									// gives Te_hujia to every matching enemy in the box, not only
									// the nearest.
									GameSpriteCollision(
											index,
											1,
											null,
											GameSprite[index].x
													- SpriteLibrary
															.GetW(GameSprite[index].kind) * 3,
											GameSprite[index].y
													- SpriteLibrary
															.GetH(GameSprite[index].kind) * 5,
											GameSprite[index].x
													+ SpriteLibrary
															.GetW(GameSprite[index].kind) * 3,
											GameSprite[index].y
													+ SpriteLibrary
															.GetH(GameSprite[index].kind) * 5);
								}
							}
						}
					} else if (GameSprite[index].state == 9) {// 技能2
						if (GameSprite[index].frames == SpriteLibrary.Getattackzhan(
								GameSprite[index].kind, 2) * GameSprite[index].framesjiange) {
							// Kind 47's second skill fans five kind-49 projectiles at 210, 240,
							// 270, 300 and 330 degrees.
							if (GameSprite[index].kind == 47) {// 罗刹鬼
								int tempmun;
								tempmun = 5;
								for (int i = 0; i < tempmun; i++) {
									addGameSprite(
											49,
											GameSprite[index].level,
											(int) GameSprite[index].x,
											(int) GameSprite[index].y,
											25 * GameConfig.f_zoom,
											30 * i + 210, false, false);
								}
							} else if (GameSprite[index].kind == 10) {// coke
								// Kind 10 scatters up to six EFFECT_TYPE_MOZHI effects within
								// 100*f_zoom of itself, each checked against the MOZHI_num limit
								// of 15.
								for (int i = 0; i < 6; i++) {
									if (MOZHI_num < 15) {
										addGameEffect(
												Effect.EFFECT_TYPE_MOZHI,
												Library2.throwDice((int) (GameSprite[index].x
																- 100 * GameConfig.f_zoom),
														(int) (GameSprite[index].x
																+ 100 * GameConfig.f_zoom)),
												Library2.throwDice((int) (GameSprite[index].y
																- 100 * GameConfig.f_zoom),
														(int) (GameSprite[index].y
																+ 100 * GameConfig.f_zoom)),
												0);
									}
								}
							} else if (GameSprite[index].kind == 16) {// BOSS
								// Kind 16 summons 2 or 3 kind-14 enemies at random points 200 to
								// 500 (times f_zoom) down, each with an EFFECT_TYPE_ZHAOHUAN
								// effect, while ZHAOHUAN_num stays under 10.
								int tempmun = Library2.throwDice(2, 3);
								for (int i = 0; i < tempmun; i++) {
									if (ZHAOHUAN_num < 10) {
										int tempx = Library2.throwDice(
												(int) (20 * GameConfig.f_zoom),
												(int) (GameConfig.GameMainScreen_Width - 20
														* GameConfig.f_zoom));
										int tempy = Library2.throwDice(
												(int) (200 * GameConfig.f_zoom),
												(int) (500 * GameConfig.f_zoom));
										addGameEffect(Effect.EFFECT_TYPE_ZHAOHUAN, tempx, tempy, 0);
										addGameSprite(14, GameSprite[index].level,
												tempx, tempy, 0, 0, false, true);
									}
								}
							}
						}
					} else if (GameSprite[index].state == 10) {// 技能3
						if (GameSprite[index].frames == SpriteLibrary.Getattackzhan(
								GameSprite[index].kind, 3) * GameSprite[index].framesjiange) {
							if (GameSprite[index].kind == 47) {// 罗刹鬼
								int tempmun = Library2.throwDice(2, 3);
								for (int i = 0; i < tempmun; i++) {
									if (ZHAOHUAN_num < 10) {
										int tempx = Library2.throwDice(
												(int) (20 * GameConfig.f_zoom),
												(int) (GameConfig.GameMainScreen_Width - 20
														* GameConfig.f_zoom));
										int tempy = Library2.throwDice(
												(int) (200 * GameConfig.f_zoom),
												(int) (500 * GameConfig.f_zoom));
										addGameEffect(Effect.EFFECT_TYPE_ZHAOHUAN, tempx, tempy, 0);
										addGameSprite(46,
												GameSprite[index].level, tempx,
												tempy, 0f, 0f, false, true);
									}
								}
							} else if (GameSprite[index].kind == 16) {// BOSS
								// Kind 16's third skill restores a fifth of lifeMax, capped at
								// lifeMax; 500 max life gives +100.
								addGameEffect(Effect.EFFECT_TYPE_JIAXUE, GameSprite[index].x,
										GameSprite[index].y, 0);
								// 回血
								GameSprite[index].life+=GameSprite[index]
								                  		.lifeMax / 5;
								if(GameSprite[index].life>GameSprite[index]
								                        .lifeMax){
									GameSprite[index].life=GameSprite[index]
								                              .lifeMax;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Per-frame contact and attack logic. Enemies (categories 1 and 4) that are not stunned or
	 * frozen handle water drops, bubbles and base attacks. Player shots (category 0) with z at 0
	 * or more look for an enemy to hit.
	 */
	public void GameSpriteAttack(int index) {
		int tempI;
		if (SpriteLibrary.isEnemy(GameSprite[index].kind) == 1
				|| SpriteLibrary.isEnemy(GameSprite[index].kind) == 4) {
			if(GameSprite[index].Te_yunxuan <= 0
					&& GameSprite[index].Te_bingdong <= 0){
				// A free water drop pops on touching a player shot, which counts as that shot's
				// hit. If it touches an enemy that already carries a drop, this drop pops.
				// Otherwise the two are linked both ways through gensuiID.
				if (GameSprite[index].kind == 52 && GameSprite[index].gensuiID < 0) {// 水滴
					tempI=GameSpriteCollision(index, 0);
					if (tempI >= 0) {
						GameSprite[index].changeAction((byte) 3);
						GameSprite[index].state = 11;
						GameSprite[tempI].ismingzhong = true;
						SHUIDI_num--;
					} else {
						tempI=GameSpriteCollision(index, 1);
						if (tempI >= 0) {
							if (GameSprite[tempI].gensuiID > -1) {
								GameSprite[index].changeAction((byte) 1);
								GameSprite[index].state = 11;
								SHUIDI_num--;
							} else {
								GameSprite[index]
										.changeAction((byte) 2);
								GameSprite[index].gensuiID = (short) tempI;
								GameSprite[tempI].gensuiID = (short) index;
							}
						}
					}
				} else if (GameSprite[index].kind == 53) {// KEKE泡泡
					// A shot flying within 70 degrees of the opposite of the bubble's angle is
					// moved to the bubble's gensuiID sprite and takes that sprite's jiaodu as its
					// heading. Example: bubble angle 30 becomes 570 after the shift, and a shot at
					// 200 compares as 560, inside 500..640.
					tempI=GameSpriteCollision(index, 0);
					if(tempI>=0){
						float tempjiaodu = GameSprite[index].jiaodu;
						if (tempjiaodu >= 180) {
							tempjiaodu -= 180;
						} else {
							tempjiaodu += 180;
						}
						tempjiaodu += 360;
						if (GameSprite[tempI].byMovejiaodu
								+ 360 >= tempjiaodu - 70
								&& GameSprite[tempI].byMovejiaodu
										+ 360 <= 70 + tempjiaodu) {
							GameSprite[tempI].x = GameSprite[GameSprite[index].gensuiID].x;
							GameSprite[tempI].y = GameSprite[GameSprite[index].gensuiID].y
									+ SpriteLibrary.GetH(GameSprite[tempI].kind) / 2;
							GameSprite[tempI].byMovejiaodu = GameSprite[GameSprite[index].gensuiID].jiaodu;
						}
					}
				} else if (GameSprite[index].state == 4) {// 攻击
					// With byAttackRate 0 or less, the enemy holds its warning action for
					// byAttackjiange frames, then switches to action 5 with a sound. On its attack
					// frame, action 5 hits the base, and so does kind 5's action 8.
					if (GameSprite[index].byAttackRate <= 0) {
						if (GameSprite[index].actionName == 3) {// 警告
							if (GameSprite[index].byAttackjiange > 0) {
								GameSprite[index].byAttackjiange--;
							} else {
								GameSprite[index].changeAction((byte) 5);
								GameMedia.playSound(R.raw.yx013, 0);
							}
						} else if (GameSprite[index].actionName == 5 || (GameSprite[index].kind == 5
										&& GameSprite[index].actionName == 8)) {// 下面攻击
							if (GameSprite[index].frames == SpriteLibrary.Getattackzhan(
									GameSprite[index].kind) * GameSprite[index].framesjiange) {
									Player_beiattack(index);
							}
						}
					} else {
						// Otherwise the warning action sends the enemy back to walking. On the
						// attack frame, action 5 fires the kind's projectile at 270 degrees (kind
						// 44 fires three, at 305, 270 and 235). Kinds without a projectile hit the
						// base directly.
						if (GameSprite[index].actionName == 3) {// 警告
							GameSprite[index].state = 3;
							GameSprite[index].changeAction((byte) 4);
						} else if (GameSprite[index].actionName == 5) {// 下面攻击
							if (GameSprite[index].frames == SpriteLibrary.Getattackzhan(
									GameSprite[index].kind) * GameSprite[index].framesjiange) {
								switch (GameSprite[index].kind) {
								case 10:// coke
									addGameSprite(12, GameSprite[index].level,
											(int) GameSprite[index].x,
											(int) GameSprite[index].y,
											25 * GameConfig.f_zoom, 270, false,
											false);
									break;
								case 14:// 斧子
									addGameSprite(15, GameSprite[index].level,
											(int) GameSprite[index].x,
											(int) GameSprite[index].y,
											25 * GameConfig.f_zoom, 270, false,
											false);
									break;
								case 16:// BOSS
									addGameSprite(17, GameSprite[index].level,
											(int) GameSprite[index].x,
											(int) GameSprite[index].y,
											25 * GameConfig.f_zoom, 270, false,
											false);
									break;
								case 44:// 双面斧
									addGameSprite(15, GameSprite[index].level,
											(int) GameSprite[index].x,
											(int) GameSprite[index].y,
											25 * GameConfig.f_zoom, 305, false,
											false);
									addGameSprite(15, GameSprite[index].level,
											(int) GameSprite[index].x,
											(int) GameSprite[index].y,
											25 * GameConfig.f_zoom, 270, false,
											false);
									addGameSprite(15, GameSprite[index].level,
											(int) GameSprite[index].x,
											(int) GameSprite[index].y,
											25 * GameConfig.f_zoom, 235, false,
											false);
									break;
								case 47:// 罗刹鬼
									addGameSprite(48, GameSprite[index].level,
											(int) GameSprite[index].x,
											(int) GameSprite[index].y,
											25 * GameConfig.f_zoom, 270, false,
											false);
									break;
								default:// 攻击
									Player_beiattack(index);
									break;
								}
							}
						}
					}
				}
			}
		} else if (SpriteLibrary.isEnemy(GameSprite[index].kind) == 0) {
			// Player shots at ground level or above (z 0 or more). Lobbed fragments held at
			// negative z skip contact.
			if (GameSprite[index].z >= 0) {
				if (GameSprite[index].kind == 9
						|| GameSprite[index].kind == 21) {// 玩家2炸弹
					// Kinds 9 and 21 live for byAttack_time frames and also lose one life each
					// frame. Expiry frees the slot and settles its combo entry with comboDelete.
					GameSprite[index].byAttack_time--;
					if (GameSprite[index].byAttack_time <= 0) {
						GameSprite[index].kind = -1;
						comboDelete(index);
						return;
					} else {
						GameSprite[index].life--;
					}
					tempI=GameSpriteCollision(
							index,
							1,
							null,
							GameSprite[index].x
									- SpriteLibrary
											.GetbaozaW(GameSprite[index].kind) / 2,
							GameSprite[index].y
									- SpriteLibrary
											.GetbaozaH(GameSprite[index].kind) / 2,
							GameSprite[index].x
									+ SpriteLibrary
											.GetbaozaW(GameSprite[index].kind) / 2,
							GameSprite[index].y
									+ SpriteLibrary
											.GetbaozaH(GameSprite[index].kind) / 2);
				} else {// 普通子弹
					tempI=GameSpriteCollision(index, 1);
				}
				if (tempI>=0) {
					if (GameSprite[index].kind == 2 || GameSprite[index].kind == 22
									|| GameSprite[index].kind == 23) {
						// Kinds 2, 22 and 23 switch once to homing (byMoveStyle 3) on first
						// contact. They aim at the target, leading by 7 frames of its speed when
						// the target walks straight (style 0), and set their speed to arrive in 5
						// frames. GameSpriteMove then triggers their blast on arrival.
						if (GameSprite[index].byMoveStyle != 3) {
							GameSprite[index].jiaodu = 0;
							GameSprite[index].changeAction((byte) 6);
							GameSprite[index].byMoveStyle = 3;

							int startX = (int) GameSprite[index].x;
							int startY = (int) GameSprite[index].y;
							int targetX = (int) GameSprite[tempI].x;
							float targetY = GameSprite[tempI].y;
							if (GameSprite[tempI].byMoveStyle == 0) {
								targetY += GameSprite[tempI].byMoveSpeed * 7;
							} else {
								targetY += 1;
							}

							float templvli = Library2.sqrtValue(startX, startY,
									targetX, (int) targetY);
							GameSprite[index].byMovetime = 5;// 本质是多少时间到达
							GameSprite[index].byMoveSpeed = templvli / GameSprite[index].byMovetime;

							GameSprite[index].byMovejiaodu = Library2.getAngle(
									GameSprite[tempI].x - GameSprite[index].x,
									GameSprite[tempI].y - GameSprite[index].y);
						}
					} else if (GameSprite[index].kind == 9
							|| GameSprite[index].kind == 21) {
						// 玩家2炸弹
						if (GameSprite[index].actionName == 6) {
							// In action 6 the shot damages its blast box every fourth frame. In
							// action 5 it waits for life to reach 0, then switches to action 6
							// with life refilled.
							if (GameSprite[index].frames % 4 == 0) {
								PlayerBoom(
										index,
										-1,
										new RectF(
												GameSprite[index].x
														- SpriteLibrary
																.GetbaozaW(GameSprite[index].kind) / 2,
												GameSprite[index].y
														- SpriteLibrary
																.GetbaozaH(GameSprite[index].kind) / 2,
												GameSprite[index].x
														+ SpriteLibrary
																.GetbaozaW(GameSprite[index].kind) / 2,
												GameSprite[index].y
														+ SpriteLibrary
																.GetbaozaH(GameSprite[index].kind) / 2));
							}
						} else if (GameSprite[index].actionName == 5) {
							if (GameSprite[index].life <= 0) {
								GameSprite[index].changeAction((byte) 6);
								GameSprite[index].life = GameSprite[index].
														lifeMax;
							}
						}
					} else {//普通子弹
						// Shots with a blast size damage an area through PlayerBoom. Others hit
						// only the nearest enemy, with the death style rolled as it is for kinds
						// 2, 22 and 23.
						if (SpriteLibrary.GetbaozaW(GameSprite[index].kind) > 0) {
							// 子弹自己爆炸
							PlayerBoom(
									index,
									-1,
									new RectF(
											GameSprite[index].x
													- SpriteLibrary
															.GetbaozaW(GameSprite[index].kind) / 2,
											GameSprite[index].y
													- SpriteLibrary
															.GetbaozaH(GameSprite[index].kind) / 2,
											GameSprite[index].x
													+ SpriteLibrary
															.GetbaozaW(GameSprite[index].kind) / 2,
											GameSprite[index].y
													+ SpriteLibrary
															.GetbaozaH(GameSprite[index].kind) / 2));
						} else {
							int temp;
							temp = Library2.throwDice(0, 3);
							if (temp == 3) {
								temp = 1;
							}
							EnemyShouShang(index, tempI, false, temp);
						}

						// Every shot except byMoveStyle 1 is removed after its hit.
						if (GameSprite[index].byMoveStyle != 1) {
							GameSprite[index].kind = -1;
						}
					}
				}
			}
		}
	}

	/**
	 * Passes the attacker's shAttackPower to gamejidi.beiattack.
	 */
	public void Player_beiattack(int index) {
		
		 gamejidi.beiattack(GameSprite[index].shAttackPower);
		
	}

	/**
	 * Nearest-collision test using the sprite's own box. Kind 53 uses a box centred on its y and
	 * ignores kinds 9, 21, 40 and 41. Every other kind uses a box whose bottom edge is at y.
	 */
	public int GameSpriteCollision(int index, int zhenying) {
		if (GameSprite[index].kind == 53) {// KEKE泡泡
			return GameSpriteCollision(
					index,
					zhenying,
					new int[] { 9, 21, 40, 41, },
					GameSprite[index].x
					- SpriteLibrary
							.GetW(GameSprite[index].kind) / 2,
							GameSprite[index].y
					- SpriteLibrary
							.GetH(GameSprite[index].kind) / 2,
							GameSprite[index].x
					+ SpriteLibrary
							.GetW(GameSprite[index].kind) / 2,
							GameSprite[index].y
					+ SpriteLibrary
							.GetH(GameSprite[index].kind) / 2);
		} else {
			return GameSpriteCollision(
					index,
					zhenying,
					null,
					GameSprite[index].x
							- SpriteLibrary
									.GetW(GameSprite[index].kind) / 2,
					GameSprite[index].y
							- SpriteLibrary
									.GetH(GameSprite[index].kind),
					GameSprite[index].x
							+ SpriteLibrary
									.GetW(GameSprite[index].kind) / 2,
					GameSprite[index].y );
		}
	}

	/**
	 * Returns the slot of the closest eligible sprite whose box meets the rectangle, or -1.
	 * Eligible means another live sprite in state 2, 3, 4, 8, 9 or 10, with wudi at 0 or less, of
	 * category zhenying (zhenying 1 also accepts 4), and not in paichu_kind. Distances are
	 * measured between int-cast positions.
	 */
	public int GameSpriteCollision(int index, int zhenying, int[] paichu_kind,float left, float top, float right, float bottom) {
		float juli=0;
		int i, j, nearest = -1;
		boolean iswudi, pz;

		boolean istongzhenying;
		RectF rectf = new RectF(left, top, right, bottom);
		for (j = sprite_num - 1; j >= 0; j--) {
			i = spriteIndex[j];
			if (GameSprite[i].wudi <= 0) {
				iswudi = true;
			} else {
				iswudi = false;
			}
			istongzhenying = false;
			if (zhenying == SpriteLibrary.isEnemy(GameSprite[i].kind)) {
				istongzhenying = true;
				if (paichu_kind != null) {
					for (int k = 0; k < paichu_kind.length; k++) {
						if (paichu_kind[k] == GameSprite[i].kind) {
							istongzhenying = false;
						}
					}
				}
			} else if (zhenying == 1
					&& SpriteLibrary.isEnemy(GameSprite[i].kind) == 4) {//远程
				istongzhenying = true;
			}
			if (index != i && GameSprite[i].kind > -1
					&& (GameSprite[i].state == 2 || GameSprite[i].state == 3
							|| GameSprite[i].state == 4
							|| GameSprite[i].state == 8
							|| GameSprite[i].state == 9 || GameSprite[i].state == 10)
					&& iswudi && istongzhenying) {// 防止重复碰撞

				pz = false;
				// Kinds 13 and 46 in action 4 are skipped unless they are frozen.
				if ((GameSprite[i].kind == 13 || GameSprite[i].kind == 46)// 彼岸花动作4且未冰冻时不参与碰撞
						&& (GameSprite[i].actionName == 4)
						&& GameSprite[i].Te_bingdong <= 0){

				}else if(GameSprite[i].kind==53){//KEKE泡泡
					// Kind 53 targets are tested with a centred box, matching the box kind 53 uses
					// for itself.
					if (rectf
							.intersects(GameSprite[i].x
									- SpriteLibrary.GetW(GameSprite[i].kind)
									/ 2,
									GameSprite[i].y
											- SpriteLibrary.GetH(GameSprite[i].kind)
											/ 2,
									GameSprite[i].x
											+ SpriteLibrary
													.GetW(GameSprite[i].kind)
											/ 2,
									GameSprite[i].y
											+ SpriteLibrary
													.GetH(GameSprite[i].kind)
											/ 2)) {
						pz = true;
					}
				}else if (rectf
						.intersects(GameSprite[i].x
								- SpriteLibrary.GetW(GameSprite[i].kind)
								/ 2,
								GameSprite[i].y
										- SpriteLibrary.GetH(GameSprite[i].kind),
								GameSprite[i].x
										+ SpriteLibrary
												.GetW(GameSprite[i].kind)
										/ 2, GameSprite[i].y)) {
					pz = true;
				}
				if (pz) {
					// When the caller is kind 19, every sprite that passes the test gets Te_hujia
					// set to the caster's byAttack_time. The effect is added only if the sprite
					// had none.
					if (GameSprite[index].kind == 19) {// BOSS-巫医
						if (GameSprite[i].Te_hujia <= 0) { // 护甲优先级最高
							addGameEffect(
									Effect.EFFECT_TYPE_HUJIA,
									GameSprite[i].x,
									GameSprite[i].y
											- SpriteLibrary.GetH(GameSprite[i].kind)/2, i);
						}
						GameSprite[i].Te_hujia = GameSprite[index].byAttack_time; // 技能持续时间
					}
					if (nearest <= -1) {
						nearest = i;
						juli = Library2.sqrtValue((int) GameSprite[index].x,
								(int) GameSprite[index].y,
								(int) GameSprite[i].x,
								(int) GameSprite[i].y);
					} else {
						float tempjuli = Library2.sqrtValue(
								(int) GameSprite[index].x,
								(int) GameSprite[index].y,
								(int) GameSprite[i].x,
								(int) GameSprite[i].y);
						if (tempjuli < juli) {
							nearest = i;
							juli = tempjuli;
						}
					}
					
				}
			}
		}
		return nearest;
	}

	/**
	 * Applies one hit from playerID (a sprite slot, or a negative item damage) to sprite i.
	 * bizhong false lets kind 4 deflect the hit. If the hit kills, dead picks the death: 1
	 * knock-away, 0 death animation, anything else fade.
	 */
	public void EnemyShouShang(int playerID, int i, boolean bizhong, int dead) {
		int baoji = 0, shang = 0;
		boolean baoji1 = false;
		if (bizhong == false) {// 在这里排除蛮牛
			// Kind 4 at size 1 and not stunned absorbs a hit with bizhong false: it grows to 1.35,
			// plays action 5 and takes no damage.
			if (GameSprite[i].kind == 4 // 蛮牛才有效果
					&& GameSprite[i].Te_yunxuan <= 0
					&& GameSprite[i].size == 1) {// 防止多次触发
				GameSprite[i].size = 1.35f;
				GameSprite[i].changeAction((byte) 5);
				GameMedia.playSound(R.raw.yx032, 0);
				return;
			}
		}

		// The double-damage roll depends on item 11 stock: 2 or more gives 10 in 100, 1 gives 30
		// in 100, and 0 gives no roll. A success doubles sprite damage and selects
		// EFFECT_TYPE_NUM2.
		if (GameData.getItem(11) >= 2) {// 水晶盔甲II
			baoji = Library2.throwDice(0, 99);// 10机率
			if (baoji < 10) {
				baoji1 = true;
			}
		} else if (GameData.getItem(11) >= 1) {// 水晶盔甲I
			baoji = Library2.throwDice(0, 99);// 30机率
			if (baoji < 30) {
				baoji1 = true;
			}
		}

		if (playerID>-1) {// 正常
			shang = GameSprite[playerID].shAttackPower;
			if (shang > 0) {
				// Sprite damage varies from 80 to 120 percent of shAttackPower, so 50 gives 40 to
				// 60.
				shang = Library2.throwDice(
						(int) (shang * 0.8f),
						(int) (shang * 1.2f));
			}
			if (baoji1) {
				shang = shang * 2;
			}
			// A shot with isnufashe deals a third of its damage to category-4 enemies. Item damage
			// gets the same cut below.
			if (GameSprite[playerID].isnufashe
					&& SpriteLibrary
							.isEnemy(GameSprite[i].kind) == 4) {
				shang = shang / 3;
			}
		} else {// 道具
			shang = playerID * -1;
			if (SpriteLibrary.isEnemy(GameSprite[i].kind) == 4) {
				shang = shang / 3;
			}
		}

		// Te_hujia halves whatever remains after the earlier cuts: 60 becomes 30.
		if (GameSprite[i].Te_hujia > 0) {// 护盾
			shang = shang / 2;
		}

		// A water drop linked to the target absorbs any positive hit. The drop pops, the target is
		// unlinked and given 10 frames of wudi, and no damage lands.
		if (GameSprite[i].gensuiID > -1) {
			switch (GameSprite[GameSprite[i].gensuiID].kind) {
			case 52:// 水滴
				if (shang > 0) {
					GameSprite[GameSprite[i].gensuiID].changeAction((byte) 3);
					GameSprite[GameSprite[i].gensuiID].state = 11;
					GameSprite[i].gensuiID = -1;
					GameSprite[i].wudi = 10;
					if (playerID>-1) {
						GameSprite[playerID].ismingzhong = true;
					}
					SHUIDI_num--;
					return;
				}
				break;
			}
		}

		// Kind 51 always takes the fade death when killed.
		if (GameSprite[i].kind == 51) {// 黑鬼召唤物
			dead = 2;
		}
		
		// Kind 50 takes no damage and no status effects.
		if (GameSprite[i].kind != 50) {// 无敌鬼
			if (playerID>-1) {
				switch (GameSprite[playerID].byAttackStyle) {
				case 0:
					break;
				case 1:// 减速
					// The slow halves speed from org_byMoveSpeed and lasts the shooter's
					// byAttack_time; it is skipped when the target is both stunned and frozen.
					// Stun and poison also last byAttack_time.
					if (GameSprite[i].Te_yunxuan > 0 && GameSprite[i].Te_bingdong > 0) {
						break;
					}
					
					if (GameSprite[i].Te_jiansu <= 0) { // 特效优先级最高
						addGameEffect(Effect.EFFECT_TYPE_JIANSU, GameSprite[i].x,
								GameSprite[i].y, i);
					}
					GameSprite[i].Te_jiansu = GameSprite[playerID].byAttack_time; // 技能持续时间
					GameSprite[i].byMoveSpeed = GameSprite[i].org_byMoveSpeed / 2;
					GameMedia.playSound(R.raw.yx040, 0);
					break;
				case 2:// 晕眩
					if (GameSprite[i].Te_yunxuan <= 0) { // 特效优先级最高
						addGameEffect(Effect.EFFECT_TYPE_YUNXUAN, GameSprite[i].x, GameSprite[i].y
								- SpriteLibrary.GetH(GameSprite[i].kind)
								- 22 * 2 * GameConfig.f_zoom, i);
					}
					GameSprite[i].Te_yunxuan = GameSprite[playerID].byAttack_time; // 技能持续时间

					GameMedia.playSound(R.raw.yx028, 0);
					break;
				case 3:// 中毒
					GameSprite[i].Te_zhongdu = GameSprite[playerID].byAttack_time; // 技能持续时间
					break;
				default:
					break;
				}
				if (SpriteLibrary.isEnemy(GameSprite[playerID].kind) == 0) {
					GameSprite[playerID].ismingzhong = true;
				}
			}
			if (shang > 0) {
				int tempx = 0;
				if (playerID>-1) {
					// When shooter and target are more than 10*f_zoom apart horizontally, the hit
					// spark is pushed up to 40 percent of the target's width toward the shooter's
					// side.
					if (GameSprite[i].x > GameSprite[playerID].x + 10 * GameConfig.f_zoom) {
						tempx = -Library2
								.throwDice(
										0,
										(int) (SpriteLibrary
												.GetW(GameSprite[i].kind) * 0.4f));
					} else if (GameSprite[i].x < GameSprite[playerID].x - 10 * GameConfig.f_zoom) {
						tempx = Library2
								.throwDice(
										0,
										(int) (SpriteLibrary
												.GetW(GameSprite[i].kind) * 0.4f));
					}
				}
				if (baoji1 || (playerID>-1&&GameSprite[playerID].isPlayerXuli)) {
					addGameEffect(
							Effect.EFFECT_TYPE_NUM2,
							GameSprite[i].x,
							GameSprite[i].y - SpriteLibrary.GetH(GameSprite[i].kind),
							shang);
				} else {
					addGameEffect(
							Effect.EFFECT_TYPE_NUM,
							GameSprite[i].x,
							GameSprite[i].y - SpriteLibrary.GetH(GameSprite[i].kind),
							shang);
				}

				addGameEffect(
						Effect.EFFECT_TYPE_JIZHONG,
						GameSprite[i].x + tempx,
						GameSprite[i].y
								- Library2.throwDice(0,
										SpriteLibrary.GetH(GameSprite[i].kind) / 2),
						shang);
			}
			GameSprite[i].life -= shang;
			// Only hits with playerID 0 or more feed the combo. A combo above 1 shows its count at
			// the target.
			if(playerID>=0){
				comboHit(playerID);
				if (combo > 1) {
					addGameEffect(Effect.EFFECT_TYPE_COMBO, GameSprite[i].x, GameSprite[i].y, combo);
				}
			}
			if (GameSprite[i].life <= 0) {
				// Kind 13 calls GameData.addchengjiu(2) and opens chengjiuRun when that returns 0
				// or more. The kill then carries on as usual.
				if (GameSprite[i].kind == 13) {// 彼岸花
					int temp = GameData.addchengjiu(2);
					if (temp >= 0) {
						GameManager.forbidModule(new chengjiuRun(2, temp));
					}
				} else if (GameSprite[i].kind == 45
						&& GameSprite[i].actionName != 6) {// 蛋卷冰激凌免死
					// Kind 45 survives its first death: it comes back at half life in state 8 with
					// action 6. The actionName check lets the second death through.
					GameSprite[i].life = GameSprite[i].lifeMax / 2;
					GameSprite[i].changeAction((byte) 6, true);
					GameSprite[i].byMovetime = (short) SpriteLibrary.GetCD(
							GameSprite[i].kind, 1);
					GameSprite[i].state = 8;
					if (playerID>-1) {
						GameSprite[i].wudi = (byte) GameSprite[playerID].byAttackjiange;
					}
					return;
				}
				
				// 掉落道具
				Enemydiaoluo(GameSprite[i].kind, GameSprite[i].x, GameSprite[i].y);
				// Bosses 10 and 47 also kill their summons (11 and 50) through AllEnemyDEL, which
				// gives no score, drop or kill count.
				switch (GameSprite[i].kind) {
				case 10:// BOSS-coke
					i_kill_boss++;
					AllEnemyDEL(11);
					break;
				case 47:
					i_kill_boss++;
					AllEnemyDEL(50);
					break;
				case 16:// BOSS
					i_kill_boss++;
					break;
				default:
					i_kill++;
					break;
				}
				// Score depends on the kind and guai_dengji, and is added for every kill, bosses
				// included.
				i_score += SpriteLibrary.Getscore(GameSprite[i].kind, guai_dengji);

				// Kinds 13 and 46 never take the knock-away. With dead 1 they fall through to the
				// fade branch.
				if (dead == 1
						&& GameSprite[i].kind != 13
						&& GameSprite[i].kind != 46) {// 彼岸不会被击下悬崖
					GameSprite[i].changeAction((byte) 1);
					GameSprite[i].state = 7;
					GameSprite[i].byMoveSpeed = 20 * GameConfig.f_zoom;
					// Knock-away settings: speed 20*f_zoom at an angle from 20 to 160, DeadTime of
					// 2 or 3 edge frames in GameSpriteDead2, and a random spin direction.
					GameSprite[i].byMovejiaodu = (float) Library2.throwDice(
							20, 160);
					GameSprite[i].DeadTime = Library2.throwDice(2, 3);
					GameSprite[i].zhengzhuan = Library2.throwDice(0, 1) == 1;

					GameMedia.playSound(R.raw.yx014, 0);
				} else if (dead == 0 ) {
					GameSprite[i].changeAction((byte) 2);
					GameSprite[i].state = 6;

					GameMedia.playSound(R.raw.yx012, 0);
				}else{
					GameSprite[i].changeAction((byte) 1);
					GameSprite[i].state = 11;
					GameMedia.playSound(R.raw.die, 0);
				}
				GameSprite[i].life = 0;
			} else {
				// A surviving hit plays yx011 on a roll above 35 out of 0..100, and yx054
				// otherwise.
				if (Library2.throwDice(0, 100) > 35) {
					GameMedia.playSound(R.raw.yx011, 0);
				} else {
					GameMedia.playSound(R.raw.yx054, 0);
				}

				// Kind 5 heading between 90 and 270 degrees takes action 6 and skips the wudi and
				// recovery steps below.
				if (GameSprite[i].kind == 5// 铁牛
						&& GameSprite[i].byMovejiaodu > 90
						&& GameSprite[i].byMovejiaodu < 270) {
					GameSprite[i].changeAction((byte) 6);
				} else {
					// Enemies in a skill state keep their skill action and only get r set to 255;
					// all others play the hit action.
					if (GameSprite[i].state == 8// 技能中被攻击不会中断技能
							|| GameSprite[i].state == 9
							|| GameSprite[i].state == 10
									) {
						GameSprite[i].r = 255;
					} else {
						GameSprite[i].changeAction((byte) 1, true);
					}
					// wudi lasts the shooter's byAttackjiange frames; item hits leave wudi
					// unchanged.
					if (playerID>-1) {
						GameSprite[i].wudi = (byte) GameSprite[playerID].byAttackjiange;
					}

					// Kinds 13 and 46 lose their slow and wait 3 to 5 cooldowns before attacking
					// again.
					if (GameSprite[i].kind == 13 || GameSprite[i].kind == 46) {// 彼岸花
						GameSprite[i].Te_jiansu = 0;
						GameSprite[i].byMovetime = (short) Library2
								.throwDice(SpriteLibrary
										.GetCD(GameSprite[i].kind) * 3,
										SpriteLibrary
												.GetCD(GameSprite[i].kind) * 5);
					}
				}
			}	
		}
	}

	/**
	 * Sends every live, non-dying sprite of the given kind into the fade death at once, with no
	 * drops, score or kill counts.
	 */
	void AllEnemyDEL(int kind){
		for (int j = 0; j < sprite_num; j++) {
			int i = spriteIndex[j];
			
			if (GameSprite[i].kind == kind) {
				if (GameSprite[i].state > 0) {
					if (GameSprite[i].state != 6 && GameSprite[i].state != 7
							&& GameSprite[i].state != 11) {
						GameSprite[i].changeAction((byte) 1);
						GameSprite[i].state = 11;
						GameMedia.playSound(R.raw.die, 0);
						GameSprite[i].life = 0;
					}
				}
			}
		}
	}
	
	/**
	 * Drop table rows: [0] kind, then for coins, gems and items (i = 0..2) a chance out of 10000
	 * at [i*3+1] and a count range at [i*3+2], [i*3+3]. Example: {k, 5000, 2, 4, …} gives 2..4
	 * coins about half the time. diaoluo_type 1..3 forces one type at 10000 with count diaoluo_num
	 * and zeroes the others.
	 */
	void Enemydiaoluo(int kind, float x, float y) {// 产生掉落
		// tempjulv holds the three drop chances. In forced mode one of them is 10000 and the
		// table's chances are ignored.
		int tempid, temp_mun;
		boolean biding = false;
		int[] tempjulv = new int[3];
		switch (diaoluo_type) {
		case 1:
			biding = true;
			tempjulv[0] = 10000;
			break;
		case 2:
			biding = true;
			tempjulv[1] = 10000;
			break;
		case 3:
			biding = true;
			tempjulv[2] = 10000;
			break;
		}
		// Uses the first row whose kind matches. With no match nothing drops, even in forced mode.
		for (tempid = 0; tempid < SpriteLibrary.diaoluo.length; tempid++) {
			if (SpriteLibrary.diaoluo[tempid][0] == kind) {
				break;
			}
		}

		if (tempid < SpriteLibrary.diaoluo.length) {
			for (int i = 0; i < 3; i++) {
				if (!biding) {
					tempjulv[i] = SpriteLibrary.diaoluo[tempid][i * 3 + 1];
				}
				if (tempjulv[i] > 0) {
					// A roll below the chance drops, so 5000 succeeds about half the time.
					if (Library2.throwDice(0, 10000) < tempjulv[i]) {
						// Forced drops use diaoluo_num as the count; table drops roll the count
						// from the row.
						temp_mun=diaoluo_num;
						switch (i) {
						case 0:
							if (!biding) {
								temp_mun = Library2.throwDice(
									SpriteLibrary.diaoluo[tempid][i * 3 + 2],
									SpriteLibrary.diaoluo[tempid][i * 3 + 3]);
							}
							// Only the first 15 coins fly as effects, fanned out by alternating
							// offsets of t*58 (0, -58, 116, -174, ...). Each coin after that is
							// credited at once as 25 money.
							for (int t = 0; t < temp_mun; t++) {
								if (t > 14) {
									GameData.addMoney(25);
								} else {
									addGameEffect(
											Effect.EFFECT_TYPE_JINBI,
											x,
											y,
											(t % 2 == 0 ? 1 : -1) * (t * 58));
								}
							}
							break;
						case 1:
							if (!biding) {
								temp_mun = Library2.throwDice(
										SpriteLibrary.diaoluo[tempid][i * 3 + 2],
										SpriteLibrary.diaoluo[tempid][i * 3 + 3]);
							}
							for (int t = 0; t < temp_mun; t++) {
								// After 10 flying gems, each extra gem is credited directly.
								if (t > 9) {
									GameData.addGem(1);
								} else {
									addGameEffect(
											Effect.EFFECT_TYPE_BAOSHI,
											x,
											y,
											(t % 2 == 0 ? 1 : -1) * (t * 58));
								}
							}
							break;
						case 2:
							if (!biding) {
								temp_mun = Library2.throwDice(
										SpriteLibrary.diaoluo[tempid][i * 3 + 2],
										SpriteLibrary.diaoluo[tempid][i * 3 + 3]);
							}
							// The first item drop opens GameTushow(9993) once and clears
							// Gamejiaoxue[30]. Items beyond 10 go straight into the stock as item
							// 7.
							if (GameData.Gamejiaoxue[30] && temp_mun > 0) {
								GameManager
										.forbidModule(new GameTushow(9993));
								GameData.Gamejiaoxue[30] = false;
							}
							for (int t = 0; t < temp_mun; t++) {
								if (t > 9) {
									GameData.addItem(7, 1);
								} else {
									addGameEffect(
											Effect.EFFECT_TYPE_YAOSHI,
											x,
											y,
											(t % 2 == 0 ? 1 : -1) * (t * 58));
								}
							}
							break;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Moves one sprite according to its category and movement style. Dying sprites do not move,
	 * and no sprite moves while GameJiaoxue.index is above -1. Enemies that are stunned or frozen
	 * skip movement too.
	 */
	public void GameSpriteMove(int index) {
		boolean temp2;
		float min, max;
		if (GameSprite[index].state != 6 && GameSprite[index].state != 7
				&& GameSprite[index].state != 11) { // 死亡动画时不移动
			if (GameJiaoxue.index > -1) {
				return;
			}

			if (SpriteLibrary.isEnemy(GameSprite[index].kind) == 1
					|| SpriteLibrary.isEnemy(GameSprite[index].kind) == 4) {
				if (GameSprite[index].Te_yunxuan <= 0 && GameSprite[index].Te_bingdong <= 0) {
					temp2 = false;
					// Skill timers tick only outside skill states. The first timer to run out
					// starts its skill (state 8, 9 or 10 with its action; kind 3 uses action 5 for
					// the first skill) and restarts at 80 to 130 percent of its cooldown, so 300
					// becomes 240 to 390.
					if (GameSprite[index].byjinengtime != null) { // 技能优先级最高
						if (GameSprite[index].state != 8
								&& GameSprite[index].state != 9
								&& GameSprite[index].state != 10) {
							for (int i = 0; i < GameSprite[index].byjinengtime.length; i++) {
								GameSprite[index].byjinengtime[i]--;
								if (GameSprite[index].byjinengtime[i] <= 0) {
									GameSprite[index].byjinengtime[i] = (short) SpriteLibrary
											.GetCD(GameSprite[index].kind,
													i + 1);
									GameSprite[index].byjinengtime[i] = (short) (GameSprite[index].byjinengtime[i]
											* Library2.throwDice(80, 130) / 100);
									switch (i) {
									case 0:
										GameSprite[index].state = 8;
										// 警告动画
										if (GameSprite[index].kind == 3) {
											GameSprite[index].changeAction((byte) 5);
										} else {
											GameSprite[index].changeAction((byte) 6);
										}
										break;
									case 1:
										GameSprite[index].state = 9;
										GameSprite[index].changeAction((byte) 7);
										break;
									case 2:
										GameSprite[index].state = 10;
										GameSprite[index].changeAction((byte) 8);
										break;
									}
									break;
								}
							}
						}
					}
					if (GameSprite[index].kind != 53 && GameSprite[index].kind != 52) {
						// Kind 4 waits in state 2 for byMovetime frames, then enters state 5 with
						// a new random heading and 2/3 to full original speed, facing according to
						// the heading. In state 5 it wanders inside the play bounds.
						if (GameSprite[index].kind == 4) {// 蛮牛
							if (GameSprite[index].state == 2) {
								GameSprite[index].byMovetime--;
								if (GameSprite[index].byMovetime == 0) {
									GameSprite[index].byMovetime = (short) SpriteLibrary.GetCD(GameSprite[index].kind);
									GameSprite[index].state = 5;
									GameyuanchengJiaodu(index,(int) (400 * GameConfig.f_zoom), Gamejidi.jidiY);
									GameSprite[index].byMoveSpeed = Library2.throwDice(
											(int) (GameSprite[index].org_byMoveSpeed * 2 / 3f),
											(int) GameSprite[index].org_byMoveSpeed);
									GameSprite[index].changeAction((byte) (GameSprite[index].byMovejiaodu > 90 && GameSprite[index].byMovejiaodu < 270 ? 6
											: 7));
								}
							} else if (GameSprite[index].state == 5) {
								GameyuanchengMove(index);
							}
						} else if (GameSprite[index].state == 3
								&& (GameSprite[index].actionName == 4
										|| (GameSprite[index].kind == 5 && GameSprite[index].actionName == 7)//铁牛攻击
										|| ((GameSprite[index].kind == 6 || GameSprite[index].kind == 20) && GameSprite[index].actionName == 5)//远程攻击
										|| ((GameSprite[index].kind == 13 || GameSprite[index].kind == 46) && GameSprite[index].actionName == 3)//彼岸花远程攻击
										|| GameSprite[index].kind==50)) {//无敌鬼
							// Only walking sprites in one of the listed actions, or kind 50, move
							// in this branch; the others hold position.
							if (!temp2) {
								if (GameSprite[index].byMoveStyle == 0) {// 基础移动
									// 远程攻击类
									if (GameSprite[index].kind == 6
											|| GameSprite[index].kind == 20) {
										// For kinds 6 and 20, during the first six animation
										// frames of the attack the y -= speed here cancels the y
										// += speed below, so they stand still. After that they
										// move 16 times their speed per frame. Between attacks
										// they count down 2 to 3 cooldowns.
										if (GameSprite[index].actionName == 5) {// 攻击中
											if(GameSprite[index].frames<=GameSprite[index].framesjiange*6){
												GameSprite[index].y -= GameSprite[index].byMoveSpeed;
											}else{
												GameSprite[index].y += GameSprite[index].byMoveSpeed*15;
											}
										} else {// 间隔中
											GameSprite[index].byMovetime--;
											if (GameSprite[index].byMovetime <= 0) {
												GameSprite[index].changeAction((byte) 5);
												GameSprite[index].byMovetime = (short) Library2
														.throwDice(
																SpriteLibrary
																		.GetCD(GameSprite[index].kind) * 2,
																SpriteLibrary
																		.GetCD(GameSprite[index].kind) * 3);
											}
										}
									} else if (GameSprite[index].kind == 13 // 远程攻击
											|| GameSprite[index].kind == 46) {// 彼岸花
										// Kinds 13 and 46 count down 0.8 to 1.5 cooldowns before
										// switching to action 7. In action 3 they stand still,
										// because the subtraction cancels the step below. When the
										// timer reaches 0 the next wait is 3 to 5 cooldowns.
										if (GameSprite[index].actionName != 3
												&& GameSprite[index].actionName != 6
												&& GameSprite[index].actionName != 7) {// 攻击间隔(防止重复攻击)
											GameSprite[index].byMovetime--;
											if (GameSprite[index].byMovetime <= 0) {
												// 开始攻击
												GameSprite[index].changeAction((byte) 7);
												GameSprite[index].byMovetime = (short) Library2
														.throwDice(
																(int) (SpriteLibrary
																		.GetCD(GameSprite[index].kind) * 0.8f),
																(int) (SpriteLibrary
																		.GetCD(GameSprite[index].kind) * 1.5f));
											}
										} else {// 攻击中
											if (GameSprite[index].actionName == 3) {// 攻击中
												GameSprite[index].byMovetime--;
												// Kind 46 drops up to three MOZHI effects on the
												// single frame when its timer equals 0.8 of its
												// cooldown.
												if (GameSprite[index].kind == 46
														&& GameSprite[index].byMovetime == (int) (SpriteLibrary
																.GetCD(GameSprite[index].kind) * 0.8f)) {
													for (int i = 0; i < 3; i++) {
														if (MOZHI_num < 15) {
															addGameEffect(
																	Effect.EFFECT_TYPE_MOZHI,
																	Library2.throwDice(
																			(int) (GameSprite[index].x - 100 * GameConfig.f_zoom),
																			(int) (GameSprite[index].x + 100 * GameConfig.f_zoom)),
																	Library2.throwDice(
																			(int) (GameSprite[index].y - 100 * GameConfig.f_zoom),
																			(int) (GameSprite[index].y + 100 * GameConfig.f_zoom)),
																	0);
														}
													}
												}
												if (GameSprite[index].byMovetime <= 0) {
													GameSprite[index].byMovetime = (short) Library2
															.throwDice(
																	SpriteLibrary
																			.GetCD(GameSprite[index].kind) * 3,
																	SpriteLibrary
																			.GetCD(GameSprite[index].kind) * 5);
													GameSprite[index].changeAction((byte) 6);
												}
											}
											GameSprite[index].y -= GameSprite[index].byMoveSpeed;
										}
									}
									// Straight walkers step down by their speed. Reaching the base
									// line pins them to it and starts the attack: state 4 with
									// warning action 3.
									GameSprite[index].y += GameSprite[index].byMoveSpeed;
									if (GameSprite[index].y >= Gamejidi.jidiY) {// 到达基地
										GameSprite[index].y = Gamejidi.jidiY;
										GameSprite[index].state = 4;
										GameSprite[index].changeAction((byte) 3);
									}
								} else if (GameSprite[index].byMoveStyle == 2) {// 跳跃移动
									// (碰到左右墙会反弹)
									GameSprite[index].x += Library2.getAngleX(GameSprite[index].byMovejiaodu,GameSprite[index].byMoveSpeed);
									// Jumpers move on their heading and are held at the base line.
									GameSprite[index].y += Library2.getAngleY(GameSprite[index].byMovejiaodu,GameSprite[index].byMoveSpeed);
									if (GameSprite[index].y > Gamejidi.jidiY) {
										GameSprite[index].y = Gamejidi.jidiY;
									}

									// Once more than one width past either side wall, the heading
									// reflects as 540 - angle, wrapped above 360: 200 becomes 340,
									// 340 becomes 200, and 100 becomes 80.
									if (GameSprite[index].x < -SpriteLibrary.GetW(GameSprite[index].kind)) {// 碰到左墙
										GameSprite[index].byMovejiaodu = 360
												- (GameSprite[index].byMovejiaodu - 180);
										if (GameSprite[index].byMovejiaodu > 360) {
											GameSprite[index].byMovejiaodu %= 360;
										}

										if (GameSprite[index].kind == 5) {// 铁牛
											GameSprite[index].changeAction((byte) 4);
										}
									} else if (GameSprite[index].x > GameConfig.GameMainScreen_Width
											+ SpriteLibrary
													.GetW(GameSprite[index].kind)) {// 碰到右墙
										GameSprite[index].byMovejiaodu = 180
												+ (360 - GameSprite[index].byMovejiaodu);
										if (GameSprite[index].byMovejiaodu > 360) {
											GameSprite[index].byMovejiaodu %= 360;
										}

										if (GameSprite[index].kind == 5) {// 铁牛
											GameSprite[index].changeAction((byte) 7);
										}
									}

									// A jumper on the base line and more than one width inside
									// both walls starts attacking, with action 8 when heading
									// between 90 and 270 degrees and action 5 otherwise. Kind 5
									// also gets 100 frames of wudi.
									if ((GameSprite[index].y >= Gamejidi.jidiY)
											&& GameSprite[index].x > SpriteLibrary.GetW(GameSprite[index].kind)
											&& GameSprite[index].x < GameConfig.GameMainScreen_Width
													- SpriteLibrary.GetW(GameSprite[index].kind)) {
										// 攻击基地
										GameSprite[index].state = 4;
										GameSprite[index].changeAction((byte) (GameSprite[index].byMovejiaodu > 90 && GameSprite[index].byMovejiaodu < 270 ? 8
												: 5));
										if (GameSprite[index].kind == 5) {// 铁牛
											GameSprite[index].wudi=100;
										}
									}
								} else if (GameSprite[index].byMoveStyle == 3) {// 远程移动
									// Remote movers wander. A new heading is picked when they hit
									// the bounds or when their 2.5 to 5 times GameConfig.Onetime
									// frame timer runs out. Kinds with a cooldown attack each time
									// byAttack_time runs down, then restart it at the full
									// cooldown.
									min = 2.5f * GameConfig.Onetime;
									max = 5 * GameConfig.Onetime;
									if (GameyuanchengMove(index) || (--GameSprite[index].byMovetime) <= 0) {
										GameyuanchengJiaodu(index, (int) (300 * GameConfig.f_zoom), Gamejidi.jidiY - (int) (150 * GameConfig.f_zoom));
										GameSprite[index].byMovetime = (short) Library2.throwDice((int) min, (int) max);
									}

									if (SpriteLibrary.GetCD(GameSprite[index].kind) > 0) {// 远程特种
										GameSprite[index].byAttack_time--;
										if (GameSprite[index].byAttack_time <= 0) {
											GameSprite[index].state = 4;
											GameSprite[index].changeAction((byte) 5);
											// 下面CD
											GameSprite[index].byAttack_time = (short) SpriteLibrary
													.GetCD(GameSprite[index].kind);
											GameMedia.playSound(R.raw.yx035, 0);
										}
									}
								} else if (GameSprite[index].byMoveStyle == 5) {// 旋转
									// Style 5 orbits. life counts down as a lifetime (state 11 at
									// 0), the heading turns 20 degrees per frame, and the position
									// follows an ellipse 60 by 50 (times f_zoom) around the sprite
									// in slot shAttackPower, raised 20*f_zoom.
									GameSprite[index].life--;
									if (GameSprite[index].life <= 0) {
										GameSprite[index].state = 11;
									}
									GameSprite[index].byMovejiaodu += 20;
									if (GameSprite[index].byMovejiaodu > 360) {
										GameSprite[index].byMovejiaodu -= 360;
									}

									GameSprite[index].x = GameSprite[GameSprite[index].shAttackPower].x
											+ Library2.getAngleX(GameSprite[index].byMovejiaodu, 60 * GameConfig.f_zoom);
									GameSprite[index].y = GameSprite[GameSprite[index].shAttackPower].y
											- 20 * GameConfig.f_zoom
											+ Library2.getAngleY(GameSprite[index].byMovejiaodu, 50 * GameConfig.f_zoom);
								}
							}
						}
					} else {
						// KEKE泡泡或水滴
						GameSprite[index].wudi = 100;
						// Kinds 52 and 53 have wudi reset to 100 on each frame they pass through
						// here, so ordinary contact tests skip them; PlayerBoom makes an exception
						// for kind 52.
						if (GameSprite[index].kind == 53) {// KEKE泡泡
							// With byMovetime above 0, kind 53 sways one unit per frame along its
							// heading: forward, back, back, forward, byMovetime frames each, with
							// life as the phase counter. It is back at its start every
							// 4*byMovetime frames.
							if (GameSprite[index].byMovetime > 0) {// 来回晃动
								if (GameSprite[index].life < GameSprite[index].byMovetime) {
									GameSprite[index].x += Library2
											.getAngleX(
													GameSprite[index].byMovejiaodu,
													1);
									GameSprite[index].y += Library2
											.getAngleY(
													GameSprite[index].byMovejiaodu,
													1);
								} else if (GameSprite[index].life < GameSprite[index].byMovetime * 2) {
									GameSprite[index].x -= Library2
											.getAngleX(
													GameSprite[index].byMovejiaodu,
													1);
									GameSprite[index].y -= Library2
											.getAngleY(
													GameSprite[index].byMovejiaodu,
													1);
								} else if (GameSprite[index].life < GameSprite[index].byMovetime * 3) {
									GameSprite[index].x -= Library2
											.getAngleX(
													GameSprite[index].byMovejiaodu,
													1);
									GameSprite[index].y -= Library2
											.getAngleY(
													GameSprite[index].byMovejiaodu,
													1);
								} else if (GameSprite[index].life < GameSprite[index].byMovetime * 4) {
									GameSprite[index].x += Library2
											.getAngleX(
													GameSprite[index].byMovejiaodu,
													1);
									GameSprite[index].y += Library2
											.getAngleY(
													GameSprite[index].byMovejiaodu,
													1);
								}

								GameSprite[index].life++;
								if (GameSprite[index].life >= GameSprite[index].byMovetime * 4) {
									GameSprite[index].life = 0;
								}
							}
						}
					}

					// The linked sprite without isgensui drags its partner to its own x and to y +
					// 1, which also sorts the partner right after it.
					if (!GameSprite[index].isgensui) {
						if (GameSprite[index].gensuiID > -1) {// 跟随
							GameSprite[GameSprite[index].gensuiID].x = GameSprite[index].x;
							GameSprite[GameSprite[index].gensuiID].y = GameSprite[index].y
									+ 1;
						}
					}
				}
			} else if (SpriteLibrary.isEnemy(GameSprite[index].kind) == 0) {// 子弹移动
				// Homing shots fly for byMovetime frames, then blast their area; byMovetime -1
				// marks the blast as done.
				if (GameSprite[index].byMoveStyle == 3) {
					if (GameSprite[index].byMovetime > 0) {
						GameSprite[index].x += Library2.getAngleX(GameSprite[index].byMovejiaodu, GameSprite[index].byMoveSpeed);
						GameSprite[index].y += Library2.getAngleY(GameSprite[index].byMovejiaodu, GameSprite[index].byMoveSpeed);

						GameSprite[index].byMovetime--;
						if (GameSprite[index].byMovetime == 0) {
							GameSprite[index].byMovetime = -1;
							PlayerBoom(
									index,
									-1,
									new RectF(
											GameSprite[index].x
													- SpriteLibrary.GetbaozaW(GameSprite[index].kind)
													/ 2,
											GameSprite[index].y
													- SpriteLibrary.GetbaozaH(GameSprite[index].kind)
													/ 2,
											GameSprite[index].x
													+ SpriteLibrary.GetbaozaW(GameSprite[index].kind)
													/ 2,
											GameSprite[index].y
													+ SpriteLibrary.GetbaozaH(GameSprite[index].kind)
													/ 2));
						}
					}
				} else if( GameSprite[index].byMoveStyle == 2){
					if (GameSprite[index].byMovetime > 0) {
						// Lobbed shots rise while more than 10 frames remain and fall for the last
						// 10. Kinds 40 and 41 below size 1 stay at z -0.1, so they cannot hit
						// anything in flight.
						if((GameSprite[index].kind==40||GameSprite[index].kind==41)&&GameSprite[index].size<1){
							GameSprite[index].z=-0.1f;
						}else{
							if(GameSprite[index].byMovetime>10){
								GameSprite[index].z-=GameSprite[index].byMoveSpeed;
							}else{
								GameSprite[index].z += GameSprite[index].byMoveSpeed;
							}
						}
						GameSprite[index].x += Library2.getAngleX(GameSprite[index].byMovejiaodu,GameSprite[index].byMoveSpeed);
						GameSprite[index].y += Library2.getAngleY(GameSprite[index].byMovejiaodu,GameSprite[index].byMoveSpeed);

						GameSprite[index].byMovetime--;
						if (GameSprite[index].byMovetime == 0) {
							GameSprite[index].z=0;
							// Kinds 40 and 41 land with an area blast whose damage is -(GetAp at
							// the player level × size). The blast box and effect are scaled by
							// size, but never below 0.6.
							if(GameSprite[index].kind==40||GameSprite[index].kind==41){
								int tempid;
								int item_x = (int) GameSprite[index].x;
								int item_y = (int) GameSprite[index].y;
								int item_w = (int) (SpriteLibrary.GetbaozaW(GameSprite[index].kind)*Math.max(GameSprite[index].size, 0.6f));
								int item_h = (int) (SpriteLibrary.GetbaozaH(GameSprite[index].kind)*Math.max(GameSprite[index].size, 0.6f));
								PlayerBoom((int) (-SpriteLibrary
										.GetAp(GameSprite[index].kind,GameData.getplayerlevel(GameSprite[index].kind))*GameSprite[index].size),0,
										new RectF(
												item_x - item_w / 2,
												item_y - item_h / 2,
												item_w / 2 + item_x,
												item_h / 2 + item_y));
								tempid=addGameEffect(Effect.EFFECT_TYPE_BAOZA, item_x, item_y, 0);
								if (tempid >= 0) {
									GameEffect[tempid].size=Math.max(GameSprite[index].size, 0.6f);
								}
								//分裂
								if(GameSprite[index].size>=1){
									// A full-size shell splits into 3 (kind 40) or 5 (kind 41)
									// fragments, one per equal sector (kind 41: 0..72, 72..144,
									// ...). Each fragment has size 0.6 and flies 18 to 30 frames
									// at 3.5 to 6 (times f_zoom) per frame. Fragments join the
									// shell's group from getGroup; when that is -1, addToGroup
									// starts a new group for each fragment.
									int tempid1;
									int group = getGroup(index);
									int tempmun;
									
									if(GameSprite[index].kind==41){
										tempmun=5;
									}else{
										tempmun=3;
									}
									for(int i=0;i<tempmun;i++){
										tempid1 = addGameSprite(GameSprite[index].kind,
												-1,
												(int) GameSprite[index].x,
												(int) GameSprite[index].y,
												0f,
												Library2.throwDice(360/tempmun*i,360/tempmun*(i+1)), true, false);
										if (tempid1 >= 0) {
											GameSprite[tempid1].size=0.6f;
											GameSprite[tempid1].byMovetime=(short) Library2.throwDice(18,30);
											GameSprite[tempid1].byMoveSpeed=Library2.throwDice(350,600)*GameConfig.f_zoom/100;
											addToGroup(tempid1, group);
										}
									}
								}
								
								// The shell's slot is freed and its combo entry settled.
								GameSprite[index].kind = -1;
								comboDelete(index);
							} else {
								GameSprite[index].changeAction((byte) 5);
							}
						}
					}
				}else{
					// Straight shots move on their heading and are drawn rotated to heading - 90,
					// raised by half their height.
					GameSprite[index].x += Library2.getAngleX(GameSprite[index].byMovejiaodu,GameSprite[index].byMoveSpeed);
					GameSprite[index].y += Library2.getAngleY(GameSprite[index].byMovejiaodu,GameSprite[index].byMoveSpeed);
					GameSprite[index].jiaoduY=-SpriteLibrary.GetH(
							GameSprite[index].kind) / 2/ GameConfig.f_zoom;
					GameSprite[index].jiaodu=GameSprite[index].byMovejiaodu-90;
					// Style 0 shots bounce off the side walls.
					switch (GameSprite[index].byMoveStyle) {
					case 0:// X反弹
						if (GameSprite[index].x <= SpriteLibrary.GetW(GameSprite[index].kind) / 2 + 0) {
							GameSpritefantan(GameSprite[index], true);
						} else if (GameSprite[index].x >= GameConfig.GameMainScreen_Width
								-SpriteLibrary.GetW(GameSprite[index].kind) / 2) {
							GameSpritefantan(GameSprite[index], true);
						}
						break;
					default:
						break;
					}
					
					// Kind 28 grows by 0.05 per frame and is removed when byMovetime runs out.
					switch (GameSprite[index].kind) {
					case 28:
						if (--GameSprite[index].byMovetime <= 0) {
							GameSprite[index].kind = -1;
						}else{
							GameSprite[index].size+=0.05;
						}
						break;
					}
					
					// A shot leaving the screen margins is freed. Unless it had isnufashe or had
					// already hit, its combo group records a miss.
					if(GameSprite[index].y<-20*GameConfig.f_zoom||
							GameSprite[index].x<-50*GameConfig.f_zoom
									||GameSprite[index].x>GameConfig.GameMainScreen_Width+50*GameConfig.f_zoom
									||GameSprite[index].y>GameConfig.GameScreen_Height+50*GameConfig.f_zoom){
						GameSprite[index].kind = -1;
						if(!GameSprite[index].isnufashe&&GameSprite[index].ismingzhong==false){
							comboMiss(index);
						}
					}
				}
			} else if (SpriteLibrary.isEnemy(GameSprite[index].kind) == 2) {// 道具移动
				// Category 2 projectiles are freed once past the sides or the top, and hit the
				// base when they cross the base line.
				GameSprite[index].x += Library2.getAngleX(GameSprite[index].byMovejiaodu,GameSprite[index].byMoveSpeed);
				GameSprite[index].y += Library2.getAngleY(GameSprite[index].byMovejiaodu,GameSprite[index].byMoveSpeed);
				if (GameSprite[index].x < -SpriteLibrary.GetW(GameSprite[index].kind) / 2
								-20 * GameConfig.f_zoom) {
					GameSprite[index].kind = -1;
				} else if (GameSprite[index].x > (GameConfig.GameMainScreen_Width
						+ SpriteLibrary.GetW(GameSprite[index].kind) / 2 + 20 * GameConfig.f_zoom)) {
					GameSprite[index].kind = -1;
				} else if (GameSprite[index].y < -SpriteLibrary.GetH(GameSprite[index].kind) / 2-20 * GameConfig.f_zoom) {
					GameSprite[index].kind = -1;
				} else if (GameSprite[index].y > Gamejidi.jidiY) {
					Player_beiattack(index);
					GameSprite[index].kind = -1;
				}
			}
		}
	}

	/**
	 * Picks a random heading for a wanderer, treating y under gao or over gao2 as out of band.
	 * Near the left wall it rolls 315 to 405, wrapped into 0..359; near the right wall 135 to 225;
	 * both are narrowed when out of band. In between it rolls 180..359 under gao, 0..180 over
	 * gao2, and any angle otherwise. Example: at the left wall with y under gao the range is
	 * 315..360, and 360 wraps to 0.
	 */
	public void GameyuanchengJiaodu(int index, int gao, int gao2) {

		int i = 360;
		boolean gaodu_di = false;
		boolean gaodu_gao = false;
		if (GameSprite[index].y < gao) {
			gaodu_di = true;
		} else if (GameSprite[index].y > gao2) {
			gaodu_gao = true;
		}

		if (GameSprite[index].x <= SpriteLibrary.GetW(GameSprite[index].kind)) {// 在左临界线
			GameSprite[index].byMovejiaodu = Library2.throwDice(
					gaodu_gao ? 360 : 315, gaodu_di ? i : 405);
			if (GameSprite[index].byMovejiaodu > 359) {
				GameSprite[index].byMovejiaodu -= 360;
			}
		} else if (GameSprite[index].x >= GameConfig.GameMainScreen_Width
				- SpriteLibrary.GetW(GameSprite[index].kind)) {// 在右临界线
			GameSprite[index].byMovejiaodu = Library2.throwDice(
					gaodu_di ? 180 : 135, gaodu_gao ? 180 : 225);
		} else {
			if (gaodu_di) {// 下面
				GameSprite[index].byMovejiaodu = Library2.throwDice(180, 359);
			} else if (gaodu_gao) {// 上面
				GameSprite[index].byMovejiaodu = Library2.throwDice(0, 180);
			} else {// 中间
				GameSprite[index].byMovejiaodu = Library2.throwDice(0, 359);
			}
		}

	}

	/**
	 * Steps on the heading, then clamps x to half a width inside the walls and y between
	 * 150*f_zoom and the base line. Returns true when any clamp applied, and callers then pick a
	 * new heading.
	 */
	public boolean GameyuanchengMove(int index) {
		boolean chujie = false;
		GameSprite[index].x += Library2.getAngleX(
				GameSprite[index].byMovejiaodu, GameSprite[index].byMoveSpeed);
		GameSprite[index].y += Library2.getAngleY(
				GameSprite[index].byMovejiaodu, GameSprite[index].byMoveSpeed);
		if (GameSprite[index].x < SpriteLibrary
				.GetW(GameSprite[index].kind) / 2) {
			GameSprite[index].x = SpriteLibrary
					.GetW(GameSprite[index].kind) / 2;
			chujie = true;
		} else if (GameSprite[index].x > GameConfig.GameMainScreen_Width
				- SpriteLibrary.GetW(GameSprite[index].kind) / 2) {
			GameSprite[index].x =GameConfig.GameMainScreen_Width
					- SpriteLibrary.GetW(GameSprite[index].kind) / 2;
			chujie = true;
		}

		if (GameSprite[index].y < 150 * GameConfig.f_zoom) {
			GameSprite[index].y = 150 * GameConfig.f_zoom;
			chujie = true;
		} else if (GameSprite[index].y > Gamejidi.jidiY) {
			GameSprite[index].y = Gamejidi.jidiY;
			chujie = true;
		}

		return chujie;
	}

	// 使用道具判断-----------------------------------------------------------------
	public void useItem(int i, int x, int y) {
		// Starts the item in slot i. Items 0 and 3 only begin aiming; the others act at once and
		// clear the pressed and busy flags.
		int tempid;
		switch (GameData.playerItem[i]) {
		case 0:// 炸弹
			// The first aimed item also opens GameTushow(9992) once and clears Gamejiaoxue[38].
			if (GameData.Gamejiaoxue[38]) {
				GameData.Gamejiaoxue[38] = false;
				GameManager.forbidModule(new GameTushow( 9992));
			}
			item_id = i;
			item_w = SpriteLibrary.GetbaozaW(35);
			item_h = SpriteLibrary.GetbaozaH(35);
			// Aiming starts at cell 5, the bottom right of the grid.
			regionSelect = 5;
			item_x = GameConfig.GameMainScreen_Width / 4 + (regionSelect & 1)
					* GameConfig.GameMainScreen_Width / 2;
			item_y = (int) ((GameConfig.GameScreen_Height - GameConfig.f_zoom * 292)
					* (regionSelect >> 1)
					/ 3.0f + (GameConfig.GameScreen_Height - GameConfig.f_zoom * 292) / 6);
			break;
		// Item 1 does nothing except end the use.
		case 1:
			anjian_item[i] = false;
			useitems = false;
			break;
		case 2://神风
			// Only while feiting_num is below 1: the effect enters 120*f_zoom outside a random
			// side, at a random height above the base line, with +250*f_zoom from the left or
			// -250*f_zoom from the right. GameJiaoxue.endJiaoxue(8) runs in either case.
			if (feiting_num < 1) {
				if (Library2.throwDice(0, 1) == 0) {//左边飞出
					tempid = addGameEffect(
							Effect.EFFECT_TYPE_FEITING,
							(int) (-120 * GameConfig.f_zoom),
							Library2.throwDice(
									(int) (250 * GameConfig.f_zoom),
									Gamejidi.jidiY
											- (int) (150 * GameConfig.f_zoom)),
							(int) (250 * GameConfig.f_zoom));
				} else {//右边飞出
					tempid = addGameEffect(
							Effect.EFFECT_TYPE_FEITING,
							(int) (GameConfig.GameMainScreen_Width+120 * GameConfig.f_zoom),
							Library2.throwDice(
									(int) (250 * GameConfig.f_zoom),
									Gamejidi.jidiY
											- (int) (150 * GameConfig.f_zoom)),
							(int) (-250 * GameConfig.f_zoom));
				}
				if (GameConfig.bTongji) {
					if (GameConfig.bTongjiDebug) {
						System.out.println("<统计> 使用道具[" + GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[i]] + "]");
					}
					TDGAItem.onUse(GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[i]], 1);
				}
				// The last slot is the one filled by gem purchases (index 2 in the handlers), so
				// using it empties the slot. The other slots draw from the stock with
				// addItem(type, -1).
				if (i == GameData.playerItem.length - 1) {
					GameData.playerItem[i] = -1;
				} else {
					GameData.addItem(2, -1);
				}
			}
			GameJiaoxue.endJiaoxue(8,false);
			anjian_item[i] = false;
			useitems = false;
			break;
		case 3:// 魔法根
			if (GameData.Gamejiaoxue[38]) {
				GameData.Gamejiaoxue[38] = false;
				GameManager.forbidModule(new GameTushow(9992));
			}
			item_id = i;
			item_w = SpriteLibrary.GetbaozaW(36);
			item_h = SpriteLibrary.GetbaozaH(36);
			regionSelect = 5;
			item_x = GameConfig.GameMainScreen_Width / 4 + (regionSelect & 1)
					* GameConfig.GameMainScreen_Width / 2;
			item_y = (int) ((GameConfig.GameScreen_Height - GameConfig.f_zoom * 292)
					* (regionSelect >> 1)
					/ 3.0f + (GameConfig.GameScreen_Height - GameConfig.f_zoom * 292) / 6);
			break;
		case 4:// 时间问道
			// Item 4 only starts the item04_time countdown, which run turns into Gamejidi.isxuli.
			item04_time = GameItem.getItemAp(4);
			if (GameConfig.bTongji) {
				if (GameConfig.bTongjiDebug) {
					System.out.println("<统计> 使用道具["
							+ GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[i]] + "]");
				}
				TDGAItem.onUse(GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[i]], 1);
			}
			if (i == GameData.playerItem.length - 1) {
				GameData.playerItem[i] = -1;
			} else {
				GameData.addItem(4, -1);
			}

			anjian_item[i] = false;
			useitems = false;
			break;
		case 5://全屏爆炸
			// Item 5 sets Gamejidi.isnu and starts gamejidi.startComboAttack at the screen centre.
			Gamejidi.isnu = true;
			gamejidi.startComboAttack(GameConfig.GameScreen_Width / 2,
					GameConfig.GameScreen_Height / 2);

			if (GameConfig.bTongji) {
				if (GameConfig.bTongjiDebug) {
					System.out.println("<统计> 使用道具["
							+ GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[i]] + "]");
				}
				TDGAItem.onUse(GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[i]], 1);
			}
			if (i == GameData.playerItem.length - 1) {
				GameData.playerItem[i] = -1;
			} else {
				GameData.addItem(5, -1);
			}

			anjian_item[i] = false;
			useitems = false;
			break;
		case 6://要塞
			// Item 6 passes its power to gamejidi.beiattack and shows EFFECT_TYPE_JIAXUE
			// 100*f_zoom below the base line.
			gamejidi.beiattack(GameItem.getItemAp(6));
			addGameEffect(Effect.EFFECT_TYPE_JIAXUE, GameConfig.GameMainScreen_Width/2,
					Gamejidi.jidiY + (int) (100 * GameConfig.f_zoom), 0);
			if (GameConfig.bTongji) {
				if (GameConfig.bTongjiDebug) {
					System.out.println("<统计> 使用道具["
							+ GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[i]] + "]");
				}
				TDGAItem.onUse(GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[i]], 1);
			}
			if (i == GameData.playerItem.length - 1) {
				GameData.playerItem[i] = -1;
			} else {
				GameData.addItem(6, -1);
			}

			anjian_item[i] = false;
			useitems = false;
			break;
		}
	}

	/**
	 * Reflects a heading off a side wall (zuoyou true) or off the top or bottom, then plays the
	 * bounce sound.
	 */
	public static void GameSpritefantan(Sprite sprite, boolean zuoyou) {
		if (zuoyou) {// x朝向
			// Side walls mirror around 90/270: headings 0..180 map to 180 - angle and 180..360 to
			// 540 - angle, so 30 becomes 150 and 300 becomes 240.
			if (sprite.byMovejiaodu <= 180 && sprite.byMovejiaodu >= 90) {// 二象限
				sprite.byMovejiaodu -= (sprite.byMovejiaodu - 90) * 2;
			} else if (sprite.byMovejiaodu <= 270 && sprite.byMovejiaodu >= 180) {// 三象限
				sprite.byMovejiaodu += (270 - sprite.byMovejiaodu) * 2;
			} else if (sprite.byMovejiaodu <= 90 && sprite.byMovejiaodu >= 0) {// 一象限
				sprite.byMovejiaodu += (90 - sprite.byMovejiaodu) * 2;
			} else if (sprite.byMovejiaodu <= 360 && sprite.byMovejiaodu >= 270) {// 四象限
				sprite.byMovejiaodu -= (sprite.byMovejiaodu - 270) * 2;
			}
		} else {// y朝向
			// Top and bottom mirror around 0/180: every quadrant maps to 360 - angle, so 45
			// becomes 315 and 0 becomes 360.
			if (sprite.byMovejiaodu <= 180 && sprite.byMovejiaodu >= 90) {// 二象限
				sprite.byMovejiaodu += (180 - sprite.byMovejiaodu) * 2;
			} else if (sprite.byMovejiaodu <= 270 && sprite.byMovejiaodu >= 180) {// 三象限
				sprite.byMovejiaodu -= (sprite.byMovejiaodu - 180) * 2;
			} else if (sprite.byMovejiaodu <= 90 && sprite.byMovejiaodu >= 0) {// 一象限
				sprite.byMovejiaodu = 360 - sprite.byMovejiaodu;
			} else if (sprite.byMovejiaodu <= 360 && sprite.byMovejiaodu >= 270) {// 四象限
				sprite.byMovejiaodu = 360 - sprite.byMovejiaodu;
			}
		}
		GameMedia.playSound(R.raw.yx015, 0);
	}
	
	/**
	 * Detonates the aimed item at the current cell, uses it up the same way useItem does, and ends
	 * aiming.
	 */
	public void useBomb() {
		switch (GameData.playerItem[item_id]) {
		case 0:// 炸弹
			
			// Item 0 passes GameItem.getItemAp(0) as PlayerBoom's first argument with itemID 0,
			// then shows the blast effect at the cell.
			PlayerBoom(
					GameItem.getItemAp(0),
					0,
					new RectF(item_x - item_w / 2, item_y - item_h / 2,
							item_x + item_w / 2, item_y + item_h / 2));
			addGameEffect(Effect.EFFECT_TYPE_BAOZA, item_x, item_y, 0);

			if (GameConfig.bTongji) {
				if (GameConfig.bTongjiDebug) {
					System.out.println("<统计> 使用道具["
							+ GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[item_id]] + "]");
				}
				TDGAItem.onUse(
						GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[item_id]], 1);
			}
			if (item_id == GameData.playerItem.length - 1) {
				GameData.playerItem[item_id] = -1;
			} else {
				GameData.addItem(0, -1);
			}

			item_id = -1;
			useitems = false;
			break;
		case 3:// 魔法根
			
			// Item 3 passes the negated power, which PlayerBoom turns into a freeze of that
			// magnitude for each enemy in the box.
			PlayerBoom(
					-GameItem.getItemAp(3),
					3,
					new RectF(item_x - item_w / 2, item_y - item_h / 2,
							item_x + item_w / 2, item_y + item_h / 2));
			addGameEffect(Effect.EFFECT_TYPE_BINGDONG, item_x, item_y, 0);
			if (GameConfig.bTongji) {
				if (GameConfig.bTongjiDebug) {
					System.out.println("<统计> 使用道具["
							+ GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[item_id]] + "]");
				}
				TDGAItem.onUse(
						GameWord.ItemWordName[GameWord.useLanguage][GameData.playerItem[item_id]], 1);
			}
			if (item_id == GameData.playerItem.length - 1) {
				GameData.playerItem[item_id] = -1;
			} else {
				GameData.addItem(3, -1);
			}
			item_id = -1;
			useitems = false;
			break;
		}
	}
	
	/**
	 * Appends to an existing group. For any out-of-range id, such as -1, it starts a new group and
	 * returns that group's index.
	 */
	public int addToGroup(int index, int groupId) {
		if (groupId >= 0 && groupId < comboGroupList.size()) {
			comboGroupList.get(groupId).add(index);
		} else {
			ArrayList<Integer> group = new ArrayList<Integer>();
			group.add(index);
			comboGroupList.add(group);
			groupId = comboGroupList.size() - 1;
		}
		return groupId;
	}

	/**
	 * Returns the newest group that holds the slot, or -1.
	 */
	public int getGroup(int index) {
		for (int i = comboGroupList.size() - 1; i >= 0; --i) {
			ArrayList<Integer> group = comboGroupList.get(i);
			for (int j = group.size() - 1; j >= 0; --j) {
				if (group.get(j) == index) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Called when a shot leaves the screen without a hit. Each group counts its entries still in
	 * flight: markers are not counted, and a -1 marker means the group has hit. The missing shot
	 * becomes -2 in the current group and is simply removed elsewhere. A group with nothing in
	 * flight is removed, and if it never hit, i_miss rises and combo resets. Example: for {5, 7},
	 * 5 missing leaves {7}; 7 missing then counts one miss.
	 */
	public void comboMiss(int index) {
		for (int i = comboGroupList.size() - 1; i >= 0; --i) {
			ArrayList<Integer> group = comboGroupList.get(i);
			int remain = group.size();
			boolean bMiss = true;
			for (int j = group.size() - 1; j >= 0; --j) {
				if (group.get(j) < 0) {
					--remain;
					if (group.get(j) == -1) {
						bMiss = false;
					}
					continue;
				}
				if (group.get(j) == index) {
					group.remove(j);
					if (i == comboGroup) {
						group.add(-2);
					} else {
						--remain;
					}
				}
			}
			if (remain == 0) {
				if (bMiss) {
					++i_miss;
					combo = 0;
				}
				comboGroupList.remove(i);
				if (comboGroup > i) {
					--comboGroup;
				}
			}
		}
	}

	/**
	 * Like comboMiss, but for shots removed without leaving the screen, such as expired bombs and
	 * landed shells. In the current group the shot is dropped without a marker, and if exactly one
	 * entry remains, the group resolves without a miss.
	 */
	public void comboDelete(int index) {
		for (int i = comboGroupList.size() - 1; i >= 0; --i) {
			ArrayList<Integer> group = comboGroupList.get(i);
			int remain = group.size();
			boolean bMiss = true;
			for (int j = group.size() - 1; j >= 0; --j) {
				if (group.get(j) < 0) {
					--remain;
					if (group.get(j) == -1) {
						bMiss = false;
					}
					continue;
				}
				if (group.get(j) == index) {
					group.remove(j);
					if (i != comboGroup) {
						--remain;
					} else if (group.size() == 1) {
						--remain;
						bMiss = false;
					}
				}
			}
			if (remain == 0) {
				if (bMiss) {
					++i_miss;
					combo = 0;
				}
				comboGroupList.remove(i);
				if (comboGroup > i) {
					--comboGroup;
				}
			}
		}
	}

	/**
	 * Counts a hit: combo rises, action_left is set to 1, and the gauge grows unless a combo
	 * attack is running. The shot's group is then resolved as hit. In the current group the entry
	 * becomes -1; in any other group the whole group is dropped, so its other shots can no longer
	 * count a miss.
	 */
	public void comboHit(int index) {
		++combo;
		action_left=1;
		if (!isComboAttack) {
			comboTotal = Math.min(comboTotal + 1, comboMax);
		}
		for (int i = comboGroupList.size() - 1; i >= 0; --i) {
			ArrayList<Integer> group = comboGroupList.get(i);
			for (int j = group.size() - 1; j >= 0; --j) {
				if (group.get(j) == index) {
					if (i == comboGroup) {
						group.remove(j);
						group.add(-1);
					} else {
						comboGroupList.remove(i);
						if (comboGroup > i) {
							--comboGroup;
						}
					}
					return;
				}
			}
		}
	}

	/**
	 * Called once per run to advance the side sprites' frames.
	 */
	public void updateBG(){
		anim_left.updataSprite();
		anim_right.updataSprite();
	}
	
}
