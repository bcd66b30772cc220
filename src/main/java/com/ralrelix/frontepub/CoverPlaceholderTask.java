/*
 * Draws a plain placeholder cover for an imported asset and saves it as a PNG, on an AsyncTask
 * background thread. The constructor fixes the asset and the bitmap size. doInBackground gets the
 * target path from b_2.m and leaves an existing file there untouched. Otherwise it renders the
 * asset's title in black on a white width-by-height bitmap and writes it to that path. Any
 * exception is printed, and the task always returns null.
 */
package com.ralrelix.frontepub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import codec.StringDecoder;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.LicenseStatus;

import java.io.File;
import java.io.FileOutputStream;

public final class CoverPlaceholderTask extends AsyncTask<Void, Void, Void> {
    public final Asset asset;
    public final int height;
    public final int width;

    public CoverPlaceholderTask(Asset asset, int width, int height) {
        this.asset = asset;
        this.height = height;
        this.width = width;
    }

    @Override
    public final Void doInBackground(Void... params) {
        // A null asset, a status other than IMPORT, or a publisher that does not equal the literal
        // tested here skips all work.
        if (asset != null && LicenseStatus.IMPORT == asset.getStatus() && "".equals(asset.getPublisher())) {
            try {
                String coverImgPath = b_2.m(asset);
                // for a non-zero guard value these conditions always pick the same branch
                int guard1 = b_2.s();
                b_2.t(91, guard1 * 3 % guard1 == 0 ? "" : StringDecoder.decode(117, ""));
                int guard2 = b_2.s();
                b_2.t(-49, guard2 * 2 % guard2 != 0 ? b_2.t(69, "") : "");
                File coverImg = new File(coverImgPath);
                if (coverImg.exists()) {
                    int guard3 = b_2.s();
                    b_2.t(295, guard3 * 5 % guard3 != 0 ? StringDecoder.decode(110, "") : "");
                    int guard4 = b_2.s();
                    b_2.t(323, guard4 * 3 % guard4 == 0 ? "" : b_2.t(16, ""));
                } else {
                    // The parent directories must exist before the FileOutputStream below can open
                    // the path.
                    if (!coverImg.getParentFile().exists()) {
                        coverImg.getParentFile().mkdirs();
                    }
                    // createBitmap throws for a zero or negative width or height. The catch below
                    // absorbs this, and no file is written.
                    Bitmap newb = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas cv = new Canvas(newb);
                    Paint bgPain = new Paint();
                    bgPain.setColor(Color.WHITE);
                    bgPain.setStyle(Paint.Style.FILL);
                    cv.drawPaint(bgPain);
                    Paint contentPaint = new Paint();
                    contentPaint.setColor(Color.BLACK);
                    contentPaint.setTextSize(90);
                    String title = asset.getTitle();
                    if (title.contains("")) {
                        int guard5 = b_2.s();
                        // split treats its argument as a regular expression, and only the text
                        // before the first match is drawn.
                        String tmp[] = title.split(b_2.t(-73, guard5 * 5 % guard5 == 0 ? "" : b_2.t(66, "")));
                        title = tmp[0];
                    }
                    float textLength = contentPaint.measureText(title);
                    // The x offset centres the text: with width 800 and a measured length of 300,
                    // x = 400 - 150 = 250. The baseline is fixed at y 600 whatever the height, so
                    // a bitmap shorter than 600 pixels shows no title.
                    cv.drawText(title, (int) (width / 2 - textLength / 2), 600, contentPaint);
                    FileOutputStream outputStream = new FileOutputStream(new File(coverImgPath));
                    // PNG is lossless, so the quality value of 100 does not change the output.
                    newb.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    int guard6 = b_2.s();
                    b_2.t(2295, guard6 * 2 % guard6 == 0 ? "" : StringDecoder.decode(32, ""));
                    int guard7 = b_2.s();
                    b_2.t(69, guard7 * 3 % guard7 != 0 ? b_2.t(37, "") : "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
