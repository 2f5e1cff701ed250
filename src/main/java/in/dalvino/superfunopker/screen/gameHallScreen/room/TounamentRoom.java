/*
 * Builds one 762 by 60 pixel row in the game hall's tournament list. The constructor stores the
 * room data it is given and turns it into a row of centered labels, an activity icon and a join
 * button, and a click on that button sends a join request. The two fonts are static: they are
 * generated once, when the first row is built, and later rows reuse them. A room whose beginOrNot
 * is 1 gets a waiting style, and its register flag is cleared. getValueByfield returns selected
 * fields as ints by name; the other members are getters, setters and an empty dispose.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.room;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.BaoMingActor;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Util;

import org.json.JSONArray;
import org.json.JSONException;

public class TounamentRoom extends Group implements Disposable {

    /**
     * Shared 16-point font used by every row's labels; while it is null, the constructor generates
     * both shared fonts.
     */
    public static BitmapFont bf;
    /**
     * Shared 20-point font for the join button text, created in the same branch as bf.
     */
    public static BitmapFont joinbf;
    //注册信息
    private int register = 1;
    OFCGame game;
    GameCenterScreen centerScreen;
    private String id;
    private int roomType;
    private int baoMingFei;
    private JSONArray jiangci;
    private int qiShiscore;
    private int chushiEachPoint;
    private int addPointTime;
    private int baomingCount;
    private int allCout;
    /**
     * 1 marks a room that has already begun; any other value keeps the row in its registration
     * style.
     */
    private int beginOrNot;
    /**
     * Activity list; only its first entry is read, to pick the icon drawn at the row's left edge.
     */
    JSONArray coffoe;

    public Image bg;
    private Label id_label;
    private Label baoMingFei_label;
    private Label jiangci_label;
    private Label qiShiscore_label;
    private Label chushiEachPoint_label;
    private Label baoming_label;
    private ImageTextButton joinButton;

    public TounamentRoom(OFCGame game, GameCenterScreen centerScreen, final int roomType, final String id, final int baoMingFei, final JSONArray jiangciArray, final int qiShiscore,
                         final int chushiEachPoint, int addPointTime, int baomingCount, int allCout, final int beginOrNot, JSONArray coffoe) {
        this.game = game;
        this.centerScreen = centerScreen;
        this.id = id;
        this.roomType = roomType;
        this.baoMingFei = baoMingFei;
        this.jiangci = jiangciArray;
        this.qiShiscore = qiShiscore;
        this.chushiEachPoint = chushiEachPoint;
        this.addPointTime = addPointTime;
        this.baomingCount = baomingCount;
        this.allCout = allCout;
        this.beginOrNot = beginOrNot;
        this.coffoe = coffoe;
        // The row and its background share the same size, so the background covers the whole row.
        this.setSize(762, 60);
        //背景
        bg = new Image(Assets.gameCenterAtlas.findRegion("whiteTiao"));
        bg.setSize(762, 60);
        // Each font is generated from a string of the characters it has to draw. That string joins
        // every localized word the labels and button can show with the digits, separators and
        // Latin letters used.
        if (bf == null) {
            String instr = OFCGame.myBundle.get("fast") +
                    OFCGame.myBundle.get("superfast") +
                    OFCGame.myBundle.get("normal") +
                    OFCGame.myBundle.get("slow") +
                    OFCGame.myBundle.get("slowest") +
                    OFCGame.myBundle.get("wait") +
                    OFCGame.myBundle.get("playing") +
                    "0123456789Pineappleplaying/kMmK.-";
            bf = Assets.getFontByString(instr, 16);
            instr = OFCGame.myBundle.get("standBy") +
                    OFCGame.myBundle.get("register") +
                    OFCGame.myBundle.get("wait") +
                    "JoinWaiting";
            joinbf = Assets.getFontByString(instr, 20);
        }

        // All labels share this one white style built on the shared font.
        Label.LabelStyle style = new Label.LabelStyle(bf, Color.WHITE);
//        房间号
        id_label = new Label(id, style);
        id_label.setWidth(129);
        id_label.setAlignment(Align.center);
//        报名费
        baoMingFei_label = new Label(baoMingFei / 1000 + "k", style);
        baoMingFei_label.setWidth(129);
        baoMingFei_label.setAlignment(Align.center);
//        奖池
        String[] jiangc = new String[jiangciArray.length()];
        try {
            for (int m = 0; m < jiangciArray.length(); m++) {
                jiangc[m] = Util.numberToShort(jiangciArray.getInt(m));
            }
        } catch (Exception e) {
        }
        String jiangci = jiangc[0] + "/" + jiangc[1] + "/" + jiangc[2];
        jiangci_label = new Label(jiangci, style);
        jiangci_label.setWidth(129);
        jiangci_label.setAlignment(Align.center);
//        活动图标
        String activity = null;
        try {
            // Only the first activity entry decides the icon; a JSONException is printed rather
            // than rethrown.
            activity = coffoe.getString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Image light;
        // fast draws one light at (10, 15), superfast draws two lights 15 pixels apart, normal
        // draws nothing, slow draws a coffee image and superslow a yinliao image. Any other value
        // containing pic is used as the atlas region name as it stands.
        if (activity.equals("fast")) {
            light = new Image(Assets.gameCenterAtlas.findRegion("light"));
            light.setPosition(10, 15);
            this.addActor(light);
        } else if (activity.equals("superfast")) {
            light = new Image(Assets.gameCenterAtlas.findRegion("light"));
            light.setPosition(10, 15);
            Image light1 = new Image(Assets.gameCenterAtlas.findRegion("light"));
            light1.setPosition(25, 15);
            this.addActor(light);
            this.addActor(light1);
        } else if (activity.equals("normal")) {
            // 普通速度不显示图标
        } else if (activity.equals("slow")) {
            Image coffee = new Image(Assets.gameCenterAtlas.findRegion("coffee"));
            coffee.setPosition(15, 15);
            this.addActor(coffee);
        } else if (activity.equals("superslow")) {
            Image yinliao = new Image(Assets.gameCenterAtlas.findRegion("yinliao"));
            yinliao.setPosition(15, 15);
            this.addActor(yinliao);
        } else if (activity.contains("pic")) {
            Image pic = new Image(Assets.gameCenterAtlas.findRegion(activity));
            pic.setPosition(15, 15);
            this.addActor(pic);
        }

//        静态写入房间速度
        String speedtype = "";
        // The speed label depends only on addPointTime: 60 superfast, 90 fast, 120 normal, 150
        // slow, 180 slowest. Any other value, say 100, leaves the label text empty.
        if (addPointTime == 90) {
            speedtype = OFCGame.myBundle.get("fast");
        } else if (addPointTime == 60) {
            speedtype = OFCGame.myBundle.get("superfast");
        } else if (addPointTime == 120) {
            speedtype = OFCGame.myBundle.get("normal");
        } else if (addPointTime == 150) {
            speedtype = OFCGame.myBundle.get("slow");
        } else if (addPointTime == 180) {
            speedtype = OFCGame.myBundle.get("slowest");
        }
        qiShiscore_label = new Label(speedtype, style);
        qiShiscore_label.setWidth(129);
        qiShiscore_label.setAlignment(Align.center);

//        报名信息
        baoming_label = new Label(baomingCount + "/" + allCout, style);
        baoming_label.setWidth(129);
        baoming_label.setAlignment(Align.center);
        ImageTextButton.ImageTextButtonStyle imageStyle = new ImageTextButton.ImageTextButtonStyle();
        imageStyle.up = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("joinbtn"));
        imageStyle.down = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("joinbtnD"));
        imageStyle.font = joinbf;
        imageStyle.fontColor = Color.WHITE;
        // The button starts with the register text; for a started room the block below replaces
        // it.
        joinButton = new ImageTextButton(OFCGame.myBundle.get("register"), imageStyle);
        joinButton.setWidth(102);
        // For a started room, the count label switches to the playing text, the button takes the
        // wait images and the standBy text, and register drops to 0, which getValueByfield then
        // reports. The click listener is still attached in this case.
        if (beginOrNot == 1) {
            baoming_label.setText(OFCGame.myBundle.get("playing"));
            joinButton.getStyle().up = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("waitBtn"));
            joinButton.getStyle().down = new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("waitBtnD"));
            joinButton.setText(OFCGame.myBundle.get("standBy"));
            register = 0;
        }

