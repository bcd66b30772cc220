/*
 * Binds batch-selection rows, each with a cover, a title and a checkbox, from a list of items and
 * a parallel list of string keys. The owner sets items, itemIds, selectedIds and checkListener
 * before any binding. A row's checkbox shows whether its key is in selectedIds and stores its
 * position under batch_position_tag, so the one shared click listener can map a tap back to a key.
 * Mode 0 reads each item as a Collect and any other mode reads it as an Asset; both build the
 * cover path the same way.
 */
package app.melbera;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.Collect;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;

import app.zalnetor.ZalneTorBase;

import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.List;

public final class BatchItemAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction; it only decides how onBindViewHolder casts each item.
     */
    public final int mode;
    public final Context context;
    // 兩種模式共用資料
    public View.OnClickListener checkListener;
    /**
     * items and itemIds must line up by index: the key at position i belongs to items.get(i).
     */
    public List items;
    public List itemIds;
    /**
     * Checked with contains on every bind. It can be the owner's own list, so changes made there
     * appear on the next rebind.
     */
    public ArrayList selectedIds;

    public BatchItemAdapter(FragmentActivity context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.asset_box_collection_batch_item, parent, false);
        return new BatchItemViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        // A null items list counts as empty, so the adapter can be attached before its data is
        // set.
        switch (mode) {
            case 0:
                return this.items == null ? 0 : this.items.size();
            default:
                return this.items == null ? 0 : this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0: {
                final BatchItemViewHolder viewHolder = (BatchItemViewHolder) holder;
                AssetBase item = (AssetBase) items.get(position);
                String title = item.getTitle();
                viewHolder.titleView.setText(title);
                Collect collect = (Collect) item;
                // Prefers the EPUB format string and falls back to the non-EPUB one when it is
                // null; the chosen value goes into the folder segment of the cover path.
                String mimeType = collect.getEpubFormatString() != null ? collect.getEpubFormatString() : collect.getNonepubFormatString();
                // Example: vendor "v1" and delegate user "u9" give sdcardDataPath + "v1/u9/" + the
                // segment computed from the id and format + "/JALTETIX/Cover/000.jpg".
                String coverPath = AppConfig.sdcardDataPath + collect.getVendor() + "/" + collect.getDelegateUserId() + "/" + com.bumptech.glide.c_2.suffixForMimeType(collect.getId(), mimeType) + "/JALTETIX/Cover/000.jpg";
                // The path is dropped when the m.x check fails. An image request is made only for
                // a path that is kept, and it goes through glideRequestManager, so the context
                // must be an ZalneTorBase activity.
                if (!androidx.fragment.app.m.x(coverPath)) coverPath = null;
                if (coverPath != null && androidx.fragment.app.m.x(coverPath))
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((ZalneTorBase) context).glideRequestManager.load(coverPath).dontTransform()).dontAnimate()).into(viewHolder.coverView);
                else
                    ((ZalneTorBase) context).glideRequestManager.clear(viewHolder.coverView);
                // The click listener reads this tag to find the key. Because holders are reused
                // for other positions, the tag is rewritten on every bind.
                viewHolder.checkBox.setTag(R.id.batch_position_tag, position);
                String key = (String) itemIds.get(position);
                boolean isChecked = selectedIds.contains(key);
                // The checked state is recomputed from selectedIds on each bind rather than left
                // to the view, so a recycled row never shows another row's state.
                viewHolder.checkBox.setChecked(isChecked);
                viewHolder.checkBox.setOnClickListener(checkListener);
                break;
            }
            default: {
                final BatchItemViewHolder viewHolder = (BatchItemViewHolder) holder;
                AssetBase item = (AssetBase) items.get(position);
                String title = item.getTitle();
                viewHolder.titleView.setText(title);
                // Same steps as mode 0, except that the item is read as an Asset.
                Asset asset = (Asset) item;
                String mimeType = asset.getEpubFormatString() != null ? asset.getEpubFormatString() : asset.getNonepubFormatString();
                String coverPath = AppConfig.sdcardDataPath + asset.getVendor() + "/" + asset.getDelegateUserId() + "/" + com.bumptech.glide.c_2.suffixForMimeType(asset.getId(), mimeType) + "/JALTETIX/Cover/000.jpg";
                if (!androidx.fragment.app.m.x(coverPath)) coverPath = null;
                if (coverPath != null && androidx.fragment.app.m.x(coverPath))
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((ZalneTorBase) context).glideRequestManager.load(coverPath).dontTransform()).dontAnimate()).into(viewHolder.coverView);
                else
                    ((ZalneTorBase) context).glideRequestManager.clear(viewHolder.coverView);
                viewHolder.checkBox.setTag(R.id.batch_position_tag, position);
                String key = (String) itemIds.get(position);
                boolean isChecked = selectedIds.contains(key);
                viewHolder.checkBox.setChecked(isChecked);
                viewHolder.checkBox.setOnClickListener(checkListener);
                break;
            }
        }
    }

}
