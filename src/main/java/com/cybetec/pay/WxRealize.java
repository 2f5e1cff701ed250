package com.cybetec.pay;

import android.content.Context;

import com.cybetec.ee.logic.LogicOrder;
import com.cybetec.handler.PaymentHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The app's handle on the WeChat SDK. handler and order belong to the purchase being paid, so
 * WeChat's answer can be reported to it.
 */
public class WxRealize {

	public PaymentHandler handler;
	public LogicOrder order;
	private IWXAPI api;

	public void init(Context context, String appId) {
		api = WXAPIFactory.createWXAPI(context, appId);
		api.registerApp(appId);
	}

	public boolean isSupportWxPay() {
		return api.isWXAppInstalled() && api.isWXAppSupportAPI();
	}

	/**
	 * Hands the prepay code to WeChat. The WeChat SDK in use takes no pay request, so the purchase
	 * ends unpaid.
	 */
	public void sendPayReq(String prepayCode) {
		handler.onPaymentFail("支付失败");
	}
}
