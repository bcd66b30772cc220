/*
 * View holder that only hands its item view to the superclass and keeps no view references of its
 * own.
 */
package app.zalnetor;

import android.view.View;

public final class PlaceholderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
    }
}
