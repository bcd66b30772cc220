/*
 * Stand-in for com.evernote.client.android.EvernoteSession (Evernote Android SDK, not served): the
 * members the app calls. There is no Evernote service to sign in to here, so a session is never
 * logged in and authenticate refuses (it only logs); note-store calls then fail as AUTH_EXPIRED.
 */
package com.evernote.client.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class EvernoteSession {
    private static EvernoteSession instance;

    private final EvernoteService service;
    private final String consumerKey;
    private final EvernoteClientFactory clientFactory;
    private boolean loggedIn;

    private EvernoteSession(EvernoteService service, String consumerKey) {
        this.service = service;
        this.consumerKey = consumerKey;
        this.clientFactory = new EvernoteClientFactory(this);
    }

    /** The session made singleton by {@link #asSingleton()}, or an empty one before that. */
    public static synchronized EvernoteSession getInstance() {
        if (instance == null) {
            instance = new EvernoteSession(EvernoteService.PRODUCTION, null);
        }
        return instance;
    }

    public EvernoteSession asSingleton() {
        synchronized (EvernoteSession.class) {
            instance = this;
        }
        return this;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /** Sign-in is refused: no Evernote service is reachable from here. */
    public void authenticate(Activity activity) {
        Log.w("EvernoteSession", "Evernote sign-in is not available (" + service + ")");
        loggedIn = false;
    }

    public boolean logOut() {
        boolean was = loggedIn;
        loggedIn = false;
        return was;
    }

    public EvernoteClientFactory getEvernoteClientFactory() {
        return clientFactory;
    }

    public enum EvernoteService {
        SANDBOX,
        PRODUCTION
    }

    public static final class Builder {
        private final Context context;
        private EvernoteService service = EvernoteService.SANDBOX;
        private boolean supportAppLinkedNotebooks;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setEvernoteService(EvernoteService service) {
            this.service = service;
            return this;
        }

        public Builder setSupportAppLinkedNotebooks(boolean support) {
            this.supportAppLinkedNotebooks = support;
            return this;
        }

        public EvernoteSession build(String consumerKey, String consumerSecret) {
            return new EvernoteSession(service, consumerKey);
        }
    }
}
