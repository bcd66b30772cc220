/*
 * Holds one immutable cue: either text with styling spans, or a bitmap, together with line,
 * position, size, text size, alignment, window colour, vertical type and shear values. The
 * constructor enforces that exactly one of text and bitmap is present and freezes the text.
 * toBundle writes every field under short base-36 keys, and fromBundle reads them back, rebuilding
 * three span classes from nested bundles and filling absent keys with sentinel values. buildUpon
 * copies the fields into a mutable TextParams, and equals and hashCode work field by field.
 */
package media.subtitle;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import androidx.media3.common.text.HorizontalTextInVerticalContextSpan;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class Cue {
    /**
     * Each key gets a base-36 string in the static block, and toBundle and fromBundle must use the
     * same key for a value to round-trip.
     */
    public static final String FIELD_BITMAP;
    public static final String FIELD_BITMAP_BYTES;
    public static final String FIELD_BITMAP_HEIGHT;
    public static final String FIELD_LINE;
    public static final String FIELD_LINE_ANCHOR;
    public static final String FIELD_LINE_TYPE;
    public static final String FIELD_MULTI_ROW_ALIGNMENT;
    public static final String FIELD_POSITION;
    public static final String FIELD_POSITION_ANCHOR;
    public static final String FIELD_SHEAR_DEGREES;
    public static final String FIELD_SIZE;
    public static final String FIELD_SPANS;
    public static final String FIELD_TEXT;
    public static final String FIELD_TEXT_ALIGNMENT;
    public static final String FIELD_TEXT_SIZE;
    public static final String FIELD_TEXT_SIZE_TYPE;
    public static final String FIELD_VERTICAL_TYPE;
    public static final String FIELD_WINDOW_COLOR;
    public static final String FIELD_WINDOW_COLOR_SET;
    /**
     * Exactly one of bitmap and text is non-null; the constructor rejects any other combination.
     */
    public final Bitmap bitmap;
    public final float bitmapHeight;
    public final Layout.Alignment multiRowAlignment;
    /**
     * Float settings use -3.4028235E38f, the negative of Float.MAX_VALUE, and int settings use
     * Integer.MIN_VALUE to mean unset; fromBundle substitutes these for absent keys.
     */
    public final float position;
    public final int textSizeType;
    public final boolean windowColorSet;
    public final CharSequence text;
    public final int verticalType;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final int positionAnchor;
    public final int windowColor;
    public final float textSize;
    public final float size;
    public final float shearDegrees;
    public final Layout.Alignment textAlignment;

    static {
        new Cue("", null, null, null, -3.4028235E38f, Integer.MIN_VALUE, Integer.MIN_VALUE, -3.4028235E38f, Integer.MIN_VALUE, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, false, -16777216, Integer.MIN_VALUE, 0.0f);
        int i = Util.SDK_INT;
        // Integer.toString(n, 36) renders n in base 36, so keys 0 to 9 stay single digits, 10
        // becomes "a", 16 "g", 17 "h" and 18 "i"; FIELD_SPANS and FIELD_BITMAP_BYTES take 17 and
        // 18, after the other fields.
        FIELD_TEXT = Integer.toString(0, 36);
        FIELD_SPANS = Integer.toString(17, 36);
        FIELD_TEXT_ALIGNMENT = Integer.toString(1, 36);
        FIELD_MULTI_ROW_ALIGNMENT = Integer.toString(2, 36);
        FIELD_BITMAP = Integer.toString(3, 36);
        FIELD_BITMAP_BYTES = Integer.toString(18, 36);
        FIELD_LINE = Integer.toString(4, 36);
        FIELD_LINE_TYPE = Integer.toString(5, 36);
        FIELD_LINE_ANCHOR = Integer.toString(6, 36);
        FIELD_POSITION = Integer.toString(7, 36);
        FIELD_POSITION_ANCHOR = Integer.toString(8, 36);
        FIELD_TEXT_SIZE_TYPE = Integer.toString(9, 36);
        FIELD_TEXT_SIZE = Integer.toString(10, 36);
        FIELD_SIZE = Integer.toString(11, 36);
        FIELD_BITMAP_HEIGHT = Integer.toString(12, 36);
        FIELD_WINDOW_COLOR = Integer.toString(13, 36);
        FIELD_WINDOW_COLOR_SET = Integer.toString(14, 36);
        FIELD_VERTICAL_TYPE = Integer.toString(15, 36);
        FIELD_SHEAR_DEGREES = Integer.toString(16, 36);
    }

    /**
     * Arguments arrive in the order text, textAlignment, multiRowAlignment, bitmap, line,
     * lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight,
     * windowColorSet, windowColor, verticalType, shearDegrees; textSizeType comes before textSize.
     */
    public Cue(CharSequence charSequence, Layout.Alignment alignment, Layout.Alignment alignment2, Bitmap bitmap, float f, int i, int i2, float f2, int i3, int i4, float f3, float f4, float f5, boolean z, int i5, int i6, float f6) {
        // With no text, getClass on a null bitmap throws NullPointerException; with text, a
        // non-null bitmap fails checkArgument with IllegalArgumentException, so exactly one of the
        // two must be supplied.
        if (charSequence == null) {
            bitmap.getClass();
        } else {
            Assertions.checkArgument(bitmap == null);
        }
        // Spanned input is stored as a SpannedString, keeping its spans in immutable form, while
        // any other text is reduced to a plain String.
        if (charSequence instanceof Spanned) {
            this.text = SpannedString.valueOf(charSequence);
        } else if (charSequence != null) {
            this.text = charSequence.toString();
        } else {
            this.text = null;
        }
        this.textAlignment = alignment;
        this.multiRowAlignment = alignment2;
        this.bitmap = bitmap;
        this.line = f;
        this.lineType = i;
        this.lineAnchor = i2;
        this.position = f2;
        this.positionAnchor = i3;
        this.textSizeType = i4;
        this.size = f4;
        this.bitmapHeight = f5;
        this.windowColorSet = z;
        this.windowColor = i5;
        this.textSize = f3;
        this.verticalType = i6;
        this.shearDegrees = f6;
    }

    /**
     * Rebuilds a cue from keys written by toBundle. Absent keys fall back to the unset sentinels,
     * to 0.0f for shear, to -16777216 for the window colour and to null for text, alignments and
     * bitmap.
     */
    public static Cue fromBundle(Bundle bundle) {
        CharSequence charSequence = bundle.getCharSequence(FIELD_TEXT);
        // z records whether FIELD_WINDOW_COLOR is present, and only the missing-colour branch
        // clears it.
        boolean z = true;
        if (charSequence != null) {
            // Spans are restored only when both the text and the FIELD_SPANS list exist; the
            // entries are applied to a SpannableString built from the text.
            ArrayList<Bundle> spanBundles = bundle.getParcelableArrayList(FIELD_SPANS);
            if (spanBundles != null) {
                SpannableString spannableString = SpannableString.valueOf(charSequence);
                charSequence = spannableString;
                for (Bundle spanBundle : spanBundles) {
                    int start = spanBundle.getInt(SpanBundleHelper.START);
                    int end = spanBundle.getInt(SpanBundleHelper.END);
                    int flags = spanBundle.getInt(SpanBundleHelper.FLAGS);
                    // A missing type reads as -1 and matches no branch, so that entry is skipped;
                    // codes 1, 2 and 3 mirror those toBundle assigns.
                    int type = spanBundle.getInt(SpanBundleHelper.TYPE, -1);
                    BaseBundle params = spanBundle.getBundle(SpanBundleHelper.PARAMS);
                    if (type == 1) {
                        // Types 1 and 2 need their params bundle, and type 1 also needs its text;
                        // if either is missing, NullPointerException aborts the whole read.
                        Objects.requireNonNull(params);
                        spannableString.setSpan(new RubySpan(Objects.requireNonNull(params.getString(RubySpan.FIELD_TEXT)), params.getInt(RubySpan.FIELD_POSITION)), start, end, flags);
                    } else if (type == 2) {
                        Objects.requireNonNull(params);
                        spannableString.setSpan(new BatchClickListener(params.getInt(BatchClickListener.FIELD_FIRST), params.getInt(BatchClickListener.FIELD_SECOND), params.getInt(BatchClickListener.FIELD_THIRD)), start, end, flags);
                    } else if (type == 3) {
                        spannableString.setSpan(new HorizontalTextInVerticalContextSpan(), start, end, flags);
                    }
                }
            }
        } else {
            charSequence = null;
        }
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(FIELD_TEXT_ALIGNMENT);
        Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(FIELD_MULTI_ROW_ALIGNMENT);
        // A parcelled bitmap takes precedence, and bytes under FIELD_BITMAP_BYTES are decoded only
        // as a fallback. BitmapFactory returns null for undecodable bytes. If no bitmap results
        // and there is no text either, the constructor call at the end throws.
        Bitmap bitmap = (Bitmap) bundle.getParcelable(FIELD_BITMAP);
        if (bitmap == null) {
            byte[] bitmapBytes = bundle.getByteArray(FIELD_BITMAP_BYTES);
            bitmap = bitmapBytes != null ? BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length) : null;
        }
        float line;
        int lineType;
        // Line and its type are read as a pair: with only FIELD_LINE present, say 0.5f, both fall
        // back to -3.4028235E38f and Integer.MIN_VALUE.
        if (bundle.containsKey(FIELD_LINE) && bundle.containsKey(FIELD_LINE_TYPE)) {
            line = bundle.getFloat(FIELD_LINE);
            lineType = bundle.getInt(FIELD_LINE_TYPE);
        } else {
            line = -3.4028235E38f;
            lineType = Integer.MIN_VALUE;
        }
        int lineAnchor = bundle.containsKey(FIELD_LINE_ANCHOR) ? bundle.getInt(FIELD_LINE_ANCHOR) : Integer.MIN_VALUE;
        float position = bundle.containsKey(FIELD_POSITION) ? bundle.getFloat(FIELD_POSITION) : -3.4028235E38f;
        int positionAnchor = bundle.containsKey(FIELD_POSITION_ANCHOR) ? bundle.getInt(FIELD_POSITION_ANCHOR) : Integer.MIN_VALUE;
        float textSize;
        int textSizeType;
        // Text size and its type are likewise all-or-nothing.
        if (bundle.containsKey(FIELD_TEXT_SIZE) && bundle.containsKey(FIELD_TEXT_SIZE_TYPE)) {
            textSize = bundle.getFloat(FIELD_TEXT_SIZE);
            textSizeType = bundle.getInt(FIELD_TEXT_SIZE_TYPE);
        } else {
            textSize = -3.4028235E38f;
            textSizeType = Integer.MIN_VALUE;
        }
        float size = bundle.containsKey(FIELD_SIZE) ? bundle.getFloat(FIELD_SIZE) : -3.4028235E38f;
        float bitmapHeight = bundle.containsKey(FIELD_BITMAP_HEIGHT) ? bundle.getFloat(FIELD_BITMAP_HEIGHT) : -3.4028235E38f;
        int windowColor;
        if (bundle.containsKey(FIELD_WINDOW_COLOR)) {
            windowColor = bundle.getInt(FIELD_WINDOW_COLOR);
        } else {
            windowColor = -16777216;
            z = false;
        }
        // The window colour only counts as set when a colour value is present too.
        boolean windowColorSet = bundle.getBoolean(FIELD_WINDOW_COLOR_SET, false) && z;
        int verticalType = bundle.containsKey(FIELD_VERTICAL_TYPE) ? bundle.getInt(FIELD_VERTICAL_TYPE) : Integer.MIN_VALUE;
        // Shear defaults to 0.0f rather than to a sentinel.
        float shearDegrees = bundle.containsKey(FIELD_SHEAR_DEGREES) ? bundle.getFloat(FIELD_SHEAR_DEGREES) : 0.0f;
        // Arguments follow the constructor order, in which textSizeType precedes textSize.
        return new Cue(charSequence, alignment, alignment2, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees);
    }

    /**
     * Copies all 17 fields into a new TextParams, giving callers a mutable set of values to change
     * while this cue stays as it is.
     */
    public final TextParams buildUpon() {
        TextParams textParams = new TextParams(0);
        textParams.text = this.text;
        textParams.bitmap = this.bitmap;
        textParams.textAlignment = this.textAlignment;
        textParams.multiRowAlignment = this.multiRowAlignment;
        textParams.line = this.line;
        textParams.lineType = this.lineType;
        textParams.lineAnchor = this.lineAnchor;
        textParams.position = this.position;
        textParams.positionAnchor = this.positionAnchor;
        textParams.textSizeType = this.textSizeType;
        textParams.textSize = this.textSize;
        textParams.size = this.size;
        textParams.bitmapHeight = this.bitmapHeight;
        textParams.windowColorSet = this.windowColorSet;
        textParams.windowColor = this.windowColor;
        textParams.verticalType = this.verticalType;
        textParams.shearDegrees = this.shearDegrees;
        return textParams;
    }

    /**
     * Writes every field, including unset sentinels, so fromBundle finds each key present and
     * restores the same values. For example, an unset line writes -3.4028235E38f and
     * Integer.MIN_VALUE and reads back as those numbers, and windowColorSet survives because the
     * colour key is always present.
     */
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        CharSequence charSequence = this.text;
        if (charSequence != null) {
            bundle.putCharSequence(FIELD_TEXT, charSequence);
            // Only RubySpan, BatchClickListener and HorizontalTextInVerticalContextSpan are
            // collected, tagged 1, 2 and 3 to match fromBundle. Spans of any other class get no
            // entry in the list.
            if (charSequence instanceof Spanned) {
                Spanned spanned = (Spanned) charSequence;
                String str = SpanBundleHelper.START;
                ArrayList<Bundle> arrayList = new ArrayList<>();
                int length = spanned.length();
                for (RubySpan rubySpan : (RubySpan[]) spanned.getSpans(0, length, RubySpan.class)) {
                    rubySpan.getClass();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString(RubySpan.FIELD_TEXT, rubySpan.text);
                    bundle2.putInt(RubySpan.FIELD_POSITION, rubySpan.position);
                    arrayList.add(SpanBundleHelper.bundleSpan(spanned, rubySpan, 1, bundle2));
                }
                for (BatchClickListener batchClickListener : (BatchClickListener[]) spanned.getSpans(0, spanned.length(), BatchClickListener.class)) {
                    batchClickListener.getClass();
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt(BatchClickListener.FIELD_FIRST, batchClickListener.first);
                    bundle3.putInt(BatchClickListener.FIELD_SECOND, batchClickListener.second);
                    bundle3.putInt(BatchClickListener.FIELD_THIRD, batchClickListener.third);
                    arrayList.add(SpanBundleHelper.bundleSpan(spanned, batchClickListener, 2, bundle3));
                }
                for (HorizontalTextInVerticalContextSpan scriptRunnable : (HorizontalTextInVerticalContextSpan[]) spanned.getSpans(0, spanned.length(), HorizontalTextInVerticalContextSpan.class)) {
                    arrayList.add(SpanBundleHelper.bundleSpan(spanned, scriptRunnable, 3, null));
                }
                // FIELD_SPANS is omitted when no supported span exists, and fromBundle then skips
                // span restoring.
                if (!arrayList.isEmpty()) {
                    bundle.putParcelableArrayList(FIELD_SPANS, arrayList);
                }
            }
        }
        bundle.putSerializable(FIELD_TEXT_ALIGNMENT, this.textAlignment);
        bundle.putSerializable(FIELD_MULTI_ROW_ALIGNMENT, this.multiRowAlignment);
        // The bitmap is stored as a parcelable, possibly null; FIELD_BITMAP_BYTES is never written
        // here.
        bundle.putParcelable(FIELD_BITMAP, this.bitmap);
        bundle.putFloat(FIELD_LINE, this.line);
        bundle.putInt(FIELD_LINE_TYPE, this.lineType);
        bundle.putInt(FIELD_LINE_ANCHOR, this.lineAnchor);
        bundle.putFloat(FIELD_POSITION, this.position);
        bundle.putInt(FIELD_POSITION_ANCHOR, this.positionAnchor);
        bundle.putInt(FIELD_TEXT_SIZE_TYPE, this.textSizeType);
        bundle.putFloat(FIELD_TEXT_SIZE, this.textSize);
        bundle.putFloat(FIELD_SIZE, this.size);
        bundle.putFloat(FIELD_BITMAP_HEIGHT, this.bitmapHeight);
        bundle.putBoolean(FIELD_WINDOW_COLOR_SET, this.windowColorSet);
        bundle.putInt(FIELD_WINDOW_COLOR, this.windowColor);
        bundle.putInt(FIELD_VERTICAL_TYPE, this.verticalType);
        bundle.putFloat(FIELD_SHEAR_DEGREES, this.shearDegrees);
        return bundle;
    }

    /**
     * Compares text with TextUtils.equals, which checks characters only, so spans do not affect
     * equality. Alignments are compared by identity, bitmaps by content with sameAs, and every
     * numeric and boolean field with ==.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (obj == null || Cue.class != obj.getClass()) {
            return false;
        }
        Cue cue = (Cue) obj;
        if (TextUtils.equals(this.text, cue.text) && this.textAlignment == cue.textAlignment && this.multiRowAlignment == cue.multiRowAlignment) {
            Bitmap bitmap = cue.bitmap;
            Bitmap bitmap2 = this.bitmap;
            // Two null bitmaps match, while a null and a non-null bitmap never do.
            if (bitmap2 == null) {
                z = bitmap == null;
            } else {
                z = bitmap != null && bitmap2.sameAs(bitmap);
            }
            // Float fields use ==, so a NaN value never matches itself.
            if (z && this.line == cue.line && this.lineType == cue.lineType && this.lineAnchor == cue.lineAnchor && this.position == cue.position && this.positionAnchor == cue.positionAnchor && this.size == cue.size && this.bitmapHeight == cue.bitmapHeight && this.windowColorSet == cue.windowColorSet && this.windowColor == cue.windowColor && this.textSizeType == cue.textSizeType && this.textSize == cue.textSize && this.verticalType == cue.verticalType && this.shearDegrees == cue.shearDegrees) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Hashes the same 17 fields equals checks, in a fixed array order through Arrays.hashCode;
     * reordering the array changes every hash value.
     */
    @Override
    public final int hashCode() {
        Object[] objArr = new Object[17];
        objArr[0] = this.text;
        objArr[1] = this.textAlignment;
        objArr[2] = this.multiRowAlignment;
        objArr[3] = this.bitmap;
        objArr[4] = Float.valueOf(this.line);
        objArr[5] = Integer.valueOf(this.lineType);
        objArr[6] = Integer.valueOf(this.lineAnchor);
        objArr[7] = Float.valueOf(this.position);
        objArr[8] = Integer.valueOf(this.positionAnchor);
        objArr[9] = Float.valueOf(this.size);
        objArr[10] = Float.valueOf(this.bitmapHeight);
        objArr[11] = Boolean.valueOf(this.windowColorSet);
        objArr[12] = Integer.valueOf(this.windowColor);
        objArr[13] = Integer.valueOf(this.textSizeType);
        objArr[14] = Float.valueOf(this.textSize);
        objArr[15] = Integer.valueOf(this.verticalType);
        objArr[16] = Float.valueOf(this.shearDegrees);
        return Arrays.hashCode(objArr);
    }
}
