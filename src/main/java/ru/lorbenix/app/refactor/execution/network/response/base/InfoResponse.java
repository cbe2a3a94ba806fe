package ru.lorbenix.app.refactor.execution.network.response.base;

import com.google.gson.annotations.SerializedName;

/**
 * An answer that carries an auth token together with its content, as the social login gives the
 * token and the signed-in user.
 */
public class InfoResponse<T> {

    @SerializedName("token")
    private String token;

    @SerializedName("user")
    private T content;

    public String getToken() {
        return token;
    }

    public T getContent() {
        return content;
    }
}
