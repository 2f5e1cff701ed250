/*
 * Builds the rewards tab page, with an online-time tab and a login tab, and keeps both in step
 * with the counters in SettingP. The constructor loads the atlas and a font, builds the online
 * group, and then builds the login group inside the Group created during the online setup. Each
 * frame, act() either counts down SettingP.onlineTime or, once it is negative, grows the progress
 * bar and offers the next online reward. Each reward cell is an Awards group that goes from dimmed
 * and unfinished, to claimable, to claimed.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.SettingP;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖励页面
 * 
 */
public class AwardGroup extends BaseTabPage {

	/**
	 * 大图集
	 */
	private TextureAtlas atlas;

	/**
	 * 字体
	 */
	private BitmapFont labelFont;
	/**
	 * Set in initOnlineUI and initLoginAwardUI; labelFont comes from loadRes and is also used by
	 * every Awards cell.
	 */
	private BitmapFont receiveFont;
	private BitmapFont titleFont;


	/**
	 * 草background
	 */
	private Image cao;

	/**
	 * 进度条
	 */
	private Image proBar;

	/**
	 * 时间与分数标签
	 */
	private Label min,sec,wenzi,l_nextScore;

	/**
	 * 4个箭头
	 */
	private Image[] jianTous=new Image[4];
	/**
	 * Highlighted arrows stacked on the same spots as jianTous and hidden until their stage is
	 * reached.
	 */
	private Image[] h_jianTous=new Image[4];

	/**
	 * 金币
	 */
	private Image coins;

	/**
	 * Each array has four entries, one per reward cell. Online amounts pair with the 1, 5, 15 and
	 * 45 minute labels in initOnlineUI.
	 */
	public int[] onlineAwardScore = new int[]{ 200, 1000, 3000, 5000 };
	public int[] LoginAwardScore = new int[]{ 1000, 3000, 5000 ,8000};


	/**
	 * 管理奖励组
	 */
	private Table onlineawards,loginawards;
	/**
	 * 每个奖励
	 */
	private List<Awards> awardZones=new ArrayList<AwardGroup.Awards>();
	/**
	 * Login reward cells in display order; index loginCount-1 is the cell for the current login
	 * day.
	 */
	private List<Awards> loginZones=new ArrayList<AwardGroup.Awards>();


	/**
	 * The call order matters: initOnlineUI creates the loginAward group that initLoginAwardUI
	 * fills, and every UI step needs the atlas and labelFont from loadRes.
	 */
	public AwardGroup(int tabCouct,OFCGame game,String... tabTitles) {
		super(tabCouct,game,tabTitles);
		loadRes();
		initOnlineUI();
		initLoginAwardUI();
		setContext(online);
		setListener();
	}

