/*
 * Shows the books of every account in BookList as a grid split into borrowed, purchased and free
 * sections, and lets several be selected to act on at once. onCreate sizes the grid from the
 * screen width, builds a BatchAdapter and an ItemSpacingDecoration, then opens the expired tab.
 * Each tab switch rebuilds the adapter's three lists and its selection array. The select-all box,
 * the item click handler and the count label all read and write that shared array. Delete starts a
 * RemoveAssetsTask on the expired tab or a BatchDownloadTask on the downloaded tab, and the
 * AssetCallback methods show and dismiss a progress dialog.
 */
package com.ralrelix.zalnetor.batch;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.MyStaggeredGridLayoutManager;
import com.ralrelix.zalnetor.R;
import com.ralrelix.zalnetor.load.RemoveAssetsTask;
import com.ralrelix.zalnetor.callback.BatchResultCallback;
import com.ralrelix.assetboxbasic.AssetCallback;
import com.ralrelix.assetboxbasic.Selectable;
import com.ralrelix.assetboxbasic.sync.BatchDownloadTask;
import com.ralrelix.cipher.ScreenUtils;
import com.ralrelix.dao.AssetDao;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.Format;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除或移除书籍的Activity
 */
public class BatchActivity extends Activity implements AssetCallback, Selectable {
    private Button expiredButton, downloadedButton;
    private TextView selectedCountView;
    private RecyclerView recyclerView;

    /**
     * Grid geometry worked out once in onCreate; itemSpacing is also handed to the adapter as the
     * cover width, and the other three go to ItemSpacingDecoration.
     */
    private int columnCount, itemSpacing, cellWidth, cellBottomOffset, cellRightOffset;
    private ItemSpacingDecoration itemDecoration;

    private CheckBox selectAllCheckBox;

    private BatchAdapter adapter;
    private RequestManager imageLoader;

