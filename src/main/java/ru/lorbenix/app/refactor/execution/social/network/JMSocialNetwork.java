/*
 * Supplies the app's own server contacts through the same SocialNetwork interface as the external
 * networks, under id 0. auth reports success at once with empty credentials, so callers can follow
 * the usual sign-in then getFriends sequence. getFriends fetches the contact list from the app
 * API, stores it through setContacts and hands it to the result callback. Failures are wrapped in
 * a SocialException with origin 0.
 */
package ru.lorbenix.app.refactor.execution.social.network;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.ArrayList;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.app.LorbenixApp;
import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.execution.network.response.base.ApiError;
import ru.lorbenix.app.refactor.execution.network.response.base.ArraysResponse;
import ru.lorbenix.app.refactor.execution.network.response.base.WebCallback;
import ru.lorbenix.app.refactor.execution.social.SocialAuthResult;
import ru.lorbenix.app.refactor.execution.social.SocialContactsResult;
import ru.lorbenix.app.refactor.execution.social.SocialCredentials;
import ru.lorbenix.app.refactor.execution.social.SocialErrorListener;
import ru.lorbenix.app.refactor.execution.social.SocialException;
import ru.lorbenix.app.refactor.execution.social.SocialNetwork;
import ru.lorbenix.app.refactor.execution.social.SocialProfileResult;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.BaseActivity;

public class JMSocialNetwork extends SocialNetwork {

    public JMSocialNetwork(Context appContext) {
        super(appContext);
    }

    @Override
    public int getId() {
        // Id 0 matches the origin passed to onFriendsReady and SocialException in getFriends, so a
        // change here has to be made in all three places.
        return 0;
    }

    @Override
    public void getProfile(SocialProfileResult profileCallback, SocialErrorListener errorListener) {

    }

    @Override
    public void getFriends(@NonNull SocialContactsResult socialContactsResult,  SocialErrorListener errorListener){
        // The request is asynchronous: this method returns before either callback runs, and the
        // listeners passed in are captured by the anonymous callback rather than stored on the
        // base class.
        LorbenixApp.getAppComponent().api().getContacts().enqueue(new WebCallback<ArraysResponse<Contact>>() {
            @Override
            public void onFailure(ApiError error) throws Exception {
                errorListener.onSocialError(new SocialException(0, error.getMessage()));
            }

            @Override
            public void onResponse(ArraysResponse<Contact> response) throws Exception {
                // The response items are copied into a new ArrayList before wrapping, so the
                // Contacts container does not hold the response's own list.
                Contacts contacts = new Contacts(new ArrayList<>(response.getItems()));
                // The same Contacts instance is stored on the base class and then passed to the
                // callback.
                setContacts(contacts);
                socialContactsResult.onFriendsReady(0, contacts);
            }
        });
    }

    @Override
    public int getNetworkName() {
        // The app's own name resource is used as this network's label.
        return R.string.app_name;
    }

    @Override
    public void auth(BaseActivity activity, SocialAuthResult socialAuthResult, SocialErrorListener errorListener) {
        // The app's own contacts need no sign-in: a tap on the row after a failed load retries it.
        socialAuthResult.onAuthSuccess(new SocialCredentials(null, null, null, 0));
    }
}
