/*
 * Watches the PIN field and acts only when exactly six characters are present. In setup mode, the
 * first entry is stored on the dialog and the field is cleared for confirmation. A matching second
 * entry saves the PIN; a mismatch clears the field but keeps the first entry. Otherwise the entry
 * is compared with the saved PIN. A match calls the dialog's success listener, shows a toast and
 * dismisses the dialog; a miss shows a toast and clears the field.
 */
package app.assetupdate;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import app.util.AppHelper;

import com.google.android.play.core.appupdate.b_2;

import strings.StringDecoder;

public final class PinTextWatcher implements TextWatcher {
    public final String todayKey;

    public final PinDialogFragment pinDialog;

    public PinTextWatcher(PinDialogFragment pinDialog, String todayKey) {
        this.pinDialog = pinDialog;
        this.todayKey = todayKey;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after every edit; shorter or longer input is ignored. The clear() calls below
        // re-enter this method with length 0, which does nothing.
        if (editable != null && editable.length() == 6) {
            int i2 = StringDecoder.a();
            String valStr = editable.toString();
            StringDecoder.b(75, i2 * 4 % i2 != 0 ? b_2.t(9, "") : "");

            i2 = StringDecoder.a();
            StringDecoder.b(6, i2 * 5 % i2 != 0 ? b_2.t(38, "") : "");

            PinDialogFragment dialog = this.pinDialog;
            if (dialog.needsSetup) {
                if (dialog.firstPin == null) {
                    dialog.firstPin = valStr;
                    editable.clear();
                    dialog.statusText.setText(dialog.getString(2131821573));
                } else if (dialog.firstPin.equals(valStr)) {
                    // The confirmed PIN is saved before the success listener runs.
                    AppHelper.saveEnablePassword(dialog.getContext(), dialog.firstPin);
                    dialog.successClickListener.onClick(null);
                    Toast.makeText(dialog.getContext(), dialog.getString(2131821577), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                } else {
                    // A wrong confirmation keeps firstPin, so the user must retype the original
                    // PIN rather than start over.
                    Toast.makeText(dialog.getContext(), dialog.getString(2131821576), Toast.LENGTH_LONG).show();
                    editable.clear();
                }
            } else {
                // The saved PIN is read again on each attempt rather than cached at dialog
                // creation.
                String pinStr = AppHelper.getEnablePassword(dialog.getContext());
                if (valStr.equals(pinStr)) {
                    dialog.successClickListener.onClick(null);
                    Toast.makeText(dialog.getContext(), dialog.getString(2131821580), Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                } else {
                    Toast.makeText(dialog.getContext(), dialog.getString(2131821575), Toast.LENGTH_LONG).show();
                    editable.clear();
                }
            }
        }
    }
}
