/*
 * Turns an IOkHttpProvider into a configured OkHttpClient, falling back to DefaultOkHttpProvider
 * when none or null is given. Timeouts and retry are always applied, and each optional component
 * only when its getter returns non-null. Interceptors are added in a fixed order: logging,
 * monitor, request handler, then the provider's own list, with the network interceptor registered
 * separately.
 */
package me.dranebex.lib.common.net.okhttp;

import android.support.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import me.dranebex.lib.common.net.okhttp.interceptors.MonitorInterceptor;
import me.dranebex.lib.common.net.okhttp.interceptors.RequestHandlerInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpHelper {
    public static OkHttpClient buildOkHttpClient() {
        return buildOkHttpClient(new DefaultOkHttpProvider());
    }

    public static OkHttpClient buildOkHttpClient(@Nullable IOkHttpProvider provider) {
        if (provider == null) {
            provider = new DefaultOkHttpProvider();
        }
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .readTimeout(provider.readTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(provider.writeTimeout(), TimeUnit.MILLISECONDS)
                .connectTimeout(provider.connectTimeout(), TimeUnit.MILLISECONDS)
                .retryOnConnectionFailure(provider.retryOnConnectionFailure());

        // Config cookieJar
        if (provider.cookieJar() != null) {
            // Each getter is called again after its null check, so a provider should return the
            // same object on every call.
            clientBuilder.cookieJar(provider.cookieJar());
        }
        // config cache
        if (provider.cache() != null) {
            clientBuilder.cache(provider.cache());
        }
        // config https
        if (provider.hostnameVerifier() != null) {
            clientBuilder.hostnameVerifier(provider.hostnameVerifier());
        }
        // config https
        if (provider.sslSocketFactory() != null && provider.trustManager() != null) {
            clientBuilder.sslSocketFactory(provider.sslSocketFactory(), provider.trustManager());
        }
        // Runs after the verifier and socket factory are set, so the provider's hook can replace
        // them.
        provider.configHttps(clientBuilder);

        // 添加日志拦截器
        if (provider.logEnable()) {
            // Added first among the application interceptors, so it sees the request before the
            // monitor, handler and custom interceptors alter it.
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(provider.logger() != null ? provider.logger() : HttpLoggingInterceptor.Logger.DEFAULT);
            if (provider.logLevel() != null) {
                loggingInterceptor.setLevel(provider.logLevel());
            }
            clientBuilder.addInterceptor(loggingInterceptor);
        }

        // monitor
        if (provider.monitor() != null) {
            clientBuilder.addInterceptor(new MonitorInterceptor(provider.monitor()));
        }

        // 添加 RequestHandler
        if (provider.requestHandler() != null) {
            clientBuilder.addInterceptor(new RequestHandlerInterceptor(provider.requestHandler()));
        }

        // 添加自定义的拦截
        if (provider.interceptors() != null && !provider.interceptors().isEmpty()) {
            for (Interceptor interceptor : provider.interceptors()) {
                clientBuilder.addInterceptor(interceptor);
            }
        }
        // 添加自定义的网络拦截器
        if (provider.networkInterceptor() != null) {
            // Network interceptors run on each request that goes out to the network, inside
            // OkHttp's own retry and redirect handling, unlike the application interceptors above.
            clientBuilder.addNetworkInterceptor(provider.networkInterceptor());
        }

        return clientBuilder.build();
    }
}
