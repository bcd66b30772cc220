/*
 * Lists the conflicting freehand pages held in items as rows that let the user pick, per page,
 * either the cloud copy or the local copy. Each bound row shows the page index and two device
 * labels. It then loads the same page image twice through the RequestManager. The locally stored
 * strokes are drawn over one copy, and the strokes that parseStrokes decodes from the cloud record
 * are drawn over the other. The two check boxes of a row write the choice into the shared
 * selections array, which must be sized to items before the first bind and is read by the owning
 * popup on confirm.
 */
package com.ralrelix.assetreader.cloud;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.RequestManager;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.paint.PagePainter;
import com.ralrelix.cloud.FreehandCurves;
import com.ralrelix.cloud.FreehandSData;
import com.ralrelix.dao.sync.SyncRecordDao;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.drawing.CurveStroke;
import com.ralrelix.domain.drawing.Stroke;
import com.ralrelix.metadata.GzipUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.map.ObjectMapper;

public final class SyncConflictAdapter
    extends RecyclerView.Adapter
{
  /**
   * Supplies the spine and resource lists used to find each page's index and image, and the serial
   * id used for stroke lookups.
   */
  final Asset asset;
  private Context context;
  /**
   * Conflicting cloud records, one row each; assigned from outside after construction, and
   * getItemCount treats null as empty.
   */
  List<FreehandSData> items;
  // set while one check box clears the other, so the cleared box keeps the page's selection
  boolean ignoreCheck = false;
  private SimpleDateFormat dateFormat;
  // per page: 0 = nothing chosen, 1 = cloud version, 2 = local version
  int[] selections;
  /**
   * Size handed to each PagePainter for both previews; set once in the constructor from the
   * display.
   */
  int thumbSize;
  /**
   * Glide manager used for both preview image loads of every row.
   */
  private RequestManager requestManager;

  /**
   * Zero rows while items is still unset.
   */
  public final int getItemCount() {
    return this.items == null ? 0 : this.items.size();
  }

  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, final int paramInt) {
    final ConflictViewHolder localConflictViewHolder = (ConflictViewHolder)paramViewHolder;
    final FreehandSData localFreehandSData = (FreehandSData)this.items.get(paramInt);
    // Position of the record's spine id in the spine list, or -1 if absent; it is shown as is
    // after the label prefix, so the first spine item reads 0.
    int pageIndex = this.asset.getOpf().spineItems.indexOf(localFreehandSData.getSpineId());
    int pageKey = FirebaseInstanceId$1.subSequence();
    localConflictViewHolder.pageNum.setText(new StringBuilder().append(FirebaseInstanceId$1.subSequence(423, pageKey * 2 % pageKey == 0 ? "W&)" : FirebaseInstanceId$1.subSequence(122, "hhijon12345<"))).append(String.valueOf(pageIndex)).toString());
    // The cloud label joins the record's os and platform with a full-width dot.
    localConflictViewHolder.cloudDeviceName.setText(localFreehandSData.getOs() + "．" + localFreehandSData.getPlatform());
    int deviceKey = FirebaseInstanceId$1.subSequence();
    // The local label is a prefix followed by this device's model name.
    localConflictViewHolder.localDeviceName.setText(new StringBuilder().append(FirebaseInstanceId$1.subSequence(143, deviceKey * 5 % deviceKey == 0 ? "n~u`|}q\uff18" : com.radaee.util.c_2.a("CQ\u007fp}YYf|YJgcUojdNVoP]YxlVE|KQQ}OE#%", 21))).append(Build.MODEL).toString());
    // Tags carry the row position so the shared listeners and image callbacks can tell which page
    // a recycled view now shows.
    localConflictViewHolder.cloudCheckBox.setTag(Integer.valueOf(paramInt));
    localConflictViewHolder.localCheckBox.setTag(Integer.valueOf(paramInt));
    // Listeners are detached before the reset. The tags already hold the new position, so a
    // listener left from an earlier bind would react to setChecked(false) by writing 0 into this
    // page's selection and losing the saved choice.
    localConflictViewHolder.cloudCheckBox.setOnCheckedChangeListener(null);
    localConflictViewHolder.localCheckBox.setOnCheckedChangeListener(null);
    localConflictViewHolder.cloudCheckBox.setChecked(false);
    localConflictViewHolder.localCheckBox.setChecked(false);
    // Restores the stored choice; listeners are still off, so this only updates the views.
    if (this.selections[paramInt] == 1)
    {
      localConflictViewHolder.cloudCheckBox.setChecked(true);
    }
    else if (this.selections[paramInt] == 2)
    {
      localConflictViewHolder.localCheckBox.setChecked(true);
    }
    // Same lookup as pageIndex; the resource list is read at this index, so a missing spine id
    // (-1) makes get throw and the row gets no previews.
    int spineIndex = this.asset.getOpf().spineItems.indexOf(localFreehandSData.getSpineId());
    try
    {
      String language = this.asset.getOpf().language;
      String resourceName = (String) this.asset.getOpf().resourceItems.get(spineIndex);
      // The image path is built from the language, a fixed segment, the resource name up to its
      // first dot and a fixed suffix; e.g. a resource named page3.xhtml contributes page3. A name
      // without a dot makes substring throw, which skips both loads.
      StringBuilder localStringBuilder = new StringBuilder().append(language);
      int pathKey = com.radaee.util.c_2.a();
      localStringBuilder.append(com.radaee.util.c_2.a(pathKey * 5 % pathKey == 0 ? ">f{axtd7" : com.radaee.util.c_2.a("`JQ4fNJ>Es2\u007fo<AxsU{bv%FnSBV!", 1), 17)).append(resourceName.substring(0, resourceName.indexOf(".")));
      int suffixKey = com.radaee.util.c_2.a();
      String imageUrl = localStringBuilder.append(com.radaee.util.c_2.a(suffixKey * 3 % suffixKey != 0 ? FirebaseInstanceId$1.subSequence(103, "\ud87a\udefd") : ")bym", 1287)).toString();
      // This target overlays the strokes stored on this device, looked up by the asset's serial id
      // and the record's spine id.
      this.requestManager.asBitmap().load(imageUrl).into(new SimpleTarget()
      {
        public final void onResourceReady(Object paramObject, com.bumptech.glide.request.transition.Transition paramc)
        {
          // The callback captures this holder, so it draws nothing once the row has been rebound
          // to another page by the time the image arrives.
          if (((Integer)localConflictViewHolder.cloudCheckBox.getTag()).intValue() != paramInt) return;
          Bitmap localBitmap = (Bitmap)paramObject;
          localConflictViewHolder.localPreview.setImageBitmap(localBitmap);
          List localList = new SyncRecordDao().findAllSorted(SyncConflictAdapter.this.asset.getSerialId(), localFreehandSData.getSpineId());
          PagePainter localPagePainter = new PagePainter(SyncConflictAdapter.this.asset, localFreehandSData.getSpineId(), null, SyncConflictAdapter.this.thumbSize, 0, localList);
          localConflictViewHolder.localPreview.setLightPenController(localPagePainter);
          localConflictViewHolder.localPreview.invalidate();
        }
      });
      // Second load of the same image, overlaid with the strokes decoded from the cloud record
      // instead.
      this.requestManager.asBitmap().load(imageUrl).into(new SimpleTarget()
      {
        public final void onResourceReady(Object paramObject, com.bumptech.glide.request.transition.Transition paramc)
        {
          // Reads the cloud box's tag here too, since both boxes of a row carry the same position.
          if (((Integer)localConflictViewHolder.cloudCheckBox.getTag()).intValue() != paramInt) return;
          Bitmap localBitmap = (Bitmap)paramObject;
          localConflictViewHolder.cloudPreview.setImageBitmap(localBitmap);
          List localList = SyncConflictAdapter.this.parseStrokes(localFreehandSData);
          PagePainter localPagePainter = new PagePainter(SyncConflictAdapter.this.asset, localFreehandSData.getSpineId(), null, SyncConflictAdapter.this.thumbSize, 0, localList);
          localConflictViewHolder.cloudPreview.setLightPenController(localPagePainter);
          localConflictViewHolder.cloudPreview.invalidate();
        }
      });
    }
    catch (Exception localException)
    {
      // A failure only skips the previews; the check box listeners below are still attached.
      localException.printStackTrace();
    }
    // Checking a box stores 1 and clears the other box under ignoreCheck, so the other listener's
    // unchecked branch returns without zeroing the choice. E.g. with local chosen (2), ticking
    // cloud stores 1; local's listener sees the flag, resets it and leaves 1 in place.
    localConflictViewHolder.cloudCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
      {
        int position = ((Integer)paramCompoundButton.getTag()).intValue();
        if (paramBoolean) {
          SyncConflictAdapter.this.selections[position] = 1;
          SyncConflictAdapter.this.ignoreCheck = true;
          localConflictViewHolder.localCheckBox.setChecked(false);
          // Cleared here as well, because when the other box was already unchecked,
          // setChecked(false) fires no listener and nothing else would reset the flag.
          SyncConflictAdapter.this.ignoreCheck = false;
          return;
        }
        if (SyncConflictAdapter.this.ignoreCheck) {
          SyncConflictAdapter.this.ignoreCheck = false;
          return;
        }
        // A user uncheck leaves the page at 0 with no version chosen, which blocks confirm in the
        // popup.
        SyncConflictAdapter.this.selections[position] = 0;
        SyncConflictAdapter.this.ignoreCheck = false;
      }
    });
    // Mirror of the cloud listener, storing 2 for the local version.
    localConflictViewHolder.localCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
      {
        int position = ((Integer)paramCompoundButton.getTag()).intValue();
        if (paramBoolean) {
          SyncConflictAdapter.this.selections[position] = 2;
          SyncConflictAdapter.this.ignoreCheck = true;
          localConflictViewHolder.cloudCheckBox.setChecked(false);
          SyncConflictAdapter.this.ignoreCheck = false;
          return;
        }
        if (SyncConflictAdapter.this.ignoreCheck) {
          SyncConflictAdapter.this.ignoreCheck = false;
          return;
        }
        SyncConflictAdapter.this.selections[position] = 0;
        SyncConflictAdapter.this.ignoreCheck = false;
      }
    });
  }

  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    // Inflated against the parent to get layout params but not attached; RecyclerView attaches the
    // row itself.
    View localView = LayoutInflater.from(this.context).inflate(R.layout.reader_sync_conflict_popu_item, paramViewGroup, false);
    ConflictViewHolder localConflictViewHolder = new ConflictViewHolder(localView);
    localConflictViewHolder.pageNum = ((TextView)localView.findViewById(R.id.pageNum));
    localConflictViewHolder.cloudDeviceName = ((TextView)localView.findViewById(R.id.cloudDeviceName));
    localConflictViewHolder.cloudCheckBox = ((CheckBox)localView.findViewById(R.id.cloudSyncChkBox));
    localConflictViewHolder.cloudPreview = ((PreviewImageView)localView.findViewById(R.id.cloudSyncImage));
    localConflictViewHolder.localDeviceName = ((TextView)localView.findViewById(R.id.localDeviceName));
    localConflictViewHolder.localCheckBox = ((CheckBox)localView.findViewById(R.id.localSyncChkBox));
    localConflictViewHolder.localPreview = ((PreviewImageView)localView.findViewById(R.id.localSyncImage));
    return localConflictViewHolder;
  }

  /**
   * The context must be an AssetReaderActivity, since its window manager is read through a cast;
   * any other context throws ClassCastException.
   */
  public SyncConflictAdapter(Context paramContext, Asset paramAsset, RequestManager paramRequestManager)
  {
    int formatKey = com.radaee.util.c_2.a();
    this.dateFormat = new SimpleDateFormat(com.radaee.util.c_2.a(formatKey * 2 % formatKey == 0 ? "|\u007f~q$GF!ij/XY(~y" : com.radaee.util.c_2.a("213cb?>8jg8m36872f`=kl:i6lj:\"+*%,&, +.,", 116), 5));
    this.context = paramContext;
    this.asset = paramAsset;
    this.requestManager = paramRequestManager;
    // E.g. a 1080 x 2340 portrait display gives thumbSize 1080, and so does the same display in
    // landscape.
    DisplayMetrics localDisplayMetrics = new DisplayMetrics();
    ((AssetReaderActivity)this.context).getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
    // the shorter side of the screen
    this.thumbSize = localDisplayMetrics.heightPixels > localDisplayMetrics.widthPixels ? localDisplayMetrics.widthPixels : localDisplayMetrics.heightPixels;
  }

  /**
   * Decodes the record's curves text as URL-safe, unwrapped Base64 (flags 10 = URL_SAFE |
   * NO_WRAP), gunzips it and maps the JSON to a FreehandCurves array, then turns each entry into a
   * CurveStroke. A failure while decoding gives an empty list. A failure while building strokes,
   * such as an unreadable color or number or null points, discards the strokes already built and
   * also returns an empty list.
   */
  final List<Stroke> parseStrokes(FreehandSData paramFreehandSData) {
    ObjectMapper localObjectMapper = new ObjectMapper();
    ArrayList<Stroke> localArrayList = new ArrayList<>();
    FreehandCurves[] arrayOfFreehandCurves;
    try
    {
      // The decompressed bytes become a String in the platform default charset before Jackson
      // reads them.
      arrayOfFreehandCurves = (FreehandCurves[])localObjectMapper.readValue(new String(GzipUtils.decompress(Base64.decode(paramFreehandSData.getCurves().getBytes(), 10))), FreehandCurves[].class);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      return localArrayList;
    }
    try
    {
    // A null or empty array yields an empty list.
    if ((arrayOfFreehandCurves != null) && (arrayOfFreehandCurves.length > 0))
    {
      for (int i = 0; i < arrayOfFreehandCurves.length; i++)
      {
        FreehandCurves localFreehandCurves = arrayOfFreehandCurves[i];
        // The record's canvas size is passed in first and then replaced by each curve's own canvas
        // size below.
        Stroke localCurveStroke = new CurveStroke((int)paramFreehandSData.getCanvasWidth(), (int)paramFreehandSData.getCanvasHeight(), paramFreehandSData.getSpineId(), this.asset.getSerialId());
        float strokeWidth = (float)localFreehandCurves.getStrokeWidth();
        // A missing or empty color is filled with a fixed default on the curve object itself;
        // Color.parseColor throws on any text it cannot read.
        if ((localFreehandCurves.getStrokeColor() == null) || (localFreehandCurves.getStrokeColor().length() == 0)) {
          int colorKey = com.radaee.util.c_2.a();
          localFreehandCurves.setStrokeColor(com.radaee.util.c_2.a(colorKey * 3 % colorKey != 0 ? FirebaseInstanceId$1.subSequence(6, "\ud83b\udf63") : " 456789", 675));
        }
        localCurveStroke.setColor(Color.parseColor(localFreehandCurves.getStrokeColor()));
        localCurveStroke.setCanvasWidth(localFreehandCurves.getCanvasWidth());
        localCurveStroke.setCanvasHeight(localFreehandCurves.getCanvasHeight());
        localCurveStroke.setStrokeWidth(strokeWidth);
        localCurveStroke.setOpacity((float)localFreehandCurves.getStrokeAlpha());
        // Points are separated by ";" and may be wrapped in braces, e.g. "{1.5,2}" gives x 1.5, y
        // 2 at the stroke width. Pieces with any other field count are skipped; a non-number
        // gives an empty list.
        String[] points = localFreehandCurves.getPoints().split(";");
        for (int j = 0; j < points.length; j++)
        {
          String point = points[j].replace("{", "").replace("}", "");
          String[] coords = point.split(",");
          // a point is "x,y" or "x,y,pressure"; without pressure the stroke width is used
          if (coords.length == 2)
            localCurveStroke.addPoint(Float.parseFloat(coords[0]), Float.parseFloat(coords[1]), strokeWidth);
          else if (coords.length == 3)
            localCurveStroke.addPoint(Float.parseFloat(coords[0]), Float.parseFloat(coords[1]), Float.parseFloat(coords[2]));
        }
        // Each stroke gets a fresh random id, so repeated parses of one record give different ids.
        localCurveStroke.id = UUID.randomUUID().toString();
        localArrayList.add(localCurveStroke);
      }
    }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // Drops any strokes already added, so a record is drawn whole or not at all.
      return new ArrayList<>();
    }
    return localArrayList;
  }

  /**
   * Row views filled by onCreateViewHolder; the cloud box's tag doubles as the row's current
   * position for the image callbacks.
   */
  final class ConflictViewHolder extends RecyclerView.ViewHolder
  {
    public CheckBox cloudCheckBox;
    public TextView cloudDeviceName;
    public PreviewImageView cloudPreview;
    public CheckBox localCheckBox;
    public TextView localDeviceName;
    public PreviewImageView localPreview;
    public TextView pageNum;

    public ConflictViewHolder(View paramView)
    {
      super(paramView);
    }
  }
}
