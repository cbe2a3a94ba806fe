/*
 * Shows one social network's contacts in a filterable list with sticky section headers, and lets
 * the user edit, add or remove them. onCreate takes the network's cached contacts or fetches them,
 * and initData builds the adapter and swipe helper only once contacts exist, so both stay null
 * until then. In edit mode a tap opens AddFriendActivity, while in select mode swipes queue
 * contacts in contactsToRemove with an undo. Leaving that mode or the screen sends the queue
 * through deleteFriends, and RESULT_OK is set whenever the caller's contacts may have changed.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;
import ru.lorbenix.app.refactor.execution.social.SocialContactsResult;
import ru.lorbenix.app.refactor.execution.social.SocialErrorListener;
import ru.lorbenix.app.refactor.execution.social.SocialNetwork;
import ru.lorbenix.app.refactor.presentation.adapter.ContactsAdapter;
import ru.lorbenix.app.refactor.presentation.view.custom.ContactRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.DividerDecoratorView;

public class ContactListLorbenixActivity
        extends BaseActivity
        implements ContactRowView.Callback {

    /**
     * In MODE_SELECT swipes queue removals and taps toggle selection; in MODE_EDIT taps open the
     * editor and swiping is off. The screen starts in MODE_EDIT.
     */
    public static final int MODE_SELECT = 0;
    public static final int MODE_EDIT = 1;
    @BindView(R.id.activity_contact_list_list)
    RecyclerView list;
    @BindView(R.id.list_add_new_friend)
    View add;
    @BindView(R.id.list_remove_tip)
    View tip;
    @BindView(R.id.activity_contact_list_filter)
    EditText filter;
    private int action = 0;
    private int mode = MODE_EDIT;
    /**
     * Taken from the "id" extra, with 0 by default; onActivityResult inserts a newly added contact
     * into the list only when this is 0.
     */
    private int network;
    private Contacts contacts;
    private SocialNetwork socialNetwork;
    /**
     * Contacts swiped away in the current select round. Undo takes one back out, and deleteFriends
     * sends them all and then empties the list.
     */
    List<Contact> contactsToRemove = new ArrayList<>();
    /**
     * Runs when the fetch succeeds. It replaces contacts with the result, sorts it, and builds the
     * list; the networkId argument is not read.
     */
    private SocialContactsResult socialContactsResult = (networkId, friends) -> {
        showTopBarLoading(false);
        contacts = friends;
        contacts.sort();
        initData();
    };
    /**
     * On a failed fetch only the loading bar is hidden and the message shown, so initData never
     * runs and adapter stays null.
     */
    private SocialErrorListener errorListener = exception -> {
        showTopBarLoading(false);
        UITools.toastLong(ContactListLorbenixActivity.this, exception.getMessage());
    };
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list_lorbenix);
        action = getIntent().getIntExtra("action", MODE_SELECT);
        network = getIntent().getIntExtra("id", 0);
        // socialManager must already be injected by this point, since it is read straight away.
        socialNetwork = socialManager.getSocialNetwork(this.network);
        contacts = socialNetwork.getContacts();
        // A null result means the network has no contacts loaded yet, so they are fetched
        // asynchronously and the list is built in socialContactsResult.
        if(contacts == null) {
            showTopBarLoading(true);
            socialNetwork.getFriends(this.socialContactsResult, this.errorListener);
        } else {
            contacts.sort();
            initData();
        }
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // The ScreenModule subcomponent fills socialManager, api, commonStore and navigator, as
        // ContactListLorbenixActivity_MembersInjector shows.
        appComponent.plus(new ScreenModule()).inject(this);
    }

    /**
     * Null until initData runs, which is why toggleMode and onActivityResult check for loaded
     * contacts or a built adapter.
     */
    ContactsAdapter adapter;
    private void initData() {
        // The listener is registered before adapter is assigned, which works because the lambda
        // reads adapter only when the text changes. It filters by the trimmed text.
        registerTextChangeListeners(editable -> {
            adapter.getFilter().filter(filter.getText().toString().trim());
        }, filter);
        adapter = new ContactsAdapter(contacts, this);
        adapter.setSelectable(false);
        list.addItemDecoration(new DividerDecoratorView(this, LinearLayoutManager.VERTICAL));
        // Added after the divider decoration, so the headers are drawn over the dividers.
        StickyRecyclerHeadersDecoration sections = new StickyRecyclerHeadersDecoration(adapter);
        list.addItemDecoration(sections);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
            }
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.setItemAnimator(new DefaultItemAnimator());
        // A 300 ms add animation, which shows when undo reinserts a swiped contact.
        list.getItemAnimator().setAddDuration(300);
        // The helper is created but not attached; toggleMode attaches it to the list only in
        // select mode.
        itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
    }



    @Override
    public void initView() {
        enableBackButton();

        add.setOnClickListener(v -> {
            Intent intent = new Intent(this, AddFriendActivity.class);
            // REQUEST_ADD_FRIEND means a new contact. onSelect() also uses it for contacts whose id
            // is 0.
            startActivityForResult(intent, RequestCodes.REQUEST_ADD_FRIEND);
        });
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
        boolean result = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Back navigation from the action bar goes through the same removal and result
            // handling as the back key.
            checkResults(this::finish);
        } else if (id == R.id.action_contact_list) {
            toggleMode();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    // Switching back from select mode sends the swiped-away contacts for removal. The mode stays as
    // it is until the contacts are loaded.
    private void toggleMode() {
        if(contacts == null) return;
        switch (mode) {
            case MODE_EDIT:
                // Selection is cleared on entering and on leaving select mode, so each round
                // starts empty.
                contacts.dropSelection();
                mode = MODE_SELECT;
                tip.setVisibility(View.VISIBLE);
                add.setVisibility(View.INVISIBLE);
                // Attaching the helper enables swipe-to-remove for this round.
                itemTouchHelper.attachToRecyclerView(list);
                break;
            case MODE_SELECT:
                contacts.dropSelection();
                mode = MODE_EDIT;
                add.setVisibility(View.VISIBLE);
                tip.setVisibility(View.INVISIBLE);
                itemTouchHelper.attachToRecyclerView(null);
                // Removals are sent, but nothing waits for their answers because the screen stays
                // open.
                deleteFriends(() -> { });
                break;
        }
        invalidateOptionsMenu();
        // Redraws every row so it reflects the new mode and the cleared selection.
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaving the screen in select mode sends the pending removals, as leaving the mode does, and
     * leaves only once they are answered, so the caller's reload sees them. Sets RESULT_OK with the
     * selection only when the contacts are loaded and generateSelected() returns non-null.
     * Otherwise any result set earlier by onActivityResult or deleteFriends stays.
     */
    private void checkResults(Runnable leave) {
        deleteFriends(() -> {
            // contacts is still null if the initial fetch failed, and then no selection result is
            // set.
            Contacts results = contacts != null ? contacts.generateSelected() : null;
            if(results != null) {
                Intent intent = new Intent();
                intent.putExtra("Contacts", results);
                this.setResult(RESULT_OK, intent);
            }
            leave.run();
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling is deferred until deleteFriends has its answers.
        checkResults(super::onBackPressed);
    }

    /**
     * Sends one independent request per pending contact, if there are any, and runs answered once
     * every request has its answer (at once when none is pending). Each failure shows its own toast
     * naming the contact.
     */
    private void deleteFriends(Runnable answered) {
        if (contactsToRemove.isEmpty()) {
            answered.run();
            return;
        }
        // Counts the answers still due. With 3 queued contacts, answers bring it from 3 to 2, 1
        // and then 0, and only that last answer runs answered, whichever order they arrive in.
        AtomicInteger waiting = new AtomicInteger(contactsToRemove.size());
        // The own-contacts count of the caller changes, so it reloads on return.
        setResult(RESULT_OK);
        for (Contact contact : contactsToRemove) {
            // One request per contact. The loop variable is captured, so each callback's toast
            // names its own contact.
            api.removeContact(contact.getId()).enqueue(new WebCallback<Contact>() {
                @Override
                public void onFailure(ApiError error) throws Exception {
                    UITools.toastLong(ContactListLorbenixActivity.this, String.format(
                            getString(R.string.string_remove_contact_error),
                            contact.getFormattedName(),
                            error.getMessage()
                    ));
                    onAnswer();
                }

                @Override
                public void onResponse(Contact response) throws Exception {
                    onAnswer();
                }

                private void onAnswer() {
                    if (waiting.decrementAndGet() == 0) {
                        answered.run();
                    }
                }
            });
        }
        // Sent once: a later round of select mode sends only its own removals.
        contactsToRemove.clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, leaving the list as it is.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case RequestCodes.REQUEST_ADD_FRIEND:
                    // With no list built yet (still loading or failed), there is nothing to
                    // insert into.
                    if(network == 0 && adapter != null) {
                        // A new contact is put at the top of the list instead of in its sorted
                        // place.
                        Contact contact = (Contact) data.getSerializableExtra("contact");
                        adapter.addItem(contact, 0);
                        adapter.notifyDataSetChanged();
                    }
                    // RESULT_OK is set even when nothing was inserted, so the caller still
                    // reloads.
                    setResult(RESULT_OK);
                    break;
                case RequestCodes.REQUEST_EDIT_FRIEND:
                    setResult(RESULT_OK);
                    // This request starts only from a tapped row, so contacts is loaded here;
                    // update replaces the entry before sorting.
                    Contact contact = (Contact) data.getSerializableExtra("contact");
                    contacts.update(contact);
                    contacts.sort();
                    // Rebuilds the shown rows from the sorted list, keeping the filter.
                    adapter.getFilter().filter(filter.getText().toString().trim());
                    break;
            }
        }
    }

    @Override
    public void onSelect(Contact contact) {
        switch (mode) {
            case MODE_SELECT:
                // In select mode a tap only flips the contact's selection, and that selection is
                // what generateSelected later reads.
                contact.setSelected(!contact.isSelected());
                adapter.notifyDataSetChanged();
                break;
            case MODE_EDIT:
                Intent intent = new Intent(this, AddFriendActivity.class);
                intent.putExtra("contact", contact);
                // For example, a contact with id 0 opens the editor as an add request, so
                // returning from it takes the REQUEST_ADD_FRIEND path.
                startActivityForResult(intent, contact.getId() != 0
                        ? RequestCodes.REQUEST_EDIT_FRIEND : RequestCodes.REQUEST_ADD_FRIEND);
                break;
        }
    }

    @Override
    public void onContactUpdated(Contact contact) {

    }

    /**
     * Passing 0 as the drag directions rules out reordering, and onMove refuses any move. Only
     * left and right swipes are handled.
     */
    ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(final RecyclerView.ViewHolder viewHolder, int swipeDir) {
            // The position is read before the item is removed, because undo needs it afterwards.
            final int position = viewHolder.getAdapterPosition();
            // The position indexes the filtered rows, so the contact is taken from the filtered
            // items.
            final Contact contact = adapter.getFilteredItem(position);
            Snackbar snackbar = Snackbar
                    .make(list, String.format(
                            getString(R.string.string_contact_removed),
                            contact.getFormattedName()
                        ),
                    Snackbar.LENGTH_LONG
                )
                    .setAction(getString(R.string.cancel), view -> {
                        // The holder no longer has a valid position once its item is removed
                        adapter.addItem(contact, position);
                        adapter.notifyItemInserted(position);
                        list.scrollToPosition(position);
                        contactsToRemove.remove(contact);
                    });
            snackbar.show();
            // The row disappears at once, but no request is made until deleteFriends runs when the
            // mode or the screen is left.
            adapter.removeItem(contact);
            adapter.notifyItemRemoved(position);
            contactsToRemove.add(contact);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_contact_list, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The toggle is titled "change" in edit mode and "done" in select mode;
        // invalidateOptionsMenu in toggleMode brings this here.
        if(mode == MODE_EDIT) {
            menu.findItem(R.id.action_contact_list).setTitle(R.string.change);
        } else {
            menu.findItem(R.id.action_contact_list).setTitle(R.string.done);
        }
        return super.onPrepareOptionsMenu(menu);
    }
}
