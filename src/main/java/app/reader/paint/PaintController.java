/*
 * Manages freehand ink on one page of an asset. Touch samples are collected into an InkStroke,
 * finished strokes are kept in a shared list, and both are drawn onto the page view. Each finished
 * stroke or erase becomes an undoable task in a HistoryStack. Touches take effect only after
 * beginStroke arms the controller, and only while it is enabled and ready. A gesture end commits
 * the stroke through a LocalDeleteTask, or in eraser mode runs an ActivateRecordsTask on the
 * strokes it crosses, and then marks the page as edited in the local store. Strokes are loaded and
 * saved through AssetAsyncTask on the thread-pool executor, and every access to the stroke list
 * synchronizes on that list.
 */
package app.reader.paint;

import annot.ink.InkStroke;
import annot.ink.PenStyle;
import app.asset.task.AssetAsyncTask;
import app.reader2.PageImageView;
import app.storage.AssetStore;
import app.sync2.ActivateRecordsTask;
import app.sync2.LocalDeleteTask;
import app.sync2.UndoableTask;
import com.bumptech.glide.d_2;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.EditState;
import com.ralrelix.domain.ReadingDataType;
import com.ralrelix.domain.SyncRecord;
import com.ralrelix.domain.phej.HyPointF;
import history.HistoryStack;
import paint.PaintCallback;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PaintController implements LightPenController2 {
    public final PaintCallback listener;
    /**
     * Set by beginStroke and cleared when a gesture ends, so each armed period yields at most one
     * stroke.
     */
    public boolean armed;
    public final float baseScale;
    public int brushSize;
    public final Asset asset;
    /**
     * onTouch ignores every sample until this is true; in this class only the preloaded-strokes
     * constructor sets it.
     */
    public boolean ready;
    public PenStyle mode;
    /**
     * Stroke being drawn, or null between gestures; the draw methods append it to strokes for one
     * pass so it shows with the finished ones.
     */
    public InkStroke currentStroke;
    /**
     * Last point added to currentStroke; used to skip a repeated sample.
     */
    public float lastX;
    public float lastY;
    /**
     * Passed to InkStroke.setColor when a new stroke starts.
     */
    public int thickness;
    public boolean eraserMode;
    public final String pageId;
    /**
     * Holds strokes taken out of strokes by restoreStrokes, so that eraseStrokes can put them
     * back.
     */
    public ArrayList archive;
    public final HistoryStack history;
    /**
     * Finished strokes shown on the page; every read or write of the list locks on the list
     * itself.
     */
    public final ArrayList strokes = new ArrayList();
    /**
     * Passed to setOpacity of each new stroke.
     */
    public float scale = 1;
    /**
     * Set by discardCurrent; if it is set when the gesture ends, the stroke gets no history entry,
     * and the flag is then cleared.
     */
    public boolean discarded = false;
    public boolean enabled = true;

    /**
     * Starts with an empty stroke list and fills it in the background: an AssetAsyncTask for the
     * asset's serial id and this page reports to an AssetStrokesReceiver with kind 0. This
     * constructor does not set ready.
     */
    public PaintController(Asset asset, String pageId, PaintCallback listener, int screenWidth, float baseScale) {
        this.pageId = pageId;
        this.asset = asset;
        this.listener = listener;
        this.baseScale = baseScale;

        history = new HistoryStack(12);
        mode = PenStyle.CURVE;
        archive = new ArrayList();

        AssetAsyncTask task = new AssetAsyncTask(asset.getSerialId(), pageId);
        task.listeners.add(new AssetStrokesReceiver(this, task, 0));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds a controller over strokes already in hand by copying them into strokes; there is no
     * host, archive starts empty, baseScale is 1, and touches are accepted at once.
     */
    public PaintController(Asset asset, String pageId, ArrayList inkStrokes) {
        baseScale = 1.0F;
        synchronized (strokes) {
            strokes.clear();
            strokes.addAll(inkStrokes);
        }
        this.pageId = pageId;
        this.asset = asset;
        listener = null;

        history = new HistoryStack(12);
        mode = PenStyle.CURVE;
        archive = new ArrayList();
        ready = true;
    }

    @Override
    public final void onSizeChanged(int w, int h) {
    }

    /**
     * Undoes the entry at the current position and then steps back; redo does the reverse,
     * stepping forward before it executes.
     */
    @Override
    public final void undo() {
        HistoryStack history = this.history;
        if (history.hasUndo()) {
            ((UndoableTask) ((List) history.entries).get(history.position)).undo();
            history.position--;
        }
    }

    @Override
    public final boolean canUndo() {
        return history.hasUndo();
    }

    /**
     * The host must be a ReaderActivity, or this cast throws.
     */
    @Override
    public final void submitStrokes(List pendingTasks) {
        ((ReaderActivity) listener).setPenNotes(pendingTasks);
    }

    @Override
    public final void pauseEdit() {
        discarded = true;
        currentStroke = null;
    }

    @Override
    public final void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Runs the same background load as the first constructor, but reports it to the receiver with
     * kind 1.
     */
    @Override
    public final void reload() {
        AssetAsyncTask task = new AssetAsyncTask(asset.getSerialId(), pageId);
        task.listeners.add(new AssetStrokesReceiver(this, task, 1));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Empties the entries and resets the position to 0 together, so later undo and redo checks
     * start from a fresh stack.
     */
    @Override
    public final void clearHistory() {
        HistoryStack history = this.history;
        ((List) history.entries).clear();
        history.position = 0;
    }

    @Override
    public final void redo() {
        HistoryStack history = this.history;
        if (history.hasRedo()) {
            int next = ++history.position;
            ((UndoableTask) ((List) history.entries).get(next)).execute();
        }
    }

    @Override
    public final boolean canRedo() {
        return history.hasRedo();
    }

    @Override
    public final void setBrushSize(int size) {
        brushSize = size;
    }

    /**
     * Moves strokes whose label is in strokeLabels out of archive and back into strokes; this is
     * the reverse of restoreStrokes.
     */
    @Override
    public final void updateStrokes(ArrayList strokeLabels) {
        ArrayList toRestore = new ArrayList();
        for (InkStroke stroke : (ArrayList<InkStroke>) archive) {
            if (strokeLabels.contains(stroke.label)) {
                toRestore.add(stroke);
            }
        }
        // Matches are collected first and removed after the loop, because removing from archive
        // while iterating it would throw ConcurrentModificationException.
        archive.removeAll(toRestore);
        synchronized (strokes) {
            strokes.addAll(toRestore);
        }
    }

    @Override
    public final void enable() {
        enabled = true;
    }

    /**
     * Draws every finished stroke, plus the one in progress, under the page view's current
     * transforms.
     */
    @Override
    public final void draw(Canvas canvas, PageImageView view, int highlightLabel) {
        view.getScale();
        RectF imageBounds = new RectF(0, 0, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight());
        RectF container = new RectF(0, 0, view.getWidth(), view.getHeight());
        // The rectangle b_2.j returns for the image and view bounds supplies the scale and offset
        // used below.
        RectF fitBounds = b_2.j(imageBounds, container);

        if (strokes == null)
            return;

        synchronized (strokes) {
            boolean added = false;
            // The in-progress stroke is appended for this pass only and removed again before the
            // lock is released, so no other thread sees it in strokes.
            if (currentStroke != null) {
                strokes.add(currentStroke);
                added = true;
            }
            for (InkStroke stroke : (ArrayList<InkStroke>) strokes) {
                canvas.save();
                // strokes are stored relative to their own reference width
                float referenceWidth = stroke.canvasWidth;
                Matrix matrix = new Matrix();
                // The scale factor is the rectangle's width over stroke.canvasWidth; a 200 px
                // rectangle and a pageIndex of 400 give 0.5. The crop and status matrices follow
                // the translate, and onTouch inverts the same pair.
                float factor = fitBounds.width() / referenceWidth;
                matrix.preScale(factor, factor);
                matrix.postTranslate(fitBounds.left, fitBounds.top);
                if (view.clipActive) {
                    matrix.postConcat(view.getCropMatrix());
                }
                matrix.postConcat(view.getStatusMatrixForAll());
                canvas.concat(matrix);
                stroke.draw(canvas);
                canvas.restore();
            }
            if (added) {
                strokes.remove(currentStroke);
            }
        }
    }

    /**
     * The page left or entered edit mode: its undo history starts anew, as the older reader's
     * PageImageView.setEditMode did. The strokes stay (each was stored when its gesture ended).
     */
    @Override
    public final void onEditModeChanged() {
        clearHistory();
    }

    /**
     * Starts an AssetAsyncTask save of the strokes list, then empties that list, clears the undo
     * history, passes the task's listener list to the host, and drops any stroke in progress.
     */
    public final void saveStrokes() {
        ArrayList toSave;
        synchronized (strokes) {
            toSave = new ArrayList(strokes);
        }
        Objects.toString(toSave);

        AssetAsyncTask task = new AssetAsyncTask(asset, pageId, toSave);
        ArrayList tasks = task.listeners;
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        synchronized (strokes) {
            strokes.removeAll(toSave);
        }
        clearHistory();
        ((ReaderActivity) listener).setPenNotes(tasks);
        currentStroke = null;
    }

    @Override
    public final void setEraserMode(boolean eraser) {
        eraserMode = eraser;
    }

    /**
     * Handles one touch sample: it checks the gates, opens a stroke if none is open, maps the
     * point into drawable coordinates, appends it, and finishes the gesture when pointerId is 1 or
     * 3.
     */
    @Override
    public final void onTouchPoint(View view, TouchPoint touch) {
        if (!enabled)
            return;
        if (!armed)
            return;
        if (strokes == null)
            return;
        if (!ready)
            return;
        PageImageView pageView = (PageImageView) view;

        // A new stroke takes the drawable's intrinsic size, the page id and the serial id, with a
        // last argument of 0 for CURVE and 1 for any other mode.
        if (currentStroke == null) {
            if (mode == PenStyle.CURVE) {
                currentStroke = new InkStroke(pageView.getDrawable().getIntrinsicWidth(), pageView.getDrawable().getIntrinsicHeight(), pageId, asset.getSerialId(), 0);
            } else {
                currentStroke = new InkStroke(pageView.getDrawable().getIntrinsicWidth(), pageView.getDrawable().getIntrinsicHeight(), pageId, asset.getSerialId(), 1);
            }
            currentStroke.setColor(thickness);
            currentStroke.setOpacity(scale);
            currentStroke.getClass();
            // The width is brushSize times baseScale; for example, 4 with a baseScale of 1.5 gives
            // 6.
            currentStroke.setStrokeWidth(brushSize * baseScale);

            // In eraser mode the stroke only serves as a hit path; its paint is overridden with a
            // grey dashed 5 px line, replacing the colour and width set above.
            if (eraserMode) {
                pageView.reader.getClass();
                InkStroke eraserStroke = currentStroke;
                eraserStroke.getClass();
                // the eraser path is drawn as a grey dashed line
                DashPathEffect eraserDash = new DashPathEffect(new float[]{5, 10}, 0);
                Paint paint = eraserStroke.paint;
                paint.setPathEffect(eraserDash);
                paint.setColor(Color.GRAY);
                paint.setStrokeWidth(5);
            } else {
                pageView.reader.getClass();
            }
        }

        // map the touch point back into drawable coordinates
        Matrix inverted = new Matrix();
        Matrix combined = new Matrix();
        if (pageView.clipActive) {
            combined.set(pageView.getCropMatrix());
        }
        combined.postConcat(pageView.getStatusMatrixForAll());
        // Inverting crop followed by status undoes the view transform that drawStrokes applies;
        // when crop is off, only the status matrix is inverted.
        combined.invert(inverted);
        float[] coords = new float[2];
        inverted.mapPoints(coords, new float[]{touch.x, touch.y});
        float mappedX = coords[0];
        float mappedY = coords[1];

        RectF fitBounds = b_2.j(new RectF(0, 0, pageView.getDrawable().getIntrinsicWidth(), pageView.getDrawable().getIntrinsicHeight()),
                new RectF(0, 0, pageView.getWidth(), pageView.getHeight()));
        PointF mapped = new PointF(mappedX, mappedY);
        RectF imageBounds = new RectF(0, 0, pageView.getDrawable().getIntrinsicWidth(), pageView.getDrawable().getIntrinsicHeight());

        PointF result = new PointF();
        // The point has the fitted rectangle's offset removed and is then divided by its scale.
        // With left 10, top 20 and both scales 0.5, a mapped point (110, 70) becomes (200, 100).
        float scaleX = fitBounds.width() / imageBounds.width();
        float scaleY = fitBounds.height() / imageBounds.height();
        result.x = mapped.x;
        result.y = mapped.y;
        result.offset(-fitBounds.left, -fitBounds.top);
        result.x /= scaleX;
        result.y /= scaleY;

        int eventAction = touch.pointerId;
        // skip a point identical to the previous one
        if (currentStroke.points.isEmpty() || result.x != lastX || result.y != lastY) {
            pageView.getScale();
            pageView.getScale();
            currentStroke.addPoint(result.x, result.y);
            lastX = result.x;
            lastY = result.y;
        }

        // A pointerId of 1 or 3 ends the gesture; armed drops, so later samples are ignored until
        // beginStroke is called again.
        if (eventAction == 1 || eventAction == 3) {
            armed = false;
            if (eraserMode) {
                InkStroke eraserStroke = currentStroke;
                ArrayList hitStrokes;
                if (strokes == null) {
                    hitStrokes = null;
                } else {
                    hitStrokes = new ArrayList();
                    synchronized (strokes) {
                        for (InkStroke stroke : (ArrayList<InkStroke>) strokes) {
                            // bring the stroke to the eraser's reference width before the hit test
                            float scaleFactor = eraserStroke.canvasWidth / stroke.canvasWidth;
                            ArrayList pts;
                            // Strokes with the eraser's pageIndex are tested on their own points.
                            // Other strokes are tested on scaled copies, so the stored stroke is
                            // never changed; an eraser at 800 over a stroke at 400 doubles each
                            // coordinate.
                            if (eraserStroke.canvasWidth == stroke.canvasWidth) {
                                pts = stroke.points;
                            } else {
                                Matrix m = new Matrix();
                                m.postScale(scaleFactor, scaleFactor);
                                pts = new ArrayList();
                                for (int i = 0; i < stroke.points.size(); i++) {
                                    PointF pt = (PointF) stroke.points.get(i);
                                    float[] vals = new float[2];
                                    m.mapPoints(vals, new float[]{pt.x, pt.y});
                                    pts.add(new HyPointF(vals[0], vals[1]));
                                }
                            }
                            // The stroke joins hitStrokes when d_2.polygonsIntersect returns true for its points
                            // and the eraser's points.
                            if (d_2.polygonsIntersect(pts, eraserStroke.points)) {
                                hitStrokes.add(stroke);
                            }
                        }
                    }
                    hitStrokes.toString();
                }

                currentStroke = null;
                // Only a non-empty hit set creates an ActivateRecordsTask, which is executed once,
                // pushed for undo, and followed by marking the page edited; an eraser pass that
                // hits nothing leaves no history entry.
                if (hitStrokes != null && hitStrokes.size() != 0) {
                    ActivateRecordsTask eraseTask = new ActivateRecordsTask(this, hitStrokes);
                    eraseTask.execute();
                    history.push(eraseTask);
                    markEdited();
                }
                view.invalidate();
            } else {
                // Unless discardCurrent was called during the gesture, the drawn stroke is
                // committed by executing a LocalDeleteTask and pushing it to history; the discard
                // flag is then reset for the next stroke.
                if (!discarded) {
                    LocalDeleteTask deleteTask = new LocalDeleteTask(this, currentStroke, false);
                    deleteTask.execute();
                    history.push(deleteTask);
                    markEdited();
                }
                if (discarded) {
                    discarded = false;
                }
                view.invalidate();
            }
            // Cleared on both paths so that the next sample opens a new stroke.
            currentStroke = null;
        }
        view.invalidate();
    }

    @Override
    public final void setColor(int thickness) {
        this.thickness = thickness;
    }

    /**
     * Draws strokes onto a plain ImageView without crop or status matrices, translating by the
     * absolute left and top of the fitted rectangle. It returns early only when there is neither a
     * finished stroke nor one in progress.
     */
    @Override
    public final void draw(Canvas canvas, ImageView view) {
        RectF imageBounds = new RectF(0, 0, view.getDrawable().getIntrinsicWidth(), view.getDrawable().getIntrinsicHeight());
        RectF container = new RectF(0, 0, view.getWidth(), view.getHeight());
        RectF fitBounds = b_2.j(imageBounds, container);

        boolean empty = false;
        if (strokes == null || strokes.isEmpty())
            empty = true;
        if (empty && currentStroke == null)
            return;

        synchronized (strokes) {
            boolean added = false;
            if (currentStroke != null) {
                strokes.add(currentStroke);
                added = true;
            }
            for (InkStroke stroke : (ArrayList<InkStroke>) strokes) {
                canvas.save();
                float referenceWidth = stroke.canvasWidth;
                Matrix matrix = new Matrix();
                matrix.preScale(fitBounds.width() / referenceWidth, fitBounds.width() / referenceWidth);
                matrix.postTranslate(Math.abs(fitBounds.left), Math.abs(fitBounds.top));
                canvas.concat(matrix);
                stroke.draw(canvas);
                canvas.restore();
            }
            if (added) {
                strokes.remove(currentStroke);
            }
        }
    }

    /**
     * Moves strokes whose label appears in inkStrokes out of strokes and into archive, from where
     * eraseStrokes can bring them back.
     */
    @Override
    public final void setNotes(List inkStrokes) {
        synchronized (strokes) {
            ArrayList toRestore = new ArrayList();
            for (InkStroke stroke : (ArrayList<InkStroke>) strokes) {
                if (inkStrokes.contains(stroke.label)) {
                    toRestore.add(stroke);
                }
            }
            archive.addAll(toRestore);
            strokes.removeAll(toRestore);
        }
    }

    @Override
    public final void resumeEdit() {
        discarded = false;
    }

    @Override
    public final void addStroke(InkStroke stroke, boolean active) {
        synchronized (strokes) {
            strokes.add(stroke);
        }
    }

    /**
     * Marks this page's sync record as edited in a local AssetStore. A record found by vendor,
     * user id, asset id and page id is written only if its state is not already EDIT; otherwise a
     * new HEJFREEHAND record in EDIT state is inserted.
     */
    public final void markEdited() {
        AssetStore dao = new AssetStore(9);
        AssetBase asset = this.asset;
        String vendor = asset.getVendor();
        String userId = asset.getUserId();
        String assetId = asset.getId();
        String page = pageId;

        SyncRecord record = dao.findByFourKeys(vendor, userId, assetId, page);
        if (record != null) {
            EditState editState = EditState.EDIT;
            if (!editState.value.equals(record.editState)) {
                record.editState = editState.value;
                dao.updateRecord(record);
            }
        } else {
            record = new SyncRecord();
            record.userId = asset.getUserId();
            record.vendor = asset.getVendor();
            record.assetId = asset.getId();
            record.pageId = page;
            record.dataType = ReadingDataType.HEJFREEHAND.value;
            record.editState = EditState.EDIT.value;
            record.timestamp = androidx.fragment.app.m.f(1000L);
            dao.insertRecord(record);
        }
    }

    @Override
    public final void setMode(PenStyle style) {
        mode = style;
    }

    /**
     * Arms the controller; onTouch ignores samples until this is called and disarms it again when
     * the gesture ends.
     */
    @Override
    public final void onPenDown() {
        armed = true;
    }

    /**
     * The host must be a ReaderActivity, or this cast throws.
     */
    @Override
    public final void notifyStrokesSaved(ArrayList asyncTasks) {
        ((ReaderActivity) listener).updatePenStrokes(asyncTasks);
    }

    /**
     * Once the pager has moved off this page, a stroke in progress is dropped and the controller
     * waits for the next pen-down.
     */
    @Override
    public final void onPagerScrolled(int pagerPosition, int pagePosition) {
        if (pagerPosition != pagePosition) {
            armed = false;
            currentStroke = null;
        }
    }

    /**
     * Erases every stroke of the page as one undoable eraser pass (the toolbar's clear button);
     * an empty page is left as it is.
     */
    public final void clearAll() {
        ArrayList all;
        synchronized (strokes) {
            all = new ArrayList(strokes);
        }
        if (all.isEmpty()) {
            return;
        }
        ActivateRecordsTask clearTask = new ActivateRecordsTask(this, all);
        clearTask.execute();
        history.push(clearTask);
        markEdited();
    }
}
