package me.dranebex.lib.common.net.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求参数处理
 */
public interface RequestHandler {
    /**
     * To handle request before send
     *
     * @param request forwarded request
     * @param chain   okHttp interceptor chain
     * @return new request provide
     */
    Request onBeforeRequest(Request request, Interceptor.Chain chain);

    /**
     * To handle response before onReqSuccess to invoke
     *
     * @param response forwarded response
     * @param chain    okHttp interceptor chain
     * @return new response provide
     */
    Response onAfterRequest(Response response, Interceptor.Chain chain) throws IOException;
}
