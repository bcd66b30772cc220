/*
 * Wraps any non-null object as a Glide cache key: equality and hashing come from the object's own
 * equals and hashCode, and the disk digest from its toString text encoded with CHARSET.
 */
package signature.key;

import com.bumptech.glide.load.Key;

import com.google.android.play.core.appupdate.b_2;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;
import decoder.StringDecoder;

public final class ObjectKey implements Key {
  public final Object object;

  public ObjectKey(Object object) {
    Preconditions.checkNotNull(object);
    this.object = object;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest digest) {
    // Two unequal objects that print the same text produce the same disk digest.
    digest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    int seed = b_2.s();
    return b_2.t(21, seed * 2 % seed == 0 ? "" : StringDecoder.decode(63, "")) + object + '}';
  }
}
