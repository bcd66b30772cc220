/*
 * Binds a list of AssetBase items into selectable rows that show a title, a checkbox and a cover
 * image. Each row's layout is tagged with its position and shares itemClickListener, and the
 * checkbox mirrors whether the asset id is in selectedIds. Covers load through the activity's
 * Glide manager from a path under AppConfig.sdcardDataPath. When no cover is used, binding and
 * recycling both clear the image view so no earlier cover stays on a reused row.
 */
package app.zalnetor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.melbera.AddCategoryDialog;
import app.listeners.ButtonClickListener;
import app.storage.AssetDao;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.Format;

import jaltetix.com.einkbox.R;

import java.util.List;

public final class BookCoverAdapter extends RecyclerView.Adapter {
    public Context context;
    public AddCategoryDialog clickListener;
    public String coverBaseUrl;
    public List items;
    public AssetDao imageLoader;
    public LayoutInflater inflater;
    public ButtonClickListener itemClickListener;
    public String query;
    public List selectedIds;
    public String title;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Returns 0 for a null list.
        List list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // items must hold AssetBase objects and selectedIds must be non-null; an asset with an
        // empty id is never checked.
        AssetBase assetBase = (AssetBase) this.items.get(i);
        AddCategoryViewHolder addCategoryViewHolder = (AddCategoryViewHolder) holder;
        addCategoryViewHolder.titleView.setText(assetBase.getTitle());
        addCategoryViewHolder.itemLayout.setTag(Integer.valueOf(i));
        addCategoryViewHolder.itemLayout.setOnClickListener(this.itemClickListener);
        if (!TextUtils.isEmpty(assetBase.getId()) && this.selectedIds.contains(assetBase.getId())) {
            addCategoryViewHolder.checkBox.setChecked(true);
        } else {
            addCategoryViewHolder.checkBox.setChecked(false);
        }
        // The path needs at least one format, since the first format's mimetype goes into the
        // directory name along with the asset id.
        String coverPath = AppConfig.sdcardDataPath + assetBase.getVendor() + "/" + assetBase.getDelegateUserId() + "/" + com.bumptech.glide.c_2.suffixForMimeType(assetBase.getId(), ((Format) assetBase.getFormats().get(0)).getMimetype()) + "/JALTETIX/Cover/000.jpg";
        // A path that androidx.fragment.app.m.x rejects is dropped, which sends the row to the
        // clearing branch.
        if (!androidx.fragment.app.m.x(coverPath)) {
            coverPath = null;
        }
        // this.context must be an ZalneTorBase, because its glideRequestManager loads the file
        // into the cover view.
        if (coverPath != null && androidx.fragment.app.m.x(coverPath)) {
            ((RequestBuilder) ((RequestBuilder) ((ZalneTorBase) this.context).glideRequestManager.load(coverPath).dontTransform()).dontAnimate()).into(addCategoryViewHolder.coverView);
        } else {
            // Cancels any pending load and detaches the old drawable's callback before nulling the
            // bitmap, so the view keeps no cover from a previous binding.
            RequestManager requestManager = Glide.with(addCategoryViewHolder.coverView.getContext());
            requestManager.clear(addCategoryViewHolder.coverView);
            if (addCategoryViewHolder.coverView.getDrawable() != null) {
                addCategoryViewHolder.coverView.getDrawable().setCallback(null);
            }
            addCategoryViewHolder.coverView.setImageBitmap(null);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AddCategoryViewHolder(this.inflater.inflate(R.layout.adapter_box_category_add, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Does the same clearing as the no-cover branch, run each time RecyclerView recycles a
        // row.
        AddCategoryViewHolder addCategoryViewHolder = (AddCategoryViewHolder) holder;
        RequestManager requestManager = Glide.with(addCategoryViewHolder.coverView.getContext());
        requestManager.clear(addCategoryViewHolder.coverView);
        if (addCategoryViewHolder.coverView.getDrawable() != null) {
            addCategoryViewHolder.coverView.getDrawable().setCallback(null);
        }
        addCategoryViewHolder.coverView.setImageBitmap(null);
    }
}
