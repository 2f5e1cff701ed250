/*
 * Handles three table events for a three-seat game: a hand starting, a player's filled card rows
 * being scored, and a player signalling ready. startGame shows the hand number and, when the local
 * user has sat down to join, turns every seated actor and the sit-down, stand-up and
 * exchange-table controls so that the local seat lands at shown index 0. check then uses that
 * shown index to pick a player; each of that player's row lists in GameMainScreen that has reached
 * its size (3, 5, 5) is sent to GetAddCoinsCopy, the returned value is stored on the actor, the
 * cards are laid out in a row, a "+n" flag appears when the value is positive, and the list is
 * cleared. userReady finds the actor by id in the shared static map. The position tables, font,
 * label, ready group and game are not assigned in this class and must hold values before these
 * methods run.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.logic;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.FlagActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.ReadyGroup;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.GetAddCoinsCopy;
import in.dalvino.superfunopker.util.SeatAdapter;
import in.dalvino.superfunopker.util.Task;
import in.dalvino.superfunopker.util.Timer;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class MainLogic {
	/**
	 * Static, so every instance shares one map; keyed by the player id string that userReady reads
	 * from index 1 of its message.
	 */
	public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();
	/**
	 * Walked by startGame to place each actor and by check to find the actor whose shown index
	 * matches the seat being scored.
	 */
	public List<UserActor> listPlayers = new ArrayList<UserActor>();
	/**
	 * Becomes true only in userReady, when the ready message carries the local user's own id.
	 */
	public boolean isMyStartGame = false;
	/**
	 * Screen x,y for the three sit-down buttons; startGame's switch picks which button goes to
	 * which of these slots.
	 */
	private final static float[] player0Pos = { 38, 35 };
	private final static float[] player1Pos = { 43, 205 };
	private final static float[] player2Pos = { 553, 205 };
	BitmapFont font1;
	Label handNumberL;
	/**
	 * Indexed as [shownSeat][0] for x and [shownSeat][1] for y; needs at least three rows because
	 * the seat adapter covers three seats.
	 */
	float[][] playerPos;
	float[][] clockPos;
	float[][] readyPos;
	/**
	 * Indexed by the turn offset (0 to 2) in startGame's switch rather than by a player's shown
	 * seat.
	 */
	float[][] standUpPos;
	float[][] exchangeTablePos;
	/**
	 * Set true while the seats are being turned in startGame and reset half a second later by a
	 * timer.
	 */
	public boolean isZhuanZhuozi;
	public boolean gameStart;
	/**
	 * Holds the offset that the seat adapter returned for the local user's server seat.
	 */
	int turnRound;
	private OFCGame game;
	ReadyGroup readyGroup;

	/**
	 * Marks the game as started, writes the hand number, then, only for a local user who sat down
	 * to join, moves every actor and control to its turned position.
	 */
	public void startGame(JSONArray startGameJson) {
		gameStart = true;
		try {
			// Index 1 of the start message is read as the hand number; if it is missing the stack
			// trace is printed and the label keeps its old text, but seat turning still runs.
			String handNumberString = startGameJson.getString(1);// 获取数据，手数
			handNumberL.setText("#" + handNumberString);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (GameMainScreen.isMySitJoinGame) {
			isZhuanZhuozi = true;
			// The adapter is sized for three seats and offset by the local user's server seat, so
			// that seat maps to shown seat 0; the returned offset drives the switch below.
			SeatAdapter seatAdapter = new SeatAdapter(3);
			int turn = seatAdapter.setOffsetByYourTrueSeat(Assets.selfInfo.getSevercePos());
			for (int j = 0; j < listPlayers.size(); j++) {
				UserActor actor = listPlayers.get(j);
				// The shown seat indexes all three position tables and is saved as the actor's
				// player index, which is the value check later matches against.
				int seatA = seatAdapter.getShowSeatByTrueSeat(actor.getServecePos());
				float x = playerPos[seatA][0];
				float y = playerPos[seatA][1];
				float cX = clockPos[seatA][0];
				float cY = clockPos[seatA][1];
				float zX = readyPos[seatA][0];
				float zY = readyPos[seatA][1];
				// Actor and clock slide over 0.2 seconds, while the ready marker has no duration
				// and jumps at once.
				actor.addAction(Actions.moveTo(x, y, .2f));
				actor.getClockGroup().addAction(Actions.moveTo(cX, cY, .2f));
				actor.setPlayerIndex(seatA);
				actor.getReady().addAction(Actions.moveTo(zX, zY));
			}
			// Clears the turning flag after 0.5 seconds, which is after the 0.2-second slides
			// above should have finished.
			com.badlogic.gdx.utils.Timer.schedule(new com.badlogic.gdx.utils.Timer.Task() {
				@Override
				public void run() {
					isZhuanZhuozi = false;
				}
			}, 0.5f);
			turnRound = turn;
			// Each case shifts the three sit-down buttons by one slot; for turn 1, button 0 goes
			// to (43,205), button 1 to (553,205) and button 2 to (38,35). A turn outside 0 to 2
			// moves none of these controls.
			switch (turn) {
			case 0:
				GameMainScreen.sitDownPos0.addAction(Actions.moveTo(player0Pos[0], player0Pos[1]));
				GameMainScreen.sitDownPos1.addAction(Actions.moveTo(player1Pos[0], player1Pos[1]));
				GameMainScreen.sitDownPos2.addAction(Actions.moveTo(player2Pos[0], player2Pos[1]));
				GameMainScreen.standUp.addAction(Actions.moveTo(standUpPos[0][0], standUpPos[0][1]));
				GameMainScreen.exchangeTable.addAction(Actions.moveTo(exchangeTablePos[0][0], exchangeTablePos[0][1]));
				break;
			case 1:
				GameMainScreen.sitDownPos0.addAction(Actions.moveTo(player1Pos[0], player1Pos[1]));
				GameMainScreen.sitDownPos1.addAction(Actions.moveTo(player2Pos[0], player2Pos[1]));
				GameMainScreen.sitDownPos2.addAction(Actions.moveTo(player0Pos[0], player0Pos[1]));
				GameMainScreen.standUp.addAction(Actions.moveTo(standUpPos[1][0], standUpPos[1][1]));
				GameMainScreen.exchangeTable.addAction(Actions.moveTo(exchangeTablePos[1][0], exchangeTablePos[1][1]));
				break;
			case 2:
				GameMainScreen.sitDownPos0.addAction(Actions.moveTo(player2Pos[0], player2Pos[1]));
				GameMainScreen.sitDownPos1.addAction(Actions.moveTo(player0Pos[0], player0Pos[1]));
				GameMainScreen.sitDownPos2.addAction(Actions.moveTo(player1Pos[0], player1Pos[1]));
				GameMainScreen.standUp.addAction(Actions.moveTo(standUpPos[2][0], standUpPos[2][1]));
				GameMainScreen.exchangeTable.addAction(Actions.moveTo(exchangeTablePos[2][0], exchangeTablePos[2][1]));
				break;

			}
		}
	}

	/**
	 * Scores whichever rows of the given seat are full; seat 0, 1 and 2 run the same steps with
	 * their own lists and coordinates, and a seat with no full row does nothing beyond the actor
	 * lookup.
	 */
	public void check(int playerIndex) {

		if (playerIndex == 0) {
			UserActor action = null;
			// Keeps the last actor in the list whose shown index is 0.
			for (int i = 0; i < listPlayers.size(); i++) {
				if (listPlayers.get(i).getPlayerIndex() == 0) {
					action = listPlayers.get(i);
				}
			}
			// The first row is checked at 3 cards; second and third rows are checked at 5.
			if (GameMainScreen.myFirstDunList.size() == 3) {
				// Builds a bracketed, single-quoted list such as ['A','B','C'], where the trailing
				// comma is cut off before the closing bracket.
				String requestString = "[";
				for (int i = 0; i < 3; i++) {
					requestString += "'" + GameMainScreen.myFirstDunList.get(i) + "',";
				}
				requestString = requestString.substring(0, requestString.length() - 1) + "]";
				int add_coins = 0;
				JSONArray responseJJArray = null;
				try {
					// The second argument is the row number (1, 2 or 3); from the reply, index 0
					// is read as the coin amount and index 2 as a string holding a JSON array of
					// card names in layout order.
					responseJJArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 1, requestString);
					add_coins = responseJJArray.getInt(0);
					action.setFistDun_type(add_coins);
					JSONArray dunCardArray = new JSONArray(responseJJArray.getString(2));
					// For each returned name the matching card is searched by name, and only the
					// first match moves. It waits 0.5 s, snaps to the row start in 0.1 s, then
					// after i2 * 0.1 s slides to x = 326 + 49 * i2, so the third card (i2 = 2)
					// waits 0.2 s and ends at x = 424.
					for (int i2 = 0; i2 < dunCardArray.length(); i2++) {
						for (int index = 0; index < action.getCards().size(); index++) {
							if (dunCardArray.getString(i2).equals(action.getCards().get(index).getName())) {
								action.getCards().get(index).addAction(Actions.sequence(Actions.delay(.5f),
										Actions.moveTo(326, 169, 0.1f),
										Actions.delay(i2 * 0.1f, Actions.moveTo(326 + 49 * i2, 169, 0.1f))));
								break;
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The flag is added to the shared group and also recorded in the actor's allInfo
				// list.
				if (add_coins > 0) {
					FlagActor pinkAddCoins = new FlagActor();
					pinkAddCoins.AddBlueDi1("+" + add_coins, font1);
					pinkAddCoins.setPosition(440, 170);
					GameMainScreen.groupIndex1.addActor(pinkAddCoins);
					action.allInfo.add(pinkAddCoins);
				}
				// Clearing the list keeps the same row from being sent and animated again on the
				// next check for this seat.
				GameMainScreen.myFirstDunList.clear();
			}
			if (GameMainScreen.mySecondDunList.size() == 5) {
				String requestString = "[";
				for (int i = 0; i < 5; i++) {
					requestString += "'" + GameMainScreen.mySecondDunList.get(i) + "',";
				}
				requestString = requestString.substring(0, requestString.length() - 1) + "]";
				int add_coins = 0;
				JSONArray responseJJArray = null;
				try {
					// Row 2 uses a start of (277,104) with the same 49-pixel spacing, so the fifth
					// card (i2 = 4) ends at x = 473.
					responseJJArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 2, requestString);
					add_coins = responseJJArray.getInt(0);
					action.setSecondDun_type(add_coins);
					JSONArray dunCardArray = new JSONArray(responseJJArray.getString(2));
					for (int i2 = 0; i2 < dunCardArray.length(); i2++) {
						for (int index = 0; index < action.getCards().size(); index++) {
							if (dunCardArray.getString(i2).equals(action.getCards().get(index).getName())) {
								action.getCards().get(index).addAction(Actions.sequence(Actions.delay(.5f),
										Actions.moveTo(277, 104, 0.1f),
										Actions.delay(i2 * 0.1f, Actions.moveTo(277 + 49 * i2, 104, 0.1f))));
								break;
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (add_coins > 0) {
					FlagActor pinkAddCoins = new FlagActor();
					pinkAddCoins.AddBlueDi1("+" + add_coins, font1);
					pinkAddCoins.setPosition(490, 104);
					GameMainScreen.groupIndex1.addActor(pinkAddCoins);
					action.allInfo.add(pinkAddCoins);
				}
				GameMainScreen.mySecondDunList.clear();
			}
			if (GameMainScreen.myThirdDunList.size() == 5) {
				String requestString = "[";
				for (int i = 0; i < 5; i++) {
					requestString += "'" + GameMainScreen.myThirdDunList.get(i) + "',";
				}
				requestString = requestString.substring(0, requestString.length() - 1) + "]";
				int add_coins = 0;
				JSONArray responseJJArray = null;
				try {
					// Row 3 lays out at y = 39, below row 2's y = 104.
					responseJJArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 3, requestString);
					add_coins = responseJJArray.getInt(0);
					action.setThirdDun_type(add_coins);
					JSONArray dunCardArray = new JSONArray(responseJJArray.getString(2));
					for (int i2 = 0; i2 < dunCardArray.length(); i2++) {
						for (int index = 0; index < action.getCards().size(); index++) {
							if (dunCardArray.getString(i2).equals(action.getCards().get(index).getName())) {
								// Raising each third-row card to the front draws it above sibling
								// actors while it moves.
								action.getCards().get(index).toFront();
								action.getCards().get(index).addAction(Actions.sequence(Actions.delay(.5f),
										Actions.moveTo(277, 39, 0.1f),
										Actions.delay(i2 * 0.1f, Actions.moveTo(277 + 49 * i2, 39, 0.1f))));
								break;
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (add_coins > 0) {
					FlagActor pinkAddCoins = new FlagActor();
					pinkAddCoins.AddBlueDi1("+" + add_coins, font1);
					pinkAddCoins.setPosition(490, 40);
					GameMainScreen.groupIndex1.addActor(pinkAddCoins);
					action.allInfo.add(pinkAddCoins);
				}
				GameMainScreen.myThirdDunList.clear();
			}
		}
		// Seat 1 places its rows at the upper left, first row starting at (57,408) and the others
		// at x = 8.
		if (playerIndex == 1) {
			UserActor action = null;
			for (int i = 0; i < listPlayers.size(); i++) {
				if (listPlayers.get(i).getPlayerIndex() == 1) {
					// Keeps the last actor in the list whose shown index is 1.
					action = listPlayers.get(i);
				}
			}
			if (GameMainScreen.leftFirstDunList.size() == 3) {
				String requestString = "[";
				for (int i = 0; i < 3; i++) {
					requestString += "'" + GameMainScreen.leftFirstDunList.get(i) + "',";
				}
				requestString = requestString.substring(0, requestString.length() - 1) + "]";
				int add_coins = 0;
				JSONArray responseJJArray = null;
				try {
					responseJJArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 1, requestString);
					add_coins = responseJJArray.getInt(0);
					action.setFistDun_type(add_coins);
					JSONArray dunCardArray = new JSONArray(responseJJArray.getString(2));
					for (int i2 = 0; i2 < dunCardArray.length(); i2++) {
						for (int index = 0; index < action.getCards().size(); index++) {
							if (dunCardArray.getString(i2).equals(action.getCards().get(index).getName())) {
								action.getCards().get(index).addAction(Actions.sequence(Actions.delay(.5f),
										Actions.moveTo(57, 408, 0.1f),
										Actions.delay(i2 * 0.1f, Actions.moveTo(57 + 49 * i2, 408, 0.1f))));
								break;
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (add_coins > 0) {
					FlagActor pinkAddCoins = new FlagActor();
					pinkAddCoins.AddBlueDi1("+" + add_coins, font1);
					pinkAddCoins.setPosition(172, 408);
					GameMainScreen.groupIndex1.addActor(pinkAddCoins);
					action.allInfo.add(pinkAddCoins);
				}
				GameMainScreen.leftFirstDunList.clear();
			}
			if (GameMainScreen.leftSecondDunList.size() == 5) {
				String requestString = "[";
				for (int i = 0; i < 5; i++) {
					requestString += "'" + GameMainScreen.leftSecondDunList.get(i) + "',";
				}
				requestString = requestString.substring(0, requestString.length() - 1) + "]";
				int add_coins = 0;
				JSONArray responseJJArray = null;
				try {
					responseJJArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 2, requestString);
					add_coins = responseJJArray.getInt(0);
					action.setSecondDun_type(add_coins);
					JSONArray dunCardArray = new JSONArray(responseJJArray.getString(2));
					for (int i2 = 0; i2 < dunCardArray.length(); i2++) {
						for (int index = 0; index < action.getCards().size(); index++) {
							if (dunCardArray.getString(i2).equals(action.getCards().get(index).getName())) {
								action.getCards().get(index).addAction(Actions.sequence(Actions.delay(.5f),
										Actions.moveTo(8, 343, 0.1f), Actions.delay(i2 * 0.1f, Actions.moveTo(8 + 49 * i2, 343, 0.1f))));
								break;
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (add_coins > 0) {
					FlagActor pinkAddCoins = new FlagActor();
					pinkAddCoins.AddBlueDi1("+" + add_coins, font1);
					pinkAddCoins.setPosition(222, 343);
					GameMainScreen.groupIndex1.addActor(pinkAddCoins);
					action.allInfo.add(pinkAddCoins);
				}
				GameMainScreen.leftSecondDunList.clear();
			}
			if (GameMainScreen.leftThirdDunList.size() == 5) {
				String requestString = "[";
				for (int i = 0; i < 5; i++) {
					requestString += "'" + GameMainScreen.leftThirdDunList.get(i) + "',";
				}
				requestString = requestString.substring(0, requestString.length() - 1) + "]";
				int add_coins = 0;
				JSONArray responseJJArray = null;
				try {
					responseJJArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 3, requestString);
					add_coins = responseJJArray.getInt(0);
					action.setThirdDun_type(add_coins);
					JSONArray dunCardArray = new JSONArray(responseJJArray.getString(2));
					for (int i2 = 0; i2 < dunCardArray.length(); i2++) {
						for (int index = 0; index < action.getCards().size(); index++) {
							if (dunCardArray.getString(i2).equals(action.getCards().get(index).getName())) {
								action.getCards().get(index).addAction(Actions.sequence(Actions.delay(.5f),
										Actions.moveTo(8, 278, 0.1f), Actions.delay(i2 * 0.1f, Actions.moveTo(8 + 49 * i2, 278, 0.1f))));
								break;
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (add_coins > 0) {
					FlagActor pinkAddCoins = new FlagActor();
					pinkAddCoins.AddBlueDi1("+" + add_coins, font1);
					pinkAddCoins.setPosition(222, 280);
					GameMainScreen.groupIndex1.addActor(pinkAddCoins);
					action.allInfo.add(pinkAddCoins);
				}
				GameMainScreen.leftThirdDunList.clear();
			}
		}
		// Seat 2 places its rows at the upper right, first row starting at (604,408) and the
		// others at x = 555.
		if (playerIndex == 2) {
			UserActor action = null;
			for (int i = 0; i < listPlayers.size(); i++) {
				if (listPlayers.get(i).getPlayerIndex() == 2) {
					// Keeps the last actor in the list whose shown index is 2.
					action = listPlayers.get(i);
				}
			}
			if (GameMainScreen.rightFirstDunList.size() == 3) {
				String requestString = "[";
				for (int i = 0; i < 3; i++) {
					requestString += "'" + GameMainScreen.rightFirstDunList.get(i) + "',";
				}
				requestString = requestString.substring(0, requestString.length() - 1) + "]";
				int add_coins = 0;
				JSONArray responseJJArray = null;
				try {
					responseJJArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 1, requestString);
					add_coins = responseJJArray.getInt(0);
					action.setFistDun_type(add_coins);
					JSONArray dunCardArray = new JSONArray(responseJJArray.getString(2));
					for (int i2 = 0; i2 < dunCardArray.length(); i2++) {
						for (int index = 0; index < action.getCards().size(); index++) {
							if (dunCardArray.getString(i2).equals(action.getCards().get(index).getName())) {
								action.getCards().get(index).addAction(Actions.sequence(Actions.delay(.5f),
										Actions.moveTo(604, 408, 0.1f),
										Actions.delay(i2 * 0.1f, Actions.moveTo(604 + 49 * i2, 408, 0.1f))));
								break;
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (add_coins > 0) {
					FlagActor pinkAddCoins = new FlagActor();
					pinkAddCoins.AddBlueDi1("+" + add_coins, font1);
					pinkAddCoins.setPosition(606, 410);
					GameMainScreen.groupIndex1.addActor(pinkAddCoins);
					action.allInfo.add(pinkAddCoins);
				}
				GameMainScreen.rightFirstDunList.clear();
			}
			if (GameMainScreen.rightSecondDunList.size() == 5) {
				String requestString = "[";
				for (int i = 0; i < 5; i++) {
					requestString += "'" + GameMainScreen.rightSecondDunList.get(i) + "',";
				}
				requestString = requestString.substring(0, requestString.length() - 1) + "]";
				int add_coins = 0;
				JSONArray responseJJArray = null;
				try {
					responseJJArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 2, requestString);
					add_coins = responseJJArray.getInt(0);
					action.setSecondDun_type(add_coins);
					JSONArray dunCardArray = new JSONArray(responseJJArray.getString(2));
					for (int i2 = 0; i2 < dunCardArray.length(); i2++) {
						for (int index = 0; index < action.getCards().size(); index++) {
							if (dunCardArray.getString(i2).equals(action.getCards().get(index).getName())) {
								action.getCards().get(index).addAction(Actions.sequence(Actions.delay(.5f),
										Actions.moveTo(555, 343, 0.1f), Actions.delay(i2 * 0.1f, Actions.moveTo(555 + 49 * i2, 343, 0.1f))));
								break;
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (add_coins > 0) {
					FlagActor pinkAddCoins = new FlagActor();
					pinkAddCoins.AddBlueDi1("+" + add_coins, font1);
					pinkAddCoins.setPosition(556, 343);
					GameMainScreen.groupIndex1.addActor(pinkAddCoins);
					action.allInfo.add(pinkAddCoins);
				}
				GameMainScreen.rightSecondDunList.clear();
			}
			if (GameMainScreen.rightThirdDunList.size() == 5) {
				String requestString = "[";
				for (int i = 0; i < 5; i++) {
					requestString += "'" + GameMainScreen.rightThirdDunList.get(i) + "',";
				}
				requestString = requestString.substring(0, requestString.length() - 1) + "]";
				int add_coins = 0;
				JSONArray responseJJArray = null;
				try {
					responseJJArray = GetAddCoinsCopy.getCoinsAndResetPx(null, 3, requestString);
					add_coins = responseJJArray.getInt(0);
					action.setThirdDun_type(add_coins);
					JSONArray dunCardArray = new JSONArray(responseJJArray.getString(2));
					for (int i2 = 0; i2 < dunCardArray.length(); i2++) {
						for (int index = 0; index < action.getCards().size(); index++) {
							if (dunCardArray.getString(i2).equals(action.getCards().get(index).getName())) {
								action.getCards().get(index).addAction(Actions.sequence(Actions.delay(.5f),
										Actions.moveTo(555, 278, 0.1f), Actions.delay(i2 * 0.1f, Actions.moveTo(555 + 49 * i2, 278, 0.1f))));
								break;
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (add_coins > 0) {
					FlagActor pinkAddCoins = new FlagActor();
					pinkAddCoins.AddBlueDi1("+" + add_coins, font1);
					pinkAddCoins.setPosition(556, 280);
					GameMainScreen.groupIndex1.addActor(pinkAddCoins);
					action.allInfo.add(pinkAddCoins);
				}
				GameMainScreen.rightThirdDunList.clear();
			}
		}
	}

	/**
	 * Plays the ready sound before parsing, then marks the actor named at index 1 of the message
	 * as ready.
	 */
	public void userReady(JSONArray jsonArray) {
		try {
			Util.playSound(Assets.ready);
			UserActor userActor = mapPlayers.get(jsonArray.getString(1));
			userActor.setReady(true);
			// Only for the local user are the ready group, the stand-up control and the actor's
			// arrow hidden and isMyStartGame set.
			if (userActor.getId().equals(Assets.selfInfo.getId())) {
				readyGroup.setVisible(false);
				isMyStartGame = true;
				GameMainScreen.standUp.setVisible(false);
				userActor.getJiantou().setVisible(false);
				// The exchange-table control stays visible when the room type is 5 and is hidden
				// for any other type.
				if (game.roomType != 5) {
					GameMainScreen.exchangeTable.setVisible(false);
				}
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

}
