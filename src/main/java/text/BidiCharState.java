package text;

/**
 * Walks a text for BidiFormatter one code point at a time, keeping the position (index), the
 * text's length and the last char read; directionalityCache holds the directionality of the chars
 * below U+0700.
 */
public final class BidiCharState {
    public static final byte[] directionalityCache = new byte[0x700];

    static {
        for (int c = 0; c < directionalityCache.length; c++) {
            directionalityCache[c] = Character.getDirectionality(c);
        }
    }

    public final CharSequence text;
    public final int length;
    public int index;
    public char lastChar;

    public BidiCharState(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    /** Steps back over the code point before index and returns its directionality. */
    public byte previousDirectionality() {
        lastChar = text.charAt(index - 1);
        if (Character.isLowSurrogate(lastChar)) {
            int codePoint = Character.codePointBefore(text, index);
            index -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        index--;
        return lastChar < 0x700 ? directionalityCache[lastChar] : Character.getDirectionality(lastChar);
    }
}
