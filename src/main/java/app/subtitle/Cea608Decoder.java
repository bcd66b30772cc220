/*
 * Accumulates caption text in a SpannableStringBuilder and tracks where italic, underline and
 * colour runs start, with -1 meaning no run is open. updateStyles and updateColors turn a finished
 * run into a span and open new runs at the current length. Each newline passed to appendChar turns
 * the buffer into a styled cue, stretching open runs to the end of the text, and the oldest cues
 * are dropped to keep the list capped.
 */
package app.subtitle;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;

import androidx.media3.common.util.Assertions;

public final class Cea608Decoder {
    /**
     * Channel levels above 1 become 255, and opacity level 0 gives alpha 255, so this is opaque
     * white.
     */
    public static final int DEFAULT_FOREGROUND_COLOR = argbColor(2, 2, 2, 0);
    /**
     * Set in the static block to argbColor(0,0,0,0), which is opaque black because opacity level 0
     * maps to alpha 255; updateColors opens no background run for it.
     */
    public static final int TRANSPARENT;
    public final ArrayList cues = new ArrayList();
    public static final int[] EMPTY = new int[] {};
    public static final int[] STYLE_CODES = new int[] {0, 0, 0, 0, 0, 0, 2};
    public static final int[] COLOR_CODES = new int[] {3, 3, 3, 3, 3, 3, 1};
    public static final boolean[] ITALIC_FLAGS = new boolean[] {false, false, false, true, true, true, false};
    public static final int[] BACKGROUND_COLORS;
    public static final int[] FOREGROUND_COLORS;
    public static final int[] COLOR_INDEXES = new int[] {0, 1, 2, 3, 4, 3, 4};
    public static final int[] STYLE_INDEXES = new int[] {0, 0, 0, 0, 0, 3, 3};
    public final SpannableStringBuilder textBuffer = new SpannableStringBuilder();
    public int backgroundColor;
    public int backgroundStart;
    public int baseColumn;
    public int baseRow;
    public int currentRow;
    public int defaultBackgroundColor;
    public int foregroundColor;
    public int foregroundStart;
    public int indent;
    public boolean isDisplayed;
    public boolean isFlashing;
    public int italicStart;
    public int maxCueCount;
    public int penColumn;
    public int penRow;
    public int penStyle;
    public boolean rollUp;
    public int rowCount;
    public int underlineStart;


    static {
        TRANSPARENT = argbColor(0, 0, 0, 0);
        // Opacity level 3 maps to alpha 0, so this value is fully transparent.
        int fullyTransparent = argbColor(0, 0, 0, 3);
        BACKGROUND_COLORS = new int[] {TRANSPARENT, fullyTransparent, TRANSPARENT, TRANSPARENT, fullyTransparent, TRANSPARENT, TRANSPARENT};
        FOREGROUND_COLORS = new int[] {TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, TRANSPARENT, fullyTransparent, fullyTransparent};
    }

    /**
     * Each argument must lie in 0..3 (checkIndex bound 4). Channels above 1 become 255 and the
     * rest 0; opacity 0 or 1 gives alpha 255, 2 gives 127 and 3 gives 0. For example, (3,0,0,2)
     * gives half-opaque red.
     */
    public static int argbColor(int red, int green, int blue, int opacity) {
        Assertions.checkIndex(red, 0, 4);
        Assertions.checkIndex(green, 0, 4);
        Assertions.checkIndex(blue, 0, 4);
        Assertions.checkIndex(opacity, 0, 4);
        int alpha;
        if(opacity == 0 || opacity == 1) {
            alpha = 255;
        } else if (opacity == 2) {
            alpha = 127;
        } else if (opacity == 3) {
            alpha = 0;
        } else {
            alpha = 255;
        }
        return Color.argb(alpha, red > 1 ? 255 : 0, green > 1 ? 255 : 0, blue > 1 ? 255 : 0);
    }

    public Cea608Decoder() {
        reset();
    }

