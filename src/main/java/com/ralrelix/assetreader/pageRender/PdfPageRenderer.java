/*
 * Turns DRM-converted page files into bitmaps, either by decoding them as an image or by opening
 * them as a PDF and drawing its first page. renderPage opens the document, marks matches of e.a
 * with markup annotations, fits the page into a view rectangle built from ReaderFlags and stores
 * the resulting pageScale. renderRegion reuses that open page and pageScale to draw a zoomed,
 * shifted region into a caller's bitmap, so renderPage must have succeeded first. The shared
 * document and page stay open until the next renderPage call or release closes them.
 */
package com.ralrelix.assetreader.pageRender;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;

import com.ralrelix.assetreader.ReaderFlags;
import com.ralrelix.assetreader.cache.PageCache;
import com.ralrelix.assetreader.util.RectFitUtils;
import com.ralrelix.domain.AbstractDRMHelper;
import com.radaee.pdf.Document;
import com.radaee.pdf.Matrix;
import com.radaee.pdf.Page;

import java.io.File;

public final class PdfPageRenderer {
  private Document document;
  private Page page;
  public float zoom;
  private float pageScale;
  private final AbstractDRMHelper drmHelper;
  private final boolean compact;

  public PdfPageRenderer(boolean compact, AbstractDRMHelper drmHelper) {
    this.compact = compact;
    this.drmHelper = drmHelper;
  }

  /**
   * Decodes the converted bytes twice. A bounds-only pass reads the image size, then a full decode
   * is resized to 80% of each side in compact mode, or kept at full size otherwise. Only Error is
   * caught, so an exception from the conversion or decoding reaches the caller. On an Error the
   * result is null, because the bounds-only pass returns no bitmap.
   */
  public Bitmap decodeScaledBitmap(File file) {
    Bitmap scaled = null;

    try {
      byte[] convertedData = drmHelper.convertContent(app.render2.PageCache.bookPath, file.getAbsolutePath()).data;
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inPreferredConfig = Bitmap.Config.RGB_565;
      options.inJustDecodeBounds = true;
      scaled = BitmapFactory.decodeByteArray(convertedData, 0, convertedData.length, options);

      float scale = (float) (compact ? 0.8f : 1f);
      float height = scale * options.outHeight;
      float width = scale * options.outWidth;

      options.inJustDecodeBounds = false;
      // The int casts truncate, so a 1001x1501 image in compact mode becomes 800x1200 (800.8 and
      // 1200.8 rounded down).
      scaled = Bitmap.createScaledBitmap(
          BitmapFactory.decodeByteArray(convertedData, 0, convertedData.length, options),
          (int) width, (int) height, false);
    } catch (Error e) {
      e.printStackTrace();
    }

    return scaled;
  }

  /**
   * Synchronized because document and page are shared fields that renderRegion and release also
   * use. Each call closes the previous pair before replacing them.
   */
  public synchronized Bitmap renderPage(File file) {
    byte[] convertedData = null;
    if (file.exists()) {
      convertedData = drmHelper.convertContent(app.render2.PageCache.bookPath, file.getAbsolutePath()).data;
    }

    // A missing file or empty conversion returns before anything is closed, so the previously
    // rendered page stays open for renderRegion.
    if (convertedData == null) {
      return null;
    }

    // The page is closed before the document that owns it, and both are replaced below.
    if (page != null) {
      page.Close();
    }
    if (document != null) {
      document.Close();
    }
    document = new Document();
    document.OpenMem(convertedData, null);
    document.SetFontDel(new ExternalFontDelegate());
    page = document.GetPage(0);

    // Each occurrence of e.a found on the page gets a markup annotation from its first character
    // through first + length − 1. For example, a 4-character match starting at index 10 marks
    // characters 10 to 13.
    if (com.bumptech.glide.e.a != null && com.bumptech.glide.e.a.length() > 0) {
      page.ObjsStart();
      Page.Finder finder = page.FindOpen(com.bumptech.glide.e.a, false, false);
      int find_count = finder.GetCount();
      if (find_count > 0) {
        for (int f_cur = 0; f_cur < find_count; f_cur++) {
          int ch0 = finder.GetFirstChar(f_cur);
          page.AddAnnotMarkup(ch0, ch0 + com.bumptech.glide.e.a.length() - 1, 0);
        }
      }
      finder.Close();
    }

    int pageWidth = ReaderFlags.position;

    int pageHeight = ReaderFlags.status;
    // A zoom of 0 (the field's default) would give an empty view rectangle, so it is treated as 1.
    if (zoom == 0) {
      zoom = 1;
    }
    RectF viewRect = new RectF(0, 0, zoom * ReaderFlags.status, zoom * ReaderFlags.position);

    float width = document.GetPageWidth(0);
    float height = document.GetPageHeight(0);

    RectF mediaRect = new RectF(0, 0, width, height);
    RectF contentRect = new RectFitUtils().fitRect(mediaRect, viewRect);

    // pageScale converts PDF units to bitmap pixels. For example, a page 600 units wide fitted to
    // a 1200 px wide rect gives 2. renderRegion builds on this value.
    pageScale = contentRect.width() / width;

    if (page == null) {
      return null;
    }

    Bitmap bitmap = null;
    try {
      // ARGB_8888 is used from Lollipop on, and RGB_565 on older releases.
      Bitmap.Config config = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ?
          Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
      bitmap = Bitmap.createBitmap(
          (int) contentRect.width(),
          (int) contentRect.height(),
          config);
      // The bitmap is filled with white first, so areas the page leaves undrawn show white.
      bitmap.eraseColor(Color.WHITE);
      float scale = pageScale;
      // PDF y grows upward, so y is scaled by −scale and shifted down by height × scale. Page y =
      // 0 then lands on the bitmap's bottom row and y = height lands on row 0.
      com.radaee.pdf.Matrix matrix = new com.radaee.pdf.Matrix(scale, -scale, 0.0f, height * scale + 0.0f);
      page.RenderToBmp(bitmap, matrix);
    } catch (Error | Exception e) {
      // On failure the returned bitmap may be null, or allocated but not fully drawn.
      e.printStackTrace();
    }

    return bitmap;
  }

  /**
   * Draws at pageScale × scale into the caller's bitmap and returns that same bitmap. left and top
   * are multiplied by scale before the shift, so they are measured at the base fit size. For
   * example, scale 2 with left 100 moves the drawing 200 px left. This method relies on the
   * document, page and pageScale left by renderPage.
   */
  public final synchronized Bitmap renderRegion(float left, float top, float scale, Bitmap bitmap) {
    float height = document.GetPageHeight(0);
    float renderScale = pageScale * scale;
    com.radaee.pdf.Matrix matrix = new com.radaee.pdf.Matrix(renderScale, -renderScale, -left * scale, (height * renderScale) - top * scale);
    if (page != null) {
      // without a search text the markup annotations are hidden
      if (com.bumptech.glide.e.a == null) {
        for (int i = 0; i < page.GetAnnotCount(); ++i) {
          if (page.GetAnnot(i).GetType() == 9) {
            page.GetAnnot(i).SetHide(true);
          }
        }
      }
      page.RenderToBmp(bitmap, matrix);
    }

    return bitmap;
  }

  /**
   * The document is closed only when a page is open. Both fields are nulled afterwards, so
   * renderPage must run again before renderRegion.
   */
  public final void release() {
    if (page != null) {
      page.Close();
      document.Close();
    }
    page = null;
    document = null;
  }
}
