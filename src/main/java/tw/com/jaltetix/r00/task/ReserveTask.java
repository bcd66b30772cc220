package tw.com.jaltetix.r00.task;

import android.content.Context;

import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookState;

import app.remote.api.AssetClient;

/**
 * Reserves the book for the signed-in account (when no copy is free) through the live client
 * (AssetClient.reserveAsset, signed by the library's DRM agent), at the library or the vendor holding
 * the copies; then tells the user the server's answer, as LendTask does.
 */
public final class ReserveTask extends LendTask {
    public ReserveTask(Context context, BookState library, AssetMeta meta, String cid, String vendor, String type,
                       String para) {
        super(context, library, meta, cid, vendor, type, para);
    }

    @Override
    protected void run() {
        result = new AssetClient(entryOf(library)).reserveAsset(serialId(library), meta.getId(), vendor,
                vendor != null ? cid : null, type);
    }
}
