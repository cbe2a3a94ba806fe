/*
 * Password reminder screen where the user types an email address and asks for a reminder. Submit
 * is enabled only while the trimmed text passes the email check. Tapping it disables both inputs
 * and sends remindPassword through the injected api. Either outcome enables them again. Failure
 * shows the error message in a toast, and success shows a dialog whose OK button returns to the
 * start screen.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.FormatTools;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.StatusResponse;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;

public class FragmentReminder extends BaseStartFragment {

    /**
     * Screen number in the same scheme as FragmentStart.ID, which is passed to showFragment.
     */
    public final static int ID = 2;
    @BindView(R.id.fragment_reminder_email)
    EditText mail;
    @BindView(R.id.fragment_reminder_submit)
    Button submit;

    /**
     * Does nothing because this screen has no presenter: getPresenter returns null and remind
     * calls api directly.
     */
    @Override
    protected void attachPresenter() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reminder, container, false);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // Builds a ScreenModule subcomponent from the app component and injects this fragment's
        // fields through it, including the api used by remind.
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView(View view) {
        submit.setOnClickListener(v -> remind());

        // Recomputes the button state on every edit of mail. Surrounding whitespace is ignored,
        // matching the trimmed value that remind sends.
        registerTextChangeListeners(editable ->
                submit.setEnabled(FormatTools.isValidEmailAddress(mail.getText().toString().trim())), mail);
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    private void remind() {
        // Locking both inputs while the request is in flight stops a second submit or a change to
        // the address. Both callbacks below unlock them.
        submit.setEnabled(false);
        mail.setEnabled(false);
        api.remindPassword(mail.getText().toString().trim())
                .enqueue(new WebCallback<StatusResponse>() {
                    @Override
                    public void onFailure(ApiError error) throws Exception {
                        submit.setEnabled(true);
                        mail.setEnabled(true);
                        // The typed address stays in place, so the user can correct it and submit
                        // again.
                        UITools.toastLong(getActivity(), error.getMessage());
                    }

                    @Override
                    public void onResponse(StatusResponse response) throws Exception {
                        submit.setEnabled(true);
                        mail.setEnabled(true);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.reminder_header);
                        builder.setMessage(R.string.string_remind_success);
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Returns to the start screen through the hosting activity.
                                getStartActivity().showFragment(FragmentStart.ID);
                            }
                        });
                        builder.show();
                    }
                });
    }
}
