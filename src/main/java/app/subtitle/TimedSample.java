/*
 * Decoder input sample with a sequence number, ordered for CueDecoder's priority queue.
 */
package app.subtitle;

import androidx.media3.decoder.DecoderInputBuffer;

public final class TimedSample extends DecoderInputBuffer implements Comparable {
    public long sequenceNumber;

    public TimedSample(int i) {
        super(i);
    }

    @Override
    public final int compareTo(Object object) {
        TimedSample timedSample = (TimedSample) object;
        // Samples without flag 4 sort before those with it; otherwise earlier timeUs comes first,
        // then lower sequenceNumber, so equal timestamps keep their queueing order.
        if(!getFlag(4) == timedSample.getFlag(4)) {
            if(!getFlag(4)) {
                return -1;
            }
        } else {
            long j = this.timeUs - timedSample.timeUs;
            return j == 0
                ? sequenceNumber - timedSample.sequenceNumber == 0
                    ? 0 : (sequenceNumber - timedSample.sequenceNumber <= 0 ? -1 : 1)
                : j <= 0 ? -1 : 1;
        }
        return 1;
    }
}
