/*
 * Loads a page of chat comments, choosing the private or the public endpoint by a flag on the
 * request and passing the request's parameters on unchanged. The call runs blocking when
 * subscribed, and the task emits the response body and completes.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.io.IOException;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Call;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.execution.network.request.ChatRequest;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;

import rx.Observable;

public class GetChatTask extends NetworkTask<ChatRequest, ArraysResponse<Comment>> {

    @Inject
    public GetChatTask(MainThread mainThread, Executor executor, Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Observable<ArraysResponse<Comment>> prepareObservable(ChatRequest params) {
        return Observable.create(subscriber -> {
            Call<ArraysResponse<Comment>> call;
            // isPrivate picks which endpoint is called; both get the same params.
            if(params.isPrivate) {
                call = api.getPrivateComments(params.params);
            } else {
                call = api.getComments(params.params);
            }
            try {
                // execute blocks on the subscribing thread. Retrofit returns a null body for a
                // non-success status, and that null is passed to onNext.
                ArraysResponse<Comment> response = call.execute().body();
                subscriber.onNext(response);
                subscriber.onCompleted();
            } catch (IOException e) {
                subscriber.onError(e);
            }
        });
    }
}
