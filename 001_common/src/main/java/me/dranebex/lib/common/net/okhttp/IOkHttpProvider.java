/*
 * Declares the settings OkHttpHelper reads to build an OkHttpClient. Implementers must supply the
 * logging switch, the three timeouts, the retry policy, the interceptors and the HTTPS hook. The
 * remaining getters default to null, which means that setting is skipped.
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
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp参数的提供者。如需自定义，参考{@link DefaultOkHttpProvider}
 */
public interface IOkHttpProvider {
    boolean logEnable(); // 是否拦截网络日志

    /**
     * 配置日志输出，如使用HttpLoggingInterceptor(logger())
     *
     * @return HttpLoggingInterceptor.Logger
     */
    default HttpLoggingInterceptor.Logger logger() {
        // Null here makes OkHttpHelper fall back to HttpLoggingInterceptor.Logger.DEFAULT.
        return null;
    }

    /**
     * 日志输出Level，{@link HttpLoggingInterceptor.Level}
     */
    default HttpLoggingInterceptor.Level logLevel() {
        return HttpLoggingInterceptor.Level.BASIC;
    }

    /**
     * OkHttpHelper reads all three timeouts as milliseconds.
     */
    long connectTimeout(); // 连接超时

    long readTimeout(); // 读超时

    long writeTimeout();  // 写超时

    boolean retryOnConnectionFailure();  // 连接失败是否重试

    /**
     * 自定义拦截器，发起网络请求前的拦截
     *
     * @return List<Interceptor>
     */
    @Nullable
    List<Interceptor> interceptors();

    /**
     * 自定义拦截器，对网络响应的拦截
     *
     * @return Interceptor
     */
    @Nullable
    Interceptor networkInterceptor();

    @Nullable
    default CookieJar cookieJar() {
        return null;
    }

    @Nullable
    default Cache cache() {
        return null;
    }

    @Nullable
    default HostnameVerifier hostnameVerifier() {
        return null;
    }

    @Nullable
    default SSLSocketFactory sslSocketFactory() {
        return null;
    }

    /**
     * OkHttpHelper applies sslSocketFactory() and trustManager() only when both are non-null;
     * either one alone is ignored.
     */
    @Nullable
    default X509TrustManager trustManager() {
        return null;
    }

    /**
     * Config https
     *
     * @param clientBuilder OkHttpClient.Builder
     */
    void configHttps(OkHttpClient.Builder clientBuilder);

    /**
     * A non-null handler is wrapped in a RequestHandlerInterceptor and added after the monitor
     * interceptor.
     */
    @Nullable
    default RequestHandler requestHandler() {
        return null;
    }


    /**
     * 网络性能监控
     *
     * @return INetMonitor
     */
    @Nullable
    default INetMonitor monitor() {
        return null;
    }
}
