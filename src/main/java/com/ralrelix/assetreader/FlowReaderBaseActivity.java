/*
 * Shows a book as a vertically scrolling list of pages inside a zoomable frame and horizontal
 * scroller, with a toolbar for zoom, roll and percentage controls. onCreate sets up the PDF
 * library and the agent database folder, reads bookPath, asset and drmHelper from the launching
 * intent, and stores metadata and DRM state in the shared PageCache singleton. It builds the list,
 * adapter and toolbar only when metadata loads. saveAndExit runs from the back key or the back
 * button: it saves reading progress, unbinds DRM, empties PageCache and returns the page position
 * in the result intent. The zoom helpers and configuration handling keep the scale labels and both
 * seek bars in step with the frame's zoom.
 */
package com.ralrelix.assetreader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.w0;

import app.async.TaskRunnable;
import app.reader.FlowScrollListener;
import app.reader.PageAdapter;
import app.render2.PageCache;
import app.storage.AssetStore;
import com.bumptech.glide.f_2;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.assetreader.pageFlow.FlowReaderFrameLayout;
import com.ralrelix.assetreader.pageFlow.ReaderListView;
import com.ralrelix.assetreader.seekBar.VerticalSeekBar;
import com.ralrelix.domain.AbstractDRMHelper;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.AppUtils;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.PublicationMetadata;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.ralrelix3.RalrelixFlowReaderActivity;
import com.jaltetix.drm.agent.domain.DRMActions;
import com.radaee.pdf.Global;
import text.StringDecoder;
import oblabex.AgentDatabase;
import worker.WorkerThread;

public abstract class FlowReaderBaseActivity extends Activity {

    public RelativeLayout topBar;
    public ReaderListView listView;
    public AbstractDRMHelper drmHelper;
    public String deviceModel;

    public String bookType;
    public PageAdapter adapter;
    public FlowReaderFrameLayout frameLayout;
    public HorizontalScrollView horizontalScrollView;
    public String bookPath;
    public Asset asset;
    /**
     * Optional; when null, saveAndExit saves no progress but still tears down PageCache and
     * returns a result.
     */
    public ShelfBook readingRecord;
    public boolean isInitialized;
    /**
     * Created only when metadata loads, so onDestroy checks it for null before clearing its queue.
     */
    public Handler handler;
    /**
     * Mirrors scaleLayout's visibility and is written only by setScaleLayoutVisible.
     */
    public boolean isScaleLayoutVisible;
    /**
     * Chooses insertChapter instead of saveRecord when saveAndExit stores the reading record.
     */
    public boolean isRecordUpload;

    public LinearLayout toolBar;
    public LinearLayout firstSection;
    public LinearLayout secondSection;
    public TextView positionText;
    public TextView scaleText;
    public TextView scaleText2;
    public TextView rollRatioText;
    public TextView percent100Text;
    public TextView percent50Text;
    public TextView percent33Text;
    public TextView percent25Text;
    public ImageView positionImage;
    public VerticalSeekBar scaleSeekBar;
    public VerticalSeekBar scaleSeekBar2;
    public LinearLayout scaleLayout;
    public LinearLayout rollRatioLayout;
    public LinearLayout horizontalSection;

    public void onClickBackBtn(View view) {
        saveAndExit();
    }

