/*
 * Runs one of six actions for a PersonalWebPage, chosen by the integer passed at construction.
 * Action 0 starts a sync on the activity. Action 1 looks up a book in the PlaybackTimeline
 * singleton and starts an AssetAsyncTask for it. Actions 2 and 3 show an overlay whose click
 * listener carries this action with code 0 or 1. Action 4 dismisses the activity's progress
 * dialog. Any other value sends the page's records as JSON to its web view and then refreshes the
 * tabs and reading totals.
 */
package app.reading;

import app.asset.task.AssetAsyncTask;
import app.zalnetor.PageObject;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.PelteToActivity;

import strings.StringDecoder;

public final class LoginPopupAction implements Runnable {
    public final int action;
    public final PersonalWebPage page;

    public LoginPopupAction(final PersonalWebPage page, final int action) {
        this.action = action;
        this.page = page;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ((PelteToActivity)this.page.activityRef.get()).startSync();
                return;
            }
            case 1: {
                final PlaybackTimeline timeline = PlaybackTimeline.getInstance();
                final int key = com.google.android.play.core.appupdate.b_2.s();
                // findBook returns null when no book matches the looked-up key, and in that case
                // no task is started.
                final BookEntry book = timeline.findBook(com.google.android.play.core.appupdate.b_2.t(663, key * 5 % key != 0 ? com.google.android.play.core.appupdate.b_2.t(109, "") : ""));
                if (book != null) {
                    final int key2 = com.google.android.play.core.appupdate.b_2.s();
                    final AssetAsyncTask task = new AssetAsyncTask(book, com.google.android.play.core.appupdate.b_2.t(30, key2 * 2 % key2 == 0 ? "" : StringDecoder.decode(95, "")));
                    // The listener is added before execute, so it is registered before the task
                    // can finish. It holds this action and the task.
                    final PageObject actionTask = new PageObject(18, this, task);
                    task.listeners.add(actionTask);
                    // execute takes varargs, so an empty Void array passes no parameters.
                    task.execute(new Void[0]);
                }
                return;
            }
            case 2: {
                // Cases 2 and 3 differ only in the code given to the listener, 0 or 1.
                final ActionClickListener listener = new ActionClickListener(this, 0);
                this.page.showOverlay(listener);
                return;
            }
            case 3: {
                final ActionClickListener listener = new ActionClickListener(this, 1);
                this.page.showOverlay(listener);
                return;
            }
            case 4: {
                ((PelteToActivity)this.page.activityRef.get()).dismissProgressDialog();
                return;
            }
            // Covers every action value other than 0 to 4.
            default: {
                final Gson gson = new Gson();
                final PersonalWebPage page = this.page;
                final String j = gson.toJson(page.records);
                final WebView webView = page.webView;
                final int key = com.google.android.play.core.appupdate.b_2.s();
                // The records JSON is loaded into the page before loadTabs and reportReadingTotals
                // run.
                webView.loadUrl(com.google.android.play.core.appupdate.b_2.t(104, key * 2 % key == 0 ? "" : StringDecoder.decode(93, "")) + j + "");
                page.loadTabs();
                page.reportReadingTotals();
                return;
            }
        }
    }
}
