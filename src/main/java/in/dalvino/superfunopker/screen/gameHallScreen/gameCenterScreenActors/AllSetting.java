/*
 * Builds a full-screen settings panel with two tabs: one for sound, theme and card style, and one
 * for the player's own profile. The panel starts scaled to zero around its centre. Choices are
 * kept in a few places: volume changes are saved to SettingP preferences as soon as they happen,
 * while the card-style choice stays only in cardType until the exit button is clicked. On exit, a
 * changed sex value is sent to the server, and a changed card style is saved to userInfo and the
 * card atlas is reloaded from that style's pack. The inner SoundSetting class shares the outer
 * texture, font, bgActor and cardType fields.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.commonActors.GameTips;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.BgActor;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.SettingP;
import in.dalvino.superfunopker.util.UIHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllSetting extends Group implements Disposable {
	Texture texture;
	Image bg;
	Image exit;
	BitmapFont btnfont;
	BitmapFont font;
	ImageTextButton soundSeting, selfSetting;
	SoundSetting soundSetting;
	public SelfInfoActor selfSettings;

	Image centeravatar;
	BgActor bgActor;
	GameTips gameTips;
	OFCGame game;
	/**
	 * Card style picked in the sound tab, either "oldCard" or "newCard". It starts as the saved
	 * preference and is compared against that preference on exit to decide whether the atlas must
	 * be reloaded.
	 */
	String cardType = "";

	public AllSetting(final OFCGame game, Image centeravatar,
			BgActor bgActor, GameTips gameTips) {
		this.game = game;
		this.centeravatar = centeravatar;
		this.bgActor = bgActor;
		this.gameTips = gameTips;
		// Reads the saved style with the same key and default used later in initUI and the exit
		// listener, so all three agree when nothing has been stored yet.
		cardType = game.userInfo.getString("myCard", "oldCard");

		Image huiBg = new Image(
				Assets.gameMainScreenAtas_OFC.findRegion("select"));
		huiBg.setSize(800f, 480f);
		addActor(huiBg);

		/**
		 * 设置首界面的背景
		 */
		bg = new Image(Assets.AllSetingAtals.findRegion("settingBg"));
		// Centres the dialog background on the 800x480 layout; the dimmed image behind it covers
		// the whole area.
		bg.setPosition((800f - bg.getWidth()) / 2f,
				(480f - bg.getHeight()) / 2f);
		addActor(bg);

		/**
		 * 设置首界面的退出按钮
		 */
		exit = new Image(Assets.AllSetingAtals.findRegion("exit"));
		exit.setPosition(705, 400);
		addActor(exit);

		// Both fonts are made from exactly the text they will show, localized and fixed strings
		// together. Any new label text must be added here as well, or its glyphs may be missing.
		btnfont = Assets.getFontByString(
				OFCGame.myBundle.get("gameSet")
						+ OFCGame.myBundle.get("selfSet")
						+ OFCGame.myBundle.get("gameSet")
						+ OFCGame.myBundle.get("soundSet")
						+ "SoundsettingGameSelf声音设置游戏设置个人设置",
				18);
		font = Assets.getFontByString(
				OFCGame.myBundle.get("cardStyle") + OFCGame.myBundle.get("theme")
						+ OFCGame.myBundle.get("jieping")
						+ OFCGame.myBundle.get("autoReady")
						+ OFCGame.myBundle.get("musicType")
						+ OFCGame.myBundle.get("vibration")
						+ OFCGame.myBundle.get("sound")
						+ OFCGame.myBundle.get("music") + "MusicSoundVibration:",
				22);
		// 两个按钮的公共属性
		TextureRegionDrawable up = new TextureRegionDrawable(
				Assets.AllSetingAtals.findRegion("soundSetting"));
		TextureRegionDrawable down = new TextureRegionDrawable(
				Assets.AllSetingAtals.findRegion("soundSettingD"));
		TextureRegionDrawable checked = new TextureRegionDrawable(
				Assets.AllSetingAtals.findRegion("soundSettingD"));
		ImageTextButton.ImageTextButtonStyle btnStyle = new ImageTextButton.ImageTextButtonStyle(up, down,
				checked, btnfont);
		// Both tab buttons share one style, so the checked drawable is what shows which tab is
		// active; the sound tab starts checked.
		soundSeting = new ImageTextButton(OFCGame.myBundle.get("gameSet"), btnStyle);// 声音设置按钮
		selfSetting = new ImageTextButton(OFCGame.myBundle.get("selfSet"), btnStyle);// 个人设置按钮
		selfSetting.padBottom(14f);
		soundSeting.padBottom(14f);
		soundSeting.setPosition(60, 390);
		selfSetting.setPosition(60 + 172, 390);
		soundSeting.setChecked(true);
		addActor(soundSeting);
		addActor(selfSetting);

		soundSetting = new SoundSetting();
		soundSetting.setPosition(80, 130);
		addActor(soundSetting);
		try {
			// Copies the current player's profile into a JSON object, which is the form
			// SelfInfoActor takes as input.
			JSONObject obj = new JSONObject();
			obj.put("username", Assets.selfInfo.getName());
			obj.put("nickname", Assets.selfInfo.getNickName());
			obj.put("pwd", Assets.selfInfo.getPwd());
			obj.put("diamond", Assets.selfInfo.getDiamond());
			obj.put("level", Assets.selfInfo.getLevel());
			obj.put("area", Assets.selfInfo.getArea());
			obj.put("score", Assets.selfInfo.getScore());
			obj.put("mood", Assets.selfInfo.getMood());
			obj.put("sex", Assets.selfInfo.getSex());
			selfSettings = new SelfInfoActor(obj, this.game, this.centeravatar,
					gameTips);
			selfSettings.setPosition(75, 100);
			addActor(selfSettings);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The profile tab starts hidden so that only the sound tab shows at first, matching the
		// checked button.
		selfSettings.setVisible(false);
		// Origin at the centre of 800x480 means any later scale animation grows the panel outward
		// from the middle of the screen.
		setOrigin(400f, 240f);
		setScale(0f);

		addListener();
	}

	/**
	 * Refreshes the profile tab with new score, diamond and level values, and moves both sliders
	 * back to the stored volumes.
	 */
	public void reSetAllSetting(int score, int diamond, int level) {
		this.selfSettings.reSetSelfInfo(score, diamond, level);
		this.soundSetting.loadSettings();
	}

	public void addListener() {
		exit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Compares the sex picked in the profile tab with the stored profile and only
				// sends an update when the two differ.
				if(!selfSettings.getSex_zhi().equals(Assets.selfInfo.getSex())){
					postSexToServer();
				}
				// The atlas is rebuilt only when the in-memory choice differs from the saved one.
				// The old atlas is disposed first so its textures are freed before the replacement
				// pack is loaded.
				if(!game.userInfo.getString("myCard", "oldCard").equals(cardType)){
					game.userInfo.putString("myCard", cardType);
					game.userInfo.flush();
					if(Assets.cardsAtlas != null){
						Assets.cardsAtlas.dispose();
						Assets.cardsAtlas = null;
					}
					if(cardType.equals("oldCard")){
						Assets.cardsAtlas = new TextureAtlas(Assets.getFileHandle("data/cards/cards.pack"));
					}else{
						Assets.cardsAtlas = new TextureAtlas(Assets.getFileHandle("data/newCard/pack"));
					}
				}
				// Detaches the panel from its parent without disposing it, so the same instance
				// can be shown again.
				remove();
			}

		});

		soundSeting.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				soundSeting.setChecked(true);
				selfSetting.setChecked(false);
				soundSetting.setVisible(true);
				if (selfSettings != null) {
					selfSettings.setVisible(false);
				}
			}
		});
		selfSetting.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				showSelfSetting();
			}
		});

	}

	/**
	 * Sends a JSON array of the numbers 28 and 0 followed by the player's sex value, serialized to
	 * a string, over the socket client.
	 */
	protected void postSexToServer() {
		JSONArray array = new JSONArray();
		array.put(28);
		array.put(0);
		array.put(Assets.selfInfo.getSex());
		game.sokcetIoClient.emit(array.toString());
	}

	/**
	 * Switches to the profile tab by reversing the checked states and visibility that the
	 * sound-tab listener sets.
	 */
	public void showSelfSetting() {
		soundSeting.setChecked(false);
		selfSetting.setChecked(true);
		soundSetting.setVisible(false);
		if (selfSettings != null) {
			selfSettings.setVisible(true);
		}
	}

	/**
	 * Hides the whole card-style row and spreads the remaining three rows across the freed space.
	 */
	public void closeExchangeCard(){
		soundSetting.closeChangeCard();
	}
	/**
	 * Hides the profile tab button itself, not the profile panel.
	 */
	public void closeOther(){
		selfSetting.setVisible(false);
	}
	@Override
	public void dispose() {
		if (texture != null) {
			texture.dispose();
			texture = null;
		}
		if (selfSettings != null) {
			selfSettings.dispose();
			selfSettings = null;
		}
		if (soundSetting != null) {
			soundSetting.dispose();
			soundSetting=null;
		}
	}

	/**
	 * 
	 * 声音设置
	 * 
	 */
	class SoundSetting extends Group {
		Slider slier1, slier2;
		Image jingyin1, jingyin2;
		Image probar1, probar2;
		Label music, sound, Theme, cardStyle;// 音乐，音效，主题，牌型
		Image line1, line2, line3,line4;// 四条线
		SkinChanger skinChanger;
		Image oldCard,newCard;//旧牌  新牌
		Image circle1,circle2;//空的圆  checked
		Image circleD;//选中的圆
		/**
		 * Order matters: loadRes creates the widgets, initUI positions them, loadSettings sets the
		 * sliders, and setListener attaches handlers to widgets that must already exist.
		 */
		public SoundSetting() {
			loadRes();
			initUI();
			loadSettings();
			setListener();
		}
		public void closeChangeCard(){
			// Hides each card-style widget and moves the music, sound and theme rows down so they
			// sit about 90 units apart instead of 75.
			oldCard.setVisible(false);
			newCard.setVisible(false);
			circle1.setVisible(false);
			circle2.setVisible(false);
			circleD.setVisible(false);
			cardStyle.setVisible(false);
			line4.setVisible(false);
			slier1.setPosition(150, 191);
			slier2.setPosition(150, 96);
			jingyin1.setPosition(586, 182);
			jingyin2.setPosition(586, 87);
			music.setPosition(0, 192);
			sound.setPosition(0, 95);
			Theme.setPosition(0, 8);
			line1.setPosition(0, 165);
			line2.setPosition(0, 75);
			line3.setPosition(0, -15);
			skinChanger.setPosition(150, 8);
		}
		public void loadSettings() {
			// Stored volumes are fractions from 0 to 1, and the sliders run from 0 to 100; for
			// example, 0.5 becomes 50.
			slier1.setValue(SettingP.soundVolume * 100);
			slier2.setValue(SettingP.soundVolume2 * 100);
		}

		private void loadRes() {
			// The texture is built from the pixmap and assigned to the outer field, which the
			// outer dispose releases. The pixmap can be disposed right away because the texture
			// already holds its pixels.
			Pixmap pixmap = new Pixmap(390, 30, Pixmap.Format.RGBA8888);// 亮条
			texture = new Texture(pixmap);
			pixmap.dispose();
			Slider.SliderStyle style = new Slider.SliderStyle();
			style.background = UIHelper.toDrawable(Assets.AllSetingAtals.findRegion("sliderCao"));
			style.knob = UIHelper.toDrawable(Assets.AllSetingAtals.findRegion("slider"));
			// The 19-pixel left and right borders of the nine-patch keep the filled bar's rounded
			// ends from stretching as the knob moves.
			NinePatch nine = new NinePatch(
					Assets.AllSetingAtals.findRegion("sliderTiao"), 19, 19, 0, 0);
			style.knobBefore = new NinePatchDrawable(nine);
			// Range 0 to 100 in steps of 10, so volumes snap to tenths, such as 0.3 or 0.7.
			slier1 = new Slider(0f, 100f, 10f, false, style);
			slier1.setSize(390, 30);
			slier2 = new Slider(0f, 100f, 10f, false, style);
			slier2.setSize(390, 30);
			jingyin1 = new Image(Assets.AllSetingAtals.findRegion("on"));
			jingyin2 = new Image(Assets.AllSetingAtals.findRegion("on"));
			skinChanger = new SkinChanger(SettingP.getCurrentSkin(), bgActor);
			oldCard = new Image(Assets.AllSetingAtals.findRegion("1bo"));
			oldCard.setScale(0.3f);
			newCard = new Image(Assets.AllSetingAtals.findRegion("1bn"));
			newCard.setScale(0.3f);
			circle1 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
			circle2 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
			circleD = new Image(Assets.buildeRoomAtals.findRegion("circleD"));
		}

		private void initUI() {

			slier1.setPosition(150, 200);
			slier2.setPosition(150, 125);
			slier1.setValue(SettingP.soundVolume * 100);
			slier2.setValue(SettingP.soundVolume2 * 100);
			jingyin1.setPosition(586, 195);
			jingyin2.setPosition(586, 115);

			addActor(slier1);
			addActor(slier2);
			addActor(jingyin1);
			addActor(jingyin2);

			music = new Label(OFCGame.myBundle.get("music"),
					new Label.LabelStyle(font, Color.WHITE));
			sound = new Label(OFCGame.myBundle.get("sound"),
					new Label.LabelStyle(font, Color.WHITE));
			Theme = new Label(OFCGame.myBundle.get("theme") + ":", new Label.LabelStyle(
					font, Color.WHITE));
			cardStyle = new Label(OFCGame.myBundle.get("cardStyle") + ":", new Label.LabelStyle(
					font, Color.WHITE));
			line1 = new Image(Assets.AllSetingAtals.findRegion("line"));
			line2 = new Image(Assets.AllSetingAtals.findRegion("line"));
			line3 = new Image(Assets.AllSetingAtals.findRegion("line"));
			line4 = new Image(Assets.AllSetingAtals.findRegion("line"));
			music.setPosition(0, 205);
			sound.setPosition(0, 130);
			Theme.setPosition(0, 55);
			cardStyle.setPosition(0, -20);
			line1.setWidth(644);
			line1.setPosition(0, 185);
			line2.setWidth(644);
			line2.setPosition(0, 110);
			line3.setWidth(644);
			line3.setPosition(0, 35);
			line4.setWidth(644);
			line4.setPosition(0, -40);
			oldCard.setPosition(180, -30);
			newCard.setPosition(310, -30);
			circle1.setPosition(150, -25);
			circle2.setPosition(280, -25);
			// The selected-circle marker starts on the saved style, using the left circle for
			// "oldCard" and the right circle for any other value.
			if(game.userInfo.getString("myCard", "oldCard").equals("oldCard")){
				circleD.setPosition(150, -25);
			}else{
				circleD.setPosition(280, -25);
			}
			
			
			
			
			addActor(music);
			addActor(sound);
			addActor(Theme);
			addActor(cardStyle);
			addActor(line1);
			addActor(line2);
			addActor(line3);
			addActor(line4);

			skinChanger.setPosition(150, 55);
			addActor(skinChanger);
			addActor(circle1);
			addActor(circle2);
			addActor(circleD);
			addActor(oldCard);
			addActor(newCard);

		}
		private void setListener(){
			circle1.addListener(new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// A moveTo with no duration places the marker on the chosen circle on the next
					// act. Only the in-memory cardType changes; it is not saved until exit.
					circleD.addAction(Actions.moveTo(circle1.getX(), circle1.getY()));
					cardType="oldCard";
				}
				
			});
			circle2.addListener(new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					circleD.addAction(Actions.moveTo(circle2.getX(), circle2.getY()));
					cardType="newCard";
				}
				
			});
			slier1.addListener(new ClickListener() {
				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					// Turns the slider value back into a fraction (70 becomes 0.7), applies it to
					// the background music and saves it on every drag event.
					SettingP.soundVolume = slier1.getValue() / 100f;
					Assets.bgmusic
							.setVolume(SettingP.soundVolume);
					SettingP.settingsPre.putFloat(
							"soundVolume",
							SettingP.soundVolume);
					SettingP.settingsPre.flush();
					super.touchDragged(event, x, y, pointer);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// Calling touchDragged on release also saves a tap that had no drag, which
					// otherwise would only move the slider.
					touchDragged(event, x, y, pointer);
					super.touchUp(event, x, y, pointer, button);
				}
			});
			slier2.addListener(new ClickListener() {
				@Override
				public void touchDragged(InputEvent event, float x, float y,
						int pointer) {
					// The second volume is saved the same way as the first, but it is not applied
					// to the background music here.
					SettingP.soundVolume2 = slier2.getValue() / 100f;
					SettingP.settingsPre.putFloat(
							"soundVolume2",
							SettingP.soundVolume2);
					SettingP.settingsPre.flush();
					super.touchDragged(event, x, y, pointer);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					touchDragged(event, x, y, pointer);
					super.touchUp(event, x, y, pointer, button);
				}
			});
			jingyin1.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// When isJingyin1 is false, a click mutes the volume (0). When it is true, a
					// click restores it to 50 on the slider, which is 0.5. The flag starts false
					// whatever volume was loaded, so the first click always mutes.
					if (!isJingyin1) {
						jingyin1.setDrawable(UIHelper.toDrawable(Assets.AllSetingAtals
										.findRegion("off")));
						slier1.setValue(0);
						SettingP.soundVolume = slier1
								.getValue() / 100f;
						Assets.bgmusic
								.setVolume(SettingP.soundVolume);
						SettingP.settingsPre.putFloat(
								"soundVolume",
								SettingP.soundVolume);
						SettingP.settingsPre.flush();
					} else {
						jingyin1.setDrawable(UIHelper.toDrawable(Assets.AllSetingAtals
										.findRegion("on")));
						slier1.setValue(50);
						SettingP.soundVolume = slier1
								.getValue() / 100f;
						Assets.bgmusic
								.setVolume(SettingP.soundVolume);
						SettingP.settingsPre.putFloat(
								"soundVolume",
								SettingP.soundVolume);
						SettingP.settingsPre.flush();
					}
					// The flag changes only after the branch has run, so it records the state the
					// click just applied.
					isJingyin1 = !isJingyin1;
				}
			});
			jingyin2.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// Same mute and restore cycle as the first toggle, applied to the second
					// volume and without changing the background music.
					if (!isJingyin2) {
						jingyin2
								.setDrawable(UIHelper.toDrawable(Assets.AllSetingAtals
										.findRegion("off")));
						slier2.setValue(0);
						SettingP.soundVolume2 = slier2
								.getValue() / 100f;
						SettingP.settingsPre.putFloat(
								"soundVolume2",
								SettingP.soundVolume2);
						SettingP.settingsPre.flush();
					} else {
						jingyin2
								.setDrawable(UIHelper.toDrawable(Assets.AllSetingAtals
										.findRegion("on")));
						slier2.setValue(50);
						SettingP.soundVolume2 = slier2
								.getValue() / 100f;
						SettingP.settingsPre.putFloat(
								"soundVolume2",
								SettingP.soundVolume2);
						SettingP.settingsPre.flush();
					}
					isJingyin2 = !isJingyin2;
				}
			});
		}

		/**
		 * Mute flags used by the two speaker icons. They are not tied to the slider values, so
		 * moving a slider does not update them.
		 */
		boolean isJingyin1 = false;
		boolean isJingyin2 = false;

		/**
		 * Only the skin changer owns anything to release here; the shared texture is released by
		 * the outer dispose.
		 */
		public void dispose() {
			if (skinChanger != null)
				skinChanger.dispose();
		}
	}

}
