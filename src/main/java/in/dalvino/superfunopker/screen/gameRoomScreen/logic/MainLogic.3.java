/*
 * Turns a server deal message into animated card actors on the game-room stage. putCard empties
 * the per-deal card list and maps and hides the ready indicators. It then either hands a 14-card
 * entry to fantasyLand or flies face-down cards from the deck to the dealt player's row. When the
 * deal is the local player's, a Timer task later turns those cards face up and attaches click
 * listeners that select, swap or place cards, recording each placement in
 * GameMainScreen.tiJiaoCard and keeping MyPutcardMap in step. Most card state is static, so every
 * MainLogic instance and any other class reading those fields see the same lists and maps.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.logic;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.ReadyGroup;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Task;
import in.dalvino.superfunopker.util.Timer;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the room state that putCard works on: player actors, labels for the result scroll panel,
 * and the static card lists that the click listeners reach back into.
 */
public class MainLogic {
    BitmapFont nameBitmapFont;

    Label waitNext;
    public boolean isMyStartGame = false;
    /**
     * putCard sets isPanDuan on its first call with a non-null self, so the waiting-label check
     * runs only once; while isChonglian is true that label stays hidden.
     */
    boolean isChonglian, isPanDuan;
    public boolean gameStart;

    public List<UserActor> listPlayers = new ArrayList<UserActor>();
    public List<Label> resoultForScroll = new ArrayList<Label>();

    /**
     * putCard writes 6 while dealing and 7 once the deal is complete: at once for another player,
     * and only after the timer task has run for the local player.
     */
    public static int gameState = 0;
    public static boolean myTurn = false;
    public static ClickListener clickListener;
    /**
     * Holds the cards of the current deal when the dealt player's index is neither 1 nor 2.
     * putCard clears it on every call, and the timer task pairs it by position with the dealt card
     * strings.
     */
    public static List<CardObject> putcardList = new ArrayList<CardObject>();
    /**
     * Cards dealt to seat index 1 go here and those for index 2 go to putcardListRight; putCard
     * appends to both and never clears them.
     */
    public static List<CardObject> putcardListLeft = new ArrayList<CardObject>();
    public static List<CardObject> putcardListRight = new ArrayList<CardObject>();
    /**
     * Keyed by card string. It is filled with every newly revealed local card; a card is removed
     * when a click moves it into a slot and put back when it is displaced, so it tracks the local
     * cards not yet placed.
     */
    public static Map<String, CardObject> MyPutcardMap = new HashMap<String, CardObject>();
    /**
     * Each deal entry's "id" must be a key here, because putCard reads the nickname and seat index
     * of the actor it maps to.
     */
    public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();

    Image light;
    public UserActor self;
    ReadyGroup readyGroup;

    /**
     * Shared scheduler; putCard queues on it the task that reveals the local player's cards.
     */
    public static Timer timer;


