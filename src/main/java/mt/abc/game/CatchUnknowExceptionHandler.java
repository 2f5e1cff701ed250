package mt.abc.game;

import android.util.Log;

/**
 * Default handler for exceptions no code catches: logs them, then hands them on to the handler
 * that was the default before it.
 */
public class CatchUnknowExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CatchUnknowException", "uncaught exception in thread " + thread.getName(), ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
