/*
 * Builds a row of main-category buttons from a CategoryVO list and keeps the selection in the
 * static AssetStore.categoryId. indexOfCategory maps that id to a button position. On large
 * screens each button gets a drawable; on other screens the selected button is shown by its text
 * colour. A click stores the new id, resets AssetStore.categoryIndex, drives the
 * NavigationToolBar, and then asks the hosting StoreBaseActivity to fetch categories or assets.
 * setNavigationToolBar must be called before any button is clicked.
 */
package tw.com.jaltetix.r00.storeassetract.category;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.cipher.ScreenUtils;
import com.ralrelix.vo.CategoryVO;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

import tw.com.jaltetix.storeassetract.AssetStore;
import tw.com.jaltetix.storeassetract.NavigationToolBar;
import tw.com.jaltetix.storeassetract.R;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;
import tw.com.jaltetix.r00.util.SettingUtils;

public class MainCategorySection extends RelativeLayout {

    private Context context;
    private NavigationToolBar navigationToolBar;
    /**
     * Starts as an empty list, so indexOfCategory returns 0 before any list has been set.
     */
    private List<CategoryVO> categoryVOs = new ArrayList<>();
    public LinearLayout mainCategoryLayout;
    int selectedButtonIndex = 0;
    /**
     * Decided once in the constructor. A LARGE or XLARGE screen-size class counts as large.
     */
    private boolean isLargeScreen = false;

    public MainCategorySection(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = inflate(context, R.layout.main_category_section_layout, null);
        addView(view);
        isLargeScreen = (this.context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public void setNavigationToolBar(NavigationToolBar navigationToolBar) {
        this.navigationToolBar = navigationToolBar;
    }

    /**
     * Looks up the row again on every call. If the row is missing, refreshSelection has nothing to
     * paint and the method returns. categories must be non-null, because its size is read.
     */
    public void setMainCategoryList(List<CategoryVO> categories) {
        this.categoryVOs = categories;


        mainCategoryLayout = (LinearLayout) findViewById(R.id.mainCategoryListLL);

        if (mainCategoryLayout == null) {
            refreshSelection();
            return;
        }
        mainCategoryLayout.removeAllViews();
        final int size = this.categoryVOs.size();
        this.selectedButtonIndex = 0;
        for (int i = 0; i < size; i++) {
            CategoryVO categoryVO = this.categoryVOs.get(i);
            LinearLayout.LayoutParams axisLayoutParams;
            Button b = new Button(getContext());
            axisLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dpToPx(50));

            b.setLayoutParams(axisLayoutParams);
            b.setPadding(ScreenUtils.dpToPx(10), 0, ScreenUtils.dpToPx(10), 0);
            b.setText(categoryVO.getName());
            b.setAllCaps(false);
            b.setGravity(Gravity.CENTER);
            b.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

            // Starting backgrounds go by position: 0 gets book, 1 gets magazine, and 2 or more get
            // video. refreshSelection at the end of the method then replaces them.
            if (isLargeScreen) {
                if (i == 0) {
                    b.setBackgroundResource(R.drawable.main_category_book_btn_on_press);
                } else if (i == 1) {
                    b.setBackgroundResource(R.drawable.main_category_magazine_btn_perss_state);
                } else {
                    b.setBackgroundResource(R.drawable.main_category_video_btn_press_state);
                }
            } else {
                b.setBackgroundColor(Color.TRANSPARENT);
            }

            b.setTextSize(22.0f);
            b.setOnClickListener(this.categoryClickListener);
            // The tag carries the category id, which the click listener reads back as a String.
            b.setTag(categoryVO.getId());
            b.setContentDescription(getContext().getString(R.string.store_main_category_btn_desc) + b.getText());
            mainCategoryLayout.addView(b);
        }
        refreshSelection();
    }

    /**
     * An id that is not in the list maps to index 0, so the first button is shown as selected.
     */
    public void refreshSelection() {
        int selectedIndex = indexOfCategory(AssetStore.categoryId);
        if (mainCategoryLayout == null) {
            return;
        }
        int count = mainCategoryLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            Button b = (Button) mainCategoryLayout.getChildAt(i);
            applyButtonStyle(b, selectedIndex, i);
        }
    }

