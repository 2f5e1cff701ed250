package in.dalvino.ofc.config;

import java.util.ArrayList;

import mt.abc.game.model.Commodity;
import mt.abc.game.platform.AndroidPlatformCommon;
import mt.abc.game.platform.AndroidPlatformPayLogin;

/**
 * Global holder. MainActivity sets the platform objects in onCreate; listCommodities is filled by
 * AndroidPlatformPayLogin.initPayCommodity().
 */
public class Constant {

	public static AndroidPlatformCommon platformCommon;
	public static AndroidPlatformPayLogin platformPayLogin;
	public static boolean isTposUser = false;
	public static ArrayList<Commodity> listCommodities;
}
