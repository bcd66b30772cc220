/*
 * Feeds a StaggeredGridLayoutManager list of magazine issues: position 0 is a header image,
 * position 1 a category bar, the last position a footer, and every position between is one issue
 * card. getItemViewType picks the row type from the position, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it from AssetListAdapter state such as assets, the
 * editable, selectable and showHeader flags and the shared listeners. Card width comes from mode
 * and cover height from footerCount, both set in setMode. Covers load through the RequestManager
 * given to the constructor and are cleared on recycle.
 */
package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.ralrelix.cipher.ScreenUtils;

import tw.com.jaltetix.r00.util.ImageLoader;
import tw.com.jaltetix.r00.util.PrefsHelper;

public final class MagazineAdapter extends AssetListAdapter {

    /**
     * Row types chosen by position in getItemViewType; each maps to one layout in
     * onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_CATEGORY = 1;
    private final int TYPE_MAGAZINE = 2;
    private final int TYPE_FOOTER = 3;
    /**
     * Image view of the most recently created HeaderHolder; onViewRecycled empties it whenever any
     * holder is recycled.
     */
    private ImageView headerImage;
    private com.bumptech.glide.RequestManager requestManager;

    public MagazineAdapter(Context context, com.bumptech.glide.RequestManager requestManager) {
        super(context);
        // Three non-asset rows (header, category, footer): a card at position p shows asset p -
        // (headerCount - 1), so position 2 is asset 0.
        headerCount = 3;
        this.requestManager = requestManager;
    }

    @Override
    public void setMode(int mode) {
        super.setMode(mode);
        // footerCount holds a height here, not a count: binding assigns it to the cover and card
        // container heights, while mode is assigned as the card width. It is recomputed from
        // this.mode after super.setMode, via ScreenUtils.proportionalValue with 270.0 and 200.0.
        footerCount = ScreenUtils.proportionalValue(270.0, 200.0, this.mode);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = this.inflater;
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderHolder(inflater.inflate(R.layout.new_store_asset_header_layout, parent, false));
            case TYPE_CATEGORY:
                return new CategoryHolder(inflater.inflate(R.layout.magazine_recommendation_section_layout, parent, false));
            case TYPE_MAGAZINE:
                return new MagazineHolder(inflater.inflate(R.layout.store_ract_magazine_item_layout, parent, false));
            case TYPE_FOOTER:
                return new FooterHolder(inflater.inflate(R.layout.store_asset_footer_layout, parent, false));
            // An unknown view type returns null.
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                ((StaggeredGridLayoutManager.LayoutParams) ((HeaderHolder) holder).header.getLayoutParams()).setFullSpan(true);
                break;
            case TYPE_CATEGORY:
                CategoryHolder categoryHolder = ((CategoryHolder) holder);
                StaggeredGridLayoutManager.LayoutParams layoutParams = ((StaggeredGridLayoutManager.LayoutParams) categoryHolder.header.getLayoutParams());
                // Edit mode collapses the bar to height 0 and hides the name. Otherwise, when
                // selectable or showHeader is set, the bar gets headerHeight and the category name
                // from categoryFilter; arrow and name show only if selectable, the checkbox only
                // if showHeader, so showHeader alone shows just the checkbox.
                if (this.editable) {
                    layoutParams.height = 0;
                    categoryHolder.categoryNameLayout.setVisibility(View.GONE);
                } else {
                    if (this.selectable || showHeader) {
                        layoutParams.height = headerHeight;
                        categoryHolder.categoryName.setText(categoryFilter.postCategory.getName());
                        categoryHolder.arrowButton.setImageResource(R.drawable.subcategory_arrow_icon);
                        categoryHolder.arrowButton.setVisibility(this.selectable ? View.VISIBLE : View.GONE);
                        categoryHolder.categoryNameLayout.setVisibility(this.selectable ? View.VISIBLE : View.GONE);
                        categoryHolder.selectBox.setVisibility(this.showHeader ? View.VISIBLE : View.GONE);
                    } else {
                        // This branch changes only the height, so a reused holder keeps the
                        // visibilities its previous bind left.
                        layoutParams.height = defaultHeaderHeight;
                    }
                }
                layoutParams.setFullSpan(true);
                break;

            case TYPE_MAGAZINE:
                MagazineHolder magazineHolder = (MagazineHolder)holder;
                holder.itemView.setOnClickListener(headerListener);
                // The position tag lets the shared headerListener tell which card was clicked.
                holder.itemView.setTag(position);
                ImageLoader.load(requestManager, getCoverUrlAt(position), magazineHolder.cover, true);
                // With headerCount 3, position 5 reads assets.get(3); when assets is null the
                // title and date stay blank.
                magazineHolder.title.setText((assets != null)?assets.get(position - (headerCount - 1)).getIssue():"");
                magazineHolder.subTitle.setText((assets != null)?assets.get(position - (headerCount - 1)).getPublishDate():"");
                magazineHolder.cover.getLayoutParams().height = footerCount;
                magazineHolder.card.getLayoutParams().width = mode;
                magazineHolder.cardContainer.getLayoutParams().height = footerCount;
                break;
            case TYPE_FOOTER:
                ((StaggeredGridLayoutManager.LayoutParams) ((FooterHolder) holder).footerText.getLayoutParams()).setFullSpan(true);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order, so positions 0 and 1 stay header and category even when
        // getItemCount() is 2 or less. For getItemCount() 8, position 7 is the footer and
        // positions 2 to 6 are magazines showing assets 0 to 4.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 1) {   // This is the category section.
            return TYPE_CATEGORY;
        } else if (position == getItemCount() - 1) { // This is the footer section.
            return TYPE_FOOTER;
        }
        return TYPE_MAGAZINE;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Before reuse the cover is detached: the drawable callback is dropped, the image emptied
        // and the Glide request cleared, so a load still in flight cannot land in a row now
        // showing another issue.
        if(holder instanceof MagazineHolder) {
            MagazineHolder view = ((MagazineHolder)holder);
            if(view.cover.getDrawable() != null)
                view.cover.getDrawable().setCallback(null);
            view.cover.setImageDrawable(null);
            view.cover.setImageBitmap(null);
            Glide.with(view.cover).clear(view.cover);
        }
        if(holder instanceof HeaderHolder) {
            HeaderHolder view = ((HeaderHolder)holder);
            if(view.image.getDrawable() != null)
                view.image.getDrawable().setCallback(null);
            view.image.setImageDrawable(null);
            view.image.setImageBitmap(null);
            Glide.with(view.image).clear(view.image);
        }

