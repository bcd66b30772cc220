/*
 * Base RecyclerView adapter for store item lists. It holds the asset list, the header and footer
 * counts, the listeners and the display flags that subclasses read when they create and bind rows;
 * its own onCreateViewHolder returns null and onBindViewHolder does nothing. Adapter positions are
 * shifted by headerCount to index the asset list. appendAssets never grows the list past maxCount,
 * so maxCount must be set before appending. The sort control opens a CategoryPopupWindow that
 * drops down from anchorView and is owned by the hosting StoreBaseActivity.
 */
package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.cipher.ScreenUtils;
import com.ralrelix.domain.Asset;
import tw.com.jaltetix.r00.storeassetract.category.CategoryFilter;
import tw.com.jaltetix.r00.storeassetract.category.CategoryPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class AssetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected CategoryFilter categoryFilter = null;
    protected int mode = 0;
    protected Context context = null;
    protected LayoutInflater inflater;

    protected List<Asset> assets;
    protected int maxCount;

    protected int headerHeight;
    protected int headerCount;
    protected int footerCount;
    protected int position = 0;

    protected boolean editable = false;
    protected boolean selectable = false;
    protected boolean showHeader = false;

    protected View.OnClickListener headerListener;
    protected View.OnClickListener footerListener;
    protected CompoundButton.OnCheckedChangeListener checkedListener;
    protected TextView anchorView;
    protected View.OnClickListener sortClickListener = new View.OnClickListener() {
        public final void onClick(View v) {
            // The popup is offered only when the store has categories; with an empty array a click
            // does nothing.
            if (AssetStore.categories.length != 0) {
                AssetListAdapter.this.showSortPopup();
            }
        }
    };

    public AssetListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.position = 0;
        // headerHeight, like the two section heights below, is converted from dp once when the
        // adapter is built.
        this.headerHeight = ScreenUtils.dpToPx(60);
    }

    public final void setOnHeaderClickListener(View.OnClickListener listener) {
        this.headerListener = listener;
    }

    public final void setOnFooterClickListener(View.OnClickListener listener) {
        this.footerListener = listener;
    }

    public final void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    public final void setAssets(List<Asset> list) {
        // A null argument becomes an empty list, so after this call assets is not null and
        // getItemCount counts only the header rows.
        if (list == null) {
            list = new ArrayList();
        }

        if (this.assets == null) {
            this.assets = new ArrayList();
        }

        // The previous list is cleared before the reference is swapped, so any caller still
        // holding that list object sees it emptied.
        this.assets.clear();
        this.assets = list;
    }

    public final void appendAssets(List<Asset> list) {
        // Nothing is appended until setAssets has created the list, and a null argument is
        // ignored.
        if (list != null && this.assets != null) {
            int add = 0;
            if (list != null) {
                add = list.size();
            }

            int size = this.assets.size();

            for(int i = 0; i < add; ++i) {
                int remains = this.assets.size();
                Asset book = list.get(i);
                // An item is added only while the list holds fewer than maxCount items. With
                // maxCount 20 and 18 assets, 2 items of a 5-item page are added and the rest are
                // dropped. With maxCount left at 0, nothing is added.
                if (remains > this.maxCount - 1) {
                    break;
                }

                this.assets.add(book);
            }

            // The notified range starts at the size before appending and spans the length of the
            // incoming list.
            this.notifyItemRangeChanged(size, add);
        }
    }

    public final void setMaxCount(int count) {
        this.maxCount = count;
    }

    public final void setEditable(boolean edit) {
        this.selectable = edit;
    }

    public final void setShowHeader(boolean show) {
        this.showHeader = show;
    }

    public final void setCategoryFilter(CategoryFilter filter) {
        this.categoryFilter = filter;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    protected final void showSortPopup() {
        int width = ScreenUtils.dpToPx(300);
        CategoryPopupWindow popup = new CategoryPopupWindow(this.context);
        // The adapter's context must be a StoreBaseActivity; any other context makes this cast
        // throw ClassCastException.
        popup.owner = (StoreBaseActivity)this.context;
        popup.setBackgroundDrawable(new ColorDrawable(-1));
        popup.setWidth(width);
        // one 51dp row per category plus one extra row, with 1dp dividers, capped at 450dp
        int height = ScreenUtils.dpToPx(51) * (CategoryPopupWindow.countSubCategories() + 1)
                + ScreenUtils.dpToPx(1) * CategoryPopupWindow.countSubCategories();
        int maxHeight = ScreenUtils.dpToPx(450);
        // With 3 subcategories this gives 4 rows of 51dp plus 3dp of dividers, 207dp. From 8
        // subcategories on (9×51 + 8 = 467dp) the 450dp cap applies.
        if (height >= maxHeight) {
            height = maxHeight;
        }

        popup.setHeight(height);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // Popup elevation is available only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            popup.setElevation(5.0F);
        }

        // The popup drops down below anchorView. This class never assigns anchorView, so
        // subclasses set it.
        popup.showAsDropDown(this.anchorView);
    }

    public final Asset getAsset(int position) {
        // An adapter position maps to list index position − headerCount + 1. With headerCount 1,
        // position 3 reads assets.get(3). The result is null only when no list has been set.
        return (this.assets != null) ? this.assets.get(position - (this.headerCount - 1)) : null;
    }

    protected String getCoverUrlAt(int position) {
        // Uses the same index mapping as getAsset, but yields an empty string when no list has
        // been set.
        return (this.assets != null) ? this.assets.get(position - (this.headerCount - 1)).getCoverUrl() : "";
    }

    public int getItemCount() {
        // Header rows are added on top of the assets; footerCount is not part of the total.
        return ((this.assets != null) ? this.assets.size() : 0) + this.headerCount;
    }

    public final int getHeaderCount() {
        return this.headerCount;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }


    /** Height of the category section when it shows no category bar (a plain gap above the items). */
    protected int defaultHeaderHeight = ScreenUtils.dpToPx(10);
    protected int sectionHeight = ScreenUtils.dpToPx(10);
}
