// Stand-in for the OK (Odnoklassniki) Android SDK's ru.ok.android.sdk.Odnoklassniki and the OK sign-in
// service and REST API behind it (not served here).
package ru.ok.android.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ru.ok.android.sdk.util.OkAuthType;

/**
 * Stand-in for the OK (Odnoklassniki) SDK and the OK service behind it. It signs in only the
 * account a test set up with setUpAccount (otherwise sign-in answers an error), and answers the
 * REST methods users.getCurrentUser, friends.get and users.getInfo from that account's data while
 * signed in.
 */
public class Odnoklassniki {

    private static Odnoklassniki instance;

    private static JSONObject account;
    private static final List<JSONObject> friends = new ArrayList<>();
    private static String accessToken;

    private OkListener okListener;

    private Odnoklassniki() {
    }

    public static Odnoklassniki createInstance(Context context, String appId, String appKey) {
        instance = new Odnoklassniki();
        return instance;
    }

    public static Odnoklassniki getInstance() {
        return instance;
    }

    /**
     * Test set-up: the one account the service signs in. email may be null (the account then has
     * no e-mail). Drops the previous account, its friends and any session.
     */
    public static synchronized void setUpAccount(String uid, String firstName, String lastName, String email) {
        try {
            account = new JSONObject()
                    .put("uid", uid)
                    .put("first_name", firstName)
                    .put("last_name", lastName);
            if (email != null) {
                account.put("email", email);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        friends.clear();
        accessToken = null;
    }

    /**
     * Test set-up: a friend of the set-up account. birthday is yyyy-MM-dd; a null value leaves the
     * field out of the service's answers.
     */
    public static synchronized void addFriend(String uid, String firstName, String lastName, String birthday, String pictureUrl) {
        try {
            friends.add(new JSONObject()
                    .put("uid", uid)
                    .put("first_name", firstName)
                    .put("last_name", lastName)
                    .putOpt("birthday", birthday)
                    .putOpt("pic_3", pictureUrl));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Test set-up: no account, so sign-in fails.
     */
    public static synchronized void clearAccount() {
        account = null;
        friends.clear();
        accessToken = null;
    }

    /**
     * What the service tells a server that checks a sign-in: the set-up account's first and last
     * name when uid and accessToken are its current session, otherwise null.
     */
    public static synchronized String[] accountName(String uid, String token) {
        if (account == null || accessToken == null || !accessToken.equals(token)
                || !uid.equals(account.optString("uid"))) {
            return null;
        }
        return new String[]{account.optString("first_name"), account.optString("last_name")};
    }

    public void setOkListener(OkListener okListener) {
        this.okListener = okListener;
    }

    /**
     * Signs in the set-up account and answers its access token, or answers an error; the answer
     * comes later on the main thread, as from the SDK's sign-in screen.
     */
    public void requestAuthorization(OkListener listener, String redirectUri, OkAuthType authType, String... scopes) {
        JSONObject answer = null;
        synchronized (Odnoklassniki.class) {
            if (account != null) {
                accessToken = UUID.randomUUID().toString();
                try {
                    answer = new JSONObject().put("access_token", accessToken);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        final JSONObject result = answer;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (result != null) {
                listener.onSuccess(result);
            } else {
                listener.onError("Вход в Одноклассники не выполнен");
            }
        });
    }

    /**
     * Calls a REST method of the service as the signed-in user and returns its JSON answer.
     */
    public String request(String method, Map<String, String> params, String httpMethod) throws IOException {
        synchronized (Odnoklassniki.class) {
            if (accessToken == null || account == null) {
                throw new IOException("Нет входа в Одноклассники");
            }
            try {
                switch (method) {
                    case "users.getCurrentUser":
                        return account.toString();
                    case "friends.get":
                        JSONArray uids = new JSONArray();
                        for (JSONObject friend : friends) {
                            uids.put(friend.getString("uid"));
                        }
                        return uids.toString();
                    case "users.getInfo":
                        return usersInfo(params).toString();
                    default:
                        throw new IOException("Неизвестный метод " + method);
                }
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
    }

    /**
     * The users named in "uids" (comma-separated) that the account knows, each with the fields
     * named in "fields" that it has.
     */
    private static JSONArray usersInfo(Map<String, String> params) throws JSONException, IOException {
        if (params == null || params.get("uids") == null) {
            throw new IOException("Не указан параметр uids");
        }
        String[] fields = params.get("fields") == null ? new String[]{"uid"} : params.get("fields").split(",");
        List<JSONObject> known = new ArrayList<>(friends);
        known.add(account);
        JSONArray result = new JSONArray();
        for (String uid : params.get("uids").split(",")) {
            for (JSONObject user : known) {
                if (user.getString("uid").equals(uid)) {
                    JSONObject info = new JSONObject();
                    for (String field : fields) {
                        info.putOpt(field, user.opt(field));
                    }
                    result.put(info);
                }
            }
        }
        return result;
    }
}
