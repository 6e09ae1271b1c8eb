/*
 * Exercises FastNetworkingMgr against a local MockWebServer, where replies wrap the payload as err
 * plus data: err 0 yields the parsed object or list, and any other err fails with an ApiException.
 * It also checks how builder settings reach the HTTP request, and that a blank URL or an unknown
 * method is refused when the request is built.
 */
package me.dranebex.lib.common.net.fastnetworking;

import static me.dranebex.lib.common.MainLooperTestHelper.awaitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import io.reactivex.observers.TestObserver;

import java.util.List;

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

    /**
     * Parsed from the data object by field name.
     */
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
        // Two replies are queued in order: a success with data, then err 7 with no data.
        server.enqueue(new MockResponse().setBody("{\"err\":0,\"data\":{\"name\":\"li\"}}"));
        server.enqueue(new MockResponse().setBody("{\"err\":7,\"err_msg\":\"no user\"}"));
        FastNetworkingMgr mgr = FastNetworkingMgr.defaultBuilder(server.url("/user").toString())
                .addQueryParam("id", "3")
                .build();

        TestObserver<User> ok = awaitOnMainLooper(mgr.getObject(User.class));
        ok.assertNoErrors();
        assertEquals("li", ok.values().get(0).name);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // The query param is appended to the URL's query string.
        assertEquals("/user?id=3", request.getPath());

        TestObserver<User> failed = awaitOnMainLooper(mgr.getObject(User.class));
        ApiException error = (ApiException) failed.errors().get(0);
        // The err value becomes the exception code and err_msg becomes its message.
        assertEquals(7, error.getCode());
        assertEquals("no user", error.getErrMsg());
    }

    @Test
    public void postSendsHeadersQueryAndFormBodyAndGivesAList() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"err\":0,\"data\":[{\"name\":\"a\"},{\"name\":\"b\"}]}"));
        // The base URL and the path users are joined, giving /users on the server.
        FastNetworkingMgr mgr = FastNetworkingMgr.defaultBuilder(server.url("/").toString(), "users")
                .addHeader("X-Token", "t1")
                .addQueryParam("page", "2")
                .addBodyParam("name", "li")
                .build();

        TestObserver<List<User>> observer = awaitOnMainLooper(mgr.postObjectList(User.class));

        observer.assertNoErrors();
        assertEquals("b", observer.values().get(0).get(1).name);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/users?page=2", request.getPath());
        assertEquals("t1", request.getHeader("X-Token"));
        // defaultBuilder sets this header even though the test never added it.
        assertEquals("inews_fast_networking", request.getHeader("User-Agent"));
        // Body params go out form-encoded.
        assertEquals("name=li", request.getBody().readUtf8());
    }

    @Test
    public void blankUrlAndUnknownMethodAreRefused() {
        // With no URL, the failure is thrown directly from getObject rather than delivered as an
        // Observable error.
        assertThrows(IllegalArgumentException.class, () -> FastNetworkingMgr.defaultBuilder().build().getObject(User.class));
        // 9 matches no request method the builder knows, so both the Rx2 build step and the plain
        // build step throw.
        FastNetworkingBuilder unknownMethod = new FastNetworkingBuilder().url(server.url("/").toString()).method(9);
        assertThrows(IllegalArgumentException.class, unknownMethod::buildRx2Request);
        assertThrows(IllegalArgumentException.class, unknownMethod::buildRequest);
    }
}
