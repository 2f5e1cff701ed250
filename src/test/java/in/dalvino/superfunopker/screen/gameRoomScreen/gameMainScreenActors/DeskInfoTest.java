/*
 * Drives the cash table's desk menu through the Host harness: the test joins the lobby's first
 * room, then uses menu to open the menu and press its Settings and Rules entries. Settings are
 * checked in the stored preferences and on screen, where the red skin must swap the table image's
 * drawable. Rules are checked by which of two panels is visible before and after switching tabs.
 * Closing them must fold the rules panel and the menu back to scale zero.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreenTest;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.AllSetting;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.util.SettingP;
import ofc.host.Host;

/** The table's desk menu under the tools button. */
@RunWith(RobolectricTestRunner.class)
public class DeskInfoTest {

	/**
	 * Looks up the localised label for a bundle key, so taps and searches match the text in the
	 * active language.
	 */
	static String text(String key) {
		return OFCGame.myBundle.get(key);
	}

	/** Opens the desk menu with the tools button and taps its button with this text. */
	public static void menu(String key) {
		Host.tapAt(20, 440);
		// The menu animates open, and a tap before its vertical scale reaches 1 could miss the
		// button, so this waits for the actor and the end of the animation.
		assertTrue(Host.waitFor(() -> Host.actor(DeskInfo.class) != null && Host.actor(DeskInfo.class).getScaleY() == 1, 5000));
		Host.tap(text(key));
	}

	@Test
	public void settingsChangeSoundsAndTheTableLiveAndRulesShowTwoTabs() {
		Host.tap(GameCenterScreenTest.lobby().roomLists1.get(0).getJoinButton());
		assertTrue(Host.waitFor(() -> Host.texts().contains("ID:[101]"), 30000));
		// Keeps the felt's drawable before any setting changes, so assertNotSame below can prove
		// the red skin replaced it rather than only writing the preference.
		Image table = (Image) ((GameMainScreen) Host.screen()).bgActor.getChildren().first();
		Drawable felt = table.getDrawable();
		menu("setting");
		assertTrue(Host.waitFor(() -> Host.actor(AllSetting.class) != null && Host.actor(AllSetting.class).getScaleX() == 1, 5000));
		// At a table the self-settings heading and the card-style label must not be shown.
		assertNull(Host.find(text("selfSet")));
		assertNull(Host.find(text("cardStyle") + ":"));
		// the mute switches at the ends of the music and sound rows, then the red table
		for (String row : new String[] {"music", "sound", "red"}) {
			// Positions are offsets in each row label's local space: 610 pixels right for the
			// music and sound switches, 15 pixels left for the red table choice.
			Vector2 at = Host.find(text(row)).localToStageCoordinates(row.equals("red") ? new Vector2(-15, 10) : new Vector2(610, 14));
			Host.tapAt(at.x, at.y);
		}
		// The default of 1 makes an untouched key read back as 1, so 0 proves the switch wrote the
		// volume.
		assertEquals(0f, SettingP.settingsPre.getFloat("soundVolume", 1), 0);
		assertEquals(0f, SettingP.settingsPre.getFloat("soundVolume2", 1), 0);
		assertEquals("red", SettingP.settingsPre.getString("skin"));
		assertNotSame(felt, table.getDrawable());
		Host.tapAt(729, 424);
		// Checked without waiting: the tap must remove the settings panel at once.
		assertTrue(Host.actor(AllSetting.class) == null);
		// the rules: row scoring first, the Fantasyland tab, then the close button folds the menu
		menu("rule");
		DeskInfo desk = Host.actor(DeskInfo.class);
		assertTrue(Host.waitFor(() -> desk.guizeActor.getScaleX() == 1, 5000));
		// Tabs are told apart by the visibility of the parents of guize1 and guize2.
		assertTrue(desk.guizeActor.guize1.getParent().isVisible() && !desk.guizeActor.guize2.getParent().isVisible());
		Host.tap(text("fantasyLandsRule"));
		assertTrue(!desk.guizeActor.guize1.getParent().isVisible() && desk.guizeActor.guize2.getParent().isVisible());
		Host.tap(desk.guizeActor.close);
		// The close button must fold both the rules panel and the menu, so the wait covers both
		// scales.
		assertTrue(Host.waitFor(() -> desk.getScaleY() == 0 && desk.guizeActor.getScaleX() == 0, 5000));
	}
}
