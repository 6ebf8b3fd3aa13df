/*
 * Runs the challenge-selection screen: a 3×4 grid of challenge tiles, an endless-mode button, a
 * back button, a gem and money bar with an add-gem button, drifting clouds, and a popup listing
 * the hero levels a locked challenge needs. initialize() builds the unlock table, clouds and
 * pager; run() moves the clouds and rebuilds the unlock table after a hand-off; paint() draws
 * everything and drives the loading counter. Touch and key handlers only set pressed flags, open
 * the popup, or set loading to 1, 31 or 41. paint() then counts loading up and opens the equipment
 * screen or the shop on a later frame.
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

public class Gametiaozhan extends com.mibeTo.Module {
	/**
	 * One entry per challenge script: an index 0 to 2 into bitmap_select_3 for the tile's reward
	 * icon, or -1 when no icon is drawn.
	 */
	byte[] baoxiang;
	Tuodong tuodong;
	/**
	 * Shared gate: while false, paint draws nothing and touch and key input are ignored; it is
	 * cleared when play hands off to GameEquipMent.
	 */
	public static boolean ishua = true;
	/**
	 * Loading counter: 0 is idle; 1, 31 and 41 start the challenge, endless and shop hand-offs,
	 * which paint counts up frame by frame.
	 */
	public static byte loading = 0;
	boolean anjian_back, anjian_jiabaoshi=false;
	boolean[] anjian_guanka;
	/**
	 * The (player type, required level) pairs of the locked challenge whose requirement popup is
	 * open.
	 */
	int[] yaoqiu;
	/**
	 * Ten cloud slots, each holding {scale, x, y, x speed}; a scale of 0 marks a free slot.
	 */
	float [][]yun;
	/**
	 * Spawn threshold for clouds; run compares a 0–110 dice roll against it, so a higher value
	 * makes a new cloud less likely.
	 */
	short yuntime;
	/**
	 * 0 shows the grid; 1 shows the requirement popup over it and routes input to closing that
	 * popup.
	 */
	int index,guanka;
	Bitmap[] bitmap_num_6_1;
	 /**
	  * Per-challenge unlock flags, filled by initdata and read by both the painter and the input
	  * handlers.
	  */
	 public boolean[] Tiaozhan;
	 Bitmap bitmap_word_dacheng;
	public Gametiaozhan(int g){
		// A negative argument is clamped to 0.
		guanka=Math.max(g, 0);
		bitmap_bgID = -1;
		 
		bitmap_star = new Bitmap[2]; 
		bitmap_star[0]=GameImage.getImage("tiaozhan/star_5");
		bitmap_star[1]=GameImage.getImage("tiaozhan/star_6");
		bitmap_select1=GameImage.getImage("tiaozhan/select3");
		bitmap_word_dacheng=GameImage.getImage("tiaozhan/word_dacheng");
		bitmap_num_6_1=GameImage.getAutoSizecutBitmap("mun/num_6_1", 11,1,(byte)0);
		bitmap_select_3=new Bitmap[3][];
		for(int i=0; i<bitmap_select_3.length; i++){
			bitmap_select_3[i]=new Bitmap[2];
			bitmap_select_3[i][0]=GameImage.getImage("tiaozhan/select_open_"+(i+1));
			bitmap_select_3[i][1]=GameImage.getImage("tiaozhan/select_finish_"+(i+1));
		}
		bitmap_lock_1=GameImage.getImage("tiaozhan/lock_3");
		bitmap_Bt_endless=new Bitmap[2];
		bitmap_Bt_endless[0]=GameImage.getImage("tiaozhan/Bt_endless");
		bitmap_Bt_endless[1]=GameImage.getImage("tiaozhan/Bt_endless2");

		bitmap_writing_1=GameImage.getImage("tiaozhan/writing_1");
		bitmap_sun=GameImage.getAutoSizecutBitmap("shop/sun",3,1,(byte)0);
		bitmap_hero=new Bitmap[GameShop.PlayerType.length];
		// bitmap_hero is filled in pairs: slot 2k holds hero(k+1) and slot 2k+1 its "_2" variant,
		// which the popup uses for levels of 3 and above.
		for(int i=0; i<bitmap_hero.length/2; i++)
		{
			bitmap_hero[i*2]=GameImage.getImage("icon_player_item/hero"+(i+1));
			bitmap_hero[i*2+1]=GameImage.getImage("icon_player_item/hero"+(i+1)+"_2");
		}
		bitmap_back = GameImage.getImage("GameAniu/button_back");
		bitmap_GameUI5 = GameImage.getImage("GameUI/GameUI5");
		bitmap_GameUI6 = GameImage.getImage("GameUI/GameUI6");
		

		 
		bitmap_123=GameImage.getAutoSizecutBitmap("menu/123", 2,1,(byte)0);
		 
		bitmap_bg=new Bitmap[4];
		for(int i=0; i<bitmap_bg.length; i++){
			bitmap_bg[i]=GameImage.getImage("menu/bg"+i+"_0");
		}

		GameScript gs=new GameScript();
		baoxiang=new byte[gs.tiaozhanScriptData.length];
		for(int i=0;  i<baoxiang.length; i++){
			// A script whose last entry starts with a record of 12 gets a reward icon: its second
			// value minus 3 picks the row in bitmap_select_3, so a value of 4 selects
			// select_open_2 and select_finish_2. Any other script gets -1.
			if(gs.tiaozhanScriptData[i][gs.tiaozhanScriptData[i].length-1][0][0]==12)
			{
				baoxiang[i]=(byte)(gs.tiaozhanScriptData[i][gs.tiaozhanScriptData[i].length-1][0][1]-3);
			}
			else{
				baoxiang[i]=(byte) -1;
			}
		}	
	}
	
	/**
	 * Frees every bitmap the constructor loaded and nulls the fields; the shared GameSImage images
	 * are left alone.
	 */
	public void Release() {	
		Release2();
	}
	public void Release2() {
		for(int i=0; i<bitmap_bg.length; i++){
			GameImage.delImage(bitmap_bg[i]);
			bitmap_bg[i]=null;
		}	
		bitmap_bg=null;
		for (int i = 0; i < bitmap_star.length; i++) {
			GameImage.delImage(bitmap_star[i]);
		}
		bitmap_star = null;
		GameImage.delImageArray(bitmap_num_6_1);
		bitmap_num_6_1=null;
		GameImage.delImage(bitmap_select1);
		bitmap_select1 = null;
		for(int i=0; i<bitmap_select_3.length; i++){
			for(int i2=0; i2<bitmap_select_3[i].length; i2++){
				GameImage.delImage(bitmap_select_3[i][i2]);
				bitmap_select_3[i][i2]=null;
			}
		}
		bitmap_select_3=null;

		for(int i=0; i<bitmap_Bt_endless.length; i++){
			GameImage.delImage(bitmap_Bt_endless[i]);
			bitmap_Bt_endless[i] = null;}
		bitmap_Bt_endless = null;
		for(int i=0; i<bitmap_hero.length; i++){
			GameImage.delImage(bitmap_hero[i]);
			bitmap_hero[i] = null;}
		bitmap_hero = null;
		GameImage.delImage(bitmap_writing_1);
		bitmap_writing_1 = null;

		GameImage.delImageArray(bitmap_sun);
		bitmap_sun=null;
		
		GameImage.delImage(bitmap_lock_1);
		bitmap_lock_1 = null;
		GameImage.delImage(bitmap_back);
		bitmap_back = null;
		GameImage.delImage(bitmap_GameUI5);
		bitmap_GameUI5 = null;
		GameImage.delImage(bitmap_GameUI6);
		bitmap_GameUI6 = null;
		

		GameImage.delImageArray(bitmap_123);
		bitmap_123=null;
				
		GameImage.delImage(bitmap_word_dacheng);
		bitmap_word_dacheng=null;		
	}
	
	@Override
	public void initwordpic() {
		
	}

	
	public boolean initialize() {
		// Endless mode is open once the stage picked by GameData.kaiguan[3] has a GameGuanka value
		// above 0.
		if(GameData.GameGuanka[GameData.kaiguan[3]]>0){
			iskai_wujing=true;
		}else{
			iskai_wujing=false;
		}
		
		// Twelve pressed flags, one per grid tile; the array is reused if it already exists, and
		// every flag is cleared.
		if(anjian_guanka==null)anjian_guanka=new boolean[12];
		for(int i=0; i<anjian_guanka.length; i++){
			anjian_guanka[i]=false;
		}
		anjian_endless=false;
		anjian_back=false;
		// In D-pad control mode, the focused item is drawn pressed from the first frame.
		if((GameConfig.ControlMode&0x30)!=0) showfocus();
		Tiaozhan=new boolean[GameData.TiaozhanGuanka.length];
		initdata();
		index=0;
		yuntime=40;
		// Four of the ten cloud slots are seeded at random on-screen x positions so the sky is not
		// empty at the start.
		yun=new float[10][4];
		for(int i=0; i<4; i++){
			addyun(true);
		}
		tuodong = new Tuodong();
		 
		// A single page, one screen wide; lv_max of 1 also skips the pager dots and drag handling
		// elsewhere.
		lv_max=1;
		int[] tempx=new int[lv_max];
		for(int i=0; i<lv_max; i++){
			tempx[i] = GameConfig.GameScreen_Width;
		}
 
		tuodong.init(0, tempx);
		tuodong.page=0;
		tuodong.x=tuodong.jiedian[tuodong.page];
		return false;
	}
	/**
	 * A challenge is unlocked if it is already cleared, or if every (player type, level) pair in
	 * GameData.Tiaozhan[i] is met. The first shortfall locks it and stops checking that challenge.
	 * Also clears shuaxin, so run recomputes this only once per hand-off.
	 */
	public void initdata(){
		for(int i=0; i<Tiaozhan.length; i++){
			Tiaozhan[i]=true;
			if(!GameData.TiaozhanGuanka[i]){
				for(int j=0; j<GameData.Tiaozhan[i].length/2; j++){
					if(GameData.getplayerlevel(GameData.Tiaozhan[i][j*2])<GameData.Tiaozhan[i][j*2+1]){
						Tiaozhan[i]=false;
						break;
					}
				}
			}
		}
		shuaxin=false;
	}
	
	/**
	 * D-pad focus: 0 to 11 the challenges row by row, 12 the endless button. It is shown with the
	 * pressed look, and OK does what a tap on it does.
	 */
	int focus=0;
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Keys are ignored while GameJiaoxue.index is above -1, during loading, or while the
		// screen is handed off.
		if(GameJiaoxue.index>-1) return false;
		if(loading>0 || !ishua) return false;
		// Back and gamepad A, B and C all leave to the menu, re-enabling its painting.
		if(keyCode == KeyEvent.KEYCODE_BACK   
    			|| keyCode == KeyEvent.KEYCODE_BUTTON_A	
    			|| keyCode == KeyEvent.KEYCODE_BUTTON_B	
    			|| keyCode == KeyEvent.KEYCODE_BUTTON_C){
			GameManager.ChangeModule(null);
			GameMenu.ishua=true;
			GameMedia.playSound(R.raw.yx001, 0);
			return false;
		}
		// The rest is D-pad navigation, active only when bit 0x30 of ControlMode is set.
		if((GameConfig.ControlMode&0x30)==0) return false;
		if(index==1){
			// The requirement window closes on OK, as on any tap.
			if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER || keyCode==KeyEvent.KEYCODE_ENTER) index=0;
			return false;
		}
		if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT){
			// Left and right stay within the four-tile row and do nothing on the endless button.
			if(focus<12 && focus%4>0) focus--;
		}else if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){
			if(focus<12 && focus%4<3) focus++;
		}else if(keyCode==KeyEvent.KEYCODE_DPAD_UP){
			// Up from endless lands on tile 9, the second tile of the bottom row; from rows 1 and
			// 2 it moves up four; the top row stays. Example: 10 → 6 → 2 → 2.
			focus=focus==12?9:(focus>=4?focus-4:focus);
		}else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
			// Down moves four tiles, and from the bottom row (8–11) it goes to endless: 6 → 10 →
			// 12.
			focus=focus<8?focus+4:12;
		}else if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER || keyCode==KeyEvent.KEYCODE_ENTER){
			GameMedia.playSound(R.raw.yx001, 0);
			if(focus==12){
				if(iskai_wujing){
					loading=31;
				}else{
					GameManager.forbidModule(new GameTip(GameTip.ts_endless, GameConfig.GameScreen_Width/2, GameConfig.GameScreen_Height/2-(int)(10*GameConfig.f_zoom),4,null));
				}
			}else if(Tiaozhan[focus]){
				// With page 0, the selected challenge number is the tile index itself.
				GameData.guanka_type=(byte)(tuodong.page*16+focus);
				loading=1;
			}else{
				yaoqiu=GameData.Tiaozhan[focus];
				index=1;
			}
		}
		showfocus();
		return false;
	}
	/**
	 * Mirrors focus into the pressed flags so the focused item is painted enlarged; all other
	 * flags are cleared.
	 */
	private void showfocus(){
		for(int i=0; i<anjian_guanka.length; i++){
			anjian_guanka[i]=i==focus;
		}
		anjian_endless=focus==12;
	}
	boolean anjian_endless;
	public void onTouchEvent(MotionEvent event) {
		// When GameJiaoxue.onTouchEvent returns false, this screen does not see the event.
		if(!GameJiaoxue.onTouchEvent(event)){
			return;
		}
		if(loading>0 || !ishua) return;
		int x=(int)event.getX();
		int y=(int)event.getY();
		int temph;
		// A button works as press-then-release: DOWN only marks what lies under the finger, and UP
		// acts only if the same button was marked and the finger is still inside it.
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			if(index==0) {
				int tempx, tempy;
				if(lv_max>1){
					tuodong.onDown(x);
				}
				int tempjiangeW=(int)(10*GameConfig.f_zoom),tempjiangeH=(int)(36*GameConfig.f_zoom);
				tempy=(int)(140*GameConfig.f_zoom);
				for(int i=0; i<3; i++){
					// Four tiles of width w with 10·zoom gaps, centred. Example: screen 1280, w
					// 200, zoom 1 gives 830 wide, first tile at 225, then 435, 645, 855. Rows
					// start at 140·zoom and step by the tile height plus 36·zoom.
					tempx=(GameConfig.GameScreen_Width-(bitmap_select1.getWidth()*4+tempjiangeW*3))/2;
					for(int i2=0; i2<4; i2++){
						if(Library2.CollisionTest(x,y,
								tempx, 
								tempy,
								tempx+bitmap_select1.getWidth(), 
								tempy+bitmap_select1.getHeight())){
							anjian_guanka[i*4+i2]=true;
						}
						tempx+=bitmap_select1.getWidth()+tempjiangeW;
					}
					tempy+=bitmap_select1.getHeight()+tempjiangeH;
				}
				
				tempx=GameConfig.GameScreen_Width/2-bitmap_Bt_endless[0].getWidth()/2;
				tempy=(int)((GameConfig.GameScreen_Height-270*GameConfig.f_zoom));
				if(Library2.CollisionTest(x,y,
						tempx, 
						tempy,
						tempx+bitmap_Bt_endless[0].getWidth(),
						tempy+bitmap_Bt_endless[0].getHeight())){
					anjian_endless=true;
				}	
				
				//返回键
				tempx=(int)(20*GameConfig.f_zoom);
				temph=(int)((GameConfig.GameScreen_Height-5*GameConfig.f_zoom-bitmap_back.getHeight()));
				if(Library2.CollisionTest(x,y,
						tempx, 
						temph,
						tempx+bitmap_back.getWidth(),
						temph+bitmap_back.getHeight())){
					anjian_back=true;
				}

				// Rebuilds paint's top-right layout from right to left: gem button, gem digits,
				// GameUI5 icon, money digits, GameUI6 icon. The hit box runs from the left edge of
				// the money icon to the screen's right edge, so tapping the money or gem readout
				// also opens the shop.
				tempx=(int)((GameConfig.GameScreen_Width-5*GameConfig.f_zoom-GameSImage.bitmap_jiabaoshi[0].getWidth()));
				tempy=(int)((5*GameConfig.f_zoom));
				tempx=(int)(tempx-10*GameConfig.f_zoom-bitmap_num_6_1[0].getWidth()*(GameData.getGem()+"").length());
				tempx=(int)(tempx-bitmap_GameUI5.getWidth()-(5*GameConfig.f_zoom+bitmap_num_6_1[0].getWidth()*(GameData.getMoney()+"").length()));
				tempx-=bitmap_GameUI6.getWidth();
				if(Library2.CollisionTest(x,y,
						tempx, 
						tempy,
						GameConfig.GameScreen_Width,
						tempy+GameSImage.bitmap_jiabaoshi[0].getHeight())){
					anjian_jiabaoshi=true;
				}
				return;
			}
		}else if(event.getAction()==MotionEvent.ACTION_MOVE){
			// Dragging only matters when there is more than one page; a drag that tuodong marks as
			// not valid cancels the tile presses.
			if(index==0){
				if(lv_max>1){
					tuodong.onMove(x);
					if(!tuodong.youxiao){
						for(int i=0; i<anjian_guanka.length; i++){
							anjian_guanka[i]=false;
						}
					}
				}
			}
		}else if(event.getAction()==MotionEvent.ACTION_UP){
			if(index==0){
				// The pager always gets the release, so it can settle on a page.
				tuodong.onUP(x);
				int tempx, tempy;
				int tempjiangeW=(int)(10*GameConfig.f_zoom),tempjiangeH=(int)(36*GameConfig.f_zoom);
				tempy=(int)(140*GameConfig.f_zoom);
				for(int i=0; i<3; i++){
					tempx=(GameConfig.GameScreen_Width-(bitmap_select1.getWidth()*4+tempjiangeW*3))/2;
					for(int i2=0; i2<4; i2++){
						// A tile acts only if it was pressed on DOWN and the release is still
						// inside it. Unlocked tiles start loading; locked ones open the
						// requirement popup.
						if(anjian_guanka[i*4+i2] && Library2.CollisionTest(x,y,
								tempx, 
								tempy,
								tempx+bitmap_select1.getWidth(), 
								tempy+bitmap_select1.getHeight())){
							GameMedia.playSound(R.raw.yx001, 0);
							if(Tiaozhan[i*4+i2]){
								GameData.guanka_type=(byte)(tuodong.page*16+i*4+i2);
								loading=1;
							}else{			
								yaoqiu=GameData.Tiaozhan[i*4+i2];
								index=1;
							}
						}
						tempx+=bitmap_select1.getWidth()+tempjiangeW;
					}
					tempy+=bitmap_select1.getHeight()+tempjiangeH;
				}
				
				
				tempx=GameConfig.GameScreen_Width/2-bitmap_Bt_endless[0].getWidth()/2;
				tempy=(int)((GameConfig.GameScreen_Height-270*GameConfig.f_zoom));
				if(anjian_endless && Library2.CollisionTest(x,y,
						tempx, 
						tempy,
						tempx+bitmap_Bt_endless[0].getWidth(),
						tempy+bitmap_Bt_endless[0].getHeight())){
					GameMedia.playSound(R.raw.yx001, 0);
					if(iskai_wujing){
						loading=31;
					}else{
						GameManager.forbidModule(new GameTip(GameTip.ts_endless, GameConfig.GameScreen_Width/2, GameConfig.GameScreen_Height/2-(int)(10*GameConfig.f_zoom),4,null));
					}
				}	
				
				// 返回键
				tempx=(int)(20*GameConfig.f_zoom);
				temph=(int)((GameConfig.GameScreen_Height-5*GameConfig.f_zoom-bitmap_back.getHeight()));
				if(anjian_back && Library2.CollisionTest(x,y,
						tempx, 
						temph,
						tempx+bitmap_back.getWidth(), 
						temph+bitmap_back.getHeight())){
					GameManager.ChangeModule(null);
					GameMenu.ishua=true;
					GameMedia.playSound(R.raw.yx001, 0);
				}
				
				tempx=(int)((GameConfig.GameScreen_Width-5*GameConfig.f_zoom-GameSImage.bitmap_jiabaoshi[0].getWidth()));
				tempy=(int)((5*GameConfig.f_zoom));
				tempx=(int)(tempx-10*GameConfig.f_zoom-bitmap_num_6_1[0].getWidth()*(GameData.getGem()+"").length());
				tempx=(int)(tempx-bitmap_GameUI5.getWidth()-(5*GameConfig.f_zoom+bitmap_num_6_1[0].getWidth()*(GameData.getMoney()+"").length()));
				tempx-=bitmap_GameUI6.getWidth();
				if(anjian_jiabaoshi && Library2.CollisionTest(x,y,
						tempx, 
						tempy,
						GameConfig.GameScreen_Width,
						tempy+GameSImage.bitmap_jiabaoshi[0].getHeight())){
					GameMedia.playSound(R.raw.yx001, 0);
					loading=41;					
				}
				
			}else{
				// While the popup is open, any release closes it.
				index=0;
			}
			// Every release clears all pressed flags, whether or not it triggered anything.
			for(int i=0; i<anjian_guanka.length; i++){
				anjian_guanka[i]=false;
			}
			anjian_jiabaoshi=false;
			anjian_back=false;
			anjian_endless=false;
		}
		return;
		
	}
	
	/**
	 * Draws the grid in one pass per pressed state; paint calls it with false, then true, so
	 * enlarged pressed tiles sit on top of their neighbours. A pressed item is scaled 1.2 and
	 * shifted by a tenth of its size, which keeps it centred: a 200-wide tile is drawn 240 wide
	 * starting 20 pixels further left.
	 */
	public void paintxuanguan(Canvas g, boolean xuanzhong){
		int tempx,tempy,tempx2,tempy2,tempx4,tt,tempjiangeW=(int)(10*GameConfig.f_zoom),tempjiangeH=(int)(36*GameConfig.f_zoom);
		for(int z=0; z<lv_max; z++){	
			int startX=(GameConfig.GameScreen_Width-GameSImage.bitmap_kuang[0].getWidth())/2;
			tempy=(int)(140*GameConfig.f_zoom);
			for(int i=0; i<3; i++){
				tempx=(GameConfig.GameScreen_Width-(bitmap_select1.getWidth()*4+tempjiangeW*3))/2+GameConfig.GameScreen_Width*z+tuodong.x;
				for(int i2=0; i2<4; i2++){
					if(xuanzhong==anjian_guanka[i*4+i2]){
						Library2.drawImage(g,bitmap_select1,
								tempx-(anjian_guanka[i*4+i2]?bitmap_select1.getWidth()/10:0), 
								tempy-(anjian_guanka[i*4+i2]?bitmap_select1.getHeight()/10:0),anjian_guanka[i*4+i2]?1.2f:1,anjian_guanka[i*4+i2]?1.2f:1, 255, 0,0,0);
						tempx2=tempx+bitmap_select1.getWidth()/2;
						tempy2=tempy+bitmap_select1.getHeight()/2;
						// Locked tiles show a lock. Unlocked ones show their reward icon, if
						// baoxiang gives one: the "finish" frame when cleared, otherwise the
						// "open" frame.
						if(!Tiaozhan[z*12+i*4+i2]){
							Library2.drawImage(g,
									bitmap_lock_1,
									tempx2-bitmap_lock_1.getWidth()/2-(anjian_guanka[i*4+i2]?bitmap_lock_1.getWidth()/10:0), 
									tempy2-bitmap_lock_1.getHeight()/2-(anjian_guanka[i*4+i2]?bitmap_lock_1.getHeight()/10:0),
									anjian_guanka[i*4+i2]?1.2f:1,anjian_guanka[i*4+i2]?1.2f:1,255,0,0,0);
						}	
						else{
							if(baoxiang[z*12+i*4+i2]>=0){
								Library2.drawImage(g,
										bitmap_select_3[baoxiang[z*12+i*4+i2]][GameData.TiaozhanGuanka[z*12+i*4+i2]?1:0], 
										tempx2-bitmap_select_3[baoxiang[z*12+i*4+i2]][GameData.TiaozhanGuanka[z*12+i*4+i2]?1:0].getWidth()/2-(anjian_guanka[i*4+i2]?bitmap_select_3[baoxiang[z*12+i*4+i2]][GameData.TiaozhanGuanka[z*12+i*4+i2]?1:0].getWidth()/10:0), 
										tempy2-bitmap_select_3[baoxiang[z*12+i*4+i2]][GameData.TiaozhanGuanka[z*12+i*4+i2]?1:0].getHeight()/2-(anjian_guanka[i*4+i2]?bitmap_select_3[baoxiang[z*12+i*4+i2]][GameData.TiaozhanGuanka[z*12+i*4+i2]?1:0].getHeight()/10:0),
										anjian_guanka[i*4+i2]?1.2f:1,anjian_guanka[i*4+i2]?1.2f:1,255,0,0,0);
							}
						}
						
						// Three stars 70·zoom below the tile top, centred: each step is a star
						// width minus 3·zoom. All three are star_5 when the challenge is cleared
						// and star_6 otherwise.
						tt=(int)(bitmap_select1.getWidth()-(bitmap_star[0].getWidth()*3-6*GameConfig.f_zoom))/2;
						tempx4=0;
						if(anjian_guanka[i*4+i2]){
							tempx4=-(int)(bitmap_star[0].getWidth()*0.1f);
						}
						for(int k=0; k<3; k++){
							if(GameData.TiaozhanGuanka[z*12+i*4+i2]){
								Library2.drawImage(g, bitmap_star[0], tempx+tempx4+tt, 0+tempy+70*GameConfig.f_zoom,
										anjian_guanka[i*4+i2]?1.2f:1,anjian_guanka[i*4+i2]?1.2f:1,255,0,0,0);
							}else{
								Library2.drawImage(g, bitmap_star[1],tempx+tempx4+tt, 0+tempy+70*GameConfig.f_zoom,
										anjian_guanka[i*4+i2]?1.2f:1,anjian_guanka[i*4+i2]?1.2f:1,255,0,0,0);
							}
							tt+=(int)(bitmap_star[0].getWidth()-3*GameConfig.f_zoom);
						}
					}
					tempx+=bitmap_select1.getWidth()+tempjiangeW;
				}
				tempy+=bitmap_select1.getHeight()+tempjiangeH;
			}
		}
	}
	
	public void paint(Canvas g){
		// Nothing is drawn after hand-off or once the background has been released or recycled.
		if(!ishua || bitmap_bg==null || bitmap_bg[0].isRecycled()) return;
		int tempx,tempy,tempx2,tempy2,tempw,temph;
		 
		//画背景
		Library2.drawImage(g,bitmap_bg[0], 0, 0,(float) (GameConfig.GameScreen_Width)/(float)(bitmap_bg[0].getWidth()),1,255,0,0,0);
		g.drawBitmap(bitmap_bg[1],GameConfig.GameScreen_Width/2-bitmap_bg[1].getWidth()/2,GameConfig.GameScreen_Height-bitmap_bg[1].getHeight(),null);
		//画云层
		for(int i=0; i<yun.length; i++){
			if(yun[i][0]==0) continue;
			// Each cloud is drawn centred on its (x, y) at its own scale.
			Library2.drawImage(g, bitmap_bg[3], yun[i][1]-bitmap_bg[3].getWidth()*yun[i][0]/2,
					yun[i][2]-bitmap_bg[3].getHeight()*yun[i][0]/2, 
					yun[i][0], yun[i][0], 255, 0, 0, 0);
		}
		paintxuanguan(g,false);
		paintxuanguan(g,true);
		//无尽战斗
		tempx=GameConfig.GameScreen_Width/2-bitmap_Bt_endless[0].getWidth()/2;
		tempy=(int)((GameConfig.GameScreen_Height-270*GameConfig.f_zoom));
		// The endless button uses frame 1 while endless mode is still closed.
		Library2.drawImage(g, bitmap_Bt_endless[iskai_wujing?0:1],tempx-(anjian_endless?bitmap_Bt_endless[0].getWidth()/10:0), 
				tempy-(anjian_endless?bitmap_Bt_endless[0].getHeight()/10:0),anjian_endless?1.2f:1,anjian_endless?1.2f:1, 255,0, 0, 0);
				
		//画钻石
		tempx=(int)((GameConfig.GameScreen_Width-5*GameConfig.f_zoom-GameSImage.bitmap_jiabaoshi[0].getWidth()));
		tempy=(int)((5*GameConfig.f_zoom+GameSImage.bitmap_jiabaoshi[0].getHeight()));
		// i_coke%6/3 flips the gem button between its two frames every three ticks.
		Library2.drawImage(g, GameSImage.bitmap_jiabaoshi[GameConfig.i_coke%6/3], tempx-(anjian_jiabaoshi?GameSImage.bitmap_jiabaoshi[0].getWidth()/10:0),
				tempy-GameSImage.bitmap_jiabaoshi[0].getHeight()-(anjian_jiabaoshi?GameSImage.bitmap_jiabaoshi[0].getHeight()/10:0),
				anjian_jiabaoshi?1.2f:1,anjian_jiabaoshi?1.2f:1, 255, 0, 0, 0);
		// Digits and icons are laid out leftward, each shifted by the width of what precedes it,
		// so the row stays right-aligned as the gem and money counts grow.
		tempx2=(int)(tempx-10*GameConfig.f_zoom-bitmap_num_6_1[0].getWidth()*(GameData.getGem()+"").length());
		tempy2=(int)((5*GameConfig.f_zoom+GameSImage.bitmap_jiabaoshi[0].getHeight()/2+bitmap_num_6_1[0].getHeight()/2));
		Library2.DrawNumber(g, bitmap_num_6_1, tempx2, tempy2-bitmap_num_6_1[0].getHeight(), GameConfig.Char_num2,GameData.getGem()+"", null, 0);
		
		tempx2-=bitmap_GameUI5.getWidth();

		Library2.drawImage(g, bitmap_GameUI5,tempx2,tempy2-bitmap_GameUI5.getHeight()*0.7f, 0.7f,0.7f, 255, 0, 0, 0);
		
		//画金币
		tempx2=(int)(tempx2-(5*GameConfig.f_zoom+bitmap_num_6_1[0].getWidth()*(GameData.getMoney()+"").length()));
		Library2.DrawNumber(g, bitmap_num_6_1, tempx2, tempy2-bitmap_num_6_1[0].getHeight(), GameConfig.Char_num2,GameData.getMoney()+"", null, 0);
		tempx2-=bitmap_GameUI6.getWidth();

		Library2.drawImage(g, bitmap_GameUI6,tempx2,tempy2-bitmap_GameUI6.getHeight()*0.7f, 0.7f,0.7f, 255, 0, 0, 0);
					 
		
		//界面顶.下按钮
		if(lv_max>1){
			tempw=(int)(bitmap_123[0].getWidth()+12*GameConfig.f_zoom);
			tempx2=GameSetting.GameScreenWidth/2-((lv_max-1)*tempw+bitmap_123[0].getWidth())/2;
			tempy2=GameConfig.GameScreen_Height-(int)(180*GameConfig.f_zoom);
			for(int i=0; i<lv_max; i++){
				Library2.drawImage(g, bitmap_123[tuodong.page==i?1:0], tempx2+tempw*i, tempy2,
						1,1, 255, 0, 0, 0);
			}	
		}
		
		//画返回键
		tempx=(int)(20*GameConfig.f_zoom);
		temph=(int)((GameConfig.GameScreen_Height-5*GameConfig.f_zoom-bitmap_back.getHeight()));
		Library2.drawImage(g, bitmap_back, tempx-(anjian_back?bitmap_back.getWidth()/10:0), 
				temph-(anjian_back?bitmap_back.getHeight()/10:0),anjian_back?1.2f:1,anjian_back?1.2f:1, 255, 0,0,0);
		
		//画要求提示窗口

		if(index==1){
			// The popup dims the screen and sizes its frame for two requirements per row, with
			// 100·zoom per row plus 100·zoom. Example: 3 pairs need ceil(3/2) = 2 rows, so the
			// frame is 300·zoom tall.
			Library2.paintzhao(g, null, Color.BLACK, 120, 0, 0, GameConfig.GameScreen_Width, GameConfig.GameScreen_Height);
			int ymun=yaoqiu.length/2;
			if(ymun%2==1) ymun++;
			ymun/=2;
			tempw=(int)(480*GameConfig.f_zoom);
			temph=(int)(100*GameConfig.f_zoom+ymun*100*GameConfig.f_zoom);
			tempx=(GameConfig.GameScreen_Width-tempw)/2;
			tempy=(int)(250*GameConfig.f_zoom);
			Library2.paintUI(g, null, GameSImage.bitmap_kuang3x3, tempx, tempy, tempw,temph, 124,236,251);
			tempy+=30*GameConfig.f_zoom;
			g.drawBitmap(bitmap_writing_1,(GameConfig.GameScreen_Width-bitmap_writing_1.getWidth())/2,tempy,null);
			tempy+=40*GameConfig.f_zoom;
			tempx+=20*GameConfig.f_zoom;
			for(int i=0 ;i<yaoqiu.length/2; i++){
				int tempid=GameEquipMent.getPlayerTypeID(yaoqiu[i*2],GameShop.PlayerType);
				int tempdengji=yaoqiu[i*2+1];
				// Levels 3 and up use the next bitmap_hero entry and count from 0 again. For
				// example, level 5 shows the "_2" icon with 2 of 3 suns filled.
				if(tempdengji>=3){
					tempid++;
					tempdengji-=3;
				}
				g.drawBitmap(bitmap_hero[tempid],tempx+45*GameConfig.f_zoom-bitmap_hero[tempid].getWidth()/2,tempy+100*GameConfig.f_zoom-bitmap_hero[tempid].getHeight(),null);
				tempx+=90*GameConfig.f_zoom;
				for(int j=0; j<3; j++){					
					g.drawBitmap(bitmap_sun[tempdengji>j?0:1],tempx,tempy+86*GameConfig.f_zoom-bitmap_sun[0].getHeight(),null);
					tempx+=bitmap_sun[0].getWidth();
				}
				// Requirements the player already meets get the reached-mark drawn over their
				// suns.
				if(GameData.getplayerlevel(yaoqiu[i*2])>=yaoqiu[i*2+1]){
					g.drawBitmap(bitmap_word_dacheng,tempx-170*GameConfig.f_zoom,tempy,null);
				}
				
				tempx+=20*GameConfig.f_zoom;
				// After every second requirement the cursor returns to the left margin and moves
				// down one row.
				if(i%2==1){
					tempx=(GameConfig.GameScreen_Width-tempw)/2+(int)(20*GameConfig.f_zoom);
					tempy+=100*GameConfig.f_zoom;
				}
			}
		}
		
		 
		GameJiaoxue.paint(g);
		//等待画面
		if(loading>0){
			Library2.paintzhao(g, null, Color.BLACK, 100, 0, 0, GameConfig.GameScreen_Width, GameConfig.GameScreen_Height);
			Library2.paintUI(g, null, GameSImage.bitmap_kuang3x3, 
					GameConfig.GameMainScreen_X+(GameConfig.GameMainScreen_Width-GameSImage.bitmap_loading.getWidth()-(int)(40*GameConfig.f_zoom))/2, 
					(GameConfig.GameScreen_Height-GameSImage.bitmap_loading.getHeight()-(int)(40*GameConfig.f_zoom))/2, 
					GameSImage.bitmap_loading.getWidth()+(int)(40*GameConfig.f_zoom), GameSImage.bitmap_loading.getHeight()+(int)(40*GameConfig.f_zoom), 245,243,213);
			Library2.drawImage(g, GameSImage.bitmap_loading,GameConfig.GameMainScreen_X+GameConfig.GameMainScreen_Width/2-GameSImage.bitmap_loading.getWidth()/2,
					GameConfig.GameScreen_Height/2-GameSImage.bitmap_loading.getHeight()/2, 
					1,1,255,0,0,0);
			// Each hand-off sets loading to -1 before the ++, so the counter ends back at 0.
			// Launching play also stops this screen, clears the current stage numbers and marks
			// the unlock table for refresh.
			if(loading==2){
				loading=-1;
				ishua=false;
				GameData.guanka=-1;
				GameData.guanka2=-1;
				GameEquipMent.ishua=true;
				GameManager.forbidModule(new GameEquipMent(-1, -1,3,GameData.guanka_type));
				shuaxin=true;							
			}else if(loading==12){
				loading=-1;
			}else if(loading==22){
				loading=-1;
			}else if(loading==32){
				loading=-1;
				ishua=false;	
				GameData.guanka=-1;
				GameData.guanka2=-1;
				GameEquipMent.ishua=true;
				GameManager.forbidModule(new GameEquipMent(-1,-1,3,-1));
				shuaxin=true;	
			}else if(loading==42){
				loading=-1;							
				GameManager.forbidModule(new GameShop(2,0,0));
			}		
			loading++;
		}	
	 
		
	}
	/**
	 * Set when play is launched, so that the next run after loading finishes recomputes the unlock
	 * flags from the updated progress.
	 */
	boolean shuaxin=false;

	public void run() {
		// Clouds and the pager freeze while loading is counting.
		if(loading>0 ) return;
		if(shuaxin){
			initdata();
		}
		int yunW=bitmap_bg[3].getWidth();
		for(int i=0; i<yun.length; i++){
			if(yun[i][0]==0) continue;
			if(yun[i][3]!=0){
				yun[i][1]+=yun[i][3];
			}
			// A cloud is freed once it is fully off either side by a 20·zoom margin; each exit
			// lowers yuntime by 5, which makes a new spawn more likely.
			if(yun[i][1]<-yunW*yun[i][0]/2-20*GameConfig.f_zoom){
				yun[i][0]=0;yuntime-=5;
			}else if(yun[i][1]>GameConfig.GameScreen_Width+yunW*yun[i][0]/2+20*GameConfig.f_zoom){
				yun[i][0]=0;yuntime-=5;
			}
		}
		// Every hundredth tick one 0–110 roll is made. If it is at or above yuntime a cloud spawns
		// and the threshold rises by 10; otherwise it drops by 10. Example: yuntime 40, a roll of
		// 55 spawns a cloud and the threshold becomes 50.
		if(GameConfig.i_coke%100==0){
			if(Library2.throwDice(0,110)>=yuntime){
				addyun(false);
				yuntime+=10;
			}else{
				yuntime-=10;
			}
		}
		tuodong.run();
	}
	
	boolean iskai_wujing;
	/**
	 * Fills the first free cloud slot, and does nothing if all ten are in use.
	 */
	public void addyun(boolean begin){
		for(int i=0; i<yun.length; i++){
			if(yun[i][0]==0){
				// Scale is 1 to 2, y is 80–610 scaled by zoom, and speed is 0.7–1.5 pixels per
				// tick, negated so clouds drift left.
				yun[i][0]=Library2.throwDice(100, 200)/100f;
				yun[i][2]=Library2.throwDice(80, 610)*GameConfig.f_zoom;
				yun[i][3]=Library2.throwDice(70,150)/100f;
				yun[i][3]*=-1;
				// New clouds start just past the right edge by half their scaled width; seeded
				// ones (begin) start anywhere across the screen instead.
				yun[i][1]=GameConfig.GameScreen_Width+yun[i][0]*bitmap_bg[3].getWidth()/2;
				if(begin){
					yun[i][1]=Library2.throwDice(0, GameConfig.GameScreen_Width);
				}
				break;
			}
		}
	}
	@Override
	public void onSensorChanged(SocoSensorEvent event) {
		
	}

	@Override
	public void paintBG(Canvas canvas) {
		
	}
	
 
	
	//关卡图片
	Bitmap bitmap_bg[];
	Bitmap[] bitmap_star,bitmap_select_3[],bitmap_Bt_endless,bitmap_sun,bitmap_hero;
	Bitmap bitmap_select1,bitmap_lock_1,bitmap_writing_1,bitmap_back,bitmap_GameUI5,bitmap_GameUI6;
	
	Bitmap[] bitmap_123;
	/**
	 * lv_max is the page count; initialize sets it to 1.
	 */
	int bitmap_bgID=-1,lv_max=1;
 
}
