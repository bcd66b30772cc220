/*
 * Wraps text with Unicode direction marks so that it keeps its direction inside text of a given
 * context direction. getEntryDirection and getExitDirection scan a string forwards or backwards
 * with a BidiCharState, tracking embedding and override levels. Each returns -1 for left-to-right,
 * 1 for right-to-left and 0 when the direction is undetermined. unicodeWrap combines these results
 * with the firstStrongLtr, ltr and rtl heuristics to choose a leading mark, an optional enclosing
 * pair of chars, and a trailing mark.
 */
package text;

import android.text.SpannableStringBuilder;

import app.ui.BeepManager;

public final class BidiFormatter {

    /*
     * Variable section
     */
    public final boolean unsafe;
    public final BeepManager heuristic;
    public final int flags;
    public static final String lrmString = Character.toString('\u200E');
    public static final String rlmString = Character.toString('\u200F');
    public static final BidiFormatter ltrInstance = new BidiFormatter(false);
    public static final BidiFormatter rtlInstance = new BidiFormatter(true);

    /*
     * Method section
     */
    public BidiFormatter(boolean rtlContext) {
        // unsafe is true for a right-to-left context; ltrInstance and rtlInstance are the two
        // shared cases.
        this.unsafe = rtlContext;
        // flags is always 2 here, so unicodeWrap always runs its leading-mark step.
        flags = 2;
        heuristic = TextDirectionHeuristics.firstStrongLtr;
    }

    /**
     * Finds the direction a string starts with. A strong char outside any embedding decides at
     * once; otherwise the scan stops at the first non-neutral char inside an embedding, and the
     * kind of the embedding holding it is returned. For "abc", 'a' is left-to-right at level 0 and
     * gives -1; an empty string gives 0.
     */
    public static int getEntryDirection(CharSequence str) {
        BidiCharState state = new BidiCharState(str);
        state.index = 0;

        int firstNonEmptyLevel = 0;
        int levelDirection = 0;
        int embeddingLevel = 0;

        // Direction values are Character.DIRECTIONALITY codes: 0 is left-to-right, 1 and 2 are
        // right-to-left, 9 is boundary neutral, 14 and 15 are left-to-right embedding and
        // override, 16 and 17 are the right-to-left ones, and 18 is pop.
        while (state.index < state.length && firstNonEmptyLevel == 0) {
            // Read the directionality of the next code point and move past it
            CharSequence text = state.text;
            byte direction;
            // A high surrogate is read as a whole code point so that both chars are passed. Other
            // chars below U+0700 use the BidiCharState cache table.
            if (Character.isHighSurrogate(state.lastChar = text.charAt(state.index))) {
                int codePoint = Character.codePointAt(text, state.index);
                state.index += Character.charCount(codePoint);
                direction = Character.getDirectionality(codePoint);
            } else {
                state.index++;
                char lastChar = state.lastChar;
                if (lastChar < '\u0700') {
                    direction = BidiCharState.directionalityCache[lastChar];
                } else {
                    direction = Character.getDirectionality(lastChar);
                }
            }

            switch (direction) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyLevel = embeddingLevel;
                    break;
                // Boundary neutrals are skipped without ending the scan.
                case 9:
                    break;
                case 14:
                case 15:
                    ++embeddingLevel;
                    levelDirection = -1;
                    break;
                case 16:
                case 17:
                    ++embeddingLevel;
                    levelDirection = 1;
                    break;
                case 18:
                    --embeddingLevel;
                    levelDirection = 0;
                    break;
                // Other classes end the scan only inside an embedding. At level 0,
                // firstNonEmptyLevel stays 0 and scanning goes on.
                default:
                    firstNonEmptyLevel = embeddingLevel;
                    break;
            }
        }

        if (firstNonEmptyLevel == 0) {
            return 0;
        }
        // levelDirection holds the kind of the last embedding opened. For a right-to-left
        // embedding followed by "a", the scan stops at level 1 with levelDirection 1 and returns
        // 1. After a pop it is 0, and the walk back below is needed.
        if (levelDirection != 0) {
            return levelDirection;
        }

