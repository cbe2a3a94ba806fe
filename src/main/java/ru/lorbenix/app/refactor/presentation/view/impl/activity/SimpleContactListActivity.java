/*
 * Lists the contacts passed in the "Contacts" intent extra, sorted, with sticky section headers, a
 * text filter and a total counter. Setup runs in onCreate right after setContentView, so the bound
 * views must already be in place by then. initView only enables the back button and hides the
 * action and header areas. The screen has no presenter.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.presentation.adapter.ContactsAdapter;
import ru.lorbenix.app.refactor.presentation.view.custom.ContactRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.CounterView;
import ru.lorbenix.app.refactor.presentation.view.custom.DividerDecoratorView;

public class SimpleContactListActivity extends BaseActivity implements ContactRowView.Callback {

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

    private ContactsAdapter adapter;

    private Contacts contacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list_event);
        // The extra must be present. getSerializableExtra returns null when it is missing, and the
        // sort() call would then throw.
        contacts = (Contacts) getIntent().getSerializableExtra("Contacts");
        contacts.sort();
        initData();
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.plus(new ScreenModule()).inject(this);
    }

    private void initData() {
        // The listener reads the adapter field each time it fires, so the adapter only has to
        // exist by the first text change, not at registration. The query is trimmed, so "  ann "
        // filters as "ann".
        registerTextChangeListeners(s -> {
            adapter.getFilter().filter(filter.getText().toString().trim());
        }, filter);
        adapter = new ContactsAdapter(contacts, this);
        adapter.setProcessStatuses(true);
        list.addItemDecoration(new DividerDecoratorView(this, LinearLayoutManager.VERTICAL));
        // The sticky header decoration takes its headers from the same adapter that fills the
        // list.
        StickyRecyclerHeadersDecoration sections = new StickyRecyclerHeadersDecoration(adapter);
        list.addItemDecoration(sections);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.setItemAnimator(new DefaultItemAnimator());
        // Add animations last 300 milliseconds.
        list.getItemAnimator().setAddDuration(300);
        // Counts all passed contacts, not the filtered ones, and is set only here.
        counter.setCount(contacts.size());
    }

    @Override
    public void initView() {
        enableBackButton();
        actions.setVisibility(View.GONE);
        header.setVisibility(View.GONE);
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    @Override
    public void onContactUpdated(Contact contact) {

    }

    @Override
    public void onSelect(Contact contact) {

    }
}
