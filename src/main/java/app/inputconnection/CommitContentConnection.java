package app.inputconnection;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.adapter.ValueAdapter;
import app.dispatch.MultiTypeCallback;

public final class CommitContentConnection extends InputConnectionWrapper {
    public final MultiTypeCallback callback;

    public CommitContentConnection(InputConnection target, MultiTypeCallback callback) {
        super(target, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        ValueAdapter contentInfo;
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            contentInfo = null;
        } else {
            contentInfo = new ValueAdapter(new InputContentInfoWrapper(inputContentInfo), 26);
        }

        if (callback.startDragAndDrop(contentInfo, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
