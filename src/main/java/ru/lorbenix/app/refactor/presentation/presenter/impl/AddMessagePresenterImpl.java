/*
 * Disables the view's controls and sends the comment through AddMessageTask. On either outcome it
 * enables them again before reporting the posted comment or the error text. onAttach must come
 * before postComment, since both the first step and the callbacks use the stored view.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import javax.inject.Inject;

import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.AddMessageTask;
import ru.lorbenix.app.refactor.presentation.presenter.contract.AddMessagePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.AddMessageView;

/**
 * Presenter for the new comment screen. It posts the comment and hands back the server's copy.
 */
public class AddMessagePresenterImpl implements AddMessagePresenter {

    private AddMessageView view;

    private AddMessageTask addMessageTask;

    @Inject
    public AddMessagePresenterImpl(AddMessageTask addMessageTask) {
        this.addMessageTask = addMessageTask;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Cancels the only task this presenter runs.
        this.addMessageTask.cancel();
    }

    @Override
    public void onAttach(AddMessageView view) {
        this.view = view;
    }

    @Override
    public void postComment(Comment comment) {
        // Locks the controls until the request ends; each of the two callbacks below undoes this
        // first.
        view.enableControls(false);
        addMessageTask.execute(comment, new NetworkSubscriber<Comment>() {
            @Override
            public void success(Comment result) {
                view.enableControls(true);
                view.onCommentPosted(result);
            }

            @Override
            public void failure(ApiError error) {
                view.enableControls(true);
                // Controls come back on failure too, so the person can change the comment and send
                // it again.
                view.showMessage(error.getMessage());
            }
        });
    }
}
