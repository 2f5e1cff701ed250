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
		Host.launch();
		assertTrue(Host.screen().getScreenType() == ScreenType.Login);
		assertTrue(Host.waitFor(() -> !((LoginScreen) Host.screen()).connectServerProgress.isVisible(), 10000));
		assertTrue(Host.tap("Guest"));
		assertTrue(Host.waitFor(() -> Host.texts().contains("101"), 10000));
		assertTrue(Host.screen().getScreenType() == ScreenType.GameCenter);
	}
}
