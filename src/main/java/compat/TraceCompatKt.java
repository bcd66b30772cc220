/*
 * Exposes a traceSupport value, set to 0, and below API 29 uses reflection to look up a static
 * long field and four methods of android.os.Trace. The member names come from the decoder. The
 * lookups run in order, and the first one that fails stops the rest.
 */
package compat;

import android.os.Build;
import android.os.Trace;

import com.google.android.play.core.appupdate.b_2;

import strings.StringDecoder;

public abstract class TraceCompatKt {
    public static final int traceSupport;

    static {
        traceSupport = 0;
        // Probe Trace members by reflection on older platforms
        if (Build.VERSION.SDK_INT < 29) {
            try {
                int key1 = b_2.s();
                String fieldInput = key1 * 2 % key1 != 0 ? b_2.t(103, "") : "";
                // getLong(null) reads the field as a static member; a missing or non-static field
                // throws and ends in the catch.
                Trace.class.getField(b_2.t(5, fieldInput)).getLong(null);
                int key2 = b_2.s();
                String methodName1 = b_2.t(39,
                        key2 * 2 % key2 != 0 ? StringDecoder.decode(5, "") : "");
                // This lookup takes a single long parameter; the three that follow each take
                // (long, String, int).
                Trace.class.getMethod(methodName1, new Class[]{Long.TYPE});
                int key3 = b_2.s();
                String methodName2 = b_2.t(98,
                        key3 * 4 % key3 == 0 ? "" : b_2.t(5, ""));
                Trace.class.getMethod(methodName2, new Class[]{Long.TYPE, String.class, Integer.TYPE});
                int key4 = b_2.s();
                String methodName3 = b_2.t(4,
                        key4 * 2 % key4 != 0 ? b_2.t(80, "") : "");
                Trace.class.getMethod(methodName3, new Class[]{Long.TYPE, String.class, Integer.TYPE});
                int key5 = b_2.s();
                String methodName4 = b_2.t(135,
                        key5 * 4 % key5 == 0 ? "" : StringDecoder.decode(125, ""));
                Trace.class.getMethod(methodName4, new Class[]{Long.TYPE, String.class, Integer.TYPE});
            } catch (Exception e) {
                // A failed lookup is caught here and followed by two more decoder calls; it is not
                // rethrown, so it does not escape class initialization.
                int key1 = b_2.s();
                b_2.t(793, key1 * 5 % key1 == 0 ? "" : b_2.t(88, ""));
                int key2 = b_2.s();
                b_2.t(6, key2 * 3 % key2 == 0 ? "" : b_2.t(85, ""));
            }
        }
    }
}
