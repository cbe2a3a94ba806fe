package ru.lorbenix.app.refactor.presentation.presenter.contract;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.ChatView;

/**
 * Loads the comments of the request the chat view builds.
 */
public interface ChatPresenter extends LivePresenter<ChatView> {

    void loadComments();
}
