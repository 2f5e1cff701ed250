/*
 * Chooses the counter by the JSON "room" field before delegating to setGeneral; only room 1 reads
 * a counter, the key "cc".
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.part;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.ATaskTarget;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskTargetWinCounts extends ATaskTarget {
	public TaskTargetWinCounts(TaskMgr taskMgr) {
		super(taskMgr);
	}

	@Override
	public void set(JSONObject jo, TaskCase taskCase) throws JSONException {

		// Any room other than 1 keeps 0, so the row shows "0/value" unless the reward was already
		// given or value is at most 0.
		int valCurrent = 0;
		int room=jo.getInt("room");
		switch (room){
			case 1:
				valCurrent=explanationIn.getVal("cc");
				break;
		}

		super.setGeneral(jo,taskCase,valCurrent);

	}
}
