/*
 * Shows a batch picker over a set of assets: assets holds their key strings and assetList their
 * AssetBase items, deduplicated by id. onCreateView binds a BatchItemAdapter that renders
 * assetList, uses assets as item ids and shares selectedKeys as its selection. BatchClickListener2
 * edits selectedKeys and selectedCount and calls the static helpers to refresh the label and the
 * select-all box. A send button goes to DispatchingClickListener mode 5, and the host ZalneTorBase
 * is notified on dismissal.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.zalnetor.ZalneTorBase;
import app.media.util.DispatchRunnable;
import app.ui.listeners.DispatchingClickListener;

import com.ralrelix.domain.AssetBase;

import compat.ColorCompat;

import jaltetix.com.einkbox.MyGridLayoutManager;
import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class HiCollectionBatchDialog extends DialogFragment {
    public TextView selectAllText;
    public TextView noAssetHint;
    public RecyclerView recyclerView;
    public BatchItemAdapter adapter;
    public int selectedCount = 0;
    public CheckBox selectAllCheck;
    /**
     * Index of the item whose key matched currentKey in the last collectKeys call; left unchanged
     * when nothing matches.
     */
    public int selectedPosition;
    public String currentKey;
    public TextView totalSizeText;
    /**
     * Key strings indexed by row position; BatchClickListener2 reads them as String, and
     * select-all copies them all into selectedKeys.
     */
    public ArrayList assets;
    public final ArrayList selectedKeys = new ArrayList();
    /**
     * Final and only cleared and refilled, so the adapter, which holds this same list, sees every
     * change.
     */
    public final ArrayList assetList = new ArrayList();

    public static void updateUnlikeTotal(HiCollectionBatchDialog dialog) {
        // The label shows only the selected count, with no size.
        dialog.totalSizeText.setText(dialog.getString(R.string.batch_unlike_total_size, String.valueOf(dialog.selectedCount)));
    }

    public static void setSelectAllChecked(HiCollectionBatchDialog dialog, boolean checked) {
        dialog.selectAllCheck.setChecked(checked);
        if (checked) {
            dialog.selectAllText.setTextColor(ColorCompat.getColor(dialog.getActivity(), R.color.blue_57E2D2));
        } else {
            dialog.selectAllText.setTextColor(ColorCompat.getColor(dialog.getActivity(), R.color.blue_7787A3));
        }
    }

    public final void dedupeAssets(ArrayList list) {
        ArrayList result = new ArrayList();
        HashSet seen = new HashSet();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            AssetBase item = (AssetBase) iter.next();
            // HashSet.add returns false for an id already seen, so the first occurrence wins and
            // order is kept: ids 7, 3, 7 give 7, 3.
            if (seen.add(item.getId())) {
                result.add(item);
            }
        }
        // Refilled in place rather than reassigned, since the adapter holds this list.
        assetList.clear();
        assetList.addAll(result);
    }

    public final void collectKeys(ArrayList list, ArrayList keys) {
        for (int j = 0; j < list.size(); j++) {
            AssetBase item = (AssetBase) list.get(j);
            String key = item.getVendor() + "-" + item.getUserId() + "-" + item.getId();
            // Keys are appended, not reset, so keys must start empty for j to equal the key's
            // index.
            keys.add(key);
            // An empty or null currentKey skips matching; if several keys match, the last index
            // wins.
            if (!TextUtils.isEmpty(currentKey) && currentKey.equals(key)) {
                selectedPosition = j;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(1);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        dialog.getWindow().setBackgroundDrawableResource(R.color.grey_33000000);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.asset_box_hi_collection_batch_menu, viewGroup, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(1);
        }
        getDialog().setCanceledOnTouchOutside(false);
        ((ImageButton) inflate.findViewById(R.id.batch_close_btn)).setOnClickListener(new BatchClickListener2(this, 0));
        this.selectAllText = (TextView) inflate.findViewById(R.id.txt_select_all);
        this.noAssetHint = (TextView) inflate.findViewById(R.id.batch_no_asset_hint);
        FragmentActivity activity = getActivity();
        this.adapter = new BatchItemAdapter(activity, 1);
        BatchItemAdapter adapter = this.adapter;
        ArrayList arrayList = this.assetList;
        ArrayList arrayList2 = this.assets;
        // The adapter gets the dialog's own lists, not copies, so later edits to assetList, assets
        // and selectedKeys show through.
        adapter.items = arrayList;
        adapter.itemIds = arrayList2;
        adapter.selectedIds = this.selectedKeys;
        // Row check clicks go to BatchClickListener2 mode 1, which reads the row position from a
        // view tag.
        this.adapter.checkListener = new BatchClickListener2(this, 1);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.batch_recycle_view);
        this.recyclerView.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(getContext(), androidx.recyclerview.widget.DividerItemDecoration.VERTICAL));
        this.recyclerView.setLayoutManager(new MyGridLayoutManager(1));
        this.recyclerView.setAdapter(this.adapter);
        // Posted on the current thread's looper with a 500 ms delay, so it runs after onCreateView
        // returns.
        new Handler().postDelayed(new DispatchRunnable(this, 15), 500);
        this.totalSizeText = (TextView) inflate.findViewById(R.id.batch_total_size);
        TextView textView = this.totalSizeText;
        String string = this.getString(R.string.batch_unlike_total_size, String.valueOf(this.selectedCount));
        textView.setText(string);
        this.selectAllCheck = (CheckBox) inflate.findViewById(R.id.check_all);
        ((LinearLayout) inflate.findViewById(R.id.batch_select_all_btn)).setOnClickListener(new BatchClickListener2(this, 2));
        ((TextView) inflate.findViewById(R.id.report_send_btn)).setOnClickListener(new DispatchingClickListener(this, 5));
        // assets must already be set; an empty key list shows the hint instead of the list.
        if (this.assets.size() == 0) {
            this.noAssetHint.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.noAssetHint.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The host activity must be an ZalneTorBase; it is told maybeShowFeedback(false) on every
        // dismissal.
        super.onDismiss(dialogInterface);
        ((ZalneTorBase) this.getActivity()).maybeShowFeedback(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // 48 is SOFT_INPUT_ADJUST_NOTHING, and a dim amount of 0 leaves the content behind the
            // dialog undimmed.
            window.setSoftInputMode(48);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.dimAmount = 0.0f;
            window.setAttributes(attributes);
        }
    }
}
