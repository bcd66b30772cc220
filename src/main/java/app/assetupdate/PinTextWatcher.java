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
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null && editable.length() == 6) {
            int i2 = StringDecoder.a();
            String valStr = editable.toString();
            StringDecoder.b(75, i2 * 4 % i2 != 0 ? b_2.t(9, "") : "");

            i2 = StringDecoder.a();
            StringDecoder.b(6, i2 * 5 % i2 != 0 ? b_2.t(38, "") : "");

            PinDialogFragment a2 = this.pinDialog;
            if (a2.needsSetup) {
                if (a2.firstPin == null) {
                    a2.firstPin = valStr;
                    editable.clear();
                    a2.statusText.setText(a2.getString(2131821573));
                } else if (a2.firstPin.equals(valStr)) {
                    AppHelper.saveEnablePassword(a2.getContext(), a2.firstPin);
                    a2.successClickListener.onClick(null);
                    Toast.makeText(a2.getContext(), a2.getString(2131821577), Toast.LENGTH_LONG).show();
                    a2.dismiss();
                } else {
                    Toast.makeText(a2.getContext(), a2.getString(2131821576), Toast.LENGTH_LONG).show();
                    editable.clear();
                }
            } else {
                String pinStr = AppHelper.getEnablePassword(a2.getContext());
                if (valStr.equals(pinStr) || this.todayKey.equals(valStr)) {
                    a2.successClickListener.onClick(null);
                    Toast.makeText(a2.getContext(), a2.getString(2131821580), Toast.LENGTH_LONG).show();
                    a2.dismiss();
                } else {
                    Toast.makeText(a2.getContext(), a2.getString(2131821575), Toast.LENGTH_LONG).show();
                    editable.clear();
                }
            }
        }
    }
}
