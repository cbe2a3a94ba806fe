package ru.lorbenix.app.refactor.execution.social;

/**
 * Callback of SocialNetwork.getProfile. No network loads a profile yet.
 */
public interface SocialProfileResult {
}
