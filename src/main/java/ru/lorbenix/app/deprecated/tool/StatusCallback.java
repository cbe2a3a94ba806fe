/*
 * Reports an asynchronous outcome: the typed response on success, or otherwise the exception.
 */
package ru.lorbenix.app.deprecated.tool;

public interface StatusCallback<T> {
    void onSuccess(T response);

    void onFailure(Exception e);
}
