/*
 * Glide decoder for GIF streams. It reads the whole InputStream into memory in 16 KiB chunks,
 * wraps the bytes in a ByteBuffer and passes them, with the requested size and options, to the
 * ByteBufferGifDecoder. handles accepts a stream only when animation is not disabled in the
 * options and the header parsers identify it as a GIF.
 */
package image.gif;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import strings.StringDecoder;

public final class GifStreamDecoder implements ResourceDecoder {
    public final ResourceDecoder decoder;
    public final List parsers;
    public final ArrayPool arrayPool;

    public GifStreamDecoder(final ArrayList list, final ByteBufferGifDecoder byteBufferDecoder, final ArrayPool arrayPool) {
        this.parsers = list;
        this.decoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public final Resource decode(final Object o, final int i, final int n, final Options options) throws IOException {
        final InputStream stream = (InputStream) o;
        // The whole stream is held in memory, so memory use grows with the image size.
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        Resource resource = null;
        byte[] bytes;
        try {
            final byte[] array = new byte[16384];
            while (true) {
                // A return of -1 marks the end of the stream. Each chunk actually read is appended
                // to the buffer.
                final int read = stream.read(array);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(array, 0, read);
            }
            byteArrayOutputStream.flush();
            bytes = byteArrayOutputStream.toByteArray();
        }
        catch (IOException ex) {
            final int key = StringDecoder.key();
            // Level 5 is Log.WARN. Whether or not logging is enabled, a failed read leaves bytes
            // null.
            if (Log.isLoggable(StringDecoder.decode(95, key * 3 % key != 0 ? com.google.android.play.core.appupdate.b_2.t(24, "") : ""), 5)) {
                final int key1 = StringDecoder.key();
                StringDecoder.decode(4, key1 * 4 % key1 == 0 ? "" : StringDecoder.decode(57, ""));
                final int key2 = StringDecoder.key();
                StringDecoder.decode(5, key2 * 5 % key2 != 0 ? com.google.android.play.core.appupdate.b_2.t(91, "") : "");
            }
            bytes = null;
        }
        // A failed read yields no resource
        if (bytes != null) {
            final ByteBuffer buffer = ByteBuffer.wrap(bytes);
            // ByteBuffer.wrap shares the array without copying it.
            resource = this.decoder.decode(buffer, i, n, options);
        }
        return resource;
    }

    @Override
    public final boolean handles(final Object o, final Options options) throws IOException {
        final InputStream stream = (InputStream) o;
        // Because of short-circuit evaluation, the stream's header is only inspected when
        // animation is not disabled.
        return !(Boolean) options.get(GifOptions.DISABLE_ANIMATION)
                && com.bumptech.glide.load.ImageHeaderParserUtils.getType(this.parsers, stream, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
