/*
 * Edits the d color of a UIColorButton as one of its seek bars moves, replacing only that
 * channel's byte and repainting e's background; the tracking callbacks route to empty per-channel
 * hooks.
 */
package annot.ui;

import android.widget.SeekBar;

import com.radaee.annotui.UIColorButton;

public final class ColorSeekListener
        implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 selects red, 1 green, and any other value blue.
     */
    public final int channel;
    public final UIColorButton button;

    public ColorSeekListener(UIColorButton button, int channel) {
        this.channel = channel;
        this.button = button;
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int progress, boolean fromTouch) {
        switch (channel) {
            case 0:
                // The mask -16711681 is 0xFF00FFFF, clearing only the red byte; d = 0xFF102030
                // with progress 255 becomes 0xFFFF2030. Progress must stay within 0–255 or it
                // spills into the alpha byte.
                this.button.d = (this.button.d & -16711681) | (progress << 16);
                this.button.e.setBackgroundColor(this.button.d);
                break;
            case 1:
                // The mask -65281 is 0xFFFF00FF, clearing only the green byte before progress is
                // shifted into it.
                this.button.d = (this.button.d & -65281) | (progress << 8);
                this.button.e.setBackgroundColor(this.button.d);
                break;
            default:
                // The mask -256 is 0xFFFFFF00, clearing only the blue byte; alpha is kept in all
                // three cases.
                this.button.d = (this.button.d & -256) | progress;
                this.button.e.setBackgroundColor(this.button.d);
                break;
        }
    }

    private final void redStartTracking(SeekBar seekbar) {
    }

    private final void greenStartTracking(SeekBar seekbar) {
    }

    private final void blueStartTracking(SeekBar seekbar) {
    }

    private final void redStopTracking(SeekBar seekbar) {
    }

    private final void greenStopTracking(SeekBar seekbar) {
    }

    private final void blueStopTracking(SeekBar seekbar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.channel) {
            case 0:
                redStartTracking(seekBar);
            case 1:
                greenStartTracking(seekBar);
            default:
                blueStartTracking(seekBar);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.channel) {
            case 0:
                redStopTracking(seekBar);
            case 1:
                greenStopTracking(seekBar);
            default:
                blueStopTracking(seekBar);
        }
    }
}
