/*
 * Emits one Events value holding regular and guest events, both ordered by date, with chat
 * notifications attached to each event. The notifications are written to the shared CommonStore
 * and then read back from it, so other users of the store see the latest set. Nothing is fetched
 * until subscription, and any exception in any step goes to the subscriber's onError.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Response;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.ChatNotification;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.container.ChatNotifications;
import ru.lorbenix.app.refactor.data.entity.container.Events;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.request.base.RequestParams;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;

import rx.Observable;

/**
 * Runs three requests in sequence: guest events, regular events, then chat notifications. It
 * stores the notifications in CommonStore and gives each event its own notifications.
 */
public class GetEventsTask extends NetworkTask<Void, Events> {

    /**
     * Shared store: this task replaces its chat notifications and reads them back to match each
     * event.
     */
    private CommonStore commonStore;

    @Inject
    public GetEventsTask(MainThread mainThread, Executor executor, Api api, CommonStore commonStore) {
        super(mainThread, executor, api);
        this.commonStore = commonStore;
    }

    @Override
    protected Observable<Events> prepareObservable(Void params) {
        return Observable.create(subscriber -> {
            try {
                // Kept in separate lists so guest and regular events reach Events apart.
                List<Event> guestEvents = new ArrayList<>();
                List<Event> events = new ArrayList<>();

                RequestParams guestParams = new RequestParams();
                guestParams.addField("ordering", "date");
                // The guest_events flag is what sets this request apart from the regular one that
                // follows.
                guestParams.addField("guest_events", 1);

                ArraysResponse<Event> guestResponse = api.getEvents(guestParams).execute().body();
                // A null item list leaves the guest list empty. A null body throws, and the catch
                // turns that into onError.
                if (guestResponse.getItems() != null) {
                    for (Event event : guestResponse.getItems()) {
                        // Flags each event as a guest event before adding it, so every item in
                        // guestEvents carries the flag.
                        event.setGuestEvent(true);
                    }
                    guestEvents.addAll(guestResponse.getItems());
                }
                RequestParams ownParams = new RequestParams();
                ownParams.addField("ordering", "date");
                // Same date ordering as the guest request, without the guest flag.
                ArraysResponse<Event> ownResponse = api.getEvents(ownParams).execute().body();
                if (ownResponse.getItems() != null) {
                    events.addAll(ownResponse.getItems());
                }

                Response<ArraysResponse<ChatNotification>> chatResponse = executeCall(api.getNotifications());
                // Must come before both loops, which read the notifications back from the store.
                // If a later step throws, the store keeps this new set even though the subscriber
                // gets onError.
                commonStore.setChatNotifications(new ChatNotifications(chatResponse.body().getItems()));
                for (Event event : events) {
                    // Each event gets the subset that findForEvent picks from the stored set.
                    event.setChatNotifications(commonStore.getChatNotifications().findForEvent(event));
                }
                for (Event event : guestEvents) {
                    event.setChatNotifications(commonStore.getChatNotifications().findForEvent(event));
                }
                // Regular events go first and guest events second in the Events constructor.
                subscriber.onNext(new Events(events, guestEvents));
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }
}
