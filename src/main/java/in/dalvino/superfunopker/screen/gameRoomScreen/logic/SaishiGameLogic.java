/*
 * Drives one three-seat card table on a libGDX stage: each public handler takes a server message
 * as an org.json JSONArray, reads its payload from index 1 onward, and creates, moves or removes
 * card, flag and label actors to match. Players are mapped to display seats 0, 1 and 2
 * (player0Pos, player1Pos, player2Pos) by turnRound in addUser and by the SeatAdapter offset in
 * startGame, and most later handlers branch on that seat index. Dealt card actors are kept both in
 * each UserActor's card list and in the static per-seat lists, and the click listeners, paixu and
 * reRank keep MyPutcardMap and SaishiGameMainScreen.tiJiaoCard in step while the own player places
 * or swaps cards. Placed cards are sorted by slot key into the screen's three row lists, which
 * check scores and lays out; gameOver then shows results and, eight seconds later, gameStop clears
 * the table for the next hand.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.logic;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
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
import in.dalvino.superfunopker.screen.GameScreenBase;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.screen.gameHallScreen.room.Room;
import in.dalvino.superfunopker.screen.gameLoadingScreen.LoadingScreen;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.DeskInfo;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.FlagActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.SelfInfo;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.WinParticle;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.myRedKuai;
import in.dalvino.superfunopker.screen.gameSaishiScreen.SaishiGameMainScreen;
import in.dalvino.superfunopker.screen.gameSaishiScreen.saishiScreenActors.CampionActor;
import in.dalvino.superfunopker.screen.gameSaishiScreen.saishiScreenActors.TourmentOver;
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

/**
 * Many fields are static, so their contents outlive any one instance and can be read without a
 * reference to it; the constructor empties most of them before a new table is built.
 */
public class SaishiGameLogic {
	private OFCGame game;
	private Stage stage;
	public Room room;
	public UserActor self;
	/**
	 * Players in the order addUser received them; check and other seat-based code search this list
	 * for the actor whose getPlayerIndex matches a display seat.
	 */
	public List<UserActor> listPlayers = new ArrayList<UserActor>();
	public List<Actor> listDiamonds = new ArrayList<Actor>();
	/**
	 * Head positions for display seats 0, 1 and 2; playerPos below groups them so the array index
	 * equals the seat number.
	 */
	private final static float[] player0Pos = {38, 35};
	private final static float[] player1Pos = {43, 205};
	private final static float[] player2Pos = {553, 205};
	/**
	 * Holds only the most recently built card listener; every listener is also added to its own
	 * card, so overwriting this field does not detach earlier ones.
	 */
	public static ClickListener clickListener;
	/**
	 * Own seat's card actors in deal order; the putCard and showPlayingInfo listeners look a card
	 * up here by its index at click time, so the list must keep the order it had when that deal
	 * was made.
	 */
	public static List<CardObject> putcardList = new ArrayList<CardObject>();;
	public static List<CardObject> putcardListLeft =new ArrayList<CardObject>();;
	public static List<CardObject> putcardListRight = new ArrayList<CardObject>();;
	public static List<CardObject> putcardListZhong = new ArrayList<CardObject>();;
	/**
	 * Card name to actor for own cards still in the hand row; the listeners remove a card when it
	 * is placed in a slot and add it back when it leaves one, and paixu arranges only the cards
	 * found here.
	 */
	public static Map<String,CardObject> MyPutcardMap = new HashMap<String,CardObject>();
	/**
	 * Player id to actor; almost every handler finds its player here by the id in the message, and
	 * an id that is not in the map makes the lookup return null.
	 */
	public static Map<String,UserActor> mapPlayers = new HashMap<String, UserActor>();
	BitmapFont fantasyFont,font1,bf_score,nameBitmapFont;
	/**
	 * Filled by paixu: cards grouped by last name letter a, b, c, d with each group in descending
	 * rank; cardName_daxiao holds the same cards in one descending order.
	 */
	public List<Actor> cardName_hua = new ArrayList<Actor>();
	public List<Actor> cardName_daxiao = new ArrayList<Actor>();
	/**
	 * Log labels shown in the result scroll panel; reSetResultScrollPanel keeps at most the newest
	 * 50.
	 */
	public List<Label> resoultForScroll = new ArrayList<Label>();
	/**
	 * Slot key to slot image for the left seat (mapRight for the right seat); openOtherCards and
	 * showPlayingInfo put revealed cards at the slot's coordinates.
	 */
	public static Map<String,Image> mapLeft = new LinkedHashMap<String, Image>();
	public static Map<String,Image> mapRight = new LinkedHashMap<String, Image>();
	/**
	 * True once the own player takes part in the running hand (startGame while seated, or a
	 * reconnect in addUser); it decides whether own cards are shown face up with slot markers or
	 * as plain card backs.
	 */
	public boolean isMyStartGame = false;
	Image zhuang,light;
	String zhuangs;
	public static Timer timer;
	Label waitNext,waitLabel,handNumberL;
	/**
	 * True while own cards accept placement; deal handlers set it and openOtherCards and gameOver
	 * clear it.
	 */
	public static boolean myTurn = false;
	public static ImageTextButton reRank;
	/**
	 * Indexed by display seat in startGame: head position, clock group offset and ready-marker
	 * position for seats 0, 1 and 2.
	 */
	float[][] playerPos = {player0Pos,player1Pos,player2Pos};
	float[][] clockPos = {{234+1, 134-1},{165+3,200},{-4,200}}; 
	float[][] readyPos = {{650/2,70},{50,280-140},{93,280-140}};
	/**
	 * Set when the own player is re-added during a reconnect; it keeps waitNext hidden in addUser
	 * and is cleared by gameStop when no player goes on to the fantasy round.
	 */
	boolean isChonglian = false;
	/**
	 * Raised by startGame and lowered by a libGDX timer 0.5 s later.
	 */
	public boolean isZhuanZhuozi = false;
	/**
	 * Rotation added to a player's server position, modulo 3, to get the display seat in addUser;
	 * startGame and reconnects overwrite it.
	 */
	int turnRound = 0;
	int index = 7;
	TourmentOver saishiIsOver;
	
