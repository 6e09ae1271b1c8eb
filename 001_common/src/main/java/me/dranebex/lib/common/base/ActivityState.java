/*
 * Queries for whether the app is in front, how many activities are live, and which is on top.
 */
package me.dranebex.lib.common.base;

import android.app.Activity;

/**
 * activity状态，判断是否在前台、顶部Activity
 */

public interface ActivityState {

    boolean isFront();

    int activityCount();

    /**
     * 获取栈顶的activity
     */
    Activity current();
}
