/*
 * Lets a RequestHandler replace each request before it goes down the OkHttp chain and replace the
 * response on the way back. With a null handler, both pass through untouched.
 */
package me.dranebex.lib.common.net.okhttp.interceptors;

import android.support.annotation.RestrictTo;

import java.io.IOException;

import me.dranebex.lib.common.net.okhttp.RequestHandler;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class RequestHandlerInterceptor implements Interceptor {
    private RequestHandler mRequestHandler;

    public RequestHandlerInterceptor(RequestHandler requestHandler) {
        mRequestHandler = requestHandler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (this.mRequestHandler != null) {
            request = mRequestHandler.onBeforeRequest(request, chain);
        }

        // The request returned by onBeforeRequest, not the original, is the one that proceeds down
        // the chain.
        Response response = chain.proceed(request);
        if (this.mRequestHandler != null) {
            response = mRequestHandler.onAfterRequest(response, chain);
        }

        return response;
    }
}
