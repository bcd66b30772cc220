/*
 * Lists pending freehand-ink conflicts, one row per FreehandSData, so the user can keep the cloud
 * or the local version of each page. Each row shows a page label, two device labels, a checkbox
 * per side and two Glide previews drawn by PreviewTarget. The choices live in selections, indexed
 * by position: SyncToggleListener writes them and onBindViewHolder only reads them back. The
 * Context must be a ReaderActivity.
 */
package app.sync.ui;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.assetreader.cloud.PreviewImageView;
import com.ralrelix.cloud.FreehandSData;
import com.ralrelix.domain.Asset;

import java.text.SimpleDateFormat;
import java.util.List;

public final class ConflictAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Asset asset;
    public final RequestManager imageLoader;
    public final Context context;
    /**
     * FreehandSData entries; when null the list counts as empty. ConflictPopup assigns the
     * downloader's pending list itself.
     */
    public List items;
    // Per item: 0 = nothing chosen, 1 = cloud version, 2 = local version.
    public int[] selections;
    /**
     * Set by SyncToggleListener while it unchecks the opposite box, so the resulting unchecked
     * callback does not reset the slot to 0.
     */
    public boolean suppressEvents = false;

    public ConflictAdapter(Context context, Asset asset, RequestManager imageLoader) {
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
        this.context = context;
        this.asset = asset;
        this.imageLoader = imageLoader;
        DisplayMetrics metrics = new DisplayMetrics();
        ((ReaderActivity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConflictViewHolder conflictViewHolder = (ConflictViewHolder)holder;
        RequestManager imageLoader = this.imageLoader;
        FreehandSData freehandSData = (FreehandSData)this.items.get(position);
        Asset asset = this.asset;
        // The page label is the position of this item's spine id in the spine list.
        int pageNo = asset.getOpf().spineItems.indexOf(freehandSData.getSpineId());
        conflictViewHolder.pageNumText.setText("" + String.valueOf(pageNo));
        conflictViewHolder.cloudDeviceText.setText(freehandSData.getOs() + "" + freehandSData.getPlatform());
        conflictViewHolder.localDeviceText.setText("android．" + Build.MODEL);
        // The position tag tells SyncToggleListener which selections slot to update.
        conflictViewHolder.cloudCheck.setTag(position);
        conflictViewHolder.localCheck.setTag(position);
        // Listeners come off before the boxes are reset, so restoring a recycled row's state does
        // not fire SyncToggleListener and overwrite selections.
        conflictViewHolder.cloudCheck.setOnCheckedChangeListener(null);
        conflictViewHolder.localCheck.setOnCheckedChangeListener(null);
        conflictViewHolder.cloudCheck.setChecked(false);
        conflictViewHolder.localCheck.setChecked(false);
        int sel = this.selections[position];
        if (sel == 1) {
            conflictViewHolder.cloudCheck.setChecked(true);
        } else if (sel == 2) {
            conflictViewHolder.localCheck.setChecked(true);
        }
        // Mode 0 stores 1 for cloud and mode 1 stores 2 for local; the holder lets each listener
        // uncheck the other box.
        conflictViewHolder.cloudCheck.setOnCheckedChangeListener(new SyncToggleListener(0, this, conflictViewHolder));
        conflictViewHolder.localCheck.setOnCheckedChangeListener(new SyncToggleListener(1, this, conflictViewHolder));
        // The spine position is reused to pick the manifest entry whose thumbnail is loaded.
        int index = asset.getOpf().spineItems.indexOf(freehandSData.getSpineId());
        try {
            String basePath = asset.getOpf().language;
            String href = (String)asset.getOpf().manifestItems.get(index);
            // Example: href "p12.xhtml" gives basePath + "/thumbs/p12.jpg". An href with no dot,
            // or an index outside manifestItems, throws and is caught below, so neither preview
            // loads.
            String resourcePath = basePath + "/thumbs/" + href.substring(0, href.indexOf(".")) + ".jpg";
            // Both requests load the same thumbnail; PreviewTarget mode 0 draws the local strokes
            // over it and mode 1 the decoded cloud strokes.
            RequestBuilder localRequest = imageLoader.asBitmap().load(resourcePath);
            PreviewTarget localTarget = new PreviewTarget(this, conflictViewHolder, freehandSData, 0);
            localRequest.into(localTarget);
            RequestBuilder cloudRequest = imageLoader.asBitmap().load(resourcePath);
            cloudRequest.into(new PreviewTarget(this, conflictViewHolder, freehandSData, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.reader_sync_conflict_popu_item, parent, false);
        ConflictViewHolder conflictViewHolder = new ConflictViewHolder(view);
        conflictViewHolder.pageNumText = (TextView)view.findViewById(R.id.pageNum);
        conflictViewHolder.cloudDeviceText = (TextView)view.findViewById(R.id.cloudDeviceName);
        conflictViewHolder.cloudCheck = (CheckBox)view.findViewById(R.id.cloudSyncChkBox);
        conflictViewHolder.cloudPreview = (PreviewImageView)view.findViewById(R.id.cloudSyncImage);
        conflictViewHolder.localDeviceText = (TextView)view.findViewById(R.id.localDeviceName);
        conflictViewHolder.localCheck = (CheckBox)view.findViewById(R.id.localSyncChkBox);
        conflictViewHolder.localPreview = (PreviewImageView)view.findViewById(R.id.localSyncImage);
        return conflictViewHolder;
    }
}
