/*
 * Stand-in for com.evernote.client.android.asyncclient.EvernoteNoteStoreClient (Evernote Android
 * SDK, not served): the members the app calls. No Evernote service is reachable here, so a session
 * that is not logged in gets EDAMUserException(AUTH_EXPIRED), as the service answers an expired
 * token; the asynchronous calls report it to their callback.
 */
package com.evernote.client.android.asyncclient;

import com.evernote.client.android.EvernoteSession;
import com.evernote.edam.error.EDAMErrorCode;
import com.evernote.edam.error.EDAMUserException;
import com.evernote.edam.type.Note;
import com.evernote.edam.type.Notebook;

import java.util.List;

public final class EvernoteNoteStoreClient {
    private final EvernoteSession session;

    public EvernoteNoteStoreClient(EvernoteSession session) {
        this.session = session;
    }

    private EDAMUserException refused() {
        return new EDAMUserException(EDAMErrorCode.AUTH_EXPIRED);
    }

    public Notebook getNotebook(String guid) throws EDAMUserException {
        throw refused();
    }

    public List<Notebook> listNotebooks() throws EDAMUserException {
        throw refused();
    }

    public Notebook createNotebook(Notebook notebook) throws EDAMUserException {
        throw refused();
    }

    public Note getNote(String guid, boolean withContent, boolean withResourcesData,
            boolean withResourcesRecognition, boolean withResourcesAlternateData) throws EDAMUserException {
        throw refused();
    }

    public void createNoteAsync(Note note, EvernoteCallback<Note> callback) {
        callback.onException(refused());
    }

    public void updateNoteAsync(Note note, EvernoteCallback<Note> callback) {
        callback.onException(refused());
    }
}
