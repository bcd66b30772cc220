/*
 * Callbacks for the four buttons MorePopup shows: search, audio, video and share.
 */
package com.ralrelix.assetreader.popup;

public interface MoreMenuListener {
    public void onSearchClick();

    public void onAudioClick();

    public void onVideoClick();

    public void onShareClick();
}
