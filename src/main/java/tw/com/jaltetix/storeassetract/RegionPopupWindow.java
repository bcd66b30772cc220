/*
 * Popup list of the regions stored under AppConfig.regionCode, read from LocalRecordDao, with an
 * extra first row for choosing all areas. Tapping a row stores its position in selectedIndex and
 * dismisses the popup, and the row at selectedIndex shows a check image. onDismiss recycles the
 * check images of the rows currently laid out, when it is registered as the dismiss listener.
 */
package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelix.dao.LocalRecordDao;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.NamedStrings;
import tw.com.jaltetix.r00.util.ImageRecycler;

import java.util.List;

public final class RegionPopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    int selectedIndex = 0;
    private Context context;
    private List<NamedStrings> regions;
    private ListView regionListView;
    /**
     * The region code is read once, when the popup is constructed.
     */
    private String regionCode = AppConfig.regionCode;

    public RegionPopupWindow(Context context, int selectedIdx) {
        this.context = context;
        this.selectedIndex = selectedIdx;
        View contentView = LayoutInflater.from(context).inflate(R.layout.store_region_popupwindow, null);
        this.setContentView(contentView);
        this.regionListView = contentView.findViewById(R.id.regionLV);
        // The returned list has to accept insertion, because the all-areas row is added to it
        // next.
        this.regions = (new LocalRecordDao()).queryRecords(this.regionCode);
        NamedStrings allRegion = new NamedStrings();
        allRegion.second = this.context.getResources().getString(R.string.lib_list_choose_area);
        // Inserting at 0 shifts every stored region down one position, so position 0 is the
        // all-areas row and the DAO's record i sits at position i + 1.
        this.regions.add(0, allRegion);
        this.regionListView.setAdapter(new RegionPopupWindow.RegionAdapter(this.context));
    }

    public final void onDismiss() {
        ListView listView = this.regionListView;
        if (listView != null) {
            int count = listView.getChildCount();

            // Only the children currently laid out are visited, so rows never created are skipped.
            for(int i = 0; i < count; ++i) {
                ImageView imgView = this.regionListView.getChildAt(i).findViewById(R.id.regionBtn);
                ImageRecycler.recycle(imgView);
            }
        }
    }

    final class RegionAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public RegionAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public final int getCount() {
            return (regions != null) ? regions.size() : 0;
        }

        public final Object getItem(int position) {
            return this.getRegionAt(position);
        }

        public final long getItemId(int position) {
            return 0;
        }

        private NamedStrings getRegionAt(int position) {
            return (regions != null) ? regions.get(position) : null;
        }

        public final View getView(final int position, View convertView, ViewGroup parent) {
            RegionAdapter.RegionViewHolder viewHolder;
            View regionView;
            if (convertView == null) {
                viewHolder = new RegionAdapter.RegionViewHolder();
                regionView = inflater.inflate(R.layout.region_item_layout, null);
                viewHolder.rowLayout = regionView.findViewById(R.id.item);
                viewHolder.nameView = regionView.findViewById(R.id.regionTV);
                viewHolder.checkIcon = regionView.findViewById(R.id.regionBtn);
                regionView.setTag(viewHolder);
            } else {
                viewHolder = (RegionAdapter.RegionViewHolder)convertView.getTag();
                regionView = convertView;
            }
            // The listener is set again on every bind because a recycled row must report its new
            // position, which the closure captures.
            viewHolder.rowLayout.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    selectedIndex = position;
                    RegionPopupWindow.this.dismiss();
                }
            });
            NamedStrings region = this.getRegionAt(position);
            if (region != null) {
                viewHolder.nameView.setText(region.second);
                if (position == selectedIndex) {
                    viewHolder.checkIcon.setImageResource(R.drawable.ll_region_item_select_on);
                } else {
                    // Setting a transparent image clears a check left on a recycled row.
                    viewHolder.checkIcon.setImageResource(R.drawable.transparent);
                }
            }
            return regionView;
        }

        final class RegionViewHolder {
            RelativeLayout rowLayout;
            ImageView checkIcon;
            TextView nameView;
        }
    }

}
