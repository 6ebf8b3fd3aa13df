package com.mibeTo;

/**
 * The screen shown while GameManager.ResetToRunModule initialises the next screen. B_state 2:
 * the next screen may be initialised; Time then rises to 100 as the loading finishes; state 4:
 * the loading screen may go.
 */
public abstract class Loading extends Module {
	public byte B_state;
	public int Time;

	public abstract byte getLoadingState();

	/** Called as the loading screen goes. */
	public abstract byte release();
}
