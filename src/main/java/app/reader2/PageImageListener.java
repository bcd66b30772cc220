/*
 * Puts a finished spread bitmap into its view when a `PageBitmapTask` ends.
 */
package app.reader2;

import java.lang.ref.WeakReference;

import app.asset.task.TaskListener;

public final class PageImageListener implements TaskListener {
    // Which caller created this listener; both kinds behave the same
    public final int kind;
    public final PageBitmapTask task;
    /**
     * A weak reference, so a view removed from the pager can still be collected while its task
     * runs. The view is then skipped.
     */
    public final WeakReference viewRef;

    public PageImageListener(PageBitmapTask task, SpreadPageView view, int kind) {
        this.kind = kind;
        this.task = task;
        this.viewRef = new WeakReference<>(view);
    }

    @Override
    public final void onTaskFinished() {
        // The view keeps its old image when the task built no bitmap.
        Object view = this.viewRef.get();
        if (view != null && this.task.spreadBitmap != null) {
            ((PageImageView) view).setImageBitmap(this.task.spreadBitmap);
            if (this.task.ready) {
                ((PageImageView) view).setSetBigPage(true);
            }
        }
    }
}
