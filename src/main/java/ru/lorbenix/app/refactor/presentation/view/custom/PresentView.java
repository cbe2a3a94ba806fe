/*
 * Shows one gift as a product card, a collected-share progress bar, the gift amount and the
 * product price. After inflation, onFinishInflate looks up the child views, sends clicks to the
 * Callback and, outside edit mode, injects a presenter and attaches this view to it. setGift
 * stores the gift, shows its amount and asks the presenter for the product. The presenter answers
 * through showProduct, which fills the card and the progress, and through enableControls, which
 * shows or hides the loading indicator. setGift therefore needs onFinishInflate to have run, and
 * in edit mode the presenter stays null.
 */
package ru.lorbenix.app.refactor.presentation.view.custom;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import javax.inject.Inject;

import ru.welveria.ovsa.presentation.view.widget.StaticProgressBarView;
import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.LorbenixApp;
import ru.lorbenix.app.refactor.app.di.module.SupportModule;
import ru.lorbenix.app.refactor.data.entity.Gift;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PresentViewPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.BasePresentView;

public class PresentView extends LinearLayout implements BasePresentView {

    /**
     * Receives DETAILS for a click on the product card and BENEFACTORS for a click on the
     * benefactors view, together with the view that was clicked, so one callback can serve many
     * items.
     */
    public interface Callback {
        void onAction(PresentView presentView, Action action);
    }

    public enum Action {
        BENEFACTORS,
        DETAILS
    }

    private Callback callback;
    private View loading;

    private ProductView productView;
    private View benefactors;
    private StaticProgressBarView collected;
    private TextView amount;
    private TextView summ;

    /**
     * Set by setGift; showProduct writes the loaded product into it and reads its collected value,
     * so showProduct relies on setGift having been called first.
     */
    private Gift gift;

    @Inject
    PresentViewPresenter presenter;

    public PresentView(Context context) {
        super(context);
    }

    public PresentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PresentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PresentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        productView = findViewById(R.id.item_present_product);
        collected = findViewById(R.id.item_present_collected);
        amount = findViewById(R.id.item_present_amount);
        summ = findViewById(R.id.item_present_summ);
        benefactors = findViewById(R.id.item_present_benefactors);
        loading = findViewById(R.id.item_present_loading);

        // A click made before a callback is set is dropped.
        productView.setOnClickListener(v -> {
            if (callback != null)
                callback.onAction(this, Action.DETAILS);
        });

        benefactors.setOnClickListener(v -> {
            if (callback != null) {
                callback.onAction(this, Action.BENEFACTORS);
            }
        });

        // isInEditMode is true in layout preview tools, where the app component is not available,
        // so injection and attaching happen only at run time.
        if (!isInEditMode()) {
            LorbenixApp.getAppComponent()
                    .plus(new SupportModule())
                    .inject(this);
            presenter.onAttach(this);
        }
    }

    /**
     * The amount is shown at once, while the product details arrive later through the presenter's
     * call to showProduct.
     */
    public void setGift(Gift gift) {
        this.gift = gift;
        amount.setText(String.valueOf(gift.getAmount()));
        presenter.requestPresent(gift);
    }

    /**
     * Hides the benefactors view and disables the product card, so neither view can send an action
     * to the callback.
     */
    public void setStatic() {
        benefactors.setVisibility(GONE);
        productView.setEnabled(false);
    }

    @Override
    public void showProduct(Product product) {
        loading.setVisibility(GONE);
        gift.setProductDetails(product);
        productView.setModel(product);
        // %d needs an integer price; for example, 2500 is shown as "2500 ₽".
        summ.setText(String.format("%d ₽", product.getPrice()));
        // Progress is the collected share of the price in percent. For example, price 2500 and
        // collected 1000 give 40.
        collected.setProgress((int) (gift.getCollected() * 100f / product.getPrice()));
    }

    public Gift getGift() {
        return gift;
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The indicator is visible exactly while controls are disabled, so enableControls(false) shows
     * loading and enableControls(true) hides it.
     */
    @Override
    public void enableControls(boolean enabled) {
        loading.setVisibility(enabled ? GONE : VISIBLE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
