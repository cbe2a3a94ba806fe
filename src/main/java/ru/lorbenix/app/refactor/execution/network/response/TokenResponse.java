package ru.lorbenix.app.refactor.execution.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of signin/get-token/: the auth token that WebClient sends as "Token &lt;value&gt;".
 */
public class TokenResponse {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
