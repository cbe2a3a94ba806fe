/*
 * Creates a new event or saves changes to an existing one, emits the event the server returns, and
 * then can send invitations to its guests through social networks. The request's editMode flag
 * chooses between api.editEvent, keyed by the event ID, and api.createEvent with multipart data.
 * To send invitations, the task groups guests by their origin value, asks SocialManager for the
 * matching SocialNetwork, and builds each message from the injected invitation pattern.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.lorbenix.app.refactor.app.di.qualifier.InvitationPattern;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.execution.network.request.EditEventRequest;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;
import ru.lorbenix.app.refactor.execution.social.SocialManager;
import ru.lorbenix.app.refactor.execution.social.SocialNetwork;

import rx.Observable;

public class EditEventTask extends NetworkTask<EditEventRequest, Event> {

    private SocialManager socialManager;
    /**
     * Format string with one placeholder for the contact's invitation URL, injected under the
     * InvitationPattern qualifier.
     */
    private String invitationPattern;

    @Inject
    public EditEventTask(MainThread mainThread, Executor executor, Api api,
                         SocialManager socialManager, @InvitationPattern String invitationPattern) {
        super(mainThread, executor, api);
        this.socialManager = socialManager;
        this.invitationPattern = invitationPattern;
    }

    @Override
    protected Observable<Event> prepareObservable(EditEventRequest editEventRequest) {
        return Observable.create(subscriber -> {
            MultipartRequestParams params = editEventRequest.event.createMultipartParams();
            Call<Event> call;
            if (editEventRequest.editMode) {
                call = api.editEvent(
                        editEventRequest.event.createEditRequest(),
                        editEventRequest.event.getId()
                );
            } else {
                call = api.createEvent(params);
            }
            try {
                Response<Event> eventResponse = executeCall(call);
                Event createdEvent = eventResponse.body();
                // The result is emitted before invitations go out, so subscribers see the event
                // even if sending invitations fails later.
                subscriber.onNext(createdEvent);
                if (editEventRequest.isSocialInvitesEnabled()) {
                    // sendInvitations catches its own exceptions, so invitation problems never
                    // reach onError and onCompleted still follows.
                    sendInvitations(createdEvent);
                }
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }

        });
    }

    private void sendInvitations(Event event) {
        // One try covers every network and contact, so the first failure stops all invitations not
        // yet sent.
        try {
            Contacts contacts = event.getGuests();
            // Guests are grouped by origin so each SocialNetwork is looked up once; guests with
            // origins 1, 2, 1 give {1: [first, third], 2: [second]}.
            Map<Integer, List<Contact>> socialMap = new HashMap<>();
            for (Contact contact : contacts.getItems()) {
                int network = contact.getOrigin();
                List<Contact> current = socialMap.get(network);
                if (current == null) {
                    current = new ArrayList<>();
                    socialMap.put(network, current);
                }
                current.add(contact);
            }
            for (Map.Entry<Integer, List<Contact>> entry : socialMap.entrySet()) {
                SocialNetwork socialNetwork = socialManager.getSocialNetwork(entry.getKey());
                // Contacts from networks that cannot send invitations are skipped without notice.
                if (socialNetwork.invitationSendAvailable()) {
                    for (Contact contact : entry.getValue()) {
                        notifyContact(socialNetwork, contact);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyContact(SocialNetwork network, Contact contact) {
        // With a pattern such as "Join us: %s", the URL replaces %s; String.format ignores the
        // extra argument if the pattern has no placeholder.
        String message = String.format(invitationPattern, contact.getInvitationUrl());
        network.notifyContact(contact, message);
    }
}
