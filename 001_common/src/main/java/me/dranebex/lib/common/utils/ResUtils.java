/*
 * Looks up app resources by id. Strings, string arrays and dimensions come from a Resources object
 * cached from RunningContext's application context. Drawables, colors and color state lists are
 * handed to CompatUtil.
 */
package me.dranebex.lib.common.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * @描述: Resource utility
 */
public class ResUtils {
    /**
     * Read once, when the class is first used, so RunningContext must already provide the
     * application context by then.
     */
    private static Resources res = RunningContext.getAppContext().getResources();

    public static Drawable getDrawable(@DrawableRes int resID) {
        return CompatUtil.getDrawable(resID);
    }

    public static int getColor(@ColorRes int resID) {
        return CompatUtil.getColor(resID);
    }

    public static String[] getStrArray(@ArrayRes int resID) {
        return res.getStringArray(resID);
    }

    public static String getStr(@StringRes int resID) {
        return res.getString(resID);
    }

    public static int getDimen(@DimenRes int resID) {
        // Returns whole pixels. getDimensionPixelSize rounds the value and makes any nonzero
        // dimension at least one pixel.
        return res.getDimensionPixelSize(resID);
    }

    public static ColorStateList getColorStateList(@ColorRes int resID) {
        return CompatUtil.getColorStateList(resID);
    }

    /**
     * 获取Bitmap
     *
     * @param id 资源id
     * @return 解码得到的bitmap
     */
    public static Bitmap getBitmap(@DrawableRes int id) {
        // Fetches Resources from the context again instead of using the cached field.
        // BitmapFactory returns null when the resource cannot be decoded as a bitmap.
        return BitmapFactory.decodeResource(RunningContext.getAppContext().getResources(), id);
    }
}
