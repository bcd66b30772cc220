/*
 * View holder for a search-history row; SearchAdapter fills its text, layout and removeButton
 * fields after construction, because the constructor only stores the view.
 */
package app.zalnetor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchHistoryHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public RelativeLayout layout;
    public ImageView removeButton;


    public SearchHistoryHolder(View view) {
        super(view);
    }
}
