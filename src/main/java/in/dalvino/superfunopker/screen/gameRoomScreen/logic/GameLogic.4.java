package in.dalvino.superfunopker.screen.gameRoomScreen.logic;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.GameScreenBase;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.myRedKuai;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Task;
import in.dalvino.superfunopker.util.Timer;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Handles fantasy land rounds: deals each listed player's cards, lets the local player swap cards
 * between hand and slots, and builds sorted hand lists. Most state is static, so it is shared by
 * every instance.
 */
public class GameLogic {
	public static ClickListener clickListener;
	public static ImageTextButton reRank;
	public static Timer timer;
	/**
	 * These lists are only ever appended to in this class; nothing here clears them between
	 * rounds.
	 */
	public static List<CardObject> putcardList = new ArrayList<CardObject>();
	public static List<CardObject> putcardListLeft = new ArrayList<CardObject>();
	public static List<CardObject> putcardListRight = new ArrayList<CardObject>();
	public static List<CardObject> putcardListZhong = new ArrayList<CardObject>();

	/**
	 * Keyed by card name. Every face-up local card is added when dealt. Each swap then removes the
	 * card that went into a slot and adds the one that came out, so paixu() sorts the cards still
	 * in hand.
	 */
	public static Map<String, CardObject> MyPutcardMap = new HashMap<String, CardObject>();
	public static Map<String,UserActor> mapPlayers =new HashMap<>();
	public static boolean myTurn = false;
	/**
	 * Set once the local slots and avatar have been shifted up 35 px, so a second deal does not
	 * shift them again.
	 */
	public static boolean tukuaiMoveUp = false;
	ImageButton daxiao;
	ImageButton huase;
	public List<Actor> cardName_hua = new ArrayList<>();
	public List<Actor> cardName_daxiao = new ArrayList<>();
	// Orders cards by rank, highest first; an ace (1) counts as 14.
	class ComparatorUser implements Comparator {
		@Override
		public int compare(Object arg0, Object arg1) {
			CardObject user0 = (CardObject) arg0;
			CardObject user1 = (CardObject) arg1;
			int flag =1;
			// Card names are rank digits followed by one suit letter. For example, "13b" gives 13
			// and "1a" gives 1 (then 14). A name whose prefix is not an integer makes parseInt
			// throw NumberFormatException.
			int point0 = Integer.parseInt(user0.getName().substring(0,user0.getName().length()-1));
			int point1 =Integer.parseInt(user1.getName().substring(0,user1.getName().length()-1));
			if (point0 == 1) {
				point0+=13;
			}
			if (point1 == 1) {
				point1+=13;
			}
			// Equal ranks return 0, so the sort stays consistent for ties.
			if (point0 >= point1){
				flag = -1;
				if (point0 == point1) {
					flag =0;
				}
			}
				return flag;
		}
	}
	public List<Label>resoultForScroll =new ArrayList<Label>();
	public boolean isMyStartGame =false;
	/**
	 * Expects info[1] to be an array of objects, each with an "id" (a key of mapPlayers) and a
	 * "cards" array. Each player's cards are animated face down from the deck to that player's
	 * seat.
	 */
	public void fantasyLand(JSONArray info) {

		try {
			JSONArray jsonArray = info.getJSONArray(1);
			for (int i = 0; i < jsonArray.length(); i++) {
				final UserActor user = mapPlayers.get(jsonArray.getJSONObject(i).get("id"));
				user.showDiQuan();
				user.showFantasyLand();
				Label label = new Label(OFCGame.myBundle.format("fantasyLands",Util.getShortName(user.getNickName())),new Label.LabelStyle(nameBitmapFont, Color.YELLOW));
				resoultForScroll.add(label);
				final JSONArray array = jsonArray.getJSONObject(i).getJSONArray("cards");
				float time = 0.1f;
				// The indicator drops to y=430, then waits 0.1 s per card to cover the staggered
				// deal, then rises to 485. With 14 cards the wait is 1.4 s.
				GameMainScreen.putCardQi.addAction(Actions.sequence(Actions.moveTo((800 - GameMainScreen.putCardQi.getWidth())/2, 430, 0.1f),
						Actions.delay(time * array.length()),
						Actions.moveTo((800 - GameMainScreen.putCardQi.getWidth())/2, 485, 0.2f)));
				for (int j = 0; j < array.length(); j++) {
					final CardObject card = new CardObject("cardBack");
					card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
					card.setRotation(-90);
					card.setPosition(380, 470);
					int x = 0, y = 0;
					GameMainScreen.groupIndex2.addActor(card);
					// Each seat has rows of 5, 5 and 3, 65 px apart and 49 px per column. For the
					// left seat, j=0 and j=5 both land at x=8. j=10 starts one column in at x=57,
					// which centres the 3 cards. j=13 continues the bottom row at x=253.
					if (user.getPlayerIndex()==1) {
						if (j < 5) {
							x = j * 49 + 8;
							y = 278;
						} else if (j >= 5 && j < 10) {
							x = j * 49 - 237;
							y = 343;
						} else if (j >= 10 && j < 13) {
							x = j * 49 - 433;
							y = 408;
						} else {
							x = j * 49 - 384;
							y = 278;
						}
						putcardListLeft.add(card); 
					} else if (user.getPlayerIndex()==2) {
						if (j < 5) {
							x = j * 49 + 555;
							y = 278;
						} else if (j >= 5 && j < 10) {
							x = j * 49 + 310;
							y = 343;
						} else if (j >= 10 && j < 13) {
							x = j * 49 + 114;
							y = 408;
						} else {
							x = j * 49 - 131;
							y = 278;
						}
						putcardListRight.add(card);
					} else {
						// When the local player is not the one dealt to, seat 0 uses the same
						// 5/5/3 grid from x=277, and j=13 sits on a fourth row at y=234.
						if (!isMyStartGame) {
						if (j < 5) {
							x = j * 49 + 277;
							y = 39;
						} else if (j >= 5 && j < 10) {
							x = j * 49 + 32;
							y = 104;
						} else if (j >= 10 && j < 13) {
							x = j * 49 - 164;
							y = 169;
						} else {
							x = j * 49 - 262;
							y = 234;
						}
						putcardList.add(card);
						putcardListZhong.add(card);
						}else {
							if (!tukuaiMoveUp) {
								for (int j1 = 0; j1 < GameMainScreen.MyTuKuaiTop.length; j1++) {
									GameMainScreen.MyTuKuaiTop[j1].setVisible(false);
								}
								for (myRedKuai tukuai : GameMainScreen.mapMyTuKuai.values()) {
									tukuai.addAction(Actions.moveBy(0, 35, 0.1f));
								}
								mapPlayers.get(Assets.selfInfo.getId()).addAction(Actions.moveBy(0, 35, 0.1f));
								tukuaiMoveUp = true;
							}
							putcardList.add(card);
							x = j * 49 + 50;
							y = 4;
							// The inner class needs a final copy of the loop index.
							final int m = j;
							// Turns the dealt card face up and makes it selectable.
							timer.addTask(new Task(1) {
								
								@Override
								public void doTask() {
									try {
										card.setDrawable(new TextureRegionDrawable(Util.getCard(array.getString(m))));
										// The name must be set before the card is keyed in
										// MyPutcardMap and sorted by paixu(). Until then the card
										// still carries its back image.
										card.setName(array.getString(m));
										MyPutcardMap.put(array.getString(m), card);
										// Assets.cardObject holds the one selected card across all
										// listeners. The first click selects a card and pulses it
										// from 0.55 back to 0.45 scale.
										clickListener = new ClickListener() {
											@Override
											public void clicked(InputEvent event, float x, float y) {
												if (Assets.cardObject == null) {
													card.sethuidiao();
													Assets.cardObject = card;
													Assets.cardObject.addAction(Actions.sequence(
															Actions.scaleTo(0.55f, 0.55f, 0.1f),
															Actions.scaleTo(0.45f, 0.45f, 0.1f)));
												} else {
													// Clicking the selected card again does nothing.
													if (!Assets.cardObject.getName().equals(card.getName())) {
														// When neither card is in a slot, the selection just
														// moves, and none of the bookkeeping branches below
														// apply.
														if (!card.isPutIn()&&!Assets.cardObject.isPutIn()) {
															Assets.cardObject.removehuidiao();
															card.sethuidiao();
															Assets.cardObject = card;
															Assets.cardObject.addAction(Actions.sequence(
																	Actions.scaleTo(0.55f, 0.55f, 0.1f),
																	Actions.scaleTo(0.45f, 0.45f, 0.1f)));
														} else {
															// Otherwise the two cards trade screen positions.
															// The branches below then trade their slot data.
															card.addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(), 0.1f));
															Assets.cardObject.addAction(Actions.moveTo(card.getX(), card.getY(), 0.1f));
														}
														// When both cards are in slots, their pos strings
														// swap and each card's tiJiaoCard entry is rewritten
														// as [pos, name].
														if (card.isPutIn()&&Assets.cardObject.isPutIn()) {
															String string1 = card.getPos();
															String string2 = Assets.cardObject.getPos();
															Assets.cardObject.setPos(string1);
															card.setPos(string2); 
															JSONArray info1 = new JSONArray();
															info1.put(string1);
															info1.put(Assets.cardObject.getName());
															JSONArray info2 = new JSONArray();
															info2.put(string2);
															info2.put(card.getName());															
															GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
															GameMainScreen.tiJiaoCard.remove(card.getName());
															GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), info1);
															GameMainScreen.tiJiaoCard.put(card.getName(), info2);
															Assets.cardObject.removehuidiao();
															Assets.cardObject = null;
														}else if (card.isPutIn()&&!Assets.cardObject.isPutIn()) {
															Assets.cardObject.setPutIn(true);
															card.setPutIn(false);
															Assets.cardObject.setPos(card.getPos());
															card.setPos("");
															JSONArray info1 = new JSONArray();
															info1.put(Assets.cardObject.getPos());
															info1.put(Assets.cardObject.getName());														
															GameMainScreen.tiJiaoCard.remove(card.getName());
															GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), info1);
															MyPutcardMap.remove(Assets.cardObject.getName());
															MyPutcardMap.put(card.getName(), card);
															Assets.cardObject.removehuidiao();
															Assets.cardObject = null; 
														}else if (!card.isPutIn()&&Assets.cardObject.isPutIn()) {
															Assets.cardObject.setPutIn(false);
															card.setPutIn(true);
															card.setPos(Assets.cardObject.getPos());
															Assets.cardObject.setPos("");
															JSONArray info1 = new JSONArray();
															info1.put(card.getPos());
															info1.put(card.getName());														
															GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
															GameMainScreen.tiJiaoCard.put(card.getName(), info1);
															MyPutcardMap.remove(card.getName());
															MyPutcardMap.put(Assets.cardObject.getName(), Assets.cardObject);
															Assets.cardObject.removehuidiao();
															Assets.cardObject = null;
														}
													}
												}
											}
										};
										card.addListener(clickListener);
										myTurn = true;
									} catch (JSONException e) {
										e.printStackTrace();
									}
									super.doTask();
								}
							});
						}
					}
				
					// Card j waits 0.1·j s, then moves and turns upright over 0.15 s with the deal
					// sound. For example, j=13 starts at 1.3 s.
					card.addAction(Actions.sequence(Actions.scaleTo(0.45f, 0.45f),
							Actions.parallel(Actions.delay(time * j, Actions.moveTo(x, y, 0.15f)),
									Actions.delay(time * j, Actions.run(new Runnable() {
										@Override
										public void run() {
											Util.playSound(Assets.fpSound);
										}
									})), Actions.delay(time * j, Actions.rotateTo(0, 0.15f))),
							Actions.scaleTo(0.45f, 0.45f)));
					
					user.getCards().add(card);
					user.startAct =true;
					user.setClockAlpha(1);
				}
				// Releases the screen lock after the deal.
				timer.addTask(new Task(2) {

					public void doTask() {
						GameScreenBase.isLock = false;
					}
				});
				
				

				// Only the local player's hand is sorted.
				if (user.getId().equals(Assets.selfInfo.getId())) {
					timer.addTask(new Task(2) {
						public void doTask() {
							paixu();
						}
					});
				}

			}
			// Runs once, after every player's label has been added.
			reSetResultScrollPanel();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	BitmapFont nameBitmapFont;
	/**
	 * Builds two orderings of the hand cards without moving them. cardName_hua groups cards by
	 * suit letter a, b, c, d, each group highest rank first. cardName_daxiao sorts all hand cards
	 * by rank alone. It then shows the sort buttons.
	 */
	public void paixu() {
		List<CardObject> aList = new ArrayList<CardObject>();
		List<CardObject> bList = new ArrayList<CardObject>();
		List<CardObject> cList = new ArrayList<CardObject>();
		List<CardObject> dList = new ArrayList<CardObject>();
		cardName_daxiao.clear();
		for (CardObject card : MyPutcardMap.values()) {
			if (card.getName().endsWith("a")) {
				aList.add(card);
			}
			if (card.getName().endsWith("b")) {
				bList.add(card);
			}
			if (card.getName().endsWith("c")) {
				cList.add(card);
			}
			if (card.getName().endsWith("d")) {
				dList.add(card);
			}
			// A card whose name ends in another letter lands only in cardName_daxiao.
			cardName_daxiao.add(card);
		}
		ComparatorUser comparator = new ComparatorUser(); 
		Collections.sort(aList, comparator);
		Collections.sort(bList, comparator);
		Collections.sort(cList, comparator);
		Collections.sort(dList, comparator);
		cardName_hua.clear();
		for (int i = 0; i < aList.size(); i++) {
			cardName_hua.add(aList.get(i));
		}
		for (int i = 0; i < bList.size(); i++) {
			cardName_hua.add(bList.get(i));
		}
		for (int i = 0; i < cList.size(); i++) {
			cardName_hua.add(cList.get(i));
		}
		for (int i = 0; i < dList.size(); i++) {
			cardName_hua.add(dList.get(i));
		}
		huase.setVisible(true);
		// HashMap iteration order is unspecified, and the sort is stable, so cards of equal rank
		// keep that arbitrary order.
		Collections.sort(cardName_daxiao, comparator);
		daxiao.setVisible(true);
		reRank.setVisible(true);
	}

	/**
	 * Expects info[1] to be an array of entries [id, operate time, cards, flag]. Each entry
	 * restores one player's fantasy land state.
	 */
	public void fantasyInfo(JSONArray info) {
		try {
			JSONArray jsonArray = info.getJSONArray(1);
			for (int i = 0; i < jsonArray.length(); i++) {
				String id = jsonArray.getJSONArray(i).getString(0);
				UserActor user = mapPlayers.get(id);
				int oparateTime = jsonArray.getJSONArray(i).getInt(1);
				user.setOparateTime(oparateTime);
				// An empty card list means the cards are hidden. 14 backs are placed at their
				// final seat positions with no animation.
				if (jsonArray.getJSONArray(i).getJSONArray(2).length()==0) {
					for (int j = 0; j < 14; j++) {
						final CardObject card = new CardObject("cardBack");
						card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
						card.setScale(0.45f);
						int x = 0, y = 0;
						GameMainScreen.groupIndex2.addActor(card);
						if (user.getPlayerIndex() ==1) {
							if (j < 5) {
								x = j * 49 + 8;
								y = 278;
							} else if (j >= 5 && j < 10) {
								x = j * 49 - 237;
								y = 343;
							} else if (j >= 10 && j < 13) {
								x = j * 49 - 433;
								y = 408;
							} else {
								x = j * 49 - 384;
								y = 278;
							}
							card.setPosition(x, y);
							putcardListLeft.add(card);
						} else if (user.getPlayerIndex()==2) {
							if (j < 5) {
								x = j * 49 + 555;
								y = 278;
							} else if (j >= 5 && j < 10) {
								x = j * 49 + 310;
								y = 343;
							} else if (j >= 10 && j < 13) {
								x = j * 49 + 114;
								y = 408;
							} else {
								x = j * 49 - 131;
								y = 278;
							}
							card.setPosition(x, y);
							putcardListRight.add(card);
						} else if (user.getPlayerIndex()==0) {
							if (j < 5) {
								x = j * 49 + 277;
								y = 39;
							} else if (j >= 5 && j < 10) {
								x = j * 49 + 32;
								y = 104;
							} else if (j >= 10 && j < 13) {
								x = j * 49 - 164;
								y = 169;
							} else {
								// Seat 0's 14th card uses a fixed spot instead of the j-based
								// formula.
								x = 376;
								y = 235;
							}
							card.setPosition(x, y);
							putcardList.add(card);
							putcardListZhong.add(card);
						}
						user.getCards().add(card);
					}
				}else{
					// Flag 1 means the cards are already in slots: each entry is [slot key, card
					// name].
					if (jsonArray.getJSONArray(i).getInt(3) == 1) {
						JSONArray jsonArray2 =jsonArray.getJSONArray(i).getJSONArray(2);
						 for (int j = 0; j < jsonArray2.length(); j++) {
							String cardName = jsonArray2.getJSONArray(j).getString(1);
							CardObject card = new CardObject(cardName);
							String tukuaiString = jsonArray2.getJSONArray(j).getString(0);
							myRedKuai myRedKuai = GameMainScreen.mapMyTuKuai.get(tukuaiString);
							card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
							card.setScale(0.45f);
							card.setName(cardName);
							card.setPosition(myRedKuai.getX(), myRedKuai.getY());
							// Re-adding the slot moves it to the end of the group, so the card
							// added next draws on top of it.
							GameMainScreen.groupIndex1.addActor(myRedKuai);
							GameMainScreen.groupIndex1.addActor(card);
							user.getCards().add(card);
							// Slot keys 31–35 go to the third dun and 21–25 to the second. Any
							// other key goes to the first.
							if (Integer.parseInt(tukuaiString)>=31&&Integer.parseInt(tukuaiString)<36) {
								GameMainScreen.myThirdDunList.add(cardName);
								user.thirdDunNames.add(cardName);
							}else if (Integer.parseInt(tukuaiString)>=21&&Integer.parseInt(tukuaiString)<26) {
								GameMainScreen.mySecondDunList.add(cardName);
								user.secondDunNames.add(cardName);
							}else {
								GameMainScreen.myFirstDunList.add(cardName);
								user.firstDunNames.add(cardName);
								
							}
						}
						 check(0);
						 System.out.println("31 :return");
						 // This leaves the whole method, so later entries are not processed. This
						 // player's clock and showFantasyLand() are also skipped.
						 return ;
					}
					System.out.println("tukuaiMoveUp:"+tukuaiMoveUp);
					if (!tukuaiMoveUp) {
						for (int j1 = 0; j1 < GameMainScreen.MyTuKuaiTop.length; j1++) {
							GameMainScreen.MyTuKuaiTop[j1].setVisible(false);
						}
						for (myRedKuai tukuai : GameMainScreen.mapMyTuKuai.values()) {
							tukuai.addAction(Actions.moveBy(0, 35));
						}
						mapPlayers.get(Assets.selfInfo.getId()).addAction(Actions.moveBy(0, 35));
						tukuaiMoveUp = true;
					}
					// Reads exactly 14 names. A shorter array throws JSONException, and the catch
					// below then ends the method.
					for (int j = 0; j < 14; j++) {
						final CardObject card = new CardObject(jsonArray.getJSONArray(i).getJSONArray(2).getString(j));
						card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
						card.setScale(0.45f);
						// Cards are spaced 50 px apart from x=50, so j=13 lands at x=700.
						int x = 46 + 4 + j * 50;
						int y = 4;
						card.setPosition(x, y);
						card.setName(jsonArray.getJSONArray(i).getJSONArray(2).getString(j));
						GameMainScreen.groupIndex2.addActor(card);
						putcardList.add(card);
						user.getCards().add(card);
						MyPutcardMap.put(card.getName(), card);
						clickListener = new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								if (Assets.cardObject == null) {
									card.sethuidiao();
									Assets.cardObject = card;
									Assets.cardObject.addAction(
											Actions.sequence(Actions.scaleTo(0.55f, 0.55f, 0.1f), Actions.scaleTo(0.45f, 0.45f, 0.1f)));
								} else {
									if (!Assets.cardObject.getName().equals(card.getName())) {
										if (!card.isPutIn()&&!Assets.cardObject.isPutIn()) {
											Assets.cardObject.removehuidiao();
											card.sethuidiao();
											Assets.cardObject = card;
											Assets.cardObject.addAction(
													Actions.sequence(Actions.scaleTo(0.55f, 0.55f, 0.1f), Actions.scaleTo(0.45f, 0.45f, 0.1f)));
										} else {
											card.addAction(Actions.moveTo(Assets.cardObject.getX(), Assets.cardObject.getY(), 0.1f));
											Assets.cardObject.addAction(Actions.moveTo(card.getX(), card.getY(), 0.1f));
										}
										if (card.isPutIn()&&Assets.cardObject.isPutIn()) {
											String string1 = card.getPos();
											String string2 = Assets.cardObject.getPos();
											Assets.cardObject.setPos(string1);
											card.setPos(string2); 
											JSONArray info1 = new JSONArray();
											info1.put(string1);
											info1.put(Assets.cardObject.getName());
											JSONArray info2 = new JSONArray();
											info2.put(string2);
											info2.put(card.getName());															
											GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
											GameMainScreen.tiJiaoCard.remove(card.getName());
											GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), info1);
											GameMainScreen.tiJiaoCard.put(card.getName(), info2);
											Assets.cardObject.removehuidiao();
											Assets.cardObject = null;
										}else if (card.isPutIn()&&!Assets.cardObject.isPutIn()) {
											Assets.cardObject.setPutIn(true);
											card.setPutIn(false);
											Assets.cardObject.setPos(card.getPos());
											card.setPos("");
											JSONArray info1 = new JSONArray();
											info1.put(Assets.cardObject.getPos());
											info1.put(Assets.cardObject.getName());														
											GameMainScreen.tiJiaoCard.remove(card.getName());
											GameMainScreen.tiJiaoCard.put(Assets.cardObject.getName(), info1);
											MyPutcardMap.remove(Assets.cardObject.getName());
											MyPutcardMap.put(card.getName(), card);
											Assets.cardObject.removehuidiao();
											Assets.cardObject = null; 
										}else if (!card.isPutIn()&&Assets.cardObject.isPutIn()) {
											Assets.cardObject.setPutIn(false);
											card.setPutIn(true);
											card.setPos(Assets.cardObject.getPos());
											Assets.cardObject.setPos("");
											JSONArray info1 = new JSONArray();
											info1.put(card.getPos());
											info1.put(card.getName());														
											GameMainScreen.tiJiaoCard.remove(Assets.cardObject.getName());
											GameMainScreen.tiJiaoCard.put(card.getName(), info1);
											MyPutcardMap.remove(card.getName());
											MyPutcardMap.put(Assets.cardObject.getName(), Assets.cardObject);
											Assets.cardObject.removehuidiao();
											Assets.cardObject = null;
										}
									}
								}
							}
						};
						card.addListener(clickListener);
						 
					}
					myTurn = true;
					paixu();
				} 
                // The clock is shown only while the player has operate time left.
                if (user.getOparateTime()!=0) { 
                	user.startAct =true;
                	user.setClockAlpha(1);
				}
                user.showFantasyLand();	  
                
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	 

}
