/*
 * Sends a list of book identifiers to the server's archive endpoint for the account of a fixed
 * provider's book entry, with a wait dialog shown while it runs. doInBackground records
 * connectivity in loggedIn and sets success only when the server replies with a positive result.
 * onPostExecute closes the dialog, then either shows a network error or runs every AsyncCallback
 * in listeners.
 */
package app.task;

import app.galsavo.ZalneTorBaseActivity;
import app.galsavo.ActivityHost;
import app.galsavo.ExportHost;
import app.asset.task.AsyncCallback;
import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import network.NetworkMonitor;
import app.util2.ReaderUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.vo.ArchiveVO;

import jaltetix.com.einkbox.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ArchiveTask extends AsyncTask<Void, Void, Void> {
    public final WeakReference activityRef;
    public final List<String> brnList;
    public final String providerId;
    /**
     * Filled by the caller before execute; after any online attempt they run on the main thread,
     * whether or not success was set.
     */
    public final ArrayList<AsyncCallback> listeners = new ArrayList();
    /**
     * Whether the device was online when the request was attempted; false makes onPostExecute show
     * an error dialog instead of calling listeners.
     */
    public boolean loggedIn = false;
    /**
     * True only when the archive reply parsed and reported a result; it stays false offline,
     * without a book entry, or on any failure.
     */
    public boolean success;

    public ArchiveTask(FragmentActivity activity, ArrayList<String> brns) {
        activityRef = new WeakReference(activity);
        // Fixed key used to look up the BookEntry whose account is sent.
        providerId = "ralrelix";
        brnList = brns;
    }

    @Override
    public final void onPreExecute() {
        ((ZalneTorBaseActivity) (ExportHost) this.activityRef.get()).showInfoDialog(((Context) this.activityRef.get()).getString(R.string.common_wait));
    }

    @Override
    public final Void doInBackground(Void... params) {
        if (this.loggedIn = NetworkMonitor.getInstance().isConnected()) {
            BookEntry bookEntry = PlaybackTimeline.getInstance().findBook(this.providerId);
            // Without a registered book entry nothing is sent and success stays false, yet
            // listeners still run because loggedIn is true.
            if (bookEntry != null) {
                AccountInfo accountInfo = bookEntry.bookSession;
                String sessionId = bookEntry.bookSession.id;
                Map requestMap = new LinkedHashMap();
                requestMap.put("account", accountInfo.account);
                // The whole list goes in one POST body next to the account name; an empty list is
                // still sent.
                requestMap.put("brns", this.brnList);
                GsonBuilder builder = new GsonBuilder();
                builder.serializeNulls();
                builder.setDateFormat("yyyy/MM/dd HH:mm:ss");
                builder.serializeSpecialFloatingPointValues();
                String json = builder.create().toJson(requestMap);
                BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP); // HTTP
                ArchiveVO archiveVO = null;
                InputStream stream = null;
                try {
                    connector.method = "POST";
                    stream = connector.executeWithContent(ApiConfig.baseUrl + "/ralrelix/v3/archive_book", json);
                    archiveVO = (ArchiveVO) new Gson().fromJson(new InputStreamReader(stream, "UTF-8"), ArchiveVO.class);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (archiveVO != null && archiveVO.isResult()) {
                    this.success = true;
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void value) {
        // The dialog, error and callbacks are all skipped when the screen is gone, finishing or
        // destroyed.
        if (this.activityRef.get() != null && !((Activity) this.activityRef.get()).isFinishing() && !((ZalneTorBaseActivity) (ActivityHost) this.activityRef.get()).destroyed) {
            ((ZalneTorBaseActivity) (ExportHost) this.activityRef.get()).dismissProgressDialog();
            if (!this.loggedIn) {
                Context context = (Context) this.activityRef.get();
                new AlertDialog.Builder(context, 0).setTitle(R.string.common_error).setMessage(R.string.network_error).setPositiveButton(R.string.common_confirm, null).show();
            } else {
                Iterator<AsyncCallback> iterator = this.listeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onComplete();
                }
            }
        }
    }
}
