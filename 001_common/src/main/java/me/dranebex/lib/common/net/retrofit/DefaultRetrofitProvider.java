/*
 * Supplies the Retrofit settings: one RxJava2 call adapter, one Gson converter and a
 * DefaultOkHttpProvider for the client underneath.
 */
package me.dranebex.lib.common.net.retrofit;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import me.dranebex.lib.common.net.okhttp.DefaultOkHttpProvider;
import me.dranebex.lib.common.net.okhttp.IOkHttpProvider;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * IRetrofitProvider默认Retrofit参数的提供者：RxJava2 + Gson
 */
public class DefaultRetrofitProvider implements IRetrofitProvider {
    /**
     * This is created once per provider, so every okHttpProvider() call on the same instance
     * returns the same object.
     */
    private final IOkHttpProvider mOkHttpProvider = new DefaultOkHttpProvider();

    @Nullable
    @Override
    public List<CallAdapter.Factory> callAdapterFactories() {
        return Collections.singletonList(RxJava2CallAdapterFactory.create());
    }

    @Nullable
    @Override
    public List<Converter.Factory> converterFactories() {
        return Collections.singletonList(GsonConverterFactory.create());
    }

    @Nullable
    @Override
    public Executor callbackExecutor() {
        // Returning null supplies no callback executor, and whatever builds the Retrofit from this
        // provider decides what happens then.
        return null;
    }

    @Nullable
    @Override
    public IOkHttpProvider okHttpProvider() {
        return mOkHttpProvider;
    }
}
