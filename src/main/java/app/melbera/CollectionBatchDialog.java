/*
 * Shows a dialog that lists items as checkable rows, with a select-all row, a selected-count label
 * and a send button. The caller fills items and uses collectKeys to build the parallel itemIds
 * before the view is created. onCreateView wires a mode-0 BatchItemAdapter that reads items,
 * itemIds and the shared selectedSet. The rows, the close button and the select-all row each get a
 * BatchActionListener, which changes selectedSet and selectedCount and then calls updateTotalText
 * and updateSelectAllState. Dismissing the dialog notifies the host ZalneTorBase activity through
 * maybeShowFeedback(false).
 */
package app.melbera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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

import app.zalnetor.ZalneTorBase;
import compat.ColorCompat;
import app.media.util.DispatchRunnable;
import app.ui.listeners.DispatchingClickListener;

import com.ralrelix.domain.AssetBase;

import jaltetix.com.einkbox.MyGridLayoutManager;
import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.List;

public class CollectionBatchDialog extends DialogFragment {
    /**
     * Index of the item whose key equals targetKey, set by collectKeys. It is left unchanged when
     * targetKey is empty or no key matches.
     */
    public int highlightIndex;
    public String targetKey;
    public List items;
    public ArrayList itemIds;

    // 取得所有 asset 的唯一 key
    public final void collectKeys(ArrayList ids, List list) {
        // Appends one key per item in list order; for example, vendor "A", userId "u1" and id "42"
        // give "A-u1-42". ids is not cleared first, so it must start empty to stay aligned with
        // items. When several keys match targetKey, the last index wins.
        for (int i = 0; i < list.size(); i++) {
            AssetBase base = (AssetBase) list.get(i);
            String key = base.getVendor() + "-" + base.getUserId() + "-" + base.getId();
            ids.add(key);
            if (!TextUtils.isEmpty(targetKey) && targetKey.equals(key)) {
                highlightIndex = i;
            }
        }
    }

    public TextView selectAllText, noAssetHint, totalSizeText;
    public CheckBox selectAllCheck;
    public BatchItemAdapter adapter;
    public RecyclerView recyclerView;
    public int selectedCount = 0;
    /**
     * The same object as the adapter's selectedIds. BatchActionListener keeps selectedCount equal
     * to its size.
     */
    public final ArrayList selectedSet = new ArrayList();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new android.app.Dialog(getActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The background is set to the grey_33000000 color resource rather than made transparent.
        dialog.getWindow().setBackgroundDrawableResource(R.color.grey_33000000);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asset_box_collection_batch_menu, container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        getDialog().setCanceledOnTouchOutside(false);// 防止點击周圍範圍之外關閉狀態框
        ImageButton closeBtn = view.findViewById(R.id.batch_close_btn);
        closeBtn.setOnClickListener(new BatchActionListener(this, 0));

        // 批次移除點選清單
        selectAllText = view.findViewById(R.id.txt_select_all);
        noAssetHint = view.findViewById(R.id.batch_no_asset_hint);
        // 設定 Adapter
        adapter = new BatchItemAdapter(getActivity(), 0);
        adapter.items = items;
        adapter.itemIds = itemIds;
        // The adapter reads this dialog's own list objects, so later changes to them show up on
        // the next rebind.
        adapter.selectedIds = selectedSet;
        // One action-1 listener serves every row's checkbox; rows are told apart by their position
        // tag.
        adapter.checkListener = new BatchActionListener(this, 1);
        recyclerView = view.findViewById(R.id.batch_recycle_view);
        recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        getActivity();
        recyclerView.setLayoutManager(new MyGridLayoutManager(1));
        recyclerView.setAdapter(adapter);
        // Queued on the Handler of the thread creating the view, so the runnable runs about 500 ms
        // later, after the adapter has been attached.
        new Handler().postDelayed(new DispatchRunnable(this, 12),500);

        totalSizeText   = view.findViewById(R.id.batch_total_size);
        // A fresh dialog shows the count 0; updateTotalText rewrites this same string later.
        totalSizeText.setText(getString(R.string.batch_unlike_total_size, String.valueOf(selectedCount)));
        selectAllCheck = view.findViewById(R.id.check_all);
        LinearLayout selectAllBtn = view.findViewById(R.id.batch_select_all_btn);
        selectAllBtn.setOnClickListener(new BatchActionListener(this, 2));

        TextView unlikeBtn = view.findViewById(R.id.report_send_btn);
        // The send button uses a DispatchingClickListener with action 4 rather than a
        // BatchActionListener.
        unlikeBtn.setOnClickListener(new DispatchingClickListener(this,4));

        // 顯示清單或無資料提示
        if (itemIds.size() == 0) {
            // itemIds must be non-null by this point, so collectKeys or another setter has to run
            // first; an empty list shows the hint instead of the list.
            noAssetHint.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noAssetHint.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    // 更新全選勾選狀態及文字顏色
    public static void updateSelectAllState(CollectionBatchDialog batchDialog, boolean status) {
        // Needs the views from onCreateView. Checked uses blue_57E2D2 and unchecked uses
        // blue_7787A3.
        batchDialog.selectAllCheck.setChecked(status);
        if (status) {
            batchDialog.selectAllText.setTextColor(ColorCompat.getColor(batchDialog.getActivity(), R.color.blue_57E2D2));
        } else {
            batchDialog.selectAllText.setTextColor(ColorCompat.getColor(batchDialog.getActivity(), R.color.blue_7787A3));
        }
    }

    public static void updateTotalText(CollectionBatchDialog batchDialog) {
        // Formats selectedCount into batch_unlike_total_size; for example, 3 gives that string
        // with "3".
        batchDialog.totalSizeText.setText(batchDialog.getString(R.string.batch_unlike_total_size, String.valueOf(batchDialog.selectedCount)));
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Removes the dimming behind the dialog and stops the layout from resizing for a soft
            // keyboard; both are reapplied on every resume.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The host activity must be an ZalneTorBase for this cast. maybeShowFeedback(false) runs
        // on every dismissal, including the one from the close button.
        super.onDismiss(dialog);
        ((ZalneTorBase) getActivity()).maybeShowFeedback(false);
    }
}
