/*
 * Base dialog fragment that carries one Asset, a fixed window size and a positive/negative pair of
 * click listeners. Subclasses read these fields. Callers fill them through the setters after
 * construction, because the fragment must keep a no-argument constructor.
 */
package com.ralrelix.assetboxbasic.a;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ralrelix.domain.Asset;

/**
 * Asset对话框基类
 */
public class AssetDialogFragment extends DialogFragment {

    public Asset asset;
    /**
     * Width and height stay 0 until setSize is called. onResume applies whatever values are set at
     * that moment.
     */
    protected int width;
    protected int height;
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;
    // Empty constructor is required for DialogFragment
    // Make sure not to add arguments to the constructor
    public AssetDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public final void setAsset(Asset asset) {
        this.asset = asset;
    }

    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Runs on every resume, so the size from setSize is reapplied each time. The background is
        // made transparent so the layout's own background shows.
        window.setLayout(width, height);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public final void setSize(int w, int h) {
        width = w;
        height = h;
    }

    public final Asset getAsset() {
        return asset;
    }

    public final void setClickListeners(View.OnClickListener p, View.OnClickListener n) {
        positiveListener = p;
        negativeListener = n;
    }
}
