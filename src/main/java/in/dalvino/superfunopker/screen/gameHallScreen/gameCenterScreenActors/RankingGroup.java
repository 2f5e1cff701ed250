/*
 * Builds a full-screen ranking panel with the player's own info on the left and a scrollable
 * leaderboard on the right. Three tab buttons (jinbi, dengji, FantasyLand) share one tall scroll
 * content group. That group holds row stripes and the rank numbers 4 to 50, with one overlay group
 * per tab on top. The first act() call fetches the score board. The first dengji press fetches the
 * level board, and the first FantasyLand press fetches the fantasy board. Each response is parsed
 * on the render thread into labels on the matching overlay group, and the back button removes the
 * panel and disposes its atlas and fonts.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.ComInterFace;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankingGroup extends Group {
    BitmapFont bitmapFont_Score_ranking;
    BitmapFont bitmapFont_dengji_ranking;
    BitmapFont bitmapFont_ftl_ranking;
    Label dengji_paiming;
    Label jinbi_paiming;
    Label.LabelStyle style_Score_ranking;
    Label.LabelStyle style_dengji_ranking;
Image touxiang;
    /**
     * Per-row arrays indexed by rank minus one (index 0 is rank 1); the parsers fill up to 50
     * entries each.
     */
    Label[] ran_jinbi_name = new Label[50];
    Label[] dengji_name = new Label[50];
    Label[] fantasy_name = new Label[50];
    Image[] image_jinbi = new Image[50];
    Label[] jinbi_shuzis = new Label[50];
    Label[] fantasy_Total = new Label[50];
    Label[] dengji_shuzis = new Label[50];

    Label[] ran_win_name = new Label[50];
    Image[] jiangbei = new Image[50];
    Label[] jiangbei_count = new Label[50];

    Image[] hengtiao = new Image[50];
    /**
     * Only ranks 4 to 50 get a number label, so 47 slots; ranks 1 to 3 are marked by the three
     * coloured stripes instead.
     */
    Label[] mingci = new Label[47];
    /**
     * Set on the first act() so the opening score-board request is sent once.
     */
    boolean isRequest = false;
    /**
     * Chooses which URL httpReq hits; true for the jinbi tab, false after the dengji tab is
     * pressed.
     */
    boolean isScore_ranking = true;
    /**
     * Guards the dengji tab so its level request is sent only on the first press.
     */
    boolean is_get_info = false;

    int stars = 0;
    int moons = 0;
    int suns = 0;
    int crowns = 0;

    public ArrayList<JSONArray> cmdList = new ArrayList<>();

    /**
     * Set before requestFt is called and never cleared, so the fantasy board is requested at most
     * once, even when the request fails.
     */
    boolean isRequestFt = false;


    /**
     * Shared entry point to httpReq, used both by act() and by the dengji tab listener.
     */
    public Runnable run = new Runnable() { //定义Runnable对象
        public void run() {
            httpReq();
        }
    };

    OFCGame game;
    String myName;
    String nickname;
    String myDengji;
    String myScore;
    BitmapFont bitmapFont;
    BitmapFont bitmapFont2;
    Label.LabelStyle style;
    Label.LabelStyle style_yellow;
    Label.LabelStyle style2;
    Label.LabelStyle style_blue;

    TextureAtlas rankingAtlas;
    Image backGround;
    Image hengtiao1_1;
    Image hengtiao1_2;
    Image hengtiao1_3;
    Image headKuang;
    Image head;
    BitmapFont titileFont;
    Label myInfo;
    Label name;
    Label grade_ranking;
    Label gold_ranking;
    Label level;
    Label gold;
    Label jinbi_shuzi;
    Label dengji_shuzi;

    ImageButton back;
    BitmapFont btnFont;
    ImageTextButton dengji, jinbi, fantasyLand;
    Group to_dengji_ranking, to_jinbi_ranking;
    Image fengeShu;
    Image fengeHeng;
    Group group_dengji;
    Group group_jinbi;
    Group group_fantasy;

    Group group;
    ScrollPane scrollPane;

    /**
     * Builds every actor, fixes layout in the 800x480 space, and wires the tab and back listeners;
     * no network call happens here, the first one is deferred to act().
     */
    public RankingGroup(final OFCGame game, String myName, String nickname, String myDengji, String myScore) {

        this.game = game;
        this.myName = myName;
        this.nickname = nickname;
        this.myDengji = myDengji;
        this.myScore = myScore;
        // getFontByString receives the bundle texts this font draws followed by a fixed character
        // string; style, style_yellow and style_blue all share this font.
        bitmapFont = Assets.getFontByString(OFCGame.myBundle.get("moreRanking") + OFCGame.myBundle.get("gold2") + OFCGame.myBundle.get("level") + "RAGTobeintafitysrankinghegoldmoregettopoldrankingLevel奖杯数在获得再可进入前名次玩家等级金火拼币胜排行赛:" + "拥有物品事比01超过2345goldmoreg5goldmoreg55goldmoreg6789奢侈品>:", 18);
        bitmapFont2 = Assets.getFontByString(Assets.selfInfo.getNickName() + myName + "6789级金币排行赛名拥有物品事超过比等级0123443goldmoreg554goldmoreg46goldmoreg6456789:", 20);
        style = new Label.LabelStyle(bitmapFont, Color.WHITE);
        // Pale yellow used for the player's own numbers and rank.
        style_yellow = new Label.LabelStyle(bitmapFont,new Color(1, 251 / 255f, 129 / 255f, 1));
        style2 = new Label.LabelStyle(bitmapFont2, Color.WHITE);
        style_blue = new Label.LabelStyle(bitmapFont, new Color(151 / 255f, 246 / 255f, 1, 1));
        rankingAtlas = new TextureAtlas(Assets.getFileHandle("data/ranking/pack"));
        Image bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
        bg.setSize(800, 480);
        backGround = new Image(Assets.AllSetingAtals.findRegion("settingBg"));
        Image usernameImage = new Image(rankingAtlas.findRegion("username"));
        Image nicknameImage = new Image(rankingAtlas.findRegion("nickname"));
        hengtiao1_1 = new Image(rankingAtlas.findRegion("jin"));
        hengtiao1_2 = new Image(rankingAtlas.findRegion("yin"));
        hengtiao1_3 = new Image(rankingAtlas.findRegion("tong"));
        headKuang = new Image(rankingAtlas.findRegion("touxiangKuang"));
        // The head image reuses the drawable of the player's current avatar image.
        head = new Image(Assets.selfInfo.getAvatarImage().getDrawable());
        titileFont = Assets.getFontByString(OFCGame.myBundle.get("myInfo") + "dfge", 24);
        myInfo = new Label(OFCGame.myBundle.get("myInfo"), new Label.LabelStyle(titileFont, Color.YELLOW));
        this.name = new Label(myName, style2);
        Label nickName = new Label(Assets.selfInfo.getNickName(), style2);
        grade_ranking = new Label(OFCGame.myBundle.get("ranking"), style);
        gold_ranking = new Label(OFCGame.myBundle.get("ranking"), style);
        level = new Label(OFCGame.myBundle.get("level"), style);
        gold = new Label(OFCGame.myBundle.get("gold2"), style);
        jinbi_shuzi = new Label(Util.addDouHao(myScore), style_yellow);
        dengji_shuzi = new Label(myDengji, style_yellow);
        back = new ImageButton(new TextureRegionDrawable(new TextureRegion(Assets.AllSetingAtals.findRegion("exit"))),new TextureRegionDrawable(new TextureRegion(Assets.AllSetingAtals.findRegion("exitD"))));
        btnFont = Assets.getFontByString(OFCGame.myBundle.get("jinbi") + OFCGame.myBundle.get("dengji") + "FantasyLandsfsew ge", 22);
       ImageTextButton.ImageTextButtonStyle btnStyle=new ImageTextButton.ImageTextButtonStyle(new TextureRegionDrawable(
               Assets.AllSetingAtals.findRegion("soundSetting")),
               new TextureRegionDrawable(
                 Assets.AllSetingAtals.findRegion("soundSettingDown")),
                 new TextureRegionDrawable(
               Assets.AllSetingAtals.findRegion("soundSettingD")),btnFont);
        dengji = new ImageTextButton(OFCGame.myBundle.get("dengji"), btnStyle);
        jinbi = new ImageTextButton(OFCGame.myBundle.get("jinbi"), btnStyle);
        fantasyLand = new ImageTextButton("FantasyLand", btnStyle);
        dengji.padBottom(14);
        jinbi.padBottom(14);
        fantasyLand.padBottom(14);
        // The FantasyLand tab starts hidden, and scene2d does not deliver input to invisible
        // actors, so its listener cannot fire while it stays hidden.
        fantasyLand.setVisible(false);
        to_dengji_ranking = new Group();
        to_jinbi_ranking = new Group();
        // Both rank-summary groups occupy the same rectangle; only one is visible at a time, with
        // jinbi shown first because to_dengji_ranking is hidden further down.
        to_dengji_ranking.setSize(284, 76);
        to_jinbi_ranking.setSize(284, 76);
        to_dengji_ranking.setPosition(60, 70);
        to_jinbi_ranking.setPosition(60, 70);


        myInfo.setPosition(184, 320);
        usernameImage.setPosition(180,293);
        nicknameImage.setPosition(180, 263);
        this.name.setPosition(212, 290);
        nickName.setPosition(212, 260);
        headKuang.setPosition(79, 261);
        head.setSize(81,81);
        head.setPosition(80, 262);
        // Gold, silver and bronze stripes mark ranks 1 to 3 at the top of the 2112-high content,
        // 48 px apart, with gold highest at y=2058.
        hengtiao1_3.setPosition(-5, 1962);
        hengtiao1_2.setPosition(-5, 2010);
        hengtiao1_1.setPosition(-5, 2058);

        fengeShu = new Image(rankingAtlas.findRegion("fengeShu"));
        fengeHeng = new Image(rankingAtlas.findRegion("fengeHeng"));
        fengeHeng.setPosition(75, 238);
        fengeShu.setPosition(350, 100);



group_dengji = new Group();
// Every overlay uses the same width and 2112 height as the stripe group, so their row coordinates
// line up when stacked inside it.
group_dengji.setSize(hengtiao1_1.getWidth(),2112);
group_dengji.setPosition(0,0);


        group_jinbi = new Group();

        group_jinbi.setSize(hengtiao1_1.getWidth(),2112);
        // The top three rows are spaced 47 px apart from y=2072. Rows from rank 4 down are spaced
        // 42 px apart from y=2065, so rank 4 (i=3) sits at 1939 and rank 50 (i=49) at 7.
        for (int i = 0; i < 3; i++) {
            image_jinbi[i] = new Image(Assets.gameCenterAtlas.findRegion("jinbiCounts"));
            image_jinbi[i].setPosition(196, 2072 - (i * 47));
            group_jinbi.addActor(image_jinbi[i]);
        }
        for (int i = 3; i < 50; i++) {
            image_jinbi[i] = new Image(Assets.gameCenterAtlas.findRegion("jinbiCounts"));
            image_jinbi[i].setPosition(196, 2065 - (i * 42));
            group_jinbi.addActor(image_jinbi[i]);
        }
        group_jinbi.setPosition(0,0);

        group_fantasy = new Group();
        group_fantasy.setSize(hengtiao1_1.getWidth(),2112);

        group = new Group();
        group.setSize(hengtiao1_1.getWidth(),2112);
        // Stripe index counts from the bottom: i=0 sits at y=-8 and i=46 at y=1924, just under the
        // bronze stripe.
        for (int i = 0; i < 47; i++) {
            hengtiao[i] = new Image(rankingAtlas.findRegion("black"));
            hengtiao[i].setPosition(0, i * 42-8);
            group.addActor(hengtiao[i]);
        }

        group.addActor(hengtiao1_1);
        group.addActor(hengtiao1_2);
        group.addActor(hengtiao1_3);



        // Label i shows rank i+4 at y=1937-42i, e.g. i=0 prints "4" at 1937 and i=46 prints "50"
        // at 5, level with the parsed rows.
        for (int i = 0; i < 47; i++) {
            mingci[i] = new Label((i + 4) + "", style2);
            mingci[i].setWidth(43);
            mingci[i].setAlignment(Align.center);
            mingci[i].setPosition(4, 1937 - (i * 42));
            group.addActor(mingci[i]);
        }
        // The overlays are added after the stripes and numbers so they draw on top. Only
        // group_jinbi starts visible, matching jinbi being the checked tab and isScore_ranking
        // starting true.
        group.addActor(group_dengji);
        group.addActor(group_jinbi);
        group.addActor(group_fantasy);
        group_dengji.setVisible(false);
        group_dengji.toBack();
        group_fantasy.setVisible(false);
        group_fantasy.toBack();
        group.setPosition(0, -1818);
        // The pane's viewport is only 274 px high, so the 2112-high content scrolls inside it.
        scrollPane = new ScrollPane(group);
        scrollPane.setSize(hengtiao1_1.getWidth(), 274);
        scrollPane.setPosition(360, 100);

        // Centres the settings background within the 800x480 layout.
        backGround.setPosition((800 - backGround.getWidth()) / 2, (480 - backGround.getHeight()) / 2);

        level.setPosition(79, 202);
        gold.setPosition(79, 165);
        // Both values are placed 5 px right of their caption, using the caption widths computed
        // from their text at construction.
        jinbi_shuzi.setPosition(gold.getX() + gold.getWidth() + 5, 165);
        dengji_shuzi.setPosition(level.getX() + level.getWidth() + 5, 202);
        dengji.setPosition(230, 390);
        jinbi.setPosition(65, 390);
        fantasyLand.setPosition(395, 390);
        grade_ranking.setPosition(20, 57);
        gold_ranking.setPosition(20, 57);
        back.setPosition(705, 400);
        to_jinbi_ranking.addActor(gold_ranking);
        to_dengji_ranking.addActor(grade_ranking);
        addActor(bg);
        addActor(backGround);
        addActor(back);

        addActor(level);
        addActor(gold);
        addActor(jinbi_shuzi);
        addActor(dengji_shuzi);
        addActor(fengeHeng);
        addActor(fengeShu);

        addActor(dengji);
        addActor(jinbi);
        addActor(fantasyLand);
        jinbi.setChecked(true);
        addActor(to_dengji_ranking);
        addActor(to_jinbi_ranking);
        to_dengji_ranking.setVisible(false);
        addActor(myInfo);
        addActor(usernameImage);
        addActor(nicknameImage);
        addActor(this.name);
        addActor(nickName);
        addActor(headKuang);
        addActor(head);

        addActor(scrollPane);
// Removal comes before dispose, so the panel is out of the stage before its atlas and fonts are
// released.
back.addListener(new ClickListener(){
    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        remove();
        dispose();
    }

});
        // Switches to the level board. isScore_ranking must be set to false before run.run() so
        // httpReq picks the level URL and the level parser.
        dengji.addListener(new ClickListener() {


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                scrollPane.setWidget(group);
                group.setVisible(true);
                group.toFront();


                jinbi.setChecked(false);
                dengji.setChecked(true);
                fantasyLand.setChecked(false);
                isScore_ranking = false;
               group_dengji.setVisible(true);
               group_dengji.toFront();
               group_jinbi.setVisible(false);
               group_jinbi.toBack();
               group_fantasy.setVisible(false);
               group_fantasy.toBack();
                to_dengji_ranking.setVisible(true);
                to_jinbi_ranking.setVisible(false);

                super.touchUp(event, x, y, pointer, button);
                if (!is_get_info) {
                    run.run();
                    is_get_info = true;
                }


            }

        });

        // Switches back to the score board without a new request; the score data came from the
        // first act() call.
        jinbi.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                scrollPane.setWidget(group);
                group.setVisible(true);
                group.toFront();


                jinbi.setChecked(true);
                dengji.setChecked(false);
                fantasyLand.setChecked(false);

                group_dengji.setVisible(false);
                group_dengji.toBack();
                group_jinbi.setVisible(true);
                group_jinbi.toFront();
                group_fantasy.setVisible(false);
                group_fantasy.toBack();
                isScore_ranking = true;
                to_jinbi_ranking.setVisible(true);
                to_dengji_ranking.setVisible(false);
            }
        });
        // Shows the fantasy overlay and sends its request on the first press only. The rank
        // summary groups are left as they were.
        fantasyLand.addListener(new ClickListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                scrollPane.setWidget(group);
                group.setVisible(true);
                group.toFront();


                fantasyLand.setChecked(true);
                dengji.setChecked(false);
                jinbi.setChecked(false);

                group_dengji.setVisible(false);
                group_dengji.toBack();
                group_jinbi.setVisible(false);
                group_jinbi.toBack();
                group_fantasy.setVisible(true);
                group_fantasy.toFront();
                if (!isRequestFt) {
                    isRequestFt = true;
                    requestFt();
                }
            }
        });
    }

    /**
     * Sends a POST without a body. The response is handed to parseCmd_Fantasyland through
     * postRunnable, because libGDX runs HTTP callbacks off the render thread and scene2d actors
     * must be changed on it. A failure is only logged.
     */
    public void requestFt() {
        Net.HttpRequest hr = new Net.HttpRequest("POST");

        hr.setUrl(ComInterFace.host("http://203.0.113.10/abcthm/OFC/Ftl/ftlRank"));
        Gdx.net.sendHttpRequest(hr, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                final String result = httpResponse.getResultAsString();
                System.out.println(result);
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {

                        parseCmd_Fantasyland(result);

                    }
                });


            }

            @Override
            public void failed(Throwable throwable) {
                Gdx.app.log("ss", "失败");
            }

            @Override
            public void cancelled() {

            }
        });
    }
    /**
     * rankingAtlas and titileFont are always created in the constructor. The board fonts exist
     * only after their response was parsed, hence the null checks.
     */
    public void dispose() {
        rankingAtlas.dispose();
titileFont.dispose();
        if (bitmapFont != null)
        bitmapFont.dispose();
        if (bitmapFont2 != null)
        bitmapFont2.dispose();
        if (btnFont != null)
        btnFont.dispose();
        if (bitmapFont_dengji_ranking != null)
            bitmapFont_dengji_ranking.dispose();
        if (bitmapFont_ftl_ranking != null)
            bitmapFont_ftl_ranking.dispose();
        if (bitmapFont_Score_ranking != null)
            bitmapFont_Score_ranking.dispose();
    }

    /**
     * The first frame sends the opening request; at that point isScore_ranking is normally still
     * true, so it fetches the score board.
     */
    public void act(float delta) {
        if (!isRequest) {
            run.run();
            isRequest = true;
        }
        super.act(delta);	   }

    //请求获取等级和金币排行榜
    public void httpReq() {


        // Asks for the first page of 50 entries, which is the row count the score and level
        // parsers expect.
        Net.HttpRequest hr = new Net.HttpRequest("POST");
        //发送request请求
        hr.setContent("page=1&size=50");

        if (isScore_ranking) {
            hr.setUrl(ComInterFace.newcomIntefaceUrl+"getScoreRanking");
        } else {
            hr.setUrl(ComInterFace.newcomIntefaceUrl+"getLevelRanking");
        }
        // Tab presses flip isScore_ranking at any time, so the value is copied here before the
        // asynchronous send.
        final boolean scoreRequest = isScore_ranking;
        Gdx.net.sendHttpRequest(hr, new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                final String result = httpResponse.getResultAsString();
                System.out.println(result);
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The parser is chosen by the value isScore_ranking had when the request
                        // was sent.
                        if(scoreRequest){
                            parseCmd_Score(result);
                        }else{
                            parseCmd(result);
                        }
                    }
                });
            }

            @Override
            public void failed(Throwable throwable) {
                Gdx.app.log("ss", "失败");
            }

            @Override
            public void cancelled() {
            }
        });
    }

    /**
     * Reads entries 1 to 50 of the response into user[0..49]. It then builds one font from all
     * names, adds a name and formatted score label per row to group_jinbi, and fills the player's
     * rank summary.
     */
    private void parseCmd_Score(String cmd) {
        try {
            JSONArray cmdInfo = new JSONArray(cmd);
            JSONObject[] user = new JSONObject[50];
            String name = "";
            // players start at index 1 of the response array
            for (int i = 1; i <= 50; i++) {
                // getJSONObject throws JSONException when the array has fewer than 51 elements;
                // the catch below then leaves the board empty, since no label is added before this
                // loop ends.
                user[i - 1] = cmdInfo.getJSONObject(i);
                name += user[i - 1].getString("userName");
            }
            // The font is created only after every name is known, so it gets all fetched names
            // plus digits, comma and a few fixed characters.
            bitmapFont_Score_ranking = Assets.getFontByString(name + "奖杯:>0123456789,", 18);
            style_Score_ranking = new Label.LabelStyle(bitmapFont_Score_ranking, Color.WHITE);
            // The top three rows use 46 px spacing from y=2072, e.g. rank 3 (i=2) at 1980, next to
            // its coin icon at 1978.
            for (int i = 0; i < 3; i++) {

                ran_jinbi_name[i] = new Label((user[i].getString("userName")), style_Score_ranking);
                ran_jinbi_name[i].setPosition(67, 2072 - (i * 46));
              group_jinbi.addActor(ran_jinbi_name[i]);
                jinbi_shuzis[i] = new Label(Util.addDouHao(user[i].getString("userScore")), style_Score_ranking);
                jinbi_shuzis[i].setPosition(226, 2072 - (i * 46));
                group_jinbi.addActor(jinbi_shuzis[i]);
                // The player's row is found by exact userName match; if the name appears more than
                // once, the last match sets the rank.
                if (myName.equals(user[i].getString("userName"))) {
                    jinbi_paiming = new Label((i + 1) + "", style_yellow);
                }
            }
            // From rank 4 on, rows follow the stripe pitch: i=3 lands at 1939, beside the rank
            // label "4" at 1937.
            for (int i = 3; i < 50; i++) {
                ran_jinbi_name[i] = new Label((user[i].getString("userName")), style_Score_ranking);
                ran_jinbi_name[i].setPosition(67, 2065 - (i * 42));
               group_jinbi.addActor(ran_jinbi_name[i]);
                jinbi_shuzis[i] = new Label(Util.addDouHao(user[i].getString("userScore")), style_Score_ranking);
                jinbi_shuzis[i].setPosition(226, 2064 - (i * 42));
                group_jinbi.addActor(jinbi_shuzis[i]);
                if (myName.equals(user[i].getString("userName"))) {
                    jinbi_paiming = new Label((i + 1) + "", style_yellow);
                }
            }
            // If the player is not listed or the score is below the 50th entry, the player is not
            // on the board, so the label shows the moreRanking text instead of a rank number.
            if (jinbi_paiming == null || Integer.parseInt(myScore) < Integer.parseInt(user[49].getString("userScore"))) {
                jinbi_paiming = new Label(OFCGame.myBundle.get("moreRanking"), style_yellow);
            }
            // Placed right after the ranking caption; grade_ranking shares gold_ranking's position
            // and text, so either gives the same spot.
            jinbi_paiming.setPosition(grade_ranking.getX() + grade_ranking.getWidth() + 5, 57);
          to_jinbi_ranking.addActor(jinbi_paiming);
            if (Integer.parseInt(myScore) <= Integer.parseInt(user[9].getString("userScore"))) {
                Integer.parseInt(myScore);
                Integer.parseInt(user[49].getString("userScore"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as parseCmd_Score, but for the level board: it reads "level" instead of
     * "userScore", adds to group_dengji and fills dengji_paiming.
     */
    private void parseCmd(String cmd) {
        try {
            JSONArray cmdInfo = new JSONArray(cmd);
            JSONObject[] user = new JSONObject[50];
            String name = "";
            // players start at index 1 of the response array
            for (int i = 1; i <= 50; i++) {
                user[i - 1] = cmdInfo.getJSONObject(i);
                name += user[i - 1].getString("userName");
            }
            // "Lv" is added to the glyph string because every level label is prefixed with it.
            bitmapFont_dengji_ranking = Assets.getFontByString(name + "奖杯:>0123456789Lv", 18);
            style_dengji_ranking = new Label.LabelStyle(bitmapFont_dengji_ranking, Color.WHITE);
            for (int i = 0; i < 3; i++) {
                dengji_name[i] = new Label((user[i].getString("userName")), style_dengji_ranking);
                // Top rows here use 47 px spacing from y=2074 for names and from 2070 for levels,
                // e.g. rank 2 name at 2027 and level at 2023.
                dengji_name[i].setPosition(67, 2074 - (i * 47));
             group_dengji.addActor(dengji_name[i]);
                dengji_shuzis[i] = new Label("Lv  " + user[i].getString("level"), style_dengji_ranking);
                dengji_shuzis[i].setPosition(220, 2070 - (i * 47));
               group_dengji.addActor(dengji_shuzis[i]);
                if (myName.equals(user[i].getString("userName"))) {
                    dengji_paiming = new Label((i + 1) + "", style_yellow);
                }
            }
            for (int i = 3; i < 50; i++) {
                dengji_name[i] = new Label((user[i].getString("userName")), style_dengji_ranking);
                dengji_name[i].setPosition(67, 2065 - (i * 42));
                group_dengji.addActor(dengji_name[i]);
                dengji_shuzis[i] = new Label("Lv  " + user[i].getString("level"), style_dengji_ranking);
                dengji_shuzis[i].setPosition(220, 2065- (i * 42));
                group_dengji.addActor(dengji_shuzis[i]);
                if (myName.equals(user[i].getString("userName"))) {
                    dengji_paiming = new Label((i + 1) + "", style_yellow);
                }
            }
            // The player is reported as off the board when not listed or when their level is
            // below the 50th entry's level.
            if (dengji_paiming == null || Integer.parseInt(myDengji) < Integer.parseInt(user[49].getString("level"))) {
                dengji_paiming = new Label(OFCGame.myBundle.get("moreRanking"), style_yellow);
            }

            // Anchored to the same caption position as the score rank, so both summaries sit at
            // the same place inside their shared rectangle.
            dengji_paiming.setPosition(grade_ranking.getX() + grade_ranking.getWidth() + 5, 57);
           to_dengji_ranking.addActor(dengji_paiming);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other two boards, the fantasy response is read from index 0 and its length
     * decides the row count. The fixed-size arrays and the top-three loop need it to hold between
     * 3 and 50 entries.
     */
    public void parseCmd_Fantasyland(String result) {
        try {
            JSONArray cmdInfo = new JSONArray(result);
            List<JSONObject> user = new ArrayList<JSONObject>();
            String name = "";
            for (int i = 0; i < cmdInfo.length(); i++) {
                user.add(cmdInfo.getJSONObject(i));
                name += cmdInfo.getJSONObject(i).getString("name");
            }
            // The font is built from every name, the fantasyTotal text and digits, because each
            // total label is that text followed by the formatted "max" value.
            bitmapFont_ftl_ranking = Assets.getFontByString(name + OFCGame.myBundle.get("fantasyTotal") + "奖杯:>0123456789,", 18);
            Label.LabelStyle style_ftl_ranking = new Label.LabelStyle(bitmapFont_ftl_ranking, Color.WHITE);
            for (int i = 0; i < 3; i++) {
                // The flag region is looked up by the lowercased "locate" value in the flag atlas.
                Image flag = new Image(Assets.flagAtlas.findRegion(user.get(i).getString("locate").toLowerCase()));
                fantasy_name[i] = new Label((user.get(i).getString("name")), style_ftl_ranking);
                flag.setPosition(55, 2072 - (i * 46));
                fantasy_name[i].setPosition(90, 2072 - (i * 46));
                group_fantasy.addActor(flag);
                group_fantasy.addActor(fantasy_name[i]);
                fantasy_Total[i] = new Label(OFCGame.myBundle.get("fantasyTotal") + "  " + Util.addDouHao(user.get(i).getString("max")), style_ftl_ranking);
                fantasy_Total[i].setPosition(226, 2072 - (i * 46));
              group_fantasy.addActor(fantasy_Total[i]);
            }
            // Rows from the fourth entry on reuse the 42 px pitch, so entry i=3 sits at 1939 like
            // rank 4 on the other boards.
            for (int i = 3; i < cmdInfo.length(); i++) {
                Image flag = new Image(Assets.flagAtlas.findRegion(user.get(i).getString("locate").toLowerCase()));
                fantasy_name[i] = new Label((user.get(i).getString("name")), style_ftl_ranking);
                flag.setPosition(55, 2065 - (i * 42));
                fantasy_name[i].setPosition(90, 2065 - (i * 42));
                group_fantasy.addActor(flag);
                group_fantasy.addActor(fantasy_name[i]);
                fantasy_Total[i] = new Label(OFCGame.myBundle.get("fantasyTotal") + "  " + Util.addDouHao(user.get(i).getString("max")), style_ftl_ranking);
                fantasy_Total[i].setPosition(226, 2064 - (i * 42));
              group_fantasy.addActor(fantasy_Total[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Splits a level into base-12 digits: stars count units, moons twelves, suns 144s and crowns
     * 1728s. Example: 200 gives suns=1, moons=4, stars=8, because 144+48+8=200. A negative level
     * falls into the first branch and lands in stars unchanged.
     */
    public void show(int level) {
        if (level < 12) {
            stars = level;
            moons = 0;
            suns = 0;
            crowns = 0;
        } else if (level < 144) {
            stars = level % 12;
            moons = level / 12;
            suns = 0;
            crowns = 0;
        } else if (level < 1728) {
            suns = level / 144;
            int last = level % 144;
            if (last < 12) {
                stars = last;
                moons = 0;
                crowns = 0;
            } else {
                stars = last % 12;
                moons = last / 12;
                crowns = 0;
            }
        } else {
            // crowns is not capped at 11. Example: 1900 gives crowns=1, last=172, then suns=1,
            // otherLast=28, so moons=2 and stars=4 (1728+144+24+4).
            crowns = level / 1728;
            int last = level % 1728;
            if (last < 12) {
                stars = last;
                moons = 0;
                suns = 0;
            } else if (last < 144) {
                moons = last / 12;
                stars = last % 12;
                suns = 0;
            } else {
                suns = last / 144;
                int otherLast = last % 144;
                if (otherLast < 12) {
                    stars = otherLast;
                    moons = 0;
                } else {
                    stars = otherLast % 12;
                    moons = otherLast / 12;
                }
            }
        }
    }
}