    public final void saveAndExit() {
        if (listView == null) { // the book did not load, so onCreate laid out no pages
            finish();
            return;
        }
        // Disabling the scroller, list and frame stops touch and scroll input from reaching views
        // while the page cache below is being emptied.
        horizontalScrollView.setEnabled(false);
        listView.setEnabled(false);
        frameLayout.setEnabled(false);

        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        int visible = last - first;
        // Picks the middle visible row when two or more rows span the screen, otherwise the first:
        // first 10, last 14 gives visible 4 and cur 14 - 2 = 12; first 10, last 11 gives visible 1
        // and cur 10.
        int cur = (visible >= 2) ? last - (visible / 2) : first;

        if (readingRecord != null) {
            // The multiplication by 1.0 forces floating division, so cur 12 of 48 spine items
            // gives 0.25 rather than 0; the stored ratio only ever grows, so scrolling back does
            // not lower progress.
            float current = (float) (cur * 1.0 / asset.getOpf().spineItems.size());
            if (current > readingRecord.progressRatio)
                readingRecord.progressRatio = current;

            // The spine entry of the current row is cast to String and saved as the record's
            // cover.
            readingRecord.bookCover = (String) asset.getOpf().spineItems.get(cur);
            readingRecord.refreshUpdateTime();
            AssetStore dao = new AssetStore(7);
            if (isRecordUpload)
                dao.insertChapter(readingRecord);
            else
                dao.saveRecord(readingRecord);
        }
        // Uses the rights id that onCreate put in PageCache.bookPath, which may be null; this must
        // run before the next line overwrites it with "-1".
        this.drmHelper.unbindDevice(PageCache.bookPath);

        PageCache.bookPath = "-1";
        PageCache.getInstance().adapter = null;
        PageCache.getInstance().pager = null;
        PageCache.getInstance().clearCache();
        PageCache.getInstance().closeRenderers();
        if(PageCache.getInstance().pendingPages != null) {
            // The list is locked on itself while it is cleared, so code that holds the same
            // monitor never sees a half-cleared list.
            synchronized (PageCache.getInstance().pendingPages) {
                PageCache.getInstance().pendingPages.clear();
            }
        }
        PageCache.getInstance().release();

        // The cast requires the running subclass to be RalrelixFlowReaderActivity, otherwise it
        // throws ClassCastException.
        RalrelixFlowReaderActivity activity = (RalrelixFlowReaderActivity) this;
        Intent intent = new Intent();
        // Each extra key comes from StringDecoder.decode with a numeric id, and its second
        // argument is chosen by a remainder test on StringDecoder.key(); a key of 0 would throw
        // ArithmeticException.
        int key = StringDecoder.key();
        intent.putExtra(StringDecoder.decode(1357, key * 2 % key != 0 ? b_2.t(98, "") : ""), activity.bookPath);
        int key1 = StringDecoder.key();
        intent.putExtra(StringDecoder.decode(80, key1 * 3 % key1 != 0 ? StringDecoder.decode(93, "") : ""), activity.asset);
        int key2 = StringDecoder.key();
        // This extra takes the helper that PlaybackTimeline finds for the asset's vendor, not the
        // drmHelper field, so findBook must return an entry for that vendor.
        intent.putExtra(StringDecoder.decode(805, key2 * 4 % key2 == 0 ? "" : StringDecoder.decode(99, "")), PlaybackTimeline.getInstance().findBook(activity.asset.getVendor()).drmHelper);
        // The chosen middle row goes back under "pageIndex" so the caller can reopen the book at
        // the same position.
        intent.putExtra("pageIndex", cur);

        activity.setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default handling does not finish a second
        // time; saveAndExit finishes by itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveAndExit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (listView == null) return; // the book did not load: no pages or tool bar to lay out
        // The display sizes are read again because a rotation swaps width and height, and the page
        // layout relies on the AppUtils values.
        updateToolBarForOrientation(newConfig.orientation);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        AppUtils.displayWidth = localDisplayMetrics.widthPixels;
        AppUtils.displayHeight = localDisplayMetrics.heightPixels;

        // Resets adapter and frame to zoom 1.0 and turns off recycling before the list redraws,
        // then posts a w0 task one second later; the four controls below are then set to match the
        // reset zoom.
        adapter.recycleEnabled = false;
        adapter.scale = 1.0f;
        adapter.notifyDataSetChanged();
        frameLayout.zoom = 1.0f;
        handler.postDelayed(new w0(this, 12), 1000);
        if (scaleText != null) scaleText.setText(frameLayout.getPercentageScale());
        if (scaleText2 != null) scaleText2.setText(frameLayout.getPercentageScale());
        if (scaleSeekBar != null) scaleSeekBar.setProgress(frameLayout.getProgressScale());
        if (scaleSeekBar2 != null) scaleSeekBar2.setProgress(frameLayout.getProgressScale());
    }