	ImageButton huase,daxiao,deskInfo;
	SelfInfo selfinfo;	
	/**
	 * True while the own slot markers and head are shifted up by 35 for the 14-card hand row; the
	 * flag stops a second shift, and openOtherCards shifts them back and clears it.
	 */
	public static boolean tukuaiMoveUp = false;
	DeskInfo deskInfoTiao;
	
	
	/**
	 * The static flags, maps and lists below would still hold the previous table's actors, so they
	 * are reset first; putcardListZhong, mapLeft and mapRight are not reset here.
	 */
	public SaishiGameLogic(Stage stage,OFCGame game) {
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
		// A new timer per instance, kept in a static field, so the newest table's timer replaces
		// any earlier one for all task scheduling in this class.
		timer = new Timer();
		// Drawables for up, down and checked states; the listener below sets the checked state to
		// match whether the panel is open.
		deskInfo = new ImageButton(new TextureRegionDrawable(Assets.deskInfo.findRegion("toolsClose")),new TextureRegionDrawable(Assets.deskInfo.findRegion("toolsShow")), new TextureRegionDrawable(Assets.deskInfo.findRegion("toolsShow")));
		deskInfo.setPosition(-2, 420);
		deskInfoTiao = new DeskInfo(stage, game,SaishiGameMainScreen.exitRoom, SaishiGameMainScreen.allSetting, null, deskInfo);
		// Origin at the top-center and a Y scale of 0 make the panel start collapsed onto its top
		// edge; the listener toggles the Y scale between 0 and 1 over 0.1 s.
		deskInfoTiao.setOrigin(deskInfoTiao.getWidth()/2,deskInfoTiao.getHeight());
		deskInfoTiao.setScale(1, 0);
		deskInfoTiao.setPosition(0, 180);
		// Reset so the first click on a new table opens the panel instead of closing it.
		DeskInfo.isClicked = false;
		deskInfo.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(!DeskInfo.isClicked){
					// Flips a false flag to true before expanding; the else branch flips true back
					// to false and collapses the panel.
					DeskInfo.isClicked = (DeskInfo.isClicked==false)?true:false;
					deskInfoTiao.addAction(Actions.scaleTo(1,1,0.1f));
					deskInfo.setChecked(true);
				}else {
					DeskInfo.isClicked = (DeskInfo.isClicked==true)?false:true;
					deskInfoTiao.addAction(Actions.scaleTo(1,0,0.1f));
					deskInfo.setChecked(false);
				}
			}
		});
		this.stage.addActor(deskInfo);
		this.stage.addActor(deskInfoTiao);
		// Runs after the panel actors are on the stage; init adds its own actors to
		// SaishiGameMainScreen's two groups, so those groups must exist before the constructor is
		// called.
		init();
	}

	private void init(){
		// Font built by Assets.getFontByString from the concatenated bundle texts plus literal
		// characters at size 16; it is used for player log lines, waitNext and the hand number.
		nameBitmapFont = Assets.getFontByString((OFCGame.myBundle.get("waitNext") + OFCGame.myBundle.get("turnTo") + OFCGame.myBundle.get("notWinOrLose") + OFCGame.myBundle.get("win") + OFCGame.myBundle.get("lose") + "不输不赢了金币" +OFCGame.myBundle.get("fantasyLands") +"用户名密码01轮到用户名赢了输金币轮到不输不赢操作密码玩家进入{}操作.23456789abcdefghijgklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ._#@,*+-=`~:"), 16);
		light = new Image(Assets.gameMainScreenAtas_OFC.findRegion("light"));
		// Shown by addUser only for a player who sits down while a hand is running, and hidden
		// again by gameStop or setWatch.
		waitNext = new Label(OFCGame.myBundle.get("waitNext"),
				new Label.LabelStyle(nameBitmapFont, new Color(1, (float)0xfb/255f, (float)0x81/255f, 1)));
		waitNext.setWidth(95);
		// Alignment value 1 is libGDX Align.center, so the text is centered in the 95-wide label.
		waitNext.setAlignment(1);
		waitNext.setPosition(380, 252-12);
		// Centered on an 800-wide layout with its top at y 360; the top-center origin makes the
		// rotateTo calls in putCard and showPlayingInfo swing it about that point toward the
		// acting seat (-90 left, 90 right, 0 own).
		light.setPosition((800-light.getWidth())/2, 360-light.getHeight());
		light.setOrigin(light.getWidth()/2, light.getHeight());
		light.setVisible(false);
		SaishiGameMainScreen.groupIndex1.addActor(light);
		SaishiGameMainScreen.groupIndex2.addActor(waitNext);
		waitNext.setVisible(false);
		// Font for the FlagActor score labels and for waitLabel, built from the bundle wait text
		// and literal characters.
		font1 = Assets.getFontByString((OFCGame.myBundle.get("waitOtherRoom") + "-+0123456789(相公)乌龙对子三条顺子同皇家同花顺铁同花顺支花葫芦两对总金币练习场包最小下注大请等待其他桌."), 16);
		// Bitmap font read from the score .fnt and .png files, used only for the coin labels in
		// gameOver; exitRoom and matchRoom dispose it.
		bf_score = new BitmapFont(Assets.getFileHandle("data/font/score.fnt"), Assets.getFileHandle("data/font/score.png"), false);
		// Shared style for reRank; its font covers the replay and sort texts passed to
		// getFontByString.
		ImageTextButton.ImageTextButtonStyle imageTextBtnstyle = new ImageTextButton.ImageTextButtonStyle();
		imageTextBtnstyle.up = new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("blue1"));
		imageTextBtnstyle.down = new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("blue2"));
		imageTextBtnstyle.font = Assets.getFontByString((OFCGame.myBundle.get("rePlay")+OFCGame.myBundle.get("sort2") +OFCGame.myBundle.get("sort1") + "SortbycolorpointWait"), 24);
		imageTextBtnstyle.fontColor = Color.WHITE;
		// Hidden until paixu runs, and hidden again by openOtherCards when the fantasy layout is
		// put away.
		huase = new ImageButton(new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnC")),
				new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnC2")));
		huase.setPosition(730-195, 70);
		SaishiGameMainScreen.groupIndex2.addActor(huase);
		handNumberL = new Label("",new Label.LabelStyle(nameBitmapFont,new Color(0.52941176f,0.80784313f,0.6039216f,1)));
		handNumberL.setPosition(10, 13);
		SaishiGameMainScreen.groupIndex1.addActor(handNumberL);
		// The hand number is shown only when the game already knows it; startGame overwrites it
		// with the number from the message.
		if(!game.handNumber.equals("")){
			handNumberL.setText("#"+game.handNumber);
		}
		// Rebuilds the orderings from the cards still in MyPutcardMap, then slides them into
		// cardName_hua order along the hand row.
		huase.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				paixu();
				for (int i = 0; i < cardName_hua.size(); i++) {
					// Cards are spread 50 apart around x 400: with 5 cards the x positions are
					// 275, 325, 375, 425 and 475, all at y 4, over 0.2 s.
					cardName_hua.get(i).addAction(Actions.moveTo(400-cardName_hua.size()*25+i*50, 4, 0.2f));
				}
			}
		});
		huase.setVisible(false);
		daxiao = new ImageButton(new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnS")),
				new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("rankBtnS2")));
		daxiao.setPosition(730-62, 70);
		SaishiGameMainScreen.groupIndex2.addActor(daxiao);
		// Same as the button above, but uses the single descending order in cardName_daxiao.
		daxiao.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				paixu();
				for (int i = 0; i < cardName_daxiao.size(); i++) {
					cardName_daxiao.get(i).addAction(Actions.moveTo(400-cardName_daxiao.size()*25+i*50, 4, 0.2f));
				}
			}
		});
		daxiao.setVisible(false);
		reRank = new ImageTextButton(OFCGame.myBundle.get("rePlay"), imageTextBtnstyle);
		reRank.padBottom(5);
		reRank.setPosition(730-62, 130);
		SaishiGameMainScreen.groupIndex2.addActor(reRank);
		// Undoes every placement of the current deal: each own card goes back to the hand row,
		// loses its slot string and placed flag, and returns to MyPutcardMap.
		reRank.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Clearing both maps first and re-adding every card keeps the rule that
				// MyPutcardMap holds only unplaced cards and tiJiaoCard only placed ones.
				SaishiGameMainScreen.tiJiaoCard.clear();
				MyPutcardMap.clear();
				for (int i = 0; i < putcardList.size(); i++) {
					putcardList.get(i).addAction(Actions.moveTo(400-putcardList.size()*25+i*50, 4, 0.2f));
					putcardList.get(i).setPos("");
					putcardList.get(i).setPutIn(false);
					MyPutcardMap.put(putcardList.get(i).getName(), putcardList.get(i));
				}
			}
		});
		reRank.setVisible(false);
	}
	
	@SuppressWarnings("unchecked")
	public void addUser(JSONArray info) {
		try {
			JSONObject json = info.getJSONObject(1);
			float[] pos = new float[2];
			int pos_int = 0;
			
			int index = json.getInt("pos");
			// Display seat is (pos + turnRound) mod 3, with any pos other than 0 or 1 treated as
			// 2; for example turnRound 1 and pos 2 give seat 0, the player0Pos corner.
			switch (turnRound) {
			case 0:
				if(index==0){
					pos_int = 0;
					pos[0] = player0Pos[0];
					pos[1] = player0Pos[1];
				}else if(index==1){
					pos_int = 1;
					pos[0] = player1Pos[0];
					pos[1] = player1Pos[1];
				}else{
					pos_int = 2;
					pos[0] = player2Pos[0];
					pos[1] = player2Pos[1];
				}
				break;
			case 1:
				if(index==0){
					pos_int = 1;
					pos[0] = player1Pos[0];
					pos[1] = player1Pos[1];
				}else if(index==1){
					pos_int = 2;
					pos[0] = player2Pos[0];
					pos[1] = player2Pos[1];
				}else{
					pos_int = 0;
					pos[0] = player0Pos[0];
					pos[1] = player0Pos[1];
				}
				break;
			case 2:
				if(index==0){
					pos_int = 2;
					pos[0] = player2Pos[0];
					pos[1] = player2Pos[1];
				}else if(index==1){
					pos_int = 0;
					pos[0] = player0Pos[0];
					pos[1] = player0Pos[1];
				}else{
					pos_int = 1;
					pos[0] = player1Pos[0];
					pos[1] = player1Pos[1];
				}
				break;
			}
			Image clock = new Image(Assets.gameMainScreenAtas_OFC.findRegion("headKuangLeft"));
			// Marks the own player as seated and stores the server position that startGame later
			// gives to SeatAdapter.
			if ((json.getString("id")).equals(Assets.selfInfo.getId())) {
				SaishiGameMainScreen.isMySitJoinGame = true;
				Assets.selfInfo.setSevercePos(json.getInt("pos"));
				// On a reconnect the own player is forced to seat 0 and turnRound is set so later
				// addUser calls place the others relative to them: own seat 1 gives turnRound 2
				// because (1 + 2) mod 3 = 0, and seat 2 gives turnRound 1.
				if(Assets.isReConnect){
					if(pos_int==1){
						turnRound = 2;
					}else if (pos_int==2) {
						turnRound = 1;
					}
					pos_int = 0;
					pos[0] = player0Pos[0];
					pos[1] = player0Pos[1];
					isChonglian = true;
					isMyStartGame = true;
				}
			}
			// Optional fields are read with opt* so absent values become defaults, and the clock
			// frame, position and seat index computed above are handed to the actor.
			UserActor actor = new UserActor(json.getString("id"), clock, json.optString("nickName"), json.getInt("EScore"),
					json.optString("locate"), pos, pos_int, stage, game, json.optString("avatar"),json.optInt("diamond"),
					json.getInt("level"),json.getInt("pos") , json.optString("sex"), json.optString("mood"), game.ownTime,json.optInt("inputMethod"));
			actor.showHeart();
			// One SelfInfo is created on the first addUser and shared; clicking any player's head
			// shows that player in it.
			if(selfinfo==null){
				selfinfo = new SelfInfo(actor,stage,game);
			}
			actor.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					selfinfo.show(actor);
				}
			});
			// A player who is already disconnected on arrival gets the marker at once;
			// dealDisconnection changes it later.
			if(json.optBoolean("isDisconnect")){
				actor.showDisconnect();
			}
			// Registered in both the list and the id map; setWatch removes from both, and updateId
			// re-keys only the map.
			listPlayers.add(actor);
			mapPlayers.put(json.getString("id"), actor);
			SaishiGameMainScreen.groupIndex2.addActor(actor);
			
			if(json.getString("id").equals(Assets.selfInfo.getId())){
				self = actor;
				// A player who sits down while a hand is running and is not reconnecting sees
				// waitNext placed next to their seat until the hand ends.
				if(Assets.isStartGame&&!isChonglian){
					if(self.getPlayerIndex()==0){
						waitNext.setPosition(350, 135);
					}else if(self.getPlayerIndex()==1){
						waitNext.setPosition(75, 300);
					}else{
						waitNext.setPosition(628, 300);
					}
					waitNext.setVisible(true);
				}
				actor.getJiantou().setVisible(true);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads info[1] as the hand number; a read failure is only printed, and the rest of the method
	 * still runs.
	 */
	public void startGame(JSONArray info) {
		try {
			String handString = info.getString(1);
			this.handNumberL.setText("#"+handString);
		} catch (JSONException e) {
			e.printStackTrace();
		}if (waitLabel != null)
			waitLabel.remove();
		// Only a seated own player triggers a re-seat; a watcher keeps the seats addUser gave.
		if (SaishiGameMainScreen.isMySitJoinGame) {
			isMyStartGame = true;
			isZhuanZhuozi = true;
			self.getJiantou().setVisible(false);
			SeatAdapter sn = new SeatAdapter(3);
			// The offset returned by SeatAdapter becomes turnRound at the end, so players added
			// later use the same rotation.
			int offset = sn.setOffsetByYourTrueSeat(Assets.selfInfo.getSevercePos());
			for (int i = 0; i < listPlayers.size(); i++) {
				UserActor pp = listPlayers.get(i);
				// Each player's server position is turned into a display seat, and head, clock
				// group and ready marker move to that seat's entries in playerPos, clockPos and
				// readyPos; the ready marker jumps without a duration.
				int iPos = sn.getShowSeatByTrueSeat(pp.getServecePos());
				float diffX = playerPos[iPos][0];
				float diffY = playerPos[iPos][1];
				
				float diffXClock = clockPos[iPos][0];
				float diffYClock = clockPos[iPos][1];
				float readyX = readyPos[iPos][0];
				float readyY = readyPos[iPos][1];
				pp.addAction(Actions.moveTo(diffX, diffY, 0.2f));
				pp.getClockGroup().addAction(Actions.moveTo(diffXClock, diffYClock, 0.2f));
				// Updated so every seat-based branch elsewhere uses the new seat.
				pp.setPlayerIndex(iPos);
				pp.getReady().addAction(Actions.moveTo(readyX, readyY));
			}
			turnRound = offset;
		}com.badlogic.gdx.utils.Timer.schedule(new com.badlogic.gdx.utils.Timer.Task(){
			@Override
			public void run() {
				isZhuanZhuozi = false;
			}
		}, 0.5f);
	}
		
	/**
	 * For one display seat, scores each of its three row lists once it is full (3, 5 and 5 cards)
	 * and lays the row out; a row that is not full is left for a later call, and a full row is
	 * cleared after scoring so it is not scored twice.
	 */
	public void check(int index) {
		if(index==0){
			UserActor user = null;
			// If no player has this seat, user stays null; if several do, the last one in
			// listPlayers is used.
			for (int i = 0; i < listPlayers.size(); i++) {
				if(listPlayers.get(i).getPlayerIndex() == 0){
					user = listPlayers.get(i);
				}
			}
			if(SaishiGameMainScreen.myFirstDunList.size()==3){
				String middle = "[";
				// Builds a quoted list: names A, B, C give "['A','B','C'," and the substring drops
				// the trailing comma, giving "['A','B','C']".
				for (int i = 0; i < 3; i++) {
					middle += "'" + SaishiGameMainScreen.myFirstDunList.get(i) + "',";
				}
				String redult = middle.substring(0, middle.length()-1)+"]";
				int flag = 0;
				try {
					// Row 1 is sent with the names; element 0 of the reply is the bonus value kept
					// on the player, and element 2 is JSON text listing the row's card names in
					// display order.
					JSONArray jsonArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 1, redult);
					flag = jsonArray.getInt(0);
					user.setFistDun_type(flag);
					JSONArray cardsArray = new JSONArray(jsonArray.getString(2));
					for (int j = 0; j < cardsArray.length(); j++) {
						for (int k = 0; k < user.getCards().size(); k++) {
							if (cardsArray.getString(j).equals(user.getCards().get(k).getName())) {
								// Each named card waits 0.5 s, jumps to the row start, then after
								// j*0.1 s moves to start + j*49; the third card (j = 2) ends at x
								// 424, y 169.
								user.getCards().get(k).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(326, 169, 0.1f),Actions.delay(j*0.1f,Actions.moveTo(326 + j*49, 169, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Only a positive bonus shows a "+value" flag; it is added to allInfo so gameStop
				// removes it.
				if(flag>0){
					FlagActor flagActor = new FlagActor();
					flagActor.AddBlueDi1("+"+flag, font1);
					flagActor.setPosition(440, 168+2);
					SaishiGameMainScreen.groupIndex1.addActor(flagActor);
					user.allInfo.add(flagActor);
				}
				// Cleared even when the reply could not be parsed, so a failed row is not retried.
				SaishiGameMainScreen.myFirstDunList.clear();
			}
			if(SaishiGameMainScreen.mySecondDunList.size()==5){
				String middle = "[";
				for (int i = 0; i < 5; i++) {
					middle += "'" + SaishiGameMainScreen.mySecondDunList.get(i) + "',";
				}
				String redult = middle.substring(0, middle.length()-1)+"]";
				int flag = 0;
				try {
					// Row 2 and 3 work the same way with five cards and their own row start
					// coordinates.
					JSONArray jsonArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 2, redult);
					flag = jsonArray.getInt(0);
					user.setSecondDun_type(flag);
					JSONArray cardsArray = new JSONArray(jsonArray.getString(2));
					for (int j = 0; j < cardsArray.length(); j++) {
						for (int k = 0; k < user.getCards().size(); k++) {
							if (cardsArray.getString(j).equals(user.getCards().get(k).getName())) {
								user.getCards().get(k).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(277, 104, 0.1f),Actions.delay(j*0.1f,Actions.moveTo(277 + j*49, 104, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(flag>0){
					FlagActor flagActor = new FlagActor();
					flagActor.AddBlueDi1("+"+flag, font1);
					flagActor.setPosition(490, 104);
					SaishiGameMainScreen.groupIndex1.addActor(flagActor);
					user.allInfo.add(flagActor);
				}
				SaishiGameMainScreen.mySecondDunList.clear();
			}
			if(SaishiGameMainScreen.myThirdDunList.size()==5){
				String middle = "[";
				for (int i = 0; i < 5; i++) {
					middle += "'" + SaishiGameMainScreen.myThirdDunList.get(i) + "',";
				}
				String redult = middle.substring(0, middle.length()-1)+"]";
				int flag = 0;
				try {
					JSONArray jsonArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 3, redult);
					flag = jsonArray.getInt(0);
					user.setThirdDun_type(flag);
					JSONArray cardsArray = new JSONArray(jsonArray.getString(2));
					for (int j = 0; j < cardsArray.length(); j++) {
						for (int k = 0; k < user.getCards().size(); k++) {
							if (cardsArray.getString(j).equals(user.getCards().get(k).getName())) {
								user.getCards().get(k).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(277, 39, 0.1f),Actions.delay(j*0.1f,Actions.moveTo(277 + j*49, 39, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(flag>0){
					FlagActor flagActor = new FlagActor();
					flagActor.AddBlueDi1("+"+flag, font1);
					flagActor.setPosition(490, 38+2);
					SaishiGameMainScreen.groupIndex1.addActor(flagActor);
					user.allInfo.add(flagActor);
				}
				SaishiGameMainScreen.myThirdDunList.clear();
			}
		}else if(index == 1){
			UserActor user = null;
			for (int i = 0; i < listPlayers.size(); i++) {
				if(listPlayers.get(i).getPlayerIndex() == 1){
					user = listPlayers.get(i);
				}
			}
			if(SaishiGameMainScreen.leftFirstDunList.size()==3){
				String middle = "[";
				for (int i = 0; i < 3; i++) {
					middle += "'" + SaishiGameMainScreen.leftFirstDunList.get(i) + "',";
				}
				String redult = middle.substring(0, middle.length()-1)+"]";
				int flag = 0;
				try {
					JSONArray jsonArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 1, redult);
					flag = jsonArray.getInt(0);
					user.setFistDun_type(flag);
					JSONArray cardsArray = new JSONArray(jsonArray.getString(2));
					for (int j = 0; j < cardsArray.length(); j++) {
						for (int k = 0; k < user.getCards().size(); k++) {
							if (cardsArray.getString(j).equals(user.getCards().get(k).getName())) {
								user.getCards().get(k).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(57, 408, 0.1f),Actions.delay(j*0.1f,Actions.moveTo(57 + j*49, 408, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(flag>0){
					FlagActor flagActor = new FlagActor();
					flagActor.AddBlueDi1("+"+flag, font1);
					flagActor.setPosition(172, 408);
					SaishiGameMainScreen.groupIndex1.addActor(flagActor);
					user.allInfo.add(flagActor);
				}
				SaishiGameMainScreen.leftFirstDunList.clear();
			}
			if(SaishiGameMainScreen.leftSecondDunList.size()==5){
				String middle = "[";
				for (int i = 0; i < 5; i++) {
					middle += "'" + SaishiGameMainScreen.leftSecondDunList.get(i) + "',";
				}
				String redult = middle.substring(0, middle.length()-1)+"]";
				int flag = 0;
				try {
					JSONArray jsonArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 2, redult);
					flag = jsonArray.getInt(0);
					user.setSecondDun_type(flag);
					JSONArray cardsArray = new JSONArray(jsonArray.getString(2));
					for (int j = 0; j < cardsArray.length(); j++) {
						for (int k = 0; k < user.getCards().size(); k++) {
							if (cardsArray.getString(j).equals(user.getCards().get(k).getName())) {
								user.getCards().get(k).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(57-49, 343, 0.1f),Actions.delay(j*0.1f,Actions.moveTo(57-49 + j*49, 343, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(flag>0){
					FlagActor flagActor = new FlagActor();
					flagActor.AddBlueDi1("+"+flag, font1);
					flagActor.setPosition(222, 343);
					SaishiGameMainScreen.groupIndex1.addActor(flagActor);
					user.allInfo.add(flagActor);
				}
				SaishiGameMainScreen.leftSecondDunList.clear();
			}
			if(SaishiGameMainScreen.leftThirdDunList.size()==5){
				String middle = "[";
				for (int i = 0; i < 5; i++) {
					middle += "'" + SaishiGameMainScreen.leftThirdDunList.get(i) + "',";
				}
				String redult = middle.substring(0, middle.length()-1)+"]";
				int flag = 0;
				try {
					JSONArray jsonArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 3, redult);
					flag = jsonArray.getInt(0);
					user.setThirdDun_type(flag);
					JSONArray cardsArray = new JSONArray(jsonArray.getString(2));
					for (int j = 0; j < cardsArray.length(); j++) {
						for (int k = 0; k < user.getCards().size(); k++) {
							if (cardsArray.getString(j).equals(user.getCards().get(k).getName())) {
								user.getCards().get(k).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(57-49, 278, 0.1f),Actions.delay(j*0.1f,Actions.moveTo(57-49 + j*49, 278, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(flag>0){
					FlagActor flagActor = new FlagActor();
					flagActor.AddBlueDi1("+"+flag, font1);
					flagActor.setPosition(222, 278+2);
					SaishiGameMainScreen.groupIndex1.addActor(flagActor);
					user.allInfo.add(flagActor);
				}
				SaishiGameMainScreen.leftThirdDunList.clear();
			}
		}else if(index == 2){
			UserActor user = null;
			for (int i = 0; i < listPlayers.size(); i++) {
				if(listPlayers.get(i).getPlayerIndex() == 2){
					user = listPlayers.get(i);
				}
			}
			if(SaishiGameMainScreen.rightFirstDunList.size()==3){
				String middle = "[";
				for (int i = 0; i < 3; i++) {
					middle += "'" + SaishiGameMainScreen.rightFirstDunList.get(i) + "',";
				}
				String redult = middle.substring(0, middle.length()-1)+"]";
				int flag = 0;
				try {
					JSONArray jsonArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 1, redult);
					flag = jsonArray.getInt(0);
					user.setFistDun_type(flag);
					JSONArray cardsArray = new JSONArray(jsonArray.getString(2));
					for (int j = 0; j < cardsArray.length(); j++) {
						for (int k = 0; k < user.getCards().size(); k++) {
							if (cardsArray.getString(j).equals(user.getCards().get(k).getName())) {
								user.getCards().get(k).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(592+12, 408, 0.1f),Actions.delay(j*0.1f,Actions.moveTo(592+12 + j*49, 408, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(flag>0){
					FlagActor flagActor = new FlagActor();
					flagActor.AddBlueDi1("+"+flag, font1);
					flagActor.setPosition(592+14, 408);
					SaishiGameMainScreen.groupIndex1.addActor(flagActor);
					user.allInfo.add(flagActor);
				}
				SaishiGameMainScreen.rightFirstDunList.clear();
			}
			if(SaishiGameMainScreen.rightSecondDunList.size()==5){
				String middle = "[";
				for (int i = 0; i < 5; i++) {
					middle += "'" + SaishiGameMainScreen.rightSecondDunList.get(i) + "',";
				}
				String redult = middle.substring(0, middle.length()-1)+"]";
				int flag = 0;
				try {
					JSONArray jsonArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 2, redult);
					flag = jsonArray.getInt(0);
					user.setSecondDun_type(flag);
					JSONArray cardsArray = new JSONArray(jsonArray.getString(2));
					for (int j = 0; j < cardsArray.length(); j++) {
						for (int k = 0; k < user.getCards().size(); k++) {
							if (cardsArray.getString(j).equals(user.getCards().get(k).getName())) {
								user.getCards().get(k).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(499+56, 343, 0.1f),Actions.delay(j*0.1f,Actions.moveTo(499+56 + j*49, 343, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(flag>0){
					FlagActor flagActor = new FlagActor();
					flagActor.AddBlueDi1("+"+flag, font1);
					flagActor.setPosition(499+57, 343);
					SaishiGameMainScreen.groupIndex1.addActor(flagActor);
					user.allInfo.add(flagActor);
				}
				SaishiGameMainScreen.rightSecondDunList.clear();
			}
			if(SaishiGameMainScreen.rightThirdDunList.size()==5){
				String middle = "[";
				for (int i = 0; i < 5; i++) {
					middle += "'" + SaishiGameMainScreen.rightThirdDunList.get(i) + "',";
				}
				String redult = middle.substring(0, middle.length()-1)+"]";
				int flag = 0;
				try {
					JSONArray jsonArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 3, redult);
					flag = jsonArray.getInt(0);
					user.setThirdDun_type(flag);
					JSONArray cardsArray = new JSONArray(jsonArray.getString(2));
					for (int j = 0; j < cardsArray.length(); j++) {
						for (int k = 0; k < user.getCards().size(); k++) {
							if (cardsArray.getString(j).equals(user.getCards().get(k).getName())) {
								user.getCards().get(k).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(499+56, 278, 0.1f),Actions.delay(j*0.1f,Actions.moveTo(499+56 + j*49, 278, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(flag>0){
					FlagActor flagActor = new FlagActor();
					flagActor.AddBlueDi1("+"+flag, font1);
					flagActor.setPosition(499+57, 278+2);
					SaishiGameMainScreen.groupIndex1.addActor(flagActor);
					user.allInfo.add(flagActor);
				}
				SaishiGameMainScreen.rightThirdDunList.clear();
			}
		}
		
		
	}
	
	@SuppressWarnings("unchecked")
	public void putCard(JSONArray info) {
		GameScreenBase.isLock=true;
		float startX = 0;
		for (int k = 0; k < listPlayers.size(); k++) {
			// Every player's ring is closed so only the acting player's is shown.
			listPlayers.get(k).closeDiQuan();
		}
		try {
			JSONArray cardArray = info.getJSONArray(1).getJSONObject(0).getJSONArray("cards");
			if (cardArray.length() != 14) {
				JSONObject jsonObject = info.getJSONArray(1).getJSONObject(0);
				final UserActor user = mapPlayers.get(jsonObject.getString("id"));
				// Adds a log line naming the acting player and refreshes the scroll panel.
				Label table = new Label((OFCGame.myBundle.format("turnTo", Util.getShortName(user.getNickName()))),
						new Label.LabelStyle(nameBitmapFont, Color.YELLOW));
				resoultForScroll.add(table);
				reSetResultScrollPanel();
				final JSONArray cardobject = jsonObject.getJSONArray("cards");
				JSONArray saishi = jsonObject.getJSONArray("cards");
				user.showDiQuan();
				float startY = 0;
				// startX centers the group on the middle slot of a five-card row: 3 cards on the
				// left seat start at 57 and sit at 57, 106, 155 around 106; lengths other than 5,
				// 4, 3 or 1 leave startX at 0.
				if (user.getPlayerIndex() == 1) {
					if(saishi.length()==5){
						startX = 8;
					}else if(saishi.length()==4){
						startX = 33;
					}else if(saishi.length()==3){
						startX = 57;
					}else if(saishi.length()==1){
						startX = 106;
					}
					startY = 145;
					light.setVisible(true);
					light.addAction(Actions.rotateTo(-90,0.4f));
				} else if (user.getPlayerIndex() == 2) {
					if(saishi.length()==5){
						startX = 555;
					}else if(saishi.length()==4){
						startX = 580;
					}else if(saishi.length()==3){
						startX = 604;
					}else if(saishi.length()==1){
						startX = 653;
					}
					startY = 145;
					light.setVisible(true);
					light.addAction(Actions.rotateTo(90,0.4f));
				} else {
					// Emptied for each own deal because the delayed task below pairs putcardList
					// entries with the dealt names by position.
					putcardList.clear();
					MyPutcardMap.clear();
					// For the own seat, slot markers at y 235 are shown only when isMyStartGame:
					// all markers for 5 cards, index 0 skipped for 4, the first and last skipped
					// for 3, and only index 2 for 1 card.
					if(saishi.length()==5){
						if(isMyStartGame){
							for (int i = 0; i < SaishiGameMainScreen.MyTuKuaiTop.length; i++) {
								SaishiGameMainScreen.MyTuKuaiTop[i].setPosition(277+i*49, 235);
								SaishiGameMainScreen.MyTuKuaiTop[i].setVisible(true);
							}
						}
						startX = 277;
					}else if(saishi.length()==4){
						if(isMyStartGame){
							for (int i = 1; i < SaishiGameMainScreen.MyTuKuaiTop.length; i++) {
								SaishiGameMainScreen.MyTuKuaiTop[i].setPosition(302+(i-1)*49, 235);
								SaishiGameMainScreen.MyTuKuaiTop[i].setVisible(true);
							}
						}
						startX = 302;
					}else if(saishi.length()==3){
						if(isMyStartGame){
							for (int i = 1; i < SaishiGameMainScreen.MyTuKuaiTop.length-1; i++) {
								SaishiGameMainScreen.MyTuKuaiTop[i].setPosition(326+(i-1)*49, 235);
								SaishiGameMainScreen.MyTuKuaiTop[i].setVisible(true);
							}
						}
						startX = 326;
					}else if(saishi.length()==1){
						if(isMyStartGame){
							SaishiGameMainScreen.MyTuKuaiTop[2].setPosition(375, 235);
							SaishiGameMainScreen.MyTuKuaiTop[2].setVisible(true);
						}
						startX = 375;
					}
					startY = 235;
					light.setVisible(true);
					light.addAction(Actions.rotateTo(0,0.4f));
				}
				final float finalStartX = startX;
				final float finalStartY = startY;
				float delay = 0.125f;
				
				// putCardQi slides down to y 430, centered on 800, waits len * 0.125 s while cards
				// are dealt, then slides back up to 485.
				SaishiGameMainScreen.putCardQi.addAction(Actions.sequence(Actions.moveTo((800 - SaishiGameMainScreen.putCardQi.getWidth()) / 2, 430, 0.1f),
						Actions.delay(saishi.length()*delay),Actions.moveTo((800 - SaishiGameMainScreen.putCardQi.getWidth()) / 2,485, 0.2f)));
				// Each back starts at (370, 470) turned -90 at scale 0.45; card i waits i * 0.125
				// s, then moves to (i * 49 + startX, startY) in 0.125 s, plays the deal sound and
				// turns upright.
				for (int i = 0; i < saishi.length(); i++) {
					final CardObject tempCard = new CardObject("cardBack");
					tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
					tempCard.setRotation(-90);
					tempCard.setPosition(370, 470);
					SaishiGameMainScreen.groupIndex2.addActor(tempCard);
					final int finalI = i;
					tempCard.addAction(Actions.sequence(Actions.scaleTo(0.45f, 0.45f),
							Actions.parallel(Actions.delay(finalI*delay, Actions.moveTo(finalI * 49 + finalStartX, finalStartY, 0.125f)),Actions.delay(finalI*delay,Actions.run(new Runnable() {
								@Override
								public void run() {
									Util.playSound(Assets.fpSound);
								}
							})),Actions.delay(finalI*delay, Actions.rotateTo(0,0.125f))),Actions.scaleTo(0.45f,0.45f)));
					// Recorded on the player and in the seat's list so openOtherCards, setWatch
					// and gameStop can remove it later.
					user.getCards().add(tempCard);
					if (user.getPlayerIndex() == 1) {
						putcardListLeft.add(tempCard);
					}else if (user.getPlayerIndex() == 2) {
						putcardListRight.add(tempCard);
					}else{
						putcardList.add(tempCard);
					}
				}
				// For another player the cards stay as backs with no listeners; the clock starts
				// only if time remains, and the lock is released before returning.
				if (!jsonObject.getString("id").equals(Assets.selfInfo.getId())) {
					if (user.oparateTime > 0) {
						user.startAct = true;
						user.setClockAlpha(1);
						user.showHeartAction();
					}
					GameScreenBase.isLock=false;
					return;
				}
				// Own cards hide their corner marker until the task below reveals the faces.
				for (int i = 0; i < user.getCards().size(); i++) {
					user.getCards().get(i).hideJianJiao();
				}
				// Pairs putcardList[i] with cards[i] by index, so putcardList must hold exactly
				// this deal's cards in deal order; each gets its face, name, a MyPutcardMap entry
				// and a listener.
				timer.addTask(new Task(1) {
					@Override
					public void doTask() {
						try {
							System.out.println("putcardList.size():"+SaishiGameLogic.putcardList.size());
							for (int i = 0; i < SaishiGameLogic.putcardList.size(); i++) {
								final int m = i;
								SaishiGameLogic.putcardList.get(i).showJianJiao();
								SaishiGameLogic.putcardList.get(i).setDrawable(new TextureRegionDrawable(Util.getCard(cardobject.getString(m))));
								SaishiGameLogic.putcardList.get(i).setName(cardobject.getString(m));
								MyPutcardMap.put(cardobject.getString(m), SaishiGameLogic.putcardList.get(i));
								// Assets.cardObject is the selected card. A click with nothing
								// selected selects and pulses this card; clicking the same card
								// again does nothing; clicking another card either moves the
								// selection or, when either card is placed, swaps the two.
								clickListener = new ClickListener(){
									@Override
									public void clicked(InputEvent event, float x, float y) {
										if(Assets.cardObject == null){
											SaishiGameLogic.putcardList.get(m).sethuidiao();
											Assets.cardObject = SaishiGameLogic.putcardList.get(m);
											Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f,0.1f),Actions.scaleTo(0.45f, 0.45f,0.1f)));
										}else{
											// Names are the identity used for cards, so two actors
											// with the same name count as the same card and the
											// click is ignored.
											if ((!Assets.cardObject.getName().equals(SaishiGameLogic.putcardList.get(m).getName()))) {
												if((!SaishiGameLogic.putcardList.get(m).isPutIn())&&(!Assets.cardObject.isPutIn())){
													Assets.cardObject.removehuidiao();
													SaishiGameLogic.putcardList.get(m).sethuidiao();
													Assets.cardObject = SaishiGameLogic.putcardList.get(m);
													Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f,0.1f),Actions.scaleTo(0.45f, 0.45f,0.1f)));
												}else{
													// At least one card is placed: the two actors trade
													// positions over 0.1 s, and the branches below trade
													// their slot strings and map entries to match.
													SaishiGameLogic.putcardList.get(m).addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(),0.1f));
													Assets.cardObject.addAction(Actions.moveTo(SaishiGameLogic.putcardList.get(m).getX(), SaishiGameLogic.putcardList.get(m).getY(),0.1f));
												}
												// Both placed: slot strings are exchanged and each
												// card's tiJiaoCard entry becomes [slot, name]; for
												// example A in slot 21 and B in slot 32 become [32,
												// A] and [21, B].
												if (SaishiGameLogic.putcardList.get(m).isPutIn() && Assets.cardObject.isPutIn()) {
													String backCardPos = SaishiGameLogic.putcardList.get(m).getPos();
													String cardObjectPos = Assets.cardObject.getPos();
													Assets.cardObject.setPos(backCardPos);
													SaishiGameLogic.putcardList.get(m).setPos(cardObjectPos);
													JSONArray petIn1 = new JSONArray();
													petIn1.put(backCardPos);
													petIn1.put(Assets.cardObject.getName());
													JSONArray petIn2 = new JSONArray();
													petIn2.put(cardObjectPos);
													petIn2.put(SaishiGameLogic.putcardList.get(m).getName());
													SaishiGameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
													SaishiGameMainScreen.tiJiaoCard.remove(SaishiGameLogic.putcardList.get(m).getName());
													SaishiGameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), petIn1);
													SaishiGameMainScreen.tiJiaoCard.put(SaishiGameLogic.putcardList.get(m).getName(), petIn2);
													Assets.cardObject.removehuidiao();
													Assets.cardObject = null;
												}else if(SaishiGameLogic.putcardList.get(m).isPutIn() && (!Assets.cardObject.isPutIn())){
													Assets.cardObject.setPutIn(true);
													SaishiGameLogic.putcardList.get(m).setPutIn(false);
													Assets.cardObject.setPos(SaishiGameLogic.putcardList.get(m).getPos());
													SaishiGameLogic.putcardList.get(m).setPos("");
													JSONArray petIn1 = new JSONArray();
													petIn1.put(Assets.cardObject.getPos());
													petIn1.put(Assets.cardObject.getName());
													SaishiGameMainScreen.tiJiaoCard.remove(SaishiGameLogic.putcardList.get(m).getName());
													SaishiGameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), petIn1);
													MyPutcardMap.remove(Assets.cardObject.getName());
													MyPutcardMap.put(SaishiGameLogic.putcardList.get(m).getName(), SaishiGameLogic.putcardList.get(m));
													Assets.cardObject.removehuidiao();
													Assets.cardObject = null;
												}else if((!SaishiGameLogic.putcardList.get(m).isPutIn()) && Assets.cardObject.isPutIn()){
													Assets.cardObject.setPutIn(false);
													SaishiGameLogic.putcardList.get(m).setPutIn(true);
													SaishiGameLogic.putcardList.get(m).setPos(Assets.cardObject.getPos());
													Assets.cardObject.setPos("");
													JSONArray petIn1 = new JSONArray();
													petIn1.put(SaishiGameLogic.putcardList.get(m).getPos());
													petIn1.put(SaishiGameLogic.putcardList.get(m).getName());
													SaishiGameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
													SaishiGameMainScreen.tiJiaoCard.put(SaishiGameLogic.putcardList.get(m).getName(), petIn1);
													MyPutcardMap.remove(SaishiGameLogic.putcardList.get(m).getName());
													MyPutcardMap.put(Assets.cardObject.getName(),Assets.cardObject);
													Assets.cardObject.removehuidiao();
													Assets.cardObject = null;
												}
											}
										}
									}
								};
								SaishiGameLogic.putcardList.get(i).addListener(clickListener);
							}
							GameScreenBase.isLock=false;
							myTurn = true;
							// With no time left the own clock is dimmed to 0.5 and stopped, and
							// Assets.selfHaveTime is cleared.
							if (user.oparateTime > 0) {
								user.startAct = true;
								user.showHeartAction();
								user.setClockAlpha(1);
							}else{
								Assets.selfHaveTime = false;
								user.startAct = false;
								user.setClockAlpha(0.5f);
								user.setClockGroupStop();
								user.stopHeartAction();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.doTask();
					}
				});
			}else{
				fantasyLand(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	@SuppressWarnings("unchecked")
	public void fantasyLand(JSONArray info) {
		try {
			JSONArray cmdInfo = info.getJSONArray(1);
			for (int k = 0; k < cmdInfo.length(); k++) {
				JSONObject json = cmdInfo.getJSONObject(k);
				final UserActor user = mapPlayers.get(json.get("id"));
				user.showDiQuan();
				Label table = new Label((OFCGame.myBundle.format("fantasyLands", Util.getShortName(user.getNickName()))),
						new Label.LabelStyle(nameBitmapFont, Color.YELLOW));
				resoultForScroll.add(table);
				final JSONArray cardArray = cmdInfo.getJSONObject(k).getJSONArray("cards");
				float delay = 0.1f;
				SaishiGameMainScreen.putCardQi.addAction(Actions.sequence(Actions.moveTo((800 - SaishiGameMainScreen.putCardQi.getWidth()) / 2, 430, 0.1f),
						Actions.delay(cardArray.length()*delay),Actions.moveTo((800 - SaishiGameMainScreen.putCardQi.getWidth()) / 2,485, 0.2f)));
				for (int i = 0; i < cardArray.length(); i++) {
					final CardObject tempCard = new CardObject("cardBack");
					tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
					tempCard.setRotation(-90);
					tempCard.setPosition(380, 470);
					SaishiGameMainScreen.groupIndex2.addActor(tempCard);
					final int finalI = i;
					int x, y;
					// Rows are laid so each restarts at column 0: on the left seat card 5 sits at
					// 5*49 - 245 + 8 = 8, card 10 at 490 - 441 + 8 = 57, and card 13 at 637 - 392
					// + 8 = 253 on the first row's y of 278.
					if (user.getPlayerIndex() == 1) {
						if (i < 5) {
							x = 8;
							y = 408 - 130;
						} else if (i >= 5 && i < 10) {
							x = 8 - 245;
							y = 408 - 65;
						} else if (i >= 10 && i < 13) {
							x = 8 - 441;
							y = 408;
						} else {
							x = 8 - 392;
							y = 408 - 130;
						}
						putcardListLeft.add(tempCard);
					} else if (user.getPlayerIndex() == 2) {
						// The right seat uses the same scheme from x 555; card 13 lands at 637 -
						// 131 = 506, y 278.
						if (i < 5) {
							x = 555;
							y = 408 - 130;
						} else if (i >= 5 && i < 10) {
							x = 555 - 245;
							y = 408 - 65;
						} else if (i >= 10 && i < 13) {
							x = 555 - 441;
							y = 408;
						} else {
							x = -131;
							y = 408 - 130;
						}
						putcardListRight.add(tempCard);
					} else {
						if(!isMyStartGame){//如果不是我坐下那么发的牌就显示牌背，是我那么就是显示正面
							if (i < 5) {
								x = 277;
								y = 408 - 369;
							} else if (i >= 5 && i < 10) {
								x = 277 - 245;
								y = 408 - 304;
							} else if (i >= 10 && i < 13) {
								x = 277 - 441;
								y = 408 - 239;
							} else {
								x = -262;
								y = 408 - 173;
							}
							putcardList.add(tempCard);
						}else{
							// The slot markers and own head rise by 35 only once per hand; the
							// flag blocks a second shift, and openOtherCards moves them back down.
							if(!tukuaiMoveUp){
								for (int m = 0; m < SaishiGameMainScreen.MyTuKuaiTop.length; m++) {
									SaishiGameMainScreen.MyTuKuaiTop[m].setVisible(false);
								}
								for (myRedKuai redkuai : SaishiGameMainScreen.mapMyTuKuai.values()) {
									redkuai.addAction(Actions.moveBy(0, 35, 0.1f));
								}
								mapPlayers.get(Assets.selfInfo.getId()).addAction(Actions.moveBy(0, 35, 0.1f));
								tukuaiMoveUp = true;
							}
							// Own cards all go into one row at y 4: x = i * 49 + 50, so card 13
							// ends at 687.
							x = 50;
							y = 4;
							putcardList.add(tempCard);
							final int cmdI = i;
							// Each card gets its own task that sets its face and name from
							// cardArray at cmdI and attaches a listener with the same select and
							// swap rules as in putCard, referring to the card directly instead of
							// by list index.
							timer.addTask(new Task(1) {
								@Override
								public void doTask() {
									try {
										tempCard.setDrawable(new TextureRegionDrawable(Util.getCard(cardArray.getString(cmdI))));
										tempCard.setName(cardArray.getString(cmdI));
										MyPutcardMap.put(cardArray.getString(cmdI), tempCard);
										clickListener = new ClickListener(){
											@Override
											public void clicked(InputEvent event, float x, float y) {
												if(Assets.cardObject == null){
													tempCard.sethuidiao();
													Assets.cardObject = tempCard;
													Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f,0.1f),Actions.scaleTo(0.45f, 0.45f,0.1f)));
												}else{
													if ((!Assets.cardObject.getName().equals(tempCard.getName()))) {
														if((!tempCard.isPutIn())&&(!Assets.cardObject.isPutIn())){
															Assets.cardObject.removehuidiao();
															tempCard.sethuidiao();
															Assets.cardObject = tempCard;
															Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f,0.1f),Actions.scaleTo(0.45f, 0.45f,0.1f)));
														}else{
															tempCard.addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(),0.1f));
															Assets.cardObject.addAction(Actions.moveTo(tempCard.getX(), tempCard.getY(),0.1f));
														}
														if (tempCard.isPutIn() && Assets.cardObject.isPutIn()) {
															String backCardPos = tempCard.getPos();
															String cardObjectPos = Assets.cardObject.getPos();
															Assets.cardObject.setPos(backCardPos);
															tempCard.setPos(cardObjectPos);
															JSONArray petIn1 = new JSONArray();
															petIn1.put(backCardPos);
															petIn1.put(Assets.cardObject.getName());
															JSONArray petIn2 = new JSONArray();
															petIn2.put(cardObjectPos);
															petIn2.put(tempCard.getName());
															SaishiGameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
															SaishiGameMainScreen.tiJiaoCard.remove(tempCard.getName());
															SaishiGameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), petIn1);
															SaishiGameMainScreen.tiJiaoCard.put(tempCard.getName(), petIn2);
															Assets.cardObject.removehuidiao();
															Assets.cardObject = null;
														}else if(tempCard.isPutIn() && (!Assets.cardObject.isPutIn())){
															Assets.cardObject.setPutIn(true);
															tempCard.setPutIn(false);
															Assets.cardObject.setPos(tempCard.getPos());
															tempCard.setPos("");
															JSONArray petIn1 = new JSONArray();
															petIn1.put(Assets.cardObject.getPos());
															petIn1.put(Assets.cardObject.getName());
															SaishiGameMainScreen.tiJiaoCard.remove(tempCard.getName());
															SaishiGameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), petIn1);
															MyPutcardMap.remove(Assets.cardObject.getName());
															MyPutcardMap.put(tempCard.getName(), tempCard);
															Assets.cardObject.removehuidiao();
															Assets.cardObject = null;
														}else if((!tempCard.isPutIn()) && Assets.cardObject.isPutIn()){
															Assets.cardObject.setPutIn(false);
															tempCard.setPutIn(true);
															tempCard.setPos(Assets.cardObject.getPos());
															Assets.cardObject.setPos("");
															JSONArray petIn1 = new JSONArray();
															petIn1.put(tempCard.getPos());
															petIn1.put(tempCard.getName());
															SaishiGameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
															SaishiGameMainScreen.tiJiaoCard.put(tempCard.getName(), petIn1);
															MyPutcardMap.remove(tempCard.getName());
															MyPutcardMap.put(Assets.cardObject.getName(),Assets.cardObject);
															Assets.cardObject.removehuidiao();
															Assets.cardObject = null;
														}
													}
												}
											}
										};
										tempCard.addListener(clickListener);
										myTurn = true;
									} catch (JSONException e) {
										e.printStackTrace();
									} 
									super.doTask();
								}
							});
						}
					}
					final int fx = x;
					final int fy = y;
					tempCard.addAction(Actions.sequence(Actions.scaleTo(0.45f, 0.45f),
							Actions.parallel(Actions.delay(finalI*delay, Actions.moveTo(finalI * 49 + fx, fy, 0.15f)),Actions.delay(finalI*delay,Actions.run(new Runnable() {
								@Override
								public void run() {
									Util.playSound(Assets.fpSound);
								}
							})),Actions.delay(finalI*delay, Actions.rotateTo(0,0.15f))),Actions.scaleTo(0.45f,0.45f)));
					user.getCards().add(tempCard);
					// Set for every card in the loop, leaving the acting player's clock running at
					// full alpha.
					user.startAct = true;
					user.showHeartAction();
					user.setClockAlpha(1);
				}
				user.showFantasyLand();
				// The lock is released by a timer task, and for the own player paixu runs from a
				// second task so the sort buttons appear after the faces are set.
				timer.addTask(new Task(2){
					@Override
					public void doTask() {
						GameScreenBase.isLock=false;
					}
				});
				if(user.getId().equals(Assets.selfInfo.getId())){
					timer.addTask(new Task(2) {
						@Override
						public void doTask() {
							paixu();
						}
					});
				}
			}
			// Refreshed once after all players' log lines are added.
			reSetResultScrollPanel();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only unplaced own cards (MyPutcardMap) are arranged. For names 12a, 1a and 5b, cardName_hua
	 * becomes 1a, 12a, 5b because 1 counts as 14 and each letter group is descending.
	 */
	public void paixu(){
		List<CardObject> aList = new ArrayList<CardObject>();
		List<CardObject> bList = new ArrayList<CardObject>();
		List<CardObject> cList = new ArrayList<CardObject>();
		List<CardObject> dList = new ArrayList<CardObject>();
		cardName_daxiao.clear();
		for (CardObject cardObject : MyPutcardMap.values()) {
			// Suffixes are tested separately, so a name ending in another letter goes only into
			// cardName_daxiao.
			if(cardObject.getName().endsWith("a")){
				aList.add(cardObject);
			}
			if(cardObject.getName().endsWith("b")){
				bList.add(cardObject);
			}
			if(cardObject.getName().endsWith("c")){
				cList.add(cardObject);
			}
			if(cardObject.getName().endsWith("d")){
				dList.add(cardObject);
			}
			cardName_daxiao.add(cardObject);
		}
		ComparatorUser comparatorUser = new ComparatorUser();
		Collections.sort(aList, comparatorUser);
		Collections.sort(bList, comparatorUser);
		Collections.sort(cList, comparatorUser);
		Collections.sort(dList, comparatorUser);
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
		// The three arrangement buttons are shown only once an arrangement exists.
		huase.setVisible(true);
		Collections.sort(cardName_daxiao,comparatorUser);
		daxiao.setVisible(true);
		reRank.setVisible(true);
	}
	
	@SuppressWarnings("unchecked")
	public void fantasyInfo(JSONArray info) {
		try {
			int count = 0;
			JSONArray cmdInfo = info.getJSONArray(1);
			for (count = 0; count < cmdInfo.length(); count++) {
				String rcode = cmdInfo.getJSONArray(count).getString(0);
				JSONArray middleResult = null;
				final UserActor user = mapPlayers.get(rcode);
				final int countTime = cmdInfo.getJSONArray(count).getInt(1);
				user.setOparateTime(countTime);
				user.showFantasyLand();
				// Backs are put straight at their final row positions without a deal animation;
				// own-seat backs are also kept in putcardListZhong so openOtherCards can remove
				// them for a watcher.
				if(cmdInfo.getJSONArray(count).getJSONArray(2).length()==0){
					for (int i = 0; i < 14; i++) {
						final CardObject tempCard = new CardObject("cardBack");
						tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
						tempCard.setScale(0.45f);
						SaishiGameMainScreen.groupIndex2.addActor(tempCard);
						int x, y = 0;
						if (user.getPlayerIndex() == 1) {
							if (i < 5) {
								x = i*49+8;
								y = 408 - 130;
							} else if (i >= 5 && i < 10) {
								x = i*49 - 245+8;
								y = 408 - 65;
							} else if (i >= 10 && i < 13) {
								x = i*49 -441+8;
								y = 408;
							} else {
								x = i*49 - 392+8;
								y = 408 - 130;
							}
							tempCard.setPosition(x, y);
							putcardListLeft.add(tempCard);
						} else if (user.getPlayerIndex() == 2) {
							if (i < 5) {
								x = i*49 + 555;
								y = 408 - 130;
							} else if (i >= 5 && i < 10) {
								x = i*49 + 555 - 245;
								y = 408 - 65;
							} else if (i >= 10 && i < 13) {
								x = i*49 +555 - 441;
								y = 408;
							} else {
								x = i*49 - 131;
								y = 408 - 130;
							}
							tempCard.setPosition(x, y);
							putcardListRight.add(tempCard);
						} else if(user.getPlayerIndex() == 0){
							if (i < 5) {
								x = i*49 + 277;
								y = 408 - 369;
							} else if (i >= 5 && i < 10) {
								x = i*49 + 277 - 245;
								y = 408 - 304;
							} else if (i >= 10 && i < 13) {
								x = i*49 + 277 - 441;
								y = 408 - 239;
							} else {
								// The fourteenth own-seat card sits apart at (376, 235) instead of
								// continuing a row.
								x = 376;
								y = 408 - 173;
							}
							tempCard.setPosition(x, y);
							putcardList.add(tempCard);
							putcardListZhong.add(tempCard);
						}
						user.getCards().add(tempCard);
					}
				}else{
					// Each pair is [slot key, card]; the card goes onto the own slot marker with
					// that key, and keys 31 to 35 go to the third row, 21 to 25 to the second, and
					// any other key to the first, before check(0) scores full rows.
					if(cmdInfo.getJSONArray(count).getInt(3)==1){
						middleResult = cmdInfo.getJSONArray(count).getJSONArray(2);
						for (int i = 0; i < middleResult.length(); i++) {
							String card = middleResult.getJSONArray(i).getString(1);
							CardObject tempCard = new CardObject(card);
							String key = middleResult.getJSONArray(i).getString(0);
							final myRedKuai tuKuai = SaishiGameMainScreen.mapMyTuKuai.get(key);
							tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
							tempCard.setScale(0.45f);
							tempCard.setName(card);
							tempCard.setPosition(tuKuai.getX(), tuKuai.getY());
							SaishiGameMainScreen.groupIndex1.addActor(tuKuai);
							SaishiGameMainScreen.groupIndex1.addActor(tempCard);
							user.getCards().add(tempCard);
							if(Integer.parseInt(key)>=31 && Integer.parseInt(key)<36){
								SaishiGameMainScreen.myThirdDunList.add(card);
							}else if(Integer.parseInt(key)>=21 && Integer.parseInt(key)<26){
								SaishiGameMainScreen.mySecondDunList.add(card);
							}else{
								SaishiGameMainScreen.myFirstDunList.add(card);
							}
						}
						check(0);
						System.out.println("31 :return");
					}else{
						System.out.println("tukuaiMoveUp:"+tukuaiMoveUp);
						// Same one-time 35 shift as in fantasyLand, but applied without a
						// duration.
						if(!tukuaiMoveUp){
							for (int i = 0; i < SaishiGameMainScreen.MyTuKuaiTop.length; i++) {
								SaishiGameMainScreen.MyTuKuaiTop[i].setVisible(false);
							}
							for (myRedKuai redkuai : SaishiGameMainScreen.mapMyTuKuai.values()) {
								redkuai.addAction(Actions.moveBy(0, 35));
							}
							mapPlayers.get(Assets.selfInfo.getId()).addAction(Actions.moveBy(0, 35));
							tukuaiMoveUp = true;
						}
						middleResult = cmdInfo.getJSONArray(count).getJSONArray(2);
						for (int i = 0; i < 14; i++) {
							CardObject tempCard = new CardObject(middleResult.getString(i));
							tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
							tempCard.setScale(0.45f);
							// Own hand row spaced 50 apart from x 50; card 13 sits at 700.
							tempCard.setPosition(i*50+50, 4);
							tempCard.setName(middleResult.getString(i));
							SaishiGameMainScreen.groupIndex2.addActor(tempCard);
							putcardList.add(tempCard);
							user.getCards().add(tempCard);
						
							MyPutcardMap.put(tempCard.getName(), tempCard);
							
							// Same select and swap rules as the putCard listener, referring to the
							// card directly.
							clickListener = new ClickListener(){
								@Override
								public void clicked(InputEvent event, float x, float y) {
									if(Assets.cardObject == null){
										tempCard.sethuidiao();
										Assets.cardObject = tempCard;
										Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f,0.1f),Actions.scaleTo(0.45f, 0.45f,0.1f)));
									}else{
										if ((!Assets.cardObject.getName().equals(tempCard.getName()))) {
											if((!tempCard.isPutIn())&&(!Assets.cardObject.isPutIn())){
												Assets.cardObject.removehuidiao();
												tempCard.sethuidiao();
												Assets.cardObject = tempCard;
												Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f,0.1f),Actions.scaleTo(0.45f, 0.45f,0.1f)));
											}else{
												tempCard.addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(),0.1f));
												Assets.cardObject.addAction(Actions.moveTo(tempCard.getX(), tempCard.getY(),0.1f));
											}
											if (tempCard.isPutIn() && Assets.cardObject.isPutIn()) {
												String backCardPos = tempCard.getPos();
												String cardObjectPos = Assets.cardObject.getPos();
												Assets.cardObject.setPos(backCardPos);
												tempCard.setPos(cardObjectPos);
												JSONArray petIn1 = new JSONArray();
												petIn1.put(backCardPos);
												petIn1.put(Assets.cardObject.getName());
												JSONArray petIn2 = new JSONArray();
												petIn2.put(cardObjectPos);
												petIn2.put(tempCard.getName());
												SaishiGameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
												SaishiGameMainScreen.tiJiaoCard.remove(tempCard.getName());
												SaishiGameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), petIn1);
												SaishiGameMainScreen.tiJiaoCard.put(tempCard.getName(), petIn2);
												Assets.cardObject.removehuidiao();
												Assets.cardObject = null;
											}else if(tempCard.isPutIn() && (!Assets.cardObject.isPutIn())){
												Assets.cardObject.setPutIn(true);
												tempCard.setPutIn(false);
												Assets.cardObject.setPos(tempCard.getPos());
												tempCard.setPos("");
												JSONArray petIn1 = new JSONArray();
												petIn1.put(Assets.cardObject.getPos());
												petIn1.put(Assets.cardObject.getName());
												SaishiGameMainScreen.tiJiaoCard.remove(tempCard.getName());
												SaishiGameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), petIn1);
												MyPutcardMap.remove(Assets.cardObject.getName());
												MyPutcardMap.put(tempCard.getName(), tempCard);
												Assets.cardObject.removehuidiao();
												Assets.cardObject = null;
											}else if((!tempCard.isPutIn()) && Assets.cardObject.isPutIn()){
												Assets.cardObject.setPutIn(false);
												tempCard.setPutIn(true);
												tempCard.setPos(Assets.cardObject.getPos());
												Assets.cardObject.setPos("");
												JSONArray petIn1 = new JSONArray();
												petIn1.put(tempCard.getPos());
												petIn1.put(tempCard.getName());
												SaishiGameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
												SaishiGameMainScreen.tiJiaoCard.put(tempCard.getName(), petIn1);
												MyPutcardMap.remove(tempCard.getName());
												MyPutcardMap.put(Assets.cardObject.getName(),Assets.cardObject);
												Assets.cardObject.removehuidiao();
												Assets.cardObject = null;
											}
										}
									}
								}
							};
							tempCard.addListener(clickListener);
						}
						// paixu shows the sort buttons and fills the orderings for this hand.
						myTurn = true;
						paixu();
					}
				}
				// Any non-zero time restarts the clock.
				if (user.getOparateTime()!=0) {
					user.startAct = true;
					user.showHeartAction();
					user.setClockAlpha(1);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void fantasyTijiao(JSONArray info) {
		// Reads info[1] as a player id and stops that player's clock; for a side seat one card
		// actor is taken from the end of the player's cards and a small back is added to their
		// throw pile.
		try {
			String rcode2 = info.getString(1);
			UserActor user = mapPlayers.get(rcode2);
			user.startAct = false;
			user.stopHeartAction();
			user.setClockGroupStop();
			user.setClockAlpha(0.5f);
			if (user.getPlayerIndex() == 1) {
				user.getCards().get(user.getCards().size() - 1).remove();
				user.getCards().remove(user.getCards().size() - 1);
				CardObject tempCard = new CardObject("cardBack");
				tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
				tempCard.setScale(0.25f);
				// Each throw card sits 2 above the previous one from y 220, so with three already
				// thrown the new one is at y 226.
				tempCard.setPosition(5, user.getThrowCards().size()*2+220);
				SaishiGameMainScreen.groupIndex1.addActor(tempCard);
				user.getThrowCards().add(tempCard);
			} else if (user.getPlayerIndex() == 2) {
				user.getCards().get(user.getCards().size() - 1).remove();
				user.getCards().remove(user.getCards().size() - 1);
				CardObject tempCard = new CardObject("cardBack");
				tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
				tempCard.setScale(0.25f);
				// Right seat pile sits at x 768, 32 in from the right edge of an 800-wide layout.
				tempCard.setPosition(800 - 32, user.getThrowCards().size()*2+220);
				SaishiGameMainScreen.groupIndex1.addActor(tempCard);
				user.getThrowCards().add(tempCard);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void updateId(JSONArray info) {
		try {
			UserActor user = mapPlayers.get(info.getJSONArray(1).getString(0));
			user.setId(info.getJSONArray(1).getString(1));
			mapPlayers.remove(info.getJSONArray(1).getString(0));
			UserActor temp = user;
			mapPlayers.put(info.getJSONArray(1).getString(1), temp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	public void openOtherCards(JSONArray info){
		try {
			UserActor user = mapPlayers.get(info.getString(1));
			JSONArray cardsArray = info.getJSONArray(2);
			user.startAct = false;
			user.stopHeartAction();
			user.setClockGroupStop();
			user.setClockAlpha(0.5f);
			if (user.getPlayerIndex() == 1) {
				// The dealt backs for this seat are removed and replaced by face-up cards on the
				// slot images in mapLeft.
				for (int i = 0; i < putcardListLeft.size(); i++) {
					putcardListLeft.get(i).remove();
				}
				putcardListLeft.clear();
				for (int i = 0; i < user.getCards().size(); i++) {
					user.getCards().get(i).hideJianJiao();
				}
				for (int i = 0; i < cardsArray.length(); i++) {
					CardObject tempCard = new CardObject(cardsArray.getJSONArray(i).getString(1));
					Image tuKuai = mapLeft.get(cardsArray.getJSONArray(i).getString(0));
					tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
					tempCard.setScale(0.45f);
					tempCard.showJianJiao();
					tempCard.setName(cardsArray.getJSONArray(i).getString(1));
					tempCard.setPosition(tuKuai.getX(), tuKuai.getY());
					SaishiGameMainScreen.groupIndex1.addActor(tempCard);
					user.getCards().add(tempCard);
					
					// Slot keys 31 to 35 go to the third row, 21 to 25 to the second, and any
					// other key to the first; for example key 23 lands in the second row.
					if(cardsArray.getJSONArray(i).getInt(0)>=31 && cardsArray.getJSONArray(i).getInt(0)<36){
						SaishiGameMainScreen.leftThirdDunList.add(cardsArray.getJSONArray(i).getString(1));
					}else if(cardsArray.getJSONArray(i).getInt(0)>=21 && cardsArray.getJSONArray(i).getInt(0)<26){
						SaishiGameMainScreen.leftSecondDunList.add(cardsArray.getJSONArray(i).getString(1));
					}else{
						SaishiGameMainScreen.leftFirstDunList.add(cardsArray.getJSONArray(i).getString(1));
					}
				}
				check(1);
				// When exactly two cards were placed, one small back is added to the throw pile,
				// as in fantasyTijiao.
				if (cardsArray.length() == 2) {
					CardObject tempCard = new CardObject("cardBack");
					tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
					tempCard.setScale(0.25f);
					tempCard.setPosition(5 , user.getThrowCards().size()*2+220);
					SaishiGameMainScreen.groupIndex1.addActor(tempCard);
					user.getThrowCards().add(tempCard);
				}
			} else if (user.getPlayerIndex() == 2) {
				for (int i = 0; i < putcardListRight.size(); i++) {
					putcardListRight.get(i).remove();
				}
				putcardListRight.clear();
				for (int i = 0; i < user.getCards().size(); i++) {
					user.getCards().get(i).hideJianJiao();
				}
				for (int i = 0; i < cardsArray.length(); i++) {
					CardObject tempCard = new CardObject(cardsArray.getJSONArray(i).getString(1));
					Image tuKuai = mapRight.get(cardsArray.getJSONArray(i).getString(0));
					tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
					tempCard.setScale(0.45f);
					tempCard.showJianJiao();
					tempCard.setName(cardsArray.getJSONArray(i).getString(1));
					tempCard.setPosition(tuKuai.getX(), tuKuai.getY());
					SaishiGameMainScreen.groupIndex1.addActor(tempCard);
					user.getCards().add(tempCard);
					
					if(cardsArray.getJSONArray(i).getInt(0)>=31 && cardsArray.getJSONArray(i).getInt(0)<36){
						SaishiGameMainScreen.rightThirdDunList.add(cardsArray.getJSONArray(i).getString(1));
					}else if(cardsArray.getJSONArray(i).getInt(0)>=21 && cardsArray.getJSONArray(i).getInt(0)<26){
						SaishiGameMainScreen.rightSecondDunList.add(cardsArray.getJSONArray(i).getString(1));
					}else{
						SaishiGameMainScreen.rightFirstDunList.add(cardsArray.getJSONArray(i).getString(1));
					}
				}
				check(2);
				if(cardsArray.length() == 2){
					CardObject tempCard = new CardObject("cardBack");
					tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
					tempCard.setScale(0.25f);
					tempCard.setPosition(800 - 32, user.getThrowCards().size()*2+220);
					SaishiGameMainScreen.groupIndex1.addActor(tempCard);
					user.getThrowCards().add(tempCard);
				}
			} else {
				// Own seat: input ends and the selection is dropped before the cards move.
				myTurn = false;
				Assets.cardObject = null;
				System.out.println("tukuaiMoveUp:"+tukuaiMoveUp);
				// The raised 14-card layout is in use: matching hand cards move into their slots,
				// the rest get throw listeners, and everything is lowered by 35 after 0.2 s, once
				// the 0.1 s slot moves are done.
				if(tukuaiMoveUp){
					tukuaiMoveUp = false;
					for (int i = 0; i < cardsArray.length(); i++) {
						for (int j = 0; j < putcardList.size(); j++) {
							if(cardsArray.getJSONArray(i).getString(1).equals(putcardList.get(j).getName())){
								String key = cardsArray.getJSONArray(i).getString(0);
								myRedKuai redKuai = SaishiGameMainScreen.mapMyTuKuai.get(key);
								putcardList.get(j).addAction(Actions.moveTo(redKuai.getX(), redKuai.getY(), 0.1f));
								SaishiGameMainScreen.groupIndex1.addActor(redKuai);
								SaishiGameMainScreen.groupIndex1.addActor(putcardList.get(j));
								putcardList.get(j).setPutIn(true);
								putcardList.get(j).removehuidiao();
								if(Integer.parseInt(key)>=31 && Integer.parseInt(key)<36){
									SaishiGameMainScreen.myThirdDunList.add(cardsArray.getJSONArray(i).getString(1));
								}else if(Integer.parseInt(key)>=21 && Integer.parseInt(key)<26){
									SaishiGameMainScreen.mySecondDunList.add(cardsArray.getJSONArray(i).getString(1));
								}else{
									SaishiGameMainScreen.myFirstDunList.add(cardsArray.getJSONArray(i).getString(1));
								}
							}
						}
					}
					check(0);
					for (int i = 0; i < putcardList.size(); i++) {
						if(!putcardList.get(i).isPutIn()){
							// Passes 35, the same amount the row is still raised by when the
							// listener is set.
							SaishiGameMainScreen.setThrowCardListener(putcardList.get(i),35);
						}
					}
					for (myRedKuai redkuai : SaishiGameMainScreen.mapMyTuKuai.values()) {
						redkuai.addAction(Actions.delay(0.2f,Actions.moveBy(0, -35, 0.1f)));
					}
					mapPlayers.get(Assets.selfInfo.getId()).addAction(Actions.delay(0.2f,Actions.moveBy(0, -35, 0.1f)));
					// The arrangement buttons are hidden, as the hand row is no longer in use.
					huase.setVisible(false);
					daxiao.setVisible(false);
					reRank.setVisible(false);
					UserActor liUserActor = mapPlayers.get(Assets.selfInfo.getId());
					for (int i = 0; i < liUserActor.getCards().size(); i++) {
						liUserActor.getCards().get(i).addAction(Actions.delay(0.2f,Actions.moveBy(0, -35, 0.1f)));
					}
				}else{
					System.out.println("isMyStartGame:"+isMyStartGame);
					// A watcher's own-seat backs, including those from fantasyInfo, are replaced
					// by face-up cards built from the message.
					if(!isMyStartGame){
						for (int i = 0; i < putcardList.size(); i++) {
							putcardList.get(i).remove();
						}
						putcardList.clear();
						for (int i = 0; i < user.getCards().size(); i++) {
							user.getCards().get(i).hideJianJiao();
						}
						for (int i = 0; i < putcardListZhong.size(); i++) {
							putcardListZhong.get(i).remove();
						}
						for (int i = 0; i < cardsArray.length(); i++) {
							CardObject tempCard = new CardObject(cardsArray.getJSONArray(i).getString(1));
							myRedKuai tuKuai = SaishiGameMainScreen.mapMyTuKuai.get(cardsArray.getJSONArray(i).getString(0));
							tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
							tempCard.setScale(0.45f);
							tempCard.showJianJiao();
							tempCard.setName(cardsArray.getJSONArray(i).getString(1));
							tempCard.setPosition(tuKuai.getX(), tuKuai.getY());
							SaishiGameMainScreen.groupIndex1.addActor(tempCard);
							user.getCards().add(tempCard);;
							if(cardsArray.getJSONArray(i).getInt(0)>=31 && cardsArray.getJSONArray(i).getInt(0)<36){
								SaishiGameMainScreen.myThirdDunList.add(cardsArray.getJSONArray(i).getString(1));
							}else if(cardsArray.getJSONArray(i).getInt(0)>=21 && cardsArray.getJSONArray(i).getInt(0)<26){
								SaishiGameMainScreen.mySecondDunList.add(cardsArray.getJSONArray(i).getString(1));
							}else{
								SaishiGameMainScreen.myFirstDunList.add(cardsArray.getJSONArray(i).getString(1));
							}
						}
						check(0);
						// Two placed cards add a small back to this seat's throw pile at x 227,
						// rising 2 per card from y 104.
						if (cardsArray.length() == 2) {
							CardObject tempCard = new CardObject("cardBack");
							tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
							tempCard.setScale(0.25f);
							tempCard.setPosition(277 - 50, user.getThrowCards().size()*2+104);
							SaishiGameMainScreen.groupIndex1.addActor(tempCard);
							user.getThrowCards().add(tempCard);
						}
					}else{
						// Own normal turn: each placed name is matched against the hand actors,
						// which move into their slots and are sorted into row lists; the others
						// get throw listeners with offset 0 and the top slot markers are hidden.
						for (int i = 0; i < cardsArray.length(); i++) {
							for (int j = 0; j < putcardList.size(); j++) {
								if(cardsArray.getJSONArray(i).getString(1).equals(putcardList.get(j).getName())){
									String key = cardsArray.getJSONArray(i).getString(0);
									myRedKuai redKuai = SaishiGameMainScreen.mapMyTuKuai.get(key);
									putcardList.get(j).addAction(Actions.moveTo(redKuai.getX(), redKuai.getY(), 0.1f));
									SaishiGameMainScreen.groupIndex1.addActor(redKuai);
									SaishiGameMainScreen.groupIndex1.addActor(putcardList.get(j));
									putcardList.get(j).setPutIn(true);
									putcardList.get(j).removehuidiao();
									if(Integer.parseInt(key)>=31 && Integer.parseInt(key)<36){
										SaishiGameMainScreen.myThirdDunList.add(cardsArray.getJSONArray(i).getString(1));
									}else if(Integer.parseInt(key)>=21 && Integer.parseInt(key)<26){
										SaishiGameMainScreen.mySecondDunList.add(cardsArray.getJSONArray(i).getString(1));
									}else{
										SaishiGameMainScreen.myFirstDunList.add(cardsArray.getJSONArray(i).getString(1));
									}
								}
							}
						}
						check(0);
						for (int i = 0; i < putcardList.size(); i++) {
							if(!putcardList.get(i).isPutIn()){
								SaishiGameMainScreen.setThrowCardListener(putcardList.get(i),0);
							}
						}
						for (int i = 0; i < SaishiGameMainScreen.MyTuKuaiTop.length; i++) {
							SaishiGameMainScreen.MyTuKuaiTop[i].setVisible(false);
						}
					}
				}
				// Emptied so the next deal starts with no hand or placement entries.
				MyPutcardMap.clear();
				SaishiGameMainScreen.tiJiaoCard.clear();
				
			}
			// Read after all card work; a malformed card list throws before this, leaving the old
			// time.
			int time = info.getInt(3);
			user.setOparateTime(time);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses self, so it needs an earlier addUser for the own id; it hides the submit button, zeroes
	 * the own time and shows the timeout message.
	 */
	public void timeOut() {
		Assets.selfHaveTime = false;
		SaishiGameMainScreen.tiJiao.setVisible(false);
		self.setOparateTime(0);
		OFCGame.showMessage(OFCGame.myBundle.get("timeOut"), stage.getRoot());
	}

	

	public void playSound(Sound sound1, Sound sound2) {
		// MathUtils.random(0, 1) includes both ends, so each sound is chosen about half the time.
		int rcc2 = MathUtils.random(0, 1);
		switch (rcc2) {
		case 0:
			Util.playSound(sound1);
			break;
		case 1:
			Util.playSound(sound2);
			break;
		}
		
	}

	@SuppressWarnings("unchecked")
	public void gameOver(JSONArray info) {
		SaishiGameMainScreen.myFirstDunList.clear();
		SaishiGameMainScreen.mySecondDunList.clear();
		SaishiGameMainScreen.myThirdDunList.clear();
		
		SaishiGameMainScreen.leftFirstDunList.clear();
		SaishiGameMainScreen.leftSecondDunList.clear();
		SaishiGameMainScreen.leftThirdDunList.clear();
		
		SaishiGameMainScreen.rightFirstDunList.clear();
		SaishiGameMainScreen.rightSecondDunList.clear();
		SaishiGameMainScreen.rightThirdDunList.clear();
		
		for (int i = 0; i < listPlayers.size(); i++) {
			listPlayers.get(i).closeDiQuan();
		}
		light.setVisible(false);
		// Input is locked until gameStop releases it.
		GameScreenBase.isLock = true;
		myTurn = false;
		Assets.selfHaveTime = true;
		SaishiGameMainScreen.noNeedCardHeighth = 104;
		Util.playSound(Assets.end);
		putcardList.clear();
		// Flips shown throw cards face down: each moves to (227, 109 + 2i) while its X scale goes
		// to 0, its drawable becomes the card back, and it scales back to 0.25.
		if(SaishiGameMainScreen.isShowThrowCard){
			for (int i = 0; i < SaishiGameMainScreen.myThrowCardList.size(); i++) {
				final int m = i;
				SaishiGameMainScreen.myThrowCardList.get(i).addAction(Actions.parallel(
						Actions.moveTo(227, 109+i*2, 0.2f),
						Actions.sequence(
								Actions.scaleTo(0, 0.25f,0.1f),Actions.run(new Runnable() {
									@Override
									public void run() {
										SaishiGameMainScreen.myThrowCardList.get(m).setDrawable(new TextureRegionDrawable(Util.getCard("cardBack")));
									}
								}),
								Actions.scaleTo(0.25f,0.25f,0.1f))));
			}
			// The flag is true in this branch, so the toggle always sets it to false.
			SaishiGameMainScreen.isShowThrowCard = !SaishiGameMainScreen.isShowThrowCard;
		}
		List<UserActor> RESOULTUSER = new ArrayList<UserActor>();
		try {
			for (int i = 0; i < info.getJSONArray(1).length(); i++) {
				// Row layout: [0] id, [1] values with the hand type at 0, [2] three row results
				// plus the total, [3] user score, [4] three more per-row values, [5] coins won or
				// lost, and [6] 0 shows the KO marker.
				JSONArray arrayZhong = info.getJSONArray(1).getJSONArray(i);
				String id = arrayZhong.getString(0);
				final UserActor user = mapPlayers.get(id);
				RESOULTUSER.add(user);
				
				JSONArray arrayValues = arrayZhong.getJSONArray(1);
				JSONArray  arrayReslut = arrayZhong.getJSONArray(2);
				
				JSONArray maidiReslut = arrayZhong.getJSONArray(4);
				String diff1     = arrayReslut.getString(0);
				String diff2	     = arrayReslut.getString(1);
				String diff3     = arrayReslut.getString(2);
				String diffAll   = arrayReslut.getString(3);
				String diff1Type = maidiReslut.getString(0);
				String diff2Type = maidiReslut.getString(1);
				String diff3Type = maidiReslut.getString(2);
				
				System.out.println("总金币:"+diffAll);
				// Row results are kept on the actor for the pairwise comparison after the loop.
				user.setFirstDun(Integer.parseInt(diff1));
				user.setSecondDun(Integer.parseInt(diff2));
				user.setThirdDun(Integer.parseInt(diff3));
				FlagActor flag1,flag2,flag3,flags,flag4,flag5,flag6;
				flag1 = flag2 = flag3 = flags = flag4 = flag5 = flag6 = null;
				// Sign chooses the flag colour: "-3" gives a red flag, "5" a blue one, and 0 gives
				// no flag.
				if(Integer.parseInt(diff1)<0){
					flag1 = new FlagActor();
					flag1.AddRedDi1(diff1, font1);
				}else if(Integer.parseInt(diff1)>0){
					flag1 = new FlagActor();
					flag1.AddBlueDi1(diff1, font1);
				}
				if(Integer.parseInt(diff2)<0){
					flag2 = new FlagActor();
					flag2.AddRedDi1(diff2, font1);
				}else if(Integer.parseInt(diff2)>0){
					flag2 = new FlagActor();
					flag2.AddBlueDi1(diff2, font1);
				}
				if(Integer.parseInt(diff3)<0){
					flag3 = new FlagActor();
					flag3.AddRedDi1(diff3, font1);
				}else if(Integer.parseInt(diff3)>0){
					flag3 = new FlagActor();
					flag3.AddBlueDi1(diff3, font1);
				}
				if(Integer.parseInt(diffAll)<0){
					flags = new FlagActor();
					flags.AddRedDi2(diffAll, font1);
				}else if(Integer.parseInt(diffAll)>0){
					flags = new FlagActor();
					flags.AddBlueDi2(diffAll, font1);
				}
				if(Integer.parseInt(diff1Type)<0){
					flag4 = new FlagActor();
					flag4.AddRedDi1(diff1Type, font1);
				}else if(Integer.parseInt(diff1Type)>0){
					flag4 = new FlagActor();
					flag4.AddBlueDi1(diff1Type, font1);
				}
				if(Integer.parseInt(diff2Type)<0){
					flag5 = new FlagActor();
					flag5.AddRedDi1(diff2Type, font1);
				}else if(Integer.parseInt(diff2Type)>0){
					flag5 = new FlagActor();
					flag5.AddBlueDi1(diff2Type, font1);
				}
				if(Integer.parseInt(diff3Type)<0){
					flag6 = new FlagActor();
					flag6.AddRedDi1(diff3Type, font1);
				}else if(Integer.parseInt(diff3Type)>0){
					flag6 = new FlagActor();
					flag6.AddBlueDi1(diff3Type, font1);
				}
				user.setUserScore(arrayZhong.getInt(3));
				int score = arrayZhong.getInt(5);
				if(arrayZhong.getInt(6)==0){
					user.showKO();
				}
				String coinString = "";
				// Coin text: 12 gives "+12", -4 gives "-4" and 0 gives an empty label.
				if (score == 0) {
					coinString = "";
				} else if (score > 0) {
					coinString = "+" + score;
				} else {
					coinString = "" + score;
				}
				// The win particle is shown only for the own player with positive coins, and is
				// removed and disposed after 5 s.
				if(score>0 && id.equals(Assets.selfInfo.getId())){
					final WinParticle winParticle = new WinParticle();
					stage.addActor(winParticle);
					Util.playSound(Assets.winCion);
					com.badlogic.gdx.utils.Timer.schedule(new com.badlogic.gdx.utils.Timer.Task(){
						@Override
						public void run() {
							winParticle.remove();
							winParticle.dispose();
						}
					}, 5);
				}
				final Label clipscore = new Label(coinString, new Label.LabelStyle(bf_score, Color.WHITE));
				clipscore.setOrigin(clipscore.getWidth() / 2, clipscore.getHeight() / 2);
				// The coin label pops from 3x to normal size in 0.2 s.
				clipscore.addAction(Actions.sequence(Actions.scaleTo(3, 3), Actions.scaleTo(1, 1, 0.2f)));
				writeResoultToScroll(user.getNickName(), score);
				if(flag1!=null){
					user.allInfo.add(flag1);
				}if(flag2!=null){
					user.allInfo.add(flag2);
				}if(flag3!=null){
					user.allInfo.add(flag3);
				}if(flags!=null){
					user.allInfo.add(flags);
				}if(flag4!=null){
					user.allInfo.add(flag4);
				}if(flag5!=null){
					user.allInfo.add(flag5);
				}if(flag6!=null){
					user.allInfo.add(flag6);
				}
				// Every result actor goes into allInfo so gameStop can remove it.
				user.allInfo.add(clipscore);
				int tpye = arrayValues.getInt(0);
				String rcc = analyseType(tpye);//分析牌型
				Image wuLong = null;
				// The foulHand image is shown only when analyseType returns its label for type 0.
				if (rcc.equals("相公")) {
					wuLong = new Image(Assets.gameMainScreenAtas_OFC.findRegion("foulHand"));
					wuLong.setOrigin(wuLong.getWidth() / 2, wuLong.getHeight() / 2);
				}
				if(wuLong!=null){
					user.allInfo.add(wuLong);
				}
				// Own seat: flags start at y 810 and slide to rows at y 170, 108 and 48; row
				// results go to x 530, the second values to x 560, and the total to (590, 48).
				if (mapPlayers.get(id).getPlayerIndex() == 0) {
					if(wuLong!=null){
						// Slides in from x -200 to 302 in 0.3 s, then pulses to 2x and back.
						wuLong.setPosition((-200), 360 - 312);
						wuLong.addAction(Actions.sequence(Actions.moveTo(511f - 209, 360 - 312, 0.3f),
								Actions.scaleTo(2, 2, 0.15f), Actions.scaleTo(1, 1, 0.15f)));
					}
					if(flag1!=null){
						flag1.setPosition(548, 810);
					}if(flag2!=null){
						flag2.setPosition(548, 810);
					}if(flag3!=null){
						flag3.setPosition(548, 810);
					}if(flags!=null){
						flags.setPosition(548, 810);
					}if(flag4!=null){
						flag4.setPosition(578, 810);
					}if(flag5!=null){
						flag5.setPosition(578, 810);
					}if(flag6!=null){
						flag6.setPosition(578, 810);
					}
					clipscore.setPosition(50, 115);
					if(flag1!=null){
						flag1.addAction(Actions.moveTo(530, 170, 0.2f));;
					}if(flag2!=null){
						flag2.addAction(Actions.moveTo(530, 108, 0.2f));;
					}if(flag3!=null){
						flag3.addAction(Actions.moveTo(530, 48, 0.2f));;
					}if(flags!=null){
						flags.addAction(Actions.moveTo(590, 48, 0.2f));;
					}if(flag4!=null){
						flag4.addAction(Actions.moveTo(530+30, 170, 0.2f));;
					}if(flag5!=null){
						flag5.addAction(Actions.moveTo(530+30, 108, 0.2f));;
					}if(flag6!=null){
						flag6.addAction(Actions.moveTo(530+30, 48, 0.2f));;
					}
				} else if (mapPlayers.get(id).getPlayerIndex() == 1) {
					if(wuLong!=null){
						wuLong.setPosition((-200), 287);
						wuLong.addAction(Actions.sequence(Actions.moveTo(33, 287, 0.3f),
								Actions.scaleTo(2, 2, 0.15f), Actions.scaleTo(1, 1, 0.15f)));
					}
					if(flag1!=null){
						flag1.setPosition(331,810);
					}if(flag2!=null){
						flag2.setPosition(331,810);
					}if(flag3!=null){
						flag3.setPosition(331,810);
					}if(flags!=null){
						flags.setPosition(331,810);
					}if(flag4!=null){
						flag4.setPosition(366,810);
					}if(flag5!=null){
						flag5.setPosition(366,810);
					}if(flag6!=null){
						flag6.setPosition(366,810);
					}
					clipscore.setPosition(50, 180);
					if(flag1!=null){
						flag1.addAction(Actions.moveTo(255, 408, 0.2f));;
					}if(flag2!=null){
						flag2.addAction(Actions.moveTo(255, 343, 0.2f));;
					}if(flag3!=null){
						flag3.addAction(Actions.moveTo(255, 280, 0.2f));;
					}if(flags!=null){
						flags.addAction(Actions.moveTo(315, 276, 0.2f));;
					}if(flag4!=null){
						flag4.addAction(Actions.moveTo(255+30, 408, 0.2f));;
					}if(flag5!=null){
						flag5.addAction(Actions.moveTo(255+30, 343, 0.2f));;
					}if(flag6!=null){
						flag6.addAction(Actions.moveTo(255+30, 280, 0.2f));;
					}
				} else if (mapPlayers.get(id).getPlayerIndex() == 2) {
					if(wuLong!=null){
						wuLong.setPosition(800, 287);
						wuLong.addAction(Actions.sequence(Actions.moveTo((579), 287, 0.3f),
								Actions.scaleTo(2, 2, 0.15f), Actions.scaleTo(1, 1, 0.15f)));
					}
					if(flag1!=null){
						flag1.setPosition(436,810);
					}if(flag2!=null){
						flag2.setPosition(436,810);
					}if(flag3!=null){
						flag3.setPosition(436,810);
					}if(flags!=null){
						flags.setPosition(436,810);
					}if(flag4!=null){
						flag4.setPosition(436+3+27,810);
					}if(flag5!=null){
						flag5.setPosition(436+3+27,810);
					}if(flag6!=null){
						flag6.setPosition(436+3+27,810);
					}
					clipscore.setPosition(610, 180);
					if(flag1!=null){
						flag1.addAction(Actions.moveTo(520, 408, 0.2f));;
					}if(flag2!=null){
						flag2.addAction(Actions.moveTo(520, 343, 0.2f));;
					}if(flag3!=null){
						flag3.addAction(Actions.moveTo(520, 280, 0.2f));;
					}if(flags!=null){
						flags.addAction(Actions.moveTo(438, 276, 0.2f));;
					}if(flag4!=null){
						flag4.addAction(Actions.moveTo(490, 408, 0.2f));;
					}if(flag5!=null){
						flag5.addAction(Actions.moveTo(490, 343, 0.2f));;
					}if(flag6!=null){
						flag6.addAction(Actions.moveTo(490, 280, 0.2f));;
					}
				}
				if(wuLong!=null){
					SaishiGameMainScreen.groupIndex1.addActor(wuLong);
				}if(flag1!=null){
					SaishiGameMainScreen.groupIndex1.addActor(flag1);
				}if(flag2!=null){
					SaishiGameMainScreen.groupIndex1.addActor(flag2);
				}if(flag3!=null){
					SaishiGameMainScreen.groupIndex1.addActor(flag3);
				}if(flags!=null){
					SaishiGameMainScreen.groupIndex1.addActor(flags);
				}if(flag4!=null){
					SaishiGameMainScreen.groupIndex1.addActor(flag4);
				}if(flag5!=null){
					SaishiGameMainScreen.groupIndex1.addActor(flag5);
				}if(flag6!=null){
					SaishiGameMainScreen.groupIndex1.addActor(flag6);
				}
				// Added after positions and actions are set, so each actor starts at its off-row
				// origin.
				SaishiGameMainScreen.groupIndex1.addActor(clipscore);
			}
			reSetResultScrollPanel();
			final JSONArray arrayFantasyInfo = info.getJSONArray(2);
			// An empty fantasy list ends the started state in Assets.
			if(arrayFantasyInfo.length()==0){
				Assets.isStartGame=false;
			}
			// Each pair of players is compared once per row; where the values differ, a red flag
			// with player i's value travels from the lower player's row spot to the higher one's
			// in 0.5 s, pulses and is removed.
			for (int i = 0; i < RESOULTUSER.size()-1; i++) {
				for (int j = i+1; j < RESOULTUSER.size(); j++) {
					if(RESOULTUSER.get(i).getFirstDun() != RESOULTUSER.get(j).getFirstDun()){
						//添加新的标签
						final FlagActor newFlag = new FlagActor();
						newFlag.AddRedDi1(RESOULTUSER.get(i).getFirstDun()+"", font1);
						SaishiGameMainScreen.groupIndex2.addActor(newFlag);
						int x , y;
						x = y = 0;
						// For example, own seat first row -1 and left seat first row 1 send a "-1"
						// flag from (530, 170) to (255, 404).
						if(RESOULTUSER.get(i).getFirstDun() < RESOULTUSER.get(j).getFirstDun()){
							//定点为i的地方，终点为j
							if(RESOULTUSER.get(i).getPlayerIndex()==0){
								newFlag.setPosition(530, 170);
								if(RESOULTUSER.get(j).getPlayerIndex()==1){
									x = 255;y=808/2;
								}else if (RESOULTUSER.get(j).getPlayerIndex()==2) {
									x = 730-210;y=808/2;
								}
							}else if(RESOULTUSER.get(i).getPlayerIndex()==1){
								newFlag.setPosition(255,808/2);
								if(RESOULTUSER.get(j).getPlayerIndex()==0){
									x = 530;y=170;
								}else if (RESOULTUSER.get(j).getPlayerIndex()==2) {
									x = 730-210;y=808/2;
								}
							}else {
								newFlag.setPosition(730-210,808/2);
								if(RESOULTUSER.get(j).getPlayerIndex()==0){
									x = 530;y=170;
								}else if (RESOULTUSER.get(j).getPlayerIndex()==1) {
									x = 255;y=808/2;
								}
							}
						}else if(RESOULTUSER.get(i).getFirstDun() > RESOULTUSER.get(j).getFirstDun()){
							//定点为j的地方，终点为i
							if(RESOULTUSER.get(i).getPlayerIndex()==0){
								x = 530;y=170;
								if(RESOULTUSER.get(j).getPlayerIndex()==1){
									newFlag.setPosition(255,808/2);
								}else if (RESOULTUSER.get(j).getPlayerIndex()==2) {
									newFlag.setPosition(730-210,808/2);
								}
							}else if(RESOULTUSER.get(i).getPlayerIndex()==1){
								x = 255;y=808/2;
								if(RESOULTUSER.get(j).getPlayerIndex()==0){
									newFlag.setPosition(530,170);
								}else if (RESOULTUSER.get(j).getPlayerIndex()==2) {
									newFlag.setPosition(730-210,808/2);
								}
							}else {
								x = 730-210;y=808/2;
								if(RESOULTUSER.get(j).getPlayerIndex()==0){
									newFlag.setPosition(530,170);
								}else if (RESOULTUSER.get(j).getPlayerIndex()==1) {
									newFlag.setPosition(255,808/2);
								}
							}
						}
						newFlag.addAction(Actions.sequence(Actions.moveTo(x, y, 0.5f),Actions.scaleTo(1.5f, 1.5f,0.2f),Actions.scaleTo(1, 1,0.2f),Actions.run(new Runnable() {
							
							@Override
							public void run() {
								newFlag.remove();
							}
						})));
					}
					if(RESOULTUSER.get(i).getSecondDun() != RESOULTUSER.get(j).getSecondDun()){
						//添加新的标签
						final FlagActor newFlag = new FlagActor();
						newFlag.AddRedDi1(RESOULTUSER.get(i).getSecondDun()+"", font1);
						SaishiGameMainScreen.groupIndex2.addActor(newFlag);
						int x , y;
						x = y = 0;
						if(RESOULTUSER.get(i).getSecondDun() < RESOULTUSER.get(j).getSecondDun()){
							//定点为i的地方，终点为j
							if(RESOULTUSER.get(i).getPlayerIndex()==0){
								newFlag.setPosition(530,108);
								if(RESOULTUSER.get(j).getPlayerIndex()==1){
									x = 255;y=340;
								}else if (RESOULTUSER.get(j).getPlayerIndex()==2) {
									x = 730-210;y=340;
								}
							}else if(RESOULTUSER.get(i).getPlayerIndex()==1){
								newFlag.setPosition(255,340);
								if(RESOULTUSER.get(j).getPlayerIndex()==0){
									x = 530;y=108;
								}else if (RESOULTUSER.get(j).getPlayerIndex()==2) {
									x = 730-210;y=340;
								}
							}else {
								newFlag.setPosition(730-210,340);
								if(RESOULTUSER.get(j).getPlayerIndex()==0){
									x = 530;y=108;
								}else if (RESOULTUSER.get(j).getPlayerIndex()==1) {
									x = 255;y=340;
								}
							}
						}else if(RESOULTUSER.get(i).getSecondDun() > RESOULTUSER.get(j).getSecondDun()){
							//定点为j的地方，终点为i
							if(RESOULTUSER.get(i).getPlayerIndex()==0){
								x = 530;y=108;
								if(RESOULTUSER.get(j).getPlayerIndex()==1){
									newFlag.setPosition(255,340);
								}else if (RESOULTUSER.get(j).getPlayerIndex()==2) {
									newFlag.setPosition(730-210,340);
								}
							}else if(RESOULTUSER.get(i).getPlayerIndex()==1){
								x = 255;y=340;
								if(RESOULTUSER.get(j).getPlayerIndex()==0){
									newFlag.setPosition(530,108);
								}else if (RESOULTUSER.get(j).getPlayerIndex()==2) {
									newFlag.setPosition(730-210,340);
								}
							}else {
								x = 730-210;y=340;
								if(RESOULTUSER.get(j).getPlayerIndex()==0){
									newFlag.setPosition(530,108);
								}else if (RESOULTUSER.get(j).getPlayerIndex()==1) {
									newFlag.setPosition(255,340);
								}
							}
						}
						newFlag.addAction(Actions.sequence(Actions.moveTo(x, y, 0.5f),Actions.scaleTo(1.5f, 1.5f,0.2f),Actions.scaleTo(1, 1,0.2f),Actions.run(new Runnable() {
							
							@Override
							public void run() {
								newFlag.remove();
							}
						})));
					}
					if(RESOULTUSER.get(i).getThirdDun() != RESOULTUSER.get(j).getThirdDun()){
						//添加新的标签
						final FlagActor newFlag = new FlagActor();
						newFlag.AddRedDi1(RESOULTUSER.get(i).getThirdDun()+"", font1);
						SaishiGameMainScreen.groupIndex2.addActor(newFlag);
						int x , y;
						x = y = 0;
						if(RESOULTUSER.get(i).getThirdDun() < RESOULTUSER.get(j).getThirdDun()){
							//定点为i的地方，终点为j
							if(RESOULTUSER.get(i).getPlayerIndex()==0){
								newFlag.setPosition(530,48);
								if(RESOULTUSER.get(j).getPlayerIndex()==1){
									x = 255;y=276;
								}else if (RESOULTUSER.get(j).getPlayerIndex()==2) {
									x = 730-210;y=276;
								}
							}else if(RESOULTUSER.get(i).getPlayerIndex()==1){
								newFlag.setPosition(255,276);
								if(RESOULTUSER.get(j).getPlayerIndex()==0){
									x = 530;y=48;
								}else if (RESOULTUSER.get(j).getPlayerIndex()==2) {
									x = 730-210;y=276;
								}
							}else {
								newFlag.setPosition(730-210,276);
								if(RESOULTUSER.get(j).getPlayerIndex()==0){
									x = 530;y=48;
								}else if (RESOULTUSER.get(j).getPlayerIndex()==1) {
									x = 255;y=276;
								}
							}
						}else if(RESOULTUSER.get(i).getThirdDun() > RESOULTUSER.get(j).getThirdDun()){
							//定点为j的地方，终点为i
							if(RESOULTUSER.get(i).getPlayerIndex()==0){
								x = 530;y=48;
								if(RESOULTUSER.get(j).getPlayerIndex()==1){
									newFlag.setPosition(255,276);
								}else if (RESOULTUSER.get(j).getPlayerIndex()==2) {
									newFlag.setPosition(730-210,276);
								}
							}else if(RESOULTUSER.get(i).getPlayerIndex()==1){
								x = 255;y=276;
								if(RESOULTUSER.get(j).getPlayerIndex()==0){
									newFlag.setPosition(530,48);
								}else if (RESOULTUSER.get(j).getPlayerIndex()==2) {
									newFlag.setPosition(730-210,276);
								}
							}else {
								x = 730-210;y=276;
								if(RESOULTUSER.get(j).getPlayerIndex()==0){
									newFlag.setPosition(530,48);
								}else if (RESOULTUSER.get(j).getPlayerIndex()==1) {
									newFlag.setPosition(255,276);
								}
							}
						}
						newFlag.addAction(Actions.sequence(Actions.moveTo(x, y, 0.5f),Actions.scaleTo(1.5f, 1.5f,0.2f),Actions.scaleTo(1, 1,0.2f),Actions.run(new Runnable() {
							
							@Override
							public void run() {
								newFlag.remove();
							}
						})));
					}
					
				}
			}
			RESOULTUSER.clear();
			// gameStop runs 8 s later on the libGDX timer, after the throw list is emptied and its
			// flag reset.
			com.badlogic.gdx.utils.Timer.schedule(new com.badlogic.gdx.utils.Timer.Task(){

				@Override
				public void run() {
					SaishiGameMainScreen.myThrowCardList.clear();
					SaishiGameMainScreen.isShowThrowCard = false;
					gameStop(arrayFantasyInfo);
				}
			}, 8);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 重置tableActor信息，以便于滚动结果
	 */
	private void reSetResultScrollPanel() {
		// Trims the oldest labels until 50 remain: each pass removes index 0, and the decrement
		// and increment of count cancel, so count stays 0; 53 labels lose the first three.
		int count = 0;
		if(resoultForScroll.size() > 50){
			while(resoultForScroll.size()-50>0){
				resoultForScroll.get(count).remove();
				resoultForScroll.remove(count);
				count--;
				if(resoultForScroll.size()==50){
					break;
				}
				count++;
			}
		}
		// Group height is 20 per label; label i sits at y (size - 1 - i) * 20, so the newest is at
		// y 0 and the view scrolls to that bottom edge.
		SaishiGameMainScreen.resoultGroup_for_scroll.setSize(255, resoultForScroll.size()*20);
		for (int i = 0; i < resoultForScroll.size(); i++) {
			resoultForScroll.get(i).setPosition(0, (resoultForScroll.size() - 1 - i)*20);
			SaishiGameMainScreen.resoultGroup_for_scroll.addActor(resoultForScroll.get(i));
			SaishiGameMainScreen.resoultScrollPanel.layout();
			SaishiGameMainScreen.resoultScrollPanel.setWidget(SaishiGameMainScreen.resoultGroup_for_scroll);
			SaishiGameMainScreen.resoultScrollPanel.scrollTo(0, 0, 255,
					55);
		}
		
	}

	/**
	 * 将结果信息写入tableActor
	 */
	private void writeResoultToScroll(String nickName2, int score2) {
		// Chooses the bundle key by the sign of the score; a loss passes -score so the text gets a
		// positive amount. The label is only stored, and the caller refreshes the panel.
		Label.LabelStyle style = new Label.LabelStyle(nameBitmapFont, Color.YELLOW);
		Label label2 = null;
		if (score2 == 0) {
			label2 = new Label(OFCGame.myBundle.format("notWinOrLose", Util.getShortName(nickName2)),
					style);
		} else if (score2 > 0) {
			label2 = new Label(OFCGame.myBundle.format("win", Util.getShortName(nickName2), score2),
					style);
		} else if (score2 < 0) {
			label2 = new Label(OFCGame.myBundle.format("lose", Util.getShortName(nickName2), -score2),
					style);
		}
		resoultForScroll.add(label2);
	}
	
	

	/**
	 * Clears the hand: removes every player's result, card and throw actors, resets times to
	 * game.ownTime, returns every slot marker to groupIndex2 as unused, and unlocks input.
	 */
	public void gameStop(JSONArray FantasyLandInfo) {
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
		for (int i = 0; i < listPlayers.size(); i++) {
			listPlayers.get(i).allInfo.clear();
			listPlayers.get(i).getCards().clear();
			listPlayers.get(i).setOparateTime(game.ownTime);
			listPlayers.get(i).setTimeLabelColor();
			listPlayers.get(i).getThrowCards().clear();
			listPlayers.get(i).setVibrate(false);
			listPlayers.get(i).closeFantasyLand();
		}
		// Placement handlers move slot markers into groupIndex1, so this returns each one to
		// groupIndex2 and marks it free for the next hand.
		Iterator<java.util.Map.Entry<String, myRedKuai>> entry = SaishiGameMainScreen.mapMyTuKuai.entrySet().iterator();
		while (entry.hasNext()) {
			java.util.Map.Entry<String, myRedKuai> next = entry.next();
			myRedKuai value = next.getValue();
			SaishiGameMainScreen.groupIndex2.addActor(value);
			value.setUsed(false);
		}
		// Players listed for the fantasy round keep their marker; with none listed, the own
		// waiting and reconnect state is reset.
		if (FantasyLandInfo.length() != 0) {
			for (int i = 0; i < FantasyLandInfo.length(); i++) {
				try {
					String result = FantasyLandInfo.getString(i);
					UserActor users = mapPlayers.get(result);
					users.showFantasyLand();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			System.out.println("进入fantasyLand");
		}else{
			if(SaishiGameMainScreen.isMySitJoinGame){
				isMyStartGame=false;
			}
			waitNext.setVisible(false);
			isChonglian = false;
		}
		GameScreenBase.isLock=false;
	}

	/**
	 * Maps hand type codes 0 to 10 to fixed labels, and any other code gives an empty string;
	 * gameOver compares the type 0 label to decide on the foulHand image.
	 */
	public String analyseType(int tpye) {
		String rcc = "";
		switch (tpye) {
		case 0:
			//相公
			rcc = "相公";
			break;
		case 1:
			//乌龙
			rcc = "乌龙";
			break;
		case 2:
			//对子
			rcc = "对子";
			break;
		case 3:
			//两对
			rcc = "两对";
			break;
		case 4:
			//三条
			rcc = "三条";
			break;
		case 5:
			//顺子
			rcc = "顺子";
			break;
		case 6:
			//同花
			rcc = "同花";
			break;
		case 7:
			//葫芦
			rcc = "葫芦";
			break;
		case 8:
			//铁支
			rcc = "铁支";
			break;
		case 9:
			//同花顺
			rcc = "同花顺";
			break;
		case 10:
			//皇家同花顺
			rcc = "皇家同花顺";
			break;
		}
		return rcc;
	}

	/**
	 * Disposes the fonts built in init, the shared SelfInfo and the tournament result panel before
	 * switching to the game center screen; selfinfo is nulled so a second call skips it.
	 */
	public void exitRoom() {
		if(font1 != null){
			font1.dispose();
		}
		if(selfinfo!=null){
			selfinfo.dispose();
			selfinfo=null;
		}
		
		if(bf_score!=null){
			bf_score.dispose();
		}if(nameBitmapFont!=null){
			nameBitmapFont.dispose();
		}
		
		if(saishiIsOver!=null){
			saishiIsOver.dispose();
		}
		
		game.setScreen(game.gameCenterScreen);
	}

	/**
	 * Code 2 shows the no-gold message first; either way a timer task then switches to the game
	 * center screen, creating it if the game has none yet.
	 */
	public void joinRoom(int rcc) {
		if(rcc==2){
			OFCGame.showMessage(OFCGame.myBundle.get("noGold"), stage.getRoot());
		}
		timer.addTask(new Task(5) {

			@Override
			public void doTask() {
				if(game.gameCenterScreen==null){
					game.gameCenterScreen = new GameCenterScreen(game);
					game.setScreen(game.gameCenterScreen);	
				}else{
					game.setScreen(game.gameCenterScreen);
				}
				super.doTask();
			}
		});
	}

	/**
	 * Each dispose runs in its own try, so an exception from one player does not stop the rest
	 * from being disposed.
	 */
	public void clearGame() {
		Util.stopSound(Assets.fpSound);
		for (int i = 0; i < listPlayers.size(); i++) {
			final UserActor user = listPlayers.get(i);
			try {
				user.dispose();
			} catch (Exception e) {
			}
		}
	}

	@SuppressWarnings("unchecked")
	public void showPlayingInfo(JSONArray info) {
		try {
			JSONArray cmdInfo = info.getJSONArray(1);
			for (int i = 0; i < cmdInfo.length(); i++) {
				UserActor user = mapPlayers.get(cmdInfo.getJSONArray(i).get(0));
				CardObject tempCard = null;
				if (user.getPlayerIndex() == 1) {
					for (int j = 0; j < cmdInfo.getJSONArray(i).getJSONArray(1).length(); j++) {
						JSONArray cardarray = cmdInfo.getJSONArray(i).getJSONArray(1);
						tempCard = new CardObject(cardarray.getJSONArray(j).getString(1));
						Image tuKuai = mapLeft.get(cardarray.getJSONArray(j).getString(0));
						tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
						tempCard.setScale(0.45f);
						tempCard.setName(cardarray.getJSONArray(j).getString(1));
						tempCard.setPosition(tuKuai.getX(), tuKuai.getY());
						SaishiGameMainScreen.groupIndex1.addActor(tempCard);
						user.getCards().add(tempCard);
						if(cardarray.getJSONArray(j).getInt(0)>=31 && cardarray.getJSONArray(j).getInt(0)<36){
							SaishiGameMainScreen.leftThirdDunList.add(cardarray.getJSONArray(j).getString(1));
						}else if(cardarray.getJSONArray(j).getInt(0)>=21 && cardarray.getJSONArray(j).getInt(0)<26){
							SaishiGameMainScreen.leftSecondDunList.add(cardarray.getJSONArray(j).getString(1));
						}else{
							SaishiGameMainScreen.leftFirstDunList.add(cardarray.getJSONArray(j).getString(1));
						}
					}
					check(1);
				}else if (user.getPlayerIndex() == 2) {
					for (int j = 0; j < cmdInfo.getJSONArray(i).getJSONArray(1).length(); j++) {
						JSONArray cardarray = cmdInfo.getJSONArray(i).getJSONArray(1);
						tempCard = new CardObject(cardarray.getJSONArray(j).getString(1));
						Image tuKuai = mapRight.get(cardarray.getJSONArray(j).getString(0));
						tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
						tempCard.setScale(0.45f);
						tempCard.setName(cardarray.getJSONArray(j).getString(1));
						tempCard.setPosition(tuKuai.getX(), tuKuai.getY());
						SaishiGameMainScreen.groupIndex1.addActor(tempCard);
						user.getCards().add(tempCard);
						if(cardarray.getJSONArray(j).getInt(0)>=31 && cardarray.getJSONArray(j).getInt(0)<36){
							SaishiGameMainScreen.rightThirdDunList.add(cardarray.getJSONArray(j).getString(1));
						}else if(cardarray.getJSONArray(j).getInt(0)>=21 && cardarray.getJSONArray(j).getInt(0)<26){
							SaishiGameMainScreen.rightSecondDunList.add(cardarray.getJSONArray(j).getString(1));
						}else{
							SaishiGameMainScreen.rightFirstDunList.add(cardarray.getJSONArray(j).getString(1));
						}
					}
					check(2);
				} else {
					for (int j = 0; j < cmdInfo.getJSONArray(i).getJSONArray(1).length(); j++) {
						JSONArray cardarray = cmdInfo.getJSONArray(i).getJSONArray(1);
						tempCard = new CardObject(cardarray.getJSONArray(j).getString(1));
						myRedKuai tuKuai = SaishiGameMainScreen.mapMyTuKuai.get(cardarray.getJSONArray(j).getString(0));
						SaishiGameMainScreen.groupIndex1.addActor(tuKuai);
						// Own-seat slots that already hold a card are marked used and moved into
						// groupIndex1 with it.
						tuKuai.setUsed(true);
						tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
						tempCard.setScale(0.45f);
						tempCard.setName(cardarray.getJSONArray(j).getString(1));
						tempCard.setPosition(tuKuai.getX(), tuKuai.getY());
						SaishiGameMainScreen.groupIndex1.addActor(tempCard);
						user.getCards().add(tempCard);
						if(cardarray.getJSONArray(j).getInt(0)>=31 && cardarray.getJSONArray(j).getInt(0)<36){
							SaishiGameMainScreen.myThirdDunList.add(cardarray.getJSONArray(j).getString(1));
						}else if(cardarray.getJSONArray(j).getInt(0)>=21 && cardarray.getJSONArray(j).getInt(0)<26){
							SaishiGameMainScreen.mySecondDunList.add(cardarray.getJSONArray(j).getString(1));
						}else{
							SaishiGameMainScreen.myFirstDunList.add(cardarray.getJSONArray(j).getString(1));
						}
					}
					check(0);
				}
				int time = cmdInfo.getJSONArray(i).getInt(2);
				user.setOparateTime(time);
			}
			// Each name becomes a face-up card handed to setThrowCardListener with offset 0.
			if(info.getJSONArray(3).length()!=0){
				for (int i = 0; i < info.getJSONArray(3).length(); i++) {
					String name = info.getJSONArray(3).getString(i);
					CardObject tempCard = new CardObject(name);
					tempCard.setName(name);
					SaishiGameMainScreen.setThrowCardListener(tempCard, 0);
				}
			}
			UserActor mine = mapPlayers.get(info.getJSONArray(2).getString(0));
			int num = info.getJSONArray(2).getInt(1);
			final JSONArray cardvalue = info.getJSONArray(2).getJSONArray(2);
			float startX = 0;
			float startY = 0;
			mine.showDiQuan();
			if (mine.getPlayerIndex() == 1) {
				// Same centering as putCard: 4 cards on the left seat start at 33, half a card
				// right of 8.
				if(num==5){
					startX = 8;
				}else if(num==4){
					startX = 33;
				}else if(num==3){
					startX = 57;
				}else if(num==1){
					startX = 106;
				}
				startY = 145;
				light.setVisible(true);
				light.addAction(Actions.rotateTo(-90,0.4f));
			} else if (mine.getPlayerIndex() == 2) {
				if(num==5){
					startX = 555;
				}else if(num==4){
					startX = 580;
				}else if(num==3){
					startX = 604;
				}else if(num==1){
					startX = 653;
				}
				startY = 145;
				light.setVisible(true);
				light.addAction(Actions.rotateTo(90,0.4f));
			} else {
				if(cardvalue.length()==5){
					if(isMyStartGame){
						for (int i = 0; i < SaishiGameMainScreen.MyTuKuaiTop.length; i++) {
							SaishiGameMainScreen.MyTuKuaiTop[i].setPosition(277+i*49, 235);
							SaishiGameMainScreen.MyTuKuaiTop[i].setVisible(true);
						}
					}
					startX = 277;
				}else if(cardvalue.length()==3){
					if(isMyStartGame){
						for (int i = 1; i < SaishiGameMainScreen.MyTuKuaiTop.length-1; i++) {
							SaishiGameMainScreen.MyTuKuaiTop[i].setPosition(326+(i-1)*49, 235);
							SaishiGameMainScreen.MyTuKuaiTop[i].setVisible(true);
						}
					}
					startX = 326;
				}else if(cardvalue.length()==4){
					if(isMyStartGame){
						for (int i = 1; i < SaishiGameMainScreen.MyTuKuaiTop.length; i++) {
							SaishiGameMainScreen.MyTuKuaiTop[i].setPosition(302+(i-1)*49, 235);
							SaishiGameMainScreen.MyTuKuaiTop[i].setVisible(true);
						}
					}
					startX = 302;
				}else if(cardvalue.length()==1){
					if(isMyStartGame){
						SaishiGameMainScreen.MyTuKuaiTop[2].setPosition(375, 235);
						SaishiGameMainScreen.MyTuKuaiTop[2].setVisible(true);
					}
					startX = 375;
				}
				startY = 235;
				light.setVisible(true);
				light.addAction(Actions.rotateTo(0,0.4f));
			}
			// Emptied first, so the own listeners below index only the cards laid out here.
			putcardList.clear();
			for (int i = 0; i < num; i++) {
				CardObject tempCard = null;
				// Backs are shown when no own faces were sent, for side seats, or while the own
				// player has not started; otherwise faces come from cardvalue.
				if (cardvalue.length() == 0 || mine.getPlayerIndex() == 1 || mine.getPlayerIndex() == 2 || !isMyStartGame) {
					tempCard = new CardObject("cardBack");
					tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
					tempCard.setScale(0.45f);
					tempCard.setPosition(i * 49 + startX, startY);
					SaishiGameMainScreen.groupIndex1.addActor(tempCard);
				} else {
					tempCard = new CardObject(cardvalue.getString(i));
					tempCard.setOrigin(tempCard.getWidth() / 2, tempCard.getHeight() / 2);
					tempCard.setScale(0.45f);
					tempCard.setPosition(i * 49 + startX, startY);
					SaishiGameMainScreen.groupIndex2.addActor(tempCard);
				}
				mine.getCards().add(tempCard);
				if (mine.getPlayerIndex() == 1) {
					putcardListLeft.add(tempCard);
				}else if (mine.getPlayerIndex() == 2) {
					putcardListRight.add(tempCard);
				}else{
					putcardList.add(tempCard);
				}
			}
			if (!mine.getId().equals(Assets.selfInfo.getId())) {
				if (mine.oparateTime > 0) {
					mine.startAct = true;
					mine.setClockAlpha(1);
					mine.showHeartAction();
				}
				return;
			}
			for (int i = 0; i < mine.getCards().size(); i++) {
				mine.getCards().get(i).hideJianJiao();
			}
			System.out.println("return,"+ SaishiGameLogic.putcardList.size());
			for (int i = 0; i < SaishiGameLogic.putcardList.size(); i++) {
				final int m = i;
				SaishiGameLogic.putcardList.get(i).showJianJiao();
				// Pairs putcardList[i] with cardvalue[i]; a cardvalue shorter than num makes
				// getString throw JSONException, which skips the remaining setup.
				SaishiGameLogic.putcardList.get(i).setName(cardvalue.getString(m));
				MyPutcardMap.put(cardvalue.getString(m), putcardList.get(i));
				// Same select and swap rules as the putCard listener.
				SaishiGameLogic.putcardList.get(i).addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						if(Assets.cardObject == null){
							SaishiGameLogic.putcardList.get(m).sethuidiao();
							Assets.cardObject = SaishiGameLogic.putcardList.get(m);
							Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f,0.1f),Actions.scaleTo(0.45f, 0.45f,0.1f)));
						}else{
							if ((!Assets.cardObject.getName().equals(SaishiGameLogic.putcardList.get(m).getName()))) {
								if((!SaishiGameLogic.putcardList.get(m).isPutIn())&&(!Assets.cardObject.isPutIn())){
									Assets.cardObject.removehuidiao();
									SaishiGameLogic.putcardList.get(m).sethuidiao();
									Assets.cardObject = SaishiGameLogic.putcardList.get(m);
									Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f,0.1f),Actions.scaleTo(0.45f, 0.45f,0.1f)));
								}else{
									SaishiGameLogic.putcardList.get(m).addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(),0.1f));
									Assets.cardObject.addAction(Actions.moveTo(SaishiGameLogic.putcardList.get(m).getX(), SaishiGameLogic.putcardList.get(m).getY(),0.1f));
								}
								if (SaishiGameLogic.putcardList.get(m).isPutIn() && Assets.cardObject.isPutIn()) {
									String backCardPos = SaishiGameLogic.putcardList.get(m).getPos();
									String cardObjectPos = Assets.cardObject.getPos();
									Assets.cardObject.setPos(backCardPos);
									SaishiGameLogic.putcardList.get(m).setPos(cardObjectPos);
									JSONArray petIn1 = new JSONArray();
									petIn1.put(backCardPos);
									petIn1.put(Assets.cardObject.getName());
									JSONArray petIn2 = new JSONArray();
									petIn2.put(cardObjectPos);
									petIn2.put(SaishiGameLogic.putcardList.get(m).getName());
									SaishiGameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
									SaishiGameMainScreen.tiJiaoCard.remove(SaishiGameLogic.putcardList.get(m).getName());
									SaishiGameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), petIn1);
									SaishiGameMainScreen.tiJiaoCard.put(SaishiGameLogic.putcardList.get(m).getName(), petIn2);
									Assets.cardObject.removehuidiao();
									Assets.cardObject = null;
								}else if(SaishiGameLogic.putcardList.get(m).isPutIn() && (!Assets.cardObject.isPutIn())){
									Assets.cardObject.setPutIn(true);
									SaishiGameLogic.putcardList.get(m).setPutIn(false);
									Assets.cardObject.setPos(SaishiGameLogic.putcardList.get(m).getPos());
									SaishiGameLogic.putcardList.get(m).setPos("");
									JSONArray petIn1 = new JSONArray();
									petIn1.put(Assets.cardObject.getPos());
									petIn1.put(Assets.cardObject.getName());
									SaishiGameMainScreen.tiJiaoCard.remove(SaishiGameLogic.putcardList.get(m).getName());
									SaishiGameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), petIn1);
									MyPutcardMap.remove(Assets.cardObject.getName());
									MyPutcardMap.put(SaishiGameLogic.putcardList.get(m).getName(), SaishiGameLogic.putcardList.get(m));
									Assets.cardObject.removehuidiao();
									Assets.cardObject = null;
								}else if((!SaishiGameLogic.putcardList.get(m).isPutIn()) && Assets.cardObject.isPutIn()){
									Assets.cardObject.setPutIn(false);
									SaishiGameLogic.putcardList.get(m).setPutIn(true);
									SaishiGameLogic.putcardList.get(m).setPos(Assets.cardObject.getPos());
									Assets.cardObject.setPos("");
									JSONArray petIn1 = new JSONArray();
									petIn1.put(SaishiGameLogic.putcardList.get(m).getPos());
									petIn1.put(SaishiGameLogic.putcardList.get(m).getName());
									SaishiGameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
									SaishiGameMainScreen.tiJiaoCard.put(SaishiGameLogic.putcardList.get(m).getName(), petIn1);
									MyPutcardMap.remove(SaishiGameLogic.putcardList.get(m).getName());
									MyPutcardMap.put(Assets.cardObject.getName(),Assets.cardObject);
									Assets.cardObject.removehuidiao();
									Assets.cardObject = null;
								}
							}
						}
					}
				});
				
			}
			myTurn = true;
			// With no time left only Assets.selfHaveTime is cleared; otherwise the own clock
			// starts.
			if (mine.getOparateTime() == 0) {
				Assets.selfHaveTime = false;
			}else{
				mine.startAct = true;
				mine.setClockAlpha(1);
				mine.showHeartAction();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@SuppressWarnings("unchecked")
	public void setWatch(JSONArray info) {
		try {
			UserActor user = mapPlayers.get(info.getString(1));
			for (int i = 0; i < user.allInfo.size(); i++) {
				user.allInfo.get(i).remove();
			}
			for (int i = 0; i < user.getCards().size(); i++) {
				user.getCards().get(i).remove();
			}
			user.clearInfo();
			user.allInfo.clear();
			user.getCards().clear();
			listPlayers.remove(user);
			mapPlayers.remove(info.getString(1));
			if (user.getPlayerIndex() == 1) {
				for (int i = 0; i < putcardListLeft.size(); i++) {
					putcardListLeft.get(i).remove();
				}
				putcardListLeft.clear();
			}else if (user.getPlayerIndex() == 2) {
				for (int i = 0; i < putcardListRight.size(); i++) {
					putcardListRight.get(i).remove();
				}
				putcardListRight.clear();
			} else {
				for (int i = 0; i < putcardList.size(); i++) {
					putcardList.get(i).remove();
				}
				putcardList.clear();
			}
			user.remove();
			if (info.getString(1).equals(Assets.selfInfo.getId())) {
				self = null;
				waitNext.setVisible(false);
				SaishiGameMainScreen.isMySitJoinGame = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@SuppressWarnings("unchecked")
	public void updateUsersLevel(JSONArray info) {
		try {
			JSONArray userList = info.getJSONArray(1);
			for (int i = 0; i < userList.length(); i++) {
				if (userList.getJSONArray(i).length() != 0) {
					String id = userList.getJSONArray(i).getString(0);
					UserActor user = mapPlayers.get(id);
					user.setLevel(userList.getJSONArray(i).getInt(1));
					if (id.equals(Assets.selfInfo.getId())) {
						Assets.selfInfo.setLevel(userList.getJSONArray(i).getInt(1));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Disposes the fonts built in init, then switches to a LoadingScreen with the match-table
	 * message; the lock is held only while this runs.
	 */
	public void matchRoom() {
		GameScreenBase.isLock=true;
		if(font1 != null){
			font1.dispose();
		}
		if(bf_score!=null){
			bf_score.dispose();
		}if(nameBitmapFont!=null){
			nameBitmapFont.dispose();
		}
		LoadingScreen loadingScreen = new LoadingScreen(game);
		loadingScreen.setLoadingMsg(OFCGame.myBundle.get("matchTable"));
		game.setScreen(loadingScreen);
		GameScreenBase.isLock=false;
	}

	/**
	 * Each call builds a new label centered on an 800-wide layout at y 100; the field keeps the
	 * last one, which startGame removes.
	 */
	public void waitOthers() {
		waitLabel = new Label(OFCGame.myBundle.get("waitOtherRoom"), new Label.LabelStyle(font1, Color.WHITE));
		waitLabel.setPosition((800 - waitLabel.getWidth()) / 2, 100);
		SaishiGameMainScreen.groupIndex2.addActor(waitLabel);
	}
	
	/**
	 * Reads the rank at info[1] and the reward at info[2] and shows the result panel centered on
	 * 800 by 480; the crown actor scales from 0 to 1 over 1 s only for rank 1.
	 */
	public void saishiOver(JSONArray info) {
		try {
			int mingci = info.getInt(1);//用户名次
			int getScore = info.getInt(2);//获得奖励
			saishiIsOver = new TourmentOver(mingci,getScore,game);
			saishiIsOver.setPosition((800-saishiIsOver.getWidth())/2, (480-saishiIsOver.getHeight())/2);
			stage.addActor(saishiIsOver);
			if(mingci<=3&&mingci==1){
				CampionActor campon = new CampionActor();
				campon.setScale(0);
				campon.setPosition((800-campon.getWidth())/2, (480-campon.getHeight())/2);
				stage.addActor(campon);
				campon.addAction(Actions.scaleTo(1, 1, 1));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the new point value at info[1] and the per-turn time at info[2], stores them on the
	 * game, resets every player's time and clock, shows a message and keeps input locked for 3.5
	 * s.
	 */
	public void updatePoint(JSONArray info) {
		GameScreenBase.isLock=true;
		try {
			final int newPoint = info.getInt(1);
			int nowEachTime = info.getInt(2);
			game.roomEachPoint = newPoint;
			game.ownTime = nowEachTime;
			for (int i = 0; i < listPlayers.size(); i++) {
				listPlayers.get(i).setOparateTime(nowEachTime);
				listPlayers.get(i).updateHeart(nowEachTime);
			}
			OFCGame.showMessage(newPoint +OFCGame.myBundle.get("point")+". "+OFCGame.myBundle.format("time", nowEachTime),
					SaishiGameMainScreen.groupIndex2,true);
			com.badlogic.gdx.utils.Timer.schedule(new com.badlogic.gdx.utils.Timer.Task() {
				@Override
				public void run() {
					GameScreenBase.isLock=false;
				}
			}, 3.5f);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads a flag at info[1] and a player id at info[2]; 1 shows that player's disconnect marker
	 * and any other value hides it.
	 */
	public void dealDisconnection(JSONArray info) {
		try {
			String rcc = info.getString(2);
			int error = info.getInt(1);
			if(error==1){
				mapPlayers.get(rcc).showDisconnect();
			}else{
				mapPlayers.get(rcc).hideDisconnect();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Orders cards by the number before their last character, descending, with 1 counted as 14: 1a
	 * against 13b compares 14 with 13 and puts 1a first. Equal numbers compare as 0, a name
	 * without a leading number throws NumberFormatException, and a non-CardObject throws
	 * ClassCastException.
	 */
	class ComparatorUser implements Comparator {
		@Override
		public int compare(Object io1, Object io2) {
			int op1 = 0;
			int op2 = 0;
			CardObject o1 = (CardObject)io1;
			CardObject o2 = (CardObject)io2;
			op1 = Integer.parseInt(o1.getName().substring(0,o1.getName().length()-1));
			op2 = Integer.parseInt(o2.getName().substring(0,o2.getName().length()-1));
			if(op1 ==1){
				op1+=13;
			}
			if(op2 ==1){
				op2+=13;
			}
			return op1 >= op2 ? (op1 != op2 ? -1 : 0) : 1;
		}
	}

}
