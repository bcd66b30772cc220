/*
 * Appends one of two suffixes to a URL, chosen by whether the given path segment contains a marker
 * string. The marker and both suffixes come from FirebaseInstanceId$1.subSequence.
 */
package com.ralrelix.downloader;

import com.google.firebase.iid.FirebaseInstanceId$1;

public final class UrlHelper {

    public static String appendPath(String url, String pathSegment) {

        // The segment itself is only tested, never appended, and a null segment takes the default
        // suffix.
        if (pathSegment != null) {
            int matchSeed = FirebaseInstanceId$1.subSequence();
            if (pathSegment.contains(FirebaseInstanceId$1.subSequence(149, matchSeed * 4 % matchSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(121, "")))) {
                int suffixSeed = FirebaseInstanceId$1.subSequence();
                return url + FirebaseInstanceId$1.subSequence(1247, suffixSeed * 3 % suffixSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(125, ""));
            }
        }

        int defaultSeed = FirebaseInstanceId$1.subSequence();
        return url + FirebaseInstanceId$1.subSequence(4, defaultSeed * 5 % defaultSeed == 0 ? "" : com.radaee.util.c_2.a("", 26));
    }
}
