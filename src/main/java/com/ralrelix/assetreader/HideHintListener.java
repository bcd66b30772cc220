/*
 * Click handler that hides the activity's first-read hint layout; 8 is View.GONE, so the hint also
 * stops taking up layout space.
 */
package com.ralrelix.assetreader;

import android.view.View;

final class HideHintListener implements View.OnClickListener {
    HideHintListener(AssetReaderActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        this.activity.firstReadHintLayout.setVisibility(8);
    }

    final AssetReaderActivity activity;
}
