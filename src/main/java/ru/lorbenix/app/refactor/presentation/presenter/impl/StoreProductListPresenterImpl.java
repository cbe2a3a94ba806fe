/*
 * Runs product searches for a list view. searchProducts locks the view's controls and passes the
 * request unchanged to the search task. On either outcome it unlocks them before handing over the
 * whole array response or the error message. The view must be attached before a search, and
 * onDestroy cancels the running task.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import javax.inject.Inject;

import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.execution.network.request.ProductSearchRequest;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.FindProductsTask;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoreProductListPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.StoreProductListView;

/**
 * Presenter for a product list. It runs the search for the request's current page and hands over
 * the whole response, count included.
 */
public class StoreProductListPresenterImpl implements StoreProductListPresenter {

    private StoreProductListView view;

    private FindProductsTask findProductsTask;

    @Inject
    public StoreProductListPresenterImpl(FindProductsTask findProductsTask) {
        this.findProductsTask = findProductsTask;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        this.findProductsTask.cancel();
    }

    @Override
    public void onAttach(StoreProductListView view) {
        this.view = view;
    }

    @Override
    public void searchProducts(ProductSearchRequest request) {
        // Each call starts a new execution of the same task; what happens to one still running is
        // decided inside the task.
        view.enableControls(false);
        findProductsTask.execute(request, new NetworkSubscriber<ArraysResponse<Product>>() {
            @Override
            public void success(ArraysResponse<Product> response) {
                view.enableControls(true);
                // Unlike the category presenters, this passes the full response, not just its
                // items.
                view.showProducts(response);
            }

            @Override
            public void failure(ApiError error) {
                view.enableControls(true);
                view.showMessage(error.getMessage());
            }
        });
    }
}
