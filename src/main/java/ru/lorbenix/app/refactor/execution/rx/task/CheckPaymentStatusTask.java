/*
 * Polls a payment-status URL through api.checkPayment and turns the HTTP status codes into
 * Observable signals. A 102 reply is emitted as the integer 102 and polled again after a pause,
 * 200 completes the stream, and any other code or exception ends it with an error. The call runs
 * synchronously with execute(), so the subscribing thread blocks for each request and each pause.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;

import rx.Observable;

/**
 * Polls the payment status at the given URL and emits 102 for each still-processing reply.
 */
public class CheckPaymentStatusTask extends NetworkTask<String, Integer> {

    @Inject
    public CheckPaymentStatusTask(MainThread mainThread, Executor executor,
                                  Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Observable<Integer> prepareObservable(String url) {
        return Observable.create(subscriber -> {
            int i = 0;
            int maxRepeat = 5;
            while (i < maxRepeat) {
                try {
                    Response<ResponseBody> response = api.checkPayment(url).execute();
                    // 102: payment still processing, report and poll again
                    if (response.code() == 102) {
                        subscriber.onNext(102);
                        i++;
                        // Three-second pause between polls; an interrupt here lands in the catch
                        // below and ends the stream with an error.
                        Thread.sleep(3000);
                        i++;
                    } else {
                        if (response.code() == 200) {
                            subscriber.onCompleted();
                            break;
                        } else {
                            // Any other status, for example 500, ends the stream with a
                            // RuntimeException whose message is only the code, "500".
                            subscriber.onError(new RuntimeException(String.valueOf(response.code())));
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    break;
                }
            }
        });
    }
}
