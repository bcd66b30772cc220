/*
 * Dialog fragment that shows an update prompt containing a page number and wires its two buttons
 * to DialogClickListener. Arguments are read in onCreate, the view and checkbox are built in
 * onCreateView, and the window is sized in onResume from the width and height fields. Those fields
 * must be assigned before the dialog resumes, since they start at 0.
 */
package app.assetupdate;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.R;

import decoder.StringDecoder;

public final class PromptDialogFragment extends DialogFragment {
    /**
     * Shown in the message and, on the cancel path, saved to shared preferences by
     * DialogClickListener.
     */
    public int pageNumber;
    public String url;
    public CheckBox checkBox;
    public int height;
    public int width;

    public PromptDialogFragment() {
    }

    /**
     * The int argument is not used; this builds the same empty fragment as the no-argument
     * constructor.
     */
    public PromptDialogFragment(int ignored) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null; a missing page key yields 0, and a missing url key yields
        // an empty string.
        Bundle arguments = getArguments();
        int seed;
        pageNumber = arguments.getInt(StringDecoder.decode(39, (seed = StringDecoder.seed()) * 2 % seed == 0 ? "" : StringDecoder.decode(74, "")));
        url = arguments.getString(StringDecoder.decode(4, (seed = StringDecoder.seed()) * 5 % seed == 0 ? "" : b_2.t(94, "")), "");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //noinspection ConstantConditions
        Window window = getDialog().getWindow();
        if (window != null) {
            // Requested before the inflated view becomes the dialog's content, because a window
            // feature cannot be requested once content is set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        View createView = inflater.inflate(R.layout.fragment_update_dialog, container, false);
        checkBox = createView.<CheckBox>findViewById(R.id.checkbox_notification_dialog);
        TextView textView = createView.<TextView>findViewById(R.id.dialog_message);
        // For example, with pageNumber 12 the message is the update text, a space, then 12.
        textView.setText(getString(R.string.dialog_update_all) + ' ' + pageNumber);
        // Action 0 opens url and action 1 may save pageNumber before dismissing, so swapping the
        // codes swaps what the buttons do.
        createView.findViewById(R.id.button_ok_dialog).setOnClickListener(new DialogClickListener(this, 0));
        createView.findViewById(R.id.button_cancel_dialog).setOnClickListener(new DialogClickListener(this, 1));
        return createView;
    }

    @SuppressWarnings("ConstantConditions")
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Left at their default 0, width and height give a zero-sized window.
        window.setLayout(width, height);
        // The transparent background shows only the inflated layout, without the default dialog
        // frame behind it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
