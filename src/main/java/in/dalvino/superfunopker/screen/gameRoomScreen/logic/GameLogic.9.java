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

public class GameLogic {
	public static Map<String, UserActor> mapPlayers = new HashMap<String, UserActor>();
	private Stage stage;

	public void updateUsersLevel(JSONArray cmdInfo) {
		try {
			// Element 1 holds [id, level] pairs; an empty pair is skipped.
			JSONArray array = cmdInfo.getJSONArray(1);
			for (int i = 0; i < array.length(); i++) {
				if (array.getJSONArray(i).length() == 0)
					continue;
				String id = array.getJSONArray(i).getString(0);
				UserActor user = mapPlayers.get(id);
				user.setLevel(array.getJSONArray(i).getInt(1));
				if (id.equals(Assets.selfInfo.getId())) {
					Assets.selfInfo.setLevel(array.getJSONArray(i).getInt(1));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 退出房间失败
	 * 
	 * @param cmdInfo
	 */
	public void faild(JSONArray cmdInfo) {
		OFCGame.showMessage(OFCGame.myBundle.get("quitFaild"), stage.getRoot());
	}
	/**
	 * 提示已过期
	 */
	public void zuQiOver() {
		OFCGame.showMessage(OFCGame.myBundle.get("expired"), stage.getRoot());
	}
	/**
	 * 某玩家断线处理
	 * 
	 * @param cmdInfo
	 */
	public void dealDisconnection(JSONArray cmdInfo) {
		try {
			String id = cmdInfo.getString(2);
			// A flag of 1 shows the disconnect marker; any other value hides it.
			if (cmdInfo.getInt(1) == 1) {
				mapPlayers.get(id).showDisconnect();
			} else {
				mapPlayers.get(id).hideDisconnect();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	class ComparatorUser implements Comparator<Object> {
		@Override
		public int compare(Object o1, Object o2) {
			CardObject card1 = (CardObject) o1;
			CardObject card2 = (CardObject) o2;
			// The last character of the name is dropped and the rest parsed as the rank, e.g.
			// "12x" gives 12.
			int point = Integer.parseInt(card1.getName().substring(0, card1.getName().length() - 1));
			int point2 = Integer.parseInt(card2.getName().substring(0, card2.getName().length() - 1));
			// An ace is stored as 1; raising it to 14 ranks it above the king (13).
			if (point == 1)
				point += 13;
			if (point2 == 1)
				point2 += 13;
			// Sorts in descending rank order: a higher rank gives -1 so it comes first, and equal
			// ranks give 0.
			return point >= point2 ? point == point2 ? 0 : -1 : 1;
		}
	}

}