    /**
     * Returns the button at the selected index. It returns null when the row is missing or has
     * fewer children than that index.
     */
    public Button getMainCategoryBtn() {
        int selectedIndex = indexOfCategory(AssetStore.categoryId);
        if (mainCategoryLayout == null) {
            return null;
        }
        int count = mainCategoryLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == selectedIndex) {
                return (Button) mainCategoryLayout.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * On large screens the drawable family comes from the selected category's index, not from i,
     * so every button uses the same family. For example, when the selected id sits at index 1,
     * that button gets magazine on_press and the others get magazine press_state. On other screens
     * only the text colour changes.
     */
    private void applyButtonStyle(Button button, int selectedIndex, int i) {
        int currentIndex = indexOfCategory(AssetStore.categoryId);

        if (this.isLargeScreen) {
            if (i == selectedIndex) {
                button.setBackgroundResource(
                        (currentIndex == 0) ? R.drawable.main_category_book_btn_on_press :
                                (currentIndex == 1) ? R.drawable.main_category_magazine_btn_on_press :
                                        R.drawable.main_category_video_btn_on_press
                );
            } else {
                button.setBackgroundResource(
                        (currentIndex == 0) ? R.drawable.main_category_book_btn_press_state :
                                (currentIndex == 1) ? R.drawable.main_category_magazine_btn_perss_state :
                                        R.drawable.main_category_video_btn_press_state
                );
            }
        } else {
            if (i == selectedIndex) {
                button.setTextColor(ContextCompat.getColor(context, R.color.aqua_marine));
            } else {
                button.setTextColor(Color.WHITE);
            }
            button.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Clicking the category that is already selected does nothing. A new id also resets
     * categoryIndex to 0, so the post-category row starts again at its first item.
     */
    private View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String newCategory = (String) v.getTag();

            if (newCategory.equals(AssetStore.categoryId)) {
                return;
            }
            AssetStore.categoryId = newCategory;
            AssetStore.categoryIndex = 0;

            // All buttons are disabled while the toolbar refresh calls below run, and are enabled
            // again after them.
            int child = mainCategoryLayout.getChildCount();
            for (int i = 0; i < child; i++) {
                View v2 = mainCategoryLayout.getChildAt(i);
                if (v2 instanceof Button) {
                    v2.setEnabled(false);
                }
            }

            navigationToolBar.resetButtonColors();
            navigationToolBar.updateBanner();
            navigationToolBar.applyTheme();
            navigationToolBar.refreshPostCategories();
            navigationToolBar.resetCollapse();

            int childSize = mainCategoryLayout.getChildCount();
            for (int i = 0; i < childSize; i++) {
                View v2 = mainCategoryLayout.getChildAt(i);
                if (v2 instanceof Button) {
                    v2.setEnabled(true);
                }
            }

            // Reads a saved setting whose key is produced by c_2. A non-empty value makes the
            // click call fetchCategories instead of fetchAssets.
            int seed = c_2.a();
            String savedValue = SettingUtils.getValue(context,
                    c_2.a(seed * 4 % seed == 0 ? "?0/ 7+>"
                            : c_2.a(" #z,p(}y/ua0ecne52;chimnd<rqrywqs\u007fr//-.", 70), -12));
            // The override query is cleared on every category change, before either fetch starts.
            AssetStore.overrideQueryStr = null;
            // Builds a fixed category id through c_2. A case-insensitive match with the new id
            // shows the activity's filter, and any other id hides it.
            int toolbarSeed = c_2.a();
            String toolbarCategoryId = c_2.a(toolbarSeed * 5 % toolbarSeed != 0
                    ? FirebaseInstanceId$1.subSequence(61, "{z(rw{wth#wp-g\u007fxz,bi4aeyffai<?nnl?i#") : "gihc", 5);
            if (toolbarCategoryId.equalsIgnoreCase(newCategory)) {
                ((StoreBaseActivity) context).setFilterVisibility(View.VISIBLE);
            } else {
                ((StoreBaseActivity) context).setFilterVisibility(View.GONE);
            }

            if (savedValue != null && savedValue.length() != 0) {
                ((StoreBaseActivity) context).fetchCategories();
            } else {
                ((StoreBaseActivity) context).fetchAssets(0, false);
            }
        }
    };


    /**
     * Returns the first position whose id equals category, or 0 when there is none. With ids "a",
     * "b", "c", the value "c" gives 2 and "x" gives 0. category must be non-null, because equals
     * is called on it.
     */
    private int indexOfCategory(String category) {
        int result = 0;
        int size = this.categoryVOs.size();

        for (int i = 0; i < size; i++) {
            if (category.equals(this.categoryVOs.get(i).getId())) {
                result = i;
                break;
            }
        }

        return result;

    }
}
