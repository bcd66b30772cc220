/*
 * Opens an LCP licence (Readium LCP basic profile) for a vendor's book entry. canOpen checks that
 * the licence carries an encrypted content key and that today lies inside its rights window
 * (start/end). readBytes derives the user key as SHA-256 of the user's LCP passphrase value (the
 * check-user value of the entry's account), proves it with the licence's key_check (the licence id
 * encrypted with the user key), and returns the decrypted content key; null when any check fails.
 * Encrypted values are base64 AES-256-CBC with the IV in their first 16 bytes.
 */
package com.ralrelix.domain.lcpl;

import android.util.Base64;

import com.ralrelix.domain.BookEntry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class LcpHandler {

    public final boolean canOpen(Lcpl lcpl) {
        if (lcpl == null || lcpl.getEncryption() == null || lcpl.getEncryption().getContent_key() == null
                || lcpl.getEncryption().getContent_key().getEncrypted_value() == null) {
            return false;
        }
        Lcpl.RightsBean rights = lcpl.getRights();
        if (rights == null) {
            return true;
        }
        long now = System.currentTimeMillis();
        Long start = parseTime(rights.getStart(), false);
        Long end = parseTime(rights.getEnd(), true);
        return (start == null || now >= start) && (end == null || now <= end);
    }

    public final byte[] readBytes(Lcpl lcpl, BookEntry bookEntry) throws Exception {
        if (!canOpen(lcpl) || bookEntry == null || bookEntry.bookSession == null
                || bookEntry.bookSession.checkUserValue == null) {
            return null;
        }
        byte[] userKey = MessageDigest.getInstance("SHA-256")
                .digest(bookEntry.bookSession.checkUserValue.getBytes(StandardCharsets.UTF_8));
        Lcpl.EncryptionBean.UserKeyBean check = lcpl.getEncryption().getUser_key();
        if (check != null && check.getKey_check() != null) {
            byte[] id = decrypt(userKey, check.getKey_check());
            if (id == null || lcpl.getId() == null || !lcpl.getId().equals(new String(id, StandardCharsets.UTF_8))) {
                return null;
            }
        }
        return decrypt(userKey, lcpl.getEncryption().getContent_key().getEncrypted_value());
    }

    private static byte[] decrypt(byte[] key, String base64) {
        try {
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            if (data.length <= 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
            return cipher.doFinal(data, 16, data.length - 16);
        } catch (Exception e) {
            return null;
        }
    }

    /** A date (yyyy-MM-dd: its start, or for an end its last moment) or an ISO date-time with offset. */
    private static Long parseTime(String text, boolean endOfDay) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            if (text.length() == 10) {
                LocalDate day = LocalDate.parse(text);
                return (endOfDay ? day.plusDays(1) : day).atStartOfDay(java.time.ZoneId.systemDefault())
                        .toInstant().toEpochMilli() - (endOfDay ? 1 : 0);
            }
            return OffsetDateTime.parse(text).toInstant().toEpochMilli();
        } catch (Exception e) {
            // an unreadable date closes the window
            return endOfDay ? Long.MIN_VALUE : Long.MAX_VALUE;
        }
    }
}
