/*
 * Android activity that boots the game. start fixes the language, initializes the game-center SDK
 * and the engine at a 1920x1080 design size with a LoadingMoudule, derives layout values, and
 * opens the logo module. The static dialogHandler lets other code request an alert or the
 * analytics account by message number. Pause and Resume follow the music setting, run clears the
 * media buffer periodically, and onActivityResult forwards payment results to Payment.listener.
 */
package com.fentera.veggies2_TV_MI;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Toast;

import com.fentera.technology.Payment;
import com.mibeTo.GameConfig;
import com.mibeTo.GameLogo;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.MainActivity;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiGameType;

public class Main extends MainActivity {

	/**
	 * Set in start and null before it.
	 */
	public static Main instance;
	LoadingMoudule loadingMoudule = new LoadingMoudule();
	public Payment payment;
	Dialog ddDialog = null;
	/**
	 * what 0 shows an alert with str_getNameString. what 1, when statistics are enabled, registers
	 * an anonymous analytics account keyed by the device ID. Other values do nothing.
	 */
	public static Handler dialogHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initAlertDlg();
				break;
			case 1:// 设置统计id

				if (GameConfig.bTongji) {
					if (GameConfig.bTongjiDebug) {
						System.out.println("<统计> 设置帐号");

					}
					account = TDGAAccount.setAccount(TalkingDataGA
							.getDeviceId(getActivity()));
					if (account != null) {
						account
								.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
					}
				}
				break;

			default:
				break;
			}
		}
	};
	public static String str_getNameString = null;
	public static AlertDialog.Builder builder;

	static TDGAAccount account;

	static String ddddString = "";

	@Override
	public void ConfigurationChanged(Configuration configuration) {

	}

	@Override
	public void Destroy() {

	}

	public static void IAP01(int i) {

	}

	/**
	 * Loads the sound effects by resource id; yx083, which the level-up screen plays, is among
	 * them.
	 */
	public static void initsound() {
		GameMedia
				.loadSounds(new int[] { R.raw.yx001, R.raw.yx002, R.raw.yx006,
						R.raw.yx007, R.raw.yx008, R.raw.yx009, R.raw.yx010,
						R.raw.yx011, R.raw.yx012, R.raw.yx013, R.raw.yx014,
						R.raw.yx015, R.raw.yx016, R.raw.yx017, R.raw.yx018,
						R.raw.yx023, R.raw.yx024, R.raw.ice, R.raw.yx025,
						R.raw.yx026, R.raw.yx027, R.raw.yx028, R.raw.yx029,
						R.raw.yx030, R.raw.yx032, R.raw.yx034, R.raw.yx035,

						R.raw.yx036, R.raw.yx038, R.raw.yx039, R.raw.yx040,
						R.raw.yx041, R.raw.yx042, R.raw.yx043, R.raw.yx044,
						R.raw.yx045, R.raw.yx046, R.raw.yx047, R.raw.yx049,
						R.raw.yx050, R.raw.yx051, R.raw.yx052, R.raw.yx053,
						R.raw.yx054,
						R.raw.click,

						R.raw.coins, R.raw.coppers, R.raw.deductcoins,
						R.raw.gamefails, R.raw.gameover1s, R.raw.gameovers,
						R.raw.gems, R.raw.giftbags, R.raw.golds,
						R.raw.halfcoins, R.raw.nothings, R.raw.npc1s,
						R.raw.pops, R.raw.silver, R.raw.times, R.raw.zeros,
						R.raw.yx100, R.raw.die, R.raw.yx083,R.raw.new_generic__win_4,R.raw.jump,
						R.raw.newplayer,R.raw.newenemy,R.raw.chengjiu

				});
	}

	@Override
	public boolean Pause() {
		// Music is only paused or resumed when GameData.ismusic is set.
		if (GameData.ismusic) {
			GameMedia.pauseMusic();
		}

		return false;
	}

	/**
	 * Builds a new dialog on each call, and the OK button only closes it.
	 */
	public static Dialog initAlertDlg() {
		builder = new AlertDialog.Builder(getActivity());
		builder.setMessage(str_getNameString);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		return builder.show();
	}

	@Override
	public boolean Resume() {
		if (GameData.ismusic) {
			GameMedia.resumeMusic();
		}

		// resetBG is skipped while no game manager exists.
		if (GameManager.getGameManager() != null) {

			GameManager.resetBG();
		}
		return false;
	}

	@Override
	public void receiveMessage(int message) {

	}

	@Override
	public void start() {
		instance = this;
		{
			// The resource value is read, then overridden with zh, and useLanguage is set to 0.
			GameSetting.Language = getString(R.string.language);

			GameSetting.Language = "zh";

			GameWord.useLanguage = 0;
			waibu = false;
		}


		MiAppInfo info = new MiAppInfo();

		info.setAppId(0);
		info.setAppKey("YOUR_APP_KEY");
		info.setAppType(MiGameType.offline);
		MiCommplatform.Init(this, info);




		initGame(this, loadingMoudule, 0, 1920, 1080);
		GameConfig.GameMainScreen_Width = (int) (GameConfig.ORGMainScreen_Width * GameConfig.f_zoom);
		// Centers the main area: a 1920 screen with a 1600-wide area gives X = 160.
		GameConfig.GameMainScreen_X = (GameConfig.GameScreen_Width - GameConfig.GameMainScreen_Width) / 2;

		GameConfig.b_showMemory = false;
		GameConfig.b_PngRead = true;
		GameSetting.GameScreenWidth = GameConfig.GameScreen_Width;
		GameSetting.GameScreenHeight = GameConfig.GameScreen_Height;

		Library2.RandomArray(LoadingMoudule.tipindex, 20);
		payment = new Payment(this);
		setContentView(GameManager.getGameManager());
		GameManager.ChangeModule(new GameLogo(new GameMenu(0,0,0)));

	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public boolean keyDown(int keycode, KeyEvent event) {
		return false;
	}

	int backstate = 0;

	@Override
	public boolean keyUp(int keycode, KeyEvent event) {
		backstate = 0;
		return false;
	}

	public void gotoMenu() {

	}

	

	public void openGameModel(String gameModel) {
	}

	@Override
	public void run() {
		// i_time counts from 1 to 16, so the media buffer is cleared on every 16th call.
		i_time++;
		if (i_time > 15) {
			GameMedia.clearBuffer();
			i_time = 0;
		}
	}

	int i_time = 0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null result sends no notification. Otherwise isPay, which defaults to false, decides
		// whether the listener hears success or failure and which toast is shown.
		if (data != null) {
			boolean ispay = data.getBooleanExtra("isPay", false);
			if (ispay) {
				Payment.listener.payNotify(true, "");
				Toast.makeText(this, "付费成功", Toast.LENGTH_LONG).show();

			} else {
				Toast.makeText(this, "付费失败", Toast.LENGTH_LONG).show();
				Payment.listener.payNotify(false, "");
			}
		}

	}

}
