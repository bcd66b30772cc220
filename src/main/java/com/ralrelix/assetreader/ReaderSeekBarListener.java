/*
 * Turns a zoom seek bar's final position into a scale ratio on the host's frame layout and shows
 * the resulting percentage. Nothing happens while the thumb moves, only when the drag ends.
 */
package com.ralrelix.assetreader;

import android.widget.SeekBar;

public final class ReaderSeekBarListener
implements SeekBar.OnSeekBarChangeListener {
    /**
     * A mode of 0 writes the percentage to scaleText; any other value writes it to scaleText2.
     */
    public final int mode;

    public final FlowReaderBaseActivity host;

    private final void onProgressPreview(SeekBar seekBar, int progress, boolean fromUser) { return; }

    private final void onProgressCommit(SeekBar seekBar, int progress, boolean fromUser) { return; }

    private final void onTrackingBegin(SeekBar seekBar) { return; }

    private final void onTrackingEnd(SeekBar seekBar) { return; }

    public ReaderSeekBarListener(FlowReaderBaseActivity flowReaderBaseActivity, int mode) {
        this.mode = mode;
        this.host = flowReaderBaseActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes are ignored in every mode, so the scale changes only in
        // onStopTrackingTouch.
        switch (this.mode) {
            default: {
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            default: {
                return;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Case 0 matches even though default comes first; it leaves the switch and runs the copy
        // below, which differs only in the text view it writes.
        switch (this.mode) {
            default: {
                FlowReaderBaseActivity flowReaderBaseActivity = this.host;
                // Each progress step adds 0.25 to the minimum zoom: with a minimum of 0.5 and
                // progress 4, the ratio is 1.5.
                float scale = flowReaderBaseActivity.frameLayout.getMIN_ZOOM() + (float)seekBar.getProgress() * 0.25f;
                flowReaderBaseActivity.frameLayout.setScaleRatio(scale);
                String percentage = flowReaderBaseActivity.frameLayout.getPercentageScale();
                flowReaderBaseActivity.scaleText2.setText(percentage);
                return;
            }
            case 0: 
        }
        FlowReaderBaseActivity flowReaderBaseActivity = this.host;
        float scale = flowReaderBaseActivity.frameLayout.getMIN_ZOOM() + (float)seekBar.getProgress() * 0.25f;
        flowReaderBaseActivity.frameLayout.setScaleRatio(scale);
        String percentage = flowReaderBaseActivity.frameLayout.getPercentageScale();
        flowReaderBaseActivity.scaleText.setText(percentage);
    }
}
