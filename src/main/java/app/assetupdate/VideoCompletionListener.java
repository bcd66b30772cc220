/*
 * When playback ends, suspends the video, switches the activity to a translucent theme and hides
 * the view group that holds the player.
 */
package app.assetupdate;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.ralrelix.ralrelix3.R;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PelteToActivity activity;
    public final VideoView videoView;
    public final ViewGroup container;

    public VideoCompletionListener(PelteToActivity pelteToActivity, VideoView videoView, ViewGroup viewGroup) {
        this.activity = pelteToActivity;
        this.videoView = videoView;
        this.container = viewGroup;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.videoView.suspend();
        AllEntrancesData data = PelteToActivity.entrancesData;

        this.activity.setTheme(R.style.ActivityTranslucentStyle);
        // GONE rather than INVISIBLE, so the container stops taking space in the layout.
        this.container.setVisibility(View.GONE);
    }
}
