/*
 * Runs one of three jobs chosen by mode. Mode 0 fetches search keywords when online and stores
 * them in view. Mode 1 syncs reserve assets: it clears the stored records of each shelf book,
 * fetches reserves for all their vendors and users in one request, saves them, and repeats for one
 * separately looked-up book. It reports failure through progress codes that show error dialogs,
 * then dismisses the activity's progress dialog and notifies listeners. Any other mode syncs
 * categories for shelf books with one fixed vendor key and finishes through a ResumeCallback held
 * in view.
 */
package app.task;

import app.asset.task.AsyncCallback;
import app.galsavo.ZalneTorBaseActivity;
import app.cloud.CategorySyncTask;
import app.common.StringUtils;
import app.config2.ApiConfig;
import app.download.ResumeCallback;
import app.galsavo.ExportHost;
import network.NetworkMonitor;
import app.remote.api.ApiClient;
import app.remote.api.AssetClient;
import app.storage.AssetDao;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ReadingDataType;
import com.ralrelix.domain.ReserveAsset;
import crypto.AppContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public final class ZalneTorSyncTask extends AsyncTask<Void, Integer, Void> {

    /**
     * Mode 0 replaces this with the search result, and only when online.
     */
    public Object view; // WeakReference<ZalneTorBaseActivity>, search result or ResumeCallback
    /**
     * A list in mode 1 and an AppContext in the default mode. The int constructor leaves it null,
     * and the mode 0 and default branches read it without a null check, so the caller must assign
     * it first.
     */
    public Object listeners; // ArrayList<AsyncCallback> or AppContext
    /**
     * In mode 0 it holds the network check result after the run. In mode 1 and the default mode it
     * becomes true in onPostExecute.
     */
    public boolean finished;
    public final int mode;

    /**
     * Mode 1 form: holds the activity weakly so a long sync does not keep it alive.
     */
    public ZalneTorSyncTask(ZalneTorBaseActivity activity) {
        super();
        listeners = new ArrayList<AsyncCallback>();
        view = new WeakReference<ZalneTorBaseActivity>(activity);
        finished = false;
        mode = 1;
    }

    /**
     * Sets only mode; view and listeners are left for the caller.
     */
    public ZalneTorSyncTask(int i) {
        mode = i;
    }

    public void onPreExecute() {
        switch (mode) {
            case 2:
                super.onPreExecute();
                finished = false;
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    public final Void doInBackground(Void... params) {
        String builderUserId;
        String builderVenderId;
        StringBuilder sbUserIds;
        String userId;
        BookEntry book;
        ReserveAsset[] assets;
        String condition;
        BookEntry firstBook;
        String firstUserId;
        String firstVendor;
        ArrayList<BookEntry> books;
        switch (mode) {
            case 0:
                // If offline, view keeps its previous value and no request is made.
                finished = NetworkMonitor.getInstance().isNetworkAvailable();
                if (finished) {
                    view = new ApiClient(0).searchKeywords();
                }
                break;
            default:
                // Unlike the progress sync in AiRecommendTask, every matching book is synced, with
                // no break. Cancellation is checked before each sync, so a cancel takes effect
                // between books.
                String searchType = ReadingDataType.BOOKCATEGORY.value;
                PlaybackTimeline bookshelf = PlaybackTimeline.getInstance();
                bookshelf.loadBooks();
                ArrayList<BookEntry> bookEntries = bookshelf.entries;
                for (int i = 0; i < bookEntries.size(); i++) {
                    BookEntry bookEntry = bookEntries.get(i);
                    if (bookEntry.bookKey.equals("ralrelix")) {
                        if (isCancelled()) {
                            return null;
                        }
                        CategorySyncTask booksSyncTask = new CategorySyncTask(null, bookEntry.bookSession.userId, bookEntry.bookKey, searchType, ((AppContext) listeners));
                        booksSyncTask.sync();
                    }
                }
                break;
            case 1:
                // Reset so the activity does not see a stale true while the sync runs.
                finished = false;
                if (NetworkMonitor.getInstance().isNetworkAvailable()) {
                    bookshelf = PlaybackTimeline.getInstance();
                    bookshelf.loadBooks();
                    books = bookshelf.entries;
                    if (books != null) {
                        String vendor1;
                        AssetDao dao = new AssetDao(8);
                        // reserves
                        builderUserId = "";
                        builderVenderId = "";
                        // Entries with an empty vendor are skipped. Every other entry adds its
                        // user and vendor to comma-joined lists, and its stored record is removed
                        // before any fetch, so after a failed request those records stay removed.
                        for (BookEntry entry : books) {
                            userId = entry.bookSession.userId;
                            vendor1 = entry.bookKey;
                            if ("".equals(vendor1)) {
                                continue;
                            }
                            builderUserId = StringUtils.concat(builderUserId, userId, ",");
                            builderVenderId = StringUtils.concat(builderVenderId, vendor1, ",");

                            dao.deleteAssetRecord(entry.bookSession);
                        }

                        try {
                            if (!TextUtils.isEmpty(builderUserId)) {
                                // Drops the last character of each joined list; for example,
                                // "u1,u2," becomes "u1,u2". This runs only when at least one entry
                                // contributed.
                                sbUserIds = new StringBuilder(builderUserId.substring(0, builderUserId.length() - 1));
                                condition = "vendors=" + builderVenderId.substring(0, builderVenderId.length() - 1) + "&userIds=" + sbUserIds;
                                firstBook = books.get(0);
                                firstVendor = firstBook.bookKey;
                                firstUserId = firstBook.bookSession.userId;
                                assets = AssetClient.fetchReserves(ApiConfig.baseUrl, condition);

                                // A user id of the form "a-b" is split into vendor a and user b;
                                // for example, "v1-u9" gives vendor v1 and user u9. Ids with more
                                // than one dash split into more than two parts and are saved
                                // unchanged.
                                if (assets != null && assets.length > 0) {
                                    for (int i = 0; i < assets.length; i++) {
                                        ReserveAsset assetEntry = assets[i];
                                        if (assetEntry.getUserId().contains("-")) {
                                            String[] userArr = assetEntry.getUserId().split("-");
                                            if (userArr.length == 2) {
                                                assetEntry.setVendor(userArr[0]);
                                                assetEntry.setUserId(userArr[1]);
                                            }
                                        }

                                        dao.saveReserveAsset(assetEntry);
                                    }
                                }
                            }

                            // Second fetch for the single book found by this lookup. Each returned
                            // asset is forced to that book's vendor and user before saving.
                            PlaybackTimeline myBookshelfRecord = PlaybackTimeline.getInstance();
                            book = myBookshelfRecord.findBook("");
                            if (book != null) {
                                String bookUid = book.bookSession.userId;
                                condition = "vendors=" + book.bookKey + "&userIds=" + bookUid;
                                firstBook = books.get(0);
                                firstVendor = firstBook.bookKey;
                                firstUserId = firstBook.bookSession.userId;
                                String baseUrl = ApiConfig.baseUrl;
                                assets = AssetClient.fetchReserves("", condition);
                                dao.deleteAssetRecord(book.bookSession);

                                if (assets != null && assets.length > 0) {
                                    for (int i = 0; i < assets.length; i++) {
                                        ReserveAsset assetEntry = assets[i];
                                        assetEntry.setVendor(book.bookKey);
                                        assetEntry.setUserId(book.bookSession.userId);
                                        dao.saveReserveAsset(assetEntry);
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Any failure in either fetch is printed, passed to b_2.p, and
                            // published as -1, which shows the unknown-error dialog.
                            e.printStackTrace();
                            b_2.p(e);
                            publishProgress(-1);
                        }
                    }
                } else {
                    // No network is published as 0, which shows the network-error dialog.
                    publishProgress(0);
                }
                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void v) {
        // The default branch is listed first, but the case labels still match exactly, so modes 0
        // and 1 go to their own branches.
        switch (mode) {
            default:
                super.onPostExecute(v);
                finished = true;
                Objects.toString((ResumeCallback) view);
                if (view!=null) {
                    ((ResumeCallback) view).onFinished();
                }
                break;
            case 1:
                // Mode 1 skips the superclass call. The activity is touched only while it is
                // reachable, not finishing and not destroyed, and finished becomes true either
                // way.
                WeakReference<Activity> activityReference = (WeakReference) view;
                if (activityReference.get() != null && !(activityReference).get().isFinishing() && !((ZalneTorBaseActivity) activityReference.get()).destroyed) {
                    ((ExportHost) activityReference.get()).dismissProgressDialog();
                    for (int i = 0; i < ((ArrayList) listeners).size(); i++) {
                        ((ArrayList<AsyncCallback>) listeners).get(i).onComplete();
                    }
                }
                finished = true;
                break;
            case 0:
                super.onPostExecute(v);
                for (int i = 0; i < ((ArrayList) listeners).size(); i++) {
                    ((ArrayList<AsyncCallback>) listeners).get(i).onComplete();
                }
                break;
        }
    }

    /**
     * Runs on the main thread. In mode 1, codes 0 and -1 each open a one-button error dialog on
     * the live activity, and any other code is ignored.
     */
    public void onProgressUpdate(Integer... progress) {
        switch (mode) {
            case 1:
                WeakReference<Activity> activity = (WeakReference) view;
                if (activity.get() != null && !activity.get().isFinishing() && !((ZalneTorBaseActivity) activity.get()).destroyed) {
                    switch (progress[0]) {
                        case 0:
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity.get(), 0);
                            builder.setTitle(activity.get().getResources().getText(R.string.common_error).toString()).setMessage(activity.get().getResources().getText(R.string.asset_box_syncing_error_network).toString()).setPositiveButton(R.string.common_confirm, null).show();
                            break;
                        case -1:
                            AlertDialog.Builder builderVendor = new AlertDialog.Builder(activity.get(), 0);
                            builderVendor.setTitle(activity.get().getResources().getText(R.string.common_error).toString()).setMessage(activity.get().getResources().getText(R.string.asset_box_syncing_error_unknown).toString()).setPositiveButton(R.string.common_confirm, null).show();
                            break;
                    }
                }
                break;
            default:
                super.onProgressUpdate(progress);
                break;
        }
    }
}
