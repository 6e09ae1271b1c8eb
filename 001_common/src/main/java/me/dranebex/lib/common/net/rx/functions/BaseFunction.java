package me.dranebex.lib.common.net.rx.functions;

import android.support.annotation.Nullable;

import io.reactivex.functions.Function;

/**
 * Describe: {@link Function} 基类
 */
public abstract class BaseFunction<T, R> implements Function<T, R> {
    /**
     * Delegates to convert, so subclasses implement one hook; a null result from convert is passed
     * back to RxJava unchanged.
     */
    @Override
    public R apply(T t) throws Exception {
        return convert(t);
    }

    /**
     * The convert function.
     * @param t the input value.
     * @return result.
     */
    @Nullable
    protected abstract R convert(T t);
}
