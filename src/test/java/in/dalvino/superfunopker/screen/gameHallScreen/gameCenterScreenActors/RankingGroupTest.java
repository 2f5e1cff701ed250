/*
 * Opens the ranking panel from the lobby menu and checks that both the coin list and the level
 * list show their 50th name and the moreRanking text, and that the server got both ranking
 * requests. It then sets the own level on the server, first to the 50th entry's level and then to
 * 99, and after a pause and resume reads the own place on the level list.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreenTest;
import in.dalvino.superfunopker.util.Assets;
import ofc.host.Host;

@RunWith(RobolectricTestRunner.class)
public class RankingGroupTest {

	@Test
	public void rankingsShowTheTop50AndTheOwnRankOrThatItIsNotAmongThem() {
		GameCenterScreenTest.lobby();
		Host.tap(OFCGame.myBundle.get("menu"));
		Host.tap(OFCGame.myBundle.get("rank"));
		RankingGroup r = Host.actor(RankingGroup.class);
		String more = OFCGame.myBundle.get("moreRanking");
		assertTrue(Host.waitFor(() -> r.jinbi_paiming != null, 10000));
		assertTrue(Host.texts().contains(more));
		// Index 49 is the 50th entry; with fewer than 50 names this throws.
		assertTrue(Host.texts().contains(r.ran_jinbi_name[49].getText().toString()));
		Host.tap(r.dengji);
		assertTrue(Host.waitFor(() -> r.dengji_paiming != null, 10000));
		assertTrue(Host.texts().contains(more));
		assertTrue(Host.texts().contains(r.dengji_name[49].getText().toString()));
		assertTrue(Host.server.received.stream().anyMatch(m -> m.startsWith("POST /getScoreRanking")));
		assertTrue(Host.server.received.stream().anyMatch(m -> m.startsWith("POST /getLevelRanking")));
		Host.tap(r.back);
		assertTrue(Host.actor(RankingGroup.class) == null);
		// level with the 50th but listed after it: not among them; at the top of the levels: the own rank instead
		int fiftieth = Integer.parseInt(r.dengji_shuzis[49].getText().toString().substring(2).trim());
		for (int level : new int[] {fiftieth, 99}) {
			Host.server.level(Assets.selfInfo.getName(), level);
			Host.controller.pause().resume();
			// The loop goes on only once the new level has reached Assets.selfInfo after the pause
			// and resume.
			assertTrue(Host.waitFor(() -> Assets.selfInfo.getLevel() == level, 10000));
			Host.tap(OFCGame.myBundle.get("menu"));
			Host.tap(OFCGame.myBundle.get("rank"));
			RankingGroup top = Host.actor(RankingGroup.class);
			assertTrue(Host.waitFor(() -> top.jinbi_paiming != null, 10000));
			Host.tap(top.dengji);
			assertTrue(Host.waitFor(() -> top.dengji_paiming != null, 10000));
			// At level 99 the own place is 1; at the 50th entry's level, listed after it, the
			// label is the moreRanking text.
			assertEquals(level == 99 ? "1" : more, top.dengji_paiming.getText().toString());
			Host.tap(top.back);
		}
	}
}
