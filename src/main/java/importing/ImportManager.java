package importing;

import android.os.AsyncTask;

import com.ralrelix.domain.Asset;

import tasks.ImportTask;

/**
 * Runs the imports of picked files one at a time; currentTask is the last one started.
 */
public final class ImportManager {
    private static ImportManager instance;

    public ImportTask currentTask;

    public static synchronized ImportManager getInstance() {
        if (instance == null) {
            instance = new ImportManager();
        }
        return instance;
    }

    public final void importAsset(Asset asset) {
        ImportTask task = new ImportTask(asset);
        this.currentTask = task;
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
}
