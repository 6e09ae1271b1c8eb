/*
 * Runs the request described by a FastNetworkingBuilder through RxJava and maps the JSON response
 * to typed results. Each public call first sets the stored builder's method with get, post or put,
 * then builds an Rx2 request. The JSONObject observable is then passed through
 * JsonToResponseFunction and RxNetTransformers.handleResultTransformer. Because the method is set
 * on the stored builder, every call changes that builder for anyone else holding it. The static
 * defaultBuilder overloads each return a fresh builder preset with BASEURL, or the base url given,
 * and the path url given, which fills the builder's path placeholder.
 */
package me.dranebex.lib.common.net.fastnetworking;

import android.support.annotation.NonNull;

import com.google.gson.internal.$Gson$Types;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

import me.dranebex.lib.common.net.rx.RxNetTransformers;
import me.dranebex.lib.common.net.rx.functions.JsonToResponseFunction;

import org.json.JSONObject;

/**
 * @desc: FastNetworkingMgr
 */
public final class FastNetworkingMgr {

    private static final String TAG = "net";
    private static final String BASEURL = "";
    /**
     * The builder's path placeholder, filled by its pathUrl.
     */
    private static final String PATH_URL = "{" + FastNetworkingBuilder.PATH_PLACEHOLDER + "}";

    /**
     * A shared, mutable builder; each request method changes its mMethod before building.
     */
    private FastNetworkingBuilder builder;

    /**
     * Package-private, so a manager is only created through FastNetworkingBuilder.build.
     */
    FastNetworkingMgr(@NonNull FastNetworkingBuilder builder) {
        this.builder = builder;
    }

    /**
     * 获取默认配置参数的FastNetworkingBuilder，
     * 可以在该默认的Builder基础上进行增减请求参数，重定义
     *
     * @return 默认配置参数的FastNetworkingBuilder
     */
    public static FastNetworkingBuilder defaultBuilder() {
        return new FastNetworkingBuilder()
                .url(BASEURL);
    }

    /**
     * 获取默认配置参数的FastNetworkingBuilder，
     * 可以在该默认的Builder基础上进行增减请求参数，重定义
     *
     * @param pathUrl the path url
     * @return 默认配置参数的FastNetworkingBuilder
     */
    public static FastNetworkingBuilder defaultBuilder(@NonNull String pathUrl) {
        return new FastNetworkingBuilder()
                .url(BASEURL + PATH_URL)
                .pathUrl(pathUrl);
    }

    /**
     * 获取默认配置参数的FastNetworkingBuilder，
     * 可以在该默认的Builder基础上进行增减请求参数，重定义
     *
     * @param baseUrl the base url
     * @param pathUrl the path url
     * @return 默认配置参数的FastNetworkingBuilder
     */
    public static FastNetworkingBuilder defaultBuilder(@NonNull String baseUrl, @NonNull String pathUrl) {
        return new FastNetworkingBuilder()
                .url(baseUrl + PATH_URL)
                .pathUrl(pathUrl);
    }

    /**
     * 使用RxJava以GET请求网络，将返回的JSONObject转换为objectClass类型的对象
     *
     * @param objectClass the object class
     * @return Observable
     */
    public <T> Observable<T> getObject(Class<T> objectClass) {
        // builder.get() sets GET on the stored builder and returns that same builder, so the
        // request built in object uses GET.
        return object(builder.get(), objectClass);
    }

    /**
     * 使用RxJava以POST请求网络，将返回的JSONObject转换为objectClass类型的对象
     *
     * @param objectClass the object class
     * @return Observable
     */
    public <T> Observable<T> postObject(Class<T> objectClass) {
        return object(builder.post(), objectClass);
    }

    /**
     * 使用RxJava以PUT请求网络，将返回的JSONObject转换为objectClass类型的对象
     *
     * @param objectClass the object class
     * @return Observable
     */
    public <T> Observable<T> putObject(Class<T> objectClass) {
        return object(builder.put(), objectClass);
    }

    /**
     * The builder parameter shadows the field but is the same instance after the verb call. Errors
     * from buildRx2Request, such as an empty url or an unknown method, are thrown right away here
     * rather than emitted through the Observable.
     */
    private <T> Observable<T> object(@NonNull FastNetworkingBuilder builder, Class<T> objectClass) {
        return builder.buildRx2Request()
                .getJSONObjectObservable()
                .map(new JsonToResponseFunction<JSONObject, T>(objectClass, false))
                .compose(RxNetTransformers.<T>handleResultTransformer());
    }

    /**
     * 使用RxJava以GET请求网络，将返回的JSONObject转换为objectClass类型的list
     *
     * @param objectClass the object class
     * @return Observable
     */
    public <T> Observable<List<T>> getObjectList(Class<T> objectClass) {
        return objectList(builder.get(), objectClass);
    }

    /**
     * 使用RxJava以POST请求网络，将返回的JSONObject转换为objectClass类型的list
     *
     * @param objectClass the object class
     * @return Observable
     */
    public <T> Observable<List<T>> postObjectList(Class<T> objectClass) {
        return objectList(builder.post(), objectClass);
    }

    /**
     * 使用RxJava以PUT请求网络，将返回的JSONObject转换为objectClass类型的list
     *
     * @param objectClass the object class
     * @return Observable
     */
    public <T> Observable<List<T>> putObjectList(Class<T> objectClass) {
        return objectList(builder.put(), objectClass);
    }

    private <T> Observable<List<T>> objectList(@NonNull FastNetworkingBuilder builder, Class<T> objectClass) {
        // 生成自定义List<T>的type
        Type type = $Gson$Types.newParameterizedTypeWithOwner(null, List.class, objectClass);
        // Same pipeline as object, but JsonToResponseFunction receives the parameterized list type
        // and true, instead of a Class and false.
        return builder
                .buildRx2Request()
                .getJSONObjectObservable()
                .map(new JsonToResponseFunction<JSONObject, List<T>>(type, true))
                .compose(RxNetTransformers.<List<T>>handleResultTransformer());
    }

}
