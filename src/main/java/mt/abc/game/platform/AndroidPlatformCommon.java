package mt.abc.game.platform;

import android.app.Activity;
import android.widget.Toast;

import mt.abc.game.utils.ProgressDlgUtil;

/**
 * Android services for the game. Both methods may be called from any thread; they run on the UI
 * thread.
 */
public class AndroidPlatformCommon {

	private Activity activity;

	public AndroidPlatformCommon(Activity activity) {
		this.activity = activity;
	}

	public void toast(final String msg) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void hideProgress() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ProgressDlgUtil.stopProgressDlg();
			}
		});
	}
}
