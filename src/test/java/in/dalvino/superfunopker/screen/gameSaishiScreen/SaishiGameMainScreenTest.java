/*
 * Runs tournament flows end to end against the test server through Host. row and within find a
 * button by its text in the same list row as a label, comparing the stage heights of their
 * vertical centres; open uses them to reach an event's sign-up panel. Each test lowers
 * GameServer.unit while it runs and puts back 1000 in finally. The tests steer the game by
 * changing players' chips on the server: mates reads the other seats at the player's own table,
 * and robots reads the robot names in the ranking.
 */
package in.dalvino.superfunopker.screen.gameSaishiScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.gameSaishiScreen.saishiScreenActors.TourmentOver;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.AllSetting;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.DeskInfoTest;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreenTest;
import in.dalvino.superfunopker.util.Assets;
import ofc.host.Host;
import ofc.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class SaishiGameMainScreenTest {

	/** The button with this text in the list row that shows the label. */
	public static Actor row(String label, String button) {
		// The label's vertical centre on the stage stands for the row; any visible button with the
		// text within 20 pixels of it counts.
		return within(Host.stage().getRoot(), button, at(Host.find(label)));
	}

	static Actor within(Actor a, String text, float y) {
		// Matches on exact text and a centre less than 20 pixels from y, e.g. with y at 300 a
		// button centred at 312 matches and one at 321 does not.
		if (a instanceof ImageTextButton && ((ImageTextButton) a).getText().toString().equals(text) && Math.abs(at(a) - y) < 20) {
			return a;
		}
		Actor found = null;
		if (a instanceof Group) {
			for (Actor c : ((Group) a).getChildren()) {
				// Hidden children and their subtrees are skipped; when several children match, the
				// last one wins because each later result overwrites found.
				found = c.isVisible() && within(c, text, y) != null ? within(c, text, y) : found;
			}
		}
		return found;
	}

	/** From the lobby's Tournament tab to the sign-up panel of this event, once it shows its count of registrants. */
	public static void open(String event, String count) {
		assertTrue(Host.tap("Tournament"));
		assertTrue(Host.waitFor(() -> Host.texts().contains(event), 10000));
		// Takes the register button in this event's row, not whichever register button comes first
		// on screen.
		Host.tap(row(event, OFCGame.myBundle.get("register")));
		assertTrue(Host.waitFor(() -> Host.texts().contains(count), 10000));
	}

	static float at(Actor a) {
		// Half the actor's height in local space, so the result is the stage y of its vertical
		// centre.
		return a.localToStageCoordinates(new Vector2(0, a.getHeight() / 2)).y;
	}

	@Test
	public void aWholeTournamentFromSignUpToItsEnd() {
		GameCenterScreenTest.lobby();
		// The count text must read 0/3人 before the test starts.
		open("401", "0/3人");
		String register = OFCGame.myBundle.get("register");
		assertTrue(Host.texts().contains(OFCGame.myBundle.get("idd")));
		assertTrue(Host.tap(register));
		assertTrue(Host.waitFor(() -> Host.texts().contains("1/3人"), 10000));
		assertTrue(Host.tap(OFCGame.myBundle.get("cancel")));
		assertTrue(Host.waitFor(() -> Host.texts().contains("0/3人") && Host.find(OFCGame.myBundle.get("cancel")) == null, 10000));
		// Cancelling must have sent this exact message.
		assertTrue(Host.server.received.contains("[78,\"401\",\"0\"]"));
		GameServer.unit = 20;
		try {
			Host.tap(register);
			// This second sign-up must lead to the tournament table within 20 seconds.
			assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.SaiShi, 20000));
			assertTrue(Host.server.received.contains("[71,\"401\"]"));
			// the robots are out after the hand that runs once the level has risen (120 units), so the end comes then
			assertTrue(Host.waitFor(() -> mates().size() == 2, 10000));
			// A condition that never holds turns waitFor into a three-second pause while the game
			// runs.
			Host.waitFor(() -> false, 3000);
			for (String name : mates()) {
				// Takes 268435456 chips from each mate, putting them below zero.
				Host.server.chips(name, -(1 << 28));
			}
			Set<String> seen = new HashSet<String>();
			// Texts are gathered on each poll, so passing ones such as stakes and the ranking can
			// be checked afterwards. The second check keeps the wait true when addAll adds nothing
			// new and returns false.
			assertTrue(Host.waitFor(() -> seen.addAll(Host.texts()) && Host.actor(TourmentOver.class) != null || Host.actor(TourmentOver.class) != null, 60000));
			// A stake other than 100 pts shows the level rose during the event.
			assertTrue(seen.stream().anyMatch(t -> t.startsWith("Stake:") && !t.equals("Stake:100 pts")));
			assertTrue(seen.contains(OFCGame.myBundle.get("currentranking")));
			int[] prizes = {2000, 800, 200};
			boolean shown = false;
			// Any one place passes, with prizes 2000, 800 and 200 for places 1 to 3; e.g. r = 2
			// formats giftInfos with 2 and 800.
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
			// The exit dialog is ready once its horizontal scale reaches 1.
			assertTrue(Host.waitFor(() -> SaishiGameMainScreen.exitRoom.getScaleX() == 1, 5000));
			// a press on OK that slides off it before the release leaves nothing
			Actor sure = within(SaishiGameMainScreen.exitRoom, OFCGame.myBundle.get("sure"), 185);
			Vector2 on = Host.stage().stageToScreenCoordinates(sure.localToStageCoordinates(new Vector2(sure.getWidth() / 2, sure.getHeight() / 2)));
			// Counted first so the check below looks only for new copies.
			int exits = Collections.frequency(Host.server.received, "[30]");
			Gdx.input.getInputProcessor().touchDown((int) on.x, (int) on.y, 0, 0);
			// Releases 150 pixels lower in screen coordinates, off the button, so no click should
			// fire.
			Gdx.input.getInputProcessor().touchUp((int) on.x, (int) on.y + 150, 0, 0);
			// The wait must time out: no new [30] may arrive within two seconds.
			assertTrue(!Host.waitFor(() -> Collections.frequency(Host.server.received, "[30]") > exits, 2000));
			Host.tap(sure);
			assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameCenter, 20000));
			assertTrue(Host.server.received.contains("[30]"));
		} finally {
			GameServer.unit = 1000;
		}
	}

	/** The other players at the own table. */
	static Set<String> mates() {
		// Reads seats from groupIndex2's UserActor children and leaves out the own id.
		Set<String> l = new HashSet<String>();
		for (Actor a : SaishiGameMainScreen.groupIndex2.getChildren()) {
			if (a instanceof UserActor && !((UserActor) a).getId().equals(Assets.selfInfo.getId())) {
				l.add(((UserActor) a).getId());
			}
		}
		return l;
	}

	/** The robots in both tables' ranking (their names are short enough to show in full). */
	static List<String> robots() {
		// The regex matches only Robot plus exactly two digits; distinct drops a name shown in
		// both rankings.
		return Host.texts().stream().filter(t -> t.matches("Robot\\d\\d")).distinct().collect(Collectors.toList());
	}

	@Test
	public void aPlayerLeftAloneWaitsForTheOtherTableAndMovesThere() {
		GameCenterScreenTest.lobby();
		open("402", "0/6人");
		String register = OFCGame.myBundle.get("register");
		GameServer.unit = 40;
		try {
			Host.tap(register);
			// Two mates and five robots, with the player, account for all six places.
			assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.SaiShi && mates().size() == 2 && robots().size() == 5, 20000));
			String table = Host.game().roomId;
			List<String> robots = robots();
			// Leaves the three robots seated at the other table.
			robots.removeAll(mates());
			// chips below zero: a hand's result, capped at what a player has, leaves them none, so they are out after it
			for (String name : mates()) {
				Host.server.chips(name, -(1 << 28));
			}
			// Those three robots and the player get 268435456 more chips each, so they stay in
			// while the mates drop out.
			for (String name : List.of(robots.get(0), robots.get(1), robots.get(2), Assets.selfInfo.getId())) {
				Host.server.chips(name, 1 << 28);
			}
			// alone, with the other table full
			assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("waitOtherRoom")) && mates().isEmpty(), 60000));
			// Knocking out one robot at the other table leaves room there for the lone player.
			Host.server.chips(robots.get(0), -(1 << 28));
			Set<String> seen = new HashSet<String>();
			assertTrue(Host.waitFor(() -> {
				seen.addAll(Host.texts());
				return Host.screen().getScreenType() == ScreenType.SaiShi && !Host.game().roomId.equals(table) && mates().size() == 2;
			}, 60000));
			assertTrue(seen.contains(OFCGame.myBundle.get("matchTable")));
			// The new mates must be exactly the two remaining robots from the other table.
			assertEquals(new HashSet<String>(robots.subList(1, 3)), mates());
		} finally {
			GameServer.unit = 1000;
		}
	}
}
