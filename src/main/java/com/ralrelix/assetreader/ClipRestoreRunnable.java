/*
 * Runnable for a ReaderActivity, chosen by kind. Kind 0 hides the loading text. Any other kind
 * reads a saved matrix string and scale from the reader's preferences, applies them as a zoom to
 * the current page, and then calls the custom-clip button handler.
 */
package com.ralrelix.assetreader;

import android.graphics.Matrix;
import android.view.View;

import app.reader2.PageImageView;

public final class ClipRestoreRunnable implements Runnable {
    public final int kind;
    public final ReaderActivity reader;

    @Override
    public final void run() {
        ReaderActivity readerActivity;
        switch (kind) {
            case 0:
                reader.loadingText.setVisibility(View.GONE);
                return;
            default:
                readerActivity = reader;
                String string = readerActivity.readerPrefs.getString("ClipMatrix", null);
                // The scale defaults to 1.0 when none is saved; without a saved matrix string,
                // nothing happens.
                float f = readerActivity.readerPrefs.getFloat("ClipScale", 1.0F);
                float[] fArr = new float[9];
                if (string != null) {
                    // The saved matrix string is turned back into its nine float values.
                    String[] split = string.replaceAll("\\]\\[", ",").replaceAll(", ", ",").replaceAll("\\[", "").replaceAll("\\]", "").split(",");
                    if (split.length == 9) {
                        for (int i = 0; i < split.length; i++) {
                            fArr[i] = Float.parseFloat(split[i]);
                        }
                    }
                    PageImageView pageImageView = readerActivity.pager.getCurrentChild();
                    if (pageImageView != null) {
                        Matrix matrix = new Matrix();
                        matrix.setValues(fArr);
                        pageImageView.applyZoomMatrix(matrix, f);
                        readerActivity.onClickClipCustomBtn(null);
                    }
                }
        }
    }

    public ClipRestoreRunnable(ReaderActivity readerActivity, int i) {
        this.kind = i;
        this.reader = readerActivity;
    }
}
