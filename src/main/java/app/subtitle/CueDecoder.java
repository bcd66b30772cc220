/*
 * Pools timed input samples and output buffers for a subtitle decoder. A caller takes one input
 * with dequeueInputBuffer, fills it and hands it back through queueInputBuffer, and queued samples
 * wait in a priority queue ordered by TimedSample.compareTo. dequeueOutputBuffer drains samples
 * due by lastSubtitleTimeUs, passes each to the subclass's decodeInput, and when hasOutput reports
 * a result wraps createOutput's CueParser in a free output buffer. Each consumed sample is cleared
 * and returned to the input pool, and flush does the same for queued and pending ones.
 */
package app.subtitle;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

import app.dispatch.MultiTypeCallback;
import app.extractor.InputBuffer;
import app.extractor.OutputBuffer;
import app.extractor.ScriptRunnable;

import media.util.Checks;
import media.util.PageObject;

public abstract class CueDecoder implements ScriptRunnable {
    public final ArrayDeque availableInputBuffers = new ArrayDeque();
    public final ArrayDeque availableOutputBuffers;
    public long nextSequence;
    public final PriorityQueue queuedSamples;
    public long lastSubtitleTimeUs;
    public long playbackPositionUs;
    public TimedSample currentInput;

    public CueDecoder() {
        // Ten input samples and two output buffers bound how much can be in flight; each output
        // buffer is owned by a MultiTypeCallback over this decoder.
        for(int i = 0; i < 10; i++) {
            this.availableInputBuffers.add(new TimedSample(1));
        }
        this.availableOutputBuffers = new ArrayDeque();
        for(int i = 0; i < 2; i++) {
            MultiTypeCallback mApiBridge = new MultiTypeCallback(this, 14);
            OutputBuffer outputBuffer = new OutputBuffer();
            outputBuffer.owner = mApiBridge;
            this.availableOutputBuffers.add(outputBuffer);
        }
        this.queuedSamples = new PriorityQueue();
        // While the position holds -9223372036854775807 (Long.MIN_VALUE + 1), queueInputBuffer
        // drops no sample as late.
        this.playbackPositionUs = -9223372036854775807L;
    }

    public abstract CueParser createOutput();

    @Override
    public final void queueInputBuffer(InputBuffer buffer) {
        // Only the buffer handed out by dequeueInputBuffer may be queued. Samples earlier than a
        // set playback position are recycled at once; the rest get an increasing sequence number
        // that orders equal timestamps.
        Checks.checkArgument(buffer == this.currentInput);
        TimedSample timedSample = (TimedSample) buffer;
        long positionUs = this.playbackPositionUs;
        if(positionUs != -9223372036854775807L && timedSample.timeUs < positionUs) {
            timedSample.clear();
            this.availableInputBuffers.add(timedSample);
        } else {
            long sequence = this.nextSequence;
            this.nextSequence = 1 + sequence;
            timedSample.sequenceNumber = sequence;
            this.queuedSamples.add(timedSample);
        }
        // Clearing currentInput lets dequeueInputBuffer hand out the next sample, which it refuses
        // while one is outstanding.
        this.currentInput = null;
    }

    @Override
    public final void setPlaybackPosition(long positionUs) {
        this.playbackPositionUs = positionUs;
    }

    @Override
    public final void setLastSubtitleTime(long timeUs) {
        this.lastSubtitleTimeUs = timeUs;
    }

    @Override
    public OutputBuffer dequeueOutputBuffer() {
        TimedSample timedSample;
        if(this.availableOutputBuffers.isEmpty()) {
            return null;
        }
        while (true) {
            if(this.queuedSamples.isEmpty()) {
                return null;
            }
            PriorityQueue priorityQueue = this.queuedSamples;
            timedSample = (TimedSample) priorityQueue.peek();
            int value = PageObject.value;
            if(timedSample.timeUs > this.lastSubtitleTimeUs) {
                break;
            }
            timedSample = (TimedSample) priorityQueue.poll();
            // A sample carrying flag 4 is not decoded; it yields an output buffer marked with flag
            // 4 and no subtitle.
            if(timedSample.hasFlag(4)) {
                OutputBuffer outputBuffer = (OutputBuffer) this.availableOutputBuffers.pollFirst();
                outputBuffer.addFlag(4);
                timedSample.clear();
                this.availableInputBuffers.add(timedSample);
                return outputBuffer;
            }
            // A sample whose decoding gives no output is recycled, and the loop moves on to the
            // next due sample.
            decodeInput(timedSample);
            if(hasOutput()) {
                CueParser subtitle = createOutput();
                OutputBuffer outputBuffer = (OutputBuffer) this.availableOutputBuffers.pollFirst();
                long timeUs = timedSample.timeUs;
                // Output time and offset both take the sample's timestamp.
                outputBuffer.outputTimeUs = timeUs;
                outputBuffer.subtitle = subtitle;
                outputBuffer.offsetUs = timeUs;
                timedSample.clear();
                this.availableInputBuffers.add(timedSample);
                return outputBuffer;
            }
            timedSample.clear();
            this.availableInputBuffers.add(timedSample);
        }
        return null;
    }

    @Override
    public final Object dequeueInputBuffer() {
        // One input at a time: calling again before queueing the previous sample fails this check;
        // returns null when the pool is empty.
        Checks.checkState(this.currentInput == null);
        ArrayDeque arrayDeque = this.availableInputBuffers;
        if(arrayDeque.isEmpty()) {
            return null;
        }
        TimedSample timedSample = (TimedSample) arrayDeque.pollFirst();
        this.currentInput = timedSample;
        return timedSample;
    }

    @Override
    public void flush() {
        // Resets sequence numbering and lastSubtitleTimeUs and returns queued and pending samples
        // to the pool; playbackPositionUs is left as it is.
        this.nextSequence = 0;
        this.lastSubtitleTimeUs = 0;
        while (!this.queuedSamples.isEmpty()) {
            TimedSample sample = (TimedSample) this.queuedSamples.poll();
            int value = PageObject.value;
            sample.clear();
            this.availableInputBuffers.add(sample);
        }
        TimedSample timedSample = this.currentInput;
        if(timedSample != null) {
            timedSample.clear();
            this.availableInputBuffers.add(timedSample);
            this.currentInput = null;
        }
    }

    public abstract void decodeInput(TimedSample timedSample);

    public abstract boolean hasOutput();

    @Override
    public void release() { }
}
