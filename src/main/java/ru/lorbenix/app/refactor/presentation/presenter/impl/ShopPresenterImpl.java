/*
 * Drives the shop view. Both loadCategories overloads end in one call, which locks the view's
 * controls and runs the shop task with the optional product id list. On either outcome it unlocks
 * the controls and shows the category items or the error message. onAttach must run before
 * loading, and onDestroy cancels the task.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.lorbenix.app.refactor.data.entity.Category;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.GetShopTask;
import ru.lorbenix.app.refactor.presentation.presenter.contract.ShopPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.ShopView;

/**
 * Presenter for the shop's categories. Given product ids, the task first loads those products
 * into the active selection.
 */
public class ShopPresenterImpl implements ShopPresenter {

    private ShopView view;

    private GetShopTask getShopTask;

    @Inject
    public ShopPresenterImpl(GetShopTask getShopTask) {
        this.getShopTask = getShopTask;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        this.getShopTask.cancel();
    }

    @Override
    public void onAttach(ShopView view) {
        this.view = view;
    }

    @Override
    public void loadCategories() {
        // The no-argument form passes null, so what the task does with a missing id list decides
        // this case.
        loadCategories(null);
    }

    @Override
    public void loadCategories(ArrayList<Long> productIds) {
        // Controls stay locked until one of the callbacks runs.
        view.enableControls(false);
        getShopTask.execute(productIds, new NetworkSubscriber<ArraysResponse<Category>>() {
            @Override
            public void success(ArraysResponse<Category> response) {
                view.enableControls(true);
                // Only the items are passed on; the rest of the response is dropped.
                view.showCategories(response.getItems());
            }

            @Override
            public void failure(ApiError error) {
                view.enableControls(true);
                view.showMessage(error.getMessage());
            }
        });
    }
}