        // Runs for every recycled holder, whatever its type, so recycling any row also empties the
        // header's image, which onBindViewHolder never sets.
        if(headerImage != null) {
            if(headerImage.getDrawable() != null)
                headerImage.getDrawable().setCallback(null);
            headerImage.setImageDrawable(null);
            headerImage.setImageBitmap(null);
        }
    }

    public final class HeaderHolder extends RecyclerView.ViewHolder {

        private FrameLayout header;
        private ImageView image;

        public HeaderHolder(View itemView) {
            super(itemView);

            header = (FrameLayout) itemView.findViewById(R.id.header);

            image = (ImageView) itemView.findViewById(R.id.img);
            // Publishes the image to the adapter so onViewRecycled can clear it from any holder; a
            // newer HeaderHolder replaces it.
            headerImage = image;
        }
    }

    public final class FooterHolder extends RecyclerView.ViewHolder {
        private TextView footerText;

        public FooterHolder(View itemView) {
            super(itemView);

            footerText = (TextView) itemView.findViewById(R.id.footerTextView);
        }
    }

    public final class CategoryHolder extends RecyclerView.ViewHolder {

        private RelativeLayout header;
        private RelativeLayout categoryNameLayout;
        private TextView categoryName;
        private ImageButton arrowButton;
        private CheckBox selectBox;

        public CategoryHolder(View itemView) {
            super(itemView);

            header = (RelativeLayout) itemView.findViewById(R.id.header);

            categoryNameLayout = (RelativeLayout) itemView.findViewById(R.id.categoryNameRL);

            categoryName = (TextView) itemView.findViewById(R.id.categoryName);
            // Name and arrow share sortClickListener, and the name becomes the base class's
            // anchorView.
            categoryName.setOnClickListener(sortClickListener);
            anchorView = categoryName;

            arrowButton = (ImageButton) itemView.findViewById(R.id.subCategoryArrowIcon);
            arrowButton.setOnClickListener(sortClickListener);

            selectBox = (CheckBox) itemView.findViewById(R.id.sampleCB);
            int keySeed = com.radaee.util.c_2.a();
            // Starts checked only when the value PrefsHelper returns for the computed key equals
            // the empty string.
            selectBox.setChecked(PrefsHelper.get(context, com.radaee.util.c_2.a(keySeed * 3 % keySeed != 0 ? com.radaee.util.c_2.a("", 109) : "", 765)).equals(""));
            // Attached after setChecked so restoring the initial state does not fire
            // checkedListener.
            selectBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    public final class MagazineHolder extends RecyclerView.ViewHolder {

        private CardView card;
        private ImageView cover;
        private TextView title;
        private RelativeLayout cardContainer;
        private TextView subTitle;

        public MagazineHolder(View itemView) {
            super(itemView);

            cardContainer = (RelativeLayout)itemView.findViewById(R.id.cardRL);
            card = (CardView) itemView.findViewById(R.id.card);
            cover = (ImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
            subTitle = (TextView) itemView.findViewById(R.id.subTitle);
        }
    }
}
