/*
 * Turns a BaseResponse into an Observable, which RxNetTransformers feeds to flatMap. A successful
 * response emits its data and then completes; any other response fails with a ServerException
 * built from errInfo and err.
 */
package me.dranebex.lib.common.net.rx.functions;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import me.dranebex.lib.common.net.exception.ServerException;
import me.dranebex.lib.common.net.model.BaseResponse;

/**
 * Describe: {@link BaseResponse} 转成 {@link Observable}
 */
public class BaseResponseFunction<T> extends BaseFunction<BaseResponse<T>, ObservableSource<T>> {

    @Override
    @Nullable
    protected ObservableSource<T> convert(final BaseResponse<T> response) {
        return flatResponse(response);
    }

    private static <T> Observable<T> flatResponse(@NonNull final BaseResponse<T> response) {
        // Each emission first checks isDisposed, so a subscriber that disposes inside onNext
        // receives no onComplete.
        return Observable.create(e -> {
            if (response.isSuccessful()) {
                if (!e.isDisposed()) {
                    e.onNext(response.getData());
                }
                if (!e.isDisposed()) {
                    e.onComplete();
                }
            } else {
                if (!e.isDisposed()) {
                    e.onError(new ServerException(response.errInfo, response.err));
                }
            }
        });
    }

}
