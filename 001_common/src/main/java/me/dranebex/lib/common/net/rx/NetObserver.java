/*
 * An Observer whose callbacks are all empty, so subclasses override only the events they need;
 * otherwise errors are dropped silently.
 */
package me.dranebex.lib.common.net.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NetObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
