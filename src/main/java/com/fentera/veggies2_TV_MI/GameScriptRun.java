/*
 * Runs a level script one step per call of runScript, turning each step into enemy spawns, timed
 * pauses, popups, mode switches and level effects. initScript must run first: it picks the script
 * for the level, resets the two cursors and the nine continuous-spawn slots, and sets the level
 * timer. Each call first feeds the spawn slots, then honours a pending pause, then either executes
 * one step or, once a wave's steps are used up, waits for the field to clear before moving to the
 * next wave. The static initguai, initSpriteImage and ReleaseSpriteImage scan a script before play
 * to collect its enemy kinds and load or free their images.
 */
package com.fentera.veggies2_TV_MI;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameManager;
import com.tendcloud.tenddata.TDGAMission;

public class GameScriptRun {
	/**
	 * Indexed [wave][step][field]; field 0 is the step type handled in runScript, and the meaning
	 * of the later fields depends on it.
	 */
	short[][][] Script;
	/**
	 * Current wave; set to Script.length once the whole script has finished.
	 */
	int guankaIndex;
	/**
	 * Next step to run within the current wave; reset to 0 whenever the wave advances.
	 */
	int guankaIndex2;
	/**
	 * Ticks still to skip before the next step, set by type-3 steps; spawn slots keep running
	 * while it counts down.
	 */
	int wait;
	/**
	 * Set when the current wave has no steps left; runScript then waits for spawns, enemies and
	 * Effect_jibi_num to reach zero.
	 */
	boolean end;
	/**
	 * Nine parallel slots for continuous spawns; a slot is free while its ShuaguaiNum entry is 0
	 * or less.
	 */
	short[] ShuaguaiKind;
	short[] ShuaguaiX;
	short[] ShuaguaiY;
	byte[] ShuaguaiNum;
	short[] ShuaguaiJiange;
	short[] ShuaguaiJiange_max;
	//globle
	public static short[] Scriptguai=null;
	public static short[] Scriptguai_dengji=null;
	public static byte Scriptguai_num=0;	
	int guanka;
	/**
	 * Set once the final wave is finished, so runScript does nothing afterwards.
	 */
	boolean endall;
	GameBegin2 gameBegin2;
	public GameScriptRun(GameBegin2 gameBegin2){
		this.gameBegin2 = gameBegin2;
	}
	public void initScript(int guanka){
		this.guanka=guanka;
		guankaIndex=0;
		guankaIndex2=0;		
		wait=0;
		GameScript gameScript=new GameScript();
		// A negative level number selects the survival script when isShengchun is 0, and otherwise
		// the challenge script for GameData.guanka_type.
		if(guanka<0){
			if(GameBegin2.isShengchun==0){
				Script=gameScript.ScriptSurvivalData;
			}else{
				Script=gameScript.tiaozhanScriptData[GameData.guanka_type];
			}
		}else{
			Script = gameScript.ScriptData[guanka];
		}
		// Levels outside ScriptTime get -1 as their time value.
		if(guanka>=0&&guanka<gameScript.ScriptTime.length){
			GameBegin2.i_time=gameScript.ScriptTime[guanka]*GameConfig.Onetime;
		}else{
			GameBegin2.i_time=-1;
		}
		
		end=false;
		endall=false;
		ShuaguaiKind=new short[9];
		ShuaguaiX=new short[9];
		ShuaguaiY=new short[9];
		ShuaguaiNum=new byte[9];
		ShuaguaiJiange=new short[9];
		ShuaguaiJiange_max=new short[9];
		// When GameData.guanka is 0, guanka2 is 1 and jiaoxue8 is false, wave 0 is skipped.
		if(GameData.guanka==0&&GameData.guanka2==1&&!GameBegin2.jiaoxue8){
			guankaIndex=1;
		}
	}
	/**
	 * Builds the kind list by walking every step in script order, so a type-6 step changes the
	 * level recorded for kinds found after it but not before. Effect images needed by ink and fog
	 * steps are loaded here too. Type-1 steps list their candidate kinds from field 5, with the
	 * count in field 4, and types 14 and 15 add the fixed kinds 52 and 53.
	 */
	public static void initguai(short[][][] Script){
		Scriptguai=new short[20];
		Scriptguai_dengji=new short[20];
		Scriptguai_num=0;
		for(int i=0;i<Script.length;i++){
			for(int j=0;j<Script[i].length;j++){
				switch(Script[i][j][0]){
				case 0:
					initguai2(Script[i][j][1]);
					break;
				case 1:
					for(int k=0;k<Script[i][j][4];k++){
						initguai2(Script[i][j][k+5]);
					}
					break;
				case 2:
					initguai2(Script[i][j][1]);
					break;
				case 5:
					GameBegin2.bitmap_effect_MOZHI=GameImage.getImage("effect/skill_ink");
					break;
				case 6:					
					GameBegin2.guai_dengji=Script[i][j][1];
					break;				
				case 10:
					GameBegin2.bitmap_effect_WU=GameImage.getImage("effect/skill_smoke");
					break;
				case 13:
					GameBegin2.bitmap_effect_WU=GameImage.getImage("effect/skill_smoke2");
					break;
				case 14:
					initguai2((short)52);
					break;
				case 15:
					initguai2((short)53);
					break;
				}
			}
		}		
	}
	/**
	 * Appends kind only if it is not already listed, so a duplicate keeps its first recorded
	 * level; the script may hold no more than 20 distinct kinds, since the arrays have 20 entries.
	 */
	public static void initguai2(short kind){
		for(int i=0;i<Scriptguai_num;i++){
			if(Scriptguai[i]==kind){
				return ;
			}
		}
		Scriptguai[Scriptguai_num]=kind;
		Scriptguai_dengji[Scriptguai_num]=(short)GameBegin2.guai_dengji;
		Scriptguai_num++;
	}
	/**
	 * Loads the sprite image for each listed kind; when quanbu is true, kinds with linked sprites
	 * or skill effects also load those extras, for example kind 16 also loads 17, 31, 14, 15 and
	 * 34.
	 */
	public static void initSpriteImage(short[] Scriptguai,byte Scriptguai_num,boolean quanbu){
		for(int i=0;i<Scriptguai_num;i++){			
			switch(Scriptguai[i]){
			case 0:
			case 4:
			case 5:
			case 6:
			case 13:
			case 18:
			case 20:
			case 42:
			case 45:
			case 52:
			case 53:
				SpriteLibrary.loadSpriteImage(Scriptguai[i]);
				break;				
			case 3:
				SpriteLibrary.loadSpriteImage(3);
				if(quanbu){
					GameBegin2.bitmap_effect_FENGYIN=GameImage.getImage("effect/skill_silent");
				}
				break;
			case 10:
				SpriteLibrary.loadSpriteImage(10);
				if(quanbu){
					GameBegin2.bitmap_effect_MOZHI=GameImage.getImage("effect/skill_ink");
					SpriteLibrary.loadSpriteImage(11);
					SpriteLibrary.loadSpriteImage(12);
				}
				break;
			case 14:
				SpriteLibrary.loadSpriteImage(14);
				if(quanbu){
					SpriteLibrary.loadSpriteImage(15);
				}
				break;
			case 16:
				SpriteLibrary.loadSpriteImage(16);
				if(quanbu){
					SpriteLibrary.loadSpriteImage(17);
					SpriteLibrary.loadSpriteImage(31);
					SpriteLibrary.loadSpriteImage(14);
					SpriteLibrary.loadSpriteImage(15);
					SpriteLibrary.loadSpriteImage(34);
				}
				break;
			case 19:
				SpriteLibrary.loadSpriteImage(19);
				if(quanbu){
					GameBegin2.bitmap_effect_HUJIA=GameImage.getAutoSizecutBitmap("effect/skill_shield",1,4,(byte)0);
				}
				break;
			case 43:
				SpriteLibrary.loadSpriteImage(43);
				if(quanbu){
					SpriteLibrary.loadSpriteImage(51);
				}
				break;
			case 44:
				SpriteLibrary.loadSpriteImage(44);
				if(quanbu){
					SpriteLibrary.loadSpriteImage(15);
				}
				break;
			case 46:
				SpriteLibrary.loadSpriteImage(46);
				if(quanbu){
					GameBegin2.bitmap_effect_MOZHI=GameImage.getImage("effect/skill_ink");
				}
				break;
			case 47:
				SpriteLibrary.loadSpriteImage(47);
				if(quanbu){
					GameBegin2.bitmap_effect_MOZHI=GameImage.getImage("effect/skill_ink");
					SpriteLibrary.loadSpriteImage(46);
					SpriteLibrary.loadSpriteImage(48);
					SpriteLibrary.loadSpriteImage(49);
					SpriteLibrary.loadSpriteImage(50);
					SpriteLibrary.loadSpriteImage(31);
				}
				break;
			}
		}
	}
	/**
	 * Frees each listed kind's sprite image and, when quanbu is true, its linked sprites and some
	 * effect images; pass the list and count that were used for loading.
	 */
	public static void ReleaseSpriteImage(short[] Scriptguai,byte Scriptguai_num,boolean quanbu){
		for(int i=0;i<Scriptguai_num;i++){
			switch(Scriptguai[i])
			{
			case 0:
			case 4:
			case 5:
			case 6:
			case 13:
			case 18:
			case 20:
			case 42:
			case 45:
			case 46:
			case 52:
			case 53:
				SpriteLibrary.DelSpriteImage(Scriptguai[i]);
				break;
			case 3:
				SpriteLibrary.DelSpriteImage(3);
				if(quanbu){
					GameImage.delImage(GameBegin2.bitmap_effect_FENGYIN);
				}
				break;
			case 10:
				SpriteLibrary.DelSpriteImage(10);
				if(quanbu){
					SpriteLibrary.DelSpriteImage(11);
					SpriteLibrary.DelSpriteImage(12);
				}
				break;
			case 14:
				SpriteLibrary.DelSpriteImage(14);
				if(quanbu){
					SpriteLibrary.DelSpriteImage(15);
				}
				break;
			case 16:
				SpriteLibrary.DelSpriteImage(16);
				if(quanbu){
					SpriteLibrary.DelSpriteImage(17);
					SpriteLibrary.DelSpriteImage(31);
					SpriteLibrary.DelSpriteImage(14);
					SpriteLibrary.DelSpriteImage(15);
					SpriteLibrary.DelSpriteImage(34);
				}
				break;
			case 19:
				SpriteLibrary.DelSpriteImage(19);
				if(quanbu){
					GameImage.delImageArray(GameBegin2.bitmap_effect_HUJIA);
				}
				break;
			case 43:
				SpriteLibrary.DelSpriteImage(43);
				if(quanbu){
					SpriteLibrary.DelSpriteImage(51);
				}
				break;
			case 44:
				SpriteLibrary.DelSpriteImage(44);
				if(quanbu){
					SpriteLibrary.DelSpriteImage(15);
				}
				break;
			case 47:
				SpriteLibrary.DelSpriteImage(47);
				if(quanbu){
					SpriteLibrary.DelSpriteImage(46);
					SpriteLibrary.DelSpriteImage(48);
					SpriteLibrary.DelSpriteImage(49);
					SpriteLibrary.DelSpriteImage(50);
					SpriteLibrary.DelSpriteImage(31);
				}
				break;
			}
		}
	}
	public void runScript(){
		if(!endall){
			boolean isover=true;
			int i;
			// Each active slot counts ticks up to its interval, then spawns one enemy, decrements
			// its remaining count and restarts from 0. Because addRefresh2 starts the counter at
			// the interval, the first spawn comes on the next call: interval 30 with count 3
			// spawns on calls 1, 31 and 61.
			for(i=0;i<ShuaguaiNum.length;i++){
				if(ShuaguaiNum[i]>0){
					isover=false;
					ShuaguaiJiange[i]++;
					if(ShuaguaiJiange[i]>=ShuaguaiJiange_max[i]){				
						// Script Y values are on a 594-unit scale mapped onto the screen height
						// minus 292 zoomed pixels; X is a column number converted by Xhuansuan.
						gameBegin2.addGameSprite(ShuaguaiKind[i], -1, Xhuansuan(ShuaguaiX[i]), (int)(ShuaguaiY[i]*(GameConfig.GameScreen_Height-292*GameConfig.f_zoom)/594), -1.0f,-1.0f, false, false);
						ShuaguaiNum[i]--;
						ShuaguaiJiange[i]=0;
						tujian(ShuaguaiKind[i]);
					}
				}
			}
			// The pause is checked after the slots, so continuous spawns go on during a type-3
			// wait.
			if(wait>0){
				wait--;
				return;
			}
			if(end){
				// The wave counts as finished only when no slot has spawns left, Enemy_num is 0 or
				// less and Effect_jibi_num is 0 or less.
				if(isover&&GameBegin2.Enemy_num<=0&&GameBegin2.Effect_jibi_num<=0){//结束关卡
					guankaIndex++;
					GameBegin2.i_bo++;
					guankaIndex2=0;
					if(guankaIndex>=Script.length){
						// With isShengchun at 0, the script restarts from wave 0 with guai_dengji
						// raised by one.
						if(GameBegin2.isShengchun==0){//生存最后死亡了，再循环往复
							guankaIndex=0;
							GameBegin2.guai_dengji++;
							end=false;
							return ;
						}
						endall=true;
						// Left at Script.length so getGuankaIndex reports the full count after the
						// end.
						guankaIndex=Script.length;						
						GameJiaoxue.endJiaoxue(9, false);
						boolean shengli=true;
						// Challenge levels can still be lost at the end. Type 0 needs (i_player -
						// i_miss) * 100 / i_player to reach the threshold in field 2, and type 1
						// needs the same for jidiHP over jidiHP_max. With 20 and 3 the integer
						// result is 85, which fails a threshold of 90.
						if(GameBegin2.isShengchun==1){
							switch(GameData.Tiaozhan_type[GameData.guanka_type][0]){
							case 0:
								if((GameBegin2.i_player-GameBegin2.i_miss)*100/GameBegin2.i_player<GameData.Tiaozhan_type[GameData.guanka_type][2]){
									shengli=false;
								}
								break;
							case 1:
								if(Gamejidi.jidiHP*100/Gamejidi.jidiHP_max<GameData.Tiaozhan_type[GameData.guanka_type][2]){
									shengli=false;
								}
								break;
							}
						}
						
						// GameOver is opened with 0 on success and 1 on failure; a success is also
						// reported to TDGAMission as a completed mission when GameConfig.bTongji
						// is set.
						if(shengli){
							if (GameConfig.bTongji) {
								if (GameConfig.bTongjiDebug) {
									System.out.println("<统计> 过关" + (GameData.guanka + 1) + "-" + (GameData.guanka2 + 1));
								}
								TDGAMission.onCompleted("关卡" + (GameData.guanka + 1) + "-" + (GameData.guanka2 + 1));

							}
							GameManager.forbidModule(new GameOver(gameBegin2, 0));
						}else{
							GameManager.forbidModule(new GameOver(gameBegin2, 1));
						}
						
						return ;
					}
					end=false;
				}
				return ;
			}
			// Running past the last step marks the wave ended instead of executing anything on
			// this call.
			if(Script[guankaIndex].length<=guankaIndex2){
				end=true;
				return ;
			}
			// Exactly one step runs per call, and guankaIndex2 moves on afterwards whatever the
			// type, including types with no case.
			switch(Script[guankaIndex][guankaIndex2][0]){//0 普通刷怪 1 随机刷怪 2 持续刷怪 3 停 4 图鉴弹出 5 墨滴出现(n个idle)
				case 0:
					// Type 0 layout: kind in field 1, Y in field 2, count in field 3, and one
					// column per enemy from field 4 on; counts beyond the listed columns are
					// skipped by the length check.
					for(i=0;i<Script[guankaIndex][guankaIndex2][3];i++){
						if((i+4)<Script[guankaIndex][guankaIndex2].length )
						{
							gameBegin2.addGameSprite(Script[guankaIndex][guankaIndex2][1], -1, 
								Xhuansuan(Script[guankaIndex][guankaIndex2][i+4]), (int)(Script[guankaIndex][guankaIndex2][2]*(GameConfig.GameScreen_Height-292*GameConfig.f_zoom)/594), -1.0f,-1.0f, false, false);
								tujian(Script[guankaIndex][guankaIndex2][1]);
						}
					}
					break;
				case 1:
					// Type 1 layout: Y in field 1, first column in field 2, count in field 3, and
					// the number of candidate kinds in field 4 with the kinds from field 5. Enemy
					// i goes to column field 2 + i, clamped at 8. Its kind is read at an index
					// from Library2.throwDice with bounds 5 and 4 plus the candidate count.
					for(i=0;i<Script[guankaIndex][guankaIndex2][3];i++){
						int tempkind=Library2.throwDice(5, Script[guankaIndex][guankaIndex2][4]+5-1);
						gameBegin2.addGameSprite(Script[guankaIndex][guankaIndex2][tempkind], -1, 
								Xhuansuan(Script[guankaIndex][guankaIndex2][2]+i), (int)(Script[guankaIndex][guankaIndex2][1]*(GameConfig.GameScreen_Height-292*GameConfig.f_zoom)/594), -1.0f,-1.0f, false, false);
						tujian(Script[guankaIndex][guankaIndex2][tempkind]);
					}
					break;
				case 2:
					// Type 2 arguments are reordered: field 3 is the column and field 2 the Y,
					// followed by count and interval.
					addRefresh2(Script[guankaIndex][guankaIndex2][1],Script[guankaIndex][guankaIndex2][3],Script[guankaIndex][guankaIndex2][2],Script[guankaIndex][guankaIndex2][4],Script[guankaIndex][guankaIndex2][5]);				
					break;
				case 3:
					wait=Script[guankaIndex][guankaIndex2][1];
					break;
				case 4: //图鉴弹出
					// The popup shows when field 2 is negative or names a tutorial flag that is
					// still set. That flag is then cleared so it shows once, except flag 23, which
					// sets GameOver.jiaoxue23 instead.
					if(Script[guankaIndex][guankaIndex2][2]<0||GameData.Gamejiaoxue[Script[guankaIndex][guankaIndex2][2]]){
						GameManager.forbidModule(new GameTushow(Script[guankaIndex][guankaIndex2][1]));
						if(Script[guankaIndex][guankaIndex2][2]==23){
							GameOver.jiaoxue23=true;
						}else{
							if(Script[guankaIndex][guankaIndex2][2]>=0){
								GameData.Gamejiaoxue[Script[guankaIndex][guankaIndex2][2]]=false;
							}
						}
					}					
					break;
				case 5://墨滴出现
					// Ink drops are placed at random between two corners, with X scaled from a
					// 533-unit width and Y on the same 594 scale; none are added while MOZHI_num
					// is 15 or more.
					for(i=0;i<Script[guankaIndex][guankaIndex2][1];i++){
						if(GameBegin2.MOZHI_num<15){
							gameBegin2.addGameEffect(Effect.EFFECT_TYPE_MOZHI, 
									Library2.throwDice(Script[guankaIndex][guankaIndex2][2]*GameConfig.GameMainScreen_Width/533, Script[guankaIndex][guankaIndex2][4]*GameConfig.GameMainScreen_Width/533), 
									Library2.throwDice((int)(Script[guankaIndex][guankaIndex2][3]*(GameConfig.GameScreen_Height-292*GameConfig.f_zoom)/594),(int)(Script[guankaIndex][guankaIndex2][5]*(GameConfig.GameScreen_Height-292*GameConfig.f_zoom)/594)), 0);
						}
					}
					break;	
				case 6://怪物等级变化
					GameBegin2.guai_dengji=Script[guankaIndex][guankaIndex2][1];
					break;
				case 8:
					// A negative level means the item is not yet owned. It is then announced, its
					// new-icon counter is bumped (slot 3 for 24, slot 4 otherwise), and its level
					// is set to 0 so this happens only once.
					int templevel=GameData.getplayerlevel(Script[guankaIndex][guankaIndex2][1]);
					if(templevel<0){
						if(Script[guankaIndex][guankaIndex2][1]==24){
							GameData.Gameicon_new[3]++;
						}else{
							GameData.Gameicon_new[4]++;
						}
						GameManager.forbidModule(new GameTushow(Script[guankaIndex][guankaIndex2][1]));
						GameData.setplayerlevel(Script[guankaIndex][guankaIndex2][1], 0);
					}
					break;
				case 9://教学弹出
					GameJiaoxue.initJiaoxue(Script[guankaIndex][guankaIndex2][1], null, null);
					GameData.Gamejiaoxue[Script[guankaIndex][guankaIndex2][1]]=false;
					break;
				case 10://开镜灵雾
					GameBegin2.wu_time=Script[guankaIndex][guankaIndex2][1]==1?true:false;//镜灵迷雾出现
					break;
				case 11://掉落敌人刷的道具1表示开始，0表示结束
					// Field 1 equal to 1 starts drops of type field 2 and amount field 3, but only
					// if tutorial flag field 4 is still set, and that flag is then cleared; any
					// other value stops drops.
					if(Script[guankaIndex][guankaIndex2][1]==1){
						if(GameData.Gamejiaoxue[Script[guankaIndex][guankaIndex2][4]]){
							GameBegin2.diaoluo_type=Script[guankaIndex][guankaIndex2][2];
							GameBegin2.diaoluo_num=Script[guankaIndex][guankaIndex2][3];
							GameData.Gamejiaoxue[Script[guankaIndex][guankaIndex2][4]]=false;
						}
					}else{
						GameBegin2.diaoluo_type=0;
						GameBegin2.diaoluo_num=0;
					}
					break;
				case 12://挑战模式最后页
					// With field 2 at -1, the reward shows only while the challenge is not yet
					// marked cleared; otherwise it shows once, gated by tutorial flag field 2.
					if(Script[guankaIndex][guankaIndex2][2]==-1){
						if(!GameData.TiaozhanGuanka[GameData.guanka_type]){
							GameManager.forbidModule(new Gamehuode(Script[guankaIndex][guankaIndex2][1]));							
						}
					}else if(GameData.Gamejiaoxue[Script[guankaIndex][guankaIndex2][2]]){
						GameManager.forbidModule(new Gamehuode(Script[guankaIndex][guankaIndex2][1]));
						GameData.Gamejiaoxue[Script[guankaIndex][guankaIndex2][2]]=false;
					}
					break;
				case 13://开镜灵雾2
					GameBegin2.wu_time2=Script[guankaIndex][guankaIndex2][1]==1?true:false;//镜灵迷雾2出现
					break;
				case 14://水滴
					// Slot 0 is 0 when on and -100 when off. Slots 2 and 3 hold the bounds passed
					// to throwDice for slot 1, and slots 4 and 5 are stored as given.
					GameBegin2.shuidi_time[0]=Script[guankaIndex][guankaIndex2][1]==1?0:-100;//水滴
					GameBegin2.shuidi_time[2]=Script[guankaIndex][guankaIndex2][2];
					GameBegin2.shuidi_time[3]=Script[guankaIndex][guankaIndex2][3];
					GameBegin2.shuidi_time[4]=Script[guankaIndex][guankaIndex2][4];
					GameBegin2.shuidi_time[5]=Script[guankaIndex][guankaIndex2][5];
					GameBegin2.shuidi_time[1]=Library2.throwDice(GameBegin2.shuidi_time[2], GameBegin2.shuidi_time[3]);
					break;
				case 15://藤条
					// Positive field 1 creates two kind-53 sprites that follow each other through
					// gensuiID, with start angles in fields 4 and 9 and move angles and times in
					// fields 5–6 and 10–11. If the second cannot be added, the first is removed by
					// setting its kind to -1. Otherwise every kind-53 sprite is removed.
					if(Script[guankaIndex][guankaIndex2][1]>0){
						int id=gameBegin2.addGameSprite(53, -1, 
								Xhuansuan(Script[guankaIndex][guankaIndex2][2]), (int)(Script[guankaIndex][guankaIndex2][3]*(GameConfig.GameScreen_Height-292*GameConfig.f_zoom)/594),-1.0f,-1.0f, false, false);
						int id2=gameBegin2.addGameSprite(53, -1, 
								Xhuansuan(Script[guankaIndex][guankaIndex2][7]), (int)(Script[guankaIndex][guankaIndex2][8]*(GameConfig.GameScreen_Height-292*GameConfig.f_zoom)/594),-1.0f,-1.0f, false, false);
						if(id>-1){
							if(id2>-1){
								gameBegin2.GameSprite[id].jiaodu=Script[guankaIndex][guankaIndex2][4];								
								gameBegin2.GameSprite[id2].jiaodu=Script[guankaIndex][guankaIndex2][9];	
								gameBegin2.GameSprite[id].byMovejiaodu=Script[guankaIndex][guankaIndex2][5];
								gameBegin2.GameSprite[id].byMovetime=Script[guankaIndex][guankaIndex2][6];
								gameBegin2.GameSprite[id].life=0;
								gameBegin2.GameSprite[id].gensuiID=(short) id2;
								gameBegin2.GameSprite[id].jiaoduY=0;
								gameBegin2.GameSprite[id2].byMovejiaodu=Script[guankaIndex][guankaIndex2][10];
								gameBegin2.GameSprite[id2].byMovetime=Script[guankaIndex][guankaIndex2][11];
								gameBegin2.GameSprite[id2].life=0;
								gameBegin2.GameSprite[id2].gensuiID=(short)id;
								gameBegin2.GameSprite[id2].jiaoduY=0;
							}else{
								gameBegin2.GameSprite[id].kind=-1;
							}
						}
						
					}else{
						for(i=0;i<gameBegin2.GameSprite.length;i++){
							if(gameBegin2.GameSprite[i].kind==53){
								gameBegin2.GameSprite[i].kind=-1;
							}
						}
					}
					break;
			}
			guankaIndex2++;
		}
	}
	/**
	 * Shows the GameTushow popup the first time a kind spawns: the first GameData.Enemy row for
	 * the kind with a count of 0 or less is incremented, so later spawns of that kind find no such
	 * row.
	 */
	public void tujian(int kind){
		int tempid=-1;
		for(int i=0;i<GameData.Enemy.length;i++){
			if(GameData.Enemy[i][0]==kind&&GameData.Enemy[i][1]<=0){
				tempid=i;
				break;
			}
		}
		if(tempid>-1){
			GameData.Enemy[tempid][1]++;			
			GameManager.forbidModule(new GameTushow(kind));
		}
	}
	public int getGuankaIndex(){
		return guankaIndex;
	}
	public int getScriptLen(){
		return Script.length;
	}
	/**
	 * Takes the first slot with no spawns left; if all nine are busy, the request is dropped. The
	 * counter starts at the interval so the first enemy comes on the next tick.
	 */
	public void addRefresh2(short Kind, short X, short Y, short Num,short jiange){
		int index = 0;
		for(index = 0; index<ShuaguaiNum.length; index++){
			if(ShuaguaiNum[index] <= 0){
				break;
			}
		}
		if(index<ShuaguaiNum.length){
			ShuaguaiKind[index]=Kind;
			ShuaguaiX[index]=X;
			ShuaguaiY[index]=Y;
			ShuaguaiNum[index]=(byte)Num;
			ShuaguaiJiange[index]=jiange;
			ShuaguaiJiange_max[index]=jiange;
		}
	}
	/**
	 * Clamps X to columns 0 to 8 and returns the centre of that column when the main screen width
	 * is split into nine. With width 900, column 2 gives 250, and -3 is clamped to 0, giving 50.
	 */
	public short Xhuansuan(int X){
		if(X<0){
			X=0;
		}else if(X>8){
			X=8;
		}
		return (short)(int)(GameConfig.GameMainScreen_Width/9.0f*X+GameConfig.GameMainScreen_Width/18.0f);
	}
}
