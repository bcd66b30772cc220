package app.zalnetor;

import com.evernote.client.android.EvernoteSession;

/**
 * Evernote service that the shelf's notes export signs in to.
 */
public final class EvernoteConfig {
    public static final EvernoteSession.EvernoteService SERVICE = EvernoteSession.EvernoteService.PRODUCTION;

    private EvernoteConfig() {
    }
}
