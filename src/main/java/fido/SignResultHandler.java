/*
 * Drives the result side of a FIDO2 credential-creation request for a BundleDispatcher, which
 * supplies the failure listener, the result launcher and the pending message. onSuccess takes the
 * PendingIntent produced by a Play services FIDO task and starts it through the dispatcher's
 * launcher. When the flow returns, onActivityResult sorts the ActivityResult into failures or a
 * usable attestation response. Each failure is reported through the dispatcher's fidoCallback with
 * code 1 and an Intent. A success is handed, together with the dispatcher's lastMessage, to a
 * background AssetAsyncTask. onSuccess has to launch the request before any result can reach
 * onActivityResult.
 */
package fido;

import app.asset.task.AssetAsyncTask;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.AsyncTask;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.AuthnrStringDecoder;
import com.brivolor.dxauth.fido.uafspec.protocol.ProtocolStringDecoder;
import com.brivolor.dxauth.uaf.f.Fido2Constant;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorResponse;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredential;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

/**
 * Uses raw callback types, so both entry points receive Object and cast it themselves: an
 * ActivityResult for onActivityResult and a PendingIntent for onSuccess.
 */
public final class SignResultHandler implements ActivityResultCallback, OnSuccessListener {
    /**
     * Set once in the constructor. Only the dispatcher's fidoCallback, resultLauncher and
     * lastMessage are read, and they are read at the time each callback runs, not at construction.
     */
    public final BundleDispatcher owner;

