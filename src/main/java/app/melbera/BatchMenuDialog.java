/*
 * Shows a full-screen batch-selection dialog over downloaded assets, grouped as buy, lend and hi
 * plus one combined row. The static collectBatchEntries turns asset lists into a key list and an
 * info-map list that grow together. onCreateView hands those lists to a BatchAssetAdapter, wraps
 * it in a SectionedAssetAdapter, and sends every click to a BatchClickListener that carries an
 * action code. Selection state lives in three key lists plus selectedCount and selectedSize;
 * reloadData clears them and rebuilds the rows for bookType. All asset, key and info lists must be
 * set before the view is created, because onCreateView and reloadData read them directly.
 */
package app.melbera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.zalnetor.ZalneTorBase;
import app.zalnetor.BatchAssetAdapter;
import app.zalnetor.SectionHeader;
import app.zalnetor.SectionedAssetAdapter;
import compat.ColorCompat;
import app.media.util.DispatchRunnable;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;

import jaltetix.com.einkbox.MyGridLayoutManager;
import jaltetix.com.einkbox.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BatchMenuDialog extends DialogFragment {
    public List hiAssets;
    /**
     * Filled together with hiInfos when built by collectBatchEntries, so index i of each describes
     * the same entry; the same pairing holds for the buy, lend and combined key/info lists.
     */
    public ArrayList hiKeys;
    public ArrayList hiInfos;
    public TextView totalSizeText;
    public LinearLayout tabContainer;
    public View tabIndicator;
    public RecyclerView recyclerView;
    public TextView selectAllCountText;
    public CheckBox check_all;
    public TextView noAssetHint;
    public List buyAssets;
    public ArrayList buyKeys;
    public ArrayList buyInfos;
    public List combinedAssets;
    public ArrayList combinedKeys;
    public ArrayList combinedInfos;
    /**
     * Passed to the adapter together with the count of combinedKeys to describe the single
     * combined row.
     */
    public long combinedSize;
    /**
     * Holds the rows and the selection. batchAdapter wraps it and is the one set on the
     * RecyclerView; the section headers are set on it in reloadData.
     */
    public BatchAssetAdapter batchAdapterData;
    public SectionedAssetAdapter batchAdapter;
    public List lendAssets;
    public ArrayList lendKeys;
    public ArrayList lendInfos;

    /**
     * These three selection lists are shared by reference with the adapter through
     * restoreSelectionState. reloadData clears them in place rather than replacing them, so the
     * adapter keeps seeing the same objects.
     */
    public final ArrayList<String> selectedNonEpubKeys = new ArrayList<>();
    public boolean mCheckAll = false;
    public final ArrayList<String> selectedLendKeys    = new ArrayList<>();
    public final ArrayList<String> selectedEpubKeys    = new ArrayList<>();

    /**
     * selectedSize is in bytes. updateTotalSize shows it in megabytes next to selectedCount.
     */
    public int selectedCount = 0;
    public long selectedSize = 0L;
    /**
     * 0 shows every group, 1 buy only, 2 lend only and 3 hi only, as getBookTypeCount and
     * reloadData branch on it; any other value shows no group.
     */
    public int bookType = 0;

    /**
     * Action codes used by this dialog are 10 for the combined row, 0 to 2 for buy, lend and hi
     * rows, 3 for close, 4 for confirm, 5 for select-all and 6 to 9 for the four tabs.
     */
    public final AssetBatchActionListener combinedClickListener = new AssetBatchActionListener(this, 10);

    public final AssetBatchActionListener buyClickListener = new AssetBatchActionListener(this, 0);

    public final AssetBatchActionListener lendClickListener = new AssetBatchActionListener(this, 1);

    public final AssetBatchActionListener hiClickListener = new AssetBatchActionListener(this, 2);

    /**
     * Colours the tab at index selected blue and every other tab grey. Every child of tabContainer
     * must be a TextView, or the cast throws.
     */
    public static void updateTabColors(BatchMenuDialog dialog, int selected) {
        for (int i = 0; i < dialog.tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) dialog.tabContainer.getChildAt(i);
            int color = (i == selected)
                    ? R.color.blue_4A82E3
                    : R.color.grey_667693;
            tab.setTextColor(ColorCompat.getColor(dialog.getContext(), color));
        }
    }

    /**
     * Slides the indicator to the target tab's x over 200 ms while setting its width at once.
     * Before layout, getX and getWidth return 0, so the indicator would sit at the left edge with
     * zero width. An index past the last tab gives null and leaves the indicator as it is.
     */
    public static void moveTabIndicator(BatchMenuDialog dialog, int index) {
        LinearLayout linear = dialog.tabContainer;
        View target = linear.getChildAt(index);
        if (target != null) {
            dialog.tabIndicator.animate()
                    .translationX(target.getX())
                    .setDuration(200L)
                    .start();
            ViewGroup.LayoutParams params =
                    dialog.tabIndicator.getLayoutParams();
            params.width = target.getWidth();
            dialog.tabIndicator.setLayoutParams(params);
        }
    }

    /**
     * Counts the selectable rows for the current bookType. Example: a non-empty combined group, 2
     * lend keys, 3 buy keys and 1 hi key give 1+2+3+1 = 7 in the all tab. The key lists must be
     * non-null; only combinedAssets is null-checked.
     */
    public static int getBookTypeCount(BatchMenuDialog dialog) {
        int type = dialog.bookType;
        if (type == 0) {
            int total = 0;
            // The combined group is shown as a single row
            if (dialog.combinedAssets != null && dialog.combinedAssets.size() > 0) {
                total++;
            }
            total += dialog.lendKeys.size();
            total += dialog.buyKeys.size();
            return total + dialog.hiKeys.size();
        }
        if (type == 1) {
            return dialog.buyKeys.size();
        }
        if (type == 2) {
            return dialog.lendKeys.size();
        }
        if (type == 3) {
            return dialog.hiKeys.size();
        }
        return 0;
    }

    /**
     * Keeps only assets that have at least one downloaded format and merges them by a
     * "vendor-userId-id" key. keys and maps gain entries together, so a key's index also finds its
     * map. Example: two assets with the same key and sizes 10 and 5 give one entry whose fileSize
     * is 15. Every kept asset must have at least one format.
     */
    public static void collectBatchEntries(List assets,
                                           ArrayList keys,
                                           ArrayList maps) {
        for (int i = 0; i < assets.size(); i++) {
            Asset asset = (Asset) assets.get(i);

            // A format counts as downloaded when its status is neither NOUSE nor UN_DOWNLOAD and
            // its format string is non-null; either the epub or the non-epub format qualifies.
            boolean hasDownloaded = (asset.getEpubDownloadStatus() != DownloadStatus.NOUSE &&
                    asset.getEpubFormatString() != null &&
                    asset.getEpubDownloadStatus() != DownloadStatus.UN_DOWNLOAD)
                    || (asset.getNonepubDownloadStatus() != DownloadStatus.NOUSE &&
                    asset.getNonepubFormatString() != null &&
                    asset.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD);

            if (hasDownloaded) {
                String key = asset.getVendor() + "-" + asset.getUserId() + "-" + asset.getId();
                String title = asset.getTitle();
                // Only the first format's size is taken, even when both formats are downloaded.
                long fileSize = ((Format) asset.getFormats().get(0)).getSize();

                String coverPath = AppConfig.sdcardDataPath + asset.getVendor() + "/" +
                        asset.getDelegateUserId() + "/" +
                        com.bumptech.glide.c_2.suffixForMimeType(
                                asset.getId(),
                                ((Format) asset.getFormats().get(0)).getMimetype())
                        + "/JALTETIX/Cover/000.jpg";

                // indexOf is a linear scan, so merging n assets costs up to n² string comparisons.
                int pos = keys.indexOf(key);
                if (pos == -1) {
                    HashMap<String, Object> item = new HashMap<>();
                    item.put("title", title);
                    item.put("fileSize", fileSize);
                    // coverPath is stored only when the file exists, so readers must treat a
                    // missing "coverPath" as no cover.
                    boolean exists = new File(coverPath).exists();
                    if (exists) {
                        item.put("coverPath", coverPath);
                    }
                    keys.add(key);
                    maps.add(item);
                } else {
                    // Same key seen again: add up the sizes
                    HashMap<String, Object> existing = (HashMap<String, Object>) maps.get(pos);
                    // fileSize is always stored as a boxed Long, so this unboxing cast holds for
                    // entries made here.
                    long oldSize = (Long) existing.get("fileSize");
                    existing.put("fileSize", oldSize + fileSize);
                    if (androidx.fragment.app.m.x(coverPath)) {
                        existing.put("coverPath", coverPath);
                    }
                    maps.set(pos, existing);
                }
            }
        }
    }

    /**
     * Resets every selection to empty and rebuilds the row layout for the adapter's batchMode,
     * then shows the empty hint and section headers for bookType. The row layout follows batchMode
     * while the hint and headers follow bookType, so both must hold the same value.
     */
    public final void reloadData() {
        this.mCheckAll = false;

        BatchAssetAdapter adapterData = this.batchAdapterData;
        ArrayList<Integer> sectionList = adapterData.sectionCounts;
        sectionList.clear();

        int mode = adapterData.batchMode;
        ArrayList hiEntries = adapterData.items3;
        ArrayList lendEntries = adapterData.items2;
        ArrayList buyEntries = adapterData.items1;
        // In mode 0 the first section always has exactly one row, the combined row, followed by
        // the buy, lend and hi counts.
        if (mode == 0) {
            sectionList.add(1);
            sectionList.add(buyEntries.size());
            sectionList.add(lendEntries.size());
            sectionList.add(hiEntries.size());
            adapterData.rowCount = adapterData.sectionOffset(3);
        } else if (mode == 1) {
            sectionList.add(buyEntries.size());
            adapterData.rowCount = buyEntries.size();
        } else if (mode == 2) {
            sectionList.add(lendEntries.size());
            adapterData.rowCount = lendEntries.size();
        } else if (mode == 3) {
            sectionList.add(hiEntries.size());
            adapterData.rowCount = hiEntries.size();
        }

        this.selectedNonEpubKeys.clear();
        this.selectedLendKeys.clear();
        this.selectedEpubKeys.clear();
        // Passing false and the just-cleared lists makes the adapter show nothing selected.
        this.batchAdapterData.setSelection(this.mCheckAll, this.selectedNonEpubKeys, this.selectedLendKeys, this.selectedEpubKeys);

        this.setSelectAllChecked(false);
        this.selectedCount = 0;
        this.selectedSize = 0L;
        this.updateTotalSize();

        // In the all tab the combined group is part of this sum, so the hint shows only when the
        // three info lists and the combined keys are all empty.
        if (bookType == 0) {
            int listSize = lendInfos.size() + buyInfos.size() + hiInfos.size() + combinedKeys.size();
            if (listSize == 0) {
                this.noAssetHint.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            } else {
                this.noAssetHint.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            }
        } else if (bookType == 1) {
            if (buyInfos.size() == 0) {
                this.noAssetHint.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            } else {
                this.noAssetHint.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            }
        } else if (bookType == 2) {
            if (this.lendInfos.size() == 0) {
                this.noAssetHint.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            } else {
                this.noAssetHint.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            }
        } else if (bookType == 3) {
            if (this.hiInfos.size() == 0) {
                this.noAssetHint.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            } else {
                this.noAssetHint.setVisibility(View.GONE);
                this.recyclerView.setVisibility(View.VISIBLE);
            }
        }

        // Only the all tab shows section headers
        if (bookType == 0) {
            String[] sections = this.getResources().getStringArray(R.array.batch_section);
            ArrayList<SectionHeader> sectionList2 = new ArrayList<>();
            for (int j = 0, count = 1; j < sections.length; j++) {
                if (j != 0) {
                    count += ((Integer) batchAdapterData.sectionCounts.get(j)).intValue() + 1;
                }
                sectionList2.add(new SectionHeader(count, sections[j]));
            }
            SectionHeader[] dummy = new SectionHeader[sectionList2.size()];
            batchAdapter.setSections(sectionList2.toArray(dummy));
        } else {
            batchAdapter.setSections(null);
        }

        this.batchAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the checkbox and the colour of the count label in step.
     */
    public final void setSelectAllChecked(boolean checked) {
        this.check_all.setChecked(checked);
        if (checked) {
            this.selectAllCountText.setTextColor(ColorCompat.getColor(this.getActivity(), R.color.blue_57E2D2));
        } else {
            this.selectAllCountText.setTextColor(ColorCompat.getColor(this.getActivity(), R.color.blue_7787A3));
        }
    }

    /**
     * Example: 1572864 bytes gives 1.5; 0 gives "0.0", because at least one fraction digit is
     * shown. At most one fraction digit is kept, rounded half-even, which is DecimalFormat's
     * default.
     */
    public final void updateTotalSize() {
        DecimalFormat df = new DecimalFormat("#.#");
        df.setMinimumFractionDigits(1);
        String sizeMb = df.format(this.selectedSize / 1024.0F / 1024.0F);
        this.totalSizeText.setText(this.getString(R.string.batch_total_size, String.valueOf(this.selectedCount), sizeMb));
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Feature id 1 is Window.FEATURE_NO_TITLE, so the full-screen light-theme dialog has no
        // title bar.
        Dialog dialog = new Dialog(this.getActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(1);
        dialog.getWindow().setBackgroundDrawableResource(R.color.grey_33000000);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asset_box_batch_menu, container, false);
        Dialog dialog = this.getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            window.requestFeature(1);
        }
        dialog.setCanceledOnTouchOutside(false);
        ImageButton closeButton = view.findViewById(R.id.batch_close_btn);
        closeButton.setOnClickListener(new AssetBatchActionListener(this, 3));

        // Adapter
        FragmentActivity activity = this.getActivity();
        // The key and info lists must already be set and non-null; only the count of combinedKeys
        // is passed, not the keys.
        this.batchAdapterData = new BatchAssetAdapter(activity, this.lendKeys, this.lendInfos,
                this.buyKeys, this.buyInfos, this.hiKeys, this.hiInfos,
                this.combinedKeys.size(), this.combinedSize);
        FragmentActivity activity2 = this.getActivity();
        BatchAssetAdapter batchAssetAdapter = this.batchAdapterData;
        this.batchAdapter = new SectionedAssetAdapter(activity2, batchAssetAdapter);

        this.batchAdapterData.setSelection(this.mCheckAll, this.selectedNonEpubKeys, this.selectedLendKeys, this.selectedEpubKeys);
        BatchAssetAdapter batchAssetAdapter2 = this.batchAdapterData;
        batchAssetAdapter2.unknownClickListener = this.combinedClickListener;
        batchAssetAdapter2.checkClickListener1 = this.buyClickListener;
        batchAssetAdapter2.checkClickListener2 = this.lendClickListener;
        batchAssetAdapter2.checkClickListener3 = this.hiClickListener;
        TextView hint;

        // reloadData below sets the hint's visibility again from the info lists when bookType is 0
        // to 3, replacing what is chosen here.
        if (this.lendAssets.size() <= 0) {
            boolean hasBuyAssets = this.buyAssets.size() > 0;
            boolean hasCombinedAssets = this.combinedAssets.size() > 0;

            if (hasBuyAssets | hasCombinedAssets) {
                hint = view.findViewById(R.id.batch_no_asset_hint);
                hint.setVisibility(View.INVISIBLE);
            }
        } else {
            hint = view.findViewById(R.id.batch_no_asset_hint);
            hint.setVisibility(View.INVISIBLE);
        }

        this.recyclerView = view.findViewById(R.id.batch_recycle_view);
        RecyclerView recyclerView = this.recyclerView;
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this.getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        RecyclerView recyclerView2 = this.recyclerView;
        this.getActivity();
        recyclerView2.setLayoutManager(new MyGridLayoutManager(1));
        this.recyclerView.setAdapter(this.batchAdapter);
        this.noAssetHint = view.findViewById(R.id.batch_no_asset_hint);
        this.totalSizeText = view.findViewById(R.id.batch_total_size);
        // This shows the raw byte count. The reloadData call below replaces it with the megabyte
        // text.
        this.totalSizeText.setText(this.getString(R.string.batch_total_size, String.valueOf(this.selectedCount), String.valueOf(this.selectedSize)));

        TextView confirmButton = view.findViewById(R.id.report_send_btn);
        confirmButton.setOnClickListener(new AssetBatchActionListener(this, 4));

        this.selectAllCountText = view.findViewById(R.id.txt_select_all);
        this.check_all = view.findViewById(R.id.check_all);
        // Must follow the lookups of noAssetHint, totalSizeText, selectAllCountText, check_all and
        // recyclerView, since reloadData writes to all of them.
        this.reloadData();
        LinearLayout selectAllButton = view.findViewById(R.id.batch_select_all_btn);
        selectAllButton.setOnClickListener(new AssetBatchActionListener(this, 5));

        View allTab = view.findViewById(R.id.allTab);
        View buyTab = view.findViewById(R.id.buyTab);
        View lendTab = view.findViewById(R.id.lendTab);
        View hiTab = view.findViewById(R.id.hiTab);
        allTab.setOnClickListener(new AssetBatchActionListener(this, 6));
        buyTab.setOnClickListener(new AssetBatchActionListener(this, 7));
        lendTab.setOnClickListener(new AssetBatchActionListener(this, 8));
        hiTab.setOnClickListener(new AssetBatchActionListener(this, 9));

        this.tabContainer = view.findViewById(R.id.bookTypeTabs);
        tabIndicator = view.findViewById(R.id.tabIndicator);

        (new Handler()).postDelayed(new DispatchRunnable(this, 13), 500L);

        // The hi tab is shown only when AppConfig.logEnabled is set.
        if (!AppConfig.logEnabled) {
            hiTab.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // The host activity must be an ZalneTorBase, or this cast throws when the dialog is
        // dismissed.
        ZalneTorBase activity = (ZalneTorBase) this.getActivity();
        activity.maybeShowFeedback(false);
    }
}
