/*
 * Changes the speed, pitch and sample rate of encoding-2 PCM by passing it through a
 * SpeedPitchStream. configure records the formats and marks that a new stream is needed, and
 * flush, when the processor is active, builds that stream or clears the old stream's counters.
 * queueInput copies whole frames into the stream and processes them. getOutput moves finished
 * frames into a direct byte buffer, and queueEndOfStream pads with silence to drain the stream.
 * Calls must come as configure, flush, then input and output.
 */
package media.audio;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public final class TempoPitchProcessor implements PcmProcessor {
    public PcmFormat inputFormat2;
    public PcmFormat outputFormat2;
    public PcmFormat pendingInputFormat;
    public PcmFormat pendingOutputFormat;
    /**
     * A reusable direct buffer and its short view; getOutput replaces both together so they always
     * cover the same memory.
     */
    public ByteBuffer outputBuffer2;
    public ByteBuffer pendingOutput;
    public SpeedPitchStream sonicStream;
    /**
     * Both are 1.0 after reset; isActive treats values within 1e-4 of 1 as unchanged.
     */
    public float speed;
    public float pitch;
    /**
     * Counts the bytes queued and returned since the last flush.
     */
    public long inputBytes;
    public long outputBytes;
    /**
     * A value of -1 means the output keeps the input sample rate.
     */
    public int outputSampleRate;
    /**
     * Set by configure so the next active flush builds a new stream; only reset clears it.
     */
    public boolean useSonic;
    public boolean ended;
    public ShortBuffer shortOutputBuffer;

    public TempoPitchProcessor() {
        // All initial values come from reset, so speed and pitch start at 1 and the formats start
        // as NOT_SET.
        reset();
    }

    @Override
    public final PcmFormat configure(PcmFormat format) throws UnsupportedPcmFormatException {
        // Only encoding 2 is accepted. Output keeps the channel count and encoding and uses
        // outputSampleRate when set. For example, 44100 Hz input stays 44100 with -1, but becomes
        // 48000 if 48000 is set.
        if (format.encoding != 2) {
            throw new UnsupportedPcmFormatException(format);
        }
        int sampleRate = this.outputSampleRate;
        if (sampleRate == -1) {
            sampleRate = format.sampleRate;
        }
        this.inputFormat2 = format;
        PcmFormat output = new PcmFormat(sampleRate, format.channelCount, 2);
        this.outputFormat2 = output;
        this.useSonic = true;
        return output;
    }

    @Override
    public final void flush() {
        // An inactive processor leaves sonicStream as it was.
        if (isActive()) {
            this.pendingInputFormat = this.inputFormat2;
            PcmFormat output = this.outputFormat2;
            this.pendingOutputFormat = output;
            if (this.useSonic) {
                // The new stream takes the input rate and channel count, the current speed and
                // pitch, and the output rate.
                this.sonicStream = new SpeedPitchStream(this.pendingInputFormat.sampleRate, this.pendingInputFormat.channelCount, this.speed, this.pitch, output.sampleRate);
            } else {
                SpeedPitchStream stream = this.sonicStream;
                if (stream != null) {
                    // Without a new configure, the existing stream is kept but its counters are
                    // zeroed, which discards the frames it holds.
                    stream.inputFrameCount = 0;
                    stream.outputFrameCount = 0;
                    stream.pitchFrameCount = 0;
                    stream.oldRatePosition = 0;
                    stream.newRatePosition = 0;
                    stream.remainingInputToCopyFrameCount = 0;
                    stream.prevPeriod = 0;
                    stream.prevMinDiff = 0;
                    stream.minDiff = 0;
                    stream.maxDiff = 0;
                }
            }
        }
        // Pending output, byte counts and ended are cleared whether or not the processor is
        // active.
        this.pendingOutput = PcmProcessor.EMPTY_BUFFER;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.ended = false;
    }

    @Override
    public final ByteBuffer getOutput() {
        // Output size is frames times channels times 2 bytes, so 100 stereo frames give 400 bytes.
        SpeedPitchStream stream = this.sonicStream;
        if (stream != null) {
            int frames = stream.outputFrameCount;
            int channels = stream.channelCount;
            int byteCount = frames * channels * 2;
            if (byteCount > 0) {
                // The buffer is replaced only when it is too small, and the short view is rebuilt
                // with it.
                if (this.outputBuffer2.capacity() < byteCount) {
                    ByteBuffer allocated = ByteBuffer.allocateDirect(byteCount).order(ByteOrder.nativeOrder());
                    this.outputBuffer2 = allocated;
                    this.shortOutputBuffer = allocated.asShortBuffer();
                } else {
                    this.outputBuffer2.clear();
                    this.shortOutputBuffer.clear();
                }
                ShortBuffer shortBuffer = this.shortOutputBuffer;
                // Frames that do not fit are shifted to the front of the stream's array by
                // arraycopy and wait for the next call.
                int framesToRead = Math.min(shortBuffer.remaining() / channels, stream.outputFrameCount);
                shortBuffer.put(stream.outputBuffer, 0, framesToRead * channels);
                int remainingFrames = stream.outputFrameCount - framesToRead;
                stream.outputFrameCount = remainingFrames;
                short[] samples = stream.outputBuffer;
                System.arraycopy(samples, framesToRead * channels, samples, 0, remainingFrames * channels);
                this.outputBytes += (long) byteCount;
                // Writes went through the short view, so the byte buffer's position is still 0;
                // the limit exposes exactly byteCount bytes.
                this.outputBuffer2.limit(byteCount);
                this.pendingOutput = this.outputBuffer2;
            }
        }
        // Returned once; the next call yields EMPTY_BUFFER unless the stream has produced new
        // frames.
        ByteBuffer byteBuffer = this.pendingOutput;
        this.pendingOutput = PcmProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final boolean isActive() {
        // Active only after configure, when the output rate is not -1, and only when speed or
        // pitch differs from 1 by at least 1e-4 or the two rates differ. For example, speed
        // 1.00005 at equal rates is inactive, while speed 1.5 is active.
        return this.outputFormat2.sampleRate != -1 && (Math.abs(this.speed - 1.0f) >= 1.0E-4f || Math.abs(this.pitch - 1.0f) >= 1.0E-4f || this.outputFormat2.sampleRate != this.inputFormat2.sampleRate);
    }

    @Override
    public final boolean isEnded() {
        SpeedPitchStream stream;
        // True after queueEndOfStream once the stream has no output frames left, or when there is
        // no stream.
        return this.ended && ((stream = this.sonicStream) == null || (stream.outputFrameCount * stream.channelCount) * 2 == 0);
    }

    // Pads the input with silence so the remaining frames are flushed out, then trims the output to the expected length.
    @Override
    public final void queueEndOfStream() {
        SpeedPitchStream stream = this.sonicStream;
        if (stream != null) {
            int inputFrames = stream.inputFrameCount;
            float streamSpeed = stream.speed;
            float streamPitch = stream.pitch;
            float scale = stream.rate * streamPitch;
            int maxRequired = stream.maxRequiredFrameCount;
            // Expected frames are the pending output plus (input frames / (speed / pitch) + pitch
            // frames) / (rate times pitch), rounded. For example, 1000 input frames at speed 2,
            // pitch 1 and rate 1, with nothing pending, give 500 frames.
            int expectedOutputFrames = stream.outputFrameCount + ((int) ((((((float) inputFrames) / (streamSpeed / streamPitch)) + ((float) stream.pitchFrameCount)) / scale) + 0.5f));
            // Appends 2 times maxRequiredFrameCount frames of zeros so the stream processes all
            // real input; any output beyond the expected count is cut afterwards.
            int padding = maxRequired * 2;
            stream.inputBuffer = stream.ensureCapacity(stream.inputBuffer, inputFrames, padding + inputFrames);
            int i = 0;
            while (true) {
                int channels = stream.channelCount;
                if (i >= padding * channels) {
                    break;
                }
                stream.inputBuffer[(channels * inputFrames) + i] = 0;
                i++;
            }
            stream.inputFrameCount += maxRequired * 2;
            stream.processInput();
            // Drops output produced only from the silent padding.
            if (stream.outputFrameCount > expectedOutputFrames) {
                stream.outputFrameCount = expectedOutputFrames;
            }
            // Input-side counters are cleared so later input starts empty, while the produced
            // output stays for getOutput.
            stream.inputFrameCount = 0;
            stream.remainingInputToCopyFrameCount = 0;
            stream.pitchFrameCount = 0;
        }
        this.ended = true;
    }

    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        // Empty buffers are ignored; otherwise all remaining input is consumed.
        if (byteBuffer.hasRemaining()) {
            SpeedPitchStream stream = this.sonicStream;
            // Throws NullPointerException if no stream exists, that is, if input arrives before an
            // active flush.
            stream.getClass();
            ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
            int byteCount = byteBuffer.remaining();
            this.inputBytes += (long) byteCount;
            int sampleCount = shortBuffer.remaining();
            int channels = stream.channelCount;
            // Whole frames are counted per channel; for example, 4000 bytes of stereo are 2000
            // samples and 1000 frames.
            int frameCount = sampleCount / channels;
            stream.inputBuffer = stream.ensureCapacity(stream.inputBuffer, stream.inputFrameCount, frameCount);
            shortBuffer.get(stream.inputBuffer, stream.inputFrameCount * channels, ((frameCount * channels) * 2) / 2);
            stream.inputFrameCount += frameCount;
            stream.processInput();
            // Reading through asShortBuffer does not move the byte buffer, so its position is
            // advanced here.
            byteBuffer.position(byteBuffer.position() + byteCount);
        }
    }

    @Override
    public final void reset() {
        // Restores every field, including speed, pitch and the target rate, and drops the stream,
        // so configure and flush must run again before use.
        this.speed = 1.0f;
        this.pitch = 1.0f;
        PcmFormat notSet = PcmFormat.NOT_SET;
        this.inputFormat2 = notSet;
        this.outputFormat2 = notSet;
        this.pendingInputFormat = notSet;
        this.pendingOutputFormat = notSet;
        ByteBuffer byteBuffer = PcmProcessor.EMPTY_BUFFER;
        this.outputBuffer2 = byteBuffer;
        this.shortOutputBuffer = byteBuffer.asShortBuffer();
        this.pendingOutput = byteBuffer;
        this.outputSampleRate = -1;
        this.useSonic = false;
        this.sonicStream = null;
        this.inputBytes = 0L;
        this.outputBytes = 0L;
        this.ended = false;
    }
}
