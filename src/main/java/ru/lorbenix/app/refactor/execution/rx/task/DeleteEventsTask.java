/*
 * Deletes the selected entries of an Events list on the server, then removes them locally and
 * emits the same, now smaller, Events object. The request carries the selected items' IDs as one
 * string built by EventGroup.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.container.EventGroup;
import ru.lorbenix.app.refactor.data.entity.container.Events;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;

import rx.Observable;

public class DeleteEventsTask extends NetworkTask<Events, Events> {

    @Inject
    public DeleteEventsTask(MainThread mainThread, Executor executor,
                            Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Observable<Events> prepareObservable(Events events) {
        return Observable.create(subscriber -> {
            try {
                List<Event> selected = events.findSelected();
                // The cast requires findSelected to return an ArrayList; any other List type
                // throws ClassCastException, which the catch turns into onError.
                executeCall(api.deleteEvents(new EventGroup((ArrayList<Event>) selected, 0)
                        .toIdsString()));
                // Local removal happens only after the request returns without throwing, so a
                // failed delete leaves events unchanged.
                events.remove(selected);
                subscriber.onNext(events);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }
}
