/*
 * Builds request URLs from a base address, an optional path and query parameters, optionally
 * merged with device parameters. The device parameters come from RequestCommonParams, which Gson
 * turns into JSON and back into a string map keyed by its field names. Builder collects the pieces
 * and buildUrl() joins base, path and encoded pairs. buildUrlAddParams works on its own and
 * appends encoded pairs to any existing URL.
 */
package me.dranebex.lib.common.net.model;

import android.os.Build;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import me.dranebex.lib.common.utils.StringUtils;
import me.dranebex.lib.common.utils.UrlParamUtil;
import me.dranebex.lib.common.utils.log.LogUtil;

/**
 * 带公共参数Url
 */
public class CommonParams {
    private static final String TAG = CommonParams.class.getSimpleName();
    private static final String DEFAULT_CHARSET = "utf-8";
    private static final String QMARK = "?";
    private static final String AND = "&";
    private String mBaseUrl;
    private String mPathUrl;
    private boolean isNeedCommonParams;
    private Map<String, String> mParams = new HashMap<>();

    private CommonParams(Builder builder) {
        this.mBaseUrl = builder.mBaseUrl;
        this.mPathUrl = builder.mPathUrl;
        this.isNeedCommonParams = builder.isNeedCommonParams;
        // The builder's map itself is kept, not a copy, so params added through the same Builder
        // after build() also appear in this instance's URL.
        this.mParams = builder.mParams;
    }

    /**
     * Base and path are joined with no separator, so "api/" plus "user" gives "api/user". The '?'
     * is added only for a non-empty map, and with common params on the map always holds the device
     * entries.
     */
    public String buildUrl() {
        StringBuilder urlBuilder = new StringBuilder();

        if (TextUtils.isEmpty(mBaseUrl)) {
            throw new IllegalArgumentException("the baseUrl must not be null !");
        } else {
            urlBuilder.append(mBaseUrl);
        }

        if (!TextUtils.isEmpty(mPathUrl)) {
            urlBuilder.append(mPathUrl);
        }

        Map<String, String> params = buildAllParams();
        if (!params.isEmpty()) {
            urlBuilder.append(QMARK);
            urlBuilder.append(UrlParamUtil.encodeParamsToStr(params, DEFAULT_CHARSET));
        }
        LogUtil.i(TAG, "buildUrl , url : " + urlBuilder.toString());
        return urlBuilder.toString();
    }

    /**
     * Common entries are put after the caller's, so a caller key such as "t" is overwritten. The
     * merge writes into the shared map, so each buildUrl() call refreshes them with a new
     * timestamp.
     */
    private Map<String, String> buildAllParams() {
        if (isNeedCommonParams) {
            mParams.putAll(buildCommonParams());
        }
        return mParams;
    }

    /**
     * 构建公共参数
     *
     * @return Map<String, String>
     */
    public static Map<String, String> buildCommonParams() {
        // A new RequestCommonParams is built on each call, so "t" holds the time of this call.
        return generateBodyMap(new RequestCommonParams.Builder().build());
    }

    /**
     * 拼接参数生成新的请求地址
     */
    public static String buildUrlAddParams(@NonNull String oldUrl, Map<String, String> params) {
        // A blank URL is returned unchanged, and so is any URL when params is null or empty.
        if (StringUtils.isBlank(oldUrl))
            return oldUrl;
        if (params != null && params.size() > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(oldUrl);
            // Any '?' already present means a query exists, so "/list?page=1" gets '&' and "/list"
            // gets '?' before the new pairs.
            if (oldUrl.contains(QMARK)) {
                // 有参数的url
                builder.append(AND);
            } else {
                builder.append(QMARK);
            }
            // 追加公共参数
            builder.append(UrlParamUtil.encodeParamsToStr(params, DEFAULT_CHARSET));
            return builder.toString();
        }
        return oldUrl;
    }

    /**
     * 将model转成map
     */
    public static <T> HashMap<String, String> generateBodyMap(T bodyRequest) {
        if (bodyRequest == null) return new HashMap<>(0);
        String json = new Gson().toJson(bodyRequest);
        LogUtil.i(TAG, "generateRequest params :" + json);
        // Reading back as HashMap<String, String> turns numbers into strings, so lon 0.0 becomes
        // "0.0". Null fields such as did are left out under Gson's default settings.
        Type type = new TypeToken<HashMap<String, String>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    @Keep
    public static final class RequestCommonParams {
        /**
         * 请求数据身份
         */
        private String i = "";
        /**
         * 手机型号
         */
        private String o = "";
        /**
         * 手机厂商
         */
        private String b = "";
        /**
         * SENSOR_DATA_ID
         */
        private String s = "";
        /**
         * 手机平台
         */
        private String p = "";
        /**
         * os_version
         */
        private String ov = "";
        /**
         * 版本号
         */
        private String av = "";
        /**
         * 手机网络质量
         */
        private String w = "";
        /**
         * 请求参数 user_id
         */
        private String u = "";
        /**
         * 请求参数 Secu_Token
         */
        private String secu_token = "";
        /**
         * 经度
         */
        private double lon = 0.0;
        /**
         * 纬度
         */
        private double lat = 0.0;
        /**
         * 当前时间
         */
        private long t;
        /**
         * 词条状态
         */
        private int wx;
        /**
         * god_id
         */
        private int god;
        /**
         * deal_id
         */
        private String did;
        /**
         * 注册时间
         */
        private long regTime;

        /**
         * 直播频道号
         */
        private int live;

        /**
         * Only these four fields come from the Builder; the rest keep their declared defaults, and
         * uuid is always the empty string.
         */
        private RequestCommonParams(Builder builder) {
            this.i = builder.uuid;
            this.o = builder.phoneModel;
            this.b = builder.brand;
            this.t = builder.timestamp;
        }

        public static final class Builder {
            private String uuid;
            private String phoneModel;
            private String brand;
            private long timestamp;

            /**
             * Model, brand and time are read when the Builder is created, not when build() runs.
             */
            public Builder() {
                uuid = "";
                phoneModel = Build.MODEL;
                brand = Build.BRAND;
                timestamp = System.currentTimeMillis();
            }

            public RequestCommonParams build() {
                return new RequestCommonParams(this);
            }
        }
    }

    public static final class Builder {
        private String mBaseUrl;
        private String mPathUrl;
        /**
         * 是否需要公共参数
         */
        private boolean isNeedCommonParams;
        private Map<String, String> mParams;

        public Builder() {
            isNeedCommonParams = true;
            mParams = new HashMap<>();
        }

        public Builder baseUrl(@NonNull String baseUrl) {
            mBaseUrl = baseUrl;
            return this;
        }

        public Builder pathUrl(@NonNull String pathUrl) {
            mPathUrl = pathUrl;
            return this;
        }

        public Builder isNeedCommonParams(@NonNull boolean isNeed) {
            isNeedCommonParams = isNeed;
            return this;
        }

        public Builder addParams(Map<String, String> params) {
            if (params != null && !params.isEmpty()) mParams.putAll(params);
            return this;
        }

        /**
         * An empty key is dropped; a null value is stored as given.
         */
        public Builder addParam(@NonNull String key, String value) {
            if (!TextUtils.isEmpty(key))
                mParams.put(key, value);
            return this;
        }

        public CommonParams build() {
            return new CommonParams(this);
        }
    }

}
