/*
 * Base for media3 AudioProcessors. Subclasses supply onConfigure and queueInput, plus optional
 * hooks for flush, end of stream and reset. configure records the requested formats, and flush
 * copies them into the flushed fields that subclasses read while processing, so a new
 * configuration applies only after flush. Output is built in one reusable buffer and handed over
 * once through getOutput.
 */
package media.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import androidx.media3.common.audio.AudioProcessor;
import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;

public abstract class BaseAudioProcessor implements AudioProcessor {
    public boolean inputEnded;
    /**
     * Reusable storage grown by replaceOutputBuffer; outputBuffer points at it only while output
     * is waiting to be read.
     */
    public ByteBuffer buffer;
    public AudioFormat inputFormat;
    public AudioFormat outputFormat;
    public AudioFormat flushedInputFormat;
    public AudioFormat flushedOutputFormat;
    public ByteBuffer outputBuffer = (buffer = AudioProcessor.EMPTY_BUFFER);

    public BaseAudioProcessor() {
        AudioFormat notSet = AudioFormat.NOT_SET;
        this.inputFormat = notSet;
        this.outputFormat = notSet;
        this.flushedInputFormat = notSet;
        this.flushedOutputFormat = notSet;
    }

    public abstract AudioFormat onConfigure(AudioFormat format) throws UnhandledAudioFormatException;

    public void onFlush() {
    }

    public void onQueueEndOfStream() {
    }

    public void onReset() {
    }

    /**
     * Returns a cleared buffer with capacity of at least size, allocating a new direct,
     * native-order buffer only when the current one is too small. For example, capacity 4096 with
     * size 1000 reuses the buffer, while size 8192 allocates. The buffer is also marked as pending
     * output.
     */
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
    public final AudioFormat configure(AudioFormat format) throws UnhandledAudioFormatException {
        this.inputFormat = format;
        AudioFormat configured = onConfigure(format);
        this.outputFormat = configured;
        // If onConfigure returns NOT_SET, the processor is inactive and configure reports NOT_SET
        // too.
        return isActive() ? configured : AudioFormat.NOT_SET;
    }

    @Override
    public final void flush() {
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        this.flushedInputFormat = this.inputFormat;
        this.flushedOutputFormat = this.outputFormat;
        onFlush();
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.outputBuffer;
        this.outputBuffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public boolean isActive() {
        return this.outputFormat != AudioFormat.NOT_SET;
    }

    @Override
    public boolean isEnded() {
        // True after queueEndOfStream once getOutput has taken the last output, which resets
        // outputBuffer to EMPTY_BUFFER.
        return this.inputEnded && this.outputBuffer == AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public final void queueEndOfStream() {
        this.inputEnded = true;
        onQueueEndOfStream();
    }

    @Override
    public final void reset() {
        flush();
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        AudioFormat notSet = AudioFormat.NOT_SET;
        this.inputFormat = notSet;
        this.outputFormat = notSet;
        this.flushedInputFormat = notSet;
        this.flushedOutputFormat = notSet;
        onReset();
    }
}
