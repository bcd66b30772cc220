/*
 * Runs the follow-up step when one of several background tasks reports completion, and the kind
 * picks the step: a storage-move dialog after a space check, a new storage path after a file move,
 * or continuing or closing a FIDO registration after a zero-trust request. Each instance holds the
 * object the step acts on, the finished AsyncTask and an extra argument, and onDone casts all
 * three to the types its kind expects. The zero-trust branches share state through
 * FidoRegistrationHelper: they write the QR id, the result and the input onto it, then either call
 * the FIDO client or clear that state.
 */
package app.zalnetor;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.TextView;
import android.widget.Toast;

import com.brivolor.dxauth.u.Fido2RPImpl;
import com.ralrelix.domain.AuthMode;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.zero.Reg01Result;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.AllEntrancesData;

import jaltetix.com.einkbox.R;

import java.util.Objects;

import app.listener.DoneListener;
import app.auth.FidoRegistrationHelper;
import app.auth.ZeroTrustRegTask;
import app.auth.ZeroTrustTask;
import app.storage.AssetStore;
import app.reading.PersonalWebPage;
import app.task.FileMoveTask;
import app.task.SpaceCheckTask;
import app.app.domain.StringDecoder;
import app.format.ColorNames;
import app.text.StringUtils;

/**
 * A kind that doesn't match the runtime types of target, task and argument makes onDone throw
 * ClassCastException at its first cast.
 */
public final class ZalneTorTask implements DoneListener {
    public final Object target;
    public final Object argument;
    public final AsyncTask task;

    /**
     * Fixes kind to 3, so onDone copies the finished ZeroTrustRegTask's results, together with
     * registerInput, onto the given helper.
     */
    public ZalneTorTask(FidoRegistrationHelper fidoRegistrationHelper, String registerInput, ZeroTrustRegTask zeroTrustRegTask) {
        this.kind = 3;
        this.target = fidoRegistrationHelper;
        this.argument = registerInput;
        this.task = zeroTrustRegTask;
    }

    /**
     * Kind 0 expects an ZalneTorBase and a SpaceCheckTask. Kind 1 expects an ZalneTorBase,
     * a FileMoveTask and a path string. Kind 2 expects a PelteToActivity, a FileMoveTask and
     * a path string. Any kind other than 0 to 3 expects a FidoRegistrationHelper, a ZeroTrustTask
     * and a BookEntry.
     */
    public ZalneTorTask(Object target, AsyncTask task, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.task = task;
        this.argument = argument;
    }

    public final int kind;

