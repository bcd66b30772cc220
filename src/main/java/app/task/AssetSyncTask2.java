/*
 * Runs one of three background jobs on an AsyncTask, chosen by the constructor through the final
 * mode field: finding a subject by id (mode 0), building a signed login URL for a book entry (mode
 * 1), or pushing one asset's reading data through several sync classes (mode 2). The untyped
 * public fields data, target, asset and conflictOption hold different things in each mode and are
 * cast back in each phase, so callers must set the ones a mode reads before execute. onPreExecute
 * and onPostExecute run on the UI thread around doInBackground, and results pass between them
 * through these fields rather than through the Void result.
 */
package app.task;

import app.galsavo.ZalneTorBaseActivity;
import app.remote.api.ApiClient;
import app.zalnetor.ZalneTorBase;
import app.asset.task.AsyncCallback;
import app.cloud.BookmarkSyncTask;
import app.cloud.FreehandSync;
import app.cloud.PageRecordSyncTask;
import app.cloud.ReadingProgressSync;
import app.cloud.RecentReadingSync;
import app.cloud.SyncAction;
import crypto.AppContext;
import app.download.ResumeCallback;
import network.NetworkMonitor;
import util.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Base64;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ReadingDataType;
import com.ralrelix.domain.subscription.Subject;

import jaltetix.com.einkbox.R;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AssetSyncTask2 extends AsyncTask<Void, Void, Void> {
    /**
     * Mode 0 holds the subject id to match, mode 1 receives the finished URL, and mode 2 holds the
     * AppContext handed to every sync class.
     */
    public Object data;
    // 0: subject lookup, 1: signed login URL, 2: reading data sync
    public final int mode;
    /**
     * Modes 0 and 1 read this as a list of AsyncCallback run in onPostExecute; mode 2 reads it as
     * the SyncAction that narrows which syncs run.
     */
    public Serializable conflictOption;
    /**
     * Mode 0 holds a WeakReference to the host Context so the task does not keep the activity
     * alive; mode 1 reads it as the BookEntry whose URL is built; mode 2 reads it as an optional
     * ResumeCallback.
     */
    public Object target;
    /**
     * Mode 0 stores the connectivity result here; mode 1 picks one of two login segments by it;
     * mode 2 sets it true before the work and false after.
     */
    public boolean loggedIn;
    /**
     * Mode 0 receives the matched Subject or stays null; mode 1 reads it as a String appended to
     * the payload; mode 2 reads it as the Asset being synced.
     */
    public Object asset;

    /**
     * Mode 1 sets nothing else, so target, asset, loggedIn and conflictOption have to be assigned
     * before execute.
     */
    public AssetSyncTask2() {
        this.mode = 1;
    }

    /**
     * Mode 2 starts with a null asset, so an Asset must be assigned before execute; conflictOption
     * may be a SyncAction or stay null.
     */
    public AssetSyncTask2(AppContext data) {
        this.mode = 2;
        this.loggedIn = false;
        this.asset = null;
        this.data = data;
    }

    /**
     * Mode 0 starts with an empty callback list that callers fill before execute.
     */
    public AssetSyncTask2(Context context, String data) {
        this.mode = 0;
        this.conflictOption = new ArrayList<>();
        target = new WeakReference<>(context);
        this.data = data;
    }

    @Override
    public void onPreExecute() {
        switch (this.mode) {
            case 0:
                // The referenced host is cast to both ZalneTorBase and Context, so it must be both
                // for the wait dialog to show.
                Reference host = (WeakReference) this.target;
                ((ZalneTorBase) host.get()).showInfoDialog(((Context) host.get()).getString(R.string.common_wait));
                break;
            case 1:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                this.loggedIn = true;
        }

    }

    @Override
    public final Void doInBackground(Void... voids) {
        switch (this.mode) {
            case 0: {
                // Without a connection loggedIn stays false, no lookup runs, and onPostExecute
                // shows the network error instead of running callbacks.
                NetworkMonitor networkMonitor = NetworkMonitor.getInstance();
                this.loggedIn = networkMonitor.isConnected();
                if (this.loggedIn) {
                    List<Subject> subjects = ApiClient.getSubjects();
                    int i = 0;
                    // A linear scan stops at the first subject whose id equals data; with no match
                    // asset stays null while loggedIn is still true, so the callbacks still run.
                    while (i < subjects.size()) {
                        if (subjects.get(i).getSubjectId().equals((String) this.data)) {
                            this.asset = subjects.get(i);
                            break;
                        }
                        ++i;
                    }
                }
                return null;
            }
            case 1: {
                // A missing bookSession gives an empty account id and name below instead of
                // failing.
                BookEntry entry = (BookEntry) this.target;
                String generateLoginUrl;
                try {
                    // Each StringDecoder.decode call gets a fallback argument chosen by a test on
                    // a fresh StringDecoder.seed() value; the strings returned here give the time
                    // zone and the date pattern used to stamp the payload.
                    int seed = StringDecoder.seed();
                    TimeZone tz = TimeZone.getTimeZone(StringDecoder.decode(119, (seed * 3) % seed == 0 ? "" : StringDecoder.decode(35, "")));
                    Calendar calendar = Calendar.getInstance(tz);
                    Date currentLocalTime = calendar.getTime();
                    seed = StringDecoder.seed();
                    SimpleDateFormat formatter = new SimpleDateFormat(StringDecoder.decode(4, (seed * 3) % seed == 0 ? "" : b_2.t(76, "")));
                    // Formatting in the calendar's own zone keeps the stamp independent of the
                    // device's default zone.
                    formatter.setTimeZone(tz);
                    String formattedDate = formatter.format(currentLocalTime);
                    String accountId = entry.bookSession != null ? entry.bookSession.accountId : "";
                    String bookId = entry.bookKey;
                    String bookName = entry.bookSession != null ? entry.bookSession.accountName : "";
                    StringBuffer url = new StringBuffer();
                    String loginPart;
                    // loggedIn chooses which of two segments is placed into the payload.
                    if (this.loggedIn) {
                        seed = StringDecoder.seed();
                        loginPart = StringDecoder.decode(825, (seed * 5) % seed != 0 ? StringDecoder.decode(91, "") : "");
                    } else {
                        seed = StringDecoder.seed();
                        loginPart = StringDecoder.decode(2065, (seed * 2) % seed == 0 ? "" : StringDecoder.decode(44, ""));
                    }
                    seed = StringDecoder.seed();
                    // The payload is assembled in a fixed order, with fixed pieces between the
                    // formatted date, the book key, the account id twice, the asset string, the
                    // account name and AppConfig.appName; changing the order or any piece changes
                    // the signature.
                    url.append(StringDecoder.decode(4, (seed * 4) % seed != 0 ? StringDecoder.decode(20, "") : ""));
                    seed = StringDecoder.seed();
                    String loginSegment = StringDecoder.decode(3, (seed * 5) % seed != 0 ? b_2.t(14, "") : "") + loginPart;
                    seed = StringDecoder.seed();
                    url.append(loginSegment + StringDecoder.decode(123, (seed * 4) % seed == 0 ? "" : StringDecoder.decode(30, "")));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(57, (seed * 4) % seed != 0 ? StringDecoder.decode(59, "") : "")).append(formattedDate);
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(3363, (seed * 5) % seed == 0 ? "" : StringDecoder.decode(120, "")));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(6, (seed * 4) % seed != 0 ? StringDecoder.decode(19, "") : "")).append(bookId);
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(6, (seed * 2) % seed != 0 ? b_2.t(9, "") : ""));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(5, (seed * 4) % seed != 0 ? b_2.t(122, "") : "")).append(accountId);
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(108, (seed * 3) % seed == 0 ? "" : b_2.t(27, "")));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(-28, (seed * 5) % seed == 0 ? "" : b_2.t(41, ""))).append(accountId);
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(76, (seed * 4) % seed != 0 ? b_2.t(22, "") : ""));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(115, (seed * 5) % seed != 0 ? StringDecoder.decode(75, "") : "")).append((String) this.asset);
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(-80, (seed * 4) % seed == 0 ? "" : StringDecoder.decode(119, "")));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(2205, (seed * 2) % seed == 0 ? "" : b_2.t(9, "")));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(407, (seed * 3) % seed == 0 ? "" : StringDecoder.decode(96, "")));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(5, (seed * 4) % seed == 0 ? "" : StringDecoder.decode(2, "")));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(3, (seed * 4) % seed != 0 ? StringDecoder.decode(118, "") : ""));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(31, (seed * 5) % seed != 0 ? StringDecoder.decode(28, "") : ""));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(1215, (seed * 4) % seed != 0 ? StringDecoder.decode(43, "") : ""));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(172, (seed * 2) % seed != 0 ? StringDecoder.decode(26, "") : "")).append(bookName);
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(6, (seed * 3) % seed == 0 ? "" : StringDecoder.decode(24, "")));
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(5, (seed * 4) % seed != 0 ? b_2.t(66, "") : "")).append(AppConfig.appName);
                    seed = StringDecoder.seed();
                    url.append(StringDecoder.decode(4, (seed * 3) % seed != 0 ? StringDecoder.decode(80, "") : ""));
                    seed = StringDecoder.seed();
                    String payload = url.append(StringDecoder.decode(4, (seed * 4) % seed == 0 ? "" : StringDecoder.decode(76, ""))).toString();
                    seed = StringDecoder.seed();
                    // Both the key bytes and the payload bytes use the platform default charset.
                    byte[] keyBytes = StringDecoder.decode(779, (seed * 4) % seed == 0 ? "" : b_2.t(78, "")).getBytes();
                    seed = StringDecoder.seed();
                    String algorithm = StringDecoder.decode(4, (seed * 5) % seed == 0 ? "" : b_2.t(116, ""));
                    SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, algorithm);
                    seed = StringDecoder.seed();
                    Cipher cipher = Cipher.getInstance(StringDecoder.decode(51, (seed * 5) % seed != 0 ? StringDecoder.decode(74, "") : ""));
                    // Mode 1 is Cipher.ENCRYPT_MODE; the output is Base64 encoded with flag 2,
                    // NO_WRAP, so no line breaks reach the URL, and is then URL encoded.
                    cipher.init(1, secretKeySpec);
                    String sign = Base64.encodeToString(cipher.doFinal(payload.getBytes()), 2);
                    seed = StringDecoder.seed();
                    sign = URLEncoder.encode(sign, StringDecoder.decode(130, (seed * 2) % seed != 0 ? b_2.t(97, "") : ""));
                    seed = StringDecoder.seed();
                    // When bookCategory ends with a fixed suffix, a fixed piece is removed from it
                    // before the signature is appended; otherwise the signature is appended to
                    // bookCategory unchanged.
                    if (entry.bookCategory.endsWith(StringDecoder.decode(135, (seed * 3) % seed != 0 ? b_2.t(40, "") : ""))) {
                        seed = StringDecoder.seed();
                        generateLoginUrl = entry.bookCategory.replace(StringDecoder.decode(-10, (seed * 5) % seed != 0 ? StringDecoder.decode(38, "") : ""), "") + sign;
                    } else {
                        generateLoginUrl = entry.bookCategory + sign;
                    }
                    // data takes the URL only on success; any exception, such as a null
                    // bookCategory, is swallowed and leaves data unchanged.
                    this.data = generateLoginUrl;
                } catch (Exception ex) {
                    int seed = StringDecoder.seed();
                    StringDecoder.decode(-78, (seed * 4) % seed != 0 ? b_2.t(102, "") : "");
                    ex.toString();
                }
                return null;
            }
            default: {
                // asset must be an Asset here, and getBookType is called with false.
                Asset asset = (Asset) this.asset;
                String bookType = Asset.getBookType(asset, false);
                String bookmarkType;
                String readingProgressType;
                String freehandType;
                String readingRecordType;
                String recentReadingType;
                // Any non-empty book type leaves all five type strings empty; only an empty type
                // takes the ReadingDataType values.
                if (!bookType.equals("") && !bookType.equals("")) {
                    bookmarkType = "";
                    readingProgressType = "";
                    freehandType = "";
                    readingRecordType = "";
                    recentReadingType = "";
                } else {
                    readingProgressType = ReadingDataType.HEJREADINGPROGRESS.value;
                    bookmarkType = ReadingDataType.HEJBOOKMARK.value;
                    freehandType = ReadingDataType.HEJFREEHAND.value;
                    readingRecordType = ReadingDataType.HEJREADINGRECORD.value;
                    recentReadingType = ReadingDataType.USERRECENTREADING.value;
                }

                // loadBooks refreshes the shared timeline before its entries are read.
                PlaybackTimeline timeline = PlaybackTimeline.getInstance();
                timeline.loadBooks();
                ArrayList books = timeline.entries;
                int i = 0;
                while (i < books.size()) {
                    BookEntry book = (BookEntry) books.get(i);
                    // Only entries whose bookKey matches the asset's vendor and is not
                    // AppConfig.freeEdition are synced, and each such entry must have a
                    // bookSession.
                    if (!AppConfig.freeEdition.equals(book.bookKey) && book.bookKey.equals(((Asset) this.asset).getVendor())) {
                        // Cancellation is checked once per matching entry, before its syncs start,
                        // so a sync already running is not interrupted.
                        if (this.isCancelled()) {
                            return null;
                        }
                        SyncAction action = (SyncAction) this.conflictOption;
                        // RESOLVECONFLICT runs only the freehand sync and OPENCONFLICT only the
                        // bookmark sync, and either ends the whole task after the first matching
                        // entry.
                        if (action == SyncAction.RESOLVECONFLICT) {
                            String accountId = book.bookSession.accountId;
                            String bookId = book.bookKey;
                            AppContext context = (AppContext) this.data;
                            Asset syncAsset = (Asset) this.asset;

                            new FreehandSync(syncAsset, accountId, bookId, freehandType, context).sync();

                            return null;
                        } else if (action == SyncAction.OPENCONFLICT) {
                            String accountId = book.bookSession.accountId;
                            String bookId = book.bookKey;
                            Asset syncAsset = (Asset) this.asset;
                            AppContext context = (AppContext) this.data;

                            new BookmarkSyncTask(syncAsset, accountId, bookId, bookmarkType, context).sync();

                            return null;
                        }

                        String accountId = book.bookSession.accountId;
                        String bookId = book.bookKey;
                        AppContext context = (AppContext) this.data;
                        Asset syncAsset = (Asset) this.asset;

                        // For any other action, the freehand, bookmark, page record and recent
                        // reading syncs run in this order for each matching entry, with recent
                        // reading given a null asset.
                        new FreehandSync(syncAsset, accountId, bookId, freehandType, context).sync();

                        String accountId1 = book.bookSession.accountId;
                        String bookId1 = book.bookKey;
                        Asset currentAsset = (Asset) this.asset;
                        AppContext context1 = (AppContext) this.data;
                        new BookmarkSyncTask(currentAsset, accountId1, bookId1, bookmarkType, context1).sync();

                        String accountId2 = book.bookSession.accountId;
                        String bookId2 = book.bookKey;
                        Asset recordAsset = (Asset) this.asset;
                        AppContext context2 = (AppContext) this.data;
                        new PageRecordSyncTask(recordAsset, accountId2, bookId2, readingRecordType, context2).sync();

                        String accountId3 = book.bookSession.accountId;
                        String bookId3 = book.bookKey;
                        AppContext context3 = (AppContext) this.data;
                        new RecentReadingSync(null, accountId3, bookId3, recentReadingType, context3).sync();

                        // Reading progress is skipped only for OPEN; a null action still runs it.
                        if ((SyncAction) this.conflictOption != SyncAction.OPEN) {
                            String accountId4 = book.bookSession.accountId;
                            String bookId4 = book.bookKey;
                            Asset progressAsset = (Asset) this.asset;
                            AppContext context4 = (AppContext) this.data;
                            new ReadingProgressSync(progressAsset, accountId4, bookId4, readingProgressType, context4).sync();
                        }
                    }
                    ++i;
                }
                return null;
            }
        }

    }

    @Override
    public final void onPostExecute(Void result) {
        switch (this.mode) {
            case 0:
                Reference host = (WeakReference) this.target;
                // UI work happens only while the activity still exists and is neither finishing
                // nor destroyed, since the result may arrive after the user left.
                if (host.get() != null && !((Activity) host.get()).isFinishing() && !((ZalneTorBaseActivity) host.get()).destroyed) {
                    ((ZalneTorBase) host.get()).dismissProgressDialog();
                    // Callbacks run whenever the device was connected, whether or not a subject
                    // was found.
                    if (!this.loggedIn) {
                        Context context = (Context) host.get();
                        new AlertDialog.Builder(context, 0).setTitle(R.string.common_error).setMessage(R.string.network_error).setPositiveButton(R.string.common_confirm, null).show();
                    } else {
                        List<AsyncCallback> callbacks = (ArrayList<AsyncCallback>) this.conflictOption;
                        for (AsyncCallback callback : callbacks) {
                            callback.onComplete();
                        }
                    }
                }
                break;
            case 1:
                // The built URL is left in data for the callbacks to read.
                List<AsyncCallback> finishedCallbacks = (ArrayList<AsyncCallback>) this.conflictOption;
                for (AsyncCallback callback : finishedCallbacks) {
                    callback.onComplete();
                }
                break;
            default:
                super.onPostExecute(result);
                // Clearing loggedIn marks the sync as finished before the optional ResumeCallback
                // is told.
                this.loggedIn = false;
                ResumeCallback resumeCallback = (ResumeCallback) this.target;
                if (resumeCallback != null) {
                    resumeCallback.onFinished();
                }
                return;
        }

    }
}
