/*
 * Reads an FLV stream as a state machine. State 1 reads the 9-byte file header and creates audio
 * and video readers, state 2 skips pendingSkip bytes, state 3 reads an 11-byte tag header, and
 * state 4 hands the tag body to the matching reader or skips it. Each read call loops through the
 * states until a tag is handled, returning 0, or input ends at a header, returning -1. A script
 * tag seen before any other output supplies the duration and keyframe indexes for a seek map;
 * otherwise a non-seekable map goes out with the first audio or video tag. init must be called
 * before read.
 */
package app.media;

import common.ExceptionUtils;

import extractor.ContainerExtractor;
import extractor.DiscardingOutput;
import extractor.ExtractedOutput;
import extractor.IndexedSeekMap;
import extractor.InputSource;
import extractor.NonSeekableMap;
import extractor.SeekPosition;
import extractor.StreamInput;

import util.Checks;
import util.JsBridge;

public final class FlvExtractor implements ContainerExtractor {
    /**
     * Scratch space for the four-byte peeks in sniff.
     */
    public final JsBridge prefixBuffer = new JsBridge(4);

    public final JsBridge headerBuffer = new JsBridge(9);

    public final JsBridge tagHeaderBuffer = new JsBridge(11);

    /**
     * Reused for every tag body and grown by readTagData when a tag is larger than its array.
     */
    public final JsBridge tagDataBuffer = new JsBridge();

    /**
     * Parses script tags; its output goes nowhere, and only its duration and keyframe arrays are
     * read.
     */
    public final AnnotationUpdater metadataReader = new AnnotationUpdater(new DiscardingOutput(), 2);

    public AudioTrackHandler audioReader;

    public ScriptRunnable videoReader;

    /**
     * Timestamp of the current tag in microseconds, as read from its header.
     */
    public long timestampUs;

    /**
     * Added to tag timestamps once seeking is true; set to minus the first output timestamp when
     * the duration is unknown.
     */
    public long timeOffsetUs;

    /**
     * True once a seek map has been sent; after that, script tags are skipped.
     */
    public boolean metadataSent;
    public boolean seeking;
    public int state = 1;
    public int tagType;
    public ExtractedOutput output;
    public int tagDataSize;
    /**
     * Bytes that state 2 skips: the header's extra bytes plus the first previous-tag-size field,
     * and then 4 after each tag.
     */
    public int pendingSkip;

    public FlvExtractor() {
        AnnotationUpdater reader = this.metadataReader;
        // Starts duration at the unknown sentinel that read compares against, with empty keyframe
        // arrays.
        reader.durationUs = -9223372036854775807L;
        reader.keyFrameTimesUs = new long[0];
        reader.keyFrameTagPositions = new long[0];
    }

    public final JsBridge readTagData(StreamInput stream) {
        int size = this.tagDataSize;
        JsBridge buffer = this.tagDataBuffer;
        byte[] data = buffer.data;
        // When the array is too small, capacity at least doubles, so a 100-byte array facing a
        // 150-byte tag becomes 200 bytes.
        if (size > data.length) {
            buffer.reset(0, new byte[Math.max(data.length * 2, size)]);
        } else {
            buffer.setPosition(0);
        }

        buffer.setLimit(this.tagDataSize);
        byte[] target = buffer.data;
        // Reads exactly tagDataSize bytes; the limit set above keeps readers from running past
        // this tag.
        stream.read(target, 0, this.tagDataSize, false);
        return buffer;
    }

    @Override
    public final void seek(long time, long timeMs) {
        // Time 0 restarts from the file header and clears seeking; any other position is taken to
        // be at a tag header.
        if (time == 0L) {
            this.state = 1;
            this.seeking = false;
        } else {
            this.state = 3;
        }
        this.pendingSkip = 0;
    }

    @Override
    public final boolean sniff(InputSource input) {
        JsBridge prefix = this.prefixBuffer;
        byte[] data = prefix.data;
        StreamInput stream = (StreamInput) input;
        stream.peek(data, 0, 3, false);
        prefix.setPosition(0);
        // "FLV" signature
        if (prefix.readUnsignedInt24() != 4607062) return false;

        stream.peek(prefix.data, 0, 2, false);
        prefix.setPosition(0);
        // Masks the low byte of the version and flags word with 250, which leaves only bits 0 and
        // 2, the video and audio flags used by read, allowed to be set.
        if ((prefix.readUnsignedShort() & 250) != 0) return false;

        stream.peek(prefix.data, 0, 4, false);
        prefix.setPosition(0);
        int headerSize = prefix.readInt();
        // Resets the peek position and skips the header length given by the data offset, so the
        // next four bytes are the first previous-tag-size field, which must be zero.
        stream.peekPosition = 0;
        stream.advancePeek(headerSize, false);
        stream.peek(prefix.data, 0, 4, false);
        prefix.setPosition(0);

        return prefix.readInt() == 0;
    }

    @Override
    public final void init(ExtractedOutput output) {
        this.output = output;
    }

