/*
 * Passes an EntranceDataObj's vendor to the activity held by the bridge. Mode 0 updates the shelf
 * selection and any other mode opens the asset info.
 */
package app.resource;

import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.personal.data.EntranceDataObj;

import java.lang.ref.WeakReference;

public final class WebEntranceTask implements Runnable {
    public final int mode;

    public final DrawerHolder bridge;
    public final EntranceDataObj content;

    public WebEntranceTask(DrawerHolder bridge, EntranceDataObj content, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.content = content;
    }

    @Override public final void run() {
        switch (this.mode) {
            case 0:
                ((PelteToActivity) ((WeakReference) bridge.activityRef).get()).updateShelfSelection(this.content.getVendor());
                break;
            default:
                ((PelteToActivity) ((WeakReference) bridge.activityRef).get()).openAssetInfo(this.content.getVendor());
                break;
        }
    }
}
