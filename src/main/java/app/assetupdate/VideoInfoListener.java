/*
 * Hides a view stored in a MediaPreparedListener once the player reports that it has started
 * rendering video.
 */
package app.assetupdate;

import android.media.MediaPlayer;
import android.view.View;

import app.reader.epubui.MediaPreparedListener;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final MediaPreparedListener holder;

    public VideoInfoListener(MediaPreparedListener mediaPreparedListener) {
        this.holder = mediaPreparedListener;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        // 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START and 8 is View.GONE. Returning true
        // marks only that event as handled.
        if (what == 3) {
            ((View) this.holder.payload).setVisibility(8);
            return true;
        }
        return false;
    }
}