    /**
     * cmdInfo.getJSONArray(1) must start with an object holding "id" and a "cards" array of card
     * strings, and only that first object is read. A JSONException in the outer block is printed
     * and the rest of the deal is skipped.
     */
    public void putCard(JSONArray cmdInfo) {
        gameStart = true;
        gameState = 6;
        putcardList.clear();

        // Both maps are emptied so that they hold only this deal's cards.
        GameLogic.MyPutcardMap.clear();
        MyPutcardMap.clear();

        if (self != null) {
            // The waiting label appears at most once, and only when self is not ready; its
            // position follows self's seat: 0 at (350, 135), 1 at (75, 300), any other at (628,
            // 300).
            if (!isPanDuan) {
                if (!self.isReady()) {
                    if (isChonglian) {//重连
                    } else {
                        if (self.getPlayerIndex() == 0) {
                            waitNext.setPosition(350, 135);
                        } else if (self.getPlayerIndex() == 1) {
                            waitNext.setPosition(75, 300);
                        } else {
                            waitNext.setPosition(628, 300);
                        }
                        waitNext.setVisible(true);
                    }
                }
                isPanDuan = true;
            }
        }
        hideAllUserReay();
        readyGroup.setVisible(false);
        // Each card waits i/8 s before it moves, so a 5-card deal lands its last card after 4/8 +
        // 1/8 = 0.625 s.
        float delay = 1 / 8f; // seconds
        float x = 0, y = 470;

        // Every player's closeDiQuan runs first, so after showDiQuan below only the dealt player
        // is marked.
        for (int i = 0; i < listPlayers.size(); i++) {
            listPlayers.get(i).closeDiQuan();

        }

        try {
            // a 14-card deal goes to fantasy land
            if (cmdInfo.getJSONArray(1).getJSONObject(0).getJSONArray("cards").length() == 14) {
                fantasyLand(cmdInfo);
                return;
            } else {
                JSONObject object = cmdInfo.getJSONArray(1).getJSONObject(0);
                final UserActor user = mapPlayers.get(object.getString("id"));
                // Adds a localized line naming the dealt player to the scroll list, then rebuilds
                // the panel so the line shows.
                Label label = new Label(OFCGame.myBundle.format("turnTo", Util.getShortName(user.getNickName())), new Label.LabelStyle(nameBitmapFont, Color.YELLOW));
                resoultForScroll.add(label);
                reSetResultScrollPanel();
                final JSONArray cardobject = object.getJSONArray("cards");
                final JSONArray cardLength = object.getJSONArray("cards");

                user.showDiQuan();
                // x is the left edge of the row, chosen so fewer cards sit nearer the middle.
                // Cards are 49 px apart, so each card fewer shifts x by about half a step; the
                // left seat uses 8 for five cards, 33 for four and 57 for three. The light turns
                // toward the seat.
                if (user.getPlayerIndex() == 1) {
                    y = 145;
                    if (cardLength.length() == 5) {
                        x = 8;
                    } else if (cardLength.length() == 4) {
                        x = 33;
                    } else if (cardLength.length() == 3) {
                        x = 57;
                    } else if (cardLength.length() == 1) {
                        x = 106;
                    }
                    light.setVisible(true);
                    light.addAction(Actions.rotateTo(-90, 0.4f));
                } else if (user.getPlayerIndex() == 2) {
                    y = 145;
                    if (cardLength.length() == 5) {
                        x = 555;
                    } else if (cardLength.length() == 4) {
                        x = 580;
                    } else if (cardLength.length() == 3) {
                        x = 604;
                    } else if (cardLength.length() == 1) {
                        x = 653;
                    }
                    light.setVisible(true);
                    light.addAction(Actions.rotateTo(90, 0.4f));
                } else {
                    // Any index other than 1 or 2 takes the lower row at y 235. When isMyStartGame
                    // is set, MyTuKuaiTop markers are placed on the same 49 px steps as the
                    // incoming cards.
                    y = 235;
                    if (cardLength.length() == 5) {
                        if (isMyStartGame) {
                            for (int j = 0; j < GameMainScreen.MyTuKuaiTop.length; j++) {
                                GameMainScreen.MyTuKuaiTop[j].setPosition(j * 49 + 277, 235);
                                GameMainScreen.MyTuKuaiTop[j].setVisible(true);
                            }
                        }
                        x = 277;
                    } else if (cardLength.length() == 4) {
                        if (isMyStartGame) {
                            for (int j = 1; j < GameMainScreen.MyTuKuaiTop.length; j++) {
                                GameMainScreen.MyTuKuaiTop[j].setPosition((j - 1) * 49 + 302, 235);
                                GameMainScreen.MyTuKuaiTop[j].setVisible(true);
                            }
                        }
                        x = 302;
                    } else if (cardLength.length() == 3) {
                        if (isMyStartGame) {
                            // For three cards, marker j goes to (j-1)*49 + 326, so marker 1 sits
                            // under the first card at 326.
                            for (int j = 1; j < GameMainScreen.MyTuKuaiTop.length - 1; j++) {
                                GameMainScreen.MyTuKuaiTop[j].setPosition((j - 1) * 49 + 326, 235);
                                GameMainScreen.MyTuKuaiTop[j].setVisible(true);
                            }
                        }
                        x = 326;
                    } else if (cardLength.length() == 1) {
                        if (isMyStartGame) {
                            // A single card uses only marker 2, at the same x of 375 as the card.
                            GameMainScreen.MyTuKuaiTop[2].setPosition(375, 235);
                            GameMainScreen.MyTuKuaiTop[2].setVisible(true);
                        }

                        x = 375;
                    }
                    light.setVisible(true);
                    light.addAction(Actions.rotateTo(0, 0.4f));
                }

                // The deck actor drops to y 430, centred on an 800-wide stage. It waits count/8 s
                // while the cards leave it, then rises back to 485; for 3 cards the wait is 0.375
                // s.
                GameMainScreen.putCardQi.addAction(sequence(moveTo((800 - GameMainScreen.putCardQi.getWidth()) / 2, 430, 0.1f), delay(cardLength.length() * delay), moveTo((800 - GameMainScreen.putCardQi.getWidth()) / 2, 485, 0.2f)));
                for (int i = 0; i < cardLength.length(); i++) {
                    // Each card starts face down, turned -90 degrees about its centre at (370,
                    // 470) near the deck.
                    CardObject card = new CardObject("cardBack");
                    card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
                    card.setRotation(-90);
                    card.setPosition(370, 470);
                    GameMainScreen.groupIndex2.addActor(card);
                    // Scale is set to 0.45 at once. The move, the sound and the turn upright then
                    // share the same i/8 s delay, so card i lands at (i*49 + x, y). For example,
                    // card i=2 of a local 3-card deal ends at (424, 235).
                    card.addAction(sequence(
                            scaleTo(0.45f, 0.45f),
                            parallel(delay(i * delay, moveTo(i * 49 + x, y, 1 / 8f)), delay(i * delay, Actions.run(new Runnable() {
                                        public void run() {
                                            Util.playSound(Assets.fpSound);
                                        }
                                    }
                            )), delay(i * delay, rotateTo(0, 1 / 8f))), scaleTo(0.45f, 0.45f)));
                    // putcardList receives the cards in the same order as the card strings, and
                    // the timer task relies on that to give card i the face of string i.
                    user.getCards().add(card);
                    if (user.getPlayerIndex() == 1) {
                        putcardListLeft.add(card);
                    } else if (user.getPlayerIndex() == 2) {
                        putcardListRight.add(card);
                    } else {
                        putcardList.add(card);
                    }

                }
                // Another player's deal ends here: their clock starts only if oparateTime is above
                // zero, and gameState becomes 7 straight away.
                if (!object.getString("id").equals(Assets.selfInfo.getId())) {
                    if (user.oparateTime > 0) {
                        user.startAct = true;
                        user.setClockAlpha(1);
                    }
                    gameState = 7;
                } else {
                    // For the local player the turn sound plays at once, but faces and listeners
                    // are set only when the queued task runs.
                    Util.playSound(Assets.turn);
                    for (int i = 0; i < user.getCards().size(); i++) {
                        user.getCards().get(i).hideJianJiao();
                    }
                    timer.addTask(new Task(1) {

                        @Override
                        public void doTask() {
                            try {
                                System.out.println("putcardList.size():" + putcardList.size());
                                for (int i = 0; i < putcardList.size(); i++) {
                                    final int m = i;
                                    // Card i takes the face and name of card string i. That name
                                    // is the key used in MyPutcardMap and in tiJiaoCard.
                                    putcardList.get(i).setDrawable(new TextureRegionDrawable(Util.getCard(cardobject.getString(i))));

                                    putcardList.get(i).showJianJiao();
                                    putcardList.get(i).setName(cardobject.getString(i));

                                    MyPutcardMap.put(cardobject.getString(i), putcardList.get(i));
                                    // m holds a fixed copy of i, so each listener works on its own
                                    // card. The static clickListener field is left holding the
                                    // last listener created.
                                    clickListener = new ClickListener() {

                                        @Override
                                        public void clicked(InputEvent event, float x, float y) {

                                            // Assets.cardObject keeps the selected card between
                                            // clicks. When it is null the click selects this card
                                            // and pulses it to 0.55 and back to 0.45.
                                            if (Assets.cardObject == null) {
                                                putcardList.get(m).sethuidiao();
                                                Assets.cardObject = putcardList.get(m);
                                                Assets.cardObject.addAction(sequence(
                                                        scaleTo(0.55f, 0.55f, 0.1f),
                                                        scaleTo(0.45f, 0.45f, 0.1f)));
                                            } else {
                                                // Clicking the selected card again does nothing. If
                                                // either card sits in a slot, the two animate to
                                                // each other's position. Otherwise the selection
                                                // just moves to the clicked card; both references
                                                // then point to the same unplaced card, so none of
                                                // the branches below match.
                                                if (!Assets.cardObject.getName().equals(putcardList.get(m).getName())) {
                                                    if (putcardList.get(m).isPutIn() || Assets.cardObject.isPutIn()) {

                                                        putcardList.get(m).addAction(moveTo(Assets.cardObject.getX(),
                                                                Assets.cardObject.getY(), 0.1f));
                                                        Assets.cardObject.addAction(moveTo(putcardList.get(m).getX(),
                                                                putcardList.get(m).getY(), 0.1f));
                                                    } else {
                                                        Assets.cardObject.removehuidiao();
                                                        putcardList.get(m).sethuidiao();
                                                        Assets.cardObject = putcardList.get(m);
                                                        Assets.cardObject.addAction(sequence(
                                                                scaleTo(0.55f, 0.55f, 0.1f),
                                                                scaleTo(0.45f, 0.45f, 0.1f)));
                                                    }
                                                    // When both cards are placed they trade slot
                                                    // strings. Each tiJiaoCard entry is rewritten as
                                                    // [slot, card name], and the selection is cleared.
                                                    if (putcardList.get(m).isPutIn() && Assets.cardObject.isPutIn()) {
                                                        String cardPos = putcardList.get(m).getPos();
                                                        String cardPos2 = Assets.cardObject.getPos();
                                                        Assets.cardObject.setPos(cardPos);
                                                        putcardList.get(m).setPos(cardPos2);

                                                        JSONArray info = new JSONArray();
                                                        info.put(cardPos);
                                                        info.put(Assets.cardObject.getName());

                                                        JSONArray info1 = new JSONArray();
                                                        info1.put(cardPos2);
                                                        info1.put(putcardList.get(m).getName());
                                                        GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
                                                        GameMainScreen.tiJiaoCard.remove(putcardList.get(m).getName());
                                                        GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), info);
                                                        GameMainScreen.tiJiaoCard.put(putcardList.get(m).getName(), info1);
                                                        Assets.cardObject.removehuidiao();
                                                        Assets.cardObject = null;
                                                    } else if (putcardList.get(m).isPutIn() && !Assets.cardObject.isPutIn()) {
                                                        Assets.cardObject.setPutIn(true);
                                                        putcardList.get(m).setPutIn(false);
                                                        Assets.cardObject.setPos(putcardList.get(m).getPos());
                                                        putcardList.get(m).setPos("");
                                                        JSONArray info = new JSONArray();
                                                        info.put(Assets.cardObject.getPos());
                                                        info.put(Assets.cardObject.getName());

                                                        GameMainScreen.tiJiaoCard.remove(putcardList.get(m).getName());
                                                        GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), info);
                                                        MyPutcardMap.remove(Assets.cardObject.getName());
                                                        MyPutcardMap.put(putcardList.get(m).getName(), putcardList.get(m));
                                                        Assets.cardObject.removehuidiao();
                                                        Assets.cardObject = null;

                                                    } else if (!putcardList.get(m).isPutIn() && Assets.cardObject.isPutIn()) {
                                                        Assets.cardObject.setPutIn(false);
                                                        putcardList.get(m).setPutIn(true);
                                                        putcardList.get(m).setPos(Assets.cardObject.getPos());
                                                        Assets.cardObject.setPos("");
                                                        JSONArray info = new JSONArray();
                                                        info.put(putcardList.get(m).getPos());
                                                        info.put(putcardList.get(m).getName());
                                                        GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
                                                        GameMainScreen.tiJiaoCard.put(putcardList.get(m).getName(), info);
                                                        MyPutcardMap.remove(putcardList.get(m).getName());
                                                        MyPutcardMap.put(Assets.cardObject.getName(), Assets.cardObject);
                                                        Assets.cardObject.removehuidiao();
                                                        Assets.cardObject = null;
                                                    }
                                                }
                                            }

                                        }
                                    };
                                    putcardList.get(i).addListener(clickListener);
                                }
                                // Only after every card is wired does the deal count as done and
                                // the local turn open.
                                gameState = 7;
                                myTurn = true;
                                // With time left the clock runs. Otherwise selfHaveTime is
                                // cleared, and the clock is stopped and dimmed to half alpha.
                                if (user.oparateTime > 0) {
                                    user.startAct = true;
                                    user.setClockAlpha(1);
                                } else {
                                    Assets.selfHaveTime = false;
                                    user.startAct = false;
                                    user.setClockAlpha(0.5f);
                                    user.setClockGroupStop();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs after the reveal, including when a JSONException cut the loop
                            // short.
                            super.doTask();

                        }

                    });
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
