/*
 * Runs the treasure-chest page, which draws three chest panels. Opening a chest spends one chest
 * of that kind plus some keys (item 7), rolls a weighted reward from the type table, applies it to
 * GameData, saves, and shows the result in a Gamehuode module. Input comes through onKeyDown (a
 * D-pad focus cursor when ControlMode has a 0x30 bit) or onTouchEvent (marked on press, fired on
 * release), both blocked while loading is positive, ishua is false or the tutorial holds them. run
 * drifts the clouds and raises tutorial 37 on request. paint draws the clouds, chests, buttons and
 * coin/gem bar, and drives the two-frame loading handoff to GameShop.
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
import com.mibeTo.GameMedia;
import com.mibeTo.SocoSensorEvent;
import com.mibeTo.TextBox;

/**
 * 功能: 宝箱页
 */
public class GameBaoxiang extends com.mibeTo.Module {
    /**
     * ishua gates paint, keys and touches and is cleared when the page exits; jiaoxue37 is a
     * one-shot request that run consumes to point tutorial 37 at the first chest's open button.
     */
    public static boolean ishua = true,jiaoxue37 = false;

    /**
     * Keys (item 7) that opening chest 0, 1 or 2 costs; the same value is drawn under each open
     * button and chooses which open icon is shown.
     */
    static byte kaiqi_num[] = {1,3,5};
    /**
     * Item ids of the three chests; pressKaiqi needs at least one of kaiqi_type[i] and removes one
     * per opening.
     */
    static byte kaiqi_type[] = {8,9,10};
    /**
     * Reward ids in icon order: items 0..6, then 10000 for money and 10001 for gems; bitmap_item
     * is sized from this, and its last two slots get the jinbi and baoshi icons.
     */
    static int type2[] = {0,1,2,3,4,5,6,10000,10001};
    //每种宝箱: {道具, 概率权重, 最少数量, 最多数量}
    static int type[][][] = {{{10000,70,5000,20000},{10001,1,1,4},{0,10,1,5},{1,0,1,5},{2,1,1,2},{3,8,1,5},{4,5,1,3},{5,2,1,3},{6,3,1,3}},
                            {{10000,70,15000,60000},{10001,1,3,12},{0,10,3,12},{1,0,1,5},{2,1,2,3},{3,8,3,12},{4,5,2,5},{5,2,2,5},{6,3,2,5}},
                            {{10000,70,25000,100000},{10001,1,5,20},{0,10,5,20},{1,0,1,5},{2,1,3,5},{3,8,5,20},{4,5,3,10},{5,2,3,10},{6,3,3,10}}};

    /**
     * paint advances it: 1 draws the overlay and becomes 2; at 2 it is set to -1, the shop is
     * pushed, and the increment leaves 0, so input and run resume after two frames.
     */
    public byte loading = 0;//0正常，1混场景，2场景混完,-1无

    int textH = (int)(80*GameConfig.f_zoom);//每个段位底高
    /**
     * Cloud spawn threshold that throwDice(0,110) must reach; each spawn adds 10, each failed roll
     * subtracts 10, and each cloud that leaves the screen subtracts 5.
     */
    short yuntime;		//云生成机率
    /**
     * Ten cloud slots of {scale, centre x, y, x speed}; a scale of 0 marks a free slot, which
     * addyun, run and paint all test.
     */
    float[][] yun;
    /**
     * Pulse amount from 0 to 10, recomputed each paint and used to grow the button that has D-pad
     * focus.
     */
    float rate;
    int iPage = 0, index = 0;
    /**
     * Reward pairs {id, amount} at [2t] and [2t+1]; eight entries hold four pairs, -1 marks an
     * empty entry, and the array goes to Gamehuode with get_items_num.
     */
    int get_items[] = new int[8];//item
    int get_items_num = 0;//掉落道具个数；
    ShinEffect[] shinEffect = new ShinEffect[10];


    /**
     * Press flags are set on ACTION_DOWN inside a button and cleared on every ACTION_UP; a button
     * acts only if its flag is set and the release also lands inside it, and while set it is drawn
     * at 1.2 scale.
     */
    boolean anjian_jiabaoshi,anjian_back;//按键
    /**
     * One press flag per chest, indexed like kaiqi_type.
     */
    boolean anjian_icon_open[];
    boolean anjian_morekey;

    /******************gamevar*******************/
    private int focus = 0;//所选按钮索引，-1为返回，kaiqi_type.length为购买钥匙


    /********************bitmap_game******************/

    Bitmap[] bitmap_bg;

    Bitmap bitmap_back_3;
    Bitmap bitmap_button_back;

    Bitmap bitmap_num_4[];
    Bitmap bitmap_num_8[];
    Bitmap bitmap_num_6_1[];

    Bitmap bitmap_key,bitmap_key2,bitmap_word_get;
    Bitmap bitmap_word_morekey,bitmap_GameUI5,bitmap_GameUI6;
    /****************************End:Bitmap*****************************/
    TextBox textBox;		//文本框

