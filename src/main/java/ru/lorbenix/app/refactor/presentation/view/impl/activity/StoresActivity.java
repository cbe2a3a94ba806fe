/*
 * Shows the stores of one category, taken from the launching intent, as a list with
 * pull-to-refresh and a product search box. initView builds the list and wires three ways out:
 * tapping a store opens StoreTreeActivity with the category and store, a search query opens
 * ProductListActivity, and a swipe asks the presenter to reload. The presenter feeds rows back
 * through showStores and toggles the spinner through enableControls. A child that returns
 * RESULT_OK closes this screen as well, and every finish reports RESULT_OK to the caller.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.adapter.BaseAdapter;
import ru.welveria.ovsa.presentation.adapter.ModelAdapter;
import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.Category;
import ru.lorbenix.app.refactor.data.entity.Store;
import ru.lorbenix.app.refactor.execution.network.request.ProductSearchRequest;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoresPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.StoresView;
import ru.lorbenix.app.refactor.presentation.view.custom.DecoratedRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.ListDivider;
import ru.lorbenix.app.refactor.presentation.view.custom.ProductSearchView;
import ru.lorbenix.app.refactor.presentation.view.custom.StoreView;

public class StoresActivity extends BaseActivity implements StoresView {

    @BindView(R.id.activity_stores_header)
    DecoratedRowView header;

    @BindView(R.id.activity_stores_list)
    RecyclerView list;

    @BindView(R.id.activity_stores_search)
    ProductSearchView search;

    @BindView(R.id.activity_stores_swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    @Inject
    StoresPresenter presenter;

    private ModelAdapter<Store, StoreView> adapter;

    private Category category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stores);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();
        // The intent must carry a Category under "category"; without it, category is null and
        // header.setText throws.
        category = (Category) getIntent().getSerializableExtra("category");
        header.setText(category.getName());
        list.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL));
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ModelAdapter<>(this, new BaseAdapter.ClickCallback<Store>() {
            @Override
            public void onAdapterItemSelected(Store item) {
                // Both extras are passed on so StoreTreeActivity gets the category and the chosen
                // store, and it is started for a result so its outcome reaches onActivityResult.
                Intent intent = new Intent(StoresActivity.this, StoreTreeActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("store", item);
                startActivityForResult(intent, REQUEST);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadStoresForCategory(category));

        list.setAdapter(adapter);
        search.setCallback(query -> {
            // The keyboard is hidden before leaving, and the raw query is wrapped in a
            // ProductSearchRequest for the product list.
            hideKeyboard();
            Intent intent = new Intent(this, ProductListActivity.class);
            intent.putExtra("product_search_request", new ProductSearchRequest(query));
            startActivityForResult(intent, REQUEST);
        });
    }

    @Override
    protected void attachPresenter() {
        presenter.onAttach(this);
        // Uses the category that initView stored, so it relies on initView having run first;
        // before that the field is still null.
        presenter.loadStoresForCategory(category);
    }

    @Override
    public void finish() {
        // Every way out, including the home button and a chained close from onActivityResult,
        // reports RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from one of this screen's own launches closes it, so the close
        // cascades back to the caller; a cancelled child leaves the list open.
        if(resultCode == RESULT_OK && requestCode == REQUEST) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return presenter;
    }

    @Override
    public void showStores(List<Store> stores) {
        adapter.updateItems(stores);
    }

    @Override
    public void enableControls(boolean enabled) {
        // The spinner runs while controls are disabled, so false shows it and true hides it.
        swipeRefreshLayout.setRefreshing(!enabled);
    }

    /**
     * Request code shared by both launches and matched in onActivityResult.
     */
    private static final int REQUEST = 117;

}
