/*
 * Reacts to game-room commands that arrive as JSON arrays: it updates player levels, toggles
 * disconnect markers and shows localized failure or expiry messages on the stage root. Players are
 * looked up by id in a static map shared by all instances. An inner comparator sorts card objects
 * by rank.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.logic;

import com.badlogic.gdx.scenes.scene2d.Stage;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;
import in.dalvino.superfunopker.util.Assets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class MainLogic {
	public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();
	// the stage representing the whole main screen
	private Stage stage;



	/**
	 * update the level of each user listed in the command
	 * @param cmdInfo
	 */
	public void updateUsersLevel(JSONArray cmdInfo) {
		try {
			// Element 1 of the command holds the entries, each an [id, level] pair.
			JSONArray array = cmdInfo.getJSONArray(1);
			for (int i = 0; i < array.length(); i++) {
				if (array.getJSONArray(i).length()==0) {
					continue;
				}
				String id=array.getJSONArray(i).getString(0);
				UserActor user=mapPlayers.get(id);
				user.setLevel(array.getJSONArray(i).getInt(1));
				//update the level of current player
				if(id.equals(Assets.selfInfo.getId())){
					Assets.selfInfo.setLevel(array.getJSONArray(i).getInt(1));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void faild(JSONArray cmdInfo) {
		OFCGame.showMessage(OFCGame.myBundle.get("quitFaild"), stage.getRoot());
	}

	public void zuQiOver() {
		OFCGame.showMessage(OFCGame.myBundle.get("expired"), stage.getRoot());
	}

	public void dealDisconnection(JSONArray cmdInfo) {
		try {
			String id = cmdInfo.getString(2);
			// Element 1 is a flag: 1 shows the marker for the player id in element 2, any other
			// value hides it.
			if (cmdInfo.getInt(1) == 1) {
				mapPlayers.get(id).showDisconnect();
			} else {
				mapPlayers.get(id).hideDisconnect();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	class ComparatorUser implements Comparator {//orders cards by rank, highest first, aces high

		@Override
		public int compare(Object arg0, Object arg1) {
			CardObject card1 = (CardObject) arg0;
			CardObject card2 = (CardObject) arg1;
			// Rank is the name minus its last character, so "13h" gives 13, and "1s" gives 1,
			// raised to 14 below.
			int point = Integer.parseInt(card1.getName().substring(0, card1.getName().length() - 1));
			int point2 = Integer.parseInt(card2.getName().substring(0, card2.getName().length() - 1));
			if (point == 1) {
				point += 13;
			}
			if (point2 == 1) {
				point2 += 13;
			}
			return point >= point2 ? point == point2 ? 0 : -1 : 1;

		}

	}

}
