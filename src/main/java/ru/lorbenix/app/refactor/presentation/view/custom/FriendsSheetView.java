/*
 * Sheet summarising an event's guests: a guest-count title, three counters from an Amounts value
 * shown in bold, and a horizontal strip of avatar thumbnails. onFinishInflate inflates the layout
 * and connects a PhotosAdapter to the photos list that this view owns. setContacts refills that
 * same list in place and notifies the adapter, so the adapter always reads the current photos.
 * activateButton makes the invitation button visible and sets its label and click listener.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.tool.FormatTools;
import ru.lorbenix.app.refactor.data.entity.Amounts;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.presentation.adapter.PhotosAdapter;

public class FriendsSheetView extends LinearLayout implements PhotosAdapter.Callback {

    private TextView approved;
    private TextView available;
    private TextView notApproved;
    private TextView title;

    private RecyclerView flow;
    /**
     * Shared with photosAdapter; it is cleared and refilled, never replaced, so the adapter keeps
     * seeing the same list object.
     */
    private List<Photo> photos = new ArrayList<>();
    private PhotosAdapter photosAdapter;
    private Drawable placeholder;
    private Button invitationButton;

    private Contacts contacts;

    public FriendsSheetView(Context context) {
        super(context);
    }

    public FriendsSheetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendsSheetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FriendsSheetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        inflate(getContext(), R.layout.view_friends_sheet, this);

        approved = findViewById(R.id.view_friends_sheet_approved);
        available = findViewById(R.id.view_friends_sheet_available);
        notApproved = findViewById(R.id.view_friends_sheet_not_approved);
        title = findViewById(R.id.view_friends_sheet_title);
        flow = findViewById(R.id.view_friends_sheet_avatars);
        invitationButton = findViewById(R.id.view_friends_sheet_button);

        // Horizontal and not reversed, so the avatars follow contact order along a single row.
        flow.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        placeholder = getContext().getResources().getDrawable(R.drawable.joy_universal_placeholder);
        photosAdapter = new PhotosAdapter(getContext(), photos, this);
        // The thumbnail size comes from a dimension resource in pixels, truncated to a whole
        // number by the cast.
        photosAdapter.setSize((int)getContext().getResources().getDimension(R.dimen.event_photo_thumb_size_small));

        flow.setAdapter(photosAdapter);
    }

    /**
     * Takes a string resource id for the label; a later call replaces the earlier click listener.
     */
    public void activateButton(int title, View.OnClickListener onClickListener) {
        invitationButton.setVisibility(VISIBLE);
        invitationButton.setText(title);
        invitationButton.setOnClickListener(onClickListener);
    }

    public void setContacts(Contacts contacts, Amounts amounts) {
        this.contacts = contacts;
        // Photos from a previous call are dropped first, so repeated calls do not pile up avatars.
        photos.clear();

        title.setText(FormatTools.formatGuestsCounter(contacts.size()));

        // Each count is wrapped in a bold HTML tag and rendered through Html.fromHtml.
        available.setText(Html.fromHtml(String.format("Возможно: <b>%d</b>", amounts.getNotSure())));
        notApproved.setText(Html.fromHtml(String.format("Не пойдут: <b>%d</b>", amounts.getNotArriving())));
        approved.setText(Html.fromHtml(String.format("Пойдут: <b>%d</b>", amounts.getArriving())));

        for(int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.get(i);
            Photo photo = new Photo();
            // Uses the first usable picture: a non-empty picture URL, then any non-null small
            // picture, otherwise the shared placeholder drawable with type 2. Example: an empty
            // URL with a small picture present gives type 1 with the small picture.
            if(contact.getPictureUrl() != null && !contact.getPictureUrl().isEmpty()) {
                photo.setUrl(contact.getPictureUrl());
                photo.setType(1);
            }
            else
            if(contact.getSmallPicture() != null) {
                photo.setUrl(contact.getSmallPicture());
                photo.setType(1);
            } else {
                photo.setType(2);
                photo.setDrawable(placeholder);
            }
            photos.add(photo);
        }
        // A single full refresh after the loop covers every rebuilt photo.
        photosAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPhotoSelected(Photo photo) {

    }

    @Override
    public void onPlaceholderClick() {

    }

    public Button getInvitationButton() {
        return invitationButton;
    }
}
