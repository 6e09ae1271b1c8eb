/*
 * A singleton that builds one Retrofit per base URL, caches it, and creates API interfaces from
 * it. creatApi gets the singleton, asks getRetrofit for the Retrofit matching the URL, and calls
 * create on it. On the first request for a URL, a Retrofit is built with that URL's registered
 * provider, or the default provider if none is registered, and is then reused. The order of calls
 * matters. registerBaseUrl must come before the one-argument creatApi. Providers must be
 * registered before a URL is first requested, because a cached Retrofit ignores later
 * registrations until clearCache.
 */
package me.dranebex.lib.common.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import me.dranebex.lib.common.net.retrofit.IRetrofitProvider;
import me.dranebex.lib.common.net.retrofit.RetrofitHelper;
import me.dranebex.lib.common.net.utils.CheckUtils;

import retrofit2.Retrofit;

/**
 * 说明：网络统一管理类
 */

public class NetMgr {

    /**
     * Volatile so that, under double-checked locking, other threads never see a partly built
     * instance.
     */
    private static volatile NetMgr instance;


    private Map<String, Retrofit> retrofitMap = new HashMap<>();
    private Map<String, IRetrofitProvider> providerMap = new HashMap<>();


    public static NetMgr getInstance() {
        if (instance == null) {
            synchronized (NetMgr.class) {
                if (instance == null) {
                    instance = new NetMgr();
                }
            }
        }
        return instance;
    }



    /**
     * Static and shared by all callers; only registerBaseUrl sets it, and clearCache leaves it
     * unchanged.
     */
    private static String mBaseUrl;

    /**
     * 创建api, 使用注册的BaseUrl
     *
     * @param clazz your api interface
     */
    public static <T> T creatApi(@NonNull Class<T> clazz) {
        CheckUtils.checkNotNull(mBaseUrl, "mBaseUrl == null, you should call registerBaseUrl first! ");
        return getInstance().getRetrofit(mBaseUrl).create(clazz);
    }

    /**
     * 创建api
     *
     * @param baseUrl 地址
     * @param clazz   your api interface
     */
    public static <T> T creatApi(@NonNull String baseUrl, @NonNull Class<T> clazz) {
        CheckUtils.checkNotNull(clazz, "clazz == null");
        return getInstance().getRetrofit(baseUrl).create(clazz);
    }

    /**
     * 获取Retrofit实例, 利用baseUrl获取
     *
     * @return Retrofit实例
     */
    public Retrofit getRetrofit(@NonNull String baseUrl) {
        CheckUtils.checkStringNotNull(baseUrl, "baseUrl == null");
        return getRetrofit(baseUrl, providerMap.get(baseUrl));
    }

    /**
     * 获取Retrofit实例
     *
     * @return Retrofit实例
     */
    public Retrofit getRetrofit(@NonNull String baseUrl, @Nullable IRetrofitProvider retrofitProvider) {
        CheckUtils.checkStringNotNull(baseUrl, "baseUrl == null");
        // A cached Retrofit is returned even when a different provider is passed in, so the
        // argument only matters on the first build for a URL.
        if (retrofitMap.get(baseUrl) != null) {
            return retrofitMap.get(baseUrl);
        } else {
            // Falls back to the provider set by the one-argument registerProvider.
            if (retrofitProvider == null) {//没有就使用默认的
                retrofitProvider = mDefaultRetrofitProvider;
            }
            Retrofit retrofit = RetrofitHelper.buildRetrofit(baseUrl, retrofitProvider);
            retrofitMap.put(baseUrl, retrofit);
            return retrofit;
        }
    }

    private IRetrofitProvider mDefaultRetrofitProvider;

    /**
     * 注册BaseUrl
     */
    public NetMgr registerBaseUrl(@NonNull String baseUrl) {
        CheckUtils.checkStringNotNull(baseUrl, "baseUrl == null");
        mBaseUrl = baseUrl;
        return this;
    }

    /**
     * 设置默认的配置
     */
    public NetMgr registerProvider(@NonNull IRetrofitProvider defaultRetrofitProvider) {
        CheckUtils.checkNotNull(defaultRetrofitProvider, "defaultRetrofitProvider == null");
        mDefaultRetrofitProvider = defaultRetrofitProvider;
        return this;
    }

    /**
     * 注册某一个baseUrl的配置
     */
    public NetMgr registerProvider(@NonNull String baseUrl, @NonNull IRetrofitProvider retrofitProvider) {
        CheckUtils.checkStringNotNull(baseUrl, "baseUrl == null");
        CheckUtils.checkNotNull(retrofitProvider, "defaultRetrofitProvider == null");
        // Stored by exact string, so the same URL written with and without a trailing slash counts
        // as two keys.
        getInstance().providerMap.put(baseUrl, retrofitProvider);
        return this;
    }


    /**
     * 清空缓存
     */
    public NetMgr clearCache() {
        // Per-URL providers are cleared too, so the next build for any URL uses the default
        // provider unless its provider is registered again.
        getInstance().retrofitMap.clear();
        getInstance().providerMap.clear();
        return this;
    }


}
