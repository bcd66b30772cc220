/*
 * Click handler for ReaderPopup buttons: kind 0 runs the reader activity's back action and then
 * dismisses the popup, and any other kind only dismisses it.
 */
package app.reader.setting;

import android.view.View;

import com.ralrelix.assetreader.ReaderActivity;

public final class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final ReaderPopup popup;

    public DismissClickListener(ReaderPopup popup, int kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // popup.context must be a ReaderActivity here, or the cast throws
                // ClassCastException.
                ReaderActivity readerActivity = (ReaderActivity) popup.context;
                readerActivity.onClickBackBtn(null);
                this.popup.dismiss();
                break;
            default:
                this.popup.dismiss();
                break;
        }
    }
}
