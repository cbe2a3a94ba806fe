package ru.lorbenix.app.refactor.presentation.presenter.contract;

import ru.lorbenix.app.refactor.execution.social.SocialCredentials;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.StartView;

/**
 * Signs a person in with login and password, or with a social network's credentials.
 */
public interface StartPresenter extends LivePresenter<StartView> {

    void login(String login, String password, String network);

    void socialLogin(SocialCredentials credentials);
}
