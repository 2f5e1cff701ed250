package in.dalvino.superfunopker.screen.gameRoomScreen.logic;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.myRedKuai;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Card lists, slot maps and turn flags are static, so every GameLogic instance shares them.
 * mapLeft and mapRight keep slot insertion order.
 */
public class GameLogic {

    public static List<CardObject> putcardList = new ArrayList<CardObject>();
    public static List<CardObject> putcardListLeft = new ArrayList<CardObject>();
    public static List<CardObject> putcardListRight = new ArrayList<CardObject>();
    public static List<CardObject> putcardListZhong = new ArrayList<CardObject>();
    public static Map<String, CardObject> MyPutcardMap = new HashMap<String, CardObject>();
    public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();
    public static Map<String, Image> mapLeft = new LinkedHashMap<String, Image>();
    public static Map<String, Image> mapRight = new LinkedHashMap<String, Image>();
    private Stage stage;
    public static boolean myTurn = false;
    public static boolean tukuaiMoveUp = false;
    public UserActor self;
    public boolean isMyStartGame = false;
    ImageButton huase;
    ImageButton daxiao;
    public static ImageTextButton reRank;

    /**
     * Replaces the last card in the submitting player's hand with a face-down card on that
     * player's throw pile. Index 1 uses x = 5, index 2 uses x = 768, and the rest use x = 227 with
     * a base y of 104.
     */
    public void fantasyTijiao(JSONArray info) {
        UserActor user;
        try {
            // An id not in mapPlayers gives a null user, and the NullPointerException that follows
            // is not caught here. Only JSONException is caught.
            user = GameLogic.mapPlayers.get(info.getString(1));
            user.startAct = false;
            user.setClockGroupStop();
            user.setClockAlpha(0.5f);
            if (user.getPlayerIndex() == 1) {
                ((CardObject) user.getCards().get(user.getCards().size() - 1)).remove();
                user.getCards().remove(user.getCards().size() - 1);
                CardObject fantasyCardMan = new CardObject("cardBack");
                fantasyCardMan.setOrigin(fantasyCardMan.getWidth() / 2.0f, fantasyCardMan.getHeight() / 2.0f);
                fantasyCardMan.setScale(0.25f);
                fantasyCardMan.setPosition(5f, user.getThrowCards().size() * 2 + 220);
                GameMainScreen.groupIndex1.addActor(fantasyCardMan);
                user.getThrowCards().add(fantasyCardMan);
            } else if (user.getPlayerIndex() == 2) {
                ((CardObject) user.getCards().get(user.getCards().size() - 1)).remove();
                user.getCards().remove(user.getCards().size() - 1);
                CardObject fantasyCardWom = new CardObject("cardBack");
                fantasyCardWom.setOrigin(fantasyCardWom.getWidth() / 2.0f, fantasyCardWom.getHeight() / 2.0f);
                fantasyCardWom.setScale(0.25f);
                fantasyCardWom.setPosition(768f, user.getThrowCards().size() * 2 + 220);
                GameMainScreen.groupIndex1.addActor(fantasyCardWom);
                user.getThrowCards().add(fantasyCardWom);
            } else {
                // Only other players' hands are changed here; for the local player nothing is
                // removed or added.
                if (!info.getString(1).equals(Assets.selfInfo.getId())) {
                    ((CardObject) user.getCards().get(user.getCards().size() - 1)).remove();
                    user.getCards().remove(user.getCards().size() - 1);
                    CardObject fantasyCard = new CardObject("cardBack");
                    fantasyCard.setOrigin(fantasyCard.getWidth() / 2.0f, fantasyCard.getHeight() / 2.0f);
                    fantasyCard.setScale(0.25f);
                    fantasyCard.setPosition(227f, user.getThrowCards().size() * 2 + 104);
                    GameMainScreen.groupIndex1.addActor(fantasyCard);
                    user.getThrowCards().add(fantasyCard);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * info[1] holds the pair [oldId, newId]. The same UserActor is re-keyed under the new id and
     * its own id is set to match.
     */
    public void updateId(JSONArray info) {
        UserActor user;
        try {
            user = GameLogic.mapPlayers.get(info.getJSONArray(1).getString(0));
            user.setId(info.getJSONArray(1).getString(1));
            // The old key is removed before the new one is put, so an update whose old and new ids
            // are equal still leaves the player in the map; putting first and then removing would
            // drop the player.
            GameLogic.mapPlayers.remove(info.getJSONArray(1).getString(0));
            GameLogic.mapPlayers.put(info.getJSONArray(1).getString(1), user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * info[1] is the player id, info[2] is a list of [slotKey, cardName] pairs and info[3] is the
     * operate time. The slot key is used both as a string key into the slot maps and as an int for
     * the row test.
     */
    public void openOtherCards(JSONArray info) {
        UserActor user;
        JSONArray array;
        try {
            user = GameLogic.mapPlayers.get(info.getString(1));
            array = info.getJSONArray(2);
            user.startAct = false;
            user.setClockGroupStop();
            user.setClockAlpha(0.5f);
            Util.playSound(Assets.showCard);
            if (user.getPlayerIndex() == 1) {
                for (int j = 0; j < putcardListLeft.size(); j++) {
                    putcardListLeft.get(j).remove();
                }
                putcardListLeft.clear();
                // Markers on earlier cards are hidden first, so that only the cards added in this
                // reveal show showJianJiao.
                for (int j = 0; j < user.getCards().size(); j++) {
                    ((CardObject) user.getCards().get(j)).hideJianJiao();
                }
                for (int i = 0; i < array.length(); i++) {
                    CardObject pp = new CardObject(array.getJSONArray(i).getString(1));
                    Image img = GameLogic.mapLeft.get(array.getJSONArray(i).getString(0));
                    pp.setOrigin(pp.getWidth() / 2.0f, pp.getHeight() / 2.0f);
                    // Revealed cards are drawn at 0.45 scale around their centre; face-down pile
                    // cards use 0.25.
                    pp.setScale(0.45f);
                    pp.showJianJiao();
                    pp.setName(array.getJSONArray(i).getString(1));
                    pp.setPosition(img.getX(), img.getY());
                    GameMainScreen.groupIndex1.addActor(pp);
                    user.getCards().add(pp);
                    // The slot key decides the row: 31 to 35 go to the third row, 21 to 25 to the
                    // second, and any other value, including ones outside both ranges, to the
                    // first.
                    if (array.getJSONArray(i).getInt(0) >= 31 && array.getJSONArray(i).getInt(0) < 36) {
                        GameMainScreen.leftThirdDunList.add(array.getJSONArray(i).getString(1));
                        user.thirdDunNames.add(array.getJSONArray(i).getString(1));
                    } else if (array.getJSONArray(i).getInt(0) >= 21 && array.getJSONArray(i).getInt(0) < 26) {
                        GameMainScreen.leftSecondDunList.add(array.getJSONArray(i).getString(1));
                        user.secondDunNames.add(array.getJSONArray(i).getString(1));
                    } else {
                        GameMainScreen.leftFirstDunList.add(array.getJSONArray(i).getString(1));
                        user.firstDunNames.add(array.getJSONArray(i).getString(1));
                    }
                }
                // check runs only after this reveal's names have been added to both the screen's
                // row lists and the user's row lists.
                check(1);
                // A reveal of exactly two cards also puts one face-down card on the throw pile.
                // Its y grows by 2 per card already there; with 3 thrown cards y is 3 * 2 + 220 =
                // 226.
                if (array.length() == 2) {
                    CardObject fantasyCardMan = new CardObject("cardBack");
                    fantasyCardMan.setOrigin(fantasyCardMan.getWidth() / 2.0f, fantasyCardMan.getHeight() / 2.0f);
                    fantasyCardMan.setScale(0.25f);
                    fantasyCardMan.setPosition(5f, user.getThrowCards().size() * 2 + 220);
                    GameMainScreen.groupIndex1.addActor(fantasyCardMan);
                    user.getThrowCards().add(fantasyCardMan);
                }
            } else if (user.getPlayerIndex() == 2) {
                for (int j = 0; j < putcardListRight.size(); j++) {
                    putcardListRight.get(j).remove();
                }
                putcardListRight.clear();
                for (int j = 0; j < user.getCards().size(); j++) {
                    ((CardObject) user.getCards().get(j)).hideJianJiao();
                }
                for (int i = 0; i < array.length(); i++) {
                    CardObject pp = new CardObject(array.getJSONArray(i).getString(1));
                    Image img = GameLogic.mapRight.get(array.getJSONArray(i).getString(0));
                    pp.setOrigin(pp.getWidth() / 2.0f, pp.getHeight() / 2.0f);
                    pp.setScale(0.45f);
                    pp.showJianJiao();
                    pp.setName(array.getJSONArray(i).getString(1));
                    pp.setPosition(img.getX(), img.getY());
                    GameMainScreen.groupIndex1.addActor(pp);
                    user.getCards().add(pp);
                    if (array.getJSONArray(i).getInt(0) >= 31 && array.getJSONArray(i).getInt(0) < 36) {
                        GameMainScreen.rightThirdDunList.add(array.getJSONArray(i).getString(1));
                        user.thirdDunNames.add(array.getJSONArray(i).getString(1));
                    } else if (array.getJSONArray(i).getInt(0) >= 21 && array.getJSONArray(i).getInt(0) < 26) {
                        GameMainScreen.rightSecondDunList.add(array.getJSONArray(i).getString(1));
                        user.secondDunNames.add(array.getJSONArray(i).getString(1));
                    } else {
                        GameMainScreen.rightFirstDunList.add(array.getJSONArray(i).getString(1));
                        user.firstDunNames.add(array.getJSONArray(i).getString(1));
                    }
                }
                check(2);
                if (array.length() == 2) {
                    CardObject fantasyCardWom = new CardObject("cardBack");
                    fantasyCardWom.setOrigin(fantasyCardWom.getWidth() / 2.0f, fantasyCardWom.getHeight() / 2.0f);
                    fantasyCardWom.setScale(0.25f);
                    fantasyCardWom.setPosition(768f, user.getThrowCards().size() * 2 + 220);
                    GameMainScreen.groupIndex1.addActor(fantasyCardWom);
                    user.getThrowCards().add(fantasyCardWom);
                }
            } else {
                // The index is neither 1 nor 2, so this branch is the local player; the id is not
                // checked against selfInfo here.
                myTurn = false;
                Assets.cardObject = null;
                System.out.println("tukuaiMoveUp:" + tukuaiMoveUp);
                if (tukuaiMoveUp) {
                    tukuaiMoveUp = false;
                    // Each revealed name is matched against the hand by actor name. A name that
                    // appears twice in the hand would place every matching card.
                    for (int i = 0; i < array.length(); i++) {
                        for (int j = 0; j < putcardList.size(); j++) {
                            if (array.getJSONArray(i).getString(1).equals(putcardList.get(j).getName())) {
                                String dun = array.getJSONArray(i).getString(0);
                                myRedKuai tiaojin = GameMainScreen.mapMyTuKuai.get(dun);
                                putcardList.get(j).addAction(Actions.moveTo(tiaojin.getX(), tiaojin.getY(), 0.15f));
                                // Re-adding an actor that already has a parent moves it to the end
                                // of the group, so the slot and then the card are drawn on top,
                                // with the card above its slot.
                                GameMainScreen.groupIndex1.addActor(tiaojin);
                                GameMainScreen.groupIndex1.addActor(putcardList.get(j));
                                putcardList.get(j).setPutIn(true);
                                putcardList.get(j).removehuidiao();
                                if (Integer.parseInt(dun) >= 31 && Integer.parseInt(dun) < 36) {
                                    GameMainScreen.myThirdDunList.add(array.getJSONArray(i).getString(1));
                                    user.thirdDunNames.add(array.getJSONArray(i).getString(1));
                                } else if (Integer.parseInt(dun) >= 21 && Integer.parseInt(dun) < 26) {
                                    GameMainScreen.mySecondDunList.add(array.getJSONArray(i).getString(1));
                                    user.secondDunNames.add(array.getJSONArray(i).getString(1));
                                } else {
                                    GameMainScreen.myFirstDunList.add(array.getJSONArray(i).getString(1));
                                    user.firstDunNames.add(array.getJSONArray(i).getString(1));
                                }
                            }
                        }
                    }

                    check(0);
                    for (int m = 0; m < putcardList.size(); m++) {
                        if (!putcardList.get(m).isPutIn()) {
                            // Cards not yet placed get a 35 offset here but 0 in the other self
                            // branch; 35 matches the downward shift applied below.
                            GameMainScreen.setThrowCardListener(putcardList.get(m), 35f);
                        }
                    }

                    for (myRedKuai kuai : GameMainScreen.mapMyTuKuai.values()) {
                        // The 0.2 s delay outlasts the 0.15 s moveTo given to each placed card
                        // above, so the cards land in their slots before the whole row shifts down
                        // by 35.
                        kuai.addAction(Actions.delay(0.2f, Actions.moveBy(0.0f, -35f, 0.1f)));
                    }
                    mapPlayers.get(Assets.selfInfo.getId()).addAction(Actions.delay(0.2f, Actions.moveBy(0.0f, -35f, 0.1f)));
                    huase.setVisible(false);
                    daxiao.setVisible(false);
                    reRank.setVisible(false);
                    UserActor me = mapPlayers.get(Assets.selfInfo.getId());
                    for (int n = 0; n < me.getCards().size(); n++) {
                        ((CardObject) me.getCards().get(n)).addAction(Actions.delay(0.2f, Actions.moveBy(0.0f, -35f, 0.1f)));
                    }
                } else {
                    System.out.println("isMyStartGame:" + isMyStartGame);
                    // When isMyStartGame is false, the hand is rebuilt from the message. Existing
                    // loose cards are removed from the stage and both lists are cleared before the
                    // new cards are created.
                    if (!isMyStartGame) {
                        for (int j = 0; j < putcardList.size(); j++) {
                            putcardList.get(j).remove();
                        }
                        putcardList.clear();
                        for (int j = 0; j < user.getCards().size(); j++) {
                            ((CardObject) user.getCards().get(j)).hideJianJiao();
                        }
                        for (int j = 0; j < putcardListZhong.size(); j++) {
                            putcardListZhong.get(j).remove();
                        }
                        putcardListZhong.clear();
                        for (int i = 0; i < array.length(); i++) {
                            CardObject pp = new CardObject(array.getJSONArray(i).getString(1));
                            myRedKuai img = GameMainScreen.mapMyTuKuai.get(array.getJSONArray(i).getString(0));
                            pp.setOrigin(pp.getWidth() / 2.0f, pp.getHeight() / 2.0f);
                            pp.setScale(0.45f);
                            pp.showJianJiao();
                            pp.setName(array.getJSONArray(i).getString(1));
                            pp.setPosition(img.getX(), img.getY());
                            GameMainScreen.groupIndex1.addActor(pp);
                            user.getCards().add(pp);
                            if (array.getJSONArray(i).getInt(0) >= 31 && array.getJSONArray(i).getInt(0) < 36) {
                                GameMainScreen.myThirdDunList.add(array.getJSONArray(i).getString(1));
                                user.thirdDunNames.add(array.getJSONArray(i).getString(1));
                            } else if (array.getJSONArray(i).getInt(0) >= 21 && array.getJSONArray(i).getInt(0) < 26) {
                                GameMainScreen.mySecondDunList.add(array.getJSONArray(i).getString(1));
                                user.secondDunNames.add(array.getJSONArray(i).getString(1));
                            } else {
                                GameMainScreen.myFirstDunList.add(array.getJSONArray(i).getString(1));
                                user.firstDunNames.add(array.getJSONArray(i).getString(1));
                            }
                        }
                        check(0);
                        if (array.length() == 2) {
                            CardObject fantasyCard = new CardObject("cardBack");
                            fantasyCard.setOrigin(fantasyCard.getWidth() / 2.0f, fantasyCard.getHeight() / 2.0f);
                            fantasyCard.setScale(0.25f);
                            fantasyCard.setPosition(227f, user.getThrowCards().size() * 2 + 104);
                            GameMainScreen.groupIndex1.addActor(fantasyCard);
                            user.getThrowCards().add(fantasyCard);
                        }
                    } else {
                        // When isMyStartGame is true, the existing hand cards are moved into their
                        // slots instead of creating new ones.
                        for (int i = 0; i < array.length(); i++) {
                            for (int j = 0; j < putcardList.size(); j++) {
                                if (array.getJSONArray(i).getString(1).equals(putcardList.get(j).getName())) {
                                    String dun = array.getJSONArray(i).getString(0);
                                    myRedKuai tiaojin = GameMainScreen.mapMyTuKuai.get(dun);
                                    putcardList.get(j).addAction(Actions.moveTo(tiaojin.getX(), tiaojin.getY(), 0.15f));
                                    GameMainScreen.groupIndex1.addActor(tiaojin);
                                    GameMainScreen.groupIndex1.addActor(putcardList.get(j));
                                    putcardList.get(j).setPutIn(true);
                                    putcardList.get(j).removehuidiao();
                                    if (Integer.parseInt(dun) >= 31 && Integer.parseInt(dun) < 36) {
                                        GameMainScreen.myThirdDunList.add(array.getJSONArray(i).getString(1));
                                        user.thirdDunNames.add(array.getJSONArray(i).getString(1));
                                    } else if (Integer.parseInt(dun) >= 21 && Integer.parseInt(dun) < 26) {
                                        GameMainScreen.mySecondDunList.add(array.getJSONArray(i).getString(1));
                                        user.secondDunNames.add(array.getJSONArray(i).getString(1));
                                    } else {
                                        GameMainScreen.myFirstDunList.add(array.getJSONArray(i).getString(1));
                                        user.firstDunNames.add(array.getJSONArray(i).getString(1));
                                    }
                                }
                            }
                        }
                        check(0);
                        for (int m = 0; m < putcardList.size(); m++) {
                            if (!putcardList.get(m).isPutIn()) {
                                GameMainScreen.setThrowCardListener(putcardList.get(m), 0f);
                            }
                        }
                        for (int n = 0; n < GameMainScreen.MyTuKuaiTop.length; n++) {
                            GameMainScreen.MyTuKuaiTop[n].setVisible(false);
                        }
                    }
                }
                // These are cleared after every self reveal, so the next round starts with no
                // pending placements.
                MyPutcardMap.clear();
                GameMainScreen.tiJiaoCard.clear();
            }
            // This line runs for every player branch. A JSONException thrown earlier skips it,
            // even though the clock was already stopped above.
            int time = info.getInt(3);
            user.setOparateTime(time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the local player's turn when time runs out. It hides the submit button, sets the timer
     * to 0 and shows the localized timeOut message on the stage root.
     */
    public void timeOut() {
        Assets.selfHaveTime = false;
        GameMainScreen.tiJiao.setVisible(false);
        self.setOparateTime(0);
        OFCGame.showMessage(OFCGame.myBundle.get("timeOut"), stage.getRoot());
    }

    public void playSound(Sound s1, Sound s2) {
        // MathUtils.random(int, int) includes both bounds, so each sound is picked about half the
        // time.
        int i = MathUtils.random(0, 1);
        switch (i) {
            case 0:
                Util.playSound(s1);
                break;
            case 1:
                Util.playSound(s2);
                break;
        }
    }

}
