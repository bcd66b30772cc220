/*
 * Lets an input method deliver rich content through a private command rather than commitContent.
 * Two action names are recognised, and each reads the same six values from its own bundle keys: a
 * result receiver, a content URI, a clip description, a link URI, flags and options. When both the
 * URI and the description are present, they are wrapped into InputContentInfoCompat and passed to
 * the listener. The receiver is then told 1 if the listener handled the content and 0 if it did
 * not. Unrecognised or unhandled commands fall through to the wrapped connection.
 */
package app.inputconnection;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.strings.StringDecoder;

public final class PrivateCommandConnection extends InputConnectionWrapper {
    public final OnCommitContentListener callback;

    public PrivateCommandConnection(InputConnection target, OnCommitContentListener callback) {
        super(target, false);
        this.callback = callback;
    }

    @Override
    public final boolean performPrivateCommand(String action, Bundle data) {
        OnCommitContentListener callback = this.callback;
        boolean handled = false;

        // A null bundle cannot carry content, so it skips straight to the wrapped connection at
        // the end.
        if (data != null) {
            // Two command names are accepted, each with its own set of bundle keys
            boolean isAlternateCommand;

            int s = StringDecoder.seed();
            String primaryCommand = StringDecoder.decode(-6, s * 4 % s == 0 ? "" : StringDecoder.decode(92, ""));
            // The first name selects the primary key set; any other action is then tested against
            // the second name.
            if (TextUtils.equals(primaryCommand, action)) {
                isAlternateCommand = false;
            } else {
                int s2 = StringDecoder.seed();
                isAlternateCommand = TextUtils.equals(StringDecoder.decode(167, s2 * 5 % s2 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(66, "")), action);
                if (!isAlternateCommand) {
                    // An action that matches neither name is forwarded untouched, without reading
                    // the bundle or notifying any receiver.
                    return super.performPrivateCommand(action, data);
                }
            }

            // Declared outside the try so the catch block can still report failure to it.
            ResultReceiver receiver = null;
            try {
                String receiverKey;
                if (isAlternateCommand) {
                    int s3 = StringDecoder.seed();
                    receiverKey = StringDecoder.decode(899, s3 * 2 % s3 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(61, ""));
                } else {
                    int s4 = StringDecoder.seed();
                    receiverKey = StringDecoder.decode(6, s4 * 5 % s4 == 0 ? "" : StringDecoder.decode(80, ""));
                }
                // getParcelable returns null for a missing key, and a value of another type makes
                // the cast throw ClassCastException, which the catch reports as 0 before
                // rethrowing.
                receiver = (ResultReceiver) data.getParcelable(receiverKey);

                String contentUriKey;
                if (isAlternateCommand) {
                    int s5 = StringDecoder.seed();
                    contentUriKey = StringDecoder.decode(715, s5 * 3 % s5 != 0 ? com.google.android.play.core.appupdate.b_2.t(18, "") : "");
                } else {
                    int s6 = StringDecoder.seed();
                    contentUriKey = StringDecoder.decode(867, s6 * 3 % s6 != 0 ? StringDecoder.decode(9, "") : "");
                }
                Uri contentUri = (Uri) data.getParcelable(contentUriKey);

                String infoKey;
                if (isAlternateCommand) {
                    int s7 = StringDecoder.seed();
                    infoKey = StringDecoder.decode(4, s7 * 2 % s7 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(112, ""));
                } else {
                    int s8 = StringDecoder.seed();
                    infoKey = StringDecoder.decode(5, s8 * 4 % s8 != 0 ? StringDecoder.decode(11, "") : "");
                }
                ClipDescription clipDescription = (ClipDescription) data.getParcelable(infoKey);

                String linkUriKey;
                if (isAlternateCommand) {
                    int s9 = StringDecoder.seed();
                    linkUriKey = StringDecoder.decode(-60, s9 * 5 % s9 == 0 ? "" : StringDecoder.decode(28, ""));
                } else {
                    int s10 = StringDecoder.seed();
                    linkUriKey = StringDecoder.decode(-14, s10 * 4 % s10 == 0 ? "" : StringDecoder.decode(20, ""));
                }
                Uri linkUri = (Uri) data.getParcelable(linkUriKey);

                String flagsKey;
                if (isAlternateCommand) {
                    int s11 = StringDecoder.seed();
                    flagsKey = StringDecoder.decode(-65, s11 * 4 % s11 != 0 ? com.google.android.play.core.appupdate.b_2.t(57, "") : "");
                } else {
                    int s12 = StringDecoder.seed();
                    flagsKey = StringDecoder.decode(83, s12 * 5 % s12 != 0 ? StringDecoder.decode(69, "") : "");
                }
                // Bundle.getInt yields 0 when the key is absent, so missing flags mean no flags
                // are set.
                int flags = data.getInt(flagsKey);

                String optsKey;
                if (isAlternateCommand) {
                    int s13 = StringDecoder.seed();
                    optsKey = StringDecoder.decode(-19, s13 * 4 % s13 != 0 ? StringDecoder.decode(110, "") : "");
                } else {
                    int s14 = StringDecoder.seed();
                    optsKey = StringDecoder.decode(17, s14 * 2 % s14 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(110, ""));
                }
                // The options bundle may be null and is passed to the listener as it is.
                Bundle opts = (Bundle) data.getParcelable(optsKey);

                // If either the content URI or the description is missing, no content is built,
                // handled stays false, and the receiver gets 0.
                if (contentUri != null && clipDescription != null) {
                    InputContentInfoCompat adapter = new InputContentInfoCompat(contentUri, clipDescription, linkUri);
                    // The listener's answer becomes both the result sent to the receiver and this
                    // method's return value.
                    handled = callback.onCommitContent(adapter, flags, opts);
                }
            } catch (Throwable error) {
                // A failure while reading the bundle or running the listener is still reported as
                // 0, so the sender gets a reply; the error is then rethrown unchanged.
                if (receiver != null) {
                    receiver.send(0, null);
                }
                throw error;
            }

            if (receiver != null) {
                // Result code 1 means handled and 0 means not handled; no result bundle is sent.
                receiver.send(handled ? 1 : 0, null);
            }
        }

        if (handled) {
            return true;
        }
        // Reached when the data was null or the listener returned false, so the wrapped connection
        // still gets the same command.
        return super.performPrivateCommand(action, data);
    }
}
