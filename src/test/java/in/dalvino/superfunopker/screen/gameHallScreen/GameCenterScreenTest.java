/*
 * Exercises the lobby: the daily login award and the timed online chest, the help and language
 * texts, the shop with a purchase that ends unpaid, and logout. lobby() is the shared entry that
 * other test classes call too.
 */
package in.dalvino.superfunopker.screen.gameHallScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.Helper;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.ScoreLight;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreenTest;
import in.dalvino.superfunopker.util.SettingP;
import ofc.host.Host;

@RunWith(RobolectricTestRunner.class)
public class GameCenterScreenTest {

	/**
	 * Looks the key up in the game's bundle, so the checks hold in any language.
	 */
	static String text(String key) {
		return OFCGame.myBundle.get(key);
	}

	/** A new guest in the lobby with the rooms listed, the first day's login award (panel and coins) seen and closed. */
	public static GameCenterScreen lobby() {
		Host.guest();
		assertTrue(Host.waitFor(() -> Host.texts().contains("101"), 10000));
		// Waits for the award panel's title and its light, ScoreLight, together.
		assertTrue(Host.waitFor(() -> Host.texts().contains(text("loginGift")) && Host.actor(ScoreLight.class) != null, 10000));
		assertTrue(Host.texts().contains("+1,000"));
		// Taps only once the light has grown to full size.
		assertTrue(Host.waitFor(() -> Host.actor(ScoreLight.class).getScaleX() == 1, 5000));
		// The middle of the 800x480 stage clears the light; the tap at 715,415 then closes the
		// award panel.
		Host.tapAt(400, 240);
		assertTrue(Host.actor(ScoreLight.class) == null);
		Host.tapAt(715, 415);
		assertTrue(Host.find(text("loginGift")) == null);
		return Host.game().gameCenterScreen;
	}

	@Test
	public void dailyAwardThenTheOnlineChestIsReceived() {
		lobby();
		assertTrue(Host.server.received.stream().anyMatch(m -> m.startsWith("POST /getLoginAward")));
		// Sets the chest countdown to 3 so it runs out within seconds; 00:02 is seen after one
		// tick.
		SettingP.onlineTime = 3;
		assertTrue(Host.waitFor(() -> Host.texts().contains("00:02"), 5000));
		// The result is not asserted: this only waits until the countdown has passed zero.
		Host.waitFor(() -> SettingP.onlineTime < 0, 10000);
		Host.tapAt(673, 452);
		assertTrue(Host.waitFor(() -> Host.find(text("couldReceive")) != null, 5000));
		Host.tap(text("couldReceive"));
		assertTrue(Host.waitFor(() -> Host.actor(ScoreLight.class) != null, 10000));
		// [4] is the chest's claim message.
		assertTrue(Host.server.received.contains("[4]"));
	}

	@Test
	public void helpTextsAndTheRoomTypeRules() {
		GameCenterScreen lobby = lobby();
		// back from a table first: the lobby's back key still only closes the help
		GameMainScreenTest.sit(lobby);
		Host.back();
		assertTrue(Host.waitFor(() -> Host.tap("OK"), 5000));
		assertTrue(Host.waitFor(() -> Host.screen() == lobby, 10000));
		Host.tap(text("menu"));
		Host.tap(text("help"));
		// The help files are chosen by the game's language, laun.
		assertTrue(Host.waitFor(() -> Host.find("help/" + Host.game().laun + "/mxzzr.txt: text of the game server's stand-in") != null, 10000));
		Host.tap(text("version"));
		assertTrue(Host.waitFor(() -> Host.find("help/" + Host.game().laun + "/version.txt: text of the game server's stand-in") != null, 10000));
		Host.back();
		// The back key closed the help and raised no exit prompt.
		assertTrue(Host.actor(Helper.class) == null && !Host.texts().contains(text("exitGame")));
		Host.tapAt(410, 61);
		assertTrue(Host.waitFor(() -> Host.find("lan/P_" + Host.game().laun + ".txt: text of the game server's stand-in") != null, 10000));
	}

	@Test
	public void theShopListsTheGoodsAndBuyingEndsUnpaid() throws Exception {
		// as in a new process: no pictures of goods fetched by an earlier test
		Field pictures = ShopView.class.getDeclaredField("mapShopPic");
		pictures.setAccessible(true);
		((Map<?, ?>) pictures.get(null)).clear();
		lobby();
		Host.tapAt(577, 448);
		assertTrue(Host.waitFor(() -> Host.texts().contains("10万游戏币") && Host.texts().contains("￥60"), 10000));
		assertTrue(Host.waitFor(() -> Host.server.received.stream().anyMatch(m -> m.startsWith("GET /ofc/coins3.png")), 10000));
		Host.tap("￥6");
		assertTrue(Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
		// The purchase fails, and the failure text reaches the player as a toast.
		assertEquals("支付失败：未安装微信", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutFromTheMenuReturnsToTheLogin() {
		lobby();
		Host.tap(text("menu"));
		Host.tap(text("btnLogout"));
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.Login, 10000));
		// [29] is the logout message.
		assertTrue(Host.server.received.contains("[29]"));
	}
}
