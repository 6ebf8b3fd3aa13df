/*
 * Runs a reward screen for a day count. day, given to the constructor, sets how many of five day
 * cards are checked, and the centred button grants a reward chosen by day. The button also logs
 * the claim to TalkingData when enabled, saves and closes the module. run moves the sprites held
 * in yun leftwards, frees those that leave the screen, and every 100 ticks of i_coke may add one,
 * with yuntime steering how often. onTouchEvent recomputes the button's rectangle with the same
 * formula paint uses, so the two must change together.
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
import com.mibeTo.SocoSensorEvent;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class Gamejiangli extends com.mibeTo.Module {
	
	/**
	 * In effect 1-based: card i counts as reached when day > i, and pressJiangli pays by this
	 * value.
	 */
	int day = 0;
	
	ShinEffect shinEffect[] = new ShinEffect[10];
	boolean anjian_jiangli = false;
	
	Bitmap[] bitmap_bg;
	/**
	 * Up to ten sprite slots of {scale, centre x, centre y, x step per tick}; a scale of 0 marks
	 * the slot free.
	 */
	float[][] yun;
	/**
	 * Spawn threshold compared against throwDice(0, 110) in run; a lower value makes a new sprite
	 * more likely.
	 */
	short yuntime;
	
	Bitmap[] bitmap_jiangli;
	Bitmap bitmap_word_0day;
	Bitmap bitmap_word_meirijiangli;
	Bitmap bitmap_word_jiangli;
	Bitmap bitmap_ok;
	
	public Gamejiangli(int day) {
		this.day = day;
		
		// Only GameData.daymun is reset; this.day keeps its value, so a day above 4 still checks
		// all five cards and takes the last branch of pressJiangli.
		if(this.day > 4){
			GameData.daymun = 0;
		}
		anjian_jiangli = false;
		
		bitmap_bg = new Bitmap[4];
		for(int i = 0 ; i < bitmap_bg.length ; i++){
			bitmap_bg[i] = GameImage.getImage("menu/bg"+i+"_0");
		}
		
		yun = new float[10][4];
		// Four sprites are seeded at random x positions so the screen is not empty at start.
		for(int i = 0 ; i < 4 ; i++){
			addyun(true);
		}
		yuntime = 40;
		
		//扇形效果
		int i_x = GameConfig.GameScreen_Width / 2;
		int i_y = (int) (414 * GameConfig.f_zoom);
		for(int i = 0 ; i < shinEffect.length ; i++)
		{
			shinEffect[i] = new ShinEffect();
			shinEffect[i].x = i_x;
			shinEffect[i].y = i_y;
			shinEffect[i].angle = 360 / shinEffect.length * (i + 1);
			shinEffect[i].w = GameSetting.GameScreenHeight * 2;
		}
		
		bitmap_jiangli = new Bitmap[5];
		for(int i = 0 ; i < bitmap_jiangli.length ; i++){
			bitmap_jiangli[i] = GameImage.getImage("jiangli/word_"+(i+1)+"day");
		}
		
		bitmap_word_0day = GameImage.getImage("jiangli/word_0day");
		bitmap_word_meirijiangli = GameImage.getImage("jiangli/word_meirijiangli");
		bitmap_word_jiangli = GameImage.getImage("jiangli/word_jiangli");
		bitmap_ok = GameImage.getImage("jiangli/ok");
	}
	
	@Override
	public void Release() {
		for(int i = 0 ; i < bitmap_bg.length ; i++){
			GameImage.delImage(bitmap_bg[i]);
			bitmap_bg[i] = null;
		}
		bitmap_bg = null;
		
		for(int i = 0 ; i < bitmap_jiangli.length ; i++){
			GameImage.delImage(bitmap_jiangli[i]);
			bitmap_jiangli[i] = null;
		}
		bitmap_jiangli = null;
		
		GameImage.delImage(bitmap_word_0day);
		bitmap_word_0day = null;
		
		GameImage.delImage(bitmap_word_meirijiangli);
		bitmap_word_meirijiangli = null;
		
		GameImage.delImage(bitmap_word_jiangli);
		bitmap_word_jiangli = null;
		
		GameImage.delImage(bitmap_ok);
		bitmap_ok = null;
	}

	@Override
	public boolean initialize() {
		return false;
	}

	@Override
	public void initwordpic() {
		
	}

	@Override
	public void onSensorChanged(SocoSensorEvent sensorEvent) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Center, Enter and gamepad X claim the reward the same way a tap does.
		if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BUTTON_X){
			pressJiangli();
		}
		return false;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		
		// Same rectangle paint uses for the button at rest; the enlarged drawn size is not part of
		// the hit box.
		int tempy = (int)(GameConfig.GameScreen_Height - bitmap_word_jiangli.getHeight() - 90 * GameConfig.f_zoom);
		int tempx = GameConfig.GameScreen_Width / 2 - bitmap_word_jiangli.getWidth() / 2;
		// A tap counts only if it both starts and ends inside the button, and the flag is cleared
		// on every UP.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(Library2.CollisionTest(x, y, tempx, tempy, 
					bitmap_word_jiangli.getWidth() + tempx, bitmap_word_jiangli.getHeight()+tempy)){
				anjian_jiangli = true;
			}
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			if(anjian_jiangli){
				if(Library2.CollisionTest(x, y, tempx, tempy, 
						bitmap_word_jiangli.getWidth() + tempx, bitmap_word_jiangli.getHeight()+tempy)){
					pressJiangli();
				}
			}
			anjian_jiangli = false;
		}
	}

	@Override
	public void paint(Canvas canvas) {
		
		int tempx,tempy;
		float tempw;
		
		// Triangle wave over i_coke: remainder 0 gives 10, 5 gives 0 and 10 gives 10, so the
		// button pulses in size.
		float rate = Math.abs(GameConfig.i_coke % 11 - 5) * 2;
		
		Paint paint = new Paint();
		
		canvas.drawColor(Color.rgb(69, 160, 232));
		Library2.drawImage(canvas, bitmap_bg[0], 
				0, 0, 
				GameConfig.GameScreen_Width / (float)bitmap_bg[0].getWidth(), 1, 255, 0, 0, 0);
		// bg[2] is drawn twice along the bottom, once ending at the centre with factor 1 and once
		// starting there with factor -1.
		Library2.drawImage(canvas, bitmap_bg[2], 
				GameConfig.GameScreen_Width / 2 - bitmap_bg[2].getWidth(), GameConfig.GameScreen_Height - bitmap_bg[2].getHeight(), 1, 1, 255, 0, 0, 0);
		Library2.drawImage(canvas, bitmap_bg[2], 
				GameConfig.GameScreen_Width / 2, GameConfig.GameScreen_Height - bitmap_bg[2].getHeight(), -1, 1, 255, 0, 0, 0);
		canvas.drawBitmap(bitmap_bg[1], 
				GameConfig.GameScreen_Width / 2 - bitmap_bg[1].getWidth() / 2, 
				GameConfig.GameScreen_Height - bitmap_bg[1].getHeight(), null);
		for(int i = 0 ; i < yun.length ; i++){
			if(yun[i][0] != 0){
				// Each sprite is drawn centred on its stored point by subtracting half its scaled
				// size.
				Library2.drawImage(canvas, bitmap_bg[3], yun[i][1] - bitmap_bg[3].getWidth()*yun[i][0]/2, yun[i][2] - bitmap_bg[3].getHeight()*yun[i][0]/2, yun[i][0], yun[i][0], 255, 0, 0, 0);
			}
		}
		
		tempy = (int)(30 * GameConfig.f_zoom);
		canvas.drawBitmap(bitmap_word_meirijiangli, GameConfig.GameScreen_Width / 2 - bitmap_word_meirijiangli.getWidth() / 2, tempy, null);
		
		paint.reset();
		tempw = 6 * GameConfig.f_zoom;
		// Five cards plus four gaps of 6*f_zoom are centred as a row, using card 0's width for all
		// five.
		tempx = (int)(GameConfig.GameScreen_Width - (0 + tempw * 4 + bitmap_jiangli[0].getWidth() * 5)
				) / 2;
		tempy = GameConfig.GameScreen_Height / 2 - bitmap_jiangli[0].getHeight() / 2;
		for(int i = 0 ; i < bitmap_jiangli.length ; i++){
			canvas.drawBitmap(bitmap_jiangli[i], tempx, tempy, paint);
			// Day 3 checks cards 0 to 2 and lays word_0day over cards 0 and 1, the days before the
			// current one.
			if(this.day > i){
				canvas.drawBitmap(bitmap_ok, tempx + bitmap_jiangli[0].getWidth()/2 - bitmap_ok.getWidth() / 2, 
						tempy + 320 * GameConfig.f_zoom - bitmap_ok.getHeight()/2, paint);
			}
			if(this.day > i + 1){
				canvas.drawBitmap(bitmap_word_0day, tempx, tempy, paint);
			}
			tempx += bitmap_jiangli[i].getWidth() + tempw;
		}
		
		tempy = (int)(GameConfig.GameScreen_Height - bitmap_word_jiangli.getHeight() - 90 * GameConfig.f_zoom);
		tempx = GameConfig.GameScreen_Width / 2 - bitmap_word_jiangli.getWidth() / 2;
		// Shifting by width*rate/100 is half the extra width of scale 1+0.02*rate, so the button
		// stays centred; width/10 does the same for scale 1.2 while held.
		if( (GameConfig.ControlMode & 0x30) != 0){
			Library2.drawImage(canvas, bitmap_word_jiangli, 
					tempx - bitmap_word_jiangli.getWidth() * rate / 100, tempy - bitmap_word_jiangli.getHeight() * rate / 100, 
					1 + 0.02f * rate, 1 + 0.02f * rate, 255, 0, 0, 0);
		}else{
			Library2.drawImage(canvas, bitmap_word_jiangli, 
					tempx - (anjian_jiangli ? bitmap_word_jiangli.getWidth() / 10 : 0), tempy - (anjian_jiangli ? bitmap_word_jiangli.getHeight() / 10 : 0), 
					anjian_jiangli ? 1.2f : 1.0f, anjian_jiangli ? 1.2f : 1.0f, 255, 0, 0, 0);
		}
	}

	@Override
	public void paintBG(Canvas canvas) {
		
	}

	@Override
	public void run() {
		int yunW = 0;
		yunW = bitmap_bg[3].getWidth();
		for(int i = 0 ; i < yun.length ; i++){
			if(yun[i][0] != 0){
				if(yun[i][3] != 0){
					yun[i][1] += yun[i][3];
				}
				// A sprite is freed once it is fully past either edge plus a 20*f_zoom margin;
				// each exit lowers yuntime by 5, which makes the next spawn more likely.
				if(yun[i][1] < -yunW*yun[i][0]/2 - 20 * GameConfig.f_zoom){
					yun[i][0] = 0;
					yuntime -= 5;
				}else if(yun[i][1] > GameConfig.GameScreen_Width + yunW*yun[i][0]/2 + 20 * GameConfig.f_zoom){
					yun[i][0] = 0;
					yuntime -= 5;
				}
			}
		}
		// Every 100 ticks a cloud may spawn. A spawn raises yuntime by 10 and a miss lowers it by 10.
		if(GameConfig.i_coke%100 == 0){
			if(Library2.throwDice(0, 110)>=yuntime){
				addyun(false);
				yuntime += 10;
			}else{
				yuntime -= 10;
			}
		}
	}
	
	public void addyun(boolean begin)
	{
		for(int i = 0 ; i < yun.length ; i++){
			if(yun[i][0] == 0){
				// Scale is about 1 to 2, y about 80 to 600 scaled, and the step about -0.7 to -1.5
				// per tick, so every sprite moves left; when all slots are full nothing is added.
				yun[i][0] = Library2.throwDice(100, 200) / 100.0f;
				yun[i][2] = Library2.throwDice(80, 600) * GameConfig.f_zoom;
				yun[i][3] = Library2.throwDice(70, 150) / 100.0f;
				yun[i][3] *= -1;
				// New sprites start just past the right edge, while begin places them anywhere
				// across the width.
				yun[i][1] = GameConfig.GameScreen_Width+ yun[i][0] * bitmap_bg[3].getWidth() / 2;
				if(begin){
					yun[i][1] = Library2.throwDice(0, GameConfig.GameScreen_Width);
				}
				break;
			}
		}
	}
	
	public void pressJiangli(){
		
		// Days 1 to 3 pay 1000, 3000 and 5000 money and day 4 pays 2 gems; any other value,
		// including 0 or anything above 4, pays 5 gems.
		if(this.day == 1){
			GameData.addMoney(1000);
		}else if(this.day == 2){
			GameData.addMoney(3000);
		}else if(this.day == 3){
			GameData.addMoney(5000);
		}else if(this.day == 4){
			GameData.addGem(2);
		}else{
			GameData.addGem(5);
		}
		
		if(GameConfig.bTongji){
			if(GameConfig.bTongjiDebug){
				System.out.println("<统计> 连续登录"+this.day+"天");
			}
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("登录","天数"+this.day);
			TalkingDataGA.onEvent("连续登录", map);
		}
		
		// Saves after crediting and before the module is closed.
		new GameData().saveGame();
		GameManager.ChangeModule(null);
	}
}
