/*
 * Supplies one PageImageView per pager position. It maps the position to a page number in reading
 * order, fills the view from the page cache or a direct load, and attaches the pen, memo and media
 * layers when the activity is not in trial. A transform stored by setPendingTransform is applied
 * to every view created until it is cleared, so pages built later match those already shown.
 * destroyItem releases each removed view's media layer.
 */
package com.ralrelix.assetreader.pageRender;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.paint.PagePainter;
import com.ralrelix.assetreader.paint.annotation.MemoController;
import com.ralrelix.assetreader.cache.PageCache;
import com.ralrelix.assetreader.media.HighlightLayer;
import com.ralrelix.assetreader.media.OverlayLayer;
import com.ralrelix.assetreader.util.PageBitmapLoader;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.PublicationMetadata;

public class ReaderPagerAdapter extends PagerAdapter {
  protected final boolean trialMode;
  protected int trialPageCount;
  protected final boolean leftToRight;
  protected final LayoutInflater inflater;
  protected final AssetReaderActivity activity;
  protected final Asset asset;
  protected final PublicationMetadata bookPackage;
  protected boolean hasPendingTransform = false;
  protected Matrix pendingMatrix;
  protected float pendingScale;
  protected RectF pendingRect;
  protected final int screenWidth;
  /**
   * screenShortSide is the smaller display side; on a 1080x1920 display it is 1080, while
   * screenWidth is whichever width is current.
   */
  protected final int screenShortSide;

  public ReaderPagerAdapter(AssetReaderActivity context, Asset asset, boolean leftToRight, boolean trialMode) {
    activity = context;
    inflater = LayoutInflater.from(context);
    this.asset = asset;
    bookPackage = this.asset.getOpf();
    this.leftToRight = leftToRight;
    this.trialMode = trialMode;
    if (this.trialMode) {
      // The trial page count comes from a string, so a non-numeric value throws
      // NumberFormatException here.
      trialPageCount = Integer.parseInt(this.asset.getTrial().getPage());
    }

    DisplayMetrics display = new DisplayMetrics();
    context.getWindowManager().getDefaultDisplay().getMetrics(display);

    screenShortSide = display.heightPixels > display.widthPixels
        ? display.widthPixels : display.heightPixels;
    screenWidth = display.widthPixels;
  }

  /**
   * In trial mode the count is the trial page count, otherwise the number of resource items.
   * Without a package the count is 0.
   */
  @Override public int getCount() {
    if (bookPackage != null) {
      if (trialMode) {
        return trialPageCount;
      }

      return bookPackage.resourceItems.size();
    }

    return 0;
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    PageImageView imageView = new PageImageView(activity);

    // For right-to-left reading the order is reversed. With 10 pages, position 0 shows page 9 and
    // position 9 shows page 0.
    int pageNumber = leftToRight ? position : getCount() - position - 1;
    imageView.setPageNumber(pageNumber);
    imageView.setPosition(position);
    imageView.setSetBigPage(false);

    // bigPage is set to true only when the cached bitmap is used. ReaderViewPager.refreshBitmaps
    // later swaps cached bitmaps into views still marked false. A loading exception is printed,
    // and the view is added without an image.
    try {
      Bitmap bmp = PageCache.getInstance().getBitmap(pageNumber);
      if (bmp != null) {
        imageView.setSetBigPage(true);
        imageView.setImageBitmap(bmp);
      } else {
        Bitmap pageImage = PageBitmapLoader.loadBitmap(asset.getOpf().language, (String) asset.getOpf().resourceItems.get(pageNumber));
        imageView.setImageBitmap(pageImage);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The pen, memo and media layers are keyed by the page's spine item, and the media layer gets
    // the activity's media for this page number.
    if (!activity.isTrial) {
      String page = (String) asset.getOpf().spineItems.get(pageNumber);
      imageView.setLightPenController(new PagePainter(asset, page, activity, screenShortSide, screenWidth));
      imageView.setMemoController(new MemoController(asset, page, activity, screenWidth));
      HighlightLayer highlightLayer = new HighlightLayer(screenWidth);
      highlightLayer.items = activity.mediaForPage(pageNumber);
      imageView.setMediaAreaController(highlightLayer);
    }

    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    container.addView(imageView);

    // A newly created page takes the crop currently active in the pager, so pages that scroll into
    // view match the cropped ones.
    if (hasPendingTransform) {
      imageView.setCrop(pendingMatrix, pendingScale, pendingRect);
    }

    return imageView;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
    PageImageView imageView = (PageImageView) object;
    // Only the media layer is released here; the other controllers are left to the view.
    OverlayLayer overlayLayer = imageView.getMediaAreaController();

    if (overlayLayer != null) {
      overlayLayer.release();
    }
  }

  /**
   * The matrix and rect are copied, so later changes by the caller do not alter the stored
   * transform.
   */
  public final void setPendingTransform(Matrix matrix, float scale, RectF rectF) {
    hasPendingTransform = true;
    pendingMatrix = new Matrix(matrix);
    pendingScale = scale;
    pendingRect = new RectF(rectF);
  }

  /**
   * Only the flag is cleared; the stored values remain but are ignored until the next
   * setPendingTransform.
   */
  public final void clearPendingTransform() {
    hasPendingTransform = false;
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
