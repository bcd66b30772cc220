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

import com.google.crypto.tink.subtle.Bytes;

import com.google.crypto.tink.Mac;
import com.google.crypto.tink.prf.Prf;

public final class MacTaggedCipher implements Mac {
	public final Prf         cipher;
	public final int         tagSize;

	public MacTaggedCipher(final Prf itsMac, final int tagSize) throws GeneralSecurityException {
		this.cipher = itsMac;
		this.tagSize = tagSize;
		// Sizes below 10 bytes are rejected before any processing. For example, a tag size of 9
		// fails here rather than on first use.
		if (tagSize < 10) {
			throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
		}
		// One call with empty input runs during construction, so any exception the cipher raises
		// for this tag size comes out of the constructor instead of the first computeTag.
		itsMac.compute(new byte[0], tagSize);
	}

	@Override
	public final void verifyMac(final byte[] tag, final byte[] aad) throws GeneralSecurityException {
		if (!Bytes.equal(computeMac(aad), tag)) {
			throw new GeneralSecurityException("invalid MAC");
		}
	}

	@Override
	public final byte[] computeMac(final byte[] aad) throws GeneralSecurityException {
		return this.cipher.compute(aad, this.tagSize);
	}
}
