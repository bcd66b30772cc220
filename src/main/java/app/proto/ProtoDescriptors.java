/*
 * Builds the protobuf file descriptor when the class loads, from two descriptor strings returned
 * by rgbPalletteEntry$1, and passes it to a DescriptorAssigner.
 */
package app.proto;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;
import com.google.protobuf.Descriptors;

public abstract class ProtoDescriptors {
    public static final int DEFAULT_FLAGS;

    static {
      DEFAULT_FLAGS = 0;
      int seed = rgbPalletteEntry$1.subSequence();
      int result = (seed * 4) % seed;
      String seedStr = result != 0 ? rgbPalletteEntry$1.subSequence("", 41) : "";
      String first = rgbPalletteEntry$1.subSequence(seedStr, 1881);
      int seed2 = rgbPalletteEntry$1.subSequence();
      String[] x = {
          first,
          rgbPalletteEntry$1.subSequence(seed2 * 2 % seed2 == 0 ? "" : AuthenticatorSignAssertion$1.replace(54, ""), -33)
      };
      DescriptorAssigner z = new DescriptorAssigner();
      // An empty dependency array is passed, so the descriptor is built with no dependencies; the
      // assigner's null registry adds no extensions.
      Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(x, new Descriptors.FileDescriptor[0]);
      z.assignDescriptors(descriptor);
      descriptor.getMessageTypes();
  }
}
