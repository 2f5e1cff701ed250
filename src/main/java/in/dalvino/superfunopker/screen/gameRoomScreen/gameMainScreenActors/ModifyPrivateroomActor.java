/*
 * Builds an 800×480 panel where a private-room owner edits the current room's name, password,
 * buy-in, point multiple, win tax rate and combine-card time, then sends the settings that differ
 * from the room over the game's socket client. The constructor lays out the widgets, attaches
 * their listeners through addAction and then loads game.privateRoom's values into the sliders and
 * time selector. The string fields and isOpen are the shared state: input listeners write them and
 * the confirm handler reads them to build a JSON update. The group starts at scale 0, the exit
 * button returns it there, and act re-checks every frame whether the confirm button can be
 * pressed.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.room.PrivateRoom;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.MD5;
import in.dalvino.superfunopker.util.UIHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPrivateroomActor extends Group implements Disposable {
    /**
     * Pending values are kept as strings. buy, eachPoint and rateS start at their sliders'
     * minimums and time starts at circle1's name, so fields and widgets agree before any room is
     * loaded; roomName and roomPassword stay empty until the owner types one.
     */
    String roomName = "";
    String roomPassword = "";
    String buy = "10000";
    String eachPoint = "1000";
    String rateS = "1";
    String time = "90";
    /**
     * True while the lock shows open. The lock images flip it, and the confirm handler combines it
     * with the room's password flag to decide what, if anything, to send as pwd.
     */
    boolean isOpen = true;
    OFCGame game;
    OFCGame.Language language;
    /**
     * These four fonts are created per instance from the texts they render and are released in
     * dispose; images and drawables come from shared Assets atlases and are not disposed here.
     */
    BitmapFont titleFont;
    Image buildeBg;
    Image open;
    Image close;
    BitmapFont font;
    BitmapFont litleFont;
    BitmapFont font14;
    Label L_roomName;
    Label L_roomPassword;
    Label L_buy;
    Label L_eachePoint;
    Label L_rate;

    Image circle1;
    Image circle2;
    Image circle3;
    Image circle4;
    /**
     * Marker drawn over whichever time circle is selected; it is moved rather than recreated on
     * each choice.
     */
    Image circleD1;

    ImageTextButton sure;
    ImageButton exit;
    /**
     * Sliders for buy-in, point multiple and tax rate, in that order; each has a ChangeListener
     * that mirrors its value into a string field and label.
     */
    Slider slier1;
    Slider slier2;
    Slider slier3;

    public ModifyPrivateroomActor(OFCGame game) {
        this.game = game;
        language = game.language;

        // Full-screen backdrop sized to the 800×480 layout that every position below assumes.
        Image bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
        bg.setSize(800, 480);
        addActor(bg);

        titleFont = Assets.getFontByString(OFCGame.myBundle.get("modifyVIP") + OFCGame.myBundle.get("buildRoom") + "创建vip", 30);
        buildeBg = new Image(Assets.buildeRoomAtals.findRegion(
                "buildeBg2"));
        // Centres the dialog frame: with a frame 600 wide, x = (800 - 600) / 2 = 100.
        buildeBg.setPosition((800 - buildeBg.getWidth()) / 2,
                (480 - buildeBg.getHeight()) / 2);
        addActor(buildeBg);

        Label title = new Label(OFCGame.myBundle.get("modifyVIP"), new Label.LabelStyle(
                titleFont, Color.WHITE));
        open = new Image(Assets.buildeRoomAtals.findRegion("open"));
        close = new Image(Assets.buildeRoomAtals.findRegion("close"));
        open.setPosition(615, 328);
        // Both lock images share one spot and only one is visible at a time; close starts hidden
        // because isOpen starts true.
        close.setPosition(615, 328);

        title.setPosition((800 - title.getWidth()) / 2, 385);

        addActor(title);
        addActor(open);
        addActor(close);
        close.setVisible(false);

        font = Assets.getFontByString(OFCGame.myBundle.get("roomN") + OFCGame.myBundle.get("password") + OFCGame.myBundle.get("initialBuyIn") + OFCGame.myBundle.get("goldCoins")
                + OFCGame.myBundle.get("TaxRate") + OFCGame.myBundle.get("operationTime") + OFCGame.myBundle.get("tenancy") + OFCGame.myBundle.get("miao1") + OFCGame.myBundle.get("miao2")
                + OFCGame.myBundle.get("miao3") + OFCGame.myBundle.get("miao4") + OFCGame.myBundle.get("day1") + OFCGame.myBundle.get("day2") + OFCGame.myBundle.get("day3") + OFCGame.myBundle.get("day4")
                + OFCGame.myBundle.get("sure") + "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNTOPQRSDUVWXYZ.@,*+-=`~:_", 20);
        litleFont = Assets.getFontByString(OFCGame.myBundle.get("rent") + OFCGame.myBundle.get("fast2") + OFCGame.myBundle.get("normal2") + OFCGame.myBundle.get("slow2") + OFCGame.myBundle.get("slower") + "01234567891k:", 12);
        font14 = Assets.getFontByString(OFCGame.myBundle.get("changeNeedMoney") + OFCGame.myBundle.get("coin") + OFCGame.myBundle.get("coinPoint") + "0124536789%", 14);
        // Black text is used for the editable value labels, white for the fixed captions.
        Label.LabelStyle style = new Label.LabelStyle(font, Color.BLACK);
        Label.LabelStyle commonStyle = new Label.LabelStyle(font, Color.WHITE);
        Label roomNameD = new Label(OFCGame.myBundle.get("roomN"), commonStyle);
        Label passwordD = new Label(OFCGame.myBundle.get("password"), commonStyle);
        Label buyInD = new Label(OFCGame.myBundle.get("initialBuyIn"), commonStyle);
        Label goldD = new Label(OFCGame.myBundle.get("goldCoins"), commonStyle);
        Label rateD = new Label(OFCGame.myBundle.get("TaxRate"), commonStyle);
        Label eachTimeD = new Label(OFCGame.myBundle.get("operationTime"), commonStyle);
        Label miao1 = new Label(OFCGame.myBundle.get("miao1"), commonStyle);
        Label miao2 = new Label(OFCGame.myBundle.get("miao2"), commonStyle);
        Label miao3 = new Label(OFCGame.myBundle.get("miao3"), commonStyle);
        Label miao4 = new Label(OFCGame.myBundle.get("miao4"), commonStyle);
        Label.LabelStyle styl = new Label.LabelStyle(litleFont, Color.WHITE);
        Label fast = new Label(OFCGame.myBundle.get("fast2"), styl);
        Label normal = new Label(OFCGame.myBundle.get("normal2"), styl);
        Label slow = new Label(OFCGame.myBundle.get("slow2"), styl);
        Label slower = new Label(OFCGame.myBundle.get("slower"), styl);

        Label coins = new Label(OFCGame.myBundle.get("coin"), new Label.LabelStyle(font14, Color.WHITE));
        Label coinsPoint = new Label(OFCGame.myBundle.get("coinPoint"), new Label.LabelStyle(font14, Color.WHITE));
        Label rate = new Label("%", new Label.LabelStyle(font14, Color.WHITE));
        Label changeNeedMoney = new Label(OFCGame.myBundle.get("changeNeedMoney"), new Label.LabelStyle(font14, Color.WHITE));

        roomNameD.setPosition(105, 340);
        passwordD.setPosition(375, 340);
        buyInD.setPosition(105, 270);
        goldD.setPosition(105, 228);
        rateD.setPosition(105, 187);
        eachTimeD.setPosition(105, 140);
        miao1.setPosition(258, 143);
        miao2.setPosition(385, 143);
        miao3.setPosition(516, 143);
        miao4.setPosition(644, 143);
        fast.setPosition(258, 128);
        normal.setPosition(385, 128);
        slow.setPosition(516, 128);
        slower.setPosition(644, 128);
        coins.setPosition(653, 272);
        coinsPoint.setPosition(650, 230);
        rate.setPosition(660, 189);
        changeNeedMoney.setPosition(105, 70);
        addActor(roomNameD);
        addActor(passwordD);
        addActor(buyInD);
        addActor(goldD);
        addActor(rateD);
        addActor(eachTimeD);
        addActor(miao1);
        addActor(miao2);
        addActor(miao3);
        addActor(miao4);
        addActor(fast);
        addActor(normal);
        addActor(slow);
        addActor(slower);
        addActor(coins);
        addActor(coinsPoint);
        addActor(rate);
        addActor(changeNeedMoney);

        // Initial texts match the field defaults so the labels are right even if no slider event
        // fires.
        L_roomName = new Label("", style);
        L_roomPassword = new Label("", style);
        L_buy = new Label("10000", style);
        L_eachePoint = new Label("1000", style);
        L_rate = new Label("1", style);
        // The fixed sizes plus centre alignment keep values centred in their boxes as the text
        // length changes.
        L_roomName.setSize(130, 30);
        L_roomName.setAlignment(Align.center);
        L_roomPassword.setSize(64, 23);
        L_roomPassword.setAlignment(Align.center);
        L_buy.setSize(64, 23);
        L_buy.setAlignment(Align.center);

        L_eachePoint.setSize(64, 23);
        L_eachePoint.setAlignment(Align.center);

        L_rate.setSize(64, 23);
        L_rate.setAlignment(Align.center);
        L_roomName.setPosition(210, 335);
        L_roomPassword.setPosition(485, 337);
        L_buy.setPosition(580, 268);
        L_eachePoint.setPosition(580, 226);
        L_rate.setPosition(580, 184);

        circle1 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
        circle2 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
        circle3 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
        circle4 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
        circleD1 = new Image(Assets.buildeRoomAtals.findRegion("circleD"));

        ImageTextButton.ImageTextButtonStyle btnStyle = new ImageTextButton.ImageTextButtonStyle(
                new TextureRegionDrawable(Assets.buildeRoomAtals
                        .findRegion("sure")), new TextureRegionDrawable(Assets.buildeRoomAtals
                .findRegion("sureD")), null, font);
        sure = new ImageTextButton(OFCGame.myBundle.get("sure"), btnStyle);
        exit = new ImageButton(new TextureRegionDrawable(Assets.buildeRoomAtals
                .findRegion("exit")), new TextureRegionDrawable(Assets.buildeRoomAtals
                .findRegion("exitD")));

        // One style is shared by all three sliders. The knobBefore nine-patch keeps 12-pixel
        // borders fixed so the filled part stretches without distorting its ends.
        Slider.SliderStyle s = new Slider.SliderStyle();
        s.background = UIHelper.toDrawable(Assets.buildeRoomAtals.findRegion("sliderbg"));
        s.knob = UIHelper.toDrawable(Assets.buildeRoomAtals.findRegion("slider"));
        s.knobBefore = new Image(new NinePatch(Assets.buildeRoomAtals.findRegion("tiao"), 12, 12, 12, 12)).getDrawable();
        // Buy-in runs from 10000 to 200000 in steps of 10000, giving 20 positions.
        slier1 = new Slider(10000, 200000, 10000, false, s);
        slier1.setSize(340, 24);
        // Point multiple runs from 1000 to 10000 in steps of 1000.
        slier2 = new Slider(1000, 10000, 1000, false, s);
        slier2.setSize(340, 24);
        // Tax rate runs from 1 to 20 in steps of 1; the adjacent label shows it with a % sign.
        slier3 = new Slider(1, 20, 1, false, s);
        slier3.setSize(340, 24);

        // each circle's name holds the combine-card time it selects
        circle1.setName("90");
        circle2.setName("120");
        circle3.setName("150");
        circle4.setName("180");

        circle1.setPosition(220, 135);
        circle2.setPosition(350, 135);
        circle3.setPosition(480, 135);
        circle4.setPosition(610, 135);
        // The marker starts on circle1, matching the default time "90".
        circleD1.setPosition(220, 135);
        // Centred horizontally using the button's own width.
        sure.setPosition((800 - sure.getWidth()) / 2, 55);
        exit.setPosition(680, 390);
        slier1.setPosition(205, 265);
        slier2.setPosition(205, 225);
        slier3.setPosition(205, 185);
        addActor(slier1);
        addActor(slier2);
        addActor(slier3);
        addActor(L_buy);
        addActor(L_eachePoint);
        addActor(L_rate);
        addActor(L_roomName);
        addActor(L_roomPassword);

        addActor(circle1);
        addActor(circle2);
        addActor(circle3);
        addActor(circle4);
        // circleD1 is added after the circles so it draws on top of the selected one.
        addActor(circleD1);
        addActor(sure);
        addActor(exit);

        // Centring the origin makes scaling grow and shrink the panel around the middle of the
        // screen rather than a corner.
        setOrigin(400, 240);

        // hidden until shown by scaling up
        setScale(0);

        // Listeners must be attached before the room's values are loaded below, because
        // Slider.setValue fires a ChangeEvent when the value changes and those listeners copy it
        // into buy, eachPoint and rateS and their labels.
        addAction();
        // The sliders, labels and time start at the room's own values, so only what the owner
        // changes differs from the room and is sent.
        PrivateRoom room = game.privateRoom;
        // Without a current room the defaults set above stay in place.
        if (room != null) {
            slier1.setValue(room.getMinBuyIn());
            slier2.setValue(room.getEachPoint());
            // The room stores its rate as a string, so it is parsed for the slider; the slider
            // listener turns it back into rateS, which the confirm handler compares as a string.
            slier3.setValue(Integer.parseInt(room.getRate()));
            // time is set directly because the circles have no change event to do it.
            time = room.getCombineCardTime();
            // findActor looks among this group's children by name, so a stored time of "120" finds
            // circle2 and the marker moves to x 350.
            circleD1.setPosition(findActor(time).getX(), 135);
        }
    }

    /**
     * Wires every input: lock toggles, confirm, exit, the two text fields, the three sliders and
     * the four time circles. Each listener writes one shared field and, where it has one, its
     * label.
     */
    private void addAction() {
        open.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Closing the lock also clears any typed password, so no password is kept while
                // the lock is closed.
                isOpen = false;
                close.setVisible(true);
                open.setVisible(false);
                L_roomPassword.setText("");
                roomPassword = "";
            }
        });
        close.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Reopening does not restore the cleared password; the owner has to type one again
                // for it to be sent.
                isOpen = true;
                close.setVisible(false);
                open.setVisible(true);
            }
        });

        sure.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                try {

                    // only the fields that differ from the current room are sent
                    JSONObject object = new JSONObject();
                    // The room is read at click time, so each comparison uses the room's current
                    // values.
                    PrivateRoom room = game.privateRoom;
                    // An empty roomName means the owner never typed one, so the name is sent only
                    // after a nonempty entry that differs from the room's.
                    if (roomName != null && !roomName.equals("")) {
                        if (!room.getRoomName().equals(roomName)) {
                            object.put("roomName", roomName);
                        }
                    }
                    if (buy != null && !buy.equals("")) {
                        // Compares as text: a room buy-in of 30000 becomes "30000", which equals
                        // buy "30000", so nothing is added.
                        if (!(room.getMinBuyIn() + "").equals(buy)) {
                            object.put("buyIn", buy);
                        }
                    }
                    if (eachPoint != null && !eachPoint.equals("")) {
                        // The point multiple is compared numerically after parsing the string.
                        if (room.getEachPoint() != Integer.parseInt(eachPoint)) {
                            object.put("pointMultiple", eachPoint);
                        }
                    }

                    // Three cases for pwd: a password room with the lock open and a new password
                    // sends the new hash; a room without a password sends any typed one; a
                    // password room with the lock closed sends an empty pwd. Any other combination
                    // leaves pwd out.
                    if (room.isMima() && !roomPassword.equals("") && isOpen) {
                        object.put("pwd", roomPassword);
                    } else if (!room.isMima() && !roomPassword.equals("")) {
                        object.put("pwd", roomPassword);
                    } else if (room.isMima() && !isOpen) {
                        object.put("pwd", "");
                    }

                    if (rateS != null && !rateS.equals("")) {
                        if (!room.getRate().equals(rateS)) {
                            object.put("winTaxRate", rateS);
                        }
                    }

                    // time is always one of the circle names, so it needs no emptiness check
                    // before comparing.
                    if (!room.getCombineCardTime().equals(time)) {
                        object.put("combineCardTime", time);
                    }
                    // The update is emitted only when at least one key was added, as the text
                    // "[91," plus the JSON object plus "]".
                    if (object != null && object.length() != 0) {
                        System.out.println("修改房间信息:" + object.toString());
                        game.sokcetIoClient
                                .emit("[91," + object.toString() + "]");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        exit.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Scaling back to 0 hides the panel without clearing the pending fields, so
                // reopening it shows the last edits.
                setScale(0);
            }
        });

        L_roomName.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                Gdx.input.getTextInput(new Input.TextInputListener() {
                    @Override
                    public void input(String msg) {
                        // Input is trimmed. Blank input keeps the previous name, and input over 15
                        // characters shows a message on the parent and also keeps it.
                        String str = msg.trim();
                        if (!str.equals("")) {
                            if (str.length() > 15) {
                                OFCGame.showMessage(OFCGame.myBundle.get("notMoreThan"), getParent());
                            } else {
                                roomName = str;
                                L_roomName.setText(str);
                            }
                        }
                    }

                    @Override
                    public void canceled() {
                    }
                }, OFCGame.myBundle.get("onlyEandD"), "", "");
            }
        });

        L_roomPassword.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                Gdx.input.getTextInput(new Input.TextInputListener() {
                    @Override
                    public void input(String msg) {
                        String str = msg.trim();
                        if (!str.equals("")) {

                            // Passwords longer than 6 characters are refused with a message; an
                            // accepted one is kept only as its lowercase MD5 hash and the label
                            // shows a fixed mask.
                            if (str.length() > 6) {
                                OFCGame.showMessage(OFCGame.myBundle.get("nomore6"), getParent());
                            } else {
                                roomPassword = MD5.md5(str).toLowerCase();
                                L_roomPassword.setText("******");
                            }
                        }
                    }

                    @Override
                    public void canceled() {
                    }
                }, OFCGame.myBundle.get("onlyEandD"), "", "");
            }
        });
        slier1.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // The cast drops the float fraction, so 30000.0 becomes "30000". The field and
                // label follow the slider whenever its value changes.
                buy = (int) slier1.getValue() + "";
                L_buy.setText(buy);
            }
        });
        slier2.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // Same mirroring for the point multiple: a value of 3000.0 becomes "3000".
                eachPoint = (int) slier2.getValue() + "";
                L_eachePoint.setText(eachPoint);
            }
        });
        slier3.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // Same mirroring for the tax rate, which the confirm handler compares as text with
                // the room's rate.
                rateS = (int) slier3.getValue() + "";
                L_rate.setText(rateS);
            }
        });

        // Each circle click moves the marker onto that circle and reads the circle's name back as
        // the new time, so the name is the value that gets sent.
        circle1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // moveTo without a duration completes on the marker's next act, so the jump looks
                // instant.
                circleD1.addAction(Actions.moveTo(circle1.getX(), circle1.getY()));
                time = circle1.getName();
            }
        });
        circle2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                circleD1.addAction(Actions.moveTo(circle2.getX(), circle2.getY()));
                time = circle2.getName();
            }
        });
        circle3.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                circleD1.addAction(Actions.moveTo(circle3.getX(), circle3.getY()));
                time = circle3.getName();
            }
        });
        circle4.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                circleD1.addAction(Actions.moveTo(circle4.getX(), circle4.getY()));
                time = circle4.getName();
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The button is disabled and drawn at half alpha only when every field matches this exact
        // combination; any other state enables it at full alpha. Running in act means the button
        // follows edits in the same frame.
        if (roomName.equals("") && roomPassword.equals("") && isOpen && buy.equals("") && eachPoint.equals("") && rateS.equals("0") && time.equals("90")) {
            sure.setTouchable(Touchable.disabled);
            sure.getColor().a = 0.5f;
        } else {
            sure.setTouchable(Touchable.enabled);
            sure.getColor().a = 1;
        }
    }

    @Override
    public void dispose() {
        // Only the four fonts this instance created are disposed; the owner must call dispose once
        // the panel is no longer drawn, since labels and the button still reference these fonts.
        font.dispose();
        titleFont.dispose();
        litleFont.dispose();
        font14.dispose();

    }
}
