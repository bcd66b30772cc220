/*
 * Handles clicks in the device-password dialog, choosing an action by the index it was created
 * with: cancel, confirm, toggle password visibility, or, for any other index, just dismiss.
 * Confirming trims the input and shows a toast if it is empty. Otherwise it starts a
 * ZeroTrustRegTask on the thread pool with the book, the session's user id and the password, then
 * closes the dialog whether or not the task could be started.
 */
package app.auth;

import app.zalnetor.ZalneTorTask;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.brivolor.dxauth.u.Fido2RPImpl;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.R;
import com.ralrelix.ralrelix3.PelteToActivity;

import java.util.ArrayList;

public final class PasswordDialogClickListener implements View.OnClickListener {
    public final PasswordDialogFragment dialog;
    // Action index assigned by PasswordDialogFragment for each control
    public final int id;

    public PasswordDialogClickListener(PasswordDialogFragment fragment, int buttonId) {
        this.id = buttonId;
        this.dialog = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                PasswordDialogFragment fragment = dialog;
                // Trimming means input made only of spaces counts as empty and keeps the dialog
                // open.
                String password = fragment.passwordInput.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(fragment.getActivity(), R.string.app_auth_input_password_devices, Toast.LENGTH_SHORT).show();
                } else {
                    // The host must be a PelteToActivity; the task starts only when it has a FIDO
                    // helper, the book is found with a session, and the helper's pending state is
                    // set.
                    PelteToActivity activity = (PelteToActivity) fragment.getActivity();
                    String bookId = fragment.bookId;
                    FidoRegistrationHelper helper = activity.fido2Helper;
                    if (helper != null) {
                        BookEntry book = PlaybackTimeline.getInstance().findBook(bookId);
                        if (book != null && book.bookSession != null && ((Fido2RPImpl) helper.pendingState) != null) {
                            helper.showProgressDialog();
                            String sessionKey = book.bookSession.userId;
                            ZeroTrustRegTask task = new ZeroTrustRegTask();
                            task.user = book;
                            task.deviceId = sessionKey;
                            task.password = password;
                            task.listeners = new ArrayList<>();
                            // The only listener receives the helper, the book id and the task
                            // itself.
                            task.listeners.add(new ZalneTorTask(helper, bookId, task));
                            // THREAD_POOL_EXECUTOR runs the task in parallel instead of queuing it
                            // behind other AsyncTasks on the default serial executor.
                            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    }
                    // The dialog closes right away; a started task keeps running on its own.
                    fragment.dismiss();
                }
                return;
            case 2:
                PasswordDialogFragment fragment2 = dialog;
                // Input type, transformation method and icon change together, so the icon always
                // reflects whether the text is masked.
                if (fragment2.passwordVisible) {
                    fragment2.passwordVisible = false;
                    fragment2.visibilityToggle.setImageResource(R.drawable.ic_custom_promotion_code_hide);
                    fragment2.passwordInput.setInputType(524416);
                    fragment2.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    fragment2.passwordVisible = true;
                    fragment2.visibilityToggle.setImageResource(R.drawable.ic_custom_promotion_code_display);
                    fragment2.passwordInput.setInputType(524432);
                    fragment2.passwordInput.setTransformationMethod(null);
                }
                return;
            default:
                // Index 3, set for the synchronizing text, lands here and only closes the dialog.
                dialog.dismiss();
                return;
        }
    }
}
