/*
 * Shows a two-page spread label while dragging. Each progress value is mirrored when reading right
 * to left, passed to computeSpreadPage once for the left page and once for the right, and the two
 * page indices are turned into a label such as "4 - 5". maxProgress is captured when tracking
 * starts and is what the mirroring uses.
 */
package reader;

import text.StringUtils;

import android.widget.SeekBar;

import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.Asset;

import java.util.List;

public final class PageRangeSeekListener extends ReaderSeekListener {
    public int maxProgress;

    public PageRangeSeekListener(final ReaderActivity reader, final Asset item) {
        super(reader, item);
    }

    @Override
    public final String labelFor(final int pos, final int left, final int right) {
        List<String> mList = asset.getOpf().pageLabels;
        String label1, label2;
        if (mList.isEmpty()) {
            label1 = left == -1 ? "" : String.valueOf(left);
            label2 = right == -1 ? "" : String.valueOf(right);
        } else {
            label1 = left < mList.size() ? (left == -1 ? "" : mList.get(left)) : null;
            label2 = right < mList.size() ? (right == -1 ? "" : mList.get(right)) : null;
        }

        if (label1 != null && label1.equals("0")){
            label1 = "c";
        }
        if (label2 != null && label2.equals("0")) {
            label2 = "c";
        }
        String label;
        if (label1 != null && label1.equals("")) {
            label = label2;
        } else if (label2 != null && label2.equals("")) {
            label = label1;
        } else {
            if (label2 != null && label1 != null) {
                label = StringUtils.join(label1, " - ", label2);
            } else {
                label = null;
            }
        }
        return label;
    }

    @Override
    public final void updateLabel(final int pos) {
        boolean isLeft = reader.leftDirection;
        // The same mirrored position feeds both calls. maxProgress stays 0 until the first
        // onStartTrackingTouch, so mirroring before then uses 0.
        final String label = this.labelFor(0, reader.computeSpreadPage(isLeft ? pos : maxProgress - pos, true),
                reader.computeSpreadPage(isLeft ? pos : maxProgress - pos, false));

        reader.showPageNumber(label);
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
        this.maxProgress = seekBar.getMax();
    }
}
