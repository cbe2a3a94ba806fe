/*
 * Screen where the user picks contacts from one social network, chosen by the "id" extra, and the
 * result is returned as a Contacts extra. Contacts come from the network's cached list or, when
 * that is null, from an async getFriends call. Either way the earlier selection from
 * "old_selected_friends" is copied on, the list is sorted, and initData builds the adapter,
 * decorations, filter listener and counter. Row taps and the clear and all buttons change the
 * selection, and the counter follows it. Proceeding sends the selection to
 * SelectGuestInvitesActivity, whose result is passed back unchanged; back and home return the
 * current selection.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.presentation.view.BaseView;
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
import ru.lorbenix.app.refactor.presentation.view.custom.CounterView;
import ru.lorbenix.app.refactor.presentation.view.custom.DividerDecoratorView;

public class ContactListForEventActivity extends BaseActivity implements ContactRowView.Callback, BaseView {


    public static final int MODE_SELECT = 0;
    public static final int MODE_EDIT = 1;

    @BindView(R.id.activity_contact_list_list)
    RecyclerView list;
    @BindView(R.id.list_clear_all)
    View clear;
    @BindView(R.id.list_check_all)
    View all;
    @BindView(R.id.activity_contact_list_filter)
    EditText filter;
    @BindView(R.id.activity_contact_list_actions)
    View actions;
    @BindView(R.id.activity_contact_list_link)
    TextView link;
    @BindView(R.id.activity_contact_list_counter)
    CounterView counter;
    @BindView(R.id.activity_contact_list_header)
    View header;

    /**
     * Network id from the "id" extra, default 0. Only when it is 0 is a newly added friend put
     * into the local list.
     */
    private int network;
    private int action = MODE_SELECT;
    private ContactsAdapter adapter;
    private Contacts contacts;
    private int mode = MODE_EDIT;
    /**
     * Selection passed in by the caller. Its picks are copied onto whatever list gets loaded.
     */
    private Contacts oldContacts;
    private SocialNetwork socialNetwork;
    /**
     * Kept so the sticky header decoration can be removed when the adapter is replaced; otherwise
     * two header decorations would draw over the list.
     */
    private StickyRecyclerHeadersDecoration sections;

    /**
     * Runs when an async friend fetch succeeds. It re-enables controls, takes the fetched list,
     * copies the earlier picks and builds the list UI through initData.
     */
    private SocialContactsResult socialContactsResult = (networkId, friends) -> {
        enableControls(true);
        this.contacts = friends;
        contacts.sort();
        if (oldContacts != null)
            contacts.selectAllFrom(oldContacts);
        initData();
    };

    /**
     * On a failed fetch only controls come back and the message is toasted. initData never runs,
     * so contacts and adapter stay null, which the clear and all buttons guard against.
     */
    private SocialErrorListener errorListener = exception -> {
        enableControls(true);
        UITools.toastLong(this, exception.getMessage());
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list_event);

        action = getIntent().getIntExtra("action", MODE_SELECT);
        oldContacts = (Contacts) getIntent().getSerializableExtra("old_selected_friends");
        network = getIntent().getIntExtra("id", 0);
        socialNetwork = socialManager.getSocialNetwork(network);
        contacts = socialNetwork.getContacts();

        getSupportActionBar().setTitle(socialNetwork.getNetworkName());

        // A null cache means the friends are not loaded yet. Controls are disabled until
        // socialContactsResult or errorListener re-enables them.
        if (contacts == null) {
            enableControls(false);
            socialNetwork.getFriends(socialContactsResult, errorListener);
        } else {
            if (oldContacts != null)
                contacts.selectAllFrom(oldContacts);

            contacts.sort();
            initData();
        }
    }

    @Override
    protected void inject(AppComponent component) {
        component.plus(new ScreenModule()).inject(this);
    }

    private void initData() {
        // The lambda reads the adapter field when text changes, not now. It therefore filters
        // whichever adapter is current, including the one swapped in after the header flow, even
        // though it is registered before the adapter is assigned.
        registerTextChangeListeners(editable -> adapter.getFilter()
                .filter(filter.getText().toString().trim()), filter);

        adapter = new ContactsAdapter(contacts, this);
        // The divider is added before the sticky header decoration. Both sticky decorations are
        // built on the same adapter that becomes the list's adapter.
        list.addItemDecoration(new DividerDecoratorView(this, LinearLayoutManager.VERTICAL));
        sections = new StickyRecyclerHeadersDecoration(adapter);
        list.addItemDecoration(sections);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.setItemAnimator(new DefaultItemAnimator());
        list.getItemAnimator().setAddDuration(300);

        // The header opens FriendsActivity; a successful result is handled under
        // REQUEST_SELECT_FRIENDS_CHECK_LORBENIX in onActivityResult.
        header.setOnClickListener(view -> {
            Intent intent = new Intent(this, FriendsActivity.class);
            startActivityForResult(intent, RequestCodes.REQUEST_SELECT_FRIENDS_CHECK_LORBENIX);
        });

        // The counter starts from the picks copied from oldContacts, e.g. 2 earlier picks present
        // in the list show 2.
        counter.setCount(contacts.countSelected());
    }

    @Override
    public void initView() {
        enableBackButton();

        // Clearing resets the counter to 0 directly instead of recounting. Both actions wait for
        // the contacts to load.
        clear.setOnClickListener(view -> {
            if (contacts == null) return;
            contacts.dropSelection();
            adapter.notifyDataSetChanged();
            counter.setCount(0);
        });

        all.setOnClickListener(view -> {
            if (contacts == null) return;
            contacts.selectAll();
            adapter.notifyDataSetChanged();
            counter.setCount(contacts.countSelected());
        });

        SpannableString content = new SpannableString(getString(R.string.string_select_contacts_not_found_tip));
        // The span runs from 0 to the full length, so the whole tip text is underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        link.setText(content);
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home sets the result through checkResults and closes the screen. Both handled items
        // return true, and others fall through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            checkResults();
            finish();
        } else if (item.getItemId() == R.id.action_select_friends_proceed) {
            selectInvites();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;

    }

    private void selectInvites() {
        Contacts selected = contacts != null ? contacts.generateSelected() : null;
        // No contacts loaded yet, or a null result from generateSelected, is treated as an empty
        // selection and only shows a toast.
        if (selected == null)
            UITools.toastLong(this, R.string.string_no_contacts_selected);
        else {
            Intent intent = new Intent(this, SelectGuestInvitesActivity.class);
            intent.putExtra("Contacts", selected);
            startActivityForResult(intent, RequestCodes.REQUEST_SELECT_FRIENDS);
        }
    }

    /**
     * A result is set only when the contacts are loaded and generateSelected returns non-null.
     * Otherwise an earlier result, such as a bare RESULT_OK after a friend's add or edit, is kept.
     */
    private void checkResults() {
        Contacts results = contacts != null ? contacts.generateSelected() : null;
        if (results != null) {
            Intent intent = new Intent();
            intent.putExtra("Contacts", results);
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        checkResults();
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Both friend cases return early on a non-OK result. Here setResult carries no data,
            // so a later checkResults with a non-null selection replaces it.
            case RequestCodes.REQUEST_ADD_FRIEND:
                if (resultCode != RESULT_OK) return;

                if (network == 0) {
                    Contact contact = (Contact) data.getSerializableExtra("contact");
                    contacts.add(contact);
                    contacts.sort();
                    adapter.notifyDataSetChanged();
                }
                setResult(RESULT_OK);
                break;

            // The edited contact replaces its entry through update. The list is re-sorted because
            // the edit may change its place.
            case RequestCodes.REQUEST_EDIT_FRIEND: {
                if (resultCode != RESULT_OK) return;

                setResult(RESULT_OK);
                Contact contact = (Contact) data.getSerializableExtra("contact");
                contacts.update(contact);
                contacts.sort();
                adapter.notifyDataSetChanged();

                break;
            }

            // Result from SelectGuestInvitesActivity: its Contacts extra becomes this screen's
            // result and the screen closes at once.
            case RequestCodes.REQUEST_SELECT_FRIENDS:
                if (resultCode != RESULT_OK) return;

                contacts = (Contacts) data.getSerializableExtra("Contacts");
                Intent intent = new Intent();
                intent.putExtra("Contacts", contacts);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case RequestCodes.REQUEST_SELECT_FRIENDS_CHECK_LORBENIX:
                if (resultCode != RESULT_OK) return;

                // This request comes from the header click. The list is re-read from the network,
                // keeps the earlier picks and is sorted; a new adapter is set, with its letter
                // headers and the counter recomputed from it.
                Contacts picked = contacts.generateSelected();
                contacts = socialNetwork.getContacts();
                if (picked != null)
                    contacts.selectAllFrom(picked);
                contacts.sort();
                adapter = new ContactsAdapter(contacts, this);
                list.setAdapter(adapter);
                list.removeItemDecoration(sections);
                sections = new StickyRecyclerHeadersDecoration(adapter);
                list.addItemDecoration(sections);

                counter.setCount(contacts.countSelected());
                break;

        }
    }

    /**
     * Toggles the tapped contact, then recounts the whole list. For example, with 3 selected,
     * tapping a selected row shows 2.
     */
    @Override
    public void onSelect(Contact contact) {
        contact.setSelected(!contact.isSelected());
        adapter.notifyDataSetChanged();
        counter.setCount(contacts.countSelected());
    }

    @Override
    public void onContactUpdated(Contact contact) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_contact_list_event, menu);
        return true;
    }

    @Override
    public void enableControls(boolean enabled) {
        // false shows the top bar loading indicator and disables the header, and true reverses
        // both. The header stays disabled while a fetch is running.
        showTopBarLoading(!enabled);
        header.setEnabled(enabled);
    }
}
