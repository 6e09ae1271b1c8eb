/*
 * Used with onErrorResumeNext: any upstream Throwable is mapped by ExceptionEngine.handleException
 * and re-emitted as an error, so the stream still fails, with the mapped exception.
 */
package me.dranebex.lib.common.net.rx.functions;

import android.support.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import me.dranebex.lib.common.net.exception.ExceptionEngine;

/**
 * Describe: 统一处理异常
 */
public class ExceptionFunction<T> extends BaseFunction<Throwable, ObservableSource<T>> {

    @Override
    @Nullable
    protected ObservableSource<T> convert(@Nullable Throwable throwable) {
        return Observable.error(ExceptionEngine.handleException(throwable));
    }

}
