/*
 * Carries a numeric error code and an error message, with an optional cause, so that a failure can
 * be reported as one checked exception. getFullMessage joins the code and the message into a
 * single line.
 */
package me.dranebex.lib.common.net.exception;

/**
 * API异常
 */
public class ApiException extends Exception {
    int code;
    String errMsg;

    public ApiException() {
    }

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public int getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getFullMessage() {
        StringBuilder sb = new StringBuilder();
        // If a field was never set, it prints its default: code appears as 0 and errMsg as the
        // text null.
        sb.append("错误码：").append(code).append("，").append("错误消息：").append(errMsg).append("\n");
        return sb.toString();
    }
}
