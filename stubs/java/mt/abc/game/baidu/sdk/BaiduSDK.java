package mt.abc.game.baidu.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import mt.abc.game.baidu.sdk.imp.IBaiduSDKHandler;

// Stand-in for the Baidu social sign-in service: every sign-in answers, on the main thread, that it failed.
public class BaiduSDK {

	private IBaiduSDKHandler handler;

	public BaiduSDK(Activity activity, String apiKey) {
	}

	public void setBaiduSDKHandler(IBaiduSDKHandler handler) {
		this.handler = handler;
	}

	public void login(String mediaType) {
		final IBaiduSDKHandler h = handler;
		new Handler(Looper.getMainLooper()).post(() -> h.loginError());
	}
}
