/*
 * Stand-in for Fast Android Networking's ANRequest (that library is served by no registry here):
 * one request's settings, as FastNetworkingBuilder sets them through Builder, turned into an OkHttp
 * call on the client given. {key} path parameters are filled into the url, the query parameters
 * appended to it, headers and User-Agent set, and for every method but GET, HEAD and OPTIONS the
 * body parameters sent as a form body.
 */
package com.androidnetworking.common;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ANRequest {
    private final String method;
    private final String url;
    private final OkHttpClient okHttpClient;
    private final Map<String, String> pathParameters;
    private final Map<String, String> queryParameters;
    private final Map<String, String> headers;
    private final Map<String, String> bodyParameters;
    private final Object tag;
    private final String userAgent;

    public ANRequest(Builder<?> builder) {
        method = builder.method;
        url = builder.url;
        okHttpClient = builder.okHttpClient;
        pathParameters = builder.pathParameters;
        queryParameters = builder.queryParameters;
        headers = builder.headers;
        bodyParameters = builder.bodyParameters;
        tag = builder.tag;
        userAgent = builder.userAgent;
    }

    protected Call newCall() {
        String filledUrl = url;
        for (Map.Entry<String, String> entry : pathParameters.entrySet()) {
            filledUrl = filledUrl.replace("{" + entry.getKey() + "}", entry.getValue());
        }
        HttpUrl.Builder urlBuilder = HttpUrl.get(filledUrl).newBuilder();
        for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build()).tag(tag);
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            requestBuilder.header(entry.getKey(), entry.getValue());
        }
        if (userAgent != null) {
            requestBuilder.header("User-Agent", userAgent);
        }
        FormBody body = null;
        if (!"GET".equals(method) && !"HEAD".equals(method) && !"OPTIONS".equals(method)) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : bodyParameters.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
            body = formBuilder.build();
        }
        // With no client set, this stub fails on null here, whereas Fast Android Networking falls
        // back to its shared OkHttp client.
        return okHttpClient.newCall(requestBuilder.method(method, body).build());
    }

    /**
     * Collects the settings; build hands them to the request type that the factory makes.
     */
    public static class Builder<R extends ANRequest> {
        private final String method;
        private final String url;
        private final Function<Builder<R>, R> factory;
        private OkHttpClient okHttpClient;
        private final Map<String, String> pathParameters = new HashMap<>();
        private final Map<String, String> queryParameters = new HashMap<>();
        private final Map<String, String> headers = new HashMap<>();
        private final Map<String, String> bodyParameters = new HashMap<>();
        private Object tag;
        private String userAgent;

        public Builder(String method, String url, Function<Builder<R>, R> factory) {
            this.method = method;
            this.url = url;
            this.factory = factory;
        }

        public Builder<R> setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder<R> addPathParameter(Map<String, String> pathParameterMap) {
            pathParameters.putAll(pathParameterMap);
            return this;
        }

        public Builder<R> addQueryParameter(Map<String, String> queryParameterMap) {
            queryParameters.putAll(queryParameterMap);
            return this;
        }

        public Builder<R> addHeaders(Map<String, String> headerMap) {
            headers.putAll(headerMap);
            return this;
        }

        public Builder<R> addBodyParameter(Map<String, String> bodyParameterMap) {
            bodyParameters.putAll(bodyParameterMap);
            return this;
        }

        public Builder<R> setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * This stub ignores the priority, unlike Fast Android Networking, which keeps it to order
         * requests on its executor.
         */
        public Builder<R> setPriority(Priority priority) {
            return this;
        }

        public Builder<R> setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public R build() {
            return factory.apply(this);
        }
    }
}
