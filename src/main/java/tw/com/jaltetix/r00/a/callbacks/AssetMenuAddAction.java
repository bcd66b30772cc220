package tw.com.jaltetix.r00.a.callbacks;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.r00.task.AssetFetchTask;
import tw.com.jaltetix.storeassetract.Callback;
import tw.com.jaltetix.storeassetract.RelativeAssetSlideMenu;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

/** A related book was loaded: its page fills the slide menu opened on top of the book menu. */
public final class AssetMenuAddAction implements Callback {
    private final AssetFetchTask task;
    private final WeakReference<RelativeAssetSlideMenu> menuRef;

    public AssetMenuAddAction(AssetFetchTask task, RelativeAssetSlideMenu menu) {
        this.task = task;
        this.menuRef = new WeakReference<RelativeAssetSlideMenu>(menu);
    }

    @Override
    public final void execute() {
        RelativeAssetSlideMenu menu = menuRef.get();
        if (menu != null) {
            ((StoreBaseActivity) menu.getContext()).hideMenuProgress();
            if (task.meta != null && menu.assetMenuManager != null) {
                menu.assetMenuManager.bind(task.meta);
            }
        }
    }
}
