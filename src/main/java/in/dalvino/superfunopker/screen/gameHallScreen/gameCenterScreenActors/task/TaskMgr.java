/*
 * Builds the task panel's data: the constructor bakes fonts holding every glyph the panel may
 * show, then initRedTask reads each task's JSON string from the shared explanationIn map and fills
 * one TaskCase with its id, title, detail, reward and target. Reward and target parsing go to
 * GTaskGift and GTaskTarge, which get this manager so they can reach its fonts and sender.
 * explanationIn is static and must be assigned before initRedTask runs, or the map lookup throws.
 * getListUnCompletedSort reorders the unfinished list in place on every call.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.gift.GTaskGift;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target.GTaskTarge;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;
import in.dalvino.superfunopker.util.AExplanationIn;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskMgr implements Disposable { // 管理实际任务的类
	
	public List<TaskCase> listCompleted;
	public List<TaskCase> listUnCompleted;
	
	public ITaskSender sender;
	Assets assets;
	
//	字体
	public BitmapFont font;
	/**
	 * Static, so each new TaskMgr replaces these fonts for all users of the class, and dispose on
	 * any instance releases them.
	 */
	public static BitmapFont  fontTarget, fontCompleted;
	public static  AExplanationIn explanationIn;
	
	public TaskMgr(ITaskSender sender) {
		this.sender = sender;
		assets = Assets.getAssets();
		
		// 字体需要包含任务界面上可能出现的所有字符
		initFont(OFCGame.myBundle.get("playPineapple") + OFCGame.myBundle.get("shilian")
				+ OFCGame.myBundle.get("helpGift")  + OFCGame.myBundle.get("fankuiTokefu")
				+ OFCGame.myBundle.format("getMoons", 1) + OFCGame.myBundle.get("levelGift") + OFCGame.myBundle.get("levelGift")
				+ OFCGame.myBundle.format("getMoons", 2) + OFCGame.myBundle.get("buyOneGoods") + OFCGame.myBundle.get("buyGift")
				+ "y Bugabcdefghijklmnopqrst"
				+ "连续在新手帮助中给在线客服'"
				+ "获得第" + "在线奖励" + "等级训练" + 1 + "帮助个月亮" +"购买商城的任意一个商品以单牌赢" + 1 + "次" + "对子跟注" + 10 + "轮"
				+ "绑定帐号QQ" + "分享到空间" + "加入官方QQ群" + "领取" + 5 + "分钟在线奖励"
				+ "反馈" + 1 + "条意见" + "领取" + "分钟在线"
				+ "时大众场试练玩局精英场竞技牛牛牛丁成长任务奖jdjd" + "fgjs" + "励" + ": "
				+ "0123456789"
				+ "金币在普通场赢"
				+ "完成度/阂刌丄厏"
				+ "xcm"
		
				, "/完成度0123456789: 阂刌丄厏");
		
		
		listCompleted = new ArrayList<>();
		listUnCompleted = new ArrayList<>();
	}
	
	public void initRedTask() {  // 根据全部任务数据创建任务表格
		Map<String, String> map = explanationIn.getMapTaskAll(); // 都字符串的json任务对象..
		JSONObject jo;
		TaskCase taskCase;
		
		for(Map.Entry<String , String> entry : map.entrySet()) {
			String taskStr = entry.getValue();
			// A malformed string or a missing id, title, detail, gift or target key throws
			// JSONException; the trace is printed and the loop moves on, so one bad entry does not
			// stop the others.
			try {
				Gdx.app.log("taskMgr" , taskStr);
				jo = new JSONObject(taskStr);
				taskCase = new TaskCase();// 任务表格
				set(jo , taskCase); // 在表格上设置任务id, 和显示数据
				GTaskGift.set(this, jo.getJSONObject("gift") , taskCase); // 奖励
				GTaskTarge.set(this, jo.getJSONObject("target") , taskCase); // 任务目标
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	
	public void addEvent(int id, int num) {
	}
	
	private void sort() {  // 把可领取的任务移到列表前面
		int i = 0, j = 0, n;
		TaskCase taskCase;
		n = listUnCompleted.size();
		for (; i < n; i++) {
			taskCase = listUnCompleted.get(i);
			if (taskCase.taskState == 2) {
				// List.set returns the element it replaced, so these two calls swap slots i and j,
				// and j counts claimable tasks already moved. Example with states [0,2,1,2]: i=1
				// swaps slots 0 and 1 giving [2,0,1,2], i=3 swaps slots 1 and 3 giving [2,2,1,0].
				// Claimable tasks keep their order; the others may not.
				TaskCase dang = listUnCompleted.set(j, taskCase); // 原先在j上的任务
				listUnCompleted.set(i, dang);
				j ++;
			}
		}
	}
	
//	统一的排序方式
	public List<TaskCase> getListCompletedSort() {
		return listCompleted;
	}
	
	public List<TaskCase> getListUnCompletedSort() {
		sort();
		return listUnCompleted;
	}
	
	/**
	 * 设置table上的任务信息
	 * id  title detail由JSONObject设置
	 * @throws JSONException
	 */
	private void set(JSONObject jo, TaskCase table) throws JSONException {
		table.id  = jo.getInt("id");
		// Both use the instance font, so initFont must have run first, which the constructor
		// ensures.
		table.setTitle(jo.getString("title"), font)
			 .setDetail(jo.getString("detail"), font);
	}
	
	@Override
	public void dispose() {
		font.dispose();
		fontTarget.dispose();
		fontCompleted.dispose();
	}
	
	private void initFont(String s, String t) {  // 按需要显示的字符生成字体
		// Formatting giftcoins with 1234567890 puts all ten digits and the reward wording into the
		// glyph set, so any coin amount from TaskGiftMoney can render.
		font = in.dalvino.superfunopker.util.Assets.getFontByString(OFCGame.myBundle.format("giftcoins", 1234567890) + s, 20);
		fontTarget = in.dalvino.superfunopker.util.Assets.getFontByString(OFCGame.myBundle.get("couldReceive") + OFCGame.myBundle.get("Completed") + t, 20);
		// Same glyphs as fontTarget except the couldReceive text, at size 16 instead of 20.
		fontCompleted = in.dalvino.superfunopker.util.Assets.getFontByString(OFCGame.myBundle.get("Completed") + t, 16);
	}
	
}
