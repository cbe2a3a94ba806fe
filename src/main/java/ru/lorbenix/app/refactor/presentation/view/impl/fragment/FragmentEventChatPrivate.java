/*
 * Shows the private message thread between the event's user and one guest. On a guest event the
 * other side is fixed to the event's user. Otherwise a guest is picked from a dialog, and that
 * choice sets selectedContact and reloads. selectedContact is the state shared by createRequest
 * and action. Until it is set on a non-guest event, createRequest yields no request and the action
 * button opens the picker instead of the compose screen.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;

import java.util.List;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.execution.network.request.ChatRequest;
import ru.lorbenix.app.refactor.execution.network.request.base.RequestParams;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.AddMessageActivity;

public class FragmentEventChatPrivate extends FragmentEventChat {

    private Contacts contacts;
    private Contact selectedContact;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guests are read from the event once per view creation and reused by the picker and by
        // action.
        contacts = getEvent().getGuests();
        actionButton.setEnabled(false);
        // The send button starts disabled and dimmed to 0.3 alpha. Picking a guest in selectGuests
        // enables it and restores 1.0.
        actionButton.setAlpha(0.3f);
        // On a guest event the picker shows the event user's name and is locked.
        if (getEventInfoActivity().isGuestEvent()) {
            contactButtonTitle.setText(getEvent().getUser().getFormattedName());
            contactButton.setEnabled(false);
            actionButton.setAlpha(1.0f);
        } else {
            // A null first entry is treated as "no guests": the picker is disabled and shows
            // no_friends. Nothing is chosen until selectGuests.
            if (contacts.get(0) == null) {
                contactButtonTitle.setText(R.string.no_friends);
                contactButton.setEnabled(false);
            } else {
                contactButton.setOnClickListener(v -> selectGuests());
            }
        }
    }

    private void selectGuests() {
        List<String> list = contacts.names();
        // setItems takes a String[], so the names are copied into one. The tapped position which
        // then indexes contacts, so names must keep the same order as the contacts. For example,
        // tapping the third name selects contacts.get(2).
        String[] items = new String[list.size()];
        list.toArray(items);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(items, (dialog, which) -> {
            actionButton.setEnabled(true);
            actionButton.setAlpha(1.0f);
            selectedContact = contacts.get(which);
            contactButtonTitle.setText(selectedContact.getFormattedName());
            // Reloading after a choice switches the thread to that guest's messages.
            chatPresenter.loadComments();
        });
        builder.show();
    }

    @Override
    public ChatRequest createRequest() {
        // Returns null until a contact is chosen, except on a guest event, where no choice is
        // needed. Nothing loads then, so a pull's spinner stops here.
        if (selectedContact == null && !getEventInfoActivity().isGuestEvent()) {
            swipeRefreshLayout.setRefreshing(false);
            return null;
        }
        RequestParams params = new RequestParams();
        params.addField("event", getEvent().getId());
        // With no chosen contact, which only gets this far on a guest event, the current user's
        // own id is sent as guest_id. The true flag asks for the private thread.
        params.addField("guest_id", selectedContact == null ? commonStore.getUser().getId() : selectedContact.getId());
        return new ChatRequest(params, true);
    }

    @Override
    protected boolean contactListAvailable() {
        return true;
    }

    @Override
    protected int getActionTitle() {
        return R.string.fragment_chat_add_message;
    }

    @Override
    protected void action() {
        // This uses the same gate as createRequest: with no guest chosen on a non-guest event, the
        // tap opens the picker.
        if (selectedContact == null && !getEventInfoActivity().isGuestEvent()) {
            selectGuests();
        } else {
            Intent intent = new Intent(getActivity(), AddMessageActivity.class);
            intent.putExtra("event", this.getEvent().getId());
            if (getEventInfoActivity().isGuestEvent()) {
                intent.putExtra("user", getEvent().getUser().getFormattedName());
                // The current user's invitation hash is sent as token only when that user is found
                // among the guests.
                Contact userContact = contacts.findContactByUser(commonStore.getUser());
                if (userContact != null) {
                    intent.putExtra("token", userContact.getInvitationHash());
                }
            } else {
                intent.putExtra("contact", selectedContact.getId());
                intent.putExtra("user", selectedContact.getFormattedName());
            }
            startActivityForResult(intent, RequestCodes.REQUEST_ADD_MESSAGE);
        }
    }
}
