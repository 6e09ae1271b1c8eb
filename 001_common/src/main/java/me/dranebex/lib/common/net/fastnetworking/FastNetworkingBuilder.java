/*
 * Collects the settings of one HTTP request through chained setters that each return the same
 * instance, then turns them into an AndroidNetworking request. The settings are the method, url,
 * client, priority, headers, user agent, tag, and the query, path and body parameter maps.
 * buildRequest yields a callback-style ANRequest and buildRx2Request an RxJava 2 Rx2ANRequest;
 * both read the same fields and branch on mMethod, so the two only stay in step if they are edited
 * together. build hands this very instance to FastNetworkingMgr, which keeps it and changes its
 * method before each request, so setters called after build still affect later requests.
 */
package me.dranebex.lib.common.net.fastnetworking;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.rx2androidnetworking.Rx2ANRequest;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import java.util.HashMap;
import java.util.Map;

import me.dranebex.lib.common.net.okhttp.OkHttpHelper;
import me.dranebex.lib.common.net.model.CommonParams;

import okhttp3.OkHttpClient;

/**
 * @desc: 基于FastNetworking的网络请求Builder
 */
public final class FastNetworkingBuilder implements INetBuilder {

    /**
     * Key under which pathUrl stores its value in the path parameter map; AndroidNetworking fills
     * path parameters into the url by key, so the url needs a matching placeholder for the value
     * to appear.
     */
    static final String PATH_PLACEHOLDER = "path";
    /**
     * User agent that is sent when userAgent is never called.
     */
    private static final String DEFAULT_USERAGENT = "inews_fast_networking";

    /**
     * Holds one of the INetBuilder.Method constants; it is GET unless changed by method or a verb
     * setter, and both build methods throw for any value outside those constants.
     */
    int mMethod = Method.GET;
    String mUrl;
    Object mTag;
    /**
     * Each new builder asks OkHttpHelper for a client when the builder is created, even if
     * okHttpClient later replaces it.
     */
    OkHttpClient mOkHttpClient = OkHttpHelper.buildOkHttpClient();
    /**
     * Starts at IMMEDIATE, the same level that priority(Priority.IMMEDIATE) maps to, so requests
     * built without calling priority use it.
     */
    com.androidnetworking.common.Priority mPriority = com.androidnetworking.common.Priority.IMMEDIATE;
    /**
     * Headers keyed by name; a later put with the same name replaces the earlier value, and the
     * whole map is passed to every built request.
     */
    Map<String, String> mHeadersMap = new HashMap<>();

    String mUserAgent = DEFAULT_USERAGENT;

    /**
     * Query, path and body parameters live in separate maps because each is passed to a different
     * AndroidNetworking call; the body map is only passed for POST, PUT, DELETE and PATCH.
     */
    Map<String, String> mQueryParameterMap = new HashMap<>();
    Map<String, String> mPathParameterMap = new HashMap<>();
    Map<String, String> mBodyParameterMap = new HashMap<>();


    /**
     * priority request.
     *
     * @param priority priority.
     * @return FastNetworkingBuilder.
     */
    @Override
    public FastNetworkingBuilder priority(@Priority int priority) {
        // Maps this interface's int priority onto the library's Priority enum; for example,
        // priority(Priority.HIGH), the value 2, sets com.androidnetworking.common.Priority.HIGH.
        switch (priority) {
            case Priority.LOW:
                this.mPriority = com.androidnetworking.common.Priority.LOW;
                break;
            case Priority.MEDIUM:
                this.mPriority = com.androidnetworking.common.Priority.MEDIUM;
                break;
            case Priority.HIGH:
                this.mPriority = com.androidnetworking.common.Priority.HIGH;
                break;
            case Priority.IMMEDIATE:
                this.mPriority = com.androidnetworking.common.Priority.IMMEDIATE;
                break;
            // An unknown int matches no case, so mPriority keeps its previous value and nothing is
            // thrown.
            default:
        }
        return this;
    }

