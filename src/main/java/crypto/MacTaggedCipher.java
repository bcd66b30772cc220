/*
 * Produces and checks fixed-length tags by running the wrapped BlockCipher's process over the
 * associated data. verify recomputes the tag through computeTag and compares it with the supplied
 * one, so both paths use the same tagSize.
 */
package crypto;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.bumptech.glide.f_2;

import primitive.AeadCipher;
import engine.BlockCipher;

public final class MacTaggedCipher implements AeadCipher {
	public final BlockCipher cipher;
	public final int         tagSize;

	public MacTaggedCipher(final BlockCipher itsMac, final int tagSize) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		this.cipher = itsMac;
		this.tagSize = tagSize;
		// Sizes below 10 bytes are rejected before any processing. For example, a tag size of 9
		// fails here rather than on first use.
		if (tagSize < 10) {
			throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
		}
		// One call with empty input runs during construction, so any exception the cipher raises
		// for this tag size comes out of the constructor instead of the first computeTag.
		itsMac.process(tagSize, new byte[0]);
	}

	@Override
	public final void verify(final byte[] tag, final byte[] aad) throws GeneralSecurityException {
		if (!f_2.l(computeTag(aad), tag)) {
			throw new GeneralSecurityException("invalid MAC");
		}
	}

	@Override
	public final byte[] computeTag(final byte[] aad) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		return this.cipher.process(this.tagSize, aad);
	}
}
