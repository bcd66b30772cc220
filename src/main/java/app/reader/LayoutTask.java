/*
 * Runnable that applies one fixed zoom action to a FlowReaderFrameLayout when it runs. Mode 0
 * zooms the layout out to its minimum and every other mode refreshes its zoom labels. The mode is
 * fixed at construction, so an instance always repeats the same action.
 */
package app.reader;

import com.ralrelix.assetreader.pageFlow.FlowReaderFrameLayout;

public final class LayoutTask implements Runnable {

    public final int mode;
    public final FlowReaderFrameLayout layout;

    public LayoutTask(FlowReaderFrameLayout frameLayout, int mode) {
        this.mode = mode;
        this.layout = frameLayout;
    }

    @Override
    public final void run() {
        FlowReaderFrameLayout frameLayout = this.layout;
        // Case 1 and the default branch do the same work, so a negative or unknown mode still
        // updates the labels.
        switch (this.mode) {
            case 0:
                frameLayout.zoomOutToMin();
                return;
            case 1: {
                int initialPosition = FlowReaderFrameLayout.INITIAL_POSITION;
                frameLayout.updateZoomLabels();
                return;
            }
            default: {
                int initialPosition = FlowReaderFrameLayout.INITIAL_POSITION;
                frameLayout.updateZoomLabels();
                return;
            }
        }
    }
}
