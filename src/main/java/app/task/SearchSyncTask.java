/*
 * Runs one of two network jobs off the main thread, chosen by mode: an AI keyword search across
 * the selected libraries, or an upload of queued collection entries followed by deletion of the
 * local copies the server accepted. onPreExecute shows a wait dialog, doInBackground does the HTTP
 * work, and onPostExecute closes the dialog and notifies every listener. The untyped fields change
 * meaning between modes. In search mode result holds the loading dialog and self the parsed
 * response; in sync mode self holds the queued entries and result the last server reply.
 */
package app.task;

import app.galsavo.ZalneTorBaseActivity;
import app.galsavo.ExportHost;
import app.asset.task.AsyncCallback;
import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import listener.DoneListener;
import network.NetworkMonitor;
import app.util2.ReaderUtils;
import app.storage.AssetStore;
import app.util.AppHelper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.ralrelix.Collect;
import com.ralrelix.assetboxbasic.R;
import app.http.request.QuavaLixStore;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.vo.AISearchResponse;
import com.ralrelix.vo.CollectVO;

import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.io.Closeable;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SearchSyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * Weak so a running task does not keep the screen alive; get() may return null once the screen
     * is gone.
     */
    public final WeakReference hostRef;
    /**
     * In search mode this is the adult-content flag sent as is_adult. In sync mode doInBackground
     * overwrites it with the network state, and onPostExecute shows the network error toast when
     * it is false.
     */
    public boolean loggedIn;
    /**
     * Filled by the caller after construction. Entries are called as AsyncCallback in search mode
     * and as DoneListener in sync mode, so their type must match the mode.
     */
    public final ArrayList listeners;
    public Object result;
    public Object self;
    /**
     * Search mode: vendor codes of the selected libraries; sync mode: the BookEntry passed by the
     * caller.
     */
    public final Object other;
    /**
     * Search mode: the keyword; sync mode: entries sent one request at a time to the nlpi book
     * source, possibly null.
     */
    public final Object extra;
    /* 0: AI keyword search, otherwise: collection sync */
    public final int mode;

    /* for syncing lists of Collect entries */
    public SearchSyncTask(FragmentActivity activity, BookEntry bookEntry, ArrayList collects, ArrayList nlpiCollects) {
        mode = 1;
        listeners = new ArrayList();
        other = bookEntry;
        self = collects;
        hostRef = new WeakReference(activity);
        extra = nlpiCollects;
    }

    /* for AiSearchLibrary and AISearchResponse */
    public SearchSyncTask(Context context, String keyword, List<AiSearchLibrary> list) {
        mode = 0;
        listeners = new ArrayList();
        other = new ArrayList();
        extra = keyword;
        hostRef = new WeakReference(context);
        // Read on the calling thread, so the request uses the setting in force when the task was
        // built.
        loggedIn = AppHelper.isEnable18Enabled(context);
        // Only selected libraries add their vendor code; with none selected the background step
        // sends nothing and self stays null.
        for (AiSearchLibrary aiSearchLibrary : list) {
            if (aiSearchLibrary.isSelected()) {
                ((ArrayList) other).add(aiSearchLibrary.getVendor());
            }
        }
    }

    @Override
    public final Void doInBackground(Void... params) {
        switch (mode) {
            case 0 :
                // Offline or with no selected library, no request is made and self stays null for
                // the listeners.
                if (NetworkMonitor.getInstance().isConnected() && !((ArrayList) other).isEmpty()) {
                    Map requestMap = new LinkedHashMap();
                    requestMap.put("keyword", (String) extra);
                    requestMap.put("owner_code", (ArrayList) other);
                    requestMap.put("version", "3");
                    // At most 200 hits are requested; version goes out as a string and limit as a
                    // number.
                    requestMap.put("limit", Integer.valueOf(200));
                    requestMap.put("is_adult", Boolean.valueOf(loggedIn));
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeNulls();
                    builder.setDateFormat("yyyy/MM/dd HH:mm:ss");
                    builder.serializeSpecialFloatingPointValues();
                    String json = builder.create().toJson(requestMap);
                    AISearchResponse aISearchResponse = null;
                    InputStreamReader inputStreamReader = null;
                    BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP); // HTTP
                    try {
                        connector.addHeader("accept", "application/json");
                        connector.addHeader("Content-Type", "application/json");
                        connector.addHeader("ralrelix-search-key", "YOUR_SEARCH_KEY");
                        String baseUrl = ApiConfig.baseUrl;
                        connector.addHeader("Accept-Language", QuavaLixStore.language);
                        // The JSON map above is the body. The status is read only after the
                        // response stream is opened, and only a 200 reply is parsed, so any other
                        // status or any exception leaves the response null.
                        inputStreamReader = new InputStreamReader(connector.executeWithContent("https://api.example/search/ai/search", json), "UTF-8");
                        if (connector.statusCode == 200) {
                            aISearchResponse = (AISearchResponse) new Gson().fromJson(inputStreamReader, AISearchResponse.class);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        closeQuietly(inputStreamReader);
                    }
                    // Stored in self rather than result, because result still holds the loading
                    // dialog that onPostExecute must dismiss.
                    self = aISearchResponse;
                    break;
                }
                break;
            default :
                // Assignment inside the condition: loggedIn records whether the device was online,
                // and onPostExecute reports a network error when it was not.
                if (loggedIn = NetworkMonitor.getInstance().isConnected()) {
                    AssetStore assetStore = new AssetStore(3);
                    List list = (List) self;
                    // A null or empty main list skips the batch upload, but the nlpi list below is
                    // still processed.
                    if (list != null && list.size() > 0) {
                        CollectVO collectVO = null;
                        BookEntry bookEntry = (BookEntry) other;
                        String bookKey = bookEntry.bookKey;
                        String sessionId = bookEntry.bookSession.id;
                        ArrayList requestList = new ArrayList();
                        Iterator it = list.iterator();
                        // Each entry becomes one object with userID, vendor and assetUUID; for
                        // example, two queued entries give a JSON array of two such objects sent
                        // in a single request.
                        while (it.hasNext()) {
                            AssetBase collect = (Collect) it.next();
                            LinkedHashMap itemMap = new LinkedHashMap();
                            itemMap.put("userID", collect.getUserId());
                            itemMap.put("vendor", collect.getVendor());
                            itemMap.put("assetUUID", collect.getUuid());
                            requestList.add(itemMap);
                        }

                        GsonBuilder builder = new GsonBuilder();
                        builder.serializeNulls();
                        builder.setDateFormat("yyyy/MM/dd HH:mm:ss");
                        builder.serializeSpecialFloatingPointValues();
                        String json = builder.create().toJson(requestList);
                        BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP); // HTTP
                        InputStreamReader batchReader = null;
                        try {
                            connector.method = "PUT";
                            // One PUT carries the whole batch; a network or parse failure is
                            // printed and leaves collectVO null.
                            batchReader = new InputStreamReader(connector.executeWithContent(ApiConfig.baseUrl + "/ralrelix/v3/collections", json), "UTF-8");
                            collectVO = (CollectVO) new Gson().fromJson(batchReader, CollectVO.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            closeQuietly(batchReader);
                        }
                        this.result = collectVO;
                        // Local rows are removed only after the server reports success, and then
                        // all of them, so a failed batch stays queued in the store.
                        if (collectVO != null && collectVO.isResult()) {
                            Iterator removedIterator = list.iterator();
                            while (removedIterator.hasNext()) {
                                AssetBase removed = (Collect) removedIterator.next();
                                assetStore.deleteByThreeValues(removed.getVendor(), removed.getUserId(), removed.getUuid());
                            }
                            ((CollectVO) this.result).getUserMessage();
                            ((CollectVO) this.result).isResult();
                        }
                    }
                    // Entries for the nlpi source go out separately, one request each, and only
                    // when a book entry under that key is registered.
                    List nlpiList = (List) extra;
                    if (nlpiList != null && nlpiList.size() > 0) {
                        BookEntry nlpiEntry = PlaybackTimeline.getInstance().findBook("nlpi");
                        if (nlpiEntry != null) {
                            Iterator nlpiIterator = nlpiList.iterator();
                            while (true) {
                                if (!nlpiIterator.hasNext()) {
                                    break;
                                }
                                AssetBase collect = (Collect) nlpiIterator.next();
                                String bookSource = nlpiEntry.bookSource;
                                String sessionId = nlpiEntry.bookSession.id;
                                String userId = collect.getUserId();
                                String uuid = collect.getUuid();
                                Map itemMap = new LinkedHashMap();
                                // This body uses the key userId, not the userID of the batch
                                // request, and carries no vendor.
                                itemMap.put("userId", userId);
                                itemMap.put("assetUUID", uuid);
                                GsonBuilder builder = new GsonBuilder();
                                builder.serializeNulls();
                                builder.setDateFormat("yyyy/MM/dd HH:mm:ss");
                                builder.serializeSpecialFloatingPointValues();
                                String json = builder.create().toJson(itemMap);
                                BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP); // HTTP
                                CollectVO collectVO = null;
                                InputStreamReader entryReader = null;
                                try {
                                    connector.method = "PUT";
                                    // Sent to the book source's own collection path rather than
                                    // the common base URL.
                                    entryReader = new InputStreamReader(connector.executeWithContent(bookSource + "/collection", json), "UTF-8");
                                    collectVO = (CollectVO) new Gson().fromJson(entryReader, CollectVO.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    closeQuietly(entryReader);
                                }
                                // Each reply overwrites result, so after the loop it holds the
                                // last one.
                                this.result = collectVO;
                                // An entry is deleted locally only when its own request succeeded;
                                // failed ones stay in the store.
                                if (collectVO != null && collectVO.isResult()) {
                                    assetStore.deleteByThreeValues(collect.getVendor(), collect.getUserId(), collect.getUuid());
                                }
                            }
                        }
                    }
                }
                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void value) {
        switch (mode) {
            case 0 :
                super.onPostExecute(value);
                // If the screen is gone or finishing, the dialog is not dismissed and no listener
                // runs.
                if (hostRef.get() != null && !((Activity) hostRef.get()).isFinishing()) {
                    Dialog dialog = (AlertDialog) this.result;
                    if (dialog != null && dialog.isShowing()) {
                        ((AlertDialog) this.result).dismiss();
                    }
                    ArrayList<AsyncCallback> callbacks = this.listeners;
                    if (callbacks != null && !callbacks.isEmpty()) {
                        Iterator<AsyncCallback> iterator = callbacks.iterator();
                        while (iterator.hasNext()) {
                            iterator.next().onComplete();
                        }
                        break;
                    }
                }
                break;
            default :
                super.onPostExecute(value);
                // Listeners run before the dialog is closed, whether or not anything was synced.
                ArrayList<DoneListener> doneListeners = this.listeners;
                if (doneListeners != null && !doneListeners.isEmpty()) {
                    Iterator<DoneListener> iterator = doneListeners.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().onDone();
                    }
                }
                if (hostRef.get() != null) {
                    ((ZalneTorBaseActivity) (ExportHost) hostRef.get()).dismissProgressDialog();
                }
                if (!loggedIn && hostRef.get() != null) {
                    ((ZalneTorBaseActivity) hostRef.get()).showToastResource(R.string.network_error);
                }
                break;
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPreExecute() {
        Context context;
        switch (mode) {
            case 0 :
                // Built on the main thread and kept in result so onPostExecute can dismiss it; it
                // is not cancelable, so the user waits for the search to end.
                AlertDialog dialog = new AlertDialog.Builder((Context) hostRef.get(), 0).create();
                this.result = dialog;
                if (dialog.getWindow() != null) {
                    // no dimming behind the dialog
                    ((AlertDialog) this.result).getWindow().clearFlags(2);
                }
                context = (Context) hostRef.get();
                ((AlertDialog) this.result).setMessage(context.getString(jaltetix.com.einkbox.R.string.asset_box_loading));
                ((AlertDialog) this.result).setCancelable(false);
                ((AlertDialog) this.result).show();
                break;
            // Sync mode uses the host's titled wait dialog, which onPostExecute closes through
            // dismissProgressDialog.
            default :
                ((ZalneTorBaseActivity) (ExportHost) hostRef.get()).showTitledDialog(((Context) hostRef.get()).getString(R.string.common_wait), ((Context) hostRef.get()).getString(R.string.processing) + "...");
                break;
        }
    }
}
