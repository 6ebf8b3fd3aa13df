package com.mibeTo;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Saves a GameSave to the app's private file named by its key, and loads it back. */
public class GameRecord {
	public static void saveGame(String key, GameSave save) {
		try (ObjectOutputStream oos = new ObjectOutputStream(MainActivity.getActivity().openFileOutput(key, Context.MODE_PRIVATE))) {
			save.writefile(oos);
		} catch (Exception e) {
			Log.e("GameRecord", "cannot save " + key, e);
		}
	}

	/** With no file for the key, the save keeps its defaults. */
	public static void loadGame(String key, GameSave save) {
		File file = MainActivity.getActivity().getFileStreamPath(key);
		if (!file.exists()) {
			return;
		}
		try (ObjectInputStream ois = new ObjectInputStream(MainActivity.getActivity().openFileInput(key))) {
			save.loadfile(ois);
		} catch (Exception e) {
			Log.e("GameRecord", "cannot load " + key, e);
		}
	}
}
