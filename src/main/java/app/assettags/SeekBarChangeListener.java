/*
 * One listener class serves four seek bars of AppInfoDialogFragment, and the index given at
 * construction picks the bar. On every progress change it writes the new value as text into that
 * bar's matching label.
 */
package app.assettags;

import android.widget.SeekBar;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final int index;
    public final AppInfoDialogFragment owner;

    public SeekBarChangeListener(AppInfoDialogFragment dialog, int index) {
        this.index = index;
        this.owner = dialog;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Index 0 updates the limit label, 1 the size label and 2 the ratio label. Any other
        // index, not only 3, updates the delay label.
        switch (index) {
            case 0:
                AppInfoDialogFragment owner0 = owner;
                owner0.limitText.setText(String.valueOf(progress));
                break;
            case 1:
                AppInfoDialogFragment owner1 = owner;
                owner1.sizeText.setText(String.valueOf(progress));
                break;
            case 2:
                AppInfoDialogFragment owner2 = owner;
                owner2.ratioText.setText(String.valueOf(progress));
                break;
            default:
                AppInfoDialogFragment owner3 = owner;
                // The delay label shows progress plus 200, so progress 0 shows "200" and 50 shows
                // "250". TagActionClickListener action 5 stores the delay with the same offset.
                owner3.delayText.setText(String.valueOf(progress + 200));
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = index;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = index;
    }
}
