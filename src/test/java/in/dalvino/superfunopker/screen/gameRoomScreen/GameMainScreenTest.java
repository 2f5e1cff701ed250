package in.dalvino.superfunopker.screen.gameRoomScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import in.dalvino.superfunopker.commonActors.ConnectActor;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.myRedKuai;
import in.dalvino.superfunopker.screen.gameRoomScreen.logic.GameLogic;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreenTest;
import in.dalvino.superfunopker.screen.gameHallScreen.room.Room;
import io.socket.client.IO;
import io.socket.client.Socket;
import ofc.host.Host;
import ofc.server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class GameMainScreenTest {

	static int sent(String prefix) {
		return (int) new ArrayList<String>(Host.server.received).stream().filter(m -> m.startsWith(prefix)).count();
	}

	/** Places the own cards dealt face up into the free slots, back row first, and submits. */
	static void playTurn() {
		List<CardObject> cards = new ArrayList<CardObject>(GameLogic.putcardList);
		int keep = cards.size() == 3 ? 2 : cards.size();
		List<myRedKuai> free = new ArrayList<myRedKuai>();
		for (String slot : new String[] {"31", "32", "33", "34", "35", "21", "22", "23", "24", "25", "11", "12", "13"}) {
			myRedKuai k = GameMainScreen.mapMyTuKuai.get(slot);
			if (!k.isUsed()) {
				free.add(k);
			}
		}
		for (int i = 0; i < keep; i++) {
			assertEquals(Touchable.disabled, GameMainScreen.tiJiao.getTouchable());
			Host.tap(cards.get(i).getChildren().first());
			Host.tap(free.get(i));
		}
		assertTrue(Host.waitFor(() -> GameMainScreen.tiJiao.getTouchable() == Touchable.enabled, 5000));
		Host.tap(GameMainScreen.tiJiao);
	}

	/** From the lobby to a seat at table 101 (the robot comes to the lone player); the player's name. */
	public static String sit(GameCenterScreen lobby) {
		Host.tap(lobby.roomLists1.get(0).getJoinButton());
		assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[101]") && Host.find("Sit here") != null, 30000));
		Host.tap("Sit here");
		assertTrue(Host.waitFor(() -> Host.find("Ready") != null, 10000));
		return Assets.selfInfo.getName();
	}

	@Test
	public void aHandWithTheRobotToItsResult() {
		Host.tap(GameCenterScreenTest.lobby().roomLists1.get(0).getJoinButton());
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameMain, 30000));
		assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[101]") && Host.find("Sit here") != null, 10000));
		Host.tap("Sit here");
		assertTrue(Host.waitFor(() -> Host.find("Ready") != null && Host.texts().stream().anyMatch(t -> t.startsWith("Robot")), 10000));
		Host.tap("Ready");
		assertTrue(Host.waitFor(() -> Host.server.received.contains("[2]"), 5000));
		List<CardObject> last = new ArrayList<CardObject>();
		for (int turn = 0; turn < 5; turn++) {
			int before = sent("[3,");
			assertTrue(Host.waitFor(() -> !GameLogic.putcardList.isEmpty() && !last.contains(GameLogic.putcardList.get(0))
					&& GameLogic.putcardList.get(0).getListeners().size > 0, 30000));
			last.addAll(GameLogic.putcardList);
			playTurn();
			assertTrue(Host.waitFor(() -> sent("[3,") > before, 5000));
		}
		String me = Host.texts().stream().filter(t -> t.startsWith("Gu**")).findFirst().get();
		assertTrue(Host.waitFor(() -> Host.texts().stream().anyMatch(t -> t.matches(me.replace("*", "\\*") + " (broke even|won .*|lost .*)")), 20000));
		// a tap on a player shows the profile
		Host.tap(((GameMainScreen) Host.screen()).gl.listPlayers.get(0));
		assertTrue(Host.waitFor(() -> Host.texts().contains("Wins:"), 5000));
	}

	@Test
	public void sitStandChangeTableAndLeave() {
		Host.tap(GameCenterScreenTest.lobby().roomLists1.get(0).getJoinButton());
		assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[101]") && Host.find("Sit here") != null, 30000));
		Host.tap("Sit here");
		assertTrue(Host.waitFor(() -> Host.find("Stand up") != null, 10000));
		// a tap on the title hides the info box above the screen, a second tap brings it back
		Actor id = Host.find("ID:[101]");
		Host.tapAt(400, 463);
		assertTrue(Host.waitFor(() -> id.localToStageCoordinates(new Vector2()).y > 480, 5000));
		Host.tapAt(400, 463);
		assertTrue(Host.waitFor(() -> id.localToStageCoordinates(new Vector2()).y < 480, 5000));
		Host.tap("Stand up");
		assertTrue(Host.waitFor(() -> Host.server.received.contains("[53]") && Host.find("Stand up") == null, 10000));
		Host.tap("Change table");
		assertEquals(ScreenType.Loading, Host.screen().getScreenType());
		assertTrue(Host.waitFor(() -> Host.server.received.contains("[102,\"101\"]"), 5000));
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameMain && Host.texts().contains("ID:[103]"), 30000));
		Host.back();
		assertTrue(Host.waitFor(() -> Host.tap("OK"), 5000));
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameCenter, 10000));
		assertTrue(Host.waitFor(() -> Host.server.received.contains("[30]"), 5000));
	}

	@Test
	public void aRowOutsideTheBuyInStandsByAtTheTable() {
		Room room = GameCenterScreenTest.lobby().roomLists1.stream().filter(r -> r.getId().equals("104")).findFirst().get();
		assertEquals("Watch", room.getJoinButton().getText().toString());
		Host.tap(room.getJoinButton());
		assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[104]") && Host.texts().contains("Change table"), 30000));
		Host.frames(10);
		assertEquals(null, Host.find("Sit here"));
	}

	@Test
	public void aTimedOutHandIsPlacedByTheServerAndTheNextHandIsReady() {
		GameServer.unit = 50;
		try {
			Host.tap(GameCenterScreenTest.lobby().roomLists1.get(0).getJoinButton());
			assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[101]") && Host.find("Sit here") != null, 30000));
			Host.tap("Sit here");
			assertTrue(Host.waitFor(() -> Host.find("Ready") != null, 10000));
			Host.tap("Ready");
			assertTrue(Host.waitFor(() -> GameLogic.putcardList.size() == 5, 30000));
			List<CardObject> dealt = new ArrayList<CardObject>(GameLogic.putcardList);
			assertTrue(Host.waitFor(() -> Host.texts().contains("Time is up.") && !GameMainScreen.tiJiao.isVisible(), 30000));
			assertTrue(Host.waitFor(() -> dealt.stream().allMatch(CardObject::isPutIn), 10000));
			// the result, then after its pause the table is cleared and ready is offered again
			assertTrue(Host.waitFor(() -> Host.texts().stream().anyMatch(t -> t.matches("Gu\\*\\*.* (broke even|won .*|lost .*)")), 60000));
			assertTrue(Host.waitFor(() -> Host.find("Ready") != null
					&& ((GameMainScreen) Host.screen()).gl.listPlayers.stream().allMatch(p -> p.getCards().isEmpty()), 30000));
			assertEquals(0, sent("[3,"));
		} finally {
			GameServer.unit = 1000;
		}
	}

	@Test
	public void aFantasylandHandOfFourteenCards() {
		GameServer.unit = 100;
		try {
			Host.tap(GameCenterScreenTest.lobby().roomLists1.get(0).getJoinButton());
			assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[101]") && Host.find("Sit here") != null, 30000));
			Host.tap("Sit here");
			assertTrue(Host.waitFor(() -> Host.find("Ready") != null, 10000));
			String me = Assets.selfInfo.getName();
			Host.server.fantasy(me);
			Host.tap("Ready");
			assertTrue(Host.waitFor(() -> GameLogic.putcardList.size() == 14 && GameLogic.putcardList.get(13).getListeners().size > 0, 30000));
			assertTrue(GameLogic.mapPlayers.get(me).star1.isVisible());
			assertEquals(Touchable.disabled, GameMainScreen.tiJiao.getTouchable());
			assertTrue(Host.waitFor(() -> Host.texts().stream().anyMatch(t -> t.matches("Gu\\*\\*.* (broke even|won .*|lost .*)")), 60000));
		} finally {
			GameServer.unit = 1000;
		}
	}

	@Test
	public void aPlayerWhoseConnectionDropsInAHandIsOfferedTheTableAgain() {
		String me = sit(GameCenterScreenTest.lobby());
		Host.tap("Ready");
		// the connection drops while the cards are dealt: the game logs in again and the lobby offers the table
		assertTrue(Host.waitFor(() -> GameLogic.putcardList.size() == 5, 30000));
		Host.server.drop(me);
		assertTrue(Host.waitFor(() -> Host.actor(ConnectActor.class) != null, 30000));
		Host.tap(Host.still("OK"));
		// back at its seat, with the five cards the server placed for it meanwhile
		assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[101]") && GameMainScreen.mapMyTuKuai.get("35").isUsed(), 30000));
		assertEquals(2, sent("[1,1,\"101\"]"));
	}

	@Test
	public void anotherPlayerWhoseConnectionDropsInAHandIsMarked() throws Exception {
		String me = sit(GameCenterScreenTest.lobby());
		Socket other = IO.socket("http://127.0.0.1:8700");
		other.connect();
		for (String m : new String[] {"[25,\"ofc\",0,\"x\",290]", "[1,1,\"101\"]", "[50,1]", "[2]"}) {
			other.send(m);
		}
		assertTrue(Host.waitFor(() -> GameLogic.mapPlayers.keySet().stream().anyMatch(n -> n.startsWith("Guest") && !n.equals(me)), 10000));
		String him = GameLogic.mapPlayers.keySet().stream().filter(n -> n.startsWith("Guest") && !n.equals(me)).findFirst().get();
		Host.tap("Ready");
		assertTrue(Host.waitFor(() -> sent("[2]") == 2, 10000));
		other.close();
		Field mark = UserActor.class.getDeclaredField("disconnect");
		mark.setAccessible(true);
		Actor icon = (Actor) mark.get(GameLogic.mapPlayers.get(him));
		assertTrue(Host.waitFor(icon::isVisible, 10000));
	}
}
