/*
 * What the FieldReaders fill while reading one table: flags, a major/minor header, the length and
 * count fields, a tagged segment and the list of paired segments.
 */
package font;

import java.util.ArrayList;
import java.util.List;

public final class TableState {
    public short flags;
    public final ShortPair2 header = new ShortPair2();
    public final ShortValue codecField = new ShortValue();
    public final ShortValue degradationField = new ShortValue();
    public final ShortValue shadowField = new ShortValue();
    public final ShortValue trailingField = new ShortValue();
    public final ShortValue lengthField = new ShortValue();
    public final ShortValue countF = new ShortValue();
    public final ShortValue paddingField = new ShortValue();
    public final ByteSegment segment = new ByteSegment();
    public final List<SegmentPair> entries = new ArrayList<>();
}
