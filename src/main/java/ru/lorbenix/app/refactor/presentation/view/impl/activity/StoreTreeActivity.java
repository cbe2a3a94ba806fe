/*
 * Shows a store's category tree one level at a time and sends the user to a product list when they
 * search or pick a category without children. A TreeCounter built in initView from the "store" and
 * "category" serializables keeps the visited path and the header text. Clicking a category with
 * children moves one level down and asks the presenter for that level. The presenter answers
 * through showCategories, and Back walks up through treeCounter until it reports the start.
 * attachPresenter reads treeCounter, so it needs initView to have run first. A RESULT_OK coming
 * back from the product list finishes this screen with RESULT_OK too.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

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
import ru.lorbenix.app.refactor.data.entity.Store;
import ru.lorbenix.app.refactor.data.entity.container.TreeCounter;
import ru.lorbenix.app.refactor.execution.network.request.CategoriesRequest;
import ru.lorbenix.app.refactor.execution.network.request.ProductSearchRequest;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoreTreePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.StoreTreeView;
import ru.lorbenix.app.refactor.presentation.view.custom.CategoryView;
import ru.lorbenix.app.refactor.presentation.view.custom.DecoratedRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.ListDivider;
import ru.lorbenix.app.refactor.presentation.view.custom.ProductSearchView;

public class StoreTreeActivity extends BaseActivity
    implements StoreTreeView {

    /**
     * These four views are package-private so StoreTreeActivity$$ViewBinder can assign and clear
     * them.
     */
    @BindView(R.id.activity_tree_header)
    DecoratedRowView header;
    @BindView(R.id.activity_tree_list)
    RecyclerView list;
    @BindView(R.id.activity_tree_search)
    ProductSearchView search;
    @BindView(R.id.activity_tree_swipe)
    SwipeRefreshLayout swipe;

    /**
     * Set by StoreTreeActivity_MembersInjector, and also returned from getPresenter.
     */
    @Inject
    StoreTreePresenter presenter;
    private ModelAdapter<Category, CategoryView> adapter;
    /**
     * This is null until initView creates it. Every click, refresh, result and back handler below
     * reads it.
     */
    private TreeCounter treeCounter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_tree);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent
            .plus(new ScreenModule())
            .inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();
        Store store = getSerializable("store", Store.class);
        Category parent = getSerializable("category", Category.class);
        treeCounter = new TreeCounter(store, parent);
        header.setText(treeCounter.getHeaderText());
        // A search always covers the current store only: the request takes the query text and the
        // store ID from treeCounter.
        search.setCallback(query -> {
            hideKeyboard();
            Intent intent = new Intent(this, ProductListActivity.class);
            ProductSearchRequest request = new ProductSearchRequest(query);
            request.setStore(treeCounter.getStore().getId());
            intent.putExtra("product_search_request", request);
            // Search and leaf clicks share one request code, and onActivityResult handles both the
            // same way.
            startActivityForResult(intent, RequestCodes.REQUEST_PRODUCT_FROM_STORE);
        });
        // Pull-to-refresh reloads the level treeCounter currently points at, not the initial one.
        // enableControls stops the spinner once loading ends.
        swipe.setOnRefreshListener(() -> {
            presenter.loadCategories(new CategoriesRequest(treeCounter.getStore(),
                    treeCounter.getCategory().getId()));
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL));
        adapter =
            new ModelAdapter<>(this, new BaseAdapter.ClickCallback<Category>() {
                @Override
                public void onAdapterItemSelected(Category item) {
                    // A category with children opens another level inside this screen; a category
                    // without children opens the product list instead.
                    if (item.hasChild()) {
                        // The request is built after increasePage, so it reads the category from
                        // the updated counter.
                        treeCounter.increasePage(item);
                        presenter.loadCategories(new CategoriesRequest(treeCounter.getStore(), treeCounter.getCategory().getId()));
                    } else {
                        // This request is scoped to the store and filtered by the clicked
                        // category, with no query text.
                        ProductSearchRequest request = new ProductSearchRequest(treeCounter.getStore());
                        request.setCategory(item.getId());
                        Intent intent = new Intent(StoreTreeActivity.this, ProductListActivity.class);
                        intent.putExtra("product_search_request", request);
                        startActivityForResult(intent, RequestCodes.REQUEST_PRODUCT_FROM_STORE);
                    }
                }
            });
        list.setAdapter(adapter);
    }

    @Override
    protected void attachPresenter() {
        presenter.onAttach(this);
        // The first load uses getInitialCategory, while refresh and clicks use getCategory.
        presenter.loadCategories(new CategoriesRequest(treeCounter.getStore(),
            treeCounter.getInitialCategory().getId()));
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return presenter;
    }

    /**
     * false shows the top-bar loading indicator; true hides it and stops the swipe spinner. The
     * spinner is never started here, only by the user's pull.
     */
    @Override
    public void enableControls(boolean enabled) {
        showTopBarLoading(!enabled);
        if (enabled) {
            swipe.setRefreshing(false);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result and the request code must match; a cancelled product list leaves the
        // user on the current tree level.
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCodes.REQUEST_PRODUCT_FROM_STORE) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void showCategories(List<Category> categories) {
        // The counter records the new level before the list and header change, so the header text
        // includes it.
        treeCounter.populateLast(categories);
        adapter.updateItems(categories);
        header.setText(treeCounter.getHeaderText());
    }

    @Override public void onBackPressed() {
        // Back leaves the screen only at the starting level. Any deeper level is replaced by the
        // list that back() returns, with no new request to the presenter.
        if (treeCounter.isOnStart()) super.onBackPressed();
        else {
            adapter.updateItems(treeCounter.back());
            header.setText(treeCounter.getHeaderText());
        }
    }
}
