/*
 * Holds the views of one grid cell together with its page element, and redraws the thumbnail from
 * that page's content bitmap.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FieldElement;

import com.radaee.pdf.Global;
import com.radaee.util.RDGridView;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public FieldElement page;
    public ImageView thumb;
    public TextView label;
    public ImageView icon;

    public PageViewHolder(View view) {
        super(view);
    }

    public final void refreshThumb() {
        // This is a reference comparison: only the exact shared RDGridView.Q0 or P0 bitmaps get
        // the icon tint. Any other bitmap has its filter cleared with 0, so a reused cell does not
        // keep an old tint. page and thumb must be set before this is called.
        if (((Bitmap) this.page.content) == RDGridView.Q0 || ((Bitmap) this.page.content) == RDGridView.P0) {
            this.thumb.setColorFilter(Global.gridview_icon_color);
        } else {
            this.thumb.setColorFilter(0);
        }
        this.thumb.setImageBitmap((Bitmap) this.page.content);
    }
}
