/*
 * Intercepts rich-content commits from an input method and offers them to a listener before the
 * wrapped connection. The platform InputContentInfo is wrapped into the compat type only on API 25
 * and above, and otherwise the listener receives null. If the listener returns false, the same
 * call goes on to the wrapped connection.
 */
package app.inputconnection;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class CommitContentConnection extends InputConnectionWrapper {
    public final OnCommitContentListener callback;

    public CommitContentConnection(InputConnection target, OnCommitContentListener callback) {
        // Passing false means setTarget cannot later replace the connection given here.
        super(target, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentInfoCompat contentInfo;
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            contentInfo = null;
        } else {
            contentInfo = InputContentInfoCompat.wrap(inputContentInfo);
        }

        if (callback.onCommitContent(contentInfo, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
