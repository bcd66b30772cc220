/*
 * Lists the libraries that own the asset, one row per vendor key, each showing the stored entry's
 * bookFile text and a lend button. The dialog fills the public fields before the list is shown.
 * The button's label and color depend on whether any fetched copy from that vendor can be lent.
 * The copies field starts null and is set only after the copies request returns, followed by
 * notifyDataSetChanged, so rows first render as unavailable and are recolored once.
 */
package ai.lightbox;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.AssetStore;

import com.ralrelix.domain.BookEntry;
import com.ralrelix.vo.AiBookCopiesResponse;

import jaltetix.com.einkbox.R;

import java.util.List;

public final class LibraryCopyAdapter extends RecyclerView.Adapter {

    public List<String> vendors;
    public List<AiBookCopiesResponse.Copy> copies;
    public Context context;
    public View.OnClickListener clickListener;
    public AssetStore helper;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(
                R.layout.asset_box_ai_lightbox_item, parent, false);
        return new LibraryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LibraryViewHolder libraryHolder = (LibraryViewHolder) holder;
        // A vendor with no entry in the store leaves that row's title empty, with no tag or
        // click listener.
        String vendor = this.vendors.get(position);
        BookEntry bookInfo = this.helper.findByVendor(vendor);
        if (bookInfo == null) {
            libraryHolder.itemLayout.setTag(null);
            libraryHolder.titleView.setText("");
            libraryHolder.itemLayout.setOnClickListener(null);
            return;
        }
        // The tag carries the vendor to the shared click listener, whose default branch reads it
        // back.
        libraryHolder.itemLayout.setTag(vendor);
        libraryHolder.titleView.setText(bookInfo.bookFile);
        // Null copies means the request is pending or returned no response, so every row shows
        // unavailable.
        if (this.copies != null) {
            // The lend button is "available" when any copy of this vendor can be lent
            boolean available = false;
            for (AiBookCopiesResponse.Copy copy : this.copies) {
                if (vendor.equals(copy.getVendor()) && copy.isAvailable()) {
                    available = true;
                    break;
                }
            }
            if (available) {
                libraryHolder.lendButton.setText(R.string.ai_lend_btn_available);
                libraryHolder.lendButton.setTextColor(Color.parseColor("#4A82E3"));
            } else {
                libraryHolder.lendButton.setText(R.string.ai_lend_btn_unavailable);
                libraryHolder.lendButton.setTextColor(Color.parseColor("#afafaf"));
            }
        } else {
            libraryHolder.lendButton.setText(R.string.ai_lend_btn_unavailable);
            libraryHolder.lendButton.setTextColor(Color.parseColor("#afafaf"));
        }
        libraryHolder.itemLayout.setOnClickListener(this.clickListener);
    }

    @Override
    public int getItemCount() {
        // A null vendor list yields zero rows rather than an exception.
        return this.vendors != null ? this.vendors.size() : 0;
    }
}
