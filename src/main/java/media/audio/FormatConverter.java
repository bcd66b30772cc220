/*
 * Converts PCM in several input encodings to encoding 2, keeping sample rate and channel count.
 * onConfigure accepts eight encodings and returns NOT_SET for encoding 2 input, which makes the
 * processor inactive; any other encoding throws UnhandledAudioFormatException. queueInput sizes
 * the output from the input byte count, then writes two output bytes per input sample by copying
 * or computing them. The encoding it uses is the one captured at the last flush.
 */
package media.audio;

import java.nio.ByteBuffer;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;
import androidx.media3.common.util.Util;

public final class FormatConverter extends BaseAudioProcessor {
    // Converts the flushed input encoding to 16-bit little-endian PCM.
    @Override
    public final void queueInput(ByteBuffer byteBuffer) {
        // Bytes between position and limit are read by absolute index, so the buffer position is
        // moved only once at the end.
        int position = byteBuffer.position();
        int limit = byteBuffer.limit();
        int size = limit - position;
        int encoding = this.flushedInputFormat.encoding;
        // Output bytes per input byte depend on the encoding. Encoding 3 doubles the size (1 to
        // 2). Encodings 4, 22 and 1610612736 halve it (4 to 2). Encodings 21 and 1342177280 take
        // two thirds (3 to 2). Encoding 268435456 keeps the size. For example, 300 bytes of
        // encoding 21 give 200 bytes. Any other flushed encoding, including 2, throws
        // IllegalStateException.
        int outputSize = size;
        if (encoding == 3) {
            outputSize = size * 2;
        } else if (encoding == 4) {
            outputSize = size / 2;
        } else if (encoding != 21) {
            if (encoding == 22) {
                outputSize = size / 2;
            } else if (encoding != 268435456) {
                if (encoding != 1342177280) {
                    if (encoding != 1610612736) {
                        throw new IllegalStateException();
                    }
                    outputSize = size / 2;
                } else {
                    outputSize = (size / 3) * 2;
                }
            }
        } else {
            outputSize = (size / 3) * 2;
        }
        ByteBuffer output = replaceOutputBuffer(outputSize);
        int inputEncoding = this.flushedInputFormat.encoding;
        if (inputEncoding != 3) {
            if (inputEncoding != 4) {
                if (inputEncoding != 21) {
                    if (inputEncoding != 22) {
                        if (inputEncoding != 268435456) {
                            if (inputEncoding == 1342177280) {
                                // Three bytes per sample: byte 1, then byte 0, are written, and
                                // byte 2 is dropped.
                                while (position < limit) {
                                    output.put(byteBuffer.get(position + 1));
                                    output.put(byteBuffer.get(position));
                                    position += 3;
                                }
                            } else {
                                if (inputEncoding != 1610612736) {
                                    throw new IllegalStateException();
                                }
                                // Four bytes per sample: byte 1, then byte 0, are written, and
                                // bytes 2 and 3 are dropped.
                                while (position < limit) {
                                    output.put(byteBuffer.get(position + 1));
                                    output.put(byteBuffer.get(position));
                                    position += 4;
                                }
                            }
                        } else {
                            // Two bytes per sample, written swapped, so input bytes A B become B
                            // A.
                            while (position < limit) {
                                output.put(byteBuffer.get(position + 1));
                                output.put(byteBuffer.get(position));
                                position += 2;
                            }
                        }
                    } else {
                        // Four bytes per sample: bytes 2 and 3 are kept in order, and bytes 0 and
                        // 1 are dropped.
                        while (position < limit) {
                            output.put(byteBuffer.get(position + 2));
                            output.put(byteBuffer.get(position + 3));
                            position += 4;
                        }
                    }
                } else {
                    // Three bytes per sample: bytes 1 and 2 are kept in order, and byte 0 is
                    // dropped.
                    while (position < limit) {
                        output.put(byteBuffer.get(position + 1));
                        output.put(byteBuffer.get(position + 2));
                        position += 3;
                    }
                }
            } else {
                while (position < limit) {
                    // Clamps each float to [-1, 1], scales it by 32767 with truncation and writes
                    // the low byte first. For example, 0.5 gives 16383 and 2.0 is clamped to
                    // 32767.
                    short sample = (short) (int) (Util.constrainValue(byteBuffer.getFloat(position), -1.0f, 1.0f) * 32767.0f);
                    output.put((byte) (sample & 255));
                    output.put((byte) ((sample >> 8) & 255));
                    position += 4;
                }
            }
        } else {
            while (position < limit) {
                // One unsigned byte per sample becomes a zero low byte plus the value minus 128 as
                // the high byte. For example, 200 becomes 72 and 0 becomes -128.
                output.put((byte) 0);
                output.put((byte) ((byteBuffer.get(position) & 255) - 128));
                position++;
            }
        }
        // Marks all input as consumed; flip then exposes the written bytes to getOutput.
        byteBuffer.position(byteBuffer.limit());
        output.flip();
    }

    @Override
    public final AudioFormat onConfigure(AudioFormat format) throws UnhandledAudioFormatException {
        int encoding = format.encoding;
        // The accepted encodings must match the branches in queueInput; adding one means updating
        // both places.
        if (encoding == 3 || encoding == 2 || encoding == 268435456 || encoding == 21 || encoding == 1342177280 || encoding == 22 || encoding == 1610612736 || encoding == 4) {
            // Rate and channel count are kept; input already in encoding 2 returns NOT_SET, so
            // AudioProcessorChain skips this processor.
            return encoding != 2 ? new AudioFormat(format.sampleRate, format.channelCount, 2) : AudioFormat.NOT_SET;
        }
        throw new UnhandledAudioFormatException(format);
    }
}
