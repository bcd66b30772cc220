/*
 * Callback for a pen style chosen in the style popup.
 */
package com.ralrelix.assetreader.paint;

import annot.ink.PenStyle;

public interface PaintStyleListener {

    void onStyleSelected(PenStyle style);

}
