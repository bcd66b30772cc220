/*
 * Builds five Bucket instances once, when the class loads, and finds them by label. Each label is
 * computed during static initialization by helper calls, so lookups compare against whatever
 * strings those calls return. The range, step and flag of each bucket are the literal numbers
 * passed to its constructor.
 */
package com.jaltetix.cache;

import com.google.firebase.iid.FirebaseInstanceId$1;

public final class BucketTable {
    private static Bucket fineBucket;
    private static Bucket defaultBucket;
    private static Bucket wideBucket;
    private static Bucket narrowBucket;
    private static Bucket tinyBucket;

    static {
        int seed;
        fineBucket = new Bucket(com.radaee.util.c_2.a((seed = com.radaee.util.c_2.a()) * 4 % seed != 0 ? com.radaee.util.c_2.a("", 24) : "", 333), 0, 1000, 1, 1);
        defaultBucket = new Bucket(com.radaee.util.c_2.a((seed = com.radaee.util.c_2.a()) * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(44, "") : "", 62), 0, 100, 100, 1);
        wideBucket = new Bucket(com.radaee.util.c_2.a((seed = com.radaee.util.c_2.a()) * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(122, "") : "", 169), 0, 1000, 100, 1);
        narrowBucket = new Bucket(com.radaee.util.c_2.a((seed = com.radaee.util.c_2.a()) * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(43, "") : "", 4), 0, 10, 1, 1);
        tinyBucket = new Bucket(com.radaee.util.c_2.a((seed = com.radaee.util.c_2.a()) * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(62, "") : "", 5), 1, -3, 32, 1);
    }

    /**
     * Checks the five buckets in a fixed order with compareTo and returns the first whose label
     * equals the argument, or null if none does. A null argument throws NullPointerException at
     * the first comparison.
     */
    public static Bucket findBucket(String label) {
        if (label.compareTo(fineBucket.label) == 0) return fineBucket;
        else if (label.compareTo(defaultBucket.label) == 0) return defaultBucket;
        else if (label.compareTo(wideBucket.label) == 0) return wideBucket;
        else if (label.compareTo(narrowBucket.label) == 0) return narrowBucket;
        else if (label.compareTo(tinyBucket.label) == 0) return tinyBucket;
        return null;
    }
}
