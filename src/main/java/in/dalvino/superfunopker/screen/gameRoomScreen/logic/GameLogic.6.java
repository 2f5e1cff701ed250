package in.dalvino.superfunopker.screen.gameRoomScreen.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.GameScreenBase;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.FlagActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.WinParticle;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows the end-of-round result for up to three seats and schedules the hand-off to gameStop. The
 * static fields are shared by every instance, and gameOver resets them for the next round.
 */
public class GameLogic {


    /**
     * Shared across instances and cleared in gameOver.
     */
    public static List<CardObject> putcardList = new ArrayList<CardObject>();
    /**
     * Keyed by player id as it appears in the result payload; gameOver looks up every result row
     * here.
     */
    public static Map<String, UserActor> mapPlayers = new HashMap<>();
    public static boolean myTurn;
    BitmapFont bf_score;
    BitmapFont font1;
    Image light;
    public List<UserActor> listPlayers = new ArrayList<UserActor>();
    public boolean gameStart;
    private Stage stage;

    static {
        // Starts false; gameOver sets it false again at the end of each round.
        myTurn = false;
    }

    /**
     * 游戏结束
     */
    public void gameOver(JSONArray info) {

        // info[1] holds one row per player. info[2] is passed unchanged to gameStop after the 8
        // second delay. All nine row lists for the three seats are emptied first, so the next deal
        // starts from empty.
        GameMainScreen.myFirstDunList.clear();
        GameMainScreen.mySecondDunList.clear();
        GameMainScreen.myThirdDunList.clear();

        GameMainScreen.leftFirstDunList.clear();
        GameMainScreen.leftSecondDunList.clear();
        GameMainScreen.leftThirdDunList.clear();

        GameMainScreen.rightFirstDunList.clear();
        GameMainScreen.rightSecondDunList.clear();
        GameMainScreen.rightThirdDunList.clear();

        light.setVisible(false);
        // closeDiQuan runs for every seated player, not only for those listed in the result.
        for (int i = 0; i < listPlayers.size(); i++) {
            ((UserActor) listPlayers.get(i)).closeDiQuan();
        }
        GameScreenBase.isLock = true;

        myTurn = false;
        Assets.selfHaveTime = true;
        GameMainScreen.noNeedCardHeighth = 104.0F;
        Util.playSound(Assets.end);

        hideAllUserReay();

        putcardList.clear();


        // This runs only when the thrown cards are face up. Each card slides to x=227 and flips
        // face down. The stack rises 2 units per card, so card m=3 ends at y=115.
        if (GameMainScreen.isShowThrowCard) {
            for (int i = 0; i < GameMainScreen.myThrowCardList.size(); i++) {
                final int m = i;
                ((Image) GameMainScreen.myThrowCardList.get(m)).addAction(Actions.parallel(Actions.moveTo(227.0F, m * 2 + 109, 0.2F), Actions.sequence(new Action[]{Actions.scaleTo(0.0F, 0.25F, 0.1F), Actions.run(new Runnable() {
                    public void run() {
                        Image teee = (Image) GameMainScreen.myThrowCardList.get(m);
                        teee.setDrawable(new TextureRegionDrawable(Util.getCard("cardBack")));
                    }
                }), Actions.scaleTo(0.25F, 0.25F, 0.1F)})));
            }
            // This always ends false here, because the branch runs only when the flag is true.
            GameMainScreen.isShowThrowCard = !GameMainScreen.isShowThrowCard;
        }
        // Keeps the rows in payload order; the pairwise animation below pairs them by this order.
        List<UserActor> resoultUser = new ArrayList<UserActor>();
        try {
            // Row layout: [0] is the id; [1] is an array whose first int is the hand type code;
            // [2] holds four numeric strings (first, second and third row, then the total); [3] is
            // the score; [4] holds three numeric strings; [5] is the gold change; [6] is zero when
            // the KO mark is shown. Only JSONException is caught, so a non-numeric string makes
            // parseInt throw NumberFormatException out of this method.
            for (int i = 0; i < info.getJSONArray(1).length(); i++) {

                JSONArray array = info.getJSONArray(1).getJSONArray(i);

                String id = array.getString(0);

                // Precondition: every id in the payload must be a key of mapPlayers. The result is
                // used without a null check from the next setter call on.
                final UserActor user = (UserActor) mapPlayers.get(id);

                resoultUser.add(user);

                JSONArray arrayObject = array.getJSONArray(1);
                JSONArray arrayObject2 = array.getJSONArray(2);
                JSONArray arrayObject3 = array.getJSONArray(4);
                String firstDun = arrayObject2.getString(0);
                String secondDun = arrayObject2.getString(1);
                String thirdDun = arrayObject2.getString(2);
                String AllGold = arrayObject2.getString(3);

                String gold3 = arrayObject3.getString(0);
                String gold6 = arrayObject3.getString(1);
                String gold9 = arrayObject3.getString(2);

                System.out.println("总金币:" + AllGold);

                user.setFirstDun(Integer.parseInt(firstDun));
                user.setSecondDun(Integer.parseInt(secondDun));
                user.setThirdDun(Integer.parseInt(thirdDun));
                FlagActor firstDunFlag = null;
                FlagActor secondDunFlag = null;
                FlagActor thirdDunFlag = null;
                FlagActor allGoldFlag = null;

                FlagActor gold3Flag = null;
                FlagActor gold6Flag = null;
                FlagActor gold9Flag = null;
                // A flag is created only for a non-zero value: red when negative, blue when
                // positive. Zero leaves the flag null, and every later step skips it. The total
                // uses the Di2 style; the other six values use Di1.
                if (Integer.parseInt(firstDun) < 0) {
                    firstDunFlag = new FlagActor();
                    firstDunFlag.AddRedDi1(firstDun, this.font1);
                } else if (Integer.parseInt(firstDun) > 0) {
                    firstDunFlag = new FlagActor();
                    firstDunFlag.AddBlueDi1(firstDun, this.font1);
                }
                if (Integer.parseInt(secondDun) < 0) {
                    secondDunFlag = new FlagActor();
                    secondDunFlag.AddRedDi1(secondDun, this.font1);
                } else if (Integer.parseInt(secondDun) > 0) {
                    secondDunFlag = new FlagActor();
                    secondDunFlag.AddBlueDi1(secondDun, this.font1);
                }
                if (Integer.parseInt(thirdDun) < 0) {
                    thirdDunFlag = new FlagActor();
                    thirdDunFlag.AddRedDi1(thirdDun, this.font1);
                } else if (Integer.parseInt(thirdDun) > 0) {
                    thirdDunFlag = new FlagActor();
                    thirdDunFlag.AddBlueDi1(thirdDun, this.font1);
                }
                if (Integer.parseInt(AllGold) < 0) {
                    allGoldFlag = new FlagActor();
                    allGoldFlag.AddRedDi2(AllGold, this.font1);
                } else if (Integer.parseInt(AllGold) > 0) {
                    allGoldFlag = new FlagActor();
                    allGoldFlag.AddBlueDi2(AllGold, this.font1);
                }
                if (Integer.parseInt(gold3) < 0) {
                    gold3Flag = new FlagActor();
                    gold3Flag.AddRedDi1(gold3, this.font1);
                } else if (Integer.parseInt(gold3) > 0) {
                    gold3Flag = new FlagActor();
                    gold3Flag.AddBlueDi1(gold3, this.font1);
                }
                if (Integer.parseInt(gold6) < 0) {
                    gold6Flag = new FlagActor();
                    gold6Flag.AddRedDi1(gold6, this.font1);
                } else if (Integer.parseInt(gold6) > 0) {
                    gold6Flag = new FlagActor();
                    gold6Flag.AddBlueDi1(gold6, this.font1);
                }
                if (Integer.parseInt(gold9) < 0) {
                    gold9Flag = new FlagActor();
                    gold9Flag.AddRedDi1(gold9, this.font1);
                } else if (Integer.parseInt(gold9) > 0) {
                    gold9Flag = new FlagActor();
                    gold9Flag.AddBlueDi1(gold9, this.font1);
                }
                user.setUserScore(array.getInt(3));
                if (array.getInt(6) == 0) {
                    user.showKO();
                }
                int gold = array.getInt(5);
                // The win effect plays only for the local player and only with a positive gold
                // change. The timer removes and disposes it 5 seconds later.
                if ((gold > 0) && (id.equals(Assets.selfInfo.getId()))) {
                    final WinParticle winParticle = new WinParticle();
                    this.stage.addActor(winParticle);
                    Util.playSound(Assets.winCion);
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            winParticle.remove();
                            winParticle.dispose();
                        }
                    }, 5.0F);
                }
                // Zero gold yields an empty label, which is still added below. Positive values get
                // an explicit plus sign, for example 120 becomes "+120". Negative values already
                // carry their minus sign.
                String coinText = "";
                if (gold == 0) {
                    coinText = "";
                } else if (gold > 0) {
                    coinText = "+" + gold;
                } else {
                    coinText = gold + "";
                }
                Label clipscore = new Label(coinText, new Label.LabelStyle(this.bf_score, Color.WHITE));
                // The centered origin makes the scale from 3 down to 1 over 0.2s grow about the
                // label's middle rather than its corner.
                clipscore.setOrigin(clipscore.getWidth() / 2.0F, clipscore.getHeight() / 2.0F);
                clipscore.addAction(Actions.sequence(Actions.scaleTo(3.0F, 3.0F), Actions.scaleTo(1.0F, 1.0F, 0.2F)));

