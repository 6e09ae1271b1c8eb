package me.dranebex.lib.common.utils;

import android.content.Context;

/**
 * The application context and log-debug flag that the app hands in once, in
 * Application.onCreate; the flag reads false until then.
 */
public class RunningContext {
    private static Context sAppContext;
    private static boolean sLogDebug;

    public static void init(Context context, boolean logDebug) {
        sAppContext = context.getApplicationContext();
        sLogDebug = logDebug;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static boolean isLogDebug() {
        return sLogDebug;
    }
}
