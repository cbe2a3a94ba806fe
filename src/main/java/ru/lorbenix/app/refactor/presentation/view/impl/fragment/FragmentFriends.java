/*
 * Shows a friends screen with one SocialRowView per social network, an add button, a
 * swipe-to-refresh layout and a fade overlay that is shown while a request runs. Tapping a row
 * either starts authentication for a network that is not logged in or opens its contact list once
 * synced. A successful authentication feeds into the same contacts callbacks that the refresh
 * uses. activeRow records which row the pending request belongs to, so those callbacks can update
 * its count or status. Network 0 is fetched on first show when it has no contacts, on
 * pull-to-refresh and after a non-cancelled activity result.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.deprecated.tool.ExtendedClickListener;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.execution.social.SocialAuthResult;
import ru.lorbenix.app.refactor.execution.social.SocialContactsResult;
import ru.lorbenix.app.refactor.execution.social.SocialCredentials;
import ru.lorbenix.app.refactor.execution.social.SocialErrorListener;
import ru.lorbenix.app.refactor.execution.social.SocialException;
import ru.lorbenix.app.refactor.execution.social.SocialNetwork;
import ru.lorbenix.app.refactor.presentation.view.custom.SocialRowView;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.AddFriendActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.ContactListLorbenixActivity;

public class FragmentFriends extends BaseMainFragment {

    @BindView(R.id.friends_list_add)
    Button bAdd;
    @BindView(R.id.fragment_friends_row_jm)
    SocialRowView jm;
    @BindView(R.id.fragment_friends_row_vk)
    SocialRowView vk;
    @BindView(R.id.fragment_friends_row_fb)
    SocialRowView fb;
    @BindView(R.id.fragment_friends_row_ml)
    SocialRowView ml;
    @BindView(R.id.fragment_friends_row_ok)
    SocialRowView ok;
    @BindView(R.id.fragment_friends_row_ph)
    SocialRowView ph;
    @BindView(R.id.fragment_friends_row_gp)
    SocialRowView gp;
    @BindView(R.id.fragment_friends_fade)
    View fade;
    @BindView(R.id.friends_list_refresher)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Row whose request is in flight. It is set before each auth or fetch starts and read by every
     * callback. The two error listeners reset it to null.
     */
    private SocialRowView activeRow;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends, container, false);
    }

    @Override
    protected void inject(AppComponent component) {
        // Builds a ScreenModule subcomponent and injects this fragment, which fills api,
        // commonStore and socialManager as the members injector shows.
        component.plus(new ScreenModule()).inject(this);
    }

    @Override
    protected void attachPresenter() {
        //noop
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    /**
     * One instance serves all seven rows. It receives the tapped row itself, so processRow can
     * read that row's network and status.
     */
    private ExtendedClickListener<SocialRowView> extendedClickListener = new ExtendedClickListener<SocialRowView>() {
        @Override
        public void onClick(SocialRowView row) {
            processRow(row);
        }

    };

    @Override
    public void initView(View view) {
        // The fb row is hidden here but still gets the click listener and the counter below.
        fb.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshMainContacts();
        });
        registerClickListener(extendedClickListener, jm, fb, vk, ph, ok, gp, ml);
        // Sets a count only for networks that already hold contacts. A row whose network returns
        // null contacts keeps its current count.
        processCounters(jm, fb, vk, ph, ok, gp, ml);
        bAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddFriendActivity.class);
                startActivityForResult(intent, RequestCodes.REQUEST_ADD_FRIEND);
            }
        });
        SocialNetwork network = socialManager.getSocialNetwork(0);
        // Fetches only when network 0 has never stored contacts, so showing the view again reuses
        // the stored list.
        if(network.getContacts() == null){
            refreshMainContacts();
        }
    }

    /**
     * Always works on the jm row and network 0. The fade is shown and the row is marked SYNCING
     * before the request, and the contacts callbacks hide the fade again.
     */
    private void refreshMainContacts(){
        activeRow = jm;
        enableControls(false);
        activeRow.setStatus(SocialRowView.Status.SYNCING);
        socialManager.getSocialNetwork(0).getFriends(socialContactsResult, socialContactsErrorListener);
    }

    private void processCounters(SocialRowView... rows) {
        for (SocialRowView entry : rows) {
            SocialNetwork network = socialManager.getSocialNetwork(entry.getSocialNetwork());
            if(network.getContacts() != null) {
                entry.setCount(network.getContacts().size());
            }
        }
    }

    private void processRow(SocialRowView socialRow) {
        Intent intent;
        SocialNetwork network = socialManager.getSocialNetwork(socialRow.getSocialNetwork());
        // Only NOT_LOGGED_IN and SYNCED act. A row in any other status, such as SYNCING, ignores
        // the tap.
        switch (socialRow.getStatus()) {
            case NOT_LOGGED_IN:
                enableControls(false);
                activeRow = socialRow;
                activeRow.setStatus(SocialRowView.Status.SYNCING);
                network.auth(getMainActivity(), socialAuthResult, socialAuthErrorListener);
                break;
            case SYNCED:
                // Network id 0 opens ContactListLorbenixActivity and any other id opens
                // ContactListActivity. The row's network index goes in as the "id" extra. The
                // result returns under REQUEST_ADD_FRIEND, so a non-cancelled return triggers
                // refreshMainContacts.
                intent = new Intent(getActivity(), network.getId() == 0 ? ContactListLorbenixActivity.class : ContactListActivity.class);
                intent.putExtra("id", socialRow.getSocialNetwork());
                startActivityForResult(intent, RequestCodes.REQUEST_ADD_FRIEND);
                break;
            default:
                break;
        }
    }

    private void enableControls(boolean enable) {
        // Disabling shows the fade overlay, and enabling hides it with GONE.
        fade.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    /**
     * Serves both the refresh fetch and the fetch after authentication. It stops the swipe spinner
     * and puts the row back to NOT_LOGGED_IN.
     */
    private SocialErrorListener socialContactsErrorListener = new SocialErrorListener() {
        @Override
        public void onSocialError(SocialException exception) {
            swipeRefreshLayout.setRefreshing(false);
            enableControls(true);
            UITools.toastLong(getActivity(), exception.getMessage());
            activeRow.setStatus(SocialRowView.Status.NOT_LOGGED_IN);
            activeRow = null;
        }
    };
    private SocialContactsResult socialContactsResult = new SocialContactsResult() {
        @Override
        public void onFriendsReady(int network, Contacts contacts) {
            swipeRefreshLayout.setRefreshing(false);
            enableControls(true);
            // The count goes on activeRow, but the contacts are stored on the network named by the
            // callback. The two match only when activeRow was set for that same network. Storing
            // the contacts lets later processCounters calls and the first-load check in initView
            // see them.
            activeRow.setCount(contacts.size());
            socialManager.getSocialNetwork(network).setContacts(contacts);
        }
    };

    private SocialErrorListener socialAuthErrorListener = new SocialErrorListener() {
        @Override
        public void onSocialError(SocialException exception) {
            // Unlike the contacts error listener, this one does not call setRefreshing.
            enableControls(true);
            UITools.toastLong(getActivity(), exception.getMessage());
            activeRow.setStatus(SocialRowView.Status.NOT_LOGGED_IN);
            activeRow = null;
        }
    };

    private SocialAuthResult socialAuthResult = new SocialAuthResult() {
        @Override
        public void onAuthSuccess(SocialCredentials credentials) {
            SocialNetwork network = socialManager.getSocialNetwork(credentials.getSocialNetwork());
            // Chains straight into a friends fetch for the network named in the credentials. The
            // fade and SYNCING status set in processRow stay until a contacts callback runs.
            network.getFriends(socialContactsResult, socialContactsErrorListener);

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result skips both the reload and the super call. Any other result with
        // REQUEST_ADD_FRIEND, including one from the contact list screens, reloads network 0.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case RequestCodes.REQUEST_ADD_FRIEND:
                    refreshMainContacts();
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
