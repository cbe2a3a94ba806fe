/*
 * Contract of the new-comment screen's presenter; a view is attached through onAttach before
 * postComment is called.
 */
package ru.lorbenix.app.refactor.presentation.presenter.contract;

import ru.lorbenix.app.refactor.data.entity.Comment;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.AddMessageView;

/**
 * Posts a new comment.
 */
public interface AddMessagePresenter extends LivePresenter<AddMessageView> {

    void postComment(Comment comment);
}
