/*
 * Supplies CommonNetworkTask with the Retrofit call that sends the given password through
 * api.setPassword; how that call is run and turned into the ResponseBody result is left to the
 * base class.
 */
package ru.lorbenix.app.refactor.execution.rx.task;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;

import ru.welveria.ovsa.execution.executor.MainThread;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;

public class SetPasswordTask extends CommonNetworkTask<String, ResponseBody> {

    @Inject
    public SetPasswordTask(MainThread mainThread, Executor executor, Api api) {
        super(mainThread, executor, api);
    }

    @Override
    protected Call<ResponseBody> getApiCall(String password) {
        return api.setPassword(password);
    }
}
