/*
 * Picks the reward class for a task from the gift object's name field and passes that object's
 * data member on to the chosen class's set.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.gift;

import com.badlogic.gdx.Gdx;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.gift.part.TaskGiftMoney;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;

import org.json.JSONException;
import org.json.JSONObject;

public class GTaskGift {
	/**
	 * 根据传入的JSONObject决定, 需要把这个任务在数据层转换成什么样的对象  ->然后set设置table表格, 以决定其显示...
	 */
	public static void set(TaskMgr taskMgr, JSONObject jo, TaskCase table) throws JSONException {
		// 根据name决定TaskGift的真实扩展对象
		String name = jo.getString("name");
		// Only money is handled; any other name is logged and this code assigns no taskGift and no
		// gift label. A missing name, or for money a missing data key, throws JSONException back
		// to initRedTask.
		if (name.equals("money")) {
			new TaskGiftMoney().set(taskMgr, jo.getJSONObject("data"), table);
		}  else {
			Gdx.app.log("GTaskGift" , "GTaskGift  未找到对应的处理类.." + name);
		}
		
	}
	
}
