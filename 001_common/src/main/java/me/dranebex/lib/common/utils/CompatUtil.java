/*
 * Resolves drawables, colors and color lists against the application context that RunningContext
 * holds, and parses HTML with the call that suits the running API level.
 */
package me.dranebex.lib.common.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.text.Html;
import android.text.Spanned;

/**
 * Resources through RunningContext's context, and Html across API levels.
 */
public class CompatUtil {

    /**
     * RunningContext.init must have run first; before that the context is null and these calls
     * throw NullPointerException.
     */
    public static Drawable getDrawable(@DrawableRes int resID) {
        return RunningContext.getAppContext().getDrawable(resID);
    }

    public static int getColor(@ColorRes int resID) {
        return RunningContext.getAppContext().getColor(resID);
    }

    public static ColorStateList getColorStateList(@ColorRes int resID) {
        return RunningContext.getAppContext().getColorStateList(resID);
    }

    public static Spanned fromHtml(String source) {
        // From API 24 the flag form is used, and legacy mode keeps the output of the old
        // single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }
        return Html.fromHtml(source);
    }
}
