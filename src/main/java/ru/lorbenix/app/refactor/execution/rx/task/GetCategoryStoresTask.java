/*
 * Turns a category into the distinct stores linked to its categories. On subscription it runs one
 * blocking request for the categories tied to the given category id and collects each category's
 * store once, in first-seen order. It emits that list and completes, or reports any exception to
 * the subscriber.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Response;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.Category;
import ru.lorbenix.app.refactor.data.entity.Store;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.rx.base.NetworkTask;

import rx.Observable;

public class GetCategoryStoresTask extends NetworkTask<Category, List<Store>> {

    @Inject
    public GetCategoryStoresTask(MainThread mainThread, Executor executor, Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Observable<List<Store>> prepareObservable(Category params) {
        // Nothing is fetched until a subscriber arrives, and each new subscription sends the
        // request again.
        return Observable.create(subscriber -> {
            try {
                Response<ArraysResponse<Category>> categories = executeCall(api.getCategoriesForStores(params.getId()));
                List<Store> stores = new ArrayList<>();
                // A null body or item list throws inside the try, so the subscriber gets onError
                // instead of an empty list.
                for (Category category : categories.body().getItems()) {
                    Store store = category.getStore();
                    // Skips categories without a store and drops repeats by equals: stores A, A,
                    // null, B give [A, B]. The contains scan is linear, so the cost grows with the
                    // square of the number of categories.
                    if (store != null && !stores.contains(store)) {
                        stores.add(store);
                    }
                }
                subscriber.onNext(stores);
                subscriber.onCompleted();
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            }
        });
    }
}
