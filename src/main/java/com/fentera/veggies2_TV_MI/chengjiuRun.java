/*
 * Shows an achievement award popup as a module. The constructor grants the reward in money and
 * gems, reports it to analytics when enabled, prepares the text and rays, and plays a sound. run
 * and the input handlers move index through three phases. In phase 0 the badge pops through
 * popSize. Phase 1 shows rotating rays, fireworks and the text panel until a key press or touch
 * release. Phase 2 fades the badge out and then calls ChangeModule(null).
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mibeTo.GameConfig;
import com.mibeTo.GameImage;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.SocoSensorEvent;
import com.mibeTo.TextBox;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;

public class chengjiuRun extends com.mibeTo.Module{
	int textH = (int) (120*GameConfig.f_zoom);
	int iPage=0;
	int kind=0;
	int dengji=0;
	int index=0;
	int index2=0;
	float size=1;
	int Alpha=255;
	ShinEffect[] shinEffect=new ShinEffect[10];
	
	final float[] popSize= {0.25f,0.5f,0.75f,1f,1.25f,1.4f,1.6f,1.8f,1.9f,1.7f,1.5f,1.4f,1.55f,1.5f};
	Bitmap bitmap_chengjiu;
	TextBox  textBox;
	
	
	
	public chengjiuRun(int kind, int dengji)
	{
		this.kind=kind;
		this.dengji=dengji;
		
		bitmap_chengjiu=GameImage.getImage("chengjiu/c"+kind+"_"+dengji);
		
		
		
		
		textBox=new TextBox();
		textBox.setTextSize((int) (24*GameConfig.f_zoom));
		textBox.setBoxSize((int)(GameConfig.GameScreen_Width-200*GameConfig.f_zoom), textH);
		textBox.setDefaultColor(Color.argb(255, 34, 83, 100));
		
		// The reward table holds two entries per level: dengji*2 is money and dengji*2+1 is gems.
		// For example, level 1 reads entries 2 and 3, which fill TextBox keywords 1 and 2.
		textBox.setKeyWord(1, ""+GameData.chengjiu_jiangli[kind][dengji*2]);
		textBox.setKeyWord(2, ""+GameData.chengjiu_jiangli[kind][dengji*2+1]);
		String tempstr=GameWord.chenjiuName[GameWord.useLanguage][kind]+"("+GameWord.chenjiu2[GameWord.useLanguage][3]+GameWord.chenjiu2[GameWord.useLanguage][2]+")";
		tempstr+="%n%"+GameWord.chenjiu2[GameWord.useLanguage][4];
		textBox.setString(tempstr);
		// Rewards are granted as soon as the popup is built, not when it closes.
		GameData.addMoney((GameData.chengjiu_jiangli[kind][dengji*2]));
		GameData.addGem(GameData.chengjiu_jiangli[kind][dengji*2+1]);
		
		if(GameConfig.bTongji)
		{
			if(GameConfig.bTongjiDebug)
				System.out.println("<统计> 获得成就  "+GameWord.chenjiuName[0][kind]+"("+dengji+")");
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(GameWord.chenjiuName[0][kind], "等级"+dengji);
			TalkingDataGA.onEvent("成就", map);
			TDGAVirtualCurrency.onReward(GameData.chengjiu_jiangli[kind][dengji*2+1],"成就");
		}
		
		index=0;
		index2=0;
		size=popSize[index2];
		Alpha=255;

		
        int i_x = GameConfig.GameScreen_Width / 2;
        int i_y = (int) (GameConfig.GameScreen_Height / 2-60*GameConfig.f_zoom);
        for (int i = 0; i<shinEffect.length; i++)
        {
            shinEffect[i] = new ShinEffect();
            shinEffect[i].x = i_x;
            shinEffect[i].y = i_y;
            // Integer division gives 36 degrees between rays, so the ten start angles are 36, 72,
            // and so on up to 360.
            shinEffect[i].angle = (360 / shinEffect.length) * (i + 1);
            shinEffect[i].w = GameSetting.GameScreenHeight * 2;
        }
        
        GameMedia.playSound(R.raw.chengjiu,0);
	}

	
	
	/**
	 * Closes the text box, frees the badge image and nulls both fields.
	 */
	@Override
	public void Release() {
		textBox.Close();
		textBox=null;
		GameImage.delImage(bitmap_chengjiu);
		bitmap_chengjiu = null;
		
	}

	@Override
	public boolean initialize() {
		return false;
	}

	@Override
	public void initwordpic() {

	}

	/**
	 * Any key in phase 1 starts the fade. The event is not consumed, since false is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(index==1)
		{
			index=2;
			GameMedia.playSound(R.raw.yx001, 0);
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if(index==1)
		{
			// Only a touch release ends phase 1; presses and moves are ignored.
			if(event.getAction()==MotionEvent.ACTION_UP)//up
			{
				index=2;
				GameMedia.playSound(R.raw.yx001, 0);
			}
		}
	}

	@Override
	public void paint(Canvas canvas) {
		if(index==1)
		{
			Paint paint = new Paint();
	        paint.reset();
	        for(ShinEffect _shinEffect:shinEffect)
	        {
	        	paint.setColor(Color.WHITE);
	            paint.setAlpha(80);
	            RectF oval = new RectF(_shinEffect.x-_shinEffect.w/2, _shinEffect.y-_shinEffect.w/2, _shinEffect.x+_shinEffect.w/2, _shinEffect.y+_shinEffect.w/2);
	            canvas.drawArc(oval, _shinEffect.angle, 15, true, paint);
	            // Rotation happens inside paint, so each ray turns 5 degrees per drawn frame and
	            // wraps once past 360.
	            _shinEffect.angle += 5;
	            if(_shinEffect.angle>360)
	            	_shinEffect.angle-=360;
	            GameManager.addRefreshRect(_shinEffect.x - _shinEffect.w / 2, _shinEffect.y - _shinEffect.w / 2, _shinEffect.w, _shinEffect.w);
	        }
	    
	        // Spawns a firework at a random screen point whenever GameConfig.i_coke is a multiple
	        // of 10.
	        if(GameConfig.i_coke%10==0)
        		GameYanHua.addyanhua(-1, 60, GameLibrary.getIntRandom(0, GameConfig.GameScreen_Width), GameLibrary.getIntRandom(0, GameConfig.GameScreen_Height), 
        				(int) (30*GameConfig.f_zoom), (int) (30*GameConfig.f_zoom), 20, false);
		}
		
		int tempx=GameConfig.GameScreen_Width/2;
		int tempy=(int) (GameConfig.GameScreen_Height/2-60*GameConfig.f_zoom);
		// Scales the badge about a point half a screen across and 60*f_zoom above the vertical
		// center. Alpha carries the phase-2 fade.
		Library2.drawImage(canvas,bitmap_chengjiu,tempx-size*bitmap_chengjiu.getWidth()/2,tempy-size*bitmap_chengjiu.getHeight()/2,size,size,Alpha,0,0,0);
	
		if(index==1)
		{
			int tempw=(int) (350*GameConfig.f_zoom);
			int temph=(int) (150*GameConfig.f_zoom);
			int tempx1=(GameConfig.GameScreen_Width-tempw)/2;
			int tempy1=tempy+(int) (100*GameConfig.f_zoom);
			Library2.paintUI(canvas, null, GameSImage.bitmap_kuang3x3, tempx1, tempy1, tempw, temph, 124, 236, 251);
			// Text longer than one page scrolls up 2 pixels per frame. Once iPage passes the text
			// height plus 10, the text restarts textH below the panel's text origin.
			if(textBox.page()>1)
			{
				iPage+=2;
				if(iPage>textBox.height()+10.0f)
					iPage=-textH;
				textBox.paintText(canvas,(int)(tempx1+20*GameConfig.f_zoom),(int)(20*GameConfig.f_zoom)+tempy1-iPage);
			}
			else
			{
				textBox.paintText(canvas,(int)(tempx1+20*GameConfig.f_zoom),(int)(20*GameConfig.f_zoom)+tempy1);
			}
		}
		
		// Fireworks are drawn and advanced in every phase, and a slot is cleared once updatayanhua
		// returns true for it.
		for(int i=0;i<GameYanHua.yanhua.length;i++)
		{
			if(GameYanHua.yanhua[i]!=null)
				GameYanHua.paintyanhua(canvas, GameYanHua.yanhua[i],0x00FFFFFF,0xFFFFFFFF,4,true);
			if(GameYanHua.yanhua[i]!=null&&GameYanHua.updatayanhua(GameYanHua.yanhua[i]))
				GameYanHua.yanhua[i]=null;
			
		}
	}

	@Override
	public void run() {
		switch (index) {
		case 0:
			// Takes 14 frames through popSize, overshooting before settling at 1.5, which size keeps
			// afterwards.
			index2++;
			if(index2>=popSize.length)
			{
				index2=0;
				index=1;
			}
			else
			{
				size=popSize[index2];
			}
			
			break;
		case 2:
			// Alpha drops by 25 per frame: 255, 230, down to 5. On the 11th frame it reaches -20,
			// is clamped to 0, and the module is closed.
			if(Alpha>0)
			{
				Alpha-=25;
				if(Alpha<=0)
				{
					Alpha=0;
					GameManager.ChangeModule(null);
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
	public void paintBG(Canvas canvas) {
		Library2.paintzhao(canvas, null, Color.BLACK, 120, 0, 0, GameConfig.GameScreen_Width, GameConfig.GameScreen_Height);
	}

}