    public void showToolBar(final View view){
        // VISIBLE and INVISIBLE keep the view's layout space, so showing or hiding the toolbar
        // never shifts the page area.
        view.setVisibility(View.VISIBLE);
    }

    public void hideToolBar(final View view){
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppConfig.init(getApplicationContext());
        String company = AppConfig.pdfCompany;
        String email = AppConfig.pdfEmail;
        String licenseKey = AppConfig.pdfKey;
        // The license fields must be set before Global.Init reads them.
        Global.mCompany = company;
        Global.mEmail = email;
        Global.mKey = licenseKey;
        Global.Init(this);
        // Set before anything opens the agent database, so its files go under the app's private
        // files folder.
        AgentDatabase.dbDirectory = getApplicationContext().getFilesDir().getAbsolutePath();

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.reader_flow_activity);

        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        AppUtils.displayWidth = localDisplayMetrics.widthPixels;
        AppUtils.displayHeight = localDisplayMetrics.heightPixels;

        // Reads the system status bar height; if the resource id is 0 the earlier AppUtils value
        // stays.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            AppUtils.statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        }

        // getExtras() must not be null; the intent is expected to carry bookPath, asset and
        // drmHelper.
        this.bookPath = (String) this.getIntent().getExtras().get("bookPath");
        this.asset = (Asset) this.getIntent().getExtras().get("asset");
        drmHelper = (AbstractDRMHelper) this.getIntent().getExtras().get("drmHelper");
        deviceModel = Build.MODEL;

        // opf may be null; it is stored on the asset anyway and later decides whether the page UI
        // is built.
        PublicationMetadata opf = f_2.loadOpfForBook(this.bookPath, asset.getId());
        this.asset.setOpf(opf);

        PageCache cache = PageCache.getInstance();
        cache.asset = asset;
        cache.prepared = false;
        cache.drmHelper = drmHelper;

