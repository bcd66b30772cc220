/*
 * Joins a Glide Key and an int version into one key. The digest receives the wrapped key's bytes
 * followed by the version as four big-endian bytes, and equals and hashCode cover both parts, so a
 * different version yields a different cache key.
 */
package signature.key;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntKeyPair implements Key {
  public final int version;
  public final Key key;

  public IntKeyPair(int version, Key key) {
    this.version = version;
    this.key = key;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest digest) {
    key.updateDiskCacheKey(digest);
    digest.update(ByteBuffer.allocate(4).putInt(version).array());
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof IntKeyPair
        && version == ((IntKeyPair) o).version
        && key.equals(((IntKeyPair) o).key);
  }

  @Override
  public int hashCode() {
    return Util.hashCode(key, version);
  }
}