    /**
     * set method.
     *
     * @param method method.
     * @return FastNetworkingBuilder.
     */
    @Override
    public FastNetworkingBuilder method(@Method int method) {
        // Not checked here; an int outside the Method constants only fails later, with an
        // IllegalArgumentException from buildRequest or buildRx2Request.
        this.mMethod = method;
        return this;
    }

    /**
     * add tag to the request of call.
     *
     * @param tag tag.
     * @param <T> generic.
     * @return builder
     */
    @Override
    public <T> FastNetworkingBuilder tag(@NonNull T tag) {
        // Stored as a plain Object and passed to setTag on every request built afterwards.
        this.mTag = tag;
        return this;
    }

    /**
     * to accept the url.
     *
     * @param url the url.
     * @return builder
     */
    @Override
    public FastNetworkingBuilder url(@NonNull String url) {
        // Must be non-empty by the time a request is built, otherwise both build methods throw.
        this.mUrl = url;
        return this;
    }

    /**
     * to accept the OkHttpClient.
     *
     * @param okHttpClient the OkHttpClient.
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder okHttpClient(@NonNull OkHttpClient okHttpClient) {
        // Replaces the client chosen when the builder was created; every request built afterwards
        // uses this one.
        this.mOkHttpClient = okHttpClient;
        return this;
    }

    /**
     * to accept the header map.
     *
     * @param headersMap a map that contains key params.
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder addHeadersMap(Map<String, String> headersMap) {
        // A null map is skipped; its entries merge into the existing headers and overwrite any
        // header with the same name.
        if (headersMap != null) {
            this.mHeadersMap.putAll(headersMap);
        }
        return this;
    }

    /**
     * add a header.
     *
     * @param key   The key for the header .
     * @param value The value for the header.
     * @return FastNetworkingBuilder.
     */
    @Override
    public FastNetworkingBuilder addHeader(@NonNull String key, @NonNull String value) {
        this.mHeadersMap.put(key, value);
        return this;
    }

    /**
     * add the header params object.
     *
     * @param headerObj object that can maps to an URL params.
     * @param <T>       class of the headerObj.
     * @return FastNetworkingBuilder
     */
    @Override
    public <T> FastNetworkingBuilder addHeader(T headerObj) {
        if (headerObj != null) {
            // Converts the object to a String map through CommonParams and merges it into the
            // headers, overwriting any header with the same key.
            this.mHeadersMap.putAll(CommonParams.generateBodyMap(headerObj));
        }
        return this;
    }

    /**
     * to accept the QueryParam map.
     *
     * @param queryParameterMap the map that contains queryParam key params.
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder addQueryParamMap(@NonNull Map<String, String> queryParameterMap) {
        // A null map is ignored; entries are merged, and a repeated key takes the newer value.
        if (queryParameterMap != null) {
            this.mQueryParameterMap.putAll(queryParameterMap);
        }
        return this;
    }

    /**
     * add a QueryParam.
     *
     * @param key   the param key.
     * @param value the param value.
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder addQueryParam(@NonNull String key, @NonNull String value) {
        this.mQueryParameterMap.put(key, value);
        return this;
    }

    /**
     * add the params object.
     *
     * @param queryParamObj object that can maps to an URL params.
     * @param <T>         class of the queryParamObj.
     * @return FastNetworkingBuilder
     */
    @Override
    public <T> FastNetworkingBuilder addQueryParam(@NonNull T queryParamObj) {
        if (queryParamObj != null) {
            // Uses the same object-to-map conversion as the header overload, merged into the query
            // map.
            this.mQueryParameterMap.putAll(CommonParams.generateBodyMap(queryParamObj));
        }
        return this;
    }

