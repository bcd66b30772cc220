/*
 * Buttons of the tutorial dialog. Kind 0 is skip and kind 2 close: both end the tutorial.
 * Kind 1 is next: it turns to the next page, and on the last page it ends the tutorial.
 */
package app.zalnetor;

import android.view.View;

public final class TutorialClickListener implements View.OnClickListener {
    public final TutorialDialogFragment owner;
    public final int kind;

    public TutorialClickListener(TutorialDialogFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.kind == 1 && this.owner.currentPage < this.owner.pages.size() - 1) {
            this.owner.viewPager.setCurrentItem(this.owner.currentPage + 1);
            return;
        }
        this.owner.dismiss();
    }
}