        // An unknown book type returns at once, leaving listView null and skipping WorkerThread;
        // saveAndExit and onConfigurationChanged check for that null.
        if ((bookType = Asset.getBookType(asset,false)) == null)
            return;
        String rightsId = null;
        try {
            // The literal string "null" is treated as no rights id, and an exception also leaves
            // it null; either way PageCache.bookPath ends up null.
            rightsId = drmHelper.getRightsInfo(bookPath, DRMActions.DISPLAY.getValue(), bookType);
            if ("null".equals(rightsId))
                rightsId = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        PageCache.bookPath = rightsId;
        try {
            Bitmap bitmap = AppUtils.decodeBitmapFromPath(this.asset.getOpf().language, (String) this.asset.getOpf().resourceItems.get(0));
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (opf != null) {
            final ProgressDialog progress = new ProgressDialog(this);
            progress.setMessage(getString(R.string.epub_loading));
            progress.show();

            String path = (String) this.asset.getOpf().resourceItems.get(0);
            // indexOf > 0 ignores a match at index 0: "book.pdf" gives 5 and enables logging,
            // while "pdf/a" gives 0 and does not.
            AppUtils.loggingEnabled = (path.indexOf("pdf") > 0);

            topBar = (RelativeLayout) findViewById(R.id.reader_flow_top_bar);
            listView = (ReaderListView) findViewById(R.id.reader_list_view);
            // The list starts hidden; the progress dialog is handed to the TaskRunnable posted one
            // second later.
            listView.setVisibility(View.INVISIBLE);

            adapter = new PageAdapter(this, this.asset, listView);
            adapter.fitWidth = true;
            listView.setAdapter(adapter);

            frameLayout = (FlowReaderFrameLayout) findViewById(R.id.reader_list_frameLayout);
            horizontalScrollView = (HorizontalScrollView) findViewById(R.id.reader_list_horizontal_scrollview);

            //初始化當前activity
            frameLayout.setActivity(this);
            // The frame gets the list, the scroller and the adapter so its zoom and refresh calls
            // can reach all three.
            frameLayout.listView = listView;
            frameLayout.contentView = horizontalScrollView;
            listView.setOnScrollListener(new FlowScrollListener(frameLayout, adapter));
            frameLayout.pageItems.add(adapter);

            toolBar = (LinearLayout) findViewById(R.id.reader_webtoon_toolbar);

            firstSection = (LinearLayout) findViewById(R.id.webtoon_first_section);
            secondSection = (LinearLayout) findViewById(R.id.webtoon_second_section);

            positionImage = (ImageView) findViewById(R.id.image_position);
            positionText = (TextView) findViewById(R.id.txt_position);
            rollRatioLayout = (LinearLayout) findViewById(R.id.reader_roll_ratio_layout);

            scaleText = (TextView) findViewById(R.id.txt_scale);
            scaleText.setText(frameLayout.getPercentageScale());
            scaleText2 = (TextView) findViewById(R.id.txt_scale2);
            scaleText2.setText(frameLayout.getPercentageScale());
            rollRatioText = (TextView) findViewById(R.id.txt_roll_ratio);
            rollRatioText.setText(frameLayout.getPercentageVRatio());

            scaleLayout = (LinearLayout) findViewById(R.id.reader_webtoon_scale_layout);
            scaleSeekBar = (VerticalSeekBar) findViewById(R.id.scale_vertical_seekBar);
            // Both seek bars span 0 to 4 and start at 0; the second listener argument tells the
            // two bars apart.
            scaleSeekBar.setMax(4);
            scaleSeekBar.setProgress(0);
            scaleSeekBar.setOnSeekBarChangeListener(new ReaderSeekBarListener(this, 0));

            scaleSeekBar2 = (VerticalSeekBar) findViewById(R.id.scale_vertical_seekBar2);
            scaleSeekBar2.setMax(4);
            scaleSeekBar2.setProgress(0);
            scaleSeekBar2.setOnSeekBarChangeListener(new ReaderSeekBarListener(this, 1));

            // The integer in each ReaderToolbarClickListener picks its action; ids 0 to 12 are
            // each used exactly once in this method.
            firstSection.setOnClickListener(new ReaderToolbarClickListener(this, 9));

            LinearLayout scaleIncrease = (LinearLayout) findViewById(R.id.image_scale_increase);
            LinearLayout scaleIncrease2 = (LinearLayout) findViewById(R.id.image_scale_increase2);
            LinearLayout scaleDecrease = (LinearLayout) findViewById(R.id.image_scale_decrease);
            LinearLayout scaleDecrease2 = (LinearLayout) findViewById(R.id.image_scale_decrease2);
            scaleIncrease.setOnClickListener(new ReaderToolbarClickListener(this, 10));
            scaleIncrease2.setOnClickListener(new ReaderToolbarClickListener(this, 11));
            scaleDecrease.setOnClickListener(new ReaderToolbarClickListener(this, 12));
            scaleDecrease2.setOnClickListener(new ReaderToolbarClickListener(this, 0));

            LinearLayout rollUp = (LinearLayout) findViewById(R.id.btn_roll_up);
            LinearLayout rollDown = (LinearLayout) findViewById(R.id.btn_roll_down);
            LinearLayout rollVRatio = (LinearLayout) findViewById(R.id.btn_roll_ratio);
            rollUp.setOnClickListener(new ReaderToolbarClickListener(this, 1));
            rollDown.setOnClickListener(new ReaderToolbarClickListener(this, 2));
            rollVRatio.setOnClickListener(new ReaderToolbarClickListener(this, 3));

            percent100Text = (TextView) findViewById(R.id.txt_percentage_100);
            // 100% starts as the selected preset; clearPercentageSelection deselects all four
            // before another is chosen.
            percent100Text.setSelected(true);
            percent100Text.setOnClickListener(new ReaderToolbarClickListener(this, 4));

            percent50Text = (TextView) findViewById(R.id.txt_percentage_50);
            percent50Text.setOnClickListener(new ReaderToolbarClickListener(this, 5));

            percent33Text = (TextView) findViewById(R.id.txt_percentage_33);
            percent33Text.setOnClickListener(new ReaderToolbarClickListener(this, 6));

            percent25Text = (TextView) findViewById(R.id.txt_percentage_25);
            percent25Text.setOnClickListener(new ReaderToolbarClickListener(this, 7));
            horizontalSection = (LinearLayout) findViewById(R.id.webtoon_scale_horizontal_section);
            horizontalSection.setOnClickListener(new ReaderToolbarClickListener(this, 8));
            // Must run after horizontalSection, secondSection and scaleLayout are found, since it
            // changes all three.
            updateToolBarForOrientation(getResources().getConfiguration().orientation);

            handler = new Handler();
            handler.postDelayed(new TaskRunnable(28, this, progress, false), 1000);

        } else {
            // With no metadata only a toast showing bookPath appears, and listView stays null.
            Toast toast = Toast.makeText(this, "" + this.bookPath, Toast.LENGTH_LONG);
            toast.show();
        }

        // Started on every path that gets past the book type check, whether or not metadata
        // loaded.
        new WorkerThread(3).start();
    }

    public final void updateToolBarForOrientation(int orientation) {
        // In landscape the horizontal scale section replaces the second section; both branches
        // close the scale layout.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横向
            horizontalSection.setVisibility(View.VISIBLE);
            secondSection.setVisibility(View.GONE);
            setScaleLayoutVisible(false);
        } else {//竖向
            horizontalSection.setVisibility(View.GONE);
            secondSection.setVisibility(View.VISIBLE);
            setScaleLayoutVisible(false);
        }
    }

