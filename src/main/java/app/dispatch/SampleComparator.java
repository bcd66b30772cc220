/*
 * Orders the weighted samples of app.media.util.SlidingPercentile, chosen by kind: 8 by insertion
 * index (oldest first), 9 by value (smallest first); kind 11 orders caption cues
 * (app.subtitle.CueBuilder) by priority, highest first.
 */
package app.dispatch;

import app.media.util.Sample;

import java.util.Comparator;

public final class SampleComparator implements Comparator<Object> {
    public final int kind;

    public SampleComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 11) {
            return Integer.compare(((app.subtitle.CueBuilder) b).textLineIndex, ((app.subtitle.CueBuilder) a).textLineIndex);
        }
        Sample left = (Sample) a;
        Sample right = (Sample) b;
        switch (kind) {
            case 8:
                return left.index - right.index;
            case 9:
                return Float.compare(left.value, right.value);
            default:
                throw new IllegalStateException("SampleComparator kind " + kind + " has no order");
        }
    }
}
