/*
 * Zooms a page view at a fixed point when run: action 0 zooms out at (axisX, axisY), and any other
 * action zooms in.
 */
package app.reader2;

public final class OffsetRunnable implements Runnable {

    public final PageImageView pageView;
    public final float axisX, axisY;
    public final int action;

    public OffsetRunnable(PageImageView pageView, float axisX, float axisY, int action) {

        this.action = action;

        this.pageView = pageView;
        this.axisX = axisX;
        this.axisY = axisY;
    }

    @Override
    public final void run() {

        switch (action) {

            case 0:

                pageView.zoomOutAt(axisX, axisY);
                return;

            default:

                pageView.zoomInAt(axisX, axisY);
        }
    }
}
