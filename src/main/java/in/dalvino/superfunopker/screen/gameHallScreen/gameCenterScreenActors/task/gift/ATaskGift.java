/*
 * Base for task rewards: a subclass reads its reward from JSON in set, shows it through setGeneral
 * using its own toString text, and performs the claim in give.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.gift;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;

import org.json.JSONException;
import org.json.JSONObject;

public abstract  class ATaskGift {
	public abstract String toString(); // 需要显示的内容...
	
	/**
	 * 根据json数据设置奖励, 并显示在任务表格上
	 */
	public abstract  void set(TaskMgr taskMgr, JSONObject jo, TaskCase table) throws JSONException;
	
	/**
	 * @param taskCase 需要被处理的任务本身
	 */
	public abstract void give(TaskCase taskCase);
	
	/**
	 * Builds a left-aligned Label in the given font and RGBA colour and places it in the TaskCase
	 * gift cell, replacing any actor that cell held; nothing in this body throws the declared
	 * JSONException.
	 */
	public  void setGeneral(BitmapFont font, float r, float g, float b, float a,
								   String s, TaskCase table) throws JSONException {
		Label addLabel = new Label(s, new Label.LabelStyle(font, new Color(r, g, b, a)));
		
		addLabel.setAlignment(Align.left);
		
		table.cellGift.setActor(addLabel);
	}
}
