/*
 * Keeps a window of weighted float samples whose total weight never exceeds maxWeight and reports
 * the value at which the running weight reaches half the total. addSample sorts with
 * INDEX_COMPARATOR and trims from the front of the list, while getPercentile sorts with
 * VALUE_COMPARATOR and accumulates from the front. sortMode records which order the list is in (-1
 * none, 1 index, 0 value), so a sort only happens when the call type changes. Removed samples go
 * into a five-slot pool and are reused before new ones are allocated.
 */
package app.media.util;

import java.util.ArrayList;
import java.util.Collections;

import app.dispatch.SampleComparator;

public final class SlidingPercentile {
    public static final SampleComparator INDEX_COMPARATOR = new SampleComparator(8);
    public static final SampleComparator VALUE_COMPARATOR = new SampleComparator(9);
    public int nextIndex;
    public int totalWeight;
    public int recycledCount;
    public final int maxWeight;
    public final Sample[] recycledSamples;
    public final ArrayList samples;
    public int sortMode;

    public SlidingPercentile(int maxWeight) {
        this.maxWeight = maxWeight;
        this.recycledSamples = new Sample[5];
        this.samples = new ArrayList();
        this.sortMode = -1;
    }

    public final void addSample(float value, int weight) {
        int mode = this.sortMode;
        ArrayList arrayList = this.samples;
        if (mode != 1) {
            Collections.sort(arrayList, INDEX_COMPARATOR);
            this.sortMode = 1;
        }
        Sample sample;
        // Reuses the most recently pooled sample if any; otherwise a new one is allocated.
        int recycled = this.recycledCount;
        if (recycled > 0) {
            Sample[] samples = this.recycledSamples;
            this.recycledCount = recycled - 1;
            sample = samples[recycled - 1];
        } else {
            sample = new Sample();
        }
        int index = this.nextIndex;
        this.nextIndex = index + 1;
        sample.index = index;
        sample.weight = weight;
        sample.value = value;
        arrayList.add(sample);
        this.totalWeight += weight;
        // Drop or shrink the oldest samples until the total weight fits.
        while (true) {
            int total = this.totalWeight;
            int max = this.maxWeight;
            if (total > max) {
                int excess = total - max;
                Sample oldest = (Sample) arrayList.get(0);
                int oldestWeight = oldest.weight;
                // With maxWeight 10 and a total of 14, the excess is 4: an oldest sample of weight
                // 3 is removed, leaving 11, and then a next sample of weight 5 shrinks to 4,
                // leaving exactly 10.
                if (oldestWeight <= excess) {
                    this.totalWeight -= oldestWeight;
                    arrayList.remove(0);
                    int count = this.recycledCount;
                    // When the pool already holds five samples, the removed sample is not kept.
                    if (count < 5) {
                        Sample[] samples2 = this.recycledSamples;
                        this.recycledCount = count + 1;
                        samples2[count] = oldest;
                    }
                } else {
                    oldest.weight = oldestWeight - excess;
                    this.totalWeight -= excess;
                }
            } else {
                return;
            }
        }
    }

    // Returns the value at which half of the total weight is reached.
    public final float getPercentile() {
        int mode = this.sortMode;
        ArrayList arrayList = this.samples;
        if (mode != 0) {
            Collections.sort(arrayList, VALUE_COMPARATOR);
            this.sortMode = 0;
        }
        // With weights 2, 3 and 5 in value order, half is 5; the running weight reaches 2 and then
        // 5, so the second sample's value is returned.
        float half = this.totalWeight * 0.5f;
        int accumulated = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            Sample sample = (Sample) arrayList.get(i);
            accumulated += sample.weight;
            if (((float) accumulated) >= half) {
                return sample.value;
            }
        }
        if (arrayList.isEmpty()) {
            // An empty window returns NaN rather than a number.
            return Float.NaN;
        }
        return ((Sample) arrayList.get(arrayList.size() - 1)).value;
    }
}
