/*
 * Dialog that fills the screen, for choosing which source tabs are shown and in what order.
 * tabManager must be assigned before the view is created, because onViewCreated clones its entries
 * into tabInfos. The adapter, drag callback and click listeners edit only that copy until OK is
 * pressed. onViewCreated also attaches the helper in itemTouchHelper to the list and gives the
 * manager this dialog's preview row, so every edit can redraw the preview.
 */
package app.melbera;

import app.zalnetor.FilterTypeAdapter;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.menu.BoxTabInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class BoxTabSettingDialogFragment extends DialogFragment {
    /**
     * Shared by all rows through the adapter. Its action 2 falls into the visibility toggle branch
     * of BoxTabSettingClickListener.
     */
    public final BoxTabSettingClickListener clickListener = new BoxTabSettingClickListener(this, 2);
    public FilterTypeAdapter adapter;
    public RecyclerView recyclerView;
    public ItemTouchHelper itemTouchHelper;
    public BoxTabManager tabManager;
    /**
     * Working copy of the manager's entries. BoxTabSettingClickListener hands it to the manager on
     * OK; closing the dialog without OK simply drops it.
     */
    public ArrayList tabInfos;


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built directly with a light theme rather than through the superclass, and given a
        // translucent grey background when the window exists.
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.grey_33000000);
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.asset_box_tab_bar_setting_dialog, container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(1);
        }
        // A tap outside the panel does not close the dialog, so edits are not thrown away by a
        // stray touch.
        getDialog().setCanceledOnTouchOutside(false);
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setSoftInputMode(48);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        if (this.tabManager == null) {
            dismiss();
            return;
        }
        v.findViewById(R.id.close_btn).setOnClickListener(new BoxTabSettingClickListener(this, 0));
        v.findViewById(R.id.ok_btn).setOnClickListener(new BoxTabSettingClickListener(this, 1));
        this.tabInfos = new ArrayList();
        // Each entry is cloned, so toggling or reordering in the dialog cannot alter the manager's
        // objects before OK.
        Iterator it = this.tabManager.tabInfos.iterator();
        while (it.hasNext()) {
            this.tabInfos.add(((BoxTabInfo) it.next()).clone());
        }
        this.recyclerView = v.findViewById(R.id.tabRecycleView);
        this.adapter = new FilterTypeAdapter(getActivity(), this.tabInfos, this.clickListener, this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.recyclerView.setAdapter(this.adapter);
        TabDragCallback dragCallback = new TabDragCallback(this);
        this.itemTouchHelper = new ItemTouchHelper(dragCallback);
        // attach the touch helper to the tab list (it detaches itself from any previous list)
        this.itemTouchHelper.attachToRecyclerView(this.recyclerView);

        LinearLayout container = v.findViewById(R.id.previewLayout);
        // The manager draws previews into whatever row is stored here. The first preview is drawn
        // right away from the dialog's copy.
        this.tabManager.previewLayout = container;
        this.tabManager.updatePreview(this.tabInfos);
    }
}
