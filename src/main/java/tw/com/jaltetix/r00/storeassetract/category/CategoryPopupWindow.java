/*
 * Shows a popup that lists the children of the current category level from
 * AssetStore.categoryStack, marks a remembered choice, and lets the user pick a category or step
 * back. The constructor picks currentNode, falling back one level when the top has no children.
 * populateList then builds one row per child after restoreSelection matches saved CategoryKey
 * entries. A row click starts an AssetListFetchTask for that category, records the choice in
 * AssetStore and dismisses the popup. The back button pops the stack, rebuilds the list one level
 * up and resizes the window. All state is shared through AssetStore's static fields, and the stack
 * must hold at least one level before construction.
 */
package tw.com.jaltetix.r00.storeassetract.category;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralrelix.cipher.ScreenUtils;
import com.ralrelix.domain.PostCategory;

import java.util.List;

import tw.com.jaltetix.r00.task.AssetListFetchTask;
import tw.com.jaltetix.r00.a.callbacks.CategoryListCallback;
import tw.com.jaltetix.r00.util.PrefsHelper;
import tw.com.jaltetix.storeassetract.AssetStore;
import tw.com.jaltetix.storeassetract.R;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

public final class CategoryPopupWindow extends PopupWindow {
    private View contentView;
    private TextView parentNameView;
    private Context context;
    public StoreBaseActivity owner;
    /**
     * Index into currentNode.children of the row that shows the check mark; -1 means none.
     */
    int selectedIndex = -1;
    private Button backButton;
    ScrollView scrollView;
    /**
     * The level whose children are listed. It can be the entry just under the stack's top when the
     * top has no children.
     */
    private CategoryFilter currentNode;

