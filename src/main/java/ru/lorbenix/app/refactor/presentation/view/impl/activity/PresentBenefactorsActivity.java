/*
 * Lists the contributions recorded on a gift and shows the total collected. initView reads the
 * Gift from the "gift" intent extra. It sets up the RecyclerView with a vertical linear layout,
 * dividers and a BenefactorAdapter, then fills it with the gift's transactions. It also formats
 * the collected amount into the total text. The injection and presenter hooks are empty, and
 * getPresenter returns null.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.presentation.view.widget.ListDivider;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.data.entity.Gift;
import ru.lorbenix.app.refactor.presentation.adapter.BenefactorAdapter;

public class PresentBenefactorsActivity extends BaseActivity {

    @BindView(R.id.activity_benefactors_list)
    RecyclerView list;
    @BindView(R.id.activity_benefactors_total)
    TextView sum;

    private BenefactorAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_present_benefactors);
    }

    @Override
    protected void inject(AppComponent component) {

    }

    @Override
    public void initView() {
        enableBackButton();
        Gift gift = (Gift) getIntent().getSerializableExtra("gift");
        adapter = new BenefactorAdapter(this);
        // The layout manager and divider are set before the adapter, so the first items are laid
        // out vertically with separators.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL));
        list.setAdapter(adapter);
        adapter.updateItems(gift.getTransactions());
        // The collected amount is cast to int before formatting, so a fractional value such as
        // 150.75 is shown as 150.
        sum.setText(getString(R.string.string_pattern_ruble_sum, (int) gift.getCollected()));
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }
}
