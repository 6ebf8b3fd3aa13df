/*
 * Turns each three-axis sensor reading into a left, right or no-move event. It compares the
 * current X–Z angle with the angle of the first reading ever passed in. That first reading is
 * stored in static fields and shared by all later calls.
 */
package com.mibeTo;

import android.hardware.SensorEvent;

public class SocoSensorManager {

	private static boolean startGetAngel=false;
	private static boolean getInitData=false;
	private static float initX=0;
	private static float initY=0;
	private static float initZ=0;
	private static double initAngleX=0;
	
	private static final double AngleMin=15;
	public static SocoSensorEvent getSocoEvent(SensorEvent event){
		SocoSensorEvent socoEvent=new SocoSensorEvent();
		double angleX=0;
		
		float x=event.values[0];
		float y=event.values[1];
		float z=event.values[2];
		
		//获得初始化的数据
		if(!getInitData){
			getInitData=true;
			initX=x;
			initY=y;
			initZ=z;
			
			// atan(x/z) in degrees, so x equal to z gives 45.
			initAngleX=180*Math.atan(initX/initZ)/Math.PI;

		}
		
		//计算当前的角度
		angleX=180*Math.atan(x/z)/Math.PI;

		//获得真实准确的角度
		double angleNew=0;
		//在坐标系的XZ平面中，从第二象限转到第一象限要大于180度
		if((initZ>=0&&z>=0)||(initZ<=0&&z<=0)){
			angleNew=angleX-initAngleX;
		}else if(initZ>0&&z<0){
			angleNew=180+angleX-initAngleX;
		}else if(initZ<0&&z>0){
			angleNew=-180+angleX-initAngleX;
		}
		// Wraps the difference back into the range -180 to 180.
		if(angleNew>180){
			angleNew=angleNew-360;
		}else if(angleNew<-180){
			angleNew=angleNew+360;
		}
		//判断玩家的意图
		if(0<(angleNew-AngleMin)){
			socoEvent.setMoveType(SocoSensorEvent.MOVE_LEFT);
		}else if(0>(angleNew+AngleMin)){
			socoEvent.setMoveType(SocoSensorEvent.MOVE_RIGHT);
		}else {
			socoEvent.setMoveType(SocoSensorEvent.MOVE_NONE);
		}
		
		return socoEvent;
	}
}
