/*
 * Builds and drives the table view of a three-seat card room. The constructor clears most of the
 * shared static card and player collections, builds the collapsible desk menu and the ready panel,
 * then calls init(), which creates fonts, status labels and the sort and re-place buttons.
 * addUser() turns each server seat message into a UserActor. It rotates server seats by turnRound
 * so the local player lands on screen seat 0, and decides which sit-down, stand-up, exchange-table
 * and wait controls show. Many fields are static, so every instance and the screen share one set
 * of card lists, player map and turn flags.
 */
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.player.UserActor;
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

public class MainLogic {

	public List<UserActor> listPlayers = new ArrayList<UserActor>();
	public List<Actor> listDiamonds = new ArrayList<Actor>();
	public List<Actor> cardName_hua = new ArrayList<Actor>();
	public List<Actor> cardName_daxiao = new ArrayList<Actor>();
	public List<Label> resoultForScroll = new ArrayList<Label>();

	public static ImageTextButton reRank;
	/**
	 * Cards of the local player's row; the re-place button lays these out again along the bottom
	 * of the screen.
	 */
	public static List<CardObject> putcardList = new ArrayList<CardObject>();
	public static List<CardObject> putcardListLeft = new ArrayList<CardObject>();
	public static List<CardObject> putcardListRight = new ArrayList<CardObject>();
	public static List<CardObject> putcardListZhong = new ArrayList<CardObject>();

	/**
	 * Card name to card object for the local player's cards; the re-place button rebuilds it from
	 * putcardList, and a later card with the same name replaces an earlier entry.
	 */
	public static Map<String, CardObject> MyPutcardMap = new HashMap<String, CardObject>();

	public boolean isMyStartGame = false;
	/**
	 * Players by server user id, filled by addUser(); static, so the constructor clears it before
	 * a new room fills it.
	 */
	public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();

	public static Timer timer;
	/**
	 * Screen seat coordinates on an 800-wide stage: seat 0 at the bottom, seat 1 on the left (x
	 * 43), seat 2 on the right (x 553).
	 */
	private static final float[] player0Pos = { 38, 35 };
	private static final float[] player1Pos = { 43, 205 };
	private static final float[] player2Pos = { 553, 205 };

	int[] deskPos = { 0, 1, 2 };
	float playerPos[][] = { player0Pos, player1Pos, player2Pos };
	/**
	 * Each of these tables is indexed by screen seat 0, 1, 2, in the same order as playerPos.
	 */
	float clockPos[][] = { { 235, 133 }, { 168, 200 }, { -4, 200 } };
	float readyPos[][] = { { 325, 70 }, { 50, 140 }, { 93, 140 } };
	float standUpPos[][] = { { 635, 90 }, { 82, 153 }, { 608, 153 } };
	float exchangeTablePos[][] = { { 635, 30 }, { 82, 98 }, { 608, 93 } };

	BitmapFont font1;
	BitmapFont bf_score;
	BitmapFont nameBitmapFont;
	SelfInfo selfinfo;

	ImageButton deskInfo;
	public static ClickListener clickListener;
	boolean isChonglian = false;
	boolean isPanDuan = false;
	public boolean isZhuanZhuozi = false;

	ImageButton huase;
	ImageButton daxiao;
	ReadyGroup readyGroup;
	public static Map<String, Image> mapLeft = new LinkedHashMap<String, Image>();
	public static Map<String, Image> mapRight = new LinkedHashMap<String, Image>();
	public static boolean myTurn = false;
	public static int gameState = 0;
	public static boolean tukuaiMoveUp = false;

	DeskInfo deskInfoTiao;
	GameMainScreen gameMainScreen;
	private Stage stage;
	private OFCGame game;
	public boolean gameStart = false;
	public Room room;
	public UserActor self;
	// seat rotation applied so that the local player is drawn at the bottom
	int turnRound = 0;
	int index = 7;

