/*
 * An RxJava Observer whose callbacks all do nothing. An error passed to onError is dropped unless
 * a subclass overrides that method.
 */
package com.ls.rxhttp.lisenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose callbacks do nothing, so subclasses override only what they need.
 */
public class ObserverAdapter<T> implements Observer<T> {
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
