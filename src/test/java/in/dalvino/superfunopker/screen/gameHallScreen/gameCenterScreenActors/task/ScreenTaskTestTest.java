/*
 * Tests the task panel opened from the lobby menu. One test reads the growth tasks' rewards and
 * progress by their position after each title, switches to completed tasks, and checks that
 * closing the panel sends [19]. The other raises the own level on the server, logs in again so the
 * level counts, claims the level task, and checks the completeTask request.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.ScoreLight;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreenTest;
import in.dalvino.superfunopker.util.Assets;
import ofc.host.Host;

@RunWith(RobolectricTestRunner.class)
public class ScreenTaskTestTest {

	/** As in a new process: an earlier test may have left the panel's static state behind. */
	@Before
	public void newProcess() {
		ScreenTaskTest.isInitTaskData = false;
		ScreenTaskTest.isnew = false;
		ScreenTaskTest.initTaskState = enumInitTaskState.wait;
	}

	@Test
	public void growthTasksShowTheirProgressAndClosingAsksForTheScore() {
		GameCenterScreenTest.lobby();
		Host.tap(OFCGame.myBundle.get("menu"));
		Host.tap(OFCGame.myBundle.get("task"));
		assertTrue(Host.waitFor(() -> Host.texts().contains(OFCGame.myBundle.get("playPineapple")), 10000));
		List<String> texts = Host.texts();
		// Lookup by position in the text list: the reward is the text right after a title and the
		// progress the one after that, so the labels must keep this order.
		int hands = texts.indexOf(OFCGame.myBundle.get("playPineapple")), level = texts.indexOf(OFCGame.myBundle.format("getMoons", 24));
		assertEquals("688 coins|0/3", texts.get(hands + 1) + "|" + texts.get(hands + 2).trim());
		// The task named by getMoons with 24 offers 6,888 coins and starts at 0/2.
		assertEquals("6,888 coins|0/2", texts.get(level + 1) + "|" + texts.get(level + 2).trim());
		assertTrue(Host.server.received.stream().anyMatch(m -> m.startsWith("POST /getCompleteTasks")));
		Host.tap(OFCGame.myBundle.get("Completed"));
		assertTrue(!Host.texts().contains(OFCGame.myBundle.get("playPineapple")));
		// Only messages after this index are searched, so a [19] sent earlier does not count.
		int before = Host.server.received.size();
		Host.tapAt(715, 410);
		assertTrue(Host.actor(ScreenTaskTest.class) == null);
		assertTrue(Host.waitFor(() -> Host.server.received.subList(before, Host.server.received.size()).contains("[19]"), 10000));
	}

	@Test
	public void aReachedLevelTaskIsClaimedForItsCoins() {
		GameCenterScreenTest.lobby();
		String name = Assets.selfInfo.getName();
		Host.server.level(name, 13);
		// the level counts for the task at the next login
		Host.tap(OFCGame.myBundle.get("menu"));
		Host.tap(OFCGame.myBundle.get("btnLogout"));
		// The tap is retried inside the wait until the visitor button is on the screen again.
		assertTrue(Host.waitFor(() -> Host.tap(OFCGame.myBundle.get("visitor")), 10000));
		assertTrue(Host.waitFor(() -> Host.screen() == Host.game().gameCenterScreen && Assets.selfInfo.getLevel() == 13, 10000));
		Host.tap(OFCGame.myBundle.get("menu"));
		Host.tap(OFCGame.myBundle.get("task"));
		assertTrue(Host.waitFor(() -> Host.tap(OFCGame.myBundle.get("couldReceive")), 10000));
		assertTrue(Host.waitFor(() -> Host.actor(ScoreLight.class) != null, 10000));
		// The claim is a POST with the user name and taskId 5060, matched as a whole string.
		assertTrue(Host.server.received.contains("POST /completeTask username=" + name + "&taskId=5060"));
	}
}
