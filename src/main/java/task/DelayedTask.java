package task;

import com.ralrelix.newepub.NewPagenationWebView;

/**
 * Work posted with a delay, chosen by kind. 4: start paginating the book in the pagination web
 * view, beginning at spine item value and working outwards from it.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int value;
    public final int kind;

    public DelayedTask(Object target, int value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                NewPagenationWebView view = (NewPagenationWebView) this.target;
                view.baseNode = this.value;
                view.nodeOffset = 0;
                view.isFirstPass = true;
                view.isRunning = true;
                view.paginateNextNode();
                return;
            }
            default:
                throw new IllegalStateException("DelayedTask kind " + this.kind);
        }
    }
}
