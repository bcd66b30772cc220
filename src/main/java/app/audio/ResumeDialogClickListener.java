/*
 * Confirm handler for the resume prompt. It seeks the player to the chosen chapter and scaled
 * offset, highlights that chapter, and stores the shelf book as a new record or an update. If the
 * activity flagged newProgress, it reloads readingProgress from the store. After a successful save
 * it records the sync outcome's timestamp under its key.
 */
package app.audio;

import android.content.DialogInterface;

import app.cloud.SyncOutcome;
import app.storage.AssetDao;
import app.storage.AssetStore;

import com.ralrelix.domain.ShelfBook;

public final class ResumeDialogClickListener implements DialogInterface.OnClickListener {

    public final ResumePromptCallback prompt;

    public final int chapterIndex;

    public final long positionSeconds;

    /**
     * Multiplier on the saved offset; ResumePromptCallback passes the chapter's parsed duration
     * divided by the book's lastOpenedTime.
     */
    public final float scale;

    public final SyncOutcome outcome;

    public final ShelfBook book;

    public ResumeDialogClickListener(ResumePromptCallback resumePromptCallback, int chapterIndex, long positionSeconds, float scale, SyncOutcome syncOutcome, ShelfBook shelfBook) {
        this.prompt = resumePromptCallback;
        this.chapterIndex = chapterIndex;
        this.positionSeconds = positionSeconds;
        this.scale = scale;
        this.outcome = syncOutcome;
        this.book = shelfBook;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ResumePromptCallback resumePromptCallback = this.prompt;
        // The offset in ms is seconds × scale × 1000 in float, then truncated. For example, 90 s
        // at scale 0.5 seeks to 45000 ms into the chapter.
        resumePromptCallback.activity.player.seekTo(this.chapterIndex, (long) (this.positionSeconds * this.scale * 1000.0f));
        resumePromptCallback.activity.tocAdapter.highlightedPosition = this.chapterIndex;
        resumePromptCallback.activity.tocAdapter.notifyDataSetChanged();
        AssetStore assetStore = new AssetStore(7);
        SyncOutcome syncOutcome = this.outcome;
        boolean exists = syncOutcome.exists;
        ShelfBook shelfBook = this.book;
        // exists chooses between updating the stored record and inserting a new one, and the
        // result gates the timestamp write below.
        boolean saved = !exists ? assetStore.insertChapter(shelfBook) : assetStore.saveRecord(shelfBook);
        if (resumePromptCallback.activity.newProgress) {
            resumePromptCallback.activity.newProgress = false;
            AudioReaderActivity audioReaderActivity = resumePromptCallback.activity;
            audioReaderActivity.readingProgress = assetStore.findActiveRecord(audioReaderActivity.asset.getSerialId(), resumePromptCallback.activity.progressType);
        }
        if (saved) {
            AssetDao assetDao = new AssetDao(15);
            // A stored value of 0 counts as no entry for this key, so the timestamp is inserted
            // instead of updated.
            if (assetDao.queryLong(syncOutcome.key) == 0) {
                assetDao.insertRecord(syncOutcome.timestamp, syncOutcome.key);
            } else {
                assetDao.updateLongByKey(syncOutcome.timestamp, syncOutcome.key);
            }
        }
    }
}
