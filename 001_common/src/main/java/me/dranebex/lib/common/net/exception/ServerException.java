/*
 * An unchecked exception that carries the error code and message a server reply reported with a
 * non-success err.
 */
package me.dranebex.lib.common.net.exception;

/**
 * 服务器返回的错误：err不为成功时的错误码和错误消息
 */
public class ServerException extends RuntimeException {
    private final int code;

    public ServerException(String msg, int code) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
