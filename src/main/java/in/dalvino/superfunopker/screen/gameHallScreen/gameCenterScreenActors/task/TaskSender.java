/*
 * Reports a finished task to the server and hands the result back through overridable hooks:
 * sendTaskId posts username and taskId as a form body to the completeTask endpoint, and the
 * response listener then calls showReceiveMoney or sendFailed. Both hooks are empty here, so a
 * subclass decides what the user sees.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;

import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.util.ExplanationSimple;

public class TaskSender {
	public void sendTaskId(String username, int taskId) {
		Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.POST);
		request.setContent("username=" + GameCenterScreen.encodeParam(username) + "&taskId=" + taskId);
		request.setUrl(ExplanationSimple.Sever + "completeTask");
		toLog("url  " + request.getUrl() + "  向服务器post的数据   " + request.getContent());
		// libGDX runs these callbacks off the render thread, so hook overrides that touch actors
		// need Gdx.app.postRunnable.
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result = httpResponse.getResultAsString();
				toLog(result);
				// The body is either the literal false, which is only logged, or the reward
				// amount; any other text makes Integer.parseInt throw NumberFormatException inside
				// the callback.
				if (result.equals("false")) {
					toLog("这是不可能的,任务文件被修改");
				} else {
					int receiveMoney = Integer.parseInt(result);
					showReceiveMoney(receiveMoney);
					
				}
			}
			
			@Override
			public void failed(Throwable t) {
				Gdx.app.log("ss" , "失败", t);
				sendFailed(t);
			}
			
			@Override
			public void cancelled() {
			
			}
		});
	}
	
	/**
	 * 显示获得的钱  默认什么也不做
	 */
	public void showReceiveMoney(int receiveMoney) {
	}
	
	/**
	 * 发送失败  默认什么也不做
	 */
	public void sendFailed(Throwable t) {
	}
	
	private void toLog(String s) {
		Gdx.app.log("taskSender", s);
	}
}
