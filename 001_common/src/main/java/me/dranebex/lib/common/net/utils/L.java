/*
 * Static wrappers that pass a tag and message unchanged to the matching android.util.Log method,
 * one per level from verbose to error.
 */
package me.dranebex.lib.common.net.utils;

import android.util.Log;

public class L {
    public static void v(String logTag, String logMsg) {
        Log.v(logTag, logMsg);
    }

    public static void d(String logTag, String logMsg) {
        Log.d(logTag, logMsg);
    }

    public static void i(String logTag, String logMsg) {
        Log.i(logTag, logMsg);
    }

    public static void w(String logTag, String logMsg) {
        Log.w(logTag, logMsg);
    }

    public static void e(String logTag, String logMsg) {
        Log.e(logTag, logMsg);
    }
}
