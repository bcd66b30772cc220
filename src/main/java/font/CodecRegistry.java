/*
 * Holds a counter, an untyped HashMap and a mode-1 CodecFactory, which getCrypto treats as Mac.
 */
package font;

import java.util.HashMap;

public final class CodecRegistry {
    public CodecRegistry(){
        factory = new CodecFactory(1);
        count = 0;
        map = new HashMap();
    }

    public short count;

    public final CodecFactory factory;
    public final HashMap map;
}
