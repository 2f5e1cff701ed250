/*
 * Keeps the client's login, table, sound, skin and connection flags in static fields shared by the
 * whole program.
 */
package in.dalvino.superfunopker.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.BgActor;

/**
 * 设置全局变量
 */
public class SettingP {
	public static boolean isLogin = false;// 是否登录成功
	public static boolean autoReady = false;
	public static boolean isChangeTable = false;
	public static boolean isBackToIndex = false;
	public static int onlineCount = 0;
	public static int onlineTime = 60;
	public static boolean soundEnabled = true; // 声音是否打开
	public static boolean vibrateEnabled = true; // 震动是否打开
	public static float soundVolume = 1;//音量
	public static Preferences settingsPre; // 从本地保存设置的文件中获得设置参数.

	public static float soundVolume2 = 1;//音量
	public static boolean isReLogin = false;
	public static boolean checkResult = true;
	public static boolean showSSS = true;
	public static boolean screenshot = false;
	public static boolean isDisonnect = false;
	public static boolean isSelfDisconnect = false;
	public static int loginCount = 0;
	public static String skin = "green";
	public static boolean isSavePassword = true;
	public static boolean isAutoLogin = true;
	public static void resetSettings() {


		// Gdx.app is only available once the libGDX application runs. Vibration, the two volumes
		// and the skin are read from the stored "settings" preferences, where the volumes default
		// to 0.5 rather than the field initialisers' 1. The other reset flags return to fixed
		// values, and loginCount is left as it is.
		settingsPre = Gdx.app.getPreferences("settings");
		autoReady = false;
		isChangeTable = false;
		isBackToIndex = false;
		onlineCount = 0;
		isSelfDisconnect = false;
		isLogin = false;
		soundEnabled = true;
		checkResult = true;
		showSSS=true;
		vibrateEnabled = settingsPre.getBoolean("vibrateEnabled",true);
		soundVolume = settingsPre.getFloat("soundVolume",0.5f);
		soundVolume2 = settingsPre.getFloat("soundVolume2",0.5f);
		skin = settingsPre.getString("skin");
		isReLogin = false;
		screenshot =false;
		isDisonnect = false;
		isSavePassword = true;
		isAutoLogin = true;
		onlineTime =  60;
	}

	/**
	 * Maps the stored skin name to a BgActor.BgSkin. Any name other than black, green, red or blue
	 * gives green.
	 */
	public static BgActor.BgSkin getCurrentSkin() {
		System.out.println("SettingP.skin---------" + skin);
		if (skin.equals("black")) {
			return BgActor.BgSkin.black;
		} else if (skin.equals("green")) {
			return BgActor.BgSkin.green;
		} else if (skin.equals("red")) {
			return BgActor.BgSkin.red;
		} else if (skin.equals("blue")) {
			return BgActor.BgSkin.blue;
		} else {
			return BgActor.BgSkin.green;
		}
	}


}
