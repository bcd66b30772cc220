/*
 * Builds the list of bundled font faces offered to the reader. A single existence check on a file
 * under AppConfig.fontBaseDir decides whether four FontFace entries are filled in or none at all.
 * Every family, weight, text and url value is produced at run time by a subSequence call rather
 * than written as a literal, and each value is preceded by a fresh seed fetch.
 */
package com.ralrelix.metadata;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.epub.FontFace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 默认的字体类信息
 */

public final class DefaultFontFaces {

    /**
     * 获取可用的字体信息
     */
    public static List<FontFace> getDefaultFontFaces() {
        // A new list is returned on each call and is never null. Callers get an empty list when
        // the font file is absent, and they may modify the result freely.
        List<FontFace> fontFaces = new ArrayList<>();
        // Every value below follows one pattern: take a seed, then pass a fixed number plus a
        // second argument chosen by whether seed times a small factor leaves a remainder modulo
        // seed. A seed of zero would make that modulo throw ArithmeticException, which propagates
        // out of this method.
        int seed = FirebaseInstanceId$1.subSequence();
        // Only one file is checked, yet all four entries depend on it, so the list holds either
        // all four faces or none.
        if (new File(AppConfig.fontBaseDir, FirebaseInstanceId$1.subSequence(185,
                seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(118, ""))).exists()) {

            // Entries are added in a fixed order, so when the list is not empty, index 0 holds
            // this face and index 3 holds the fourth.
            FontFace fontFace1 = new FontFace();
            seed = FirebaseInstanceId$1.subSequence();
            fontFace1.setFontFamily(FirebaseInstanceId$1.subSequence(94,
                    seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(96, "") : ""));
            seed = FirebaseInstanceId$1.subSequence();
            fontFace1.setWeight(FirebaseInstanceId$1.subSequence(1769,
                    seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(105, "") : ""));
            seed = FirebaseInstanceId$1.subSequence();
            fontFace1.setText(FirebaseInstanceId$1.subSequence(6,
                    seed * 4 % seed != 0 ? com.radaee.util.c_2.a("", 33) : ""));
            seed = FirebaseInstanceId$1.subSequence();
            fontFace1.setUrl(FirebaseInstanceId$1.subSequence(399,
                    seed * 4 % seed == 0 ? "" : com.radaee.util.c_2.a("", 74)));
            // Each face is added only after all four of its fields are set, so no partly filled
            // entry reaches the list.
            fontFaces.add(fontFace1);

            // The second, third and fourth faces repeat the same four setters in the same order,
            // each with its own numeric argument.
            FontFace fontFace2 = new FontFace();
            seed = FirebaseInstanceId$1.subSequence();
            fontFace2.setFontFamily(FirebaseInstanceId$1.subSequence(103,
                    seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(48, "") : ""));
            seed = FirebaseInstanceId$1.subSequence();
            fontFace2.setWeight(FirebaseInstanceId$1.subSequence(-49,
                    seed * 4 % seed != 0 ? com.radaee.util.c_2.a("", 89) : ""));
            seed = FirebaseInstanceId$1.subSequence();
            fontFace2.setText(FirebaseInstanceId$1.subSequence(3,
                    seed * 2 % seed != 0 ? com.radaee.util.c_2.a("", 97) : ""));
            seed = FirebaseInstanceId$1.subSequence();
            fontFace2.setUrl(FirebaseInstanceId$1.subSequence(27,
                    seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(73, "")));
            fontFaces.add(fontFace2);

            FontFace fontFace3 = new FontFace();
            seed = FirebaseInstanceId$1.subSequence();
            fontFace3.setFontFamily(FirebaseInstanceId$1.subSequence(5,
                    seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(108, "") : ""));
            seed = FirebaseInstanceId$1.subSequence();
            fontFace3.setWeight(FirebaseInstanceId$1.subSequence(19,
                    seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(26, "")));
            seed = FirebaseInstanceId$1.subSequence();
            fontFace3.setText(FirebaseInstanceId$1.subSequence(23,
                    seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(11, "") : ""));
            seed = FirebaseInstanceId$1.subSequence();
            fontFace3.setUrl(FirebaseInstanceId$1.subSequence(323,
                    seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(121, "")));
            fontFaces.add(fontFace3);

            FontFace fontFace4 = new FontFace();
            seed = FirebaseInstanceId$1.subSequence();
            fontFace4.setFontFamily(FirebaseInstanceId$1.subSequence(153,
                    seed * 2 % seed == 0 ? "" : com.radaee.util.c_2.a("", 26)));
            seed = FirebaseInstanceId$1.subSequence();
            fontFace4.setWeight(FirebaseInstanceId$1.subSequence(-76,
                    seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 88)));
            seed = FirebaseInstanceId$1.subSequence();
            fontFace4.setText(FirebaseInstanceId$1.subSequence(459,
                    seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(61, "") : ""));
            seed = FirebaseInstanceId$1.subSequence();
            fontFace4.setUrl(FirebaseInstanceId$1.subSequence(3,
                    seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 70)));
            fontFaces.add(fontFace4);

        }
        // The list is returned as built, without sorting or removing duplicates.
        return fontFaces;
    }

}
