package fido;

import app.asset.task.AsyncCallback;
import com.ralrelix.domain.PlaybackTimeline;

/**
 * Told when a FidoLoginTask ends (kind 0): a signed-in account's library joins the signed-in
 * libraries with that account (PlaybackTimeline.addBook), and the FIDO log-in state is cleared
 * for the next attempt.
 */
public final class FidoLoginCallback implements AsyncCallback {
    public final FidoManager manager;
    public final FidoLoginTask task;
    public final int kind;

    public FidoLoginCallback(FidoManager manager, FidoLoginTask task, int kind) {
        this.manager = manager;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
        if (this.task.loggedIn) {
            PlaybackTimeline.getInstance().addBook(this.task.vendor, this.task.accountInfo);
        }
        this.manager.reset();
    }
}