    @Override
    public final void onDone() {
        Object argument = this.argument;
        AsyncTask task = this.task;
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                SpaceCheckTask spaceCheckTask = (SpaceCheckTask) task;
                String spaceMessage = spaceCheckTask.spaceMessage;
                ZalneTorBase activity = (ZalneTorBase) target;
                // A non-null message wins over enoughSpace: the settings menu is hidden (8 is
                // View.GONE) and the message appears in a plain confirm dialog. With no message
                // and too little space, nothing happens.
                if (spaceMessage != null) {
                    activity.settingMenuLayout.setVisibility(8);
                    new AlertDialog.Builder(Objects.requireNonNull(activity), 0).setMessage(spaceMessage)
                            .setPositiveButton(R.string.common_confirm, null).show();
                } else if (spaceCheckTask.enoughSpace) {
                    // Shows the move panel (0 is View.VISIBLE), titled by moveToExternal and
                    // filled with the size and time the check measured. Both buttons get a
                    // MoveFileClickListener holding this object, 0 for cancel and 1 for confirm.
                    activity.moveDialogView.setVisibility(0);
                    ((TextView) activity.moveDialogView.findViewById(R.id.asset_box_move_title))
                            .setText(activity.getString(activity.internalStorage ? R.string.move_to_external_storage
                                    : R.string.move_to_internal_storage));
                    ((TextView) activity.moveDialogView.findViewById(R.id.asset_box_move_size))
                            .setText(activity.getString(R.string.move_file_size, spaceCheckTask.requiredText));
                    ((TextView) activity.moveDialogView.findViewById(R.id.asset_box_move_time))
                            .setText(activity.getString(R.string.move_file_time, spaceCheckTask.timeText));
                    ((TextView) activity.moveDialogView.findViewById(R.id.asset_box_move_cancel))
                            .setOnClickListener(new MoveFileClickListener(this, 0));
                    ((TextView) activity.moveDialogView.findViewById(R.id.asset_box_move_confirm))
                            .setOnClickListener(new MoveFileClickListener(this, 1));
                }
                return;
            }
            case 1:
                // Only a completed move switches the activity to the destination folder passed as
                // argument and shows move_finish. A failed move leaves the folder unchanged and
                // reports nothing.
                if (((FileMoveTask) task).moved) {
                    ZalneTorBase zalneTorActivity = (ZalneTorBase) target;
                    zalneTorActivity.setSdcardFolder((String) argument);
                    zalneTorActivity.showToastResource(R.string.move_finish);
                    return;
                }
                return;
            case 2:
                // Same rule for the store screen: the entrance path becomes argument only when the
                // move succeeded.
                if (((FileMoveTask) task).moved) {
                    AllEntrancesData entrancesData = PelteToActivity.entrancesData;
                    ((PelteToActivity) target).setSdcardFolder((String) argument);
                    return;
                }
                return;
            case 3: {
                FidoRegistrationHelper fidoRegistrationHelper = (FidoRegistrationHelper) target;
                // registerInput (accountIdA), qrId (tokenA) and regResult (regResult1) are stored on the helper before the check, so
                // they stay set on the failure paths until clearPartialState runs.
                fidoRegistrationHelper.accountIdA = (String) argument;
                ZeroTrustRegTask zeroTrustRegTask = (ZeroTrustRegTask) task;
                String qrId = zeroTrustRegTask.regQrId;
                fidoRegistrationHelper.tokenA = qrId;
                Reg01Result regResult = (Reg01Result) (fidoRegistrationHelper.regResult1 = zeroTrustRegTask.regResult);
                // Registration continues only when both the QR id and the result are present; the
                // QR id goes to doRegisterFor.
                if (qrId != null && regResult != null) {
                    ((Fido2RPImpl) fidoRegistrationHelper.pendingState).doRegisterFor(qrId);
                    return;
                }
                // Otherwise the task's error message is shown if there is one, else the
                // fido_error_no_qr text (0 is Toast.LENGTH_SHORT). Either way the helper's partial
                // state is cleared.
                String errorMessage = zeroTrustRegTask.dMsg1;
                if (errorMessage != null) {
                    Toast.makeText((androidx.appcompat.app.AppCompatActivity) fidoRegistrationHelper.activity, errorMessage, 0).show();
                    fidoRegistrationHelper.clearPartialState();
                    return;
                } else {
                    Toast.makeText((androidx.appcompat.app.AppCompatActivity) fidoRegistrationHelper.activity, R.string.fido_error_no_qr, 0).show();
                    fidoRegistrationHelper.clearPartialState();
                    return;
                }
            }
            default: {
                String decryptedResult = ((ZeroTrustTask) task).decryptedResult;
                FidoRegistrationHelper fidoRegistrationHelper = (FidoRegistrationHelper) target;
                // A non-null decrypted result counts as success. A null result only clears the
                // helper's partial state and shows no message.
                if (decryptedResult != null) {
                    Toast.makeText((androidx.appcompat.app.AppCompatActivity) fidoRegistrationHelper.activity, R.string.fido_register_success, 0).show();
                    BookEntry bookEntry = (BookEntry) argument;
                    // The entry's record is switched to the FIDO auth mode value and then passed
                    // to AssetStore.updateRecord.
                    bookEntry.bookSession.authMode = AuthMode.FIDO.value;
                    new AssetStore(10).updateRecord(bookEntry.bookSession);
                    PelteToActivity pelteToActivity = (PelteToActivity) fidoRegistrationHelper.activity;
                    String identifier = bookEntry.identifier;
                    PersonalWebPage personalWebPage = pelteToActivity.personalView;
                    // The page URL is built by running fixed text through StringDecoder,
                    // StringUtils.buildKey and ColorNames.decodeWith, with the entry identifier as
                    // input; the result is loaded into the personal page WebView.
                    int seed = StringDecoder.seed();
                    StringBuilder builder = androidx.fragment.app.m.s((seed * 5) % seed != 0
                            ? StringDecoder.decode(26, "|\u007f}/$(89;9<7762ho3?79<% (u &u-!.*y&|''y") : "dlbficAameXynmjcb/",
                            33);
                    int seed2 = StringDecoder.seed();
                    int buildKey = StringUtils.buildKey((seed2 * 4) % seed2 != 0
                            ? com.google.android.play.core.appupdate.b_2.t(71,
                            "p|++/{{*b44`6yan`9tccods=tqts  \u007f\"+z+")
                            : "kcueveuay~1{d`k\u007ff<LK]oE}x~DC3sf.`awmsgsmOcoc%)", 1, builder, identifier);
                    String decodeWith = ColorNames.decodeWith((buildKey * 4) % buildKey == 0 ? "\"/"
                            : com.google.android.play.core.appupdate.b_2.t(99, "rvrhwfydz"), 5, builder);
                    personalWebPage.webView.loadUrl(decodeWith);
                    // onRegistered is called while the helper's registration fields are still set;
                    // they are cleared right after.
                    fidoRegistrationHelper.onRegistered();
                    fidoRegistrationHelper.clearPartialState();
                } else {
                    fidoRegistrationHelper.clearPartialState();
                }
                return;
            }
        }
    }
}
