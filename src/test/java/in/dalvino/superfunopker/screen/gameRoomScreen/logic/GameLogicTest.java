/*
 * Checks the dialogs a cash-table player gets when the server stands them up over their gold.
 * sitAndStandUpFor waits for the named table, sits down, finds the player's own id in
 * GameLogic.mapPlayers and feeds setWatch the stand-up message directly. The test sends the
 * too-much case at table 101 and follows the higher-table offer to table 103. There it sends the
 * too-little case and follows Buy until the purchase text appears.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.logic;

import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreenTest;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.game.ScreenType;
import ofc.host.Host;

@RunWith(RobolectricTestRunner.class)
public class GameLogicTest {

	static void sitAndStandUpFor(int gold, String table) throws Exception {
		assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[" + table + "]") && Host.find("Sit here") != null, 30000));
		Host.tap("Sit here");
		assertTrue(Host.waitFor(() -> Host.find("Stand up") != null, 10000));
		GameLogic gl = ((GameMainScreen) Host.screen()).gl;
		// Values are compared by reference, so the key found belongs to the very object gl.self;
		// get() throws if the own player is not in the map.
		String me = GameLogic.mapPlayers.entrySet().stream().filter(e -> e.getValue() == gl.self).findFirst().get().getKey();
		// Builds the message as JSON text, e.g. gold 2 and id x give [53,"x",2].
		gl.setWatch(new JSONArray("[53,\"" + me + "\"," + gold + "]"));
	}

	/** The server stands a seated player up after a hand ([53, id, 1|2]); analyse reads 1 as too little gold, 2 as too much. */
	@Test
	public void standingUpForGoldOffersBuyOrAHigherTable() throws Exception {
		Host.tap(GameCenterScreenTest.lobby().roomLists1.get(0).getJoinButton());
		sitAndStandUpFor(2, "101");
		assertTrue(Host.waitFor(() -> Host.texts().contains("Buy more coins?"), 5000));
		assertTrue(Host.tap("Join a higher table"));
		// Checked at once after the tap: choosing a higher table must switch to the loading screen
		// without waiting.
		assertTrue(Host.screen().getScreenType() == ScreenType.Loading);
		// The move is proven by the message the server receives.
		assertTrue(Host.waitFor(() -> Host.server.received.contains("[47]"), 5000));
		// The second sit-down must happen at table 103, whose ID text the helper waits for.
		sitAndStandUpFor(1, "103");
		assertTrue(Host.waitFor(() -> Host.texts().contains("Not enough coins for this table.") && Host.find("Buy") != null, 5000));
		Host.tap("Buy");
		assertTrue(Host.waitFor(() -> Host.texts().contains("10万游戏币"), 10000));
	}
}
