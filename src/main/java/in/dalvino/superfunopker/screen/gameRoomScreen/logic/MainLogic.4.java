/*
 * Deals cards to players entering fantasy land and rebuilds their table layout from a fantasy-info
 * message, then lets the local player rearrange their own cards by clicking. fantasyLand animates
 * face-down cards from the deck to each player's area. For the local player in the bottom-row
 * layout it later reveals each card and attaches a click listener through the shared timer.
 * fantasyInfo lays the same areas out at once, or restores cards already placed in slots. Both
 * record the local hand in MyPutcardMap and hand it to paixu. paixu fills two sorted views of the
 * hand, one grouped by suit and one by rank. The click listeners share one selected card in
 * Assets.cardObject and keep GameMainScreen.tiJiaoCard and MyPutcardMap in step whenever two cards
 * trade places.
 */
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

// Handles dealing out cards for fantasy land and the fantasy-info state: placing card objects into the
// players' areas, wiring up click handling for the hand, and sorting the hand by suit and rank.
public class MainLogic {
	/**
	 * Reassigned for every card that gets click handling, so it holds only the listener made last;
	 * each card keeps its own instance.
	 */
	public static ClickListener clickListener;
	public static ImageTextButton reRank;
	/**
	 * Every card laid out in the local player's area goes here, both the face-down grid and the
	 * bottom-row hand.
	 */
	public static List<CardObject> putcardList = new ArrayList<CardObject>();
	public static List<CardObject> putcardListLeft = new ArrayList<CardObject>();
	public static List<CardObject> putcardListRight = new ArrayList<CardObject>();
	/**
	 * Filled only by the grid layouts for the local player, never by the bottom-row hand.
	 */
	public static List<CardObject> putcardListZhong = new ArrayList<CardObject>();
	public static Timer timer;
	/**
	 * The local player's cards that sit in the hand rather than in a slot, keyed by card name; the
	 * click listeners swap entries as cards move in and out of slots, and paixu sorts its values.
	 */
	public static Map<String, CardObject> MyPutcardMap = new HashMap<String, CardObject>();
	/**
	 * Looked up by player id for every entry in both messages, so each id sent must already have
	 * an entry here.
	 */
	public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();
	public static boolean myTurn=false;
	/**
	 * Set to 7 by the timer tasks queued in fantasyLand.
	 */
	public static int gameState=0;
	
	/**
	 * Guards the one-time move that raises the local slots and avatar by 35 pixels; once true,
	 * neither method moves them again.
	 */
	public static boolean tukuaiMoveUp=false;
	ImageButton daxiao ;
	ImageButton huase ;
	BitmapFont nameBitmapFont ;
	
	/**
	 * Rebuilt by paixu: suit a cards first, then b, c and d, each group highest rank first.
	 */
	public List<Actor> cardName_hua = new ArrayList<Actor>();
	/**
	 * Rebuilt by paixu: every hand card, highest rank first, with suits mixed.
	 */
	public List<Actor> cardName_daxiao = new ArrayList<Actor>();
	public List<Label> resoultForScroll = new ArrayList<Label>();
	/**
	 * When true, fantasyLand deals the local player's cards into one bottom row and reveals them;
	 * when false it uses the same face-down grid as the other players.
	 */
	public boolean isMyStartGame=false;
	
	// Orders cards by rank, highest first, with aces high.
	class ComparatorUser implements Comparator {

