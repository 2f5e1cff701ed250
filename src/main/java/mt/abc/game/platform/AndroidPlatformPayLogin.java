package mt.abc.game.platform;

import android.app.Activity;

import com.badlogic.gdx.Gdx;
import com.cybetec.ee.logic.LogicOrder;
import com.cybetec.ee.models.Config;
import com.cybetec.handler.PaymentHandler;
import com.cybetec.handler.PaymentInitHandler;
import com.cybetec.pay.Wechat;

import in.dalvino.ofc.MainActivity;
import in.dalvino.ofc.config.Constant;

import mt.abc.game.model.Commodity;
import mt.abc.game.platform.login_qq.BaiduQqRealize;
import mt.abc.game.utils.ProgressDlgUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sign-in through QQ or WeChat, and the shop's goods and purchases.
 */
public class AndroidPlatformPayLogin {

	public enum LoginType {
		QQ, WX
	}

	private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
	private Activity activity;

	public AndroidPlatformPayLogin(Activity activity) {
		this.activity = activity;
	}

	/**
	 * QQ goes through the Baidu sign-in service, whose answer BaiduQqRealize handles. WeChat
	 * sign-in needs a request the WeChat SDK in use does not take, so it fails.
	 */
	public void login(LoginType type) {
		if (type == LoginType.QQ) {
			new BaiduQqRealize(activity).login();
		} else {
			Constant.platformCommon.toast("登录失败！");
		}
	}

	public boolean isSupportWxPay() {
		return MainActivity.getWxRealize().isSupportWxPay();
	}

	/**
	 * Reads the goods from data/shop/commodity.json into Constant.listCommodities; false when the
	 * file cannot be read.
	 */
	public boolean initPayCommodity() {
		try {
			JSONArray array = new JSONArray(Gdx.files.internal("data/shop/commodity.json").readString("UTF-8"));
			ArrayList<Commodity> list = new ArrayList<Commodity>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				list.add(new Commodity(obj.getString("_id"), obj.getString("name"), obj.getString("icon"), obj.getInt("price")));
			}
			Constant.listCommodities = list;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Buys one commodity with the WeChat pay plug-in. A progress dialog shows until the purchase
	 * fails, and the failure message is shown to the player.
	 */
	public void showPay(String commodityId, String userName) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressDlgUtil.showProgressDlg(activity, "正在支付...");
			}
		});
		Wechat wechat = new Wechat();
		wechat.init(activity, new Config(WX_APP_ID), new PaymentInitHandler() {
		});
		wechat.buyOne(activity, new LogicOrder(commodityId, userName), new PaymentHandler() {
			@Override
			public void onPaymentFail(String msg) {
				Constant.platformCommon.hideProgress();
				Constant.platformCommon.toast(msg);
			}
		});
	}
}
