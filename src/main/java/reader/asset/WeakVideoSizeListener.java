/*
 * Treats a video size report as the point the video is ready: through a weak reference to the
 * reader activity it hides the loading indicator, starts playback and switches the button to the
 * stop icon.
 */
package reader.asset;

import android.media.MediaPlayer;

import com.ralrelix.assetreader.R;

import java.lang.ref.WeakReference;

public final class WeakVideoSizeListener
    implements
        MediaPlayer.OnVideoSizeChangedListener
{

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaplayer, int i, int j)
    {
        if (ownerRef.get() != null && mediaplayer != null)
        {
            VideoReaderActivity videoreaderactivity = (VideoReaderActivity)ownerRef.get();
            // 8 is View.GONE; this runs on every size change, so a later change also resumes a
            // paused video.
            videoreaderactivity.progressBar.setVisibility(8);
            mediaplayer.start();
            videoreaderactivity.playBtn.setImageResource(R.drawable.asset_video_preview_stop);
        }
    }

    public final WeakReference ownerRef;

    public WeakVideoSizeListener(VideoReaderActivity videoreaderactivity)
    {
        ownerRef = new WeakReference(videoreaderactivity);
    }
}
