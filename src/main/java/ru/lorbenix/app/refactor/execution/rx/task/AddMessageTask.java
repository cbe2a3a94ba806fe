/*
 * Sends a Comment to the server through api.addComment as multipart form data and returns the
 * reply through a one-shot Observable. The NetworkTask base class supplies the api field,
 * executeCall and the threading objects passed up from the constructor.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Response;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;

import rx.Observable;

public class AddMessageTask extends NetworkTask<Comment, Comment> {

    @Inject
    public AddMessageTask(MainThread mainThread, Executor executor,
                          Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Observable<Comment> prepareObservable(Comment params) {
        return Observable.create(subscriber -> {
            try {
                // Any exception from building the parts or running the call skips onNext, and the
                // stream ends through onError instead.
                Response<Comment> response = executeCall(api.addComment(params.createMultipartParams()));
                Comment result = response.body();
                subscriber.onNext(result);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }
}
