/*
 * Builds and runs the game-hall screen on an 800x480 stretched stage: user info, a function menu,
 * popups and five room-type tabs, each tab with its own room list, scroll pane, count badge and
 * progress bar. A tab click goes through commonFieldN, which sets game.roomType, swaps in that
 * tab's title and scroll group, and, at most once per 15 seconds per type, clears the type's rooms
 * and emits a socket message. The cooldown flags couldSendUpdateN and timers sendUpdateTimeN are
 * advanced in render. Server callbacks inherited from GameScreenBase fill, sort and lay out the
 * lists, update score, level and online count, or move to a game screen after a short timer.
 * show() rewires input and reopens the current tab, and dispose() frees the fonts, textures and
 * stage.
 */
package in.dalvino.superfunopker.screen.gameHallScreen;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net.HttpMethods;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import in.dalvino.ofc.config.Constant;
import in.dalvino.superfunopker.commonActors.ConnectActor;
import in.dalvino.superfunopker.commonActors.GameTips;
import in.dalvino.superfunopker.commonActors.Loading;
import in.dalvino.superfunopker.commonActors.SysMsg;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.interfaces.AvatarRev;
import in.dalvino.superfunopker.screen.GameScreenBase;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.AllSetting;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.AwardGroup;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.BaoMingActor;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.BuildeRoomActor;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.Chest;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.Helper;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.InfoHelper;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.LanguageActor;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.ListTitle;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.ProgressActor;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.RankingGroup;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.ScoreLight;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.SuiLvActor;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.TypeButton;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ScreenTaskTest;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.room.PrivateRoom;
import in.dalvino.superfunopker.screen.gameHallScreen.room.Room;
import in.dalvino.superfunopker.screen.gameHallScreen.room.TounamentRoom;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameSaishiScreen.SaishiGameMainScreen;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.ComInterFace;
import in.dalvino.superfunopker.util.SettingP;
import in.dalvino.superfunopker.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameCenterScreen extends GameScreenBase{
	
	/**
	 * Room actors of type 1, filled by showRoomList and emptied, with each room removed and
	 * disposed, just before each update message for type 1; the list index is the row index used
	 * by layoutScrollPane1.
	 */
	public List<Room> roomLists1=new ArrayList<Room>();
	public List<Room> roomListsFull1=new ArrayList<Room>();
	public List<Room> roomListsEmpty1=new ArrayList<Room>();
	
	/**
	 * Same role as the type 1 lists, for room type 2.
	 */
	public List<Room> roomLists2=new ArrayList<Room>();
	public List<Room> roomListsFull2=new ArrayList<Room>();
	public List<Room> roomListsEmpty2=new ArrayList<Room>();
	
	/**
	 * Same role as the type 1 lists, for room type 3; refreshTables filters only types 1 to 3.
	 */
	public List<Room> roomLists3=new ArrayList<Room>();
	public List<Room> roomListsFull3=new ArrayList<Room>();
	public List<Room> roomListsEmpty3=new ArrayList<Room>();
	
	/**
	 * Type 4 rows are TounamentRoom actors; quickStartClick picks from roomLists4 when the current
	 * type is 4.
	 */
	public List<TounamentRoom> roomLists4=new ArrayList<TounamentRoom>();
	public List<TounamentRoom> roomListsFull4=new ArrayList<TounamentRoom>();
	public List<TounamentRoom> roomListsEmpty4=new ArrayList<TounamentRoom>();
	
	/**
	 * Type 5 rows are PrivateRoom actors; showRoomList empties this list itself before rebuilding
	 * it.
	 */
	public List<PrivateRoom> roomLists5=new ArrayList<PrivateRoom>();
	public List<PrivateRoom> roomListsFull5=new ArrayList<PrivateRoom>();
	public List<PrivateRoom> roomListsEmpty5=new ArrayList<PrivateRoom>();
	
	/**
	 * One progress bar per room type, indexed by roomType-1 and placed inside the matching
	 * scrollPaneGroupN; an update shows it and showRoomList hides it.
	 */
	public ProgressActor[] progressWebView;
	private SysMsg sysMsgGroup;
	private OFCGame game;
	private Image avatar;
	Texture avatarTexture;
	private Label l_username;
	private Label l_score;
	private Label level;
	private BitmapFont onLineCountBf;
	private BitmapFont nameBf;
	private BitmapFont scoreBf;
	private Image background;
	private ImageButton buyGold;
	private Chest chest;
	/**
	 * Tab buttons for the five room types; each tab shows its down image only while its type is
	 * the selected one, set in commonFieldN.
	 */
	private TypeButton Field1;
	private ImageTextButton ranking;
	private Image updateRoom;
	private Image tixing;
	private ImageTextButton quickStart;
	Label quickPlayLabel;
	private BitmapFont quickPlayFont;
	private ImageTextButton shop;
	private ImageTextButton task;
	private TypeButton Field2;
	private ImageTextButton help;
	private TypeButton Field3;
	private TypeButton Field4;
	private TypeButton Field5;
	private Group roomGroup;
	/**
	 * listTitle1 is the header for types 1, 2 and 3, listTitle2 for type 4, listTitle3 for type 5;
	 * showRoomList also calls their sort methods.
	 */
	ListTitle listTitle1;
	ListTitle listTitle2;
	ListTitle listTitle3;
	private ScrollPane scrollPane1;
	private ScrollPane scrollPane2;
	private ScrollPane scrollPane3;
	private ScrollPane scrollPane4;
	private ScrollPane scrollPane5;
	private Group scrollPaneGroup1;
	private Group scrollPaneGroup2;
	private Group scrollPaneGroup3;
	private Group scrollPaneGroup4;
	private Group scrollPaneGroup5;
	Image updateLine0;
	Image updateLine1;
	Image updateLine2;
	Image updateLine3;
	/**
	 * Checkbox images whose actor name, "true" or "false", holds the checked state that
	 * getFitleRoom reads; the drawable gou1 or gou2 and the name are always changed together.
	 */
	private Image fullTables;
	private Image EmptyTabels;
	private Group groupFunction;
	private ImageTextButton settingBtn;
	private ScrollPane sysMsgPane;
	private ImageTextButton createVIPRoom;
	private Label time;
	private Image TaxRateBtn;
	private Label hide;
	private Label full;
	private Label empty;
	private Label showTables;
	private Label onlineUserCount;
	Group goSelfInfo;
	Group languageBtn;
	Texture listBgTexture;
	public void checkSendStatus(){
	}
	public Loading loadingPage;
	AllSetting allSetting;
	InfoHelper infoHelper;
	public GameTips gameTips;
	private Label area;
	/**
	 * Tracks whether groupFunction is open, kept in step with the checked state of the function
	 * button by every listener that closes the menu.
	 */
	boolean isShowFunction = false;
	public Stage stage;
	/**
	 * Seconds since the last update message per type; they grow in render only while the matching
	 * couldSendUpdateN is false, and return to 0 when they reach 15.
	 */
	float sendUpdateTime1 = 0f;
	float sendUpdateTime2 = 0f;
	float sendUpdateTime3 = 0f;
	float sendUpdateTime4 = 0f;
	float sendUpdateTime5 = 0f;
	/**
	 * True when the next update for the type may be sent; each update sets it false and render
	 * sets it back after 15 seconds.
	 */
	boolean couldSendUpdate1 = true;
	boolean couldSendUpdate2 = true;
	boolean couldSendUpdate3 = true;
	boolean couldSendUpdate4 = true;
	boolean couldSendUpdate5 = true;
	/**
	 * Toggles languageActor between the on-screen y of 37 and the hidden y of -360.
	 */
	boolean showLanguage = false;

	private Group groupList1;
	private Group groupList2;
	private Group groupList3;
	private Group groupList4;
	private Group groupList5;
	Label count1;
	Label count2;
	Label count3;
	Label count4;
	Label count5;
	/**
	 * Badges behind the count labels; each stays hidden until showRoomList first receives a
	 * non-empty list for its type.
	 */
	Image green1,green2,green3,green4,green5;
	private AwardGroup onlineAward;
	/**
	 * Sort direction used by showRoomList: true calls the ListTitle bigToSmall method, false the
	 * smallToBig one.
	 */
	public boolean isTodown = true;
	/**
	 * Sort key passed to every ListTitle sort call, starting as "joinRoom".
	 */
	public String rankingByType = "joinRoom";
	private Group groupHideFrame;
	/**
	 * Builds every actor and adds it to the stage in order, so actors added later draw over
	 * earlier ones; the listeners, login award request and avatar load run last because they use
	 * fields set above.
	 */
	public GameCenterScreen(final OFCGame game) {
		super(game, ScreenType.GameCenter);
		this.game = game;
		stage = new Stage(new StretchViewport(800, 480));
		// An empty Group used as a per-frame tick, since draw runs once per rendered frame: while
		// SettingP.onlineTime is 0 or more and onlineCount is below 4 it adds the frame delta to
		// statetime and lowers onlineTime by one per whole second. At 60 fps about 60 frames pass
		// before statetime reaches 1.0, then onlineTime drops by one and the fraction is dropped.
		stage.addActor(new Group(){

			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				// The tick keeps decrementing while onlineTime is 0, so it can reach -1, after
				// which this condition stops it.
				if(SettingP.onlineTime>=0 && SettingP.onlineCount<4){
					statetime += Gdx.graphics.getDeltaTime();
					if(statetime>=1.0f){
						SettingP.onlineTime --;
						statetime = 0f;
					}
				}
			}
		});
		/*
		 * 背景
		 */
		background = new Image(Assets.gamecenterBg);
		// Added first so every later actor draws on top of it.
		stage.addActor(background);
		/*
		 * 房间列表背景
		 */
		listBgTexture = new Texture(Assets.getFileHandle("data/centerOFCpng/listBg.png"));
		// Linear filtering smooths the texture when the stretch viewport scales it.
		listBgTexture.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
		Image listBg = new Image(listBgTexture);
		listBg.setPosition(11f,0);
		stage.addActor(listBg);

		Image onlineImage = new Image(Assets.gameCenterAtlas.findRegion("online"));
		Image table = new Image(Assets.gameCenterAtlas.findRegion("table"));
		onlineImage.setPosition(30, 400);
		table.setPosition(100, 400);
		stage.addActor(onlineImage);
		stage.addActor(table);
		/*
		 * 个人信息界面
		 */
		
		goSelfInfo = new Group();
		// The group is sized 190x48 so a click on the avatar, name, flag, level or wrench icon
		// opens the self-setting popup through one listener.
		goSelfInfo.setSize(190, 48);
		goSelfInfo.setPosition(236,422);
		stage.addActor(goSelfInfo);

		/*
		 * 隐藏满桌、空桌的选项
		 */
		
		groupHideFrame = new Group();
		
		// Both hide checkboxes start unchecked, with image gou2 and name "false".
		fullTables = new Image(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
		EmptyTabels = new Image(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
		
		TaxRateBtn =  new Image(Assets.taxRateAtlas.findRegion("taxRate"));
		updateLine0 = new Image(Assets.gameCenterAtlas.findRegion("updateLine"));
		updateLine1 = new Image(Assets.gameCenterAtlas.findRegion("updateLine"));
		updateLine2 = new Image(Assets.gameCenterAtlas.findRegion("updateLine"));
		updateLine3 = new Image(Assets.gameCenterAtlas.findRegion("updateLine"));
		fullTables.setName("false");
		EmptyTabels.setName("false");

		// The origin is centred so the rotateBy action in the update listener spins the icon in
		// place.
		updateRoom = new Image(Assets.gameCenterAtlas.findRegion("update"));
		updateRoom.setOrigin(updateRoom.getWidth()/2, updateRoom.getHeight()/2);
		updateRoom.setPosition(340, 51);
		
		tixing = new Image(Assets.gameCenterAtlas.findRegion("tixing"));
		fullTables.setPosition(47, 0);
		EmptyTabels.setPosition(180, 0);
		
		updateLine0.setPosition(325, 49);
		updateLine1.setPosition(385, 49);
		tixing.setPosition(400, 51);
		
		updateLine2.setPosition(445, 49);
		updateLine3.setPosition(510, 49);
		TaxRateBtn.setPosition(460, 49);
		
		
		
		stage.addActor(updateRoom);
		
		// The tax-rate button and its divider are shown only on the type 5 tab; the Field
		// listeners switch them.
		TaxRateBtn.setVisible(false);
		updateLine3.setVisible(false);
		stage.addActor(tixing);
		stage.addActor(TaxRateBtn);
		
		stage.addActor(updateLine0);
		stage.addActor(updateLine3);
		stage.addActor(updateLine1);
		stage.addActor(updateLine2);
		
		
		
		
		
		// The avatar starts from the drawable held by selfInfo; getAvatar may later replace it
		// with a downloaded texture.
		avatar = new Image(Assets.selfInfo.getAvatarImage().getDrawable());
		avatar.setPosition(11, 12);
		avatar.setSize(40, 40);
		
		goSelfInfo.addActor(avatar);
		// Input method 4 adds a facebook badge over the avatar.
		if(Assets.selfInfo.getInputMethod()==4){
			
			Image facebook = new Image(Assets.gameCenterAtlas.findRegion("facebook"));
			facebook.setPosition(33, 10);
			goSelfInfo.addActor(facebook);
			
		}
		final Image chinaflag;
		// When the flag atlas has no region named after the user's area, the "hx" flag is used
		// instead.
		if(Assets.flagAtlas.findRegion(Assets.selfInfo.getArea())==null){
			chinaflag = new Image(Assets.flagAtlas.findRegion("hx"));
		}else{
			
			chinaflag = new Image(Assets.flagAtlas.findRegion(Assets.selfInfo.getArea()));
		}
		chinaflag.setPosition(55, 13);
		
		Image banshou = new Image(Assets.AllSetingAtals.findRegion("modify"));
		banshou.setPosition(153,17);
		goSelfInfo.addActor(banshou);
		
		goSelfInfo.addActor(chinaflag);
		loadingPage = new Loading();
		stage.addActor(loadingPage);

		gameTips = new GameTips(game);
		// gameTips starts scaled to 0, so it is hidden until something scales it up; hide() scales
		// it back to 0.
		gameTips.addAction(Actions.scaleTo(0, 0));
		stage.addActor(gameTips);
		
		/*
		 * OnlineCountBf.
		 */
		timeStr = Util.getCurrentTime();
		// The string passed here joins every localized text later drawn with onLineCountBf, the
		// clock string twice, and a fixed set of digits and letters; labels sharing this font
		// include the menu, hide row, clock, counts and online user count.
		onLineCountBf = Assets.getFontByString(OFCGame.myBundle.get("languageLabel") + OFCGame.myBundle.get("rank") + OFCGame.myBundle.get("btnLogout")+
				OFCGame.myBundle.get("shop")+OFCGame.myBundle.get("task")+OFCGame.myBundle.get("ranking")+OFCGame.myBundle.get("help")+
				OFCGame.myBundle.get("setting")+OFCGame.myBundle.get("hide")+OFCGame.myBundle.get("fullTable")+OFCGame.myBundle.get("emptyTabel")+timeStr
				+OFCGame.myBundle.get("menu")+OFCGame.myBundle.get("en")+timeStr + "--0123456789FullEmLogoutptyTableEN-USsHide:注销",14);

		ImageTextButtonStyle functionBtnStyle = new ImageTextButtonStyle
				(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("function")), 
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("functionD")), 
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("functionD")), 
				onLineCountBf);
		// A padBottom of -38 places the caption below the icon; the other icon buttons use the
		// same value.
		function = new ImageTextButton(OFCGame.myBundle.get("menu"), functionBtnStyle);
		function.padBottom(-38);
		function.padLeft(0);
		function.setPosition(750, 444);
		stage.addActor(function);
		
		/*
		 * 用户信息
		 */
		diamondBf = Assets.getFontByString(OFCGame.myBundle.get("lv")+"1234567890LV:", 16);
		// diamondBf is built from the localized "lv" text plus digits, and here draws only the
		// level label.
		level=new Label(OFCGame.myBundle.get("lv")+" "+Assets.selfInfo.getLevel(),new Label.LabelStyle(diamondBf, Color.WHITE));
		level.setPosition(90, 10);
		
		String username = Assets.selfInfo.getName();
		String userScore = Assets.selfInfo.getScore() + "";
		// The name font is built from the area, the full name and a fixed set of characters; the
		// label shows the name cut by Util.getShortName to 10.
		nameBf = Assets.getFontByString(Assets.selfInfo.getArea()+username+"132465*88* . ,798", 20);
		l_username = new Label(Util.getShortName(username, 10),new Label.LabelStyle(nameBf, Color.WHITE));
		
		scoreBf = Assets.getFontByString("--0123456789,", 18);
		// Scores are shown through Util.addDouHao, and scoreBf covers digits, minus and comma.
		l_score = new Label(Util.addDouHao(userScore),new Label.LabelStyle(scoreBf,Color.YELLOW));
		onlineUserCount = new Label("0",new Label.LabelStyle(onLineCountBf, Color.WHITE));
		showTables = new Label("0",new Label.LabelStyle(onLineCountBf, Color.WHITE));
		l_username.setPosition(55, 30);
		l_score.setPosition(480, 443);
		onlineUserCount.setPosition(58, 398);
		showTables.setPosition(137, 400);
		
		time = new Label(timeStr,new Label.LabelStyle(onLineCountBf,Color.WHITE));
		time.setPosition(400, 4);
		hide= new Label(OFCGame.myBundle.get("hide"),new Label.LabelStyle(onLineCountBf,Color.WHITE));
		full= new Label(OFCGame.myBundle.get("fullTable"),new Label.LabelStyle(onLineCountBf,Color.WHITE));
		empty= new Label(OFCGame.myBundle.get("emptyTabel"),new Label.LabelStyle(onLineCountBf,Color.WHITE));
		hide.setPosition(0, 0);
		full.setPosition(83, 0);
		empty.setPosition(217, 0);
		groupHideFrame.addActor(hide);
		groupHideFrame.addActor(full);
		groupHideFrame.addActor(empty);
		groupHideFrame.addActor(fullTables);
		groupHideFrame.addActor(EmptyTabels);
		// The hide row's children are positioned relative to this group, so moving it moves the
		// label and both checkboxes together.
		groupHideFrame.setPosition(30, 53);
		stage.addActor(groupHideFrame);
		
		stage.addActor(time);
		stage.addActor(l_score);
		goSelfInfo.addActor(l_username);
		stage.addActor(onlineUserCount);
		stage.addActor(showTables);
		
		
		
	

		ImageTextButtonStyle btnLogoutStyle = new ImageTextButtonStyle
			(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("logout")), 
			new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("logoutD")), 
			new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("logout")), 
			onLineCountBf);
		logout = new ImageTextButton(OFCGame.myBundle.get("btnLogout"),btnLogoutStyle);
		logout.padBottom(-38);
		
		buyGold = new ImageButton(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("buy1")), 
			new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("buy2")));
		
		
		logout.setOrigin(logout.getWidth()/2, logout.getHeight()/2);
		logout.setPosition(213, 10);
		buyGold.setPosition(567, 438);
		stage.addActor(buyGold);
		// The chest gets the stage so it can add its own actors to it.
		chest=new Chest(game,stage);
		chest.setPosition(658, 432);
		green1 = new Image(Assets.gameCenterAtlas.findRegion("redCircle"));
		green2 = new Image(Assets.gameCenterAtlas.findRegion("redCircle"));
		green3 = new Image(Assets.gameCenterAtlas.findRegion("redCircle"));
		green4 = new Image(Assets.gameCenterAtlas.findRegion("redCircle"));
		green5 = new Image(Assets.gameCenterAtlas.findRegion("redCircle"));
		count1 = new Label("",new Label.LabelStyle(onLineCountBf, Color.WHITE));
		count2 = new Label("",new Label.LabelStyle(onLineCountBf, Color.WHITE));
		count3 = new Label("",new Label.LabelStyle(onLineCountBf, Color.WHITE));
		count4 = new Label("",new Label.LabelStyle(onLineCountBf, Color.WHITE));
		count5 = new Label("",new Label.LabelStyle(onLineCountBf, Color.WHITE));
		// Each TypeButton loads its own image set through addImageN; the matching setUpN and
		// setDownN calls switch between them later.
		Field1 = new TypeButton();Field1.addImage1();
		Field2 = new TypeButton();Field2.addImage2();
		Field3 = new TypeButton();Field3.addImage3();
		Field4 = new TypeButton();Field4.addImage4();
		Field5 = new TypeButton();Field5.addImage5();
		groupList1 = new Group();
		groupList2 = new Group();
		groupList3 = new Group();
		groupList4 = new Group();
		groupList5 = new Group();

		groupFunction = new Group();
		Image functionTiao = new Image(Assets.gameCenterAtlas.findRegion("functionTiao"));
		groupFunction.setSize(functionTiao.getWidth(), functionTiao.getHeight());
		groupFunction.addActor(functionTiao);
		groupFunction.setPosition(480, 228);
		
		// On screen the tabs run Field1, Field3, Field2, Field4, Field5 from left to right, and
		// the badges and counts follow the same x order.
		Field1.setPosition(18, 351);
		Field2.setPosition(324, 351);
		Field3.setPosition(171, 351);
		
		Field4.setPosition(477, 351);
		Field5.setPosition(630, 351);
		green1.setPosition(146, 371);
		green2.setPosition(452, 371);
		green3.setPosition(299, 371);
		green4.setPosition(605, 371);
		green5.setPosition(758, 371);
		// Alignment 1 is libGDX center, so each count stays centred on its badge whatever its
		// digit count.
		count1.setAlignment(1,1);
		count2.setAlignment(1,1);
		count3.setAlignment(1,1);
		count4.setAlignment(1,1);
		count5.setAlignment(1,1);
		count1.setPosition(158, 383);
		count2.setPosition(464, 383);
		count3.setPosition(311, 383);
		count4.setPosition(617, 383);
		count5.setPosition(770, 383);

		stage.addActor(Field1);
		stage.addActor(Field2);
		stage.addActor(Field3);
		stage.addActor(Field4);
		stage.addActor(Field5);
		green1.setVisible(false);
		green2.setVisible(false);
		green3.setVisible(false);
		green4.setVisible(false);
		green5.setVisible(false);
		stage.addActor(green1);
		stage.addActor(green2);
		stage.addActor(green3);
		stage.addActor(green4);
		stage.addActor(green5);
		
		stage.addActor(count1);
		stage.addActor(count2);
		stage.addActor(count3);
		stage.addActor(count4);
		stage.addActor(count5);
		
		
		/*
		 * 列表
		 */
		listTitle1 = new ListTitle(1,game,this);
		listTitle2 = new ListTitle(2,game,this);
		listTitle3 = new ListTitle(3,game,this);
		listTitle1.setPosition(18, 324);
		listTitle2.setPosition(18, 324);
		listTitle3.setPosition(18, 324);
		
		// roomGroup holds one title and one scroll group at a time once commonFieldN has run; at
		// construction all five scroll groups are added, and show() then removes all but the
		// current one.
		roomGroup = new Group();
		stage.addActor(roomGroup);
		roomGroup.addActor(listTitle1);
		
		// Only the vertical scroll knob is set in the style, drawn from a nine-patch with 5 pixel
		// top and bottom borders.
		scrollPane1 = new ScrollPane(groupList1,
				new ScrollPaneStyle(null, null, null, null, new NinePatchDrawable(new NinePatch(Assets.gameCenterAtlas.findRegion("scrollTiao"),0,0,5,5))));
		scrollPane1.setSize(762, 240);
		scrollPane2 = new ScrollPane(groupList2,
				new ScrollPaneStyle(null, null, null, null, new NinePatchDrawable(new NinePatch(Assets.gameCenterAtlas.findRegion("scrollTiao"),0,0,5,5))));
		scrollPane2.setSize(762, 240);
		scrollPane3 = new ScrollPane(groupList3,
				new ScrollPaneStyle(null, null, null, null, new NinePatchDrawable(new NinePatch(Assets.gameCenterAtlas.findRegion("scrollTiao"),0,0,5,5))));
		scrollPane3.setSize(762, 240);
		scrollPane4 = new ScrollPane(groupList4,
				new ScrollPaneStyle(null, null, null, null, new NinePatchDrawable(new NinePatch(Assets.gameCenterAtlas.findRegion("scrollTiao"),0,0,5,5))));
		scrollPane4.setSize(762, 240);
		scrollPane5 = new ScrollPane(groupList5,
				new ScrollPaneStyle(null, null, null, null, new NinePatchDrawable(new NinePatch(Assets.gameCenterAtlas.findRegion("scrollTiao"),0,0,5,5))));
		scrollPane5.setSize(762, 240);
		scrollPaneGroup1 = new Group();
		scrollPaneGroup2 = new Group();
		scrollPaneGroup3 = new Group();
		scrollPaneGroup4 = new Group();
		scrollPaneGroup5 = new Group();
		scrollPaneGroup1.setSize(762, 240);
		scrollPaneGroup1.setPosition(20, 86);
		scrollPaneGroup2.setSize(762, 240);
		scrollPaneGroup2.setPosition(20, 86);
		scrollPaneGroup3.setSize(762, 240);
		scrollPaneGroup3.setPosition(20, 86);
		scrollPaneGroup4.setSize(762, 240);
		scrollPaneGroup4.setPosition(20, 86);
		scrollPaneGroup5.setSize(762, 240);
		scrollPaneGroup5.setPosition(20, 86);
		
		scrollPaneGroup1.addActor(scrollPane1);
		scrollPaneGroup2.addActor(scrollPane2);
		scrollPaneGroup3.addActor(scrollPane3);
		scrollPaneGroup4.addActor(scrollPane4);
		scrollPaneGroup5.addActor(scrollPane5);
		roomGroup.addActor(scrollPaneGroup1);
		roomGroup.addActor(scrollPaneGroup2);
		roomGroup.addActor(scrollPaneGroup3);
		roomGroup.addActor(scrollPaneGroup4);
		roomGroup.addActor(scrollPaneGroup5);
		
		/*
		 * 喇叭和滚动条
		 */
		Image laba = new Image(Assets.gameCenterAtlas.findRegion("labaKuang"));
		laba.setPosition(210, 390);
		stage.addActor(laba);
		// The system message group sits inside a 495x35 ScrollPane so text wider than the pane can
		// scroll.
		sysMsgGroup = new SysMsg(game,null);
		sysMsgGroup.setSize(410, 18);

		sysMsgPane = new ScrollPane(sysMsgGroup);
		sysMsgPane.setWidth(495);
		sysMsgPane.setHeight(35);
		sysMsgPane.setPosition(244, 400);
		stage.addActor(sysMsgPane);
		
		/*
		 * progress加载条
		 */
		progressWebView = new ProgressActor[5];
		for(int i=0;i<progressWebView.length;i++){
			progressWebView[i] = new ProgressActor();
			progressWebView[i].setPosition(345, 85);
			progressWebView[i].setVisible(false);
		}
		scrollPaneGroup1.addActor(progressWebView[0]);
		scrollPaneGroup2.addActor(progressWebView[1]);
		scrollPaneGroup3.addActor(progressWebView[2]);
		scrollPaneGroup4.addActor(progressWebView[3]);
		scrollPaneGroup5.addActor(progressWebView[4]);
		/*
		 * 按钮
		 */
	
		ImageTextButtonStyle btnshopStyle = new ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("shop")), 
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("shopD")), 
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("shop")), 
				onLineCountBf);
		shop = new ImageTextButton(OFCGame.myBundle.get("shop"),btnshopStyle);
		shop.setOrigin(shop.getWidth()/2, shop.getHeight()/2);
		shop.padBottom(-38);
		shop.setPosition(9, 98);

		ImageTextButtonStyle btntaskStyle = new ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("task")), 
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("taskD")), 
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("task")), 
				onLineCountBf);
		task = new ImageTextButton(OFCGame.myBundle.get("task"),btntaskStyle);
		task.setOrigin(task.getWidth()/2, task.getHeight()/2);
		task.padBottom(-38);
		task.setPosition(212, 98);
		
		ImageTextButtonStyle btnRankStyle = new ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("ranking")), 
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("rankingD")), 
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("ranking")), 
				onLineCountBf);
		ranking = new ImageTextButton(OFCGame.myBundle.get("rank"),btnRankStyle);
		ranking.setOrigin(ranking.getWidth()/2, ranking.getHeight()/2);
		ranking.padBottom(-38);
		ranking.setPosition(111, 98);
		
		ImageTextButtonStyle btnSettingStyle = new ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("shezhi")), 
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("shezhiD")), 
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("shezhi")), 
				onLineCountBf);
		settingBtn = new ImageTextButton(OFCGame.myBundle.get("setting"),btnSettingStyle);
		settingBtn.setOrigin(settingBtn.getWidth()/2, settingBtn.getHeight()/2);
		settingBtn.padBottom(-38);
		settingBtn.setPosition(9, 10);
		
		// quickStart shows the current type name, set by commonFieldN, with quickPlayLabel added
		// as a child to overlay the localized quick-play text; createVIPRoom sits at the same
		// place, and commonFieldN shows exactly one of the two.
		ImageTextButtonStyle imageTextStyle = new ImageTextButtonStyle();
		imageTextStyle.up=new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("fastPlay"));
		imageTextStyle.down=new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("fastPlayD"));
		imageTextStyle.font = Assets.getFontByString("PineappleTURBOClacssTournamet",14);
		imageTextStyle.fontColor=Color.BLACK;
		
		quickPlayFont = Assets.getFontByString(OFCGame.myBundle.get("quickPlay")+"fsgeQuickPlay快速开始", 22);
		quickPlayLabel = new Label(OFCGame.myBundle.get("quickPlay"), new Label.LabelStyle(quickPlayFont, Color.BLACK));
		quickPlayLabel.setWidth(136);
		quickPlayLabel.setAlignment(1);
		quickPlayLabel.setPosition(47, 25);
		quickStart = new ImageTextButton("Pineapple", imageTextStyle);
		quickStart.getLabel().setAlignment(1);
		quickStart.padBottom(-31);
		quickStart.padLeft(33);
		quickStart.setPosition(577, 10);
		quickStart.addActor(quickPlayLabel);
		stage.addActor(quickStart);
		
		ImageTextButtonStyle  imageTextStyle2 = new ImageTextButtonStyle();
		imageTextStyle2.up=new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("createU"));
		imageTextStyle2.down=new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("createD"));
		imageTextStyle2.font = Assets.getFontByString(OFCGame.myBundle.get("create")+"PineappleTURBOClacssTournamet", 20);
		imageTextStyle2.fontColor=Color.BLACK;
		createVIPRoom = new ImageTextButton(OFCGame.myBundle.get("create"),imageTextStyle2);
		createVIPRoom.getLabel().setAlignment(1);
		createVIPRoom.padLeft(26);
		createVIPRoom.setPosition(577, 10);
		stage.addActor(createVIPRoom);
		
		stage.addActor(groupFunction);
		
		ImageTextButtonStyle btnHelpStyle = new ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("help")), 
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("helpD")), 
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("help")), 
				onLineCountBf);
		help = new ImageTextButton(OFCGame.myBundle.get("help"),btnHelpStyle);
		help.setOrigin(help.getWidth()/2, help.getHeight()/2);
		help.padBottom(-38);
		help.setPosition(111, 10);
				
		Label languageLabel = new Label(OFCGame.myBundle.get("languageLabel"),new Label.LabelStyle(onLineCountBf,Color.WHITE));
		Image languageFlag = null;
		// The flag follows game.language; any language other than english, german or jianti gets
		// the "hk" flag.
		if(game.language ==  OFCGame.Language.english){
			languageFlag = new Image(Assets.flagAtlas.findRegion("us"));	
		}else if(game.language ==  OFCGame.Language.german){
			languageFlag = new Image(Assets.flagAtlas.findRegion("de"));
		}else if(game.language ==  OFCGame.Language.jianti){
			languageFlag = new Image(Assets.flagAtlas.findRegion("cn"));
		}else{
			languageFlag = new Image(Assets.flagAtlas.findRegion("hk"));
		}
		// The language picker starts below the screen at y -360 and is slid in by the languageBtn
		// listener.
		languageActor = new LanguageActor(game, gameTips, true);
		languageActor.setPosition(17, -360);
		
		languageBtn = new Group();
		moreTime = new ImageButton(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("moreTime")),
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("moreTimeD")),
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("moreTimeD")));
		languageFlag.setPosition(0, 0);
		languageLabel.setPosition(30, 0);
		moreTime.setPosition(102, -9);
		languageBtn.setSize(152, 30);
		languageBtn.addActor(languageFlag);
		languageBtn.addActor(languageLabel);
		languageBtn.addActor(moreTime);
		languageBtn.setPosition(3, 7);
		
		// Each click flips showLanguage and moves the picker over 0.2 seconds to y 37 or back to
		// -360.
		languageBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				showLanguage = !showLanguage;
				languageActor.addAction(Actions.moveTo(17, showLanguage ? 37 : -360, 0.2f));
			}
		});
		stage.addActor(languageBtn);
		stage.addActor(languageActor);
		
		goSelfInfo.addActor(level);
		
		groupFunction.addActor(ranking);
		groupFunction.addActor(shop);
		groupFunction.addActor(task);
		groupFunction.addActor(settingBtn);
		groupFunction.addActor(help);
		groupFunction.addActor(logout);
		// The origin is the top centre of the menu strip.
		groupFunction.setOrigin(groupFunction.getWidth()/2, groupFunction.getHeight());
		
		groupFunction.setVisible(false);
		stage.addActor(chest);
		
		listTitle1.init1();
		listTitle2.init2();
		listTitle3.init3();
		
		// The login award request, the listeners and the avatar load come after all actors exist,
		// because each of them reads fields created above.
		getLoginAward();
		
		addListener();

		
		getAvatar();
		
	}
	/**
	 * Posts the url-encoded username and password to the getLoginAward endpoint; the reply is
	 * parsed on the render thread because it creates and changes scene2d actors.
	 */
	private void getLoginAward(){
		HttpRequest request = new HttpRequest(HttpMethods.POST);
		String params = "username=" + encodeParam(Assets.selfInfo.getName()) + 
				"&pwd=" + encodeParam(Assets.selfInfo.getPwd());
		request.setContent(params);
		request.setUrl(ComInterFace.newcomIntefaceUrl + "getLoginAward");
		Gdx.net.sendHttpRequest(request ,new HttpResponseListener(){

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				final String result = httpResponse.getResultAsString();
				System.out.println(result);
				// The HTTP listener may run off the render thread, so the work below is posted
				// with Gdx.app.postRunnable.
				Gdx.app.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						// Only a reply that starts with "[" is parsed as a JSON array; anything
						// else is ignored.
						if(result.indexOf("[")==0){
							
							try {
								JSONArray retArray = new JSONArray(result);
								SettingP.loginCount = retArray.optInt(1);	//已经登录的天数
								// The award popup is created once, hidden, and shared with the
								// chest listener and getScore, which call methods on it.
								if(onlineAward==null){
									onlineAward = new AwardGroup(2, game, OFCGame.myBundle.get("onlineGift"), OFCGame.myBundle.get("loginGift"));
									stage.addActor(onlineAward);
									onlineAward.setVisible(false);
								}
								// Element 0 equal to 1 shows the login award; element 1 is the
								// login day count used as a one-based index, so a reply [1,3] sets
								// loginCount to 3 and lights LoginAwardScore[2].
								if( retArray.optInt(0)==1){
									onlineAward.setVisible(true);
									onlineAward.toFront();
									new ScoreLight(game,stage,onlineAward.LoginAwardScore[retArray.getInt(1)-1]); 
									onlineAward.showLoginAward();
									game.sokcetIoClient.emit("[19]");
								}
								onlineAward.resfreshNextScore();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						
					}
				});
			}

			@Override
			public void failed(Throwable t) {
				// A failed request only logs, and a cancelled one does nothing, so the screen
				// works without the award popup.
				Gdx.app.log("ss", "失败");
			}

			@Override
			public void cancelled() {
				
			}
			
		});
		
	}
	/**
	 * String.valueOf turns any value, null included, into text before URL encoding.
	 */
	public static String encodeParam(Object value) {
		try {
			// UTF-8 is always present in Java, so the checked exception is only rethrown as
			// unchecked.
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Registers every click listener; the menu items also close groupFunction and uncheck the
	 * function button.
	 */
	private void addListener() {
		tixing.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The first click creates the info helper with four titles and adds it; later
				// clicks reuse it, calling showType and bringing it to the front.
				if(infoHelper==null){
					String[] titles = new String[4];
					titles[0]="Pineapple";titles[1]=OFCGame.myBundle.get("classic");titles[2]=OFCGame.myBundle.get("turbo");
					titles[3]=OFCGame.myBundle.get("tournament");
					infoHelper = new InfoHelper(4,game,titles);
					stage.addActor(infoHelper);
				}
				else{
					infoHelper.showType();
					infoHelper.setVisible(true);
					infoHelper.toFront();
				}
			}
		});
		
		
		TaxRateBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The tax-rate popup is created once and kept in suiLvActor, which checkRate and
				// getRate use when the server replies.
				if(suiLvActor==null){
					String[] titles = new String[1];
					titles[0] = OFCGame.myBundle.get("getRate");
					suiLvActor = new SuiLvActor(1,game,titles);
					stage.addActor(suiLvActor);
				}
				suiLvActor.setVisible(true);
				suiLvActor.toFront();
				// Each opening emits [96]; getRate emits the same message again after clearing the
				// popup.
				game.sokcetIoClient.emit("[96]");
			}
		});
	
		
		
		chest.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Util.playSound(Assets.btnClicked);
				// The chest opens the shared award popup, creating it here only if the login award
				// reply has not already done so.
				if(onlineAward==null){
					onlineAward = new AwardGroup(2, game, OFCGame.myBundle.get("onlineGift"), OFCGame.myBundle.get("loginGift"));
					stage.addActor(onlineAward);
				}else{
					onlineAward.setVisible(true);
					onlineAward.toFront();
				}
				onlineAward.showOnlineAward();
			}
		});
		
		goSelfInfo.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Util.playSound(Assets.btnClicked);
				// allSetting is created on first use; the later addActor call moves it to the end
				// of the stage's children, which draws it above everything else.
				if(allSetting==null){
					allSetting = new AllSetting(game,avatar,null,gameTips);
					stage.addActor(allSetting);
				}
				allSetting.showSelfSetting();
				// addActor on an actor that already has a parent removes it first, so this re-add
				// only brings the popup to the top before the scale-up action.
				stage.addActor(allSetting);
				allSetting.addAction(Actions.scaleTo(1f, 1f,0.2f));
				allSetting.reSetAllSetting(Assets.selfInfo.getScore(),Assets.selfInfo.getDiamond(),Assets.selfInfo.getLevel());
				
			}
		});
		settingBtn.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Util.playSound(Assets.btnClicked);
				// Settings closes the function menu first, then opens the same popup as the avatar
				// group without showSelfSetting.
				groupFunction.setVisible(false);
				isShowFunction = false;
				function.setChecked(false);
				if(allSetting==null){
					allSetting = new AllSetting(game,avatar,null,gameTips);
					stage.addActor(allSetting);
				}
				stage.addActor(allSetting);
				allSetting.addAction(Actions.scaleTo(1f, 1f,0.2f));
				allSetting.reSetAllSetting(Assets.selfInfo.getScore(),Assets.selfInfo.getDiamond(),Assets.selfInfo.getLevel());
			}
		});
		// Opens or closes the function menu and keeps isShowFunction and the button's checked
		// state matching the menu's visibility.
		function.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Util.playSound(Assets.btnClicked);
				if(isShowFunction==false){
					function.setChecked(true);
					groupFunction.setVisible(true);
					groupFunction.toFront();
				}else{
					
					function.setChecked(false);
					groupFunction.setVisible(false);
				}
				// The ternary only flips the flag.
				isShowFunction = !isShowFunction?true:false;
			}
		});
		// Shows the loading page and emits [29]; the logout callback completes the loading page
		// and leaves this screen.
		logout.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Util.playSound(Assets.btnClicked);
				loadingPage.setMsg(OFCGame.myBundle.get("logout"));
				loadingPage.show();
				// The loading page stays shown until the logout callback runs.
				game.sokcetIoClient.emit("[29]");
				
			}
		});
		
		// Refreshes the current room type under the same 15 second cooldown as the tabs: the icon
		// spins once over 0.3 seconds, the type's rooms are removed and disposed, its progress bar
		// is shown and the message is emitted.
		updateRoom.addListener(new ClickListener(){	
		        
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					Util.playSound(Assets.btnClicked);
					updateRoom.addAction(Actions.rotateBy(-360, 0.3f));
					// Inside the cooldown a message is shown and the method returns, leaving the
					// old list and the checkboxes as they are; types outside 1 to 5 send nothing
					// but still reset the checkboxes.
					switch (game.roomType) {
					case 1:
						if(couldSendUpdate1){	
							for(int i=0;i<roomLists1.size();i++){
								roomLists1.get(i).remove();
								roomLists1.get(i).dispose();
								}
							roomLists1.clear();
							progressWebView[0].setVisible(true);
							game.sokcetIoClient.emit("[37,1]");
							couldSendUpdate1 = false;
							Log.e("更新房间", "update....1");
						}else{
							OFCGame.showMessage(OFCGame.myBundle.get("unupdate"), stage.getRoot());
							return;
						}
						break;
					case 2:
						if(couldSendUpdate2){
							for(int i=0;i<roomLists2.size();i++){
								roomLists2.get(i).remove();
								roomLists2.get(i).dispose();
							}
							roomLists2.clear();
							progressWebView[1].setVisible(true);
							game.sokcetIoClient.emit("[37,2]");	
							couldSendUpdate2 = false;
							Log.e("更新房间", "update....2");
						}else{
							OFCGame.showMessage(OFCGame.myBundle.get("unupdate"), stage.getRoot());
							return;
						}
						break;
					case 3:
						if(couldSendUpdate3){
							for(int i=0;i<roomLists3.size();i++){
								roomLists3.get(i).remove();
								roomLists3.get(i).dispose();
							}
							roomLists3.clear();
							progressWebView[2].setVisible(true);
							game.sokcetIoClient.emit("[37,3]");	
							couldSendUpdate3 = false;
							game.roomType = 3;
							Log.e("更新房间", "update....3");
						}else{
							OFCGame.showMessage(OFCGame.myBundle.get("unupdate"), stage.getRoot());
							return;
						}
						break;
					case 4:
						if(couldSendUpdate4){
							for(int i=0;i<roomLists4.size();i++){
								roomLists4.get(i).remove();
								roomLists4.get(i).dispose();
							}
							roomLists4.clear();
							progressWebView[3].setVisible(true);
							game.sokcetIoClient.emit("[37,4]");
							couldSendUpdate4 = false;
							Log.e("更新房间", "update....4");
						}else{
							OFCGame.showMessage(OFCGame.myBundle.get("unupdate"), stage.getRoot());
							return;
						}
						break;
					case 5:
						if(couldSendUpdate5){
							for(int i=0;i<roomLists5.size();i++){
								roomLists5.get(i).remove();
								roomLists5.get(i).dispose();
							}
							roomLists5.clear();
							progressWebView[4].setVisible(true);
							game.sokcetIoClient.emit("[37,5]");
							couldSendUpdate5 = false;
							Log.e("更新房间", "update....5");
						}else{
							OFCGame.showMessage(OFCGame.myBundle.get("unupdate"), stage.getRoot());
							return;
						}
						break;
					default:
						break;
					}
					// After an update both hide checkboxes return to unchecked, because the new
					// rows arrive unfiltered.
					fullTables.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
					EmptyTabels.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
					fullTables.setName("false");
					EmptyTabels.setName("false");
				}
			});
		
		
		Field1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Util.playSound(Assets.btnClicked);
				// Every tab except Field5 hides the tax-rate button and its divider before
				// switching.
				TaxRateBtn.setVisible(false);
				updateLine3.setVisible(false);
				commonField1();
			}
		});
		Field2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Util.playSound(Assets.btnClicked);
				
				TaxRateBtn.setVisible(false);
				updateLine3.setVisible(false);
				commonField2();
			}
		});
		Field3.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Util.playSound(Assets.btnClicked);
				
				TaxRateBtn.setVisible(false);
				updateLine3.setVisible(false);
				commonField3();
			}
		});
		Field4.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Util.playSound(Assets.btnClicked);
				TaxRateBtn.setVisible(false);
				updateLine3.setVisible(false);
				commonField4();
			}
		});
		Field5.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Util.playSound(Assets.btnClicked);
				
				// Only the private room tab shows the tax-rate button.
				TaxRateBtn.setVisible(true);
				updateLine3.setVisible(true);
				commonField5();
			}
		});
		
		// Flips the full-table checkbox and rebuilds the current list through refreshTables, which
		// filters only types 1 to 3.
		fullTables.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Util.playSound(Assets.btnClicked);
				
				// The state is read from the actor name, so this compare must match the "true" or
				// "false" strings set elsewhere.
				if(fullTables.getName().equals("false")){
					fullTables.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou1")));
					fullTables.setName("true");
				}else{
					fullTables.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
					fullTables.setName("false");
				}
				refreshTables();
				super.clicked(event, x, y);
			}
		});
		
		EmptyTabels.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Util.playSound(Assets.btnClicked);
				
				if(EmptyTabels.getName().equals("false")){
					EmptyTabels.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou1")));
					EmptyTabels.setName("true");
				}else{
					EmptyTabels.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
					EmptyTabels.setName("false");
				}
				refreshTables();
				super.clicked(event, x, y);
			}
		});
		
		// Shop closes the function menu first, while the buyGold button calls goShop with the menu
		// left as it is.
		shop.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Util.playSound(Assets.btnClicked);
				
				groupFunction.setVisible(false);
				isShowFunction = false;
				function.setChecked(false);
				goShop();
			}
		});
		
		buyGold.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Util.playSound(Assets.btnClicked);
				goShop();
			}
		});
		
		
		task.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Util.playSound(Assets.btnClicked);
				
				// A short pulse: scale to 1.2 in 0.1 seconds, then back to 1.0 in 0.2 seconds.
				task.addAction(sequence(scaleTo(1.2f,1.2f,0.1f), scaleTo(1.0f,1.0f,0.2f)));
				
				// A new task screen is created and added on every click.
				ScreenTaskTest stt = new ScreenTaskTest(Assets.selfInfo.getName(), Assets.selfInfo.getScore(), game, stage);
				stage.addActor(stt);
				
				groupFunction.setVisible(false);
				isShowFunction = false;
				function.setChecked(false);
			}
		});
		
		
		quickStart.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Util.playSound(Assets.btnClicked);
				
				// Quick start acts on the current tab's type; on the type 5 tab this button is
				// hidden and createVIPRoom takes its place.
				quickStartClick(game.roomType);
			}
		});
		
		createVIPRoom.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Util.playSound(Assets.btnClicked);
				
				// A new builder popup is kept in builde so buildeRoom can remove and dispose it
				// when the server reports success.
				builde = new BuildeRoomActor(game);
				stage.addActor(builde);
			}
		});
		
		ranking.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Util.playSound(Assets.btnClicked);
				
				ranking.addAction(sequence(scaleTo(1.2f,1.2f,0.1f), scaleTo(1.0f,1.0f,0.2f)));
				
				// A new ranking popup is added on each click, built from the user's name,
				// nickname, level and score as strings.
				stage.addActor(new RankingGroup(game,Assets.selfInfo.getName(),Assets.selfInfo.getNickName(),Assets.selfInfo.getLevel()+"",Assets.selfInfo.getScore()+""));
				groupFunction.setVisible(false);
				isShowFunction = false;
				function.setChecked(false);
			}
		});
		

		help.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				Util.playSound(Assets.btnClicked);
				
				help.addAction(sequence(scaleTo(1.2f,1.2f,0.1f), scaleTo(1.0f,1.0f,0.2f)));
				
				// Assets.openHelper tells the back-key handler to close this helper instead of
				// showing the exit prompt.
				helper = new Helper(game);
				stage.addActor(helper);
				Assets.openHelper = true;
				
				groupFunction.setVisible(false);
				isShowFunction = false;
				function.setChecked(false);
			}
		});
	}
	
	/**
	 * Opens the shop only if the platform payment setup succeeds, otherwise shows a toast.
	 */
	public void goShop(){
		if(!Constant.platformPayLogin.initPayCommodity()){
			Constant.platformCommon.toast("初始化失败，请稍后再试！");	
		}else{
			// Any previous ShopView is disposed before a new one is built, so one shop view is
			// kept at a time.
			if(shopView!=null){
				shopView.dispose();
				shopView= null;
			}
			shopView = new ShopView(Assets.selfInfo);
			stage.addActor(shopView.getShow());
		}
	}
	/**
	 * Switches to room type 1: sets game.roomType, shows listTitle1 and scrollPaneGroup1, removes
	 * the other scroll groups, sets the tab images and shows quickStart labelled Pineapple.
	 */
	protected void commonField1(){

		game.roomType = 1;
		// Removing a child that has no parent does nothing, so the removes below are harmless
		// whichever tab was shown.
		roomGroup.addActor(listTitle1);
		listTitle2.remove();
		listTitle3.remove();
		
		roomGroup.addActor(scrollPaneGroup1);
		scrollPaneGroup2.remove();
		scrollPaneGroup3.remove();
		scrollPaneGroup4.remove();
		scrollPaneGroup5.remove();
		
		Field1.setDown1();
		Field4.setUp4();
		Field2.setUp2();
		Field3.setUp3();
		Field5.setUp5();
		groupHideFrame.setVisible(true);
		quickStart.setText("Pineapple");
		createVIPRoom.setVisible(false);
		quickStart.setVisible(true);
		System.out.println("发送更新1房间");
		// The cooldown check comes after the tab switch, so inside 15 seconds the tab still
		// changes but keeps its old rows. For example, a click at 0 s emits and sets the flag
		// false; a click at 10 s shows "unupdate"; once render has added 15 s the next click emits
		// again.
		if(couldSendUpdate1){
			fullTables.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
			EmptyTabels.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
			fullTables.setName("false");
			EmptyTabels.setName("false");
			for(int i=0;i<roomLists1.size();i++){
				roomLists1.get(i).remove();
				roomLists1.get(i).dispose();
			}
			roomLists1.clear();
			progressWebView[0].setVisible(true);
			game.sokcetIoClient.emit("[37,1]");
			couldSendUpdate1 = false;
			Log.e("更新房间", "update....1");
		}else{
			OFCGame.showMessage(OFCGame.myBundle.get("unupdate"), stage.getRoot());
			return;
		}
	}
	protected void commonField2(){
		game.roomType = 2;
		// Type 2 shares listTitle1 with types 1 and 3; only the scroll group, tab images and
		// quickStart text differ from type 1.
		roomGroup.addActor(listTitle1);
		listTitle2.remove();
		listTitle3.remove();
		
		roomGroup.addActor(scrollPaneGroup2);
		scrollPaneGroup1.remove();
		scrollPaneGroup3.remove();
		scrollPaneGroup4.remove();
		scrollPaneGroup5.remove();
		
		Field1.setUp1();
		Field2.setDown2();
		Field3.setUp3();
		Field4.setUp4();
		Field5.setUp5();
		groupHideFrame.setVisible(true);
		// The quickStart text doubles as the type label shown on the button.
		quickStart.setText("TURBO");
		createVIPRoom.setVisible(false);
		quickStart.setVisible(true);
		if(couldSendUpdate2){	
			fullTables.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
			EmptyTabels.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
			fullTables.setName("false");
			EmptyTabels.setName("false");
			for(int i=0;i<roomLists2.size();i++){
				roomLists2.get(i).remove();
				roomLists2.get(i).dispose();
			}
			roomLists2.clear();
			progressWebView[1].setVisible(true);
			game.sokcetIoClient.emit("[37,2]");
			couldSendUpdate2 = false;
			Log.e("更新房间", "update....2");
		}else{
			OFCGame.showMessage(OFCGame.myBundle.get("unupdate"), stage.getRoot());
			return;
		}
	}
	private void commonField3(){
		game.roomType = 3;
		roomGroup.addActor(listTitle1);
		listTitle2.remove();
		listTitle3.remove();
		roomGroup.addActor(scrollPaneGroup3);
		scrollPaneGroup1.remove();
		scrollPaneGroup2.remove();
		scrollPaneGroup4.remove();
		scrollPaneGroup5.remove();
		Field1.setUp1();
		Field2.setUp2();
		Field3.setDown3();
		Field4.setUp4();
		Field5.setUp5();
		groupHideFrame.setVisible(true);
		// Unlike types 1 and 2, type 3 resets both checkboxes even when the cooldown blocks the
		// update.
		fullTables.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
		EmptyTabels.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
		fullTables.setName("false");
		EmptyTabels.setName("false");
		quickStart.setText("Classic");
		createVIPRoom.setVisible(false);
		quickStart.setVisible(true);
		if(couldSendUpdate3){
			fullTables.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
			EmptyTabels.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
			fullTables.setName("false");
			EmptyTabels.setName("false");
			for(int i=0;i<roomLists3.size();i++){
				roomLists3.get(i).remove();
				roomLists3.get(i).dispose();
			}
			roomLists3.clear();
			progressWebView[2].setVisible(true);
			game.sokcetIoClient.emit("[37,3]");
			couldSendUpdate3 = false;
			Log.e("更新房间", "update....3");
		}else{
			OFCGame.showMessage(OFCGame.myBundle.get("unupdate"), stage.getRoot());
			return;
		}
	}
	
	/**
	 * Switches to tournaments: listTitle2 and scrollPaneGroup4 are shown and the hide row is
	 * hidden, so full or empty filtering does not apply here.
	 */
	private void commonField4(){
		game.roomType = 4;
		Field1.setUp1();
		Field2.setUp2();
		Field3.setUp3();
		Field4.setDown4();
		Field5.setUp5();
		roomGroup.addActor(listTitle2);
		listTitle1.remove();
		listTitle3.remove();
		roomGroup.addActor(scrollPaneGroup4);
		scrollPaneGroup1.remove();
		scrollPaneGroup3.remove();
		scrollPaneGroup2.remove();
		scrollPaneGroup5.remove();
		// getFitleRoom and refreshTables handle Room lists only, so the hide row is hidden for
		// types 4 and 5.
		groupHideFrame.setVisible(false);
		quickStart.setText("Tournament");
		createVIPRoom.setVisible(false);
		quickStart.setVisible(true);
		if(couldSendUpdate4){
			fullTables.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
			EmptyTabels.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
			fullTables.setName("false");
			EmptyTabels.setName("false");
			for(int i=0;i<roomLists4.size();i++){
				roomLists4.get(i).remove();
				roomLists4.get(i).dispose();
			}
			roomLists4.clear();
			progressWebView[3].setVisible(true);
			game.sokcetIoClient.emit("[37,4]");
			couldSendUpdate4 = false;
			Log.e("更新房间", "update....4");
		}else{
			OFCGame.showMessage(OFCGame.myBundle.get("unupdate"), stage.getRoot());
			return;
		}
	}

	/**
	 * Switches to private rooms: listTitle3 and scrollPaneGroup5 are shown, the hide row and
	 * quickStart are hidden and createVIPRoom is shown.
	 */
	private void commonField5(){
		game.roomType = 5;
		Field1.setUp1();
		Field2.setUp2();
		Field3.setUp3();
		Field4.setUp4();
		Field5.setDown5();
		roomGroup.addActor(listTitle3);
		listTitle2.remove();
		listTitle1.remove();
		roomGroup.addActor(scrollPaneGroup5);
		scrollPaneGroup1.remove();
		scrollPaneGroup3.remove();
		scrollPaneGroup4.remove();
		scrollPaneGroup2.remove();
		groupHideFrame.setVisible(false);
		// quickStartClick has no case for type 5, so this tab hides quickStart.
		quickStart.setVisible(false);
		createVIPRoom.setVisible(true);
		if(couldSendUpdate5){
			fullTables.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
			EmptyTabels.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("gou2")));
			fullTables.setName("false");
			EmptyTabels.setName("false");
			for(int i=0;i<roomLists5.size();i++){
				roomLists5.get(i).remove();
				roomLists5.get(i).dispose();
			}
			roomLists5.clear();
			progressWebView[4].setVisible(true);
			game.sokcetIoClient.emit("[37,5]");
			couldSendUpdate5 = false;
			Log.e("更新房间", "update....5");
		}else{
			OFCGame.showMessage(OFCGame.myBundle.get("unupdate"), stage.getRoot());
			return;
		}
	}

	/*
	 * 获取头像
	 */
	private void getAvatar(){
		// Only an avatar string starting with "http" is loaded; any other value keeps the drawable
		// from selfInfo.
		if(Assets.selfInfo.getAvatar().indexOf("http")==0){
			Util.getLocalAvatar(Assets.selfInfo.getAvatar(), new AvatarRev(){
				@Override
				public void revBtype(final byte[] bs,final int bytesRead) {
					if(bs!=null){
						// Creating and disposing a texture needs the GL context, so that work is
						// posted to the render thread.
						Gdx.app.postRunnable(new Runnable(){

							@Override
							public void run() {
								if(avatarTexture!=null){	//销毁上次的图片
									avatarTexture.dispose();
									avatarTexture = null;
								}
								// The new texture from the downloaded bytes replaces the avatar
								// drawable; the size is forced back to 40x40 because a new
								// drawable can change the image's size.
								avatarTexture = Util.setImageDrawable(bs,bytesRead,Assets.selfInfo.getAvatarImage());
								avatar.setDrawable(new TextureRegionDrawable(new TextureRegion(avatarTexture)));
								avatar.setSize(40f, 40f);
							}
							
						});
					}
				}
			});
		}
	}
	/**
	 * Clears the screen, acts and draws the stage with the frame delta, refreshes the clock label,
	 * and advances the five update cooldowns.
	 */
	@Override
	public void render(float delta) {
		super.render(delta);
		GL20 gl = Gdx.gl;
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		super.render(delta);
		// The clock label is rewritten only when Util.getCurrentTime returns a different string,
		// not on every frame.
		if(!timeStr.equals(Util.getCurrentTime())){
			timeStr = Util.getCurrentTime();
			time.setText(timeStr);
		}
		// Each cooldown adds the frame delta while its flag is false; at about 0.016 s per frame
		// it takes roughly 940 frames to reach 15, then the timer returns to 0 and the flag to
		// true, and any time past 15 is dropped.
		if(!couldSendUpdate1){
			sendUpdateTime1+=delta;
			if(sendUpdateTime1>=15){
				sendUpdateTime1 = 0;
				couldSendUpdate1 = true;
			}
		}
		if(!couldSendUpdate2){
			sendUpdateTime2+=delta;
			if(sendUpdateTime2>=15){
				sendUpdateTime2 = 0;
				couldSendUpdate2 = true;
			}
		}
		if(!couldSendUpdate3){
			sendUpdateTime3+=delta;
			if(sendUpdateTime3>=15){
				sendUpdateTime3 = 0;
				couldSendUpdate3 = true;
			}
		}
		if(!couldSendUpdate4){
			sendUpdateTime4+=delta;
			if(sendUpdateTime4>=15){
				sendUpdateTime4 = 0;
				couldSendUpdate4 = true;
			}
		}
		if(!couldSendUpdate5){
			sendUpdateTime5+=delta;
			if(sendUpdateTime5>=15){
				sendUpdateTime5 = 0;
				couldSendUpdate5 = true;
			}
		}
	}
	
	/**
	 * Routes input first to the stage, so UI actors receive touches, then to the back-key handler;
	 * the multiplexer is cleared each time so repeated show() calls do not stack processors.
	 */
	private void initInput(){
		if(multiplexer==null){
			multiplexer = new InputMultiplexer();
		}
		multiplexer.clear();
		multiplexer.addProcessor(stage);
		multiplexer.addProcessor(inputProcessor);
		// Catching the back key stops Android from handling it, so keyUp below decides what it
		// does.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(multiplexer);
	}
	InputMultiplexer multiplexer;
	/**
	 * Handles the Android back key: it closes the helper while Assets.openHelper is set, and
	 * otherwise shows the exit prompt through gameTips.
	 */
	InputProcessor inputProcessor = new InputAdapter(){
		@Override
		public boolean keyUp(int keycode) {
			if (keycode == Keys.BACK) {  
				if(Assets.openHelper){
					helper.close();
				}else{
					gameTips.setText(OFCGame.myBundle.get("exitGame"), 1);
				}
			}
			// Returning false leaves the event unconsumed.
			return false;
		}
	};
	/**
	 * Runs each time this screen becomes current: it reinstalls input, refreshes the score and
	 * level labels, then either rejoins a table or reopens the current tab.
	 */
	@Override
	public void show() {
		initInput();
		game.isClickStandBy = false;
		l_score.setText(Util.addDouHao(Assets.selfInfo.getScore()+""));
		level.setText(OFCGame.myBundle.get("lv")+" "+Assets.selfInfo.getLevel());
		// isChangeTable is consumed here: it is cleared, the loading page is shown and
		// [1,roomType] is emitted instead of reopening the tab.
		if (SettingP.isChangeTable) {
			SettingP.isChangeTable = false;
			loadingPage.setMsg(OFCGame.myBundle.get("enterroom"));
			loadingPage.show();
			game.sokcetIoClient.emit("[1,"+game.roomType+"]");
		}
		else{	
			// Without a table change, [19] and [64] are emitted and the online count is restored
			// from Assets.onlineUserCount.
			game.sokcetIoClient.emit("[19]");
			game.sokcetIoClient.emit("[64]");
			
			onlineUserCount.setText(Assets.onlineUserCount+"");
			// The current type's cooldown is reset first, so commonFieldN always sends a fresh
			// update when the player returns to this screen.
			switch (game.roomType) {
			case 1:
				sendUpdateTime1 = 0;
				couldSendUpdate1 = true;
				commonField1();
				break;
			case 2:
				sendUpdateTime2 = 0;
				couldSendUpdate2 = true;
				commonField2();
				break;
			case 3:
				sendUpdateTime3 = 0;
				couldSendUpdate3 = true;
				commonField3();
				break;
			case 4:
				sendUpdateTime4 = 0;
				couldSendUpdate4 = true;
				commonField4();
				break;
			case 5:
				sendUpdateTime5 = 0;
				couldSendUpdate5 = true;
				commonField5();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Hides the loading page and system messages when another screen takes over.
	 */
	@Override
	public void hide() {
		loadingPage.hide();
		sysMsgGroup.hide();
		
		// clearActions stops any scale-up still running so the 0.1 second scale to 0 is not
		// overridden.
		if(gameTips!=null){
			gameTips.clearActions();
			gameTips.addAction(Actions.scaleTo(0, 0,0.1f));
		}
	} 
	private ImageButton moreTime;
	
	
	/**
	 * Frees the fonts, textures, popups and stage this screen created; the room fonts are static
	 * fields on the room classes, so they are disposed and set to null once here.
	 */
	@Override
	public void dispose() {
		nameBf.dispose();
		scoreBf.dispose();
		diamondBf.dispose();
		sysMsgGroup.dispose();
		loadingPage.dispose();
		if(gameTips!=null){
			gameTips.dispose();
		}
		if(helper!=null){
			helper.dispose();
		}
		if(shopView!=null){
			shopView.dispose();
			shopView = null;
		}
		if(onlineAward!=null){
			onlineAward.dispose();
			onlineAward = null;
		}
		if(avatarTexture!=null){
			avatarTexture.dispose();
		}
		if(allSetting!=null){
			allSetting.dispose();
		}
		// Room.joinbf is disposed only inside this check, so it is assumed to exist whenever
		// Room.bf does.
		if(Room.bf!=null){
			Room.bf.dispose();
			Room.bf = null;
			Room.joinbf.dispose();
			Room.joinbf = null;
		}
		if(PrivateRoom.joinbf!=null){
			PrivateRoom.joinbf.dispose();
			PrivateRoom.joinbf = null;
		}
		if(TounamentRoom.bf!=null){
			TounamentRoom.bf.dispose();
			TounamentRoom.bf = null;
		}
		if(quickPlayFont!=null){
			quickPlayFont.dispose();
		}
		listBgTexture.dispose();
		// The quickStart and createVIPRoom fonts were built in the constructor and are reachable
		// only through the button styles.
		quickStart.getStyle().font.dispose();
		createVIPRoom.getStyle().font.dispose();
		onLineCountBf.dispose();
		// The stage is disposed last because the actors disposed above belong to it.
		stage.dispose();
	}

	/**
	 * The third argument centres the camera, so the 800x480 stretched view stays centred after a
	 * resize.
	 */
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
		
	}

	/**
	 * On resume, a newly chosen avatar is pushed into the open settings popup and the flag is
	 * cleared; then the avatar is reloaded and [19] and [64] are emitted again.
	 */
	@Override
	public void resume() {
		// The settings avatar is updated only when avatar bytes exist, allSetting has been created
		// and Assets.newAvatar is set.
		if(Assets.avatarBytes!=null&&Assets.avatarBytes.length!=0){
			if(allSetting!=null){
				if(Assets.newAvatar){
					allSetting.selfSettings.updateTouxiang();
					Assets.newAvatar = false;
				}
			}
		}
		getAvatar();
		game.sokcetIoClient.emit("[19]");
		game.sokcetIoClient.emit("[64]");
	}

	/**
	 * Passes the array at element 1 to the tax-rate popup; suiLvActor is created by the TaxRateBtn
	 * click, which also emits [96].
	 */
	@Override
	public void checkRate(JSONArray cmdInfo) {
		suiLvActor.setInfo(cmdInfo.optJSONArray(1));
	}

	@Override
	public void getRate(JSONArray cmdInfo) {
		// A positive amount at element 1 lights a ScoreLight with it and emits [19]; zero or less
		// skips both.
		if(cmdInfo.optInt(1)>0){
			new ScoreLight(game,stage,cmdInfo.optInt(1));
			game.sokcetIoClient.emit("[19]");
		}
		// The popup is cleared and [96] is emitted again in every case, after the amount check.
		suiLvActor.clearInfo();
		game.sokcetIoClient.emit("[96]");
	}

	@Override
	public void modifyNicknameSex(JSONArray cmdInfo) {
		allSetting.selfSettings.modifyNicknameSex(cmdInfo);
	}

	/**
	 * Shows the message, completes the loading page, then hides it after one second so the
	 * completed state stays visible briefly; enterRoomWrong, NullRoom and wrongMima follow the
	 * same pattern.
	 */
	@Override
	public void notEnterRoomMore3() {
		OFCGame.showMessage(OFCGame.myBundle.get("notIntoRoom"), stage.getRoot());
		loadingPage.complete();
		// libGDX Timer.schedule runs the task once after the delay in seconds.
		Timer.schedule(new Timer.Task(){
			@Override
			public void run() {
				loadingPage.hide();
			}}, 1f);
	}

	@Override
	public void enterRoomWrong() {
		OFCGame.showMessage(OFCGame.myBundle.get("unenterroom"), stage.getRoot());
		loadingPage.complete();
		Timer.schedule(new Timer.Task(){
			@Override
			public void run() {
				loadingPage.hide();
			}}, 1f);
	}
	@Override
	public void tichuRoomed() {
		OFCGame.showMessage(OFCGame.myBundle.get("kicked"), stage.getRoot());
	}

	/**
	 * Element 1 is the new score and element 2 the diamond count; an open shop view is told to
	 * refresh.
	 */
	@Override
	public void updateScore(JSONArray cmdInfo) {
		try {
			Assets.selfInfo.setScore(cmdInfo.getInt(1));
			// The label is built from the string form of element 1, formatted through
			// Util.addDouHao.
			l_score.setText(Util.addDouHao(cmdInfo.getString(1)));
			Assets.selfInfo.setDiamond(cmdInfo.getInt(2));
			if(shopView!=null){
				shopView.updateScore();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the login flags and the online award counter, then after one second switches to the
	 * login screen and disposes this screen.
	 */
	@Override
	public void logout() {
		loadingPage.complete();
		SettingP.isLogin = false;
		SettingP.isBackToIndex = true;
		SettingP.onlineCount = 0;
		Timer.schedule(new Timer.Task(){

			@Override
			public void run() {
				// setScreen runs first, so libGDX calls hide() on this screen before dispose()
				// below frees its stage.
				game.setScreen(game.loginScreen);
				if(chest!=null){
					chest.remove();
					chest.dispose();
					chest =null;
				}
				loadingPage.hide();
				// After this line game.gameCenterScreen is null, so a later visit to the hall
				// needs a new screen object.
				game.gameCenterScreen.dispose();
				game.gameCenterScreen = null;
			}
		},1f);
	}

	@Override
	public void showSysMsg(JSONArray cmdInfo) {
		sysMsgGroup.sysMsg(cmdInfo);
	}

	/**
	 * Element 1 is stored in Assets.onlineUserCount so show() can restore the label after a return
	 * from another screen.
	 */
	@Override
	public void onlinePersons(JSONArray cmdInfo) {
		try {
			Assets.onlineUserCount = cmdInfo.getString(1);
			onlineUserCount.setText(cmdInfo.getString(1));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void NullRoom() {
		OFCGame.showMessage(OFCGame.myBundle.get("nullroom"), stage.getRoot());
		loadingPage.complete();
		Timer.schedule(new Timer.Task(){
			@Override
			public void run() {
				loadingPage.hide();
			}}, 1f);
		
	}

	/**
	 * Element 1 is a result code and element 2 an amount: 0 means success, 1 to 7 each show a
	 * failure message, and any other code shows nothing.
	 */
	@Override
	public void buildeRoom(JSONArray cmdInfo) {
		try {
			int info = cmdInfo.getInt(1);
			// optInt gives 0 when element 2 is absent.
			int money = cmdInfo.optInt(2);
			switch(info){
			case 0:												//创建成功
				OFCGame.showMessage(OFCGame.myBundle.format("createSuccess",money), stage.getRoot());
				// On success the builder popup is removed and disposed, and the room cost is
				// subtracted from the local score.
				if(builde!=null){
					builde.remove();
					builde.dispose();
				}
				// The local score drops by the amount at once: a score of 5000 and an amount of
				// 300 show 4,700-style formatted text through Util.addDouHao.
				Assets.selfInfo.setScore(Assets.selfInfo.getScore()-money);
				l_score.setText(Util.addDouHao(Assets.selfInfo.getScore()+""));
				builde = null;
				
				break;
			case 1:												//携带钱不足
				// Code 1 reads element 2 with getInt, so a missing element falls into the
				// JSONException handler.
				OFCGame.showMessage(OFCGame.myBundle.get("uncreateSuccess")+","+OFCGame.myBundle.format("needGolds", cmdInfo.getInt(2)), stage.getRoot());			

				break;
			case 2:												//建房数大于5
				OFCGame.showMessage(OFCGame.myBundle.get("uncreateSuccess")+",\n"+OFCGame.myBundle.format("notmorethan5", money), stage.getRoot());				
				
				break;
			case 3:
				OFCGame.showMessage(OFCGame.myBundle.get("uncreateSuccess")+","+OFCGame.myBundle.get("roomNameExsit"), stage.getRoot());				
				
				break;
			case 4:
				OFCGame.showMessage(OFCGame.myBundle.get("uncreateSuccess")+","+OFCGame.myBundle.get("stakesError"), stage.getRoot());		
				
				break;
			case 5:
				OFCGame.showMessage(OFCGame.myBundle.get("uncreateSuccess")+","+OFCGame.myBundle.get("stakesError"), stage.getRoot());		
				
				break;
			case 6:
				OFCGame.showMessage(OFCGame.myBundle.get("uncreateSuccess")+","+OFCGame.myBundle.get("rateError"), stage.getRoot());		
				
				break;
			case 7:
				OFCGame.showMessage(OFCGame.myBundle.get("uncreateSuccess")+","+OFCGame.myBundle.get("timeError"), stage.getRoot());		
				
				break;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void wrongMima() {
		OFCGame.showMessage(OFCGame.myBundle.get("wrongMima"), stage.getRoot()); //密码错误，无法进入房间
		loadingPage.complete();
		Timer.schedule(new Timer.Task(){
			@Override
			public void run() {
				loadingPage.hide();
			}}, 1f);
	}

	/**
	 * Element 1 equal to 0 shows the not-enough-fee tip with type 7; any other value marks the
	 * user registered and switches baoMingActor to its cancel state.
	 */
	@Override
	public void baoming(JSONArray cmdInfo) {
		try {
			int info = cmdInfo.getInt(1);
			if(info == 0){
				gameTips.setText(OFCGame.myBundle.get("notEnoughBaomingfei"),7); 				//报名费不足
			}else{
				// baoMingActor is created by quickStartClick for type 4.
				Assets.selfInfo.setBaomingSaishi(true);
				baoMingActor.showCancelBaoming();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void cancleBaoming() {
		Assets.selfInfo.setBaomingSaishi(false);
		if(baoMingActor !=null){				//baoMingActor 可能为空
			baoMingActor.showBaoming();
		}
	}

	/**
	 * Element 1 and element 4 go to the registration list, element 3 is the open rooms, sent on
	 * only when non-empty, and element 2 is the status.
	 */
	@Override
	public void getBaomingInfo(JSONArray cmdInfo) {
		try {
			JSONArray d3 = cmdInfo.getJSONArray(1);
			int status = cmdInfo.getInt(2);
			// This line uses baoMingActor without a null check, unlike cancleBaoming.
			baoMingActor.UpdateScrollPane(d3, cmdInfo.getJSONArray(4));			//更新报名人员
			
			JSONArray info = cmdInfo.getJSONArray(3);
			if(info.length()!=0){																//更新开放房间
				baoMingActor.updateRooms(info);
			}
			if(status ==1){							//status 1 比赛即将开始
				baoMingActor.closeBaoming();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Updates the stored level, the level label and the task helper's level value.
	 */
	@Override
	public void updateLevel(JSONArray cmdInfo) {
		try {
			Assets.selfInfo.setLevel(cmdInfo.getInt(1));
			// This text uses a fixed "LV:" prefix, while show() and the constructor use the
			// localized "lv" text and a space.
			level.setText("LV:"+cmdInfo.getInt(1));
			TaskMgr.explanationIn.put("level", cmdInfo.getInt(1));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds room actors from the array at element 1 and adds them to the list for their type,
	 * then sizes, sorts and lays out that list and hides its progress bar.
	 */
	@Override
	public void showRoomList(JSONArray cmdInfo) {

		try {
			JSONArray roomList = cmdInfo.getJSONArray(1);
			// An empty reply hides the current type's progress bar and sets its count to 0, then
			// returns.
			if(roomList.length()==0){
				if(game.roomType>=1 && game.roomType<=5){
					progressWebView[game.roomType-1].setVisible(false);
					Label[] counts = {count1,count2,count3,count4,count5};
					counts[game.roomType-1].setText("0");
				}
				return;
			}
			// The room type is taken from element 0 of the first room, and every room in the reply
			// is put under that type.
			int cmd = roomList.getJSONArray(0).getInt(0);
			
			// The table count shows the number of rooms received, not the filtered count.
			showTables.setText(""+roomList.length());
			// For types 1 to 4 new rooms are appended without clearing, because the update path
			// already emptied the list before emitting.
			if(cmd ==1){
				green1.setVisible(true);
				count1.setText(""+roomList.length());
				for(int i=0;i<roomList.length();i++){
					JSONArray oneRoom = roomList.getJSONArray(i);								//房间属性
					Room room = new Room(game,this,oneRoom.getInt(0), oneRoom.getString(1), oneRoom.getInt(2),oneRoom.getInt(3),
							oneRoom.getInt(4),oneRoom.getInt(5),oneRoom.getInt(6),oneRoom.optJSONArray(7));
					roomLists1.add(room);
				}
				
			}else if(cmd == 2){
				green2.setVisible(true);
				count2.setText(""+roomList.length());
				for(int i=0;i<roomList.length();i++){
					JSONArray oneRoom = roomList.getJSONArray(i);								//房间属性
					Room room = new Room(game,this,oneRoom.getInt(0), oneRoom.getString(1), oneRoom.getInt(2),oneRoom.getInt(3),
							oneRoom.getInt(4),oneRoom.getInt(5),oneRoom.getInt(6), oneRoom.optJSONArray(7));
					roomLists2.add(room);
				}
			}else if(cmd ==3){
				green3.setVisible(true);
				count3.setText(""+roomList.length());
				for(int i=0;i<roomList.length();i++){
					JSONArray oneRoom = roomList.getJSONArray(i);								//房间属性
					Room room = new Room(game,this,oneRoom.getInt(0), oneRoom.getString(1), oneRoom.getInt(2),oneRoom.getInt(3),
							oneRoom.getInt(4),oneRoom.getInt(5),oneRoom.getInt(6), oneRoom.optJSONArray(7));
					roomLists3.add(room);
				}
			}else if(cmd ==4){
				green4.setVisible(true);
				count4.setText(""+roomList.length());
				for(int i=0;i<roomList.length();i++){
					JSONArray oneRoom = roomList.getJSONArray(i);
					JSONArray jiangciArray = oneRoom.getJSONArray(3);
					// The TounamentRoom constructor gets the type in place of element 0, the award
					// array from element 3, and elements 8 and 7 passed in that order.
					TounamentRoom room = new TounamentRoom(game,this,cmd,oneRoom.getString(1), oneRoom.getInt(2), 
							jiangciArray, oneRoom.getInt(4),oneRoom.getInt(5),oneRoom.getInt(6), 
							oneRoom.getInt(8), oneRoom.getInt(7), oneRoom.getInt(9),oneRoom.getJSONArray(10));
					roomLists4.add(room);
				}
			}else if(cmd ==5 ){
				green5.setVisible(true);
				count5.setText(""+roomList.length());
				// Type 5 replies always rebuild the whole list, so any previous private rooms are
				// removed and disposed first.
				for(int i=0;i<roomLists5.size();i++){
					roomLists5.get(i).remove();
					roomLists5.get(i).dispose();
				}
				roomLists5.clear();
				for(int i=0;i<roomList.length();i++){
					JSONArray oneRoom = roomList.getJSONArray(i);
					// The PrivateRoom constructor reads the row fields out of index order: 0, 1,
					// 5, 2, 3, 4, 6, 7, 9, 10, 8.
					PrivateRoom room = new PrivateRoom(game,this,oneRoom.getInt(0), oneRoom.getString(1),oneRoom.getString(5),oneRoom.getInt(2), oneRoom.getInt(3),
							oneRoom.getInt(4),oneRoom.getString(6), oneRoom.getBoolean(7), oneRoom.getString(9), oneRoom.getString(10),oneRoom.getString(8));
					roomLists5.add(room);
				}
			}
			
			// Each row is 60 pixels high; up to 3 rooms keep the 240 pixel pane height, and 5
			// rooms make the list 300 high, so it scrolls by 60.
			if(cmd ==1){
				if(roomList.length()<=3){
					groupList1.setSize(762, 240);
				}else{
					groupList1.setSize(762, roomList.length()*60);
				}
				// Types 1 to 3 are sorted through listTitle1; type 4 uses the T methods of
				// listTitle2 and type 5 the P methods of listTitle3.
				if(isTodown){
					listTitle1.paixu_bigToSmall(roomLists1,rankingByType);
				}else{
					listTitle1.paixu_smallToBig(roomLists1, rankingByType);
				}
				layoutScrollPane1();
				progressWebView[0].setVisible(false);
			}else if(cmd ==2){
				if(roomList.length()<=3){
					groupList2.setSize(762, 240);
				}else{
					groupList2.setSize(762, roomList.length()*60);
				}
				if(isTodown){
					listTitle1.paixu_bigToSmall(roomLists2,rankingByType);
				}else{
					listTitle1.paixu_smallToBig(roomLists2,rankingByType);
				}
				layoutScrollPane2();
				progressWebView[1].setVisible(false);
			}else if(cmd ==3){
				if(roomList.length()<=3){
					groupList3.setSize(762, 240);
				}else{
					groupList3.setSize(762, roomList.length()*60);
				}
				if(isTodown){
					listTitle1.paixu_bigToSmall(roomLists3,rankingByType);
				}else{
					listTitle1.paixu_smallToBig(roomLists3,rankingByType);
				}
				layoutScrollPane3();
				progressWebView[2].setVisible(false);
			}else if(cmd ==4){
				if(roomList.length()<=3){
					groupList4.setSize(762, 240);
				}else{
					groupList4.setSize(762, roomList.length()*60);
				}
				if(isTodown){
					listTitle2.paixu_bigToSmallT(roomLists4,rankingByType);
				}else{
					listTitle2.paixu_smallToBigT(roomLists4,rankingByType);
				}
				layoutScrollPane4();
				progressWebView[3].setVisible(false);
			}else if(cmd ==5 ){
				if(roomList.length()<=3){
					groupList5.setSize(762, 240);
				}else{
					groupList5.setSize(762, roomList.length()*60);
				}
				if(isTodown){
					listTitle3.paixu_bigToSmallP(roomLists5,rankingByType);
				}else{
					listTitle3.paixu_smallToBigP(roomLists5,rankingByType);
				}
				layoutScrollPane5();
				progressWebView[4].setVisible(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	
	}
	
	/**
	 * Places each type 1 room as a 60 pixel row in groupList1, showing the background on even rows
	 * for striping, then gives the group to the scroll pane.
	 */
	public void layoutScrollPane1(){
		for(int i=0;i<roomLists1.size();i++){
			// Rows 0, 2, 4 show their bg and rows 1, 3 hide it.
			if(i%2==0){
				roomLists1.get(i).bg.setVisible(true);
			}else{
				roomLists1.get(i).bg.setVisible(false);
			}
			// With 3 rooms or fewer the rows sit from the top of the 240 high group at y 180, 120,
			// 60; with more, row 0 is placed at (n-1)*60, so 5 rooms get y 240, 180, 120, 60, 0
			// and the first row is at the top.
			if(roomLists1.size()<=3){
				roomLists1.get(i).setPosition(0, 180-i*60);
			}else{
				roomLists1.get(i).setPosition(0, (roomLists1.size()-1-i)*60);
			}
			groupList1.addActor(roomLists1.get(i));
		}
		// The pane is laid out and the group set again so the scroll range follows the new group
		// height.
		scrollPane1.layout();
        scrollPane1.setWidget(groupList1);
	}
	/**
	 * Same layout as layoutScrollPane1, for type 2.
	 */
	public void layoutScrollPane2(){
		for(int i=0;i<roomLists2.size();i++){
			if(i%2==0){
				roomLists2.get(i).bg.setVisible(true);
			}else{
				roomLists2.get(i).bg.setVisible(false);
			}
			if(roomLists2.size()<=3){
				roomLists2.get(i).setPosition(0, 180-i*60);
			}else{
				roomLists2.get(i).setPosition(0, (roomLists2.size()-1-i)*60);
			}
			groupList2.addActor(roomLists2.get(i));
		}
		scrollPane2.layout();
        scrollPane2.setWidget(groupList2);
	}
	/**
	 * Same layout as layoutScrollPane1, for type 3.
	 */
	public void layoutScrollPane3(){
		for(int i=0;i<roomLists3.size();i++){
			if(i%2==0){
				roomLists3.get(i).bg.setVisible(true);
			}else{
				roomLists3.get(i).bg.setVisible(false);
			}
			if(roomLists3.size()<=3){
				roomLists3.get(i).setPosition(0, 180-i*60);
			}else{
				roomLists3.get(i).setPosition(0, (roomLists3.size()-1-i)*60);
			}
			groupList3.addActor(roomLists3.get(i));
		}
		scrollPane3.layout();
        scrollPane3.setWidget(groupList3);
	}
	/**
	 * Same layout as layoutScrollPane1, for the tournament rows of type 4.
	 */
	public void layoutScrollPane4(){
		for(int i=0;i<roomLists4.size();i++){
			if(i%2==0){
				roomLists4.get(i).bg.setVisible(true);
			}else{
				roomLists4.get(i).bg.setVisible(false);
			}
			if(roomLists4.size()<=3){
				roomLists4.get(i).setPosition(0, 180-i*60);
			}else{
				roomLists4.get(i).setPosition(0, (roomLists4.size()-1-i)*60);
			}
			groupList4.addActor(roomLists4.get(i));
		}
		scrollPane4.layout();
        scrollPane4.setWidget(groupList4);
	}
	/**
	 * Same layout as layoutScrollPane1, for the private rows of type 5.
	 */
	public void layoutScrollPane5(){
		for(int i=0;i<roomLists5.size();i++){
			if(i%2==0){
				roomLists5.get(i).bg.setVisible(true);
			}else{
				roomLists5.get(i).bg.setVisible(false);
			}
			if(roomLists5.size()<=3){
				roomLists5.get(i).setPosition(0, 180-i*60);
			}else{
				roomLists5.get(i).setPosition(0, (roomLists5.size()-1-i)*60);
			}
			groupList5.addActor(roomLists5.get(i));
		}
		scrollPane5.layout();
        scrollPane5.setWidget(groupList5);
	}
	

	/**
	 * Sorts rooms by maximum buy-in, largest first, with ties broken by more playing users first;
	 * for example (100,1), (200,0), (100,2) become (200,0), (100,2), (100,1).
	 */
	public void roomLists_paixu(List<Room> list){  //排序
		Collections.sort(list, new Comparator<Room>() {
			@Override
			public int compare(Room lhs, Room rhs) {
				int max1 = lhs.getMaxBuyIn();
				int max2 = rhs.getMaxBuyIn();
				int playinguser1 = lhs.getPlayingUsers();
				int playinguser2 = rhs.getPlayingUsers();
				
				// Equal buy-ins compare users: more users give -1, equal users give 0 and fewer
				// give 1.
				if (max1 == max2) {
					return (playinguser1 >= playinguser2) ? (playinguser1 == playinguser2 ? 0 : -1) : 1;
				}
				return max1 >= max2 ? -1 : 1;
			}
		});
	}
	
	/**
	 * Completes and hides the loading page, then opens a ConnectActor for the room id at element
	 * 1.
	 */
	@Override
	public void backToRoom(JSONArray array) {
		loadingPage.complete();
		loadingPage.hide();
		System.out.println("收到断线重联命令了");
		try {
			String roomId = array.getString(1);
			ConnectActor connectActor = new ConnectActor(game,this,roomId);
			stage.addActor(connectActor);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Element 2 is the remaining online time and element 1 the reward shown by ScoreLight; each
	 * call counts one more award in SettingP.onlineCount.
	 */
	@Override
	public void getScore(JSONArray cmdInfo) {
		try {
			// The online time set here is what the tick Group in the constructor counts down while
			// onlineCount stays below 4.
			SettingP.onlineTime = cmdInfo.getInt(2);
			SettingP.onlineCount++;
			// onlineAward is created by the login award reply or by the first chest click.
			onlineAward.getScore();
			if(cmdInfo.getInt(2)==0){
				chest.setNoTime();
			}else{
				chest.setTime();
			}
			// The first award adds task m1 and the second adds m5; later awards add no task.
			if(SettingP.onlineCount==1){
				TaskMgr.explanationIn.add("m1", 1);
			}else if(SettingP.onlineCount==2){
				TaskMgr.explanationIn.add("m5", 1);
			}
			new ScoreLight(game, stage, cmdInfo.getInt(1));
			game.sokcetIoClient.emit("[19]");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Marks the screen locked, completes loading, then after one second copies the room fields
	 * from the object at element 1 into game and switches to GameMainScreen.
	 */
	@Override
	public void joinRoom(final JSONArray cmdInfo) {
		// isLock is a static field of GameScreenBase, set here and cleared after the screen
		// switch.
		GameScreenBase.isLock = true;
		loadingPage.complete();
		game.isMycreator = false;
		// The one second delay keeps the completed loading page visible before the switch.
		Timer.schedule(new Timer.Task() {
			
			@Override
			public void run() {
				JSONObject object;
				try {
					object = cmdInfo.getJSONObject(1);
					Assets.isStartGame = object.getBoolean("isStart");
					Assets.waitCount = object.getInt("waitSize");
					game.roomType = object.getInt("roomType");
					game.roomId = object.getString("roomId");
					game.roomEachPoint = object.getInt("point");
					game.ownTime = object.getInt("combineTime");
					game.isReconnect = object.getBoolean("isReConnect");
					game.handNumber = "";
					game.handNumber = object.optString("handNumber");
					// For private rooms (type 5) the player is marked as creator when ownId
					// matches the user's name; other types take iconList instead.
					if(object.getInt("roomType")==5){
						String ownId = object.getString("ownId");
						if(ownId.equals(Assets.selfInfo.getName())){
							game.isMycreator = true;
						}else{
							game.isMycreator = false;
						}
					}else{
						// iconList is set to null first, so a missing key leaves it null rather
						// than keeping the value from an earlier room.
						game.iconList = null;
						game.iconList = object.optJSONArray("iconList");
					}
					game.taxRate = object.optString("taxRate");
					game.ownTime = object.getInt("combineTime");
					
					game.setScreen(new GameMainScreen(game));
					loadingPage.hide();
					GameScreenBase.isLock = false;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, 1.0f);
		
	}

	/**
	 * A registered user gets the loading page with the start message; otherwise the registration
	 * popup is closed.
	 */
	@Override
	public void saiShiBegin() {
		if(Assets.selfInfo.isBaomingSaishi()){
			Assets.selfInfo.setBaomingSaishi(false);
			loadingPage.setMsg(OFCGame.myBundle.get("CompetitionBegin"));
			loadingPage.show();
		}else{
			baoMingActor.closeBaoming();
		}
	}

	/**
	 * Reads the event fields from the object at element 1 into game right away, then after 0.5
	 * seconds removes the registration popup and switches to SaishiGameMainScreen.
	 */
	@Override
	public void saiShiBegin(final JSONArray cmdInfo) {
		GameScreenBase.isLock = true;
		try {
			// A JSONException leaves the fields read so far set and still schedules the switch
			// below.
			JSONObject d1 = cmdInfo.getJSONObject(1);
			Assets.isStartGame = d1.getBoolean("isStart");
			Assets.waitCount = d1.getInt("waitSize");
			game.roomType = d1.getInt("roomType");
			game.roomId = d1.getString("roomId");
			game.iconList = d1.optJSONArray("iconList");
			game.roomEachPoint = d1.getInt("point");
			game.saisaiId = d1.getString("eventId");
			game.increatPointTime = d1.getInt("increatePointTime");
			game.roomAllJiangci = d1.getString("award");
			game.ownTime = d1.getInt("combineTime");
			Assets.isReConnect = d1.getBoolean("isReConnect");
			game.roomSaishiAllPersons = d1.getInt("playerCount");
			game.roomBaoMingFei = d1.getInt("buy");
			game.currentPointIncreateTime = d1.optInt("currentPointIncreateTime");
			game.nextPoint = d1.getInt("nextPoint");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		loadingPage.complete();
		Timer.schedule(new Timer.Task() {
			
			@Override
			public void run() {
				if(baoMingActor!=null){
					baoMingActor.remove();
					baoMingActor.dipose();
				}
				loadingPage.hide();
				game.setScreen(new SaishiGameMainScreen(game));
				GameScreenBase.isLock = false;
			}
		}, 0.5f);
	}
	
	@Override
	public Group getRootGroup() {
		return stage.getRoot();
	}
	
	//过滤房间
	private List<Room> getFitleRoom(List<Room> list){
		// Returns a new list with the rooms the two checkboxes allow, treating 3 playing users as
		// a full table and 0 as empty; for users [0,1,3], both checked give [1], full only gives
		// [0,1], empty only gives [1,3], and neither gives all three.
		List<Room> newList = new ArrayList<Room>();
		for (int i = 0; i < list.size(); i++) {
			// The checkbox state is read again for every room, but it does not change during the
			// loop.
			if(fullTables.getName().equals("true")&&EmptyTabels.getName().equals("true")){
				//隐藏满桌和空桌
				if(list.get(i).getPlayingUsers()!=3 && list.get(i).getPlayingUsers()>0){
					newList.add(list.get(i));
				}
				System.out.println("--------------------1");
			}else if(fullTables.getName().equals("true")&&!EmptyTabels.getName().equals("true")){
				//只显示未满的桌
				if(list.get(i).getPlayingUsers()!=3)
					newList.add(list.get(i));
				System.out.println("--------------------2");
			}else if(!fullTables.getName().equals("true")&&EmptyTabels.getName().equals("true")){
				//隐藏空桌
				if(list.get(i).getPlayingUsers()!=0)
				newList.add(list.get(i));
				System.out.println("--------------------3");
			}else if(!fullTables.getName().equals("true")&&!EmptyTabels.getName().equals("true")){
				// 不过滤，全部显示
				newList.addAll(list);
				// With neither box checked the whole list is copied on the first pass and returned
				// at once; an empty input skips the loop and returns an empty list.
				return newList;
			}
		}		
		return newList;
	}

	/**
	 * Lays out a filtered room list with the same row rules as layoutScrollPaneN; the parameter
	 * groupList1 hides the field of that name, so it lays out whichever group is passed.
	 */
	private void addRoomToGroup(Group groupList1 ,List<Room> roomLists){
		// Three or fewer rooms keep the 240 pixel height with rows from y 180 down; more rooms set
		// the height to n*60 with row 0 at the top.
		if(roomLists.size()<=3){
			groupList1.setSize(762, 240);
			for(int i=0;i<roomLists.size();i++){
				if(i%2==0){
					roomLists.get(i).bg.setVisible(true);
				}else{
					roomLists.get(i).bg.setVisible(false);
				}				
				roomLists.get(i).setPosition(0, 180-i*60);
				groupList1.addActor(roomLists.get(i));
			}
		}else{
			groupList1.setSize(762, roomLists.size()*60);			
			for(int i=0;i<roomLists.size();i++){
				if(i%2==0){
					roomLists.get(i).bg.setVisible(true);
				}else{
					roomLists.get(i).bg.setVisible(false);
				}
				// Four rooms give y 180, 120, 60, 0 in a 240 high group.
				roomLists.get(i).setPosition(0, (roomLists.size()-1-i)*60);
				groupList1.addActor(roomLists.get(i));
			}		
		}
	}
	
	/*
	* 刷新界面，勾选显示
	* */
	public void refreshTables(){
		// Rebuilds the visible list for types 1 to 3 from the full roomListsN using the checkbox
		// filter; other types are left unchanged.
		List<Room> mRoomsListFull = null;
		switch (game.roomType) {						
		case 1:
			// clear() takes the row actors out of the group without disposing them, since the
			// rooms stay in roomListsN for the next filter.
			groupList1.clear();
			mRoomsListFull = getFitleRoom(roomLists1);
			addRoomToGroup(groupList1,mRoomsListFull);
			// The count badge shows the filtered count, while showTables keeps the last count
			// received.
			count1.setText(mRoomsListFull.size()+"");
			scrollPane1.layout();
			scrollPane1.setWidget(groupList1);
			break;
		case 2:
			groupList2.clear();
			mRoomsListFull = getFitleRoom(roomLists2);
			addRoomToGroup(groupList2,mRoomsListFull);
			count2.setText(mRoomsListFull.size()+"");
			scrollPane2.layout();
			scrollPane2.setWidget(groupList2);
			break;
		case 3:
			groupList3.clear();
			mRoomsListFull = getFitleRoom(roomLists3);
			addRoomToGroup(groupList3,mRoomsListFull);
			count3.setText(mRoomsListFull.size()+"");
			scrollPane3.layout();
			scrollPane3.setWidget(groupList3);
			break;
		default:
			break;
		}		
	}

	/**
	 * Quick start for the current type: types 1 to 3 show the loading page and emit [39,type],
	 * type 4 opens registration for the best tournament, and other types do nothing.
	 */
	protected void quickStartClick(int type) {
		int myscore = Assets.selfInfo.getScore();
		System.out.println("click fastStart");
		switch (type) {
		// The loading page stays shown until a join or error callback completes it.
		case 1:
			
			loadingPage.setMsg(OFCGame.myBundle.get("enterroom"));
			loadingPage.show();
			game.sokcetIoClient.emit("[39,1]");
			break;
		case 2:
			
			loadingPage.setMsg(OFCGame.myBundle.get("enterroom"));
			loadingPage.show();
			game.sokcetIoClient.emit("[39,2]");  
			break;
		case 3:
			loadingPage.setMsg(OFCGame.myBundle.get("enterroom"));
			loadingPage.show();
			game.sokcetIoClient.emit("[39,3]");
			break;
		// Tournaments qualify when the score covers the registration fee and getBeginOrNot is not
		// 1.
		case 4:
			System.out.println("myscore:-----"+myscore);
			List<TounamentRoom> list = new ArrayList<TounamentRoom>();
			for(int i=0;i<roomLists4.size();i++){
					if (myscore >= roomLists4.get(i).getBaoMingFei() && roomLists4.get(i).getBeginOrNot()!=1) {
						list.add(roomLists4.get(i));
					}
			}
			// With no qualifying tournament a message is shown and nothing is emitted.
			if(list.size() == 0){
				OFCGame.showMessage(OFCGame.myBundle.get("noSuitable"), stage.getRoot());
				return;
			}
			//按照还差多少人开始比赛排序
			TournamentRanking(list);
			
			// The tournament id is sent as a quoted JSON string inside the message.
			game.sokcetIoClient.emit("[70,\""+list.get(0).getId()+"\"]");
			System.out.println("发送70:" + list.get(0).getId());
			//取排序后的第一个
			baoMingActor = new BaoMingActor(game,this,list.get(0).getId(),list.get(0).getAllCout(),list.get(0).getBaoMingFei(),
					list.get(0).getQiShiscore(),list.get(0).getChushiEachPoint(),list.get(0).getAddPointTime(),
					list.get(0).getJiangci(),list.get(0).getBeginOrNot(),gameTips);	
			stage.addActor(baoMingActor);
			break;
		default:
			break;
		}

	}
	/**
	 * Seconds gathered by the tick Group in the constructor toward the next one-second step of
	 * SettingP.onlineTime.
	 */
	private float statetime = 0f;
	/**
	 * The registration popup opened by quickStartClick for type 4; the registration callbacks act
	 * on it.
	 */
	public BaoMingActor baoMingActor;
	LanguageActor languageActor;
	private ImageTextButton logout;
	/**
	 * The current room builder popup, removed by buildeRoom on success and then set to null.
	 */
	BuildeRoomActor builde;
	private ImageTextButton function;
	private BitmapFont diamondBf;
	private Helper helper;
	/**
	 * At most one shop view is kept; goShop and dispose free it.
	 */
	private ShopView shopView;
	SuiLvActor suiLvActor;

	/**
	 * The last clock text shown, compared each frame against Util.getCurrentTime.
	 */
	String timeStr;
	/**
	 * Sorts tournaments by seats still open, fewest first, so the one nearest to starting comes
	 * first: 6 seats with 4 registered leaves 2, ahead of one with 5 open.
	 */
	private void TournamentRanking(List <TounamentRoom> list){
		Collections.sort(list,new Comparator<TounamentRoom>() {
			@Override
			public int compare(TounamentRoom o1, TounamentRoom o2) {
				// Remaining seats are the total count minus the registration count.
				int play1 = o1.getAllCout() - o1.getBaomingCount();
				int play2 = o2.getAllCout() - o2.getBaomingCount();
				if(play1 < play2){
					return -1;
				}else if(play1 > play2){
					return 1;
				}else{
					return 0;
				}
			}
		});
	}
	/**
	 * Picks a room to join from the list: first a room with 1 or 2 players whose minimum buy-in is
	 * below the score, then an empty room under the same buy-in rule, and otherwise the first
	 * room; it emits [1,roomType,id].
	 */
	public void quickjoin123(List <Room> roomlist, int myscore) {
		if (roomlist.size() == 0) {
			OFCGame.showMessage("please wait update!", stage.getRoot());
			return;
		}
		
		// Partly filled tables win over empty ones because this loop runs first and returns on the
		// first match.
		for(int i=0;i<roomlist.size();i++){
			if(roomlist.get(i).getMinBuyIn()<myscore 
					&& (roomlist.get(i).getPlayingUsers()==2 || roomlist.get(i).getPlayingUsers()==1)){
				loadingPage.setMsg(OFCGame.myBundle.get("enterroom"));
				loadingPage.show();
				game.sokcetIoClient.emit("[1,"+game.roomType+","+roomlist.get(i).getId()+"]");
				System.out.println("发送进入房间["+1+","+game.roomType+","+roomlist.get(i).getId()+"]");
				return;
			}
		}
		// The empty-table pass runs only when no partly filled table matched.
		for(int i=0;i<roomlist.size();i++){
			if(roomlist.get(i).getMinBuyIn()<myscore && roomlist.get(i).getPlayingUsers()==0){
				loadingPage.setMsg(OFCGame.myBundle.get("enterroom"));
				loadingPage.show();
				game.sokcetIoClient.emit("[1,"+game.roomType+","+roomlist.get(i).getId()+"]");
				System.out.println("发送进入房间["+1+","+game.roomType+","+roomlist.get(i).getId()+"]");
				return;
			}
		}
		// The fallback joins the first room even when its buy-in is above the score; the
		// empty-list check above keeps index 0 valid.
		loadingPage.setMsg(OFCGame.myBundle.get("enterroom"));
		loadingPage.show();
		game.sokcetIoClient.emit("[1,"+game.roomType+","+roomlist.get(0).getId()+"]");
		System.out.println("发送进入房间[1,"+game.roomType+","+roomlist.get(0).getId()+"]");
	}
}
