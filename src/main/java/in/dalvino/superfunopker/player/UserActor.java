/*
 * Builds and runs one seated player's panel as a scene2d Group: background, avatar, score, level,
 * ready label, flag, platform icon, a countdown clock and effects for FantasyLand, KO and a
 * heartbeat. The constructor creates and lays out every child actor, places the clock and ready
 * label by seat index, and fades the whole panel in. Once startAct is set, act() runs the
 * countdown: oparateTime drops by one per elapsed second, and below 20 the label turns red, the
 * local player's device vibrates once and the clock shakes; the countdown stops at zero. Card and
 * info lists are emptied through clearInfo, and dispose releases the fonts and any downloaded
 * avatar texture.
 */
package in.dalvino.superfunopker.player;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.interfaces.AvatarRev;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements Disposable because it creates its own fonts and may create an avatar texture, which
 * are only released when dispose is called.
 */
public class UserActor extends Group implements Disposable {

	private Texture avatarTexture;
    /**
     * Highlight ring behind the avatar that pulses forever once built; it stays hidden until
     * showDiQuan and is hidden again by closeDiQuan.
     */
    public Image bgQuan;
	private BitmapFont nameBf, areaBf, userInfoBf;
	private Label userName, userScore_L,  fantasyLand;
	/**
	 * This class never adds to these three lists; clearInfo empties them together with the card
	 * and info lists.
	 */
	public List<String> firstDunNames = new ArrayList<String>(), secondDunNames = new ArrayList<String>(), 
			thirdDunNames = new ArrayList<String>();
	private int fistDun_type = 0;
	private int secondDun_type = 0;
	private int thirdDun_type = 0;
	private boolean isUserReady = false;
	private String nickName;
	private Label ready;
	public Image fold;
	private int illegalCount;
	private int fantasyCount;
	private int winCount;
	private int allCount;
	private int heartTime;
	/**
	 * Four corners around the panel that the FantasyLand stars travel: 0 bottom-left, 1
	 * bottom-right, 2 top-right, 3 top-left; star1 starts at corner 0 and star2 at the opposite
	 * corner 2.
	 */
	float[][] starPos = new float[][]{{-7, -7}, {195, -7},
			{195, 60}, {-7,60}};
	/**
	 * Collects frame time for the countdown; act takes one whole second off at a time so the
	 * leftover fraction carries into the next tick.
	 */
	float statetime = 0;
	private BitmapFont readyFont;
	/**
	 * Gates the countdown in act; act clears it when oparateTime reaches zero.
	 */
	public boolean startAct = false;
	/**
	 * Makes sure the shaking action is added to the clock only once per countdown;
	 * setClockGroupStop clears it again.
	 */
	public boolean isActionClock = false;
	/**
	 * Limits the local player's vibration to one per countdown until setVibrate(false) re-arms it.
	 */
	boolean isVibrate = false;
	Image disconnect, ko;
	private Image jiantou;
	private Group clockGroup;
	public Image star1, star2;
	private Image heart;
	private int secondDun, firstDun, thirdDun;
	private String area, avatarUrl, id;
	private int playerIndex, level, servecePos, userScore, diamondInt, inputMethod;
	/**
	 * Seconds left, shown in timeLabel; act decrements it while startAct is true.
	 */
	public int oparateTime;
	private float pos[];
	private Image bg, avatar;
	public Label timeLabel;
	private Label level_L;
	private String sex,mood;
	/**
	 * Actors in these lists are removed from their parents and the lists emptied by clearInfo.
	 */
	public List<Actor> allInfo = new ArrayList<>(), throwCards = new ArrayList<>();
	public List<CardObject> cards;
	OFCGame game;
	public UserActor(final String id, Image bg, final String nickName, final int userScore, String area, final float pos[],
                     int playerIndex, Stage stage, final OFCGame game, String avatarUrl, final int diamonds, int level,
                     int servecePos,String sex,String mood,int time,int inputMethod) {

		this.nickName = nickName;
		this.avatarUrl = avatarUrl;
		cards = new ArrayList<CardObject>();
		
		this.id = id;
		this.bg = bg;
		this.pos = pos;
		this.area = area.toLowerCase();
		diamondInt = diamonds;
		this.playerIndex = playerIndex;
		this.level = level;
		this.servecePos = servecePos;
		this.sex = sex;
		this.mood = mood;
		this.userScore = userScore;
		this.inputMethod = inputMethod;
		this.game = game;
		Image scoreImage;
		bgQuan = new Image(Assets.gameMainScreenAtas_OFC.findRegion("headQuan"));
		// Fades the ring to transparent over one second and back over one second, endlessly.
		bgQuan.addAction(Actions.forever(Actions.sequence(Actions.alpha(0, 1), Actions.alpha(1, 1))));
		nameBf = Assets.getFontByString("-01234556789zxcvbnasdfghjklqwertyuopFantasyLand*,"
				+ nickName + userName, 21);
		areaBf = Assets.getFontByString(area + "1234567890ABCDEFG:", 18);
		userInfoBf = Assets.getFontByString("Lv-0123456789" + area, 14);
		userScore_L = new Label(Util.addDouHao(userScore + "") + "",
				new Label.LabelStyle(nameBf, Color.YELLOW));
		scoreImage = new Image(Assets.gameCenterAtlas.findRegion("jinbiCounts"));
		scoreImage.setScale(0.8f);
		scoreImage.setPosition(65, 15);

        oparateTime = time;
        // Starts at the full time in dark grey; act switches it to red below 20 and
        // setTimeLabelColor restores the grey.
        timeLabel = new Label(time+"", new Label.LabelStyle(areaBf, new Color(0.11764706f, 0.11764706f, 0.11764706f, 1)));
		
		readyFont = Assets.getFontByString(OFCGame.myBundle.get("ready")+"0123456789", 36);
		ready = new Label(OFCGame.myBundle.get("ready"), new Label.LabelStyle(readyFont,
				Color.WHITE));
		ready.setVisible(false);
		
		avatar = new Image(Assets.gameMainScreenAtas_OFC.findRegion("head"));
		Image levelKuang = new Image(
				Assets.gameMainScreenAtas_OFC.findRegion("levelKuang"));
		Image clock = new Image(Assets.gameMainScreenAtas_OFC.findRegion("clockBg"));
		Image inputMethodImage;
		// Values 0 to 3 choose the android, pc, apple or ipad icon; any other value falls back to
		// the facebook region.
		if (inputMethod == 0) {
			inputMethodImage = new Image(
					Assets.gameMainScreenAtas_OFC.findRegion("android"));
		} else if (inputMethod ==1){
			inputMethodImage = new Image(
					Assets.gameMainScreenAtas_OFC.findRegion("pc"));
		} else if (inputMethod == 2) {
			inputMethodImage = new Image(
					Assets.gameMainScreenAtas_OFC.findRegion("apple"));
		} else if (inputMethod == 3) {
			inputMethodImage = new Image(
					Assets.gameMainScreenAtas_OFC.findRegion("ipad"));
		}else{
			inputMethodImage = new Image(
					Assets.gameMainScreenAtas_OFC.findRegion("facebook"));
		}
		
		
		inputMethodImage.setPosition(-10, 45);
		
		clock.setPosition(0, 0);

		timeLabel.setWidth(48);
		timeLabel.setAlignment(Align.center);
		timeLabel.setPosition(0,17);

		// The clock background and time label move and rotate as one; the centred origin makes the
		// shake in act and the reset in setClockGroupStop pivot about the middle.
		clockGroup = new Group();
		clockGroup.setSize(clock.getWidth(), clock.getHeight());
		clockGroup.addActor(clock);
		clockGroup.addActor(timeLabel);
		clockGroup.setOrigin(clockGroup.getWidth() / 2,
				clockGroup.getHeight() / 2);

		// The panel takes the background's size, which the KO image later uses to centre itself
		// horizontally.
		setSize(bg.getWidth(), bg.getHeight());

		bgQuan.setPosition(0, 5);
		bgQuan.setVisible(false);

		star1 = new Image(Assets.gameMainScreenAtas_OFC.findRegion("star5"));
		star2 = new Image(Assets.gameMainScreenAtas_OFC.findRegion("star6"));
		star1.setOrigin(star1.getWidth() / 2, star1.getHeight() / 2);
		star1.setPosition(starPos[0][0], starPos[0][1]);
		star2.setOrigin(star2.getWidth() / 2, star2.getHeight() / 2);
		star2.setPosition(starPos[2][0], starPos[2][1]);
		star1.setVisible(false);
		star2.setVisible(false);
		addActor(this.bg);
		addActor(bgQuan);
		addActor(userScore_L);
		addActor(scoreImage);
		addActor(ready);
		addActor(avatar);
		addActor(levelKuang);
		addActor(clockGroup);
		// An instant alpha action, so the clock starts half transparent.
		setClockAlpha(0.5f);
		addActor(inputMethodImage);
		Image guoqi;
		// Uses the flag region named after the lowercased area; when the flag atlas has no such
		// region the "hx" region is shown.
		if (this.area != "" && this.area != null
				&& Assets.flagAtlas.findRegion(this.area) != null) {
			guoqi = new Image(Assets.flagAtlas.findRegion(this.area));
		} else {

			guoqi = new Image(Assets.flagAtlas.findRegion("hx"));
		}
		disconnect = new Image(
				Assets.gameMainScreenAtas_OFC.findRegion("disconnection"));
		disconnect.setPosition(-1, 10);
		guoqi.setPosition(168, 46);
		addActor(guoqi);
		addActor(disconnect);

		// pos must hold at least two values, x then y.
		setPosition(pos[0], pos[1]);
		avatar.setSize(53, 53);
		// The name and FantasyLand labels sit 35 px apart in one group inside a 105x30 window;
		// only the one at y 0 lies in the window's frame, and showFantasyLand slides them to swap
		// places.
		userName = new Label(Util.getShortName(nickName),
				new Label.LabelStyle(nameBf, Color.WHITE));
		userName.setSize(105, 30);
		userName.setAlignment(Align.center);
		
		fantasyLand = new Label("FantasyLand", new Label.LabelStyle(nameBf, Color.YELLOW));
		fantasyLand.setSize(105, 30);
		fantasyLand.setAlignment(Align.center);
		
		level_L = new Label(" Lv  " + level, new Label.LabelStyle(userInfoBf,
				Color.WHITE));
		userName.setPosition(0, 0);
		fantasyLand.setPosition(0, -35);
		Group windowGroup = new Group();
		windowGroup.setSize(105, 30);
		windowGroup.addActor(userName);
		windowGroup.addActor(fantasyLand);
		
		Window window = new Window("", new Window.WindowStyle(nameBf, Color.WHITE, null));
		window.setSize(105, 30);
		window.addActor(windowGroup);
		window.setPosition(65, 40);
		avatar.setPosition(8, 12);
		userScore_L.setPosition(85, 12);
		levelKuang.setWidth(54);
		levelKuang.setPosition(8, 10);
		level_L.setPosition(10, 10);
		// Seats 0, 1 and 2 get their own ready and clock positions; any other index leaves both at
		// 0,0.
		if (playerIndex == 0) {
			ready.setPosition(322, 70);
			clockGroup.setPosition(235, 133);

		} else if (this.playerIndex == 1) {
			ready.setPosition(50, 140);
			clockGroup.setPosition(168, 200);
		} else if (this.playerIndex == 2) {
			ready.setPosition(93, 140);
			clockGroup.setPosition(-4, 200);
		}
		clockGroup.setTouchable(Touchable.disabled);
		
		addActor(level_L);
		addActor(window);
		// For the local player the avatar is copied from selfInfo and a hidden jiantou image is
		// added; for others jiantou stays null, so getJiantou returns null for them.
		if (Assets.selfInfo.getId().equals(id)) {
			setMyAvatar();

			jiantou = new Image(
					Assets.gameMainScreenAtas_OFC.findRegion("jiantou"));
			jiantou.setPosition((bg.getWidth() - jiantou.getWidth()) / 2+26, 43);
			addActor(jiantou);
			jiantou.setVisible(false);
		} else {
			getURLAvatar();

		}

		// Also makes the level label visible, since the disconnect icon and the level label are
		// shown alternately.
		hideDisconnect();
		addActor(star1);
		addActor(star2);
		
		ko = new Image(Assets.gameMainScreenAtas_OFC.findRegion("ko"));
		ko.setPosition((getWidth() - ko.getWidth()) / 2, 5);
        ko.setVisible(false);
        addActor(ko);
		// Sets the panel fully transparent at once, then fades it in over 1.5 seconds.
		addAction(Actions.sequence(Actions.alpha(0), Actions.alpha(1, 1.5f)));

	}