    /**
     * Loads every bitmap the page draws, marks all reward slots empty and seeds four clouds at
     * random x, so the sky is not bare on the first frame; Release2 frees the same set.
     */
    public GameBaoxiang() {
        GameData.Gameicon_new[2] = 0;

        //初始化类
        int i_x = GameConfig.GameScreen_Width/2;
        int i_y = (int)(GameConfig.GameScreen_Height/2-50*GameConfig.f_zoom);
        for (int i = 0; i < shinEffect.length; i++) {
            shinEffect[i] = new ShinEffect();
            shinEffect[i].x = i_x;
            shinEffect[i].y = i_y;
            // 360/10 is integer 36, so the ten rays fan out at 36, 72, ... 360 degrees around a
            // point 50*f_zoom above screen centre.
            shinEffect[i].angle = 360/shinEffect.length*(i+1);
            shinEffect[i].w = GameSetting.GameScreenHeight*2;
        }

        //初始化变量
        anjian_back = false;
        anjian_icon_open = new boolean[3];
        anjian_morekey = false;

        for (int i = 0; i < get_items.length; i++) {
            get_items[i] = -1;
        }

        //初始化bitmap
        bitmap_bg = new Bitmap[2];
        bitmap_bg[0] = GameImage.getImage("menu/bg1_0");
        bitmap_bg[1] = GameImage.getImage("menu/bg3_0");

        bitmap_back_3 = GameImage.getImage("shop/back_3");
        bitmap_button_back = GameImage.getImage("GameAniu/button_back");

        bitmap_box = new Bitmap[3];
        bitmap_box[0] = GameImage.getImage("baoxiang/box1");
        bitmap_box[1] = GameImage.getImage("baoxiang/box2");
        bitmap_box[2] = GameImage.getImage("baoxiang/box3");
        bitmap_icon_open = new Bitmap[2];
        bitmap_icon_open[0] = GameImage.getImage("baoxiang/icon_open");
        bitmap_icon_open[1] = GameImage.getImage("baoxiang/icon_open2");

        bitmap_key = GameImage.getImage("baoxiang/key");
        bitmap_key2 = GameImage.getImage("baoxiang/key2");
        bitmap_word_get = GameImage.getImage("baoxiang/word_get");
        bitmap_word_morekey = GameImage.getImage("baoxiang/word_morekey");

        bitmap_num_4 = GameImage.getAutoSizecutBitmap("mun/num_4",12,1,(byte)0);
        bitmap_num_8 = GameImage.getAutoSizecutBitmap("mun/num_8",11,1,(byte)0);
        bitmap_num_6_1 = GameImage.getAutoSizecutBitmap("mun/num_6_1",11,1,(byte)0);
        bitmap_GameUI5 = GameImage.getImage("GameUI/GameUI5");
        bitmap_GameUI6 = GameImage.getImage("GameUI/GameUI6");

        bitmap_item = new Bitmap[type2.length];
        // Indices 0..6 load prop_0..prop_6 to match type2's item ids, leaving the last two slots
        // for the money and gem icons.
        for (int i = 0; i < bitmap_item.length-2; i++) {
            bitmap_item[i] = GameImage.getImage("icon_player_item/prop_"+i);
        }
        bitmap_item[bitmap_item.length-2] = GameImage.getImage("icon_player_item/jinbi");
        bitmap_item[bitmap_item.length-1] = GameImage.getImage("icon_player_item/baoshi");

        //初始化文本框
        textBox = new TextBox();
        textBox.setTextSize((int)(24*GameConfig.f_zoom));
        textBox.setDefaultColor(Color.argb(255, 255, 255, 255));

        //init yun
        int s[] = {10,4};
        yun = new float[s[0]][s[1]];
        for (int i = 0; i < 4; i++) {
            addyun(true);
        }
        // Starting threshold for the spawn roll in run.
        yuntime = 40;
    }
    @Override
    public void Release() {
        Release2();
    }
    /**
     * Deletes each bitmap through GameImage and nulls the field, so it must run only after the
     * page has drawn and handled input for the last time.
     */
    public void Release2() {
        GameImage.delImage(bitmap_back_3);		bitmap_back_3 = null;
        GameImage.delImage(bitmap_button_back);	bitmap_button_back = null;

        for (int i = 0; i < bitmap_bg.length; i++) {
            GameImage.delImage(bitmap_bg[i]);
        }bitmap_bg = null;

        for (int i = 0; i < bitmap_box.length; i++) {
            GameImage.delImage(bitmap_box[i]);
        }bitmap_box = null;
        for (int i = 0; i < bitmap_icon_open.length; i++) {
            GameImage.delImage(bitmap_icon_open[i]);
        }bitmap_icon_open = null;
        GameImage.delImage(bitmap_key);		bitmap_key = null;
        GameImage.delImage(bitmap_key2);	bitmap_key2 = null;
        GameImage.delImage(bitmap_word_get);bitmap_word_get = null;
        GameImage.delImage(bitmap_word_morekey);bitmap_word_morekey = null;

        GameImage.delImageArray(bitmap_num_4);
        bitmap_num_4 = null;
        GameImage.delImageArray(bitmap_num_8);
        bitmap_num_8 = null;
        GameImage.delImageArray(bitmap_num_6_1);
        bitmap_num_6_1 = null;
        GameImage.delImage(bitmap_GameUI5);bitmap_GameUI5 = null;
        GameImage.delImage(bitmap_GameUI6);bitmap_GameUI6 = null;

        for (int i = 0; i < bitmap_item.length; i++) {
            GameImage.delImage(bitmap_item[i]);
        }bitmap_item = null;
    }
    @Override
    public void initwordpic(){}
    @Override
    public boolean initialize() {return false;}
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are ignored while the loading overlay runs (loading 1 or 2), after the page has
        // exited (ishua false), or while a tutorial step is active (GameJiaoxue.index above -1).
        if(loading <= 0 && ishua && GameJiaoxue.index <= -1){
            // When ControlMode has bit 0x10 or 0x20 set, the D-pad moves a focus cursor: -1 is
            // Back, 0..2 are the chests and 3 (kaiqi_type.length) is the buy-key button.
            if((GameConfig.ControlMode&0x30)!=0){
                // Left and right only jump between Back (-1) and buy (3), the two buttons on the
                // bottom row.
                if(keyCode==KeyEvent.KEYCODE_DPAD_LEFT){
                    if(focus == kaiqi_type.length) focus = -1;
                }else if(keyCode==KeyEvent.KEYCODE_DPAD_RIGHT){
                    if(focus == -1) focus = kaiqi_type.length;
                }else if(keyCode==KeyEvent.KEYCODE_DPAD_UP){
                    // Up and down walk 0..3; Up stops at 0, so Back is reached only with Left or
                    // the Back key, while Down from -1 lands on chest 0.
                    if(index==0 && focus > 0) focus--;
                }else if(keyCode==KeyEvent.KEYCODE_DPAD_DOWN){
                    if(index==0 && focus < kaiqi_type.length) focus++;
                }else if(keyCode==KeyEvent.KEYCODE_DPAD_CENTER){
                    if(index == 0){
                        // Center on Back leaves the page: ishua off stops this page,
                        // Gamexuanguan.ishua on re-enables that page, and ChangeModule(null) hands
                        // control over.
                        if(focus == -1){
                            if(index==0){
                                ishua = false;
                                Gamexuanguan.ishua = true;
                                GameManager.ChangeModule(null);
                            }else{
                                index = 0;
                            }
                            GameMedia.playSound(R.raw.yx001, 0);
                        }else if(focus < kaiqi_type.length){
                            pressKaiqi(focus);
                        }else{
                            pressBuy();
                        }
                    }
                }else if(keyCode==KeyEvent.KEYCODE_BACK){
                    // In focus mode Back only moves the cursor to the Back button; a following
                    // Center leaves the page.
                    focus = -1;
                }
            }else{
                // Without focus mode Back leaves at once when index is 0; otherwise it resets
                // index to 0.
                if(keyCode==KeyEvent.KEYCODE_BACK){
                    if(index==0){
                        ishua = false;
                        Gamexuanguan.ishua = true;
                        GameManager.ChangeModule(null);
                    }else{
                        index = 0;
                    }
                    GameMedia.playSound(R.raw.yx001, 0);
                }
            }
        }
        return false;
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {return false;}
    @Override
    public void onSensorChanged(SocoSensorEvent event) {}
    @Override
    public void onTouchEvent(MotionEvent event) {
        // Touches are handled only when GameJiaoxue.onTouchEvent returns true for this event.
        if(loading <= 0 && ishua && GameJiaoxue.onTouchEvent(event)){
            int x = (int)event.getX();
            int y = (int)event.getY();

            int tempx,tempx2,tempy;
            int tempw,temph;
            int i,i1;
            if(event.getAction() == MotionEvent.ACTION_DOWN){
                if(index==0){
                    // Hit layout: rows start at 130*f_zoom and step by chest height plus 85*f_zoom
                    // (60 in temph, 25 between rows), e.g. f_zoom 1 and height 150 give rows at
                    // 130, 365 and 600; the open button sits 30+25 f_zoom from the right edge.
                    tempw = GameConfig.GameScreen_Width-(int)(60*GameConfig.f_zoom);
                    temph = bitmap_box[0].getHeight()+(int)(60*GameConfig.f_zoom);
                    tempx = (GameConfig.GameScreen_Width-tempw)/2;
                    tempy = (int)(130*GameConfig.f_zoom);
                    for(i=0;i<bitmap_box.length;i++){
                        i1 = (int)(25*GameConfig.f_zoom)+tempx+bitmap_box[0].getWidth()/2;
                        tempx2 = GameConfig.GameScreen_Width-tempx-(int)(25*GameConfig.f_zoom)-bitmap_icon_open[0].getWidth();

                        // The box uses the height of icon_open[1] and is centred vertically in row
                        // i.
                        if(Library2.CollisionTest(x,y,tempx2,tempy+(temph)/2-bitmap_icon_open[1].getHeight()/2,tempx2+bitmap_icon_open[1].getWidth(),tempy+(temph)/2+bitmap_icon_open[1].getHeight()/2)){
                            anjian_icon_open[i] = true;
                        }
                        tempy += temph+25*GameConfig.f_zoom;
                    }

                    // More-keys button sits in the bottom-right corner with a 10px margin, and
                    // Back in the bottom-left; Back is tested at any index.
                    tempy = GameConfig.GameScreen_Height-10-bitmap_word_morekey.getHeight();
                    tempx = GameConfig.GameScreen_Width-10-bitmap_word_morekey.getWidth();
                    if(Library2.CollisionTest(x,y,tempx,tempy,tempx+bitmap_word_morekey.getWidth(),tempy+bitmap_word_morekey.getHeight())){
                        anjian_morekey = true;
                    }
                }
                tempy = GameConfig.GameScreen_Height-10-bitmap_button_back.getHeight();
                tempx = 10;
                if(Library2.CollisionTest(x,y,tempx,tempy,tempx+bitmap_button_back.getWidth(),tempy+bitmap_button_back.getHeight())){
                    anjian_back = true;
                }
            }else if(event.getAction() == MotionEvent.ACTION_UP){
                if(index==0){
                    tempw = GameConfig.GameScreen_Width-(int)(60*GameConfig.f_zoom);
                    temph = bitmap_box[0].getHeight()+(int)(60*GameConfig.f_zoom);
                    tempx = (GameConfig.GameScreen_Width-tempw)/2;
                    tempy = (int)(130*GameConfig.f_zoom);
                    for(i=0;i<bitmap_box.length;i++){
                        i1 = (int)(25*GameConfig.f_zoom)+tempx+bitmap_box[0].getWidth()/2;
                        tempx2 = GameConfig.GameScreen_Width-tempx-(int)(25*GameConfig.f_zoom)-bitmap_icon_open[0].getWidth();

                        if(anjian_icon_open[i] && Library2.CollisionTest(x,y,tempx2,tempy+(temph)/2-bitmap_icon_open[1].getHeight()/2,tempx2+bitmap_icon_open[1].getWidth(),tempy+(temph)/2+bitmap_icon_open[1].getHeight()/2)){
                            pressKaiqi(i);
                        }
                        tempy += temph+25*GameConfig.f_zoom;
                    }

                    tempy = GameConfig.GameScreen_Height-10-bitmap_word_morekey.getHeight();
                    tempx = GameConfig.GameScreen_Width-10-bitmap_word_morekey.getWidth();
                    if(anjian_morekey && Library2.CollisionTest(x,y,tempx,tempy,tempx+bitmap_word_morekey.getWidth(),tempy+bitmap_word_morekey.getHeight())){
                        // Starts the same two-frame loading handoff to the shop that pressBuy
                        // starts.
                        GameMedia.playSound(R.raw.yx001, 0);
                        loading = 1;
                    }
                }else if(index==1){
                    index = 0;
                }
                tempy = GameConfig.GameScreen_Height-10-bitmap_button_back.getHeight();
                tempx = 10;
                // Back leaves only from index 0, but the click sound plays either way.
                if(anjian_back && Library2.CollisionTest(x,y,tempx,tempy,tempx+bitmap_button_back.getWidth(),tempy+bitmap_button_back.getHeight())){
                    if(index == 0){
                        ishua = false;
                        Gamexuanguan.ishua = true;
                        GameManager.ChangeModule(null);
                    }
                    GameMedia.playSound(R.raw.yx001, 0);
                }
                // Every release resets all press flags, so dragging off a button before letting go
                // cancels it.
                anjian_jiabaoshi = false;
                for(i=0;i<anjian_icon_open.length;i++) anjian_icon_open[i] = false;
                anjian_back = false;
                anjian_morekey = false;
            }
        }
    }
    @Override
    public void paint(Canvas canvas) {
        // i_coke%11 runs 0..10, so |x-5|*2 goes 10, 8, ... 0 ... 10, a triangle wave of 11 steps;
        // focused buttons scale by 1+rate*0.02, i.e. 1.0 to 1.2.
        rate = Math.abs(GameConfig.i_coke%11-5)*2;
        // Nothing is drawn once ishua is false.
        if(ishua){
            int i;
            for (i = 0; i < yun.length; i++) {
                // Only occupied slots are drawn, with the image centred on (x, y) at the slot's
                // scale.
                if(yun[i][0] != 0){
                    Library2.drawImage(canvas, bitmap_bg[1], 
                            yun[i][1]-bitmap_bg[1].getWidth()*yun[i][0]/2, yun[i][2]-bitmap_bg[1].getHeight()*yun[i][0]/2,
                            yun[i][0], yun[i][0], 255,
                            0, 0, 0);
                }
            }
            paintBaoxiang(canvas);
            // The left and up shift of width*rate/100 is half the growth width*rate*0.02, so the
            // button grows about its centre; at rate 10 it is 1.2x shifted by a tenth of its size,
            // matching the touch-pressed look.
            if((GameConfig.ControlMode&0x30)!=0 && focus == -1)
                Library2.drawImage(canvas, bitmap_button_back,
                        10-bitmap_button_back.getWidth()*rate/100,
                        GameConfig.GameScreen_Height-10-bitmap_button_back.getHeight()-bitmap_button_back.getHeight()*rate/100,
                        rate*0.02f+1, rate*0.02f+1, 255,
                        0, 0, 0);
            else
                Library2.drawImage(canvas, bitmap_button_back,
                        10-(anjian_back?(bitmap_button_back.getWidth()/10):0),
                        GameConfig.GameScreen_Height-10-bitmap_button_back.getHeight()-(anjian_back?(bitmap_button_back.getHeight()/10):0),
                        anjian_back?1.2f:1, anjian_back?1.2f:1, 255,
                        0, 0, 0);
            int tempy,tempx;
            tempy = GameConfig.GameScreen_Height-10-bitmap_word_morekey.getHeight();
            tempx = GameConfig.GameScreen_Width-10-bitmap_word_morekey.getWidth();
            if((GameConfig.ControlMode&0x30)!=0 && focus == kaiqi_type.length)
                Library2.drawImage(canvas, bitmap_word_morekey,
                        tempx-bitmap_word_morekey.getWidth()*rate/100,
                        tempy-bitmap_word_morekey.getHeight()*rate/100,
                        rate*0.02f+1, rate*0.02f+1, 255,
                        0, 0, 0);
            else
                Library2.drawImage(canvas, bitmap_word_morekey,
                        tempx-(anjian_morekey?bitmap_word_morekey.getWidth()/10:0),
                        tempy-(anjian_morekey?bitmap_word_morekey.getHeight()/10:0),
                        anjian_morekey?1.2f:1, anjian_morekey?1.2f:1, 255,
                        0, 0, 0);
            GameJiaoxue.paint(canvas);
            Paint paint = new Paint();
            int tempX2;
            // The HUD is built leftward from the right edge: the gem digits end 10px from it (3
            // digits start at width-10-3*digit width), then come the GameUI5 icon, the money
            // digits after a 10px gap, and the GameUI6 icon.
            tempX2 = GameConfig.GameScreen_Width-10-bitmap_num_6_1[0].getWidth()*((""+GameData.getGem()).length());
            tempy = (int)(10+bitmap_GameUI5.getHeight()*0.7f);
            Library2.DrawNumber(canvas, bitmap_num_6_1, tempX2,
                    tempy - bitmap_num_6_1[0].getHeight(),
                    GameConfig.Char_num2, "" + GameData.getGem(), null, 0);
            tempX2 -= bitmap_GameUI5.getWidth();
            // Icons are drawn at 0.7 scale, but the cursor steps back by their full width; tempy
            // is the bottom line shared by the digits and icons.
            Library2.drawImage(canvas, bitmap_GameUI5, tempX2, tempy - bitmap_GameUI5.getHeight()*0.7f,
                    0.7f, 0.7f, 255, 0, 0, 0);
            tempX2 -= bitmap_num_6_1[0].getWidth() * (("" + GameData.getMoney()).length())+10;
            Library2.DrawNumber(canvas, bitmap_num_6_1, tempX2,
                    tempy - bitmap_num_6_1[0].getHeight(),
                    GameConfig.Char_num2, "" + GameData.getMoney(), null, 0);
            tempX2 -= bitmap_GameUI6.getWidth();
            Library2.drawImage(canvas, bitmap_GameUI6, tempX2, tempy - bitmap_GameUI6.getHeight()*0.7f,
                    0.7f, 0.7f, 255, 0, 0, 0);
            // While loading is positive, a dark overlay and a centred loading panel cover the
            // page.
            if (loading > 0) {
                Library2.paintzhao(canvas, paint, Color.BLACK, 100, 0, 0, GameConfig.GameScreen_Width,
                        GameConfig.GameScreen_Height);
                paint.reset();
                Library2.paintUI(canvas, paint, GameSImage.bitmap_kuang3x3,
                        GameConfig.GameMainScreen_X+(GameConfig.GameMainScreen_Width-GameSImage.bitmap_loading.getWidth()-(int)(40*GameConfig.f_zoom)) / 2,
                        (GameConfig.GameScreen_Height-GameSImage.bitmap_loading.getHeight()-(int)(40*GameConfig.f_zoom)) / 2,
                        GameSImage.bitmap_loading.getWidth()+(int)(40*GameConfig.f_zoom),
                        GameSImage.bitmap_loading.getHeight()+(int)(40*GameConfig.f_zoom),
                        124, 236, 251);
                Library2.drawImage(canvas, GameSImage.bitmap_loading,
                        GameConfig.GameMainScreen_X+(GameConfig.GameMainScreen_Width) / 2 - (GameSImage.bitmap_loading.getWidth() / 2),
                        GameConfig.GameScreen_Height / 2 - (GameSImage.bitmap_loading.getHeight() / 2),
                        1, 1, 255, 0, 0, 0);
                // Trace from 1: this frame draws and bumps it to 2; next frame it becomes -1,
                // GameShop(2,0,0) is pushed, and the increment below leaves 0.
                if (loading == 2) {
                    loading = -1;
                    GameManager.forbidModule(new GameShop(2,0,0));
                }
                loading++;
            }
            // Drawn again after the overlay so the tutorial layer stays on top of it.
            GameJiaoxue.paint(canvas);
        }
    }
    @Override
    public void run() {
        // Cloud movement and the tutorial request wait while the loading overlay runs.
        if(loading <= 0){
            int i;
            int yunW = bitmap_bg[1].getWidth();

            for (i = 0; i < yun.length; i++) {
                if(yun[i][0] != 0){
                    if(yun[i][3] != 0){
                        yun[i][1] += yun[i][3];
                    }

                    // A cloud is freed once its centre is half its scaled width plus 20*f_zoom
                    // past either edge, i.e. wholly off screen; each exit lowers yuntime by 5,
                    // which makes the next spawn easier.
                    if(yun[i][1] < -yunW*yun[i][0]/2-20*GameConfig.f_zoom){
                        yun[i][0] = 0;
                        yuntime -= 5;
                    }else if(yun[i][1] > GameConfig.GameScreen_Width+yunW*yun[i][0]/2+20*GameConfig.f_zoom){
                        yun[i][0] = 0;
                        yuntime -= 5;
                    }
                }

            }
            // One spawn roll every 100th value of i_coke; success raises the threshold and failure
            // lowers it, so the cloud count balances itself, e.g. from 40 a roll of 55 spawns and
            // makes it 50.
            if(GameConfig.i_coke%100 == 0){
                if(Library2.throwDice(0, 110)>=yuntime){
                    // addyun changes nothing when all ten slots are full, but yuntime still rises
                    // by 10.
                    addyun(false);
                    yuntime += 10;
                }else{
                    yuntime -= 10;
                }
            }

            if(jiaoxue37){
                int tempx,tempx2,tempy;
                int tempw,temph;
                int i1;

                temph = bitmap_box[0].getHeight()+(int)(60*GameConfig.f_zoom);
                tempw = GameConfig.GameScreen_Width-(int)(60*GameConfig.f_zoom);
                tempx = (GameConfig.GameScreen_Width-tempw)/2;
                tempy = (int)(130*GameConfig.f_zoom);

                i = 0;
                i1 = (int)(25*GameConfig.f_zoom)+tempx+bitmap_box[0].getWidth()/2;
                tempx2 = GameConfig.GameScreen_Width-tempx-(int)(25*GameConfig.f_zoom)-bitmap_icon_open[0].getWidth();

                // Cleared first, so each request sets up the tutorial only once.
                jiaoxue37 = false;
                // Target for tutorial 37: chest index 0, the centre x and y of its open button,
                // and a box 20*f_zoom larger than the icon, with the last two fields -1; it uses
                // the touch layout, so it lines up with the hit area.
                int[] temp_ints = new int[7];
                temp_ints[0] = i;
                temp_ints[1] = tempx2+bitmap_icon_open[1].getWidth()/2;
                temp_ints[2] = tempy+(temph)/2;
                temp_ints[3] = bitmap_icon_open[1].getWidth()+(int)(20*GameConfig.f_zoom);
                temp_ints[4] = bitmap_icon_open[1].getHeight()+(int)(20*GameConfig.f_zoom);
                temp_ints[5] = -1;
                temp_ints[6] = -1;
                GameJiaoxue.initJiaoxue(37, temp_ints, null);
            }
        }
    }
    /**************************************************/
    public void addyun(boolean begin){
        // Fills only the first free slot and leaves the array unchanged when no slot is free.
        int i;
        for (i = 0; i < yun.length; i++) {
            if(yun[i][0] == 0){
                // Scale is throwDice(100,200)/100f, y is throwDice(80,600) times f_zoom, and speed
                // is throwDice(70,150)/100f.
                yun[i][0] = Library2.throwDice(100,  200)/100f;
                yun[i][2] = Library2.throwDice(80,  600)*GameConfig.f_zoom;
                yun[i][3] = Library2.throwDice(70,  150)/100f;
                // Speed is negated so clouds drift right to left.
                yun[i][3] *= -1;
                // New clouds start just past the right edge (centre at width plus half the scaled
                // width); at start-up (begin) they are scattered across the screen instead.
                yun[i][1] = GameConfig.GameScreen_Width+yun[i][0]*bitmap_bg[1].getWidth()/2;
                if(begin) yun[i][1] = Library2.throwDice(0,  GameConfig.GameScreen_Width);
                break;
            }
        }
    }

