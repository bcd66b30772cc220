/*
 * Feeds a StaggeredGridLayoutManager list of books: position 0 is a header image, 1 a category
 * bar, 2 a margin row, the last position a footer, and every position between is one book card.
 * getItemViewType chooses the row type from the position, onCreateViewHolder inflates its layout,
 * and onBindViewHolder fills it from AssetListAdapter state such as assets, the editable,
 * selectable and showHeader flags and the shared listeners. Card width comes from mode and cover
 * height from footerCount, both set in setMode, and covers load through Glide tied to the
 * adapter's context. onViewRecycled releases images, and clearListeners drops the base click
 * listeners.
 */
package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.cipher.ScreenUtils;

import tw.com.jaltetix.r00.util.ImageLoader;
import tw.com.jaltetix.r00.util.ImageRecycler;
import tw.com.jaltetix.r00.util.PrefsHelper;

public final class StoreAssetAdapter extends AssetListAdapter {

    /**
     * Row types chosen by position in getItemViewType; each maps to one layout in
     * onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_CATEGORY = 1;
    private final int TYPE_MARGIN = 2;
    private final int TYPE_BOOK = 3;
    private final int TYPE_FOOTER = 4;
    /**
     * Image of the latest HeaderHolder; onViewRecycled empties it and passes it to ImageRecycler
     * on every recycle of any row.
     */
    private ImageView headerImage;

    public StoreAssetAdapter(Context context) {
        super(context);

        // Four non-asset rows (header, category, margin, footer): a book at position p shows asset
        // p - (headerCount - 1), so position 3 is asset 0 and position 7 is asset 4.
        headerCount = 4;
    }

