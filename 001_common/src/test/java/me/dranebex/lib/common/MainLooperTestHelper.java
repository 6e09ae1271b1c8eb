package me.dranebex.lib.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/**
 * Subscribes and runs the main looper until the Observable ends, as an app's main thread would.
 */
public final class MainLooperTestHelper {

    public static <T> TestObserver<T> awaitOnMainLooper(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        for (int i = 0; i < 500 && observer.completions() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the Observable did not end", observer.completions() + observer.errorCount() > 0);
        return observer;
    }
}
