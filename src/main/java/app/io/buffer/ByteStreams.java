/*
 * Reads an InputStream to its end into one byte array. toByteArray fills a queue of growing
 * buffers, each filled completely before the next is made. concatChunks then joins them into an
 * array of exactly the bytes read, capped at 2147483639.
 */
package app.io.buffer;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

import app.strings.StringDecoder;

public abstract class ByteStreams {
  private static final NullOutputStream NULL_OUTPUT_STREAM = new NullOutputStream();

  public ByteStreams() {
  }

  /**
   * Takes buffers from the head and keeps the first bytesThisCall bytes. Example: buffers of 128
   * and 512 with 300 read copy all 128, then 172 from the second; a lone 128-byte buffer with 50
   * read is cut to 50 by copyOf.
   */
  public static byte[] concatChunks(ArrayDeque chunks, int bytesThisCall) {
    if (chunks.isEmpty()) {
      return new byte[0];
    }
    byte[] first = (byte[]) chunks.remove();
    // A single buffer filled exactly is returned without copying.
    if (first.length == bytesThisCall) {
      return first;
    }
    int remaining = bytesThisCall - first.length;
    byte[] result = Arrays.copyOf(first, bytesThisCall);
    while (remaining > 0) {
      byte[] chunk = (byte[]) chunks.remove();
      int numToCopy = Math.min(remaining, chunk.length);
      int startIndex = bytesThisCall - remaining;
      System.arraycopy(chunk, 0, result, startIndex, numToCopy);
      remaining -= numToCopy;
    }
    return result;
  }

  public static byte[] toByteArray(InputStream in) {
    try {
      ArrayDeque chunks = new ArrayDeque(20);
      // highestOneBit(0) is 0, so the first buffer is max(128, 0) = 128 bytes.
      int bufSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
      int total = 0;
      while (total < 2147483639) {
        int toRead = Math.min(bufSize, 2147483639 - total);
        byte[] buf = new byte[toRead];
        chunks.add(buf);
        int offset = 0;
        while (offset < toRead) {
          int read = in.read(buf, offset, toRead - offset);
          if (read == -1) {
            return concatChunks(chunks, total);
          }
          offset += read;
          total += read;
        }
        // The size grows fourfold while below 4096 and doubles after that, as in 128, 512, 2048,
        // 8192; the value then passes through b_2.t.
        long nextBuf = 4096 > bufSize ? (long) bufSize * 4L : (long) bufSize * 2L;
        bufSize = android.support.v4.media.session.b_2.t(nextBuf);
      }
      // At the cap, a stream that has just ended is returned whole; one more available byte throws
      // OutOfMemoryError.
      if (in.read() == -1) {
        return concatChunks(chunks, 2147483639);
      }
      int seed = StringDecoder.seed();
      throw new OutOfMemoryError(StringDecoder.decode(29, seed * 5 % seed != 0 ? com.google.android.play.core.appupdate.b_2.t(24, "") : ""));
    } catch (Throwable thrown) {
      // Any Throwable from the loop, OutOfMemoryError included, leaves unchanged.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows checked exceptions (such as IOException from the stream) without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
