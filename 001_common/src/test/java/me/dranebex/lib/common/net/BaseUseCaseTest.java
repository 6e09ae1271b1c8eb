/*
 * Runs GetCitiesCase against a local MockWebServer and checks the list it parses, the thread it
 * delivers on and the path it requests.
 */
package me.dranebex.lib.common.net;

import static me.dranebex.lib.common.MainLooperTestHelper.awaitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import io.reactivex.observers.TestObserver;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseUseCaseTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // NetMgr holds its instance and base URL in static fields, so resetting them keeps this
        // test's server URL from reaching other tests.
        NetMgrTest.resetNetMgr();
    }

    @Test
    public void getCitiesDeliversTheListOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("[{},{}]"));
        server.start();
        // clearCache drops any Retrofit kept for an earlier base URL before the new one is
        // registered.
        NetMgr.getInstance().clearCache().registerBaseUrl(server.url("/").toString());
        final Thread[] deliveredOn = new Thread[1];

        TestObserver<List<BaseUseCase.City>> observer = awaitOnMainLooper(new BaseUseCase.GetCitiesCase().getCities()
                .doOnNext(cities -> deliveredOn[0] = Thread.currentThread()));

        observer.assertNoErrors();
        assertEquals(2, observer.values().get(0).size());
        // The list must arrive on the main looper's thread, which awaitOnMainLooper runs.
        assertSame(Looper.getMainLooper().getThread(), deliveredOn[0]);
        assertEquals("/api/china/", server.takeRequest().getPath());
    }
}
