package in.dalvino.superfunopker.screen.gameRoomScreen.logic;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.ReadyGroup;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.myRedKuai;
import in.dalvino.superfunopker.util.Assets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 游戏逻辑，包括断线重连
 */
public class GameLogic {
    public static List<CardObject> putcardList = new ArrayList<CardObject>();
    public static List<CardObject> putcardListLeft = new ArrayList<CardObject>();
    public static List<CardObject> putcardListRight = new ArrayList<CardObject>();
    //下面放置了卡牌的映射
    public static Map<String, CardObject> MyPutcardMap = new HashMap<String, CardObject>();

    /**
     * Keyed by user id. It is static, so every GameLogic instance shares it.
     */
    public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();
    /**
     * Keyed by position code; LinkedHashMap keeps insertion order.
     */
    public static Map<String, Image> mapLeft = new LinkedHashMap<String, Image>();
    public static Map<String, Image> mapRight = new LinkedHashMap<String, Image>();
    public static boolean myTurn = false;
    Image light;
    public UserActor self;
    Label waitNext;
    public List<UserActor> listPlayers = new ArrayList<>();
    private OFCGame game;
    ReadyGroup readyGroup;
    public boolean isMyStartGame = false;
    float[][] exchangeTablePos;

    /**
     * Rebuilds the table on reconnect. arr[1] lists each player's placed cards as [id, [[pos,
     * name], ...], time], arr[2] gives the current player as [id, count, names], and arr[3] gives
     * the thrown card names.
     */
    public void showPlayingInfo(JSONArray arr) {
        try {
            //各玩家已经摆好的牌
            JSONArray tableInfoArr = arr.getJSONArray(1);
            for (int i = 0; i < tableInfoArr.length(); i++) {
                // Every user id sent must already be in mapPlayers. A missing one gives null and a
                // NullPointerException, which the JSONException catch does not stop.
                UserActor user = mapPlayers.get(tableInfoArr.getJSONArray(i).get(0));
                if (user.getPlayerIndex() == 1) {
                    for (int ii = 0; ii < tableInfoArr.getJSONArray(i).getJSONArray(1).length(); ii++) {
                        JSONArray card = tableInfoArr.getJSONArray(i).getJSONArray(1);
                        CardObject cmpt = new CardObject(card.getJSONArray(ii).getString(1));
                        Image img = mapLeft.get(card.getJSONArray(ii).getString(0));
                        cmpt.setOrigin(cmpt.getWidth() / 2, cmpt.getHeight() / 2);
                        cmpt.setScale(0.45f);
                        cmpt.setName(card.getJSONArray(ii).getString(1));
                        cmpt.setPosition(img.getX(), img.getY());
                        GameMainScreen.groupIndex1.addActor(cmpt);
                        user.getCards().add(cmpt);
                        // Position codes 31–35 are the third row and 21–25 the second. Every other
                        // code falls to the first row.
                        if (card.getJSONArray(ii).getInt(0) >= 31 && card.getJSONArray(ii).getInt(0) < 36) {
                            //第三道
                            GameMainScreen.leftThirdDunList.add(card.getJSONArray(ii).getString(1));
                            user.thirdDunNames.add(card.getJSONArray(ii).getString(1));
                        } else if (card.getJSONArray(ii).getInt(0) >= 21 && card.getJSONArray(ii).getInt(0) < 26) {
                            //第二道
                            GameMainScreen.leftSecondDunList.add(card.getJSONArray(ii).getString(1));
                            user.secondDunNames.add(card.getJSONArray(ii).getString(1));
                        } else {
                            //第一道
                            GameMainScreen.leftFirstDunList.add(card.getJSONArray(ii).getString(1));
                            user.firstDunNames.add(card.getJSONArray(ii).getString(1));
                        }
                    }
                    check(1);
                } else if (user.getPlayerIndex() == 2) {
                    for (int ii = 0; ii < tableInfoArr.getJSONArray(i).getJSONArray(1).length(); ii++) {
                        JSONArray card = tableInfoArr.getJSONArray(i).getJSONArray(1);
                        CardObject cmpt = new CardObject(card.getJSONArray(ii).getString(1));
                        Image img = mapRight.get(card.getJSONArray(ii).getString(0));
                        cmpt.setOrigin(cmpt.getWidth() / 2, cmpt.getHeight() / 2);
                        cmpt.setScale(0.45f);
                        cmpt.setName(card.getJSONArray(ii).getString(1));
                        cmpt.setPosition(img.getX(), img.getY());
                        GameMainScreen.groupIndex1.addActor(cmpt);
                        user.getCards().add(cmpt);
                        if (card.getJSONArray(ii).getInt(0) >= 31 && card.getJSONArray(ii).getInt(0) < 36) {
                            //第三道
                            GameMainScreen.rightThirdDunList.add(card.getJSONArray(ii).getString(1));
                            user.thirdDunNames.add(card.getJSONArray(ii).getString(1));
                        } else if (card.getJSONArray(ii).getInt(0) >= 21 && card.getJSONArray(ii).getInt(0) < 26) {
                            //第二道
                            GameMainScreen.rightSecondDunList.add(card.getJSONArray(ii).getString(1));
                            user.secondDunNames.add(card.getJSONArray(ii).getString(1));
                        } else {
                            //第一道
                            GameMainScreen.rightFirstDunList.add(card.getJSONArray(ii).getString(1));
                            user.firstDunNames.add(card.getJSONArray(ii).getString(1));
                        }

                    }
                    check(2);
                } else {
                    for (int ii = 0; ii < tableInfoArr.getJSONArray(i).getJSONArray(1).length(); ii++) {
                        JSONArray card = tableInfoArr.getJSONArray(i).getJSONArray(1);
                        CardObject cmpt = new CardObject(card.getJSONArray(ii).getString(1));
                        myRedKuai TempRed = GameMainScreen.mapMyTuKuai.get(card.getJSONArray(ii).getString(0));

                        // addActor moves an actor that is already in a group to the end, so the
                        // slot is drawn beneath the card added just after it.
                        GameMainScreen.groupIndex1.addActor(TempRed);
                        TempRed.setUsed(true);

                        cmpt.setOrigin(cmpt.getWidth() / 2, cmpt.getHeight() / 2);
                        cmpt.setScale(0.45f);
                        cmpt.setName(card.getJSONArray(ii).getString(1));
                        cmpt.setPosition(TempRed.getX(), TempRed.getY());
                        GameMainScreen.groupIndex1.addActor(cmpt);
                        user.getCards().add(cmpt);
                        if (card.getJSONArray(ii).getInt(0) >= 31 && card.getJSONArray(ii).getInt(0) < 36) {
                            //第三道
                            GameMainScreen.myThirdDunList.add(card.getJSONArray(ii).getString(1));
                            user.thirdDunNames.add(card.getJSONArray(ii).getString(1));
                        } else if (card.getJSONArray(ii).getInt(0) >= 21 && card.getJSONArray(ii).getInt(0) < 26) {
                            //第二道
                            GameMainScreen.mySecondDunList.add(card.getJSONArray(ii).getString(1));
                            user.secondDunNames.add(card.getJSONArray(ii).getString(1));
                        } else {
                            //第一道
                            GameMainScreen.myFirstDunList.add(card.getJSONArray(ii).getString(1));
                            user.firstDunNames.add(card.getJSONArray(ii).getString(1));
                        }
                    }
                    check(0);
                }
                // The third entry of each table record is that player's remaining operate time.
                int time = tableInfoArr.getJSONArray(i).getInt(2);
                user.setOparateTime(time);
            }
            //已经放到下面去的牌
            if (arr.getJSONArray(3).length() != 0) {
                for (int i = 0; i < arr.getJSONArray(3).length(); i++) {
                    CardObject card = new CardObject(arr.getJSONArray(3).getString(i));
                    card.setName(arr.getJSONArray(3).getString(i));
                    GameMainScreen.setThrowCardListener(card, 0);
                }
            }
            //停止所有人的计时
            for (int k = 0; k < listPlayers.size(); k++) {
                listPlayers.get(k).startAct = false;
                listPlayers.get(k).setClockAlpha(0.5f);
                listPlayers.get(k).setClockGroupStop();
            }
            //当前操作的玩家
            UserActor user = mapPlayers.get(arr.getJSONArray(2).getString(0));
            int currentPlayerCount = arr.getJSONArray(2).getInt(1);
            JSONArray CurrentPlayerCard = arr.getJSONArray(2).getJSONArray(2);
            int initX = 0;
            int initY;
            user.showDiQuan();
            if (user.getPlayerIndex() == 1) {
                // The left seat's start x moves about half a card step per card, keeping the row
                // centred near 106. Five cards from 8 end at 204, three cards from 57 end at 155.
                // Any other count, including 2, leaves initX at 0.
                if (currentPlayerCount == 5) {
                    initX = 8;
                } else if (currentPlayerCount == 4) {
                    initX = 33;
                } else if (currentPlayerCount == 3) {
                    initX = 57;
                } else if (currentPlayerCount == 1) {
                    initX = 106;
                }
                initY = 145;
                light.setVisible(true);
                // The light turns to -90 for the left seat, 90 for the right seat and 0 for the
                // own seat, over 0.4 s.
                light.addAction(Actions.rotateTo(-90, 0.4f));
            } else if (user.getPlayerIndex() == 2) {
                // The right seat also picks its start x by card count. Counts not listed leave
                // initX at 0.
                if (currentPlayerCount == 5) {
                    initX = 555;
                } else if (currentPlayerCount == 4) {
                    initX = 580;
                } else if (currentPlayerCount == 3) {
                    initX = 604;
                } else if (currentPlayerCount == 1) {
                    initX = 629;
                }
                initY = 145;
                light.setVisible(true);
                light.addAction(Actions.rotateTo(90, 0.4f));
            } else {
                //表示自己是轮到操作状态
                if (CurrentPlayerCard.length() == 5) {
                    if (isMyStartGame) {
                        for (int i = 0; i < GameMainScreen.MyTuKuaiTop.length; i++) {
                            // Slots are 49 apart, so five slots from 277 sit at 277, 326, 375, 424
                            // and 473. The 3-, 4- and 1-card layouts start at 326, 302 and 375,
                            // which keeps the row centred on 375.
                            GameMainScreen.MyTuKuaiTop[i].setPosition(49 * i + 277, 235);
                            GameMainScreen.MyTuKuaiTop[i].setVisible(true);
                        }
                    }
                    initX = 277;
                } else if (CurrentPlayerCard.length() == 3) {
                    if (isMyStartGame) {
                        for (int i = 1; i < GameMainScreen.MyTuKuaiTop.length - 1; i++) {
                            // Uses slots 1 to length-2, which is the middle three when there are
                            // five slots.
                            GameMainScreen.MyTuKuaiTop[i].setPosition(49 * (i - 1) + 326, 235);
                            GameMainScreen.MyTuKuaiTop[i].setVisible(true);
                        }
                    }
                    initX = 326;
                } else if (CurrentPlayerCard.length() == 4) {
                    if (isMyStartGame) {
                        for (int i = 1; i < GameMainScreen.MyTuKuaiTop.length; i++) {
                            GameMainScreen.MyTuKuaiTop[i].setPosition(49 * (i - 1) + 302, 235);
                            GameMainScreen.MyTuKuaiTop[i].setVisible(true);
                        }
                    }
                    initX = 302;
                } else if (CurrentPlayerCard.length() == 1) {
                    if (isMyStartGame) {
                        GameMainScreen.MyTuKuaiTop[2].setPosition(375, 235);
                        GameMainScreen.MyTuKuaiTop[2].setVisible(true);
                    }
                    initX = 375;
                }
                //自己的属性
                initY = 235;
                light.setVisible(true);
                light.addAction(Actions.rotateTo(0, 0.4f));
            }
            //显示当前玩家的牌（包括自己）
            putcardList.clear();
            for (int i = 0; i < currentPlayerCount; i++) {
                CardObject card;
                // Cards are face up only for the own seat, only when names were sent and only when
                // isMyStartGame is set. Otherwise a card back goes to groupIndex1. The loop runs
                // to currentPlayerCount, so a face-up list must hold at least that many names.
                if (CurrentPlayerCard.length() != 0 && user.getPlayerIndex() != 1 && user.getPlayerIndex() != 2
                        && isMyStartGame) {
                    card = new CardObject(CurrentPlayerCard.getString(i));
                    card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
                    card.setScale(0.45f);
                    card.setPosition(initX + (49 * i), initY);
                    GameMainScreen.groupIndex2.addActor(card);
                } else {
                    card = new CardObject("cardBack");
                    card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
                    card.setScale(0.45f);
                    card.setPosition(initX + (49 * i), initY);
                    GameMainScreen.groupIndex1.addActor(card);
                }
                user.getCards().add(card);
                if (user.getPlayerIndex() == 1) {
                    putcardListLeft.add(card);
                } else if (user.getPlayerIndex() == 2) {
                    putcardListRight.add(card);
                } else {
                    putcardList.add(card);
                }
            }
            //不是自己则只开始计时
            if (!user.getId().equals(Assets.selfInfo.getId())) {
                if (user.oparateTime > 0) {
                    user.startAct = true;
                    user.setClockAlpha(1.0f);
                }
                return;

            }
            //判断自己
            for (int i = 0; i < user.getCards().size(); i++) {
                ((CardObject) user.getCards().get(i)).hideJianJiao();
            }
            // Debug output only.
            System.out.println("return," + GameLogic.putcardList.size());
            for (int i = 0; i < putcardList.size(); i++) {
                // The listener captures the index, so putcardList must keep its order while these
                // listeners are live. Clicking the already selected card (same name) changes
                // nothing.
                final int m = i;
                // Relies on putcardList matching CurrentPlayerCard index for index. Fewer names
                // than cards throws JSONException and stops the setup part way.
                putcardList.get(i).setName(CurrentPlayerCard.getString(i));
                putcardList.get(i).showJianJiao();
                // MyPutcardMap ends up holding the hand cards that are not yet put in. Every card
                // starts here, is removed when it is placed, and is put back when it is taken out.
                MyPutcardMap.put(CurrentPlayerCard.getString(i), putcardList.get(i));
                putcardList.get(i).addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        //还没有选牌,选中当前牌
                        if (Assets.cardObject == null) {
                            // Assets.cardObject is the one shared selection. A first click selects
                            // the card and pulses it to scale 0.55 and back to 0.45, 0.2 s in
                            // total.
                            putcardList.get(m).sethuidiao();
                            Assets.cardObject = putcardList.get(m);
                            Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f, 0.1f), Actions.scaleTo(0.45f, 0.45f, 0.1f)));
                        } else if (!Assets.cardObject.getName().equals(putcardList.get(m).getName())) {
                            //已经选牌了
                            if (!putcardList.get(m).isPutIn() && !Assets.cardObject.isPutIn()) {
                                //两个都在上面那么直接去选取
                                Assets.cardObject.removehuidiao();
                                putcardList.get(m).sethuidiao();
                                // With neither card placed, the selection just moves to the
                                // clicked card and stays active. The exchange branches below clear
                                // it instead.
                                Assets.cardObject = putcardList.get(m);
                                Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f, 0.1f), Actions.scaleTo(0.45f, 0.45f, 0.1f)));
                            } else {
                                //有一个已放置,那么就去交换位置
                                putcardList.get(m).addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(), 0.1f));
                                Assets.cardObject.addAction(Actions.moveTo(putcardList.get(m).getX(), putcardList.get(m).getY(), 0.1f));
                            }
                            // When both cards are placed, only their pos strings swap. Both are
                            // resubmitted in tiJiaoCard as [pos, name] keyed by card name, and the
                            // selection is then cleared.
                            if (putcardList.get(m).isPutIn() && Assets.cardObject.isPutIn()) {
                                String pos1 = putcardList.get(m).getPos();
                                String pos2 = Assets.cardObject.getPos();
                                Assets.cardObject.setPos(pos1);
                                putcardList.get(m).setPos(pos2);
                                //提交交换
                                JSONArray putCardJSONArray1 = new JSONArray();
                                putCardJSONArray1.put(pos1);
                                putCardJSONArray1.put(Assets.cardObject.getName());
                                JSONArray putCardJSONArray2 = new JSONArray();
                                putCardJSONArray2.put(pos2);
                                putCardJSONArray2.put(putcardList.get(m).getName());
                                GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
                                GameMainScreen.tiJiaoCard.remove(putcardList.get(m).getName());
                                GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), putCardJSONArray1);
                                GameMainScreen.tiJiaoCard.put(putcardList.get(m).getName(), putCardJSONArray2);
                                //移除选牌
                                Assets.cardObject.removehuidiao();
                                Assets.cardObject = null;
                            } else if (putcardList.get(m).isPutIn() && !Assets.cardObject.isPutIn()) {
                                //选中的牌放进去,当前牌拿出来
                                Assets.cardObject.setPutIn(true);
                                putcardList.get(m).setPutIn(false);
                                Assets.cardObject.setPos(putcardList.get(m).getPos());
                                putcardList.get(m).setPos("");
                                //提交交换
                                JSONArray putCardJSONArray = new JSONArray();
                                putCardJSONArray.put(Assets.cardObject.getPos());
                                putCardJSONArray.put(Assets.cardObject.getName());
                                GameMainScreen.tiJiaoCard.remove(putcardList.get(m).getName());
                                GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), putCardJSONArray);
                                MyPutcardMap.remove(Assets.cardObject.getName());
                                MyPutcardMap.put(putcardList.get(m).getName(), putcardList.get(m));
                                //移除选牌
                                Assets.cardObject.removehuidiao();
                                Assets.cardObject = null;
                            } else if (!putcardList.get(m).isPutIn() && Assets.cardObject.isPutIn()) {
                                //当前牌放进去,选中的牌拿出来
                                Assets.cardObject.setPutIn(false);
                                putcardList.get(m).setPutIn(true);
                                putcardList.get(m).setPos(Assets.cardObject.getPos());
                                Assets.cardObject.setPos("");
                                //提交交换
                                JSONArray putCardJSONArray = new JSONArray();
                                putCardJSONArray.put(putcardList.get(m).getPos());
                                putCardJSONArray.put(putcardList.get(m).getName());
                                GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
                                GameMainScreen.tiJiaoCard.put(putcardList.get(m).getName(), putCardJSONArray);
                                MyPutcardMap.remove(putcardList.get(m).getName());
                                MyPutcardMap.put(Assets.cardObject.getName(), Assets.cardObject);
                                //移除选牌
                                Assets.cardObject.removehuidiao();
                                Assets.cardObject = null;
                            }
                        }
                    }
                });
            }
            myTurn = true;
            //恢复秒
            if (user.getOparateTime() == 0) {
                Assets.selfHaveTime = false;
                return;
            }
            user.startAct = true;
            user.setClockAlpha(1.0f);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the player whose id is at index 1. Index 2 carries the code passed to analyse when
     * that player is the local user.
     */
    public void setWatch(JSONArray arrInfo) {
        try {
            UserActor user = mapPlayers.get(arrInfo.getString(1));
            for (int i = 0; i < user.allInfo.size(); i++) {
                user.allInfo.get(i).remove();
            }
            for (int i = 0; i < user.getCards().size(); i++) {
                ((CardObject) user.getCards().get(i)).remove();
            }
            user.clearInfo();//清空信息
            user.allInfo.clear();//清空信息
            user.getCards().clear();//清空所有的牌

            // The player leaves listPlayers and mapPlayers before the counts and seat scans below,
            // so their seat counts as free.
            listPlayers.remove(user);
            mapPlayers.remove(arrInfo.getString(1));
            // With fewer than three players left, the wait marker is hidden unless stand-by was
            // clicked.
            if (listPlayers.size() < 3) {
                if (!game.isClickStandBy) {
                    GameMainScreen.wait.setVisible(false);
                }

            }
            //显示空位图片
            if (user.getPlayerIndex() == 1) {
                for (int i = 0; i < putcardListLeft.size(); i++) {
                    putcardListLeft.get(i).remove();
                }
                putcardListLeft.clear();
                //需要判断是否坐下
                //不能坐下按钮不能显示
                if (!GameMainScreen.isMySitJoinGame) {
                    // A freed seat's sit-down button shows only when the local user is not seated,
                    // nobody waits and stand-by was not clicked. Server positions 1 and 2 pick
                    // their own buttons; any other value picks position 0.
                    if (GameMainScreen.waitPersons == 0 && !game.isClickStandBy) {
                        if (user.getServecePos() == 1) {
                            GameMainScreen.sitDownPos1.setVisible(true);
                        } else if (user.getServecePos() == 2) {
                            GameMainScreen.sitDownPos2.setVisible(true);
                        } else {
                            GameMainScreen.sitDownPos0.setVisible(true);
                        }
                    }
                }


            } else if (user.getPlayerIndex() == 2) {
                for (int i = 0; i < putcardListRight.size(); i++) {
                    putcardListRight.get(i).remove();
                }
                putcardListRight.clear();

                //右边
                if (!GameMainScreen.isMySitJoinGame) {
                    if (GameMainScreen.waitPersons == 0 && !game.isClickStandBy) {
                        if (user.getServecePos() == 1) {
                            GameMainScreen.sitDownPos1.setVisible(true);
                        } else if (user.getServecePos() == 2) {
                            GameMainScreen.sitDownPos2.setVisible(true);
                        } else {
                            GameMainScreen.sitDownPos0.setVisible(true);
                        }
                    }
                }
            } else {
                if (!GameMainScreen.isMySitJoinGame) {
                    if (GameMainScreen.waitPersons == 0 && !game.isClickStandBy) {
                        //更新自己的按钮显示
                        if (user.getServecePos() == 1) {
                            GameMainScreen.sitDownPos1.setVisible(true);
                        } else if (user.getServecePos() == 2) {
                            GameMainScreen.sitDownPos2.setVisible(true);
                        } else {
                            GameMainScreen.sitDownPos0.setVisible(true);
                        }
                    }
                }
            }
            user.remove();
            // The rest applies only when the leaving player is the local user.
            if (arrInfo.getString(1).equals(Assets.selfInfo.getId())) {
                self = null;
                waitNext.setVisible(false);
                GameMainScreen.isMySitJoinGame = false;
                if (listPlayers.size() >= 3) {
                    if (!game.isClickStandBy) {
                        GameMainScreen.wait.setVisible(true);
                    }
                }
                GameMainScreen.standUp.setVisible(false);
                // Room type 5 never shows the exchange-table button here.
                if (game.roomType != 5) {
                    GameMainScreen.exchangeTable.setPosition(exchangeTablePos[0][0], exchangeTablePos[0][1]);
                    GameMainScreen.exchangeTable.setVisible(true);
                }
                readyGroup.setVisible(false);
                // optInt gives 0 when index 2 is absent, and analyse then shows nothing.
                analyse(arrInfo.optInt(2));
                if (GameMainScreen.waitPersons != 0) {
                    System.out.println("waitPersons:" + GameMainScreen.waitPersons);
                } else {
                    // With nobody waiting, all three buttons show, then every seat still held in
                    // mapPlayers hides its own button.
                    GameMainScreen.sitDownPos0.setVisible(true);
                    GameMainScreen.sitDownPos1.setVisible(true);
                    GameMainScreen.sitDownPos2.setVisible(true);
                    for (UserActor users : mapPlayers.values()) {
                        if (users.getServecePos() == 0) {
                            GameMainScreen.sitDownPos0.setVisible(false);
                        } else if (users.getServecePos() == 1) {
                            GameMainScreen.sitDownPos1.setVisible(false);
                        } else if (users.getServecePos() == 2) {
                            GameMainScreen.sitDownPos2.setVisible(false);
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Code 1 shows the too-few-coins text, and code 2 shows the too-many text plus its listener.
     * Any other value does nothing.
     */
    public void analyse(int i) {
        if (i == 1) {
            //钱少了
            GameMainScreen.notEnoughCoinsWindow.showLessText();
        } else if (i == 2) {
            //钱太多了
            GameMainScreen.notEnoughCoinsWindow.showMoreText();
            GameMainScreen.notEnoughCoinsWindow.addListener47();
        }
    }
}