	public Image getJiantou() {
		return jiantou;
	}

	public void setJiantou(Image jiantou) {
		this.jiantou = jiantou;
	}

	public int getIllegalCount() {
		return illegalCount;
	}

	public void setIllegalCount(int illegalCount) {
		this.illegalCount = illegalCount;
	}

	public int getFantasyCount() {
		return fantasyCount;
	}

	public void setFantasyCount(int fantasyCount) {
		this.fantasyCount = fantasyCount;
	}

	public int getWinCount() {
		return winCount;
	}

	public void setWinCount(int winCount) {
		this.winCount = winCount;
	}

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public int getHeartTime() {
		return heartTime;
	}

	public void setHeartTime(int heartTime) {
		this.heartTime = heartTime;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public boolean isReady() {
		return isUserReady;
	}

	public int getFistDun_type() {
		return fistDun_type;
	}

	public void setFistDun_type(int fistDun_type) {
		this.fistDun_type = fistDun_type;
	}

	public Label getReady() {
		return ready;
	}

	public void setReady(Label ready) {
		this.ready = ready;
	}

	public int getSecondDun_type() {
		return secondDun_type;
	}

	public void setSecondDun_type(int secondDun_type) {
		this.secondDun_type = secondDun_type;
	}

	public int getThirdDun_type() {
		return thirdDun_type;
	}

	public void setThirdDun_type(int thirdDun_type) {
		this.thirdDun_type = thirdDun_type;
	}

	public int getServecePos() {
		return servecePos;
	}

	public void setServecePos(int servecePos) {
		this.servecePos = servecePos;
	}

	public Group getClockGroup() {
		return clockGroup;
	}

	public void setClockGroup(Group clockGroup) {
		this.clockGroup = clockGroup;
	}

	public int getFirstDun() {
		return firstDun;
	}

	public void setFirstDun(int firstDun) {
		this.firstDun = firstDun;
	}

	public int getSecondDun() {
		return secondDun;
	}

	public void setSecondDun(int secondDun) {
		this.secondDun = secondDun;
	}

	public int getThirdDun() {
		return thirdDun;
	}

	public void setThirdDun(int thirdDun) {
		this.thirdDun = thirdDun;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getDiamondInt() {
		return diamondInt;
	}

	public void setDiamondInt(int diamondInt) {
		this.diamondInt = diamondInt;
	}

	public int getOparateTime() {
		return oparateTime;
	}

	/**
	 * Updates only the number and label; the colour, startAct and the shake state are left as they
	 * are.
	 */
	public void setOparateTime(int oparateTime) {
		this.oparateTime = oparateTime;
		timeLabel.setText(oparateTime + "");
	}
	public void setTimeLabelColor(){
        timeLabel.getStyle().fontColor = new Color(0.11764706f, 0.11764706f, 0.11764706f, 1);
	}
	public Label getTimeLabel() {
		return timeLabel;
	}

	public void setTimeLabel(String timeLabel) {
		this.timeLabel.setText(timeLabel);
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
		level_L.setText("Lv  " + level);
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getMood() {
		return mood;
	}

	public void setMood(String mood) {
		this.mood = mood;
		
	}
	
	/**
	 * Undoes showFantasyLand: clears the endless actions, puts both labels and stars back at their
	 * start positions and hides the stars.
	 */
	public void closeFantasyLand(){
		userName.clearActions();
		fantasyLand.clearActions();
		userName.setPosition(0, 0);
		fantasyLand.setPosition(0, -35);
		star1.clearActions();
		star2.clearActions();
		star1.setPosition(starPos[0][0], starPos[0][1]);
		star2.setPosition(starPos[2][0], starPos[2][1]);
		star1.setVisible(false);
		star2.setVisible(false);
	}
	/**
	 * Repeats the same 10.6 s cycle for both labels: userName slides up out of view in 0.3 s while
	 * FantasyLand slides in from -35, each rests 5 s, then they swap back, so each text shows
	 * about 5.3 s. Each star turns a full circle every 2 s and moves one corner per second; star2
	 * starts two corners ahead, so the two stay diagonally opposite. Calling this twice stacks the
	 * actions; closeFantasyLand clears them.
	 */
	public void showFantasyLand() {
		star1.setVisible(true);
		star2.setVisible(true);
		userName.addAction(Actions.forever(Actions.sequence(Actions.moveTo(0F, 35F,0.3f),
				Actions.delay(5),
				Actions.moveTo(0F, -35F), Actions.moveTo(0F, 0F,0.3f),
				Actions.delay(5))));
		fantasyLand.addAction(Actions.forever(Actions.sequence(Actions.moveTo(0F, 0F,0.3f),
				Actions.delay(5), Actions.moveTo(0F, 35F,0.3f), Actions.moveTo(0F, -35F),
				Actions.delay(5))));
		star1.addAction(Actions.forever(Actions.rotateBy(-360, 2)));
		star1.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(starPos[1][0], starPos[1][1], 1f),
				Actions.moveTo(starPos[2][0], starPos[2][1], 1f),
				Actions.moveTo(starPos[3][0], starPos[3][1], 1f),
				Actions.moveTo(starPos[0][0], starPos[0][1], 1f))));
		star2.addAction(Actions.forever(Actions.rotateBy(-360, 2)));
		star2.addAction(Actions.forever(Actions.sequence(
				Actions.moveTo(starPos[3][0], starPos[3][1], 1f),
				Actions.moveTo(starPos[0][0], starPos[0][1], 1f),
				Actions.moveTo(starPos[1][0], starPos[1][1], 1f),
				Actions.moveTo(starPos[2][0], starPos[2][1], 1f))));
	}

