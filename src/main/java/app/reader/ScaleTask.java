/*
 * Runnable that zooms a FlowReaderFrameLayout in at a scale captured when the task is built, so a
 * value computed now is applied later on whichever thread runs it.
 */
package app.reader;

import com.ralrelix.assetreader.pageFlow.FlowReaderFrameLayout;

public final class ScaleTask implements Runnable {

    public final FlowReaderFrameLayout layout;
    public final float scale;

    public ScaleTask(FlowReaderFrameLayout layout, float scale) {
        this.layout = layout;
        this.scale = scale;
    }

    @Override
    public final void run() {
        float scale = this.scale;
        this.layout.zoomInAt(scale);
    }
}
