/*
 * Adds two strokes as a single undoable step. apply gives both strokes one shared random UUID,
 * inserts each through SyncRecordDao, and reads the stored row back to copy its syncId. It then
 * hands both strokes to the PaintController together. revert marks both strokes DELETED with a
 * fresh update time, updates their records, and removes them from the controller.
 */
package com.ralrelix.assetreader.paint.command;

import com.ralrelix.assetreader.paint.PaintController;
import com.ralrelix.dao.sync.SyncRecordDao;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.drawing.Stroke;

import java.util.UUID;

public final class PairAddCommand implements Command {

    private PaintController listener;
    private Stroke first;
    private Stroke second;
    private SyncRecordDao dao;

    public PairAddCommand(PaintController listener, Stroke first, Stroke second) {
        this.listener = listener;
        this.first = first;
        this.second = second;
        this.dao = new SyncRecordDao();
    }

    @Override
    public void apply() {
        // Every apply, including one run by redo, creates a new UUID and inserts again.
        String uuid = UUID.randomUUID().toString();
        first.uuid = uuid;
        first.newSData();
        dao.insert(first);
        // The row is found by page key, sync key and create time; if nothing matches, syncStroke
        // is null and the next line throws.
        Stroke syncStroke = dao.findByKeyAndTime(first.pageKey, first.getSyncKey(), first.getSyncCreateTime());
        first.syncId = syncStroke.syncId;

        second.uuid = uuid;
        second.newSData();
        dao.insert(second);
        syncStroke = dao.findByKeyAndTime(second.pageKey, second.getSyncKey(), second.getSyncCreateTime());
        second.syncId = syncStroke.syncId;

        listener.addStrokeAndNotify(first, second);
    }

    @Override
    public void revert() {
        first.refreshUpdateTime();
        first.setSyncStatus(SyncStatus.DELETED);
        dao.update(first);

        second.refreshUpdateTime();
        second.setSyncStatus(SyncStatus.DELETED);
        dao.update(second);

        listener.removeStrokeAndNotify(first, second);
    }
}
