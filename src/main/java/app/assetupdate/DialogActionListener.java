/*
 * Turns a dialog button click into one of several actions, chosen by an integer kind; each branch
 * casts the stored target and payload to the types that branch expects. Kind 0 hands a scanned
 * string back to the caller of the QR scan activity. Kind 1 marks a book entry synced and
 * refreshes the activity. Kinds 2 and 3 start an asset task with a load listener on the host. Kind
 * 4 copies a sync object id into a reader activity, and any other kind speaks text aloud. The
 * constructor arguments must match the kind, or onClick throws ClassCastException.
 */
package app.assetupdate;

import app.asset.task.AssetAsyncTask;
import app.zalnetor.ActionTask;
import app.zalnetor.ZalneTorBase;
import app.galsavo.AssetCoverClick;
import app.cloud.SyncOutcome;
import app.storage.AssetStore;
import app.webview.WebViewHelper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;

import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.ralrelix3.QRCodeScanActivity;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.newepub.NewEpubActivity;

import java.util.ArrayList;

import app.zalnetor.listener.LoadListener;
import strings.StringDecoder;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 4 falls to the text-to-speech default.
     */
    public final int kind;

    public final Object target;

    public final Object payload;

    public DialogActionListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind 1, so a click marks this entry synced and passes it to this activity.
     */
    public DialogActionListener(BookEntry payload, PelteToActivity target) {
        this.kind = 1;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The clicked button index is not used; only kind decides the action.
        switch (this.kind) {
            default:
                ((NewEpubActivity) this.target).playTTS((String) this.payload);
                return;
            case 4:
                ReaderActivity mActivity = (ReaderActivity) ((androidx.appcompat.widget.k_2) this.target).b;
                mActivity.syncObjectId = ((SyncOutcome) this.payload).item.getSyncObjectId();
                return;
            case 3:
                AssetCoverClick assetCoverClick3 = (AssetCoverClick) this.target;
                // The reservation branch builds the task from one ReserveAsset, while kind 2 uses
                // the list-based constructor.
                AssetAsyncTask assetAsyncTask = new AssetAsyncTask(assetCoverClick3.host, (ReserveAsset) this.payload);
                // the reservation is cancelled: fetch the accounts' lists again so the reserve list shows it
                assetAsyncTask.listeners.add(new LoadListener((ZalneTorBase) assetCoverClick3.host, 0));
                // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks rather
                // than waiting behind them on the default serial executor.
                assetAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            case 2:
                // A one-element list lets the list-based task constructor handle a single asset.
                ArrayList<Asset> arrayList2 = new ArrayList<>();
                arrayList2.add((Asset) this.payload);
                AssetCoverClick assetCoverClick2 = (AssetCoverClick) this.target;
                AssetAsyncTask assetAsyncTask2 = new AssetAsyncTask(assetCoverClick2.host, arrayList2);
                ZalneTorBase zalneTorBase = (ZalneTorBase) assetCoverClick2.host;
                // LoadListener gets mode 2 here but mode 0 in the reservation branch, so the two
                // tasks get different follow-up handling.
                assetAsyncTask2.listeners.add(new LoadListener(zalneTorBase, 2));
                assetAsyncTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            case 1:
                AssetStore assetStore = new AssetStore(4);
                BookEntry mEntry = (BookEntry) this.payload;
                // The sync mark is saved under the entry's book key before the entry is dispatched
                // and the view refreshed.
                assetStore.markAsSynced(mEntry.bookKey);
                ArrayList<BookEntry> arrayList = new ArrayList<>();
                arrayList.add(mEntry);
                PelteToActivity zalneTorActivity = (PelteToActivity) this.target;
                zalneTorActivity.dispatchAssetList(arrayList);
                // The refresh comes last, after the entry has been handed to the activity.
                WebViewHelper.refresh(zalneTorActivity);
                return;
            case 0:
                Intent intent = new Intent((QRCodeScanActivity) this.target, PelteToActivity.class);
                int s = StringDecoder.a();
                // The scanned string goes back as an extra on the result intent, under a key
                // returned by StringDecoder.
                intent.putExtra(StringDecoder.b(1485, s * 4 % s == 0 ? "" : StringDecoder.b(80, "")), (String) this.payload);
                ((QRCodeScanActivity) this.target).setResult(Activity.RESULT_OK, intent);
                ((QRCodeScanActivity) this.target).finish();
                return;
        }
    }
}
