/*
 * Shows a horizontally scrollable strip of help pages over a sky gradient with drifting clouds,
 * and leaves through GameManager.ChangeModule(null) on a key or the on-screen back button.
 * initialize loads the images and sets up the Tuodong scroller and the cloud slots. run moves,
 * frees and spawns clouds, while paint draws the clouds, the pages and a pulsing back button. The
 * key and touch handlers drive the scroller. Release frees what initialize loaded, so it relies on
 * initialize having run.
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
import com.mibeTo.Module;
import com.mibeTo.SocoSensorEvent;

public class GameHelp extends Module{
	
	Bitmap[] bitmap_help ;
	Bitmap[] bitmap_bg;
	Tuodong tuodong;
	/**
	 * Ten cloud slots of {scale, x, y, speed}; a scale of 0 marks a free slot.
	 */
	float[][] yun;
	float rate;
	/**
	 * Spawn threshold for clouds: run lowers it when clouds leave or a spawn roll fails and raises
	 * it after a spawn, so the cloud count settles around a balance.
	 */
	short yuntime;
	int helpPicNum = 3;//help图片数量
	@Override
	public void Release() {
		int i;
		for(i=0;i<bitmap_help.length;i++) GameImage.delImage(bitmap_help[i]);
		for(i=0;i<bitmap_bg.length;i++) GameImage.delImage(bitmap_bg[i]);
		bitmap_bg = null; bitmap_help = null;			
	}

	@Override
	public boolean initialize() {
		// Slot 0 is the ground image drawn in paintBG, slot 1 the cloud and slot 2 the back
		// button.
		bitmap_bg = new Bitmap[3];
    	bitmap_bg[0] = GameImage.getImage("menu/bg1_0");
    	bitmap_bg[1] = GameImage.getImage("menu/bg3");
    	bitmap_bg[2] = GameImage.getImage("GameAniu/button_back");
    	tuodong = new Tuodong();
    	// Help pages load from language/t2 upward, one for each of helpPicNum; their widths go to
    	// the scroller together with 30.
    	bitmap_help = new Bitmap[helpPicNum];
    	int[] tempx = new int[bitmap_help.length];
    	for(int i=0;i<bitmap_help.length;i++){
	    		bitmap_help[i] = GameImage.getImage("language/t"+(i+2));
    		tempx[i] = bitmap_help[i].getWidth();
    	}
    	tuodong.init(30, tempx);
    	anjian_back = false;
    	
    	yun = new float[10][4];
    	// Scatters four clouds across the whole width so the first frame is not empty.
    	for(int i=0;i<4;i++) addyun(true);
    	yuntime = 40;
    	
		return false;
	}
	/**
	 * Fills the first free slot with a scale of 1 to 2, a y of 80 to 600 times f_zoom and a
	 * leftward speed of 0.7 to 1.5 per tick. New clouds start just past the right edge, or
	 * anywhere across the width when isfor is set. With all ten slots in use it does nothing.
	 */
	public void addyun(boolean isfor){
		for(int i=0;i<yun.length;i++){
			if(yun[i][0]==0){
				yun[i][0] = Library2.throwDice(100, 200)/100f;
				yun[i][2] = Library2.throwDice(80, 600)* GameConfig.f_zoom;
				yun[i][3] = Library2.throwDice(70, 150)/100f;
				yun[i][3]*=-1f;
				
				yun[i][1] = GameConfig.GameScreen_Width+(yun[i][0]*bitmap_bg[1].getWidth()/2);
				if(isfor) yun[i][1] = Library2.throwDice(0, GameConfig.GameScreen_Width);
				break;
			}
		}
	}

	@Override
	public void initwordpic() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When either of these mode bits is set, the D-pad moves between pages and center, enter or
		// back leaves. Otherwise only BACK leaves.
		if((GameConfig.ControlMode & 0x30)!=0){
			if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT){
				tuodong.onLeft();	
			} else if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){
				tuodong.onRight();
			} else if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER || keyCode==KeyEvent.KEYCODE_ENTER || keyCode==KeyEvent.KEYCODE_BACK){
				GameMedia.playSound(R.raw.yx001, 0);
				GameManager.ChangeModule(null);
			}
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				GameMedia.playSound(R.raw.yx001, 0);
				GameManager.ChangeModule(null);
			} 
		}
		return false;
	}
	

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
	boolean anjian_back = false;
	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Touches in the bottom 15% of the screen start no drag, leaving that band to the back
			// button.
			if(y<GameSetting.GameScreenHeight*0.85f) tuodong.onDown(x);
			if(Library2.CollisionTest(x, y, 10, GameSetting.GameScreenHeight - bitmap_bg[2].getHeight()-10, bitmap_bg[2].getWidth()+10, GameSetting.GameScreenHeight-10))  anjian_back = true;	
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			tuodong.onMove(x);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			tuodong.onUP(x);
			// Leaving fires only when the press both began and ended inside the back button area.
			if(anjian_back){
				if(Library2.CollisionTest(x, y, 10, GameSetting.GameScreenHeight - bitmap_bg[2].getHeight()-10, bitmap_bg[2].getWidth()+10, GameSetting.GameScreenHeight-10)){
					GameMedia.playSound(R.raw.yx001, 0);
					GameManager.ChangeModule(null);
				}	
			}
			anjian_back = false;
		}
	}

	@Override
	public void paint(Canvas canvas) {	
		// Pulses from 10 down to 0 and back over 11 ticks: i_coke % 11 of 0 gives 10, and of 5
		// gives 0.
		rate = Math.abs( ((GameConfig.i_coke%11) -5) ) * 2;
		int i;
		for (i = 0; i < yun.length; i++) {
			if (yun[i][0] != 0) {
				Library2.drawImage(canvas, bitmap_bg[1], yun[i][1] - bitmap_bg[1].getWidth()*yun[i][0]/2, 
						yun[i][2] - bitmap_bg[1].getHeight()*yun[i][0]/2, yun[i][0], yun[i][0],255, 0, 0, 0);

			}
		}
		// Pages are laid side by side from a start that centers the first one, shifted by the
		// scroller offset and spaced by its gap.
		int tempx = GameSetting.GameScreenWidth/2-bitmap_help[0].getWidth()/2;
		int tempy = GameSetting.GameScreenHeight/2-bitmap_help[0].getHeight()/2;
		for(i=0;i<bitmap_help.length;i++){
			Library2.drawBitmap(canvas, bitmap_help[i], tuodong.x +tempx, tempy, null);
			tempx+= bitmap_help[i].getWidth()+tuodong.jiege;
		}	
		tuodong.run();
		// Scales the back button by 1 to 1.2 with rate and shifts it left and up by rate percent
		// of its size, half the growth, so it swells about its center.
		Library2.drawImage(canvas, bitmap_bg[2], 10 - ((bitmap_bg[2].getWidth()*rate)/100), GameConfig.GameScreen_Height - bitmap_bg[2].getHeight()-10-bitmap_bg[2].getHeight()*rate/100,1f+ rate*0.02f, 1f+rate*0.02f, 255, 0, 0, 0);
		
	}

	@Override
	public void run() {
		
		int yunW = bitmap_bg[1].getWidth();
		for (int i = 0; i < yun.length; i++) {
			if (yun[i][0] != 0) {
				if (yun[i][3] != 0) {
					yun[i][1] += yun[i][3];
				}
				// A cloud leaves once it is past either edge by half its scaled width plus 20 *
				// f_zoom; its slot is freed and the threshold drops by 5.
				if (yun[i][1] < -yunW * yun[i][0] / 2-GameConfig.f_zoom*20) {
					yun[i][0] = 0;
					yuntime-=5;
				} else if (yun[i][1] > GameConfig.GameScreen_Width
						+ (yunW * yun[i][0] / 2 + GameConfig.f_zoom*20)) {
					yun[i][0] = 0;
					yuntime-=5;
				}
			}
		}
		
		// Every 100 ticks, a roll of 0 to 110 at or above yuntime spawns a cloud.
		if(GameConfig.i_coke%100==0){
			if(Library2.throwDice(0, 110)>=yuntime){
				addyun(false);
				yuntime+=10;
			}else {
				yuntime-=10;
			}
		}
	}

	@Override
	public void onSensorChanged(SocoSensorEvent event) {
	}

	@Override
	public void paintBG(Canvas canvas) {
		// Fills the sky gradient, then pins the ground image to the bottom center.
		Library2.paintjianbian(canvas, Color.argb(255, 10, 162, 228),
				Color.argb(255, 173, 222, 242));	
		Bitmap tempBitmap = bitmap_bg[0];
		canvas.drawBitmap(tempBitmap, GameConfig.GameScreen_Width/2-tempBitmap.getWidth()/2, GameConfig.GameScreen_Height-tempBitmap.getHeight(), null);	
		
	}



}
