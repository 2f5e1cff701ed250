/*
 * Runs Umeng's in-app update check and later forced checks for one stored activity.
 * integrationUmengUpdate stores the activity, registers a listener, runs a check with auto-popup
 * off, then turns auto-popup on and forces a second check. The listener hides the progress
 * indicator and shows either the update dialog or a status toast. forceUpdate reuses the stored
 * activity, so it depends on integrationUmengUpdate having run first; otherwise it passes null.
 */
package mt.abc.game.umeng;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import in.dalvino.ofc.config.Constant;

public class UmengUpdate {

    /**
     * Set only by integrationUmengUpdate and read by the listener and forceUpdate.
     */
    private static Activity activity;

    private UmengUpdate() {

    }


    /**
     * 友盟 在线更新
     */
    public static void integrationUmengUpdate(Activity cnt) {
        activity = cnt;

        // Auto-popup is off for this first check, so its result goes to the listener instead of a
        // built-in popup.
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {


            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                Constant.platformCommon.hideProgress();
                // Any status other than 0 to 3 only hides the progress indicator.
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                        break;
                    case 1: // has no update
                        Toast.makeText(activity, "已是最新版", Toast.LENGTH_SHORT).show();
                        break;
                    case 2: // none wifi
                        Toast.makeText(activity, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                        break;
                    case 3: // time out
                        Toast.makeText(activity, "请求超时！", Toast.LENGTH_SHORT).show();
                        break;
                }

            }


        });
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(activity);

        // Auto-popup is turned back on before the forced check; the listener registered above
        // stays set.
        UmengUpdateAgent.setUpdateAutoPopup(true);
        UmengUpdateAgent.forceUpdate(activity);
        UmengUpdateAgent.setDeltaUpdate(false); // 关闭增量更新
    }

    public static void forceUpdate() {
        UmengUpdateAgent.forceUpdate(activity);
    }
}
