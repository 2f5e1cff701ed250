package in.dalvino.superfunopker.screen.gameSaishiScreen;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.screen.gameSaishiScreen.saishiScreenActors.TourmentOver;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.AllSetting;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.DeskInfoTest;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreenTest;
import ofc.host.Host;
import ofc.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SaishiGameMainScreenTest {

	/** The button with this text in the list row that shows the label. */
	public static Actor row(String label, String button) {
		return within(Host.stage().getRoot(), button, at(Host.find(label)));
	}

	static Actor within(Actor a, String text, float y) {
		if (a instanceof ImageTextButton && ((ImageTextButton) a).getText().toString().equals(text) && Math.abs(at(a) - y) < 20) {
			return a;
		}
		Actor found = null;
		if (a instanceof Group) {
			for (Actor c : ((Group) a).getChildren()) {
				found = c.isVisible() && within(c, text, y) != null ? within(c, text, y) : found;
			}
		}
		return found;
	}

	static float at(Actor a) {
		return a.localToStageCoordinates(new Vector2(0, a.getHeight() / 2)).y;
	}

	@Test
	public void aWholeTournamentFromSignUpToItsEnd() {
		GameCenterScreenTest.lobby();
		assertTrue(Host.tap("Tournament"));
		assertTrue(Host.waitFor(() -> Host.texts().contains("401"), 10000));
		String register = OFCGame.myBundle.get("register");
		Host.tap(row("401", register));
		assertTrue(Host.waitFor(() -> Host.texts().contains("0/3人"), 10000));
		assertTrue(Host.texts().contains(OFCGame.myBundle.get("idd")));
		assertTrue(Host.tap(register));
		assertTrue(Host.waitFor(() -> Host.texts().contains("1/3人"), 10000));
		assertTrue(Host.tap(OFCGame.myBundle.get("cancel")));
		assertTrue(Host.waitFor(() -> Host.texts().contains("0/3人"), 10000));
		assertTrue(Host.server.received.contains("[78,\"401\",\"0\"]"));
		GameServer.unit = 20;
		try {
			Host.tap(register);
			assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.SaiShi, 20000));
			assertTrue(Host.server.received.contains("[71,\"401\"]"));
			Set<String> seen = new HashSet<String>();
			assertTrue(Host.waitFor(() -> seen.addAll(Host.texts()) && Host.actor(TourmentOver.class) != null || Host.actor(TourmentOver.class) != null, 180000));
			assertTrue(seen.stream().anyMatch(t -> t.startsWith("Stake:") && !t.equals("Stake:100 pts")));
			assertTrue(seen.contains(OFCGame.myBundle.get("currentranking")));
			int[] prizes = {2000, 800, 200};
			boolean shown = false;
			for (int r = 1; r <= 3; r++) {
				shown |= Host.texts().contains(OFCGame.myBundle.format("giftInfos", r, prizes[r - 1]));
			}
			assertTrue(shown);
			// stand by closes the result; the desk menu's Settings open and close, its Rules show, its Lobby leaves after its dialog
			Host.tap(OFCGame.myBundle.get("standBy"));
			assertTrue(Host.waitFor(() -> Host.actor(TourmentOver.class) == null, 5000));
			DeskInfoTest.menu("setting");
			assertTrue(Host.waitFor(() -> Host.actor(AllSetting.class) != null && Host.actor(AllSetting.class).getScaleX() == 1, 5000));
			Host.tapAt(729, 424);
			assertTrue(Host.actor(AllSetting.class) == null);
			DeskInfoTest.menu("rule");
			assertTrue(Host.waitFor(() -> Host.find(OFCGame.myBundle.get("fantasyLandsRule")) != null, 5000));
			assertTrue(Host.tap(OFCGame.myBundle.get("lobby")));
			assertTrue(Host.waitFor(() -> SaishiGameMainScreen.exitRoom.getScaleX() == 1, 5000));
			Host.tap(within(SaishiGameMainScreen.exitRoom, OFCGame.myBundle.get("sure"), 185));
			assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameCenter, 20000));
			assertTrue(Host.server.received.contains("[30]"));
		} finally {
			GameServer.unit = 1000;
		}
	}
}