                writeResoultToScroll(user.getNickName(), gold);
                if (firstDunFlag != null) {
                    // allInfo receives the same actors that are added to groupIndex1 below.
                    user.allInfo.add(firstDunFlag);
                }
                if (secondDunFlag != null) {
                    user.allInfo.add(secondDunFlag);
                }
                if (thirdDunFlag != null) {
                    user.allInfo.add(thirdDunFlag);
                }
                if (allGoldFlag != null) {
                    user.allInfo.add(allGoldFlag);
                }
                if (gold3Flag != null) {
                    user.allInfo.add(gold3Flag);
                }
                if (gold6Flag != null) {
                    user.allInfo.add(gold6Flag);
                }
                if (gold9Flag != null) {
                    user.allInfo.add(gold9Flag);
                }

                user.allInfo.add(clipscore);
                String type = analyseType(arrayObject.getInt(0));
                Image wuLong = null;
                // The foul-hand image is created only for this type string; any other type adds no
                // image.
                if (type.equals("相公")) {
                    wuLong = new Image(Assets.gameMainScreenAtas_OFC.findRegion("foulHand"));
                    wuLong.setOrigin(wuLong.getWidth() / 2.0F, wuLong.getHeight() / 2.0F);
                }
                if (wuLong != null) {
                    user.allInfo.add(wuLong);
                }
                // Every flag starts at y=810 and slides down to its row in 0.2s. The three row
                // scores share one column. The three extra values sit in a column 30 units to the
                // right for seats 0 and 1, and 30 to the left for seat 2. The total sits beside
                // the bottom row. A seat index other than 0, 1 or 2 leaves these actors at their
                // default position.
                if (mapPlayers.get(id).getPlayerIndex() == 0) {
                    if (wuLong != null) {
                        // Slides in from x=-200 over 0.3s, then grows to double size and back in
                        // 0.15s each.
                        wuLong.setPosition(-200.0F, 48.0F);
                        wuLong.addAction(Actions.sequence(new Action[]{Actions.moveTo(302.0F, 48.0F, 0.3F), Actions.scaleTo(2.0F, 2.0F, 0.15F), Actions.scaleTo(1.0F, 1.0F, 0.15F)}));
                    }
                    if (firstDunFlag != null) {
                        firstDunFlag.setPosition(548.0F, 810.0F);
                    }
                    if (secondDunFlag != null) {
                        secondDunFlag.setPosition(548.0F, 810.0F);
                    }
                    if (thirdDunFlag != null) {
                        thirdDunFlag.setPosition(548.0F, 810.0F);
                    }
                    if (allGoldFlag != null) {
                        allGoldFlag.setPosition(548.0F, 810.0F);
                    }
                    if (gold3Flag != null) {
                        gold3Flag.setPosition(578.0F, 810.0F);
                    }
                    if (gold6Flag != null) {
                        gold6Flag.setPosition(578.0F, 810.0F);
                    }
                    if (gold9Flag != null) {
                        gold9Flag.setPosition(578.0F, 810.0F);
                    }
                    clipscore.setPosition(50.0F, 115.0F);
                    if (firstDunFlag != null) {
                        firstDunFlag.addAction(Actions.moveTo(530.0F, 170.0F, 0.2F));
                    }
                    if (secondDunFlag != null) {
                        secondDunFlag.addAction(Actions.moveTo(530.0F, 108.0F, 0.2F));
                    }
                    if (thirdDunFlag != null) {
                        thirdDunFlag.addAction(Actions.moveTo(530.0F, 48.0F, 0.2F));
                    }
                    if (allGoldFlag != null) {
                        allGoldFlag.addAction(Actions.moveTo(590.0F, 48.0F, 0.2F));
                    }
                    if (gold3Flag != null) {
                        gold3Flag.addAction(Actions.moveTo(560.0F, 170.0F, 0.2F));
                    }
                    if (gold6Flag != null) {
                        gold6Flag.addAction(Actions.moveTo(560.0F, 108.0F, 0.2F));
                    }
                    if (gold9Flag != null) {
                        gold9Flag.addAction(Actions.moveTo(560.0F, 48.0F, 0.2F));
                    }
                } else if (mapPlayers.get(id).getPlayerIndex() == 1) {
                    if (wuLong != null) {
                        wuLong.setPosition(-200.0F, 287.0F);
                        wuLong.addAction(Actions.sequence(new Action[]{Actions.moveTo(33.0F, 287.0F, 0.3F), Actions.scaleTo(2.0F, 2.0F, 0.15F), Actions.scaleTo(1.0F, 1.0F, 0.15F)}));
                    }
                    if (firstDunFlag != null) {
                        firstDunFlag.setPosition(331.0F, 810.0F);
                    }
                    if (secondDunFlag != null) {
                        secondDunFlag.setPosition(331.0F, 810.0F);
                    }
                    if (thirdDunFlag != null) {
                        thirdDunFlag.setPosition(331.0F, 810.0F);
                    }
                    if (allGoldFlag != null) {
                        allGoldFlag.setPosition(331.0F, 810.0F);
                    }
                    if (gold3Flag != null) {
                        gold3Flag.setPosition(366.0F, 810.0F);
                    }
                    if (gold6Flag != null) {
                        gold6Flag.setPosition(366.0F, 810.0F);
                    }
                    if (gold9Flag != null) {
                        gold9Flag.setPosition(366.0F, 810.0F);
                    }
                    clipscore.setPosition(50.0F, 180.0F);
                    if (firstDunFlag != null) {
                        firstDunFlag.addAction(Actions.moveTo(255.0F, 408.0F, 0.2F));
                    }
                    if (secondDunFlag != null) {
                        secondDunFlag.addAction(Actions.moveTo(255.0F, 343.0F, 0.2F));
                    }
                    if (thirdDunFlag != null) {
                        thirdDunFlag.addAction(Actions.moveTo(255.0F, 280.0F, 0.2F));
                    }
                    if (allGoldFlag != null) {
                        allGoldFlag.addAction(Actions.moveTo(315.0F, 276.0F, 0.2F));
                    }
                    if (gold3Flag != null) {
                        gold3Flag.addAction(Actions.moveTo(285.0F, 408.0F, 0.2F));
                    }
                    if (gold6Flag != null) {
                        gold6Flag.addAction(Actions.moveTo(285.0F, 343.0F, 0.2F));
                    }
                    if (gold9Flag != null) {
                        gold9Flag.addAction(Actions.moveTo(285.0F, 280.0F, 0.2F));
                    }
                } else if (mapPlayers.get(id).getPlayerIndex() == 2) {
                    if (wuLong != null) {
                        // Seat 2 slides in from x=800 instead.
                        wuLong.setPosition(800.0F, 287.0F);
                        wuLong.addAction(Actions.sequence(new Action[]{Actions.moveTo(579.0F, 287.0F, 0.3F), Actions.scaleTo(2.0F, 2.0F, 0.15F), Actions.scaleTo(1.0F, 1.0F, 0.15F)}));
                    }
                    if (firstDunFlag != null) {
                        firstDunFlag.setPosition(436.0F, 810.0F);
                    }
                    if (secondDunFlag != null) {
                        secondDunFlag.setPosition(436.0F, 810.0F);
                    }
                    if (thirdDunFlag != null) {
                        thirdDunFlag.setPosition(436.0F, 810.0F);
                    }
                    if (allGoldFlag != null) {
                        allGoldFlag.setPosition(436.0F, 810.0F);
                    }
                    if (gold3Flag != null) {
                        gold3Flag.setPosition(466.0F, 810.0F);
                    }
                    if (gold6Flag != null) {
                        gold6Flag.setPosition(466.0F, 810.0F);
                    }
                    if (gold9Flag != null) {
                        gold9Flag.setPosition(466.0F, 810.0F);
                    }
                    clipscore.setPosition(610.0F, 180.0F);
                    if (firstDunFlag != null) {
                        firstDunFlag.addAction(Actions.moveTo(520.0F, 408.0F, 0.2F));
                    }
                    if (secondDunFlag != null) {
                        secondDunFlag.addAction(Actions.moveTo(520.0F, 343.0F, 0.2F));
                    }
                    if (thirdDunFlag != null) {
                        thirdDunFlag.addAction(Actions.moveTo(520.0F, 280.0F, 0.2F));
                    }
                    if (allGoldFlag != null) {
                        allGoldFlag.addAction(Actions.moveTo(438.0F, 276.0F, 0.2F));
                    }
                    if (gold3Flag != null) {
                        gold3Flag.addAction(Actions.moveTo(490.0F, 408.0F, 0.2F));
                    }
                    if (gold6Flag != null) {
                        gold6Flag.addAction(Actions.moveTo(490.0F, 343.0F, 0.2F));
                    }
                    if (gold9Flag != null) {
                        gold9Flag.addAction(Actions.moveTo(490.0F, 280.0F, 0.2F));
                    }
                }


