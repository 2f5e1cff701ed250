package com.umeng.analytics;

// Stand-in for the Umeng analytics SDK's configuration: nothing is collected here.
public class AnalyticsConfig {

	public static void enableEncrypt(boolean enable) {
	}
}
