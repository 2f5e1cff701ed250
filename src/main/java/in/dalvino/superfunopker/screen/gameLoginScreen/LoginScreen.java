/*
 * Builds and runs the login screen: a scene2d stage in fixed 800x480 coordinates that holds the
 * background, a volume toggle, the login, register, visitor and two platform-login buttons, a
 * language picker, and dialog actors that start hidden. The constructor resolves the language
 * bundle first, because every label and the font's glyph set read from myBundle. show() installs
 * input handling, loads saved credentials and starts the server connection. connetSuccess may then
 * send an automatic login message, and server replies come back through login, register or
 * versionLow. On success a Timer task, advanced by render, fills Assets.selfInfo, saves
 * credentials to game.userInfo and switches to the game center screen.
 */
package in.dalvino.superfunopker.screen.gameLoginScreen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static in.dalvino.superfunopker.game.OFCGame.myBundle;
import static in.dalvino.superfunopker.util.Assets.bgmusic;
import static in.dalvino.superfunopker.util.Assets.getFontByString;

import android.os.Build;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import in.dalvino.ofc.config.Constant;
import in.dalvino.superfunopker.commonActors.ConnectLoading;
import in.dalvino.superfunopker.commonActors.ConnectServerProgress;
import in.dalvino.superfunopker.commonActors.GameTips;
import in.dalvino.superfunopker.commonActors.Loading;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.OFCGame.Language;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.screen.GameScreenBase;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.LanguageActor;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameLoginScreen.loginScreenActors.LoginActor;
import in.dalvino.superfunopker.screen.gameLoginScreen.loginScreenActors.RegisterActor;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.ExplanationSimple;
import in.dalvino.superfunopker.util.MD5;
import in.dalvino.superfunopker.util.SettingP;
import in.dalvino.superfunopker.util.Task;
import in.dalvino.superfunopker.util.Timer;
import in.dalvino.superfunopker.util.Util;

import java.util.Locale;

