/*
 * Shows a numbered series of centred images for one set on a black screen, one at a time, and
 * moves to GameBegin2 after the last. type picks the set and is read as jizhang[type - 1], so it
 * must be 1 to 3; those sets hold 4, 1 and 1 images. Key release and touch release both page
 * forward the same way.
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

public class Gamechatu extends com.mibeTo.Module {
	/* 图集 */
	final static byte Type1 = 1;
	final static byte Type2 = 2;
	/* 当前集数 */
	int type = 0;
	/* 当前张数 */
	int index = 1;
	/* 每集图片张数 */
	final byte[] jizhang = { 4, 1, 1 };
	Bitmap bitmap;
	Bitmap bitmap_button_5;
	/* 按键返回 */
	boolean anjian_back = false;

	public Gamechatu(int type) {
		this.type = type;
		index = 1;
		bitmap = GameImage.getImage("story/story" + type + "_" + index);
		bitmap_button_5 = GameImage.getImage("GameAniu/button_5");
		anjian_back = false;
	}

	@Override
	public void Release() {
		GameImage.delImage(bitmap);
		GameImage.delImage(bitmap_button_5);
		bitmap_button_5 = null;
		bitmap = null;
	}

	@Override
	public boolean initialize() {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// On the last image the module is replaced by GameBegin2. Otherwise index moves on, and
		// the old bitmap is deleted before the next one loads, so only one image is held at a
		// time.
		if (index >= jizhang[type - 1]) {
			GameManager.ResetToRunModule(new GameBegin2());
			GameMedia.playSound(R.raw.yx001, 0);
		} else {
			index++;
			GameImage.delImage(bitmap);
			bitmap = null;
			bitmap = GameImage.getImage("story/story" + type + "_" + index);
			GameMedia.playSound(R.raw.yx001, 0);
		}
		return false;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		// A touch's release pages the same way as key up.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return;
		}
		if (index >= jizhang[type - 1]) {
			GameManager.ResetToRunModule(new GameBegin2());
			GameMedia.playSound(R.raw.yx001, 0);
		} else {
			index++;
			GameImage.delImage(bitmap);
			bitmap = null;
			bitmap = GameImage.getImage("story/story" + type + "_" + index);
			GameMedia.playSound(R.raw.yx001, 0);
		}
	}

	/* 绘图 */
	@Override
	public void paint(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
		// The check skips drawing once Release has nulled the bitmap, or if it has been recycled.
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, GameConfig.GameScreen_Width / 2
					- bitmap.getWidth() / 2, GameConfig.GameScreen_Height / 2
					- bitmap.getHeight() / 2, null);
		}
	}

	@Override
	public void onSensorChanged(SocoSensorEvent socoSensorEvent) {
	}

	@Override
	public void run() {
	}

	@Override
	public void initwordpic() {
	}

	@Override
	public void paintBG(Canvas canvas) {
	}
}
