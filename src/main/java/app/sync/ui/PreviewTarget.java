/*
 * Glide target that takes a page thumbnail for one conflict row and shows it with ink strokes over
 * it. Mode 0 fills the local preview and pairs it with the strokes AssetStore keeps for the same
 * asset and spine item. Any other mode fills the cloud preview and rebuilds InkStroke objects from
 * the FreehandSData curve payload. Either way a PaintController over the asset, spine id and
 * stroke list is set on the view, which is then invalidated to redraw.
 */
package app.sync.ui;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import app.strings.StringDecoder;
import text.StringUtils;
import app.colors.ColorNames;
import app.reader.paint.PaintController;
import app.storage.AssetStore;
import annot.ink.InkStroke;
import com.ralrelix.cloud.FreehandCurves;
import com.ralrelix.cloud.FreehandSData;
import com.ralrelix.domain.Asset;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import java.util.ArrayList;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;

public final class PreviewTarget extends BaseTarget<Bitmap> {
    // 0 loads the local preview, any other value the cloud preview.
    public final int mode;
    public final ConflictAdapter owner;
    public final ConflictViewHolder holder;
    public final FreehandSData data;
    public final int startX;
    public final int startY;

    public PreviewTarget(ConflictAdapter adapter, ConflictViewHolder holder, FreehandSData data, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.holder = holder;
        this.data = data;
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the thumbnail is requested at full
        // size.
        this.startX = Integer.MIN_VALUE;
        this.startY = Integer.MIN_VALUE;
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        int x = this.startX;
        int y = this.startY;
        // isValidDimensions accepts SIZE_ORIGINAL for both sides, and the fields are final, so
        // with these values the callback always runs.
        if (!Util.isValidDimensions(x, y)) {
            StringBuilder sb = new StringBuilder();
            int seed = StringDecoder.seed();
            int s0 = StringUtils.appendNumbered(seed * 3 % seed != 0 ? StringDecoder.decode(2, "") : "", 50, sb, x);
            int s1 = StringUtils.appendNumbered(s0 * 3 % s0 == 0 ? "" : StringDecoder.decode(53, ""), 6, sb, y);
            throw new IllegalArgumentException(ColorNames.buildMessage(s1 * 5 % s1 == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(119, ""), 78, sb));
        } else {
            cb.onSizeReady(x, y);
        }
    }

    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        switch (mode) {
            case 0: {
                Bitmap mPreviewBitmap = resource;
                holder.localPreview.setImageBitmap(mPreviewBitmap);
                // Local strokes are looked up by the asset's serial id and the spine id.
                AssetStore assetStore = new AssetStore(14);
                ArrayList mEngineStroke = assetStore.getSortedActiveBookmarks(
                        owner.asset.getSerialId(), data.getSpineId());
                String mEngineType = data.getSpineId();
                Asset cacheInk = owner.asset;
                // The controller gets the asset, spine id and stored strokes; invalidate() makes
                // the view redraw with it.
                PaintController paintController = new PaintController(cacheInk, mEngineType, mEngineStroke);
                holder.localPreview.setLightPenController(paintController);
                holder.localPreview.invalidate();
                break;
            }
            default: {
                Bitmap mPreviewBitmap = resource;
                holder.cloudPreview.setImageBitmap(mPreviewBitmap);

                String mPreviewResDir2;
                ArrayList<InkStroke> mEngineStroke;
                String mEngineType;
                Asset cacheInk;

                cacheInk = owner.asset;

                // The curves text is Base64-decoded with flags 10, NO_WRAP | URL_SAFE, then passed
                // through d_2.gzipDecompress; Jackson reads the resulting JSON into a
                // FreehandCurves array.
                ObjectMapper mapper = new ObjectMapper();
                mEngineStroke = new ArrayList<>();
                FreehandCurves[] cuves = null;
                try {
                    byte[] bts = data.getCurves().getBytes();
                    int base64Flags = 10;
                    byte[] bts1 = Base64.decode(bts, base64Flags);
                    byte[] unzip = com.bumptech.glide.d_2.gzipDecompress(bts1);
                    String curvesJson = new String(unzip);
                    cuves = mapper.readValue(curvesJson, FreehandCurves[].class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (cuves != null && cuves.length > 0) {
                    // One InkStroke per curve, built from the FreehandSData canvas size, the spine
                    // id and the asset serial id; the curve's own canvas size then goes into
                    // canvasWidth and canvasHeight.
                    for (FreehandCurves freehandCurves : cuves) {
                        int width = (int) data.getCanvasWidth();
                        int height = (int) data.getCanvasHeight();
                        String spineId = data.getSpineId();
                        mPreviewResDir2 = cacheInk.getSerialId();
                        InkStroke ink = new InkStroke(width, height, spineId, mPreviewResDir2, 0);
                        float strokeSize = (float) freehandCurves.getStrokeWidth();
                        String color = freehandCurves.getStrokeColor();
                        if (!(color != null && color.length() != 0)) {
                            freehandCurves.setStrokeColor("");
                        }
                        int col = Color.parseColor(freehandCurves.getStrokeColor());
                        ink.setColor(col);
                        ink.canvasWidth = freehandCurves.getCanvasWidth();
                        ink.canvasHeight = freehandCurves.getCanvasHeight();
                        ink.setStrokeWidth(strokeSize);
                        ink.setOpacity((float) freehandCurves.getStrokeAlpha());
                        String points = freehandCurves.getPoints();
                        String[] note = points.split("");
                        // An entry with two numbers is added with the stroke width as its
                        // pressure; one with three uses the third; any other count is dropped.
                        // Example: parts 10.5, 20, 0.8 add (10.5, 20) with pressure 0.8.
                        for (int j = 0; j < note.length; j++) {
                            String[] mPageIndices = note[j].replace("", "").replace("", "").split("");
                            if (mPageIndices.length == 2) {
                                float x = Float.parseFloat(mPageIndices[0]);
                                float y = Float.parseFloat(mPageIndices[1]);
                                ink.addPointWithPressure(x, y, strokeSize);
                            } else if (mPageIndices.length == 3) {
                                float x = Float.parseFloat(mPageIndices[0]);
                                float y = Float.parseFloat(mPageIndices[1]);
                                float pres = Float.parseFloat(mPageIndices[2]);
                                ink.addPointWithPressure(x, y, pres);
                            }
                        }

                        // Each rebuilt stroke gets a fresh random label, so labels differ between
                        // binds of the same row.
                        UUID uuid = UUID.randomUUID();
                        ink.label = uuid.toString();
                        mEngineStroke.add(ink);
                    }
                }

                mEngineType = data.getSpineId();

                // Built even when no curves were decoded, so the cloud preview still gets a
                // controller with an empty list.
                PaintController paintController = new PaintController(cacheInk, mEngineType, mEngineStroke);
                holder.cloudPreview.setLightPenController(paintController);
                holder.cloudPreview.invalidate();
                break;
            }
        }
    }
}
