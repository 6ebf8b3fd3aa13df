/*
 * Stand-in for the TalkingData game-analytics SDK, which can't be had here: missions begun and
 * completed, written to the Android log.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
	public static void onBegin(String mission) {
		Log.i(TalkingDataGA.TAG, "mission begin " + mission);
	}

	public static void onCompleted(String mission) {
		Log.i(TalkingDataGA.TAG, "mission completed " + mission);
	}
}
