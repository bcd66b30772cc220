/*
 * Shows a dialog for entering a six-digit PIN, either to set a new one or to check the saved one.
 * onCreateView inflates the layout and wires the close button. It also attaches a PinTextWatcher
 * that does the checking, and picks the prompt by whether a PIN is already saved. The watcher then
 * reads and writes this fragment's needsSetup, firstPin and statusText, and calls
 * successClickListener when a PIN is confirmed. onResume sizes the window from windowWidth and
 * windowHeight, which stay 0 unless set before the dialog resumes.
 */
package app.assetupdate;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.async.TaskRunnable;
import app.util.AppHelper;

import com.chaos.view.PinView;
import com.google.android.play.core.appupdate.b_2;

import strings.StringDecoder;
import app.listeners.ButtonClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PinDialogFragment extends DialogFragment {
    /**
     * Called with a null view when a PIN is confirmed or matched; the watcher calls it without a
     * null check, so it must be set before the user finishes typing.
     */
    public View.OnClickListener successClickListener;

    public TextView statusText;

    public int windowWidth;

    public int windowHeight;

    /**
     * Set only when no PIN is saved at creation; it switches the watcher to the enter-twice setup
     * flow.
     */
    public boolean needsSetup;

    /**
     * Holds the first entry during setup and stays null until then; the second entry is compared
     * against it.
     */
    public String firstPin;


    /**
     * @return inflated View of dialog
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2131558764, container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Window features must be requested before content is added, so this runs while the
            // view is being created.
            window.requestFeature(1);
        }

        getDialog().setCanceledOnTouchOutside(true);
        ImageButton closeBtn = view.findViewById(2131363381);
        closeBtn.setOnClickListener(new ButtonClickListener(this, 11));

        int s = StringDecoder.a();
        // Today's date, formatted for the default locale, is passed to the watcher.
        String todayKey = new SimpleDateFormat(StringDecoder.b(-32, s * 3 % s != 0 ? StringDecoder.b(103, "") : ""), Locale.getDefault()).format(new Date());

        s = StringDecoder.a();
        StringDecoder.b(6, s * 5 % s == 0 ? "" : StringDecoder.b(120, ""));

        s = StringDecoder.a();
        StringDecoder.b(4, s * 2 % s != 0 ? b_2.t(3, "") : "");

        PinView pinView = view.findViewById(2131363383);
        pinView.addTextChangedListener(new PinTextWatcher(this, todayKey));
        this.statusText = view.findViewById(2131363382);

        String pinStr = AppHelper.getEnablePassword(getContext());

        s = StringDecoder.a();
        StringDecoder.b(8, s * 4 % s == 0 ? "" : StringDecoder.b(106, ""));

        s = StringDecoder.a();
        StringDecoder.b(19, s * 5 % s == 0 ? "" : b_2.t(64, ""));

        // TextUtils.isEmpty treats both null and "" as no saved PIN, which starts first-time
        // setup.
        if (TextUtils.isEmpty(pinStr)) {
            this.needsSetup = true;
            this.statusText.setText(getString(2131821578));
        } else {
            this.statusText.setText(getString(2131821574));
        }

        pinView.requestFocus();
        // Posting to the view runs the runnable on the UI thread 300 ms later, after the current
        // layout pass.
        pinView.postDelayed(new TaskRunnable(13, this, pinView, false), 300);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window win = getDialog().getWindow();
        if (win != null) {
            // The size is applied in onResume because the dialog window sets its own layout when
            // shown and would override an earlier call.
            win.setLayout(this.windowWidth, this.windowHeight);
            win.setBackgroundDrawableResource(17170445);
        }
    }
}
