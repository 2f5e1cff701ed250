/*
 * Draws one 762 by 60 row of the private room list and handles joining it. The constructor stores
 * the room data and builds labels for name, creator, minimum buy-in, per-point value and seat
 * count. It also fills up to three seat markers, adds a lock icon for password rooms, and styles
 * the join button by room fullness and the player's score. Clicking join either asks for a
 * password or sends the join request directly, then records this row and the stand-by flag on the
 * game object. getValueByfield exposes the row's numbers by field name.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.room;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.MD5;
import in.dalvino.superfunopker.util.Util;

public class PrivateRoom extends Group implements Disposable {
    /**
     * Shared by all rows and built once from the bundle texts the join button can show. dispose
     * releases only the per-row font, not this one.
     */
    public static BitmapFont joinbf;
    public Image bg;
    OFCGame game;
    GameCenterScreen centerScreen;
    boolean standBy;
    private Label id_label;
    /**
     * Join button state: 3 joinable, 2 room full, 1 score too low. getValueByfield reports it.
     */
    private int joinLevel = 3;
    private String id;//房间编号
    private int roomType;
    private int eachPoint;
    private int minBuyIn;
    private int playingUsers;
    private String roomName;
    private String rate;
    private boolean mima;
    private String combineCardTime;
    private String havaTime;
    private String creator;
    private BitmapFont bf;
    private Label min_BuyIn_label;
    private Label eachPoint_label;
    private Label playingUsers_label;
    private ImageTextButton joinButton;

    public PrivateRoom(OFCGame game, GameCenterScreen centerScreen, int roomType, String id,
                       String roomname, int playingUsers, int eachPoint, int minBuyIn,
                       String rate, boolean mima, String havaTime, String combineCardTime, String creator) {
        this.game = game;
        this.centerScreen = centerScreen;

        this.id = id;

        this.roomType = roomType;
        this.eachPoint = eachPoint;
        this.playingUsers = playingUsers;
        this.setMinBuyIn(minBuyIn);
        this.roomName = roomname;
        this.rate = rate;
        this.mima = mima;
        this.combineCardTime = combineCardTime;
        this.havaTime = havaTime;
        this.creator = creator;

        setSize(762, 60);
        bg = new Image(Assets.gameCenterAtlas.findRegion("whiteTiao"));
        bg.setSize(762, 60);

        if (joinbf == null) {
            joinbf = Assets.getFontByString(OFCGame.myBundle.get("standBy") + OFCGame.myBundle.get("wait") + OFCGame.myBundle.get("joinRoom") + "JoinWaiting", 20);
        }
        // Each row makes its own 16-size font from digits, a few symbols and the characters of
        // this room's name and creator. dispose releases it.
        bf = Assets.getFontByString("0123456789/%.kMmK*-" + roomname + creator, 16);
        Label.LabelStyle ls1 = new Label.LabelStyle(bf, Color.WHITE);
        // Rows created by the current player show their texts in yellow.
        if (this.creator.equals(Assets.selfInfo.getName())) {
            ls1 = new Label.LabelStyle(bf, Color.YELLOW);
        }

        Label roomName_label = new Label(Util.getShortName(roomname), ls1);
        roomName_label.setWidth(129);
        roomName_label.setAlignment(Align.center);
        Label creater_label = new Label(Util.getShortName(creator), ls1);
        creater_label.setWidth(129);
        creater_label.setAlignment(Align.center);
        // Amounts from 1000 up are divided by 1000.0 and get a K, so 2500 shows as 2.5K and 2000
        // as 2.0K; 999 stays 999.
        min_BuyIn_label = new Label(minBuyIn < 1000 ? minBuyIn + "" : minBuyIn / 1000.0 + "K", ls1);
        min_BuyIn_label.setWidth(80);
        min_BuyIn_label.setAlignment(Align.center);
        eachPoint_label = new Label(eachPoint < 1000 ? eachPoint + "" : eachPoint / 1000.0 + "K", ls1);
        eachPoint_label.setWidth(129);
        eachPoint_label.setAlignment(Align.center);
        // The seat label always shows a capacity of 3.
        playingUsers_label = new Label(playingUsers + "/3", ls1);


        Image grayDi1 = new Image(Assets.gameCenterAtlas.findRegion("grayDi"));
        grayDi1.setPosition(517, 20);
        Image grayDi2 = new Image(Assets.gameCenterAtlas.findRegion("grayDi"));
        grayDi2.setPosition(543, 20);
        Image grayDi3 = new Image(Assets.gameCenterAtlas.findRegion("grayDi"));
        grayDi3.setPosition(569, 20);
        System.out.println("playingUsers:" + playingUsers);
        // Lights the first playingUsers markers yellow. A count of 0, or any count above 3, leaves
        // all three gray.
        if (playingUsers == 1) {
            grayDi1.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("yellowDi")));
        } else if (playingUsers == 2) {
            grayDi1.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("yellowDi")));
            grayDi2.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("yellowDi")));
        } else if (playingUsers == 3) {
            grayDi1.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("yellowDi")));
            grayDi2.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("yellowDi")));
            grayDi3.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("yellowDi")));
        }

        // The lock sits at x 625, between the seat count at 600 and the join button at 650.
        if (mima) {
            Image suo = new Image(Assets.buildeRoomAtals.findRegion("suo"));
            suo.setPosition(625, 17);
            addActor(suo);
        }

        //加入按钮自定义
        ImageTextButton.ImageTextButtonStyle style = new ImageTextButton.ImageTextButtonStyle();
        style.up = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("joinbtn"));
        style.down = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("joinbtnD"));
        style.font = joinbf;
        style.fontColor = Color.WHITE;

        joinButton = new ImageTextButton(OFCGame.myBundle.get("joinRoom"), style);
        joinButton.setWidth(102);
        // A full room switches the button to the wait look. The score check below runs after it,
        // so a player at or under the minimum buy-in sees stand-by even in a full room, and
        // joinLevel ends at 1.
        if (playingUsers == 3) {
            // getStyle returns the style object built above, so these assignments replace that
            // object's up and down images.
            joinButton.getStyle().up = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("waitBtn"));
            joinButton.getStyle().down = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("waitBtnD"));
            joinButton.setText(OFCGame.myBundle.get("wait"));
            joinLevel = 2;
        }
        // Stand-by does not block joining. It only sets the flag that a click copies to
        // game.isClickStandBy.
        if (Assets.selfInfo.getScore() <= getMinBuyIn()) {
            joinButton.getStyle().up = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("standby"));
            joinButton.getStyle().down = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("standbyD"));
            joinButton.setText(OFCGame.myBundle.get("standBy"));
            setStandBy(true);
            joinLevel = 1;
        }

        roomName_label.setPosition(0, 17);
        creater_label.setPosition(130, 17);
        min_BuyIn_label.setPosition(278, 17);
        eachPoint_label.setPosition(387, 17);
        playingUsers_label.setPosition(600, 17);
        joinButton.setPosition(650, 10);


        //添加到布景
        addActor(bg);
        addActor(roomName_label);
        addActor(creater_label);
        addActor(grayDi1);
        addActor(grayDi2);
        addActor(grayDi3);
        addActor(playingUsers_label);
        addActor(min_BuyIn_label);
        addActor(eachPoint_label);
        addActor(joinButton);

        joinButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Password rooms send nothing here; the request waits until inputKuang receives a
                // password.
                if (mima) {
                    inputKuang();
                } else {
                    centerScreen.loadingPage.setMsg(OFCGame.myBundle.get("enterroom"));
                    centerScreen.loadingPage.show();
                    // Without a password, the second slot of the sent array is an empty string and
                    // the room id goes in the third.
                    game.sokcetIoClient.emit("[86,\"\",\"" + PrivateRoom.this.id + "\"]");
                    System.out.println("发送进入房间[86,\"\"," + PrivateRoom.this.id + "]");

                    game.privateRoom = PrivateRoom.this;
                    if (isStandBy()) {
                        game.isClickStandBy = true;
                    } else {
                        game.isClickStandBy = false;
                    }
                }

            }
        });

    }

    public boolean isStandBy() {
        return standBy;
    }

    public void setStandBy(boolean standBy) {
        this.standBy = standBy;
    }

    /**
     * Maps a field name to a number: minBuyIn, eachPoint and playingUser give those fields, and
     * joinRoom or any other name gives joinLevel. A null name throws a NullPointerException at the
     * first equals.
     */
    public int getValueByfield(String fieldname) {

        return fieldname.equals("minBuyIn") ? minBuyIn : fieldname.equals("eachPoint") ? eachPoint : fieldname.equals("playingUser")
                ? playingUsers : fieldname.equals("joinRoom") ? joinLevel : joinLevel;
    }

    /**
     * Opens the platform text prompt. A blank or whitespace-only entry does nothing, and more than
     * 10 characters shows a message on the parent. Otherwise the trimmed text is MD5-hashed,
     * lowercased and sent in the request's second slot with the room id.
     */
    public void inputKuang() {
        Gdx.input.getTextInput(new Input.TextInputListener() {
            @Override
            public void input(String s) {
                String su = s.trim();
                if (!su.equals("")) {
                    if (su.length() > 10) {
                        OFCGame.showMessage(OFCGame.myBundle.get("small10"), getParent());
                    } else {
                        su = MD5.md5(su).toLowerCase();
                        centerScreen.loadingPage.setMsg(OFCGame.myBundle.get("enterroom"));
                        centerScreen.loadingPage.show();
                        game.sokcetIoClient.emit("[86,\"" + su + "\",\"" + PrivateRoom.this.id + "\"]");
                        game.privateRoom = PrivateRoom.this;
                        if (isStandBy()) {
                            game.isClickStandBy = true;
                        } else {
                            game.isClickStandBy = false;
                        }
                    }
                }
            }

            // Cancelling sends nothing and leaves the game state untouched.
            @Override
            public void canceled() {
            }

        }, OFCGame.myBundle.get("enterpassword"), "", "");
    }

    public int getPlayingUsers() {
        return playingUsers;
    }

    /**
     * Changes the field only; the labels and seat markers built in the constructor keep their
     * values.
     */
    public void setPlayingUsers(int playingUsers) {
        this.playingUsers = playingUsers;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    @Override
    public void dispose() {
        bf.dispose();
    }

    public int getMinBuyIn() {
        return minBuyIn;
    }

    public void setMinBuyIn(int minBuyIn) {
        this.minBuyIn = minBuyIn;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getEachPoint() {
        return eachPoint;
    }

    public void setEachPoint(int eachPoint) {
        this.eachPoint = eachPoint;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public boolean isMima() {
        return mima;
    }

    public void setMima(boolean mima) {
        this.mima = mima;
    }

    public String getCombineCardTime() {
        return combineCardTime;
    }

    public void setCombineCardTime(String combineCardTime) {
        this.combineCardTime = combineCardTime;
    }

    public String getHavaTime() {
        return havaTime;
    }

    public void setHavaTime(String havaTime) {
        this.havaTime = havaTime;
    }
}
