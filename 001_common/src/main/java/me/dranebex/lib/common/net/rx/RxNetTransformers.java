package me.dranebex.lib.common.net.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import me.dranebex.lib.common.net.model.BaseResponse;
import me.dranebex.lib.common.net.rx.functions.BaseResponseFunction;
import me.dranebex.lib.common.net.rx.functions.ExceptionFunction;
import me.dranebex.lib.common.rx.RxUtils;

public class RxNetTransformers {

    /**
     * Unwraps BaseResponse into its data, maps every failure through ExceptionEngine, then applies
     * the shared schedulers.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResultTransformer() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                // flatMap turns a failed response into an error, so onErrorResumeNext below sees
                // server errors as well as network and parse errors.
                return upstream.flatMap(
                        // Function<BaseResponse, ObservableSource<T>>, 将 BaseResponse, 转成 Observable<T>
                        new BaseResponseFunction<>())
                        // 统一处理异常, 处理各种异常的统一情况,: 处理 http 异常、解析异常、服务器端异常等; ExceptionFunction<T>
                        // 这里 ExceptionFunction<T>, 也可以直接使用 Function<Throwable, ObservableSource<T>>
                        // 即一个 T 类型的 Observable, 已经将 Throwable 统一处理好, 包括各种异常情况
                        .onErrorResumeNext(new ExceptionFunction<T>())
                        .compose(RxUtils.<T>applyObservableSchedulers());
            }
        };
    }

}