    private ProgressDialog progressDialog;
    /**
     * Proportions for the grid sizing in onCreate: each column counts 20 units of width, and the
     * first column's left offset is 6 units.
     */
    private final double COVER_RATIO_WIDTH = 6, COVER_RATIO_HEIGHT = 20;
    private boolean isExpiredTab = false;//标示当前标签，true代表为过期资源，false代表为已下载
    private boolean isDestroyed = false;//Activity是否已销毁

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_box_batch_activity);

        expiredButton = (Button) findViewById(R.id.expiredBtn);
        downloadedButton = (Button) findViewById(R.id.downloadedBtn);
        selectedCountView = (TextView) findViewById(R.id.currentSelectCountTV);
        imageLoader = Glide.with(this);

        selectAllCheckBox = (CheckBox) findViewById(R.id.selectAllCB);
        selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);

        recyclerView = (RecyclerView) findViewById(R.id.multiActionRV);

        // 求出列数和内容宽度
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int coverWidth = (int) getResources().getDimension(R.dimen.asset_box_batch_cover_width);
        columnCount = screenWidth / coverWidth;
        // Example: a 1080 px wide screen with a 300 px cover dimension gives 3 columns; the
        // divisor is 3*20 + 2 + 12 = 74, so scale is about 14.59, itemSpacing 291, cellWidth 14,
        // cellBottomOffset 87 and cellRightOffset 1080/3 - 291 = 69.
        double scale = screenWidth * 1.0 / (int) (columnCount * COVER_RATIO_HEIGHT + (columnCount - 1) + 12.0);
        itemSpacing = (int) (scale * COVER_RATIO_HEIGHT);
        cellWidth = (int) scale;
        cellBottomOffset = (int) (scale * COVER_RATIO_WIDTH);
        cellRightOffset = screenWidth / columnCount - itemSpacing;

        // The span count equals columnCount, so the decoration's per-column offsets line up with
        // the span indices.
        RecyclerView.LayoutManager layoutManager = new MyStaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BatchAdapter(this, imageLoader);
        // Cover size must be set before the first bind; the height is derived from the width
        // through ScreenUtils.proportionalValue with 160 and 120.
        adapter.coverWidth = itemSpacing;
        adapter.coverHeight = ScreenUtils.proportionalValue(160.0, 120.0, adapter.coverWidth);
        recyclerView.setAdapter(adapter);

        // Adds 15 dp of vertical space above and below each item.
        itemDecoration = new ItemSpacingDecoration(cellWidth, cellBottomOffset, cellRightOffset, columnCount, ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(15));
        recyclerView.addItemDecoration(itemDecoration);

        // isExpiredTab starts false, so this call passes its guard and the expired tab is the one
        // loaded first.
        onClickExpiredBtn(null);
        progressDialog = new ProgressDialog(BatchActivity.this);
    }

    /**
     * 取消按钮
     */
    public void onClickCancelBtn(View view) {
        finish();
    }

    /**
     * 删除或移除按钮
     */
    public void onClickDeleteBtn(View view) {
        // The selection is read at click time and captured by the dialog listener, so later taps
        // do not change what gets acted on; with nothing selected no dialog appears.
        if (isExpiredTab == true) {//属于显示过期资源的标签
            final List<Asset> list = adapter.getSelectedAssets();
            if (list.size() != 0) {// 需要删除资产
                new AlertDialog.Builder(this).setTitle(R.string.common_alert).setMessage(R.string.whether_remove_book)
                        .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RemoveAssetsTask removeAssetsTask = new RemoveAssetsTask(list, BatchActivity.this);
                                BatchResultCallback callback = new BatchResultCallback(BatchActivity.this, true);
                                // Runs on the shared thread pool instead of AsyncTask's default
                                // serial executor, so it does not queue behind other tasks; the
                                // callback is built with true here and with false on the
                                // downloaded tab.
                                removeAssetsTask.callbacks.add(callback);
                                removeAssetsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }).setNegativeButton(R.string.common_cancel, null).show();
            }

        } else {//属于显示已下载资源的标签
            final List<Asset> list = adapter.getSelectedAssets();
            if (list.size() != 0) {// 需要删除资产
                new AlertDialog.Builder(this).setTitle(R.string.common_alert).setMessage(R.string.whether_delete_book)
                        .setPositiveButton(R.string.common_delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BatchDownloadTask downloadTask = new BatchDownloadTask(list, BatchActivity.this);
                                BatchResultCallback batchResultCallback = new BatchResultCallback(BatchActivity.this, false);
                                downloadTask.addCallback(batchResultCallback);
                                downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }).setNegativeButton(R.string.common_cancel, null).show();
            }

        }
    }

    /**
     * 过期资源标签(需重新获取过期资源)
     */
    public void onClickExpiredBtn(View view) {
        // Returning early on a repeat tap avoids reloading the tab and wiping the current
        // selection.
        if (isExpiredTab) {
            return;
        }
        expiredButton.setTextColor(Color.WHITE);
        expiredButton.setBackgroundResource(R.drawable.asset_box_multi_action_btn_bg_pressed);
        downloadedButton.setTextColor(ContextCompat.getColor(BatchActivity.this, R.color.greyish_brown));
        downloadedButton.setBackgroundResource(R.drawable.asset_box_multi_action_btn_bg);

        loadExpiredItems();

        // Set only after loading, so the guard above and onClickDeleteBtn see the new tab once its
        // lists are in place.
        isExpiredTab = true;
    }

    /**
     * Collects the assets stored under each account key in BookList through findAssetsByKeyAlt and
     * sorts them into the three adapter sections. Select-all is reset first because the selection
     * array is about to be rebuilt.
     */
    public final void loadExpiredItems() {
        setSelectAll(false);
        List<Asset> freeItems = new ArrayList<Asset>();
        List<Asset> borrowedItems = new ArrayList<Asset>();
        List<Asset> purchasedItems = new ArrayList<Asset>();
        List<Asset> allItems = new ArrayList<Asset>();

        BookList bookList = BookList.getInstance();
        List<BookState> list = bookList.getAll();
        for (int i = 0; i < list.size(); i++) {
            BookState bookState = list.get(i);
            List<Asset> assets = new AssetDao().findAssetsByKeyAlt(bookState.accountKey);
            allItems.addAll(assets);
        }

        for (int i = 0; i < allItems.size(); i++) {
            Asset asset = allItems.get(i);
            // A vendor equal to AppConfig.freeEdition means free; otherwise assets whose vendor
            // matches the value computed below are purchased, and all the rest are borrowed.
            if (AppConfig.freeEdition.equals(asset.getVendor())) {// 免费
                freeItems.add(asset);
            } else {
                int seed = com.radaee.util.c_2.a();
                if (com.radaee.util.c_2.a(seed * 2 % seed == 0 ? ""
                        : FirebaseInstanceId$1.subSequence(31, ""), 8).equals(asset.getVendor())) {
                    purchasedItems.add(asset);
                } else {
                    borrowedItems.add(asset);
                }
            }
        }

        // The lists must be assigned before initSelection, because the array length and the header
        // positions come from their sizes; binding with a stale array could index past its end.
        adapter.freeItems = freeItems;
        adapter.borrowedItems = borrowedItems;
        adapter.purchasedItems = purchasedItems;
        adapter.initSelection();
        adapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    /**
     * 已下载标签
     */
    public void onClickDownloadedBtn(View view) {
        if (!isExpiredTab) {
            return;
        }
        downloadedButton.setTextColor(Color.WHITE);
        downloadedButton.setBackgroundResource(R.drawable.asset_box_multi_action_btn_bg_pressed);
        expiredButton.setTextColor(ContextCompat.getColor(BatchActivity.this, R.color.greyish_brown));
        expiredButton.setBackgroundResource(R.drawable.asset_box_multi_action_btn_bg);

        loadDownloadedItems();

        isExpiredTab = false;
    }

    /**
     * Sorts assets the same way as loadExpiredItems, but reads them through findAssetsByKey. It
     * keeps only assets whose first format has a non-zero downloadedItem, so every asset is
     * expected to have at least one format.
     */
    public final void loadDownloadedItems() {
        setSelectAll(false);

        List<Asset> borrowedItems = new ArrayList<Asset>();
        List<Asset> purchasedItems = new ArrayList<Asset>();
        List<Asset> freeItems = new ArrayList<Asset>();
        List<Asset> allItems = new ArrayList<Asset>();

        BookList bookList = BookList.getInstance();
        List<BookState> list = bookList.getAll();
        for (int i = 0; i < list.size(); i++) {
            BookState bookState = list.get(i);
            List<Asset> assets = new AssetDao().findAssetsByKey(bookState.accountKey);
            allItems.addAll(assets);
        }

        for (int i = 0; i < allItems.size(); i++) {
            Asset asset = allItems.get(i);
            if (((Format) asset.getFormats().get(0)).getDownloadedItem() != 0L) {
                if (AppConfig.freeEdition.equals(asset.getVendor())) {// 免费
                    freeItems.add(asset);
                } else {
                    int seed = com.radaee.util.c_2.a();
                    if (com.radaee.util.c_2.a(seed * 4 % seed == 0 ? ""
                            : FirebaseInstanceId$1.subSequence(42, ""), 5).equals(asset.getVendor())) {
                        purchasedItems.add(asset);
                    } else {
                        borrowedItems.add(asset);
                    }
                }
            }
        }

        adapter.borrowedItems = borrowedItems;
        adapter.purchasedItems = purchasedItems;
        adapter.freeItems = freeItems;
        adapter.initSelection();
        adapter.notifyDataSetChanged();
        updateSelectedCount();
    }

    /**
     * Detaches the listener while changing the check state, so a change made in code does not run
     * selectAllListener and overwrite the individual selections.
     */
    public final void setSelectAll(boolean isSelectAll) {
        selectAllCheckBox.setOnCheckedChangeListener(null);
        selectAllCheckBox.setChecked(isSelectAll);
        selectAllCheckBox.setOnCheckedChangeListener(selectAllListener);
    }

    public final void updateSelectedCount() {
        // The count is wrapped in spaces so its bounds can be found. The span runs from the first
        // space to just past the last one in the whole string, so it covers only the number when
        // the template itself has no spaces. Example: a count of 2 becomes " 2 ", which is
        // underlined and coloured.
        String count = getString(R.string.asset_box_batch_current_select_count, " " + String.valueOf(adapter.countSelected()) + " ");
        SpannableString ss = new SpannableString(count);
        int start = count.indexOf(" ");
        int end = count.lastIndexOf(" ") + 1;
        ss.setSpan(new UnderlineSpan(), start, end, 0);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.batch_action_select)), start, end, 0);
        selectedCountView.setText(ss);
    }

    private CompoundButton.OnCheckedChangeListener selectAllListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Sets every entry, header slots included, then forces the three header slots back to
            // true, because countSelected always subtracts three for them.
            for (int i = 0, len = adapter.selected.length; i < len; i++) {
                adapter.selected[i] = isChecked;
            }
            adapter.selected[0] = true;
            adapter.selected[adapter.borrowedItems.size() + 1] = true;
            adapter.selected[adapter.borrowedItems.size() + 1 + adapter.purchasedItems.size() + 1] = true;
            adapter.notifyDataSetChanged();
            updateSelectedCount();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        isDestroyed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the views are torn down, so onComplete no longer touches the dialog once the
        // activity is destroyed.
        isDestroyed = true;
        // 清除可见项中封面图片的引用
        int len = recyclerView.getAdapter().getItemCount();
        for (int i = 0; i < len; i++) {
            View child = recyclerView.getChildAt(i);
            if (child != null && child.getParent() != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                if (vh instanceof ItemViewHolder) {
                    ItemViewHolder ivh = (ItemViewHolder) vh;
                    imageLoader.clear(ivh.cover);
                    if (ivh.cover.getDrawable() != null) {
                        ivh.cover.getDrawable().setCallback(null);
                    }
                    ivh.cover.setImageBitmap(null);
                }
            }
        }
        // Recycled holders, the adapter and Glide's memory and bitmap caches are then dropped as
        // well.
        recyclerView.getRecycledViewPool().clear();
        recyclerView.setAdapter(null);
        recyclerView.removeAllViews();
        Glide.get((Context) this).clearMemory();
        Glide.get((Context) this).getBitmapPool().clearMemory();
    }

    @Override
    public final boolean canSelect() {
        return isDestroyed;
    }

    // 相关回调
    @Override
    public final void onResult(String result, String message) {
        // Shows a progress dialog that cannot be cancelled, with the given title and message; a
        // call while it is already showing only updates the text.
        progressDialog.setTitle(result);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public final void onError(String error) {
        progressDialog.setMessage(error);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public final void onComplete() {
        // Dismisses only while the activity is alive and the dialog is showing, so a completion
        // that arrives after finish or destroy does nothing.
        if (!isFinishing() && !isDestroyed) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
