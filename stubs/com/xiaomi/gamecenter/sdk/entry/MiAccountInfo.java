/*
 * Stand-in for the store's game-center SDK, which can't be had here: a signed-in account. The
 * stand-in never signs in, so none is ever made.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
