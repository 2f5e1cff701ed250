/*
 * Applies server messages to the card table on screen. Each handler reads a JSONArray whose
 * element 1 identifies a player, looks that player up in the static mapPlayers, stops their clock,
 * and then rebuilds or moves card actors inside GameMainScreen.groupIndex1. Player index 1 is
 * drawn at the left seat, index 2 at the right, and any other index at the bottom seat, which is
 * the local player when the id matches Assets.selfInfo. Opened cards are sorted by their slot code
 * into first, second or third dun lists, kept both on GameMainScreen and on the UserActor, before
 * check runs for that seat.
 */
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

public class MainLogic
{
	/**
	 * Hidden, together with daxiao and huase, when the local player's cards are opened while the
	 * slots are raised.
	 */
	public static ImageTextButton reRank;
	/**
	 * Own cards are matched to server messages by actor name. Matched cards are flagged as put in,
	 * and the rest get a throw listener.
	 */
	public static List<CardObject> putcardList = new ArrayList<CardObject>();//玩家手中牌
	/**
	 * Its cards are removed from the stage and the list is cleared when the left player's cards
	 * are opened, because those cards are then rebuilt from the message.
	 */
	public static List<CardObject> putcardListLeft = new ArrayList<CardObject>();//左边玩家放到桌上的牌
	/**
	 * Right-seat counterpart of putcardListLeft, cleared the same way when the right player's
	 * cards are opened.
	 */
	public static List<CardObject> putcardListRight = new ArrayList<CardObject>();
	/**
	 * Removed and cleared when the local player's cards are rebuilt from a message.
	 */
	public static List<CardObject> putcardListZhong = new ArrayList<CardObject>();//重新放好的牌
	/**
	 * Keyed by player id, and updateId re-keys entries. A lookup with an unknown id returns null,
	 * and the handler then throws a NullPointerException, which the JSONException catch blocks do
	 * not handle.
	 */
	public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();
	/**
	 * Maps a slot code to the Image where the left player's opened card is placed. The
	 * LinkedHashMap keeps insertion order.
	 */
	public static Map<String, Image> mapLeft = new LinkedHashMap<String, Image>();
	public static Map<String, Image> mapRight = new LinkedHashMap<String, Image>();
	/**
	 * Cleared when the local player's cards are opened.
	 */
	public static boolean myTurn = false;

	/**
	 * When true, opening own cards animates the existing hand into the slots and shifts slots and
	 * cards down by 35. It is reset to false first.
	 */
	public static boolean tukuaiMoveUp = false;
	/**
	 * Selects how own cards are opened: false rebuilds them from the message, true moves the cards
	 * already in putcardList.
	 */
	public boolean isMyStartGame = false;
	private Stage stage;

