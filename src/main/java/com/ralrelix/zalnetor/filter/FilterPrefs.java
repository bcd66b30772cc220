/*
 * Reads saved filter choices into seven flags and uses them to drop collections from a list.
 * loadPrefs reads three format flags from one preferences file and four type flags from another,
 * keyed by string resources. The constructor calls it once, and it must be called again to pick up
 * later changes. applyFilters checks each Collect against the format flags and separately against
 * the type flags, gathering the ones to drop before removing them from the caller's list. A flag
 * set to true keeps its category, and when a group has at least one flag set, items in categories
 * whose flag is false are removed.
 */
package com.ralrelix.zalnetor.filter;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.Collect;
import com.ralrelix.zalnetor.R;
import com.radaee.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class FilterPrefs
{
    private final Context context;
    private boolean filterPdf;
    private boolean filterEpub;
    private boolean filterJpeg;
    private boolean filterBook;
    private boolean filterMagazine;
    private boolean filterVideo;
    private boolean filterOther;
    
    public FilterPrefs(final Context context) {
        this.context = context;
        this.loadPrefs();
    }

    public final void loadPrefs() {
        // Flags are reset before reading, so a missing file or key leaves them false instead of
        // keeping values from an earlier load.
        this.filterJpeg = (this.filterEpub = (this.filterPdf = false));
        final int seed = FirebaseInstanceId$1.subSequence();
        // The file name comes from FirebaseInstanceId$1.subSequence; mode 0 is
        // Context.MODE_PRIVATE.
        final SharedPreferences sharedPreferences = this.context.getSharedPreferences(FirebaseInstanceId$1.subSequence(-84,
                seed * 3 % seed != 0
                ? StringDecoder.decode("", 60) : ""), 0);
        if (sharedPreferences != null) {
            this.filterPdf = sharedPreferences.getBoolean(this.context.getString(R.string.filter_pdf), false);
            this.filterEpub = sharedPreferences.getBoolean(this.context.getString(R.string.filter_epub), false);
            this.filterJpeg = sharedPreferences.getBoolean(this.context.getString(R.string.filter_jpeg), false);
        }
        this.filterOther = (this.filterVideo = (this.filterMagazine = (this.filterBook = false)));
        final int seed2 = FirebaseInstanceId$1.subSequence();
        // Type flags live in a second file, also named through FirebaseInstanceId$1.subSequence.
        final SharedPreferences sharedPreferences2 = this.context.getSharedPreferences(FirebaseInstanceId$1.subSequence(195,
                seed2 * 5 % seed2 != 0
                ? StringDecoder.decode("", 90)
                : ""), 0);
        if (sharedPreferences2 != null) {
            this.filterBook = sharedPreferences2.getBoolean(this.context.getString(R.string.filter_book), false);
            this.filterMagazine = sharedPreferences2.getBoolean(this.context.getString(R.string.filter_magazine), false);
            this.filterVideo = sharedPreferences2.getBoolean(this.context.getString(R.string.filter_video), false);
            this.filterOther = sharedPreferences2.getBoolean(this.context.getString(R.string.filter_else), false);
        }
    }
    
    // Removes the collections that the saved format and type filters exclude
    public final void applyFilters(final List<Collect> list) {
        // Items to drop are gathered first and removed after the loop, because removing from list
        // inside the for-each would throw ConcurrentModificationException.
        final List<Collect> list2 = new ArrayList<Collect>();
        for (final Collect collect : list) {
            // With no format flag set, this step is skipped and an item's format never causes its
            // removal.
            if (this.filterPdf || this.filterJpeg || this.filterEpub) {
                boolean b = false;
                // b marks the pdf category: the non-EPUB format string contains a marker from
                // FirebaseInstanceId$1.subSequence.
                if (collect.getNonepubFormatString() != null) {
                    final String nonepubFormatString = collect.getNonepubFormatString();
                    final int seed = FirebaseInstanceId$1.subSequence();
                    b = nonepubFormatString.contains(FirebaseInstanceId$1.subSequence(3717,
                            seed * 5 % seed != 0
                            ? FirebaseInstanceId$1.subSequence(43, "") : ""));
                }
                if (b) {
                    if (!this.filterPdf) {
                        list2.add(collect);
                    }
                }
                else {
                    // b2 marks the jpeg category: the type differs from a given name, a non-EPUB
                    // format exists, and that format lacks a second marker. Example with only
                    // filterPdf on: an item with just an EPUB format string fails both b and b2,
                    // has an EPUB format, and is dropped because filterEpub is false.
                    boolean b2 = false;
                    final int seed = FirebaseInstanceId$1.subSequence();
                    if (!FirebaseInstanceId$1.subSequence(50,
                            seed * 4 % seed == 0 ? ""
                            : FirebaseInstanceId$1.subSequence(9, ""))
                            .equals(collect.getType()) && collect.getNonepubFormatString() != null) {
                        final String nonepubFormatString = collect.getNonepubFormatString();
                        final int seed2 = FirebaseInstanceId$1.subSequence();
                        b2 = !nonepubFormatString.contains(FirebaseInstanceId$1.subSequence(31,
                                seed2 * 5 % seed2 == 0 ? ""
                                : StringDecoder.decode("", 88)));
                    }
                    if (b2) {
                        if (!this.filterJpeg) {
                            list2.add(collect);
                        }
                    }
                    else if (collect.getEpubFormatString() != null) {
                        if (!this.filterEpub) {
                            list2.add(collect);
                        }
                    }
                    else {
                        // An item in none of the three format categories is dropped whenever any
                        // format flag is set.
                        list2.add(collect);
                    }
                }
            }
            // With no type flag set, the type check is skipped, so the item is kept unless the
            // format step already marked it.
            if (!this.filterBook && !this.filterMagazine && !this.filterVideo && !this.filterOther) {
                continue;
            }
            final int seed = FirebaseInstanceId$1.subSequence();
            // Book, magazine and video are matched by exact equality of the type with names from
            // FirebaseInstanceId$1.subSequence or StringDecoder.decode. Each match decides the
            // item and skips the remaining checks.
            if (FirebaseInstanceId$1.subSequence(-38,
                    seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(50, "") : "")
                    .equals(collect.getType())) {
                if (!this.filterBook) {
                    list2.add(collect);
                }
                continue;
            }
            final int seed2 = FirebaseInstanceId$1.subSequence();
            if (FirebaseInstanceId$1.subSequence(493,
                    seed2 * 3 % seed2 == 0 ? ""
                    : StringDecoder.decode("", 27))
                    .equals(collect.getType())) {
                if (!this.filterMagazine) {
                    list2.add(collect);
                }
                continue;
            }
            final int seed3 = StringDecoder.seed();
            if (StringDecoder.decode(seed3 * 3 % seed3 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(30, ""), 495)
                    .equals(collect.getType())) {
                if (!this.filterVideo) {
                    list2.add(collect);
                }
                continue;
            }
            // A type equal to any of three further names counts as neither a category nor other,
            // and this step never drops it; any other type counts as other.
            final String type = collect.getType();
            boolean isOther = true;
            final int seed4 = FirebaseInstanceId$1.subSequence();
            if (!FirebaseInstanceId$1.subSequence(40,
                    seed4 * 4 % seed4 != 0 ? FirebaseInstanceId$1.subSequence(42, "")
                    : "").equals(type)) {
                final int seed5 = FirebaseInstanceId$1.subSequence();
                if (!FirebaseInstanceId$1.subSequence(1449,
                        seed5 * 3 % seed5 == 0 ? ""
                        : StringDecoder.decode("", 102)).equals(type)) {
                    final int seed6 = FirebaseInstanceId$1.subSequence();
                    if (FirebaseInstanceId$1.subSequence(49,
                            seed6 * 2 % seed6 == 0 ? ""
                            : StringDecoder.decode("", 26)).equals(type)) {
                        isOther = false;
                    }
                }
                else {
                    isOther = false;
                }
            }
            else {
                isOther = false;
            }
            if (isOther && !this.filterOther) {
                list2.add(collect);
            }
        }
        for (final Collect collect : list2) {
            // Each call removes the first element equal to the collect, changing the caller's list
            // in place.
            list.remove(collect);
        }
    }
}
