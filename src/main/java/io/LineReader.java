/*
 * Reads newline-terminated lines from a byte stream through one 8192-byte buffer, where bufferPos
 * and bufferEnd mark the unread bytes. readLine first refills the buffer when it is drained. If a
 * newline is already in the buffer, it returns the line straight from there; otherwise it copies
 * bytes into a ByteAccumulator across refills until a newline arrives. Both readLine and close
 * lock on the stream, and close nulls the buffer so later reads fail with IOException.
 */
package io;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import text.TextEncoding;

/** Read lines from a binary source. */
public final class LineReader implements java.io.Closeable {

  public final InputStream stream;

  public byte[] buffer;

  public int bufferPos;

  public final Charset charset;

  public int bufferEnd;

  private static final int INITIAL_LINE_CAPACITY = 80;

  public LineReader(FileInputStream stream) {
    Charset cs = TextEncoding.CHARSET;
    if (cs == null)
      throw new NullPointerException();
    if (!cs.equals(TextEncoding.CHARSET))
      throw new IllegalArgumentException("Unsupported encoding");
    this.stream = stream;
    charset = cs;
    // Line text is decoded with charset, which is always TextEncoding.CHARSET here.
    buffer = new byte[8192];
  }

  /** Reads the next line from the input stream. */
  public String readLine() throws IOException {
    synchronized (stream) {
      // Read more data if necessary
      if (buffer == null)
        throw new IOException("LineReader is closed");
      if (bufferPos >= bufferEnd) {
        int read = stream.read(buffer, 0, buffer.length);
        if (read == -1)
          throw new EOFException();
        bufferPos = 0;
        bufferEnd = read;
      }

      // Special case for finding newline within the buffer without copying
      for (int i = bufferPos; i < bufferEnd; i++) {
        if (buffer[i] == '\n') {
          int start = bufferPos;
          // A trailing carriage return is dropped: for bytes "ab\r\ncd" at bufferPos 0, the
          // newline is at 3, end becomes 2, "ab" is returned and bufferPos moves to 4.
          int end = (i > start && buffer[i - 1] == '\r') ? i - 1 : i;
          String result = new String(buffer, start, end - start, charset.name());
          bufferPos = i + 1;
          return result;
        }
      }

      // The general case for handling longer lines
      ByteAccumulator acc = new ByteAccumulator(this, INITIAL_LINE_CAPACITY + (bufferEnd - bufferPos));
      while (true) {
        acc.write(buffer, bufferPos, bufferEnd - bufferPos);
        // Mark the line as unterminated in case the read fails
        bufferEnd = -1;
        int read = stream.read(buffer, 0, buffer.length);
        // End of stream before a newline throws EOFException, so bytes accumulated for an
        // unterminated last line are not returned.
        if (read == -1)
          throw new EOFException();
        bufferPos = 0;
        bufferEnd = read;
        for (int i = bufferPos; i < bufferEnd; i++) {
          if (buffer[i] == '\n') {
            int start = bufferPos;
            if (i > start)
              acc.write(buffer, start, i - start);
            bufferPos = i + 1;
            return acc.toString();
          }
        }
      }
    }
  }

  @Override
  public void close() throws IOException {
    synchronized (stream) {
      if (buffer != null) {
        buffer = null;
        stream.close();
      }
    }
  }

}
