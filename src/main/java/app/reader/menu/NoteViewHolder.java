/*
 * Holds a title text view and an icon view for one row.
 */
package app.reader.menu;

import android.widget.ImageView;
import android.widget.TextView;

public final class NoteViewHolder
{
    public TextView  title;
    public ImageView icon;
}
