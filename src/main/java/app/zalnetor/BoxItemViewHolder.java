/*
 * Holds references to the views of one asset box row, so binding code can reach them without
 * repeated lookups. Every field is found once in the constructor, by id, inside the given item
 * view, and is never reassigned. A view whose id is missing from the inflated layout stays null,
 * so code using this holder with different layouts must check before use. BoxAuthViewHolder builds
 * on this set and adds two more views.
 */
package app.zalnetor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jaltetix.com.einkbox.ZalneTorItemProgress;
import jaltetix.com.einkbox.R;

public class BoxItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    /** 檔案名稱 */
    public final TextView titleView;

    /** 檔案封面 */
    public final ImageView coverView;

    /** 標籤 */
    public final View labelView;

    /** 出版格式 */
    public final TextView bookTypeView;

    /**
     * Bound to box_asset_remain_layout but typed as TextView. The element with that id must be a
     * TextView, or the constructor throws ClassCastException.
     */
    public final TextView remainLayout;

    /** 下載區塊 */
    public final RelativeLayout downloadLayout;

    /** 下載 icon */
    public final ImageView downloadIcon;

    /** 下載狀態 */
    public final TextView downloadStatusView;

    /** 下載進度 */
    public final TextView downloadProgressView;

    /** 下載進度條 */
    public final ProgressBar downloadProgressBar;

    /** 更多按鈕 */
    public final ImageButton moreButton;

    /** 預約標籤 */
    public final LinearLayout reserveLabel;

    /** 預約順位 */
    public final TextView reserveNumberView;

    /** 預約資訊 */
    public final TextView reserveInfoView;

    /** 進度條 */
    public final ZalneTorItemProgress progressBar;

    /** 進度文字 */
    public final TextView progressTextView;

    /** 閱讀進度欄位 */
    public final RelativeLayout readingProgressLayout;

    /** 新檔案提示 */
    public final View newFileHintView;

    public final TextView seriesNumberView;

    /**
     * starView and statusView come from the hi_star and hi_status ids rather than the box_ ids
     * used by the other views.
     */
    public final ImageView starView;

    public final TextView statusView;

    /**
     * The item view must already be inflated. Each lookup searches only its subtree, not the rest
     * of the screen.
     */
    public BoxItemViewHolder(View itemView) {
        super(itemView);

        this.titleView = itemView.findViewById(R.id.box_item_title);
        this.coverView = itemView.findViewById(R.id.box_item_cover);
        this.labelView = itemView.findViewById(R.id.box_asset_label);
        this.bookTypeView = itemView.findViewById(R.id.box_asset_book_type);
        this.remainLayout = itemView.findViewById(R.id.box_asset_remain_layout);
        this.downloadLayout = itemView.findViewById(R.id.box_item_download_layout);
        this.downloadIcon = itemView.findViewById(R.id.box_item_download_icon);
        this.downloadStatusView = itemView.findViewById(R.id.box_item_download_status);
        this.downloadProgressView = itemView.findViewById(R.id.box_item_download_progress);
        this.downloadProgressBar = itemView.findViewById(R.id.box_item_download_progress_bar);
        this.moreButton = itemView.findViewById(R.id.box_item_more);
        this.reserveLabel = itemView.findViewById(R.id.box_asset_reserve_label);
        this.reserveNumberView = itemView.findViewById(R.id.box_asset_reserve_number);
        this.reserveInfoView = itemView.findViewById(R.id.box_item_reserve_info);
        // The element with id box_item_progressbar must be an ZalneTorItemProgress, or this
        // assignment fails with ClassCastException.
        this.progressBar = itemView.findViewById(R.id.box_item_progressbar);
        this.progressTextView = itemView.findViewById(R.id.box_item_progress_text);
        this.readingProgressLayout = itemView.findViewById(R.id.box_item_reading_progress);
        this.newFileHintView = itemView.findViewById(R.id.box_asset_new_file_hint);
        this.seriesNumberView = itemView.findViewById(R.id.box_asset_series_number);
        this.starView = itemView.findViewById(R.id.hi_star);
        this.statusView = itemView.findViewById(R.id.hi_status);
    }
}
