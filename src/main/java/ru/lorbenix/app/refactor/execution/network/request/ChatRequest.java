/*
 * Immutable pair of request parameters and an isPrivate flag, both fixed at construction.
 */
package ru.lorbenix.app.refactor.execution.network.request;

import ru.lorbenix.app.refactor.execution.network.request.base.RequestParams;

public class ChatRequest {

    public final RequestParams params;
    public final boolean isPrivate;

    public ChatRequest(RequestParams params, boolean isPrivate) {
        this.params = params;
        this.isPrivate = isPrivate;
    }
}
