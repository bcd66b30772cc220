package signature.key;

import cache.Key2;

import java.security.MessageDigest;

import decoder.StringDecoder;

public final class EmptyKey implements Key2 {
  public static final EmptyKey INSTANCE = new EmptyKey();

  @Override
  public void updateDigest(MessageDigest messageDigest) {}

  @Override
  public String toString() {
    int seed = StringDecoder.seed();
    return StringDecoder.decode(437, seed * 3 % seed != 0 ? StringDecoder.decode(97, "") : "");
  }
}
