package com.ralrelix.assetreader.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.util.PageBitmapLoader;
import com.ralrelix.domain.Asset;

public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private int thumbHeight;
    private final View.OnClickListener clickListener;
    private final Asset asset;
    private final int selectedPage;
    private final boolean singleRow;
    private final boolean pairedLayout;
    private int thumbWidth;
    private final LayoutInflater inflater;
    private final Context context;
    private final int spanCount;
    private Bitmap coverImage;

    public ThumbnailAdapter(Context context, Asset asset, int i, int i2, View.OnClickListener onClickListener, boolean pairedLayout, boolean singleRow, int i3) {
        this.asset = asset;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.thumbWidth = i;
        this.selectedPage = i2;
        this.clickListener = onClickListener;
        this.pairedLayout = pairedLayout;
        this.singleRow = singleRow;
        this.spanCount = i3;
        try {
            this.coverImage = PageBitmapLoader.loadBitmap(asset.getOpf().language, (String) asset.getOpf().resourceItems.get(0));
            this.thumbHeight = (int) ((this.coverImage.getHeight() * 1.0d / this.coverImage.getWidth()) * (i / 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = this.inflater.inflate(R.layout.reader_thumbs_item, viewGroup, false);
        return new ThumbnailViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
            holder.imageWrapper.getLayoutParams().width = this.thumbWidth;
            holder.imageWrapper.getLayoutParams().height = this.thumbHeight;
            holder.textWrapper.getLayoutParams().width = this.thumbWidth;
            holder.leftText.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            holder.rightText.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            int i2 = i * 2;
            int i3 = i2 - 1;
            if (!this.singleRow) {
                // rows are filled from the right, so the left page carries the higher index
                int i4 = (i / this.spanCount) + 1;
                i3 = ((i4 * this.spanCount) - ((i % this.spanCount) + 1)) * 2;
                i2 = i3 - 1;
            }
            if (i3 >= 0 && i3 < this.asset.getOpf().resourceItems.size()) {
                holder.leftText.setText(PageNumberLabel(i3));
                holder.leftImage.setImageBitmap(PageBitmapLoader.loadBitmap(this.asset.getOpf().language, (String) this.asset.getOpf().resourceItems.get(i3)));
                holder.leftMask.setTag(Integer.valueOf(i3));
                holder.leftMask.setOnClickListener(this.clickListener);
                holder.leftMask.setBackgroundColor(0);
                if (this.selectedPage == i3 || (!this.pairedLayout && this.selectedPage == i2)) {
                    holder.leftMask.setBackgroundColor(ContextCompat.getColor(this.context, R.color.reader_thumb_blue));
                    holder.leftText.setTextColor(ContextCompat.getColor(this.context, R.color.reader_thumb_text_blue));
                }
            } else {
                holder.leftText.setText("");
                holder.leftImage.setImageBitmap(null);
                holder.leftMask.setTag(null);
                holder.leftMask.setOnClickListener(null);
                holder.leftMask.setBackgroundColor(0);
            }
            if (i2 < 0 || i2 >= this.asset.getOpf().resourceItems.size()) {
                holder.rightText.setText("");
                holder.rightImage.setImageBitmap(null);
                holder.rightMask.setTag(null);
                holder.rightMask.setOnClickListener(null);
                holder.rightMask.setBackgroundColor(0);
                return;
            }
            holder.rightText.setText(PageNumberLabel(i2));
            holder.rightImage.setImageBitmap(PageBitmapLoader.loadBitmap(this.asset.getOpf().language, (String) this.asset.getOpf().resourceItems.get(i2)));
            holder.rightMask.setTag(Integer.valueOf(i2));
            holder.rightMask.setOnClickListener(this.clickListener);
            holder.rightMask.setBackgroundColor(0);
            if (this.selectedPage == i2 || (!this.pairedLayout && this.selectedPage == i3)) {
                holder.rightMask.setBackgroundColor(ContextCompat.getColor(this.context, R.color.reader_thumb_blue));
                holder.rightText.setTextColor(ContextCompat.getColor(this.context, R.color.reader_thumb_text_blue));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (viewHolder instanceof ThumbnailViewHolder) {
                ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
                holder.leftText.setText("");
                holder.leftImage.setImageBitmap(null);
                holder.leftMask.setTag(null);
                holder.leftMask.setOnClickListener(null);
                holder.leftMask.setBackgroundColor(0);
                holder.rightText.setText("");
                holder.rightImage.setImageBitmap(null);
                holder.rightMask.setTag(null);
                holder.rightMask.setOnClickListener(null);
                holder.rightMask.setBackgroundColor(0);
            }
        }
    }

    private String PageNumberLabel(int i) {
        return (this.asset.getOpf().pageLabels == null || this.asset.getOpf().pageLabels.isEmpty()) ? i == 0 ? "c" : String.valueOf(i) : (String) this.asset.getOpf().pageLabels.get(i);
    }

    @Override
    public final int getItemCount() {
        int ceil = (int) Math.ceil(((double) (this.asset.getOpf().resourceItems.size() + 1)) * 1.0d / 2.0d);
        if (this.singleRow || ceil % this.spanCount == 0) {
            return ceil;
        }
        return ceil + (this.spanCount - (ceil % this.spanCount));
    }
}
