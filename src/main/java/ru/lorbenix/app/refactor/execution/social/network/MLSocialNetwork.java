/*
 * Signs in to a web social network through a separate activity and loads the user's friends with
 * two chained API calls. auth stores the result and error listeners on the base class and starts
 * MLAuthActivity for a result; onActivityResult then reads the credentials that activity returns
 * and stores them. getFriends depends on those stored credentials for its token and uid: it first
 * fetches friend ids, then requests profile details for them and converts each profile to a
 * Contact. Every error is reported with origin 6, the same value getId returns.
 */
package ru.lorbenix.app.refactor.execution.social.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.LorbenixApp;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.execution.network.request.base.Api;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;
import ru.lorbenix.app.refactor.execution.social.SocialAuthResult;
import ru.lorbenix.app.refactor.execution.social.SocialContactsResult;
import ru.lorbenix.app.refactor.execution.social.SocialCredentials;
import ru.lorbenix.app.refactor.execution.social.SocialErrorListener;
import ru.lorbenix.app.refactor.execution.social.SocialException;
import ru.lorbenix.app.refactor.execution.social.SocialNetwork;
import ru.lorbenix.app.refactor.execution.social.SocialProfileResult;
import ru.lorbenix.app.refactor.execution.social.model.MLRequestParams;
import ru.lorbenix.app.refactor.execution.social.model.MLUser;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.BaseActivity;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.MLAuthActivity;

public class MLSocialNetwork extends SocialNetwork {

    /**
     * Request code used both when starting the sign-in activity and to recognise its result in
     * onActivityResult.
     */
    public static final int SIGNIN_REQUEST = 414;
    private Api api;
    /**
     * The API base can be replaced through the lorbenix.server system property; being static
     * final, it is read once when the class loads.
     */
    public static final String API_URL = System.getProperty("lorbenix.server", "https://www.appsmail.ru") + "/platform/api/";
    public static final String AUTH_URL = "https://connect.mail.ru/oauth/authorize?client_id=YOUR_ML_CLIENT_ID&response_type=token&display=mobile&redirect_uri=http%3A%2F%2Fconnect.mail.ru%2Foauth%2Fsuccess.html";

    public MLSocialNetwork(Context appContext) {
        super(appContext);
        // The API client is taken from the app component once per instance and reused by both
        // friend requests.
        api = LorbenixApp.getAppComponent().api();
    }

    @Override
    public int getId() {
        return 6;
    }

    @Override
    public void getProfile(SocialProfileResult profileCallback, SocialErrorListener errorListener) {
    }

    @Override
    public void getFriends(SocialContactsResult socialContactsResult,  SocialErrorListener errorListener) {
        // The listeners are kept on the base class, and the nested callbacks read them back
        // through the getters when the responses arrive.
        setSocialContactsResult(socialContactsResult);
        setErrorListener(errorListener);

        // Requires a completed auth: getCredentials supplies the token, and compose is given the
        // stored uid.
        MLRequestParams mlRequestParams = new MLRequestParams(getCredentials().getToken(), "friends.get")
                .compose(getCredentials().getUid());

        api.getMLFriendsIds(API_URL, mlRequestParams).enqueue(new WebCallback<List<String>>() {
            @Override
            public void onFailure(ApiError error) throws Exception {
                getErrorListener().onSocialError(new SocialException(6, error.getMessage()));
            }

            @Override
            public void onResponse(List<String> response) throws Exception {

                // An empty id list finishes right away with an empty Contacts and skips the second
                // request.
                if (response.isEmpty()) {
                    getSocialContactsResult().onFriendsReady(6, new Contacts(new ArrayList<>()));
                    return;
                }

                MLRequestParams mlRequestParams = new MLRequestParams(getCredentials().getToken(), "users.getInfo");
                StringBuilder builder = new StringBuilder();
                // At most 200 ids go into the users.getInfo call; with 350 friend ids, those at
                // index 200 and beyond are not requested.
                int limit = (response.size() <= 200) ? response.size() : 200;

                for (int i = 0; i < limit; i++) {
                    // Each id is prefixed with a comma, so for ids 11 and 22 the builder holds
                    // ",11,22".
                    builder.append(",").append(response.get(i));
                }

                // substring(1) drops the leading comma, leaving "11,22" for the uids field; the
                // list is non-empty at this point, so the builder always has at least one id.
                mlRequestParams
                        .addField("uids", builder.toString().substring(1, builder.length()))
                        .compose(getCredentials().getUid());


                api.getMLUsers(API_URL, mlRequestParams).enqueue(new WebCallback<List<MLUser>>() {
                    @Override
                    public void onFailure(ApiError error) throws Exception {
                        getErrorListener().onSocialError(new SocialException(6, error.getMessage()));
                    }

                    @Override
                    public void onResponse(List<MLUser> response) throws Exception {
                        ArrayList<Contact> results = new ArrayList<>();

                        // Profiles whose toContact returns null are skipped, so the result can be
                        // shorter than the id list.
                        for (MLUser user : response) {
                            Contact contact = user.toContact();
                            if (contact != null) {
                                results.add(contact);
                            }
                        }

                        getSocialContactsResult().onFriendsReady(6, new Contacts(results));
                    }
                });

            }
        });
    }

    @Override
    public int getNetworkName() {
        return R.string.ml;
    }

    @Override
    public void auth(BaseActivity activity, SocialAuthResult socialAuthResult, SocialErrorListener errorListener) {
        setSocialAuthResult(socialAuthResult);
        setErrorListener(errorListener);
        Intent intent = new Intent(activity, MLAuthActivity.class);
        activity.startActivityForResult(intent, SIGNIN_REQUEST);
    }

    /**
     * Only a result carrying SIGNIN_REQUEST is handled; any other request code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SIGNIN_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // The credentials come from the "social_credentials" serializable extra and are
                // stored before the auth listener is notified, so a following getFriends can use
                // them.
                SocialCredentials credentials = (SocialCredentials) data.getSerializableExtra(
                        "social_credentials");
                setCredentials(credentials);
                getSocialAuthResult().onAuthSuccess(credentials);
            } else {
                // Any result code other than RESULT_OK, including RESULT_CANCELED, goes to the
                // stored error listener with origin 6.
                getErrorListener().onSocialError(new SocialException(6, "Отменено"));
            }
        }
    }
}
