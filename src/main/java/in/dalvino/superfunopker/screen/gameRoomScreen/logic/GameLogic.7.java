package in.dalvino.superfunopker.screen.gameRoomScreen.logic;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.GameScreenBase;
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

public class GameLogic {

    public static Timer timer;// 计时器

    public List<UserActor> listPlayers = new ArrayList<UserActor>();// 玩家列表
    /**
     * This map is static and keyed by player id, so every instance shares it.
     */
    public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();

    public List<Label> resoultForScroll = new ArrayList<Label>();

    public boolean isMyStartGame = false;

    // 三个位置 分别放 站起 和 换桌
    float[][] standUpPos;

    float[][] exchangeTablePos;

    boolean isChonglian, isPanDuan;
    BitmapFont bf_score, font1, nameBitmapFont;

    private OFCGame game;
    private Stage stage;
    SelfInfo selfinfo;
    DeskInfo deskInfoTiao;
    GameMainScreen gameMainScreen;
    ReadyGroup readyGroup;
    Label waitNext;

    /**
     * 整理结果滚动面板 最多保留 50 条
     */
    private void reSetResultScrollPanel() {
        // Drops labels from the front, the oldest entries, until exactly 50 remain; for example 53
        // labels lose their first 3. Each dropped label is also detached from its parent group.
        if (resoultForScroll.size() > 50) {
            for (int i = 0; i < resoultForScroll.size(); i++) {
                if (resoultForScroll.size() - 50 > 0) {
                    resoultForScroll.get(i).remove();
                    resoultForScroll.remove(i);
                    i--;
                    if (resoultForScroll.size() == 50) {
                        break;
                    }
                }
            }
        }
        // The group is 20 units tall per entry, so 50 entries give a height of 1000 and the scroll
        // panel knows how far it can scroll.
        GameMainScreen.resoultGroup_for_scroll.setSize(255, resoultForScroll.size() * 20);
        for (int i = 0; i < resoultForScroll.size(); i++) {
            // The newest label, last in the list, sits at y 0 and older ones stack above it; with
            // 3 labels, index 0 is at y 40 and index 2 at y 0.
            resoultForScroll.get(i).setPosition(0, (resoultForScroll.size() - 1 - i) * 20);
            GameMainScreen.resoultGroup_for_scroll.addActor(resoultForScroll.get(i));
            GameMainScreen.resoultScrollPanel.layout();
            GameMainScreen.resoultScrollPanel.setWidget(GameMainScreen.resoultGroup_for_scroll);
            // Scrolls to the bottom, where the newest entry is drawn.
            GameMainScreen.resoultScrollPanel.scrollTo(0, 0, 255, 55);
        }
    }

    /**
     * 写入结果
     *
     * @param username
     * @param clips
     */
    private void writeResoultToScroll(String username, int clips) {
        Label.LabelStyle Ls = new Label.LabelStyle(nameBitmapFont,
                Color.YELLOW);
        Label ll = null;
        if (clips == 0) {
            ll = new Label(OFCGame.myBundle.format("notWinOrLose",
                    Util.getShortName(username)), Ls);
        } else if (clips > 0) {
            ll = new Label(OFCGame.myBundle.format("win",
                    Util.getShortName(username), clips), Ls);
        } else if (clips < 0) {
            // A loss is shown as a positive amount; for example -30 chips prints 30.
            ll = new Label(OFCGame.myBundle.format("lose",
                    Util.getShortName(username), -clips), Ls);
        }
        resoultForScroll.add(ll);
    }

    /**
     * 游戏结束 清理桌面
     *
     * @param FantasyLandInfo
     */
    public void gameStop(JSONArray FantasyLandInfo) {
        // Actors must be detached from the stage before the lists are cleared below. Clearing
        // first would drop the references and leave the actors on screen.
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
            listPlayers.get(i).setOparateTime(game.ownTime);
            listPlayers.get(i).setTimeLabelColor();
            listPlayers.get(i).getThrowCards().clear();
            listPlayers.get(i).setVibrate(false);
            listPlayers.get(i).closeFantasyLand();
        }

