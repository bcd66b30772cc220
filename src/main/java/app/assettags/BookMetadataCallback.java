/*
 * Receives a string result, parses it with Gson as JSON book metadata and applies it to one of two
 * readers chosen by kind. Kind 0 treats target as a UiActionRunnable and updates the
 * AssetDialogFragment it holds; any other kind treats target as an ActivityRunnable and updates
 * its FrontEpubActivity owner. Both paths copy the fixed-layout flag into RefreshSettings, apply
 * the refresh mode, and then pass the refresh frequency and mode to the WebView in two loadUrl
 * calls. The activity path also starts cover tasks and then one of two background tasks keyed by
 * the book's serial id. A null or empty result changes nothing.
 */
package app.assettags;

import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.frontepub.BookMetadataObj;
import com.ralrelix.frontepub.CoverDownloadTask;
import com.ralrelix.frontepub.CoverImageDownloadTask;
import com.ralrelix.frontepub.CoverPlaceholderTask;
import com.ralrelix.frontepub.ActivityRunnable;
import com.ralrelix.frontepub.FrontEpubActivity;
import com.ralrelix.frontepub.HandWritingSaveTask;
import com.ralrelix.ralrelix3.RalrelixFrontEpubActivity;
import com.ralrelix.ralrelix3.VideoEnabledWebView;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import app.asset.task.AssetAsyncTask;
import app.auth.TaskCallback;
import app.reader.setting.RefreshSettings;
import app.strings.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class BookMetadataCallback implements ValueCallback {
    /**
     * Picks the branch in onReceiveValue and so fixes which Runnable type target must be; a
     * mismatched pair throws ClassCastException at the cast.
     */
    public final int kind;
    public final Runnable target;

    public BookMetadataCallback(Runnable runnable, int kind) {
        this.kind = kind;
        this.target = runnable;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        switch (this.kind) {
            case 0:
                // The value is cast to String, so a non-string result throws ClassCastException.
                String str = (String) value;
                if (str != null && !str.isEmpty()) {
                    int s = b_2.s();
                    b_2.t(88, s * 4 % s == 0 ? "" : b_2.t(114, ""));
                    int s2 = b_2.s();
                    b_2.t(-33, s2 * 5 % s2 == 0 ? "" : b_2.t(69, ""));
                    // Gson yields null when the text is the JSON literal null, which the check
                    // below handles; malformed JSON throws JsonSyntaxException out of this
                    // callback.
                    BookMetadataObj bookMetadataObj = new Gson().fromJson(str, BookMetadataObj.class);
                    UiActionRunnable activityRunnable = (UiActionRunnable) this.target;
                    if (bookMetadataObj != null) {
                        // Only a parsed object changes fixedLayout; otherwise the fragment keeps
                        // its earlier value, which is false from the constructor unless something
                        // set it since.
                        activityRunnable.fragment.fixedLayout = bookMetadataObj.isFixedLayout();
                        int s3 = b_2.s();
                        b_2.t(28, s3 * 2 % s3 != 0 ? b_2.t(85, "") : "");
                        int s4 = b_2.s();
                        b_2.t(3, s4 * 4 % s4 != 0 ? StringDecoder.decode(79, "") : "");
                        bookMetadataObj.isFixedLayout();
                    }
                    AssetDialogFragment assetDialogFragment = activityRunnable.fragment;
                    // These steps run even when parsing gave null, so the settings are reapplied
                    // with whatever fixedLayout currently holds.
                    RefreshSettings refreshSettings = assetDialogFragment.settings;
                    refreshSettings.useFullPageMode = true;
                    refreshSettings.regalEnabled = assetDialogFragment.fixedLayout;
                    // Runs after both flags are set, so the refresh mode is applied with full-page
                    // mode on and the current layout flag.
                    refreshSettings.applyRefreshMode();
                    int s5 = b_2.s();
                    b_2.t(235, s5 * 2 % s5 != 0 ? b_2.t(106, "") : "");
                    int s6 = b_2.s();
                    b_2.t(-12, s6 * 4 % s6 == 0 ? "" : StringDecoder.decode(102, ""));
                    int s7 = b_2.s();
                    b_2.t(153, s7 * 4 % s7 != 0 ? b_2.t(114, "") : "");
                    int s8 = b_2.s();
                    b_2.t(189, s8 * 2 % s8 != 0 ? StringDecoder.decode(1, "000000000") : "");
                    int i10 = assetDialogFragment.settings.readRefreshFreq().mode;
                    int s9 = b_2.s();
                    b_2.t(4, s9 * 2 % s9 != 0 ? b_2.t(45, "") : "");
                    int s10 = b_2.s();
                    b_2.t(235, s10 * 2 % s10 != 0 ? StringDecoder.decode(37, "") : "");
                    String str2 = assetDialogFragment.settings.readRefreshMode().mode;
                    VideoEnabledWebView videoEnabledWebView = assetDialogFragment.webView;
                    StringBuilder sb = new StringBuilder();
                    int s11 = b_2.s();
                    sb.append(b_2.t(138, s11 * 5 % s11 != 0 ? StringDecoder.decode(43, "") : ""));
                    sb.append(assetDialogFragment.settings.readRefreshFreq().mode);
                    int s12 = b_2.s();
                    sb.append(b_2.t(20, s12 * 3 % s12 != 0 ? b_2.t(55, "") : ""));
                    // Each loaded string is a prefix, one stored setting and a suffix; the
                    // frequency goes first and the mode second, and both are read from settings
                    // after applyRefreshMode.
                    videoEnabledWebView.loadUrl(sb.toString());
                    VideoEnabledWebView videoEnabledWebView2 = assetDialogFragment.webView;
                    StringBuilder sb2 = new StringBuilder();
                    int s13 = b_2.s();
                    sb2.append(b_2.t(46, s13 * 5 % s13 == 0 ? "" : b_2.t(31, "")));
                    sb2.append(assetDialogFragment.settings.readRefreshMode().mode);
                    int s14 = b_2.s();
                    sb2.append(b_2.t(247, s14 * 4 % s14 != 0 ? b_2.t(33, "") : ""));
                    videoEnabledWebView2.loadUrl(sb2.toString());
                    return;
                }
                return;
            default:
                String str3 = (String) value;
                if (str3 != null && !str3.isEmpty()) {
                    int a10 = StringDecoder.key();
                    StringDecoder.decode(945, a10 * 2 % a10 != 0 ? b_2.t(49, "") : "");
                    int a11 = StringDecoder.key();
                    StringDecoder.decode(66, a11 * 5 % a11 == 0 ? "" : StringDecoder.decode(7, ""));
                    BookMetadataObj bookMetadataObj2 = new Gson().fromJson(str3, BookMetadataObj.class);
                    // In this branch target must be an ActivityRunnable, and its owner is the
                    // activity being updated.
                    ActivityRunnable epubPageRestorer = (ActivityRunnable) this.target;
                    if (bookMetadataObj2 != null) {
                        LicenseStatus licenseStatus = LicenseStatus.IMPORT;
                        LicenseStatus status = epubPageRestorer.owner.asset.getStatus();
                        FrontEpubActivity frontEpubActivity = epubPageRestorer.owner;
                        // Imported books with an empty publisher get a placeholder cover sized to
                        // the screen; "".equals is used so that a null publisher counts as
                        // non-empty and takes the other branch.
                        if (licenseStatus == status && "".equals(frontEpubActivity.asset.getPublisher())) {
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            // getRealMetrics reports the whole display, including system bar
                            // areas, and its pixel width and height size the placeholder.
                            frontEpubActivity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                            // THREAD_POOL_EXECUTOR lets these tasks run in parallel instead of
                            // queuing on AsyncTask's default serial executor.
                            new CoverPlaceholderTask(frontEpubActivity.asset, displayMetrics.widthPixels, displayMetrics.heightPixels).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            if (licenseStatus == frontEpubActivity.asset.getStatus() && "".equals(frontEpubActivity.asset.getPublisher())) {
                                CoverDownloadTask coverDownloadTask = new CoverDownloadTask();
                                coverDownloadTask.bookMetadata = bookMetadataObj2;
                                coverDownloadTask.asset = frontEpubActivity.asset;
                                coverDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                            }
                            // Within this branch the cover image task is always started with the
                            // parsed metadata and the asset.
                            CoverImageDownloadTask coverImageDownloadTask = new CoverImageDownloadTask();
                            coverImageDownloadTask.metadata = bookMetadataObj2;
                            coverImageDownloadTask.asset = frontEpubActivity.asset;
                            coverImageDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                        // The stored flag drives regalEnabled below and also the choice of
                        // background task at the end.
                        frontEpubActivity.unusedFlagM = bookMetadataObj2.isFixedLayout();
                        int a12 = StringDecoder.key();
                        StringDecoder.decode(-19, a12 * 3 % a12 == 0 ? "" : StringDecoder.decode(118, ""));
                        int a13 = StringDecoder.key();
                        StringDecoder.decode(-55, a13 * 3 % a13 != 0 ? StringDecoder.decode(40, "") : "");
                        bookMetadataObj2.isFixedLayout();
                    }
                    FrontEpubActivity frontEpubActivity2 = epubPageRestorer.owner;
                    // The owner must be a RalrelixFrontEpubActivity because its settings field is
                    // read; any other FrontEpubActivity throws ClassCastException here.
                    RalrelixFrontEpubActivity ralrelixFrontEpubActivity = (RalrelixFrontEpubActivity) frontEpubActivity2;
                    RefreshSettings refreshSettings2 = ralrelixFrontEpubActivity.settings;
                    refreshSettings2.useFullPageMode = true;
                    // When parsing gave null, this takes whatever flag value the activity already
                    // held.
                    refreshSettings2.regalEnabled = frontEpubActivity2.unusedFlagM;
                    refreshSettings2.applyRefreshMode();
                    int a14 = StringDecoder.key();
                    StringDecoder.decode(146, a14 * 2 % a14 == 0 ? "" : b_2.t(39, ""));
                    int a15 = StringDecoder.key();
                    StringDecoder.decode(141, a15 * 5 % a15 != 0 ? StringDecoder.decode(33, "") : "");
                    int a16 = StringDecoder.key();
                    StringDecoder.decode(3, a16 * 2 % a16 != 0 ? b_2.t(64, "") : "");
                    int a17 = StringDecoder.key();
                    StringDecoder.decode(4, a17 * 5 % a17 != 0 ? StringDecoder.decode(90, "") : "");
                    int i11 = ralrelixFrontEpubActivity.settings.readRefreshFreq().mode;
                    int a18 = StringDecoder.key();
                    StringDecoder.decode(549, a18 * 4 % a18 != 0 ? b_2.t(40, "") : "");
                    int a19 = StringDecoder.key();
                    StringDecoder.decode(377, a19 * 5 % a19 == 0 ? "" : b_2.t(51, ""));
                    String str4 = ralrelixFrontEpubActivity.settings.readRefreshMode().mode;
                    WebView webView = frontEpubActivity2.webView;
                    StringBuilder sb3 = new StringBuilder();
                    int a20 = StringDecoder.key();
                    sb3.append(StringDecoder.decode(135, a20 * 4 % a20 == 0 ? "" : StringDecoder.decode(121, "")));
                    sb3.append(ralrelixFrontEpubActivity.settings.readRefreshFreq().mode);
                    int a21 = StringDecoder.key();
                    sb3.append(StringDecoder.decode(67, a21 * 5 % a21 == 0 ? "" : StringDecoder.decode(29, "")));
                    // Same pattern as the fragment path: frequency first, then mode, read from the
                    // activity's settings and loaded into its own WebView.
                    webView.loadUrl(sb3.toString());
                    WebView webView2 = frontEpubActivity2.webView;
                    StringBuilder sb4 = new StringBuilder();
                    int a22 = StringDecoder.key();
                    sb4.append(StringDecoder.decode(213, a22 * 2 % a22 == 0 ? "" : b_2.t(120, "")));
                    sb4.append(ralrelixFrontEpubActivity.settings.readRefreshMode().mode);
                    int a23 = StringDecoder.key();
                    sb4.append(StringDecoder.decode(4, a23 * 2 % a23 == 0 ? "" : b_2.t(14, "")));
                    webView2.loadUrl(sb4.toString());
                    FrontEpubActivity frontEpubActivity3 = epubPageRestorer.owner;
                    // Fixed-layout books start an AssetAsyncTask of kind 4 for the serial id and
                    // return; all others fall through to a HandWritingSaveTask of kind 1.
                    if (frontEpubActivity3.unusedFlagM) {
                        String serialId = frontEpubActivity3.asset.getSerialId();
                        AssetAsyncTask assetAsyncTask = new AssetAsyncTask(4);
                        // The task is built field by field, so its listener list has to exist
                        // before the callback is added.
                        assetAsyncTask.listeners = new ArrayList();
                        WeakReference weakReference = new WeakReference(frontEpubActivity3);
                        assetAsyncTask.target = serialId;
                        assetAsyncTask.result = new Gson();
                        // TaskCallback with code 4 reports this task's completion back to the
                        // activity.
                        assetAsyncTask.listeners.add(new TaskCallback(frontEpubActivity3, assetAsyncTask, 4));
                        assetAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        return;
                    }
                    String serialId2 = frontEpubActivity3.asset.getSerialId();
                    HandWritingSaveTask handWritingSaveTask = new HandWritingSaveTask(1);
                    handWritingSaveTask.callbacks = new ArrayList();
                    WeakReference weakReference2 = new WeakReference(frontEpubActivity3);
                    handWritingSaveTask.bookId = serialId2;
                    handWritingSaveTask.payload = new Gson();
                    // storage is built from the activity and the value 13.
                    handWritingSaveTask.storage = new androidx.appcompat.widget.k_2(frontEpubActivity3, 13);
                    // This path registers TaskCallback with code 3 rather than 4.
                    handWritingSaveTask.callbacks.add(new TaskCallback(frontEpubActivity3, handWritingSaveTask, 3));
                    handWritingSaveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                }
                // A null or empty value ends the callback without touching settings, tasks or the
                // page.
                return;
        }
    }
}
