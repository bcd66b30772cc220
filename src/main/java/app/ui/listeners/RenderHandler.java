/*
 * Handles messages on a Looper according to a mode fixed at construction. Modes 2 and 3 update
 * thumbnail views taken from the message object. Mode 1 and the default mode serve LooperThread's
 * worker loop, where a message with a non-zero what quits the looper so the thread can end.
 */
package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import com.radaee.pdf.Global;
import com.radaee.util.RDGridView;
import com.radaee.viewlib.R;

import util.StringUtils;

public final class RenderHandler extends Handler {
    public final int mode;

    public RenderHandler(Looper looper, int mode) {
        super(looper);
        this.mode = mode;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (mode) {
            case 0:
                StringUtils.fail(message.obj);
                throw null;
            case 1:
                if (message == null) {
                    getLooper().quit();
                    return;
                } else if (message.what == 0) {
                    StringUtils.fail(message.obj);
                    throw null;
                } else {
                    super.handleMessage(message);
                    // Quitting ends Looper.loop() in LooperThread.run(), which lets destroy()'s
                    // join return. LooperThread sends what 100 for this.
                    getLooper().quit();
                    return;
                }
            case 2:
                PageViewHolder pageViewHolder = (PageViewHolder) message.obj;
                // refreshThumb chooses the tint and bitmap, and invalidate then requests a redraw
                // of the thumbnail.
                pageViewHolder.refreshThumb();
                pageViewHolder.thumb.invalidate();
                super.handleMessage(message);
                break;
            case 3:
                PageThumb pageThumb = (PageThumb) message.obj;
                ImageView imageView = (ImageView) pageThumb.view.findViewById(R.id.img_thumb);
                // The tint is applied when either shared RDGridView bitmap is missing. In both
                // cases the image is then cleared to no bitmap.
                if (RDGridView.Q0 == null || RDGridView.P0 == null) {
                    imageView.setColorFilter(Global.gridview_icon_color);
                } else {
                    imageView.setColorFilter(0);
                }
                imageView.setImageBitmap(null);
                pageThumb.view.invalidate();
                super.handleMessage(message);
                break;
            default:
                if (message == null) {
                    getLooper().quit();
                    return;
                } else if (message.what == 0) {
                    ((PageThumb) message.obj).file.getAbsolutePath();
                    throw null;
                } else {
                    super.handleMessage(message);
                    getLooper().quit();
                    return;
                }
        }
    }
}
