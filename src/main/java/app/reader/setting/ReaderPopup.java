/*
 * Popup window for reader messages that can own a RestTimer; dismissing the popup always stops
 * that timer.
 */
package app.reader.setting;

import android.content.Context;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.StringUtils;

import com.ralrelix.assetreader.R;

public final class ReaderPopup extends PopupWindow {
    /**
     * Public and not set by the constructor; listeners and timers read it and cast it to
     * ReaderActivity.
     */
    public Context context;
    public TextView messageView;
    public RestTimer timer;
    public long remaining;

    /**
     * Splits seconds into days, hours and minutes and joins only the non-zero parts: 90061 gives 1
     * day, 1 hour and 1 minute. Leftover seconds are dropped, so anything under 60 yields three
     * empty strings. context must be set first.
     */
    public String formatDuration(int seconds) {
        int days = seconds / 86400;
        int hours = (seconds - 86400 * days) / 3600;
        int minutes = (seconds - 86400 * days - hours * 3600) / 60;

        String y = days != 0 ? days + context.getString(R.string.reader_read_day) : "";
        String m = hours != 0 ? hours + context.getString(R.string.reader_read_hour) : "";
        String d = minutes != 0 ? minutes + context.getString(R.string.reader_read_min) : "";
        return StringUtils.concat(y, m, d);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling here keeps a manual dismiss from letting the timer fire onFinish later;
        // clearing the field makes a second dismiss, such as the one from onFinish itself, skip
        // this step.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public ReaderPopup(Context context) {
        super(context);
    }
}
