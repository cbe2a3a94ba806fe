package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.presentation.adapter.ContactsAdapter;
import ru.lorbenix.app.refactor.presentation.view.custom.ContactRowView;

/**
 * The guests chosen in the "Contacts" extra, each with its SMS and e-mail switches: the rows set
 * the contact's notification flags, from which the event builds its SMS and e-mail invitation
 * lists. Done returns the same guests under "Contacts" with RESULT_OK.
 */
public class SelectGuestInvitesActivity extends BaseActivity implements ContactRowView.Callback {

    private Contacts contacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contacts = (Contacts) getIntent().getSerializableExtra("Contacts");
        setContentView(R.layout.activity_select_guest_invites);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();
        RecyclerView list = findViewById(R.id.activity_select_guest_invites_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The third argument shows each row's SMS and e-mail switches.
        list.setAdapter(new ContactsAdapter(contacts, this, true));
        findViewById(R.id.activity_select_guest_invites_done).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("Contacts", contacts);
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    /**
     * The guests are chosen already; a tap on a row changes nothing.
     */
    @Override
    public void onSelect(Contact contact) {

    }

    /**
     * The row has set the flag on the contact itself.
     */
    @Override
    public void onContactUpdated(Contact contact) {

    }
}
