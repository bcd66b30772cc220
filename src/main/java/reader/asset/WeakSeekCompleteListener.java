/*
 * When the player finishes a seek, hands the activity and the player to an ActionTask with code 4
 * on the UI thread, holding the activity only weakly.
 */
package reader.asset;

import android.media.MediaPlayer;

import com.ralrelix.newepub.ActionTask;

import java.lang.ref.WeakReference;

public final class WeakSeekCompleteListener
    implements MediaPlayer.OnSeekCompleteListener
{

    @Override
    public final void onSeekComplete(MediaPlayer mediaplayer)
    {
        VideoReaderActivity videoreaderactivity;
        if (ownerRef.get() != null && mediaplayer != null)
        {
            videoreaderactivity = (VideoReaderActivity)ownerRef.get();
            // Posted so the task runs on the UI thread whichever thread reports the seek; skipped
            // once the activity has been collected.
            videoreaderactivity.runOnUiThread(new ActionTask(4, videoreaderactivity, mediaplayer));
        }
    }

    public final WeakReference ownerRef;

    public WeakSeekCompleteListener(VideoReaderActivity videoreaderactivity)
    {
        ownerRef = new WeakReference(videoreaderactivity);
    }
}
