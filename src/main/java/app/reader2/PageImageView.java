/*
 * Shows one page bitmap in the reader and handles zooming, panning, page turns, margin trimming,
 * media hot spots and pen drawing on it. onTouch feeds every event to a ScaleGestureDetector and a
 * GestureDetector. Their callbacks change scale and statusMatrix, while onTouch itself pans on
 * drags, or passes strokes to the light pen controller in edit mode. onDraw folds cropMatrix and
 * statusMatrix into the image matrix, draws the page and any high-resolution tile, then multiplies
 * by their inverses to undo them. For PDF books, refreshTile measures the visible part of the page
 * with getImageVisibleRect and starts a RenderTask whose result is kept in cachedTile.
 */
package app.reader2;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;

import app.codec.StringObfuscator;
import app.reader.memo.MemoController;
import app.reader.paint.LightPenController2;
import app.reader.paint.PaintToolbar;
import app.reader.paint.TouchPoint;
import app.reader.setting.ScreenTurnerController;
import app.util.StringUtils;
import reader.page.ContentItem;
import reader.page.PageItem;
import reader.page.PageRenderer;
import app.storage.DatabaseHelper;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * The view is its own touch, scale, gesture and double-tap listener, so all gesture state lives in
 * the public fields below and is shared across these callbacks.
 */
