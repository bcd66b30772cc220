/*
 * Extends the cover-and-like row holder with title, library and divider views, each looked up once
 * when the holder is built.
 */
package app.zalnetor;

import android.view.View;
import android.widget.TextView;

import jaltetix.com.einkbox.R;

/**
 * 書籍項目的 ViewHolder（封面 + 標題 + 圖書館資訊 + 分隔線）
 */
public final class BoxItemDetailHolder extends BoxItemHolder {

    public final TextView titleView;
    public final TextView libraryView;
    public final View dividerView;

    public BoxItemDetailHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.box_item_title);
        libraryView = (TextView) itemView.findViewById(R.id.box_asset_library);
        dividerView = itemView.findViewById(R.id.box_item_ver_line);
    }
}
