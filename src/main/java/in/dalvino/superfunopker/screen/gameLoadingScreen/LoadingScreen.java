/*
 * Shows a loading actor on its own stage while the game moves between screens. The constructor
 * builds the stage and routes input to it, and render clears, advances and draws it each frame.
 * saiShiBegin and joinRoom copy the payload at index 1 of a command array into shared game and
 * Assets fields, set isLock, and after a Timer delay open a match screen, hide the loader and
 * clear isLock. changeLan reloads the language bundle and, two seconds later, returns to the game
 * center or login screen depending on SettingP.isLogin.
 */
package in.dalvino.superfunopker.screen.gameLoadingScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Timer.Task;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import in.dalvino.superfunopker.commonActors.Loading;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.screen.GameScreenBase;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameSaishiScreen.SaishiGameMainScreen;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.SettingP;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadingScreen extends GameScreenBase {
	OFCGame game;
	Stage stage;
	Loading loading;

	public LoadingScreen(OFCGame game) {
		super(game, ScreenType.Loading);
		this.game = game;

		// Actors are laid out in fixed 800x480 virtual units and stretched to fill the window.
		stage = new Stage(new StretchViewport(800, 480));
		InputMultiplexer in = new InputMultiplexer();
		in.addProcessor(stage);
		// Replaces the active input processor, so only this stage receives input from construction
		// onward.
		Gdx.input.setInputProcessor(in);
		loading = new Loading();
		stage.addActor(loading);
	}

	/** 切换语言 **/
	public void changeLan() {
		game.loginScreen.getMybundLanguage();
		setLoadingMsg(OFCGame.myBundle.get("changeLan"));
		loading.complete();
		// Timer delays are in seconds, so the screen switch runs two seconds after the message
		// appears.
		Timer.schedule(new Task() {
			@Override
			public void run() {
				if (SettingP.isLogin) {
					game.setScreen(game.gameCenterScreen);
				} else {
					game.setScreen(game.loginScreen);
				}
			}
		}, 2);
	}

	public void setLoadingMsg(String msg) {
		loading.setMsg(msg);
		loading.show();
	}

	@Override
	public void dispose() {
		stage.dispose();
		loading.dispose();
	}

	@Override
	public void hide() {
		// Hiding releases the stage and loading actor, so this instance should not be rendered
		// again afterwards.
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		super.render(delta);
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recentres the camera so the 800x480 area stays aligned after a resize.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {
	}

	@Override
	public Group getRootGroup() {
		return stage.getRoot();
	}

	@Override
	public void saiShiBegin(final JSONArray cmdInfo) {
		System.out.println("匹配下一桌");
		isLock = true;
		try {
			// A missing required key throws and is only printed. Fields set before it keep their
			// new values and later ones keep their old values, while the screen switch below still
			// runs.
			JSONObject jObject = cmdInfo.getJSONObject(1);
			Assets.isStartGame = jObject.getBoolean("isStart");
			Assets.waitCount = jObject.getInt("waitSize");
			game.roomType = jObject.getInt("roomType");
			game.iconList = jObject.optJSONArray("iconList");
			game.roomId = jObject.getString("roomId");
			game.roomEachPoint = jObject.getInt("point");
			game.saisaiId = jObject.getString("eventId");
			game.ownTime = jObject.getInt("combineTime");
			Assets.isReConnect = jObject.getBoolean("isReConnect");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loading.complete();
		Timer.schedule(new Task() {
			@Override
			public void run() {
				game.setScreen(new SaishiGameMainScreen(game));
				loading.hide();
				isLock = false;
			}
		}, 0.5f);

	}

	@Override
	public void joinRoom(final JSONArray info) {
		isLock = true;
		loading.complete();
		game.isMycreator = false;
		// Parsing runs inside the delayed task. On a JSONException the screen is not switched, the
		// loader stays visible and isLock remains true.
		Timer.schedule(new Task() {
			@Override
			public void run() {
				try {
					JSONObject jObject = info.getJSONObject(1);
					Assets.isStartGame = jObject.getBoolean("isStart");
					Assets.waitCount = jObject.getInt("waitSize");
					game.roomType = jObject.getInt("roomType");
					game.iconList = jObject.optJSONArray("iconList");
					game.roomId = jObject.getString("roomId");
					game.roomEachPoint = jObject.getInt("point");
					game.ownTime = jObject.getInt("combineTime");
					game.isReconnect = jObject.getBoolean("isReConnect");
					game.handNumber = "";
					game.handNumber = jObject.optString("handNumber");
					game.nextPoint = jObject.optInt("nextPoint");
					if (jObject.getInt("roomType") == 5) {
						if (jObject.getString("ownId").equals(
								Assets.selfInfo.getName())) {
							game.isMycreator = true;
						} else {
							game.isMycreator = false;
						}
					}
					game.taxRate=jObject.optString("taxRate");
					game.ownTime = jObject.getInt("combineTime");
					game.setScreen(new GameMainScreen(game));
					loading.hide();
					isLock = false;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, 1);

	}

}
