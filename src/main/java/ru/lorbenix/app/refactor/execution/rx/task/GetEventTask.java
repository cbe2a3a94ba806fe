/*
 * Network task that fetches a single event by its id.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Call;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public class GetEventTask extends CommonNetworkTask<Integer, Event> {

    @Inject
    public GetEventTask(MainThread mainThread, Executor executor, Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Call<Event> getApiCall(Integer params) {
        // The Integer id is passed through as given, and the base task runs the call.
        return api.getEvent(params);
    }
}
