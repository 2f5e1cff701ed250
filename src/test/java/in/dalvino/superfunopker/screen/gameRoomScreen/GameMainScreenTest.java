package in.dalvino.superfunopker.screen.gameRoomScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import in.dalvino.superfunopker.commonActors.ConnectActor;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Util;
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
		place();
		Host.tap(GameMainScreen.tiJiao);
	}

	/** Places the own cards dealt face up (all but one of 3 or 14) into the free slots, back row first. */
	static void place() {
		List<CardObject> cards = new ArrayList<CardObject>(GameLogic.putcardList);
		int keep = cards.size() == 3 ? 2 : cards.size() == 14 ? 13 : cards.size();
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
	}

	/** The last placement the server got: [slot, card] pairs. */
	static JSONArray placed() {
		List<String> got = new ArrayList<String>(Host.server.received);
		got.removeIf(m -> !m.startsWith("[3,"));
		return JSON.parseArray(got.get(got.size() - 1)).getJSONArray(1);
	}

	static boolean shows(CardObject card, String face) {
		return ((TextureRegionDrawable) ((Image) card.getChildren().first()).getDrawable()).getRegion() == Util.getCard(face);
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
			if (turn > 0) {
				playTurn();
				assertTrue(Host.waitFor(() -> sent("[3,") > before, 5000));
			} else {
				// a tap on two placed cards swaps them, on the table and in what is submitted
				place();
				CardObject a = last.get(0), b = last.get(1);
				Host.tap(a.getChildren().first());
				Host.tap(b.getChildren().first());
				Host.tap(GameMainScreen.tiJiao);
				assertTrue(Host.waitFor(() -> sent("[3,") > before, 5000));
				assertTrue(placed().contains(Arrays.asList("32", a.getName())) && placed().contains(Arrays.asList("31", b.getName())));
				assertTrue(Host.waitFor(() -> a.getX() == GameMainScreen.mapMyTuKuai.get("32").getX() && b.getX() == GameMainScreen.mapMyTuKuai.get("31").getX(), 5000));
			}
			if (turn == 1) {
				// the card left over lies face down on the discard pile; a tap turns the pile face up, another face down
				assertTrue(Host.waitFor(() -> GameMainScreen.myThrowCardList.size() == 1 && !GameMainScreen.myThrowCardList.get(0).hasActions(), 5000));
				CardObject thrown = GameMainScreen.myThrowCardList.get(0);
				assertTrue(shows(thrown, "cardBack"));
				Host.tap(thrown.getChildren().first());
				assertTrue(Host.waitFor(() -> !thrown.hasActions() && shows(thrown, thrown.getName()), 5000));
				Host.tap(thrown.getChildren().first());
				assertTrue(Host.waitFor(() -> !thrown.hasActions() && shows(thrown, "cardBack"), 5000));
			}
		}
		String me = Host.texts().stream().filter(t -> t.startsWith("Gu**")).findFirst().get();
		assertTrue(Host.waitFor(() -> Host.texts().stream().anyMatch(t -> t.matches(me.replace("*", "\\*") + " (broke even|won .*|lost .*)")), 20000));
		// the robot's four left-over cards lie face down beside its seat
		UserActor robot = ((GameMainScreen) Host.screen()).gl.listPlayers.stream().filter(p -> p.getNickName().startsWith("Robot")).findFirst().get();
		assertEquals(4, robot.getThrowCards().size());
		assertTrue(robot.getThrowCards().stream().allMatch(c -> c.getX() == 5 || c.getX() == 768));
		// the left arrow slides the result log in: one line per turn and one per player's result; the right arrow slides it out
		GameMainScreen screen = (GameMainScreen) Host.screen();
		Host.tap(screen.leftArrow);
		assertTrue(Host.waitFor(() -> GameMainScreen.resoultScrollGroup.getX() == 523 && screen.rightArrow.isVisible(), 5000));
		List<String> log = new ArrayList<String>();
		GameMainScreen.resoultGroup_for_scroll.getChildren().forEach(l -> log.add(((Label) l).getText().toString()));
		assertEquals(5, log.stream().filter(t -> t.equals("Turn: " + me)).count());
		assertEquals(12, log.size());
		assertTrue(log.get(11).matches(".* (broke even|won .*|lost .*)"));
		Host.tap(screen.rightArrow);
		assertTrue(Host.waitFor(() -> GameMainScreen.resoultScrollGroup.getX() == 765 && screen.leftArrow.isVisible(), 5000));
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
			sit(GameCenterScreenTest.lobby());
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

	/** The cards left in the own row from left to right, each as its rank (ace 14) in two digits and its suit. */
	static List<String> row(List<CardObject> cards) {
		List<CardObject> row = new ArrayList<CardObject>(cards);
		row.removeIf(CardObject::isPutIn);
		row.sort((a, b) -> Float.compare(a.getX(), b.getX()));
		List<String> out = new ArrayList<String>();
		for (CardObject c : row) {
			int rank = Integer.parseInt(c.getName().substring(0, c.getName().length() - 1));
			out.add(String.format("%02d", rank == 1 ? 14 : rank) + c.getName().substring(c.getName().length() - 1));
		}
		return out;
	}

	@Test
	public void aFantasylandHandArrangedByHand() {
		Host.tap(GameCenterScreenTest.lobby().roomLists1.get(0).getJoinButton());
		assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[101]") && Host.find("Sit here") != null, 30000));
		// the bottom seat: the robot then sits and is listed after the player
		Host.tap(GameMainScreen.sitDownPos0);
		assertTrue(Host.waitFor(() -> Host.find("Ready") != null, 10000));
		String me = Assets.selfInfo.getName();
		Host.server.fantasy(me);
		// the robot is in Fantasyland too, and places only after the player has come back below
		assertTrue(Host.waitFor(() -> GameLogic.mapPlayers.values().stream().anyMatch(p -> p.getNickName().startsWith("Robot")), 10000));
		String robot = GameLogic.mapPlayers.values().stream().filter(p -> p.getNickName().startsWith("Robot")).findFirst().get().getId();
		Host.server.fantasy(robot);
		GameServer.unit = 45000;
		try {
			Host.tap("Ready");
			assertTrue(Host.waitFor(() -> GameLogic.putcardList.size() == 14 && GameLogic.putcardList.get(13).getListeners().size > 0, 30000));
		} finally {
			GameServer.unit = 1000;
		}
		assertTrue(GameLogic.mapPlayers.get(me).star1.isVisible());
		// the fourteen cards are dealt one after another; once all lie in the row the sort buttons show
		List<CardObject> cards = new ArrayList<CardObject>(GameLogic.putcardList);
		assertTrue(Host.waitFor(() -> cards.stream().noneMatch(Actor::hasActions) && Host.find("Reset") != null, 10000));
		// sort by suit: suit by suit, each highest first; sort by rank: highest first
		Host.tapAt(595, 92);
		assertTrue(Host.waitFor(() -> cards.stream().noneMatch(Actor::hasActions), 5000));
		List<String> bySuit = row(cards);
		bySuit.sort(Comparator.comparing((String c) -> c.substring(2)).thenComparing(Comparator.reverseOrder()));
		assertEquals(bySuit, row(cards));
		Host.tapAt(728, 92);
		assertTrue(Host.waitFor(() -> cards.stream().noneMatch(Actor::hasActions), 5000));
		List<String> ranks = new ArrayList<String>();
		row(cards).forEach(c -> ranks.add(c.substring(0, 2)));
		List<String> byRank = new ArrayList<String>(ranks);
		byRank.sort(Comparator.reverseOrder());
		assertEquals(byRank, ranks);
		// Reset takes the placed cards back into the row
		place();
		Host.tap("Reset");
		assertTrue(Host.waitFor(() -> GameMainScreen.tiJiao.getTouchable() == Touchable.disabled && cards.stream().allMatch(c -> !c.isPutIn() && c.getY() == 4), 5000));
		place();
		Host.tap(GameMainScreen.tiJiao);
		assertTrue(Host.waitFor(() -> sent("[3,") == 1, 5000));
		assertEquals(13, placed().size());
		for (CardObject c : cards) {
			assertEquals(c.isPutIn(), placed().contains(Arrays.asList(c.getPos(), c.getName())));
		}
		// the connection drops once the player has placed: back at the table, the placed cards and the robot's hidden hand are there
		Host.server.drop(me);
		assertTrue(Host.waitFor(() -> Host.actor(ConnectActor.class) != null, 30000));
		Host.tap(Host.still("OK"));
		assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[101]") && GameLogic.mapPlayers.containsKey(robot)
				&& GameLogic.mapPlayers.get(me).getCards().size() == 13 && GameLogic.mapPlayers.get(robot).getCards().size() == 14, 30000));
		assertTrue(Host.waitFor(() -> Host.texts().stream().anyMatch(t -> t.matches("Gu\\*\\*.* (broke even|won .*|lost .*)")), 60000));
	}

	@Test
	public void autoReadySendsReadyForEachHandByItself() {
		GameServer.unit = 20;
		try {
			Host.tap(GameCenterScreenTest.lobby().roomLists1.get(0).getJoinButton());
			assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[101]") && Host.find("Sit here") != null, 30000));
			Host.tap("Sit here");
			assertTrue(Host.waitFor(() -> Host.find("Auto ready") != null, 10000));
			Host.tap("Auto ready");
			assertTrue(Host.waitFor(() -> sent("[2]") == 1, 5000));
			// the hand times out, its result shows, and the next hand's countdown readies again
			assertTrue(Host.waitFor(() -> Host.texts().stream().anyMatch(t -> t.matches("Gu\\*\\*.* (broke even|won .*|lost .*)")), 60000));
			assertTrue(Host.waitFor(() -> sent("[2]") == 2, 30000));
		} finally {
			GameServer.unit = 1000;
		}
	}

	@Test
	public void aStandingPlayerWaitsForASeatAtAFullTable() {
		Host.tap(GameCenterScreenTest.lobby().roomLists1.get(0).getJoinButton());
		assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[101]") && Host.find("Sit here") != null, 30000));
		Host.server.fill("101");
		assertTrue(Host.waitFor(() -> Host.find("Wait") != null, 10000));
		Host.tap("Wait");
		String waiting = "1/1" + OFCGame.myBundle.get("waitSeat");
		assertTrue(Host.waitFor(() -> Host.texts().contains(waiting) && Host.find("Stop waiting") != null, 5000));
		assertTrue(Host.server.received.contains("[51]"));
		Host.tap("Stop waiting");
		assertTrue(Host.waitFor(() -> Host.server.received.contains("[52]") && !Host.texts().contains(waiting), 5000));
		Host.tap("Wait");
		// a second cancel within 5 s is refused on the device: the player stays in the queue
		assertTrue(Host.waitFor(() -> Host.find("Stop waiting") != null, 5000));
		Host.tap("Stop waiting");
		assertTrue(Host.texts().contains(OFCGame.myBundle.get("cancelSeat")) && sent("[52]") == 1);
		// the robots' hand ends, they leave a table without people, and the waiting player is seated
		GameServer.unit = 50;
		try {
			assertTrue(Host.waitFor(() -> Host.find("Ready") != null, 30000));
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