    public final void setScaleLayoutVisible(boolean visible) {
        // Keeps isScaleLayoutVisible in step with scaleLayout's visibility, so both must be
        // changed only here.
        if (visible) {
            isScaleLayoutVisible = true;
            scaleLayout.setVisibility(View.VISIBLE);
        } else {
            isScaleLayoutVisible = false;
            scaleLayout.setVisibility(View.GONE);
        }
    }



    @Override
    public final void onDestroy() {
        // 移除所有延迟任务
        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed
            // TaskRunnable and w0 posts, so none run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();
    }

    public static void zoomIn(FlowReaderBaseActivity activity) {
        FlowReaderFrameLayout layout = activity.frameLayout;
        // Adds one zoomStep to the current zoom and then refreshes the page items; the labels and
        // both seek bars are then read back from the frame so they show whatever scale it actually
        // applied.
        layout.setScaleRatio(layout.zoom + layout.zoomStep);
        layout.refreshItems();
        // Unlike onConfigurationChanged, this does no null checks, so it must only be called after
        // onCreate has built the toolbar.
        activity.scaleText.setText(activity.frameLayout.getPercentageScale());
        activity.scaleSeekBar.setProgress(activity.frameLayout.getProgressScale());
        activity.scaleText2.setText(activity.frameLayout.getPercentageScale());
        activity.scaleSeekBar2.setProgress(activity.frameLayout.getProgressScale());
    }

    public static void zoomOut(FlowReaderBaseActivity activity) {
        FlowReaderFrameLayout layout = activity.frameLayout;
        // Mirror of zoomIn: subtracts one zoomStep, then syncs the same four controls from the
        // frame.
        layout.setScaleRatio(layout.zoom - layout.zoomStep);
        layout.refreshItems();
        activity.scaleText.setText(activity.frameLayout.getPercentageScale());
        activity.scaleSeekBar.setProgress(activity.frameLayout.getProgressScale());
        activity.scaleText2.setText(activity.frameLayout.getPercentageScale());
        activity.scaleSeekBar2.setProgress(activity.frameLayout.getProgressScale());
    }

    public static void clearPercentageSelection(FlowReaderBaseActivity activity) {
        // Deselects all four percentage presets so the caller can select exactly one afterwards.
        activity.percent100Text.setSelected(false);
        activity.percent50Text.setSelected(false);
        activity.percent33Text.setSelected(false);
        activity.percent25Text.setSelected(false);
    }
}
