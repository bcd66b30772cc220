/*
 * Holds one contents row's title and page-number text views, set by TocAdapter.
 */
package app.reader.menu;

import android.widget.TextView;

public final class TocViewHolder
{
    public TextView title;
    public TextView pageNumber;
}
