/*
 * Answers sign-in and friends requests for a network that has no client here. It calls the error
 * listener at once, before the call returns, with a SocialException that carries the network's id
 * and a text naming that network. The id and the name resource come from the constructor, so one
 * class serves several networks.
 */
package ru.lorbenix.app.refactor.execution.social.network;

import android.content.Context;

import ru.lorbenix.app.R;
import ru.lorbenix.app.refactor.execution.social.SocialAuthResult;
import ru.lorbenix.app.refactor.execution.social.SocialContactsResult;
import ru.lorbenix.app.refactor.execution.social.SocialErrorListener;
import ru.lorbenix.app.refactor.execution.social.SocialException;
import ru.lorbenix.app.refactor.execution.social.SocialNetwork;
import ru.lorbenix.app.refactor.execution.social.SocialProfileResult;
import ru.lorbenix.app.refactor.presentation.view.impl.activity.BaseActivity;

/**
 * Stand-in for the networks this build has no client for (phone book 1, VK 2, Google 4,
 * Facebook 5): sign-in and friends answer at once that the network is not available.
 */
public class NotAvailableSocialNetwork extends SocialNetwork {

    /**
     * Used only to resolve the two strings of the error text.
     */
    private final Context appContext;
    private final int id;
    /**
     * String resource id; it is resolved again each time an error is built.
     */
    private final int networkName;

    public NotAvailableSocialNetwork(Context appContext, int id, int networkName) {
        super(appContext);
        this.appContext = appContext;
        this.id = id;
        this.networkName = networkName;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void getProfile(SocialProfileResult profileCallback, SocialErrorListener errorListener) {
    }

    @Override
    public void getFriends(SocialContactsResult socialContactsResult, SocialErrorListener errorListener) {
        // The listener must not be null; socialContactsResult is never called.
        errorListener.onSocialError(notAvailable());
    }

    @Override
    public int getNetworkName() {
        return networkName;
    }

    @Override
    public void auth(BaseActivity activity, SocialAuthResult socialAuthResult, SocialErrorListener errorListener) {
        errorListener.onSocialError(notAvailable());
    }

    /**
     * The network's name is looked up first and passed as the argument of the social_not_available
     * format string.
     */
    private SocialException notAvailable() {
        return new SocialException(id, appContext.getString(R.string.social_not_available,
                appContext.getString(networkName)));
    }
}
