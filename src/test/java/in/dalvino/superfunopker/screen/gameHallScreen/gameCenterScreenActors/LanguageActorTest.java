/*
 * Tests the language panel on the login screen and in the lobby. toggle taps the language button
 * and waits until the panel's prompt is in or out of view. The test then picks German and checks
 * that the game goes through Loading back to a German lobby and stores the choice both as an enum
 * and as a code.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import static in.dalvino.superfunopker.game.OFCGame.myBundle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;

import in.dalvino.superfunopker.game.OFCGame.Language;
import in.dalvino.superfunopker.game.ScreenType;
import ofc.host.Host;

@RunWith(RobolectricTestRunner.class)
public class LanguageActorTest {

	/** Whether the language panel's prompt is within the view. */
	static boolean panelShown() {
		// A stage y above 0 counts as within the view; at 0 or below the panel is taken as slid
		// out.
		return Host.find(myBundle.get("chioseLanguage")).localToStageCoordinates(new Vector2()).y > 0;
	}

	/** Taps the language button; the panel slides in or out. */
	static void toggle(boolean shown) {
		Host.tap(myBundle.get("languageLabel"));
		// Besides the position, the wait also needs Host.still to return the prompt before the
		// next tap.
		assertTrue(Host.waitFor(() -> panelShown() == shown && Host.still(myBundle.get("chioseLanguage")) != null, 5000));
	}

	@Test
	public void theLanguageButtonsSlideThePanelAndAChoiceRebuildsTheScreens() {
		Host.launch();
		assertTrue(Host.waitFor(() -> !Host.game().loginScreen.connectServerProgress.isVisible(), 10000));
		toggle(true);
		toggle(false);
		Host.tap(myBundle.get("visitor"));
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameCenter, 10000));
		assertTrue(Host.waitFor(() -> Host.texts().contains(myBundle.get("loginGift")), 10000));
		Host.tapAt(729, 429); // closes the login reward
		toggle(true);
		toggle(false);
		toggle(true);
		// The language is chosen by child index 5 of the prompt's parent, so a change in the order
		// of the panel's children picks another one.
		Host.tap(Host.find(myBundle.get("chioseLanguage")).getParent().getChildren().get(5)); // German
		assertTrue(Host.texts().contains(myBundle.get("changeLanguage")));
		Host.tap(Host.still(myBundle.get("sure")));
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.Loading
				&& Host.texts().contains(myBundle.get("changeLan")), 5000));
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameCenter, 10000));
		assertTrue(Host.texts().contains("Menü")); // the rebuilt lobby speaks German
		assertEquals(Language.german, Host.game().language);
		// The choice is kept twice: as Language.german in the game and as de in userInfo.
		assertEquals("de", Host.game().userInfo.getString("language"));
	}
}