	/**
	 * 玩家提交后，把他最后一张牌换成弃牌堆里的牌背
	 */
	public  void fantasyTijiao(JSONArray info)
	{
		try
		{
			// info[1] is the player id. An id missing from mapPlayers gives null here.
			UserActor user = mapPlayers.get(info.getString(1));

			// Stops the player's action state and dims their clock to half alpha before the cards
			// change.
			user.startAct = false;
			user.setClockGroupStop();
			user.setClockAlpha(0.5f);
			// At the left seat, the last card in the hand is dropped and a card back is added to
			// the throw pile at x 5. Its y is 220 plus 2 per card already thrown, so with 3 thrown
			// cards it lands at 226.
			if (user.getPlayerIndex() == 1) //左边
			{
				// The actor is removed from the stage before the list entry, because both steps
				// use the same size-based index. Reversing them would detach a different card.
				user.getCards().get(user.getCards().size() - 1).remove();
				user.getCards().remove(user.getCards().size() - 1);

				CardObject card = new CardObject("cardBack");
				card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
				card.setScale(0.25f);
				card.setPosition(5.0f, user.getThrowCards().size()*2+220);
				GameMainScreen.groupIndex1.addActor(card);
				user.getThrowCards().add(card);
			}
			else if (user.getPlayerIndex() == 2)  //右边
			{
				user.getCards().get(user.getCards().size() - 1).remove();
				user.getCards().remove(user.getCards().size() - 1);

				CardObject card = new CardObject("cardBack");
				card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
				card.setScale(0.25f);
				card.setPosition(768.0f, user.getThrowCards().size()*2+220);
				GameMainScreen.groupIndex1.addActor(card);
				user.getThrowCards().add(card);
			}
			else
			{
				// At the bottom seat, only another player's hand is trimmed. The local player's
				// own cards are left untouched here. That pile starts at x 227, y 104.
				if (!info.getString(1).equals(Assets.selfInfo.getId()))
				{
					user.getCards().get(user.getCards().size() - 1).remove();
					user.getCards().remove(user.getCards().size() - 1);

					CardObject card = new CardObject("cardBack");
					card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
					card.setScale(0.25f);
					card.setPosition(227.0f, user.getThrowCards().size()*2+104);
					GameMainScreen.groupIndex1.addActor(card);
					user.getThrowCards().add(card);
				}
			}
		}
		catch (JSONException e)
		{
			// A malformed message is printed and the remaining steps are skipped, so earlier
			// changes stay applied.
			e.printStackTrace();
		}


	}
	/**
	 * 把玩家从旧ID换到新ID下
	 */
	public void updateId(JSONArray info)
	{
		try
		{
			// info[1] is a pair of old id and new id. The actor's own id is updated as well as the
			// map key.
			UserActor user = mapPlayers.get(info.getJSONArray(1).getString(0));
			user.setId(info.getJSONArray(1).getString(1));
			// Removing before putting means that when both ids are equal, the entry is still
			// present afterwards.
			mapPlayers.remove(info.getJSONArray(1).getString(0));
			UserActor user2 = user;
			mapPlayers.put(info.getJSONArray(1).getString(1), user2);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

	}
	/**
	 * 开玩家放在桌面上
	 */
	public void openOtherCards(JSONArray info)
	{
		try
		{
			// info[2] holds pairs of slot code and card name, and info[3] holds the next operation
			// time.
			UserActor user = mapPlayers.get(info.getString(1));
			JSONArray array = info.getJSONArray(2);
			user.startAct = false;
			user.setClockGroupStop();
			user.setClockAlpha(0.5f);
			Util.playSound(Assets.showCard);
			if (user.getPlayerIndex() == 1)
			{
				// Temporary cards previously shown for this seat are discarded, since the message
				// carries the authoritative placement.
				for (int i = 0; i < putcardListLeft.size(); i++)
				{
					putcardListLeft.get(i).remove();
				}
				putcardListLeft.clear();
				// Clears the marker on cards already placed, so only the newly opened ones show
				// it.
				for (int i = 0; i < user.getCards().size(); i++)
				{
					user.getCards().get(i).hideJianJiao();
				}

				for (int i = 0; i < array.length(); i++)
				{
					CardObject card = new CardObject(array.getJSONArray(i).getString(1));
					Image tukuai = mapLeft.get(array.getJSONArray(i).getString(0));
					card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
					card.setScale(0.45f);
					card.showJianJiao();
					card.setName(array.getJSONArray(i).getString(1));
					// Each new card sits on the Image registered for its slot code. An unknown
					// code yields null and throws.
					card.setPosition(tukuai.getX(),tukuai.getY());
					GameMainScreen.groupIndex1.addActor(card);
					user.getCards().add(card);

					// Slot codes 31 to 35 go to the third dun and 21 to 25 to the second. Every
					// other code goes to the first. For example, code 23 lands in the second dun.
					if (array.getJSONArray(i).getInt(0) >= 31 && array.getJSONArray(i).getInt(0) < 36)
					{
						GameMainScreen.leftThirdDunList.add(array.getJSONArray(i).getString(1));
						user.thirdDunNames.add(array.getJSONArray(i).getString(1));
					}
					else if(array.getJSONArray(i).getInt(0) >= 21 && array.getJSONArray(i).getInt(0) < 26)
					{
						GameMainScreen.leftSecondDunList.add(array.getJSONArray(i).getString(1));
						user.secondDunNames.add(array.getJSONArray(i).getString(1));
					}
					else
					{
						GameMainScreen.leftFirstDunList.add(array.getJSONArray(i).getString(1));
						user.firstDunNames.add(array.getJSONArray(i).getString(1));
					}
				}
				// Runs after every card of the message has been added to the dun lists.
				check(1);
				// When the message holds exactly two cards, a card back is also stacked onto this
				// seat's throw pile.
				if (array.length() == 2)
				{
					CardObject card = new CardObject("cardBack");
					card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
					card.setScale(0.25f);
					card.setPosition(5.0f, user.getThrowCards().size()*2+220);
					GameMainScreen.groupIndex1.addActor(card);
					user.getThrowCards().add(card);
				}
			}
			else if (user.getPlayerIndex() == 2)
			{
				for (int i = 0; i < putcardListRight.size(); i++)
				{
					putcardListRight.get(i).remove();
				}
				putcardListRight.clear();
				for (int i = 0; i < user.getCards().size(); i++)
				{
					user.getCards().get(i).hideJianJiao();
				}

				for (int i = 0; i < array.length(); i++)
				{
					CardObject card = new CardObject(array.getJSONArray(i).getString(1));
					Image tukuai = mapRight.get(array.getJSONArray(i).getString(0));
					card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
					card.setScale(0.45f);
					card.showJianJiao();
					card.setName(array.getJSONArray(i).getString(1));
					card.setPosition(tukuai.getX(),tukuai.getY());
					GameMainScreen.groupIndex1.addActor(card);
					user.getCards().add(card);
					if (array.getJSONArray(i).getInt(0) >= 31 && array.getJSONArray(i).getInt(0) < 36)
					{
						GameMainScreen.rightThirdDunList.add(array.getJSONArray(i).getString(1));
						user.thirdDunNames.add(array.getJSONArray(i).getString(1));
					}
					else if(array.getJSONArray(i).getInt(0) >= 21 && array.getJSONArray(i).getInt(0) < 26)
					{
						GameMainScreen.rightSecondDunList.add(array.getJSONArray(i).getString(1));
						user.secondDunNames.add(array.getJSONArray(i).getString(1));
					}
					else
					{
						GameMainScreen.rightFirstDunList.add(array.getJSONArray(i).getString(1));
						user.firstDunNames.add(array.getJSONArray(i).getString(1));
					}
				}
				check(2);
				if (array.length() == 2)
				{
					CardObject card = new CardObject("cardBack");
					card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
					card.setScale(0.25f);
					card.setPosition(768.0f, user.getThrowCards().size()*2+220);
					GameMainScreen.groupIndex1.addActor(card);
					user.getThrowCards().add(card);
				}
			}
			else//自己开牌
			{
				// The local player's branch. It ends the turn and clears the selected card first.
				myTurn = false;
				Assets.cardObject = null;
				System.out.println("tukuaiMoveUp:"+tukuaiMoveUp);
				if (tukuaiMoveUp)
				{

					tukuaiMoveUp = false;
					// Nested scan by name. A name present twice in putcardList would be moved
					// twice.
					for (int i = 0; i < array.length(); i++)
					{
						for (int j = 0; j < putcardList.size(); j++)
						{
							if (array.getJSONArray(i).getString(1).equals(putcardList.get(j).getName()))
							{
								String pos = array.getJSONArray(i).getString(0);
								myRedKuai redKuai = GameMainScreen.mapMyTuKuai.get(pos);

								putcardList.get(j).addAction(Actions.moveTo(redKuai.getX(), redKuai.getY(), 0.15f));
								// Re-adding the slot and then the card to the group puts both at
								// the end of its children, so the card draws above the slot.
								GameMainScreen.groupIndex1.addActor(redKuai);
								GameMainScreen.groupIndex1.addActor(putcardList.get(j));
								putcardList.get(j).setPutIn(true);
								putcardList.get(j).removehuidiao();
								if (Integer.parseInt(pos) >= 31 && Integer.parseInt(pos) < 36)
								{
									GameMainScreen.myThirdDunList.add(array.getJSONArray(i).getString(1));
									user.thirdDunNames.add(array.getJSONArray(i).getString(1));
								}
								else if(Integer.parseInt(pos) >= 21 && Integer.parseInt(pos) < 26)
								{
									GameMainScreen.mySecondDunList.add(array.getJSONArray(i).getString(1));
									user.secondDunNames.add(array.getJSONArray(i).getString(1));
								}
								else
								{
									GameMainScreen.myFirstDunList.add(array.getJSONArray(i).getString(1));
									user.firstDunNames.add(array.getJSONArray(i).getString(1));
								}

							}
						}
					}
					check(0);
					// Cards not placed by the message get a throw listener with offset 35,
					// matching the raised layout.
					for (int i = 0; i < putcardList.size(); i++)
					{
						if(!putcardList.get(i).isPutIn())
						{
							GameMainScreen.setThrowCardListener(putcardList.get(i),35.0f);
						}
					}

					// After a 0.2 second delay, the slots, the player actor and each held card
					// move down by 35 over 0.1 seconds.
					for(myRedKuai redKuai:GameMainScreen.mapMyTuKuai.values())
					{
						redKuai.addAction(Actions.delay(0.2f,Actions.moveBy(0,-35.0f,0.1f)));
					}
					mapPlayers.get(Assets.selfInfo.getId()).addAction(Actions.delay(0.2f,Actions.moveBy(0,-35.0f,0.1f)));
					huase.setVisible(false);
					daxiao.setVisible(false);
					reRank.setVisible(false);
					UserActor myself = GameLogic.mapPlayers.get(Assets.selfInfo.getId());
					for(int i=0;i<myself.getCards().size();i++)
					{
						myself.getCards().get(i).addAction(Actions.delay(0.2f,Actions.moveBy(0,-35.0f,0.1f)));
					}
				}
				else
				{
					System.out.println("isMyStartGame:"+isMyStartGame);
					// When the local player did not start the game, own cards are rebuilt from the
					// message the same way as the side seats, using the bottom throw pile.
					if (!isMyStartGame)
					{
						for (int i = 0; i < putcardList.size(); i++)
						{
							putcardList.get(i).remove();
						}
						putcardList.clear();
						for (int i = 0; i < user.getCards().size(); i++)
						{
							user.getCards().get(i).hideJianJiao();
						}
						for (int i = 0; i < putcardListZhong.size(); i++)
						{
							putcardListZhong.get(i).remove();
						}
						putcardListZhong.clear();
						for (int i = 0; i < array.length(); i++)
						{
							CardObject card = new CardObject(array.getJSONArray(i).getString(1));
							myRedKuai tukuai = GameMainScreen.mapMyTuKuai.get(array.getJSONArray(i).getString(0));
							card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
							card.setScale(0.45f);
							card.showJianJiao();
							card.setName(array.getJSONArray(i).getString(1));
							card.setPosition(tukuai.getX(),tukuai.getY());
							GameMainScreen.groupIndex1.addActor(card);
							user.getCards().add(card);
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
						if (array.length() == 2)
						{
							CardObject card = new CardObject("cardBack");
							card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
							card.setScale(0.25f);
							card.setPosition(227.0f, user.getThrowCards().size() * 2 + 104);
							GameMainScreen.groupIndex1.addActor(card);
							user.getThrowCards().add(card);
						}
					}
					else
					{
						// Otherwise existing hand cards are moved into their slots. Unplaced cards
						// get a listener with offset 0, and the top slot markers are hidden.
						for (int i = 0; i < array.length(); i++)
						{
							for (int j = 0; j < putcardList.size(); j++)
							{
								if (array.getJSONArray(i).getString(1).equals(putcardList.get(j).getName()))
								{
									String pos = array.getJSONArray(i).getString(0);
									myRedKuai redKuai = GameMainScreen.mapMyTuKuai.get(pos);

									putcardList.get(j).addAction(Actions.moveTo(redKuai.getX(), redKuai.getY(), 0.15f));
									GameMainScreen.groupIndex1.addActor(redKuai);
									GameMainScreen.groupIndex1.addActor(putcardList.get(j));
									putcardList.get(j).setPutIn(true);
									putcardList.get(j).removehuidiao();
									if (Integer.parseInt(pos) >= 31 && Integer.parseInt(pos) < 36)
									{
										GameMainScreen.myThirdDunList.add(array.getJSONArray(i).getString(1));
										user.thirdDunNames.add(array.getJSONArray(i).getString(1));
									}
									else if(Integer.parseInt(pos) >= 21 && Integer.parseInt(pos) < 26)
									{
										GameMainScreen.mySecondDunList.add(array.getJSONArray(i).getString(1));
										user.secondDunNames.add(array.getJSONArray(i).getString(1));
									}
									else
									{
										GameMainScreen.myFirstDunList.add(array.getJSONArray(i).getString(1));
										user.firstDunNames.add(array.getJSONArray(i).getString(1));
									}
								}
							}
						}
						check(0);
						for (int i = 0; i < putcardList.size(); i++)
						{
							if(!putcardList.get(i).isPutIn())
							{
								GameMainScreen.setThrowCardListener(putcardList.get(i),0);
							}
						}
						for (int i = 0; i < GameMainScreen.MyTuKuaiTop.length; i++)
						{
							GameMainScreen.MyTuKuaiTop[i].setVisible(false);
						}
					}
				}
				// Runs after either own-seat path, so no pending placement survives an open.
				GameLogic.MyPutcardMap.clear();
				GameMainScreen.tiJiaoCard.clear();

			}
			// info[3] is applied to whichever seat was handled.
			int time = info.getInt(3);
			user.setOparateTime(time);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	public void timeOut()
	{
		// Ends the local player's time: clears the time flag, hides the submit button, zeroes the
		// shown time and posts the localized timeout message on the stage root.
		Assets.selfHaveTime = false;
		GameMainScreen.tiJiao.setVisible(false);
		self.setOparateTime(0);
		OFCGame.showMessage(OFCGame.myBundle.get("timeOut"), stage.getRoot());
	}

	public UserActor self;
	ImageButton daxiao,huase;

	public void playSound(Sound sound1, Sound sound2)
	{
		// MathUtils.random(0, 1) includes both ends, so each sound is chosen with equal chance.
		int random = MathUtils.random(0, 1);
		switch (random)
		{
			case 0:
				Util.playSound(sound1);
				break;
			case 1:
				Util.playSound(sound2);
				break;
		}
	}
}
