/*
 * Reward that unlocks an expression, labelled by its name field in toString; set and give have
 * empty bodies, so nothing is read, shown in the gift cell or granted.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.gift.part;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.gift.ATaskGift;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;

import org.json.JSONObject;

/**
 * 解锁表情
 */

public class TaskGiftUnlockFace extends ATaskGift {
	private String name;

	@Override
	public void give(TaskCase table) {
	
	}

	@Override
	public String toString() {
		return "解锁表情---" + name;
	}

	@Override
	public void set(TaskMgr taskMgr, JSONObject jo, TaskCase table) {
	
	}
}
