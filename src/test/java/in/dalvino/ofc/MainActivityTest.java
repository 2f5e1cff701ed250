/*
 * Drives the whole app through Host under Robolectric. The first test checks what launch shows,
 * the battery level the game reads, the network type, and that destroy stops battery updates. The
 * second quits through the back key's exit prompt.
 */
package in.dalvino.ofc;

import static in.dalvino.superfunopker.game.OFCGame.myBundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.util.Util;
import ofc.host.Host;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Sends a battery broadcast with scale 100 and idles the main looper, so the receiver runs
	 * before the caller reads OFCGame.battery.
	 */
	private static void battery(int level) {
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void launchShowsTheLoginScreenAndTheUpdateToastAndHearsTheBatteryUntilDestroyed() {
		Host.launch();
		assertEquals(ScreenType.Login, Host.screen().getScreenType());
		assertTrue(Host.texts().contains(myBundle.get("visitor")));
		assertEquals("已是最新版", ShadowToast.getTextOfLatestToast());
		battery(40);
		// Level 40 over scale 100 gives 0.4.
		assertEquals(0.4f, OFCGame.battery, 1e-6);
		// on a mobile network that names no access point: the 2G mark
		Shadows.shadowOf((ConnectivityManager) Host.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("CMWAP", Util.getAPNType(Host.activity));
		Host.controller.destroy();
		// After destroy a level of 80 must leave 0.4 in place, which shows the battery receiver no
		// longer runs.
		battery(80);
		assertEquals(0.4f, OFCGame.battery, 1e-6);
	}

	@Test
	public void theBackKeysExitPromptQuits() {
		Host.launch();
		Host.back();
		assertTrue(Host.texts().contains(myBundle.get("exitGame")));
		Host.tap(Host.still(myBundle.get("sure")));
		assertTrue(Host.activity.isFinishing());
		// Quitting kills the app's own process as well as finishing the activity.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
