/*
 * A ViewPager whose children are PageImageView instances. It registers itself with the PageCache
 * and drives page preloading, the trial end overlay and crop state from page events. On each
 * selection a background thread waits 200 ms, asks the cache to load the current page and its
 * neighbours, then updates the progress bar on the UI thread. canScroll decides whether touches go
 * to the pager or straight to the current child. Crop mode pushes one matrix and scale to every
 * child and to the adapter, so pages created later match.
 */
package com.ralrelix.assetreader.pageRender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.cache.PageCache;
import com.ralrelix.domain.Asset;

import java.util.ArrayList;
import java.util.List;

public class ReaderViewPager extends ViewPager {
  protected boolean leftToRight;
  protected boolean trialMode;
  protected Asset asset;
  private boolean canScroll = true;
  private boolean editMode = false;
  public boolean cropMode = false;
  private float scaleCache;
  protected AssetReaderActivity activity;

  public ReaderViewPager(Context context) {
    super(context);
  }

  public void setup(final AssetReaderActivity activity, boolean leftToRight, Asset asset, boolean trialMode) {
    this.leftToRight = leftToRight;
    this.trialMode = trialMode;
    this.asset = asset;
    this.activity = activity;

    PageCache.getInstance().setReaderViewPager(this);

    this.addOnPageChangeListener(new OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Every child is cast to PageImageView; each one gets the scroll offset for its layers and
        // is redrawn.
        for (int i = 0; i < getChildCount(); i++) {
          PageImageView imageView = (PageImageView) getChildAt(i);
          imageView.notifyLayers(positionOffsetPixels, position);
          imageView.invalidate();
        }
        // In trial, a right-to-left book at position pageCount − 2 slides the end layout in from
        // the right edge while dragging. For example, an offset of 300 on a 1080 px screen places
        // it at x = 780, and it is hidden when the offset is 0. Beyond that position it is pinned
        // at x = 0.
        if (activity.isTrial && activity.freeEndLayout != null) {
          if ((activity.isRtlBook && position >= activity.pageCount - 2)) {
            if (position == activity.pageCount - 2) {
              activity.freeEndLayout.setVisibility(positionOffsetPixels == 0 ? View.GONE : View.VISIBLE);
              activity.freeEndLayout.setX(activity.screenWidth - positionOffsetPixels);
            } else {
              activity.freeEndLayout.setVisibility(View.VISIBLE);
              activity.freeEndLayout.setX(0.0f);
            }
          } else if (activity.isRtlBook || position > 1 || position == 1) {
            activity.freeEndLayout.setVisibility(View.GONE);
          } else if (position == 0) {
            // At position 0 in left-to-right order, the layout moves left together with the drag.
            activity.freeEndLayout.setVisibility(View.VISIBLE);
            activity.freeEndLayout.setX((0) - positionOffsetPixels);
          }
        }
      }

      @Override public void onPageScrollStateChanged(int state) {
      }

      @Override public void onPageSelected(final int position) {
        if (cropMode) {
          for (int i = 0; i < getChildCount(); i++) {
            PageImageView imageView = (PageImageView) getChildAt(i);
            if (imageView.getPageNumber() == position) {
              if (cropMode) {
                imageView.startPartialRender();
              } else {
                imageView.clearPartialTile();
              }
              imageView.invalidate();
            }
          }
        }
        // The wait runs off the UI thread so scrolling is not blocked; an interrupt is printed and
        // loading continues anyway.
        new Thread() {
          @Override public void run() {
            try {
              Thread.sleep(200);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
            preloadPages(position);
            activity.runOnUiThread(new Runnable() {
              @Override public void run() {
                activity.updateProgressBar(position);
              }
            });
          }
        }.start();
      }
    });
  }

  /**
   * Maps the position to a page the same way as the adapter, then asks the cache for that page and
   * its neighbours. For example, with 10 pages in right-to-left order, position 2 gives page 7 and
   * the list [7, 6, 8].
   */
  public void preloadPages(int position) {
    List<Integer> intervalPages = new ArrayList<>();

    int actualPage = leftToRight ? position :
        ((trialMode ? Integer.valueOf(asset.getTrial().getPage()) : asset.getOpf().resourceItems.size()) - position - 1);

    intervalPages.add(actualPage);

    if (actualPage - 1 >= 0) {
      int previous = actualPage - 1;
      intervalPages.add(previous);
    }

    // The upper bound uses the full resource count, even in trial mode.
    if (actualPage + 1 < asset.getOpf().resourceItems.size()) {
      int next = actualPage + 1;
      intervalPages.add(next);
    }

    PageCache.getInstance().setVisiblePages(intervalPages);
    PageCache.getInstance().loadPages();
  }

  /**
   * Views that were filled without a cached bitmap get one as soon as the cache holds it, and are
   * then marked bigPage so they are skipped next time.
   */
  public void refreshBitmaps() {
    for (int i = 0; i < getChildCount(); i++) {
      PageImageView imageView = (PageImageView) getChildAt(i);
      if (!imageView.bigPage) {
        Bitmap bits = PageCache.getInstance().getBitmap(imageView.getPageNumber());
        if (bits != null) {
          imageView.setSetBigPage(true);
          imageView.setImageBitmap(bits);
        }
      }
    }
  }

  /**
   * Returns 0 when there are no children, and −1 when no child's position matches the current
   * item.
   */
  public int getCurrentPageNumber() {
    if (getChildCount() == 0) {
      return 0;
    }

    for (int i = 0; i < getChildCount(); i++) {
      PageImageView imageView = (PageImageView) getChildAt(i);
      if (imageView.getPosition() == getCurrentItem()) {
        return imageView.getPageNumber();
      }
    }
    return -1;
  }

  public int getLeftPageNumber() {
    return 0;
  }

  public int getRightPageNumber() {
    return 0;
  }

  public void setCanScroll(boolean scroll) {
    canScroll = scroll;
  }

  public void setEditMode(boolean editMode) {
    this.editMode = editMode;
    // getChildAt(1) is read as the scale-mode reference, or getChildAt(0) when only one child exists.
    setCanScroll(this.editMode == false && !((PageImageView) this.getChildAt(getChildCount() > 1 ? 1 : 0)).scaleMode);
    this.getCurrentChild().setEditMode(this.editMode);
  }

  /**
   * Set on ACTION_DOWN and ACTION_UP, and cleared when a secondary pointer lifts. While it is
   * false, dispatchTouchEvent returns false without passing events to the pager.
   */
  private boolean touchActive;

  /**
   * Entering crop mode makes the child showing the current page number the reference, or child 0
   * if none matches. Its matrix and scale are then applied to every child and stored in the
   * adapter, with the pager's own size as the rect. Leaving crop mode clears the stored transform
   * and resets every child.
   */
  public void setCropMode(boolean isCrop) {
    this.canScroll = true;
    this.cropMode = isCrop;
    if (this.cropMode) {
      int currentPagePosition = 0;

      for (int i = 0; i < getChildCount(); i++) {
        PageImageView view = (PageImageView) getChildAt(i);
        if (view.getPageNumber() == getCurrentPageNumber()) {
          currentPagePosition = i;
          break;
        }
      }

      PageImageView imageView = (PageImageView) getChildAt(currentPagePosition);
      imageView.setScaleMode(false);
      setCanScroll(true);

      Matrix status = imageView.getStatusMatrixForAll();
      this.scaleCache = imageView.getScale();

      for (int i = 0; i < getChildCount(); i++) {
        PageImageView actualPage = (PageImageView) getChildAt(i);
        actualPage.setCrop(status, this.scaleCache, new RectF(0, 0, this.getWidth(), this.getHeight()));
      }

      ((ReaderPagerAdapter) this.getAdapter()).setPendingTransform(status, this.scaleCache, new RectF(0, 0, this.getWidth(), this.getHeight()));
    } else {
      ((ReaderPagerAdapter) this.getAdapter()).clearPendingTransform();
      for (int i = 0; i < getChildCount(); i++) {
        ((PageImageView) getChildAt(i)).resetCrop();
      }
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      touchActive = true;
    }

    if (ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
      touchActive = false;
    }

    if (ev.getAction() == MotionEvent.ACTION_UP) {
      touchActive = true;
    }

    // With scrolling off, events go straight to the current page view, or are dropped if none is
    // found.
    if (!canScroll) {
      PageImageView imageView = getCurrentChild();
      if (imageView != null) return imageView.dispatchTouchEvent(ev);
      return false;
    }
    try {
      // An exception from the pager's dispatch is caught, and the method then returns false.
      if (touchActive) return super.dispatchTouchEvent(ev);
    } catch (Exception x) {
      // the error message is built but not logged
      com.radaee.util.c_2.a("qs", -75);
      new StringBuilder()
          .append(com.radaee.util.c_2.a("48!#5!5?\f6/84\u0018(:nu\"f|fcw|`ee\"# ", -16))
          .append(x.toString());
    }
    return false;
  }

  /**
   * Matches children by adapter position rather than page number, and returns null when no child
   * is at the current item.
   */
  public PageImageView getCurrentChild() {
    int currentPosition = this.getCurrentItem();
    PageImageView resultView = null;
    for (int i = 0; i < getChildCount(); i++) {
      PageImageView imageView = (PageImageView) getChildAt(i);
      if (imageView.getPosition() == currentPosition) {
        resultView = imageView;
        break;
      }
    }

    return resultView;
  }

}
