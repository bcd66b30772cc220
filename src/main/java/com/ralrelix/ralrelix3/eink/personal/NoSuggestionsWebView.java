/*
 * A WebView that rewrites the input type each time an input method connects, so the keyboard
 * treats the field as a password field.
 */
package com.ralrelix.ralrelix3.eink.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;

public class NoSuggestionsWebView extends WebView {
    public NoSuggestionsWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.webkit.WebView, android.view.View
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection onCreateInputConnection = super.onCreateInputConnection(editorInfo);
        // Clears the variation bits (mask 0xFF0, inverted here as -4081) and sets 0xE0, the
        // web-password variation, keeping the class and flags; for example 0x21 becomes 0xE1. This
        // runs after super, so it overrides the type the page set.
        editorInfo.inputType = (editorInfo.inputType & -4081) | 0xe0;
        return onCreateInputConnection;
    }
}
