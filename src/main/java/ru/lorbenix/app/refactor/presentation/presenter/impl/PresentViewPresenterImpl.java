/*
 * Drives a present view. requestPresent locks the view's controls, runs the product task for the
 * gift's product, and on either outcome unlocks them before showing the product or the error
 * message. onAttach must come before requestPresent, since both callbacks use the stored view, and
 * onDestroy cancels the task.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import javax.inject.Inject;

import ru.lorbenix.app.refactor.data.entity.Gift;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.GetProductTask;
import ru.lorbenix.app.refactor.presentation.presenter.contract.PresentViewPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.BasePresentView;

/**
 * Presenter for a gift card. It loads the product behind the gift.
 */
public class PresentViewPresenterImpl implements PresentViewPresenter {

    /**
     * Set only by onAttach and null until then, so a request made before attaching throws.
     */
    private BasePresentView view;

    /**
     * Set by the constructor and set again by member injection.
     */
    @Inject
    GetProductTask getProductTask;

    @Inject
    public PresentViewPresenterImpl(GetProductTask getProductTask) {
        this.getProductTask = getProductTask;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        // Cancels any running product request; the stored view is left in place.
        this.getProductTask.cancel();
    }

    @Override
    public void onAttach(BasePresentView view) {
        this.view = view;
    }

    @Override
    public void requestPresent(Gift gift) {
        view.enableControls(false);
        getProductTask.execute(gift.getProduct(), new NetworkSubscriber<Product>() {
            @Override
            public void success(Product product) {
                // Controls are unlocked before the null check, so a null product still unlocks the
                // view but shows nothing.
                view.enableControls(true);
                // The task emits a null body when the product is not found.
                if (product != null) {
                    view.showProduct(product);
                }
            }

            @Override
            public void failure(ApiError error) {
                view.enableControls(true);
                view.showMessage(error.getMessage());
            }
        });
    }
}
