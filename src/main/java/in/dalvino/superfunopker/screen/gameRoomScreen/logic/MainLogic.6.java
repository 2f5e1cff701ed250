/*
 * Runs the end-of-round sequence for the game room: it resets shared round state, turns the thrown
 * cards face down, reads each player's result from the server JSON and animates their score flags
 * into place, then animates flags between each pair of players for each Dun row. Round data lives
 * in static fields here (putcardList, mapPlayers, myTurn, gameState) and in static lists and
 * groups on GameMainScreen, so other screen code sees the reset as soon as gameOver returns. The
 * result payload is expected as info[1] = one array per player and info[2] = the value later
 * passed to gameStop. Every player id in info[1] must already be a key in mapPlayers, and stage,
 * light, font1 and bf_score must be set before gameOver is called. The final handoff to gameStop
 * is delayed eight seconds by a libGDX Timer task so the result animations can play first.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import in.dalvino.superfunopker.player.UserActor;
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
 * Room logic object whose static fields are shared across the whole game room, while the instance
 * fields hold the stage, fonts and seated players that gameOver draws with.
 */
public class MainLogic {

    /**
     * Shared list of played card actors; gameOver empties it at the end of each round, so no card
     * carries over into the next round.
     */
    public static List<CardObject> putcardList = new ArrayList<CardObject>();
    /**
     * Players keyed by the id string that appears as element 0 of each per-player result array;
     * gameOver looks up every result row here to find the UserActor to update.
     */
    public static Map<String, UserActor> mapPlayers = new HashMap<>();
    /**
     * gameOver forces this back to false, so no input stays open after the round ends.
     */
    public static boolean myTurn = false;// 判断是不是我的回合
    /**
     * gameOver sets this to 8 at the end of a round.
     */
    public static int gameState = 0;// 游戏状态
    /**
     * bf_score styles the clip score label that pops up per player; font1 is passed to every
     * FlagActor built in gameOver.
     */
    BitmapFont bf_score, font1;

    /**
     * Stage that receives the win particle effect when the local player's clip value is positive.
     */
    private Stage stage;
    /**
     * Seated players; gameOver calls closeDiQuan on each one of them.
     */
    public List<UserActor> listPlayers = new ArrayList<>();
    /**
     * Highlight image that gameOver hides; it must be assigned before gameOver runs.
     */
    Image light;


    /**
     * Set false by gameOver when the info[2] array is empty, together with Assets.isStartGame.
     */
    public boolean gameStart;

