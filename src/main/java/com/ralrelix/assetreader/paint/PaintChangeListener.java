/*
 * Callback invoked after a painter's collection of strokes changes.
 */
package com.ralrelix.assetreader.paint;

public interface PaintChangeListener {

    /**
     * 当线的集合发生变化
     */
    void onStrokesChanged();

}
