/*
 * Parses SubRip-style subtitle bytes into timed cue samples. parse2 reads the buffer line by line
 * as an index line, a timing line and then text lines. It strips tags from the text into a shared
 * list, turns the text into a Spanned and hands each cue to a consumer. buildStyle picks cue
 * placement from the first tag that matches a style regex, and parseTimestamp converts the timing
 * groups. The text buffer, tag list and byte reader are instance state reused and cleared on each
 * call, so one instance must not parse on two threads at once.
 */
package subtitle.parse;

import com.google.common.base.Charsets;

import com.google.common.collect.ImmutableList;

import app.extractor.SampleReader;
import app.extractor.SubtitleSample;
import app.extractor.TimestampOffset;

import app.strings.StringDecoder;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import app.text.TagLogger;

import app.util.StringUtils;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.fragment.app.m;

import com.google.android.play.core.appupdate.b_2;

import media.subtitle.Cue;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SrtParser implements SampleReader {

    /**
     * Compiled once from a decoder call. A match must expose hours, minutes, seconds and
     * milliseconds groups: groups 2 to 5 for the start time and 7 to 10 for the end, as
     * parseTimestamp reads them with bases 1 and 6.
     */
    public static final Pattern timePattern;
    /**
     * Compiled once; each match inside a trimmed text line is cut from the shown text and kept in
     * lines for the style lookup.
     */
    public static final Pattern tagPattern;
    /**
     * Reused across cues and cleared before each cue's text is gathered.
     */
    public final StringBuilder textBuffer;
    /**
     * Holds the tags of the current cue only; it is cleared together with textBuffer.
     */
    public final ArrayList lines;
    /**
     * Pointed at the caller's bytes again on each parse2 call.
     */
    public final ParsableByteArray parser;

    static {
        int currentSeed = StringDecoder.seed();
        timePattern = Pattern.compile(StringDecoder.decode(-49, (currentSeed * 4) % currentSeed != 0 ? b_2.t(63, "") : ""));
        int seed2 = StringDecoder.seed();
        tagPattern = Pattern.compile(StringDecoder.decode(-19, (seed2 * 2) % seed2 != 0 ? StringDecoder.decode(83, "") : ""));
    }

    public SrtParser() {
        StringBuilder sb = new StringBuilder();
        this.textBuffer = sb;
        this.lines = new ArrayList();
        this.parser = new ParsableByteArray();
    }

    @Override
    public final void parse2(byte[] data, int offset, int length, TimestampOffset extraData, Consumer consumer) {
        ParsableByteArray jsBridge = this.parser;
        // The limit is offset plus length, so reading stops at the end of the given slice; reading
        // then starts at offset.
        jsBridge.reset(data, length + offset);
        jsBridge.setPosition(offset);
        Charset charset = jsBridge.readUtfCharsetFromBom();
        // Without a byte-order mark, the text is read as UTF-8.
        if (charset == null) {
            charset = Charsets.UTF_8;
        }
        // A startLimit of -9223372036854775807 (Long.MIN_VALUE + 1) turns off the cut-off, so
        // every cue is delivered at once; otherwise cues that start earlier are kept only when
        // flag is true.
        long startLimit = extraData.timestamp;
        boolean keepEarlier = extraData.flag;
        // samples before the start limit, delivered after the rest when requested
        List earlierSamples = (startLimit == -9223372036854775807L || !keepEarlier) ? null : new ArrayList();
        // Each pass reads one cue: an index line, a timing line and text lines up to a blank line.
        // The loop ends when an index or timing line hits the end of input.
        while (true) {
            String indexLine = jsBridge.readLine(charset);
            if (indexLine == null) {
                break;
            }
            // Blank lines between cues are skipped without logging.
            if (indexLine.length() == 0) {
                continue;
            }
            try {
                // The index value is only checked, not kept. A line that is not an integer is
                // logged and dropped, and the next line is tried as an index, so stray lines
                // before a cue are passed over.
                Integer.parseInt(indexLine);
            } catch (NumberFormatException unused) {
                int seed = b_2.s();
                StringBuilder message = m.p(46, (seed * 5) % seed != 0 ? b_2.t(44, "") : "");
                int seed2 = b_2.s();
                StringUtils.logLine(3, (seed2 * 2) % seed2 != 0 ? StringDecoder.decode(116, "") : "", message, indexLine);
                continue;
            }
            String timingLine = jsBridge.readLine(charset);
            // An index with nothing after it is logged as a warning and ends the loop; buffered
            // earlier samples are still delivered after it.
            if (timingLine == null) {
                int seed = b_2.s();
                b_2.t(5, (seed * 4) % seed == 0 ? "" : StringDecoder.decode(1, ""));
                int seed2 = b_2.s();
                TagLogger.warn(b_2.t(6, (seed2 * 2) % seed2 == 0 ? "" : StringDecoder.decode(105, "")));
                break;
            }
            Matcher matcher = timePattern.matcher(timingLine);
            // A timing line that fails the pattern is logged and its cue is dropped. Its text
            // lines are then read as candidate index lines on later passes and skipped, unless one
            // parses as an integer.
            if (matcher.matches()) {
                long startTime = parseTimestamp(matcher, 1);
                long endTime = parseTimestamp(matcher, 6);
                StringBuilder sb = this.textBuffer;
                // Both shared buffers are emptied so that text and tags from the previous cue do
                // not carry into this one.
                sb.setLength(0);
                ArrayList tags = this.lines;
                tags.clear();
                String textLine = jsBridge.readLine(charset);
                // TextUtils.isEmpty treats both the end of input (null) and a blank line as the
                // end of this cue's text.
                while (!TextUtils.isEmpty(textLine)) {
                    // A decoded separator goes between lines, never before the first one.
                    if (sb.length() > 0) {
                        int seed = b_2.s();
                        sb.append(b_2.t(2279, (seed * 3) % seed != 0 ? b_2.t(52, "") : ""));
                    }
                    String trimmed = textLine.trim();
                    StringBuilder stripped = new StringBuilder(trimmed);
                    Matcher tagMatcher = tagPattern.matcher(trimmed);
                    // removed counts the characters already cut, so each match's start in the
                    // original line is shifted back into stripped. Example: two 3-character
                    // matches at 0 and 5; the first cuts 0 to 3 and sets removed to 3, and the
                    // second then starts at 5 − 3 = 2 in stripped.
                    int removed = 0;
                    while (tagMatcher.find()) {
                        String tag = tagMatcher.group();
                        tags.add(tag);
                        int tagLength = tag.length();
                        int start = tagMatcher.start() - removed;
                        stripped.replace(start, start + tagLength, "");
                        removed += tagLength;
                    }
                    sb.append(stripped.toString());
                    textLine = jsBridge.readLine(charset);
                }
                // Html.fromHtml turns the markup left in the joined text into spans.
                Spanned spanned = Html.fromHtml(sb.toString());
                String style = null;
                // Only the first tag that matches the style regex is used; later matches are
                // ignored, and with no match buildStyle gets null.
                for (int i = 0; i < tags.size(); i++) {
                    String tag = (String) tags.get(i);
                    int seed = b_2.s();
                    if (tag.matches(b_2.t(779, (seed * 4) % seed == 0 ? "" : StringDecoder.decode(83, "")))) {
                        style = tag;
                        break;
                    }
                }
                // Cues at or after the limit, or every cue when there is no limit, go to the
                // consumer at once with a duration of end minus start. Example: start 1000000 and
                // end 3500000 give a duration of 2500000.
                if (startLimit == -9223372036854775807L || startTime >= startLimit) {
                    consumer.accept(new SubtitleSample(ImmutableList.of(buildStyle(spanned, style)), startTime, endTime - startTime));
                } else if (earlierSamples != null) {
                    earlierSamples.add(new SubtitleSample(ImmutableList.of(buildStyle(spanned, style)), startTime, endTime - startTime));
                }
            } else {
                int seed = b_2.s();
                StringBuilder message = m.p(6, (seed * 2) % seed != 0 ? StringDecoder.decode(68, "") : "");
                int seed2 = b_2.s();
                StringUtils.logLine(3, (seed2 * 3) % seed2 != 0 ? b_2.t(113, "") : "", message, timingLine);
            }
        }
        // Buffered earlier cues are delivered after the later ones, in file order.
        if (earlierSamples != null) {
            for (SubtitleSample sample : (List<SubtitleSample>) earlierSamples) {
                consumer.accept(sample);
            }
        }
    }

    @Override
    public final int getType() {
        return 1;
    }

    // Builds a cue; the style tag, if any, selects the position and line anchors.
    public static Cue buildStyle(Spanned spanned, String style) {
        int lineType;
        float posValue;
        float lineValue;

        // Without a style tag, the cue carries only its text, with -Float.MAX_VALUE or
        // Integer.MIN_VALUE in each numeric slot from the fifth to the thirteenth.
        if (style == null) {
            return new Cue(spanned,
                    null,
                    null,
                    null,
                    -3.4028235E38f,
                    Integer.MIN_VALUE,
                    Integer.MIN_VALUE,
                    -3.4028235E38f,
                    Integer.MIN_VALUE,
                    Integer.MIN_VALUE,
                    -3.4028235E38f,
                    -3.4028235E38f,
                    -3.4028235E38f,
                    false,
                    -16777216,
                    Integer.MIN_VALUE,
                    0.0f);
        }

        int posType;

        // The tag's hash code picks one candidate, and equals against a decoded string confirms
        // it, giving a posType from 0 to 8; an unknown hash or a failed equals gives -1.
        switch (style.hashCode()) {
            case -685620710: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                55,
                                (5 * seed) % seed != 0
                                        ? b_2.t(64, "")
                                        : ""))) {
                    posType = 0;
                    break;
                }
                posType = -1;
                break;
            }
            case -685620679: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                -60,
                                (4 * seed) % seed != 0
                                        ? b_2.t(4, "")
                                        : ""))) {
                    posType = 6;
                    break;
                }
                posType = -1;
                break;
            }
            case -685620648: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                37,
                                (5 * seed) % seed != 0
                                        ? StringDecoder.decode(56, "")
                                        : ""))) {
                    posType = 3;
                    break;
                }
                posType = -1;
                break;
            }
            case -685620617: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                261,
                                (2 * seed) % seed != 0
                                        ? StringDecoder.decode(67, "")
                                        : ""))) {
                    posType = 1;
                    break;
                }
                posType = -1;
                break;
            }
            case -685620586: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                36,
                                (5 * seed) % seed != 0
                                        ? b_2.t(100, "")
                                        : ""))) {
                    posType = 7;
                    break;
                }
                posType = -1;
                break;
            }
            case -685620555: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                3,
                                (4 * seed) % seed != 0
                                        ? StringDecoder.decode(37, "")
                                        : ""))) {
                    posType = 4;
                    break;
                }
                posType = -1;
                break;
            }
            case -685620524: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                4,
                                (3 * seed) % seed != 0
                                        ? StringDecoder.decode(96, "")
                                        : ""))) {
                    posType = 2;
                    break;
                }
                posType = -1;
                break;
            }
            case -685620493: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                -24,
                                (3 * seed) % seed == 0
                                        ? ""
                                        : b_2.t(97, "")))) {
                    posType = 8;
                    break;
                }
                posType = -1;
                break;
            }
            case -685620462: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                -32,
                                (3 * seed) % seed == 0
                                        ? ""
                                        : StringDecoder.decode(16, "")))) {
                    posType = 5;
                    break;
                }
                posType = -1;
                break;
            }
            default:
                posType = -1;
                break;
        }

        int pos;
        // posType 0, 1 or 2 gives pos 0, and 3, 4 or 5 gives pos 2; 6, 7, 8 and -1 all give pos 1.
        if (posType == 0
                || posType == 1
                || posType == 2) pos = 0;
        else if (posType == 3
                || posType == 4
                || posType == 5) pos = 2;
        else pos = 1;
        // A second hash-then-equals lookup, against different decoded strings, gives a lineType
        // from 0 to 8, or -1 when nothing matches.
        switch (style.hashCode()) {
            case -685620710: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                2709,
                                (4 * seed) % seed != 0
                                        ? b_2.t(108, "")
                                        : ""))) {
                    lineType = 0;
                    break;
                }
                lineType = -1;
                break;
            }
            case -685620679: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                437,
                                (2 * seed) % seed == 0
                                        ? ""
                                        : StringDecoder.decode(44, "")))) {
                    lineType = 1;
                    break;
                }
                lineType = -1;
                break;
            }
            case -685620648: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                -33,
                                (2 * seed) % seed == 0
                                        ? ""
                                        : StringDecoder.decode(66, "")))) {
                    lineType = 2;
                    break;
                }
                lineType = -1;
                break;
            }
            case -685620617: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                -52,
                                (5 * seed) % seed != 0
                                        ? b_2.t(2, "")
                                        : ""))) {
                    lineType = 6;
                    break;
                }
                lineType = -1;
                break;
            }
            case -685620586: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                126,
                                (3 * seed) % seed == 0
                                        ? ""
                                        : StringDecoder.decode(74, "")))) {
                    lineType = 7;
                    break;
                }
                lineType = -1;
                break;
            }
            case -685620555: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                1419,
                                (3 * seed) % seed == 0
                                        ? ""
                                        : StringDecoder.decode(56, "")))) {
                    lineType = 8;
                    break;
                }
                lineType = -1;
                break;
            }
            case -685620524: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                33,
                                (3 * seed) % seed == 0
                                        ? ""
                                        : b_2.t(106, "")))) {
                    lineType = 3;
                    break;
                }
                lineType = -1;
                break;
            }
            case -685620493: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                45,
                                (2 * seed) % seed != 0
                                        ? StringDecoder.decode(3, "")
                                        : ""))) {
                    lineType = 4;
                    break;
                }
                lineType = -1;
                break;
            }
            case -685620462: {
                int seed = b_2.s();
                if (style.equals(
                        b_2.t(
                                969,
                                (2 * seed) % seed == 0
                                        ? ""
                                        : StringDecoder.decode(99, "")))) {
                    lineType = 5;
                    break;
                }
                lineType = -1;
                break;
            }
            default:
                lineType = -1;
                break;
        }

        int lineAnchor;
        // lineType 0, 1 or 2 gives lineAnchor 2, and 3, 4 or 5 gives 0; every other value gives 1.
        if (lineType == 0
                || lineType == 1
                || lineType == 2) lineAnchor = 2;
        else if (lineType == 3
                || lineType == 4
                || lineType == 5) lineAnchor = 0;
        else lineAnchor = 1;

        // pos can only be 0, 1 or 2 here, so the default branch is never taken: 0 gives 0.08, 1
        // gives 0.5 and 2 gives 0.92.
        switch (pos) {
            case 2:
                posValue = 0.92f;
                break;
            case 1:
                posValue = 0.5f;
                break;
            case 0:
                posValue = 0.08f;
                break;
            default:
                throw new IllegalArgumentException();
        }

        // Uses the same mapping for lineAnchor. Example: a tag confirmed at hash -685620648 in
        // both lookups gives posType 3, pos 2 and posValue 0.92, and also lineType 2, lineAnchor 2
        // and lineValue 0.92.
        switch (lineAnchor) {
            case 0:
                lineValue = 0.08f;
                break;
            case 2:
                lineValue = 0.92f;
                break;
            case 1:
                lineValue = 0.5f;
                break;
            default:
                throw new IllegalArgumentException();
        }

        // lineValue, the constant 0 and lineAnchor fill the fifth to seventh slots, and posValue
        // and pos fill the eighth and ninth; the remaining slots match the unstyled cue.
        return new Cue(spanned,
                null,
                null,
                null,
                lineValue,
                0,
                lineAnchor,
                posValue,
                pos,
                Integer.MIN_VALUE,
                -3.4028235E38f,
                -3.4028235E38f,
                -3.4028235E38f,
                false,
                -16777216,
                Integer.MIN_VALUE,
                0.0f);
    }

    /**
     * Adds hours, minutes, seconds and milliseconds from groups base+1 to base+4 and returns the
     * total milliseconds times 1000. Missing hours or milliseconds groups count as 0; minutes and
     * seconds must be present. Example: groups 1, 2, 3 and 456 give 3600000 + 120000 + 3000 + 456
     * = 3723456 ms, returned as 3723456000.
     */
    public static long parseTimestamp(Matcher matcher, int base) {
        long total;
        String hoursGroup = matcher.group(base + 1);
        if (hoursGroup != null) {
            total = Long.parseLong(hoursGroup) * 3600000;
        } else {
            total = 0;
        }
        String minutesGroup = matcher.group(base + 2);
        // getClass on a null group throws NullPointerException, so a match without minutes, or
        // without seconds below, fails here before reaching parseLong.
        minutesGroup.getClass();
        long withMinutes = total + (Long.parseLong(minutesGroup) * 60000);
        String secondsGroup = matcher.group(base + 3);
        secondsGroup.getClass();
        long withSeconds = withMinutes + (Long.parseLong(secondsGroup) * 1000);
        String millisGroup = matcher.group(base + 4);
        if (millisGroup != null) {
            withSeconds += Long.parseLong(millisGroup);
        }
        return withSeconds * 1000;
    }
}
