/*
 * Stand-in for the store's game-center SDK (billing and sign-in), which can't be had here. It
 * never sells and never signs in: no account is ever signed in, so every purchase is answered
 * with NOT_LOGGED_IN and every sign-in is refused.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;

public class MiCommplatform {
	/** Purchase result: no account is signed in. */
	public static final int NOT_LOGGED_IN = -102;
	/** Sign-in result: refused. */
	public static final int LOGIN_REFUSED = -1;

	private static MiCommplatform instance;
	private final MiAppInfo appInfo;

	private MiCommplatform(MiAppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public static void Init(Activity activity, MiAppInfo info) {
		instance = new MiCommplatform(info);
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miUniPayOffline(Activity activity, MiBuyInfoOffline buy, OnPayProcessListener listener) {
		Log.i("MiCommplatform", "app " + appInfo.getAppId() + " buys " + buy.getCount() + " x "
				+ buy.getProductCode() + ", order " + buy.getCpOrderId() + ": no account signed in");
		listener.finishPayProcess(NOT_LOGGED_IN);
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(LOGIN_REFUSED, null);
	}
}
