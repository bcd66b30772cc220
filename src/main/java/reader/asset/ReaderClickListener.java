/*
 * Handles one button on the video reader screen, chosen by action: 0 lowers and 1 raises the
 * music-stream volume by one step and moves the volume seek bar to match, 2 goes back, and any
 * other value toggles play and pause.
 */
package reader.asset;

import android.view.View;

import androidx.appcompat.widget.w0;

import com.ralrelix.assetreader.R;

public final class ReaderClickListener
    implements
        android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        switch (action)
        {
        case 0: // '\0'
            // Stream 3 is the music stream, and flag 0 changes it without showing the system
            // volume panel; at volume 0 nothing changes.
            int j = owner.audioManager.getStreamVolume(3);
            if (j > 0)
            {
                j--;
                owner.audioManager.setStreamVolume(3, j, 0);
                owner.volumeSeekBar.setProgress(j);
                return;
            } else
            {
                return;
            }

        case 1: // '\001'
            int i = owner.audioManager.getStreamVolume(3);
            // Capped at the owner's maxVolume: with a maximum of 15, 14 becomes 15 and 15 stays
            // 15.
            if (i < owner.maxVolume)
            {
                i++;
                owner.audioManager.setStreamVolume(3, i, 0);
                owner.volumeSeekBar.setProgress(i);
                return;
            } else
            {
                return;
            }

        case 2: // '\002'
            owner.onClickBackBtn(view);
            return;
        }
        // Pausing shows the play icon and posts a follow-up task after 700 ms; starting shows the
        // stop icon.
        if (owner.videoView.isPlaying())
        {
            owner.playBtn.setImageResource(R.drawable.asset_video_preview_play);
            owner.playBtn.setContentDescription(owner.getString(R.string.reader_audio_play_desc));
            owner.videoView.pause();
            owner.handler.postDelayed(new w0(this, 17), 700L);
            return;
        } else
        {
            owner.playBtn.setImageResource(R.drawable.asset_video_preview_stop);
            owner.playBtn.setContentDescription(owner.getString(R.string.reader_audio_pause_desc));
            owner.videoView.start();
            return;
        }
    }

    public final int action;
    public final VideoReaderActivity owner;

    public ReaderClickListener(VideoReaderActivity videoReaderActivity1, int action)
    {
        this.action = action;
        owner = videoReaderActivity1;
    }
}
