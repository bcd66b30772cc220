/*
 * Finds the first strong direction among the first length chars of text. It returns 0 for a
 * right-to-left char or embedding, 1 for a left-to-right one, and 2 if neither is found.
 */
package text;

import app.ui.BeepManager;

public final class DirectionalityHeuristic {

    /*
     * Variable section
     */
    public static final DirectionalityHeuristic instance = new DirectionalityHeuristic();

    /*
     * Method section
     */
    public final int firstStrongDirection(CharSequence text, int length) {
        int flag = 2;

        int i = 0;
        // Stops at the first char whose class sets a flag other than 2. Chars are read one at a
        // time, so each half of a surrogate pair is classed alone.
        while (i < length && flag == 2) {
            byte direction = Character.getDirectionality(text.charAt(i));
            BeepManager h = TextDirectionHeuristics.ltr;
            switch (direction) {
                case 1:
                case 2:
                    flag = 0;
                    break;
                case 0:
                case 14:
                case 15:
                    flag = 1;
                    break;
                case 16:
                case 17:
                    flag = 0;
                    break;
                default:
                    flag = 2;
                    break;
            }

            ++i;
        }

        return flag;
    }
}
