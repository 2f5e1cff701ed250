/*
 * Pays for an order through WeChat. init builds the shared static WxRealize from the config's app
 * id, so it must run before buyOne, which would otherwise hit a null field. buyOne stores the
 * handler and order on that shared object and fails at once if WeChat pay is unsupported.
 * Otherwise it fetches a prepay code from the server by asynchronous GET and either passes the
 * code to WxRealize.sendPayReq or reports the failure to the handler.
 */
package com.cybetec.pay;

import android.content.Context;
import android.util.Log;

import com.cybetec.ee.logic.LogicOrder;
import com.cybetec.ee.models.Config;
import com.cybetec.handler.PaymentHandler;
import com.cybetec.handler.PaymentInitHandler;
import com.cybetec.module.Pay;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import mt.abc.game.utils.LogFast;

import org.apache.http.Header;

public class Wechat extends Pay{


	private static final String Tag = "微信支付";
	/**
	 * Static and shared, so every Wechat instance uses whichever WxRealize the latest init
	 * created.
	 */
	public static WxRealize wxRealize;

	@Override
	public void buyOne(Context context, LogicOrder logicOrder, final PaymentHandler handler) {
		super.buyOne(context, logicOrder, handler);
		// Set before any request is sent; a second buyOne overwrites the pending handler and
		// order.
		wxRealize.handler=handler;
		wxRealize.order = logicOrder;
		//先判断是否安装了微信
		if(!wxRealize.isSupportWxPay()){
			handler.onPaymentFail("支付失败：未安装微信");
		}else{
			String url = in.dalvino.superfunopker.util.ComInterFace.host("http://203.0.113.10:8080/epay/WeiXinPay?method=prepay&game=ofc&id=")+logicOrder.getServiceid()+"&username="+logicOrder.getUname();
			Log.e(Tag, "发支付请求参数：" +url);
			AsyncHttpClient client = new AsyncHttpClient();
			client.get(url, new TextHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseString) {
					JSONObject reObj = JSONObject.parseObject(responseString);
					Log.e(Tag, "请求支付码获得：" + responseString);
					// Status 1 means msg holds the prepay code; any other status turns msg into
					// the failure text.
					int status = reObj.getIntValue("status");
					String code = reObj.getString("msg");
					if(status==1){
						wxRealize.sendPayReq(code);
					}else{
						handler.onPaymentFail(code);
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					// Network or HTTP errors give a fixed message instead of the server's text.
					handler.onPaymentFail("支付失败");
				}
			});
		}
	}

	@Override
	public void init(Context context,Config config, PaymentInitHandler handler) {
		super.init(context,config, handler);
		
		wxRealize = new WxRealize();
		LogFast.info(Tag, "实现示例平台接口的微信支付配置"+"  appId  "+config.getAppid());
		wxRealize.init(context,config.getAppid());
		
	}

	
}
