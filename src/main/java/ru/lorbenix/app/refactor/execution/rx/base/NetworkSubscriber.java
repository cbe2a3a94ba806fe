package ru.lorbenix.app.refactor.execution.rx.base;

import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;

import rx.Subscriber;

/**
 * Subscriber of a NetworkTask: each value goes to success, an error to failure as an ApiError.
 * The end of the stream is ignored unless a subclass overrides onCompleted.
 */
public abstract class NetworkSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        failure(ApiError.from(e));
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    public abstract void success(T result);

    public abstract void failure(ApiError error);
}
