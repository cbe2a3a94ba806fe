package ru.lorbenix.app.refactor.presentation.presenter.impl;

import javax.inject.Inject;

import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.execution.network.request.ChatRequest;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.GetChatTask;
import ru.lorbenix.app.refactor.presentation.presenter.contract.ChatPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.ChatView;

/**
 * Presenter for the public and private chat of an event. The view builds the request each time.
 */
public class ChatPresenterImpl implements ChatPresenter {

    private ChatView view;

    private GetChatTask getChatTask;

    @Inject
    public ChatPresenterImpl(GetChatTask getChatTask) {
        this.getChatTask = getChatTask;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        this.getChatTask.cancel();
    }

    @Override
    public void onAttach(ChatView view) {
        this.view = view;
    }

    /**
     * A null request (a private chat with no contact chosen yet) loads nothing; the view has
     * stopped its spinner itself.
     */
    @Override
    public void loadComments() {
        ChatRequest request = view.createRequest();
        if (request == null) {
            return;
        }
        view.enableControls(false);
        getChatTask.execute(request, new NetworkSubscriber<ArraysResponse<Comment>>() {
            @Override
            public void success(ArraysResponse<Comment> response) {
                view.enableControls(true);
                // The task emits a null body when the server refuses the request.
                if (response != null) {
                    view.showComments(response.getItems());
                }
            }

            @Override
            public void failure(ApiError error) {
                view.enableControls(true);
                view.showMessage(error.getMessage());
            }
        });
    }
}
