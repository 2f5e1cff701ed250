/*
 * Builds a modal player-profile panel on a libGDX stage: a dark full-area backdrop with a centered
 * card showing nickname, level, score, area flag, sex, avatar and game statistics. The constructor
 * creates fonts and labels in loadRes, lays them out and wires the buttons in initUI, then
 * attaches itself to the stage and detaches again, so it starts hidden. show(user) rebuilds the
 * user-dependent fonts and labels through init and re-attaches the panel, and hide detaches it.
 * The two fonts are owned here and released both in init and in dispose, and the kick button stays
 * invisible until showTichu is called.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Util;

public class SelfInfo extends Group implements Disposable {


    /**
     * The profile currently shown; show replaces it, and the kick listener reads its id when it
     * fires.
     */
    UserActor user;
    Image bg;
    ImageButton back;
    Label nicknamelab;
    Label level;
    Label scorelab;
    Label sexlab;
    Label illegalRateD;
    Label fantasyRateD;
    Label winRateD;
    Label allCountD;
    Label illegalRate;
    Label fantasyRate;
    Label winRate;
    Label allCount;
    /**
     * Added to the card but set invisible in initUI, so it appears only after showTichu.
     */
    ImageTextButton tichu;
    Group group;
    Image touxiang;
    Image touxiangbg;
    Image blackBg;
    Image locateFlag;
    /**
     * Used here only for its socket client when the kick button is pressed.
     */
    OFCGame game;
    Stage stage;
    int stars;
    int crowns;
    int suns;
    int moons;
    /**
     * font1 (size 20) serves the header labels and the kick button, and font2 (size 16) serves the
     * statistics rows; init disposes and recreates both for each new user.
     */
    BitmapFont font1;
    BitmapFont font2;

    public Image getTouxiang() {
        return touxiang;
    }


    public SelfInfo(UserActor user, Stage stage, OFCGame game) {
        this.user = user;
        this.stage = stage;
        this.game = game;
        group = new Group();
        loadRes();
        initUI();

    }

    private void loadRes() {
        blackBg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
        // 800x480 is the coordinate space the whole layout uses, so this backdrop covers the full
        // area behind the card.
        blackBg.setSize(800, 480);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(Assets.AllSetingAtals.findRegion("exit"))),
                new TextureRegionDrawable(new TextureRegion(Assets.AllSetingAtals.findRegion("exitD"))));
        // The font request gets every localized caption, the nickname and a fixed set of digits
        // and characters the labels may render; font2 below repeats this at size 16.
        font1 = Assets.getFontByString( OFCGame.myBundle.get("allCount")
                + OFCGame.myBundle.get("winRate") + OFCGame.myBundle.get("fantasyRate")
                + OFCGame.myBundle.get("illegalRate") + OFCGame.myBundle.get("female") + OFCGame.myBundle.get("male")
                + OFCGame.myBundle.get("tichu") + OFCGame.myBundle.get("mood") + user.getNickName() + "01234567GirlBoy89:男女个性签名这家伙很懒，什么都没有留下:,()%.", 20);
        font2 = Assets.getFontByString(OFCGame.myBundle.get("allCount") + OFCGame.myBundle.get("winRate") + OFCGame.myBundle.get("fantasyRate")
                + OFCGame.myBundle.get("illegalRate") + OFCGame.myBundle.get("female") + OFCGame.myBundle.get("male")
                + OFCGame.myBundle.get("tichu") + OFCGame.myBundle.get("mood") + user.getNickName() + "01234567GirlBoy89:男女个性签名这家伙很懒，什么都没有留下():.," , 16);
        ImageTextButton.ImageTextButtonStyle btnstyle = new ImageTextButton.ImageTextButtonStyle(new TextureRegionDrawable(Assets.selfInfoAtlas.findRegion("tichu"))
                , new TextureRegionDrawable(Assets.selfInfoAtlas.findRegion("tichuD")), new TextureRegionDrawable(Assets.selfInfoAtlas.findRegion("tichu")),
                font1);

        tichu = new ImageTextButton(OFCGame.myBundle.get("tichu"), btnstyle);
        Label.LabelStyle style1 = new Label.LabelStyle(font1, new Color(64f / 255, 64f / 255, 64f / 255, 1));
        nicknamelab = new Label(user.getNickName(), style1);
        level = new Label(user.getLevel() + "", style1);
        scorelab = new Label(Util.addDouHao(user.getUserScore() + ""), style1);
        locateFlag = new Image(Assets.flagAtlas.findRegion(user.getArea()));
        // Any sex value other than "man" shows the female caption.
        sexlab = new Label(user.getSex().equals("man") ? OFCGame.myBundle.get("male") : OFCGame.myBundle.get("female"), style1);
        bg = new Image(Assets.selfInfoAtlas.findRegion("selfbg2"));
        touxiangbg = new Image(Assets.selfInfoAtlas.findRegion("avatarbg2"));

        // Reuses the avatar actor's drawable; the size is forced to 72x72 to fit inside the frame
        // placed one pixel below and left of it.
        touxiang = new Image(user.getAvatar().getDrawable());
        touxiang.setSize(72, 72);


        illegalRateD = new Label(OFCGame.myBundle.get("illegalRate") + ":", new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1)));
        fantasyRateD = new Label(OFCGame.myBundle.get("fantasyRate") + ":", new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1)));
        winRateD = new Label(OFCGame.myBundle.get("winRate") + ":", new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1)));
        allCountD = new Label(OFCGame.myBundle.get("allCount") + ":", new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1)));

        // The float cast avoids integer division: 3 wins out of 8 games gives 3/8*100 = 37.5,
        // shown as "3(37.50%)"; the same formula feeds the next two labels.
        illegalRate = new Label(user.getIllegalCount() + "(" + String.format("%.2f", (float) (user.getIllegalCount()) / user.getAllCount() * 100) + "%)", new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1)));
        fantasyRate = new Label(user.getFantasyCount() + "(" + String.format("%.2f", (float) (user.getFantasyCount()) / user.getAllCount() * 100) + "%)", new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1)));
        winRate = new Label(user.getWinCount() + "(" + String.format("%.2f", (float) (user.getWinCount()) / user.getAllCount() * 100) + "%)", new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1)));

        allCount = new Label(user.getAllCount() + "", new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1)));

    }

    private void initUI() {
        back.setSize(33, 33);
        back.setPosition(357, 224);
        tichu.setPosition(5, 75);
        nicknamelab.setPosition(153, 170);
        level.setPosition(300, 135);
        scorelab.setPosition(153, 135);
        locateFlag.setPosition(153, 105);
        sexlab.setPosition(300, 170);
        touxiangbg.setPosition(22, 125);
        touxiang.setPosition(23, 126);
        // Captions are right-aligned to x=145 or x=300 by subtracting their width; a caption 60
        // wide starts at 85 and ends at 145, leaving 5 px before its value at 150.
        illegalRateD.setPosition(145 - illegalRateD.getWidth(), 53);
        fantasyRateD.setPosition(145 - fantasyRateD.getWidth(), 25);
        winRateD.setPosition(300 - winRateD.getWidth(), 53);
        allCountD.setPosition(300 - allCountD.getWidth(), 25);
        illegalRate.setPosition(150, 53);
        fantasyRate.setPosition(150, 25);
        winRate.setPosition(305, 53);
        allCount.setPosition(305, 25);


        // Add order is draw order, so the background goes first and every later actor renders on
        // top of it.
        group.addActor(bg);
        group.addActor(back);
        group.addActor(tichu);
        tichu.setVisible(false);
        group.addActor(touxiangbg);
        group.addActor(touxiang);
        group.addActor(nicknamelab);
        group.addActor(level);
        group.addActor(scorelab);
        group.addActor(locateFlag);
        group.addActor(sexlab);
        group.addActor(illegalRateD);
        group.addActor(fantasyRateD);
        group.addActor(winRateD);
        group.addActor(allCountD);
        group.addActor(illegalRate);
        group.addActor(fantasyRate);
        group.addActor(winRate);
        group.addActor(allCount);
        // Centers the card on the 800x480 area; a 400x250 background would land at (200, 115).
        group.setPosition(400 - bg.getWidth() / 2, 240 - bg.getHeight() / 2);

        back.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Closing runs before the default click handling, detaching the whole panel
                // including the backdrop.
                hide();
                super.clicked(event, x, y);
            }
        });
        tichu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The panel is detached before the message carrying the shown user's id is sent.
                super.clicked(event, x, y);
                hide();
                // ask the server to kick this player
                game.sokcetIoClient.emit("[88,\"" + user.getId() + "\"]");
            }
        });
        // The backdrop is added before the card so it draws underneath it.
        addActor(blackBg);
        addActor(group);
        // Attaching and then hiding leaves the panel fully built but off the stage until show is
        // called.
        stage.addActor(this);
        hide();

    }

    public void hide() {

        // Detaches from whatever parent holds it; calling it again while already detached does
        // nothing.
        remove();

    }

    public void showTichu() {
        tichu.setVisible(true);
    }

    public void hideTichu() {
        tichu.setVisible(false);
    }

    /**
     * Content is rebuilt for newUser before attaching, so the panel never appears with the
     * previous user's data.
     */
    public void show(UserActor newUser) {
        init(newUser);
        stage.addActor(this);

    }

    /**
     * The fonts are recreated first because the label styles hold them; every font-bound label is
     * then removed, rebuilt on the new fonts, placed at the same coordinates as initUI and added
     * back. The flag and avatar images stay in the group and only get new drawables.
     */
    public void init(UserActor newUser) {
        user = newUser;
        if (font1 != null) {
            font1.dispose();
            font1 = null;
        }
        if (font2 != null) {
            font2.dispose();
            font2 = null;
        }
        // This request string also carries the new user's mood and nickname along with the
        // captions and fixed characters.
        font1 = Assets.getFontByString(OFCGame.myBundle.get("tichu") + OFCGame.myBundle.get("allCount")
                + OFCGame.myBundle.get("winRate") + OFCGame.myBundle.get("fantasyRate")
                + OFCGame.myBundle.get("illegalRate") + OFCGame.myBundle.get("male") + OFCGame.myBundle.get("female")
                + newUser.getMood() + newUser.getNickName() + "0123456789:男女个性签名这家伙很懒,什么都没有留下()", 20);
        font2 = Assets.getFontByString(OFCGame.myBundle.get("allCount") + OFCGame.myBundle.get("winRate") + OFCGame.myBundle.get("fantasyRate")
                + OFCGame.myBundle.get("illegalRate") + OFCGame.myBundle.get("male") + OFCGame.myBundle.get("female")
                + newUser.getMood() + newUser.getNickName() + "0123456789:男女个性签名这家伙很懒,什么都没有留下%()." , 16);
        // Old labels are detached before their references are replaced so they don't stay drawn in
        // the group.
        nicknamelab.remove();
        level.remove();
        scorelab.remove();
        sexlab.remove();
        illegalRateD.remove();
        fantasyRateD.remove();
        winRateD.remove();
        allCountD.remove();
        illegalRate.remove();
        fantasyRate.remove();
        winRate.remove();
        allCount.remove();
        nicknamelab = null;
        level = null;
        scorelab = null;
        sexlab = null;
        illegalRateD = null;
        fantasyRateD = null;
        winRateD = null;
        allCountD = null;
        illegalRate = null;
        fantasyRate = null;
        winRate = null;
        allCount = null;
        Label.LabelStyle style = new Label.LabelStyle(font1, new Color(64f / 255, 64f / 255, 64f / 255, 1));
        Label.LabelStyle style2 = new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1));
        nicknamelab = new Label(newUser.getNickName(), style);
        level = new Label(newUser.getLevel() + "", style);
        scorelab = new Label(Util.addDouHao(newUser.getUserScore() + ""), style);
        sexlab = new Label(newUser.getSex().equals("man") ? OFCGame.myBundle.get("male") : OFCGame.myBundle.get("female"), style);

        locateFlag.setDrawable(new TextureRegionDrawable(Assets.flagAtlas.findRegion(newUser.getArea())));
        // Setting a new drawable does not fix the actor's size, so the 72x72 size is applied
        // again.
        touxiang.setDrawable(newUser.getAvatar().getDrawable());
        touxiang.setSize(72, 72);

        illegalRateD = new Label(OFCGame.myBundle.get("illegalRate") + ":", new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1)));
        fantasyRateD = new Label(OFCGame.myBundle.get("fantasyRate") + ":", new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1)));
        winRateD = new Label(OFCGame.myBundle.get("winRate") + ":", new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1)));
        allCountD = new Label(OFCGame.myBundle.get("allCount") + ":", new Label.LabelStyle(font2, new Color(64f / 255, 64f / 255, 64f / 255, 1)));

        // A zero count shows "(0.0%)" without dividing; otherwise 2 illegal out of 40 games gives
        // 2/40*100 = 5, shown as "2(5.00%)". The fantasy and win rows follow the same rule.
        if (newUser.getIllegalCount() == 0) {
            illegalRate = new Label(newUser.getIllegalCount() + "(0.0%)", style2);
        } else {
            illegalRate = new Label(newUser.getIllegalCount() + "(" + String.format("%.2f", (float) (newUser.getIllegalCount()) / newUser.getAllCount() * 100) + "%)", style2);
        }
        if (newUser.getFantasyCount() == 0) {
            fantasyRate = new Label(newUser.getFantasyCount() + "(0.0%)", style2);
        } else {
            fantasyRate = new Label(newUser.getFantasyCount() + "(" + String.format("%.2f", (float) (newUser.getFantasyCount()) / newUser.getAllCount() * 100) + "%)", style2);
        }
        if (newUser.getWinCount() == 0) {
            winRate = new Label(newUser.getWinCount() + "(0.0%)", style2);
        } else {
            winRate = new Label(newUser.getWinCount() + "(" + String.format("%.2f", (float) (newUser.getWinCount()) / newUser.getAllCount() * 100) + "%)", style2);
        }
        allCount = new Label(newUser.getAllCount() + "", style2);


        // The kick button's style is rebuilt because its previous style referenced the font1
        // disposed above.
        ImageTextButton.ImageTextButtonStyle btnstyle = new ImageTextButton.ImageTextButtonStyle(new TextureRegionDrawable(Assets.selfInfoAtlas.findRegion("tichu"))
                , new TextureRegionDrawable(Assets.selfInfoAtlas.findRegion("tichuD")), new TextureRegionDrawable(Assets.selfInfoAtlas.findRegion("tichu")),
                font1);
        tichu.setStyle(btnstyle);
        tichu.setText(OFCGame.myBundle.get("tichu"));
        nicknamelab.setPosition(153, 170);
        level.setPosition(300, 135);
        scorelab.setPosition(153, 135);
        sexlab.setPosition(300, 170);
        illegalRateD.setPosition(145 - illegalRateD.getWidth(), 53);
        fantasyRateD.setPosition(145 - fantasyRateD.getWidth(), 25);
        winRateD.setPosition(300 - winRateD.getWidth(), 53);
        allCountD.setPosition(300 - allCountD.getWidth(), 25);
        illegalRate.setPosition(150, 53);
        fantasyRate.setPosition(150, 25);
        winRate.setPosition(305, 53);
        allCount.setPosition(305, 25);

        // Only the recreated labels are re-added; the background, buttons, avatar, frame and flag
        // stayed in the group.
        group.addActor(nicknamelab);
        group.addActor(level);
        group.addActor(scorelab);
        group.addActor(sexlab);
        group.addActor(illegalRateD);
        group.addActor(fantasyRateD);
        group.addActor(winRateD);
        group.addActor(allCountD);
        group.addActor(illegalRate);
        group.addActor(fantasyRate);
        group.addActor(winRate);
        group.addActor(allCount);


    }

    @Override
    public void dispose() {
        // Null checks let this run after init or twice without disposing a font a second time.
        if (font1 != null) {
            font1.dispose();
            font1 = null;
        }
        if (font2 != null) {
            font2.dispose();
            font2 = null;
        }

    }
}
