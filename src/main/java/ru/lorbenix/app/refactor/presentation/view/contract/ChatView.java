/*
 * Chat view contract. The view shows a list of comments and also builds the ChatRequest itself
 * through createRequest, so request parameters come from the view.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import java.util.List;

import ru.welveria.ovsa.presentation.view.BaseView;
import ru.lorbenix.app.refactor.data.entity.Comment;
import ru.lorbenix.app.refactor.execution.network.request.ChatRequest;

public interface ChatView extends BaseView {

    void showComments(List<Comment> comments);

    ChatRequest createRequest();
}
