/*
 * Static logging helpers that write through libGDX's Gdx.app.log, adding a leading tab and a
 * trailing newline to each message. Overloads without a tag use the fixed TAG. Overloads with an
 * isDebug flag log only when it is true. Each e method delegates to the matching info method, so
 * it logs the same way. getCaller builds a text listing of stack frames above its caller.
 */
package mt.abc.game.utils;

import com.badlogic.gdx.Gdx;

public class LogFast {

    /**
     * Integer.MAX_VALUE is the value getCaller treats as the whole stack.
     */
    public static int sMaxStackMsg = Integer.MAX_VALUE;

    private final static boolean isDebugLog = true;
    private static final String TAG = "测试 log 信息";

    public static void info(final String Tag, Object msg) {
        Gdx.app.log(Tag, "\t" + msg + "\n");
    }

    public static void info(String msg) {

        info(TAG, msg);
    }

    public static void info(final String Tag, Object msg, boolean isDebug) {
        if (isDebug)
            Gdx.app.log(Tag, "\t" + msg + "\n");
    }

    public static void info(String msg, boolean isDebug) {
        if (isDebug)
            info(TAG, msg);
    }

    public static void e(final String Tag, String msg, boolean isDebug) {
        info(Tag, msg, isDebug);
    }

    public static void e(String msg, boolean isDebug) {

        info(msg, isDebug);
    }

    public static void e(final String Tag, String msg) {
        info(Tag, msg);
    }

    public static void e(String msg) {
        info(msg);
    }

    public static String getCaller(int stackIndex) {

        // Capping the value keeps the +2 below from overflowing.
        if (stackIndex == Integer.MAX_VALUE)
            stackIndex = 100000;

        String str = "\n★Call Log★：\n";
        StackTraceElement[] st = new Throwable().getStackTrace();
        // Frame 0 is getCaller and frame 1 is its caller, so output starts at frame 2. With 10
        // frames and a request of 100000, the index becomes 100002 and is clamped to 9, printing
        // frames 2 to 9.
        stackIndex = stackIndex + 2;
        if (stackIndex >= st.length) {
            stackIndex = st.length - 1;
        }

        for (int i = 2; i <= stackIndex; ++i) {
            final StackTraceElement s = st[i];
            str += "▉" + s.getClassName() + "\t\t▉";
            str += s.getMethodName() + "\t\t▉";
            str += s.getLineNumber() + "\n";
        }
        return str;
    }


}
