/*
 * Shows a list of product categories and keeps a running selection of products that it hands back
 * to its caller. The starting selection comes from the launch extras and is stored in commonStore,
 * which acts as shared state: whenever a child screen returns RESULT_OK, the activity rereads the
 * selection and its count from commonStore. initView must run before attachPresenter, since the
 * presenter load chooses between all categories and an id-filtered load based on tempProductIds.
 * Leaving the screen, by finish or back, puts the current products into the result intent under
 * "Products".
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.adapter.BaseAdapter;
import ru.welveria.ovsa.presentation.adapter.ModelAdapter;
import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.Category;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.data.entity.container.Products;
import ru.lorbenix.app.refactor.execution.network.request.ProductSearchRequest;
import ru.lorbenix.app.refactor.presentation.presenter.contract.ShopPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.ShopView;
import ru.lorbenix.app.refactor.presentation.view.custom.CategoryView;
import ru.lorbenix.app.refactor.presentation.view.custom.DecoratedRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.ListDivider;
import ru.lorbenix.app.refactor.presentation.view.custom.ProductSearchView;

public class ShopActivity extends BaseActivity implements ShopView {

    @Inject
    ShopPresenter presenter;

    @BindView(R.id.activity_shop_counter)
    DecoratedRowView counter;
    @BindView(R.id.activity_shop_list)
    RecyclerView list;
    @BindView(R.id.activity_shop_search)
    ProductSearchView search;
    @BindView(R.id.activity_shop_swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    private ModelAdapter<Category, CategoryView> adapter;
    /**
     * Current selection. It is replaced by whatever commonStore holds after showCategories and
     * after successful child results.
     */
    private Products products;
    /**
     * Ids passed in the "product_ids" extra. It is null when that extra is absent, which selects
     * the unfiltered category load.
     */
    private ArrayList<Long> tempProductIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();
        products = getSerializable("Products", Products.class);
        // Falls back to an empty container, so later size() calls and the store update never see
        // null.
        if (products == null) products = new Products(new ArrayList<>());
        tempProductIds = (ArrayList) getIntent().getSerializableExtra("product_ids");
        commonStore.setActiveProducts(products);
        // When ids were passed, their count wins: with 3 ids and 5 products in the extras the
        // counter shows 3, and without ids it shows 5.
        counter.setCount(tempProductIds != null ? tempProductIds.size() : products.size());
        list.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL));
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ModelAdapter<>(this, new BaseAdapter.ClickCallback<Category>() {
            @Override
            public void onAdapterItemSelected(Category item) {
                Intent intent = new Intent(ShopActivity.this, StoresActivity.class);
                intent.putExtra("category", item);
                startActivityForResult(intent, RequestCodes.REQUEST_PRODUCT_FROM_STORE);
            }
        });
        // A pull-to-refresh reloads all categories, without the id list, even if the screen was
        // opened with one.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.loadCategories());
        list.setAdapter(adapter);
        search.setCallback(query -> {
            hideKeyboard();
            Intent intent = new Intent(this, ProductListActivity.class);
            intent.putExtra("product_search_request", new ProductSearchRequest(query));
            startActivityForResult(intent, RequestCodes.REQUEST_PRODUCT_FROM_STORE);
        });
        // Opens the selection editor with the current products under REQUEST_SELECT_GIFTS. Its OK
        // result is handled in onActivityResult.
        counter.setOnClickListener(view -> {
            Intent intent = new Intent(this, ProductsSelectActivity.class);
            intent.putExtra("Products", products);
            startActivityForResult(intent, RequestCodes.REQUEST_SELECT_GIFTS);
        });
    }


    @Override
    protected void attachPresenter() {
        presenter.onAttach(this);
        if(tempProductIds == null) presenter.loadCategories();
        else presenter.loadCategories(tempProductIds);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("Products", products);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Stores the selection and the result before finish, which sets the result again with
            // the same products.
            saveState();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        saveState();
        super.onBackPressed();
    }

    private void saveState() {
        commonStore.setActiveProducts(products);
        Intent intent = new Intent();
        intent.putExtra("Products", products);
        setResult(RESULT_OK, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because && binds tighter than ||, this reads as RESULT_OK together with either request
        // code. Other codes and cancelled results leave the counter and products unchanged.
        if (resultCode == RESULT_OK && requestCode == RequestCodes.REQUEST_PRODUCT_FROM_STORE ||
                resultCode == RESULT_OK && requestCode == RequestCodes.REQUEST_SELECT_GIFTS) {
            counter.setCount(commonStore.getActiveProducts().size());
            products = commonStore.getActiveProducts();
        }
    }

    @Override
    protected LivePresenter<?>  getPresenter() {
        return presenter;
    }

    @Override
    public void showCategories(List<Category> categories) {
        adapter.updateItems(categories);
        // After a load the store, not the local field, is the source of the selection, and every
        // product in it is then marked STILL.
        products = commonStore.getActiveProducts();
        for (Product product : products.getItems()) {
            product.setEditStatus(Product.EditStatus.STILL);
        }
    }

    @Override
    public void enableControls(boolean enable) {
        // The refresh spinner is shown exactly while controls are disabled.
        swipeRefreshLayout.setRefreshing(!enable);
    }

}
