/*
 * Concrete target whose set is empty; callers use the inherited setGeneral with a counter key of
 * their choice, so one class serves every simple counter task.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.part;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.ATaskTarget;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskTargetGeneral extends ATaskTarget {


	public TaskTargetGeneral(TaskMgr taskMgr) {
		super(taskMgr);
	}

	/**
	 * Empty on purpose here: calling set alone leaves the TaskCase without a state.
	 */
	@Override
	public void set(JSONObject jo, TaskCase taskCase) throws JSONException {
	}
}
