/*
 * Stand-in for com.evernote.client.android.asyncclient.EvernoteCallback (Evernote Android SDK, not
 * served): the result callback of an asynchronous note-store call.
 */
package com.evernote.client.android.asyncclient;

public interface EvernoteCallback<T> {
    void onSuccess(T result);

    void onException(Exception exception);
}
