/*
 * Binds the asset-box shelf's list of AssetBase items into a RecyclerView. It serves collected
 * items, search headers, owned or imported assets, reservations and a trailing footer.
 * getItemViewType picks a row kind from the item and from the isListMode and isSearching flags,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder then resets and fills a
 * recycled holder, using getCoverUrl for cover paths and findReadingProgress for the progress
 * list. The host context must be an ZalneTorBaseActivity, an ZalneTorBase and a
 * PelteToActivity at once: every click listener is taken from it or built over it, and cover
 * fallbacks read its hiddenAssets.
 */
package app.zalnetor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.ralrelix.Collect;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.ralrelix3.PelteToActivity;

import app.galsavo.ZalneTorBaseActivity;
import app.galsavo.AssetCoverClick;
import app.assetupdate.StoreClickListener;
import app.imagetransform.GrayscaleTransformation;
import app.storage.AssetStore;

import jaltetix.com.einkbox.ZalneTorItemProgress;
import jaltetix.com.einkbox.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Holders are reused across positions, so every bind first resets the visibility, text and
 * listeners it may later change; otherwise one row's state would leak into the next.
 */
public final class ZalneTorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Raw list of AssetBase entries; an entry whose type is "header" becomes a search header row,
     * and the footer row has no entry here at all.
     */
    public List assets = new ArrayList();
    /**
     * ShelfBook reading-progress records scanned by findReadingProgress; it may stay null, and
     * then no row shows progress above 0%.
     */
    public List progressList;
    public final AssetCoverClick onOpenClickListener;
    public final AssetCoverClick onImportClickListener;
    public final AssetCoverClick onReadClickListener;
    public final AssetCoverClick onReserveClickListener;
    public final AssetCoverClick onPauseClickListener;
    public final AssetCoverClick onResumeClickListener;
    public final AssetCoverClick onDownloadClickListener;
    public final AssetCoverClick onLockedClickListener;
    public final AssetCoverClick onRemoveClickListener;
    /**
     * A value of 1 hides the divider on every detail collection row, whatever its position.
     */
    public int displayMode;
    /**
     * Together with isSearching, switches Collect and searched items between view types 1 and 2
     * and other items to type 4; the caller must refresh the rows after changing either flag.
     */
    public boolean isListMode = false;
    public boolean isSearching = false;
    /** Set by the shelf: whether the favourites (collection) list is shown, the serial ids of the
     * listed assets, and the column count of the grid. */
    public boolean collectionMode;
    public List serialIds;
    public int spanCount;
    public final StoreClickListener onAssetClickListener;
    public final RequestManager glideManager;
    public final ZalneTorMenuClickListener onPlayClickListener;
    public final ZalneTorMenuClickListener onCollectionClickListener;
    /**
     * Shared source image only; each multi-format label gets its own copy through
     * getConstantState().newDrawable(), so tinting one row does not recolour this instance.
     */
    public final Drawable arrowDownDrawable;
    public final Drawable audioDrawable;
    /**
     * These ARGB colours are read once from the current theme in the constructor, so a theme
     * change needs a new adapter.
     */
    public final int remainDayInThreeColor;
    public final int remainDayColor;
    public final int epubColor;
    public final int pdfColor;
    public final int jpgColor;
    public final int videoColor;

    /**
     * Every cast here throws ClassCastException unless the context is an ZalneTorBaseActivity, an
     * ZalneTorBase and a PelteToActivity together.
     */
    public ZalneTorAdapter(Context context, RequestManager requestManager) {
        this.context = context;
        // Cover, title and button clicks are routed to the activity's own listener fields; views
        // carry their adapter position under R.id.asset_cover_tag, which those listeners can read.
        this.onOpenClickListener = ((ZalneTorBaseActivity)context).refreshTaskW;
        this.onReadClickListener = ((ZalneTorBaseActivity)context).refreshTaskU;
        this.onImportClickListener = ((ZalneTorBaseActivity)context).refreshTaskV;
        this.onDownloadClickListener = ((ZalneTorBaseActivity)context).refreshTaskX;
        this.onLockedClickListener = ((ZalneTorBaseActivity)context).downloadTaskB;
        this.onPauseClickListener = ((ZalneTorBaseActivity)context).refreshTaskY;
        this.onResumeClickListener = ((ZalneTorBaseActivity)context).refreshTaskZ;
        this.onReserveClickListener = ((ZalneTorBaseActivity)context).downloadTaskA;
        this.onRemoveClickListener = ((ZalneTorBaseActivity)context).downloadTaskC;
        this.glideManager = requestManager;
        // The second argument (22 here, 21 for the collection button) selects the action the
        // shared ZalneTorMenuClickListener performs.
        this.onPlayClickListener = new ZalneTorMenuClickListener((ZalneTorBase)context,22);
        this.arrowDownDrawable = context.getResources().getDrawable(R.drawable.bookshelf_book_arrow_down);
        this.onCollectionClickListener = new ZalneTorMenuClickListener((ZalneTorBase)context,21);
        this.onAssetClickListener = new StoreClickListener((PelteToActivity)context,2);
        this.audioDrawable = context.getResources().getDrawable(R.drawable.box_book_audio);
        // One TypedValue is reused for each lookup, so each data value is read right after its own
        // resolveAttribute call and before the next call overwrites it.
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        boolean resolved = true;
        theme.resolveAttribute(R.attr.box_remain_day_in_three_text_color, typedValue, resolved);
        this.remainDayInThreeColor = typedValue.data;
        theme.resolveAttribute(R.attr.box_remain_day_text_color, typedValue, resolved);
        this.remainDayColor = typedValue.data;
        theme.resolveAttribute(R.attr.box_book_type_epub_color, typedValue, resolved);
        this.epubColor = typedValue.data;
        theme.resolveAttribute(R.attr.box_book_type_pdf_color, typedValue, resolved);
        this.pdfColor = typedValue.data;
        theme.resolveAttribute(R.attr.box_book_type_jpg_color, typedValue, resolved);
        this.jpgColor = typedValue.data;
        theme.resolveAttribute(R.attr.box_book_type_video_color, typedValue, resolved);
        this.videoColor = typedValue.data;
    }

    /**
     * Recolours every compound drawable of the view (left, top, right, bottom), skipping empty
     * slots; SRC_IN keeps each drawable's shape and alpha but paints it in the given colour.
     */
    public static void tintCompoundDrawables(TextView view, int color) {
        Drawable[] drawables = view.getCompoundDrawables();
        int count = drawables.length;

        for(int index = 0; index < count; ++index) {
            Drawable drawable = drawables[index];
            if(drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            }
        }

    }

    /**
     * With 3 assets this returns 4, and position 3 is the footer; an empty list returns 0, so no
     * lone footer row is shown.
     */
    @Override
    public final int getItemCount() {
        // one extra row for the footer
        return this.assets.size() > 0 ? this.assets.size() + 1: 0;
    }

    @Override
    public final int getItemViewType(int position) {
        // True only for the last position, which getItemCount reserves for the footer (type 8), so
        // assets.get is never called with that index.
        if(!(this.getItemCount() - 1 != position)) {
            return 8;
        } else {
            AssetBase item = (AssetBase)this.assets.get(position);
            // Header entries give 5. Otherwise a Collect item or any searched item gets 2 in list
            // mode and 1 in grid mode. Other items get 4 in list mode; in grid mode a non-Asset
            // gives 6, a READABLE Asset gives 3 and any other Asset gives 7. Example: not
            // searching, grid mode, an Asset with a non-READABLE status → 7.
            return "header".equals(item.getType())?5: (!this.isSearching && !(item instanceof Collect) || !this.isListMode?(!this.isSearching && !(item instanceof Collect)?(this.isListMode?4: (!(item instanceof Asset)?6: (!(((Asset)item).getStatus() != LicenseStatus.READABLE)?3:7))): 1): 2);
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type: collection holders, then search
     * headers, then the footer, then every other holder as BoxItemViewHolder.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // BoxItemDetailHolder is handled as a BoxItemHolder here, so this branch serves both
        // collection layouts.
        boolean isCollectHolder = viewHolder instanceof BoxItemHolder;
        com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy = com.bumptech.glide.load.engine.DiskCacheStrategy.NONE;
        RequestManager requestManager = this.glideManager;
        if(isCollectHolder) {
            AssetBase item = (AssetBase)this.assets.get(position);
            Collect collect = (Collect)item;
            BoxItemHolder holder = (BoxItemHolder)viewHolder;
            ImageView coverView = holder.coverView;
            // The position tag on the cover and the like button lets the shared listeners find
            // which item was clicked.
            coverView.setTag(R.id.asset_cover_tag, Integer.valueOf(position));
            coverView.setContentDescription(item.getTitle());
            coverView.setOnClickListener(this.onAssetClickListener);
            View likeButton = holder.likeButton;
            likeButton.setTag(R.id.asset_cover_tag, Integer.valueOf(position));
            likeButton.setOnClickListener(this.onCollectionClickListener);
            // getCollectedDate is in seconds and is multiplied by 1000 to the milliseconds Date
            // expects, then formatted as year/month/day in the default time zone.
            String collectedDate = (new SimpleDateFormat("yyyy/MM/dd")).format(new Date(1000L * collect.getCollectedDate()));
            TextView likeDateView = holder.likeDateView;
            likeDateView.setText(collectedDate);
            // The epub format string is preferred; the non-epub one is used only when the epub one
            // is null.
            String formatString = collect.getEpubFormatString() != null?collect.getEpubFormatString(): collect.getNonepubFormatString();
            // The cover path is built from the data root, the vendor, the delegate user id and the
            // c_2.f result for the id and format, ending in the fixed cover file name.
            String coverPath = AppConfig.sdcardDataPath + collect.getVendor() + "/" + collect.getDelegateUserId() + "/"
                    + com.bumptech.glide.c_2.suffixForMimeType(collect.getId(), formatString) + "/JALTETIX/Cover/000.jpg";
            // When m.x rejects the path it is dropped, and the else branch below empties the cover
            // view.
            if(!androidx.fragment.app.m.x(coverPath)) {
                coverPath = null;
            }

            if(coverPath != null && androidx.fragment.app.m.x(coverPath)) {
                ((RequestBuilder)((RequestBuilder)requestManager.load(coverPath).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(diskCacheStrategy)).dontTransform()).dontAnimate()).into(coverView);
            } else {
                // A recycled view may still hold an earlier cover or a pending load, so the load
                // is cleared, the old drawable's callback is detached and the bitmap is set to
                // null before the row is shown without a cover.
                RequestManager clearManager = Glide.with(coverView.getContext());
                clearManager.clear(coverView);
                if(coverView.getDrawable() != null) {
                    coverView.getDrawable().setCallback(null);
                }

                coverView.setImageBitmap(null);
            }

            // Only the detail (list) layout has title, library and divider views; the grid layout
            // reuses its date view for the title.
            if(viewHolder instanceof BoxItemDetailHolder) {
                BoxItemDetailHolder detailHolder = (BoxItemDetailHolder)holder;
                TextView titleView = detailHolder.titleView;
                titleView.setText(collect.getTitle());
                titleView.setTag(R.id.asset_cover_tag, Integer.valueOf(position));
                titleView.setOnClickListener(this.onAssetClickListener);
                // The library name is the bookFile field of the AssetStore record found by vendor
                // and app name.
                String libraryName = (new AssetStore(4)).findByKeysRaw(collect.getVendor(), AppConfig.appName).bookFile;
                detailHolder.libraryView.setText(libraryName);
                // Dividers alternate: even positions show one (0 is VISIBLE) and odd positions
                // hide it (8 is GONE); for example, position 4 shows a divider and position 5 does
                // not.
                int dividerVisibility = position % 2 == 0 ? 0 : 8;
                View dividerView = detailHolder.dividerView;
                dividerView.setVisibility(dividerVisibility);
                if(this.displayMode == 1) {
                    dividerView.setVisibility(8);
                }
            } else {
                // This replaces the collected date set above, so grid collection rows show the
                // title instead.
                likeDateView.setText(item.getTitle());
            }

            return;
        }

        // A header row binds only its title text.
        if(viewHolder instanceof SearchHeaderViewHolder) {
            AssetBase item = (AssetBase)this.assets.get(position);
            ((SearchHeaderViewHolder)viewHolder).headerView.setText(item.getTitle());
            return;
        }

        // The footer row has no data to bind.
        if(viewHolder instanceof PlaceholderViewHolder) {
            return;
        }

        // Remaining rows cover types 3, 4, 6 and 7; BoxAuthViewHolder (type 4) is checked later
        // for the extra list-mode views.
        BoxItemViewHolder holder = (BoxItemViewHolder)viewHolder;
        AssetBase item = (AssetBase)this.assets.get(position);
        ImageView coverView = holder.coverView;
        coverView.setTag(R.id.asset_cover_tag, Integer.valueOf(position));
        coverView.setContentDescription(item.getTitle());
        View moreButton = holder.moreButton;
        moreButton.setTag(R.id.asset_cover_tag, Integer.valueOf(position));
        View downloadLayout = holder.downloadLayout;
        downloadLayout.setTag(R.id.asset_cover_tag, Integer.valueOf(position));
        View labelView = holder.labelView;
        labelView.setTag(R.id.asset_cover_tag, Integer.valueOf(position));
        View reserveLabel = holder.reserveLabel;
        // Reset to defaults, because a recycled holder may come from a reservation row that hid or
        // showed these views differently.
        reserveLabel.setVisibility(8);
        TextView titleView = holder.titleView;
        titleView.setVisibility(0);
        titleView.setMaxLines(2);
        holder.reserveInfoView.setVisibility(8);
        labelView.setVisibility(0);
        // Later, expired or invalid package assets reload this same cover in grayscale over the
        // normal one.
        String coverUrl = this.getCoverUrl(item);
        if(coverUrl != null && androidx.fragment.app.m.x(coverUrl)) {
            ((RequestBuilder)((RequestBuilder)requestManager.load(coverUrl).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(diskCacheStrategy)).dontTransform()).dontAnimate()).into(coverView);
        } else {
            RequestManager clearManager = Glide.with(coverView.getContext());
            clearManager.clear(coverView);
            if(coverView.getDrawable() != null) {
                coverView.getDrawable().setCallback(null);
            }

            coverView.setImageBitmap(null);
        }

        // Non-Asset items in this branch are bound as ReserveAsset in the final else.
        boolean isAsset = item instanceof Asset;
        ZalneTorItemProgress progressBar = holder.progressBar;
        TextView progressText = holder.progressTextView;
        Context context = this.context;
        TextView remainView = holder.remainLayout;
        TextView bookTypeView = holder.bookTypeView;
        if(isAsset) {
            Asset asset = (Asset)item;
            // Imported files show only cover, title, menu button and reading progress; download,
            // type and remaining-day views are hidden.
            if(asset.getStatus() == LicenseStatus.IMPORT) {
                moreButton.setOnClickListener(this.onOpenClickListener);
                moreButton.setVisibility(0);
                downloadLayout.setOnClickListener(null);
                downloadLayout.setVisibility(4);
                bookTypeView.setVisibility(8);
                remainView.setVisibility(8);
                coverView.setOnClickListener(this.onImportClickListener);
                titleView.setText(asset.getTitle());
                titleView.setVisibility(0);
                labelView.setVisibility(8);
                holder.starView.setOnClickListener(null);
                holder.starView.setVisibility(8);
                holder.statusView.setVisibility(8);
                // Without formats no reading progress is looked up, so both progress views are
                // hidden.
                if(asset.getFormats() == null) {
                    progressBar.setVisibility(8);
                    progressText.setVisibility(8);
                } else {
                    // findReadingProgress returns null when nothing matches; the bar then receives
                    // null and the text reads 0%.
                    ShelfBook readingProgress = this.findReadingProgress(asset);
                    progressBar.setReadingProgress(readingProgress);
                    progressBar.setVisibility(0);
                    progressBar.invalidate();
                    progressText.setVisibility(0);
                    if(readingProgress != null) {
                        if(!"phej".equals(readingProgress.assetType.getType()) && !"video".equals(readingProgress.assetType.getType())
                                && !"lpf".equals(readingProgress.assetType.getType())) {
                            // For most types progressRatio is on a 0–100000 scale: 45000 gives
                            // 45000 / 100000 × 100 = 45, truncated by the int cast.
                            progressText.setText((int)(readingProgress.progressRatio * 1.0 / 100000.0 * 100.0) + "% 已讀");
                        } else {
                            // For phej, video and lpf types progressRatio is a 0–1 fraction: 0.37
                            // gives 37.
                            progressText.setText((int)(readingProgress.progressRatio * 100.0F) + "% 已讀");
                        }
                    } else {
                        progressText.setText("0% 已讀");
                    }
                }

                if(holder instanceof BoxAuthViewHolder) {
                    ((BoxAuthViewHolder)holder).libraryView.setVisibility(8);
                }
            } else {
                // The list-mode holder also shows title, author and library; in grid mode the
                // title is hidden and only the cover identifies the book.
                boolean isAuthHolder = holder instanceof BoxAuthViewHolder;
                if(isAuthHolder) {
                    titleView.setText(asset.getTitle());
                    titleView.setVisibility(0);
                    BoxAuthViewHolder authHolder = (BoxAuthViewHolder)holder;
                    authHolder.authView.setText(asset.getAuthor());
                    BookEntry bookEntry = (new AssetStore(4)).findByKeysRaw(asset.getVendor(), AppConfig.appName);
                    // An owner name, when present, is shown in place of the vendor's library name
                    // from AssetStore.
                    if(asset.getOwnerName() != null) {
                        authHolder.libraryView.setText(asset.getOwnerName());
                    } else {
                        String libraryName = bookEntry.bookFile;
                        authHolder.libraryView.setText(libraryName);
                    }
                } else {
                    titleView.setVisibility(8);
                }

                // The hint view exists only in some layouts, so null is skipped; it shows only
                // when the first format reports a new file.
                View newFileHintView = holder.newFileHintView;
                if(newFileHintView != null) {
                    newFileHintView.setVisibility(8);
                    if(((Format)asset.getFormats().get(0)).isHasNewFile()) {
                        holder.newFileHintView.setVisibility(0);
                    }
                }

                ShelfBook readingProgress = this.findReadingProgress(asset);
                progressBar.setVisibility(0);
                progressBar.setReadingProgress(readingProgress);
                progressBar.invalidate();
                progressText.setVisibility(0);
                holder.seriesNumberView.setVisibility(8);
                // The series number is shown only when both the series name and number are
                // non-empty.
                if(!TextUtils.isEmpty(asset.getSeriesName()) && !TextUtils.isEmpty(asset.getSeriesNo())) {
                    holder.seriesNumberView.setVisibility(0);
                    String seriesNumber = context.getString(R.string.box_series_number, asset.getSeriesNo());
                    holder.seriesNumberView.setText(seriesNumber);
                }

                // Star and status badge start hidden and are turned on only by the package checks
                // below.
                ImageView starView = holder.starView;
                starView.setOnClickListener(null);
                starView.setVisibility(8);
                TextView statusView = holder.statusView;
                statusView.setVisibility(8);
                boolean isExpired;
                // Only assets with a package id enter these checks. A valid one shows the star
                // (and the off-shelf badge when near its end) and leaves the block through break,
                // skipping the grayscale cover. An expired or invalid one gets a badge and a
                // grayscale cover.
                checkPackage: {
                    if(!TextUtils.isEmpty(asset.getPackageId())) {
                        long now = System.currentTimeMillis() / 1000L;
                        long bookExpireDate = asset.getBookExpireDate();
                        // Both values are in seconds; a bookExpireDate of 0 means no limit, so it
                        // never counts as expired.
                        isExpired = bookExpireDate != 0L && now > bookExpireDate;
                        if(!asset.isRemove() && !isExpired) {
                            if(asset.getStatus() != LicenseStatus.EXPIRED) {
                                // leaves the shelf within 30 days
                                if(bookExpireDate != 0L && bookExpireDate - now <= 2592000L) {
                                    statusView.setVisibility(0);
                                    statusView.setText(context.getString(R.string.box_hi_book_off_shelf));
                                    statusView.setBackgroundResource(R.drawable.asset_box_item_hi_off_shelf_bg);
                                }

                                // The star carries its position and uses the remove listener, so
                                // it appears only on package assets that are still valid.
                                starView.setTag(R.id.asset_cover_tag, Integer.valueOf(position));
                                starView.setVisibility(0);
                                starView.setOnClickListener(this.onRemoveClickListener);
                                break checkPackage;
                            }

                            // Reached when the license status is EXPIRED although the package end
                            // time has not passed.
                            statusView.setVisibility(0);
                            statusView.setText(context.getString(R.string.box_hi_book_expired));
                            statusView.setBackgroundResource(R.drawable.asset_box_item_hi_expired_bg);
                        } else {
                            // Reached when the asset is removed or its package end time has
                            // passed.
                            statusView.setVisibility(0);
                            statusView.setText(context.getString(R.string.box_hi_book_invalid));
                            statusView.setBackgroundResource(R.drawable.asset_box_item_hi_collection_bg);
                        }

                        // The grayscale load only happens when a cover path exists, and it
                        // replaces the normal cover loaded earlier in this bind.
                        String grayCoverUrl = this.getCoverUrl(item);
                        if(grayCoverUrl != null && androidx.fragment.app.m.x(grayCoverUrl)) {
                            RequestBuilder builder = requestManager.load(grayCoverUrl);
                            GrayscaleTransformation transformation = new GrayscaleTransformation();
                            builder.apply(((com.bumptech.glide.request.RequestOptions)new com.bumptech.glide.request.RequestOptions().transform(transformation)).diskCacheStrategy(diskCacheStrategy)).into(coverView);
                        }
                    } else {
                        // Assets without a package id are never marked expired here; the
                        // assignment is also needed so isExpired is definitely assigned for the
                        // check below.
                        isExpired = false;
                    }
                }

                // Same two progress scales as the import branch: 0–100000 for most types, a 0–1
                // fraction for phej, video and lpf.
                if(readingProgress != null) {
                    if(!"phej".equals(readingProgress.assetType.getType()) && !"video".equals(readingProgress.assetType.getType())
                            && !"lpf".equals(readingProgress.assetType.getType())) {
                        progressText.setText((int)(readingProgress.progressRatio * 1.0 / 100000.0 * 100.0) + "% 已讀");
                    } else {
                        progressText.setText((int)(readingProgress.progressRatio * 100.0F) + "% 已讀");
                    }
                } else {
                    progressText.setText("0% 已讀");
                }

                // Only readable, non-removed, non-expired assets get download and reading
                // controls; all others fall to the locked layout in the else branch.
                if(asset.getStatus() == LicenseStatus.READABLE && !asset.isRemove() && !isExpired) {
                    // Remaining days are hidden for the free-edition vendor and for the one other
                    // vendor id checked here.
                    if(!AppConfig.freeEdition.equals(asset.getVendor()) && !"ralrelix".equals(asset.getVendor())) {
                        // days left until the end of the expiry day
                        Date expireDate = new Date(asset.getExpireDate() * 1000L);
                        // The deprecated Date(year, month, day, h, m, s) constructor works in
                        // local time, so the count runs to the last second of the expiry day as
                        // seen on the device.
                        Date endOfExpireDay = new Date(expireDate.getYear(), expireDate.getMonth(), expireDate.getDate(), 23, 59, 59);
                        Date currentDate = new Date();
                        // Integer division by 86400000 ms (one day) truncates. Example: it is noon
                        // and the expiry day ends in 5 days 11 h 59 m 59 s, which gives 5.
                        int remainDays = (int)((endOfExpireDay.getTime() - currentDate.getTime()) / 86400000L);
                        // Except for the two vendor ids named here, one day is added, so the
                        // example above shows 6.
                        if(!asset.getVendor().equals("ntl-ebookftp") && !asset.getVendor().equals("ncl-eps")) {
                            remainDays++;
                        }

                        // More than 30 days shows "30+"; otherwise the count is shown with its day
                        // suffix.
                        remainView.setText(remainDays > 30 ? "30+" : String.valueOf(remainDays) + "天");
                        // Three days or fewer uses the warning colour and clears the activated
                        // state, tinting the icon in the same colour.
                        if(remainDays <= 3) {
                            remainView.setActivated(false);
                            remainView.setTextColor(this.remainDayInThreeColor);
                            tintCompoundDrawables(remainView, this.remainDayInThreeColor);
                        } else {
                            remainView.setActivated(true);
                            remainView.setTextColor(this.remainDayColor);
                            tintCompoundDrawables(remainView, this.remainDayColor);
                        }

                        remainView.setVisibility(0);
                    } else {
                        remainView.setVisibility(8);
                    }

                    // The download views are first reset to the not-downloaded look; the status
                    // checks below then change them, and if no status matches, these defaults
                    // stay.
                    View readingProgressLayout = holder.readingProgressLayout;
                    readingProgressLayout.setVisibility(0);
                    TextView downloadProgressText = holder.downloadProgressView;
                    downloadProgressText.setVisibility(0);
                    downloadProgressText.setText("0%");
                    ProgressBar progressBar2 = holder.downloadProgressBar;
                    progressBar2.setProgress(0);
                    int undownload = R.string.undownload;
                    TextView progressTextDown = holder.downloadStatusView;
                    progressTextDown.setText(undownload);
                    progressBar2.setVisibility(4);
                    downloadLayout.setVisibility(0);
                    downloadLayout.invalidate();
                    moreButton.setOnClickListener(this.onOpenClickListener);
                    moreButton.setVisibility(0);
                    // Only the first format's counters drive the download percentage.
                    Format format = (Format)asset.getFormats().get(0);
                    int downloadPercent;
                    // A zero total leaves the percentage at 0 and avoids division by zero.
                    // Example: 37 of 120 items gives 3700 / 120 = 30 after integer division.
                    if(format.getTotalItemOrSize() != 0L) {
                        downloadPercent = (int)(format.getDownloadedItem() * 100L / format.getTotalItemOrSize());
                    } else {
                        downloadPercent = 0;
                    }

                    // Either format being COMPLETED makes the book readable; this check runs
                    // first, so it wins over any other status of the other format.
                    if(asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() == DownloadStatus.COMPLETED
                            || asset.getEpubFormatString() != null && asset.getEpubDownloadStatus() == DownloadStatus.COMPLETED) {
                        coverView.setOnClickListener(this.onReadClickListener);
                        downloadLayout.setOnClickListener(null);
                        downloadLayout.setVisibility(4);
                        downloadProgressText.setVisibility(8);
                        readingProgressLayout.setVisibility(0);
                    } else {
                        ImageView ivArrow = holder.downloadIcon;
                        // The remaining checks run in the order not downloaded, waiting,
                        // downloading, paused, and the first status found on either format decides
                        // the row.
                        if(asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() == DownloadStatus.UN_DOWNLOAD
                                || asset.getEpubFormatString() != null && asset.getEpubDownloadStatus() == DownloadStatus.UN_DOWNLOAD) {
                            coverView.setOnClickListener(this.onDownloadClickListener);
                            downloadLayout.setOnClickListener(this.onDownloadClickListener);
                            ivArrow.setImageResource(R.drawable.download);
                            progressTextDown.setText(undownload);
                            progressBar2.setVisibility(4);
                            progressBar2.setProgress(0);
                            // The size in bytes is shown in MB. Example: 1258291 bytes ≈ 1.2 MB,
                            // so wholeMb is 1, the pattern is "#.#" and the label is "1.2 M";
                            // 5452595 bytes ≈ 5.2 MB uses "#" and gives "5 M".
                            float sizeInMb = ((Format)asset.getFormats().get(0)).getSize() / 1024.0F / 1024.0F;
                            int wholeMb = (int)sizeInMb;
                            int minFractionDigits = wholeMb > 1 ? 0 : 1;
                            String pattern = wholeMb > 1 ? "#" : "#.#";
                            NumberFormat sizeFormat = new DecimalFormat(pattern);
                            sizeFormat.setMinimumFractionDigits(minFractionDigits);
                            downloadProgressText.setText(sizeFormat.format(sizeInMb) + " M");
                            downloadProgressText.setVisibility(0);
                            readingProgressLayout.setVisibility(4);
                        } else if(asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() == DownloadStatus.WAIT_DOWNLOAD
                                || asset.getEpubFormatString() != null && asset.getEpubDownloadStatus() == DownloadStatus.WAIT_DOWNLOAD) {
                            // A waiting download shows its percentage as text only; the bar stays
                            // invisible, and a tap goes to the pause listener.
                            coverView.setOnClickListener(this.onPauseClickListener);
                            downloadLayout.setOnClickListener(this.onPauseClickListener);
                            ivArrow.setImageResource(R.drawable.pause);
                            progressTextDown.setText(R.string.common_wait);
                            downloadProgressText.setText(String.valueOf(downloadPercent) + "%");
                            downloadProgressText.setVisibility(0);
                            progressBar2.setProgress(downloadPercent);
                            progressBar2.setVisibility(4);
                            readingProgressLayout.setVisibility(4);
                        } else if(asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() == DownloadStatus.DOWNLOADING
                                || asset.getEpubFormatString() != null && asset.getEpubDownloadStatus() == DownloadStatus.DOWNLOADING) {
                            coverView.setOnClickListener(this.onPauseClickListener);
                            downloadLayout.setOnClickListener(this.onPauseClickListener);
                            ivArrow.setImageResource(R.drawable.pause);
                            progressTextDown.setText(R.string.downloading);
                            downloadProgressText.setVisibility(0);
                            // never show less than the percentage already on screen
                            String shownProgress = downloadProgressText.getText().toString();
                            // If the shown text cannot be parsed, the exception is printed and the
                            // computed percentage is used as is.
                            if(shownProgress.contains("%")) {
                                try {
                                    int shownPercent = Integer.parseInt(shownProgress.replace("%", "").trim());
                                    if(shownPercent > downloadPercent) {
                                        downloadPercent = shownPercent;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            downloadProgressText.setText(String.valueOf(downloadPercent) + "%");
                            progressBar2.setProgress(downloadPercent);
                            progressBar2.setVisibility(0);
                            readingProgressLayout.setVisibility(4);
                        } else if(asset.getNonepubFormatString() != null && asset.getNonepubDownloadStatus() == DownloadStatus.PAUSE_DOWNLOAD
                                || asset.getEpubFormatString() != null && asset.getEpubDownloadStatus() == DownloadStatus.PAUSE_DOWNLOAD) {
                            // A paused download shows the download arrow and routes taps to the
                            // resume listener, keeping the last percentage on screen.
                            coverView.setOnClickListener(this.onResumeClickListener);
                            downloadLayout.setOnClickListener(this.onResumeClickListener);
                            ivArrow.setImageResource(R.drawable.download);
                            progressTextDown.setText("等待下載");
                            downloadProgressText.setText(String.valueOf(downloadPercent) + "%");
                            progressBar2.setProgress(downloadPercent);
                            progressBar2.setVisibility(4);
                            readingProgressLayout.setVisibility(4);
                        }
                    }

                    // When an asset has several formats, the type label turns into a picker: it
                    // shows the arrow drawable, and the label opens the menu listener built with
                    // action 22.
                    ZalneTorBase zalneTorBase = (ZalneTorBase)context;
                    if(zalneTorBase.hasDownloadedFormat(asset)) {
                        String uuid = asset.getUuid();
                        // A uuid listed in nonEpubFormatUuids shows the non-epub side: AUDIO when
                        // the first format's mimetype contains "lpf+zip", else PDF; any other uuid
                        // shows EPUB.
                        bookTypeView.setText(zalneTorBase.multiFormatUuids.contains(uuid)
                                ? ((Format)asset.getFormats().get(0)).getMimetype().contains("lpf+zip") ? "AUDIO"
                                : "PDF" : "EPUB");
                        bookTypeView.setVisibility(0);
                        labelView.setOnClickListener(this.onPlayClickListener);
                        bookTypeView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.arrowDownDrawable.getConstantState().newDrawable(), null);
                    } else {
                        // For single-format assets the type is VIDEO for video assets, then EPUB
                        // if an epub format exists; a non-epub format containing "lpf" gives
                        // AUDIO, one containing "phej" gives PDF and any other gives JPG; with
                        // neither format the type is VIDEO.
                        String bookType;
                        if(!"video".equals(asset.getType())) {
                            if(asset.getEpubFormatString() != null) {
                                bookType = "EPUB";
                            } else if(asset.getNonepubFormatString() != null) {
                                bookType = asset.getNonepubFormatString().contains("lpf") ? "AUDIO"
                                        : asset.getNonepubFormatString().contains("phej") ? "PDF" : "JPG";
                            } else {
                                bookType = "VIDEO";
                            }
                        } else {
                            bookType = "VIDEO";
                        }

                        // Clearing the label listener and the compound drawables undoes any picker
                        // state left by a recycled multi-format row.
                        bookTypeView.setText(bookType);
                        bookTypeView.setVisibility(0);
                        labelView.setOnClickListener(null);
                        bookTypeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }

                    // The label text chosen above decides the colour, so these strings must match
                    // the ones assigned earlier exactly.
                    if(bookTypeView.getText().equals("PDF")) {
                        bookTypeView.setTextColor(this.pdfColor);
                        tintCompoundDrawables(bookTypeView, this.pdfColor);
                    } else if(bookTypeView.getText().equals("EPUB")) {
                        bookTypeView.setTextColor(this.epubColor);
                        tintCompoundDrawables(bookTypeView, this.epubColor);
                    } else if(bookTypeView.getText().equals("JPG")) {
                        bookTypeView.setTextColor(this.jpgColor);
                        tintCompoundDrawables(bookTypeView, this.jpgColor);
                    } else if(bookTypeView.getText().equals("VIDEO")) {
                        bookTypeView.setTextColor(this.videoColor);
                        tintCompoundDrawables(bookTypeView, this.videoColor);
                    }

                    // AUDIO has no theme colour: it uses a fixed grey and puts the audio icon on
                    // the left, replacing any arrow; list rows also get a type background.
                    if(bookTypeView.getText().equals("AUDIO")) {
                        int audioColor = context.getResources().getColor(R.color.grey_6E7787);
                        bookTypeView.setTextColor(audioColor);
                        bookTypeView.setCompoundDrawablesWithIntrinsicBounds(this.audioDrawable, null, null, null);
                        bookTypeView.setCompoundDrawablePadding(0);
                        tintCompoundDrawables(bookTypeView, audioColor);
                        if(isAuthHolder) {
                            bookTypeView.setBackground(context.getResources().getDrawable(R.drawable.asset_type_bg));
                        }
                    }

                    // List rows tint the label background by type and leave it transparent for
                    // AUDIO; the cast needs that background to be a GradientDrawable.
                    if(isAuthHolder) {
                        int labelColor = context.getColor(R.color.transparent);
                        if(bookTypeView.getText().equals("PDF")) {
                            labelColor = context.getColor(R.color.pink_1AFF74AC);
                        } else if(bookTypeView.getText().equals("EPUB")) {
                            labelColor = context.getColor(R.color.green_1A2FC4B0);
                        } else if(bookTypeView.getText().equals("JPG")) {
                            labelColor = context.getColor(R.color.purple_1A7C00F1);
                        } else if(bookTypeView.getText().equals("VIDEO")) {
                            labelColor = context.getColor(R.color.pink_1AFF9B85);
                        }

                        ((GradientDrawable)labelView.getBackground()).setColor(labelColor);
                    }
                } else {
                    // Locked, removed or expired rows show only the title, with the menu button
                    // visible in list mode only; download, type, remaining days and progress are
                    // all hidden.
                    titleView.setText(asset.getTitle());
                    titleView.setVisibility(0);
                    moreButton.setVisibility(isAuthHolder ? 0 : 8);
                    moreButton.setOnClickListener(this.onLockedClickListener);
                    downloadLayout.setOnClickListener(null);
                    downloadLayout.setVisibility(4);
                    bookTypeView.setVisibility(8);
                    remainView.setVisibility(8);
                    // Package assets open from the cover; all others go to the locked listener.
                    if(TextUtils.isEmpty(asset.getPackageId())) {
                        coverView.setOnClickListener(this.onLockedClickListener);
                    } else {
                        coverView.setOnClickListener(this.onOpenClickListener);
                    }

                    progressBar.setVisibility(8);
                    progressText.setVisibility(8);
                    labelView.setVisibility(8);
                }
            }
        } else {
            // Reservation rows hide every download and type control and route cover taps to the
            // reserve listener.
            ReserveAsset reserveAsset = (ReserveAsset)item;
            bookTypeView.setVisibility(8);
            moreButton.setVisibility(8);
            downloadLayout.setOnClickListener(null);
            downloadLayout.setVisibility(4);
            remainView.setVisibility(8);
            coverView.setOnClickListener(this.onReserveClickListener);
            titleView.setText(reserveAsset.getTitle());
            titleView.setVisibility(0);
            bookTypeView.setVisibility(8);
            labelView.setOnClickListener(null);
            // List mode shows author and library and reuses the menu button for the reservation;
            // grid mode shows the priority badge instead.
            if(holder instanceof BoxAuthViewHolder) {
                BoxAuthViewHolder authHolder = (BoxAuthViewHolder)holder;
                authHolder.authView.setText(reserveAsset.getAuthor());
                labelView.setVisibility(8);
                moreButton.setVisibility(0);
                moreButton.setOnClickListener(this.onReserveClickListener);
                String libraryName = (new AssetStore(4)).findByKeysRaw(reserveAsset.getVendor(), AppConfig.appName).bookFile;
                authHolder.libraryView.setText(libraryName);
            } else {
                // The same priority value feeds the grid badge and the queue-position line below.
                String priority = Integer.toString(reserveAsset.getPriority());
                holder.reserveNumberView.setText(priority);
                reserveLabel.setVisibility(0);
            }

            // One title line leaves room for the reservation position line.
            titleView.setMaxLines(1);
            String reservePosition = context.getString(R.string.asset_box_reserve_position) + " " + reserveAsset.getPriority();
            holder.reserveInfoView.setText(reservePosition);
            holder.reserveInfoView.setVisibility(0);
            progressBar.setVisibility(8);
            progressText.setVisibility(8);
        }
    }

    /**
     * Maps the view types from getItemViewType to layouts: 1 and 2 are the collection layouts, 4
     * the list item, 5 the search header, 6 and 7 the reservation item, 8 the footer, and anything
     * else (type 3) the standard grid item.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        RecyclerView.ViewHolder view;
        int layoutId;
        View itemView;
        // Each layout is inflated against parent without attaching it, as RecyclerView attaches
        // the item view itself.
        if(viewType == 2) {
            layoutId = R.layout.asset_box_collection_list_item;
            itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            view = new BoxItemDetailHolder(itemView);
            return view;
        } else if(viewType == 1) {
            layoutId = R.layout.asset_box_collection_item;
            itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            view = new BoxItemHolder(itemView);
            return view;
        } else if(viewType == 4) {
            layoutId = R.layout.asset_box_list_item;
            itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            view = new BoxAuthViewHolder(itemView);
            return view;
        } else if(viewType == 5) {
            layoutId = R.layout.asset_box_search_item_header;
            itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            view = new SearchHeaderViewHolder(itemView);
            return view;
        } else if(viewType != 6 && viewType != 7) {
            if(viewType == 8) {
                layoutId = R.layout.asset_box_bottom_footer;
                itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
                view = new PlaceholderViewHolder(itemView);
                return view;
            } else {
                layoutId = R.layout.asset_box_item;
                LayoutInflater inflater = LayoutInflater.from(context);
                itemView = inflater.inflate(layoutId, parent, false);
                view = new BoxItemViewHolder(itemView);
                return view;
            }
        } else {
            layoutId = R.layout.asset_box_reserve_item;
            itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            view = new BoxItemViewHolder(itemView);
            return view;
        }
    }

    /**
     * Returns the first ShelfBook in progressList whose bookId equals the asset's serial id and
     * whose asset type equals Asset.getBookType(asset, false). It is a linear scan on every bind.
     */
    public final ShelfBook findReadingProgress(Asset exceedingUserId) {
        List<Format> formats = exceedingUserId.getFormats();
        // Assets without formats or with an empty serial id never have progress and return null.
        if(formats != null && !TextUtils.isEmpty(exceedingUserId.getSerialId())) {
            String bookType = Asset.getBookType(exceedingUserId, false);
            List list = this.progressList;
            if(list == null) {
                return null;
            } else {
                Iterator iterator = list.iterator();

                while(true) {
                    if(!iterator.hasNext()) {
                        return null;
                    }

                    ShelfBook shelfBook = (ShelfBook)iterator.next();
                    // Both the id and the book type must match, so progress for another format of
                    // the same serial id is not used.
                    if(exceedingUserId.getSerialId().equals(shelfBook.bookId) && bookType.equals(shelfBook.assetType.getType())) {
                        return shelfBook;
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Throws for the footer position, which has no entry in assets.
     */
    public final AssetBase getItem(int position) {
        return (AssetBase)this.assets.get(position);
    }

    /**
     * Returns the first cover path that passes m.x: first the asset's own path, built from the
     * vendor, the delegate user id and its first format's mimetype, then the path of each hidden
     * asset with the same uuid. It returns null when none passes; the asset and every matching
     * hidden asset must have at least one format.
     */
    public final String getCoverUrl(AssetBase assetbase) {
        String coverPath = AppConfig.sdcardDataPath + assetbase.getVendor() + "/" + assetbase.getDelegateUserId() + "/";
        String num;
        if (androidx.fragment.app.m.x(num = coverPath + com.bumptech.glide.c_2.suffixForMimeType(assetbase.getId(), ((Format) assetbase.getFormats().get(0)).getMimetype()) + "/JALTETIX/Cover/000.jpg")) {
            return num;
        }
        // fall back to the cover of the matching hidden asset
        ArrayList<AssetBase> hiddenAssets = (ArrayList<AssetBase>) ((ZalneTorBase)context).hiddenAssets;
        // Hidden assets are read from the host context, so the fallback depends on that list being
        // filled.
        Iterator<AssetBase> iterator = hiddenAssets.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                return null;
            }
            AssetBase hiddenAsset = iterator.next();
            // Only uuid matches are tried; a match whose path fails the check does not end the
            // loop, and the scan goes on to the next hidden asset.
            if (hiddenAsset.getUuid().equals(assetbase.getUuid())) {
                coverPath = AppConfig.sdcardDataPath + hiddenAsset.getVendor() + "/" + hiddenAsset.getDelegateUserId() + "/";
                if (androidx.fragment.app.m.x(num = coverPath + com.bumptech.glide.c_2.suffixForMimeType(hiddenAsset.getId(), ((Format) hiddenAsset.getFormats().get(0)).getMimetype()) + "/JALTETIX/Cover/000.jpg")) {
                    break;
                }
            }
        }
        // Only reached through the break, so num holds a path that passed the check.
        return num;
    }
}
