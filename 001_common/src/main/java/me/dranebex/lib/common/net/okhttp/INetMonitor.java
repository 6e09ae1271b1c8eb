package me.dranebex.lib.common.net.okhttp;

import okhttp3.Request;

/**
 * Receives the request with its duration and the length of its response body for performance
 * tracking.
 */
public interface INetMonitor {
    /**
     * @param request               okhttp.Request
     * @param requestCostTimeMillis 请求耗时(毫秒)
     * @param contentLength         响应体长度，未知或无响应体时为-1
     */
    void monitor(Request request, long requestCostTimeMillis, long contentLength);
}
