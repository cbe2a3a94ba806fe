/*
 * Presenter for the stores screen: it loads either all stores or the stores of one category
 * through two injected tasks, and passes the result or an error message to the attached
 * StoresView. Each load disables the view's controls first and turns them back on in both the
 * success and failure callbacks, so the controls stay off only while a request is pending.
 * onAttach must run before either load, because the view field is used without a null check.
 * onDestroy cancels both tasks.
 */
package ru.lorbenix.app.refactor.presentation.presenter.impl;

import java.util.List;

import javax.inject.Inject;

import ru.lorbenix.app.refactor.data.entity.Category;
import ru.lorbenix.app.refactor.data.entity.Store;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkSubscriber;
import ru.lorbenix.app.refactor.execution.rx.task.GetCategoryStoresTask;
import ru.lorbenix.app.refactor.execution.rx.task.GetStoresTask;
import ru.lorbenix.app.refactor.presentation.presenter.contract.StoresPresenter;
import ru.lorbenix.app.refactor.presentation.view.contract.StoresView;

public class StoresPresenterImpl implements StoresPresenter {

    private StoresView view;

    private GetStoresTask getStoresTask;

    private GetCategoryStoresTask getCategoryStoresTask;

    /**
     * Both tasks come in through injection and are kept for the presenter's whole life, so
     * onDestroy can cancel them.
     */
    @Inject
    public StoresPresenterImpl(GetStoresTask getStoresTask, GetCategoryStoresTask getCategoryStoresTask) {
        this.getStoresTask = getStoresTask;
        this.getCategoryStoresTask = getCategoryStoresTask;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Cancels both tasks together, even when only one of them was used.
     */
    @Override
    public void onDestroy() {
        this.getStoresTask.cancel();
        this.getCategoryStoresTask.cancel();
    }

    @Override
    public void onAttach(StoresView view) {
        this.view = view;
    }

    @Override
    public void loadStores() {
        view.enableControls(false);
        // Passes null as the task input, so this task takes no parameter here. The result arrives
        // wrapped in an ArraysResponse, and only its items reach the view.
        getStoresTask.execute(null, new NetworkSubscriber<ArraysResponse<Store>>() {
            @Override
            public void success(ArraysResponse<Store> response) {
                view.enableControls(true);
                view.showStores(response.getItems());
            }

            @Override
            public void failure(ApiError error) {
                // Controls come back on before the message is shown, so the user can try again.
                view.enableControls(true);
                view.showMessage(error.getMessage());
            }
        });
    }

    @Override
    public void loadStoresForCategory(Category category) {
        view.enableControls(false);
        // The category is the task input, and this task yields a plain list, so the response goes
        // to showStores unchanged.
        getCategoryStoresTask.execute(category, new NetworkSubscriber<List<Store>>() {
            @Override
            public void success(List<Store> response) {
                view.enableControls(true);
                view.showStores(response);
            }

            @Override
            public void failure(ApiError error) {
                view.enableControls(true);
                view.showMessage(error.getMessage());
            }
        });
    }
}
