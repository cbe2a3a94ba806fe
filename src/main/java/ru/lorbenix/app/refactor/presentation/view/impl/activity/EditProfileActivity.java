package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fuck_boilerplate.rx_paparazzo.RxPaparazzo;
import com.fuck_boilerplate.rx_paparazzo.entities.Options;
import com.fuck_boilerplate.rx_paparazzo.entities.Response;

import java.io.File;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.task.SimpleSubscriber;
import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.StatusResponse;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;
import ru.lorbenix.app.refactor.presentation.view.custom.AvatarButtonView;

/**
 * The signed-in person's profile: names, e-mail, phone and avatar are saved with one multipart
 * request; from here the password is changed, the phone confirmed and the profile deleted. A
 * saved profile ends with RESULT_OK, a deleted one with RESULT_PROFILE_DELETED.
 */
public class EditProfileActivity extends BaseActivity {

    /**
     * MainActivity logs out on this result.
     */
    public static final int RESULT_PROFILE_DELETED = 11;

    private AvatarButtonView avatar;
    private EditText firstName;
    private EditText lastName;
    private EditText mail;
    private EditText phone;
    private Button save;
    private Button changePassword;
    private Button confirmPhone;
    private Button delete;

    /**
     * Chosen avatar file. Null means no userpic part is sent.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
    }

    @Override
    protected void inject(AppComponent component) {
        component.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();
        avatar = findViewById(R.id.activity_edit_profile_avatar);
        firstName = findViewById(R.id.activity_edit_profile_first_name);
        lastName = findViewById(R.id.activity_edit_profile_last_name);
        mail = findViewById(R.id.activity_edit_profile_mail);
        phone = findViewById(R.id.activity_edit_profile_phone);
        save = findViewById(R.id.activity_edit_profile_save);
        changePassword = findViewById(R.id.activity_edit_profile_change_password);
        confirmPhone = findViewById(R.id.activity_edit_profile_confirm_phone);
        delete = findViewById(R.id.activity_edit_profile_delete);

        User user = commonStore.getUser();
        firstName.setText(user.getFirstName());
        lastName.setText(user.getLastName());
        mail.setText(user.getEmail());
        phone.setText(user.getPhone());
        if (user.getUserPicture() != null) {
            avatar.set(user.getUserPicture().getUrl100(true));
        }
        // Only a stored phone that is not confirmed yet can be confirmed.
        confirmPhone.setVisibility(user.isPhoneSet() && !user.isPhoneVerified() ? View.VISIBLE : View.GONE);

        avatar.setCallback(new AvatarButtonView.ActionCallback() {
            @Override
            public void onAdd() {
                takePhoto();
            }

            @Override
            public void onEdit() {
                takePhoto();
            }

            @Override
            public void onRemove() {
                photoFile = null;
            }
        });
        save.setOnClickListener(v -> save());
        changePassword.setOnClickListener(v -> startActivityForResult(
                new Intent(this, PasswordResetActivity.class), PasswordResetActivity.REQUEST_CHANGE_PASSWORD));
        confirmPhone.setOnClickListener(v -> {
            Intent intent = new Intent(this, ConfirmPhoneActivity.class);
            intent.putExtra("phone", commonStore.getUser().getPhone());
            startActivityForResult(intent, RequestCodes.REQUEST_CONFIRM_PHONE);
        });
        delete.setOnClickListener(v -> UITools.confirm(this, R.string.string_delete_profile_confirm, this::deleteProfile));
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        // This screen calls the api directly.
        return null;
    }

    /**
     * Position 0 of photo_actions_mini takes a camera shot, any other opens the gallery.
     */
    private void takePhoto() {
        UITools.selector(this, R.array.photo_actions_mini, (text, position) -> {
            Options options = new Options();
            options.setToolbarColor(ContextCompat.getColor(this, R.color.colorMag));
            RxPaparazzo.BuilderImage<EditProfileActivity> builderImage = RxPaparazzo
                    .takeImage(this)
                    .crop(options);
            (position == 0 ? builderImage.usingCamera() : builderImage.usingGallery())
                    .subscribe(new SimpleSubscriber<Response<EditProfileActivity, String>>() {
                        @Override
                        public void onError(Throwable e) {
                            UITools.toastLong(EditProfileActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(Response<EditProfileActivity, String> response) {
                            if (response.data() != null) {
                                photoFile = new File(response.data());
                                avatar.set(photoFile);
                            }
                        }
                    });
        });
    }

    /**
     * First name and e-mail are required; the others are sent as typed.
     */
    private void save() {
        if (firstName.getText().toString().trim().isEmpty()) {
            UITools.toastLong(this, R.string.string_error_validation_name);
            return;
        }
        if (mail.getText().toString().trim().isEmpty()) {
            UITools.toastLong(this, R.string.string_error_validation_mail);
            return;
        }
        hideKeyboard();
        User edited = new User();
        edited.setFirstName(firstName.getText().toString().trim());
        edited.setLastName(lastName.getText().toString().trim());
        edited.setEmail(mail.getText().toString().trim());
        edited.setPhone(phone.getText().toString().trim());
        MultipartRequestParams params = edited.createMultipartParams();
        if (photoFile != null) {
            params.addPart("userpic", photoFile);
        }
        enableControls(false);
        api.updateProfile(params).enqueue(new WebCallback<User>() {
            @Override
            public void onFailure(ApiError error) throws Exception {
                enableControls(true);
                showMessage(error.getMessage());
            }

            @Override
            public void onResponse(User response) throws Exception {
                enableControls(true);
                // The server's copy replaces the stored user; the sign-in login and password stay,
                // but a login that was the old e-mail follows the new one.
                User oldUser = commonStore.getUser();
                String login = oldUser.getLogin();
                response.setLogin(login != null && login.equalsIgnoreCase(oldUser.getEmail()) ? response.getEmail() : login);
                response.setPassword(oldUser.getPassword());
                commonStore.setUser(response);
                UITools.toastLong(EditProfileActivity.this, R.string.string_profile_saved);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void deleteProfile() {
        enableControls(false);
        api.deleteProfile().enqueue(new WebCallback<StatusResponse>() {
            @Override
            public void onFailure(ApiError error) throws Exception {
                enableControls(true);
                showMessage(error.getMessage());
            }

            @Override
            public void onResponse(StatusResponse response) throws Exception {
                setResult(RESULT_PROFILE_DELETED);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed phone is kept on the stored user, so the button does not come back.
        if (requestCode == RequestCodes.REQUEST_CONFIRM_PHONE && resultCode == RESULT_OK) {
            User user = commonStore.getUser();
            user.setPhoneVerified(1);
            commonStore.setUser(user);
            confirmPhone.setVisibility(View.GONE);
        }
    }

    private void enableControls(boolean enabled) {
        showTopBarLoading(!enabled);
        firstName.setEnabled(enabled);
        lastName.setEnabled(enabled);
        mail.setEnabled(enabled);
        phone.setEnabled(enabled);
        save.setEnabled(enabled);
        changePassword.setEnabled(enabled);
        confirmPhone.setEnabled(enabled);
        delete.setEnabled(enabled);
    }
}
