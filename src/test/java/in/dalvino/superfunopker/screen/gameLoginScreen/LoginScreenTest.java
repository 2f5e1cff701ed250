package in.dalvino.superfunopker.screen.gameLoginScreen;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import in.dalvino.superfunopker.game.ScreenType;
import ofc.host.Host;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

	@Test
	public void guestLoginReachesTheLobbyWithTheServersRooms() {
		Host.guest();
		assertTrue(Host.waitFor(() -> Host.texts().contains("101"), 10000));
		assertTrue(Host.screen().getScreenType() == ScreenType.GameCenter);
		assertTrue(Host.server.received.stream().anyMatch(m -> m.startsWith("[25,\"ofc\",0,")));
	}
}
