/*
 * Copies the editor's current text and a start and end offset into EditorInfo extras, under three
 * fixed keys, so an input method can read them.
 */
package app.inputconnection;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.inputmethod.EditorInfo;

import app.strings.StringDecoder;

public abstract class ImeExtras {
    public static final String[] EMPTY_STRINGS = new String[0];
    public static void applyExtras(EditorInfo editorInfo, CharSequence currentInput, int start, int end) {
        // A fresh EditorInfo may have no extras bundle, so one is created before any value is put.
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        // The SpannableStringBuilder copy keeps spans while separating the stored text from later
        // edits to the caller's input; null input is stored as null.
        CharSequence inputCopy = currentInput != null ? new SpannableStringBuilder(currentInput) : null;

        int s = com.google.android.play.core.appupdate.b_2.s();
        editorInfo.extras.putCharSequence(com.google.android.play.core.appupdate.b_2.t(3, s * 5 % s == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(56, "")), inputCopy);

        int s2 = com.google.android.play.core.appupdate.b_2.s();
        // Start and end are stored as given, with no check of their order or range.
        editorInfo.extras.putInt(com.google.android.play.core.appupdate.b_2.t(-19, s2 * 3 % s2 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(25, "")), start);

        int s3 = com.google.android.play.core.appupdate.b_2.s();
        editorInfo.extras.putInt(com.google.android.play.core.appupdate.b_2.t(104, s3 * 2 % s3 == 0 ? "" : StringDecoder.decode(15, "")), end);
    }
}
