/*
 * Turns touches on a two-page spread image into freehand strokes for a left and a right page,
 * draws stored strokes onto each half, and keeps changes as command objects in an undo history.
 * Every touch event is mapped back into drawable pixels and added to both a left and a right
 * working stroke. On release, the starting half and whether the gesture crossed the centre decide
 * whether one page or both get the stroke, or, in erase mode, which stored strokes are toggled.
 * leftStrokes and rightStrokes are shared by onTouch, drawOnPage, clearAll and the add and remove
 * methods.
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
import com.ralrelix.assetreader.paint.command.PairAddCommand;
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

public final class FreehandAnnotator implements PaintController {

    private int penColor;
    private int penWidth;
    /**
     * Opacity set by setOpacity and copied onto each new working stroke; starts at 1.
     */
    private float scale = 1;
    /**
     * Set by setAutoSave; when true, a release erases overlapping strokes instead of adding one.
     */
    private boolean eraseMode;
    private PenStyle strokeType;

    /**
     * Working strokes for the current gesture; created lazily on the first event after a reset and
     * set back to null on release or cancel.
     */
    private Stroke currentLeftStroke;
    private Stroke currentRightStroke;
    /**
     * Loaded strokes of each page, never null after the constructor; drawOnPage briefly appends
     * the current left stroke to leftStrokes while it draws.
     */
    private List<Stroke> leftStrokes;
    private List<Stroke> rightStrokes;
    /**
     * Used as the divisor when drawOnPage scales stroke widths, so it must be nonzero; a zero
     * gives an infinite or NaN width.
     */
    private final int pageIndex;
    /**
     * Added to the x translation in drawOnPage only below Android 7.0, and only when viewWidth
     * exceeds viewOffset.
     */
    private final int pageOffset;

    private final CommandHistory undoManager;
    /**
     * Scratch list rebuilt on each drawOnPage with the pageId of every right stroke, used to skip
     * left strokes that share one.
     */
    private List<String> erasedIds;
    private String leftPageId;
    private String rightPageId;
    private Asset asset;
    private int viewOffset, viewWidth;
    /**
     * moved becomes true once an ACTION_MOVE lands on the half opposite the one the gesture went
     * down on; onLeftSide records that starting half.
     */
    private boolean moved = false;
    private boolean onLeftSide = false;
    /**
     * Set by cancelCurrentStroke so that the next release commits nothing; that release then
     * clears it.
     */
    private boolean cancelled = false;
    /**
     * When false, onTouch ignores every event.
     */
    private boolean enabled = true;

    /**
     * Null results from the DAO become empty lists, so the rest of the class adds to and iterates
     * both lists without null checks.
     */
    public FreehandAnnotator(Asset asset, String leftPageId, String rightPageId, int pageIndex, int pageOffset) {
        this.leftStrokes = new SyncRecordDao().findAllSorted(asset.getSerialId(), leftPageId);
        if (this.leftStrokes == null)
            this.leftStrokes = new ArrayList<>();
        this.rightStrokes = new SyncRecordDao().findAllSorted(asset.getSerialId(), rightPageId);
        if (this.rightStrokes == null)
            this.rightStrokes = new ArrayList<>();
        this.strokeType = PenStyle.CURVE;
        this.leftPageId = leftPageId;
        this.rightPageId = rightPageId;
        this.pageIndex = pageIndex;
        this.pageOffset = pageOffset;
        this.asset = asset;
        this.undoManager = new CommandHistory();
        this.erasedIds = new ArrayList<>();
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        if (!this.enabled)
            return;
        // The view must be a PageImageView; any other view type throws ClassCastException here.
        PageImageView pageView = (PageImageView) view;
        // 第一步: 映射原始点位置
        float x;
        float y;

        // Builds the view's full display transform, crop first when the page is cropped and then
        // the status matrix, and inverts it to take the touch point from screen space back to
        // untransformed view space.
        Matrix fromTransform = new Matrix();
        Matrix toTransform = new Matrix();

        if (pageView.cropped) {
            fromTransform.set(pageView.getCropMatrix());
        }
        fromTransform.postConcat(pageView.getStatusMatrixForAll());
        fromTransform.invert(toTransform);

        float[] in = new float[2];
        float[] out = new float[2];
        in[0] = event.getX();
        in[1] = event.getY();
        toTransform.mapPoints(out, in);

        x = out[0];
        y = out[1];

        RectFitUtils rectFitUtils = new RectFitUtils();
        // displayRect is the drawable fitted into the view bounds; its centre x splits the spread
        // into the left and right page.
        RectF displayRect = rectFitUtils.fitRect(new RectF(0, 0, pageView.getDrawable().getIntrinsicWidth(), pageView.getDrawable().getIntrinsicHeight()), new RectF(0, 0, pageView.getWidth(), pageView.getHeight()));

        // 左侧
        if (x < displayRect.centerX()) {
            // A touch on a half whose page id is null is dropped before any point is added, so no
            // point is recorded for a missing page.
            if (leftPageId == null)
                return;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onLeftSide = true;
                moved = false;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE && !onLeftSide)
                moved = true;
        } else {
            if (rightPageId == null)
                return;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                onLeftSide = false;
                moved = false;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE && onLeftSide)
                moved = true;
        }
        int action = event.getAction();
        // ===========================================================================================
        // 添加左侧stroke
        if (this.currentLeftStroke == null) {
            // Each page is half the drawable's width in integer division, so a spread 1601 pixels
            // wide gives pages 800 wide; stroke type and pen settings are fixed when the stroke is
            // created.
            if (strokeType == PenStyle.CURVE) {
                this.currentLeftStroke = new CurveStroke(pageView.getDrawable().getIntrinsicWidth() / 2, pageView.getDrawable().getIntrinsicHeight(), leftPageId, asset.getSerialId());
            } else {
                this.currentLeftStroke = new LineStroke(pageView.getDrawable().getIntrinsicWidth() / 2, pageView.getDrawable().getIntrinsicHeight(), leftPageId, asset.getSerialId());
            }
            this.currentLeftStroke.setColor(penColor);
            this.currentLeftStroke.setOpacity(scale);
            this.currentLeftStroke.setWidth((float) penWidth);
            // Only the left working stroke is flagged as an eraser; in erase mode the right one
            // serves only as the overlap search path.
            if (eraseMode)
                this.currentLeftStroke.setEraser();
        }

        // 映射原始点到pageImageView视口
        PointMapper mapper = new PointMapper();
        PointF leftPageViewOffset = new PointF(x, y);
        RectF leftPageViewRect = new RectF(0, 0, pageView.getDrawable().getIntrinsicWidth(), pageView.getDrawable().getIntrinsicHeight());
        // The mapped point is clamped to the drawable bounds, and leaving the page on any side
        // turns this event into a release: a mapped x of -3 is stored as 0 and commits the stroke,
        // and the next event starts a new one.
        PointF mappedLeftPageViewOffset = mapper.mapPoint(leftPageViewOffset, leftPageViewRect, displayRect);

        if (mappedLeftPageViewOffset.x < 0) {
            mappedLeftPageViewOffset.x = 0;
            action = MotionEvent.ACTION_UP;
        }
        if (mappedLeftPageViewOffset.y < 0) {
            mappedLeftPageViewOffset.y = 0;
            action = MotionEvent.ACTION_UP;
        }
        if (mappedLeftPageViewOffset.x > pageView.getDrawable().getIntrinsicWidth()) {
            mappedLeftPageViewOffset.x = pageView.getDrawable().getIntrinsicWidth();
            action = MotionEvent.ACTION_UP;
        }
        if (mappedLeftPageViewOffset.y > pageView.getDrawable().getIntrinsicHeight()) {
            mappedLeftPageViewOffset.y = pageView.getDrawable().getIntrinsicHeight();
            action = MotionEvent.ACTION_UP;
        }
        this.currentLeftStroke.addPoint(mappedLeftPageViewOffset.x, mappedLeftPageViewOffset.y);


        // ===========================================================================================
        // 添加右侧stroke
        float offset = x - displayRect.centerX() + displayRect.left;
        if (this.currentRightStroke == null) {
            if (strokeType == PenStyle.CURVE) {
                this.currentRightStroke = new CurveStroke(pageView.getDrawable().getIntrinsicWidth() / 2, pageView.getDrawable().getIntrinsicHeight(), rightPageId, asset.getSerialId());
            } else {
                this.currentRightStroke = new LineStroke(pageView.getDrawable().getIntrinsicWidth() / 2, pageView.getDrawable().getIntrinsicHeight(), rightPageId, asset.getSerialId());
            }
            this.currentRightStroke.setColor(penColor);
            this.currentRightStroke.setOpacity(scale);
            this.currentRightStroke.setWidth((float) penWidth);
        }
        // offset shifts x left by the distance from the display's left edge to its centre, so the
        // right half lines up with the left: with displayRect from 100 to 900, x = 600 becomes
        // 200. Unlike the left point, this one is not clamped.
        PointF rightPageViewOffset = new PointF(offset, y);
        RectF rightPageViewRect = new RectF(0, 0, pageView.getDrawable().getIntrinsicWidth(), pageView.getDrawable().getIntrinsicHeight());
        PointF rightPageRectOffset = mapper.mapPoint(rightPageViewOffset, rightPageViewRect, displayRect);
        this.currentRightStroke.addPoint(rightPageRectOffset.x, rightPageRectOffset.y);

        // =========================================================================================
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (eraseMode) {
                    // 如果左侧为橡皮的擦除模式
                    List<Stroke> overlappedStrokes = cancelled ? null : findOverlappingStrokes(leftStrokes, this.currentLeftStroke);
                    // Cancellation skips the search; otherwise even an empty result opens and
                    // commits a transaction and records an edit for the page.
                    if (overlappedStrokes != null) {
                        // All toggles for one side share a single database transaction.
                        DatabaseHelper.getDatabase().beginTransaction();
                        for (Stroke overLappedStroke : overlappedStrokes) {
                            if (overLappedStroke.pageId == null)
                                continue;
                            // 获取拍档
                            Stroke rightStroke = null;
                            // A right stroke with the same pageId is taken as the partner, the
                            // first match winning, and is toggled together with the left one in a
                            // single command.
                            for (Stroke rStroke : rightStrokes) {
                                if (overLappedStroke.pageId.equals(rStroke.pageId)) {
                                    rightStroke = rStroke;
                                    break;
                                }
                            }
                            // 两侧同时删除
                            if (rightStroke != null) {
                                PairToggleCommand cmd = new PairToggleCommand(this, overLappedStroke, rightStroke);
                                cmd.apply();
                                undoManager.push(cmd);
                            }
                            // 单独删除
                            else {
                                SingleToggleCommand cmd = new SingleToggleCommand(this, overLappedStroke, true);
                                cmd.apply();
                                undoManager.push(cmd);
                            }
                        }
                        DatabaseHelper.getDatabase().setTransactionSuccessful();
                        DatabaseHelper.getDatabase().endTransaction();
                        recordEdit(leftPageId);
                    }
                    // 如果右侧橡皮的擦除模式
                    overlappedStrokes = cancelled ? null : findOverlappingStrokes(rightStrokes, this.currentRightStroke);
                    // Right-side overlaps are toggled one by one, with no partner lookup.
                    if (overlappedStrokes != null) {
                        DatabaseHelper.getDatabase().beginTransaction();
                        for (Stroke overLappedStroke : overlappedStrokes) {
                            SingleToggleCommand cmd = new SingleToggleCommand(this, overLappedStroke, false);
                            cmd.apply();
                            undoManager.push(cmd);
                        }
                        DatabaseHelper.getDatabase().setTransactionSuccessful();
                        DatabaseHelper.getDatabase().endTransaction();
                        recordEdit(rightPageId);
                    }
                    view.invalidate();
                    cancelled = false;
                } else {
                    // Without a crossing, only the page the gesture started on gets its stroke;
                    // once the gesture crosses the centre, both working strokes are committed as a
                    // pair and both pages are marked edited.
                    if (!cancelled)
                        if (onLeftSide && !moved) {
                            SingleAddCommand cmd = new SingleAddCommand(this, currentLeftStroke, true);
                            cmd.apply();
                            undoManager.push(cmd);
                            recordEdit(leftPageId);
                        } else if (!onLeftSide && !moved) {
                            SingleAddCommand cmd = new SingleAddCommand(this, currentRightStroke, false);
                            cmd.apply();
                            undoManager.push(cmd);
                            recordEdit(rightPageId);
                        } else {
                            PairAddCommand cmd = new PairAddCommand(this,
                                currentLeftStroke, currentRightStroke);
                            cmd.apply();
                            undoManager.push(cmd);
                            recordEdit(leftPageId);
                            recordEdit(rightPageId);
                        }
                    if (cancelled)
                        cancelled = false;
                }
                // Dropping both working strokes makes the next event start new ones.
                currentRightStroke = null;
                currentLeftStroke = null;
                break;
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            default:
                break;
        }
        view.invalidate();
    }

    @Override
    public void setAutoSave(boolean autoSave) {
        this.eraseMode = autoSave;
    }


    /**
     * 在分割成左右两页的视图上绘制笔迹
     */
    @Override
    public void drawOnPage(Canvas canvas, PageImageView view, int scrollX) {
        RectFitUtils fitUtils = new RectFitUtils();
        RectF displayRect = fitUtils.fitRect(new RectF(0, 0, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight()), new RectF(0, 0, view.getWidth(), view.getHeight()));
        // Rebuilt on every draw, so it holds only the pageIds of the right strokes present now.
        this.erasedIds.clear();
        // 先画右侧
        if (this.rightStrokes != null && !this.rightStrokes.isEmpty()) {
            for (Stroke stroke : this.rightStrokes) {
                this.erasedIds.add(stroke.pageId);
                canvas.save();

                // 计算 stroke 的显示在右侧的实际位置
                float strokePageWidth = stroke.getPageWidth();
                float strokePageHeight = stroke.getPageHeight();
                RectFitUtils fitUtils1 = new RectFitUtils();
                // Each stroke's page is fitted into half the view, its width halved in integer
                // division, and placed flush with the right edge of displayRect.
                RectF strokeViewRect = fitUtils1.fitRect(new RectF(0, 0, strokePageWidth, strokePageHeight), new RectF(0, 0, view.getWidth() / 2, view.getHeight()));
                strokeViewRect.offsetTo(displayRect.right - strokeViewRect.width(), displayRect.top);

                // 局部 stroke
                Matrix strokeMatrix = new Matrix();
                // Uniform scale from the stroke's page width to its on-screen width: 800 page
                // pixels in a rect 400 wide gives 0.5 on both axes.
                strokeMatrix.postScale(strokeViewRect.width() / strokePageWidth, strokeViewRect.width() / strokePageWidth);
                // From Android 7.0 the translation is the page position alone; older versions also
                // subtract scrollX and, when viewWidth exceeds viewOffset, add pageOffset.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 7.0
                    strokeMatrix.postTranslate(strokeViewRect.left, displayRect.top);
                } else {
                    if (this.viewWidth > this.viewOffset) {
                        strokeMatrix.postTranslate(strokeViewRect.left + pageOffset - scrollX, displayRect.top);
                    } else {
                        strokeMatrix.postTranslate(strokeViewRect.left - scrollX, displayRect.top);
                    }
                }
                // The view's status matrix and the canvas's existing matrix are applied after the
                // local transform, and the result replaces the canvas matrix until restore.
                strokeMatrix.postConcat(view.getStatusMatrixForAll());
                strokeMatrix.postConcat(canvas.getMatrix());

                canvas.setMatrix(strokeMatrix);

                // 画笔宽度
                float originWidth = stroke.getWidth();
                // Width is scaled by page width over pageIndex only for this draw and restored
                // afterwards: page width 800, pageIndex 400 and width 3 draw at 6, while the
                // stored width stays 3.
                stroke.setWidth((strokePageWidth / pageIndex) * originWidth);
                stroke.drawOn(canvas);

                canvas.restore();
                // 恢复正确的笔宽
                stroke.setWidth(originWidth);
            }
        }
        // 画左侧
        if (this.leftStrokes != null &&
                (!this.leftStrokes.isEmpty() || this.currentLeftStroke != null)) {
            // Appended only for this draw so the stroke in progress shows live, and removed again
            // after the loop.
            if (this.currentLeftStroke != null) {
                // 这里添加操作是为方便实时显示
                this.leftStrokes.add(this.currentLeftStroke);
            }

            for (Stroke stroke : this.leftStrokes) {
                // Left strokes sharing a pageId with any right stroke are skipped, so such a
                // stroke is drawn once, from the right list.
                if (!erasedIds.contains(stroke.pageId)) {
                    canvas.save();

                    float strokePageWidth = stroke.getPageWidth();
                    float strokePageHeight = stroke.getPageHeight();
                    RectFitUtils fitUtils1 = new RectFitUtils();
                    RectF strokeViewRect = fitUtils1.fitRect(new RectF(0, 0, strokePageWidth, strokePageHeight), new RectF(0, 0, view.getWidth() / 2, view.getHeight()));
                    strokeViewRect.offsetTo(displayRect.left, displayRect.top);

                    // 局部 stroke
                    Matrix strokeMatrix = new Matrix();
                    strokeMatrix.postScale(strokeViewRect.width() / strokePageWidth, strokeViewRect.width() / strokePageWidth);
                    // The 7.0+ translation here uses displayRect.left, which equals
                    // strokeViewRect.left after the offsetTo above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 7.0
                        strokeMatrix.postTranslate(displayRect.left, displayRect.top);
                    } else {
                        if (this.viewWidth > this.viewOffset) {
                            strokeMatrix.postTranslate(strokeViewRect.left + pageOffset - scrollX, displayRect.top);
                        } else {
                            strokeMatrix.postTranslate(strokeViewRect.left - scrollX, displayRect.top);
                        }
                    }
                    strokeMatrix.postConcat(view.getStatusMatrixForAll());
                    strokeMatrix.postConcat(canvas.getMatrix());

                    canvas.setMatrix(strokeMatrix);

                    float originWidth = stroke.getWidth();
                    stroke.setWidth((strokePageWidth / pageIndex) * originWidth);
                    stroke.drawOn(canvas);

                    canvas.restore();

                    stroke.setWidth(originWidth);
                }
            }

            if (this.currentLeftStroke != null)
                this.leftStrokes.remove(this.currentLeftStroke);
        }
    }

    @Override
    public void drawOnImage(Canvas canvas, ImageView view) {

    }

    @Override
    public void loadStrokes() {

    }


    /**
     * 寻找是否存在重叠的笔迹路线
     */
    private static List<Stroke> findOverlappingStrokes(List<Stroke> strokes, Stroke current) {
        // A null list gives null, which onTouch treats as nothing to erase; otherwise the result
        // may be empty.
        if (strokes == null)
            return null;
        List<Stroke> overlapped = new ArrayList<>();

        GeometryUtil util = new GeometryUtil();
        // Holds the list's monitor while iterating, so code locking on the same list cannot change
        // it mid-search.
        synchronized (strokes) {
            for (Stroke stroke : strokes) {
                List<HyPointF> otherPoints = null;

                float w = current.getPageWidth(); //获取当前笔迹的原始宽度
                float ow = stroke.getPageWidth();
                // Stored points are scaled by the ratio of page widths to match the current
                // stroke: current width 800 over stored 400 gives 2, and (10, 20) becomes (20,
                // 40); equal widths use the points as they are.
                float scale = w / ow;

                if (w == ow) {
                    otherPoints = stroke.getPoints();
                } else {
                    Matrix scaleMatrix = new Matrix();
                    scaleMatrix.postScale(scale, scale);

                    otherPoints = new ArrayList<>();
                    for (int i=0; i<stroke.getPoints().size(); i++) {
                        PointF oPoint = stroke.getPoints().get(i);
                        float[] srcPoints = new float[2];
                        float[] dstPoints = new float[2];
                        srcPoints[0] = oPoint.x;
                        srcPoints[1] = oPoint.y;
                        scaleMatrix.mapPoints(dstPoints, srcPoints);

                        otherPoints.add(new HyPointF(dstPoints[0], dstPoints[1]));
                    }
                }

                // A stroke is collected when GeometryUtil.intersects returns true for the current
                // stroke's points and its own scaled points.
                if (GeometryUtil.intersects(current.getPoints(), otherPoints)) {
                    overlapped.add(stroke);
                }
            }
        }
        return overlapped;
    }

    @Override
    public void clearAll() {
        SyncRecordDao SyncRecordDao = new SyncRecordDao();
        // Each stroke is marked deleted in the database rather than removed; when the stroke has a
        // pageId, a second record found by serialId, key and pageId is marked as well.
        for (Stroke stroke : this.leftStrokes) {
            markDeleted(stroke);
            if (stroke.pageId != null) {
                Stroke anotherStroke = new SyncRecordDao().findOne(stroke.serialId, stroke.getKey(), stroke.pageId);
                if (anotherStroke != null)
                    markDeleted(anotherStroke);
            }
        }
        // The lists are cleared only after every stroke has been marked, and nothing is pushed to
        // the undo history.
        this.leftStrokes.clear();
        for (Stroke stroke : this.rightStrokes) {
            markDeleted(stroke);
            if (stroke.pageId != null) {
                Stroke anotherStroke = new SyncRecordDao().findOne(stroke.serialId, stroke.getKey(), stroke.pageId);
                if (anotherStroke != null)
                    markDeleted(anotherStroke);
            }
        }
        this.rightStrokes.clear();
        RecordDao2 RecordDao2 = new RecordDao2();
        // The edit records of both pages are deleted as well.
        RecordDao2.delete(asset.getVendor(), asset.getUserId(), asset.getId(), leftPageId);
        RecordDao2.delete(asset.getVendor(), asset.getUserId(), asset.getId(), rightPageId);
    }

    /**
     * Marks a stroke DELETED, refreshes its update time and writes it through a new SyncRecordDao.
     */
    private static void markDeleted(Stroke stroke) {
        SyncRecordDao SyncRecordDao = new SyncRecordDao();
        stroke.setSyncStatus(SyncStatus.DELETED);
        stroke.refreshUpdateTime();
        SyncRecordDao.update(stroke);
    }

    @Override
    public void setViewSize(int viewOffset, int viewWidth) {
        // Read only by the pre-7.0 drawing path, to choose whether pageOffset is added.
        this.viewOffset = viewOffset;
        this.viewWidth = viewWidth;
    }

    @Override
    public void cancelCurrentStroke() {
        // Later events rebuild the working strokes, but because of this flag the release that ends
        // the gesture discards them.
        this.cancelled = true;
        this.currentLeftStroke = null;
        this.currentRightStroke = null;
    }

    @Override
    public boolean canUndo() {
        // Undo state lives entirely in the CommandHistory; clearHistory empties it without
        // touching stored strokes.
        return this.undoManager.canUndo();
    }

    @Override
    public boolean canRedo() {
        return this.undoManager.canRedo();
    }

    @Override
    public void undo() {
        this.undoManager.undo();
    }

    @Override
    public void redo() {
        this.undoManager.redo();
    }

    @Override
    public void clearHistory() {
        this.undoManager.clear();
    }

    @Override
    public void addStroke(Stroke stroke, boolean left) {
        // These methods change only the in-memory lists that drawOnPage reads; no database write
        // happens here.
        if (left)
            this.leftStrokes.add(stroke);
        else
            this.rightStrokes.add(stroke);
    }

    @Override
    public void addStrokeAndNotify(Stroke leftStroke, Stroke rightStroke) {
        this.leftStrokes.add(leftStroke);
        this.rightStrokes.add(rightStroke);
    }

    @Override
    public void removeStroke(Stroke stroke, boolean left) {
        if (left)
            this.leftStrokes.remove(stroke);
        else
            this.rightStrokes.remove(stroke);
    }

    @Override
    public void removeStrokeAndNotify(Stroke lStroke, Stroke rStroke) {
        // List.remove matches by equals and drops only the first match in each list.
        this.leftStrokes.remove(lStroke);
        this.rightStrokes.remove(rStroke);
    }

    @Override
    public void reloadStrokesAndNotify() {

    }

    @Override
    public void setStrokeType(PenStyle type) {
        // Takes effect from the next working stroke; one already in progress keeps its type.
        this.strokeType = type;
    }

    @Override
    public void setTouchEnabled(boolean b) {
        this.enabled = b;
    }

    @Override
    public void setColor(int color) {
        // Colour, opacity and width are copied onto working strokes when they are created, so
        // changes apply from the next stroke.
        this.penColor = color;
    }

    @Override
    public void setOpacity(float scale) {
        this.scale = scale;
    }

    @Override
    public void setStrokeWidth(int width) {
        this.penWidth = width;
    }


    /**
     * Looks up the page's edit record by vendor, user, asset id and page id; a missing record is
     * inserted with type HEJFREEHAND, state EDIT and the current time in seconds.
     */
    private void recordEdit(String pageId) {
        RecordDao2 db = new RecordDao2();
        EditRecord record = db.query(asset.getVendor(), asset.getUserId(), asset.getId(), pageId);
        if (record == null) {
            record = new EditRecord();
            record.userId = asset.getUserId();
            record.section = asset.getVendor();
            record.bookId = asset.getId();
            record.page = pageId;
            record.type = ReadingDataType.HEJFREEHAND.value;
            record.content = EditState.EDIT.value;
            record.updateTime = new Date().getTime() / 1000;
            db.insert(record);
        } else {
            // An existing record is written only when its content is not already EDIT, and its
            // updateTime is left unchanged.
            if (!EditState.EDIT.value.equals(record.content)) {
                record.content = EditState.EDIT.value;
                db.update(record);
            }
        }
    }
}
