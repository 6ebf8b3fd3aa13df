/*
 * Stand-in for the TalkingData game-analytics SDK, which can't be had here: it writes each event
 * it is given to the Android log and sends nothing.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
	static final String TAG = "TalkingDataGA";

	public static void onEvent(String eventId, Map<String, Object> params) {
		Log.i(TAG, "event " + eventId + " " + params);
	}

	/** A stable id for this device: its ANDROID_ID. */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
