/*
 * Hosts a batch download picker. The caller fills the six asset lists; onCreateView builds a
 * BatchAssetAdapter over them and wires item, tab, select-all and download clicks to
 * BatchMenuClickListener modes, and reloadData rebuilds the adapter's sections and resets the
 * selection. Selection state lives in three lists shared with the adapter, plus selectedCount and
 * totalSize, which updateTotalSize renders as a count and a megabyte figure. The static helpers
 * recolor and move the tab indicator, count assets per tab and build merged download entries.
 * Dismissal reports back to the hosting ZalneTorBase.
 */
package app.melbera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.asset.batch.BatchAssetAdapter;
import app.zalnetor.ZalneTorBase;
import app.zalnetor.SectionHeader;
import app.media.util.DispatchRunnable;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;

import compat.ColorCompat;

import jaltetix.com.einkbox.MyGridLayoutManager;
import jaltetix.com.einkbox.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BatchDownloadDialog extends DialogFragment {
    public ArrayList buyAssets;
    public CheckBox selectAllCheck;
    public LinearLayout tabContainer;
    public View tabIndicator;
    public BatchAssetAdapter adapter;
    public ArrayList epubAssets;
    public List downloadQueue;
    public ArrayList hiAssets;
    public RecyclerView recyclerView;
    public TextView noAssetHint;
    public TextView selectAllText;
    public ArrayList lendAssets;
    public TextView totalSizeText;
    /**
     * These three lists are handed to the adapter in onCreateView and reloadData and are cleared
     * in place rather than replaced.
     */
    public final ArrayList selectedIds = new ArrayList();
    public final ArrayList selectedKeys = new ArrayList();
    public final ArrayList selectedInfos = new ArrayList();
    public List pendingAssets;
    /**
     * selectedCount and totalSize (in bytes) feed the summary label; reloadData resets both to 0.
     */
    public int selectedCount = 0;
    public long totalSize = 0;
    /**
     * Tab filter used by countAssets: 0 counts all lists, 1 hiAssets, 2 lendAssets, 3 buyAssets,
     * and any other value counts 0.
     */
    public int tabMode = 0;
    public ArrayList nonEpubAssets;
    public ArrayList subscribedAssets;
    public List selectedAssets;
    /**
     * Installed on the adapter as buyClickListener, lendClickListener and hiClickListener
     * respectively in onCreateView.
     */
    public final BatchMenuClickListener onItemCheck = new BatchMenuClickListener(this, 0);
    public final BatchMenuClickListener onItemSelect = new BatchMenuClickListener(this, 1);
    public final BatchMenuClickListener onSelectAll = new BatchMenuClickListener(this, 2);

    public static void updateTabColors(BatchDownloadDialog dialog, int selectedIndex) {
        // Every child of tabContainer is cast to TextView, so the container must hold only text
        // tabs. An index outside the range leaves every tab grey.
        for (int i = 0; i < dialog.tabContainer.getChildCount(); i++) {
            ((TextView) dialog.tabContainer.getChildAt(i)).setTextColor(ColorCompat.getColor(dialog.getContext(), i == selectedIndex ? R.color.blue_4A82E3 : R.color.grey_667693));
        }
    }

    public static void moveTabIndicator(BatchDownloadDialog dialog, int index) {
        View childAt = dialog.tabContainer.getChildAt(index);
        // A missing child, e.g. an index past the last tab, leaves the indicator where it is.
        if (childAt != null) {
            // The slide animates over 200 ms but the width change applies at once, so the
            // indicator takes the new tab's width before it arrives.
            dialog.tabIndicator.animate()
                    .translationX(childAt.getX())
                    .setDuration(200L)
                    .start();
            ViewGroup.LayoutParams params = dialog.tabIndicator.getLayoutParams();
            params.width = childAt.getWidth();
            dialog.tabIndicator.setLayoutParams(params);
        }
    }

    public static int countAssets(BatchDownloadDialog dialog) {
        int tab = dialog.tabMode;
        // Tab 0 sums all three lists, e.g. 2 lend, 1 hi and 4 buy give 7; the other tabs return
        // one list's size.
        if (tab == 0) {
            return dialog.lendAssets.size() + dialog.hiAssets.size() + dialog.buyAssets.size();
        }
        if (tab == 1) {
            return dialog.hiAssets.size();
        }
        if (tab == 2) {
            return dialog.lendAssets.size();
        }
        if (tab == 3) {
            return dialog.buyAssets.size();
        }
        return 0;
    }

    public static void collectDownloadable(List assets, ArrayList keys, ArrayList maps) {
        for (int i = 0; i < assets.size(); i++) {
            Asset asset = (Asset) assets.get(i);
            // An asset qualifies if either its epub or its non-epub copy has a format string and
            // status UN_DOWNLOAD.
            boolean hasEpub = asset.getEpubDownloadStatus() != DownloadStatus.NOUSE &&
                    asset.getEpubFormatString() != null &&
                    asset.getEpubDownloadStatus() == DownloadStatus.UN_DOWNLOAD;
            boolean hasNonEpub = asset.getNonepubDownloadStatus() != DownloadStatus.NOUSE &&
                    asset.getNonepubFormatString() != null &&
                    asset.getNonepubDownloadStatus() == DownloadStatus.UN_DOWNLOAD;

            if (hasEpub || hasNonEpub) {
                // Entries are keyed by vendor, user id and asset id, so assets sharing all three
                // merge into one entry. keys and maps stay index-aligned.
                String key = asset.getVendor() + "-" + asset.getUserId() + "-" + asset.getId();
                String title = asset.getTitle();
                // Size and cover path both come from the first format, so every qualifying asset
                // needs at least one format.
                long fileSize = ((Format) asset.getFormats().get(0)).getSize();
                String coverPath = AppConfig.sdcardDataPath
                        + asset.getVendor() + "/" + asset.getDelegateUserId() + "/"
                        + com.bumptech.glide.c_2.suffixForMimeType(asset.getId(), ((Format) asset.getFormats().get(0)).getMimetype())
                        + "/ACME/Cover/000.jpg";

                int existingIndex = keys.indexOf(key);
                if (existingIndex == -1) {
                    HashMap map = new HashMap();
                    map.put("title", title);
                    map.put("fileSize", Long.valueOf(fileSize));
                    // A new entry gets coverPath only if that file exists; otherwise the key is
                    // absent from the map.
                    if (new File(coverPath).exists()) {
                        map.put("coverPath", coverPath);
                    }
                    keys.add(key);
                    maps.add(map);
                } else {
                    HashMap existing = (HashMap) maps.get(existingIndex);
                    // Duplicate keys add their sizes, e.g. 1000 and 2000 bytes become one entry of
                    // 3000.
                    long total = ((Long) existing.get("fileSize")).longValue() + fileSize;
                    existing.put("fileSize", Long.valueOf(total));
                    if (androidx.fragment.app.m.x(coverPath)) {
                        existing.put("coverPath", coverPath);
                    }
                    maps.set(existingIndex, existing);
                }
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE; the background resource replaces the theme's
        // window background.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.grey_33000000);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.asset_box_batch_download_menu, viewGroup, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(1);
        }
        // Touches outside the content do not cancel the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        ((ImageButton) inflate.findViewById(R.id.batch_close_btn)).setOnClickListener(new BatchMenuClickListener(this, 3));
        // BatchTouchListener mode 0 passes this dialog's activity to its helper on each press that
        // reaches the root view.
        inflate.setOnTouchListener(new BatchTouchListener(this, 0));
        FragmentActivity activity = getActivity();
        ArrayList arrayList = this.lendAssets;
        ArrayList arrayList2 = this.epubAssets;
        ArrayList arrayList3 = this.hiAssets;
        ArrayList arrayList4 = this.nonEpubAssets;
        ArrayList arrayList5 = this.buyAssets;
        ArrayList arrayList6 = this.subscribedAssets;
        // The six asset lists are read here and must already be assigned; reloadData also calls
        // size() on them.
        BatchAssetAdapter batchAssetAdapter = new BatchAssetAdapter(activity, arrayList, arrayList2, arrayList3, arrayList4, arrayList5, arrayList6);
        this.adapter = batchAssetAdapter;
        // Shares the dialog's own selection lists with the adapter.
        batchAssetAdapter.setSelectedKeys(this.selectedIds, this.selectedKeys, this.selectedInfos);
        this.adapter.buyClickListener = this.onItemCheck;
        this.adapter.lendClickListener = this.onItemSelect;
        this.adapter.hiClickListener = this.onSelectAll;
        // The adapter's type starts from tabMode. reloadData builds sections from
        // adapter.selectedType but headers from tabMode, so the two must agree.
        this.adapter.selectedType = this.tabMode;
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.batch_recycle_view);
        this.recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        this.recyclerView.setLayoutManager(new MyGridLayoutManager(1));
        this.recyclerView.setAdapter(this.adapter);
        this.noAssetHint = (TextView) inflate.findViewById(R.id.batch_no_asset_hint);
        TextView textView = (TextView) inflate.findViewById(R.id.batch_total_size);
        this.totalSizeText = textView;
        // This first text shows the raw byte count; reloadData below replaces it with the
        // formatted megabyte value.
        String string = getString(R.string.batch_total_size, String.valueOf(this.selectedCount), String.valueOf(this.totalSize));
        textView.setText(string);
        this.selectAllText = (TextView) inflate.findViewById(R.id.txt_select_all);
        this.selectAllCheck = (CheckBox) inflate.findViewById(R.id.check_all);
        // Called only after the adapter, recycler view, hint, size label and select-all views are
        // bound, since it uses all of them; tabContainer and tabIndicator are not needed yet.
        this.reloadData();
        ((LinearLayout) inflate.findViewById(R.id.batch_select_all_btn)).setOnClickListener(new BatchMenuClickListener(this, 4));
        (inflate.findViewById(R.id.download_btn)).setOnClickListener(new BatchMenuClickListener(this, 5));
        View findViewById = inflate.findViewById(R.id.allTab);
        View findViewById2 = inflate.findViewById(R.id.buyTab);
        View findViewById3 = inflate.findViewById(R.id.lendTab);
        View findViewById4 = inflate.findViewById(R.id.hiTab);
        findViewById.setOnClickListener(new BatchMenuClickListener(this, 6));
        findViewById2.setOnClickListener(new BatchMenuClickListener(this, 7));
        findViewById3.setOnClickListener(new BatchMenuClickListener(this, 8));
        findViewById4.setOnClickListener(new BatchMenuClickListener(this, 9));
        this.tabContainer = (LinearLayout) inflate.findViewById(R.id.bookTypeTabs);
        this.tabIndicator = inflate.findViewById(R.id.tabIndicator);
        // Posted through a Handler on the current thread's looper with a 500 ms delay, so it runs
        // after onCreateView has returned.
        new Handler().postDelayed(new DispatchRunnable(this, 14), 500);
        // The hi tab stays hidden unless logging is enabled.
        if (!AppConfig.logEnabled) {
            findViewById4.setVisibility(View.GONE);
        }
        return inflate;
    }

    public final void reloadData() {
        BatchAssetAdapter batchAssetAdapter = this.adapter;
        // sectionSizes is rebuilt from scratch on each call, from the adapter's key lists.
        ArrayList arrayList = batchAssetAdapter.sectionSizes;
        arrayList.clear();
        int i = batchAssetAdapter.selectedType;
        ArrayList arrayList2 = batchAssetAdapter.hiKeys;
        ArrayList arrayList3 = batchAssetAdapter.lendKeys;
        ArrayList arrayList4 = batchAssetAdapter.buyKeys;
        if (i == 0) {
            arrayList.add(Integer.valueOf(arrayList4.size()));
            arrayList.add(Integer.valueOf(arrayList3.size()));
            arrayList.add(Integer.valueOf(arrayList2.size()));
            // All-tab layout: buy, lend and hi sections in that order, plus 3 rows for their
            // headers.
            batchAssetAdapter.itemCount = batchAssetAdapter.cumulativeCount(arrayList.size()) + 3;
        } else if (i == 1) {
            arrayList.add(Integer.valueOf(arrayList4.size()));
            batchAssetAdapter.itemCount = arrayList4.size();
        } else if (i == 2) {
            arrayList.add(Integer.valueOf(arrayList3.size()));
            batchAssetAdapter.itemCount = arrayList3.size();
        } else if (i == 3) {
            arrayList.add(Integer.valueOf(arrayList2.size()));
            batchAssetAdapter.itemCount = arrayList2.size();
        }
        // Every reload drops the current selection, unchecks select-all and zeroes the totals.
        this.selectedIds.clear();
        this.selectedKeys.clear();
        this.selectedInfos.clear();
        this.adapter.setSelectedKeys(selectedIds, selectedKeys, selectedInfos);
        setSelectAllChecked(false);
        this.selectedCount = 0;
        this.totalSize = 0;
        this.updateTotalSize();
        // -1 leaves the empty hint untouched for an unknown tab
        int size = -1;
        int mode = this.tabMode;
        if (mode == 0) {
            size = this.epubAssets.size() + this.nonEpubAssets.size() + this.subscribedAssets.size();
        } else if (mode == 1) {
            size = this.nonEpubAssets.size();
        } else if (mode == 2) {
            size = this.epubAssets.size();
        } else if (mode == 3) {
            size = this.subscribedAssets.size();
        }
        if (size == 0) {
            this.noAssetHint.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else if (size > 0) {
            this.noAssetHint.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
        if (this.tabMode == 0) {
            String[] stringArray = this.getResources().getStringArray(R.array.batch_section);
            ArrayList headers = new ArrayList();
            int startIndex = 0;
            // Each header sits one row past the previous section's items: with sections of 2, 0
            // and 4 items, headers land at 0, 3 and 4. The array resource may have at most one
            // entry more than sectionSizes.
            for (int i_loop = 0; i_loop < stringArray.length; i_loop++) {
                if (i_loop != 0) {
                    startIndex = ((Integer) this.adapter.sectionSizes.get(i_loop - 1)).intValue() + startIndex + 1;
                }
                headers.add(new SectionHeader(startIndex, stringArray[i_loop]));
            }
            SectionHeader[] sectionHeaderArr = new SectionHeader[headers.size()];
            sectionHeaderArr = (SectionHeader[]) headers.toArray(sectionHeaderArr);
            SparseArray sparseArray = this.adapter.sectionHeaders;
            sparseArray.clear();
            if (sectionHeaderArr != null) {
                for (int i_idx = 0; i_idx < sectionHeaderArr.length; i_idx++) {
                    SectionHeader sectionHeader = sectionHeaderArr[i_idx];
                    sectionHeader.adapterPosition = sectionHeader.startIndex;
                    // startIndex never decreases, so SparseArray.append receives keys in order.
                    sparseArray.append(sectionHeader.adapterPosition, sectionHeader);
                }
            }
        } else {
            // Single-type tabs show no headers.
            this.adapter.sectionHeaders.clear();
        }
        this.adapter.notifyDataSetChanged();
    }

    public final void setSelectAllChecked(boolean z) {
        this.selectAllCheck.setChecked(z);
        if (z) {
            this.selectAllText.setTextColor(ColorCompat.getColor(this.getActivity(), R.color.blue_57E2D2));
        } else {
            this.selectAllText.setTextColor(ColorCompat.getColor(this.getActivity(), R.color.blue_7787A3));
        }
    }

    public final void updateTotalSize() {
        // Bytes are shown in megabytes with exactly one decimal: 1572864 gives 1.5 and 1048576
        // gives 1.0.
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        decimalFormat.setMinimumFractionDigits(1);
        String format = decimalFormat.format(((float) this.totalSize) / 1024.0f / 1024.0f);
        TextView textView = this.totalSizeText;
        int totalSizeStringId = R.string.batch_total_size;
        Object[] objArr = new Object[2];
        objArr[0] = String.valueOf(this.selectedCount);
        objArr[1] = format;
        String text = this.getString(totalSizeStringId, objArr);
        textView.setText(text);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The host activity must be an ZalneTorBase; it is told maybeShowFeedback(false) whenever
        // the dialog goes away.
        super.onDismiss(dialogInterface);
        ((ZalneTorBase) this.getActivity()).maybeShowFeedback(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // 48 is SOFT_INPUT_ADJUST_NOTHING, so the keyboard neither resizes nor pans the
            // window; a dim amount of 0 removes the dimming behind the dialog.
            window.setSoftInputMode(48);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.0f;
            window.setAttributes(attributes);
        }
    }
}
