/*
 * Holds the mutable view state for one page: its bitmap, pan offsets, zoom scale (starting at 1)
 * and the four crop edges.
 */
package com.ralrelix.assetreader.pageRender;

import android.graphics.Bitmap;

public final class PageViewState {
  public Bitmap pageBitmap;
  public float offsetX;
  public float offsetY;
  public float scale = 1f;
  public float cropLeft;
  public float cropTop;
  public float cropRight;
  public float cropBottom;
  private float previousScale = scale;
  int renderFlags;
}
