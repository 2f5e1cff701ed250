/*
 * Tests private rooms made from the lobby. create fills the room dialog with a name, a password
 * and a slider tap; other finds the seated player who is not the own user; client opens a second
 * socket connection that logs in by itself. One test follows an owner through creating a room, a
 * rejected duplicate name, a resubmit with a tapped buy-in, collecting, joining with a wrong and
 * then the right password, renaming and kicking a robot, checking the server's received messages
 * at each step. The other has a second client own a room and checks that its changes reach the
 * device as a guest.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameSaishiScreen.SaishiGameMainScreenTest;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.MD5;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreenTest;
import io.socket.client.IO;
import io.socket.client.Socket;
import ofc.host.Host;

@RunWith(RobolectricTestRunner.class)
public class BuildeRoomActorTest {

	/**
	 * Needs the lobby's create button on screen. It taps each field and types into the input
	 * dialog the tap opens, and leaves every check of the outcome to the caller.
	 */
	static void create(String name, String pwd) {
		assertTrue(Host.tap(OFCGame.myBundle.get("create")));
		BuildeRoomActor b = Host.actor(BuildeRoomActor.class);
		Host.tap(b.L_roomName);
		assertTrue(Host.type(name));
		Host.tap(b.L_roomPassword);
		assertTrue(Host.type(pwd));
		// a point value above the default, which a later change of the room keeps
		Host.tap(b.slier2);
		assertTrue(Host.tap(OFCGame.myBundle.get("sure")));
	}

	@Test
	public void anOwnerCreatesALockedRoomCollectsItsTaxEntersItRenamesItAndKicksARobot() {
		GameCenterScreenTest.lobby();
		assertTrue(Host.tap("Private"));
		String name = "R" + System.nanoTime() % 100000000;
		create(name, "123");
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.format("createSuccess", 10000)), 10000));
		// The create message must carry the name and the lower-case MD5 hex of the password.
		assertTrue(Host.server.received.stream().anyMatch(m -> m.startsWith("[85,") && m.contains("\"roomName\":\"" + name + "\"")
				&& m.contains("\"pwd\":\"" + MD5.md5("123").toLowerCase() + "\"")));
		assertTrue(Host.waitFor(() -> !Host.texts().contains(OFCGame.myBundle.format("createSuccess", 10000)), 10000));
		create(name, "123");
		// The second create with the same name fails; the expected text is uncreateSuccess and
		// roomNameExsit joined by a comma, compared whole.
		String taken = OFCGame.myBundle.get("uncreateSuccess") + "," + OFCGame.myBundle.get("roomNameExsit");
		assertTrue(Host.waitFor(() -> Host.texts().contains(taken), 10000));
		// a tap on the buy-in slider, without a drag, sets the buy-in that is sent
		BuildeRoomActor b = Host.actor(BuildeRoomActor.class);
		// The dialog stays open after the failure, so b is still that dialog. Ruling out the
		// default 10000 proves that the tap itself changed the value sent.
		Host.tap(b.slier1);
		String buyIn = "\"buyIn\":\"" + (int) b.slier1.getValue() + "\"";
		assertTrue(!buyIn.equals("\"buyIn\":\"10000\"") && Host.tap(OFCGame.myBundle.get("sure")));
		assertTrue(Host.waitFor(() -> Host.server.received.stream().anyMatch(m -> m.startsWith("[85,") && m.contains(buyIn)), 10000));
		Host.tap(b.exit);
		// The actor has no reference here, so it is found by its stage position 460,49; if it
		// moves, the loop taps nothing and the wait below fails.
		for (Actor a : Host.stage().getActors()) {
			if (a.getX() == 460 && a.getY() == 49) {
				Host.tap(a);
			}
		}
		assertTrue(Host.waitFor(() -> Host.texts().contains(name), 10000));
		assertTrue(Host.tap(OFCGame.myBundle.get("oneKeyRecieve")));
		// Collecting must send [95] and then [96]: the last [96] has to come after the first [95].
		assertTrue(Host.waitFor(() -> Host.server.received.lastIndexOf("[96]") > Host.server.received.indexOf("[95]"), 10000));
		Host.tapAt(720, 420);
		// the list may be asked for again 15 s after the last time
		Host.waitFor(() -> false, 15500);
		assertTrue(Host.tap("Private"));
		// the list shows a room's name masked
		String shown = name.substring(0, 2) + "**" + name.substring(name.length() - 2);
		assertTrue(Host.waitFor(() -> Host.texts().contains(shown), 10000));
		String join = OFCGame.myBundle.get("joinRoom");
		Host.tap(SaishiGameMainScreenTest.row(shown, join));
		assertTrue(Host.type("999"));
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("wrongMima")), 10000));
		// The test waits for loadingPage to hide before the second join.
		assertTrue(Host.waitFor(() -> !Host.game().gameCenterScreen.loadingPage.isVisible(), 10000));
		Host.tap(SaishiGameMainScreenTest.row(shown, join));
		assertTrue(Host.type("123"));
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameMain, 20000));
		// Joining sends the MD5 of the typed password as the first field of the [86, message.
		assertTrue(Host.server.received.stream().anyMatch(m -> m.startsWith("[86,\"" + MD5.md5("123").toLowerCase() + "\",")));
		// the owner renames the room from the desk menu: only the name is sent, as the dialog shows the room's values
		Host.tapAt(20, 440);
		assertTrue(Host.waitFor(() -> Host.tap(OFCGame.myBundle.get("modify")), 5000));
		Host.frames(10);
		Actor exit = null;
		// One pass both taps the name field at 210,335 and keeps the last ImageButton child as
		// exit, which later closes the dialog.
		for (Actor a : GameMainScreen.modifyPrivateroomActor.getChildren()) {
			if (a.getX() == 210 && a.getY() == 335) {
				Host.tap(a);
			}
			exit = a instanceof ImageButton ? a : exit;
		}
		assertTrue(Host.type(name + "x"));
		assertTrue(Host.tap(OFCGame.myBundle.get("sure")));
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("modifySuccessed")), 10000));
		assertTrue(Host.server.received.contains("[91,{\"roomName\":\"" + name + "x\"}]"));
		// sits down, and kicks the robot that sat down beside him
		assertTrue(Host.waitFor(() -> !Host.texts().contains(OFCGame.myBundle.get("modifySuccessed")), 10000));
		Host.tap(exit);
		Host.tap(GameMainScreen.sitDownPos0);
		assertTrue(Host.waitFor(() -> other() != null, 10000));
		// The robot's id is kept, so the wait below passes once the seat is empty or holds someone
		// else.
		String robot = other().getId();
		Host.tap(other());
		assertTrue(Host.tap(OFCGame.myBundle.get("tichu")));
		assertTrue(Host.waitFor(() -> other() == null || !other().getId().equals(robot), 10000));
		assertTrue(Host.server.received.contains("[88,\"" + robot + "\"]"));
	}

	/**
	 * Returns the last UserActor in groupIndex2 whose id differs from the own id, or null when
	 * there is none; with several others, only the latest child counts.
	 */
	static UserActor other() {
		UserActor found = null;
		for (Actor a : GameMainScreen.groupIndex2.getChildren()) {
			found = a instanceof UserActor && !((UserActor) a).getId().equals(Assets.selfInfo.getId()) ? (UserActor) a : found;
		}
		return found;
	}

	/** A second client: a new guest's connection, with the messages it got. */
	public static Socket client(List<String> got) throws Exception {
		// Connects to the local server on port 8700 and sends [25,300]; it returns only after a
		// reply starting [25,1, has arrived, so the caller can send its next messages at once.
		Socket c = IO.socket("http://127.0.0.1:8700");
		// The first argument of each message event is cast to String and added; other events are
		// not recorded.
		c.on("message", m -> got.add((String) m[0]));
		c.connect();
		c.send("[25,300]");
		assertTrue(Host.waitFor(() -> got.stream().anyMatch(m -> m.startsWith("[25,1,")), 10000));
		return c;
	}

	@Test
	public void aGuestAtAPrivateRoomSeesTheOwnersChanges() throws Exception {
		GameCenterScreenTest.lobby();
		List<String> got = Collections.synchronizedList(new ArrayList<String>());
		Socket owner = client(got);
		String name = "M" + System.nanoTime() % 100000000;
		// No password and a buy-in of 10000; the reply [85,0,10000] is awaited before the device
		// looks for the room.
		owner.send("[85,{\"roomName\":\"" + name + "\",\"pwd\":\"\",\"buyIn\":\"10000\",\"pointMultiple\":\"1000\","
				+ "\"combineCardTime\":\"90\",\"lifecycle\":\"24\",\"winTaxRate\":\"1\"}]");
		assertTrue(Host.waitFor(() -> got.contains("[85,0,10000]"), 10000));
		assertTrue(Host.tap("Private"));
		String shown = name.substring(0, 2) + "**" + name.substring(name.length() - 2);
		assertTrue(Host.waitFor(() -> Host.texts().contains(shown), 10000));
		Host.tap(SaishiGameMainScreenTest.row(shown, OFCGame.myBundle.get("joinRoom")));
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameMain, 20000));
		// The owner client sends [1,5,...] with the device's roomId before changing the room.
		owner.send("[1,5,\"" + Host.game().roomId + "\"]");
		owner.send("[91,{\"pointMultiple\":\"2000\",\"winTaxRate\":\"5\",\"combineCardTime\":\"120\"}]");
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("modifedByOwner")), 10000));
		// The new values must show formatted: 2000 as Stake:2,000 pts, 120 as Time: 120s, 5 as Tax
		// : 5 %.
		assertTrue(Host.texts().containsAll(List.of("Stake:2,000 pts", "Time: 120s", "Tax : 5 %")));
		// the guest's desk menu has no Modify
		Host.tapAt(20, 440);
		assertTrue(Host.waitFor(() -> Host.find(OFCGame.myBundle.get("lobby")) != null, 5000));
		assertTrue(Host.find(OFCGame.myBundle.get("modify")) == null);
		owner.disconnect();
	}
}
