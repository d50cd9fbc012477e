/** Stand-in for the xUtils SDK (not the real library): log switches and an error logger over android.util.Log. */
package com.lidroid.xutils.util;

import android.util.Log;

public final class LogUtils {

    public static boolean allowD = true;
    public static boolean allowE = true;
    public static boolean allowI = true;
    public static boolean allowV = true;

    private LogUtils() {
    }

    /** Logs at error level, tagged with the calling class's simple name, when allowE is set. */
    public static void e(String msg) {
        if (!allowE) {
            return;
        }
        Log.e(callerTag(), String.valueOf(msg));
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length > 2) {
            String cls = trace[2].getClassName();
            return cls.substring(cls.lastIndexOf('.') + 1);
        }
        return "LogUtils";
    }
}
