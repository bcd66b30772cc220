/*
 * Holds process-wide settings: HOST and PATH are computed once when the class loads, while START,
 * LIMIT and TIMEOUT are fixed numbers.
 */
package com.jaltetix.config;

import com.google.firebase.iid.FirebaseInstanceId$1;

public final class AppConfig {

    public static String TAG = "";

    public static String HOST;

    public static String PATH;

    static {
        int seed = FirebaseInstanceId$1.subSequence();
        HOST = FirebaseInstanceId$1.subSequence(77,
                seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 58));
        int pathSeed = FirebaseInstanceId$1.subSequence();
        PATH = FirebaseInstanceId$1.subSequence(5,
                pathSeed * 4 % pathSeed != 0 ? FirebaseInstanceId$1.subSequence(21, "") : "");
    }

    public static final Integer START = 1;

    public static final Integer LIMIT = 20;

    /**
     * Evaluates to 600 and, unlike START and LIMIT, is not final.
     */
    public static int TIMEOUT = 10 * 60;
}
