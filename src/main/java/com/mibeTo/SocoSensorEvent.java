/*
 * Holds one movement code for a sensor reading; only classes in this package can set it.
 */
package com.mibeTo;

public class SocoSensorEvent {
	public static int MOVE_NONE=0;
	public static int MOVE_LEFT=0x01;
	public static int MOVE_RIGHT=0x02;
	public static int MOVE_UP=0x04;
	public static int MOVE_DOWN=0x08;
	
	private int moveType=MOVE_NONE;
	protected void setMoveType(int move){
		moveType=move;
	}
	public int getMoveType(){
		return moveType;
	}
	
}
