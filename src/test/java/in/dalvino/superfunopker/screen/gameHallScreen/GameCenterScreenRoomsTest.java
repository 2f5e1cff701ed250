/*
 * Checks the lobby's room lists through Host and its game server. The tests cover tab switching,
 * per-tab counts, the refresh limit, hiding empty tables and sorting by column. They also cover
 * the header's clock, online count and system messages, quick play, and joins the server refuses.
 * Each test starts from GameCenterScreenTest.lobby().
 */
package in.dalvino.superfunopker.screen.gameHallScreen;

import static in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreenTest.lobby;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;

import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.ListTitle;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreenTest;
import in.dalvino.superfunopker.screen.gameRoomScreen.logic.GameLogic;
import in.dalvino.superfunopker.screen.gameHallScreen.room.Room;
import in.dalvino.superfunopker.util.Assets;
import ofc.host.Host;
import ofc.server.GameServer;

/** The lobby's room lists. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterScreenRoomsTest {

	/** The lobby's image without text that a player taps. */
	static Actor actor(GameCenterScreen lobby, String name) throws Exception {
		// Reads a private lobby field by name through reflection, so renaming that field makes
		// getDeclaredField throw NoSuchFieldException here.
		Field f = GameCenterScreen.class.getDeclaredField(name);
		f.setAccessible(true);
		return (Actor) f.get(lobby);
	}

	@Test
	public void tabsRefreshFilterAndSortTheRoomLists() throws Exception {
		GameCenterScreen lobby = lobby();
		assertEquals("4", lobby.count1.getText().toString());
		Host.tap(actor(lobby, "Field2"));
		// Each tab replaces the list: the second tab shows 201 and no longer 101; waitFor gives up
		// after 10000 ms.
		assertTrue(Host.waitFor(() -> Host.texts().contains("201") && !Host.texts().contains("101"), 10000));
		Host.tap(actor(lobby, "Field3"));
		assertTrue(Host.waitFor(() -> Host.texts().contains("301"), 10000));
		Host.tap(actor(lobby, "Field4"));
		assertTrue(Host.waitFor(() -> Host.texts().contains("401") && Host.texts().contains("402"), 10000));
		assertEquals("4 4 2", lobby.count2.getText() + " " + lobby.count3.getText() + " " + lobby.count4.getText());
		// no private room yet: the empty list ends the refresh, with a count of 0
		Host.tap(actor(lobby, "Field5"));
		// progressWebView[4] belongs to the fifth tab, Field5.
		assertTrue(Host.waitFor(() -> !lobby.progressWebView[4].isVisible(), 10000));
		assertEquals("0", lobby.count5.getText().toString());
		// back on Pineapple within 15 s: the list stays, no new request
		int asked = Host.server.received.size();
		Host.tap(actor(lobby, "Field1"));
		assertTrue(Host.texts().contains("Refreshing too often, please wait."));
		Host.tap(actor(lobby, "updateRoom"));
		// [37,1] would be a refresh of room type 1, which the 15 s limit holds back.
		assertFalse(Host.server.received.subList(asked, Host.server.received.size()).contains("[37,1]"));
		// hide empty tables: every room is empty
		Host.tap(actor(lobby, "EmptyTabels"));
		assertFalse(Host.texts().contains("101"));
		// A second tap on the same toggle shows the empty tables again.
		Host.tap(actor(lobby, "EmptyTabels"));
		assertTrue(Host.texts().contains("101"));
		// sort by each column, ascending then descending: the rows are laid out top down in that order
		ListTitle t = lobby.listTitle1;
		Actor[] columns = {t.imageTextButton1, t.imageTextButton2, t.imageTextButton3, t.imageTextButton4, t.imageTextButton5, t.imageTextButton6};
		String[] keys = {"id", "type", "entry", "stakes", "playingUser", "joinRoom"};
		for (int c = 0; c < 6; c++) {
			for (int way : new int[] {1, -1}) {
				Host.tap(columns[c]);
				// Checks the first four rows. Ascending (way 1) with entries 100 then 200 gives 1
				// * (200 - 100) >= 0, and descending (way -1) needs b <= a. a.getY() > b.getY()
				// holds because y grows upward in libGDX, so an earlier row sits higher.
				for (int i = 1; i < 4; i++) {
					Room a = lobby.roomLists1.get(i - 1), b = lobby.roomLists1.get(i);
					assertTrue(way * (b.getValueByfield(keys[c]) - a.getValueByfield(keys[c])) >= 0 && a.getY() > b.getY());
				}
			}
		}
	}

	@Test
	public void headerCountsPlayersShowsTheClockAndSystemMessages() {
		lobby();
		// A four-digit year, month, day and time with seconds, then a zone in brackets beginning
		// with UTC.
		assertTrue(Host.texts().stream().anyMatch(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\(UTC.*\\)")));
		assertTrue(Host.texts().contains(Assets.onlineUserCount) && Integer.parseInt(Assets.onlineUserCount) >= 1);
		Host.server.sys("Server restarts at noon");
		assertTrue(Host.waitFor(() -> Host.texts().contains("Server restarts at noon"), 10000));
	}

	@Test
	public void quickPlaySeatsAtATableTheServerPicks() throws Exception {
		GameCenterScreen lobby = lobby();
		Host.tap(actor(lobby, "quickStart"));
		// [39,1] is the quick-play request for room type 1.
		assertTrue(Host.waitFor(() -> Host.server.received.contains("[39,1]"), 5000));
		// Waits for the table screen and an id text of the first room type, whose ids begin with
		// 10.
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameMain && Host.texts().stream().anyMatch(t -> t.startsWith("ID:[10")), 30000));
	}

	@Test
	public void joinsTheServerRefusesShowWhy() throws Exception {
		GameCenterScreen lobby = lobby();
		// no table of the tab takes the player's coins: quick play finds no room
		Host.server.score(Assets.selfInfo.getName(), 500);
		Host.tap(actor(lobby, "quickStart"));
		assertTrue(Host.waitFor(() -> Host.texts().contains("This room no longer exists.") && !lobby.loadingPage.isVisible(), 10000));
		// Restores enough coins for the table joins below.
		Host.server.score(Assets.selfInfo.getName(), 21000);
		// the player leaves a hand it plays (the server plays on for it, slowly here): another table refuses it
		GameMainScreenTest.sit(lobby);
		Host.tap("Ready");
		// Waits until five cards are placed.
		assertTrue(Host.waitFor(() -> GameLogic.putcardList.size() == 5, 30000));
		// Slows the server's pace while the player is away. finally sets it back to 1000 even when
		// an assertion fails, since later tests share this static.
		GameServer.unit = 10000;
		try {
			Host.back();
			// waitFor retries the tap until an OK button exists to tap.
			assertTrue(Host.waitFor(() -> Host.tap("OK"), 5000));
			assertTrue(Host.waitFor(() -> Host.screen() == lobby && Host.texts().contains("2/3"), 10000));
			Host.tap(lobby.roomLists1.stream().filter(r -> r.getId().equals("102")).findFirst().get().getJoinButton());
			assertTrue(Host.waitFor(() -> Host.texts().contains("Could not enter the room."), 10000));
			// The client still sent the join for room 102 of type 1; the refusal comes back from
			// the server.
			assertTrue(Host.server.received.contains("[1,1,\"102\"]"));
		} finally {
			GameServer.unit = 1000;
		}
	}
}
