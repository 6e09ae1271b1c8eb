/*
 * Stand-in for Fast Android Networking's AndroidNetworking (that library is served by no registry
 * here): one request builder for each HTTP method, building a plain ANRequest.
 */
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    public static ANRequest.Builder<ANRequest> get(String url) {
        return new ANRequest.Builder<>("GET", url, ANRequest::new);
    }

    public static ANRequest.Builder<ANRequest> post(String url) {
        return new ANRequest.Builder<>("POST", url, ANRequest::new);
    }

    public static ANRequest.Builder<ANRequest> put(String url) {
        return new ANRequest.Builder<>("PUT", url, ANRequest::new);
    }

    public static ANRequest.Builder<ANRequest> delete(String url) {
        return new ANRequest.Builder<>("DELETE", url, ANRequest::new);
    }

    public static ANRequest.Builder<ANRequest> patch(String url) {
        return new ANRequest.Builder<>("PATCH", url, ANRequest::new);
    }

    public static ANRequest.Builder<ANRequest> head(String url) {
        return new ANRequest.Builder<>("HEAD", url, ANRequest::new);
    }

    public static ANRequest.Builder<ANRequest> options(String url) {
        return new ANRequest.Builder<>("OPTIONS", url, ANRequest::new);
    }
}
