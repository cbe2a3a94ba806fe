/*
 * Screen where the user enters the code sent to their phone. initView shows the number passed
 * under the "phone" extra, wires both buttons and at once requests a code. Every request first
 * calls enableControls(false), which shows the loader and disables both buttons, and each callback
 * turns them back on, except a successful submit. That success shows a toast, sets RESULT_OK and
 * finishes. Requests go through the api field, which is filled when inject runs.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import ru.welveria.ovsa.presentation.callback.SimpleTextChangeCallback;
import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.presentation.view.BaseView;
import ru.welveria.ovsa.tool.TextTools;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.StatusResponse;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;

public class ConfirmPhoneActivity extends BaseActivity implements BaseView {

    /**
     * These fields are package-visible because the view binder writes and clears them directly.
     */
    @BindView(R.id.activity_confirmPhone_input)
    EditText input;
    @BindView(R.id.activity_confirmPhone_submit)
    Button submit;
    @BindView(R.id.activity_confirmPhone_resend)
    Button resend;
    @BindView(R.id.activity_confirmPhone_phone)
    TextView phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout holds the four ids that the fields above are bound to.
        setContentView(R.layout.activity_confirm_phone);
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected void inject(AppComponent component) {
        // Builds a subcomponent with a fresh ScreenModule to inject this activity; both requests
        // below depend on api being set.
        component.plus(new ScreenModule())
                .inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();
        // getStringExtra returns null if the starting screen did not pass a "phone" extra.
        phone.setText(getIntent().getStringExtra("phone"));

        registerTextChangeListeners(new SimpleTextChangeCallback() {
            @Override
            public void textChanged(Editable s) {
                // Submit is enabled only while the input has non-whitespace text, so an all-space
                // code cannot be sent from the keyboard path, and no request is pending (resend is
                // disabled exactly then).
                submit.setEnabled(resend.isEnabled() && !TextTools.isTrimmedEmpty(input));
            }
        }, input);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCode();
            }
        });
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendConfirmation();
            }
        });

        // A code is requested as soon as the view is set up, so the user gets one without pressing
        // resend. Both buttons stay disabled until that call returns.
        sendConfirmation();
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    private void sendConfirmation() {
        // Both buttons stay disabled and the top bar loader shows until a callback runs, so a
        // second request cannot overlap this one. Both callbacks re-enable them (submit only with
        // a code typed).
        enableControls(false);
        api.resendConfirmation()
                .enqueue(new WebCallback<StatusResponse>() {
                    @Override
                    public void onFailure(ApiError error) throws Exception {
                        enableControls(true);
                        // Failure re-enables both buttons so the user can retry at once, and shows
                        // the error text in a long toast.
                        showMessage(error.getMessage());
                    }

                    @Override
                    public void onResponse(StatusResponse response) throws Exception {
                        enableControls(true);
                    }
                });
    }

    /**
     * The input is read as trimmed text. Submit is only enabled when that trimmed text is
     * non-empty, so an all-space code does not reach the server from the button.
     */
    private void submitCode() {
        enableControls(false);
        String code = TextTools.extractTrimmed(input);
        api.submitCode(code)
                .enqueue(new WebCallback<StatusResponse>() {
                    @Override
                    public void onFailure(ApiError error) throws Exception {
                        // On failure, control returns to the user along with the error message,
                        // and the typed code is kept for editing.
                        enableControls(true);
                        showMessage(error.getMessage());
                    }

                    @Override
                    public void onResponse(StatusResponse response) throws Exception {
                        // Controls are left disabled because the activity finishes straight away.
                        // RESULT_OK lets the caller know that confirmation succeeded.
                        showMessage(getString(R.string.string_confirm_phone_success));
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void showMessage(String message) {
        UITools.toastLong(this, message);
    }

    @Override
    public void enableControls(boolean activated) {
        showTopBarLoading(!activated);
        resend.setEnabled(activated);
        submit.setEnabled(activated && !TextTools.isTrimmedEmpty(input));
    }
}
