/*
 * Fetches chat notifications from the server, replaces the list held in the shared CommonStore and
 * emits the size the store reports afterwards. The request is made inside the observable that
 * prepareObservable builds, so it runs again on each subscription; the task takes no input.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Response;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.ChatNotification;
import ru.lorbenix.app.refactor.data.entity.container.ChatNotifications;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;

import rx.Observable;

public class RefreshCountersTask extends NetworkTask<Void, Integer> {


    private CommonStore commonStore;

    @Inject
    public RefreshCountersTask(MainThread mainThread, Executor executor, Api api, CommonStore commonStore) {
        super(mainThread, executor, api);
        this.commonStore = commonStore;
    }

    @Override
    protected Observable<Integer> prepareObservable(Void aVoid) {
        return Observable.create(subscriber -> {

            try {
                final Response<ArraysResponse<ChatNotification>> chatResponse = executeCall(api.getNotifications());
                commonStore.setChatNotifications(new ChatNotifications(chatResponse.body().getItems()));
                // The count is read back from the store after the replace, not taken from the
                // response list.
                subscriber.onNext(commonStore.getChatNotifications().size());
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }
}
