/*
 * Downloads the book file of an asset that the EPUB reader opens before its download finished.
 * The request (the asset's first format: its EPUB file, or the whole package) goes to a
 * DownloadTask whose listeners are this loader's listeners, so they hear downloadSuccessful or
 * noSpace. Set cancelled to stop before the download starts. A trial reading only fetches the
 * EPUB file.
 */
package loaders;

import android.content.AsyncTaskLoader;
import android.content.Context;

import app.util.DownloadListener;
import app.util.DownloadTask;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.ResourceType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadLoader extends AsyncTaskLoader<Void> {
    public final Asset asset;
    public final boolean epub;
    public final boolean restart;
    public final boolean trial;
    public final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean cancelled;

    public DownloadLoader(Context context, Asset asset, boolean epub, boolean restart, boolean trial) {
        super(context);
        this.asset = asset;
        this.epub = epub;
        this.restart = restart;
        this.trial = trial;
    }

    @Override
    public Void loadInBackground() {
        if (cancelled || asset == null || asset.getFormats() == null || asset.getFormats().isEmpty()) {
            return null;
        }
        String mimetype = asset.getFormats().get(0).getMimetype();
        DownloadRequest request = new DownloadRequest(asset.getUserId(), asset.getVendor(), asset.getId(), "",
                mimetype, asset.getSerialId(), epub || trial ? ResourceType.EPUB : ResourceType.TOTALZIP, false);
        DownloadTask task = new DownloadTask(listeners);
        task.asset = asset;
        try {
            task.startDownload(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
