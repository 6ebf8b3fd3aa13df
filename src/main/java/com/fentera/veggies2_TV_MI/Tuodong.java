/*
 * Drives a horizontal pager: x is the content offset, and jiedian holds one snap offset per page,
 * each lower than the one before. The touch handlers and onLeft/onRight choose page and gotopage.
 * run, called once per frame, moves x toward the finger while pressed; otherwise it eases x onto
 * the goal or the nearest node, with a short bounce after fast arrivals.
 */
package com.fentera.veggies2_TV_MI;

import com.mibeTo.GameConfig;

public 	class Tuodong{
	int x;
	int jiege;//每一格的间隔
	
	int jiedian[];//所有的节点位置

	int page;//当前所在页数
	int gotopage;//目标页，==-1表示没有目标
	
	int speed = 55;//拽住拖动的速度
	int speed2=10;
	int DownX;//按下时的坐标
	int DownX_oge;//按下时的坐标，敏感值用
	int MoveX;//某时拖动后的坐标
	
	int movefast =10;//快速移动上下页的判断
	
	boolean anxia=false;
	int guanxing=0;
	
	boolean youxiao=false;
	
	/**
	 * Example: jiege 10 and widths {100, 80, 60} give jiedian {0, -110, -200}, and the last width
	 * is unused. With null widths, speed 9999 removes the per-frame drag limit and no snapping
	 * happens.
	 */
	void init(int jiege, int widths[])//区域是逆向的 
	{
		this.jiege = jiege;
		this.x = 0;
		DownX = -1;
		MoveX = -1;
		gotopage=-1;
		DownX_oge=-1;
		movefast=8;
		guanxing=0;
		anxia=false;
		youxiao=false;
		
		if(widths!=null)
		{
    		jiedian = new int[widths.length];
            jiedian[0] = 0;
            for ( int i = 1; i < jiedian.length; i++ )
            {
                jiedian[i] = (jiedian[i - 1] - jiege - widths[i - 1]);
    
            }
            speed=(int) (65*GameConfig.f_zoom);
		}else
		{
			speed=9999;
			jiedian=null;//为空
		}
	}
	
	void run()
	{
		// Clamps x to at most half a screen above 0. With nodes, x also stays no lower than the
		// last node minus jiege*count minus half a screen.
		if(x > GameConfig.GameScreen_Width/2) 
		{
			
			x = GameConfig.GameScreen_Width/2;
		}
		else if(jiedian!=null && x < -jiege * jiedian.length + jiedian[jiedian.length  -1] - GameConfig.GameScreen_Width/2) 
		{
			
			x = -jiege * jiedian.length + jiedian[jiedian.length  -1] - GameConfig.GameScreen_Width/2;
		}
		if(movefast>-1)
		{
			movefast--;
		}
		if(anxia)
		{
			// Applies at most speed of the pending finger travel per frame and moves DownX by the
			// same amount, so the remainder carries over to later frames.
			if(DownX > MoveX) 
	        {
				int temp=Math.min(speed, DownX - MoveX);
	            x -= temp;
	            DownX -= temp;
	        }
	        else if(DownX < MoveX) 
	        {
	        	 int temp=Math.min(speed, MoveX - DownX);
	            x += temp;
	            DownX += temp;
	        }
		}else
		{

			if(guanxing!=0)
			{
				// For guanxing 6 down to 1 the table is read from start to end. Its offsets sum to
				// zero, so x ends where the bounce began.
				int[] temp={-5,-3,-1,2,3,4};
				if(guanxing>0)
				{
					x+=temp[6-guanxing];
					guanxing--;
				}
				else
				{
					x-=temp[guanxing+6];
					guanxing++;
				}
				
	        }
			else if(jiedian!=null)
			{
				int temp2;
				if(gotopage>-1)
				{
					temp2=gotopage;
				}else
				{
					temp2=zhaozuijin();
				}
				temp2=jiedian[temp2];
				 if(x > temp2) 
			        {
			        	// The step never exceeds the remaining gap, so x lands exactly on the
			        	// node. A bounce follows only if speed2 had grown above 50.
			        	int temp=Math.min(Math.min(speed2, (int) (50*GameConfig.f_zoom)), x - temp2);
			            x -= temp;
			            if(x==temp2&&speed2>50&&guanxing==0)
			            {
			            	guanxing=6;
			            }
			        }
			        else if(x < temp2) 
			        {
			        	int temp=Math.min(Math.min(speed2, (int) (50*GameConfig.f_zoom)), temp2 - x);
			            x += temp;
			            if(x==temp2&&speed2>50&&guanxing==0)
			            {
			            	guanxing=-6;
			            }
			        }
			        else
			        {
			        	gotopage=-1;
			        }
				 
				 // speed2 grows by 12*f_zoom per frame until it is no longer below 80*f_zoom.
				 if(speed2<80.0f*GameConfig.f_zoom)
					 speed2+=12.0f*GameConfig.f_zoom;
			}
		}
	}
	
