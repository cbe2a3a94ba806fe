package ru.lorbenix.app.refactor.execution.social;

/**
 * Application keys and scopes of the social networks.
 */
public final class SocialKeys {

    /**
     * Permissions asked from Odnoklassniki at sign-in.
     */
    public static final String[] SOCIAL_AUTH_ODNOKLASSNIKI_OAUTH2_SCOPE = {"VALUABLE_ACCESS", "GET_EMAIL"};

    /**
     * Mail.ru application id (the client_id of its OAuth page) and private key that signs REST
     * calls.
     */
    public static final String ML_APP_ID = "YOUR_ML_CLIENT_ID";
    public static final String ML_PRIVATE_KEY = "YOUR_ML_PRIVATE_KEY";

    private SocialKeys() {
    }
}
