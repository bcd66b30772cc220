/*
 * Binds one RecyclerView item per pair of book pages and shows each page's label and bitmap behind
 * a clickable mask. The constructor derives the item count from the spine size. onBindViewHolder
 * maps an item position to a left and a right page index, either as reading spreads or, in column
 * mode, reversed within each row. Pages outside the spine leave that half blank, and the halves
 * holding currentPage are tinted and bolded and reported to the hosting ReaderThumbsActivity as
 * selectedPage.
 */
package app.reader.thumbs;

import app.listeners.ButtonClickListener;
import compat.ColorCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderThumbsActivity;
import com.ralrelix.domain.AppUtils;
import com.ralrelix.domain.Asset;

public final class ReaderThumbsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final LayoutInflater inflater;
    public final Asset asset;
    public final int itemCount;
    public final int currentPage;
    public final View.OnClickListener clickListener;
    public final boolean spreadLayout;
    public final int columns;

    public ReaderThumbsAdapter(Context context, Asset asset, int currentPage, ButtonClickListener clickListener, boolean spreadLayout, int columns) {
        this.asset = asset;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.currentPage = currentPage;
        this.clickListener = clickListener;
        this.spreadLayout = spreadLayout;
        this.columns = columns;
        // There is one item per two pages plus a slot for the lone cover, so 5 spine items give
        // ceil(6 / 2) = 3.
        int  spreadCount = (int) Math.ceil((asset.getOpf().spineItems.size() + 1) * 1.0 / 2);
        int multiPageCount = spreadCount;
        // Column mode pads the count up to whole rows. With 3 items and 2 columns, 3 % 2 = 1, so 1
        // slot is added for 4 items, and the padded items bind as blank.
        if (!spreadLayout) {
            int reminder = multiPageCount % columns;
            if (reminder != 0) {
                multiPageCount = multiPageCount + (columns - reminder);
            }
        }
        this.itemCount = multiPageCount;
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each child view is found once and stored on the holder, so binding needs no lookups.
        View v = inflater.inflate(R.layout.reader_thumbs_item, parent, false);
        ThumbViewHolder holder = new ThumbViewHolder(v);
        LinearLayout wrapper = (LinearLayout) v.findViewById(R.id.reader_thumb_text_wrapper);
        RelativeLayout wrapper2 = (RelativeLayout) v.findViewById(R.id.reader_thumb_img_wrapper);
        holder.leftText = (TextView) v.findViewById(R.id.reader_thumb_left_text);
        holder.rightText = (TextView) v.findViewById(R.id.reader_thumb_right_text);
        holder.leftImage = (ImageView) v.findViewById(R.id.reader_thumb_left_img);
        holder.rightImage = (ImageView) v.findViewById(R.id.reader_thumb_right_img);
        holder.leftMask = v.findViewById(R.id.reader_thumb_left_mask);
        holder.rightMask = v.findViewById(R.id.reader_thumb_right_mask);
        holder.centerLine = v.findViewById(R.id.reader_thumb_cover_center_line);
        holder.singleCoverBorder = v.findViewById(R.id.reader_thumb_single_cover_fake_border);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        try {
            int originalPosition = position;
            int pageCount = 0, selectedCount = 0;
            ThumbViewHolder holder = (ThumbViewHolder) holder1;
            TextView leftText = holder.leftText;
            TextView rightText = holder.rightText;
            ImageView leftImage = holder.leftImage;
            ImageView rightImage = holder.rightImage;
            View leftMask = holder.leftMask;
            View rightMask = holder.rightMask;
            View centerLine = holder.centerLine;
            View fakeCoverBorder = holder.singleCoverBorder;
            // Holders are reused, so typeface, tint, center line and cover border are reset first;
            // otherwise a highlight from an earlier item would remain.
            leftText.setTypeface(Typeface.DEFAULT);
            rightText.setTypeface(Typeface.DEFAULT);
            leftMask.setBackgroundColor(Color.TRANSPARENT);
            rightMask.setBackgroundColor(Color.TRANSPARENT);
            centerLine.setVisibility(View.INVISIBLE);
            fakeCoverBorder.setVisibility(View.GONE);
            // In spread mode item 0 holds pages -1 and 0, which leaves the cover alone on the
            // right; item 1 holds pages 1 and 2.
            int leftPos = 2 * position - 1;
            int rightPos = leftPos + 1;
            if (!spreadLayout) {
                // pages run in reverse column order, the left page taking the even index
                leftPos = ((position / columns + 1) * columns
                        - (position % columns + 1)) * 2;
                // With 2 columns, item 0 gives (1 * 2 - 1) * 2 = 2 with right page 1, item 1 gives
                // 0 and -1, item 2 gives 6 and 5, and item 3 gives 4 and 3.
                rightPos = leftPos - 1;
            }
            // A negative index, or one at or beyond the spine size, leaves the left half empty
            // with no tag or listener, so it cannot be clicked.
            if (leftPos < 0) {
                leftText.setText("");
                leftImage.setImageBitmap(null);
                leftImage.setVisibility(View.GONE);
                leftMask.setTag(null);
                leftMask.setOnClickListener(null);
                leftMask.setBackgroundColor(Color.TRANSPARENT);
            } else if (leftPos >= asset.getOpf().spineItems.size()) {
                leftText.setText("");
                leftImage.setImageBitmap(null);
                leftImage.setVisibility(View.GONE);
                leftMask.setTag(null);
                leftMask.setOnClickListener(null);
                leftMask.setBackgroundColor(Color.TRANSPARENT);
            } else {
                pageCount++;
                leftText.setText(pageLabel(leftPos));
                Bitmap bitmap =
                getBitmap(asset, leftPos);
                leftImage.setImageBitmap(bitmap);
                leftImage.setVisibility(View.VISIBLE);
                // The tag holds the page index as an Integer while the shared listener is
                // attached.
                leftMask.setTag(leftPos);
                leftMask.setOnClickListener(clickListener);
                leftMask.setBackgroundColor(Color.TRANSPARENT);
                // Either page of this item being current highlights this half and sets the
                // activity's selectedPage to the adapter position. This requires the context to be
                // a ReaderThumbsActivity.
                if (currentPage == leftPos || currentPage == rightPos) {
                    leftMask.setBackgroundColor(ColorCompat.getColor(context, R.color.blue_7ca7f2));
                    leftText.setTypeface(Typeface.DEFAULT_BOLD);
                    ((ReaderThumbsActivity) context).selectedPage = originalPosition;
                    selectedCount++;
                }
            }
            // The right half follows the left half's rules and adds to the same two counters.
            if (rightPos < 0) {
                // Page before 0
                rightText.setText("");
                rightImage.setImageBitmap(null);
                rightImage.setVisibility(View.GONE);
                rightMask.setTag(null);
                rightMask.setOnClickListener(null);
                rightMask.setBackgroundColor(Color.TRANSPARENT);
            } else if (rightPos >= asset.getOpf().spineItems.size()) {
                rightText.setText("");
                rightImage.setImageBitmap(null);
                rightImage.setVisibility(View.GONE);
                rightMask.setTag(null);
                rightMask.setOnClickListener(null);
                rightMask.setBackgroundColor(Color.TRANSPARENT);
            } else {
                pageCount++;
                rightText.setText(pageLabel(rightPos));
                Bitmap bitmap =
                getBitmap(asset, rightPos);
                rightImage.setImageBitmap(bitmap);
                rightImage.setVisibility(View.VISIBLE);
                rightMask.setTag(rightPos);
                rightMask.setOnClickListener(clickListener);
                rightMask.setBackgroundColor(Color.TRANSPARENT);
                if (currentPage == rightPos || currentPage == leftPos) {
                    rightMask.setBackgroundColor(ColorCompat.getColor(context, R.color.blue_7ca7f2));
                    rightText.setTypeface(Typeface.DEFAULT_BOLD);
                    selectedCount++;
                    ((ReaderThumbsActivity) context).selectedPage = originalPosition;
                }
            }
            // A pageCount of 1 means only one half holds a page, such as the lone cover or a last
            // odd page.
            if (pageCount == 1)
                centerLine.setVisibility(View.VISIBLE);
            // 必須是單頁封面且選到封面出現此fake boarder框線
            if (selectedCount == 1)
                fakeCoverBorder.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any failure, such as a failed decode or cast, is logged and both halves lose their
            // text, image, tag and listener. Visibility and tint stay as they were set before the
            // failure.
            e.printStackTrace();
            if (holder1 instanceof ThumbViewHolder) {
                ThumbViewHolder holder = (ThumbViewHolder) holder1;
                holder.leftText.setText("");
                holder.leftImage.setImageBitmap(null);
                holder.leftMask.setTag(null);
                holder.leftMask.setOnClickListener(null);
                holder.rightText.setText("");
                holder.rightImage.setImageBitmap(null);
                holder.rightMask.setTag(null);
                holder.rightMask.setOnClickListener(null);
            }
        }
    }

    /**
     * Without manifest labels, page 0 gets an empty label and page 7 reads "7". Otherwise the
     * manifest entry at the same index is used.
     */
    public final String pageLabel(int position) {
        String label = "";
        if (asset.getOpf().manifestItems == null || asset.getOpf().manifestItems.isEmpty()) {
            if (position == 0)
                return "";
            label = String.valueOf(position);
        } else
            label = (String) asset.getOpf().manifestItems.get(position);
        return label;
    }

    private Bitmap getBitmap(Asset asset, int position) {
        // The bitmap is decoded synchronously during binding from the OPF language and the
        // resource path at the page index.
        String language = asset.getOpf().language;
        String path = (String) asset.getOpf().resourceItems.get(position);
        Bitmap bitmap =
        AppUtils.decodeBitmapFromPath(language, path);
        return bitmap;
    }
}
