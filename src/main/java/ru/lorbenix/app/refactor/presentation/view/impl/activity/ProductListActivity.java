/*
 * Shows a paged, sortable list of store products for a search request passed in the launching
 * Intent, and hands a picked product back to the caller. initView reads that request and wires
 * pull-to-refresh, endless scrolling and a sort dropdown. Each of these changes the one shared
 * request object and then calls presenter.searchProducts with it. The presenter answers through
 * enableControls and showProducts, which both branch on the request's page. When the product info
 * screen returns OK, the product goes into the common store's active products and this screen
 * finishes with RESULT_OK.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.adapter.BaseAdapter;
import ru.welveria.ovsa.presentation.adapter.ModelAdapter;
import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.presentation.view.widget.ListDivider;
import ru.welveria.ovsa.stub.impl.EndlessRecyclerOnScrollListener;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.app.tool.RequestCodes;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.execution.network.request.ProductSearchRequest;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoreProductListPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.StoreProductListView;
import ru.lorbenix.app.refactor.presentation.view.custom.DecoratedRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.DropdownView;
import ru.lorbenix.app.refactor.presentation.view.custom.ProductView;

public class ProductListActivity extends BaseActivity implements StoreProductListView {

    @BindView(R.id.activity_productList_dropdown)
    DropdownView dropdownView;

    @BindView(R.id.activity_productList_counter)
    DecoratedRowView counter;

    @BindView(R.id.activity_productList_swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.activity_productList_list)
    RecyclerView list;

    @Inject
    StoreProductListPresenter presenter;

    /**
     * Shared by every search path; refresh and sort call drop() and scrolling calls increasePage()
     * on this same object before searching.
     */
    private ProductSearchRequest request;
    private ModelAdapter<Product, ProductView> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
    }

    @Override
    protected void inject(AppComponent component) {
        component.plus(new ScreenModule())
                .inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();
        // The launching Intent must carry a ProductSearchRequest under this key, because the next
        // line dereferences it.
        request = (ProductSearchRequest) getIntent().getSerializableExtra("product_search_request");
        // The title changes only when there is a query; otherwise the activity keeps its default
        // title.
        if(request.getQuery() != null) {
            setTitle(request.getQuery());
        }
        list.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        list.setLayoutManager(manager);

        // A pull-to-refresh calls drop() on the request and then repeats the search with the same
        // object.
        swipe.setOnRefreshListener(() -> {
            request.drop();
            presenter.searchProducts(request);
        });

        adapter = new ModelAdapter<>(this, new BaseAdapter.ClickCallback<Product>() {
            @Override
            public void onAdapterItemSelected(Product item) {
                Intent intent = new Intent(ProductListActivity.this, ProductInfoActivity.class);
                intent.putExtra("product", item);
                // A product already chosen opens without submit, so it is not added twice.
                Product chosen = commonStore.getActiveProducts().findById(item.getId());
                // is_active is true only if the id is found among the active products and that
                // entry is not marked TO_REMOVE. For example, a product the user marked for
                // removal opens as not active, so it can be submitted again.
                intent.putExtra("is_active", chosen != null && chosen.getEditStatus() != Product.EditStatus.TO_REMOVE);
                startActivityForResult(intent, RequestCodes.REQUEST_PRODUCT_FROM_STORE);
            }
        });

        list.setAdapter(adapter);
        // The currentPage argument is ignored; the page number lives in the request, which is
        // advanced here before the next search.
        list.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int currentPage) {
                request.increasePage();
                presenter.searchProducts(request);
            }
        });

        // Dropdown positions map to sort keys: 0 is "name", 1 is "-name", 2 is "price" and 3 is
        // "-price". Any other position sets no order and only calls drop() before searching.
        dropdownView.setCallback((position, title) -> {
            request.drop();
            switch(position) {
                case 0:
                    request.setOrder("name");
                    break;
                case 1:
                    request.setOrder("-name");
                    break;
                case 2:
                    request.setOrder("price");
                    break;
                case 3:
                    request.setOrder("-price");
                    break;
            }
            presenter.searchProducts(request);
        });
    }

    /**
     * Uses request, which is assigned only in initView, so initView must have run first; this call
     * issues the first search.
     */
    @Override
    protected void attachPresenter() {
        presenter.onAttach(this);
        presenter.searchProducts(request);
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return presenter;
    }

    @Override
    public void enableControls(boolean enable) {
        // On page 1 the swipe spinner shows loading; on later pages the top bar indicator does.
        // enable=false means a load is in progress.
        if(request.getPage() == 1) {
            swipe.setRefreshing(!enable);
        } else {
            showTopBarLoading(!enable);
        }
    }

    @Override
    public void showProducts(ArraysResponse<Product> items) {
        // The counter shows the total count from the response on every page, not just the number
        // of items loaded so far.
        counter.setCount(items.getCount());
        // Page 1 uses the one-argument updateItems; later pages pass true, so the adapter can tell
        // a follow-on page from a fresh first page.
        if (request.getPage() == 1) {
            adapter.updateItems(items.getItems());
        } else {
            adapter.updateItems(items.getItems(), true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the product info screen started above is handled; anything else
        // is ignored.
        if(resultCode == RESULT_OK && requestCode == RequestCodes.REQUEST_PRODUCT_FROM_STORE) {
            Product product = (Product) data.getSerializableExtra("product");
            // The product reaches the caller only through the common store. The result carries no
            // Intent data, so the caller has to read the store.
            commonStore.getActiveProducts().add(product);
            setResult(RESULT_OK);
            finish();
        }
    }
}
