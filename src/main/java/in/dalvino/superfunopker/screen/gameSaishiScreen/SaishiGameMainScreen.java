/*
 * Builds and runs the tournament table screen. The constructor first resets the static placement
 * state that SaishiGameLogic and the slot listeners share, then lays out an 800x480 stage: the
 * title panel, the result and ranking panels, this player's clickable card slots and the two
 * opponents' slot images. Clicking a slot while a card is selected (Assets.cardObject) records a
 * slot/card pair in tiJiaoCard. sendtiJiao, or noTimeleave on timeout, turns those pairs into a
 * command-3 message on the socket client. show wires input and creates gl, render ticks gl and
 * refreshes the clock, countdown and submit button, and the server callbacks below mostly forward
 * to gl.
 */
package in.dalvino.superfunopker.screen.gameSaishiScreen;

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
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.BgActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.ExitRoom;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.myRedKuai;
import in.dalvino.superfunopker.screen.gameRoomScreen.logic.SaishiGameLogic;
import in.dalvino.superfunopker.screen.gameSaishiScreen.saishiScreenActors.SaishiRankingGroup;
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

public class SaishiGameMainScreen extends GameScreenBase {

	private OFCGame game;
	private Stage stage;
	/**
	 * Created in show, not in the constructor, so render and every callback that reaches gl must
	 * not run before show has been called, or they throw NullPointerException.
	 */
	public SaishiGameLogic gl;

	public static AllSetting allSetting;
	public static ExitRoom exitRoom;
	/**
	 * Two full-stage layers. groupIndex1 is added to the stage first, so it draws beneath
	 * groupIndex2. Submitted slots and cards are re-parented into groupIndex1 so they sink below
	 * the open slots and the submit button.
	 */
	public static Group groupIndex1, groupIndex2; 
	/**
	 * Created at y=485, just above the 480-high stage, so it starts out of view.
	 */
	public static Image  putCardQi;

	public Image leftArrow,rightArrow,lookBg; 
	public static  Group resoultGroup_for_scroll;
	public static ScrollPane  resoultScrollPanel;
	public static  Group resoultScrollGroup,waitGroup;
	/**
	 * Submit button. It stays hidden until render finds it is this player's turn, and render
	 * enables it only when the placed-card count fits the dealt-card count.
	 */
	public static ImageTextButton tiJiao;
	
	
	public static boolean isMySitJoinGame=false;						//我是否入座游戏中
	/**
	 * Keyed by card name. Each value is the two-element array [slot name, card name] for a card
	 * placed in one of the 13 row slots. A card moved to a top slot is taken back out.
	 */
	public static Map<String, JSONArray> tiJiaoCard=new HashMap<String, JSONArray>();
	/**
	 * LinkedHashMap keeps insertion order 31..35, 21..25, 11..13. noTimeleave relies on this to
	 * fill the bottom row first.
	 */
	public static Map<String,myRedKuai> mapMyTuKuai=new LinkedHashMap<String,myRedKuai>();
	/**
	 * y of the face-down discard stack. Each discarded card adds 2, and the constructor resets it
	 * to 104.
	 */
	public static float noNeedCardHeighth=104;						//不需要出的牌的高度
	/**
	 * Five hidden holding slots named 41..45. A card placed here is kept out of the submission and
	 * stored in SaishiGameLogic.MyPutcardMap instead.
	 */
	public static myRedKuai[] MyTuKuaiTop=new myRedKuai[5];			//自己的近战区

	/**
	 * Per-row card lists for this player and the two opponents, emptied by the constructor along
	 * with the other statics.
	 */
	public static List<String> myFirstDunList=new ArrayList<String>();
	public static List<String> mySecondDunList=new ArrayList<String>();
	public static List<String> myThirdDunList=new ArrayList<String>();

	public static List<String> leftFirstDunList=new ArrayList<String>();
	public static List<String> leftSecondDunList=new ArrayList<String>();
	public static List<String> leftThirdDunList=new ArrayList<String>();
	
	public static List<String> rightFirstDunList=new ArrayList<String>();
	public static List<String> rightSecondDunList=new ArrayList<String>();
	public static List<String> rightThirdDunList=new ArrayList<String>();

	/**
	 * Scaled copies of the cards this player has discarded, in discard order. Their index decides
	 * each card's spot when the pile is fanned out.
	 */
	public static List<CardObject> myThrowCardList=new ArrayList<CardObject>();
	/**
	 * True while the discard pile is fanned out face up, false while it is stacked face down.
	 */
	public static boolean isShowThrowCard=false;

