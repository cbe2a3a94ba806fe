/*
 * Requests the list of stores through the Api and keeps only the active ones; the task takes no
 * input, so its parameter type is Void.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.Iterator;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import retrofit2.Call;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.data.entity.Store;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;

public class GetStoresTask extends CommonNetworkTask<Void, ArraysResponse<Store>> {

    @Inject
    public GetStoresTask(MainThread mainThread,
                         Executor executor,
                         Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Call<ArraysResponse<Store>> getApiCall(Void params) {
        return api.getStores();
    }

    @Override
    protected ArraysResponse<Store> prepareResult(ArraysResponse<Store> result) {
        // Iterator.remove deletes inside the loop without a ConcurrentModificationException. For
        // example, stores [A active, B inactive, C active] leave [A, C] in the same list object.
        Iterator<Store> it = result.getItems().iterator();
        while (it.hasNext()) {
            Store store = it.next();
            if (!store.isActive())
                it.remove();
        }
        return result;
    }
}
