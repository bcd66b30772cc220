/*
 * Reacts to a video playback error by showing an alert on the reader activity, held only weakly so
 * a pending player callback does not keep a closed activity alive.
 */
package reader.asset;

import dialog.DialogClickListener;

import android.app.AlertDialog;
import android.media.MediaPlayer;

import com.ralrelix.assetreader.R;

import java.lang.ref.WeakReference;

public final class WeakErrorListener
    implements MediaPlayer.OnErrorListener
{
	public final WeakReference ownerRef;

    @Override
    public final boolean onError(MediaPlayer mediaplayer, int i, int j)
    {
        if (ownerRef.get() != null)
        {
            final VideoReaderActivity owner = (VideoReaderActivity)ownerRef.get();
            // The prepared flag doubles as a guard, so repeated errors show the dialog at most
            // once.
            if (!owner.prepared)
            {
                owner.prepared = true;
                (new AlertDialog.Builder(owner, owner.getAlertDialogStyleId())).setMessage(R.string.reader_ncx_page_all_media_error_video)
						.setPositiveButton(R.string.reader_common_confirm, new DialogClickListener(owner, 18))
						.show();
            }
        }
        // Returning true marks the error as handled, so the player does not go on to call its
        // completion listener.
        return true;
    }

   
    public WeakErrorListener(VideoReaderActivity owner)
    {
    	ownerRef = new WeakReference(owner);
    }
}
