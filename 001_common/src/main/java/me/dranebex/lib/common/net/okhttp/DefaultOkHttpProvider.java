/*
 * Supplies the fallback OkHttp setup: fixed timeouts, retry on connection failure, no logging, and
 * null for every optional component. OkHttpHelper reads each null as "leave OkHttp's own default
 * in place".
 */
package me.dranebex.lib.common.net.okhttp;

import android.support.annotation.Nullable;

import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * IOkHttpProvider默认OkHttp参数的提供者
 */
public class DefaultOkHttpProvider implements IOkHttpProvider {
    /**
     * OkHttpHelper passes these values as milliseconds: 300 * 1000 + 1000 gives 301000 ms, just
     * over five minutes. The read timeout works out to 601000 ms.
     */
    private static final long CONNECT_TIME_OUT = 300 * 1000 + 1000; // 连接超时
    private static final long WRITE_TIME_OUT = 300 * 1000 + 1000;  // 写超时
    private static final long READ_TIME_OUT = 600 * 1000 + 1000;  // 读超时

    @Nullable
    @Override
    public List<Interceptor> interceptors() {
        return null;
    }

    @Nullable
    @Override
    public Interceptor networkInterceptor() {
        return null;
    }

    /**
     * Left empty: the default adds no HTTPS settings of its own.
     */
    @Override
    public void configHttps(OkHttpClient.Builder builder) {

    }

    @Override
    public long connectTimeout() {
        return CONNECT_TIME_OUT;
    }

    @Override
    public long readTimeout() {
        return READ_TIME_OUT;
    }

    @Override
    public long writeTimeout() {
        return WRITE_TIME_OUT;
    }

    /**
     * Returning true lets OkHttp retry a request after a failed connection attempt.
     */
    @Override
    public boolean retryOnConnectionFailure() {
        return true;
    }

    @Nullable
    @Override
    public CookieJar cookieJar() {
        return null;
    }

    @Nullable
    @Override
    public Cache cache() {
        return null;
    }

    /**
     * With false, OkHttpHelper adds no HttpLoggingInterceptor, so logger() and logLevel() are
     * never consulted.
     */
    @Override
    public boolean logEnable() {
        return false;
    }

    @Nullable
    @Override
    public HostnameVerifier hostnameVerifier() {
        return null;
    }

    @Nullable
    @Override
    public SSLSocketFactory sslSocketFactory() {
        return null;
    }

    @Nullable
    @Override
    public X509TrustManager trustManager() {
        return null;
    }

    @Nullable
    @Override
    public RequestHandler requestHandler() {
        return null;
    }
}
