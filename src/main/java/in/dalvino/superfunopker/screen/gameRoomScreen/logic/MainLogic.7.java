/*
 * Handles the end of a round and leaving the room for a card table screen built on libGDX scene2d.
 * At the end of a round, gameStop removes every player's card and info actors and resets their
 * timers and flags. It also returns the red markers to their group. It then either shows
 * fantasy-land status or brings back the local player's ready, stand-up and change-table controls,
 * and finally sets the shared gameState to 9. writeResoultToScroll builds result lines, and
 * reSetResultScrollPanel lays them out in the scroll panel. exitRoom, joinRoom and clearGame
 * release fonts, screens and players, and joinRoom returns to the hall screen through the shared
 * timer.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.DeskInfo;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.ReadyGroup;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.SelfInfo;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.myRedKuai;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Task;
import in.dalvino.superfunopker.util.Timer;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class MainLogic {

    /**
     * Shared timer that joinRoom uses to run the delayed switch back to the hall screen, so it has
     * to be assigned before joinRoom is called.
     */
    public static Timer timer;
    /**
     * Players keyed by id string; gameStop looks up the local player with Assets.selfInfo.getId()
     * and fantasy-land players with the ids from the JSON array, so keys must match those ids.
     */
    public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();
    /**
     * Round state shared through the class; gameStop sets it to 9 once a round has been cleared.
     */
    public static int gameState = 0;
    BitmapFont bf_score;
    BitmapFont font1;
    BitmapFont nameBitmapFont;
    SelfInfo selfinfo;
    Label waitNext;
    /**
     * Seated players walked by gameStop, hideAllUserReay and clearGame.
     */
    public List<UserActor> listPlayers = new ArrayList<UserActor>();
    /**
     * Result labels in arrival order, oldest first; the scroll layout below depends on that order.
     */
    public List<Label> resoultForScroll = new ArrayList<Label>();
    public boolean isMyStartGame = false;
    // 每个人的座位
    float[][] standUpPos;
    /**
     * Same layout as standUpPos: row 0, 1 or 2 is picked by the local player's seat index, column
     * 0 is x and column 1 is y.
     */
    float[][] exchangeTablePos;
    boolean isChonglian;
    boolean isPanDuan;
    GameMainScreen gameMainScreen;
    private OFCGame game;
    private Stage stage;
    DeskInfo deskInfoTiao;
    ReadyGroup readyGroup;

    private void reSetResultScrollPanel() {
        // keep at most 50 result lines, dropping the oldest ones
        if (resoultForScroll.size() > 50) {
            // i is incremented and decremented on each pass, so it stays 0 and every pass removes
            // the head of the list from both the stage and the list; with 53 labels the first
            // three are dropped and the loop stops at 50.
            for (int i = 0; resoultForScroll.size() - 50 > 0; i++, i--) {
                resoultForScroll.get(i).remove();
                resoultForScroll.remove(i);
                if (resoultForScroll.size() == 50) {
                    break;
                }
            }
        }
        // Each line is 20 units tall, so the group height grows with the count; 50 lines give a
        // height of 1000.
        GameMainScreen.resoultGroup_for_scroll.setSize(255, resoultForScroll.size() * 20);
        for (int i = 0; i < resoultForScroll.size(); i++) {
            // Lines are stacked from the top: with 3 labels, index 0 sits at y 40, index 1 at 20
            // and the newest at 0, which puts the latest result on the bottom edge that
            // scrollTo(0, 0, ...) brings into view.
            resoultForScroll.get(i).setPosition(0, (resoultForScroll.size() - 1 - i) * 20);
            GameMainScreen.resoultGroup_for_scroll.addActor(resoultForScroll.get(i));
            GameMainScreen.resoultScrollPanel.layout();
            GameMainScreen.resoultScrollPanel.setWidget(GameMainScreen.resoultGroup_for_scroll);
            GameMainScreen.resoultScrollPanel.scrollTo(0, 0, 255, 55);
        }
    }

    private void writeResoultToScroll(String name, int clips) {
        Label.LabelStyle style = new Label.LabelStyle(nameBitmapFont, Color.YELLOW);
        Label label = null;
        // The sign of clips picks the message key; a loss is passed as a positive amount, so -30
        // becomes the lose text with 30. The label is only queued here and gets its position when
        // reSetResultScrollPanel runs.
        if (clips == 0) {
            label = new Label(OFCGame.myBundle.format("notWinOrLose", Util.getShortName(name)), style);
        } else if (clips > 0) {
            label = new Label(OFCGame.myBundle.format("win", Util.getShortName(name), clips), style);
        } else if (clips < 0) {
            label = new Label(OFCGame.myBundle.format("lose", Util.getShortName(name), -clips), style);
        }
        resoultForScroll.add(label);
    }

    public void gameStop(JSONArray FantasyLandInfo) {
        //清除每个人的牌
        for (int i = 0; i < listPlayers.size(); i++) {
            for (int j = 0; j < listPlayers.get(i).allInfo.size(); j++) {
                listPlayers.get(i).allInfo.get(j).remove();
            }
            for (int j = 0; j < listPlayers.get(i).getCards().size(); j++) {
                ((CardObject) listPlayers.get(i).getCards().get(j)).remove();
            }
            for (int j = 0; j < listPlayers.get(i).getThrowCards().size(); j++) {
                ((Actor) listPlayers.get(i).getThrowCards().get(j)).remove();
            }
        }
        for (int i = 0; i < listPlayers.size(); i++) {
            listPlayers.get(i).allInfo.clear();
            listPlayers.get(i).getThrowCards().clear();
            listPlayers.get(i).getCards().clear();
            // Every player gets the room's full turn time back, stops vibrating and has fantasy
            // land closed before the next round.
            listPlayers.get(i).setOparateTime(game.ownTime);
            listPlayers.get(i).setTimeLabelColor();
            listPlayers.get(i).getThrowCards().clear();
            listPlayers.get(i).setVibrate(false);
            listPlayers.get(i).closeFantasyLand();

        }
        // Every red marker is added back to groupIndex2 and marked unused so all of them can be
        // placed again next round.
        Iterator<Map.Entry<String, myRedKuai>> mapMyTuKuai = GameMainScreen.mapMyTuKuai.entrySet().iterator();
        while (mapMyTuKuai.hasNext()) {
            Map.Entry<String, myRedKuai> entry = mapMyTuKuai.next();
            myRedKuai val = entry.getValue();
            GameMainScreen.groupIndex2.addActor(val);
            val.setUsed(false);
        }
        // A non-empty array lists the ids of players entering fantasy land; in that case the ready
        // and seat controls are not shown again.
        if (FantasyLandInfo.length() != 0) {
            for (int i = 0; i < FantasyLandInfo.length(); i++) {
                try {
                    // Each id is looked up in mapPlayers; a JSON read error is printed and the
                    // remaining ids are still processed.
                    mapPlayers.get(FantasyLandInfo.getString(i)).showFantasyLand();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            System.out.println("进入fantasyLand");
        } else {
            // Only a local player who sat down and joined gets the ready countdown and seat
            // controls back.
            if (GameMainScreen.isMySitJoinGame) {
                readyGroup.sendReadyFalse();
                readyGroup.count.setText("(3)");
                readyGroup.setVisible(true);
                // Seat indexes 0 and 1 use their own rows of the position tables; any other index
                // uses row 2.
                if (mapPlayers.get(Assets.selfInfo.getId()).getPlayerIndex() == 0) {
                    GameMainScreen.standUp.setPosition(standUpPos[0][0], standUpPos[0][1]);
                    // In room type 5 the change-table button is neither moved nor shown.
                    if (game.roomType != 5) {
                        GameMainScreen.exchangeTable.setPosition(exchangeTablePos[0][0], exchangeTablePos[0][1]);
                        GameMainScreen.exchangeTable.setVisible(true);
                    }
                } else if (mapPlayers.get(Assets.selfInfo.getId()).getPlayerIndex() == 1) {
                    GameMainScreen.standUp.setPosition(standUpPos[1][0], standUpPos[1][1]);
                    if (game.roomType != 5) {
                        GameMainScreen.exchangeTable.setPosition(exchangeTablePos[1][0], exchangeTablePos[1][1]);
                        GameMainScreen.exchangeTable.setVisible(true);
                    }
                } else {
                    GameMainScreen.standUp.setPosition(standUpPos[2][0], standUpPos[2][1]);
                    if (game.roomType != 5) {
                        GameMainScreen.exchangeTable.setPosition(exchangeTablePos[2][0], exchangeTablePos[2][1]);
                        GameMainScreen.exchangeTable.setVisible(true);
                    }
                }
                GameMainScreen.standUp.setVisible(true);
                isMyStartGame = false;
                waitNext.setVisible(false);
                isChonglian = false;
                isPanDuan = false;
                if (game.roomType == 1) {//展示教学
                    TaskMgr.explanationIn.add("gasdgnjk", 1);
                }
            }
        }

        // Reached in both branches, so the state changes even when fantasy land starts.
        gameState = 9;
    }

    /**
     * Maps a hand rank code from 0 to 10 to its Chinese hand name; any other code gives an empty
     * string.
     */
    public String analyseType(int tpye) {
        String typeString = "";
        switch (tpye) {
            case 0:
                typeString = "相公";
                break;
            case 1:
                typeString = "乌龙";
                break;
            case 2:
                typeString = "对子";
                break;
            case 3:
                typeString = "两对";
                break;
            case 4:
                typeString = "三条";
                break;
            case 5:
                typeString = "顺子";
                break;
            case 6:
                typeString = "同花";
                break;
            case 7:
                typeString = "葫芦";
                break;
            case 8:
                typeString = "铁支";
                break;
            case 9:
                typeString = "同花顺";
                break;
            case 10:
                typeString = "皇家同花顺";
                break;
        }
        return typeString;
    }

    public void hideAllUserReay() {
        for (int i = 0; i < listPlayers.size(); i++) {
            listPlayers.get(i).setReady(false);
        }
    }

    public void exitRoom() {

        // Each font, widget or info bar is disposed only if it was created; gameMainScreen is
        // disposed without a check, so it must be set.
        if (selfinfo != null) {
            selfinfo.dispose();
            selfinfo = null;
        }
        if (font1 != null) {
            font1.dispose();
        }
        if (bf_score != null) {
            bf_score.dispose();
        }
        if (nameBitmapFont != null) {
            nameBitmapFont.dispose();
        }
        if (deskInfoTiao != null) {
            deskInfoTiao.dispose();
        }
        gameMainScreen.dispose();
    }


    public void setCenterScreen() {
        System.out.println("跳转界面到大厅");
        game.setScreen(game.gameCenterScreen);
    }

    public void joinRoom(int exitType) {
        // exitType 2 first shows the not-enough-gold message on the stage root; the screen change
        // itself is deferred to the timer task.
        if (exitType == 2) {
            OFCGame.showMessage(OFCGame.myBundle.get("noGold"), stage.getRoot());
        }
        timer.addTask(new Task(5) {
            @Override
            public void doTask() {
                gameMainScreen.dispose();
                // The hall screen is created only when missing and reused otherwise.
                if (game.gameCenterScreen == null) {
                    game.gameCenterScreen = new GameCenterScreen(game);
                    game.setScreen(game.gameCenterScreen);
                } else {
                    game.setScreen(game.gameCenterScreen);
                }
                // The base doTask runs after the screen switch.
                super.doTask();
            }
        });
    }

    public void clearGame() {
        UserActor user;
        Util.stopSound(Assets.fpSound);
        // A player whose dispose throws is skipped silently, so the remaining players are still
        // disposed.
        for (int i = 0; i < listPlayers.size(); i++) {
            user = listPlayers.get(i);
            try {
                user.dispose();
            } catch (Exception e) {
            }

        }
    }
}
