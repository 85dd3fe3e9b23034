package com.talveza.artifact.common.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one NetWorks request: subclasses handle the model in onNext and failures in onError.
 */
public abstract class MyObserver<T> implements Observer<T> {
    /**
     * Both are no-ops, so subclasses implement only onNext and onError.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
