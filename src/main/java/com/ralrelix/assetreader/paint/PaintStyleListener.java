package com.ralrelix.assetreader.paint;

import com.ralrelix.domain.drawing.Stroke.StrokeType;

/**
 * Receives the stroke style chosen in PaintStylePopup.
 */
public interface PaintStyleListener {

    void onStyleSelected(StrokeType style);

}