    public SignResultHandler(BundleDispatcher bundleDispatcher) {
        this.owner = bundleDispatcher;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // Assigned only on the success path. Every other branch returns before the background task
        // is built, so this local is always set when it is used.
        AuthenticatorAttestationResponse attestationResponse;
        ActivityResult activityResult = (ActivityResult) obj;
        int resultCode = activityResult.getResultCode();
        BundleDispatcher bundleDispatcher = this.owner;
        // -1 is RESULT_OK, 0 is RESULT_CANCELED
        if (resultCode != -1) {
            // A result code that is neither OK nor canceled, such as a custom code set by the
            // launched activity, lands here. It is reported only when a listener is present;
            // otherwise the result is dropped without notice.
            if (resultCode != 0) {
                // Every failure branch in this method builds the same shape of report: an Intent
                // with an action, a target package and one string extra, passed to onFailed with
                // code 1 and a message. Only the decoded strings differ between branches.
                Fido2Constant listener = bundleDispatcher.fidoCallback;
                if (listener != null) {
                    int key1 = ProtocolStringDecoder.key();
                    String action = ProtocolStringDecoder.decode(49, (key1 * 4) % key1 != 0 ? ProtocolStringDecoder.decode(69, "") : "");
                    Intent intent = new Intent(action);
                    int key2 = ProtocolStringDecoder.key();
                    intent.setPackage(ProtocolStringDecoder.decode(171, (key2 * 5) % key2 != 0 ? AuthnrStringDecoder.decode("", 101) : ""));
                    int key3 = ProtocolStringDecoder.key();
                    String extraKey = ProtocolStringDecoder.decode(705, (key3 * 3) % key3 == 0 ? "" : AuthnrStringDecoder.decode("", 30));
                    int key4 = ProtocolStringDecoder.key();
                    intent.putExtra(extraKey, ProtocolStringDecoder.decode(2295, (key4 * 5) % key4 != 0 ? ProtocolStringDecoder.decode(62, "") : ""));
                    int key5 = ProtocolStringDecoder.key();
                    listener.onFailed(1, ProtocolStringDecoder.decode(1071, (key5 * 3) % key5 == 0 ? "" : ProtocolStringDecoder.decode(58, "")), intent);
                    return;
                }
                return;
            }
            // The canceled path (result code 0). It reports through the same onFailed shape as
            // other failures, with its own strings.
            Fido2Constant listener = bundleDispatcher.fidoCallback;
            if (listener == null) {
                return;
            }
            int key1 = ProtocolStringDecoder.key();
            String action = ProtocolStringDecoder.decode(4, (key1 * 4) % key1 == 0 ? "" : AuthnrStringDecoder.decode("", 51));
            Intent intent = new Intent(action);
            int key2 = ProtocolStringDecoder.key();
            intent.setPackage(ProtocolStringDecoder.decode(99, (key2 * 5) % key2 != 0 ? ProtocolStringDecoder.decode(123, "") : ""));
            int key3 = ProtocolStringDecoder.key();
            String extraKey = ProtocolStringDecoder.decode(1677, (key3 * 4) % key3 == 0 ? "" : AuthnrStringDecoder.decode("", 111));
            int key4 = ProtocolStringDecoder.key();
            intent.putExtra(extraKey, ProtocolStringDecoder.decode(6, (key4 * 2) % key4 == 0 ? "" : ProtocolStringDecoder.decode(116, "")));
            int key5 = ProtocolStringDecoder.key();
            listener.onFailed(1, ProtocolStringDecoder.decode(6, (key5 * 3) % key5 == 0 ? "" : AuthnrStringDecoder.decode("", 113)), intent);
            return;
        }
        Intent data = activityResult.getData();
        // The result is OK but carries no data Intent, so no credential bytes can be read. This is
        // treated as a failure.
        if (data == null) {
            Fido2Constant listener = bundleDispatcher.fidoCallback;
            if (listener == null) {
                return;
            }
            int key1 = ProtocolStringDecoder.key();
            String action = ProtocolStringDecoder.decode(2835, (key1 * 5) % key1 != 0 ? AuthnrStringDecoder.decode("", 108) : "");
            Intent intent = new Intent(action);
            int key2 = ProtocolStringDecoder.key();
            intent.setPackage(ProtocolStringDecoder.decode(4, (key2 * 5) % key2 != 0 ? ProtocolStringDecoder.decode(41, "") : ""));
            int key3 = ProtocolStringDecoder.key();
            String extraKey = ProtocolStringDecoder.decode(74, (key3 * 3) % key3 != 0 ? ProtocolStringDecoder.decode(92, "") : "");
            int key4 = ProtocolStringDecoder.key();
            intent.putExtra(extraKey, ProtocolStringDecoder.decode(4, (key4 * 3) % key4 != 0 ? ProtocolStringDecoder.decode(80, "") : ""));
            int key5 = ProtocolStringDecoder.key();
            listener.onFailed(1, ProtocolStringDecoder.decode(6, (key5 * 3) % key5 != 0 ? ProtocolStringDecoder.decode(58, "") : ""), intent);
            return;
        }
        int bytesKey = ProtocolStringDecoder.key();
        // The serialized credential arrives as a byte-array extra of the returned data. When the
        // extra is absent, the code skips to the final else branch below.
        byte[] byteArrayExtra = data.getByteArrayExtra(ProtocolStringDecoder.decode(-33, (bytesKey * 3) % bytesKey == 0 ? "" : ProtocolStringDecoder.decode(59, "")));
        if (byteArrayExtra != null) {
            // Parses the bytes into a PublicKeyCredential and takes its response. Only an
            // AuthenticatorErrorResponse is singled out; any other response is cast to
            // AuthenticatorAttestationResponse, so this handler expects a registration result.
            AuthenticatorResponse response = PublicKeyCredential.deserializeFromBytes(byteArrayExtra).getResponse();
            if (!(response instanceof AuthenticatorErrorResponse)) {
                int key1 = ProtocolStringDecoder.key();
                ProtocolStringDecoder.decode(62, (key1 * 2) % key1 == 0 ? "" : AuthnrStringDecoder.decode("", 119));
                int key2 = ProtocolStringDecoder.key();
                ProtocolStringDecoder.decode(-12, (key2 * 5) % key2 == 0 ? "" : AuthnrStringDecoder.decode("", 6));
                attestationResponse = (AuthenticatorAttestationResponse) response;
            } else {
                // The authenticator reported an error. Its message is appended after a decoded
                // prefix to form the extra value, so the listener sees the authenticator's own
                // text.
                AuthenticatorErrorResponse authenticatorErrorResponse = (AuthenticatorErrorResponse) response;
                int key1 = ProtocolStringDecoder.key();
                ProtocolStringDecoder.decode(57, (key1 * 4) % key1 == 0 ? "" : AuthnrStringDecoder.decode("", 91));
                int key2 = ProtocolStringDecoder.key();
                ProtocolStringDecoder.decode(99, (key2 * 5) % key2 != 0 ? AuthnrStringDecoder.decode("", 87) : "");
                String errorMessage = authenticatorErrorResponse.getErrorMessage();
                // fidoCallback is checked here and read again at the onFailed call rather than
                // kept in a local. Both reads must see a non-null listener.
                if (bundleDispatcher.fidoCallback != null) {
                    int key3 = ProtocolStringDecoder.key();
                    String action = ProtocolStringDecoder.decode(1425, (key3 * 4) % key3 != 0 ? AuthnrStringDecoder.decode("", 22) : "");
                    Intent intent = new Intent(action);
                    int key4 = ProtocolStringDecoder.key();
                    intent.setPackage(ProtocolStringDecoder.decode(2365, (key4 * 4) % key4 == 0 ? "" : ProtocolStringDecoder.decode(98, "")));
                    int key5 = ProtocolStringDecoder.key();
                    String extraKey = ProtocolStringDecoder.decode(3, (key5 * 4) % key5 == 0 ? "" : AuthnrStringDecoder.decode("", 41));
                    StringBuilder sb = new StringBuilder();
                    int key6 = ProtocolStringDecoder.key();
                    intent.putExtra(extraKey, sb.append(ProtocolStringDecoder.decode(64, (key6 * 3) % key6 != 0 ? AuthnrStringDecoder.decode("", 94) : "")).append(errorMessage).toString());
                    Fido2Constant listener = bundleDispatcher.fidoCallback;
                    int key7 = ProtocolStringDecoder.key();
                    listener.onFailed(1, ProtocolStringDecoder.decode(3599, (key7 * 2) % key7 != 0 ? ProtocolStringDecoder.decode(35, "") : ""), intent);
                    return;
                }
                return;
            }
        } else if (bundleDispatcher.fidoCallback == null) {
            return;
        } else {
            // The OK result has data but no credential bytes. It is reported with the same
            // onFailed shape as the other failures.
            int key1 = ProtocolStringDecoder.key();
            String action = ProtocolStringDecoder.decode(1521, (key1 * 2) % key1 != 0 ? ProtocolStringDecoder.decode(49, "") : "");
            Intent intent = new Intent(action);
            int key2 = ProtocolStringDecoder.key();
            intent.setPackage(ProtocolStringDecoder.decode(6, (key2 * 2) % key2 != 0 ? AuthnrStringDecoder.decode("", 105) : ""));
            int key3 = ProtocolStringDecoder.key();
            String extraKey = ProtocolStringDecoder.decode(4, (key3 * 4) % key3 != 0 ? AuthnrStringDecoder.decode("", 4) : "");
            int key4 = ProtocolStringDecoder.key();
            intent.putExtra(extraKey, ProtocolStringDecoder.decode(1617, (key4 * 2) % key4 != 0 ? AuthnrStringDecoder.decode("", 106) : ""));
            Fido2Constant listener = bundleDispatcher.fidoCallback;
            int key5 = ProtocolStringDecoder.key();
            listener.onFailed(1, ProtocolStringDecoder.decode(36, (key5 * 3) % key5 == 0 ? "" : ProtocolStringDecoder.decode(37, "")), intent);
            return;
        }
        // Hand the attestation response and the pending message to a background task.
        String lastMessage = bundleDispatcher.lastMessage;
        // All fields are filled in before executeOnExecutor, because background work can start as
        // soon as that call is made.
        AssetAsyncTask task = new AssetAsyncTask(6);
        // The chained assignment creates a fresh listener list on the task and keeps a local alias
        // to it. The TaskCallback added next is the only listener.
        ArrayList callbacks = task.listeners = new ArrayList<>();
        task.target = lastMessage;
        task.input = attestationResponse;
        callbacks.add(new TaskCallback(bundleDispatcher, task, 0));
        // Runs on the shared thread pool instead of the default serial executor, so this task can
        // run at the same time as other AsyncTasks. It takes no parameters, hence the empty Void
        // array.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The object is the success result of the FIDO client task. A null PendingIntent is
        // ignored, and no failure is reported for it.
        PendingIntent pendingIntent = (PendingIntent) obj;
        if (pendingIntent != null) {
            BundleDispatcher bundleDispatcher = this.owner;
            ActivityResultLauncher resultLauncher = bundleDispatcher.resultLauncher;
            IntentSender intentSender = pendingIntent.getIntentSender();
            // Wraps the PendingIntent's IntentSender in an IntentSenderRequest. The outcome comes
            // back as an ActivityResult to whatever callback the launcher was registered with.
            // resultLauncher must already be registered and non-null by the time this runs.
            resultLauncher.launch(new IntentSenderRequest.Builder(intentSender).build());
            int key1 = ProtocolStringDecoder.key();
            ProtocolStringDecoder.decode(109, (key1 * 4) % key1 == 0 ? "" : ProtocolStringDecoder.decode(3, ""));
            int key2 = ProtocolStringDecoder.key();
            ProtocolStringDecoder.decode(2583, (key2 * 3) % key2 != 0 ? AuthnrStringDecoder.decode("", 48) : "");
        }
    }
}
