/*
 * Holds the live state of one game character (an animal enemy or a plant unit, told apart by
 * SpriteLibrary.isEnemy on its kind) and drives its per-tick animation and status logic.
 * initSprite resets the fields and loads stats from SpriteLibrary for the kind and level, then a
 * switch on kind sets movement, attack and timer values. Each tick, updataSprite counts down
 * invincibility, tint and debuff timers, advances the frame counter, and when an action's
 * animation finishes picks the next action through changeAction. paintSpriteyingzi draws a shadow
 * ellipse using the static paint and oval shared by all sprites, and paintSprite hands drawing to
 * SpriteLibrary.paintSprite.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.mibeTo.GameConfig;
import com.mibeTo.GameManager;

public class Sprite
{
	
	public static final byte Player_MoveStyle0=0;//0：不移动
	public static final byte Player_MoveStyle01=1;//1：按键移动
	public static final byte Player_MoveStyle02=2;//2：跳跃，发射
	public static final byte Player_MoveStyle03=3;//3：摇摆移动
	public static final byte Player_MoveStyle04=4;//4：按键移动,跳跃，无伤害发射
	
	/**
	 * initSprite stores these Player_AttackStyle values in byAttackStyle for enemy kinds as well
	 * as plant kinds.
	 */
	public static final byte Player_AttackStyle0=0;//0：普通攻击
	public static final byte Player_AttackStyle01=1;//1：充能攻击
	public static final byte Player_AttackStyle02=2;//2：针对性攻击(按住)
	public static final byte Player_AttackStyle03=3;//3：范围攻击（盾牌）
	
	
	/**
	 * initSprite writes these values into byMoveStyle for every kind handled by its switch,
	 * whatever the kind's side.
	 */
	public static final byte Enemy_MoveStyle0=0;//0：瞄准移动
	public static final byte Enemy_MoveStyle01=1;//1：按固定角度移动
	public static final byte Enemy_MoveStyle02=2;//2：跳跃+按角度移动
	public static final byte Enemy_MoveStyle03=3;//3：随机角度避障移动
	public static final byte Enemy_MoveStyle04=4;//4：绕过障碍物向主角移动
	public static final byte Enemy_MoveStyle05=5;//5：BOSS5的移动
	public static final byte Enemy_MoveStyle06=6;//6：BOSS6的移动 跟随移动
	
	
	public static final byte Enemy_AttackStyle0=0;//0：普通攻击
	public static final byte Enemy_AttackStyle01=1;//1：充能攻击
	
	
	/**
	 * An action id selects a row of SpriteLibrary.npcItem0[kind]; changeAction ignores ids outside
	 * that kind's row count.
	 */
	public static final byte Player_action0=0;
	public static final byte Player_action01=1;
	public static final byte Player_action02=2;
	public static final byte Player_action03=3;
	public static final byte Player_action04=4;
	public static final byte Player_action05=5;
	public static final byte Player_action06=6;
	


	/**
	 * Enemy and player action ids use the same numbers; which meaning applies depends on
	 * SpriteLibrary.isEnemy(kind).
	 */
	public static final byte Enemy_action0=0;
	public static final byte Enemy_action01=1;
	public static final byte Enemy_action02=2;
	public static final byte Enemy_action03=3;
	public static final byte Enemy_action04=4;
	public static final byte Enemy_action05=5;
	public static final byte Enemy_action06=6;
	public static final byte Enemy_action07=7;
	public static final byte Enemy_action08=8;

	// 影子绘制共用
	public static Paint paint = new Paint();
	/**
	 * Reused by every paintSpriteyingzi call, which overwrites all four edges before drawing.
	 */
	public static RectF oval = new RectF();
	
	/**
	 * When a kind 5 sprite finishes its death animation and this is set, updataSprite also
	 * decrements GameBegin2.ZHAOHUAN_num.
	 */
	public boolean iszhaohuan = false;	
	
	
	/**
	 * When true, paintSpriteyingzi draws no shadow for this sprite.
	 */
	public boolean isnufashe = false;
	
	/**
	 * Multiplied by GameConfig.f_zoom at paint time and scales the shadow; changeAction sets it
	 * for Enemy_action02 and updataSprite resets it to 1 for kind 4.
	 */
	public float size = 1.0f;
	public int 	Alpha = 255;
	public float jiaodu = 0.0f;
	public float jiaoduX = 0.0f;
	public float jiaoduY = 0.0f;
	public boolean zhengzhuan = true;	

	/**
	 * When set and the action is Player_action04, paintSprite draws an animated fireball over the
	 * sprite.
	 */
	public boolean isPlayerXuli = false;
	
	public boolean ismingzhong = false;	
	
	// 角色的状态
	public static final byte SPRITE_STATE_NONE = 0;// 死亡
	// 以下状态可以绘图
	public static final byte SPRITE_STATE_NORMAL = 1;
	/**
	 * updataSprite and paintSprite act only while state is above SPRITE_STATE_NONE.
	 */
	public static final byte SPRITE_STATE_STAND = 2;// 站立（牛移动表现用）
	public static final byte SPRITE_STATE_MOVE = 3;
	public static final byte SPRITE_STATE_ATTACK = 4;
	public static final byte SPRITE_STATE_INJURE = 5;
	public static final byte SPRITE_STATE_DEAD = 6;//死亡开始
	/**
	 * In this state updataSprite raises byMoveSpeed to at least 20*f_zoom and no shadow is drawn;
	 * changeAction rejects every request in DEAD, DEAD2 and DEAD3.
	 */
	public static final byte SPRITE_STATE_DEAD2 = 7;//死亡结束
	public static final byte SPRITE_STATE_JINENG1 = 8;
	public static final byte SPRITE_STATE_JINENG2 = 9;
	public static final byte SPRITE_STATE_JINENG3 = 10;
	public static final byte SPRITE_STATE_DEAD3 = 11;// 死亡直接隐藏

	

	/**
	 * Tint passed to SpriteLibrary.paintSprite; each tick r fades by 50 and stops at 0, for
	 * example 120 → 70 → 20 → 0.
	 */
	public int r=0;
	public int g=0;
	public int b=0;
	// 不同的kind有不一样的动画
	public int kind = -1;

	public byte state = SPRITE_STATE_NONE;
	public int DeadTime = 0;

	public float x = -1;
	/**
	 * x is offset by GameConfig.GameMainScreen_X only when drawing the shadow, not when drawing
	 * the sprite itself.
	 */
	public float y = -1; // 位置,与世界左上角的逻辑距离，以像素为单位
	/**
	 * Height above the ground, converted to a screen Y offset through
	 * Library2.transformcoordinateY together with byMovejiaodu.
	 */
	public float z = 0;
	public short frames = 0;
	/**
	 * The drawn frame index is frames/framesjiange, so a 4-frame action at 2 ticks per frame loops
	 * every 8 ticks.
	 */
	public short framesjiange = 2;// 间隔帧数进一帧
	


	public int level = 0;
	
	
	public int actionName = 0;
	
	
	public int life = -1;		//生命
	public int lifeMax = -1;
	/**
	 * Tick countdown decremented once per update; kinds 52 and 53 start with 100.
	 */
	public byte wudi = 0;
	
	
	
	//动作
	public float org_byMoveSpeed = 0;
	public byte byAttackStyle = -1;			//攻击动作类型
	public short byAttack_time = 0;		//攻击时间 
	public short shAttackPower = 0;		//攻击力
	public byte byAttackRate = 0;		//攻击速度
	public int byAttackjiange = 0;		//攻击间隔
	public byte byMoveStyle = 0;		//移动动作类型
	public float byMoveSpeed = 0;		//移动速度
	public float byMovejiaodu = 0;		//移动角度
	public short byMovetime = 0;		//移动时间
	/**
	 * Stays null unless the kind's case in initSprite allocates it; its length depends on the kind
	 * (one, two or three entries).
	 */
	public short[] byjinengtime;

	
	
	//debuff
	public short Te_yunxuan = 0;//晕眩
	/**
	 * Debuff values are tick countdowns that updataSprite lowers by one per tick while they are
	 * positive.
	 */
	public short Te_jiansu = 0;//减速
	public short Te_zhongdu = 0;//中毒
	public short Te_hujia = 0;//护甲
	/**
	 * Lowered by 3 per tick for isEnemy kind 4 and by 1 otherwise, so it can go below zero and is
	 * then clamped to 0.
	 */
	public short Te_bingdong = 0;//冰冻
	
	//跟随功能
	public boolean isgensui = false;
	public short gensuiID = -1;
	


	/**
	 * The level is myGuaiLevel when it is 0 or more, otherwise GameBegin2.guai_dengji; laststate
	 * becomes the initial state unless the kind's case overrides it.
	 */
	public void initSprite(int who_kind,int myGuaiLevel, int x_Level, int y_Level, int laststate)
	{
		this.x = x_Level;
		this.y = y_Level;
		z = 0f;
		
		//初始化角色数据
		
		iszhaohuan = false;

		this.kind = who_kind;

		this.state = (byte)laststate;
		this.frames = 0;
		
		size = 1.0f;
		Alpha = 255;
		jiaodu = 0.0f;
		
		gensuiID = -1;
		isgensui = false;
	    DeadTime = 0;

		zhengzhuan = true;
		wudi = 0;
		//初始化debuff
		Te_yunxuan = 0;
		Te_jiansu = 0;
		Te_zhongdu = 0;
		Te_hujia = 0;
		Te_bingdong = 0;
		
		ismingzhong = false;
		
		isnufashe = false;
		
		jiaoduX = 0.0f;
		
		isPlayerXuli = false;
		
		byjinengtime = null;
		

	
		byMovejiaodu = 0;
		// isEnemy 1 or 4 marks an animal; its initial attack delay is a random value between 0 and
		// half the cooldown, e.g. cooldown 40 gives a value in 0..20.
		if(SpriteLibrary.isEnemy(who_kind)==1 || SpriteLibrary.isEnemy(who_kind)==4){
			//动物
			jiaoduY = -SpriteLibrary.GetH(who_kind)/GameConfig.f_zoom;
			if(SpriteLibrary.GetCD(who_kind)>0){
				byAttackjiange = Library2.throwDice(0,SpriteLibrary.GetCD(who_kind)/2);
			}
		}else{
			//其他
			jiaoduY = 0.0f;	
		}
		
		
		byMoveSpeed = SpriteLibrary.GetSp(who_kind);						//移动速度
		//状态相关
		lifeMax = SpriteLibrary.GetHP(who_kind, myGuaiLevel>-1?myGuaiLevel:GameBegin2.guai_dengji);
		
		// Enemies take attack power and level from the monster level; plants take both from
		// GameData.getplayerlevel for their kind.
		if(SpriteLibrary.isEnemy(who_kind)!=0){
			//怪物
			shAttackPower = (short)SpriteLibrary.GetAp(who_kind, myGuaiLevel>-1?myGuaiLevel:GameBegin2.guai_dengji);	//攻击力				
			level = myGuaiLevel>-1?myGuaiLevel:GameBegin2.guai_dengji;
		}else{
			//玩家
			shAttackPower = (short)SpriteLibrary.GetAp(who_kind,GameData.getplayerlevel(who_kind));	//攻击力
			level = GameData.getplayerlevel(who_kind);
		}

		
		//动作相关
		
		switch(who_kind)
		{
			// Cases that omit byAttackjiange keep the random delay rolled above; cases that omit
			// byMoveSpeed keep SpriteLibrary.GetSp.
			case 0:
			case 18:
			case 42:
				byMoveStyle = Enemy_MoveStyle0;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 0;
				life = lifeMax;
				break;
			case 1:
			case 24:
			case 25:
				byMoveStyle = Enemy_MoveStyle0;
				byAttackStyle = Player_AttackStyle0;
				byAttackjiange = 0;
				byMoveSpeed = 30*GameConfig.f_zoom;
				break;
			case 2:
			case 22:
			case 23:
				byMoveStyle = Enemy_MoveStyle0;
				byAttackStyle = Player_AttackStyle0;
				byAttackjiange = 0;
				break;
			case 3:
				byMoveStyle = Enemy_MoveStyle0;
				byAttackStyle = Player_AttackStyle01;
				byAttackRate = 0;
				life = lifeMax;
				byAttack_time = (short)(GameConfig.Onetime*3);
				// Halves the random delay rolled above, so a 0..20 roll becomes 0..10.
				byAttackjiange = byAttackjiange/2;
				byjinengtime = new short[1];
				byjinengtime[0] = (short)(GameConfig.Onetime*1);
				break;
			case 4:
				byMoveStyle = Enemy_MoveStyle01;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 0;
				life = lifeMax;		
				// Kind 4 starts standing regardless of laststate, and its move timer is its
				// cooldown.
				this.state = SPRITE_STATE_STAND;
				byMovetime = (short)SpriteLibrary.GetCD(who_kind);
				break;
			case 5:
				byMoveStyle = Enemy_MoveStyle02;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 0;
				life = lifeMax;		
				// Picks one of two fixed start angles at random, 200 or 340.
				byMovejiaodu = Library2.throwDice(0, 1)==0?200:340;
				break;
			case 6:
			case 20:
				byMoveStyle = Enemy_MoveStyle0;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 0;
				life = lifeMax;					
				// Move timer is a random value between two and three cooldowns, e.g. cooldown 30
				// gives 60..90.
				byMovetime = (short)Library2.throwDice(SpriteLibrary.GetCD(who_kind)*2, SpriteLibrary.GetCD(who_kind)*3);
				break;
			case 7:
			case 30:
				byMoveStyle = Enemy_MoveStyle0;
				byAttackStyle = Player_AttackStyle02;
				// For these kinds the value from GetAp is used as the attack duration, and attack
				// power is set to zero.
				byAttack_time = (short)SpriteLibrary.GetAp(who_kind,GameData.getplayerlevel(who_kind));//攻击时间
				shAttackPower = 0;
				byAttackjiange = 0;
				break;
			case 8:
				byMoveStyle = Enemy_MoveStyle0;
				byAttackStyle = Player_AttackStyle01;
				byAttack_time = (short)(GameConfig.Onetime*10);
				byAttackjiange = 0;
				break;
			case 9:
			case 21:
				byMoveStyle = Enemy_MoveStyle02;
				byAttackStyle = Player_AttackStyle0;
				byAttackjiange = 0;
				// lifeMax is replaced by a duration of 1.5 Onetime, and life starts from 0.
				lifeMax = (short)(GameConfig.Onetime*1.5f);
				byAttack_time = (short)(GameConfig.Onetime*10);
				life = 0;
				break;
			case 10:
			case 16:
			case 47:
				byMoveStyle = Enemy_MoveStyle03;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 100;
				life = lifeMax;
				// Random first attack delay between half and the full cooldown, plus a random
				// heading of 0..359 and move timer of 1 to 2.5 Onetime.
				byAttack_time = (short)Library2.throwDice(SpriteLibrary.GetCD(who_kind)/2, SpriteLibrary.GetCD(who_kind));//攻击时间 cd
				byMovejiaodu = Library2.throwDice(0, 359);
				byMovetime = (short)Library2.throwDice(GameConfig.Onetime*1, (int)(GameConfig.Onetime*2.5));
				// Kind 10 gets two skill cooldowns; kinds 16 and 47 get three.
				if(who_kind==10){
					byjinengtime = new short[2];
					byjinengtime[0] = (short)SpriteLibrary.GetCD(who_kind,1);
					byjinengtime[1] = (short)SpriteLibrary.GetCD(who_kind,2);
				}else{
					byjinengtime = new short[3];
					byjinengtime[0] = (short)SpriteLibrary.GetCD(who_kind,1);
					byjinengtime[1] = (short)SpriteLibrary.GetCD(who_kind,2);
					byjinengtime[2] = (short)SpriteLibrary.GetCD(who_kind,3);
				}
				break;
			case 11:
			case 12:
			case 15:
			case 17:
			case 48:
			case 49:
				byMoveStyle = Enemy_MoveStyle0;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 0;
				life = lifeMax;	
				break;	
			case 13:
			case 46:
				byMoveStyle = Enemy_MoveStyle0;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 0;
				life = lifeMax;	
				byMovetime = (short)(GameConfig.Onetime*4);
				byAttackjiange = byAttackjiange/2;
				break;
			case 14:
			case 44:
				byMoveStyle = Enemy_MoveStyle03;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 100;
				life = lifeMax;	
				byAttack_time = (short)Library2.throwDice(SpriteLibrary.GetCD(who_kind)/2, SpriteLibrary.GetCD(who_kind));//攻击时间 cd
				byMovejiaodu = Library2.throwDice(0, 359);
				byMovetime = (short)Library2.throwDice(GameConfig.Onetime*1, (int)(GameConfig.Onetime*2.5));
				break;	
			case 19:
				byMoveStyle = Enemy_MoveStyle0;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 0;
				life = lifeMax;
				byAttack_time = (short)(GameConfig.Onetime*6);
				byjinengtime = new short[1];
				byjinengtime[0] = (short)SpriteLibrary.GetCD(who_kind,1);
				break;
			case 26:
			case 27:
				byMoveStyle = Enemy_MoveStyle01;
				byAttackStyle = Player_AttackStyle0;
				byAttackjiange = 6;
				break;
			case 28:
				byMoveStyle = Enemy_MoveStyle01;
				byAttackStyle = Player_AttackStyle0;
				byAttackjiange = 6;
				byMovetime = 20;
				byMoveSpeed = 15*GameConfig.f_zoom;
				break;
			case 29:
				byMoveStyle = Enemy_MoveStyle04;
				byAttackStyle = Player_AttackStyle0;
				byAttackjiange = 0;
				byMoveSpeed = 15*GameConfig.f_zoom;
				break;
			case 38:
			case 39:
				byMoveStyle = Enemy_MoveStyle01;
				byAttackStyle = Player_AttackStyle02;
				byAttack_time = (short)(GameConfig.Onetime*2);
				byAttackjiange = 6;
				break;	
			case 40:
			case 41:
				byMoveStyle = Enemy_MoveStyle02;
				byAttackStyle = Player_AttackStyle0;
				byAttackjiange = 0;
				break;
			case 43:
				byMoveStyle = Enemy_MoveStyle0;
				byAttackStyle = Player_AttackStyle01;
				byAttackRate = 0;
				life = lifeMax;
				byAttack_time = (short)(GameConfig.Onetime*3);
				byAttackjiange /= 2;
				
				byjinengtime = new short[1];
				byjinengtime[0] = (short)(GameConfig.Onetime*2);
				break;
			case 45:
				byMoveStyle = Enemy_MoveStyle0;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 0;
				life = lifeMax;
				byMovetime = (short)SpriteLibrary.GetCD(who_kind,1);
				break;
			case 50:
				byMoveStyle = Enemy_MoveStyle05;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 0;
				life = lifeMax;
				break;
			case 51:
				this.state = SPRITE_STATE_STAND;
				byMoveStyle = Enemy_MoveStyle06;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 0;
				life = lifeMax;
				break;
			case 52:
			case 53:
				//跟随玩家
				isgensui = true;
				byMoveStyle = Enemy_MoveStyle06;
				byAttackStyle = Player_AttackStyle0;
				byAttackRate = 0;
				life = lifeMax;
				// These following kinds start with 100 ticks of wudi.
				wudi = 100;
				break;	
			default:
				break;
		}
		

		
		// Taken after the switch so kind-specific speed overrides (kinds 1, 24, 25, 28, 29) are
		// what a slow effect later restores.
		org_byMoveSpeed = byMoveSpeed;
	}

	public void setXY(int x_Level, int y_Level)
	{
		this.x = x_Level;
		this.y = y_Level;
	}
	
	
	public void changeAction(int nameID)
	{
		changeAction(nameID,false);
	}
	/**
	 * qiangzhi restarts the current action; otherwise a repeat request is ignored. The range check
	 * uses nameID before the kind 4 remap below.
	 */
	public void changeAction(int nameID,boolean qiangzhi)
	{
		if((qiangzhi || this.actionName != nameID) && nameID>=0 && nameID<SpriteLibrary.npcItem0[this.kind].length){
			
			if(state==SPRITE_STATE_DEAD || state==SPRITE_STATE_DEAD2 || state==SPRITE_STATE_DEAD3){
				return;
			}
			this.actionName = nameID;
			// Every accepted change restarts the animation at frame 0 with 2 ticks per frame.
			frames = 0;
			framesjiange = 2;
			
			// Kinds 52 and 53 and non-animal kinds stop here, so only animal kinds get the size,
			// attack-delay and frame-rate adjustments below.
			if(kind==52 || kind==53 || (!(SpriteLibrary.isEnemy(kind)==1 || SpriteLibrary.isEnemy(kind)==4) )){
				return;
			}
						

			// Kind 4 shows action 3 whenever action 4 is requested.
			if(kind==4 && nameID==4){
				this.actionName = 3;
			}


			if(nameID!=Enemy_action01 && !(kind==5 && nameID==Enemy_action06)){
				if(nameID==Enemy_action02){
					// Scales the sprite to its library width over a 32-pixel base, e.g. width
					// 64*f_zoom gives size 2.
					size = SpriteLibrary.GetW(kind)/((32)*GameConfig.f_zoom );
				}else if(nameID==Enemy_action03){
					//攻击
					if(byAttackRate<=0&&SpriteLibrary.GetCD(kind)>0){
						// Rerolls the attack delay between half and the full cooldown when
						// byAttackRate is not positive.
						byAttackjiange = Library2.throwDice(SpriteLibrary.GetCD(kind)/2, SpriteLibrary.GetCD(kind));
					}
				}
			}else{
				// Enemy_action01, and Enemy_action06 for kind 5, play at 4 ticks per frame, except
				// isEnemy kind 4, which keeps 2.
				if(SpriteLibrary.isEnemy(kind)==4){
					framesjiange = 2;
				}else{
					framesjiange = 4;
				}
			}
			
		}
	}
	
	/**
	 * Runs once per tick; all work is skipped once state is SPRITE_STATE_NONE or kind is negative.
	 */
	public void updataSprite()
	{
		if(state > 0 && this.kind>-1)
		{
			if(state == SPRITE_STATE_DEAD2 && byMoveSpeed < 20*GameConfig.f_zoom){
				byMoveSpeed = 20*GameConfig.f_zoom;
			}
			if(wudi> 0){
				wudi--;
			}
			
			if(r>0){
				r-=50;
				if(r<0)
					r = 0;
			}
			
			if(Te_jiansu > 0){
				Te_jiansu--;

				// Kind 45 in SPRITE_STATE_JINENG1 clears the slow at once; the same override is
				// applied to stun and freeze below.
				if(this.kind==45 && state==SPRITE_STATE_JINENG1){
					Te_jiansu=0;
				}

				if(Te_jiansu==0){
					byMoveSpeed = org_byMoveSpeed;
				}
			}

			if(Te_yunxuan > 0){
				Te_yunxuan--;

				if(this.kind==45 && state==SPRITE_STATE_JINENG1){
					Te_yunxuan=0;
				}

				// When stun ends the sprite resumes the animation that matches its state: walk for
				// MOVE (kind 5 uses Enemy_action07 below angle 270), attack for ATTACK.
				if(Te_yunxuan==0){		
					if(state==Sprite.SPRITE_STATE_MOVE){
						if(this.kind==5 && byMovejiaodu<270){
							this.changeAction(Enemy_action07);
						}else{
							this.changeAction(Enemy_action04);
						}
					}else if(state==Sprite.SPRITE_STATE_ATTACK){
						this.changeAction(Enemy_action03);
					}
				}
			}
			
			if(Te_bingdong > 0){
				Te_bingdong -= SpriteLibrary.isEnemy(kind)==4?3:1;
				if(this.kind==45 && state==SPRITE_STATE_JINENG1){
					Te_bingdong=0;
				}
				// On thaw kind 5 uses Enemy_action07 only for angles strictly between 90 and 270.
				if(Te_bingdong<=0){
					if(state==Sprite.SPRITE_STATE_MOVE ){
						if((this.kind==5 && byMovejiaodu>90 && byMovejiaodu<270)){
							this.changeAction(Enemy_action07);
						}else{
							this.changeAction(Enemy_action04);
						}
					}else if(state==Sprite.SPRITE_STATE_ATTACK){
						this.changeAction(Enemy_action03);
					}
					Te_bingdong = 0;
				}
				
			}
			
			if(Te_zhongdu > 0){
				Te_zhongdu--;
			}

			if(Te_hujia > 0){
				Te_hujia--;
			}

			
			frames++;
			// An action ends after row length times framesjiange ticks; only then is the next
			// action chosen.
			if(frames >= SpriteLibrary.npcItem0[this.kind][actionName].length * framesjiange)
			{
				frames = 0;
				
				// Kinds 54 and 55 follow the action ids posted in GameBegin2.action_left and
				// action_right; for the left side, action 1 clears the posted value so it plays
				// once.
				if(this.kind==54){
					//动态解锁
					if(actionName==0){
						if(GameBegin2.action_left!=0){
							changeAction(GameBegin2.action_left);
							if(GameBegin2.action_left==1)
								GameBegin2.action_left = 0;
						}
					}else if(actionName==1){
						if(GameBegin2.action_left!=1){
							changeAction(GameBegin2.action_left);
						}else{
							GameBegin2.action_left = 0;
						}
					}
				}else if(this.kind==55){
					//动态解锁
					if(actionName==0){
						if(GameBegin2.action_right!=0){
							changeAction(GameBegin2.action_right);
						}
					}
				}
				else if(SpriteLibrary.isEnemy(this.kind)==0){
					//植物
					if(actionName==Player_action01){
						changeAction(Player_action0);
					}
					if(actionName==Player_action06){
						if(this.kind==2||this.kind==22||this.kind==23){
							this.kind = -1;
						}else{
							changeAction(Player_action05);
						}
					}
					
				}else if(SpriteLibrary.isEnemy(this.kind)==1 || SpriteLibrary.isEnemy(this.kind)==4){
					//动物
					if(actionName==Enemy_action0)				//待机
					{
						if(this.kind==52){
							changeAction(Enemy_action01);
						}else if(this.kind==5){
							if(byMovejiaodu>90 && byMovejiaodu<270){
								this.changeAction(Enemy_action07);
							}else{
								changeAction(Enemy_action04);
							}
						}else if(this.kind==51){
							changeAction(Enemy_action03);
						}else{
							changeAction(Enemy_action04);
						}
					}
															
					else if(actionName==Enemy_action01)
					{
						if(this.kind==52){
							changeAction(Enemy_action01);
						}else{
							// A stunned sprite or one in DEAD2 stays on this action instead of
							// resuming.
							if(!(Te_yunxuan>0 || state==SPRITE_STATE_DEAD2)){
								if(this.kind==4)
									size = 1;
								if(this.kind==5&&(actionName==5||actionName==8)){
									
								}else if(state==SPRITE_STATE_MOVE){
									changeAction(Enemy_action04);
								}else{
									changeAction(Enemy_action03);
								}
							}
						}														
					}
					else if(actionName==Enemy_action02)			//变大
					{
						// Holds the last frame: with 5 frames at 2 ticks, frames is set to 9, so
						// the next tick reaches 10, resets, and is set back to 9.
						frames = (short)(SpriteLibrary.npcItem0[this.kind][actionName].length * framesjiange-1);
					}									
					else if(actionName==Enemy_action05||(this.kind==5&&actionName==8))			//死亡动作完成消除
					{
						// Kind 5 is removed here and the enemy count drops; other kinds resume
						// walking or attacking.
						if(this.kind==5){
							state = Sprite.SPRITE_STATE_NONE;
							this.kind = -1;
							GameBegin2.Enemy_num--;
							
							if(iszhaohuan)
								GameBegin2.ZHAOHUAN_num--;
							
						}else if((this.kind==6 || this.kind==20) && state==SPRITE_STATE_MOVE){
							changeAction(Enemy_action04);
						}else{
							if(SpriteLibrary.isEnemy(this.kind)!=0){
								changeAction(Enemy_action03);
							}								
						}
					}
					else if(actionName==Enemy_action06)
					{
						if(this.kind==45){
							
						}else if(this.kind==5){
							changeAction(Enemy_action07);
						}else if(this.kind==4){
							state = SPRITE_STATE_STAND;
							changeAction(Enemy_action03);
						}else if(this.kind==13 || this.kind==46){
							changeAction(Enemy_action04);
						}else{
							if(SpriteLibrary.isEnemy(this.kind)==0){
								changeAction(Player_action05);	
							}else{
								changeAction(Enemy_action03);
							}								
						}
					}
					else if(actionName==Enemy_action07)
					{
						if(this.kind==5){	
							
						}else if(this.kind==4){
							state = SPRITE_STATE_STAND;
							changeAction(Enemy_action03);
						}else{
							changeAction(Enemy_action03);		
						}
						
					}					
					else if(actionName==Enemy_action08)
					{
						changeAction(Enemy_action03);
					}
					
				}				
			}
		}
		
	}
	
	/**
	 * Draws nothing for removed or fully dead sprites and for several kinds or actions listed
	 * here; yiy shifts the ellipse vertically.
	 */
	public static void paintSpriteyingzi(Canvas g,Sprite sprite,float yiy)
	{
		if(sprite.kind<0 || sprite.state == SPRITE_STATE_NONE || sprite.state == SPRITE_STATE_DEAD2 || sprite.isnufashe || sprite.kind == 24 || sprite.kind == 25 || sprite.kind == 50 || sprite.kind == 52 || sprite.kind == 53 || (sprite.kind == 28 && sprite.actionName == 4) || (sprite.kind == 29 && sprite.actionName == 4) )
			return;
		paint.reset();
		paint.setColor(Color.BLACK);
		// Shadow opacity is about 39% of the sprite's, e.g. Alpha 255 gives 100 and 128 gives 50.
		paint.setAlpha(sprite.Alpha*100/255);
		// A dying sprite gets a fixed 30 by 10 ellipse scaled by f_zoom and size; otherwise the
		// width is the library width less 10*f_zoom and the height is 20*f_zoom.
		if(sprite.state == SPRITE_STATE_DEAD){
			oval.top = sprite.y - 5*GameConfig.f_zoom*sprite.size+yiy;
			oval.bottom = sprite.y + 5*GameConfig.f_zoom*sprite.size+yiy;
			oval.left = GameConfig.GameMainScreen_X+sprite.x - 15*GameConfig.f_zoom*sprite.size;
			oval.right = GameConfig.GameMainScreen_X+sprite.x + 15*GameConfig.f_zoom*sprite.size;
		}else{		
			oval.top = sprite.y - 10*GameConfig.f_zoom*sprite.size+yiy;
			oval.bottom = sprite.y + 10*GameConfig.f_zoom*sprite.size+yiy;
			oval.left = GameConfig.GameMainScreen_X+sprite.x - (SpriteLibrary.GetW(sprite.kind)/2-5*GameConfig.f_zoom)*sprite.size;
			oval.right = GameConfig.GameMainScreen_X+sprite.x + (SpriteLibrary.GetW(sprite.kind)/2-5*GameConfig.f_zoom)*sprite.size;
		}
		
		g.drawOval(oval, paint);
		// Reports the drawn area to GameManager so that region is repainted.
		GameManager.addRefreshRect(oval.left, oval.top, oval.right-oval.left, oval.bottom-oval.top);
	}

	/**
	 * yi_x and yi_y shift the whole sprite; g.save and g.restore keep canvas changes made while
	 * drawing the sprite from reaching later draws.
	 */
	public void paintSprite(Canvas g, int yi_x,int yi_y)
	{
		if(state <= SPRITE_STATE_NONE || this.kind<=-1)
			return;
		g.save();
		
		SpriteLibrary.paintSprite(g,this.kind, this.x+yi_x, this.y+yi_y+Library2.transformcoordinateY(z,byMovejiaodu), this.actionName, this.frames/framesjiange,size*GameConfig.f_zoom,Alpha,jiaodu,jiaoduX,jiaoduY,r,this.g,b,null);
		g.restore();
		
		if(isPlayerXuli && this.actionName==Player_action04){
			// The fireball frame advances every two ticks of GameConfig.i_coke, wraps over the
			// bitmap array, and is rotated by 90 minus byMovejiaodu about its own centre.
			Library2.drawImage(g, GameBegin2.bitmap_effect_fireball[(GameConfig.i_coke/2)%GameBegin2.bitmap_effect_fireball.length], yi_x+this.x-GameBegin2.bitmap_effect_fireball[0].getWidth()/2, yi_y+this.y-SpriteLibrary.GetH(this.kind)/2-GameBegin2.bitmap_effect_fireball[0].getHeight()/2,1f,1f, 255, 90-this.byMovejiaodu,GameBegin2.bitmap_effect_fireball[0].getWidth()/2,GameBegin2.bitmap_effect_fireball[0].getHeight()/2);
		}
		
	}
	
}
