/*
 * A Glide Key that writes nothing into the disk cache digest. It keeps Object's identity equals,
 * so keys only match when the shared INSTANCE is reused.
 */
package signature.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import decoder.StringDecoder;

public final class EmptyKey implements Key {
  public static final EmptyKey INSTANCE = new EmptyKey();

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {}

  @Override
  public String toString() {
    int seed = StringDecoder.seed();
    return StringDecoder.decode(437, seed * 3 % seed != 0 ? StringDecoder.decode(97, "") : "");
  }
}
