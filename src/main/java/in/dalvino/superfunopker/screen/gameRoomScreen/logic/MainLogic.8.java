/*
 * Turns server state messages into the visible card table and seat layout. showPlayingInfo reads
 * the cards each seat has placed and puts them on screen at that seat's slots. It sorts each card
 * into a head, middle or tail row, stops every clock, and then deals the current player's new
 * cards. For the local player it also adds click-to-swap handlers. setWatch removes a player who
 * stands up and shows which seats are free, and analyse shows the coin window that fits a result
 * code. State is shared through static lists and maps here and in GameMainScreen, and through the
 * one selected card held in Assets.cardObject.
 */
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * mapPlayers, mapLeft, mapRight, light, waitNext, readyGroup, exchangeTablePos and game must be
 * filled before any handler runs, because each of them is read without a null check.
 */
public class MainLogic {

    /**
     * Seated players in no set order. It is walked to stop every clock, and its size is compared
     * with 3 to decide whether the wait label shows.
     */
    public List<UserActor> listPlayers = new ArrayList<UserActor>();
    /**
     * Refilled on each deal for the local player: it is cleared first, then holds only the cards
     * of that one deal, in deal order. Index i later takes the name cardsName[i].
     */
    public static List<CardObject> putcardList = new ArrayList<CardObject>(); // 自己的牌，自己可以操作调换的
    public static List<CardObject> putcardListLeft = new ArrayList<CardObject>(); // 左边牌
    public static List<CardObject> putcardListRight = new ArrayList<CardObject>();// 右边牌
    /**
     * Keyed by card name. Every card dealt to the local player is added here, and the swap
     * listener moves entries between cards as they leave or enter a row slot.
     */
    public static Map<String, CardObject> MyPutcardMap = new HashMap<String, CardObject>(); // 自己选择牌的名字的集合
    /**
     * Keyed by user id as it appears in the server arrays. Every lookup in this class expects the
     * id to be present.
     */
    public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>(); // 玩家map集合
    // key:usercard value:kuai
    public static Map<String, Image> mapLeft = new LinkedHashMap<String, Image>(); // 左边人的墩位
    // key:usercard value:kuai
    public static Map<String, Image> mapRight = new LinkedHashMap<String, Image>(); // 右边人的墩位
    /**
     * Set to true only when the local player's deal has finished and its swap listeners are in
     * place.
     */
    public static boolean myTurn = false; // 自己的回合在放牌
    /**
     * When false, the local player's deal is drawn face down and the MyTuKuaiTop slots are not
     * shown.
     */
    public boolean isMyStartGame = false;
    private OFCGame game;
    /**
     * Only row 0 is read here, as the x and y of the exchange-table button once the local player
     * stands up.
     */
    float[][] exchangeTablePos; // 换桌按钮位置
    ReadyGroup readyGroup; // 准备好了显示

    /**
     * A pointer that showPlayingInfo turns to face the seat now dealing: -90 degrees for the left
     * seat, 90 for the right, 0 for the local player.
     */
    Image light;
    Label waitNext; // 等待下一局

    /**
     * Cleared by setWatch when the local player stands up.
     */
    public UserActor self;

