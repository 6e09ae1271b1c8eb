/*
 * Declares the settings an implementation supplies for an OkHttp client: interceptors, HTTPS setup
 * applied to a builder, a cookie jar, connect, read and write timeouts, and logging.
 */
package me.dranebex.lib.common.net.okhttp;

import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetProvider {

    /**
     * 配置拦截器
     */
    List<Interceptor> configInterceptors();

    /**
     * 配置https
     *
     * @param builder ok的建造者对象
     */
    void configHttps(OkHttpClient.Builder builder);

    /**
     * 配置cookie
     */
    CookieJar configCookie();

    /**
     * Each timeout getter returns a count of seconds, as the Secs suffix states.
     */
    long configConnectTimeoutSecs();

    long configReadTimeoutSecs();

    long configWriteTimeoutSecs();

    boolean configLogEnable();
}
