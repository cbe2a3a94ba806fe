/*
 * Shows one social network's contacts in a filterable list with sticky section headers, and either
 * lets the user mark contacts to return or opens one in AddFriendActivity. onCreate picks the
 * network from the "id" extra. It then uses that network's cached contacts or loads them
 * asynchronously, with socialContactsResult or errorListener ending the loading indicator.
 * initData builds the adapter only once contacts exist. The mode field decides what a row tap
 * does, and the menu title and action bar follow it. On back or up, checkResults sends the
 * selected contacts back as the activity result.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.execution.social.SocialContactsResult;
import ru.lorbenix.app.refactor.execution.social.SocialErrorListener;
import ru.lorbenix.app.refactor.execution.social.SocialNetwork;
import ru.lorbenix.app.refactor.presentation.adapter.ContactsAdapter;
import ru.lorbenix.app.refactor.presentation.view.custom.ContactRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.DividerDecoratorView;

public class ContactListActivity extends BaseActivity implements ContactRowView.Callback {

    public static final int MODE_SELECT = 0;
    public static final int MODE_EDIT = 1;

    private int action = 0;
    /**
     * Starts in edit mode, so row taps open the editor until the menu item switches modes.
     */
    private int mode = MODE_EDIT;
    /**
     * Network id from the intent. A value of 0 also decides whether an added contact is inserted
     * into this list in onActivityResult.
     */
    private int network;

    /**
     * These view fields are filled by ContactListActivity$$ViewBinder and cleared again by its
     * unbinder.
     */
    @BindView(R.id.activity_contact_list_list)
    RecyclerView list;

    @BindView(R.id.list_clear_all) View clear;
    @BindView(R.id.list_move_all) View remove;
    @BindView(R.id.list_check_all) View all;

    @BindView(R.id.activity_contact_list_filter) EditText filter;
    @BindView(R.id.activity_contact_list_actions) View actions;

    private SocialNetwork socialNetwork;
    private Contacts contacts;
    private ContactsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        action = getIntent().getIntExtra("action", 0);
        // getIntExtra yields 0 when the extra is absent, so network 0 is used by default.
        network = getIntent().getIntExtra("id", 0);
        socialNetwork = socialManager.getSocialNetwork(network);
        // A null result means the network has no contacts loaded yet, which triggers the fetch
        // below.
        contacts = socialNetwork.getContacts();
        getSupportActionBar().setTitle(socialNetwork.getNetworkName());
        if(contacts == null) {
            showTopBarLoading(true);
            socialNetwork.getFriends(socialContactsResult, errorListener);
        } else {
            // Cached contacts are sorted the same way as freshly loaded ones before the adapter is
            // built.
            contacts.sort();
            initData();
        }
    }

    @Override
    protected void inject(AppComponent component) {
        component.plus(new ScreenModule()).inject(this);
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    /**
     * Runs when the friends request succeeds. networkId is ignored because this screen serves only
     * one network.
     */
    private SocialContactsResult socialContactsResult = (networkId, loaded) -> {
        showTopBarLoading(false);
        this.contacts = loaded;
        this.contacts.sort();
        initData();
    };

    /**
     * On failure contacts stays null, so the list gets no adapter and toggleMode keeps returning
     * early.
     */
    private SocialErrorListener errorListener = exception -> {
        showTopBarLoading(false);
        UITools.toastLong(this, exception.getMessage());
    };

    private void initData() {
        // The listener reads the adapter field only when the text changes, and the adapter is
        // assigned on the next line. The filter text is trimmed before filtering.
        registerTextChangeListeners(editable -> adapter.getFilter().filter(filter.getText().toString().trim()), filter);
        adapter = new ContactsAdapter(contacts, this);
        // Item decorations draw in the order they are added, so the dividers come before the
        // section headers.
        list.addItemDecoration(new DividerDecoratorView(this, LinearLayoutManager.VERTICAL));
        StickyRecyclerHeadersDecoration sections = new StickyRecyclerHeadersDecoration(adapter);
        list.addItemDecoration(sections);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.setItemAnimator(new DefaultItemAnimator());
        // New rows animate in over 300 ms.
        list.getItemAnimator().setAddDuration(300);
    }

    @Override
    public void initView() {
        enableBackButton();
        // Clearing and selecting all change the Contacts model directly, then redraw every row.
        clear.setOnClickListener(view -> {
            contacts.dropSelection();
            adapter.notifyDataSetChanged();
        });
        remove.setOnClickListener(view -> deleteFriends());
        all.setOnClickListener(view -> {
            contacts.selectAll();
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_contact_list, menu);
        return true;
    }

    @Override
    protected boolean onPrepareOptionsPanel(View view, Menu menu) {
        // The title names the next step: "change" while editing, "done" while selecting.
        if(mode == MODE_EDIT) {
            menu.findItem(R.id.action_contact_list).setTitle(R.string.change);
        } else {
            menu.findItem(R.id.action_contact_list).setTitle(R.string.done);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean handled = true;
        // Up navigation returns the selection just as the back button does.
        if (id == android.R.id.home) {
            checkResults();
            finish();
        } else if(id == R.id.action_contact_list) {
            toggleMode();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Both branches drop the selection, so no checked rows carry over between modes.
     * invalidateOptionsMenu re-runs onPrepareOptionsPanel to swap the title. The mode stays as it
     * is until the contacts are loaded.
     */
    private void toggleMode() {
        if(contacts == null) return;
        switch (mode) {
            case MODE_SELECT:
                contacts.dropSelection();
                mode = MODE_EDIT;
                actions.setVisibility(View.GONE);
                break;
            case MODE_EDIT:
                contacts.dropSelection();
                mode = MODE_SELECT;
                actions.setVisibility(View.VISIBLE);
                break;
        }
        invalidateOptionsMenu();
        adapter.notifyDataSetChanged();
    }

    /**
     * Sets a result only when the contacts are loaded and generateSelected returns non-null.
     * Otherwise any earlier setResult, such as the one after an added contact, stays in effect.
     */
    private void checkResults() {
        Contacts results = contacts != null ? contacts.generateSelected() : null;
        if(results != null) {
            Intent intent = new Intent();
            intent.putExtra("Contacts", results);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void onBackPressed() {
        checkResults();
        super.onBackPressed();
    }

    @Override
    public void onSelect(Contact contact) {
        // In select mode a tap flips the contact's selection. In edit mode it opens
        // AddFriendActivity with that contact.
        switch (mode) {
            case MODE_SELECT:
                contact.setSelected(!contact.isSelected());
                adapter.notifyDataSetChanged();
                break;
            case MODE_EDIT:
                Intent intent = new Intent(this, AddFriendActivity.class);
                intent.putExtra("contact", contact);
                // A contact with id 0 opens as a new one, any other id as an edit. Only a new one
                // is handled in onActivityResult.
                startActivityForResult(intent, contact.getId() != 0
                        ? RequestCodes.REQUEST_EDIT_FRIEND : RequestCodes.REQUEST_ADD_FRIEND);
                break;
        }
    }

    private void deleteFriends() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodes.REQUEST_ADD_FRIEND:
                    // Only network 0 inserts the returned contact locally and re-sorts to keep the
                    // list order.
                    if (network == 0) {
                        Contact contact = (Contact) data.getSerializableExtra("contact");
                        contacts.add(contact);
                        contacts.sort();
                        adapter.notifyDataSetChanged();
                    }
                    // RESULT_OK is set for every network so the caller learns a contact was added,
                    // even without a selection.
                    setResult(RESULT_OK);
                    break;
            }
        }
    }

    @Override
    public void onContactUpdated(Contact contact) {

    }
}
