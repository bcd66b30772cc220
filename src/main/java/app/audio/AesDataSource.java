package app.audio;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.TransferListener;

/**
 * Data source that reads from an upstream HTTP source and decrypts the data with
 * AES/CBC/NoPadding, using the key and IV given at construction.
 */
public final class AesDataSource implements DataSource {

  public final DefaultHttpDataSource upstream;
  public final byte[] key;
  public final byte[] iv;

  /** Spec passed to the last open call. */
  public DataSpec dataSpec;

  public CipherInputStream cipherStream;

  public Cipher cipher;

  public AesDataSource(final byte[] key, final byte[] iv) {
    this.key = key;
    this.iv = iv;
    this.upstream = new DefaultHttpDataSource.Factory().setConnectTimeoutMs(8000).setReadTimeoutMs(8000).createDataSource();
  }

  @Override
  public long open(final DataSpec dataSpec) throws IOException {
    this.dataSpec = dataSpec;

    try {
      final SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
      cipher = Cipher.getInstance("AES/CBC/NoPadding");
      // start the upstream read one AES block before the block of the requested position: in CBC each
      // block's IV is the ciphertext block before it (the file's IV only for the first block)
      long nearestAesBlock = Math.max(0, dataSpec.position - dataSpec.position % 16 - 16);
      final int offset = (int) (dataSpec.position - nearestAesBlock);
      cipher.init(
          Cipher.DECRYPT_MODE,
          secretKeySpec,
          new IvParameterSpec(iv));
      final DataSpec upstreamDataSpec =
          new DataSpec(
              dataSpec.uri,
              nearestAesBlock,
              (dataSpec.length != -1L) ? (dataSpec.position - nearestAesBlock) + dataSpec.length : -1,
              dataSpec.key);
      final long bytesRead = this.upstream.open(upstreamDataSpec);
      // the stream reads on from the upstream opened above (a DataSourceInputStream would open it again)
      this.cipherStream =
          new CipherInputStream(new InputStream() {
            @Override
            public int read() throws IOException {
              final byte[] one = new byte[1];
              return read(one, 0, 1) == -1 ? -1 : one[0] & 0xFF;
            }

            @Override
            public int read(final byte[] buffer, final int offset, final int length) throws IOException {
              return upstream.read(buffer, offset, length);
            }
          }, cipher);
      if (offset > 0) {
        // skip the bytes between the block boundary and the requested position
        new java.io.DataInputStream(this.cipherStream).readFully(new byte[offset]);
      }

      // length of the requested range: the upstream length minus the skipped bytes
      return (bytesRead != -1L) ? bytesRead - offset : -1L;
    } catch (final Exception e) {
      throw new IOException("Error opening AesDataSource", e);
    }
  }

  @Override
  public int read(final byte[] buffer, final int offset, final int readLength) throws IOException {
    if (this.cipherStream == null) {
      throw new IOException("AesDataSource is not open");
    }

    if (buffer == null || offset < 0 || readLength <= 0 || offset + readLength > buffer.length) {
      throw new IllegalArgumentException("Invalid buffer, offset, or readLength");
    }

    try {
      final int bytesRead = this.cipherStream.read(buffer, offset, readLength);
      return bytesRead > 0 ? bytesRead : -1;
    } catch (
        final IOException e) { // This can happen if decryption fails mid-stream, etc.
      throw new IOException("Error reading from AesDataSource (decrypting failed)", e);
    }
  }

  @Override
  public Uri getUri() {
    return (this.dataSpec != null) ? this.dataSpec.uri : null;
  }

  @Override
  public void addTransferListener(final TransferListener transferListener) {
    this.upstream.addTransferListener(transferListener);
  }

  @Override
  public void close() throws IOException {
    try {
      if (this.cipherStream != null) {
        this.cipherStream.close();
        this.cipherStream = null;
      }
      if (this.upstream != null) {
        this.upstream.close();
      }
    } catch (final IOException e) {
      throw new IOException(e);
    }
  }
}
