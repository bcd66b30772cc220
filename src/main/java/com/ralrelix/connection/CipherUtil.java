/*
 * Two static helpers: encode wraps the Base64 form of a string's default-charset bytes between a
 * computed prefix and suffix, and decrypt runs a javax.crypto Cipher in decrypt mode with the
 * given key.
 */
package com.ralrelix.connection;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

import java.security.Key;

import javax.crypto.Cipher;

import codec.Base64Util;

public final class CipherUtil {
	public static String encode(String str) {
		StringBuilder sb = new StringBuilder();
		int first;
		int second;
		sb.append(c_2.a((first = c_2.a()) * 2 % first == 0 ? "" : c_2.a("", 50), 5))
				.append(new String(Base64Util.encodeBase64(str.getBytes())))
				.append(c_2.a((second = c_2.a()) * 2 % second != 0 ? c_2.a("", 24) : "", 5));

		return sb.toString();
	}

	public static byte[] decrypt(byte[] encoded, Key decodeKey) {
		byte[] plainBytes = null;
		try {
			int first;
			int second;
			Cipher cipher = Cipher.getInstance(
					c_2.a((first = c_2.a()) * 4 % first != 0 ? FirebaseInstanceId$1.subSequence(66, "") : "", 21),
					c_2.a((second = c_2.a()) * 5 % second == 0 ? "" : c_2.a("", 33), 113));
			cipher.init(Cipher.DECRYPT_MODE, decodeKey);
			// Any failure, whether an unavailable transformation or provider, a wrong key or bad
			// padding, is printed and leaves null as the return value, so callers must check for
			// null.
			plainBytes = cipher.doFinal(encoded);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return plainBytes;
	}
}
