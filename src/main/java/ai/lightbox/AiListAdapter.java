/*
 * Binds each AiAsset in assets to an AiItemViewHolder row. A row shows the title, the cover loaded
 * through Glide, one format badge, an extra icon when subjects are present, and the series number
 * when there is one. The cover view carries the asset as its tag, so the shared click and
 * long-click listeners can read the asset from the clicked view. assets is set from outside and
 * may be null, which shows an empty list.
 */
package ai.lightbox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zalnetor.AiSearchClickListener;
import app.zalnetor.BookLongClickListener;

import com.bumptech.glide.RequestManager;
import com.ralrelix.vo.AiAsset;

import jaltetix.com.einkbox.R;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class AiListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RequestManager requestManager;
    public final View.OnClickListener clickListener;
    public final View.OnLongClickListener longClickListener;
    public final Context context;
    public List assets;

    public AiListAdapter(Context context, RequestManager manager, AiSearchClickListener clickListener, BookLongClickListener longClickListener) {
        this.context = context;
        this.requestManager = manager;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any results
        // arrive.
        return assets != null ? assets.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AiItemViewHolder h = (AiItemViewHolder) holder;
        AiAsset asset = (AiAsset) assets.get(position);
        // Rows are recycled, so every optional view is hidden first and only the ones that apply
        // to this asset are shown again below.
        h.flowType.setVisibility(View.GONE);
        h.fixedType.setVisibility(View.GONE);
        h.audioType.setVisibility(View.GONE);
        h.hiIcon.setVisibility(View.GONE);
        h.seriesLayout.setVisibility(View.GONE);
        h.seriesIcon.setVisibility(View.GONE);

        h.cover.setOnClickListener(clickListener);
        h.cover.setOnLongClickListener(longClickListener);
        // The tag is reset on every bind, so a recycled cover always refers to the asset now
        // shown.
        h.cover.setTag(asset);

        String title = asset.getTitle();
        h.title.setText(title);


        // With Glide's disk cache turned off, each bind loads the cover again instead of reading a
        // cached copy; no transform or fade is applied.
        requestManager.load(asset.getCoverUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).dontTransform().dontAnimate().into(h.cover);


        // 格式類型判斷
        List<AiAsset.FormatsBean> formats = asset.getFormats();
        // After this check, exactly one of the audio, flow and fixed badges is made visible.
        boolean hasAudio = false;
        if (formats != null) {
            for (AiAsset.FormatsBean format : formats) {
                if (format.getMimetype().contains("")) {
                    hasAudio = true;
                    break;
                }
            }
        }
        if (!hasAudio) {
            if ("".equalsIgnoreCase(asset.getEpubLayout()))
                h.flowType.setVisibility(View.VISIBLE);
            else
                h.fixedType.setVisibility(View.VISIBLE);
        } else
            h.audioType.setVisibility(View.VISIBLE);


        // Any non-null subjects value shows the icon, even if it holds nothing.
        if ((asset.getSubjects()) != null)
            h.hiIcon.setVisibility(View.VISIBLE);

        //系列
        if (!TextUtils.isEmpty(asset.getSeriesNo())) {
            // Both series views stay hidden from the reset above unless the series number is
            // non-empty.
            h.seriesIcon.setVisibility(View.VISIBLE);
            h.seriesLayout.setVisibility(View.VISIBLE);
            h.seriesNumber.setText(asset.getSeriesNo());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.asset_box_ai_list_small_item, parent, false);
        return new AiItemViewHolder(itemView);
    }

}
