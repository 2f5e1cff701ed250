/*
 * Covers the settings panel from the lobby menu: sound volumes and mute, theme skin and card
 * style, the profile's nickname and sex, binding a guest to an account and then changing its
 * password, and a new avatar from camera or gallery. Each test starts with
 * GameCenterScreenTest.lobby() and checks the stored preferences or the messages the server
 * received.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.SettingP;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreenTest;
import in.dalvino.superfunopker.screen.gameLoginScreen.loginScreenActors.LoginActor;
import ofc.host.Host;

@RunWith(RobolectricTestRunner.class)
public class AllSettingTest {

	static String text(String key) {
		return OFCGame.myBundle.get(key);
	}

	/** Opens the settings from the menu; with profile, on the profile tab. */
	static AllSetting open(boolean profile) {
		Host.tap(text("menu"));
		Host.tap(text("setting"));
		// The wait's result is not asserted, so when the panel never reaches full size the method
		// returns whatever Host.actor finds, possibly null.
		Host.waitFor(() -> Host.actor(AllSetting.class) != null && Host.actor(AllSetting.class).getScaleX() == 1, 5000);
		if (profile) {
			Host.tap(text("selfSet"));
		}
		return Host.actor(AllSetting.class);
	}

	@Test
	public void volumesMuteThemeAndCardStyleAreKeptAndTheAtlasSwapsOnClose() {
		GameCenterScreenTest.lobby();
		AllSetting s = open(false);
		Host.tap(s.soundSetting.jingyin1);
		Host.tap(s.soundSetting.jingyin2);
		// Muting both sliders stores 0 for both volumes in the preferences.
		assertEquals(0f, SettingP.settingsPre.getFloat("soundVolume"), 0);
		assertEquals(0f, SettingP.settingsPre.getFloat("soundVolume2"), 0);
		Host.tap(s.soundSetting.jingyin1);
		assertEquals(50f, s.soundSetting.slier1.getValue(), 0);
		// Unmuting the first slider brings back 50 on its scale of 100, which is a volume of 0.5.
		assertEquals(0.5f, SettingP.soundVolume, 0);
		// The second child of skinChanger is the red skin.
		Host.tap(s.soundSetting.skinChanger.getChildren().get(1));
		assertEquals("red", SettingP.settingsPre.getString("skin"));
		TextureAtlas cards = Assets.cardsAtlas;
		Host.tap(s.soundSetting.circle2);
		// Choosing the card style keeps the same atlas object while the panel is open.
		assertTrue(cards == Assets.cardsAtlas);
		Host.tap(s.exit);
		// Closing the panel loads another cards atlas, compared by reference, and stores newCard
		// under myCard.
		assertNotSame(cards, Assets.cardsAtlas);
		assertEquals("newCard", Host.game().userInfo.getString("myCard"));
		assertTrue(Host.actor(AllSetting.class) == null);
	}

	@Test
	public void profileShowsThePlayerAndChangesNicknameAndSex() {
		GameCenterScreenTest.lobby();
		String name = Assets.selfInfo.getName();
		// Tapping the player's name opens the settings too.
		Host.tap(name);
		Host.waitFor(() -> Host.actor(AllSetting.class) != null && Host.actor(AllSetting.class).getScaleX() == 1, 5000);
		Host.tap(text("selfSet"));
		AllSetting s = Host.actor(AllSetting.class);
		assertTrue(Host.texts().contains(name));
		Host.tap(s.selfSettings.exchangeNickname);
		Host.type("Ace Pair");
		// The typed space is dropped: Ace Pair is shown and sent as AcePair in [28,1,"AcePair"].
		assertTrue(Host.waitFor(() -> Host.texts().contains("AcePair"), 10000));
		assertTrue(Host.server.received.contains("[28,1,\"AcePair\"]"));
		Actor female = Host.find(text("female"));
		// A point 15 px left of the female label at half its height, turned into stage
		// coordinates, hits the mark beside the label.
		Vector2 at = female.localToStageCoordinates(new Vector2(-15, female.getHeight() / 2));
		Host.tapAt(at.x, at.y);
		Host.tap(s.exit);
		// The sex change goes out only on exit, as [28,0,"woman"].
		assertTrue(Host.waitFor(() -> Host.server.received.contains("[28,0,\"woman\"]"), 10000));
	}

	@Test
	public void aGuestBindsAnAccountThenChangesItsPassword() {
		GameCenterScreenTest.lobby();
		open(true);
		Host.tap(text("registration"));
		BindRegistorActor bind = Host.actor(BindRegistorActor.class);
		Host.tap(bind.username);
		Host.type("Robot01");
		// Robot01 is a name the server already has.
		assertTrue(Host.waitFor(() -> Host.texts().contains(text("usernameExist")), 10000));
		// nanoTime % 1000000 gives 0..999999, so a rerun against the same server picks a name not
		// yet taken.
		String name = "bound" + System.nanoTime() % 1000000;
		Host.tap(bind.username);
		Host.type(name);
		// gou shows once the name is reported free.
		assertTrue(Host.waitFor(() -> bind.gou.isVisible(), 10000));
		Host.tap(bind.pwd);
		Host.type("secret1");
		Host.tap(bind.rePwd);
		Host.type("secret2");
		// Checked with no wait: the mismatch shows right after typing.
		assertTrue(Host.texts().contains(text("notsame")));
		Host.tap(bind.rePwd);
		Host.type("secret1");
		Host.tap(bind.registerBtn);
		assertTrue(Host.waitFor(() -> Host.texts().contains(text("bindSuccess")), 10000));
		// Waits for the success dialog to reach full size before tapping sure.
		assertTrue(Host.waitFor(() -> Host.find(text("bindSuccess")).getParent().getScaleX() == 1, 5000));
		Host.tap(text("sure"));
		// Binding logs the player out: the login screen returns and [29] is sent.
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.Login, 10000));
		assertTrue(Host.server.received.stream().anyMatch(m -> m.startsWith("POST /modifyUser ") && m.contains("newUsername=" + name)));
		assertTrue(Host.server.received.contains("[29]"));
		// the bound account logs in and may now change its password
		Host.tap(text("login"));
		LoginActor login = Host.actor(LoginActor.class);
		password(login.getUsername(), name);
		password(login.getPwd(), "secret1");
		for (Actor a : login.getChildren()) {
			// Picks the child button whose text is the login label.
			if (a instanceof ImageTextButton && ((ImageTextButton) a).getText().toString().equals(text("login"))) {
				Host.tap(a);
			}
		}
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameCenter, 10000));
		SelfInfoActor me = open(true).selfSettings;
		assertTrue(Host.texts().contains(name));
		password(me.old_pwd_label, "wrong12");
		password(me.new_pwd_label, "newpass1");
		password(me.newrePwd_label, "newpass1");
		Host.tap(me.sure);
		// errorPassword appears with no wait for the server.
		assertTrue(Host.texts().contains(text("errorPassword")));
		password(me.old_pwd_label, "secret1");
		password(me.newrePwd_label, "newpass2");
		Host.tap(me.sure);
		assertTrue(Host.texts().contains(text("differentPassword")));
		password(me.newrePwd_label, "newpass1");
		Host.tap(me.sure);
		assertTrue(Host.waitFor(() -> Host.texts().contains(text("modifySuccessed")), 10000));
		// The change goes out as GET /modifyPwd with the bound name.
		assertTrue(Host.server.received.stream().anyMatch(m -> m.startsWith("GET /modifyPwd?username=" + name + "&pwd=")));
	}

	static void password(Actor field, String typed) {
		Host.tap(field);
		Host.type(typed);
		// Runs two frames so the field holds the typed text before the next tap.
		Host.frames(2);
	}

	/** Takes a photo with the camera or picks one from the gallery; the lobby resumes. */
	static void photo(String item, int size) {
		Host.tap(text("exchangTX"));
		Host.frames(2);
		// item is the bundle key of the dialog choice, fromCamera or fromPic.
		Host.tapDialog(text(item));
		Host.picture(size);
	}

	@Test
	public void aPhotoFromTheCameraOrTheGalleryIsUploadedAndShown() {
		GameCenterScreenTest.lobby();
		AllSetting s = open(true);
		photo("fromCamera", 300);
		// The avatar URL ends in /avatar/<name>.png and the upload spinner is hidden.
		assertTrue(Host.waitFor(() -> Assets.selfInfo.getAvatar().endsWith("/avatar/" + Assets.selfInfo.getName() + ".png") && !s.selfSettings.progress.isVisible(), 10000));
		// The shown avatar is 120 pixels wide, as CapturePhoto scales each photo to 120x120
		// whatever size was passed.
		assertEquals(120, ((TextureRegionDrawable) s.selfSettings.touxiang.getDrawable()).getRegion().getRegionWidth());
		// uploads counts the earlier uploads, so the gallery photo must add at least one more.
		int uploads = (int) Host.server.received.stream().filter(m -> m.startsWith("POST /uploadAvatar")).count();
		photo("fromPic", 50);
		assertTrue(Host.waitFor(() -> Host.server.received.stream().filter(m -> m.startsWith("POST /uploadAvatar")).count() > uploads, 10000));
	}
}
