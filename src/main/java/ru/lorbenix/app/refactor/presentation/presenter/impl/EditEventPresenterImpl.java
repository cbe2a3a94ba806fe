/*
 * Saves events and uploads background photos for the editor view. Both paths lock the view's
 * controls, run a task, and unlock the controls when it finishes or fails. Saving reports the
 * saved event with a fixed message, and uploading reports each progress item's current value.
 * onAttach has to come before any call, and onDestroy cancels both tasks.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import java.util.Collections;

import javax.inject.Inject;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.data.entity.UploadProgressItem;
import ru.lorbenix.app.refactor.execution.network.request.EditEventRequest;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.EditEventTask;
import ru.lorbenix.app.refactor.execution.rx.task.UploadPhotoTask;
import ru.lorbenix.app.refactor.presentation.presenter.contract.EditEventPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.EditEventView;

/**
 * Presenter for the event editor. It saves a new or changed event and uploads a new background
 * photo of an existing event.
 */
public class EditEventPresenterImpl implements EditEventPresenter {

    private EditEventView view;

    private EditEventTask editEventTask;

    private UploadPhotoTask uploadPhotoTask;

    @Inject
    public EditEventPresenterImpl(EditEventTask editEventTask, UploadPhotoTask uploadPhotoTask) {
        this.editEventTask = editEventTask;
        this.uploadPhotoTask = uploadPhotoTask;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        this.editEventTask.cancel();
        this.uploadPhotoTask.cancel();
    }

    @Override
    public void onAttach(EditEventView view) {
        this.view = view;
    }

    /**
     * A new event also sends the social networks' invitations to its guests.
     */
    @Override
    public void createEvent(Event event) {
        // Differs from updateEvent only in the false flag and in switching the social invites on.
        saveEvent(new EditEventRequest(event, false).setSocialInvitesEnabled(true));
    }

    @Override
    public void updateEvent(Event event) {
        // Social invites are not switched on here.
        saveEvent(new EditEventRequest(event, true));
    }

    /**
     * Shared by create and update; the outcome goes to notifyCompletion or notifyCompletionError
     * rather than to showMessage.
     */
    private void saveEvent(EditEventRequest request) {
        view.enableControls(false);
        editEventTask.execute(request, new NetworkSubscriber<Event>() {
            @Override
            public void success(Event event) {
                view.enableControls(true);
                // The event passed on is the task's answer, paired with the saved-message string
                // resource.
                view.notifyCompletion(event, R.string.string_event_saved);
            }

            @Override
            public void failure(ApiError error) {
                view.enableControls(true);
                view.notifyCompletionError(error.getMessage());
            }
        });
    }

    @Override
    public void prepareBackgroundPhoto(Photo photo) {
        view.enableControls(false);
        // singletonList is immutable, so the task must read the list without changing it.
        uploadPhotoTask.execute(Collections.singletonList(photo), new NetworkSubscriber<UploadProgressItem>() {
            @Override
            public void success(UploadProgressItem item) {
                // Can run once for each emitted progress item, so the controls stay locked here.
                view.notifyBgPhotoReady(item.current);
            }

            @Override
            public void onCompleted() {
                // Unlocks only when the upload stream ends, not after each item.
                view.enableControls(true);
            }

            @Override
            public void failure(ApiError error) {
                view.enableControls(true);
                view.showMessage(error.getMessage());
            }
        });
    }
}
