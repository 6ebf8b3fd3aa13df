/*
 * Shows a card for a newly met character as a short animation over a dimmed screen, driven by the
 * state number in index. run() advances that state once per tick, and paint() draws from it. A
 * non-enemy kind slides down from above the top edge and then grows, while an enemy kind starts
 * centred and grows at once. Once the card is full size, a touch or key press starts a fade-out
 * for non-enemy cards or a shrink for enemies. Each exit path calls
 * GameManager.ChangeModule(null).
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

public class GameTushow extends com.mibeTo.Module {
	Bitmap bitmap_tujian;
	Bitmap bitmap_newhuoban;
	/**
	 * x,y are the card centre in screen pixels, Alpha is the draw opacity from 0 to 255, and index
	 * is the animation state read by run, paint and the input handlers.
	 */
	int x,y,Alpha,index;
	int kind;
	/**
	 * size is the draw scale; states 1 and 3 clamp it to the range 0.3 to 1.
	 */
	float size;
	
	public GameTushow(int kind) {
		this.kind = kind;
	
		if (SpriteLibrary.isEnemy(kind)==0) {
			GameData.Gameicon_new[0]++;
			
			// The card number is this kind's PlayerType2 entry plus one, so a table entry of 0
			// loads card_PC_1.
			bitmap_tujian = GameImage.getImage("language/"+GameSetting.Language+"/tujian/card_PC_"+(Gametujian.PlayerType2[GameEquipMent.getPlayerTypeID(kind,Gametujian.PlayerType)]+1));
			x = GameConfig.GameScreen_Width / 2;
			// Starting half the card height above the top edge keeps the card hidden until state 0
			// moves it down.
			y = -bitmap_tujian.getHeight() / 2;
			bitmap_newhuoban = GameImage.getImage("language/"+GameSetting.Language+"/cardnew");
			index = 0;
			Alpha = 255;
			size = 0.3f;
			GameMedia.playSound(R.raw.newplayer, 0);
		}else {
			// Kinds of 9000 and above name their card file directly, so kind 9001 loads
			// card_NPC_9001, and they do not raise the second new-icon counter.
			if (kind<9000) {
				GameData.Gameicon_new[1]++;
				
				bitmap_tujian = GameImage.getImage("language/"+GameSetting.Language+"/tujian/card_NPC_"+ (Gametujian.EnemyType2[GameEquipMent.getPlayerTypeID(kind,Gametujian.EnemyType)]+1));  			
	        
			}else {
				bitmap_tujian = GameImage.getImage("language/"+GameSetting.Language+"/tujian/card_NPC_"+ kind);
			}
			GameMedia.playSound(R.raw.newenemy, 0);
			
			
			
			y = GameConfig.GameScreen_Height / 2;
			x = -bitmap_tujian.getWidth() / 2;
			index 	 = 0;
			Alpha = 255;
			// The final x and index place the card at screen centre in state 1, so enemy cards
			// skip the slide-in of state 0.
			x = GameConfig.GameScreen_Width/2;
			index = 1;
			size = 0.3f;
			
			 
		}
	}
	

	@Override
	public boolean initialize() {
		return false;
	}

	@Override
	public void Release() {
		GameImage.delImage(bitmap_tujian);
		bitmap_tujian =null;
		GameImage.delImage(bitmap_newhuoban);
		bitmap_newhuoban =null;
	}

	@Override
	public void initwordpic() {

	}

	@Override
	public void onTouchEvent(MotionEvent e) {
		if (e.getAction()==MotionEvent.ACTION_DOWN) {
			// A press only counts once the card is full size in state 2; presses in other states
			// are ignored.
			if (index==2) {
				if (SpriteLibrary.isEnemy(kind)==0) {
					index = 5;
				}
				else {
					index = 3;
				}
			}
		}
	}
	
	@Override
	public void paint(Canvas canvas) {
		// After Release clears the card, the next paint leaves this module instead of drawing.
		if(bitmap_tujian == null){
			GameManager.ChangeModule(null);
		}else{
			// Half the width and half the height are scaled by size before subtracting, so the
			// card stays centred on x,y as it grows or shrinks.
			Library2.drawImage(canvas,bitmap_tujian, x-bitmap_tujian.getWidth()/2*size, y-bitmap_tujian.getHeight()/2*size, size, size, Alpha, 0, 0, 0);
			if (SpriteLibrary.isEnemy(kind)==0) {
				if (index==2) {
					// The banner sits directly above the card, which is full size in state 2, so
					// the unscaled card height is used to place it.
					Library2.drawImage(canvas, bitmap_newhuoban, GameConfig.GameScreen_Width/2 - bitmap_newhuoban.getWidth()/2, 
							GameConfig.GameScreen_Height/2 - bitmap_tujian.getHeight()/2 - bitmap_newhuoban.getHeight(), 1, 1, Alpha, 0, 0, 0);
				}
			}
		}
		
	}
	
	@Override
	public void paintBG(Canvas canvas) {
		Library2.paintzhao(canvas,null,Color.BLACK,100,0,0,GameConfig.GameScreen_Width,GameConfig.GameScreen_Height);
	}

	@Override
	public void run() {
		switch (index) {
		case 0:
			// With the constructor's centred x, only y moves here, in steps of 30 times f_zoom;
			// both values are clamped so the equality test below can pass.
			if (x<GameConfig.GameScreen_Width/2) {
				x+=30*GameConfig.f_zoom;
				if (x>GameConfig.GameScreen_Width/2) {
					x = GameConfig.GameScreen_Width/2;
				}
			}
			
			if (y<GameConfig.GameScreen_Height/2) {
				y+=30*GameConfig.f_zoom;
				if (y>GameConfig.GameScreen_Height/2) {
					y = GameConfig.GameScreen_Height/2;
				}
			}
			
			if (x==GameConfig.GameScreen_Width/2 && y==GameConfig.GameScreen_Height/2) {
				index = 1;
			}
			break;
		case 1:
			// Starting at 0.3 and rising by 0.07 per tick, the scale passes 1 after about ten
			// ticks, then clamps to 1 and waits in state 2.
			size+=0.07f;
			if (size>1) {
				size = 1f;
				index = 2;
			}
			break;
			
		case 2:
			
			break;
		case 3:
			size -= 0.07f;
			if (size<0.3f) {
				size = 0.3f;
				index = 4;
				GameManager.ChangeModule(null);
			}
			break;
		case 4:
			// The limit is the screen width plus half the unscaled card width, so the centre
			// travels that far past the right edge.
			if (x<GameConfig.GameScreen_Width + bitmap_tujian.getWidth()/2) {
				x+=30*GameConfig.f_zoom;
				if (x>=GameConfig.GameScreen_Width + bitmap_tujian.getWidth()/2) {
					GameManager.ChangeModule(null);
				}
			}
			break;
		case 5:
			// Starting at 255 and falling by 20 per tick, opacity reaches -5 on the 13th tick,
			// which ends the module and clamps the value to 0.
			Alpha-=20;
			if (Alpha<=0) {
				GameManager.ChangeModule(null);
				Alpha = 0;
			}
			break;
		
		case 6:
		case 8:
		// States 6 to 11 pulse the card: even states fade in by 30 and odd states fade out by 18.
		// After state 11 the cycle returns to state 0 at full opacity.
		case 10: 		
			Alpha+=30;
			if (Alpha>=255) {
				Alpha= 255 ;
				index++;
			}
			break;
		case 7:
		case 9:
		case 11:
			Alpha-= 18;
			if (Alpha<=0) {
				Alpha = 0;
				index++;
				if (index>=12) {
					index = 0;
					Alpha = 255 ;
				}
			}
			break;
		
		default:
			break;
		}
	}

	@Override
	public void onSensorChanged(SocoSensorEvent event) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys act like a touch: any key in state 2 starts the exit path, and the method returns
		// false in every case.
		if (index==2) {
				if (SpriteLibrary.isEnemy(kind)==0) {
					index = 5;
				}
				else {
					index = 3;
				}
			}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
}
