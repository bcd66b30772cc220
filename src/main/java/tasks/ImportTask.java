package tasks;

import android.os.AsyncTask;

import app.storage.AssetStore;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.Format;

/**
 * Stores one imported file (an asset of status IMPORT, its refId the file path) and its formats
 * in the shelf's asset store. running is true from the start until the store is written.
 */
public final class ImportTask extends AsyncTask<Void, Void, Void> {
    public final Asset asset;
    public volatile boolean running;

    public ImportTask(Asset asset) {
        this.asset = asset;
    }

    @Override
    protected void onPreExecute() {
        running = true;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            AssetStore store = new AssetStore(1);
            store.insertAsset(asset);
            if (asset.getFormats() != null) {
                for (Object item : asset.getFormats()) {
                    Format format = (Format) item;
                    format.setAssetSerialId(asset.getSerialId());
                    store.insertFormat(format);
                }
            }
        } finally {
            running = false;
        }
        return null;
    }
}
