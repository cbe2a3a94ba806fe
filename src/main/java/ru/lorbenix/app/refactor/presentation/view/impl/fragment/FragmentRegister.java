/*
 * Registration screen. It collects first and last name, email, an optional phone, a password, an
 * optional avatar photo and a consent checkbox, then sends them as one multipart request. initView
 * connects the register button to register, and connects the avatar control to takePhoto or to
 * clearing photoFile. photoFile is the state shared between photo picking and registration.
 * register runs validate, disables input while the request is pending, and on success stores the
 * returned user in commonStore. It then shows a dialog whose OK button pops the back stack. Views
 * come from the paired binder and commonStore from inject.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fuck_boilerplate.rx_paparazzo.RxPaparazzo;
import com.fuck_boilerplate.rx_paparazzo.entities.Options;
import com.fuck_boilerplate.rx_paparazzo.entities.Response;

import java.io.File;

import javax.inject.Inject;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.task.SimpleSubscriber;
import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.User;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;
import ru.lorbenix.app.refactor.presentation.view.custom.AvatarButtonView;

public class FragmentRegister extends BaseStartFragment {

    public static final int ID = 0;

    @BindView(R.id.b_r_register)
    Button bRegister;
    @BindView(R.id.e_reg_name)
    AppCompatEditText firstName;
    @BindView(R.id.e_reg_last_name)
    AppCompatEditText lastName;
    @BindView(R.id.e_reg_mail)
    AppCompatEditText mail;
    @BindView(R.id.e_reg_phone)
    AppCompatEditText phone;
    @BindView(R.id.e_reg_pass)
    AppCompatEditText pass;
    @BindView(R.id.e_reg_name_cont)
    TextInputLayout firstNameCont;
    @BindView(R.id.e_reg_last_name_cont)
    TextInputLayout lastNameCont;
    @BindView(R.id.e_reg_mail_cont)
    TextInputLayout mailCont;
    @BindView(R.id.e_reg_phone_cont)
    TextInputLayout phoneCont;
    @BindView(R.id.e_reg_pass_cont)
    TextInputLayout passCont;
    @BindView(R.id.c_reg_agree)
    CheckBox agree;
    @BindView(R.id.b_reg_avatar)
    AvatarButtonView avatar;
    @BindView(R.id.fragment_register_scroll)
    ScrollView scroll;
    @BindView(R.id.register_agreement)
    TextView agreement;

    @Inject
    CommonStore commonStore;

    /**
     * Null until a picked image returns a path. takePhoto sets it and onRemove clears it. register
     * attaches it as the userpic part only when it is non-null.
     */
    private File photoFile;

    public static final int REQUEST_REGISTER = 201;

    public FragmentRegister() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    @Override
    protected void attachPresenter() {
    }

    @Override
    public void initView(View view) {
        bRegister.setOnClickListener(v -> {
            register();
        });

        avatar.setCallback(new AvatarButtonView.ActionCallback() {
            @Override
            public void onEdit() {
                takePhoto();
            }

            @Override
            public void onRemove() {
                photoFile = null;
            }

            @Override
            public void onAdd() {
                takePhoto();
            }
        });
    }

    @OnClick(R.id.register_agreement)
    void agreement() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.config_licence_url)));
        startActivity(browserIntent);
    }

    private void takePhoto() {
        // The selector's position picks the source: 0 opens the camera, any other position opens
        // the gallery. For example, tapping the second entry (position 1) uses the gallery. Both
        // sources crop the image, with the cropper toolbar tinted colorMag.
        UITools.selector(getActivity(), R.array.photo_actions_mini, (text, position) -> {
            Options options = new Options();
            options.setToolbarColor(ContextCompat.getColor(getActivity(), R.color.colorMag));

            RxPaparazzo.BuilderImage<FragmentRegister> builderImage = RxPaparazzo.takeImage(FragmentRegister.this)
                    .crop(options);

            (position == 0
                    ? builderImage.usingCamera()
                    : builderImage.usingGallery())
                    .subscribe(new SimpleSubscriber<Response<FragmentRegister, String>>() {

                        @Override
                        public void onError(Throwable e) {
                            // Failures only show a toast. photoFile keeps its previous value.
                            UITools.toastLong(getActivity(), e.getMessage());
                        }

                        @Override
                        public void onNext(Response<FragmentRegister, String> response) {
                            // A null path leaves the earlier photo in place. A non-null path
                            // replaces photoFile and updates the avatar preview.
                            if (response.data() != null) {
                                photoFile = new File(response.data());
                                avatar.set(photoFile);
                            }
                        }
                    });
        });
    }

    private void register() {
        // Nothing is sent unless validate returns true. In that case validate has already marked
        // the first invalid field.
        if (validate()) {
            // Controls are disabled before the request so it cannot be submitted twice. Both
            // callbacks re-enable them.
            enableControls(false);
            UITools.hideKeyboard(getActivity());

            MultipartRequestParams multipartRequestParams = new MultipartRequestParams();

            multipartRequestParams.addPart("first_name", firstName.getText().toString());
            multipartRequestParams.addPart("last_name", lastName.getText().toString());
            multipartRequestParams.addPart("email", mail.getText().toString());
            // The phone part is optional: with an empty field no "phone" part is added at all,
            // rather than an empty value.
            if (phone.length() > 0) {
                multipartRequestParams.addPart("phone", phone.getText().toString());
            }
            multipartRequestParams.addPart("password", pass.getText().toString());
            if (photoFile != null) {
                multipartRequestParams.addPart("userpic", photoFile);
            }

            // enqueue returns at once. Exactly one of the two callbacks below later decides the
            // outcome.
            api.register(multipartRequestParams).enqueue(new WebCallback<User>() {
                @Override
                public void onFailure(ApiError error) {
                    enableControls(true);
                    UITools.toastLong(getActivity(), error.getMessage());
                }

                @Override
                public void onResponse(User result) {
                    enableControls(true);
                    // The password is stored as the request above sent it; the login trimmed.
                    result.setPassword(pass.getText().toString());
                    result.setLogin(mail.getText().toString().trim());
                    // The returned user is stored only after the password and login fields have
                    // been overwritten with what the user typed.
                    commonStore.setUser(result);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.register);
                    builder.setMessage(R.string.string_register_success);
                    // Pressing OK leaves this screen by popping the back stack. Any exception from
                    // the pop is ignored.
                    builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                        try {
                            getFragmentManager().popBackStack();
                        } catch (Exception e) {
                        }
                    });
                    builder.show();
                }
            });
        }
    }

    /**
     * Toggles only the five text inputs and the register button. The avatar control, checkbox and
     * agreement link stay usable.
     */
    final void enableControls(boolean enable) {
        firstName.setEnabled(enable);
        mail.setEnabled(enable);
        lastName.setEnabled(enable);
        phone.setEnabled(enable);
        pass.setEnabled(enable);
        bRegister.setEnabled(enable);
    }

    /**
     * Checks first name, email, password and then the consent checkbox, in that order, and stops
     * at the first failure. Fields that passed have their error cleared; later fields are left
     * untouched. Last name and phone are never checked. Example: name filled and email empty
     * clears the name error, sets the email error, leaves the password state as it was, and
     * returns false.
     */
    private boolean validate() {

        boolean everyThingIsOkay = false;

        if (firstName.length() == 0) {
            firstNameCont.setError(getActivity().getString(R.string.string_error_validation_name));
            fixBgBug();
        } else {
            firstNameCont.setErrorEnabled(false);
            if (mail.length() == 0) {
                mailCont.setError(getActivity().getString(R.string.string_error_validation_mail));
                fixBgBug();
            } else {
                mailCont.setErrorEnabled(false);
                if (pass.length() == 0) {
                    passCont.setError(getActivity().getString(R.string.string_error_validation_pass));
                    fixBgBug();
                } else {
                    passCont.setErrorEnabled(false);
                    // A missing consent is reported by a toast, not by a field error. This is the
                    // one failure branch that does not call fixBgBug.
                    if (!agree.isChecked()) {
                        UITools.toastLong(getActivity(), R.string.string_error_validation_agreement);
                    } else {
                        fixBgBug();
                        everyThingIsOkay = true;
                    }
                }
            }
        }

        return everyThingIsOkay;
    }

    /**
     * Repaints the edit fields white and the name, last-name and email containers with the
     * input-row drawable. The password container is painted plain white. It runs after each field
     * error is set and once on success.
     */
    private void fixBgBug() {
        lastName.setBackgroundColor(Color.WHITE);
        firstName.setBackgroundColor(Color.WHITE);
        pass.setBackgroundColor(Color.WHITE);
        mail.setBackgroundColor(Color.WHITE);
        mailCont.setBackgroundResource(R.drawable.joy_input_row);
        firstNameCont.setBackgroundResource(R.drawable.joy_input_row);
        lastNameCont.setBackgroundResource(R.drawable.joy_input_row);
        passCont.setBackgroundColor(Color.WHITE);
    }
}
