/*
 * Keeps a shared table of seven name/value string pairs that the network header classes read, plus
 * four string fields used in building it. The static initializer sets the four strings first and
 * then builds the table, so the rows that copy headerToken and headerValue see them already
 * assigned. refreshHeaders rebuilds the table the same way with other calls and arguments. The
 * last two rows carry the app version name and build number.
 */
package com.ralrelix.config;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.AppConfig;
import com.radaee.util.c_2;

public final class HeaderConfig {

    // Name/value pairs added to every outgoing request
    public static  String[][] headers;

    // Rebuilds the header pairs, decoding each name at call time
    public static void refreshHeaders() {
        String[][] rows = new String[7][];
        String[] row = new String[2];
        // A fresh seed is fetched before each ternary. When seed times the factor is a multiple of
        // seed, as with seed 7 giving 35 % 7 == 0, the empty string is passed; otherwise the other
        // call's result is passed. A seed of 0 makes % throw ArithmeticException.
        int seed = FirebaseInstanceId$1.subSequence();
        row[0] = FirebaseInstanceId$1.subSequence(127,
                seed * 5 % seed != 0 ? c_2.a("", 95)
                : "");
        seed = FirebaseInstanceId$1.subSequence();
        row[1] = FirebaseInstanceId$1.subSequence(477,
                seed * 4 % seed != 0
                ? FirebaseInstanceId$1.subSequence(109, "")
                : "");
        rows[0] = row;
        row = new String[2];
        seed = FirebaseInstanceId$1.subSequence();
        row[0] = FirebaseInstanceId$1.subSequence(6,
                seed * 3 % seed == 0 ? ""
                : FirebaseInstanceId$1.subSequence(111, ""));
        row[1] = headerToken;
        rows[1] = row;
        row = new String[2];
        seed = FirebaseInstanceId$1.subSequence();
        row[0] = FirebaseInstanceId$1.subSequence(181,
                seed * 3 % seed == 0 ? ""
                : FirebaseInstanceId$1.subSequence(88, ""));
        seed = FirebaseInstanceId$1.subSequence();
        row[1] = FirebaseInstanceId$1.subSequence(-3,
                seed * 3 % seed == 0 ? "" : c_2.a("", 36));
        rows[2] = row;
        row = new String[2];
        seed = FirebaseInstanceId$1.subSequence();
        row[0] = FirebaseInstanceId$1.subSequence(3,
                seed * 5 % seed != 0
                ? FirebaseInstanceId$1.subSequence(72, "") : "");
        row[1] = headerValue;
        rows[3] = row;
        row = new String[2];
        seed = FirebaseInstanceId$1.subSequence();
        row[0] = FirebaseInstanceId$1.subSequence(156,
                seed * 4 % seed == 0 ? "" : c_2.a("", 56));
        seed = FirebaseInstanceId$1.subSequence();
        row[1] = FirebaseInstanceId$1.subSequence(4,
                seed * 3 % seed != 0
                ? FirebaseInstanceId$1.subSequence(78, "") : "");
        rows[4] = row;
        row = new String[2];
        seed = FirebaseInstanceId$1.subSequence();
        row[0] = FirebaseInstanceId$1.subSequence(22,
                seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(107, "")
                : "");
        // Rows 5 and 6 read AppConfig on each call, so a changed version name or build number
        // appears after the next refresh.
        row[1] = AppConfig.versionName;
        rows[5] = row;
        row = new String[2];
        seed = FirebaseInstanceId$1.subSequence();
        row[0] = FirebaseInstanceId$1.subSequence(201,
                seed * 3 % seed == 0 ? ""
                : c_2.a("", 100));
        // Long.toString renders the build number as decimal text; for example, 42 becomes "42".
        row[1] = Long.toString(AppConfig.buildNumber);
        rows[6] = row;
        headers = rows;
    }
    public static String headerValue;
    public static String headerToken;
    public static String headerField;
    public static String headerExtra;
    static {
        // Runs once, when the class is first initialized; it must assign the fields before
        // building the table because rows 1 and 3 copy headerToken and headerValue.
        int seed = c_2.a();
        headerField = c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(16, "")
                : "", 3);
        seed = c_2.a();
        headerValue = c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 100), 185);
        seed = c_2.a();
        headerToken = c_2.a(seed * 3 % seed == 0 ? ""
                : c_2.a("", 63), 5);
        seed = c_2.a();
        headerExtra = c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(77, ""),
                -70);
        // Uses the same seven-row layout as refreshHeaders, so headers is non-null once class
        // initialization finishes.
        String[][] rows = new String[7][];
        String[] row = new String[2];
        seed = c_2.a();
        row[0] = c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(61, "") : "", -86);
        seed = c_2.a();
        row[1] = c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(124, "")
                : "", 3);
        rows[0] = row;
        row = new String[2];
        seed = c_2.a();
        row[0] = c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(23, ""),
                36);
        row[1] = headerToken;
        rows[1] = row;
        row = new String[2];
        seed = c_2.a();
        row[0] = c_2.a(seed * 2 % seed != 0 ? c_2.a("", 1)
                : "", -65);
        seed = c_2.a();
        row[1] = c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 121),
                551);
        rows[2] = row;
        row = new String[2];
        seed = c_2.a();
        row[0] = c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(10, ""),
                37);
        row[1] = headerValue;
        rows[3] = row;
        row = new String[2];
        seed = c_2.a();
        row[0] = c_2.a(seed * 3 % seed == 0 ? ""
                : FirebaseInstanceId$1.subSequence(34, ""), 549);
        seed = c_2.a();
        row[1] = c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(116, "") : "", 88);
        rows[4] = row;
        row = new String[2];
        seed = c_2.a();
        row[0] = c_2.a(seed * 5 % seed != 0 ? c_2.a("", 31) : "", 26);
        row[1] = AppConfig.versionName;
        rows[5] = row;
        row = new String[2];
        seed = c_2.a();
        row[0] = c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(110, "")
                : "", 96);
        row[1] = Long.toString(AppConfig.buildNumber);
        rows[6] = row;
        headers = rows;
    }

}
