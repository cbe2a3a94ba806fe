/*
 * Network task that fetches the full brand list, taking no request parameters; the base task runs
 * the call and delivers the response.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Call;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.Brand;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;

public class GetBrandsTask extends CommonNetworkTask<Void, ArraysResponse<Brand>> {

    @Inject
    public GetBrandsTask(MainThread mainThread, Executor executor, Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Call<ArraysResponse<Brand>> getApiCall(Void params) {
        // The Void parameter is ignored, so callers can pass null.
        return api.getBrands();
    }
}
