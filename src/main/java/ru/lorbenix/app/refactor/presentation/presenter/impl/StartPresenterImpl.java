/*
 * Handles sign-in on the start screen by two routes, each through its own task: a login request
 * built from login, password and network, or social credentials. Both routes lock the view's
 * controls, and on success unlock them and pass the user to onUserReady. Both failures go through
 * loginFailed. The view must be attached first, and onDestroy cancels both tasks.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import javax.inject.Inject;

import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.execution.network.request.LoginRequest;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.LoginTask;
import ru.lorbenix.app.refactor.execution.rx.task.SocialLoginTask;
import ru.lorbenix.app.refactor.execution.social.SocialCredentials;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StartPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.StartView;

/**
 * Presenter for the start screen. It signs in with login and password or with social credentials
 * and hands the signed-in user to a StartView.
 */
public class StartPresenterImpl implements StartPresenter {

    private StartView view;

    private LoginTask loginTask;

    private SocialLoginTask socialLoginTask;

    @Inject
    public StartPresenterImpl(LoginTask loginTask, SocialLoginTask socialLoginTask) {
        this.loginTask = loginTask;
        this.socialLoginTask = socialLoginTask;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        this.loginTask.cancel();
        this.socialLoginTask.cancel();
    }

    @Override
    public void onAttach(StartView view) {
        this.view = view;
    }

    @Override
    public void login(String login, String password, String network) {
        view.enableControls(false);
        // The network argument goes into the request unchanged; no value is checked here.
        loginTask.execute(new LoginRequest(login, password, network), new NetworkSubscriber<User>() {
            @Override
            public void success(User user) {
                // The profile carries neither, and the next start logs in with the stored ones.
                user.setLogin(login);
                // The password, like the login just above, is written onto the returned user
                // before the view receives it. Both parameters are read inside the anonymous
                // class, so they must stay effectively final.
                user.setPassword(password);
                view.enableControls(true);
                view.onUserReady(user);
            }

            @Override
            public void failure(ApiError error) {
                loginFailed(error);
            }
        });
    }

    @Override
    public void socialLogin(SocialCredentials credentials) {
        view.enableControls(false);
        socialLoginTask.execute(credentials, new NetworkSubscriber<User>() {
            @Override
            public void success(User user) {
                // The social route sets neither login nor password on the user, unlike the
                // password route.
                view.enableControls(true);
                view.onUserReady(user);
            }

            @Override
            public void failure(ApiError error) {
                loginFailed(error);
            }
        });
    }

    /**
     * Shared by both routes, so either failure unlocks the controls, raises onLoginError and shows
     * the API message, always in that order.
     */
    private void loginFailed(ApiError error) {
        view.enableControls(true);
        view.onLoginError();
        view.showMessage(error.getMessage());
    }
}
