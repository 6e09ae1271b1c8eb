/*
 * Maps any Throwable from a network call to an ApiException that holds a numeric code and a
 * display message, choosing the branch by the exception's type.
 */
package me.dranebex.lib.common.net.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 将各种异常统一转成 {@link ApiException}
 */
public class ExceptionEngine {
    /**
     * These local codes, 1000 to 1002, sit outside the 100 to 599 range of HTTP statuses, so they
     * never collide with the status codes passed through below.
     */
    public static final int UNKNOWN_ERROR = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;

    /**
     * A ServerException keeps its code and message, an HTTP failure gives its status; other
     * failures get the code of their kind.
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        // ServerException is checked first and keeps the server's own code, so an err of 7 stays
        // code 7.
        if (e instanceof ServerException) {
            ex = new ApiException(e, ((ServerException) e).getCode());
            ex.setErrMsg(e.getMessage());
        } else if (e instanceof HttpException) {
            ex = new ApiException(e, ((HttpException) e).code());
            ex.setErrMsg(e.getMessage());
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ApiException(e, PARSE_ERROR);
            ex.setErrMsg("解析错误");
        } else if (e instanceof IOException) {
            ex = new ApiException(e, NETWORK_ERROR);
            ex.setErrMsg("网络错误");
        } else {
            ex = new ApiException(e, UNKNOWN_ERROR);
            ex.setErrMsg("未知错误");
        }
        return ex;
    }
}