                // The actors added to groupIndex1 are not removed here. The pairwise flags below
                // go to groupIndex2 and remove themselves.
                if (wuLong != null) {
                    GameMainScreen.groupIndex1.addActor(wuLong);
                }
                if (firstDunFlag != null) {
                    GameMainScreen.groupIndex1.addActor(firstDunFlag);
                }
                if (secondDunFlag != null) {
                    GameMainScreen.groupIndex1.addActor(secondDunFlag);
                }
                if (thirdDunFlag != null) {
                    GameMainScreen.groupIndex1.addActor(thirdDunFlag);
                }
                if (allGoldFlag != null) {
                    GameMainScreen.groupIndex1.addActor(allGoldFlag);
                }
                if (gold3Flag != null) {
                    GameMainScreen.groupIndex1.addActor(gold3Flag);
                }
                if (gold6Flag != null) {
                    GameMainScreen.groupIndex1.addActor(gold6Flag);
                }
                if (gold9Flag != null) {
                    GameMainScreen.groupIndex1.addActor(gold9Flag);
                }
                GameMainScreen.groupIndex1.addActor(clipscore);
            }
            // Called once, after every row has been written with writeResoultToScroll.
            reSetResultScrollPanel();

            final JSONArray ar = info.getJSONArray(2);
            // An empty info[2] marks the game as no longer started; it is still handed to
            // gameStop.
            if (ar.length() == 0) {
                gameStart = false;
                Assets.isStartGame = false;
            }

            // Each unordered pair of result rows is visited once. Three players give three pairs,
            // and each pair gets up to three flags, one for each row where the two values differ;
            // equal values skip that row.
            for (int i = 0; i < resoultUser.size() - 1; i++) {
                for (int j = i + 1; j < resoultUser.size(); j++) {
                    int mx = 0;
                    int my = 0;
                    if (resoultUser.get(i).getFirstDun() != resoultUser.get(j).getFirstDun()) {
                        //头道
                        FlagActor flag = new FlagActor();
                        flag.AddRedDi1(resoultUser.get(i).getFirstDun() + "", font1);
                        GameMainScreen.groupIndex2.addActor(flag);

                        if (resoultUser.get(i).getFirstDun() < resoultUser.get(j).getFirstDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                flag.setPosition(530, 170);
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    mx = 255;
                                    my = 404;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    mx = 520;
                                    my = 404;
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                flag.setPosition(255, 404);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    mx = 530;
                                    my = 170;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    mx = 520;
                                    my = 404;
                                }
                            } else {
                                flag.setPosition(520, 404);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    mx = 530;
                                    my = 170;
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    mx = 255;
                                    my = 404;
                                }
                            }
                        } else if (resoultUser.get(i).getFirstDun() > resoultUser.get(j).getFirstDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                mx = 530;
                                my = 170;
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 404);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 404);
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                mx = 255;
                                my = 404 + 20;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 170);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 404);
                                }
                            } else {
                                mx = 520;
                                my = 404;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 170);
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 404);
                                }
                            }
                        }
                        final FlagActor actor = flag;
                        // The flag moves for 0.5s, scales up for 0.2s and back down for 0.2s, then
                        // removes itself, so each flag lives 0.9s.
                        flag.addAction(Actions.sequence(Actions.moveTo(mx, my, 0.5f), Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                actor.remove();
                            }
                        })));

                        // Cleared so a later row whose seat pair sets no target does not reuse
                        // this target.
                        mx = 0;
                        my = 0;
                    }
                    if (resoultUser.get(i).getSecondDun() != resoultUser.get(j).getSecondDun()) {
                        //中道
                        FlagActor flag = new FlagActor();
                        // Same direction rule as the first row, using the middle row coordinates.
                        flag.AddRedDi1(resoultUser.get(i).getSecondDun() + "", font1);
                        GameMainScreen.groupIndex2.addActor(flag);

                        if (resoultUser.get(i).getSecondDun() < resoultUser.get(j).getSecondDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                flag.setPosition(530, 108);
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    mx = 255;
                                    my = 340;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    mx = 520;
                                    my = 340;
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                flag.setPosition(255, 340);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    mx = 530;
                                    my = 108;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    mx = 520;
                                    my = 340;
                                }
                            } else {
                                flag.setPosition(520, 340);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    mx = 530;
                                    my = 108;
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    mx = 255;
                                    my = 340;
                                }
                            }
                        } else if (resoultUser.get(i).getSecondDun() > resoultUser.get(j).getSecondDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                mx = 530;
                                my = 108;
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 340);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 340);
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                mx = 255;
                                my = 340;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 108);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 340);
                                }
                            } else {
                                mx = 520;
                                my = 340;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 108);
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 340);
                                }
                            }
                        }
                        final FlagActor actor = flag;
                        flag.addAction(Actions.sequence(Actions.moveTo(mx, my, 0.5f), Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                actor.remove();
                            }
                        })));
                        mx = 0;
                        my = 0;
                    }

                    if (resoultUser.get(i).getThirdDun() != resoultUser.get(j).getThirdDun()) {
                        //尾道
                        FlagActor flag = new FlagActor();
                        // Same direction rule as the first row, using the bottom row coordinates.
                        flag.AddRedDi1(resoultUser.get(i).getThirdDun() + "", font1);
                        GameMainScreen.groupIndex2.addActor(flag);

                        if (resoultUser.get(i).getThirdDun() < resoultUser.get(j).getThirdDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                flag.setPosition(530, 48);
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    mx = 255;
                                    my = 276;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    mx = 520;
                                    my = 276;
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                flag.setPosition(255, 276);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    mx = 530;
                                    my = 48;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    mx = 520;
                                    my = 276;
                                }
                            } else {
                                flag.setPosition(520, 276);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    mx = 530;
                                    my = 48;
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    mx = 255;
                                    my = 276;
                                }
                            }
                        } else if (resoultUser.get(i).getThirdDun() > resoultUser.get(j).getThirdDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                mx = 530;
                                my = 48;
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 276);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 276);
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                mx = 255;
                                my = 276 + 20;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 48);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 276);
                                }
                            } else {
                                mx = 520;
                                my = 276 + 20;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 48);
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 276);
                                }
                            }
                        }
                        final FlagActor actor = flag;
                        flag.addAction(Actions.sequence(Actions.moveTo(mx, my, 0.5f), Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1f, 1f, 0.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                actor.remove();
                            }
                        })));
                        mx = 0;
                        my = 0;
                    }
                }
            }

            // Only ar is captured by the timer task; this local list is no longer needed.
            resoultUser.clear();
            // After 8 seconds, the thrown card list is emptied, the face-up flag is cleared and
            // gameStop receives info[2]. The 8 seconds outlast the 0.9s flag flights and the 5s
            // win effect.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    GameMainScreen.myThrowCardList.clear();
                    GameMainScreen.isShowThrowCard = false;

                    gameStop(ar);
                }
            }, 8);


        } catch (JSONException e) {
            // A malformed payload stops processing at the failing row. Rows already handled keep
            // their actors, and neither the result panel reset nor the gameStop timer runs.
            e.printStackTrace();
        }

    }
}
