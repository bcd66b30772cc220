/*
 * The books of one page of the older shelf (borrowed, purchased or free): each book's cover (from its
 * folder, when fetched), title, download progress, days left on a loan, and for a reservation its place
 * in the queue. A tap on the cover opens a fetched book (after the new-file check), fetches one not yet
 * downloaded and then reads it, and opens the remove / borrow-again menu of a book no longer readable; the
 * more row opens its menu, a reservation opens the reservation menu. Written from its caller (zalnetor.ZalneTorActivity,
 * one per page): the class was missing from the tree.
 */
package com.ralrelix.zalnetor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.ralrelix.assetboxbasic.ZalneTorBaseAdapter;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.CollectSnapshot;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.downloader.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PlainAssetAdapter extends ZalneTorBaseAdapter {
    private final RequestManager glideRequests;
    private List<Integer> sectionSizes = new ArrayList<Integer>();

    public PlainAssetAdapter(ZalneTorActivity activity, RequestManager glideRequests) {
        super(activity);
        this.glideRequests = glideRequests;
    }

    @Override
    public void refresh() {
        items = new ArrayList<AssetBase>();
        notifyDataSetChanged();
    }

    @Override
    public void bindItem(int position, Asset asset) {
        items.set(position, asset);
        notifyItemChanged(position);
    }

    @Override
    public void updateSelection(List<Integer> sizes) {
        this.sectionSizes = sizes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookItemViewHolder(LayoutInflater.from(context).inflate(R.layout.shelf2_book_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        BookItemViewHolder holder = (BookItemViewHolder) viewHolder;
        AssetBase item = items.get(index);
        holder.position = index;
        holder.infoText.setText(item.getTitle());
        holder.coverImage.setContentDescription(item.getTitle());
        holder.coverImage.setTag(R.id.asset_cover_tag, index);
        holder.moreArea.setTag(R.id.asset_cover_tag, index);
        holder.reserveLayout.setTag(R.id.asset_cover_tag, index);
        if (position > 0) {
            holder.cardView.getLayoutParams().width = position;
        }
        File cover = DownloadManager.coverFile(new CollectSnapshot(item));
        if (cover.exists()) {
            glideRequests.load(cover).centerCrop().into(holder.coverImage);
        } else {
            holder.coverImage.setImageDrawable(null);
        }
        if (item instanceof ReserveAsset) {
            holder.reserveLayout.setVisibility(View.VISIBLE);
            holder.reservePosition.setText(String.valueOf(item.getPriority()));
            holder.reserveLayout.setOnClickListener(ecourseListener);
            holder.coverImage.setOnClickListener(ecourseListener);
            holder.moreArea.setVisibility(View.GONE);
            holder.downloadLayout.setVisibility(View.GONE);
            holder.stickerLayout.setVisibility(View.GONE);
            return;
        }
        Asset asset = (Asset) item;
        holder.reserveLayout.setVisibility(View.GONE);
        holder.moreArea.setVisibility(View.VISIBLE);
        boolean fetched = (asset.getEpubDownloadStatus() != DownloadStatus.NOUSE && asset.getEpubDownloadStatus() != DownloadStatus.UN_DOWNLOAD)
                || (asset.getNonepubDownloadStatus() != DownloadStatus.NOUSE && asset.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD);
        holder.coverImage.setOnClickListener(asset.getStatus() != LicenseStatus.READABLE ? returnListener
                : fetched ? downloadListener : deleteListener);
        holder.moreArea.setOnClickListener(collectListener);
        Format format = asset.getFormats().get(0);
        long total = format.getTotalItemOrSize();
        int percent = total > 0 ? (int) (format.getDownloadedItem() * 100L / total) : 0;
        holder.downloadProgress.setProgress(percent);
        holder.downloadText.setText(percent + "%");
        holder.downloadLayout.setVisibility(percent > 0 && percent < 100 ? View.VISIBLE : View.GONE);
        if (asset.getExpireDate() > 0) {
            long days = (asset.getExpireDate() - System.currentTimeMillis() / 1000L) / 86400L;
            holder.stickerLayout.setVisibility(View.VISIBLE);
            holder.days.setText(String.valueOf(Math.max(days, 0)));
        } else {
            holder.stickerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
