package ru.lorbenix.app.refactor.execution.social.model;

import org.json.JSONException;
import org.json.JSONObject;

import ru.lorbenix.app.refactor.execution.social.SocialCredentials;

/**
 * Odnoklassniki (network 3) credentials: the token comes from the SDK's sign-in answer, uid and
 * e-mail are filled in afterwards from users.getCurrentUser.
 */
public class OKSocialCredentials extends SocialCredentials {

    public OKSocialCredentials(String token) {
        super(token, null, null, 3);
    }

    /**
     * Throws when the answer carries no access_token.
     */
    public static OKSocialCredentials fromJson(JSONObject json) throws JSONException {
        return new OKSocialCredentials(json.getString("access_token"));
    }
}
