/*
 * Stand-in for the TalkingData game-analytics SDK, which can't be had here: item purchases and
 * uses, written to the Android log.
 */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAItem {
	public static void onPurchase(String item, int number, double price) {
		Log.i(TalkingDataGA.TAG, "purchase " + item + " x" + number + " at " + price);
	}

	public static void onUse(String item, int number) {
		Log.i(TalkingDataGA.TAG, "use " + item + " x" + number);
	}
}
