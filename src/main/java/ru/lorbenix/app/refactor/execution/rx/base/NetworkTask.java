package ru.lorbenix.app.refactor.execution.rx.base;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Response;

import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.welveria.ovsa.execution.executor.MainThread;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * A network job: prepareObservable describes the work, execute runs it on the executor and hands
 * the results to the subscriber on the main thread. cancel drops the running subscription.
 */
public abstract class NetworkTask<P, R> {

    private final MainThread mainThread;
    private final Executor executor;
    protected Api api;
    private Subscription subscription;

    public NetworkTask(MainThread mainThread, Executor executor, Api api) {
        this.mainThread = mainThread;
        this.executor = executor;
        this.api = api;
    }

    protected abstract Observable<R> prepareObservable(P params);

    /**
     * Runs the call and returns its response; a non-success response is thrown as an
     * ApiError.Failure carrying the server's error body.
     */
    protected <T> Response<T> executeCall(Call<T> call) throws Exception {
        Response<T> response = call.execute();
        if (!response.isSuccessful()) {
            throw new ApiError.Failure(ApiError.from(response));
        }
        return response;
    }

    public void execute(P params, NetworkSubscriber<R> subscriber) {
        subscription = prepareObservable(params)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(mainThread.getScheduler())
                .subscribe(subscriber);
    }

    public void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
