/*
 * Binds AI search results to rows of covers, choosing the small or regular row layout by
 * smallItems when a holder is created. Each bind first resets every optional badge to GONE. It
 * then turns on one format badge, the subject icon and the series marker as the asset warrants.
 * The asset rides on the cover's tag, so one shared click listener and one long-click listener can
 * serve every row.
 */
package ai.lightbox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.vo.AiAsset;

import jaltetix.com.einkbox.R;

import java.util.List;

public final class AiAssetAdapter extends RecyclerView.Adapter {

    public List<AiAsset> assets;
    public final Context context;
    public final com.bumptech.glide.RequestManager glideRequests;
    public final View.OnClickListener clickListener;
    public final View.OnLongClickListener longClickListener;
    /**
     * Read only in onCreateViewHolder, so a change affects only holders created afterward, and
     * existing holders keep their layout until the list recreates them.
     */
    public boolean smallItems;

    public AiAssetAdapter(Context context, List<AiAsset> assets, com.bumptech.glide.RequestManager glideRequests,
                          View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.context = context;
        this.assets = assets;
        this.glideRequests = glideRequests;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = this.smallItems
                ? inflater.inflate(R.layout.asset_box_ai_list_small_item, parent, false)
                : inflater.inflate(R.layout.asset_box_ai_list_item, parent, false);
        return new AiItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AiItemViewHolder itemHolder = (AiItemViewHolder) holder;
        AiAsset asset = this.assets.get(position);
        // Holders are recycled, so each badge is cleared first; otherwise a badge left from a
        // previous asset would stay visible.
        itemHolder.flowType.setVisibility(View.GONE);
        itemHolder.fixedType.setVisibility(View.GONE);
        itemHolder.audioType.setVisibility(View.GONE);
        itemHolder.hiIcon.setVisibility(View.GONE);
        itemHolder.seriesLayout.setVisibility(View.GONE);
        itemHolder.seriesIcon.setVisibility(View.GONE);
        String title = asset.getTitle();
        itemHolder.title.setText(title);
        itemHolder.cover.setOnClickListener(this.clickListener);
        itemHolder.cover.setOnLongClickListener(this.longClickListener);
        // The listeners read the asset back from this tag.
        itemHolder.cover.setTag(asset);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) this.glideRequests.load(asset.getCoverUrl())
                .apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)).dontTransform())
                .dontAnimate()).into(itemHolder.cover);
        // The same rule as the dialog applies: an lpf+zip mimetype means audio, else layout R
        // means flow, else fixed.
        boolean isAudio = false;
        List<AiAsset.FormatsBean> formats = asset.getFormats();
        if (formats != null) {
            for (AiAsset.FormatsBean format : formats) {
                if (format.getMimetype().contains("lpf+zip")) {
                    isAudio = true;
                    break;
                }
            }
        }
        if (isAudio) {
            itemHolder.audioType.setVisibility(View.VISIBLE);
        } else if ("R".equalsIgnoreCase(asset.getEpubLayout())) {
            itemHolder.flowType.setVisibility(View.VISIBLE);
        } else {
            itemHolder.fixedType.setVisibility(View.VISIBLE);
        }
        // Any non-null subject list, even an empty one, shows the icon, whereas the dialog treats
        // an empty list as having no subjects.
        if (asset.getSubjects() != null) {
            itemHolder.hiIcon.setVisibility(View.VISIBLE);
        }
        // A series number such as 3 shows both the series icon and the number; null or empty
        // leaves both hidden.
        if (!TextUtils.isEmpty(asset.getSeriesNo())) {
            itemHolder.seriesIcon.setVisibility(View.VISIBLE);
            itemHolder.seriesLayout.setVisibility(View.VISIBLE);
            itemHolder.seriesNumber.setText(asset.getSeriesNo());
        }
    }

    @Override
    public int getItemCount() {
        // A null asset list yields zero rows.
        return this.assets != null ? this.assets.size() : 0;
    }
}
