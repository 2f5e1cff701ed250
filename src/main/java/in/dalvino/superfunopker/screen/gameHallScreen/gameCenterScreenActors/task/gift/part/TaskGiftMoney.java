/*
 * Coin reward: set reads the amount from value, shows it in a pale-yellow label and registers
 * itself as the row's gift; give later reports the task id and marks the task as paid out.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.gift.part;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.gift.ATaskGift;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskGiftMoney extends ATaskGift {
	private int sum;
	
	private TaskMgr taskMgr;
	
	@Override
	public void give(TaskCase taskCase) {
		// Reporting comes first and the gave mark second; give needs set to have run, since
		// taskMgr is only assigned there.
		taskMgr.sender.sendTaskId(taskCase.id);
		
		// 标记这个任务的奖励已领取
		TaskMgr.explanationIn.setGave(taskCase.id);
	}
	
	@Override
	public String toString() {
		return OFCGame.myBundle.format("giftcoins", sum);
	}
	
	@Override
	public void set(TaskMgr taskMgr, JSONObject jo, TaskCase table) throws JSONException {
		this.taskMgr = taskMgr;
		sum = jo.getInt("value");
		
		// toString formats sum, so value must be read before this call; 1.00/0.984/0.5/1.0 gives
		// an opaque pale yellow.
		super.setGeneral(taskMgr.font, 1.00f, 0.984f, 0.5f, 1.0f, toString(), table);
		table.taskGift = this;
	}
}
