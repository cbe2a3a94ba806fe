/*
 * Draws a contact as a selectable row: the name with an optional coloured arrival status, an
 * avatar with placeholder fallbacks, a small origin badge, and phone and mail notification icons.
 * The host sets processStatus, selectable, notification container visibility and the callback
 * before calling setContact, because setContact reads them only while rendering. A tap on the
 * inner container or on an unavailable notification icon reports onSelect. A tap on an available
 * icon flips that notification flag on the Contact object itself, redraws the icon and reports
 * onContactUpdated.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.data.entity.Contact;

public class ContactRowView extends LinearLayout implements View.OnClickListener {

    /**
     * onSelect reports a row tap. onContactUpdated reports that a notification toggle has already
     * changed the passed contact.
     */
    public interface Callback {
        void onSelect(Contact contact);
        void onContactUpdated(Contact contact);
    }

    public ContactRowView(Context context) {
        super(context);
    }

    public ContactRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ContactRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private ImageView avatar;
    private ImageView label;
    private ImageView phoneNotification;
    private ImageView mailNotification;

    private View cont;
    private View notificationsCont;

    private TextView title;
    /**
     * While true, setContact does not draw the selected-row background, and the notifications
     * container is shown.
     */
    private boolean notificationContainerVisible = false;
    private boolean selectable = true;

    private Contact contact;

    private Callback callback;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatar = findViewById(R.id.friends_row_avatar);
        label = findViewById(R.id.friends_row_soc);
        phoneNotification = findViewById(R.id.friends_row_phone_notification);
        mailNotification = findViewById(R.id.friends_row_email_notification);

        cont = findViewById(R.id.friends_row_cont);
        notificationsCont = findViewById(R.id.friends_row_notifications);

        title = findViewById(R.id.friends_row_name);

        // Only the inner container listens for taps, not the whole row view.
        cont.setOnClickListener(this);
    }

    public boolean isNotificationContainerVisible() {
        return notificationContainerVisible;
    }

    /**
     * This changes visibility right away, but the selection background is worked out again only on
     * the next setContact.
     */
    public void setNotificationContainerVisible(boolean notificationContainerVisible) {
        this.notificationContainerVisible = notificationContainerVisible;
        notificationsCont.setVisibility(notificationContainerVisible ? VISIBLE : GONE);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public Contact getContact() {
        return contact;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setContact(Contact contact) {
        this.contact = contact;

        String name = contact.getFormattedName();
        if(processStatus) {
            // The arriving status is 0 for no status; otherwise it is used as a string resource
            // id. The resolved text is appended to the name after one space.
            switch (contact.getArrivingStatus()) {
                case 0: {
                    title.setText(name);
                    break;
                }
                default: {
                    SpannableString text = new SpannableString(String.format("%s %s", name, getContext().getString(contact.getArrivingStatus())));
                    int color;
                    int span;
                    // Only the tail of the combined string is coloured: the last 6 characters in
                    // green for arriving, or the last 9 for not arriving (magenta) or any other
                    // status (light gray). For a 20-character string marked arriving, the span
                    // runs from 14 to 20.
                    if (contact.getArrivingStatus() == R.string.string_contact_status_arriving) {
                        color = getContext().getResources().getColor(R.color.colorGreen);
                        span = 6;
                    } else if (contact.getArrivingStatus() == R.string.string_contact_status_not_arriving) {
                        color = getContext().getResources().getColor(R.color.colorMag);
                        span = 9;
                    } else {
                        color = Color.LTGRAY;
                        span = 9;
                    }
                    text.setSpan(new ForegroundColorSpan(color), text.length() - span, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    title.setText(text);
                    break;
                }
            }
        } else {
            title.setText(name);
        }

        // The avatar comes from the small picture first, then the contact photo, then the
        // placeholder. For the contact photo, a load that fails or that succeeds with no drawable
        // also ends on the placeholder.
        if(contact.getSmallPicture() != null) {
            Picasso.with(getContext()).load(contact.getSmallPicture()).placeholder(R.drawable.joy_universal_placeholder).fit().into(avatar);
        } else if(contact.getContactPhoto() != null) {
            Picasso.with(getContext()).load(contact.getContactPhoto()).placeholder(R.drawable.joy_universal_placeholder).fit().into(avatar, new com.squareup.picasso.Callback() {
                @Override
                public void onSuccess() {
                    if (avatar.getDrawable() == null) {
                        avatar.setImageResource(R.drawable.joy_universal_placeholder);
                    }
                }

                @Override
                public void onError() {
                    avatar.setImageResource(R.drawable.joy_universal_placeholder);
                }
            });
        } else {
            avatar.setImageResource(R.drawable.joy_universal_placeholder);
        }

        // The grey highlight needs all three: the contact is selected, the notifications container
        // is hidden, and the row is selectable. Anything else restores the clickable row
        // background.
        if(contact.isSelected() && !notificationContainerVisible && selectable) {
            setBackgroundColor(getContext().getResources().getColor(R.color.colorGraySelectedRow));
        } else {
            setBackgroundResource(R.drawable.row_clickable);
        }

        // A contact with id 0 never shows a badge. An origin outside the listed codes hides it
        // too.
        if(contact.getId() != 0) {
            label.setVisibility(VISIBLE);
            // Origin codes: 1 phone, 2 VK, 3 OK, 4 Google+, 5 Facebook, 6 Mail.ru
            switch (contact.getOrigin()) {
                case 1: {
                    label.setImageResource(R.drawable.joy_ic_soc_phone_small);
                    break;
                }
                case 2: {
                    label.setImageResource(R.drawable.joy_ic_soc_vk_small);
                    break;
                }
                case 3: {
                    label.setImageResource(R.drawable.joy_ic_soc_ok_small);
                    break;
                }
                case 4: {
                    label.setImageResource(R.drawable.joy_ic_soc_gp_small);
                    break;
                }
                case 5: {
                    label.setImageResource(R.drawable.joy_ic_soc_fb_small);
                    break;
                }
                case 6: {
                    label.setImageResource(R.drawable.joy_ic_soc_ml_small);
                    break;
                }
                default: {
                    label.setVisibility(GONE);
                }
            }
        } else {
            label.setVisibility(GONE);
        }

        // With a phone set, the icon shows the current flag and a tap toggles it. Without one, the
        // inactive icon routes a tap to onClick, so it acts like a row tap. Listeners are replaced
        // on every setContact, and each lambda changes the contact it was bound with.
        if(contact.isPhoneSet()) {
            if(contact.isPhoneNotificationEnabled()) {
                phoneNotification.setImageResource(R.drawable.joy_ic_notification_phone_active);
            } else {
                phoneNotification.setImageResource(R.drawable.joy_ic_notification_phone_active_not_selected);
            }
            phoneNotification.setOnClickListener(v -> {
                contact.setPhoneNotificationEnabled(!contact.isPhoneNotificationEnabled());
                phoneNotification.setImageResource(contact.isPhoneNotificationEnabled() ? R.drawable.joy_ic_notification_phone_active : R.drawable.joy_ic_notification_phone_active_not_selected);
                callback.onContactUpdated(contact);
            });
        } else {
            phoneNotification.setOnClickListener(this);
            phoneNotification.setImageResource(R.drawable.joy_ic_notification_phone_innactive);
        }

        // Mail follows the same rules as phone: toggle when an address is set, otherwise forward
        // the tap as a row selection.
        if(contact.isMailSet()) {
            if(contact.isMailNotificationEnabled()) {
                mailNotification.setImageResource(R.drawable.joy_ic_notification_mail_active);
            } else {
                mailNotification.setImageResource(R.drawable.joy_ic_notification_mail_active_not_selected);
            }
            mailNotification.setOnClickListener(v -> {
                contact.setMailNotificationEnabled(!contact.isMailNotificationEnabled());
                mailNotification.setImageResource(contact.isMailNotificationEnabled() ? R.drawable.joy_ic_notification_mail_active : R.drawable.joy_ic_notification_mail_active_not_selected);
                callback.onContactUpdated(contact);
            });
        } else {
            mailNotification.setOnClickListener(this);
            mailNotification.setImageResource(R.drawable.joy_ic_notification_mail_innactive);
        }
    }

    /**
     * setContact reads this flag only while rendering; changing it has no visible effect until the
     * next setContact.
     */
    private boolean processStatus = false;

    public void setProcessStatus(boolean process) {
        this.processStatus = process;
    }

    @Override
    public void onClick(View v) {
        if(callback != null) {
            callback.onSelect(contact);
        }
    }
}
