/*
 * Holds the views of one result row so AiListAdapter can set the cover, title, format badges,
 * subject icon and series info without repeated lookups.
 */
package ai.lightbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class AiItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView cover;
    public final View seriesLayout;
    public final TextView seriesNumber;
    public final ImageView seriesIcon;
    public final TextView title;
    public final TextView flowType;
    public final TextView fixedType;
    public final TextView audioType;
    public final ImageView hiIcon;

    public AiItemViewHolder(View parent) {
        // Each view is looked up once here; a field is null when the inflated layout has no view
        // with that id.
        super(parent);
        this.cover = parent.findViewById(R.id.ai_item_cover);
        this.title = parent.findViewById(R.id.ai_item_title);
        this.flowType = parent.findViewById(R.id.ai_flow_type);
        this.fixedType = parent.findViewById(R.id.ai_fixed_type);
        this.audioType = parent.findViewById(R.id.ai_audio_type);
        this.hiIcon = parent.findViewById(R.id.ai_hi_icon);
        this.seriesLayout = parent.findViewById(R.id.ai_series_layout);
        this.seriesNumber = parent.findViewById(R.id.ai_series_number);
        this.seriesIcon = parent.findViewById(R.id.ai_series_icon);
    }

}
