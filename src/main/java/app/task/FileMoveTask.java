/*
 * Moves the data directory to a new location on a background thread. It first halts downloading
 * and waits until the download manager reports idle, then removes any existing app-package entry
 * under the destination and copies only if free space exceeds the source size. The copy routine
 * reports bytes through addProgress, which drives a titled dialog showing copied versus total
 * size. On success the source is deleted and moved is set; afterwards DoneListeners are notified
 * and the dialog is dismissed.
 */
package app.task;

import app.zalnetor.ZalneTorBase;

import android.content.Context;
import android.os.AsyncTask;

import app.asset.task.ProgressListener;
import app.dispatch.DownloadCache;
import listener.DoneListener;
import app.util.AppHelper;
import app.util.DownloadManager;

import com.ralrelix.domain.AppConfig;

import jaltetix.com.einkbox.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class FileMoveTask extends AsyncTask<Void, Integer, Void> implements ProgressListener {
    /**
     * Source directory: measured, copied and, after a copy that did not throw, deleted.
     */
    public final File dir;
    public final ArrayList listeners;
    public final WeakReference contextRef;
    public final String title;
    /**
     * Becomes true only after the copy call returns without throwing; stays false if space was
     * short or an earlier step threw.
     */
    public boolean moved = false;
    public long total = 0;
    public final String dst;
    public String sizeText;
    /**
     * Running byte count from addProgress, shown against sizeText.
     */
    public long progress = 0;

    public FileMoveTask(Context context, File dir, String dst, String title) {
        contextRef = new WeakReference(context);
        this.title = title;
        listeners = new ArrayList();
        this.dir = dir;
        this.dst = dst;
    }

    /**
     * Recursively sums file lengths; a missing path, or one whose listing is null, counts as 0.
     */
    public static long directorySize(File directory) {
        long length = 0;
        if (directory.exists()) {
            File[] files = directory.listFiles();
            if (files != null) {
                int noOfFiles = files.length;
                for (int i = 0; i < noOfFiles; i++) {
                    File file = files[i];
                    length = file.isDirectory() ? directorySize(file) + length : file.length() + length;
                }
            }
        }
        return length;
    }

    /**
     * Truncates to whole megabytes and switches to GB only from 2048 MB up: 3 GB gives 3072 MB,
     * 3072/1024 = 3 > 1, so "3.00 GB"; 1.5 GB gives 1536 MB, 1536/1024 = 1, so "1536 MB".
     */
    public static String formatSize(long size) {
        long ms = size / 1048576;
        return ms / 1024 > 1 ? String.format("%.2f", new Object[]{Double.valueOf(((double) ms) / 1024)}) + " GB" : ms + " MB";
    }

    /**
     * The published value is a dummy 0; onProgressUpdate reads the accumulated field instead.
     */
    public final void addProgress(long progressDelta) {
        progress += progressDelta;
        publishProgress(new Integer[]{Integer.valueOf(0)});
    }

    @Override
    public final Void doInBackground(Void... params) {
        File source = dir;
        try {
            // Downloads are switched off and the loop polls isIdle every second, so copying starts
            // only once DownloadManager reports idle.
            DownloadCache.getInstance().enabled = false;
            DownloadManager.getInstance().active.set(false);
            DownloadManager.getInstance().start();
            while (!DownloadManager.getInstance().isIdle()) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            File target = new File(dst);
            if (!target.exists()) {
                target.mkdir();
            }
            // This local shadows the dst field; it is the app-package entry inside the target
            // directory.
            File dst = new File(target, AppConfig.appPackage);
            if (dst.exists()) {
                AppHelper.deleteRecursively(dst);
            }
            // Free space is read from the target directory and compared with the full source size.
            long free = dst.getParentFile().getUsableSpace();
            total = directorySize(source);
            sizeText = formatSize(total);
            // Too little space skips the copy without a message: moved stays false and the source
            // is kept.
            if (free > total) {
                android.support.v4.media.session.b_2.e(source, dst, (ProgressListener) this);
                moved = true;
                AppHelper.deleteRecursively(source);
            }
        } catch (Exception e2) {
            // An exception ends the run with whatever flags were already set; listeners are still
            // notified afterwards.
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        String msg = formatSize(progress) + " / " + sizeText;
        ZalneTorBase base = (ZalneTorBase) contextRef.get();
        if (base != null) {
            base.showTitledDialog("轉移中", msg);
        }
    }

    @Override
    public final void onPostExecute(Void result) {
        // Listeners run before the dialog is dismissed; neither happens once the context has been
        // collected.
        if (contextRef.get() != null) {
            for (DoneListener l : (ArrayList<DoneListener>) listeners) {
                l.onDone();
            }
            ((ZalneTorBase) contextRef.get()).dismissProgressDialog();
        }
    }

    /**
     * The caller's title is shown under the wait string until the first progress update replaces
     * it.
     */
    @Override
    public final void onPreExecute() {
        ((ZalneTorBase) contextRef.get()).showTitledDialog(((Context) contextRef.get()).getString(R.string.common_wait), title);
    }
}
