/*
 * Checks that OkHttpHelper.buildOkHttpClient copies each setting of an IOkHttpProvider into the
 * OkHttpClient it builds. One test overrides every setting and records, through a shared event
 * list, what a real call to MockWebServer triggers in the logger, monitor, cookie jar and
 * interceptors. Another passes null and reads the default timeouts and the empty interceptor
 * lists, and a third checks which HTTPS settings win.
 */
package me.dranebex.lib.common.net.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OkHttpHelperTest {

    /**
     * Sets every setting of IOkHttpProvider and records what the built client does with them.
     */
    static class RecordingProvider extends DefaultOkHttpProvider {
        /**
         * Entries added by the cookie jar, logger, monitor and interceptors during the call; the
         * test checks that entries are present, not their order.
         */
        final List<String> events = new ArrayList<>();
        /**
         * A 1024-byte disk cache under target; the test only checks that the client holds this
         * same object.
         */
        final Cache cache = new Cache(new File("target/okhttp-cache"), 1024);

        @Override
        public long connectTimeout() {
            return 1500;
        }

        @Override
        public long readTimeout() {
            return 2500;
        }

        @Override
        public long writeTimeout() {
            return 3500;
        }

        @Override
        public boolean retryOnConnectionFailure() {
            return false;
        }

        @Override
        public Cache cache() {
            return cache;
        }

        @Override
        public CookieJar cookieJar() {
            // A fresh jar is returned on each call; it records the first cookie value saved and
            // offers no cookies to send.
            return new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    events.add("cookie " + cookies.get(0).value());
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    return Collections.emptyList();
                }
            };
        }

        @Override
        public boolean logEnable() {
            return true;
        }

        @Override
        public HttpLoggingInterceptor.Logger logger() {
            return message -> events.add("log");
        }

        @Override
        public INetMonitor monitor() {
            return (request, cost, flow) -> events.add("monitor " + request.url().encodedPath() + " " + flow);
        }

        @Override
        public RequestHandler requestHandler() {
            return new RequestHandler() {
                @Override
                public Request onBeforeRequest(Request request, Interceptor.Chain chain) {
                    // Before the call the handler adds X-Handled before to the request, and after
                    // the call it sets X-Handled after on the response.
                    return request.newBuilder().header("X-Handled", "before").build();
                }

                @Override
                public Response onAfterRequest(Response response, Interceptor.Chain chain) {
                    return response.newBuilder().header("X-Handled", "after").build();
                }
            };
        }

        @Override
        public List<Interceptor> interceptors() {
            return Collections.singletonList(chain -> {
                events.add("interceptor");
                return chain.proceed(chain.request());
            });
        }

        @Override
        public Interceptor networkInterceptor() {
            // Records the X-Handled value it sees, which shows whether the request handler already
            // ran before the network step.
            return chain -> {
                events.add("network " + chain.request().header("X-Handled"));
                return chain.proceed(chain.request());
            };
        }
    }

    @Test
    public void providerSettingsShapeTheClientAndItsCalls() throws Exception {
        MockWebServer server = new MockWebServer();
        // Set-Cookie sid=42 should reach the jar and be recorded as the event cookie 42.
        server.enqueue(new MockResponse().setBody("hello").addHeader("Set-Cookie", "sid=42"));
        server.start();
        RecordingProvider provider = new RecordingProvider();

        OkHttpClient client = OkHttpHelper.buildOkHttpClient(provider);
        // A synchronous call drives the whole interceptor chain before the assertions run.
        Response response = client.newCall(new Request.Builder().url(server.url("/ping")).build()).execute();
        // Closing frees the connection, and the body isn't needed.
        response.close();
        RecordedRequest request = server.takeRequest();
        server.shutdown();

        assertEquals(1500, client.connectTimeoutMillis());
        assertEquals(2500, client.readTimeoutMillis());
        assertEquals(3500, client.writeTimeoutMillis());
        assertFalse(client.retryOnConnectionFailure());
        // The client holds the exact Cache object from the provider, not a copy.
        assertSame(provider.cache, client.cache());
        assertEquals("before", request.getHeader("X-Handled"));
        assertEquals("after", response.header("X-Handled"));
        assertTrue(provider.events.contains("log"));
        // The monitor got the path /ping and a flow of 5, the same as the byte length of hello.
        assertTrue(provider.events.contains("monitor /ping 5"));
        assertTrue(provider.events.contains("interceptor"));
        // The network interceptor saw before, so the handler's change to the request runs ahead of
        // it.
        assertTrue(provider.events.contains("network before"));
        assertTrue(provider.events.contains("cookie 42"));
    }

    @Test
    public void nullProviderGivesTheDefaults() {
        OkHttpClient client = OkHttpHelper.buildOkHttpClient(null);

        // With no provider, the client gets 301000 ms for connect and write and 601000 ms for
        // read, with retry on.
        assertEquals(301000, client.connectTimeoutMillis());
        assertEquals(601000, client.readTimeoutMillis());
        assertEquals(301000, client.writeTimeoutMillis());
        assertTrue(client.retryOnConnectionFailure());
        // A null provider adds no application interceptor and no network interceptor.
        assertTrue(client.interceptors().isEmpty());
        assertTrue(client.networkInterceptors().isEmpty());
    }

    @Test
    public void httpsSettingsComeFromTheProvider() throws Exception {
        // Builds a trust manager from the platform's default trust store and a TLS socket factory
        // that uses it.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init((KeyStore) null);
        final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{trustManager}, null);
        final SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        // The two verifiers answer differently, which makes it visible which one the client ended
        // up with.
        final HostnameVerifier verifier = (hostname, session) -> true;
        final HostnameVerifier configured = (hostname, session) -> false;

        OkHttpClient withPair = OkHttpHelper.buildOkHttpClient(new DefaultOkHttpProvider() {
            @Override
            public HostnameVerifier hostnameVerifier() {
                return verifier;
            }

            @Override
            public SSLSocketFactory sslSocketFactory() {
                return socketFactory;
            }

            @Override
            public X509TrustManager trustManager() {
                return trustManager;
            }
        });
        OkHttpClient factoryAlone = OkHttpHelper.buildOkHttpClient(new DefaultOkHttpProvider() {
            @Override
            public SSLSocketFactory sslSocketFactory() {
                return socketFactory;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {
                builder.hostnameVerifier(configured);
            }
        });

        // With both a socket factory and a trust manager given, the client uses the provider's
        // factory and verifier.
        assertSame(verifier, withPair.hostnameVerifier());
        assertSame(socketFactory, withPair.sslSocketFactory());
        // A socket factory without a trust manager is not installed; configHttps runs instead, and
        // its verifier is the one the client has.
        assertNotSame(socketFactory, factoryAlone.sslSocketFactory());
        assertSame(configured, factoryAlone.hostnameVerifier());
    }
}
