package ru.lorbenix.app.refactor.execution.social;

/**
 * Receives a failed sign-in or friends request of a social network.
 */
public interface SocialErrorListener {
    void onSocialError(SocialException exception);
}
