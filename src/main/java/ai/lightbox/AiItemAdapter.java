/*
 * Fills a list with a fixed number of placeholder rows. Each row is inflated from the loading item
 * layout and wrapped in an AiItemViewHolder. Nothing is bound to the rows, so they show the layout
 * exactly as inflated.
 */
package ai.lightbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class AiItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final int itemCount;

    public AiItemAdapter(Context context, int loadingCount) {
        this.context = context;
        // The row count is fixed at construction and never changes, so a new adapter is needed for
        // a different count.
        this.itemCount = loadingCount;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AiItemViewHolder h = (AiItemViewHolder) holder;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.asset_box_ai_loading_item, parent, false);
        return new AiItemViewHolder(itemView);
    }


}
