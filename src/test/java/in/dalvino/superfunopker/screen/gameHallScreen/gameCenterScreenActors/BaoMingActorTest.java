package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameSaishiScreen.SaishiGameMainScreenTest;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreenTest;
import ofc.host.Host;

@RunWith(RobolectricTestRunner.class)
public class BaoMingActorTest {

	@Test
	public void closingTheSignUpPanelUnregistersAndAFeeTooHighOffersTheShop() {
		GameCenterScreenTest.lobby();
		assertTrue(Host.tap("Tournament"));
		assertTrue(Host.waitFor(() -> Host.texts().contains("401"), 10000));
		String register = OFCGame.myBundle.get("register");
		Host.tap(SaishiGameMainScreenTest.row("401", register));
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("idd")), 10000));
		assertTrue(Host.tap(register));
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("cancel")), 10000));
		Host.tap(Host.game().gameCenterScreen.baoMingActor.exit);
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("canBaoMing")), 10000));
		assertTrue(Host.tap(OFCGame.myBundle.get("sure")));
		assertTrue(Host.waitFor(() -> !Host.texts().contains(OFCGame.myBundle.get("idd")), 10000));
		assertTrue(Host.waitFor(() -> Host.server.received.contains("[78,\"401\",\"1\"]"), 10000));
		// two days' rent for private rooms leaves less than the fee of the next event
		assertTrue(Host.tap("Private"));
		for (int i = 0; i < 2; i++) {
			BuildeRoomActorTest.create("F" + System.nanoTime() % 100000000, "1");
			assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.format("createSuccess", 10000)), 10000));
			assertTrue(Host.waitFor(() -> !Host.texts().contains(OFCGame.myBundle.format("createSuccess", 10000)), 10000));
		}
		assertTrue(Host.tap("Tournament"));
		assertTrue(Host.waitFor(() -> Host.texts().contains("402"), 10000));
		Host.tap(SaishiGameMainScreenTest.row("402", register));
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("idd")), 10000));
		assertTrue(Host.tap(register));
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("notEnoughBaomingfei")), 10000));
		assertTrue(Host.tap(OFCGame.myBundle.get("sure")));
		assertTrue(Host.waitFor(() -> Host.texts().contains("￥60"), 10000));
	}
}
