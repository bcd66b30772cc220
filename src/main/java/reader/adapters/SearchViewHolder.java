package reader.adapters;

import android.widget.TextView;

/** Views of one EPUB search result row: chapter title, page number and the text around the hit. */
public final class SearchViewHolder {
    public TextView title;
    public TextView pageNo;
    public TextView content;
}
