package com.tencent.mm.sdk.openapi;

import android.content.Context;

// Stand-in for the WeChat SDK's factory: WeChat is not installed here, so nothing registers or is supported.
public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return false;
			}

			@Override
			public boolean isWXAppInstalled() {
				return false;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return false;
			}
		};
	}
}
