/*
 * Caches a library row's clickable layout, title view and lend button so LibraryCopyAdapter can
 * bind rows without repeated view lookups.
 */
package ai.lightbox;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class LibraryViewHolder extends RecyclerView.ViewHolder {

    public final View itemLayout;
    public final TextView titleView;
    public final TextView lendButton;

    public LibraryViewHolder(View itemView) {
        super(itemView);
        // itemLayout carries the vendor tag and the shared click listener.
        this.itemLayout = itemView.findViewById(R.id.box_lightbox_item_layout);
        this.titleView = itemView.findViewById(R.id.library_title);
        this.lendButton = itemView.findViewById(R.id.library_lend_btn);
    }
}
