/*
 * Soft-deletes one existing stroke as an undoable step: apply marks it DELETED and removes it from
 * the PaintController, revert marks it ACTIVE and adds it back, passing the same active flag both
 * ways. Each direction refreshes the update time before the record is updated.
 */
package com.ralrelix.assetreader.paint.command;

import com.ralrelix.assetreader.paint.PaintController;
import com.ralrelix.dao.sync.SyncRecordDao;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.drawing.Stroke;

public final class SingleToggleCommand implements Command {
    private PaintController listener;
    private Stroke item;
    private SyncRecordDao dao;
    private final boolean active;

    public SingleToggleCommand(PaintController listener, Stroke item, boolean active) {
        this.listener = listener;
        this.item = item;
        this.dao = new SyncRecordDao();
        this.active = active;
    }

    @Override
    public void apply() {
        item.refreshUpdateTime();
        item.setSyncStatus(SyncStatus.DELETED);
        dao.update(item);
        listener.removeStroke(item, active);
    }

    @Override
    public void revert() {
        item.refreshUpdateTime();
        item.setSyncStatus(SyncStatus.ACTIVE);
        dao.update(item);
        listener.addStroke(item, active);
    }
}
