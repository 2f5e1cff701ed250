/*
 * Task panel drawn as a scene2d Group and built step by step from act. Each frame, act runs a
 * polling runnable. On its first pass it asks the server, through TaskMgr, for the user's
 * completed tasks, then waits for Assets.loadTask. After that it builds the background and a wait
 * label. Once the static isInitTaskData flag is true and initTaskState is com, it swaps the label
 * for two tabs filled from TaskMgr lists and nulls itself to stop polling. Claiming a task posts
 * the id to the server; the reply adds to money and shows a ScoreLight. The back button removes
 * the panel, emits "[19]" on the socket client and disposes it.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.ScoreLight;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.Tab;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TabHost;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;
import in.dalvino.superfunopker.util.ExplanationSimple;

import java.util.List;

public class ScreenTaskTest extends Group {
	/**
	 * Static flags shared with other code and read by the polling runnable; dispose resets isnew
	 * and isInitTaskData but leaves initTaskState as it is.
	 */
	public static boolean isInitTaskData = false;
	public static boolean isnew = false;
	public static enumInitTaskState initTaskState = enumInitTaskState.wait;

	Image bg;
	TaskMgr taskMgr;
	Tab tab;
	Tab tab2;
	TabHost tabHost;
	BitmapFont font;
	BitmapFont fontMoney;
	ImageButton iBtnBack;
	Image bg2;
	String username = "";
	/**
	 * Polling step run by act each frame until it sets itself to null after the tabs are built.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// isnew is static, so the server fetch runs once per panel lifetime until dispose
			// clears it.
			if (!isnew) {
				TaskMgr.explanationIn.initCompleteTasksFromServer(username);
				isnew = true;
			}
			if (assets.loadTask()) {
				// The null checks make each build step run once. initStatic must come before
				// initGroupWait, because initStatic creates fontMoney and the wait label's style
				// uses it.
				if (bg == null) {
					initStatic();
				}
				if (groupWait == null) {
					initGroupWait();
				}
				// Until the flag is set, nothing changes and the wait label stays on screen.
				if (isInitTaskData) {
					if (initTaskState == enumInitTaskState.com) {
						groupWait.remove();
						// The sender handed to TaskMgr posts a claimed task id as a form body,
						// with username escaped by GameCenterScreen.encodeParam.
						taskMgr = new TaskMgr(new ITaskSender() {

							@Override
							public void sendTaskId(int id) {
								Net.HttpRequest hr = new Net.HttpRequest("POST");
								hr.setContent("username=" + GameCenterScreen.encodeParam(username) + "&taskId=" + id);
								hr.setUrl(ExplanationSimple.Sever + "completeTask");
								toLog("url  " + hr.getUrl() + "  向服务器post的数据   " + hr.getContent());
								Gdx.net.sendHttpRequest(hr, new Net.HttpResponseListener() {

									@Override
									public void handleHttpResponse(Net.HttpResponse httpResponse) {
										final String result = httpResponse.getResultAsString();
										toLog(result);
										// The reply "false" is only logged. Any other body is
										// parsed as the reward: a reply of "500" adds 500 to money
										// and shows a ScoreLight of 500. Text that is not an
										// integer makes Integer.parseInt throw
										// NumberFormatException.
										if (result.equals("false")) {
											toLog("这是不可能的,任务文件被修改");
										} else {
											int receiveMoney = Integer.parseInt(result);
											money += receiveMoney;
											showReceiveMoney(receiveMoney);
										}
									}

									@Override
									public void failed(Throwable t) {
										Gdx.app.log("ss", "失败");
									}

									@Override
									public void cancelled() {
									}

								});
							}
						});
						taskMgr.initRedTask();
						// font must exist before initUnCompleted and initCompleted, whose tab
						// labels use it.
						font = in.dalvino.superfunopker.util.Assets.getFontByString(OFCGame.myBundle.get("Completed") + "已完成CompletedGrowthTask成长任务sae"
								+ OFCGame.myBundle.get("GrowthTask") + "已完成CompletedGrowthTask成长任务sae", 20);
						initUnCompleted();
						initCompleted();
						tabHost = new TabHost();
						// Panel units are hundredths: the host is 721 x 433 at (53, 22).
						tabHost.setSize(7.21f * 100, 4.33f * 100);
						tabHost.setPosition(0.53f * 100, 0.22f * 100);
						tabHost.addTab(tab);
						tabHost.addTab(tab2);
						tabHost.setCurrentInd(0);
						tabHost.tableTitle.setY(3.94f * 100);
						tabHost.center.setX(-0.13f * 100);
						addActor(tabHost);
						// Added after tabHost so the back button is drawn above it, since scene2d
						// draws children in the order they were added.
						addActor(iBtnBack);
						// 完成后销毁runnable
						runnable = null;
					} else {
						// The state is not com, so the failure text is shown. The runnable stays
						// set, so this text is set again on every frame.
						labInitState.setText(OFCGame.myBundle.get("httpFaild"));
					}
				}
			}
		}
	};
	/**
	 * Field initializers run in the constructor, before act can ever call the runnable, so assets
	 * is set when the runnable first reads it.
	 */
	Assets assets = Assets.getAssets();
	int money;
	OFCGame GAME;
	Stage stage;
	Group groupWait;
	Label labInitState;

	/**
	 * Only stores its arguments; nothing is built until the first act.
	 */
	public ScreenTaskTest(String username, int money, OFCGame GAME, Stage stage) {
		super();
		this.username = username;
		this.money = money;
		this.GAME = GAME;
		this.stage = stage;
	}

	/**
	 * Called from the HTTP response callback, which libGDX runs off the render thread, so creating
	 * the ScoreLight is posted to the render thread.
	 */
	public void showReceiveMoney(final int receiveMoney) {
		Gdx.app.log("receiveMoney", "" + receiveMoney);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				new ScoreLight(GAME, stage, receiveMoney);
			}
		});
	}

	private void initGroupWait() {
		groupWait = new Group();
		labInitState = new Label(OFCGame.myBundle.get("waitForInfo"), new Label.LabelStyle(fontMoney, Color.WHITE));
		groupWait.addActor(labInitState);
		labInitState.setAlignment(1); // 居中
		// Centres the label: for a label 200 wide the x is (800 - 200) / 2 = 300.
		labInitState.setPosition((Assets.width - labInitState.getWidth()) / 2, (Assets.height - labInitState.getHeight()) / 2);
		addActor(groupWait);
	}

	private void initStatic() {
		// 初始游戏背景
		bg = new Image(assets.imgTaskBg);
		bg2 = new Image(assets.imgTaskTabBg);
		bg2.setPosition(0.4f * 100, 0.21f * 100);
		bg.setSize(8f * 100, 4.8f * 100);
		addActor(bg);
		addActor(bg2);
		// 添加退出按钮
		iBtnBack = new ImageButton(new TextureRegionDrawable(in.dalvino.superfunopker.util.Assets.AllSetingAtals.findRegion("exit")), new TextureRegionDrawable(
				in.dalvino.superfunopker.util.Assets.AllSetingAtals.findRegion("exitD")));
		iBtnBack.setPosition(7.05f * 100, 4.00f * 100);
		// 添加文字
		fontMoney = in.dalvino.superfunopker.util.Assets.getFontByString(OFCGame.myBundle.get("waitForInfo") + OFCGame.myBundle.get("httpFaild") + "0123456789., 请等待从服务器获取您的任务状态信息失败联系客服xcm", 20);
		iBtnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ScreenTaskTest.this.remove();
				GAME.sokcetIoClient.emit("[19]");
				ScreenTaskTest.this.dispose();
				super.clicked(event, x, y);
			}
		});
	}

	private void toLog(String msg) {
		Gdx.app.log("screenTaskTest", msg);
	}

	/**
	 * Builds the first tab. Its runnable r rebuilds the rows from getListUnCompletedSort; it runs
	 * once now and again each time the tab is shown, so the list reflects current task state.
	 */
	private void initUnCompleted() {
		Group groupUp = new Group();
		Group groupDown = new Group();
		Group content = new Group();
		groupUp.addActor(new Image(in.dalvino.superfunopker.util.Assets.AllSetingAtals.findRegion("soundSetting")));
		groupDown.addActor(new Image(in.dalvino.superfunopker.util.Assets.AllSetingAtals.findRegion("soundSettingD")));
		Label text = new Label(OFCGame.myBundle.get("GrowthTask"), new Label.LabelStyle(font, Color.WHITE));
		text.setWidth(in.dalvino.superfunopker.util.Assets.AllSetingAtals.findRegion("soundSetting").getRegionWidth());
		text.setAlignment(1);
		text.setY(22f);
		groupUp.addActor(text);
		text = new Label(OFCGame.myBundle.get("GrowthTask"), new Label.LabelStyle(font, Color.WHITE));
		text.setWidth(in.dalvino.superfunopker.util.Assets.AllSetingAtals.findRegion("soundSetting").getRegionWidth());
		text.setAlignment(1);
		text.setY(22f);
		groupDown.addActor(text);

		tab = new Tab(groupUp, groupDown, content, assets.imgTaskTabBg, true);
		tab.x = 0.25f * 100;
		tab.y = 0.75f * 100;
		Runnable r = new Runnable() {
			@Override
			public void run() {
				tab.content.clear();
				List<TaskCase> lc = taskMgr.getListUnCompletedSort();
				// Each task takes a 100-high row. The check below pins short lists to the top of
				// the 270-high view: 2 tasks give height 200, so y = 270 - 200 = 70.
				tab.content.setSize(644f, lc.size() * 100);
				Table table = new Table();
				table.setSize(644f, lc.size() * 100);
				if (tab.content.getHeight() < 2.7f * 100) {
					table.setY(270f - table.getHeight());
				}
				table.debug();
				table.defaults().pad(0).space(0);
				for (int i = 0, n = lc.size(); i < n; i++) {
					TaskCase taskCase = lc.get(i);
					Group groupTaskCase = taskCase.getShow();
					table.add(groupTaskCase).width(644f).height(100f);
					table.row();
				}
				tab.content.addActor(table);
			}
		};
		r.run();
		tab.setOnShow(r);
		// Hidden once the tabs exist, since each Tab is given the same imgTaskTabBg region.
		if (bg2 != null) {
			bg2.setVisible(false);
		}
	}

	/**
	 * Same layout as initUnCompleted, but for the second tab, filled from getListCompletedSort.
	 */
	private void initCompleted() {
		// 已完成
		Group groupUp = new Group();
		Group groupDown = new Group();
		Group content = new Group();
		groupUp.addActor(new Image(in.dalvino.superfunopker.util.Assets.AllSetingAtals.findRegion("soundSetting")));
		groupDown.addActor(new Image(in.dalvino.superfunopker.util.Assets.AllSetingAtals.findRegion("soundSettingD")));
		Label text = new Label(OFCGame.myBundle.get("Completed"), new Label.LabelStyle(font, Color.WHITE));
		text.setWidth(in.dalvino.superfunopker.util.Assets.AllSetingAtals.findRegion("soundSetting").getRegionWidth());
		text.setAlignment(1);
		text.setY(22f);
		groupUp.addActor(text);
		text = new Label(OFCGame.myBundle.get("Completed"), new Label.LabelStyle(font, Color.WHITE));
		text.setWidth(in.dalvino.superfunopker.util.Assets.AllSetingAtals.findRegion("soundSetting").getRegionWidth());
		text.setAlignment(1);
		text.setY(22f);
		groupDown.addActor(text);
		tab2 = new Tab(groupUp, groupDown, content, assets.imgTaskTabBg, true);
		tab2.x = 0.25f * 100;
		tab2.y = 0.75f * 100;
		Runnable r = new Runnable() {
			@Override
			public void run() {
				tab2.content.clear();
				List<TaskCase> luc = taskMgr.getListCompletedSort();
				tab2.content.setSize(644f, luc.size() * 100);
				Table table = new Table();
				table.setSize(644f, luc.size() * 100);
				if (tab2.content.getHeight() < 2.7f * 100) {
					table.setY(270f - table.getHeight());
				}
				table.debug();
				table.defaults().pad(0).space(0);
				for (int i = 0, n = luc.size(); i < n; i++) {
					TaskCase taskCase = luc.get(i);
					Group groupTaskCase = taskCase.getShow();
					table.add(groupTaskCase).width(644f).height(100f);
					table.row();
				}
				tab2.content.addActor(table);
			}
		};
		r.run();
		tab2.setOnShow(r);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (runnable != null) {
			runnable.run();
		}
	}

	/**
	 * Releases TaskMgr and the shared Assets, so the next getAssets builds a new manager. It
	 * clears the static flags so a new panel fetches again, and disposes both fonts.
	 */
	public void dispose() {
		taskMgr.dispose();
		assets.dispose();
		isnew = false;
		isInitTaskData = false;
		System.out.println("screentasktesrt font dispose   kkkk");
		font.dispose();
		fontMoney.dispose();
	}

	public void resize(int width, int height) {
	}

	public void hide() {
	}

	public void pause() {
	}

	public void resume() {
	}

}
