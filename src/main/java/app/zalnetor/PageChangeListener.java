/*
 * Pager callback for the tutorial dialog that records the shown page in the owning fragment and
 * updates its next and skip buttons.
 */
package app.zalnetor;

import androidx.viewpager2.widget.ViewPager2;

import jaltetix.com.einkbox.R;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final TutorialDialogFragment owner;
    public final int threshold;

    public PageChangeListener(TutorialDialogFragment tutorialDialogFragment, int threshold) {
        this.owner = tutorialDialogFragment;
        this.threshold = threshold;
    }

    // updates the buttons for the given page
    @Override
    public final void onPageSelected(int position) {
        TutorialDialogFragment tutorialDialogFragment = this.owner;
        tutorialDialogFragment.currentPage = position;
        // Every page but the last shows next; e.g. with 6 pages, positions 0 to 4 show next and
        // position 5 shows finish.
        if (position < tutorialDialogFragment.pages.size() - 1) {
            tutorialDialogFragment.nextButton.setText(R.string.next_page);
        } else {
            tutorialDialogFragment.nextButton.setText(R.string.finish);
        }
        // Skip stays invisible (4) unless both page sets are shown and the position has reached
        // threshold; otherwise it is visible (0).
        if (tutorialDialogFragment.pageSet != -1 || position < threshold) {
            tutorialDialogFragment.skipButton.setVisibility(4);
        } else {
            tutorialDialogFragment.skipButton.setVisibility(0);
        }
    }
}
