package in.dalvino.superfunopker.screen.gameRoomScreen.logic;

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
import in.dalvino.superfunopker.screen.GameScreenBase;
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
 * Drives dealing and card arrangement in the game room. The lists, map, timer and myTurn are
 * static, so every GameLogic instance shares them.
 */
public class GameLogic {

    public static ClickListener clickListener;
    public static Timer timer;
    public static List<CardObject> putcardList = new ArrayList<>();//自己中间的牌
    public static List<CardObject> putcardListLeft = new ArrayList<>();//左边的牌
    public static List<CardObject> putcardListRight = new ArrayList<>();//右边的牌
    public static Map<String, CardObject> MyPutcardMap = new HashMap<>();//自己中间的牌
    public static Map<String, UserActor> mapPlayers = new HashMap<>();
    public static boolean myTurn = false;//是否轮到自己

    Image light;
    BitmapFont nameBitmapFont;
    public UserActor self;
    Label waitNext;

    public List<UserActor> listPlayers = new ArrayList<>();
    public List<Label> resoultForScroll = new ArrayList<>();

    public boolean isMyStartGame = false;
    boolean isChonglian;
    boolean isPanDuan;
    public boolean gameStart;
    ReadyGroup readyGroup;

    /**
     * Handles a deal message. Element 1 of cmdInfo holds player objects, and the first of them
     * carries an id and a cards array. It locks input, hides ready state, and animates the cards
     * to the player's seat. For the own seat it then reveals the cards and enables rearranging.
     */
    public void putCard(JSONArray cmdInfo){
        gameStart = true;
        GameScreenBase.isLock = true;
        // Only the own-seat list and map are reset per deal. putcardListLeft and putcardListRight
        // keep cards from earlier deals.
        putcardList.clear();
        MyPutcardMap.clear();
        float x = 0;
        float delay = 0.125f;
        if(self != null){
            // isPanDuan makes this check run once, and it is set even when the label stays hidden.
            // The label is shown only for a self that is neither ready nor isChonglian, and it is
            // positioned by seat index.
            if(!isPanDuan){
                if(!self.isReady() && !isChonglian){
                    if(self.getPlayerIndex() == 0)
                        waitNext.setPosition(350,135);
                    else if(self.getPlayerIndex() == 1)
                        waitNext.setPosition(75,300);
                    else
                        waitNext.setPosition(628,300);
                    waitNext.setVisible(true);
                }
                isPanDuan = true;
            }
        }
        hideAllUserReay();
        readyGroup.setVisible(false);

        for(int i = 0;i<listPlayers.size();i++){
            listPlayers.get(i).closeDiQuan();
        }
        try {
            // A deal of exactly 14 cards goes to fantasyLand instead. Every other count is dealt
            // below. Only the first player object of element 1 is read.
            if(cmdInfo.getJSONArray(1).getJSONObject(0).getJSONArray("cards").length()!=14){
                JSONObject object = cmdInfo.getJSONArray(1).getJSONObject(0);
                final JSONArray cardobject;
                final JSONArray cardLength;
                // The id must already be in mapPlayers, because user is used below without a null
                // check.
                UserActor user = mapPlayers.get(object.getString("id"));
                Label label = new Label(OFCGame.myBundle.format("turnTo",Util.getShortName(user.getNickName())),new Label.LabelStyle(nameBitmapFont,Color.YELLOW));
                resoultForScroll.add(label);
                reSetResultScrollPanel();
                cardobject = object.getJSONArray("cards");
                cardLength = object.getJSONArray("cards");
                float y = 0;
                user.showDiQuan();
                // The start x for each card count centres the row. Cards sit 49 apart, so five
                // cards from 8 have their middle at 106, and a single card sits at 106. Counts
                // other than 5, 4, 3 and 1 leave x at 0.
                if(user.getPlayerIndex()==1){
                    if(cardLength.length()==5){
                        x = 8;
                    } else if (cardLength.length()==4){
                        x = 33;
                    }else if (cardLength.length()==3){
                        x = 57;
                    }else if (cardLength.length()==1){
                        x = 106;
                    }
                    y = 145;
                    light.setVisible(true);
                    light.addAction(Actions.rotateTo(-90,0.4f));
                }else if(user.getPlayerIndex() == 2){
                    if(cardLength.length() == 5){
                        x = 555;
                    }else if (cardLength.length() == 4){
                        x = 580;
                    }else if (cardLength.length() == 3){
                        x = 604;
                    }else if(cardLength.length() == 1){
                        x = 653;
                    }
                    y = 145;
                    light.setVisible(true);
                    light.addAction(Actions.rotateTo(90,0.4f));
                }else{
                    // The own row is centred on 375: five cards span 277 to 473, and three span
                    // 326 to 424. When isMyStartGame is set, the MyTuKuaiTop markers are placed on
                    // the same slots.
                    if(cardLength.length() == 5){
                        if(isMyStartGame){
                            for(int j = 0;j<GameMainScreen.MyTuKuaiTop.length;j++){
                                GameMainScreen.MyTuKuaiTop[j].setPosition(j*49+277,235);
                                GameMainScreen.MyTuKuaiTop[j].setVisible(true);
                            }
                        }
                        x = 277;
                    }else if (cardLength.length() == 4){
                        if(isMyStartGame){
                            for(int j = 1;j<GameMainScreen.MyTuKuaiTop.length;j++){
                                GameMainScreen.MyTuKuaiTop[j].setPosition((j-1)*49+302,235);
                                GameMainScreen.MyTuKuaiTop[j].setVisible(true);
                            }
                        }
                        x = 302;
                    }else if (cardLength.length() == 3){
                        if(isMyStartGame){
                            for(int j = 1;j<GameMainScreen.MyTuKuaiTop.length-1;j++){
                                GameMainScreen.MyTuKuaiTop[j].setPosition((j-1)*49+326,235);
                                GameMainScreen.MyTuKuaiTop[j].setVisible(true);
                            }
                        }
                        x = 326;
                    }else if (cardLength.length() == 1){
                        if(isMyStartGame){
                            GameMainScreen.MyTuKuaiTop[2].setPosition(375,235);
                            GameMainScreen.MyTuKuaiTop[2].setVisible(true);
                        }
                        x = 375;
                    }
                    y = 235;
                    light.setVisible(true);
                    light.addAction(Actions.rotateTo(0,0.4f));
                }
                // The chip drops to y 430 and stays there for count*0.125 s, which is 0.625 s for
                // five cards, the length of the staggered deal. It then returns to 485. Its x
                // centres it across 800 units.
                GameMainScreen.putCardQi.addAction(Actions.sequence(Actions.moveTo((800-GameMainScreen.putCardQi.getWidth())/2, 430,0.1f),Actions.delay(cardLength.length()*delay), Actions.moveTo((800-GameMainScreen.putCardQi.getWidth())/2, 485,0.2f)));
                for(int i = 0;i<cardLength.length();i++){
                    CardObject card = new CardObject("cardBack");
                    card.setOrigin(card.getWidth()/2,card.getHeight()/2);
                    card.setRotation(-90);
                    card.setPosition(370,470);
                    GameMainScreen.groupIndex2.addActor(card);
                    // Each card starts face down at (370,470), turned -90 degrees and scaled to
                    // 0.45. Card i waits i*0.125 s, then moves and turns upright in 0.125 s with a
                    // deal sound, so one card lands as the next one starts.
                    card.addAction(Actions.sequence(Actions.scaleTo(0.45f,0.45f),Actions.parallel(Actions.delay(i*delay,Actions.moveTo(i*49+x,y,0.125f)),Actions.delay(i*delay,Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            Util.playSound(Assets.fpSound);
                        }
                    })),Actions.delay(i*delay,Actions.rotateTo(0,0.125f))),Actions.scaleTo(0.45f,0.45f)
                    ));
                    // Any seat index other than 1 and 2 goes to the own row. user.getCards() is
                    // appended to and never cleared here.
                    user.getCards().add(card);
                    if(user.getPlayerIndex() == 1){
                        putcardListLeft.add(card);
                    }else if(user.getPlayerIndex() == 2){
                        putcardListRight.add(card);
                    }else{
                        putcardList.add(card);
                    }
                }
                if(object.getString("id").equals(Assets.selfInfo.getId())){
                    Util.playSound(Assets.turn);
                    for(int i = 0;i<user.getCards().size();i++){
                        ((CardObject) user.getCards().get(i)).hideJianJiao();
                    }
                    // The own cards stay face down and isLock stays set until this task runs. Only
                    // then are faces, names and click listeners added and input released.
                    timer.addTask(new Task(1) {

                        @Override
                        public void doTask() {
                            try {
                                System.out.println("putcardList.size():"+putcardList.size());
                                for(int i = 0;i<putcardList.size();i++){
                                    final int m = i;
                                    // Faces are assigned by index, so putcardList must hold
                                    // exactly this deal in cardobject order. Clearing it at the
                                    // top of putCard and filling it in the deal loop keeps card i
                                    // matched to code i.
                                    putcardList.get(i).setDrawable(new TextureRegionDrawable(Util.getCard(cardobject.getString(i))));
                                    putcardList.get(i).showJianJiao();
                                    putcardList.get(i).setName(cardobject.getString(i));
                                    MyPutcardMap.put(cardobject.getString(i),putcardList.get(i));
                                    clickListener = new ClickListener(){

                                        @Override
                                        public void clicked(InputEvent event, float x, float y) {
                                            // Assets.cardObject is the single selection shared by
                                            // all card listeners. The first click selects the card
                                            // and pulses it to 0.55, then back to its dealt scale
                                            // of 0.45.
                                            if(Assets.cardObject == null){
                                                putcardList.get(m).sethuidiao();
                                                Assets.cardObject = putcardList.get(m);
                                                Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f,0.55f,0.1f),Actions.scaleTo(0.45f,0.45f,0.1f)));
                                            }else if(!Assets.cardObject.getName().equals(putcardList.get(m).getName())){
                                                // If either card is on the board, the two trade
                                                // screen positions, and the bookkeeping below
                                                // matches that move. When neither is placed, the
                                                // click only moves the selection highlight.
                                                if(putcardList.get(m).isPutIn() || Assets.cardObject.isPutIn())
                                                {
                                                    putcardList.get(m).addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(), 0.1f));
                                                    Assets.cardObject.addAction(Actions.moveTo(putcardList.get(m).getX(), putcardList.get(m).getY(), 0.1f));
                                                }else{
                                                    Assets.cardObject.removehuidiao();
                                                    putcardList.get(m).sethuidiao();
                                                    Assets.cardObject = putcardList.get(m);
                                                    Assets.cardObject.addAction(Actions.sequence(Actions.scaleTo(0.55f,0.55f,0.1f),Actions.scaleTo(0.45f,0.45f,0.1f)));
                                                }
                                                // Both cards are placed, so their pos strings swap
                                                // and both tiJiaoCard entries are rewritten as [pos,
                                                // name]. Each old entry is removed before the put.
                                                if(putcardList.get(m).isPutIn() && Assets.cardObject.isPutIn()){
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

                                                    GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(),info);
                                                    GameMainScreen.tiJiaoCard.put(putcardList.get(m).getName(),info1);

                                                    Assets.cardObject.removehuidiao();
                                                    Assets.cardObject = null;
                                                }else if(putcardList.get(m).isPutIn() && !Assets.cardObject.isPutIn()){
                                                    Assets.cardObject.setPutIn(true);
                                                    putcardList.get(m).setPutIn(false);
                                                    Assets.cardObject.setPos(putcardList.get(m).getPos());
                                                    putcardList.get(m).setPos("");
                                                    JSONArray info = new JSONArray();
                                                    info.put(Assets.cardObject.getPos());
                                                    info.put(Assets.cardObject.getName());

                                                    GameMainScreen.tiJiaoCard.remove(putcardList.get(m).getName());
                                                    GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(),info);

                                                    MyPutcardMap.remove(Assets.cardObject.getName());
                                                    MyPutcardMap.put(putcardList.get(m).getName(),putcardList.get(m));
                                                    Assets.cardObject.removehuidiao();
                                                    Assets.cardObject = null;
                                                }else if(!putcardList.get(m).isPutIn() && Assets.cardObject.isPutIn()){
                                                    Assets.cardObject.setPutIn(false);
                                                    putcardList.get(m).setPutIn(true);
                                                    putcardList.get(m).setPos(Assets.cardObject.getPos());
                                                    Assets.cardObject.setPos("");
                                                    JSONArray info = new JSONArray();
                                                    info.put(putcardList.get(m).getPos());
                                                    info.put(putcardList.get(m).getName());

                                                    GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
                                                    GameMainScreen.tiJiaoCard.put(putcardList.get(m).getName(),info);

                                                    MyPutcardMap.remove(putcardList.get(m).getName());
                                                    MyPutcardMap.put(Assets.cardObject.getName(),Assets.cardObject);
                                                    Assets.cardObject.removehuidiao();
                                                    Assets.cardObject = null;
                                                }
                                            }
                                        }
                                    };
                                    putcardList.get(i).addListener(clickListener);
                                }
                                GameScreenBase.isLock = false;
                                myTurn = true;
                                // With no time left, the turn still starts, but the clock is
                                // dimmed to 0.5, stopped, and Assets.selfHaveTime is cleared.
                                if(user.oparateTime>0){
                                    user.startAct = true;
                                    user.setClockAlpha(1);
                                }else{
                                    Assets.selfHaveTime = false;
                                    user.startAct = false;
                                    user.setClockAlpha(0.5f);
                                    user.setClockGroupStop();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            super.doTask();
                        }
                    });
                }else{
                    // For other seats only the clock starts. The lock is released at once because
                    // none of their cards are revealed.
                    if(user.oparateTime>0){
                        user.startAct = true;
                        user.setClockAlpha(1);
                    }
                    GameScreenBase.isLock = false;
                }
            }else {
                fantasyLand(cmdInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
