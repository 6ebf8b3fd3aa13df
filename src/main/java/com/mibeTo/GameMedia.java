package com.mibeTo;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.HashSet;

/** Short sounds through a SoundPool, and one music track at a time through a MediaPlayer. */
public class GameMedia {
	static SoundPool soundPool;
	/** resource id -> SoundPool id */
	private static final SparseIntArray sounds = new SparseIntArray();
	/** Sounds played since the last clearBuffer(): each plays once in that time. */
	private static final HashSet<Integer> played = new HashSet<Integer>();
	private static boolean soundMuted, musicMuted, musicPaused;
	static MediaPlayer music;
	static int musicId;
	private static boolean musicLoop;

	public static void loadSounds(int[] ids) {
		if (soundPool == null) {
			soundPool = new SoundPool.Builder().setMaxStreams(8).build();
		}
		for (int id : ids) {
			if (sounds.indexOfKey(id) < 0) {
				sounds.put(id, soundPool.load(MainActivity.getActivity(), id, 1));
			}
		}
	}

	/** loop: how many times to play it again, -1 for ever. */
	public static void playSound(int id, int loop) {
		if (soundMuted || soundPool == null || sounds.indexOfKey(id) < 0 || !played.add(id)) {
			return;
		}
		soundPool.play(sounds.get(id), 1, 1, 1, loop, 1);
	}

	public static void clearBuffer() {
		played.clear();
	}

	/** restart: start the track again even if it is the one playing. */
	public static void playMusic(int id, boolean loop, boolean restart) {
		if (!restart && music != null && musicId == id) {
			return;
		}
		stopMusic();
		musicId = id;
		musicLoop = loop;
		musicPaused = false;
		startMusic();
	}

	public static void pauseMusic() {
		musicPaused = true;
		if (music != null && music.isPlaying()) {
			music.pause();
		}
	}

	public static void resumeMusic() {
		musicPaused = false;
		startMusic();
	}

	public static void muteSound(boolean mute) {
		soundMuted = mute;
	}

	public static void muteMusic(boolean mute) {
		musicMuted = mute;
		if (mute) {
			if (music != null && music.isPlaying()) {
				music.pause();
			}
		} else {
			startMusic();
		}
	}

	/** Plays the current track unless music is muted or paused. */
	private static void startMusic() {
		if (musicId == 0 || musicMuted || musicPaused) {
			return;
		}
		if (music == null) {
			music = MediaPlayer.create(MainActivity.getActivity(), musicId);
			if (music == null) {
				return;
			}
			music.setLooping(musicLoop);
		}
		if (!music.isPlaying()) {
			music.start();
		}
	}

	static void stopMusic() {
		if (music != null) {
			music.release();
			music = null;
		}
	}
}
