/*
 * Sends the given multipart parameters to the payment endpoint, emits the response body as a
 * PaymentUrlPackage and then completes. The call runs synchronously inside the observable, once
 * per subscription.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.lorbenix.app.refactor.data.entity.PaymentUrlPackage;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;

import rx.Observable;

public class RequestPaymentTask extends NetworkTask<MultipartRequestParams, PaymentUrlPackage> {

    @Inject
    public RequestPaymentTask(MainThread mainThread, Executor executor, Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Observable<PaymentUrlPackage> prepareObservable(MultipartRequestParams multipartRequestParams) {
        return Observable.create(subscriber -> {
            try {
               // This goes through execute directly rather than the base class's executeCall;
               // Retrofit's body is null for a non-2xx response, and that null is emitted as the
               // value instead of an error.
               final PaymentUrlPackage paymentUrl = api.paymentPresent(multipartRequestParams).execute().body();
                subscriber.onNext(paymentUrl);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }
}
