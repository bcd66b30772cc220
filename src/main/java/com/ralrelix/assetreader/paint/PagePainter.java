/*
 * Keeps the ink strokes of one page of an asset, turns touch events into strokes, and draws all
 * strokes onto a page view or a plain image view. Strokes come from SyncRecordDao or from the
 * caller. onTouch builds currentStroke point by point. On release it either adds the stroke
 * through a SingleAddCommand or, with autoSave on, applies toggle commands to the saved strokes it
 * intersects, inside a database transaction. Every such command goes on history for undo and redo.
 * Both draw methods append the in-progress stroke to the list for the pass and then remove it.
 */
package com.ralrelix.assetreader.paint;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralrelix.assetreader.paint.command.CommandHistory;
import com.ralrelix.assetreader.paint.command.PairToggleCommand;
import com.ralrelix.assetreader.paint.command.SingleAddCommand;
import com.ralrelix.assetreader.paint.command.SingleToggleCommand;
import com.ralrelix.assetreader.pageRender.PageImageView;
import com.ralrelix.assetreader.util.RectFitUtils;
import app.storage.DatabaseHelper;
import com.ralrelix.dao.RecordDao2;
import com.ralrelix.dao.sync.SyncRecordDao;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.EditRecord;
import com.ralrelix.domain.EditState;
import com.ralrelix.domain.ReadingDataType;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.drawing.CurveStroke;
import com.ralrelix.domain.phej.HyPointF;
import com.ralrelix.domain.drawing.LineStroke;
import com.ralrelix.domain.drawing.Stroke;
import annot.ink.PenStyle;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PagePainter implements PaintController {

    /**
     * 偏移量
     */
    private final int startOffset;
    private Asset asset;
    private String pageId;
    /**
     * Divisor when drawOnPage rescales a stroke's width for drawing.
     */
    private final int pageWidth;

    //模式
    private PenStyle strokeType;
    private int color;
    private int strokeWidth;
    /**
     * Copied into each new stroke when its first touch event arrives, like color and strokeWidth.
     */
    private float opacity = 1.0f;
    //当前线
    private Stroke currentStroke;

    /**
     * Set only by setViewSize. The values are compared only in drawOnPage's pre-N branch to pick
     * the x translation.
     */
    private int viewWidth, viewHeight;

    //线的集合
    private List<Stroke> strokes;

    private final PaintChangeListener listener;
    //命令集合
    private CommandHistory history;
    //是否取消当前绘画
    private boolean cancelled = false;
    /**
     * When false, onTouch returns at once, so no stroke is started or extended.
     */
    private boolean touchEnabled = true;

    /**
     * 是否自动保存
     */
    private boolean autoSave;

    /**
     * Loads the page's strokes, sorted, by the asset's serial id and page id. A null result
     * becomes an empty list, so the add, remove and draw paths never null-check it. The pen starts
     * as CURVE with empty history.
     */
    public PagePainter(Asset asset, String pageId, PaintChangeListener listener, int pageWidth, int startOffset) {
        this.strokes = new SyncRecordDao().findAllSorted(asset.getSerialId(), pageId);
        if (this.strokes == null) {
            this.strokes = new ArrayList<>();
        }

        this.pageId = pageId;
        this.asset = asset;
        this.pageWidth = pageWidth;
        this.startOffset = startOffset;
        this.listener = listener;
        this.history = new CommandHistory();
        this.strokeType = PenStyle.CURVE;
    }

    /**
     * This overload takes the strokes from the caller instead of loading them from the database.
     */
    public PagePainter(Asset asset, String pageId, PaintChangeListener listener, int pageWidth,int startOffset, List<Stroke> strokes) {
        // Keeps the caller's list reference as is, so strokes this painter adds or removes also
        // change that list.
        this.strokes = strokes;
        if (this.strokes == null) {
            this.strokes = new ArrayList<>();
        }
        this.pageId = pageId;
        this.asset = asset;
        this.pageWidth = pageWidth;
        this.startOffset = startOffset;
        this.listener = listener;
        this.history = new CommandHistory();
        this.strokeType = PenStyle.CURVE;
    }

    @Override
    public final void setStrokeType(PenStyle type) {
        strokeType = type;
    }

    @Override
    public final void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    @Override
    public final void addStroke(Stroke stroke, boolean ignored) {
        // Adds without notifying the listener, unlike addStrokeAndNotify.
        strokes.add(stroke);
    }

    @Override
    public final void addStrokeAndNotify(Stroke stroke, Stroke ignored) {
        strokes.add(stroke);
        listener.onStrokesChanged();
    }

    @Override
    public final void removeStroke(Stroke stroke, boolean ignored) {
        // List.remove matches by equals and drops only the first match.
        strokes.remove(stroke);
    }

    @Override
    public final void removeStrokeAndNotify(Stroke stroke, Stroke ignored) {
        strokes.remove(stroke);
        listener.onStrokesChanged();
    }

    @Override
    public final void onTouch(View v, MotionEvent event) {
        if (!touchEnabled) {
            return;
        }

        PageImageView imageView = (PageImageView) v;

        // Color, opacity and width are captured once, when the stroke starts, so setter calls
        // during a gesture change only the next stroke. The stroke is sized to the drawable's
        // intrinsic dimensions.
        if (currentStroke == null) {
            if (strokeType == PenStyle.CURVE) {
                currentStroke = new CurveStroke(imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight(), pageId, asset.getSerialId());
            } else {
                currentStroke = new LineStroke(imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight(), pageId, asset.getSerialId());
            }
            currentStroke.setColor(color);
            currentStroke.setOpacity(opacity);
            currentStroke.setWidth(strokeWidth);

            if (autoSave) {
                currentStroke.markAsEdited();
            }
        }

        //获取当前点

        Matrix baseImageInvertMatrix = new Matrix();
        // The crop matrix (if cropped) and then the status matrix are composed in the same order
        // drawOnPage applies them. Their inverse takes the touch back to the space before those
        // transforms. If the matrix cannot be inverted, invert leaves baseImageInvertMatrix as
        // identity.
        Matrix baseMatrix = new Matrix();
        if (imageView.cropped) {
            baseMatrix.set(imageView.getCropMatrix());
        }
        baseMatrix.postConcat(imageView.getStatusMatrixForAll());
        baseMatrix.invert(baseImageInvertMatrix);

        float[] points = new float[2];
        float[] src = new float[]{event.getX(), event.getY()};
        baseImageInvertMatrix.mapPoints(points, src);
        float canvasX = points[0];
        float canvasY = points[1];


        //获取当前点对应于图片上的点



        RectFitUtils rectFitUtils = new RectFitUtils();
        RectF imageDrawableRect = new RectF(0, 0, imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight());
        RectF imageDrawnRect = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());

        // The result of RectFitUtils.fitRect for the drawable's intrinsic size and the view size
        // is the rect the point is mapped against below.
        RectF realDrawnRect = rectFitUtils.fitRect(imageDrawableRect, imageDrawnRect);


        PointMapper mapper = new PointMapper();
        PointF source = new PointF(canvasX, canvasY);

        float sourceWidth = imageView.getDrawable().getIntrinsicWidth();
        float sourceHeight = imageView.getDrawable().getIntrinsicHeight();

        RectF sourceRect = new RectF(0.0f, 0.0f, sourceWidth, sourceHeight);
        PointF realPoint = mapper.mapPoint(source, sourceRect, realDrawnRect);


        // A point outside 0..intrinsic size on either axis is clamped to the edge and the event is
        // treated as a release. For example, x = -5 becomes 0 and ends the stroke there. Later
        // move events of the same gesture then start a new stroke, because currentStroke is null.
        int action = event.getAction();
        if (realPoint.x < 0) {
            realPoint.x = 0;
            action = MotionEvent.ACTION_UP;
        }
        if (realPoint.y < 0) {
            realPoint.y = 0;
            action = MotionEvent.ACTION_UP;
        }
        if (realPoint.x > imageView.getDrawable().getIntrinsicWidth()) {
            realPoint.x = imageView.getDrawable().getIntrinsicWidth();
            action = MotionEvent.ACTION_UP;
        }
        if (realPoint.y > imageView.getDrawable().getIntrinsicHeight()) {
            realPoint.y = imageView.getDrawable().getIntrinsicHeight();
            action = MotionEvent.ACTION_UP;
        }

        //添加点
        currentStroke.addPoint(realPoint.x, realPoint.y);

        //判断状态
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (autoSave) {
                    // A cancelled gesture yields null here, so no strokes are toggled, no
                    // transaction is opened and the page is not marked edited.
                    List<Stroke> nearStrokes = cancelled ? null : findStrokesNear(currentStroke);
                    if (nearStrokes != null) {
                        DatabaseHelper.getDatabase().beginTransaction();
                        for (Stroke stroke : nearStrokes) {
                            Stroke paired = null;
                            // A stroke with a syncId is looked up for a paired record. If one is
                            // found, both are toggled together by one PairToggleCommand. Otherwise
                            // the stroke is toggled alone.
                            if (stroke.syncId != null) {
                                paired = new SyncRecordDao().findOne(stroke.serialId, stroke.getPageId(), stroke.syncId);
                            }
                            if (paired != null) {
                                PairToggleCommand command = new PairToggleCommand(this, stroke, paired);
                                command.apply();
                                history.push(command);
                            } else {
                                SingleToggleCommand command = new SingleToggleCommand(this, stroke, false);
                                command.apply();
                                history.push(command);
                            }

                        }
                        DatabaseHelper.getDatabase().setTransactionSuccessful();
                        DatabaseHelper.getDatabase().endTransaction();
                        // Runs whenever the search ran, even if it found no intersecting strokes.
                        // In this branch the drawn stroke itself is never added to strokes.
                        markAsEdited();
                    }
                    v.invalidate();
                    cancelled = false;
                } else {
                    if (!cancelled) {
                        // Adding through a command pushed on history is what lets undo take the
                        // stroke back out.
                        SingleAddCommand command = new SingleAddCommand(this, currentStroke, false);
                        command.apply();
                        history.push(command);
                        markAsEdited();
                    }
                    // The cancelled flag lasts only until the next release, which consumes it
                    // here.
                    if (cancelled) {
                        cancelled = false;
                    }
                }

                // Cleared so the next touch event starts a new stroke.
                currentStroke = null;
                break;

            // Down and move events only add a point, which was done above.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        v.invalidate();
    }

    @Override
    public final void setAutoSave(boolean autoSave) {
        this.autoSave = autoSave;
    }

    /**
     * Returns every stored stroke whose points, rescaled to the given stroke's base width,
     * GeometryUtil reports as intersecting it. Returns null only when the list is null. Example:
     * base widths 1000 and 500 give scale 2, so a stored point (10, 20) is tested as (20, 40).
     */
    private List<Stroke> findStrokesNear(Stroke stroke) {
        if (strokes == null) {
            return null;
        }

        List<Stroke> elements = new ArrayList<>();

        GeometryUtil util = new GeometryUtil();

        // Locks on the list object itself. Only this method takes that lock here.
        synchronized (strokes) {
            for (final Stroke other : strokes) {
                float baseWidthA = stroke.getBaseWidth();
                float baseWidthB = other.getBaseWidth();
                float scale = baseWidthA / baseWidthB;

                List<HyPointF> otherPoints = new ArrayList<>();
                // With equal base widths, the stored stroke's own point list is used without
                // copying.
                if (baseWidthA == baseWidthB) {
                    otherPoints = other.getPoints();
                } else {
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    for (int i = 0; i < other.getPoints().size(); i++) {
                        PointF point = other.getPoints().get(i);
                        float[] dst = new float[2];
                        float[] src = new float[]{point.x, point.y};
                        matrix.mapPoints(dst, src);
                        otherPoints.add(new HyPointF(dst[0], dst[1]));
                    }

                }

                if (util.intersects(stroke.getPoints(), otherPoints)) {
                    elements.add(other);
                }
            }
        }
        return elements;
    }

    /**
     * Each stroke is scaled by fitted width over its base width, for example 800 / 1000 = 0.8,
     * then moved to the fitted rect's origin. Below Android N the scroll offset, and startOffset
     * for tall views, also go into the translation. The crop matrix, the status matrix and the
     * canvas's current matrix follow, since setMatrix replaces rather than combines.
     */
    @Override
    public final void drawOnPage(Canvas canvas, PageImageView pageImage, int pageScrollOffsetX) {
        RectFitUtils rectFitUtils = new RectFitUtils();

        RectF imageDrawableRect = new RectF(0, 0, pageImage.getDrawable().getIntrinsicWidth(), pageImage.getDrawable().getIntrinsicHeight());
        RectF imageDrawnRect = new RectF(0, 0, pageImage.getWidth(), pageImage.getHeight());
        RectF rect = rectFitUtils.fitRect(imageDrawableRect, imageDrawnRect);

        if ((strokes != null && !strokes.isEmpty()) || currentStroke != null) {

            if (currentStroke != null) {
                // Appended only for this pass and removed after the loop, so the in-progress
                // stroke is drawn without being stored.
                strokes.add(currentStroke);
            }

            for (Stroke stroke : strokes) {
                canvas.save();
                float scale = rect.width() / stroke.getBaseWidth();
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    matrix.postTranslate(rect.left, rect.top);
                } else {
                    if (viewHeight > viewWidth) {
                        matrix.postTranslate(rect.left + startOffset - pageScrollOffsetX, rect.top);
                    } else {
                        matrix.postTranslate(rect.left - pageScrollOffsetX, rect.top);
                    }
                }
                if (pageImage.cropped) {
                    matrix.postConcat(pageImage.getCropMatrix());
                }
                matrix.postConcat(pageImage.getStatusMatrixForAll());
                matrix.postConcat(canvas.getMatrix());
                canvas.setMatrix(matrix);


                // The width is scaled for drawing and then restored, so the stored width never
                // changes. Example: base width 1000, pageWidth 500 and width 4 draw at 8.
                float originalStrokeWidth = stroke.getWidth();
                stroke.setWidth(stroke.getBaseWidth() / pageWidth * originalStrokeWidth);

                stroke.drawOn(canvas);

                canvas.restore();

                stroke.setWidth(originalStrokeWidth);

            }

            if (currentStroke != null) {
                strokes.remove(currentStroke);
            }
        }
    }

    /**
     * Each stroke and its sync pair, if any, is marked DELETED and written with update rather than
     * removed. The list is then emptied, the listener notified and the page's edit record deleted.
     * Undo history is left as is.
     */
    @Override
    public final void clearAll() {
        for (Stroke stroke : strokes) {
            deleteStroke(stroke);
            if (stroke.syncId != null) {
                Stroke paired = new SyncRecordDao().findOne(stroke.serialId, stroke.getPageId(), stroke.syncId);
                if (paired != null) {
                    deleteStroke(paired);
                }
            }
        }
        strokes.clear();
        listener.onStrokesChanged();
        RecordDao2 recordDao = new RecordDao2();
        recordDao.delete(asset.getVendor(), asset.getUserId(), asset.getId(), pageId);
    }

    /**
     * Sets DELETED status and a fresh update time, then persists the stroke with
     * SyncRecordDao.update.
     */
    private static void deleteStroke(Stroke stroke) {
        SyncRecordDao dao = new SyncRecordDao();
        stroke.setSyncStatus(SyncStatus.DELETED);
        stroke.refreshUpdateTime();
        dao.update(stroke);
    }


    @Override
    public final void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    @Override
    public final void cancelCurrentStroke() {
        // Drops the points gathered so far. Events later in the same gesture build a new stroke,
        // which the flag then keeps from being added or used for toggling on release.
        cancelled = true;
        currentStroke = null;
    }

    @Override
    public final boolean canUndo() {
        return history.canUndo();
    }

    @Override
    public final boolean canRedo() {
        return history.canRedo();
    }

    @Override
    public final void undo() {
        history.undo();
    }

    @Override
    public final void redo() {
        history.redo();
    }

    @Override
    public final void clearHistory() {
        history.clear();
    }

    @Override
    public final void setColor(int color) {
        this.color = color;
    }

    @Override
    public final void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    @Override
    public final void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final void loadStrokes() {
        // Same as reloadStrokesAndNotify but without the callback. It replaces the list reference,
        // while any in-progress stroke is kept.
        this.strokes = new SyncRecordDao().findAllSorted(asset.getSerialId(), pageId);
        if (this.strokes == null) {
            this.strokes = new ArrayList<>();
        }
    }

    @Override
    public final void reloadStrokesAndNotify() {
        this.strokes = new SyncRecordDao().findAllSorted(asset.getSerialId(), pageId);
        if (this.strokes == null) {
            this.strokes = new ArrayList<>();
        }
        listener.onStrokesChanged();
    }

    /**
     * Inserts or updates the page's EditRecord so its content is EDIT. An existing record is
     * written only when its content differs. A new one gets the freehand type and an update time
     * in Unix seconds (milliseconds / 1000).
     */
    private void markAsEdited() {
        RecordDao2 recordDao = new RecordDao2();
        EditRecord record = recordDao.query(asset.getVendor(), asset.getUserId(), asset.getId(), pageId);
        if (record != null) {
            if (!EditState.EDIT.value.equals(record.content)) {
                record.content = EditState.EDIT.value;
                recordDao.update(record);
            }
        } else {
            record = new EditRecord();
            record.userId = asset.getUserId();
            record.section = asset.getVendor();
            record.bookId = asset.getId();
            record.page = pageId;
            record.type = ReadingDataType.HEJFREEHAND.value;
            record.content = EditState.EDIT.value;
            record.updateTime = new Date().getTime() / 1000;
            recordDao.insert(record);
        }
    }

    /**
     * Unlike drawOnPage, this concatenates onto the canvas's matrix and applies no crop, status or
     * scroll transforms. The translation uses the absolute values of the fitted rect's left and
     * top, and stroke width is drawn unscaled.
     */
    @Override
    public final void drawOnImage(Canvas canvas, ImageView imageView) {
        RectFitUtils rectFitUtils = new RectFitUtils();

        RectF imageDrawableRect = new RectF(0, 0, imageView.getDrawable().getIntrinsicWidth(), imageView.getDrawable().getIntrinsicHeight());
        RectF imageDrawnRect = new RectF(0, 0, imageView.getWidth(), imageView.getHeight());
        RectF rect = rectFitUtils.fitRect(imageDrawableRect, imageDrawnRect);
        if ((strokes != null && !strokes.isEmpty()) || currentStroke != null) {

            if (currentStroke != null) {
                strokes.add(currentStroke);
            }
            for (Stroke stroke : strokes) {
                canvas.save();
                float scale = rect.width() / stroke.getBaseWidth();
                Matrix matrix = new Matrix();
                matrix.preScale(scale, scale);
                matrix.postTranslate(Math.abs(rect.left), Math.abs(rect.top));
                canvas.concat(matrix);

                float originalWidth = stroke.getWidth();
                stroke.setWidth(originalWidth);
                stroke.drawOn(canvas);
                canvas.restore();
            }

            if (currentStroke != null) {
                strokes.remove(currentStroke);
            }
        }
    }
}
