/*
 * Extends the asset row holder with auth and library text views. They are looked up in the same
 * item view after the base constructor has bound its own views.
 */
package app.zalnetor;

import android.view.View;
import android.widget.TextView;

import jaltetix.com.einkbox.R;

public final class BoxAuthViewHolder extends BoxItemViewHolder {

    public final TextView authView;
    public final TextView libraryView;

    public BoxAuthViewHolder(View itemView) {
        super(itemView);

        this.authView = itemView.findViewById(R.id.box_item_auth);
        this.libraryView = itemView.findViewById(R.id.box_asset_library);
    }
}
