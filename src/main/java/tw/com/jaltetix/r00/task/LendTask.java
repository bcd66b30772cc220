package tw.com.jaltetix.r00.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookState;
import com.ralrelix.vo.AssetMessageVO;

import app.remote.api.AssetClient;
import tw.com.jaltetix.storeassetract.R;

/**
 * Borrows a copy of the book for the signed-in account through the live client (AssetClient.lendAsset: a
 * request signed by the library's DRM agent), from the library itself or, with a vendor, from the
 * partner library that holds the copy; then tells the user the server's answer.
 */
public class LendTask extends StoreTask {
    protected final Context context;
    protected final BookState library;
    protected final AssetMeta meta;
    protected final String cid;
    protected final String vendor;
    protected final String type;
    protected final String para;
    public AssetMessageVO result;

    public LendTask(Context context, BookState library, AssetMeta meta, String cid, String vendor, String type,
                    String para) {
        this.context = context;
        this.library = library;
        this.meta = meta;
        this.cid = cid;
        this.vendor = vendor;
        this.type = type;
        this.para = para;
    }

    public LendTask(Context context, BookState library, AssetMeta meta, String cid, String type, String para) {
        this(context, library, meta, cid, null, type, para);
    }

    @Override
    protected void run() {
        result = new AssetClient(entryOf(library)).lendAsset(serialId(library), meta.getId(), vendor,
                vendor != null ? cid : null, type);
    }

    @Override
    protected final void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        showResult(context, result);
    }

    /** The server's message for the lend or reserve, or the general retry message when none came. */
    private static void showResult(Context context, AssetMessageVO result) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        String message = result != null && result.getUserMessage() != null ? result.getUserMessage()
                : context.getString(R.string.common_msg_something_wrong_please_retry);
        new AlertDialog.Builder(context)
                .setTitle(R.string.common_message)
                .setMessage(message)
                .setPositiveButton(R.string.common_confirm, null)
                .show();
    }
}
