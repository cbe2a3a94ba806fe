/*
 * Fetches a single product by id through the Api and emits it as a one-item Observable for the
 * NetworkTask base class.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.io.IOException;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;

import rx.Observable;

public class GetProductTask extends NetworkTask<Long, Product> {

    @Inject
    public GetProductTask(MainThread mainThread,
                          Executor executor,
                          Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Observable<Product> prepareObservable(Long productId) {
        // The body runs on each subscription and calls execute(), which blocks the subscribing
        // thread until the response arrives. Only an IOException from that call is routed to
        // onError, after its stack trace is printed.
        return Observable.create(subscriber -> {
            try {
                Product product = api.getProduct(productId).execute().body();
                subscriber.onNext(product);
                subscriber.onCompleted();
            } catch (IOException e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }

}
