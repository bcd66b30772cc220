package signature.key;

import cache.Key2;

import util.CurveUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntKeyPair implements Key2 {
  public final int version;
  public final Key2 key;

  public IntKeyPair(int version, Key2 key) {
    this.version = version;
    this.key = key;
  }

  @Override
  public void updateDigest(MessageDigest digest) {
    key.updateDigest(digest);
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
    return CurveUtils.hash(version, key);
  }
}
