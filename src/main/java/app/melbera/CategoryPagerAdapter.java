/*
 * Supplies the pages of the category pager, one per entry of tabTitles, which must be set before
 * the pager asks for its item count. createFragment matches a page's title against the seven title
 * fields. It returns the custom category page for the custom title, or an AssetCategoryFragment
 * for the box focus type with category type 1 pre-sort, 2 series, 3 library, 4 author, 5 publisher
 * or 6 magazine.
 */
package app.melbera;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class CategoryPagerAdapter extends FragmentStateAdapter {
    public String preSortTitle;
    public String customTitle;
    public String seriesTitle;
    public String libraryTitle;
    public String authorTitle;
    public String publisherTitle;
    public String magazineTitle;
    public String[] tabTitles;
    public int boxFocusType;

    public CategoryPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        return this.tabTitles.length;
    }

    @Override
    public final Fragment createFragment(int position) {
        String title = this.tabTitles[position];
        if (title.equals(this.preSortTitle)) {
            return AssetCategoryFragment.newInstance(this.boxFocusType, 1);
        } else if (title.equals(this.customTitle)) {
            return new CategoryDialogFragment();
        } else {
            if (title.equals(this.seriesTitle)) {
                return AssetCategoryFragment.newInstance(this.boxFocusType, 2);
            } else if (title.equals(this.libraryTitle)) {
                return AssetCategoryFragment.newInstance(this.boxFocusType, 3);
            } else if (title.equals(this.authorTitle)) {
                return AssetCategoryFragment.newInstance(this.boxFocusType, 4);
            } else if (title.equals(this.publisherTitle)) {
                return AssetCategoryFragment.newInstance(this.boxFocusType, 5);
            } else {
                // A title that matches none of the fields falls back to type 1; since titles are
                // compared by value, equal title strings resolve to the first branch that matches.
                return title.equals(this.magazineTitle) ? AssetCategoryFragment.newInstance(this.boxFocusType, 6) : AssetCategoryFragment.newInstance(this.boxFocusType, 1);
            }
        }
    }
}