	/**
	 * Tab 0 shows the online group and tab 1 the login group. Each handler sets both tabs' checked
	 * state so exactly one stays checked.
	 */
	private void setListener() {
		tabTitleList.get(0).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				setContext(online);
				tabTitleList.get(0).setChecked(true);
				tabTitleList.get(1).setChecked(false);
				super.clicked(event, x, y);
			}

		});

		tabTitleList.get(1).addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				setContext(loginAward);
				tabTitleList.get(0).setChecked(false);
				tabTitleList.get(1).setChecked(true);

				super.clicked(event, x, y);
			}
		});
	}


	/**
	 * The two swappable tab contents, both created in initOnlineUI.
	 */
	private Group online,loginAward;

	/**
	 * Builds the login tab: a centred title between two mirrored ornaments, the next-reward line,
	 * and four reward cells.
	 */
	private void initLoginAwardUI() {
		loginawards=new Table();
		loginawards.defaults().pad(10);
		loginawards.setSize(getContext().getWidth(), 190f);
		loginawards.setY(40);

		titleFont = Assets.getFontByString(OFCGame.myBundle.get("loginGift")+OFCGame.myBundle.get("onlineGift")+"LoginReward0123456789", 24);
		Label l_title=new Label(OFCGame.myBundle.get("loginGift"),new Label.LabelStyle(titleFont, Color.WHITE));


		Label l_nextDesc=new Label(OFCGame.myBundle.get("canRecevieTomor"),new Label.LabelStyle(labelFont, Color.WHITE));
		l_nextScore=new Label("5000",new Label.LabelStyle(titleFont, new Color(1,251/255f,129/255f,1)));
		l_nextDesc.setPosition(50, 225);
		l_nextScore.setPosition(l_nextDesc.getX()+l_nextDesc.getWidth()+10, 225);

		TextureRegion title = atlas.findRegion("loginAwardTitle");
		Image title_1=new Image(title);
		TextureRegion title2 = new TextureRegion(title);
		title2.flip(true, false);
		Image title_2=new Image(title2);

		// Centres the two ornaments, the title and two 10px gaps. For example, with a 600px
		// context, 50px ornaments and a 100px title: left = (600 - 220) / 2 = 190, so the
		// ornaments sit at 190 and 360.
		float left=(getContext().getWidth()-(title_1.getWidth()*2+20+l_title.getWidth()))/2;
		title_1.setPosition(left, 260);
		l_title.setPosition(title_1.getX()+title_1.getWidth()+10,260);
		title_2.setPosition(title_1.getX()+title_1.getWidth()+20+l_title.getWidth(),260);
		loginAward.addActor(title_1);
		loginAward.addActor(l_title);
		loginAward.addActor(title_2);
		loginAward.addActor(l_nextDesc);
		loginAward.addActor(l_nextScore);
		loginAward.addActor(loginawards);

		int i;
		// Cells 1 to 4 use LoginAwardScore[i-1]. Cells up to SettingP.loginCount start as claimed,
		// so a loginCount of 2 marks the first two.
		for (i = 1; i < 5; i++) {
			Awards award = new Awards(i,LoginAwardScore[i-1]);
			loginawards.add(award);
			loginZones.add(award);
			if(SettingP.loginCount>=i){
				award.showGeted();
			}
		}

		// Three dividers, one between each pair of the four table cells.
		for (i=0;i<3;i++) {
			Image xian = new Image(atlas.findRegion("shuxian"));
			xian.setHeight(148);
			xian.setPosition(181+i*167, 58);
			loginAward.addActor(xian);
		}
	}

	/**
	 * Shows the amount of the next login reward, capped at the last entry. A loginCount of 0 shows
	 * 1000 and a count of 5 shows 8000. loginCount must not be negative.
	 */
	public void resfreshNextScore(){
		int index=SettingP.loginCount;
		if(index>3){
			index=3;
		}
		l_nextScore.setText(LoginAwardScore[index]+"");
	}

	/**
	 * 加载资源
	 */
	private void loadRes() {
		atlas = new TextureAtlas(Gdx.files.internal("data/award/pack"));

		// The string given covers every bundle text and digit drawn with this font.
		labelFont = Assets.getFontByString(OFCGame.myBundle.get("received") + OFCGame.myBundle.get("couldReceive") + OFCGame.myBundle.get("receive") + OFCGame.myBundle.get("unfinished")+OFCGame.myBundle.get("canRecevieTomor")+ OFCGame.myBundle.get("loginGift") + "Unfinished0123456789ReceiveCanreceivetomorrow :", 20);
	}



	/**
	 * 初始化在线奖励UI
	 */
	private void initOnlineUI() {

		// Covers the countdown sentence, digits and time labels drawn with receiveFont.
		receiveFont = Assets.getFontByString(OFCGame.myBundle.get("receive") + OFCGame.myBundle.get("thereAre")+OFCGame.myBundle.get("minutes")+OFCGame.myBundle.get("gold")+ "金币还有分秒就可以领取奖励啦!0234156789min", 20);

		Label.LabelStyle style=new Label.LabelStyle(labelFont, Color.YELLOW);
		min = new Label("00", style);
		sec = new Label("00", style);

		wenzi = new Label(OFCGame.myBundle.get("thereAre"), new Label.LabelStyle(receiveFont, Color.WHITE));
		Label minutes = new Label(OFCGame.myBundle.get("minutes"), new Label.LabelStyle(receiveFont, Color.WHITE));
		Label receive = new Label(OFCGame.myBundle.get("receive"), new Label.LabelStyle(receiveFont, Color.WHITE));

		coins =new Image(atlas.findRegion("coins"));
		coins.setPosition(540, 391);

		onlineawards=new Table();
		onlineawards.defaults().pad(10);
		onlineawards.setSize(getContext().getWidth(), 190);
		onlineawards.setY(40);
		

		online = new Group();
		// loginAward is created here, not in initLoginAwardUI, which depends on it already
		// existing.
		loginAward = new Group();;

		cao = new Image(atlas.findRegion("cao"));
		cao.setPosition((getContext().getWidth()-cao.getWidth())/2, 250);
		online.addActor(cao);


		wenzi.setPosition(cao.getX(), cao.getY()+20);
		// Each part of the countdown sentence starts 10px after the right edge of the previous
		// one.
		min.setPosition(wenzi.getX()+wenzi.getWidth()+10, cao.getY()+20);
		minutes.setPosition(min.getX()+min.getWidth()+10, cao.getY()+20);
		sec.setPosition(minutes.getX()+minutes.getWidth()+10, cao.getY()+20);
		receive.setPosition(sec.getX()+sec.getWidth()+10, cao.getY()+20);

		// The 5px left and right edges stay unstretched, so the bar can widen without distorting
		// its ends.
		NinePatch patch = new NinePatch(atlas.findRegion("loadingbar"), 5, 5, 0, 0);
		proBar = new Image(patch);

		String[] mins = new String[]{ "1min", "5min", "15min", "45min"  };

		int i;
		for (i = 0; i < 4; i++) {
			Image jianTou = new Image(atlas.findRegion("jiantou1"));
			Image h_jianTou = new Image(atlas.findRegion("jiantou2"));

			jianTous[i]=jianTou;
			h_jianTous[i]=h_jianTou;

			// Arrows are spaced 164px apart from x=90, one per online reward stage.
			jianTou.setPosition(90 + i * 164, 235);
			h_jianTou.setPosition(90 + i * 164, 235);
			h_jianTou.setVisible(false);

			online.addActor(jianTou);
			online.addActor(h_jianTou);

			Label timeLabel = new Label(mins[i], new Label.LabelStyle(labelFont, Color.WHITE));
			// Centres the time label under its arrow by offsetting it by half the width
			// difference.
			timeLabel.setPosition(90 + i * 164-(timeLabel.getWidth()-jianTou.getWidth())/2, 210);
			online.addActor(timeLabel);
		}
		
		for(i=0;i<3;i++){
			Image xian=new Image(atlas.findRegion("shuxian"));
			xian.setPosition(181+i*167, 55);
			online.addActor(xian);
		}
		
		proBar.setPosition(cao.getX()+1, cao.getY());
		// Starts almost empty. showGetScoreBtn later resizes it in quarter steps of the grass
		// image's width.
		proBar.setWidth(10);
		online.addActor(proBar);
		online.addActor(onlineawards);
		online.addActor(wenzi);
		online.addActor(min);
		online.addActor(minutes);
		online.addActor(sec);
		online.addActor(receive);

		// Added to this page itself, not to either tab group.
		addActor(coins);

		// Cells 1 to 4 use onlineAwardScore[i-1] and start dimmed and unfinished.
		for (i = 1; i < 5; i++) {
			Awards award = new Awards(i,onlineAwardScore[i-1]);
			awardZones.add(award);
			onlineawards.add(award);
		}

	}

	/**
	 * Marks the online reward just counted as claimed. SettingP.onlineCount must be between 1 and
	 * 4.
	 */
	public void getScore(){
		awardZones.get(SettingP.onlineCount - 1).showGeted();
	}

	/**
	 * A non-negative onlineTime means the countdown is still running. A negative value means the
	 * current stage is reached.
	 */
	@Override
	public void act(float delta) {
		if(SettingP.onlineTime>=0){   			//时间限制
			showTime();
		}
		else if(SettingP.onlineTime<0) {		//进度更新
			showGetScoreBtn();
		}
		super.act(delta);
	}

	/**
	 * 显示时间限制
	 */
	public void showTime(){
		// Negative time is clamped to 0. For example, 125 seconds gives m=2 and s=5, shown as "02"
		// and "05"; 45 seconds shows "00" and "45".
		int time = SettingP.onlineTime<0?0:SettingP.onlineTime;
		int m = time / 60;

		if (m > 0){
			int s = time % 60;
			min.setText( (m >= 10 ? m : "0" + m) + "");
			sec.setText( (s >= 10 ? s : "0" + s) + "");
		}
		else{
			min.setText("00");
			int s = time;
			sec.setText( (s >= 10 ? s : "0" + s) + "");
		}
	}

	/**
	 * 显示每个进度条
	 */
	private void showGetScoreBtn() {
		// Runs only while stages remain, so onlineCount must be between 0 and 3 for the array and
		// list lookups. For example, onlineCount 1 widens the bar to half the grass width over
		// 0.2s, lights arrow 1 and makes cell 2 claimable.
		if (SettingP.onlineCount < awardZones.size() ) {
			showTime();
			proBar.addAction(Actions.sizeTo((SettingP.onlineCount+1)*1/4f*cao.getWidth(), proBar.getHeight(),0.2f));
			h_jianTous[SettingP.onlineCount].setVisible(true);
			awardZones.get(SettingP.onlineCount).showGetReward();
		}
	}



	/**
	 * Switches to the login tab and marks the current day's cell as claimed. SettingP.loginCount
	 * must be between 1 and 4.
	 */
	public void showLoginAward() {
		setContext(loginAward);
		tabTitleList.get(0).setChecked(false);
		tabTitleList.get(1).setChecked(true);
		loginZones.get(SettingP.loginCount-1).showGeted();
	}

	/**
	 * Same tab switch that a click on tab 0 performs.
	 */
	public void showOnlineAward(){
		setContext(online);
		tabTitleList.get(1).setChecked(false);
		tabTitleList.get(0).setChecked(true);
	}



