/*
 * The app's own helper (not part of androidx). Kind 22 reads the certificate pins: C() opens the
 * pin table (kept in b), B(type) gives the newest pin-list version, z(version, type) its hosts.
 * Kind 12 listens for the page reader's reading-data sync (the reader is kept in b).
 */
package androidx.appcompat.widget;

import com.jaltetix.cert.manager.HostData;
import com.jaltetix.cert.manager.storage.DatabaseHelper;

import java.util.ArrayList;

public final class k_2 implements app.download.ResumeCallback {
    public final int kind;
    public final boolean flag;
    public Object b;

    public k_2(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /** Kind 12: listener of the page reader (kept in b) for its reading-data sync. */
    public k_2(Object target, int kind) {
        this.kind = kind;
        this.flag = false;
        this.b = target;
    }

    /**
     * Kind 12: the reading-data sync of the page reader has finished: its pages reload their ink
     * notes (they may have changed) and the sync button shows success.
     */
    @Override
    public void onFinished() {
        if (kind == 12 && b instanceof com.ralrelix.assetreader.ReaderActivity) {
            com.ralrelix.assetreader.ReaderActivity reader = (com.ralrelix.assetreader.ReaderActivity) b;
            com.ralrelix.assetreader.ReaderActivity.refreshPenControllers(reader);
            reader.updateSyncIcon(1);
        }
    }

    public void C() {
        if (kind == 22 && b == null) {
            b = new DatabaseHelper();
        }
    }

    public String B(String type) {
        return ((DatabaseHelper) b).getValue(type);
    }

    public ArrayList<HostData> z(String version, String type) {
        return new ArrayList<>(((DatabaseHelper) b).getHostDataList(version, type));
    }
}