		/**
		 * Returns -1 when o1 ranks higher, so sorting puts high cards first; for "1a" against
		 * "13a", 14 against 13 gives -1 and "1a" sorts ahead.
		 */
		@Override
		public int compare(Object o1, Object o2) {
			int flag = -1;
			CardObject CardInfo1 = (CardObject) o1;
			CardObject CardInfo2 = (CardObject) o2;
			// A name is a numeric rank followed by exactly one suit letter, so dropping the last
			// character leaves the rank; a name without a numeric prefix throws
			// NumberFormatException.
			int point1 = Integer.parseInt(CardInfo1.getName().substring(0,
					CardInfo1.getName().length() - 1));
			int point2 = Integer.parseInt(CardInfo2.getName().substring(0,
					CardInfo2.getName().length() - 1));
			// Rank 1 is lifted to 14 so an ace sorts above a king at 13.
			if (point1 == 1) {
				point1 = point1 + 13;
			}
			if (point2 == 1) {
				point2 = point2 + 13;
			}

			// Equal ranks return 0, and Collections.sort is stable, so tied cards keep the order
			// they were added in.
			if (point1 >= point2) {
				if (point1 == point2) {
					flag = 0;
				}

				return flag;
			} else {
				flag = 1;
				return flag;
			}

		}
	}
	 /**
	  * Expects element 1 of the message to be an array of objects, each holding a player "id" and
	  * that player's "cards". It shows the fantasy-land badges, adds a yellow result label, and
	  * deals one animated card per entry. It queues timer tasks that set gameState and, for the
	  * local player, sort the hand.
	  */
	 public void	fantasyLand(JSONArray jsonArray) {
			try {
				JSONArray jay = jsonArray.getJSONArray(1);

				for (int i = 0; i < jay.length(); i++) {

					// The id comes back as a plain Object from get, so it must match the key type
					// used in mapPlayers or the lookup yields null.
					UserActor user = mapPlayers.get(jay.getJSONObject(i).get("id"));
					user.showDiQuan();
					user.showFantasyLand();
					Label label = new Label(OFCGame.myBundle.format("fantasyLands",Util.getShortName(user.getNickName())), new Label.LabelStyle(nameBitmapFont, Color.YELLOW));
					resoultForScroll.add(label);
					final JSONArray cardArray = jay.getJSONObject(i).getJSONArray(
							"cards");

					float per = 0.1f;

					// Lowers the deck marker to y 430 while dealing, holds it there for about the
					// length of the deal, then raises it to 485; with 14 cards that is 0.1 s down,
					// 1.4 s held and 0.2 s up.
					GameMainScreen.putCardQi.addAction(Actions.sequence(
							Actions.moveTo((800 - GameMainScreen.putCardQi.getWidth()) / 2, 430, per),
							Actions.delay(cardArray.length() * per),
							Actions.moveTo((800 - GameMainScreen.putCardQi.getWidth()) / 2, 485, 0.2f)));

					for (int j = 0; j < cardArray.length(); j++) {
						float posX, posY;
						
						// Each card starts face down at the deck position, turned -90 degrees; the
						// animation below turns it upright as it travels.
						final CardObject card = new CardObject("cardBack");
						card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
						card.setRotation(-90);
						card.setPosition(380, 470);
						GameMainScreen.groupIndex2.addActor(card);
						// Rows of 5, 5 and 3 share a 49-pixel step, and each row's offset takes it
						// back to its start column; for the left player j 0 and j 5 both land at x
						// 8, j 10 at x 57, and the fourteenth card, j 13, at x 253 on the first
						// row just past j 4 at 204.
						if (user.getPlayerIndex() == 1) {// 左
							if (j < 5) {
								posX = (j * 49) + 8;
								posY = 278;

							} else if (j >= 5 && j < 10) {
								posX = (j * 49) - 237;
								posY = 343;

							} else if (j >= 10 && j < 13) {
								posX = (j * 49) - 433;
								posY = 408;

							} else {
								posX = (j * 49) - 384;
								posY = 278;

							}
							putcardListLeft.add(card);
						} else if (user.getPlayerIndex() == 2) {// 右

							// Same row scheme shifted right: j 0 and j 5 land at x 555, j 10 at x
							// 604, and j 13 at x 506 on the first row.
							if (j < 5) {
								posX = (j * 49) + 555;
								posY = 278;
							} else if (j >= 5 && j < 10) {

								posX = (j * 49) + 310;
								posY = 343;
							} else if (j >= 10 && j < 13) {
								posX = (j * 49) + 114;
								posY = 408;
							} else {
								posX = (j * 49) - 131;
								posY = 278;
							}
							putcardListRight.add(card);
						} else {
							
							// Grid layout for the local player: j 0 at (277, 39), j 5 at (277,
							// 104), j 10 at (326, 169), and j 13 at (375, 234) on a fourth row of
							// its own.
							if (isMyStartGame==false) {
								if (j < 5) {

									posX = (j * 49) + 277;
									posY = 39;
								} else if (j >= 5 && j < 10) {

									posX = (j * 49) + 32;
									posY = 104;
								} else if (j >= 10 && j < 13) {

									posX = (j * 49) - 164;
									posY = 169;
								} else {

									posX = (j * 49) - 262;
									posY = 234;
								}
								putcardList.add(card);
								putcardListZhong.add(card);
							}else {
								
								// Before the first bottom-row card, the top slot markers are
								// hidden and the slots and the local avatar rise by 35 pixels over
								// 0.1 s to make room.
								if (!tukuaiMoveUp) {
									for (int k = 0; k < GameMainScreen.MyTuKuaiTop.length; k++) {
										GameMainScreen.MyTuKuaiTop[k].setVisible(false);
									}
									for (myRedKuai tukuai:GameMainScreen.mapMyTuKuai.values()) {
										tukuai.addAction(Actions.moveBy(0, 35,0.1f));
									}
									mapPlayers.get(Assets.selfInfo.getId()).addAction(Actions.moveBy(0, 35,0.1f));
									tukuaiMoveUp=true;
								}
								// One row along the bottom at a 49-pixel step: j 0 at x 50, j 13
								// at x 687.
								posX = (j * 49) + 50;
								posY=4;
								putcardList.add(card);
								// Copies the loop index into a final local so the timer task can
								// read it after the loop has moved on.
								final int cardIndex = j;
									// The card stays face down until this task runs; only then
									// does it get its face, its name, its MyPutcardMap entry and
									// its click handling.
									timer.addTask(new Task(1) {
										
										@Override
										public void doTask() {
											try {
												card.setDrawable(new TextureRegionDrawable(Util.getCard(cardArray.getString(cardIndex))));
												card.setName(cardArray.getString(cardIndex));
												MyPutcardMap.put(cardArray.getString(cardIndex),card);
												 // Clicking the selected card again does nothing,
												 // because the branch below needs a different name.
												 // Two hand cards only move the selection. Any pair
												 // with a placed card trades screen positions, and
												 // slot records if any, and then clears the
												 // selection.
												 clickListener =  new ClickListener(){
														public void clicked(InputEvent event, float x, float y) {
															// With nothing selected, this card becomes the
															// selection, is marked and pulses to 0.55 scale and
															// back to 0.45.
															if (Assets.cardObject == null) {

																card.sethuidiao();
																Assets.cardObject = card;
																Assets.cardObject
																		.addAction(Actions
																				.sequence(Actions
																						.scaleTo(0.55f,
																								0.55f,
																								0.1f),
																						Actions.scaleTo(
																								0.45f,
																								0.45f,
																								0.1f)));

															} else if (!Assets.cardObject
																	.getName()
																	.equals(card.getName())) {
																// Neither card is in a slot, so the selection moves
																// to the new card and nothing else changes; none of
																// the branches after this block match such a pair.
																if (!card
																		.isPutIn()
																		&& !Assets.cardObject
																				.isPutIn()) {
																	Assets.cardObject
																			.removehuidiao();
																	card.sethuidiao();
																	Assets.cardObject = card;
																	Assets.cardObject
																			.addAction(Actions
																					.sequence(
																							Actions.scaleTo(
																									0.55f,
																									0.55f,
																									0.1f),
																							Actions.scaleTo(
																									0.45f,
																									0.45f,
																									0.1f)));
																} else {

																	// Both moves read positions before either action
																	// runs, so the two cards trade places exactly.
																	card.addAction(Actions
																			.moveTo(Assets.cardObject
																					.getX(),
																					Assets.cardObject
																							.getY(),
																					0.1f));
																	Assets.cardObject
																			.addAction(Actions
																					.moveTo(
																							card.getX(),
																							card.getY(),
																							0.1f));
																}
																// Both cards are in slots: they swap slot ids, and
																// both tiJiaoCard entries are rewritten so each name
																// maps to its new slot.
																if (card.isPutIn()
																		&& Assets.cardObject
																				.isPutIn()) {

																	String tempvalue1 = card
																			.getPos();
																	String tempvalue2 = Assets.cardObject
																			.getPos();
																	Assets.cardObject
																			.setPos(tempvalue1);
																	card.setPos(tempvalue2);

																	// Each tiJiaoCard value is a two-element array of
																	// slot id and card name.
																	JSONArray jay1 = new JSONArray();
																	jay1.put(tempvalue1);
																	jay1.put(Assets.cardObject
																			.getName());

																	JSONArray jay2 = new JSONArray();
																	jay2.put(tempvalue2);
																	jay2.put(card.getName());

																	GameMainScreen.tiJiaoCard
																			.remove(Assets.cardObject
																					.getName());
																	GameMainScreen.tiJiaoCard
																			.remove(card.getName());

																	GameMainScreen.tiJiaoCard
																			.put(Assets.cardObject
																					.getName(),
																					jay1);
																	GameMainScreen.tiJiaoCard
																			.put(card.getName(),
																					jay2);

																	Assets.cardObject
																			.removehuidiao();
																	Assets.cardObject = null;

																} else if (card
																		.isPutIn()
																		&& !Assets.cardObject
																				.isPutIn()) {// 放入牌墩了，现在需要换行收牌

																	// The selected hand card takes over the clicked
																	// card's slot, and the clicked card returns to the
																	// hand with an empty slot id.
																	Assets.cardObject
																			.setPutIn(true);
																	card.setPutIn(false);

																	Assets.cardObject
																			.setPos(card
																					.getPos());
																	card.setPos("");

																	JSONArray jay1 = new JSONArray();
																	jay1.put(Assets.cardObject
																			.getPos());
																	jay1.put(Assets.cardObject
																			.getName());

																	GameMainScreen.tiJiaoCard
																			.remove(card
																					.getName());
																	GameMainScreen.tiJiaoCard
																			.put(Assets.cardObject
																					.getName(),
																					jay1);

																	// The card now in the slot leaves MyPutcardMap and
																	// the card back in the hand joins it, so the map
																	// keeps only hand cards.
																	MyPutcardMap
																			.remove(Assets.cardObject
																					.getName());
																	MyPutcardMap.put(
																			card.getName(),
																			card);
																	Assets.cardObject
																			.removehuidiao();
																	Assets.cardObject = null;

																} else if (!card
																		.isPutIn()
																		&& Assets.cardObject
																				.isPutIn()) {// 收回来了，现在需要换行放牌

																	// Mirror of the case above: the clicked hand card
																	// takes the selected card's slot and the selected
																	// card returns to the hand.
																	Assets.cardObject
																			.setPutIn(false);
																	card.setPutIn(true);

																	card.setPos(Assets.cardObject
																			.getPos());
																	Assets.cardObject
																			.setPos("");

																	JSONArray jay1 = new JSONArray();
																	jay1.put(card
																			.getPos());
																	jay1.put(card
																			.getName());

																	GameMainScreen.tiJiaoCard
																			.remove(Assets.cardObject
																					.getName());
																	GameMainScreen.tiJiaoCard.put(
																			card.getName(),
																			jay1);
																	MyPutcardMap
																			.remove(card.getName());
																	MyPutcardMap
																			.put(Assets.cardObject
																					.getName(),
																					Assets.cardObject);

																	Assets.cardObject
																			.removehuidiao();
																	Assets.cardObject = null;
																}

															}
														}

													};
											card.addListener(clickListener);
											myTurn=true;
											} catch (JSONException e) {
												e.printStackTrace();
											}
											super.doTask();
										}
									});
							}
						}
					
						// Every card in a player's deal starts at the same moment, so card j waits
						// j × 0.1 s before it moves, plays the deal sound and turns upright; j 3
						// starts after 0.3 s.
						card.addAction(Actions.sequence(
								Actions.scaleTo(0.45f, 0.45f),
								Actions.parallel(
										Actions.delay(j * per,
												Actions.moveTo(posX, posY, 0.15f)),
										Actions.delay(j * per,
												Actions.run(new Runnable() {

													@Override
													public void run() {
														Util.playSound(Assets.fpSound);
													}
												})),
										Actions.delay(j * per,
												Actions.rotateTo(0, 0.15f))),
								Actions.scaleTo(0.45f, 0.45f)));
						// The clock start below repeats for every card, but only the first call
						// changes anything.
						user.getCards().add(card);
					    user.startAct=true;
						user.setClockAlpha(1);
					}
				    // Queued once per player, so several identical tasks may set gameState to 7.
				    timer.addTask(new Task(2) {
						
						@Override
						public void doTask() {
							gameState=7;
							
						}
					});
					// Only the local player's deal queues a sort, so paixu works on MyPutcardMap
					// after the reveal tasks have filled it.
					if (user.getId().equals(Assets.selfInfo.getId())) {
						timer.addTask(new Task(2) {
							
							@Override
							public void doTask() {
								paixu();
							}
						});
					}
				}
				// Runs once after every player's label has been added to resoultForScroll.
				reSetResultScrollPanel();
			} catch (JSONException e) {
				// A JSONException from any entry ends the whole loop, so later players get no
				// cards and reSetResultScrollPanel is skipped.
				e.printStackTrace();
			}

		}