/**
 * One reward cell, 148 by 172. Its coin image is picked by index, and its buttons below swap
 * between unfinished, claimable and claimed.
 */
class Awards extends Group{
	private Image coin,bg;

	/**
	 * 未完成图标
	 */
	private ImageTextButton noGet;
	private ImageTextButton rewardBtn;
	/**
	 * 领取按钮
	 */
	private ImageTextButton  getReward;

	/**
	 * 已领取图标
	 */
	private ImageTextButton geted;



	public Awards(int index, int score) {

		// The index runs from 1 to 4 and selects regions "coins1" to "coins4".
		coin = new Image(atlas.findRegion("coins"+index));
		setSize(148, 172);
		bg = new Image(atlas.findRegion("chipBg1"));
		// Centres the coin in a 143px-wide area and lifts it 10px above centre.
		coin.setPosition((143-coin.getWidth())/2, (172-coin.getHeight())/2+10);

		addActor(bg);
		addActor(coin);

		ImageTextButton.ImageTextButtonStyle style1 =new ImageTextButton.ImageTextButtonStyle(new TextureRegionDrawable(atlas.findRegion("notget")), new TextureRegionDrawable(atlas.findRegion("notget")), new TextureRegionDrawable(atlas.findRegion("notget")), labelFont);
		noGet =new ImageTextButton(OFCGame.myBundle.get("unfinished"), style1);
		noGet.setPosition((143-noGet.getWidth())/2+2, -50);
		addActor(noGet);
	
		ImageTextButton.ImageTextButtonStyle style3=new ImageTextButton.ImageTextButtonStyle(new TextureRegionDrawable(atlas.findRegion("red")), new TextureRegionDrawable(atlas.findRegion("red")), new TextureRegionDrawable(atlas.findRegion("red")), labelFont);
		style3.fontColor=Color.YELLOW;
		rewardBtn=new ImageTextButton(score+"",style3);
		rewardBtn.setPosition(15, 20);
		addActor(rewardBtn);

		ImageTextButton.ImageTextButtonStyle style =new ImageTextButton.ImageTextButtonStyle(new TextureRegionDrawable(atlas.findRegion("getBtn1")), new TextureRegionDrawable(atlas.findRegion("getBtn2")), new TextureRegionDrawable(atlas.findRegion("getBtn1")), labelFont);
		getReward =new ImageTextButton(OFCGame.myBundle.get("couldReceive"), style);
		getReward.setVisible(false);
		getReward.setPosition((143-getReward.getWidth())/2+2, -50);
		addActor(getReward);
		

		ImageTextButton.ImageTextButtonStyle style2 =new ImageTextButton.ImageTextButtonStyle(new TextureRegionDrawable(atlas.findRegion("green")), new TextureRegionDrawable(atlas.findRegion("green")), new TextureRegionDrawable(atlas.findRegion("green")), labelFont);
		geted =new ImageTextButton(score+"", style2);
		geted.setVisible(false);
		geted.setPosition((143-geted.getWidth())/2+2, -40);
		addActor(geted);
		
		getReward.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Claiming sends the message "[4]" through the game's socket client. The cell's
				// state only changes when showGeted is called.
				game.sokcetIoClient.emit("[4]");
				super.clicked(event, x, y);
			}
		});
		// Cells start at half opacity; both state methods restore full opacity.
		addAction(Actions.alpha(0.5f));

	}

	/**
	 * Highlights the background and swaps the unfinished marker for the claim button.
	 */
	public void showGetReward(){
		bg.setDrawable(new TextureRegionDrawable(atlas.findRegion("chipBg2")));
		addAction(Actions.alpha(1));
		noGet.setVisible(false);
		getReward.setVisible(true);
	}
	

	/**
	 * Final state: everything is hidden except the green amount button, and the default background
	 * is restored.
	 */
	public void showGeted(){
		bg.setDrawable(new TextureRegionDrawable(atlas.findRegion("chipBg1")));
		noGet.setVisible(false);
		addAction(Actions.alpha(1));
		getReward.setVisible(false);
		rewardBtn.setVisible(false);
		geted.setVisible(true);
	}


}



}
