/*
 * Receives the color resource, drawable resource and opacity flag chosen in the color popup.
 */
package com.ralrelix.assetreader.paint;

public interface PaintColorListener {

    void onPaintSelected(int colorRes, int drawableRes, boolean opacityOn);

}
