/*
 * Feeds a staggered-grid RecyclerView. Positions 0, 1 and 2 are a header image, a category section
 * and a margin, the last position is a footer, and every position in between is a video card. The
 * base class's headerCount is set to 4 and card positions map to assets by subtracting headerCount
 * - 1, so position 3 shows asset 0. The inherited fields mode and footerCount serve as the card
 * width and cover height. Each cover is loaded through Glide as a bitmap, cut to the shape of a
 * cover mask, and given a drop shadow by createShadowBitmap. One shadow image built in the
 * constructor is placed under every card title.
 */
package tw.com.jaltetix.storeassetract;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ralrelix.cipher.ScreenUtils;
import com.radaee.util.c_2;

import tw.com.jaltetix.r00.util.SettingUtils;

public final class StoreAssetAdapter2 extends AssetListAdapter {

    /**
     * Decoded once and scaled again for every cover that loads.
     */
    private Bitmap coverMask;
    private Bitmap textMask;
    private RequestManager imageLoader;
    /**
     * Built once from textMask and shared as the bottom image of every card.
     */
    private Bitmap shadowBitmap;
    /**
     * Points at the image view of the most recently created header holder. It is cleared when a
     * header holder is recycled.
     */
    private ImageView headerImage;
    /**
     * These values are the ones getItemViewType returns by position.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_VIDEO_SECTION = 1;
    private final int TYPE_MARGIN = 2;
    private final int TYPE_ITEM = 3;
    private final int TYPE_FOOTER = 4;


    public StoreAssetAdapter2(Context context, RequestManager imageLoader) {
        super(context);
        this.imageLoader = imageLoader;
        // The 4 fixed slots here drive the position-to-asset offset used in onBindViewHolder and
        // getCoverUrlAt.
        headerCount = 4;
        coverMask = BitmapFactory.decodeResource(context.getResources(), R.drawable.vcell_cover_mask);
        textMask = BitmapFactory.decodeResource(context.getResources(), R.drawable.v_cell_text_mask_copy);
        shadowBitmap =
                createShadowBitmap(textMask, textMask.getHeight(), textMask.getWidth(), Color.GRAY,
                        1, 1.0f, 3.0f);
    }

    @Override
    public void setMode(int mode) {
        super.setMode(mode);

        // Recomputes footerCount, which onBindViewHolder then uses as the cover height.
        footerCount = computeItemSize(200, 150);
    }

    /**
     * Passes the design height, the design width and the current mode to
     * ScreenUtils.proportionalValue, in that order, which is the reverse of this method's
     * parameter order.
     */
    private int computeItemSize(int designWidth, int designHeight) {
        return ScreenUtils.proportionalValue(designHeight, designWidth, mode);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        switch (viewType) {
            case TYPE_HEADER:
                View header = inflater.inflate(R.layout.new_store_asset_header_layout, parent, false);
                return new ImageHeaderViewHolder(header);
            case TYPE_VIDEO_SECTION:
                View recommendation = inflater.inflate(R.layout.video_recommendation_section_layout, parent, false);
                return new CategoryViewHolder(recommendation);
            case TYPE_MARGIN:
                View margin = inflater.inflate(R.layout.margin_section_layout, parent, false);
                return new HeaderViewHolder(margin);
            case TYPE_ITEM:
                View videoCell = inflater.inflate(R.layout.store_ract_video_item_layout, parent, false);
                return new VideoViewHolder(videoCell);
            case TYPE_FOOTER:
                View footer = inflater.inflate(R.layout.store_asset_footer_layout, parent, false);
                return new FooterViewHolder(footer);

        }

        // Any view type other than the five constants yields null.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header, section, margin and footer are all set to full span so they stretch across
        // every grid column.
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                StaggeredGridLayoutManager.LayoutParams headerLayoutParams =
                        (StaggeredGridLayoutManager.LayoutParams)((ImageHeaderViewHolder)holder).headerFrame.getLayoutParams();
                headerLayoutParams.setFullSpan(true);
                break;

            case TYPE_VIDEO_SECTION:
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                StaggeredGridLayoutManager.LayoutParams sectionLayoutParams =
                        (StaggeredGridLayoutManager.LayoutParams)categoryViewHolder.headerLayout.getLayoutParams();
                // Editable mode collapses the section to zero height and hides the category name.
                // Selectable or showHeader mode uses headerHeight and reads the name from
                // categoryFilter.postCategory, so categoryFilter must be set. Only selectable mode
                // shows the name and arrow, and only showHeader mode shows the checkbox.
                if (this.editable) {
                    sectionLayoutParams.height = 0;
                    categoryViewHolder.categoryNameLayout.setVisibility(View.GONE);
                } else if (this.selectable || this.showHeader) {
                        sectionLayoutParams.height = this.headerHeight;
                        categoryViewHolder.categoryNameText.setText(this.categoryFilter.postCategory.getName());
                        categoryViewHolder.arrowButton.setImageResource(R.drawable.subcategory_arrow_icon);
                        categoryViewHolder.arrowButton.setVisibility(this.selectable ? View.VISIBLE : View.GONE);
                        categoryViewHolder.categoryNameLayout.setVisibility(this.selectable ? View.VISIBLE : View.GONE);
                        categoryViewHolder.sampleCheckBox.setVisibility(this.showHeader ? View.VISIBLE : View.GONE);
                } else {
                    sectionLayoutParams.height = this.sectionHeight;
                }
                sectionLayoutParams.setFullSpan(true);
                break;

            case TYPE_MARGIN:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                StaggeredGridLayoutManager.LayoutParams maginLayoutParams =
                        (StaggeredGridLayoutManager.LayoutParams)headerViewHolder.headerLayout.getLayoutParams();
                maginLayoutParams.setFullSpan(true);
                break;

            case TYPE_ITEM:
                // Title-area height, derived from the shared shadow bitmap's width and height and
                // the current mode.
                final int textHeight = computeItemSize(this.shadowBitmap.getWidth(), this.shadowBitmap.getHeight());
                final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                videoViewHolder.itemView.setOnClickListener(this.headerListener);
                // The click listener is shared by all cards, so each card's adapter position goes
                // into its tag.
                videoViewHolder.itemView.setTag(position);

                String coverUrl = getCoverUrlAt(position);
                // The request size is mode by footerCount. The returned target is kept on the
                // holder so onViewRecycled can cancel it.
                videoViewHolder.coverTarget = imageLoader.asBitmap().load(coverUrl).into(
                        new SimpleTarget<Bitmap>(mode, footerCount) {

                            @Override
                            public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
                                Bitmap cover = (Bitmap)resource;
                                ImageView target = videoViewHolder.coverImage;
                                // The cover and mask are both scaled to the card size, so drawing
                                // the mask with DST_IN keeps cover pixels only where the mask is
                                // opaque.
                                Bitmap resizedCover = Bitmap.createScaledBitmap(cover, mode, footerCount, false);
                                Bitmap scaledMask = Bitmap.createScaledBitmap(coverMask, mode, footerCount, false);
                                Bitmap output = Bitmap.createBitmap(mode, footerCount, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(output);
                                final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                                canvas.drawBitmap(resizedCover, 0, 0, null);
                                canvas.drawBitmap(scaledMask, 0, 0, paint);
                                paint.setXfermode(null);
                                // Adds the same grey shadow with the same offsets that the
                                // constructor applies to the title mask.
                                Bitmap resultBitmap =
                                        createShadowBitmap(output, output.getHeight(), output.getWidth(), Color.GRAY, 1, 1.0f, 3.0f);
                                target.setImageBitmap(resultBitmap);


                            }
                        });



                videoViewHolder.bottomImage.setImageBitmap(this.shadowBitmap);

                String title = "";
                if (assets != null) {
                    // With assets present, position 4 reads asset 1, because headerCount - 1 is 3.
                    // A null list leaves the title empty.
                    title = assets.get(position - (headerCount - 1)).getTitle();
                }
                videoViewHolder.titleText.setText(title);
                // The title takes 70% of the title area, so a textHeight of 100 gives 70.
                videoViewHolder.titleText.getLayoutParams().height = (int) (textHeight * 0.7);


                // The card, cover and bottom image are sized to match the bitmaps drawn above:
                // mode wide, with footerCount for the cover height and textHeight for the bottom
                // image.
                videoViewHolder.cardLayout.getLayoutParams().width = mode;
                videoViewHolder.coverImage.getLayoutParams().width = mode;
                videoViewHolder.coverImage.getLayoutParams().height = footerCount;
                videoViewHolder.bottomImage.getLayoutParams().width = mode;
                videoViewHolder.bottomImage.getLayoutParams().height = textHeight;


                break;

            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
                StaggeredGridLayoutManager.LayoutParams footerLayoutParams =
                        (StaggeredGridLayoutManager.LayoutParams)footerViewHolder.footerText.getLayoutParams();
                footerLayoutParams.setFullSpan(true);
                break;
        }
    }


    /**
     * Positions 0 to 2 are checked before the footer, so they keep their fixed types. If
     * getItemCount() returns 10, positions 3 to 8 are items and 9 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 1) {
            return TYPE_VIDEO_SECTION;
        } else if (position == 2) {
            return TYPE_MARGIN;
        } else if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }



    @Override
    public String getCoverUrlAt(int position) {
        if (assets != null) {
            // Uses the same 3-slot offset as the title, so position 5 gives asset 2's cover. A
            // null list gives "".
            return assets.get(position  - (headerCount - 1)).getCoverUrl();
        }

        return "";
    }

    // Draws the bitmap over a blurred, offset copy of its outline to give it a drop shadow.
    private static Bitmap createShadowBitmap(Bitmap bitmap, int rawHeight,
             int rawWidth, int color, int offsetX, float radius, float boxedOutNum) {
        // An alpha-only canvas at the output size, used to build the shadow shape.
        Bitmap mask = Bitmap.createBitmap(rawWidth, rawHeight, Bitmap.Config.ALPHA_8);
        RectF srcRect = new RectF(0.0F, 0.0F, (float)bitmap.getWidth(),
                (float)bitmap.getHeight());
        // The target area is shortened by boxedOutNum, truncated to an int, and narrowed by 1
        // pixel. This leaves space for the shifted copy: a 100 by 50 output fits the image into
        // 0..99 by 0..47.
        RectF maskRect = new RectF(0.0F, 0.0F, (float)(rawWidth - 1),
                (float)(rawHeight - (int)boxedOutNum));
        Matrix matrix1 = new Matrix();
        matrix1.setRectToRect(srcRect, maskRect, Matrix.ScaleToFit.CENTER);
        Matrix matrix2 = new Matrix(matrix1);
        // The second placement is the same fit, moved offsetX pixels right and boxedOutNum pixels
        // down. Callers here use 1 and 3.
        matrix2.postTranslate((float)offsetX, boxedOutNum);
        Canvas offsetCanvas = new Canvas(mask);
        Paint innerPaint = new Paint(1);
        offsetCanvas.drawBitmap(bitmap, matrix1, innerPaint);
        // SRC_OUT keeps the shifted copy only where the first copy left no alpha, so the mask
        // holds just the band that sticks out below and to the right.
        innerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        offsetCanvas.drawBitmap(bitmap, matrix2, innerPaint);
        BlurMaskFilter mFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);

        Paint paint = new Paint();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(color);
        // The band is blurred by radius and tinted with color before the image itself is drawn
        // over it at the unshifted fit.
        paint.setMaskFilter(mFilter);
        paint.setFilterBitmap(true);
        Bitmap dest = Bitmap.createBitmap(rawWidth, rawHeight, Bitmap.Config.ARGB_8888);
        Canvas destCanvas = new Canvas(dest);
        destCanvas.drawBitmap(mask, 0.0F, 0.0F, paint);
        destCanvas.drawBitmap(bitmap, matrix1, null);
        // The mask is only an intermediate buffer, so it is recycled once dest is complete.
        mask.recycle();
        return dest;
    }



    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Clearing the image and the Glide request stops a late load from painting into a
            // holder that is being reused for another position.
            videoViewHolder.coverImage.setImageBitmap(null);
            Glide.with(videoViewHolder.coverImage).clear(videoViewHolder.coverImage);
            imageLoader.clear(videoViewHolder.coverTarget);
            videoViewHolder.coverTarget = null;
        }

        if (holder instanceof ImageHeaderViewHolder) {
            ImageHeaderViewHolder headerHolder = (ImageHeaderViewHolder) holder;
            // Both the holder's view and the shared headerImage field are cleared. Normally they
            // are the same view.
            headerHolder.headerImageView.setImageBitmap(null);
            headerImage.setImageBitmap(null);
        }
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout cardLayout;
        /**
         * The pending Glide target for this card's cover. It is set on bind and cleared on
         * recycle.
         */
        private SimpleTarget<Bitmap> coverTarget;
        private ImageView coverImage;
        private ImageView bottomImage;
        private TextView titleText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            cardLayout = (RelativeLayout) itemView.findViewById(R.id.cardRL);
            coverImage = (ImageView) itemView.findViewById(R.id.img);
            bottomImage = (ImageView) itemView.findViewById(R.id.btmImg);
            titleText = (TextView) itemView.findViewById(R.id.title);
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout headerLayout;

        public HeaderViewHolder(View view) {
            super(view);
            headerLayout = (RelativeLayout) view.findViewById(R.id.header);
        }
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageButton arrowButton;
        private CheckBox sampleCheckBox;
        private RelativeLayout headerLayout;
        private RelativeLayout categoryNameLayout;
        private TextView categoryNameText;


        /**
         * The category name and the arrow share sortClickListener, and the name also becomes the
         * base class's anchorView. The checkbox starts checked when a saved setting, whose key is
         * produced by c_2, equals "2".
         */
        public CategoryViewHolder(View view) {
            super(view);
            headerLayout = (RelativeLayout) view.findViewById(R.id.header);
            categoryNameLayout = (RelativeLayout) view.findViewById(R.id.categoryNameRL);
            categoryNameText = (TextView) view.findViewById(R.id.categoryName);
            categoryNameText.setOnClickListener(sortClickListener);
            anchorView = categoryNameText;
            arrowButton = (ImageButton) view.findViewById(R.id.subCategoryArrowIcon);
            arrowButton.setOnClickListener(sortClickListener);
            sampleCheckBox = (CheckBox) view.findViewById(R.id.sampleCB);
            int seed = c_2.a();
            sampleCheckBox.setChecked(SettingUtils.getValue(context,
                    c_2.a(seed * 4 % seed != 0 ? c_2.a("\ud839\ude42", 36) : "VEHXLU]MA[J", 901)).equals("2"));
            sampleCheckBox.setOnCheckedChangeListener(checkedListener);
        }
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder {
        private TextView footerText;

        public FooterViewHolder(View view) {
            super(view);
            footerText = (TextView) view.findViewById(R.id.footerTextView);
        }
    }

    public final class ImageHeaderViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout headerFrame;
        private ImageView headerImageView;

        /**
         * Each new header holder overwrites the adapter's headerImage with its own image view.
         */
        public ImageHeaderViewHolder(View itemView) {
            super(itemView);
            headerFrame = (FrameLayout) itemView.findViewById(R.id.header);
            headerImageView = (ImageView) itemView.findViewById(R.id.img);
            headerImage = headerImageView;
        }
    }
}
