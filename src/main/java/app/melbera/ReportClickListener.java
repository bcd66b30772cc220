/*
 * Handles the buttons of ReportDialogFragment: actions 0 and 1 only dismiss it, and any other
 * action sends the report. Sending reads the dialog's three edit fields into a parameter map and
 * checks the email. It then starts a ReadingStateTask for the dialog's asset on the thread pool
 * and dismisses at once, leaving the result to a BooleanSuccessListener.
 */
package app.melbera;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import app.zalnetor.ZalneTorBase;
import app.assetupdate.BooleanSuccessListener;
import app.assetupdate.ReadingStateTask;

import com.ralrelix.domain.Asset;
import com.ralrelix.ralrelix3.PelteToActivity;

import jaltetix.com.einkbox.R;

import java.util.HashMap;

public final class ReportClickListener implements View.OnClickListener {
    /**
     * Set by ReportDialogFragment when it wires its buttons: 0 for close, 1 for cancel, 2 for
     * send.
     */
    public final int action;
    public final ReportDialogFragment dialog;

    public ReportClickListener(ReportDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            default:
                // Each field is trimmed, so input of only spaces counts as empty and is left out
                // of the map; none of the three fields is required.
                String description = dialog.contentEdit.getText().toString().trim();
                String email = dialog.emailEdit.getText().toString().trim();
                String phone = dialog.phoneEdit.getText().toString().trim();

                HashMap paramsMap = new HashMap();
                if (!TextUtils.isEmpty(description)) {
                    paramsMap.put("desc", description);
                }
                if (!TextUtils.isEmpty(email)) {
                    // An empty email skips this check. An email that doesn't match shows a toast
                    // and returns before dismissing, so the dialog stays open with the text
                    // intact.
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        Toast.makeText(dialog.getActivity(), dialog.getString(R.string.box_report_email_invalid), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    paramsMap.put("email", email);
                }
                if (!TextUtils.isEmpty(phone)) {
                    paramsMap.put("phone", phone);
                }
                ((ZalneTorBase) dialog.getActivity()).getClass();
                // The host must be both an ZalneTorBase and a PelteToActivity, or a cast
                // throws before any task starts.
                paramsMap.put("epub_version", ZalneTorBase.getModuleVersion("epub"));
                ZalneTorBase activity2 = (ZalneTorBase) dialog.getActivity();
                Asset itemAsset = dialog.asset;
                PelteToActivity boxActivity = (PelteToActivity) activity2;
                ReadingStateTask task = new ReadingStateTask(boxActivity, itemAsset, paramsMap);
                task.listener = new BooleanSuccessListener(boxActivity);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                dialog.dismiss();
        }
    }
}
