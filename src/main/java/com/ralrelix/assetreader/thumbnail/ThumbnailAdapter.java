/*
 * Feeds a RecyclerView with two-page spreads built from the asset OPF's resourceItems, loading
 * each page bitmap through PageBitmapLoader. The constructor loads the first page to derive a
 * thumbnail height from its aspect ratio, giving each page half of thumbWidth. Every bind either
 * fills a slot with its page, label, tag and click listener or clears all of these, so recycled
 * holders never show stale pages. Clicks reach clickListener with the page index stored as the
 * clicked view's tag. In grid mode the item count is padded to whole rows, and the padding items
 * bind as blank slots.
 */
package com.ralrelix.assetreader.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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

    public ThumbnailAdapter(Context context, Asset asset, int thumbWidth, int selectedPage, View.OnClickListener onClickListener, boolean pairedLayout, boolean singleRow, int spanCount) {
        this.asset = asset;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.thumbWidth = thumbWidth;
        this.selectedPage = selectedPage;
        this.clickListener = onClickListener;
        this.pairedLayout = pairedLayout;
        this.singleRow = singleRow;
        this.spanCount = spanCount;
        try {
            this.coverImage = PageBitmapLoader.loadBitmap(asset.getOpf().language, (String) asset.getOpf().resourceItems.get(0));
            // The height is the first page's height/width ratio times half the width: a 1000x1500
            // page with thumbWidth 200 gives 1.5 * 100 = 150. If loading fails, thumbHeight stays
            // 0.
            this.thumbHeight = (int) ((this.coverImage.getHeight() * 1.0d / this.coverImage.getWidth()) * (thumbWidth / 2));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.reader_thumbs_item, parent, false);
        return new ThumbnailViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
            holder.imageWrapper.getLayoutParams().width = this.thumbWidth;
            holder.imageWrapper.getLayoutParams().height = this.thumbHeight;
            holder.textWrapper.getLayoutParams().width = this.thumbWidth;
            holder.leftText.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            holder.rightText.setTextColor(ContextCompat.getColor(this.context, R.color.white));
            // In single-row mode position p shows pages 2p-1 and 2p, so position 0 has an empty
            // left slot and page 0 alone on the right.
            int rightPage = position * 2;
            int leftPage = rightPage - 1;
            if (!this.singleRow) {
                // rows are filled from the right, so the left page carries the higher index
                int rowNumber = (position / this.spanCount) + 1;
                leftPage = ((rowNumber * this.spanCount) - ((position % this.spanCount) + 1)) * 2;
                rightPage = leftPage - 1;
            }
            // The bounds check also blanks the padding items and the missing neighbour of page 0.
            if (leftPage >= 0 && leftPage < this.asset.getOpf().resourceItems.size()) {
                holder.leftText.setText(PageNumberLabel(leftPage));
                holder.leftImage.setImageBitmap(PageBitmapLoader.loadBitmap(this.asset.getOpf().language, (String) this.asset.getOpf().resourceItems.get(leftPage)));
                // The page index in the tag is how clickListener learns which page was tapped.
                holder.leftMask.setTag(Integer.valueOf(leftPage));
                holder.leftMask.setOnClickListener(this.clickListener);
                holder.leftMask.setBackgroundColor(Color.TRANSPARENT);
                // In paired layout only the exact selected page is highlighted. Otherwise either
                // page of the spread being selected highlights both slots.
                if (this.selectedPage == leftPage || (!this.pairedLayout && this.selectedPage == rightPage)) {
                    holder.leftMask.setBackgroundColor(ContextCompat.getColor(this.context, R.color.reader_thumb_blue));
                    holder.leftText.setTextColor(ContextCompat.getColor(this.context, R.color.reader_thumb_text_blue));
                }
            } else {
                // Every property set in the branch above is reset, because holders are reused for
                // other positions.
                holder.leftText.setText("");
                holder.leftImage.setImageBitmap(null);
                holder.leftMask.setTag(null);
                holder.leftMask.setOnClickListener(null);
                holder.leftMask.setBackgroundColor(Color.TRANSPARENT);
            }
            if (rightPage < 0 || rightPage >= this.asset.getOpf().resourceItems.size()) {
                holder.rightText.setText("");
                holder.rightImage.setImageBitmap(null);
                holder.rightMask.setTag(null);
                holder.rightMask.setOnClickListener(null);
                holder.rightMask.setBackgroundColor(Color.TRANSPARENT);
                return;
            }
            holder.rightText.setText(PageNumberLabel(rightPage));
            holder.rightImage.setImageBitmap(PageBitmapLoader.loadBitmap(this.asset.getOpf().language, (String) this.asset.getOpf().resourceItems.get(rightPage)));
            holder.rightMask.setTag(Integer.valueOf(rightPage));
            holder.rightMask.setOnClickListener(this.clickListener);
            holder.rightMask.setBackgroundColor(Color.TRANSPARENT);
            if (this.selectedPage == rightPage || (!this.pairedLayout && this.selectedPage == leftPage)) {
                holder.rightMask.setBackgroundColor(ContextCompat.getColor(this.context, R.color.reader_thumb_blue));
                holder.rightText.setTextColor(ContextCompat.getColor(this.context, R.color.reader_thumb_text_blue));
            }
        } catch (Exception e) {
            // Any failure while binding, such as a bitmap that cannot be loaded, leaves both slots
            // fully blank.
            e.printStackTrace();
            if (viewHolder instanceof ThumbnailViewHolder) {
                ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;
                holder.leftText.setText("");
                holder.leftImage.setImageBitmap(null);
                holder.leftMask.setTag(null);
                holder.leftMask.setOnClickListener(null);
                holder.leftMask.setBackgroundColor(Color.TRANSPARENT);
                holder.rightText.setText("");
                holder.rightImage.setImageBitmap(null);
                holder.rightMask.setTag(null);
                holder.rightMask.setOnClickListener(null);
                holder.rightMask.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Without page labels, page 0 shows "c" and other pages show their index. With labels the list
     * is indexed directly, so it needs an entry for every page shown.
     */
    private String PageNumberLabel(int pageIndex) {
        return (this.asset.getOpf().pageLabels == null || this.asset.getOpf().pageLabels.isEmpty()) ? pageIndex == 0 ? "c" : String.valueOf(pageIndex) : (String) this.asset.getOpf().pageLabels.get(pageIndex);
    }

    @Override
    public final int getItemCount() {
        // With n pages the count is ceil((n + 1) / 2): 5 pages give 3 spreads, namely (-1, 0), (1,
        // 2) and (3, 4).
        int spreadCount = (int) Math.ceil(((double) (this.asset.getOpf().resourceItems.size() + 1)) * 1.0d / 2.0d);
        if (this.singleRow || spreadCount % this.spanCount == 0) {
            return spreadCount;
        }
        // Pads to a full last row: with spanCount 4, 3 spreads become 4 items.
        return spreadCount + (this.spanCount - (spreadCount % this.spanCount));
    }
}
