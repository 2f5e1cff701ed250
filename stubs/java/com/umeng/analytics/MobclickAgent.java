package com.umeng.analytics;

import android.content.Context;

// Stand-in for the Umeng analytics SDK's session agent: nothing is collected here.
public class MobclickAgent {

	public static void onPause(Context context) {
	}
}