    /**
     * Expects cmdInfo[1] to be placed cards per seat, cmdInfo[2] to be [userId, count, names] for
     * the current deal, and cmdInfo[3] to be discarded card names. A missing or wrongly typed
     * entry throws JSONException, which is caught at the end and only printed, so drawing stops
     * partway.
     */
    public void showPlayingInfo(JSONArray cmdInfo) {
        try {
            JSONArray putCards = cmdInfo.getJSONArray(1);//当前玩家墩牌信息
            // Index into putCards. It moves up one per seat, and once it reaches putCards.length()
            // control falls through to the discard and deal stage.
            int kuaiPos = 0;
            while (true) {
                if (kuaiPos < putCards.length()) {
                    // Entry layout: [userId, [[slotKey, cardName], ...], operateTime].
                    UserActor user = mapPlayers.get(putCards.getJSONArray(kuaiPos).get(0));
                    // Seat 1 is the left seat, seat 2 the right, and any other index is the local
                    // player.
                    if (user.getPlayerIndex() == 1) {
                        for (int n = 0; n < putCards.getJSONArray(kuaiPos).getJSONArray(1).length(); n++) {
                            JSONArray kuaiPosCards = putCards.getJSONArray(kuaiPos).getJSONArray(1);
                            CardObject cardObject = new CardObject(kuaiPosCards.getJSONArray(n).getString(1)); // 牌名字
                            // The slot key is read as a string to find the slot image and as an
                            // int to pick the row, so it must work as both. A key missing from
                            // mapLeft gives a null image, and the next getX throws.
                            Image tmpTukuai = mapLeft.get(kuaiPosCards.getJSONArray(n).getString(0)); // 位置
                            cardObject.setOrigin(cardObject.getWidth() / 2.0f, cardObject.getHeight() / 2.0f);
                            // 0.45 is the table scale for every card in this class. The swap pulse
                            // grows a card to 0.55 and returns it to 0.45.
                            cardObject.setScale(0.45f);
                            cardObject.setName(kuaiPosCards.getJSONArray(n).getString(1));
                            cardObject.setPosition(tmpTukuai.getX(), tmpTukuai.getY());

                            GameMainScreen.groupIndex1.addActor(cardObject);

                            user.getCards().add(cardObject);
                            // Slot keys 31 to 35 are the tail row and 21 to 25 the middle row.
                            // Every other key, including 26 to 30 or 36 and above, goes to the
                            // head row. For example, key 23 lands in the middle lists.
                            if (kuaiPosCards.getJSONArray(n).getInt(0) >= 31 && kuaiPosCards.getJSONArray(n).getInt(0) < 36) {
                                GameMainScreen.leftThirdDunList.add(kuaiPosCards.getJSONArray(n).getString(1)); // 尾墩
                                user.thirdDunNames.add(kuaiPosCards.getJSONArray(n).getString(1));
                            } else if (kuaiPosCards.getJSONArray(n).getInt(0) >= 21 && kuaiPosCards.getJSONArray(n).getInt(0) < 26) // 中墩
                            {
                                GameMainScreen.leftSecondDunList.add(kuaiPosCards.getJSONArray(n).getString(1));
                                user.secondDunNames.add(kuaiPosCards.getJSONArray(n).getString(1));
                            } else // 头墩
                            {
                                GameMainScreen.leftFirstDunList.add(kuaiPosCards.getJSONArray(n).getString(1));
                                user.firstDunNames.add(kuaiPosCards.getJSONArray(n).getString(1));
                            }
                        }
                        // Runs once per seat, after all of that seat's cards have been added to
                        // the lists.
                        check(1);
                    } else if (user.getPlayerIndex() == 2) {
                        for (int n = 0; n < putCards.getJSONArray(kuaiPos).getJSONArray(1).length(); n++) {
                            JSONArray kuaiPosCards = putCards.getJSONArray(kuaiPos).getJSONArray(1);
                            CardObject cardObject = new CardObject(kuaiPosCards.getJSONArray(n).getString(1)); // 牌名字
                            // Same steps as the left seat, but the slot images come from mapRight
                            // and the names go to the right-side row lists.
                            Image tmpTukuai = mapRight.get(kuaiPosCards.getJSONArray(n).getString(0)); // 位置
                            cardObject.setOrigin(cardObject.getWidth() / 2.0f, cardObject.getHeight() / 2.0f);
                            cardObject.setScale(0.45f);
                            cardObject.setName(kuaiPosCards.getJSONArray(n).getString(1));
                            cardObject.setPosition(tmpTukuai.getX(), tmpTukuai.getY());

                            GameMainScreen.groupIndex1.addActor(cardObject);

                            user.getCards().add(cardObject);
                            if (kuaiPosCards.getJSONArray(n).getInt(0) >= 31 && kuaiPosCards.getJSONArray(n).getInt(0) < 36) {
                                GameMainScreen.rightThirdDunList.add(kuaiPosCards.getJSONArray(n).getString(1));
                                user.thirdDunNames.add(kuaiPosCards.getJSONArray(n).getString(1));
                            } else if (kuaiPosCards.getJSONArray(n).getInt(0) >= 21 && kuaiPosCards.getJSONArray(n).getInt(0) < 26) {
                                GameMainScreen.rightSecondDunList.add(kuaiPosCards.getJSONArray(n).getString(1));
                                user.secondDunNames.add(kuaiPosCards.getJSONArray(n).getString(1));
                            } else {
                                GameMainScreen.rightFirstDunList.add(kuaiPosCards.getJSONArray(n).getString(1));
                                user.firstDunNames.add(kuaiPosCards.getJSONArray(n).getString(1));
                            }
                        }
                        check(2);
                    } else // 自己墩牌
                    {
                        for (int n = 0; n < putCards.getJSONArray(kuaiPos).getJSONArray(1).length(); n++) {
                            JSONArray kuaiPosCards = putCards.getJSONArray(kuaiPos).getJSONArray(1);

                            CardObject cardObject = new CardObject(kuaiPosCards.getJSONArray(n).getString(1)); // 牌名字

                            // The local player's slots are myRedKuai actors, not plain images.
                            // Re-adding one to groupIndex1 before its card keeps the card drawn on
                            // top of the slot.
                            myRedKuai redKuai = GameMainScreen.mapMyTuKuai.get(kuaiPosCards.getJSONArray(n).getString(0));
                            GameMainScreen.groupIndex1.addActor(redKuai);
                            // Marks the slot as filled so it is not offered as an empty slot.
                            redKuai.setUsed(true);
                            cardObject.setOrigin(cardObject.getWidth() / 2.0f, cardObject.getHeight() / 2.0f);
                            cardObject.setScale(0.45f);
                            cardObject.setName(kuaiPosCards.getJSONArray(n).getString(1));
                            cardObject.setPosition(redKuai.getX(), redKuai.getY());
                            GameMainScreen.groupIndex1.addActor(cardObject);

                            user.getCards().add(cardObject);
                            if (kuaiPosCards.getJSONArray(n).getInt(0) >= 31 && kuaiPosCards.getJSONArray(n).getInt(0) < 36) {
                                GameMainScreen.myThirdDunList.add(kuaiPosCards.getJSONArray(n).getString(1));
                                user.thirdDunNames.add(kuaiPosCards.getJSONArray(n).getString(1));
                            } else if (kuaiPosCards.getJSONArray(n).getInt(0) >= 21 && kuaiPosCards.getJSONArray(n).getInt(0) < 26) {
                                GameMainScreen.mySecondDunList.add(kuaiPosCards.getJSONArray(n).getString(1));
                                user.secondDunNames.add(kuaiPosCards.getJSONArray(n).getString(1));
                            } else {
                                GameMainScreen.myFirstDunList.add(kuaiPosCards.getJSONArray(n).getString(1));
                                user.firstDunNames.add(kuaiPosCards.getJSONArray(n).getString(1));
                            }
                        }
                        check(0);
                    }

                    // The third field of the seat entry is that seat's remaining operate time.
                    // Later, a value above 0 lets its clock restart.
                    int optime = putCards.getJSONArray(kuaiPos).getInt(2);
                    user.setOparateTime(optime);

                    kuaiPos++;
                } else // 弃牌
                {
                    // cmdInfo[3] holds discarded card names. Each one becomes a new CardObject
                    // passed to setThrowCardListener with 0.0f, so an empty array adds nothing.
                    JSONArray hands = cmdInfo.getJSONArray(3);
                    if (hands.length() != 0) {
                        for (int i = 0; i < cmdInfo.getJSONArray(3).length(); i++) {
                            String cardName = cmdInfo.getJSONArray(3).getString(i);
                            CardObject cardvalue = new CardObject(cardName);
                            cardvalue.setName(cardName);
                            GameMainScreen.setThrowCardListener(cardvalue, 0.0f);
                        }
                    }

                    // Every seat's clock is stopped and dimmed to alpha 0.5 first, so that only
                    // the current player's clock is restarted below.
                    int j = 0;
                    while (true) {
                        if (j < listPlayers.size())// 停止所有玩家的计时
                        {
                            listPlayers.get(j).startAct = false;
                            listPlayers.get(j).setClockAlpha(0.5f);
                            listPlayers.get(j).setClockGroupStop();
                            j++;
                        } else // 当前操作玩家发牌
                        {
                            int startX = 0;
                            int startY = 0;
                            // The current deal comes from cmdInfo[2] as [userId, putCount,
                            // cardNames]. putCount sets how many cards are drawn, and cardNames
                            // gives their faces.
                            UserActor userActor = mapPlayers.get(cmdInfo.getJSONArray(2).getString(0)); // 当前操作玩家
                            int putCount = cmdInfo.getJSONArray(2).getInt(1);
                            JSONArray cardsName = cmdInfo.getJSONArray(2).getJSONArray(2);
                            userActor.showDiQuan();
                            // The start x centres the row, with cards 49 px apart. For example,
                            // with 5 cards starting at 8, the middle card sits at 8 + 2*49 = 106;
                            // with 4 starting at 33, the midpoint is 33 + 1.5*49 = 106.5. A count
                            // of 2 or more than 5 keeps startX at 0.
                            if (userActor.getPlayerIndex() == 1) // 左边
                            {
                                switch (putCount) {
                                    case 5:
                                        startX = 8;
                                        break;
                                    case 4:
                                        startX = 33;
                                        break;
                                    case 3:
                                        startX = 57;
                                        break;
                                    case 1:
                                        startX = 106;
                                        break;
                                    default:
                                        break;
                                }

                                startY = 145;
                                light.setVisible(true);
                                // rotateTo is an animation over 0.4 s, so the pointer turns
                                // smoothly instead of jumping.
                                light.addAction(Actions.rotateTo(-90, 0.4f));
                            } else if (userActor.getPlayerIndex() == 2) // 右边
                            {
                                switch (putCount) {
                                    case 5:
                                        startX = 555;
                                        break;
                                    case 4:
                                        startX = 580;
                                        break;
                                    case 3:
                                        startX = 604;
                                        break;
                                    case 1:
                                        startX = 653;
                                        break;
                                    default:
                                        break;
                                }

                                startY = 145;
                                light.setVisible(true);
                                light.addAction(Actions.rotateTo(90, 0.4f));
                            } else // 自己
                            {

                                // For the local player the row is chosen by cardNames.length(),
                                // not putCount, and is centred near x 375. For example, with 3
                                // cards starting at 326, the middle card sits at 326 + 49 = 375.
                                if (cardsName.length() == 5) {
                                    startX = 277;
                                    if (isMyStartGame) {
                                        for (int j1 = 0; j1 < GameMainScreen.MyTuKuaiTop.length; j1++) {
                                            // The slot markers use the same 49 px step and y 235
                                            // as the cards, so each marker lines up under a dealt
                                            // card.
                                            GameMainScreen.MyTuKuaiTop[j1].setPosition(277 + j1 * 49, 235);
                                            GameMainScreen.MyTuKuaiTop[j1].setVisible(true);
                                        }
                                    }
                                } else if (cardsName.length() == 3) {
                                    startX = 326;
                                    if (isMyStartGame) {
                                        // With 3 cards, indices 1 to length-2 are used, and index
                                        // j1 is placed at 326 + (j1-1)*49.
                                        for (int j1 = 1; j1 < GameMainScreen.MyTuKuaiTop.length - 1; j1++) {
                                            GameMainScreen.MyTuKuaiTop[j1].setPosition(326 + (j1 - 1) * 49, 235);
                                            GameMainScreen.MyTuKuaiTop[j1].setVisible(true);
                                        }
                                    }
                                } else if (cardsName.length() == 4) {
                                    startX = 302;
                                    if (isMyStartGame) {
                                        // With 4 cards, indices 1 to the end are used, each one
                                        // step left of its place in the 5-card layout.
                                        for (int j1 = 1; j1 < GameMainScreen.MyTuKuaiTop.length; j1++) {
                                            GameMainScreen.MyTuKuaiTop[j1].setPosition(302 + (j1 - 1) * 49, 235);
                                            GameMainScreen.MyTuKuaiTop[j1].setVisible(true);
                                        }
                                    }
                                } else if (cardsName.length() == 1) {
                                    startX = 375;
                                    if (isMyStartGame) {
                                        // A single card uses only index 2, which in the 5-card
                                        // layout is the middle slot at 375.
                                        GameMainScreen.MyTuKuaiTop[2].setPosition(375, 235);
                                        GameMainScreen.MyTuKuaiTop[2].setVisible(true);
                                    }
                                }
                                startY = 235;
                                light.setVisible(true);
                                light.addAction(Actions.rotateTo(0, 0.4f));
                            }

                            // Cleared before the deal, so only this deal's cards get names and
                            // listeners below.
                            putcardList.clear();
                            int i = 0;
                            while (true) {
                                // Finishing the deal ends the method through one of the returns
                                // below, so the outer loops never run again after a deal.
                                if (i >= putCount) // 牌已全部放好
                                {
                                    // Another player's clock restarts only if that player has time
                                    // left. The local player's deal goes on to set up names and
                                    // swap handlers.
                                    if (!userActor.getId().equals(Assets.selfInfo.getId())) {
                                        if (userActor.oparateTime > 0) {
                                            userActor.startAct = true;
                                            userActor.setClockAlpha(1);
                                        }
                                    } else {
                                        int l = 0;
                                        while (true) {
                                            // Hides the marker on every card the local player
                                            // holds, older placed cards included, before the
                                            // marker is shown again on only the new cards.
                                            if (l < userActor.getCards().size())// 隐藏已有牌的尖角
                                            {
                                                userActor.getCards().get(l).hideJianJiao();
                                                l++;
                                            } else {
                                                System.out.println("return," + putcardList.size());
                                                for (i = 0; i < putcardList.size(); i++) {
                                                    // The listener keeps the card dealt at index i, so
                                                    // later deals do not change which card it acts on.
                                                    final CardObject card = putcardList.get(i);
                                                    // The name is applied here, even to face-down cards.
                                                    // This means cardNames must hold at least putCount
                                                    // entries, or getString throws and the remaining
                                                    // setup is skipped.
                                                    putcardList.get(i).setName(cardsName.getString(i)); // 给名字
                                                    putcardList.get(i).showJianJiao();
                                                    // Every newly dealt card is recorded by name as not
                                                    // yet placed. The swap listener then keeps this map
                                                    // in step with each move.
                                                    MyPutcardMap.put(cardsName.getString(i), putcardList.get(i)); // 添加牌名

                                                    // 自己牌调换
                                                    putcardList.get(i).addListener(new ClickListener() {

                                                        @Override
                                                        public void clicked(InputEvent event, float x, float y) {
                                                            // Assets.cardObject is one shared selection across
                                                            // all listeners, so a click on any card pairs it
                                                            // with whichever card was clicked before.
                                                            super.clicked(event, x, y);

                                                            // The first click only selects the card: it
                                                            // highlights it and pulses it from 0.55 back to 0.45
                                                            // over 0.2 s, and nothing moves.
                                                            if (Assets.cardObject == null) // 选择第一张时
                                                            {
                                                                card.sethuidiao();
                                                                Assets.cardObject = card;
                                                                Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f, 0.1f), Actions.scaleTo(0.45f, 0.45f, 0.1f)));
                                                                return;
                                                            }

                                                            // 选择多张，比对上次的触发
                                                            if (!Assets.cardObject.getName().equals(card.getName())) {
                                                                // A second click on a different card swaps positions
                                                                // if either card is in a slot. If neither is, the
                                                                // selection just moves to the new card. A second
                                                                // click on the card already selected does nothing.
                                                                if (card.isPutIn() || Assets.cardObject.isPutIn()) // 至少一个已在墩中
                                                                {
                                                                    // Both targets are read before either card starts
                                                                    // moving, so the two cards trade places and do not
                                                                    // both end at the same spot.
                                                                    card.addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(), 0.1f));
                                                                    Assets.cardObject.addAction(Actions.moveTo(card.getX(), card.getY(), 0.1f));
                                                                } else {
                                                                    // Neither card is in a slot, so the selection moves
                                                                    // to the new card. Because both are now the same
                                                                    // card, none of the branches below match and that
                                                                    // card stays selected.
                                                                    Assets.cardObject.removehuidiao();
                                                                    card.sethuidiao();
                                                                    Assets.cardObject = card;

                                                                    Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f, 0.55f, 0.1f), Actions.scaleTo(0.45f, 0.45f, 0.1f)));
                                                                }

                                                                // Both cards are in slots, so their slot keys are
                                                                // swapped. The pending submission entries in
                                                                // tiJiaoCard are rebuilt as [slotKey, name] for each
                                                                // card, and the selection is cleared.
                                                                if (card.isPutIn() && Assets.cardObject.isPutIn()) // 两个都在选择墩，改变位置
                                                                {
                                                                    // Both keys are read into locals before either
                                                                    // setPos call, because writing one first would lose
                                                                    // the other.
                                                                    String selectPos = card.getPos();
                                                                    String cardObjPos = Assets.cardObject.getPos();

                                                                    Assets.cardObject.setPos(selectPos);
                                                                    card.setPos(cardObjPos);

                                                                    JSONArray obj = new JSONArray();
                                                                    obj.put(selectPos);
                                                                    obj.put(Assets.cardObject.getName());

                                                                    JSONArray obj1 = new JSONArray();
                                                                    obj1.put(cardObjPos);
                                                                    obj1.put(card.getName());

                                                                    // The entries are removed before they are put back,
                                                                    // so each name maps only to its new slot.
                                                                    GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
                                                                    GameMainScreen.tiJiaoCard.remove(card.getName());

                                                                    GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), obj);
                                                                    GameMainScreen.tiJiaoCard.put(card.getName(), obj1);
                                                                    Assets.cardObject.removehuidiao();
                                                                    Assets.cardObject = null;
                                                                } else if (card.isPutIn() && !Assets.cardObject.isPutIn()) {
                                                                    // The clicked card is in a slot and the selected one
                                                                    // is not. The selected card takes the slot key and
                                                                    // its submission entry, and the clicked card returns
                                                                    // to the hand with an empty key.
                                                                    Assets.cardObject.setPutIn(true);
                                                                    card.setPutIn(false);
                                                                    Assets.cardObject.setPos(card.getPos());
                                                                    card.setPos("");
                                                                    JSONArray obj = new JSONArray();
                                                                    obj.put(Assets.cardObject.getPos());
                                                                    obj.put(Assets.cardObject.getName());
                                                                    GameMainScreen.tiJiaoCard.remove(card.getName());
                                                                    GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), obj);

                                                                    // The card entering the slot leaves MyPutcardMap and
                                                                    // the card leaving it joins. The map then still
                                                                    // holds exactly the unplaced cards that took part in
                                                                    // this swap.
                                                                    MyPutcardMap.remove(Assets.cardObject.getName());
                                                                    MyPutcardMap.put(card.getName(), card);
                                                                    Assets.cardObject.removehuidiao();
                                                                    Assets.cardObject = null;
                                                                } else if (!card.isPutIn() && Assets.cardObject.isPutIn()) {
                                                                    // This is the mirror case: the selected card is in a
                                                                    // slot and the clicked one is not, so the clicked
                                                                    // card takes over the slot key and the submission
                                                                    // entry.
                                                                    Assets.cardObject.setPutIn(false);
                                                                    card.setPutIn(true);
                                                                    card.setPos(Assets.cardObject.getPos());
                                                                    Assets.cardObject.setPos("");
                                                                    JSONArray obj = new JSONArray();
                                                                    obj.put(card.getPos());
                                                                    obj.put(card.getName());
                                                                    GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
                                                                    GameMainScreen.tiJiaoCard.put(card.getName(), obj);

                                                                    // The map entries are updated the same way as the
                                                                    // case above, only with the roles reversed.
                                                                    MyPutcardMap.remove(card.getName());
                                                                    MyPutcardMap.put(Assets.cardObject.getName(), Assets.cardObject);
                                                                    Assets.cardObject.removehuidiao();
                                                                    Assets.cardObject = null;
                                                                }
                                                            }
                                                        }
                                                    });
                                                }
                                                myTurn = true;

                                                // An operate time of 0 clears Assets.selfHaveTime
                                                // and leaves the clock stopped. Any other value
                                                // restarts the local player's clock at full alpha.
                                                if (userActor.getOparateTime() == 0) {
                                                    Assets.selfHaveTime = false;
                                                } else {
                                                    userActor.startAct = true;
                                                    userActor.setClockAlpha(1);
                                                }
                                                return;
                                            }
                                        }

                                    }
                                    // Another seat's deal ends here once its clock has been
                                    // handled, without adding swap handlers.
                                    return;
                                } else // 牌放到指定位置
                                {
                                    CardObject cardObject;
                                    // A card is drawn face up only when the deal is the local
                                    // player's, isMyStartGame is true and names are present. Every
                                    // other case draws a card back in groupIndex1.
                                    if (cardsName.length() == 0 || userActor.getPlayerIndex() == 1 || userActor.getPlayerIndex() == 2 || !isMyStartGame) {
                                        cardObject = new CardObject("cardBack");
                                        cardObject.setOrigin(cardObject.getWidth() / 2.0f, cardObject.getHeight() / 2.0f);
                                        cardObject.setScale(0.45f);
                                        cardObject.setPosition(startX + i * 49, startY);

                                        GameMainScreen.groupIndex1.addActor(cardObject);
                                    } else {
                                        cardObject = new CardObject(cardsName.getString(i));
                                        cardObject.setOrigin(cardObject.getWidth() / 2.0f, cardObject.getHeight() / 2.0f);
                                        cardObject.setScale(0.45f);
                                        cardObject.setPosition(startX + i * 49, startY);

                                        // Face-up cards go into groupIndex2, not groupIndex1 where
                                        // the face-down cards and slots are drawn.
                                        GameMainScreen.groupIndex2.addActor(cardObject);
                                    }

                                    userActor.getCards().add(cardObject);

                                    if (userActor.getPlayerIndex() == 1) {
                                        putcardListLeft.add(cardObject);
                                    } else if (userActor.getPlayerIndex() == 2) {
                                        putcardListRight.add(cardObject);
                                    } else {
                                        // Each card is added to the list for its seat, so setWatch
                                        // can later remove that seat's cards from the stage.
                                        putcardList.add(cardObject); // 控制放牌和返回的牌
                                    }

                                    i++;
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects content[1] to be the id of a player in mapPlayers and content[2] to be an optional
     * result code. It removes that player's actors and records, then restores the seat buttons. A
     * JSONException is printed and the rest is skipped.
     */
    public void setWatch(JSONArray content) {
        try {
            final UserActor userActor = mapPlayers.get(content.getString(1)); // 移除玩家

            // The player's info actors and cards are detached from the stage first, and only then
            // are the lists cleared. Clearing first would leave the actors drawn with nothing
            // pointing to them.
            for (int m = 0; m < userActor.allInfo.size(); m++) {
                userActor.allInfo.get(m).remove();
            }

            int i = 0;
            while (i < userActor.getCards().size()) // 卡牌移除
            {
                userActor.getCards().get(i).remove();
                i++;
            }

            userActor.clearInfo();
            userActor.allInfo.clear();
            userActor.getCards().clear();
            listPlayers.remove(userActor);
            mapPlayers.remove(content.getString(1));

            // The wait label is hidden once fewer than three players remain, unless the local
            // player chose standby.
            if (listPlayers.size() < 3 && !game.isClickStandBy) // 原先是够三个
            {
                GameMainScreen.wait.setVisible(false);
            }

            // For a side seat, that seat's dealt cards are removed from the stage as well. The
            // seat's sit-down button is then shown, but only if the local player is not seated, no
            // one is waiting and standby was not clicked.
            if (userActor.getPlayerIndex() == 1) // 左边
            {
                for (i = 0; i < putcardListLeft.size(); i++) {
                    putcardListLeft.get(i).remove();
                }
                putcardListLeft.clear();
                // The button picked depends on the player's server seat (1, 2, or anything else
                // for seat 0), not on the left or right screen side.
                if (!GameMainScreen.isMySitJoinGame && GameMainScreen.waitPersons == 0 && !game.isClickStandBy) {
                    if (userActor.getServecePos() == 1) {
                        GameMainScreen.sitDownPos1.setVisible(true);
                    } else if (userActor.getServecePos() == 2) {
                        GameMainScreen.sitDownPos2.setVisible(true);
                    } else {
                        GameMainScreen.sitDownPos0.setVisible(true);
                    }
                }

            } else if (userActor.getPlayerIndex() == 2) // 右边
            {
                for (i = 0; i < putcardListRight.size(); i++) {
                    putcardListRight.get(i).remove();
                }
                putcardListRight.clear();
                if (!GameMainScreen.isMySitJoinGame && GameMainScreen.waitPersons == 0 && !game.isClickStandBy) {
                    if (userActor.getServecePos() == 1) {
                        GameMainScreen.sitDownPos1.setVisible(true);
                    } else if (userActor.getServecePos() == 2) {
                        GameMainScreen.sitDownPos2.setVisible(true);

                    } else {
                        GameMainScreen.sitDownPos0.setVisible(true);
                    }
                }
            } else// 中间
            {
                // The middle seat has no stored list of dealt cards to clear. Only its sit-down
                // button is restored, under the same three conditions.
                if (!GameMainScreen.isMySitJoinGame && GameMainScreen.waitPersons == 0 && !game.isClickStandBy) {
                    if (userActor.getServecePos() == 1) {
                        GameMainScreen.sitDownPos1.setVisible(true);
                    } else if (userActor.getServecePos() == 2) {
                        GameMainScreen.sitDownPos2.setVisible(true);
                    } else {
                        GameMainScreen.sitDownPos0.setVisible(true);
                    }
                }
            }

            // The player actor is detached only after its cards and info are gone, so nothing it
            // owned stays on stage.
            userActor.remove();

            // If the player removed is the local player, the screen switches to watching: the
            // stand-up button and ready display are hidden, and the exchange-table button is shown
            // except in room type 5.
            if (content.getString(1).equals(Assets.selfInfo.getId())) // 移除自己，转到观战状态
            {
                self = null;
                waitNext.setVisible(false); // 隐藏等待下一局
                GameMainScreen.isMySitJoinGame = false;
                // listPlayers no longer holds the local player here, so 3 means three other
                // players are still seated.
                if (listPlayers.size() >= 3 && !game.isClickStandBy) {
                    GameMainScreen.wait.setVisible(true);
                }

                GameMainScreen.standUp.setVisible(false); // 站起来隐藏
                if (game.roomType != 5) {
                    GameMainScreen.exchangeTable.setPosition(exchangeTablePos[0][0], exchangeTablePos[0][1]);
                    GameMainScreen.exchangeTable.setVisible(true);
                }
                readyGroup.setVisible(false);

                // optInt returns 0 when content[2] is missing, and analyse ignores 0, so no coin
                // window appears.
                int result = content.optInt(2);
                analyse(result);

                // While anyone is waiting, the seat buttons are left as they are and the method
                // ends here.
                if (GameMainScreen.waitPersons != 0) {
                    System.out.println("waitPersons:" + GameMainScreen.waitPersons);
                    return;
                }

                // 显示所有空着的座位
                GameMainScreen.sitDownPos0.setVisible(true);
                // All three seats are shown first, and then every seat held by a remaining player
                // is hidden. For example, if the remaining players sit in seats 0 and 2, only
                // sitDownPos1 stays visible.
                GameMainScreen.sitDownPos1.setVisible(true);
                GameMainScreen.sitDownPos2.setVisible(true);
                Iterator<UserActor> it = mapPlayers.values().iterator();
                while (it.hasNext()) {
                    UserActor users = (UserActor) it.next();
                    if (users.getServecePos() == 0) {
                        GameMainScreen.sitDownPos0.setVisible(false);
                    } else if (users.getServecePos() == 1) {
                        GameMainScreen.sitDownPos1.setVisible(false);
                    } else if (users.getServecePos() == 2) {
                        GameMainScreen.sitDownPos2.setVisible(false);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Code 1 shows the short coin text. Code 2 shows the longer text and adds its listener. Any
     * other code, 0 included, does nothing.
     */
    public void analyse(int result) {
        if (result == 1) {
            GameMainScreen.notEnoughCoinsWindow.showLessText();
        } else if (result == 2) {
            GameMainScreen.notEnoughCoinsWindow.showMoreText();
            GameMainScreen.notEnoughCoinsWindow.addListener47();
        }
    }

}