	/**
	 * Shows the KO image at five times its size at once, then shrinks it to normal size over 0.4
	 * s.
	 */
	public void showKO() {
		ko.setVisible(true);
		ko.addAction(Actions.sequence(Actions.scaleTo(5, 5),
				Actions.scaleTo(1, 1, 0.4f)));
	}

	public void showDiQuan() {
		bgQuan.setVisible(true);
	}

	public void closeDiQuan() {
		bgQuan.setVisible(false);
	}

	public void showDisconnect() {
		disconnect.setVisible(true);
		level_L.setVisible(false);
	}

	public void hideDisconnect() {
		disconnect.setVisible(false);
		level_L.setVisible(true);
	}
	
	/**
	 * Creates the heart only on the first call; showHeartAction and stopHeartAction use heart
	 * directly, so this must be called before them.
	 */
	public void showHeart(){
		if (heart == null) {
			heart = new Image(Assets.gameMainScreenAtas_OFC.findRegion("heart"));
			heart.setOrigin(heart.getWidth()/2,
					heart.getHeight()/2);
			heart.setScale(0.5f);
			heart.setPosition(50, 25);
			addActor(heart);
		}
	}
	
	public void showHeartAction(){
		heart.clearActions();
		// Pulses the heart from scale 0.5 down to 0.2 and back, two seconds per cycle.
		heart.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.2f, 0.2f, 1f, Interpolation.sineIn),
				Actions.scaleTo(0.5f, 0.5f, 1f, Interpolation.sineIn))));
	}
	
	public void stopHeartAction(){
		heart.clearActions();
		heart.addAction(Actions.scaleTo(0.5f, 0.5f));
	}
	
	/**
	 * Only stores the time; the heart's display is not changed.
	 */
	public void updateHeart(int time){
		setHeartTime(time);
	}
	
	/**
	 * Clears the endless shake, rotates the clock back to 0 and allows act to add the shake again
	 * on the next countdown.
	 */
	public void setClockGroupStop() {
		clockGroup.clearActions();
		clockGroup.addAction(Actions.rotateTo(0));
		isActionClock = false;
	}

	public void setClockAlpha(float a) {
		clockGroup.addAction(Actions.alpha(a));
	}

	public boolean isVibrate() {
		return isVibrate;
	}

	public void setVibrate(boolean isVibrate) {
		this.isVibrate = isVibrate;
	}

	/**
	 * Example: at 60 frames per second, delta is about 0.0167, so after 60 frames statetime
	 * reaches 1, one second is taken off and the small remainder is kept. A single long frame of
	 * 2.5 s still takes off only one second; the rest is taken one second per frame on the next
	 * frames.
	 */
	@Override
	public void act(float delta) {
		if (startAct) {

			// count down one second at a time while time is left
			statetime += delta;
			// The oparateTime >= 1 check keeps the count from going below zero even if startAct
			// stays set.
			if (statetime >= 1 && oparateTime >= 1) {
				statetime -= 1;
				oparateTime--;
				timeLabel.setText(oparateTime + "");

				if (oparateTime < 20) {
					timeLabel.getStyle().fontColor = Color.RED;
					// Only the device owner's own seat vibrates, and only once because isVibrate
					// stays true.
					if (id.equals(Assets.selfInfo.getId())) {
						if (!isVibrate) {
							Util.vibrate(new long[]{0, 500, 500, 500}, -1);
							isVibrate = true;
						}
					}
					if (!isActionClock) {
						isActionClock = true;
						// Each cycle wobbles the clock five times between -5 and 5 degrees, 0.2 s
						// each, snaps it back to 0 and rests 1 s, so it shakes for one second
						// every two seconds until setClockGroupStop.
						clockGroup.addAction(Actions.forever(Actions.sequence(
								Actions.repeat(
										5,
										Actions.sequence(Actions.rotateTo(-5, 0.1f),
												Actions.rotateTo(5, 0.1f))),
										Actions.addAction(Actions.rotateTo(0)),
								Actions.delay(1))));

					}
				}
				// At zero the countdown stops; for seat 0 it also clears the shared
				// Assets.selfHaveTime flag.
				if (oparateTime == 0) {
					startAct = false;
					if (playerIndex == 0) {
						Assets.selfHaveTime = false;
					}

				}
			}

		}
		super.act(delta);
	}

	/**
	 * Formats seconds as minutes:seconds with a two-digit seconds part, e.g. 125 gives 2:05 and 60
	 * gives 1:00.
	 */
	public String countTime(int timeNumber) {
		int minite = timeNumber / 60;
		int miao = timeNumber % 60;
		return minite + ":" + (miao < 10 ? ("0" + miao) : (miao));
	}

	/**
	 * Only a URL that starts with "http" is fetched; otherwise the default head region stays in
	 * place.
	 */
	private void getURLAvatar() {
		System.out.println("avatarUrl:---" + avatarUrl);
		if (avatarUrl.indexOf("http") == 0) {
			Util.getLocalAvatar(avatarUrl, new AvatarRev() {

				@Override
				public void revBtype(final byte data[], final int len) {
					if (data != null) {

						// Creating the texture and swapping the drawable are posted to the render
						// thread with postRunnable, where libGDX requires GL work; a null result
						// leaves the default avatar.
						Gdx.app.postRunnable(new Runnable() {
							@Override
							public void run() {
								// The texture is kept in avatarTexture so dispose can release it.
								avatarTexture = Util.setImageDrawable(data, len,
										avatar);
								System.out.println("不是 默认头像.....");
								avatar.setDrawable(new TextureRegionDrawable(
										new TextureRegion(avatarTexture)));
							}
						});

					}

				}
			});
		} else {
			System.out.println("是默认头像");

		}
	}

	/**
	 * Shares the drawable of the player's own avatar image from selfInfo, so no texture is created
	 * here.
	 */
	public void setMyAvatar() {
		avatar.setDrawable(Assets.selfInfo.getAvatarImage().getDrawable());
	}

	public Image getAvatar() {
		return avatar;
	}

	public int getPlayerIndex() {
		return playerIndex;
	}

	public void setPlayerIndex(int playerIndex) {
		this.playerIndex = playerIndex;
	}

	public List<CardObject> getCards() {

		return cards;
	}

	public List<Actor> getThrowCards() {
		return throwCards;
	}

	public void setThrowCards(List<Actor> throwCards) {
		this.throwCards = throwCards;
	}

	public void setCards(List<CardObject> cards) {
		this.cards = cards;
	}

	public Image getBg() {
		return bg;
	}

	public void setBg(Image bg) {
		this.bg = bg;
	}

	public Label getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName.setText(userName);
	}

	public int getUserScore() {
		return userScore;
	}

	public void setUserScore(int score) {
		userScore_L.setText(Util.addDouHao(score + ""));
		this.userScore = score;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public float[] getPos() {
		return pos;
	}

	public void setPos(float[] pos) {
		this.pos = pos;
	}

	/**
	 * Removes every info, card and thrown-card actor from its parent, then empties all six lists;
	 * the list objects themselves are kept.
	 */
	public void clearInfo() {
		int i = 0;
		for (i = 0; i < allInfo.size(); i++) {
			allInfo.get(i).remove();
		}
		for (int j = 0; j < cards.size(); j++) {

			cards.get(j).remove();
		}
		for (i = 0; i < throwCards.size(); i++) {
			throwCards.get(i).remove();
		}
		firstDunNames.clear();
		secondDunNames.clear();
		thirdDunNames.clear();
		throwCards.clear();
		cards.clear();
		allInfo.clear();

	}

	/**
	 * Shows or hides the ready label and keeps isUserReady in step with it.
	 */
	public void setReady(boolean isReady) {
		Log.e("设置为准备", "set..........准备" + isReady);

		ready.setVisible(isReady);
		if (!isReady) {
			isUserReady = false;
		} else {
			isUserReady = true;
		}

	}

	/**
	 * Returns the label's text, which came from Util.getShortName(nickName) or setUserName, not
	 * the nickName field.
	 */
	public String getNameStr() {
		return userName.getText().toString();

	}

	/**
	 * Disposes the four fonts this panel created and the avatar texture only if one was
	 * downloaded; atlas regions used by the child images are left alone.
	 */
	@Override
	public void dispose() {
		nameBf.dispose();
		areaBf.dispose();
		userInfoBf.dispose();
		readyFont.dispose();
		if (avatarTexture != null) {
			avatarTexture.dispose();
		}
	}
}
