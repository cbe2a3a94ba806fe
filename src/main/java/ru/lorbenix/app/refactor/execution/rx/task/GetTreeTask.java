/*
 * Loads the categories for a parent id and a store id taken from a CategoriesRequest and returns
 * them sorted.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.Collections;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Call;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.Category;
import ru.lorbenix.app.refactor.execution.network.request.CategoriesRequest;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;

public class GetTreeTask extends CommonNetworkTask<CategoriesRequest, ArraysResponse<Category>> {

    @Inject
    public GetTreeTask(MainThread mainThread,
                       Executor executor,
                       Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Call<ArraysResponse<Category>> getApiCall(CategoriesRequest request) {
        // request and its store must be non-null, or this throws NullPointerException.
        return api.getShopCategories(request.parentId, request.store.getId());
    }

    @Override
    protected ArraysResponse<Category> prepareResult(ArraysResponse<Category> result) {
        Collections.sort(result.getItems());
        return result;
    }
}
