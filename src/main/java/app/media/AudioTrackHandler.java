/*
 * Parses FLV audio tag payloads for one audio track. readHeaderTag decodes the format byte once
 * and announces a track format for types 2, 7 and 8; readAudioData then writes each tag's
 * remaining bytes as one sample. For type 10 the format waits until a payload whose first byte is
 * 0 carries codec configuration, which is parsed and sent before any samples flow. configSent,
 * headerRead and packetType carry this state between the two calls, which are made in that order
 * for every tag.
 */
package app.media;

import core.PageNavigator;

import extractor.AacConfig;
import extractor.AacConfigParser;
import extractor.BitReader;
import extractor.TrackSink;

import com.google.android.play.core.appupdate.b_2;

import common.ExceptionUtils;
import common.FormatBuilder;
import common.MimeNames;

import java.util.Collections;

import util.JsBridge;

import strings.StringDecoder;

public final class AudioTrackHandler extends PageNavigator
{
    /**
     * Indexed by bits 2 and 3 of the first audio byte when the type is 2.
     */
    public static final int[] SAMPLE_RATES = {5512, 11025, 22050, 44100};
    public boolean configSent;
    public boolean headerRead;
    public int packetType;

    /**
     * Only the first tag's format byte is decoded. Its upper four bits give the type and, for type
     * 2, bits 2 and 3 give the rate index: 0x2E yields type 2 and index 3, so 44100 Hz. Later tags
     * just skip that byte, so the format stays fixed for the stream. Returns true in every case
     * that does not throw.
     */
    public final boolean readHeaderTag(JsBridge data) throws UnsupportedTagException
    {
        if (!headerRead)
        {
            int firstByte = data.readUnsignedByte();
            int packetType = (firstByte >> 4) & 0x0F;
            this.packetType = packetType;
            TrackSink track = (TrackSink) this.output;

            if (packetType == 2)
            {
                int sampleRate = SAMPLE_RATES[(firstByte >> 2) & 0x03];
                FormatBuilder builder = new FormatBuilder();
                int n1 = b_2.s();
                builder.mimeType = MimeNames.normalize(b_2.t(6, n1 * 2 % n1 == 0 ? "" : StringDecoder.decode(35, "")));
                builder.channelCount = 1;
                builder.sampleRate = sampleRate;
                track.format(builder.build());
                configSent = true;
            }
            else if (packetType == 7 || packetType == 8)
            {
                String mimeType;
                if (packetType == 7)
                {
                    int n1 = b_2.s();
                    mimeType = b_2.t(52, (n1 * 5 % n1 == 0 ? "" : b_2.t(35, "")));
                }
                else
                {
                    int n1 = b_2.s();
                    mimeType = b_2.t(93, (n1 * 5 % n1 == 0 ? "" : StringDecoder.decode(125, "")));
                }

                FormatBuilder builder = new FormatBuilder();
                builder.mimeType = MimeNames.normalize(mimeType);
                builder.channelCount = 1;
                builder.sampleRate = 8000;
                track.format(builder.build());
                configSent = true;
            }
            else if (packetType != 10)
            {
                int n1 = b_2.s();
                throw new UnsupportedTagException(b_2.t(-16, (n1 * 3 % n1 != 0 ? b_2.t(37, "") : "")) + this.packetType);
            }

            headerRead = true;
        }
        else
        {
            data.skip(1);
        }
        return true;
    }

    /**
     * Returns true only when a sample was written; FlvExtractor uses this to start its timestamp
     * offset.
     */
    public final boolean readAudioData(long timeUs, JsBridge data) throws ExceptionUtils
    {
        int packetType = this.packetType;
        TrackSink track = (TrackSink) this.output;

        // Type 2 payloads have no extra packet byte, so everything left is one sample, written
        // with flags 1.
        if (packetType == 2)
        {
            int size = data.bytesLeft();
            track.sampleData(data, size, 0);
            ((TrackSink) this.output).sampleMetadata(timeUs, 1, size, 0, null);
            return true;
        }
        else
        {
            // For all other types one more byte is consumed first; for types 7 and 8 configSent is
            // already true, so they go straight to sample output.
            int aacPacketType = data.readUnsignedByte();
            if (aacPacketType == 0 && !configSent)
            {
                int size = data.bytesLeft();
                byte[] configData = new byte[size];
                data.readBytes(0, configData, size);
                // The remaining bytes are parsed as AAC configuration and also kept whole as the
                // format's initialization data.
                AacConfig audioConfig = AacConfigParser.parse(new BitReader(configData, size), false);
                FormatBuilder builder = new FormatBuilder();
                int n1 = b_2.s();
                builder.mimeType = MimeNames.normalize(b_2.t(2205, n1 * 2 % n1 == 0 ? "" : b_2.t(12, "")));
                builder.codecs = audioConfig.codecs;
                builder.channelCount = audioConfig.channelCount;
                builder.sampleRate = audioConfig.sampleRateHz;
                builder.initializationData = Collections.singletonList(configData);
                track.format(new androidx.media3.common.b_2(builder));
                configSent = true;
                // The configuration payload is not a sample, so false is returned.
                return false;
            }
            else
            {
                // Type 10 outputs only payloads whose first byte is 1; any other value, including
                // a repeated configuration after the format was sent, is dropped.
                if (this.packetType == 10 && aacPacketType != 1)
                {
                    return false;
                }
                else
                {
                    int size = data.bytesLeft();
                    track.sampleData(data, size, 0);
                    ((TrackSink) this.output).sampleMetadata(timeUs, 1, size, 0, null);
                    return true;
                }
            }
        }
    }

    public AudioTrackHandler(Object trackOutput, int reserved)
    {
        super(trackOutput, reserved);
    }
}
