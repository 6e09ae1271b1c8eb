/*
 * Drives real activity lifecycles under Robolectric against InewsActivityLifecycleCallbacks
 * registered on the test application, and checks the foreground events it sends, its isFront and
 * current queries, removeAll, and the splash exemption list in ActivityInfo.
 */
package me.dranebex.lib.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class InewsActivityLifecycleCallbacksTest {

    /**
     * Its simple name is what the splash test puts in the exemption list.
     */
    public static class SplashActivity extends Activity {
    }

    /**
     * Each ActivityInfo sent to the subscriber, in order; JUnit builds a new test instance for
     * each test, so the list starts empty every time.
     */
    private final List<ActivityInfo> events = new ArrayList<>();

    private InewsActivityLifecycleCallbacks register() {
        InewsActivityLifecycleCallbacks callbacks = InewsActivityLifecycleCallbacks.newInstance();
        Application application = RuntimeEnvironment.getApplication();
        application.registerActivityLifecycleCallbacks(callbacks);
        callbacks.subscribe(events::add);
        return callbacks;
    }

    @Test
    public void emitsOneEventOnEnteringAndOneOnLeavingTheForeground() {
        InewsActivityLifecycleCallbacks callbacks = register();

        // setup() takes each activity through create, start and resume, and two visible activities
        // still give a single foreground event.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, events.size());
        assertTrue(events.get(0).isFont());
        assertTrue(callbacks.isFront());

        // Only when the last started activity stops does the second event arrive, with isFont
        // false.
        first.pause().stop();
        second.pause().stop();
        assertEquals(2, events.size());
        assertFalse(events.get(1).isFont());
        assertFalse(callbacks.isFront());
    }

    @Test
    public void rotatingTheOnlyActivitySendsNoEvents() {
        register();
        ActivityController<Activity> only = Robolectric.buildActivity(Activity.class).setup();
        // Recreating the only activity must not count as leaving and re-entering the foreground,
        // so the event list stays at one.
        only.recreate();

        assertEquals(1, events.size());
        assertTrue(events.get(0).isFont());
    }

    @Test
    public void queriesFollowTheActivitiesWithoutASubscriber() {
        // There is no subscribe call here, so isFront must track the activities even with nobody
        // listening.
        InewsActivityLifecycleCallbacks callbacks = InewsActivityLifecycleCallbacks.newInstance();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(callbacks);

        ActivityController<Activity> only = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(callbacks.isFront());
        only.pause().stop();
        assertFalse(callbacks.isFront());
    }

    @Test
    public void currentIsTheNewestAndRemoveAllFinishesAll() {
        InewsActivityLifecycleCallbacks callbacks = register();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();

        assertSame(second, callbacks.current());
        assertEquals(2, callbacks.activityCount());
        // removeAll finishes every tracked activity and empties the tracked count.
        callbacks.removeAll();
        assertTrue(first.isFinishing() && second.isFinishing());
        assertEquals(0, callbacks.activityCount());
    }

    @Test
    public void splashIsNotNeededForListedClassNames() {
        // mNoSplashClassNames is static, so the finally block clears it to keep this entry from
        // reaching other tests.
        ActivityInfo.mNoSplashClassNames.add("SplashActivity");
        try {
            assertFalse(new ActivityInfo(Robolectric.buildActivity(SplashActivity.class).get()).isNeedShowSplash());
            assertTrue(new ActivityInfo(Robolectric.buildActivity(Activity.class).get()).isNeedShowSplash());
        } finally {
            ActivityInfo.mNoSplashClassNames.clear();
        }
    }
}