    /**
     * 游戏结束后
     **/
    public void gameOver(JSONArray info) {

        // First empties all nine per-seat Dun card lists on GameMainScreen (three rows each for
        // my, left and right seats), so the next round starts with no cards in any row.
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

        // Each seated player gets closeDiQuan, whether or not they appear in the result payload.
        for (int i = 0; i < listPlayers.size(); i++) {
            listPlayers.get(i).closeDiQuan();
        }

        // Round-state reset: the state becomes 8, input is disabled, and the self-time flag is set
        // again before any result is parsed.
        gameState = 8;
        myTurn = false;
        Assets.selfHaveTime = true;

        // Restores the card height offset to a fixed value for the next deal.
        GameMainScreen.noNeedCardHeighth = 104;
        // The end sound plays and every ready marker is hidden before the result animations start.
        Util.playSound(Assets.end);
        hideAllUserReay();

        // Empties the shared played-card list before the thrown cards are processed below.
        putcardList.clear();
        // The flip only runs when the thrown cards are currently shown face up; if they are
        // already hidden this block is skipped and the flag is left as it is.
        if (GameMainScreen.isShowThrowCard) {
            // flip my thrown cards face down while stacking them
            for (int i = 0; i < GameMainScreen.myThrowCardList.size(); i++) {
                // A final copy of the index is needed because the Runnable runs later, inside the
                // action, and cannot capture the changing loop variable.
                final int m = i;
                // Move and flip run in parallel over 0.2s: the card slides to a stack offset 2 px
                // per index (index 0 at y 109, index 3 at y 112), while its width scales to 0, the
                // face is swapped for the back, and it scales back to 0.25.
                GameMainScreen.myThrowCardList.get(i).addAction(
                        Actions.parallel(
                                Actions.moveTo(227, 109 + i * 2, 0.2f),
                                Actions.sequence(Actions.scaleTo(0, 0.25f, 0.1f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Looks up the card by index when the action fires; the
                                        // list is cleared only in the 8-second timer below, long
                                        // after this 0.1s step, so the index is still valid.
                                        GameMainScreen.myThrowCardList.get(m)
                                                .setDrawable(new TextureRegionDrawable(Util.getCard("cardBack")));
                                    }
                                }), Actions.scaleTo(0.25f, 0.25f, 0.1f))));
            }
            // Inside this branch the flag is true, so toggling it leaves isShowThrowCard false and
            // marks the cards as hidden.
            GameMainScreen.isShowThrowCard = !GameMainScreen.isShowThrowCard;

        }

        // Players collected in result order; the pairwise flag animation further down iterates
        // over this list.
        List<UserActor> resoultUser = new ArrayList<UserActor>();
        try {
            // One iteration per row of info[1]; each row gives one player's id, hand info, Dun
            // values, score, type values, clips and status.
            for (int i = 0; i < info.getJSONArray(1).length(); i++) {
                JSONArray array = info.getJSONArray(1).getJSONArray(i);
                String id = array.getString(0);
                // The row's player comes from mapPlayers by id; the same user object is updated
                // and collected below.
                UserActor user = mapPlayers.get(id);
                resoultUser.add(user);

                // Row layout used here: [1] hand array for analyseType, [2] four strings (first,
                // second, third Dun, total), [4] three type strings, with [3], [5] and [6] read as
                // ints further down.
                JSONArray arrayObject = array.getJSONArray(1);
                JSONArray arrayObject2 = array.getJSONArray(2);
                JSONArray arrayObject3 = array.getJSONArray(4);
                // These values arrive as strings and are parsed with Integer.parseInt below; a
                // non-numeric string throws NumberFormatException, which the JSONException catch
                // at the end does not handle.
                String firstDun = arrayObject2.getString(0);
                String secondDun = arrayObject2.getString(1);
                String thirdDun = arrayObject2.getString(2);
                String allWin = arrayObject2.getString(3);
                String type1 = arrayObject3.getString(0);
                String type2 = arrayObject3.getString(1);
                String type3 = arrayObject3.getString(2);

                // Logs the total value for this player to the console.
                System.out.println("总金币:" + allWin);

                // The parsed Dun values are stored on the user because the pairwise loop after
                // this one compares them between players.
                user.setFirstDun(Integer.parseInt(firstDun));
                user.setSecondDun(Integer.parseInt(secondDun));
                user.setThirdDun(Integer.parseInt(thirdDun));

                // Each flag stays null when its value is zero, and every later step checks for
                // null, so a zero value draws nothing at all.
                FlagActor flagFirstDun = null;
                FlagActor flagSecondDun = null;
                FlagActor flagThirdDun = null;
                FlagActor flagAllWin = null;
                FlagActor flagType1 = null;
                FlagActor flagType2 = null;
                FlagActor flagType3 = null;


                // Sign picks the flag colour: for example "-3" gives a red flag with text -3, "5"
                // gives a blue flag with text 5, and "0" gives no flag.
                if (Integer.parseInt(firstDun) < 0) {
                    flagFirstDun = new FlagActor();
                    flagFirstDun.AddRedDi1(firstDun, font1);
                } else if (Integer.parseInt(firstDun) > 0) {
                    flagFirstDun = new FlagActor();
                    flagFirstDun.AddBlueDi1(firstDun, font1);
                }
                if (Integer.parseInt(secondDun) < 0) {
                    flagSecondDun = new FlagActor();
                    flagSecondDun.AddRedDi1(secondDun, font1);
                } else if (Integer.parseInt(secondDun) > 0) {
                    flagSecondDun = new FlagActor();
                    flagSecondDun.AddBlueDi1(secondDun, font1);
                }
                if (Integer.parseInt(thirdDun) < 0) {
                    flagThirdDun = new FlagActor();
                    flagThirdDun.AddRedDi1(thirdDun, font1);
                } else if (Integer.parseInt(thirdDun) > 0) {
                    flagThirdDun = new FlagActor();
                    flagThirdDun.AddBlueDi1(thirdDun, font1);
                }
                // The total uses the Di2 variants of the red and blue flags, while the three Dun
                // and three type values use Di1.
                if (Integer.parseInt(allWin) < 0) {
                    flagAllWin = new FlagActor();
                    flagAllWin.AddRedDi2(allWin, font1);
                } else if (Integer.parseInt(allWin) > 0) {
                    flagAllWin = new FlagActor();
                    flagAllWin.AddBlueDi2(allWin, font1);
                }
                if (Integer.parseInt(type1) < 0) {
                    flagType1 = new FlagActor();
                    flagType1.AddRedDi1(type1, font1);
                } else if (Integer.parseInt(type1) > 0) {
                    flagType1 = new FlagActor();
                    flagType1.AddBlueDi1(type1, font1);
                }
                if (Integer.parseInt(type2) < 0) {
                    flagType2 = new FlagActor();
                    flagType2.AddRedDi1(type2, font1);
                } else if (Integer.parseInt(type2) > 0) {
                    flagType2 = new FlagActor();
                    flagType2.AddBlueDi1(type2, font1);
                }
                if (Integer.parseInt(type3) < 0) {
                    flagType3 = new FlagActor();
                    flagType3.AddRedDi1(type3, font1);
                } else if (Integer.parseInt(type3) > 0) {
                    flagType3 = new FlagActor();
                    flagType3.AddBlueDi1(type3, font1);
                }

                // Element 3 of the row becomes the player's displayed score.
                user.setUserScore(array.getInt(3));

                // A status of 0 in element 6 shows the KO marker on this player.
                if (array.getInt(6) == 0) {
                    user.showKO();
                }

                // Element 5 is the clip value; it drives both the win effect and the popped score
                // label.
                int clips = array.getInt(5);

                // The particle effect and win sound only play for the local player, and only when
                // the clip value is positive.
                if (clips > 0) {
                    if (id.equals(Assets.selfInfo.getId())) {
                        final WinParticle winParticle = new WinParticle();
                        stage.addActor(winParticle);
                        Util.playSound(Assets.winCion);
                        // The libGDX Timer removes the particle from the stage and disposes it 5
                        // seconds after it was added.
                        com.badlogic.gdx.utils.Timer.schedule(new com.badlogic.gdx.utils.Timer.Task() {

                            @Override
                            public void run() {
                                winParticle.remove();
                                winParticle.dispose();
                            }
                        }, 5);
                    }

                }

                // Builds the label text from the clip value: 0 gives an empty label, 12 gives
                // "+12", and -7 gives "-7".
                String cs = "";
                if (clips == 0) {
                    cs = "";
                } else if (clips > 0) {
                    cs = "+" + clips;
                } else {
                    cs = clips + "";
                }

                Label clipscore = new Label(cs, new Label.LabelStyle(bf_score, Color.WHITE));
                // The origin is set to the centre so the 3x to 1x scale-down over 0.2s pops the
                // label from its middle rather than from a corner.
                clipscore.setOrigin(clipscore.getWidth() / 2, clipscore.getHeight() / 2);
                clipscore.addAction(Actions.sequence(Actions.scaleTo(3, 3), Actions.scaleTo(1, 1, 0.2f)));

                // Adds the player's nickname and clip value to the result scroll panel; the panel
                // is reset once after all rows are written.
                writeResoultToScroll(user.getNickName(), clips);

                // Every actor created for this player is also kept in user.allInfo, on top of
                // being added to groupIndex1 further down.
                if (flagFirstDun != null) {
                    user.allInfo.add(flagFirstDun);
                }
                if (flagSecondDun != null) {
                    user.allInfo.add(flagSecondDun);
                }
                if (flagThirdDun != null) {
                    user.allInfo.add(flagThirdDun);
                }
                if (flagAllWin != null) {
                    user.allInfo.add(flagAllWin);
                }
                if (flagType1 != null) {
                    user.allInfo.add(flagType1);
                }
                if (flagType2 != null) {
                    user.allInfo.add(flagType2);
                }
                if (flagType3 != null) {
                    user.allInfo.add(flagType3);
                }

                user.allInfo.add(clipscore);

                // The first int of the hand array is passed to analyseType; only when the result
                // equals the string checked here is the foulHand image created and shown for this
                // player.
                String str = analyseType(arrayObject.getInt(0));
                Image wuLong = null;
                if (str.equals("相公")) {
                    wuLong = new Image(Assets.gameMainScreenAtas_OFC.findRegion("foulHand"));
                    wuLong.setOrigin(wuLong.getWidth() / 2, wuLong.getHeight() / 2);
                }
                if (wuLong != null) {
                    user.allInfo.add(wuLong);
                }

                // Seat index 0, 1 or 2 picks the on-screen layout; for any other index the actors
                // are still added to groupIndex1, but they keep their default position and get no
                // move action.
                if (mapPlayers.get(id).getPlayerIndex() == 0) {

                    if (wuLong != null) {
                        // The image slides in from off-screen x -200 to 302 over 0.3s, then pulses
                        // to 2x and back.
                        wuLong.setPosition(-200, 48);
                        wuLong.addAction(Actions.sequence(Actions.moveTo(302, 48, 0.3f),
                                Actions.scaleTo(2, 2, 0.15f), Actions.scaleTo(1, 1, 0.15f)));
                    }

                    // All of seat 0's flags start stacked at the same point (Dun values and total
                    // at x 548, type values at x 578, all at y 810) and then drop into place
                    // below.
                    if (flagFirstDun != null) {
                        flagFirstDun.setPosition(548, 810);
                    }
                    if (flagSecondDun != null) {
                        flagSecondDun.setPosition(548, 810);
                    }
                    if (flagThirdDun != null) {
                        flagThirdDun.setPosition(548, 810);
                    }
                    if (flagAllWin != null) {
                        flagAllWin.setPosition(548, 810);
                    }
                    if (flagType1 != null) {
                        flagType1.setPosition(578, 810);
                    }
                    if (flagType2 != null) {
                        flagType2.setPosition(578, 810);
                    }
                    if (flagType3 != null) {
                        flagType3.setPosition(578, 810);
                    }

                    // The clip score label is placed directly, without any move action.
                    clipscore.setPosition(50, 115);

                    // Over 0.2s the flags fall into a column: Dun values at x 530 and type values
                    // at x 560, on rows y 170, 108 and 48 for the first, second and third Dun,
                    // with the total beside the third row at x 590.
                    if (flagFirstDun != null) {
                        flagFirstDun.addAction(Actions.moveTo(530, 170, 0.2f));
                    }
                    if (flagSecondDun != null) {
                        flagSecondDun.addAction(Actions.moveTo(530, 108, 0.2f));
                    }
                    if (flagThirdDun != null) {
                        flagThirdDun.addAction(Actions.moveTo(530, 48, 0.2f));
                    }
                    if (flagAllWin != null) {
                        flagAllWin.addAction(Actions.moveTo(590, 48, 0.2f));
                    }
                    if (flagType1 != null) {
                        flagType1.addAction(Actions.moveTo(560, 170, 0.2f));
                    }
                    if (flagType2 != null) {
                        flagType2.addAction(Actions.moveTo(560, 108, 0.2f));
                    }
                    if (flagType3 != null) {
                        flagType3.addAction(Actions.moveTo(560, 48, 0.2f));
                    }

                } else if (mapPlayers.get(id).getPlayerIndex() == 1) {

                    if (wuLong != null) {
                        // The image enters from the left, starting at x -200 and ending at x 33.
                        wuLong.setPosition(-200, 287);
                        wuLong.addAction(Actions.sequence(Actions.moveTo(33, 287, 0.3f),
                                Actions.scaleTo(2, 2, 0.15f), Actions.scaleTo(1, 1, 0.15f)));
                    }
                    if (flagFirstDun != null) {
                        flagFirstDun.setPosition(331, 810);
                    }
                    if (flagSecondDun != null) {
                        flagSecondDun.setPosition(331, 810);
                    }
                    if (flagThirdDun != null) {
                        flagThirdDun.setPosition(331, 810);
                    }
                    if (flagAllWin != null) {
                        flagAllWin.setPosition(331, 810);
                    }
                    if (flagType1 != null) {
                        flagType1.setPosition(366, 810);
                    }
                    if (flagType2 != null) {
                        flagType2.setPosition(366, 810);
                    }
                    if (flagType3 != null) {
                        flagType3.setPosition(366, 810);
                    }

                    clipscore.setPosition(50, 180);

                    if (flagFirstDun != null) {
                        flagFirstDun.addAction(Actions.moveTo(255, 408, 0.2f));
                    }
                    if (flagSecondDun != null) {
                        flagSecondDun.addAction(Actions.moveTo(255, 343, 0.2f));
                    }
                    if (flagThirdDun != null) {
                        flagThirdDun.addAction(Actions.moveTo(255, 280, 0.2f));
                    }
                    if (flagAllWin != null) {
                        flagAllWin.addAction(Actions.moveTo(315, 276, 0.2f));
                    }
                    if (flagType1 != null) {
                        flagType1.addAction(Actions.moveTo(285, 408, 0.2f));
                    }
                    if (flagType2 != null) {
                        flagType2.addAction(Actions.moveTo(285, 343, 0.2f));
                    }
                    if (flagType3 != null) {
                        flagType3.addAction(Actions.moveTo(285, 280, 0.2f));
                    }
                } else if (mapPlayers.get(id).getPlayerIndex() == 2) {

                    if (wuLong != null) {
                        // The image enters from the right, starting at x 800 and ending at x 579.
                        wuLong.setPosition(800, 287);
                        wuLong.addAction(Actions.sequence(Actions.moveTo(579, 287, 0.3f),
                                Actions.scaleTo(2, 2, 0.15f), Actions.scaleTo(1, 1, 0.15f)));
                    }
                    if (flagFirstDun != null) {
                        flagFirstDun.setPosition(436, 810);
                    }
                    if (flagSecondDun != null) {
                        flagSecondDun.setPosition(436, 810);
                    }
                    if (flagThirdDun != null) {
                        flagThirdDun.setPosition(436, 810);
                    }
                    if (flagAllWin != null) {
                        flagAllWin.setPosition(436, 810);
                    }
                    if (flagType1 != null) {
                        flagType1.setPosition(466, 810);
                    }
                    if (flagType2 != null) {
                        flagType2.setPosition(466, 810);
                    }
                    if (flagType3 != null) {
                        flagType3.setPosition(466, 810);
                    }

                    clipscore.setPosition(610, 180);

                    if (flagFirstDun != null) {
                        flagFirstDun.addAction(Actions.moveTo(520, 408, 0.2f));
                    }
                    if (flagSecondDun != null) {
                        flagSecondDun.addAction(Actions.moveTo(520, 343, 0.2f));
                    }
                    if (flagThirdDun != null) {
                        flagThirdDun.addAction(Actions.moveTo(520, 280, 0.2f));
                    }
                    if (flagAllWin != null) {
                        flagAllWin.addAction(Actions.moveTo(438, 276, 0.2f));
                    }
                    if (flagType1 != null) {
                        flagType1.addAction(Actions.moveTo(490, 408, 0.2f));
                    }
                    if (flagType2 != null) {
                        flagType2.addAction(Actions.moveTo(490, 343, 0.2f));
                    }
                    if (flagType3 != null) {
                        flagType3.addAction(Actions.moveTo(490, 280, 0.2f));
                    }
                }

                // Actors are added to groupIndex1 only after their start positions and actions are
                // set, so their first drawn frame is already at the start point.
                if (wuLong != null) {
                    GameMainScreen.groupIndex1.addActor(wuLong);
                }
                if (flagFirstDun != null) {
                    GameMainScreen.groupIndex1.addActor(flagFirstDun);
                }
                if (flagSecondDun != null) {
                    GameMainScreen.groupIndex1.addActor(flagSecondDun);
                }
                if (flagThirdDun != null) {
                    GameMainScreen.groupIndex1.addActor(flagThirdDun);
                }
                if (flagAllWin != null) {
                    GameMainScreen.groupIndex1.addActor(flagAllWin);
                }
                if (flagType1 != null) {
                    GameMainScreen.groupIndex1.addActor(flagType1);
                }
                if (flagType2 != null) {
                    GameMainScreen.groupIndex1.addActor(flagType2);
                }
                if (flagType3 != null) {
                    GameMainScreen.groupIndex1.addActor(flagType3);
                }
                GameMainScreen.groupIndex1.addActor(clipscore);

            }

            // Refreshes the result scroll panel once, after every row has been written to it.
            reSetResultScrollPanel();
            // Kept final so the delayed timer task can pass it to gameStop.
            final JSONArray ar = info.getJSONArray(2);
            // An empty continuation array clears both game-started flags before the delayed
            // gameStop runs.
            if (ar.length() == 0) {
                gameStart = false;
                Assets.isStartGame = false;
            }

            // for every pair of players, animate a flag from the loser of each dun to the winner
            for (int i = 0; i < resoultUser.size() - 1; i++) {
                for (int j = i + 1; j < resoultUser.size(); j++) {
                    FlagActor flag;
                    // When player i's value is lower, the flag starts at i's seat and moves to
                    // j's; when it is higher, it starts at j's seat and moves to i's. The text
                    // always shows player i's value. For example, seat 0 with -2 and seat 1 with 2
                    // gives a "-2" flag moving from (530,170) to (255,404).
                    if (resoultUser.get(i).getFirstDun() != resoultUser.get(j).getFirstDun()) {
                        flag = new FlagActor();
                        flag.AddRedDi1(String.valueOf(resoultUser.get(i).getFirstDun()), font1);
                        GameMainScreen.groupIndex2.addActor(flag);
                        int x = 0;
                        int y = 0;
                        if (resoultUser.get(i).getFirstDun() < resoultUser.get(j).getFirstDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                flag.setPosition(530, 170);
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    x = 255;
                                    y = 404;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    x = 520;
                                    y = 404;
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                flag.setPosition(255, 404);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    x = 530;
                                    y = 170;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    x = 520;
                                    y = 404;
                                }
                            } else {
                                flag.setPosition(520, 404);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    x = 530;
                                    y = 170;
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    x = 255;
                                    y = 404;
                                }
                            }
                        } else if (resoultUser.get(i).getFirstDun() > resoultUser.get(j).getFirstDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                x = 530;
                                y = 170;
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 404);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 404);
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                x = 255;
                                y = 404;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 170);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 404);
                                }
                            } else {
                                x = 520;
                                y = 404;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 170);
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 404);
                                }
                            }
                        }
                        // A final copy is needed so the Runnable can remove this flag from
                        // groupIndex2 once its 0.5s move and 0.4s pulse have finished, 0.9s in
                        // total.
                        final FlagActor actor = flag;
                        flag.addAction(Actions.sequence(Actions.moveTo(x, y, 0.5f),
                                Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1, 1, 0.2f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        actor.remove();
                                    }
                                })));
                    }
                    // Same pairing rule for the second Dun, using row y 108 for seat 0 and y 340
                    // for seats 1 and 2.
                    if (resoultUser.get(i).getSecondDun() != resoultUser.get(j).getSecondDun()) {
                        flag = new FlagActor();
                        flag.AddRedDi1(String.valueOf(resoultUser.get(i).getSecondDun()), font1);
                        GameMainScreen.groupIndex2.addActor(flag);
                        int x2 = 0;
                        int y2 = 0;
                        if (resoultUser.get(i).getSecondDun() < resoultUser.get(j).getSecondDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                flag.setPosition(530, 108);
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    x2 = 255;
                                    y2 = 340;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    x2 = 520;
                                    y2 = 340;
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                flag.setPosition(255, 340);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    x2 = 530;
                                    y2 = 108;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    x2 = 520;
                                    y2 = 340;
                                }
                            } else {
                                flag.setPosition(520, 340);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    x2 = 530;
                                    y2 = 108;
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    x2 = 255;
                                    y2 = 340;
                                }
                            }
                        } else if (resoultUser.get(i).getSecondDun() > resoultUser.get(j).getSecondDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                x2 = 530;
                                y2 = 108;
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 340);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 340);
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                x2 = 255;
                                y2 = 340;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 108);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 340);
                                }
                            } else {
                                x2 = 520;
                                y2 = 340;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 108);
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 340);
                                }
                            }
                        }
                        final FlagActor actor = flag;
                        flag.addAction(Actions.sequence(Actions.moveTo(x2, y2, 0.5f),
                                Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1, 1, 0.2f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        actor.remove();
                                    }
                                })));
                    }
                    // Same pairing rule for the third Dun, using row y 48 for seat 0 and y 276 for
                    // seats 1 and 2.
                    if (resoultUser.get(i).getThirdDun() != resoultUser.get(j).getThirdDun()) {
                        flag = new FlagActor();
                        flag.AddRedDi1(String.valueOf(resoultUser.get(i).getThirdDun()), font1);
                        GameMainScreen.groupIndex2.addActor(flag);
                        int x3 = 0;
                        int y3 = 0;
                        if (resoultUser.get(i).getThirdDun() < resoultUser.get(j).getThirdDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                flag.setPosition(530, 48);
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    x3 = 255;
                                    y3 = 276;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    x3 = 520;
                                    y3 = 276;
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                flag.setPosition(255, 276);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    x3 = 530;
                                    y3 = 48;
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    x3 = 520;
                                    y3 = 276;
                                }
                            } else {
                                flag.setPosition(520, 276);
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    x3 = 530;
                                    y3 = 48;
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    x3 = 255;
                                    y3 = 276;
                                }
                            }
                        } else if (resoultUser.get(i).getThirdDun() > resoultUser.get(j).getThirdDun()) {
                            if (resoultUser.get(i).getPlayerIndex() == 0) {
                                x3 = 530;
                                y3 = 48;
                                if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 276);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 276);
                                }
                            } else if (resoultUser.get(i).getPlayerIndex() == 1) {
                                x3 = 255;
                                y3 = 276;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 48);
                                } else if (resoultUser.get(j).getPlayerIndex() == 2) {
                                    flag.setPosition(520, 276);
                                }
                            } else {
                                x3 = 520;
                                y3 = 276;
                                if (resoultUser.get(j).getPlayerIndex() == 0) {
                                    flag.setPosition(530, 48);
                                } else if (resoultUser.get(j).getPlayerIndex() == 1) {
                                    flag.setPosition(255, 276);
                                }
                            }
                        }
                        final FlagActor actor = flag;
                        flag.addAction(Actions.sequence(Actions.moveTo(x3, y3, 0.5f),
                                Actions.scaleTo(1.5f, 1.5f, 0.2f), Actions.scaleTo(1, 1, 0.2f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        actor.remove();
                                    }
                                })));
                    }
                }
            }
            // The list is no longer needed once every pair flag has been created.
            resoultUser.clear();
            // After 8 seconds the thrown-card list is emptied, the show flag is reset, and
            // gameStop receives info[2]. This timer is only scheduled when every read above
            // succeeded.
            com.badlogic.gdx.utils.Timer.schedule(new com.badlogic.gdx.utils.Timer.Task() {
                @Override
                public void run() {
                    GameMainScreen.myThrowCardList.clear();
                    GameMainScreen.isShowThrowCard = false;
                    MainLogic.this.gameStop(ar);
                }
            }, 8);
        } catch (JSONException e) {
            // A JSONException stops processing at the failing read, so the players after it, the
            // pair animations and the gameStop timer are all skipped.
            e.printStackTrace();
        }

    }

}
