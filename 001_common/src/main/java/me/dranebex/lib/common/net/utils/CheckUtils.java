package me.dranebex.lib.common.net.utils;

import android.text.TextUtils;

/**
 * Argument checks for the net package; each throws with the caller's message.
 */
public class CheckUtils {

    public static void checkNotNull(Object obj, String msg) {
        if (obj == null) {
            throw new NullPointerException(msg);
        }
    }

    /**
     * Refuses null and the empty string alike.
     */
    public static void checkStringNotNull(String str, String msg) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(msg);
        }
    }
}
