/*
 * Builds a borderless sort dialog with a transparent background that fills the window.
 * onCreateDialog removes the window chrome, onCreateView inflates the layout and wires an
 * OptionAdapter list, and onResume stretches the window and turns off dimming. tabType and
 * clickListener must be assigned before the view is created, because onCreateView copies them into
 * the new adapter.
 */
package app.melbera;

import app.zalnetor.OptionAdapter;
import app.zalnetor.ClickActionListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class BoxSortDialogFragment extends DialogFragment {
    public View backgroundView;
    public View rootView;
    /**
     * Recreated on every onCreateView. BoxSortDialogClickListener reads keys from it and calls it
     * to redraw after a choice.
     */
    public OptionAdapter adapter;
    public BoxSortDialogClickListener clickListener;
    public RecyclerView recyclerView;
    public int tabType;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.asset_box_sort_dialog, container, false);
        View findViewById = this.rootView.findViewById(R.id.rel_box_filter_background);
        backgroundView = findViewById;
        // Taps on the area behind the panel go to type 0 of the listener, which dismisses the
        // dialog.
        findViewById.setOnClickListener(new BoxSortDialogClickListener(this, 0));
        LinearLayout linearLayout = (LinearLayout) this.rootView.findViewById(R.id.linear_box_filter_zone);
        linearLayout.setOnClickListener(new ClickActionListener(6));
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.box_sort_recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        OptionAdapter adapter = new OptionAdapter(getActivity(), this.tabType);
        this.adapter = adapter;
        // The listener held in clickListener at this moment is handed to the adapter, so a
        // listener assigned after the view exists does not reach this adapter.
        adapter.clickListener = this.clickListener;
        this.recyclerView.setAdapter(adapter);
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setLayout(-1, -1);
        window.setSoftInputMode(48);
        WindowManager.LayoutParams lpar = window.getAttributes();
        // A dim amount of 0 leaves the screen behind undimmed, which matches the transparent
        // background set in onCreateDialog.
        lpar.dimAmount = 0.0f;
        window.setAttributes(lpar);
    }
}
