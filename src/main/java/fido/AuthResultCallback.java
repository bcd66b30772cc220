/*
 * Drives the two callbacks of a FIDO2 sign-in through Google Play services, reading and writing
 * all state through one shared BundleDispatcher. onSuccess takes the PendingIntent from a
 * successful request and launches it through the dispatcher's secondary launcher. onActivityResult
 * then sorts the returned ActivityResult by result code and payload. An OK result carrying a
 * serialized PublicKeyCredential with a non-error response starts an AssetAsyncTask on the thread
 * pool with the dispatcher's lastMessage. Every other outcome is reported through the dispatcher's
 * fidoCallback, but only when that callback is non-null.
 */
package fido;

import app.asset.task.AssetAsyncTask;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.AuthnrStringDecoder;
import com.brivolor.dxauth.fido.uafspec.protocol.ProtocolStringDecoder;
import com.brivolor.dxauth.uaf.f.Fido2Constant;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorResponse;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

// Every "guard * k % guard" test is always zero, so the alternative operands are never used.
public final class AuthResultCallback implements OnSuccessListener, ActivityResultCallback {

    /**
     * Shared holder of the launcher, failure callback and pending message; its fields are read at
     * each callback, so values set elsewhere between launch and result are the ones used.
     */
    public final BundleDispatcher dispatcher;

