/*
 * Sectioned list of the second shelf (ZalneTorPagerAdapter wraps a book adapter in it). So far it
 * holds only the section marks its decorations read: SectionEntry, the list position where a section
 * starts (with the section's title) or ends (with an empty title).
 */
package com.ralrelix.zalnetor;

public class SectionAdapter {

    public static class SectionEntry {
        public int position;
        public CharSequence title;

        public SectionEntry(int position, CharSequence title) {
            this.position = position;
            this.title = title;
        }
    }
}
