/*
 * Shows an untitled, transparent, undimmed report dialog for one asset, with content, email and
 * phone fields and close, cancel and send buttons. onCreateView stores the three edit fields in
 * public fields and hands the fragment to three ReportClickListener instances, which read those
 * fields on send and dismiss the dialog. Dismissal always calls maybeShowFeedback(false) on the
 * host, which must be an ZalneTorBase.
 */
package app.melbera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.zalnetor.ZalneTorBase;

import com.ralrelix.domain.Asset;

import jaltetix.com.einkbox.R;

public class ReportDialogFragment extends DialogFragment {
    /**
     * Optional window size in pixels, set by the caller. onResume applies it only when both values
     * are non-zero; otherwise the window keeps its default layout.
     */
    public int width;
    public int height;
    public EditText phoneEdit;
    public EditText emailEdit;
    public EditText contentEdit;
    /**
     * Must be set before the send button is pressed, because ReportClickListener passes it to
     * ReadingStateTask.
     */
    public Asset asset;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialognext = super.onCreateDialog(savedInstanceState);

        dialognext.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialognext.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialognext;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.asset_box_report_menu, container, false);
        Window window = this.getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }

        // Touches outside the dialog are ignored; the close, cancel and send buttons dismiss it
        // explicitly.
        getDialog().setCanceledOnTouchOutside(false);
        ((ImageButton) v.findViewById(R.id.report_close_btn)).setOnClickListener(new ReportClickListener(this, 0));

        this.contentEdit = (EditText) v.findViewById(R.id.report_content);
        this.emailEdit = (EditText) v.findViewById(R.id.report_email);
        this.phoneEdit = (EditText) v.findViewById(R.id.report_phone);
        TextView cancel = (TextView) v.findViewById(R.id.report_cancel_btn);
        cancel.setOnClickListener(new ReportClickListener(this, 1));
        TextView send = v.findViewById(R.id.report_send_btn);
        send.setOnClickListener(new ReportClickListener(this, 2));
        return v;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        ((ZalneTorBase) getActivity()).maybeShowFeedback(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null && this.width != 0 && this.height != 0) {
            window.setLayout(this.width, this.height);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // A zero dim amount leaves the screen behind the dialog undimmed. This runs in
            // onStart, before onResume sizes the window.
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }
    }
}