	/**
	 * The statics above outlive any one screen instance, so every one of them is reset here before
	 * the new stage is built. Otherwise cards and slots from the previous table would leak into
	 * this one.
	 */
	public SaishiGameMainScreen(OFCGame game) {
		super(game, ScreenType.SaiShi);
		Assets.selfHaveTime=true;
		isMySitJoinGame=false;
		tiJiaoCard.clear();
		mapMyTuKuai.clear();
		noNeedCardHeighth=104;
		Assets.cardObject=null;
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
		isShowThrowCard=false;

		this.game = game;
		// StretchViewport fixes the world at 800x480, and every hard-coded position in this class
		// is in those units.
		stage = new Stage(new StretchViewport(800, 480));
		groupIndex1 = new Group();
		groupIndex2 = new Group();
		groupIndex1.setSize(800f, 480f);
		groupIndex2.setSize(800f, 480f);
		stage.addActor(groupIndex1);
		stage.addActor(groupIndex2);
		//time
		timeStr=Util.getCurrentTime();
		// The string passed concatenates the texts later drawn in typeFont, plus the digits and
		// fixed letters. Labels that use this font are built only from those pieces and numbers.
		typeFont= Assets.getFontByString(OFCGame.myBundle.get("id")+":"+"["+game.roomId+"]"+OFCGame.myBundle.get("base")+":"+game.roomEachPoint+" "+OFCGame.myBundle.get("point")+OFCGame.myBundle.get("nextRound")+OFCGame.myBundle.get("levelUpSpeed")+OFCGame.myBundle.get("seconds")+"("+game.increatPointTime+")"+OFCGame.myBundle.format("time", game.ownTime)+OFCGame.myBundle.get("base")+":"+game.roomEachPoint+" "+OFCGame.myBundle.get("point")+"0123456789"+"SuperFunOFC-Tournament"+timeStr+OFCGame.myBundle.get("point")+OFCGame.myBundle.format("time", game.ownTime)+"0123456789HappyOFCwithPineappleTournabmentTURBOClassicPrivate$/Point[].,:", 16);
		// Right-aligned 5 units from the bottom-right corner, using the label's width at creation.
		locateTime=new Label(timeStr, new LabelStyle(typeFont, new Color(0.5294118f, 0.80784315f, 0.6039216f, 1f)));
		locateTime.setPosition(800f-locateTime.getWidth()-5f, 5f);

		//大标题
		String [] titleInfos={"SuperFun OFC-Tournament",OFCGame.myBundle.get("id")+":"+"["+game.roomId+"]","","",OFCGame.myBundle.get("levelUpSpeed")+":"+game.increatPointTime+OFCGame.myBundle.get("seconds"),""};
		bgActor=new BgActor(SettingP.getCurrentSkin(), "SuperFun OFC-Tournament");
		groupIndex1.addActor(bgActor);
		//点击隐藏桌面标题
		Group titleGroupClick=new Group();
		titleGroupClick.setSize(262, 33);
		titleGroupClick.setPosition((800f-titleGroupClick.getWidth())/2f, 447);
		groupIndex2.addActor(titleGroupClick);
		
		Group titleGroup=new Group();
		// NinePatch borders are left 44, right 44, top 2, bottom 56. Only the centre stretches
		// when the box is sized to 204x100.
		Image titleInfoKuang=new Image(new NinePatch(Assets.gameMainScreenAtas_OFC.findRegion("titleInfoKuang"),44,44,2,56));
		LabelStyle titleInfoStyle=new LabelStyle(typeFont, new Color(0.9019608f, 0.9019608f, 0.9019608f, 1f));
		//ID
		Label labelId=new Label(OFCGame.myBundle.get("id")+":"+"["+game.roomId+"]", titleInfoStyle);
		//当前底注
		nowEachPoint=new Label(OFCGame.myBundle.get("base")+":"+Util.addDouHao(game.roomEachPoint+"")+" "+OFCGame.myBundle.get("point"), titleInfoStyle);
		//所有时点
		combimeTime=new Label(OFCGame.myBundle.format("time", game.ownTime), titleInfoStyle);
		//加速速率
		Label levelRaiseSpeed=new Label(OFCGame.myBundle.get("levelUpSpeed")+":"+game.increatPointTime+OFCGame.myBundle.get("seconds"), titleInfoStyle);
		//下一级
		nextRoundCombineTime=new Label(OFCGame.myBundle.get("nextRound")+Util.addDouHao(game.nextPoint+"")+" "+OFCGame.myBundle.get("point")+" ", titleInfoStyle);
		//加速时点  
		daojishi=new Label("("+game.currentPointIncreateTime+")", titleInfoStyle);
		// Seconds left until the base rises. render counts it down once per second and
		// increatPointTime resets it.
		daojishiNumber=game.currentPointIncreateTime;
		labelId.setWidth(204);
		labelId.setAlignment(Align.center);
		nowEachPoint.setWidth(204);
		nowEachPoint.setAlignment(Align.center);
		combimeTime.setWidth(204);
		combimeTime.setAlignment(Align.center);
		levelRaiseSpeed.setWidth(204);
		levelRaiseSpeed.setAlignment(Align.center);
		labelId.setPosition(0, 80);
		nowEachPoint.setPosition(0, 60);
		combimeTime.setPosition(0, 40);
		levelRaiseSpeed.setPosition(0, 20);
		// Centres the two labels together in the 204-wide box. For example, widths 150 and 30 give
		// x=(204-150-30)/2=12 for nextRoundCombineTime and 162 for daojishi.
		nextRoundCombineTime.setPosition((204f-nextRoundCombineTime.getWidth()-daojishi.getWidth())/2f, 0);
		daojishi.setPosition(nextRoundCombineTime.getX()+nextRoundCombineTime.getWidth(), 0);
		titleInfoKuang.setSize(204, 100);
		titleGroup.addActor(titleInfoKuang);
		titleGroup.setSize(204, 100);
		titleGroup.setPosition((800f-titleGroup.getWidth())/2f, 348f);
		
		titleGroup.addActor(labelId);
		titleGroup.addActor(nowEachPoint);
		titleGroup.addActor(combimeTime);
		titleGroup.addActor(levelRaiseSpeed);
		titleGroup.addActor(nextRoundCombineTime);
		titleGroup.addActor(daojishi);
		//速度图标
		String activity=game.iconList.optString(0);
		if(activity.equals("fast"))
		{
			Image light=new Image(Assets.gameCenterAtlas.findRegion("light"));
			light.setScale(0.8f);
			light.setPosition(25, 80);
			titleGroup.addActor(light);
		}else if(activity.equals("superfast"))
		{
			Image light1=new Image(Assets.gameCenterAtlas.findRegion("light"));
			light1.setScale(0.8f);
			light1.setPosition(10, 80);
			Image light2=new Image(Assets.gameCenterAtlas.findRegion("light"));
			light2.setScale(0.8f);
			light2.setPosition(25, 80);
			titleGroup.addActor(light1);
			titleGroup.addActor(light2);
		}else if(!activity.equals("normal"))
		{
			if(activity.equals("slow"))
			{
				Image yinliao=new Image(Assets.gameCenterAtlas.findRegion("coffee"));
				yinliao.setScale(0.8f);
				yinliao.setPosition(25, 80);
				titleGroup.addActor(yinliao);
			}else if(activity.equals("superslow"))
			{
				Image coffee=new Image(Assets.gameCenterAtlas.findRegion("yinliao"));
				coffee.setScale(0.8f);
				coffee.setPosition(25, 80);
				titleGroup.addActor(coffee);
			}else if(activity.contains("pic"))
			{
				Image pic=new Image(Assets.gameCenterAtlas.findRegion(activity));
				pic.setScale(0.8f);
				pic.setPosition(25, 80);
				titleGroup.addActor(pic);
			}
		}
		groupIndex1.addActor(titleGroup);
		
		
		
		//网站
		Label netAddress=new Label("http://www.studio.example", new LabelStyle(typeFont, new Color(0.5294118f, 0.80784315f, 0.6039216f, 1f)));
		netAddress.setPosition((800f-netAddress.getWidth())/2f, 5f);
		groupIndex1.addActor(netAddress);
		//当前时间
		groupIndex1.addActor(locateTime);
		putCardQi=new Image(Assets.gameMainScreenAtas_OFC.findRegion("putCardQi"));
		putCardQi.setPosition((800f-putCardQi.getWidth())/2f, 485f);
		groupIndex1.addActor(putCardQi);
		
		//===========结果面板

		resoultScrollGroup=new Group();
		// x=765 leaves only a 35-unit strip, holding the arrows, inside the 800-wide stage.
		// leftArrow slides the group in to 523 and rightArrow back out to 765.
		resoultScrollGroup.setPosition(800f-35f, 8f);
		leftArrow=new Image(Assets.gameMainScreenAtas_OFC.findRegion("leftArrow"));
		rightArrow=new Image(Assets.gameMainScreenAtas_OFC.findRegion("rightArrow"));
		lookBg=new Image(Assets.gameMainScreenAtas_OFC.findRegion("banmian"));
		resoultGroup_for_scroll=new Group();
		resoultGroup_for_scroll.setSize(255f, 75f);
		resoultScrollPanel=new ScrollPane(resoultGroup_for_scroll);
		resoultScrollGroup.setSize(lookBg.getWidth(), lookBg.getHeight());
		resoultScrollPanel.setSize(255, 75);
		resoultScrollPanel.setPosition(50, 22);
		leftArrow.setPosition(0, 46);
		// Both arrows share one spot, and only one is visible at a time.
		rightArrow.setPosition(0, 46);
		resoultScrollGroup.addActor(lookBg);
		resoultScrollGroup.addActor(resoultScrollPanel);
		//一旁按钮
		resoultScrollGroup.addActor(leftArrow);
		resoultScrollGroup.addActor(rightArrow);
		rightArrow.setVisible(false);
		
		/////// 排行榜
		saishiRankingGroup=new SaishiRankingGroup(game);
		// x=820 is past the right edge of the stage, so the ranking panel starts hidden until
		// rankingBtn_group moves it to 300.
		saishiRankingGroup.setPosition(820, 15);
		stage.addActor(saishiRankingGroup);
		
		///========= 等待提示声明
		waitGroup=new Group();
		Image waitBg=new Image(Assets.gameMainScreenAtas_OFC.findRegion("waitBg"));
		waitGroup.setSize(waitBg.getWidth(), waitBg.getHeight());
		// Positioned inside resoultScrollGroup, so it moves with the result panel.
		waitGroup.setPosition(125, 90);
		resoultScrollGroup.addActor(waitGroup);
		
		
		//旁观队列
		Group grouplook=new Group();
		String font="";
		for(int i=0;i<Assets.lookList.size();i++)
		{
			font+=Assets.lookList.get(i);
		}
		
		//旁观名单所需字体
		bf=Assets.getFontByString(OFCGame.myBundle.get("rankingResult")+OFCGame.myBundle.get("waitSeat")+font+"0123456789abc/等坐座人无", 18);
		LabelStyle style=new LabelStyle( bf, Color.WHITE);
		// 25 units per name, for example three names give height 75 with labels at y=0, 25 and 50.
		grouplook.setSize(230,Assets.lookList.size()*25 );
		for(int i=0;i<Assets.lookList.size();i++)
		{
			Label lookLabel=new Label(Assets.lookList.get(i),style);
			lookLabel.setPosition(20, i*25);
			grouplook.addActor(lookLabel);
		}
		
		//排行
		litleFont=Assets.getFontByString(OFCGame.myBundle.get("rankingResult")+"0123456789", 14);
		rankingBtn_group=new Group();
		Image rankingBtn=new Image(Assets.gameMainScreenAtas_OFC.findRegion("rankingBtnE"));
		Group ra=new Group();
		Label rankingL=new Label(OFCGame.myBundle.get("rankingResult"),new LabelStyle(litleFont,new Color(1f,0.9843137f,0.5058824f,1f)));
		rankingL.setAlignment(Align.center);
		rankingL.setWidth(78);
		ra.setWidth(78);
		ra.addActor(rankingL);
		// rotateTo is an action, so the "ranking" caption turns vertical on the first stage act,
		// not here.
		ra.addAction(Actions.rotateTo(-90));
		ra.setPosition(35, 80);
		mymingci=new Label("",new LabelStyle(bf, Color.WHITE));
		mymingci.setWidth(20);
		mymingci.setAlignment(Align.center);
		mymingci.setPosition(17, 50);
		// Total entrant count. mymingci starts empty and is filled by saiShiRanking.
		allPersons=new Label(game.roomSaishiAllPersons+"",new LabelStyle(bf, Color.WHITE));
		allPersons.setWidth(20);
		allPersons.setAlignment(Align.center);
		allPersons.setPosition(17, 24);
		rankingBtn_group.setSize(rankingBtn.getWidth(), rankingBtn.getHeight()); 
		rankingBtn_group.addActor(rankingBtn);
		rankingBtn_group.addActor(ra);
		rankingBtn_group.addActor(mymingci);			//我的名次
		rankingBtn_group.addActor(allPersons);
		rankingBtn_group.setPosition(750, 50);
		//=========== 底牌
		for(int i=0;i<5;i++)
		{
			myRedKuai redArea=new myRedKuai();
			final Group redarea=redArea;
			Image image=new Image(Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
			redArea.setSize(image.getWidth(), image.getHeight());
			redArea.addActor(image);
			redArea.setPosition(277+i*49, 235);
			groupIndex2.addActor(redArea);
			redArea.setName((i+41)+"");
			MyTuKuaiTop[i]=redArea;
			MyTuKuaiTop[i].setVisible(false);
			redArea.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// A click does nothing unless a card is currently selected. The card is then
					// animated to the slot and the selection is cleared.
					if(Assets.cardObject!=null)
					{
						Assets.cardObject.addAction(Actions.moveTo(redarea.getX(),  redarea.getY(), 0.1f));
						Assets.cardObject.setPos(redarea.getName());

						Assets.cardObject.setPutIn(false);
						// Moving a card from a row slot to a holding slot withdraws its pair from
						// tiJiaoCard, so the submit count drops.
						if(tiJiaoCard.get(Assets.cardObject.getName())!=null)
						{
							tiJiaoCard.remove(Assets.cardObject.getName());
						}
						SaishiGameLogic.MyPutcardMap.put(Assets.cardObject.getName(), Assets.cardObject);
						Assets.cardObject.removehuidiao();
						Assets.cardObject=null;
					}

				}
			});
		}
		// This player's 13 row slots, in three rows. The slot name is the position string that
		// gets sent, and mapMyTuKuai stores the slots under those names.
		for(int i=0;i<13;i++)
		{
			if(i<5)
			{
				myRedKuai redArea=new myRedKuai();
				final Group redarea=redArea;
				Image image=new Image(Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setSize(image.getWidth(), image.getHeight());
				redArea.addActor(image);
				redArea.setPosition(277+i*49, 39);
				groupIndex2.addActor(redArea);
				// Bottom row: i=0..4 gives names 31..35 at y=39.
				redArea.setName((i+31)+"");
				mapMyTuKuai.put(redArea.getName(), redArea);
				redArea.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						System.out.println("x:"+redarea.getX()+",y:"+redarea.getY());

						if(Assets.cardObject!=null)
						{
							Assets.cardObject.addAction(Actions.moveTo(redarea.getX(),  redarea.getY(), 0.1f));
							Assets.cardObject.setPos(redarea.getName());

							// Pair sent to the server, holding the slot name and then the card
							// name. A second placement of the same card replaces its earlier pair
							// because the key is the card name.
							JSONArray info=new JSONArray();
							info.put(Assets.cardObject.getPos());
							info.put(Assets.cardObject.getName());
							tiJiaoCard.put(Assets.cardObject.getName(), info);

							Assets.cardObject.setPutIn(true);
							// The card is no longer held aside, so any MyPutcardMap entry for it
							// is dropped.
							if(SaishiGameLogic.MyPutcardMap.get(Assets.cardObject.getName())!=null)
							{
								SaishiGameLogic.MyPutcardMap.remove(Assets.cardObject.getName());
							}
							Assets.cardObject.removehuidiao();
							Assets.cardObject=null;
						}

					}
				});
			}else if(i>=5&&i<10)
			{
				myRedKuai redArea=new myRedKuai();
				final Group redarea=redArea;
				Image image=new Image(Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setSize(image.getWidth(), image.getHeight());
				redArea.addActor(image);
				redArea.setPosition(277+(i-5)*49, 104);
				groupIndex2.addActor(redArea);
				// Middle row: i=5..9 gives names 21..25 at y=104.
				redArea.setName((i+16)+"");
				mapMyTuKuai.put(redArea.getName(), redArea);
				redArea.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						System.out.println("x:"+redarea.getX()+",y:"+redarea.getY());

						if(Assets.cardObject!=null)
						{
							Assets.cardObject.addAction(Actions.moveTo(redarea.getX(),  redarea.getY(), 0.1f));
							Assets.cardObject.setPos(redarea.getName());

							JSONArray info=new JSONArray();
							info.put(Assets.cardObject.getPos());
							info.put(Assets.cardObject.getName());
							tiJiaoCard.put(Assets.cardObject.getName(), info);

							Assets.cardObject.setPutIn(true);
							if(SaishiGameLogic.MyPutcardMap.get(Assets.cardObject.getName())!=null)
							{
								SaishiGameLogic.MyPutcardMap.remove(Assets.cardObject.getName());
							}
							Assets.cardObject.removehuidiao();
							Assets.cardObject=null;
						}

					}
				});
			}else{
				myRedKuai redArea=new myRedKuai();
				final Group redarea=redArea;
				Image image=new Image(Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setSize(image.getWidth(), image.getHeight());
				redArea.addActor(image);
				// Top row has three slots starting at x=326, one 49-unit step right of the
				// five-slot rows, so it sits centred above them.
				redArea.setPosition(326+(i-10)*49, 169);
				groupIndex2.addActor(redArea);
				// i=10..12 gives names 11..13.
				redArea.setName((i+1)+"");
				mapMyTuKuai.put(redArea.getName(), redArea);
				redArea.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						System.out.println("x:"+redarea.getX()+",y:"+redarea.getY());

						if(Assets.cardObject!=null)
						{
							Assets.cardObject.addAction(Actions.moveTo(redarea.getX(),  redarea.getY(), 0.1f));
							Assets.cardObject.setPos(redarea.getName());

							JSONArray info=new JSONArray();
							info.put(Assets.cardObject.getPos());
							info.put(Assets.cardObject.getName());
							tiJiaoCard.put(Assets.cardObject.getName(), info);

							Assets.cardObject.setPutIn(true);
							if(SaishiGameLogic.MyPutcardMap.get(Assets.cardObject.getName())!=null)
							{
								SaishiGameLogic.MyPutcardMap.remove(Assets.cardObject.getName());
							}
							Assets.cardObject.removehuidiao();
							Assets.cardObject=null;
						}

					}
				});
			}
		}
		// Left opponent slots reuse the same 31..35 / 21..25 / 11..13 naming so
		// SaishiGameLogic.mapLeft can be looked up by the same position strings. They are plain
		// images in the lower layer and have no listeners.
		for(int i=0;i<13;i++)
		{
			if(i<5)
			{
				Image redArea=new Image(Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setPosition(8+i*49, 278);
				groupIndex1.addActor(redArea);
				redArea.setName((i+31)+"");
				SaishiGameLogic.mapLeft.put(redArea.getName(), redArea);
			}else if(i>=5&&i<10)
			{
				Image redArea=new Image(Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setName((i+16)+"");
				SaishiGameLogic.mapLeft.put(redArea.getName(), redArea);
				redArea.setPosition(8+(i-5)*49, 343);
				groupIndex1.addActor(redArea);	
			}else{
				Image redArea=new Image(Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setName((i+1)+"");
				SaishiGameLogic.mapLeft.put(redArea.getName(), redArea);
				redArea.setPosition(57+(i-10)*49, 408);
				groupIndex1.addActor(redArea);	
			}

		}
		// Right opponent slots, same naming, shifted to x=555 and stored in
		// SaishiGameLogic.mapRight.
		for(int i=0;i<13;i++)
		{
			if(i<5)
			{
				Image redArea=new Image(Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setName((i+31)+"");
				SaishiGameLogic.mapRight.put(redArea.getName(), redArea);
				redArea.setPosition(555+i*49, 278);
				groupIndex1.addActor(redArea);
			}else if(i>=5&&i<10)
			{
				Image redArea=new Image(Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setName((i+16)+"");
				SaishiGameLogic.mapRight.put(redArea.getName(), redArea);
				redArea.setPosition(555+(i-5)*49, 343);
				groupIndex1.addActor(redArea);	
			}else{
				Image redArea=new Image(Assets.gameMainScreenAtas_OFC.findRegion("cardKuang"));
				redArea.setName((i+1)+"");
				SaishiGameLogic.mapRight.put(redArea.getName(), redArea);
				redArea.setPosition(604+(i-10)*49, 408);
				groupIndex1.addActor(redArea);	
			}

		}
		ImageTextButtonStyle imageTextBtnstyle2 = new ImageTextButtonStyle();
		imageTextBtnstyle2.up = new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("sure"));
		imageTextBtnstyle2.down = new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC.findRegion("sureD"));

		// Font string covers the submit caption plus the fixed English button words.
		imageTextBtnstyle2.font=submitFont=Assets.getFontByString(OFCGame.myBundle.get("submit")+"SortbycolorSurepointWaitStandupCancelwait", 24);
		imageTextBtnstyle2.fontColor=Color.WHITE;
		tiJiao = new ImageTextButton(OFCGame.myBundle.get("submit"), imageTextBtnstyle2);
		tiJiao.padLeft(28).padBottom(5);
		tiJiao.setPosition(535, 130);
		
		
		
		// Hidden here. render shows it only during this player's turn while Assets.selfHaveTime
		// holds.
		tiJiao.setVisible(false);
		tiJiao.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				sendtiJiao();		
			}
		});
		groupIndex2.addActor(tiJiao);


		// These stage-level panels are added after the two layers, so they draw above them.
		resoultScrollGroup.setZIndex(48);
		resoultScrollGroup.setVisible(false);

		stage.addActor(resoultScrollGroup);
		stage.addActor(rankingBtn_group);
		// Settings panel with its "other" and exchange-card parts closed for this screen.
		allSetting = new AllSetting(game,new Image(),bgActor,null);
		allSetting.closeOther();
		allSetting.closeExchangeCard();
		stage.addActor(allSetting);
		allSetting.setZIndex(48);
		exitRoom = new ExitRoom(game);
		exitRoom.setPosition(0, 0);
		exitRoom.setZIndex(50);
		stage.addActor(exitRoom);
		addListener();
		// isShowTitle starts true, so the first tap moves titleGroup to y=490, above the stage,
		// and the next tap brings it back to 348.
		titleGroupClick.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				isShowTitle=!isShowTitle;
				if(isShowTitle)
				{
					titleGroup.addAction(Actions.moveTo((800f-titleGroup.getWidth())/2f, 348,0.2f));
				}else{
					titleGroup.addAction(Actions.moveTo((800f-titleGroup.getWidth())/2f, 490,0.2f));
				}
			}
		});
	}
	/**
	 * Auto-submit when time runs out. Cards still in SaishiGameLogic.putcardList are dropped into
	 * the first free row slots and sent without waiting for the player.
	 */
	public void noTimeleave() 
	{
		List<Object>msgs=new ArrayList<Object>();
		msgs.add(3);
		List<JSONArray> jsonArray=new ArrayList<JSONArray>();

		// Five dealt cards: each goes to the next slot not marked used, in mapMyTuKuai order. For
		// example, with 31 and 32 used, the cards land in 33, 34, 35, 21 and 22.
		if(SaishiGameLogic.putcardList.size()==5)
		{
			for(int i=0;i<5;i++)
			{
				for(myRedKuai value:mapMyTuKuai.values())
				{
					if(!value.isUsed())
					{
						SaishiGameLogic.putcardList.get(i).addAction(Actions.moveTo(value.getX(), value.getY(), 0.1f));
						SaishiGameLogic.putcardList.get(i).setPos(value.getName());
						JSONArray info=new JSONArray();
						info.put(SaishiGameLogic.putcardList.get(i).getPos());
						info.put(SaishiGameLogic.putcardList.get(i).getName());

						jsonArray.add(info);
						
						
						value.setUsed(true);
						// Re-parenting into the lower layer puts the filled slot and its card
						// beneath the still-open slots.
						groupIndex1.addActor(value);
						groupIndex1.addActor(SaishiGameLogic.putcardList.get(i));
						SaishiGameLogic.putcardList.get(i).setPutIn(true);
						break;
					}
				}
			}
		}else if(SaishiGameLogic.putcardList.size()==3)
		{
			// Three dealt cards: the first two are placed, and the third goes face down onto the
			// discard stack.
			for(int i=0;i<3;i++)
			{
				if(i!=2)
				{
					for(myRedKuai value:mapMyTuKuai.values())
					{
						if(!value.isUsed())
						{
							SaishiGameLogic.putcardList.get(i).addAction(Actions.moveTo(value.getX(), value.getY(), 0.1f));
							SaishiGameLogic.putcardList.get(i).setPos(value.getName());
							JSONArray info=new JSONArray();
							info.put(SaishiGameLogic.putcardList.get(i).getPos());
							info.put(SaishiGameLogic.putcardList.get(i).getName());
							
							jsonArray.add(info);
							value.setUsed(true);
							
							SaishiGameLogic.putcardList.get(i).setPutIn(true);
							groupIndex1.addActor(value);
							groupIndex1.addActor(SaishiGameLogic.putcardList.get(i));
							break;
						}
					}
				}else{
					// Raises the stack by 2 so this card sits just above the previous discard.
					noNeedCardHeighth+=2f;
					SaishiGameLogic.putcardList.get(i).addAction(Actions.moveTo(227, noNeedCardHeighth, 0.2f));
					SaishiGameLogic.putcardList.get(i).setDrawable(new TextureRegionDrawable(Util.getCard("cardBack")));
					groupIndex1.addActor(SaishiGameLogic.putcardList.get(i));
				}
				
			}
		}

		// ArrayList.toString gives text of the form "[3, [pair, pair, ...], 0]", each pair being a
		// slot/card JSON array.
		msgs.add(jsonArray);
		msgs.add(0);
		System.out.println("发送3:"+msgs.toString());
		game.sokcetIoClient.emit(msgs.toString());
		// Clears all per-turn selection state after sending, so a late click or submit has nothing
		// left to act on.
		SaishiGameLogic.MyPutcardMap.clear();
		for(int i=0;i<SaishiGameLogic.putcardList.size();i++)
		{
			SaishiGameLogic.putcardList.get(i).removehuidiao();
		}
		SaishiGameLogic.putcardList.clear();
		Assets.cardObject=null;
		SaishiGameLogic.myTurn=false;
		tiJiaoCard.clear();

	}
	/**
	 * Sends the player's placements as command 3. It returns without sending unless the number of
	 * pairs in tiJiaoCard fits the dealt-card count.
	 */
	public void sendtiJiao()
	{
		System.out.println("tiJiaoCard.size():"+tiJiaoCard.size());
		System.out.println("putcardList.size():"+SaishiGameLogic.putcardList.size()+",tiJiaoCard.size():"+tiJiaoCard.size());
		if(tiJiaoCard.size()==0)return; 
		// Dealt-count to required-placements table: 5 needs 5, 3 needs 2, 14 needs 13, 4 needs 4,
		// 1 needs 1. Other counts pass with any non-empty tiJiaoCard. render's enable logic
		// repeats this table, so both must change together.
		if(SaishiGameLogic.putcardList.size()==5&&tiJiaoCard.size()!=5)return;
		if(SaishiGameLogic.putcardList.size()==3&&tiJiaoCard.size()!=2)return;
		if(SaishiGameLogic.putcardList.size()==14&&tiJiaoCard.size()!=13)return;
		if(SaishiGameLogic.putcardList.size()==4&&tiJiaoCard.size()!=4)return;
		if(SaishiGameLogic.putcardList.size()==1&&tiJiaoCard.size()!=1)return;
		
		String infos="";
		List<JSONArray>list=new ArrayList<JSONArray>();
		// Pairs are collected in HashMap iteration order, not in the order the cards were placed.
		Iterator<Entry<String, JSONArray>>iter=tiJiaoCard.entrySet().iterator();
		while(iter.hasNext())
		{
			Entry<String, JSONArray>entry=iter.next();
			JSONArray val=entry.getValue();
			list.add(val);
		}

		try {
			for(int i=0;i<list.size();i++)
			{
				JSONArray info=list.get(i);
				// Joins the pairs with commas and no trailing comma. For example, two pairs give
				// "pairA,pairB".
				if(i==list.size()-1)
				{
					infos+=info;
				}else{
					infos+=info+",";
				}
				// info[0] is the slot name, which is also the mapMyTuKuai key. The slot is sunk
				// into the lower layer and marked used so noTimeleave skips it later.
				groupIndex1.addActor(mapMyTuKuai.get(info.getString(0)));
				mapMyTuKuai.get(info.getString(0)).setUsed(true);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Every dealt card, placed or not, loses its highlight and moves to the lower layer.
		for(int i=0;i<SaishiGameLogic.putcardList.size();i++)
		{
			SaishiGameLogic.putcardList.get(i).removehuidiao();
			groupIndex1.addActor(SaishiGameLogic.putcardList.get(i));
		}
		List<Object>msgs=new ArrayList<Object>();
		msgs.add(3);
		// infos is a String, so toString embeds it as-is, producing "[3, [pairA,pairB]]" with no
		// trailing field, unlike noTimeleave's message.
		msgs.add("["+infos+"]");
		System.out.println("发送3:"+msgs.toString());
		game.sokcetIoClient.emit(msgs.toString());
		return;

	}
	/**
	 * Replaces a discarded card with a quarter-size copy on the discard pile and gives that copy a
	 * click listener that toggles the pile between stacked face down and fanned face up.
	 */
	public static void setThrowCardListener(final CardObject card,float y)
	{
		final CardObject val=new CardObject(card.getName());
		// Origin is set before scaling so the 0.25 scale and later flip animations pivot on the
		// card's centre.
		val.setOrigin(val.getWidth()/2, val.getHeight()/2);
		val.setScale(0.25f);
		val.setPosition(card.getX(), card.getY());
		val.setName(card.getName());
		groupIndex2.addActor(val);
		
		// Throws NullPointerException if mapPlayers has no entry for this player's id.
		SaishiGameLogic.mapPlayers.get(Assets.selfInfo.getId()).getCards().add(val);
		
		myThrowCardList.add(val);
		
		card.remove();
		// The stack height grows by 2 per discard whether or not the pile is currently fanned out.
		noNeedCardHeighth+=2f;
		if(isShowThrowCard)
		{
			// When fanned out, the new card takes the next fan spot. For example, as the third
			// discard it goes to x=227-2*25=177, y=109.
			val.addAction(Actions.sequence(Actions.moveTo(227-(myThrowCardList.size()-1)*25, 109, 0.1f)));
		}else{
			val.addAction(Actions.moveTo(227, noNeedCardHeighth+y, 0.1f));
			val.setDrawable(new TextureRegionDrawable(Util.getCard("cardBack")));
		}
		val.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// Fan out: card i moves to x=227-i*25. The horizontal scale goes to 0, the face is
				// swapped in, and the scale returns, which looks like a flip.
				if(!isShowThrowCard)
				{
					for(int i=0;i<myThrowCardList.size();i++)
					{
						final int m=i;
						myThrowCardList.get(i).addAction(
								Actions.sequence(
								Actions.moveTo(227-i*25, 109, 0.1f)
								,Actions.scaleTo(0, 0.25f, 0.1f)
								,Actions.run(new Runnable() {
									@Override
									public void run() {
										myThrowCardList.get(m).setDrawable(new TextureRegionDrawable(Util.getCard(myThrowCardList.get(m).getName())));
									}
								})
								,Actions.scaleTo(0.25f, 0.25f, 0.1f)));
					}
				}else{
					// Collapse: each card returns to x=227, raised 2 per index, flipping back to
					// the card back in parallel with the move.
					for(int i=0;i<myThrowCardList.size();i++)
					{
						final int m=i;
						myThrowCardList.get(i).addAction(Actions.parallel(Actions.moveTo(227, 109+i*2, 0.1f),Actions.sequence(Actions.scaleTo(0, 0.25f, 0.1f),Actions.run(new Runnable() {
							@Override
							public void run() {
								myThrowCardList.get(m).setDrawable(new TextureRegionDrawable(Util.getCard("cardBack")));
							}
						}),Actions.scaleTo(0.25f, 0.25f, 0.1f))));

					}
				}
				isShowThrowCard=!isShowThrowCard;
			}
		});
	}
	private void addListener() {
		leftArrow.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Slides the result panel fully in and swaps which arrow is shown.
				resoultScrollGroup.addAction(Actions.moveTo(523, 8, 0.1f));
				leftArrow.setVisible(false);
				rightArrow.setVisible(true);
			}
		});
		rightArrow.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				resoultScrollGroup.addAction(Actions.moveTo(765, 8, 0.1f));
				leftArrow.setVisible(true);
				rightArrow.setVisible(false);
			}
		});
		// Toggles the ranking panel between off-stage x=820 and on-stage x=300 over 0.2 seconds.
		rankingBtn_group.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(isShowRanking)
				{
					saishiRankingGroup.addAction(Actions.moveTo(820, 15, 0.2f));
				}else{
					saishiRankingGroup.addAction(Actions.moveTo(300, 15, 0.2f));
				}
				isShowRanking=!isShowRanking;
			}
		});
	}

	boolean isShowRanking=false;					//是否显示排名
	boolean isShowTitle=true;
	InputMultiplexer multiplexer;
	/**
	 * The multiplexer is built once and reused on later show calls. The stage is added first, so
	 * UI actors see each event before the back-key handler.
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
						// Back scales exitRoom to full size over 0.2 seconds.
						exitRoom.addAction(Actions.scaleTo(1f, 1f, 0.2f));
					}
					// Returning false leaves the key event unconsumed.
					return false;
				}
			});
		}
		// Catching the back key keeps Android's back button from leaving the app, so the handler
		// above gets it instead.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(multiplexer);

	}

	@Override
	public Group getRootGroup() {
		return stage.getRoot();
	}

	@Override
	public void show() {
		initInput();
		// A new SaishiGameLogic is created on every show, after input is set up.
		gl = new SaishiGameLogic(stage, game);
		Log.e("CGameScreen", "show");
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// gl's timer advances with the frame delta before the stage acts.
		gl.timer.run(delta);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
		// Label text changes only when the formatted time string does.
		if(!timeStr.equals(Util.getCurrentTime()))			//重新赋值
		{
			timeStr=Util.getCurrentTime();
			locateTime.setText(timeStr);
		}
		// stateTime collects delta, and each time it reaches 1 the countdown drops by one,
		// stopping at 0. The overshoot is dropped, so 0.6 plus 0.6 ticks once and restarts from 0,
		// not from 0.2.
		stateTime+=delta;
		if(stateTime>=1)
		{
			stateTime=0;
			daojishiNumber--;
			if(daojishiNumber<=0)
			{
				daojishiNumber=0;
			}
			daojishi.setText("("+daojishiNumber+")");
		}
		// isMySitJoinGame decides which of exitRoom's two exit calls is made, once per frame.
		if(isMySitJoinGame)
		{
			exitRoom.sendPlayingExit();
		}else{
			exitRoom.sendNoReadyExit();
		}
		
		super.render(delta);
		// The submit button is visible only on this player's turn while Assets.selfHaveTime holds.
		// A vibrate call is made on every such frame while gl.self's operate time is below 10.
		if (gl.myTurn&&Assets.selfHaveTime) {
			if(gl.self.getOparateTime()<10)
			{
				Util.vibrate(2);
			}
			tiJiao.setVisible(true);
			if(tiJiaoCard.size()==0)
			{
				tiJiao.addAction(Actions.alpha(0.5f));
				tiJiao.setTouchable(Touchable.disabled);
			}else{
				// Same count table as sendtiJiao. A mismatch dims the button to alpha 0.5 and
				// makes it untouchable, and a match restores full alpha and touch.
				if(SaishiGameLogic.putcardList.size()==5&&tiJiaoCard.size()!=5)
				{
					tiJiao.addAction(Actions.alpha(0.5f));
					tiJiao.setTouchable(Touchable.disabled);
				}else if(SaishiGameLogic.putcardList.size()==3&&tiJiaoCard.size()!=2)
				{
					tiJiao.addAction(Actions.alpha(0.5f));
					tiJiao.setTouchable(Touchable.disabled);
				}else if(SaishiGameLogic.putcardList.size()==14&&tiJiaoCard.size()!=13)
				{
					tiJiao.addAction(Actions.alpha(0.5f));
					tiJiao.setTouchable(Touchable.disabled);
				}else if(SaishiGameLogic.putcardList.size()==4&&tiJiaoCard.size()!=4)
				{
					tiJiao.addAction(Actions.alpha(0.5f));
					tiJiao.setTouchable(Touchable.disabled);
				}else if(SaishiGameLogic.putcardList.size()==1&&tiJiaoCard.size()!=1)
				{
					tiJiao.addAction(Actions.alpha(0.5f));
					tiJiao.setTouchable(Touchable.disabled);
				}else{
					tiJiao.addAction(Actions.alpha(1f));
					tiJiao.setTouchable(Touchable.enabled);
				}
			}
		}else{
			tiJiao.setVisible(false);
		}
	}

	@Override
	public void resize(int width, int height) {
		// Third argument true recentres the camera on the 800x480 world.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
		Util.stopSound(Assets.fpSound);
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// gl is cleared and the stage disposed every time. The fonts, exitRoom and the ranking
		// panel are disposed only when SettingP.isChangeTable is false.
		gl.clearGame();
		if (SettingP.isChangeTable == false) {
			bf.dispose();
			if(exitRoom!=null)exitRoom.dispose();
			litleFont.dispose();
			typeFont.dispose();
			submitFont.dispose();
			saishiRankingGroup.dipose();
		}
		stage.dispose();
	}

	@Override
	public void hide() {
		// Hiding the screen disposes it, so it is not meant to be shown again after hide.
		dispose();
	}

	/**
	 * The server callbacks from here on hand their command array to the matching gl method. Only
	 * updateScorePoint, increatPointTime and saiShiRanking also update this screen's labels.
	 */
	@Override
	public void fantasyTijiao(JSONArray info) {
		gl.fantasyTijiao(info);
	}

	@Override
	public void fantasyInfo(JSONArray info) {
		gl.fantasyInfo(info);
	}

	@Override
	public void updateLevel(JSONArray cmdInfo) {
		gl.updateUsersLevel(cmdInfo);
	}

	@Override
	public void waitOtherTable() {
		gl.waitOthers();
	}
	

	@Override
	public void mathRoom(JSONArray cmdInfo) {
		// cmdInfo is not passed on.
		gl.matchRoom();
	}

	@Override
	public void saiShiOver(JSONArray cmdInfo) {
		gl.saishiOver(cmdInfo); 
	}

	@Override
	public void disConnection(JSONArray info) {
		gl.dealDisconnection(info);
	}

	@Override
	public void updateScorePoint(JSONArray cmdInfo) {
		// gl updates game.roomEachPoint and game.ownTime first, then the base and time labels are
		// redrawn from those fields.
		gl.updatePoint(cmdInfo);
		System.out.println("game.roomEachPoint:"+game.roomEachPoint+",game.ownTime:"+game.ownTime);
		nowEachPoint.setText(OFCGame.myBundle.get("base")+":"+Util.addDouHao(game.roomEachPoint+"")+" "+OFCGame.myBundle.get("point"));
		combimeTime.setText(OFCGame.myBundle.format("time", game.ownTime));
	}

	@Override
	public void setToWatch(JSONArray info) {
		gl.setWatch(info);
	}


	@Override
	public void gameStart(JSONArray info) {
		gl.startGame(info);
	}

	@Override
	public void timeOut() {
		gl.timeOut();
	}

	@Override
	public void removeUser(JSONArray cmdInfo) {
		// Removing a user is handled by the same gl.setWatch call as setToWatch.
		gl.setWatch(cmdInfo);
	}

	@Override
	public void exitRoom() {
		gl.exitRoom();
	}

	@Override
	public void gameOver(JSONArray cmdInfo) {
		gl.gameOver(cmdInfo);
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
	public void addUser(JSONArray cmdInfo) {
		gl.addUser(cmdInfo);
	}

	SaishiRankingGroup saishiRankingGroup;
	BitmapFont typeFont,bf,litleFont,submitFont;
	
	BgActor bgActor;				//桌面背景
	
	
	Label locateTime,nowEachPoint,combimeTime,nextRoundCombineTime,daojishi;
	String timeStr;
	float stateTime=0;
	int daojishiNumber;

	@Override
	public void increatPointTime(JSONArray cmdInfo) {
		try {
			int eachPoint=cmdInfo.getInt(1);
			int combineTime=cmdInfo.getInt(3);
			combimeTime.setText(OFCGame.myBundle.format("time", combineTime));
			nextRoundCombineTime.setText(OFCGame.myBundle.get("nextRound")+Util.addDouHao(eachPoint+"")+" "+OFCGame.myBundle.get("point")+" ");
			daojishiNumber=cmdInfo.getInt(2);
			if(!cmdInfo.getBoolean(4))
			{
				daojishiNumber=0;
			}
			// Nudges daojishi right by 3 when element 1 has three characters and by 6 when it has
			// four. Other lengths leave it where it was.
			if(cmdInfo.getString(1).length()==3)
			{
				daojishi.setX(nextRoundCombineTime.getX()+nextRoundCombineTime.getWidth()+3);
			}	
			if(cmdInfo.getString(1).length()==4)
			{
				daojishi.setX(nextRoundCombineTime.getX()+nextRoundCombineTime.getWidth()+6);
			}	
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds a JSON array of {username, score} objects from gl.listPlayers and prints it. The
	 * objects are parsed from concatenated text, so a nickname containing a double quote makes the
	 * JSONObject constructor throw, and that exception is caught and printed.
	 */
	private void setCompetitor(JSONArray cmdInfo) {
			try {
				JSONArray users=new JSONArray();
				for(int i=0;i<gl.listPlayers.size();i++)
				{
					UserActor user=gl.listPlayers.get(i);
					String userStr="{"+"\"username\":"+"\""+user.getNickName()+"\",\"score\":"+"\""+user.getUserScore()+"\"}";
					JSONObject obj=new JSONObject(userStr);
					users.put(obj);
				}
				System.out.println(users.toString());
		
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}


	Group rankingBtn_group;
	Label mymingci,allPersons;
	@Override
	public void saiShiRanking(JSONArray cmdInfo) {
		try {
			int myRanking=cmdInfo.getInt(1);
			JSONArray array=cmdInfo.getJSONArray(2);
			mymingci.setText(myRanking+"");
			saishiRankingGroup.update(myRanking,array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