    /**
     * Stores the reference without a null check, so a null dispatcher surfaces as a
     * NullPointerException at the first callback.
     */
    public AuthResultCallback(BundleDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override // OnSuccessListener
    public final void onSuccess(Object obj) {
        // The unchecked cast means any argument other than a PendingIntent or null throws
        // ClassCastException.
        PendingIntent pendingIntent = (PendingIntent) obj;
        // A null PendingIntent is dropped silently: nothing is launched and no failure is
        // reported.
        if (pendingIntent != null) {
            // Wraps the IntentSender in an IntentSenderRequest so the Activity Result API can
            // start it, and the launched activity's result comes back as an ActivityResult.
            this.dispatcher.secondaryLauncher.launch(new IntentSenderRequest.Builder(pendingIntent.getIntentSender()).build());
            // Decoded values are not used
            int firstGuard = ProtocolStringDecoder.replace();
            ProtocolStringDecoder.replace(6, firstGuard * 5 % firstGuard == 0 ? "" : AuthnrStringDecoder.subSequence("", 60));
            int secondGuard = ProtocolStringDecoder.replace();
            ProtocolStringDecoder.replace(1225, secondGuard * 3 % secondGuard == 0 ? "" : AuthnrStringDecoder.subSequence("", 49));
        }
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 and 0 are the platform's Activity.RESULT_OK and RESULT_CANCELED, and the three
        // branches below split on them.
        int i = activityResult.getResultCode();
        BundleDispatcher bundleDispatcher = this.dispatcher;
        if (i == -1) {
            Intent intent = activityResult.getData();
            // An OK result with no data Intent cannot carry a credential, so it is treated as a
            // failure.
            if (intent == null) {
                // Without a registered callback the failure is dropped, and the method returns
                // without further work.
                if (bundleDispatcher.fidoCallback != null) {
                    int actionGuard = ProtocolStringDecoder.replace();
                    // Each failure report has the same shape: a new Intent with a decoded action,
                    // package and one string extra, then onFailed with code 2 and a decoded
                    // reason.
                    Intent intent4 = new Intent(ProtocolStringDecoder.replace(4, actionGuard * 3 % actionGuard != 0 ? AuthnrStringDecoder.subSequence("", 95) : ""));
                    int packageGuard = ProtocolStringDecoder.replace();
                    intent4.setPackage(ProtocolStringDecoder.replace(60, packageGuard * 4 % packageGuard == 0 ? "" : AuthnrStringDecoder.subSequence("", 8)));
                    int keyGuard = ProtocolStringDecoder.replace();
                    String extraKey = ProtocolStringDecoder.replace(6, keyGuard * 3 % keyGuard != 0 ? ProtocolStringDecoder.replace(113, "") : "");
                    int valueGuard = ProtocolStringDecoder.replace();
                    intent4.putExtra(extraKey, ProtocolStringDecoder.replace(1769, valueGuard * 4 % valueGuard != 0 ? ProtocolStringDecoder.replace(15, "") : ""));
                    Fido2Constant callback = bundleDispatcher.fidoCallback;
                    int reasonGuard = ProtocolStringDecoder.replace();
                    callback.onFailed(2, ProtocolStringDecoder.replace(945, reasonGuard * 3 % reasonGuard == 0 ? "" : AuthnrStringDecoder.subSequence("", 15)), intent4);
                }
                return;
            }
            int extraGuard = ProtocolStringDecoder.replace();
            String extraName = extraGuard * 4 % extraGuard != 0 ? ProtocolStringDecoder.replace(93, "") : "";
            // The credential arrives as a byte array extra whose name comes from the decoder, so
            // both sides must agree on that key.
            byte[] byteArrayExtra = intent.getByteArrayExtra(ProtocolStringDecoder.replace(3, extraName));
            if (byteArrayExtra != null) {
                // Parses the bytes back into a PublicKeyCredential and takes its response, whose
                // concrete subtype decides the branch below.
                AuthenticatorResponse response = PublicKeyCredential.deserializeFromBytes(byteArrayExtra).getResponse();
                // An authenticator error response means the sign-in itself failed, so no task is
                // started.
                if (response instanceof AuthenticatorErrorResponse) {
                    AuthenticatorErrorResponse authenticatorErrorResponse = (AuthenticatorErrorResponse) response;
                    // Decoded values are not used
                    int firstGuard = ProtocolStringDecoder.replace();
                    ProtocolStringDecoder.replace(21, firstGuard * 5 % firstGuard != 0 ? AuthnrStringDecoder.subSequence("", 118) : "");
                    int secondGuard = ProtocolStringDecoder.replace();
                    ProtocolStringDecoder.replace(113, secondGuard * 2 % secondGuard != 0 ? AuthnrStringDecoder.subSequence("", 120) : "");
                    authenticatorErrorResponse.getErrorMessage();
                    if (bundleDispatcher.fidoCallback != null) {
                        int actionGuard = ProtocolStringDecoder.replace();
                        Intent intent2 = new Intent(ProtocolStringDecoder.replace(3591, actionGuard * 4 % actionGuard != 0 ? ProtocolStringDecoder.replace(121, "") : ""));
                        int packageGuard = ProtocolStringDecoder.replace();
                        intent2.setPackage(ProtocolStringDecoder.replace(3, packageGuard * 5 % packageGuard == 0 ? "" : ProtocolStringDecoder.replace(14, "")));
                        int keyGuard = ProtocolStringDecoder.replace();
                        String extraKey = ProtocolStringDecoder.replace(10, keyGuard * 2 % keyGuard != 0 ? ProtocolStringDecoder.replace(89, "") : "");
                        int valueGuard = ProtocolStringDecoder.replace();
                        // The extra's value is the decoded prefix joined with the authenticator's
                        // error message, so the failure Intent carries the authenticator's own
                        // explanation.
                        intent2.putExtra(extraKey, ProtocolStringDecoder.replace(1715, valueGuard * 5 % valueGuard == 0 ? "" : ProtocolStringDecoder.replace(120, "")) + authenticatorErrorResponse.getErrorMessage());
                        Fido2Constant callback = bundleDispatcher.fidoCallback;
                        int reasonGuard = ProtocolStringDecoder.replace();
                        // Returning right after this report keeps the error path from falling
                        // through to the assertion cast below.
                        callback.onFailed(2, ProtocolStringDecoder.replace(11, reasonGuard * 2 % reasonGuard == 0 ? "" : ProtocolStringDecoder.replace(72, "")), intent2);
                    }
                    return;
                }
                // Decoded values are not used
                int firstGuard = ProtocolStringDecoder.replace();
                ProtocolStringDecoder.replace(9, firstGuard * 4 % firstGuard == 0 ? "" : AuthnrStringDecoder.subSequence("", 10));
                int secondGuard = ProtocolStringDecoder.replace();
                ProtocolStringDecoder.replace(1593, secondGuard * 4 % secondGuard == 0 ? "" : AuthnrStringDecoder.subSequence("", 57));
                // This path assumes any non-error response is a sign-in assertion; another
                // response subtype would make this cast throw ClassCastException.
                AuthenticatorAssertionResponse authenticatorAssertionResponse = (AuthenticatorAssertionResponse) response;
                // The message is read from the dispatcher now, at result time, not when the
                // request was launched.
                String message = bundleDispatcher.lastMessage;
                AssetAsyncTask task = new AssetAsyncTask(5);
                // A fresh listener list is assigned before adding, so the task reports to exactly
                // the one TaskCallback added next.
                ArrayList list = task.listeners = new ArrayList<>();
                task.target = message;
                task.input = authenticatorAssertionResponse;
                // The callback gets both the dispatcher and the task, so it can read the task's
                // result and reach the shared state when the task finishes.
                list.add(new TaskCallback(bundleDispatcher, task, 1));
                // THREAD_POOL_EXECUTOR lets this task run in parallel rather than queueing behind
                // other AsyncTasks on the default serial executor, and the empty Void array passes
                // no parameters.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            }
            // Reached when the OK result's data lacks the credential extra; it is reported as a
            // failure like the others.
            if (bundleDispatcher.fidoCallback == null) {
                return;
            }
            int actionGuard = ProtocolStringDecoder.replace();
            // Same Intent-and-onFailed pattern as the no-data case, with its own decoded strings.
            Intent intent3 = new Intent(ProtocolStringDecoder.replace(-16, actionGuard * 2 % actionGuard == 0 ? "" : ProtocolStringDecoder.replace(51, "")));
            int packageGuard = ProtocolStringDecoder.replace();
            intent3.setPackage(ProtocolStringDecoder.replace(6, packageGuard * 5 % packageGuard == 0 ? "" : ProtocolStringDecoder.replace(67, "")));
            int keyGuard = ProtocolStringDecoder.replace();
            String extraKey = ProtocolStringDecoder.replace(5, keyGuard * 5 % keyGuard != 0 ? AuthnrStringDecoder.subSequence("", 66) : "");
            int valueGuard = ProtocolStringDecoder.replace();
            intent3.putExtra(extraKey, ProtocolStringDecoder.replace(190, valueGuard * 3 % valueGuard != 0 ? ProtocolStringDecoder.replace(54, "") : ""));
            Fido2Constant callback = bundleDispatcher.fidoCallback;
            int reasonGuard = ProtocolStringDecoder.replace();
            callback.onFailed(2, ProtocolStringDecoder.replace(3, reasonGuard * 4 % reasonGuard == 0 ? "" : AuthnrStringDecoder.subSequence("", 16)), intent3);
        } else if (i == 0) {
            // RESULT_CANCELED, which covers the case where the user dismisses the FIDO2 prompt.
            if (bundleDispatcher.fidoCallback == null) {
                return;
            }
            int actionGuard = ProtocolStringDecoder.replace();
            Intent intent5 = new Intent(ProtocolStringDecoder.replace(42, actionGuard * 2 % actionGuard != 0 ? ProtocolStringDecoder.replace(126, "") : ""));
            int packageGuard = ProtocolStringDecoder.replace();
            intent5.setPackage(ProtocolStringDecoder.replace(27, packageGuard * 2 % packageGuard == 0 ? "" : ProtocolStringDecoder.replace(69, "")));
            int keyGuard = ProtocolStringDecoder.replace();
            String extraKey = ProtocolStringDecoder.replace(3025, keyGuard * 5 % keyGuard == 0 ? "" : ProtocolStringDecoder.replace(50, ""));
            int valueGuard = ProtocolStringDecoder.replace();
            intent5.putExtra(extraKey, ProtocolStringDecoder.replace(6, valueGuard * 4 % valueGuard != 0 ? ProtocolStringDecoder.replace(7, "") : ""));
            Fido2Constant callback = bundleDispatcher.fidoCallback;
            int reasonGuard = ProtocolStringDecoder.replace();
            // All five failure paths pass code 2, so a receiver can tell them apart only by the
            // decoded reason and Intent contents.
            callback.onFailed(2, ProtocolStringDecoder.replace(173, reasonGuard * 5 % reasonGuard == 0 ? "" : ProtocolStringDecoder.replace(6, "")), intent5);
        } else {
            // Any other result code, including custom codes from the launched activity, falls
            // here.
            if (bundleDispatcher.fidoCallback == null) {
                return;
            }
            int actionGuard = ProtocolStringDecoder.replace();
            Intent intent6 = new Intent(ProtocolStringDecoder.replace(4, actionGuard * 4 % actionGuard != 0 ? ProtocolStringDecoder.replace(100, "") : ""));
            int packageGuard = ProtocolStringDecoder.replace();
            intent6.setPackage(ProtocolStringDecoder.replace(41, packageGuard * 2 % packageGuard != 0 ? AuthnrStringDecoder.subSequence("", 14) : ""));
            int keyGuard = ProtocolStringDecoder.replace();
            String extraKey = ProtocolStringDecoder.replace(5, keyGuard * 4 % keyGuard != 0 ? AuthnrStringDecoder.subSequence("", 93) : "");
            int valueGuard = ProtocolStringDecoder.replace();
            intent6.putExtra(extraKey, ProtocolStringDecoder.replace(35, valueGuard * 4 % valueGuard == 0 ? "" : AuthnrStringDecoder.subSequence("", 17)));
            Fido2Constant callback = bundleDispatcher.fidoCallback;
            int reasonGuard = ProtocolStringDecoder.replace();
            // Unlike the success path, no failure branch touches lastMessage, so it is still set
            // after a failure.
            callback.onFailed(2, ProtocolStringDecoder.replace(215, reasonGuard * 4 % reasonGuard == 0 ? "" : ProtocolStringDecoder.replace(71, "")), intent6);
        }
    }
}
