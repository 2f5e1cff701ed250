/*
 * Drives the running game with Host taps and waits, checking both the screen texts and the
 * messages the test server recorded in Host.server.received. The first test signs up for event
 * 401, closes the panel, confirms the canBaoMing prompt and expects the server message for 401.
 * After two private rooms are created, the fee of event 402 can no longer be paid, and its prompt
 * leads to a view priced ￥60. The second test starts table 401 through a second socket client,
 * watches it as a guest and leaves with Back.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameSaishiScreen.SaishiGameMainScreen;
import in.dalvino.superfunopker.screen.gameSaishiScreen.SaishiGameMainScreenTest;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreenTest;
import in.dalvino.superfunopker.game.ScreenType;
import io.socket.client.Socket;
import ofc.host.Host;
import ofc.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class BaoMingActorTest {

	@Test
	public void closingTheSignUpPanelUnregistersAndAFeeTooHighOffersTheShop() {
		GameCenterScreenTest.lobby();
		SaishiGameMainScreenTest.open("401", "0/3人");
		String register = OFCGame.myBundle.get("register");
		assertTrue(Host.tap(register));
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("cancel")), 10000));
		Host.tap(Host.game().gameCenterScreen.baoMingActor.exit);
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("canBaoMing")), 10000));
		assertTrue(Host.tap(OFCGame.myBundle.get("sure")));
		assertTrue(Host.waitFor(() -> !Host.texts().contains(OFCGame.myBundle.get("idd")), 10000));
		// Matched as a whole string, so any change in field order or quoting breaks it.
		assertTrue(Host.waitFor(() -> Host.server.received.contains("[78,\"401\",\"1\"]"), 10000));
		// two days' rent for private rooms leaves less than the fee of the next event
		assertTrue(Host.tap("Private"));
		for (int i = 0; i < 2; i++) {
			// The name is F plus the last eight digits of System.nanoTime(), so the two passes
			// differ; waiting for createSuccess to vanish keeps the two creations from
			// overlapping.
			BuildeRoomActorTest.create("F" + System.nanoTime() % 100000000, "1");
			assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.format("createSuccess", 10000)), 10000));
			assertTrue(Host.waitFor(() -> !Host.texts().contains(OFCGame.myBundle.format("createSuccess", 10000)), 10000));
		}
		SaishiGameMainScreenTest.open("402", "0/6人");
		assertTrue(Host.tap(register));
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("notEnoughBaomingfei")), 10000));
		assertTrue(Host.tap(OFCGame.myBundle.get("sure")));
		assertTrue(Host.waitFor(() -> Host.texts().contains("￥60"), 10000));
	}

	@Test
	public void aGuestWatchesARunningTable() throws Exception {
		GameCenterScreenTest.lobby();
		List<String> got = Collections.synchronizedList(new ArrayList<String>());
		Socket player = BuildeRoomActorTest.client(got);
		// GameServer.unit is static and shared with later tests, so the finally puts it back to
		// 1000 even when the wait fails.
		GameServer.unit = 20;
		try {
			player.send("[71,\"401\"]");
			assertTrue(Host.waitFor(() -> got.stream().anyMatch(m -> m.startsWith("[72,")), 10000));
		} finally {
			GameServer.unit = 1000;
		}
		assertTrue(Host.tap("Tournament"));
		assertTrue(Host.waitFor(() -> Host.texts().contains("401"), 10000));
		Host.tap(SaishiGameMainScreenTest.row("401", "Watch"));
		assertTrue(Host.waitFor(() -> Host.texts().contains("1. 4011"), 10000));
		// the eye beside the running table
		Host.tap(Host.game().gameCenterScreen.baoMingActor.roomGroup.getChild(2));
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.SaiShi, 10000));
		assertTrue(Host.server.received.contains("[80,\"401\",\"4011\"]"));
		assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[4011]") && Host.texts().stream().filter(t -> t.startsWith("Robot")).count() >= 2, 10000));
		// and leaves with Back
		Host.back();
		assertTrue(Host.waitFor(() -> SaishiGameMainScreen.exitRoom.getScaleX() == 1, 5000));
		assertTrue(Host.tap(OFCGame.myBundle.get("sure")));
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameCenter, 20000));
		assertTrue(Host.server.received.contains("[30]"));
		player.disconnect();
	}
}