    @Override
    public void paintBG(Canvas canvas) {
        // Sky gradient, then bg1_0 anchored at the bottom centre; paint later draws the bg3_0
        // clouds over it.
        Library2.paintjianbian(canvas, Color.argb(255, 10,162,228), Color.argb(255, 173,222,242));
        canvas.drawBitmap(bitmap_bg[0], GameConfig.GameScreen_Width / 2 - (bitmap_bg[0].getWidth() / 2), GameConfig.GameScreen_Height - bitmap_bg[0].getHeight(), null);
    }

    Bitmap bitmap_box[];
    Bitmap bitmap_icon_open[];
    Bitmap bitmap_item[];			//道具图标
    /**
     * Draws the three chest rows from fixed f_zoom positions: a panel, the chest image, its
     * GameWord.baoxiang text, the open button and the key cost under the button.
     */
    public void paintBaoxiang(Canvas canvas){
        Paint paint = new Paint();
        paint.setTextSize(26*GameConfig.f_zoom);
        int y,i;
        int countnum;
        int tempx,tempx2,tempy;
        int tempw;

        int Plus_Distance = (int)(16*GameConfig.f_zoom);

        // Panel tops step by 241*f_zoom, and each centre is 113*f_zoom below its top, half the 226
        // panel height.
        int ytongxia[] = {(int)(134*GameConfig.f_zoom), (int)(375*GameConfig.f_zoom), (int)(616*GameConfig.f_zoom)};//框顶部
        int ytongzhong[] = {(int)(247*GameConfig.f_zoom), (int)(488*GameConfig.f_zoom), (int)(729*GameConfig.f_zoom)};//框中心
        for (i = 0; i < kaiqi_type.length; i++) {
            // Left edge of an 812*f_zoom panel centred horizontally.
            tempx = (GameConfig.GameScreen_Width-(int)(812*GameConfig.f_zoom))/2;

            if (i == 0) {
                tempy = ytongxia[0];
                y = ytongzhong[0];
            } else if (i == 1) {
                tempy = ytongxia[1];
                y = ytongzhong[1];
            } else {
                tempy = ytongxia[2];
                y = ytongzhong[2];
            }

            Library2.paintUI(canvas, null, bitmap_back_3, 
                    tempx, 
                    tempy, 
                    (int)(812*GameConfig.f_zoom), (int)(226*GameConfig.f_zoom), 34, 82, 128);//生成中间框

            // Indents the chest from the panel edge; it is drawn centred on row centre y.
            tempx += (int)(((162-bitmap_box[i].getHeight())/2+32)*GameConfig.f_zoom);
            Library2.drawBitmap(canvas, bitmap_box[i], tempx, y-bitmap_box[i].getHeight()/2, null);

            tempx += bitmap_box[i].getWidth()+Plus_Distance;
            // Text width is what is left of 748*f_zoom after the chest indent, the chest, three
            // gaps and the open button, so the text fills the space between chest and button.
            tempw = (int)(748*GameConfig.f_zoom)-(int)((162-bitmap_box[i].getHeight())/2*GameConfig.f_zoom)-bitmap_box[i].getWidth()-Plus_Distance*3-bitmap_icon_open[0].getWidth();
            textBox.setDefaultColor(Color.argb(255, 255, 255, 255));
            textBox.setBoxSize(tempw, (int)(162*GameConfig.f_zoom)-Plus_Distance*2);
            // Description is chosen by the current language and chest index.
            textBox.setString(GameWord.baoxiang[GameWord.useLanguage][i]);
            textBox.paintText(canvas, tempx, y-textBox.height()/2);
            // tempx is now the open button's left edge. The icon below depends only on the key
            // count, while pressKaiqi also needs a chest of that type, so icon 0 can show for a
            // chest the player has none of.
            tempx += tempw+Plus_Distance;

            //钥匙足够时显示可开启按钮
            if(GameData.getItem(7) >= kaiqi_num[i]){
                if((((GameConfig.ControlMode&0x30)!=0) && focus == i)){
                    Library2.drawImage(canvas, bitmap_icon_open[0], 
                            tempx-bitmap_icon_open[0].getWidth()*rate/100,
                            y-bitmap_icon_open[0].getHeight()/2-bitmap_icon_open[0].getHeight()*rate/100,
                            1+rate*0.02f, 1+rate*0.02f, 255,
                            0, 0, 0);
                }else{
                    Library2.drawImage(canvas, bitmap_icon_open[0], 
                            tempx-(anjian_icon_open[i]?bitmap_icon_open[0].getWidth()/10:0),
                            y-bitmap_icon_open[0].getHeight()/2-(anjian_icon_open[i]?bitmap_icon_open[0].getHeight()/10:0),
                            anjian_icon_open[i]?1.2f:1, anjian_icon_open[i]?1.2f:1, 255,
                            0, 0, 0);
                }
            }else{
                if((((GameConfig.ControlMode&0x30)!=0) && focus == i)){
                    Library2.drawImage(canvas, bitmap_icon_open[1],
                            tempx-bitmap_icon_open[1].getWidth()*rate/100,
                            y-bitmap_icon_open[1].getHeight()/2-bitmap_icon_open[1].getHeight()*rate/100,
                            1+rate*0.02f, 1+rate*0.02f, 255,
                            0, 0, 0);
                }else{
                    Library2.drawImage(canvas, bitmap_icon_open[1],
                            tempx-(anjian_icon_open[i]?bitmap_icon_open[1].getWidth()/10:0),
                            y-bitmap_icon_open[1].getHeight()/2-(anjian_icon_open[i]?bitmap_icon_open[1].getHeight()/10:0),
                            anjian_icon_open[i]?1.2f:1, anjian_icon_open[i]?1.2f:1, 255,
                            0, 0, 0);
                }
            }
            //所需钥匙数量
            try {
                // The key icon and digits are centred as one group under the button, e.g. cost 5
                // is one digit, so the group starts at button centre minus (digit width + key
                // width)/2.
                countnum = kaiqi_num[i];
                tempx2 = tempx+bitmap_icon_open[0].getWidth()/2 -
                    (bitmap_num_8[0].getWidth()*("" + countnum).length()+bitmap_key2.getWidth())/2;
                Library2.drawBitmap(canvas, bitmap_key2, 
                        tempx2,
                        y-bitmap_key2.getHeight()/2+bitmap_icon_open[0].getHeight()/2,
                        null);
                tempx2 += bitmap_key2.getWidth();
                Library2.DrawNumber(canvas, bitmap_num_8, 
                        tempx2,
                        y-bitmap_num_8[0].getHeight()/2+bitmap_icon_open[0].getHeight()/2,
                        GameConfig.Char_num2, 
                        "" + countnum, 
                        null, 0);
            }catch (Exception e) {}
        }
    }

