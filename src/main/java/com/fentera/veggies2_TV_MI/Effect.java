/*
 * Drives one reusable on-screen effect slot through its life: initEffect configures it for a kind,
 * updataEffect advances it by one tick, and paintEffect draws it. An effect is active while kind
 * is above -1, and it ends itself by setting kind to -1. Some kinds follow a sprite in
 * gameBegin2.GameSprite through gensuiID and end when that sprite dies or its status runs out.
 * Coins, gems, keys, airships and MOZHI effects raise shared static counters in GameBegin2 at init
 * and lower them when they finish. Finishing can also pay rewards, play sounds, unlock an
 * achievement or spawn further BAOZA effects through gameBegin2.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.mibeTo.GameConfig;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;

public class Effect {
	public static final byte EFFECT_TYPE_NUM = 0;
	public static final byte EFFECT_TYPE_XULI = 1;
	public static final byte EFFECT_TYPE_XULI2 = 2;
	public static final byte EFFECT_TYPE_bg0paopao = 3;
	public static final byte EFFECT_TYPE_MOZHI = 4;	
	public static final byte EFFECT_TYPE_FENGYIN = 5;	
	public static final byte EFFECT_TYPE_HUJIA = 6;	
	public static final byte EFFECT_TYPE_JIANSU = 7;	
	public static final byte EFFECT_TYPE_CHANGE = 8;	
	public static final byte EFFECT_TYPE_JIZHONG = 9;	
	
	public static final byte EFFECT_TYPE_JINBI = 10;	
	public static final byte EFFECT_TYPE_BAOSHI = 11;	
	public static final byte EFFECT_TYPE_YAOSHI = 12;	
	
	public static final byte EFFECT_TYPE_BINGDONG2 = 13;	
	public static final byte EFFECT_TYPE_FEITING = 14;
	public static final byte EFFECT_TYPE_WU = 15;
	public static final byte EFFECT_TYPE_NUM2 = 16;
	public static final byte EFFECT_TYPE_WU2 = 17;
	
	
	/**
	 * Kinds 31 to 36 are drawn as frame animations: initEffect sets isSprite for them, and the
	 * kind value itself indexes SpriteLibrary.npcItem0 and paintSprite.
	 */
	public static final byte EFFECT_TYPE_ZHAOHUAN = 31;
	public static final byte EFFECT_TYPE_YUNXUAN = 32;
	public static final byte EFFECT_TYPE_YUNXUAN2 = 33;
	public static final byte EFFECT_TYPE_JIAXUE = 34;
	
	
	
	public static final byte EFFECT_TYPE_BAOZA = 35;
	public static final byte EFFECT_TYPE_BINGDONG = 36;	
	public static final byte EFFECT_TYPE_COMBO = 37;
	
	/**
	 * Chooses between two paths: the SpriteLibrary frame-animation path in update and paint, or
	 * the per-kind bitmap path.
	 */
	public boolean isSprite=false;
	
	/**
	 * Draw layer. paintEffect draws this effect only when the caller passes the same value.
	 * initEffect uses 2 by default, 3 for FEITING and WU, and 0 for JIANSU and ZHAOHUAN.
	 */
	public byte tuchen = 1;
	
	public float size = 1.0f;
	/**
	 * Opacity from 0 to 255, passed to drawImage on the bitmap path; the sprite path always draws
	 * at 255.
	 */
	public short Alpha = 255;
	
	/**
	 * Effect type from the constants above; -1 marks the slot as inactive, and no branch in update
	 * or paint handles it.
	 */
	public int kind = -1;
	/**
	 * Index into gameBegin2.GameSprite of the sprite this effect follows; it is only set for the
	 * follow kinds.
	 */
	public int gensuiID = -1;
	public float x = -1,y = -1;
	/**
	 * Sprite animation tick counter; the frame shown is frames / framesjiange, so each frame lasts
	 * framesjiange ticks.
	 */
	public short frames = 0;
	public short framesjiange = 2;
	/**
	 * Meaning depends on kind: the number shown for NUM, NUM2 and COMBO; speed in hundredths of a
	 * pixel per tick for FEITING, coins and bubbles; a lifetime in ticks for FENGYIN.
	 */
	public int num = 0;
	
	/**
	 * General per-kind timer and its limit. Coins also use eTime values of 1000 and above as phase
	 * markers, which a short can hold.
	 */
	public short eTime = 0;
	public short eTimeMax = 0;
	
	public int actionName = 0;
	GameBegin2 gameBegin2;
	public Effect(GameBegin2 gameBegin2){
		this.gameBegin2 = gameBegin2;
	}
 
	
	/**
	 * Resets the shared state and then sets up per kind. num is stored only for kinds that read
	 * it, so other kinds keep the previous value. Follow kinds take num as a sprite index instead.
	 */
	public void initEffect(int kind,float x,float y,int num)
	{
		this.x=x;
		this.y=y;
		this.kind=kind;
		frames=0;
		size=1;		
		eTime=0;
		eTimeMax=0;	
		tuchen = 2;
		isSprite=false;
		Alpha = 255;
		gensuiID = -1;
		
		switch (kind)
		{
		case EFFECT_TYPE_FEITING:
			this.num = num;
			tuchen = 3;
			GameBegin2.feiting_num++;
			break;
		case EFFECT_TYPE_JINBI:
		case EFFECT_TYPE_BAOSHI:
		case EFFECT_TYPE_YAOSHI:
			GameBegin2.Effect_jibi_num++;
			this.num = num;
			eTime = 0;
			// Length in ticks of the coin's launch arc, rolled between 10 and 20 with throwDice.
			eTimeMax = (short)Library2.throwDice(10, 20);
			break;
		case EFFECT_TYPE_NUM:
		case EFFECT_TYPE_NUM2:
		case EFFECT_TYPE_COMBO:
			this.num = num;
			// Number popups live for 11 plus a throwDice(0, 3) roll ticks; updataEffect counts
			// this down.
			eTime = (byte)(11+Library2.throwDice(0, 3));
			break;
		case EFFECT_TYPE_XULI:
			eTime = 10;
			// Charge ring starts at eTime 10, so its size starts at 1.5 and shrinks by 0.15 per
			// tick.
			size = eTime*0.15f;
			break;
		case EFFECT_TYPE_XULI2:
			eTime = 0;
			size = 0.01f;
			break;
		case EFFECT_TYPE_bg0paopao:
			size = Library2.throwDice(50, 100)/100f;
			this.num = num;
			eTimeMax = (short)Library2.throwDice(8, 15);
			// Starts the bubble at a random point in its four-quarter sway cycle of length
			// eTimeMax*4.
			eTime = (short)Library2.throwDice(0, eTimeMax*4);
			break;
		case EFFECT_TYPE_MOZHI:
			GameBegin2.MOZHI_num++;
			GameMedia.playSound(R.raw.yx016, 0);
			// Seal lasts 10 * GameConfig.Onetime ticks before it expires and grants its
			// achievement.
			eTime = (short)(10*GameConfig.Onetime);
			break;
		case EFFECT_TYPE_FENGYIN:
			size = 2;
			eTime = 15;
			this.num = num;
			// Starts at double size and fully transparent, then shrinks to 1 while fading in.
			Alpha = 0;
			break;
		case EFFECT_TYPE_HUJIA:
		case EFFECT_TYPE_BINGDONG2:
			// num is reused as the index of the sprite whose position this effect tracks.
			gensuiID = num;
			break;
		case EFFECT_TYPE_JIANSU:
			gensuiID = num;
			tuchen = 0;
			break;
		case EFFECT_TYPE_ZHAOHUAN:
			isSprite = true;
			tuchen = 0;
			//这里播放音效
			GameMedia.playSound(R.raw.yx017, 0);
			break;
		case EFFECT_TYPE_YUNXUAN:
		case EFFECT_TYPE_YUNXUAN2:
			gensuiID = num;
			isSprite = true;
			break;
		case EFFECT_TYPE_JIAXUE:
			isSprite = true;
			break;		
		case EFFECT_TYPE_BAOZA:
			isSprite = true;
			GameMedia.playSound(R.raw.yx023, 0);
			break;		
		case EFFECT_TYPE_BINGDONG:
			isSprite = true;
			GameMedia.playSound(R.raw.ice, 0);
			break;	
		case EFFECT_TYPE_WU:	
		case EFFECT_TYPE_WU2:	
			size = Library2.throwDice(100, 250)/100f;
			tuchen = 3;
			break;		
		}
	}
	

	/**
	 * Shorthand that passes false for the second argument.
	 */
	public void changeAction(int name)
	{
		changeAction(name,false);
	}
	
	/**
	 * Only a different name restarts the animation at frame 0 with 2 ticks per frame; the second
	 * argument does not change this.
	 */
	public void changeAction(int name,boolean qiangzhi)
	{		
		if(actionName!=name)
		{
			actionName=name;
			frames=0;
			framesjiange=2;
		}
	}
	
	
	
	public void updataEffect() {
		if (isSprite) {
			if (kind > -1) {
				frames++;
				// One full animation loop lasts row length times framesjiange ticks.
				if (frames >= SpriteLibrary.npcItem0[kind][actionName].length * framesjiange) {
					frames = 0;
					// stunned sprite keeps its effect looping while the stun lasts
					if (kind == EFFECT_TYPE_YUNXUAN) {
						// The stun ring loops only while the followed sprite exists, is not in
						// state 6, 7 or 11, and still has Te_yunxuan left; otherwise it ends at
						// the loop boundary.
						if (gameBegin2.GameSprite[gensuiID].kind > -1 && gameBegin2.GameSprite[gensuiID].state != 6 && gameBegin2.GameSprite[gensuiID].state != 7
								&& gameBegin2.GameSprite[gensuiID].state != 11 && gameBegin2.GameSprite[gensuiID].Te_yunxuan > 0) {
						} else {
							kind = -1;
						}
					} else {
						kind = -1;
					}
				}
			}
		} else {
			// Each CHANGE bitmap shows for 2 ticks. Ending at 2 * length keeps paintEffect's
			// eTime/2 index inside the array.
			if (kind == EFFECT_TYPE_CHANGE) {
				eTime++;
				if (eTime >= GameBegin2.bitmap_effect_CHANGE.length * 2) {
					kind = -1;
				}
			} else if (kind == EFFECT_TYPE_JIZHONG) {
				eTime++;
				if (eTime >= GameBegin2.bitmap_effect_JIZHONG.length * 2) {
					kind = -1;
				}
			} else if (kind == EFFECT_TYPE_NUM || kind == EFFECT_TYPE_NUM2 || kind == EFFECT_TYPE_COMBO) {
				if (eTime > 9) {
					y -= 9 * GameConfig.f_zoom;
				} else if (eTime > 4) {
					y -= (eTime - 4) * GameConfig.f_zoom;
				} else if (eTime > 2) {
					eTime = 1;
				} else {
					if (eTime <= 0) {
						kind = -1;
					}
				}
				eTime--;
			} else if (kind == EFFECT_TYPE_XULI || kind == EFFECT_TYPE_XULI2) {
				// XULI shrinks as eTime falls from 10 and ends below 0; XULI2 grows by 0.2 per
				// tick and ends after 12.
				if (kind == EFFECT_TYPE_XULI) {
					eTime--;
					if (eTime < 0) {
						kind = -1;
					}
					size = eTime * 0.15f;
				} else {
					eTime++;
					if (eTime > 12) {
						kind = -1;
					}
					size = eTime * 0.2f;
				}
				if (kind > -1) {
					if (eTime > 7) {
						// Above eTime 7 the alpha drops 50 per step: eTime 8 gives 255, 9 gives
						// 205, and 12 gives 55. So XULI2 fades out as it grows, and XULI fades in
						// from 205 as it shrinks.
						Alpha = (short) (255 - (eTime - 7 - 1) * 50);
					} else {
						Alpha = 255;
					}
				}
				// Both charge rings stay pinned to Gamejidi.tanGongX2/Y2 every tick.
				x = Gamejidi.tanGongX2;
				y = Gamejidi.tanGongY2;
			} else if (kind == EFFECT_TYPE_bg0paopao) {
				// Bubble rises num/100 pixels per tick and is removed once it is 30*f_zoom above
				// the top.
				y -= num / 100f;
				if (y < -30 * GameConfig.f_zoom) {
					kind = -1;
				}
				if (eTimeMax > 0) {
					// temp is the quarter of the sway cycle, 0 to 3. Quarters 0 and 3 drift right
					// at 5*f_zoom and quarters 1 and 2 drift left. The ticks next to each reversal
					// ease off: with eTimeMax 10, quarter 0 goes 4,3,2,1,0 and quarter 1 goes -1
					// to -5. A temp of 4 resets the cycle and leaves that tick with no drift.
					int temp = (eTime / eTimeMax);
					if (temp >= 4) {
						eTime = 0;
					}
					float tempspeed = 0;
					if (temp == 0 || temp == 3) {
						tempspeed = 5 * GameConfig.f_zoom;
					} else if (temp == 1 || temp == 2) {
						tempspeed = -5 * GameConfig.f_zoom;
					}

					if (temp == 0 && eTime % eTimeMax >= eTimeMax - 5) {
						tempspeed = (eTimeMax - (eTime % eTimeMax) - 1) * GameConfig.f_zoom;
					} else if (temp == 1 && eTime % eTimeMax < 5) {
						tempspeed = -((eTime % eTimeMax) + 1) * GameConfig.f_zoom;
					} else if (temp == 2 && eTime % eTimeMax >= eTimeMax - 5) {
						tempspeed = -(eTimeMax - (eTime % eTimeMax) - 1) * GameConfig.f_zoom;
					} else if (temp == 3 && eTime % eTimeMax < 5) {
						tempspeed = ((eTime % eTimeMax) + 1) * GameConfig.f_zoom;
					}
					x += tempspeed;
					eTime++;
				}
			} else if (kind == EFFECT_TYPE_MOZHI) {
				// On expiry, grants achievement 3. A non-negative result from addchengjiu shows
				// its popup through forbidModule, and the shared MOZHI count is released.
				if (eTime > 0) {
					eTime--;
				} else {
					kind = -1;
					Alpha = 0;
					int temp = GameData.addchengjiu(3);
					if (temp >= 0) {
						GameManager.forbidModule(new chengjiuRun(3, temp));
					}
					GameBegin2.MOZHI_num--;
				}
			} else if (kind == EFFECT_TYPE_FENGYIN) {
				// First shrinks 0.1 per tick from 2 to 1, about 10 ticks, raising alpha 25 each
				// tick. It then blinks while eTime counts down: eTime mod 6 values 0 to 2 give
				// alpha 100 and the rest give 255.
				if (size > 1) {
					size -= 0.1f;
					Alpha += 25;
					if (size < 1) {
						size = 1;
						Alpha = 255;
					}
				} else {
					if (eTime > 0) {
						eTime--;
						if (eTime % 6 / 3 == 0) {
							Alpha = 100;
						} else {
							Alpha = 255;
						}
						if (eTime <= 0) {
							Alpha = 255;
						}
					}
				}
				// num is a lifetime counted down every tick, whatever phase the seal is in.
				num--;
				if (num <= 0) {
					kind = -1;
				}
			} else if (kind == EFFECT_TYPE_HUJIA) {
				// The armour stays only while the followed sprite exists, is not in state 6, 7 or
				// 11, and has Te_hujia left.
				if (gameBegin2.GameSprite[gensuiID].kind > -1 && gameBegin2.GameSprite[gensuiID].state != 6 && gameBegin2.GameSprite[gensuiID].state != 7
						&& gameBegin2.GameSprite[gensuiID].state != 11 && gameBegin2.GameSprite[gensuiID].Te_hujia > 0) {
					x = gameBegin2.GameSprite[gensuiID].x;
					// Raised by half the sprite's height so the armour sits around the body.
					y = gameBegin2.GameSprite[gensuiID].y - SpriteLibrary.GetH(gameBegin2.GameSprite[gensuiID].kind) / 2;
				} else {
					kind = -1;
				}
			} else if (kind == EFFECT_TYPE_BINGDONG2) {
				if (gameBegin2.GameSprite[gensuiID].kind > -1 && gameBegin2.GameSprite[gensuiID].state != 6 && gameBegin2.GameSprite[gensuiID].state != 7
						&& gameBegin2.GameSprite[gensuiID].state != 11 && gameBegin2.GameSprite[gensuiID].Te_bingdong > 0) {
					x = gameBegin2.GameSprite[gensuiID].x;
					y = gameBegin2.GameSprite[gensuiID].y;
				} else {
					kind = -1;
				}
			} else if (kind == EFFECT_TYPE_JIANSU) {
				if (gameBegin2.GameSprite[gensuiID].kind > -1 && gameBegin2.GameSprite[gensuiID].state != 6 && gameBegin2.GameSprite[gensuiID].state != 7
						&& gameBegin2.GameSprite[gensuiID].state != 11 && gameBegin2.GameSprite[gensuiID].Te_jiansu > 0) {
					x = gameBegin2.GameSprite[gensuiID].x;
					y = gameBegin2.GameSprite[gensuiID].y;
				} else {
					kind = -1;
				}
			} else if (kind == EFFECT_TYPE_JINBI || kind == EFFECT_TYPE_BAOSHI || kind == EFFECT_TYPE_YAOSHI) {
				// Three phases. The first is an arc while eTime is below 1000: with eTimeMax 16
				// the first tick rises 20*f_zoom, the lift reaches zero at eTime 8, and it then
				// falls. The second is a 10-tick pause from 1000 to 1009. The third is a flight to
				// the top-right corner.
				if (eTime < 1000) {
					x += (num * GameConfig.f_zoom) / 100f;
					y -= (eTimeMax / 2 - eTime) * 2.5f * GameConfig.f_zoom;
					eTime++;
					if (eTime > eTimeMax) {
						eTime = 1000;
					} else if (eTime > eTimeMax - eTimeMax / 6 && Library2.throwDice(0, 99) < 10) {
						eTime = 1000;
					}
				} else if (eTime < 1010) {
					eTime++;
				} else {
					// Steps 45*f_zoom per tick toward (GameMainScreen_Width, 0). It is collected
					// once within one step, paying 25 money, 1 gem or one of item 7, and the
					// shared coin count is released.
					float tempjiaodu = Library2.getAngle(GameConfig.GameMainScreen_Width - x, 0 - y);
					float tempspeed = 45 * GameConfig.f_zoom;
					x += Library2.getAngleX(tempjiaodu, tempspeed);
					y += Library2.getAngleY(tempjiaodu, tempspeed);
					if (Library2.sqrtValue((int) x, (int) y, GameConfig.GameMainScreen_Width, 0) <= tempspeed) {
						switch (kind) {
							case EFFECT_TYPE_JINBI:
								GameData.addMoney(25);
								break;
							case EFFECT_TYPE_BAOSHI:
								GameData.addGem(1);
								break;
							case EFFECT_TYPE_YAOSHI:
								GameData.addItem(7, 1);
								break;
						}
						GameBegin2.Effect_jibi_num--;
						kind = -1;
						GameMedia.playSound(R.raw.yx006, 0);
					}
				}
			} else if (kind == EFFECT_TYPE_FEITING) {
				// Moves num/100 pixels per tick; the sign of num picks the direction and which
				// edge removes it, 120*f_zoom past the screen.
				x += num / 100f;
				if (num > 0) {
					if (x > GameConfig.GameScreen_Width + 120 * GameConfig.f_zoom) {
						kind = -1;
						GameBegin2.feiting_num--;
					}
				} else {
					if (x < -120 * GameConfig.f_zoom) {
						kind = -1;
						GameBegin2.feiting_num--;
					}
				}
				// Every 10th global tick, drops 3 bombs at random offsets up to 150*f_zoom away.
				// Each deals item 0's damage over a BAOZA-sized rectangle around its point and
				// adds a BAOZA effect, which plays its sound in initEffect.
				if (GameConfig.i_coke % 10 == 0) {
					for (int i = 0; i < 3; i++) {
						int item_x = (int) (x + (Library2.throwDice(0, 300) - 150) * GameConfig.f_zoom);
						int item_y = (int) (y + (Library2.throwDice(0, 300) - 150) * GameConfig.f_zoom);
						int item_w = SpriteLibrary.GetbaozaW(EFFECT_TYPE_BAOZA);
						int item_h = SpriteLibrary.GetbaozaH(EFFECT_TYPE_BAOZA);
						gameBegin2.PlayerBoom(GameItem.getItemAp(0), 0, new RectF(item_x - item_w / 2, item_y - item_h / 2, item_x + item_w / 2, item_y + item_h / 2));
						gameBegin2.addGameEffect(EFFECT_TYPE_BAOZA, item_x, item_y, 0);
					}
				}
			} else if (kind == EFFECT_TYPE_WU || kind == EFFECT_TYPE_WU2) {
				// Fog drifts left 2*f_zoom per tick and ends once its scaled half-width is past
				// the left edge, or when Alpha is 0 or less.
				x -= 2 * GameConfig.f_zoom;
				if ((x < -GameBegin2.bitmap_effect_WU.getWidth() * size / 2) || Alpha <= 0) {
					kind = -1;
				}
			}
		}

	}
		
	/**
	 * Called once per layer; yi_x and yi_y are scroll offsets, and the x offset also adds
	 * GameMainScreen_X.
	 */
	public void paintEffect(Canvas g, int yi_x, int yi_y, byte tuchen) {
		if (this.tuchen == tuchen) {
			int temp_offx = yi_x + GameConfig.GameMainScreen_X;
			if (isSprite) {
				if (kind > -1) {
					g.save();
					SpriteLibrary.paintSprite(g, kind, x + temp_offx, y + yi_y, actionName, frames / framesjiange, size * GameConfig.f_zoom, 255, 0, 0, 0, 0, 0, 0, null);
					g.restore();
				}
			} else {
				if (kind == EFFECT_TYPE_NUM) {
					if (GameBegin2.bitmap_effect_Number01 != null) {
						// Centres the digits on x by subtracting half of digit count times glyph
						// width, with the bottom of the digits at y.
						Library2.DrawNumber(g, GameBegin2.bitmap_effect_Number01, (int) (x + temp_offx) - (num + "").length() * GameBegin2.bitmap_effect_Number01[0].getWidth() / 2, (int) y - GameBegin2.bitmap_effect_Number01[0].getHeight(), GameConfig.Char_num1, num + "", null, 0);
					}
				} else if (kind == EFFECT_TYPE_NUM2) {
					if (GameBegin2.bitmap_effect_Number05 != null) {
						Library2.DrawNumber(g, GameBegin2.bitmap_effect_Number05, (int) (x + temp_offx) - (num + "").length() * GameBegin2.bitmap_effect_Number05[0].getWidth() / 2, (int) y - GameBegin2.bitmap_effect_Number05[0].getHeight(), GameConfig.Char_num3, num + "", null, 0);
					}
				} else if (kind == EFFECT_TYPE_XULI || kind == EFFECT_TYPE_XULI2) {
					if (GameBegin2.bitmap_effect_circle != null) {
						Library2.drawImage(g, GameBegin2.bitmap_effect_circle, x + temp_offx - GameBegin2.bitmap_effect_circle.getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_circle.getHeight() * size / 2, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_bg0paopao) {
					if (GameBegin2.bitmap_effect_bg0paopao != null) {
						Library2.drawImage(g, GameBegin2.bitmap_effect_bg0paopao, x + temp_offx - GameBegin2.bitmap_effect_bg0paopao.getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_bg0paopao.getHeight() * size / 2, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_MOZHI) {
					if (GameBegin2.bitmap_effect_MOZHI != null) {
						Library2.drawImage(g, GameBegin2.bitmap_effect_MOZHI, x + temp_offx - GameBegin2.bitmap_effect_MOZHI.getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_MOZHI.getHeight() * size / 2, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_FENGYIN) {
					if (GameBegin2.bitmap_effect_FENGYIN != null) {
						Library2.drawImage(g, GameBegin2.bitmap_effect_FENGYIN, x + temp_offx - GameBegin2.bitmap_effect_FENGYIN.getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_FENGYIN.getHeight() * size / 2, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_HUJIA) {
					if (GameBegin2.bitmap_effect_HUJIA != null) {
						// Cycles 4 frames from GameBegin2.i_coke, 2 ticks each, anchored 0.65 of
						// the height above the sprite point.
						Library2.drawImage(g, GameBegin2.bitmap_effect_HUJIA[(GameBegin2.i_coke % 8) / 2], x + temp_offx - GameBegin2.bitmap_effect_HUJIA[0].getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_HUJIA[0].getHeight() * size * 0.65f, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_JIANSU) {
					if (GameBegin2.bitmap_effect_JIANSU != null) {
						Library2.drawImage(g, GameBegin2.bitmap_effect_JIANSU[(GameBegin2.i_coke % 8) / 2], x + temp_offx - GameBegin2.bitmap_effect_JIANSU[0].getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_JIANSU[0].getHeight() * size / 2, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_CHANGE) {
					if (GameBegin2.bitmap_effect_CHANGE != null) {
						// Frame eTime/2 stays in range because updataEffect ends the effect at 2 *
						// length.
						Library2.drawImage(g, GameBegin2.bitmap_effect_CHANGE[(eTime / 2)], x + temp_offx - GameBegin2.bitmap_effect_CHANGE[0].getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_CHANGE[0].getHeight() * size / 2, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_JIZHONG) {
					if (GameBegin2.bitmap_effect_JIZHONG != null) {
						Library2.drawImage(g, GameBegin2.bitmap_effect_JIZHONG[(eTime / 2)], x + temp_offx - GameBegin2.bitmap_effect_JIZHONG[0].getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_JIZHONG[0].getHeight() * size / 2, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_JINBI) {
					if (GameBegin2.bitmap_effect_moneyicon != null) {
						// Spins through 4 frames using the global tick GameConfig.i_coke.
						Library2.drawImage(g, GameBegin2.bitmap_effect_moneyicon[GameConfig.i_coke % 4], x + temp_offx - GameBegin2.bitmap_effect_moneyicon[eTime % 4].getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_moneyicon[eTime % 4].getHeight() * size / 2, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_BAOSHI) {
					if (GameBegin2.bitmap_effect_gem != null) {
						Library2.drawImage(g, GameBegin2.bitmap_effect_gem[GameConfig.i_coke % 4], x + temp_offx - GameBegin2.bitmap_effect_gem[eTime % 4].getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_gem[eTime % 4].getHeight() * size / 2, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_YAOSHI) {
					if (GameBegin2.bitmap_effect_key2 != null) {
						Library2.drawImage(g, GameBegin2.bitmap_effect_key2, x + temp_offx - GameBegin2.bitmap_effect_key2.getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_key2.getHeight() * size / 2, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_BINGDONG2) {
					if (GameBegin2.bitmap_effect_BINGDONG != null) {
						// Bottom-anchored: the full scaled height is subtracted so the ice sits
						// above the sprite's point.
						Library2.drawImage(g, GameBegin2.bitmap_effect_BINGDONG[0], x + temp_offx - GameBegin2.bitmap_effect_BINGDONG[0].getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_BINGDONG[0].getHeight() * size, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_FEITING) {
					if (GameBegin2.bitmap_effect_FENTING != null) {
						// A negative horizontal scale mirrors the airship when num is positive,
						// that is, moving right.
						Library2.drawImage(g, GameBegin2.bitmap_effect_FENTING, x + temp_offx - GameBegin2.bitmap_effect_FENTING.getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_FENTING.getHeight() * size / 2, num > 0 ? -size : size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_WU || kind == EFFECT_TYPE_WU2) {
					if (GameBegin2.bitmap_effect_WU != null) {
						Library2.drawImage(g, GameBegin2.bitmap_effect_WU, x + temp_offx - GameBegin2.bitmap_effect_WU.getWidth() * size / 2, y + yi_y - GameBegin2.bitmap_effect_WU.getHeight() * size / 2, size, size, Alpha, 0, 0, 0);
					}
				} else if (kind == EFFECT_TYPE_COMBO) {
					if (GameBegin2.bitmap_effect_combo != null && GameBegin2.bitmap_effect_Number01 != null) {
						// The label and the digits are centred together on x. Their total width is
						// the label width plus the digit count times the glyph width, and the
						// digits start where the label ends.
						int comboWidth = (num + "").length() * GameBegin2.bitmap_effect_Number01[0].getWidth();
						Library2.drawImage(g, GameBegin2.bitmap_effect_combo, x + temp_offx - (GameBegin2.bitmap_effect_combo.getWidth() + comboWidth) / 2, y + yi_y - GameBegin2.bitmap_effect_combo.getHeight(), 1, 1, Alpha, 0, 0, 0);
						Library2.DrawNumber(g, GameBegin2.bitmap_effect_Number01, (int) (x + temp_offx) + (GameBegin2.bitmap_effect_combo.getWidth() + comboWidth) / 2 - comboWidth, (int) y - GameBegin2.bitmap_effect_Number01[0].getHeight(), GameConfig.Char_num1, num + "", null, 0);
					}
				}
			}
		}
	}
}
