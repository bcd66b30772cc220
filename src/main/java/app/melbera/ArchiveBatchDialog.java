/*
 * Shows a full-window, untitled dialog that lists items as checkable rows, with a close button, a
 * select-all row, a selected-count label and an archive button. The caller fills titles and
 * archiveIds before the view is built. onCreateView hands both lists, plus the shared selectedKeys
 * list and itemClickListener, to an ArchiveSelectAdapter. Each button gets its own
 * BatchClickListener bound to this dialog: the close button gets action 0, the select-all row 1
 * and the archive button 2, while list rows share the instance built with 3. updateSelectAllState
 * lets code holding the dialog redraw the select-all row.
 */
package app.melbera;

import app.zalnetor.ArchiveSelectAdapter;
import compat.ColorCompat;

import android.app.Dialog;
import android.os.Bundle;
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
import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.MyGridLayoutManager;
import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.List;

public class ArchiveBatchDialog extends DialogFragment {
    // 共用變數
    public int selectedCount = 0;
    /**
     * This same list object is given to the adapter in onCreateView, so a key added or removed
     * through either reference is seen by both.
     */
    public final ArrayList selectedKeys = new ArrayList();
    // 批次歸檔
    public List assets;
    public ArrayList titles;
    public ArrayList archiveIds;
    public TextView noAssetHint, selectAllText, totalSizeText;
    public CheckBox selectAllCheck;
    public RecyclerView recyclerView;
    public ArchiveSelectAdapter adapter;
    /**
     * Created once and shared by every list row through the adapter, unlike the per-button
     * listeners that onCreateView creates.
     */
    public final BatchClickListener itemClickListener = new BatchClickListener(this, 3);

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title bar is dropped and the window background made transparent, so only the
        // inflated layout's own background shows.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);// 去除dialog自帶的背景
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asset_box_batch_archive_menu, container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCanceledOnTouchOutside(false);// 防止點击周圍範圍之外關閉狀態框
        ImageButton closeBtn = view.findViewById(R.id.batch_close_btn);
        closeBtn.setOnClickListener(new BatchClickListener(this, 0));

        // 批次歸檔點選清單
        noAssetHint   = view.findViewById(R.id.batch_no_asset_hint);
        totalSizeText   = view.findViewById(R.id.batch_total_size);
        // Filled from the current selectedCount, so a fresh dialog shows 0; whoever changes the
        // selection later has to rewrite this label.
        totalSizeText.setText(getString(R.string.batch_unlike_total_size, String.valueOf(selectedCount)));
        selectAllText = view.findViewById(R.id.txt_select_all);
        selectAllCheck = view.findViewById(R.id.check_all);
        LinearLayout selectAllBtn = view.findViewById(R.id.batch_select_all_btn);
        selectAllBtn.setOnClickListener(new BatchClickListener(this, 1));
        // 設定 Adapter
        adapter = new ArchiveSelectAdapter(getActivity(), titles, archiveIds);
        // The adapter receives this dialog's selectedKeys and itemClickListener instances rather
        // than its own, so selection made from rows lands in selectedKeys.
        adapter.selectedKeys = selectedKeys;
        adapter.itemClickListener = itemClickListener;
        recyclerView = view.findViewById(R.id.batch_recycle_view);
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        getActivity();
        recyclerView.setLayoutManager(new MyGridLayoutManager(1));
        recyclerView.setAdapter(adapter);

        View sendBtn = view.findViewById(R.id.archive_btn);
        sendBtn.setOnClickListener(new BatchClickListener(this, 2));

        // 顯示清單或無資料提示
        if (archiveIds.size() == 0) {
            // An empty archiveIds shows the hint in place of the list. archiveIds must already be
            // set when the view is created, since a null list fails at the size check.
            noAssetHint.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noAssetHint.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    // 更新全選勾選狀態及文字顏色
    public static void updateSelectAllState(ArchiveBatchDialog batchDialog, boolean status) {
        // Needs selectAllCheck and selectAllText from onCreateView, so it only works once the view
        // exists. Checked uses blue_57E2D2 and unchecked uses blue_7787A3.
        batchDialog.selectAllCheck.setChecked(status);
        if (status) {
            batchDialog.selectAllText.setTextColor(ColorCompat.getColor(batchDialog.getActivity(), R.color.blue_57E2D2));
        } else {
            batchDialog.selectAllText.setTextColor(ColorCompat.getColor(batchDialog.getActivity(), R.color.blue_7787A3));
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // ADJUST_NOTHING keeps the layout from resizing when a soft keyboard opens, and a
            // dimAmount of 0 turns off the dimming behind the dialog; both are applied to the live
            // dialog window on every resume.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
    }
}
