/*
 * Stand-in for the store's game-center SDK, which can't be had here: the purchase's answer.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