	/**
	 * Splits the hand by its last letter and sorts each suit with ComparatorUser. For a hand of
	 * 1a, 5b, 13a and 5a this gives 1a, 13a, 5a, 5b by suit; by rank it gives 1a, 13a, then 5a and
	 * 5b in map order.
	 */
	public void paixu() {
		List<CardObject> cardList1 = new ArrayList<CardObject>();
		List<CardObject> cardList2 = new ArrayList<CardObject>();
		List<CardObject> cardList3 = new ArrayList<CardObject>();
		List<CardObject> cardList4 = new ArrayList<CardObject>();
		cardName_daxiao.clear();
		// HashMap order is arbitrary, so tied ranks in cardName_daxiao come out in no fixed order;
		// a name ending in a letter other than a to d lands only in cardName_daxiao.
		for (CardObject card : MyPutcardMap.values()) {
			if (card.getName().endsWith("a")) {
				cardList1.add(card);
			}
			if (card.getName().endsWith("b")) {
				cardList2.add(card);
			}
			if (card.getName().endsWith("c")) {
				cardList3.add(card);
			}
			if (card.getName().endsWith("d")) {
				cardList4.add(card);
			}
			cardName_daxiao.add(card);
		}
		ComparatorUser comparator = new ComparatorUser();
		Collections.sort(cardList1, comparator);
		Collections.sort(cardList2, comparator);
		Collections.sort(cardList3, comparator);
		Collections.sort(cardList4, comparator);
		cardName_hua.clear();
		for (int i = 0; i < cardList1.size(); i++) {
			cardName_hua.add(cardList1.get(i));
		}
		for (int i = 0; i < cardList2.size(); i++) {
			cardName_hua.add(cardList2.get(i));
		}
		for (int i = 0; i < cardList3.size(); i++) {
			cardName_hua.add(cardList3.get(i));
		}
		for (int i = 0; i < cardList4.size(); i++) {
			cardName_hua.add(cardList4.get(i));
		}
		// Calls setVisible on huase, daxiao and reRank, so all three must be assigned before the
		// first sort.
		huase.setVisible(true);
		Collections.sort(cardName_daxiao, comparator);
		daxiao.setVisible(true);
		reRank.setVisible(true);
	}