    public final void appendChar(char value) {
        SpannableStringBuilder spannableStringBuilder = this.textBuffer;
        // A newline closes the row: text and open runs become a cue, the buffer empties, and open
        // runs restart at 0 so their styling carries into the next row.
        if(value == '\n') {
            ArrayList arrayList = this.cues;
            arrayList.add(buildCue());
            spannableStringBuilder.clear();
            if(this.italicStart != -1) {
                this.italicStart = 0;
            }
            if(this.underlineStart != -1) {
                this.underlineStart = 0;
            }
            if(this.foregroundStart != -1) {
                this.foregroundStart = 0;
            }
            if(this.backgroundStart != -1) {
                this.backgroundStart = 0;
            }
            // Removes the oldest cues until the count is below both maxCueCount and 15, so with
            // the reset value of 15 at most 14 cues remain.
            while (arrayList.size() >= this.maxCueCount || arrayList.size() >= 15) {
                arrayList.remove(0);
            }
            this.rowCount = arrayList.size();
            return;
        }
        spannableStringBuilder.append(value);
    }

    public final SpannableString buildCue() {
        // Works on a copy, so stretching open runs here adds no spans to the live buffer; an empty
        // buffer gets no spans.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.textBuffer);
        int length = spannableStringBuilder.length();
        if(length > 0) {
            if(this.italicStart != -1) {
                // StyleSpan(2) is Typeface.ITALIC, and flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                spannableStringBuilder.setSpan(new StyleSpan(2), this.italicStart, length, 33);
            }
            if(this.underlineStart != -1) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), this.underlineStart, length, 33);
            }
            if(this.foregroundStart != -1) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(this.foregroundColor), this.foregroundStart, length, 33);
            }
            if(this.backgroundStart != -1) {
                spannableStringBuilder.setSpan(new BackgroundColorSpan(this.backgroundColor), this.backgroundStart, length, 33);
            }
        }
        return new SpannableString(spannableStringBuilder);
    }

    public final void reset() {
        this.cues.clear();
        this.textBuffer.clear();
        this.italicStart = -1;
        this.underlineStart = -1;
        this.foregroundStart = -1;
        this.backgroundStart = -1;
        this.rowCount = 0;
        this.rollUp = false;
        this.isDisplayed = false;
        this.currentRow = 4;
        this.isFlashing = false;
        this.indent = 0;
        this.baseColumn = 0;
        this.baseRow = 0;
        this.maxCueCount = 15;
        this.penRow = 0;
        this.penColumn = 0;
        this.penStyle = 0;
        // Background starts at TRANSPARENT and foreground at DEFAULT_FOREGROUND_COLOR, the two
        // values for which updateColors opens no run.
        int i = this.defaultBackgroundColor = TRANSPARENT;
        this.foregroundColor = DEFAULT_FOREGROUND_COLOR;
        this.backgroundColor = i;
    }

    /**
     * For each style, an open run that is switched off becomes a span ending at the current length
     * and is closed; a closed run that is switched on opens at the current length. Repeating the
     * current state changes nothing.
     */
    public final void updateStyles(boolean italic, boolean underline) {
        int i = this.italicStart;
        SpannableStringBuilder spannableStringBuilder = this.textBuffer;
        if(i != -1) {
            if(!italic) {
                spannableStringBuilder.setSpan(new StyleSpan(2), this.italicStart, spannableStringBuilder.length(), 33);
                this.italicStart = -1;
            }
        } else if(italic) {
            this.italicStart = spannableStringBuilder.length();
        }
        if(this.underlineStart != -1) {
            if(!underline) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), this.underlineStart, spannableStringBuilder.length(), 33);
                this.underlineStart = -1;
            }
        } else {
            if(underline) {
                this.underlineStart = spannableStringBuilder.length();
            }
        }
    }

    /**
     * A colour differing from the open run's ends that run as a span at the current length. Any
     * non-default foreground or non-TRANSPARENT background then opens a run at the current length,
     * even when it repeats the current colour.
     */
    public final void updateColors(int foreground, int background) { int start = this.foregroundStart;
        SpannableStringBuilder spannableStringBuilder = this.textBuffer;
        if(start != -1 && this.foregroundColor != foreground) {
            spannableStringBuilder.setSpan(new ForegroundColorSpan(this.foregroundColor), this.foregroundStart, spannableStringBuilder.length(), 33);
        }
        if(foreground != DEFAULT_FOREGROUND_COLOR) {
            this.foregroundStart = spannableStringBuilder.length();
            this.foregroundColor = foreground;
        }
        if(this.backgroundStart != -1 && this.backgroundColor != background) {
            spannableStringBuilder.setSpan(new BackgroundColorSpan(this.backgroundColor), this.backgroundStart, spannableStringBuilder.length(), 33);
        }
        if(background != TRANSPARENT) {
            this.backgroundStart = spannableStringBuilder.length();
            this.backgroundColor = background;
        }
     }
  }
