/*
 * Puts Logcat output behind one static switch, so d and e print nothing until init(true) is
 * called. Messages go through String.valueOf, so a null message is logged as "null".
 */
package com.egee.baselibrary.util;

import android.util.Log;

/**
 * Logcat output, on only when init(true) was called (debug builds).
 */
public class LogUtils {

    private static final String TAG = "LogUtils";
    /**
     * Starts out false, so nothing is logged before init runs.
     */
    private static boolean sEnabled;

    public static void init(boolean enabled) {
        sEnabled = enabled;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (sEnabled) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
