/*
 * Reads the counter stored under "cv" and passes it unchanged to setGeneral, which compares it
 * with the JSON "value" and picks the row state.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.part;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.ATaskTarget;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskTargetLianxuLogin extends ATaskTarget {
	public TaskTargetLianxuLogin(TaskMgr taskMgr) {
		super(taskMgr);
	}

	@Override
	public void set(JSONObject jo, TaskCase taskCase) throws JSONException {


		int valCurrent = explanationIn.getVal("cv");
		super.setGeneral(jo,taskCase,valCurrent);
		
	}
}
