/*
 * Builds one 762×60 row of the game-hall room list, showing a room's id, speed, buy-in range,
 * stakes and seat occupancy, plus a join button. All layout and state are fixed in the constructor
 * from the values passed in. The constructor first picks a speed icon from the first entry of the
 * JSON array and a speed label from the speed value. It then restyles the button to "wait" when
 * the room is full, or to "stand by" when the player's score is outside the buy-in range. Clicking
 * the button shows the hall's loading page and emits an enter-room message over the game's socket
 * client.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.room;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Util;

import org.json.JSONArray;
import org.json.JSONException;

/** 房间列表小房间 */
public class Room extends Group implements Disposable {
	private int roomType;// 房型
	private String id;// 房间Id
	private int eachPoint;// 1分多少钱
	private int playingUsers;// 正在此房间游戏的人数
	private int speed;// 游戏速度，每步耗时
	private int maxBuyIn;// 最大买入

	private int minBuyIn;// 最小买入

	/**
	 * Only element 0 is read, as a string that picks the row's icon.
	 */
	JSONArray coffoe;
	
	/**
	 * Set true only by the constructor, when the player's score lies outside minBuyIn..maxBuyIn;
	 * the join click copies it into game.isClickStandBy.
	 */
	boolean  standBy;
	
	OFCGame game;
	
	GameCenterScreen centerScreen;
	
	public Image bg;
	private Label id_label;
	private Label playingUsers_label;
	private Label speed_label;
	private Label eachPoint_label;
	private Label min_max_BuyIn_label;
	private ImageTextButton joinButton;
	/**
	 * Static, so these two fonts are shared by every Room and built once.
	 */
	public static BitmapFont bf;
	public static BitmapFont joinbf;
	
	/** 上站待为1，房间满员等待为2，可直接加入为3 */
	private int joinLevel = 3;

