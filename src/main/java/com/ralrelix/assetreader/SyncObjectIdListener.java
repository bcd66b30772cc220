/*
 * Cancel handler for the progress dialog: instead of jumping to the cloud page, it copies the sync
 * object id from the record's progress onto the activity.
 */
package com.ralrelix.assetreader;

import android.content.DialogInterface;

import com.ralrelix.cloud.SyncRecord;

final class SyncObjectIdListener implements DialogInterface.OnClickListener {
    SyncObjectIdListener(SyncCompleteListener listener, SyncRecord record) {
        this.callback = listener;
        this.record = record;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.activity.progressSyncObjectId = this.record.progress.getSyncObjectId();
    }

    final SyncCompleteListener callback;
    final SyncRecord record;
}
