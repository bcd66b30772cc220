/*
 * Holds one bookmark row's four child views, created by BookmarkAdapter.getView and stored as the
 * row's tag.
 */
package app.reader.menu;

import android.widget.ImageView;
import android.widget.TextView;

public final class BookmarkViewHolder
{
    public TextView   text;
    public TextView   number;
    public ImageView  icon;
    public ImageView  editIcon;
}