	@SuppressWarnings("static-access")
	public Room(OFCGame game,GameCenterScreen centerScreen,int roomType,String id, int playingUsers, int speed, int eachPoint, int maxBuyIn, int minBuyIn,JSONArray coffoe) {
		this.game=game;
		this.centerScreen=centerScreen;
		this.id = id;
		this.roomType=roomType;
		this.eachPoint = eachPoint;
		this.playingUsers = playingUsers;
		this.speed = speed;
		this.maxBuyIn = maxBuyIn;
		this.minBuyIn = minBuyIn;
		this.coffoe=coffoe;
		// The group size matches the background image, so the row's bounds cover the whole strip.
		this.setSize(762f, 60f);
		bg = new Image(Assets.gameCenterAtlas.findRegion("whiteTiao"));
		bg.setSize(762, 60);
		// Only the first Room constructed builds the fonts. They are built from the localized
		// speed and button words plus fixed text, at sizes 16 and 20. Later rooms reuse them.
		if (this.bf == null) {
			this.bf = Assets.getFontByString(OFCGame.myBundle.get("slow")+OFCGame.myBundle.get("slowest")+OFCGame.myBundle.get("normal")+OFCGame.myBundle.get("superfast")+OFCGame.myBundle.get("fast")+"0123456789.13432657890/kMmJo---inWaitKFastSuperSlowNormal(90s).", 16);
			this.joinbf = Assets.getFontByString(OFCGame.myBundle.get("standBy")+OFCGame.myBundle.get("wait")+OFCGame.myBundle.get("joinRoom")+"JoinWaiting", 20);
		}
	
		// One style instance is shared by every label in the row.
		LabelStyle labelStyle = new LabelStyle(bf, Color.WHITE);
		// 创建列表
		id_label = new Label(id, labelStyle);

		// Three seat markers start grey and sit 26 units apart, at x 517, 543 and 569.
		Image Wantu1 = new Image(Assets.gameCenterAtlas.findRegion("grayDi"));
		Wantu1.setPosition(517f, 20f);

		Image Wantu2 = new Image(Assets.gameCenterAtlas.findRegion("grayDi"));
		Wantu2.setPosition(543f, 20f);

		Image Wantu3 = new Image(Assets.gameCenterAtlas.findRegion("grayDi"));
		Wantu3.setPosition(569f, 20f);

		// The first playingUsers markers turn yellow. For example, 2 players colours markers 1 and
		// 2 and leaves 3 grey. A count of 0, or any value outside 1..3, leaves all three grey.
		if (playingUsers == 1) {
			Wantu1.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("yellowDi")));
		} else if (playingUsers == 2) {
			Wantu1.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("yellowDi")));
			Wantu2.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("yellowDi")));
		} else if (playingUsers == 3) {
			Wantu1.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("yellowDi")));
			Wantu2.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("yellowDi")));
			Wantu3.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("yellowDi")));
		}

		String str="";
		String activity =null;
		// Reads the icon key from the first array element; a JSONException is only printed.
		try {
			activity = coffoe.getString(0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Matching is exact and case-sensitive. "fast" gives one light at x 10 and "superfast"
		// gives two, at x 10 and 25. "slow" and "superslow" give the coffee and yinliao images.
		// Any other key containing "pic" is used directly as an atlas region name. Unmatched keys
		// add no icon.
		if(activity.equals("fast")){
			Image fast = new Image(Assets.gameCenterAtlas.findRegion("light"));
			fast.setPosition(10f, 15f);
			this.addActor(fast);
		}else if(activity.equals("superfast")){
			Image fast1 = new Image(Assets.gameCenterAtlas.findRegion("light"));
			fast1.setPosition(10f, 15f);
			Image fast2 = new Image(Assets.gameCenterAtlas.findRegion("light"));
			fast2.setPosition(25f, 15f);
			this.addActor(fast1);
			this.addActor(fast2);
		}else if(activity.equals("normal")){
			// normal 不显示图标
		}else if(activity.equals("slow")){
			Image slow = new Image(Assets.gameCenterAtlas.findRegion("coffee"));
			slow.setPosition(15f, 15f);
			this.addActor(slow);
		}else if(activity.equals("superslow")){
			Image superslow = new Image(Assets.gameCenterAtlas.findRegion("yinliao"));
			superslow.setPosition(15f, 15f);
			this.addActor(superslow);
		}else if(activity.contains("pic")){
			Image pic=new Image(Assets.gameCenterAtlas.findRegion(activity));
			pic.setPosition(15f, 15f);
			this.addActor(pic);
		}
		
		// Maps the speed to a localized word: 60 superfast, 90 fast, 120 normal, 150 slow, 180
		// slowest. Any other value leaves str empty, so the speed column shows nothing.
		if (speed == 60) {
			str=OFCGame.myBundle.get("superfast");
		} else if (speed == 90) {
			str=OFCGame.myBundle.get("fast");
		} else if (speed == 120) {
			str=OFCGame.myBundle.get("normal");
		} else if (speed == 150) {
			str=OFCGame.myBundle.get("slow");
		} else if (speed == 180) {
			str=OFCGame.myBundle.get("slowest");
		}
		

		// Shown as "n/3", for example "2/3", matching the three seat markers.
		playingUsers_label = new Label(playingUsers+"/"+"3", labelStyle);
		speed_label = new Label(str +"", labelStyle);
		// A fixed width with centre alignment centres the text inside its column instead of
		// starting it at the label's x.
		speed_label.setWidth(129f);
		speed_label.setAlignment(Align.center);
		eachPoint_label = new Label( Util.numberToShort(eachPoint), labelStyle);
		eachPoint_label.setWidth(129f);
		eachPoint_label.setAlignment(Align.center);
		min_max_BuyIn_label = new Label(Util.numberToShort(minBuyIn) + "-" + Util.numberToShort(maxBuyIn), labelStyle);
		min_max_BuyIn_label.setWidth(90f);
		min_max_BuyIn_label.setAlignment(Align.center);
		ImageTextButtonStyle imageStyle = new ImageTextButtonStyle();
		imageStyle.up = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("joinbtn"));
		imageStyle.down = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("joinbtnD"));
		imageStyle.font = joinbf;
		imageStyle.fontColor = Color.WHITE;
		joinButton = new ImageTextButton(OFCGame.myBundle.get("joinRoom"), imageStyle);
		joinButton.setWidth(102f);
		// Columns run left to right: id at 50, speed at 125, buy-in range at 270, stakes at 380,
		// seat markers at 517–569, player count at 600 and the button at 640.
		id_label.setPosition(50f, 17f);
		playingUsers_label.setPosition(600f, 17f);
		speed_label.setPosition(125f, 17f);
		eachPoint_label.setPosition(380f, 17f);
		min_max_BuyIn_label.setPosition(270f, 17f);
		joinButton.setPosition(640, 10f);

		// bg is added before the labels, markers and button, so those draw over it.
		this.addActor(bg);
		this.addActor(id_label);
		this.addActor(Wantu1);
		this.addActor(Wantu2);
		this.addActor(Wantu3);
		this.addActor(playingUsers_label);
		this.addActor(speed_label);
		this.addActor(eachPoint_label);
		this.addActor(min_max_BuyIn_label);
		this.addActor(joinButton);

		// Clicking passes the stand-by flag to the game, shows the loading page with the
		// "enterroom" message, and emits [1,roomType,"id"]. For example, roomType 2 and id "105"
		// send [1,2,"105"]. The id is quoted in the emitted text but not in the printed log line.
		joinButton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(isStandBy()){
					Room.this.game.isClickStandBy=true;
				}else{
					Room.this.game.isClickStandBy=false;
				}
				Room.this.centerScreen.loadingPage.setMsg(OFCGame.myBundle.get("enterroom"));
				Room.this.centerScreen.loadingPage.show();
				Room.this.game.sokcetIoClient.emit("[1,"+Room.this.roomType+",\""+Room.this.id+"\"]");
				System.out.println("发送进入房间[1,"+Room.this.roomType+","+Room.this.id+"]");
			}
		});
		
		// A full room (3 players) switches the button to the wait images and text and sets join
		// level 2. The style object was created for this room alone, so other rows are unaffected.
		if (getPlayingUsers()==3) {
			getJoinButton().getStyle().up = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("waitBtn"));
			getJoinButton().getStyle().down = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("waitBtnD"));
			getJoinButton().setText(OFCGame.myBundle.get("wait"));
			setJoinLevel(2);			
		}
		// 分数不在买入范围内就上站待
		if (Assets.selfInfo.getScore()<getMinBuyIn()||Assets.selfInfo.getScore()>getMaxBuyIn()) {	
			getJoinButton().getStyle().up =new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("standby"));
			getJoinButton().getStyle().down = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("standbyD"));
			getJoinButton().setText(OFCGame.myBundle.get("standBy"));
			setStandBy(true);
			setJoinLevel(1);
		}
	}
	
	public boolean isStandBy() {
		return standBy;
	}

	public void setStandBy(boolean standBy) {
		this.standBy = standBy;
	}
	
	/**
	 * Maps a field name to an int. "type" returns speed, "entry" returns minBuyIn and "stakes"
	 * returns eachPoint. "joinRoom" and any unrecognised name both return joinLevel. The "id" case
	 * needs a numeric id, or parseInt throws NumberFormatException.
	 */
	public int getValueByfield(String field) {
		// id,type,entry,stakes,playingUser,joinRoom
		return field.equals("id") ? Integer.parseInt(id)
				: field.equals("type") ? speed
						: field.equals("entry") ? minBuyIn
								: field.equals("stakes") ? eachPoint
										: field.equals("playingUser") ? playingUsers
												: field.equals("joinRoom") ? joinLevel : joinLevel;
	}

	public ImageTextButton getJoinButton() {
		return joinButton;
	}

	/**
	 * Reassigns the field only; the button already added to the group stays in place.
	 */
	public void setJoinButton(ImageTextButton joinButton) {
		this.joinButton = joinButton;
	}

	public int getRoomType() {
		return roomType;
	}

	public void setRoomType(int roomType) {
		this.roomType = roomType;
	}

	public int getMinBuyIn() {
		return minBuyIn;
	}

	/**
	 * These setters change fields only; labels, button style and join level keep the values
	 * computed in the constructor.
	 */
	public void setMinBuyIn(int minBuyIn) {
		this.minBuyIn = minBuyIn;
	}

	public int getMaxBuyIn() {
		return maxBuyIn;
	}

	public void setMaxBuyIn(int maxBuyIn) {
		this.maxBuyIn = maxBuyIn;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPlayingUsers() {
		return playingUsers;
	}

	public void setPlayingUsers(int playingUsers) {
		this.playingUsers = playingUsers;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getEachPoint() {
		return eachPoint;
	}

	public void setEachPoint(int eachPoint) {
		this.eachPoint = eachPoint;
	}

	public int getJoinLevel() {
		return joinLevel;
	}

	public void setJoinLevel(int joinLevel) {
		this.joinLevel = joinLevel;
	}

	/**
	 * Releases nothing; the static fonts are shared across rooms and are not freed here.
	 */
	@Override
	public void dispose() {
	}
	
}
