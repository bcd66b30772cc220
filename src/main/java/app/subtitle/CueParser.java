/*
 * Holds one fixed cue list and presents it as a timeline with a single event at time 0, so any
 * non-negative time yields the whole list and negative times yield none. parseCues separately
 * reads tag-length records from a byte array; each record with tag 134 replaces the list to return
 * with one new format entry per item it lists.
 */
package app.subtitle;

import app.extractor.CueTimeline;

import container.Holder;

import format.ActivityRunnable;
import format.TypeNames;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.util.Checks;
import media.util.JsBridge;

import strings.StringDecoder;

import text.CharsetConstants;

public final class CueParser implements CueTimeline {
    public final List cueList;

    public CueParser(List list) {
        this.cueList = list;
    }

    @Override
    public int nextEventIndex(long timeUs) {
        // Before 0 the next event is index 0; at or after 0 none remain, reported as -1.
        return timeUs < 0 ? 0 : -1;
    }

    public List parseCues(Holder holder) {
        // Each record is a tag byte, a length byte and a payload; after each one the position is
        // set to the payload end, so other tags are skipped.
        JsBridge data = new JsBridge(((byte[]) holder.value));
        List list = this.cueList;
        while (data.bytesLeft() > 0) {
            int tag = data.readUnsignedByte();
            int length = data.readUnsignedByte();
            int end = data.position + length;
            if(tag == 134) {
                // Each tag-134 record starts a new list, so only the last one's entries are
                // returned; with none, the constructor's list comes back.
                list = new ArrayList();
                // The low five bits give the entry count, 0 to 31.
                int count = data.readUnsignedByte() & 31;
                for(int i2 = 0; i2 < count; i2++) {
                    // Each entry is a three-character label, a flags byte, an extra byte and one
                    // skipped byte.
                    String label = data.readString(3, CharsetConstants.STRING_CHARSET);
                    int flags = data.readUnsignedByte();
                    // When bit 7 is set, the low six bits become the number, so flags 0x85 gives
                    // 5; otherwise the number stays 1.
                    boolean flagged = (flags & 128) != 0;
                    int number = 1;
                    String format = null;
                    if(flagged) {
                        int flaggedNumber = flags & 63;
                        int seed = StringDecoder.seed();
                        format = StringDecoder.decode(247,
                         seed * 4 % seed != 0 ? com.google.android.play.core.appupdate.b_2.t(55, "") : "");
                        number = flaggedNumber;
                    } else {
                        int seed = StringDecoder.seed();
                        format = StringDecoder.decode(3,
                            seed * 5 % seed == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(86, ""));
                    }
                    byte extra = (byte) data.readUnsignedByte();
                    data.skipBytes(1);
                    // Only flagged entries get data: a single-byte array holding 1 when bit 6 of
                    // the extra byte is set, otherwise 0.
                    List singletonList = flagged ? Collections.singletonList((extra & 64) != 0 ? new byte[] { 1 } : new byte[] { 0 }) : null;
                    ActivityRunnable builder = new ActivityRunnable();
                    builder.typeName = TypeNames.normalize(format);
                    builder.label = label;
                    builder.number = number;
                    builder.data = singletonList;
                    list.add(new androidx.media3.common.b_2(builder));
                }
            }
            data.setPosition(end);
        }
        return list;
    }

    @Override
    public long eventTime(int i) {
        // Only index 0 exists, at time 0.
        Checks.checkArgument(i == 0);
        return 0;
    }

    @Override
    public List cuesAt(long timeUs) {
        return timeUs >= 0 ? this.cueList : Collections.EMPTY_LIST;
    }

    @Override
    public int eventCount() {
        return 1;
    }
}
