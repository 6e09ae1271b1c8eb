package me.dranebex.lib.common.net.okhttp;

import okhttp3.Request;

/**
 * Receives the request with its start and completion times for performance tracking.
 */
public interface INetMonitor {
    /**
     * @param request        okhttp.Request
     * @param resStartTime   请求开始时间
     * @param resCompleteime 请求结束时间
     */
    void monitor(Request request, long resStartTime, long resCompleteime);
}
