package dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralrelix.newepub.NewEpubActivity;

import com.ralrelix.ralrelix3.QRCodeScanActivity;

/**
 * Positive button of two confirm dialogs that carry a text: kind 0 (QR scanner) opens the scanned
 * link, kind 5 (EPUB reader) starts reading aloud from the saved position (text).
 */
public final class ShareDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final String text;

    public ShareDialogListener(int kind, Object target, String text) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0:
                ((QRCodeScanActivity) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text)));
                return;
            case 5:
                ((NewEpubActivity) target).playTTS(text);
                return;
            default:
                throw new IllegalStateException("ShareDialogListener kind " + kind + " has no action");
        }
    }
}
