package tw.com.jaltetix.r00.task.callbacks;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.r00.task.CategoryFetchTask;
import tw.com.jaltetix.storeassetract.Callback;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

/** Hands the fetched categories to the store screen, if it is still there. */
public final class CategoryFetchCallback implements Callback {
    private final CategoryFetchTask task;
    private final WeakReference<StoreBaseActivity> activityRef;

    public CategoryFetchCallback(CategoryFetchTask task, StoreBaseActivity activity) {
        this.task = task;
        this.activityRef = new WeakReference<StoreBaseActivity>(activity);
    }

    @Override
    public final void execute() {
        StoreBaseActivity activity = activityRef.get();
        if (activity != null) {
            activity.onCategoriesLoaded(task.categories);
        }
    }
}
