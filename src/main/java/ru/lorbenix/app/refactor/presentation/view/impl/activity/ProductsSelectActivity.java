/*
 * Lets the user review and edit a set of selected products held in a Products container. The
 * products can be opened, deleted, edited when they are user-made gifts, or added as new gifts.
 * initView takes the container from the "Products" extra or starts with an empty one. Every change
 * is followed by reloading the adapter from getAdapterItems. When the user leaves through the home
 * button or back, saveState writes the container to the common store and returns it as the result.
 * There is no presenter: getPresenter returns null and attachPresenter does nothing.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;

import java.util.ArrayList;

import ru.welveria.ovsa.presentation.adapter.ModelAdapter;
import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.welveria.ovsa.tool.UITools;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.data.entity.container.Products;
import ru.lorbenix.app.refactor.presentation.view.custom.DecoratedRowView;
import ru.lorbenix.app.refactor.presentation.view.custom.ListDivider;
import ru.lorbenix.app.refactor.presentation.view.custom.ProductView;

public class ProductsSelectActivity extends BaseActivity implements DecoratedRowView.RowClickCallback {

    @BindView(R.id.activity_gift_select_list)
    RecyclerView list;

    @BindView(R.id.activity_gift_select_add_gift)
    DecoratedRowView createGift;

    private Products selectedProducts;

    private ModelAdapter<Product, ProductView> adapter;

    /**
     * Request codes that onActivityResult uses to tell an edited gift from a newly created one.
     */
    public static final int REQUEST_EDIT_GIFT = 43;
    public static final int REQUEST_CREATE_GIFT = 44;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_select);
    }

    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }

    @Override
    protected void inject(AppComponent component) {
        component.plus(new ScreenModule())
                .inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();
        // An empty list is used only when there are no extras at all. If extras exist, they must
        // hold a Products object under "Products", or selectedProducts ends up null.
        if(getIntent() == null || getIntent().getExtras() == null) {
            selectedProducts = new Products(new ArrayList<>());
        } else {
            selectedProducts = (Products) getIntent().getSerializableExtra("Products");
        }
        createGift.setClickCallback(this);
        // The first callback handles an item click; the second asks for confirmation and then
        // deletes.
        adapter = new ModelAdapter<>(this, item -> {
            // Products with store -13 are user-made gifts and open in the editor
            if(item.getStore() == -13) {
                Intent intent = new Intent(this, ProductDetailedActivity.class);
                intent.putExtra("product", item);
                intent.putExtra("edit_mode", true);
                // The editor's OK result is handled under REQUEST_EDIT_GIFT, where the name and
                // price are copied back.
                startActivityForResult(intent, REQUEST_EDIT_GIFT);
            } else {
                // Other products open read-only with is_active set to true, and no result is
                // expected.
                Intent intent = new Intent(this, ProductInfoActivity.class);
                intent.putExtra("product", item);
                intent.putExtra("is_active", true);
                startActivity(intent);
            }
        }, item -> {
            // The item is removed only if the user confirms; the list is then reloaded from the
            // container.
            UITools.confirm(this, R.string.string_confirm_delete, () -> {
                selectedProducts.remove(item);
                adapter.updateItems(selectedProducts.getAdapterItems());
            });
        });
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new ListDivider(this, LinearLayoutManager.VERTICAL));
        list.setAdapter(adapter);
        // The initial fill comes from the same container that every later change updates.
        adapter.updateItems(selectedProducts.getAdapterItems());
    }

    @Override
    protected void attachPresenter() {

    }

    /**
     * Does not finish the activity; callers set the result here first and finish afterwards, so
     * the result is in place when the screen closes.
     */
    private void saveState() {
        commonStore.setActiveProducts(selectedProducts);
        Intent intent = new Intent();
        intent.putExtra("Products", selectedProducts);
        setResult(RESULT_OK, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button saves and finishes, and the event still passes on to super.
        if(item.getItemId() == android.R.id.home) {
            saveState();
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Saving comes before super.onBackPressed because that call finishes the activity, and the
        // result must already be set.
        saveState();
        super.onBackPressed();
    }

    @Override
    public void onClick(DecoratedRowView view) {
        // No extras are passed, so the detail screen opens for a new gift; its result arrives
        // under REQUEST_CREATE_GIFT.
        Intent intent = new Intent(this, ProductDetailedActivity.class);
        startActivityForResult(intent, REQUEST_CREATE_GIFT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the selection unchanged.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EDIT_GIFT: {
                    Product editedGift = (Product) data.getSerializableExtra("product");
                    // The edited gift's id must already be in selectedProducts. Only the name and
                    // price are copied onto the existing object, so its other fields and its place
                    // in the list stay the same.
                    Product oldGift = selectedProducts.findById(editedGift.getId());
                    oldGift.setName(editedGift.getName());
                    oldGift.setPrice(editedGift.getPrice());
                    adapter.updateItems(selectedProducts.getAdapterItems());
                    break;
                }
                case REQUEST_CREATE_GIFT: {
                    Product gift = (Product) data.getSerializableExtra("product");
                    // A new gift is added to the container, and the list is reloaded to show it.
                    selectedProducts.add(gift);
                    adapter.updateItems(selectedProducts.getAdapterItems());
                    break;
                }
            }
        }
    }
}
