/*
 * Tests the login screen against the local server. Helpers launch and wait for the connection,
 * type into fields found by their shown text, register, log out from the lobby, and count the
 * messages the server received by prefix. The tests cover a guest login and its reuse,
 * reconnecting after a dropped connection, the account dialog with its ticks and failures, the
 * registration checks, the QQ and 微信 buttons and the speaker, and the dialog for a low version.
 */
package in.dalvino.superfunopker.screen.gameLoginScreen;

import static in.dalvino.superfunopker.game.OFCGame.myBundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.gdx.Gdx;

import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.util.Assets;
import ofc.host.Host;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

	static boolean on(ScreenType type) {
		return Host.waitFor(() -> Host.screen().getScreenType() == type, 10000);
	}

	static boolean shows(String text) {
		return Host.waitFor(() -> Host.texts().contains(text), 5000);
	}

	static long sent(String start) {
		// It counts instead of just finding, so tests can check how often a login was sent.
		return Host.server.received.stream().filter(m -> m.startsWith(start)).count();
	}

	/** Launches the game and waits until it has connected (and not logged in by itself). */
	static void connected() {
		Host.launch();
		assertTrue(Host.waitFor(() -> !Host.game().loginScreen.connectServerProgress.isVisible(), 10000));
	}

	/** Taps the field and types the text into the input dialog it opens. */
	static void enter(String field, String text) {
		// The field is found by the text it shows, its hint or its current value; later calls pass
		// a typed name or ****** for that reason.
		Host.tap(Host.still(field));
		assertTrue(Host.type(text));
	}

	static void register(String name, String pwd) {
		Host.tap(myBundle.get("registration"));
		enter(myBundle.get("inputUsername"), name);
		enter(myBundle.get("enterpassword"), pwd);
		enter(myBundle.get("enterpasswordmore"), pwd);
		Host.tap(myBundle.get("signup"));
	}

	/** Closes the first login's reward, then logs out from the lobby's menu. */
	static void logout() {
		assertTrue(shows(myBundle.get("loginGift")));
		Host.tapAt(729, 429);
		Host.tap(myBundle.get("menu"));
		Host.tap(Host.still(myBundle.get("btnLogout")));
		assertTrue(on(ScreenType.Login));
	}

	static String md5(String s) throws Exception {
		// %032x pads the hex to 32 digits because BigInteger drops leading zeros; a digest
		// starting with byte 0x0a would otherwise give 31 digits.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
	}

	@Test
	public void guestLoginMakesTheAccountThenUsesTheStoredGuest() {
		Host.guest();
		assertTrue(shows("101"));
		assertTrue(sent("[25,\"ofc\",0,") > 0);
		String name = Assets.selfInfo.getName();
		logout();
		Host.tap(myBundle.get("visitor"));
		assertTrue(on(ScreenType.GameCenter));
		// The stored guest logs in by name exactly once after the logout.
		assertEquals(1, sent("[0,\"" + name + "\","));
	}

	@Test
	public void aLostConnectionReconnectsAndLogsInAgainAsDoesTheNextLaunch() {
		Host.guest();
		String name = Assets.selfInfo.getName();
		Host.server.drop(name);
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.Login
				&& Host.texts().contains(myBundle.get("connect")), 10000));
		assertTrue(on(ScreenType.GameCenter));
		Host.controller.destroy();
		Host.launch();
		assertTrue(on(ScreenType.GameCenter));
		// Two logins by name: the reconnect and the new launch.
		assertEquals(2, sent("[0,\"" + name + "\","));
	}

	@Test
	public void accountLoginThroughTheDialogWithItsTicksAndFailures() throws Exception {
		connected();
		String name = "log" + System.nanoTime() % 1000000000L;
		register(name, "secret1");
		assertTrue(on(ScreenType.GameCenter));
		logout();
		Host.tap(myBundle.get("login"));
		// 17 characters typed into the field that shows the name must bring notMoreThan.
		enter(name, "abcdefghij0123456");
		assertTrue(shows(myBundle.get("notMoreThan")));
		enter("******", "wrong12");
		Host.tapAt(197, 124); // the dialog's Login button
		assertTrue(shows(myBundle.get("loginError")));
		Host.tapAt(129, 177); // untick "Save password"
		Host.tapAt(337, 177); // untick "Auto login"
		enter("******", "secret1");
		Host.tapAt(197, 124);
		assertTrue(on(ScreenType.GameCenter));
		// Name, MD5 of the password, ofc, 0 and 290, compared as a whole string.
		assertEquals(1, sent("[0,\"" + name + "\",\"" + md5("secret1") + "\",\"ofc\",0,290]"));
		// the next launch, while that one is still logged in: no auto login and no stored password
		connected();
		Host.tap(myBundle.get("login"));
		enter(myBundle.get("enterpassword"), "secret1");
		Host.tapAt(197, 124);
		assertTrue(shows(myBundle.get("logged")));
		// The failed try with wrong12 counts too: wrong12, secret1 and this login make three.
		assertEquals(3, sent("[0,\"" + name + "\","));
	}

	@Test
	public void registerChecksTheNameAndPasswordsAndTakenNames() throws Exception {
		connected();
		Host.tap(myBundle.get("registration"));
		enter(myBundle.get("inputUsername"), "abc");
		assertTrue(shows(myBundle.get("onlyEandD")));
		enter(myBundle.get("inputUsername"), "abcdefghij0123456");
		assertTrue(shows(myBundle.get("usernameLength")));
		enter(myBundle.get("enterpassword"), "secret1");
		enter(myBundle.get("enterpasswordmore"), "secret2");
		assertTrue(shows(myBundle.get("notsame")));
		// Robot01 already exists, so signup brings usernameExist; the name field then shows
		// Robot01, which is how it is found next.
		enter(myBundle.get("inputUsername"), "Robot01");
		enter(myBundle.get("enterpasswordmore"), "secret1");
		Host.tap(myBundle.get("signup"));
		assertTrue(shows(myBundle.get("usernameExist")));
		String name = "reg" + System.nanoTime() % 1000000000L;
		enter("Robot01", name);
		Host.tap(myBundle.get("signup"));
		assertTrue(on(ScreenType.GameCenter));
		assertEquals(1, sent("[20,\"" + name + "\",\"" + md5("secret1") + "\",\"ofc\",0,290]"));
	}

	@Test
	public void qqAndWeChatLoginFailAndTheSpeakerSwitchesTheMusic() {
		connected();
		Host.tap("QQ Login");
		assertEquals("登录失败！", ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		Host.tap("微信 Login");
		// The 微信 button adds no toast, so the count stays as it was.
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(ScreenType.Login, Host.screen().getScreenType());
		Host.tapAt(34, 29); // the speaker
		assertEquals(0, Assets.bgmusic.getVolume(), 0);
		// The default of 1 in getFloat makes a missing key fail the check, so the 0 must really
		// have been stored.
		assertEquals(0, Gdx.app.getPreferences("settings").getFloat("soundVolume", 1), 0);
		Host.tapAt(34, 29);
		assertEquals(0.5f, Assets.bgmusic.getVolume(), 0);
	}

	@Test
	public void anOldVersionGetsTheVersionDialog() {
		connected();
		// With the version lowered to 289, the visitor login brings the versionLow dialog, which
		// has no cancel.
		Host.game().version = 289;
		Host.tap(myBundle.get("visitor"));
		assertTrue(shows(myBundle.format("versionLow", "http://127.0.0.1:8000/")));
		assertNull(Host.find(myBundle.get("cancel")));
	}
}
