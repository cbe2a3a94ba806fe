/*
 * View contract for adding a message. onCommentPosted receives the posted Comment.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import ru.welveria.ovsa.presentation.view.BaseView;
import ru.lorbenix.app.refactor.data.entity.Comment;

public interface AddMessageView extends BaseView {

    void onCommentPosted(Comment comment);
}
