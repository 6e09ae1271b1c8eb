package me.dranebex.lib.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.LinkedList;

/**
 * Acts as its own Observable: the last subscriber receives an ActivityInfo when the app enters the
 * foreground (isFont true) and when it leaves it (false).
 */
public class InewsActivityLifecycleCallbacks extends Observable<ActivityInfo> implements Application.ActivityLifecycleCallbacks, ActivityState {

    private Observer<? super ActivityInfo> observer;
    private LinkedList<Activity> createActivityLinkedList = new LinkedList<>();
    private LinkedList<Activity> resumeActivityLinkedList = new LinkedList<>();

    private boolean isAppOnForeground; // 是否在前台

    public static InewsActivityLifecycleCallbacks newInstance() {
        return new InewsActivityLifecycleCallbacks();
    }

    /**
     * Finishes every tracked activity not already finishing, then forgets them all without waiting
     * for onActivityDestroyed.
     */
    public void removeAll() {
        for (Activity activity : createActivityLinkedList) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        createActivityLinkedList.clear();
    }

    @Override
    public boolean isFront() {
        // Both conditions are needed, since the flag is set only after the first resumed activity
        // has been reported.
        return resumeActivityLinkedList.size() > 0 && isAppOnForeground;
    }

    @Override
    public Activity current() {
        // peekLast() returns the tail of the list, the newest created activity still alive.
        return createActivityLinkedList.size() > 0 ? createActivityLinkedList.peekLast() : null;
    }

    @Override
    public int activityCount() {
        return createActivityLinkedList.size();
    }

    @Override
    protected void subscribeActual(Observer<? super ActivityInfo> observer) {
        // Only one observer is kept; a second subscribe replaces the first. Lifecycle events
        // before any subscribe are not sent, while the queries still follow them.
        this.observer = observer;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createActivityLinkedList.offer(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The contains check skips re-resumes of the same activity, so returning to an activity
        // already in the list sends no event.
        if (!resumeActivityLinkedList.contains(activity)) {
            resumeActivityLinkedList.offer(activity);

            // The flag ensures one foreground event per background-to-foreground change, however
            // many activities resume.
            if (!resumeActivityLinkedList.isEmpty() && !isAppOnForeground) {
                ActivityInfo activityInfo = new ActivityInfo(activity, true);
                if (null != observer) {
                    observer.onNext(activityInfo);
                }
                isAppOnForeground = true;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Stopped rather than paused is used, so moving between two activities of this app keeps
        // the list non-empty and sends no background event. An activity stopped only to be
        // recreated, as on rotation, leaves the app in the foreground.
        resumeActivityLinkedList.remove(activity);
        if (resumeActivityLinkedList.isEmpty() && !activity.isChangingConfigurations()) {
            isAppOnForeground = false;
            ActivityInfo activityInfo = new ActivityInfo(activity, false);
            if (null != observer) {
                observer.onNext(activityInfo);
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createActivityLinkedList.remove(activity);
    }


}
