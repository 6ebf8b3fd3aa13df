/*
 * A static cache of shared UI bitmaps: addimage loads them through GameImage, and Releaseimage
 * frees each one and nulls its field. Paintkuang draws a frame of adjustable height from the three
 * bitmap_kuang pieces. Screens such as the pause panel read these fields directly, so addimage
 * must run before those screens initialize.
 */
package com.fentera.veggies2_TV_MI;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.mibeTo.GameImage;

public class GameSImage {

    public static Bitmap[] bitmap_kuang;
    public static Bitmap bitmap_GameUI1;
    public static Bitmap bitmap_kuang3x3;
    public static Bitmap bitmap_yes;
    public static Bitmap bitmap_no;

    public static Bitmap bitmap_quan;
    public static Bitmap bitmap_button;
    public static Bitmap bitmap_icon_x;
    public static Bitmap bitmap_icon_music3;
    public static Bitmap bitmap_icon_music;

    public static Bitmap bitmap_loading;

    public static void addimage() {
        // bitmap_kuang doubles as the loaded marker: when it is already set, every image is
        // assumed to be loaded and addimage returns at once, so repeated calls never load twice.
        if (bitmap_kuang == null) {
            bitmap_kuang = new Bitmap[3];
            for (int i = 0; i < bitmap_kuang.length; i++) {
                // Loads GameUI/k1 to k3, which Paintkuang uses as the top, the stretched middle
                // and the bottom of the frame.
                bitmap_kuang[i] = GameImage.getImage("GameUI/k" + (i + 1));
            }

        } else
            return;
        bitmap_kuang3x3 = GameImage.getImage("3x3");
        bitmap_yes = GameImage.getImage("yes");
        bitmap_no = GameImage.getImage("no");
        bitmap_GameUI1 = GameImage.getImage("GameUI/GameUI1");

        bitmap_quan = GameImage.getImage("GameAniu/quan");
        bitmap_button = GameImage.getImage("GameAniu/button");
        bitmap_icon_x = GameImage.getImage("GameAniu/icon_x");

        bitmap_icon_music3 = GameImage.getImage("GameAniu/icon_music3");
        bitmap_icon_music = GameImage.getImage("GameAniu/icon_music");


        // The path depends on GameSetting.Language at load time, so a later change of language
        // keeps the old image until Releaseimage and addimage run again.
        bitmap_loading = GameImage.getImage("language/" + GameSetting.Language
                + "/loading");
        bitmap_jiabaoshi = GameImage.getAutoSizecutBitmap("GameAniu/jiahao",
                2, 1, (byte) 0);

    }

    public static void Releaseimage() {

        // This assumes addimage ran first, because bitmap_kuang is dereferenced without a check.
        // Nulling it lets the next addimage load everything again.
        for (int i = 0; i < bitmap_kuang.length; i++) {
            GameImage.delImage(bitmap_kuang[i]);
        }
        bitmap_kuang = null;
        GameImage.delImage(bitmap_yes);
        bitmap_yes = null;
        GameImage.delImage(bitmap_no);
        bitmap_no = null;
        GameImage.delImage(bitmap_kuang3x3);
        bitmap_kuang3x3 = null;
        GameImage.delImage(bitmap_GameUI1);
        bitmap_GameUI1 = null;
        GameImage.delImage(bitmap_quan);
        bitmap_quan = null;
        GameImage.delImage(bitmap_button);
        bitmap_button = null;
        GameImage.delImage(bitmap_icon_x);
        bitmap_icon_x = null;
        GameImage.delImage(bitmap_icon_music3);
        bitmap_icon_music3 = null;
        GameImage.delImage(bitmap_icon_music);
        bitmap_icon_music = null;

        GameImage.delImage(bitmap_loading);
        bitmap_loading = null;
        // bitmap_jiabaoshi is an array, so it is freed with delImageArray.
        GameImage.delImageArray(bitmap_jiabaoshi);
        bitmap_jiabaoshi = null;

    }

    public static Bitmap[] bitmap_jiabaoshi;

    public static void Paintkuang(Canvas canvas, int x, int y, float w_zoom,
                                  int h) {
        int tempY = y;
        // This is the height left for the middle piece once the top and bottom keep their natural
        // heights; for example, h 100 with 20-pixel ends leaves 60, and the middle is stretched by
        // 60 over its own height.
        int tempH = h - bitmap_kuang[0].getHeight()
                - bitmap_kuang[2].getHeight();
        // w_zoom scales the width of all three pieces, while the two ends keep their natural
        // height.
        Library2.drawImage(canvas, bitmap_kuang[0], x, tempY, w_zoom, 1, 255,
                0, 0, 0);
        tempY += bitmap_kuang[0].getHeight();
        // When h does not exceed the two ends, no middle is drawn and the bottom sits right under
        // the top, so the frame ends up taller than h.
        if (tempH > 0) {
            Library2.drawImage(canvas, bitmap_kuang[1], x, tempY, w_zoom,
                    tempH / (float) bitmap_kuang[1].getHeight(), 255, 0, 0, 0);
            tempY += tempH;
        }
        Library2.drawImage(canvas, bitmap_kuang[2], x, tempY, w_zoom, 1, 255,
                0, 0, 0);

    }

}
