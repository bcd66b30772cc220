/*
 * Callback receiving the integer resource id of a chosen thickness.
 */
package com.ralrelix.assetreader.paint;

public interface ThicknessListener {

    void onThicknessSelected(int thicknessId);

}
