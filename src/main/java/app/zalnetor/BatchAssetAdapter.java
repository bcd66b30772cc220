/*
 * Adapter for the batch selection list: one checkbox row per asset, with its size shown in MB. In
 * batchMode 0, the rows are a run of unknown rows followed by the items1, items2 and items3 runs,
 * with run lengths taken from sectionCounts; other modes show one group only. Callers must set
 * rowCount, sectionCounts, batchMode, the click listeners and, through setSelection, the checked
 * key lists before binding. SectionedAssetAdapter wraps this adapter and adds title rows.
 */
package app.zalnetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jaltetix.com.einkbox.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

public final class BatchAssetAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    //儲存各分類下書數量
    public final ArrayList sectionCounts = new ArrayList();
    /**
     * Returned as-is by a() and never derived from the lists. It must match the rows the current
     * batchMode can bind, or binding indexes past a list.
     */
    public int rowCount;

    /** 未分類項目勾選狀態 */
    public boolean allChecked = false;

    public final Context context;

    /** 未分類的書籍數量 */
    public final int unknownTotal;
    /** 未分類的書籍大小 */
    public final long unknownSize;

    public View.OnClickListener unknownClickListener;
    public View.OnClickListener checkClickListener1;
    public View.OnClickListener checkClickListener2;
    public View.OnClickListener checkClickListener3;

    /**
     * Each keysN list runs parallel to itemsN: the key at an index names the row whose information
     * map sits at the same index in itemsN. checkedKeysN holds the keys currently ticked.
     */
    public final ArrayList keys1;
    public final ArrayList items1;
    public final ArrayList keys2;
    public final ArrayList items2;
    public final ArrayList keys3;
    public final ArrayList items3;
    /**
     * 多列模式
     * 0: 全部
     * 1: 購買
     * 2: 借閱
     * 3: hi
     */
    public int batchMode;
    public ArrayList checkedKeys1;
    public ArrayList checkedKeys2;
    public ArrayList checkedKeys3;


    /**
     * The second group (keys2, items2) comes first in the parameter list, before the first and
     * third groups.
     */
    public BatchAssetAdapter(androidx.fragment.app.FragmentActivity context,
                      ArrayList keys2, ArrayList items2,
                      ArrayList keys1, ArrayList items1,
                      ArrayList keys3, ArrayList items3,
                      int unknownTotal, long unknownSize) {
        this.context = context;
        this.keys2 = keys2;
        this.items2 = items2;
        this.keys1 = keys1;
        this.items1 = items1;
        this.keys3 = keys3;
        this.items3 = items3;
        this.unknownTotal = unknownTotal;
        this.unknownSize = unknownSize;
    }

    @Override
    public int getItemCount() {
        return rowCount;
    }

    /**
     * Type 1 marks the single unknown row at position 0 in batchMode 0; every other row is type 2.
     * These match the two layouts chosen in i.
     */
    @Override
    public int getItemViewType(int position) {
        if (batchMode == 0 && position == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // One decimal is always shown. For example, 1572864 bytes gives "1.5 MB" and 1048576 bytes
        // gives "1.0 MB".
        DecimalFormat fileFormat = new DecimalFormat("#.#");
        fileFormat.setMinimumFractionDigits(1);
        Map information = null;
        if (batchMode == 0) {
            // Positions below sectionOffset(0) are unknown rows. Each later branch subtracts the
            // previous offset to get an index into its own list. With sectionCounts [1, 3, 2, 4],
            // the offsets are 1, 4, 6 and 10: position 5 is index 1 of items2, and position 10 or
            // higher binds nothing.
            if (position < sectionOffset(0)) {
                ((BatchUnknownViewHolder) holder).titleView.setText(context.getString(R.string.batch_asset_type_unknown, String.valueOf(unknownTotal)));
                ((BatchUnknownViewHolder) holder).sizeView.setText(fileFormat.format(unknownSize / 1024f / 1024f) + " MB");
                ((BatchUnknownViewHolder) holder).checkBox.setTag(R.id.batch_position_tag, 0);
                ((BatchUnknownViewHolder) holder).checkBox.setChecked(allChecked);
                ((BatchUnknownViewHolder) holder).checkBox.setOnClickListener(unknownClickListener);
            } else if (position < sectionOffset(1)) {
                // The checkbox tag stores the index within the group, or 0 for the unknown row, so
                // a group's shared click listener can find the key.
                int pos = position - sectionOffset(0);
                information = (Map) items1.get(pos);
                // checkedKeys1 must be set through setSelection first, or contains is called on
                // null and throws.
                final String key = (String) keys1.get(pos);
                ((BatchItemViewHolder) holder).checkBox.setTag(R.id.batch_position_tag, pos);
                ((BatchItemViewHolder) holder).checkBox.setChecked(checkedKeys1.contains(key));
                ((BatchItemViewHolder) holder).checkBox.setOnClickListener(checkClickListener1);
            } else if (position < sectionOffset(2)) {
                int pos = position - sectionOffset(1);
                information = (Map) items2.get(pos);
                final String key = (String) keys2.get(pos);
                ((BatchItemViewHolder) holder).checkBox.setTag(R.id.batch_position_tag, pos);
                ((BatchItemViewHolder) holder).checkBox.setChecked(checkedKeys2.contains(key));
                ((BatchItemViewHolder) holder).checkBox.setOnClickListener(checkClickListener2);
            } else if (position < sectionOffset(3)) {
                int pos = position - sectionOffset(2);
                information = (Map) items3.get(pos);
                final String key = (String) keys3.get(pos);
                ((BatchItemViewHolder) holder).checkBox.setTag(R.id.batch_position_tag, pos);
                ((BatchItemViewHolder) holder).checkBox.setChecked(checkedKeys3.contains(key));
                ((BatchItemViewHolder) holder).checkBox.setOnClickListener(checkClickListener3);
            }
        } else if (batchMode == 1) {
            // Single-group modes use the position directly as the list index, with no unknown row
            // and no offsets.
            information = (Map) items1.get(position);
            final String key = (String) keys1.get(position);
            ((BatchItemViewHolder) holder).checkBox.setTag(R.id.batch_position_tag, position);
            ((BatchItemViewHolder) holder).checkBox.setChecked(checkedKeys1.contains(key));
            ((BatchItemViewHolder) holder).checkBox.setOnClickListener(checkClickListener1);
        } else if (batchMode == 2) {
            information = (Map) items2.get(position);
            final String key = (String) keys2.get(position);
            ((BatchItemViewHolder) holder).checkBox.setTag(R.id.batch_position_tag, position);
            ((BatchItemViewHolder) holder).checkBox.setChecked(checkedKeys2.contains(key));
            ((BatchItemViewHolder) holder).checkBox.setOnClickListener(checkClickListener2);
        } else if (batchMode == 3) {
            information = (Map) items3.get(position);
            final String key = (String) keys3.get(position);
            ((BatchItemViewHolder) holder).checkBox.setTag(R.id.batch_position_tag, position);
            ((BatchItemViewHolder) holder).checkBox.setChecked(checkedKeys3.contains(key));
            ((BatchItemViewHolder) holder).checkBox.setOnClickListener(checkClickListener3);
        }

        // information stays null for the unknown row, so only item rows get a title, size and
        // cover. fileSize must be stored as a Long, because the cast unboxes it.
        if (information != null) {
            ((BatchItemViewHolder) holder).titleView.setText((String) information.get("title"));
            ((BatchItemViewHolder) holder).sizeView.setText(fileFormat.format((long) information.get("fileSize") / 1024f / 1024f) + " MB");
            String path = (String) information.get("coverPath");
            // The cover loads only when the path is non-null and m.x returns true for it. It goes
            // through the hosting ZalneTorBase's glideRequestManager, so context must be that
            // activity.
            if (path != null && androidx.fragment.app.m.x(path)) {
                ((ZalneTorBase) context).glideRequestManager.load(path).dontTransform().dontAnimate().into(((BatchItemViewHolder) holder).coverView);
            } else {
                ((ZalneTorBase) context).glideRequestManager.clear(((BatchItemViewHolder) holder).coverView);
            }
        }
    }

    /**
     * Type 1 inflates the unknown-row layout with BatchUnknownViewHolder. Any other type gets the
     * item layout, which g casts to BatchItemViewHolder.
     */
    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.asset_box_batch_unknown, parent, false);
            viewHolder = new BatchUnknownViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.asset_box_batch_item, parent, false);
            viewHolder = new BatchItemViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * 累加各分類下書數量，直到指定分類(含)
     * @param sectionIndex index of the last section to include
     * @return summed book count
     */
    public int sectionOffset(int sectionIndex) {
        // Example: with sectionCounts [1, 3, 2], sectionIndex 1 gives 1 + 3 = 4. An index at or
        // past the list size sums every section, and an empty list gives 0.
        int offset = 0;
        //將指定分類及之前的所有分類下書數量相加
        for (int index = 0; index < sectionCounts.size(); index++) {
            offset += (Integer) sectionCounts.get(index);
            if (sectionIndex == index) {
                break;
            }
        }
        return offset;
    }

    /**
     * 設定勾選狀態
     * @param allChecked checked state of the unknown item
     * @param checkedKeys1 checked keys of the first section
     * @param checkedKeys2 checked keys of the second section
     * @param checkedKeys3 checked keys of the third section
     */
    public void setSelection(boolean allChecked, ArrayList checkedKeys1, ArrayList checkedKeys2, ArrayList checkedKeys3) {
        // The lists are kept by reference, not copied, so later changes by the caller appear on
        // the next bind. Rows already shown keep their old state until they are rebound.
        this.allChecked = allChecked;
        this.checkedKeys1 = checkedKeys1;
        this.checkedKeys2 = checkedKeys2;
        this.checkedKeys3 = checkedKeys3;
    }
}
