package me.dranebex.lib.common.net.fastnetworking;

import static me.dranebex.lib.common.MainLooperTestHelper.awaitOnMainLooper;
import static org.junit.Assert.assertEquals;

import io.reactivex.observers.TestObserver;

import me.dranebex.lib.common.net.exception.ApiException;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FastNetworkingMgrTest {
    private MockWebServer server;

    public static class User {
        String name;
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void getObjectGivesTheDataOrAnApiException() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"err\":0,\"data\":{\"name\":\"li\"}}"));
        server.enqueue(new MockResponse().setBody("{\"err\":7,\"err_msg\":\"no user\"}"));
        FastNetworkingMgr mgr = new FastNetworkingBuilder()
                .url(server.url("/user").toString())
                .addQueryParam("id", "3")
                .build();

        TestObserver<User> ok = awaitOnMainLooper(mgr.getObject(User.class));
        ok.assertNoErrors();
        assertEquals("li", ok.values().get(0).name);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/user?id=3", request.getPath());

        TestObserver<User> failed = awaitOnMainLooper(mgr.getObject(User.class));
        ApiException error = (ApiException) failed.errors().get(0);
        assertEquals(7, error.getCode());
        assertEquals("no user", error.getErrMsg());
    }
}
