package ru.lorbenix.app.refactor.execution.social;

/**
 * Receives the credentials of a successful sign-in to a social network.
 */
public interface SocialAuthResult {
    void onAuthSuccess(SocialCredentials credentials);
}
