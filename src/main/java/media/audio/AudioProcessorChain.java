/*
 * Runs a fixed, ordered list of media3 AudioProcessors as one pipeline. applyChain configures each
 * processor in turn and passes each active processor's output format to the next. prepareOutputs
 * flushes them all, keeps only the active ones in outputs and gives each one output slot.
 * processBuffers then pushes the caller's data through those slots until nothing moves. The
 * required call order is applyChain, prepareOutputs, then processBuffers; resetChain undoes all of
 * it.
 */
package media.audio;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;
import androidx.media3.common.util.Assertions;

import com.google.common.collect.ImmutableList;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AudioProcessorChain {
    /**
     * Order matters: data flows from index 0 upward.
     */
    public final ImmutableList processors;
    /**
     * Holds the active processors found by the last prepareOutputs; outputBuffers has the same
     * length.
     */
    public final ArrayList outputs = new ArrayList();
    /**
     * Cleared by prepareOutputs and resetChain; isEnded requires it to be set.
     */
    public boolean ended;
    /**
     * outputBuffers[i] holds the unread output of outputs[i], and that slot is also the input of
     * processor i+1.
     */
    public ByteBuffer[] outputBuffers;

    public AudioProcessorChain(ImmutableList processorList) {
        this.processors = processorList;
        // With no slots, lastIndex() is -1 and processBuffers does nothing until prepareOutputs
        // runs.
        this.outputBuffers = new ByteBuffer[0];
        AudioFormat notSet = AudioFormat.NOT_SET;
        this.ended = false;
    }

    /**
     * Configures every processor with the running format. An inactive processor's result is
     * ignored, so the next processor sees the same format. For example, if processor 0 is inactive
     * and processor 1 converts, the result is processor 1's output format.
     */
    public final AudioFormat applyChain(AudioFormat format) throws UnhandledAudioFormatException {
        if (format.equals(AudioFormat.NOT_SET)) {
            throw new UnhandledAudioFormatException(format);
        }
        int i = 0;
        while (true) {
            ImmutableList list = this.processors;
            if (i >= list.size()) {
                return format;
            }
            AudioProcessor processor = (AudioProcessor) list.get(i);
            AudioFormat configured = processor.configure(format);
            if (processor.isActive()) {
                format = configured;
                // An active processor must report a real format.
                Assertions.checkState(!format.equals(AudioFormat.NOT_SET));
            }
            i++;
        }
    }

    /**
     * Must follow applyChain, since isActive reflects the latest configure. Every processor is
     * flushed, inactive ones included.
     */
    public final void prepareOutputs() {
        ArrayList arrayList = this.outputs;
        arrayList.clear();
        this.ended = false;
        int i = 0;
        while (true) {
            ImmutableList list = this.processors;
            if (i >= list.size()) {
                break;
            }
            AudioProcessor processor = (AudioProcessor) list.get(i);
            processor.flush();
            if (processor.isActive()) {
                arrayList.add(processor);
            }
            i++;
        }
        this.outputBuffers = new ByteBuffer[arrayList.size()];
        // Seeds each slot from getOutput right after the flush.
        for (int index = 0; index <= lastIndex(); index++) {
            this.outputBuffers[index] = ((AudioProcessor) arrayList.get(index)).getOutput();
        }
    }

    /**
     * Returns the index of the last active processor, or -1 when there is none; callers loop with
     * <=.
     */
    public final int lastIndex() {
        return this.outputBuffers.length - 1;
    }

    /**
     * Two chains are equal only if they hold the same processor objects in the same order,
     * compared with != rather than equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProcessorChain)) {
            return false;
        }
        AudioProcessorChain audioProcessorChain = (AudioProcessorChain) obj;
        ImmutableList list = this.processors;
        int size = list.size();
        ImmutableList otherList = audioProcessorChain.processors;
        if (size != otherList.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != otherList.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.processors.hashCode();
    }

    /**
     * True once prepareOutputs has found at least one active processor.
     */
    public final boolean hasPendingOutput() {
        return !this.outputs.isEmpty();
    }

    public final boolean isEnded() {
        // Only the last active processor counts: ended must be set, that processor must report
        // ended, and its slot must be drained. At least one processor must be active, since
        // lastIndex() is otherwise -1.
        return this.ended && ((AudioProcessor) this.outputs.get(lastIndex())).isEnded() && !this.outputBuffers[lastIndex()].hasRemaining();
    }

    // Feeds each active processor from its predecessor until no processor makes progress.
    public final void processBuffers(ByteBuffer byteBuffer) {
        ByteBuffer input;
        boolean madeProgress = true;
        // Repeats full passes while any processor consumed input or produced output; a pass in
        // which none did ends the call.
        while (madeProgress) {
            madeProgress = false;
            for (int i = 0; i <= lastIndex(); i++) {
                ByteBuffer output = this.outputBuffers[i];
                // A processor is fed only once its slot has been drained by the next processor or
                // by the caller; otherwise it is skipped this pass.
                if (!output.hasRemaining()) {
                    ArrayList arrayList = this.outputs;
                    AudioProcessor processor = (AudioProcessor) arrayList.get(i);
                    // When processor i has ended and its slot is empty, the else branch instead
                    // queues end of stream on processor i+1.
                    if (!processor.isEnded()) {
                        // Processor i reads its predecessor's slot. The first processor reads the
                        // caller's buffer, or EMPTY_BUFFER once that buffer has nothing left.
                        if (i > 0) {
                            input = this.outputBuffers[i - 1];
                        } else {
                            if (byteBuffer.hasRemaining()) {
                                input = byteBuffer;
                            } else {
                                input = AudioProcessor.EMPTY_BUFFER;
                            }
                        }
                        long remainingBefore = input.remaining();
                        processor.queueInput(input);
                        this.outputBuffers[i] = processor.getOutput();
                        // Example: if input had 100 bytes remaining before and 40 after, 60 bytes
                        // were consumed, so another pass runs even if no output appeared.
                        madeProgress |= remainingBefore - ((long) input.remaining()) > 0 || this.outputBuffers[i].hasRemaining();
                    } else if (!output.hasRemaining() && i < lastIndex()) {
                        ((AudioProcessor) arrayList.get(i + 1)).queueEndOfStream();
                    }
                }
            }
        }
    }

    /**
     * Flushes and then resets every processor and empties the slots. outputs is not cleared, so
     * prepareOutputs must run again before processing.
     */
    public final void resetChain() {
        int i = 0;
        while (true) {
            ImmutableList list = this.processors;
            if (i >= list.size()) {
                this.outputBuffers = new ByteBuffer[0];
                AudioFormat notSet = AudioFormat.NOT_SET;
                this.ended = false;
                return;
            }
            AudioProcessor processor = (AudioProcessor) list.get(i);
            processor.flush();
            processor.reset();
            i++;
        }
    }
}
