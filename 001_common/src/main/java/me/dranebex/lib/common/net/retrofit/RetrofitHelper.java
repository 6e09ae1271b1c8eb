package me.dranebex.lib.common.net.retrofit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import me.dranebex.lib.common.net.okhttp.IOkHttpProvider;
import me.dranebex.lib.common.net.okhttp.OkHttpHelper;
import me.dranebex.lib.common.net.utils.CheckUtils;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class RetrofitHelper {

    /**
     * Build retrofit with default some config.
     *
     * @param baseUrl {@link Retrofit.Builder#baseUrl(HttpUrl)}.
     * @return see {@link Retrofit}.
     */
    public static Retrofit buildRetrofit(@NonNull String baseUrl) {
        return buildRetrofit(baseUrl, null, null);
    }

    /**
     * Build retrofit with default some config.
     *
     * @param baseUrl            {@link Retrofit.Builder#baseUrl(HttpUrl)}.
     * @param retrofitProvider   {@link Retrofit.Builder#addCallAdapterFactory(CallAdapter.Factory)},
     *                           {@link Retrofit.Builder#addConverterFactory(Converter.Factory)}.
     * @return see {@link Retrofit}.
     */
    public static Retrofit buildRetrofit(@NonNull String baseUrl, @Nullable IRetrofitProvider retrofitProvider) {
        return buildRetrofit(baseUrl, retrofitProvider, null);
    }

    /**
     * Build retrofit with default some config.
     *
     * @param baseUrl            {@link Retrofit.Builder#baseUrl(HttpUrl)}.
     * @param okHttpProvider     {@link Retrofit.Builder#client(OkHttpClient)}.
     * @return see {@link Retrofit}.
     */
    public static Retrofit buildRetrofit(@NonNull String baseUrl, @Nullable IOkHttpProvider okHttpProvider) {
        return buildRetrofit(baseUrl, null, okHttpProvider);
    }

    /**
     * Build retrofit with default some config.
     *
     * @param baseUrl            {@link Retrofit.Builder#baseUrl(HttpUrl)}.
     * @param retrofitProvider   {@link Retrofit.Builder#addCallAdapterFactory(CallAdapter.Factory)},
     *                           {@link Retrofit.Builder#addConverterFactory(Converter.Factory)}.
     * @param okHttpProvider     {@link Retrofit.Builder#client(OkHttpClient)}.
     * @return see {@link Retrofit}.
     */
    public static Retrofit buildRetrofit(@NonNull String baseUrl, @Nullable IRetrofitProvider retrofitProvider, @Nullable IOkHttpProvider okHttpProvider) {
        // baseUrl is checked before any defaults are built, so a missing URL fails before any
        // setup work.
        CheckUtils.checkStringNotNull(baseUrl, "baseUrl == null");
        // A null provider falls back to the default provider, and a null OkHttp provider falls
        // back to the Retrofit provider's own.
        if (null == retrofitProvider) {
            retrofitProvider = new DefaultRetrofitProvider();
        }
        if (null == okHttpProvider) {
            okHttpProvider = retrofitProvider.okHttpProvider();
        }
        // validateEagerly comes from the provider, whose default is false.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .validateEagerly(retrofitProvider.validateEagerly());
        // The client is only replaced when an OkHttp provider was passed or the Retrofit provider
        // reports one; otherwise Retrofit builds its own client.
        if (null != okHttpProvider) {
            builder.client(OkHttpHelper.buildOkHttpClient(okHttpProvider));
        }
        // CallAdapter
        if (null != retrofitProvider.callAdapterFactories() && !retrofitProvider.callAdapterFactories().isEmpty()) {
            // Factories are added in list order, and Retrofit tries them in that order, so earlier
            // entries take precedence.
            for (CallAdapter.Factory factory : retrofitProvider.callAdapterFactories()) {
                builder.addCallAdapterFactory(factory);
            }
        }
        // Converter
        if (null != retrofitProvider.converterFactories() && !retrofitProvider.converterFactories().isEmpty()) {
            for (Converter.Factory factory : retrofitProvider.converterFactories()) {
                builder.addConverterFactory(factory);
            }
        }
        // CallBackExecutor
        if (null != retrofitProvider.callbackExecutor()) {
            // Without this call Retrofit uses its platform default executor for callbacks.
            builder.callbackExecutor(retrofitProvider.callbackExecutor());
        }
        return builder.build();
    }

}