    /**
     * to accept the BodyParam map.
     *
     * @param bodyParamMap the map that contains bodyParam key params..
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder addBodyParamMap(@NonNull Map<String, String> bodyParamMap) {
        // A null map is ignored; entries are merged, and a repeated key takes the newer value.
        if (bodyParamMap != null) {
            this.mBodyParameterMap.putAll(bodyParamMap);
        }
        return this;
    }

    /**
     * add a BodyParam.
     *
     * @param key   the param key.
     * @param value the param value.
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder addBodyParam(@NonNull String key, @NonNull String value) {
        this.mBodyParameterMap.put(key, value);
        return this;
    }

    /**
     * add the body params object.
     *
     * @param bodyParamObj object that can maps to an URL params.
     * @param <T>        class of the bodyParamObj.
     * @return FastNetworkingBuilder
     */
    @Override
    public <T> FastNetworkingBuilder addBodyParam(@NonNull T bodyParamObj) {
        if (bodyParamObj != null) {
            // The object's entries become body parameters, which are only sent when the method is
            // POST, PUT, DELETE or PATCH.
            this.mBodyParameterMap.putAll(CommonParams.generateBodyMap(bodyParamObj));
        }
        return this;
    }

    /**
     * to accept the user agent
     *
     * @param userAgent the User Agent.
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder userAgent(@NonNull String userAgent) {
        // Replaces DEFAULT_USERAGENT for every request built afterwards.
        this.mUserAgent = userAgent;
        return this;
    }

    /**
     * to accept the PathParam map.
     *
     * @param pathParameterMap the map that contains pathParam key params..
     * @return FastNetworkingBuilder
     */
    public FastNetworkingBuilder addPathParamMap(@NonNull Map<String, String> pathParameterMap) {
        // Path parameters are not part of INetBuilder, so this method and the two addPathParam
        // overloads are only reachable on FastNetworkingBuilder itself; a null map is ignored.
        if (pathParameterMap != null) {
            this.mPathParameterMap.putAll(pathParameterMap);
        }
        return this;
    }

    /**
     * add a pathParam.
     *
     * @param key   the param key.
     * @param value the param value.
     * @return FastNetworkingBuilder
     */
    public FastNetworkingBuilder addPathParam(@NonNull String key, @NonNull String value) {
        // A later value for the same key replaces the earlier one, including a value stored by
        // pathUrl under PATH_PLACEHOLDER.
        this.mPathParameterMap.put(key, value);
        return this;
    }

    /**
     * add the path params object.
     *
     * @param object object that can maps to path params.
     * @param <T>    class of the object.
     * @return FastNetworkingBuilder
     */
    public <T> FastNetworkingBuilder addPathParam(@NonNull T object) {
        if (object != null) {
            // The object's entries become path parameters through the same CommonParams conversion
            // used for headers, query and body.
            this.mPathParameterMap.putAll(CommonParams.generateBodyMap(object));
        }
        return this;
    }

    /**
     * 将pathUrl作为PATH_PLACEHOLDER对应的path参数，用于替换url中的path占位符。
     *
     * @param pathUrl the path url.
     * @return FastNetworkingBuilder
     */
    public FastNetworkingBuilder pathUrl(String pathUrl) {
        // A null or empty pathUrl leaves the map untouched, so a value set earlier under
        // PATH_PLACEHOLDER survives.
        if (!TextUtils.isEmpty(pathUrl)) {
            // Overwrites any entry already stored under PATH_PLACEHOLDER, including one added
            // through addPathParam.
            this.mPathParameterMap.put(PATH_PLACEHOLDER, pathUrl);
        }
        return this;
    }

    /**
     * 设置网络请求方法为GET
     *
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder get() {
        // The verb setters only change mMethod; FastNetworkingMgr calls them on its stored builder
        // right before building, so the last one called decides the request method.
        this.mMethod = Method.GET;
        return this;
    }

    /**
     * 设置网络请求方法为POST
     *
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder post() {
        this.mMethod = Method.POST;
        return this;
    }

    /**
     * 设置网络请求方法为PUT
     *
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder put() {
        this.mMethod = Method.PUT;
        return this;
    }

    /**
     * 设置网络请求方法为DELETE
     *
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder delete() {
        this.mMethod = Method.DELETE;
        return this;
    }

    /**
     * 设置网络请求方法为patch
     *
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder patch() {
        this.mMethod = Method.PATCH;
        return this;
    }

    /**
     * 设置网络请求方法为HEAD
     *
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder head() {
        this.mMethod = Method.HEAD;
        return this;
    }

    /**
     * 设置网络请求方法为options
     *
     * @return FastNetworkingBuilder
     */
    @Override
    public FastNetworkingBuilder options() {
        this.mMethod = Method.OPTIONS;
        return this;
    }

