/*
 * Keeps per-key integer task counters in the libGDX preferences file named by taskDataFileName,
 * and an in-memory set of reward ids marked as given. put, add and sub each write one counter and
 * flush at once; add first asks FilterAddVal whether the key is still under its cap.
 * initCompleteTasksFromServer refills the reward set from the server and reports the outcome
 * through ScreenTaskTest's static flags.
 */
package in.dalvino.superfunopker.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;

import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ScreenTaskTest;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.enumInitTaskState;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.gift.ATaskGift;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class ExplanationSimple extends AExplanationIn {

	/**
	 * Base address for server calls; initCompleteTasksFromServer appends "getCompleteTasks" to it.
	 * As a public static non-final field, a change made anywhere applies to later requests.
	 */
	public static String  Sever=ComInterFace.newcomIntefaceUrl;

	public static String taskDataFileName="taskData";
	FilterAddVal filterAddVal=new FilterAddVal();
	/**
	 * Opened once per instance; every counter read and write below goes through this one handle.
	 */
	Preferences preVal=Gdx.app.getPreferences(taskDataFileName);

	//任务奖励setGave
	Set<Integer> set=new HashSet<Integer>();

	@Override
	public int getVal(String key) {
		// A key never written reads as 0.
		int t = preVal.getInteger(key, 0);

		return t;
	}

	@Override
	public ATaskGift get(String id) {
		return null;
	}

	@Override
	public boolean isGave(int id) {

		Gdx.app.log("id", id + "++++");
		// Only the in-memory set is consulted, so until the server load has filled it this is
		// false for every id.
		return set.contains(id);
	}

	@Override
	public boolean setGave(int id) {
		// A duplicate id is ignored; the set holds each id once.
		if (!set.contains(id)) {
			set.add(id);
		}
		return false;
	}

	@Override
	public Map<String, String> getMapTaskAll(){
		// Reads a separate preferences file, "task", not the counter file; the cast is unchecked,
		// so a non-string value shows up only when a caller reads it as a String.
		Preferences preTaskAll=Gdx.app.getPreferences("task");
		Map<String, ?> map=preTaskAll.get();
		return (Map<String, String>) map;
	}

	@Override
	public void put(String key, int val) {
		preVal.putInteger(key, val);
		flush();
	}

	@Override
	public void add(String key, int add) {
		// When the cap is reached the counter stays unchanged, yet flush still runs.
		if (filterAddVal.canAdd(key)) {
			int tval = preVal.getInteger(key, 0);
			tval += add;
			preVal.putInteger(key, tval);
		}
		flush();
	}

	@Override
	public void sub(String key,int sub) {
		// There is no lower bound: subtracting more than the stored value leaves a negative count.
		int tval = preVal.getInteger(key, 0);
		tval -= sub;
		preVal.putInteger(key, tval);
		flush();
	}

	@Override
	public void flush() {
		preVal.flush();

	}

	@Override
	public void initCompleteTasksFromServer(String username){

		Net.HttpRequest hr=new Net.HttpRequest(Net.HttpMethods.POST);
		// The body is "username=<name>", with the name URL-encoded.
		hr.setContent("username="+GameCenterScreen.encodeParam(username));
		hr.setUrl(Sever+"getCompleteTasks");
		toLog("url  "+hr.getUrl() + "  向服务器post的数据   " + hr.getContent());
		Gdx.net.sendHttpRequest(hr, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				toLog("从服务器或取的任务完成信息:   "+result);
				try {
					JSONArray ja=new JSONArray(result);
					// An empty array leaves the previous set untouched; a non-empty one replaces
					// it entirely, e.g. [3,7] leaves exactly {3,7}.
					if(ja.length()!=0){
						set.clear();
						for (int i = 0, n = ja.length(); i < n; i++) {
							int compleId=ja.getInt(i);
							set.add(compleId);
						}
					}
					// These flags are set only after parsing succeeds; a JSONException skips them,
					// as does cancelled, leaving the earlier state in place.
					ScreenTaskTest.isInitTaskData = true;
					ScreenTaskTest.initTaskState = enumInitTaskState.com;
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(Throwable t) {
				Gdx.app.log("ss","失败");
				// A network failure still marks loading as finished, with state failed.
				ScreenTaskTest.isInitTaskData = true;
				ScreenTaskTest.initTaskState = enumInitTaskState.failed;
			}

			@Override
			public void cancelled() {
			}
		});
	}

	private void toLog(String msg) {
		Gdx.app.log("explanationSimple", msg);
	}
}
