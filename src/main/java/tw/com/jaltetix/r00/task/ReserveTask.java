package tw.com.jaltetix.r00.task;

import android.content.Context;

import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookState;
import com.ralrelix.vo.AssetMessageVO;

import app.remote.api.AssetClient;

/**
 * Reserves the book for the signed-in account (when no copy is free) through the live client
 * (AssetClient.reserveAsset, signed by the library's DRM agent), at the library or the vendor holding
 * the copies; then tells the user the server's answer.
 */
public final class ReserveTask extends StoreTask {
    private final Context context;
    private final BookState library;
    private final AssetMeta meta;
    private final String cid;
    private final String vendor;
    private final String type;
    private final String para;
    public AssetMessageVO result;

    public ReserveTask(Context context, BookState library, AssetMeta meta, String cid, String vendor, String type,
                       String para) {
        this.context = context;
        this.library = library;
        this.meta = meta;
        this.cid = cid;
        this.vendor = vendor;
        this.type = type;
        this.para = para;
    }

    @Override
    protected void run() {
        result = new AssetClient(entryOf(library)).reserveAsset(serialId(library), meta.getId(), vendor,
                vendor != null ? cid : null, type);
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);
        LendTask.showResult(context, result);
    }
}
