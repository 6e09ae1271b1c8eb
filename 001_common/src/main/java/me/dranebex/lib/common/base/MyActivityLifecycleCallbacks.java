package me.dranebex.lib.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedList;

/**
 * Emits Event.FRONT or Event.BACK as Integers to the last subscriber when the app changes between
 * foreground and background.
 */
public class MyActivityLifecycleCallbacks extends Observable<Integer> implements Application.ActivityLifecycleCallbacks, ActivityState {
    @Retention(RetentionPolicy.SOURCE)
    public @interface Event {

        int FRONT = 1;

        int BACK = 2;

    }

    /**
     * Holds only the latest subscriber; events arriving before subscribe are not sent.
     */
    Observer<? super Integer> observer;

    private LinkedList<Activity> createActivityLinkedList = new LinkedList<>();
    private LinkedList<Activity> resumeActivityLinkedList = new LinkedList<>();
    /**
     * Set when an activity stops only to be recreated, as on rotation, so that its new instance
     * sends no FRONT.
     */
    private boolean isRecreating;

    public void removeAll() {

        for (Activity activity : createActivityLinkedList) {

            if (activity != null && !activity.isFinishing()) {

                activity.finish();

            }

        }

        createActivityLinkedList.clear();

    }

    @Override
    public int activityCount() {

        return createActivityLinkedList.size();

    }

    @Override
    protected void subscribeActual(Observer<? super Integer> observer) {
        this.observer = observer;
    }


    @Override
    public boolean isFront() {

        return resumeActivityLinkedList.size() > 0;

    }

    @Override
    public Activity current() {

        // Tail of the list, the newest live activity, which is the top of the stack.
        return createActivityLinkedList.size() > 0 ? createActivityLinkedList.peekLast() : null;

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

        if (!resumeActivityLinkedList.contains(activity)) {
            resumeActivityLinkedList.offer(activity);

            // Checked only for a newly listed activity, so resuming the only listed activity again
            // sends nothing.
            if (resumeActivityLinkedList.size() == 1 && !isRecreating && null != observer) {
                observer.onNext(Event.FRONT);
            }
            isRecreating = false;
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

        resumeActivityLinkedList.remove(activity);
        isRecreating = activity.isChangingConfigurations();
        // Empty means no activity of the app is visible any more, which counts as the app going to
        // the background, unless the activity is only being recreated.
        if (resumeActivityLinkedList.isEmpty() && !isRecreating && null != observer) {
            observer.onNext(Event.BACK);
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
