/*
 * Builds signing strings from an app id and secret, and reads a byte range from a file found
 * through an index lookup. encryptToBytes asks an IndexReader for an offset and a packed word for
 * a key. It then builds a file name from the id, the secret, a caller string, sessionKey and the
 * word's high half, seeks, and reads the low half's count of bytes. encryptToString turns those
 * bytes into text, and toggleAndDecode flips high bits before decoding.
 */
package com.jaltetix.client;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.jaltetix.codec.DocumentFile;
import com.jaltetix.index.search.IndexReader;
import com.radaee.util.c_2;

import java.io.UnsupportedEncodingException;

public final class Signer {
	IndexReader encryptor;
	IndexReader hasher;
	IndexReader decryptor;
	String timestamp;
	String nonce;
	String signature;
	String sessionKey;
	private String appId;
	private String appSecret;

	public Signer(String appId, String appSecret) {
		this.appId = appId;
		this.appSecret = appSecret;
		int n = FirebaseInstanceId$1.subSequence();
		// Nonce, timestamp and signature start as helper-produced strings; buildSignString takes
		// its nonce and timestamp as arguments instead of reading these fields.
		this.nonce = FirebaseInstanceId$1.subSequence(3,
				n * 2 % n != 0 ? FirebaseInstanceId$1.subSequence(67, "")
						: "");
		int n2 = FirebaseInstanceId$1.subSequence();
		this.timestamp = FirebaseInstanceId$1
				.subSequence(
						3,
						n2 * 5 % n2 != 0 ? FirebaseInstanceId$1
								.subSequence(112, "") : "");
		int n3 = FirebaseInstanceId$1.subSequence();
		this.signature = FirebaseInstanceId$1
				.subSequence(
						115,
						n3 * 5 % n3 == 0 ? "" : c_2.a("", 9));
	}

	String buildSignString(final String nonce, final String timestamp) {
		// Joins app id, secret, nonce and timestamp in that order, then a helper-produced suffix;
		// the empty appends add nothing.
		final StringBuilder append = new StringBuilder().append(this.appId)
				.append("").append(this.appSecret).append("").append(nonce)
				.append("").append(timestamp);
		int n = FirebaseInstanceId$1.subSequence();
		return append
				.append(FirebaseInstanceId$1
						.subSequence(5,
								n * 4 % n != 0 ? c_2.a("", 65) : "")).toString();
	}

	// Flips the high bit of every byte in place, then decodes the result.
	static String toggleAndDecode(final byte[] array) {
		for (int i = 0; i < array.length; ++i) {
			// For example 0x41 becomes 0xC1 and 0xC1 becomes 0x41, and the caller's array is left
			// changed.
			if ((array[i] & 0x80) == 0x0) {
				final int n = i;
				array[n] |= -128;
			} else {
				final int n2 = i;
				array[n2] &= 127;
			}
		}
		String s = "";
		try {
			int n3 = c_2.a();
			s = new String(array, c_2.a(n3 * 2 % n3 == 0 ? "" : c_2.a("", 106), 116));
		} catch (UnsupportedEncodingException ex) {}
		return s;
	}

	String encryptToString(final IndexReader indexReader, final String s,
			final String s2) {
		final byte[] encryptToBytes = this
				.encryptToBytes(indexReader, s, s2);
		String s3 = null;
		// A failed read yields null, which is handed straight back.
		if (encryptToBytes == null) {
			return null;
		}
		try {
			int n = c_2.a();
			s3 = new String(encryptToBytes,
					c_2.a(n * 3 % n == 0 ? "" : FirebaseInstanceId$1
							.subSequence(23, ""), 3));
		} catch (UnsupportedEncodingException ex) {
		}
		return s3;
	}

	byte[] encryptToBytes(final IndexReader indexReader, final String s, final String s2) {
		if (indexReader == null) {
			return null;
		}
		final long[] array = new long[2];
		// Any nonzero result from search ends the call with null; on zero, array[0] holds the seek
		// offset and array[1] the packed word.
		if (indexReader.search(s2.getBytes(), array) != 0) {
			return null;
		}
		final long n = array[0];
		final long n2 = array[1];
		// The low 32 bits of the second value give the length to read.
		final int n3 = (int)((long)(~0L) & n2);
		final StringBuilder sb = new StringBuilder();
		final String appId = this.appId;
		final String appSecret = this.appSecret;
		final StringBuilder append = new StringBuilder().append(sb.append(appId).append("")
				.append(appSecret).append("").append(s).toString()).append("").append(this.sessionKey);
		int n4 = c_2.a();
		// The high 32 bits are formatted into the file name; a word of 0x0000000300000010 gives 3
		// here and a read length of 16.
		final String string = append.append(String.format(c_2.a(n4 * 5 % n4 != 0 ? FirebaseInstanceId$1.subSequence(56, "") : "", 4), (int)(n2 >> 32))).toString();
		int n5 = c_2.a();
		final DocumentFile documentFile = new DocumentFile(string, c_2.a(n5 * 3 % n5 == 0 ? "" : FirebaseInstanceId$1.subSequence(110, ""), 31));
		// The read starts at the offset returned by the lookup.
		documentFile.seek(n, 0);
		final byte[] bytes = documentFile.read(n3);
		documentFile.close();
		return bytes;
	}
}
