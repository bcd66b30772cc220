/*
 * Thirty-second countdown shown in a ReaderPopup. Each one-second tick rewrites the popup message
 * with the label and the remaining seconds, and when time runs out it leaves the reader as the
 * back button does and dismisses the popup.
 */
package app.reader.setting;

import android.os.CountDownTimer;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;

public final class RestTimer extends CountDownTimer {
    public final ReaderPopup popup;
    public final String label;

    public RestTimer(ReaderPopup popup, String label) {
        super(30_000L, 1_000L);
        this.popup = popup;
        this.label = label;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 29,400 ms shows as 29.
        popup.messageView.setText(popup.context.getString(R.string.reader_rest_reminder_message, label, String.valueOf(millisUntilFinished / 1000L)));
    }

    @Override
    public void onFinish() {
        ReaderActivity readerActivity = (ReaderActivity) popup.context;
        readerActivity.onClickBackBtn(null);
        popup.dismiss();
    }
}
