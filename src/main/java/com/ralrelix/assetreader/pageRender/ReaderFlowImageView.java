/*
 * An ImageView that draws its bitmap itself, using a copy of the image matrix and a reusable
 * Paint, before the normal ImageView drawing runs on top.
 */
package com.ralrelix.assetreader.pageRender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ReaderFlowImageView extends ImageView {
  private Paint paint = new Paint();
  private ColorFilter colorFilter;

  public ReaderFlowImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    paint.setColorFilter(colorFilter);
    Matrix matrix = new Matrix(getImageMatrix());
    // The drawable must be a BitmapDrawable: any other type throws ClassCastException, and a null
    // drawable throws as well.
    canvas.drawBitmap(((BitmapDrawable) getDrawable()).getBitmap(), matrix, paint);
    // The superclass then draws the same drawable again over the bitmap drawn above.
    super.onDraw(canvas);
  }

  @Override
  public void setImageBitmap(Bitmap bitmap) {
    setColorFilter(colorFilter);
    super.setImageBitmap(bitmap);
  }
}
