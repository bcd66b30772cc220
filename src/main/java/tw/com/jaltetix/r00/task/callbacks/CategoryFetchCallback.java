package tw.com.jaltetix.r00.task.callbacks;

import tw.com.jaltetix.r00.a.callbacks.AssetListCallback;
import tw.com.jaltetix.r00.task.CategoryFetchTask;
import tw.com.jaltetix.storeassetract.Callback;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

/**
 * The store screen's name for the callback of the category request: hands on to AssetListCallback, which
 * gives the fetched categories to the screen (if it is still there).
 */
public final class CategoryFetchCallback implements Callback {
    private final AssetListCallback callback;

    public CategoryFetchCallback(CategoryFetchTask task, StoreBaseActivity activity) {
        this.callback = new AssetListCallback(task, activity);
    }

    @Override
    public final void execute() {
        callback.execute();
    }
}