    @Override
    public final int read(InputSource input, SeekPosition position) throws ExceptionUtils {
        // init must have stored the output before the first read.
        Checks.checkNotNull(this.output);

        while (true) {
            StreamInput stream = (StreamInput) input;
            AnnotationUpdater metaUpdater;
            switch (this.state) {
                case 1:
                    JsBridge header = this.headerBuffer;
                    // Running out of input here is a clean end of stream, so -1 is returned rather
                    // than an error.
                    if (!stream.read(header.data, 0, 9, true)) {
                        return -1;
                    }
                    header.setPosition(0);
                    header.skip(4);
                    int flag = header.readUnsignedByte();
                    boolean hasAudio = (flag & 4) != 0;
                    boolean hasVideo = (flag & 1) != 0;
                    // Readers are created only when missing, so a repeated header after seek(0)
                    // reuses the existing tracks.
                    if (hasAudio && this.audioReader == null) {
                        this.audioReader = new AudioTrackHandler(this.output.track(8, 1), 2);
                    }
                    if (hasVideo && this.videoReader == null) {
                        this.videoReader = new ScriptRunnable(this.output.track(9, 2));
                    }
                    this.output.endTracks();
                    // The data offset counts the 9 header bytes already read; subtracting 5
                    // instead of 9 also covers the 4-byte previous-tag-size field, so an offset of
                    // 9 gives 4.
                    this.pendingSkip = header.readInt() - 5;
                    this.state = 2;
                    break;
                case 2:
                    stream.skip(this.pendingSkip);
                    this.pendingSkip = 0;
                    this.state = 3;
                    break;
                case 3:
                    JsBridge tagHdr = this.tagHeaderBuffer;
                    if (!stream.read(tagHdr.data, 0, 11, true)) {
                        return -1;
                    }
                    tagHdr.setPosition(0);
                    this.tagType = tagHdr.readUnsignedByte();
                    this.tagDataSize = tagHdr.readUnsignedInt24();
                    // For example, timestamp bytes giving 1000 with an upper byte of 0 become
                    // 1,000,000 microseconds.
                    long ts = tagHdr.readUnsignedInt24();
                    // 24-bit timestamp plus an upper byte
                    this.timestampUs = ((tagHdr.readUnsignedByte() << 24) | ts) * 1000L;
                    // Skips the 3-byte stream id that ends the 11-byte header.
                    tagHdr.skip(3);
                    this.state = 4;
                    break;
                case 4: {
                    boolean sampleOutput = false;
                    int handled = 1;
                    metaUpdater = this.metadataReader;
                    long tagTimestampUs = this.timestampUs;
                    // Before the first sample is output, an unknown duration forces timestamp 0;
                    // after it, timeOffsetUs shifts every tag.
                    if (this.seeking) {
                        tagTimestampUs += this.timeOffsetUs;
                    } else if (metaUpdater.durationUs == -9223372036854775807L) {
                        tagTimestampUs = 0L;
                    }

                    if (this.tagType == 8 && this.audioReader != null) {
                        if (!this.metadataSent) {
                            // Without an earlier script tag giving a duration, the first audio or
                            // video tag sends a non-seekable map with unknown duration.
                            this.output.seekMap(new NonSeekableMap(-9223372036854775807L));
                            this.metadataSent = true;
                        }

                        AudioTrackHandler audioReader = this.audioReader;
                        JsBridge tagHdr2 = this.readTagData(stream);
                        audioReader.readHeaderTag(tagHdr2);
                        sampleOutput = audioReader.readAudioData(tagTimestampUs, tagHdr2);
                    } else if (this.tagType == 9 && this.videoReader != null) {
                        if (!this.metadataSent) {
                            this.output.seekMap(new NonSeekableMap(-9223372036854775807L));
                            this.metadataSent = true;
                        }

                        ScriptRunnable video = this.videoReader;
                        JsBridge tagHdr2 = this.readTagData(stream);
                        // Video data is read only when the header step accepts the tag.
                        if (video.readVideoHeader(tagHdr2)) {
                            sampleOutput = video.readVideoData(tagTimestampUs, tagHdr2);
                        } else {
                            sampleOutput = false;
                        }
                    } else if (this.tagType != 18 || this.metadataSent) {
                        stream.skip(this.tagDataSize);
                        handled = 0;
                    } else {
                        AnnotationUpdater scriptReader = this.metadataReader;
                        JsBridge tagHdr2 = this.readTagData(stream);
                        scriptReader.readScriptData(tagTimestampUs, tagHdr2);
                        long durationUs = scriptReader.durationUs;
                        // A script tag without a duration leaves metadataSent false, so later
                        // script tags are still parsed.
                        if (durationUs != -9223372036854775807L) {
                            this.output.seekMap(new IndexedSeekMap(durationUs, scriptReader.keyFrameTagPositions, scriptReader.keyFrameTimesUs));
                            this.metadataSent = true;
                        }
                    }

                    if (!this.seeking && sampleOutput) {
                        this.seeking = true;
                        AnnotationUpdater reader = this.metadataReader;
                        // With unknown duration the first output sample maps to 0: a first tag at
                        // 5,000,000 us gives an offset of -5,000,000, so a later tag at 5,040,000
                        // us is output at 40,000.
                        this.timeOffsetUs = (reader.durationUs == -9223372036854775807L) ? -this.timestampUs : 0L;
                    }

                    // Every tag is followed by a 4-byte previous-tag-size field, which state 2
                    // skips.
                    this.pendingSkip = 4;
                    this.state = 2;
                    if (handled != 0) {
                        return 0;
                    }
                    continue;
                }
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public final void release() {
    }
}
