/*
 * Caches one row's title and page-number views as the row view's tag.
 */
package ui.ncx;

import android.widget.TextView;

public final class NcxViewHolder {
	public TextView titleView;
	public TextView pageNoView;
}
