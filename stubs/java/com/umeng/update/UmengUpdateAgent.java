package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

// Stand-in for the Umeng update service: every check answers the listener, on the main thread,
// as a service with no newer version would (status 1).
public class UmengUpdateAgent {

	private static UmengUpdateListener listener;

	public static void setUpdateAutoPopup(boolean autoPopup) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void showUpdateDialog(Context context, UpdateResponse updateInfo) {
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
	}

	public static void setDeltaUpdate(boolean delta) {
	}

	public static void update(Context context) {
		final UmengUpdateListener l = listener;
		if (l != null) {
			new Handler(Looper.getMainLooper()).post(() -> l.onUpdateReturned(1, null));
		}
	}

	public static void forceUpdate(Context context) {
		update(context);
	}
}
