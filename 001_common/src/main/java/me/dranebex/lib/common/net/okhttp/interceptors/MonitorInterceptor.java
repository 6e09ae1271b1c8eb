/*
 * Times each request through the rest of the OkHttp chain. It reports the request, the elapsed
 * milliseconds and the response body's declared length to the INetMonitor given at construction,
 * then returns the response unchanged.
 */
package me.dranebex.lib.common.net.okhttp.interceptors;

import android.support.annotation.RestrictTo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import me.dranebex.lib.common.net.okhttp.INetMonitor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class MonitorInterceptor implements Interceptor {
    INetMonitor mINetMonitor;

    public MonitorInterceptor(INetMonitor netMonitor) {
        mINetMonitor = netMonitor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        long startRequestTimeNanos = System.nanoTime();
        Request request = chain.request();
        Response response = chain.proceed(request);
        long requestCostTimeMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startRequestTimeNanos);
        // Stays -1 when there is no body; contentLength can itself return -1 when the length is
        // unknown.
        long flow = -1;
        ResponseBody body = response.body();
        if(body!=null){
            flow = body.contentLength();
        }
        if(mINetMonitor!=null){
            mINetMonitor.monitor(request, requestCostTimeMillis, flow);
        }
        return response;
    }
}
