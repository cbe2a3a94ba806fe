/*
 * Shows a list of social-network rows with contact counts, and runs sign-in and contact syncing
 * for the row the user taps. initView wires the listeners and fills counts from contacts that are
 * already loaded. It loads network 0 when that network has none. A tapped row that is not logged
 * in goes to auth. socialAuthResult then requests friends, and the contacts or error listener
 * updates that row; a synced row opens a contact list screen instead. activeRow links each request
 * to its callbacks, and the fade view is shown while a request runs.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.deprecated.tool.ExtendedClickListener;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.execution.social.SocialAuthResult;
import ru.lorbenix.app.refactor.execution.social.SocialContactsResult;
import ru.lorbenix.app.refactor.execution.social.SocialErrorListener;
import ru.lorbenix.app.refactor.execution.social.SocialNetwork;
import ru.lorbenix.app.refactor.presentation.view.custom.SocialRowView;

public class FriendsActivity extends BaseActivity {

    /**
     * Row whose request is in progress. It is set before each auth or getFriends call and read by
     * the callbacks, and both error listeners reset it to null.
     */
    private SocialRowView activeRow;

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
     * Typed listener that forwards a tapped row to processRow. initView registers it on seven
     * rows.
     */
    private ExtendedClickListener extendedClickListener
            = new ExtendedClickListener<SocialRowView>() {
        @Override
        public void onClick(SocialRowView view) {
            processRow(view);
        }
    };

    /**
     * Undoes the sync state: it stops the swipe spinner, hides fade, shows the error text and
     * marks the row NOT_LOGGED_IN.
     */
    private SocialErrorListener socialContactsErrorListener = exception -> {
        swipeRefreshLayout.setRefreshing(false);
        enableControls(true);
        UITools.toastLong(this, exception.getMessage());
        activeRow.setStatus(SocialRowView.Status.NOT_LOGGED_IN);
        activeRow = null;
    };

    /**
     * Shows the size on the active row and stores the list on the network named by the callback.
     * For example, 12 contacts show a count of 12. activeRow is left set here.
     */
    private SocialContactsResult socialContactsResult = (network, contacts) -> {
        swipeRefreshLayout.setRefreshing(false);
        enableControls(true);
        activeRow.setCount(contacts.size());
        socialManager.getSocialNetwork(network).setContacts(contacts);
    };

    /**
     * Same as the contacts error listener, except that it leaves the swipe spinner alone.
     */
    private SocialErrorListener socialAuthErrorListener = exception -> {
        enableControls(true);
        UITools.toastLong(this, exception.getMessage());
        activeRow.setStatus(SocialRowView.Status.NOT_LOGGED_IN);
        activeRow = null;
    };

    /**
     * After sign-in, requests friends from the network named in the credentials. The reply goes to
     * the same listeners that refreshMainContacts uses, so the row set in processRow gets the
     * count.
     */
    private SocialAuthResult socialAuthResult = credentials -> {
        SocialNetwork network = socialManager.getSocialNetwork(credentials.getSocialNetwork());
        network.getFriends(socialContactsResult, socialContactsErrorListener);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_friends);
    }

    @Override
    protected void inject(AppComponent appComponent) {

    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        // This screen has no presenter, so null is returned and the two methods above stay empty.
        return null;
    }

    @Override
    public void initView() {
        // Set up front, so the caller receives RESULT_OK however this screen is closed.
        setResult(RESULT_OK);
        enableBackButton();
        // The fb row is hidden, although it still gets the click listener and a counter below.
        fb.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(() -> refreshMainContacts());
        registerClickListener(extendedClickListener, jm, fb, vk, ph, ok, gp, ml);
        processCounters(jm, fb, vk, ph, ok, gp, ml);
        bAdd.setOnClickListener(view -> {
            Intent intent = new Intent(this, AddFriendActivity.class);
            // Request code 101 is shared with processRow. onActivityResult reloads network 0 after
            // either screen returns.
            startActivityForResult(intent, 101);
        });
        // network 0 is the app's own contact list
        if (socialManager.getSocialNetwork(0).getContacts() == null) {
            refreshMainContacts();
        }
    }

    final void refreshMainContacts() {
        // A network 0 request always reports through the jm row, whether it comes from a swipe,
        // from initView or from a returning screen.
        activeRow = jm;
        enableControls(false);
        activeRow.setStatus(SocialRowView.Status.SYNCING);
        socialManager.getSocialNetwork(0).getFriends(socialContactsResult,
                socialContactsErrorListener);
    }

    private void processCounters(SocialRowView... rows) {
        for(SocialRowView row : rows) {
            SocialNetwork network = socialManager.getSocialNetwork(row.getSocialNetwork());
            // A null list leaves the row's count as it is, while an empty list shows 0.
            if(network.getContacts() != null)
                row.setCount(network.getContacts().size());
        }
    }

    private void processRow(SocialRowView row) {
        SocialNetwork network = socialManager.getSocialNetwork(row.getSocialNetwork());
        // Only NOT_LOGGED_IN and SYNCED do anything. Any other status, such as SYNCING, is
        // ignored, so a row already in a request cannot start a second one.
        switch (row.getStatus()) {
            case NOT_LOGGED_IN:
                enableControls(false);
                activeRow = row;
                row.setStatus(SocialRowView.Status.SYNCING);
                network.auth(this, socialAuthResult, socialAuthErrorListener);
                break;
            case SYNCED:
                // Network id 0 opens ContactListLorbenixActivity and any other id opens
                // ContactListActivity. The "id" extra carries the row's network index.
                Intent intent = new Intent(this, network.getId() == 0
                        ? ContactListLorbenixActivity.class : ContactListActivity.class);
                intent.putExtra("id", row.getSocialNetwork());
                startActivityForResult(intent, 101);
        }
    }

    private void enableControls(boolean value) {
        // true hides the overlay and false shows it, so callers pass false when a request starts
        // and true when it ends.
        fade.setVisibility(value ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result skips the reload. Any other result code for request 101 refetches
        // network 0's contacts.
        if(resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 101:
                    refreshMainContacts();
            }
        }
    }
}
