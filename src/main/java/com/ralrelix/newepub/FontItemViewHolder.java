/*
 * Holds the views of one font list row, found once in the row layout so binding can set the name,
 * the selection and download icons and the progress bar without searching again.
 */
package com.ralrelix.newepub;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetreader.R;

/**
 * 字体列表ViewHolder
 *
 */
public final class FontItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * 字体内容布局
     */
    public final RelativeLayout itemLayout;

    /**
     * 选中图标
     */
    public final ImageView selectIcon;

    /**
     * 字体名称控件
     */
    public final TextView nameText;

    /**
     * 下载图标
     */
    public final ImageView downloadIcon;

    /**
     * 进度条
     */
    public final ProgressBar progressBar;

    public FontItemViewHolder(View itemView) {
        super(itemView);
        // Each lookup gives null if the id is missing from the inflated layout, so the row layout
        // must contain all five ids.
        itemLayout = itemView.findViewById(R.id.epubFontItem);
        selectIcon = itemView.findViewById(R.id.epubFontSelect);
        nameText = itemView.findViewById(R.id.epubFontName);
        downloadIcon = itemView.findViewById(R.id.epubFontDownload);
        progressBar = itemView.findViewById(R.id.epubFontProgress);
    }
}
