/*
 * Drives the login screen: a login and password form, five social sign-in buttons and a splash
 * overlay, with the login calls handed to an injected StartPresenter. On resume, a stored active
 * user is logged in automatically; when the presenter attaches, the last-used social network is
 * retried if one is remembered. enableControls both locks the form and sets loginInProgress, which
 * stops onResume from starting a second login while one is running. Success stores the user and
 * replaces this activity with MainActivity. Failure clears the stored user and network id, so
 * neither automatic path fires again.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.execution.social.SocialNetwork;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StartPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.StartView;
import ru.lorbenix.app.refactor.presentation.view.custom.SplashView;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MainActivity;

public class FragmentStart extends BaseStartFragment implements StartView {

    /**
     * Identifier for the host activity's showFragment, the way register() and remind() use the
     * other screens' IDs.
     */
    public static final int ID = 1;


    @BindView(R.id.b_enter)
    Button bEnter;
    @BindView(R.id.b_reminder)
    TextView bReminder;
    @BindView(R.id.b_register)
    TextView bRegister;
    @BindView(R.id.auth_vk)
    TextView vk;
    @BindView(R.id.auth_fb)
    TextView fb;
    @BindView(R.id.auth_google)
    TextView gp;
    @BindView(R.id.auth_ok)
    TextView ok;
    @BindView(R.id.auth_ml)
    TextView ml;
    @BindView(R.id.e_login)
    EditText eLogin;
    @BindView(R.id.e_pass)
    EditText ePass;
    @BindView(R.id.splash_loading)
    SplashView splash;


    @Inject
    StartPresenter startPresenter;

    /**
     * True between enableControls(false) and enableControls(true); only onResume reads it.
     */
    private boolean loginInProgress = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cloning the inflater with a themed context makes this layout use the dark style whatever
        // the activity's own theme is.
        final Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.JMThemeDark);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        return localInflater.inflate(R.layout.fragment_start, container, false);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent
                .plus(new ScreenModule())
                .inject(this);
    }

    @Override
    public void initView(View v) {
        ePass.setTypeface(Typeface.DEFAULT);

        // Enter is enabled only while both fields hold at least one character; the lambda
        // recomputes this on each change to either field.
        registerTextChangeListeners(s -> {
            bEnter.setEnabled(eLogin.length() > 0 && ePass.length() > 0);
        }, ePass, eLogin);
        // The starting state matches the listener's rule for empty fields, since no text change
        // has happened yet.
        bEnter.setEnabled(false);

        // A null network marks a form login, so enter() also requires this button to be enabled.
        bEnter.setOnClickListener(view -> enter(eLogin.getText().toString(), ePass.getText().toString(), null));
        bReminder.setOnClickListener(view -> remind());
        bRegister.setOnClickListener(view -> register());
        // Each social button passes a numeric network id to socialLogin, and the same number is
        // stored as the last-used network.
        vk.setOnClickListener(view -> socialLogin(2));
        fb.setOnClickListener(view -> socialLogin(5));
        ok.setOnClickListener(view -> socialLogin(3));
        gp.setOnClickListener(view -> socialLogin(4));
        ml.setOnClickListener(view -> socialLogin(6));
        // The splash starts visible; onResume hides it unless an automatic login begins.
        splash.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while a login is running, so coming back to this fragment does not start a
        // second login.
        if(!loginInProgress){
            User user = commonStore.getUser();
            if(user != null) {
                // Enter is re-enabled first because enter() ignores a form login while the button
                // is disabled, and the fields may still be empty here.
                if (user.isActive()) {
                    splash.setVisibility(View.VISIBLE);
                    bEnter.setEnabled(true);
                    enter(user.getLogin(), user.getPassword(), null);
                    return;
                } else {
                    // An inactive user gets only the login prefilled and the password cleared; the
                    // code below then hides the splash.
                    eLogin.setText(user.getLogin());
                    ePass.setText(null);
                }
            }

            splash.setVisibility(View.GONE);
        }
    }

    @Override
    protected void attachPresenter() {
        startPresenter.onAttach(this);
        // -1 means no remembered network; onLoginError writes -1 after a failure, so a failed
        // network is not retried at the next attach.
        int lastSoc = commonStore.getLastLoggedInSocialNetwork();
        if(lastSoc != -1){
            socialLogin(lastSoc);
        }

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return startPresenter;
    }

    private void socialLogin(int soc){
        // Controls are locked and the id is stored before auth starts. On failure, the callback
        // unlocks them and onLoginError resets the id to -1. On success, the credentials go to the
        // presenter.
        enableControls(false);
        commonStore.setLastLoggedInSocialNetwork(soc);
        SocialNetwork socialNetwork = socialManager.getSocialNetwork(soc);
        socialNetwork.auth(getStartActivity(),
                credentials -> startPresenter.socialLogin(credentials),
                cause -> {
                    enableControls(true);
                    onLoginError();
                    showMessage(cause.getMessage());
                });
    }

    private void enter(String login, String pass, String network) {
        // Form logins are blocked while Enter is disabled, as with empty fields or locked
        // controls; a non-null network skips this check.
        if(bEnter.isEnabled() || network != null){
            startPresenter.login(login, pass, network);
        }
    }

    @Override
    public void showMessage(String message) {
        UITools.toastLong(getActivity(), message);
    }

    @Override
    public void enableControls(boolean enable) {
        if(!enable){
            hideKeyboard();
        }
        // Every control follows enable except Enter, which also needs both fields non-empty:
        // enable true with an empty password still leaves Enter disabled. The social buttons also
        // switch to their disabled drawables.
        loginInProgress = !enable;
        eLogin.setEnabled(enable);
        ePass.setEnabled(enable);
        bRegister.setEnabled(enable);
        bEnter.setEnabled(enable && eLogin.length() > 0 && ePass.length() > 0);
        bReminder.setEnabled(enable);
        ml.setEnabled(enable);
        vk.setEnabled(enable);
        fb.setEnabled(enable);
        ok.setEnabled(enable);
        gp.setEnabled(enable);
        gp.setBackgroundResource(enable ? R.drawable.joy_ic_soc_gp : R.drawable.joy_ic_soc_gp_disabled);
        vk.setBackgroundResource(enable ? R.drawable.joy_ic_soc_vk : R.drawable.joy_ic_soc_vk_disabled);
        fb.setBackgroundResource(enable ? R.drawable.joy_ic_soc_fb : R.drawable.joy_ic_soc_fb_disabled);
        ok.setBackgroundResource(enable ? R.drawable.joy_ic_soc_ok : R.drawable.joy_ic_soc_ok_disabled);
        ml.setBackgroundResource(enable ? R.drawable.joy_ic_soc_ml: R.drawable.joy_ic_soc_ml_disabled);
    }

    private void register() {
        getStartActivity().showFragment(FragmentRegister.ID);
    }

    private void remind() {
        getStartActivity().showFragment(FragmentReminder.ID);
    }

    @Override
    public void onStart() {
        super.onStart();
        getStartActivity().getSupportActionBar().hide();
    }

    @Override
    public void onUserReady(User user) {
        commonStore.setUser(user);
        // Starting MainActivity and then finishing the host takes the login screen off the back
        // stack.
        getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    @Override
    public void onLoginError() {
        commonStore.setUser(null);
        commonStore.setLastLoggedInSocialNetwork(-1);
        // The form is only changed while the splash is showing, as during an automatic login; the
        // splash is hidden and Enter is disabled. After a manual login the form is left as it is.
        if(splash.getVisibility() == View.VISIBLE) {
            splash.setVisibility(View.GONE);
            bEnter.setEnabled(false);
        }
    }
}