public class PageImageView extends ImageView implements View.OnTouchListener,
        ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener {
    public final ReaderActivity reader;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public int position;
    public int pageNumber;
    public int layer;
    /**
     * True while the page is zoomed or fitted to a clip scale; while true, onDraw draws the full
     * bitmap only when redrawFull is set.
     */
    public boolean scaled = false;
    /**
     * Only big pages can be pinched or double-tapped into zoom, and only they get the pen and
     * media overlays in onDraw.
     */
    public boolean bigPage;
    /**
     * Current zoom factor; kept in step with the scale part of statusMatrix by every method that
     * posts a scale onto it.
     */
    public float scale = 1;
    /**
     * User zoom and pan, applied after the image matrix (and after cropMatrix when clipping);
     * every pan or zoom step posts onto it.
     */
    public Matrix statusMatrix;
    /**
     * Last high-resolution tile request for the visible part of a PDF page; onDraw draws its
     * bitmap on top of the page when present.
     */
    public RenderRequest cachedTile;
    public boolean editMode = false;
    /**
     * Pointer position at the previous event; each ACTION_MOVE adds its delta back, so the next
     * move measures only the new motion.
     */
    public float touchDownX, touchDownY;

    /**
     * Set by a pan; on ACTION_UP in a PDF book it triggers a tile refresh and is cleared.
     */
    public boolean dragged = false;
    public boolean touchMoved = false;
    /**
     * Marks that a pinch paused edit mode, so onScaleEnd can switch it back on.
     */
    public boolean editSuspended = false;
    /**
     * True after enterClipMode; switches getCurrentRect, onDraw and getImageVisibleRect over to
     * cropMatrix and statusMatrixAfterCrop.
     */
    public boolean clipActive = false;
    /**
     * Copy of the matrix passed to enterClipMode; getCurrentRect maps the page bounds through it
     * to find cropRect.
     */
    public Matrix baseMatrix;
    public RectF cropRect;
    /**
     * Zoom bounds. enterClipMode raises minScale to the clip scale, so resetZoom returns to that
     * scale rather than to 1.
     */
    public float maxScale = 3.0f;
    public float minScale = 1.0f;
    public PageRenderer mediaAreaController;
    /**
     * RenderTasks still in flight; cancelPartialTasks cancels and clears them before a new tile is
     * requested.
     */
    public final ArrayList partialTasks = new ArrayList();
    /**
     * OffsetRunnables posted by the zoom animations; it also serves as the lock between an
     * animation step and the double tap that cancels it.
     */
    public final ArrayList pendingRunnables = new ArrayList();
    public final Paint paint = new Paint();
    /**
     * Scratch inverses reused by each onDraw to undo the matrices it folded into the image matrix,
     * avoiding an allocation per frame.
     */
    public final Matrix cropInverse = new Matrix();
    public final Matrix scaleInverse = new Matrix();

    /**
     * Page rectangle captured at the first event of a pen stroke and dropped at ACTION_UP or
     * ACTION_CANCEL.
     */
    public RectF currentRectSnapshot;
    /**
     * Kept so setImageBitmap can reapply it to a new bitmap and onDraw can tint the tile paint the
     * same way.
     */
    public ColorMatrixColorFilter colorFilter;
    /**
     * Scratch rectangles for onDraw, cleared and refilled on each frame.
     */
    public final RectF visibleBounds = new RectF();
    public final RectF clipBounds = new RectF();
    /**
     * Region, in page coordinates, that onDraw clips the canvas to after mapping it through
     * statusMatrixAfterCrop.
     */
    public RectF clipRect;
    public ClipMode clipMode = ClipMode.NONE;
    /**
     * Trimmed content margins in bitmap pixels, filled by setupAutoTrimMatrix and read by
     * setClipMode and setClipScale.
     */
    public int clipLeft = 0;
    public int clipRight = 0;
    public int clipTop = 0;
    public int clipBottom = 0;
    /**
     * Zoom and pan on top of the crop; each pan and zoom step that changes statusMatrix applies
     * the same change here when it is non-null.
     */
    public Matrix statusMatrixAfterCrop;
    public Matrix cropMatrix;
    public LightPenController2 lightPenController;
    /**
     * Makes onDraw draw the whole page bitmap even while zoomed; set by larger drags, pinches and
     * non-PDF refreshes.
     */
    public boolean redrawFull = false;
    /**
     * Stamped at the end of each pinch; onFling ignores flings within 1000 ms of it, so lifting
     * the fingers after a pinch does not turn the page.
     */
    public long lastFlingTime = 0;
    /**
     * Set while a double-tap zoom is under way and cleared when the zoom steps reach their target.
     */
    public boolean scaling = false;
    public boolean pinching = false;
    /**
     * Per-gesture drag flags reset on each ACTION_DOWN. In CLIP_LR mode, the first mostly
     * horizontal move clears pendingSwipe, which stops panning for the rest of the gesture. A
     * first move that is not mostly horizontal clears flingEnabled and swipeCheckPending, which
     * locks the gesture to vertical panning with no page fling.
     */
    public boolean pendingSwipe;
    public boolean flingEnabled;
    public boolean swipeCheckPending;
    /**
     * Set by whoever wants to hear that the next high-resolution tile has arrived; RenderTask then
     * calls onTileReady once and clears it.
     */
    public boolean pendingTileRefresh;


    /**
     * The activity is kept as reader because the gestures call into it for page turns, toolbars,
     * the pager and the paint toolbar.
     */
    public PageImageView(ReaderActivity context) {
        super(context);
        this.reader = context;
        gestureDetector = new GestureDetector(context, this);
        gestureDetector.setOnDoubleTapListener(this);
        setOnTouchListener(this);
        // MATRIX scale type is needed because onDraw and getImageVisibleRect work directly on the
        // image matrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
        statusMatrix = new Matrix();
    }


    public void setMemoController(MemoController memo) {

    }

    public MemoController getMemoController() {
        return null;
    }
    
    /**
     * Builds a matrix that maps each colour channel c to rate * c + (1 - rate) * 255 and leaves
     * alpha alone, so white always stays 255. With rate 0.8, black (0) becomes 51, which washes
     * the page out. With rate 1.5, black goes to -127.5 and is clamped to 0, and 200 becomes
     * 172.5, which deepens darks.
     */
    public static ColorMatrix createTintMatrix(float rate) {
        float[] matrix = new float[]{
                rate, 0, 0, 0, (1 - rate) * 255,
                0, rate, 0, 0, (1 - rate) * 255,
                0, 0, rate, 0, (1 - rate) * 255,
                0, 0, 0, 1, 0};
        return new ColorMatrix(matrix);
    }

    /**
     * LIGHT uses rate 0.8. Any other mode except NONE uses 1 + 0.5 * mode, so mode 1 gives 1.5.
     * NONE removes the filter.
     */
    public void setBlackMode(BlackMode blackmode) {
        if (blackmode == BlackMode.LIGHT) {
            colorFilter = new ColorMatrixColorFilter(createTintMatrix(0.8f));
            setColorFilter(colorFilter);
        } else if (blackmode != BlackMode.NONE) {
            colorFilter = new ColorMatrixColorFilter(createTintMatrix(1 + 0.5f * blackmode.mode));
            setColorFilter(colorFilter);
        } else {
            colorFilter = null;
            setColorFilter(null);
        }

    }


    /**
     * Steps {@code current} toward {@code target}; returns {@code target} once the step
     * becomes negligible or would overshoot.
     */
    public static float easeToward(float current, float target) {
        if (current == target) {
            return target;
        }
        float next = StringUtils.interpolate(target, current, 0.3f, current);
        if (Math.abs(next - current) < 0.0001f) {
            return target;
        }
        if (next == current) return target;
        if (current > target && next < target) return target;
        if (current < target && next > target) return target;
        return next;
    }

    /**
     * Same stepping as easeToward but snaps once a step is under 0.1, a coarser limit suited to
     * pixel positions rather than scale factors.
     */
    public static float easeTowardCoarse(float current, float target) {
        if (current == target) {
            return target;
        }
        float next = StringUtils.interpolate(target, current, 0.3f, current);
        if (Math.abs(next - current) < 0.1f) {
            return target;
        }
        if (next == current) return target;
        if (current > target && next < target) return target;
        if (current < target && next > target) return target;
        return next;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (getDrawable() == null) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        if(event.getAction() == MotionEvent.ACTION_DOWN){
        	float eventX = event.getX();
        	float eventY = event.getY();
        	// The down position is kept separately from touchDownX/Y, because those advance with
        	// each move while this one is compared at ACTION_UP to tell a tap from a drag.
        	this.touchStartX = eventX;
        	this.touchStartY = eventY;
        	// When the static AppUtils.cacheEnabled flag is set, a down event stops here, so the
        	// per-gesture flags below are not reset for that gesture.
        	if (com.ralrelix.domain.AppUtils.cacheEnabled)
        		return true;
        }
        if (!editMode) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scaling = false;
                    pendingSwipe = true;
                    flingEnabled = true;
                    swipeCheckPending = true;
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getX();
                    float y = event.getY();
                    float dx = x - touchDownX;
                    float dy = y - touchDownY;

                    // Panning happens only while zoomed and not cancelled by the CLIP_LR swipe
                    // check. In CLIP_LR mode a landscape view consumes moves without panning, and
                    // a first horizontal move hands the gesture to onFling.
                    if (scaled && pendingSwipe && (clipMode == ClipMode.NONE || pinching || clipMode == ClipMode.CLIP_LR)) {
                        if (clipMode == ClipMode.CLIP_LR) {
                            if (getWidth() > getHeight()) return true;
                            if (swipeCheckPending && Math.abs(dx) > Math.abs(dy)) {
                                pendingSwipe = false;
                                return true;
                            }
                            flingEnabled = false;
                            swipeCheckPending = false;
                            dx = 0;

                        }
                        // clampOffset turns the raw delta into one that keeps the page covering
                        // the view, or centred where it is smaller than the view.
                        float[] offsets = clampOffset(dx, dy);
                        statusMatrix.postTranslate(offsets[0], offsets[1]);
                        if (statusMatrixAfterCrop != null) {
                            statusMatrixAfterCrop.postTranslate(offsets[0], offsets[1]);
                        }
                        dragged = true;
                        if (Math.abs(dx) > 10.0f || Math.abs(dy) > 10.0f) {
                            redrawFull = true;
                        }
                        // Only a positive delta over 10 px marks touchMoved.
                        if (dx > 10.0f || dy > 10.0f) {
                            if (!touchMoved) touchMoved = true;
                        }
                        invalidate();
                    }
                    touchDownX += dx;
                    touchDownY += dy;
                    break;
                case MotionEvent.ACTION_UP:
                    redrawFull = false;
                    // A release within 10 px of the down point counts as a tap: nothing is
                    // refreshed, so the tap handlers decide what happens.
                    if (Math.abs(event.getX() - touchStartX) < 10 && Math.abs(event.getY() - touchStartY) < 10) {
                        break;
                    }
                    if (getDrawable() != null) {
                        // A PDF drag requests a sharper tile for the newly visible area. Other
                        // books just redraw the full bitmap.
                        if (reader.isPdfBook()) {
                            if (dragged) {
                                dragged = false;
                                redrawFull = true;
                                refreshTile();
                            }
                        } else {
                            if (touchMoved) {
                                touchMoved = false;
                            }
                            redrawFull = true;
                        }
                    }
                    invalidate();
                    break;
                // getAction() keeps the pointer index bits, so ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match only index 0 and ACTION_POINTER_2_DOWN only index 1.
                // Each resets the reference point so the next move does not jump.
                case MotionEvent.ACTION_POINTER_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    touchDownX = event.getX(1);
                    touchDownY = event.getY(1);
                    break;
                case MotionEvent.ACTION_POINTER_2_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;

            }
        } else {
            // In edit mode every event becomes a TouchPoint for the light pen controller, which
            // gets onPenDown first on ACTION_DOWN. pointerId carries the event's action code.
            if (editMode) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lightPenController.onPenDown();
                }
                pinching = false;
                if (currentRectSnapshot == null) currentRectSnapshot = getCurrentRect();
                float penX = event.getX();
                float penY = event.getY();
                int action = event.getAction();
                event.getPressure();
                TouchPoint tp = new TouchPoint();
                tp.x = penX;
                tp.y = penY;
                tp.pointerId = action;
                lightPenController.onTouchPoint(v, tp);
                // At the end of a stroke the snapshot is dropped and the paint toolbar's undo/redo
                // icons are refreshed, once the toolbar is primed.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    currentRectSnapshot = null;
                    PaintToolbar paintToolbar = reader.paintController;
                    if (paintToolbar.primed) {
                        paintToolbar.updateHistoryIcons();
                    }
                }
            }

        }
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent e) {

    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }


    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent e) {

    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling turns the page only if it was not disabled during the drag, edit mode is off, at
        // least 1 s has passed since the last pinch, and the page is either unzoomed (scale
        // exactly 1) or in a clip mode.
        if (e1 != null && e2 != null && flingEnabled && !editMode && System.currentTimeMillis() - lastFlingTime > 1000L
                && (clipMode != ClipMode.NONE || scale == 1.0f)) {
            if (Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
                // The sign is inverted: a finger moving left by more than 20 px calls moveToRight,
                // and one moving right calls moveToLeft.
                if (e2.getX() - e1.getX() < -20.0f) {
                    reader.moveToRight();
                    return true;
                }
                if (e2.getX() - e1.getX() > 20.0f) {
                    reader.moveToLeft();
                    return true;
                }
            } else if (clipMode == ClipMode.CLIP_LR && getWidth() > getHeight()) {
                if (e2.getY() - e1.getY() < 0) {
                    float[] offsets = clampOffset(0, -getHeight());
                    statusMatrix.postTranslate(offsets[0], offsets[1]);
                    dragged = true;
                    redrawFull = true;
                    invalidate();
                } else {
                    float[] offsets = clampOffset(0, getHeight());
                    statusMatrix.postTranslate(offsets[0], offsets[1]);
                    dragged = true;
                    redrawFull = true;
                    invalidate();
                }
            }
        }
        return false;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {

        	if (editMode) {
                return true;
            }
            if (mediaAreaController != null && getDrawable() != null) {
                // Only the first source of the hit area is used. Its media type picks a category
                // that goes into the database query below.
                PageItem area = mediaAreaController.hitTest(e.getX(), e.getY(), this);
                if (area != null) {
                    List<ContentItem> resources = area.sources;
                    if (resources != null && resources.size() != 0) {
                        ContentItem resource = resources.get(0);
                        String mimetype = resource.mediaType;
                        String type;
                        if (mimetype.contains("image")) {
                            type = "image";
                        } else if (mimetype.contains("audio")) {
                            type = "audio";
                        } else if (mimetype.contains("video")) {
                            type = "video";
                        } else if (mimetype.contains("")) {
                            type = "";
                        } else if (mimetype.contains("text")) {
                            type = "text";
                        } else {
                            type = "";
                        }
                        if (!type.equals("") && !type.equals("")) {

                            int seed = StringObfuscator.seed();
                            String sql = StringObfuscator.decode(230,
                                    seed * 3 % seed != 0
                                    ? com.google.android.play.core.appupdate.b_2.t(16, "")
                                    : "");
                            SQLiteDatabase database = DatabaseHelper.getDatabase();
                            database.execSQL(sql);
                            String userId = reader.asset.getUserId();
                            String id = reader.asset.getId();
                            String vendor = reader.asset.getVendor();
                            int tableSeed = StringObfuscator.seed();
                            String table = StringObfuscator.decode(-13,
                                    tableSeed * 2 % tableSeed == 0 ? "" : StringObfuscator.decode(81, ""));
                            int columnSeed = StringObfuscator.seed();
                            String[] columns = {StringObfuscator.decode(539,
                                    columnSeed * 2 % columnSeed != 0 ? StringObfuscator.decode(109, "") : "")};
                            int selectionSeed = StringObfuscator.seed();
                            String selection = StringObfuscator.decode(693,
                                    selectionSeed * 5 % selectionSeed == 0
                                    ? ""
                                    : StringObfuscator.decode(106, ""));
                            int separatorSeed = StringObfuscator.seed();
                            Cursor cursor = database.query(table, columns, selection,
                                    new String[]{userId, vendor, id,
                                    resource.source.split(StringObfuscator.decode(1,
                                    separatorSeed * 2 % separatorSeed != 0 ? StringObfuscator.decode(21, "") : "I[TAG)"))[1],
                                    type}, null, null, null);
                            // If the query finds a matching row, the media is reported as not
                            // ready with a centred toast, and the tap goes no further.
                            if (cursor.moveToFirst()) {
                            	cursor.close();
                                Toast toast = Toast.makeText(reader, R.string.reader_ncx_page_all_media_unready, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                return true;
                            }
                            cursor.close();
                        }
                        
                        // Image and PDF sources are links inside the book: the file name after the
                        // last slash is looked up among the spine items. A match turns to that
                        // page; no match falls through to the checks below.
                        if (mimetype.contains("image") || mimetype.contains("application/pdf")) {
                            int pageToGoTo = reader.asset.getOpf().spineItems.indexOf(resource.source.substring(resource.source.lastIndexOf("/") + 1));
                            if (pageToGoTo != -1) {
                                reader.goToPage(pageToGoTo);
                                return true;
                            }
                        }
                        // Audio and video play in the reader's media player, and the media button
                        // shows its close icon. application/x-url sources open in an external
                        // viewer through ACTION_VIEW.
                        if (mimetype.contains("audio")) {
                            ((ImageButton) reader.findViewById(R.id.reader_media_btn)).setImageResource(R.drawable.reader_toolbar_player_close);
                            reader.mediaPlayerView.playItem(resource);
                        } else if (mimetype.contains("video")) {
                            ((ImageButton) reader.findViewById(R.id.reader_media_btn)).setImageResource(R.drawable.reader_toolbar_player_close);
                            reader.mediaPlayerView.playItem(resource);
                        } else if ("application/x-url".equals(mimetype)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(resource.source));
                            reader.startActivity(intent);

                        }

                    }
                    // Any hit on a media area consumes the tap, even if it has no sources or an
                    // unhandled type.
                    return true;
                }
            }
            // When the screen turner is not enabled, touchAction chooses the tap behaviour: 0
            // toggles the toolbars, 1 goes left and 2 goes right. In turnerMode 3 the direction
            // follows the activity's leftDirection flag, and action 2 does the opposite of action
            // 1.
            ScreenTurnerController turner = reader.readingSettings;
            int touchAction = turner.touchAction;
            if (!turner.enabled) {
                Reference activityRef = turner.contextRef;
                switch (touchAction) {
                    case 0:
                        ((ReaderActivity) activityRef.get()).toggleToolbars();
                        break;
                    case 1:
                        if (turner.turnerMode != 3) {
                            ((ReaderActivity) activityRef.get()).moveToLeft();
                        } else {
                            if (((ReaderActivity) activityRef.get()).leftDirection) {
                                ((ReaderActivity) activityRef.get()).moveToLeft();
                            } else {
                                ((ReaderActivity) activityRef.get()).moveToRight();
                            }
                        }
                        break;
                    case 2:
                        if (turner.turnerMode != 3) {
                            ((ReaderActivity) activityRef.get()).moveToRight();
                        } else {
                            if (((ReaderActivity) activityRef.get()).leftDirection) {
                                ((ReaderActivity) activityRef.get()).moveToRight();
                            } else {
                                ((ReaderActivity) activityRef.get()).moveToLeft();
                            }
                        }
                        break;
                }
            }
        
        return true;
        
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        // A double tap is ignored while editing, while a clipped page is at its minimum scale, or
        // while the activity's freeEndView is showing.
        if (editMode) return false;

        if (clipActive && scale == minScale) return false;

        View attachView = reader.freeEndView;
        if (attachView != null && attachView.getVisibility() == View.VISIBLE) return false;
        scaling = true;
        // A zoomed page zooms back out: pending animation steps are cancelled and the cached tile
        // is dropped, since it no longer matches. An unzoomed big page zooms in and stops the
        // pager from scrolling so the gesture stays on the page. Other pages leave the tap
        // unhandled.
        if (scale > 1) {
            cachedTile = null;
            synchronized (pendingRunnables) {
                for (Object item : pendingRunnables) {
                    Runnable runnable = (Runnable) item;
                    removeCallbacks(runnable);
                }
                pendingRunnables.clear();
            }
            zoomOutAt(e.getX(), e.getY());
        } else if (bigPage) {
            scaled = true;
            if (reader.pager != null) reader.pager.setCanScroll(false);
            synchronized (pendingRunnables) {
                for (Object item : pendingRunnables) {
                    Runnable runnable = (Runnable) item;
                    removeCallbacks(runnable);
                }
                pendingRunnables.clear();
            }
            zoomInAt(e.getX(), e.getY());
        } else {
            return false;
        }
        return true;
    }

    /**
     * Compared with the release point at ACTION_UP, where a move under 10 px on both axes counts
     * as a tap.
     */
    public float touchStartX;//手指按下的时候的X坐标
    public float touchStartY;//手指按下的时候的Y坐标

    @Override
    public final boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        if (editMode) {
            return true;
        }
        // Caps the zoom at maxScale. With scale 2.5 and a factor of 1.4, the next scale would be
        // 3.5 > 3.0, so the factor becomes 3.0 / 2.5 = 1.2 and scale lands on 3.0. Going below
        // minScale is allowed here and is undone in onScaleEnd.
        float nextScale = scale * detector.getScaleFactor();
        float fixScale = (nextScale > maxScale) ? maxScale / scale : detector.getScaleFactor();
        scale *= fixScale;
        statusMatrix.postScale(fixScale, fixScale, detector.getFocusX(), detector.getFocusY());
        if (statusMatrixAfterCrop != null) {
            statusMatrixAfterCrop.postScale(fixScale, fixScale, detector.getFocusX(), detector.getFocusY());
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        if (editMode) {
            return true;
        }
        pinching = true;
        redrawFull = true;
        if (!touchMoved) touchMoved = true;
        View footer = reader.freeEndView;
        if (footer != null && footer.getVisibility() == View.VISIBLE) return false;
        if (!bigPage) {
            return false;
        }
        if (editMode) {
            lightPenController.pauseEdit();
            editMode = false;
            editSuspended = true;
        }
        // Once a pinch begins the page counts as zoomed, and the pager stops scrolling so
        // horizontal finger motion is not taken as a page swipe.
        scaled = true;
        if (reader.pager != null) reader.pager.setCanScroll(false);
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        if (editMode) {
            return;
        }
        if (editSuspended) {
            editSuspended = false;
            editMode = true;
        }
        // A pinch that ends below minScale snaps back. An unclipped page drops its tile, while a
        // clipped page asks for a new one at the restored scale. The pager is allowed to scroll
        // again unless editing.
        if (scale < minScale) {
            resetZoom();
            if (!clipActive) {
                cachedTile = null;
            } else {
                refreshTile();
            }
            if (reader.pager != null) reader.pager.setCanScroll(!editMode);
        }
        lastFlingTime = System.currentTimeMillis();
        pinching = false;
        // The clip button stays visible whenever a clip mode is set or the page is zoomed;
        // otherwise it is hidden.
        if (clipMode == ClipMode.NONE && !scaled) {
            reader.hideClipButton();
        } else {
            reader.clipCustomButton.setVisibility(View.VISIBLE);
        }
        if (editMode) {
            lightPenController.resumeEdit();
            recycleCache();
        }
    }

    /**
     * lightPenController must be set first, because it is notified of every change.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        lightPenController.onEditModeChanged();
        if (this.editMode) {
            recycleCache();
        }
    }

    public void setScaleMode(boolean scaled) {
        this.scaled = scaled;
    }

    public void setSetBigPage(boolean bigPage) {
        this.bigPage = bigPage;
    }

    public void setMediaAreaController(PageRenderer controller) {
        this.mediaAreaController = controller;
    }

    public PageRenderer getMediaAreaController() {
        return mediaAreaController;
    }

    public Matrix getCropMatrix() {
        return new Matrix(this.cropMatrix);
    }

    public void setLightPenController(LightPenController2 lightPenController) {
        this.lightPenController = lightPenController;
    }

    public LightPenController2 getLightPenController() {
        return lightPenController;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Computes the page's current rectangle in view coordinates, which clampOffset uses as its
     * extent. When clipped, cropRect is first rebuilt from the drawable and view sizes through
     * baseMatrix and clamped to the view, then mapped through statusMatrixAfterCrop. Unclipped,
     * the rectangle from the drawable and view sizes goes through statusMatrix. It calls
     * getDrawable() without a null check.
     */
    private RectF getCurrentRect() {
        if (clipActive) {
            RectF bound = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            RectF view = new RectF(0, 0, getWidth(), getHeight());
            cropRect = com.google.android.play.core.appupdate.b_2.j(bound, view);
            baseMatrix.mapRect(cropRect, cropRect);
            if (cropRect.left < 0) {
                cropRect.left = 0;
            }
            if (cropRect.top < 0) {
                cropRect.top = 0;
            }
            if (cropRect.right > getWidth()) {
                cropRect.right = getWidth();
            }
            if (cropRect.bottom > getHeight()) {
                cropRect.bottom = getHeight();
            }
        }
        RectF bound = clipActive ? new RectF(cropRect)
                : com.google.android.play.core.appupdate.b_2.j(
                        new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                        new RectF(0, 0, getWidth(), getHeight()));
        Matrix matrix = new Matrix();
        if (clipActive) {

            matrix.postConcat(statusMatrixAfterCrop);
        } else {
            matrix.postConcat(statusMatrix);
        }
        matrix.mapRect(bound, bound);

        return bound;

    }

    public Matrix getStatusMatrixForAll() {
         return new Matrix(statusMatrix);
    }
    
    public Matrix getStatusMatrixAfterCrop() {
        return statusMatrixAfterCrop;
    }
    
    @Override
    public final void onDraw(Canvas canvas) {
        if (scaled && getDrawable() == null && (cachedTile == null || cachedTile.bitmap == null)) {
            return;
        }
        canvas.drawColor(Color.WHITE);
        // With a clip region, the canvas is clipped to clipRect mapped through the crop zoom, so
        // nothing outside the trimmed area shows.
        if (clipRect != null) {

            RectF bounds = clipBounds;
            bounds.set(0, 0, 0, 0);
            statusMatrixAfterCrop.mapRect(bounds, clipRect);
            canvas.clipRect(bounds);
        }
        // Edits the view's own image matrix in place: crop first, then zoom. The inverses near the
        // end undo them in reverse order, so the image matrix is unchanged after each frame and
        // these calls must stay paired.
        if (clipActive) getImageMatrix().postConcat(cropMatrix);
        getImageMatrix().postConcat(statusMatrix);
        canvas.drawColor(Color.WHITE);
        // While zoomed, the low-resolution full bitmap is drawn only when redrawFull asks for it,
        // so the tile normally shows alone.
        if (!scaled || redrawFull) {
            super.onDraw(canvas);
        }
        if (cachedTile != null && bigPage && getDrawable() != null) {
            RectF rect = visibleBounds;
            rect.set(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
            Matrix transform = new Matrix(getImageMatrix());
            // The tile is rendered at cachedTile.scale, so it is shrunk by 1 / scale and shifted
            // by its origin times scale before the image matrix applies. A tile rendered at scale
            // 3 is drawn at one third size.
            float z = 1.0f / cachedTile.scale;
            transform.preScale(z, z, 0.0f, 0.0f);
            transform.preTranslate(cachedTile.targetWidth * cachedTile.scale, cachedTile.targetHeight * cachedTile.scale);
            paint.setColorFilter(colorFilter);
            canvas.drawBitmap(cachedTile.bitmap, transform, paint);
        }
        Matrix depose = scaleInverse;
        depose.reset();
        statusMatrix.invert(depose);
        getImageMatrix().postConcat(depose);
        if (clipActive) {
            Matrix crepose = cropInverse;
            crepose.reset();
            cropMatrix.invert(crepose);
            getImageMatrix().postConcat(crepose);
        }



        // Pen strokes and media hot spots are drawn after the matrices are restored, so they use
        // the plain view coordinates.
        if (reader.editable && bigPage &&
                lightPenController != null) {
            lightPenController.draw(canvas, this, layer);
        }

        if (bigPage) {
            if (mediaAreaController != null) mediaAreaController.draw(canvas, this, layer);
        }

    }

    /**
     * Bounds a pan so the page keeps covering the view. If the page is wider than the view, its
     * left edge may not go past 0 and its right edge may not go inside the width. If it is
     * narrower, dx recentres it. Example: view width 1000, page from -200 to 1400, dx 300: left +
     * dx = 100 > 0, so dx becomes 200 and the left edge lands on 0. A page 800 wide centred at 450
     * gets dx = 500 - 450 = 50. Above maxScale the deltas pass through unchanged.
     */
    public final float[] clampOffset(float dx, float dy) {
        RectF currentRect = getCurrentRect();

        if (scale <= maxScale) {
            if (currentRect.width() > getWidth()) {
                float clampedX = currentRect.left + dx > 0 ? -currentRect.left : dx;
                if (currentRect.right + dx < getWidth()) {
                    dx = getWidth() - currentRect.right;
                } else {
                    dx = clampedX;
                }
            } else {
                dx = getWidth() / 2 - currentRect.centerX();
            }
            if (currentRect.height() > getHeight()) {
                float clampedY = currentRect.top + dy > 0 ? -currentRect.top : dy;
                if (currentRect.bottom + dy < getHeight()) {
                    dy = getHeight() - currentRect.bottom;
                } else {
                    dy = clampedY;
                }
            } else {
                dy = getHeight() / 2 - currentRect.centerY();
            }

        }
        return new float[]{dx, dy};

    }

    /**
     * Switches the view into clipped display. The given matrix becomes both baseMatrix and
     * cropMatrix, and the given scale becomes both the current and the minimum scale. Both zoom
     * matrices start as identity and the page counts as unzoomed.
     */
    public final void enterClipMode(Matrix internalMatrix, float scale,final RectF rect) {
        this.baseMatrix = new Matrix(internalMatrix);
        this.scale = scale;
        this.scaled = false;
        this.statusMatrixAfterCrop = new Matrix();
        this.statusMatrix = new Matrix();
        this.cropMatrix = new Matrix(internalMatrix);
        this.minScale = scale;
        this.clipRect = new RectF(rect);
        this.clipActive = true;
       
        
    }

    /**
     * Replaces the zoom with a copy of the given matrix; the view counts as zoomed unless scale is
     * exactly 1.
     */
    public final void applyZoomMatrix(Matrix adjusted, float scale) {
        this.scale = scale;
        this.statusMatrix = new Matrix(adjusted);
        this.scaled = scale != 1;
    }

    /**
     * Returns to minScale with identity zoom matrices and lets the pager scroll again.
     */
    public final void resetZoom() {
        this.scale = minScale;
        this.scaled = false;
        if (reader.pager != null) reader.pager.setCanScroll(true);
        this.statusMatrixAfterCrop = new Matrix();
        this.statusMatrix = new Matrix();
       
    }


    /**
     * CLIP_LR fits the trimmed content width to the view width. The displayed page width (view
     * width minus twice the initial left inset), divided by the bitmap width, gives screen pixels
     * per bitmap pixel. Example: view 1000 with inset 100 gives 800 / 1600 = 0.5; margins
     * 200..1400 give 1200 * 0.5 = 600, so the scale is 1000 / 600 ≈ 1.67. The variable named
     * pageHeight holds this width.
     */
    public void setClipMode(ClipMode mode) {
        this.clipMode = mode;
        if (mode == ClipMode.CLIP_LR) {
            if (getDrawable() != null) {
                RectF bound = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
                RectF view = new RectF(0, 0, getWidth(), getHeight());
                RectF intialBounds = com.google.android.play.core.appupdate.b_2.j(bound, view);
                float pageHeight = (getWidth() - 2 * intialBounds.left) / getDrawable().getIntrinsicWidth() * (clipRight - clipLeft);
                float scale = (float) (getWidth() * 1.0 / pageHeight);
                setClipScale(scale);
            }
        } else if (mode == ClipMode.CLIP_AUTO) {
            if (getDrawable() != null) {
                RectF bound = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
                RectF view = new RectF(0, 0, getWidth(), getHeight());
                RectF intialBounds = com.google.android.play.core.appupdate.b_2.j(bound, view);
                // CLIP_AUTO also fits the trimmed height using the same pixel ratio, and takes the
                // smaller scale so the trimmed area fits both ways. Other modes leave the zoom as
                // it is.
                float pageHeight = (getWidth() - 2 * intialBounds.left) / getDrawable().getIntrinsicWidth() * (clipRight - clipLeft);
                float widthScale = (float) (getWidth() * 1.0 / pageHeight);
                float pageHeight2 = (getWidth() - 2 * intialBounds.left) / getDrawable().getIntrinsicWidth() * (clipBottom - clipTop);
                float heightScale = (float) (getHeight() * 1.0 / pageHeight2);
                float scale = Math.min(widthScale, heightScale);
                setClipScale(scale);
            }
        }


    }


    /**
     * Clamps the scale into [minScale, maxScale] and rebuilds statusMatrix as that scale plus a
     * shift that brings the trimmed left and top margins to the view edge.
     */
    private void setClipScale(float scale) {
        if (getDrawable() == null) return;
        RectF bound = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        RectF view = new RectF(0, 0, getWidth(), getHeight());
        RectF initialBounds = com.google.android.play.core.appupdate.b_2.j(bound, view);
        scale = scale > maxScale ? maxScale : scale;
        scale = scale < minScale ? minScale : scale;
        this.scale = scale;
        float tx;
        float ty;
        float blankPageWidth = getWidth() - 2 * initialBounds.left;
        float opfscale = blankPageWidth / getDrawable().getIntrinsicWidth();
        tx = (-initialBounds.left) * scale - (clipLeft) * opfscale * scale;
        ty = (-initialBounds.top) * scale - clipTop * opfscale * scale;

        float scaledWidth = initialBounds.width() * scale;
        // If the scaled page is wider than the view but overflows by less than the trimmed left
        // margin, tx is pulled back by the difference. If it is no wider than the view, tx is
        // derived from the spare width and the initial left inset, both times scale. The vertical
        // case below works the same way.
        if (scaledWidth > getWidth()) {
            if (scaledWidth - getWidth() < Math.abs(clipLeft * opfscale * scale)) {
                tx += Math.abs(clipLeft * opfscale * scale) - (scaledWidth - getWidth());
            }
        } else {
            tx = ((getWidth() - scaledWidth) / 2) * scale + (-initialBounds.left) * scale;
        }
        float scaledHeight = initialBounds.height() * scale;
        if (scaledHeight > getHeight()) {
            if (scaledHeight - getHeight() < Math.abs(clipTop * opfscale * scale)) {
                ty += Math.abs(clipTop * opfscale * scale) - (scaledHeight - getHeight());
            }
        } else {
            ty = ((getHeight() - scaledHeight) / 2) * scale + (-initialBounds.top) * scale;
        }

        this.statusMatrix = new Matrix();
        statusMatrix.setScale(scale, scale);
        statusMatrix.postTranslate(tx, ty);
        scaled = true;
    }

    /**
     * Performs one step of the zoom-out animation, holding the pendingRunnables lock that
     * onDoubleTap also takes. The scale eases toward 1 and the tap point eases toward the view
     * centre; a point within 0.1 of the right or bottom edge snaps to the centre. Both zoom
     * matrices are scaled about the tap point, and the move toward the centre is clamped.
     */
    public final void zoomOutAt(float x, float y) {
        synchronized (pendingRunnables) {
            float animationScale = easeToward(scale, 1.0f);
            float toPointX = easeTowardCoarse(x, getWidth() / 2);
            float toPointY = easeTowardCoarse(y, getHeight() / 2);
            if (getWidth() - toPointX < 0.1) {
                toPointX = getWidth() / 2;
            }
            if (getHeight() - toPointY < 0.1) {
                toPointY = getHeight() / 2;
            }
            statusMatrix.postScale(animationScale / scale, animationScale / scale, x, y);
            if (statusMatrixAfterCrop != null) {
                statusMatrixAfterCrop.postScale(animationScale / scale, animationScale / scale, x, y);
            }
            this.scale = animationScale;
            float[] offset = clampOffset(toPointX - x, toPointY - y);
            statusMatrix.postTranslate(offset[0], offset[1]);
            if (statusMatrixAfterCrop != null) {
                statusMatrixAfterCrop.postTranslate(offset[0], offset[1]);
            }
            // Below 1.1 the zoom snaps straight to minScale. Otherwise an OffsetRunnable holding
            // the moved point and 0 is tracked and posted to the view's queue.
            if (scale < 1.1f) {
                resetZoom();
                invalidate();
            } else {
                invalidate();
                if (scale != 1) {
                    OffsetRunnable runnable = new OffsetRunnable(this, toPointX, toPointY, 0);
                    pendingRunnables.add(runnable);
                    post(runnable);
                } else {
                    scaling = false;
                }
            }
        }
    }

    /**
     * Performs one step of the zoom-in animation, like zoomOutAt but easing toward maxScale and
     * snapping to it within 0.1.
     */
    public final void zoomInAt(float x, float y) {

        synchronized (pendingRunnables) {

            float animationScale = easeToward(scale, maxScale);
            if (maxScale - animationScale < 0.1f) {
                animationScale = maxScale;
            }
            float toPointX = easeTowardCoarse(x, getWidth() / 2);
            float toPointY = easeTowardCoarse(y, getHeight() / 2);
            if (getWidth() - toPointX < 0.1) {
                toPointX = getWidth() / 2;
            }
            if (getHeight() - toPointY < 0.1) {
                toPointY = getHeight() / 2;
            }
            statusMatrix.postScale(animationScale / scale, animationScale / scale, x, y);
            if (statusMatrixAfterCrop != null) {
                statusMatrixAfterCrop.postScale(animationScale / scale, animationScale / scale, x, y);
            }
            this.scale = animationScale;
            float[] offset = clampOffset(toPointX - x, toPointY - y);
            statusMatrix.postTranslate(offset[0], offset[1]);
            if (statusMatrixAfterCrop != null) {
                statusMatrixAfterCrop.postTranslate(offset[0], offset[1]);
            }
            invalidate();
            // The zoom is finished only when maxScale is reached and clamping left nothing to
            // move; a PDF page then asks for a sharp tile. Until then, an OffsetRunnable holding
            // the moved point and 1 is tracked and posted.
            if (scale == maxScale && offset[0] == 0 && offset[1] == 0) {
                scaling = false;
                if (reader.isPdfBook()) {
                    refreshTile();
                }
            } else {
                OffsetRunnable runnable = new OffsetRunnable(this, toPointX, toPointY, 1);
                pendingRunnables.add(runnable);
                post(runnable);
            }
        }

    }


    @Override
    public void setImageBitmap(Bitmap bm) {
        setColorFilter(this.colorFilter);
        super.setImageBitmap(bm);
        if (bm != null) {
            setupAutoTrimMatrix(bm);
            setClipMode(clipMode);
            if (scaled) {
                if (cachedTile == null) refreshTile();
            }
        }

    }

    /**
     * Finds the content margins of the page: scans from each edge for the first row or column
     * holding a pixel that is neither transparent nor white, and keeps a 50 pixel margin.
     */
    public void setupAutoTrimMatrix(Bitmap bitmap) {
        // A scan stops at the 20% (or 80%) line even when every pixel so far is blank, so a blank
        // page gets margins at those lines minus (or plus) 50, clamped to the bitmap. Example:
        // width 1000 with the first inked column at 120 gives clipLeft 70. Each scan runs only
        // while its field is still 0, so a field already holding a nonzero margin keeps it.
        if (bitmap == null) {
            return;
        }
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int[] pixels = new int[height * width];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float widthF = width;
        int leftLimit = (int) (widthF * 0.2f);
        for (int x = 0; x < width && clipLeft == 0; x++) {
            int y = 0;
            while (y < height) {
                int pixel = pixels[y * width + x];
                if ((pixel == 0 || pixel == -1) && x != leftLimit) {
                    y++;
                    continue;
                }
                int edge = x - 50;
                if (edge < 0) {
                    edge = 0;
                }
                clipLeft = edge;
                break;
            }
        }
        int rightLimit = (int) (widthF * 0.8f);
        int lastX = width - 1;
        for (int x = lastX; x >= 0 && clipRight == 0; x--) {
            int y = 0;
            while (y < height) {
                int pixel = pixels[y * width + x];
                if ((pixel == 0 || pixel == -1) && x != rightLimit) {
                    y++;
                    continue;
                }
                int edge = x + 50;
                if (edge > lastX) {
                    edge = lastX;
                }
                clipRight = edge;
                break;
            }
        }
        float heightF = height;
        int topLimit = (int) (0.2f * heightF);
        for (int y = 0; y < height && clipTop == 0; y++) {
            int x = 0;
            while (x < width) {
                int pixel = pixels[y * width + x];
                if ((pixel == 0 || pixel == -1) && y != topLimit) {
                    x++;
                    continue;
                }
                int edge = y - 50;
                if (edge < 0) {
                    edge = 0;
                }
                clipTop = edge;
                break;
            }
        }
        int bottomLimit = (int) (heightF * 0.8f);
        int lastY = height - 1;
        for (int y = lastY; y >= 0 && clipBottom == 0; y--) {
            int x = 0;
            while (x < width) {
                int pixel = pixels[y * width + x];
                if ((pixel == 0 || pixel == -1) && y != bottomLimit) {
                    x++;
                    continue;
                }
                int edge = y + 50;
                if (edge > lastY) {
                    edge = lastY;
                }
                clipBottom = edge;
                break;
            }
        }
    }


    /**
     * Works out which part of the drawable is on screen, in drawable pixels. Example: a
     * 1000-pixel-wide drawable mapped to -500..1500 in a 1000-wide view hides 500 on each side.
     * The visible ratio is then 1000 / 2000 = 0.5, and tileLeft is 500 * 1000 / 2000 = 250, so the
     * tile spans 250..750. The request's targetWidth/targetHeight also hold the tile origin, which
     * onDraw uses as the offset and refreshTile compares.
     */
    public RenderRequest getImageVisibleRect() {
        RectF bound = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        //image's coordinates to imageview's coordinates
        Matrix matrix = new Matrix(getImageMatrix());
        if (clipActive) matrix.postConcat(cropMatrix);
        matrix.postConcat(statusMatrix);
        matrix.mapRect(bound);
        float left = bound.left > 0 ? 0 : -bound.left;
        float right = bound.right > getWidth() ? bound.right - getWidth() : 0;
        float top = bound.top > 0 ? 0 : -bound.top;
        float bottom = bound.bottom > getHeight() ? bound.bottom - getHeight() : 0;
        float visibleWidthRatio = (bound.width() - left - right) / bound.width();
        float visibleHeightRatio = (bound.height() - top - bottom) / bound.height();
        float tileLeft = left * (getDrawable().getIntrinsicWidth() / bound.width());
        float tileTop = top * (getDrawable().getIntrinsicHeight() / bound.height());
        RectF tileRect = new RectF(
                tileLeft,
                tileTop,
                getDrawable().getIntrinsicWidth() * visibleWidthRatio + tileLeft,
                getDrawable().getIntrinsicHeight() * visibleHeightRatio + tileTop);



        RenderRequest result = new RenderRequest();
        result.targetWidth = tileRect.left;
        result.targetHeight = tileRect.top;
        result.offsetX = tileRect.left;
        result.offsetY = tileRect.top;
        result.scale = scale;
        result.pageWidth = tileRect.width();
        result.pageHeight = tileRect.height();
        return result;
    }


    public final void recycleCache() {
        try {
            if (getDrawable() != null) {
                new Rect(0, 0, getWidth(), getHeight());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For PDF books, running renders are cancelled, and a new RenderTask is started and tracked
     * unless the cached tile already has the same origin and scale. Other books just mark the full
     * bitmap for redraw.
     */
    public void refreshTile() {
        if (reader.isPdfBook()) {
            if (getDrawable() != null) {
                cancelPartialTasks();
                RenderRequest plan = getImageVisibleRect();
                RenderRequest current = this.cachedTile;
                if (current != null && current.targetWidth == plan.targetWidth && current.targetHeight == plan.targetHeight && current.scale == plan.scale) {
                    Objects.toString(current);
                } else {
                    RenderTask task = new RenderTask(this);
                    partialTasks.add(task);
                    task.execute(plan);
                }
            }
        } else if (getDrawable() != null) {
            redrawFull = true;
            recycleCache();
        }
    }

    public List<RenderTask> getPartialPDFTaskList() {
        return partialTasks;
    }

    /**
     * Calls cancel(true) on every tracked task and empties the list, so an older render is not
     * left running after the view has moved on.
     */
    public final void cancelPartialTasks() {
        if (partialTasks != null) {
            for (Object ref : partialTasks) {
                RenderTask task = ((RenderTask) ref);
                task.cancel(true);
            }
            partialTasks.clear();
        }
    }

    /** A requested high-resolution tile has arrived: draw it. */
    public final void onTileReady() {
        invalidate();
    }
}
