package com.mibeTo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

/**
 * The game's activity: it starts the game, runs its loop on the main thread's Handler, and hands
 * the lifecycle, the keys and the tilt sensor on to the game.
 */
public abstract class MainActivity extends Activity implements SensorEventListener {
	private static MainActivity activity;
	/** Set by the game: false as it starts, true once its menu shows. */
	public static boolean waibu;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running;
	private SensorManager sensorManager;
	private final Runnable loop = new Runnable() {
		@Override
		public void run() {
			if (running) {
				tick();
				handler.postDelayed(this, 1000 / GameConfig.Onetime);
			}
		}
	};

	public abstract void start();

	/** One tick of the activity's own work. */
	public abstract void run();

	public abstract boolean Pause();

	public abstract boolean Resume();

	public abstract void Destroy();

	public abstract void ConfigurationChanged(Configuration configuration);

	public abstract void receiveMessage(int message);

	/** true keeps the key from the screen on top. */
	public abstract boolean keyDown(int keyCode, KeyEvent event);

	public abstract boolean keyUp(int keyCode, KeyEvent event);

	public static MainActivity getActivity() {
		return activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		start();
	}

	/**
	 * Sets GameConfig for the real screen against the design size, and creates the game's view
	 * with the loading screen that ResetToRunModule shows. orientation 0: landscape.
	 */
	public void initGame(MainActivity mainActivity, Loading loading, int orientation, int designWidth, int designHeight) {
		setRequestedOrientation(orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		DisplayMetrics metrics = mainActivity.getResources().getDisplayMetrics();
		GameConfig.GameScreen_Width = metrics.widthPixels;
		GameConfig.GameScreen_Height = metrics.heightPixels;
		GameConfig.f_zoom = Math.min(metrics.widthPixels / (float) designWidth, metrics.heightPixels / (float) designHeight);
		new GameManager(mainActivity, loading);
	}

	void tick() {
		GameConfig.i_coke++;
		run();
		GameManager.run();
		GameManager.getGameManager().drawFrame();
	}

	/** GameTip's exit: the game has been saved. */
	public void closeGame() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Resume();
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
		if (!running) {
			running = true;
			handler.post(loop);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
		handler.removeCallbacks(loop);
		sensorManager.unregisterListener(this);
		Pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Destroy();
		GameMedia.stopMusic();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ConfigurationChanged(newConfig);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (!keyDown(keyCode, event)) {
			GameManager.keyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (!keyUp(keyCode, event)) {
			GameManager.keyUp(keyCode, event);
		}
		return true;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		GameManager.onSensorChanged(SocoSensorManager.getSocoEvent(event));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
