/*
 * Picks the target class for one task entry by the hash code of its "name" field and passes it the
 * entry's "data" object. Most cases use TaskTargetGeneral with a fixed counter key and go straight
 * to setGeneral; the rest call a subclass's own set, which picks its counter itself. A name with
 * no matching case is only logged, and the TaskCase is then left without a state and in neither
 * list.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target;

import com.badlogic.gdx.Gdx;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.part.TaskTargetGeneral;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.part.TaskTargetLevel;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.part.TaskTargetLianxuLogin;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.part.TaskTargetPlayCounts;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.part.TaskTargetWinCounts;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.part.TaskTargetZuidalianxubetcounts;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;

import org.json.JSONException;
import org.json.JSONObject;

public class GTaskTarge {

    public static void set(TaskMgr taskMgr, JSONObject jsonObject, TaskCase taskCase) throws JSONException {
        // getString throws JSONException when "name" is missing, before any case runs.
        String name=jsonObject.getString("name");

		// dispatch on the hash code of the task name
		switch (name.hashCode()) {
			// These thirteen cases differ only in the counter key; TaskTargetGeneral.set does
			// nothing, so setGeneral is called directly with that key.
			case 939382925:
				// getJSONObject("data") throws JSONException if the entry has no "data" object,
				// which also holds for every case below.
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"mmm");
				break;
			case 990468240:
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"c");
				break;
			case 692568215:
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"nnwin");
				break;
			case -1296474771:
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"vvmldkjselk");
				break;
			case 447789847:
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"cvlfj");
				break;
			case 688216381:
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"ndingwin");
				break;
			case 98128723:
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"m1");
				break;
			case 98132567:
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"m5");
				break;
			case -1265832671:
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"cv");
				break;
			case 332765125:
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"mmjeoiwjo");
				break;
			case -269236411:
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"qq");
				break;
			case -323240674:
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"insert");
				break;
			case 677682989:
				new TaskTargetGeneral(taskMgr).setGeneral(jsonObject.getJSONObject("data"),taskCase,"feedBack");
				break;
			// From here on each case builds a dedicated subclass whose set reads its own counter
			// and may scale it before the comparison.
			case 102865796:
				new TaskTargetLevel(taskMgr).set(jsonObject.getJSONObject("data"),taskCase);
				break;
			case 894663292:
				new TaskTargetWinCounts(taskMgr).set(jsonObject.getJSONObject("data"),taskCase);
				break;
			case 698489557:
				new TaskTargetPlayCounts(taskMgr).set(jsonObject.getJSONObject("data"),taskCase);
				break;
			case 1129407034:
				new TaskTargetLianxuLogin(taskMgr).set(jsonObject.getJSONObject("data"),taskCase);
				break;

			case -354319183:
				new TaskTargetZuidalianxubetcounts(taskMgr).set(jsonObject.getJSONObject("data"),taskCase);
				break;


			// An unmatched name is logged and no row state is set.
			default:Gdx.app.log("GtaskTarge", "GTaskTarge  未找到对应的处理类.." + name);break;

        }
    }
}
