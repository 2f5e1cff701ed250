/*
 * Drives the table of a three-seat card game on a libGDX scene2d stage by turning JSONArray
 * messages into actor changes: each public handler reads its payload from index 1 onward, looks
 * players up by id in mapPlayers, and creates, moves or removes CardObject, FlagActor and Label
 * actors in the GameMainScreen groups. Server seats are rotated onto screen seats 0, 1 and 2
 * through turnRound in addUser and SeatAdapter in startGame, and most layout choices afterwards
 * branch on that screen index. Dealt cards go to static per-seat lists, and own cards get click
 * listeners that move them between hand and slots, recording each placement as [slot, name] in
 * GameMainScreen.tiJiaoCard and keeping unplaced cards in MyPutcardMap. Revealed or restored cards
 * are filed into row lists by slot code, and check scores a row once it holds 3 or 5 names.
 * gameOver shows results and 8 seconds later calls gameStop, which clears the table and brings
 * back the ready controls.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.logic;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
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
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.room.Room;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.DeskInfo;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.FlagActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.ReadyGroup;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.SelfInfo;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.WinParticle;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.myRedKuai;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.GetAddCoinsCopy;
import in.dalvino.superfunopker.util.SeatAdapter;
import in.dalvino.superfunopker.util.Task;
import in.dalvino.superfunopker.util.Timer;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameLogic {
	/**
	 * Card actors dealt to screen seat 0 in the current deal, in deal order. putCard clears it
	 * before each seat-0 deal so index i matches the i-th card code, and the click listeners look
	 * cards up by that index. fantasyLand, fantasyInfo and showPlayingInfo append to it too, and
	 * openOtherCards searches it by name to move placed cards onto their markers.
	 */
	public static List<CardObject> putcardList = new ArrayList<CardObject>();
	/**
	 * Face-down card actors shown for screen seat 1 while its cards are hidden; openOtherCards and
	 * setWatch remove them from the stage and clear the list before the faces are drawn or the
	 * seat empties.
	 */
	public static List<CardObject> putcardListLeft = new ArrayList<CardObject>();
	/**
	 * The same as putcardListLeft, for screen seat 2.
	 */
	public static List<CardObject> putcardListRight = new ArrayList<CardObject>();
	/**
	 * Seat-0 card actors laid straight into the row layout when the own user is not playing the
	 * hand (fantasyLand with isMyStartGame false, and fantasyInfo); openOtherCards removes them
	 * when those cards are revealed.
	 */
	public static List<CardObject> putcardListZhong = new ArrayList<CardObject>();
	/**
	 * Own cards still in the hand row, keyed by card name, so a repeated name replaces the earlier
	 * entry. Listeners remove a card when it goes into a slot and add the one that comes back;
	 * paixu sorts only these values, so placed cards are never reordered. reRank rebuilds it and
	 * openOtherCards empties it when the turn ends.
	 */
	public static Map<String, CardObject> MyPutcardMap = new HashMap<String, CardObject>();
	/**
	 * User id to actor for everyone seated. It is static, so the constructor clears it; updateId
	 * re-keys an entry when a user's id changes, and setWatch removes the leaving user.
	 */
	public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();
	
	private OFCGame game;
	private Stage stage;

	/**
	 * Task queue created anew by each constructor; handlers queue Task objects on it for work that
	 * follows a deal, such as turning own cards face up or releasing the isLock flag.
	 */
	public static Timer timer;

	/**
	 * Avatar positions for screen seats 0, 1 and 2; the playerPos table lists them by seat so a
	 * screen index picks its pair directly.
	 */
	private final static float[] player0Pos = { 38, 35 };
	private final static float[] player1Pos = { 43, 205 };
	private final static float[] player2Pos = { 553, 205 };

	
	BitmapFont nameBitmapFont;
	BitmapFont bf_score;
	
	Image zhuang;
	/**
	 * Holds the listener most recently built for a card; each new card listener overwrites it, so
	 * it only ever refers to the last one attached.
	 */
	public static ClickListener clickListener;
	public Room room;
	Image light;
	Label waitNext;
	public static ImageTextButton reRank;
	
	ImageButton huase;
	ImageButton daxiao;
	public UserActor self;
	SelfInfo selfinfo;
	
	/**
	 * Seated users in join order, holding the same actors as mapPlayers; setWatch removes from
	 * both together. check, gameStop and other loops scan it to find a user by screen seat.
	 */
	public List<UserActor> listPlayers = new ArrayList<UserActor>();
	public List<Actor> listDiamonds = new ArrayList<Actor>();
	/**
	 * Filled by paixu: own hand cards grouped by the last letter of their name (a, b, c, d in that
	 * order), each group sorted by point; the huase button lays them out in this order.
	 */
	public List<Actor> cardName_hua = new ArrayList<Actor>();
	/**
	 * Filled by paixu: every own hand card sorted by point alone; the daxiao button lays them out
	 * in this order.
	 */
	public List<Actor> cardName_daxiao = new ArrayList<Actor>();
	/**
	 * Labels shown in the result scroll panel, oldest first; reSetResultScrollPanel drops from the
	 * front once there are more than 50.
	 */
	public List<Label> resoultForScroll = new ArrayList<Label>();

	/**
	 * Slot code to marker image for screen seat 1; openOtherCards and showPlayingInfo copy the
	 * marker's x and y onto each revealed card. LinkedHashMap keeps insertion order.
	 */
	public static Map<String, Image> mapLeft = new LinkedHashMap<String, Image>();
	/**
	 * Slot code to marker image for screen seat 2, used the same way as mapLeft.
	 */
	public static Map<String, Image> mapRight = new LinkedHashMap<String, Image>();

	int[] deskPos = { 0, 1, 2 };
	float[][] playerPos = { player0Pos, player1Pos, player2Pos };
	/**
	 * Per-seat target positions indexed by screen seat, read when seats are rotated or controls
	 * placed: clock group, ready mark, stand-up button and exchange-table button.
	 */
	float[][] clockPos = { { 235, 133 }, { 168, 200 }, { -4, 200 } };
	float[][] readyPos = { { 325, 70 }, { 50, 140 }, { 93, 140 } };
	float[][] standUpPos = { { 635, 90 }, { 82, 153 }, { 608, 153 } };
	float[][] exchangeTablePos = { { 635, 30 }, { 82, 98 }, { 608, 93 } };
	/**
	 * Set by addUser when the own user rejoins with game.isReconnect, so the wait-for-next-hand
	 * label is not shown for a hand the user is already in; gameStop clears it when a seated own
	 * user is offered the next hand.
	 */
	boolean isChonglian = false;
	public static boolean myTurn = false;

	String zhuangs;

	Label handNumberL;

	BitmapFont font1;

	/**
	 * gameStart turns true in startGame or on the first putCard and false in gameOver when no user
	 * enters fantasy; addUser reads it with Assets.isStartGame to tell whether a newcomer must
	 * wait.
	 */
	public boolean gameStart = false;
	/**
	 * True while the own slot markers and own avatar sit 35 px higher to make room for a 14-card
	 * hand row; fantasyLand and fantasyInfo raise them once, and openOtherCards moves everything
	 * back down and clears it.
	 */
	public static boolean tukuaiMoveUp = false;
	/**
	 * True once the own user is ready for the current hand (ready flag in addUser, or userReady).
	 * It decides whether own cards are dealt face up with listeners or laid out face down and
	 * whether the top markers show; gameStop clears it.
	 */
	public boolean isMyStartGame = false;

	/**
	 * Makes putCard run its wait-for-next-hand check only on the first deal of a hand; gameStop
	 * resets it.
	 */
	boolean isPanDuan = false;
	/**
	 * Rotation from server seat to screen seat used by addUser: screen seat = (server seat +
	 * turnRound) % 3. startGame and the reconnect path in addUser set it.
	 */
	int turnRound = 0;
	int index = 7;
	ImageButton deskInfo;
	DeskInfo deskInfoTiao;
	ReadyGroup readyGroup;

	GameMainScreen gameMainScreen;

	
	/**
	 * Static lists, maps and flags belong to the class rather than this instance, so they are
	 * reset here; otherwise players, cards and selection state from an earlier room would still be
	 * present when this one starts.
	 */
	public GameLogic(Stage stage, OFCGame game, GameMainScreen gameMainScreen) {
		
		this.gameMainScreen = gameMainScreen;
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
		// Toggle button for the desk menu: the first drawable is the normal look, the other two
		// are used when pressed and when checked.
		deskInfo = new ImageButton(new TextureRegionDrawable(Assets.deskInfo.findRegion("toolsClose")),
				new TextureRegionDrawable(Assets.deskInfo.findRegion("toolsShow")),
				new TextureRegionDrawable(Assets.deskInfo.findRegion("toolsShow")));
		deskInfo.setPosition(0, 420);
		deskInfoTiao = new DeskInfo(stage, game, GameMainScreen.exitRoom,
				GameMainScreen.allSetting, GameMainScreen.modifyPrivateroomActor, deskInfo);
		// Origin at the top edge plus a y scale of 0 leave the menu collapsed into a line at its
		// top; the click listener scales y to 1 so it unfolds downward from there.
		deskInfoTiao.setOrigin(deskInfoTiao.getWidth() / 2, deskInfoTiao.getHeight());
		deskInfoTiao.setScale(1, 0);
		// The menu sits at y 108 for the room's creator and at y 180 for everyone else.
		if (game.isMycreator) {
			deskInfoTiao.setPosition(0, 108);
		} else {
			deskInfoTiao.setPosition(0, 180);
		}

		// DeskInfo.isClicked is static and tracks whether the menu is open; resetting it makes the
		// first click on a new screen open the menu.
		DeskInfo.isClicked = false;
		deskInfo.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// Each click flips isClicked and plays a 0.1 s scale to open or close, keeping the
				// button's checked look in step with the menu.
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
		// Hidden until addUser seats the own user before a hand starts.
		readyGroup = new ReadyGroup(game);
		this.stage.addActor(readyGroup);
		readyGroup.setVisible(false);
		this.stage.addActor(deskInfo);
		this.stage.addActor(deskInfoTiao);

		init();
	}

	private void init() {
		// The string given to getFontByString gathers every bundle text later drawn with
		// nameBitmapFont (waitNext, turnTo, win, lose, notWinOrLose, fantasyLands) together with
		// digits, Latin letters and punctuation, at size 16.
		nameBitmapFont = Assets.getFontByString(
				"" + OFCGame.myBundle.get("waitNext") + OFCGame.myBundle.get("notWinOrLose") + OFCGame.myBundle.get("turnTo")
						+ OFCGame.myBundle.get("win") + OFCGame.myBundle.get("lose")
						+ OFCGame.myBundle.format("fantasyLands", "") + "用户名赢了输金币轮到不输不赢操作密码玩家进入" + "01234"
						+ "player:{}'s turn." + "56789abcdefghijgklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
						+ "进入" + "_#.@,*+-=?/'`~:",
				16);

		// The light is centred on an 800-wide layout with its top at y 360; its origin at the top
		// centre lets rotateTo swing it toward the acting seat (0 for seat 0, -90 for seat 1, 90
		// for seat 2). For a 100 px wide image x = (800 - 100) / 2 = 350.
		light = new Image(Assets.gameMainScreenAtas_OFC.findRegion("light"));
		// waitNext tells a seated user who joined mid-hand to wait; addUser and putCard move it
		// near that user's seat, and gameStop or setWatch hide it.
		waitNext = new Label("" + OFCGame.myBundle.get("waitNext"),
				new Label.LabelStyle(nameBitmapFont, new Color(1, 251 / 255f, 129 / 255f, 1)));
		waitNext.setWidth(95);
		waitNext.setAlignment(Align.center);
		waitNext.setPosition(380, 240);
		light.setPosition((800 - light.getWidth()) / 2, 360 - light.getHeight());
		light.setOrigin(light.getWidth() / 2, light.getHeight());
		light.setVisible(false);
		GameMainScreen.groupIndex1.addActor(light);
		GameMainScreen.groupIndex2.addActor(waitNext);
		waitNext.setVisible(false);

		// font1 draws the numbers on FlagActor score flags; its character string covers signs,
		// digits and the hand-type names.
		font1 = Assets.getFontByString("-+0123456789(相公)乌龙对子三条顺子同皇家同花顺铁同花顺支花葫芦两对总金币练习场包最小下注大"
				, 16);

		// bf_score draws the gold change label that gameOver shows for each user.
		bf_score = new BitmapFont(Assets.getFileHandle("data/font/score.fnt"),
				Assets.getFileHandle("data/font/score.png"), false);
		// listPlayers is still empty during construction, so this call changes no user.
		hideAllUserReay();
		// Style for reRank; its font is built from the button texts the button may show.
		ImageTextButtonStyle imageTextBtnstyle = new ImageTextButtonStyle();
		imageTextBtnstyle.up = new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtn"));
		imageTextBtnstyle.down = new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnD"));
		imageTextBtnstyle.font = Assets.getFontByString("" + OFCGame.myBundle.get("rePlay")
				+ OFCGame.myBundle.get("sort1") + OFCGame.myBundle.get("sort2") + "SortbycolorpointWait", 24);
		imageTextBtnstyle.fontColor = Color.WHITE;

		// huase and daxiao stay hidden until paixu shows them, and openOtherCards hides them again
		// when the own turn ends.
		huase = new ImageButton(new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnC")),
				new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnC2")));
		huase.setPosition(535, 70);
		GameMainScreen.groupIndex2.addActor(huase);

		handNumberL = new Label("",
				new Label.LabelStyle(nameBitmapFont, new Color(135 / 255f, 206 / 255f, 154 / 255f, 1)));
		handNumberL.setPosition(10, 13);
		GameMainScreen.groupIndex1.addActor(handNumberL);
		// An empty handNumber leaves the label blank until startGame sets it.
		if (!game.handNumber.equals("")) {
			handNumberL.setText("#" + game.handNumber);
		}
		// paixu rebuilds cardName_hua, then each card slides 50 px apart in a row centred on x
		// 400. With 14 cards x = 400 - 350 + 50i runs from 50 to 700; with 5 cards it runs from
		// 275 to 475.
		huase.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				paixu();
				for (int i = 0; i < cardName_hua.size(); i++) {
					cardName_hua.get(i).addAction(
							Actions.moveTo(400 - cardName_hua.size() * 25 + i * 50, 4, 0.2f));
				}
			}
		});
		huase.setVisible(false);
		// daxiao does the same with cardName_daxiao, ordering by point only.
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
		// reRank undoes this turn's placements: tiJiaoCard and MyPutcardMap are emptied, every
		// card in putcardList slides back into the centred hand row with its slot cleared and
		// putIn false, and each is put back into MyPutcardMap by name. Cards keep their listeners,
		// so placing can start over from the hand.
		reRank = new ImageTextButton("" + OFCGame.myBundle.get("rePlay"), imageTextBtnstyle);
		reRank.padBottom(5);
		reRank.setPosition(668, 130);
		GameMainScreen.groupIndex2.addActor(reRank);
		reRank.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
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
	 * Seats one user from the object at index 1 of the message (pos, id, score or vipScore,
	 * profile fields, ready and disconnect flags), builds its UserActor and shows the controls
	 * that fit the own user's state. A JSONException from a missing required key prints the trace
	 * and leaves the method at that point, keeping whatever was already changed.
	 */
	public void addUser(JSONArray userInfo) {
		JSONObject j;
		try {
			j = userInfo.getJSONObject(1);
			// Local avatar position chosen below; it hides the playerPos field table inside this
			// method.
			float[] playerPos = new float[2];

			// index here is the user's server seat and hides the field of the same name.
			int index = j.getInt("pos");
			String id = j.getString("id");
			int pos = 0;
			// map the server seat to a screen seat, rotated by turnRound
			switch (turnRound) {
			// Every case computes pos = (index + turnRound) % 3 and hides the sit-down button of
			// the server seat. For turnRound 2 and server seat 1, pos = 3 % 3 = 0, so the user
			// gets player0Pos. Any index other than 0 or 1 is handled as seat 2.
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
			// Every avatar frame uses the headKuangLeft region, whatever the seat.
			Image image = new Image(Assets.gameMainScreenAtas_OFC.findRegion("headKuangLeft"));
			int score;
			// The own user: marks this client as seated, records the server seat that startGame
			// later hands to SeatAdapter, and hides all three sit-down buttons plus the wait and
			// cancel-wait controls.
			if (id.equals(Assets.selfInfo.getId())) {
				GameMainScreen.isMySitJoinGame = true;
				Assets.selfInfo.setSevercePos(j.getInt("pos"));
				GameMainScreen.sitDownPos0.setVisible(false);
				GameMainScreen.sitDownPos1.setVisible(false);
				GameMainScreen.sitDownPos2.setVisible(false);
				GameMainScreen.cancel_wait.setVisible(false);
				GameMainScreen.wait.setVisible(false);
				System.out.println("gameStart:"+gameStart+"Assets.isStartGame:"+Assets.isStartGame);
				// If a hand is already running the ready panel stays hidden; otherwise it is shown
				// and sendReadyFalse is called on it.
				if(gameStart||Assets.isStartGame){
					readyGroup.setVisible(false);
				}else{
					readyGroup.setVisible(true);
					readyGroup.sendReadyFalse();	
				}
				
				// When turnRound is still 0, pos equals the server seat, and the new turnRound
				// makes (seat + turnRound) % 3 equal 0: seat 1 gives turnRound 2, seat 2 gives
				// turnRound 1, and the sit-down buttons move to match. The own user is forced onto
				// screen seat 0 and the reconnect flag is consumed, so later users are seated
				// normally.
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
					isChonglian = true;
					game.isReconnect = false;
				}
			}
			// roomType 5 reads vipScore and every other room reads score; either key is required.
			if (game.roomType == 5) {
				score = j.getInt("vipScore");
			} else {
				score = j.getInt("score");
			}
			// Optional fields use opt* and fall back to empty strings or 0; level and pos are
			// required.
			UserActor userActor = new UserActor(id, image, j.optString("nickName"), score,
					j.optString("locate"), playerPos, pos, stage, game, j.optString("avatar"), j.optInt("diamond"),
					j.getInt("level"), j.getInt("pos"), j.optString("sex"), j.optString("mood"), game.ownTime,
					j.optInt("inputMethod"));
			userActor.setIllegalCount(j.optInt("illegal"));
			userActor.setFantasyCount(j.optInt("ftl"));
			userActor.setWinCount(j.optInt("win"));
			userActor.setAllCount(j.optInt("all"));
			// One SelfInfo panel is built from the first user added and reused; each click passes
			// the clicked actor to show().
			if (selfinfo == null) {

				selfinfo = new SelfInfo(userActor, stage, game);
			}
			userActor.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					selfinfo.show(userActor);
					// The showTichu option appears only in roomType 5, for the room creator, when
					// the clicked user is someone else.
					if (game.roomType == 5 && !id.equals(Assets.selfInfo.getId()) && game.isMycreator) {
						selfinfo.showTichu();
					}
				}
			});

			if (j.optBoolean("isDisconnect")) {
				userActor.showDisconnect();
			}
			// The actor enters listPlayers, mapPlayers and the groupIndex2 layer; setWatch undoes
			// all three.
			listPlayers.add(userActor);
			mapPlayers.put(j.getString("id"), userActor);
			GameMainScreen.groupIndex2.addActor(userActor);
			if (j.getString("id").equals(Assets.selfInfo.getId())) {
				self = userActor;
				// An own user joining a hand already under way, and not by reconnect, gets
				// waitNext beside their seat: (350,135) for seat 0, (75,300) for seat 1, (628,300)
				// for seat 2.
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
				// Ready already: stand-up is placed for the seat but hidden and, outside roomType
				// 5, exchange-table is hidden. Not ready: both are placed at the seat's spot and
				// shown, along with the jiantou marker.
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
				// Another user filling the table to three or more shows the wait control, unless
				// this client clicked standby or is already playing.
				if (listPlayers.size() >= 3) {
					if (!game.isClickStandBy && !isMyStartGame)
						GameMainScreen.wait.setVisible(true);
				}
			}
			// Ready marks are drawn only between hands; while Assets.isStartGame is set they stay
			// off.
			if (j.getBoolean("ready") && !Assets.isStartGame) {
				userActor.setReady(true);
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Marks the hand as started, shows its number from index 1 and, when the own user is seated,
	 * slides every player with its clock and ready mark to the screen seat SeatAdapter derives
	 * from the own server seat. The isLock flag is held for 0.5 s, longer than the 0.2 s moves.
	 */
	public void startGame(JSONArray datas) {
		
		
		gameStart = true;
		
		try {
			// A failed read of the hand number only skips the label; the rest still runs.
			String handNumber = datas.getString(1);
			handNumberL.setText("#"+handNumber);//reset the number of hand
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		
		if(GameMainScreen.isMySitJoinGame){//as a player
			GameScreenBase.isLock = true;
			// SeatAdapter is built for three seats; setOffsetByYourTrueSeat returns the rotation,
			// and getShowSeatByTrueSeat gives each player's screen index, used to pick rows of
			// playerPos, clockPos and readyPos.
			SeatAdapter sn =new SeatAdapter(3);
			int turn = sn.setOffsetByYourTrueSeat(Assets.selfInfo.getSevercePos());
			
			for(int i= 0;i<listPlayers.size();i++)
			{
				UserActor p =listPlayers.get(i);
				int showIndex = sn.getShowSeatByTrueSeat(p.getServecePos());				

				float x1 = playerPos[showIndex][0];
				float y1 = playerPos[showIndex][1];
				
				float x3 = clockPos[showIndex][0] ;
				float y3 = clockPos[showIndex][1] ;
				
				float x4 = readyPos[showIndex][0] ;
				float y4 = readyPos[showIndex][1] ;
				p.addAction(Actions.moveTo(x1,y1, 0.2f));
				p.getClockGroup().addAction(Actions.moveTo(x3, y3, 0.2f));
				// The screen index is stored on the actor, and every later branch on
				// getPlayerIndex relies on it.
				p.setPlayerIndex(showIndex);
				p.getReady().addAction(Actions.moveTo(x4, y4));
			}
			
			com.badlogic.gdx.utils.Timer.schedule(new com.badlogic.gdx.utils.Timer.Task() {
				@Override
				public void run() {
					GameScreenBase.isLock = false;
				}
			}, 0.5f);
			
			// turnRound takes the same rotation so users who join later land on the matching
			// screen seat in addUser. In each case the sit-down button for server seat k goes to
			// screen seat (k + turn) % 3; for turn 1, seat 0's button goes to player1Pos and seat
			// 2's to player0Pos.
			turnRound = turn;
			switch(turn)
			{
			case 0://自己的位置是0
				
				
				GameMainScreen.sitDownPos0.addAction(Actions.moveTo(player0Pos[0], player0Pos[1]));
				GameMainScreen.sitDownPos1.addAction(Actions.moveTo(player1Pos[0], player1Pos[1]));
				GameMainScreen.sitDownPos2.addAction(Actions.moveTo(player2Pos[0], player2Pos[1]));
				GameMainScreen.standUp.addAction(Actions.moveTo(standUpPos[0][0], standUpPos[0][1]));
				GameMainScreen.exchangeTable.addAction(Actions.moveTo(exchangeTablePos[0][0], exchangeTablePos[0][1]));
					
					break;
				case 1://自己的位置是1
				
					GameMainScreen.sitDownPos0.addAction(Actions.moveTo(player1Pos[0], player1Pos[1]));
					GameMainScreen.sitDownPos1.addAction(Actions.moveTo(player2Pos[0], player2Pos[1]));
					GameMainScreen.sitDownPos2.addAction(Actions.moveTo(player0Pos[0], player0Pos[1]));
					GameMainScreen.standUp.addAction(Actions.moveTo(standUpPos[1][0], standUpPos[1][1]));
					GameMainScreen.exchangeTable.addAction(Actions.moveTo(exchangeTablePos[1][0], exchangeTablePos[1][1]));
					
					
					break;
					
				case 2://自己的位置是2

					
					GameMainScreen.sitDownPos0.addAction(Actions.moveTo(player2Pos[0], player2Pos[1]));
					GameMainScreen.sitDownPos1.addAction(Actions.moveTo(player0Pos[0], player0Pos[1]));
					GameMainScreen.sitDownPos2.addAction(Actions.moveTo(player1Pos[0], player1Pos[1]));
					GameMainScreen.standUp.addAction(Actions.moveTo(standUpPos[2][0], standUpPos[2][1]));
					GameMainScreen.exchangeTable.addAction(Actions.moveTo(exchangeTablePos[2][0], exchangeTablePos[2][1]));
					
					break;
				default:
					
					break;
				}
		}
	}

	/**
	 * Scores and lays out each complete row of the given screen seat. A row is complete when its
	 * GameMainScreen list holds 3 names (first row) or 5 (second and third); the names go to
	 * GetAddCoinsCopy.getCoinsAndResetPx with row number 1, 2 or 3. Index 0 of the result is
	 * stored as the row's type value and shown as +score when positive, and index 2 is a JSON
	 * string of the names in display order. The list is cleared afterwards, so each row is scored
	 * once and incomplete rows wait for a later call.
	 */
	public void check(int seat) {
		
		if(seat==0){//自己的手牌
			// The user drawn at screen seat 0; if several matched, the last one in listPlayers
			// would win.
			UserActor p= null;
			for(int i=0;i<listPlayers.size();i++)
			{
				if(listPlayers.get(i).getPlayerIndex()==0)
				{
					p =listPlayers.get(i);
				}
			}
			//init dun0
			if(GameMainScreen.myFirstDunList.size()==3)
			{
				// Builds a JSON-style array of quoted names whose trailing comma the substring
				// drops: names A, B, C become ['A','B','C'].
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<3;i++)
				{
					s1=s1+"'"+GameMainScreen.myFirstDunList.get(i)+"',";
					
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				
				
				try {
					// Passes null and row number 1 together with the array text.
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,1,s2);
					all_score = arr.getInt(0);
					p.setFistDun_type(all_score);
					// Each name from the result is matched to the actor of the same name among the
					// user's cards; the card waits 0.5 s, jumps to the row start (326,169), then
					// after 0.1 s times its place moves to x = 326 + 49 * ii. The third card lands
					// at 326 + 98 = 424 after 0.2 s. The 3-card first row starts one 49 px slot
					// right of the 5-card rows at 277, which centres it above them.
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(326, 169, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+326, 169, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A positive score gets a blue +score flag beside the row; it joins allInfo so
				// gameStop removes it.
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(440, 170);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				// Clearing the list keeps the next check call from scoring this row again.
				GameMainScreen.myFirstDunList.clear();
			}
			//init dun1
			if(GameMainScreen.mySecondDunList.size()==5)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<5;i++)
				{
					s1=s1+"'"+GameMainScreen.mySecondDunList.get(i)+"',";
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,2,s2);
					all_score = arr.getInt(0);
					p.setSecondDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{

								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(277, 104, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+277, 104, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(490, 104);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.mySecondDunList.clear();
			}
			//init dun2
			if(GameMainScreen.myThirdDunList.size()==5)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<5;i++)
				{
					s1=s1+"'"+GameMainScreen.myThirdDunList.get(i)+"',";
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,3,s2);
					all_score = arr.getInt(0);
					p.setThirdDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								// toFront draws each of these cards above its siblings dealt
								// earlier.
								p.getCards().get(index).toFront();

								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(277, 39, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+277, 39, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(490, 40);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.myThirdDunList.clear();
			}
		}else if(seat==1){//左边对手
			UserActor p= null;
			for(int i=0;i<listPlayers.size();i++)
			{
				if(listPlayers.get(i).getPlayerIndex()==1)
				{
					p =listPlayers.get(i);
				}
			}
			//init dun0
			if(GameMainScreen.leftFirstDunList.size()==3)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<3;i++)
				{
					s1=s1+"'"+GameMainScreen.leftFirstDunList.get(i)+"',";
					
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,1,s2);
					all_score = arr.getInt(0);
					p.setFistDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(57, 408, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+57, 408, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The left seat's first-row flag sits at (172,408), right of the 3-card row.
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(172, 408);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.leftFirstDunList.clear();
			}
			//init dun1
			if(GameMainScreen.leftSecondDunList.size()==5)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<5;i++)
				{
					s1=s1+"'"+GameMainScreen.leftSecondDunList.get(i)+"',";
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,2,s2);
					all_score = arr.getInt(0);
					p.setSecondDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								
								
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(8, 343, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+8, 343, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(222, 343);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				GameMainScreen.leftSecondDunList.clear();
			}
			//init dun2
			if(GameMainScreen.leftThirdDunList.size()==5)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<5;i++)
				{
					s1=s1+"'"+GameMainScreen.leftThirdDunList.get(i)+"',";
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,3,s2);
					all_score = arr.getInt(0);
					p.setThirdDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								
								
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(8, 278, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+8, 278, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(222, 280);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.leftThirdDunList.clear();
			}
			
		}else if(seat==2){//右边对手
			
			UserActor p= null;
			for(int i=0;i<listPlayers.size();i++)
			{
				if(listPlayers.get(i).getPlayerIndex()==2)
				{
					p =listPlayers.get(i);
				}
			}
			//init dun0
			if(GameMainScreen.rightFirstDunList.size()==3)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<3;i++)
				{
					s1=s1+"'"+GameMainScreen.rightFirstDunList.get(i)+"',";
					
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,1,s2);
					all_score = arr.getInt(0);
					p.setFistDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(583 +21, 408, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+ 583+21, 408, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(582 +24, 410);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.rightFirstDunList.clear();
			}
			//init dun1
			if(GameMainScreen.rightSecondDunList.size()==5)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<5;i++)
				{
					s1=s1+"'"+GameMainScreen.rightSecondDunList.get(i)+"',";
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,2,s2);
					all_score = arr.getInt(0);
					p.setSecondDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								
								
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(534 +21, 343, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+534+21, 343, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(534 +22, 343);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				GameMainScreen.rightSecondDunList.clear();
			}
			//init dun2
			if(GameMainScreen.rightThirdDunList.size()==5)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<5;i++)
				{
					s1=s1+"'"+GameMainScreen.rightThirdDunList.get(i)+"',";
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,3,s2);
					all_score = arr.getInt(0);
					p.setThirdDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								
								
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(534 +21, 278, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+534+21, 278, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(534 +22, 280);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.rightThirdDunList.clear();
			}
		}
		
	}
	/**
	 * Marks the user whose id is at index 1 as ready. For the own user it also hides the ready
	 * panel, stand-up, the jiantou marker and, outside roomType 5, exchange-table, and sets
	 * isMyStartGame for the deals that follow.
	 */
	public void userReady(JSONArray datas) {
		try {
			Util.playSound(Assets.ready);
			UserActor p =  mapPlayers.get(datas.getString(1));
			p.setReady(true);
			if(p.getId().equals(Assets.selfInfo.getId()))
			{
				readyGroup.setVisible(false);
				isMyStartGame = true;
				GameMainScreen.standUp.setVisible(false);
				p.getJiantou().setVisible(false);
				if(game.roomType!=5)
				{GameMainScreen.exchangeTable.setVisible(false);}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

    /**
     * Handles a deal: index 1 holds an array whose first object carries the acting user's id and
     * card codes. A 14-card deal goes to fantasyLand; any other count is dealt face down to that
     * user's row, one card every 0.125 s. If the acting user is this client, a timer task turns
     * the cards face up, attaches listeners, sets myTurn and starts the clock; otherwise only that
     * user's clock starts.
     */
    public void putCard(JSONArray cmdInfo){
        gameStart = true;
        // isLock is held from here until the own cards are ready or, for another user, until the
        // deal has been queued.
        GameScreenBase.isLock = true;
        float x = 0;
        float delay = 0.125f;
        if(self != null){
            // First deal of the hand: a seated own user who is neither ready nor reconnecting is
            // sitting this hand out, so waitNext is placed by their seat.
            if(!isPanDuan){
                if(!self.isReady() && !isChonglian){
                    if(self.getPlayerIndex() == 0)
                        waitNext.setPosition(350,135);
                    else if(self.getPlayerIndex() == 1)
                        waitNext.setPosition(75,300);
                    else
                        waitNext.setPosition(628,300);
                    waitNext.setVisible(true);
                }
                isPanDuan = true;
            }
        }
        // Once cards are dealt, ready marks and the ready panel hide, and every diquan closes so
        // only the acting user's shows below.
        hideAllUserReay();
        readyGroup.setVisible(false);

        for(int i = 0;i<listPlayers.size();i++){
            listPlayers.get(i).closeDiQuan();
        }
        try {
            // Exactly 14 cards in the first object means a fantasy deal, which fantasyLand handles
            // for every user in the message.
            if(cmdInfo.getJSONArray(1).getJSONObject(0).getJSONArray("cards").length()!=14){
                JSONObject object = cmdInfo.getJSONArray(1).getJSONObject(0);
                final JSONArray cardobject;
                final JSONArray cardLength;
                UserActor user = mapPlayers.get(object.getString("id"));
                // Adds a turnTo line with the user's short name to the result scroll panel.
                Label label = new Label(OFCGame.myBundle.format("turnTo",Util.getShortName(user.getNickName())),new Label.LabelStyle(nameBitmapFont,Color.YELLOW));
                resoultForScroll.add(label);
                reSetResultScrollPanel();
                // cardobject and cardLength name the same array; the reveal task reads card codes
                // from cardobject.
                cardobject = object.getJSONArray("cards");
                cardLength = object.getJSONArray("cards");
                float y = 0;
                user.showDiQuan();
                // Each row is centred: with 49 px spacing the middle sits at x 106 on seat 1, 653
                // on seat 2 and 375 on seat 0. Five cards on seat 1 start at 8 (8 + 2 * 49 = 106),
                // three at 57 (57 + 49 = 106), one at 106.
                if(user.getPlayerIndex()==1){
                    if(cardLength.length()==5){
                        x = 8;
                    } else if (cardLength.length()==4){
                        x = 33;
                    }else if (cardLength.length()==3){
                        x = 57;
                    }else if (cardLength.length()==1){
                        x = 106;
                    }
                    y = 145;
                    light.setVisible(true);
                    // The light swings to -90 for the left seat and to 90 for the right.
                    light.addAction(Actions.rotateTo(-90,0.4f));
                }else if(user.getPlayerIndex() == 2){
                    if(cardLength.length() == 5){
                        x = 555;
                    }else if (cardLength.length() == 4){
                        x = 580;
                    }else if (cardLength.length() == 3){
                        x = 604;
                    }else if(cardLength.length() == 1){
                        x = 653;
                    }
                    y = 145;
                    light.setVisible(true);
                    light.addAction(Actions.rotateTo(90,0.4f));
                }else{
                    // The own row starts over with each deal, so putcardList and MyPutcardMap hold
                    // only this deal's cards.
                    putcardList.clear();
                    MyPutcardMap.clear();
                    if(cardLength.length() == 5){
                        // The MyTuKuaiTop markers show only when the own user plays this hand:
                        // five cards use every marker from x 277, four skip index 0 and start at
                        // 302, three skip the first and last and start at 326, and one uses index
                        // 2 at 375, all at y 235.
                        if(isMyStartGame){
                            for(int j = 0;j<GameMainScreen.MyTuKuaiTop.length;j++){
                                GameMainScreen.MyTuKuaiTop[j].setPosition(j*49+277,235);
                                GameMainScreen.MyTuKuaiTop[j].setVisible(true);
                            }
                        }
                        x = 277;
                    }else if (cardLength.length() == 4){
                        if(isMyStartGame){
                            for(int j = 1;j<GameMainScreen.MyTuKuaiTop.length;j++){
                                GameMainScreen.MyTuKuaiTop[j].setPosition((j-1)*49+302,235);
                                GameMainScreen.MyTuKuaiTop[j].setVisible(true);
                            }
                        }
                        x = 302;
                    }else if (cardLength.length() == 3){
                        if(isMyStartGame){
                            for(int j = 1;j<GameMainScreen.MyTuKuaiTop.length-1;j++){
                                GameMainScreen.MyTuKuaiTop[j].setPosition((j-1)*49+326,235);
                                GameMainScreen.MyTuKuaiTop[j].setVisible(true);
                            }
                        }
                        x = 326;
                    }else if (cardLength.length() == 1){
                        if(isMyStartGame){
                            GameMainScreen.MyTuKuaiTop[2].setPosition(375,235);
                            GameMainScreen.MyTuKuaiTop[2].setVisible(true);
                        }
                        x = 375;
                    }
                    y = 235;
                    light.setVisible(true);
                    light.addAction(Actions.rotateTo(0,0.4f));
                }
                // putCardQi drops to y 430, waits as long as the deal takes (count * 0.125 s) and
                // rises back to 485; its x centres it on an 800-wide layout.
                GameMainScreen.putCardQi.addAction(Actions.sequence(Actions.moveTo((800-GameMainScreen.putCardQi.getWidth())/2, 430,0.1f),Actions.delay(cardLength.length()*delay), Actions.moveTo((800-GameMainScreen.putCardQi.getWidth())/2, 485,0.2f)));
                for(int i = 0;i<cardLength.length();i++){
                    // Each card starts as a back at (370,470) turned -90 and scaled to 0.45; after
                    // i * 0.125 s it moves to (x + 49 * i, y), plays the deal sound and turns
                    // upright, each in 0.125 s. Three cards on seat 2 land at 604, 653 and 702.
                    CardObject card = new CardObject("cardBack");
                    card.setOrigin(card.getWidth()/2,card.getHeight()/2);
                    card.setRotation(-90);
                    card.setPosition(370,470);
                    GameMainScreen.groupIndex2.addActor(card);
                    card.addAction(Actions.sequence(Actions.scaleTo(0.45f,0.45f),Actions.parallel(Actions.delay(i*delay,Actions.moveTo(i*49+x,y,0.125f)),Actions.delay(i*delay,Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            Util.playSound(Assets.fpSound);
                        }
                    })),Actions.delay(i*delay,Actions.rotateTo(0,0.125f))),Actions.scaleTo(0.45f,0.45f)
                    ));
                    // The card joins the user's cards and the seat's list; putcardList receives
                    // them in deal order.
                    user.getCards().add(card);
                    if(user.getPlayerIndex() == 1){
                        putcardListLeft.add(card);
                    }else if(user.getPlayerIndex() == 2){
                        putcardListRight.add(card);
                    }else{
                        putcardList.add(card);
                    }
                }
                // Own deal: the turn sound plays and jianjiao is hidden on all own cards, earlier
                // ones included, until the new faces are set.
                if(object.getString("id").equals(Assets.selfInfo.getId())){
                    Util.playSound(Assets.turn);
                    for(int i = 0;i<user.getCards().size();i++){
                        user.getCards().get(i).hideJianJiao();
                    }
                    // The task gives each card its face from cardobject, names it, puts it in
                    // MyPutcardMap and attaches the selection listener; only after that are isLock
                    // released and myTurn set.
                    timer.addTask(new Task(1) {

                        @Override
                        public void doTask() {
                            try {
                                System.out.println("putcardList.size():"+putcardList.size());
                                for(int i = 0;i<putcardList.size();i++){
                                    final int m = i;
                                    // Faces are assigned by index, so putcardList must hold
                                    // exactly this deal in cardobject order. Clearing it for the
                                    // own row and filling it in the deal loop keeps card i
                                    // matched to code i.
                                    putcardList.get(i).setDrawable(new TextureRegionDrawable(Util.getCard(cardobject.getString(i))));
                                    putcardList.get(i).showJianJiao();
                                    putcardList.get(i).setName(cardobject.getString(i));
                                    MyPutcardMap.put(cardobject.getString(i),putcardList.get(i));
                                    // Selection rules shared through Assets.cardObject: with
                                    // nothing selected the clicked card is highlighted and pulses
                                    // from 0.55 to 0.45. Clicking the selected card again does
                                    // nothing. Clicking another card moves the highlight when both
                                    // are in the hand; when either is in a slot, the two swap
                                    // places on screen and in the bookkeeping below.
                                    clickListener = new ClickListener(){

                                        @Override
                                        public void clicked(InputEvent event, float x, float y) {
                                            if(Assets.cardObject == null){
                                                putcardList.get(m).sethuidiao();
                                                Assets.cardObject = putcardList.get(m);
                                                Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f,0.55f,0.1f),Actions.scaleTo(0.45f,0.45f,0.1f)));
                                            }else if(!Assets.cardObject.getName().equals(putcardList.get(m).getName())){
                                                if(putcardList.get(m).isPutIn() || Assets.cardObject.isPutIn())
                                                {
                                                    // Both targets are read before either move starts,
                                                    // so the two cards trade places.
                                                    putcardList.get(m).addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(), 0.1f));
                                                    Assets.cardObject.addAction(Actions.moveTo(putcardList.get(m).getX(), putcardList.get(m).getY(), 0.1f));
                                                }else{
                                                    Assets.cardObject.removehuidiao();
                                                    putcardList.get(m).sethuidiao();
                                                    Assets.cardObject = putcardList.get(m);
                                                    Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f,0.55f,0.1f),Actions.scaleTo(0.45f,0.45f,0.1f)));
                                                }
                                                // Both in slots: the slot codes swap and both
                                                // tiJiaoCard entries are rewritten as [slot, name].
                                                // With selected A in slot 21 and clicked B in slot
                                                // 32, A ends in 32 and B in 21, and the selection is
                                                // cleared.
                                                if(putcardList.get(m).isPutIn() && Assets.cardObject.isPutIn()){
                                                    String cardPos = putcardList.get(m).getPos();
                                                    String cardPos2 = Assets.cardObject.getPos();
                                                    Assets.cardObject.setPos(cardPos);
                                                    putcardList.get(m).setPos(cardPos2);
                                                    JSONArray info = new JSONArray();
                                                    info.put(cardPos);
                                                    info.put(Assets.cardObject.getName());

                                                    JSONArray info1 = new JSONArray();
                                                    info1.put(cardPos2);
                                                    info1.put(putcardList.get(m).getName());

                                                    GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
                                                    GameMainScreen.tiJiaoCard.remove(putcardList.get(m).getName());

                                                    GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(),info);
                                                    GameMainScreen.tiJiaoCard.put(putcardList.get(m).getName(),info1);

                                                    Assets.cardObject.removehuidiao();
                                                    Assets.cardObject = null;
                                                }else if(putcardList.get(m).isPutIn() && !Assets.cardObject.isPutIn()){
                                                    Assets.cardObject.setPutIn(true);
                                                    putcardList.get(m).setPutIn(false);
                                                    Assets.cardObject.setPos(putcardList.get(m).getPos());
                                                    putcardList.get(m).setPos("");
                                                    JSONArray info = new JSONArray();
                                                    info.put(Assets.cardObject.getPos());
                                                    info.put(Assets.cardObject.getName());

                                                    GameMainScreen.tiJiaoCard.remove(putcardList.get(m).getName());
                                                    GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(),info);

                                                    MyPutcardMap.remove(Assets.cardObject.getName());
                                                    MyPutcardMap.put(putcardList.get(m).getName(),putcardList.get(m));
                                                    Assets.cardObject.removehuidiao();
                                                    Assets.cardObject = null;
                                                }else if(!putcardList.get(m).isPutIn() && Assets.cardObject.isPutIn()){
                                                    Assets.cardObject.setPutIn(false);
                                                    putcardList.get(m).setPutIn(true);
                                                    putcardList.get(m).setPos(Assets.cardObject.getPos());
                                                    Assets.cardObject.setPos("");
                                                    JSONArray info = new JSONArray();
                                                    info.put(putcardList.get(m).getPos());
                                                    info.put(putcardList.get(m).getName());

                                                    GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
                                                    GameMainScreen.tiJiaoCard.put(putcardList.get(m).getName(),info);

                                                    MyPutcardMap.remove(putcardList.get(m).getName());
                                                    MyPutcardMap.put(Assets.cardObject.getName(),Assets.cardObject);
                                                    Assets.cardObject.removehuidiao();
                                                    Assets.cardObject = null;
                                                }
                                            }
                                        }
                                    };
                                    putcardList.get(i).addListener(clickListener);
                                }
                                // With oparateTime used up, selfHaveTime turns false and the clock
                                // is stopped and dimmed to half alpha.
                                GameScreenBase.isLock = false;
                                myTurn = true;
                                if(user.oparateTime>0){
                                    user.startAct = true;
                                    user.setClockAlpha(1);
                                }else{
                                    Assets.selfHaveTime = false;
                                    user.startAct = false;
                                    user.setClockAlpha(0.5f);
                                    user.setClockGroupStop();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            super.doTask();
                        }
                    });
                }else{
                    // Another user's deal: their clock runs only if they still have time, and
                    // isLock is released at once.
                    if(user.oparateTime>0){
                        user.startAct = true;
                        user.setClockAlpha(1);
                    }
                    GameScreenBase.isLock = false;
                }
            }else {
                fantasyLand(cmdInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Deals 14-card hands to each user listed in index 1, one card every 0.1 s. Other seats and a
	 * non-playing own seat get the cards face down straight into their three rows plus one extra
	 * spot; a playing own user gets them in a single hand row that a timer task turns face up and
	 * makes selectable. Every dealt user's clock starts, a later task releases isLock, and paixu
	 * runs for the own hand.
	 */
	public void fantasyLand(JSONArray info) {

		try {
			JSONArray jsonArray = info.getJSONArray(1);
			for (int i = 0; i < jsonArray.length(); i++) {
				// Each user here also gets diquan and the fantasy badge, and a fantasyLands line
				// goes to the scroll list.
				final UserActor user = mapPlayers.get(jsonArray.getJSONObject(i).get("id"));
				user.showDiQuan();
				user.showFantasyLand();
				Label label = new Label(OFCGame.myBundle.format("fantasyLands",Util.getShortName(user.getNickName())),new Label.LabelStyle(nameBitmapFont, Color.YELLOW));
				resoultForScroll.add(label);
				final JSONArray array = jsonArray.getJSONObject(i).getJSONArray("cards");
				float time = 0.1f;
				GameMainScreen.putCardQi.addAction(Actions.sequence(Actions.moveTo((800 - GameMainScreen.putCardQi.getWidth())/2, 430, 0.1f),
						Actions.delay(time * array.length()),
						Actions.moveTo((800 - GameMainScreen.putCardQi.getWidth())/2, 485, 0.2f)));
				for (int j = 0; j < array.length(); j++) {
					final CardObject card = new CardObject("cardBack");
					card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
					card.setRotation(-90);
					card.setPosition(380, 470);
					int x = 0, y = 0;
					GameMainScreen.groupIndex2.addActor(card);
					// Seat 1 layout by deal index j: 0-4 on the y 278 row from x 8, 5-9 on y 343
					// from x 8 (5 * 49 - 237 = 8), 10-12 on y 408 from x 57, and card 13 at x 13 *
					// 49 - 384 = 253, just right of the five y 278 cards.
					if (user.getPlayerIndex()==1) {
						if (j < 5) {
							x = j * 49 + 8;
							y = 278;
						} else if (j >= 5 && j < 10) {
							x = j * 49 - 237;
							y = 343;
						} else if (j >= 10 && j < 13) {
							x = j * 49 - 433;
							y = 408;
						} else {
							x = j * 49 - 384;
							y = 278;
						}
						putcardListLeft.add(card); 
					} else if (user.getPlayerIndex()==2) {
						if (j < 5) {
							x = j * 49 + 555;
							y = 278;
						} else if (j >= 5 && j < 10) {
							x = j * 49 + 310;
							y = 343;
						} else if (j >= 10 && j < 13) {
							x = j * 49 + 114;
							y = 408;
						} else {
							x = j * 49 - 131;
							y = 278;
						}
						putcardListRight.add(card);
					} else {
						// Own seat not playing: rows at y 39, 104 and 169 starting at x 277, 277
						// and 326, and card 13 at (375,234); these cards also go to
						// putcardListZhong.
						if (!isMyStartGame) {
						if (j < 5) {
							x = j * 49 + 277;
							y = 39;
						} else if (j >= 5 && j < 10) {
							x = j * 49 + 32;
							y = 104;
						} else if (j >= 10 && j < 13) {
							x = j * 49 - 164;
							y = 169;
						} else {
							x = j * 49 - 262;
							y = 234;
						}
						putcardList.add(card);
						putcardListZhong.add(card);
						}else {
							// First fantasy deal for a playing own user: the top markers hide and
							// every own marker and the own avatar move up 35 px, once, guarded by
							// tukuaiMoveUp.
							if (!tukuaiMoveUp) {
								for (int j1 = 0; j1 < GameMainScreen.MyTuKuaiTop.length; j1++) {
									GameMainScreen.MyTuKuaiTop[j1].setVisible(false);
								}
								for (myRedKuai tukuai : GameMainScreen.mapMyTuKuai.values()) {
									tukuai.addAction(Actions.moveBy(0, 35, 0.1f));
								}
								mapPlayers.get(Assets.selfInfo.getId()).addAction(Actions.moveBy(0, 35, 0.1f));
								tukuaiMoveUp = true;
							}
							putcardList.add(card);
							// Hand row at y 4 with 49 px spacing from x 50; card 13 lands at 687.
							x = j * 49 + 50;
							y = 4;
							final int m = j;
							// Turns the dealt card face up and makes it selectable.
							timer.addTask(new Task(1) {
								
								@Override
								public void doTask() {
									// m is the deal index, so array.getString(m) is this card's
									// code; the face, the name and the MyPutcardMap key all come
									// from it.
									try {
										card.setDrawable(new TextureRegionDrawable(Util.getCard(array.getString(m))));
										card.setName(array.getString(m));
										MyPutcardMap.put(array.getString(m), card);
										// The same selection rules as in putCard, with the
										// both-in-hand check tested first; a click on the already
										// selected card is ignored.
										clickListener = new ClickListener() {
											@Override
											public void clicked(InputEvent event, float x, float y) {
												if (Assets.cardObject == null) {
													card.sethuidiao();
													Assets.cardObject = card;
													Assets.cardObject.addAction(Actions.sequence(
															Actions.scaleTo(0.55f, 0.55f, 0.1f),
															Actions.scaleTo(0.45f, 0.45f, 0.1f)));
												} else {
													if (!Assets.cardObject.getName().equals(card.getName())) {
														if (!card.isPutIn()&&!Assets.cardObject.isPutIn()) {
															Assets.cardObject.removehuidiao();
															card.sethuidiao();
															Assets.cardObject = card;
															Assets.cardObject.addAction(Actions.sequence(
																	Actions.scaleTo(0.55f, 0.55f, 0.1f),
																	Actions.scaleTo(0.45f, 0.45f, 0.1f)));
														} else {
															card.addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(), 0.1f));
															Assets.cardObject.addAction(Actions.moveTo(card.getX(), card.getY(), 0.1f));
														}
														if (card.isPutIn()&&Assets.cardObject.isPutIn()) {
															String string1 = card.getPos();
															String string2 = Assets.cardObject.getPos();
															Assets.cardObject.setPos(string1);
															card.setPos(string2); 
															JSONArray info1 = new JSONArray();
															info1.put(string1);
															info1.put(Assets.cardObject.getName());
															JSONArray info2 = new JSONArray();
															info2.put(string2);
															info2.put(card.getName());															
															GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
															GameMainScreen.tiJiaoCard.remove(card.getName());
															GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), info1);
															GameMainScreen.tiJiaoCard.put(card.getName(), info2);
															Assets.cardObject.removehuidiao();
															Assets.cardObject = null;
														}else if (card.isPutIn()&&!Assets.cardObject.isPutIn()) {
															Assets.cardObject.setPutIn(true);
															card.setPutIn(false);
															Assets.cardObject.setPos(card.getPos());
															card.setPos("");
															JSONArray info1 = new JSONArray();
															info1.put(Assets.cardObject.getPos());
															info1.put(Assets.cardObject.getName());														
															GameMainScreen.tiJiaoCard.remove(card.getName());
															GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), info1);
															MyPutcardMap.remove(Assets.cardObject.getName());
															MyPutcardMap.put(card.getName(), card);
															Assets.cardObject.removehuidiao();
															Assets.cardObject = null; 
														}else if (!card.isPutIn()&&Assets.cardObject.isPutIn()) {
															Assets.cardObject.setPutIn(false);
															card.setPutIn(true);
															card.setPos(Assets.cardObject.getPos());
															Assets.cardObject.setPos("");
															JSONArray info1 = new JSONArray();
															info1.put(card.getPos());
															info1.put(card.getName());														
															GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
															GameMainScreen.tiJiaoCard.put(card.getName(), info1);
															MyPutcardMap.remove(card.getName());
															MyPutcardMap.put(Assets.cardObject.getName(), Assets.cardObject);
															Assets.cardObject.removehuidiao();
															Assets.cardObject = null;
														}
													}
												}
											}
										};
										card.addListener(clickListener);
										myTurn = true;
									} catch (JSONException e) {
										e.printStackTrace();
									}
									super.doTask();
								}
							});
						}
					}
				
					// Deal animation as in putCard but with a 0.1 s step and 0.15 s moves, so card
					// 13 starts moving after 1.3 s.
					card.addAction(Actions.sequence(Actions.scaleTo(0.45f, 0.45f),
							Actions.parallel(Actions.delay(time * j, Actions.moveTo(x, y, 0.15f)),
									Actions.delay(time * j, Actions.run(new Runnable() {
										@Override
										public void run() {
											Util.playSound(Assets.fpSound);
										}
									})), Actions.delay(time * j, Actions.rotateTo(0, 0.15f))),
							Actions.scaleTo(0.45f, 0.45f)));
					
					user.getCards().add(card);
					// Each dealt user's clock is started at full alpha.
					user.startAct =true;
					user.setClockAlpha(1);
				}
				// Releases the isLock flag that putCard set before handing the deal to this
				// method.
				timer.addTask(new Task(2) {

					public void doTask() {
						GameScreenBase.isLock = false;
					}
				});
				
				

				// For the own user paixu runs in a later task, which shows the sort buttons.
				if (user.getId().equals(Assets.selfInfo.getId())) {
					timer.addTask(new Task(2) {
						public void doTask() {
							paixu();
						}
					});
				}

			}
			// The scroll panel is laid out once, after every fantasy line has been added.
			reSetResultScrollPanel();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the two sort orders from the cards still in the hand: four groups by the last letter
	 * a, b, c or d, each sorted by ComparatorUser and joined into cardName_hua, and all cards
	 * sorted by point alone into cardName_daxiao. No card moves here; it only fills the lists and
	 * shows huase, daxiao and reRank. A name ending in any other letter appears only in
	 * cardName_daxiao.
	 */
	public void paixu() {
		List<CardObject> aList = new ArrayList<CardObject>();
		List<CardObject> bList = new ArrayList<CardObject>();
		List<CardObject> cList = new ArrayList<CardObject>();
		List<CardObject> dList = new ArrayList<CardObject>();
		cardName_daxiao.clear();
		for (CardObject card : MyPutcardMap.values()) {
			if (card.getName().endsWith("a")) {
				aList.add(card);
			}
			if (card.getName().endsWith("b")) {
				bList.add(card);
			}
			if (card.getName().endsWith("c")) {
				cList.add(card);
			}
			if (card.getName().endsWith("d")) {
				dList.add(card);
			}
			cardName_daxiao.add(card);
		}
		ComparatorUser comparator = new ComparatorUser(); 
		// For a hand of 13a, 1b and 5a, cardName_hua becomes 13a, 5a, 1b and cardName_daxiao
		// becomes 1b, 13a, 5a, since ComparatorUser counts point 1 as 14 and sorts high first.
		// Collections.sort is stable, so equal points keep map iteration order.
		Collections.sort(aList, comparator);
		Collections.sort(bList, comparator);
		Collections.sort(cList, comparator);
		Collections.sort(dList, comparator);
		cardName_hua.clear();
		for (int i = 0; i < aList.size(); i++) {
			cardName_hua.add(aList.get(i));
		}
		for (int i = 0; i < bList.size(); i++) {
			cardName_hua.add(bList.get(i));
		}
		for (int i = 0; i < cList.size(); i++) {
			cardName_hua.add(cList.get(i));
		}
		for (int i = 0; i < dList.size(); i++) {
			cardName_hua.add(dList.get(i));
		}
		huase.setVisible(true);
		Collections.sort(cardName_daxiao, comparator);
		daxiao.setVisible(true);
		reRank.setVisible(true);
	}

	/**
	 * Restores fantasy hands; index 1 holds one array per user: [id, time left, cards, state].
	 * Empty cards give 14 face-down backs laid out at once; state 1 means the cards are already
	 * set, so each [slot, name] pair goes onto its marker and is scored; otherwise the 14 names
	 * are the own hand, shown face up with listeners and sorted. Each user's time is stored, and
	 * their clock starts when it is not zero.
	 */
	public void fantasyInfo(JSONArray info) {
		try {
			JSONArray jsonArray = info.getJSONArray(1);
			for (int i = 0; i < jsonArray.length(); i++) {
				String id = jsonArray.getJSONArray(i).getString(0);
				UserActor user = mapPlayers.get(id);
				int oparateTime = jsonArray.getJSONArray(i).getInt(1);
				user.setOparateTime(oparateTime);
				if (jsonArray.getJSONArray(i).getJSONArray(2).length()==0) {
					// The same row layout as fantasyLand but placed without animation; seat 0's
					// 14th back sits at (376,235).
					for (int j = 0; j < 14; j++) {
						final CardObject card = new CardObject("cardBack");
						card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
						card.setScale(0.45f);
						int x = 0, y = 0;
						GameMainScreen.groupIndex2.addActor(card);
						if (user.getPlayerIndex() ==1) {
							if (j < 5) {
								x = j * 49 + 8;
								y = 278;
							} else if (j >= 5 && j < 10) {
								x = j * 49 - 237;
								y = 343;
							} else if (j >= 10 && j < 13) {
								x = j * 49 - 433;
								y = 408;
							} else {
								x = j * 49 - 384;
								y = 278;
							}
							card.setPosition(x, y);
							putcardListLeft.add(card);
						} else if (user.getPlayerIndex()==2) {
							if (j < 5) {
								x = j * 49 + 555;
								y = 278;
							} else if (j >= 5 && j < 10) {
								x = j * 49 + 310;
								y = 343;
							} else if (j >= 10 && j < 13) {
								x = j * 49 + 114;
								y = 408;
							} else {
								x = j * 49 - 131;
								y = 278;
							}
							card.setPosition(x, y);
							putcardListRight.add(card);
						} else if (user.getPlayerIndex()==0) {
							if (j < 5) {
								x = j * 49 + 277;
								y = 39;
							} else if (j >= 5 && j < 10) {
								x = j * 49 + 32;
								y = 104;
							} else if (j >= 10 && j < 13) {
								x = j * 49 - 164;
								y = 169;
							} else {
								x = 376;
								y = 235;
							}
							card.setPosition(x, y);
							putcardList.add(card);
							putcardListZhong.add(card);
						}
						user.getCards().add(card);
					}
				}else{
					// Set hands are laid on mapMyTuKuai markers and filed into the own row lists
					// by slot code: 31-35 third row, 21-25 second, any other code first; check(0)
					// then scores the complete rows.
					if (jsonArray.getJSONArray(i).getInt(3) == 1) {
						JSONArray jsonArray2 =jsonArray.getJSONArray(i).getJSONArray(2);
						 for (int j = 0; j < jsonArray2.length(); j++) {
							String cardName = jsonArray2.getJSONArray(j).getString(1);
							CardObject card = new CardObject(cardName);
							String tukuaiString = jsonArray2.getJSONArray(j).getString(0);
							myRedKuai myRedKuai = GameMainScreen.mapMyTuKuai.get(tukuaiString);
							card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
							card.setScale(0.45f);
							card.setName(cardName);
							card.setPosition(myRedKuai.getX(), myRedKuai.getY());
							// The marker is added to groupIndex1 before the card, so the card is
							// drawn above it.
							GameMainScreen.groupIndex1.addActor(myRedKuai);
							GameMainScreen.groupIndex1.addActor(card);
							user.getCards().add(card);
							if (Integer.parseInt(tukuaiString)>=31&&Integer.parseInt(tukuaiString)<36) {
								GameMainScreen.myThirdDunList.add(cardName);
								user.thirdDunNames.add(cardName);
							}else if (Integer.parseInt(tukuaiString)>=21&&Integer.parseInt(tukuaiString)<26) {
								GameMainScreen.mySecondDunList.add(cardName);
								user.secondDunNames.add(cardName);
							}else {
								GameMainScreen.myFirstDunList.add(cardName);
								user.firstDunNames.add(cardName);
								
							}
						}
						 check(0);
						 System.out.println("31 :return");
					} else {
					// Own hand not set yet: the markers and avatar rise 35 px once, then the 14
					// names become face-up cards at x 50 + 50 * j, y 4, the same places reRank's
					// 400 - 14 * 25 + 50 * i gives.
					System.out.println("tukuaiMoveUp:"+tukuaiMoveUp);
					if (!tukuaiMoveUp) {
						for (int j1 = 0; j1 < GameMainScreen.MyTuKuaiTop.length; j1++) {
							GameMainScreen.MyTuKuaiTop[j1].setVisible(false);
						}
						for (myRedKuai tukuai : GameMainScreen.mapMyTuKuai.values()) {
							tukuai.addAction(Actions.moveBy(0, 35));
						}
						mapPlayers.get(Assets.selfInfo.getId()).addAction(Actions.moveBy(0, 35));
						tukuaiMoveUp = true;
					}
					for (int j = 0; j < 14; j++) {
						final CardObject card = new CardObject(jsonArray.getJSONArray(i).getJSONArray(2).getString(j));
						card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
						card.setScale(0.45f);
						int x = 46 + 4 + j * 50;
						int y = 4;
						card.setPosition(x, y);
						card.setName(jsonArray.getJSONArray(i).getJSONArray(2).getString(j));
						GameMainScreen.groupIndex2.addActor(card);
						putcardList.add(card);
						user.getCards().add(card);
						MyPutcardMap.put(card.getName(), card);
						// The same selection rules as in fantasyLand; the card is captured
						// directly instead of looked up by index.
						clickListener = new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								if (Assets.cardObject == null) {
									card.sethuidiao();
									Assets.cardObject = card;
									Assets.cardObject.addAction(
											Actions.sequence(Actions.scaleTo(0.55f, 0.55f, 0.1f), Actions.scaleTo(0.45f, 0.45f, 0.1f)));
								} else {
									if (!Assets.cardObject.getName().equals(card.getName())) {
										if (!card.isPutIn()&&!Assets.cardObject.isPutIn()) {
											Assets.cardObject.removehuidiao();
											card.sethuidiao();
											Assets.cardObject = card;
											Assets.cardObject.addAction(
													Actions.sequence(Actions.scaleTo(0.55f, 0.55f, 0.1f), Actions.scaleTo(0.45f, 0.45f, 0.1f)));
										} else {
											card.addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(), 0.1f));
											Assets.cardObject.addAction(Actions.moveTo(card.getX(), card.getY(), 0.1f));
										}
										if (card.isPutIn()&&Assets.cardObject.isPutIn()) {
											String string1 = card.getPos();
											String string2 = Assets.cardObject.getPos();
											Assets.cardObject.setPos(string1);
											card.setPos(string2); 
											JSONArray info1 = new JSONArray();
											info1.put(string1);
											info1.put(Assets.cardObject.getName());
											JSONArray info2 = new JSONArray();
											info2.put(string2);
											info2.put(card.getName());															
											GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
											GameMainScreen.tiJiaoCard.remove(card.getName());
											GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), info1);
											GameMainScreen.tiJiaoCard.put(card.getName(), info2);
											Assets.cardObject.removehuidiao();
											Assets.cardObject = null;
										}else if (card.isPutIn()&&!Assets.cardObject.isPutIn()) {
											Assets.cardObject.setPutIn(true);
											card.setPutIn(false);
											Assets.cardObject.setPos(card.getPos());
											card.setPos("");
											JSONArray info1 = new JSONArray();
											info1.put(Assets.cardObject.getPos());
											info1.put(Assets.cardObject.getName());														
											GameMainScreen.tiJiaoCard.remove(card.getName());
											GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), info1);
											MyPutcardMap.remove(Assets.cardObject.getName());
											MyPutcardMap.put(card.getName(), card);
											Assets.cardObject.removehuidiao();
											Assets.cardObject = null; 
										}else if (!card.isPutIn()&&Assets.cardObject.isPutIn()) {
											Assets.cardObject.setPutIn(false);
											card.setPutIn(true);
											card.setPos(Assets.cardObject.getPos());
											Assets.cardObject.setPos("");
											JSONArray info1 = new JSONArray();
											info1.put(card.getPos());
											info1.put(card.getName());														
											GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
											GameMainScreen.tiJiaoCard.put(card.getName(), info1);
											MyPutcardMap.remove(card.getName());
											MyPutcardMap.put(Assets.cardObject.getName(), Assets.cardObject);
											Assets.cardObject.removehuidiao();
											Assets.cardObject = null;
										}
									}
								}
							}
						};
						card.addListener(clickListener);
						 
					}
					myTurn = true;
					paixu();
					}
				} 
                // A user with time left gets a running clock; every user in the message gets the
                // fantasy badge.
                if (user.getOparateTime()!=0) { 
                	user.startAct =true;
                	user.setClockAlpha(1);
				}
                user.showFantasyLand();	  
                
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

    /**
     * Another user's fantasy throw: index 1 names the user, whose clock stops and dims. The last
     * card actor in their hand is removed and a small back joins their throw pile, stacked 2 px
     * higher per earlier card, so the third throw on seat 1 sits at y 2 * 2 + 220 = 224. The own
     * user's throw is not drawn here.
     */
    public void fantasyTijiao(JSONArray info) {
        UserActor user;
        try {
            user = GameLogic.mapPlayers.get(info.getString(1));
            user.startAct = false;
            user.setClockGroupStop();
            user.setClockAlpha(0.5f);
            if (user.getPlayerIndex() == 1) {
                // Seat 1 piles at x 5 from y 220, seat 2 at x 768 from y 220, and seat 0 at x 227
                // from y 104.
                user.getCards().get(user.getCards().size() - 1).remove();
                user.getCards().remove(user.getCards().size() - 1);
                CardObject fantasyCardMan = new CardObject("cardBack");
                fantasyCardMan.setOrigin(fantasyCardMan.getWidth() / 2.0f, fantasyCardMan.getHeight() / 2.0f);
                fantasyCardMan.setScale(0.25f);
                fantasyCardMan.setPosition(5f, user.getThrowCards().size() * 2 + 220);
                GameMainScreen.groupIndex1.addActor(fantasyCardMan);
                user.getThrowCards().add(fantasyCardMan);
            } else if (user.getPlayerIndex() == 2) {
                user.getCards().get(user.getCards().size() - 1).remove();
                user.getCards().remove(user.getCards().size() - 1);
                CardObject fantasyCardWom = new CardObject("cardBack");
                fantasyCardWom.setOrigin(fantasyCardWom.getWidth() / 2.0f, fantasyCardWom.getHeight() / 2.0f);
                fantasyCardWom.setScale(0.25f);
                fantasyCardWom.setPosition(768f, user.getThrowCards().size() * 2 + 220);
                GameMainScreen.groupIndex1.addActor(fantasyCardWom);
                user.getThrowCards().add(fantasyCardWom);
            } else {
                if (!info.getString(1).equals(Assets.selfInfo.getId())) {
                    user.getCards().get(user.getCards().size() - 1).remove();
                    user.getCards().remove(user.getCards().size() - 1);
                    CardObject fantasyCard = new CardObject("cardBack");
                    fantasyCard.setOrigin(fantasyCard.getWidth() / 2.0f, fantasyCard.getHeight() / 2.0f);
                    fantasyCard.setScale(0.25f);
                    fantasyCard.setPosition(227f, user.getThrowCards().size() * 2 + 104);
                    GameMainScreen.groupIndex1.addActor(fantasyCard);
                    user.getThrowCards().add(fantasyCard);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renames a user: index 1 holds [old id, new id]. The actor keeps its place in listPlayers;
     * only the map key changes.
     */
    public void updateId(JSONArray info) {
        UserActor user;
        try {
            user = GameLogic.mapPlayers.get(info.getJSONArray(1).getString(0));
            user.setId(info.getJSONArray(1).getString(1));
            GameLogic.mapPlayers.remove(info.getJSONArray(1).getString(0));
            GameLogic.mapPlayers.put(info.getJSONArray(1).getString(1), user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reveals a user's placed cards: index 1 is the id, index 2 an array of [slot, name] pairs and
     * index 3 the remaining time. For seats 1 and 2 the face-down row is replaced by face-up cards
     * on the seat's markers, filed into row lists and scored. For seat 0, own placed cards move
     * onto their markers or, for a non-playing own seat, are redrawn like the others. The clock
     * stops first and the new time is stored last.
     */
    public void openOtherCards(JSONArray info) {
        UserActor user;
        JSONArray array;
        try {
            user = GameLogic.mapPlayers.get(info.getString(1));
            array = info.getJSONArray(2);
            user.startAct = false;
            user.setClockGroupStop();
            user.setClockAlpha(0.5f);
            Util.playSound(Assets.showCard);
            if (user.getPlayerIndex() == 1) {
                // Seat 1: the dealt backs go first, then each card is drawn at the mapLeft marker
                // of its slot and filed by slot code (31-35 third, 21-25 second, others first).
                for (int j = 0; j < putcardListLeft.size(); j++) {
                    putcardListLeft.get(j).remove();
                }
                putcardListLeft.clear();
                for (int j = 0; j < user.getCards().size(); j++) {
                    user.getCards().get(j).hideJianJiao();
                }
                for (int i = 0; i < array.length(); i++) {
                    CardObject pp = new CardObject(array.getJSONArray(i).getString(1));
                    Image img = GameLogic.mapLeft.get(array.getJSONArray(i).getString(0));
                    pp.setOrigin(pp.getWidth() / 2.0f, pp.getHeight() / 2.0f);
                    pp.setScale(0.45f);
                    pp.showJianJiao();
                    pp.setName(array.getJSONArray(i).getString(1));
                    pp.setPosition(img.getX(), img.getY());
                    GameMainScreen.groupIndex1.addActor(pp);
                    user.getCards().add(pp);
                    if (array.getJSONArray(i).getInt(0) >= 31 && array.getJSONArray(i).getInt(0) < 36) {
                        GameMainScreen.leftThirdDunList.add(array.getJSONArray(i).getString(1));
                        user.thirdDunNames.add(array.getJSONArray(i).getString(1));
                    } else if (array.getJSONArray(i).getInt(0) >= 21 && array.getJSONArray(i).getInt(0) < 26) {
                        GameMainScreen.leftSecondDunList.add(array.getJSONArray(i).getString(1));
                        user.secondDunNames.add(array.getJSONArray(i).getString(1));
                    } else {
                        GameMainScreen.leftFirstDunList.add(array.getJSONArray(i).getString(1));
                        user.firstDunNames.add(array.getJSONArray(i).getString(1));
                    }
                }
                // check(1) scores only rows these cards completed.
                check(1);
                // When exactly two cards are revealed, a small back is also added to the seat's
                // throw pile at x 5.
                if (array.length() == 2) {
                    CardObject fantasyCardMan = new CardObject("cardBack");
                    fantasyCardMan.setOrigin(fantasyCardMan.getWidth() / 2.0f, fantasyCardMan.getHeight() / 2.0f);
                    fantasyCardMan.setScale(0.25f);
                    fantasyCardMan.setPosition(5f, user.getThrowCards().size() * 2 + 220);
                    GameMainScreen.groupIndex1.addActor(fantasyCardMan);
                    user.getThrowCards().add(fantasyCardMan);
                }
            } else if (user.getPlayerIndex() == 2) {
                for (int j = 0; j < putcardListRight.size(); j++) {
                    putcardListRight.get(j).remove();
                }
                putcardListRight.clear();
                for (int j = 0; j < user.getCards().size(); j++) {
                    user.getCards().get(j).hideJianJiao();
                }
                for (int i = 0; i < array.length(); i++) {
                    CardObject pp = new CardObject(array.getJSONArray(i).getString(1));
                    Image img = GameLogic.mapRight.get(array.getJSONArray(i).getString(0));
                    pp.setOrigin(pp.getWidth() / 2.0f, pp.getHeight() / 2.0f);
                    pp.setScale(0.45f);
                    pp.showJianJiao();
                    pp.setName(array.getJSONArray(i).getString(1));
                    pp.setPosition(img.getX(), img.getY());
                    GameMainScreen.groupIndex1.addActor(pp);
                    user.getCards().add(pp);
                    if (array.getJSONArray(i).getInt(0) >= 31 && array.getJSONArray(i).getInt(0) < 36) {
                        GameMainScreen.rightThirdDunList.add(array.getJSONArray(i).getString(1));
                        user.thirdDunNames.add(array.getJSONArray(i).getString(1));
                    } else if (array.getJSONArray(i).getInt(0) >= 21 && array.getJSONArray(i).getInt(0) < 26) {
                        GameMainScreen.rightSecondDunList.add(array.getJSONArray(i).getString(1));
                        user.secondDunNames.add(array.getJSONArray(i).getString(1));
                    } else {
                        GameMainScreen.rightFirstDunList.add(array.getJSONArray(i).getString(1));
                        user.firstDunNames.add(array.getJSONArray(i).getString(1));
                    }
                }
                check(2);
                if (array.length() == 2) {
                    CardObject fantasyCardWom = new CardObject("cardBack");
                    fantasyCardWom.setOrigin(fantasyCardWom.getWidth() / 2.0f, fantasyCardWom.getHeight() / 2.0f);
                    fantasyCardWom.setScale(0.25f);
                    fantasyCardWom.setPosition(768f, user.getThrowCards().size() * 2 + 220);
                    GameMainScreen.groupIndex1.addActor(fantasyCardWom);
                    user.getThrowCards().add(fantasyCardWom);
                }
            } else {
                // Own seat: the turn ends, so myTurn and the selection are cleared before any card
                // moves.
                myTurn = false;
                Assets.cardObject = null;
                System.out.println("tukuaiMoveUp:" + tukuaiMoveUp);
                // After a fantasy hand: placed cards slide onto their markers and are marked
                // putIn, the rest get setThrowCardListener with 35f, and markers, avatar and all
                // own cards slide back down 35 px after 0.2 s; the sort buttons hide.
                if (tukuaiMoveUp) {
                    tukuaiMoveUp = false;
                    for (int i = 0; i < array.length(); i++) {
                        for (int j = 0; j < putcardList.size(); j++) {
                            // Each revealed name is matched against putcardList to find the actor
                            // to move; adding the marker and then the card to groupIndex1 draws
                            // the card above its marker.
                            if (array.getJSONArray(i).getString(1).equals(putcardList.get(j).getName())) {
                                String dun = array.getJSONArray(i).getString(0);
                                myRedKuai tiaojin = GameMainScreen.mapMyTuKuai.get(dun);
                                putcardList.get(j).addAction(Actions.moveTo(tiaojin.getX(), tiaojin.getY(), 0.15f));
                                GameMainScreen.groupIndex1.addActor(tiaojin);
                                GameMainScreen.groupIndex1.addActor(putcardList.get(j));
                                putcardList.get(j).setPutIn(true);
                                putcardList.get(j).removehuidiao();
                                if (Integer.parseInt(dun) >= 31 && Integer.parseInt(dun) < 36) {
                                    GameMainScreen.myThirdDunList.add(array.getJSONArray(i).getString(1));
                                    user.thirdDunNames.add(array.getJSONArray(i).getString(1));
                                } else if (Integer.parseInt(dun) >= 21 && Integer.parseInt(dun) < 26) {
                                    GameMainScreen.mySecondDunList.add(array.getJSONArray(i).getString(1));
                                    user.secondDunNames.add(array.getJSONArray(i).getString(1));
                                } else {
                                    GameMainScreen.myFirstDunList.add(array.getJSONArray(i).getString(1));
                                    user.firstDunNames.add(array.getJSONArray(i).getString(1));
                                }
                            }
                        }
                    }

                    check(0);
                    for (int m = 0; m < putcardList.size(); m++) {
                        if (!putcardList.get(m).isPutIn()) {
                            GameMainScreen.setThrowCardListener(putcardList.get(m), 35f);
                        }
                    }

                    for (myRedKuai kuai : GameMainScreen.mapMyTuKuai.values()) {
                        kuai.addAction(Actions.delay(0.2f, Actions.moveBy(0.0f, -35f, 0.1f)));
                    }
                    mapPlayers.get(Assets.selfInfo.getId()).addAction(Actions.delay(0.2f, Actions.moveBy(0.0f, -35f, 0.1f)));
                    huase.setVisible(false);
                    daxiao.setVisible(false);
                    reRank.setVisible(false);
                    UserActor me = mapPlayers.get(Assets.selfInfo.getId());
                    for (int n = 0; n < me.getCards().size(); n++) {
                        me.getCards().get(n).addAction(Actions.delay(0.2f, Actions.moveBy(0.0f, -35f, 0.1f)));
                    }
                } else {
                    System.out.println("isMyStartGame:" + isMyStartGame);
                    // Own seat not playing this hand: the backs in putcardList and
                    // putcardListZhong are removed and replaced by revealed cards at the
                    // mapMyTuKuai markers, scored with check(0), with a throw back at x 227 when
                    // two cards arrive.
                    if (!isMyStartGame) {
                        for (int j = 0; j < putcardList.size(); j++) {
                            putcardList.get(j).remove();
                        }
                        putcardList.clear();
                        for (int j = 0; j < user.getCards().size(); j++) {
                            user.getCards().get(j).hideJianJiao();
                        }
                        for (int j = 0; j < putcardListZhong.size(); j++) {
                            putcardListZhong.get(j).remove();
                        }
                        putcardListZhong.clear();
                        for (int i = 0; i < array.length(); i++) {
                            CardObject pp = new CardObject(array.getJSONArray(i).getString(1));
                            myRedKuai img = GameMainScreen.mapMyTuKuai.get(array.getJSONArray(i).getString(0));
                            pp.setOrigin(pp.getWidth() / 2.0f, pp.getHeight() / 2.0f);
                            pp.setScale(0.45f);
                            pp.showJianJiao();
                            pp.setName(array.getJSONArray(i).getString(1));
                            pp.setPosition(img.getX(), img.getY());
                            GameMainScreen.groupIndex1.addActor(pp);
                            user.getCards().add(pp);
                            if (array.getJSONArray(i).getInt(0) >= 31 && array.getJSONArray(i).getInt(0) < 36) {
                                GameMainScreen.myThirdDunList.add(array.getJSONArray(i).getString(1));
                                user.thirdDunNames.add(array.getJSONArray(i).getString(1));
                            } else if (array.getJSONArray(i).getInt(0) >= 21 && array.getJSONArray(i).getInt(0) < 26) {
                                GameMainScreen.mySecondDunList.add(array.getJSONArray(i).getString(1));
                                user.secondDunNames.add(array.getJSONArray(i).getString(1));
                            } else {
                                GameMainScreen.myFirstDunList.add(array.getJSONArray(i).getString(1));
                                user.firstDunNames.add(array.getJSONArray(i).getString(1));
                            }
                        }
                        check(0);
                        if (array.length() == 2) {
                            CardObject fantasyCard = new CardObject("cardBack");
                            fantasyCard.setOrigin(fantasyCard.getWidth() / 2.0f, fantasyCard.getHeight() / 2.0f);
                            fantasyCard.setScale(0.25f);
                            fantasyCard.setPosition(227f, user.getThrowCards().size() * 2 + 104);
                            GameMainScreen.groupIndex1.addActor(fantasyCard);
                            user.getThrowCards().add(fantasyCard);
                        }
                    } else {
                        // Own normal turn: placed cards move onto their markers and are filed and
                        // scored; cards left in the hand get setThrowCardListener with offset 0,
                        // and the top markers hide.
                        for (int i = 0; i < array.length(); i++) {
                            for (int j = 0; j < putcardList.size(); j++) {
                                if (array.getJSONArray(i).getString(1).equals(putcardList.get(j).getName())) {
                                    String dun = array.getJSONArray(i).getString(0);
                                    myRedKuai tiaojin = GameMainScreen.mapMyTuKuai.get(dun);
                                    putcardList.get(j).addAction(Actions.moveTo(tiaojin.getX(), tiaojin.getY(), 0.15f));
                                    GameMainScreen.groupIndex1.addActor(tiaojin);
                                    GameMainScreen.groupIndex1.addActor(putcardList.get(j));
                                    putcardList.get(j).setPutIn(true);
                                    putcardList.get(j).removehuidiao();
                                    if (Integer.parseInt(dun) >= 31 && Integer.parseInt(dun) < 36) {
                                        GameMainScreen.myThirdDunList.add(array.getJSONArray(i).getString(1));
                                        user.thirdDunNames.add(array.getJSONArray(i).getString(1));
                                    } else if (Integer.parseInt(dun) >= 21 && Integer.parseInt(dun) < 26) {
                                        GameMainScreen.mySecondDunList.add(array.getJSONArray(i).getString(1));
                                        user.secondDunNames.add(array.getJSONArray(i).getString(1));
                                    } else {
                                        GameMainScreen.myFirstDunList.add(array.getJSONArray(i).getString(1));
                                        user.firstDunNames.add(array.getJSONArray(i).getString(1));
                                    }
                                }
                            }
                        }
                        check(0);
                        for (int m = 0; m < putcardList.size(); m++) {
                            if (!putcardList.get(m).isPutIn()) {
                                GameMainScreen.setThrowCardListener(putcardList.get(m), 0f);
                            }
                        }
                        for (int n = 0; n < GameMainScreen.MyTuKuaiTop.length; n++) {
                            GameMainScreen.MyTuKuaiTop[n].setVisible(false);
                        }
                    }
                }
                // MyPutcardMap and tiJiaoCard are emptied so the next own deal starts with no
                // placements.
                MyPutcardMap.clear();
                GameMainScreen.tiJiaoCard.clear();
            }
            // Index 3 is read last, so a missing value still leaves the cards drawn.
            int time = info.getInt(3);
            user.setOparateTime(time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Own time ran out: the tiJiao control hides and the user's time is set to 0. self is set only
     * once addUser has seated the own user.
     */
    public void timeOut() {
        Assets.selfHaveTime = false;
        GameMainScreen.tiJiao.setVisible(false);
        self.setOparateTime(0);
        OFCGame.showMessage(OFCGame.myBundle.get("timeOut"), stage.getRoot());
    }

    /**
     * MathUtils.random(0, 1) includes both ends, so each sound has an even chance.
     */
    public void playSound(Sound s1, Sound s2) {
        int i = MathUtils.random(0, 1);
        switch (i) {
            case 0:
                Util.playSound(s1);
                break;
            case 1:
                Util.playSound(s2);
                break;
        }
    }

    /**
     * 游戏结束
     */
    public void gameOver(JSONArray info) {

        // Ends a hand. Row lists are emptied first so no later check call scores this hand's rows
        // again; the rest shows each user's results and the pairwise row comparisons, then hands
        // cleanup to gameStop after 8 s.
        GameMainScreen.myFirstDunList.clear();
        GameMainScreen.mySecondDunList.clear();
        GameMainScreen.myThirdDunList.clear();

        GameMainScreen.leftFirstDunList.clear();
        GameMainScreen.leftSecondDunList.clear();
        GameMainScreen.leftThirdDunList.clear();

        GameMainScreen.rightFirstDunList.clear();
        GameMainScreen.rightSecondDunList.clear();
        GameMainScreen.rightThirdDunList.clear();

        light.setVisible(false);
        for (int i = 0; i < listPlayers.size(); i++) {
            listPlayers.get(i).closeDiQuan();
        }
        // isLock stays set through the results and is released by gameStop.
        GameScreenBase.isLock = true;

        myTurn = false;
        Assets.selfHaveTime = true;
        GameMainScreen.noNeedCardHeighth = 104.0F;
        Util.playSound(Assets.end);

        hideAllUserReay();

        putcardList.clear();


        // If the own throw pile is face up, each card slides to (227, 2m + 109) while it flips: x
        // scale to 0, drawable swapped for a back, x scale back to 0.25. The flag is then toggled
        // back.
        if (GameMainScreen.isShowThrowCard) {
            for (int i = 0; i < GameMainScreen.myThrowCardList.size(); i++) {
                final int m = i;
                GameMainScreen.myThrowCardList.get(m).addAction(Actions.parallel(Actions.moveTo(227.0F, m * 2 + 109, 0.2F), Actions.sequence(new Action[]{Actions.scaleTo(0.0F, 0.25F, 0.1F), Actions.run(new Runnable() {
                    public void run() {
                        CardObject teee = GameMainScreen.myThrowCardList.get(m);
                        teee.setDrawable(new TextureRegionDrawable(Util.getCard("cardBack")));
                    }
                }), Actions.scaleTo(0.25F, 0.25F, 0.1F)})));
            }
            GameMainScreen.isShowThrowCard = !GameMainScreen.isShowThrowCard;
        }
        List<UserActor> resoultUser = new ArrayList<UserActor>();
        try {
            // Each entry of index 1 is one user's result: [0] id, [1] array whose first value is a
            // type id, [2] four strings for the three row scores and the total, [3] new score, [4]
            // three further values, [5] gold change, [6] a value that shows KO when 0.
            for (int i = 0; i < info.getJSONArray(1).length(); i++) {

                JSONArray array = info.getJSONArray(1).getJSONArray(i);

                String id = array.getString(0);

                final UserActor user = mapPlayers.get(id);

                resoultUser.add(user);

                JSONArray arrayObject = array.getJSONArray(1);
                JSONArray arrayObject2 = array.getJSONArray(2);
                JSONArray arrayObject3 = array.getJSONArray(4);
                String firstDun = arrayObject2.getString(0);
                String secondDun = arrayObject2.getString(1);
                String thirdDun = arrayObject2.getString(2);
                String AllGold = arrayObject2.getString(3);

                String gold3 = arrayObject3.getString(0);
                String gold6 = arrayObject3.getString(1);
                String gold9 = arrayObject3.getString(2);

                System.out.println("总金币:" + AllGold);

                // Row scores are stored on the user for the pairwise comparison after this loop.
                user.setFirstDun(Integer.parseInt(firstDun));
                user.setSecondDun(Integer.parseInt(secondDun));
                user.setThirdDun(Integer.parseInt(thirdDun));
                FlagActor firstDunFlag = null;
                FlagActor secondDunFlag = null;
                FlagActor thirdDunFlag = null;
                FlagActor allGoldFlag = null;

                FlagActor gold3Flag = null;
                FlagActor gold6Flag = null;
                FlagActor gold9Flag = null;
                // Each value gets a red flag when negative, a blue one when positive and none when
                // zero; the total uses the Di2 variant.
                if (Integer.parseInt(firstDun) < 0) {
                    firstDunFlag = new FlagActor();
                    firstDunFlag.AddRedDi1(firstDun, this.font1);
                } else if (Integer.parseInt(firstDun) > 0) {
                    firstDunFlag = new FlagActor();
                    firstDunFlag.AddBlueDi1(firstDun, this.font1);
                }
                if (Integer.parseInt(secondDun) < 0) {
                    secondDunFlag = new FlagActor();
                    secondDunFlag.AddRedDi1(secondDun, this.font1);
                } else if (Integer.parseInt(secondDun) > 0) {
                    secondDunFlag = new FlagActor();
                    secondDunFlag.AddBlueDi1(secondDun, this.font1);
                }
                if (Integer.parseInt(thirdDun) < 0) {
                    thirdDunFlag = new FlagActor();
                    thirdDunFlag.AddRedDi1(thirdDun, this.font1);
                } else if (Integer.parseInt(thirdDun) > 0) {
                    thirdDunFlag = new FlagActor();
                    thirdDunFlag.AddBlueDi1(thirdDun, this.font1);
                }
                if (Integer.parseInt(AllGold) < 0) {
                    allGoldFlag = new FlagActor();
                    allGoldFlag.AddRedDi2(AllGold, this.font1);
                } else if (Integer.parseInt(AllGold) > 0) {
                    allGoldFlag = new FlagActor();
                    allGoldFlag.AddBlueDi2(AllGold, this.font1);
                }
                if (Integer.parseInt(gold3) < 0) {
                    gold3Flag = new FlagActor();
                    gold3Flag.AddRedDi1(gold3, this.font1);
                } else if (Integer.parseInt(gold3) > 0) {
                    gold3Flag = new FlagActor();
                    gold3Flag.AddBlueDi1(gold3, this.font1);
                }
                if (Integer.parseInt(gold6) < 0) {
                    gold6Flag = new FlagActor();
                    gold6Flag.AddRedDi1(gold6, this.font1);
                } else if (Integer.parseInt(gold6) > 0) {
                    gold6Flag = new FlagActor();
                    gold6Flag.AddBlueDi1(gold6, this.font1);
                }
                if (Integer.parseInt(gold9) < 0) {
                    gold9Flag = new FlagActor();
                    gold9Flag.AddRedDi1(gold9, this.font1);
                } else if (Integer.parseInt(gold9) > 0) {
                    gold9Flag = new FlagActor();
                    gold9Flag.AddBlueDi1(gold9, this.font1);
                }
                user.setUserScore(array.getInt(3));
                if (array.getInt(6) == 0) {
                    user.showKO();
                }
                int gold = array.getInt(5);
                // A positive gold change for the own user plays the win particle and sound;
                // libGDX's Timer removes and disposes the effect after 5 s.
                if ((gold > 0) && (id.equals(Assets.selfInfo.getId()))) {
                    final WinParticle winParticle = new WinParticle();
                    this.stage.addActor(winParticle);
                    Util.playSound(Assets.winCion);
                    com.badlogic.gdx.utils.Timer.schedule(new com.badlogic.gdx.utils.Timer.Task() {
                        @Override
                        public void run() {
                            winParticle.remove();
                            winParticle.dispose();
                        }
                    }, 5.0F);
                }
                // Zero shows no text, positive gets a plus sign, and a negative int already
                // carries its minus. The label then pops from scale 3 to 1 in 0.2 s.
                String coinText = "";
                if (gold == 0) {
                    coinText = "";
                } else if (gold > 0) {
                    coinText = "+" + gold;
                } else {
                    coinText = gold + "";
                }
                Label clipscore = new Label(coinText, new Label.LabelStyle(this.bf_score, Color.WHITE));
                clipscore.setOrigin(clipscore.getWidth() / 2.0F, clipscore.getHeight() / 2.0F);
                clipscore.addAction(Actions.sequence(Actions.scaleTo(3.0F, 3.0F), Actions.scaleTo(1.0F, 1.0F, 0.2F)));

                // Adds a win, lose or draw line to the scroll list; the panel is laid out once
                // after the loop.
                writeResoultToScroll(user.getNickName(), gold);
                if (firstDunFlag != null) {
                    user.allInfo.add(firstDunFlag);
                }
                if (secondDunFlag != null) {
                    user.allInfo.add(secondDunFlag);
                }
                if (thirdDunFlag != null) {
                    user.allInfo.add(thirdDunFlag);
                }
                if (allGoldFlag != null) {
                    user.allInfo.add(allGoldFlag);
                }
                if (gold3Flag != null) {
                    user.allInfo.add(gold3Flag);
                }
                if (gold6Flag != null) {
                    user.allInfo.add(gold6Flag);
                }
                if (gold9Flag != null) {
                    user.allInfo.add(gold9Flag);
                }

                // Everything shown for this user joins allInfo so gameStop and setWatch can remove
                // it.
                user.allInfo.add(clipscore);
                // Type id 0 from analyseType adds the foulHand image, sliding in from beyond the
                // layout's edge and pulsing to scale 2 and back.
                String type = analyseType(arrayObject.getInt(0));
                Image wuLong = null;
                if (type.equals("相公")) {
                    wuLong = new Image(Assets.gameMainScreenAtas_OFC.findRegion("foulHand"));
                    wuLong.setOrigin(wuLong.getWidth() / 2.0F, wuLong.getHeight() / 2.0F);
                }
                if (wuLong != null) {
                    user.allInfo.add(wuLong);
                }
                // Flags start at y 810 and slide in 0.2 s beside the user's rows: for seat 0 the
                // row scores go to x 530 at y 170, 108 and 48, the three further values to x 560
                // at the same heights, and the total to (590,48).
                if (mapPlayers.get(id).getPlayerIndex() == 0) {
                    if (wuLong != null) {
                        wuLong.setPosition(-200.0F, 48.0F);
                        wuLong.addAction(Actions.sequence(new Action[]{Actions.moveTo(302.0F, 48.0F, 0.3F), Actions.scaleTo(2.0F, 2.0F, 0.15F), Actions.scaleTo(1.0F, 1.0F, 0.15F)}));
                    }
                    if (firstDunFlag != null) {
                        firstDunFlag.setPosition(548.0F, 810.0F);
                    }
                    if (secondDunFlag != null) {
                        secondDunFlag.setPosition(548.0F, 810.0F);
                    }
                    if (thirdDunFlag != null) {
                        thirdDunFlag.setPosition(548.0F, 810.0F);
                    }
                    if (allGoldFlag != null) {
                        allGoldFlag.setPosition(548.0F, 810.0F);
                    }
                    if (gold3Flag != null) {
                        gold3Flag.setPosition(578.0F, 810.0F);
                    }
                    if (gold6Flag != null) {
                        gold6Flag.setPosition(578.0F, 810.0F);
                    }
                    if (gold9Flag != null) {
                        gold9Flag.setPosition(578.0F, 810.0F);
                    }
                    clipscore.setPosition(50.0F, 115.0F);
                    if (firstDunFlag != null) {
                        firstDunFlag.addAction(Actions.moveTo(530.0F, 170.0F, 0.2F));
                    }
                    if (secondDunFlag != null) {
                        secondDunFlag.addAction(Actions.moveTo(530.0F, 108.0F, 0.2F));
                    }
                    if (thirdDunFlag != null) {
                        thirdDunFlag.addAction(Actions.moveTo(530.0F, 48.0F, 0.2F));
                    }
                    if (allGoldFlag != null) {
                        allGoldFlag.addAction(Actions.moveTo(590.0F, 48.0F, 0.2F));
                    }
                    if (gold3Flag != null) {
                        gold3Flag.addAction(Actions.moveTo(560.0F, 170.0F, 0.2F));
                    }
                    if (gold6Flag != null) {
                        gold6Flag.addAction(Actions.moveTo(560.0F, 108.0F, 0.2F));
                    }
                    if (gold9Flag != null) {
                        gold9Flag.addAction(Actions.moveTo(560.0F, 48.0F, 0.2F));
                    }
                } else if (mapPlayers.get(id).getPlayerIndex() == 1) {
                    if (wuLong != null) {
                        wuLong.setPosition(-200.0F, 287.0F);
                        wuLong.addAction(Actions.sequence(new Action[]{Actions.moveTo(33.0F, 287.0F, 0.3F), Actions.scaleTo(2.0F, 2.0F, 0.15F), Actions.scaleTo(1.0F, 1.0F, 0.15F)}));
                    }
                    if (firstDunFlag != null) {
                        firstDunFlag.setPosition(331.0F, 810.0F);
                    }
                    if (secondDunFlag != null) {
                        secondDunFlag.setPosition(331.0F, 810.0F);
                    }
                    if (thirdDunFlag != null) {
                        thirdDunFlag.setPosition(331.0F, 810.0F);
                    }
                    if (allGoldFlag != null) {
                        allGoldFlag.setPosition(331.0F, 810.0F);
                    }
                    if (gold3Flag != null) {
                        gold3Flag.setPosition(366.0F, 810.0F);
                    }
                    if (gold6Flag != null) {
                        gold6Flag.setPosition(366.0F, 810.0F);
                    }
                    if (gold9Flag != null) {
                        gold9Flag.setPosition(366.0F, 810.0F);
                    }
                    clipscore.setPosition(50.0F, 180.0F);
                    if (firstDunFlag != null) {
                        firstDunFlag.addAction(Actions.moveTo(255.0F, 408.0F, 0.2F));
                    }
                    if (secondDunFlag != null) {
                        secondDunFlag.addAction(Actions.moveTo(255.0F, 343.0F, 0.2F));
                    }
                    if (thirdDunFlag != null) {
                        thirdDunFlag.addAction(Actions.moveTo(255.0F, 280.0F, 0.2F));
                    }
                    if (allGoldFlag != null) {
                        allGoldFlag.addAction(Actions.moveTo(315.0F, 276.0F, 0.2F));
                    }
                    if (gold3Flag != null) {
                        gold3Flag.addAction(Actions.moveTo(285.0F, 408.0F, 0.2F));
                    }
                    if (gold6Flag != null) {
                        gold6Flag.addAction(Actions.moveTo(285.0F, 343.0F, 0.2F));
                    }
                    if (gold9Flag != null) {
                        gold9Flag.addAction(Actions.moveTo(285.0F, 280.0F, 0.2F));
                    }
                } else if (mapPlayers.get(id).getPlayerIndex() == 2) {
                    if (wuLong != null) {
                        wuLong.setPosition(800.0F, 287.0F);
                        wuLong.addAction(Actions.sequence(new Action[]{Actions.moveTo(579.0F, 287.0F, 0.3F), Actions.scaleTo(2.0F, 2.0F, 0.15F), Actions.scaleTo(1.0F, 1.0F, 0.15F)}));
                    }
                    if (firstDunFlag != null) {
                        firstDunFlag.setPosition(436.0F, 810.0F);
                    }
                    if (secondDunFlag != null) {
                        secondDunFlag.setPosition(436.0F, 810.0F);
                    }
                    if (thirdDunFlag != null) {
                        thirdDunFlag.setPosition(436.0F, 810.0F);
                    }
                    if (allGoldFlag != null) {
                        allGoldFlag.setPosition(436.0F, 810.0F);
                    }
                    if (gold3Flag != null) {
                        gold3Flag.setPosition(466.0F, 810.0F);
                    }
                    if (gold6Flag != null) {
                        gold6Flag.setPosition(466.0F, 810.0F);
                    }
                    if (gold9Flag != null) {
                        gold9Flag.setPosition(466.0F, 810.0F);
                    }
                    clipscore.setPosition(610.0F, 180.0F);
                    if (firstDunFlag != null) {
                        firstDunFlag.addAction(Actions.moveTo(520.0F, 408.0F, 0.2F));
                    }
                    if (secondDunFlag != null) {
                        secondDunFlag.addAction(Actions.moveTo(520.0F, 343.0F, 0.2F));
                    }
                    if (thirdDunFlag != null) {
                        thirdDunFlag.addAction(Actions.moveTo(520.0F, 280.0F, 0.2F));
                    }
                    if (allGoldFlag != null) {
                        allGoldFlag.addAction(Actions.moveTo(438.0F, 276.0F, 0.2F));
                    }
                    if (gold3Flag != null) {
                        gold3Flag.addAction(Actions.moveTo(490.0F, 408.0F, 0.2F));
                    }
                    if (gold6Flag != null) {
                        gold6Flag.addAction(Actions.moveTo(490.0F, 343.0F, 0.2F));
                    }
                    if (gold9Flag != null) {
                        gold9Flag.addAction(Actions.moveTo(490.0F, 280.0F, 0.2F));
                    }
                }


                if (wuLong != null) {
                    GameMainScreen.groupIndex1.addActor(wuLong);
                }
                if (firstDunFlag != null) {
                    GameMainScreen.groupIndex1.addActor(firstDunFlag);
                }
                if (secondDunFlag != null) {
                    GameMainScreen.groupIndex1.addActor(secondDunFlag);
                }
                if (thirdDunFlag != null) {
                    GameMainScreen.groupIndex1.addActor(thirdDunFlag);
                }
                if (allGoldFlag != null) {
                    GameMainScreen.groupIndex1.addActor(allGoldFlag);
                }
                if (gold3Flag != null) {
                    GameMainScreen.groupIndex1.addActor(gold3Flag);
                }
                if (gold6Flag != null) {
                    GameMainScreen.groupIndex1.addActor(gold6Flag);
                }
                if (gold9Flag != null) {
                    GameMainScreen.groupIndex1.addActor(gold9Flag);
                }
                GameMainScreen.groupIndex1.addActor(clipscore);
            }
            reSetResultScrollPanel();

            // Index 2 lists users entering fantasy; when it is empty the hand is over and
            // gameStart and Assets.isStartGame turn false. It is handed on to gameStop.
            final JSONArray ar = info.getJSONArray(2);
            if (ar.length() == 0) {
                gameStart = false;
                Assets.isStartGame = false;
            }

            // Compares every pair of users once (i < j) on each row. Where the row scores differ,
            // a red flag with user i's score starts at the lower scorer's row and flies in 0.5 s
            // to the higher scorer's, pulses and removes itself. With seat 0 at 2 and seat 1 at 5
            // on the first row, the flag starts at (530,170) and ends at (255,404). Equal scores
            // show nothing.
            for (int i = 0; i < resoultUser.size() - 1; i++) {
                for (int j = i + 1; j < resoultUser.size(); j++) {
                    int mx = 0;
                    int my = 0;
                    if (resoultUser.get(i).getFirstDun() != resoultUser.get(j).getFirstDun()) {
                        //头道
                        FlagActor flag = new FlagActor();
                        flag.AddRedDi1(resoultUser.get(i).getFirstDun() + "", font1);
                        GameMainScreen.groupIndex2.addActor(flag);

                        if (resoultUser.get(i).getFirstDun() < resoultUser.get(j).getFirstDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                flag.setPosition(530, 170);
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    mx = 255;
                                    my = 404;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    mx = 520;
                                    my = 404;
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                flag.setPosition(255, 404);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    mx = 530;
                                    my = 170;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    mx = 520;
                                    my = 404;
                                }
                            } else {
                                flag.setPosition(520, 404);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    mx = 530;
                                    my = 170;
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    mx = 255;
                                    my = 404;
                                }
                            }
                        } else if (resoultUser.get(i).getFirstDun() > resoultUser.get(j).getFirstDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                mx = 530;
                                my = 170;
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 404);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 404);
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                mx = 255;
                                my = 404;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 170);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 404);
                                }
                            } else {
                                mx = 520;
                                my = 404;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 170);
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 404);
                                }
                            }
                        }
                        final FlagActor actor = flag;
                        flag.addAction(Actions.sequence(Actions.moveTo(mx, my, 0.5f), Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                actor.remove();
                            }
                        })));

                        mx = 0;
                        my = 0;
                    }
                    if (resoultUser.get(i).getSecondDun() != resoultUser.get(j).getSecondDun()) {
                        //中道
                        FlagActor flag = new FlagActor();
                        flag.AddRedDi1(resoultUser.get(i).getSecondDun() + "", font1);
                        GameMainScreen.groupIndex2.addActor(flag);

                        if (resoultUser.get(i).getSecondDun() < resoultUser.get(j).getSecondDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                flag.setPosition(530, 108);
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    mx = 255;
                                    my = 340;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    mx = 520;
                                    my = 340;
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                flag.setPosition(255, 340);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    mx = 530;
                                    my = 108;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    mx = 520;
                                    my = 340;
                                }
                            } else {
                                flag.setPosition(520, 340);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    mx = 530;
                                    my = 108;
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    mx = 255;
                                    my = 340;
                                }
                            }
                        } else if (resoultUser.get(i).getSecondDun() > resoultUser.get(j).getSecondDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                mx = 530;
                                my = 108;
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 340);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 340);
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                mx = 255;
                                my = 340;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 108);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 340);
                                }
                            } else {
                                mx = 520;
                                my = 340;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 108);
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 340);
                                }
                            }
                        }
                        final FlagActor actor = flag;
                        flag.addAction(Actions.sequence(Actions.moveTo(mx, my, 0.5f), Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                actor.remove();
                            }
                        })));
                        mx = 0;
                        my = 0;
                    }

                    if (resoultUser.get(i).getThirdDun() != resoultUser.get(j).getThirdDun()) {
                        //尾道
                        FlagActor flag = new FlagActor();
                        flag.AddRedDi1(resoultUser.get(i).getThirdDun() + "", font1);
                        GameMainScreen.groupIndex2.addActor(flag);

                        if (resoultUser.get(i).getThirdDun() < resoultUser.get(j).getThirdDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                flag.setPosition(530, 48);
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    mx = 255;
                                    my = 276;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    mx = 520;
                                    my = 276;
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                flag.setPosition(255, 276);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    mx = 530;
                                    my = 48;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    mx = 520;
                                    my = 276;
                                }
                            } else {
                                flag.setPosition(520, 276);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    mx = 530;
                                    my = 48;
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    mx = 255;
                                    my = 276;
                                }
                            }
                        } else if (resoultUser.get(i).getThirdDun() > resoultUser.get(j).getThirdDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                mx = 530;
                                my = 48;
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 276);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 276);
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                mx = 255;
                                my = 276;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 48);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 276);
                                }
                            } else {
                                mx = 520;
                                my = 276;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 48);
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 276);
                                }
                            }
                        }
                        final FlagActor actor = flag;
                        flag.addAction(Actions.sequence(Actions.moveTo(mx, my, 0.5f), Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                actor.remove();
                            }
                        })));
                        mx = 0;
                        my = 0;
                    }
                }
            }

            resoultUser.clear();
            // After 8 s the own throw list is cleared and gameStop cleans up the table with the
            // fantasy list.
            com.badlogic.gdx.utils.Timer.schedule(new com.badlogic.gdx.utils.Timer.Task() {
                @Override
                public void run() {
                    GameMainScreen.myThrowCardList.clear();
                    GameMainScreen.isShowThrowCard = false;

                    gameStop(ar);
                }
            }, 8);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 整理结果滚动面板 最多保留 50 条
     */
    private void reSetResultScrollPanel() {
        // The i-- makes the loop remove index 0 each time, so the oldest labels go first until 50
        // remain; 53 labels lose the first three.
        if (resoultForScroll.size() > 50) {
            for (int i = 0; i < resoultForScroll.size(); i++) {
                if (resoultForScroll.size() - 50 > 0) {
                    resoultForScroll.get(i).remove();
                    resoultForScroll.remove(i);
                    i--;
                    if (resoultForScroll.size() == 50) {
                        break;
                    }
                }
            }
        }
        // The group is 20 px tall per label and label i sits at y (size - 1 - i) * 20, so the
        // newest is at y 0 and the oldest on top; with 50 labels the group is 1000 px tall and the
        // oldest sits at 980. scrollTo(0, 0, 255, 55) brings the bottom, newest lines into view,
        // and since layout and scrollTo run once per label the last pass sets the view.
        GameMainScreen.resoultGroup_for_scroll.setSize(255, resoultForScroll.size() * 20);
        for (int i = 0; i < resoultForScroll.size(); i++) {
            resoultForScroll.get(i).setPosition(0, (resoultForScroll.size() - 1 - i) * 20);
            GameMainScreen.resoultGroup_for_scroll.addActor(resoultForScroll.get(i));
            GameMainScreen.resoultScrollPanel.layout();
            GameMainScreen.resoultScrollPanel.setWidget(GameMainScreen.resoultGroup_for_scroll);
            GameMainScreen.resoultScrollPanel.scrollTo(0, 0, 255, 55);
        }
    }

    /**
     * 写入结果
     *
     * @param username
     * @param clips
     */
    private void writeResoultToScroll(String username, int clips) {
        // Builds one yellow result line: notWinOrLose for 0, win with the amount, or lose with the
        // amount negated so it reads as positive. The caller lays out the panel.
        Label.LabelStyle Ls = new Label.LabelStyle(nameBitmapFont,
                Color.YELLOW);
        Label ll = null;
        if (clips == 0) {
            ll = new Label(OFCGame.myBundle.format("notWinOrLose",
                    Util.getShortName(username)), Ls);
        } else if (clips > 0) {
            ll = new Label(OFCGame.myBundle.format("win",
                    Util.getShortName(username), clips), Ls);
        } else if (clips < 0) {
            ll = new Label(OFCGame.myBundle.format("lose",
                    Util.getShortName(username), -clips), Ls);
        }
        resoultForScroll.add(ll);
    }

    /**
     * 游戏结束 清理桌面
     *
     * @param FantasyLandInfo
     */
    public void gameStop(JSONArray FantasyLandInfo) {
        // Clears the table after a hand: every player's flags, cards and throw cards leave the
        // stage and their lists are emptied, times reset to game.ownTime, and the own markers go
        // back to groupIndex2 unused. A non-empty fantasy list only shows the badges, so no ready
        // step follows; otherwise a seated own user gets the ready panel, stand-up and
        // exchange-table at their seat and the per-hand flags reset. isLock is released either
        // way.
        for (int i = 0; i < listPlayers.size(); i++) {
            for (int j = 0; j < listPlayers.get(i).allInfo.size(); j++) {
                listPlayers.get(i).allInfo.get(j).remove();
            }
            for (int j = 0; j < listPlayers.get(i).getCards().size(); j++) {
                listPlayers.get(i).getCards().get(j).remove();
            }
            for (int j = 0; j < listPlayers.get(i).getThrowCards().size(); j++) {
                listPlayers.get(i).getThrowCards().get(j).remove();
            }
        }
        // Actors leave the stage in the first pass and the lists are cleared in this second one,
        // so no list shrinks while it is walked.
        for (int i = 0; i < listPlayers.size(); i++) {
            listPlayers.get(i).allInfo.clear();
            listPlayers.get(i).getThrowCards().clear();
            listPlayers.get(i).getCards().clear();
            listPlayers.get(i).setOparateTime(game.ownTime);
            listPlayers.get(i).setTimeLabelColor();
            listPlayers.get(i).getThrowCards().clear();
            listPlayers.get(i).setVibrate(false);
            listPlayers.get(i).closeFantasyLand();
        }

        // Each marker moved to groupIndex1 during the hand goes back to groupIndex2 and is marked
        // unused.
        Iterator iter = GameMainScreen.mapMyTuKuai.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            myRedKuai val = (myRedKuai) entry.getValue();
            GameMainScreen.groupIndex2.addActor(val);
            val.setUsed(false);
        }

        if (FantasyLandInfo.length() != 0) {
            for (int i = 0; i < FantasyLandInfo.length(); i++) {
                try {
                    mapPlayers.get(FantasyLandInfo.getString(i)).showFantasyLand();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            System.out.println("进入fantasyLand");
        } else {
            if (GameMainScreen.isMySitJoinGame) {
                readyGroup.sendReadyFalse();
                // The ready panel's count label is set to (3) before the panel is shown.
                readyGroup.count.setText("(3" + ")");
                readyGroup.setVisible(true);

                if (mapPlayers.get(Assets.selfInfo.getId()).getPlayerIndex() == 0) {
                    GameMainScreen.standUp.setPosition(standUpPos[0][0], standUpPos[0][1]);
                    if (game.roomType != 5) {
                        GameMainScreen.exchangeTable.setPosition(exchangeTablePos[0][0], exchangeTablePos[0][1]);
                        GameMainScreen.exchangeTable.setVisible(true);
                    }
                } else if (mapPlayers.get(Assets.selfInfo.getId()).getPlayerIndex() == 1) {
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
                isMyStartGame = false;
                waitNext.setVisible(false);
                isChonglian = false;
                isPanDuan = false;

                // roomType 1 also adds an entry to TaskMgr.explanationIn.
                if (game.roomType == 1) {
                    TaskMgr.explanationIn.add("gasdgnjk", 1);
                }
            }
        }
        GameScreenBase.isLock = false;
    }

    /**
     * 分析牌型 将牌型 id 解析为 中文
     *
     * @param tpye
     * @return
     */
    public String analyseType(int tpye) {
        // Maps a hand type id from 0 to 10 to its Chinese name; any other id gives an empty
        // string. gameOver only compares against the case-0 text.
        String typeString = "";
        switch (tpye) {
            case 0:    //相公
                typeString = "相公";
                break;
            case 1:    //乌龙
                typeString = "乌龙";
                break;
            case 2:    //对子
                typeString = "对子";
                break;
            case 3:    //两对
                typeString = "两对";
                break;
            case 4:    //三条
                typeString = "三条";
                break;
            case 5:    //顺子
                typeString = "顺子";
                break;
            case 6:    //同花
                typeString = "同花";
                break;
            case 7:
                typeString = "葫芦";
                break;
            case 8:
                typeString = "铁支";
                break;
            case 9:
                typeString = "同花顺";
                break;
            case 10:
                typeString = "皇家同花顺";
                break;
            default:
                break;
        }
        return typeString;
    }

    /**
     * 隐藏所有用户的准备手型 状态
     */
    public void hideAllUserReay() {
        // Clears the ready mark on every seated user; with no users it does nothing.
        for (int i = 0; i < listPlayers.size(); i++) {
            listPlayers.get(i).setReady(false);
        }
    }

    /**
     * 退出房间
     */
    public void exitRoom() {
        // Releases what this screen created: the SelfInfo panel, nulled so a later addUser builds
        // a new one, the three fonts, the desk menu, and last the screen itself.
        if (selfinfo != null) {
            selfinfo.dispose();
            selfinfo = null;
        }
        if (font1 != null) {
            font1.dispose();
        }
        if (bf_score != null) {
            bf_score.dispose();
        }
        if (nameBitmapFont != null) {
            nameBitmapFont.dispose();
        }
        if (deskInfoTiao != null) {
            deskInfoTiao.dispose();
        }

        gameMainScreen.dispose();
    }

    /**
     * 跳转到大厅
     */
    public void setCenterScreen() {
        // Switches to the hall screen held by game without disposing GameMainScreen, unlike
        // joinRoom.
        System.out.println("跳转界面到大厅");
        game.setScreen(game.gameCenterScreen);
    }


    /**
     * type 2 first shows the noGold message; in every case a timer task disposes this screen and
     * shows the hall, creating GameCenterScreen if game has none yet.
     */
    public void joinRoom(int type) {
        if (type == 2) {
            OFCGame.showMessage(OFCGame.myBundle.get("noGold"), stage.getRoot());
        }
        timer.addTask(new Task(5) {
            @Override
            public void doTask() {
                gameMainScreen.dispose();
                if (game.gameCenterScreen == null) {
                    game.gameCenterScreen = new GameCenterScreen(game);
                    game.setScreen(game.gameCenterScreen);
                } else {
                    game.setScreen(game.gameCenterScreen);
                }
                super.doTask();
            }
        });
    }

    /**
     * 释放所有玩家
     */
    public void clearGame() {
        // Stops the deal sound and disposes every user; each dispose is wrapped so a failure on
        // one user does not stop the loop.
        Util.stopSound(Assets.fpSound);
        for (int i = 0; i < listPlayers.size(); i++) {
            UserActor user = listPlayers.get(i);
            try {
                user.dispose();
            } catch (Exception e) {
                ;
            }
        }
    }

    /**
     * Rebuilds a hand in progress. Index 1 holds [id, placed cards, time left] per user, the
     * placed cards being [slot, name] pairs drawn on each seat's markers and filed into row lists;
     * index 3 lists thrown cards; index 2 describes the acting user as [id, card count, own card
     * names]. All clocks stop and the acting user's row is redrawn; only when that user is this
     * client do the cards get names, listeners and myTurn.
     */
    public void showPlayingInfo(JSONArray arr) {
        try {
            //各玩家已经摆好的牌
            JSONArray tableInfoArr = arr.getJSONArray(1);
            for (int i = 0; i < tableInfoArr.length(); i++) {
                // Seat 1 and seat 2 cards go to mapLeft and mapRight markers; the own seat uses
                // mapMyTuKuai, moving each marker to groupIndex1 and marking it used.
                UserActor user = mapPlayers.get(tableInfoArr.getJSONArray(i).get(0));
                if (user.getPlayerIndex() == 1) {
                    for (int ii = 0; ii < tableInfoArr.getJSONArray(i).getJSONArray(1).length(); ii++) {
                        JSONArray card = tableInfoArr.getJSONArray(i).getJSONArray(1);
                        CardObject cmpt = new CardObject(card.getJSONArray(ii).getString(1));
                        Image img = mapLeft.get(card.getJSONArray(ii).getString(0));
                        cmpt.setOrigin(cmpt.getWidth() / 2, cmpt.getHeight() / 2);
                        cmpt.setScale(0.45f);
                        cmpt.setName(card.getJSONArray(ii).getString(1));
                        cmpt.setPosition(img.getX(), img.getY());
                        GameMainScreen.groupIndex1.addActor(cmpt);
                        user.getCards().add(cmpt);
                        if (card.getJSONArray(ii).getInt(0) >= 31 && card.getJSONArray(ii).getInt(0) < 36) {
                            //第三道
                            GameMainScreen.leftThirdDunList.add(card.getJSONArray(ii).getString(1));
                            user.thirdDunNames.add(card.getJSONArray(ii).getString(1));
                        } else if (card.getJSONArray(ii).getInt(0) >= 21 && card.getJSONArray(ii).getInt(0) < 26) {
                            //第二道
                            GameMainScreen.leftSecondDunList.add(card.getJSONArray(ii).getString(1));
                            user.secondDunNames.add(card.getJSONArray(ii).getString(1));
                        } else {
                            //第一道
                            GameMainScreen.leftFirstDunList.add(card.getJSONArray(ii).getString(1));
                            user.firstDunNames.add(card.getJSONArray(ii).getString(1));
                        }
                    }
                    check(1);
                } else if (user.getPlayerIndex() == 2) {
                    for (int ii = 0; ii < tableInfoArr.getJSONArray(i).getJSONArray(1).length(); ii++) {
                        JSONArray card = tableInfoArr.getJSONArray(i).getJSONArray(1);
                        CardObject cmpt = new CardObject(card.getJSONArray(ii).getString(1));
                        Image img = mapRight.get(card.getJSONArray(ii).getString(0));
                        cmpt.setOrigin(cmpt.getWidth() / 2, cmpt.getHeight() / 2);
                        cmpt.setScale(0.45f);
                        cmpt.setName(card.getJSONArray(ii).getString(1));
                        cmpt.setPosition(img.getX(), img.getY());
                        GameMainScreen.groupIndex1.addActor(cmpt);
                        user.getCards().add(cmpt);
                        if (card.getJSONArray(ii).getInt(0) >= 31 && card.getJSONArray(ii).getInt(0) < 36) {
                            //第三道
                            GameMainScreen.rightThirdDunList.add(card.getJSONArray(ii).getString(1));
                            user.thirdDunNames.add(card.getJSONArray(ii).getString(1));
                        } else if (card.getJSONArray(ii).getInt(0) >= 21 && card.getJSONArray(ii).getInt(0) < 26) {
                            //第二道
                            GameMainScreen.rightSecondDunList.add(card.getJSONArray(ii).getString(1));
                            user.secondDunNames.add(card.getJSONArray(ii).getString(1));
                        } else {
                            //第一道
                            GameMainScreen.rightFirstDunList.add(card.getJSONArray(ii).getString(1));
                            user.firstDunNames.add(card.getJSONArray(ii).getString(1));
                        }

                    }
                    check(2);
                } else {
                    for (int ii = 0; ii < tableInfoArr.getJSONArray(i).getJSONArray(1).length(); ii++) {
                        JSONArray card = tableInfoArr.getJSONArray(i).getJSONArray(1);
                        CardObject cmpt = new CardObject(card.getJSONArray(ii).getString(1));
                        myRedKuai TempRed = GameMainScreen.mapMyTuKuai.get(card.getJSONArray(ii).getString(0));

                        GameMainScreen.groupIndex1.addActor(TempRed);
                        TempRed.setUsed(true);

                        cmpt.setOrigin(cmpt.getWidth() / 2, cmpt.getHeight() / 2);
                        cmpt.setScale(0.45f);
                        cmpt.setName(card.getJSONArray(ii).getString(1));
                        cmpt.setPosition(TempRed.getX(), TempRed.getY());
                        GameMainScreen.groupIndex1.addActor(cmpt);
                        user.getCards().add(cmpt);
                        if (card.getJSONArray(ii).getInt(0) >= 31 && card.getJSONArray(ii).getInt(0) < 36) {
                            //第三道
                            GameMainScreen.myThirdDunList.add(card.getJSONArray(ii).getString(1));
                            user.thirdDunNames.add(card.getJSONArray(ii).getString(1));
                        } else if (card.getJSONArray(ii).getInt(0) >= 21 && card.getJSONArray(ii).getInt(0) < 26) {
                            //第二道
                            GameMainScreen.mySecondDunList.add(card.getJSONArray(ii).getString(1));
                            user.secondDunNames.add(card.getJSONArray(ii).getString(1));
                        } else {
                            //第一道
                            GameMainScreen.myFirstDunList.add(card.getJSONArray(ii).getString(1));
                            user.firstDunNames.add(card.getJSONArray(ii).getString(1));
                        }
                    }
                    check(0);
                }
                int time = tableInfoArr.getJSONArray(i).getInt(2);
                user.setOparateTime(time);
            }
            //已经放到下面去的牌
            if (arr.getJSONArray(3).length() != 0) {
                // Each thrown name becomes a card handed to setThrowCardListener with offset 0; it
                // is not added to any user's cards here.
                for (int i = 0; i < arr.getJSONArray(3).length(); i++) {
                    CardObject card = new CardObject(arr.getJSONArray(3).getString(i));
                    card.setName(arr.getJSONArray(3).getString(i));
                    GameMainScreen.setThrowCardListener(card, 0);
                }
            }
            //停止所有人的计时
            for (int k = 0; k < listPlayers.size(); k++) {
                listPlayers.get(k).startAct = false;
                listPlayers.get(k).setClockAlpha(0.5f);
                listPlayers.get(k).setClockGroupStop();
            }
            //当前操作的玩家
            UserActor user = mapPlayers.get(arr.getJSONArray(2).getString(0));
            int currentPlayerCount = arr.getJSONArray(2).getInt(1);
            JSONArray CurrentPlayerCard = arr.getJSONArray(2).getJSONArray(2);
            int initX = 0;
            int initY;
            user.showDiQuan();
            // Row starts keyed by card count so the row is centred as in putCard: x 106 on seat 1,
            // 653 on seat 2 and 375 on seat 0. Seats 1 and 2 use the count from index 2; seat 0
            // uses the number of names.
            if (user.getPlayerIndex() == 1) {
                if (currentPlayerCount == 5) {
                    initX = 8;
                } else if (currentPlayerCount == 4) {
                    initX = 33;
                } else if (currentPlayerCount == 3) {
                    initX = 57;
                } else if (currentPlayerCount == 1) {
                    initX = 106;
                }
                initY = 145;
                light.setVisible(true);
                light.addAction(Actions.rotateTo(-90, 0.4f));
            } else if (user.getPlayerIndex() == 2) {
                if (currentPlayerCount == 5) {
                    initX = 555;
                } else if (currentPlayerCount == 4) {
                    initX = 580;
                } else if (currentPlayerCount == 3) {
                    initX = 604;
                } else if (currentPlayerCount == 1) {
                    initX = 653;
                }
                initY = 145;
                light.setVisible(true);
                light.addAction(Actions.rotateTo(90, 0.4f));
            } else {
                //表示自己是轮到操作状态
                if (CurrentPlayerCard.length() == 5) {
                    if (isMyStartGame) {
                        for (int i = 0; i < GameMainScreen.MyTuKuaiTop.length; i++) {
                            GameMainScreen.MyTuKuaiTop[i].setPosition(49 * i + 277, 235);
                            GameMainScreen.MyTuKuaiTop[i].setVisible(true);
                        }
                    }
                    initX = 277;
                } else if (CurrentPlayerCard.length() == 3) {
                    if (isMyStartGame) {
                        for (int i = 1; i < GameMainScreen.MyTuKuaiTop.length - 1; i++) {
                            GameMainScreen.MyTuKuaiTop[i].setPosition(49 * (i - 1) + 326, 235);
                            GameMainScreen.MyTuKuaiTop[i].setVisible(true);
                        }
                    }
                    initX = 326;
                } else if (CurrentPlayerCard.length() == 4) {
                    if (isMyStartGame) {
                        for (int i = 1; i < GameMainScreen.MyTuKuaiTop.length; i++) {
                            GameMainScreen.MyTuKuaiTop[i].setPosition(49 * (i - 1) + 302, 235);
                            GameMainScreen.MyTuKuaiTop[i].setVisible(true);
                        }
                    }
                    initX = 302;
                } else if (CurrentPlayerCard.length() == 1) {
                    if (isMyStartGame) {
                        GameMainScreen.MyTuKuaiTop[2].setPosition(375, 235);
                        GameMainScreen.MyTuKuaiTop[2].setVisible(true);
                    }
                    initX = 375;
                }
                //自己的属性
                initY = 235;
                light.setVisible(true);
                light.addAction(Actions.rotateTo(0, 0.4f));
            }
            //显示当前玩家的牌（包括自己）
            putcardList.clear();
            // putCardList was just cleared, so index i matches the i-th name. Face-up cards are
            // drawn only for the own seat when names are present and the own user plays this hand;
            // all others are backs in groupIndex1.
            for (int i = 0; i < currentPlayerCount; i++) {
                CardObject card;
                if (CurrentPlayerCard.length() != 0 && user.getPlayerIndex() != 1 && user.getPlayerIndex() != 2
                        && isMyStartGame) {
                    card = new CardObject(CurrentPlayerCard.getString(i));
                    card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
                    card.setScale(0.45f);
                    card.setPosition(initX + (49 * i), initY);
                    GameMainScreen.groupIndex2.addActor(card);
                } else {
                    card = new CardObject("cardBack");
                    card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
                    card.setScale(0.45f);
                    card.setPosition(initX + (49 * i), initY);
                    GameMainScreen.groupIndex1.addActor(card);
                }
                user.getCards().add(card);
                if (user.getPlayerIndex() == 1) {
                    putcardListLeft.add(card);
                } else if (user.getPlayerIndex() == 2) {
                    putcardListRight.add(card);
                } else {
                    putcardList.add(card);
                }
            }
            //不是自己则只开始计时
            if (!user.getId().equals(Assets.selfInfo.getId())) {
                // Another user is acting: only their clock starts, if they have time left, and the
                // method returns.
                if (user.oparateTime > 0) {
                    user.startAct = true;
                    user.setClockAlpha(1.0f);
                }
                return;

            }
            //判断自己
            for (int i = 0; i < user.getCards().size(); i++) {
                user.getCards().get(i).hideJianJiao();
            }
            System.out.println("return," + GameLogic.putcardList.size());
            // Names come from CurrentPlayerCard by the same index the cards were created with; the
            // listener follows the same rules as in putCard.
            for (int i = 0; i < putcardList.size(); i++) {
                final int m = i;
                putcardList.get(i).setName(CurrentPlayerCard.getString(i));
                putcardList.get(i).showJianJiao();
                MyPutcardMap.put(CurrentPlayerCard.getString(i), putcardList.get(i));
                putcardList.get(i).addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        //还没有选牌,选中当前牌
                        if (Assets.cardObject == null) {
                            putcardList.get(m).sethuidiao();
                            Assets.cardObject = putcardList.get(m);
                            Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f, 0.1f), Actions.scaleTo(0.45f, 0.45f, 0.1f)));
                        } else if (!Assets.cardObject.getName().equals(putcardList.get(m).getName())) {
                            //已经选牌了
                            if (!putcardList.get(m).isPutIn() && !Assets.cardObject.isPutIn()) {
                                //两个都在上面那么直接去选取
                                Assets.cardObject.removehuidiao();
                                putcardList.get(m).sethuidiao();
                                Assets.cardObject = putcardList.get(m);
                                Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f, 0.1f), Actions.scaleTo(0.45f, 0.45f, 0.1f)));
                            } else {
                                //有一个已放置,那么就去交换位置
                                putcardList.get(m).addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(), 0.1f));
                                Assets.cardObject.addAction(Actions.moveTo(putcardList.get(m).getX(), putcardList.get(m).getY(), 0.1f));
                            }
                            if (putcardList.get(m).isPutIn() && Assets.cardObject.isPutIn()) {
                                String pos1 = putcardList.get(m).getPos();
                                String pos2 = Assets.cardObject.getPos();
                                Assets.cardObject.setPos(pos1);
                                putcardList.get(m).setPos(pos2);
                                //提交交换
                                JSONArray putCardJSONArray1 = new JSONArray();
                                putCardJSONArray1.put(pos1);
                                putCardJSONArray1.put(Assets.cardObject.getName());
                                JSONArray putCardJSONArray2 = new JSONArray();
                                putCardJSONArray2.put(pos2);
                                putCardJSONArray2.put(putcardList.get(m).getName());
                                GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
                                GameMainScreen.tiJiaoCard.remove(putcardList.get(m).getName());
                                GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), putCardJSONArray1);
                                GameMainScreen.tiJiaoCard.put(putcardList.get(m).getName(), putCardJSONArray2);
                                //移除选牌
                                Assets.cardObject.removehuidiao();
                                Assets.cardObject = null;
                            } else if (putcardList.get(m).isPutIn() && !Assets.cardObject.isPutIn()) {
                                //选中的牌放进去,当前牌拿出来
                                Assets.cardObject.setPutIn(true);
                                putcardList.get(m).setPutIn(false);
                                Assets.cardObject.setPos(putcardList.get(m).getPos());
                                putcardList.get(m).setPos("");
                                //提交交换
                                JSONArray putCardJSONArray = new JSONArray();
                                putCardJSONArray.put(Assets.cardObject.getPos());
                                putCardJSONArray.put(Assets.cardObject.getName());
                                GameMainScreen.tiJiaoCard.remove(putcardList.get(m).getName());
                                GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), putCardJSONArray);
                                MyPutcardMap.remove(Assets.cardObject.getName());
                                MyPutcardMap.put(putcardList.get(m).getName(), putcardList.get(m));
                                //移除选牌
                                Assets.cardObject.removehuidiao();
                                Assets.cardObject = null;
                            } else if (!putcardList.get(m).isPutIn() && Assets.cardObject.isPutIn()) {
                                //当前牌放进去,选中的牌拿出来
                                Assets.cardObject.setPutIn(false);
                                putcardList.get(m).setPutIn(true);
                                putcardList.get(m).setPos(Assets.cardObject.getPos());
                                Assets.cardObject.setPos("");
                                //提交交换
                                JSONArray putCardJSONArray = new JSONArray();
                                putCardJSONArray.put(putcardList.get(m).getPos());
                                putCardJSONArray.put(putcardList.get(m).getName());
                                GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
                                GameMainScreen.tiJiaoCard.put(putcardList.get(m).getName(), putCardJSONArray);
                                MyPutcardMap.remove(putcardList.get(m).getName());
                                MyPutcardMap.put(Assets.cardObject.getName(), Assets.cardObject);
                                //移除选牌
                                Assets.cardObject.removehuidiao();
                                Assets.cardObject = null;
                            }
                        }
                    }
                });
            }
            myTurn = true;
            //恢复秒
            if (user.getOparateTime() == 0) {
                // With no time left the clock stays stopped and selfHaveTime turns false.
                Assets.selfHaveTime = false;
                return;
            }
            user.startAct = true;
            user.setClockAlpha(1.0f);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the user at index 1 from the table: their flags and cards leave the stage, the actor
     * leaves listPlayers, mapPlayers and its group, and that seat's backs are removed. When this
     * client is not seated and nobody is queued, the sit-down button for the leaving user's server
     * seat reappears. If the leaving user is this client, the seated state ends, the sit-down
     * buttons are rebuilt from the seats still taken, and analyse shows any coin notice from index
     * 2.
     */
    public void setWatch(JSONArray arrInfo) {
        try {
            UserActor user = mapPlayers.get(arrInfo.getString(1));
            for (int i = 0; i < user.allInfo.size(); i++) {
                user.allInfo.get(i).remove();
            }
            for (int i = 0; i < user.getCards().size(); i++) {
                user.getCards().get(i).remove();
            }
            user.clearInfo();//清空信息
            user.allInfo.clear();//清空信息
            user.getCards().clear();//清空所有的牌

            listPlayers.remove(user);
            mapPlayers.remove(arrInfo.getString(1));
            // With fewer than three users the wait control hides, unless standby was clicked.
            if (listPlayers.size() < 3) {
                if (!game.isClickStandBy) {
                    GameMainScreen.wait.setVisible(false);
                }

            }
            //显示空位图片
            if (user.getPlayerIndex() == 1) {
                // Left seat: the face-down backs leave the stage before the seat's sit-down button
                // may reappear.
                for (int i = 0; i < putcardListLeft.size(); i++) {
                    putcardListLeft.get(i).remove();
                }
                putcardListLeft.clear();
                //需要判断是否坐下
                //不能坐下按钮不能显示
                if (!GameMainScreen.isMySitJoinGame) {
                    if (GameMainScreen.waitPersons == 0 && !game.isClickStandBy) {
                        if (user.getServecePos() == 1) {
                            GameMainScreen.sitDownPos1.setVisible(true);
                        } else if (user.getServecePos() == 2) {
                            GameMainScreen.sitDownPos2.setVisible(true);
                        } else {
                            GameMainScreen.sitDownPos0.setVisible(true);
                        }
                    }
                }


            } else if (user.getPlayerIndex() == 2) {
                for (int i = 0; i < putcardListRight.size(); i++) {
                    putcardListRight.get(i).remove();
                }
                putcardListRight.clear();

                //右边
                if (!GameMainScreen.isMySitJoinGame) {
                    if (GameMainScreen.waitPersons == 0 && !game.isClickStandBy) {
                        if (user.getServecePos() == 1) {
                            GameMainScreen.sitDownPos1.setVisible(true);
                        } else if (user.getServecePos() == 2) {
                            GameMainScreen.sitDownPos2.setVisible(true);
                        } else {
                            GameMainScreen.sitDownPos0.setVisible(true);
                        }
                    }
                }
            } else {
                if (!GameMainScreen.isMySitJoinGame) {
                    if (GameMainScreen.waitPersons == 0 && !game.isClickStandBy) {
                        //更新自己的按钮显示
                        if (user.getServecePos() == 1) {
                            GameMainScreen.sitDownPos1.setVisible(true);
                        } else if (user.getServecePos() == 2) {
                            GameMainScreen.sitDownPos2.setVisible(true);
                        } else {
                            GameMainScreen.sitDownPos0.setVisible(true);
                        }
                    }
                }
            }
            // The actor leaves the stage only after its screen index was used above to pick the
            // seat.
            user.remove();
            if (arrInfo.getString(1).equals(Assets.selfInfo.getId())) {
                self = null;
                waitNext.setVisible(false);
                GameMainScreen.isMySitJoinGame = false;
                if (listPlayers.size() >= 3) {
                    if (!game.isClickStandBy) {
                        GameMainScreen.wait.setVisible(true);
                    }
                }
                GameMainScreen.standUp.setVisible(false);
                if (game.roomType != 5) {
                    GameMainScreen.exchangeTable.setPosition(exchangeTablePos[0][0], exchangeTablePos[0][1]);
                    GameMainScreen.exchangeTable.setVisible(true);
                }
                readyGroup.setVisible(false);
                // optInt gives 0 when index 2 is missing, and analyse ignores 0.
                analyse(arrInfo.optInt(2));
                if (GameMainScreen.waitPersons != 0) {
                    System.out.println("waitPersons:" + GameMainScreen.waitPersons);
                } else {
                    // All three buttons are shown, then each seat still held by a remaining user
                    // hides its own.
                    GameMainScreen.sitDownPos0.setVisible(true);
                    GameMainScreen.sitDownPos1.setVisible(true);
                    GameMainScreen.sitDownPos2.setVisible(true);
                    for (UserActor users : mapPlayers.values()) {
                        if (users.getServecePos() == 0) {
                            GameMainScreen.sitDownPos0.setVisible(false);
                        } else if (users.getServecePos() == 1) {
                            GameMainScreen.sitDownPos1.setVisible(false);
                        } else if (users.getServecePos() == 2) {
                            GameMainScreen.sitDownPos2.setVisible(false);
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Values 1 and 2 pick the notEnoughCoinsWindow text, and 2 also adds its listener; other
     * values change nothing.
     */
    public void analyse(int i) {
        if (i == 1) {
            //钱少了
            GameMainScreen.notEnoughCoinsWindow.showLessText();
        } else if (i == 2) {
            //钱太多了
            GameMainScreen.notEnoughCoinsWindow.showMoreText();
            GameMainScreen.notEnoughCoinsWindow.addListener47();
        }
    }

	/**
	 * Index 1 holds [id, level] pairs; empty pairs are skipped, and the own entry also updates
	 * Assets.selfInfo.
	 */
	public void updateUsersLevel(JSONArray cmdInfo) {
		try {
			JSONArray array = cmdInfo.getJSONArray(1);
			for (int i = 0; i < array.length(); i++) {
				if (array.getJSONArray(i).length() == 0)
					continue;
				String id = array.getJSONArray(i).getString(0);
				UserActor user = mapPlayers.get(id);
				user.setLevel(array.getJSONArray(i).getInt(1));
				if (id.equals(Assets.selfInfo.getId())) {
					Assets.selfInfo.setLevel(array.getJSONArray(i).getInt(1));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 退出房间失败
	 * 
	 * @param cmdInfo
	 */
	public void faild(JSONArray cmdInfo) {
		// cmdInfo is not read; only the bundle's quitFaild text is shown over the stage root.
		OFCGame.showMessage(OFCGame.myBundle.get("quitFaild"), stage.getRoot());
	}
	/**
	 * 提示已过期
	 */
	public void zuQiOver() {
		OFCGame.showMessage(OFCGame.myBundle.get("expired"), stage.getRoot());
	}
	/**
	 * 某玩家断线处理
	 * 
	 * @param cmdInfo
	 */
	public void dealDisconnection(JSONArray cmdInfo) {
		// Index 1 equal to 1 shows the disconnect mark on the user at index 2; any other value
		// hides it.
		try {
			String id = cmdInfo.getString(2);
			if (cmdInfo.getInt(1) == 1) {
				mapPlayers.get(id).showDisconnect();
			} else {
				mapPlayers.get(id).hideDisconnect();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Orders cards by the number before the last character of their name, highest first, with 1
	 * counted as 14. Comparing 1c with 13d compares 14 with 13 and returns -1, so 1c sorts first.
	 * A name whose prefix is not an integer throws NumberFormatException.
	 */
	class ComparatorUser implements Comparator<Object> {
		@Override
		public int compare(Object o1, Object o2) {
			CardObject card1 = (CardObject) o1;
			CardObject card2 = (CardObject) o2;
			// The last character is dropped and the rest parsed, so 10a gives 10 and 5d gives 5.
			int point = Integer.parseInt(card1.getName().substring(0, card1.getName().length() - 1));
			int point2 = Integer.parseInt(card2.getName().substring(0, card2.getName().length() - 1));
			if (point == 1)
				point += 13;
			if (point2 == 1)
				point2 += 13;
			// Returns -1 when the first point is higher, 0 when equal and 1 when lower, which
			// sorts in descending order.
			return point >= point2 ? point == point2 ? 0 : -1 : 1;
		}
	}

}
