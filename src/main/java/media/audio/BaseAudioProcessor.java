package media.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements PcmProcessor {
    public boolean inputEnded;
    public ByteBuffer buffer;
    public PcmFormat inputFormat;
    public PcmFormat outputFormat;
    public PcmFormat flushedInputFormat;
    public PcmFormat flushedOutputFormat;
    public ByteBuffer outputBuffer = (buffer = PcmProcessor.EMPTY_BUFFER);

    public BaseAudioProcessor() {
        PcmFormat notSet = PcmFormat.NOT_SET;
        this.inputFormat = notSet;
        this.outputFormat = notSet;
        this.flushedInputFormat = notSet;
        this.flushedOutputFormat = notSet;
    }

    public abstract PcmFormat onConfigure(PcmFormat format) throws UnsupportedPcmFormatException;

    public void onFlush() {
    }

    public void onQueueEndOfStream() {
    }

    public void onReset() {
    }

    public final ByteBuffer replaceOutputBuffer(int size) {
        if (this.buffer.capacity() < size) {
            this.buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            this.buffer.clear();
        }
        ByteBuffer byteBuffer = this.buffer;
        this.outputBuffer = byteBuffer;
        return byteBuffer;
    }

    @Override
    public final PcmFormat configure(PcmFormat format) throws UnsupportedPcmFormatException {
        this.inputFormat = format;
        PcmFormat configured = onConfigure(format);
        this.outputFormat = configured;
        return isActive() ? configured : PcmFormat.NOT_SET;
    }

    @Override
    public final void flush() {
        this.outputBuffer = PcmProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        this.flushedInputFormat = this.inputFormat;
        this.flushedOutputFormat = this.outputFormat;
        onFlush();
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.outputBuffer;
        this.outputBuffer = PcmProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public boolean isActive() {
        return this.outputFormat != PcmFormat.NOT_SET;
    }

    @Override
    public boolean isEnded() {
        return this.inputEnded && this.outputBuffer == PcmProcessor.EMPTY_BUFFER;
    }

    @Override
    public final void queueEndOfStream() {
        this.inputEnded = true;
        onQueueEndOfStream();
    }

    @Override
    public final void reset() {
        flush();
        this.buffer = PcmProcessor.EMPTY_BUFFER;
        PcmFormat notSet = PcmFormat.NOT_SET;
        this.inputFormat = notSet;
        this.outputFormat = notSet;
        this.flushedInputFormat = notSet;
        this.flushedOutputFormat = notSet;
        onReset();
    }
}
