package mt.abc.game.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one progress dialog of the app. Call both methods on the UI thread.
 */
public class ProgressDlgUtil {

	private static ProgressDialog progressDlg;

	public static void showProgressDlg(Context context, String msg) {
		stopProgressDlg();
		progressDlg = ProgressDialog.show(context, null, msg);
	}

	public static void stopProgressDlg() {
		if (progressDlg != null) {
			progressDlg.dismiss();
			progressDlg = null;
		}
	}
}
