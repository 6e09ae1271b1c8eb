/*
 * Stand-in for Fast Android Networking's Rx2ANRequest (that library is served by no registry
 * here): runs the request through OkHttp when subscribed and emits the reply as a JSONObject.
 */
package com.rx2androidnetworking;

import com.androidnetworking.common.ANRequest;

import io.reactivex.Observable;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

public class Rx2ANRequest extends ANRequest {

    Rx2ANRequest(Builder<Rx2ANRequest> builder) {
        super(builder);
    }

    /**
     * Emits the response body as a JSONObject; a status outside 2xx ends in an IOException and a
     * body that is no JSON object in a JSONException.
     */
    public Observable<JSONObject> getJSONObjectObservable() {
        return Observable.fromCallable(() -> {
            try (Response response = newCall().execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                return new JSONObject(response.body().string());
            }
        });
    }
}
