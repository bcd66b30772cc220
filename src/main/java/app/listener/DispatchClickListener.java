/*
 * Click listener handed out by several screens; kind says which one.
 * Kind 3: a tab of the shelf's local search results (SearchQueryListener). The tab's tag is its
 * index: it becomes the selected tab, is highlighted, and the indicator slides under it.
 */
package app.listener;

import android.view.View;

import app.zalnetor.SearchQueryListener;

public final class DispatchClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DispatchClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3: {
                SearchQueryListener search = (SearchQueryListener) this.owner;
                int index = ((Integer) view.getTag()).intValue();
                search.selectedTab = index;
                search.highlightTab(index);
                search.moveIndicator(index);
                return;
            }
            default:
                throw new IllegalStateException("DispatchClickListener kind " + this.kind + " has no action");
        }
    }
}