    /**
     * 构建FastNetworking请求
     *
     * @return ANRequest
     */
    public ANRequest buildRequest() {
        // TextUtils.isEmpty treats null and an empty string alike, so a builder whose url was
        // never set fails here, before any request object is created.
        if (TextUtils.isEmpty(this.mUrl)) {
            throw new IllegalArgumentException("the NetBuilder.mUrl must not blank!");
        }

        // Each branch applies the same settings in the same order and differs only in the
        // AndroidNetworking factory; GET, HEAD and OPTIONS leave out the body map.
        switch (this.mMethod) {
            case Method.GET:
                // GET has no body, so mBodyParameterMap is not passed even if it was filled.
                return AndroidNetworking.get(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            case Method.POST:
                // POST, DELETE, PUT and PATCH also pass mBodyParameterMap as body parameters,
                // alongside the path and query maps.
                return AndroidNetworking.post(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .addBodyParameter(this.mBodyParameterMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            case Method.DELETE:
                return AndroidNetworking.delete(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .addBodyParameter(this.mBodyParameterMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            case Method.PUT:
                return AndroidNetworking.put(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .addBodyParameter(this.mBodyParameterMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            case Method.PATCH:
                return AndroidNetworking.patch(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .addBodyParameter(this.mBodyParameterMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            // HEAD, like GET and OPTIONS, leaves out the body parameters.
            case Method.HEAD:
                return AndroidNetworking.head(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            case Method.OPTIONS:
                return AndroidNetworking.options(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            default:
                // Reached for any mMethod outside the seven constants; for example, method(7) ends
                // here with the value in the message.
                throw new IllegalArgumentException("不支持的method：" + this.mMethod);
        }
    }

    /**
     * 使用RxJavaFastNetworking请求网络
     *
     * @return Rx2ANRequest
     */
    public Rx2ANRequest buildRx2Request() {
        // Same url check as buildRequest, so both builders fail the same way on a missing url.
        if (TextUtils.isEmpty(this.mUrl)) {
            throw new IllegalArgumentException("the NetBuilder.mUrl must not blank!");
        }

        // Mirrors buildRequest branch for branch but uses the Rx2AndroidNetworking factories, so
        // the result can produce Observables; a change to one switch must be repeated in the
        // other.
        switch (this.mMethod) {
            case Method.GET:
                return Rx2AndroidNetworking.get(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            case Method.POST:
                return Rx2AndroidNetworking.post(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .addBodyParameter(this.mBodyParameterMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            case Method.DELETE:
                return Rx2AndroidNetworking.delete(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .addBodyParameter(this.mBodyParameterMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            case Method.PUT:
                return Rx2AndroidNetworking.put(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .addBodyParameter(this.mBodyParameterMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            case Method.PATCH:
                return Rx2AndroidNetworking.patch(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .addBodyParameter(this.mBodyParameterMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            case Method.HEAD:
                return Rx2AndroidNetworking.head(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            case Method.OPTIONS:
                return Rx2AndroidNetworking.options(this.mUrl)
                        .setOkHttpClient(this.mOkHttpClient)
                        .addPathParameter(this.mPathParameterMap)
                        .addQueryParameter(this.mQueryParameterMap)
                        .addHeaders(this.mHeadersMap)
                        .setTag(this.mTag)
                        .setPriority(this.mPriority)
                        .setUserAgent(this.mUserAgent)
                        .build();
            default:
                // Same failure as buildRequest for an unknown method, thrown when the request is
                // built rather than when it runs.
                throw new IllegalArgumentException("不支持的method：" + this.mMethod);
        }
    }

    /**
     * 生成有效的NetBuilder
     *
     * @return FastNetworkingMgr
     */
    public FastNetworkingMgr build() {
        // The manager keeps this instance, not a copy, so later changes to the builder show up in
        // its requests.
        return new FastNetworkingMgr(this);
    }
}
