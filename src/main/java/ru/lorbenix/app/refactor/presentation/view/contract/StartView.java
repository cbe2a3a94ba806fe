/*
 * Start view contract. It receives either the ready User or a login error signal.
 */
package ru.lorbenix.app.refactor.presentation.view.contract;

import ru.welveria.ovsa.presentation.view.BaseView;
import ru.lorbenix.app.refactor.data.entity.User;

public interface StartView extends BaseView {

    void onUserReady(User user);

    void onLoginError();
}
