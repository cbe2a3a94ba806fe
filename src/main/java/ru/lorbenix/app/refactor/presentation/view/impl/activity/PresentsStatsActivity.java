/*
 * Shows a list of gifts passed in through the intent and opens a screen for the tapped one.
 * initView reads the gifts extra and creates a PresentsAdapter whose callback receives the item
 * and a flag. It then attaches the adapter with a vertical linear layout and fills it. The
 * callback passes the gift under the same "gift" key that the details screen reads.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.data.entity.Gift;
import ru.lorbenix.app.refactor.data.entity.container.Gifts;
import ru.lorbenix.app.refactor.presentation.adapter.PresentsAdapter;

public class PresentsStatsActivity extends BaseActivity {

    @BindView(R.id.activity_presentStats_list)
    RecyclerView list;

    private PresentsAdapter adapter;
    private Gifts gifts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presents_stats);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        
    }

    @Override
    public void initView() {
        enableBackButton();

        this.gifts = (Gifts) getIntent().getSerializableExtra("gifts");

        adapter = new PresentsAdapter(this, (item, flag) -> {
            Gift gift = item.getGift();
            // The flag picks the target screen; flags other than BENEFACTORS and DETAILS do
            // nothing.
            switch (flag) {
                case BENEFACTORS: {
                    Intent intent = new Intent(this, PresentBenefactorsActivity.class);
                    intent.putExtra("gift", gift);
                    startActivity(intent);
                    break;
                }
                case DETAILS: {
                    Intent intent = new Intent(this, PresentDetailsActivity.class);
                    intent.putExtra("gift", gift);
                    startActivity(intent);
                    break;
                }
                default:
                    break;
            }
        });

        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // Fills the list after the layout manager and adapter are in place.
        adapter.updateItems(gifts.getItems());
    }

    @Override
    protected void attachPresenter() {

    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }
}