import mt.abc.game.platform.AndroidPlatformPayLogin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginScreen extends GameScreenBase {
	private OFCGame game;
	/**
	 * Runs the deferred post-login and post-register tasks; render advances it every frame with
	 * the frame delta.
	 */
	Timer time;
	private Stage stage;
	private Image indexBg;
	private Loading loadingPage;
	private GameTips gameTips;
	private RegisterActor registerActor;
	private LoginActor loginActor;
	/**
	 * Font built from the characters of one combined string in the constructor, shared by every
	 * label and button here, and disposed in dispose().
	 */
	BitmapFont bf;
	private Label  version;
	/**
	 * Two volume images stacked at the same spot so that one shows at a time; show() picks which
	 * from SettingP.soundVolume, and each image's click listener swaps them.
	 */
	private Image  off, on;
	private ImageTextButton login, register, visitor;
	private Group changeLanguage;
	/**
	 * Reconnect overlay, created lazily in show() only on the SettingP.isDisonnect path; otherwise
	 * it stays null, hence the null checks elsewhere.
	 */
	ConnectLoading loading;
	/**
	 * Saved username and password loaded by getUserInfo(); connetSuccess sends them for automatic
	 * login.
	 */
	String name, pwd;
	/**
	 * True while languageActor is slid into view; each click on changeLanguage flips it.
	 */
	boolean isShowLanguageActor = false;
	LanguageActor languageActor;
	public ConnectServerProgress connectServerProgress;

	public LoginScreen(final OFCGame game) {
		super(game, ScreenType.Login);
		this.game = game;
		final String versionS = Util.getAppVersionName(game.gameActivity);
		// Must run before any myBundle.get below, since it sets the static myBundle and
		// game.language, which the flag selection further down also reads.
		getMybundLanguage();
		time = new Timer();
		// All positions below are in this 800x480 virtual space, stretched to the device screen
		// whatever its aspect ratio.
		stage = new Stage(new StretchViewport(800, 480));

		indexBg = new Image(Assets.loginBg);
		indexBg.setSize(800, 480);
		stage.addActor(indexBg);


		loadingPage = new Loading();
		stage.addActor(loadingPage);

		gameTips = new GameTips(game);
		// Dialog actors start at scale 0 so they are invisible until a button scales them to 1;
		// stage add order is draw order, so later actors draw on top.
		gameTips.addAction(scaleTo(0, 0));
		stage.addActor(gameTips);

		registerActor = new RegisterActor(game, loadingPage);
		registerActor.addAction(scaleTo(0, 0));
		stage.addActor(registerActor);


		// loginActor receives registerActor, so registerActor has to be created first.
		loginActor = new LoginActor(game, loadingPage, registerActor);
		loginActor.addAction(scaleTo(0, 0));
		stage.addActor(loginActor);


		// The font is generated for the characters of every text this screen may draw, including
		// localized bundle entries and the version name, at size 20.
		bf = getFontByString("QQ Login"
				+ "微信 Login 登录"
				+ myBundle.get("languageLabel")
				+ myBundle.get("connect")
				+ myBundle.get("more")
				+ myBundle.get("version")
				+ myBundle.get("visitor")
				+ myBundle.get("registration")
				+ myBundle.get("login")
				+ myBundle.get("network")
				+ myBundle.get("connect")
				+ myBundle.get("loggin")
				+ myBundle.get("update") + name
				+ "97782312vVerloggingsionConnTheSofficpleasewaitialserviceec"
				+ "tingtos'eUOfficialwebsitepdatedateNetworkrver,pleasewait重新启动程序试"
				+ "正在自动帮已连接服务器成功自动,请稍候...失败唯一官方客服QQ请检查您的网络更新v登录中版本日期:Introduced by" + versionS, 20);

		// Placed at y=455, near the top edge of the 480-high stage.
		version = new Label("v" + versionS,
				new LabelStyle(bf, new Color(0.1764706f, 0.5137255f, 0.23529412f, 1)));
		version.setPosition(10, 455);
		stage.addActor(version);
		off = new Image(Assets.AllSetingAtals.findRegion("off"));
		on = new Image(Assets.AllSetingAtals.findRegion("on"));

		// Both images share one position; visibility is settled in show().
		off.setPosition(10, 5);
		on.setPosition(10, 5);
		stage.addActor(off);
		stage.addActor(on);

		TextureRegionDrawable drawableUp1 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("login"));
		TextureRegionDrawable drawableDown1 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("loginD"));
		TextureRegionDrawable drawableChecked1 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("login"));
		ImageTextButtonStyle loginStyle = new ImageTextButton.ImageTextButtonStyle(drawableUp1, drawableDown1, drawableChecked1, bf);


		TextureRegionDrawable drawableUp2 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("registration"));
		TextureRegionDrawable drawableDown2 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("registrationD"));
		TextureRegionDrawable drawableChecked2 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("registration"));
		ImageTextButtonStyle loginRegist = new ImageTextButton.ImageTextButtonStyle(drawableUp2, drawableDown2, drawableChecked2, bf);


		TextureRegionDrawable drawableUp3 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("visitor"));
		TextureRegionDrawable drawableDown3 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("visitorD"));
		TextureRegionDrawable drawableChecked3 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("visitorD"));
		ImageTextButtonStyle loginVisitor = new ImageTextButton.ImageTextButtonStyle(drawableUp3, drawableDown3, drawableChecked3, bf);
		login = new ImageTextButton(myBundle.get("login"), loginStyle);
		register = new ImageTextButton(myBundle.get("registration"), loginRegist);
		visitor = new ImageTextButton(myBundle.get("visitor"), loginVisitor);
		// Adds 8 to each button's existing bottom padding, lifting its text within the button
		// image.
		login.padBottom(login.getPadBottom() + 8);
		register.padBottom(register.getPadBottom() + 8);
		visitor.padBottom(visitor.getPadBottom() + 8);



		TextureRegionDrawable drawableUp = new TextureRegionDrawable(Assets.loginAtlas.findRegion("btnqqDialog1"));
		TextureRegionDrawable drawableDown = new TextureRegionDrawable(Assets.loginAtlas.findRegion("btnqqDialog2"));
		TextureRegionDrawable drawableChecked = new TextureRegionDrawable(Assets.loginAtlas.findRegion("btnqqDialog1"));
		ImageTextButtonStyle loginQQ = new ImageTextButton.ImageTextButtonStyle(drawableUp, drawableDown, drawableChecked, bf);


		TextureRegionDrawable drawableUp4 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("btnwxDialog1"));
		TextureRegionDrawable drawableDown4 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("btnwxDialog2"));
		TextureRegionDrawable drawableChecked4 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("btnwxDialog1"));
		ImageTextButtonStyle loginWx = new ImageTextButton.ImageTextButtonStyle(drawableUp4, drawableDown4, drawableChecked4, bf);


		final ImageTextButton btnQQ = new ImageTextButton("QQ Login", loginQQ);
		final ImageTextButton btnWx = new ImageTextButton("微信 Login", loginWx);

		// Buttons form one column at x=505 with 60 units between rows: QQ at 370, WX at 310,
		// visitor at 250, login at 190, register at 130.
		btnQQ.setPosition(505 , 370);
		btnWx.setPosition(505 , btnQQ.getY() - 60);
		visitor.setPosition(505, btnWx.getY() - 60);
		login.setPosition(505, visitor.getY() - 60);
		register.setPosition(505, login.getY() - 60);

		stage.addActor(btnQQ);
		stage.addActor(btnWx);
		btnQQ.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Constant.platformPayLogin.login(AndroidPlatformPayLogin.LoginType.QQ);
			}
		});


		btnWx.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The WX login starts only when the platform reports support; otherwise the click
				// does nothing.
				if(Constant.platformPayLogin.isSupportWxPay()){
					Constant.platformPayLogin.login(AndroidPlatformPayLogin.LoginType.WX);
				}
			}
		});

		changeLanguage = new Group();
		Image changeLanguageImage = new Image(Assets.loginAtlas.findRegion("changLanguage"));
		Label languageLabel= new Label(myBundle.get("languageLabel"), new LabelStyle(bf, Color.WHITE));
		Label more = new Label(myBundle.get("more"), new LabelStyle(bf, Color.WHITE));

		Image languageFlag;

		// Any language other than english, german or jianti falls to the last branch and shows the
		// "hk" flag.
		if (game.language == Language.english) {
			languageFlag = new Image(Assets.flagAtlas.findRegion("us"));
		} else if (game.language == Language.german) {
			languageFlag = new Image(Assets.flagAtlas.findRegion("de"));
		} else if (game.language == Language.jianti) {
			languageFlag = new Image(Assets.flagAtlas.findRegion("cn"));
		} else {
			languageFlag = new Image(Assets.flagAtlas.findRegion("hk"));
		}
		changeLanguage.setSize(changeLanguageImage.getWidth(), changeLanguageImage.getHeight());
		languageFlag.setPosition(14,23);
		languageLabel.setWidth(110);
		// Alignment 1 is libGDX Align.center, centring the text in the fixed 110-unit width.
		languageLabel.setAlignment(1);
		languageLabel.setPosition(46,20);
		more.setWidth(46);
		more.setAlignment(1);
		more.setPosition(196, 20);
		changeLanguage.addActor(changeLanguageImage);
		changeLanguage.addActor(languageFlag);
		changeLanguage.addActor(languageLabel);
		changeLanguage.setPosition(505,27);
		stage.addActor(login);
		stage.addActor(register);
		stage.addActor(visitor);
		stage.addActor(changeLanguage);
		languageActor = new LanguageActor(game, gameTips, false);
		// Starts off-screen below the stage at y=-360; the changeLanguage listener slides it
		// between there and y=87.
		languageActor.setPosition(200, -360);
		stage.addActor(languageActor);

		connectServerProgress = new ConnectServerProgress();
		stage.addActor(connectServerProgress);
		// Music starts only when sound is enabled; the volume toggles below change volume, not
		// playback.
		if (SettingP.soundEnabled) {
			bgmusic.play();
			bgmusic.setLooping(true);
		}
		addListener();

		off.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Turning sound on sets volume 0.5 and flushes it to preferences, so show() on a
				// later visit displays the "on" image.
				SettingP.soundVolume = 0.5f;
				SettingP.settingsPre.putFloat("soundVolume", SettingP.soundVolume);
				SettingP.settingsPre.flush();
				bgmusic.setVolume(SettingP.soundVolume);
				off.setVisible(false);
				on.setVisible(true);
			}
		});
		on.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Turning sound off stores 0, which show() reads as off.
				SettingP.soundVolume = 0;
				SettingP.settingsPre.putFloat("soundVolume", 0);
				SettingP.settingsPre.flush();
				bgmusic.setVolume(0);
				on.setVisible(false);
				off.setVisible(true);
			}
		});
	}

	/**
	 * Resolution order: a non-empty stored "language" overrides game.laun; if laun is still empty,
	 * the device locale decides, with zh plus CN giving zh_JT, any other zh giving zh_FT, and
	 * anything else taking the language of the bundle libGDX loads for the default locale; any
	 * exception falls back to en. A stored value with an underscore, e.g. "zh_FT", is split into
	 * Locale("zh","FT"), and one without is used as the language alone. Finally laun maps to
	 * game.language, and any value outside en, zh_JT, zh_FT and de is reset to zh_JT with jianti.
	 */
	public void getMybundLanguage(){
		FileHandle fh= Gdx.files.internal("I18N/MyBundle");

		if(!game.userInfo.getString("language","").equals("")){
			game.laun =game.userInfo.getString("language","");
		}

		System.out.println("laun:" + game.laun);
		if (game.laun ==null || game.laun.equals("")) {
			try {
				Locale locale = Locale.getDefault();
				System.out.println("系统自带语言" + locale.getLanguage() + "," + locale.getCountry());

				if(locale.getLanguage().equals("zh")){
					if(locale.getCountry().equals("CN")){
						Locale surelocale = new Locale("zh", "JT");
						myBundle = I18NBundle.createBundle(fh, surelocale);
						game.laun ="zh_JT";
					}else{
						Locale surelocale = new Locale("zh", "FT");
						myBundle = I18NBundle.createBundle(fh, surelocale);
						game.laun ="zh_FT";
					}
				}else{
					myBundle = I18NBundle.createBundle(fh);
					// laun takes the language of the bundle actually loaded, which may be a
					// fallback rather than the device language.
					game.laun =myBundle.getLocale().getLanguage();
				}
			} catch (Exception e) {
				System.out.println("默认语言");
				Locale locale = new Locale("en", "");
				myBundle = I18NBundle.createBundle(fh, locale);
				game.laun =myBundle.getLocale().getLanguage();
			}
		} else {
			Locale locale;
			if (game.laun.contains("_")) {
				String[] lang = game.laun.split("_");
				System.out.println("lang+++++" + lang[1] + "," + lang[1]);
				locale = new Locale(lang[0], lang[1]);
			} else {
				locale = new Locale(game.laun, "");
			}
			myBundle = I18NBundle.createBundle(fh, locale);
		}
		System.out.println("------" + game.laun + "----" + myBundle.getLocale().getLanguage());

		if (game.laun.equals("en")) {
			game.language = Language.english;
		} else if (game.laun.equals("zh_JT")) {
			game.language = Language.jianti;
		} else if (game.laun.equals("zh_FT")) {
			game.language = Language.fangti;
		} else if (game.laun.equals("de")) {
			game.language = Language.german;
		}else{
			game.laun ="zh_JT";
			game.language = Language.jianti;
		}
		System.out.println("game.language "+game.language);
	}

	/**
	 * 添加响应事件
	 */
	private void addListener() {
		changeLanguage.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Each click alternates between sliding the picker up to y=87 and back down to
				// y=-360 over 0.2 seconds.
				isShowLanguageActor = !isShowLanguageActor;
				languageActor.addAction(moveTo(200, isShowLanguageActor ? 87 : -360, .2f));
			}
		});

		login.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// toFront keeps the dialog drawn above the buttons and actors added after it.
				loginActor.toFront();
				loginActor.addAction(scaleTo(1, 1, .2f));
				super.touchUp(event, x, y, pointer, button);
			}
		});

		register.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Drops any pending scale action, such as the scale-to-0 added by hide(), before
				// scaling up.
				registerActor.clearActions();
				registerActor.toFront();
				registerActor.addAction(scaleTo(1, 1, .2f));
				super.touchUp(event, x, y, pointer, button);
			}
		});

		visitor.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// A release outside the button cancels the click, so no login message is sent.
				if (!isOver(event.getListenerActor(), x, y)) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				loadingPage.setMsg(myBundle.get("loggin"));
				loadingPage.show();
				String randomName = game.userInfo.getString("randomName", "");
				String randomPwd = game.userInfo.getString("randomPwd", "");
				// With stored guest credentials it sends the same type-0 login array as
				// connetSuccess: [0, name, pwd, "ofc", 0, version]. Otherwise type 25 carries
				// "ofc", 0, the device model and the version; the reply goes to login(), which
				// then stores randomName.
				if (!randomName.equals("") && !randomPwd.equals("")) {
					JSONArray array = new JSONArray();
					array.put(0);
					array.put(randomName);
					array.put(randomPwd);
					array.put("ofc");
					array.put(0);
					array.put(game.version);
					game.sokcetIoClient.emit(array.toString());
				} else {
					JSONArray array = new JSONArray();
					array.put(25);
					array.put("ofc");
					array.put(0);
					array.put(Build.MODEL);
					array.put(game.version);
					game.sokcetIoClient.emit(array.toString());
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});

	}


	@Override
	public void show() {
		// Catching the back key routes it to keyUp instead of letting the platform handle it.
		Gdx.input.setCatchBackKey(true);
		// The stage comes first in the multiplexer so UI actors see input before the back-key
		// adapter.
		Gdx.input.setInputProcessor(new InputMultiplexer(stage, new InputAdapter() {
			@Override
			public boolean keyUp(int keycode) {
				if (keycode == Keys.BACK) {
					gameTips.setText(myBundle.get("exitGame"), 1);
				}
				// Returning false leaves the key event unconsumed.
				return false;
			}
		}));

		// Runs before connecting so name and pwd are ready when connetSuccess fires.
		getUserInfo();

		// Resets the session flags for a fresh stay on the login screen.
		SettingP.isLogin = false;
		SettingP.onlineCount = 0;
		SettingP.onlineTime = 60;
		if(SettingP.soundVolume>0){
			on.setVisible(true);
			off.setVisible(false);

		}else{
			off.setVisible(true);
			on.setVisible(false);
		}

		System.out.println("show() 方法调用,SettingP.isDisonnect:" + SettingP.isDisonnect);
		connectServerProgress.setVisible(false);
		// Three paths: coming back to the index only hides the loading page; after a disconnect it
		// shows the reconnect overlay and reconnects; otherwise it shows the progress indicator
		// and connects.
		if (SettingP.isBackToIndex) {
			loadingPage.hide();
			SettingP.isBackToIndex = false;
		} else if (SettingP.isDisonnect) {
			//未登陆且 掉线重连   开始掉线重连
			if (loading == null) {
				loading = new ConnectLoading();
			}
			loading.connect();
			// Re-adding on each reconnect is harmless, since Stage.addActor first removes the
			// actor from its previous parent.
			stage.addActor(loading);
			loadingPage.hide();
			game.connetSever();
		} else {
			connectServerProgress.setVisible(true);
			game.connetSever();
		}

	}

	/**
	 * Loads the stored username and password into the fields and the login form; the form gets the
	 * password only when savePassword is set, which defaults to true, but the pwd field is set
	 * either way for automatic login.
	 */
	private void getUserInfo() {
		if (!game.userInfo.getString("username", "").equals("")) {
			name = game.userInfo.getString("username", "");
			loginActor.setUsername(name);
		}
		if (!game.userInfo.getString("pwd", "").equals("")) {
			pwd = game.userInfo.getString("pwd", "");
			if (game.userInfo.getBoolean("savePassword", true)) {
				loginActor.setPwd(pwd);
			}
		}
	}

	@Override
	public void dispose() {
		// The font is disposed unconditionally; the other members are null-checked, and the stage
		// goes last.
		bf.dispose();
		if (loading != null) {
			loading.dispose();
		}
		if (languageActor != null) {
			languageActor.dispose();
		}
		if (loginActor != null) {
			loginActor.dispose();
		}
		if (registerActor != null) {
			registerActor.dispose();
		}
		if (gameTips != null) {
			gameTips.dispose();
		}
		if (loadingPage != null) {
			loadingPage.dispose();
		}
		if (stage != null) {
			stage.dispose();
		}
	}

	@Override
	public void hide() {
		// Collapses the register dialog at once so it is closed when the screen is shown again.
		registerActor.addAction(scaleTo(0, 0));
		connectServerProgress.setVisible(false);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resize(int width, int height) {
		// The true argument recentres the camera on the 800x480 virtual area.
		stage.getViewport().update(width, height, true);
	}


	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The stage uses Gdx's frame delta while the timer below uses the delta passed in; the
		// deferred login and register tasks run from here on the render thread.
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		time.run(delta);
		super.render(delta);
	}

	@Override
	public void versionLow(JSONArray array) {
		String url;
		try {
			url = array.getString(1);
			gameTips.setText(myBundle.format("versionLow", url), 12);
			gameTips.showVersionLowTips();
			loadingPage.hide();
			if (loading != null) {
				loading.hide();
			}
			connectServerProgress.setVisible(false);
		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	@Override
	public void login(final JSONArray infos, final boolean isMd5) {
		Constant.platformCommon.hideProgress();
		System.out.println("登陆");
		try {

			if (infos.getInt(1) == 0) {
				loadingPage.hide();
				OFCGame.showMessage(myBundle.get("loginError"), stage.getRoot());
				connectServerProgress.setVisible(false);

			} else if (infos.getInt(1) == 2) {
				loadingPage.hide();
				OFCGame.showMessage(myBundle.get("logged"), stage.getRoot());
				connectServerProgress.setVisible(false);

			} else {
				if (loading != null) {
					loading.loginSuccess();
				} else {
					System.out.println("loading=null------");
				}

				loadingPage.complete();
				SettingP.isLogin = true;
				time.addTask(new Task(1) {
					@Override
					public void doTask() {
						super.doTask();
						try {
							JSONObject user = infos.getJSONObject(2);
							Assets.selfInfo.setId(user.optString("id"));
							Assets.selfInfo.setScore(user.getInt("score"));
							Assets.selfInfo.setName(user.getString("name"));
							Assets.selfInfo.setPwd(user.getString("pwd"));
							Assets.selfInfo.setAvatar(user.optString("avatar"));
							Assets.selfInfo.setLevel(user.optInt("level"));
							Assets.selfInfo.setNickName(user.optString("nickName"));
							Assets.selfInfo.setDiamond(user.optInt("diamond"));
							Assets.selfInfo.setInputMethod(user.optInt("inputMethod"));
							Assets.selfInfo.setSex(user.optString("sex"));
							Assets.selfInfo.setArea(user.optString("locate").toLowerCase(Locale.getDefault()));
							Assets.selfInfo.setMood(user.optString("mood"));
							Assets.selfInfo.setAvatarImage(
									new Image(Assets.gameMainScreenAtas_OFC.findRegion("head")));

							ExplanationSimple.taskDataFileName = Assets.selfInfo.getName();
							TaskMgr.explanationIn = new ExplanationSimple();

							// Level above 12 adds one "level" entry and above 24 a second; e.g.
							// level 30 adds two, and level 12 adds none.
							if (Assets.selfInfo.getLevel() > 12) {
								TaskMgr.explanationIn.add("level", 1);
							}
							if (Assets.selfInfo.getLevel() > 24) {
								TaskMgr.explanationIn.add("level", 1);
							}


							// inputMethod 4 stores facebookCode "4", which makes connetSuccess
							// skip the saved-username automatic login.
							if (user.optInt("inputMethod") == 4) {
								game.userInfo.putString("facebookCode", "4");
							} else {
								game.userInfo.putString("facebookCode", "0");
							}

							game.isRandomLogin = false;
							// When isMd5 is set and the name differs from the stored randomName,
							// this is an account login and its name and pwd are saved, unless
							// inputMethod is 4. Otherwise it is a guest login: randomName is
							// saved, and when isMd5 is false the lowercase MD5 of pwd becomes both
							// randomPwd and selfInfo's pwd, so later guest logins resend that
							// hash.
							if (isMd5 && !game.userInfo.getString("randomName").equals(Assets.selfInfo.getName())) {
								if (!(user.optInt("inputMethod") == 4)) {
									if (game.userInfo.getBoolean("savePassword", true)) {
										loginActor.setPwd(user.getString("pwd"));
									}
									loginActor.setUsername(user.getString("name"));
									game.userInfo.putString("username", user.getString("name"));
									game.userInfo.putString("pwd", user.getString("pwd"));
								}
							} else {
								game.userInfo.putString("randomName", Assets.selfInfo.getName());
								if (!isMd5) {
									game.userInfo.putString("randomPwd",
									MD5.md5(user.getString("pwd")).toLowerCase(Locale.getDefault()));
								Assets.selfInfo.setPwd(
											MD5.md5(user.getString("pwd")).toLowerCase(Locale.getDefault()));
								}
								game.isRandomLogin = true;
							}

							// Flushes the preferences before leaving the screen so the saved
							// credentials persist.
							game.userInfo.flush();
							loginActor.addAction(scaleTo(0, 0));
							// The game center screen is created once and reused on later logins.
							if (game.gameCenterScreen == null) {
								game.gameCenterScreen = new GameCenterScreen(game);
							}
							game.setScreen(game.gameCenterScreen);
							loadingPage.hide();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void register(final JSONArray info) {
		try {
			if (info.getInt(1) == 3) {
				loadingPage.hide();
				OFCGame.showMessage(myBundle.get("failRegister"), stage.getRoot());
				return;
			} else if (info.getInt(1) == 2) {
				loadingPage.hide();
				OFCGame.showMessage(myBundle.get("usernameExist"), stage.getRoot());
				return;
			} else if (info.getInt(1) == 4) {
				loadingPage.hide();
				OFCGame.showMessage(myBundle.get("usernameBuhefa"), stage.getRoot());
				return;
			}
		} catch (Exception e) {

		}
		registerActor.clearInfo();

		SettingP.isLogin = true;
		loadingPage.complete();
		time.addTask(new Task(1) {
			@Override
			public void doTask() {
				super.doTask();
				try {
					JSONObject user = info.getJSONObject(2);
					// Clears the old avatar's drawable before a new avatar image replaces it.
					if (Assets.selfInfo.getAvatarImage() != null) {
						Assets.selfInfo.getAvatarImage().setDrawable(null);
					}
					Assets.selfInfo.setId(user.optString("id"));
					Assets.selfInfo.setScore(user.getInt("score"));
					Assets.selfInfo.setName(user.getString("name"));
					Assets.selfInfo.setPwd(user.getString("pwd"));
					Assets.selfInfo.setAvatar(user.optString("avatar"));
					Assets.selfInfo.setLevel(user.optInt("level"));
					Assets.selfInfo.setNickName(user.optString("nickName"));
					Assets.selfInfo.setDiamond(user.optInt("diamond"));
					Assets.selfInfo.setSex(user.optString("sex"));
					Assets.selfInfo.setArea(user.optString("locate").toLowerCase(Locale.getDefault()));
					Assets.selfInfo.setMood(user.optString("mood"));
					Assets.selfInfo
							.setAvatarImage(new Image(Assets.gameMainScreenAtas_OFC.findRegion("head")));
					game.userInfo.putString("username", Assets.selfInfo.getName());
					game.userInfo.putString("pwd", user.getString("pwd"));
					game.userInfo.flush();

					ExplanationSimple.taskDataFileName = Assets.selfInfo.getName();
					TaskMgr.explanationIn = new ExplanationSimple();

					if (game.gameCenterScreen == null) {
						game.gameCenterScreen = new GameCenterScreen(game);
					}
					game.isRandomLogin = false;
					game.setScreen(game.gameCenterScreen);
					loadingPage.hide();

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Called once the server connection succeeds. When autoLogin is set, which defaults to true, a
	 * saved username is sent with its password unless facebookCode is "4"; otherwise stored guest
	 * credentials are sent in the same [0, name, pwd, "ofc", 0, version] shape. With neither, or
	 * with autoLogin off, the indicators are hidden and the user logs in by hand.
	 */
	public void connetSuccess() {
		if (SettingP.isDisonnect) {
			System.out.println("是掉线了");
			loading.connectSuccess();
		}
		Gdx.app.debug("LoginScreen ", "conccc    " + name);
		if (game.userInfo.getBoolean("autoLogin", true)) {
			System.out.println("发送自动登陆");
			if (name != null && !name.equals("")) {
				connectServerProgress.setVisible(true);
				if (!game.userInfo.getString("facebookCode").equals("4")) {
					JSONArray array = new JSONArray();
					array.put(0);
					array.put(name);
					array.put(pwd);
					array.put("ofc");
					array.put(0);
					array.put(game.version);
					game.sokcetIoClient.emit(array.toString());
				}
			} else if (!game.userInfo.getString("randomName", "").equals("")) {
				String randomN = game.userInfo.getString("randomName", "");
				String randomPwd = game.userInfo.getString("randomPwd", "");
				JSONArray array = new JSONArray();
				array.put(0);
				array.put(randomN);
				array.put(randomPwd);
				array.put("ofc");
				array.put(0);
				array.put(game.version);
				game.sokcetIoClient.emit(array.toString());
			} else {
				connectServerProgress.setVisible(false);
				if (loading != null) {
					loading.hide();
				}
			}
		} else {
			connectServerProgress.setVisible(false);
			if (loading != null) {
				loading.hide();
			}
		}
	}

	@Override
	public Group getRootGroup() {
		// Other code adds actors such as messages to this stage through its root group.
		return stage.getRoot();
	}
}
