/*
 * Wraps one activity in a weak reference, along with a foreground flag and its simple class name.
 * It also works out once, when built, whether the activity needs a splash by checking its simple
 * class name against the static mNoSplashClassNames list. Names added to that list later do not
 * change instances that already exist.
 */
package me.dranebex.lib.common.base;

import android.app.Activity;
import android.support.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityInfo {
    // 收集不需要闪屏的Activity
    static List<String> mNoSplashClassNames = new ArrayList<>();
    /**
     * Weak, so holding this info does not keep the activity alive; once it is collected,
     * getActivity returns null.
     */
    WeakReference<Activity> activityRef;
    boolean isFont; // 是否是前台
    boolean isNeedShowSplash;   // 是否需要显示启动图
    String activityClassName;

    public ActivityInfo(@NonNull Activity activity) {
        this(activity, false);
    }

    public ActivityInfo(@NonNull Activity activity, boolean isFont) {
        WeakReference<Activity> activityRef = new WeakReference<>(activity);

        activityClassName = activity.getClass().getSimpleName();
        this.activityRef = activityRef;
        this.isFont = isFont;
        // Computed here only; the flag is not rechecked later, even if mNoSplashClassNames
        // changes.
        this.isNeedShowSplash = handleIsNeedSplash(activityRef);
    }

    private boolean handleIsNeedSplash(@NonNull WeakReference<Activity> activityRef) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return false;
        }

        // Matching is by simple name, so two classes with the same simple name in different
        // packages are both excluded.
        if (mNoSplashClassNames.contains(activity.getClass().getSimpleName())) {
            return false;
        }

        return true;
    }

    public Activity getActivity(){
        // Returns null once the referenced activity has been collected.
        return activityRef != null && activityRef.get() != null ? activityRef.get() : null;
    }

    public boolean isFont() {
        return isFont;
    }

    public boolean isNeedShowSplash() {
        return isNeedShowSplash;
    }

    public String getActivityClassName() {
        return activityClassName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints "null" when the reference has been cleared.
        sb.append("Activity:" + (activityRef.get() != null ? activityRef.get() : "null") + "\n");
        sb.append("isFont：" + isFont + "\n");
        sb.append("isNeedShowSplash：" + isNeedShowSplash + "\n");
        return sb.toString();
    }
}
