package app.audio;

import android.net.Uri;

import app.core.TaggedHolder;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import n0.C_2;
import n0.h_2;
import n0.k_2;
import n0.m;
import n0.q;

/**
 * Data source that reads from an upstream HTTP source and decrypts the data with
 * AES/CBC/NoPadding, using the key and IV given at construction.
 */
public final class AesDataSource implements h_2 {

  public final q upstream;
  public final byte[] key;
  public final byte[] iv;

  /** Spec passed to the last open call. */
  public m dataSpec;

  public CipherInputStream cipherStream;

  public Cipher cipher;

  public AesDataSource(final byte[] key, final byte[] iv) {
    this.key = key;
    this.iv = iv;
    this.upstream = new q(null, 8000, 8000, new TaggedHolder(25));
  }

  @Override
  public long j(final m dataSpec) throws IOException {
    this.dataSpec = dataSpec;

    try {
      final SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
      cipher = Cipher.getInstance("AES/CBC/NoPadding");
      // start the upstream read at the AES block boundary at or before the requested position
      long nearestAesBlock = dataSpec.f - dataSpec.f % 16;
      final int offset = (int) (dataSpec.f % 16);
      cipher.init(
          Cipher.DECRYPT_MODE,
          secretKeySpec,
          new IvParameterSpec(iv));
      final m upstreamDataSpec =
          new m(
              dataSpec.a,
              nearestAesBlock,
              (dataSpec.g != -1L) ? (dataSpec.f - nearestAesBlock) + dataSpec.g : -1,
              dataSpec.h);
      final long bytesRead = this.upstream.j(upstreamDataSpec);
      this.cipherStream =
          new CipherInputStream(new k_2(this.upstream, upstreamDataSpec), cipher);
      if (offset > 0) {
        // skip the bytes between the block boundary and the requested position
        this.cipherStream.skip(offset);
      }

      // length of the requested range: the upstream length minus the skipped bytes
      return (bytesRead != -1L) ? bytesRead - offset : -1L;
    } catch (final Exception e) {
      throw new IOException("Error opening AesDataSource", e);
    }
  }

  @Override
  public int p(final byte[] buffer, final int offset, final int readLength) throws IOException {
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
  public Uri k() {
    return (this.dataSpec != null) ? this.dataSpec.a : null;
  }

  @Override
  public void f(final C_2 transferListener) {
    this.upstream.f(transferListener);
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
