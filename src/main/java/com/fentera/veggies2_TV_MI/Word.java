/*
 * Plain holder of position, resting position, state and a speed starting at -10.
 */
package com.fentera.veggies2_TV_MI;

class Word{
	int x;
	int y;
	
	int initx;
	int inity;//丢掉后不动的位置
	
	int initspeed = -10;//飞出去的初速度
	int speed = initspeed;
	int state =0  ;
}
