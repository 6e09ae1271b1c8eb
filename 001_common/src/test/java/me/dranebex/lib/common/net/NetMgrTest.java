/*
 * Tests how NetMgr turns a registered base URL into API instances: the base URL requirement, one
 * cached Retrofit per URL until clearCache, and per-URL Retrofit providers with a default
 * fallback. The static NetMgr state is reset before and after each test, and every call goes to a
 * local MockWebServer. RetrofitHelper.buildRetrofit is also checked for taking a separately passed
 * OkHttp provider when the Retrofit provider returns none.
 */
package me.dranebex.lib.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import io.reactivex.Observable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.dranebex.lib.common.net.okhttp.DefaultOkHttpProvider;
import me.dranebex.lib.common.net.okhttp.INetMonitor;
import me.dranebex.lib.common.net.okhttp.IOkHttpProvider;
import me.dranebex.lib.common.net.okhttp.RequestHandler;
import me.dranebex.lib.common.net.retrofit.DefaultRetrofitProvider;
import me.dranebex.lib.common.net.retrofit.IRetrofitProvider;
import me.dranebex.lib.common.net.retrofit.RetrofitHelper;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class NetMgrTest {
    private MockWebServer server;

    public interface UserApi {
        @GET("user")
        Observable<User> user();
    }

    /**
     * Gson fills this field from the reply's JSON by field name.
     */
    public static class User {
        String name;
    }

    /**
     * A Retrofit provider whose OkHttp settings name it in a header and record each call.
     */
    static IRetrofitProvider taggingProvider(final String name, final List<Request> monitored) {
        // The request handler stamps X-Provider with the given name, so the request the server
        // records shows which provider built the client; the monitor adds every request it sees to
        // the given list.
        final IOkHttpProvider okHttpProvider = new DefaultOkHttpProvider() {
            @Override
            public RequestHandler requestHandler() {
                return new RequestHandler() {
                    @Override
                    public Request onBeforeRequest(Request request, Interceptor.Chain chain) {
                        return request.newBuilder().header("X-Provider", name).build();
                    }

                    @Override
                    public Response onAfterRequest(Response response, Interceptor.Chain chain) {
                        return response;
                    }
                };
            }

            @Override
            public INetMonitor monitor() {
                return (request, cost, flow) -> monitored.add(request);
            }
        };
        return new DefaultRetrofitProvider() {
            @Override
            public IOkHttpProvider okHttpProvider() {
                return okHttpProvider;
            }
        };
    }

    /**
     * NetMgr keeps its instance and base URL in static fields: each test starts from none.
     */
    static void resetNetMgr() throws Exception {
        // The fields are static, so Field.set takes null as its target; a renamed field makes
        // getDeclaredField throw NoSuchFieldException.
        for (String name : new String[]{"instance", "mBaseUrl"}) {
            Field field = NetMgr.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        resetNetMgr();
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        resetNetMgr();
    }

    @Test
    public void createdApiCallsTheRegisteredBaseUrl() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"li\"}"));
        // The base URL ends in a slash, so Retrofit resolves the relative path user to /v1/user.
        NetMgr.getInstance().registerBaseUrl(server.url("/v1/").toString());

        User user = NetMgr.creatApi(UserApi.class).user().blockingFirst();

        assertEquals("li", user.name);
        assertEquals("/v1/user", server.takeRequest().getPath());
    }

    @Test
    public void creatApiWithoutBaseUrlIsRefused() {
        // With no base URL registered, creatApi throws NullPointerException.
        assertThrows(NullPointerException.class, () -> NetMgr.creatApi(UserApi.class));
    }

    @Test
    public void oneRetrofitPerBaseUrlUntilClearCache() {
        NetMgr mgr = NetMgr.getInstance();
        String url = server.url("/").toString();

        // A repeated URL returns the cached Retrofit, a different URL gets its own, and clearCache
        // forces a new one for the same URL.
        assertSame(mgr.getRetrofit(url), mgr.getRetrofit(url));
        assertNotSame(mgr.getRetrofit(url), mgr.getRetrofit(server.url("/other/").toString()));
        assertNotSame(mgr.getRetrofit(url), mgr.clearCache().getRetrofit(url));
    }

    @Test
    public void registeredProviderIsUsedWithItsOkHttpSettings() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"a\"}"));
        server.enqueue(new MockResponse().setBody("{\"name\":\"b\"}"));
        String urlA = server.url("/a/").toString();
        String urlB = server.url("/b/").toString();
        List<Request> monitoredA = new ArrayList<>();
        List<Request> monitoredDefault = new ArrayList<>();
        // The provider registered without a URL serves every URL that has none of its own, while
        // urlA gets the a provider.
        NetMgr.getInstance()
                .registerProvider(taggingProvider("default", monitoredDefault))
                .registerProvider(urlA, taggingProvider("a", monitoredA));

        NetMgr.creatApi(urlA, UserApi.class).user().blockingFirst();
        NetMgr.creatApi(urlB, UserApi.class).user().blockingFirst();

        // blockingFirst finishes each call before the next one starts, so the server sees the a
        // request first and then the default one for urlB.
        assertEquals("a", server.takeRequest().getHeader("X-Provider"));
        assertEquals("default", server.takeRequest().getHeader("X-Provider"));
        // Each monitor saw exactly its own one request.
        assertEquals(1, monitoredA.size());
        assertEquals(1, monitoredDefault.size());
    }

    @Test
    public void okHttpProviderPassedBesideAProviderWithoutOneIsUsed() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"c\"}"));
        // This Retrofit provider offers no OkHttp provider, so the client must come from the third
        // argument.
        IRetrofitProvider withoutOkHttp = new DefaultRetrofitProvider() {
            @Override
            public IOkHttpProvider okHttpProvider() {
                return null;
            }
        };
        // Only the OkHttp half of this provider is used.
        IOkHttpProvider passed = taggingProvider("passed", new ArrayList<>()).okHttpProvider();

        RetrofitHelper.buildRetrofit(server.url("/").toString(), withoutOkHttp, passed).create(UserApi.class).user().blockingFirst();

        assertEquals("passed", server.takeRequest().getHeader("X-Provider"));
    }
}
