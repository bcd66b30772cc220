/*
 * Runs when the downloader's sync finishes. If the synced shelf book names a chapter url found in
 * the reading order and no seek is pending, it asks the user whether to jump to that saved
 * position. The dialog shows the book path, chapter title and formatted time. The confirm button
 * passes the chapter index, offset, a duration ratio, the sync outcome and the book to
 * ResumeDialogClickListener. Whether or not a prompt is shown, it then starts a new
 * ReadingSyncTask for the activity's asset on the thread pool.
 */
package app.audio;

import app.zalnetor.DialogClickHandler;

import app.cloud.ReadingSyncTask;
import app.cloud.SyncOutcome;

import app.download.BookDownloader;
import app.download.ResumeCallback;

import app.util2.ReaderUtils;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.domain.lpf.LpfReadingOrder;

import java.util.Iterator;

public final class ResumePromptCallback implements ResumeCallback {
    public final AudioReaderActivity activity;

    public ResumePromptCallback(AudioReaderActivity audioReaderActivity) {
        this.activity = audioReaderActivity;
    }

    @Override
    public void onFinished() {
        SyncOutcome syncOutcome = BookDownloader.getInstance().session;
        ShelfBook shelfBook = syncOutcome.item;
        AudioReaderActivity audioReaderActivity = this.activity;
        // seekPending is set by PlayerControlListener's action 4 before a background load, and
        // while it is true no prompt is offered.
        if (shelfBook != null && !audioReaderActivity.seekPending && !TextUtils.isEmpty(shelfBook.bookCover)) {
            for (int index = 0; index < audioReaderActivity.readingOrder.size(); index++) {
                if (((LpfReadingOrder) audioReaderActivity.readingOrder.get(index)).getUrl().equals(shelfBook.bookCover)) {
                    // The sync object id is copied onto the local progress as soon as the chapter
                    // matches, even when no prompt follows.
                    audioReaderActivity.readingProgress.setSyncObjectId(shelfBook.getSyncObjectId());
                    long seconds = shelfBook.addedTime;
                    // The inverse of the seek rule in PlayerEventListener: stop when there is
                    // nothing to resume, meaning a negative offset or offset 0 in the first
                    // chapter.
                    if (seconds <= 0 && (index <= 0 || seconds != 0)) {
                        break;
                    }
                    String href = shelfBook.bookCover;
                    String chapterTitle;
                    // Looks up the title of the chapter whose href matches, and with no match the
                    // dialog shows an empty title.
                    Iterator it = audioReaderActivity.tocTitles.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            chapterTitle = "";
                            break;
                        }
                        ChapterLabel chapterLabel = (ChapterLabel) it.next();
                        if (chapterLabel.href.equals(href)) {
                            chapterTitle = chapterLabel.title;
                            break;
                        }
                    }
                    String formatTime = AudioReaderActivity.formatPlaybackTime(audioReaderActivity, 1000L * seconds, false);
                    long totalSeconds = shelfBook.lastOpenedTime;
                    // The chapter's parsed duration over lastOpenedTime becomes the scale on the
                    // saved seconds. For example, 600 over 1200 gives 0.5.
                    float durationRatio = (float) ReaderUtils.parseDuration(((LpfReadingOrder) audioReaderActivity.readingOrder.get(index)).getDuration()) / totalSeconds;
                    int alertDialogStyleId = audioReaderActivity.getAlertDialogStyleId();
                    // Only the confirm button seeks; the negative button gets
                    // DialogClickHandler(7).
                    new AlertDialog.Builder(audioReaderActivity, alertDialogStyleId)
                            .setMessage("您在 " + shelfBook.bookPath + " 的播放進度為【 " + chapterTitle + " " + formatTime + " 】，請問是否前往？")
                            .setPositiveButton(R.string.common_confirm, new ResumeDialogClickListener(this, index, seconds, durationRatio, syncOutcome, shelfBook))
                            .setNegativeButton(R.string.common_cancel, new DialogClickHandler(7)).show();
                    break;
                }
            }
        }
        // Runs after the prompt check even when no chapter matched. The downloader keeps the new
        // task as its loader and supplies its listener and callback.
        BookDownloader bookDownloader = BookDownloader.getInstance();
        Asset asset = audioReaderActivity.asset;
        ReadingSyncTask readingSyncTask = new ReadingSyncTask();
        readingSyncTask.listener = bookDownloader.tracker;
        bookDownloader.loader = readingSyncTask;
        readingSyncTask.asset = asset;
        readingSyncTask.callback = bookDownloader.service;
        readingSyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
