package ru.lorbenix.app.refactor.execution.social.model;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import ru.lorbenix.app.refactor.execution.social.SocialKeys;

/**
 * Query of a Mail.ru REST call: app_id, method and session_key, extra fields, and the sig that
 * compose adds last.
 */
public class MLRequestParams extends TreeMap<String, String> {

    public MLRequestParams(String token, String method) {
        put("app_id", SocialKeys.ML_APP_ID);
        put("method", method);
        put("session_key", token);
    }

    public MLRequestParams addField(String key, String value) {
        put(key, value);
        return this;
    }

    /**
     * Signs the call as a client of user uid: sig = md5(uid + "k=v" of every parameter in key
     * order + private key).
     */
    public MLRequestParams compose(String uid) {
        StringBuilder builder = new StringBuilder(uid == null ? "" : uid);
        for (Map.Entry<String, String> entry : entrySet()) {
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        builder.append(SocialKeys.ML_PRIVATE_KEY);
        put("sig", md5(builder.toString()));
        return this;
    }

    private static String md5(String source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