	public MainLogic(Stage stage, OFCGame game, GameMainScreen gameMainScreen) {
		this.gameMainScreen = gameMainScreen;
		tukuaiMoveUp = false;
		gameState = 0;
		myTurn = false;
		// These collections and flags are static and outlive any one instance, so they are cleared
		// here; otherwise players and cards from an earlier table would still be listed.
		mapPlayers.clear();
		MyPutcardMap.clear();
		putcardListLeft.clear();
		putcardList.clear();
		putcardListRight.clear();
		this.game = game;
		this.stage = stage;
		// Replaces the shared static timer on every construction.
		timer = new Timer();
		deskInfo = new ImageButton(new TextureRegionDrawable(Assets.deskInfo.findRegion("toolsClose")),
				new TextureRegionDrawable(Assets.deskInfo.findRegion("toolsShow")), new TextureRegionDrawable(Assets.deskInfo.findRegion("toolsShow")));
		deskInfo.setPosition(0, 420);
		deskInfoTiao = new DeskInfo(stage, game, GameMainScreen.exitRoom, GameMainScreen.allSetting, GameMainScreen.modifyPrivateroomActor, deskInfo);
		// Pivot at the top edge with Y scale 0, so the panel starts collapsed and the scale
		// actions below unroll it downward from the toggle.
		deskInfoTiao.setOrigin(deskInfoTiao.getWidth() / 2, deskInfoTiao.getHeight());
		deskInfoTiao.setScale(1, 0);
		// The panel sits lower (y 108) when the local user created the room, and at y 180
		// otherwise.
		if (game.isMycreator) {
			deskInfoTiao.setPosition(0, 108);
		} else
			deskInfoTiao.setPosition(0, 180);

		// Reset the shared static toggle so that the first click opens the panel, matching its
		// collapsed start.
		DeskInfo.isClicked = false;
		deskInfo.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The flag flips on each click; an open panel scales to full height in 0.1 s, a
				// closed one back to zero height, and the button's checked state follows the flag.
				if (!DeskInfo.isClicked) {
					DeskInfo.isClicked = (DeskInfo.isClicked == false) ? true : false;
					deskInfoTiao.addAction(Actions.scaleTo(1, 1, 0.1f));
					deskInfo.setChecked(true);
				} else {
					DeskInfo.isClicked = (DeskInfo.isClicked == true) ? false : true;
					deskInfoTiao.addAction(Actions.scaleTo(1, 0, 0.1f));
					deskInfo.setChecked(false);
				}
			}
		});
		// Hidden until addUser() finds the local player seated before a game has started.
		readyGroup = new ReadyGroup(game);
		this.stage.addActor(readyGroup);
		readyGroup.setVisible(false);
		this.stage.addActor(deskInfo);
		this.stage.addActor(deskInfoTiao);
		init();
	}

	String zhuangs;
	Image light, zhuang;
	Label waitNext;
	Label handNumberL;

	private void init() {
		// the font is generated only for the characters it has to render
		nameBitmapFont = Assets
				.getFontByString(OFCGame.myBundle.get("waitNext") + OFCGame.myBundle.get("notWinOrLose") + OFCGame.myBundle.format("fantasyLands", "") +"用户名赢了输金币轮到不输不赢操作密码玩家进入"
						+ "01234player:{}'s turn.56789abcdefghijgklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
						+"进入_#.@,*+-=?/'`~:", 16);

		light = new Image(Assets.gameMainScreenAtas_OFC.findRegion("light"));
		waitNext = new Label(OFCGame.myBundle.get("waitNext"), new Label.LabelStyle(nameBitmapFont, new Color(1.0f, 251 / 255f, 129 / 255f, 1.0f)));

		waitNext.setWidth(95);
		// centered
		waitNext.setAlignment(1);
		waitNext.setPosition(380, 240);

		// Centers the light horizontally on the 800-wide stage with its top edge at y 360; the
		// origin at its top center keeps later scaling anchored there.
		light.setPosition((800 - light.getWidth()) / 2, 360 - light.getHeight());
		light.setOrigin(light.getWidth() / 2, light.getHeight());
		light.setVisible(false);
		GameMainScreen.groupIndex1.addActor(light);
		GameMainScreen.groupIndex2.addActor(waitNext);
		waitNext.setVisible(false);

		font1 = Assets.getFontByString("-+0123456789(相公)乌龙对子三条顺子同皇家同花顺铁同花顺支花葫芦两对总金币练习场包最小下注大"
				, 16);

		// Score digits come from a prebuilt bitmap font, a .fnt descriptor plus its .png page.
		bf_score = new BitmapFont(Assets.getFileHandle("data/font/score.fnt"), Assets.getFileHandle("data/font/score.png"), false);

		hideAllUserReay();

		ImageTextButton.ImageTextButtonStyle imageTextBtnstyle = new ImageTextButton.ImageTextButtonStyle();
		imageTextBtnstyle.up = new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtn"));
		imageTextBtnstyle.down = new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnD"));
		imageTextBtnstyle.font = Assets.getFontByString(
				OFCGame.myBundle.get("rePlay") + OFCGame.myBundle.get("sort1") + OFCGame.myBundle.get("sort2") + "SortbycolorpointWait"
				, 24);
		imageTextBtnstyle.fontColor = Color.WHITE;
		huase = new ImageButton(new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnC")), new TextureRegionDrawable(
				Assets.gameMainScreenAtas_OFC.findRegion("rankBtnC2")));
		huase.setPosition(535, 70);
		GameMainScreen.groupIndex2.addActor(huase);

		handNumberL = new Label("", new Label.LabelStyle(nameBitmapFont, new Color(0.52941176f, 0.80784315f, 0.6039216f, 1.0f)));

		handNumberL.setPosition(10, 13);
		GameMainScreen.groupIndex1.addActor(handNumberL);
		// The hand number label shows "#" plus the number only when the game holds a non-empty
		// value.
		if (!game.handNumber.equals("")) {
			handNumberL.setText("#" + game.handNumber);
		}
		huase.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				paixu();

				// After paixu(), the cards are laid out 50 px apart and centered on x 400: with 5
				// cards, x runs 275, 325, 375, 425, 475, all at y 4, over 0.2 s.
				for (int i = 0; i < cardName_hua.size(); i++) {
					cardName_hua.get(i).addAction(Actions.moveTo(400 - cardName_hua.size() * 25 + i * 50, 4, 0.2f));
				}
			}

		});
		huase.setVisible(false);
		daxiao = new ImageButton(new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnS")), new TextureRegionDrawable(
				Assets.gameMainScreenAtas_OFC.findRegion("rankBtnS2")));
		daxiao.setPosition(668, 70);
		GameMainScreen.groupIndex2.addActor(daxiao);
		daxiao.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				paixu();
				// Same centered layout as the other sort button, applied to the cardName_daxiao
				// list.
				for (int i = 0; i < cardName_daxiao.size(); i++) {
					cardName_daxiao.get(i).addAction(Actions.moveTo(400 - cardName_daxiao.size() * 25 + i * 50, 4, 0.2f));
				}
			}
		});
		daxiao.setVisible(false);
		reRank = new ImageTextButton(OFCGame.myBundle.get("rePlay"), imageTextBtnstyle);
		reRank.padBottom(5);
		reRank.setPosition(668, 130);
		GameMainScreen.groupIndex2.addActor(reRank);
		reRank.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Undoes every placement: clears the submitted cards and the name map, then sends
				// each card back into the centered bottom row with no row position and not placed.
				GameMainScreen.tiJiaoCard.clear();
				MyPutcardMap.clear();
				for (int i = 0; i < putcardList.size(); i++) {
					putcardList.get(i).addAction(Actions.moveTo(400 - putcardList.size() * 25 + i * 50, 4, 0.2f));
					putcardList.get(i).setPos("");
					putcardList.get(i).setPutIn(false);

					// The map is rebuilt from the same cards, so after a reset it holds every card
					// of putcardList again.
					MyPutcardMap.put(putcardList.get(i).getName(), putcardList.get(i));
				}
			}
		});
		reRank.setVisible(false);

	}

	public void addUser(JSONArray userInfo) {

		try {
			// The user object sits at index 1 of the message; a missing element or a missing
			// required key (pos, id, level, score, ready) throws JSONException, caught at the end.
			JSONObject user = userInfo.getJSONObject(1);

			float pos[] = new float[2];
			int index = user.getInt("pos");
			String id = user.getString("id");

			// Screen seat chosen from server seat and turnRound: turnRound 0 keeps the seat, 1
			// maps seat s to (s+1) mod 3, 2 maps it to (s+2) mod 3. Any seat other than 0 or 1
			// takes the seat-2 branch. With any other turnRound no case matches, and the actor
			// keeps position 0,0 on screen seat 0.
			int pos_false = 0;

			// map the server seat to the on-screen seat for the current rotation
			switch (turnRound) {
			case 0:
				if (index == 0) {
					pos_false = 0;
					pos[0] = player0Pos[0];
					pos[1] = player0Pos[1];
					// The sit-down button hidden is the one for the server seat, whatever screen
					// seat the player is drawn at.
					GameMainScreen.sitDownPos0.setVisible(false);
				} else if (index == 1) {
					pos_false = 1;
					pos[0] = player1Pos[0];
					pos[1] = player1Pos[1];
					GameMainScreen.sitDownPos1.setVisible(false);
				} else {
					pos_false = 2;
					pos[0] = player2Pos[0];
					pos[1] = player2Pos[1];
					GameMainScreen.sitDownPos2.setVisible(false);
				}
				break;
			case 1:

				if (index == 0) {
					pos_false = 1;
					pos[0] = player1Pos[0];
					pos[1] = player1Pos[1];
					GameMainScreen.sitDownPos0.setVisible(false);
				} else if (index == 1) {
					pos_false = 2;
					pos[0] = player2Pos[0];
					pos[1] = player2Pos[1];
					GameMainScreen.sitDownPos1.setVisible(false);
				} else {
					pos_false = 0;
					pos[0] = player0Pos[0];
					pos[1] = player0Pos[1];
					GameMainScreen.sitDownPos2.setVisible(false);
				}
				break;
			// Example: with turnRound 2, server seat 1 lands on screen seat 0 at player0Pos.
			case 2:
				if (index == 0) {
					pos_false = 2;
					pos[0] = player2Pos[0];
					pos[1] = player2Pos[1];
					GameMainScreen.sitDownPos0.setVisible(false);
				} else if (index == 1) {
					pos_false = 0;
					pos[0] = player0Pos[0];
					pos[1] = player0Pos[1];
					GameMainScreen.sitDownPos1.setVisible(false);
				} else {
					pos_false = 1;
					pos[0] = player1Pos[0];
					pos[1] = player1Pos[1];
					GameMainScreen.sitDownPos2.setVisible(false);
				}
				break;
			}

			Image image = new Image(Assets.gameMainScreenAtas_OFC.findRegion("headKuangLeft"));
			// The local player has sat down, so every sit-down button and both wait buttons go
			// away, and the server seat is stored on the shared self info.
			if (id.equals(Assets.selfInfo.getId())) {
				GameMainScreen.isMySitJoinGame = true;
				Assets.selfInfo.setSevercePos(user.getInt("pos"));
				GameMainScreen.sitDownPos0.setVisible(false);
				GameMainScreen.sitDownPos1.setVisible(false);
				GameMainScreen.sitDownPos2.setVisible(false);
				GameMainScreen.cancel_wait.setVisible(false);
				GameMainScreen.wait.setVisible(false);
				System.out.println("gameStart:" + gameStart + "Assets.isStartGame:" + Assets.isStartGame);
				// The ready panel shows only when no game is running; sendReadyFalse() is called
				// each time it is shown here.
				if (gameStart || Assets.isStartGame) {
					readyGroup.setVisible(false);
				} else {
					readyGroup.setVisible(true);
					readyGroup.sendReadyFalse();
				}


				// On reconnect the rotation is rebuilt so the local player moves to screen seat 0.
				// Example: from turnRound 0 at server seat 2, pos_false is 2, so turnRound becomes
				// 1, which maps seat 2 to 0. The sit-down buttons move to match the new mapping.
				if (game.isReconnect) {
					if (pos_false == 1) {
						turnRound = 2;
						GameMainScreen.sitDownPos0.setPosition(player2Pos[0], player2Pos[1]);
						GameMainScreen.sitDownPos1.setPosition(player0Pos[0], player0Pos[1]);
						GameMainScreen.sitDownPos2.setPosition(player1Pos[0], player1Pos[1]);
					} else if (pos_false == 2) {
						turnRound = 1;
						GameMainScreen.sitDownPos0.setPosition(player1Pos[0], player1Pos[1]);
						GameMainScreen.sitDownPos1.setPosition(player2Pos[0], player2Pos[1]);
						GameMainScreen.sitDownPos2.setPosition(player0Pos[0], player0Pos[1]);
					}
					// Whatever the previous seat, the local actor is forced to the bottom seat.
					// isChonglian suppresses the wait-for-next-hand label below, and clearing
					// isReconnect makes only the first own-seat message after a reconnect rotate
					// the table.
					pos_false = 0;
					pos[0] = player0Pos[0];
					pos[1] = player0Pos[1];
					isChonglian = true;
					game.isReconnect = false;
				}
			}
			int score;
			// Room type 5 shows vipScore instead of score; both are required keys.
			if (game.roomType == 5) {
				score = user.getInt("vipScore");
			} else {
				score = user.getInt("score");
			}

			final UserActor userActor = new UserActor(id, image, user.optString("nickName"), score, user.optString("locate"), pos, pos_false, stage, game,
					user.optString("avatar"), user.optInt("diamond"), user.getInt("level"), user.getInt("pos"), user.optString("sex"), user.optString("mood"), game.ownTime, user.optInt("inputMethod"));
			// Statistics use optInt, so an absent key gives 0 rather than an exception.
			userActor.setIllegalCount(user.optInt("illegal"));
			userActor.setFantasyCount(user.optInt("ftl"));
			userActor.setWinCount(user.optInt("win"));
			userActor.setAllCount(user.optInt("all"));
			// One SelfInfo popup is built from the first player added and reused; show() is given
			// the clicked actor each time.
			if (selfinfo == null) {
				selfinfo = new SelfInfo(userActor, stage, game);
			}

			userActor.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					selfinfo.show(userActor);
					// In room type 5, the room creator clicking another player also gets the
					// showTichu() option.
					if (game.roomType == 5 && !id.equals(Assets.selfInfo.getId())
							&& game.isMycreator) {
						selfinfo.showTichu();
					}
				}
			});
			if (user.optBoolean("isDisconnect")) {
				userActor.showDisconnect();
			}
			listPlayers.add(userActor);
			// listPlayers keeps arrival order while mapPlayers keys by id, so a repeated id adds a
			// second list entry but replaces the map entry.
			mapPlayers.put(user.getString("id"), userActor);
			GameMainScreen.groupIndex2.addActor(userActor);
			if (user.getString("id").equals(Assets.selfInfo.getId())) {
				self = userActor;
				// Joining while a game runs, without a reconnect, shows the wait label beside the
				// player's own seat and the arrow.
				if ((gameStart || Assets.isStartGame) && !isChonglian) {
					if (self.getPlayerIndex() == 0) {
						waitNext.setPosition(350, 135);
					} else if (self.getPlayerIndex() == 1) {
						waitNext.setPosition(75, 300);
					} else {
						waitNext.setPosition(628, 300);
					}
					waitNext.setVisible(true);
					userActor.getJiantou().setVisible(true);
				}
				// getBoolean throws if ready is absent. By then the actor is already on the stage
				// and in both collections, so the method stops with it added.
				if (user.getBoolean("ready")) {
					// Already ready: the stand-up button is placed at this seat but kept hidden,
					// and the exchange-table button is hidden outside room type 5.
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
					// Not ready yet: stand-up, and outside room type 5 exchange-table, are moved
					// next to the player's screen seat and shown.
					if (userActor.getPlayerIndex() == 0) {
						GameMainScreen.standUp.setPosition(standUpPos[0][0], standUpPos[0][1]);
						if (game.roomType != 5) {
							GameMainScreen.exchangeTable.setPosition(exchangeTablePos[0][0], exchangeTablePos[0][1]);
							GameMainScreen.exchangeTable.setVisible(true);
						}
					} else if (userActor.getPlayerIndex() == 1) {
						GameMainScreen.standUp.setPosition(standUpPos[1][0], standUpPos[1][1]);
						if (game.roomType != 5) {
							GameMainScreen.exchangeTable.setPosition(exchangeTablePos[1][0], exchangeTablePos[1][1]);
							GameMainScreen.exchangeTable.setVisible(true);
						}
					} else {
						GameMainScreen.standUp.setPosition(standUpPos[2][0], standUpPos[2][1]);
						if (game.roomType != 5) {
							GameMainScreen.exchangeTable.setPosition(exchangeTablePos[2][0], exchangeTablePos[2][1]);
							GameMainScreen.exchangeTable.setVisible(true);
						}
					}
					GameMainScreen.standUp.setVisible(true);
					userActor.getJiantou().setVisible(true);
				}
			} else {
				// A third seated player while the local user has neither pressed standby nor
				// readied shows the wait button.
				if (listPlayers.size() >= 3 && !game.isClickStandBy && !isMyStartGame) {
					GameMainScreen.wait.setVisible(true);
				}
			}

			// The ready mark is drawn only before a game starts; during a game the flag is
			// ignored.
			if (user.getBoolean("ready")  && !Assets.isStartGame) {
				userActor.setReady(true);
			}

		} catch (JSONException e) {
			// A JSON error ends the method partway, leaving any visibility changes and actors
			// added before it in place.
			e.printStackTrace();
		}
	}

}
