/*
 * Stand-in for Fast Android Networking's Rx2AndroidNetworking (that library is served by no
 * registry here): one request builder for each HTTP method, building an Rx2ANRequest.
 */
package com.rx2androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Each method gives one generic ANRequest.Builder its HTTP verb, the URL and Rx2ANRequest's
 * constructor, where the library returns a separate builder class per verb.
 */
public class Rx2AndroidNetworking {

    public static ANRequest.Builder<Rx2ANRequest> get(String url) {
        return new ANRequest.Builder<>("GET", url, Rx2ANRequest::new);
    }

    public static ANRequest.Builder<Rx2ANRequest> post(String url) {
        return new ANRequest.Builder<>("POST", url, Rx2ANRequest::new);
    }

    public static ANRequest.Builder<Rx2ANRequest> put(String url) {
        return new ANRequest.Builder<>("PUT", url, Rx2ANRequest::new);
    }

    public static ANRequest.Builder<Rx2ANRequest> delete(String url) {
        return new ANRequest.Builder<>("DELETE", url, Rx2ANRequest::new);
    }

    public static ANRequest.Builder<Rx2ANRequest> patch(String url) {
        return new ANRequest.Builder<>("PATCH", url, Rx2ANRequest::new);
    }

    public static ANRequest.Builder<Rx2ANRequest> head(String url) {
        return new ANRequest.Builder<>("HEAD", url, Rx2ANRequest::new);
    }

    public static ANRequest.Builder<Rx2ANRequest> options(String url) {
        return new ANRequest.Builder<>("OPTIONS", url, Rx2ANRequest::new);
    }
}
