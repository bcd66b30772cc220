package media.audio;

import collect.ArrayReadOnlyList;
import collect.ReadOnlyList;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import util.Checks;

public final class AudioProcessorChain {
    public final ReadOnlyList processors;
    public final ArrayList outputs = new ArrayList();
    public boolean ended;
    public ByteBuffer[] outputBuffers;

    public AudioProcessorChain(ArrayReadOnlyList processorList) {
        this.processors = processorList;
        this.outputBuffers = new ByteBuffer[0];
        PcmFormat notSet = PcmFormat.NOT_SET;
        this.ended = false;
    }

    public final PcmFormat applyChain(PcmFormat format) throws UnsupportedPcmFormatException {
        if (format.equals(PcmFormat.NOT_SET)) {
            throw new UnsupportedPcmFormatException(format);
        }
        int i = 0;
        while (true) {
            ReadOnlyList list = this.processors;
            if (i >= list.size()) {
                return format;
            }
            PcmProcessor processor = (PcmProcessor) list.get(i);
            PcmFormat configured = processor.configure(format);
            if (processor.isActive()) {
                format = configured;
                Checks.checkState(!format.equals(PcmFormat.NOT_SET));
            }
            i++;
        }
    }

    public final void prepareOutputs() {
        ArrayList arrayList = this.outputs;
        arrayList.clear();
        this.ended = false;
        int i = 0;
        while (true) {
            ReadOnlyList list = this.processors;
            if (i >= list.size()) {
                break;
            }
            PcmProcessor processor = (PcmProcessor) list.get(i);
            processor.flush();
            if (processor.isActive()) {
                arrayList.add(processor);
            }
            i++;
        }
        this.outputBuffers = new ByteBuffer[arrayList.size()];
        for (int i2 = 0; i2 <= lastIndex(); i2++) {
            this.outputBuffers[i2] = ((PcmProcessor) arrayList.get(i2)).getOutput();
        }
    }

    public final int lastIndex() {
        return this.outputBuffers.length - 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioProcessorChain)) {
            return false;
        }
        AudioProcessorChain audioProcessorChain = (AudioProcessorChain) obj;
        ReadOnlyList list = this.processors;
        int size = list.size();
        ReadOnlyList otherList = audioProcessorChain.processors;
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

    public final boolean hasPendingOutput() {
        return !this.outputs.isEmpty();
    }

    public final boolean isEnded() {
        return this.ended && ((PcmProcessor) this.outputs.get(lastIndex())).isEnded() && !this.outputBuffers[lastIndex()].hasRemaining();
    }

    // Feeds each active processor from its predecessor until no processor makes progress.
    public final void processBuffers(ByteBuffer byteBuffer) {
        ByteBuffer input;
        boolean madeProgress = true;
        while (madeProgress) {
            madeProgress = false;
            for (int i = 0; i <= lastIndex(); i++) {
                ByteBuffer output = this.outputBuffers[i];
                if (!output.hasRemaining()) {
                    ArrayList arrayList = this.outputs;
                    PcmProcessor processor = (PcmProcessor) arrayList.get(i);
                    if (!processor.isEnded()) {
                        if (i > 0) {
                            input = this.outputBuffers[i - 1];
                        } else {
                            if (byteBuffer.hasRemaining()) {
                                input = byteBuffer;
                            } else {
                                input = PcmProcessor.EMPTY_BUFFER;
                            }
                        }
                        long remainingBefore = input.remaining();
                        processor.queueInput(input);
                        this.outputBuffers[i] = processor.getOutput();
                        madeProgress |= remainingBefore - ((long) input.remaining()) > 0 || this.outputBuffers[i].hasRemaining();
                    } else if (!output.hasRemaining() && i < lastIndex()) {
                        ((PcmProcessor) arrayList.get(i + 1)).queueEndOfStream();
                    }
                }
            }
        }
    }

    public final void resetChain() {
        int i = 0;
        while (true) {
            ReadOnlyList list = this.processors;
            if (i >= list.size()) {
                this.outputBuffers = new ByteBuffer[0];
                PcmFormat notSet = PcmFormat.NOT_SET;
                this.ended = false;
                return;
            }
            PcmProcessor processor = (PcmProcessor) list.get(i);
            processor.flush();
            processor.reset();
            i++;
        }
    }
}
