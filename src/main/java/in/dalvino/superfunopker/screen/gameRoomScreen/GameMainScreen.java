/*
 * Builds and runs the in-room table screen: the constructor lays out a fixed 800x480 stage in two
 * layers and resets the static lists and maps that this class and GameLogic share. groupIndex1
 * holds the background, title, clock, opponents' slots and committed cards, and groupIndex2 holds
 * the buttons, seat pickers and the player's own slots. A card held in Assets.cardObject is placed
 * by clicking a slot, which records it in tiJiaoCard. sendtiJiao, or noTimeleave when time runs
 * out, then emits the placement as a message starting with 3 over game.sokcetIoClient. Server
 * events arrive through the overridden callbacks, most of which forward to the GameLogic built in
 * show, so show must run before render or any callback. render drives GameLogic.timer, the clock
 * label, the submit button state and two five-second click cool-downs.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.GameScreenBase;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.AllSetting;
import in.dalvino.superfunopker.screen.gameLoadingScreen.LoadingScreen;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.BgActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.ExitRoom;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.ModifyPrivateroomActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.NotEnoughCoinsWindow;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.myRedKuai;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.setDownGroup;
import in.dalvino.superfunopker.screen.gameRoomScreen.logic.GameLogic;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.SettingP;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameMainScreen extends GameScreenBase {
	private OFCGame game;
	public Stage stage;
	public static AllSetting allSetting;// 设置页面
	public GameLogic gl;// 逻辑类

	public BgActor bgActor;


	/**
	 * Public static buttons: wait, standUp and cancel_wait share the spot (635, 90), and the click
	 * handlers and callbacks switch their visibility so that normally only one of them shows there
	 * at a time.
	 */
	public static ImageTextButton wait, standUp, cancel_wait, tiJiao,
			exchangeTable, modifyPrivateRo;

	BitmapFont bf;// 座位信息文字
	/**
	 * groupIndex1 is added to the stage before groupIndex2, so everything in groupIndex2 draws
	 * above it and is hit-tested first.
	 */
	public static Group groupIndex1, groupIndex2, resoultScrollGroup,
			resoultGroup_for_scroll, waitGroup;
	/**
	 * Last clock text shown; render compares it with Util.getCurrentTime each frame and calls
	 * setText on locateTime only when the text changes.
	 */
	String timeStr;
	Label wait_label;
	Label locateTime;
	/**
	 * True while the title panel is slid into view; each click on titleGroupClick flips it.
	 */
	boolean isShowTitle = true;
	public static ScrollPane resoultScrollPanel;

	public Image leftArrow, rightArrow, lookBg;
	public static Image putCardQi;// 摆牌区背景

	public static setDownGroup sitDownPos0, sitDownPos1, sitDownPos2;

	/**
	 * Keyed by card name; each value is a JSONArray of [slotName, cardName]. Because a card name
	 * is a single key, moving a card to another slot overwrites its entry, so the map size is the
	 * number of distinct cards placed in the row slots, which the submit checks count.
	 */
	public static Map<String, JSONArray> tiJiaoCard = new HashMap<String, JSONArray>();
	/**
	 * LinkedHashMap keeps the row slots in insertion order, 31 to 35, then 21 to 25, then 11 to
	 * 13, and noTimeleave relies on that order when it fills the first unused slots.
	 */
	public static Map<String, myRedKuai> mapMyTuKuai = new LinkedHashMap<String, myRedKuai>();
	/**
	 * Y position of the next face-down discarded card; it starts at 104 and every discard adds 2,
	 * so the pile steps up 2 pixels per card.
	 */
	public static float noNeedCardHeighth = 104;
	/**
	 * Five staging slots named 41 to 45 at y=235, created hidden; a card dropped here is taken out
	 * of tiJiaoCard, so it is not part of a submission.
	 */
	public static myRedKuai[] MyTuKuaiTop = new myRedKuai[5];// 第二层的摆牌区

	/**
	 * Per-seat lists of card names for each row; the constructor empties them so a new screen
	 * starts with no rows filled.
	 */
	public static List<String> myFirstDunList = new ArrayList<String>();
	public static List<String> mySecondDunList = new ArrayList<String>();
	public static List<String> myThirdDunList = new ArrayList<String>();
	public static List<String> leftFirstDunList = new ArrayList<String>();
	public static List<String> leftSecondDunList = new ArrayList<String>();
	public static List<String> leftThirdDunList = new ArrayList<String>();
	public static List<String> rightFirstDunList = new ArrayList<String>();
	public static List<String> rightSecondDunList = new ArrayList<String>();
	public static List<String> rightThirdDunList = new ArrayList<String>();
	/**
	 * Quarter-scale copies of the player's discarded cards, in discard order; the index decides
	 * each card's place in the fanned or stacked layout.
	 */
	public static List<CardObject> myThrowCardList = new ArrayList<CardObject>();
	/**
	 * False while the discards lie as a face-down stack, true while they are fanned face up; both
	 * new discards and the toggle listener in setThrowCardListener read it.
	 */
	public static boolean isShowThrowCard = false;
	/**
	 * Picks which ExitRoom call render makes every frame: sendPlayingExit when true,
	 * sendNoReadyExit when false.
	 */
	public static boolean isMySitJoinGame = false;

	public static NotEnoughCoinsWindow notEnoughCoinsWindow;
	Label basePoint, oparetorTime, taxRate;
	BitmapFont typeFont;
	private BitmapFont waitBtnFont, standUpBtnFont, exchangeBtnFont, submitBtnFont;
	public static ExitRoom exitRoom;
	/**
	 * Second number of the last waiting-count message, kept after waitingPersons parses it.
	 */
	public static int waitPersons;
	public static ModifyPrivateroomActor modifyPrivateroomActor;

	/**
	 * Every static field survives from one screen instance to the next, so the constructor first
	 * clears the shared maps and lists and resets the flags and noNeedCardHeighth before building
	 * new actors.
	 */
	public GameMainScreen(OFCGame game) {
		super(game, ScreenType.GameMain);
		Assets.selfHaveTime = true;
		isMySitJoinGame = false;
		tiJiaoCard.clear();
		mapMyTuKuai.clear();
		noNeedCardHeighth = 104;
		Assets.cardObject = null;
		myFirstDunList.clear();
		mySecondDunList.clear();
		myThirdDunList.clear();
		leftFirstDunList.clear();
		leftSecondDunList.clear();
		leftThirdDunList.clear();
		rightFirstDunList.clear();
		rightSecondDunList.clear();
		rightThirdDunList.clear();
		myThrowCardList.clear();
		isShowThrowCard = false;
		this.game = game;
		// 初始化舞台
		stage = new Stage(new StretchViewport(800, 480));
		// 加背景的舞台和相关内容的舞台
		groupIndex1 = new Group();
		groupIndex2 = new Group();
		groupIndex1.setSize(800, 480);
		groupIndex2.setSize(800, 480);
		stage.addActor(groupIndex1);
		stage.addActor(groupIndex2);
		// The clock text is captured once here, so the first frame of render has a value to
		// compare against.
		timeStr = Util.getCurrentTime();
		// The string passed in is made from the title, id, base, tax and time texts plus digits
		// and punctuation, and the size-16 font it returns is shared by every title label and the
		// clock label.
		typeFont = Assets.getFontByString(OFCGame.myBundle.get("TaxRate2") +
				Util.addDouHao(game.roomEachPoint+"") +
				OFCGame.myBundle.get("base")+"SuperFunOFC-PiTURBOneClaPrivatessicapple"+OFCGame.myBundle.get("TaxRate")
				+ OFCGame.myBundle.get("id") + OFCGame.myBundle.format("time", game.ownTime)+timeStr+OFCGame.myBundle.get("point")+
				OFCGame.myBundle.format("time", game.ownTime)+"0123456789HappyOFCwithPineappleTournamentTURBOClassicPrivate$/Poibnt%[]:,."
				,16);
		// Invisible 262x33 hit area centred at y=447 on the top layer; its listener, added at the
		// end of the constructor, slides titleGroup in and out.
		final Group titleGroupClick = new Group();
		titleGroupClick.setSize(262,33);
		titleGroupClick.setPosition((800 - titleGroupClick.getWidth()) / 2,
				447);
		groupIndex2.addActor(titleGroupClick);
		final Group titleGroup = new Group();
		Image titleInfoKuang = new Image(new NinePatch(Assets.gameMainScreenAtas_OFC
				.findRegion("titleInfoKuang"), 44, 44, 2, 56));
		LabelStyle titleInfoStyle = new LabelStyle(typeFont, new Color(230f/255,230f/255,230f/255,1));
		// roomType 1, 2, 3 and 5 each choose a background caption; any other value adds no
		// background and leaves bgActor null, which is then handed to AllSetting.
		if(game.roomType == 1){
			bgActor = new BgActor(SettingP.getCurrentSkin(),
					"SuperFun OFC-Pineapple");
			groupIndex1.addActor(bgActor);
		}else if(game.roomType == 2){
			bgActor = new BgActor(SettingP.getCurrentSkin(),
					"SuperFun OFC-TURBO");
			groupIndex1.addActor(bgActor);
		}else if(game.roomType == 3){
			bgActor = new BgActor(SettingP.getCurrentSkin(),
					"SuperFun OFC-Classic");
			groupIndex1.addActor(bgActor);
		}else if(game.roomType == 5){
			bgActor = new BgActor(SettingP.getCurrentSkin(),
					"SuperFun OFC-Private");
			groupIndex1.addActor(bgActor);
		}
		// For rooms other than type 5 the panel shows three lines, so its height is 3 * 20 = 60
		// and label i sits at y = 60 - (i + 1) * 20: i=0 at 40, i=1 at 20, i=2 at 0.
		if(game.roomType != 5){// 头信息调整
		String[] msgs = new String[]{
			OFCGame.myBundle.get("id")+":[" +game.roomId+"]",
			OFCGame.myBundle.get("base")+":" +Util.addDouHao(game.roomEachPoint+"")+" "+OFCGame.myBundle.get("point"),
			OFCGame.myBundle.format("time", game.ownTime)
		};
		titleGroup.addActor(titleInfoKuang);
		titleGroup.setSize(198, msgs.length * 20);	
		titleGroup.setPosition((stage.getWidth() - titleGroup.getWidth()) / 2,
				388);
		for(int i=0;i<msgs.length;i++){
			Label lab = new Label(msgs[i], titleInfoStyle);
			lab.setWidth(titleGroup.getWidth());
			lab.setAlignment(Align.center);
			lab.setPosition(0, msgs.length * 20 - (i + 1) * 20);
			titleGroup.addActor(lab);
		}
		// The first icon name of the room chooses a small speed icon drawn at the left of the
		// title panel; "normal" draws nothing.
		String activity = game.iconList.optString(0);
		if (activity.equals("fast")) {
			Image light = new Image(
					Assets.gameCenterAtlas.findRegion("light"));
			light.setScale(0.8f);	
			light.setPosition(25, 40);				
			titleGroup.addActor(light);
			
		} else if (activity.equals("superfast")) {
			Image light1 = new Image(
					Assets.gameCenterAtlas.findRegion("light"));
			light1.setScale(0.8f);	
			light1.setPosition(10, 40);	
			Image light2 = new Image(
					Assets.gameCenterAtlas.findRegion("light"));
			light2.setScale(0.8f);
			light2.setPosition(25, 40);
			
			titleGroup.addActor(light1);
			titleGroup.addActor(light2);
		} else if (activity.equals("normal")) {
			// 普通速度不显示图标
		} else if (activity.equals("slow")) {
			Image yinliao = new Image(
					Assets.gameCenterAtlas.findRegion("coffee"));	
			yinliao.setScale(0.8f);	
			yinliao.setPosition(25, 40);
			titleGroup.addActor(yinliao);
			
		} else if (activity.equals("superslow")) {
			Image coffee = new Image(
					Assets.gameCenterAtlas.findRegion("yinliao"));
			coffee.setScale(0.8f);	
			coffee.setPosition(25, 40);	
			titleGroup.addActor(coffee);
			
		} else if (activity.contains("pic")) {
			Image pic = new Image(Assets.gameCenterAtlas.findRegion(activity));
			pic.setScale(0.8f);
			pic.setPosition(25, 40);
			titleGroup.addActor(pic);
		} 
		}else{
			Label labelId = new Label(OFCGame.myBundle.get("id")+":[" +game.roomId+"]",
					new LabelStyle(typeFont, new Color(230f/255,230f/255,230f/255,1)));
			basePoint = new Label(OFCGame.myBundle.get("base")+":" +Util.addDouHao(game.roomEachPoint+"")+" "+
					OFCGame.myBundle.get("point"), new LabelStyle(typeFont, new Color(230f/255,230f/255,230f/255,1)));
			oparetorTime = new Label(OFCGame.myBundle.format("time", game.ownTime),
					new LabelStyle(typeFont, new Color(230f/255,230f/255,230f/255,1)));
			taxRate = new Label(OFCGame.myBundle.get("TaxRate2")+ " : " + game.taxRate
					+ " %", new LabelStyle(typeFont, new Color(230f/255,230f/255,230f/255,1)));
			labelId.setWidth(198);
			labelId.setAlignment(Align.center);
			basePoint.setWidth(198);
			basePoint.setAlignment(Align.center);
			oparetorTime.setWidth(198);
			oparetorTime.setAlignment(Align.center);
			taxRate.setWidth(198);
			taxRate.setAlignment(Align.center);
			labelId.setPosition(0, 60);
			basePoint.setPosition(0, 40);
			oparetorTime.setPosition(0, 20);
			taxRate.setPosition(0, 0);	
			titleInfoKuang.setHeight(80);
			titleGroup.addActor(titleInfoKuang);
			titleGroup.setSize(198, 80);	
			titleGroup.setPosition((stage.getWidth() - titleGroup.getWidth()) / 2,
					368);
			titleGroup.addActor(labelId);
			titleGroup.addActor(basePoint);
			titleGroup.addActor(oparetorTime);
			titleGroup.addActor(taxRate);
		}
		groupIndex1.addActor(titleGroup);
		// 显示时间
		locateTime = new Label(timeStr, new LabelStyle(typeFont, new Color(135f/255,206f/255,154f/255,1)));
		// Clock sits 5 pixels from the right and bottom edges; the x offset uses the label width
		// measured at creation.
		locateTime.setPosition(stage.getWidth() - locateTime.getWidth()
				- 5, 5);
		Label netAddress = new Label("http://www.gamestudio.example", new LabelStyle(typeFont, new Color(135f/255,206f/255,154f/255,1)));
		netAddress.setPosition((stage.getWidth() - netAddress.getWidth())/2,
				5);
		groupIndex1.addActor(netAddress);
		groupIndex1.addActor(locateTime);
		// 摆牌区背景
		putCardQi = new Image(
				Assets.gameMainScreenAtas_OFC.findRegion("putCardQi"));
		// y=485 is above the 480-high stage, so the card-area background starts out of view.
		putCardQi.setPosition((stage.getWidth() - putCardQi.getWidth()) / 2,
						485);
		groupIndex1.addActor(putCardQi);
		// 等待小黄框
		resoultScrollGroup = new Group();
		// At x=765 at most 35 pixels of the panel lie inside the 800-wide stage; the arrow
		// listeners in addListener slide it between 765 and 523.
		resoultScrollGroup.setPosition(765, 0);
		
		leftArrow = new Image(Assets.gameMainScreenAtas_OFC.findRegion("leftArrow"));
		rightArrow = new Image(
				Assets.gameMainScreenAtas_OFC.findRegion("rightArrow"));
		lookBg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("banmian"));
		resoultGroup_for_scroll = new Group();

		// The scroll pane and its content group are both 255x75, and the pane sits at (60, 20)
		// inside the panel.
		resoultGroup_for_scroll.setSize(255, 75);

		resoultScrollPanel = new ScrollPane(resoultGroup_for_scroll);
		resoultScrollGroup.setSize(lookBg.getWidth(), lookBg.getHeight());
		resoultScrollPanel.setSize(255, 75);
		resoultScrollPanel.setPosition(60, 20);
		leftArrow.setPosition(0, 60);
		rightArrow.setPosition(0, 60);
		resoultScrollGroup.addActor(lookBg);
		resoultScrollGroup.addActor(resoultScrollPanel);
		resoultScrollGroup.addActor(leftArrow);
		resoultScrollGroup.addActor(rightArrow);
		// Only the left arrow is visible at first, matching the panel's start at x=765.
		rightArrow.setVisible(false);
		// 等待的按钮Group
		waitGroup = new Group();
		Image waitBg = new Image(
				Assets.gameMainScreenAtas_OFC.findRegion("waitBg"));
		// This style is shared by wait and cancel_wait, so both use the same images and font.
		ImageTextButtonStyle imageTextBtnstyle = new ImageTextButtonStyle();
		imageTextBtnstyle.up = new TextureRegionDrawable(
				Assets.gameMainScreenAtas_OFC.findRegion("waitBtn"));
		imageTextBtnstyle.down = new TextureRegionDrawable(
				Assets.gameMainScreenAtas_OFC.findRegion("waitBtnD"));
		// Each button font is built from the labels it may show plus a fixed Latin string, and
		// each is disposed separately in dispose.
		waitBtnFont = Assets.getFontByString(OFCGame.myBundle.get("standUp")+OFCGame.myBundle.get("cancelWait")+OFCGame.myBundle.get("wait")+"SortbycolorSurepointWaitStandupCancelwait",20);
		imageTextBtnstyle.font = waitBtnFont;
		imageTextBtnstyle.fontColor = Color.WHITE;
		wait = new ImageTextButton(OFCGame.myBundle.get("wait"), imageTextBtnstyle);
		wait.padLeft(28);
		wait.padBottom(8);
		ImageTextButtonStyle imageTextBtnstyleStandUp = new ImageTextButtonStyle();// 站起按钮
		imageTextBtnstyleStandUp.up = new TextureRegionDrawable(
				Assets.gameMainScreenAtas_OFC.findRegion("standUp"));
		imageTextBtnstyleStandUp.down = new TextureRegionDrawable(
				Assets.gameMainScreenAtas_OFC.findRegion("standUpD"));
		standUpBtnFont = Assets.getFontByString(OFCGame.myBundle.get("exchangeTable")+OFCGame.myBundle.get("standUp")+OFCGame.myBundle.get("cancelWait")+OFCGame.myBundle.get("wait")+"SortbycolorSurepointWaitStandupCancelwait",20);
		imageTextBtnstyleStandUp.font = standUpBtnFont;
		imageTextBtnstyleStandUp.fontColor = Color.WHITE;
		standUp = new ImageTextButton(OFCGame.myBundle.get("standUp"),
				imageTextBtnstyleStandUp);
		standUp.padLeft(28);
		standUp.padBottom(8);
		ImageTextButtonStyle imageTextBtnstyleHuanzhuo = new ImageTextButtonStyle();// 换桌按钮
		imageTextBtnstyleHuanzhuo.up = new TextureRegionDrawable(
				Assets.gameMainScreenAtas_OFC.findRegion("huanzhuo"));
		imageTextBtnstyleHuanzhuo.down = new TextureRegionDrawable(
				Assets.gameMainScreenAtas_OFC.findRegion("huanzhuoD"));
		exchangeBtnFont = Assets.getFontByString(OFCGame.myBundle.get("exchangeTable")+OFCGame.myBundle.get("cancelWait")+OFCGame.myBundle.get("wait")+"SortbycolorSurepointWaitStandupCancelwait",20);
		imageTextBtnstyleHuanzhuo.font = exchangeBtnFont;
		imageTextBtnstyleHuanzhuo.fontColor = Color.WHITE;
		exchangeTable = new ImageTextButton(OFCGame.myBundle.get("exchangeTable"),
				imageTextBtnstyleHuanzhuo);
		exchangeTable.padLeft(28);
		exchangeTable.padBottom(8);
		cancel_wait = new ImageTextButton(OFCGame.myBundle.get("cancelWait"), imageTextBtnstyle);
		cancel_wait.padLeft(28);
		cancel_wait.padBottom(8);
		// waitGroup takes the size of waitBg and is added to the sliding panel further down, so it
		// moves with it.
		waitGroup.setSize(waitBg.getWidth(), waitBg.getHeight());
		waitGroup.setPosition(125, 110);
		cancel_wait.setPosition(635, 90);
		standUp.setPosition(635, 90);
		// exchangeTable sits below the shared spot, at y=30, so it can show alongside whichever of
		// the other three buttons is visible.
		exchangeTable.setPosition(635, 30);
		wait.setPosition(635, 90);
		groupIndex2.addActor(wait);
		wait.setVisible(false);
		groupIndex2.addActor(cancel_wait);
		groupIndex2.addActor(standUp);
		groupIndex2.addActor(exchangeTable);
		resoultScrollGroup.addActor(waitGroup);
		standUp.setVisible(false);
		// Type 5 rooms hide the table-change button, so its listener cannot fire there.
		if(game.roomType == 5){
			exchangeTable.setVisible(false);
		}
		cancel_wait.setVisible(false);
		// Hides itself before sending [51]; notEnoughGold and the cancel_wait handler are the
		// shown paths that make it visible again.
		wait.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				wait.setVisible(false);
				game.sokcetIoClient.emit("[51]");
				System.out.println("发送等坐");

			}
		});
		// After a send, clickSetNoWait stays true until render has added up 5 seconds in
		// setWaitTime, and a click in that window only shows a message. For example, a second
		// click 3 seconds later sees setWaitTime = 3 <= 5 and sends nothing.
		cancel_wait.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (clickSetNoWait && setWaitTime <= 5) {
					OFCGame.showMessage(OFCGame.myBundle.get("cancelSeat"),stage.getRoot());
				} else {
					clickSetNoWait = true;
					wait.setVisible(true);
					cancel_wait.setVisible(false);
					game.sokcetIoClient.emit("[52]");
					System.out.println("发送取消等坐");
				}

			}
		});
		// Same five-second cool-down as cancel_wait, using clickStandUp and standUpTime; the
		// button is hidden once [53] is sent.
		standUp.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (clickStandUp && standUpTime <= 5) {
					OFCGame.showMessage(OFCGame.myBundle.get("notSitDown"),
							stage.getRoot());
				} else {
					clickStandUp = true;
					standUp.setVisible(false);
					game.sokcetIoClient.emit("[53]");
					System.out.println("发送站起");
				}

			}
		});
		Group grouplook = new Group();
		String font = "";
		for (int i = 0; i < Assets.lookList.size(); i++) {
			font += Assets.lookList.get(i);
		}
		// bf is built from every lookList text plus the waiting suffix, digits and seat
		// characters, and its style is also used by wait_label.
		bf = Assets.getFontByString(font+OFCGame.myBundle.get("waitSeat")+"0123456789abc/等坐座人无", 18);
		LabelStyle style = new LabelStyle(bf, Color.WHITE);
		grouplook.setSize(230, Assets.lookList.size() * 25);
		for (int i = 0; i < Assets.lookList.size(); i++) {
			Label lookLabel = new Label(Assets.lookList.get(i), style);
			lookLabel.setPosition(20, i * 25);
			grouplook.addActor(lookLabel);
		}
		// An empty text is shown when the wait count is 0; otherwise the count is followed by the
		// waiting suffix.
		wait_label = new Label(Assets.waitCount == 0 ? "" : Assets.waitCount+OFCGame.myBundle.get("waitSeat"), style);
		wait_label.setPosition(25, 17);
		waitGroup.addActor(wait_label);
		// Three seat pickers; clicking one sends [50,n] with its index n. They start hidden when
		// game.isClickStandBy is set.
		sitDownPos0 = new setDownGroup();
		sitDownPos1 = new setDownGroup();
		sitDownPos2 = new setDownGroup();
		sitDownPos0.setPosition(38, 35);
		sitDownPos1.setPosition(43, 205);
		sitDownPos2.setPosition(553, 205);
		groupIndex2.addActor(sitDownPos0);
		groupIndex2.addActor(sitDownPos1);
		groupIndex2.addActor(sitDownPos2);
		if (game.isClickStandBy) {
			sitDownPos0.setVisible(false);
			sitDownPos1.setVisible(false);
			sitDownPos2.setVisible(false);
		}
		sitDownPos0.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.sokcetIoClient.emit("[50,0]");
				System.out.println("发送:[50,0]");
			}
		});
		sitDownPos1.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.sokcetIoClient.emit("[50,1]");
				System.out.println("发送:[50,1]");
			}
		});
		sitDownPos2.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.sokcetIoClient.emit("[50,2]");
				System.out.println("发送:[50,2]");
			}
		});

		// Staging slots: slot i sits at x = i * 49 + 277, y = 235 and is named 41 + i. Their
		// listener moves the held card here, marks it not put in, drops it from tiJiaoCard and
		// returns it to GameLogic.MyPutcardMap, the reverse of what the row slots do.
		for (int i = 0; i < 5; i++) {
			final myRedKuai redArea = new myRedKuai();
			Image image = new Image(
					Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
			redArea.setSize(image.getWidth(), image.getHeight());
			redArea.addActor(image);
			redArea.setPosition(i * 49 + 277, 235);
			groupIndex2.addActor(redArea);
			redArea.setName((i+41)+"");
			MyTuKuaiTop[i] = redArea;
			MyTuKuaiTop[i].setVisible(false);
			redArea.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					if (Assets.cardObject != null) {
						Assets.cardObject.addAction(Actions.moveTo(
								redArea.getX(), redArea.getY(), 0.1f));
						Assets.cardObject.setPos(redArea.getName());
						Assets.cardObject.setPutIn(false);
						if (tiJiaoCard.get(Assets.cardObject.getName()) != null) {
							tiJiaoCard.remove(Assets.cardObject.getName());
						}
						GameLogic.MyPutcardMap.put(Assets.cardObject.getName(), Assets.cardObject);
						Assets.cardObject.removehuidiao();
						Assets.cardObject = null;
					}
				}
			});
		}
		// The player's thirteen row slots: i 0–4 become 31–35 at y=39, i 5–9 become 21–25 at
		// y=104, and i 10–12 become 11–13 at y=169. The first digit is the row and the second the
		// column from 1. For example, i=7 gives name "23" at x = (7 - 5) * 49 + 277 = 375, y=104.
		for (int i = 0; i < 13; i++) {
			if (i < 5) {
				myRedKuai redArea = new myRedKuai();
				Image image = new Image(
						Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setSize(image.getWidth(), image.getHeight());
				redArea.addActor(image);
				redArea.setPosition(i * 49 + 277, 39);
				groupIndex2.addActor(redArea);
				redArea.setName((i+31)+"");
				mapMyTuKuai.put(redArea.getName(), redArea);
				final myRedKuai redarea = redArea;
				redArea.addListener(new ClickListener() {

					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						System.out.println("x:"+redarea.getX()+",y:"+redarea.getY());
						// Only acts when a card is held: it animates the card to the slot over 0.1
						// s, records [slot, card] in tiJiaoCard, takes the card out of
						// GameLogic.MyPutcardMap and clears the selection, so the next click
						// places nothing until another card is picked.
						if (Assets.cardObject != null) {
							System.out.println("牌放入了框--");
							Assets.cardObject.addAction(Actions.moveTo(
									redarea.getX(), redarea.getY(), 0.1f));
							Assets.cardObject.setPos(redarea.getName());
							JSONArray info = new JSONArray();
							info.put(Assets.cardObject.getPos());
							info.put(Assets.cardObject.getName());
							tiJiaoCard.put(Assets.cardObject.getName(), info);
							Assets.cardObject.setPutIn(true);
							if (GameLogic.MyPutcardMap.get(Assets.cardObject
									.getName()) != null) {
								GameLogic.MyPutcardMap
										.remove(Assets.cardObject.getName());
							}
							Assets.cardObject.removehuidiao();
							Assets.cardObject = null;
						}
					}
				});
			} else if (i >= 5 && i < 10) {
				myRedKuai redArea = new myRedKuai();
				Image image = new Image(
						Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setSize(image.getWidth(), image.getHeight());
				redArea.addActor(image);
				redArea.setPosition((i - 5) * 49 + 277, 104);
				groupIndex2.addActor(redArea);
				redArea.setName((i+16)+"");
				mapMyTuKuai.put(redArea.getName(), redArea);
				final myRedKuai redarea = redArea;
				redArea.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						System.out.println("x:"+redarea.getX()+",y:"+redarea.getY());
						if (Assets.cardObject != null) {
							Assets.cardObject.addAction(Actions.moveTo(
									redarea.getX(), redarea.getY(), 0.1f));
							Assets.cardObject.setPos(redarea.getName());
							JSONArray info = new JSONArray();
							info.put(Assets.cardObject.getPos());
							info.put(Assets.cardObject.getName());
							tiJiaoCard.put(Assets.cardObject.getName(), info);
							Assets.cardObject.setPutIn(true);
							if (GameLogic.MyPutcardMap.get(Assets.cardObject
									.getName()) != null) {
								GameLogic.MyPutcardMap
										.remove(Assets.cardObject.getName());
							}
							Assets.cardObject.removehuidiao();
							Assets.cardObject = null;
						}
					}
				});
			} else {
				myRedKuai redArea = new myRedKuai();
				Image image = new Image(
						Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setSize(image.getWidth(), image.getHeight());
				redArea.addActor(image);
				// The top row starts at 326 = 277 + 49, so its three slots line up over columns 2
				// to 4 of the five-slot rows below.
				redArea.setPosition((i - 10) * 49 + 326, 169);
				groupIndex2.addActor(redArea);
				redArea.setName((i+1)+"");
				mapMyTuKuai.put(redArea.getName(), redArea);
				final myRedKuai redarea = redArea;
				redArea.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						System.out.println("x:"+redarea.getX()+",y:"+redarea.getY());
						if (Assets.cardObject != null) {
							Assets.cardObject.addAction(Actions.moveTo(
									redarea.getX(), redarea.getY(), 0.1f));
							Assets.cardObject.setPos(redarea.getName());
							JSONArray info = new JSONArray();
							info.put(Assets.cardObject.getPos());
							info.put(Assets.cardObject.getName());
							tiJiaoCard.put(Assets.cardObject.getName(), info);
							Assets.cardObject.setPutIn(true);
							if (GameLogic.MyPutcardMap.get(Assets.cardObject
									.getName()) != null) {
								GameLogic.MyPutcardMap
										.remove(Assets.cardObject.getName());
							}
							Assets.cardObject.removehuidiao();
							Assets.cardObject = null;
						}
					}
				});
			}
		}
		// Left opponent's slots use the same names as the player's but are plain images on the
		// lower layer with no listeners, stored in GameLogic.mapLeft. Row 3x sits lowest at y=278
		// and row 1x highest at y=408, starting at x=57.
		for (int i = 0; i < 13; i++) {
			if (i < 5) {
				Image redArea = new Image(
						Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setPosition(i * 49 + 8, 278);
				groupIndex1.addActor(redArea);
				redArea.setName((i+31)+"");
				GameLogic.mapLeft.put(redArea.getName(), redArea);
			} else if (i >= 5 && i < 10) {
				Image redArea = new Image(
						Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setName((i+16)+"");
				GameLogic.mapLeft.put(redArea.getName(), redArea);
				redArea.setPosition((i - 5) * 49 + 8, 343);
				groupIndex1.addActor(redArea);
			} else {
				Image redArea = new Image(
						Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setName((i + 1)+"");
				GameLogic.mapLeft.put(redArea.getName(), redArea);
				redArea.setPosition((i - 10) * 49 + 57, 408);
				groupIndex1.addActor(redArea);
			}
		}
		// 以上为初始化left信息
		for (int i = 0; i < 13; i++) {// 右
			// Right opponent's slots mirror the left ones, 547 pixels further right. For example,
			// i=11 gives name "12" at x = (11 - 10) * 49 + 604 = 653, y=408, stored in
			// GameLogic.mapRight.
			if (i < 5) {
				Image redArea = new Image(
						Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setName((i+31)+"");
				GameLogic.mapRight.put(redArea.getName(), redArea);
				redArea.setPosition(i * 49 + 555, 278);
				groupIndex1.addActor(redArea);
			} else if (i >= 5 && i < 10) {
				Image redArea = new Image(
						Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setName((i+16)+"");
				GameLogic.mapRight.put(redArea.getName(), redArea);
				redArea.setPosition((i - 5) * 49 + 555, 343);
				groupIndex1.addActor(redArea);
			} else {
				Image redArea = new Image(
						Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setName((i+1)+"");
				GameLogic.mapRight.put(redArea.getName(), redArea);
				redArea.setPosition((i - 10) * 49 + 604, 408);

				groupIndex1.addActor(redArea);
			}
		}
		// 以上为初始化right信息
		ImageTextButtonStyle imageTextBtnstyle2 = new ImageTextButtonStyle();
		// Submit button starts hidden; render shows it only during the player's turn and sets its
		// alpha and touchability from the placement count.
		imageTextBtnstyle2.up = new TextureRegionDrawable(
				Assets.gameMainScreenAtas_OFC.findRegion("sure"));
		imageTextBtnstyle2.down = new TextureRegionDrawable(
				Assets.gameMainScreenAtas_OFC.findRegion("sureD"));
		submitBtnFont = Assets.getFontByString(OFCGame.myBundle.get("submit")+"SortbymcolorSurepointWaitStandupCancelwait",24);
		imageTextBtnstyle2.font = submitBtnFont;
		imageTextBtnstyle2.fontColor = Color.WHITE;
		tiJiao = new ImageTextButton(OFCGame.myBundle.get("submit"), imageTextBtnstyle2);
		tiJiao.padLeft(28);
		tiJiao.padBottom(8);
		tiJiao.setPosition(535, 130);
		tiJiao.setVisible(false);
		tiJiao.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				sendtiJiao();

			}
		});
		groupIndex2.addActor(tiJiao);
		resoultScrollGroup.setZIndex(48);
		stage.addActor(resoultScrollGroup);
		notEnoughCoinsWindow = new NotEnoughCoinsWindow(game, this);
		stage.addActor(notEnoughCoinsWindow);
		// AllSetting gets this screen's bgActor, so a skin change there can reach the table
		// background.
		allSetting = new AllSetting(game,new Image(),bgActor,null);
		allSetting.closeOther();
		allSetting.closeExchangeCard();
		modifyPrivateroomActor = new ModifyPrivateroomActor(game);
		stage.addActor(modifyPrivateroomActor);
		// The exit dialog starts hidden and scaled to zero, so the back-key handler in initInput
		// can grow it to full size in 0.2 s.
		exitRoom = new ExitRoom(game);
		exitRoom.setPosition(0, 0);
		stage.addActor(allSetting);
		exitRoom.setVisible(false);
		exitRoom.addAction(Actions.scaleTo(0, 0));
		stage.addActor(exitRoom);
		this.addListener();
		// Slides the title panel to y=490, above the 480-high stage, when hiding it. When showing
		// it, the panel goes back to 368 for type 5 rooms or 388 for other rooms, the same spots
		// used at creation.
		titleGroupClick.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				isShowTitle = !isShowTitle;
				if(isShowTitle){
					if(game.roomType == 5){
						titleGroup.addAction(Actions.moveTo((stage.getWidth() - titleGroup.getWidth()) / 2,
								368, 0.2f));
					}else{
						titleGroup.addAction(Actions.moveTo((stage.getWidth() - titleGroup.getWidth()) / 2,
								388, 0.2f));
					}
				}else{
					if(game.roomType == 5){
						titleGroup.addAction(Actions.moveTo((stage.getWidth() - titleGroup.getWidth()) / 2,
								490, 0.2f));
					}else{
						titleGroup.addAction(Actions.moveTo((stage.getWidth() - titleGroup.getWidth()) / 2,
								490, 0.2f));
					}
				}
				
			}
		});
	}

	/**
	 * Auto-places the cards still held when time runs out and sends them as [3, [[slot, card],
	 * ...], 0]. Each card goes into the first slot not marked used, in mapMyTuKuai order, so with
	 * slots 31 and 32 already used the first card lands in 33. Placed slots and cards move to
	 * groupIndex1, because addActor takes them from their old parent.
	 */
	public void noTimeleave() {

		List<Object> msgs = new ArrayList<Object>();
		msgs.add(3);
		List<JSONArray> jsonArray = new ArrayList<JSONArray>();
		// A five-card deal fills five free slots. In a three-card deal the first two are placed
		// and the third is thrown face down onto the discard pile at x=227, two pixels above the
		// previous discard.
		if (GameLogic.putcardList.size() == 5) {
			for (int i = 0; i < 5; i++) {
				for (myRedKuai value : mapMyTuKuai.values()) {
					if (!value.isUsed()) {
						GameLogic.putcardList.get(i).addAction(
								Actions.moveTo(value.getX(), value.getY(), 0.1f));
						GameLogic.putcardList.get(i).setPos(value.getName());
						JSONArray info = new JSONArray();
						info.put(GameLogic.putcardList.get(i).getPos());
						info.put(GameLogic.putcardList.get(i).getName());
						jsonArray.add(info);
						value.setUsed(true);
						groupIndex1.addActor(value);
						groupIndex1.addActor(GameLogic.putcardList.get(i));
						GameLogic.putcardList.get(i).setPutIn(true);
						break;
					}
				}
			}
		} else if (GameLogic.putcardList.size() == 3) {
			for (int i = 0; i < 3; i++) {
				if (i != 2) {
					for (myRedKuai value : mapMyTuKuai.values()) {
						if (!value.isUsed()) {
							GameLogic.putcardList.get(i).addAction(
									Actions.moveTo(value.getX(), value.getY(),
											0.1f));
							GameLogic.putcardList.get(i).setPos(value.getName());
							JSONArray info = new JSONArray();
							info.put(GameLogic.putcardList.get(i).getPos());
							info.put(GameLogic.putcardList.get(i).getName());
							jsonArray.add(info);
							value.setUsed(true);
							GameLogic.putcardList.get(i).setPutIn(true);
							groupIndex1.addActor(value);
							groupIndex1.addActor(GameLogic.putcardList.get(i));
							break;
						}
					}
				} else {
					noNeedCardHeighth += 2;
					GameLogic.putcardList.get(i).addAction(
							Actions.moveTo(227, noNeedCardHeighth, 0.2f));
					GameLogic.putcardList.get(i).setDrawable(
							new TextureRegionDrawable(Util
									.getCard("cardBack")));
					groupIndex1.addActor(GameLogic.putcardList.get(i));
				}
			}
		}
		// Cards still sitting only in tiJiaoCard are not part of this message, because the list is
		// built from scratch here; tiJiaoCard is cleared afterwards.
		msgs.add(jsonArray);
		msgs.add(0);
		System.out.println("发送3:"+msgs.toString());
		game.sokcetIoClient.emit(msgs.toString());
		// Clears the turn state so render hides the submit button and the next turn starts with
		// nothing held.
		GameLogic.MyPutcardMap.clear();
		for (int i = 0; i < GameLogic.putcardList.size(); i++) {
			GameLogic.putcardList.get(i).removehuidiao();
		}
		GameLogic.putcardList.clear();
		Assets.cardObject = null;
		GameLogic.myTurn = false;
		tiJiaoCard.clear();
	}

 
	/**
	 * Submits only when the number of placed cards fits the deal size: 5 for 5, 2 for 3, 13 for
	 * 14, 4 for 4 and 1 for 1; any other deal size accepts any non-zero count. A missing count
	 * returns without sending and leaves tiJiao visible. It does not clear tiJiaoCard or end the
	 * turn.
	 */
	public void sendtiJiao() {
		System.out.println("tiJiaoCard.size():"+tiJiaoCard.size());
		System.out.println("putcardList.size():"
				+ GameLogic.putcardList.size()
				+","+"tiJiaoCard.size():"+tiJiaoCard.size());
		if (tiJiaoCard.size() != 0) {
			if (GameLogic.putcardList.size() == 5 && tiJiaoCard.size() != 5) {
				return;
			}
			if (GameLogic.putcardList.size() == 3 && tiJiaoCard.size() != 2) {
				return;
			}
			if (GameLogic.putcardList.size() == 14 && tiJiaoCard.size() != 13) {
				return;
			}
			if (GameLogic.putcardList.size() == 4 && tiJiaoCard.size() != 4) {
				return;
			}
			if (GameLogic.putcardList.size() == 1 && tiJiaoCard.size() != 1) {
				return;
			}
			tiJiao.setVisible(false);
			String infos = "";
			List<JSONArray> list = new ArrayList<JSONArray>();
			// HashMap iteration order is not placement order, so the [slot, card] pairs may be
			// sent in any order.
			Iterator<Entry<String, JSONArray>> iter = tiJiaoCard.entrySet()
					.iterator();
			JSONArray val = null;
			while (iter.hasNext()) {
				Entry<String, JSONArray> entry = iter.next();
				val = entry.getValue();
				list.add(val);
			}
			JSONArray info;
			try {
				for (int i = 0; i < list.size(); i++) {
					info = list.get(i);
					if (i == (list.size() - 1)) {
						// The pairs are joined with commas and wrapped in brackets, so the list
						// prints as [3, [["31","x"],["22","y"]]] for two placed cards, where x and
						// y are card names.
						infos += info;
					} else {
						infos += info + ",";
					}
					// Each used slot moves to the lower layer and is marked used, so a later
					// noTimeleave in the same round skips it.
					groupIndex1.addActor(mapMyTuKuai.get(info.getString(0)));
					mapMyTuKuai.get(info.getString(0)).setUsed(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Every dealt card moves to groupIndex1, including any not placed in a row slot.
			for (int i = 0; i < GameLogic.putcardList.size(); i++) {
				GameLogic.putcardList.get(i).removehuidiao();
				groupIndex1.addActor(GameLogic.putcardList.get(i));
			}
			List<Object> msgs = new ArrayList<Object>();
			msgs.add(3);
			msgs.add("[" + infos + "]");
			System.out.println("发送3:"+msgs.toString());
			game.sokcetIoClient.emit(msgs.toString());

		}

	}

	/**
	 * Replaces a discarded card with a quarter-scale copy on the top layer, adds the copy to the
	 * player's card list and myThrowCardList, and removes the original. If the discards are
	 * fanned, the copy goes to x = 227 - (n - 1) * 25, y=109 face up; otherwise it joins the
	 * face-down pile at 227, noNeedCardHeighth + y.
	 */
	public static void setThrowCardListener(final CardObject card, final float y) {
		final CardObject val = new CardObject(card.getName());
		val.setOrigin(val.getWidth() / 2, val.getHeight() / 2);
		val.setScale(0.25f);
		val.setPosition(card.getX(), card.getY());
		val.setName(card.getName());
		groupIndex2.addActor(val);
		// Looks up the player's entry in GameLogic.mapPlayers by Assets.selfInfo.getId().
		GameLogic.mapPlayers.get(Assets.selfInfo.getId()).getCards().add(val);
		myThrowCardList.add(val);
		card.remove();
		noNeedCardHeighth += 2;
		if(isShowThrowCard){
			val.addAction(Actions.sequence(
					Actions.moveTo(227-(myThrowCardList.size()-1)*25, 109, 0.1f)	
					));
		}else{
			val.addAction(Actions.moveTo(227, noNeedCardHeighth + y, 0.1f));
			val.setDrawable(new TextureRegionDrawable(Util
					.getCard("cardBack")));
		}
		// Clicking any discard flips all of them. Each card shrinks its x scale to 0, swaps its
		// face, then grows back, which looks like a turn-over. When fanning, card i goes to x =
		// 227 - i * 25, so the third card sits at 177. When stacking, card i goes to y = 109 + i *
		// 2.
		val.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(!isShowThrowCard){
					for(int i=0;i<myThrowCardList.size();i++){
						// Each runnable copies the loop index into m, so it swaps the face of its
						// own card when it runs later.
						final int m = i;
						myThrowCardList.get(i).addAction(Actions.sequence(
						Actions.moveTo(227-i*25, 109, 0.1f),
						Actions.scaleTo(0, 0.25f, 0.1f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								myThrowCardList.get(m).setDrawable(new TextureRegionDrawable(Util
										.getCard(myThrowCardList.get(m).getName())));								
							}
						}),
						Actions.scaleTo(0.25f, 0.25f, 0.1f)						
						));
					}
				}else{
					for(int i=0;i<myThrowCardList.size();i++){
						final int m = i;
						myThrowCardList.get(i).addAction(Actions.parallel(
							Actions.moveTo(227, i*2+109, 0.1f),
							Actions.sequence(
								Actions.scaleTo(0, 0.25f, 0.1f),
								Actions.run(new Runnable() {
									@Override
									public void run() {
										myThrowCardList.get(m).setDrawable(new TextureRegionDrawable(Util
												.getCard("cardBack")));								
									}
								}),
								Actions.scaleTo(0.25f, 0.25f, 0.1f)	
							)		
						));
					}
				}
				// The flag flips after the animations are queued, so each branch above reads the
				// state from before the click.
				isShowThrowCard = !isShowThrowCard;
			}
		});
	}

	/**
	 * Table change first sends [102,"roomId"] to the server, then leaves through changeRoom.
	 */
	private void addListener() {
		exchangeTable.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.sokcetIoClient.emit("[102,"+"\""+game.roomId+"\"]");
				changeRoom();
			}
		});
		// The arrows slide the whole panel: the left arrow pulls it in to x=523, the right arrow
		// pushes it back to 765, and each hides itself and shows the other.
		leftArrow.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				resoultScrollGroup.addAction(Actions
						.moveTo(523, 0, 0.1f));
				leftArrow.setVisible(false);
				rightArrow.setVisible(true);
			}
		});
		rightArrow.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				resoultScrollGroup.addAction(Actions.moveTo(765, 0,
						0.1f));
				leftArrow.setVisible(true);
				rightArrow.setVisible(false);
			}
		});
	}

	InputMultiplexer multiplexer;

	/**
	 * The multiplexer is built once and reused on later show calls. The stage gets input first,
	 * then the back-key handler.
	 */
	private void initInput() {

		if (multiplexer == null) {
			multiplexer = new InputMultiplexer();
			multiplexer.addProcessor(stage);
			multiplexer.addProcessor(new InputAdapter() {
				@Override
				public boolean keyDown(int keycode) {
					if (keycode == Keys.BACK) {
						Log.e("gamescreenback", "click");
						exitRoom.setVisible(true);
						exitRoom.addAction(Actions.scaleTo(1, 1, 0.2f));
						exitRoom.toFront();
					}
					// Returning false leaves the back key unconsumed even after the exit dialog
					// opens.
					return false;
				}
			});
		}
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(multiplexer);
	}

	/**
	 * Cool-down timers for the stand-up and cancel-wait buttons; render adds frame time while a
	 * flag is set and clears both at 5 seconds.
	 */
	float standUpTime = 0;
	float setWaitTime = 0;
	boolean clickStandUp = false;
	boolean clickSetNoWait = false;

	@Override
	public void show() {
		initInput();
		// A new GameLogic is built on every show, and the server callbacks and render all use gl,
		// so they depend on show having run.
		gl = new GameLogic(stage, game, this);
		Log.e("CGameScreen","show");
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void dispose() {
		gl.clearGame(); // 画面消失的时候清空游戏数据
		// When SettingP.isChangeTable is set, only the game data is cleared and the stage released;
		// the fonts and actors here are left undisposed.
		if(!SettingP.isChangeTable){
			bf.dispose();
			if(exitRoom!=null){
				exitRoom.dispose();
			}
			if(modifyPrivateroomActor!=null){
				modifyPrivateroomActor.dispose();
			}
			if(notEnoughCoinsWindow!=null){
				notEnoughCoinsWindow.dispose();
			}
			bgActor.dispose();
			sitDownPos0.dispose();
			sitDownPos1.dispose();
			sitDownPos2.dispose();
			typeFont.dispose();
			waitBtnFont.dispose();
			standUpBtnFont.dispose();
			exchangeBtnFont.dispose();
			submitBtnFont.dispose();
		}
		stage.dispose();
	}

	/**
	 * Stops Assets.fpSound when the app is paused; resume does not restart it.
	 */
	@Override
	public void pause() {
		Util.stopSound(Assets.fpSound);
	}

	@Override
	public void resume() {
	}

	/**
	 * Each frame advances GameLogic.timer by delta before acting and drawing the stage.
	 */
	@Override
	public void render(float delta) {
		super.render(delta);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		GameLogic.timer.run(delta);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		if(!timeStr.equals(Util.getCurrentTime())){
			timeStr = Util.getCurrentTime();
			locateTime.setText(timeStr);
		}
		// One of the two exit calls runs on every frame, never both.
		if(isMySitJoinGame){
			exitRoom.sendPlayingExit();
		}else{
			exitRoom.sendNoReadyExit();
		}
		// During the player's turn the phone vibrates on every frame while the time left is under
		// 10, and the submit button is shown. Its alpha and touchability follow the same count
		// rules as sendtiJiao, so a press reaches sendtiJiao only when it would send.
		if(GameLogic.myTurn && Assets.selfHaveTime){
				if (gl.self.getOparateTime() < 10) {
					Util.vibrate(2);
				}
			tiJiao.setVisible(true);
			if (tiJiaoCard.size() != 0
					&& (GameLogic.putcardList.size() != 5 || tiJiaoCard.size() == 5)
					&& (GameLogic.putcardList.size() != 3 || tiJiaoCard.size() == 2)
					&& (GameLogic.putcardList.size() != 14 || tiJiaoCard.size() == 13)
					&& (GameLogic.putcardList.size() != 4 || tiJiaoCard.size() == 4)
					&& (GameLogic.putcardList.size() != 1 || tiJiaoCard.size() == 1)) {
				tiJiao.addAction(Actions.alpha(1f));
				tiJiao.setTouchable(Touchable.enabled);
			} else {
				tiJiao.addAction(Actions.alpha(0.5f));
				tiJiao.setTouchable(Touchable.disabled);
			}
		}else{
			tiJiao.setVisible(false);
		}
		
		
		// Cool-down end: once 5 seconds of frame time have passed, the timer resets to 0 and the
		// flag clears, so the next click is accepted.
		if (clickStandUp) {
			standUpTime += delta;
			if (standUpTime >= 5) {
				standUpTime = 0;
				clickStandUp = false;
			}
		}
		if (clickSetNoWait) {
			setWaitTime += delta;
			if (setWaitTime >= 5) {
				setWaitTime = 0;
				clickSetNoWait = false;
			}
		}

	}

	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public Group getRootGroup() {

		return stage.getRoot();
	}

	/**
	 * The server-event callbacks below each pass cmdInfo on to one GameLogic method and do no work
	 * of their own.
	 */
	@Override
	public void fantasyTijiao(JSONArray cmdInfo) {
		gl.fantasyTijiao(cmdInfo);
	}

	@Override
	public void fantasyInfo(JSONArray cmdInfo) {
		gl.fantasyInfo(cmdInfo);
	}

	@Override
	public void zuQiOver() {
		gl.zuQiOver();
	}

	@Override
	public void tichuField(JSONArray cmdInfo) {
		gl.faild(cmdInfo);
	}

	@Override
	public void setToWatch(JSONArray cmdInfo) {
		gl.setWatch(cmdInfo);
	}

	@Override
	public void gameStart(JSONArray cmdInfo) {
		gl.startGame(cmdInfo);
	}

	@Override
	public void timeOut() {
		gl.timeOut();
	}

	/**
	 * A removed user goes through gl.setWatch, the same call setToWatch makes.
	 */
	@Override
	public void removeUser(JSONArray cmdInfo) {
		gl.setWatch(cmdInfo);
	}

	@Override
	public void updateLevel(JSONArray cmdInfo) {// 等级改变
		gl.updateUsersLevel(cmdInfo);
	}

	/**
	 * Reads [count, total] from cmdInfo[1]. For [.., [2, 5]] the label shows 2/5 and the waiting
	 * suffix, and cancel_wait is shown. A count of 0 empties the label and leaves cancel_wait as
	 * it was. A JSON error only prints a stack trace and changes nothing.
	 */
	@Override
	public void waitingPersons(JSONArray cmdInfo) {
		try {
			int index1 = cmdInfo.getJSONArray(1).getInt(0);
			int index2 = cmdInfo.getJSONArray(1).getInt(1);
			waitPersons = index2;
			if(index1 != 0){
			cancel_wait.setVisible(true);
			}
			wait_label.setText(index1==0?"":index1+"/"+index2+OFCGame.myBundle.get("waitSeat"));
		} catch (JSONException e) {
			e.printStackTrace();
		}// 等待人数
	}

	/**
	 * Leaves the room in gl and then switches to the hall screen through gl.setCenterScreen.
	 */
	@Override
	public void exitRoom() {
		gl.exitRoom();
		gl.setCenterScreen();
	}

	@Override
	public void gameOver(JSONArray cmdInfo) {
		gl.gameOver(cmdInfo);
	}

	@Override
	public void disConnection(JSONArray cmdInfo) {
		gl.dealDisconnection(cmdInfo);
	}

	@Override
	public void playingInfo(JSONArray cmdInfo) {
		gl.showPlayingInfo(cmdInfo);
	}

	@Override
	public void putcard(JSONArray cmdInfo) {
		gl.putCard(cmdInfo);
	}

	@Override
	public void openCards(JSONArray cmdInfo) {
		gl.openOtherCards(cmdInfo);
	}

	@Override
	public void userReady(JSONArray cmdInfo) {
		gl.userReady(cmdInfo);
	}

	@Override
	public void addUser(JSONArray cmdInfo) {
		gl.addUser(cmdInfo);
	}
	/**
	 * Leaves the room in gl and shows a LoadingScreen with the enter-room message; exchangeTable
	 * sends the [102] message before calling this.
	 */
	public void changeRoom(){
		gl.exitRoom();
		LoadingScreen loadingScreen = new LoadingScreen(game);
		loadingScreen.setLoadingMsg(OFCGame.myBundle.get("enterroom"));
		game.setScreen(loadingScreen);
	}
	/**
	 * cmdInfo[1] equal to 0 picks the short text in the coin window, any other value the long one.
	 * The wait button is shown again because its own click hid it.
	 */
	@Override
	public void notEnoughGold(JSONArray info) {
		try {
			int inf = info.getInt(1);
			if(inf == 0){
				notEnoughCoinsWindow.showLessText();
			}else {
				notEnoughCoinsWindow.showMoreText();
			}
			wait.setVisible(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Builds a JSONArray of {username, score} objects, with the score as a string, from
	 * gl.listPlayers and prints it; cmdInfo is not read.
	 */
	private void setCompetitor(JSONArray cmdInfo) {
		try {
			JSONArray users = new JSONArray();
			for(int i=0;i<gl.listPlayers.size();i++){
				UserActor user = gl.listPlayers.get(i);
				JSONObject obj = new JSONObject();
				obj.put("username", user.getNickName());
				obj.put("score", String.valueOf(user.getUserScore()));
				users.put(obj);
			}
			System.out.println(users.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * cmdInfo[1] equal to 0 means success: the creator sees one message and other players another.
	 * Each changed field in cmdInfo[2] then rewrites its label. Those labels exist only in type 5
	 * rooms, so the null checks skip them elsewhere. Any other value shows the failure message.
	 */
	@Override
	public void updateRoom(JSONArray cmdInfo) {
		try {
			int con = cmdInfo.getInt(1);
			if(con == 0){
				if(game.isMycreator){
					OFCGame.showMessage(OFCGame.myBundle.get("modifySuccessed"), stage.getRoot());
				}else{
					OFCGame.showMessage(OFCGame.myBundle.get("modifedByOwner"), stage.getRoot());
				}
				JSONObject object = cmdInfo.getJSONObject(2);
				if(object.has("winTaxRate")){
					if(taxRate!=null){
						taxRate.setText(OFCGame.myBundle.get("TaxRate2")+" : "+ object.optString("winTaxRate")
						+ " %");
					}
				}
				if(object.has("buyIn")){
				}
				if(object.has("pointMultiple")){
					if(basePoint!=null){
						basePoint.setText(OFCGame.myBundle.get("base")+":" +Util.addDouHao(object.optString("pointMultiple"))+" "+
								OFCGame.myBundle.get("point"));
					}
				}
				if(object.has("pwd")){
					
				}
				if(object.has("combineCardTime")){
					if(oparetorTime!=null){
						oparetorTime.setText(OFCGame.myBundle.format("time", object.optString("combineCardTime")));
					}
				}
				if(object.has("roomName")){
				}
			}else{
				OFCGame.showMessage(OFCGame.myBundle.get("modifyFaild"), stage.getRoot());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
