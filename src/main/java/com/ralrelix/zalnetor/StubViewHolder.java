package com.ralrelix.zalnetor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder without bound child views.
 */
public final class StubViewHolder extends RecyclerView.ViewHolder {
    public StubViewHolder(View itemView) {
        super(itemView);
    }
}
