/*
 * Maps animation progress through an evenly spaced lookup table supplied by a subclass, picking
 * the two samples around the input and the fraction between them; progress at or past either end
 * is pinned to 0 or 1.
 */
package app.animation;

import util.StringUtils;

import android.view.animation.Interpolator;

public abstract class InterpolatorLut implements Interpolator {
    public final float step;
    public final float[] values;

    public InterpolatorLut(float[] values) {
        this.values = values;
        // With N samples the gaps are 1/(N-1) wide, so a five-entry table gives step 0.25; the
        // table needs at least two entries.
        step = 1.0f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float progress) {
        if (progress >= 1) {
            return 1;
        } else if (progress <= 0) {
            return 0;
        } else {
            float progressOfGamma = progress * (this.values.length - 1);
            // Clamping to length-2 keeps floorGamma+1 in range; with five entries, progress 0.6
            // gives 2.4, index 2, and a fraction of (0.6-0.5)/0.25 = 0.4 within that gap.
            int floorGamma = Math.min((int) progressOfGamma, this.values.length - 2);
            float progressOfFloorGamma = floorGamma * step;
            float progressInInterval = (progress - progressOfFloorGamma) / step;
            float start = this.values[floorGamma];
            return StringUtils.interpolate(this.values[floorGamma + 1], start, progressInInterval, start);
        }
    }
}
