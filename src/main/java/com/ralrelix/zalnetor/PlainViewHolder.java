package com.ralrelix.zalnetor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder without bound child views.
 */
public final class PlainViewHolder extends RecyclerView.ViewHolder {
    

    /**
     * Class constructor.
     * 
     * @param itemView view for this holder
     */
    public PlainViewHolder(View itemView) {
        super(itemView);

    }
}
