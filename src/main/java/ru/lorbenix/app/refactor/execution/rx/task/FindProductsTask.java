/*
 * Builds the product search call for a network task, turning each filter in the search request
 * into a named query field only when it is set, while the page number is sent every time. The base
 * task runs the returned call.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Call;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.Product;
import ru.lorbenix.app.refactor.execution.network.request.ProductSearchRequest;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.request.base.RequestParams;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;

public class FindProductsTask extends CommonNetworkTask<ProductSearchRequest, ArraysResponse<Product>> {

    @Inject
    public FindProductsTask(MainThread mainThread, Executor executor, Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Call<ArraysResponse<Product>> getApiCall(ProductSearchRequest params) {
        // Starts with no fields, so a request with every filter unset sends only the page.
        RequestParams requestParams = new RequestParams();
        // A null order or query leaves its field out instead of sending an empty value.
        if(params.getOrder() != null) {
            requestParams.addField("ordering", params.getOrder());
        }
        if(params.getQuery() != null) {
            requestParams.addField("search", params.getQuery());
        }
        // Store and category use -1 to mean unset: store 5 with category -1 sends store=5 and no
        // category field.
        if(params.getStore() != -1) {
            requestParams.addField("store", params.getStore());
        }
        if(params.getCategory() != -1) {
            requestParams.addField("category", params.getCategory());
        }
        // The page is sent every time, including zero.
        requestParams.addField("page", params.getPage());
        return api.findProducts(requestParams);
    }
}
