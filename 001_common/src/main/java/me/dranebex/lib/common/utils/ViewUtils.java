/*
 * Shortcuts for common view operations that tolerate null. Despite the @NonNull annotations, each
 * setter returns quietly when the view is null, and getText returns an empty string. The text
 * setters turn their input into a CharSequence first; the HTML setters parse it through
 * CompatUtil.fromHtml. Resource ids are resolved through ResUtils or CompatUtil.
 */
package me.dranebex.lib.common.utils;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Function:<br> view工具类
 */
public class ViewUtils {
    private ViewUtils() {
    }

    /**
     * 修改view的可见性
     *
     * @param view
     * @param visibility
     * @return
     */
    public static <V extends View> V setVisibility(@NonNull V view, int visibility) {
        if (null == view) {
            return view;
        }

        // Skips the call when the visibility already matches, so repeating a request does nothing.
        // The same view is returned for chaining.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }

        return view;
    }

    /**
     * Finds the view with the given id in the {@code root} view. If not found,
     * returns {@code null}.
     *
     * @param root   The root view
     * @param resId  The resource id of the view to be found
     * @param <V>    The generic type for the view
     * @return The view with the given id, or {@code null} if not found
     */
    public static <V extends View> V findViewById(@NonNull View root, @IdRes int resId) {
        if (null == root) {
            return null;
        }
        // The cast to the caller's type is unchecked. A type mismatch shows up as
        // ClassCastException where the result is assigned, not here.
        return (V) root.findViewById(resId);
    }

    public static <T extends View> T findViewById(@NonNull Activity activity, @IdRes int resId) {
        // Unlike the View overload, this one does not check activity for null.
        return (T) activity.findViewById(resId);
    }

    public static void setText(@NonNull TextView view, String text) {
        if (null == view) {
            return;
        }
        view.setText(text);
    }

    /**
     * 设置html富文本文案(支持简单html)
     *
     * @param view
     * @param source
     */
    public static void setHtml(@NonNull TextView view, String source) {
        if (null == view) {
            return;
        }
        view.setText(CompatUtil.fromHtml(source));
    }

    /**
     * 设置html富文本文案(支持简单html)
     *
     * @param view
     * @param textResId
     */
    public static void setHtml(@NonNull TextView view, @StringRes int textResId) {
        if (null == view) {
            return;
        }
        // Resolves the string through ResUtils' cached Resources, then parses it the same way as
        // the String overload.
        view.setText(CompatUtil.fromHtml(ResUtils.getStr(textResId)));
    }

    /**
     * 设置文字
     *
     * @param charSequence 注意Spannable是CharSequence子类部分
     * @see ViewUtils#setHtml(TextView, String)
     */
    public static void setText(@NonNull TextView view, CharSequence charSequence) {
        if (null == view) {
            return;
        }
        // Passing a CharSequence keeps any spans it carries. The String overload is chosen
        // whenever the argument's static type is String.
        view.setText(charSequence);
    }

    /**
     * 设置文字
     *
     * @param view
     * @param text
     */
    public static void setText(@NonNull TextView view, int text) {
        if (null == view) {
            return;
        }
        // Converts the number to a string first so it shows as digits. TextView.setText with a
        // bare int would treat it as a string resource id.
        view.setText(String.valueOf(text));
    }

    /**
     * 设置文字
     *
     * @param view
     * @param text
     */
    public static void setText(@NonNull TextView view, double text) {
        if (null == view) {
            return;
        }
        // String.valueOf uses Java's double text form, so 2 shows as "2.0", and very large or very
        // small values use exponent notation.
        view.setText(String.valueOf(text));
    }

    /**
     * 获取文字
     *
     * @param view
     * @return
     */
    public static String getText(@NonNull TextView view) {
        if (null == view) {
            return "";
        }
        // toString drops any spans and returns only the plain characters.
        return view.getText().toString();
    }

    public static void setEnable(@NonNull View view, boolean isEnable) {
        if (null == view) {
            return;
        }
        view.setEnabled(isEnable);
    }

    public static void setImage(@NonNull ImageView view, @DrawableRes int img) {
        if (null == view) {
            return;
        }
        view.setImageResource(img);
    }

    public static void setBackground(@NonNull View view, @DrawableRes int bg) {
        if (null == view) {
            return;
        }
        // CompatUtil resolves the drawable. View.setBackground itself requires API 16 or higher.
        view.setBackground(CompatUtil.getDrawable(bg));
    }

}
