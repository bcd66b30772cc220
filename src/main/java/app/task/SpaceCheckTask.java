/*
 * Performs the move's space check without copying anything: it measures the source tree, reads the
 * usable space at the destination and estimates a duration. Results are left in public fields
 * (enoughSpace, requiredBytes, requiredText, timeText, spaceMessage). DoneListeners read them on
 * the UI thread after the run, before the progress dialog is dismissed.
 */
package app.task;

import app.zalnetor.ZalneTorBase;

import android.content.Context;
import android.os.AsyncTask;

import listener.DoneListener;
import com.ralrelix.domain.AppConfig;

import jaltetix.com.einkbox.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SpaceCheckTask extends AsyncTask<Void, Void, Void> {
    public final String dirName;
    public final WeakReference contextRef;
    public final ArrayList listeners;
    /**
     * Source directory whose size must fit at the destination; the local of the same name in
     * doInBackground is the destination folder.
     */
    public final File target;
    /**
     * Selects the divisor in formatTime: 6 when true, 40 when false.
     */
    public final boolean fastMode;
    public String timeText;
    public boolean enoughSpace = false;
    public String requiredText;
    /**
     * Null when space suffices; otherwise holds the short-of-space text with the required size, or
     * the text used when free space could not be computed.
     */
    public String spaceMessage;
    public long requiredBytes = 0;

    public SpaceCheckTask(Context context, File target, String dstDirName, boolean fastMode) {
        contextRef = new WeakReference(context);
        listeners = new ArrayList();
        this.target = target;
        dirName = dstDirName;
        this.fastMode = fastMode;
    }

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

    public static String formatSize(long size) {
        long ms = size / 1048576;
        return ms / 1024 > 1 ? String.format("%.2f", new Object[]{Double.valueOf(((double) ms) / 1024)}) + " GB" : ms + " MB";
    }

    /**
     * Megabytes divided by the divisor give seconds: 1200 MB with fastMode false gives 30, shown
     * in seconds; with fastMode true it gives 200, shown as 200/60 + 1 = 4 minutes.
     */
    public final String formatTime(long size) {
        int time = (int) ((size / 1048576) / ((long) (this.fastMode ? 6 : 40)));
        return time < 60 ? time + "秒" : (time / 60) + 1 + "分鐘";
    }

    @Override
    public final Void doInBackground(Void... params) {
        try {
            File target = new File(dirName);
            if (!target.exists()) {
                target.mkdir();
            }
            File dst = new File(target, AppConfig.appPackage);
            // As in the move, an existing app-package entry is deleted before measuring.
            if (dst.exists()) {
                dst.delete();
            }
            long free = dst.getParentFile().getUsableSpace();
            requiredBytes = directorySize(this.target);
            requiredText = formatSize(requiredBytes);
            timeText = formatTime(requiredBytes);
            // The comparison is strict, so free space exactly equal to the required size counts as
            // not enough.
            if (free > requiredBytes) {
                enoughSpace = true;
                directorySize(dst);
            } else {
                spaceMessage = "可用空間不足, 所需空間:" + requiredText;
            }
        } catch (Exception e) {
            spaceMessage = "無法計算可用空間";
            e.printStackTrace();
        } catch (Error e2) {
            spaceMessage = "無法計算可用空間";
            e2.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        // Results reach listeners only while the context has not been collected.
        if (contextRef.get() != null) {
            for (DoneListener l : (ArrayList<DoneListener>) listeners) {
                l.onDone();
            }
            ((ZalneTorBase) contextRef.get()).dismissProgressDialog();
        }
    }

    @Override
    public final void onPreExecute() {
        ((ZalneTorBase) contextRef.get()).showTitledDialog(((Context) contextRef.get()).getString(R.string.common_wait), "檢查中...");
    }
}
