/*
 * Defines the chained setters a request builder offers, with the int constants for method and
 * priority grouped in source-only annotation types. Every setter returns the builder so calls can
 * chain. The default header and verb methods only return this, so an implementation that does not
 * override them drops headers and keeps its current method.
 */
package me.dranebex.lib.common.net.fastnetworking;

import android.support.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import okhttp3.OkHttpClient;

public interface INetBuilder {

    /**
     * SOURCE retention drops these annotations after compiling; they only group the int constants
     * that FastNetworkingBuilder switches on, for example Method.PATCH, which is 5.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Method {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int PATCH = 5;
        int OPTIONS = 6;
    }


    /**
     * FastNetworkingBuilder.priority maps these one-to-one onto the networking library's Priority
     * enum, and ignores any other int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Priority {
        int LOW = 0;
        int MEDIUM = 1;
        int HIGH = 2;
        int IMMEDIATE = 3;
    }

    INetBuilder method(@Method int method);

    INetBuilder url(@NonNull String url);

    INetBuilder okHttpClient(@NonNull OkHttpClient okHttpClient);

    INetBuilder userAgent(@NonNull String userAgent);

    <T> INetBuilder tag(@NonNull T tag);

    INetBuilder priority(@Priority int priority);

    // header
    default INetBuilder addHeadersMap(Map<String, String> headersMap) {
        return this;
    }

    default INetBuilder addHeader(String key, String value) {
        return this;
    }

    default <T> INetBuilder addHeader(T headerObj) {
        return this;
    }

    // query param
    INetBuilder addQueryParamMap(@NonNull Map<String, String> queryParamMap);

    INetBuilder addQueryParam(@NonNull String key, @NonNull String value);

    <T> INetBuilder addQueryParam(@NonNull T queryParamObj);

    // body param
    INetBuilder addBodyParamMap(@NonNull Map<String, String> bodyParamMap);

    INetBuilder addBodyParam(@NonNull String key, @NonNull String value);

    <T> INetBuilder addBodyParam(@NonNull T bodyParamObj);

    default INetBuilder get() {
        return this;
    }

    default INetBuilder post() {
        return this;
    }

    default INetBuilder put() {
        return this;
    }

    default INetBuilder delete() {
        return this;
    }

    default INetBuilder head() {
        return this;
    }

    default INetBuilder patch() {
        return this;
    }

    default INetBuilder options() {
        return this;
    }
}