	//找到最近的节点
	int zhaozuijin()
    {
        // Ties go to the lower index, and if every node is 9999 or more away it returns 0.
        int temp2=0, tempcha=9999;
        for (int i = 0; i < jiedian.length; i++)
        {
            if(Math.abs(jiedian[i] - x)<tempcha)
            {
            	tempcha=Math.abs(jiedian[i] - x);
            	temp2=i;
            }
        }
        return temp2;
    }
	
	boolean isyouxiao() {
		return youxiao;
	}

	int getpage()
	{
		return page;
	}
	
	void onDown(int X)
	{
		anxia=true;
		DownX = X;
        MoveX = X;
        movefast=8;
        DownX_oge=X;
        gotopage=-1;
        youxiao=true;
    }
    void onMove(int X){
        if (anxia)
        {
        	MoveX = X;
        	
        	// Moving more than 35*f_zoom from the press point makes isyouxiao report false for
        	// this gesture.
        	if(Math.abs(DownX_oge-X)>35.0f*GameConfig.f_zoom)
        	{
        		youxiao=false;
        	}
        }
    }
    

    void onUP(int X){
        if (anxia)
        {
	    	speed2=(int) (10*GameConfig.f_zoom);
			guanxing=0;
			anxia=false;
        	DownX = -1;
        	MoveX = -1;
            
            // A release over 50*f_zoom from the press, made before run has counted movefast down
            // to 0, moves one page past the nearest node in the swipe direction. For example,
            // nearest 2 with a leftward swipe gives 3, clamped at both ends.
            if(movefast>0)
            {
            	if(Math.abs(DownX_oge-X)>50.0f*GameConfig.f_zoom)
            	{
	                gotopage=zhaozuijin();
	                if(DownX_oge>X)
	                {
	                	if(gotopage<jiedian.length-1)
	                	{
	                		gotopage++;//如果跟目标节点相近的就要进到下一页
	                	}
	                }
	                else
	                {
	                	if(gotopage>0)
	                	{
	                		gotopage--;//如果跟目标节点相近的就要进到上一页
	                	}
	                }
	                
            	}
            }
		        // page is set immediately, and run then moves x there over later frames.
		        if(gotopage!=-1)
		        {
		        	page=gotopage;
		        }else
		        {
		        	page=zhaozuijin();
		        }
    		
        
        }
    }
    
	void onLeft()
	{
		speed2=(int) (10*GameConfig.f_zoom);
		guanxing=0;
		anxia=false;
    	DownX = -1;
    	MoveX = -1;
    	
		// Targets one page toward index 0 from the nearest node, staying at 0. onRight mirrors
		// this toward the last page.
		gotopage=zhaozuijin();
		if(gotopage>0)
		gotopage--;
    	
		 if(gotopage!=-1)
        {
        	page=gotopage;
        }else
        {
        	page=zhaozuijin();
        }
	}
	void onRight()
	{
		speed2=(int) (10*GameConfig.f_zoom);
		guanxing=0;
		anxia=false;
    	DownX = -1;
    	MoveX = -1;
		gotopage=zhaozuijin();
		if(gotopage<jiedian.length-1)
		gotopage++;
    	
		 if(gotopage!=-1)
        {
        	page=gotopage;
        }else
        {
        	page=zhaozuijin();
        }
	}
}