        // Every red block is put back into groupIndex2 and marked unused for the next hand.
        Iterator iter = GameMainScreen.mapMyTuKuai.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            myRedKuai val = (myRedKuai) entry.getValue();
            GameMainScreen.groupIndex2.addActor(val);
            val.setUsed(false);
        }

        // Each entry must be a player id that is a key in mapPlayers. A non-empty list skips the
        // ready panel and seat buttons entirely.
        if (FantasyLandInfo.length() != 0) {
            for (int i = 0; i < FantasyLandInfo.length(); i++) {
                try {
                    mapPlayers.get(FantasyLandInfo.getString(i)).showFantasyLand();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            System.out.println("进入fantasyLand");
        } else {
            if (GameMainScreen.isMySitJoinGame) {
                readyGroup.sendReadyFalse();
                readyGroup.count.setText("(3" + ")");
                readyGroup.setVisible(true);

                // Seat indexes 0 and 1 pick their own rows; any other index uses row 2, so both
                // position tables need at least 3 rows.
                if (mapPlayers.get(Assets.selfInfo.getId()).getPlayerIndex() == 0) {
                    GameMainScreen.standUp.setPosition(standUpPos[0][0], standUpPos[0][1]);
                    // In room type 5 the exchange-table button is neither moved nor shown.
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

                if (game.roomType == 1) {
                    TaskMgr.explanationIn.add("gasdgnjk", 1);
                }
            }
        }
        // The screen lock is released on every path, including fantasy land and spectators.
        GameScreenBase.isLock = false;
    }

    /**
     * 分析牌型 将牌型 id 解析为 中文
     *
     * @param tpye
     * @return
     */
    public String analyseType(int tpye) {
        // An id outside 0 to 10 returns an empty string.
        String typeString = "";
        switch (tpye) {
            case 0:    //相公
                typeString = "相公";
                break;
            case 1:    //乌龙
                typeString = "乌龙";
                break;
            case 2:    //对子
                typeString = "对子";
                break;
            case 3:    //两对
                typeString = "两对";
                break;
            case 4:    //三条
                typeString = "三条";
                break;
            case 5:    //顺子
                typeString = "顺子";
                break;
            case 6:    //同花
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
            default:
                break;
        }
        return typeString;
    }

    /**
     * 隐藏所有用户的准备手型 状态
     */
    public void hideAllUserReay() {
        for (int i = 0; i < listPlayers.size(); i++) {
            listPlayers.get(i).setReady(false);
        }
    }

    /**
     * 退出房间
     */
    public void exitRoom() {
        // selfinfo is set to null so a repeated call skips it. The fonts are disposed but keep
        // their references.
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

    /**
     * 跳转到大厅
     */
    public void setCenterScreen() {
        System.out.println("跳转界面到大厅");
        game.setScreen(game.gameCenterScreen);
    }


    /**
     * Type 2 first shows the not-enough-gold message. Every type then returns to the hall through
     * a Task built with 5 on the shared timer.
     */
    public void joinRoom(int type) {
        if (type == 2) {
            OFCGame.showMessage(OFCGame.myBundle.get("noGold"), stage.getRoot());
        }
        timer.addTask(new Task(5) {
            @Override
            public void doTask() {
                gameMainScreen.dispose();
                // The hall screen is created on first use and reused after that.
                if (game.gameCenterScreen == null) {
                    game.gameCenterScreen = new GameCenterScreen(game);
                    game.setScreen(game.gameCenterScreen);
                } else {
                    game.setScreen(game.gameCenterScreen);
                }
                super.doTask();
            }
        });
    }

    /**
     * 释放所有玩家
     */
    public void clearGame() {
        Util.stopSound(Assets.fpSound);
        for (int i = 0; i < listPlayers.size(); i++) {
            UserActor user = listPlayers.get(i);
            // Exceptions are ignored so one failing player does not stop the rest from being
            // disposed.
            try {
                user.dispose();
            } catch (Exception e) {
                ;
            }
        }
    }
}
