/*
 * Turns seek bar drags into page navigation in the reader. While the user drags, each progress
 * value becomes a page label taken from the asset's OPF label list and is shown through the
 * reader. When the drag ends, the reader jumps to the matching position, mirrored when
 * leftDirection is false.
 */
package reader;

import android.widget.SeekBar;

import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.Asset;

import java.util.List;

public class ReaderSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Asset          asset;
    public final ReaderActivity reader;

    public ReaderSeekListener(final ReaderActivity reader, final Asset historyItem) {
        this.asset = historyItem;
        this.reader = reader;
    }

    /**
     * The two spread arguments are ignored here. With no labels, position 0 shows "c" and other
     * positions show their number. A position past a non-empty label list yields null.
     */
    public String labelFor(final int pos, final int spreadPage0, final int spreadPage1) {
        List<String> mList = asset.getOpf().pageLabels;
        String retv;
        if (mList.isEmpty()) {
            retv = String.valueOf(pos == 0 ? "c" : pos);
        } else if (pos < mList.size()) {
            retv = mList.get(pos);
        } else {
            retv = null;
        }
        return retv;
    }

    public void updateLabel(final int pos) {
        final String label = this.labelFor(pos, 0, 0);
        reader.showPageNumber(label);
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Only user-driven changes update the label. Any exception is printed and dropped, so a
        // failed label lookup never interrupts the drag.
        try {
            if (fromUser) {
                updateLabel(progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        reader.updatePageInfoVisibility();
        if (reader.leftDirection) {
            reader.moveToPosition(seekBar.getProgress());
        } else {
            // Without leftDirection the bar runs backwards: with max 100 and progress 30, the
            // reader moves to 70.
            reader.moveToPosition(seekBar.getMax() - seekBar.getProgress());
        }
    }
}
