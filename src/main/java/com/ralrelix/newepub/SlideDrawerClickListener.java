package com.ralrelix.newepub;

import java.lang.ref.WeakReference;

/**
 * The reader handle given to the side drawers (menu, search): it holds the reader activity weakly,
 * so an item chosen in a drawer can reach the reader while it is still alive.
 */
public final class SlideDrawerClickListener implements ReaderHandle {
    public final WeakReference<NewEpubActivity> activityRef;

    public SlideDrawerClickListener(NewEpubActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }
}