    /**
     * Opens chest i (0..2, indexed like kaiqi_type). It needs one chest item and kaiqi_num[i]
     * keys; with no chest it returns silently, and with too few keys it shows the Ts_yaoshi tip.
     */
    public void pressKaiqi(int i){
        if(GameData.getItem(kaiqi_type[i]) > 0){
            if(GameData.getItem(7) >= kaiqi_num[i]){
                // Tutorial 37 is ended on any successful opening, before the cost is taken.
                GameJiaoxue.endJiaoxue(37, true);
                GameMedia.playSound(R.raw.new_generic__win_4, 0);
                // The keys and the chest are both taken before the reward is rolled.
                GameData.addItem(7, -kaiqi_num[i]);
                GameData.addItem(kaiqi_type[i], -1);
                int t;
                for(t=0;t<get_items.length;t++) get_items[t] = -1;

                //累计概率表
                int[] temp_item = new int[type[i].length];
                // Running sums of the weight column, e.g. chest 0 gives 70, 71, 81, 81, 82, 90,
                // 95, 97, 100; throwDice(temp_gailv) returns pick, which is used as a row index.
                int[] temp_gailv = new int[type[i].length];
                for(t=0;t<temp_item.length;t++){
                    temp_item[t] = type[i][t][0];
                    if(t==0) temp_gailv[t] = type[i][t][1];
                    else temp_gailv[t] = temp_gailv[t-1]+type[i][t][1];
                }
                // Number of reward rolls; get_items has room for four {id, amount} pairs.
                get_items_num = Library2.throwDice(1, 1);
                for(t=0;t<get_items_num;t++){
                    int pick = Library2.throwDice(temp_gailv);
                    // A pick that is out of range or already taken (set to -1 below) is rolled
                    // again by stepping t back, so one opening never gives the same row twice.
                    if(pick > -1 && pick < temp_gailv.length && temp_item[pick] > -1){
                        get_items[t*2] = temp_item[pick];
                        // Amount lies between the row's min and max columns, e.g. 5000 and 20000
                        // for money from chest 0.
                        get_items[t*2+1] = Library2.throwDice(type[i][pick][2], type[i][pick][3]);
                        temp_item[pick] = -1;
                        // 10000 goes to money, 10001 to gems, and any other id to the inventory
                        // item with that id.
                        switch (get_items[t*2]) {
                            case 10000:
                                GameData.addMoney(get_items[t*2+1]);
                                break;
                            case 10001:
                                GameData.addGem(get_items[t*2+1]);
                                break;
                            default:
                                GameData.addItem(get_items[t*2], get_items[t*2+1]);
                                break;
                        }
                    }else{
                        t--;//重新抽取
                    }
                }
                // Saved once every cost and reward has been applied, before the result module is
                // shown.
                new GameData().saveGame();
                // Gamehuode shows what came out; the page stays on its chests under it.
                Gamehuode huode = new Gamehuode(-1);
                huode.setitems(get_items, get_items_num);
                GameManager.forbidModule(huode);
                return;
            }
            GameManager.forbidModule(new GameTip(GameTip.Ts_yaoshi, GameConfig.GameScreen_Width/2,
                    GameConfig.GameScreen_Height/2-(int)(10*GameConfig.f_zoom), 4, null));
        }
    }
    /**
     * Starts the loading overlay; paint opens GameShop(2,0,0) two frames later.
     */
    public void pressBuy(){
        GameMedia.playSound(R.raw.yx001, 0);
        loading = 1;
    }
}
