package ru.lorbenix.app.refactor.execution.social;

import android.content.Context;
import android.content.Intent;

import ru.lorbenix.app.refactor.data.entity.Contact;
import ru.lorbenix.app.refactor.data.entity.container.Contacts;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.BaseActivity;

/**
 * One social network: sign-in, friends loading, and the state they leave behind (credentials,
 * loaded contacts, the listeners of the request in flight).
 */
public abstract class SocialNetwork {

    private SocialCredentials credentials;
    private Contacts contacts;
    private SocialAuthResult socialAuthResult;
    private SocialContactsResult socialContactsResult;
    private SocialErrorListener errorListener;

    public SocialNetwork(Context appContext) {
    }

    public abstract int getId();

    public abstract void getProfile(SocialProfileResult profileCallback, SocialErrorListener errorListener);

    public abstract void getFriends(SocialContactsResult socialContactsResult, SocialErrorListener errorListener);

    /**
     * String resource of the network's name.
     */
    public abstract int getNetworkName();

    public abstract void auth(BaseActivity activity, SocialAuthResult socialAuthResult, SocialErrorListener errorListener);

    /**
     * Activity results forwarded by BaseActivity; networks that sign in through an activity of
     * their own override it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * No network sends invitations itself yet.
     */
    public boolean invitationSendAvailable() {
        return false;
    }

    public void notifyContact(Contact contact, String message) {
    }

    /**
     * Friends loaded last, null until a load has succeeded.
     */
    public Contacts getContacts() {
        return contacts;
    }

    public void setContacts(Contacts contacts) {
        this.contacts = contacts;
    }

    public SocialCredentials getCredentials() {
        return credentials;
    }

    public void setCredentials(SocialCredentials credentials) {
        this.credentials = credentials;
    }

    public SocialAuthResult getSocialAuthResult() {
        return socialAuthResult;
    }

    public void setSocialAuthResult(SocialAuthResult socialAuthResult) {
        this.socialAuthResult = socialAuthResult;
    }

    public SocialContactsResult getSocialContactsResult() {
        return socialContactsResult;
    }

    public void setSocialContactsResult(SocialContactsResult socialContactsResult) {
        this.socialContactsResult = socialContactsResult;
    }

    public SocialErrorListener getErrorListener() {
        return errorListener;
    }

    public void setErrorListener(SocialErrorListener errorListener) {
        this.errorListener = errorListener;
    }
}
