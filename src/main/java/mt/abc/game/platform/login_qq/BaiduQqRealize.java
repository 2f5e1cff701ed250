/*
 * Starts a QQ login through a BaiduSDK object and reports the result to the game server. The
 * constructor builds the SDK from the activity and key and registers the handler, so it must run
 * before login(). The SDK then calls the handler: on login success it sends a JSON message over
 * the game's socket client, on errors it shows toasts, and the bind-success and share-success
 * callbacks do nothing.
 */
package mt.abc.game.platform.login_qq;

import android.app.Activity;

import in.dalvino.ofc.config.Constant;
import in.dalvino.superfunopker.game.OFCGame;

import mt.abc.game.baidu.sdk.BaiduSDK;
import mt.abc.game.baidu.sdk.imp.IBaiduSDKHandler;

import org.json.JSONArray;

public class BaiduQqRealize {

    private final static String baidukey = "YOUR_BAIDU_API_KEY";
    private BaiduSDK baiduSDK;

    /**
     * Registered with the SDK in the constructor, so these callbacks fire only for the SDK
     * instance this object owns.
     */
    private IBaiduSDKHandler baiduSDKHandler = new IBaiduSDKHandler() {


        @Override
        public void bindError() {
            Constant.platformCommon.toast("绑定失败，此帐号已绑定其它账号！");
        }

        @Override
        public void bindSuccess(String userId, String password) {

        }

        @Override
        public void loginError() {
            Constant.platformCommon.toast("登录失败！");
        }

        @Override
        public void loginSuccess(String userName, String pass) {

            // The flag is set before the message is emitted.
            Constant.isTposUser = true;
            // The elements go in a fixed order, giving text such as [62,"name","ofc",0,version]
            // that is emitted as one string.
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(62);
            jsonArray.put(userName);
            jsonArray.put("ofc");
            jsonArray.put(0);
            jsonArray.put(OFCGame.getOfcGame().version);

            OFCGame.getOfcGame().sokcetIoClient.emit(jsonArray.toString());

        }

        @Override
        public void shareSuccess(String type) {

        }
    };

    public BaiduQqRealize(Activity actTarget) {
        baiduSDK = new BaiduSDK(actTarget, baidukey);
        baiduSDK.setBaiduSDKHandler(baiduSDKHandler);
    }

    public void login() {
        baiduSDK.login("qqdenglu");
    }


}
