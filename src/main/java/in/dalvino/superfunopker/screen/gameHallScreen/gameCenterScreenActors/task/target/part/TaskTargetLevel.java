/*
 * Compares the "level" counter with the JSON "value" after integer-dividing both by 12, then
 * applies the same three-way decision as setGeneral, so the progress label shows the divided
 * numbers.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.part;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.ATaskTarget;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskTargetLevel extends ATaskTarget {
	public TaskTargetLevel(TaskMgr taskMgr) {
		super(taskMgr);
	}

	@Override
	public void set(JSONObject jo, TaskCase taskCase) throws JSONException {

		int valCurrent = explanationIn.getVal("level");
		// Truncating division: level 35 with value 36 gives 2 and 3, so the row shows "2/3"; level
		// 36 gives 3 and becomes collectable.
		valCurrent=valCurrent/12;

		int valTotal = jo.getInt("value");
		valTotal=valTotal/12;
		// Logs the raw, undivided values for tracing.
		toLog(explanationIn.getVal("level") + "   " + jo.getInt("value"));

		if (explanationIn.isGave(taskCase.id)) {
			setCompleted(taskCase);
		} else if (valCurrent >= valTotal) {
			setCanGet(taskCase);
		} else {
			setUnCompleted(font, taskCase, valCurrent, valTotal);
		}

	}
}
