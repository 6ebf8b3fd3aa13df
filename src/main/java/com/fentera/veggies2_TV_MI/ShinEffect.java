/*
 * Holds a byte flag and seven int fields, with no methods.
 */
package com.fentera.veggies2_TV_MI;

class ShinEffect {
	byte B_exist = 0;
	int i_color;
	int r;
	int h;
	int w;
	int x;
	int y;
	int angle;

}
