/*
 * Builds the reader's more-options popup from a layout with four image buttons, each passing its
 * click to the matching MoreMenuListener method. The three flags decide which optional buttons
 * appear.
 */
package com.ralrelix.assetreader.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.ralrelix.assetreader.R;

public final class MorePopup extends PopupWindow {
    /**
     * listener must be non-null, because every button calls it with no check.
     */
    public MorePopup(Context context, final MoreMenuListener listener, boolean supportsSearch, boolean supportsAudio, boolean supportsVideo) {
        super(context);
        View contentView = View.inflate(context, R.layout.reader_more_window, null);
        this.setContentView(contentView);
        ImageButton btnSearch = (ImageButton) contentView.findViewById(R.id.reader_more_search_btn);
        // GONE rather than INVISIBLE, so an unsupported button also gives up its space in the
        // layout. Its click listener is still set, but the hidden button cannot be tapped.
        btnSearch.setVisibility(supportsSearch ? View.VISIBLE : View.GONE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onSearchClick();
            }
        });
        ImageButton btnAudio = (ImageButton) contentView.findViewById(R.id.reader_more_audio_btn);
        btnAudio.setVisibility(supportsAudio ? View.VISIBLE : View.GONE);
        btnAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onAudioClick();
            }
        });
        ImageButton btnVideo = (ImageButton) contentView.findViewById(R.id.reader_more_video_btn);
        btnVideo.setVisibility(supportsVideo ? View.VISIBLE : View.GONE);
        btnVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onVideoClick();
            }
        });
        // Share has no support flag and is always visible.
        ImageButton btnShare = (ImageButton) contentView.findViewById(R.id.reader_more_share_btn);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                listener.onShareClick();
            }
        });
    }
}
