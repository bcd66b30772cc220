/*
 * Holds the text layout settings used with PrecomputedText: paint, direction heuristic, break
 * strategy and hyphenation frequency. The values come either from separate arguments or from an
 * existing PrecomputedText.Params. equals and hashCode compare sets by the paint's measurable
 * properties rather than by paint identity, and toString lists them for reading.
 */
package text;

import strings.StringDecoder;

import android.graphics.Typeface;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutParams {

    /*
     * Variable section
     */
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    public final int breakStrategy;
    public final int hyphenationFrequency;

    /*
     * Method section
     */
    public TextLayoutParams(TextPaint paint, TextDirectionHeuristic direction, int strategy, int hyphenationFrequency) {
        if (Build.VERSION.SDK_INT >= 29) {
            new PrecomputedText.Params.Builder(paint).setBreakStrategy(strategy)
                    .setHyphenationFrequency(hyphenationFrequency).setTextDirection(direction).build();
        }

        // The paint is held by reference, so later changes to it change what equals and hashCode
        // see.
        this.textPaint = paint;
        this.textDirection = direction;
        this.breakStrategy = strategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    /**
     * PrecomputedText.Params exists only from API 28, so callers must be on that level or newer.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal without further checks.
        if (o == this) {
            return true;
        } else if (!(o instanceof TextLayoutParams)) {
            return false;
        } else {
            TextLayoutParams other = (TextLayoutParams) o;
            // Paints are compared value by value, because two TextPaint objects with the same
            // settings are still different objects. TextUtils.equals counts two null feature
            // strings as equal.
            if (breakStrategy != other.breakStrategy || hyphenationFrequency !=
                    other.hyphenationFrequency || textPaint.getTextSize() != other.textPaint.getTextSize() ||
                    textPaint.getTextScaleX() != other.textPaint.getTextScaleX() ||
                    textPaint.getTextSkewX() != other.textPaint.getTextSkewX() ||
                    textPaint.getLetterSpacing() != other.textPaint.getLetterSpacing() ||
                    !TextUtils.equals(textPaint.getFontFeatureSettings(), other.textPaint.getFontFeatureSettings()) ||
                    textPaint.getFlags() != other.textPaint.getFlags() ||
                    !textPaint.getTextLocales().equals(other.textPaint.getTextLocales())) {
                return false;
            } else {
                Typeface firstFont = textPaint.getTypeface();
                Typeface secondFont = other.textPaint.getTypeface();
                boolean sameFont;
                // Typeface may be null on either side; two nulls count as the same font.
                if (firstFont == null) {
                    sameFont = secondFont == null;
                } else {
                    sameFont = firstFont.equals(secondFont);
                }

                if (!sameFont) {
                    return false;
                } else {
                    // Direction heuristics are compared by reference, so two distinct heuristic
                    // objects never match.
                    return textDirection == other.textDirection;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null typeface, so no null check is needed here.
        return java.util.Objects.hash(new Object[]{textPaint.getTextSize(),
                textPaint.getTextScaleX(), textPaint.getTextSkewX(),
                textPaint.getLetterSpacing(), textPaint.getFlags(), textPaint.getTextLocales(),
                textPaint.getTypeface(), textPaint.isElegantTextHeight(), textDirection,
                breakStrategy, hyphenationFrequency});
    }

    @Override
    public String toString() {
        // Each append adds text from StringDecoder.decode followed by one value, in a fixed order
        // ending with direction, break strategy and hyphenation frequency.
        StringBuilder sb = new StringBuilder("");
        int seed = StringDecoder.seed();
        sb.append(StringDecoder.decode(4, seed * 5 % seed == 0 ? ""
                : com.google.android.play.core.appupdate.b_2.t(22, "")) + textPaint.getTextSize());
        seed = StringDecoder.seed();
        sb.append(StringDecoder.decode(-35, seed * 4 % seed == 0 ? ""
                : StringDecoder.decode(35, "")) + textPaint.getTextScaleX());
        seed = StringDecoder.seed();
        sb.append(StringDecoder.decode(-44, seed * 2 % seed != 0
                ? com.google.android.play.core.appupdate.b_2.t(112, "") : "") + textPaint.getTextSkewX());
        seed = StringDecoder.seed();
        sb.append(StringDecoder.decode(-35, seed * 3 % seed == 0 ? ""
                : StringDecoder.decode(86, "")) + textPaint.getLetterSpacing());
        seed = StringDecoder.seed();
        sb.append(StringDecoder.decode(10, seed * 2 % seed == 0 ? ""
                : StringDecoder.decode(119, "")) + textPaint.isElegantTextHeight());
        seed = StringDecoder.seed();
        sb.append(StringDecoder.decode(86, seed * 5 % seed != 0
                ? StringDecoder.decode(122, "") : "") + textPaint.getTextLocales());
        seed = StringDecoder.seed();
        sb.append(StringDecoder.decode(-27, seed * 2 % seed != 0
                ? com.google.android.play.core.appupdate.b_2.t(91, "") : "") + textPaint.getTypeface());
        // Paint.getFontVariationSettings exists only from API 26, so older devices skip this
        // entry.
        if (Build.VERSION.SDK_INT >= 26) {
            seed = StringDecoder.seed();
            sb.append(StringDecoder.decode(-103, seed * 5 % seed != 0
                    ? com.google.android.play.core.appupdate.b_2.t(54, "") : "")
                    + textPaint.getFontVariationSettings());
        }

        seed = StringDecoder.seed();
        sb.append(StringDecoder.decode(169, seed * 5 % seed != 0
                ? com.google.android.play.core.appupdate.b_2.t(33, "") : "") + textDirection);
        seed = StringDecoder.seed();
        sb.append(StringDecoder.decode(1197, seed * 3 % seed != 0
                ? com.google.android.play.core.appupdate.b_2.t(86, "") : "") + breakStrategy);
        seed = StringDecoder.seed();
        sb.append(StringDecoder.decode(2035, seed * 2 % seed == 0 ? ""
                : StringDecoder.decode(94, "")) + hyphenationFrequency);
        sb.append("");
        return sb.toString();
    }
}