//        位置

        id_label.setPosition(0, 17);
        // Columns from the left are id at 0, speed at 127, fee at 253, prizes at 380,
        // registrations at 510 and the button at 640. Each label is 129 wide, so neighbouring
        // columns overlap slightly.
        baoMingFei_label.setPosition(127 * 2 - 1, 17);
        jiangci_label.setPosition(380, 17);
        qiShiscore_label.setPosition(127, 17);
        baoming_label.setPosition(127 * 4 + 2, 17);
        joinButton.setPosition(640, 10);

//        添加组件的显示
        this.addActor(bg);
        // Actors draw in the order they are added, so the labels and button, added after bg, draw
        // on top of it.
        this.addActor(id_label);
        this.addActor(baoMingFei_label);
        this.addActor(jiangci_label);
        this.addActor(qiShiscore_label);
        this.addActor(baoming_label);
        this.addActor(joinButton);


        // Each click sends one socket message carrying the room id. It then builds a new
        // BaoMingActor from this row's fields, stores it in the screen's baoMingActor field and
        // adds it to the screen's stage. The beginOrNot passed is the constructor parameter, so a
        // later setBeginOrNot call does not change the value the click sends.
        joinButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                TounamentRoom.this.game.sokcetIoClient.emit("[70,\"" + TounamentRoom.this.id + "\"]");
                System.out.println("发送70:" + TounamentRoom.this.id);
                TounamentRoom.this.centerScreen.baoMingActor = new BaoMingActor(TounamentRoom.this.game, TounamentRoom.this.centerScreen, TounamentRoom.this.id, TounamentRoom.this.allCout, TounamentRoom.this.baoMingFei, TounamentRoom.this.qiShiscore, TounamentRoom.this.chushiEachPoint, TounamentRoom.this.addPointTime, TounamentRoom.this.jiangci, beginOrNot, TounamentRoom.this.centerScreen.gameTips);
                TounamentRoom.this.centerScreen.stage.addActor(TounamentRoom.this.centerScreen.baoMingActor);
            }
        });
    }
    /**
     * Maps a field name to an int. For id, the string is parsed, so a non-numeric id throws
     * NumberFormatException. For jiangci, it returns the first prize, or 0 if reading it throws.
     * joinRoom and any unrecognised name both return the register flag: 1 for open rooms, 0 for
     * rooms already under way.
     */
    public int getValueByfield(String field) {
        int i = 0;
        if (field.equals("id")) {
            i = Integer.parseInt(id);
        } else if (field.equals("addPointTime")) {
            i = addPointTime;
        } else if (field.equals("baoMingFei")) {
            i = baoMingFei;
        } else if (field.equals("jiangci")) {
            try {
                i = jiangci.getInt(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (field.equals("allCout")) {
            i = allCout;
        } else if (field.equals("joinRoom")) {
            i = register;
        } else {
            i = register;
        }
        return i;
    }

    public int getBeginOrNot() {
        return beginOrNot;
    }

    /**
     * Only updates the stored value; the labels, button style and register flag that the
     * constructor set stay as they were.
     */
    public void setBeginOrNot(int beginOrNot) {
        this.beginOrNot = beginOrNot;
    }

    public String getId() {
        return id;
    }

    /**
     * Changes the id sent on the next click and returned by getValueByfield; id_label keeps its
     * constructor text.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getBaomingCount() {
        return baomingCount;
    }

    /**
     * Stores the new count only; baoming_label keeps the text it was given in the constructor.
     */
    public void setBaomingCount(int baomingCount) {
        this.baomingCount = baomingCount;
    }

    public int getBaoMingFei() {
        return baoMingFei;
    }

    public void setBaoMingFei(int baoMingFei) {
        this.baoMingFei = baoMingFei;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getQiShiscore() {
        return qiShiscore;
    }

    public JSONArray getJiangci() {
        return jiangci;
    }

    /**
     * Replaces the array that getValueByfield and the click handler read; the prize label text
     * does not change.
     */
    public void setJiangci(JSONArray jiangci) {
        this.jiangci = jiangci;
    }

    public void setQiShiscore(int qiShiscore) {
        this.qiShiscore = qiShiscore;
    }

    public int getChushiEachPoint() {
        return chushiEachPoint;
    }

    public void setChushiEachPoint(int chushiEachPoint) {
        this.chushiEachPoint = chushiEachPoint;
    }

    public int getAddPointTime() {
        return addPointTime;
    }

    public void setAddPointTime(int addPointTime) {
        this.addPointTime = addPointTime;
    }

    public int getAllCout() {
        return allCout;
    }

    /**
     * The new value is what the next click passes to BaoMingActor; baoming_label is not updated.
     */
    public void setAllCout(int allCout) {
        this.allCout = allCout;
    }

    public Label getId_label() {
        return id_label;
    }

    public void setId_label(Label id_label) {
        this.id_label = id_label;
    }

    public Label getBaoMingFei_label() {
        return baoMingFei_label;
    }

    public void setBaoMingFei_label(Label baoMingFei_label) {
        this.baoMingFei_label = baoMingFei_label;
    }

    public Label getJiangci_label() {
        return jiangci_label;
    }

    public void setJiangci_label(Label jiangci_label) {
        this.jiangci_label = jiangci_label;
    }

    public Label getQiShiscore_label() {
        return qiShiscore_label;
    }

    public void setQiShiscore_label(Label qiShiscore_label) {
        this.qiShiscore_label = qiShiscore_label;
    }

    public Label getChushiEachPoint_label() {
        return chushiEachPoint_label;
    }

    public void setChushiEachPoint_label(Label chushiEachPoint_label) {
        this.chushiEachPoint_label = chushiEachPoint_label;
    }

    public Label getBaoming_label() {
        return baoming_label;
    }

    public void setBaoming_label(Label baoming_label) {
        this.baoming_label = baoming_label;
    }

    public BitmapFont getBf() {
        return bf;
    }

    /**
     * Writes the static field, so only rows whose label style is built afterwards use the new
     * font. Labels that already exist keep the style they were created with.
     */
    public void setBf(BitmapFont bf) {
        TounamentRoom.bf = bf;
    }

    public OFCGame getGame() {
        return game;
    }

    public void setGame(OFCGame game) {
        this.game = game;
    }

    public GameCenterScreen getCenterScreen() {
        return centerScreen;
    }

    public void setCenterScreen(GameCenterScreen centerScreen) {
        this.centerScreen = centerScreen;
    }

    @Override
    public void dispose() {
    }
}
