/*
 * Checks MyActivityLifecycleCallbacks under Robolectric: one FRONT and one BACK Event for each
 * stay in the foreground, current() as the newest created activity, and removeAll finishing every
 * activity it tracks.
 */
package me.dranebex.lib.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyActivityLifecycleCallbacksTest {

    /**
     * The events received by the subscriber, in order.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * Registers a fresh instance on the application, and each test subscribes or not as it needs.
     */
    private static MyActivityLifecycleCallbacks register() {
        MyActivityLifecycleCallbacks callbacks = new MyActivityLifecycleCallbacks();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(callbacks);
        return callbacks;
    }

    @Test
    public void emitsFrontThenBackAndKnowsTheTopActivity() {
        MyActivityLifecycleCallbacks callbacks = register();
        callbacks.subscribe(events::add);

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // This activity is only created, never started: it becomes current() yet doesn't keep the
        // app in front, so stopping the first activity still yields BACK.
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        assertSame(second, callbacks.current());
        first.pause().stop();

        assertEquals(Arrays.asList(MyActivityLifecycleCallbacks.Event.FRONT, MyActivityLifecycleCallbacks.Event.BACK), events);
        callbacks.removeAll();
        assertTrue(first.get().isFinishing() && second.isFinishing());
        assertEquals(0, callbacks.activityCount());
    }

    @Test
    public void resumingAgainOrRotatingSendsNoMoreEvents() {
        MyActivityLifecycleCallbacks callbacks = register();
        callbacks.subscribe(events::add);

        ActivityController<Activity> only = Robolectric.buildActivity(Activity.class).setup();
        // Pausing and resuming, then recreating, all stay in the foreground and add no events;
        // only the final stop gives BACK.
        only.pause().resume();
        only.recreate();
        only.pause().stop();

        assertEquals(Arrays.asList(MyActivityLifecycleCallbacks.Event.FRONT, MyActivityLifecycleCallbacks.Event.BACK), events);
    }

    @Test
    public void queriesFollowTheActivitiesWithoutASubscriber() {
        // Registered with no subscriber, isFront still follows start and stop.
        MyActivityLifecycleCallbacks callbacks = register();

        ActivityController<Activity> only = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(callbacks.isFront());
        only.pause().stop();
        assertFalse(callbacks.isFront());
    }
}
