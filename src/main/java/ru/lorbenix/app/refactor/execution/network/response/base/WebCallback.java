package ru.lorbenix.app.refactor.execution.network.response.base;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback that hands a success body to onResponse and anything else (a non-success
 * response, a failed call, or an exception thrown by onResponse) to onFailure as an ApiError.
 */
public abstract class WebCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (!response.isSuccessful()) {
            fail(ApiError.from(response));
            return;
        }
        try {
            onResponse(response.body());
        } catch (Exception e) {
            e.printStackTrace();
            fail(ApiError.from(e));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        fail(ApiError.from(t));
    }

    private void fail(ApiError error) {
        try {
            onFailure(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onResponse(T response) throws Exception;

    public abstract void onFailure(ApiError error) throws Exception;
}
