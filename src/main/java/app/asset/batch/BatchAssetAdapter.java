/*
 * Backs a checkbox list for batch selection of assets from three categories (buy, lend and hi),
 * each held as a key list and a parallel item list. When selectedType is 0, the rows mix section
 * headers with the items of all three categories in that order. The headers' adapter positions are
 * the keys of sectionHeaders, and cumulativeCount over sectionSizes maps each item row to its
 * category and index. Other types show one category with no mapping. The owner fills sectionSizes,
 * sectionHeaders and itemCount, and calls setSelectedKeys and sets the three click listeners
 * before rows are bound.
 */
package app.asset.batch;

import app.zalnetor.ZalneTorBase;
import app.zalnetor.BatchItemViewHolder;
import app.zalnetor.SectionHeader;
import app.zalnetor.SectionTitleViewHolder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.m;
import androidx.recyclerview.widget.RecyclerView;


import jaltetix.com.einkbox.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

/**
 * BatchAssetAdapter.java 批次選取資產的RecyclerView adapter
 */
public final class BatchAssetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating layouts and reading string resources, and later cast to ZalneTorBase for
     * its Glide request manager, so it must be such an activity.
     */
    public final Context context;
    /**
     * Item maps are read by the keys "title", "fileSize" (a Long count of bytes) and "coverPath".
     * Each list is indexed in step with the key list of the same category.
     */
    public final ArrayList<Map<String, Object>> buyItems, lendItems, hiItems;
    /**
     * Keys run parallel to the item lists: buyKeys.get(i) belongs to buyItems.get(i).
     */
    public final ArrayList<String> buyKeys, lendKeys, hiKeys;

    /**
     * Keys currently checked in each category; binding tests membership here, so these lists must
     * be non-null before any item row is bound.
     */
    public ArrayList<String> selectedBuyKeys, selectedLendKeys, selectedHiKeys;

    public int selectedType; //批次選取時顯示的類別，0為全部

    /**
     * Formats megabytes with exactly one fraction digit.
     */
    public final DecimalFormat sizeFormat;

    /**
     * Total rows, headers included; set by the owner and returned unchanged by getItemCount, so it
     * must agree with the section data.
     */
    public int itemCount;

    /**
     * Item counts per section in the order buy, lend, hi, summed by cumulativeCount.
     */
    public final ArrayList<Integer> sectionSizes = new ArrayList<>();

    /**
     * Keyed by adapter position; a non-null entry marks that row as a section header.
     */
    public final SparseArray<SectionHeader> sectionHeaders = new SparseArray<>();

    /**
     * Each is assigned to the checkboxes of its category on every bind, because recycled holders
     * can move between categories.
     */
    public View.OnClickListener buyClickListener, lendClickListener, hiClickListener;

    /**
     * Parameters arrive in the order lend, buy, hi, unlike the field order.
     */
    public BatchAssetAdapter(FragmentActivity activity, ArrayList<String> lendKeys2, ArrayList<Map<String, Object>> lendItems2, ArrayList<String> buyKeys2, ArrayList<Map<String, Object>> buyItems2, ArrayList<String> hiKeys2, ArrayList<Map<String, Object>> hiItems2) {
        this.context = activity;
        this.buyKeys = buyKeys2;
        this.buyItems = buyItems2;
        this.lendKeys = lendKeys2;
        this.lendItems = lendItems2;
        this.hiKeys = hiKeys2;
        this.hiItems = hiItems2;
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        this.sizeFormat = decimalFormat;
        // Without this, whole values would print as "2" rather than "2.0".
        decimalFormat.setMinimumFractionDigits(1);
    }

    /**
     * The lists are kept by reference, so later changes by the caller show on the next bind.
     */
    public final void setSelectedKeys(ArrayList<String> buyKeys2, ArrayList<String> lendKeys2, ArrayList<String> hiKeys2) {
        this.selectedBuyKeys = buyKeys2;
        this.selectedLendKeys = lendKeys2;
        this.selectedHiKeys = hiKeys2;
    }

    /**
     * Returns type 1 for header rows and 2 for item rows; onCreateViewHolder inflates the matching
     * layout for each.
     */
    @Override
    public final int getItemViewType(int position) {
        if (this.sectionHeaders.get(position) != null) {
            return 1;
        }
        return 2;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new SectionTitleViewHolder(LayoutInflater.from(this.context).inflate(R.layout.asset_box_batch_section, parent, false));
        }
        return new BatchItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.asset_box_batch_item, parent, false));
    }

    //回傳至secType(含)為止各區段的項目總數，secType小於0時為0
    public final int cumulativeCount(int secType) {
        // With sizes [3, 2, 4], secType 0 gives 3, 1 gives 5 and 2 gives 9. A secType of -1 adds
        // nothing and returns 0, and a secType past the last index returns the sum of all.
        int total = 0;
        for (int index = 0; index < this.sectionSizes.size(); index++) {
            int sectionSize = this.sectionSizes.get(index);
            if (secType >= 0) {
                total += sectionSize;
            }
            if (secType == index) {
                return total;
            }
        }
        return total;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map<String, Object> entry;
        // Headers are detected by position alone, the same test getItemViewType uses, so a header
        // row here always holds a SectionTitleViewHolder.
        boolean isSectionRow = this.sectionHeaders.get(position) != null;
        SparseArray<SectionHeader> headers = this.sectionHeaders;
        ArrayList<Map<String, Object>> hiList = this.hiItems;
        ArrayList<Map<String, Object>> lendList = this.lendItems;
        ArrayList<Map<String, Object>> buyList = this.buyItems;
        if (isSectionRow) {
            SectionTitleViewHolder sectionHolder = (SectionTitleViewHolder) holder;
            TextView titleView = sectionHolder.titleView;
            titleView.setText(headers.get(position).title);
            // The title text is matched against string resources to pick which list decides
            // visibility. 0 and 8 are View.VISIBLE and View.GONE, so the header of an empty or
            // null list is hidden.
            if (this.context.getString(R.string.batch_asset_type_buy).equals(headers.get(position).title.toString())) {
                int visibility = buyList != null && buyList.size() != 0 ? 0 : 8;
                titleView.setVisibility(visibility);
            } else if (this.context.getString(R.string.batch_asset_type_lend).equals(headers.get(position).title.toString())) {
                int visibility = lendList != null && lendList.size() != 0 ? 0 : 8;
                titleView.setVisibility(visibility);
            } else if (this.context.getString(R.string.tab_hi).equals(headers.get(position).title.toString())) {
                int visibility = hiList != null && hiList.size() != 0 ? 0 : 8;
                titleView.setVisibility(visibility);
            }
            return;
        }
        int itemPosition = position;
        // Converts the adapter position to an index among items only, by subtracting the headers
        // at or before it.
        if (position != 0 || headers.get(position) == null) {
            //扣除此列之前(含)的區段標題數
            int sectionOffset = 0;
            // Counts headers until the first one whose startIndex is past position. Example:
            // headers starting at 0 and 4 with sizes [3, 2, 4]. Position 5 passes both, giving
            // itemPosition 3, which is not below 3 but is below 5, so the row is lend index 0.
            for (int index = 0; index < headers.size(); index++) {
                if (headers.valueAt(index).startIndex > position) {
                    break;
                }
                sectionOffset--;
            }
            itemPosition += sectionOffset;
        } else {
            itemPosition = -1;
        }
        int type = this.selectedType;
        ArrayList<String> hiKeyList = this.hiKeys;
        ArrayList<String> lendKeyList = this.lendKeys;
        ArrayList<String> buyKeyList = this.buyKeys;
        // In the combined view, the item index is tested against running section totals to choose
        // the category. It is then reduced by the totals of earlier sections to index that
        // category's lists.
        if (type == 0) {
            if (itemPosition < cumulativeCount(0)) {
                int buyPosition = itemPosition - cumulativeCount(-1);
                entry = buyList.get(buyPosition);
                String key = buyKeyList.get(buyPosition);
                CheckBox checkBox = ((BatchItemViewHolder) holder).checkBox;
                // Stores the index within the category, not the adapter position, for the click
                // listener to read.
                checkBox.setTag(R.id.batch_position_tag, Integer.valueOf(buyPosition));
                checkBox.setChecked(this.selectedBuyKeys.contains(key));
                checkBox.setOnClickListener(this.buyClickListener);
            } else if (itemPosition < cumulativeCount(1)) {
                int lendPosition = itemPosition - cumulativeCount(0);
                entry = lendList.get(lendPosition);
                String key = lendKeyList.get(lendPosition);
                CheckBox checkBox = ((BatchItemViewHolder) holder).checkBox;
                checkBox.setTag(R.id.batch_position_tag, Integer.valueOf(lendPosition));
                checkBox.setChecked(this.selectedLendKeys.contains(key));
                checkBox.setOnClickListener(this.lendClickListener);
            } else if (itemPosition < cumulativeCount(2)) {
                int hiPosition = itemPosition - cumulativeCount(1);
                entry = hiList.get(hiPosition);
                String key = hiKeyList.get(hiPosition);
                CheckBox checkBox = ((BatchItemViewHolder) holder).checkBox;
                checkBox.setTag(R.id.batch_position_tag, Integer.valueOf(hiPosition));
                checkBox.setChecked(this.selectedHiKeys.contains(key));
                checkBox.setOnClickListener(this.hiClickListener);
            } else {
                entry = null;
            }
        } else if (type == 1) {
            // In a single-category view, the adapter position is used directly as the list index,
            // so no header rows come before items in this mode.
            entry = buyList.get(position);
            String key = buyKeyList.get(position);
            CheckBox checkBox = ((BatchItemViewHolder) holder).checkBox;
            checkBox.setTag(R.id.batch_position_tag, Integer.valueOf(position));
            checkBox.setChecked(this.selectedBuyKeys.contains(key));
            checkBox.setOnClickListener(this.buyClickListener);
        } else if (type == 2) {
            entry = lendList.get(position);
            String key = lendKeyList.get(position);
            CheckBox checkBox = ((BatchItemViewHolder) holder).checkBox;
            checkBox.setTag(R.id.batch_position_tag, Integer.valueOf(position));
            checkBox.setChecked(this.selectedLendKeys.contains(key));
            checkBox.setOnClickListener(this.lendClickListener);
        } else if (type == 3) {
            entry = hiList.get(position);
            String key = hiKeyList.get(position);
            CheckBox checkBox = ((BatchItemViewHolder) holder).checkBox;
            checkBox.setTag(R.id.batch_position_tag, Integer.valueOf(position));
            checkBox.setChecked(this.selectedHiKeys.contains(key));
            checkBox.setOnClickListener(this.hiClickListener);
        } else {
            entry = null;
        }
        // entry is null when the row falls beyond all section totals or selectedType is none of 0
        // to 3; in that case no item views are set.
        if (entry != null) {
            BatchItemViewHolder itemHolder = (BatchItemViewHolder) holder;
            String title = (String) entry.get("title");
            itemHolder.titleView.setText(title);
            long fileSize = (Long) entry.get("fileSize");
            // Converts bytes to megabytes; for example, 1572864 bytes gives 1.5 and shows as "1.5
            // MB".
            String sizeStr = this.sizeFormat.format(fileSize / 1024.0f / 1024.0f) + " MB";
            itemHolder.sizeView.setText(sizeStr);
            String coverPath = (String) entry.get("coverPath");
            // The cover is requested only for a non-null path that passes m.x.
            if (coverPath != null && m.x(coverPath)) {
                ((ZalneTorBase) this.context).glideRequestManager.load(coverPath).into(itemHolder.coverView);
            } else {
                ((ZalneTorBase) this.context).glideRequestManager.clear(itemHolder.coverView);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }
}
