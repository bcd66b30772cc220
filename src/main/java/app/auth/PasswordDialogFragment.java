/*
 * Builds the device-password dialog: it inflates the layout, wires the cancel, confirm,
 * visibility-toggle and synchronizing-text views to PasswordDialogClickListener indices 0 to 3,
 * and shows the current session's user id as the device name. bookId must be set before the view
 * is created, because that label is looked up from it. A fixed window size is applied on resume
 * only when both dimensions are nonzero, and background dimming is removed on start.
 */
package app.auth;

import touch.TouchBlocker;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.R;

public final class PasswordDialogFragment extends DialogFragment {
    /**
     * Both dimensions must be nonzero for onResume to set a fixed size; otherwise the default
     * layout stays.
     */
    public int dialogWidth;
    public int dialogHeight;
    public EditText passwordInput;
    /**
     * True while the password is shown unmasked; starts true and is flipped by listener index 2.
     */
    public boolean passwordVisible;
    public ImageView visibilityToggle;
    public View touchBlocker;

    /**
     * Must be set before onCreateView; a book that is not found or has no session makes the label
     * lookup throw.
     */
    public String bookId;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        if (window != null) {
            // requestFeature must come before the dialog's content is set, which is why it runs
            // before inflating.
            window.requestFeature(1);
        }
        View view = inflater.inflate(R.layout.app_dialog_device_password, container, false);
        // Outside touches do not cancel, so the dialog closes only through its own controls or
        // back.
        getDialog().setCanceledOnTouchOutside(false);
        view.findViewById(R.id.tv_cancel_password).setOnClickListener(new PasswordDialogClickListener(this, 0));
        view.findViewById(R.id.tv_confirm_password).setOnClickListener(new PasswordDialogClickListener(this, 1));
        this.passwordInput = view.findViewById(R.id.password_input);
        ((TextView) view.findViewById(R.id.tv_current_device_name)).setText(PlaybackTimeline.getInstance().findBook(this.bookId).bookSession.userId);
        this.visibilityToggle = view.findViewById(R.id.iv_password_visibility_toggle);
        // The password starts visible, matching the display icon and the unmasked input settings
        // below.
        this.passwordVisible = true;
        this.visibilityToggle.setImageResource(R.drawable.ic_custom_promotion_code_display);
        this.passwordInput.setInputType(524432);
        this.passwordInput.setTransformationMethod(null);
        this.visibilityToggle.setOnClickListener(new PasswordDialogClickListener(this, 2));
        this.touchBlocker = view.findViewById(R.id.synchronizing_task_view);
        this.touchBlocker.setOnTouchListener(new TouchBlocker(13));
        view.findViewById(R.id.synchronizing_task_text).setOnClickListener(new PasswordDialogClickListener(this, 3));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            int width = this.dialogWidth;
            if (width != 0) {
                int height = this.dialogHeight;
                if (height != 0) {
                    window.setLayout(width, height);
                    // The transparent background lets the layout's own shape show instead of the
                    // default dialog frame.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // A dimAmount of 0 stops the screen behind the dialog from darkening; it is set in
            // onStart, once the dialog window exists.
            attributes.dimAmount = 0.0f;
            window.setAttributes(attributes);
        }
    }
}
