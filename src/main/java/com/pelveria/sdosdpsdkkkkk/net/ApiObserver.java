/*
 * Base RxJava observer for requests. Any Throwable becomes an ApiException with one fixed message
 * and the original as cause. Subclasses supply onNext and onError(ApiException).
 */
package com.pelveria.sdosdpsdkkkkk.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands every failure of a request to onError(ApiException).
 */
public abstract class ApiObserver<T> implements Observer<T> {

    protected abstract void onError(ApiException ex);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        onError(new ApiException("网络请求失败", e));
    }

    @Override
    public void onComplete() {
    }
}
