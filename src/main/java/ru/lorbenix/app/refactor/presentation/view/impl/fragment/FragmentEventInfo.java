/*
 * Shows one event's details (name, description, date and time, cover picture, location, gift
 * count, guests, organizer, photo strip) and lets a guest send an attendance vote. initView copies
 * getEvent() into the event field, fills the bound views, and wires listeners that open the map,
 * guest-list and gift-stats screens. A vote goes through vote(), which enqueues an api call kept
 * in voteCall so onDestroy can cancel it. The injected api and commonStore must be set before
 * initView's voting branch or vote() runs.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.TextTools;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.DateTools;
import ru.lorbenix.app.refactor.app.tool.FormatTools;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.Event;
import ru.lorbenix.app.refactor.data.entity.GuestVotes;
import ru.lorbenix.app.refactor.data.entity.ImageUpload;
import ru.lorbenix.app.refactor.data.entity.Photo;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;
import ru.lorbenix.app.refactor.presentation.adapter.PhotosAdapter;
import ru.lorbenix.app.refactor.presentation.view.custom.DecoratedRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.FriendsSheetView;
import ru.lorbenix.app.refactor.presentation.view.custom.ImagePreviewerView;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MapActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.PresentsStatsActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.SimpleContactListActivity;

public class FragmentEventInfo extends BaseEventInfoFragment {

    @BindView(R.id.fragment_event_info_details_location)
    DecoratedRowView location;

    @BindView(R.id.fragment_event_info_details_add_gift)
    DecoratedRowView gifts;

    @BindView(R.id.fragment_event_info_details_friends)
    FriendsSheetView guests;

    @BindView(R.id.fragment_event_info_name)
    TextView name;

    @BindView(R.id.fragment_event_info_description)
    TextView description;

    @BindView(R.id.fragment_event_info_date)
    TextView date;

    @BindView(R.id.fragment_event_info_time)
    TextView time;

    @BindView(R.id.fragment_event_info_details_bg)
    ImageView bg;

    @BindView(R.id.fragment_event_info_details_flow_empty)
    View noPhotos;

    @BindView(R.id.fragment_event_info_organizer)
    View organizer;

    @BindView(R.id.fragment_event_info_organizer_name)
    TextView organizerName;

    @BindView(R.id.fragment_event_info_organizer_avatar)
    ImageView organizerAvatar;

    @BindView(R.id.fragment_event_info_details_flow)
    RecyclerView photosList;

    @BindView(R.id.fragment_event_info_details_image_preview)
    ImagePreviewerView previewerView;


    /**
     * photos and photoUrls are filled together in showPhotos, in the same order, and stay null
     * when the event has no media files.
     */
    private List<Photo> photos;
    private PhotosAdapter photosAdapter;
    private List<String> photoUrls;

    /**
     * This is set once in initView; every listener wired there reads this field when it fires.
     */
    private Event event;

    /**
     * The field holds the latest vote request so onDestroy can cancel it if it is still pending.
     */
    private Call<ResponseBody> voteCall;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_event_info, container, false);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // A ScreenModule subcomponent injects this fragment's members, which fills api,
        // commonStore and socialManager.
        appComponent.plus(new ScreenModule())
                .inject(this);
    }

    @Override
    public void initView(View view) {

        // Every later step dereferences event without a null check, so getEvent() must return an
        // event here.
        this.event = getEvent();




        // The organizer row is filled only for guest events, as reported by the hosting activity;
        // otherwise it is hidden with GONE so it takes no space.
        if (getEventInfoActivity().isGuestEvent()) {
            organizerName.setText(event.getUser().getFormattedName());
            Picasso.with(getActivity()).load(event.getUser().getUserPicture().getUrl50(false)).into(organizerAvatar);

        } else {
            organizer.setVisibility(View.GONE);
        }

        // The previewer gets one OK button, and its callback hides it again when the user taps it.
        previewerView.singleButton();
        previewerView.setDoneTitle(R.string.string_ok);
        previewerView.setCallback(photoSimplePreviewCallback);

        photosList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        guests.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SimpleContactListActivity.class);
            // The guest list screen receives the value returned by setStatuses on the guest votes,
            // given the event's guests.
            intent.putExtra("Contacts", event.getGuestVotes().setStatuses(event.getGuests()));
            startActivity(intent);
        });

        // The invitation button is activated only when the event is both a guest event and
        // editable. contact is null if the current user is not among the guests, and vote() then
        // does nothing.
        if (event.isGuestEvent() && event.isEditable()) {
            Contact contact = event
                    .getGuests()
                    .findContactByUser(commonStore.getUser());
            int vote = event.getGuestVotes().getContactVote(contact);
            // The raw vote goes through the same getArrivingTitle mapping that onResponse uses for
            // the button text, so the button starts with the current answer.
            vote = GuestVotes.getArrivingTitle(vote);
            // The zero-based position picked in the invitation-variants dialog is passed straight
            // to vote().
            guests.activateButton(vote, v -> showSelect(getActivity(), R.array.array_invitation_variants,
                    (text, position) -> vote(contact, position)));
        }

        name.setText(event.getName());
        // The description is cut to 300 for the row; tapping it shows the full, uncut text in an
        // alert.
        description.setText(TextTools.cut(event.getDescription(), 300));
        date.setText(DateTools.formatDottedDate(event.getDate()));
        // Date and time both come from the same event date and are only formatted differently.
        time.setText(DateTools.formatTime(event.getDate()));

        description.setOnClickListener(v -> UITools.simpleAlert(getActivity(), getActivity().getString(R.string.string_description),
                event.getDescription()));

        // Any exception while building the cover request is swallowed, so the remaining views are
        // still filled.
        try {
            Picasso.with(getActivity()).load(event.getPicture().getUrl(false)).fit().placeholder(R.drawable.joy_bg_create_event_details).into(bg);
        } catch (Exception ignored) {

        }

        location.setText(event.getAddress());
        location.setClickCallback(rowClickCallback);

        // A null or empty media list shows the noPhotos placeholder and leaves the photo strip
        // without an adapter.
        if (event.getMediaFiles() != null && !event.getMediaFiles().isEmpty()) {
            showPhotos();
        } else {
            noPhotos.setVisibility(View.VISIBLE);
        }

        location.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), MapActivity.class);
            // The map screen gets the location under the key "event" and opens with editing turned
            // off.
            intent.putExtra("event", event.getLocation());
            intent.putExtra("address", event.getAddress());
            intent.putExtra("location_editable", false);
            startActivity(intent);
        });


        // A null presents list is counted as 0 gifts.
        gifts.setText(FormatTools.formatGiftsCounter(event.getPresents() != null ? event.getPresents().size() : 0));
        gifts.setClickCallback(rowView -> {
            // Tapping the gifts row does nothing while there are no presents.
            if (event.getPresents() != null && !event.getPresents().isEmpty()) {
                Intent intent = new Intent(getActivity(), PresentsStatsActivity.class);
                intent.putExtra("gifts", event.getPresents());
                startActivity(intent);
            }
        });

        guests.setContacts(event.getGuests(), event.getGuestVotes().getAmounts());



    }

    @Override
    protected void attachPresenter() {

    }

    /**
     * position is zero-based, while the server receives position + 1: picking the first variant
     * sends 1. The button is disabled for the duration of the request and re-enabled on both
     * success and failure. A null contact sends nothing.
     */
    private void vote(Contact contact, int variant) {
        if (contact != null) {
            guests.getInvitationButton().setEnabled(false);
            voteCall = api.vote(contact.getInvitationHash(), variant + 1);
            voteCall.enqueue(new WebCallback<ResponseBody>() {
                @Override
                public void onFailure(ApiError error) throws Exception {
                    guests.getInvitationButton().setEnabled(true);
                    getEventInfoActivity().showMessage(error.getMessage());
                }

                @Override
                public void onResponse(ResponseBody response) throws Exception {
                    // RESULT_OK tells the activity's caller that the vote was accepted.
                    getActivity().setResult(Activity.RESULT_OK);

                    guests.getInvitationButton().setEnabled(true);
                    // The new label uses variant + 1, the same value that was sent, so it matches
                    // what the server stored.
                    guests.getInvitationButton().setText(GuestVotes.getArrivingTitle(variant + 1));
                }
            });
        }
    }

    private ImagePreviewerView.SimplePreviewCallback photoSimplePreviewCallback = new ImagePreviewerView.SimplePreviewCallback() {
        @Override
        public void onDone(Object result) {
            // Done only hides the previewer; its links stay set until the next photo tap.
            previewerView.setVisibility(View.GONE);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels a vote request that may still be pending; voteCall stays null if the user
        // never voted.
        if (voteCall != null) {
            voteCall.cancel();
        }
    }

    private DecoratedRowView.RowClickCallback rowClickCallback = new DecoratedRowView.RowClickCallback() {
        @Override
        public void onClick(DecoratedRowView rowView) {

        }
    };

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }


    /**
     * Each media upload becomes one Photo with type set to 1, and its url is appended to photoUrls
     * at the same index.
     */
    private void showPhotos() {
        photos = new ArrayList<>();
        photoUrls = new ArrayList<>();

        for (ImageUpload upload : event.getMediaFiles()) {
            Photo photo = new Photo();

            photo.setUrl(upload.getPicture().getUrl(false));
            photo.setType(1);
            photos.add(photo);
            photoUrls.add(photo.getUrl());


        }
        photosAdapter = new PhotosAdapter(getActivity(), photos, new PhotosAdapter.Callback() {
            @Override
            public void onPhotoSelected(Photo photo) {
                // Both lists were filled in the same loop, so the tapped photo's index is also its
                // url's index: the third photo gives 2, and the previewer opens at
                // photoUrls.get(2).
                previewerView.setLinks(photoUrls, photos.indexOf(photo));
            }

            @Override
            public void onPlaceholderClick() {

            }
        });
        photosList.setAdapter(photosAdapter);
    }

}
