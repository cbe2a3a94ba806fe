/*
 * Screen for entering a new contact or editing an existing one, with an optional photo, and saving
 * it through the API. onCreate reads an optional serialized "contact" extra, and initView copies
 * it into the form, picks create or edit mode by its id, and wires the birthday picker and avatar
 * actions. The photo picker and the contact's image loader both write the shared photoFile field.
 * On submit, addFriend validates the form, copies trimmed text into the shared contact, disables
 * the controls and sends a multipart create or update request. createContactCallback re-enables
 * the controls, and on success it returns the server's contact as the RESULT_OK extra and closes
 * the screen.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.widget.Button;

import butterknife.BindView;

import com.fuck_boilerplate.rx_paparazzo.RxPaparazzo;
import com.fuck_boilerplate.rx_paparazzo.entities.Options;
import com.fuck_boilerplate.rx_paparazzo.entities.Response;

import java.io.File;

import ru.welveria.ovsa.execution.network.request.MultipartRequestParams;
import ru.welveria.ovsa.execution.task.SimpleSubscriber;
import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.welveria.ovsa.tool.picture.ImageTools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.deprecated.tool.StatusCallback;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.DateTools;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;
import ru.lorbenix.app.refactor.presentation.view.custom.AvatarButtonView;

public class AddFriendActivity extends BaseActivity {

    /**
     * Values of mode: 0 sends a create request on submit and 1 sends an update for the contact's
     * id.
     */
    public static final int MODE_NEW_CONTACT = 0;
    public static final int MODE_EDIT_CONTACT = 1;

    @BindView(R.id.activity_add_friend_submit)
    Button addFriend;
    @BindView(R.id.activity_add_friend_first_name)
    AppCompatEditText firstName;
    @BindView(R.id.activity_add_friend_last_name)
    AppCompatEditText lastName;
    @BindView(R.id.activity_add_friend_mail)
    AppCompatEditText mail;
    @BindView(R.id.activity_add_friend_phone)
    AppCompatEditText phone;
    @BindView(R.id.activity_add_friend_birthday)
    AppCompatEditText birthday;
    @BindView(R.id.activity_add_friend_first_name_cont)
    TextInputLayout firstNameCont;
    @BindView(R.id.activity_add_friend_last_name_cont)
    TextInputLayout lastNameCont;
    @BindView(R.id.activity_add_friend_mail_cont)
    TextInputLayout mailCont;
    @BindView(R.id.activity_add_friend_phone_cont)
    TextInputLayout phoneCont;
    @BindView(R.id.activity_add_friend_birthday_cont)
    TextInputLayout birthdayCont;
    @BindView(R.id.activity_add_friend_avatar)
    AvatarButtonView avatar;


    /**
     * Null when the screen was opened without a "contact" extra until initView replaces it with an
     * empty Contact; the date dialog and addFriend then mutate this one instance in place.
     */
    private Contact contact;
    /**
     * Image to upload as the "picture" part, or null for none. Set by a camera or gallery result
     * or by statusCallback, and cleared by the avatar's remove action.
     */
    private File photoFile;
    private int mode = MODE_NEW_CONTACT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extra yields null here, which initView treats as a new contact.
        contact = (Contact) getIntent().getSerializableExtra("contact");
        setContentView(R.layout.activity_add_friend);
    }

    @Override
    protected void inject(AppComponent component) {
        component
                .plus(new ScreenModule())
                .inject(this);
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        enableBackButton();
        addFriend.setOnClickListener(v -> addFriend());
        // The lambda reads contact when clicked, not when registered, so it updates whichever
        // instance is current, including the empty one created below.
        birthday.setOnClickListener(v -> DateTools.showDateDialog(this, date -> {
            contact.setBirthday(date);
            birthday.setText(DateTools.formatDottedDate(date));
        }));
        if(contact != null) {
            birthday.setText(DateTools.formatDottedDate(contact.getBirthday()));
            firstName.setText(contact.getFirstName());
            lastName.setText(contact.getLastName());
            phone.setText(contact.getPhone());
            mail.setText(contact.getEmail());
            // The big picture is shown first; when a device contact URI exists it is loaded as
            // well, and statusCallback turns that image into photoFile so it is uploaded on
            // submit.
            avatar.set(contact.getBigPicture());
            if(contact.getContactUriString() != null) {
                Uri uri = Uri.parse(contact.getContactUriString());
                avatar.set(uri, statusCallback);

            }
            // An id of 0 counts as unsaved: such a contact prefills the form but keeps create mode
            // and the default title and button text.
            if(contact.getId() != 0){
                addFriend.setText(R.string.edit_friend_submit);
                getSupportActionBar().setTitle(R.string.edit_friend);
                mode = MODE_EDIT_CONTACT;
            } else {
                mode = MODE_NEW_CONTACT;
            }
        } else contact = new Contact();
        // Add and edit both open the same picker, while remove only drops the pending upload file.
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

    private void takePhoto() {
        // Position 0 of the selector uses the camera and any other position uses the gallery; both
        // crop with a toolbar in the app's colour.
        UITools.selector(this, R.array.photo_actions_mini, (text, position) -> {
            Options options = new Options();
            options.setToolbarColor(ContextCompat.getColor(this, R.color.colorMag));
            RxPaparazzo.BuilderImage<AddFriendActivity> builderImage = RxPaparazzo
                    .takeImage(this)
                    .crop(options);
            (position == 0 ? builderImage.usingCamera() : builderImage.usingGallery())
                    .subscribe(new SimpleSubscriber<Response<AddFriendActivity, String>>() {
                        @Override
                        public void onError(Throwable e) {
                            UITools.toastLong(AddFriendActivity.this, e.getMessage());
                        }

                        @Override
                        public void onNext(Response<AddFriendActivity, String> response) {
                            // response.data() is the picked image's path; a null result leaves any
                            // earlier photoFile in place.
                            if (response.data() != null) {
                                photoFile = new File(response.data());
                                avatar.set(photoFile);
                            }
                        }
                    });
        });
    }

    private StatusCallback<Drawable> statusCallback = new StatusCallback<Drawable>() {
        @Override
        public void onSuccess(Drawable drawable) {
            // Writes the loaded drawable to a file so a device contact's image can be sent like a
            // picked photo.
            photoFile = ImageTools.drawableToFile(AddFriendActivity.this, drawable);
        }

        @Override
        public void onFailure(Exception e) {

        }
    };

    // Restores the input backgrounds after the error state has changed
    private void fixBgBug() {
        mailCont.setBackgroundColor(Color.WHITE);
        firstNameCont.setBackgroundColor(Color.WHITE);
        lastNameCont.setBackgroundColor(Color.WHITE);
        mail.setBackgroundResource(R.drawable.joy_input_row);
        firstName.setBackgroundResource(R.drawable.joy_input_row);
        lastName.setBackgroundResource(R.drawable.joy_input_row);
    }

    /**
     * Only the first name is required. An empty field shows the name error and returns false, and
     * any text clears the error and returns true; both paths restore the backgrounds afterwards.
     */
    private boolean validate() {
        boolean success = false;
        if (firstName.length() == 0) {
            firstNameCont.setError(getString(R.string.string_error_validation_name));
            fixBgBug();
        } else {
            firstNameCont.setErrorEnabled(false);
            fixBgBug();
            success = true;
        }
        return success;
    }

    /**
     * Disabling the inputs and the submit button while a request runs stops a second submit; the
     * avatar stays enabled.
     */
    private void enableControls(boolean enabled) {
        showTopBarLoading(!enabled);
        firstName.setEnabled(enabled);
        mail.setEnabled(enabled);
        lastName.setEnabled(enabled);
        phone.setEnabled(enabled);
        birthday.setEnabled(enabled);
        addFriend.setEnabled(enabled);
    }

    /**
     * Shared by create and update, so both paths re-enable the controls before reporting an error
     * or finishing.
     */
    private WebCallback<Contact> createContactCallback = new WebCallback<Contact>() {
        @Override
        public void onFailure(ApiError error) throws Exception {
            enableControls(true);
            UITools.simpleAlert(AddFriendActivity.this, getString(R.string.error), error.getMessage());
        }

        @Override
        public void onResponse(Contact response) throws Exception {
            enableControls(true);
            Intent intent = new Intent();
            // Returns the server's version of the contact, not the local one, to the caller of
            // this screen.
            intent.putExtra("contact", response);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    private void addFriend() {
        if (validate()) {
            contact.setFirstName(firstName.getText().toString().trim());
            // Blank optional fields skip the setter, so in edit mode clearing a field keeps the
            // contact's earlier value rather than erasing it.
            if (!lastName.getText().toString().trim().isEmpty()) {
                contact.setLastName(lastName.getText().toString().trim());
            }
            if (!phone.getText().toString().trim().isEmpty()) {
                contact.setPhone(phone.getText().toString().trim());
            }
            if (!mail.getText().toString().trim().isEmpty()) {
                contact.setEmail(mail.getText().toString().trim());
            }
            enableControls(false);
            // Params are built after the text fields are copied in, and the picture part is added
            // only when a file was chosen or loaded.
            MultipartRequestParams requestParams = contact.createMultipartParams();
            if(photoFile != null) requestParams.addPart("picture", photoFile);
            if(mode == MODE_NEW_CONTACT){
                api.createContact(requestParams)
                        .enqueue(createContactCallback);
            } else {
                api.updateContact(requestParams, contact.getId())
                        .enqueue(createContactCallback);
            }
        }
    }
}
