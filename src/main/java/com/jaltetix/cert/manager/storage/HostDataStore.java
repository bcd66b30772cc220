/*
 * Implements CertRepository by passing reads to a DatabaseHelper and writing HostData entries
 * itself through that helper's database field. init must be called first, because every other
 * method dereferences helper. saveHostData walks the entries in order: for each one it converts
 * the certificate strings, turns certificates and domains into JSON arrays, then inserts a row
 * when queryData finds nothing for the hash, host and type, or updates that row otherwise. Any
 * failure stops the loop and is only printed, so entries before it stay saved and the caller is
 * never told.
 */
package com.jaltetix.cert.manager.storage;

import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Base64;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.jaltetix.cert.manager.HostData;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

public final class HostDataStore implements CertRepository {

    private DatabaseHelper helper;

    @Override
    public final void init() {
        // Until this runs, helper is null and every other method throws NullPointerException.
        helper = new DatabaseHelper();
    }

    @Override
    public final String getValue(String host) {
        return helper.getValue(host);
    }

    @Override
    public final List<HostData> getHostDataList(String host, String type) {
        return helper.getHostDataList(host, type);
    }

    @Override
    public final void saveHostData(final String cpCmHash, final HostData[] hostDataList) {
        try {
            // Null or empty input writes nothing and never touches the database.
            if (null == hostDataList || 0 == hostDataList.length)
                return;
            for (int i = 0; i < hostDataList.length; i++) {
                HostData hostData = hostDataList[i];
                // Converted values are written back into this same array before it is turned into
                // JSON below.
                String[] certList = hostData.getData();
                if ("".equals(hostData.getType())) {
                    // hex strings are converted to Base64
                    for (int j = 0; j < certList.length; j++) {
                        String cpPublicKey = certList[j];
                        // Two hex characters make one byte; with an odd length the last character
                        // is ignored.
                        byte[] val = new byte[cpPublicKey.length() / 2];
                        for (int k = 0; k < val.length; k++) {
                            int index = k * 2;
                            // Example: "0aFF" gives 0x0A and 0xFF, the cast turns 255 into -1, and
                            // NO_WRAP Base64 yields "Cv8=". A non-hex character throws
                            // NumberFormatException, which ends the whole save at the outer catch.
                            int v = Integer.parseInt(cpPublicKey.substring(index, (index + 2)), 16);
                            val[k] = (byte) v;
                        }
                        certList[j] = Base64.encodeToString(val, Base64.NO_WRAP);
                    }
                }
                // Certificates and domains are stored as JSON array text, for example
                // ["a.com","b.com"].
                String dataJson = new JSONArray(Arrays.asList(certList)).toString();
                String[] domains = hostData.getDomain();
                String domainJson = new JSONArray(Arrays.asList(domains)).toString();
                // Whether a row exists depends on hash, host and type together; an empty or null
                // result means no row yet, so the insert branch runs.
                String certData = helper.queryData(cpCmHash, hostData.getHost(), hostData.getType());
                if (TextUtils.isEmpty(certData)) {
                    DatabaseHelper target = helper;
                    ContentValues values = new ContentValues();
                    int check = FirebaseInstanceId$1.subSequence();
                    values.put(FirebaseInstanceId$1.subSequence(-51, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(116, "")), cpCmHash);
                    check = FirebaseInstanceId$1.subSequence();
                    values.put(FirebaseInstanceId$1.subSequence(2205, check * 2 % check != 0 ? com.radaee.util.c_2.a("", 114) : ""), hostData.getHost());
                    check = FirebaseInstanceId$1.subSequence();
                    values.put(FirebaseInstanceId$1.subSequence(155, check * 5 % check == 0 ? "" : com.radaee.util.c_2.a("", 88)), hostData.getType());
                    check = FirebaseInstanceId$1.subSequence();
                    values.put(FirebaseInstanceId$1.subSequence(6, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 29) : ""), dataJson);
                    check = FirebaseInstanceId$1.subSequence();
                    values.put(FirebaseInstanceId$1.subSequence(5, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(22, "")), domainJson);
                    Date date = new Date();
                    check = FirebaseInstanceId$1.subSequence();
                    // The stored time is whole seconds since the epoch: 1700000000999 ms becomes
                    // 1700000000.
                    values.put(FirebaseInstanceId$1.subSequence(-79, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(26, "") : ""), Long.valueOf(date.getTime() / 1000L));
                    // Stays -1 if insert throws, so a reported failure and a thrown one both reach
                    // the check after the finally block.
                    long ret = -1L;
                    try {
                        try {
                            SQLiteDatabase database = target.database;
                            check = FirebaseInstanceId$1.subSequence();
                            ret = database.insert(FirebaseInstanceId$1.subSequence(46, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 43)), null, values);
                            if (ret == -1L) {
                                check = FirebaseInstanceId$1.subSequence();
                                FirebaseInstanceId$1.subSequence(-19, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(66, "") : "");
                                check = FirebaseInstanceId$1.subSequence();
                                FirebaseInstanceId$1.subSequence(115, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 40) : "");
                            }
                        } catch (Exception insertError) {
                            check = FirebaseInstanceId$1.subSequence();
                            FirebaseInstanceId$1.subSequence(6, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 84) : "");
                            check = FirebaseInstanceId$1.subSequence();
                            new StringBuilder().append(FirebaseInstanceId$1.subSequence(2337, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 79))).append(insertError.getMessage());
                        }
                    } finally {
                        // releaseMemory runs on every path, including a thrown insert.
                        SQLiteDatabase.releaseMemory();
                    }
                    values.clear();
                    // A negative row id means the insert failed; the thrown Exception is caught at
                    // the bottom of the method, so later entries are not saved.
                    if (ret < 0) {
                        check = FirebaseInstanceId$1.subSequence();
                        throw new Exception(FirebaseInstanceId$1.subSequence(34, check * 4 % check == 0 ? "" : com.radaee.util.c_2.a("", 53)));
                    }
                } else {
                    DatabaseHelper target = helper;
                    ContentValues values = new ContentValues();
                    int check = FirebaseInstanceId$1.subSequence();
                    values.put(FirebaseInstanceId$1.subSequence(212, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(42, "")), dataJson);
                    check = FirebaseInstanceId$1.subSequence();
                    values.put(FirebaseInstanceId$1.subSequence(5, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(72, "") : ""), domainJson);
                    Date date = new Date();
                    check = FirebaseInstanceId$1.subSequence();
                    values.put(FirebaseInstanceId$1.subSequence(30, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(120, "")), Long.valueOf(date.getTime() / 1000L));
                    int ret;
                    try {
                        ret = -1;
                        try {
                            SQLiteDatabase database = target.database;
                            check = FirebaseInstanceId$1.subSequence();
                            String table = FirebaseInstanceId$1.subSequence(156, check * 3 % check != 0 ? com.radaee.util.c_2.a("", 53) : "");
                            check = FirebaseInstanceId$1.subSequence();
                            String where = FirebaseInstanceId$1.subSequence(-87, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(12, ""));
                            // These values are bound in order to the where clause's placeholders
                            // (hash, host, then type), the same three values passed to queryData.
                            String[] whereArgs = new String[3];
                            whereArgs[0] = cpCmHash;
                            whereArgs[1] = hostData.getHost();
                            whereArgs[2] = hostData.getType();
                            ret = database.update(table, values, where, whereArgs);
                        } catch (Exception updateError) {
                            // A constraint violation on update is skipped silently, but ret stays
                            // -1 either way and causes the failure below.
                            if (!(updateError instanceof SQLiteConstraintException)) {
                                check = FirebaseInstanceId$1.subSequence();
                                FirebaseInstanceId$1.subSequence(158, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(88, ""));
                                check = FirebaseInstanceId$1.subSequence();
                                new StringBuilder().append(FirebaseInstanceId$1.subSequence(58, check * 2 % check == 0 ? "" : com.radaee.util.c_2.a("", 117))).append(updateError.toString());
                            }
                        }
                    } finally {
                        SQLiteDatabase.releaseMemory();
                    }
                    values.clear();
                    // Zero rows updated also counts as failure, for example when the row
                    // disappeared between queryData and update.
                    if (ret <= 0) {
                        check = FirebaseInstanceId$1.subSequence();
                        throw new Exception(FirebaseInstanceId$1.subSequence(2223, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(98, "") : ""));
                    }
                }
            }
        } catch (Exception e) {
            // Every failure ends here: the stack trace is printed and the method returns normally.
            e.printStackTrace();
        }
    }

}
