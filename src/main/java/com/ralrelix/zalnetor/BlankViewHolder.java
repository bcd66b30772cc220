package com.ralrelix.zalnetor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder without bound child views.
 */
public final class BlankViewHolder extends RecyclerView.ViewHolder {
   
    public BlankViewHolder(View itemView) {
        super(itemView);
    }
}
