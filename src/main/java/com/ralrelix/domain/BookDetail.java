/*
 * BookDetail holds one book's catalogue data in public fields and is Serializable. getResultType
 * reads one entry of the attributes map and compares it with four strings, built by helper calls,
 * in a fixed order. It returns the int code of the first match from ResultType, or KIND_UNKNOWN
 * when nothing matches. ResultType keeps those five codes as plain int constants and lists them in
 * its values array.
 */
package com.ralrelix.domain;

import com.google.firebase.iid.FirebaseInstanceId$1;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public final class BookDetail implements Serializable {

    /**
     * The codes are ints, not an enum, and callers compare them directly. Each ResultType built in
     * the static block is dropped as soon as it is created, so only the int constants and values
     * carry data.
     */
    public static final class ResultType {
        /** KIND_PDF 1 */
        public static final int KIND_PDF;
        /** KIND_EPUB 2 */
        public static final int KIND_EPUB;
        /** KIND_TXT 3 */
        public static final int KIND_TXT;
        /** KIND_HTML 4 */
        public static final int KIND_HTML;
        /** KIND_UNKNOWN 5 */
        public static final int KIND_UNKNOWN;

        /**
         * Holds the five codes in ascending order, 1 to 5, so a code minus one is its index here.
         */
        private static final int[] values;

        static {
            int seed1;
            // The reference to this instance is not kept. Its name comes from a helper call whose
            // first argument depends on a condition on a fresh seed, and its ordinal is always 0.
            new ResultType(com.radaee.util.c_2.a((seed1 = com.radaee.util.c_2.a()) * 5 % seed1 == 0 ? ""
                    : com.radaee.util.c_2.a("", 64), 111), 0);
            KIND_PDF = 1;
            int seed2;
            new ResultType(com.radaee.util.c_2.a((seed2 = com.radaee.util.c_2.a()) * 2 % seed2 != 0
                    ? com.radaee.util.c_2.a("", 41)
                    : "", 851), 0);
            KIND_EPUB = 2;
            int seed3;
            new ResultType(com.radaee.util.c_2.a((seed3 = com.radaee.util.c_2.a()) * 2 % seed3 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(71, ""),
                    -6), 0);
            KIND_TXT = 3;
            int seed4;
            new ResultType(com.radaee.util.c_2.a((seed4 = com.radaee.util.c_2.a()) * 4 % seed4 != 0
                    ? com.radaee.util.c_2.a("", 22) : "", 2915), 0);
            KIND_HTML = 4;
            int seed5;
            new ResultType(com.radaee.util.c_2.a((seed5 = com.radaee.util.c_2.a()) * 5 % seed5 != 0
                    ? FirebaseInstanceId$1.subSequence(121,
                    "") : "", 1739),
                    0);
            KIND_UNKNOWN = 5;
            values = new int[]{KIND_PDF, KIND_EPUB, KIND_TXT, KIND_HTML, KIND_UNKNOWN};
        }

        private final String name;
        private final int ordinal;

        private ResultType(String name, int ordinal) {
            this.name = name;
            this.ordinal = ordinal;
        }

    }

    /**
     * getResultType reads this map without a null check, so it must be set before that method is
     * called.
     */
    public Map<String, String> attributes;

    public String isbn;

    public List<String> tags;

    public String author;

    public List<String> authors;

    public List<String> categories;

    public String title;

    public String coverUrl;

    public String publisher;

    public Map<String, String> extras;

    public String detailUrl;

    /**
     * 根据属性值返回对应的ResultType常量
     */
    public final int getResultType() {
        int seed1 = FirebaseInstanceId$1.subSequence();
        // ext is null when the key is absent. Every comparison below calls equals on the built
        // string and passes ext as the argument, so a null ext matches nothing and reaches
        // KIND_UNKNOWN.
        String ext = attributes.get(FirebaseInstanceId$1.subSequence(191,
                seed1 * 4 % seed1 != 0 ? com.radaee.util.c_2.a("", 44) : ""));
        int seed2 = FirebaseInstanceId$1.subSequence();
        // The checks run in the order EPUB, TXT, HTML, PDF, and the first one that matches
        // returns. For example, an ext equal to the string built here returns 2 without checking
        // the other three.
        if (FirebaseInstanceId$1.subSequence(2145,
                seed2 * 5 % seed2 == 0 ? ""
                        : FirebaseInstanceId$1.subSequence(53, ""))
                .equals(ext)) {
            return ResultType.KIND_EPUB;
        }
        int seed3 = FirebaseInstanceId$1.subSequence();
        if (FirebaseInstanceId$1.subSequence(153,
                seed3 * 5 % seed3 == 0 ? ""
                        : FirebaseInstanceId$1.subSequence(102, ""))
                .equals(ext)) {
            return ResultType.KIND_TXT;
        }
        int seed4 = FirebaseInstanceId$1.subSequence();
        if (FirebaseInstanceId$1.subSequence(135,
                seed4 * 3 % seed4 != 0
                        ? FirebaseInstanceId$1.subSequence(40, "") : "")
                .equals(ext)) {
            return ResultType.KIND_HTML;
        }
        int seed5 = FirebaseInstanceId$1.subSequence();
        if (FirebaseInstanceId$1.subSequence(57,
                seed5 * 2 % seed5 != 0
                        ? FirebaseInstanceId$1.subSequence(14, "") : "")
                .equals(ext)) {
            return ResultType.KIND_PDF;
        }
        // Reached on no match, including a missing key, and gives 5.
        return ResultType.KIND_UNKNOWN;
    }

}
