/*
 * Adds one stroke as an undoable step: apply gives it a random UUID, inserts it, copies the stored
 * syncId back from the row found by page key, sync key and create time, and adds it to the
 * PaintController; revert marks it DELETED and removes it.
 */
package com.ralrelix.assetreader.paint.command;

import com.ralrelix.assetreader.paint.PaintController;
import com.ralrelix.dao.sync.SyncRecordDao;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.drawing.Stroke;

import java.util.UUID;

public final class SingleAddCommand implements Command {

    private PaintController listener;
    private Stroke item;
    private boolean active;
    private SyncRecordDao dao;

    public SingleAddCommand(PaintController listener, Stroke item, boolean active) {
        this.listener = listener;
        this.item = item;
        // Passed unchanged to both addStroke and removeStroke, so both directions use the same
        // flag.
        this.active = active;
        this.dao = new SyncRecordDao();
    }

    @Override
    public void apply() {
        item.uuid = UUID.randomUUID().toString();
        item.newSData();
        dao.insert(item);
        // A null result from this lookup makes the next line throw before the controller sees the
        // stroke.
        Stroke syncStroke = dao.findByKeyAndTime(item.pageKey, item.getSyncKey(), item.getSyncCreateTime());
        item.syncId = syncStroke.syncId;
        listener.addStroke(item, active);
    }

    @Override
    public void revert() {
        item.refreshUpdateTime();
        item.setSyncStatus(SyncStatus.DELETED);
        dao.update(item);
        listener.removeStroke(item, active);
    }
}
