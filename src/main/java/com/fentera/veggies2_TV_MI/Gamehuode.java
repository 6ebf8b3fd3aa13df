/*
 * Shows a reward popup over a dimmed screen. The constructor picks one of six fixed reward sets by
 * index, credits it to GameData at once, and stores it as {ID, count} pairs. paint lays these
 * pairs out as icons with "x" counts inside a framed panel. setitems can replace the shown pairs
 * afterwards without crediting anything. Any key, or a touch that both starts and ends while the
 * popup is open, closes it through GameManager.ChangeModule(null) with a sound, and Release frees
 * every bitmap the constructor loaded.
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

public class Gamehuode extends com.mibeTo.Module {
	int index = 0;
	boolean anjian = false;
	int get_items[] = new int[8];		//获得物品，2个一组{ID,num}
	int get_items_num = 0;				//获得物品数量
	/**
	 * Item IDs in the same order as bitmap_item, so bitmap_item[k] is the icon for type2[k]; paint
	 * turns each stored ID into an index through this table.
	 */
	int[] type2 = new int[] { 0, 1, 2, 3, 4, 5, 6,
			8, 9, 10, 10000, 10001 };
	
	ShinEffect shinEffect[] = new ShinEffect[10];
	Bitmap bitmap_word_get;		//字
	Bitmap bitmap_num_4[];				//提示信息上方数字 预读
	Bitmap bitmap_item[];
	
	public Gamehuode(int index)
	{
		anjian = false;
		GameData.Gameicon_new[2] = 0;
		
		//扇形效果
		int i_x = GameConfig.GameScreen_Width / 2;
		int i_y = (int) (GameConfig.GameScreen_Height / 2 - 50 * GameConfig.f_zoom);
		for(int i = 0 ; i < shinEffect.length ; i++)
		{
			shinEffect[i] = new ShinEffect();
			shinEffect[i].x = i_x;
			shinEffect[i].y = i_y;
			shinEffect[i].angle = 360 / shinEffect.length * (i + 1);
			shinEffect[i].w = GameSetting.GameScreenHeight * 2;
		}
		
		for(int i = 0 ; i < get_items.length ; i++)
			get_items[i] = -1;
		
		
		if(index == 0){
			bitmap_word_get = GameImage.getImage("baoxiang/word_get2");
		}else{
			bitmap_word_get = GameImage.getImage("baoxiang/word_get");
		}
		
		bitmap_num_4 = GameImage.getAutoSizecutBitmap("mun/num_4", 12, 1, (byte)0);
		
		bitmap_item = new Bitmap[type2.length];
		// Loads prop_0 to prop_6 for the first seven type2 entries; the last five slots are set by
		// hand because ID 7 is skipped and the last two IDs use other image names.
		for(int i = 0 ; i < bitmap_item.length - 5 ; i++){
			bitmap_item[i] = GameImage.getImage("icon_player_item/prop_" + i);
		}
		bitmap_item[bitmap_item.length - 5] = GameImage.getImage("icon_player_item/prop_8");
		bitmap_item[bitmap_item.length - 4] = GameImage.getImage("icon_player_item/prop_9");
		bitmap_item[bitmap_item.length - 3] = GameImage.getImage("icon_player_item/prop_10");
		bitmap_item[bitmap_item.length - 2] = GameImage.getImage("icon_player_item/jinbi");
		bitmap_item[bitmap_item.length - 1] = GameImage.getImage("icon_player_item/baoshi");
		
		// Each case both records the pairs for display and credits GameData; an index outside 0 to
		// 5 leaves every pair at -1 and the count at 0.
		switch (index) {
		case 0:
			get_items[0] = 10001;
			get_items[1] = 10;
			get_items[2] = 0;
			get_items[3] = 5;
			get_items[4] = 3;
			get_items[5] = 5;
			
			// 加东西
			GameData.addGem(10);
			GameData.addItem(0, 5);
			GameData.addItem(3, 5);

			get_items_num = 3;
			break;
		case 1:
			get_items[0] = 10000;
			get_items[1] = 20000;
			get_items[2] = 10001;
			get_items[3] = 5;

			// 加东西
			GameData.addMoney(20000);
			GameData.addGem(5);

			get_items_num = 2;
			break;
		case 2:
			get_items[0] = 10000;
			get_items[1] = 50000;
			get_items[2] = 10001;
			get_items[3] = 20;

			// 加东西
			GameData.addMoney(50000);
			GameData.addGem(20);

			get_items_num = 2;
			break;
		case 3:
			get_items[0] = 8;
			get_items[1] = 1;

			// 加东西
			GameData.addItem(8, 1);

			get_items_num = 1;
			break;
		case 4:
			get_items[0] = 9;
			get_items[1] = 1;

			// 加东西
			GameData.addItem(9, 1);

			get_items_num = 1;
			break;
		case 5:
			get_items[0] = 10;
			get_items[1] = 1;

			// 加东西
			GameData.addItem(10, 1);

			get_items_num = 1;
			break;
		}
	}

	@Override
	public void initwordpic() {
		
	}

	public boolean initialize() {
		return false;
	}

	@Override
	public void Release()
	{
		Release2();
	}
	
	public void Release2(){
		GameImage.delImage(bitmap_word_get);
		bitmap_word_get = null;
		
		GameImage.delImageArray(bitmap_num_4);
		bitmap_num_4 = null;
		
		for(int i = 0 ; i < bitmap_item.length ; i++){
			GameImage.delImage(bitmap_item[i]);
		}
		bitmap_item = null;
	}
	
	/**
	 * Overwrites the shown pairs only, with no crediting; items may hold at most 8 entries (4
	 * pairs), and num is taken as given.
	 */
	public void setitems(int items[],int num)
	{
		for(int i = 0 ; i < items.length ; i++)
			get_items[i] = items[i];
		
		get_items_num = num;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		GameManager.ChangeModule(null);
		GameMedia.playSound(R.raw.yx001, 0);
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// Closing only on an UP that follows a DOWN seen here keeps a touch that began before the
		// popup opened from dismissing it.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			anjian = true;
		}else if(event.getAction() == MotionEvent.ACTION_UP){
			if(anjian){
				GameManager.ChangeModule(null);
				GameMedia.playSound(R.raw.yx001, 0);
			}
		}
	}

	@Override
	public void onSensorChanged(SocoSensorEvent sensorEvent) {

	}

	@Override
	public void paint(Canvas canvas) {
		
		int tempW;
		// The 786 by 400 panel, scaled by f_zoom, is centred on screen; its top edge tempY also
		// centres the heading vertically on that edge.
		int tempX = (int)(GameConfig.GameScreen_Width - 786 * GameConfig.f_zoom) / 2;
		int tempY = (int)(GameConfig.GameScreen_Height - 400 * GameConfig.f_zoom) / 2;
		
		//背景
		GameSImage.Paintkuang(canvas, tempX, tempY, 
				786 * GameConfig.f_zoom / (float)GameSImage.bitmap_kuang[0].getWidth(), (int)(400 * GameConfig.f_zoom));
		
		//得到
		canvas.drawBitmap(bitmap_word_get, GameConfig.GameScreen_Width / 2 - bitmap_word_get.getWidth() / 2
				, tempY - bitmap_word_get.getHeight() / 2, null);
		
		// The 680-wide row is split into equal columns, one per pair: with f_zoom 1 and two pairs
		// each column is 340 wide, with icons centred at tempX+170 and tempX+510.
		tempW = (int)(680 * GameConfig.f_zoom / get_items_num);
		tempX = (int)(GameConfig.GameScreen_Width - 680 * GameConfig.f_zoom)/2;	//X起始点
		tempY += (int)(200 * GameConfig.f_zoom);
		int maxHeight = 0;
		// The tallest icon decides where every count is drawn, so all counts sit on one row below
		// icons of differing heights.
		for(int i = 0 ; i < get_items_num ; i++){
			maxHeight = Math.max(maxHeight, 
					bitmap_item[GameEquipMent.getPlayerTypeID(get_items[i*2], type2)].getHeight()
					);
		}
		
		for(int i = 0 ; i < get_items_num; i++)
		{
			//图片居中
			int IDIndex = GameEquipMent.getPlayerTypeID(get_items[i*2], type2);
			canvas.drawBitmap(bitmap_item[IDIndex], tempW/2+tempX-bitmap_item[IDIndex].getWidth()/2, 
					tempY - bitmap_item[IDIndex].getHeight()/2, null);
			float tempsize = 1;
			// The scale shrinks as the count text grows: "x5" has length 2 and stays at 1, while
			// "x20000" has length 6 and drops to 0.6; strings of 8 or more characters keep 1.
			switch (("x"+get_items[i*2+1]).length()) {
			case 2:
				
				break;
			case 3:
				tempsize = 0.9f;
				break;
			case 4:
				tempsize = 0.8f;
				break;
			case 5:
				tempsize = 0.7f;
				break;
			case 6:
				tempsize = 0.6f;
				break;
			case 7:
				tempsize = 0.6f;
				break;
			}
			// Starts the text half its scaled width left of the column centre; the integer product
			// of width and length is halved before the scale is applied.
			Library2.DrawNumber(
					canvas, bitmap_num_4, 
					(int)(tempW/2+tempX - bitmap_num_4[0].getWidth()*("x"+get_items[i*2+1]).length()/2*tempsize),
					maxHeight/2 + tempY + 10, bitmap_num_4[0].getHeight(), 0, GameConfig.Char_num4, "x"+get_items[i*2+1], null, 0, tempsize
					);
			
			tempX += tempW;
		
		}
		
	}


	@Override
	public void paintBG(Canvas canvas) {
		// Covers the whole screen with black at 180 behind the panel that paint draws.
		Library2.paintzhao(canvas, null, Color.BLACK, 180, 0, 0, GameConfig.GameScreen_Width, GameConfig.GameScreen_Height);
	}
	
	@Override
	public void run() {
		
	}

	
}
