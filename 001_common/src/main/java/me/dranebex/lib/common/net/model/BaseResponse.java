/*
 * Holds a decoded server reply: an error code, an error message, a payload length and info string,
 * and a typed payload. Instances are built only through Builder, whose values are copied once into
 * the response. A response counts as successful only when the code is 0 and the payload is
 * non-null.
 */
package me.dranebex.lib.common.net.model;

import android.support.annotation.NonNull;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class BaseResponse<T> {
    // 返回码
    @Documented// 注解表明这个注解应该被 javadoc工具记录
    @Target(value = {ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.METHOD})// 注解的作用目标
    @Retention(RetentionPolicy.SOURCE)   // 注解的保留位置
    public @interface ERR_CODE {
        // With SOURCE retention the annotation is gone after compiling; it only marks ints that
        // carry these codes, and 0 is the one code isSuccessful accepts.
        int RESPONSE_STATE_OK = 0;
    }

    public static final String ERR = "err";
    public static final String ERR_INFO = "err_msg";
    public static final String DATA_LENGTH = "data_length";
    public static final String DATA_INFO = "data_info";
    public static final String DATA = "data";

    public int err;
    public String errInfo;
    public int dataLength;
    public String dataInfo;
    private T data;

    private BaseResponse(@NonNull Builder<T> builder) {
        err = builder.err;
        errInfo = builder.errInfo;
        dataLength = builder.dataLength;
        dataInfo = builder.dataInfo;
        data = builder.data;
    }

    /**
     * A reply with code 0 but no payload still counts as failed, so after this returns true
     * getData() is non-null.
     */
    public boolean isSuccessful() {
        return err == ERR_CODE.RESPONSE_STATE_OK && data != null;
    }

    public T getData() {
        return data;
    }

    public static final class Builder<T> {
        /**
         * Fields start at Java defaults, so a build() with no setErr call gives code 0, and with a
         * non-null setData that response is successful.
         */
        private int err;
        private String errInfo;
        private int dataLength;
        private String dataInfo;
        private T data;

        public Builder setErr(int err) {
            this.err = err;
            return this;
        }

        public Builder setErrInfo(String errInfo) {
            this.errInfo = errInfo;
            return this;
        }

        public Builder setDataLength(int dataLength) {
            this.dataLength = dataLength;
            return this;
        }

        public Builder setDataInfo(String dataInfo) {
            this.dataInfo = dataInfo;
            return this;
        }

        public Builder setData(T data) {
            this.data = data;
            return this;
        }

        public BaseResponse<T> build() {
            return new BaseResponse<>(this);
        }
    }
}