    @Override
    public void setMode(int mode) {
        super.setMode(mode);
        // footerCount holds the cover height binding applies to each book, recomputed from
        // this.mode after super.setMode via ScreenUtils.proportionalValue with 270.0 and 200.0;
        // mode itself becomes the card, container and cover width.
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
                return new CategoryHolder(inflater.inflate(R.layout.book_recommendation_section_layout, parent, false));
            case TYPE_MARGIN:
                return new MarginHolder(inflater.inflate(R.layout.margin_section_layout, parent, false));
            case TYPE_BOOK:
                return new BookHolder(inflater.inflate(R.layout.store_ract_book_item_layout, parent, false));
            case TYPE_FOOTER:
                return new FooterHolder(inflater.inflate(R.layout.store_asset_footer_layout, parent, false));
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
                StaggeredGridLayoutManager.LayoutParams layoutParams = ((StaggeredGridLayoutManager.LayoutParams) categoryHolder.headerLayout.getLayoutParams());
                // In edit mode the bar's height drops to 0 and the name is made INVISIBLE rather
                // than GONE, which hides it but keeps its space in the parent layout.
                if (editable) {
                    layoutParams.height = 0;
                    categoryHolder.categoryNameLayout.setVisibility(View.INVISIBLE);
                } else {
                    // Selectable or showHeader gives the bar headerHeight and the name from
                    // categoryFilter; the arrow shows only when selectable, the name area is
                    // hidden but keeps its space when not, and the checkbox shows only with
                    // showHeader. With neither flag only the height changes and visibilities stay
                    // as a previous bind left them.
                    if (selectable || showHeader) {
                        layoutParams.height = headerHeight;
                        categoryHolder.categoryName.setText(categoryFilter.postCategory.getName());
                        categoryHolder.arrowButton.setImageResource(R.drawable.subcategory_arrow_icon);
                        categoryHolder.arrowButton.setVisibility(selectable ? View.VISIBLE : View.GONE);
                        categoryHolder.categoryNameLayout.setVisibility(selectable ? View.VISIBLE : View.INVISIBLE);
                        categoryHolder.selectBox.setVisibility(showHeader ? View.VISIBLE : View.GONE);
                    } else {
                        layoutParams.height = defaultHeaderHeight;
                    }
                }
                layoutParams.setFullSpan(true);
                break;

            case TYPE_MARGIN:
                ((StaggeredGridLayoutManager.LayoutParams) ((MarginHolder) holder).header.getLayoutParams()).setFullSpan(true);
                break;

            case TYPE_BOOK:
                BookHolder bookHolder = (BookHolder) holder;
                // headerListener is read at bind time, and the position tag tells it which card
                // was clicked.
                holder.itemView.setOnClickListener(headerListener);
                holder.itemView.setTag(position);
                // Position 3 reads assets.get(0) since headerCount - 1 is 3; a null asset list
                // leaves the title blank.
                bookHolder.title.setText(assets != null ? assets.get(position - (headerCount - 1)).getTitle() : "");
                bookHolder.card.getLayoutParams().width = mode;
                bookHolder.cardContainer.getLayoutParams().width = mode;
                bookHolder.cover.getLayoutParams().width = mode;
                bookHolder.cover.getLayoutParams().height = footerCount;
                // The white background fills the cover area while the image loads or where it does
                // not cover the view.
                bookHolder.cover.setBackgroundColor(Color.WHITE);
                // load the cover image into the card
                Context ctx = context;
                String coverUrl = getCoverUrlAt(position);
                ImageView cover = bookHolder.cover;
                // Each bind starts a Glide load tied to the adapter's context; onViewRecycled
                // clears that request again.
                ImageLoader.load(Glide.with(ctx), coverUrl, cover, true);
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
        // Positions 0 to 2 are tested before the footer, so they keep their types even in a list
        // of three or fewer rows; with getItemCount() 9, position 8 is the footer and 3 to 7 are
        // books.
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 1) {        // This is the category section.
            return TYPE_CATEGORY;
        } else if (position == 2) {        // This is the margin section.
            return TYPE_MARGIN;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_BOOK;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {

        super.onViewRecycled(holder);
        // Dropping the drawable callback, image, click listener and Glide request before reuse
        // keeps a cover load still in flight from landing in a row that now shows another book.
        if(holder instanceof BookHolder) {
            BookHolder view = (BookHolder) holder;
            if(view.cover.getDrawable() != null)
                view.cover.getDrawable().setCallback(null);
            view.cover.setImageDrawable(null);
            view.cover.setImageBitmap(null);
            view.itemView.setOnClickListener(null);
            Glide.with(view.cover).clear(view.cover);
        }
        if(holder instanceof HeaderHolder) {
            HeaderHolder view = (HeaderHolder) holder;
            if(view.image.getDrawable() != null)
                view.image.getDrawable().setCallback(null);

            view.image.setImageDrawable(null);
            view.image.setImageBitmap(null);
            ImageRecycler.recycle((ImageView) view.image);
        }
        // The arrow image is removed here; binding puts it back only in the
        // selectable-or-showHeader branch.
        if(holder instanceof CategoryHolder) {
            CategoryHolder view = (CategoryHolder) holder;
            if(view.arrowButton.getDrawable() != null)
                view.arrowButton.getDrawable().setCallback(null);

            view.arrowButton.setImageDrawable(null);
            view.arrowButton.setImageBitmap(null);
            ImageRecycler.recycle(view.arrowButton);
        }

        // Runs for every recycled holder, so recycling any row also empties the header's image,
        // which onBindViewHolder never sets.
        if(headerImage != null) {

            if(headerImage.getDrawable() != null)
                headerImage.getDrawable().setCallback(null);
            headerImage.setImageDrawable(null);
            headerImage.setImageBitmap(null);
            ImageRecycler.recycle(headerImage);
        }
    }

    /**
     * Nulls the base class's headerListener and footerListener; rows already bound keep the
     * listener they were given, and only later binds get null.
     */
    public void clearListeners() {

        if(headerListener != null) headerListener  = null;

        if(footerListener != null) footerListener = null;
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

    public final class BookHolder extends RecyclerView.ViewHolder {

        private CardView card;
        private ImageView cover;
        private TextView title;
        private RelativeLayout cardContainer;

        public BookHolder(View itemView) {
            super(itemView);

            cardContainer = (RelativeLayout)itemView.findViewById(R.id.cardRL);
            card = (CardView) itemView.findViewById(R.id.card);
            cover = (ImageView) itemView.findViewById(R.id.img);
            title = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public final class CategoryHolder extends RecyclerView.ViewHolder {

        private LinearLayout headerLayout;
        private RelativeLayout categoryNameLayout;
        private TextView categoryName;
        private ImageButton arrowButton;
        private CheckBox selectBox;

        public CategoryHolder(View itemView) {
            super(itemView);
            headerLayout = (LinearLayout) itemView.findViewById(R.id.header);

            categoryNameLayout = (RelativeLayout) itemView.findViewById(R.id.categoryNameRL);

            categoryName = (TextView) itemView.findViewById(R.id.categoryName);
            categoryName.setOnClickListener(sortClickListener);
            // Name and arrow share sortClickListener, and the name becomes the base class's
            // anchorView.
            anchorView = categoryName;

            arrowButton = (ImageButton) itemView.findViewById(R.id.subCategoryArrowIcon);
            arrowButton.setOnClickListener(sortClickListener);

            selectBox = (CheckBox) itemView.findViewById(R.id.sampleCB);
            int keySeed = com.radaee.util.c_2.a();
            // Starts checked only when the value PrefsHelper returns for the computed key equals
            // the empty string.
            selectBox.setChecked(PrefsHelper.get(context, com.radaee.util.c_2.a(keySeed * 4 % keySeed == 0 ? "" : FirebaseInstanceId$1.subSequence(44, ""), 135)).equals(""));
            // Attached after setChecked so restoring the initial state does not fire
            // checkedListener.
            selectBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    public final class MarginHolder extends RecyclerView.ViewHolder {

        private RelativeLayout header;

        public MarginHolder(View itemView) {
            super(itemView);
            header = (RelativeLayout) itemView.findViewById(R.id.header);
        }
    }
}
