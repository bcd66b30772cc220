/*
 * Shows collected assets as cover cards in a RecyclerView and passes the same list to the download
 * manager. setCollects sorts the list newest first, stores it, queues one CollectSnapshot per item
 * with DownloadManager and then starts it. onBindViewHolder reads items by position from that
 * stored list, sizes each card from the cover's aspect ratio, and loads the cover from a local
 * file if one exists. The cover and title carry the row index as a tag, so the activity's shared
 * click listener can map a click back to a Collect through getCollect.
 */
package com.ralrelix.zalnetor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.Collect;
import com.ralrelix.assetboxbasic.ZalneTorBaseAdapter;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.CollectSnapshot;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.downloader.DownloadManager;
import com.ralrelix.downloader.UrlHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class AssetCollectionAdapter extends ZalneTorBaseAdapter
{
    /**
     * Card dimensions in pixels, read once from dimension resources; getDimension returns a float,
     * which the cast truncates.
     */
    private final int itemWidth;
    private final int itemHeight;
    private List<Collect> collects;
    private RequestManager glideRequests;
    /**
     * The activity's onCoverClick listener, shared by every row; it depends on the index tag set
     * during binding.
     */
    private final View.OnClickListener clickListener;
    
    public AssetCollectionAdapter(final ZalneTorActivity zalneTorActivity, final RequestManager glideRequests) {
        super(zalneTorActivity);
        this.collects = new ArrayList<Collect>();
        this.glideRequests = glideRequests;
        this.itemWidth = (int)this.context.getResources().getDimension(R.dimen.asset_box_item_width);
        this.itemHeight = (int)this.context.getResources().getDimension(R.dimen.asset_box_item_height);
        this.clickListener = zalneTorActivity.onCoverClick;
    }

    /**
     * The caller's list is sorted in place and kept without copying, so later changes to it show
     * up in the item count and in bindings.
     */
    public final void setCollects(final List<Collect> collects) {
        // Newest collected first
        Collections.sort(collects, new Comparator<Collect>() {
            @Override
            public final int compare(final Collect collect, final Collect collect2) {
                // The difference between the two dates is cast to int; a positive result puts
                // collect2 first, so larger dates come earlier.
                return (int)(collect2.getCollectedDate() - collect.getCollectedDate());
            }
        });
        this.collects = collects;
        final List<CollectSnapshot> list = new ArrayList<CollectSnapshot>();
        for (final Collect collect : collects) {
            list.add(new CollectSnapshot(collect));
        }
        // The download queue gets snapshots in the same sorted order before start is called.
        DownloadManager.getInstance().setItems(list);
        DownloadManager.getInstance().start();
    }

    @Override
    public final void updateSelection(final List<Integer> list) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return new CompactItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.asset_box_collection_item, viewGroup, false));
    }

    @Override
    public final void bindItem(final int n, final Asset asset) {
        // Requests a rebind of the row one past n, which RecyclerView serves through
        // onBindViewHolder.
        this.notifyItemChanged(n + 1);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int index) {
        final CompactItemViewHolder compactItemViewHolder = (CompactItemViewHolder)holder;
        final Collect collect = this.collects.get(index);
        compactItemViewHolder.infoText.setText(collect.getTitle());
        // The same index goes on both clickable views, so whichever one is tapped, the listener
        // can read it back with the asset_cover_tag key.
        compactItemViewHolder.infoText.setTag(R.id.asset_cover_tag, index);
        compactItemViewHolder.coverImage.setTag(R.id.asset_cover_tag, index);
        compactItemViewHolder.index = index;
        compactItemViewHolder.coverImage.setOnClickListener(this.clickListener);
        compactItemViewHolder.infoText.setOnClickListener(this.clickListener);
        compactItemViewHolder.coverImage.setContentDescription(collect.getTitle());
        try {
            // Scale the cover to the item width, keeping its aspect ratio
            final double ratio = collect.getCoverSizeH() * 1.0 / collect.getCoverSizeW();
            // n is the cover height at itemWidth and n2 the height at the inherited position
            // width, and the wrapper grows by their difference. Example: itemWidth 200, position
            // 300 and a cover 400 wide by 600 high give ratio 1.5, n 300 and n2 450, so the
            // wrapper becomes itemHeight plus 150.
            final int n = (int)(this.itemWidth * ratio);
            final int n2 = (int)(this.position * ratio);
            compactItemViewHolder.cardView.getLayoutParams().width = this.position;
            compactItemViewHolder.coverImage.getLayoutParams().height = n2;
            compactItemViewHolder.wrapLayout.getLayoutParams().height = this.itemHeight + (n2 - n);
        }
        catch (Exception ex) {
            // Any failure while sizing is only printed, and binding goes on to the cover load.
            ex.printStackTrace();
        }
        // When an EPUB format string is present, it is used instead of the non-EPUB one to build
        // the file name.
        final String format = collect.getEpubFormatString() != null ? collect.getEpubFormatString()
                : collect.getNonepubFormatString();
        // The local cover path is the root path, then the vendor, the delegate user id, the id
        // joined with the format by UrlHelper.appendPath, and finally a suffix from
        // FirebaseInstanceId$1.subSequence.
        final StringBuilder builder = new StringBuilder().append(AppConfig.rootPath).append(collect.getVendor())
                .append("").append(collect.getDelegateUserId()).append("")
                .append(UrlHelper.appendPath(collect.getId(), format));
        final int seed = FirebaseInstanceId$1.subSequence();
        final String s = builder.append(FirebaseInstanceId$1.subSequence(-12,
                seed * 5 % seed == 0 ? ""
                : FirebaseInstanceId$1.subSequence(34, ""))).toString();
        final File file = new File(s);
        // Clearing the view when no file exists stops a recycled holder from showing the cover of
        // the item it was bound to before.
        if (file.exists()) {
            this.glideRequests.load(file).centerCrop().into(compactItemViewHolder.coverImage);
        } else {
            this.glideRequests.clear(compactItemViewHolder.coverImage);
        }
    }

    @Override
    public final int getItemCount() {
        return this.collects.size();
    }

    /**
     * The index comes from the tag set in onBindViewHolder; an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public final Collect getCollect(final int n) {
        return this.collects.get(n);
    }
}
