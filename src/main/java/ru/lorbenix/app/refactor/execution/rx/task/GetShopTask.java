/*
 * Defines a CommonNetworkTask that, given a list of product ids, fetches any product not yet among
 * the common store's active products and adds it there. It also requests the full category list
 * and sorts its items. The three overridden hooks split that work: prepareParams fills the store,
 * getApiCall names the request, and prepareResult post-processes its response.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.Category;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.data.store.CommonStore;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;

public class GetShopTask extends CommonNetworkTask<ArrayList<Long>, ArraysResponse<Category>> {

    /**
     * Shared store whose active-products collection is both checked and filled by prepareParams.
     */
    private CommonStore commonStore;

    @Inject
    public GetShopTask(MainThread mainThread,
                       Executor executor,
                       Api api,
                       CommonStore commonStore) {
        super(mainThread, executor, api);
        this.commonStore = commonStore;
    }

    @Override
    protected void prepareParams(ArrayList<Long> productIds) throws Exception {
        // A null list fetches nothing, and so does an empty one.
        if (productIds != null) {
            for (long id : productIds) {
                // This makes one blocking request per id; an id whose product the store already
                // holds is skipped, so a second run adds no duplicates. A failure midway leaves
                // the earlier products in the store.
                if (commonStore.getActiveProducts().findById(id) != null) continue;
                Response<Product> response = executeCall(api.getProduct(id));
                commonStore.getActiveProducts().add(response.body());
            }
        }
    }

    @Override
    protected Call<ArraysResponse<Category>> getApiCall(ArrayList<Long> productIds) {
        return api.getCategories();
    }

    @Override
    protected ArraysResponse<Category> prepareResult(ArraysResponse<Category> result) {
        // Sorts the response's item list in place by Category's natural ordering, so the returned
        // object is the same one that came in.
        Collections.sort(result.getItems());
        return result;
    }
}
