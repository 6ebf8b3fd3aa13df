/*
 * Stand-in for the TalkingData game-analytics SDK, which can't be had here: rewards of virtual
 * currency, written to the Android log.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAVirtualCurrency {
	public static void onReward(double amount, String reason) {
		Log.i(TalkingDataGA.TAG, "reward " + amount + " for " + reason);
	}
}
