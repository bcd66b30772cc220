/*
 * Gives only the first item of a list a left inset, sized from the
 * ai_search_recommend_recycleview_margin_left dimension, and every other item none; both mode
 * branches behave the same. The dimension is looked up through activityRef.activityRef.get() on
 * every call, so that reference must still hold its object while the list lays out.
 */
package app.zalnetor;

import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int mode;
    public final AiSearchController activityRef;

    public ItemSpacingDecoration(AiSearchController activityRef, int kind) {
        this.mode = kind;
        this.activityRef = activityRef;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch(this.mode) {
        case 0: {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            // A view without a holder gets -1 and so no inset.
            int pos = holder != null ? holder.getAdapterPosition() : -1;
            int leftMargin = ((AppCompatActivity)this.activityRef.activityRef.get()).getResources().getDimensionPixelSize(R.dimen.ai_search_recommend_recycleview_margin_left);
            if (pos == 0) {
                outRect.left = leftMargin;
            } else {
                outRect.left = 0;
            }
            break;
        }
        default: {
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
            int pos = holder != null ? holder.getAdapterPosition() : -1;
            int leftMargin = ((AppCompatActivity)this.activityRef.activityRef.get()).getResources().getDimensionPixelSize(R.dimen.ai_search_recommend_recycleview_margin_left);
            if (pos == 0) {
                outRect.left = leftMargin;
            } else {
                outRect.left = 0;
            }
        }
        }

    }
}
