/*
 * Template for tasks that make one Retrofit call and emit one result. prepareObservable runs
 * prepareParams, builds the call with getApiCall, runs it through executeCall, passes the body
 * through prepareResult, then emits the result and completes. Subclasses must supply getApiCall
 * and may override the two hooks.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Response;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;

import rx.Observable;

abstract public class CommonNetworkTask<P, R> extends NetworkTask<P, R> {

    public CommonNetworkTask(MainThread mainThread, Executor executor, Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Observable<R> prepareObservable(P p) {
        return Observable.create(subscriber -> {
            try {
                // If this hook throws, the task stops before any request is made and the exception
                // is reported through onError.
                prepareParams(p);
                Response<R> response = executeCall(getApiCall(p));
                R result = prepareResult(response.body());
                subscriber.onNext(result);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }

    protected void prepareParams(P params) throws Exception {
    }

    protected R prepareResult(R result) {
        return result;
    }

    abstract protected Call<R> getApiCall(P p);

}
