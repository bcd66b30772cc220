/*
 * Base dialog fragment for a ReserveAsset that mirrors AssetDialogFragment, but with a single
 * click listener. The reserve asset, the size and the listener are all supplied through setters.
 * onResume sizes the window from the stored width and height.
 */
package com.ralrelix.assetboxbasic.a;

import android.app.DialogFragment;
import android.view.View;
import android.view.Window;

import com.ralrelix.domain.ReserveAsset;

/**
 * ReserveAsset对话框基类
 */
public class ReserveDialogFragment extends DialogFragment {

    protected ReserveAsset reserveAsset;
    protected int width;
    protected int height;
    protected View.OnClickListener clickListener;
    // Empty constructor is required for DialogFragment
    // Make sure not to add arguments to the constructor
    public ReserveDialogFragment() {
    }

    public final void setReserveAsset(ReserveAsset reserveAsset) {
        this.reserveAsset = reserveAsset;
    }

    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Width and height are 0 unless setSize was called before this resume. Each resume
        // reapplies the stored size and clears the window background.
        window.setLayout(width, height);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public final ReserveAsset getReserveAsset() {
        return reserveAsset;
    }

    public final void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }
}
