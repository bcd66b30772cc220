package com.ralrelix.assetreader.paint.annotation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.pageRender.PageImageView;
import com.ralrelix.dao.sync.SyncItemDao;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.drawing.ImageStamp;

import java.util.ArrayList;
import java.util.List;

/**
 * The memo layer of one page of the older reader (ReaderPagerAdapter): the page's memo stamps,
 * read from the memo store by the book's serial id and the page, drawn over the page in the page
 * image's coordinates, found under a touch, moved by a drag and stored again when let go.
 */
public final class MemoController implements AnnotationListener {
    /** Memo marker colours, one a memo kind (the toolbar's four memo buttons). */
    static final int[] KIND_COLORS = {0xFFFFD54F, 0xFF81C784, 0xFF64B5F6, 0xFFE57373};
    static final int MARKER_SIZE = 48;

    final Asset asset;
    final String pageId;
    final AssetReaderActivity activity;
    final int screenWidth;
    final List<ImageStamp> stamps = new ArrayList<>();
    int mode;
    boolean editable;
    ImageStamp selected;
    int dragOffset;

    public MemoController(Asset asset, String pageId, AssetReaderActivity activity, int screenWidth) {
        this.asset = asset;
        this.pageId = pageId;
        this.activity = activity;
        this.screenWidth = screenWidth;
        try {
            stamps.addAll(new SyncItemDao().queryActiveItems(asset.getSerialId(), pageId));
        } catch (RuntimeException e) {
            // the store could not be opened: the page shows no memos
            e.printStackTrace();
        }
    }

    static Bitmap marker(ImageStamp stamp, int kind) {
        int color = KIND_COLORS[Math.abs(kind) % KIND_COLORS.length];
        try {
            if (stamp.color != null && stamp.color.length() > 0) {
                color = Color.parseColor(stamp.color);
            }
        } catch (IllegalArgumentException e) {
            // keeps the kind's colour
        }
        Bitmap bitmap = Bitmap.createBitmap(MARKER_SIZE, MARKER_SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static float[] toImage(ImageView view, float x, float y) {
        Matrix inverse = new Matrix();
        view.getImageMatrix().invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public void clearSelection() {
        selected = null;
    }

    @Override
    public void remove(ImageStamp item) {
        stamps.remove(item);
        item.setSyncStatus(SyncStatus.DELETED);
        item.refreshUpdateTime();
        new SyncItemDao().update(item);
        if (selected == item) {
            selected = null;
        }
    }

    @Override
    public void select(ImageStamp item) {
        selected = item;
    }

    @Override
    public void onDrag(int x, int y) {
        dragOffset = x;
    }

    @Override
    public void drawOverlay(Canvas canvas, PageImageView view, int currentPage) {
        canvas.save();
        canvas.concat(view.getImageMatrix());
        for (ImageStamp stamp : stamps) {
            if (stamp.points == null || stamp.points.isEmpty()) {
                continue;
            }
            if (stamp.bitmap == null) {
                stamp.bitmap = marker(stamp, mode);
            }
            stamp.draw(canvas, false, screenWidth);
        }
        canvas.restore();
    }

    ImageStamp find(View view, MotionEvent event, float slop) {
        if (!(view instanceof ImageView)) {
            return null;
        }
        float[] point = toImage((ImageView) view, event.getX(), event.getY());
        for (int i = stamps.size() - 1; i >= 0; i--) {
            ImageStamp stamp = stamps.get(i);
            if (stamp.points == null || stamp.points.isEmpty()) {
                continue;
            }
            if (stamp.bitmap == null) {
                stamp.bitmap = marker(stamp, mode);
            }
            RectF bounds = new RectF(stamp.computeBounds());
            bounds.inset(-slop, -slop);
            if (bounds.contains(point[0], point[1])) {
                return stamp;
            }
        }
        return null;
    }

    @Override
    public ImageStamp hitTest(View view, MotionEvent event) {
        return find(view, event, 0f);
    }

    @Override
    public void handleTouch(View anchor, MotionEvent event, ImageStamp selectedItem) {
        if (selectedItem == null || !(anchor instanceof ImageView)) {
            return;
        }
        float[] point = toImage((ImageView) anchor, event.getX(), event.getY());
        selectedItem.reset(point[0], point[1]);
        selected = selectedItem;
        anchor.invalidate();
    }

    @Override
    public void update(ImageStamp stamp) {
        stamp.refreshUpdateTime();
        new SyncItemDao().update(stamp);
    }

    /** A tap found no memo exactly: looks again with a finger's width around the point. */
    @Override
    public ImageStamp findItem(View view, MotionEvent event) {
        return find(view, event, MARKER_SIZE / 2f);
    }
}
