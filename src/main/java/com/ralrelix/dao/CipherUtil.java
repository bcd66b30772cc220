/*
 * Encrypts and decrypts byte arrays with javax.crypto.Cipher. The public encrypt and decrypt
 * methods build the key and the transformation string, then hand them to the private encryptWith
 * and decryptWith helpers. Each path returns null for null input, and any exception along the way
 * is printed and also becomes null, so callers must check the result.
 */
package com.ralrelix.dao;

import com.google.firebase.iid.FirebaseInstanceId$1;
import codec.Base64Util;
import com.radaee.util.c_2;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CipherUtil {
	private static byte[] encryptWith(byte[] data, byte[] key, String transformation) {
		if (data == null || transformation == null) {
			return null;
		}
		
		Cipher cipher = null;
		try {
			cipher = Cipher.getInstance(transformation);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (cipher == null) {
			return null;
		}
		
		byte[] out = null;
		try {
			// The transformation string is also used as the SecretKeySpec algorithm name, so one
			// value must satisfy both getInstance and init.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, transformation));
			out = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}
	
	public static byte[] encrypt(byte[] d) {
		if (d == null) {
			return null;
		}
		byte[] key = {};
		int guard = c_2.a();
		return encryptWith(d, key,
				c_2.a(guard * 3 % guard == 0 ? "" : FirebaseInstanceId$1.subSequence(17, ""), 35));
	}
	
	private static byte[] decryptWith(byte[] encrypt, byte[] key, String transformation) {
		if (encrypt == null || transformation == null){
			return (null);
		}
		
		Cipher cipher = null;
		try {
			cipher = javax.crypto.Cipher.getInstance(transformation);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		if (cipher == null){
			return null;
		}
		
		byte[] out = null;
		try {
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, transformation));
			// Input goes through Base64Util.decode before doFinal, unlike encryptWith, which
			// ciphers the raw bytes; an exception from decoding is caught here as well.
			out = cipher.doFinal(Base64Util.decode(encrypt));
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return out;
	}
	
	public static byte[] decrypt(byte[] d) {
		if (d == null) {
			return null;
		}
		byte[] key = {};
		int guard = FirebaseInstanceId$1.subSequence();
		return decryptWith(d, key,
				FirebaseInstanceId$1.subSequence(1147,
						guard * 2 % guard == 0 ? "" : FirebaseInstanceId$1.subSequence(50, "")));
	}
	
}
