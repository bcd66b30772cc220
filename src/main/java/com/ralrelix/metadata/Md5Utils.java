/*
 * Computes the MD5 digest of a byte array and formats it as 32 lowercase hex characters.
 */
package com.ralrelix.metadata;

import com.google.firebase.iid.FirebaseInstanceId$1;

import java.security.MessageDigest;

/**
 * MD5工具类
 */
public final class Md5Utils {

    public static String md5Hex(byte[] bts) {
        String digitStr = null;
        char digitStr2[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            int seed = FirebaseInstanceId$1.subSequence();
            MessageDigest md5 = MessageDigest.getInstance(FirebaseInstanceId$1.subSequence(144,
                    seed * 2 % seed != 0 ? com.radaee.util.c_2.a("", 126) : ""));
            md5.update(bts);
            byte[] tmp = md5.digest();
            // The 16-byte digest yields two characters per byte, high nibble first.
            char[] str = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = tmp[i];
                // byte0 is sign-extended to int, so the mask keeps only four bits. For example,
                // byte 0xA7 (-89) gives 'a' from the shifted nibble and '7' from the low mask.
                str[k++] = digitStr2[byte0 >>> 4 & 0xf];
                str[k++] = digitStr2[byte0 & 0xf];
            }
            digitStr = new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return digitStr;
    }

}
