package me.dranebex.lib.common.net.retrofit;

import android.support.annotation.Nullable;

import java.util.List;
import java.util.concurrent.Executor;

import me.dranebex.lib.common.net.okhttp.IOkHttpProvider;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * Supplies the Retrofit builder settings; each null return means that setting is left at the
 * builder default.
 */
public interface IRetrofitProvider {

    /**
     * The factories of the {@link CallAdapter.Factory}.
     * @return The factories of the {@link CallAdapter.Factory}.
     */
    @Nullable
    List<CallAdapter.Factory> callAdapterFactories();

    /**
     * The factories of the {@link Converter.Factory}.
     * @return The factories of the {@link Converter.Factory}.
     */
    @Nullable
    List<Converter.Factory> converterFactories();

    /**
     * Specify a executor on which callback methods are invoked.
     * @return the callback executor
     */
    @Nullable
    Executor callbackExecutor();

    /*
     * When calling {@link #create} on the resulting {@link Retrofit} instance, eagerly validate
     * the configuration of all methods in the supplied interface.
     */
    default boolean validateEagerly() {
        // Defaults to lazy validation, so a bad service method fails on first call rather than at
        // create time.
        return false;
    }

    /**
     * Specify a okHttpProvider for retrofit.
     * @return the okHttpProvider, or null if no client should be set.
     */
    @Nullable
    IOkHttpProvider okHttpProvider();

}
