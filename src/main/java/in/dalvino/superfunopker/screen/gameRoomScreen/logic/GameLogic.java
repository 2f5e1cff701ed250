package in.dalvino.superfunopker.screen.gameRoomScreen.logic;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.GameScreenBase;
import in.dalvino.superfunopker.screen.gameHallScreen.room.Room;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.DeskInfo;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.ReadyGroup;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.SelfInfo;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameLogic {
	/**
	 * These lists and maps are static, so they outlive a single GameLogic; the constructor clears
	 * some of them so a new room does not inherit the previous room's cards or players.
	 */
	public static List<CardObject> putcardList = new ArrayList<CardObject>();
	public static List<CardObject> putcardListLeft = new ArrayList<CardObject>();
	public static List<CardObject> putcardListRight = new ArrayList<CardObject>();
	public static List<CardObject> putcardListZhong = new ArrayList<CardObject>();
	public static Map<String, CardObject> MyPutcardMap = new HashMap<String, CardObject>();
	public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();
	
	private OFCGame game;
	private Stage stage;

	public static Timer timer;

	/**
	 * Screen anchors for the three screen seats: index 0 is the bottom seat, 1 the left and 2 the
	 * right, matching the order of playerPos and the other position tables below.
	 */
	private final static float[] player0Pos = { 38, 35 };
	private final static float[] player1Pos = { 43, 205 };
	private final static float[] player2Pos = { 553, 205 };

	
	BitmapFont nameBitmapFont;
	BitmapFont bf_score;
	
	Image zhuang;
	public static ClickListener clickListener;
	public Room room;
	Image light;
	Label waitNext;
	public static ImageTextButton reRank;
	
	ImageButton huase;
	ImageButton daxiao;
	public UserActor self;
	SelfInfo selfinfo;
	
	public List<UserActor> listPlayers = new ArrayList<UserActor>();
	public List<Actor> listDiamonds = new ArrayList<Actor>();
	public List<Actor> cardName_hua = new ArrayList<Actor>();
	public List<Actor> cardName_daxiao = new ArrayList<Actor>();
	public List<Label> resoultForScroll = new ArrayList<Label>();

	public static Map<String, Image> mapLeft = new LinkedHashMap<String, Image>();
	public static Map<String, Image> mapRight = new LinkedHashMap<String, Image>();

	int[] deskPos = { 0, 1, 2 };
	float[][] playerPos = { player0Pos, player1Pos, player2Pos };
	/**
	 * Each of these tables is indexed by screen seat 0..2, not by server seat.
	 */
	float[][] clockPos = { { 235, 133 }, { 168, 200 }, { -4, 200 } };
	float[][] readyPos = { { 325, 70 }, { 50, 140 }, { 93, 140 } };
	float[][] standUpPos = { { 635, 90 }, { 82, 153 }, { 608, 153 } };
	float[][] exchangeTablePos = { { 635, 30 }, { 82, 98 }, { 608, 93 } };
	boolean isChonglian = false;
	public static boolean myTurn = false;

	String zhuangs;

	Label handNumberL;

	BitmapFont font1;

	public boolean gameStart = false;
	public static boolean tukuaiMoveUp = false;
	public boolean isMyStartGame = false;

	boolean isPanDuan = false;
	int turnRound = 0;
	int index = 7;
	ImageButton deskInfo;
	DeskInfo deskInfoTiao;
	ReadyGroup readyGroup;

	GameMainScreen gameMainScreen;

	
	public GameLogic(Stage stage, OFCGame game, GameMainScreen gameMainScreen) {
		
		this.gameMainScreen = gameMainScreen;
		// Reset static flags and collections shared with other screens before building this room's
		// actors.
		tukuaiMoveUp = false;
		GameScreenBase.isLock = false;
		myTurn = false;
		mapPlayers.clear();

		MyPutcardMap.clear();
		putcardListLeft.clear();
		putcardList.clear();
		putcardListRight.clear();
		this.game = game;
		this.stage = stage;
		timer = new Timer();
		deskInfo = new ImageButton(new TextureRegionDrawable(Assets.deskInfo.findRegion("toolsClose")),
				new TextureRegionDrawable(Assets.deskInfo.findRegion("toolsShow")),
				new TextureRegionDrawable(Assets.deskInfo.findRegion("toolsShow")));
		deskInfo.setPosition(0, 420);
		deskInfoTiao = new DeskInfo(stage, game, GameMainScreen.exitRoom,
				GameMainScreen.allSetting, GameMainScreen.modifyPrivateroomActor, deskInfo);
		// The origin sits on the top edge, so scaling Y between 0 and 1 folds and unfolds the
		// panel from its top; scale (1, 0) starts it collapsed.
		deskInfoTiao.setOrigin(deskInfoTiao.getWidth() / 2, deskInfoTiao.getHeight());
		deskInfoTiao.setScale(1, 0);
		if (game.isMycreator) {
			deskInfoTiao.setPosition(0, 108);
		} else {
			deskInfoTiao.setPosition(0, 180);
		}

		DeskInfo.isClicked = false;
		deskInfo.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// Each click flips DeskInfo.isClicked and animates the panel open or closed over
				// 0.1 s, keeping the button's checked state in step.
				if (!DeskInfo.isClicked) {
					DeskInfo.isClicked = DeskInfo.isClicked ? false : true;
					deskInfoTiao.addAction(Actions.scaleTo(1, 1, 0.1f));
					deskInfo.setChecked(true);
				} else {
					DeskInfo.isClicked = DeskInfo.isClicked ? false : true;
					deskInfoTiao.addAction(Actions.scaleTo(1, 0, 0.1f));
					deskInfo.setChecked(false);
				}

			}
		});
		readyGroup = new ReadyGroup(game);
		this.stage.addActor(readyGroup);
		readyGroup.setVisible(false);
		this.stage.addActor(deskInfo);
		this.stage.addActor(deskInfoTiao);

		init();
	}

	private void init() {
		nameBitmapFont = Assets.getFontByString(
				"" + OFCGame.myBundle.get("waitNext") + OFCGame.myBundle.get("notWinOrLose")
						+ OFCGame.myBundle.format("fantasyLands", "") + "用户名赢了输金币轮到不输不赢操作密码玩家进入" + "01234"
						+ "player:{}'s turn." + "56789abcdefghijgklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
						+ "进入" + "_#.@,*+-=?/'`~:",
				16);

		light = new Image(Assets.gameMainScreenAtas_OFC.findRegion("light"));
		waitNext = new Label("" + OFCGame.myBundle.get("waitNext"),
				new Label.LabelStyle(nameBitmapFont, new Color(1, 251 / 255f, 129 / 255f, 1)));
		waitNext.setWidth(95);
		waitNext.setAlignment(Align.center);
		waitNext.setPosition(380, 240);
		// Centres the light across the 800-wide layout with its top edge at y = 360; a 200-wide
		// region lands at x = 300.
		light.setPosition((800 - light.getWidth()) / 2, 360 - light.getHeight());
		light.setOrigin(light.getWidth() / 2, light.getHeight());
		light.setVisible(false);
		GameMainScreen.groupIndex1.addActor(light);
		GameMainScreen.groupIndex2.addActor(waitNext);
		waitNext.setVisible(false);

		font1 = Assets.getFontByString("-+0123456789(相公)乌龙对子三条顺子同皇家同花顺铁同花顺支花葫芦两对总金币练习场包最小下注大"
				, 16);

		bf_score = new BitmapFont(Assets.getFileHandle("data/font/score.fnt"),
				Assets.getFileHandle("data/font/score.png"), false);
		hideAllUserReay();
		ImageTextButtonStyle imageTextBtnstyle = new ImageTextButtonStyle();
		imageTextBtnstyle.up = new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtn"));
		imageTextBtnstyle.down = new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnD"));
		imageTextBtnstyle.font = Assets.getFontByString("" + OFCGame.myBundle.get("rePlay")
				+ OFCGame.myBundle.get("sort1") + OFCGame.myBundle.get("sort2") + "SortbycolorpointWait", 24);
		imageTextBtnstyle.fontColor = Color.WHITE;

		huase = new ImageButton(new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnC")),
				new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnC2")));
		huase.setPosition(535, 70);
		GameMainScreen.groupIndex2.addActor(huase);

		handNumberL = new Label("",
				new Label.LabelStyle(nameBitmapFont, new Color(135 / 255f, 206 / 255f, 154 / 255f, 1)));
		handNumberL.setPosition(10, 13);
		GameMainScreen.groupIndex1.addActor(handNumberL);
		// The hand number label stays empty while game.handNumber is the empty string.
		if (!game.handNumber.equals("")) {
			handNumberL.setText("#" + game.handNumber);
		}
		huase.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				paixu();
				// Lays the sorted cards out 50 apart, centred on x = 400 at y = 4; for 4 cards the
				// x values are 300, 350, 400 and 450.
				for (int i = 0; i < cardName_hua.size(); i++) {
					cardName_hua.get(i).addAction(
							Actions.moveTo(400 - cardName_hua.size() * 25 + i * 50, 4, 0.2f));
				}
			}
		});
		huase.setVisible(false);
		daxiao = new ImageButton(new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnS")),
				new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnS2")));
		daxiao.setPosition(668, 70);
		GameMainScreen.groupIndex2.addActor(daxiao);
		daxiao.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				paixu();
				for (int i = 0; i < cardName_daxiao.size(); i++) {

					cardName_daxiao.get(i).addAction(
							Actions.moveTo(400 - cardName_daxiao.size() * 25 + i * 50, 4, 0.2f));
				}
			}
		});
		daxiao.setVisible(false);
		reRank = new ImageTextButton("" + OFCGame.myBundle.get("rePlay"), imageTextBtnstyle);
		reRank.padBottom(5);
		reRank.setPosition(668, 130);
		GameMainScreen.groupIndex2.addActor(reRank);
		reRank.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Pulls every placed card back into the hand row and clears its slot, then
				// rebuilds MyPutcardMap by card name so it again holds every card in putcardList.
				GameMainScreen.tiJiaoCard.clear();
				MyPutcardMap.clear();
				for (int i = 0; i < putcardList.size(); i++) {
					putcardList.get(i).addAction(Actions.moveTo(400 - putcardList.size() * 25 + i * 50, 4, 0.2f));
					putcardList.get(i).setPos("");
					putcardList.get(i).setPutIn(false);
					MyPutcardMap.put(putcardList.get(i).getName(), putcardList.get(i));
				}
			}
		});
		reRank.setVisible(false);
	}

	/**
	 * Places one seated player from a server message whose player object is at array index 1; a
	 * missing "pos", "id", "level" or score field aborts before the actor is created or added.
	 */
	public void addUser(JSONArray userInfo) {
		JSONObject j;
		try {
			j = userInfo.getJSONObject(1);
			float[] playerPos = new float[2];

			int index = j.getInt("pos");
			String id = j.getString("id");
			int pos = 0;
			// map the server seat to a screen seat, rotated by turnRound
			switch (turnRound) {
			case 0:
				if (index == 0) {
					pos = 0;
					playerPos[0] = player0Pos[0];
					playerPos[1] = player0Pos[1];
					GameMainScreen.sitDownPos0.setVisible(false);
				} else if (index == 1) {
					pos = 1;
					playerPos[0] = player1Pos[0];
					playerPos[1] = player1Pos[1];
					GameMainScreen.sitDownPos1.setVisible(false);
				} else {
					pos = 2;
					playerPos[0] = player2Pos[0];
					playerPos[1] = player2Pos[1];
					GameMainScreen.sitDownPos2.setVisible(false);
				}
				break;
			case 1:
				if (index == 0) {
					pos = 1;
					playerPos[0] = player1Pos[0];
					playerPos[1] = player1Pos[1];
					GameMainScreen.sitDownPos0.setVisible(false);
				} else if (index == 1) {
					pos = 2;
					playerPos[0] = player2Pos[0];
					playerPos[1] = player2Pos[1];
					GameMainScreen.sitDownPos1.setVisible(false);
				} else {
					pos = 0;
					playerPos[0] = player0Pos[0];
					playerPos[1] = player0Pos[1];
					GameMainScreen.sitDownPos2.setVisible(false);
				}
				break;
			case 2:
				if (index == 0) {
					pos = 2;
					playerPos[0] = player2Pos[0];
					playerPos[1] = player2Pos[1];
					GameMainScreen.sitDownPos0.setVisible(false);
				} else if (index == 1) {
					pos = 0;
					playerPos[0] = player0Pos[0];
					playerPos[1] = player0Pos[1];
					GameMainScreen.sitDownPos1.setVisible(false);
				} else {
					pos = 1;
					playerPos[0] = player1Pos[0];
					playerPos[1] = player1Pos[1];
					GameMainScreen.sitDownPos2.setVisible(false);
				}
				break;
			}
			Image image = new Image(Assets.gameMainScreenAtas_OFC.findRegion("headKuangLeft"));
			int score;
			// For the local player all sit-down buttons are hidden; the ready group is offered
			// only while no game is running, and a ready-false is sent first.
			if (id.equals(Assets.selfInfo.getId())) {
				GameMainScreen.isMySitJoinGame = true;
				Assets.selfInfo.setSevercePos(j.getInt("pos"));
				GameMainScreen.sitDownPos0.setVisible(false);
				GameMainScreen.sitDownPos1.setVisible(false);
				GameMainScreen.sitDownPos2.setVisible(false);
				GameMainScreen.cancel_wait.setVisible(false);
				GameMainScreen.wait.setVisible(false);
				System.out.println("gameStart:"+gameStart+"Assets.isStartGame:"+Assets.isStartGame);
				if(gameStart||Assets.isStartGame){
					readyGroup.setVisible(false);
				}else{
					readyGroup.setVisible(true);
					readyGroup.sendReadyFalse();	
				}
				
				// On reconnect the rotation is rebuilt so the local player sits at screen seat 0:
				// a screen seat of 1 needs turnRound 2 and a seat of 2 needs turnRound 1. The
				// sit-down buttons are moved to match, and later calls use the new turnRound.
				// isReconnect is cleared so this runs only once.
				if (game.isReconnect) {
					if(pos==1){
						turnRound=2;
						GameMainScreen.sitDownPos0.setPosition(player2Pos[0], player2Pos[1]);
						GameMainScreen.sitDownPos1.setPosition(player0Pos[0], player0Pos[1]);
						GameMainScreen.sitDownPos2.setPosition(player1Pos[0], player1Pos[1]);
					}else if(pos==2){
						turnRound=1;
						GameMainScreen.sitDownPos0.setPosition(player1Pos[0], player1Pos[1]);
						GameMainScreen.sitDownPos1.setPosition(player2Pos[0], player2Pos[1]);
						GameMainScreen.sitDownPos2.setPosition(player0Pos[0], player0Pos[1]);
					}
					
					pos = 0;
					playerPos[0] = player0Pos[0];
					playerPos[1] = player0Pos[1];
					// isChonglian keeps the "wait for next hand" label from appearing after a
					// reconnect.
					isChonglian = true;
					game.isReconnect = false;
				}
			}
			// Room type 5 reports "vipScore" instead of "score"; the same room type enables the
			// kick option and leaves the exchange-table button alone.
			if (game.roomType == 5) {
				score = j.getInt("vipScore");
			} else {
				score = j.getInt("score");
			}
			UserActor userActor = new UserActor(id, image, j.optString("nickName"), score,
					j.optString("locate"), playerPos, pos, stage, game, j.optString("avatar"), j.optInt("diamond"),
					j.getInt("level"), j.getInt("pos"), j.optString("sex"), j.optString("mood"), game.ownTime,
					j.optInt("inputMethod"));
			userActor.setIllegalCount(j.optInt("illegal"));
			userActor.setFantasyCount(j.optInt("ftl"));
			userActor.setWinCount(j.optInt("win"));
			userActor.setAllCount(j.optInt("all"));
			// One SelfInfo panel is built from the first player added and reused; show(userActor)
			// retargets it on every click.
			if (selfinfo == null) {

				selfinfo = new SelfInfo(userActor, stage, game);
			}
			userActor.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					selfinfo.show(userActor);
					if (game.roomType == 5 && !id.equals(Assets.selfInfo.getId()) && game.isMycreator) {
						selfinfo.showTichu();
					}
				}
			});

			if (j.optBoolean("isDisconnect")) {
				userActor.showDisconnect();
			}
			listPlayers.add(userActor);
			// Players are keyed by server id, so a repeated id replaces the map entry while
			// listPlayers keeps both actors.
			mapPlayers.put(j.getString("id"), userActor);
			GameMainScreen.groupIndex2.addActor(userActor);
			if (j.getString("id").equals(Assets.selfInfo.getId())) {
				self = userActor;
				// Joining mid-hand shows the wait label next to the local player's screen seat.
				if((gameStart||Assets.isStartGame)&&!isChonglian){
					if(self.getPlayerIndex() == 0){
						waitNext.setPosition(350, 135);
					}else if(self.getPlayerIndex() == 1){
						waitNext.setPosition(75, 300);
					}else{
						waitNext.setPosition(628, 300);
					}
					waitNext.setVisible(true);
					userActor.getJiantou().setVisible(true);
				}
				// "ready" is read with getBoolean after the actor is already in listPlayers,
				// mapPlayers and the stage, so a missing field leaves the actor shown but skips
				// the ready and button setup.
				if (j.getBoolean("ready")) {
					isMyStartGame = true;
					if (userActor.getPlayerIndex() == 0) {
						GameMainScreen.standUp.setPosition(standUpPos[0][0], standUpPos[0][1]);
					} else if (userActor.getPlayerIndex() == 1) {
						GameMainScreen.standUp.setPosition(standUpPos[1][0], standUpPos[1][1]);
					} else {
						GameMainScreen.standUp.setPosition(standUpPos[2][0], standUpPos[2][1]);
					}
					GameMainScreen.standUp.setVisible(false);
					if (game.roomType != 5) {
						GameMainScreen.exchangeTable.setVisible(false);
					}
				} else {
					if (userActor.getPlayerIndex() == 0) {
						GameMainScreen.standUp.setPosition(standUpPos[0][0], standUpPos[0][1]);
						if (game.roomType != 5) {
							GameMainScreen.exchangeTable.setPosition(exchangeTablePos[0][0],
									exchangeTablePos[0][1]);
							GameMainScreen.exchangeTable.setVisible(true);
						}
					} else if (userActor.getPlayerIndex() == 1) {
						GameMainScreen.standUp.setPosition(standUpPos[1][0], standUpPos[1][1]);
						if (game.roomType != 5) {
							GameMainScreen.exchangeTable.setPosition(exchangeTablePos[1][0],
									exchangeTablePos[1][1]);
							GameMainScreen.exchangeTable.setVisible(true);
						}
					} else {
						GameMainScreen.standUp.setPosition(standUpPos[2][0], standUpPos[2][1]);
						if (game.roomType != 5) {
							GameMainScreen.exchangeTable.setPosition(exchangeTablePos[2][0],
									exchangeTablePos[2][1]);
							GameMainScreen.exchangeTable.setVisible(true);
						}
					}
					GameMainScreen.standUp.setVisible(true);
					userActor.getJiantou().setVisible(true);
				}
				
			} else {
				// Once three players are seated, another player's arrival shows the wait button
				// unless the local player chose standby or is already ready.
				if (listPlayers.size() >= 3) {
					if (!game.isClickStandBy && !isMyStartGame)
						GameMainScreen.wait.setVisible(true);
				}
			}
			// The ready mark is shown only while no game is in progress.
			if (j.getBoolean("ready") && !Assets.isStartGame) {
				userActor.setReady(true);
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}



}
