/*
 * Holds the views of one font-list row, each looked up by id once when the holder is built, so
 * rebinding a row needs no further tree searches.
 */
package com.ralrelix.newepub;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetreader.R;

final class FontViewHolder extends RecyclerView.ViewHolder {

    final RelativeLayout itemLayout;
    final ImageView selectIcon;
    final TextView nameText;
    final ImageView downloadIcon;
    final ProgressBar progressBar;

    /**
     * Any field is null if the inflated row has no view with that id.
     */
    FontViewHolder(View view) {
        super(view);
        itemLayout = view.findViewById(R.id.epubFontItem);
        selectIcon = view.findViewById(R.id.epubFontSelect);
        nameText = view.findViewById(R.id.epubFontName);
        downloadIcon = view.findViewById(R.id.epubFontDownload);
        progressBar = view.findViewById(R.id.epubFontProgress);
    }
}
