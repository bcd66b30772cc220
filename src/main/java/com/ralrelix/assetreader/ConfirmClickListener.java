/*
 * Dialog click handler that, on click, moves the ReaderActivity held in holder.b to the given page
 * and stores the book through AssetStore. If the reader flagged a new progress record, the handler
 * clears the flag and reloads the active record. When storing succeeds, it also writes the
 * outcome's timestamp under its key in AssetDao.
 */
package com.ralrelix.assetreader;

import android.content.DialogInterface;

import androidx.appcompat.widget.k_2;

import com.ralrelix.domain.ShelfBook;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.cloud.SyncOutcome;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final SyncOutcome request;
    public final ShelfBook book;
    public final int position;
    public final k_2 holder;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        k_2 holder = this.holder;
        ((ReaderActivity) holder.b).goToPage(this.position);
        AssetStore assetStore = new AssetStore(7);
        SyncOutcome syncOutcome = this.request;
        boolean exists = syncOutcome.exists;
        ShelfBook book = this.book;
        // An outcome marked as existing is saved over the stored record; otherwise the book is
        // inserted.
        boolean saved = !exists ? assetStore.insertChapter(book) : assetStore.saveRecord(book);
        ReaderActivity readerActivity = (ReaderActivity) holder.b;
        if (readerActivity.newProgressRecord) {
            readerActivity.newProgressRecord = false;
            readerActivity.readingProgress = assetStore.findActiveRecord(readerActivity.asset.getSerialId(), readerActivity.bookType);
        }
        if (saved) {
            AssetDao assetDao = new AssetDao(15);
            // A stored value of 0 is taken to mean there is no entry for the key, so a new row is
            // inserted; any other value is overwritten with the timestamp.
            if (assetDao.queryLong(syncOutcome.key) == 0) {
                String key = syncOutcome.key;
                assetDao.insertRecord(syncOutcome.timestamp, key);
            } else {
                String key = syncOutcome.key;
                assetDao.updateLongByKey(syncOutcome.timestamp, key);
            }
        }
    }

    public ConfirmClickListener(k_2 holder, int i, SyncOutcome request, ShelfBook shelfBook) {
        this.holder = holder;
        this.position = i;
        this.request = request;
        this.book = shelfBook;
    }
}
