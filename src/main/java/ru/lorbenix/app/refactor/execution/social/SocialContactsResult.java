package ru.lorbenix.app.refactor.execution.social;

import ru.lorbenix.app.refactor.data.entity.container.Contacts;

/**
 * Receives the friends loaded from the network with the given id.
 */
public interface SocialContactsResult {
    void onFriendsReady(int network, Contacts contacts);
}
