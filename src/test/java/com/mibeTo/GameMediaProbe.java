package com.mibeTo;

import static org.robolectric.Shadows.shadowOf;

/** What GameMedia plays, for the tests. */
public class GameMediaProbe {
	/** The music track playing, 0 for none. */
	public static int playing() {
		return GameMedia.music != null && GameMedia.music.isPlaying() ? GameMedia.musicId : 0;
	}

	public static boolean soundPlayed(int id) {
		return shadowOf(GameMedia.soundPool).wasResourcePlayed(id);
	}
}
