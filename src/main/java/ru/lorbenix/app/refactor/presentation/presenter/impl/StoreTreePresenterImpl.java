/*
 * Loads one level of a store's categories for a tree view. loadCategories locks the view's
 * controls and runs the tree task with the given request. On either outcome it unlocks them and
 * shows the category items or the error message. The view must be attached first, and onDestroy
 * cancels the task.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import javax.inject.Inject;

import ru.lorbenix.app.refactor.data.entity.Category;
import ru.lorbenix.app.refactor.execution.network.request.CategoriesRequest;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.GetTreeTask;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoreTreePresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.StoreTreeView;

/**
 * Presenter for a store's category tree. Each load brings the children of one category.
 */
public class StoreTreePresenterImpl implements StoreTreePresenter {

    /**
     * Null until onAttach, and every load uses it at once.
     */
    private StoreTreeView view;

    private GetTreeTask getTreeTask;

    @Inject
    public StoreTreePresenterImpl(GetTreeTask getTreeTask) {
        this.getTreeTask = getTreeTask;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        this.getTreeTask.cancel();
    }

    @Override
    public void onAttach(StoreTreeView view) {
        this.view = view;
    }

    @Override
    public void loadCategories(CategoriesRequest request) {
        view.enableControls(false);
        getTreeTask.execute(request, new NetworkSubscriber<ArraysResponse<Category>>() {
            @Override
            public void success(ArraysResponse<Category> response) {
                view.enableControls(true);
                // Only the items reach the view. The request is not passed back, so the view must
                // keep track of which category it asked for.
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
