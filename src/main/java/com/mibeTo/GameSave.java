package com.mibeTo;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** What GameRecord saves and loads. */
public interface GameSave {
	void loadfile(ObjectInputStream ois) throws Exception;

	void writefile(ObjectOutputStream oos) throws Exception;
}