        // Walk back to find the embedding that opened the first non-empty level
        while (state.index > 0) {
            // Each previousDirectionality call must move index back, since this loop ends only at
            // 0. Going back, a pop raises the level and an opener lowers it, and the opener found
            // at the stored level gives the answer. Example: right-to-left embed, left-to-right
            // embed, pop, then "a" stops at level 1; walking back, the pop gives 2, the
            // left-to-right opener drops it to 1, and the first opener returns 1.
            switch (state.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    --embeddingLevel;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    --embeddingLevel;
                    break;
                case 18:
                    ++embeddingLevel;
                    break;
            }
        }

        return 0;
    }

    /**
     * Finds the direction a string ends with by scanning back from its end. A strong char at level
     * 0 decides at once. Inside embeddings, the level of the last non-neutral char is recorded,
     * and the opener of that level, found further back, gives the result. Empty input gives 0.
     */
    public static int getExitDirection(CharSequence str) {
        BidiCharState state = new BidiCharState(str);

        state.index = state.length;
        int embeddingLevel = 0;
        int lastNonEmptyLevel = 0;

        while (state.index > 0) {
            switch (state.previousDirectionality()) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
                case 9:
                    break;
                // This opener starts the recorded level, so its kind is the answer.
                case 14:
                case 15:
                    if (lastNonEmptyLevel == embeddingLevel) {
                        return -1;
                    }
                    --embeddingLevel;
                    break;
                case 16:
                case 17:
                    if (lastNonEmptyLevel == embeddingLevel) {
                        return 1;
                    }
                    --embeddingLevel;
                    break;
                // Going backwards, a pop means entering an embedding, so the level rises.
                case 18:
                    ++embeddingLevel;
                    break;
                default:
                    if (lastNonEmptyLevel == 0) {
                        lastNonEmptyLevel = embeddingLevel;
                    }
                    break;
            }
        }

        return 0;
    }

    /**
     * Returns null for null. isRtl is the firstStrongLtr estimate for the whole string.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence str) {
        BeepManager contextIsRtl = TextDirectionHeuristics.firstStrongLtr;
        if (str == null) {
            return null;
        } else {
            boolean isRtl = contextIsRtl.acceptsInput(str, str.length());
            SpannableStringBuilder result = new SpannableStringBuilder();
            if ((flags & 2) != 0) {
                boolean strIsRtl = (isRtl ? TextDirectionHeuristics.rtl : TextDirectionHeuristics.ltr)
                        .acceptsInput(str, str.length());
                String mark = "";
                // In a left-to-right context, an LRM goes first when strIsRtl is true or the entry
                // direction is 1. In a right-to-left context, an RLM goes first when strIsRtl is
                // false or the entry direction is -1. Otherwise mark stays empty.
                if (!unsafe && (strIsRtl || getEntryDirection(str) == 1)) {
                    mark = lrmString;
                } else if (unsafe && (!strIsRtl || getEntryDirection(str) == -1)) {
                    mark = rlmString;
                }

                result.append(mark);
            }

            // When the string's estimate differs from the context, str is placed between an
            // opening char picked by isRtl and char 8236; otherwise it is appended bare.
            if (isRtl != unsafe) {
                result.append(isRtl ? (char) 8235 : (char) 8234);
                result.append(str);
                result.append((char) 8236);
            } else {
                result.append(str);
            }

            boolean strIsRtl = (isRtl ? TextDirectionHeuristics.rtl : TextDirectionHeuristics.ltr)
                    .acceptsInput(str, str.length());
            String mark = "";
            // Same rules as the leading mark, but using the exit direction instead of the entry
            // one.
            if (!unsafe && (strIsRtl || getExitDirection(str) == 1)) {
                mark = lrmString;
            } else if (unsafe && (!strIsRtl || getExitDirection(str) == -1)) {
                mark = rlmString;
            }

            result.append(mark);
            return result;
        }
    }
}
