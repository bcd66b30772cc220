package app.subtitle;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's closed-caption row builder: caption characters become styled cue rows. */
@RunWith(RobolectricTestRunner.class)
public class Cea608DecoderTest {

    static void type(Cea608Decoder d, String s) {
        for (char c : s.toCharArray()) d.appendChar(c);
    }

    @Test
    public void captionRowsCarryTheirPenStyles() {
        Cea608Decoder d = new Cea608Decoder();
        type(d, "Hi ");
        d.updateStyles(true, false);
        d.updateColors(Cea608Decoder.argbColor(3, 0, 0, 0), Cea608Decoder.argbColor(0, 0, 3, 2));
        type(d, "there\n");

        assertEquals(1, d.cues.size());
        SpannableString row = (SpannableString) d.cues.get(0);
        assertEquals("Hi there", row.toString());
        StyleSpan italic = row.getSpans(0, row.length(), StyleSpan.class)[0];
        assertEquals(Typeface.ITALIC, italic.getStyle());
        assertEquals(3, row.getSpanStart(italic));
        ForegroundColorSpan fg = row.getSpans(0, row.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, fg.getForegroundColor());
        BackgroundColorSpan bg = row.getSpans(0, row.length(), BackgroundColorSpan.class)[0];
        assertEquals(Color.argb(127, 0, 0, 255), bg.getBackgroundColor());
        // the styles go on from the start of the next row
        type(d, "x\n");
        SpannableString next = (SpannableString) d.cues.get(1);
        assertEquals(0, next.getSpanStart(next.getSpans(0, 1, StyleSpan.class)[0]));
    }

    @Test
    public void underlineEndsWhereItIsTurnedOffAndDefaultsAddNoSpans() {
        Cea608Decoder d = new Cea608Decoder();
        d.updateStyles(false, true);
        type(d, "ab");
        d.updateStyles(false, false);
        d.updateColors(Cea608Decoder.DEFAULT_FOREGROUND_COLOR, Cea608Decoder.TRANSPARENT);
        type(d, "cd\n");
        SpannableString row = (SpannableString) d.cues.get(0);
        UnderlineSpan u = row.getSpans(0, row.length(), UnderlineSpan.class)[0];
        assertEquals(0, row.getSpanStart(u));
        assertEquals(2, row.getSpanEnd(u));
        assertEquals(0, row.getSpans(0, row.length(), ForegroundColorSpan.class).length);
        assertEquals(0, row.getSpans(0, row.length(), BackgroundColorSpan.class).length);
    }

    @Test
    public void rollUpKeepsOnlyTheLastRows() {
        Cea608Decoder d = new Cea608Decoder();
        d.maxCueCount = 2;
        type(d, "1\n2\n3\n");
        // the window holds fewer rows than its limit before each new row is added
        assertEquals(1, d.rowCount);
        assertEquals("3", d.cues.get(0).toString());
        d.reset();
        assertEquals(0, d.cues.size());
        assertEquals(15, d.maxCueCount);
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void colourLevelsAboveThreeAreRefused() {
        Cea608Decoder.argbColor(4, 0, 0, 0);
    }
}