    public CategoryPopupWindow(final Context context) {
        this.context = context;
        contentView = View.inflate(context, R.layout.subcategory_list_layout_v2, null);
        setContentView(contentView);

        parentNameView = (TextView)contentView.findViewById(R.id.parentCategoryName);
        scrollView = (ScrollView) contentView.findViewById(R.id.subCategoryListSV);

        // Fall back to the parent level when the last level has no children
        currentNode = AssetStore.categoryStack.get(AssetStore.categoryStack.size() - 1);
        if ((currentNode.children == null || currentNode.children.size() == 0) && AssetStore.categoryStack.size() >= 2)
            currentNode = AssetStore.categoryStack.get(AssetStore.categoryStack.size() - 2);

        updateTitle();

        // Back button
        backButton = (Button)contentView.findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Leave from one level category to its parent
                int parentIndex = AssetStore.categoryStack.indexOf(currentNode) - 1;
                if (parentIndex >= 0) {
                    currentNode = AssetStore.categoryStack.get(parentIndex);
                }
                selectedIndex = -1;

                // Pops the top entry even when currentNode was the fallback level under it.
                // resetPending is set so a later popup built with selection on can re-mark
                // lastPosition.
                AssetStore.categoryStack.remove(AssetStore.categoryStack.size() - 1);
                updateTitle();
                AssetStore.resetPending = true;

                populateList(currentNode.children, false);
                AssetStore.removeSelection(currentNode);
                updateBackVisibility();

                // Resize to fit the items, capped at 450dp
                int listHeight = ScreenUtils.dpToPx(51) * (countSubCategories() + 1)
                        + ScreenUtils.dpToPx(1) * countSubCategories();
                int maxHeight = ScreenUtils.dpToPx(450);
                // With 7 subcategories this asks for 51×8 + 7 = 415dp worth of pixels, which is
                // under the cap. With 8 it would be 467dp, so 450dp is used.
                update(getWidth(), listHeight >= maxHeight ? maxHeight : listHeight);
            }
        });
        updateBackVisibility();

        // The first build passes selection true, so a remembered lastPosition can be marked while
        // resetPending is set.
        populateList(currentNode.children, true);
    }

    /**
     * Back is shown only when currentNode has a parent entry on the stack.
     */
    private void updateBackVisibility() {
        backButton.setVisibility(AssetStore.categoryStack.indexOf(currentNode) > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateTitle() {
        parentNameView.setText(currentNode.postCategory.getName());
    }

    /**
     * Rebuilds the scroll content from scratch: one inflated row per category, divider views
     * between rows, and a check mark on the row at selectedIndex. The layout listener removes
     * itself on its first call and does nothing else.
     */
    private void populateList(List<PostCategory> postCategories, boolean selection) {
        scrollView.removeAllViews();
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View v,
                                             int left,
                                             int top,
                                             int right,
                                             int bottom,
                                             int oldLeft,
                                             int oldTop,
                                             int oldRight,
                                             int oldBottom) {
                v.removeOnLayoutChangeListener(this);
            }
        });

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final int menuCount = postCategories.size();
        // Runs before the loop, so a saved selection for this level sets selectedIndex first; the
        // lastPosition check below can still override it.
        restoreSelection();
        TextView selectionView2 = null;

        for (int i = 0; i < menuCount; i++) {
            final PostCategory pc = postCategories.get(i);
            if (selection && AssetStore.lastPosition == i && AssetStore.resetPending) {
                selectedIndex = i;
            }

            View itemLayout = View.inflate(context, R.layout.subcategory_item_layout_v2, null);
            TextView titleTV = itemLayout.findViewById(R.id.title);
            // When the loop ends this holds the last row's title, which is used below only to
            // measure a distance.
            selectionView2 = titleTV;
            titleTV.setText(pc.getName());
            ImageView selectionView = (ImageView)itemLayout.findViewById(R.id.selectIB);
            String selectionStr = pc.getName();

            // Matches by name against currentNode.children, so duplicate names would mark every
            // such row. With no selection, the icon keeps the layout's own visibility.
            if (selectionView != null && selectedIndex != -1) {
                String tmpCategoryString = currentNode.children.get(selectedIndex).getName();
                if (selectionStr.equals(tmpCategoryString)) {
                    selectionView.setVisibility(View.VISIBLE);
                } else {
                    selectionView.setVisibility(View.GONE);
                }
            }
            // The tag carries the row index into the click handler, which stores it with the
            // selection.
            itemLayout.setTag(i);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {

                    // Wraps the chosen category in a CategoryItem so CategoryListCallback receives
                    // it. The fetch uses the category's query string, the sort saved under
                    // owner.searchPrefKey, and owner's current search text held in orientationStr.
                    CategoryItem ci = new CategoryItem(context, pc);
                    owner.showProgress();
                    String orientationStr = owner.currentSearchText();
                    String sort = PrefsHelper.get(owner, owner.searchPrefKey);

                    String overrideQueryStr = ci.getPostCategory().getQueryStr();
                    AssetStore.overrideQueryStr = overrideQueryStr;
                    AssetListFetchTask fetchTask = new AssetListFetchTask(StoreBaseActivity.currentBook(), 0, AssetStore.categoryId, ci.getPostCategory().getQueryStr(), sort, orientationStr);
                    fetchTask.setCallback(new CategoryListCallback(fetchTask, owner, ci, false));
                    fetchTask.execute();

                    // The selection is recorded after the task starts. Clearing resetPending keeps
                    // lastPosition from re-marking a row in the next popup.
                    AssetStore.recordSelection(currentNode, pc.getName(), (Integer) v.getTag());
                    AssetStore.resetPending = false;
                    dismiss();
                }
            });
            layout.addView(itemLayout);

            // Dividers go between rows only, so n rows get n - 1 lines.
            if (i != menuCount - 1) layout.addView(View.inflate(context, R.layout.subcategory_line, null));
        }
        scrollView.addView(layout);
        // The scroll is posted so the rows have been laid out and getBottom returns a measured
        // value.
        if (selectionView2 != null && scrollView != null && selectedIndex != -1) {
            final TextView finalSelectionView = selectionView2;
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    int distance = finalSelectionView.getBottom();
                    // Scrolls by the last title's bottom times one less than the index. For
                    // example, a 60px bottom with selectedIndex 4 scrolls to 180.
                    scrollView.scrollTo(0, distance * (selectedIndex - 1));
                }
            });
        }
    }

    /**
     * Counts rows for the level the popup would show, using the same fallback to the parent as the
     * constructor; an empty stack gives 0.
     */
    public static int countSubCategories() {
        if (AssetStore.categoryStack.size() == 0) {
            return 0;
        }

        CategoryFilter currentFilter = AssetStore.categoryStack.get(AssetStore.categoryStack.size() - 1);
        if (currentFilter.children == null || currentFilter.children.size() == 0) {
            // No children, fallback to parent
            return AssetStore.categoryStack.get(AssetStore.categoryStack.size() - 2).children.size();
        }
        return currentFilter.children.size();
    }

    /**
     * Scans every saved CategoryKey. An entry applies when its level equals currentNode's stack
     * index minus one, its index lies inside the child list, and its label equals that child's
     * name. A later match overrides an earlier one, and each match also updates
     * AssetStore.lastPosition. For example, with currentNode at stack index 2, an entry (1,
     * "Fiction", 3) matches only if there are at least four children and the fourth is named
     * Fiction.
     */
    private void restoreSelection() {
        int menuCount = currentNode.children.size();
        if (AssetStore.categorySelections != null && AssetStore.categorySelections.size() != 0) {
            int currentLevel = AssetStore.categoryStack.indexOf(currentNode) - 1;
            for (int i = 0; i < AssetStore.categorySelections.size(); i++) {
                int index = AssetStore.categorySelections.get(i).count;
                if (AssetStore.categorySelections.get(i).categoryId == currentLevel && index < menuCount &&
                        AssetStore.categorySelections.get(i).label.equals(currentNode.children.get(index).getName())) {
                    selectedIndex = index;
                    AssetStore.lastPosition = index;
                }
            }
        }
    }
}
