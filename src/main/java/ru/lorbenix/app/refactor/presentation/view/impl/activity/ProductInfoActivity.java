/*
 * Read-only screen that shows a product passed in the "product" extra and lets the user pick it.
 * initView fills the product view and the description text, and hides the submit button when
 * "is_active" is true. On submit it hands the same product back as an OK result before closing.
 */
package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import ru.welveria.ovsa.presentation.presenter.LivePresenter;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.di.component.AppComponent;
import ru.lorbenix.app.refactor.app.di.module.ScreenModule;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.presentation.view.custom.ProductView;

public class ProductInfoActivity extends BaseActivity {

    private Product product;

    @BindView(R.id.activity_productInfo_product)
    ProductView productView;

    @BindView(R.id.activity_productInfo_header)
    TextView header;

    @BindView(R.id.activity_productInfo_info)
    TextView body;

    @BindView(R.id.activity_productInfo_submit)
    Button submit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.plus(new ScreenModule()).inject(this);
    }

    @Override
    public void initView() {
        enableBackButton();
        product = (Product) getIntent().getSerializableExtra("product");
        // A missing "is_active" extra counts as false, so the submit button stays visible.
        boolean isActive = getIntent().getBooleanExtra("is_active", false);

        // An already active product cannot be chosen again
        if (isActive) {
            submit.setVisibility(View.GONE);
        }

        body.setText(product.getDescription());

        productView.setModel(product);
        productView.setBackgroundColor(Color.WHITE);

        submit.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The product object read at start is returned unchanged, under the same "product"
            // key.
            intent.putExtra("product", product);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }

    @Override
    protected void attachPresenter() {

    }

    /**
     * No presenter is used, and attachPresenter is empty too, so the screen only relays intent
     * data.
     */
    @Nullable
    @Override
    protected LivePresenter<?> getPresenter() {
        return null;
    }
}
