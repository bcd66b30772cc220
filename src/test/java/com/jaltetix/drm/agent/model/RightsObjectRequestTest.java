package com.jaltetix.drm.agent.model;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older rights requests check the agent's licence first; nothing grants it without the licence server. */
@RunWith(RobolectricTestRunner.class)
public class RightsObjectRequestTest {

    @Test
    public void withoutALicenceNoRightsAreAskedForOrWrapped() throws Exception {
        // refused before the agent (here none) or its rights server is used
        assertNull(new RightsObjectRequest("lib-amy", "secret").requestRights(null));
        try {
            new RightsEncryptor("B1", "key").encryptRights(null);
            fail("rights wrapped without a licence");
        } catch (Exception expected) {
            // the licence check's exception (its text is a hidden string)
        }
    }
}
