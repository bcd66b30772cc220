/*
 * Stack of TrackBox entries with a depth counter, an IndexedByte state and a mode-0 CodecFactory.
 */
package font;

import java.util.ArrayList;

public final class ParseStack {
    public ParseStack(){
        factory = new CodecFactory(0);
        depth = 0;
        state = new IndexedByte();
        state.index = 0;
        stack = new ArrayList();
    }

    public final TrackBox peekLast() {
        // The top entry is the last element; on an empty stack the index is -1, which throws
        // IndexOutOfBoundsException.
        return (TrackBox)stack.get(stack.size() - 1);
    }

    public final CodecFactory factory;
    public short depth;
    public final IndexedByte state;
    public final ArrayList stack;
}
