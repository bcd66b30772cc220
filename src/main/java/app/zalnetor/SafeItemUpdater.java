/*
 * Refreshes one item of an ZalneTorBase's adapter from a Runnable, so the refresh can be
 * posted to run later on another thread's queue. All three kinds do the same work.
 */
package app.zalnetor;

public final class SafeItemUpdater implements Runnable {
    public final ZalneTorBase activity;
    /**
     * Adapter position, read only when run executes, so it refers to the list as it is at that
     * moment.
     */
    public final int position;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                int i = this.position;
                ZalneTorBase zalneTorActivity = this.activity;
                // notifyItemChanged can throw IllegalStateException. It is caught and printed, so a
                // failed refresh of one position does not escape the posted Runnable.
                try {
                    zalneTorActivity.boxAdapter.notifyItemChanged(i);
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    zalneTorActivity.boxAdapter.getItem(i).getTitle();
                    return;
                }
            }
            case 1: {
                int i = this.position;
                ZalneTorBase zalneTorActivity = this.activity;
                try {
                    zalneTorActivity.boxAdapter.notifyItemChanged(i);
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    zalneTorActivity.boxAdapter.getItem(i).getTitle();
                    return;
                }
            }
            default: {
                int i = this.position;
                ZalneTorBase zalneTorActivity = this.activity;
                try {
                    zalneTorActivity.boxAdapter.notifyItemChanged(i);
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    zalneTorActivity.boxAdapter.getItem(i).getTitle();
                    return;
                }
            }
        }
    }

    /**
     * The kind value does not change behaviour, since every branch of run is identical.
     */
    public SafeItemUpdater(ZalneTorBase activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }
}
