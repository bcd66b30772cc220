/*
 * Groups a track's marker, its format, three sample tables and three untyped lists; ParseStack
 * stacks these.
 */
package font;

import java.util.ArrayList;

public final class TrackBox {
    public Marker marker;
    public SampleTable header;
    public ArrayList samples;
    public ArrayList chunks;
    public ArrayList offsets;
    public FormatInfo format;
    public SampleTable timing;
    public SampleTable codecData;
}
