/*
 * Screen for creating a new event or editing the store's active one. onCreate picks the mode from
 * the intent, and initView wires the listeners and fills the form. While the user types, picks a
 * date and time, or returns from the guest, gift, location and style screens, the shared event
 * object collects each change. submit checks the required fields, uploads the photo stream and
 * then asks the presenter to create or update. The presenter reports back through
 * notifyCompletion, notifyCompletionError, notifyBgPhotoReady and enableControls. The handlers
 * dereference event without checks, so they rely on initView having made it non-null.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.BgTool;
import ru.lorbenix.app.refactor.app.tool.DateTools;
import ru.lorbenix.app.refactor.app.tool.FormatTools;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.Gift;
import ru.lorbenix.app.refactor.data.entity.ImageUpload;
import ru.lorbenix.app.refactor.data.entity.InviteStyle;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.data.entity.Template;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.data.entity.container.Products;
import ru.lorbenix.app.refactor.presentation.presenter.contract.EditEventPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.EditEventView;
import ru.lorbenix.app.refactor.presentation.view.custom.DecoratedRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.ImagePreviewerView;
import ru.lorbenix.app.refactor.presentation.view.custom.PhotoStream;

public class EditEventActivity extends BaseActivity implements EditEventView, DecoratedRowView.SwitchCallback {

    @BindView(R.id.fragment_create_event_details_bg) ImageView bg;
    @BindView(R.id.fragment_create_event_details_name) EditText name;
    @BindView(R.id.fragment_create_event_details_description) EditText desc;
    @BindView(R.id.fragment_create_event_details_date) EditText date;
    @BindView(R.id.fragment_create_event_details_time) EditText time;
    @BindView(R.id.fragment_create_event_details_location) DecoratedRowView rowLocation;
    @BindView(R.id.fragment_create_event_details_add_friend) DecoratedRowView rowFriends;
    @BindView(R.id.fragment_create_event_details_add_gift) DecoratedRowView rowGifts;
    @BindView(R.id.fragment_create_event_details_add_style) DecoratedRowView rowStyle;
    @BindView(R.id.fragment_create_event_details_show_friends) DecoratedRowView friendsVisibility;
    @BindView(R.id.fragment_create_event_details_image_preview) ImagePreviewerView imagePreviewerView;
    @BindView(R.id.fragment_create_event_loading) View loading;
    @BindView(R.id.fragment_create_event_details_stream) PhotoStream stream;

    @Inject EditEventPresenter presenter;

    /**
     * Set in onCreate only for editing, otherwise created in initView; every later handler reads
     * or writes this same instance.
     */
    private Event event;

    /**
     * Its date part comes from the date dialog or the edited event's date, and its hour and minute
     * come from the time picker's raw callback. submit copies its time into the event.
     */
    private Calendar selectedCalendar = Calendar.getInstance();
    /**
     * The photo currently open in the previewer; each previewer callback resets it to null when
     * finished.
     */
    private Photo previewingPhoto;
    /**
     * Becomes true only when initView receives an existing event. It decides between update and
     * create, and how photos, guests and gifts are handled.
     */
    private boolean editMode = false;
    /**
     * Turns true after the first guest-picker result; from then on the event's original guests are
     * no longer sent to the picker.
     */
    private boolean oldContactsConsumed = false;
    private Template template;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null when the screen was opened without a template; initView then falls back to
        // type 0 for the background.
        template = (Template) getIntent().getSerializableExtra("template");
        // Only the request_code REQUEST_EDIT_EVENT loads the store's active event for editing;
        // any other value leaves event null, so initView builds a new one.
        if(getIntent().getIntExtra("request_code", 0) == RequestCodes.REQUEST_EDIT_EVENT) event = commonStore.getActiveEvent();
        setContentView(R.layout.activity_event_details);
    }

    @Override
    protected void inject(AppComponent component) {
        component.plus(new ScreenModule()).inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_create_event, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow asks for confirmation like Back does; returning true stops the default
            // navigation.
            case android.R.id.home:
                confirmQuit();
                return true;
            case R.id.action_create_event:
                submit();
                // result still comes from the default handling
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void confirmQuit() {
        // finish is passed as the action to run on confirmation.
        UITools.confirm(this, R.string.string_create_event_cancel_confirm_title, R.string.string_create_event_cancel_confirm, this::finish);
    }

    @Override
    public void onBackPressed() {
        confirmQuit();
    }

    @Override
    public void initView() {
        enableBackButton();

        imagePreviewerView.setDoneTitle(R.string.string_photo_make_bg);
        imagePreviewerView.setNeutralTitle(R.string.string_photo_delete);


        imagePreviewerView.setCallback(previewCallback);

        // Next on the name keyboard opens the date picker directly, and returning true consumes
        // the action.
        name.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                showDateDialog();
                return true;
            } else {
                return false;
            }
        });
        date.setOnClickListener(v -> showDateDialog());
        time.setOnClickListener(v -> showTimeDialog());
        rowLocation.setClickCallback(v -> selectLocation());
        rowFriends.setClickCallback(c -> selectGuests());
        rowGifts.setClickCallback(c -> selectGifts());
        rowStyle.setClickCallback(c -> selectStyle());

        // Writes the visibility switch straight into the event; onCheckedChange below does the
        // same through the interface.
        friendsVisibility.setSwitchCallback((row, checked) -> event.setGuestShown(checked));

        // One listener is shared by four fields. It tells them apart by comparing the Editable
        // instance with each field's text, and it copies only name and description into the event.
        // Date and time text are ignored here because submit takes them from selectedCalendar.
        registerTextChangeListeners(editable -> {
            if (editable == name.getText()) {
                event.setName(editable.toString());
            }
            if (editable == desc.getText()) {
                event.setDescription(editable.toString());
            }
        }, date, time, name, desc);

        stream.setListener(this::showPhoto);


        // Passes the template type, or 0 without a template. The returned drawable id builds the
        // default background for a new event below.
        int bgDrawable = BgTool.processBg(template == null ? 0 : template.getType(), this.bg);

        if (event == null) {
            event = new Event();
            event.setUser(commonStore.getUser());
            event.setGuestShown(true);
            event.setBackground(Photo.createDefaultBgPhoto(this, bgDrawable, template != null ? template.getType() : 0));
            // A template pre-fills the name and sets the event kind to the template's type.
            if (template != null) {
                name.setText(template.getName());
                event.setKind(template.getType());
            }
        } else {//edit mode
            editMode = true;
            setTitle(getString(R.string.string_edit_event));
            if (event.getDate() != null) {
                date.setText(DateTools.formatDottedDate(event.getDate()));
                selectedCalendar.setTime(event.getDate());
            }
            name.setText(event.getName());
            desc.setText(event.getDescription());
            time.setText(DateTools.formatTime(event.getDate()));
            if (event.getPicture() != null) {
                Picasso.with(this).load(event.getPicture().getUrl(false)).fit().into(bg);
            }
            if (event.getGuests() != null) {
                rowFriends.setCount(event.getGuests().size());
                rowFriends.setText(FormatTools.formatGuestsCounter(event.getGuests().size()));
            }
            if (event.getTemplate() != null) {
                rowStyle.setText(commonStore.getStyleFormattedNameForName(event.getTemplate()));
            }
            // Besides the counter, this builds productIds from each existing gift's product;
            // selectGifts hands that list to the shop in edit mode.
            if (event.getPresents() != null) {
                rowGifts.setText(FormatTools.formatGiftsCounter(event.getPresents().size()));
                rowGifts.setCount(event.getPresents().size());

                ArrayList<Long> selectedProducts = new ArrayList<>();
                for (Gift gift : event.getPresents().getItems()) {
                    selectedProducts.add(gift.getProduct());
                }
                event.setProductIds(selectedProducts);
            }
            if (event.getMediaFiles() != null && event.getMediaFiles().size() > 0) {
                stream.setImageUploads(event.getMediaFiles());
            }
            // Runs after the template-name branch above, so when both exist the row shows the
            // template style's name.
            if (event.getTemplateStyle() != null) {
                rowStyle.setText(event.getTemplateStyle().getFormattedName());
            }
            if (event.getAddress() != null && !event.getAddress().isEmpty()) {
                rowLocation.setText(event.getAddress());
            }
        }
    }

    @Override
    protected void attachPresenter() {
        presenter.onAttach(this);
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }


    private void submit() {
        // Checks run in order: empty name or date, then no address, then no guest selection. The
        // first failure shows a toast and nothing is uploaded. The address and guests can only be
        // set by the picker results in onActivityResult or by the edited event.
        if (name.length() == 0 || date.length() == 0) {
            UITools.toastLong(this, R.string.string_new_event_error_fields);
            return;
        }
        if (event.getAddress() == null) {
            UITools.toastLong(this, R.string.string_new_event_error_address);
            return;
        }
        if (event.getGuests() == null) {
            UITools.toastLong(this, R.string.string_new_event_empty);
            return;
        }
        // Shows the loading overlay; a failed photo upload hides it again, and the presenter's
        // answer does otherwise.
        enableControls(false);

        // The event's date is taken from selectedCalendar, which holds both the picked day and the
        // hour and minute, not from the text fields.
        event.setDate(selectedCalendar.getTime());
        stream.startUpload(success -> {
            // The stream shows why the upload failed; nothing is sent and the form is usable again.
            if (!success) {
                enableControls(true);
                return;
            }
            // The uploaded stream contents are attached before the presenter call, so create and
            // update both receive the photos.
            event.setImageUploads((ArrayList) stream.getContents());
            if (editMode) presenter.updateEvent(event);
            else presenter.createEvent(event);
        });
    }

    @Override
    public void notifyCompletionError(String message) {
        // The alert's dismiss handler is empty, so the user stays on the form.
        UITools.simpleAlert(this, getString(R.string.string_error), message, (dialog, which) -> { });
    }


    @Override
    public void notifyBgPhotoReady(ImageUpload upload) {
        // Stores the uploaded picture as the event's new background; it is sent with the next
        // update.
        event.setNewBgPhoto(upload);
    }

    @Override
    public void notifyCompletion(Event event, int message) {
        // The event is stored as active, RESULT_OK is set and the screen closes, but only once the
        // user dismisses the success alert.
        UITools.simpleAlert(this, R.string.string_success, message, (dialog, which) -> {
            commonStore.setActiveEvent(event);
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void enableControls(boolean enable) {
        // Only toggles the loading overlay's visibility; the input views themselves are left
        // unchanged.
        loading.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    private void selectStyle() {
        Intent intent = new Intent(this, InviteStyleActivity.class);
        startActivityForResult(intent, RequestCodes.REQUEST_SELECT_STYLE);
    }

    private void selectGuests() {
        Intent intent = new Intent(this, ContactListForEventActivity.class);
        // The id extra is always 0.
        intent.putExtra("id", 0);
        // Existing guests are pre-selected only while editing and only until a picker result has
        // replaced them.
        if (editMode && !oldContactsConsumed) {
            intent.putExtra("old_selected_friends", event.getGuests());
        }
        startActivityForResult(intent, RequestCodes.REQUEST_SELECT_FRIENDS);
    }

    private void selectLocation() {
        Intent intent = new Intent(this, MapActivity.class);
        startActivityForResult(intent, RequestCodes.REQUEST_SELECT_LOCATION);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clears the contact selection held by social network 0 when the screen goes away; any
            // exception is printed and ignored so destruction still completes.
            socialManager.getSocialNetwork(0).getContacts().dropSelection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            Contacts guests;
            switch (requestCode) {
                case RequestCodes.REQUEST_SELECT_FRIENDS:
                    // After this, selectGuests stops sending the original guest list.
                    oldContactsConsumed = true;
                    guests = (Contacts) data.getSerializableExtra("Contacts");
                    event.setGuests(guests);
                    rowFriends.setCount(guests.size());
                    rowFriends.setText(FormatTools.formatGuestsCounter(guests.size()));
                    break;
                case RequestCodes.REQUEST_SELECT_GIFTS:
                    Products products = (Products) data.getSerializableExtra("Products");
                    // A missing Products extra leaves the previous gift selection untouched.
                    if (products != null) {
                        rowGifts.setCount(products.size());
                        rowGifts.setText(FormatTools.formatGiftsCounter(products.size()));
                        event.setSelectedProducts(products);
                    }
                    break;
                case RequestCodes.REQUEST_SELECT_LOCATION:// data - от MapActivity
                    // The address is the only value submit requires from this picker; the location
                    // is stored alongside it for the event.
                    address = data.getStringExtra("address");
                    event.setAddress(address);
                    event.setLocation((LatLng) data.getParcelableExtra("location"));
                    rowLocation.setText(address);
                    break;
                case RequestCodes.REQUEST_SELECT_STYLE: // data - от InviteStyleActivity
                    InviteStyle style = (InviteStyle) data.getSerializableExtra("invite_style");
                    event.setTemplateStyle(style);
                    rowStyle.setText(style.getFormattedName());
                    break;
            }
        }
    }

    /**
     * Chooses the preview source by photo type: 0 loads a local file path, 1 a URL and 2 a
     * drawable. Other types leave the previewer unchanged, though previewingPhoto is still set.
     */
    final void showPhoto(Photo photo) {
        previewingPhoto = photo;
        switch (photo.getType()) {
            case 0:
                imagePreviewerView.set(Drawable.createFromPath(photo.getFile().getPath()));
                break;
            case 1:
                imagePreviewerView.set(photo.getUrl());
                break;
            case 2:
                imagePreviewerView.set(photo.getDrawable());
                break;
        }
    }


    private ImagePreviewerView.Callback previewCallback = new ImagePreviewerView.Callback() {
        @Override
        public void onDone(Object o) {
            // For editing, a type 1 photo already has an upload and becomes the new background at
            // once, loaded from its URL. A type 0 local file is handed to the presenter to
            // prepare, and other types do nothing. For a new event, the photo itself becomes the
            // background.
            if (editMode) {
                if (previewingPhoto.getType() == 1) {
                    event.setNewBgPhoto(previewingPhoto.getUpload());
                    Picasso.with(EditEventActivity.this).load(previewingPhoto.getUpload().getPicture().getUrl(false)).fit().into(bg);
                } else if (previewingPhoto.getType() == 0) {
                    presenter.prepareBackgroundPhoto(previewingPhoto);
                }
            } else {
                BgTool.processBgFromPhoto(bg, previewingPhoto);
                event.setBackground(previewingPhoto);
            }
            previewingPhoto = null;
        }

        @Override
        public void onCancel(Object o) {
            previewingPhoto = null;
        }

        // The neutral button is titled as delete and removes the previewed photo from the stream.
        @Override
        public void onNeutral(Object o) {
            stream.remove(previewingPhoto);
            previewingPhoto = null;
        }
    };

    private void showDateDialog() {
        name.clearFocus();
        desc.clearFocus();

        // Choosing a date opens the time dialog straight away, so Next on the name leads through
        // date and time to the description.
        DateTools.showDateDialog(this, dt -> {
            showTimeDialog();
            date.setText(DateTools.formatDottedDate(dt));
            selectedCalendar.setTime(dt);
        });
    }

    private void showTimeDialog() {
        name.clearFocus();
        desc.clearFocus();
        // onTimeSelected only fills the time text and moves focus to the description; onRaw is
        // what writes the hour and minute that submit uses.
        DateTools.showTimeDialog(this, new DateTools.TimePickerCallback() {
            @Override
            public void onTimeSelected(String s) {
                time.setText(s);
                desc.requestFocus();
            }

            @Override
            public void onRaw(int hour, int minute) {
                selectedCalendar.set(Calendar.HOUR_OF_DAY, hour);
                selectedCalendar.set(Calendar.MINUTE, minute);
            }
        });
    }

    private void selectGifts() {
        Intent intent = new Intent(this, ShopActivity.class);
        // For editing, the shop gets the product ids built in initView. A new event resends the
        // Products chosen last time, if any, so the shop can show the previous choice.
        if (editMode) {
            intent.putExtra("product_ids", event.getProductIds());
        } else if (event.getSelectedProducts() != null) {
            intent.putExtra("Products", event.getSelectedProducts());
        }
        startActivityForResult(intent, RequestCodes.REQUEST_SELECT_GIFTS);
    }

    /**
     * Same effect as the switch callback set on friendsVisibility in initView.
     */
    @Override
    public void onCheckedChange(DecoratedRowView row, boolean checked) {
        event.setGuestShown(checked);
    }
}
