/*
 * Handles MediaPlayer completion for three kinds of owner, chosen by an int code fixed at
 * construction. Kind 0 treats the target as the application and recycles its player. Kind 1 holds
 * a video activity weakly and asks the user through a dialog. Any other kind restarts the audio
 * activity's loadingVideo. The target is stored untyped and cast only when playback ends, so a
 * kind that does not match the object passed in fails at that point with a ClassCastException.
 */
package app.assetupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;

import com.ralrelix.ralrelix3.RalrelixApplication;
import com.ralrelix.assetreader.R;
import app.audio.AudioReaderActivity;
import dialog.DialogClickListener;
import app.text.StringDecoder;
import app.util.DownloadManager;
import reader.asset.VideoReaderActivity;

import java.lang.ref.WeakReference;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    public final Object target;

    public PlaybackCompletionListener(VideoReaderActivity videoReaderActivity) {
        this.kind = 1;
        // Held weakly so a finished activity can be collected; onCompletion checks the referent
        // for null before using it.
        this.target = new WeakReference(videoReaderActivity);
    }

    public PlaybackCompletionListener(ContextWrapper contextWrapper, int i) {
        this.kind = i;
        this.target = contextWrapper;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // decoded values are unused
                int seed = StringDecoder.seed();
                StringDecoder.decode(-93, seed * 3 % seed != 0 ? StringDecoder.decode(28, "") : "");
                int seed1 = StringDecoder.seed();
                StringDecoder.decode(57, seed1 * 4 % seed1 != 0 ? com.google.android.play.core.appupdate.b_2.t(20, "") : "");
                RalrelixApplication ralrelixApplication = (RalrelixApplication) obj;
                // The player is released first, and a new one is prepared only while the download
                // manager's enabled flag is set.
                ralrelixApplication.releaseMediaPlayer();
                if (DownloadManager.getInstance().enabled.get()) {
                    ralrelixApplication.prepareMediaPlayer();
                    return;
                }
                return;
            case 1:
                WeakReference weakReference = (WeakReference) obj;
                if (weakReference.get() != null) {
                    new AlertDialog.Builder((Context) weakReference.get()).setMessage(R.string.reader_video_complete).setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.common_confirm, new DialogClickListener(this, 19)).show();
                    return;
                }
                return;
            default:
                ((AudioReaderActivity) obj).loadingVideo.start();
                return;
        }
    }
}
