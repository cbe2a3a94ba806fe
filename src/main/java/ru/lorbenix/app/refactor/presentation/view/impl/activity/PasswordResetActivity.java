/*
 * Runs the change-password form. A shared text watcher enables submit only while all three fields
 * hold non-blank text. Submit checks that the new password and its confirmation match, then sends
 * the old and new values through api. Controls stay disabled until the callback answers. On
 * success the stored user gets the new password, the result is set to OK and the fields are
 * emptied, while on failure the input is kept and the error is shown.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.StatusResponse;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;

public class PasswordResetActivity extends BaseActivity {

	public static final int REQUEST_CHANGE_PASSWORD = 918;

	@BindView(R.id.activity_password_reset_old_pass)
	AppCompatEditText oldPass;

	@BindView(R.id.activity_password_reset_new_pass)
	AppCompatEditText newPass;

	@BindView(R.id.activity_password_reset_confirm)
	AppCompatEditText newPassConfirm;

	@BindView(R.id.activity_password_reset_submit)
	Button submit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_reset);
	}

	@Override
	protected void inject(AppComponent applicationComponent) {
		applicationComponent.plus(new ScreenModule()).inject(this);
	}

	@Override
	public void initView() {
		enableBackButton();
		// Runs after each edit of any of the three fields; blank-only input such as "   " trims to
		// empty and keeps submit off, and matching is not checked here.
		registerTextChangeListeners(s -> {
			String newPassString = newPass.getText().toString().trim();
			String newPassStringConfirm = newPassConfirm.getText().toString().trim();
			boolean enabled = !oldPass.getText().toString().trim().isEmpty() && !newPassString.isEmpty() && !newPassStringConfirm.isEmpty();
			submit.setEnabled(enabled);
		}, oldPass, newPass, newPassConfirm);

		submit.setOnClickListener(view -> submit());
	}

	@Override
	protected void attachPresenter() {

	}

	@Override
	protected LivePresenter<?> getPresenter() {
		return null;
	}

	private void enableControls(boolean enable) {
		newPassConfirm.setEnabled(enable);
		oldPass.setEnabled(enable);
		newPass.setEnabled(enable);
		submit.setEnabled(enable);
	}

	private void submit() {
		final String oldPassString = oldPass.getText().toString().trim();
		final String newPassString = newPass.getText().toString().trim();
		String newPassStringConfirm = newPassConfirm.getText().toString().trim();
		// Values are compared after trimming, so "abc " and "abc" count as equal and "abc" is what
		// gets sent.
		if( !newPassString.equals(newPassStringConfirm) ) {
			UITools.toastLong(this, R.string.string_change_password_not_equal);
		} else {
			// Disabling the fields and the button while the request is out stops a second submit
			// being sent.
			enableControls(false);
			api.resetPassword(oldPassString, newPassString)
					.enqueue(new WebCallback<StatusResponse>() {
						@Override
						public void onFailure(ApiError error) throws Exception {
							enableControls(true);
							UITools.toastLong(PasswordResetActivity.this, error.getMessage());
						}

						@Override
						public void onResponse(StatusResponse response) throws Exception {
							// Controls are re-enabled first; clearing the fields below then fires
							// the watcher, which turns submit off again because they are empty.
							enableControls(true);
							setResult(RESULT_OK);
							User user = commonStore.getUser();
							// The locally stored user is updated only after the server accepts the
							// change, keeping the saved password in step with it.
							user.setPassword(newPassString);
							commonStore.setUser(user);
							UITools.toastLong(PasswordResetActivity.this, R.string.string_password_changed);
							oldPass.setText(null);
							newPass.setText(null);
							newPassConfirm.setText(null);
						}
					});
		}



	}
}
