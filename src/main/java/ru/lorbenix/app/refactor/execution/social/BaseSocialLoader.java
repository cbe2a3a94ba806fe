package ru.lorbenix.app.refactor.execution.social;

import android.os.AsyncTask;

/**
 * Background request of a social network. doInBackground stores a failure with setException, and
 * onPostExecute reads it back to choose between the result and the error listener.
 */
public abstract class BaseSocialLoader<P, R> extends AsyncTask<P, Void, R> {

    private volatile Exception exception;

    protected void setException(Exception exception) {
        this.exception = exception;
    }

    protected Exception getException() {
        return exception;
    }
}
