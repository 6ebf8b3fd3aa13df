/*
 * Stand-in for the store's game-center SDK, which can't be had here: the kind of game.
 */
package com.xiaomi.gamecenter.sdk.entry;

public enum MiGameType {
	offline, online
}
