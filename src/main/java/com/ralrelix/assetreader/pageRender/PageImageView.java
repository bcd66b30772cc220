/*
 * Shows one page bitmap with pinch, double-tap and fling zoom and panning, and draws a sharper
 * tile of the visible region at the current zoom over it. The user's pan and zoom are kept in
 * matrix, with the same steps mirrored into cropStatusMatrix, and are added to the ImageView's
 * image matrix (after an optional crop matrix) only while onDraw runs. Touches go to the scale
 * detector, then the gesture detector, and otherwise to pan tracking or, in edit mode, to the
 * paint and annotation controllers. When movement settles, startPartialRender runs a RenderTask
 * whose bitmap comes back through applyTile into partialTile. Double-tap zoom runs as a chain of
 * posted steps kept in pendingRunnables so they can be cancelled.
 */
package com.ralrelix.assetreader.pageRender;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.cache.PageCache;
import com.ralrelix.assetreader.media.OverlayLayer;
import com.ralrelix.assetreader.media.SearchHit;
import com.ralrelix.assetreader.paint.EditToolbar;
import com.ralrelix.assetreader.paint.PaintController;
import com.ralrelix.assetreader.paint.annotation.AnnotationListener;
import com.ralrelix.assetreader.paint.memo.NotePopup;
import com.ralrelix.assetreader.util.RectFitUtils;
import com.ralrelix.domain.drawing.ImageStamp;
import com.radaee.util.c_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PageImageView extends ImageView implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener {
    /**
     * Copy of the crop matrix given to setCrop; getCurrentRect maps the fitted page through it to
     * find the cropped page's on-screen area before pan and zoom.
     */
    private Matrix cropBaseMatrix;
    /**
     * Last touch position; each move event pans by the difference from it, so it must be reset on
     * every down and pointer change or the page would jump.
     */
    private float lastX;
    private float lastY;
    private OverlayLayer mediaAreaController;
    private GestureDetector gestureDetector;
    /**
     * Kept and reused by onDraw to undo the crop matrix after drawing, so no new Matrix is needed
     * per frame.
     */
    private Matrix inverseCropMatrix;
    /**
     * Kept and reused by onDraw to undo the user's pan and zoom matrix after drawing.
     */
    private Matrix inverseMatrix;
    private RectF imageRect;
    /**
     * Screen-space clip area, rebuilt each frame from cropBounds mapped through cropStatusMatrix.
     */
    private RectF clipRect;
    /**
     * Latest high-resolution tile and the page region and scale it was rendered for; null means
     * only the base bitmap is drawn.
     */
    protected PageViewState partialTile;
    protected int position;
    protected int pageNumber;
    /**
     * Pan and zoom steps used while cropped; every change made to matrix is also applied here so
     * both stay in step.
     */
    private Matrix cropStatusMatrix;
    /**
     * Crop transform added between the image matrix and matrix in onDraw and getImageVisibleRect;
     * null when not cropped.
     */
    private Matrix cropMatrix;
    /**
     * Crop rectangle before pan and zoom; when set, drawing is clipped to it.
     */
    private RectF cropBounds;
    public boolean cropped;
    private PaintController lightPenController;
    private AnnotationListener memoController;
    /**
     * While true, touches go to the paint controller and annotation dragging instead of panning.
     */
    private boolean editMode;
    public boolean bigPage;
    /**
     * True while the page is zoomed; panning and fling scrolling only work in this state.
     */
    public boolean scaleMode;
    /**
     * Set by pans and fling frames; restartRenderIfPending only asks for a new tile when this is
     * set.
     */
    private boolean needsRefresh;
    /**
     * Remembers that a pinch turned edit mode off so onScaleEnd can turn it back on.
     */
    private boolean restoreEditMode;
    private ScaleGestureDetector scaleDetector;
    /**
     * User pan and zoom on top of the image matrix; resetScale and setCrop replace it with
     * identity.
     */
    private Matrix matrix;
    /**
     * Current zoom factor; onScale keeps it at or below maxScale, and onScaleEnd resets to
     * baseScale when it drops below that.
     */
    protected float scale;
    protected float maxScale;
    /**
     * Zoom at which the page counts as unzoomed: 1 normally, or the crop scale after setCrop.
     */
    private float baseScale;
    /**
     * Cropped page area cached by getCurrentRect, clamped to the view bounds.
     */
    private RectF currentRect;
    /**
     * RenderTasks started by startPartialRender; cancelPartialTasks cancels every entry and
     * empties the list.
     */
    private List<RenderTask> partialTasks;
    /**
     * While true, applyTile drops finished tiles, so a tile for an old position is not drawn
     * during double-tap animation.
     */
    protected boolean suppressRender;
    /**
     * Set by a fling that finds the page's right edge at the view's right edge; the next strong
     * left fling then turns the page.
     */
    private boolean atRightEdge;
    private boolean atLeftEdge;
    protected AssetReaderActivity host;
    private NotePopup notePopup;
    /**
     * Page index handed to the paint, annotation and media layers when they draw.
     */
    private int layerPageIndex;
    /**
     * Annotation hit on touch down in edit mode; later moves drag it and touch up passes it to the
     * controller.
     */
    private ImageStamp pressedAnnotation;
    /**
     * Zoom steps posted to the view's queue; guarded by its own lock and cleared by onDoubleTap
     * before a new zoom chain starts.
     */
    private final List<Runnable> pendingRunnables;

    /**
     * Renders one page region at the scale and page captured in the constructor, off the UI
     * thread, and hands the bitmap back to the view.
     */
    static class RenderTask extends AsyncTask<PageViewState, Void, Bitmap> {
        /**
         * Page and scale are read once at creation so the render matches the state it was asked
         * for even if the view changes meanwhile.
         */
        private final int pageAtStart;
        private final float scaleAtStart;
        /**
         * Weak reference, so a running task does not keep the view from being collected; a cleared
         * reference skips both render and delivery.
         */
        protected final WeakReference<PageImageView> viewRef;
        protected PageViewState tileRect;

        @Override
        protected Bitmap doInBackground(PageViewState... tileModels) {
            return this.renderBitmap(tileModels);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (this.viewRef.get() != null) {
                this.viewRef.get().applyTile(this.tileRect, bitmap);
            }
        }

        /**
         * Must be built on a live view, since the scale and page are read right away.
         */
        public RenderTask(PageImageView view) {
            this.viewRef = new WeakReference<>(view);
            this.scaleAtStart = this.viewRef.get().getScale();
            this.pageAtStart = this.viewRef.get().getPageNumber();
        }

        /**
         * Bitmap size is the region size times the scale: a 400 by 300 region at scale 2.5 gives a
         * 1000 by 750 bitmap.
         */
        protected Bitmap renderBitmap(PageViewState... params) {
            Bitmap bitmap = null;

            if (this.viewRef.get() != null) {
                PageViewState tile = params[0];

                try {
                    this.tileRect = tile;
                    Bitmap.Config config = Bitmap.Config.RGB_565;

                    // ARGB_8888 on API 21 and up for full color; RGB_565 on older devices to halve
                    // memory per pixel.
                    if (Build.VERSION.SDK_INT >= 21) {
                        config = Bitmap.Config.ARGB_8888;
                    }

                    // cropRight and cropBottom hold the region's width and height, not its edges;
                    // a zero or negative size gives no tile.
                    if (tile.cropRight > 0.0F && tile.cropBottom > 0.0F) {
                        bitmap = Bitmap.createBitmap((int) (tile.cropRight * this.scaleAtStart), (int) (tile.cropBottom * this.scaleAtStart), config);
                    } else {
                        return bitmap;
                    }

                    // -1 is opaque white, so areas the renderer leaves blank show as white paper.
                    bitmap.eraseColor(-1);

                    bitmap = PageCache.getInstance().getRenderer(this.pageAtStart).renderRegion(tile.cropLeft, tile.cropTop, this.scaleAtStart, bitmap);


                } catch (OutOfMemoryError | Exception error) {
                    error.printStackTrace();
                    bitmap = null;
                }
            }
            return bitmap;
        }
    }

    /**
     * Sets the image to matrix scale type so the image matrix controls placement, and routes this
     * view's touches to onTouch, which feeds both detectors.
     */
    public PageImageView(AssetReaderActivity activity) {
        super(activity);
        this.scaleMode = false;
        this.scale = 1.0F;
        this.editMode = false;
        this.baseScale = 1.0F;
        this.cropped = false;
        this.bigPage = false;
        this.needsRefresh = false;
        this.restoreEditMode = false;
        this.maxScale = 3.0F;
        this.suppressRender = false;
        this.atRightEdge = false;
        this.atLeftEdge = false;
        this.inverseCropMatrix = new Matrix();
        this.inverseMatrix = new Matrix();
        this.imageRect = new RectF();
        this.clipRect = new RectF();
        this.maxScale = 3.0F;
        this.host = activity;
        this.gestureDetector = new GestureDetector(activity, this);
        this.gestureDetector.setOnDoubleTapListener(this);
        this.setOnTouchListener(this);
        this.setScaleType(ScaleType.MATRIX);
        this.scaleDetector = new ScaleGestureDetector(activity, this);
        this.matrix = new Matrix();
        this.partialTasks = new ArrayList();
        this.pendingRunnables = new ArrayList();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPageNumber(int page) {
        this.pageNumber = page;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
    }

    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int firstKey = c_2.a();
        canvas.drawColor(Color.parseColor(c_2.a(firstKey * 5 % firstKey == 0 ? "&>7092;"
                : FirebaseInstanceId$1.subSequence(42, ";:>>;7!\" \"'!"), 5)));
        // Clips all later drawing to the crop rectangle at its current pan and zoom position.
        if (cropBounds != null) {
            clipRect.set(0.0F, 0.0F, 0.0F, 0.0F);
            cropStatusMatrix.mapRect(clipRect, cropBounds);
            canvas.clipRect(clipRect);
        }

        // The crop and the user matrix are added to the live image matrix in this order, so the
        // second super.onDraw draws the page cropped, then panned and zoomed.
        if (cropped) {
            this.getImageMatrix().postConcat(cropMatrix);
        }

        this.getImageMatrix().postConcat(matrix);
        int secondKey = c_2.a();
        canvas.drawColor(Color.parseColor(c_2.a(secondKey * 2 % secondKey != 0
                ? FirebaseInstanceId$1.subSequence(85, "322`c>h>hd=w sy!$'srx(~yw~-ieh767emo`o8") : "*2;4=6?", 297)));
        super.onDraw(canvas);
        // Tile drawing: pre-translating by offset times tile scale and pre-scaling by 1 over that
        // scale maps tile pixels back to page units before the image matrix; with scale 3 and
        // offset (100, 50), tile pixel (30, 0) lands on page point (110, 50).
        if (partialTile != null && bigPage) {
            imageRect.set(0.0F, 0.0F, this.getDrawable().getIntrinsicWidth(), this.getDrawable().getIntrinsicHeight());
            this.getImageMatrix().mapRect(imageRect);
            Matrix drawMatrix = new Matrix(this.getImageMatrix());
            drawMatrix.preScale(1.0F / partialTile.scale, 1.0F / partialTile.scale, 0.0F, 0.0F);
            drawMatrix.preTranslate(partialTile.offsetX * partialTile.scale, partialTile.offsetY * partialTile.scale);
            canvas.drawBitmap(partialTile.pageBitmap, drawMatrix, null);
        }

        // Undoing in reverse order, first the user matrix and then the crop, puts the image matrix
        // back to its base value; skipping this would stack the transforms again on every frame.
        inverseMatrix.reset();
        matrix.invert(inverseMatrix);
        this.getImageMatrix().postConcat(inverseMatrix);

        if (cropped) {
            inverseCropMatrix.reset();
            cropMatrix.invert(inverseCropMatrix);
            this.getImageMatrix().postConcat(inverseCropMatrix);
        }

        // Paint strokes, annotations and media areas are drawn last, above the tile, and only for
        // the large page view.
        if (bigPage && lightPenController != null) {
            lightPenController.drawOnPage(canvas, this, layerPageIndex);
        }

        if (bigPage && memoController != null) {
            memoController.drawOverlay(canvas, this, layerPageIndex);
        }

        if (bigPage && mediaAreaController != null) {
            mediaAreaController.draw(canvas, this, layerPageIndex);
        }

    }

    public boolean onTouch(View view, MotionEvent event) {
        // The scale detector sees every event first so a pinch is tracked even when the gesture
        // detector also handles the event.
        this.scaleDetector.onTouchEvent(event);
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        } else {
            // Edit mode: the paint controller gets every event, and single-finger annotation
            // dragging is handled here.
            if (this.editMode) {
                lightPenController.onTouch(view, event);
                switch (event.getAction()) {
                    // Action 0 is a touch down: hides the paint toolbar controls while painting,
                    // and when annotations are not editable records any annotation under the
                    // finger to drag.
                    case 0:
                        lastX = event.getX();
                        lastY = event.getY();

                        EditToolbar toolbar = host.paintController;
                        if (toolbar.paintMode) {
                            toolbar.paintToggleButton.setVisibility(View.GONE);
                            toolbar.memoToggleButton.setVisibility(View.GONE);
                            toolbar.container.setVisibility(View.GONE);
                        }

                        if (!this.memoController.isEditable()) {
                            pressedAnnotation = this.memoController.hitTest(this, event);
                        }
                        break;
                    // Action 1 is touch up: hands the dragged annotation to the controller, clears
                    // it, shows the search panel and renders a tile if a pan left one due.
                    case 1:
                        if (pressedAnnotation != null) {
                            this.memoController.update(pressedAnnotation);
                        }
                        pressedAnnotation = null;

                        host.showSearchPanel();
                        restartRenderIfPending();
                        break;
                    // Action 2 is a move: drags the annotation picked on touch down.
                    case 2:
                        if (pressedAnnotation != null) {
                            this.memoController.handleTouch(this, event, pressedAnnotation);
                        }
                        break;
                    default:
                        break;
                }
            } else {
                float deltaY;
                float deltaYFinal;
                float dx;
                float dy;
                switch (event.getAction()) {
                    // Touch down clears suppressRender so tiles from later renders are drawn
                    // again.
                    case 0:
                        suppressRender = false;
                        lastX = event.getX();
                        lastY = event.getY();
                        break;
                    case 1:
                        // On release, edge flags are dropped when the page no longer touches that
                        // edge, so only a fling that starts at an edge turns the page.
                        if (this.getDrawable() != null) {
                            RectF currentRect = this.getCurrentRect();
                            if (currentRect.left != 0.0F) {
                                atLeftEdge = false;
                            }

                            if (currentRect.right != (float) this.getWidth()) {
                                atRightEdge = false;
                            }

                            restartRenderIfPending();
                        }
                        break;
                    case 2:
                        // A move pans only when zoomed, by the finger delta limited by
                        // clampTranslation, and marks a new tile as due.
                        dx = event.getX() - lastX;
                        dy = event.getY() - lastY;
                        if (scaleMode) {
                            float[] deltas = clampTranslation(dx, dy);
                            matrix.postTranslate(deltas[0], deltas[1]);
                            if (cropStatusMatrix != null) {
                                cropStatusMatrix.postTranslate(deltas[0], deltas[1]);
                            }
                            needsRefresh = true;
                        }
                        lastX += dx;
                        lastY += dy;
                        break;
                    // Action 5 is a second finger down at pointer index 0; tracking restarts from
                    // its position so the next move gives no jump.
                    case 5:
                        deltaY = event.getX();
                        deltaYFinal = event.getY();
                        lastX = deltaY;
                        lastY = deltaYFinal;
                        break;
                    // Action 6 is pointer index 0 lifting; tracking moves to pointer index 1, the
                    // finger still down.
                    case 6:
                        deltaY = event.getX(1);
                        deltaYFinal = event.getY(1);
                        lastX = deltaY;
                        lastY = deltaYFinal;
                        break;
                    // 261 is a second finger down at pointer index 1; tracking restarts from the
                    // primary pointer's position.
                    case 261:
                        deltaYFinal = event.getX();
                        deltaY = event.getY();
                        lastX = deltaYFinal;
                        lastY = deltaY;
                        break;
                    default:
                        break;
                }

                this.invalidate();
            }

            return true;
        }
    }

    /**
     * Returns a copy, so callers cannot change this view's pan and zoom through it.
     */
    public Matrix getStatusMatrixForAll() {
        return new Matrix(this.matrix);
    }

    /**
     * Returns the live matrix, not a copy; changes made by the caller move this view's crop clip.
     */
    public Matrix getStatusMatrixAfterCrop() {
        return this.cropStatusMatrix;
    }

    /**
     * Limits growth so scale never passes maxScale: at scale 2.5 with a factor of 1.4 the factor
     * becomes 1.2, ending at 3.0. Shrinking is not limited here; onScaleEnd handles that.
     */
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor;

        if (this.scale * detector.getScaleFactor() > this.maxScale) {
            scaleFactor = this.maxScale / this.scale;
        } else {
            scaleFactor = detector.getScaleFactor();
        }

        this.scale *= scaleFactor;
        this.matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
        if (this.cropStatusMatrix != null) {
            this.cropStatusMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
        }

        return true;
    }

    /**
     * A pinch is refused when the free end screen is showing or this is not the large page view;
     * otherwise any current stroke is cancelled, edit mode paused, and paging turned off so the
     * pinch is not taken as a swipe.
     */
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (host.isFreeEndShown()) {
            return false;
        } else if (!bigPage) {
            return false;
        } else {
            if (this.editMode) {
                this.lightPenController.cancelCurrentStroke();
                this.editMode = false;
                this.restoreEditMode = true;
            }

            this.scaleMode = true;
            this.host.setPagerScrollable(false);
            return true;
        }
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
        // Edit mode paused by onScaleBegin comes back once the pinch ends.
        if (this.restoreEditMode) {
            this.restoreEditMode = false;
            this.editMode = true;
        }

        // Pinching below the base zoom snaps back: uncropped pages drop the tile, cropped pages
        // render a new tile for the crop view, and paging is turned back on unless in edit mode.
        if (this.scale < this.baseScale) {
            this.resetScale();
            if (!cropped) {
                this.partialTile = null;
            } else {
                this.startPartialRender();
            }

            this.host.setPagerScrollable(!this.editMode);
        }

        this.invalidate();
    }

    public final void clearPartialTile() {
        this.partialTile = null;
    }

    /**
     * Drops all pan and zoom by replacing both matrices with identity; cropStatusMatrix is
     * non-null afterwards even when not cropped.
     */
    public final void resetScale() {
        this.scale = baseScale;
        this.scaleMode = false;
        this.host.setPagerScrollable(true);
        cropStatusMatrix = new Matrix();
        this.matrix = new Matrix();
    }

    /**
     * Changing edit mode also clears the paint controller's history, so a controller must be set
     * first.
     */
    public void setEditMode(boolean enabled) {
        this.editMode = enabled;
        lightPenController.clearHistory();
    }

    public void setScaleMode(boolean enabled) {
        this.scaleMode = enabled;
    }

    public float getScale() {
        return this.scale;
    }

    public List<RenderTask> getPartialPDFTaskList() {
        return partialTasks;
    }

    /**
     * Cancels with interruption; a cancelled AsyncTask does not run onPostExecute, so its tile
     * never reaches applyTile.
     */
    public final void cancelPartialTasks() {
        if (this.partialTasks != null) {
            for (RenderTask task : this.partialTasks) {
                task.cancel(true);
            }
            this.partialTasks.clear();
        }

    }

    /**
     * Only for fixed layout pages with an image; earlier tasks are cancelled first so only the
     * newest visible region is rendered.
     */
    public void startPartialRender() {
        if (this.host.isFixedLayout()) {
            if (this.getDrawable() != null) {
                this.cancelPartialTasks();
                PageViewState visibleRect = this.getImageVisibleRect();
                RenderTask task = new RenderTask(this);
                this.partialTasks.add(task);
                task.execute(new PageViewState[]{visibleRect});
            }
        }
    }

    public Matrix getCropMatrix() {
        return new Matrix(cropMatrix);
    }

    /**
     * Makes the crop scale the new base zoom and clears any pan or zoom, so the cropped view
     * becomes the unzoomed state.
     */
    public final void setCrop(Matrix matrix, float scale, RectF rectF) {
        this.cropBaseMatrix = new Matrix(matrix);
        this.scale = scale;
        this.scaleMode = false;
        this.cropStatusMatrix = new Matrix();
        this.matrix = new Matrix();
        this.cropMatrix = new Matrix(matrix);
        this.baseScale = scale;
        this.cropBounds = new RectF(rectF);
        cropped = true;
    }

    /**
     * Returns to the uncropped page at zoom 1 and, for fixed layout, renders a tile for the full
     * view.
     */
    public final void resetCrop() {
        this.baseScale = 1.0F;
        this.scale = 1.0F;
        this.cropStatusMatrix = new Matrix();
        this.matrix = new Matrix();
        this.cropMatrix = null;
        cropped = false;
        this.scaleMode = false;
        this.cropBounds = null;
        this.cropBaseMatrix = null;
        if (this.host.isFixedLayout()) {
            this.startPartialRender();
        }

        this.invalidate();
    }

    public void setLightPenController(PaintController controller) {
        this.lightPenController = controller;
    }

    public PaintController getLightPenController() {
        return this.lightPenController;
    }

    public void setMemoController(AnnotationListener controller) {
        this.memoController = controller;
    }

    public AnnotationListener getMemoController() {
        return this.memoController;
    }

    public void setSetBigPage(boolean enabled) {
        this.bigPage = enabled;
    }

    public void setMediaAreaController(OverlayLayer controller) {
        this.mediaAreaController = controller;
    }

    public OverlayLayer getMediaAreaController() {
        return this.mediaAreaController;
    }

    /**
     * Finds the visible part of the page in page units. Example: a 1000-wide page mapped from -500
     * to 2500 in a 1080-wide view hides 500 left and 1420 right, so 36 percent shows; at one page
     * unit per 3 screen pixels the region starts at 166.7 and spans 360 units.
     */
    public PageViewState getImageVisibleRect() {
        RectF rectF = new RectF(0.0F, 0.0F, this.getDrawable().getIntrinsicWidth(), this.getDrawable().getIntrinsicHeight());
        // Builds the same transform chain onDraw uses, base image matrix then crop then user
        // matrix, to find where the page lies on screen.
        Matrix matrix = new Matrix(this.getImageMatrix());
        if (cropped) {
            matrix.postConcat(cropMatrix);
        }

        matrix.postConcat(this.matrix);
        matrix.mapRect(rectF);
        float hiddenLeft = rectF.left > 0.0F ? 0.0F : -rectF.left;
        float hiddenRight = rectF.right > (float) this.getWidth() ? rectF.right - (float) this.getWidth() : 0.0F;
        float hiddenTop = rectF.top > 0.0F ? 0.0F : -rectF.top;
        float hiddenBottom = rectF.bottom > (float) this.getHeight() ? rectF.bottom - (float) this.getHeight() : 0.0F;
        float visibleWidthRatio = (rectF.width() - hiddenLeft - hiddenRight) / rectF.width();
        float visibleHeightRatio = (rectF.height() - hiddenTop - hiddenBottom) / rectF.height();
        float toIntrinsicX = (float) this.getDrawable().getIntrinsicWidth() / rectF.width();
        float toIntrinsicY = (float) this.getDrawable().getIntrinsicHeight() / rectF.height();
        RectF rect = new RectF(hiddenLeft * toIntrinsicX, hiddenTop * toIntrinsicY, hiddenLeft * toIntrinsicX + visibleWidthRatio * (float) this.getDrawable().getIntrinsicWidth(), hiddenTop * toIntrinsicY + visibleHeightRatio * (float) this.getDrawable().getIntrinsicHeight());
        // Offset and crop start are both the region's top-left; cropRight and cropBottom hold its
        // width and height, matching how RenderTask sizes the bitmap.
        PageViewState model = new PageViewState();
        model.offsetX = rect.left;
        model.offsetY = rect.top;
        model.cropLeft = rect.left;
        model.cropTop = rect.top;
        model.scale = this.scale;
        model.cropRight = rect.width();
        model.cropBottom = rect.height();
        return model;
    }

    public boolean onDown(MotionEvent event) {
        return false;
    }

    public void onShowPress(MotionEvent event) {
    }

    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    /**
     * Velocity divided by screen dpi gives roughly inches per second: -4000 px/s at 420 dpi is
     * about -9.5, past the -8 limit for turning the page.
     */
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        float adjustedVelocityX = velocityX / (float) this.host.getResources().getDisplayMetrics().densityDpi;
        int offsetX;
        int offsetY;
        if (this.scaleMode && !this.editMode) {
            // A fast left fling turns to the next page only if an earlier fling found the right
            // edge reached; the zoom chain toward scale 1 is started first.
            if (adjustedVelocityX < -8.0F && atRightEdge) {
                this.zoomInAt(300.0F, 100.0F);
                this.host.nextPage();
                return true;
            } else if (adjustedVelocityX > 8.0F && atLeftEdge) {
                this.zoomInAt(0.0F, 100.0F);
                this.host.previousPage();
                return true;
            } else {
                // Records which edges currently touch the view sides, arming the page turn for the
                // next fling.
                RectF currentRect = this.getCurrentRect();
                if (currentRect.left == 0.0F) {
                    atLeftEdge = true;
                } else {
                    atLeftEdge = false;
                }

                if (currentRect.right == (float) this.getWidth()) {
                    atRightEdge = true;
                } else {
                    atRightEdge = false;
                }

                if (this.scaleMode) {
                    // The fling pans by 30 percent of its velocity, limited once at the start by
                    // clampTranslation.
                    float[] deltas = this.clampTranslation(velocityX * 0.3F, velocityY * 0.3F);
                    offsetX = (int) deltas[0];
                    offsetY = (int) deltas[1];
                    List<Animator> animators = new ArrayList();

                    ValueAnimator animatorX = ValueAnimator.ofInt(0, offsetX);
                    animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        // Holds the last applied value so each frame adds only the change since
                        // the previous frame and the total equals the clamped offset.
                        int val = 0;

                        public final void onAnimationUpdate(ValueAnimator animation) {
                            int animatedValue = (Integer) animation.getAnimatedValue();
                            PageImageView.this.matrix.postTranslate((float) (animatedValue - this.val), 0.0F);
                            if (PageImageView.this.cropStatusMatrix != null) {
                                PageImageView.this.cropStatusMatrix.postTranslate((float) (animatedValue - this.val), 0.0F);
                            }

                            this.val = animatedValue;
                        }
                    });
                    animators.add(animatorX);
                    ValueAnimator animatorY = ValueAnimator.ofInt(0, offsetY);
                    animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        int val = 0;

                        public final void onAnimationUpdate(ValueAnimator animation) {
                            int animatedValue = (Integer) animation.getAnimatedValue();
                            PageImageView.this.matrix.postTranslate(0.0F, (float) (animatedValue - this.val));
                            if (PageImageView.this.cropStatusMatrix != null) {
                                PageImageView.this.cropStatusMatrix.postTranslate(0.0F, (float) (animatedValue - this.val));
                            }

                            // Only the vertical animator redraws and marks a tile as due; both
                            // animators run together with the same duration, so each frame is
                            // still drawn.
                            PageImageView.this.invalidate();
                            this.val = animatedValue;
                            PageImageView.this.needsRefresh = true;
                        }
                    });
                    animators.add(animatorY);
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(animators);
                    animatorSet.setInterpolator(new LinearOutSlowInInterpolator());
                    animatorSet.setDuration(500L);
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        public final void onAnimationCancel(Animator animation) {
                        }

                        public final void onAnimationStart(Animator animation) {
                        }

                        public final void onAnimationEnd(Animator animation) {
                            // A new tile is rendered only once the fling pan has stopped.
                            PageImageView.this.restartRenderIfPending();
                        }

                        public final void onAnimationRepeat(Animator animation) {
                        }
                    });
                    animatorSet.start();
                }

                // Returns false even when a pan animation started.
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Runs a tile render only for fixed layout and only when a pan or fling set needsRefresh,
     * clearing the flag first.
     */
    private void restartRenderIfPending() {
        if (this.host.isFixedLayout() && this.needsRefresh) {
            this.needsRefresh = false;
            this.startPartialRender();
        }

    }

    /**
     * The popup is created once and reused; -2 is wrap-content, 16 resizes the window for the
     * keyboard, and 17 centers the popup in this view.
     */
    private void showNotePopup(ImageStamp annotation) {
        if (this.notePopup == null) {
            this.notePopup = new NotePopup(this.host, this.memoController);
            this.notePopup.setWidth(-2);
            this.notePopup.setHeight(-2);
            this.notePopup.setOutsideTouchable(true);
            this.notePopup.setBackgroundDrawable(ContextCompat.getDrawable(this.host, R.color.transparent));
            this.notePopup.setSoftInputMode(16);
            this.notePopup.setFocusable(true);
        }

        NotePopup notePopup = this.notePopup;
        // Each show resets the popup to view mode for the given annotation and loads its text.
        notePopup.editing = false;
        notePopup.stamp = annotation;
        notePopup.memoText.setText(annotation.source);
        notePopup.refresh();
        notePopup.showAtLocation(this, 17, 0, 0);
    }

    public boolean onSingleTapConfirmed(MotionEvent event) {
        // 描画編集モードの場合
        if (this.editMode) {
            // メモテーブルが無い場合、または、イメージが無い場合 → 何もしない
            if (this.memoController != null && this.getDrawable() != null) {
                // タップされたメモを取得
                ImageStamp annotation = this.memoController.hitTest(this, event);

                // メモがヒットせず、かつ、編集可能状態でない場合
                if (annotation == null && !this.memoController.isEditable()) {
                    // メモコントローラから別の方法でタップされたアイテムを取得
                    annotation = this.memoController.findItem(this, event);
                }

                // メモがヒットし、かつ、編集可能状態でない場合
                if (annotation != null && !this.memoController.isEditable()) {
                    this.showNotePopup(annotation);
                }
            }

            // In edit mode a single tap is always consumed, so it never turns pages or toggles
            // toolbars.
            return true;
        }

        // 通常モードの場合
        // メモテーブルが有り、かつ、イメージが表示されている場合
        if (this.memoController != null && this.getDrawable() != null) {
            // タップされたメモを取得
            ImageStamp annotation = this.memoController.hitTest(this, event);

            // メモがヒットした場合 → 表示して終了
            if (annotation != null) {
                this.showNotePopup(annotation);
                return true;
            }
        }

        // A tap on a media area is handled by the host before page turning is considered.
        if (this.mediaAreaController != null && this.getDrawable() != null) {
            SearchHit hit = this.mediaAreaController.hitTest(event.getX(), event.getY(), this);
            if (hit != null) {
                this.host.handleMediaClick(hit);
                return true;
            }
        }

        // When not zoomed, the outer fifths of the width turn pages: in a 1080-wide view, taps
        // past 864 go forward and taps before 216 go back.
        if (!this.scaleMode) {
            if (event.getX() > (float) (this.getWidth() / 5 * 4)) {
                this.host.nextPage();
                return true;
            }

            if (event.getX() < (float) (this.getWidth() / 5)) {
                this.host.previousPage();
                return true;
            }
        }

        // Any other tap shows or hides the toolbars.
        this.host.toggleToolBars();
        return true;
    }

    /**
     * Double tap zooms back toward scale 1 when zoomed, or toward maxScale when not. It is ignored
     * in edit mode, on an unzoomed crop, and while the free end screen shows.
     */
    public boolean onDoubleTap(MotionEvent event) {
        if (this.editMode) {
            return false;
        } else if (cropped && this.scale == this.baseScale) {
            return false;
        } else if (this.host.isFreeEndShown()) {
            return false;
        } else {
            // New tiles are ignored until the zoom chain ends, since a tile rendered mid-animation
            // would be for the wrong area.
            this.suppressRender = true;
            if (this.scale > 1.0F) {
                this.partialTile = null;
                // Pending steps of an earlier zoom chain are removed so two chains never move the
                // matrix at once.
                synchronized (this.pendingRunnables) {
                    for (Runnable pendingRunnable : this.pendingRunnables) {
                        this.removeCallbacks(pendingRunnable);
                    }

                    this.pendingRunnables.clear();
                }

                this.zoomInAt(event.getX(), event.getY());
            } else {
                // Zooming in is only allowed on the large page view.
                if (!this.bigPage) {
                    return false;
                }

                this.scaleMode = true;
                this.host.setPagerScrollable(false);
                synchronized (this.pendingRunnables) {
                    for (Runnable pendingRunnable : this.pendingRunnables) {
                        this.removeCallbacks(pendingRunnable);
                    }

                    this.pendingRunnables.clear();
                }

                this.zoomOutAt(event.getX(), event.getY());
            }

            return true;
        }
    }

    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    public void onLongPress(MotionEvent event) {
    }

    public boolean onScroll(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Stores the page index used when drawing the layers and passes n and this view's position to
     * each controller that is set.
     */
    public final void notifyLayers(int pageIndex, int n) {
        layerPageIndex = pageIndex;
        if (this.lightPenController != null) {
            this.lightPenController.setViewSize(n, this.position);
        }

        if (this.memoController != null) {
            this.memoController.onDrag(n, this.position);
        }

        if (this.mediaAreaController != null) {
            this.mediaAreaController.setVisibleRange(n, this.position);
        }

    }

    /**
     * Finished tiles are dropped while suppressRender is set; otherwise the bitmap is attached to
     * the region it was rendered for and drawn on the next frame.
     */
    public final void applyTile(PageViewState state, Bitmap bitmap) {
        if (bitmap != null) {
            if (!this.suppressRender) {
                state.pageBitmap = bitmap;
                this.partialTile = state;
                this.invalidate();
            }
        }
    }

    /**
     * Returns the page's on-screen rectangle after pan and zoom. Cropped: the fitted page is
     * mapped by cropBaseMatrix, clamped to the view, then moved by cropStatusMatrix; uncropped:
     * the fitted page is moved by matrix.
     */
    private RectF getCurrentRect() {
        if (cropped) {
            RectFitUtils utils = new RectFitUtils();
            this.currentRect = utils.fitRect(new RectF(0.0F, 0.0F, this.getDrawable().getIntrinsicWidth(), this.getDrawable().getIntrinsicHeight()), new RectF(0.0F, 0.0F, this.getWidth(), this.getHeight()));
            this.cropBaseMatrix.mapRect(this.currentRect, this.currentRect);
            if (this.currentRect.left < 0.0F) {
                this.currentRect.left = 0.0F;
            }

            if (this.currentRect.top < 0.0F) {
                this.currentRect.top = 0.0F;
            }

            if (this.currentRect.right > (float) this.getWidth()) {
                this.currentRect.right = (float) this.getWidth();
            }

            if (this.currentRect.bottom > (float) this.getHeight()) {
                this.currentRect.bottom = (float) this.getHeight();
            }
        }

        RectF rectF;
        if (cropped) {
            rectF = new RectF(this.currentRect);
        } else {
            RectFitUtils utils = new RectFitUtils();
            rectF = utils.fitRect(new RectF(0.0F, 0.0F, this.getDrawable().getIntrinsicWidth(), this.getDrawable().getIntrinsicHeight()), new RectF(0.0F, 0.0F, this.getWidth(), this.getHeight()));
        }

        Matrix matrix = new Matrix();
        if (cropped) {
            matrix.postConcat(this.cropStatusMatrix);
        } else {
            matrix.postConcat(this.matrix);
        }

        matrix.mapRect(rectF, rectF);
        return rectF;
    }

    /**
     * Limits a pan so a page larger than the view never shows a gap at its edges, and centers a
     * smaller page on that axis. Example: view 1080 wide, page from -100 to 2900, dx 250 becomes
     * 100 so the left edge stops at 0. Above maxScale the deltas pass through unchanged.
     */
    private float[] clampTranslation(float dx, float dy) {
        RectF currentRect = this.getCurrentRect();
        if (this.scale <= this.maxScale) {
            if (currentRect.width() > (float) this.getWidth()) {
                dx = currentRect.left + dx > 0.0F ? -currentRect.left : dx;
                dx = currentRect.right + dx < (float) this.getWidth() ? (float) this.getWidth() - currentRect.right : dx;
            } else {
                // The page fits across, so any requested horizontal move is replaced by the shift
                // that centers it: center at 500 in a 1080 view gives 40.
                dx = (float) (this.getWidth() / 2) - currentRect.centerX();
            }

            if (currentRect.height() > (float) this.getHeight()) {
                dy = currentRect.top + dy > 0.0F ? -currentRect.top : dy;
                dy = currentRect.bottom + dy < (float) this.getHeight() ? (float) this.getHeight() - currentRect.bottom : dy;
            } else {
                dy = (float) (this.getHeight() / 2) - currentRect.centerY();
            }
        }

        return new float[]{dx, dy};
    }

    /**
     * One step of the return toward scale 1: scale moves 30 percent of the way to 1 around the tap
     * point, and the point moves 30 percent toward the view center. From 3.0 the steps run 2.4,
     * 1.98, 1.69 and so on until scale drops under 1.1, when resetScale ends the chain.
     */
    public final void zoomInAt(float positionX, float positionY) {
        synchronized (this.pendingRunnables) {
            float newTargetScale = approachScale(this.scale, 1.0F, 0.3F);
            float originX = approachPosition(positionX, (float) (this.getWidth() / 2), 0.3F);
            float originY = approachPosition(positionY, (float) (this.getHeight() / 2), 0.3F);
            // An origin at or beyond the view's right or bottom edge is moved to the center
            // instead.
            if ((double) ((float) this.getWidth() - originX) < 0.1D) {
                originX = (float) (this.getWidth() / 2);
            }

            if ((double) ((float) this.getHeight() - originY) < 0.1D) {
                originY = (float) (this.getHeight() / 2);
            }

            // Scales by the ratio of new to old scale around the current point, so scale and the
            // matrices stay in step.
            this.matrix.postScale(newTargetScale / this.scale, newTargetScale / this.scale, positionX, positionY);
            if (this.cropStatusMatrix != null) {
                this.cropStatusMatrix.postScale(newTargetScale / this.scale, newTargetScale / this.scale, positionX, positionY);
            }

            this.scale = newTargetScale;
            // The move from the current point to the next origin is clamped so the page edges stay
            // at the view sides.
            float[] deltas = this.clampTranslation(originX - positionX, originY - positionY);
            this.matrix.postTranslate(deltas[0], deltas[1]);
            if (this.cropStatusMatrix != null) {
                this.cropStatusMatrix.postTranslate(deltas[0], deltas[1]);
            }

            if (this.scale < 1.1F) {
                this.resetScale();
                this.invalidate();
            } else {
                this.invalidate();
                if (this.scale != 1.0F) {
                    final float nextX = originX;
                    final float nextY = originY;
                    // The next step is posted and remembered so onDoubleTap can remove it before
                    // starting another chain.
                    Runnable runnable = new Runnable() {
                        public final void run() {
                            PageImageView.this.zoomInAt(nextX, nextY);
                        }
                    };
                    this.pendingRunnables.add(runnable);
                    this.post(runnable);
                } else {
                    this.suppressRender = false;
                }
            }
        }
    }

    /**
     * One step toward maxScale, 30 percent of the remaining gap each time and snapped to maxScale
     * within 0.1: from 1.0 the steps run 1.6, 2.02, 2.31 and so on until 3.0.
     */
    public final void zoomOutAt(float positionX, float positionY) {
        synchronized (this.pendingRunnables) {
            float newTargetScale = approachScale(this.scale, this.maxScale, 0.3F);
            if (this.maxScale - newTargetScale < 0.1F) {
                newTargetScale = this.maxScale;
            }

            float originX = approachPosition(positionX, (float) (this.getWidth() / 2), 0.3F);
            float originY = approachPosition(positionY, (float) (this.getHeight() / 2), 0.3F);
            if ((double) ((float) this.getWidth() - originX) < 0.1D) {
                originX = (float) (this.getWidth() / 2);
            }

            if ((double) ((float) this.getHeight() - originY) < 0.1D) {
                originY = (float) (this.getHeight() / 2);
            }

            this.matrix.postScale(newTargetScale / this.scale, newTargetScale / this.scale, positionX, positionY);
            if (this.cropStatusMatrix != null) {
                this.cropStatusMatrix.postScale(newTargetScale / this.scale, newTargetScale / this.scale, positionX, positionY);
            }

            this.scale = newTargetScale;
            float[] deltas = this.clampTranslation(originX - positionX, originY - positionY);
            this.matrix.postTranslate(deltas[0], deltas[1]);
            if (this.cropStatusMatrix != null) {
                this.cropStatusMatrix.postTranslate(deltas[0], deltas[1]);
            }

            this.invalidate();
            // The chain stops only once maxScale is reached and no further move is needed; tiles
            // are then allowed again and, for fixed layout, one is rendered.
            if (this.scale == this.maxScale && deltas[0] == 0.0F && deltas[1] == 0.0F) {
                this.suppressRender = false;
                if (this.host.isFixedLayout()) {
                    this.startPartialRender();
                }
            } else {
                final float nextX = originX;
                final float nextY = originY;
                Runnable runnable = new Runnable() {
                    public final void run() {
                        PageImageView.this.zoomOutAt(nextX, nextY);
                    }
                };
                this.pendingRunnables.add(runnable);
                this.post(runnable);
            }
        }
    }

    /**
     * Moves start toward end by ratio of the gap, returning end when the step is under 0.0001 or
     * would overshoot, so repeated calls reach end exactly.
     */
    private static float approachScale(float start, float end, float ratio) {
        if (start == end) {
            return end;
        } else {
            float nextScale = (end - start) * ratio + start;
            if (Math.abs(nextScale - start) < 0.0001F) {
                return end;
            } else if (nextScale == start) {
                return end;
            } else {
                return start > end && nextScale < end ? end : (start < end && nextScale > end ? end : nextScale);
            }
        }
    }

    /**
     * Same as approachScale but snaps once the step is under 0.1 pixels: 900 toward 540 gives 792,
     * then 716.4, reaching 540 after a finite number of steps.
     */
    private static float approachPosition(float start, float end, float ratio) {
        if (start == end) {
            return end;
        } else {
            float nextScale = (end - start) * ratio + start;
            if (Math.abs(nextScale - start) < 0.1F) {
                return end;
            } else if (nextScale == start) {
                return end;
            } else {
                return start > end && nextScale < end ? end : (start < end && nextScale > end ? end : nextScale);
            }
        }
    }
}
