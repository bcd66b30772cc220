/*
 * Shows a full-screen, transparent, undimmed filter dialog whose options come from an
 * OptionAdapter built with the assetTypeCount string array in the fragment arguments. Row taps go
 * to the shared itemListener, which toggles a filter, while a tap on the background outside the
 * side pane dismisses the dialog. When the dialog is dismissed, the host ZalneTorBase activity is
 * told through maybeShowFeedback(false). onCreateView must have run before onConfigurationChanged,
 * because that method uses the background view.
 */
package app.melbera;

import app.zalnetor.ZalneTorBase;
import app.zalnetor.ClickActionListener;
import app.zalnetor.OptionAdapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public class FilterDialog extends DialogFragment {

    /*
     * Variable section
     */
    public View rootView;
    public RelativeLayout background;
    public OptionAdapter adapter;

    public RecyclerView recyclerView;
    /**
     * Code 1 makes each row tap toggle the filter at the row's tagged position; onCreateView hands
     * it to the adapter.
     */
    public final FilterClickListener itemListener = new FilterClickListener(this, 1);

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // Padding is read again because dimension resources can have per-configuration values.
        // background is only set in onCreateView, so this relies on the view already existing.
        super.onConfigurationChanged(newConfig);

        background.setPadding(0, getResources().getDimensionPixelOffset(R.dimen
                .asset_box_category_dialog_padding_top), getResources()
                .getDimensionPixelOffset(R.dimen.asset_box_filter_layout_padding_r), 0);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Drops the title bar and makes the window background transparent before the dialog is
        // shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.asset_box_filter_dialog, container, false);
        background = rootView.findViewById(R.id.rel_box_filter_background);
        // Code 0 makes a tap on the area around the pane close the dialog.
        background.setOnClickListener(new FilterClickListener(this, 0));
        LinearLayout sidePane = rootView.findViewById(R.id.linear_box_filter_zone);
        // Giving the pane any click listener makes it clickable, so taps inside it are consumed
        // there and do not reach the background's close listener.
        sidePane.setOnClickListener(new ClickActionListener(5));

        recyclerView = rootView.findViewById(R.id.box_filter_recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // getArguments must be non-null here; the array is passed to the adapter as is.
        String[] countArray = getArguments().getStringArray("assetTypeCount");
        adapter = new OptionAdapter(getActivity(), countArray);
        adapter.clickListener = itemListener;
        recyclerView.setAdapter(adapter);

        return rootView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((ZalneTorBase) getActivity()).maybeShowFeedback(false);
    }

    @Override
    public final void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();
        // Fills the screen so the background view covers it and catches taps outside the pane.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .MATCH_PARENT);
        // The window does not resize when a soft keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        WindowManager.LayoutParams params = window.getAttributes();
        // Nothing behind the dialog is dimmed.
        params.dimAmount = 0;
        window.setAttributes(params);
    }
}
