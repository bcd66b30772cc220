/*
 * Stand-in for com.evernote.client.android.EvernoteClientFactory (Evernote Android SDK, not
 * served): hands out the session's note-store client.
 */
package com.evernote.client.android;

import com.evernote.client.android.asyncclient.EvernoteNoteStoreClient;

public final class EvernoteClientFactory {
    private final EvernoteNoteStoreClient noteStoreClient;

    EvernoteClientFactory(EvernoteSession session) {
        this.noteStoreClient = new EvernoteNoteStoreClient(session);
    }

    public EvernoteNoteStoreClient getNoteStoreClient() {
        return noteStoreClient;
    }
}
