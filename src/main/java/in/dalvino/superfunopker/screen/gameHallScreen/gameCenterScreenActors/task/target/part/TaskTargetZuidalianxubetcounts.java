/*
 * Treats the JSON "value" as a threshold for the "erjfllfj" counter: the counter is
 * integer-divided by it and compared with a fixed total of 1. The task is therefore collectable
 * once the counter reaches value, and until then the label shows progress out of 1.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.part;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.ATaskTarget;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskTargetZuidalianxubetcounts extends ATaskTarget {
	public TaskTargetZuidalianxubetcounts(TaskMgr taskMgr) {
		super(taskMgr);
	}

	@Override
	public void set(JSONObject jo, TaskCase taskCase) throws JSONException {


		int valCurrent = explanationIn.getVal("erjfllfj");
		// Counter 7 with value 5 gives 1, so the row is collectable; counter 4 gives 0 and shows
		// "0/1"; value 0 throws ArithmeticException.
		valCurrent=valCurrent/jo.getInt("value");

		int valTotal = 1;

		// Logs the raw counter and threshold before the division result is used.
		toLog(explanationIn.getVal("erjfllfj") + "   " + jo.getInt("value"));
		if (explanationIn.isGave(taskCase.id)) {
			setCompleted(taskCase);
		} else if (valCurrent >= valTotal) {
			setCanGet(taskCase);
		} else {
			setUnCompleted(font, taskCase, valCurrent, valTotal);
		}

		
	}
}
