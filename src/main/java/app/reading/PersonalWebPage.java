package app.reading;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.resource.LocalResourceHandler;

import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.personal.NoSuggestionsWebView;
import com.ralrelix.ralrelix3.eink.personal.PersonalJsInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The personal-centre tab: a web page shown in the activity's personalWebContainer. Tasks of this
 * package (PageLoadTask, JsonPostTask, ScriptTask, LoginPopupAction ...) post scripts into its
 * webView; the local resource server that serves it is kept in serviceSession and stopped by
 * PelteToActivity.onDestroy once threadStarted is set.
 */
public final class PersonalWebPage implements PersonalListener {
    public final String tag = PersonalWebPage.class.getSimpleName();
    public final WeakReference<PelteToActivity> activityRef;
    public final WebView webView;
    /** Reading records handed to the page as JSON. */
    public final List records = new ArrayList();
    public LocalResourceHandler serviceSession;
    public boolean threadStarted;
    public boolean adultRestricted;
    public boolean adultPasswordExists;
    public AlertDialog overlay;

    public PersonalWebPage(PelteToActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.webView = new NoSuggestionsWebView(activity, null);
        if (activity.personalWebContainer != null) {
            activity.personalWebContainer.addView(this.webView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Prepares the web view (scripts, storage, the page's JavaScript bridge) before the page is loaded. */
    public final void buildPreloadState() {
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        PersonalJsInterface bridge = new PersonalJsInterface(this);
        this.webView.addJavascriptInterface(bridge, bridge.getInterfaceName());
    }

    public final void reloadPage() {
        this.webView.stopLoading();
        this.webView.reload();
    }

    public final void refresh() {
        this.webView.reload();
    }

    /** The tab was opened: bring the page up to date with the server. */
    public final void syncRemote() {
        PelteToActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.runOnUiThread(new LoginPopupAction(this, 0));
        }
    }

    /**
     * Hands the reading totals of the records to the page: the sum of their amounts (seconds) and
     * the same in hours to two places, as ReadingTotalAdapter shows a library's total.
     */
    public final void reportReadingTotals() {
        PelteToActivity activity = this.activityRef.get();
        if (activity != null && !this.records.isEmpty()) {
            long total = 0;
            for (Object record : this.records) {
                total += ((com.ralrelix.domain.PageRecordResult.ResultBean) record).getAmount();
            }
            double hours = java.math.BigDecimal.valueOf(total / 3600.0D).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
            activity.runOnUiThread(new NumberUrlTask(this, hours, total));
        }
    }

    public final void setAdultRestricted(boolean restricted, boolean showDialog) {
        this.adultRestricted = restricted;
        refreshViews(restricted, showDialog);
    }

    public final void setAdultPasswordExists(boolean exists) {
        this.adultPasswordExists = exists;
    }

    /** Shows a confirmation whose OK button runs the given listener. */
    public final void showOverlay(View.OnClickListener listener) {
        PelteToActivity activity = this.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissOverlay();
        this.overlay = new AlertDialog.Builder(activity)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onClick(this.webView))
            .setNegativeButton(android.R.string.cancel, null)
            .create();
        this.overlay.show();
    }

    public final void dismissOverlay() {
        if (this.overlay != null) {
            this.overlay.dismiss();
            this.overlay = null;
        }
    }

    /** The 18+ switch changed: keep the state and redraw the page. */
    public final void refreshViews(boolean enabled, boolean reload) {
        this.adultRestricted = enabled;
        dismissOverlay();
        if (reload) {
            refresh();
        }
    }

    /** The 18+ password was set (true) or cleared (false). */
    public final void updateStatus(boolean enabled) {
        this.adultPasswordExists = enabled;
        refreshViews(enabled, true);
    }

    public final void loadTabs() {
        this.webView.reload();
    }

    /** Copies the given items into a new list for JSON output. */
    public static List convertList(List items) {
        return items == null ? new ArrayList() : new ArrayList(items);
    }

    /** Notices handed to the page as JSON: the notifications now shown on the device. */
    public final ArrayList notices = new ArrayList();

    /** Refills notices from the notification listener's active notifications (empty without one). */
    public final void loadNotices() {
        this.notices.clear();
        jaltetix.com.einkbox.NotificationService service = jaltetix.com.einkbox.NotificationService.instance;
        if (service == null) {
            return;
        }
        android.service.notification.StatusBarNotification[] active = service.getActiveNotifications();
        if (active == null) {
            return;
        }
        for (android.service.notification.StatusBarNotification sbn : active) {
            android.os.Bundle extras = sbn.getNotification().extras;
            com.ralrelix.ralrelix3.eink.personal.data.NoticeDataObj notice = new com.ralrelix.ralrelix3.eink.personal.data.NoticeDataObj();
            notice.setId(sbn.getId());
            if (extras != null) {
                CharSequence title = extras.getCharSequence(android.app.Notification.EXTRA_TITLE);
                CharSequence text = extras.getCharSequence(android.app.Notification.EXTRA_TEXT);
                notice.setTitle(title != null ? title.toString() : null);
                notice.setText(text != null ? text.toString() : null);
            }
            notice.setTime(sbn.getPostTime());
            this.notices.add(notice);
        }
    }

    /** True once the personal page has been loaded (an update then reloads it). */
    public boolean pageLoaded;

    /** Shows the page whose URL a finished AssetAsyncTask built (its input) in a web page dialog. */
    public final void showDialogFragment(app.asset.task.AssetAsyncTask task) {
        PelteToActivity activity = this.activityRef.get();
        if (activity == null || activity.isFinishing() || !(task.input instanceof String)) {
            return;
        }
        app.server.WebPageDialogFragment dialog = new app.server.WebPageDialogFragment(0);
        dialog.url = (String) task.input;
        activity.getFragmentManager().beginTransaction().add(dialog, null).commit();
    }
}
