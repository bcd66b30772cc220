package app.proto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The descriptor holder's class starts: its static part builds the file descriptor and reads its message types. */
public class ProtoDescriptorsTest {

    @Test
    public void theClassCanBeUsed() {
        assertEquals(0, ProtoDescriptors.DEFAULT_FLAGS);
    }
}
