/*
 * Shows a feedback form of name, email and message, pre-filled from the injected User, and posts
 * it through the api's feedback call. initView wires the listeners: the send button is enabled
 * only while all three fields are non-empty, and both the button and the message editor action
 * call submit. submit validates, locks the controls while the request is pending, and unlocks them
 * in either callback. initView reads the bound views and user, so view binding and injection must
 * both have run before it.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.KeyEvent;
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
import ru.lorbenix.app.refactor.data.entity.Feedback;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.execution.network.request.base.RequestParams;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;

public class FragmentFeedback extends BaseMainFragment {
    @Inject
    User user;

    @BindView(R.id.feedback_name)
    EditText name;

    @BindView(R.id.feedback_mail)
    EditText mail;

    @BindView(R.id.feedback_message)
    EditText message;

    @BindView(R.id.feedback_send)
    Button feedbackButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback, container, false);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // The ScreenModule subcomponent fills user and the inherited api, commonStore and
        // socialManager fields.
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView(View view) {
        // Recomputed on any edit to the three fields; for example, name "Ann", mail empty, message
        // "hi" leaves the button disabled.
        registerTextChangeListeners((Editable editable) -> {
            feedbackButton.setEnabled(name.length() > 0 && mail.length() > 0 && message.length() > 0);
        }, name, mail, message);
        message.requestFocus();
        name.setText(user.getFirstName());
        mail.setText(user.getEmail());
        feedbackButton.setOnClickListener(v -> submit());
        // Returning false reports the action as not consumed.
        message.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            UITools.hideKeyboard(getActivity());
            submit();
            return false;
        });
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    /**
     * Also reached from the editor action, which ignores the button's enabled state, so the empty
     * checks here still matter.
     */
    private void submit() {
        // Mail is checked before message, so with both empty only the email toast shows; name is
        // never required.
        if(mail.length() == 0) {
            UITools.toastLong(getActivity(), R.string.string_email_required);
        } else if(message.length() == 0) {
            UITools.toastLong(getActivity(), R.string.string_message_required);
        } else {
            // Locking all four controls blocks a second send while this one is in flight.
            enableControls(false);
            RequestParams params = new RequestParams();
            String nameString = name.getText().toString().trim();
            // A name that is blank after trimming, such as "  ", is sent as the anonimous string
            // resource.
            if(nameString.isEmpty())
                nameString = getActivity().getString(R.string.anonimous);
            // "name", "email" and "text" are the request field keys.
            params.addField("name", nameString);
            params.addField("email", mail.getText().toString().trim());
            params.addField("text", message.getText().toString().trim());
            api.feedback(params).enqueue(new WebCallback<Feedback>() {
                @Override
                public void onFailure(ApiError error) {
                    // Controls come back on failure so the user can retry with the typed text
                    // kept.
                    FragmentFeedback.this.enableControls(true);
                    UITools.toastLong(FragmentFeedback.this.getActivity(), error.getMessage());
                }

                @Override
                public void onResponse(Feedback response) {
                    FragmentFeedback.this.enableControls(true);
                    // Only the message is cleared; name and email stay for the next send.
                    FragmentFeedback.this.message.setText(null);
                    UITools.toastLong(FragmentFeedback.this.getActivity(), R.string.string_message_sent);
                }
            });
        }
    }

    private void enableControls(boolean enabled) {
        name.setEnabled(enabled);
        mail.setEnabled(enabled);
        message.setEnabled(enabled);
        feedbackButton.setEnabled(enabled);
    }
}
