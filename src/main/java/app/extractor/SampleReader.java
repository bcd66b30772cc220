/*
 * A reader pushes what parse2 finds to a consumer; readAll gathers those results into a list and
 * wraps them as a Subtitle.
 */
package app.extractor;

import app.dispatch.MultiTypeCallback;

import androidx.media3.common.util.Consumer;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.Subtitle;

import com.google.common.collect.ImmutableList;

public interface SampleReader {

    int getType();

    void parse2(byte[] bytes, int offset, int length, TimestampOffset timestampOffset, Consumer consumer);

    default void reset() {
    }

    default Subtitle readAll(int offset, byte[] bytes, int length) {
        ImmutableList.Builder builder = ImmutableList.builder();
        // No timestamp offset is applied here; the callback adds each result to the builder, so
        // the subtitle lists them in the order parse2 delivers them.
        parse2(bytes, offset, length, TimestampOffset.UNSET, new MultiTypeCallback(builder, 13));
        return new CuesWithTimingSubtitle(builder.build());
    }
}