	/**
	 * Rebuilds each player's area without animation from element 1 of the message, where each
	 * entry is [user id, operate time, cards, placed flag]. Empty cards mean a face-down grid.
	 * Flag 1 means cards already sit in slots. Anything else means a hand of names for the local
	 * player.
	 */
	public void fantasyInfo(JSONArray playerInfo) {
		try {
			JSONArray playerArray = playerInfo.getJSONArray(1);
			for (int i = 0; i < playerArray.length(); i++) {
				
				String userId = playerArray.getJSONArray(i).getString(0);
				UserActor user = mapPlayers.get(userId);
				int time = playerArray.getJSONArray(i).getInt(1);
				user.setOparateTime(time);
				if (playerArray.getJSONArray(i).getJSONArray(2).length()==0) {
					// no cards known yet: lay out face-down cards
					for (int j = 0; j < 14; j++) {
						CardObject card = new CardObject("cardBack");
						card.setOrigin(card.getWidth()/2,card.getHeight()/2);
						card.setScale(0.45f);
						GameMainScreen.groupIndex2.addActor(card);
						float posX, posY;
						// Same grid positions as fantasyLand, set at once rather than animated.
						if (user.getPlayerIndex() == 1) {
							if (j < 5) {
								posX = (j * 49) + 8;
								posY = 278;
							} else if (j >= 5 && j < 10) {
								posX = (j * 49) - 237;
								posY = 343;
							} else if (j >= 10 && j < 13) {
								posX = (j * 49) - 433;
								posY = 408;
							} else {
								posX = (j * 49) - 384;
								posY = 278;
							}
							card.setPosition(posX, posY);
							putcardListLeft.add(card);
						} else if (user.getPlayerIndex() == 2) {
							if (j < 5) {
								posX = (j * 49) + 555;
								posY = 278;
							} else if (j >= 5 && j < 10) {
								posX = (j * 49) + 310;
								posY = 343;
							} else if (j >= 10 && j < 13) {
								posX = (j * 49) + 114;
								posY = 408;
							} else {
								posX = (j * 49) - 131;
								posY = 278;
							}
							card.setPosition(posX, posY);
							putcardListRight.add(card);
						} else if (user.getPlayerIndex() == 0) {
							if (j < 5) {
								posX = (j * 49) + 277;
								posY = 39;
							} else if (j >= 5 && j < 10) {
								posX = (j * 49) + 32;
								posY = 104;
							} else if (j >= 10 && j < 13) {
								posX = (j * 49) - 164;
								posY = 169;
							} else {
								posX = 376;
								posY = 235;
							}
							card.setPosition(posX, posY);
							putcardList.add(card);
							putcardListZhong.add(card);
						}
						// A player index other than 0, 1 or 2 still gets its card added to the
						// group and to its card list, but no position is set.
						user.getCards().add(card);
					}
				} else {
					// Here each card entry is [slot id, card name] and the card is drawn straight
					// onto its slot.
					if (playerArray.getJSONArray(i).getInt(3)==1) {
						JSONArray cardsArray=playerArray.getJSONArray(i).getJSONArray(2);
						for(int j=0;j<cardsArray.length();j++){
							String name = cardsArray.getJSONArray(j).getString(1);
							final CardObject card= new CardObject(name);
							String pos=cardsArray.getJSONArray(j).getString(0);
							// The slot id must exist in mapMyTuKuai, because its position is read
							// on the next lines.
							myRedKuai tukuai=GameMainScreen.mapMyTuKuai.get(pos);
							
							card.setOrigin(card.getWidth()/2,card.getHeight()/2);
							card.setScale(0.45f);
							card.setName(name);
							card.setPosition(tukuai.getX(), tukuai.getY());
							// Re-adding the slot and then the card places both last in
							// groupIndex1, so the card draws above its slot.
							GameMainScreen.groupIndex1.addActor(tukuai);
							GameMainScreen.groupIndex1.addActor(card);
							user.getCards().add(card);
							// Slot ids 31 to 35 go to the third row, 21 to 25 to the second, and
							// any other id to the first; an id that is not numeric throws
							// NumberFormatException, which the JSONException handler does not
							// catch.
							if (Integer.parseInt(pos)>=31&&Integer.parseInt(pos)<36) {
								GameMainScreen.myThirdDunList.add(name);
								user.thirdDunNames.add(name);
							}else if (Integer.parseInt(pos)>=21&&Integer.parseInt(pos)<26) {
								GameMainScreen.mySecondDunList.add(name);
								user.secondDunNames.add(name);
							}else {
								GameMainScreen.myFirstDunList.add(name);
								user.firstDunNames.add(name);
							}
						}
						// Placed cards need no hand layout, so the hand branch below is skipped.
						// Players listed after this one are still processed, and this player's
						// clock and fantasy-land badge below still apply.
						check(0);
						System.out.println("31 :return");
					} else {
					System.out.println("tukuaiMoveUp:"+tukuaiMoveUp);
					// Same one-time lift as in fantasyLand, but with no duration, so the slots and
					// avatar jump straight up by 35 pixels.
					if (!tukuaiMoveUp) {
						for (int k = 0; k < GameMainScreen.MyTuKuaiTop.length; k++) {
							GameMainScreen.MyTuKuaiTop[k].setVisible(false);
						}
						for (myRedKuai tukuai:GameMainScreen.mapMyTuKuai.values()) {
							tukuai.addAction(Actions.moveBy(0, 35));
						}
						mapPlayers.get(Assets.selfInfo.getId()).addAction(Actions.moveBy(0, 35));
						tukuaiMoveUp=true;
					}
					
					// Reads exactly 14 names; a shorter array throws JSONException, and this
					// player and every later one are left unprocessed.
					for (int j =0;j<14;j++) {
					
						final CardObject card= new CardObject(playerArray.getJSONArray(i).getJSONArray(2).getString(j));
						
						card.setOrigin(card.getWidth()/2,card.getHeight()/2);
						card.setScale(0.45f);
						// Steps 50 pixels here against 49 in fantasyLand, so j 13 lands at x 700.
						card.setPosition(50+j*50,4);
						card.setName(playerArray.getJSONArray(i).getJSONArray(2).getString(j));
						GameMainScreen.groupIndex2.addActor(card);
						putcardList.add(card);
						user.getCards().add(card);
						// The names are known at once, so the map is filled and the listener
						// attached straight away with no timer task.
						MyPutcardMap.put(card.getName(),card);
						 // Same selection and swap rules as the listener built in fantasyLand.
						 clickListener =  new ClickListener(){
								public void clicked(InputEvent event, float x, float y) {
									if (Assets.cardObject == null) {

										card.sethuidiao();
										Assets.cardObject = card;
										Assets.cardObject
												.addAction(Actions
														.sequence(Actions
																.scaleTo(
																		0.55f,
																		0.55f,
																		0.1f),
																Actions.scaleTo(
																		0.45f,
																		0.45f,
																		0.1f)));

									} else if (!Assets.cardObject
											.getName()
											.equals(card.getName())) {
										if (!card
												.isPutIn()
												&& !Assets.cardObject
														.isPutIn()) {
											Assets.cardObject
													.removehuidiao();
											card.sethuidiao();
											Assets.cardObject = card;
											Assets.cardObject
													.addAction(Actions
															.sequence(
																	Actions.scaleTo(
																			0.55f,
																			0.55f,
																			0.1f),
																	Actions.scaleTo(
																			0.45f,
																			0.45f,
																			0.1f)));
										} else {

											card.addAction(Actions
													.moveTo(Assets.cardObject
															.getX(),
															Assets.cardObject
																	.getY(),
															0.1f));
											Assets.cardObject
													.addAction(Actions
															.moveTo(
																	card.getX(),
																	card.getY(),
																	0.1f));
										}
										if (card.isPutIn()
												&& Assets.cardObject
														.isPutIn()) {

											String tempvalue1 = card
													.getPos();
											String tempvalue2 = Assets.cardObject
													.getPos();
											Assets.cardObject
													.setPos(tempvalue1);
											card.setPos(tempvalue2);

											JSONArray jay1 = new JSONArray();
											jay1.put(tempvalue1);
											jay1.put(Assets.cardObject
													.getName());

											JSONArray jay2 = new JSONArray();
											jay2.put(tempvalue2);
											jay2.put(card.getName());

											GameMainScreen.tiJiaoCard
													.remove(Assets.cardObject
															.getName());
											GameMainScreen.tiJiaoCard
													.remove(card.getName());

											GameMainScreen.tiJiaoCard
													.put(Assets.cardObject
															.getName(),
															jay1);
											GameMainScreen.tiJiaoCard
													.put(card.getName(),
															jay2);

											Assets.cardObject
													.removehuidiao();
											Assets.cardObject = null;

										} else if (card
												.isPutIn()
												&& !Assets.cardObject
														.isPutIn()) {// 放入牌墩了，现在需要换行收牌

											Assets.cardObject
													.setPutIn(true);
											card.setPutIn(false);

											Assets.cardObject
													.setPos(card
															.getPos());
											card.setPos("");

											JSONArray jay1 = new JSONArray();
											jay1.put(Assets.cardObject
													.getPos());
											jay1.put(Assets.cardObject
													.getName());

											GameMainScreen.tiJiaoCard
													.remove(card
															.getName());
											GameMainScreen.tiJiaoCard
													.put(Assets.cardObject
															.getName(),
															jay1);

											MyPutcardMap
													.remove(Assets.cardObject
															.getName());
											MyPutcardMap.put(
													card.getName(),
													card);
											Assets.cardObject
													.removehuidiao();
											Assets.cardObject = null;

										} else if (!card
												.isPutIn()
												&& Assets.cardObject
														.isPutIn()) {// 收回来了，现在需要换行放牌

											Assets.cardObject
													.setPutIn(false);
											card.setPutIn(true);

											card.setPos(Assets.cardObject
													.getPos());
											Assets.cardObject
													.setPos("");

											JSONArray jay1 = new JSONArray();
											jay1.put(card
													.getPos());
											jay1.put(card
													.getName());

											GameMainScreen.tiJiaoCard
													.remove(Assets.cardObject
															.getName());
											GameMainScreen.tiJiaoCard.put(
													card.getName(),
													jay1);
											MyPutcardMap
													.remove(card.getName());
											MyPutcardMap
													.put(Assets.cardObject
															.getName(),
															Assets.cardObject);

											Assets.cardObject
													.removehuidiao();
											Assets.cardObject = null;
										}

									}
								}

							};
							card.addListener(clickListener);
						}
					// The hand is sorted straight away, since every card was added to MyPutcardMap
					// in the loop above.
					myTurn=true;
					paixu();
					}
				}
				// An operate time of 0 leaves the clock off; any other value starts it.
				if (user.getOparateTime()!=0) {
					user.startAct=true;
					user.setClockAlpha(1);
				}
				user.showFantasyLand();
			}
		} catch (JSONException e) {
			// As in fantasyLand, a JSONException stops every player after the one that failed.
			e.printStackTrace();
		}
	}
}
