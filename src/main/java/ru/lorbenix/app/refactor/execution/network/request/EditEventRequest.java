/*
 * Wraps an Event with a fixed editMode flag and a mutable socialInvites flag that starts false.
 */
package ru.lorbenix.app.refactor.execution.network.request;

import ru.lorbenix.app.refactor.data.entity.Event;

public class EditEventRequest {

    public final Event event;
    public final boolean editMode;
    private boolean socialInvites = false;

    public EditEventRequest(Event event, boolean editMode) {
        this.event = event;
        this.editMode = editMode;
    }

    public boolean isSocialInvitesEnabled() {
        return socialInvites;
    }

    /**
     * Returns this so the flag can be set in the same expression that creates the request.
     */
    public EditEventRequest setSocialInvitesEnabled(boolean socialInvites) {
        this.socialInvites = socialInvites;
        return this;
    }
}
