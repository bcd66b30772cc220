package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.reader.menu.BookmarkEditDialog;

/**
 * The app's own text watcher (not part of AppCompat; it only sits in its package). Kind 5 keeps
 * the bookmark title editor's counter ("length/32") in step with the text (target:
 * BookmarkEditDialog).
 */
public final class S0_2 implements TextWatcher {
    public final Object target;
    public final int kind;

    public S0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (kind) {
            case 5:
                ((BookmarkEditDialog) target).sizeText.setText(s.length() + "/" + 32);
                return;
            default:
                throw new IllegalStateException("S0_2 kind " + kind + " has no action");
        }
    }
}
