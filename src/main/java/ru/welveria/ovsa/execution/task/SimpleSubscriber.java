package ru.welveria.ovsa.execution.task;

import rx.Subscriber;

/**
 * A subscriber that does nothing on any event; override only the ones you need.
 */
public class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
    }
}
