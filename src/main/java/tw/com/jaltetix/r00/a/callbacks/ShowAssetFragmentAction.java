package tw.com.jaltetix.r00.a.callbacks;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.r00.task.AssetActions;
import tw.com.jaltetix.storeassetract.AssetStore;
import tw.com.jaltetix.storeassetract.Callback;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

/** The book asked for from another page was loaded: it becomes the current book and its page opens. */
public final class ShowAssetFragmentAction implements Callback {
    private final AssetActions actions;
    private final WeakReference<StoreBaseActivity> activityRef;

    public ShowAssetFragmentAction(AssetActions actions, StoreBaseActivity activity) {
        this.actions = actions;
        this.activityRef = new WeakReference<StoreBaseActivity>(activity);
    }

    @Override
    public final void execute() {
        StoreBaseActivity activity = activityRef.get();
        if (activity != null && activity.isActive() && actions.meta != null) {
            activity.selectedMeta = actions.meta;
            AssetStore.setAssetMeta(actions.meta);
            activity.vendorMenu.bind(actions.meta);
        }
    }
}
