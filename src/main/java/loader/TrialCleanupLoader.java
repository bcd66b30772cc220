package loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.ralrelix.domain.Asset;

import java.io.File;

/** Run when a trial reading ends: deletes the trial copy of the book kept under bookPath. */
public final class TrialCleanupLoader extends AsyncTaskLoader {
    public final Asset asset;
    public final String bookPath;
    public boolean deleted;

    public TrialCleanupLoader(Context context, Asset asset, String bookPath) {
        super(context);
        this.asset = asset;
        this.bookPath = bookPath;
    }

    @Override
    public final Object loadInBackground() {
        if (bookPath == null || bookPath.length() == 0) {
            return null;
        }
        deleted = delete(new File(bookPath));
        return null;
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return !file.exists() || file.delete();
    }
}
