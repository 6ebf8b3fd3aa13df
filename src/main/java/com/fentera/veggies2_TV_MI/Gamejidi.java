/*
 * Runs the launcher at the foot of the play area and the wall above it. The constructor loads
 * images, initjidi resets the shared static state, run advances one frame, the paint methods draw,
 * and Release frees what the constructor loaded. Touch input, run and ComboAttack write the aim
 * (tanGongjiaodu and the pulled point tanGongX2/tanGongY2), which paint and the spawn calls read.
 * tanGongState cycles 0 (queue shifts) → 2 (aim and charge) → 3 (swing and spawn) → 4 (bounce
 * back) → 0, or to 2 when nothing fired. beiattack lowers jidiHP, and zero HP starts a countdown
 * to GameOver.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.mibeTo.ColorChange;
import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.SocoSensorEvent;

import java.util.ArrayList;

public class Gamejidi
{
	/**
	 * One entry per non-negative GameData.player slot, built in the constructor. rate is an equal
	 * integer share of 100 that getNextHuoban subtracts from a random roll. For example, three
	 * entries get 100/3 = 33 each.
	 */
	public class HuobanLoot
	{
		public int kind;
		public int rate;
		public int cd;
	}
	/**
	 * Countdown in frames. beiattack sets it to 3 the first time jidiHP drops to 0 or below. run
	 * decrements it and opens GameOver when it reaches 0 while jidiHP is still at or below 0.
	 */
	public static byte siwangshijian;
	/**
	 * Current wall HP. beiattack subtracts from it, run adds regeneration, and paintchengqiang
	 * picks a wall frame from its ratio to jidiHP_max.
	 */
	public static int jidiHP;
	/**
	 * Set by initjidi from item 12: 320 at level 2 or more, 200 at level 1, otherwise 100.
	 */
	public static int jidiHP_max=100;
	public static boolean isnu=false;
	public static boolean nu_anxia=false;
	public static float nujiaodu=0;
	/**
	 * The angle clamps in this class use the literals 190 and 350, which match these two
	 * constants, rather than reading them.
	 */
	public static final int angle_min=190;
	public static final int angle_max=350;
	/**
	 * Three counters that run decrements by one each frame until they reach zero;
	 * beifengyintexiaoID is allocated with them in initjidi.
	 */
	public static short[] beifengyin;
	public static short[] beifengyintexiaoID;
	public static int tanGongzhujiao=-1;
	/**
	 * Launch strength, at most tanGongR in every assignment shown. Spawn speed is
	 * firejuli*35*f_zoom/tanGongR, so a full pull gives 35*f_zoom and half a pull gives
	 * 17.5*f_zoom.
	 */
	public static int firejuli=0;
	public static boolean isfire=false;
	/**
	 * Per-frame Y offsets used by state 4, scaled by f_zoom. The rows have 6, 11 and 19 entries.
	 * Challenge mode picks the first row at least as long as its configured length, and other play
	 * uses row 0.
	 */
	public static final byte[][] tan4={
		{4,8,9,5,-2,1},
		{4,8,11,9,5,-2,1,6,5,2,0},
		{4,8,11,13,9,5,1,-2,1,4,6,8,5,2,0,2,3,2,1}
	};
	/**
	 * Pivot of the launcher in main-screen coordinates. GameConfig.GameMainScreen_X is added only
	 * when drawing.
	 */
	public static int tanGongX=0;
	public static int tanGongY=0;
	public static int tanGongW=0;
	/**
	 * Pulled point. Most code places it on the circle of radius tanGongR around the pivot at angle
	 * tanGongjiaodu. State 3 moves it onto the pivot, and state 4 moves it down by the tan4
	 * offsets.
	 */
	public static int tanGongX2=0;
	public static int tanGongY2=0;
	/**
	 * Aim angle in degrees. Every clamp folds it into 190..350, with 270 as the rest value set by
	 * initjidi.
	 */
	public static float tanGongjiaodu=0;
	public static int tanGongR=0;
	public static int dragStartX=0;
	public static int dragStartY=0;
	/**
	 * Offsets of the two band anchors from the pivot, used by paint. A negative tanGongY3 puts the
	 * anchors above the pivot because canvas Y grows downward.
	 */
	public static int tanGongX3=0;
	public static int tanGongY3=0;	
	/**
	 * 0 shifts the queue and loads a sprite, 2 aims and charges, 3 swings forward and spawns, and
	 * 4 bounces back. tanGongIndex counts frames within the current state.
	 */
	public static int tanGongState=0;
	public static int tanGongIndex=0;
	/**
	 * Used only when ControlMode bit 4 is set. It holds the last dragPointStackSize mouse
	 * positions, which state 2 compares to detect a throw gesture of at least minDistanceForThrow
	 * (a quarter of the screen height).
	 */
	public static ArrayList<Point> dragPointStack;
	public static int dragPointStackSize = 3;
	public static int minDistanceForThrow;	
	
	/**
	 * Four waiting sprites drawn in a staggered row, with their rest positions in huoban1XY as x,y
	 * pairs. huoban3 is the sprite currently on the launcher and takes the last queue kind in
	 * state 0.
	 */
	public static Sprite[] huoban1;
	public static int[] huoban1XY;
	public static Sprite huoban3;
	public short[] huobanbiandong;

	public static ArrayList<HuobanLoot> huobanList = new ArrayList<HuobanLoot>();

	/**
	 * Target mode for kinds 9, 21, 40 and 41. A circle of radius paoR is drawn at paoX/paoY,
	 * clamped by setPaoXY, and paoSheCheng (500*f_zoom) is its full-pull reach in control mode 1.
	 */
	public static int paoSheCheng = 0;
	public static int paoR = 0;
	public static boolean ispao = false;	
	/**
	 * Continuous fire for kinds 24, 25, 28 and 29. SpriteXuli spawns one shot every 8 frames until
	 * chixu_time reaches chixu_timeMax, then it forces the forward swing.
	 */
	public static boolean ischixu = false;
	public static short chixu_time=0;
	public static short chixu_timeMax=(short) (GameConfig.Onetime*3);
	public static float paoX=0;
	public static float paoY=0;
	/**
	 * Charge counter. SpriteXuli raises it while the launcher is pulled near full, and isxuli
	 * turns on when it reaches xuliMax. The constructor value is replaced per kind in state 0
	 * through SpriteLibrary.Getxuli.
	 */
	public static short xuliMUN = 0;
	public static short xuliMax = (short) (GameConfig.Onetime*2);
	public static boolean isxuli = false;
	
	/**
	 * ComboAttack counts comboTime down from comboTimeMax and fires when comboTime%5==1. Over 80
	 * frames that is 16 shots (76, 71, …, 1).
	 */
	public static int comboTime = 0;
	public static int comboTimeMax = 80;
	
	public static int jidiH;
	public static int jidiY;
	/**
	 * Hit flash strength. beiattack sets it to 0xff and run lowers it by 25 per frame, so it fades
	 * over 11 frames. paintchengqiang passes it to drawImage as a color value.
	 */
	public static int ChengQiang_beiattack=0;
	Bitmap[] ChengQiang;
	GameBegin2 gameBegin2;
	Bitmap[] ranshaoBitmap;
	Bitmap[] TanGong_nu;
	Bitmap[] TanGong2;
	Bitmap paoxianBitmap;

	/**
	 * Loads the launcher images for item 11's level and the wall frames for item 12's level. It
	 * then builds huobanList and loads the extra images each player kind needs, and finally calls
	 * initjidi, which uses huobanList to fill the queue.
	 */
	public Gamejidi(GameBegin2 gameBegin2)
	{
		this.gameBegin2 = gameBegin2;
		// 大炮
		int dengji = GameData.getItem(11);
		TanGong_nu = new Bitmap[3];
		TanGong_nu[0] = GameImage.getImage("GameBg/nu_2");
		TanGong_nu[1] = GameImage.getImage("GameBg/nu_3");
		TanGong_nu[2] = GameImage.getImage("GameBg/nu_1");
		TanGong2 = new Bitmap[2];
		TanGong2[0] = GameImage.getImage("GameBg/dg" + dengji);
		TanGong2[1] = GameImage.getImage("GameBg/dg" + dengji + "_0");
		// 城墙（树桩）
		dengji = GameData.getItem(12);
		ChengQiang = GameImage.getAutoSizecutBitmap("GameBg/shuzhuang" + dengji, 4, 1, (byte) 0);
		
		ranshaoBitmap = GameImage.getAutoSizecutBitmap("effect/boom", 5, 1, (byte) 0);
		// Negative entries in GameData.player are empty slots and get no list entry or images.
		for (int i = 0; i < GameData.player.length; i++)
		{
			if (GameData.player[i] >= 0)
			{
				HuobanLoot temploot = new HuobanLoot();
				temploot.kind = GameData.player[i];
				huobanList.add(temploot);
				SpriteLibrary.loadSpriteImage(GameData.player[i]);
				// These kinds use target mode, so the target-circle image is loaded once,
				// whichever of them appears first.
				if (GameData.player[i] == 9 || GameData.player[i] == 21 || GameData.player[i] == 40 || GameData.player[i] == 41)
				{
					if (paoxianBitmap == null)
					{
						paoxianBitmap = GameImage.getImage("effect/paoxian");
					}
				}
				if (GameData.player[i] == 8)// 减速特效
				{
					if (GameBegin2.bitmap_effect_JIANSU == null)
					{
						GameBegin2.bitmap_effect_JIANSU = GameImage.getAutoSizecutBitmap("effect/bullet_slow_1", 1, 4, (byte) 0);
					}
				}
				if (GameData.player[i] == 7 || GameData.player[i] == 30||GameData.player[i] == 38||GameData.player[i] == 39)
				{
					SpriteLibrary.loadSpriteImage(32);
					SpriteLibrary.loadSpriteImage(33);
				}
				if (GameData.player[i] == 40 || GameData.player[i] == 41)
				{
					SpriteLibrary.loadSpriteImage(35);
				}
			}
		}
		// Integer division, so the rates can sum to less than 100. getNextHuoban gives the
		// remainder of the roll to entry 0.
		for(int i=0;i<huobanList.size();i++)
		{
			huobanList.get(i).rate=100/huobanList.size();
		}
		SpriteLibrary.loadSpriteImage(1);
		// The self-healing wall (level 2 and up) shows effect 34 as it heals.
		if (GameData.getItem(12) >= 2)
		{
			SpriteLibrary.loadSpriteImage(34);
		}
		// The gesture buffer and its threshold exist only for ControlMode bit 4. Other modes leave
		// dragPointStack null, so the bit 4 paths in run check for null first.
		if((GameConfig.ControlMode&4)!=0)
		{
			dragPointStack = new ArrayList<Point>();
			minDistanceForThrow=GameConfig.GameScreen_Height/4;
		}
		initjidi();
	}

	/**
	 * Frees the same images the constructor loaded, using the same kind checks over
	 * GameData.player, and clears the shared huobanList. Afterwards huoban1, huoban3 and the
	 * bitmaps are null, so paint, run and onTouchEvent must not be called again.
	 */
	public void Release()
	{
		if (paoxianBitmap != null)
		{
			GameImage.delImage(paoxianBitmap);
			paoxianBitmap = null;
		}
		GameImage.delImageArray(ChengQiang);
		ChengQiang = null;
		GameImage.delImageArray(ranshaoBitmap);
		ranshaoBitmap = null;
		// The constructor always creates two TanGong2 and three TanGong_nu bitmaps, so these loops
		// free all of them.
		for (int i = 0; i < TanGong2.length; i++)
		{
			GameImage.delImage(TanGong2[i]);
			TanGong2[i] = null;
		}
		TanGong2 = null;
		for (int i = 0; i < TanGong_nu.length; i++)
		{
			GameImage.delImage(TanGong_nu[i]);
			TanGong_nu[i] = null;
		}
		TanGong_nu = null;
		huobanList.clear();
		for (int i = 0; i < GameData.player.length; i++)
		{
			if (GameData.player[i] >= 0)
			{
				SpriteLibrary.DelSpriteImage(GameData.player[i]);
				if (GameData.player[i] == 9 || GameData.player[i] == 21 || GameData.player[i] == 40 || GameData.player[i] == 41)
				{
					if (paoxianBitmap != null)
					{
						GameImage.delImage(paoxianBitmap);
						paoxianBitmap = null;
					}
				}
				if (GameData.player[i] == 8)// 减速特效
				{
					if (GameBegin2.bitmap_effect_JIANSU != null)
					{
						GameImage.delImageArray(GameBegin2.bitmap_effect_JIANSU);
						GameBegin2.bitmap_effect_JIANSU = null;
					}
				}
				if (GameData.player[i] == 7 || GameData.player[i] == 30||GameData.player[i] == 38||GameData.player[i] == 39)
				{
					SpriteLibrary.DelSpriteImage(32);
					SpriteLibrary.DelSpriteImage(33);
				}
				if (GameData.player[i] == 40 || GameData.player[i] == 41)
				{
					SpriteLibrary.DelSpriteImage(35);
				}
			}
		}
		SpriteLibrary.DelSpriteImage(1);
		// Matches the constructor's condition for loading sprite image 34, so the image is
		// released only if it was loaded.
		if (GameData.getItem(12) >= 2)
		{
			SpriteLibrary.DelSpriteImage(34);
		}
		if (GameBegin2.bitmap_effect_HUJIA != null)
		{
			GameImage.delImageArray(GameBegin2.bitmap_effect_HUJIA);
			GameBegin2.bitmap_effect_HUJIA = null;
		}
		for (int i = 0; i < huoban1.length; i++)
		{
			huoban1[i] = null;
		}
		huoban1 = null;
		huoban3 = null;
	}
	
	/**
	 * Resets HP, charge, continuous fire, target mode and the launcher geometry, then rebuilds the
	 * four queue sprites and the loaded sprite. Geometry is scaled by f_zoom, so it must run after
	 * GameConfig has its screen values.
	 */
	public void initjidi()
	{
		isnu=false;
		// The wall strip is 292*f_zoom tall at the bottom of the screen. jidiY is its top edge and
		// also the lower bound for target positions in setPaoXY.
		jidiH = (int) (292 * GameConfig.f_zoom);
		jidiY = GameConfig.GameScreen_Height - jidiH;
		if (GameData.getItem(12) >= 2)
		{
			jidiHP_max = 320;
		}
		else if (GameData.getItem(12) >= 1)
		{
			jidiHP_max = 200;
		}
		else
		{
			jidiHP_max = 100;
		}
		jidiHP = jidiHP_max;
		xuliMUN = 0;
		xuliMax = (short) (GameConfig.Onetime*2);
		chixu_time=0;
		chixu_timeMax=(short) (GameConfig.Onetime*3);
		isxuli = false;
		ChengQiang_beiattack = 0;
		siwangshijian = 0;
		
		ispao = false;
		ischixu = false;
		nujiaodu=90;
		nu_anxia=false;
		paoSheCheng = (int) (500*GameConfig.f_zoom);
		tanGongX = GameConfig.GameMainScreen_Width / 2;
		tanGongY = (int) (940*GameConfig.f_zoom);
		tanGongX2 = tanGongX;
		tanGongY2 = tanGongY;
		tanGongjiaodu = 270;
		tanGongR = (int) (90*GameConfig.f_zoom);
		int tempdengji=GameData.getItem(11);
		if(isnu)
		{
			tanGongW=(int) (80*GameConfig.f_zoom);
			tanGongX3=tanGongW/2+(int) (18*GameConfig.f_zoom);
			tanGongY3=(int) (0*GameConfig.f_zoom);
		}
		else
		{
			// Band anchors sit at half the image width plus 28*f_zoom on each side of the pivot.
			// The vertical lift depends on item 11's level: 58, 60 or 45 times f_zoom.
			if(tempdengji==1)
			{
				tanGongW=(int) (61*GameConfig.f_zoom);
				tanGongX3=tanGongW/2+(int) (28*GameConfig.f_zoom);
				tanGongY3=-(int) (58*GameConfig.f_zoom);
			}
			else if(tempdengji==2)
			{
				tanGongW=(int) (56*GameConfig.f_zoom);
				tanGongX3=tanGongW/2+(int) (28*GameConfig.f_zoom);
				tanGongY3=-(int) (60*GameConfig.f_zoom);
			}
			else
			{
				tanGongW=(int) (53*GameConfig.f_zoom);
				tanGongX3=tanGongW/2+(int) (28*GameConfig.f_zoom);
				tanGongY3=-(int) (45*GameConfig.f_zoom);
			}
			
		}
		tanGongState = 0;
		tanGongIndex = 0;
		huoban1 = new Sprite[4];
		huoban1XY = new int[huoban1.length * 2];
		// Splits half the main-screen width into five slots and puts the four sprites at slots 1
		// to 4. Even indices sit at y 940*f_zoom and odd ones at 980*f_zoom. For example, a width
		// of 720 gives tempW 72 and x values 72, 144, 216 and 288.
		int tempW = GameConfig.GameMainScreen_Width / 2/(huoban1.length+1);
		int tempX = tempW;
		int tempY =(int) (980*GameConfig.f_zoom);
		int tempY2=(int) (940*GameConfig.f_zoom);
		for (int i = 0; i < huoban1.length; i++)
		{
			huoban1[i] = new Sprite();
			huoban1[i].initSprite(getNextHuoban(), -1, tempX, (i & 1) == 0 ? tempY2 : tempY, 2);
			huoban1[i].changeAction(0);
			huoban1XY[i * 2] = tempX;
			huoban1XY[i * 2 + 1] = (i & 1) == 0 ? tempY2 : tempY;
			tempX += tempW;
		}
		tempX-=tempW;
		huoban3 = new Sprite();
		// The first loaded sprite is always GameData.player[0], shown in action 2 until the player
		// pulls.
		huoban3.initSprite(GameData.player[0], -1, tanGongX, tanGongY, 2);
		huoban3.changeAction(2);
		
		beifengyin=new short[3];
		beifengyintexiaoID=new short[3];
		
	}
	/**
	 * Touch X is made relative to the main screen before use. In combo attack a press only re-aims
	 * at the touch. Otherwise presses count only in state 2, so touches during the queue shift,
	 * swing or bounce are ignored.
	 */
	public void onTouchEvent(MotionEvent event)
	{
		int origX = (int) event.getX() - GameConfig.GameMainScreen_X;
		int origY = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			if(gameBegin2.isComboAttack)
			{
				tanGongjiaodu = Library2.getAngle(tanGongX - origX, tanGongY - origY);
				// Folds the angle into 190..350: 0..<90 and 350..<360 become 350, and 90..190
				// becomes 190. For example, 45 becomes 350, 120 becomes 190, and 270 is unchanged.
				if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0) || (tanGongjiaodu < 360 && tanGongjiaodu >= 350))
				{
					tanGongjiaodu = 350;
				}
				else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 190)
				{
					tanGongjiaodu = 190;
				}			
				tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, tanGongR);
				tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, tanGongR);					
				huoban3.setXY(tanGongX2, tanGongY2);
				// The sprite's own rotation is measured from 270, so it is zero at the rest aim.
				huoban3.jiaodu=tanGongjiaodu-270;
				huoban3.changeAction(3);
			}
			else
			{
				if(tanGongState!=2)
				{
					return;
				}
				if((GameConfig.ControlMode&8)!=0)
				{
					// In mode 8 a press while the combo counter is full starts the combo attack
					// instead of aiming.
					if(gameBegin2.comboTotal==gameBegin2.comboMax)
					{
						startComboAttack(GameConfig.GameScreen_Width / 2, GameConfig.GameScreen_Height / 2);
					}
					else if(ispao)
					{
						setPaoXY(origX, origY);
						isfire = true;
						firejuli = tanGongR;
						tanGongState = 3;
					}
					else
					{
						tanGongState = 2;
						tanGongjiaodu = Library2.getAngle(tanGongX - origX, tanGongY - origY);
						if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0) || (tanGongjiaodu < 360 && tanGongjiaodu >= 350))
						{
							tanGongjiaodu = 350;
						}
						else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 190)
						{
							tanGongjiaodu = 190;
						}
						float juli = tanGongR;
						tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, juli);
						tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, juli);
						huoban3.setXY(tanGongX2, tanGongY2);
						huoban3.jiaodu=tanGongjiaodu-270;
						huoban3.changeAction(3);
					}
				}
				else if ((GameConfig.ControlMode &1)!= 0)
				{
					// Mode 1 only records where the drag began. MOVE turns the drag into angle and
					// pull length, and UP turns it into strength.
					dragStartX = origX;
					dragStartY = origY;
					tanGongState = 2;
				}
				else if ((GameConfig.ControlMode &2)!= 0)
				{
					dragStartX = origX;
					dragStartY = origY;
					tanGongState = 2;
					// Mode 2 always starts pulled straight along the rest angle.
					tanGongjiaodu = 270;
					float juli = tanGongR;
					tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, juli);
					tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, juli);
					huoban3.setXY(tanGongX2, tanGongY2);
					huoban3.jiaodu=tanGongjiaodu-270;
					huoban3.changeAction(3);
				}
			}
		}
		else if (event.getAction() == MotionEvent.ACTION_UP)
		{
			if(gameBegin2.isComboAttack)
			{
				return;
			}
			if((tanGongState==2))
			{
				if ((ispao))
				{
					isfire = true;
					tanGongState = 3;
				}
				else if((GameConfig.ControlMode &8)!= 0)
				{
					if(!ispao)
					{
						isfire = true;
						firejuli = tanGongR;
						tanGongState=3;
					}
				}
				else if ((GameConfig.ControlMode &1)!= 0)
				{
					// Strength is the drag length capped at tanGongR. A drag shorter than
					// 45*f_zoom cancels the shot, but state 3 still runs so the launcher swings
					// back without spawning.
					firejuli = (int) Math.min(tanGongR, Library2.sqrtValue(dragStartX, dragStartY, origX, origY));
					if (firejuli >= GameConfig.f_zoom*45)
					{
						isfire = true;
					}
					else
					{
						isfire = false;
						huoban3.changeAction(2);
					}
					tanGongState = 3;
				}
				else if ((GameConfig.ControlMode &2)!= 0)
				{
					// Mode 2 uses half the drag length, and the angle points from the release
					// point back to the start. Any positive strength is raised to at least
					// 45*f_zoom; for example, a 60 px drag gives 30, which becomes 45 at f_zoom 1.
					firejuli = (int) Math.min(tanGongR, Library2.sqrtValue(dragStartX, dragStartY, origX, origY)/2);
					tanGongjiaodu = Library2.getAngle(dragStartX - origX, dragStartY - origY);
					if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0) || (tanGongjiaodu < 360 && tanGongjiaodu >= 350))
					{
						tanGongjiaodu = 350;
					}
					else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 190)
					{
						tanGongjiaodu = 190;
					}
					if (firejuli > 0)
					{
						if (firejuli < GameConfig.f_zoom*45)
						{
							firejuli = (int) (45*GameConfig.f_zoom);
						}
						isfire = true;
					}
					else
					{
						isfire = false;
						huoban3.changeAction(2);
					}
					tanGongState = 3;
				}

			}
		}
		else if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			if(tanGongState!=2)
			{
				return;
			}
			float juli=tanGongR;
			if(!gameBegin2.isComboAttack)
			{	
				if((GameConfig.ControlMode&8)!=0)
				{
					tanGongjiaodu = Library2.getAngle(tanGongX - origX, tanGongY - origY);
					if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0) || (tanGongjiaodu < 360 && tanGongjiaodu >= 350))
					{
						tanGongjiaodu = 350;
					}
					else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 190)
					{
						tanGongjiaodu = 190;
					}	
					juli=tanGongR;
				}
				else if ((GameConfig.ControlMode &1)!= 0)
				{
					// Mode 1 measures the angle from the drag start to the finger, the opposite
					// order to mode 8, which measures from the finger to the pivot.
					tanGongjiaodu = Library2.getAngle(origX - dragStartX, origY - dragStartY);
					if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0) || (tanGongjiaodu < 360 && tanGongjiaodu >= 350))
					{
						tanGongjiaodu = 350;
					}
					else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 190)
					{
						tanGongjiaodu = 190;
					}
					juli = Library2.sqrtValue(dragStartX, dragStartY, origX, origY);
					if (juli > tanGongR)
					{
						juli = tanGongR;
					}
					if (juli >= GameConfig.f_zoom*45)
					{
						// Passes 0 and true to GameJiaoxue.endJiaoxue once the drag reaches the
						// firing threshold.
						GameJiaoxue.endJiaoxue(0, true);
					}
					if (juli <= GameConfig.f_zoom*20)
					{
						// Short drags are pulled toward the rest angle by averaging two parts 270
						// with one part of the measured angle. For example, 190 becomes
						// (540+190)/3 ≈ 243.3.
						tanGongjiaodu = (540 + tanGongjiaodu) / 3f;
					}
				}
				else if ((GameConfig.ControlMode &2)!= 0)
				{
					tanGongjiaodu=270;
					juli=tanGongR;
					// The start point follows the finger only when it moves lower on screen.
					// Release is then measured from the lowest point reached.
					if (origY > dragStartY)
					{
						dragStartX = origX;
						dragStartY = origY;
					}
					
				}
				else if ((GameConfig.ControlMode &4)!= 0)
				{
					// Mode 4 aims from run's gesture buffer, so MOVE does nothing here.
					return;				
				}
			}
			tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, juli);
			tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, juli);
			huoban3.setXY(tanGongX2, tanGongY2);
			huoban3.jiaodu=tanGongjiaodu-270;
			huoban3.changeAction(3);
		}
	}

	public void onSensorChanged(SocoSensorEvent event)
	{
	}
	
	/**
	 * Chooses a wall frame from HP in quarters and tiles it across the main screen, clipped to
	 * that area. For example, 239 of 320 HP gives 956/320 = 2 and frame 1, full HP clamps to index
	 * 3 and frame 0, and 0 or less gives frame 3.
	 */
	public void paintchengqiang(Canvas g)
	{
		int temp_chengI = jidiHP * 4 / jidiHP_max;
		if (temp_chengI >= 4)
		{
			temp_chengI = 3;
		}
		else if (temp_chengI < 0)
		{
			temp_chengI = 0;
		}
		g.save();
		g.clipRect(GameConfig.GameMainScreen_X, 0, GameConfig.GameMainScreen_X + GameConfig.GameMainScreen_Width, 0 + GameConfig.GameScreen_Height);
		for (int x = 0; x < GameConfig.GameMainScreen_Width; x += ChengQiang[0].getWidth() + (int) (0*GameConfig.f_zoom))
		{
			Library2.drawImage(g, ChengQiang[3 - temp_chengI], GameConfig.GameMainScreen_X + x + GameBegin2.doudongx, jidiY - ChengQiang[3 - temp_chengI].getHeight() / 4
					+ GameBegin2.doudongy, 1, 1.0f, 0xff, 0.0f, 0, 0, ChengQiang_beiattack, 0, 0);
		}
		g.restore();
	}
	/**
	 * Draws the target circle only in target mode while aiming. It skips item use and combo
	 * attack.
	 */
	public void paintpaoxian(Canvas g)
	{
		if(gameBegin2.item_id>=0||gameBegin2.isComboAttack)
		{
			return;
		}
		if(ispao&&tanGongState==2)
		{
			int juli2=0;
			if((GameConfig.ControlMode&1)!= 0)
			{
				// In mode 1 the target reach scales with the pull. For example, a pull of half
				// tanGongR puts the target 250*f_zoom from the pivot, in the direction opposite
				// the aim.
				juli2=(int) Math.min(tanGongR, Library2.sqrtValue(tanGongX, tanGongY, tanGongX2, tanGongY2));
				
				setPaoXY(tanGongX+Library2.getAngleX(tanGongjiaodu-180, paoSheCheng*juli2/tanGongR), 
						tanGongY+Library2.getAngleY(tanGongjiaodu-180, paoSheCheng*juli2/tanGongR));
			}
			else if((GameConfig.ControlMode&2)!= 0)
			{
				// Mode 2 puts the target straight out at the full paoSheCheng distance.
				juli2=tanGongR;
				setPaoXY(tanGongX+Library2.getAngleX(90, paoSheCheng), 
						tanGongY+Library2.getAngleY(90, paoSheCheng));
			}
			// Scales the image so its width and height both equal 2*paoR, centred on paoX/paoY.
			Library2.drawImage(g, paoxianBitmap, GameConfig.GameMainScreen_X+paoX-paoR, paoY-paoR, paoR*2/(float) paoxianBitmap.getWidth(), paoR*2/(float) paoxianBitmap.getHeight(), 255, 0.0f, 0, 0);
		}
		else if(isnu&&(tanGongState==1))
		{
			if(nu_anxia&&ispao)
			{
				Library2.drawImage(g, paoxianBitmap, GameConfig.GameMainScreen_X+paoX-paoR, paoY-paoR, paoR*2/(float) paoxianBitmap.getWidth(), paoR*2/(float) paoxianBitmap.getHeight(), 255, 0.0f, 0, 0);
			}
		}
		
	}
	
	/**
	 * Draws from back to front: shadows, queue sprites, the launcher base, the aim arrow while in
	 * state 2, the loaded sprite, flames while charging or in combo, the launcher head at the
	 * pulled point, and the two band lines. The dirty rectangle of the lines goes to
	 * GameManager.addRefreshRect.
	 */
	public void paint(Canvas g)
	{
		Paint paint=new Paint();
		for (int i = 0; i < huoban1.length; i++)
		{
			Sprite.paintSpriteyingzi(g, huoban1[i], 0);
		}
		Sprite.paintSpriteyingzi(g, huoban3, 25*GameConfig.f_zoom);

		for (int i = 0; i < huoban1.length; i++)
		{
			huoban1[i].paintSprite(g, GameConfig.GameMainScreen_X + GameBegin2.doudongx, 0 + GameBegin2.doudongy);
		}
		int tempColor=0;
		if(xuliMUN>0)
		{
			 // Turns the charge counter into a brightness pulse. A non-negative step is shifted up
			 // by one, values above 7 fold back as 14 minus the value, and the result is
			 // multiplied by 15. For example, step 8 becomes 9, then 5, then 75, and the maximum
			 // is 105.
			 tempColor=Library2.cycleStep(xuliMUN-1,13,3);
			if(tempColor>=0)
			{
				tempColor+=1;
				if(tempColor>7)
				{
					tempColor=14-tempColor;
				}
				tempColor*=15;
			}
		}
		if(isnu)
		{		
			 Library2.drawImage(g, TanGong_nu[2], GameConfig.GameMainScreen_X + tanGongX-TanGong_nu[2].getWidth() / 2 + GameBegin2.doudongx, tanGongY-TanGong_nu[2].getHeight() / 2 + GameBegin2.doudongy, 1, 1.0f, 0xff, 0.0f, 0, 0,tempColor,tempColor,tempColor);
			 Library2.drawImage(g, TanGong_nu[0], GameConfig.GameMainScreen_X + tanGongX-TanGong_nu[0].getWidth() / 2 + GameBegin2.doudongx, tanGongY-TanGong_nu[0].getHeight() / 2 + GameBegin2.doudongy, 1, 1.0f, 0xff, -nujiaodu-270, TanGong_nu[0].getWidth() / 2, TanGong_nu[0].getHeight() / 2,tempColor,tempColor,tempColor);
		}
		else
		{
			 Library2.drawImage(g, TanGong2[0], GameConfig.GameMainScreen_X + tanGongX - TanGong2[0].getWidth() / 2 + GameBegin2.doudongx, tanGongY - TanGong2[0].getHeight() / 2 + GameBegin2.doudongy, 1, 1.0f, 0xff, 0.0f, 0, 0,tempColor,tempColor,tempColor);
			 
		}
		if (tanGongState ==2)
		{
			paintArrow(g);			
		}
		if(!isnu)
		{
			huoban3.r=tempColor;
			huoban3.g=tempColor;
			huoban3.b=tempColor;
			huoban3.paintSprite(g, GameConfig.GameMainScreen_X + GameBegin2.doudongx, 0 + GameBegin2.doudongy);
		}
		if(isxuli||gameBegin2.isComboAttack)
		{
			// The flame image changes every two frames and cycles through the five frames cut from
			// effect/boom. It is rotated with the aim around a point near its bottom.
			Library2.drawImage(g, ranshaoBitmap[GameConfig.i_coke / 2 % 5], GameConfig.GameMainScreen_X + tanGongX2 - ranshaoBitmap[GameConfig.i_coke / 2 % 5].getWidth()/2, tanGongY2 - ranshaoBitmap[GameConfig.i_coke / 2 % 5].getHeight() + 5*GameConfig.f_zoom, 1, 1, 255, 270 - tanGongjiaodu, ranshaoBitmap[GameConfig.i_coke / 2 % 5].getWidth()/2, ranshaoBitmap[GameConfig.i_coke / 2 % 5].getHeight()-(int)(5*GameConfig.f_zoom));
		}	
		Library2.drawImage(g, TanGong2[1], GameConfig.GameMainScreen_X + tanGongX2- TanGong2[1].getWidth() / 2 + GameBegin2.doudongx, tanGongY2 - TanGong2[1].getHeight() / 2 + GameBegin2.doudongy, 1, 1.0f, 0xff,isnu?(-nujiaodu-180): -tanGongjiaodu, TanGong2[1].getWidth() / 2, TanGong2[1].getHeight() / 2,tempColor,tempColor,tempColor);
		paint.reset();
		paint.setStrokeWidth(5*GameConfig.f_zoom); 
		paint.setColor(Color.BLACK);
		// Applies the same brightness pulse to the black band lines through the shared color
		// matrix.
		ColorChange.setTranslate(Library2.mCM, tempColor,tempColor,tempColor, 0.0f);		
		paint.setColorFilter(new ColorMatrixColorFilter(Library2.mCM));
		int tempR=TanGong2[1].getHeight()/2-(int)(5*GameConfig.f_zoom);
		// Offset from the head's centre to its band tips, at radius tempR and perpendicular to the
		// aim. The two lines use it with opposite signs.
		int tempX=(int) Library2.getAngleX(-tanGongjiaodu+90,tempR);
		int tempY=(int) Library2.getAngleY(-tanGongjiaodu+90,tempR);
		if(isnu)
		{
			tempX=(int) Library2.getAngleX(-nujiaodu-90,tempR);
			tempY=(int) Library2.getAngleY(-nujiaodu-90,tempR);
		}
		// Tracks the bounding box of both line endpoints so only that area is marked for refresh.
		float rectax=Float.MAX_VALUE;
        float rectay=Float.MAX_VALUE;
        float rectbx=Float.MIN_VALUE;
        float rectby=Float.MIN_VALUE;
		if(isnu)
		{
			float x1=GameConfig.GameMainScreen_X+tanGongX+Library2.getAngleX(nujiaodu+90, tanGongX3)+GameBegin2.doudongx;
			float y1=tanGongY+Library2.getAngleY(nujiaodu+90, tanGongX3)+GameBegin2.doudongy;
			float x2=GameConfig.GameMainScreen_X + tanGongX2 + tempX + GameBegin2.doudongx;
			float y2=tanGongY2 -tempY +GameBegin2.doudongy;
			g.drawLine(x1,y1,x2,y2,paint);
			rectax=Math.min(Math.min(x1, rectax),x2);
            rectay=Math.min(Math.min(y1, rectay), y2);
            rectbx=Math.max(Math.max(x1, rectbx),x2);
            rectby=Math.max(Math.max(y1, rectby), y2);
			x1=GameConfig.GameMainScreen_X+tanGongX+Library2.getAngleX(nujiaodu-90, tanGongX3)+GameBegin2.doudongx;
			y1=tanGongY+Library2.getAngleY(nujiaodu-90, tanGongX3)+GameBegin2.doudongy;
			x2=GameConfig.GameMainScreen_X + tanGongX2 -tempX+ GameBegin2.doudongx;
			y2=tanGongY2 +tempY + GameBegin2.doudongy;
			g.drawLine(x1,y1,x2,y2,paint);
			rectax=Math.min(Math.min(x1, rectax),x2);
            rectay=Math.min(Math.min(y1, rectay), y2);
            rectbx=Math.max(Math.max(x1, rectbx),x2);
            rectby=Math.max(Math.max(y1, rectby), y2);
		}
		else
		{
			// Each band runs from an anchor at tanGongX3 to one side of the pivot to the matching
			// tip beside the pulled head.
			float x1=GameConfig.GameMainScreen_X+tanGongX-tanGongX3+GameBegin2.doudongx;
			float y1=tanGongY+tanGongY3+GameBegin2.doudongy;
			float x2=GameConfig.GameMainScreen_X + tanGongX2 + tempX+ GameBegin2.doudongx;
			float y2=tanGongY2  -tempY + GameBegin2.doudongy;
			g.drawLine(x1,y1,x2,y2,paint);
			rectax=Math.min(Math.min(x1, rectax),x2);
            rectay=Math.min(Math.min(y1, rectay), y2);
            rectbx=Math.max(Math.max(x1, rectbx),x2);
            rectby=Math.max(Math.max(y1, rectby), y2);
			x1=GameConfig.GameMainScreen_X+tanGongX+tanGongX3+GameBegin2.doudongx;
			y1=tanGongY + tanGongY3 + GameBegin2.doudongy;
			x2=GameConfig.GameMainScreen_X + tanGongX2 -tempX+ GameBegin2.doudongx;
			y2=tanGongY2 +tempY  + GameBegin2.doudongy;
			g.drawLine(x1,y1,x2,y2,paint);
			rectax=Math.min(Math.min(x1, rectax),x2);
            rectay=Math.min(Math.min(y1, rectay), y2);
            rectbx=Math.max(Math.max(x1, rectbx),x2);
            rectby=Math.max(Math.max(y1, rectby), y2);
		}
		GameManager.addRefreshRect(rectax, rectay,rectbx - rectax, rectby - rectay);
	}
	/**
	 * A positive att damages the wall and starts the hit flash. Zero or negative att heals,
	 * because subtracting a negative adds, and HP is then capped at jidiHP_max. The death
	 * countdown starts only if it is not already running.
	 */
	public void beiattack(int att)
	{
		if(att>0)
		{
			GameMedia.playSound(R.raw.yx030, 0);
		}
		else
		{
			GameMedia.playSound(R.raw.yx026, 0);
		}
		jidiHP -= att;
		if (jidiHP <= 0&&siwangshijian ==0)
		{
			siwangshijian = 3;
		}
		else if(jidiHP> jidiHP_max)
		{
			jidiHP=jidiHP_max;   
		}
		if (att > 0)
		{
			ChengQiang_beiattack = 0xff;
		}
	}
	public void updataSprite()
	{
		for (int i = 0; i < huoban1.length; i++)
		{
			huoban1[i].updataSprite();
		}
		huoban3.updataSprite();
	}
	/**
	 * Called once per frame before paint. It handles wall regeneration, flash decay, the death
	 * countdown, sprite animation, combo or target movement, and then one step of the tanGongState
	 * machine.
	 */
	public void run()
	{
		
		// With item 12 at level 2 or more, the wall regains 16 HP every 3*Onetime frames while
		// below 160, capped at 160. For example, 150 HP becomes 160, not 166.
		if (GameData.getItem(12) >= 2 && jidiHP < 160)
		{
			if (GameBegin2.i_coke % (GameConfig.Onetime*3) == 0)
			{
				jidiHP += 16;
				gameBegin2.addGameEffect(Effect.EFFECT_TYPE_JIAXUE, GameConfig.GameScreen_Width / 2, jidiY + (int) (100*GameConfig.f_zoom), 0);
				if (jidiHP > 160)
				{
					jidiHP = 160;
				}
			}
		}
		
		if (ChengQiang_beiattack > 0)
		{
			ChengQiang_beiattack -= 25;
			if (ChengQiang_beiattack < 0)
			{
				ChengQiang_beiattack = 0;
			}
		}
		if (siwangshijian > 0)
		{
			siwangshijian--;			
			if (siwangshijian == 0&&jidiHP<=0)
			{
				if (GameBegin2.isShengchun==0)
				{
					// The GameOver argument depends on GameBegin2.isShengchun: 2 when it is 0, and
					// 1 otherwise, after passing 0, 9 and 13 to GameJiaoxue.endJiaoxue.
					GameManager.forbidModule(new GameOver(gameBegin2, 2));
				}
				else
				{						
					GameJiaoxue.endJiaoxue(0, false);
					GameJiaoxue.endJiaoxue(9, false);
					GameJiaoxue.endJiaoxue(13, false);
					GameManager.forbidModule(new GameOver(gameBegin2, 1));
				}	
			}
		}
		for (int i = 0; i < beifengyin.length; i++)
		{
			if (beifengyin[i] > 0)
			{
				beifengyin[i]--;
			}
		}
		updataSprite();
		if(gameBegin2.isComboAttack)
		{
			ComboAttack();
		}
		else if (ispao)
		{
			boolean bMove=false;
			// In target mode the target moves by the paoMove deltas under mode bits 0x30. Under
			// mode 8 it follows the mouse while the mouse is inside the main screen and above the
			// wall strip. Any move then re-aims the launcher at the target.
			if((GameConfig.ControlMode&0x30)!= 0&& (gameBegin2.paoMoveX != 0 || gameBegin2.paoMoveY != 0) )
			{
				setPaoXY(paoX + gameBegin2.paoMoveX, paoY + gameBegin2.paoMoveY);
				bMove=true;
			}
			if((GameConfig.ControlMode&8)!= 0)
			{
				if(GameManager.getMouseX()>=GameConfig.GameMainScreen_X&& GameManager.getMouseX() <= GameConfig.GameMainScreen_X + GameConfig.GameMainScreen_Width&& (GameManager.getMouseY() >= 0&&  GameManager.getMouseY() <= GameConfig.GameScreen_Height - 292*GameConfig.f_zoom))
				{
					setPaoXY(GameManager.getMouseX()- GameConfig.GameMainScreen_X, GameManager.getMouseY());
					bMove=true;
				}
			}
			if(bMove)
			{				
				tanGongjiaodu = Library2.getAngle(tanGongX - paoX, tanGongY - paoY);
				if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0) || (tanGongjiaodu < 360 && tanGongjiaodu >= 350))
				{
					tanGongjiaodu = 350;
				}
				else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 190)
				{
					tanGongjiaodu = 190;
				}	
				tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, tanGongR);
				tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, tanGongR);
				huoban3.setXY(tanGongX2, tanGongY2);
				huoban3.jiaodu=tanGongjiaodu-270;
				huoban3.changeAction(3);
			}
		}
		switch (tanGongState)
		{
		// tanGongIndex counts three frames. Frames 1 and 2 slide the queue, and the third loads
		// the next sprite.
		case 0://向后摆
			tanGongIndex++;
			int maxtangong=2;
			if (tanGongIndex > maxtangong)
			{
				tanGongIndex = 0;
				if((GameConfig.ControlMode & 0x30) !=0)
				{
					// Under modes 0x30 the launcher starts fully pulled along the current aim.
					// Target kinds place the target at the centre of the area above the wall.
					tanGongState = 2;
					firejuli=tanGongR;
					tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, tanGongR);
					tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, tanGongR);
					huoban3.setXY(tanGongX2, tanGongY2);
					huoban3.jiaodu=tanGongjiaodu-270;
					huoban3.changeAction(3);
					
					if (huoban3.kind == 9 || huoban3.kind == 21||huoban3.kind == 40||huoban3.kind == 41)
					{
						// 跑线
						ispao = true;
						paoR = SpriteLibrary.GetbaozaW(huoban3.kind)/2;
						setPaoXY(GameConfig.GameMainScreen_Width/2, (GameConfig.GameScreen_Height-292*GameConfig.f_zoom)/2f);
					}
					else
					{
						ispao = false;
					}
				}
				else if((GameConfig.ControlMode & 4) !=0)
				{
					tanGongState = 2;
					if (dragPointStack != null && dragPointStack.size() > 0)
					{
						// Mode 4 aims at the newest buffered mouse point, converted to main-screen
						// X, or at 270 when the buffer is empty.
						tanGongjiaodu = Library2.getAngle(tanGongX - (dragPointStack.get(dragPointStack.size()-1).x - GameConfig.GameMainScreen_X), tanGongY - dragPointStack.get(dragPointStack.size()-1).y);
						if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0) || (tanGongjiaodu < 360 && tanGongjiaodu >= 350))
						{
							tanGongjiaodu = 350;
						}
						else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 190)
						{
							tanGongjiaodu = 190;
						}
					}
					else{
						tanGongjiaodu = 270;
					}
					firejuli=tanGongR;
					tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, tanGongR);
					tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, tanGongR);
					huoban3.setXY(tanGongX2, tanGongY2);
					huoban3.jiaodu=tanGongjiaodu-270;
					huoban3.changeAction(3);
					
					if (huoban3.kind == 9 || huoban3.kind == 21||huoban3.kind == 40||huoban3.kind == 41)
					{
						// 跑线
						ispao = true;
						paoR = SpriteLibrary.GetbaozaW(huoban3.kind)/2;
						setPaoXY(GameConfig.GameMainScreen_Width/2, (GameConfig.GameScreen_Height-292*GameConfig.f_zoom)/2f);
					}
					else
					{
						ispao = false;
					}
				}
				else
				{
					tanGongState = 2;
					tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, tanGongR);
					tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, tanGongR);
					huoban3.setXY(tanGongX2, tanGongY2);
					huoban3.jiaodu=tanGongjiaodu-270;
					huoban3.changeAction(3);
				}
				// Puts every queue sprite back exactly at its rest position after the sliding
				// frames.
				for (int i = 0; i < huoban1.length; i++)
				{
					huoban1[i].setXY(huoban1XY[i * 2], huoban1XY[i * 2 + 1]);
				}
			}
			else
			{
				// On the first sliding frame the last queue kind moves to the launcher, its target
				// and continuous-fire flags are set from that kind, and xuliMax is taken from
				// SpriteLibrary.Getxuli for it. Each queue slot then takes the kind of the slot
				// before it, and slot 0 gets a new random kind.
				if(tanGongIndex==1)
				{
					huoban3.jiaodu=0;
					huoban3.state=2;
					huoban3.kind = huoban1[huoban1.length - 1].kind;
					huoban3.changeAction(2);
					if (huoban3.kind == 9 || huoban3.kind == 21||huoban3.kind == 40||huoban3.kind == 41)
					{
						// 跑线
						ispao = true;
						paoR = SpriteLibrary.GetbaozaW(huoban3.kind)/2;
					}
					else
					{
						ispao = false;
					}
					// These kinds fire continuously through SpriteXuli instead of as a single shot.
					if(huoban3.kind == 28 || huoban3.kind == 29||huoban3.kind == 24 || huoban3.kind == 25)
					{
						// 续播
						ischixu = true;
						chixu_time = 0;
					}
					else
					{
						ischixu = false;
					}
					xuliMax = (short) SpriteLibrary.Getxuli(huoban3.kind);
					for (int i = huoban1.length - 1; i >= 0; i--)
					{
						if (i == 0)
						{
							huoban1[i].kind = getNextHuoban();
						}
						else
						{
							huoban1[i].kind = huoban1[i - 1].kind;
						}
						huoban1[i].changeAction(0);
					}
				}		
				int tempW = GameConfig.GameMainScreen_Width / 2/(huoban1.length+1);
				for (int i = 0; i < huoban1.length; i++)
				{
					// During the slide each sprite is offset from its rest position.
					// Library2.getProportionW(tempW, …) and getProportionW(40, …) with
					// tanGongIndex-1 out of 2 set the horizontal shift and a vertical shift whose
					// sign alternates between even and odd slots.
					huoban1[i].setXY(huoban1XY[i * 2]-tempW+Library2.getProportionW(tempW,tanGongIndex-1,maxtangong), (int) (huoban1XY[i * 2 + 1]+((i & 1) == 0 ? 1 : -1)*GameConfig.f_zoom*(40-Library2.getProportionW(40,tanGongIndex-1,maxtangong))));
				}
			}
			break;
		case 2:
			// Charging and continuous fire run only outside combo attack.
			if(!gameBegin2.isComboAttack)
			{
				SpriteXuli();
			}
			if(ispao&&!gameBegin2.isComboAttack)
			{
				
			}
			else
			{
				if((GameConfig.ControlMode & 0x30) !=0)
				{
					// Modes 0x30 turn the aim by gameBegin2.moveJiaodu each frame and keep the
					// pull at full length.
					tanGongjiaodu += gameBegin2.moveJiaodu;

					if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0) || (tanGongjiaodu < 360 && tanGongjiaodu >= 350))
					{
						tanGongjiaodu = 350;
					}
					else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 190)
					{
						tanGongjiaodu = 190;
					}
					tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, tanGongR);
					tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, tanGongR);
					huoban3.setXY(tanGongX2, tanGongY2);
					huoban3.jiaodu=tanGongjiaodu-270;
				}
				
				else if((GameConfig.ControlMode & 4) !=0)
				{
					// Keeps only the last dragPointStackSize mouse points by dropping the oldest
					// before adding the newest.
					if(dragPointStack.size()==dragPointStackSize)
						dragPointStack.remove(0);
					dragPointStack.add(new Point((int)GameManager.getMouseX(),(int)GameManager.getMouseY()));
					tanGongjiaodu = Library2.getAngle(tanGongX - (GameManager.getMouseX() - GameConfig.GameMainScreen_X), tanGongY - GameManager.getMouseY());
					if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0) || (tanGongjiaodu < 360 && tanGongjiaodu >= 350))
					{
						tanGongjiaodu = 350;
					}
					else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 190)
					{
						tanGongjiaodu = 190;
					}
					
					// Fires on a long horizontal swipe that drops by less than a sixth of its
					// width, or on an upward swipe of at least minDistanceForThrow. For example,
					// with a screen height of 800 the threshold is 200, so a rise from y 700 to
					// 480 (220) fires.
					int dx = Math.abs(dragPointStack.get(0).x-dragPointStack.get(dragPointStack.size()-1).x);
					if((dx>=minDistanceForThrow&&(dragPointStack.get(dragPointStack.size()-1).y-dragPointStack.get(0).y)<dx/6)
							||(dragPointStack.get(0).y-dragPointStack.get(dragPointStack.size()-1).y)>=minDistanceForThrow)
					{
						isfire=true;
						firejuli=tanGongR;
						tanGongState = 3;
					}
					tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, tanGongR);
					tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, tanGongR);
					huoban3.setXY(tanGongX2, tanGongY2);
					huoban3.jiaodu=tanGongjiaodu-270;
				}
			}
			break;
		case 3://向前摆
			// The forward swing takes two frames. The first frame moves the head onto the pivot,
			// and the second spawns the shot and enters state 4.
			xuliMUN = 0;
			tanGongIndex++;
			if (tanGongIndex > 1)
			{
				tanGongIndex = 0;
				tanGongState = 4;
				if (isfire)
				{
					// No sprite is spawned when huoban3.state is 0, which ComboAttack sets before
					// handing over to this state, or when GameJiaoxue.index is 13.
					if (gameBegin2 != null && huoban3.state > 0 && GameJiaoxue.index != 13)
					{
						int tempid = -1;
						if (ispao)
						{
							GameMedia.playSound(R.raw.yx036, 0);
							firejuli = tanGongR;
							// Target shots always use full strength. They are aimed from the pivot
							// toward the target point, with 180 subtracted to match the direction
							// convention used for normal shots.
							tempid = gameBegin2.addGameSprite(huoban3.kind, -1, tanGongX, tanGongY, firejuli * 35 * GameConfig.f_zoom / tanGongR, Library2.getAngle(tanGongX - paoX, tanGongY - paoY) - 180, true, false);
						}
						else
						{
							switch(huoban3.kind)
							{
							case 1:
							case 8:
								GameMedia.playSound(R.raw.yx045, 0);
								// For kinds 1 and 8 each shot calls GameData.addchengjiu(0). A
								// non-negative result opens a chengjiuRun module with that value.
								int temp=GameData.addchengjiu(0);
								if(temp>=0)
								{
									GameManager.forbidModule(new chengjiuRun(0,temp));
								}
								break;
							case 7:
							case 30:
								GameMedia.playSound(R.raw.yx046, 0);
								break;
							case 22:
							case 23:
								GameMedia.playSound(R.raw.yx050, 0);
								break;
							case 24:
							case 25:
								GameMedia.playSound(R.raw.yx051, 0);
								break;
							case 26:
							case 27:
								GameMedia.playSound(R.raw.yx047, 0);
								break;
							case 28:
							case 29:
								GameMedia.playSound(R.raw.yx049, 0);
								break;
							case 38:
							case 39:
								GameMedia.playSound(R.raw.yx052, 0);
							}
							// autoAim may change tanGongjiaodu just before the spawn reads it.
							autoAim();
							tempid = gameBegin2.addGameSprite(huoban3.kind, -1, tanGongX, tanGongY, firejuli * 35 * GameConfig.f_zoom / tanGongR, tanGongjiaodu - 180, false, isxuli);
						}
						// A negative id means no sprite was created, so the counters and grouping
						// are skipped.
						if (tempid > -1)
						{
							gameBegin2.GameSprite[tempid].isnufashe=false;
							GameBegin2.i_player++;
							gameBegin2.addToGroup(tempid, -1);
						}
					}
					// Clearing the sprite state and the charge and target flags means the next
					// shot begins uncharged.
					huoban3.state=0;
					isxuli = false;
					ispao = false;
				}
			}
			else
			{
				tanGongX2 = tanGongX;
				tanGongY2 = tanGongY;
				huoban3.setXY(tanGongX2, tanGongY2);
			}
			break;
		case 4://回归
			tanGongIndex++;
			int temp=0;
			int templen;
			// In challenge play templen is the configured length and the row is the first one in
			// tan4 that is long enough; if none is, the last row is used. Other play uses row 0
			// and its length 6. The bounce lasts templen+1 frames.
			if (GameBegin2.isShengchun>=1)
			{
				templen=GameData.Tiaozhan_type[GameData.guanka_type][1];
				for(int i=0;i<tan4.length;i++)
				{
					temp=i;
					if(templen<=tan4[i].length)
					{
						break;
					}
				}
			}
			else
			{
				temp=0;				
				templen=tan4[temp].length;
			}
			if (tanGongIndex > templen)
			{
				tanGongIndex = 0;
				// A spawned shot goes back to state 0 to load the next sprite. A cancelled shot
				// returns straight to aiming with the same sprite still loaded.
				if (isfire)
				{
					tanGongState = 0;			
					tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, tanGongR);
					tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, tanGongR);
					huoban3.setXY(tanGongX2, tanGongY2);
					huoban3.jiaodu=tanGongjiaodu-270;
					huoban3.changeAction(3);
				}
				else
				{
					if ((GameConfig.ControlMode &4)!= 0)
					{
						tanGongState = 2;
						if (dragPointStack != null && dragPointStack.size() > 0)
						{
							tanGongjiaodu = Library2.getAngle(tanGongX - (dragPointStack.get(dragPointStack.size()-1).x - GameConfig.GameMainScreen_X), tanGongY - dragPointStack.get(dragPointStack.size()-1).y);
							if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0) || (tanGongjiaodu < 360 && tanGongjiaodu >= 350))
							{
								tanGongjiaodu = 350;
							}
							else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 190)
							{
								tanGongjiaodu = 190;
							}
						}
						else{
							tanGongjiaodu = 270;
						}
						tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, tanGongR);
						tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, tanGongR);
						huoban3.setXY(tanGongX2, tanGongY2);
						huoban3.jiaodu=tanGongjiaodu-270;
						huoban3.changeAction(3);
					}
					else
					{
						tanGongState = 2;					
						tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, tanGongR);
						tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, tanGongR);
						huoban3.setXY(tanGongX2, tanGongY2);
						huoban3.jiaodu=tanGongjiaodu-270;
						huoban3.changeAction(3);
					}
				}
			}
			else
			{	
				if((GameConfig.ControlMode & 0x30)==0)
				{	
					// Outside modes 0x30 the aim halves its distance to 270 each bounce frame. For
					// example, 190 becomes 230, then 250, then 260.
					tanGongjiaodu = (270 + tanGongjiaodu) / 2f;
					if(!isfire)
					{
						huoban3.jiaodu=tanGongjiaodu-270;
					}
				}

				tanGongY2 = tanGongY;
				// Rows shorter than templen add no offset on their remaining frames.
				if (tanGongIndex < tan4[temp].length)
				{
					tanGongY2 += (int) (tan4[temp][tanGongIndex - 1] *GameConfig.f_zoom);
				}
				huoban3.setXY(tanGongX2, tanGongY2);
			}
			break;
		}
	}
	/**
	 * Only moves the target in target mode. X is kept at least half the sprite's width from each
	 * side of the main screen. Y is kept between half the sprite's height and 10*f_zoom above
	 * jidiY.
	 */
	public void setPaoXY(float x,float y)
	{
		if(ispao)
		{
			paoX=x;
			paoY=y;
			if(paoX<SpriteLibrary.GetW(huoban3.kind)/2)
			{
				paoX=SpriteLibrary.GetW(huoban3.kind)/2;
			}
			else if(paoX>GameConfig.GameMainScreen_Width-SpriteLibrary.GetW(huoban3.kind)/2)
			{
				paoX=GameConfig.GameMainScreen_Width-SpriteLibrary.GetW(huoban3.kind)/2;
			}
			if(paoY>(jidiY-GameConfig.f_zoom*10))
			{
				paoY=jidiY-GameConfig.f_zoom*10;
			}
			else if(paoY<SpriteLibrary.GetH(huoban3.kind)/2)
			{
				paoY=SpriteLibrary.GetH(huoban3.kind)/2;
			}
		}
		
	}
	/**
	 * Called each frame of state 2 outside combo attack. It first advances continuous fire, then
	 * charges the shot. Charging is skipped once the shot is charged or when the loaded kind uses
	 * target mode.
	 */
	public void SpriteXuli()
	{
		if(ischixu)
		{
			if(chixu_time>=chixu_timeMax)
			{
				isfire = true;
				tanGongState = 3;
				if (huoban3.kind == 24 || huoban3.kind == 25)
				{	
					GameMedia.playSound(R.raw.yx051, 0);
				}
				else if(huoban3.kind == 28 || huoban3.kind == 29)
				{	
					GameMedia.playSound(R.raw.yx049, 0);
				}
				huoban3.state=0;
				gameBegin2.comboGroup=-1;
			}
			else
			{
				// Spawns on every eighth frame (7, 15, 23, …) with speed -1, adding each shot to
				// one combo group. If Onetime were 30, the 90-frame run would give 11 shots.
				if((chixu_time%8)==7)
				{	
					autoAim();
					int tempid=gameBegin2.addGameSprite(huoban3.kind, -1, tanGongX, tanGongY, -1, isnu?nujiaodu:tanGongjiaodu - 180, false, isxuli);
					if (huoban3.kind == 28 || huoban3.kind == 29)
					{	
						GameMedia.playSound(R.raw.yx039, 0);
					}
					if(tempid>-1)
					{
						gameBegin2.GameSprite[tempid].isnufashe=false;
						GameBegin2.i_player++;
						gameBegin2.comboGroup=gameBegin2.addToGroup(tempid, gameBegin2.comboGroup);
					}
				}
			}
			chixu_time++;
		}
		if (isxuli||ispao)
		{
			return;
		}
		
		// Charging needs the pulled point within 10 of full pull length. Shorter pulls hold
		// xuliMUN where it is.
		int tempjuli = (int) Math.min(tanGongR, Library2.sqrtValue(tanGongX, tanGongY, tanGongX2, tanGongY2));
		if ((tempjuli >= (tanGongR - 10)))
		{
			if (xuliMUN < xuliMax)
			{
				xuliMUN++;				
				// Shows a charge effect at counts 5, 20, 35 and so on, except in the last 10
				// counts. For example, with xuliMax 60 the effect appears at 5, 20 and 35 but not
				// at 50.
				if (xuliMUN % 15 == 5)
				{
					if(xuliMUN < xuliMax-10)
						gameBegin2.addGameEffect(Effect.EFFECT_TYPE_XULI, tanGongX2, tanGongY2, -1);
				}
				if (xuliMUN >= xuliMax)
				{
					isxuli = true;
					xuliMUN = 0;
					gameBegin2.addGameEffect(Effect.EFFECT_TYPE_XULI2, tanGongX2, tanGongY2, -1);
					GameJiaoxue.endJiaoxue(13, true);
					GameMedia.playSound(R.raw.yx100, 0);
				}
			}
		}
	}
	/**
	 * Puts the launcher into full-pull aiming and hands control to ComboAttack, which run calls
	 * each frame while gameBegin2.isComboAttack is true.
	 */
	public void startComboAttack(int x,int y)
	{
		gameBegin2.isComboAttack=true;
		comboTime = comboTimeMax;
		tanGongState =2;
		tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, tanGongR);
		tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, tanGongR);
		huoban3.setXY(tanGongX2, tanGongY2);	
		huoban3.jiaodu=tanGongjiaodu-270;
		huoban3.changeAction(3);
		
	}
	/**
	 * When the time runs out it switches to state 3 with huoban3.state at 0, so the swing spawns
	 * nothing. It then resets comboTotal, or clears isnu instead. While time remains, every fifth
	 * frame it re-aims at the mouse and fires a charged GameData.player[0] shot.
	 */
	public void ComboAttack()
	{
		if(comboTime<=0)
		{
			comboTime =0;
			gameBegin2.isComboAttack=false;
			tanGongState=3;
			huoban3.state=0;
			gameBegin2.comboGroup=-1;
			if(!isnu)
			{
				gameBegin2.comboTotal=0;
			}
			else
			{
				isnu=false;
			}
		}
		else
		{		
			if (comboTime % 5 == 1)
			{
				if((GameConfig.ControlMode & 0xf)!= 0)
				{
					// Re-aims only when one of the low four mode bits is set and the mouse
					// position is not negative.
					if(GameManager.getMouseX()>-1&& GameManager.getMouseY() >-1)
					{
						tanGongjiaodu = Library2.getAngle(tanGongX - (GameManager.getMouseX() - GameConfig.GameMainScreen_X), tanGongY - GameManager.getMouseY());
						if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0) || (tanGongjiaodu < 360 && tanGongjiaodu >= 350))
						{
							tanGongjiaodu = 350;
						}
						else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 190)
						{
							tanGongjiaodu = 190;
						}
						tanGongX2 = tanGongX + (int) Library2.getAngleX(tanGongjiaodu, tanGongR);
						tanGongY2 = tanGongY + (int) Library2.getAngleY(tanGongjiaodu, tanGongR);
						huoban3.setXY(tanGongX2, tanGongY2);
						huoban3.jiaodu=tanGongjiaodu-270;
					}
				}
				firejuli=tanGongR;
				autoAim();
				gameBegin2.addGameSprite(GameData.player[0], -1, tanGongX, tanGongY, firejuli * 35 * GameConfig.f_zoom / tanGongR, tanGongjiaodu - 180, true,true);
				GameMedia.playSound(R.raw.yx023, 0);
			}
			comboTime--;
			if(!isnu)
			{
				// Drains the combo meter in step with the remaining time. For example, comboMax
				// 100 with 40 of 80 frames left shows 50.
				gameBegin2.comboTotal=gameBegin2.comboMax*comboTime/comboTimeMax;
			}
		}
	}
	/**
	 * Walks entries 1 and up, subtracting each rate from the roll, and returns the first entry
	 * that takes the roll below zero; otherwise it returns entry 0. With three rates of 33, a roll
	 * of 10 gives entry 1, 50 gives entry 2, and 80 gives entry 0.
	 */
	private int getNextHuoban()
	{
		//0-100
		int rnd = GameLibrary.getIntRandom(0, 100);
		for(int i=1;i<huobanList.size();i++)
		{
			rnd -= huobanList.get(i).rate;
			if (rnd<0)
			{
				return huobanList.get(i).kind;
			}
		}
		return huobanList.get(0).kind;
	}
	/**
	 * Looks for living sprites that SpriteLibrary.isEnemy marks as 1 or 4. If any lies within the
	 * 2-degree band of the current aim, the aim stays. Otherwise the nearest angle among sprites
	 * whose byMoveStyle is not 2 is taken, but only if it is within maxjuli.
	 */
	private void autoAim()
	{
		int tempjuli = 2;//角度小于2°直接射击
		float bestjiaodu=360f;
		int maxjuli = 15;//自动锁定的最大角度
		int index=0;
		for(int i=0;i<gameBegin2.GameSprite.length;i++)
		{
			if(gameBegin2.GameSprite[i].kind>-1&&gameBegin2.GameSprite[i].state > 0&&(SpriteLibrary.isEnemy(gameBegin2.GameSprite[i].kind)==1||SpriteLibrary.isEnemy(gameBegin2.GameSprite[i].kind)==4))
			{
				int tempY=0;
				// Sprites with Te_yunxuan or Te_bingdong set, and sprites whose byMoveStyle is not
				// 0, are aimed at their current Y. For byMoveStyle 0, Y is moved ahead by
				// byMoveSpeed times the time the shot needs to cover the horizontal gap, capped at
				// jidiY.
				if((gameBegin2.GameSprite[i].Te_yunxuan>0||gameBegin2.GameSprite[i].Te_bingdong>0))
				{
					tempY=(int) gameBegin2.GameSprite[i].y;
				}
				else if(gameBegin2.GameSprite[i].byMoveStyle==0)
				{
					tempY=Math.min(jidiY, (int) (gameBegin2.GameSprite[i].y+Math.abs(gameBegin2.GameSprite[i].byMoveSpeed*(gameBegin2.GameSprite[i].x-tanGongX)/Library2.getAngleX(tanGongjiaodu-180, firejuli * 35 * GameConfig.f_zoom / tanGongR))));
				}
				else
				{
					tempY=(int) gameBegin2.GameSprite[i].y;
				}
				float tempk=Library2.getAngle(tanGongX - (gameBegin2.GameSprite[i].x), tanGongY - (tempY));
				if ((tempk < 90 && tempk >= 0) || (tempk < 360 && tempk >= 350))
				{
					tempk = 350;
				}
				else if (tempk >= 90 && tempk <= 190)
				{
					tempk = 190;
				}
				if((Math.abs(tempk-tanGongjiaodu)< tempjuli))   
				{
					index=-2;
					break;
				}
				if(gameBegin2.GameSprite[i].byMoveStyle!=2)
				{
					if(Math.abs(tempk-tanGongjiaodu)<Math.abs(bestjiaodu-tanGongjiaodu))
					{
						index=i;
						bestjiaodu=tempk;
					}
				}				
			}
		}
		if(index>-1)
		{
			if(Math.abs(bestjiaodu-tanGongjiaodu) <= maxjuli)
			{
				tanGongjiaodu=bestjiaodu;
				if ((tanGongjiaodu < 90 && tanGongjiaodu >= 0) || (tanGongjiaodu >= 350))
				{
					tanGongjiaodu = 350;
				}
				else if (tanGongjiaodu >= 90 && tanGongjiaodu <= 190)
				{
					tanGongjiaodu = 190;
				}
			}
		}
	}
	/**
	 * Draws a translucent arrow from the pulled point along the aim, fading from transparent to
	 * black. It builds the polygon pointing straight up, rotates the canvas around the pivot, and
	 * then rotates the polygon's bounds the same way to get the refresh rectangle.
	 */
	public void paintArrow(Canvas canvas)
	{
		canvas.save();
		
		Paint paint = new Paint();
		float x2 = GameConfig.GameMainScreen_X+tanGongX;
		float y2 = tanGongY2;
		float x3 = GameConfig.GameMainScreen_X+tanGongX2;
		float y3 = tanGongY2-40*GameConfig.f_zoom-firejuli*2;
		LinearGradient lg2 = new LinearGradient(x2, y2, x3, y3, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.REPEAT);
		paint.setShader(lg2);
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(120);
		Path mPath = new Path();	
		float rectax=Float.MAX_VALUE;
        float rectay=Float.MAX_VALUE;
        float rectbx=Float.MIN_VALUE;
        float rectby=Float.MIN_VALUE;
		// Half-widths are min(20, 130 - firejuli) times f_zoom, with 15 and 30 for the other
		// points. Because firejuli never exceeds tanGongR (90*f_zoom), they stay 20, 15 and 30
		// times f_zoom, while the arrow's length grows by twice firejuli.
		float x = GameConfig.GameMainScreen_X+tanGongX - (130*GameConfig.f_zoom - firejuli > 20*GameConfig.f_zoom ? 20*GameConfig.f_zoom : 130*GameConfig.f_zoom - firejuli);
		float y = tanGongY2;
		mPath.moveTo(x,y);
		rectax=Math.min(x, rectax);rectay=Math.min(y, rectay);rectbx=Math.max(x, rectbx);rectby=Math.max(y, rectby);
		x = GameConfig.GameMainScreen_X+tanGongX - (125*GameConfig.f_zoom - firejuli > 15*GameConfig.f_zoom ? 15*GameConfig.f_zoom : 125*GameConfig.f_zoom - firejuli);
		y = tanGongY2-firejuli*2;
		mPath.lineTo(x,y);
		rectax=Math.min(x, rectax);rectay=Math.min(y, rectay);rectbx=Math.max(x, rectbx);rectby=Math.max(y, rectby);
		x = GameConfig.GameMainScreen_X+tanGongX - (135*GameConfig.f_zoom - firejuli > 30*GameConfig.f_zoom ? 30*GameConfig.f_zoom : 135*GameConfig.f_zoom - firejuli);
		y = tanGongY2-firejuli*2;
		mPath.lineTo(x,y);
		rectax=Math.min(x, rectax);rectay=Math.min(y, rectay);rectbx=Math.max(x, rectbx);rectby=Math.max(y, rectby);
		x = GameConfig.GameMainScreen_X+tanGongX;
		y = tanGongY2-40*GameConfig.f_zoom-firejuli*2;
		mPath.lineTo(x,y);
		rectax=Math.min(x, rectax);rectay=Math.min(y, rectay);rectbx=Math.max(x, rectbx);rectby=Math.max(y, rectby);
		x = GameConfig.GameMainScreen_X+tanGongX + (135*GameConfig.f_zoom - firejuli > 30*GameConfig.f_zoom ? 30*GameConfig.f_zoom : 135*GameConfig.f_zoom - firejuli);
		y = tanGongY2-firejuli*2;
		mPath.lineTo(x,y);
		rectax=Math.min(x, rectax);rectay=Math.min(y, rectay);rectbx=Math.max(x, rectbx);rectby=Math.max(y, rectby);
		x = GameConfig.GameMainScreen_X+tanGongX + (125*GameConfig.f_zoom - firejuli > 15*GameConfig.f_zoom ? 15*GameConfig.f_zoom : 125*GameConfig.f_zoom - firejuli);
		y = tanGongY2-firejuli*2;
		mPath.lineTo(x,y);
		rectax=Math.min(x, rectax);rectay=Math.min(y, rectay);rectbx=Math.max(x, rectbx);rectby=Math.max(y, rectby);
		x = GameConfig.GameMainScreen_X+tanGongX + (130*GameConfig.f_zoom - firejuli > 20*GameConfig.f_zoom ? 20*GameConfig.f_zoom : 130*GameConfig.f_zoom - firejuli);
		y = tanGongY2;
		mPath.lineTo(x,y);
		rectax=Math.min(x, rectax);rectay=Math.min(y, rectay);rectbx=Math.max(x, rectbx);rectby=Math.max(y, rectby);
		mPath.close();
		// Rotating by the negative of (aim - 270) leaves the arrow upright at the rest aim of 270.
		canvas.rotate(-(tanGongjiaodu - 270), GameConfig.GameMainScreen_X+tanGongX, tanGongY);
		canvas.drawPath(mPath, paint);
		canvas.restore();
		// When rotated, the four corners of the unrotated box are turned about the pivot with the
		// same angle, and the new box encloses them.
		if((tanGongjiaodu - 270)!=0)
		{
			double angle = -(tanGongjiaodu - 270)/180f*Math.PI;
			float[] px=new float[4];
			float[] py=new float[4];
			float ox=GameConfig.GameMainScreen_X+tanGongX;
			float oy=tanGongY;
			px[0]=rectax;
			py[0]=rectay;
			px[1]=rectbx;
			py[1]=rectay;
			px[2]=rectbx;
			py[2]=rectby;
			px[3]=rectax;
			py[3]=rectby;
			rectax=Float.MAX_VALUE;rectay=Float.MAX_VALUE;rectbx=Float.MIN_VALUE;rectby=Float.MIN_VALUE;
			for(int i=0;i<4;i++)
			{
				float tx=px[i];
				float ty=py[i];
				px[i] = (float)(ox + ((tx - ox)*Math.cos(angle) - (ty - oy)*Math.sin(angle)));
				py[i] = (float)(oy + ((tx - ox)*Math.sin(angle) + (ty - oy)*Math.cos(angle)));
				rectax=Math.min(px[i], rectax);rectay=Math.min(py[i], rectay);rectbx=Math.max(px[i], rectbx);rectby=Math.max(py[i], rectby);
			}
		}
		GameManager.addRefreshRect(rectax, rectay,rectbx - rectax, rectby - rectay);
	}
}
