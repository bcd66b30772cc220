/*
 * Sends seek-bar movement on the video reader either to seeking (action 0) or to the music-stream
 * volume (any other action), reaching the activity through a weak reference so the bar does not
 * keep it alive. Touch start and stop are ignored.
 */
package reader.asset;

import android.media.AudioManager;
import android.widget.SeekBar;

import java.lang.ref.WeakReference;

public final class WeakSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        switch (action)
        {
        case 0: // '\0'
            if (ownerRef.get() != null)
                VideoReaderActivity.seekByProgress((VideoReaderActivity)ownerRef.get(), i, flag);
            return;

        default:
            if (ownerRef.get() != null)
            {
                AudioManager audiomanager = ((VideoReaderActivity)ownerRef.get()).audioManager;
                if (audiomanager != null)
                {
                    // The progress value is used directly as the volume index, so the bar's range
                    // must match the stream's maximum volume.
                    audiomanager.setStreamVolume(3, i, 0);
                    return;
                }
            }
            break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }

    public final int action;
    public final WeakReference ownerRef;

   
    public WeakSeekBarListener(VideoReaderActivity videoreaderactivity, int i)
    {
        action = i;
        ownerRef = new WeakReference(videoreaderactivity);
    }

}
