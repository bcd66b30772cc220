/*
 * Shows post categories as a horizontally scrolling row and keeps the selection in the shared
 * static AssetStore.categoryIndex. setPostCategoryList rebuilds one CategoryItem per category and
 * gives that list to AssetStore. Clicking an item writes its sequence into categoryIndex, repaints
 * the highlight through updateSelection, empties AssetStore.loadedAssets, reloads, and asks the
 * hosting StoreBaseActivity to fetch assets. After a rebuild the row scrolls so the selected item
 * comes into view.
 */
package tw.com.jaltetix.r00.storeassetract.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralrelix.domain.PostCategory;
import com.ralrelix.cipher.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import tw.com.jaltetix.storeassetract.AssetStore;
import tw.com.jaltetix.storeassetract.R;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

public class CategoryList extends RelativeLayout {

    /**
     * Outer scroller; only used to move the row to the selected item after a rebuild.
     */
    private HorizontalScrollView categoryScrollView;
    private List<PostCategory> postCategories;

    /**
     * Holds only CategoryItem children, because clearSelectionBackgrounds and updateSelection cast
     * every child to that type.
     */
    public LinearLayout categoryListLayout;

    public CategoryList(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(context, R.layout.category_list_layout, null);
        addView(view);
        categoryScrollView = (HorizontalScrollView) view.findViewById(R.id.categoryListSV);
        categoryListLayout = (LinearLayout) view.findViewById(R.id.categoryList);
    }


    /**
     * Rebuilds the row from categories. With null, the old children stay in place, but the
     * selection is still repainted and the scroll still runs.
     */
    public void setPostCategoryList(List<PostCategory> categories) {
        if (this.postCategories != null) {
            this.postCategories.clear();
        }

        this.postCategories = categories;
        if (this.postCategories != null) {
            if (categoryListLayout != null) {
                categoryListLayout.removeAllViews();
            }
            int size = postCategories.size();

            List<CategoryItem> categoryItems = new ArrayList<>();

            // Each item records its index so the click handler can compare it with
            // AssetStore.categoryIndex.
            for (int i = 0; i < size; i++) {
                PostCategory postCategory = postCategories.get(i);
                final CategoryItem item = new CategoryItem(getContext(), postCategory);
                item.setSequence(i);
                // The click handler casts getContext() to StoreBaseActivity, so this view must sit
                // inside that activity.
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the item that is already selected returns here, so it triggers
                        // no refetch.
                        if (AssetStore.categoryIndex == item.getSequence()) {
                            return;
                        }
                        AssetStore.categoryIndex = item.getSequence();
                        updateSelection();
                        // The old assets are dropped before the reload and the fetch, so results
                        // from the previous category are not mixed with the new ones.
                        AssetStore.loadedAssets.clear();
                        AssetStore.reloadAssets();
                        ((StoreBaseActivity) getContext()).fetchAssets(0, false);
                    }
                });
                categoryItems.add(item);
                categoryListLayout.addView(item);
            }
            // Hands the freshly built items to AssetStore as the current category snapshot.
            AssetStore.setSnapshotCategories(categoryItems);
        }
        updateSelection();

        // Runs 100 ms later on the view's queue rather than straight away. The offset is 111 dp
        // per index, so index 2 scrolls to dpToPx(111) * 2 pixels.
        categoryScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                categoryScrollView.scrollTo(ScreenUtils.dpToPx(111) * AssetStore.categoryIndex, 0);
            }
        }, 100);
    }

    /**
     * Sets every child back to the unselected background before one child is highlighted again.
     */
    private void clearSelectionBackgrounds() {
        int childSize = categoryListLayout.getChildCount();
        for (int i = 0; i < childSize; i++) {
            CategoryItem categoryItem = (CategoryItem) categoryListLayout.getChildAt(i);
            categoryItem.categoryItem.setBackgroundResource(R.drawable.unselected_category_bg);
        }
    }

    /**
     * When categoryIndex has no child, for example when it is past the end of the row, all items
     * are left unselected.
     */
    public void updateSelection() {
        clearSelectionBackgrounds();
        if (categoryListLayout.getChildAt(AssetStore.categoryIndex) == null) {
            return;
        }

        ((CategoryItem) categoryListLayout.getChildAt(AssetStore.categoryIndex)).updateBackground();
    }

    /**
     * Returns null when categoryIndex does not point at an existing child.
     */
    public CategoryItem getCurrentFocusCategoryItem() {
        return (CategoryItem) categoryListLayout.getChildAt(AssetStore.categoryIndex);
    }

    /**
     * Builds a standalone "all" item with a null query string and count "0". It is not added to
     * the row.
     */
    public CategoryItem getAllCategoryItem() {
        PostCategory allCategory = new PostCategory();
        allCategory.setName(getContext().getString(R.string.category_list_wording_all));
        allCategory.setQueryStr(null);
        allCategory.setCount("0");
        return new CategoryItem(getContext(), allCategory);
    }
}
